// Stand-in for the AMap 2D map SDK's InfoWindowAdapter (obfuscated name kept as called).
package com.amap.api.maps2d;

import android.view.View;

import com.amap.api.maps2d.model.f;

/** a: the whole info window of a marker; b: only its contents, asked for when a gives null. */
public interface c_2 {
	View a(f marker);

	View b(f marker);
}
