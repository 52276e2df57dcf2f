package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's int field entry: what the screen shows and what a user types in. */
public class IntFieldEntry {

    public final class_2561 label;
    /** The value in the field; typing sets it. */
    public int value;
    public final int defaultValue;
    public final int min;
    public final int max;
    public final class_2561 tooltip;
    private final Consumer<Integer> saveConsumer;

    IntFieldEntry(class_2561 label, int value, int defaultValue, int min, int max, class_2561 tooltip,
                  Consumer<Integer> saveConsumer) {
        this.label = label;
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
    }

    public boolean isValid() {
        return value >= min && value <= max;
    }

    void save() {
        saveConsumer.accept(value);
    }
}
