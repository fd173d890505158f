/*
 * Opens the pose editor on the client when the server sends an open-screen payload, handing each
 * decoded field straight to the screen.
 */
package net.evmerex.blockdisplayposer.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.evmerex.blockdisplayposer.BlockDisplayPoser;
import net.evmerex.blockdisplayposer.screen.BlockDisplayPoserScreen;

/**
 * Registers all the client side packet listeners
 */
@Environment(EnvType.CLIENT)
public class ClientPackets {

    public static void register() {
        BlockDisplayPoser.LOGGER.info("Registering client side packet listeners");

        // Every payload field goes to the screen constructor, so the editor starts from the
        // entity's current id, transform, block state, brightness and view distance, and replaces
        // whatever screen was open.
        ClientPlayNetworking.registerGlobalReceiver(OpenDisplayScreenPayload.ID,
                (payload, context) -> context.client().method_1507(new BlockDisplayPoserScreen(payload.blockDisplayEntityId(),
                        payload.position(), payload.rotation(), payload.scale(), payload.blockState(),
                        payload.brightness(), payload.viewDistance())));
    }
}
