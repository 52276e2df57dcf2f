package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_437;

/** Stand-in for ModMenu as host: its config button opens a mod's screen from the mod's `modmenu` entrypoint. */
public final class ModMenu {

    /** The mod's config screen over the parent, or null for a mod without one. */
    public static class_437 openConfigScreen(String modId, class_437 parent) {
        for (EntrypointContainer<ModMenuApi> container
                : FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)) {
            if (container.modId().equals(modId)) {
                return container.entrypoint().getModConfigScreenFactory().create(parent);
            }
        }
        return null;
    }
}
