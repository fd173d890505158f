package net.minecraft;

/** Stand-in for Minecraft's Blocks. */
public class class_2246 {
    public static final class_2248 field_10124 = class_7923.field_41175.method_63535(class_2960.method_60654("air"));
    public static final class_2248 field_10340 = class_7923.field_41175.method_63535(class_2960.method_60654("stone"));
}
