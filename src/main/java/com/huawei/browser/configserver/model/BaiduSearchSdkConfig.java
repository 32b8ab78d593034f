/*
 * Holds a Gson-mapped block of Baidu search SDK switches and policies. Per the field comments,
 * each integer flag uses 1 for on and 0 for off, and callers read the raw int through plain
 * getters with no boolean conversion. fileDownloaderConfirm and videoLandingPageNaEnable start at
 * 1, so they stay on when the JSON omits their keys. The other int flags fall back to Java's 0,
 * and the two reference fields may be null when absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaiduSearchSdkConfig {

    /**
     * 是否使用百度S免的功能：1 - true, 0 - false
     *
     */
    @SerializedName("searchSdkEnable")
    private int searchSdkEnable;

    /**
     * 是否弹出文件下载确认框：1 - true, 0 - false，默认值1
     * */
    @SerializedName("fileDownloaderConfirm")
    private int fileDownloaderConfirm = 1;

    /**
     * 搜索框输入时走百度S免化的主题id列表
     *
     */
    @Nullable
    @SerializedName("browserWSids")
    private String browserWSids;

    /**
     * 百度S免接管的域名列表
     *
     */
    @Nullable
    @SerializedName("searchSdkTakeOverDomain")
    private List<String> searchSdkTakeOverDomain;

    /**
     * 是否在首页频道走纳斯：1 - true, 0 - false
     *
     */
    @SerializedName("channelListNaEnable")
    private int channelListNaEnable;

    /**
     * 是否在短视频频道走纳斯：1 - true, 0 - false
     *
     */
    @SerializedName("videoChannelNaEnable")
    private int videoChannelNaEnable;

    /**
     * 是否在视频落地页频道走纳斯：1 - true, 0 - false，默认值1
     */
    @SerializedName("videoLandingPageNaEnable")
    private int videoLandingPageNaEnable = 1;

    /**
     * 微信分享确认弹窗
     *
     */
    @SerializedName("weixinShareConfirm")
    private int weixinShareConfirm;
    /**
     * 预加载策略
     *
     * <p>0_nas指令 |  1_orion指令 | 2_接口获取orion指令并加载
     *
     */
    @SerializedName("preloadPolicy")
    private int preloadPolicy;

    /**
     * Returned as received and null when the key is absent, so callers must null-check before
     * parsing the string.
     */
    @Nullable
    public String getBrowserWSids() {
        return browserWSids;
    }

    public int getChannelListNaEnable() {
        return channelListNaEnable;
    }
    /**
     * Defaults to 1, which shows the confirmation, unless the server sends an explicit value; a
     * value of 0 turns it off.
     */
    public int getFileDownloaderConfirm() {
        return fileDownloaderConfirm;
    }

    /**
     * Raw policy code: per the field comment, 0, 1 and 2 select the three preload modes. No range
     * check is done, so any other value passes through unchanged.
     */
    public int getPreloadPolicy() {
        return preloadPolicy;
    }

    public int getSearchSdkEnable() {
        return searchSdkEnable;
    }

    /**
     * Returns the list reference itself, not a copy, so edits made by a caller change this config.
     */
    @Nullable
    public List<String> getSearchSdkTakeOverDomain() {
        return searchSdkTakeOverDomain;
    }

    public int getVideoChannelNaEnable() {
        return videoChannelNaEnable;
    }

    /**
     * Defaults to 1, unlike videoChannelNaEnable and channelListNaEnable, which default to 0.
     */
    public int getVideoLandingPageNaEnable() {
        return videoLandingPageNaEnable;
    }

    public int getWeixinShareConfirm() {
        return weixinShareConfirm;
    }

    public void setBrowserWSids(@Nullable String browserWsids) {
        this.browserWSids = browserWsids;
    }

    public void setChannelListNaEnable(int channelListNaEnable) {
        this.channelListNaEnable = channelListNaEnable;
    }

    public void setFileDownloaderConfirm(int fileDownloaderConfirm) {
        this.fileDownloaderConfirm = fileDownloaderConfirm;
    }
    public void setPreloadPolicy(int preloadPolicy) {
        this.preloadPolicy = preloadPolicy;
    }

    public void setSearchSdkEnable(int searchSdkEnable) {
        this.searchSdkEnable = searchSdkEnable;
    }

    public void setSearchSdkTakeOverDomain(@Nullable List<String> searchSdkTakeOverDomain) {
        this.searchSdkTakeOverDomain = searchSdkTakeOverDomain;
    }

    public void setVideoChannelNaEnable(int videoChannelNaEnable) {
        this.videoChannelNaEnable = videoChannelNaEnable;
    }

    public void setVideoLandingPageNaEnable(int videoLandingPageNaEnable) {
        this.videoLandingPageNaEnable = videoLandingPageNaEnable;
    }

    public void setWeixinShareConfirm(int weixinShareConfirm) {
        this.weixinShareConfirm = weixinShareConfirm;
    }

}
