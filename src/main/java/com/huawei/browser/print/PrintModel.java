/*
 * Immutable settings for one print session: an optional messenger, the caller's package name, and
 * whether the confirmation dialog is skipped. WebPrintManager reads the package name for the cache
 * file name and reports, and reads the flag to choose between dialog and direct print.
 */
package com.huawei.browser.print;

import android.os.Messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrintModel {
    @Nullable
    final Messenger hiLinkMessenger;

    @NonNull
    final String packageName;

    final boolean disableUserConfirm;

    public PrintModel(@Nullable final Messenger hiLinkMessenger, @NonNull final String packageName,
            boolean disableUserConfirm) {
        this.hiLinkMessenger = hiLinkMessenger;
        this.packageName = packageName;
        this.disableUserConfirm = disableUserConfirm;
    }

    @Nullable
    public Messenger getHiLinkMessenger() {
        return hiLinkMessenger;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public boolean isDisableUserConfirm() {
        return disableUserConfirm;
    }
}
