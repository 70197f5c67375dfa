/*
 * Holds a compile-time DEBUG flag fixed to false, which is copied into any code that reads it.
 */
package com.teltalia.customer;

public final class BuildFlags {

	public final static boolean DEBUG = false;
}
