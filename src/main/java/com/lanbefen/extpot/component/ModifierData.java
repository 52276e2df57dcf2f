/*
 * Immutable pair of counts for Redstone and Glowstone uses. Its codec stores both as required int
 * fields, and its copy methods each bump one count.
 */
package com.lanbefen.extpot.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record ModifierData(int redstoneCount, int glowstoneCount) {

    public static final ModifierData DEFAULT = new ModifierData(0, 0);

    public static final Codec<ModifierData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("redstone_count").forGetter(ModifierData::redstoneCount),
                    Codec.INT.fieldOf("glowstone_count").forGetter(ModifierData::glowstoneCount)
            ).apply(instance, ModifierData::new)
    );

    public int totalModifiers() {
        return redstoneCount + glowstoneCount;
    }

    /**
     * Returns a new record and leaves this one unchanged, so callers must keep the result; (0, 1)
     * becomes (1, 1).
     */
    public ModifierData withRedstoneAdded() {
        return new ModifierData(redstoneCount + 1, glowstoneCount);
    }

    public ModifierData withGlowstoneAdded() {
        return new ModifierData(redstoneCount, glowstoneCount + 1);
    }
}
