/*
 * Checks the editor's buttons against the live display: Done keeps a typed block state, Cancel
 * restores the values the editor opened with, Delete removes the display, and Clone copies a block
 * display but not an item display. It also checks that a player without operator rights changes
 * nothing by command, screen or raw payload. Last, it checks the fallback rules of
 * BlockStateUtils.parseBlockState.
 */
package net.evmerex.blockdisplayposer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.evmerex.blockdisplayposer.network.CloneDisplayPayload;
import net.evmerex.blockdisplayposer.network.DeleteDisplayPayload;
import net.evmerex.blockdisplayposer.utils.BlockStateUtils;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8104;
import net.minecraft.class_8113;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EditorButtonsTest {
    @Test
    void doneGivesTheDisplayTheTypedBlockState() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        session.run("type 10 [facing=west]", "press Done");

        var display = (class_8113.class_8115) session.displays().get(0);
        // Only facing changed; half, shape and waterlogged keep their opening values, and Done
        // closes the screen.
        assertEquals("Block{minecraft:oak_stairs}[facing=west,half=bottom,shape=straight,waterlogged=false]", display.method_48884().toString());
        assertNull(session.host.client.field_1755);
    }

    @Test
    void cancelBringsBackTheValuesTheEditorOpenedWith() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        // Key 3 up adds 0.1 to the x scale, field 7 is yaw and field 12 is block light. The 1.1
        // read next shows that edits reach the display before any button is pressed.
        session.run("key 3 up", "type 7 30", "type 12 9");
        class_8113 display = session.displays().get(0);
        assertEquals(1.1F, HostSession.transformation(display).method_35866().x, 1.0E-6F);

        // Cancel puts back scale 1 1 1, no rotation, and brightness block 0, sky 15, the values
        // from when the editor opened.
        session.run("press Cancel");
        assertEquals(new Vector3f(1, 1, 1), HostSession.transformation(display).method_35866());
        assertEquals(new Quaternionf(), HostSession.transformation(display).method_22937());
        assertEquals(new class_8104(0, 15), display.method_48868());
        assertNull(session.host.client.field_1755);
    }

    @Test
    void deleteRemovesTheDisplay() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        session.run("press Delete");

        assertTrue(session.displays().isEmpty());
        assertNull(session.host.client.field_1755);
    }

    @Test
    void cloneCopiesABlockDisplayToThePlayersBlockButNotAnItemDisplay() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        // Y scale 1 becomes 1.1, pitch 20 and block light 5, and the view field "1" with ".5"
        // typed reads 1.5. The clone takes all of these and lands at 0 64 -3, the block of the
        // player standing at 0.5 64 -3.
        session.run("key 4 up", "type 6 20", "type 12 5", "type 13 .5", "press Clone");

        List<class_8113> displays = session.displays();
        assertEquals(2, displays.size());
        var original = (class_8113.class_8115) displays.get(0);
        var clone = (class_8113.class_8115) displays.get(1);
        assertArrayEquals(new double[]{0, 64, -3}, HostSession.position(clone));
        assertEquals(original.method_48884(), clone.method_48884());
        // The pitch reached the original live, so its rotation and the clone's match.
        assertEquals(HostSession.transformation(original).method_22937(), HostSession.transformation(clone).method_22937());
        assertEquals(new Vector3f(1, 1.1F, 1), HostSession.transformation(clone).method_35866());
        assertEquals(new class_8104(5, 15), clone.method_48868());
        assertEquals(1.5F, clone.method_48869());
        assertNull(session.host.client.field_1755);

        // A head gives an item display, and Clone on it leaves the count at 1.
        var heads = new HostSession("place 0 64 4 minecraft:player_head", "player 0.5 64 0.5 0.5 64.5 4.5", "/createdisplay",
                "player 0 64 -4 0 65 0", "/editdisplay", "press Clone");
        assertEquals(1, heads.displays().size());
    }

    @Test
    void aPlayerWithoutOperatorRightsCanNeitherUseTheCommandsNorChangeADisplay() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        var display = (class_8113.class_8115) session.displays().get(0);
        // Rights drop only after the editor is open. If the server accepted the edits, the typed x
        // of 2 and facing west would show on the display.
        session.host.player.permissionLevel = 0;
        session.run("/createdisplay", "/editdisplay", "type 0 2", "type 10 [facing=west]", "press Done");
        // These are sent straight from the client, not through the screen, so only the server's
        // own check stands between them and the display.
        ClientPlayNetworking.send(new CloneDisplayPayload(display.method_5628()));
        ClientPlayNetworking.send(new DeleteDisplayPayload(display.method_5628()));

        assertEquals(List.of(display), session.displays());
        assertArrayEquals(new double[]{0, 64, 0}, HostSession.position(display));
        assertEquals("Block{minecraft:oak_stairs}[facing=east,half=bottom,shape=straight,waterlogged=false]", display.method_48884().toString());
        assertTrue(session.printed().contains("cannot do \"/createdisplay\"") && session.printed().contains("cannot do \"/editdisplay\""));
    }

    @Test
    void parseBlockStateRules() {
        assertEquals("Block{minecraft:oak_stairs}[facing=south,half=top,shape=straight,waterlogged=false]",
                BlockStateUtils.parseBlockState("Block{minecraft:oak_stairs}[facing=south,half=top,shape=straight,waterlogged=false]").toString());
        // The unknown property colour is skipped, and the space before axis is allowed.
        assertEquals("Block{minecraft:oak_log}[axis=x]", BlockStateUtils.parseBlockState("Block{minecraft:oak_log}[colour=red, axis=x]").toString());
        // A value the property lacks leaves axis at y, the log's default.
        assertEquals("Block{minecraft:oak_log}[axis=y]", BlockStateUtils.parseBlockState("Block{minecraft:oak_log}[axis=w]").toString());
        // A pair without "=" drops the whole text to stone, block and all.
        assertEquals("Block{minecraft:stone}", BlockStateUtils.parseBlockState("Block{minecraft:oak_log}[axis]").toString());
        // Blank text gives null rather than a state.
        assertNull(BlockStateUtils.parseBlockState("  "));
    }
}
