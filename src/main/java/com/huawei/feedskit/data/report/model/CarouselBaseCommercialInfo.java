/*
 * Extends the commercial info with a carousel card's inner position, serialized as "acInnerPos",
 * and an ad style string, serialized as "ccas".
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CarouselBaseCommercialInfo extends BaseCommercialInfo {
    /**
     * Style strings named for normal and app carousel ads; the constructors and setter do not
     * check ccas against them.
     */
    public static final String CAROUSEL_CARD_AD_STYLE_NORMAL = "0";
    public static final String CAROUSEL_CARD_AD_STYLE_APP = "1";

    /**
     * A primitive, so Gson writes it even when 0, whereas a null ccas is dropped under default
     * settings.
     */
    @SerializedName("acInnerPos")
    private int acInnerPos;
    @SerializedName("ccas")
    @Nullable
    private String carouselCardAdStyle;

    public CarouselBaseCommercialInfo(int acInnerPos, String replaceTime,
            String jumpOption, @Nullable String
            carouselCardAdStyle) {
        super(replaceTime, jumpOption);
        this.acInnerPos = acInnerPos;
        this.carouselCardAdStyle = carouselCardAdStyle;
    }

    /**
     * Differs from the first constructor only in also passing fileSize to the base class.
     */
    public CarouselBaseCommercialInfo(int acInnerPos, String replaceTime,
            @Nullable String jumpOption,
            @Nullable String fileSize, @Nullable String carouselCardAdStyle) {
        super(replaceTime, jumpOption, fileSize);
        this.acInnerPos = acInnerPos;
        this.carouselCardAdStyle = carouselCardAdStyle;
    }

    public int getAcInnerPos() {
        return acInnerPos;
    }

    @Nullable
    public String getCarouselCardAdStyle() {
        return carouselCardAdStyle;
    }

    public void setAcInnerPos(int acInnerPos) {
        this.acInnerPos = acInnerPos;
    }

    public void setCarouselCardAdStyle(@Nullable String carouselCardAdStyle) {
        this.carouselCardAdStyle = carouselCardAdStyle;
    }
}
