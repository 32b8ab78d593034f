/*
 * Gson-mapped response carrying a ppsResp string, a compressPpsResp string and an int compressType
 * that tells which form applies.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * dsp响应体
 *
 */
public class DspResp {
    /**
     * compressed resp.
     */
    private static final int ZIP = 1;

    /**
     * uncompressed resp.
     */
    private static final int UN_ZIP = 0;

    @SerializedName("compressPpsResp")
    @Nullable
    private String compressPpsResp;

    /**
     * A primitive, so an absent compressType key leaves it 0, which equals UN_ZIP.
     */
    @SerializedName("compressType")
    private int compressType;

    @SerializedName("ppsResp")
    @Nullable
    private String ppsResp;

    @Nullable
    public String getCompressPpsResp() {
        return compressPpsResp;
    }

    public int getCompressType() {
        return compressType;
    }

    /**
     * Nullable, and no check ties it to compressType, so both strings may be set or both may be
     * null.
     */
    @Nullable
    public String getPpsResp() {
        return ppsResp;
    }

    /**
     * whether resp was compressed
     *
     * @return compressed = true,uncompressed = false
     */
    public boolean isZip() {
        // True only when compressType is 1; 0 and any other value, such as 2, give false.
        return compressType == ZIP;
    }

    public void setCompressPpsResp(@Nullable String compressPpsResp) {
        this.compressPpsResp = compressPpsResp;
    }

    public void setCompressType(int compressType) {
        this.compressType = compressType;
    }

    @Nullable
    public void setPpsResp(String ppsResp) {
        this.ppsResp = ppsResp;
    }
}
