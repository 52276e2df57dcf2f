/*
 * Registers only fourteen effects, in a private registry rather than the game's shared
 * status-effect registry; byId has no counterpart in the game's class.
 */
package net.minecraft;

/** Stand-in for Minecraft's StatusEffects: the effects the mod knows, by their vanilla ids. */
public final class class_1294 {

    private static final class_2378<class_6880<class_1291>> REGISTRY = new class_2378<>();

    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5909 = register("slowness");
    public static final class_6880<class_1291> field_5910 = register("strength");
    public static final class_6880<class_1291> field_5911 = register("weakness");
    public static final class_6880<class_1291> field_5913 = register("jump_boost");
    public static final class_6880<class_1291> field_5924 = register("regeneration");
    public static final class_6880<class_1291> field_5899 = register("poison");
    public static final class_6880<class_1291> field_5915 = register("instant_health");
    public static final class_6880<class_1291> field_5921 = register("instant_damage");
    public static final class_6880<class_1291> field_5918 = register("fire_resistance");
    public static final class_6880<class_1291> field_5925 = register("night_vision");
    public static final class_6880<class_1291> field_5905 = register("invisibility");
    public static final class_6880<class_1291> field_5923 = register("water_breathing");
    public static final class_6880<class_1291> field_5906 = register("slow_falling");

    private static class_6880<class_1291> register(String id) {
        return class_2378.method_10230(REGISTRY, class_2960.method_60655("minecraft", id),
                new class_6880<>(new class_1291(id)));
    }

    /** The effect with this id, or null. */
    public static class_6880<class_1291> byId(String id) {
        return REGISTRY.get(class_2960.method_60655("minecraft", id));
    }
}
