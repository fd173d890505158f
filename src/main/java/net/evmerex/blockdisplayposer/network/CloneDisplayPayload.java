package net.evmerex.blockdisplayposer.network;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet send from the client -> server when the player pressed the 'clone' button in the editor.
 * <p>
 * Passes the entity id of the entity that needs to be cloned.
 */
public record CloneDisplayPayload(int blockDisplayEntityId)
        implements class_8710 {
    /**
     * Client-to-server only; the server ignores the id unless it names a block display and the
     * sender has level 2.
     */
    public static final class_8710.class_9154<CloneDisplayPayload> ID = new class_8710.class_9154<>(Packets.CLONE);
    public static final class_9139<class_2540, CloneDisplayPayload> CODEC =
            class_9139.method_56438((payload, buf) -> payload.encode(buf), CloneDisplayPayload::new);

    /**
     * Must mirror encode: one int, the entity id, and nothing else.
     */
    public CloneDisplayPayload(class_2540 packetByteBuf) {
        this(packetByteBuf.readInt());
    }

    private void encode(class_2540 packetByteBuf) {
        packetByteBuf.method_53002(blockDisplayEntityId);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
