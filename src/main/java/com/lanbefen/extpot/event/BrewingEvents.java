/*
 * Adjusts brewing-stand results for potions carrying a tracked effect, working alongside the
 * vanilla brew. onPre copies the three bottle slots and the ingredient slot into static fields
 * before the brew runs, and onPost consumes and clears that snapshot, then rewrites each affected
 * result slot according to the ingredient. Gunpowder and dragon breath change the container of
 * custom-effect potions, fermented spider eye swaps in a corrupted effect, and redstone or
 * glowstone rebuild the effect through PotionModifierCalculator while counting modifiers. The
 * snapshot is one static pair shared by every brewing stand, so each Post reads whatever the
 * latest Pre stored.
 */
package com.lanbefen.extpot.event;

import com.lanbefen.extpot.calc.PotionDisplayRegistry;
import com.lanbefen.extpot.calc.PotionFamily;
import com.lanbefen.extpot.calc.PotionFamilyRegistry;
import com.lanbefen.extpot.calc.PotionModifierCalculator;
import com.lanbefen.extpot.component.ExtPotComponents;
import com.lanbefen.extpot.component.ModifierData;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.brewing.PotionBrewEvent;

@EventBusSubscriber(modid = "extpot")
public class BrewingEvents {

    /**
     * Null until a Pre fires; onPost reads it once and resets it, so a Post with no Pre before it
     * does nothing.
     */
    private static ItemStack[] preBrewSnapshot;
    private static ItemStack preBrewIngredient;

    @SubscribeEvent
    public static void onPre(PotionBrewEvent.Pre event) {
        // Copies keep the pre-brew state even when the slot stacks are changed by the brew itself.
        preBrewSnapshot = new ItemStack[]{
                event.getItem(0).copy(),
                event.getItem(1).copy(),
                event.getItem(2).copy()
        };
        preBrewIngredient = event.getItem(3).copy();
    }

    @SubscribeEvent
    public static void onPost(PotionBrewEvent.Post event) {
        ItemStack[] preBrew = preBrewSnapshot;
        ItemStack ingredient = preBrewIngredient;
        // Cleared before the null check so the next Post can never reuse this snapshot.
        preBrewSnapshot = null;
        preBrewIngredient = null;
        if (preBrew == null || ingredient == null) return;

        boolean isRedstone = ingredient.is(Items.REDSTONE);
        boolean isGlowstone = ingredient.is(Items.GLOWSTONE_DUST);
        boolean isGunpowder = ingredient.is(Items.GUNPOWDER);
        boolean isDragonBreath = ingredient.is(Items.DRAGON_BREATH);
        boolean isFermentedSpiderEye = ingredient.is(Items.FERMENTED_SPIDER_EYE);

        // Any other ingredient leaves the vanilla results untouched.
        if (!isRedstone && !isGlowstone && !isGunpowder && !isDragonBreath && !isFermentedSpiderEye) return;

        for (int i = 0; i < 3; i++) {
            ItemStack before = preBrew[i];
            if (before.isEmpty()) continue;

            PotionContents beforeContents = before.get(DataComponents.POTION_CONTENTS);
            if (beforeContents == null) continue;

            // Only the first tracked effect is considered; potions with none keep their vanilla
            // result.
            MobEffectInstance trackedEffect = findTrackedEffect(beforeContents);
            if (trackedEffect == null) continue;

            // Potions that still have a vanilla potion entry are skipped, leaving their vanilla
            // result in place.
            if (isGunpowder || isDragonBreath) {
                // Only potions without a vanilla potion entry (custom effects) are converted here.
                if (beforeContents.potion().isEmpty()) handleContainerConversion(event, i, before, isGunpowder);
                continue;
            }

            if (isFermentedSpiderEye) {
                // Custom-effect potions whose family has a corrupted form get corrupted.
                if (beforeContents.potion().isEmpty() && PotionFamilyRegistry.hasCorruption(trackedEffect.getEffect())) {
                    handleCorruption(event, i, trackedEffect);
                }
                continue;
            }

            // Only redstone or glowstone reach this point, since the other three ingredients
            // always continue above.
            if (!PotionFamilyRegistry.isEligible(trackedEffect.getEffect())) continue;

            var effect = trackedEffect.getEffect();
            PotionFamily family = PotionFamilyRegistry.familyOf(effect);

            // skip families the chosen modifier cannot be applied to
            if (isGlowstone && !PotionModifierCalculator.canApplyGlowstone(family)) continue;
            if (isRedstone && !PotionModifierCalculator.canApplyRedstone(family)) continue;

            ModifierData currentModifierData = before.getOrDefault(
                    ExtPotComponents.MODIFIER_DATA.get(), ModifierData.DEFAULT);

            // Modifiers are capped at five: with, say, three redstone and two glowstone already
            // applied, the slot keeps its vanilla result.
            if (currentModifierData.totalModifiers() >= 5) continue;

            ModifierData newModifierData = isRedstone
                    ? currentModifierData.withRedstoneAdded()
                    : currentModifierData.withGlowstoneAdded();

            PotionModifierCalculator.Result result = isRedstone
                    ? PotionModifierCalculator.applyRedstone(trackedEffect.getDuration(), trackedEffect.getAmplifier(), family)
                    : PotionModifierCalculator.applyGlowstone(trackedEffect.getDuration(), trackedEffect.getAmplifier(), family);

            // The rebuilt contents hold only this one effect with no potion entry, so other
            // effects on the bottle are dropped and colour and name come from the display
            // registry.
            MobEffectInstance newEffectInstance = new MobEffectInstance(effect, result.duration(), result.amplifier());
            PotionDisplayRegistry.DisplayInfo displayInfo = PotionDisplayRegistry.displayOf(effect);
            PotionContents newContents = new PotionContents(
                    Optional.empty(),
                    Optional.of(displayInfo.color()),
                    List.of(newEffectInstance),
                    Optional.of(displayInfo.nameKeySuffix())
            );

            // Starts from the pre-brew stack, so whatever vanilla wrote to this slot is replaced
            // while the old stack's other components carry over.
            ItemStack after = before.copy();
            after.set(DataComponents.POTION_CONTENTS, newContents);
            after.set(ExtPotComponents.MODIFIER_DATA.get(), newModifierData);
            event.setItem(i, after);
        }
    }

    // Fermented spider eye: replace the effect with the family's corrupted form while
    // keeping duration and amplifier; color and name follow the corrupted effect, and
    // existing modifier data is left intact.
    private static void handleCorruption(PotionBrewEvent.Post event, int slot, MobEffectInstance eligibleEffect) {
        // Unlike the redstone and glowstone path, this copies the post-brew stack, so its other
        // components come from the vanilla result.
        var corruptedEffect = PotionFamilyRegistry.corruptionOf(eligibleEffect.getEffect());
        MobEffectInstance newEffectInstance = new MobEffectInstance(
                corruptedEffect, eligibleEffect.getDuration(), eligibleEffect.getAmplifier());
        PotionDisplayRegistry.DisplayInfo displayInfo = PotionDisplayRegistry.displayOf(corruptedEffect);
        PotionContents newContents = new PotionContents(
                Optional.empty(),
                Optional.of(displayInfo.color()),
                List.of(newEffectInstance),
                Optional.of(displayInfo.nameKeySuffix())
        );
        ItemStack after = event.getItem(slot).copy();
        after.set(DataComponents.POTION_CONTENTS, newContents);
        event.setItem(slot, after);
    }

    // Rebuild the result slot as the converted container while preserving every other
    // patch component (modifier data, custom name, …).
    private static void handleContainerConversion(PotionBrewEvent.Post event, int slot, ItemStack before, boolean isGunpowder) {
        // Gunpowder only turns a drinkable potion into a splash potion, and dragon breath only
        // turns a splash potion into a lingering one; any other pairing keeps the vanilla result.
        boolean validConversion = (isGunpowder && before.is(Items.POTION))
                || (!isGunpowder && before.is(Items.SPLASH_POTION));
        if (!validConversion) return;
        Item targetItem = isGunpowder ? Items.SPLASH_POTION : Items.LINGERING_POTION;
        ItemStack newStack = new ItemStack(targetItem, before.getCount());
        // The component patch is taken from the pre-brew stack, carrying modifier data and
        // contents onto the new item.
        newStack.applyComponentsAndValidate(before.getComponentsPatch());
        event.setItem(slot, newStack);
    }

    /**
     * Returns the first effect the registry tracks, in the order getAllEffects yields them, or
     * null when none is tracked.
     */
    private static MobEffectInstance findTrackedEffect(PotionContents contents) {
        for (MobEffectInstance instance : contents.getAllEffects()) {
            if (PotionFamilyRegistry.isTracked(instance.getEffect())) return instance;
        }
        return null;
    }
}
