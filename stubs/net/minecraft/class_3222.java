package net.minecraft;

/** Stand-in for Minecraft's ServerPlayerEntity: the player in its server world. */
public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(class_1299.field_6097, world);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }
}
