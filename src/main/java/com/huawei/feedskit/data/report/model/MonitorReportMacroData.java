/*
 * Holds values for monitor report macros: read percent, start duration, video start mode and a
 * timestamp, plus optional click type and exposure time. The constructors chain: the shortest
 * passes -1 as the timestamp, and the longest adds the click and expose values after the
 * four-argument form runs. The timestamp is final while every other field has a setter. The getter
 * for the video start mode translates the stored raw mode into one of two report codes.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

public class MonitorReportMacroData {
    /**
     * 1表示手动开播。
     */
    private static final String VIDEO_START_MODEL_MANUAL = "1";

    /**
     * 2表示自动开播。
     */
    private static final String VIDEO_START_MODE_AUTO = "2";

    @Nullable
    private String clickType;

    @Nullable
    private String exposeTime;

    private String readPercent;

    @Nullable
    private String startDuration;

    /**
     * 视频开播模式。
     */
    @Nullable
    private String videoStartMode;

    private final long timestamp;

    public MonitorReportMacroData(String readPercent, String startDuration, String videoStartMode) {
        // With no timestamp argument, the timestamp is set to -1 and, being final, stays -1.
        this(readPercent, startDuration, videoStartMode, -1);
    }

    public MonitorReportMacroData(String readPercent, @Nullable String startDuration,
            @Nullable String videoStartMode, long timestamp) {
        this.readPercent = readPercent;
        this.startDuration = startDuration;
        this.videoStartMode = videoStartMode;
        this.timestamp = timestamp;
    }

    public MonitorReportMacroData(String readPercent, @Nullable String startDuration,
            @Nullable String videoStartMode, long timestamp, @Nullable String clickType,
            @Nullable String exposeTime) {
        this(readPercent, startDuration, videoStartMode, timestamp);
        this.clickType = clickType;
        this.exposeTime = exposeTime;
    }

    @Nullable
    public String getClickType() {
        return clickType;
    }

    @Nullable
    public String getExposeTime() {
        return exposeTime;
    }

    public String getReadPercent() {
        return readPercent;
    }

    @Nullable
    public String getStartDuration() {
        return startDuration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Maps the raw start mode: "0" to manual, "1", "2" and "3" to auto, others unchanged.
     */
    @Nullable
    public String getVideoStartMode() {
        // For example, a stored "3" returns "2", a stored "0" returns "1", and a stored "5" comes
        // back as "5". The field itself is never rewritten, so the getter can return a different
        // string from the one passed to setVideoStartMode.
        if (StringUtils.equal("0", videoStartMode)) {
            return VIDEO_START_MODEL_MANUAL;
        } else if (StringUtils.equal("1", videoStartMode)
                || StringUtils.equal("2", videoStartMode)
                || StringUtils.equal("3", videoStartMode)) {
            return VIDEO_START_MODE_AUTO;
        } else {
            return videoStartMode;
        }
    }

    public void setClickType(@Nullable String clickType) {
        this.clickType = clickType;
    }

    public void setExposeTime(@Nullable String exposeTime) {
        this.exposeTime = exposeTime;
    }

    public void setReadPercent(String readPercent) {
        this.readPercent = readPercent;
    }

    public void setStartDuration(@Nullable String startDuration) {
        this.startDuration = startDuration;
    }

    public void setVideoStartMode(@Nullable String videoStartMode) {
        this.videoStartMode = videoStartMode;
    }
}
