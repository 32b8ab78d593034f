/*
 * Holds what an app-open snack bar shows: icon URL, app name, a countdown in seconds and whether
 * it sits at the top or bottom. The second constructor derives all four from an AppOpenPromptInfo,
 * and the factory in this package builds it that way.
 */
package com.huawei.browser.widget.snackbar.agdopen;

import androidx.annotation.NonNull;

import com.huawei.browser.appprompt.AppOpenPromptInfo;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;

public class AgdOpenSnackBarData extends SnackBarData {
    private String iconUrl;

    private String appName;

    private BrowserSnackBar.SnackBarShowPosType posType;

    private int seconds;

    public AgdOpenSnackBarData(String iconUrl, String appName, int seconds,
            BrowserSnackBar.SnackBarShowPosType posType) {
        // The base class gets a null first argument and empty texts; this bar's content lives in
        // the fields below instead.
        super(null, "", "", "");
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.seconds = seconds;
        this.posType = posType;
    }

    public AgdOpenSnackBarData(@NonNull AppOpenPromptInfo appOpenInfo) {
        super(null, "", "", "");
        this.iconUrl = appOpenInfo.getIconUrl();
        this.appName = appOpenInfo.getAppName();
        // Manual prompts count down to disappearing and automatic ones count down to launching.
        // The factory picks the bar kind with the same isPopupPolicyManual test, so the number
        // matches the bar that is chosen.
        this.seconds = appOpenInfo.isPopupPolicyManual() ? appOpenInfo.getCountdownToDisappear()
                : appOpenInfo.getCountdownToAutoLaunch();
        this.posType = appOpenInfo.isShownBottom() ? BrowserSnackBar.SnackBarShowPosType.BOTTOM
                : BrowserSnackBar.SnackBarShowPosType.TOP;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public BrowserSnackBar.SnackBarShowPosType getPosType() {
        return posType;
    }

    public int getSeconds() {
        return seconds;
    }
}
