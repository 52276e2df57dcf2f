package com.lanbefen.extpot.calc;

public class PotionModifierCalculator {

    public record Result(int duration, int amplifier) {}

    // ── Redstone ─────────────────────────────────────────────────────────────

    public static Result applyRedstone(int currentDuration, int currentAmplifier, PotionFamily family) {
        if (family == PotionFamily.INSTANT_NO_DURATION) {
            return new Result(currentDuration, currentAmplifier); // normally excluded by canApplyRedstone gate
        }
        // Multiply first: 900 * 8 / 3 = 2400, while 900 * (8 / 3) would give 1800. Durations above
        // 268,435,455 overflow int in the product. Five Redstone starting from 3600 give 9600,
        // 25600, 68266, 182042 and then 485445.
        int newDuration;
        if (family == PotionFamily.REGENERATION) {
            // Regeneration doubles instead, so 900 becomes 1800.
            newDuration = currentDuration * 2;
        } else {
            // Integer division truncates toward zero; no floating-point involved.
            newDuration = currentDuration * 8 / 3;
        }
        return new Result(newDuration, currentAmplifier);
    }

    // ── Glowstone ────────────────────────────────────────────────────────────

    public static Result applyGlowstone(int currentDuration, int currentAmplifier, PotionFamily family) {
        if (family == PotionFamily.NO_GLOWSTONE) {
            return new Result(currentDuration, currentAmplifier); // normally excluded by canApplyGlowstone gate
        }
        if (family == PotionFamily.INSTANT_NO_DURATION) {
            // No duration to halve — just bump amplifier
            return new Result(currentDuration, currentAmplifier + 1);
        }
        // Standard and Regeneration: halve duration (truncate), bump amplifier
        int newDuration = currentDuration / 2;
        // For example, 3600 at amplifier 0 becomes 1800 at amplifier 1. The odd half is lost, so
        // 1801 also gives 900.
        return new Result(newDuration, currentAmplifier + 1);
    }

    // ── Eligibility guards ────────────────────────────────────────────────────

    /**
     * Glowstone is rejected when the effect family is NO_GLOWSTONE.
     * All other families (STANDARD, REGENERATION, INSTANT_NO_DURATION) are eligible.
     */
    public static boolean canApplyGlowstone(PotionFamily family) {
        return family != PotionFamily.NO_GLOWSTONE;
    }

    /**
     * Redstone is rejected when the effect family is INSTANT_NO_DURATION.
     * All other families (STANDARD, REGENERATION, NO_GLOWSTONE) are eligible.
     */
    public static boolean canApplyRedstone(PotionFamily family) {
        return family != PotionFamily.INSTANT_NO_DURATION;
    }
}
