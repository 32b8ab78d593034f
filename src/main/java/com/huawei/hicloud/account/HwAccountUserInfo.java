/*
 * Holds one account's profile, filled either by Gson through the serialized names on its fields or
 * through the setters. The stored age range code is read by isChild and isMinor.
 */
package com.huawei.hicloud.account;

import com.google.gson.annotations.SerializedName;

public class HwAccountUserInfo {

    /**
     * Age range codes are compared as strings with mAgeRange; any value other than the child or
     * youth codes makes both isChild and isMinor false.
     */
    private static final String AGE_RANGE_ADULT = "0";

    private static final String AGE_RANGE_CHILD = "2";

    private static final String AGE_RANGE_UNKNOWN = "-1";

    private static final String AGE_RANGE_YOUTH = "1";

    private String mAccessToken;

    @SerializedName("avatarUrl")
    private String mAvatarUrl;

    @SerializedName("birthday")
    private String mBirthday;

    @SerializedName("regCountryCode")
    private String mRegCountryCode;

    @SerializedName("serviceCountryCode")
    private String mServiceCountryCode;

    /**
     * Defaults to the unknown code, so JSON without ageRange leaves isChild and isMinor false.
     */
    @SerializedName("ageRange")
    private String mAgeRange = AGE_RANGE_UNKNOWN;

    @SerializedName("userId")
    private String mUserId;

    @SerializedName("userName")
    private String mUserName;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getAgeRange() {
        return mAgeRange;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getRegCountryCode() {
        return mRegCountryCode;
    }

    public String getServiceCountryCode() {
        return mServiceCountryCode;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isChild() {
        return AGE_RANGE_CHILD.equals(mAgeRange);
    }

    /**
     * True for the child or youth code; for example "2" gives true here and in isChild, while "1"
     * gives true only here.
     */
    public boolean isMinor() {
        return AGE_RANGE_CHILD.equals(mAgeRange) || AGE_RANGE_YOUTH.equals(mAgeRange);
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setAgeRange(String ageRange) {
        mAgeRange = ageRange;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public void setRegCountryCode(String regCountryCode) {
        this.mRegCountryCode = regCountryCode;
    }

    public void setServiceCountryCode(String serviceCountryCode) {
        this.mServiceCountryCode = serviceCountryCode;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * With a no-arg constructor, Gson runs the field initializers, which keeps the mAgeRange
     * default.
     */
    public HwAccountUserInfo() {
    }

    public HwAccountUserInfo(String userId, String userName) {
        mUserId = userId;
        mUserName = userName;
    }
}
