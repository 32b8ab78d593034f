/*
 * Holds the search widget settings that Gson fills from the JSON keys named by each
 * @SerializedName, with one int per setting and plain getters and setters to read or change them.
 * Fields that carry an initializer keep that value when the JSON lacks their key, because Gson
 * builds the object through the implicit no-argument constructor, which runs those initializers.
 * Fields without one fall back to 0. equals and hashCode cover the same eighteen fields, so a
 * freshly parsed config with identical values compares equal to one already held and hashes the
 * same.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SearchWidgetConfig {
    /**
     * The five guide and popup settings below have no initializer, so an absent key leaves each of
     * them at 0.
     */
    @SerializedName("guideAddWidget")
    private int guideAddWidget;
    @SerializedName("popupInterval")
    private int popupInterval;
    @SerializedName("popupNumber")
    private int popupNumber;
    @SerializedName("homepageExposureGuideAddWidget")
    private int homepageExposureGuideAddWidget;
    @SerializedName("homepageExposurePopupInterval")
    private int homepageExposurePopupInterval;
    /**
     * hotListEnable starts at 0 and is read through isHotListEnable, which returns the raw int
     * rather than a boolean.
     */
    @SerializedName("hotListEnable")
    private int hotListEnable = 0;
    /**
     * These defaults reference the public constants declared further down. As compile-time
     * constants, they already hold their values when these instance initializers run, so the order
     * of declaration does no harm.
     */
    @SerializedName("hotListSource")
    private int hotListSource = WIDGET_HOT_LIST_SOURCE;
    @SerializedName("hotSearchDisplayNum")
    private int hotSearchDisplayNum = WIDGET_HOT_SEARCH_DISPLAY_NUM;
    @SerializedName("hotSearchRequestInterval")
    private int hotSearchRequestInterval = WIDGET_HOT_SEARCH_REQUEST_INTERVAL;
    /**
     * hotWordsEnable defaults to 1 and, like hotListEnable, is read through an is-prefixed getter
     * that returns the int.
     */
    @SerializedName("hotWordsEnable")
    private int hotWordsEnable = 1;
    /**
     * No unit or range check is applied to widgetRefreshInterval or redDotShowInterval; whatever
     * the JSON holds is stored as received, and 360 and 1440 apply only when the key is absent.
     */
    @SerializedName("widgetRefreshInterval")
    private int widgetRefreshInterval = 360;
    @SerializedName("scanEnable")
    private int scanEnable = 1;
    @SerializedName("voiceEnable")
    private int voiceEnable = 0;
    /**
     * The default of 0 equals CLICK_SEARCHBAR_OPEN_PREVIOUS_PAGE.
     */
    @SerializedName("clickSearchBar")
    private int clickSearchBar = 0;
    /**
     * hotSearchEnable and engineIconShow take their defaults from WIDGET_TURN_OFF and
     * WIDGET_TURN_ON, while the other on/off fields use the same 0 and 1 as literals.
     */
    @SerializedName("hotSearchEnable")
    private int hotSearchEnable = WIDGET_TURN_OFF;
    @SerializedName("redDotShow")
    private int redDotShow = 0;
    @SerializedName("redDotShowInterval")
    private int redDotShowInterval = 1440;
    @SerializedName("engineIconShow")
    private int engineIconShow = WIDGET_TURN_ON;

    /**
     * Values for the on/off style fields. Nothing in this class checks that a parsed value is one
     * of them, so a value such as 2 is kept as is.
     */
    public static final int WIDGET_TURN_OFF = 0;

    public static final int WIDGET_TURN_ON = 1;

    /**
     * Values for clickSearchBar.
     */
    public static final int CLICK_SEARCHBAR_OPEN_PREVIOUS_PAGE = 0;

    public static final int CLICK_SEARCHBAR_OPEN_RESULT_PAGE = 1;

    /**
     * Defaults for hotListSource, hotSearchDisplayNum and hotSearchRequestInterval, public so
     * other code can compare against the same numbers.
     */
    public static final int WIDGET_HOT_LIST_SOURCE = 80;

    public static final int WIDGET_HOT_SEARCH_DISPLAY_NUM = 30;

    public static final int WIDGET_HOT_SEARCH_REQUEST_INTERVAL = 600;

    /**
     * Compares classes with getClass rather than instanceof, so an instance of a subclass is never
     * equal to a plain SearchWidgetConfig. All eighteen int fields must match for a true result.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchWidgetConfig that = (SearchWidgetConfig) obj;
        return guideAddWidget == that.guideAddWidget
                && popupInterval == that.popupInterval
                && popupNumber == that.popupNumber
                && homepageExposureGuideAddWidget == that.homepageExposureGuideAddWidget
                && homepageExposurePopupInterval == that.homepageExposurePopupInterval
                && hotListEnable == that.hotListEnable
                && hotWordsEnable == that.hotWordsEnable
                && widgetRefreshInterval == that.widgetRefreshInterval
                && scanEnable == that.scanEnable
                && voiceEnable == that.voiceEnable
                && clickSearchBar == that.clickSearchBar
                && hotSearchEnable == that.hotSearchEnable
                && redDotShow == that.redDotShow
                && redDotShowInterval == that.redDotShowInterval
                && hotListSource == that.hotListSource
                && hotSearchDisplayNum == that.hotSearchDisplayNum
                && hotSearchRequestInterval == that.hotSearchRequestInterval
                && engineIconShow == that.engineIconShow;
    }

    public int getClickSearchBar() {
        return clickSearchBar;
    }

    public int getEngineIconShow() {
        return engineIconShow;
    }

    public int getGuideAddWidget() {
        return guideAddWidget;
    }

    public int getHomepageExposureGuideAddWidget() {
        return homepageExposureGuideAddWidget;
    }

    public int getHomepageExposurePopupInterval() {
        return homepageExposurePopupInterval;
    }

    public int getHotListSource() {
        return hotListSource;
    }

    public int getHotSearchDisplayNum() {
        return hotSearchDisplayNum;
    }

    public int getHotSearchEnable() {
        return hotSearchEnable;
    }

    public int getHotSearchRequestInterval() {
        return hotSearchRequestInterval;
    }

    public int getPopupInterval() {
        return popupInterval;
    }

    public int getPopupNumber() {
        return popupNumber;
    }

    public int getRedDotShow() {
        return redDotShow;
    }

    public int getRedDotShowInterval() {
        return redDotShowInterval;
    }

    public int getScanEnable() {
        return scanEnable;
    }

    public int getVoiceEnable() {
        return voiceEnable;
    }

    public int getWidgetRefreshInterval() {
        return widgetRefreshInterval;
    }

    /**
     * Mixes the same eighteen fields as equals, so equal objects hash alike. Starting at 17, each
     * step multiplies by 31 and adds one field, with int overflow wrapping silently. For example,
     * guideAddWidget 1 gives 31*17+1 = 528, and popupInterval 0 then gives 528*31 = 16368.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + guideAddWidget;
        result = 31 * result + popupInterval;
        result = 31 * result + popupNumber;
        result = 31 * result + homepageExposureGuideAddWidget;
        result = 31 * result + homepageExposurePopupInterval;
        result = 31 * result + hotListEnable;
        result = 31 * result + hotWordsEnable;
        result = 31 * result + widgetRefreshInterval;
        result = 31 * result + scanEnable;
        result = 31 * result + voiceEnable;
        result = 31 * result + clickSearchBar;
        result = 31 * result + hotSearchEnable;
        result = 31 * result + redDotShow;
        result = 31 * result + redDotShowInterval;
        result = 31 * result + hotListSource;
        result = 31 * result + hotSearchDisplayNum;
        result = 31 * result + hotSearchRequestInterval;
        result = 31 * result + engineIconShow;
        return result;
    }

    /**
     * Returns the int as stored, so a nonzero value other than 1 passes through unchanged.
     */
    public int isHotListEnable() {
        return hotListEnable;
    }

    public int isHotWordsEnable() {
        return hotWordsEnable;
    }

    /**
     * Setters store any int without range checks. Each change also changes the equals and hashCode
     * result, so an instance should not be mutated while it sits in a hash-based collection.
     */
    public void setClickSearchBar(int clickSearchBar) {
        this.clickSearchBar = clickSearchBar;
    }

    public void setEngineIconShow(int engineIconShow) {
        this.engineIconShow = engineIconShow;
    }

    public void setGuideAddWidget(int guideAddWidget) {
        this.guideAddWidget = guideAddWidget;
    }

    public void setHomepageExposureGuideAddWidget(int homepageExposureGuideAddWidget) {
        this.homepageExposureGuideAddWidget = homepageExposureGuideAddWidget;
    }

    public void setHomepageExposurePopupInterval(int homepageExposurePopupInterval) {
        this.homepageExposurePopupInterval = homepageExposurePopupInterval;
    }

    public void setHotListEnable(int hotListEnable) {
        this.hotListEnable = hotListEnable;
    }

    public void setHotListSource(int hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setHotSearchDisplayNum(int hotSearchDisplayNum) {
        this.hotSearchDisplayNum = hotSearchDisplayNum;
    }

    public void setHotSearchEnable(int hotSearchEnable) {
        this.hotSearchEnable = hotSearchEnable;
    }

    public void setHotSearchRequestInterval(int hotSearchRequestInterval) {
        this.hotSearchRequestInterval = hotSearchRequestInterval;
    }

    public void setHotWordsEnable(int hotWordsEnable) {
        this.hotWordsEnable = hotWordsEnable;
    }

    public void setPopupInterval(int popupInterval) {
        this.popupInterval = popupInterval;
    }

    public void setPopupNumber(int popupNumber) {
        this.popupNumber = popupNumber;
    }

    public void setRedDotShow(int redDotShow) {
        this.redDotShow = redDotShow;
    }

    public void setRedDotShowInterval(int redDotShowInterval) {
        this.redDotShowInterval = redDotShowInterval;
    }

    public void setScanEnable(int scanEnable) {
        this.scanEnable = scanEnable;
    }

    public void setVoiceEnable(int voiceEnable) {
        this.voiceEnable = voiceEnable;
    }

    public void setWidgetRefreshInterval(int widgetRefreshInterval) {
        this.widgetRefreshInterval = widgetRefreshInterval;
    }
}
