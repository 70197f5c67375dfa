/*
 * Routes a link string to the handler registered for its host. One lazily created instance builds
 * a host-to-handler map in its constructor. open first passes http and https links through
 * RescueUriRoot.toAppUrl, then looks up a handler by host, but only when the scheme is the app
 * scheme, and hands the activity and link to that handler. A null result, another scheme or an
 * unknown host starts nothing and reports nothing.
 */
package com.teltalia.customer.uri;

import android.app.Activity;

import com.teltalia.customer.uri.handler.BaseUriRoot;
import com.teltalia.customer.uri.handler.impl.BuyUriRoot;
import com.teltalia.customer.uri.handler.impl.CallUriRoot;
import com.teltalia.customer.uri.handler.impl.ChejianUriRoot;
import com.teltalia.customer.uri.handler.impl.CommentUriRoot;
import com.teltalia.customer.uri.handler.impl.InsureUriRoot;
import com.teltalia.customer.uri.handler.impl.LoginUriRoot;
import com.teltalia.customer.uri.handler.impl.MapUriRoot;
import com.teltalia.customer.uri.handler.impl.RescueUriRoot;
import com.teltalia.customer.uri.handler.impl.SearchUriRoot;
import com.teltalia.customer.uri.handler.impl.WapUriRoot;
import com.teltalia.customer.uri.handler.impl.WeizhangUriRoot;

import java.util.HashMap;

public class UriManager {
	private static final String TAG = "UriMgr";

	private static UriManager instance = null;

	/**
	 * Synchronized so that two threads cannot each create an instance with its own handler map.
	 */
	public static synchronized UriManager getInstance() {
		if (instance == null) {
			instance = new UriManager();
		}
		return instance;
	}

	private UriManager() {
		super();
		registerHandlers();
	}

	/**
	 * This null initializer runs before the constructor body, so the map that registerHandlers
	 * assigns is the one kept.
	 */
	private HashMap<String, BaseUriRoot> handlers = null;

	/**
	 * Keyed by getHost; a later handler with the same host replaces the earlier one.
	 */
	private void register(BaseUriRoot handler) {
		handlers.put(handler.getHost(), handler);
	}

	/**
	 * Registration order matters only when two handlers share a host, and then the later one wins.
	 */
	private void registerHandlers() {
		handlers = new HashMap<String, BaseUriRoot>();
		register(new WapUriRoot());
		register(new CallUriRoot());
		register(new BuyUriRoot());
		register(new ChejianUriRoot());
		register(new InsureUriRoot());
		register(new LoginUriRoot());
		register(new MapUriRoot());
		register(new RescueUriRoot());
		register(new SearchUriRoot());
		register(new CommentUriRoot());
		register(new WeizhangUriRoot());
	}

	private boolean isHttpUrl(String string) {
		if (string == null) return false;
		String scheme = BaseUriRoot.parseScheme(string);
		// The scheme check ignores case, so a link starting with "HTTPS" also counts as a web
		// link.
		if ("http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * HashMap lookup is case-sensitive, unlike BaseUriRoot.handles, so a host that differs only in
	 * case finds no handler.
	 */
	public BaseUriRoot getHandler(String host) {
		return this.handlers.get(host);
	}

	public void open(Activity activity, String url) {
        open(activity,null,url);
    }

    public void open(Activity activity,String userAgent,String url) {
		if (isHttpUrl(url)) {
			// The rewritten link is then routed like any app link, and if it comes back null
			// nothing is opened.
			url = RescueUriRoot.toAppUrl(userAgent,url);
		}
		if (url != null) {
			BaseUriRoot handler = findHandler(url);
			if (handler != null) {
				handler.open(activity, url);
			}
		}
	}

	public BaseUriRoot findHandler(String url) {
		BaseUriRoot handler = null;
		// Without this scheme check, a web link that was not rewritten could match a handler by
		// its host name alone.
		if (BaseUriRoot.isAppUri(url)) {
			handler = getHandler(BaseUriRoot.parseHost(url));
		}
		return handler;
	}

}
