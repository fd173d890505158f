package net.minecraft;

/** Stand-in for Minecraft's EntityType: prints as its name. */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_8113.class_8115> field_42460 = new class_1299<>("block_display");
    public static final class_1299<class_8113.class_8122> field_42456 = new class_1299<>("item_display");
    public static final class_1299<class_3222> field_6097 = new class_1299<>("player");

    private final String name;

    private class_1299(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
