/*
 * Packs a display entity id with its position, rotation, scale, block and sky brightness and view
 * distance into one network payload. encode writes the fields in declaration order and the buffer
 * constructor reads them back in that same order, so the two lists must change together. CODEC
 * routes writes to encode and reads to that constructor.
 */
package net.evmerex.blockdisplayposer.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public record SendDisplayNumericDataPayload(int blockDisplayEntityId, Vector3f position, Quaternionf rotation, Vector3f scale, int blockBrightness, int skyBrightness, float viewDistance) implements class_8710 {
    public static final class_8710.class_9154<SendDisplayNumericDataPayload> ID = new class_8710.class_9154<>(Packets.SEND_NUM_DATA);
    public static final class_9139<class_2540, SendDisplayNumericDataPayload> CODEC = class_9139.method_56438((payload, packetByteBuf) -> payload.encode(packetByteBuf), SendDisplayNumericDataPayload::new);

    public SendDisplayNumericDataPayload(class_2540 packetByteBuf) {
        this(
                packetByteBuf.readInt(),
                packetByteBuf.method_49069(),
                packetByteBuf.method_49070(),
                packetByteBuf.method_49069(),
                packetByteBuf.readInt(),
                packetByteBuf.readInt(),
                packetByteBuf.readFloat()
        );
    }

    private void encode(class_2540 packetByteBuf) {
        packetByteBuf.method_53002(blockDisplayEntityId);
        packetByteBuf.method_49068(position);
        packetByteBuf.method_49067(rotation);
        packetByteBuf.method_49068(scale);
        packetByteBuf.method_53002(blockBrightness);
        packetByteBuf.method_53002(skyBrightness);
        packetByteBuf.method_52941(viewDistance);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
