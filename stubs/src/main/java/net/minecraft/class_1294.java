package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's StatusEffects: the effects the mod knows, by their vanilla ids. */
public final class class_1294 {

    private static final Map<String, class_6880<class_1291>> BY_ID = new HashMap<>();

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
        class_6880<class_1291> entry = new class_6880<>(new class_1291(id));
        BY_ID.put(id, entry);
        return entry;
    }

    /** The effect with this id, or null. */
    public static class_6880<class_1291> byId(String id) {
        return BY_ID.get(id);
    }
}
