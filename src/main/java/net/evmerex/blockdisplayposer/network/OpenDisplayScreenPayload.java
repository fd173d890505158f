/*
 * Carries everything the client editor needs to show a display entity: its id, position, rotation,
 * scale, optional block state, brightness and view distance. /editdisplay builds it on the server,
 * and the client receiver turns it into an editor screen. Encoding and the buffer-reading
 * constructor must list the fields in the same order, or every later field is read from the wrong
 * bytes.
 */
package net.evmerex.blockdisplayposer.network;

import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_8104;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.evmerex.blockdisplayposer.utils.BlockStateUtils;
import net.evmerex.blockdisplayposer.utils.Utils;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Packet send from the server -> client when the player runs /editdisplay and looks at a display entity.
 * <p>
 * Sends all the need data of that entity in raw form, to the client.
 */
public record OpenDisplayScreenPayload(int blockDisplayEntityId, Vector3f position,
                                       Quaternionf rotation, Vector3f scale,
                                       @Nullable class_2680 blockState,
                                       class_8104 brightness,
                                       float viewDistance)
        implements class_8710 {
    public static final class_8710.class_9154<OpenDisplayScreenPayload> ID = new class_8710.class_9154<>(Packets.OPEN_SCREEN_PAYLOAD);
    public static final class_9139<class_2540, OpenDisplayScreenPayload> CODEC =
            class_9139.method_56438((payload, buf) -> payload.encode(buf), OpenDisplayScreenPayload::new);

    /**
     * The block state comes in as a string and is parsed back with BlockStateUtils, matching
     * encode, which writes it as text.
     */
    public OpenDisplayScreenPayload(class_2540 packetByteBuf) {
        this(packetByteBuf.readInt(),
                packetByteBuf.method_49069(),
                packetByteBuf.method_49070(),
                packetByteBuf.method_49069(),
                BlockStateUtils.parseBlockState(packetByteBuf.method_19772()),
                Utils.readBrightness(packetByteBuf),
                packetByteBuf.readFloat());
    }

    private void encode(class_2540 packetByteBuf) {
        packetByteBuf.method_53002(blockDisplayEntityId);
        packetByteBuf.method_49068(position);
        packetByteBuf.method_49067(rotation);
        packetByteBuf.method_49068(scale);
        // A null block state, as sent for a display that is not a block display, is written as an
        // empty string so the field is always present and brightness and view distance stay
        // aligned.
        if (blockState != null) {
            packetByteBuf.method_10814(this.blockState.toString());
        } else {
            packetByteBuf.method_10814("");
        }
        Utils.writeBrightness(packetByteBuf, brightness);
        packetByteBuf.method_52941(viewDistance);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
