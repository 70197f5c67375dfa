/*
 * Reads and writes the cached city table through the app's database session. It also converts
 * server CityItem lists into Citys rows, which are used both for storage and for display.
 */
package com.teltalia.customer.ui.citylist;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.Citys;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.yx.ikantu.net.bean.base.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息仓库
 */
public class CityStore {
	/**
	 * 获取城市列表
	 * @return 城市列表
	 */
	public static List<Citys> loadCities() {
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getCitysDao().loadAll();
	}

	/**
	 * 保存城市信息
	 * @param city 城市信息
	 */
	public static void saveCity(Citys city) {
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCitysDao().insert(city);
	}
	
	/**
	 * 保存城市
	 */
	public static void saveCities(List<CityItem> cities){
		// Null or empty input writes nothing, so an empty server reply after clearCities leaves
		// the table empty.
		if(cities != null && cities.size() > 0){
			YxDatabaseSession.getInstance(YxApplication.getInstance()).getCitysDao().insertInTx(convertToCitys(cities));
		}
		
	}
	
	/**
	 * 将CityItem转换成Citys
	 */
	public static List<Citys> convertToCitys(List<CityItem> cities){
		List<Citys> result = new ArrayList<Citys>();
		// Maps name to city_name and id to city_code, one row per item, in input order.
		for(int i=0;i<cities.size();i++){
			Citys city = new Citys();
			city.setCity_name(cities.get(i).getName());
			city.setCity_code(cities.get(i).getId());
			result.add(city);
		}
		return result;
	}
	
	/**
	 * 清除数据库表中的数据
	 */
	public static void clearCities(){
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getCitysDao().deleteAll();
	}
}
