package net.evmerex.blockdisplayposer;

import net.fabricmc.api.ModInitializer;
import net.evmerex.blockdisplayposer.command.ModCommands;
import net.evmerex.blockdisplayposer.network.Packets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class of the mod, its simply registers the commands and packets.
 * <p>
 * See the source code of other classes for more info.
 */
public class BlockDisplayPoser implements ModInitializer {
    /**
     * Namespace of every packet id and the logger name; changing it renames all packet channels.
     */
    public static final String MOD_ID = "blockdisplayposer";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        Packets.register();
        ModCommands.register();
    }
}
