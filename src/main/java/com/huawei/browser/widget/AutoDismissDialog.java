/*
 * Shows a browser dialog that closes itself when the hosting activity stops or when the back key
 * is pressed. customShow stores the activity and shows the dialog through the superclass. It then
 * registers an activity status listener whose onStop dismisses the dialog, and attaches a key
 * listener to the underlying AlertDialog. dismiss removes that status listener from the stored
 * activity before the superclass closes the dialog, so later activity stops no longer reach this
 * instance.
 */
package com.huawei.browser.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * Dialog which can be dismissed automatically.
 */
public class AutoDismissDialog extends BrowserDialog {
    private static final String TAG = "AutoDismissDialog";

    @Nullable
    private BaseActivity.OnActivityStatusListener statusListener;

    @Nullable
    private BaseActivity activity = null;

    public AutoDismissDialog() {
    }

    public AutoDismissDialog(boolean isRightBtnRed) {
        super(isRightBtnRed);
    }

    @Override
    public void dismiss() {
        // Both references are null until customShow has run, so calling dismiss earlier only
        // reaches the superclass.
        if (statusListener != null && activity != null) {
            activity.removeStatusListener(statusListener);
        }
        super.dismiss();
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity actvt) {
        // Stored before anything else so that dismiss, which may be triggered by either listener,
        // can unregister the status listener from the same activity.
        activity = actvt;

        // The dialog is shown first; its AlertDialog is read from the returned object afterwards
        // to attach the key handling.
        BaseDialog dlg = super.customShow(actvt);

        // dismiss the dialog when the activity stops
        statusListener =
                new BaseActivity.OnActivityStatusListener() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        AutoDismissDialog.this.dismiss();
                    }
                };
        // Registered only after the dialog exists, so an onStop that arrives before this point is
        // not seen by this dialog.
        actvt.addStatusListener(statusListener);

        // set onKeyListener on the AlertDialog object
        AlertDialog alertDialog = dlg.getDialog();
        // Without an AlertDialog, back-key dismissal is not attached, but dismissal on activity
        // stop still applies.
        if (alertDialog == null) {
            Logger.errorLog(TAG, "alertDialog is null");
        } else {
            alertDialog.setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(
                                @Nullable DialogInterface dlgInterface, int keyCode,
                                @Nullable KeyEvent event) {
                            return new BaseDialog.OnKeyDownAction() {
                                @Override
                                public boolean call(int curKeyCode, KeyEvent curEvent) {
                                    // Only the down action of the back key is consumed and closes
                                    // the dialog; every other key event, including the back key's
                                    // up action, goes to the default OnKeyDownAction handling.
                                    if (curKeyCode == KeyEvent.KEYCODE_BACK
                                            && curEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                        AutoDismissDialog.this.dismiss();
                                        return true;
                                    }

                                    return super.call(curKeyCode, curEvent);
                                }
                            }.call(keyCode, event);
                        }
                    });
        }

        return dlg;
    }
}
