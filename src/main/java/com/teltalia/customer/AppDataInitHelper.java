/*
 * Hook that YxApplication calls only when isNewVersion() returns true; init() has an empty body.
 */
package com.teltalia.customer;

public class AppDataInitHelper {

	private final static String TAG = "AppDataInitHelper";

	public static void init() {
	}
}
