package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Items: the brewing items, by their vanilla ids. */
public final class class_1802 {

    private static final Map<String, class_1792> BY_ID = new HashMap<>();

    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8601 = register("glowstone_dust");
    public static final class_1792 field_8054 = register("gunpowder");
    public static final class_1792 field_8613 = register("dragon_breath");
    public static final class_1792 field_8711 = register("fermented_spider_eye");
    public static final class_1792 field_8574 = register("potion");
    public static final class_1792 field_8436 = register("splash_potion");
    public static final class_1792 field_8150 = register("lingering_potion");

    private static class_1792 register(String id) {
        class_1792 item = new class_1792(id);
        BY_ID.put(id, item);
        return item;
    }

    /** The item with this id, or null. */
    public static class_1792 byId(String id) {
        return BY_ID.get(id);
    }
}
