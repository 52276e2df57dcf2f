package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Potion: a vanilla potion type and its effects. */
public record class_1842(List<class_1293> effects) {
}
