/*
 * Application class that stores itself and a main-thread Handler in static fields during onCreate,
 * so other classes can reach them. It then starts the modules in a fixed order: preferences,
 * first-run data, the shared context, the network receiver, the crash handler and the home data.
 * onTerminate unregisters the network receiver.
 */
package com.teltalia.customer;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.baidu.frontia.FrontiaApplication;
import com.teltalia.customer.core.AppPreferences;
import com.teltalia.customer.ui.main.HomePageProvider;
import com.teltalia.customer.ui.setting.WifiEnableSetting;

public class YxApplication extends FrontiaApplication {

	/**
	 * Null until onCreate runs; static callers such as JokeRepository and StatusCheckTask depend
	 * on it being set.
	 */
	public static YxApplication instance;
	/**
	 * Created in onCreate, which runs on the main thread, so runnables posted to it run there.
	 */
	private static Handler mainHandler;

	public static YxApplication getInstance() {
		return instance;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	private void initModules() {
		// Must come first, because the AppPreferences getters read the context that init stores.
		AppPreferences.init(this);

		if (isNewVersion()) {
			AppDataInitHelper.init();
		}

		com.yx.base.init.ContextInitializer.getInstance().init(getApplicationContext());

		WifiEnableSetting.getInstance().registerNetReceiver();

		// Installed after the steps above, so a crash during them goes to the platform's default
		// handler.
		CrashHandler.getInstance().install();
		// The home tab needs stored entries from its first show; the server's arrive later.
		HomePageProvider.getInstance().ensureHomeData();
		HomePageProvider.getInstance().requestUserActive();
	}

	/**
	 * 判断是否新版本
	 */
	public boolean isNewVersion() {
		// Example: installed versionCode 12 with 12 stored under the package-name key gives false,
		// and 13 gives true. With nothing stored the default 0 makes any positive code new, and a
		// failed package lookup also gives true. This method only reads the stored code.
		boolean isNew = true;
		String packageName = getPackageName();
		PackageInfo info = null;

		try {
			info = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (info != null && info.versionCode <= PreferenceManager.getDefaultSharedPreferences(this).getInt(packageName, 0))
			isNew = false;
		return isNew;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		mainHandler = new Handler();

		initModules();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Matches the registerNetReceiver call in initModules.
		WifiEnableSetting.getInstance().unregisterNetReceiver();
	}
}
