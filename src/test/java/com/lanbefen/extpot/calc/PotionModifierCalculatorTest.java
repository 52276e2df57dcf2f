/*
 * Pins the duration and amplifier arithmetic of the two dusts, and which potion families each dust
 * refuses. The static calculator is called directly, with no game state.
 */
package com.lanbefen.extpot.calc;

import static com.lanbefen.extpot.calc.PotionModifierCalculator.applyGlowstone;
import static com.lanbefen.extpot.calc.PotionModifierCalculator.applyRedstone;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbefen.extpot.calc.PotionModifierCalculator.Result;

import org.junit.jupiter.api.Test;

class PotionModifierCalculatorTest {

    @Test
    void redstoneMultipliesByEightThenDividesByThree() {
        // 3600 * 8 / 3 = 9600; the amplifier passes through unchanged.
        assertEquals(new Result(9600, 0), applyRedstone(3600, 0, PotionFamily.STANDARD));
        assertEquals(new Result(25600, 1), applyRedstone(9600, 1, PotionFamily.STANDARD));
        // 25600 * 8 = 204800, and / 3 gives 68266 with the remainder dropped; dividing first would
        // give 8533 * 8 = 68264, so the multiplication must come first.
        assertEquals(new Result(68266, 0), applyRedstone(25600, 0, PotionFamily.NO_GLOWSTONE));
        // REGENERATION only doubles, 900 to 1800, instead of following the eight-thirds rule.
        assertEquals(new Result(1800, 0), applyRedstone(900, 0, PotionFamily.REGENERATION));
        // applyRedstone itself returns a duration of 1 unchanged for INSTANT_NO_DURATION; the
        // refusal lives only in canApplyRedstone.
        assertEquals(new Result(1, 0), applyRedstone(1, 0, PotionFamily.INSTANT_NO_DURATION));
    }

    @Test
    void glowstoneHalvesWithTruncationAndAddsOneAmplifier() {
        assertEquals(new Result(1800, 1), applyGlowstone(3600, 0, PotionFamily.STANDARD));
        // 1801 / 2 = 900.5 truncates to 900, and the amplifier rises by one from whatever it was.
        assertEquals(new Result(900, 2), applyGlowstone(1801, 1, PotionFamily.REGENERATION));
        assertEquals(new Result(1, 1), applyGlowstone(1, 0, PotionFamily.INSTANT_NO_DURATION));
        // NO_GLOWSTONE gets its input back unchanged, so the calculator never alters it even when
        // called past the gate.
        assertEquals(new Result(3600, 0), applyGlowstone(3600, 0, PotionFamily.NO_GLOWSTONE));
    }

    @Test
    void gatesRefuseOnlyTheirFamily() {
        assertFalse(PotionModifierCalculator.canApplyGlowstone(PotionFamily.NO_GLOWSTONE));
        assertTrue(PotionModifierCalculator.canApplyGlowstone(PotionFamily.INSTANT_NO_DURATION));
        assertFalse(PotionModifierCalculator.canApplyRedstone(PotionFamily.INSTANT_NO_DURATION));
        assertTrue(PotionModifierCalculator.canApplyRedstone(PotionFamily.NO_GLOWSTONE));
    }
}
