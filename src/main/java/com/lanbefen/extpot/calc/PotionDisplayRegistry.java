/*
 * Holds a fixed lookup from fourteen effect holders to a name-key suffix and an RGB color. It also
 * writes a stack's name component from that suffix. After the brewing stand mixin computes a new
 * effect, it calls displayOf, builds new contents with the returned color, and relabels the stack
 * through applyName.
 */
package com.lanbefen.extpot.calc;

import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

/**
 * Maps a tracked potion effect to the display metadata applied when a
 * modifier mutates the contents component: name-key suffix (appended to the
 * item's translation key) and the potion RGB color.
 */
public class PotionDisplayRegistry {

    /**
     * The color is a packed 0xRRGGBB int. The suffix is the last segment of the key that applyName
     * builds.
     */
    public record DisplayInfo(String nameKeySuffix, int color) {}

    /**
     * Map.ofEntries builds an immutable map and fails at class load on a repeated key, so each
     * effect has at most one entry.
     */
    private static final Map<class_6880<class_1291>, DisplayInfo> DISPLAY = Map.ofEntries(
            Map.entry(class_1294.field_5904, new DisplayInfo("swiftness", 0x33EBFF)),
            Map.entry(class_1294.field_5910, new DisplayInfo("strength", 0xFFC700)),
            Map.entry(class_1294.field_5913, new DisplayInfo("leaping", 0xFDFF84)),
            Map.entry(class_1294.field_5924, new DisplayInfo("regeneration", 0xCD5CAB)),
            Map.entry(class_1294.field_5918, new DisplayInfo("fire_resistance", 0xFF9900)),
            Map.entry(class_1294.field_5925, new DisplayInfo("night_vision", 0xC2FF66)),
            Map.entry(class_1294.field_5905, new DisplayInfo("invisibility", 0xF6F6F6)),
            Map.entry(class_1294.field_5923, new DisplayInfo("water_breathing", 0x98DAC0)),
            Map.entry(class_1294.field_5906, new DisplayInfo("slow_falling", 0xF3CFB9)),
            Map.entry(class_1294.field_5915, new DisplayInfo("healing", 0xF82423)),
            Map.entry(class_1294.field_5909, new DisplayInfo("slowness", 0x8BAFE0)),
            Map.entry(class_1294.field_5911, new DisplayInfo("weakness", 0x484D48)),
            Map.entry(class_1294.field_5899, new DisplayInfo("poison", 0x87A363)),
            Map.entry(class_1294.field_5921, new DisplayInfo("harming", 0xA9656A))
    );

    /**
     * Returns null for any effect not in DISPLAY. Callers must pass a listed effect or check for
     * null, as the container-conversion path does.
     */
    public static DisplayInfo displayOf(class_6880<class_1291> effect) {
        return DISPLAY.get(effect);
    }

    /**
     * Stamps the item name "{item key}.effect.{suffix}" onto the stack.
     */
    public static void applyName(class_1799 stack, DisplayInfo info) {
        // The key is the item's translation key, then ".effect.", then the suffix. For example,
        // item key K with suffix "poison" stores the name key "K.effect.poison".
        stack.method_57379(class_9334.field_50239,
                class_2561.method_43471(stack.method_7909().method_7876() + ".effect." + info.nameKeySuffix()));
    }
}
