/*
 * Shows a SimpleDialog, then restyles its positive button and adapts the dialog to the screen
 * notch. Both show entry points go through createDialog, which builds the dialog and hands the
 * styling to the UI thread. The red and blue flags are read only when that styling runs, so they
 * should be set before showing. The url is only stored for callers and plays no part in showing.
 */
package com.huawei.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Browser styled dialog.
 */
public class BrowserDialog extends SimpleDialog {
    private static final String TAG = "BrowserDialog";

    /**
     * Red text for the positive button; only the constructor can set it.
     */
    private boolean positiveBtnRed = false;
    /**
     * Blue background with emphasised text for the positive button. If both flags are set, red
     * text wins, but the blue background is still applied.
     */
    private boolean positiveBgBlue = false;
    @Nullable
    private String url;

    /**
     * the caller who want to control the dialog show.
     */
    public interface DialogController {
        /**
         * call back to notify caller to show dialog.
         *
         * @param dialog not null dialog
         */
        void showDialog(BrowserDialog dialog);
    }

    public BrowserDialog() {
    }

    public BrowserDialog(boolean isPositiveBtnRed) {
        this.positiveBtnRed = isPositiveBtnRed;
    }

    /**
     * Kept for callers holding a plain Context; it logs a warning and otherwise behaves like
     * customShow.
     */
    @Override
    @Deprecated
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        // only for compatibility
        Logger.warnLog(TAG, "use customShow method instead");
        return createDialog(context);
    }

    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        return createDialog(activity);
    }

    private BaseDialog createDialog(Context context) {
        BaseDialog dialog;
        // The StrictModeContext scope closes as soon as super.show returns, so it covers only
        // building the dialog, not the styling.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            dialog = super.show(context);
        }
        applyStyleOnUiThread(context, dialog);
        return dialog;
    }

    private void applyStyleOnUiThread(@NonNull Context context, @NonNull BaseDialog baseDialog) {
        // Styling goes through ThreadUtils.runOnUiThread, so it may run after createDialog has
        // already returned the dialog.
        ThreadUtils.runOnUiThread(() -> {
            applyButtonStyle(context, baseDialog);
        });
    }

    private void applyButtonStyle(Context context, BaseDialog baseDialog) {
        Button positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
        // Without a positive button there is nothing to colour, but the notch adaptation is still
        // applied before returning.
        if (positiveButton == null) {
            Logger.errorLog(TAG, "get positive btn failed");
            // applyNotch
            if (context instanceof Activity) {
                NotchManager.setDialogNotchAdapted(baseDialog.getDialog(), (Activity) context);
            }
            return;
        }
        if (positiveBtnRed || positiveBgBlue) {
            int color;
            if (positiveBtnRed) {
                color = R.color.emui_functional_red;
            } else {
                color = R.color.hwbutton_selector_text_emphasize_emui;
            }
            // Context.getColor exists from API 23 (M); older releases resolve the colour through
            // ContextCompat and the application context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                positiveButton.setTextColor(context.getColor(color));
                if (positiveBgBlue) {
                    positiveButton.setBackground(ContextCompat.getDrawable(context.getApplicationContext(),
                            R.drawable.hwbutton_emphasize_emui));
                }
            } else {
                positiveButton.setTextColor(ContextCompat.getColor(context.getApplicationContext(), color));
                if (positiveBgBlue) {
                    positiveButton.setBackground(ContextCompat.getDrawable(context.getApplicationContext(),
                            R.drawable.hwbutton_emphasize_emui));
                }
            }
        }
        // Notch adaptation needs an Activity; with any other Context it is skipped.
        if (context instanceof Activity) {
            NotchManager.setDialogNotchAdapted(baseDialog.getDialog(), (Activity) context);
        }
    }

    /**
     * Get the url of this dialog.
     *
     * @return url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Operation URL
     *
     * @param url operation url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * positive button with blue background setting.
     *
     * @param positiveBgBlue positiveBgBlue
     */
    public void setPositiveBgBlue(boolean positiveBgBlue) {
        this.positiveBgBlue = positiveBgBlue;
    }
}
