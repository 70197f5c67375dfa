/*
 * Runs the violation search: once the form passes validateInput, it saves the entries for later
 * and starts WeiZhangSearchResultActivity, passing the form values as intent extras.
 */
package com.teltalia.customer.ui.carillegal;

import android.content.Intent;
import android.view.View;

import com.yx.util.AppLog;

class SearchClickListener implements View.OnClickListener {
    final WeiZhangActivity activity;

    SearchClickListener(WeiZhangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the input is invalid, the screen is left as it is, and validateInput has already
        // shown a toast for the first failing field.
        if (activity.validateInput()) {
            // Saving comes before navigation, so restorePreferences refills the form with these
            // values when the screen starts again.
            activity.savePreferences();
            Intent intent = new Intent();
            //功能：输入信息的string传递给结果页面
            intent.putExtra("chejia", activity.chassisEdit.getText().toString());
            AppLog.debug("WeiZhangActivity", " msearchBtn et_chejia_num="
                    + activity.chassisEdit.getText().toString());
            intent.putExtra("fadongji", activity.engineEdit.getText().toString());
            intent.putExtra("pai", activity.plateEdit.getText().toString());
            intent.putExtra("city_pai", activity.platePrefixView.getText());
            AppLog.debug("WeiZhangActivity", " msearchBtn tv_chepai_prefix="
                    + activity.platePrefixView.getText());
            intent.putExtra("city", activity.cityView.getText());
            intent.putExtra("city_id", activity.cityIdView.getText());
            intent.putExtra("province", activity.provinceView.getText());
            intent.putExtra("verifycode", activity.verifyCodeEdit.getText().toString());
            // The extras are read back by WeiZhangSearchResultActivity under the same keys, e.g.
            // pai, chejia and fadongji.
            intent.setClass(activity.getActivity(),
                    WeiZhangSearchResultActivity.class);
            activity.startActivity(intent);

        }
    }
}
