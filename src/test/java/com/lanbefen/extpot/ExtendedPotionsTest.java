/*
 * Checks mod start-up end to end. With the config file deleted, running every main entrypoint must
 * write the file again and register the modifier-data component under extpot:modifier_data. That
 * component's codec must turn ModifierData(2, 3) into JSON with redstone_count 2 and
 * glowstone_count 3, and decode it back to an equal value.
 */
package com.lanbefen.extpot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.lanbefen.extpot.component.ExtPotComponents;
import com.lanbefen.extpot.component.ModifierData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ExtendedPotionsTest {

    @Test
    void mainEntrypointWritesConfigAndRegistersModifierData() throws IOException {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("extpot.json");
        // Deleting first means the existence check below can only pass if start-up writes the
        // file.
        Files.deleteIfExists(file);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        assertTrue(Files.exists(file));
        // assertSame, not assertEquals: the registry must hold the very object the mod exposes as
        // MODIFIER_DATA.
        assertSame(ExtPotComponents.MODIFIER_DATA,
                class_7923.field_49658.get(class_2960.method_60655("extpot", "modifier_data")));
        JsonObject json = ExtPotComponents.MODIFIER_DATA.codec().encode(new ModifierData(2, 3)).getAsJsonObject();
        assertEquals(2, json.get("redstone_count").getAsInt());
        assertEquals(3, json.get("glowstone_count").getAsInt());
        assertEquals(new ModifierData(2, 3), ExtPotComponents.MODIFIER_DATA.codec().decode(json));
    }
}
