/*
 * Bundles the data for opening an H5 page: the URL, page type, skeleton type and FromType, plus
 * optional return targets, a MonitorObj, traffic trace text and a data timestamp. The constructor
 * sets only the URL, page type, skeleton type and source. Every other field keeps its Java default
 * of null, false or 0 until its setter runs. An attached FeedsCardInfo also supplies the feed id,
 * channel code and extra info, so those three read as null until setFeedsCardInfo is called with a
 * card.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.ReturnTarget;

import java.util.List;

/**
 * H5信息跳转类
 *
 */
public class H5UrlInfo {
    @Nullable
    private String title;

    @Nullable
    private String h5Url;

    @Nullable
    private String pageType;

    @Nullable
    private List<ReturnTarget> returnTargetList;

    /**
     * isNovelUrl compares this against 3 and 5; any other value counts as a non-novel page.
     */
    private int skeletonType;

    /**
     * The constructor marks this as non-null, while setFrom carries no annotation.
     */
    private FromType from;

    /**
     * False unless setNeedHideKeyboard(true) is called, because the constructor leaves it at its
     * default.
     */
    private boolean needHideKeyboard;

    @Nullable
    private MonitorObj monitorObj;

    @Nullable
    private FeedsCardInfo feedsCardInfo;

    @Nullable
    private String trafficTraceInfo;

    /**
     * Stays 0 until setDataRealTime is called.
     */
    private long dataRealTime;

    public H5UrlInfo(
            @Nullable String h5Url, @Nullable String pageType, int skeletonType,
            @NonNull FromType from) {
        this.h5Url = h5Url;
        this.pageType = pageType;
        this.skeletonType = skeletonType;
        this.from = from;
    }

    public long getDataRealTime() {
        return dataRealTime;
    }

    @Nullable
    public FeedsCardInfo getFeedsCardInfo() {
        return feedsCardInfo;
    }

    public FromType getFrom() {
        return from;
    }

    @Nullable
    public String getH5Url() {
        return h5Url;
    }

    @Nullable
    public MonitorObj getMonitorObj() {
        return monitorObj;
    }

    public boolean isNeedHideKeyboard() {
        return needHideKeyboard;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public List<ReturnTarget> getReturnTargetList() {
        return returnTargetList;
    }

    public int getSkeletonType() {
        return skeletonType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setDataRealTime(long dataRealTime) {
        this.dataRealTime = dataRealTime;
    }

    public void setFeedsCardInfo(@Nullable FeedsCardInfo feedsCardInfo) {
        this.feedsCardInfo = feedsCardInfo;
    }

    public void setFrom(FromType from) {
        this.from = from;
    }

    public void setH5Url(@Nullable String h5Url) {
        this.h5Url = h5Url;
    }

    public void setMonitorObj(@Nullable MonitorObj monitorObj) {
        this.monitorObj = monitorObj;
    }

    public void setNeedHideKeyboard(boolean needHideKeyboard) {
        this.needHideKeyboard = needHideKeyboard;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setReturnTargetList(@Nullable List<ReturnTarget> returnTargetList) {
        this.returnTargetList = returnTargetList;
    }

    public void setSkeletonType(int skeletonType) {
        this.skeletonType = skeletonType;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    /**
     * Novel pages open with the novel skeletons (3 for a book page, 5 for its second level).
     */
    public boolean isNovelUrl() {
        // Example: skeletonType 5 returns true, while 4 or the default 0 returns false.
        return skeletonType == 3 || skeletonType == 5;
    }

    /**
     * The document id of the card, or null without a card.
     */
    @Nullable
    public String getFeedId() {
        // Reads through the current card on every call, so a later setFeedsCardInfo changes the
        // result; nothing is cached here.
        return feedsCardInfo == null ? null : feedsCardInfo.getHwDocId();
    }

    /**
     * The channel of the card, or null without a card.
     */
    @Nullable
    public String getChannelCode() {
        // Follows the same rule as getFeedId: the current card is read on each call, and null is
        // returned without one.
        return feedsCardInfo == null ? null : feedsCardInfo.getChannelId();
    }

    /**
     * The document extension info of the card, or null without a card.
     */
    @Nullable
    public String getExtraInfo() {
        // Returns null when no card is attached, even if one was set and then cleared with null.
        return feedsCardInfo == null ? null : feedsCardInfo.getDocExtInfo();
    }
}
