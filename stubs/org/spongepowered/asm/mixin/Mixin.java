package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for Mixin's @Mixin: names the target class; kept in the class file for host.MixinAgent. */
@Target(ElementType.TYPE)
public @interface Mixin {
    Class<?>[] value();
}
