/*
 * Each page is a new full-size ImageView that instantiateItem adds to the container and
 * destroyItem removes. That view is also returned as the page key, which is why isViewFromObject
 * compares by identity.
 */
package com.yx.widget.banner.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltalia.customer.db.HomePage;
import com.teltalia.customer.uri.UriManager;
import com.yx.image.loader.ImageLoader;

import java.util.List;

/**
 * Banner pages from home page entries: the entry's drawable if it has one, else its image URL.
 * A tap opens the entry's link.
 */
public class HomePageBannerAdapter extends PagerAdapter {
	private final List<HomePage> pages;

	public HomePageBannerAdapter(List<HomePage> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final HomePage page = pages.get(position);
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setContentDescription(page.getTitle());
		// A bundled resource id wins; the URL is passed to ImageLoader only when there is no id.
		if (page.getResID() != null) {
			image.setImageResource(page.getResID());
		} else {
			ImageLoader.getInstance().displayImage(page.getImg(), image);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view's context is cast to an Activity, so the pager must sit inside an
				// Activity's views.
				UriManager.getInstance().open((Activity) v.getContext(), page.getLink());
			}
		});
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
