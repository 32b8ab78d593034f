/*
 * Runs the whole disable-service flow for one activity: showDisableServiceDialog opens the entry
 * dialog, whose buttons lead either straight to startDisableService or through the server-data
 * dialog, the local-data dialog and an optional account password check. startDisableService shows
 * a non-cancelable loading dialog and runs doDisableService on the network I/O executor, which
 * blocks through four ordered steps: refusing the promotion consent, clearing account information,
 * closing push and clearing app user data. A failed step stops the chain and returns false, and
 * onDisableResult turns that into dismissing the loading dialog and showing a toast on the UI
 * thread. Each dialog field holds the current instance, so showing a dialog again first dismisses
 * the old one.
 */
package com.huawei.browser.disableservice;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.base.ApiResponse;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.external.push.PushInitHelper;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.external.push.PushTokenPolicy;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.SettingSystemManager;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hms.adapter.AvailableAdapter;

/**
 * Drives the disable-service flow: confirmation dialogs, consent refusal, account info,
 * push closing and clearing of local app data.
 */
public class DisableServiceManager {
    private static final String TAG = "DisableServiceManager";

    /**
     * Upper bound for each blocking wait on a Promise in the background steps; the consent step
     * and the account step can each wait up to 10 seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private static final String CHECK_TYPE_NONE = "0";

    /**
     * Kept so the failure path can dismiss the loading dialog that startDisableService opened.
     */
    @Nullable
    private BrowserDialog loadingDialog;

    @NonNull
    private BaseActivity activity;

    @Nullable
    private BrowserDialog disableServiceDialog;

    @Nullable
    private BrowserDialog deleteServerDataDialog;

    @Nullable
    private BrowserDialog deleteLocalDataDialog;

    public DisableServiceManager(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached when no Huawei account is logged in; confirming disables the service without the
     * server-data request.
     */
    private void showDeleteLocalDataDialog() {
        Logger.infoLog(TAG, "showDeleteLocalDataDialog");
        dismissDialog(deleteLocalDataDialog);
        deleteLocalDataDialog = new DeleteLocalDataDialog();
        deleteLocalDataDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                startDisableService(false);
                return super.call();
            }
        });
        deleteLocalDataDialog.customShow(activity);
    }

    private void showDeleteDataNoteDialog() {
        Logger.infoLog(TAG, "showDeleteDataNoteDialog");
        dismissDialog(deleteServerDataDialog);
        deleteServerDataDialog = new DeleteServerDataDialog();
        // A logged-in account must pass password verification before server data is deleted;
        // without a login the user only confirms the local-data dialog.
        deleteServerDataDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // hw account login
                if (HwAccountManager.getInstance().hasHwAccountLogin()) {
                    verifyAccountPassword();
                } else {
                    // not hw account login
                    showDeleteLocalDataDialog();
                }
                return super.call();
            }
        });
        deleteServerDataDialog.customShow(activity);
    }

    /**
     * Callback from password verification; only a true result starts the flow with server data
     * deletion, while false or null ends it without any message.
     */
    private void onPasswordVerified(Boolean result) {
        if (!SafeUnbox.unbox(result)) {
            return;
        }
        startDisableService(true);
    }

    private void verifyAccountPassword() {
        Logger.infoLog(TAG, "verifyAccountPassword");
        // Cross-package builds skip the Huawei Mobile Services availability check and verify with
        // CHECK_TYPE_NONE; other builds must pass that check and then verify with an empty type.
        if (ProductDataUtils.isCrossPackage(activity)) {
            verifyAccountPasswordWithType(CHECK_TYPE_NONE);
            return;
        }

        if (!isHwIdValid()) {
            Logger.errorLog(TAG, "hwid is not valid.");
            ToastUtils.toastLongMsg(activity, R.string.disable_service_failed);
            return;
        }
        verifyAccountPasswordWithType("");
    }

    private void verifyAccountPasswordWithType(String type) {
        HwAccountManager.getInstance().verifyAccountPassword(activity, type, this::onPasswordVerified);
    }

    /**
     * Runs on a network I/O thread and blocks on each step in turn. Clearing app user data ends
     * the app process when it succeeds, so it must come last. clearAccountInfo returns null for a
     * logged-out account, and here SafeUnbox.unbox is given true as the fallback for that case.
     */
    private Boolean doDisableService(boolean isDeleteServerData) throws Exception {
        // step1:signConsentSync
        if (checkConsentRefused()) {
            Logger.infoLog(TAG, "disableservice: consent refuse fail.");
            return Boolean.FALSE;
        }
        // step2:clear account info
        if (!SafeUnbox.unbox(clearAccountInfo(isDeleteServerData), true)) {
            Logger.infoLog(TAG, "disableservice: account info clear fail.");
            return Boolean.FALSE;
        }
        // step3:closePush
        if (!closePush()) {
            Logger.infoLog(TAG, "disableservice: close push fail.");
            return Boolean.FALSE;
        }
        // step4:clear app data
        return clearAppUserData();
    }

    @NonNull
    private Promise<Boolean> disableServiceAsync(final boolean isDeleteServerData) {
        // Wraps doDisableService in a Promise on the network I/O executor, which
        // startDisableService consumes.
        return AppExecutors.getInstance().getNetworkIo().promise(() -> doDisableService(isDeleteServerData));
    }

    /**
     * Returns true when refusing the consent failed and the flow must stop.
     */
    private boolean checkConsentRefused() {
        // When push cannot be used, a data clean is required, or notification push is allowed, no
        // consent refusal is sent and the flow continues.
        if (!PushInitHelper.isPushAvailable(AppContextHolder.getAppContext())
                || ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "consentRefuseFail: not support push");
            return false;
        }
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "consentRefuseFail: is not oversea");
            return false;
        }
        // Signs the refusal and waits up to TIMEOUT_MS; a timeout or missing value stops the flow,
        // and a false value stops it too. A true value also stores the disabled state, and the
        // flow then continues.
        Promise.Result<Boolean> result = PromotionConsentHelper.signConsentAsync(false, false)
                .result(TIMEOUT_MS);
        if (result == null || result.getResult() == null) {
            return true;
        }
        if (result.getResult()) {
            PromotionConsentHelper.saveEnableState(false);
        }
        return !result.getResult();
    }

    @Nullable
    private Boolean clearAccountInfo(boolean isClearServerData) {
        // timeout, result null
        Promise<Boolean> promise = new Promise<>();
        // The login check calls back into onAccountInfoClearResult, which completes the local
        // promise; this thread waits on it for up to TIMEOUT_MS, and a timeout gives a null result
        // and FALSE.
        HwAccountManager.getInstance()
                .checkAccountLoginStateThenCall(isLogin -> onAccountInfoClearResult(promise, isClearServerData,
                        isLogin));
        Promise.Result<Boolean> result = promise.result(TIMEOUT_MS);
        if (result == null) {
            Logger.warnLog(TAG, "accountInfoClear: result is null");
            return Boolean.FALSE;
        }
        // -1 not login, 0 means success, return.
        if (result.getCode() == -1 || result.getCode() == 0) {
            // onStopServiceResult also uses code -1 for a failed request, but with FALSE as the
            // value, so only the not-logged-in case returns null here.
            return result.getResult();
        }
        Logger.warnLog(TAG, "accountInfoClear: get result fail.");
        return Boolean.FALSE;
    }

    private void onAccountInfoClearResult(Promise promise, boolean isClearServerData, Boolean isLogin) {
        // not login, need not do next step.
        if (!isLogin) {
            Logger.infoLog(TAG, "accountInfoClear: account not login");
            // Completing with -1 and a null value makes clearAccountInfo return null, which
            // doDisableService unboxes with true as the fallback.
            promise.complete(-1, null);
            return;
        }

        String accessToken = HwAccountManager.getInstance().getAccessToken();
        // report sign refusal to tms
        if (!reportSignRefuseToTms(accessToken)) {
            Logger.infoLog(TAG, "accountInfoClear: reportSignRefuseTms fail.");
            promise.complete(0, Boolean.FALSE);
            return;
        }

        // Without server data deletion, the account step ends once the refusal is reported.
        // Otherwise the stop-service request runs on the network I/O executor and
        // onStopServiceResult completes the promise, all within the caller's 10-second wait.
        if (!isClearServerData) {
            promise.complete(0, Boolean.TRUE);
            return;
        }

        // if need clear server data, need continue.
        AppExecutors.getInstance().getNetworkIo().promise(DisableServiceManager::fetchConfigServerResult)
                .thenAcceptAsync(result -> onStopServiceResult(promise, result));
    }

    /**
     * Tries three ways in order and succeeds on the first that works: forcing notification push
     * off, forcing push closed, and finally accepting an empty push token as already closed. When
     * push cannot be changed at all there is nothing to close, so the step succeeds.
     */
    private boolean closePush() {
        if (!PushInitHelper.isPushAvailable(AppContextHolder.getAppContext())
                || ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "tryToClosingPush: can not change push state, no need clear");
            return true;
        }

        if (PushManager.forcedSetNotificationPushEnableSync(false)) {
            Logger.infoLog(TAG, "tryToClosingPush: forcedSetNotificationPushEnableSync success");
            return true;
        }

        // forced trigger close push
        if (PushManager.forcedClosePushSync()) {
            Logger.infoLog(TAG, "tryToClosingPush: forcedClosePushSync success.");
            return true;
        }

        // close push failed, treat an empty push token as closed
        boolean pushTokenEmpty = PushTokenPolicy.isTokenEmpty();
        Logger.infoLog(TAG, "tryToClosingPush: push token is empty " + pushTokenEmpty);
        return pushTokenEmpty;
    }

    private boolean clearAppUserData() {
        Logger.infoLog(TAG, "clearApplicationUserData");
        final ActivityManager am = (ActivityManager) AppContextHolder.getAppContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        if (am == null) {
            Logger.warnLog(TAG, "ActivityManager is null, clear data fail.");
            return false;
        }

        // forbid silent login before clearing data.
        SettingSystemManager.getInstance().setForbidSilentLoginStatus(1);
        // clearApplicationUserData kills the app process when it succeeds, so the silent-login
        // flag has to be written before the call; a thrown exception leaves result false.
        boolean result = false;
        try {
            result = am.clearApplicationUserData();
        } catch (Exception e) {
            Logger.errorLog(TAG, "clear application user data  fail.");
        }
        return result;
    }

    /**
     * An empty access token means there is nothing to report, so the step counts as successful;
     * otherwise the boolean result of AgreementServer.reportSign decides.
     */
    private boolean reportSignRefuseToTms(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            Logger.warnLog(TAG, "reportSignRefuseTms , AccessToken is null, means don't need to report.");
            return true;
        }
        Logger.infoLog(TAG, "reportSignRefuseTms , report user reject info to TMS");
        return AgreementServer.reportSign(AppContextHolder.getAppContext(), accessToken, false,
                1);
    }

    /**
     * Success needs a non-null result and body whose ApiResponse code is "0". Any other server
     * code completes with code 0 and FALSE, and a missing result or body completes with code -1
     * and FALSE; in both cases clearAccountInfo returns FALSE.
     */
    private void onStopServiceResult(Promise promise, Promise.Result<BasicConfigServer.ConfigResult> result) {
        if (result != null && result.getResult() != null && result.getResult().getBody() != null) {
            boolean isSuccess = "0"
                    .equals(((ApiResponse) result.getResult().getBody()).getCode());
            if (isSuccess) {
                Logger.infoLog(TAG, "stopServicePromise: success");
                promise.complete(new Promise.Result(0, Boolean.TRUE));
            } else {
                Logger.warnLog(TAG, "stopServicePromise: fail.");
                promise.complete(new Promise.Result(0, Boolean.FALSE));
            }
            return;
        }
        Logger.warnLog(TAG, "stopServicePromise: request fail.");
        promise.complete(new Promise.Result(-1, Boolean.FALSE));
    }

    private static BasicConfigServer.ConfigResult fetchConfigServerResult() throws Exception {
        return ConfigServerClient.getInstance().stopService(
                AppContextHolder.getAppContext(), 1);
    }

    /**
     * Only failure is handled: a null result, a null value or false leads to the failure toast on
     * the UI thread. Nothing is done on success, because by then clearing app user data has ended
     * the process.
     */
    private void onDisableResult(Promise.Result<Boolean> result) {
        boolean isSuccess = result != null && SafeUnbox.unbox(result.getResult());
        if (!isSuccess) {
            ThreadUtils.runOnUiThread(this::onDisableFailed);
        }

    }

    private void onDisableFailed() {
        dismissDialog(loadingDialog);
        ToastUtils.toastLongMsg(activity, R.string.disable_service_failed);
    }

    /**
     * Dismisses only a dialog that is showing; each show method calls it before replacing its
     * field, so repeated taps do not stack copies of the same dialog.
     */
    private void dismissDialog(@Nullable BrowserDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Logger.infoLog(TAG, "dialog is already showing, dismiss pre one.");
        dialog.dismiss();
    }

    /**
     * Any non-zero status from the Huawei Mobile Services availability check is logged and treated
     * as invalid.
     */
    private boolean isHwIdValid() {
        int result = new AvailableAdapter(0).isHuaweiMobileServicesAvailable(activity);
        if (result != 0) {
            Logger.errorLog(TAG, "check hwid result is: " + result);
            return false;
        }
        return true;
    }

    private void showLoadingDialog() {
        Logger.infoLog(TAG, "showLoadingDialog");
        dismissDialog(loadingDialog);
        loadingDialog = new BrowserDialog();
        final View loadingView = activity.getLayoutInflater().inflate(R.layout.disable_service_loading_dialog, null);
        // Not cancelable, so the user cannot close it while the background steps run; it is
        // dismissed on failure or when a new loading dialog replaces it.
        loadingDialog.setView(loadingView).setCancelable(false);
        loadingDialog.customShow(activity);
    }

    public void showDisableServiceDialog() {
        Logger.infoLog(TAG, "showDisableServiceDialog");
        dismissDialog(disableServiceDialog);
        disableServiceDialog = new DisableServiceDialog();
        disableServiceDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                startDisableService(false);
                return super.call();
            }
        });

        disableServiceDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Deleting server data needs the network, so without a connection the dialog
                // closes with a toast instead of continuing.
                if (!NetworkUtils.isNetWorkConnected(activity)) {
                    Logger.infoLog(TAG, "no network connected");
                    ToastUtils.toastLongMsg(activity, R.string.disable_service_no_network);
                    return super.call();
                }
                showDeleteDataNoteDialog();
                return super.call();
            }
        });

        disableServiceDialog.onNeutralClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The neutral button only reports an event before the dialog closes.
                EventReporter.getInstance().reportEvent(560,
                        new MetricsDataModel.SceneTextData("2"));
                return super.call();
            }
        });

        disableServiceDialog.customShow(activity);
    }

    /**
     * Entry point for both variants; the network is checked first, so no loading dialog appears
     * when the background steps could not reach the server.
     */
    public void startDisableService(final boolean isDeleteServerData) {
        Logger.infoLog(TAG, "disableService, isDeleteServerData: " + isDeleteServerData);
        if (!NetworkUtils.isNetWorkConnected(activity)) {
            Logger.infoLog(TAG, "no network connected");
            ToastUtils.toastLongMsg(activity, R.string.disable_service_no_network);
            return;
        }
        showLoadingDialog();
        // onDisableResult posts its UI work to the UI thread itself, so it does not depend on
        // which thread delivers the result.
        disableServiceAsync(isDeleteServerData).thenAccept(this::onDisableResult);
    }
}
