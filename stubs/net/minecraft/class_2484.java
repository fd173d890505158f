package net.minecraft;

/** Stand-in for Minecraft's SkullBlock: the kind of block that heads are. */
public class class_2484 extends class_2248 {
    public class_2484(String path, class_2769<?>... properties) {
        super(path, properties);
    }
}
