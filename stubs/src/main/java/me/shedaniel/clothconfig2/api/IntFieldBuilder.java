/*
 * Collects an int field's settings into an IntFieldEntry. Without setMin or setMax, the bounds are
 * the full int range.
 */
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's int field builder. */
public class IntFieldBuilder {

    private final class_2561 label;
    private final int value;
    private int defaultValue;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;
    private class_2561 tooltip;
    private Consumer<Integer> saveConsumer = value -> {};

    IntFieldBuilder(class_2561 label, int value) {
        this.label = label;
        this.value = value;
    }

    public IntFieldBuilder setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public IntFieldBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public IntFieldBuilder setMax(int max) {
        this.max = max;
        return this;
    }

    public IntFieldBuilder setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public IntFieldBuilder setSaveConsumer(Consumer<Integer> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public IntFieldEntry build() {
        return new IntFieldEntry(label, value, defaultValue, min, max, tooltip, saveConsumer);
    }
}
