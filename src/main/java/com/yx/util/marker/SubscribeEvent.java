package com.yx.util.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method that is called by name from outside (an event bus onEvent/onEventMainThread
 * subscriber or a JavaScript interface method), so it must keep its name.
 */
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
}
