/*
 * Reply model read by Gson, carrying package names, a backTraceCode, a hash string with its size,
 * and an ApkBasicInfo under "thirdApkInfo". getThirdApkPackageName is the one derived accessor. It
 * looks inside thirdApkInfo and turns any missing link into an empty string, so callers always get
 * a non-null name.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Optional;

public class ApkBackTraceJudgeResponse {
    /**
     * When this key is absent from the JSON, the field stays false, the same as an explicit false.
     */
    @SerializedName("hasHwPackage")
    private boolean hasHwPackage;

    @SerializedName("hwPackageName")
    private String hwPackageName;

    @SerializedName("officialPackageName")
    private String officialPackageName;

    @SerializedName("backTraceCode")
    private String backTraceCode;

    @SerializedName("thirdApkInfo")
    private ApkBasicInfo thirdApkInfo;

    @SerializedName("headHash")
    private String headHash;

    /**
     * This field is a long primitive, so a missing "headHashSize" reads as 0, while a missing
     * "headHash" reads as null.
     */
    @SerializedName("headHashSize")
    private long headHashSize;

    @Nullable
    public String getBackTraceCode() {
        return backTraceCode;
    }

    @Nullable
    public String getHeadHash() {
        return headHash;
    }

    public long getHeadHashSize() {
        return headHashSize;
    }

    @Nullable
    public String getHwPackageName() {
        return hwPackageName;
    }

    @Nullable
    public String getOfficialPackageName() {
        return officialPackageName;
    }

    @Nullable
    public ApkBasicInfo getThirdApkInfo() {
        return thirdApkInfo;
    }

    /**
     * Returns an empty string when thirdApkInfo is null and also when its getPackageName returns
     * null, because Optional.map turns a null result into an empty Optional. In every other case
     * the actual package name comes back.
     */
    public String getThirdApkPackageName() {
        return Optional.ofNullable(thirdApkInfo)
            .map(ApkBasicInfo::getPackageName)
            .orElse("");
    }

    public boolean isHasHwPackage() {
        return hasHwPackage;
    }

    public void setBackTraceCode(@Nullable String backTraceCode) {
        this.backTraceCode = backTraceCode;
    }

    public void setHasHwPackage(boolean hasHwPackage) {
        this.hasHwPackage = hasHwPackage;
    }

    public void setHeadHash(@Nullable String headHash) {
        this.headHash = headHash;
    }

    public void setHeadHashSize(long headHashSize) {
        this.headHashSize = headHashSize;
    }

    public void setHwPackageName(@Nullable String hwPackageName) {
        this.hwPackageName = hwPackageName;
    }

    public void setOfficialPackageName(@Nullable String officialPackageName) {
        this.officialPackageName = officialPackageName;
    }

    public void setThirdApkInfo(@Nullable ApkBasicInfo thirdApkInfo) {
        this.thirdApkInfo = thirdApkInfo;
    }
}
