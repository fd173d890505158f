package net.minecraft;

/** Stand-in for Minecraft's CommandRegistryAccess; the stand-in server hands none. */
public class class_7157 {
}
