package net.evmerex.blockdisplayposer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.evmerex.blockdisplayposer.network.ClientPackets;

/**
 * The starting point of the client side of the mod, just needs to registers the client packet listener.
 */
@Environment(EnvType.CLIENT)
public class BlockDisplayPoserClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Only the client listens for the screen payload; the payload types themselves are
        // registered by the common initializer.
        ClientPackets.register();
    }
}
