/*
 * Basic profile data of a user, filled by Gson from the baseInfo member of UserDetailInfo and
 * exposed through getters only.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class BaseInfo {

    /**
     * Numeric fields like this one stay 0 when the JSON lacks their key, so a 0 can't be told
     * apart from a missing value.
     */
    @SerializedName("ageGroupFlag")
    private int ageGroupFlag;

    @SerializedName("familyGroupFlag")
    private int familyGroupFlag;

    @SerializedName("headPictureURL")
    private String headPictureURL;

    @SerializedName("languageCode")
    private String languageCode;

    @SerializedName("loginUserName")
    private String loginUserName;

    @SerializedName("nationalCode")
    private String nationalCode;

    /**
     * The JSON key is nickName with a capital N, while the field and getter use nickname; renaming
     * the field leaves the wire name unchanged, since SerializedName fixes it.
     */
    @SerializedName("nickName")
    private String nickname;

    @SerializedName("siteID")
    private int siteID;

    @SerializedName("srvNationalCode")
    private String srvNationalCode;

    @SerializedName("userSignature")
    private String userSignature;

    @SerializedName("userState")
    private int userState;

    /**
     * Kept as a String, unlike the int flags above, so it holds whatever text the server sends.
     */
    @SerializedName("userStatusFlags")
    private String userStatusFlags;

    public int getAgeGroupFlag() {
        return ageGroupFlag;
    }

    public int getFamilyGroupFlag() {
        return familyGroupFlag;
    }

    public String getHeadPictureURL() {
        return headPictureURL;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSiteID() {
        return siteID;
    }

    public String getSrvNationalCode() {
        return srvNationalCode;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public int getUserState() {
        return userState;
    }

    public String getUserStatusFlags() {
        return userStatusFlags;
    }
}
