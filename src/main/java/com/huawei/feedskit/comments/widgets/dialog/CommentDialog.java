/*
 * Extends SimpleDialog's show with two additions. When built with true, the positive button's text
 * is recoloured to the functional red. A key listener on the underlying AlertDialog makes a Back
 * press dismiss this dialog, and other keys go to the OnKeyDownAction handling.
 */
package com.huawei.feedskit.comments.widgets.dialog;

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

/**
 * Dialog for base comment
 */
public class CommentDialog extends SimpleDialog {
    /**
     * Read only inside show; the no-argument constructor leaves it false, so the button keeps its
     * default colour.
     */
    private boolean mIsPositiveBtnRed = false;

    public CommentDialog(boolean positiveBtnRed) {
        this.mIsPositiveBtnRed = positiveBtnRed;
    }

    public CommentDialog() {
        super();
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull final Context context) {
        BaseDialog dialog = super.show(context);
        // Queued after super.show has returned the built dialog; if there is no positive button,
        // it is skipped rather than recoloured.
        ThreadUtils.runOnUiThread(() -> {
            if (mIsPositiveBtnRed) {
                Button button = getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.setTextColor(ContextCompat.getColor(context,
                            R.color.emui_functional_red));
                }
            }
        });

        AlertDialog androidDialog = dialog.getDialog();
        // Without an AlertDialog there is nothing to attach the key listener to, so the wrapper is
        // returned as is.
        if (androidDialog == null) {
            return dialog;
        }
        androidDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return new OnKeyDownAction() {
                    @Override
                    public boolean call(int keyCode, KeyEvent event) {
                        // Only the ACTION_DOWN of Back dismisses; the matching ACTION_UP and all
                        // other keys fall through to super.call.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_DOWN) {
                            CommentDialog.this.dismiss();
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
