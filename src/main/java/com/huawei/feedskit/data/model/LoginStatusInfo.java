/*
 * Carries the login state sent to a page, serialized by Gson under "loginStatus" and
 * "accountInfo".
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login state sent to a page: "1" logged in, "0" not, with the account info.
 */
public class LoginStatusInfo {
    @SerializedName("loginStatus")
    private String loginStatus;

    @SerializedName("accountInfo")
    private PersonalAccountInfo accountInfo;

    /**
     * There is no no-argument constructor, and both arguments are stored unchecked.
     */
    public LoginStatusInfo(String loginStatus, PersonalAccountInfo accountInfo) {
        this.loginStatus = loginStatus;
        this.accountInfo = accountInfo;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public PersonalAccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Only the account info can be replaced after construction; loginStatus has no setter, so a
     * different status needs a new object.
     */
    public void setAccountInfo(PersonalAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
