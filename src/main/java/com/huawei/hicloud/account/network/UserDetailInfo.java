/*
 * User record inside AccountInfo: a user id plus the BaseInfo profile, matched by Gson to the keys
 * userID and baseInfo.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class UserDetailInfo {

    @SerializedName("baseInfo")
    private BaseInfo baseInfo;

    @SerializedName("userID")
    private String userID;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public String getUserID() {
        return userID;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
