package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft's PacketByteBuf over a Netty buffer. A string is its UTF-8 length, then its bytes. */
public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readInt() {
        return this.parent.readInt();
    }

    public float readFloat() {
        return this.parent.readFloat();
    }

    public class_2540 method_53002(int value) {
        this.parent.writeInt(value);
        return this;
    }

    public class_2540 method_52941(float value) {
        this.parent.writeFloat(value);
        return this;
    }

    public void method_49068(Vector3f vector) {
        method_52941(vector.x).method_52941(vector.y).method_52941(vector.z);
    }

    public Vector3f method_49069() {
        return new Vector3f(readFloat(), readFloat(), readFloat());
    }

    public void method_49067(Quaternionf quaternion) {
        method_52941(quaternion.x).method_52941(quaternion.y).method_52941(quaternion.z).method_52941(quaternion.w);
    }

    public Quaternionf method_49070() {
        return new Quaternionf(readFloat(), readFloat(), readFloat(), readFloat());
    }

    /**
     * The length goes as a four-byte int and no length limit is checked, unlike Minecraft's
     * PacketByteBuf, which writes a VarInt and rejects strings over its maximum length.
     */
    public class_2540 method_10814(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        this.parent.writeInt(bytes.length);
        this.parent.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        byte[] bytes = new byte[this.parent.readInt()];
        this.parent.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
