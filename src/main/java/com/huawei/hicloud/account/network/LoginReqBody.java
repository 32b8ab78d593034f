/*
 * Request body for loginWithAuthCode: AccountConfigServer sets the auth code, query range flag and
 * app id, and Gson writes them as appID, authCode and queryRangeFlag before the client object is
 * added.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class LoginReqBody {

    @SerializedName("appID")
    private String appID;

    @SerializedName("authCode")
    private String authCode;

    @SerializedName("queryRangeFlag")
    private String queryRangeFlag;

    public String getAppID() {
        return appID;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getQueryRangeFlag() {
        return queryRangeFlag;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setQueryRangeFlag(String queryRangeFlag) {
        this.queryRangeFlag = queryRangeFlag;
    }
}
