/*
 * Extra data of an account server invoke event, carrying only the behavior code that Gson writes
 * inside extInfo.
 */
package com.huawei.hicloud.account.report;

import com.google.gson.annotations.SerializedName;

public class AccountServerInvokeExtInfo {

    @SerializedName("behavior")
    private int behavior;

    public AccountServerInvokeExtInfo(int behavior) {
        this.behavior = behavior;
    }

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
}
