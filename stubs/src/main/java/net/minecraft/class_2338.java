package net.minecraft;

/** Stand-in for Minecraft's BlockPos; the brewing stand passes it along and the mod does not read it. */
public class class_2338 {
}
