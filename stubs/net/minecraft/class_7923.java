package net.minecraft;

/** Stand-in for Minecraft's Registries: the block registry, with the few blocks the stand-in world knows. */
public class class_7923 {
    private static final class_2769<String> FACING = new class_2769<>("facing", "north", "south", "west", "east");

    /**
     * Only six blocks exist here; other ids give air, as unknown ids do in Minecraft.
     */
    public static final class_7922<class_2248> field_41175 = new class_7922<>(block -> block.id,
            new class_2248("air"),
            new class_2248("stone"),
            new class_2248("glass"),
            new class_2248("oak_log", new class_2769<>("axis", "y", "x", "z")),
            new class_2248("oak_stairs", FACING, new class_2769<>("half", "bottom", "top"),
                    new class_2769<>("shape", "straight", "inner_left", "inner_right", "outer_left", "outer_right"),
                    new class_2769<>("waterlogged", "false", "true")),
            new class_2484("player_head"));
}
