/*
 * Holds the account user profile fields that Gson fills from the JSON keys named in each
 * @SerializedName, all as nullable strings, and checks them against a cached HwAccountUserInfo.
 * isSameWithAccountUserInfo pairs eight of these fields with the cached getters, and every pair
 * must be equal. The nickname pair uses its own rule that depends on displayNameFlag through
 * isNicknameSet. The other fields are only carried through getters and setters.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 账号用户信息
 *
 */
public class UserDetailInfo {
    /**
     * The displayNameFlag value for which isNicknameSet returns true; any other value, including
     * null, counts as not set.
     */
    private static final String DISPLAY_NAME_SET = "0";

    /**
     * Compared with the cached getUserId; it is the first check, so a different user stops the
     * comparison at once.
     */
    @SerializedName("userID")
    @Nullable
    private String userID;

    /**
     * Used twice in the comparison: always against the cached user name, and against the cached
     * nickname when isNicknameSet is true.
     */
    @SerializedName("displayName")
    @Nullable
    private String displayName;

    @SerializedName("email")
    @Nullable
    private String email;

    @SerializedName("mobileNumber")
    @Nullable
    private String mobileNumber;

    @SerializedName("loginID")
    @Nullable
    private String loginID;

    @SerializedName("guardianUID")
    @Nullable
    private String guardianUID;

    @SerializedName("guardianAccount")
    @Nullable
    private String guardianAccount;

    @SerializedName("carrierID")
    @Nullable
    private String carrierID;

    @SerializedName("accountFlags")
    @Nullable
    private String accountFlags;

    @SerializedName("userStatusFlags")
    @Nullable
    private String userStatusFlags;

    /**
     * Decides how the nickname is compared in isNicknameSameWithAccountUserInfo: only the exact
     * string "0" means a nickname is set.
     */
    @SerializedName("displayNameFlag")
    @Nullable
    private String displayNameFlag;

    /**
     * Compared with the cached avatar URL, so a new head picture makes the objects differ.
     */
    @SerializedName("headPictureURL")
    @Nullable
    private String headPictureURL;

    @SerializedName("gender")
    @Nullable
    private String gender;

    /**
     * Compared with the cached birthday.
     */
    @SerializedName("birthDate")
    @Nullable
    private String birthDate;

    /**
     * Compared with the cached registration country code.
     */
    @SerializedName("nationalCode")
    @Nullable
    private String nationalCode;

    @SerializedName("siteID")
    @Nullable
    private String siteID;

    @SerializedName("nickNameAuditStatus")
    @Nullable
    private String nickNameAuditStatus;

    @SerializedName("headPictureAuditStatus")
    @Nullable
    private String headPictureAuditStatus;

    @SerializedName("accountBrand")
    @Nullable
    private String accountBrand;

    /**
     * Compared with the cached service country code, separately from nationalCode.
     */
    @SerializedName("srvNationalCode")
    @Nullable
    private String srvNationalCode;

    @SerializedName("petalEmail")
    @Nullable
    private String petalEmail;

    /**
     * Compared with the cached age range.
     */
    @SerializedName("ageGroupFlag")
    @Nullable
    private String ageGroupFlag;

    @SerializedName("openID")
    @Nullable
    private String openID;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public UserDetailInfo() {
        // Empty Constructor
    }

    /**
     * Has two cases: with the flag set, displayName must equal the cached nickname; without it,
     * the cached nickname must be empty whatever displayName holds. For example, flag "0" with
     * displayName "Tom" and nickname "Tom" gives true, while flag "1" with nickname "Tom" gives
     * false.
     */
    private boolean isNicknameSameWithAccountUserInfo(@NonNull HwAccountUserInfo accountUserInfo) {
        return (isNicknameSet()
                && StringUtils.equals(displayName, accountUserInfo.getNickname()))
                || (!isNicknameSet() && StringUtils.isEmpty(accountUserInfo.getNickname()));
    }

    @Nullable
    public String getAccountBrand() {
        return accountBrand;
    }

    @Nullable
    public String getAccountFlags() {
        return accountFlags;
    }

    @Nullable
    public String getAgeGroupFlag() {
        return ageGroupFlag;
    }

    @Nullable
    public String getBirthDate() {
        return birthDate;
    }

    @Nullable
    public String getCarrierID() {
        return carrierID;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getDisplayNameFlag() {
        // Raw flag string; isNicknameSet reads the same field.
        return displayNameFlag;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    @Nullable
    public String getGuardianAccount() {
        return guardianAccount;
    }

    @Nullable
    public String getGuardianUID() {
        return guardianUID;
    }

    @Nullable
    public String getHeadPictureAuditStatus() {
        return headPictureAuditStatus;
    }

    @Nullable
    public String getHeadPictureURL() {
        return headPictureURL;
    }

    @Nullable
    public String getLoginID() {
        return loginID;
    }

    @Nullable
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Nullable
    public String getNationalCode() {
        return nationalCode;
    }

    @Nullable
    public String getNickNameAuditStatus() {
        return nickNameAuditStatus;
    }

    @Nullable
    public String getOpenID() {
        return openID;
    }

    @Nullable
    public String getPetalEmail() {
        return petalEmail;
    }

    @Nullable
    public String getSiteID() {
        return siteID;
    }

    @Nullable
    public String getSrvNationalCode() {
        return srvNationalCode;
    }

    @Nullable
    public String getUserID() {
        return userID;
    }

    @Nullable
    public String getUserStatusFlags() {
        return userStatusFlags;
    }

    public boolean isNicknameSet() {
        // The constant is the receiver of equals, so a null flag returns false instead of
        // throwing.
        return DISPLAY_NAME_SET.equals(this.displayNameFlag);
    }

    /**
     * check user info match with account cached user info or not
     *
     * @param accountUserInfo accountUserInfo
     * @return boolean
     */
    public boolean isSameWithAccountUserInfo(@Nullable HwAccountUserInfo accountUserInfo) {
        // A missing cache never matches, so the caller sees it the same as changed data.
        if (accountUserInfo == null) {
            return false;
        }
        // The && chain stops at the first field that differs. When the nickname flag is set,
        // displayName must match both the cached user name and the cached nickname.
        return StringUtils.equals(userID, accountUserInfo.getUserId())
                && StringUtils.equals(displayName, accountUserInfo.getUserName())
                && isNicknameSameWithAccountUserInfo(accountUserInfo)
                && StringUtils.equals(nationalCode, accountUserInfo.getRegCountryCode())
                && StringUtils.equals(srvNationalCode, accountUserInfo.getServiceCountryCode())
                && StringUtils.equals(headPictureURL, accountUserInfo.getAvatarUrl())
                && StringUtils.equals(birthDate, accountUserInfo.getBirthday())
                && StringUtils.equals(ageGroupFlag, accountUserInfo.getAgeRange());
    }

    public void setAccountBrand(@Nullable String accountBrand) {
        this.accountBrand = accountBrand;
    }

    public void setAccountFlags(@Nullable String accountFlags) {
        this.accountFlags = accountFlags;
    }

    public void setAgeGroupFlag(@Nullable String ageGroupFlag) {
        this.ageGroupFlag = ageGroupFlag;
    }

    public void setBirthDate(@Nullable String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCarrierID(@Nullable String carrierID) {
        this.carrierID = carrierID;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    /**
     * Changing the flag changes isNicknameSet and so the outcome of isSameWithAccountUserInfo.
     */
    public void setDisplayNameFlag(@Nullable String displayNameFlag) {
        this.displayNameFlag = displayNameFlag;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    public void setGuardianAccount(@Nullable String guardianAccount) {
        this.guardianAccount = guardianAccount;
    }

    public void setGuardianUID(@Nullable String guardianUID) {
        this.guardianUID = guardianUID;
    }

    public void setHeadPictureAuditStatus(@Nullable String headPictureAuditStatus) {
        this.headPictureAuditStatus = headPictureAuditStatus;
    }

    public void setHeadPictureURL(@Nullable String headPictureURL) {
        this.headPictureURL = headPictureURL;
    }

    public void setLoginID(@Nullable String loginID) {
        this.loginID = loginID;
    }

    public void setMobileNumber(@Nullable String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNationalCode(@Nullable String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setNickNameAuditStatus(@Nullable String nickNameAuditStatus) {
        this.nickNameAuditStatus = nickNameAuditStatus;
    }

    public void setOpenID(@Nullable String openID) {
        this.openID = openID;
    }

    public void setPetalEmail(@Nullable String petalEmail) {
        this.petalEmail = petalEmail;
    }

    public void setSiteID(@Nullable String siteID) {
        this.siteID = siteID;
    }

    public void setSrvNationalCode(@Nullable String srvNationalCode) {
        this.srvNationalCode = srvNationalCode;
    }

    public void setUserID(@Nullable String userID) {
        this.userID = userID;
    }

    public void setUserStatusFlags(@Nullable String userStatusFlags) {
        this.userStatusFlags = userStatusFlags;
    }
}
