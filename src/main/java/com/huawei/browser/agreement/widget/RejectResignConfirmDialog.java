/*
 * Builds, only when shown, a non-cancelable three-button dialog offering full mode, trial mode or
 * exiting the app. Its two text views get agreement text from AgreementViewMgr.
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
 * RejectResignConfirmDialog
 */
public class RejectResignConfirmDialog extends BrowserDialog {
    private static final String TAG6 = "RejectResignConfirmDialog ";

    public RejectResignConfirmDialog() {
        super(false);
    }

    @NonNull
    @Override
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // The layout is inflated on every customShow call, so each show rebuilds the content and
        // buttons.
        View contentView = activity.getLayoutInflater()
                .inflate(R.layout.reject_resign_confirm_dialog_layout, null);
        setView(contentView);
        HwTextView changeDetail = contentView.findViewById(R.id.reject_resign_change_detail);
        HwTextView agreement = contentView.findViewById(R.id.reject_resign_agreement);
        // The content view is already set by this point. The dialog returns itself without showing
        // and without setting any buttons.
        if (changeDetail == null || agreement == null) {
            Logger.errorLog(TAG6, "content view is null");
            return this;
        }
        AgreementViewMgr.getInstance()
                .setAgreementText(changeDetail, R.string.reject_resign_dialog_change_detail_new);
        AgreementViewMgr.getInstance()
                .setAgreementText(agreement, R.string.privacy_current_version_new);

        setPositive(activity.getString(R.string.agree_full_mode));
        // Highlights the full mode button; trial mode is the negative button and exit is the
        // neutral one.
        setPositiveBgBlue(true);
        setNegative(activity.getString(R.string.agree_trial_mode));
        setNeutral(activity.getString(R.string.reject_sign_dialog_exit_application));
        setCancelable(false);
        return super.customShow(activity);
    }
}
