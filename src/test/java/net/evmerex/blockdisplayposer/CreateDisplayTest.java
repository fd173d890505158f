/*
 * Checks what /createdisplay makes from the block the player looks at. A block gives a block
 * display that copies the block's full state and sits at the corner of the player's own block. A
 * player head gives an item display, and a look line that meets no block gives nothing.
 */
package net.evmerex.blockdisplayposer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_8104;
import net.minecraft.class_8113;

import org.junit.jupiter.api.Test;

class CreateDisplayTest {
    @Test
    void lookingAtABlockMakesABlockDisplayOfItsStateAtThePlayersBlock() {
        var session = new HostSession("place 3 64 0 minecraft:oak_stairs[facing=east]", "place 5 70 -400 minecraft:oak_log[axis=x]",
                "player 0.5 64 0.5 3.5 64.5 0.5", "/createdisplay",
                "player -2.3 63.9 7.8 5.5 70.5 -399.5", "/createdisplay");

        // The asserts take the displays in the order they were made: stairs first, then log.
        List<class_8113> displays = session.displays();
        assertEquals(2, displays.size());
        var stairs = (class_8113.class_8115) displays.get(0);
        // Only facing was given when placing, yet half, shape and waterlogged appear at their
        // defaults, so the whole state is copied.
        assertEquals("Block{minecraft:oak_stairs}[facing=east,half=bottom,shape=straight,waterlogged=false]", stairs.method_48884().toString());
        assertArrayEquals(new double[]{0, 64, 0}, HostSession.position(stairs));
        assertEquals(new class_8104(0, 15), stairs.method_48868());
        var log = (class_8113.class_8115) displays.get(1);
        assertEquals("Block{minecraft:oak_log}[axis=x]", log.method_48884().toString());
        // Feet at -2.3 63.9 7.8 floor to block -3 63 7, so negatives round down, not toward zero.
        assertArrayEquals(new double[]{-3, 63, 7}, HostSession.position(log));
        assertEquals(new class_8104(0, 15), log.method_48868());
    }

    @Test
    void lookingAtAHeadMakesAnItemDisplayHoldingItsItem() {
        var session = new HostSession("place 0 64 4 minecraft:player_head", "player 0.5 64 0.5 0.5 64.5 4.5", "/createdisplay");

        var head = (class_8113.class_8122) session.displays().get(0);
        assertEquals("1 minecraft:player_head", head.method_48896().toString());
        // Unlike a block display, the item display sits at the centre of the player's block 0 64
        // 0, which is plus 0.5 on each axis.
        assertArrayEquals(new double[]{0.5, 64.5, 0.5}, HostSession.position(head));
    }

    @Test
    void lookingAtTheEmptySkyMakesNothing() {
        // Looking from 0 64 0 straight up to 0 100 0 misses the stone at 3 64 0.
        var session = new HostSession("place 3 64 0 minecraft:stone", "player 0 64 0 0 100 0", "/createdisplay");

        assertTrue(session.displays().isEmpty());
    }
}
