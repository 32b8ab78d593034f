/*
 * Groups five identity strings of a user, each mapped to its JSON key and nullable.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("accountBrandId")
    @Nullable
    private String accountBrandId;

    /**
     * The explicit null initializers on this and other fields match the default, so an unset field
     * reads as null either way.
     */
    @SerializedName("accountId")
    @Nullable
    private String accountId = null;

    @SerializedName("ageRange")
    @Nullable
    private String ageRange;

    /**
     * userId and accountId are separate fields; nothing here links them or checks one against the
     * other.
     */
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

    /**
     * Setters do no validation, so any string, null included, is stored as given.
     */
    public void setAccountBrandId(String accountBrandId) {
        this.accountBrandId = accountBrandId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAgeRange(@Nullable String ageRange) {
        this.ageRange = ageRange;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
