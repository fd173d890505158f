/*
 * Carries a display entity id and an optional block state as a network payload. The state is
 * written as its text form and rebuilt on read through BlockStateUtils.parseBlockState. CODEC
 * sends writes to encode and reads to the buffer constructor, and the int must come before the
 * string because the reader takes them in that order.
 */
package net.evmerex.blockdisplayposer.network;

import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.evmerex.blockdisplayposer.util.BlockStateUtils;

public record SendDisplayBlockStatePayload(int blockDisplayEntityId, class_2680 blockState) implements class_8710 {
    public static final class_8710.class_9154<SendDisplayBlockStatePayload> ID = new class_8710.class_9154<>(Packets.SEND_BLOCKSTATE);
    public static final class_9139<class_2540, SendDisplayBlockStatePayload> CODEC = class_9139.method_56438((payload, packetByteBuf) -> payload.encode(packetByteBuf), packetByteBuf -> new SendDisplayBlockStatePayload(packetByteBuf));

    public SendDisplayBlockStatePayload(class_2540 packetByteBuf) {
        this(
                packetByteBuf.readInt(),
                BlockStateUtils.parseBlockState(packetByteBuf.method_19772())
        );
    }

    // A missing block state is sent as an empty string
    private void encode(class_2540 packetByteBuf) {
        packetByteBuf.method_53002(blockDisplayEntityId);
        if (blockState != null) {
            packetByteBuf.method_10814(blockState.toString());
        } else packetByteBuf.method_10814("");
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
