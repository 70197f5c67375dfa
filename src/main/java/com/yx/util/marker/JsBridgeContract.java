package com.yx.util.marker;

/**
 * Marker for types exposed to the JavaScript bridge: their public members must keep their names.
 */
public interface JsBridgeContract {
}
