/*
 * Carries a news click's area, CLICK_AREA_BUTTON or CLICK_AREA_CARD, and a reserved-app-ad flag;
 * the no-argument constructor leaves the area at 0, which equals CLICK_AREA_BUTTON, and the flag
 * false.
 */
package com.huawei.feedskit.feedlist;

public class NewsClickParam {

    public static final int CLICK_AREA_BUTTON = 0;

    public static final int CLICK_AREA_CARD = 1;

    int clickArea;
    boolean isReservedAppAd;

    public NewsClickParam() {}

    public int getClickArea() {
        return this.clickArea;
    }

    public boolean isReservedAppAd() {
        return this.isReservedAppAd;
    }

    public NewsClickParam(int clickArea, boolean isReservedAppAd) {
        this.clickArea = clickArea;
        this.isReservedAppAd = isReservedAppAd;
    }
}
