package com.yx.util.keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type whose name and members must survive obfuscation (reached by reflection or by name).
 */
@Target(ElementType.TYPE)
public @interface NotProguard {
}
