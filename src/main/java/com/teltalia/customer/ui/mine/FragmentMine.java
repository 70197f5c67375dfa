/*
 * Builds the account tab: avatar, nickname, balance, car info, and entries that open other
 * screens, most of them only when logged in and the login screen otherwise. Account data lives in
 * static fields that AccountActivity and HeaderImageShower also read. loadAccountFromDb copies the
 * first database record into the static account, and saveAccountToDb turns a server response into
 * a database record. A header bitmap cached after an upload overrides the stored image path.
 * onStart requests the profile and registers on the EventBus; a profile response or an upload
 * result then leads through onResume to refreshViews, which redraws the views.
 */
package com.teltalia.customer.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.teltalia.customer.R;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.core.event.AccountDataRspEvent;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.UploadResultEvent;
import com.teltalia.customer.db.MyAccount;
import com.teltalia.customer.ui.coupons.FragmentCoupons;
import com.teltalia.customer.ui.login.CheLoginActivity;
import com.teltalia.customer.ui.mycar.MyCarActivity;
import com.teltalia.customer.ui.mycar.MyCarMainActivity;
import com.yx.ikantu.net.ApiClient;
import com.yx.ikantu.net.bean.data.AccountDataRsp;
import com.yx.image.loader.ImageLoader;
import com.yx.ui.base.FragmentContainerActivity;
import com.yx.ui.base.widgets.ActionSheetDialog;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.ui.base.widgets.BaseViewPagerFragment;
import com.yx.ui.base.widgets.SheetItemColor;
import com.yx.ui.base.widgets.TitleBarBuilder;
import com.yx.ui.widget.CircleableImageView;
import com.yx.ui.widget.ConfirmDialog;
import com.yx.ui.widget.LoadingDialog;
import com.yx.ui.widget.SettingItem;
import com.yx.util.AppLog;
import com.yx.util.marker.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

public class FragmentMine extends BaseViewPagerFragment implements OnClickListener {

	private static final String TAG = "FragmentMine";
	
	/**
	 * onCreateContentView replaces this with the fragment actually shown. Until then getInstance
	 * creates a separate one that has no views.
	 */
	private static FragmentMine instance = null;
	/**
	 * Static cache shared across screens. It is filled field by field and never reassigned here,
	 * so the static getters always read this one object.
	 */
	private static MyAccount account = new MyAccount();
	/**
	 * Both are set together by setHeaderImage. While headerUpdated is true, every screen here
	 * shows headerBitmap instead of the stored image path.
	 */
	private static Bitmap headerBitmap = null;
	/**
	 * firstResume is static, so the delayed first refresh in onResume happens once per loaded
	 * class, not once per fragment instance.
	 */
	static boolean headerUpdated = false, firstResume = true;
	
	/**
	 * Reused buffer for database rows; only element 0 is ever read.
	 */
	private List<MyAccount> accountList = new ArrayList<MyAccount>();
	
	CircleableImageView headerImage;
	TextView nicknameText, balanceText;
	Button logoutButton;
	SettingItem settingItem;
	private LoadingDialog loadingDialog;
	/**
	 * onResume posts the deferred first refresh to this handler.
	 */
	Handler handler = new Handler();
	private BaseActivity activity;
	
	private View rootView;

	private void initTitleBar() {
		TitleBarBuilder builder = new TitleBarBuilder();
		setTitleBar(builder.setTitle("我的账户").build());
	}
	
	private void dismissLoading() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}
	
	/**
	 * The dialog is created on the first call and reused after that; each call sets the message
	 * again and shows it.
	 */
	public void showLoading() {
		if (loadingDialog==null) {
			loadingDialog = new LoadingDialog(getActivity());
		}

		loadingDialog.setMessage("玩命加载中...");
		loadingDialog.show();
	}
	
	/**
	 * Lazily creates an instance on the first call if onCreateContentView has not yet stored one.
	 */
	public static synchronized FragmentMine getInstance() {
		if (instance == null) {
			instance = new FragmentMine();
		}
		return instance;
	}

	/**
	 * 将服务器发回的用户数据保存到本地数据库中
	 * 
	 * @param user
	 */
	void saveAccountToDb(AccountDataRsp user) {
		// Copies the six displayed fields from the response into a fresh MyAccount and saves it.
		// The static cache is not updated here, so the views change only after loadAccountFromDb
		// runs again.
		AppLog.debug(TAG + " devuser01--InsertMyAccountDataToDb()");

		MyAccount myAccountData = new MyAccount();

		myAccountData.setImage(user.getImage());
		myAccountData.setNickname(user.getNickname());
		myAccountData.setDesciption(user.getDesciption());
		myAccountData.setPhone(user.getPhone());
		myAccountData.setMessages(user.getMessages());
		myAccountData.setBalance(user.getBalance());
		MyAccountDbHelper.saveAccount(myAccountData); // save to DB
	}

	/**
	 * 读取本地用户数据，获取控件的引用，初始化相应控件的属性，并设置点击事件
	 */
	private void initViews(View value) {
		AppLog.debug(TAG + " devuser01--initViews() ");
		// The cache is loaded before the views are filled below, so the logged-in branch shows
		// database values rather than an empty account.
		loadAccountFromDb();
		value.findViewById(R.id.llayout_user_info).setOnClickListener(this);
		value.findViewById(R.id.imgView_header).setOnClickListener(this);
		value.findViewById(R.id.sitem_my_car).setOnClickListener(this);
		value.findViewById(R.id.sitem_my_order).setOnClickListener(this);
		value.findViewById(R.id.sitem_my_gift).setOnClickListener(this);
		value.findViewById(R.id.sitem_my_favor).setOnClickListener(this);
		value.findViewById(R.id.sitem_my_msg).setOnClickListener(this);
		value.findViewById(R.id.sitem_account_setting).setOnClickListener(this);
		value.findViewById(R.id.button_logout).setOnClickListener(this);
		

		headerImage = (CircleableImageView) value.findViewById(R.id.imgView_header);
		nicknameText = (TextView) value.findViewById(R.id.txt_nickname);
		balanceText = (TextView) value.findViewById(R.id.txt_balance);
		logoutButton = (Button) value.findViewById(R.id.button_logout);
		// settingItem is the car row; its right-hand text shows getCarInfo.
		settingItem = (SettingItem) value.findViewById(R.id.sitem_my_car);
		
		setTitleBarVisible(true);
		// The logged-out branch leaves the balance and car text as laid out; onResume clears them
		// later.
		if (AppPreferences.isLoggedIn()) {
			ImageLoader.getInstance().displayImage(account.getImage(), headerImage);
			nicknameText.setText(account.getNickname());
			balanceText.setText(account.getBalance());
			logoutButton.setText(R.string.account_logout);
			settingItem.setRightText(getCarInfo());
		} else {
			headerImage.setImageResource(R.drawable.icon_account_header_default);
			nicknameText.setText(R.string.account_login_or_register);
			logoutButton.setText(R.string.account_login);
		}
	}


	/**
	 * 清除数据库中已存的用户数据
	 */
	public static void clearAccountFromDb() {
		AppLog.debug(TAG + " devuser01--clearMyAccountDataFromDB()");
		MyAccountDbHelper.clearAccounts();
	}
	
	public static String getNickname() {
		return account.getNickname();
	}
	
	public static String getImage() {
		return account.getImage();
	}

	public static String getDescription() {
		return account.getDesciption();
	}

	public static String getPhone() {
		return account.getPhone();
	}

	public static String getMessages() {
		return account.getMessages();
	}

	public static String getBalance() {
		return account.getBalance();
	}
	
	public static String getCarInfo() {
		String carType = MyCarActivity.getCarType();
		String carNumber = MyCarActivity.getCarNumber();
		// A missing half shows as empty, e.g. carType "A6" with no number gives "A6  ". Null is
		// returned only when both are null.
		if ((carType!=null)||(carNumber!=null)) {
			return (carType == null ? "" : carType) + "  " + (carNumber == null ? "" : carNumber);
		}
		return null;
	}

	public static Bitmap getHeaderBitmap() {
		return headerBitmap;
	}

	public static boolean isHeaderUpdated() {
		return headerUpdated;
	}
	@SuppressLint("InflateParams")
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLog.debug(TAG + " devuser01--onCreateChildView() ");
		// The pager's fragment is the one that login and logout events refresh.
		instance = this;
		
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		initTitleBar();
		initViews(rootView);

		return rootView;
	}
	
	@Override
	public String getPageName() {
		return "Setting";
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * 缓存界面刷新时的用户头像
	 * 
	 * @param bitmap_taken
	 */
	public void setHeaderImage(Bitmap bitmap_taken, boolean bUpdated) {
		// bUpdated is stored as given. Passing false sends every screen back to the stored image
		// path but keeps the bitmap reference.
		AppLog.error(TAG + " devuser01 --- setUpatedMyHeaderImg() bUpdatedHeaderImg = " + bUpdated + " " + bitmap_taken);
		headerBitmap = bitmap_taken;
		headerUpdated = bUpdated;
	}
	
	   /**
		 * 读取数据库中最新的用户数据
		 */
		public void loadAccountFromDb() {
			AppLog.debug(TAG + " devuser01--loadMyAccountData() ");

			// Clearing first keeps rows from an earlier load out of the buffer. With no rows, the
			// cached account keeps its previous values.
			accountList.clear();
			accountList.addAll(MyAccountDbHelper.loadAccounts());

			if (accountList.size() != 0) {
				// Only the first row counts: with two stored accounts, the nickname and the other
				// fields all come from the first one.
				account.setImage(accountList.get(0).getImage());
				account.setNickname(accountList.get(0).getNickname());
				account.setDesciption(accountList.get(0).getDesciption());
				account.setPhone(accountList.get(0).getPhone());
				account.setMessages(accountList.get(0).getMessages());
				account.setBalance(accountList.get(0).getBalance());
			}
		}

		// call api to get user profile information
		public void fetchAccountFromServer() {
			AppLog.debug(TAG + " devuser01--getDataFromServer() ");

			// The profile response is handled by a ProfileCallback built with this fragment and
			// the AccountDataRsp response class.
			ApiClient.getInstance().getProfile(new ProfileCallback(this, AccountDataRsp.class));
			
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			// Every entry except the user info row and the logout button logs its tracking event
			// before checking login, then opens its screen or the login screen. The user info row
			// acts only when logged out.
			switch (v.getId()) {
			case R.id.llayout_user_info:{
				if (!AppPreferences.isLoggedIn()) {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.imgView_header: {
				EventTracker.onEvent(v.getContext(), "fragment_mine_btn_change_photo");
				if (AppPreferences.isLoggedIn()) {
					// The avatar picker offers camera and album choices through
					// MineTakePhotoListener and MineAlbumListener. It cannot be dismissed by
					// tapping outside.
					ActionSheetDialog builder = new ActionSheetDialog(v.getContext());
					builder.builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("更换头像")
						.addSheetItem("拍照", SheetItemColor.Blue, new MineTakePhotoListener(this))
						.addSheetItem("从相册中选择", SheetItemColor.Blue, new MineAlbumListener(this)).show();
					
				} else {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.sitem_my_car: {
				EventTracker.onEvent(v.getContext(), "fragment_mine_btn_my_car");
				if (AppPreferences.isLoggedIn()) {
					intent = new Intent(getActivity(), MyCarMainActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.sitem_my_order: {
				EventTracker.onEvent(v.getContext(), "fragment_mine_btn_my_order");
				if (AppPreferences.isLoggedIn()) {
					intent = new Intent(getActivity(), MyOrderActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.sitem_my_gift: {
				EventTracker.onEvent(v.getContext(), "fragment_mine_btn_my_gift");
				if (AppPreferences.isLoggedIn()) {
					FragmentContainerActivity.launch(getActivity(), FragmentCoupons.class, null);
				} else {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.sitem_my_favor: {
				EventTracker.onEvent(v.getContext(), "fragment_mine_btn_my_favor");
				if (AppPreferences.isLoggedIn()) {
					intent = new Intent(getActivity(), MyFavoriteActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.sitem_my_msg: {
				EventTracker.onEvent(v.getContext(), "fragment_mine_btn_my_msg");
				if (AppPreferences.isLoggedIn()) {
					intent = new Intent(getActivity(), MyMessageActivity.class);
					getActivity().startActivity(intent);
				} else {
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			case R.id.sitem_account_setting: {
					EventTracker.onEvent(v.getContext(), "fragment_mine_btn_account_setting");
					if (AppPreferences.isLoggedIn()) {
						intent = new Intent(getActivity(), AccountActivity.class);
						getActivity().startActivity(intent);
					} else {
						intent = new Intent(getActivity(), CheLoginActivity.class);
						getActivity().startActivity(intent);
					}
					break;
			}
			case R.id.button_logout: {
				// The tracking event depends on the state: the logout event before the
				// confirmation dialog when logged in, the login event otherwise.
				if (AppPreferences.isLoggedIn()) {
					EventTracker.onEvent(v.getContext(), "fragment_mine_btn_logout");
					new ConfirmDialog(v.getContext())
							.builder().setMessage("退出登录")
							.setPositiveButton("确定", new LogoutClickListener(this))
							.setNegativeButton("取消", new EmptyMineClickListener(this))
							.show();
				} else {
					EventTracker.onEvent(v.getContext(), "fragment_mine_btn_login");
					intent = new Intent(getActivity(), CheLoginActivity.class);
					getActivity().startActivity(intent);
				}
				break;
			}
			default:
				break;
			}
		}

		@Override
		public void onDestroy() {
			AppLog.debug(TAG + " devuser01--onDestroy() ");
			// Unregistration happens here rather than in onStop, so events still arrive between
			// onStop and onDestroy.
			EventBus.getInstance().unregister(this);
			super.onDestroy();
		}

		@SubscribeEvent
		public void onEventMainThread(AccountDataRspEvent event) {
			// Apart from logging, nothing is read from the event. Redrawing uses the static cache
			// through onResume.
			dismissLoading();
			AppLog.error(TAG + "  devuser01--- onEventMainThread(AccountDataRspEvent) user= " + event.getUser());

			onResume();
		}

		@SubscribeEvent
		public void onEventMainThread(UploadResultEvent event) {
			AppLog.error(TAG + "  devuser01--- onEventMainThread(ImgUploadStatusEvent) = " + event.isSuccess());
			// On success this shows the loading dialog and refetches the profile. It also caches
			// the bitmap with headerUpdated true, because isSuccess is true in this branch.
			if (event.isSuccess()&&(!event.isFailed())) {
				showLoading();
				fetchAccountFromServer();
				setHeaderImage(event.getBitmap(), event.isSuccess());
			}
		}

		@Override
		public void onResume() {
			AppLog.debug(TAG + "devuser01--onResume SettingUtil.isLogin() = " + AppPreferences.isLoggedIn());

			if (AppPreferences.isLoggedIn()) {
				// On the first logged-in resume the redraw is deferred by 1000 ms through
				// RefreshMineRunnable and the flag is cleared. Later resumes redraw at once.
				if (firstResume) {
					handler.postDelayed(new RefreshMineRunnable(this), 1000);
					firstResume = false;
				} else {
					refreshViews();
				}
			} else {
				// The logged-out state resets every view, including the balance and car text that
				// initViews leaves as laid out.
				headerImage.setImageResource(R.drawable.icon_account_header_default);
				nicknameText.setText(R.string.account_login_or_register);
				balanceText.setText(null);
				settingItem.setRightText(null);
				logoutButton.setText(R.string.account_login);
			}

			super.onResume();
		}

		@Override
		public void onStart() {
			AppLog.debug(TAG + " devuser01--onStart() ");
			// The profile is requested on every start, before super.onStart runs and before this
			// fragment registers for events.
			fetchAccountFromServer();

			super.onStart();
			EventBus.getInstance().register(this);
		}

		@Override
		public void onStop() {
			AppLog.debug(TAG + " devuser01--onStop() ");
			super.onStop();
		}
		
		public void refreshViews() {
			// Header priority: the bitmap cached after an upload, then the stored image path, then
			// the default picture when that path is null.
			if (headerUpdated) {
				headerImage.setImageBitmap(headerBitmap);
			} else {
				if (account.getImage()==null) headerImage.setImageResource(R.drawable.icon_account_header_default);
				else ImageLoader.getInstance().displayImage(account.getImage(), headerImage);
			}
			nicknameText.setText(account.getNickname());
			balanceText.setText(account.getBalance());
			settingItem.setRightText(getCarInfo());
			// This always sets the logout label, so it fits only the logged-in state, which is the
			// only one in which onResume calls it.
			logoutButton.setText(R.string.account_logout);
		}

}
