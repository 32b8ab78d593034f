package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Commercial information for carousel ads, with an offset.
 */
public class CarouselWholeCommercialInfo extends CarouselBaseCommercialInfo {
    /**
     * Represents the invalid offset for the {@link CarouselWholeCommercialInfo}.
     */
    public static final int INVALID_OFFSET = -1;

    /**
     * Stored as given: neither constructor nor setOffset checks for or defaults to INVALID_OFFSET
     * (-1), so a caller with no usable offset has to pass -1 itself.
     */
    @SerializedName("offset")
    private int offset;

    /**
     * Instantiates a new CarouselWholeCommercialInfo.
     *
     * @param offset offset
     */
    public CarouselWholeCommercialInfo(int offset, int acInnerPos, String replaceTime,
                                       String jumpOption,
                                       @Nullable String carouselCardAdStyle) {
        super(acInnerPos, replaceTime, jumpOption, carouselCardAdStyle);
        this.offset = offset;
    }

    /**
     * Get the value of offset
     *
     * @return offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Set the value of offset
     *
     * @param offset offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Instantiates a new CarouselWholeCommercialInfo with a file size.
     *
     * @param offset offset
     */
    public CarouselWholeCommercialInfo(int offset, int acInnerPos, String replaceTime,
                                       @Nullable String jumpOption,
                                       @Nullable String fileSize,
                                       @Nullable String carouselCardAdStyle) {
        // Same as the first constructor, but this one also forwards fileSize to the base class and
        // lets jumpOption be null.
        super(acInnerPos, replaceTime, jumpOption, fileSize, carouselCardAdStyle);
        this.offset = offset;
    }
}
