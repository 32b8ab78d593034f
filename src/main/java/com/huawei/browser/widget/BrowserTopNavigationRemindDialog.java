/*
 * Shows a confirmation dialog with a "don't remind" checkbox that starts checked, and records the
 * choice when the user confirms. customShow inflates the content and wires the row click and both
 * button actions. Only then does it call BrowserDialog.customShow, which builds the dialog from
 * this setup. The optional Callback learns which button was pressed and is skipped when null.
 */
package com.huawei.browser.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * a dialog which show a checkbox and some text on the dialog.
 */
public class BrowserTopNavigationRemindDialog extends BrowserDialog {

    private static final String TAG = "BrowserTopNavigationRemindDialog";

    private Callback callback;

    public BrowserTopNavigationRemindDialog(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.bookmark_add_browser_homescreen_dialog, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.not_remind_checkbox);
        checkBox.setChecked(true);
        View notRemindLayout = view.findViewById(R.id.not_remind_layout);
        // Tapping anywhere on the row flips the box, not only tapping the box itself.
        notRemindLayout.setOnClickListener((v) -> toggleCheckBox(checkBox, v));

        setView(view);
        setPositive(activity.getString(R.string.bookmarks_add_popup_button_OK));
        setNegative(activity.getString(R.string.bookmarks_add_popup_button_cancel));

        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // A checked box stores false, which turns the reminder off; unchecking before
                // confirming stores true. Cancelling writes nothing.
                BrowserPreferenceManager.getInstance().setTopNavigationRemindEnabled(!checkBox.isChecked());

                if (callback != null) {
                    callback.onPositiveClickCallback();
                }
                return super.call();
            }
        });

        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (callback != null) {
                    callback.onNegativeClickCallback();
                }
                return super.call();
            }
        });

        // This must come last, because the view, labels and actions set above are what the parent
        // uses to build the dialog.
        return super.customShow(activity);
    }

    /**
     * The clicked view is unused; only the box state is inverted.
     */
    private static void toggleCheckBox(CheckBox checkBox, View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Callback of BrowserTopNavigationRemindDialog.
     */
    public interface Callback {
        /**
         * called when dialog positiveButton is clicked.
         */
        void onPositiveClickCallback();

        /**
         * called when dialog negativeButton is clicked.
         */
        void onNegativeClickCallback();
    }
}
