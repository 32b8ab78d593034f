/*
 * Mutable container passed unchanged along the handler chain, with one optional slot for each info
 * type. The ad, AGD, app and fast app handlers each read only their own slot. When that slot is
 * empty, or their jump does not go through, they hand the same JumpParam to the next handler, so
 * filling several slots lets a later handler take over. No setter checks other slots or requires
 * any slot to be filled.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.Nullable;

/**
 * 跳转链接参数
 *
 */
public class JumpParam {
    @Nullable
    private AppUrlInfo appUrlInfo;

    @Nullable
    private AdsJumpInfo adsJumpInfo;

    @Nullable
    private AgdJumpInfo agdJumpInfo;

    @Nullable
    private FastAppUrlInfo fastAppUrlInfo;

    @Nullable
    private H5UrlInfo h5UrlInfo;

    /**
     * Holds a URL and title, both of which may be null.
     */
    @Nullable
    private WebUrlInfo webUrlInfo;

    @Nullable
    public AdsJumpInfo getAdsJumpInfo() {
        return adsJumpInfo;
    }

    @Nullable
    public AgdJumpInfo getAgdJumpInfo() {
        return agdJumpInfo;
    }

    @Nullable
    public AppUrlInfo getAppUrlInfo() {
        return appUrlInfo;
    }

    @Nullable
    public FastAppUrlInfo getFastAppUrlInfo() {
        return fastAppUrlInfo;
    }

    @Nullable
    public H5UrlInfo getH5UrlInfo() {
        return h5UrlInfo;
    }

    @Nullable
    public WebUrlInfo getWebUrlInfo() {
        return webUrlInfo;
    }

    public void setAdsJumpInfo(@Nullable AdsJumpInfo adsJumpInfo) {
        this.adsJumpInfo = adsJumpInfo;
    }

    public void setAgdJumpInfo(@Nullable AgdJumpInfo agdJumpInfo) {
        this.agdJumpInfo = agdJumpInfo;
    }

    public void setAppUrlInfo(@Nullable AppUrlInfo appUrlInfo) {
        this.appUrlInfo = appUrlInfo;
    }

    public void setFastAppUrlInfo(@Nullable FastAppUrlInfo fastAppUrlInfo) {
        this.fastAppUrlInfo = fastAppUrlInfo;
    }

    public void setH5UrlInfo(@Nullable H5UrlInfo h5UrlInfo) {
        this.h5UrlInfo = h5UrlInfo;
    }

    public void setWebUrlInfo(@Nullable WebUrlInfo webUrlInfo) {
        this.webUrlInfo = webUrlInfo;
    }
}
