/*
 * Keeps three brewing limits as pretty-printed JSON in the loader's config directory. It answers
 * whether a potion's recorded modifier counts leave room for one more redstone or glowstone.
 * load() reads or creates the file, resets out-of-range values to the default, publishes the
 * result in the static INSTANCE, and rewrites the file whenever a value was replaced. save()
 * writes the current fields back.
 */
package com.lanbefen.extpot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lanbefen.extpot.ExtendedPotions;
import com.lanbefen.extpot.component.ModifierData;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ExtPotConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Package-private so the config screen can use it as each field's reset value.
     */
    static final int DEFAULT_VALUE = 5;

    /**
     * Assigned only by load(). Until then it is null.
     */
    public static ExtPotConfig INSTANCE;

    public int totalModifiers = DEFAULT_VALUE;
    public int redstoneCount = DEFAULT_VALUE;
    public int glowstoneCount = DEFAULT_VALUE;

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("extpot.json");
    }

    public static ExtPotConfig load() {
        Path path = configPath();
        ExtPotConfig config;
        boolean needsSave = false;

        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson gives null for an empty file, which takes the defaults-and-save branch.
                // Keys missing from the JSON keep the field initializer values.
                ExtPotConfig parsed = GSON.fromJson(reader, ExtPotConfig.class);
                if (parsed != null) {
                    config = parsed;
                } else {
                    config = new ExtPotConfig();
                    needsSave = true;
                }
            } catch (IOException | JsonSyntaxException e) {
                ExtendedPotions.LOGGER.warn("Failed to parse {}, resetting to defaults", path, e);
                config = new ExtPotConfig();
                needsSave = true;
            }
        } else {
            config = new ExtPotConfig();
            needsSave = true;
        }

        // Each limit is checked against its own range: total 1–20, redstone 1–10, glowstone 1–20.
        // For example, a redstoneCount of 0 or 11 becomes 5 and the file is rewritten.
        if (config.totalModifiers < 1 || config.totalModifiers > 20) {
            config.totalModifiers = DEFAULT_VALUE;
            needsSave = true;
        }
        if (config.redstoneCount < 1 || config.redstoneCount > 10) {
            config.redstoneCount = DEFAULT_VALUE;
            needsSave = true;
        }
        if (config.glowstoneCount < 1 || config.glowstoneCount > 20) {
            config.glowstoneCount = DEFAULT_VALUE;
            needsSave = true;
        }

        // INSTANCE is set before saving, so a failed write, which save() only logs, still leaves
        // the validated values in use.
        INSTANCE = config;
        if (needsSave) {
            config.save();
        }
        return config;
    }

    public void save() {
        Path path = configPath();
        try {
            // Creates the config directory if absent. IO failures are logged rather than thrown,
            // so the in-memory values stay as they are.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            ExtendedPotions.LOGGER.error("Failed to save {}", path, e);
        }
    }

    public boolean canAddRedstone(ModifierData data) {
        // The comparisons are strict. With totalModifiers 5, a potion already at total 5 is
        // refused even if its redstone count is still under its own limit.
        return data.totalModifiers() < totalModifiers && data.redstoneCount() < redstoneCount;
    }

    public boolean canAddGlowstone(ModifierData data) {
        return data.totalModifiers() < totalModifiers && data.glowstoneCount() < glowstoneCount;
    }
}
