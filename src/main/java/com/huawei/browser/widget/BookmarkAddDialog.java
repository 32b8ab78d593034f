/*
 * Builds and shows the add-bookmark dialog, then lets the caller dim and block its confirm button
 * while the dialog is open. buildDialog sets the OK and Cancel labels, the content view and the
 * click and dismiss handlers, shows the dialog through customShow, and only then caches the
 * positive button. disablePositiveButton and enablePositiveButton work on that cached button, so
 * they only have an effect after buildDialog has run. Before that they log an error and return.
 */
package com.huawei.browser.widget;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Add bookmark dialog box
 */
public class BookmarkAddDialog extends BrowserDialog {

    /**
     * Log tag shared by the error and info messages in this class.
     */
    private static final String TAG = "BookmarkAddDialog";

    /**
     * Add the save button
     */
    @Nullable
    private Button positiveButton;

    /**
     * Disables the Add button
     */
    public void disablePositiveButton() {
        // The field stays null until buildDialog has shown the dialog, so an early call is logged
        // and ignored rather than failing.
        if (positiveButton == null) {
            Logger.errorLog(TAG, "positiveButton is null");
            return;
        }
        // Making the button unclickable stops taps from reaching the positive handler, and alpha
        // 0.4 shows the disabled state. enablePositiveButton restores both.
        positiveButton.setClickable(false);
        positiveButton.setAlpha(0.4f);
    }

    /**
     * Enable the Add button.
     */
    public void enablePositiveButton() {
        if (positiveButton == null) {
            Logger.errorLog(TAG, "positiveButton is null");
            return;
        }
        // Reverses disablePositiveButton exactly: clickable again and fully opaque.
        positiveButton.setClickable(true);
        positiveButton.setAlpha(1.0f);
    }

    /**
     * Build a bookmark Add Dialog box.
     *
     * @param activity activity
     * @param view contentView
     * @param action confirmation button operation
     * @param dismiss close operation
     * @return BaseDialog BaseDialog
     */
    @NonNull
    public BaseDialog buildDialog(@NonNull BaseActivity activity, @NonNull View view,
            @NonNull OnAction action, @NonNull Action0 dismiss) {
        setPositive(ResUtils.getString(AppContextHolder.getAppContext(), R.string.ok));
        setNegative(ResUtils.getString(AppContextHolder.getAppContext(), R.string.cancel));
        setView(view);
        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "Add bookmark.");
                // The && short-circuits, so when the caller's action returns false the base call
                // is skipped and false is returned; otherwise the base call's result is returned.
                return action.call() && super.call();
            }
        });
        onDismiss(dismiss);
        // The button is looked up only after customShow, so it belongs to the dialog that was just
        // shown. Whatever getButton returns, null included, is kept, and the enable and disable
        // methods check for null.
        BaseDialog baseDialog = super.customShow(activity);
        positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
        return baseDialog;
    }
}
