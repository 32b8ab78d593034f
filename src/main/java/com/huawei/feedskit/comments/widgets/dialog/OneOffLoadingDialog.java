/*
 * A loading dialog that can be shown once and closes itself after a timeout. show arms a delayed
 * task; if the dialog is still showing when that task runs, it dismisses, records hasTimeout and
 * calls the optional callback. Once dismissed, by timeout or otherwise, later show calls return
 * without showing.
 */
package com.huawei.feedskit.comments.widgets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.log.Logger;

/**
 * Dialog for one off loading
 */
public class OneOffLoadingDialog extends LoadingWaitDialog {

    private static final String TAG = "OneOffLoadingDialog";
    private int timeout = 0;
    private volatile boolean dismissed = false;
    private volatile boolean hasTimeout = false;
    @Nullable
    private Action0 timeoutCallback;

    public OneOffLoadingDialog(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void dismiss() {
        dismissed = true;
        super.dismiss();
    }

    public boolean hasTimeout() {
        return hasTimeout;
    }

    public void setOnTimeout(Action0 timeoutCallback) {
        this.timeoutCallback = timeoutCallback;
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull final Context context) {
        // A dismissed instance never shows again, so a late show cannot reopen it after the
        // timeout has fired.
        if (dismissed) {
            return this;
        }
        ThreadUtils.postOnUiThreadDelayed(() -> {
            // If the dialog was already closed, no timeout is recorded and the callback is not
            // run.
            if (isShowing()) {
                dismiss();
                hasTimeout = true;
                // Copied to a local so that the null check and the call use the same value.
                Action0 callback = timeoutCallback;
                if (callback != null) {
                    callback.call();
                }
                Logger.i(TAG, "showLoading dismiss due to has not account info after 3s.");
            }
        }, timeout);
        return super.show(context);
    }
}
