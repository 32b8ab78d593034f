/*
 * Describes one ad card slot: its position, real position, request serial number, a non-null ud
 * string and an optionally bound AsyncAdData. Every field has a setter, so a card can be moved or
 * rebound to other ad data, or unbound with null. INVALID_POSITION, -1, is the marker value for a
 * position that is not valid.
 */
package com.huawei.feedskit.ad.asyncad.schema;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告渲染卡片数据结构体
 */
public class CardInfo {
    /**
     * 无效的广告位置
     */
    public static final int INVALID_POSITION = -1;
    /**
     * 绑定的广告数据
     */
    @Nullable
    private AsyncAdData asyncAdData;
    /**
     * 广告位置
     */
    private int position;
    /**
     * 广告真实位置
     */
    private int realPosition;
    /**
     * ReqAd流水号
     */
    private int refreshNum;
    @NonNull
    private String ud;

    /**
     * realPosition is not taken here and stays 0 until setRealPosition is called.
     */
    public CardInfo(int position, int refreshNum, @NonNull String ud, @Nullable AsyncAdData asyncAdData) {
        this.position = position;
        this.refreshNum = refreshNum;
        this.ud = ud;
        this.asyncAdData = asyncAdData;
    }

    @Nullable
    public AsyncAdData getAsyncAdData() {
        return asyncAdData;
    }

    public int getPosition() {
        return position;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    @NonNull
    public String getUd() {
        return ud;
    }

    public void setAsyncAdData(@Nullable AsyncAdData asyncAdData) {
        this.asyncAdData = asyncAdData;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public void setUd(@NonNull String ud) {
        this.ud = ud;
    }
}
