/*
 * Carries a display entity's id, position, rotation, scale, brightness and view distance as one
 * payload, in either direction between client and server. The buffer-reading constructor and
 * encode must keep the same field order, because the codec built from them pairs each write with
 * the read at the same place; a mismatch shifts every later field onto the wrong bytes.
 */
package net.evmerex.blockdisplayposer.network;

import net.minecraft.class_2540;
import net.minecraft.class_8104;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.evmerex.blockdisplayposer.utils.Utils;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Packet send both from the client and server.
 * <p>
 * Carries all the data of a display entity apart from the block state.
 *
 * @see DisplayBlockStatePayload
 */
public record DisplayNumericDataPayload(int blockDisplayEntityId, Vector3f position,
                                        Quaternionf rotation, Vector3f scale,
                                        class_8104 brightness,
                                        float viewDistance)
        implements class_8710 {
    public static final class_8710.class_9154<DisplayNumericDataPayload> ID = new class_8710.class_9154<>(Packets.SEND_NUM_DATA);
    public static final class_9139<class_2540, DisplayNumericDataPayload> CODEC =
            class_9139.method_56438((payload, buf) -> payload.encode(buf), DisplayNumericDataPayload::new);

    /**
     * Reads id, position, rotation, scale, brightness and view distance in that order; the same
     * vector read is used twice, once for position and once for scale.
     */
    public DisplayNumericDataPayload(class_2540 packetByteBuf) {
        this(packetByteBuf.readInt(),
                packetByteBuf.method_49069(),
                packetByteBuf.method_49070(),
                packetByteBuf.method_49069(),
                Utils.readBrightness(packetByteBuf),
                packetByteBuf.readFloat());
    }

    private void encode(class_2540 packetByteBuf) {
        packetByteBuf.method_53002(blockDisplayEntityId);
        packetByteBuf.method_49068(position);
        packetByteBuf.method_49067(rotation);
        packetByteBuf.method_49068(scale);
        Utils.writeBrightness(packetByteBuf, brightness);
        // View distance is written last to match the final readFloat in the decoding constructor.
        packetByteBuf.method_52941(viewDistance);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
