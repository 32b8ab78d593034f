/*
 * Keeps a process-wide single instance that shows at most one value-added-services dialog at a
 * time. showValueAddedServicesDialog posts to the UI thread. There, showDialog creates and shows
 * the dialog unless one is already held. The held reference is cleared either by the dialog's
 * dismiss callback, which also runs the caller's dismiss action, or by dismissDialog, after which
 * a new dialog may be shown.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSwitches;
import com.huawei.browser.agreement.ValueAddedServiceResultListener;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.ValueAddedServicesDialog;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * ValueAddedServicesDialogManager
 *
 */
public class ValueAddedServicesDialogManager {
    private static final String LOG_TAG = "ValueAddedServicesDialogManager";

    /** 开启 */
    public static final String STATUS_ON = "1";

    /** 关闭 */
    public static final String STATUS_OFF = "0";

    /**
     * volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed instance.
     */
    @Nullable private static volatile ValueAddedServicesDialogManager sInstance;

    /**
     * Non-null while a dialog is held; this is the guard that blocks a second dialog.
     */
    @Nullable private ValueAddedServicesDialog valueAddedServicesDialog;

    /**
     * 实例化
     *
     * @return ValueAddedServicesDialogManager
     */
    public static ValueAddedServicesDialogManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (ValueAddedServicesDialogManager.class) {
                if (sInstance == null) {
                    sInstance = new ValueAddedServicesDialogManager();
                }
            }
        }
        return sInstance;
    }

    private void onDialogDismissed(Action0 dismissAction) {
        if (dismissAction != null) {
            dismissAction.call();
        }
        // Cleared after the caller's action runs, so a later request can show a new dialog.
        valueAddedServicesDialog = null;
    }

    private void showDialog(
            BaseActivity activity,
            ValueAddedServiceResultListener resultListener,
            AgreementSwitches valueAddedItem,
            Action0 dismissAction) {
        // A second request while one dialog is held is dropped, together with its listener and
        // dismiss action.
        if (valueAddedServicesDialog != null) {
            Logger.warnLog(LOG_TAG, "valueAddedServicesDialog is exit");
            return;
        }
        valueAddedServicesDialog =
                new ValueAddedServicesDialog(activity, resultListener, valueAddedItem);
        // The dismiss callback is attached before customShow, so it is in place before the dialog
        // is shown.
        valueAddedServicesDialog.onDismiss(() -> onDialogDismissed(dismissAction));
        valueAddedServicesDialog.customShow(activity);
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (valueAddedServicesDialog == null) {
            Logger.infoLog(LOG_TAG, "valueAddedServicesDialog is null");
            return;
        }
        // dismiss is called only on a showing dialog, but the reference is cleared in either case
        // so the guard is released.
        if (valueAddedServicesDialog.isShowing()) {
            valueAddedServicesDialog.dismiss();
        }
        valueAddedServicesDialog = null;
    }

    /**
     * 对增值服务对话框显示
     *
     * @param activity BaseActivity
     * @param dismissAction Action0
     * @param resultListener ValueAddedServiceResultListener
     * @param valueAddedItem AgreementSwitches
     */
    public void showValueAddedServicesDialog(
            @NonNull final BaseActivity activity,
            @Nullable Action0 dismissAction,
            @Nullable ValueAddedServiceResultListener resultListener,
            AgreementSwitches valueAddedItem) {
        // Creating and showing the dialog, and the guard check, happen on the UI thread whichever
        // thread calls this.
        ThreadUtils.runOnUiThread(
                () -> showDialog(activity, resultListener, valueAddedItem, dismissAction));
    }
}
