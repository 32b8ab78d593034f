/*
 * Wraps a BrowserDialog as a PromptWindow of type 4 with high priority, so the dialog is handed to
 * the activity's prompt window manager instead of being shown directly. show calls customShow with
 * the stored activity, while cancel and dismiss go straight to the dialog. setStateListener chains
 * onto the dialog's existing show and dismiss actions, so the dialog's own reporting runs first
 * and the listener is told afterwards.
 */
package com.huawei.browser.widget.safebrowser;

import androidx.annotation.NonNull;

import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class SafeBrowserGuidePrompt implements PromptWindow {
    private static final String TAG = "SafeBrowserGuidePrompt";

    @NonNull
    public BrowserDialog dialog;

    @NonNull
    public BaseActivity activity;

    public SafeBrowserGuidePrompt(@NonNull BrowserDialog dialog, @NonNull BaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void show() {
        showDialog();
    }

    public void showDialog() {
        dialog.customShow(activity);
    }

    @Override
    @NonNull
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public void setStateListener(@NonNull PromptWindowStateListener listener) {
        // Read before onDismiss replaces it, so the earlier action still runs inside the wrapper
        // instead of being lost.
        Action0 preDismissAction = dialog.getOnDismissAction();
        dialog.onDismiss(() -> {
            notifyDismissed(preDismissAction, listener);
        });

        Action0 preShowAction = dialog.getOnShowAction();
        dialog.onShow(() -> {
            notifyShown(preShowAction, listener);
        });
    }

    private static void notifyDismissed(Action0 preAction, PromptWindowStateListener listener) {
        // Either action may be unset, hence the null check before calling it.
        if (preAction != null) {
            preAction.call();
        }
        Logger.infoLog(TAG, "Dialog onDismiss");
        listener.onDismiss();
    }

    private static void notifyShown(Action0 preAction, PromptWindowStateListener listener) {
        if (preAction != null) {
            preAction.call();
        }
        Logger.infoLog(TAG, "Dialog onShow");
        listener.onShow();
    }
}
