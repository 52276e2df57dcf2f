package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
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
                try {
                    for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(path))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            new Gson().fromJson(reader, JsonObject.class)
                                    .entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return translations;
    }
}
