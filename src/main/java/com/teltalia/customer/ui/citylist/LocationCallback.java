package com.teltalia.customer.ui.citylist;

/**
 * Receives the outcome of one LocationHelper locating attempt.
 */
public interface LocationCallback {

	/**
	 * 定位成功
	 * 
	 * @param city 城市名称
	 * @param district 当前区域地址
	 */
	void onLocated(String city, String district);
	
	/**
	 * 定位失败
	 */
	void onLocationFailed();
	
}
