/*
 * Holds the fields of one video play report: a required VideoModelForReport plus nullable strings
 * and source data. The values are filled through chainable setters, each of which stores its
 * argument unchanged and returns this bundle. A field that is never set stays null. Subclasses
 * combine these fields with values read from the model to build two report objects, one for BI and
 * one for metrics. No field is checked or formatted here, so any conversion to string has to
 * happen before the setter is called.
 */
package com.huawei.feedskit.data.report.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.report.model.MetricsDataModel;

/**
 * common video play data bundle.
 *
 */
public abstract class BaseVideoPlayBundle {
    /**
     * Copied into the BI report by the carousel subclass. Like every optional field here, it is
     * passed on as null when its setter was never called.
     */
    @Nullable
    protected String playPosType;

    /**
     * For one document, it corresponding to CP id.
     */
    @Nullable
    protected String channelCpId;

    /**
     * The ID of the ad exposure monitor requests.
     */
    @Nullable
    protected String monitorUuid;

    /**
     * The current video duration.
     */
    @Nullable
    protected String duration;

    /**
     * Operation position of video behavior.
     */
    @Nullable
    protected String playPosition;

    /**
     * Playing duration for the current media.
     */
    @Nullable
    protected String accDuration;

    @Nullable
    protected String exDocList;

    /**
     * The card type.
     */
    @Nullable
    protected String cardType;

    /**
     * The maximum progress of video playback.
     */
    @Nullable
    protected String maxDuration;

    /**
     * Held as the given reference rather than a copy, and handed as-is to the metrics report by
     * the carousel subclass.
     */
    @Nullable
    protected SourceDataForReport sourceDataForReport;

    /**
     * Video progress event type.
     */
    @Nullable
    protected String playStatus;

    @Nullable
    protected String uuid;

    /**
     * It's use to show the total duration of video.
     */
    @Nullable
    protected String totalDuration;

    /**
     * Required and final. Subclasses read most per-video values, such as ids, position and
     * progress, from this model rather than from the string fields.
     */
    @NonNull
    protected final VideoModelForReport videoModel;
    /**
     * Videos automatically enter or enter manually.
     */
    @Nullable
    protected String videoStartMode;

    /**
     * Only the model is set here; every other field stays null until its setter runs.
     */
    public BaseVideoPlayBundle(@NonNull VideoModelForReport model) {
        videoModel = model;
    }

    /**
     * Each setter returns the base type. A chain can therefore continue only with methods declared
     * here unless the result is cast to the subclass.
     */
    @NonNull
    public BaseVideoPlayBundle setAccDuration(@Nullable String accDuration) {
        this.accDuration = accDuration;
        return this;
    }


    @NonNull
    public BaseVideoPlayBundle setCardType(@Nullable String cardType) {
        this.cardType = cardType;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setChannelCpId(@Nullable String channelCpId) {
        this.channelCpId = channelCpId;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setDuration(@Nullable String duration) {
        this.duration = duration;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setExDocList(@Nullable String exDocList) {
        this.exDocList = exDocList;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setMaxDuration(@Nullable String maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setMonitorUuid(@Nullable String monitorUuid) {
        this.monitorUuid = monitorUuid;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setPlayPosType(@Nullable String playPosType) {
        this.playPosType = playPosType;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setPlayPosition(@Nullable String playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setPlayStatus(@Nullable String playStatus) {
        this.playStatus = playStatus;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setSourceDataForReport(@Nullable SourceDataForReport dataForReport) {
        this.sourceDataForReport = dataForReport;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setTotalDuration(@Nullable String totalDuration) {
        this.totalDuration = totalDuration;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setUuid(@Nullable String uuid) {
        this.uuid = uuid;
        return this;
    }

    @NonNull
    public BaseVideoPlayBundle setVideoStartMode(@Nullable String videoStartMode) {
        this.videoStartMode = videoStartMode;
        return this;
    }

    /**
     * Mapping to bi report model.
     *
     * @return report model
     */
    @NonNull
    public abstract MetricsDataModel.VideoCardPlayData toBiReportData();

    /**
     * Mapping to metrics report model.
     *
     * @return report model
     */
    @NonNull
    public abstract InfoFlowEventDataModel.VideoCardPlayData toMetricsReportData();


}
