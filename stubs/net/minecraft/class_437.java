package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen: a size and the widgets it added, in order. */
public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    private final List<Object> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    /** Called by the client when it opens this screen. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        method_25426();
    }

    /** Called by the client when its window changes size: the screen is built again at the new size. */
    public void method_25410(class_310 client, int width, int height) {
        method_25423(client, width, height);
    }

    protected void method_25426() {
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T> T method_37063(T drawableElement) {
        this.children.add(drawableElement);
        return drawableElement;
    }

    public class_327 method_64506() {
        return this.field_22787.field_1772;
    }

    public List<Object> method_25396() {
        return this.children;
    }
}
