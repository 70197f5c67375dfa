/*
 * Looks up a fixed resource number in the test application's resources and fails if its entry name
 * is no longer yx_vserion_name.
 */
package com.teltalia.customer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

	/** The code reads some resources by their number; public.xml keeps those numbers. */
	@Test
	public void pinnedNumbersNameTheirResources() {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("yx_vserion_name", res.getResourceEntryName(2131427351));
	}
}
