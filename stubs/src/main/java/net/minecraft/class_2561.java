package net.minecraft;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for Minecraft's Text: a translatable text, shown through the en_us lang files of the loaded mods. */
public record class_2561(String key) {

    private static Map<String, String> translations;

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    /** The translated text, or the key itself where no lang file names it. */
    public String getString() {
        return translations().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            for (JsonObject mod : FabricLoader.getInstance().getMods()) {
                String path = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
                for (JsonObject lang : FabricLoader.readJsonResources(path)) {
                    lang.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return translations;
    }
}
