/*
 * Brews real stacks through the brewing stand's brew call so the mod's mixins run, with one
 * ingredient at a time in slot 3 and potions in slots 0 to 2. Each bottle carries a single custom
 * effect of duration 3600 and amplifier 0, and no potion entry. Every test starts from the default
 * config, because the file is deleted and reloaded before it.
 */
package com.lanbefen.extpot.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbefen.extpot.component.ExtPotComponents;
import com.lanbefen.extpot.component.ModifierData;
import com.lanbefen.extpot.config.ExtPotConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2589;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Brews through the stand's step; the mod's mixins are applied by Mixin as the stand's classes load. */
class BrewingTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own new stand.
     */
    private final class_2589 stand = new class_2589();

    @BeforeAll
    static void loadMod() {
        // Runs once for the class; among other things, it registers the modifier-data component
        // that counts reads.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    @BeforeEach
    void defaultConfig() throws IOException {
        // capsComeFromTheConfig edits ExtPotConfig.INSTANCE directly, so deleting the file and
        // loading again restores the 5/5/5 defaults before each test.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("extpot.json"));
        ExtPotConfig.load();
    }

    private static class_1799 bottle(class_1792 item, int count, class_6880<class_1291> effect) {
        class_1799 stack = new class_1799(item, count);
        // Only the custom effect list is set; the potion entry and the custom value are left
        // empty.
        stack.method_57379(class_9334.field_49651,
                new class_1844(Optional.empty(), Optional.empty(), List.of(new class_1293(effect, 3600, 0))));
        return stack;
    }

    private class_1799 slot(int index) {
        return stand.slots.get(index);
    }

    private boolean brew(class_1792 ingredient) {
        stand.slots.set(3, new class_1799(ingredient, 1));
        // The result is true when the ingredient brewed at least one bottle, as the tests below
        // use it.
        return stand.brew(null, null);
    }

    private static class_1293 effect(class_1799 stack) {
        // Reads only the first effect; every bottle here has exactly one.
        return stack.method_57824(class_9334.field_49651).method_57397().iterator().next();
    }

    private static void assertEffect(class_1799 stack, class_6880<class_1291> effect, int duration, int amplifier) {
        assertSame(effect, effect(stack).method_5579());
        assertEquals(duration, effect(stack).method_5584());
        assertEquals(amplifier, effect(stack).method_5578());
    }

    private static ModifierData counts(class_1799 stack) {
        return stack.method_57824(ExtPotComponents.MODIFIER_DATA);
    }

    @Test
    void redstoneLengthens() {
        stand.slots.set(0, bottle(class_1802.field_8574, 1, class_1294.field_5904));
        stand.slots.set(1, bottle(class_1802.field_8574, 1, class_1294.field_5924));
        assertTrue(brew(class_1802.field_8725));

        // 3600 * 8 / 3 = 9600 with the amplifier kept, and the counts record one redstone.
        assertEffect(slot(0), class_1294.field_5904, 9600, 0);
        assertEquals("item.minecraft.potion.effect.swiftness", slot(0).method_57824(class_9334.field_50239).key());
        assertEquals(Optional.of(0x33EBFF), slot(0).method_57824(class_9334.field_49651).comp_2379());
        assertEquals(new ModifierData(1, 0), counts(slot(0)));
        // The second effect lengthens from 3600 to 7200 instead, so the result depends on the
        // effect.
        assertEffect(slot(1), class_1294.field_5924, 7200, 0);
        // One ingredient is used up for the whole batch, not one per bottle.
        assertEquals(0, slot(3).method_7947());
    }

    @Test
    void glowstoneStrengthensWhereItsFamilyAllows() {
        stand.slots.set(0, bottle(class_1802.field_8574, 1, class_1294.field_5904));
        stand.slots.set(1, bottle(class_1802.field_8574, 1, class_1294.field_5915));
        stand.slots.set(2, bottle(class_1802.field_8574, 1, class_1294.field_5918));
        assertTrue(brew(class_1802.field_8601));

        // field_5904 halves to 1800 and rises to amplifier 1; field_5915 keeps 3600 but still
        // gains the amplifier; field_5918 is untouched.
        assertEffect(slot(0), class_1294.field_5904, 1800, 1);
        assertEffect(slot(1), class_1294.field_5915, 3600, 1);
        assertEffect(slot(2), class_1294.field_5918, 3600, 0);
        // A refused bottle gets no modifier data at all, while the other bottles in the same batch
        // still brew.
        assertNull(counts(slot(2)));

        // Alone, fire resistance refuses glowstone and healing refuses redstone.
        stand.slots.set(0, class_1799.EMPTY);
        stand.slots.set(1, class_1799.EMPTY);
        // With only the refusing bottle left, nothing brews and the ingredient is reported as not
        // used.
        assertFalse(brew(class_1802.field_8601));
        stand.slots.set(1, bottle(class_1802.field_8574, 1, class_1294.field_5915));
        stand.slots.set(2, class_1799.EMPTY);
        assertFalse(brew(class_1802.field_8725));
        assertEffect(slot(1), class_1294.field_5915, 3600, 0);
        assertNull(counts(slot(1)));
    }

    @Test
    void capsComeFromTheConfig() {
        ExtPotConfig.INSTANCE.redstoneCount = 1;
        stand.slots.set(0, bottle(class_1802.field_8574, 1, class_1294.field_5904));
        assertTrue(brew(class_1802.field_8725));
        // With redstoneCount 1, the first brew records (1, 0); a second would pass the cap, so it
        // fails.
        assertFalse(brew(class_1802.field_8725));
        // A fresh potion beside the capped one brews, and the capped one stays as it is.
        stand.slots.set(1, bottle(class_1802.field_8574, 1, class_1294.field_5904));
        // Only the new bottle in slot 1 takes the redstone; slot 0, at its cap, is skipped without
        // blocking the batch.
        assertTrue(brew(class_1802.field_8725));
        assertEffect(slot(0), class_1294.field_5904, 9600, 0);
        assertEquals(new ModifierData(1, 0), counts(slot(0)));
        assertEquals(new ModifierData(1, 0), counts(slot(1)));

        // The total counts both dusts.
        ExtPotConfig.INSTANCE.totalModifiers = 2;
        // With totalModifiers 2, one glowstone brings each bottle to (1, 1). A second would make
        // three, so it fails even though glowstoneCount is still 5.
        assertTrue(brew(class_1802.field_8601));
        assertEquals(new ModifierData(1, 1), counts(slot(0)));
        assertFalse(brew(class_1802.field_8601));
    }

    @Test
    void gunpowderAndDragonBreathChangeTheContainer() {
        stand.slots.set(0, bottle(class_1802.field_8574, 2, class_1294.field_5904));
        stand.slots.set(1, bottle(class_1802.field_8436, 1, class_1294.field_5904));
        assertTrue(brew(class_1802.field_8725));
        // This succeeds because slot 0 changes; slot 1 is already field_8436 and stays so.
        assertTrue(brew(class_1802.field_8054));

        assertTrue(slot(0).method_31574(class_1802.field_8436));
        // Changing the container keeps the stack size of 2, the modifier counts and the lengthened
        // effect, and switches the name key to the splash form.
        assertEquals(2, slot(0).method_7947());
        assertEquals(new ModifierData(1, 0), counts(slot(0)));
        assertEffect(slot(0), class_1294.field_5904, 9600, 0);
        assertEquals("item.minecraft.splash_potion.effect.swiftness", slot(0).method_57824(class_9334.field_50239).key());
        assertTrue(slot(1).method_31574(class_1802.field_8436));

        stand.slots.set(0, class_1799.EMPTY);
        // Only a field_8436 bottle is left, so field_8054 has nothing to change.
        assertFalse(brew(class_1802.field_8054));
        assertTrue(brew(class_1802.field_8613));
        assertTrue(slot(1).method_31574(class_1802.field_8150));
        assertEquals("item.minecraft.lingering_potion.effect.swiftness", slot(1).method_57824(class_9334.field_50239).key());

        // A potion with a vanilla potion entry is left to vanilla brewing.
        class_1799 vanilla = new class_1799(class_1802.field_8574, 1);
        vanilla.method_57379(class_9334.field_49651, new class_1844(
                Optional.of(new class_6880<>(new class_1842(List.of(new class_1293(class_1294.field_5904, 3600, 0))))),
                Optional.empty(), List.of()));
        stand.slots.set(1, vanilla);
        assertFalse(brew(class_1802.field_8054));
        // assertSame: the original stack object stays in the slot rather than being replaced.
        assertSame(vanilla, slot(1));
        assertTrue(slot(1).method_31574(class_1802.field_8574));
    }

    @Test
    void fermentedSpiderEyeCorrupts() {
        stand.slots.set(0, bottle(class_1802.field_8574, 1, class_1294.field_5904));
        assertTrue(brew(class_1802.field_8601));
        assertTrue(brew(class_1802.field_8711));

        // The effect becomes field_5909 but keeps the 1800 duration and amplifier 1 from the
        // glowstone brew.
        assertEffect(slot(0), class_1294.field_5909, 1800, 1);
        assertEquals(Optional.of(0x8BAFE0), slot(0).method_57824(class_9334.field_49651).comp_2379());
        assertEquals("item.minecraft.potion.effect.slowness", slot(0).method_57824(class_9334.field_50239).key());
        assertTrue(brew(class_1802.field_8054));
        assertTrue(slot(0).method_31574(class_1802.field_8436));
        assertEquals("item.minecraft.splash_potion.effect.slowness", slot(0).method_57824(class_9334.field_50239).key());

        stand.slots.set(0, bottle(class_1802.field_8574, 1, class_1294.field_5918));
        // field_5918 refuses this ingredient, so nothing brews and the bottle is unchanged.
        assertFalse(brew(class_1802.field_8711));
        assertEffect(slot(0), class_1294.field_5918, 3600, 0);
    }
}
