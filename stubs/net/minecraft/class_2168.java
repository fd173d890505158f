package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's ServerCommandSource: who runs a command (with that player's level), in which world, and where replies go. */
public class class_2168 {
    private final class_3222 player;
    private final class_3218 world;
    private final Consumer<class_2561> output;

    public class_2168(class_3222 player, class_3218 world, Consumer<class_2561> output) {
        this.player = player;
        this.world = world;
        this.output = output;
    }

    public class_3222 method_44023() {
        return this.player;
    }

    public class_3218 method_9225() {
        return this.world;
    }

    /**
     * Player's level here; Minecraft's source holds its own.
     */
    public boolean method_9259(int level) {
        return this.player.method_64475(level);
    }

    public void method_45068(class_2561 message) {
        this.output.accept(message);
    }
}
