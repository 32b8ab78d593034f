/*
 * Builds the dialog that asks whether to resubmit form data. Confirming sends the resend message
 * and cancelling sends the don't-resend message. A message that is null or has no target is logged
 * as an error instead of sent. Both actions return true.
 */
package com.huawei.browser.tab;

import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

public class TabDialogFactory {
    private static final String TAG = "TabDialogFactory";

    /**
     * A private constructor, because the class is used only through its static factory.
     */
    private TabDialogFactory() {
    }

    @NonNull
    static BrowserDialog createDialog(Message dontResend, Message resend) {
        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(ResUtils.getString(AppContextHolder.getAppContext(), R.string.web_form_resub_mission));
        dialog.setPositive(ResUtils.getString(AppContextHolder.getAppContext(), R.string.ok));
        dialog.setNegative(ResUtils.getString(AppContextHolder.getAppContext(), R.string.cancel));
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The target check matters because Message.sendToTarget hands the message to its
                // target Handler.
                if (resend != null && resend.getTarget() != null) {
                    resend.sendToTarget();
                } else {
                    Logger.errorLog(TAG, "resend or target object is null.");
                }
                return true;
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (dontResend != null && dontResend.getTarget() != null) {
                    dontResend.sendToTarget();
                } else {
                    Logger.errorLog(TAG, "dontResend or target object is null.");
                }

                return true;
            }
        });
        return dialog;
    }
}
