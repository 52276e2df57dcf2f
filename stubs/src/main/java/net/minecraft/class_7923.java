package net.minecraft;

/** Stand-in for Minecraft's Registries. */
public final class class_7923 {

    /** The data component type registry. */
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>();
}
