/*
 * Opens the mod's config screen the way the mod menu host does, after a start with no config file.
 * It checks the three integer fields' labels, defaults and bounds, then edits and saves them,
 * checking both ExtPotConfig.INSTANCE and a reload from disk. Finally it shows that one
 * out-of-bounds value makes save refuse without touching the file or INSTANCE.
 */
package com.lanbefen.extpot.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import me.shedaniel.clothconfig2.api.IntFieldEntry;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ExtPotModMenuIntegrationTest {

    private static List<IntFieldEntry> entriesOf(ConfigScreen screen) {
        // Only the first category is read; the assertions below expect all three fields to be in
        // it.
        return screen.categories.get(0).entries;
    }

    @Test
    void modMenuScreenShowsTheCapsAndSavesThemWithinBounds() throws IOException {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("extpot.json");
        Files.deleteIfExists(file);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        ConfigScreen screen = (ConfigScreen) ModMenu.openConfigScreen("extpot", null);
        List<IntFieldEntry> entries = entriesOf(screen);
        assertEquals(List.of("Total modifiers", "Redstone modifiers", "Glowstone modifiers"),
                entries.stream().map(entry -> entry.label.getString()).toList());
        assertEquals(List.of(5, 5, 5), entries.stream().map(entry -> entry.value).toList());
        assertEquals(List.of(1, 1, 1), entries.stream().map(entry -> entry.min).toList());
        // The redstone field alone has the lower maximum, 10; total and glowstone allow up to 20.
        assertEquals(List.of(20, 10, 20), entries.stream().map(entry -> entry.max).toList());

        entries.get(0).value = 7;
        entries.get(1).value = 3;
        entries.get(2).value = 4;
        assertTrue(screen.save());
        assertEquals(List.of(7, 3, 4), List.of(ExtPotConfig.INSTANCE.totalModifiers,
                ExtPotConfig.INSTANCE.redstoneCount, ExtPotConfig.INSTANCE.glowstoneCount));
        // Loading again from disk proves the saving action wrote the file, not just the in-memory
        // fields.
        ExtPotConfig loaded = ExtPotConfig.load();
        assertEquals(List.of(7, 3, 4), List.of(loaded.totalModifiers, loaded.redstoneCount, loaded.glowstoneCount));

        String saved = Files.readString(file);
        ConfigScreen again = (ConfigScreen) ModMenu.openConfigScreen("extpot", null);
        // 11 is above the redstone maximum of 10. The screen checks every entry before saving any,
        // so no save consumer and no saving action runs.
        entriesOf(again).get(1).value = 11;
        assertFalse(again.save());
        assertEquals(saved, Files.readString(file));
        assertEquals(3, ExtPotConfig.INSTANCE.redstoneCount);
    }
}
