/*
 * Declares an activity that adds no members beyond what BaseActivity provides.
 */
package com.teltalia.customer.ui.buy;

import com.yx.ui.base.widgets.BaseActivity;

public class BuyActivity extends BaseActivity {

}
