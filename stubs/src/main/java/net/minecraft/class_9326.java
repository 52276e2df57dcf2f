package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's ComponentChanges: the components set on a stack, by type. */
public record class_9326(Map<class_9331<?>, Object> changes) {
}
