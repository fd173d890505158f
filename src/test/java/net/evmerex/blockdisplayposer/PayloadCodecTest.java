/*
 * Round-trips each mod payload through its codec and compares the result with the original by
 * equals, including a null block state for item displays.
 */
package net.evmerex.blockdisplayposer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;
import net.evmerex.blockdisplayposer.network.CloneDisplayPayload;
import net.evmerex.blockdisplayposer.network.DeleteDisplayPayload;
import net.evmerex.blockdisplayposer.network.DisplayBlockStatePayload;
import net.evmerex.blockdisplayposer.network.DisplayNumericDataPayload;
import net.evmerex.blockdisplayposer.network.OpenDisplayScreenPayload;
import net.evmerex.blockdisplayposer.utils.BlockStateUtils;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_8104;
import net.minecraft.class_9139;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class PayloadCodecTest {
    /**
     * Encodes into a fresh unpooled buffer and decodes from its start. A field written and read in
     * a different order or form therefore fails the equals.
     */
    private static <T> T roundTrip(class_9139<class_2540, T> codec, T payload) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    @Test
    void everyRegisteredPayloadReadsBackWithTheValuesItWasMadeWith() {
        // Only facing and half are given, so the other properties take their defaults.
        class_2680 stairs = BlockStateUtils.parseBlockState("Block{minecraft:oak_stairs}[facing=east,half=top]");
        Vector3f position = new Vector3f(1.5F, 64, -2.25F);
        // Distinct nonzero angles and unequal scale components make a swapped or dropped component
        // show.
        Quaternionf rotation = new Quaternionf().rotationXYZ(0.1F, 0.7F, -0.3F);
        Vector3f scale = new Vector3f(2, 0.5F, 0.0625F);
        class_8104 brightness = new class_8104(3, 12);

        var open = new OpenDisplayScreenPayload(7, position, rotation, scale, stairs, brightness, 2.5F);
        assertEquals(open, roundTrip(OpenDisplayScreenPayload.CODEC, open));
        // A null block state, as an item display has, must also come back.
        var openItem = new OpenDisplayScreenPayload(8, position, rotation, scale, null, brightness, 0.5F);
        assertEquals(openItem, roundTrip(OpenDisplayScreenPayload.CODEC, openItem));
        var state = new DisplayBlockStatePayload(7, stairs);
        assertEquals(state, roundTrip(DisplayBlockStatePayload.CODEC, state));
        var noState = new DisplayBlockStatePayload(7, null);
        assertEquals(noState, roundTrip(DisplayBlockStatePayload.CODEC, noState));
        var numeric = new DisplayNumericDataPayload(7, position, rotation, scale, brightness, 2.5F);
        assertEquals(numeric, roundTrip(DisplayNumericDataPayload.CODEC, numeric));
        assertEquals(new DeleteDisplayPayload(9), roundTrip(DeleteDisplayPayload.CODEC, new DeleteDisplayPayload(9)));
        assertEquals(new CloneDisplayPayload(10), roundTrip(CloneDisplayPayload.CODEC, new CloneDisplayPayload(10)));
    }
}
