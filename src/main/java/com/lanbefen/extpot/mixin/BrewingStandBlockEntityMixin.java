/*
 * Rewrites brewing results for bottles that carry a tracked effect. The HEAD hook copies bottle
 * slots 0–2 and ingredient slot 3 into static fields. The TAIL hook reads and clears them and
 * picks a path per slot by ingredient: gunpowder or dragon breath swap the container item,
 * fermented spider eye swaps the effect for its corruption, and redstone or glowstone replace the
 * effect with one recomputed by PotionModifierCalculator and store updated ModifierData. All
 * decisions use the pre-brew snapshot, while edits go to the live slots.
 */
package com.lanbefen.extpot.mixin;

import com.lanbefen.extpot.calc.PotionDisplayRegistry;
import com.lanbefen.extpot.calc.PotionFamily;
import com.lanbefen.extpot.calc.PotionFamilyRegistry;
import com.lanbefen.extpot.calc.PotionModifierCalculator;
import com.lanbefen.extpot.component.ExtPotComponents;
import com.lanbefen.extpot.component.ModifierData;
import com.lanbefen.extpot.config.ExtPotConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2589;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies redstone/glowstone modifiers, container conversions and corruption during the brew.
 *
 * We capture pre-brew state at HEAD of {@code method_11029} and rewrite the
 * output slots at TAIL based on that snapshot.
 */
@Mixin(class_2589.class)
public class BrewingStandBlockEntityMixin {

    /**
     * These fields are static because the injected method is static. A pair is valid only between
     * one HEAD call and its matching TAIL call.
     */
    @Unique private static class_1799[] extpot$preBrewSnapshot;
    @Unique private static class_1799 extpot$preBrewIngredient;

    @Inject(method = "method_11029", at = @At("HEAD"))
    private static void extpot$beforeBrew(class_1937 level, class_2338 blockPos,
                                          class_2371<class_1799> slots, CallbackInfo ci) {
        // Copies are taken so that the brew's own changes to these stacks do not alter what the
        // TAIL hook inspects.
        extpot$preBrewSnapshot = new class_1799[]{
                slots.get(0).method_7972(),
                slots.get(1).method_7972(),
                slots.get(2).method_7972()
        };
        extpot$preBrewIngredient = slots.get(3).method_7972();
    }

    @Inject(method = "method_11029", at = @At("TAIL"))
    private static void extpot$afterBrew(class_1937 level, class_2338 blockPos,
                                         class_2371<class_1799> slots, CallbackInfo ci) {
        class_1799[] preBrew = extpot$preBrewSnapshot;
        class_1799 preBrewIngredient = extpot$preBrewIngredient;
        // Cleared before the early return, so a snapshot is never reused by a later brew.
        extpot$preBrewSnapshot = null;
        extpot$preBrewIngredient = null;
        // Null when the HEAD hook did not run for this call, in which case nothing is rewritten.
        if (preBrew == null || preBrewIngredient == null) return;

        boolean isRedstone = preBrewIngredient.method_31574(class_1802.field_8725);
        boolean isGlowstone = preBrewIngredient.method_31574(class_1802.field_8601);
        boolean isGunpowder = preBrewIngredient.method_31574(class_1802.field_8054);
        boolean isDragonBreath = preBrewIngredient.method_31574(class_1802.field_8613);
        boolean isFermentedSpiderEye = preBrewIngredient.method_31574(class_1802.field_8711);
        // Only gunpowder, dragon breath, fermented spider eye, redstone and glowstone are handled
        if (!isRedstone && !isGlowstone && !isGunpowder && !isDragonBreath && !isFermentedSpiderEye) return;

        for (int i = 0; i < 3; i++) {
            class_1799 before = preBrew[i];
            // Empty input slot.
            if (before.method_7960()) continue;

            class_1844 beforeContents = before.method_57824(class_9334.field_49651);
            // Slots without a contents component keep whatever the brew produced.
            if (beforeContents == null) continue;

            // Locate the tracked effect — used for both gating and applying modifiers.
            class_1293 trackedEffect = findTrackedEffect(beforeContents);
            if (trackedEffect == null) continue;

            // Container conversion: gunpowder or dragon breath
            if (isGunpowder || isDragonBreath) {
                // Only convert bases (no custom effects) to their projectile form
                if (!beforeContents.comp_2378().isEmpty()) continue;
                // Only compatible bottle types are converted; the handler returns without change
                // for any other pairing.
                extpot$handleContainerConversion(slots, i, before, isGunpowder, trackedEffect);
                continue;
            }
            // Corruption: fermented spider eye orthogonal branch
            if (isFermentedSpiderEye) {
                // Only corrupt bases (no existing custom effects) whose tracked
                // effect has a defined corruption mapping.
                if (!beforeContents.comp_2378().isEmpty()) continue;
                if (!PotionFamilyRegistry.hasCorruption(trackedEffect.method_5579())) continue;
                extpot$handleCorruption(slots, i, before, trackedEffect);
                continue;
            }
            // Ingredient–family eligibility gate
            if (!PotionFamilyRegistry.isEligible(trackedEffect.method_5579())) continue;

            // Enforce ingredient–family gate
            class_6880<class_1291> effect = trackedEffect.method_5579();
            // The family decides which of redstone or glowstone may apply. These are the same
            // gates the brewing check in PotionBrewingMixin applies.
            PotionFamily family = PotionFamilyRegistry.familyOf(effect);
            if (isGlowstone && !PotionModifierCalculator.canApplyGlowstone(family)) continue;
            if (isRedstone && !PotionModifierCalculator.canApplyRedstone(family)) continue;

            // A potion never modified before reads as ModifierData.DEFAULT.
            ModifierData currentModifierData =
                    before.method_57825(ExtPotComponents.MODIFIER_DATA, ModifierData.DEFAULT);
            // Only redstone or glowstone can reach this point, because the other three ingredients
            // always continue above. So false here means glowstone.
            boolean canApply = isRedstone
                    ? ExtPotConfig.INSTANCE.canAddRedstone(currentModifierData)
                    : ExtPotConfig.INSTANCE.canAddGlowstone(currentModifierData);

            if (!canApply) continue;

            ModifierData newModifierData = isRedstone
                    ? currentModifierData.withRedstoneAdded()
                    : currentModifierData.withGlowstoneAdded();

            // Both calculators take the tracked instance's two values plus the family. The
            // result's duration and amplifier build a fresh instance.
            PotionModifierCalculator.Result result = isRedstone
                    ? PotionModifierCalculator.applyRedstone(trackedEffect.method_5584(), trackedEffect.method_5578(), family)
                    : PotionModifierCalculator.applyGlowstone(trackedEffect.method_5584(), trackedEffect.method_5578(), family);

            class_1293 newEffectInstance = new class_1293(effect, result.duration(), result.amplifier());
            PotionDisplayRegistry.DisplayInfo displayInfo = PotionDisplayRegistry.displayOf(effect);
            // The new contents hold only the recomputed effect, with the registry color and an
            // empty first Optional, so other effects on the input are not carried over.
            // displayInfo must be non-null here.
            class_1844 newContents = new class_1844(Optional.empty(), Optional.of(displayInfo.color()), List.of(newEffectInstance));

            // The live output stack is edited in place; the snapshot copy is left untouched.
            class_1799 after = slots.get(i);
            after.method_57379(class_9334.field_49651, newContents);
            PotionDisplayRegistry.applyName(after, displayInfo);
            // The stored counts are what canAddRedstone and canAddGlowstone check on the next
            // brew, which stops modifiers once a limit is reached.
            after.method_57379(ExtPotComponents.MODIFIER_DATA, newModifierData);
        }
    }

    /**
     * Keeps the original instance's two values and swaps only the effect for corruptionOf's
     * result, then recolors and renames from the corrupted effect's display entry. This path
     * writes no ModifierData.
     */
    @Unique
    private static void extpot$handleCorruption(class_2371<class_1799> slots, int slot,
                                                 class_1799 before, class_1293 eligibleEffect) {
        class_6880<class_1291> corruptedEffect = PotionFamilyRegistry.corruptionOf(eligibleEffect.method_5579());
        class_1293 newEffectInstance = new class_1293(corruptedEffect, eligibleEffect.method_5584(), eligibleEffect.method_5578());
        PotionDisplayRegistry.DisplayInfo displayInfo = PotionDisplayRegistry.displayOf(corruptedEffect);
        class_1844 newContents = new class_1844(Optional.empty(), Optional.of(displayInfo.color()), List.of(newEffectInstance));

        class_1799 after = slots.get(slot);
        after.method_57379(class_9334.field_49651, newContents);
        PotionDisplayRegistry.applyName(after, displayInfo);
    }

    /**
     * With gunpowder, only field_8574 becomes field_8436; with dragon breath, only field_8436
     * becomes field_8150. A new stack of the target item with the same count receives the old
     * stack's component changes and replaces the slot entry. The name is stamped again because
     * applyName builds its key from the item's own translation key, which differs for the new
     * item.
     */
    @Unique
    private static void extpot$handleContainerConversion(class_2371<class_1799> slots, int slot,
                                                          class_1799 before, boolean isGunpowder, class_1293 trackedEffect) {
        // Check for correct input/output pairs
        boolean validConversion = isGunpowder
            ? before.method_31574(class_1802.field_8574)
            : before.method_31574(class_1802.field_8436);
        if (!validConversion) return;

        class_1792 targetItem = isGunpowder ? class_1802.field_8436 : class_1802.field_8150;
        class_1799 newStack = new class_1799(targetItem, before.method_7947());

        // Copy the component changes from the old stack to the new stack
        newStack.method_59692(before.method_57380());

        // Re-stamp the item name for the new container, if the old stack carried one
        if (before.method_57826(class_9334.field_50239)) {
            PotionDisplayRegistry.DisplayInfo displayInfo = PotionDisplayRegistry.displayOf(trackedEffect.method_5579());
            if (displayInfo != null) {
                PotionDisplayRegistry.applyName(newStack, displayInfo);
            }
        }

        // Replace the old stack with the new one
        slots.set(slot, newStack);
    }

    /**
     * Returns the first instance in list order whose effect is tracked, or null, which makes the
     * caller skip the slot.
     */
    @Unique
    private static class_1293 findTrackedEffect(class_1844 contents) {
        for (class_1293 instance : contents.method_57397()) {
            if (PotionFamilyRegistry.isTracked(instance.method_5579())) return instance;
        }
        return null;
    }
}
