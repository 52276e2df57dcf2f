package com.lanbefen.extpot.calc;

/**
 * Decides which dust applies: STANDARD and REGENERATION take both, NO_GLOWSTONE takes only
 * Redstone, and INSTANT_NO_DURATION takes only Glowstone.
 */
public enum PotionFamily {
    STANDARD,
    REGENERATION,
    /** Fire Resistance, Night Vision, Invisibility, Water Breathing, Slow Falling. */
    NO_GLOWSTONE,
    INSTANT_NO_DURATION
}
