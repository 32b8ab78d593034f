/*
 * Carries the identifying details of one ad, such as its DSP, ad and app ids, block flag,
 * interaction type and check result, in a shape that Gson can serialize under the listed keys.
 * Every field except styleCode is set once in the constructor and only read afterwards, while
 * styleCode can be replaced later through its setter.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdSeekData {
    @SerializedName("dspId")
    @Nullable
    private String dspId;
    @SerializedName("adId")
    @Nullable
    private String adId;
    @SerializedName("adSource")
    @Nullable
    private String adSource;
    /**
     * The Java field is named uuid, but it is serialized under "uuId" and filled from the
     * constructor parameter uuId.
     */
    @SerializedName("uuId")
    @Nullable
    private String uuid;
    @SerializedName("packName")
    @Nullable
    private String packName;
    @SerializedName("appId")
    @Nullable
    private String appId;
    @SerializedName("isBlock")
    private boolean isBlock;
    /**
     * A plain int, so an unset value reads as 0 rather than the -1 default that AdMaterial uses
     * for the same idea.
     */
    @SerializedName("interactionType")
    private int interactionType;
    @SerializedName("appVer")
    private String appVer;
    @SerializedName("adCheckResult")
    @Nullable
    private String adCheckResult;
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;
    @SerializedName("sectionType")
    private int sectionType;
    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;
    @SerializedName("feedMode")
    private boolean feedMode;
    @SerializedName("styleCode")
    @Nullable
    private String styleCode;

    /**
     * The arguments are stored in the order given, with no checks. Nullable ones may be null, and
     * the primitives take whatever values the caller passes.
     */
    public AdSeekData(@Nullable String dspId, @Nullable String adId, @Nullable String adSource,
                      @Nullable String uuId, @Nullable String packName, @Nullable String appId, boolean isBlock,
                      int interactionType, String appVer, @Nullable String adCheckResult,
                      @Nullable String extInfo, int sectionType,
                      @Nullable String channelTraceInfo, @Nullable String styleCode) {
        this.dspId = dspId;
        this.adId = adId;
        this.adSource = adSource;
        this.uuid = uuId;
        this.packName = packName;
        this.appId = appId;
        this.isBlock = isBlock;
        this.interactionType = interactionType;
        this.appVer = appVer;
        this.adCheckResult = adCheckResult;
        this.extInfo = extInfo;
        this.sectionType = sectionType;
        this.channelTraceInfo = channelTraceInfo;
        this.styleCode = styleCode;
    }

    @Nullable
    public String getAdCheckResult() {
        return adCheckResult;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAdSource() {
        return adSource;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public String getAppVer() {
        return appVer;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public boolean getIsBlock() {
        return isBlock;
    }

    @Nullable
    public String getPackName() {
        return packName;
    }

    public int getSectionType() {
        return sectionType;
    }

    @Nullable
    public String getStyleCode() {
        return styleCode;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * The only mutator, which lets a style code be attached after construction.
     */
    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }


}
