/*
 * Mutable holder for one card ad: a type code plus an optional ad id, title and ad-reason URL. The
 * four-argument constructor fills everything at once, while the one-argument constructor sets only
 * the type and leaves the rest to the setters. The type is meant to be one of the TYPE_ constants,
 * but nothing here checks it.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

/**
 * 卡片广告info
 *
 */
public class AdCardInfo {
    /**
     * Default Type.
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * Icon
     */
    public static final int TYPE_IMAGE = 1;
    /**
     * Video.
     */
    public static final int TYPE_VIDEO = 2;

    @Nullable
    private String adId;
    /**
     * Plain int with no range check, so setType or either constructor can store any value, not
     * just 0, 1 or 2.
     */
    private int type;
    @Nullable
    private String title;
    @Nullable
    private String adReasonUrl;

    /**
     * Leaves adId, title and adReasonUrl null until their setters are called.
     */
    public AdCardInfo(int type) {
        this.type = type;
    }

    /**
     * 构造广告info
     *
     * @param type 广告类型
     * @param adId 广告id
     * @param title 广告title
     * @param adReasonUrl 广告原因
     */
    public AdCardInfo(int type, @Nullable String adId, @Nullable String title, @Nullable String adReasonUrl) {
        this.adId = adId;
        this.type = type;
        this.title = title;
        this.adReasonUrl = adReasonUrl;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAdReasonUrl() {
        return adReasonUrl;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAdReasonUrl(@Nullable String adReasonUrl) {
        this.adReasonUrl = adReasonUrl;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
