package com.lanbefen.extpot.mixin;

import com.lanbefen.extpot.calc.PotionFamily;
import com.lanbefen.extpot.calc.PotionFamilyRegistry;
import com.lanbefen.extpot.calc.PotionModifierCalculator;
import com.lanbefen.extpot.component.ExtPotComponents;
import com.lanbefen.extpot.component.ModifierData;
import com.lanbefen.extpot.config.ExtPotConfig;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_6880;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Allows further brewing of tracked potions by making {@code method_8072}
 * return true for stacked redstone/glowstone modifiers, gunpowder and dragon
 * breath conversions, and fermented spider eye corruption.
 *
 * @see BrewingStandBlockEntityMixin for the actual modifier application.
 */
@Mixin(class_1845.class)
public class PotionBrewingMixin {

    /**
     * Only forces true. On false, the target method's own check still runs, so other recipes are
     * unaffected.
     */
    @Inject(method = "method_8072", at = @At("HEAD"), cancellable = true)
    private void extpot$allowStackedModifiers(class_1799 potionStack, class_1799 ingredientStack,
                                              CallbackInfoReturnable<Boolean> cir) {
        if (extpot$isEligibleForFurtherBrewing(potionStack, ingredientStack)) {
            cir.setReturnValue(true);
        }
    }

    @Unique
    private static boolean extpot$isEligibleForFurtherBrewing(class_1799 potionStack, class_1799 ingredientStack) {
        boolean isRedstone = ingredientStack.method_31574(class_1802.field_8725);
        boolean isGlowstone = ingredientStack.method_31574(class_1802.field_8601);
        boolean isGunpowder = ingredientStack.method_31574(class_1802.field_8054);
        boolean isDragonBreath = ingredientStack.method_31574(class_1802.field_8613);
        boolean isFermentedSpiderEye = ingredientStack.method_31574(class_1802.field_8711);
        // Only gunpowder, dragon breath, fermented spider eye, redstone and glowstone are handled
        if (!isRedstone && !isGlowstone && !isGunpowder && !isDragonBreath && !isFermentedSpiderEye) return false;

        // A stack without potion contents is left to the original check.
        class_1844 potionContents = potionStack.method_57824(class_9334.field_49651);
        if (potionContents == null) return false;
        class_1293 trackedEffect = null;
        for (class_1293 instance : potionContents.method_57397()) {
            if (PotionFamilyRegistry.isTracked(instance.method_5579())) {
                trackedEffect = instance;
                break;
            }
        }
        // Input must carry a tracked effect.
        if (trackedEffect == null) return false;
        // Orthogonal branch: gunpowder, dragon breath, or fermented spider eye
        if (isGunpowder) {
            // The item checks match the conversion pairs in extpot$handleContainerConversion.
            return potionContents.comp_2378().isEmpty() && potionStack.method_31574(class_1802.field_8574);
        }
        if (isDragonBreath) {
            return potionContents.comp_2378().isEmpty() && potionStack.method_31574(class_1802.field_8436);
        }
        if (isFermentedSpiderEye) {
            // No container check here, so corruption applies to any item that carries potion
            // contents.
            return potionContents.comp_2378().isEmpty()
                    && PotionFamilyRegistry.hasCorruption(trackedEffect.method_5579());
        }
        // Ingredient–family eligibility gate
        if (!PotionFamilyRegistry.isEligible(trackedEffect.method_5579())) return false;
        // Ingredient–family gate: glowstone/redstone incompatible with some families
        class_6880<class_1291> effect = trackedEffect.method_5579();
        PotionFamily family = PotionFamilyRegistry.familyOf(effect);
        if (isGlowstone && !PotionModifierCalculator.canApplyGlowstone(family)) return false;
        if (isRedstone && !PotionModifierCalculator.canApplyRedstone(family)) return false;
        // Allow more brewing if the potion can allow this new modifier
        ModifierData modifierData = potionStack.method_57825(ExtPotComponents.MODIFIER_DATA, ModifierData.DEFAULT);
        // Only redstone or glowstone reach this point, so a false isRedstone means glowstone.
        return isRedstone
                ? ExtPotConfig.INSTANCE.canAddRedstone(modifierData)
                : ExtPotConfig.INSTANCE.canAddGlowstone(modifierData);
    }
}
