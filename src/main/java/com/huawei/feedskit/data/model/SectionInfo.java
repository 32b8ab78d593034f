/*
 * Gson model describing one feed section, with its type, a recommendation reason code and text,
 * and an optional AcInfo; the setters store values without checks.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SectionInfo {
    /**
     * infoflowConstants.AdSection.SECTIONTYPE_UNKNOWN = 0;
     *infoflowConstants.AdSection.SECTIONTYPE_NORMAL  = 1;
     *infoflowConstants.AdSection.SECTIONTYPE_AD      = 2;
     */
    @SerializedName("sectionType")
    private int sectionType;

    /**
     * 推荐理由码
     */
    @SerializedName("recommReasonCode")
    @Nullable
    private String recommReasonCode;

    /**
     * 推荐理由文本
     */
    @SerializedName("recommReasonText")
    @Nullable
    private String recommReasonText;

    /**
     * Nested object that stays null unless the JSON carries "acInfo" or setAcInfo is called.
     */
    @SerializedName("acInfo")
    @Nullable
    private AcInfo acInfo;

    @Nullable
    public AcInfo getAcInfo() {
        return acInfo;
    }

    @Nullable
    public String getRecommReasonCode() {
        return recommReasonCode;
    }

    @Nullable
    public String getRecommReasonText() {
        return recommReasonText;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setAcInfo(@Nullable AcInfo acInfo) {
        this.acInfo = acInfo;
    }

    public void setRecommReasonCode(String recommReasonCode) {
        this.recommReasonCode = recommReasonCode;
    }

    public void setRecommReasonText(String recommReasonText) {
        this.recommReasonText = recommReasonText;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
