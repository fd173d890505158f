package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, one registry a direction. */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

    private final Map<class_2960, class_9139<? super class_2540, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    /**
     * Returns nothing, where Fabric API returns the type and codec pair it registered.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        if (this.codecs.putIfAbsent(id.id(), codec) != null) {
            throw new IllegalArgumentException("Payload type " + id.id() + " is already registered");
        }
    }

    /** The payload written with its type's codec and read back, as it crosses the network. */
    @SuppressWarnings("unchecked")
    public class_8710 transfer(class_8710 payload) {
        var codec = (class_9139<class_2540, class_8710>) this.codecs.get(payload.method_56479().id());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
        }
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
