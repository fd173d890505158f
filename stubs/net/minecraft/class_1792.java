package net.minecraft;

/** Stand-in for Minecraft's Item: prints as its id. */
public class class_1792 {
    private final class_2960 id;

    public class_1792(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}
