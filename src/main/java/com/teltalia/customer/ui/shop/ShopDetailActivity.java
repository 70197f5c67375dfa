/*
 * Shop detail screen: a list backed by CarWashAdapter under a title bar with a back action, and an
 * auto-scrolling banner built from four bundled images. onCreate sets the layout before either
 * init method runs, because both look up views in it. onClick opens ShopCommentActivity when the
 * view id is shop_list_comment; the intent it builds carries no extras, and other ids are ignored.
 */
package com.teltalia.customer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.teltalia.customer.R;
import com.teltalia.customer.db.HomePage;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.widget.banner.BannerViewConfigBuilder;
import com.yx.widget.banner.BannerView;
import com.yx.widget.banner.adapter.HomePageBannerAdapter;

import java.util.ArrayList;

public class ShopDetailActivity extends CustomTitleActivity {

	private ListView listView;
	private View.OnClickListener titleActionListener = new CloseClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detail);
		initListView();
		initBanner();
	}

	private void initListView() {
		setTitleBarVisible(true);
		// The title bar is made visible before it is configured.
		initTitleBar();
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new CarWashAdapter(this));
	}

	private void initBanner() {
		BannerView bannerView = (BannerView) findViewById(R.id.banner_view);
		final ArrayList<Integer> imageViewIds = new ArrayList<Integer>();
		imageViewIds.add(R.drawable.shop_banner_1);
		imageViewIds.add(R.drawable.shop_banner_2);
		imageViewIds.add(R.drawable.shop_banner_3);
		imageViewIds.add(R.drawable.shop_banner_4);
		final ArrayList<HomePage> pages = new ArrayList<HomePage>();
		for (Integer id : imageViewIds) {
			// Each banner page is a HomePage with only its drawable id set; the other five
			// arguments are null.
			pages.add(new HomePage(null, null, null, null, null, id));
		}
		bannerView.setBannerAdapter(new HomePageBannerAdapter(pages));

		// Auto-scrolls every 2000 ms with looping on and indicator size 20; the config is applied
		// before startAutoScroll is called.
		bannerView.setBannerViewConfig(new BannerViewConfigBuilder()
				.setInterval(2000L).setAutoScroll(true).setLoop(true).setIndicatorSize(20).build());
		bannerView.startAutoScroll();
	}

	private void initTitleBar() {
		setTitleBar(new TitleBarBuilder()
				.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setTitle(getResources().getString(R.string.shop_detail_title))
				.setLeftClickListener(titleActionListener)
				.build());
	}

	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.shop_list_comment:
			Intent intent = new Intent(getActivity(), ShopCommentActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}

	}
}
