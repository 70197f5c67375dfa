/*
 * Runs the account settings screen, with nickname, avatar and password rows that each get their
 * own click listener. The nickname and avatar come from FragmentMine's static account cache.
 * Camera and album results from onActivityResult are sent to cropping, and the crop result goes to
 * ImageUploadHelper.handleResult. Between onStart and onStop the screen is registered on the
 * EventBus. An UploadResultEvent swaps in the new avatar, and a MyProfileRspEvent shows the new
 * nickname and makes FragmentMine refetch the account. onResume prefers the bitmap that
 * FragmentMine cached after an upload over the image loaded in onCreate.
 */
package com.teltalia.customer.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalia.customer.R;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.MyProfileRspEvent;
import com.teltalia.customer.core.event.UploadResultEvent;
import com.yx.image.loader.ImageLoader;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.ui.base.widgets.CustomTitleActivity;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.base.widgets.TitleBarIcon;
import com.yx.ui.widget.LoadingDialog;
import com.yx.util.AppLog;
import com.yx.util.ImageUploadHelper;
import com.yx.util.marker.SubscribeEvent;

public class AccountActivity extends CustomTitleActivity implements OnClickListener {

	private static final String TAG = "AccountActivity";
	private static AccountActivity instance = null;
	
	/**
	 * Set to this in onCreate and passed as the host activity to every ImageUploadHelper.startCrop
	 * call.
	 */
	BaseActivity activity;
	private View rootView, nicknameLayout, avatarLayout, passwordLayout;
	private TextView nicknameText;
	private ImageView headerImage;
	private LoadingDialog loadingDialog;
	private ProgressDialog progressDialog;
	Intent intent = new Intent();

	private void initTitleBar() {
		TitleBarBuilder builder = new TitleBarBuilder();
		setTitleBar(builder.setLeftIcon(TitleBarIcon.LEFT_ICON_BACK.getValue())
				.setLeftText("返回")
				.setTitle("账户设置")
				.setLeftClickListener(backListener).build());
	}
	
	/**
	 * Built during construction with this activity, so it already exists when onCreate calls
	 * initTitleBar, which installs it as the left-button handler.
	 */
	private OnClickListener backListener = new AccountBackClickListener(this);

	public static synchronized AccountActivity getInstance() {
		if (instance == null) {
			instance = new AccountActivity();
		}
		return instance;
	}

	private void dismissLoading() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}
	
	/**
	 * The dialog is created on the first call and reused after that; each call sets the message
	 * again before showing it.
	 */
	public void showLoading() {
		if (loadingDialog==null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.setMessage("玩命加载中...");
		loadingDialog.show();
	}
	
	
	/*
	 * (non-Javadoc) 响应Activity返回事件，调用相应的处理函数，并刷新UI
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or non-OK result leaves here, so it also skips the super.onActivityResult
		// call at the end of the method.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case ImageUploadHelper.REQUEST_CAMERA:
			// A camera result is cropped with a null Uri, while an album result passes its own
			// Uri; both use the same 150 argument.
			ImageUploadHelper.startCrop(null, 150, activity); // 拍摄的照片裁剪
			break;
		case ImageUploadHelper.REQUEST_ALBUM:
			// An album result that carries no Intent is ignored, so no crop starts.
			if (data != null)
				ImageUploadHelper.startCrop(data.getData(), 150, activity); // 相册中的照片裁剪
			break;
		case ImageUploadHelper.REQUEST_CROP:
			ImageUploadHelper.handleResult(AccountActivity.this, data); // 裁剪后显示头像，并异步执行上传
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data); // 一定不能少
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		rootView = inflate(R.layout.layout_mine_account);

		nicknameLayout = rootView.findViewById(R.id.llayout_header);
		nicknameText = (TextView) rootView.findViewById(R.id.txt_account_nickname);
		// The text is read from FragmentMine's static cache, so it shows whatever
		// loadAccountFromDb last copied in.
		nicknameText.setText(FragmentMine.getNickname());
		nicknameLayout.setOnClickListener(new AccountNickNameClickListener(this));

		avatarLayout = rootView
				.findViewById(R.id.llayout_header_account);
		headerImage = (ImageView) rootView.findViewById(R.id.imgView_account_register_header);
		// A null image path shows the bundled default avatar instead of handing ImageLoader
		// nothing to load.
		if (FragmentMine.getImage()==null) headerImage.setImageResource(R.drawable.icon_account_header_default);
		else ImageLoader.getInstance().displayImage(FragmentMine.getImage(), headerImage);
		avatarLayout.setOnClickListener(new AvatarClickListener(this));

		passwordLayout = rootView.findViewById(R.id.llayout_account);
		passwordLayout.setOnClickListener(new OpenChangePasswordListener(this));

		initTitleBar();
		setContentView(rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SubscribeEvent
	public void onEventMainThread(UploadResultEvent event) {
		AppLog.error(TAG + "  devuser01--- onEventMainThread(ImgUploadStatusEvent) = " + event.isSuccess());
		// The avatar changes only when isSuccess is true and isFailed is false. onResume runs in
		// every case and reapplies FragmentMine's cached bitmap if its headerUpdated flag is set.
		if (event.isSuccess()&&(!event.isFailed())) {
			headerImage.setImageBitmap(event.getBitmap());
		}
		onResume();
	}
	
	@SubscribeEvent
	public void onEventMainThread(MyProfileRspEvent event) {
		AppLog.error(TAG + "  devuser01--- onEventMainThread(MyProfileRspEvent) user=" + event.getUser());
		
		// After the new nickname is shown, the account is fetched again so that FragmentMine's
		// static cache, which the other screens read, catches up.
		nicknameText.setText(event.getNickname());
		FragmentMine.getInstance().fetchAccountFromServer();
	}
			
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// This runs before super.onResume. The bitmap cached by FragmentMine.setHeaderImage
		// overrides whatever onCreate loaded from the image path.
		if (FragmentMine.isHeaderUpdated()) headerImage.setImageBitmap(FragmentMine.getHeaderBitmap());
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so events reach this screen only while it is
		// started.
		EventBus.getInstance().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getInstance().unregister(this);
		super.onStop();
	}

}
