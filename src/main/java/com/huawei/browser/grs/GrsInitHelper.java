/*
 * Sets up the service-location (GRS) layer once per process and turns its callbacks into dialogs
 * on the current browser activity. Setup runs on the network executor, either from warmUp or from
 * initAgreementAsync, under the instance lock; the initialized flag lets only the first caller do
 * the work. Server-side failures, resets and location changes open choose or switch dialogs, while
 * client-side results are stored in locateResult for showLocateResultDialog to read later. Most
 * dialog paths claim dialogShowing first, and all of them give up while dialogBlocked is set.
 * Dismiss buttons dispatch and report event 268, then exit the app on the UI thread. A throttled
 * force-expire action re-applies the cached server addresses.
 */
package com.huawei.browser.grs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.agreement.AgreementSpHelper;
import app.location.whitelist.LocationServiceWhitelistManager;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.SearchEngineManager;
import com.huawei.browser.ServiceLocationChooseActivity;
import com.huawei.browser.UserAgreementActivity;
import com.huawei.browser.about.CopyRightManager;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.browser.listener.AgreementStateListener;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ChangedAdCfgListCache;
import com.huawei.browser.cache.ChangedCfgListCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.config.ServiceLocationConfig;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.newsfeedlite.NewsFeedLiteInitHelper;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserRestartManager;
import com.huawei.browser.utils.HuaweiDeviceStringUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class GrsInitHelper {
    private static final String logTag = "GrsInitHelper";

    /**
     * Created eagerly; every activity in this package reaches the helper through getInstance, so
     * the flags below are shared process-wide.
     */
    private static GrsInitHelper instance = new GrsInitHelper();

    /**
     * Assigned by initGrs on the first successful setup. The location listener that reads it is
     * registered only after that assignment, so its OOBE checks see a non-null context.
     */
    @Nullable
    private Context context;

    /**
     * Starts as success. Only the client-location callbacks change it, to fail or reset, and
     * nothing here sets it back.
     */
    private ELocateResult locateResult = ELocateResult.LOCATE_SUCCESS;
    /**
     * Flipped from false to true exactly once by initGrs. Whichever of warm-up or agreement init
     * gets there first does the setup; later calls only log and return.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Claimed with compareAndSet before a dialog is shown, so a second request while it is set is
     * dropped. This class only ever sets it; getDialogShowing exposes it.
     */
    private final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    /**
     * Only read here. When true, every show method returns without a dialog. The check comes after
     * dialogShowing has already been claimed.
     */
    private final AtomicBoolean dialogBlocked = new AtomicBoolean(false);
    /**
     * One bound reference is built up front, so getForceExpireAction hands every caller the same
     * object.
     */
    private final Action0 forceExpireAction = this::runForceExpire;

    /**
     * Epoch millis of the last force expire. It is volatile because runForceExpire writes it on a
     * worker thread. Its start value of 0 makes the first enabled call due at once.
     */
    private volatile long lastForceExpireTime = 0;

    public GrsInitHelper() { }

    public static GrsInitHelper getInstance() {
        return instance;
    }

    /**
     * Only submits the work. The lock in initForWarmUp serialises it with initForAgreement and
     * startUserAgreementActivity.
     */
    public void warmUp(final Context context) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            initForWarmUp(context);
        });
    }

    private void initForWarmUp(Context context) {
        synchronized (this) {
            Logger.infoLog(logTag, "init for warm up begin");
            initGrs(context);
            Logger.infoLog(logTag, "init for warm up end");
        }
    }

    /**
     * Returns the live flag rather than a copy of its value, so a caller that sets it to true
     * suppresses the fail, reset, choose and switch dialogs.
     */
    public AtomicBoolean getDialogBlocked() {
        return dialogBlocked;
    }

    /**
     * Set once service-location setup has started; clearing it lets setup run again.
     */
    public AtomicBoolean getInitFlag() {
        return initialized;
    }

    private void initGrs(Context context) {
        // Checking and setting happen in one atomic step, so two executor tasks cannot both pass.
        // Setup runs again only if the flag is cleared through getInitFlag.
        if (!initialized.compareAndSet(false, true)) {
            Logger.infoLog(logTag, "grs has already initialized");
            return;
        }
        this.context = context;
        GrsPreferenceManager.init(context);
        // When the location was switched earlier without the user choosing it, the HbId and the
        // local sign state are reset. Identity and agreement are then redone for the new location.
        if (ServiceLocationManager.getInstance().isServiceLocationSwitched()) {
            Logger.infoLog(logTag, "hbid clear in ServiceLocationSwitched");
            HbIdManager.getInstance().resetHbId();
            HbIdManager.getInstance().markHbIdRequired();
            AgreementSignMgr.getInstance().resetLocalSignState();
        }

        // Renames whichever thread runs setup; through warmUp or initAgreementAsync, that is a
        // network executor thread.
        Thread.currentThread().setName("GrsInitThread");

        // The listener is registered before ServiceLocationManager.init, so any callback fired
        // from inside init already has a receiver.
        registerLocationListener();

        // Example: a saved code of 90001500 and a current code of 90003000 give true, which forces
        // the service country to CN.
        boolean isForceSetServiceCountryToCn = isUpgradedFromOldVersion(context);
        boolean isSignAgreed = AgreementSignMgr.getInstance().isLocalSignAgreed();
        // Stays null unless the agreement is signed, so the server-configured location group is
        // only read from the cache after signing. Disk reads are allowed under strict mode for
        // that one read.
        String questConfigureLocations = null;
        if (isSignAgreed) {
            try (StrictModeContext strictModeContext = StrictModeContext.allowDiskReads()) {
                questConfigureLocations =
                        BrowserSelfCfgCache.getInstance().getCachedConfigValue("BR_DefaultServLocGroup");
            }
        }
        // After any version change the default location is forced. "online" is given as the
        // fallback location list.
        ServiceLocationManager.getInstance().init(context,
                new ServiceLocationConfig.Builder()
                        .setForceSetServiceCountryToCn(isForceSetServiceCountryToCn)
                        .setServerConfigureLocations(questConfigureLocations)
                        .setHookHttpHeaderResponse(true)
                        .setExecutor(AppExecutors.getInstance().getNetworkIo())
                        .setAgreementSigned(isSignAgreed)
                        .setForceDefaultLocation(UpgradeManager.getInstance().hasVersionChanged(context))
                        .setFallbackLocations("online")
                        .setAppContext(context)
                        .build());
        // The preset search engines search at the addresses of the service location's route.
        Optional.ofNullable(GrsDefaultConfigManager.getInstance()
                .getGroupIdByLocation(ServiceLocationManager.getInstance().getCurrentServiceLocation()))
                .ifPresent(route -> SearchEngineManager.initSearchEngines(
                        UriUtil.getHostByURI(route.getBaiduSearchUrl()), route.getBaiduSearchUrl(),
                        route.getGoogleDefaultEngine()));
        Logger.infoLog(logTag, "grs has initialized success.");
    }

    /**
     * Every dialog button path that goes through notifyDialogResult ends here. The optional action
     * runs first, then the app exits with true.
     */
    private static void runActionAndNotify(Action0 action) {
        Optional.ofNullable(action).ifPresent(Action0::call);
        BrowserActivityManager.getInstance().exitApp(true);
    }

    /**
     * Passes the same cached map to both the news-feed helper and the info-flow helper.
     * runForceExpire calls it on the UI thread.
     */
    private static void applyServerConfig(Map cachedServerConfigMap) {
        NewsFeedLiteInitHelper.updateServerAddresses(cachedServerConfigMap);
        InfoFlowInitHelper.initServerAddressIfReady(cachedServerConfigMap);
    }

    /**
     * Retargets the activity's own intent at UserAgreementActivity with NEW_TASK and CLEAR_TASK,
     * which replaces the current task. It then sends the init-check-failed event. Holding the lock
     * keeps it from running in the middle of a setup.
     */
    public void startUserAgreementActivity(@NonNull Activity activity) {
        synchronized (this) {
            SafeIntent intent = new SafeIntent(activity.getIntent());
            intent.setClass(AppContextHolder.getAppContext(), UserAgreementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            IntentUtils.safeStartActivity(activity, intent);
            AgreementStateManager.getInstance().sendInitCheckFailedEvent();
        }
    }

    /**
     * Keeps ServiceLocationManager's agreement flag in step with the sign state. On agree, the
     * switched flag is cleared and the GRS SDK init starts asynchronously.
     */
    private static class AgreementListener implements AgreementStateListener {
        @Override
        public void onSignAgreed() {
            Logger.infoLog(logTag, "MyAgreementStateListener onSignAgreed!");
            GrsPreferenceManager.setServiceCountrySwitched(false);
            ServiceLocationManager.getInstance().setIsAgreementSignAgreed(true);
            ServiceLocationManager.getInstance().initGrsSdkAsync();
        }

        @Override
        public void onSignRejected() {
            // On rejection only the agreement flag is cleared. The switched flag and the GRS SDK
            // are left as they are.
            ServiceLocationManager.getInstance().setIsAgreementSignAgreed(false);
        }
    }

    /**
     * With enable true the agreement is accepted and setup runs; with false the sign state is
     * rolled back. Either way the work runs on the network executor.
     */
    public void initAgreementAsync(final Context context, final boolean enable) {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            initForAgreement(enable, context);
        });
    }

    private void initForAgreement(boolean isAgreementSign, Context context) {
        synchronized (this) {
            Logger.infoLog(logTag, "init for agreement begin " + isAgreementSign);
            // The sign flags are set before initGrs. If warm-up has already done the setup,
            // initGrs returns at once and only these flags and the version bookkeeping change.
            if (isAgreementSign) {
                BrowserPreferenceManager.getInstance().setSignAgreement(true);
                ServiceLocationManager.getInstance().setIsAgreementSignAgreed(true);
                initGrs(context);
                AgreementSpHelper.initSignedVersionAfterAgree2();
                BrowserPreferenceManager.getInstance().setAgreementAccepted(true);
                ServiceModeManager.getInstance().setServiceMode2(1);
            } else {
                Logger.infoLog(logTag, "sign_agreement from OOBE is false, set SignAgreement to false");
                BrowserPreferenceManager.getInstance().setSignAgreement(false);
                ServiceLocationManager.getInstance().setIsAgreementSignAgreed(false);
                AgreementSpHelper.resetVersionAfterReject2();
                BrowserPreferenceManager.getInstance().setAgreementAccepted(false);
            }
            Logger.infoLog(logTag, "init for agreement end");
        }
    }

    /**
     * The stored interval is in seconds and the comparison is strict. Example: with an interval of
     * 3600 s and a last run at 1,000,000 ms, a run is due only once the current time is above
     * 4,600,000 ms.
     */
    private boolean isForceExpireDue(long currentTime) {
        long forceExpireIntervalTime = BrowserPreferenceManager.getInstance().getGrsForceExpireIntervalTime();
        long forceExpireIntervalTimeMillis = TimeUnit.SECONDS.toMillis(forceExpireIntervalTime);
        return currentTime > lastForceExpireTime + forceExpireIntervalTimeMillis;
    }

    /**
     * True only when upgrading from a saved code in 90000000..90002999 to a current code of
     * 90003000 or more. With no saved code the default of -1 fails the lower bound, so a fresh
     * install returns false.
     */
    private boolean isUpgradedFromOldVersion(Context context) {
        int savedApkVerCode = -1;
        try (StrictModeContext strictModeContext = StrictModeContext.allowDiskReads()) {
            savedApkVerCode = BrowserPreferenceManager.getInstance().getSavedApkVerCode(-1);
        }
        long currentApkVerCode = PackageUtils.getMyApkVerCode(context);
        Logger.infoLog(logTag, "savedApkVer = " + savedApkVerCode + " ; currentApkVer " + currentApkVerCode);
        return savedApkVerCode >= 90000000
                && savedApkVerCode <= 90002999
                && currentApkVerCode >= 90003000;
    }

    /**
     * Reached only from the client-location callbacks. Once setup is complete the fallback is
     * skipped and the location stays as it is.
     */
    private void fallbackToCnArea() {
        // 仅在OOBE未完成时设置为CN
        if (!OobeUtil.isSetupWizardCompleted(context)) {
            ServiceLocationManager.getInstance().resetGrsByServiceLocation(ServiceArea.SERVICE_AREA_CN);
        }
    }

    /**
     * Compares the result codes. LOCATE_SUCCESS matches neither branch, so nothing is shown.
     */
    public void showLocateResultDialog(BaseActivity baseActivity) {
        if (locateResult.result == ELocateResult.LOCATE_FAIL.result) {
            showLocationFailedDialog(baseActivity);
        } else if (locateResult.result == ELocateResult.LOCATE_RESET.result) {
            showLocationResetDialog(baseActivity);
        }
    }

    // 启动位置选择弹窗
    public void startUserChooseActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GrsUserChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorLog(logTag, "LocationUserChooseActivity not found");
        } catch (Exception e) {
            Logger.errorLog(logTag, "catch Exception when startActivity LocationUserChooseActivity");
        }
    }

    /**
     * Started from the choose dialog's positive button with the application context, which is why
     * NEW_TASK is needed.
     */
    private void showLocationChooseActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ServiceLocationChooseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorLog(logTag, "GrsLocationFailedActivity not found");
        } catch (Exception e) {
            Logger.errorLog(logTag, "catch Exception when startActivity GrsLocationFailedActivity");
        }
    }

    /**
     * The order of checks is null activity, then the dialogShowing claim, then dialogBlocked. The
     * dialog cannot be cancelled and has only an OK button, so closing it always dispatches event
     * 268 and exits the app.
     */
    private void showLocationFailedDialog(BaseActivity baseActivity) {
        Logger.infoLog(logTag, "Enter showLocationFailedDialog");
        if (baseActivity == null) {
            return;
        }
        if (!dialogShowing.compareAndSet(false, true)) {
            Logger.warnLog(logTag, "Location fail dialog is showing");
            return;
        }

        if (dialogBlocked.get()) {
            Logger.warnLog(logTag, "Location fail dialog can not show");
            return;
        }

        BrowserDialog dialog = createLocationFailDialog(baseActivity);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                notifyDialogDismissed();
                return false;
            }
        });
        Logger.infoLog(logTag, "show Location failed dialog");
        dialog.customShow(baseActivity);
    }

    /**
     * Positive opens the system locale settings and then exits the app through runActionAndNotify.
     * Negative only exits. The clean-task flag is cleared before the dialog appears, whichever
     * button is later pressed.
     */
    private void showLocationResetDialog(BaseActivity baseActivity) {
        Logger.infoLog(logTag, "Enter showLocationResetDialog");
        if (baseActivity == null) {
            return;
        }
        if (!dialogShowing.compareAndSet(false, true)) {
            Logger.warnLog(logTag, "Location dialog is showing");
            return;
        }

        if (dialogBlocked.get()) {
            Logger.warnLog(logTag, "Location dialog can not show");
            return;
        }

        BrowserDialog dialog = createLocationResetDialog(baseActivity);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                notifyDialogResult(() -> openLocaleSettings(baseActivity));
                return false;
            }

            private static void openLocaleSettings(BaseActivity baseActivity) {
                Intent locale = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                locale.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentUtils.safeStartActivity(baseActivity, locale);
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                notifyDialogDismissed();
                return false;
            }
        });
        GrsPreferenceManager.setCleanTaskFinished(false);
        Logger.infoLog(logTag, "show Location failed dialog");
        dialog.customShow(baseActivity);
    }

    /**
     * Server-side failure and reset callbacks move to the UI thread because they build dialogs.
     * Client-side callbacks only record locateResult and may fall back to CN. The agreement
     * listener is registered in the same pass.
     */
    private void registerLocationListener() {
        ServiceLocationManager.getInstance().addListener(new ServiceLocation.ServiceLocationListener() {
            @Override
            public void onServerLocationFailed() {
                ThreadUtils.runOnUiThread(this::showChooseOnFailure);
            }

            private void showChooseOnFailure() {
                BaseActivity baseActivity = getValidBrowserActivity();
                showServiceChooseDialog(baseActivity);
            }

            @Override
            public void onServerLocationReset() {
                ThreadUtils.runOnUiThread(this::showChooseOnReset);
            }

            private void showChooseOnReset() {
                BaseActivity baseActivity = getValidBrowserActivity();
                showServiceChooseDialog(baseActivity);
            }

            @Override
            public void onServiceLocationChanged(String fromLocation, String toLocation) {
                // A service country the user picked is never overridden, and nothing is shown
                // during OOBE. Otherwise a target location outside the whitelist opens the choose
                // dialog, and one inside it opens the switch dialog.
                if (GrsPreferenceManager.isServiceCountryByUserChosen()) {
                    Logger.infoLog(logTag, "the user has choosed the service country!");
                    return;
                }
                if (!OobeUtil.isSetupWizardCompleted(context)) {
                    Logger.infoLog(logTag, "OOBE ongoing");
                    return;
                }
                if (!LocationServiceWhitelistManager.getInstance().isInWhitelist(toLocation)) {
                    BaseActivity baseActivity = getValidBrowserActivity();
                    showServiceChooseDialog(baseActivity);
                } else {
                    showServiceSwitchDialog(false);
                }
            }

            @Override
            public void onSlaUpdated(List<String> slaAttrs) {
                // The same attribute list becomes the change-list head of both the general config
                // cache and the ad config cache.
                ChangedCfgListCache.getInstance().setChangeCfgListHead(slaAttrs);
                ChangedAdCfgListCache.getInstance().setChangeCfgListHead(slaAttrs);
            }

            @Override
            public void onGrsAdjustmentServerTimeUpdate(String serverTimeStr) {
                CopyRightManager.getInstance().saveServerTime(serverTimeStr);
            }

            @Override
            public void onClientLocationFailed() {
                // Records the result for GrsLocationFailActivity, which reads it later through
                // showLocateResultDialog, then falls back to CN while OOBE is still running.
                locateResult = ELocateResult.LOCATE_FAIL;
                fallbackToCnArea();
            }

            @Override
            public void onClientLocationReset() {
                locateResult = ELocateResult.LOCATE_RESET;
                fallbackToCnArea();
            }
        });
        AgreementStateManager.getInstance().addListener(new AgreementListener());
    }

    void showServiceChooseDialog(@Nullable BaseActivity baseActivity) {
        showServiceChooseDialogInternal(baseActivity, false);
    }

    /**
     * When isFromClientVerify is true the dialogShowing claim is skipped; GrsUserChooseActivity
     * uses this path. The dialogBlocked and user-chosen checks still apply. Positive opens the
     * choose activity without exiting the app, while negative dispatches event 268 and exits.
     */
    void showServiceChooseDialogInternal(@Nullable BaseActivity baseActivity, boolean isFromClientVerify) {
        if (baseActivity == null) {
            Logger.errorLog(logTag, "activity is null!");
            return;
        }
        if (!isFromClientVerify && !dialogShowing.compareAndSet(false, true)) {
            Logger.warnLog(logTag, "srv choose dialog or permission dialog is showing");
            return;
        }

        if (dialogBlocked.get()) {
            Logger.warnLog(logTag, "srv choose dialog or permission dialog can not show");
            return;
        }

        if (GrsPreferenceManager.isServiceCountryByUserChosen()) {
            return;
        }
        BrowserDialog dialog = createServiceChooseDialog(baseActivity);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                ThreadUtils.runOnUiThread(this::showChooseActivity);
                return false;
            }

            private void showChooseActivity() {
                Logger.debugLog(logTag, "choose showLocationChooseActivity");
                showLocationChooseActivity(AppContextHolder.getAppContext());
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                notifyDialogDismissed();
                return false;
            }
        });
        Logger.debugLog(logTag, "showServiceLocationChooseDialogInternal");
        dialog.customShow(baseActivity);
    }

    /**
     * When isUserChoose is true the dialogShowing claim is skipped. The preference and identity
     * changes below are made before the dialog shows, whichever button is then pressed. Positive
     * dispatches and reports event 268 and restarts the browser rather than exiting; negative
     * exits.
     */
    public void showServiceSwitchDialog(boolean isUserChoose) {
        Logger.infoLog(logTag, "show service switch dialog");
        BaseActivity baseActivity = getValidBrowserActivity();
        if (baseActivity == null) {
            return;
        }
        if (!isUserChoose && !dialogShowing.compareAndSet(false, true)) {
            Logger.warnLog(logTag, "switch dialog or permission dialog is showing");
            return;
        }

        if (dialogBlocked.get()) {
            Logger.warnLog(logTag, "switch dialog or permission dialog can not show");
            return;
        }

        BrowserDialog dialog = createServiceSwitchDialog(baseActivity);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                BrowserDispatcher.getInstance().send(268, null);
                EventReporter.getInstance().reportEvent(268, null);
                ThreadUtils.runOnUiThread(() -> restartBrowser());
                return false;
            }

            private static void restartBrowser() {
                BrowserRestartManager.getInstance().restartWithDefaultDelay();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                notifyDialogDismissed();
                return false;
            }
        });

        // Example: when onServiceLocationChanged passes false, the switched flag becomes true and
        // the HbId is kept. The next initGrs sees the flag and resets the HbId then. A user choice
        // instead clears the flag and resets at once below.
        GrsPreferenceManager.setServiceCountrySwitched(!isUserChoose);

        // 区域切换-hbid需要更新
        if (isUserChoose) {
            HbIdManager.getInstance().resetHbId();
            HbIdManager.getInstance().markHbIdRequired();
            AgreementSignMgr.getInstance().resetLocalSignState();
        }
        GrsPreferenceManager.setCleanTaskFinished(false);
        GrsPreferenceManager.setAllCleanTasksFinished(false);
        dialog.customShow(baseActivity);
    }

    /**
     * 启动定位失败页面
     */
    public void startLocationFailActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GrsLocationFailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.errorLog(logTag, "GrsLocationFailedActivity not found");
        } catch (Exception e) {
            Logger.errorLog(logTag, "catch Exception when startActivity GrsLocationFailedActivity");
        }
    }

    /**
     * Like the three builders below, the dialog cannot be cancelled by back or by an outside
     * touch, so only its buttons close it and each close goes through a handler.
     */
    private BrowserDialog createLocationFailDialog(@NonNull BaseActivity baseActivity) {
        BrowserDialog dialog = new BrowserDialog(false);
        Resources resources = baseActivity.getResources();
        dialog.setMessage(resources.getString(R.string.service_not_available));
        dialog.setPositive(resources.getString(R.string.ok));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private BrowserDialog createLocationResetDialog(@NonNull BaseActivity baseActivity) {
        BrowserDialog dialog = new BrowserDialog(false);
        Resources resources = baseActivity.getResources();
        dialog.setMessage(resources.getString(R.string.service_not_available_need_reset));
        dialog.setPositive(resources.getString(R.string.browser_permission_pos));
        dialog.setNegative(resources.getString(R.string.browser_permission_nav));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private BrowserDialog createServiceChooseDialog(@NonNull BaseActivity baseActivity) {
        BrowserDialog dialog = new BrowserDialog(false);
        Resources resources = baseActivity.getResources();
        dialog.setMessage(resources.getString(R.string.service_location_choose_dialog_content));
        dialog.setPositive(resources.getString(R.string.service_location_choose_dialog_right_btn));
        dialog.setNegative(resources.getString(R.string.service_location_choose_dialog_left_btn));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private BrowserDialog createServiceSwitchDialog(@NonNull BaseActivity baseActivity) {
        BrowserDialog dialog = new BrowserDialog(false);
        Resources resources = baseActivity.getResources();
        // The message comes from a device-specific string lookup, while the title and buttons come
        // from the activity's resources.
        String message = HuaweiDeviceStringUtils.getDeviceString(R.string.service_location_switch_message);
        dialog.setTitle(resources.getString(R.string.service_location_switch_notice));
        dialog.setMessage(message);
        dialog.setPositive(resources.getString(R.string.continue_service_location_switch));
        dialog.setNegative(resources.getString(R.string.cancel_service_location_switch));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns null when the top activity is not a BaseActivity or is no longer valid. Every caller
     * treats null as "show no dialog".
     */
    @Nullable
    private BaseActivity getValidBrowserActivity() {
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(currentActivity instanceof BaseActivity)) {
            Logger.warnLog(logTag, "activity is not instance of BaseActivity");
            return null;
        }

        BaseActivity baseActivity = (BaseActivity) currentActivity;
        if (!baseActivity.isValid()) {
            Logger.warnLog(logTag, "current activity is not valid, can not popup dialog now");
            return null;
        }
        return baseActivity;
    };

    private void notifyDialogDismissed() {
        notifyDialogResult(null);
    }

    /**
     * Dispatch and report run on the calling thread. The optional action and the app exit are
     * posted together to the UI thread, so the action always runs before the exit.
     */
    private void notifyDialogResult(@Nullable Action0 call) {
        BrowserDispatcher.getInstance().send(268, null);
        EventReporter.getInstance().reportEvent(268, null);
        ThreadUtils.runOnUiThread(() -> runActionAndNotify(call));
    }

    public Action0 getForceExpireAction() {
        return forceExpireAction;
    }

    public AtomicBoolean getDialogShowing() {
        return dialogShowing;
    }

    public ELocateResult getLocateResult() {
        return locateResult;
    }

    /**
     * The timestamp is stored before forceExpire, so a failing expire still counts against the
     * interval. The cached map is read right after the expire and applied on the UI thread.
     */
    @WorkerThread
    private void runForceExpire() {
        if (!BrowserPreferenceManager.getInstance().isGrsForceExpireEnable()) {
            Logger.infoLog(logTag, "force expire unEnable");
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (!isForceExpireDue(currentTime)) {
            Logger.infoLog(logTag, "force expire not over min interval time");
            return;
        }
        Logger.infoLog(logTag, "force expire start");
        lastForceExpireTime = currentTime;

        ServiceLocationManager.getInstance().forceExpire();
        Map grsTree = ServiceLocationManager.getInstance().getCachedLocationMap();
        // 还原到主线程中进行执行:
        ThreadUtils.postOnUiThread(() -> applyServerConfig(grsTree));
    }

    /**
     * showLocateResultDialog compares the int codes, not the constants themselves.
     */
    public enum ELocateResult {
        // 定位成功
        LOCATE_SUCCESS(0),
        // 定位失败
        LOCATE_FAIL(1),
        // 定位重置
        LOCATE_RESET(2);

        public final int result;

        ELocateResult(int result) {
            this.result = result;
        }
    }
}
