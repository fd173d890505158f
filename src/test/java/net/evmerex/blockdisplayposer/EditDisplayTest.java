/*
 * Checks /editdisplay. It opens the editor filled from the display the player looks at, and takes
 * the nearer display when the look line meets two. When it meets none, it prints a chat message
 * and opens no screen. The last test calls Utils.rayCastDisplayEntities directly on a display with
 * negative scale.
 */
package net.evmerex.blockdisplayposer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.evmerex.blockdisplayposer.screen.BlockDisplayPoserScreen;
import net.evmerex.blockdisplayposer.utils.Utils;
import net.minecraft.class_342;
import net.minecraft.class_4590;
import net.minecraft.class_8113;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EditDisplayTest {
    @Test
    void editDisplayOpensTheEditorWithTheDisplaysValues() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        session.run("show");

        assertInstanceOf(BlockDisplayPoserScreen.class, session.host.client.field_1755);
        // The position fields read 0 although the display is at y 64, so they hold offsets from
        // where it stood. Then come scale 1 1 1, pitch, yaw and roll 0, block type, attributes,
        // sky 15, block light 0 and view range 1.
        assertEquals(List.of("0", "0", "0", "1", "1", "1", "0", "0", "0", "Block{minecraft:oak_stairs}",
                        "[facing=east,half=bottom,shape=straight,waterlogged=false]", "15", "0", "1"),
                session.fields().stream().map(class_342::method_1882).toList());
        assertTrue(session.printed().contains("screen: Display Editor | X | Y | Z | Position | Scale | Rotation | Pitch | Yaw | Roll"
                + " | Block Type | Block Attributes | Brightness | Sky | Block | View Distance"));
        assertTrue(session.printed().contains("[Center] [Unclip] [Done] [Cancel] [Delete]"));
    }

    @Test
    void theNearerOfTwoDisplaysOnTheLookLineIsChosen() {
        // Displays are made at 0 64 5 (glass) and 0 64 0 (stone). The last look runs along +z from
        // z -3 and reaches the stone one first; field 9 is the block type.
        var session = new HostSession("place 3 64 5 minecraft:glass", "player 0 64 5 3.5 64.5 5.5", "/createdisplay",
                "place 3 64 0 minecraft:stone", "player 0 64 0 3.5 64.5 0.5", "/createdisplay",
                "player 0.5 62.88 -3 0.5 64.5 8", "/editdisplay");

        assertEquals("Block{minecraft:stone}", session.fields().get(9).method_1882());
    }

    @Test
    void lookingAtNoDisplayGivesTheMessageAndNoScreen() {
        // From 0.5 64 -3 the look rises toward 0.5 80 -10, away from the only display at 0 64 0.
        var session = new HostSession("place 3 64 0 minecraft:stone", "player 0 64 0 3.5 64.5 0.5", "/createdisplay",
                "player 0.5 64 -3 0.5 80 -10", "/editdisplay");

        assertTrue(session.printed().contains("chat: You must be looking at a display entity"));
        assertNull(session.host.client.field_1755);
    }

    @Test
    void rayCastMeetsADisplayWhoseNegativeScaleStretchesItsBoxTheOtherWay() {
        var session = new HostSession("place 3 64 0 minecraft:stone", "player 0 64 0 3.5 64.5 0.5", "/createdisplay");
        class_8113 display = session.displays().get(0);
        // Scale -1 1 -1 with the other parts left null makes the box reach from 0 64 0 toward -x
        // and -z, covering x -1 to 0 and z -1 to 0.
        display.method_48849(new class_4590(null, null, new Vector3f(-1, 1, -1), null));

        // A line along x -0.5 passes through that flipped box. The line along x 0.5 would meet an
        // unscaled box but misses this one.
        session.run("player -0.5 64 -4 -0.5 64.5 -0.5");
        assertSame(display, Utils.rayCastDisplayEntities(session.host.player));
        session.run("player 0.5 64 -4 0.5 64.5 0.5");
        assertNull(Utils.rayCastDisplayEntities(session.host.player));
    }
}
