/*
 * Holds storage paths and the Chinese UI strings as static constants. The path fields are built
 * from the external storage directory when the class is first initialized. The text fields are
 * compile-time literals, so their values are copied into any class that reads them.
 */
package com.teltalia.customer;

import android.os.Environment;

public class AppConstants {
	
	
	
	/**
	 * Read once, when AppConstants is first initialized. Every path field is built from it, and
	 * LOG_DIR becomes "<external>/teltalia/teltalia/logs" because APP_DIR already ends in the app
	 * name.
	 */
	public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	/** 应用的根目录 */
	public static final String APP_ROOT_DIR = EXTERNAL_STORAGE_DIR +"/"+AppConstants.APP_NAME;
	/**
	 * APP_NAME is a qualified compile-time constant, so this forward reference is inlined.
	 * Example: "<external>/teltalia". APP_ROOT_DIR is the same string.
	 */
	public static final String APP_DIR = EXTERNAL_STORAGE_DIR + "/" + AppConstants.APP_NAME;
	/** 日志目录 */
	public static final String LOG_DIR = APP_DIR + "/" + AppConstants.APP_NAME + "/" + "logs";
	
	/** 应用名称 */
	public static final String APP_NAME = "teltalia";


	
	/**
	 * User-facing labels and messages as literals; a changed value reaches other classes only
	 * after they are recompiled, because constants are copied into them.
	 */
	public static final String TEXT_APP_TITLE = "示例应用";
	public static final String TEXT_MY_ACCOUNT = "我的账户";
	public static final String TEXT_ACCOUNT_SETTINGS = "账户设置";
	
	public static final String TEXT_CHANGE_NICKNAME = "更改昵称";
	public static final String TEXT_CHANGE_AVATAR = "更换头像";
	public static final String TEXT_TAKE_PHOTO = "拍照";
	public static final String TEXT_PICK_FROM_ALBUM = "从相册中选择";
	public static final String TEXT_CHANGE_PASSWORD = "更改密码";
	public static final String TEXT_MY_COUPONS = "我的礼券";
	public static final String TEXT_SAVE = "保存";
	public static final String TEXT_CANCEL = "取消";
	public static final String TEXT_CONFIRM = "确定";
	public static final String TEXT_BACK = "返回";
	public static final String TEXT_LOGOUT = "退出登录";
	
	
	/**
	 * Shown when a network request fails.
	 */
	public static final String TEXT_NETWORK_ERROR = "网络错误,请检查网络连接！";
	
	
	/**
	 * Progress texts for loading and uploading.
	 */
	public static final String TEXT_LOADING = "玩命加载中...";
	public static final String TEXT_UPLOADING = "数据上传中...";
	
}
