/*
 * Carries five optional String fields that Gson reads from the matching JSON keys, with plain
 * getters and setters that store and return them unchanged, without trimming or validation.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("accountBrandId")
    @Nullable
    private String accountBrandId;

    /**
     * The explicit null initializers here and below give the same result as omitting them, as
     * accountBrandId and ageRange do: every field starts null and stays null when its key is
     * absent.
     */
    @SerializedName("accountId")
    @Nullable
    private String accountId = null;

    @SerializedName("ageRange")
    @Nullable
    private String ageRange;

    @SerializedName("userId")
    @Nullable
    private String userId = null;

    @SerializedName("userType")
    @Nullable
    private String userType = null;

    @Nullable
    public String getAccountBrandId() {
        return accountBrandId;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public String getAgeRange() {
        return ageRange;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getUserType() {
        return userType;
    }

    public void setAccountBrandId(@Nullable String accountBrandId) {
        this.accountBrandId = accountBrandId;
    }

    public void setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
    }

    public void setAgeRange(@Nullable String ageRange) {
        this.ageRange = ageRange;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public void setUserType(@Nullable String userType) {
        this.userType = userType;
    }
}
