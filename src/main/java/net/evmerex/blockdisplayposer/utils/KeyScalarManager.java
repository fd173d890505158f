/*
 * Cycles one shared static step size through 0.1, 0.0625 and 1.
 */
package net.evmerex.blockdisplayposer.utils;

import java.math.BigDecimal;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KeyScalarManager {
    private final static BigDecimal[] KEY_SCALAR_FACTORS = {ClientUtils.POINT_ONE, ClientUtils.POINT_ZERO_SIX_TWO_FIVE, BigDecimal.ONE};
    private static int index = 0;

    public static void advanceIndex() {
        // Pre-increment then modulo wraps around: from index 2, ++ gives 3 and 3 % 3 gives 0.
        KeyScalarManager.index = ++KeyScalarManager.index % KEY_SCALAR_FACTORS.length;
    }

    public static BigDecimal getCurrentScalar() {
        return KEY_SCALAR_FACTORS[KeyScalarManager.index];
    }
}
