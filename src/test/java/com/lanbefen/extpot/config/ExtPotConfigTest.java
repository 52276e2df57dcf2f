/*
 * Drives ExtPotConfig.load against the file in the loader's config directory, covering a missing
 * file, out-of-range values, valid values, malformed JSON and an empty file. It then checks the
 * add-checks on a config built in memory. Each load test deletes or writes the file itself, so no
 * test depends on the order JUnit runs them in.
 */
package com.lanbefen.extpot.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.lanbefen.extpot.component.ModifierData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ExtPotConfigTest {

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("extpot.json");

    private static void write(String json) throws IOException {
        // The config directory may not exist on a fresh run, and writeString does not create
        // parent directories.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
    }

    private static void assertValues(ExtPotConfig config, int total, int redstone, int glowstone) {
        assertEquals(total, config.totalModifiers);
        assertEquals(redstone, config.redstoneCount);
        assertEquals(glowstone, config.glowstoneCount);
    }

    @Test
    void missingFileGivesDefaultsAndIsWritten() throws IOException {
        Files.deleteIfExists(FILE);
        ExtPotConfig config = ExtPotConfig.load();
        assertSame(config, ExtPotConfig.INSTANCE);
        assertValues(config, 5, 5, 5);
        assertTrue(Files.exists(FILE));
    }

    @Test
    void outOfRangeValuesAreResetToFiveAndRewritten() throws IOException {
        // All three values lie outside the accepted bounds: 25 above 20, 11 above 10, and 0 below
        // 1.
        write("{\"totalModifiers\": 25, \"redstoneCount\": 11, \"glowstoneCount\": 0}");
        assertValues(ExtPotConfig.load(), 5, 5, 5);
        // Reading the file back with plain Gson shows the corrected values were written to disk,
        // not only held in memory.
        assertValues(new Gson().fromJson(Files.readString(FILE), ExtPotConfig.class), 5, 5, 5);
    }

    @Test
    void validFileIsKeptByteForByte() throws IOException {
        String valid = "{\"totalModifiers\": 7, \"redstoneCount\": 3, \"glowstoneCount\": 9}";
        write(valid);
        assertValues(ExtPotConfig.load(), 7, 3, 9);
        // The comparison is on the raw text, so load must leave a valid file alone, not even
        // reformatting it.
        assertEquals(valid, Files.readString(FILE));

        // The bounds are inclusive: 20, 10 and 1 load as written.
        String atBounds = "{\"totalModifiers\":20,\"redstoneCount\":10,\"glowstoneCount\":1}";
        write(atBounds);
        assertValues(ExtPotConfig.load(), 20, 10, 1);
        assertEquals(atBounds, Files.readString(FILE));
    }

    @Test
    void malformedOrEmptyFileGivesDefaults() throws IOException {
        write("{\"totalModifiers\": 7,");
        assertValues(ExtPotConfig.load(), 5, 5, 5);
        write("");
        assertValues(ExtPotConfig.load(), 5, 5, 5);
        // After the empty file, the rewritten defaults have a space after each colon, which is
        // what this substring expects.
        assertTrue(Files.readString(FILE).contains("\"totalModifiers\": 5"));
    }

    @Test
    void capsAreStrictAndTheTotalIsShared() {
        ExtPotConfig config = new ExtPotConfig();
        config.totalModifiers = 4;
        config.redstoneCount = 2;
        config.glowstoneCount = 3;
        // The caps are strict: with redstoneCount 2, a potion at 1 may take another (1 < 2), but
        // one at 2 may not.
        assertTrue(config.canAddRedstone(new ModifierData(1, 0)));
        assertFalse(config.canAddRedstone(new ModifierData(2, 0)));
        assertTrue(config.canAddGlowstone(new ModifierData(1, 2)));
        assertFalse(config.canAddGlowstone(new ModifierData(0, 3)));
        // Two redstone and two glowstone reach the total of 4, so neither dust may be added.
        assertFalse(config.canAddRedstone(new ModifierData(1, 3)));
        // Here redstone is at its cap as well, but the glowstone check fails on the total alone,
        // since 2 is still below the glowstone cap of 3.
        assertFalse(config.canAddGlowstone(new ModifierData(2, 2)));
    }
}
