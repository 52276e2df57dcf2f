package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for the screen Cloth Config builds: its categories, and Save. */
public class ConfigScreen extends class_437 {

    public final class_437 parent;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** Refused (false) while an entry is out of its bounds; otherwise each entry is saved, then the config. */
    public boolean save() {
        List<IntFieldEntry> entries = categories.stream().flatMap(category -> category.entries.stream()).toList();
        if (!entries.stream().allMatch(IntFieldEntry::isValid)) return false;
        entries.forEach(IntFieldEntry::save);
        savingRunnable.run();
        return true;
    }
}
