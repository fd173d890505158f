package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft's AffineTransformation: translation, left rotation, scale, right rotation. */
public final class class_4590 {
    private final Vector3f translation;
    private final Quaternionf leftRotation;
    private final Vector3f scale;
    private final Quaternionf rightRotation;

    public class_4590(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
        this.translation = translation != null ? new Vector3f(translation) : new Vector3f();
        this.leftRotation = leftRotation != null ? new Quaternionf(leftRotation) : new Quaternionf();
        this.scale = scale != null ? new Vector3f(scale) : new Vector3f(1, 1, 1);
        this.rightRotation = rightRotation != null ? new Quaternionf(rightRotation) : new Quaternionf();
    }

    public Vector3f method_35865() {
        return new Vector3f(this.translation);
    }

    public Quaternionf method_22937() {
        return new Quaternionf(this.leftRotation);
    }

    public Vector3f method_35866() {
        return new Vector3f(this.scale);
    }

    public Quaternionf method_35867() {
        return new Quaternionf(this.rightRotation);
    }
}
