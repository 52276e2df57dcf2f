package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder: starts the builder of an entry. */
public class ConfigEntryBuilder {

    public IntFieldBuilder startIntField(class_2561 label, int value) {
        return new IntFieldBuilder(label, value);
    }
}
