package net.fabricmc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for Fabric Loader's Environment annotation; the stand-in host loads both sides. */
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface Environment {
    EnvType value();
}
