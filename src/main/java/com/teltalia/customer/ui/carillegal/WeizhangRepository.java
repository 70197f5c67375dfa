/*
 * Stores and reads Weizhang rows through the DAO of the application's YxDatabaseSession, with
 * province and city responses flattened into one row per city before they are written. No state is
 * kept here; each call looks up the session and DAO afresh.
 */
package com.teltalia.customer.ui.carillegal;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.Weizhang;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.yx.util.AppLog;
import com.yx.ikantu.net.bean.base.WeizhangCity;
import com.yx.ikantu.net.bean.base.WeizhangProvince;

import java.util.ArrayList;
import java.util.List;

public class WeizhangRepository {

    /**
     * 返回传入的city_abbr，为null时返回"BJ"
     *
     * @param city_abbr
     * @return
     */
    public static String resolveCityId(String city_abbr) {
        AppLog.debug("getCityIdByFilter city_abbr:" + city_abbr);
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getWeizhangDao().queryBuilder();
        return city_abbr == null ? "BJ" : city_abbr;
    }

    public static List<Weizhang> getAllWeizhang() {
        return YxDatabaseSession.getInstance(YxApplication.getInstance()).getWeizhangDao().loadAll();
    }

    public static void saveWeizhang(Weizhang weizhang) {
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getWeizhangDao().insert(weizhang);

    }

    public static void saveProvinces(List<WeizhangProvince> provinces) {
        // A null or empty list returns before the database is touched, so nothing is inserted.
        if (provinces == null || provinces.size() <= 0) return;
        // insertInTx writes the whole flattened list as one batch in a single transaction.
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getWeizhangDao().insertInTx(toWeizhangList(provinces));
    }

    /**
     * Each city becomes one row that repeats its province's name and id beside its own id, name,
     * abbr, chejia and fadongji; two provinces with 3 and 4 cities yield 7 rows, in province then
     * city order.
     */
    public static List<Weizhang> toWeizhangList(List<WeizhangProvince> provinces) {
        List<Weizhang> weizhangList = new ArrayList<Weizhang>();
        for (int i = 0; i < provinces.size(); i++) {
            List<WeizhangCity> citiesList = provinces.get(i).getCities();
            for (int j = 0; j < citiesList.size(); j++) {
                Weizhang weizhang = new Weizhang();
                weizhang.setProvince_name(provinces.get(i).getProvincename());
                weizhang.setProvince_id(provinces.get(i).getProvinceid());
                weizhang.setCity_id(citiesList.get(j).getId());
                weizhang.setCity_name(citiesList.get(j).getName());
                weizhang.setCity_abbr(citiesList.get(j).getAbbr());
                weizhang.setCity_chejia(citiesList.get(j).getChejia());
                weizhang.setCity_fadongji(citiesList.get(j).getFadongji());
                weizhangList.add(weizhang);
            }
        }
        return weizhangList;
    }

    public static void clearAll() {
        // Removes every row, so a following getAllWeizhang returns an empty list until something
        // is saved again.
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getWeizhangDao().deleteAll();
    }


}
