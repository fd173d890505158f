/*
 * Makes the display entity's transformation reader callable as a static method, for /editdisplay
 * and for cloning.
 */
package net.evmerex.blockdisplayposer.mixin;

import net.minecraft.class_2945;
import net.minecraft.class_4590;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_8113.class)
public interface DisplayEntityMixin {

    @Invoker("method_48845")
    static class_4590 invokeGetTransformation(class_2945 data) {
        // Mixin supplies the real call at load time, so this throw runs only if the invoker was
        // not applied.
        throw new RuntimeException();
    }
}
