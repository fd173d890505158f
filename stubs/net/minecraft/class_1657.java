package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: eyes 1.62 above the feet, and an operator level. */
public abstract class class_1657 extends class_1297 {
    /** The host's own: the player's operator level, 0 (none) to 4 (owner). */
    public int permissionLevel;

    protected class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    public boolean method_64475(int level) {
        return this.permissionLevel >= level;
    }
}
