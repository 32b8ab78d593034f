/*
 * Mutable holder for optional ad reporting extras: source, cp id, click position, minimum exposure
 * time and click action. The getters and setters store and return the values without validation,
 * and every field starts unset.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.Nullable;

import com.huawei.feedskit.feedlist.utils.AdClickAction;

public class PpsReportExt {
    /**
     * Sentinel value for an invalid exposure time.
     */
    public static final int INVALID_EXPOSE_TIME = -1;

    @Nullable private String from;

    @Nullable private String cpId;

    @Nullable private String adClickPos;

    /**
     * 最小曝光时长
     */
    @Nullable private long minExposeTime;

    /**
     * 广告点击行为
     */
    @Nullable private AdClickAction clickAction;

    @Nullable
    public String getAdClickPos() {
        return adClickPos;
    }

    @Nullable
    public AdClickAction getClickAction() {
        return clickAction;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    public long getMinExposeTime() {
        return minExposeTime;
    }

    public void setAdClickPos(@Nullable String adClickPos) {
        this.adClickPos = adClickPos;
    }

    public void setClickAction(@Nullable AdClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public void setMinExposeTime(long minExposeTime) {
        this.minExposeTime = minExposeTime;
    }
}
