package net.evmerex.blockdisplayposer.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4590;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.evmerex.blockdisplayposer.BlockDisplayPoser;
import net.evmerex.blockdisplayposer.mixin.DisplayEntityMixin;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Registers all the server side packet listeners
 */
public class Packets {
    /**
     * Server -> client
     *
     * @see OpenDisplayScreenPayload
     */
    public static final class_2960 OPEN_SCREEN_PAYLOAD =
            class_2960.method_60655(BlockDisplayPoser.MOD_ID, "open_screen");

    /**
     * Client -> Server
     *
     * @see DisplayBlockStatePayload
     */
    public static final class_2960 SEND_BLOCKSTATE =
            class_2960.method_60655(BlockDisplayPoser.MOD_ID, "send_blockstate");

    /**
     * Client -> Server
     *
     * @see DisplayNumericDataPayload
     */
    public static final class_2960 SEND_NUM_DATA =
            class_2960.method_60655(BlockDisplayPoser.MOD_ID, "send_num_data");

    /**
     * Client -> Server
     *
     * @see DeleteDisplayPayload
     */
    public static final class_2960 DELETE =
            class_2960.method_60655(BlockDisplayPoser.MOD_ID, "delete");

    /**
     * Client -> server
     *
     * @see CloneDisplayPayload
     */
    public static final class_2960 CLONE =
            class_2960.method_60655(BlockDisplayPoser.MOD_ID, "clone");

    /**
     * Runs from the common initializer, so the payload types below exist on both client and server
     * before any command or screen can send one.
     */
    public static void register() {
        BlockDisplayPoser.LOGGER.info("Registering server side packet listeners");

        // Register all the packet types, works on both the client and server
        PayloadTypeRegistry.playS2C().register(OpenDisplayScreenPayload.ID, OpenDisplayScreenPayload.CODEC);
        // The block state and numeric payloads are registered in both directions, each with one id
        // and one codec.
        PayloadTypeRegistry.playS2C().register(DisplayBlockStatePayload.ID, DisplayBlockStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DisplayBlockStatePayload.ID, DisplayBlockStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DisplayNumericDataPayload.ID, DisplayNumericDataPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DisplayNumericDataPayload.ID, DisplayNumericDataPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DeleteDisplayPayload.ID, DeleteDisplayPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CloneDisplayPayload.ID, CloneDisplayPayload.CODEC);

        // When a packet is received on the server side, performs all the actions received inside this lambda,
        // only for a player with the permission level (2) that the commands require
        ServerPlayNetworking.registerGlobalReceiver(DisplayBlockStatePayload.ID,
                (payload, context) -> {
                    // The id is resolved in the sender's own world; anything that is not a block
                    // display, null included, fails the instanceof test and is ignored.
                    final class_1297 blockDisplayEntity = context.player().method_51469().method_8469(payload.blockDisplayEntityId());
                    // Level 2 matches the commands' requirement; payloads can be sent without
                    // running a command, so every receiver checks again.
                    if (context.player().method_64475(2) && blockDisplayEntity instanceof class_8113.class_8115 blockDisplay) {
                        class_2680 state = payload.blockState();
                        // A null parsed state leaves the current block state untouched.
                        if (state != null) {
                            // Changes the state of the block
                            blockDisplay.method_48883(state);
                        }
                    }
                });

        ServerPlayNetworking.registerGlobalReceiver(DisplayNumericDataPayload.ID,
                (payload, context) -> {
                    final class_1297 blockDisplayEntity = context.player().method_51469().method_8469(payload.blockDisplayEntityId());
                    // Accepts any display type, so item displays can be moved, rotated and scaled
                    // too.
                    if (context.player().method_64475(2) && blockDisplayEntity instanceof class_8113 blockDisplay) {
                        // updates the position of the block
                        Vector3f position = payload.position();
                        // Coordinates arrive as floats, so the same precision loss as in the
                        // payload applies here.
                        blockDisplay.method_5814(position.x, position.y, position.z);

                        // updates the transformations (scale and rotation) of the display entity
                        blockDisplay.method_48849(new class_4590(new Vector3f(),
                                payload.rotation(),
                                payload.scale(),
                                new Quaternionf()));

                        // updates the brightness and view distance of the display entity
                        blockDisplay.method_48846(payload.brightness());
                        blockDisplay.method_48861(payload.viewDistance());
                    }
                });

        ServerPlayNetworking.registerGlobalReceiver(DeleteDisplayPayload.ID,
                (payload, context) -> {
                    final class_1297 blockDisplayEntity = context.player().method_51469().method_8469(payload.blockDisplayEntityId());
                    // Works for any display type, not only block displays.
                    if (context.player().method_64475(2) && blockDisplayEntity instanceof class_8113 blockDisplay) {
                        // removes the display entity from the world
                        blockDisplay.method_31472();
                    }
                });

        ServerPlayNetworking.registerGlobalReceiver(CloneDisplayPayload.ID,
                (payload, context) -> {
                    class_3218 world = context.player().method_51469();
                    class_1297 targetDisplayEntity = world.method_8469(payload.blockDisplayEntityId());
                    // Only block displays are cloned; an item display target passes this check but
                    // is then ignored without a message.
                    if (context.player().method_64475(2) && targetDisplayEntity instanceof class_8113 targetDisplay) {
                        // The clone spawns at the sender's block position, not beside the
                        // original.
                        class_2338 playerPos = context.player().method_24515();
                        // verifies that the clone is a block display entity (not a item display entity)
                        if (targetDisplay instanceof class_8113.class_8115 targetBlockDisplay) {
                            // Gets all the required data from the clone block display entity
                            class_4590 targetTransformation =
                                    DisplayEntityMixin.invokeGetTransformation(targetBlockDisplay.method_5841());
                            class_8104 targetBrightness = targetBlockDisplay.method_48868();

                            // creates the new clone display entity and spawns it at the same point as the player
                            class_8113.class_8115 newDisplay = new class_8113.class_8115(class_1299.field_42460, world);
                            newDisplay.method_5814(playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260());
                            // Copies the block state, two transformation parts, view distance and
                            // brightness; the other two parts are reset as in the numeric handler.
                            newDisplay.method_48883(targetBlockDisplay.method_48884());
                            // sets the data based of the clone
                            newDisplay.method_48849(new class_4590(new Vector3f(),
                                    targetTransformation.method_22937(),
                                    targetTransformation.method_35866(),
                                    new Quaternionf()));
                            newDisplay.method_48861(targetDisplay.method_48869());
                            newDisplay.method_48846(targetBrightness);

                            // Spawned only after all data is set.
                            world.method_8649(newDisplay);
                        }
                    }
                });
    }
}
