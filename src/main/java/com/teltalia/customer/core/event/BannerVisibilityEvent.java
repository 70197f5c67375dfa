/*
 * Turns a badge poll reply into an immutable event with one visibility flag per tab, copied once
 * from the reply's isHome, isPromotion and isMine.
 */
package com.teltalia.customer.core.event;

import com.yx.ikantu.net.bean.data.BadgePollDataRsp;

/**
 * Which tab badges (home, promotion, mine) a badge poll asks to show.
 */
public class BannerVisibilityEvent {
    private final boolean homeBadgeVisible;
    private final boolean promotionBadgeVisible;
    private final boolean mineBadgeVisible;

    /**
     * Private, so instances only come from fromResponse.
     */
    private BannerVisibilityEvent(boolean home, boolean promotion, boolean mine) {
        homeBadgeVisible = home;
        promotionBadgeVisible = promotion;
        mineBadgeVisible = mine;
    }

    /** Null when there is no reply. */
    public static BannerVisibilityEvent fromResponse(BadgePollDataRsp rsp) {
        // Callers must check for null before posting, because EventBus delivers a null event to no
        // subscriber.
        if (rsp == null) {
            return null;
        }
        return new BannerVisibilityEvent(rsp.isHome(), rsp.isPromotion(), rsp.isMine());
    }

    public boolean isHomeBadgeVisible() {
        return homeBadgeVisible;
    }

    public boolean isPromotionBadgeVisible() {
        return promotionBadgeVisible;
    }

    public boolean isMineBadgeVisible() {
        return mineBadgeVisible;
    }
}
