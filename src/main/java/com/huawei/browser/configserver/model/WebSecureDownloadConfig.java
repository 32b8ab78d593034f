/*
 * Gson-mapped set of switches, timings and URL lists for download-guard guides, custom-tab (CCT)
 * handling and third-party pull downloads. Most flags are ints read through an isXxx() method that
 * treats only 1 (GUIDE_ENABLE) as on, while the raw getters return the stored value unchanged. The
 * class has an implicit no-arg constructor, so Gson keeps each field initializer when a key is
 * absent, and a missing key behaves like a default-built object. No setter validates its argument.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebSecureDownloadConfig {
    /**
     * TURN_ON has the same value as GUIDE_ENABLE (1), so the isXxx() checks match either name;
     * TURN_OFF (0) is the starting value of several flags below.
     */
    public static final int TURN_ON = 1;
    public static final int TURN_OFF = 0;

    /**
     * 最大等待时间，默认1s
     */
    public static final long DEFAULT_MAX_WAITING_TIME = 1000L;

    /**
     * 启用下载守护
     */
    public static final int GUIDE_ENABLE = 1;

    /**
     * 默认下载守护引导间隔
     */
    public static final int DEFAULT_DOWNLOAD_GUIDE_INTERVAL = 0;

    /**
     * 默认网页引导间隔
     */
    public static final int DEFAULT_COMMON_GUIDE_INTERVAL = 72;

    /**
     * 默认最小引导间隔
     */
    public static final int DEFAULT_MIN_GUIDE_INTERVAL = 5;

    /**
     * 默认网页打开引导时间
     */
    public static final long DEFAULT_WEB_PAGE_OPEN_GUIDE_TIME = 2000L;

    /**
     * 默认下载守护引导周期
     */
    public static final int DEFAULT_GUIDE_CYCLE = DEFAULT_COMMON_GUIDE_INTERVAL;

    /**
     * 默认下载守护引导次数
     */
    public static final int DEFAULT_GUIDE_NUMBER = 1;

    /**
     * 静默下载管理器引导，禁止展示下载守护引导
     */
    public static final int DOWNLOAD_MANAGER_FORBID_GUIDE = 0;

    /**
     * 静默下载管理器引导，下载中才展示
     */
    public static final int DOWNLOAD_MANAGER_APP_DOWNLOADING_GUIDE = 1;

    /**
     * 静默下载管理器引导，自动引导
     */
    public static final int DOWNLOAD_MANAGER_FORWARD_GUIDE = 2;
    /**
     * 立即显示下载守护引导
     */
    @SerializedName("immediateDisplayDownloadGuide")
    private int immediateDisplayDownloadGuide;
    /**
     * In milliseconds, going by the default's own comment (1000L is 1 s); held as a long.
     */
    @SerializedName("maxWaitingTime")
    private long maxWaitingTime = DEFAULT_MAX_WAITING_TIME;
    /**
     * The JSON key is upper-case "CCTWhiteList" while the field is cctWhiteList, so the annotation
     * must keep that spelling for the list to be read; null when the key is absent, as there is no
     * initializer.
     */
    @SerializedName("CCTWhiteList")
    @Nullable
    private List<String> cctWhiteList;
    /**
     * Null when the key is absent, so callers of the getter must handle null as well as an empty
     * list.
     */
    @SerializedName("downloadGuideBlockUrlList")
    @Nullable
    private List<String> downloadGuideBlockUrlList;
    /**
     * Like the download block list, null when the key is absent; setWebPageOpenGuideBlockUrlList
     * stores whatever it is given.
     */
    @SerializedName("webPageOpenGuideBlockUrlList")
    @Nullable
    private List<String> webPageOpenGuideBlockUrlList;
    /**
     * Starts at GUIDE_ENABLE (1), unlike most flags here, which start at TURN_OFF, so a config
     * without this key leaves the download guide enabled.
     */
    @SerializedName("downloadGuideEnable")
    private int downloadGuideEnable = GUIDE_ENABLE;
    /**
     * Starts at 0 from DEFAULT_DOWNLOAD_GUIDE_INTERVAL; this class does not fix the unit.
     */
    @SerializedName("downloadGuideInterval")
    private int downloadGuideInterval = DEFAULT_DOWNLOAD_GUIDE_INTERVAL;
    @SerializedName("quitGuideEnable")
    private int quitGuideEnable = TURN_OFF;
    @SerializedName("webPageOpenGuideEnable")
    private int webPageOpenGuideEnable = TURN_OFF;
    /**
     * No initializer, so Java's default 0 applies; there is only a raw getter and no boolean
     * isXxx() form, so callers compare the int themselves.
     */
    @SerializedName("forceDownloadGuidEnable")
    private int forceDownloadGuidEnable;
    /**
     * Also 0 by Java's default; isSearchPageDownloadGuideEnable turns it into a boolean.
     */
    @SerializedName("searchPageDownloadGuideEnable")
    private int searchPageDownloadGuideEnable;
    /**
     * Read from the JSON key "commonGuideTime", not "commonGuideCycle"; starts at
     * DEFAULT_GUIDE_CYCLE, which equals DEFAULT_COMMON_GUIDE_INTERVAL (72), so cycle and interval
     * start equal.
     */
    @SerializedName("commonGuideTime")
    private int commonGuideCycle = DEFAULT_GUIDE_CYCLE;
    @SerializedName("commonGuideNumber")
    private int commonGuideNumber = DEFAULT_GUIDE_NUMBER;
    @SerializedName("commonGuideInterval")
    private int commonGuideInterval = DEFAULT_COMMON_GUIDE_INTERVAL;
    @SerializedName("minGuideInterval")
    private int minGuideInterval = DEFAULT_MIN_GUIDE_INTERVAL;
    @SerializedName("honorEnable")
    private int honorEnable = TURN_OFF;
    /**
     * Separate from thirdPullDownloadEnable below; both start off, and each has its own isXxx()
     * check against 1.
     */
    @SerializedName("thirdPullDownloadGuideEnable")
    private int thirdPullDownloadGuideEnable = TURN_OFF;
    @SerializedName("thirdPullDownloadEnable")
    private int thirdPullDownloadEnable = TURN_OFF;
    /**
     * Its initial value TURN_OFF (0) equals DOWNLOAD_MANAGER_FORBID_GUIDE, and 1 and 2 match the
     * downloading-only and automatic modes; with three meaningful states it has only a raw getter.
     */
    @SerializedName("downloadManagerEnterGuide")
    private int downloadManagerEnterGuide = TURN_OFF;
    /**
     * JSON key "CCTEnable"; isCCTEnable compares it with GUIDE_ENABLE.
     */
    @SerializedName("CCTEnable")
    private int cctEnable = TURN_OFF;
    /**
     * 2000L from DEFAULT_WEB_PAGE_OPEN_GUIDE_TIME; it goes with webPageOpenGuideEnable, which
     * starts off.
     */
    @SerializedName("webPageOpenGuideTime")
    private long webPageOpenGuideTime = DEFAULT_WEB_PAGE_OPEN_GUIDE_TIME;


    /**
     * Returns the stored list itself or null, so a caller that changes it changes this config.
     */
    @Nullable
    public List<String> getCCTWhiteList() {
        return cctWhiteList;
    }

    public int getCctEnable() {
        return cctEnable;
    }

    public int getCommonGuideCycle() {
        return commonGuideCycle;
    }

    public int getCommonGuideInterval() {
        return commonGuideInterval;
    }

    public int getCommonGuideNumber() {
        return commonGuideNumber;
    }

    @Nullable
    public List<String> getDownloadGuideBlockUrlList() {
        return downloadGuideBlockUrlList;
    }

    public int getDownloadGuideEnable() {
        return downloadGuideEnable;
    }

    public int getDownloadGuideInterval() {
        return downloadGuideInterval;
    }

    public int getDownloadManagerEnterGuide() {
        return downloadManagerEnterGuide;
    }

    public int getForceDownloadGuidEnable() {
        return forceDownloadGuidEnable;
    }

    public int getHonorEnable() {
        return honorEnable;
    }

    public int getImmediateDisplayDownloadGuide() {
        return immediateDisplayDownloadGuide;
    }

    public long getMaxWaitingTime() {
        return maxWaitingTime;
    }

    public int getMinGuideInterval() {
        return minGuideInterval;
    }

    public int getQuitGuideEnable() {
        return quitGuideEnable;
    }

    public int getSearchPageDownloadGuideEnable() {
        return searchPageDownloadGuideEnable;
    }

    public int getThirdPullDownloadEnable() {
        return thirdPullDownloadEnable;
    }

    public int getThirdPullDownloadGuideEnable() {
        return thirdPullDownloadGuideEnable;
    }

    @Nullable
    public List<String> getWebPageOpenGuideBlockUrlList() {
        return webPageOpenGuideBlockUrlList;
    }

    public int getWebPageOpenGuideEnable() {
        return webPageOpenGuideEnable;
    }

    public long getWebPageOpenGuideTime() {
        return webPageOpenGuideTime;
    }

    /**
     * Only an exact 1 gives true; with cctEnable at 0 or 2 this returns false.
     */
    public boolean isCCTEnable() {
        return cctEnable == GUIDE_ENABLE;
    }

    /**
     * True by default because downloadGuideEnable starts at 1; a server value of 0 turns it off.
     */
    public boolean isDownloadGuideEnable() {
        return downloadGuideEnable == GUIDE_ENABLE;
    }

    public boolean isHonorEnable() {
        return honorEnable == GUIDE_ENABLE;
    }

    public boolean isQuitGuideEnable() {
        return quitGuideEnable == GUIDE_ENABLE;
    }

    public boolean isSearchPageDownloadGuideEnable() {
        return searchPageDownloadGuideEnable == GUIDE_ENABLE;
    }

    public boolean isThirdPullDownloadEnable() {
        return thirdPullDownloadEnable == GUIDE_ENABLE;
    }

    public boolean isThirdPullDownloadGuideEnable() {
        return thirdPullDownloadGuideEnable == GUIDE_ENABLE;
    }

    public boolean isWebPageOpenGuideEnable() {
        return webPageOpenGuideEnable == GUIDE_ENABLE;
    }

    /**
     * Uses CCT in capitals while the getter is getCctEnable; both read and write the same field.
     */
    public void setCCTEnable(int cctEnable) {
        this.cctEnable = cctEnable;
    }

    public void setCCTWhiteList(List<String> cctWhiteList) {
        this.cctWhiteList = cctWhiteList;
    }

    /**
     * Changes only the cycle; commonGuideInterval keeps its own value even though both start at
     * 72.
     */
    public void setCommonGuideCycle(int commonGuideCycle) {
        this.commonGuideCycle = commonGuideCycle;
    }

    public void setCommonGuideInterval(int commonGuideInterval) {
        this.commonGuideInterval = commonGuideInterval;
    }

    public void setCommonGuideNumber(int commonGuideNumber) {
        this.commonGuideNumber = commonGuideNumber;
    }

    public void setDownloadGuideBlockUrlList(@Nullable List<String> downloadGuideBlockUrlList) {
        this.downloadGuideBlockUrlList = downloadGuideBlockUrlList;
    }

    public void setDownloadGuideEnable(int downloadGuideEnable) {
        this.downloadGuideEnable = downloadGuideEnable;
    }

    public void setDownloadGuideInterval(int downloadGuideInterval) {
        this.downloadGuideInterval = downloadGuideInterval;
    }

    public void setDownloadManagerEnterGuide(int downloadManagerEnterGuide) {
        this.downloadManagerEnterGuide = downloadManagerEnterGuide;
    }

    public void setForceDownloadGuidEnable(int forceDownloadGuidEnable) {
        this.forceDownloadGuidEnable = forceDownloadGuidEnable;
    }

    public void setHonorEnable(int honorEnable) {
        this.honorEnable = honorEnable;
    }

    public void setImmediateDisplayDownloadGuide(int immediateDisplayDownloadGuide) {
        this.immediateDisplayDownloadGuide = immediateDisplayDownloadGuide;
    }

    /**
     * Zero or negative waits are stored as given.
     */
    public void setMaxWaitingTime(long maxWaitingTime) {
        this.maxWaitingTime = maxWaitingTime;
    }

    public void setMinGuideInterval(int minGuideInterval) {
        this.minGuideInterval = minGuideInterval;
    }

    public void setQuitGuideEnable(int quitGuideEnable) {
        this.quitGuideEnable = quitGuideEnable;
    }

    public void setSearchPageDownloadGuideEnable(int searchPageDownloadGuideEnable) {
        this.searchPageDownloadGuideEnable = searchPageDownloadGuideEnable;
    }

    public void setThirdPullDownloadEnable(int thirdPullDownloadEnable) {
        this.thirdPullDownloadEnable = thirdPullDownloadEnable;
    }

    public void setThirdPullDownloadGuideEnable(int thirdPullDownloadGuideEnable) {
        this.thirdPullDownloadGuideEnable = thirdPullDownloadGuideEnable;
    }

    public void setWebPageOpenGuideBlockUrlList(List<String> webPageOpenGuideBlockUrlList) {
        this.webPageOpenGuideBlockUrlList = webPageOpenGuideBlockUrlList;
    }

    public void setWebPageOpenGuideEnable(int webPageOpenGuideEnable) {
        this.webPageOpenGuideEnable = webPageOpenGuideEnable;
    }

    public void setWebPageOpenGuideTime(long webPageOpenGuideTime) {
        this.webPageOpenGuideTime = webPageOpenGuideTime;
    }
}
