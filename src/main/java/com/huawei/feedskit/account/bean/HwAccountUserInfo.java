/*
 * Holds the signed-in user's credentials, identity and profile as one Gson-serializable object
 * that is written and read with the @SerializedName keys, which drop the m prefix of the Java
 * fields. Credentials are the access token, the session token with its expiry, and the current and
 * previous auth codes with the time one was obtained. Identity is the user id and name. Profile
 * covers nickname, avatar, birthday, two country codes and the age range. Except mAgeRange, every
 * field starts null or 0, and no setter validates its argument.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * HwAccountUserInfo which contains user's information
 */
public class HwAccountUserInfo {

    /**
     * Age range codes are Strings, matching the JSON ageRange value, so compare them with equals
     * rather than ==.
     */
    public static final String AGE_RANGE_UNKNOWN = "-1";

    public static final String AGE_RANGE_ADULT = "0";

    public static final String AGE_RANGE_YOUTH = "1";

    public static final String AGE_RANGE_CHILD = "2";

    @SerializedName("accessToken")
    @Nullable
    private String mAccessToken;

    /**
     * A JSON object without ageRange keeps this default, because Gson runs the no-argument
     * constructor first; setAgeRange still accepts null or any string outside the four constants.
     */
    @SerializedName("ageRange")
    @Nullable
    private String mAgeRange = "-1"; // age range code. -1: Unknown; 0: Adult; 1: Youth; 2: Child

    @SerializedName("authCode")
    @Nullable
    private String mAuthCode;

    /**
     * Primitive long, so it reads 0 when never set or absent from the JSON.
     */
    @SerializedName("authCodeObtainTime")
    private long mAuthCodeObtainTime;

    @SerializedName("avatarUrl")
    @Nullable
    private String mAvatarUrl;

    @SerializedName("birthday")
    @Nullable
    private String mBirthday;

    /**
     * A separate slot from mAuthCode; nothing here moves the current code into it, so copy
     * mAuthCode here before replacing it if both are to be kept.
     */
    @SerializedName("lastAuthCode")
    @Nullable
    private String mLastAuthCode;

    @SerializedName("nickname")
    @Nullable
    private String mNickname;

    @SerializedName("regCountryCode")
    @Nullable
    private String mRegCountryCode;

    @SerializedName("serviceCountryCode")
    @Nullable
    private String mServiceCountryCode;

    @SerializedName("sessionToken")
    @Nullable
    private String mSessionToken; // latest sessionToken

    @SerializedName("userId")
    @Nullable
    private String mUserId;

    @SerializedName("userName")
    @Nullable
    private String mUserName;

    /**
     * Expiry that goes with mSessionToken; it reads 0 when unset, and its unit and clock are set
     * by whoever fills it.
     */
    @SerializedName("stExpirationTime")
    private long stExpirationTime;

    public HwAccountUserInfo() {
    }

    /**
     * Sets only id and name; every other field keeps its default, so the age range stays
     * AGE_RANGE_UNKNOWN.
     */
    public HwAccountUserInfo(@Nullable String userId, @Nullable String userName) {
        this.mUserId = userId;
        this.mUserName = userName;
    }

    @Nullable
    public String getAccessToken() {
        return this.mAccessToken;

    }

    @Nullable
    public String getAgeRange() {
        return this.mAgeRange;
    }

    @Nullable
    public String getAuthCode() {
        return this.mAuthCode;
    }

    public long getAuthCodeObtainTime() {
        return this.mAuthCodeObtainTime;
    }

    @Nullable
    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    @Nullable
    public String getBirthday() {
        return this.mBirthday;
    }

    @Nullable
    public String getLastAuthCode() {
        return this.mLastAuthCode;
    }

    @Nullable
    public String getNickname() {
        return this.mNickname;
    }

    @Nullable
    public String getRegCountryCode() {
        return this.mRegCountryCode;
    }

    @Nullable
    public String getServiceCountryCode() {
        return this.mServiceCountryCode;
    }

    @Nullable
    public String getSessionToken() {
        return this.mSessionToken;
    }

    public long getStExpirationTime() {
        return this.stExpirationTime;
    }

    @Nullable
    public String getUserId() {
        return this.mUserId;
    }

    @Nullable
    public String getUserName() {
        return this.mUserName;
    }

    public void setAccessToken(@Nullable String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setAgeRange(@Nullable String ageRangeCode) {
        this.mAgeRange = ageRangeCode;
    }

    public void setAuthCode(@Nullable String authCode) {
        this.mAuthCode = authCode;
    }

    public void setAuthCodeObtainTime(long authCodeObtainTime) {
        this.mAuthCodeObtainTime = authCodeObtainTime;
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setBirthday(@Nullable String birthday) {
        this.mBirthday = birthday;
    }

    public void setLastAuthCode(@Nullable String lastAuthCode) {
        this.mLastAuthCode = lastAuthCode;
    }

    public void setNickname(@Nullable String nickname) {
        this.mNickname = nickname;
    }

    public void setRegCountryCode(@Nullable String regCountryCode) {
        this.mRegCountryCode = regCountryCode;
    }

    public void setServiceCountryCode(@Nullable String serviceCountryCode) {
        this.mServiceCountryCode = serviceCountryCode;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field.
     */
    public void setSessionToken(@Nullable String mSessionToken) {
        this.mSessionToken = mSessionToken;
    }

    public void setStExpirationTime(long stExpirationTime) {
        this.stExpirationTime = stExpirationTime;
    }

    public void setUserId(@Nullable String userId) {
        this.mUserId = userId;
    }

    public void setUserName(@Nullable String userName) {
        this.mUserName = userName;
    }
}
