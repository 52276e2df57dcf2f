package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry: holds each entry under the identifier it was registered with. */
public class class_2378<T> {

    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    /** Registers the entry and returns it. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        return entry;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    /** The identifier of an entry, or null for one that is not registered. */
    public class_2960 getId(Object entry) {
        for (Map.Entry<class_2960, T> registered : entries.entrySet()) {
            if (registered.getValue() == entry) return registered.getKey();
        }
        return null;
    }
}
