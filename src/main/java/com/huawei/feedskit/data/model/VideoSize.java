/*
 * Holds video sizes for three qualities (sd, hd, fhd) as strings, plus an aspect-ratio string and
 * a demuxer name, as Gson maps them from JSON. getSize turns the first non-empty size, in the
 * order sd, hd, fhd, into a long through formatByteSize, and uses -1 when none can be read.
 * getFloatAspectRatio hands the aspect-ratio string to VideoSizeUtils. equals and hashCode cover
 * all five fields.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.utils.VideoSizeUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Objects;

public class VideoSize {
    private static final String TAG = "VideoSize";
    @SerializedName("aspectRatio")
    @Nullable
    private String aspectRatio;
    @SerializedName("demuxer")
    @Nullable
    private String demuxer;
    @SerializedName("fhd")
    @Nullable
    private String fhd;
    @SerializedName("hd")
    @Nullable
    private String hd;
    @SerializedName("sd")
    @Nullable
    private String sd;

    /**
     * Returns -1 for a null or empty string and logs it. Otherwise StringUtils.parseLong is given
     * -1 as its fallback, and any exception is logged and also mapped to -1. For example,
     * "1048576" gives 1048576.
     */
    private static long formatByteSize(@Nullable String size) {
        if (StringUtils.isEmpty(size)) {
            Logger.e(TAG, "size is null or empty");
            return -1L;
        }
        try {
            return StringUtils.parseLong(size, -1L);
        } catch (Exception e) {
            Logger.e(TAG, "size format is invalidate :" + size);
            return -1L;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoSize)) {
            return false;
        }
        VideoSize size = (VideoSize) o;
        return Objects.equals(getDemuxer(), size.getDemuxer()) && Objects.equals(getSd(), size.getSd()) && Objects.equals(getHd(), size.getHd()) && Objects.equals(getFhd(), size.getFhd()) && Objects.equals(getAspectRatio(), size.getAspectRatio());
    }

    @Nullable
    public String getAspectRatio() {
        return this.aspectRatio;
    }

    @Nullable
    public String getDemuxer() {
        return this.demuxer;
    }

    @Nullable
    public String getFhd() {
        return this.fhd;
    }

    /**
     * The raw string, possibly null, goes unchanged to VideoSizeUtils, which decides the float
     * value.
     */
    public float getFloatAspectRatio() {
        return VideoSizeUtils.calcFloatAspectRatio(this.aspectRatio);
    }

    @Nullable
    public String getHd() {
        return this.hd;
    }

    @Nullable
    public String getSd() {
        return this.sd;
    }

    /**
     * The first non-empty field wins: sd="" and hd="2048" gives 2048. A non-empty but unparsable
     * sd gives -1 without trying hd. When all three are empty, formatByteSize(fhd) logs and
     * returns -1.
     */
    public long getSize() {
        if (!StringUtils.isEmpty(this.sd)) {
            return formatByteSize(this.sd);
        }
        if (!StringUtils.isEmpty(this.hd)) {
            return formatByteSize(this.hd);
        }
        return formatByteSize(this.fhd);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash, unrolled over sd, hd, fhd, demuxer and aspectRatio, with
        // null counted as 0. It uses the same fields as equals, so equal objects hash alike, and
        // an object with all fields null hashes to 0.
        String sd = this.sd;
        int aspectRatioHash = 0;
        int result = (sd != null ? sd.hashCode() : 0) * 31;
        String hd = this.hd;
        result = (result + (hd != null ? hd.hashCode() : 0)) * 31;
        String fhd = this.fhd;
        result = (result + (fhd != null ? fhd.hashCode() : 0)) * 31;
        String demuxer = this.demuxer;
        result = (result + (demuxer != null ? demuxer.hashCode() : 0)) * 31;
        String aspectRatio = this.aspectRatio;
        if (aspectRatio != null) {
            aspectRatioHash = aspectRatio.hashCode();
        }
        return result + aspectRatioHash;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setDemuxer(String demuxer) {
        this.demuxer = demuxer;
    }

    public void setFhd(String fhd) {
        this.fhd = fhd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }
}
