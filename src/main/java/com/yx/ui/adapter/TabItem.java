/*
 * Holds one tab's settings for TabFragmentAdapter: the page class to create, the title shown for
 * it and a drawable resource id.
 */
package com.yx.ui.adapter;

/**
 * One tab of a {@link TabFragmentAdapter}: the fragment class shown on the page, its title and
 * icon.
 */
public class TabItem {
	final Class<?> fragmentClass;
	final String title;
	final int drawable;

	public TabItem(Class<?> fragmentClass, String title, int drawable) {
		this.fragmentClass = fragmentClass;
		this.title = title;
		this.drawable = drawable;
	}
}
