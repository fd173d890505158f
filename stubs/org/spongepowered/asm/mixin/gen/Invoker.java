package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for Mixin's @Invoker: the target method's name; host.MixinAgent gives the method its body. */
@Target(ElementType.METHOD)
public @interface Invoker {
    String value();
}
