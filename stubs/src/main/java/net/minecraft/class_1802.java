/*
 * Registers only eight items, in a private registry; byId has no counterpart in the game's Items.
 */
package net.minecraft;

/** Stand-in for Minecraft's Items: the brewing items, by their vanilla ids. */
public final class class_1802 {

    private static final class_2378<class_1792> REGISTRY = new class_2378<>();

    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8601 = register("glowstone_dust");
    public static final class_1792 field_8054 = register("gunpowder");
    public static final class_1792 field_8613 = register("dragon_breath");
    public static final class_1792 field_8711 = register("fermented_spider_eye");
    public static final class_1792 field_8574 = register("potion");
    public static final class_1792 field_8436 = register("splash_potion");
    public static final class_1792 field_8150 = register("lingering_potion");

    private static class_1792 register(String id) {
        return class_2378.method_10230(REGISTRY, class_2960.method_60655("minecraft", id), new class_1792(id));
    }

    /** The item with this id, or null. */
    public static class_1792 byId(String id) {
        return REGISTRY.get(class_2960.method_60655("minecraft", id));
    }
}
