/*
 * Read access to two values, implemented on class_1297 by EntityMixin.
 */
package net.evmerex.blockdisplayposer.util;

import net.minecraft.class_243;
import net.minecraft.class_2945;

public interface EntityAccessor {
    class_2945 getDataTracker();
    class_243 getPosition();
}
