package net.evmerex.blockdisplayposer.command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2484;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4590;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.evmerex.blockdisplayposer.BlockDisplayPoser;
import net.evmerex.blockdisplayposer.mixin.DisplayEntityMixin;
import net.evmerex.blockdisplayposer.network.OpenDisplayScreenPayload;
import net.evmerex.blockdisplayposer.utils.Utils;

import org.joml.Vector3f;

/**
 * Registers /editdisplay and /createdisplay and implements both commands.
 */
public class ModCommands {

    public static void register() {
        BlockDisplayPoser.LOGGER.info("Registering commands");
        // The packet receivers in Packets repeat this level-2 check, because payloads can arrive
        // without either command being run.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("editdisplay")
                        // Only operators (permission level 2) may use it
                        .requires(source -> source.method_9259(2))
                        /*
                         * Called when a player runs /editdisplay
                         */
                        .executes(ModCommands::editCommand)
                )
        );
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("createdisplay")
                        // Only operators (permission level 2) may use it
                        .requires(source -> source.method_9259(2))
                        /*
                         * Called when a player runs /createdisplay
                         */
                        .executes(ModCommands::createCommand)
                )
        );
    }

    /**
     * Called when a player runs /editdisplay
     * <p>
     * raycasts for a display entity (see 'Utils#rayCastDisplayEntities')
     * and then gets all the data from the raycasted entity.
     * <p>
     * sends an 'OpenDisplayScreenPayload' back to the clients with all the data from the entity if a display
     * entity is found, otherwise sends an error message
     *
     * @param context The command context
     * @return An int, which is 1 if this command should be marked as successful, and 0 otherwise.
     */
    private static int editCommand(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        // When the source has no player, nothing is sent.
        if (player != null) {
            // Getting the entity that the player is looking at
            class_8113 display = Utils.rayCastDisplayEntities(player);

            if (display == null) {
                // failing if there is no entity
                source.method_45068(class_2561.method_43470("You must be looking at a display entity"));
                return 0;
            }

            // getting all the data from the entity
            class_243 pos = display.method_73189();
            class_8104 brightness = Utils.safeGetBrightnessUnpacked(display);
            // Read through the mixin invoker. Only two parts of this transformation are sent, and
            // edits write them back with the other two reset.
            class_4590 transformations = DisplayEntityMixin.invokeGetTransformation(display.method_5841());

            // sends it
            ServerPlayNetworking.send(player, new OpenDisplayScreenPayload(display.method_5628(),
                    new Vector3f((float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350),
                    transformations.method_22937(),
                    transformations.method_35866(), display instanceof class_8113.class_8115 blockDisplay ?
                    blockDisplay.method_48884() : null, brightness, display.method_48869())
            );
        }
        return 1;
    }

    /**
     * Called when a player runs /createdisplay
     * <p>
     * raycasts for the block a player is looking at (within a range of 500 blocks) and creates a display entity
     * at the block the player is standing at of the block the player is looking at.
     * <p>
     * Makes an 'ItemDisplay' one if the targeted block is a head (skull) block, otherwise make a block display one
     * <p>
     * does nothing if the targeted block does not exist i.e. there are no blocks within range of the player
     *
     * @param context The command context
     * @return An int, which is 1 if this command should be marked as successful, and 0 otherwise.
     */
    private static int createCommand(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        class_1937 world = source.method_9225();

        if (player != null) {
            // raycasts for the block the player is looking at
            class_243 start = player.method_5836(1.0F);
            class_243 direction = player.method_5828(1.0F);
            // end = start + direction × 500; e.g. start (0, 64, 0) and direction (1, 0, 0) give
            // end (500, 64, 0).
            class_243 end = start.method_1019(direction.method_1021(500.0));
            class_3965 hitResult = world.method_17742(new class_3959(start, end,
                    class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));

            // If that block exists
            if (hitResult.method_17783() == class_239.class_240.field_1332) {
                class_2680 blockState = world.method_8320(hitResult.method_17777());
                // The new display goes at the player's own block, not at the looked-at block; the
                // hit only supplies what to show.
                class_2338 playerPos = player.method_24515();

                // Heads become item displays built from an item stack; every other block becomes a
                // block display carrying the exact block state, properties included.
                if (blockState.method_26204() instanceof class_2484 skullBlock) {
                    // Creates a new 'ItemDisplayEntity' if the targeted block is a head (skull) block

                    class_1799 skullStack = new class_1799(skullBlock.method_8389());
                    class_8113.class_8122 itemDisplayEntity =
                            new class_8113.class_8122(class_1299.field_42456, world);
                    // The +0.5 centres the item display in the player's block; e.g. player at (10,
                    // 64, -3) gives (10.5, 64.5, -2.5).
                    itemDisplayEntity.method_5814(playerPos.method_10263() + 0.5F, playerPos.method_10264() + 0.5F, playerPos.method_10260() + 0.5F);
                    itemDisplayEntity.method_48897(skullStack);
                    world.method_8649(itemDisplayEntity);
                } else {
                    // Creates a new 'BlockDisplayEntity' with the same blocks type as the one the player is looking at
                    class_8113.class_8115 blockDisplayEntity =
                            new class_8113.class_8115(class_1299.field_42460, world);
                    // Block displays are placed at the whole block coordinates, so player at (10,
                    // 64, -3) gives exactly (10, 64, -3).
                    blockDisplayEntity.method_5814(playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260());
                    blockDisplayEntity.method_48883(blockState);
                    // Every new block display gets brightness (0, 15); the skull branch sets none.
                    blockDisplayEntity.method_48846(new class_8104(0, 15));
                    world.method_8649(blockDisplayEntity);
                }
            }
        }
        return 1;
    }
}
