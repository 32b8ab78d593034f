/*
 * Holds push message fields that Gson maps from JSON by their @SerializedName keys, with plain
 * getters and setters and no logic. The nested tabInfo object maps to PushTabInfo, and keys
 * missing from the JSON leave the matching object fields null.
 */
package com.huawei.browser.external.push;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PushMessageInfo {
    /**
     * JSON keys differ in case from the field names; for example, originalCPID fills originalCpId.
     * A field can be renamed without touching the JSON, but each key string must match what the
     * sender writes.
     */
    @SerializedName("originalCPID")
    @Nullable
    private String originalCpId;

    @SerializedName("originalDOCID")
    @Nullable
    private String originalDocId;

    @SerializedName("mid")
    @Nullable
    private String mid;

    /**
     * This is a primitive int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("prefetchDetailInfo")
    private int prefetchDetailInfo;

    @SerializedName("cpCooperationMode")
    @Nullable
    private String cpCooperationMode;

    @SerializedName("tabInfo")
    @Nullable
    private PushTabInfo tabInfo;

    @Nullable
    public String getCpCooperationMode() {
        return cpCooperationMode;
    }

    @Nullable
    public String getMid() {
        return mid;
    }

    @Nullable
    public String getOriginalCpId() {
        return originalCpId;
    }

    @Nullable
    public String getOriginalDocId() {
        return originalDocId;
    }

    public int getPrefetchDetailInfo() {
        return prefetchDetailInfo;
    }

    @Nullable
    public PushTabInfo getTabInfo() {
        return tabInfo;
    }

    public void setCpCooperationMode(@Nullable String cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    public void setMid(@Nullable String mid) {
        this.mid = mid;
    }

    public void setOriginalCpId(@Nullable String originalCpId) {
        this.originalCpId = originalCpId;
    }

    public void setOriginalDocId(@Nullable String originalDocId) {
        this.originalDocId = originalDocId;
    }

    public void setPrefetchDetailInfo(int prefetchDetailInfo) {
        this.prefetchDetailInfo = prefetchDetailInfo;
    }

    public void setTabInfo(@Nullable PushTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

}
