/*
 * Carries an account profile, tokens and a registration country code as nullable strings that Gson
 * maps from JSON, and compares instances by value. Field initializers give empty strings and
 * status "-1" as defaults, which the no-argument constructor keeps, while the eight-argument
 * constructor stores whatever it is passed, nulls included. equals and hashCode read the same
 * eight fields, so objects that compare equal on non-null values also hash alike.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class PersonalAccountInfo {
    /**
     * Values avatarStatus may hold; "-1" is also the field's initial value, so an object built
     * without a status reports AVATAR_STATUS_UNKNOWN.
     */
    public static final String AVATAR_STATUS_DEFAULT = "1";
    public static final String AVATAR_STATUS_UNKNOWN = "-1";
    public static final String AVATAR_STATUS_USER_SET = "2";
    /**
     * The same three codes as the avatar statuses, kept as separate constants so nicknameStatus
     * checks read against their own names; "-1" is again the initial field value.
     */
    public static final String NICKNAME_STATUS_DEFAULT = "1";
    public static final String NICKNAME_STATUS_UNKNOWN = "-1";
    public static final String NICKNAME_STATUS_USER_SET = "2";
    /**
     * Gson uses the no-argument constructor when one exists, so these initial values remain for
     * any key missing from the JSON; an explicit JSON null still overwrites them with null.
     */
    @SerializedName("avatar") @Nullable private String avatar = "";
    @SerializedName("avatarStatus") @Nullable private String avatarStatus = "-1";
    @SerializedName("nickname") @Nullable private String nickname = "";
    @SerializedName("nicknameStatus") @Nullable private String nicknameStatus = "-1";
    @SerializedName("userName") @Nullable private String userName = "";
    @SerializedName("accessToken") @Nullable private String accessToken = "";
    /**
     * Unlike the other strings, regCountryCode starts as null, so callers must handle null here
     * even on a freshly built object.
     */
    @SerializedName("regCountryCode") @Nullable private String regCountryCode = null;
    @SerializedName("sessionToken") @Nullable private String sessionToken = "";

    public PersonalAccountInfo() {
    }

    /**
     * Assigns every argument as given, so passing null replaces the defaults above; callers
     * wanting the "-1" statuses must pass them explicitly.
     */
    public PersonalAccountInfo(@Nullable String avatar, @Nullable String avatarStatus, @Nullable String nickname, @Nullable String nicknameStatus, @Nullable String userName, @Nullable String accessToken, @Nullable String regCountryCode, @Nullable String sessionToken) {
        this.avatar = avatar;
        this.avatarStatus = avatarStatus;
        this.nickname = nickname;
        this.nicknameStatus = nicknameStatus;
        this.userName = userName;
        this.accessToken = accessToken;
        this.regCountryCode = regCountryCode;
        this.sessionToken = sessionToken;
    }

    /**
     * Accepts subclasses through instanceof and reads the other object's fields through its
     * getters, so an overriding getter in a subclass takes part in the comparison.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonalAccountInfo)) {
            return false;
        }
        PersonalAccountInfo personalAccountInfo = (PersonalAccountInfo) obj;
        return StringUtils.equals(this.avatar, personalAccountInfo.getAvatar()) && StringUtils.equals(this.avatarStatus, personalAccountInfo.getAvatarStatus()) && StringUtils.equals(this.nickname, personalAccountInfo.getNickname()) && StringUtils.equals(this.nicknameStatus, personalAccountInfo.getNicknameStatus()) && StringUtils.equals(this.userName, personalAccountInfo.getUserName()) && StringUtils.equals(this.accessToken, personalAccountInfo.getAccessToken()) && StringUtils.equals(this.regCountryCode, personalAccountInfo.getRegCountryCode()) && StringUtils.equals(this.sessionToken, personalAccountInfo.getSessionToken());
    }

    @Nullable
    public String getAccessToken() {
        return this.accessToken;
    }

    @Nullable
    public String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public String getAvatarStatus() {
        return this.avatarStatus;
    }

    @Nullable
    public String getNickname() {
        return this.nickname;
    }

    @Nullable
    public String getNicknameStatus() {
        return this.nicknameStatus;
    }

    @Nullable
    public String getRegCountryCode() {
        return this.regCountryCode;
    }

    @Nullable
    public String getSessionToken() {
        return this.sessionToken;
    }

    @Nullable
    public String getUserName() {
        return this.userName;
    }

    /**
     * Starts from 0 with no seed and multiplies by 31 before adding each next field, ending with
     * sessionToken added unmultiplied; with all eight fields null the hash is 0.
     */
    public int hashCode() {
        String avatar = this.avatar;
        int i = 0;
        int result = (avatar != null ? avatar.hashCode() : 0) * 31;
        String avatarStatus = this.avatarStatus;
        result = (result + (avatarStatus != null ? avatarStatus.hashCode() : 0)) * 31;
        String nickname = this.nickname;
        result = (result + (nickname != null ? nickname.hashCode() : 0)) * 31;
        String nicknameStatus = this.nicknameStatus;
        result = (result + (nicknameStatus != null ? nicknameStatus.hashCode() : 0)) * 31;
        String userName = this.userName;
        result = (result + (userName != null ? userName.hashCode() : 0)) * 31;
        String accessToken = this.accessToken;
        result = (result + (accessToken != null ? accessToken.hashCode() : 0)) * 31;
        String regCountryCode = this.regCountryCode;
        result = (result + (regCountryCode != null ? regCountryCode.hashCode() : 0)) * 31;
        String sessionToken = this.sessionToken;
        if (sessionToken != null) {
            i = sessionToken.hashCode();
        }
        return result + i;
    }

    public void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarStatus(@Nullable String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameStatus(@Nullable String nicknameStatus) {
        this.nicknameStatus = nicknameStatus;
    }

    public void setRegCountryCode(@Nullable String regCountryCode) {
        this.regCountryCode = regCountryCode;
    }

    public void setSessionToken(@Nullable String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserName(@Nullable String userName) {
        this.userName = userName;
    }
}
