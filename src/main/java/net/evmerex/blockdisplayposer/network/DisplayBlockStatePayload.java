package net.evmerex.blockdisplayposer.network;

import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.evmerex.blockdisplayposer.utils.BlockStateUtils;

/**
 * Packet send both from the client and server.
 * <p>
 * Carries the block state of a block display entity; an empty string is written when the block state is null.
 */
public record DisplayBlockStatePayload(int blockDisplayEntityId,
                                       /*nullable*/ class_2680 blockState)
        implements class_8710 {
    public static final class_8710.class_9154<DisplayBlockStatePayload> ID = new class_8710.class_9154<>(Packets.SEND_BLOCKSTATE);
    public static final class_9139<class_2540, DisplayBlockStatePayload> CODEC =
            class_9139.method_56438((payload, buf) -> payload.encode(buf), DisplayBlockStatePayload::new);

    /**
     * Reads the id and then the state text, mirroring encode; the state travels as its string form
     * and is parsed back here.
     */
    public DisplayBlockStatePayload(class_2540 packetByteBuf) {
        this(packetByteBuf.readInt(),
                BlockStateUtils.parseBlockState(packetByteBuf.method_19772()));
    }

    private void encode(class_2540 packetByteBuf) {
        packetByteBuf.method_53002(blockDisplayEntityId);
        // A string is always written so the layout never changes; the server handler skips any
        // state that parses to null.
        if (blockState != null) {
            packetByteBuf.method_10814(blockState.toString());
        } else {
            packetByteBuf.method_10814("");
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
