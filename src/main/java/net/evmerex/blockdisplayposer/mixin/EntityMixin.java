/*
 * Mixes EntityAccessor into class_1297 so that callers who cast an instance to that interface can
 * read two of its non-public fields.
 */
package net.evmerex.blockdisplayposer.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.evmerex.blockdisplayposer.util.EntityAccessor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1297.class)
public class EntityMixin implements EntityAccessor {
    @Shadow @Final protected class_2945 field_6011;
    @Shadow private class_243 field_22467;

    @Override
    public class_2945 getDataTracker() {
        return this.field_6011;
    }

    @Override
    public class_243 getPosition() {
        return this.field_22467;
    }
}
