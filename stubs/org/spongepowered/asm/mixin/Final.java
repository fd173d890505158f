package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for Mixin's @Final. */
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Final {
}
