/*
 * Checks the scale tools on a live display: the ↑ and ↓ buttons, Center, Unclip and the Key
 * button's key scale. It also checks ScaleFieldWidget's cumulative delta and its bounds.
 */
package net.evmerex.blockdisplayposer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import net.evmerex.blockdisplayposer.screen.ScaleFieldWidget;
import net.evmerex.blockdisplayposer.utils.KeyScalarManager;
import net.minecraft.class_11905;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_8113;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ScaleButtonsTest {
    private static ScaleFieldWidget scaleField(String opening) {
        var field = new ScaleFieldWidget(new class_327(), 0, 0, 60, 20, class_2561.method_43473());
        field.method_1852(opening);
        return field;
    }

    @Test
    void scaleCenterUnclipAndKeyScaleButtonsReachTheDisplay() {
        var session = new HostSession(HostSession.STAIRS_EDITOR);
        class_8113 display = session.displays().get(0);

        // ↑ adds 0.1 to each scale, and Center then moves the display by half of that, -0.05 per
        // axis from 0 64 0.
        session.run("press ↑", "press Center");
        assertEquals(new Vector3f(1.1F, 1.1F, 1.1F), HostSession.transformation(display).method_35866());
        assertArrayEquals(new double[]{-0.05, 63.95, -0.05}, HostSession.position(display), 1.0E-6);

        session.run("press Unclip");
        // From 1.1, Unclip adds 0.035 to x and y and 0.01 to z, and moves the display by -0.03,
        // -0.005 and -0.005.
        assertEquals(new Vector3f(1.135F, 1.135F, 1.11F), HostSession.transformation(display).method_35866());
        assertArrayEquals(new double[]{-0.08, 63.945, -0.055}, HostSession.position(display), 1.0E-6);

        // Two Key presses set the key scale to 1, so ↓ takes x from 1.135 to 0.135.
        session.run("press Key", "press Key", "press ↓", "show");
        assertTrue(session.printed().contains("[Key Scale: 1]"));
        assertEquals(0.135F, HostSession.transformation(display).method_35866().x, 1.0E-6F);
        session.run("press Key", "show");
        // A third press brings the key scale back to 0.1, printed after the 1.
        assertTrue(session.printed().lastIndexOf("[Key Scale: 0.1]") > session.printed().lastIndexOf("[Key Scale: 1]"));
    }

    @Test
    void cumulativeDeltaAndBoundsRules() {
        var field = scaleField("1");
        field.addValue(new BigDecimal("0.1"));
        field.subtractValue(new BigDecimal("0.0625"));
        field.addValueWithoutStoringDelta(new BigDecimal("0.025"));
        // The delta counts 0.1 - 0.0625 = 0.0375. The 0.025 added without storing is left out, and
        // reading the delta resets it to zero.
        assertEquals(0, new BigDecimal("0.0375").compareTo(field.getAndResetCumulativeDelta()));
        assertEquals(0, BigDecimal.ZERO.compareTo(field.getAndResetCumulativeDelta()));

        var flipped = scaleField("1");
        flipped.method_25400(new class_11905('-'));
        assertEquals("0.0625", flipped.method_1882());
        // "-" makes -1, which is held to 0.0625, so the delta is the real change: 0.0625 - 1 =
        // -0.9375.
        assertEquals(0, new BigDecimal("-0.9375").compareTo(flipped.getAndResetCumulativeDelta()));

        var smallest = scaleField("0.0625");
        assertEquals("0.0625", smallest.method_1882());
        smallest.subtractValue(new BigDecimal("0.1"));
        // At the 0.0625 floor a subtraction changes nothing and stores no delta.
        assertEquals(0, BigDecimal.ZERO.compareTo(smallest.getAndResetCumulativeDelta()));
        var largest = scaleField("15.95");
        largest.addValue(new BigDecimal("0.1"));
        assertEquals("16", largest.method_1882());
        // 15.95 + 0.1 stops at 16, so only 0.05 is stored.
        assertEquals(0, new BigDecimal("0.05").compareTo(largest.getAndResetCumulativeDelta()));

        // Moves the shared static key scale two steps on, to 1, as two Key presses do. The third
        // step in finally brings it back round for other tests.
        KeyScalarManager.advanceIndex();
        KeyScalarManager.advanceIndex();
        try {
            var half = scaleField("0.5");
            assertEquals("0.5", half.method_1882());
            half.addValueWithoutStoringDelta(new BigDecimal("-0.4"));
            // At key scale 1 the field still shows 0.5, and a -0.4 step gives 0.1, not a multiple
            // of 1.
            assertEquals("0.1", half.method_1882());
        } finally {
            KeyScalarManager.advanceIndex();
        }
    }
}
