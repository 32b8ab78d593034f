/*
 * Carries one integer setting read from "mobileTrafficConfirmDialog", whose two meaningful values
 * are the constants declared here.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class AgdDownloadConfig {
    /** 不显示流量二次弹窗 */
    public static final int MOBILE_NOT_SHOW_CONFIRM_DIALOG = 0;

    /** 显示流量二次弹窗 */
    public static final int MOBILE_SHOW_CONFIRM_DIALOG = 1;

    /**
     * An absent key leaves 0, which matches MOBILE_NOT_SHOW_CONFIRM_DIALOG, and no check here
     * limits the value to 0 or 1.
     */
    @SerializedName("mobileTrafficConfirmDialog")
    private int mobileTrafficConfirmDialog;

    public int getMobileTrafficConfirmDialog() {
        return mobileTrafficConfirmDialog;
    }

    public void setMobileTrafficConfirmDialog(int mobileTrafficConfirmDialog) {
        this.mobileTrafficConfirmDialog = mobileTrafficConfirmDialog;
    }
}
