package net.minecraft;

/** Stand-in for Minecraft's World; the brewing stand passes it along and the mod does not read it. */
public class class_1937 {
}
