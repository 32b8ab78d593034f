/*
 * Holds per-video report state shared with CarouselVideoReportProxy: the video model, a
 * transaction UUID and the uptime at which the card became visible. The UUID and the visible time
 * are set fresh on construction and can each be reset independently.
 */
package com.huawei.feedskit.video;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;

public class CarouselVideoReportContext {
    @NonNull
    private final VideoModel videoModel;

    private String transId;

    /**
     * 卡片可见起始时间
     */
    private long cardVisibleMillis;

    public CarouselVideoReportContext(@NonNull VideoModel videoModel) {
        this.videoModel = videoModel;
        resetTransId();
        resetCardVisibleMillis();
    }

    public long getCardVisibleMillis() {
        return cardVisibleMillis;
    }

    public String getTransId() {
        return transId;
    }

    @NonNull
    public VideoModel getVideoModel() {
        return videoModel;
    }

    public final void resetCardVisibleMillis() {
        cardVisibleMillis = SystemClock.uptimeMillis();
    }

    public final void resetTransId() {
        transId = StringUtils.generateUUID();
    }

    /**
     * The proxy writes 0 here after a start-play report. Any value of 0 or less makes later
     * start-play reports exit until resetCardVisibleMillis runs.
     */
    public final void setCardVisibleMillis(long cardVisibleMillis) {
        this.cardVisibleMillis = cardVisibleMillis;
    }
}
