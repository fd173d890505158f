package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for Minecraft's Entity: an id, a world, a position, a look direction and tracked data. */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final class_1299<?> type;
    private final class_1937 world;
    protected final class_2945 field_6011 = new class_2945();
    private class_243 field_22467 = new class_243(0, 0, 0);
    private class_243 look = new class_243(0, 0, 1);

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_2945 method_5841() {
        return this.field_6011;
    }

    public int method_5628() {
        return this.id;
    }

    public class_1937 method_73183() {
        return this.world;
    }

    public class_243 method_73189() {
        return this.field_22467;
    }

    public double method_23317() {
        return this.field_22467.field_1352;
    }

    public double method_23318() {
        return this.field_22467.field_1351;
    }

    public double method_23321() {
        return this.field_22467.field_1350;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(method_23317()), (int) Math.floor(method_23318()), (int) Math.floor(method_23321()));
    }

    public void method_5814(double x, double y, double z) {
        this.field_22467 = new class_243(x, y, z);
    }

    public void method_31472() {
        this.world.remove(this);
    }

    /** Eye height above the feet. */
    public float method_5751() {
        // Always 0 here, where Minecraft takes the eye height from the entity's dimensions.
        return 0;
    }

    public class_243 method_33571() {
        return this.field_22467.method_1031(0, method_5751(), 0);
    }

    public class_243 method_5836(float tickDelta) {
        // tickDelta is ignored, so there is no interpolation from the last tick's position as in
        // Minecraft.
        return method_33571();
    }

    public class_243 method_5828(float tickDelta) {
        return this.look;
    }

    /** Turns the entity's eyes to the point. */
    public void lookAt(class_243 target) {
        this.look = target.method_1020(method_33571()).method_1029();
    }
}
