/*
 * Tests the store and helper classes that sit over the DAOs, feeding them with Gson-parsed replies
 * in the server's JSON shape; the test JSON uses unquoted keys and single quotes. Because
 * TestYxApplication rebuilds the tables before each test, the @Before method leaves exactly the
 * three comment rows c1, c2 and c3 for every test. Each store is cleared before it is filled, and
 * the rows are read back in insertion order.
 */
package com.teltalia.customer.db;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.teltalia.customer.JokeRepository;
import com.teltalia.customer.R;
import com.teltalia.customer.TestSupport;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.carillegal.WeizhangRepository;
import com.teltalia.customer.ui.citylist.CityStore;
import com.teltalia.customer.ui.mycar.MyCarStore;
import com.teltalia.customer.ui.search.HotwordStore;
import com.teltalia.customer.ui.shop.CommentsDbHelper;
import com.yx.ikantu.net.bean.data.CitiesDataRsp;
import com.yx.ikantu.net.bean.data.CommentListDataRsp;
import com.yx.ikantu.net.bean.data.KeywordsDataRsp;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;
import com.yx.ikantu.net.bean.data.WeizhangMetaDataRsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens' stores over the DAOs, fed with replies in the server's shape. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	/**
	 * One Gson instance is shared by all tests, since only fromJson is called on it.
	 */
	private static final Gson GSON = new Gson();

	@BeforeClass
	public static void server() {
		// The app asks the server for its uid at start.
		TestSupport.startServer();
	}

	@Before
	public void comments() {
		// The third comment has no user object, so its user columns are left empty.
		CommentsDbHelper.saveComments(GSON.fromJson("{items:["
				+ "{id:'c1',date:'2015-03-01',score:'4.5',text:'干净',user:{name:'阿强',loginid:'u1',image:'i1'}},"
				+ "{id:'c2',date:'2015-03-02',score:'3.0',text:'一般',user:{name:'小雨',loginid:'u2',image:'i2'}},"
				+ "{id:'c3',date:'2015-03-03',score:'5.0',text:'很快'}]}", CommentListDataRsp.class));
	}

	/**
	 * The ids keep the order of the rows, so comparing lists also checks the order in which the
	 * rows come back.
	 */
	private static List<String> ids(List<Comments> rows) {
		List<String> ids = new ArrayList<String>();
		for (Comments c : rows) {
			ids.add(c.getId());
		}
		return ids;
	}

	@Test
	public void rowsWrittenComeBack() {
		// A page without items adds no rows.
		CommentsDbHelper.saveComments(new CommentListDataRsp());
		List<Comments> comments = CommentsDbHelper.getCommentsList();
		// The insertion order comes back, with no extra row from the page that had no items.
		assertEquals(Arrays.asList("c1", "c2", "c3"), ids(comments));
		Comments c2 = comments.get(1);
		assertEquals("小雨 u2 i2 3.0 一般", c2.getUser_name() + " " + c2.getUser_loginid() + " " + c2.getUser_image() + " "
				+ c2.getScore() + " " + c2.getText());

		CityStore.clearCities();
		CityStore.saveCities(GSON.fromJson("{cities:[{id:'371000',name:'威海'},{id:'370200',name:'青岛'}]}",
				CitiesDataRsp.class).getCities());
		List<Citys> cities = CityStore.loadCities();
		// Index 1 is the second city given: its name and id are stored in city_name and city_code.
		assertEquals("青岛 370200", cities.get(1).getCity_name() + " " + cities.get(1).getCity_code());

		WeizhangRepository.clearAll();
		// The two provinces hold three cities in all. Each city becomes one row that carries its
		// province's name and id.
		WeizhangRepository.saveProvinces(GSON.fromJson("{meta:[{provincename:'山东',provinceid:'SD',cities:["
				+ "{id:'WH',name:'威海',abbr:'鲁K',chejia:6,fadongji:0},{id:'QD',name:'青岛',abbr:'鲁B',chejia:0,fadongji:6}]},"
				+ "{provincename:'北京',provinceid:'BJ',cities:[{id:'BJ',name:'北京',abbr:'京',chejia:-1,fadongji:6}]}]}",
				WeizhangMetaDataRsp.class).getMeta());
		List<Weizhang> regions = WeizhangRepository.getAllWeizhang();
		assertEquals(3, regions.size());
		// Row 1 is QD, the second city of the first province; its chejia is 0 and its fadongji is
		// 6, as in the JSON.
		Weizhang qd = regions.get(1);
		assertEquals("山东 SD QD 青岛 鲁B 0 6", qd.getProvince_name() + " " + qd.getProvince_id() + " " + qd.getCity_id() + " "
				+ qd.getCity_name() + " " + qd.getCity_abbr() + " " + qd.getCity_chejia() + " " + qd.getCity_fadongji());

		HotwordStore.clearHotwordsFromDB();
		HotwordStore.saveHotwords(GSON.fromJson("{keywords:['洗车','保养']}", KeywordsDataRsp.class));
		assertEquals("保养", HotwordStore.getHotwordsList().get(1).getHotwords());
	}

	@Test
	public void deleteRemovesOnlyItsRow() {
		// Index 1 is c2, so c1 and c3 must remain.
		CommentsDbHelper.removeComment(CommentsDbHelper.getCommentsList().get(1));
		assertEquals(Arrays.asList("c1", "c3"), ids(CommentsDbHelper.getCommentsList()));

		MyCarStore.deleteAllCars();
		// The ids are null, so the database gives the cars their ids when they are inserted.
		MyCarStore.insertCars(Arrays.asList(new MyCar(null, "car1", "宝来", "鲁K12345", "", ""),
				new MyCar(null, "car2", "速腾", "鲁K67890", "", "")));
		// Deleting the first car by its entity has to leave the second one, which has plate
		// 鲁K67890.
		MyCarStore.deleteCar(MyCarStore.getAllCars().get(0));
		List<MyCar> cars = MyCarStore.getAllCars();
		assertEquals(1, cars.size());
		assertEquals("鲁K67890", cars.get(0).getPai());
	}

	@Test
	public void queryByPropertyFindsTheRows() {
		List<Comments> found = CommentsDbHelper.getCommentsById("c2");
		assertEquals(1, found.size());
		assertEquals("一般", found.get(0).getText());

		HotwordStore.clearAllSearchResult();
		// The prices are A 25, B 18 and C 40, so the ascending order is B, A, C and the descending
		// order is C, A, B.
		HotwordStore.saveSearchResults(GSON.fromJson("{type:1,items:[{id:'1',title:'A',cmtcnt:'0',img:'x',price:'25'},"
				+ "{id:'2',title:'B',cmtcnt:'0',img:'x',price:'18'},{id:'3',title:'C',cmtcnt:'0',img:'x',price:'40'}]}",
				SearchResultDataRsp.class));
		// The order is chosen by comparing with these string resources. A null distance and an
		// empty distance both have to give the price order.
		String asc = YxApplication.getInstance().getString(R.string.price_order_asc);
		String desc = YxApplication.getInstance().getString(R.string.price_order_desc);
		assertEquals("BAC", titles(HotwordStore.getSearchResultListByDistanceAndPrice(null, asc)));
		assertEquals("CAB", titles(HotwordStore.getSearchResultListByDistanceAndPrice("", desc)));
		// The page's type, 1, is copied into each search-result row.
		assertEquals(Integer.valueOf(1), HotwordStore.loadAllSearchResults().get(0).getType());
	}

	@Test
	public void jokesAndCategoriesLoadBack() {
		JokeRepository jokes = new JokeRepository();
		jokes.deleteAllJokes();
		DaoSession session = YxDatabaseSession.getInstance(YxApplication.getInstance());
		session.getJokesDao().insert(new Jokes());
		// The category is inserted as disabled, so reading it back as enabled shows that
		// setCategoryEnabled wrote the change.
		session.getCategoriesDao().insert(new Categories(null, 7, false));
		jokes.setCategoryEnabled(7, true);
		assertEquals(1, jokes.loadAllJokes().size());
		assertEquals(true, jokes.loadCategory(7).get(0).getIs_enable());
	}

	private static String titles(List<SearchResult> rows) {
		StringBuilder sb = new StringBuilder();
		for (SearchResult r : rows) {
			sb.append(r.getTitle());
		}
		return sb.toString();
	}
}
