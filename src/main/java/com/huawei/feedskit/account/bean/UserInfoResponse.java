/*
 * Response type whose "userInfo" JSON object Gson maps to a UserDetailInfo; the other response
 * fields come from BaseResponse.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.account.report.BaseResponse;

/**
 * 获取账号用户信息返回信息类
 *
 */
public class UserInfoResponse extends BaseResponse {
    /**
     * Stays null when the JSON has no "userInfo" key.
     */
    @SerializedName("userInfo")
    @Nullable
    private UserDetailInfo userInfo;

    @Nullable
    public UserDetailInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(@Nullable UserDetailInfo userInfo) {
        this.userInfo = userInfo;
    }
}
