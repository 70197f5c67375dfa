/*
 * Shows the home tab from entries kept in HomePageStore. loadHomePages splits the stored entries
 * by type into banner, grid and extra-entry lists, and the init methods bind each list to its
 * view, so the lists must be loaded before the views are built. A HomeDataEvent refills the lists
 * in place and rebinds the views. The event-bus registration made in onCreateContentView is undone
 * in onDestroyView. onPause and onResume stop and restart banner auto-scroll.
 */
package com.teltalia.customer.ui.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.HomeDataEvent;
import com.teltalia.customer.db.HomePage;
import com.yx.image.loader.ImageLoader;
import com.yx.ui.base.widgets.BaseViewPagerFragment;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.util.AppLog;
import com.yx.widget.banner.BannerView;
import com.yx.widget.banner.BannerViewConfigBuilder;
import com.yx.widget.banner.adapter.HomePageBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab showing a banner, a grid of function entries and one extra entry ("funext"). Its
 * content is read from HomePageStore when the view is created and when the server's entries arrive.
 */
public class FragmentHome extends BaseViewPagerFragment implements
		View.OnClickListener {
	private final static String TAG = "FragmentHome";

	private GridView funsGrid;
	private View rootView;

	private ImageView funextImage;
	private BannerView bannerView;
	private FunsGridAdapter funsAdapter;
	private View funextContainer;
	
	private TextView titleView;

	private List<HomePage> allPages = new ArrayList<HomePage>();
	private List<HomePage> bannerPages = new ArrayList<HomePage>();
	/**
	 * Package-private so the grid and extra-entry click listeners can look up the tapped entry.
	 * FunsGridAdapter holds this same list object, so the list is refilled in place rather than
	 * replaced, and notifyDataSetChanged then shows the new rows.
	 */
	List<HomePage> funsPages = new ArrayList<HomePage>();
	List<HomePage> funextPages = new ArrayList<HomePage>();

	private static FragmentHome instance = null;

	public static synchronized FragmentHome getInstance() {
		if (instance == null) {
			instance = new FragmentHome();
		}

		return instance;
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle args) {
		rootView = inflater.inflate(R.layout.m_fragment_home, null);

		loadHomePages();
		initView(rootView);
		EventBus.getInstance().register(this);

		return rootView;
	}

	@Override
	public String getPageName() {
		return "FragmentHome";
	}

	@Override
	public void onPageSelected(int index) {

	}

	/**
	 * Rebuilds all four lists from the store on each call. The three type tags differ, so each
	 * entry lands in at most one typed list, and an entry with any other type stays only in
	 * allPages. For example, the built-in defaults give 1 banner, 6 grid entries and 1 extra
	 * entry.
	 */
	public void loadHomePages() {
		allPages.clear();
		bannerPages.clear();
		funsPages.clear();
		funextPages.clear();
		allPages.addAll(HomePageStore.getAll());

		for (int i = 0; i < allPages.size(); i++) {
			if (allPages.get(i).getHomepage_type()
					.equals(HomePageProvider.BANNER_TYPE)) {
				bannerPages.add(allPages.get(i));
			}

			if (allPages.get(i).getHomepage_type()
					.equals(HomePageProvider.FUNS_TYPE)) {
				funsPages.add(allPages.get(i));
			}

			if (allPages.get(i).getHomepage_type()
					.equals(HomePageProvider.FUNEXT_TYPE)) {
				funextPages.add(allPages.get(i));
			}
		}
	}

	/**
	 * Requires loadHomePages to have run, since the banner, grid and extra-entry setup all read
	 * the typed lists.
	 */
	private void initView(View rootView) {
		AppLog.debug("FragmentHome devuser01--initView() ");
		setupTitleBar();
		setTitleBarVisible(true);
		initBannerView(rootView);
		initFunsView(rootView);
		initFunextView(rootView);
	}

	private void initBannerView(View rootView) {
		AppLog.debug("FragmentHome devuser01--initBannerView() ");
		
		bannerView = (BannerView) rootView.findViewById(R.id.bannerId);
		
		// A fresh adapter over bannerPages is set on every call, which is how updateView makes the
		// banner pick up refilled entries.
		bannerView.setBannerAdapter(new HomePageBannerAdapter(bannerPages));

		bannerView.setBannerViewConfig(new BannerViewConfigBuilder().setInterval(5000L)
				.setAutoScroll(true).setLoop(true)
				.setIndicatorMargin(10).build());
	}

	private void initFunsView(View rootView) {
		AppLog.debug("FragmentHomedevuser01--initFunsView() ");

		funsGrid = (GridView) this.rootView.findViewById(R.id.funsGrid);
		// Color value 0 is fully transparent, so no highlight is drawn behind a pressed cell.
		funsGrid.setSelector(new ColorDrawable(0));
		funsGrid.setOnItemClickListener(new FunsItemClickListener(this));

		funsAdapter = new FunsGridAdapter(getActivity());
		funsAdapter.setItems(funsPages);
		funsGrid.setAdapter(funsAdapter);
	}

	private void setupTitleBar() {
		TitleBarBuilder titleBarHelper = new TitleBarBuilder();

		// The city name is read from preferences each time the bar is built, which is why onResume
		// calls this method again.
		String cityName = AppPreferences.getSelectedCityName();
		AppLog.debug("FragmentHome devuser01--setTitleAndClickListener()");
		
		titleBarHelper.setTitle("途安汽服").setLeftIcon(TitleBarIcon.LEFT_ICON_LOCATE.getValue())
				.setLeftText(cityName)
				.setLeftClickListener(new CityClickListener(this)).setRightIcon(TitleBarIcon.RIGHT_ICON_QRCODE.getValue())
				.setRightClickListener(new QrcodeClickListener(this));

		super.setTitleBar(titleBarHelper.build());
		
	}

	private void initFunextView(View rootView) {
		AppLog.debug("FragmentHome devuser01--initFunextView() ");

		funextContainer = rootView.findViewById(R.id.funextContainer);
		funextContainer.setOnClickListener(new FunextClickListener(this));

		funextImage = (ImageView) rootView.findViewById(R.id.funextImage);
		// Only the first extra entry is shown. A bundled drawable is used when the entry carries a
		// resource id; otherwise its image URL is loaded, which is the path server entries take,
		// because convertHomeData sets their id to null.
		if (null != funextPages.get(0).getResID())
			funextImage.setImageResource(funextPages.get(0).getResID());
		else
			ImageLoader.getInstance().displayImage(
					funextPages.get(0).getImg(), funextImage);
	}

	private void updateView() {
		AppLog.debug("FragmentHome devuser01--updateView()");
		// The grid only needs a notify because its adapter shares funsPages; the banner gets a new
		// adapter instead.
		funsAdapter.notifyDataSetChanged();
		initBannerView(rootView);
		// Auto-scroll restarts here only while resumed; otherwise onResume starts it later.
		if (isResumed())
			bannerView.startAutoScroll();
		initFunextView(rootView);
	}

	/**
	 * The server's entries were stored: show them.
	 */
	public void onEventMainThread(HomeDataEvent event) {
		loadHomePages();
		updateView();
	}

	@Override
	public void onDestroyView() {
		EventBus.getInstance().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		if (null != bannerView)
			bannerView.stopAutoScroll();

		super.onPause();
	}

	@Override
	public void onResume() {
		// Rebuilt on every resume so that a city picked in the city list appears in the title.
		setupTitleBar();
		AppLog.debug("wwdebug","onResume!!");
		
		if (null != bannerView)
			bannerView.startAutoScroll();

		super.onResume();
	
	}

}
