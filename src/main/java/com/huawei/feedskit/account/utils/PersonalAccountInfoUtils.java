package com.huawei.feedskit.account.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.data.model.PersonalAccountInfo;

/**
 * PersonalAccountInfoUtils is for get the personal accountInfo.
 */
public class PersonalAccountInfoUtils {
    private static final String TAG = "PersonalAccountInfoUtils";

    /**
     * Get the personal accountInfo when login, if are not login, use the default value.
     *
     * @param info info for huawei account
     * @return personal accountInfo
     */
    public static PersonalAccountInfo getPersonalAccountInfo(@Nullable HwAccountUserInfo info) {
        // A null info gives a default-constructed object, so this method never returns null.
        if (info == null) {
            return new PersonalAccountInfo();
        }
        // For both avatar and nickname, "1" means empty or null and "2" means present. The two
        // conditions are written in opposite senses but map the same way. Example: empty avatar
        // with nickname "abc" gives "1" and "2".
        String avatarStatus = (TextUtils.isEmpty(info.getAvatarUrl())) ? "1" : "2";
        String nickNameStatus = (!TextUtils.isEmpty(info.getNickname())) ? "2" : "1";
        PersonalAccountInfo personalAccountInfo = new PersonalAccountInfo();
        personalAccountInfo.setAvatar(info.getAvatarUrl());
        personalAccountInfo.setAvatarStatus(avatarStatus);
        personalAccountInfo.setNickname(info.getNickname());
        personalAccountInfo.setNicknameStatus(nickNameStatus);
        personalAccountInfo.setUserName(info.getUserName());
        personalAccountInfo.setAccessToken(info.getAccessToken());
        personalAccountInfo.setRegCountryCode(info.getRegCountryCode());
        personalAccountInfo.setSessionToken(info.getSessionToken());
        return personalAccountInfo;
    }
}
