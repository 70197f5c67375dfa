/*
 * Debug screen that lists sample links and routes the tapped one through UriManager.open. Each tap
 * goes to UriTestItemClickListener, which reads uriList at the tapped position. The samples cover
 * each host, raw and percent-encoded query values, both values of the login flag, and plain http
 * and https links.
 */
package com.teltalia.customer.uri;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.teltalia.customer.R;

import java.util.ArrayList;
import java.util.List;

public class UriTestActivity extends ListActivity {
	/**
	 * Package-private so that the click listener can read it; the adapter wraps this same list, so
	 * positions match.
	 */
	List<String> uriList = new ArrayList<String>();

	private void loadUris() {
		// Clearing first keeps entries from doubling if this method runs again.
		uriList.clear();
		uriList.add("che://wap?title=网页测试&url=http://h5.example/h5page/test.html");
		// Encoded values are decoded twice in BaseUriRoot.buildIntent, once by
		// Uri.getQueryParameter and once by decodeParam, which is why parts of the inner link
		// carry a second layer of encoding.
		uriList.add("che://wap?title=%E6%96%B0%E9%A1%B5%E7%9A%84%E6%96%B0%E6%B5%AA&url=http%3A%2F%2Fnews.sina.com.cn%2Fc%2F2015-02-16%2F001831525062.shtml%3Ffrom%3D%25E6%25B5%258B%25E8%25AF%2595%25E9%25A1%25B5%25E9%259D%25A2");
		uriList.add("che://map?title=xxxx&location=latitude,longitude&text=xxx");
		uriList.add("che://comment?title=xxxx&companyid=xxxxxx");
		// keywords appears twice, but the names come from a set and getQueryParameter returns the
		// first value, so only the first keywords reaches the extras.
		uriList.add("che://search?title=xxxx&keywords=xxxx&location=latitude,longitude&keywords=xxxx&city=xxxxx&order=score&p=1&category=xxx&searchtype=xxxxx");
		uriList.add("che://buy?title=xxxxx&orderid=xxxxx&name=xxxx&price=xxxx&desc=xxxxxx");
		// With no query, the only extras are the ones this handler's putExtras adds.
		uriList.add("che://weizhang");
		uriList.add("che://rescue?phone=xxxxx");
		uriList.add("che://insure?title=%E6%96%B0%E9%A1%B5%E7%9A%84%E6%96%B0%E6%B5%AA&url=http%3A%2F%2Fnews.sina.com.cn%2Fc%2F2015-02-16%2F001831525062.shtml%3Ffrom%3D%25E6%25B5%258B%25E8%25AF%2595%25E9%25A1%25B5%25E9%259D%25A2");
		// login=true only redirects when no user is logged in; login=false on the next line never
		// redirects.
		uriList.add("che://insure?login=true&title=%E6%96%B0%E9%A1%B5%E7%9A%84%E6%96%B0%E6%B5%AA&url=http%3A%2F%2Fnews.sina.com.cn%2Fc%2F2015-02-16%2F001831525062.shtml%3Ffrom%3D%25E6%25B5%258B%25E8%25AF%2595%25E9%25A1%25B5%25E9%259D%25A2");
		uriList.add("che://chejian?login=false&title=%E6%96%B0%E9%A1%B5%E7%9A%84%E6%96%B0%E6%B5%AA&url=http%3A%2F%2Fnews.sina.com.cn%2Fc%2F2015-02-16%2F001831525062.shtml%3Ffrom%3D%25E6%25B5%258B%25E8%25AF%2595%25E9%25A1%25B5%25E9%259D%25A2");
		uriList.add("che://chejian?title=%E6%96%B0%E9%A1%B5%E7%9A%84%E6%96%B0%E6%B5%AA&url=http%3A%2F%2Fnews.sina.com.cn%2Fc%2F2015-02-16%2F001831525062.shtml%3Ffrom%3D%25E6%25B5%258B%25E8%25AF%2595%25E9%25A1%25B5%25E9%259D%25A2");
		uriList.add("che://login");
		// decodeParam uses URLDecoder, which turns any '+' still present in the value into a
		// space.
		uriList.add("che://call?phone=+86水电费332301283性收费09");
		uriList.add("che://call?phone=%2b86%e6%b0%b4%e7%94%b5%e8%b4%b9332301283%e6%80%a7%e6%94%b6%e8%b4%b909");
		// Web links go through RescueUriRoot.toAppUrl before any handler is looked up.
		uriList.add("http://news.sina.com.cn/c/2015-02-16/001831525062.shtml?from=%E6%B5%8B%E8%AF%95%E9%A1%B5%E9%9D%A2");
		uriList.add("http://www.baidu.com");
		uriList.add("https://www.baidu.com");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uri_test);
		loadUris();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				uriList));
		// The listener keeps this activity so that it can read uriList and start screens from it.
		getListView().setOnItemClickListener(new UriTestItemClickListener(this));
	}

}
