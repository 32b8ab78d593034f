/*
 * Switches the app between trial and full service modes, keeps the mode in
 * BrowserPreferenceManager, and passes it on to reporting, ad and account components. A request
 * for full mode opens ServiceModeAgreementActivity. The caller's callback is parked in
 * pendingCallback until postAgreeResult delivers the user's choice on the UI thread. Trial mode is
 * applied directly. Every mode change goes through applyServiceMode, which does nothing when the
 * stored mode already equals the target and may clear tabs, refresh the search widget and restart
 * the browser.
 */
package com.huawei.browser.agreement;

import androidx.annotation.Nullable;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.ServiceModeAgreementActivity;
import com.huawei.browser.agreement.browser.impl.AgreementSignMgrImpl;
import com.huawei.browser.cache.ChangedAdCfgListCache;
import com.huawei.browser.cache.ChangedCfgListCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.setting.shortcut.SettingShortcutManager;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.BrowserRestartManager;
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Manager of service mode.
 */
public class ServiceModeManager {
    private static final String TAG = "ServiceModeManager";

    /**
     * Only MODE_TRIAL and MODE_FULL get special handling below. Other values are stored as given
     * and reported as non-trial "1".
     */
    public static final int MODE_TRIAL = 0;
    public static final int MODE_FULL = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;


    public static final String VALUE_AGREE = "1";
    public static final String VALUE_DISAGREE = "2";

    @Nullable
    private static volatile ServiceModeManager instance;

    @Nullable
    private Action1<Boolean> pendingCallback;

    /**
     * Source-only marker for the shortcut type int; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceDialogType {
    }

    public static ServiceModeManager getInstance() {
        if (instance == null) {
            synchronized (ServiceModeManager.class) {
                if (instance == null) {
                    instance = new ServiceModeManager();
                }
            }
        }
        return instance;
    }

    private void invokeCallback(@Nullable Action1<Boolean> callback, boolean success) {
        if (callback != null) {
            callback.call(success);
        }
    }

    private void applyAgreement(boolean isAgree) {
        // On agree, personalization, personalized search and desktop shortcut customization are
        // enabled. On disagree, only personalization is disabled. Both branches report the
        // setting, the agree result and the sign metrics.
        if (isAgree) {
            reportSettingMetrics(true);
            ServiceModeManager.getInstance().reportAgreeResult(true);
            PersonalizedAdManager.getInstance().setPersonalizedDisabled(false);
            PersonalizedAdManager.getInstance().setPersonalizedSearchEnabled(true);
            SettingShortcutManager.getInstance().setShortcutCustomizeDesktopEnable(true);
            reportSignMetrics(true);
            PersonalizedAdsDataManager.getInstance().doAgree(false);
        } else {
            reportSettingMetrics(false);
            ServiceModeManager.getInstance().reportAgreeResult(false);
            PersonalizedAdManager.getInstance().disablePersonalization();
            reportSignMetrics(false);
        }
    }

    private void onUserAgreeResult(boolean agree, boolean needRebuildBrowser) {
        boolean unboxed = SafeUnbox.unbox(agree);
        Logger.infoLog(TAG, "user agree result: " + agree);
        if (unboxed) {
            // 切换到完整模式
            applyServiceMode(MODE_FULL, true, needRebuildBrowser);
            AgreementSignMgrImpl.getInstance().handleModeChange(MODE_FULL);
        }
        invokeCallback(pendingCallback, unboxed);
        // Cleared after the call so a later result cannot reach the same caller twice.
        pendingCallback = null;
        applyAgreement(agree);
    }

    private static void refreshBrowser() {
        BrowserRestartManager.getInstance().restartWithDefaultDelay();
    }

    private void reportSignMetrics(boolean isAgree) {
        String agreement = isAgree ? VALUE_AGREE : VALUE_DISAGREE;
        // status is "1" for agree and "2" otherwise, and fills all four status fields of event
        // 563.
        String status = isAgree ? "1" : "2";
        EventReporter.getInstance().reportEvent(563,
                new MetricsDataModel.AdSourceData("0", status, status, status, status));
        EventReporter.getInstance().reportEvent(564,
                new MetricsDataModel.FromStatusMapData("0", agreement));
    }

    private void reportSettingMetrics(boolean isAgree) {
        EventReporter.getInstance().reportEvent(685,
                new MetricsDataModel.FromStatusData("0", PersonalizedAdManager.getReportStatus(isAgree)));
    }

    private void reportServiceMode(int serviceMode) {
        // Any mode other than MODE_TRIAL reports "1"; for example, MODE_SECOND reports the same as
        // MODE_FULL.
        String modeValue = (serviceMode == MODE_TRIAL) ? "0" : "1";
        EventReporter.getInstance()
                .reportEvent(545, new MetricsDataModel.StatusMapData(modeValue));
    }

    private void reportModeChangeMetrics(boolean needReportChange) {
        // from is "0" when called with true and "1" otherwise; all three events report status "2".
        String from = needReportChange ? "0" : "1";
        EventReporter.getInstance().reportEvent(563,
                new MetricsDataModel.AdSourceData(from, "2", "2", "2", "2"));
        EventReporter.getInstance().reportEvent(564,
                new MetricsDataModel.FromStatusMapData(from, "2"));
        EventReporter.getInstance().reportEvent(685,
                new MetricsDataModel.FromStatusData(from, "2"));
    }

    private void switchServiceMode(int targetMode, boolean changeShortCut) {
        // One flag drives both metrics and rebuild. setServiceMode2 passes false and never
        // restarts, while changeServiceMode to trial passes true and does.
        applyServiceMode(targetMode, changeShortCut, changeShortCut);
    }

    private void applyServiceMode(int targetMode, boolean reportMetrics,
            boolean needReportChanges) {
        // Because this is a no-op when the mode is unchanged, repeated calls with the same mode
        // skip cleanup, reports and restart.
        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == targetMode) {
            Logger.infoLog(TAG, "Service mode not change.");
            return;
        }
        Logger.infoLog(TAG, "set service mode to " + targetMode);
        boolean isTrialMode = targetMode == MODE_TRIAL;
        ReportConfig.getInstance().setIsTrialMode(isTrialMode);
        ReportConfig.getInstance().setServiceMode(targetMode);
        AdService.instance().setTrialMode(isTrialMode);

        if (reportMetrics) {
            reportServiceMode(targetMode);
        }
        BrowserPreferenceManager.getInstance().setServiceMode(targetMode);
        // Entering trial disables personalization, reports the change, and clears the user id and
        // the account data.
        if (isTrialMode) {
            // 模式切换为试用时，关闭个性化开关
            PersonalizedAdManager.getInstance().disablePersonalization();
            // 上报广告调度、消息通知开关、个性化开关状态
            reportModeChangeMetrics(reportMetrics);
            AccountUtil.clearUserId();
            HwAccountManager.getInstance()
                    .clearAccountData(BrowserPreferenceManager.getInstance().getSharedPreferences());
            BrowserPreferenceManager.getInstance().setTrialModeEnabled(true);
        } else {
            BrowserPreferenceManager.getInstance().setTrialModeEnabled(false);
        }
        // The flag read by isServiceModeChanged is set on every real mode change.
        BrowserPreferenceManager.getInstance().setServiceModeInitialized(true);
        updateHomePageForMode(targetMode);
        SearchWidgetProvider.refreshWidgetInBackground();
        // 切换服务模式时，清除之前所有TAB信息
        TabManager.cleanTabRestore();

        if (reportMetrics) {
            // Trial mode stores a change time of 0, other modes store the current time. This
            // happens only when reportMetrics is true.
            long modeChangeTime = isTrialMode ? 0 : System.currentTimeMillis();
            BrowserPreferenceManager.getInstance().setServiceModeChangeTime(modeChangeTime);
            // The restart happens only when both flags are true, after all state above has been
            // saved.
            if (needReportChanges) {
                rebuildBrowserOnUiThread();
            }
        }
    }

    private void startServiceModeAgreement(
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable final Action1<Boolean> callback) {
        // With no view model the callback gets false at once, and pendingCallback is left as it
        // was.
        if (uiChangeViewModel == null) {
            Logger.errorLog(TAG, "startServiceModeChangeActivity: uiChangeViewModel is null");
            invokeCallback(callback, false);
            return;
        }
        pendingCallback = callback;
        // Personalized ad settings are reset to defaults before the agreement page opens.
        PersonalizedAdsDataManager.getInstance().resetSettingsToDefault();
        uiChangeViewModel.startActivity(ServiceModeAgreementActivity.class);
    }

    private void updateHomePageForMode(int targetMode) {
        BrowserPreferenceManager prefManager = BrowserPreferenceManager.getInstance();
        // Full mode restores the default home page settings. Trial mode sets home page type 2
        // unless the type is already 6. Other modes leave it unchanged.
        if (targetMode == MODE_FULL) {
            // 完整模式下主页设置恢复为默认设置
            CustomHomePageViewModel.resetCustomHomePageSetting();
        } else if (targetMode == MODE_TRIAL && prefManager.getHomePageType()
                != 6) {
            prefManager.setHomePageType(2);
        }
    }

    /**
     * Service Agreement.
     */
    public void requestServiceModeSign(@ServiceDialogType int shortcutType,
            @Nullable Action1<Boolean> action, @Nullable UiChangeViewModel uiChangeViewModel) {
        // If the mode is already full, or notification push is not allowed, the callback reports
        // success without any dialog.
        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == MODE_FULL
                || !ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "oversea or already full service mode!");
            invokeCallback(action, true);
            return;
        }
        startServiceModeAgreement(uiChangeViewModel, action);
    }

    public void clearServiceCache() {
        NewsFeedUiSDK.getNewsFeedUiSDK().clearCacheData();
        ChangedCfgListCache.getInstance().clearCacheData();
        ChangedAdCfgListCache.getInstance().clearCacheData();
        // Clearing the flag makes isServiceModeChanged return false until the next real mode
        // change.
        BrowserPreferenceManager.getInstance().setServiceModeInitialized(false);
        Logger.infoLog(TAG, "clear cache data success");
    }

    public void postAgreeResult(boolean isAgree, boolean needRebuildBrowser) {
        // Handling is posted to the UI thread, so pendingCallback is read and cleared there.
        ThreadUtils.runOnUiThread(() -> onUserAgreeResult(isAgree, needRebuildBrowser));
    }

    /**
     * Report agree result.
     *
     * @param agree agree or not
     */
    public void reportAgreeResult(boolean agree) {
        EventReporter.getInstance().reportEvent(542,
                new MetricsDataModel.OperationTypeMapData(agree ? "1" : "2"));
    }

    /**
     * Whether the service mode changed since the service cache was last cleared: a real mode change
     * sets the initialized flag and clearServiceCache clears it.
     */
    public boolean isServiceModeChanged() {
        return BrowserPreferenceManager.getInstance().isServiceModeInitialized();
    }

    public boolean isTrialMode() {
        // Also counts as trial while the setup wizard is not complete, whatever mode is stored.
        return BrowserPreferenceManager.getInstance().getAppServiceMode() == MODE_TRIAL
                || !OobeUtil.isSetupWizardCompleted(ContextUtils.getApplicationContext());
    }

    public void rebuildBrowserOnUiThread() {
        ThreadUtils.runOnUiThread(ServiceModeManager::refreshBrowser);
    }

    public void setServiceMode2(int modeValue) {
        // Where notification push is not allowed, the requested value is ignored and full mode is
        // applied. Neither branch reports metrics or restarts.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "oversea, set to full mode.");
            switchServiceMode(MODE_FULL, false);
        } else {
            switchServiceMode(modeValue, false);
        }
    }

    /**
     * Changes service mode.
     *
     * @param modeValue   target mode value
     * @param callback    callback
     * @param changeModel ui change model
     */
    public void changeServiceMode(int modeValue,
            @Nullable Action1<Boolean> callback,
            @Nullable UiChangeViewModel changeModel) {
        // Trial is applied at once with metrics and restart, and the callback gets true. Any other
        // value, such as MODE_FULL, goes through requestServiceModeSign and may wait for the
        // agreement page.
        if (modeValue == MODE_TRIAL) {
            switchServiceMode(modeValue, true);
            AgreementSignMgrImpl.getInstance().handleModeChange(modeValue);
            invokeCallback(callback, true);
        } else {
            requestServiceModeSign(0, callback, changeModel);
        }
    }

    public void changeModeOnResign(int targetMode) {
        // Only areas where push is allowed switch mode on resign, and that switch reports metrics
        // and restarts.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "is not china, don't need to change mode on resign");
            return;
        }
        switchServiceMode(targetMode, true);
    }

    public boolean isServiceAgreed() {
        return BrowserPreferenceManager.getInstance().isServiceAgreedFlag();
    }
}
