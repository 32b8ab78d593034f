package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;

/**
 * 账号登录相关数据
 */
public class HwbrLoginInfo {
    private static final String TAG = "HwbrLoginInfo";
    /**
     * Gson writes an enum by its constant name, so the status goes out as LOGIN_SUCCESS, LOGOUT or
     * LOGIN_FAIL.
     */
    @SerializedName("status")
    private HwbrLoginStatus status;

    /**
     * Left null on logout or failure by the one-argument constructor; with Gson's default settings
     * a null accountInfo is omitted from the JSON.
     */
    @SerializedName("accountInfo")
    @Nullable
    private HwAccountUserInfo accountInfo;

    /**
     * Construction method
     *
     * @param status HwAccount login status
     */
    public HwbrLoginInfo(@NonNull HwbrLoginStatus status) {
        // Leaves accountInfo null, as for a status that carries no account.
        this(status, null);
    }

    /**
     * Construction method
     *
     * @param status HwAccount login status
     * @param accountInfo HwAccount login account info
     */
    public HwbrLoginInfo(@NonNull HwbrLoginStatus status, @Nullable HwAccountUserInfo accountInfo) {
        this.status = status;
        this.accountInfo = accountInfo;
    }

    /**
     * Get accountInfo
     *
     * @return this.accountInfo
     */
    @Nullable
    public HwAccountUserInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Get status
     *
     * @return this.status
     */
    public HwbrLoginStatus getStatus() {
        return status;
    }

    /**
     * Set accountInfo
     *
     * @param accountInfo  the value will be set to this.accountInfo
     */
    public void setAccountInfo(HwAccountUserInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Set status
     *
     * @param status  the value will be set to this.status
     */
    public void setStatus(HwbrLoginStatus status) {
        this.status = status;
    }

    /**
     * Login status
     */
    public enum HwbrLoginStatus {
        /**
         * Login success status
         */
        LOGIN_SUCCESS("login"),

        /**
         * Logout status
         */
        LOGOUT("logout"),

        /**
         * Login fail status
         */
        LOGIN_FAIL("fail");

        private final String value;

        HwbrLoginStatus(String value) {
            this.value = value;
        }
    }
}
