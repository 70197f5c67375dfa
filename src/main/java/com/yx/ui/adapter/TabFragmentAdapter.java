/*
 * Supplies a ViewPager with one page per TabItem. The page count and titles come straight from the
 * item list, and each page is a fragment made by reflection from the item's class. The fragment
 * manager behind FragmentPagerAdapter asks getItem for a new fragment only when it holds none for
 * that position.
 */
package com.yx.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter with one page per {@link TabItem}; each page is a new fragment of the item's class.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * The list is stored as given, not copied, so the count and titles follow any later change to
	 * it.
	 */
	private final List<TabItem> items;

	public TabFragmentAdapter(FragmentManager fragmentManager, List<TabItem> items) {
		super(fragmentManager);
		this.items = items;
	}

	@Override
	public Fragment getItem(int position) {
		try {
			// The class needs a no-argument constructor this code can reach. A missing or private
			// constructor, or one that throws, is rethrown unchecked with the class in the
			// message.
			return (Fragment) items.get(position).fragmentClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create page " + items.get(position).fragmentClass, e);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).title;
	}
}
