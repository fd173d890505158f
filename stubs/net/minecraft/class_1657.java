package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: eyes 1.62 above the feet. */
public abstract class class_1657 extends class_1297 {
    protected class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }
}
