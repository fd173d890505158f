package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: only handed on, nothing is drawn. */
public class class_327 {
}
