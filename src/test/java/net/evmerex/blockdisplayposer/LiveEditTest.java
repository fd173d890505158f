/*
 * Checks that edits typed into the editor reach the display while it is open, survive a window
 * resize, and arrive even when typed while the update limiter is held back. The last test runs the
 * field widgets on their own to check their input rules.
 */
package net.evmerex.blockdisplayposer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.evmerex.blockdisplayposer.screen.NumericFieldWidget;
import net.evmerex.blockdisplayposer.screen.PosFieldWidget;
import net.evmerex.blockdisplayposer.screen.ScaleFieldWidget;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_4590;
import net.minecraft.class_8104;
import net.minecraft.class_8113;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LiveEditTest {
    @Test
    void editsInTheEditorReachTheDisplay() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        // Worked: an offset of 2 in field 0 moves x from 0 to 2, and yaw becomes 45. Scale x "1"
        // plus ".5" is 1.5, block light is 7, backspace turns sky "15" into "1", and view range is
        // 1.5.
        session.run("type 0 2", "type 7 45", "type 3 .5", "type 12 7", "key 11 backspace", "type 13 .5");

        class_8113 display = session.displays().get(0);
        class_4590 transformation = HostSession.transformation(display);
        assertArrayEquals(new double[]{2, 64, 0}, HostSession.position(display));
        // Yaw is a turn about y. It is compared within 1e-6 because the degrees pass through float
        // radians.
        assertTrue(new Quaternionf().rotationY((float) Math.toRadians(45)).equals(transformation.method_22937(), 1.0E-6F));
        assertEquals(new Vector3f(1.5F, 1, 1), transformation.method_35866());
        assertEquals(new class_8104(7, 1), display.method_48868());
        assertEquals(1.5F, display.method_48869());
    }

    @Test
    void editsAndUnusedScaleDeltasOutliveAWindowResize() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        // The ↑ button grows every scale by 0.1 and Center shifts the display by half of that. The
        // resize rebuilds the screen between the two Center presses.
        session.run("type 0 2", "press ↑", "press Center", "resize 500 300", "type 12 7", "press Center");

        class_8113 display = session.displays().get(0);
        // The display moves only once, by -0.05 on each axis from 2 64 0, so the second Center
        // adds nothing. The x of 2 outlives the rebuilt screen.
        assertArrayEquals(new double[]{1.95, 63.95, -0.05}, HostSession.position(display), 1.0E-6);
        assertEquals(new Vector3f(1.1F, 1.1F, 1.1F), HostSession.transformation(display).method_35866());
        assertEquals(new class_8104(7, 15), display.method_48868());
    }

    @Test
    void anEditSubmittedWhileTheLimiterSendsStillReachesTheDisplay() throws InterruptedException {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        class_342 xScale = session.fields().get(3);
        // Holding LOCK keeps the limiter's thread from sending, so the "." edit is still waiting
        // when "5" arrives 30 ms later.
        synchronized (Host.LOCK) {
            xScale.method_25400(new class_11905('.'));
            Thread.sleep(30);
            xScale.method_25400(new class_11905('5'));
        }
        // Direct widget calls skip HostSession's wait after each line, so the test sleeps past the
        // 50 ms limiter itself. The full 1.5 must land, not the half-typed "1.".
        Thread.sleep(150);

        assertEquals(1.5F, HostSession.transformation(session.displays().get(0)).method_35866().x);
    }

    @Test
    void fieldsFollowTheirInputRules() {
        var field = new NumericFieldWidget(new class_327(), 0, 0, 60, 20, class_2561.method_43473(), true);
        field.method_1852("2.5");
        // With the last constructor argument true, "-" flips the sign of 2.5 rather than being
        // typed.
        field.method_25400(new class_11905('-'));
        assertEquals(-2.5F, field.getValue());
        field.method_25400(new class_11905('-'));
        // A second "-" flips it back, and "x" is refused.
        field.method_25400(new class_11905('x'));
        assertEquals("2.5", field.method_1882());
        for (int i = 0; i < 3; i++) {
            field.method_25404(new class_11908(GLFW.GLFW_KEY_BACKSPACE));
        }
        // Three backspaces take "2.5" to empty, which the field shows as 0.
        assertEquals("0", field.method_1882());
        field.method_1852("1,25");
        // The comma counts as a decimal point, and up adds 0.1: 1.25 becomes 1.35.
        field.method_25404(new class_11908(GLFW.GLFW_KEY_UP));
        assertEquals("1.35", field.method_1882());
        field.method_25404(new class_11908(GLFW.GLFW_KEY_DOWN));
        assertEquals(1.25F, field.getValue());

        var brightness = new NumericFieldWidget(new class_327(), 0, 0, 60, 20, class_2561.method_43473(), false);
        brightness.method_1852("3");
        brightness.method_25404(new class_11908(GLFW.GLFW_KEY_UP));
        // The field made with false steps by 1, so 3 goes to 4.
        assertEquals("4", brightness.method_1882());

        var position = new PosFieldWidget(new class_327(), 0, 0, 60, 20, class_2561.method_43473(), "10.5");
        position.method_1852("0");
        position.method_25400(new class_11905('2'));
        // The typed offset adds to the 10.5 the field was made with: 10.5 + 2 = 12.5.
        assertEquals(12.5F, position.getValue());

        var scale = new ScaleFieldWidget(new class_327(), 0, 0, 60, 20, class_2561.method_43473());
        scale.method_1852("1");
        scale.method_25400(new class_11905('9'));
        // Scale is held between 0.0625 and 16, so "19" shows as 16 and 0.01 reads as 0.0625.
        assertEquals("16", scale.method_1882());
        scale.method_1852("0.01");
        assertEquals(0.0625F, scale.getValue());
    }
}
