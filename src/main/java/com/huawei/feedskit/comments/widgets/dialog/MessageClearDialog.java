/*
 * Follows the same flow as the comment dialog and adds notch adaptation. super.show builds the
 * dialog, then a queued task may redden the positive button and, for an Activity context, passes
 * the AlertDialog and activity to NotchManager.setDialogNotchAdapted. A key listener makes a Back
 * press dismiss this dialog while other keys go to OnKeyDownAction.
 */
package com.huawei.feedskit.comments.widgets.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Dialog for message clear
 */
public class MessageClearDialog extends SimpleDialog {
    /**
     * Set only by the one-argument constructor; false keeps the default button colour.
     */
    private boolean mIsPositiveBtnRed = false;

    public MessageClearDialog(boolean positiveBtnRed) {
        this.mIsPositiveBtnRed = positiveBtnRed;
    }

    public MessageClearDialog() {
        super();
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull final Context context) {
        BaseDialog dialog = super.show(context);
        // Queued after super.show returns, so the task uses the dialog built there; a null
        // positive button is skipped.
        ThreadUtils.runOnUiThread(() -> {
            if (mIsPositiveBtnRed) {
                Button button = getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setTextColor(ContextCompat.getColor(context,
                            R.color.emui_functional_red));
                }
            }

            // Notch adaptation needs an Activity; other contexts, such as an application context,
            // skip it.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                NotchManager.setDialogNotchAdapted(dialog.getDialog(), activity);
            }
        });

        AlertDialog androidDialog = dialog.getDialog();
        // No AlertDialog means no key listener can be set, so the wrapper is returned unchanged.
        if (androidDialog == null) {
            return dialog;
        }
        androidDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return new OnKeyDownAction() {
                    @Override
                    public boolean call(int keyCode, KeyEvent event) {
                        // Reacting only to ACTION_DOWN dismisses once per Back press; the
                        // ACTION_UP event and all other keys take the base handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_DOWN) {
                            MessageClearDialog.this.dismiss();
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
