/*
 * Creates the MODIFIER_DATA component type once, at class load, from an id built of the mod id and
 * "modifier_data" and a builder given ModifierData.CODEC.
 */
package com.lanbefen.extpot.component;

import com.lanbefen.extpot.ExtendedPotions;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ExtPotComponents {

    public static final class_9331<ModifierData> MODIFIER_DATA = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655(ExtendedPotions.MOD_ID, "modifier_data"),
            class_9331.<ModifierData>method_57873()
                    .method_57881(ModifierData.CODEC)
                    .method_57880()
    );

    /**
     * Only logs, but calling it forces class initialisation, which creates MODIFIER_DATA.
     */
    public static void initialize() {
        ExtendedPotions.LOGGER.info("Registering {} data components", ExtendedPotions.MOD_ID);
    }
}
