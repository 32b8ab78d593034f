/*
 * Response model holding the auth tokens and the user's detail info, read by Gson from the keys
 * authInfo and userDetailInfo on top of what BaseResponse carries.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class AccountInfo extends BaseResponse {

    @SerializedName("authInfo")
    private AuthInfo authInfo;

    @SerializedName("userDetailInfo")
    private UserDetailInfo userDetailInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public UserDetailInfo getUserDetailInfo() {
        return userDetailInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setUserDetailInfo(UserDetailInfo userDetailInfo) {
        this.userDetailInfo = userDetailInfo;
    }
}
