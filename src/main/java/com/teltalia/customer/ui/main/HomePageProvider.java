/*
 * Fills HomePageStore with home entries, each tagged with one of three type strings that
 * FragmentHome uses to split them. requestUserActive sends the user-active request. Its callback
 * then calls ensureHomeData, which seeds built-in defaults when the store is empty or forceRefresh
 * is set. After that it calls requestHomeData, which asks the server unless forceRefresh is set.
 * HomeDataCallback turns the reply into entries through saveHomeData and convertHomeData.
 */
package com.teltalia.customer.ui.main;

import com.teltalia.customer.R;
import com.teltalia.customer.db.HomePage;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.HomeDataRsp;
import com.yx.ikantu.net.bean.data.UserActiveDataRsp;

import java.util.ArrayList;
import java.util.List;

public class HomePageProvider {
	public static final String BANNER_TYPE = "banner";
	public static final String FUNS_TYPE = "funs";
	public static final String FUNEXT_TYPE = "funext";

	/**
	 * When true, ensureHomeData always resets to the defaults and requestHomeData skips the
	 * server, so only built-in entries are shown.
	 */
	public boolean forceRefresh = false;
	private static HomePageProvider instance = null;

	private HomePageProvider() {
	}

	/**
	 * Lazily creates the shared provider; synchronized so concurrent first calls get the same
	 * instance.
	 */
	public static synchronized HomePageProvider getInstance() {
		if (instance == null) {
			instance = new HomePageProvider();
		}

		return instance;
	}

	/**
	 * Appends to whatever is already stored; callers clear the store first when the new entries
	 * should replace the old ones.
	 */
	void saveHomeData(HomeDataRsp homeRsp) {

		HomePageStore.insertAll(convertHomeData(homeRsp));
	}

	private List<HomePage> defaultBannerPages() {
		List<HomePage> bannerPages = new ArrayList<HomePage>();

		HomePage bannerPage = new HomePage();

		bannerPage.setHomepage_type(BANNER_TYPE);
		bannerPage
				.setImg("http://autoservice.example/svc1.0/image/img/promotion/0/"
						+ "56e52987-7f93-4ae8-9a6e-b9e32e9e981a8"
						+ "13fabf2-4bd8-4084-9fe7-a22ae36d96c8.jpg?uid=null");
		bannerPage.setTitle("default");
		bannerPage
				.setLink("che://wap?title=途安汽服上线了&url=http%3A%2F%2Fautoservice.example%2Fsvc1.0%2Fenduser%2Fpromotion%2Fget%3Fpromotionid%3D100000%26uid%3De093ef07-3651-4e90-bf55-aba3007b5b45");
		bannerPages.add(bannerPage);

		return bannerPages;
	}

	/**
	 * Six grid entries, each with a bundled drawable id and a null image, so FunsGridAdapter shows
	 * the drawable. Their links are opened through UriManager when tapped.
	 */
	private List<HomePage> defaultFunsPages() {
		List<HomePage> funsPages = new ArrayList<HomePage>();

		HomePage funsPage = new HomePage();
		funsPage.setHomepage_type(FUNS_TYPE);
		funsPage.setResID(R.drawable.img_home_car_cleaning_64);
		funsPage.setTitle("洗车美容");
		funsPage.setLink("che://search?title=洗车美容&category=1&searchtype=10");
		funsPage.setImg(null);
		funsPages.add(funsPage);

		HomePage funsPage2 = new HomePage();
		funsPage2.setHomepage_type(FUNS_TYPE);
		funsPage2.setResID(R.drawable.img_home_car_maintenance_64);
		funsPage2.setTitle("汽车保养");
		funsPage2.setLink("che://search?title=汽车保养&category=2&searchtype=10");
		funsPage2.setImg(null);
		funsPages.add(funsPage2);

		HomePage funsPage3 = new HomePage();
		funsPage3.setHomepage_type(FUNS_TYPE);
		funsPage3.setResID(R.drawable.img_home_car_repair_64);
		funsPage3.setTitle("汽车维修");
		funsPage3.setLink("che://search?title=汽车维修&category=3&searchtype=10");
		funsPage3.setImg(null);
		funsPages.add(funsPage3);

		HomePage funsPage4 = new HomePage();
		funsPage4.setHomepage_type(FUNS_TYPE);
		funsPage4.setResID(R.drawable.img_home_car_traffic_violation_64);
		funsPage4.setTitle("违章处理");
		funsPage4.setLink("che://weizhang?login=true&title=查询违章");
		funsPage4.setImg(null);
		funsPages.add(funsPage4);

		HomePage funsPage5 = new HomePage();
		funsPage5.setHomepage_type(FUNS_TYPE);
		funsPage5.setResID(R.drawable.img_home_car_beard_64);
		funsPage5.setTitle("专业救援");
		funsPage5.setLink("che://rescue?title=呼叫救援&phone=10086");
		funsPage5.setImg(null);
		funsPages.add(funsPage5);

		HomePage funsPage6 = new HomePage();
		funsPage6.setHomepage_type(FUNS_TYPE);
		funsPage6.setResID(R.drawable.img_home_car_year_checkup_64);
		funsPage6.setTitle("年检检测");
		funsPage6.setLink("che://chejian?title=预约车检");
		funsPage6.setImg(null);
		funsPages.add(funsPage6);

		return funsPages;
	}

	/**
	 * A single extra entry that has an image URL and no resource id set, so FragmentHome loads it
	 * through ImageLoader.
	 */
	private List<HomePage> defaultFunextPages() {
		List<HomePage> funextPages = new ArrayList<HomePage>();
		HomePage funextPage = new HomePage();
		funextPage.setHomepage_type(FUNEXT_TYPE);
		funextPage.setImg("http://autoservice.example/svc1.0/image/img/apphome/0/"
				+ "fd9228c6-d29a-4076-9915-e83a30c2a253" + "8463aff7-0522-40d3-90aa-62f2dbd91220.jpg?uid=null");
		funextPage.setTitle("保险");
		funextPage.setLink("che://insure?title=保险业务");
		funextPages.add(funextPage);

		return funextPages;
	}

	/**
	 * Copies each banner, fun and funext item into a new entry, in that group order, with a null
	 * resource id so views load images by URL. A null group is skipped. For example, 2 banners,
	 * null funs and 1 funext give 3 entries; all-null groups give an empty list.
	 */
	public List<HomePage> convertHomeData(HomeDataRsp rsp) {
		List<HomePage> homes = new ArrayList<HomePage>();
		if (rsp.getBanners() != null) {
			for (int i = 0; i < rsp.getBanners().size(); i++) {
				HomePage banner = new HomePage();
				banner.setHomepage_type(HomePageProvider.BANNER_TYPE);
				banner.setImg(rsp.getBanners().get(i).getImg());
				banner.setLink(rsp.getBanners().get(i).getLink());
				banner.setTitle(rsp.getBanners().get(i).getTitle());
				banner.setResID(null);
				homes.add(banner);
			}
		}

		if (rsp.getFuns() != null) {
			for (int i = 0; i < rsp.getFuns().size(); i++) {
				HomePage funs = new HomePage();
				funs.setHomepage_type(HomePageProvider.FUNS_TYPE);
				funs.setImg(rsp.getFuns().get(i).getImg());
				funs.setLink(rsp.getFuns().get(i).getLink());
				funs.setTitle(rsp.getFuns().get(i).getTitle());
				funs.setResID(null);
				homes.add(funs);
			}
		}

		if (rsp.getFunext() != null) {
			for (int i = 0; i < rsp.getFunext().size(); i++) {
				HomePage funext = new HomePage();
				funext.setHomepage_type(HomePageProvider.FUNEXT_TYPE);
				funext.setImg(rsp.getFunext().get(i).getImg());
				funext.setLink(rsp.getFunext().get(i).getLink());
				funext.setTitle(rsp.getFunext().get(i).getTitle());
				funext.setResID(null);
				homes.add(funext);
			}

			return homes;
		} else {
			return homes;
		}

	}

	public void requestUserActive() {
		ApiClient.getInstance().postUserActive(
				new UserActiveCallback(this, UserActiveDataRsp.class));
	}

	/**
	 * A null or empty store counts as having no entries and triggers the reset.
	 */
	public void ensureHomeData() {
		List<HomePage> all = HomePageStore.getAll();

		if (forceRefresh || (all == null || all.size() == 0)) {
			resetHomeData();
		}
	}

	/**
	 * Clears the store, then writes the defaults in one transaction in banner, grid, extra order.
	 */
	public void resetHomeData() {
		HomePageStore.clear();
		List<HomePage> convertedHomeData = new ArrayList<HomePage>();
		convertedHomeData.addAll(defaultBannerPages());
		convertedHomeData.addAll(defaultFunsPages());
		convertedHomeData.addAll(defaultFunextPages());

		HomePageStore.insertAll(convertedHomeData);
	}

	public void requestHomeData() {
		if (!forceRefresh) {
			ApiClient.getInstance().getHome(
					new HomeDataCallback(this, HomeDataRsp.class));
		}
	}


}
