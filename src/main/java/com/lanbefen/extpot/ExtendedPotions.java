/*
 * Mod entry point that logs a start message, loads the config (filling ExtPotConfig.INSTANCE,
 * which the brewing mixins read), and then initializes ExtPotComponents.
 */
package com.lanbefen.extpot;

import com.lanbefen.extpot.component.ExtPotComponents;
import com.lanbefen.extpot.config.ExtPotConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtendedPotions implements ModInitializer {

    public static final String MOD_ID = "extpot";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Extended Potions initializing");
        ExtPotConfig.load();
        ExtPotComponents.initialize();
    }
}
