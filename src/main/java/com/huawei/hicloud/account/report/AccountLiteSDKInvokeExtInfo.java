/*
 * Extra data of a lite SDK invoke event, holding only the behavior code that Gson writes as
 * behavior inside extInfo.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;

public class AccountLiteSDKInvokeExtInfo {

    @SerializedName("behavior")
    private int behavior;

    public AccountLiteSDKInvokeExtInfo(int behavior) {
        this.behavior = behavior;
    }

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
}
