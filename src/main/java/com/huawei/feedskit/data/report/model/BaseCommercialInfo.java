/*
 * Holds commercial attributes of a feed item as a Gson model. Each field is bound to a JSON name
 * equal to its own name and is nullable, with a plain getter and setter. The constructors fill
 * only replaceTime, jumpOption and, in one form, fileSize; the rest stay null until set.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.data.model.LpReturnStyle;

public class BaseCommercialInfo {
    public static final String MEDIA_TYPE_NOVEL = "115";
    /**
     * Under Gson's default settings, null fields are left out of the serialized JSON, so an
     * attribute never set does not appear at all.
     */
    @SerializedName("replaceTime")
    @Nullable
    private String replaceTime;
    @SerializedName("jumpOption")
    @Nullable
    private String jumpOption;
    /**
     * Typed as LpOpenStyle rather than String, so Gson maps this JSON value through that type; the
     * same holds for lpReturnStyle.
     */
    @SerializedName("lpOpenStyle")
    @Nullable
    private LpOpenStyle lpOpenStyle;
    @SerializedName("lpReturnStyle")
    @Nullable
    private LpReturnStyle lpReturnStyle;
    @SerializedName("reservedPkgName")
    @Nullable
    private String reservedPkgName;
    @SerializedName("fileSize")
    @Nullable
    private String fileSize;
    @SerializedName("mediaType")
    @Nullable
    private String mediaType;
    @SerializedName("adTrackFlag")
    @Nullable
    private String adTrackFlag;

    /**
     * A no-argument constructor lets Gson create an instance and then fill it from JSON; every
     * field starts null.
     */
    public BaseCommercialInfo() {
    }

    public BaseCommercialInfo(@Nullable String replaceTime, @Nullable String jumpOption) {
        this.replaceTime = replaceTime;
        this.jumpOption = jumpOption;
    }

    /**
     * Same as the two-argument form plus fileSize; all other fields stay null.
     */
    public BaseCommercialInfo(
            @Nullable String replaceTime,
            @Nullable String jumpOption,
            @Nullable String fileSize) {
        this.replaceTime = replaceTime;
        this.jumpOption = jumpOption;
        this.fileSize = fileSize;
    }

    @Nullable
    public String getAdTrackFlag() {
        return adTrackFlag;
    }

    @Nullable
    public String getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getJumpOption() {
        return jumpOption;
    }

    @Nullable
    public LpOpenStyle getLpOpenStyle() {
        return lpOpenStyle;
    }

    @Nullable
    public LpReturnStyle getLpReturnStyle() {
        return lpReturnStyle;
    }

    @Nullable
    public String getMediaType() {
        return mediaType;
    }

    @Nullable
    public String getReplaceTime() {
        return replaceTime;
    }

    @Nullable
    public String getReservedPkgName() {
        return reservedPkgName;
    }

    /**
     * Every setter accepts null, which clears the value and drops it from default Gson output.
     */
    public void setAdTrackFlag(@Nullable String adTrackFlag) {
        this.adTrackFlag = adTrackFlag;
    }

    public void setFileSize(@Nullable String fileSize) {
        this.fileSize = fileSize;
    }

    public void setJumpOption(@Nullable String jumpOption) {
        this.jumpOption = jumpOption;
    }

    public void setLpOpenStyle(@Nullable LpOpenStyle lpOpenStyle) {
        this.lpOpenStyle = lpOpenStyle;
    }

    public void setLpReturnStyle(@Nullable LpReturnStyle lpReturnStyle) {
        this.lpReturnStyle = lpReturnStyle;
    }

    public void setMediaType(@Nullable String mediaType) {
        this.mediaType = mediaType;
    }

    public void setReplaceTime(@Nullable String replaceTime) {
        this.replaceTime = replaceTime;
    }

    public void setReservedPkgName(@Nullable String reservedPkgName) {
        this.reservedPkgName = reservedPkgName;
    }
}
