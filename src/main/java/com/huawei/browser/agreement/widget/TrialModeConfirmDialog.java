/*
 * Builds, only when shown, a non-cancelable dialog with clickable agreement text, a highlighted
 * trial mode button and an exit-app button.
 */
package com.huawei.browser.agreement.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.agreement.browser.impl.AgreementViewMgr;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * TrialModeConfirmDialog
 */
public class TrialModeConfirmDialog extends BrowserDialog {
    private static final String TAG7 = "TrialModeConfirmDialog";

    public TrialModeConfirmDialog() {
        super(false);
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // The layout is inflated on every customShow call, so the content is rebuilt each time.
        View contentView = activity.getLayoutInflater()
                .inflate(R.layout.trial_mode_confirm_dialog_layout, null);
        setView(contentView);
        HwTextView messageView = contentView.findViewById(R.id.content);

        // Returns without showing; the view is already set, but the text and buttons are not.
        if (messageView == null) {
            Logger.errorLog(TAG7, "message view is null");
            return this;
        }
        AgreementViewMgr.getInstance().setClickableAgreementText(messageView,
                R.string.trial_mode_dialog_content_with_scan, null);

        // Trial mode is the highlighted positive button; exiting the app is the negative one.
        setPositive(activity.getString(R.string.agree_trial_mode));
        setPositiveBgBlue(true);
        setNegative(activity.getString(R.string.reject_sign_dialog_exit_application));
        setCancelable(false);
        return super.show(activity);
    }
}
