// Stand-in for the expand tab view's second drop-down list (price order).
package com.yyn.view;

import android.content.Context;

/** The sort list: price low to high (id 1) and high to low (id 2). */
public class ExpandView2 extends ExpandView {

	public ExpandView2(Context context) {
		super(context, new String[][] { { "1", "价格最低" }, { "2", "价格最高" } });
	}
}
