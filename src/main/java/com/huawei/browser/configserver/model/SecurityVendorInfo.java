/*
 * Carries the vendor details attached to a SecurityURL: the vendor ID, the code string and an int
 * result code hwCode, all read and written by Gson through the @SerializedName keys.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 厂家信息
 */
public class SecurityVendorInfo {
    /**
     * HWCODE_NORMAL marks the usual result. An absent hwCode key leaves the field at 0, which
     * equals HWCODE_NORMAL.
     */
    public static final int HWCODE_NORMAL = 0;

    /**
     * The value -1, distinct from the 0 that an absent key produces.
     */
    public static final int INVALID_HWCODE = -1;

    /**
     * 安全id
     */
    @SerializedName("vendorID")
    @Nullable
    private String vendorID;

    /**
     * 安全公司
     */
    @SerializedName("code")
    @Nullable
    private String code;

    /**
     * 结果码，HWCODE_NORMAL 为常规情况
     */
    @SerializedName("hwCode")
    private int hwCode;

    @Nullable
    public String getCode() {
        return code;
    }

    public int getHwCode() {
        return hwCode;
    }

    @Nullable
    public String getVendorID() {
        return vendorID;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setHwCode(int hwCode) {
        this.hwCode = hwCode;
    }

    public void setVendorID(@Nullable String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     * Prints all three fields, with null strings shown as null. SecurityURL.toString embeds this
     * text for its vendor part.
     */
    @Override
    public String toString() {
        return "SecurityVendorInfo{"
                + "vendorID='"
                + vendorID
                + '\''
                + ", code='"
                + code
                + '\''
                + ", hwCode="
                + hwCode
                + '}';
    }
}
