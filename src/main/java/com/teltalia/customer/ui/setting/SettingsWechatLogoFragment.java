/*
 * Shows a page whose title bar has a back icon and a right-hand text action, over a content view
 * inflated from fragment_wechat_logo_setting. The two listener fields are created when the
 * fragment is constructed, so they already exist when onCreateContentView passes them to the title
 * bar builder. Back finishes the hosting activity. The right action calls copyAccountToClipboard
 * with the account string, which writes it to the clipboard and then shows a long, centered toast
 * containing that string.
 */
package com.teltalia.customer.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltalia.customer.R;
import com.yx.ui.base.widgets.CustomTitleFragment;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;

public class SettingsWechatLogoFragment extends CustomTitleFragment {

	@Override
    public String getPageName() {
        return "SettingsWechatLogoFragment";
    }
	
	private static final String TAG = "SettingsWechatLogoFragment";
	private View.OnClickListener backClickListener = new BackClickListener(this);
	private View.OnClickListener copyClickListener = new CopyClickListener(this);
	
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null root the view is not attached to container here; it is handed back as the
        // return value.
        final View view = inflater.inflate(R.layout.fragment_wechat_logo_setting, null);
        initTitleBar();
        initTitle(view);
        return view;
    }

    private void initTitleBar() {
       setTitleBar(new TitleBarBuilder()
       .setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
       .setTitle(getString(R.string.account_wechat)).setLeftClickListener(backClickListener)
       .setRightText("复制公众号").setRightClickListener(copyClickListener)
       .build());
   }

    private void initTitle(final View view) {
        setTitleBarVisible(true);
    }

    void copyAccountToClipboard(String accountString) {
		// Uses the older android.text.ClipboardManager, whose setText replaces whatever text the
		// clipboard held.
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(accountString);

		Toast toast = Toast.makeText(getActivity(), "公众号<"+accountString+">已复制,期待你的关注哦", Toast.LENGTH_LONG);
		// Centers the toast on screen with zero x and y offset.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

    @Override
    public void onResume() {
    	super.onResume();
    }

}
