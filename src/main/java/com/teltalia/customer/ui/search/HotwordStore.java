/*
 * Keeps search results and hotwords in the local greenDAO database, reached through the app-wide
 * YxDatabaseSession. saveHotwords and saveSearchResults turn server responses into rows and insert
 * them as one batch, and the clear methods delete every row of their table. The query methods
 * return results either as stored or ordered by distance and price. They pick the order by
 * comparing the caller's string, ignoring case, with the app's string resources, so callers must
 * pass those same resource texts.
 */
package com.teltalia.customer.ui.search;

import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.Hotwords;
import com.teltalia.customer.db.SearchResult;
import com.teltalia.customer.db.SearchResultDao;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.yx.util.AppLog;
import com.yx.ikantu.net.bean.base.SearchResultItem;
import com.yx.ikantu.net.bean.data.KeywordsDataRsp;
import com.yx.ikantu.net.bean.data.SearchResultDataRsp;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class HotwordStore {
	private static String TAG = "SearchGreenDaoHelper";
	
	/**
	 * load all stored searchResult from db
	 */
	public static List<SearchResult> loadAllSearchResults() {
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getSearchResultDao().loadAll();
	}
	
	/**
	 * Sorts by one key chosen from order: the near and far distance texts give ascending and
	 * descending distance, and the two price texts give ascending and descending price. A null or
	 * empty order returns every row as stored. Text matching none of the four also returns every
	 * row, after logging an error.
	 */
	public static List<SearchResult> getSearchResultListByFilter(String order) {		
		AppLog.d("getSearchResultListByFilter order:" + order);
		List<SearchResult> results = null;
		QueryBuilder<SearchResult> qb = YxDatabaseSession.getInstance(
				YxApplication.getInstance()).getSearchResultDao().queryBuilder();
		
		if(order != null && !order.equals("")) {
			if (order.equalsIgnoreCase(YxApplication.getInstance()
					.getResources()
					.getString(R.string.distance_order_near))) {
				qb.orderAsc(SearchResultDao.Properties.Distance);
			} else if (order
					.equalsIgnoreCase(YxApplication.getInstance()
							.getResources()
							.getString(R.string.distance_order_far))) {
				qb.orderDesc(SearchResultDao.Properties.Distance);
			} else if (order
					.equalsIgnoreCase(YxApplication.getInstance()
							.getResources()
							.getString(R.string.price_order_asc))) {
				qb.orderAsc(SearchResultDao.Properties.Price);
			} else if (order
					.equalsIgnoreCase(YxApplication.getInstance()
							.getResources()
							.getString(R.string.price_order_desc))) {
				qb.orderDesc(SearchResultDao.Properties.Price);
			} else {
				AppLog.e("getSearchResultListByFilter Error order !!");
				return YxDatabaseSession
						.getInstance(YxApplication.getInstance())
						.getSearchResultDao().loadAll();
			}
			
			results =qb.list();
		} else {
			results = YxDatabaseSession
					.getInstance(YxApplication.getInstance())
					.getSearchResultDao().loadAll();
		}
		return results;		
	}
	
	/**
	 * Combines a distance order and a price order. Distance is added to the query first, so it is
	 * the main key and price only breaks ties; near plus price_order_desc sorts by ascending
	 * distance, then descending price. An unknown value is logged and skipped, and an empty one is
	 * skipped silently, while the other still applies. If both are null, every row is returned; if
	 * one is null and the other empty, the query runs with no order.
	 */
	public static List<SearchResult> getSearchResultListByDistanceAndPrice(String distance_order, String price_order) {		
		AppLog.d("getSearchResultListByFilter distance_order:" + distance_order + " price_order:" + price_order);
		List<SearchResult> results = null;
		QueryBuilder<SearchResult> qb = YxDatabaseSession.getInstance(
				YxApplication.getInstance()).getSearchResultDao().queryBuilder();
		
		if(distance_order == null && price_order == null) {
			return YxDatabaseSession
					.getInstance(YxApplication.getInstance())
					.getSearchResultDao().loadAll();			
		} else {
			if(distance_order != null && !distance_order.equals("")) {
				if (distance_order
						.equalsIgnoreCase(YxApplication.getInstance()
								.getResources()
								.getString(R.string.distance_order_near))) {
					qb.orderAsc(SearchResultDao.Properties.Distance);
				} else if (distance_order
						.equalsIgnoreCase(YxApplication.getInstance()
								.getResources()
								.getString(R.string.distance_order_far))) {
					qb.orderDesc(SearchResultDao.Properties.Distance);
				} else {
					AppLog.e("getSearchResultListByFilter Error distance_order !!");		
				}
			}
			
			if(price_order != null && !price_order.equals("")) {
				if (price_order
						.equalsIgnoreCase(YxApplication.getInstance()
								.getResources()
								.getString(R.string.price_order_asc))) {
					qb.orderAsc(SearchResultDao.Properties.Price);
				} else if (price_order
						.equalsIgnoreCase(YxApplication.getInstance()
								.getResources()
								.getString(R.string.price_order_desc))) {	
					qb.orderDesc(SearchResultDao.Properties.Price);
				} else {
					AppLog.e("getSearchResultListByFilter Error price_order !!");		
				}
			}
				
			results =qb.list();
		}
		
		return results;		
	}	

	/**
	 * store hotwords to db
	 * @param result
	 */
	public static void saveHotwords(KeywordsDataRsp result) {
		List<String> keywordsList = result.getKeywords();		
		List<Hotwords> hotwordsList = new ArrayList<Hotwords>();
		if (keywordsList != null) {
			// Ids are the list positions, 0 to n-1, in the order the server sent; a null keyword
			// list leaves the batch empty.
			for (int count = 0; count < keywordsList.size(); count++) {
				Hotwords items = new Hotwords();
				items.setId(Integer.valueOf(count));
				items.setHotwords(keywordsList.get(count));	
				hotwordsList.add(items);
			}	
		}
		
		// insertInTx writes the whole batch in one transaction, and an empty batch is passed in as
		// well.
		YxDatabaseSession.getInstance(YxApplication.getInstance())
		.getHotwordsDao().insertInTx(hotwordsList);		
	}
	
	/**
	 * store search results to db
	 * @param result
	 */
	public static void saveSearchResults(SearchResultDataRsp result) {
		List<SearchResultItem> results = result.getItems();
		List<SearchResult> searchResultList = new ArrayList<SearchResult>();
		if (results != null) {
			// Each response item becomes one row with the same id, its fields copied one to one
			// and its description stored as desc; a null item list gives an empty batch.
			for (int count = 0; count < results.size(); count++) {
				SearchResult items = new SearchResult();
				items.setId(results.get(count).getId());
				items.setTitle(results.get(count).getTitle());	
				items.setLocation(results.get(count).getLocation());	
				items.setScore(results.get(count).getScore());
				items.setCmtcnt(results.get(count).getCmtcnt());
				items.setImg(results.get(count).getImg());
				items.setDesc(results.get(count).getDesciption());
				items.setDistance(results.get(count).getDistance());				
				items.setHas_promotion(results.get(count).isPromotion());
				items.setOrder(results.get(count).getOrder());
				items.setLink(results.get(count).getLink());
				items.setPrice(results.get(count).getPrice());				
				// The type comes from the whole response, not the item, so every row of one save
				// gets the same type, which SearchListViewAdapter later uses to pick the row
				// layout.
				items.setType(result.getType());
				searchResultList.add(items);
			}	
		}
		
		YxDatabaseSession.getInstance(YxApplication.getInstance())
		.getSearchResultDao().insertInTx(searchResultList);		
	}
	
	/**
	 * clean all stored search results from db
	 */
	public static void clearAllSearchResult() {
		AppLog.d(TAG + " +++clearAllSearchResult++");
		YxDatabaseSession.getInstance(YxApplication.getInstance())
		.getSearchResultDao().deleteAll();		
	}
	
	/**
	 * clean all stored hotwords from db
	 */
	public static void clearHotwordsFromDB() {
		AppLog.d(TAG + " +++clearHotwordsFromDB++");
		YxDatabaseSession.getInstance(YxApplication.getInstance())
		.getHotwordsDao().deleteAll();		
	}
	
	/**
	 * load hotwords results from db and return
	 */
	public static List<Hotwords> getHotwordsList() {
		AppLog.d(TAG + " ++getHotwordsList ++");
		return YxDatabaseSession.getInstance(YxApplication.getInstance())
		.getHotwordsDao().loadAll();	
	}
}
