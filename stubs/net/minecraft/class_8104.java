package net.minecraft;

/** Stand-in for Minecraft's Brightness: block light, then sky light. */
public record class_8104(int comp_1240, int comp_1241) {
}
