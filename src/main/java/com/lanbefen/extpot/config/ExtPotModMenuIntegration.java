/*
 * Builds the Mod Menu config screen with Cloth Config: one general category with three integer
 * fields bound to ExtPotConfig.INSTANCE. Each field's save consumer writes straight into that
 * object, and the builder's saving runnable then calls save() to write the JSON file. The bounds
 * and default match those enforced in ExtPotConfig.load(), so values saved here pass validation on
 * the next load.
 */
package com.lanbefen.extpot.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ExtPotModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Read each time the screen opens. Edits therefore land on the same object the brewing
            // checks read, with no reload.
            ExtPotConfig config = ExtPotConfig.INSTANCE;
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("config.extpot.title"))
                    .setSavingRunnable(config::save);

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("config.extpot.category.general"));

            // The min and max must stay in step with the ranges in load(). Otherwise a saved value
            // outside them would be reset to the default on the next load.
            general.addEntry(entryBuilder.startIntField(
                            class_2561.method_43471("config.extpot.total_modifiers"), config.totalModifiers)
                    .setDefaultValue(ExtPotConfig.DEFAULT_VALUE)
                    .setMin(1)
                    .setMax(20)
                    .setTooltip(class_2561.method_43471("config.extpot.total_modifiers.tooltip"))
                    .setSaveConsumer(value -> config.totalModifiers = value)
                    .build());

            // Redstone is capped at 10, half the limit of the other two fields, matching load().
            general.addEntry(entryBuilder.startIntField(
                            class_2561.method_43471("config.extpot.redstone_count"), config.redstoneCount)
                    .setDefaultValue(ExtPotConfig.DEFAULT_VALUE)
                    .setMin(1)
                    .setMax(10)
                    .setTooltip(class_2561.method_43471("config.extpot.redstone_count.tooltip"))
                    .setSaveConsumer(value -> config.redstoneCount = value)
                    .build());

            // Glowstone shares the 1–20 range used for the total.
            general.addEntry(entryBuilder.startIntField(
                            class_2561.method_43471("config.extpot.glowstone_count"), config.glowstoneCount)
                    .setDefaultValue(ExtPotConfig.DEFAULT_VALUE)
                    .setMin(1)
                    .setMax(20)
                    .setTooltip(class_2561.method_43471("config.extpot.glowstone_count.tooltip"))
                    .setSaveConsumer(value -> config.glowstoneCount = value)
                    .build());

            return builder.build();
        };
    }
}
