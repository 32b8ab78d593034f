/*
 * Initializes the account manager from the feeds kit on a worker thread. init builds account
 * parameters from the cached diversion config and hands the manager a feeds network client, whose
 * builder is filled from service locations, preferences and device identifiers. It then forwards
 * identifier updates to both feed SDKs, adds a listener that ties access-token changes to the
 * refresh timer, and registers the foreground refresh check. Data-clean mode skips all of this;
 * trial mode skips only the account manager setup, while the listeners are still registered.
 */
package com.huawei.browser.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.AccountStConfig;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.BootAndUpdateMarkUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.NewsFeedDataSdk;
import com.huawei.feedskit.network.FeedsNetWorkImpl;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.litefeedskit.NewsFeedLiteSdk;

import java.util.Map;

/**
 * account initialize
 *
 */
public class AccountInitHelper {
    private static final String TAG = "AccountInitHelper";

    @WorkerThread
    private static NewsFeedDataSdk.Builder createNewsFeedBuilder() {
        String sFeedUrl = null;
        String sBiUrl = null;
        // The location map may be null; then neither the feeds nor the BI address is set on the
        // builder.
        Map<String, String> serverLocationMap = ServiceLocationManager.getInstance().getLocationMap();
        if (serverLocationMap != null) {
            sFeedUrl = serverLocationMap.get("feedsServer");
            sBiUrl = serverLocationMap.get("biServerV2");
        }
        NewsFeedDataSdk.Builder builder =
            new NewsFeedDataSdk.Builder().setContext(ContextUtils.getApplicationContext())
                .setAppVersion("15.0.9.300")
                .setAppVersionCode(String.valueOf(150009300))
                .setServiceMode(BrowserPreferenceManager.getInstance().getAppServiceMode())
                .setOaid(ConfigServerClient.getInstance().getOaid())
                .setGaid(BasicConfigServer.getGaid())
                .setHMSTrackLimitedFlag(BrowserPreferenceManager.getInstance().isHmsTrackLimited())
                .setServerLocation(ServiceLocationManager.getInstance().getServerLocation())
                .setGrsApplicationName(ServiceLocationManager.getInstance().getServiceCodeE())
                .setGuestUserId(AccountUtil.getOrCreateUuid())
                .setDisablePersonalize(BrowserPreferenceManager.getInstance().isRestrictPersonalizedContent())
                .setHwUserId(AccountUtil.getHwUserId())
                .setAppId(PackageUtils.HUAWEI_PACKAGE_NAME)
                .setAccountBrandId(BrowserPreferenceManager.getInstance().getAccountBrandId())
                .enableSn(false)
                .setStartId(StartTypeUtils.getStartType())
                .setBootMark(BootAndUpdateMarkUtil.getBootMark())
                .setUpdateMark(BootAndUpdateMarkUtil.getUpdateMark());
        // The GMS tracking flag is passed only when preferences report it as supported; otherwise
        // the builder receives no value for it.
        if (BrowserPreferenceManager.getInstance().isGmsTrackLimitedSupported()) {
            builder.setGMSTrackLimitedFlag(BrowserPreferenceManager.getInstance().isGmsTrackLimited());
        }
        if (!StringUtils.isEmpty(sBiUrl)) {
            builder.setBiServerAddr(sBiUrl);
        }
        if (!StringUtils.isEmpty(sFeedUrl)) {
            builder.setNewsFeedServerAddr(sFeedUrl);
        }
        final String gOpenUserUrl = ServiceLocationManager.getInstance().getServiceCodeD();
        // A missing URL is only logged, and building continues without it.
        if (!StringUtils.isEmpty(gOpenUserUrl)) {
            builder.setGOpenUserUrl(gOpenUserUrl);
        } else {
            Logger.errorLog(TAG, "GOpenUserUrl is empty");
        }
        return builder;
    }

    /**
     * Links token changes to the timer: a null or empty token cancels any pending refresh, while a
     * fresh token schedules the next refresh in 58 minutes and records the time.
     */
    private static void initAccessTokenRefresh() {
        Logger.infoLog(TAG, "initAccessTokenRefreshTask");
        EmptyHwAccountListener accountListener = new EmptyHwAccountListener() {
            @Override
            public void onAccessTokenChanged(@Nullable HwAccountUserInfo accountUserInfo) {
                Logger.infoLog(TAG, "onAccessTokenChanged");
                if (accountUserInfo == null || TextUtils.isEmpty(accountUserInfo.getAccessToken())) {
                    Logger.infoLog(TAG, "getAccessToken is empty, login failed, cancel AccessTokenRefreshTimerTask");
                    AccessTokenRefreshTimerTask.INSTANCE.cancelAccessTokenRefreshTask();
                    return;
                }
                // Set refresh access token 58 minutes later
                AccessTokenRefreshTimerTask.INSTANCE.scheduledAccessTokenRefresh(AccessTokenRefreshTimerTask.REFRESH_DELAY_TIME_MILLIS);

                // Record last update time
                BrowserPreferenceManager.getInstance().updateLastRefreshAccessTokenTime();
            }
        };
        HwAccountManager.getInstance().addListener(accountListener);
    }

    /**
     * Passes the network IO executor, the shared preferences, a feeds network client built from
     * createNewsFeedBuilder and the error reporter to the manager; in trial mode it returns before
     * any of these are created.
     */
    private static void initHwAccount2(AccountParameter accountInitParam, SharedPreferences spSetting) {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "Account template initialization is not supported in basic service mode");
            return;
        }
        HwAccountManager.getInstance()
            .initHwAccount(ContextUtils.getApplicationContext(), accountInitParam, AppExecutors.getInstance().getNetworkIo(), spSetting,
                new FeedsNetWorkImpl(createNewsFeedBuilder()), new AccountReportImpl(),
                ServiceLocationManager.getInstance().getServiceCodeD(), GrsDefaultConfigManager.getInstance().getPrimaryAddress());
    }

    /**
     * Initialize HwAccountManager from FeedsKit.
     * ** need run in worker thread**
     */
    @WorkerThread
    public static void init() {
        // In this mode nothing is registered, not even the foreground refresh hook.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "It is now in the OfflineMode, don't need to init HwAccount");
            return;
        }
        // The refresh interval and the session-token switch come from the cached diversion config.
        AccountStConfig accountStParam = ClientDiversionUiConfigCache.getInstance().getAccountStConfig();
        AccountParameter parameter =
            new AccountParameter(2000100, "APP_ID_PLACEHOLDER", accountStParam.getAccountRefreshInterval(), accountStParam.getSessionTokenEnable());

        initHwAccount2(parameter, BrowserPreferenceManager.getInstance().getSharedPreferences());
        FeedsKitServerConfigManager.getInstance().setInfoFlowLang(BrowserPreferenceManager.getInstance().getLanguageAndRegion());

        // update Oid
        AdsIdManage.setCallBack(new AdsIdManage.OnUpdateCallBack() {
            @Override
            public void onUpdateGaid(String gaid, boolean isGoolgeLimited) {
                NewsFeedUiSDK.updateGaidAndTrackFlag(gaid, isGoolgeLimited);
                NewsFeedLiteSdk.getInstance().setGaidAndTrackFlag(gaid, isGoolgeLimited);
            }

            @Override
            public void onUpdateOaid(String oaid, boolean isLimited) {
                NewsFeedUiSDK.updateOaidAndTrackFlag(oaid, isLimited);
                NewsFeedLiteSdk.getInstance().setOaidAndTrackFlag(oaid, isLimited);
            }
        });
        // Huawei account refresh
        initAccessTokenRefresh();
        AccessTokenRefreshTimerTask.INSTANCE.registerBrowserSwitchToForegroundEvent();
    }
}
