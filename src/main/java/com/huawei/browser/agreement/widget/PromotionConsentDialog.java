/*
 * Shows a non-cancelable consent dialog for promotional notifications, but only when the main view
 * model reports the matching page as visible. Declining, or agreeing outside child mode, does four
 * things: requests the push switch for promotion items, signs consent asynchronously, reports
 * event 550 with operation type "1" or "2", and saves the enabled state. A failed push switch
 * request is stored as a pending value. Success resets the push retry counter and clears any
 * pending value. releaseViewModel drops the view model reference, after which customShow no longer
 * shows the dialog.
 */
package com.huawei.browser.agreement.widget;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.external.push.NotificationItem;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * {@link BrowserDialog}subclass,abstracting individual promotion set dialog.
 */
public class PromotionConsentDialog extends BrowserDialog {
    private static final String TAG5 = "PromotionConsentDialog";
    /**
     * Nullable because releaseViewModel clears it; canShowPromotionDialog then returns false.
     */
    @Nullable
    private MainViewModel viewModel;

    public PromotionConsentDialog(@NonNull BaseActivity activity,
            @NonNull MainViewModel mainViewModel) {
        // Assigned before the early return, so the visibility check still has the view model even
        // if inflation fails.
        this.viewModel = mainViewModel;
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.consent_dialog, null);
        Resources resources = activity.getResources();
        if (resources == null || contentView == null) {
            Logger.errorLog(TAG5, "resources or content is null");
            return;
        }
        setView(contentView);
        setTitle(resources.getString(R.string.consent_dialog_title));
        setPositive(resources.getString(R.string.consent_dialog_confirm));
        setNegative(resources.getString(R.string.consent_dialog_cancel));
        setCancelable(false);
        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG5, "consent dialog positive click");
                // In child mode only a failure toast appears: no push switch request, no consent
                // signing, no report and no saved state.
                if (ChildModeManager.getInstance().isChildMode()) {
                    Logger.infoLog(TAG5, "is childMode, return");
                    ToastUtils.toastShortMsg(AppContextHolder.getAppContext(),
                            R.string.promotional_setting_fail_toast);
                    return super.call();
                }
                setPromotionEnabled(true);
                PromotionConsentHelper.signConsentAsync(true, true);
                EventReporter.getInstance().reportEvent(550,
                        new MetricsDataModel.OperationTypeData("1"));
                PromotionConsentHelper.saveEnableState(true);
                return super.call();
            }
        });
        onNegativeClick(new OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG5, "consent dialog negative click");
                setPromotionEnabled(false);
                PromotionConsentHelper.signConsentAsync(false, true);
                EventReporter.getInstance().reportEvent(550,
                        new MetricsDataModel.OperationTypeData("2"));
                PromotionConsentHelper.saveEnableState(false);
                return super.call();
            }
        });
    }

    /**
     * Maps the current URL's home page type to a visibility flag: types 0 and 2 use
     * homePageVisible, types 1, 3 and 6 use webPageVisible, and any other type gives false. For
     * example, type 2 with homePageVisible false gives false.
     */
    private boolean canShowPromotionDialog() {
        if (viewModel == null) {
            Logger.errorLog(TAG5, "mainViewModel is null");
            return false;
        }
        int result = HomePageUtils
                .getHomePageUrlType(AppContextHolder.getAppContext(), viewModel.getCurrentUrl());
        switch (result) {
            case 0:
            case 2:
                return SafeUnbox.unbox(viewModel.homePageVisible.getValue());
            case 6:
            case 3:
            case 1:
                return SafeUnbox.unbox(viewModel.webPageVisible.getValue());
            default:
                return false;
        }
    }

    /**
     * Runs when the push switch request completes. Only a true result counts as success; otherwise
     * the requested value is kept as pending.
     */
    private static void onPromotionSwitchResult(boolean enable, Boolean result) {
        if (SafeUnbox.unbox(result)) {
            Logger.infoLog(TAG5, "promotion switch set successfully to: " + enable);
            PushManager.resetRetryCounter();
            BrowserPreferenceManager.getInstance().clearPendingPromotionSwitch();
        } else {
            Logger.infoLog(TAG5, "promotion switch set failed, save it to set it later: " + enable);
            BrowserPreferenceManager.getInstance().setPendingPromotionSwitch(enable);
        }
    }

    /**
     * The requested flag is captured in the lambda so the result handler knows which value to
     * store as pending.
     */
    private void setPromotionEnabled(boolean pushSwitchFlag) {
        PushManager.requestPushSwitch(pushSwitchFlag, NotificationItem.PROMOTION,
                result -> onPromotionSwitchResult(pushSwitchFlag, result));
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        // When the dialog is not allowed, the dismiss action is run directly, as if the dialog had
        // been shown and closed. An empty BaseDialog is returned, and no show time is recorded.
        if (!canShowPromotionDialog()) {
            Logger.infoLog(TAG5, "not in homePage, don't show");
            Action0 dismissAction = getOnDismissAction();
            if (dismissAction != null) {
                dismissAction.call();
            }
            return new BaseDialog();
        }
        // The show time is recorded only when the dialog is actually shown.
        long timestamp = System.currentTimeMillis();
        BrowserPreferenceManager.getInstance().setPromotionDialogShowTime(timestamp);
        return super.customShow(activity);
    }

    /**
     * Drops the view model reference; later customShow calls skip the dialog and run the dismiss
     * action.
     */
    public void releaseViewModel() {
        this.viewModel = null;
    }
}
