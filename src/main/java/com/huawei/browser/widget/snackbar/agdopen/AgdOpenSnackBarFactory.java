/*
 * Builds the app-open snack bar for a prompt. It wraps the prompt in AgdOpenSnackBarData and
 * returns the manual bar when the popup policy is manual, otherwise the auto-launching bar. The
 * optional listener is passed through to either bar.
 */
package com.huawei.browser.widget.snackbar.agdopen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.appprompt.AppOpenPromptInfo;
import com.huawei.browser.widget.snackbar.AgdOpenAutoSnackBar;
import com.huawei.browser.widget.snackbar.AgdOpenSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;

public final class AgdOpenSnackBarFactory {
    @NonNull
    public static BrowserSnackBar create(@NonNull AppOpenPromptInfo appOpenInfo,
            @Nullable SnackBarListenerInterface listener) {
        final AgdOpenSnackBarData snackBarData = new AgdOpenSnackBarData(appOpenInfo);

        if (appOpenInfo.isPopupPolicyManual()) {
            return new AgdOpenSnackBar(snackBarData, listener);
        }

        return new AgdOpenAutoSnackBar(snackBarData, listener);
    }
}
