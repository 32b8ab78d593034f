/*
 * Holds the media properties of one video under their JSON keys: abr, aenc, asr, vbr, fps, format,
 * resolution, quality, the two enhancement values, duration and two size values. Most are strings
 * passed through unparsed, while duration and the sizes are longs. The type holds data only, with
 * plain getters and setters and no checks.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频详细信息。
 *
 */

public class VideoDetail {
    @SerializedName("abr")
    @Nullable
    private String abr;

    @SerializedName("aenc")
    @Nullable
    private String aenc;

    @SerializedName("asr")
    @Nullable
    private String asr;

    /**
     * A primitive long that reads 0 until set, unlike videoFileSize, which starts at -1.
     */
    @SerializedName("duration")
    private long duration;

    /**
     * The JSON key is venc while the field and accessors are named encode; serialization follows
     * the key, so keep it unchanged when renaming the field.
     */
    @SerializedName("venc")
    @Nullable
    private String encode;

    /**
     * Both enhancement values are strings, not booleans, so they are compared as text.
     */
    @SerializedName("enhanced")
    @Nullable
    private String enhanced;

    @SerializedName("format")
    @Nullable
    private String format;

    @SerializedName("fps")
    @Nullable
    private String fps;

    @SerializedName("hdrEnhanced")
    @Nullable
    private String hdrEnhanced;

    /**
     * Bound to the JSON key moovSize although the field is named movSize; getMovSize and
     * setMovSize read and write this value.
     */
    @SerializedName("moovSize")
    private long movSize;

    @SerializedName("quality")
    @Nullable
    private String quality;

    @SerializedName("resolution")
    @Nullable
    private String resolution;

    @SerializedName("vbr")
    @Nullable
    private String vbr;

    /**
     * Starts at -1 rather than 0, so an object built without a size reports -1, and a reported
     * size of 0 can be told apart from a missing one.
     */
    @SerializedName("videoFileSize")
    private long videoFileSize = -1L;

    @Nullable
    public String getAbr() {
        return abr;
    }

    @Nullable
    public String getAenc() {
        return aenc;
    }

    @Nullable
    public String getAsr() {
        return asr;
    }

    public long getDuration() {
        return duration;
    }

    @Nullable
    public String getEncode() {
        return encode;
    }

    @Nullable
    public String getEnhanced() {
        return enhanced;
    }

    @Nullable
    public String getFormat() {
        return format;
    }

    @Nullable
    public String getFps() {
        return fps;
    }

    @Nullable
    public String getHdrEnhanced() {
        return hdrEnhanced;
    }

    public long getMovSize() {
        return movSize;
    }

    @Nullable
    public String getQuality() {
        return quality;
    }

    @Nullable
    public String getResolution() {
        return resolution;
    }

    @Nullable
    public String getVbr() {
        return vbr;
    }

    public long getVideoFileSize() {
        return videoFileSize;
    }

    public void setAbr(@Nullable String abr) {
        this.abr = abr;
    }

    public void setAenc(@Nullable String aenc) {
        this.aenc = aenc;
    }

    public void setAsr(@Nullable String asr) {
        this.asr = asr;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEncode(@Nullable String encode) {
        this.encode = encode;
    }

    public void setEnhanced(@Nullable String enhanced) {
        this.enhanced = enhanced;
    }

    public void setFormat(@Nullable String format) {
        this.format = format;
    }

    public void setFps(@Nullable String fps) {
        this.fps = fps;
    }

    public void setHdrEnhanced(@Nullable String hdrEnhanced) {
        this.hdrEnhanced = hdrEnhanced;
    }

    public void setMovSize(long movSize) {
        this.movSize = movSize;
    }

    public void setQuality(@Nullable String quality) {
        this.quality = quality;
    }

    public void setResolution(@Nullable String resolution) {
        this.resolution = resolution;
    }

    public void setVbr(@Nullable String vbr) {
        this.vbr = vbr;
    }

    public void setVideoFileSize(long videoFileSize) {
        this.videoFileSize = videoFileSize;
    }
}
