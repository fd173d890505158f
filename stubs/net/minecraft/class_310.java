package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient: the open screen, on a 427 x 240 window; nothing is drawn. */
public class class_310 {
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    /** Opens the screen, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }
}
