/*
 * Coordinates one splash-ad session for an activity, from reading the cached ad config to tearing
 * down the ad view. The constructor publishes a SplashAdStateProvider that reads this object's
 * live fields, attaches an activity status listener and, when callbacks exist, a dismiss hook.
 * loadAd saves the window's system UI state, shows the splash root, builds a SplashAdInfo from the
 * cached config and the start type, then hands off to loadAdInternal. loadAdInternal creates the
 * SDK service on first use, starts the load and arms an optional wait timer. Dismissal or activity
 * destruction calls destroyAd, which destroys the SDK view and withdraws the published provider.
 */
package com.huawei.browser.ad.splashad.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.OpenAdFrequencyManager;
import com.huawei.browser.ad.splashad.api.SplashAdLoadListener;
import com.huawei.browser.ad.splashad.api.SplashAdManager;
import com.huawei.browser.ad.splashad.api.SplashAdSdkService;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.ad.splashad.api.SystemUIStateStore;
import com.huawei.browser.ad.splashad.config.SplashAdCallbacks;
import com.huawei.browser.ad.splashad.config.SplashAdStartConfig;
import com.huawei.browser.ad.splashad.config.SplashAdViewConfig;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.ad.splashad.schema.SplashAdInfo;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.ad.splashad.state.SplashAdStateTracker;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.report.ads.AdMonitorErrorReport;
import com.huawei.browser.report.ads.AdMonitorReport;
import com.huawei.browser.report.ads.AdReportConstants;
import com.huawei.browser.utils.SplashAdConfigUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.UUID;
import java.util.function.Supplier;

/**
 * 启动开屏广告的统一管理类，处理请求广告、启动广告等
 */
public class SplashAdManagerImpl implements SplashAdManager {
    private static final String TAG = "SplashAdManagerImpl";
    /**
     * Fallback type code for shouldDestroyView when the StartType yields no type; any code other
     * than HOT_START's leads to a true result.
     */
    private static final int NO_START_TYPE = -10;

    @NonNull
    private final BaseActivity activity;
    @NonNull
    private final SplashAdStartConfig config;
    /**
     * Shared with every SplashAdLoadListenerImpl built in loadAdInternal, so the published
     * provider reports the state those listeners record.
     */
    @NonNull private final SplashAdStateTracker adStateTracker = new SplashAdStateTracker();
    /**
     * Null until the first loadAdInternal and reused afterwards; pause, resume and destroy do
     * nothing while it is null.
     */
    @Nullable private SplashAdSdkService splashAdSdkService;
    /**
     * Read lazily in loadAd and showSplashView; a null result makes either method fire the
     * exception callback and stop.
     */
    @NonNull private final Supplier<ActivitySplashBinding> bindingSupplier;
    /**
     * Set at the very start of loadAd, so isAdStarted is true even when loading then stops early
     * on a missing binding or config.
     */
    private boolean adStarted = false;

    /**
     * 构造SplashAdManagerImpl
     *
     * @param activity 当前Activity
     * @param bindingSupplier binding提供Supplier
     * @param config 开屏页配置实例
     */
    public SplashAdManagerImpl(@NonNull BaseActivity activity, @NonNull Supplier<ActivitySplashBinding> bindingSupplier,
            @NonNull SplashAdStartConfig config) {
        this.activity = activity;
        this.config = config;
        this.bindingSupplier = bindingSupplier;
        // The anonymous provider reads adStateTracker and adStarted at call time rather than
        // copying them. destroyAd withdraws it again.
        TinyServiceHub.publisher().publish(SplashAdStateProvider.class, new SplashAdStateProvider() {
            @Override
            public boolean isAdShowing() {
                return adStateTracker.isActive();
            }

            @Override
            public boolean isAdStarted() {
                return adStarted;
            }

            @Override
            public boolean isNormalAdShowing() {
                return adStateTracker.isAdLoaded();
            }
        });

        // The activity status listener is always added, so pause, resume and destroy reach the SDK
        // view. The dismiss callback is only registered when callbacks exist.
        this.activity.addStatusListener(this.activityStatusListener);
        Optional.ofNullable(config.getCallbacks()).ifPresent(callbacks -> registerListeners(callbacks));
    }

    /**
     * Only a hot start keeps the PPS view alive. The result becomes the view config's destroy
     * flag, which SplashAdSdkServiceImpl checks in destroyView. Example: HOT_START gives false;
     * COLD_BOOT gives true.
     */
    private boolean shouldDestroyView(StartType startType) {
        int type = Optional.of(startType).map(StartType::getType).orElse(NO_START_TYPE);
        if (type == StartType.HOT_START.getType()) {
            Logger.infoLog(TAG, "hot start not destroy view");
            return false;
        }
        return true;
    }

    /**
     * Reached from the dismiss callback and from the activity's onDestroy. The provider is
     * withdrawn even when no SDK service was ever created.
     */
    private void destroyAd() {
        if (splashAdSdkService != null) {
            splashAdSdkService.destroyView();
        }
        TinyServiceHub.publisher().withdraw(SplashAdStateProvider.class);
    }

    /**
     * True only when all three hold: not started from an intent, start type COLD_BOOT, and the
     * config switch on. Example: a cold boot from an intent gives false even with the switch on,
     * and a hot start gives false regardless of the switch.
     */
    private boolean isColdStartAdEnabled(
            int startType, @NonNull SplashAdConfig openAdConfigData, boolean isStartFromIntent) {
        if (isStartFromIntent) {
            Logger.infoLog(TAG, "isSpiritualEyesEnable isStartFromIntent is true.");
            return false;
        }
        Logger.infoLog(
                TAG,
                "startType: " + startType + " coldStartEnable: "
                        + openAdConfigData.isSpiritualEyesColdStartAdEnabled());
        boolean coldStartEnable;
        if (startType == StartType.COLD_BOOT.getType()) {
            coldStartEnable = openAdConfigData.isSpiritualEyesColdStartAdEnabled();
        } else {
            coldStartEnable = false;
        }
        return coldStartEnable;
    }

    /**
     * Unregistering first keeps a later onDestroy from running destroyAd and the provider
     * withdrawal a second time.
     */
    private void onAdDismissed(Void unused) {
        unregisterStatusListener();
        destroyAd();
    }

    private void registerListeners(SplashAdCallbacks callbacks) {
        callbacks.setOnSplashViewEnd(unused -> onAdDismissed(unused));
    }

    /**
     * Creates fresh report objects with their start marks for each call. On the reuse path only
     * the listener and timer are new. The existing service keeps the view config from its first
     * creation: orientation, slot id, cpIdCode and the spiritual-eyes flag. Both paths return
     * true.
     */
    private boolean loadAdInternal(
            @Nullable SplashAdCallbacks splashAdCallbacks, int orientation,
            @NonNull SplashAdInfo splashAdInfo, @NonNull SplashAdConfig splashAdConfigData,
            @NonNull ActivitySplashBinding activitySplashBinding) {
        Logger.debugLog(TAG, "loadAdInternal begin");
        AdMonitorReport adMonitorReport = new AdMonitorReport(splashAdInfo);
        adMonitorReport.markPreloadStart();
        AdMonitorErrorReport adMonitorErrorReport = new AdMonitorErrorReport(splashAdInfo);
        adMonitorErrorReport.markLoadStart();
        int startType = splashAdInfo.getStartType().getType();
        boolean coldStartEnable = isColdStartAdEnabled(
                startType, splashAdConfigData, splashAdInfo.getStartType().isFromIntent());

        // 使用开关判断启动类型
        int adType = AdReportConstants.toStartModeCode(coldStartEnable);
        splashAdInfo.setAdType(adType);
        SplashAdLoadListenerImpl splashAdLoadListener =
                new SplashAdLoadListenerImpl(splashAdCallbacks, adMonitorReport, adMonitorErrorReport, adStateTracker,
                        splashAdInfo, this.activity, activitySplashBinding);

        if (splashAdSdkService != null) {
            splashAdSdkService.loadAd(splashAdLoadListener);
            scheduleWaitTimeout(splashAdConfigData, splashAdLoadListener);
            return true;
        }
        // The builder takes the PPS view, logo and slogan views from the binding.
        SplashAdViewConfig splashAdViewConfig = new SplashAdViewConfig.SplashAdViewConfigBuilder(
                activitySplashBinding.ppsSplashView, activitySplashBinding.logo,
                activitySplashBinding.defaultSloganLayout.defaultSlogan)
                .setAdId(splashAdInfo.getAdId())
                .setCpIdCode(splashAdInfo.getCpIdCode())
                .setOrientation(orientation)
                .setSpiritualEyesEnable(coldStartEnable)
                .setDestroyPpsView(shouldDestroyView(splashAdInfo.getStartType()))
                .build();
        splashAdSdkService = new SplashAdSdkServiceImpl(this.activity, splashAdViewConfig);
        Logger.infoLog(TAG, "splashAdSdkService hashcode : " + splashAdSdkService.hashCode());
        splashAdSdkService.loadAd(splashAdLoadListener);
        scheduleWaitTimeout(splashAdConfigData, splashAdLoadListener);
        return true;
    }

    /**
     * As an instance-field initializer this is assigned before the constructor body runs, so it is
     * non-null when the constructor registers it.
     */
    private final BaseActivity.OnActivityStatusListener activityStatusListener =
            new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onPause() {
                    super.onPause();
                    pauseAdView();
                }

                @Override
                public void onResume() {
                    super.onResume();
                    resumeAdView();
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                    destroyAd();
                }
            };

    private void pauseAdView() {
        if (splashAdSdkService != null) {
            splashAdSdkService.pauseView();
        }
    }

    private void unregisterStatusListener() {
        this.activity.removeStatusListener(this.activityStatusListener);
    }

    private void resumeAdView() {
        if (splashAdSdkService != null) {
            splashAdSdkService.resumeView();
        }
    }

    /**
     * Fetches the binding again instead of reusing loadAd's copy. A null result fires the
     * exception callback a second time within the same loadAd call.
     */
    private void showSplashView() {
        ActivitySplashBinding binding = this.bindingSupplier.get();
        if (binding == null) {
            Logger.errorLog(TAG, "ActivitySplashBinding is null!");
            Optional.ofNullable(config.getCallbacks()).ifPresent(cb -> cb.fireException());
            return;
        }
        ViewLayoutUtils.setViewVisibility(binding.getRoot(), View.VISIBLE);
    }

    /**
     * The delay comes from the ad config. A value of 0 or less, or no service yet, schedules
     * nothing. The task runs on the service's handler, separately from the service's own 10-second
     * load timeout.
     */
    private void scheduleWaitTimeout(
            @NonNull SplashAdConfig configData, @NonNull SplashAdLoadListener splashedAdLoadListener) {
        // 开启定时器正在广告预加载服务
        long maxWaitTime = SplashAdConfigUtil.getSplashAdMaxWaitTime(configData);
        if (maxWaitTime > 0 && splashAdSdkService != null) {
            Logger.infoLog(TAG, "Start wait timer: " + maxWaitTime);
            splashAdSdkService.schedule(maxWaitTime, splashedAdLoadListener::onWaitTimeout);
        }
    }

    @Override
    public void loadAd() {
        Logger.infoLog(TAG, "loadAd");
        adStarted = true;
        SplashAdCallbacks adCallbacks = config.getCallbacks();
        ActivitySplashBinding activitySplashBinding = this.bindingSupplier.get();
        if (activitySplashBinding == null) {
            Logger.errorLog(TAG, "ActivitySplashBinding is null!");
            Optional.ofNullable(adCallbacks).ifPresent(cb -> cb.fireException());
            return;
        }

        // 保存当前的System UI状态
        SystemUIStateStore uiStateStore = new SystemUIStateStoreImpl();
        uiStateStore.store(this.activity);

        // 检查应用的方向
        SplashAdHelper.LayoutInfo info = SplashAdHelper.getLayoutInfo(this.activity);

        // 显示开屏页
        showSplashView();

        StartType startType = config.getStartType();
        // Nothing is requested without a cached config; this path leaves splashAdSdkService
        // untouched.
        SplashAdConfig configData = OpenAdConfigCache.getInstance().getAdConfig();

        // Returning here hides the splash view, restores the saved UI state and fires the
        // exception callback.
        if (configData == null) {
            Logger.infoLog(TAG, "configData == null");
            ViewLayoutUtils.setViewVisibility(activitySplashBinding.getRoot(), View.GONE);
            uiStateStore.restore(this.activity);
            Optional.ofNullable(adCallbacks).ifPresent(cb -> cb.fireException());
            return;
        }
        // 对每种早拍摄的开屏广告，我们有特定的广告槽ID，因此需要获取正确的ID
        String slotId = startType.getAdSlotId(configData, config.getStartScene());
        final String cpIdCode = configData.getSplashAdCpIdCode();
        final String dspId = configData.getSplashDspId();
        // A random UUID gives each load its own request id.
        SplashAdInfo splashAdInfo = new SplashAdInfo(UUID.randomUUID().toString(), startType, uiStateStore)
                .setAdId(slotId)
                .setCpIdCode(cpIdCode)
                .setDspId(dspId);
        SplashAdHelper.applySplashOrientation(this.activity, info.isPhoneStyle(), startType);
        boolean preloadScheduled =
                loadAdInternal(adCallbacks, info.getOrientation(), splashAdInfo, configData, activitySplashBinding);
        // Mirrors the null-config path but leaves the splash view visible.
        if (!preloadScheduled) {
            if (adCallbacks != null) {
                adCallbacks.fireException();
            }
            uiStateStore.restore(this.activity);
            return;
        }

        // Record a valid ad show
        OpenAdFrequencyManager.getInstance().recordShown();
        Logger.infoLog(TAG, "loadAd finished");
    }
}
