/*
 * Read-only holder of three BannerItem lists, banners, funs and funext, each returned as stored
 * and null when the reply left it out.
 */
package com.yx.ikantu.net.bean.data;

import com.yx.ikantu.net.bean.base.BannerItem;
import java.util.List;

/** Home page content: banners, the grid entries and the extra entries. */
public class HomeDataRsp {
    private List<BannerItem> banners;
    private List<BannerItem> funs;
    private List<BannerItem> funext;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public List<BannerItem> getFuns() {
        return funs;
    }

    public List<BannerItem> getFunext() {
        return funext;
    }
}
