/*
 * Holds the link scheme names, the host names that pick a handler, the query parameter names read
 * during routing, and the activity classes that handlers open.
 */
package com.teltalia.customer.uri;

import com.teltalia.customer.ui.amap.AmapMapViewActivity;
import com.teltalia.customer.ui.amap.RescueActivity;
import com.teltalia.customer.ui.buy.BuyActivity;
import com.teltalia.customer.ui.carillegal.WeiZhangActivity;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.ui.search.SearchResultActivity;
import com.teltalia.customer.ui.shop.ShopCommentActivity;
import com.yx.h5.YxWebviewActivity;

/**
 * Names used to match and read app links. A link's host must equal a handler's getHost exactly to
 * be routed.
 */
public class UriConstants {
	/**
	 * BaseUriRoot.isAppUri compares a link's scheme with this ignoring case, so only links with
	 * this scheme reach a handler; BaseUriRoot also keeps its own scheme field with the same
	 * value.
	 */
	public static final String SCHEME_APP = "che";
	public static final String SCHEME_HTTP = "http";
	public static final String SCHEME_HTTPS = "https";

	//--------------------------------HOST
	public static final String HOST_BUY = "buy";
	public static final String HOST_CHEJIAN = "chejian";
	public static final String HOST_COMMENT = "comment";
	public static final String HOST_INSURE = "insure";
	public static final String HOST_LOGIN = "login";
	public static final String HOST_MAP = "map";
	public static final String HOST_RESCUE = "rescue";
	public static final String HOST_SEARCH = "search";
	public static final String HOST_WAP = "wap";
	public static final String HOST_WEIZHANG = "weizhang";
	public static final String HOST_CALL= "call";

	//--------------------------------PARAMS
	public static final String PARAM_TITLE = "title";
    public static final String PARAM_URL = "url";
	/**
	 * BaseUriRoot.needsLogin reads this parameter, and a value of "true" in any case sends a
	 * logged-out user to LOGIN_ACTIVITY instead of the handler's own activity.
	 */
	public static final String PARAM_LOGIN = "login";
	public static final String PARAM_PHONE = "phone";


	//--------------------------------ACTIVITY
	public static final Class BUY_ACTIVITY = BuyActivity.class;	            //买单
	public static final Class COMMENT_ACTIVITY= ShopCommentActivity.class;		//评论
	/**
	 * BaseUriRoot.open starts this with an empty intent when a link asks for login and no user is
	 * logged in.
	 */
	public static final Class LOGIN_ACTIVITY = CheLoginActivity.class;			//登录
	public static final Class MAP_ACTIVITY = AmapMapViewActivity.class;			//显示地图 高德地图
	public static final Class RESCUE_ACTIVITY = RescueActivity.class;			//救援
	public static final Class SEARCH_ACTIVITY = SearchResultActivity.class;		//搜索
	public static final Class WEIZHANG_ACTIVITY = WeiZhangActivity.class;	    //违章
	/**
	 * WebUriRoot takes this as its fixed activity class, so every handler built on WebUriRoot
	 * opens this screen.
	 */
	public static final Class WEBVIEW_ACTIVITY = YxWebviewActivity.class;		//打开网页

}
