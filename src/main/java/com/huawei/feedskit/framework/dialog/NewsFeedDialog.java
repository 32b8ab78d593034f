/*
 * SimpleDialog variant that, after the base show, can tint the positive button red, adapts the
 * dialog to display notches, registers it with WeakDialogManager, and makes the back key dismiss
 * it. The tint and notch work are posted to the UI thread. The key listener is set directly, and
 * only when an AlertDialog exists.
 */
package com.huawei.feedskit.framework.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.framework.R;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.NotchManager;

public class NewsFeedDialog extends SimpleDialog {
    /**
     * When true, the positive button text gets the functional red color after show; the
     * no-argument constructor leaves it false.
     */
    private boolean mIsLeftBtnRed = false;

    public NewsFeedDialog() {}

    public NewsFeedDialog(boolean isLeftBtnRed) {
        this.mIsLeftBtnRed = isLeftBtnRed;
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull final Context context) {
        final BaseDialog dialog = super.show(context);
        // View changes run on the UI thread; the null check covers a dialog that has no positive
        // button.
        ThreadUtils.runOnUiThread(
                () -> {
                    if (mIsLeftBtnRed) {
                        Button positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
                        if (positiveButton != null) {
                            positiveButton.setTextColor(
                                    ContextCompat.getColor(context, R.color.emui_functional_red));
                        }
                    }
                    if (context instanceof Activity) {
                        NotchManager.setDialogNotchAdapted(dialog.getDialog(), (Activity) context);
                    }
                });
        AlertDialog alertDialog = dialog.getDialog();
        // Registration comes before the null check, so a showing dialog is tracked even without an
        // AlertDialog; addDialogIfShow ignores dialogs that are not showing.
        WeakDialogManager.getInstance().addDialogIfShow(dialog);
        if (alertDialog == null) {
            return dialog;
        }
        // Setting this replaces any key listener already on the AlertDialog.
        alertDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return new BaseDialog.OnKeyDownAction() {
                            @Override
                            public boolean call(int keyCode, KeyEvent event) {
                                // Only the back key's down event dismisses the dialog and is
                                // consumed; the up event and all other keys go to the default
                                // OnKeyDownAction handling.
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    NewsFeedDialog.this.dismiss();
                                    return true;
                                }
                                return super.call(keyCode, event);
                            }
                        }.call(keyCode, event);
                    }
                });
        return dialog;
    }
}
