/*
 * Decides on the network executor whether to show the promotion consent dialog, then requests it
 * through AgreementDialogManager. The optional callback runs in both outcomes. The checks run in
 * order: push support, notification region, network, child mode and canSign. After those come the
 * local sign record, or else the splash ad and a remote consent query, and finally the re-show
 * throttle.
 */
package com.huawei.browser.agreement.promotion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.agreement.AgreementDialogManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.external.push.PushInitHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;

import consent.model.ConsentSignStatus;

import java.util.Optional;

public class PromotionDialogHelper {
    private static final String TAG = "PromotionDialogHelper";

    /**
     * A re-show needs more than 60 days since the last popup, fewer than 3 popups, and the enable
     * setting off.
     */
    private static final long MIN_INTERVAL_DAYS = 60L;

    private static final int MAX_POPUP_COUNT = 3;

    @NonNull private final BaseActivity activity;
    @NonNull private final MainViewModel viewModel;

    public PromotionDialogHelper(
            @NonNull BaseActivity activity, @NonNull MainViewModel mainViewModel) {
        this.activity = activity;
        this.viewModel = mainViewModel;
    }

    /**
     * Once a child has grown up, the interval and count limits are bypassed.
     */
    private boolean canShowAgain() {
        if (ChildModeManager.getInstance().isChildrenGrownUp()) {
            Logger.infoLog(TAG, "canShowAgain: is children grow up");
            return true;
        }
        return canShowAgainSinceLastTime();
    }

    /**
     * Has a side effect: each true result increments the popup count. For example, 2 popups with
     * the last one 61 days ago and the setting off gives true and a count of 3, so the next call
     * returns false. The last popup time is not updated here.
     */
    private boolean canShowAgainSinceLastTime() {
        int popupCounts = BrowserPreferenceManager.getInstance().getPushConsentPopupCounts();
        boolean canShow =
                !BrowserPreferenceManager.getInstance().isEnableSetting()
                        && DateUtils.daysBetween(
                                        BrowserPreferenceManager.getInstance().getLastPopupTime(),
                                        System.currentTimeMillis())
                                > MIN_INTERVAL_DAYS
                        && popupCounts < MAX_POPUP_COUNT;
        Logger.infoLog(
                TAG, "canShowAgainSinceLastTime: " + canShow + ", popupCounts = " + popupCounts);
        if (canShow) {
            // If can show, increase 1.
            BrowserPreferenceManager.getInstance().setPopupCounts(popupCounts + 1);
        }
        return canShow;
    }

    private Promise<Boolean> shouldShowDialogAsync() {
        return AppExecutors.getInstance().getNetworkIo().promise(this::shouldShowDialog);
    }

    private Boolean shouldShowDialog() {
        if (!PushInitHelper.isPushSupported(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "not support push");
            return false;
        }
        // Returns false when notification push is allowed for the region.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "is not oversea");
            return false;
        }
        if (!NetworkUtils.isNetWorkConnected(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "net work not connect");
            return false;
        }
        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(TAG, "is child mode");
            return false;
        }
        boolean canSign = PromotionConsentHelper.canSignConsent();
        if (!canSign) {
            Logger.infoLog(TAG, "can't sign");
            return false;
        }
        // With a local sign record, the splash ad check and the remote query are skipped and only
        // the re-show rules apply.
        if (BrowserPreferenceManager.getInstance().hasSignRecord()) {
            return canShowAgain();
        }

        if (SplashAdStateProvider.find()
                .map(SplashAdStateProvider::isAdShowing)
                .orElse(false)) {
            Logger.infoLog(TAG, "Splash ad showing.");
            return false;
        }

        // A failed query hides the dialog, and so does a remote record that is already agreed; any
        // other answer goes to the re-show rules.
        ConsentSignStatus consentSignStatus = PromotionConsentHelper.queryConsent();
        if (consentSignStatus == null) {
            Logger.infoLog(TAG, "consentQueryResult is null");
            return false;
        }
        boolean hasSignRecord = consentSignStatus.getHasSignRecord();
        Logger.infoLog(TAG, "hasSignRecord: " + hasSignRecord);
        if (hasSignRecord && consentSignStatus.getAgreed()) {
            return false;
        }
        return canShowAgain();
    }

    /**
     * A null result or one other than true means no dialog. The callback runs after the dialog
     * request in the show branch and on its own otherwise.
     */
    private void onDialogCheckResult(Action0 action, Promise.Result result) {
        if (result != null && SafeUnbox.unbox((Boolean) result.getResult())) {
            AgreementDialogManager.getInstance().requestPromotionDialog(activity, viewModel);
            if (action != null) {
                action.call();
            }
        } else {
            Logger.infoLog(TAG, "can not show dialog");
            if (action != null) {
                action.call();
            }
        }
    }

    /**
     * The check result is handed to onDialogCheckResult. The callback may be null and is then
     * skipped.
     */
    public void checkAndShowDialog(@Nullable Action0 checkFinishedCallback) {
        shouldShowDialogAsync()
                .thenAccept(r -> onDialogCheckResult(checkFinishedCallback, r));
    }
}
