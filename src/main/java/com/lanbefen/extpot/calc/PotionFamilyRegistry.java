/*
 * Holds two fixed tables keyed by effect. CORRUPTIONS maps five base effects to what Corruption
 * turns each into. FAMILIES gives ten base effects the PotionFamily that PotionModifierCalculator
 * takes as input. Both are immutable maps built at class load, and the methods only read them.
 */
package com.lanbefen.extpot.calc;

import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_6880;

public class PotionFamilyRegistry {

    // ── Fermented Spider Eye (Corruption) ────────────────────────────────────

    private static final Map<class_6880<class_1291>, class_6880<class_1291>> CORRUPTIONS = Map.of(
            class_1294.field_5904, class_1294.field_5909,
            class_1294.field_5913, class_1294.field_5909,
            class_1294.field_5915, class_1294.field_5921,
            class_1294.field_5910, class_1294.field_5911,
            class_1294.field_5924, class_1294.field_5899
    );

    public static boolean hasCorruption(class_6880<class_1291> effect) {
        // Lookups on these immutable maps throw NullPointerException for a null effect instead of
        // returning false or null.
        return CORRUPTIONS.containsKey(effect);
    }

    public static class_6880<class_1291> corruptionOf(class_6880<class_1291> effect) {
        // Returns null for an effect with no entry. Two keys share one target, so the mapping
        // cannot be reversed.
        return CORRUPTIONS.get(effect);
    }

    // ── Glowstone / Redstone eligibility ────────────────────────────────────

    private static final Map<class_6880<class_1291>, PotionFamily> FAMILIES = Map.ofEntries(
            Map.entry(class_1294.field_5904, PotionFamily.STANDARD),
            Map.entry(class_1294.field_5910, PotionFamily.STANDARD),
            Map.entry(class_1294.field_5913, PotionFamily.STANDARD),
            Map.entry(class_1294.field_5924, PotionFamily.REGENERATION),
            Map.entry(class_1294.field_5918, PotionFamily.NO_GLOWSTONE),
            Map.entry(class_1294.field_5925, PotionFamily.NO_GLOWSTONE),
            Map.entry(class_1294.field_5905, PotionFamily.NO_GLOWSTONE),
            Map.entry(class_1294.field_5923, PotionFamily.NO_GLOWSTONE),
            Map.entry(class_1294.field_5906, PotionFamily.NO_GLOWSTONE),
            Map.entry(class_1294.field_5915, PotionFamily.INSTANT_NO_DURATION)
    );

    /**
     * True for the 10 base effects that can accept Glowstone or Redstone.
     */
    public static boolean isEligible(class_6880<class_1291> effect) {
        return FAMILIES.containsKey(effect);
    }

    /**
     * True for any effect Extended Potions cares about, including eligible bases
     * and all Corruption targets. Used by the mixins so that Corruption-produced
     * contents are still processed.
     */
    public static boolean isTracked(class_6880<class_1291> effect) {
        // No Corruption target is a FAMILIES key, so for each of them this is true while
        // isEligible is false. containsValue scans all five values.
        return FAMILIES.containsKey(effect) || CORRUPTIONS.containsValue(effect);
    }

    public static PotionFamily familyOf(class_6880<class_1291> effect) {
        // Non-null exactly when isEligible returns true, so check that first.
        return FAMILIES.get(effect);
    }
}
