/*
 * Reads every fabric.mod.json on the system class path once, when the class loads, and builds
 * entrypoints by reflection through their no-argument constructors. Each getEntrypoints or
 * getEntrypointContainers call creates new instances, whereas Fabric Loader creates each
 * entrypoint once and hands back that same object.
 */
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

/**
 * Stand-in for Fabric Loader's FabricLoader: the mods are the fabric.mod.json files on the class
 * path, and the game directory is the working directory.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<JsonObject> mods = readJsonResources("fabric.mod.json");

    private FabricLoader() {
    }

    /** Every JSON object on the class path under this resource path. */
    public static List<JsonObject> readJsonResources(String path) {
        List<JsonObject> objects = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    objects.add(new Gson().fromJson(reader, JsonObject.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return objects;
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** Each mod's fabric.mod.json. */
    public List<JsonObject> getMods() {
        return mods;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypointContainers(key, type).stream().map(EntrypointContainer::entrypoint).toList();
    }

    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> containers = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement className : entrypoints.getAsJsonArray(key)) {
                try {
                    Object entrypoint = Class.forName(className.getAsString()).getConstructor().newInstance();
                    containers.add(new EntrypointContainer<>(mod.get("id").getAsString(), type.cast(entrypoint)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return containers;
    }
}
