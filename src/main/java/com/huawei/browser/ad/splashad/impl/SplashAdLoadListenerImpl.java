/*
 * Receives the ad SDK's splash callbacks for one splash screen and turns each into updates on the
 * shared SplashAdInfo, metric reports, and calls to the state tracker's listener and the optional
 * SplashAdCallbacks. The ppsWaitTimeout flag set by onWaitTimeout splits most callbacks. Before
 * it, results are reported normally; after it, a late load or dismissal reports wait-timeout data
 * and a late failure goes unreported. ppsResponsed, set on load, failure and dismissal, makes
 * onWaitTimeout ignore a timeout arriving after a response. Dismissal, pause after a click, and
 * hard timeout all notify every SplashAdObserver.
 */
package com.huawei.browser.ad.splashad.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.api.SplashAdLoadListener;
import com.huawei.browser.ad.splashad.api.SplashAdObserver;
import com.huawei.browser.ad.splashad.config.SplashAdCallbacks;
import com.huawei.browser.ad.splashad.schema.SplashAdInfo;
import com.huawei.browser.ad.splashad.state.SplashAdStateTracker;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.databinding.ActivitySplashBinding;
import com.huawei.browser.init.ColdStartupMetricsHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.report.ads.AdMonitorErrorReport;
import com.huawei.browser.report.ads.AdMonitorReport;
import com.huawei.browser.report.ads.CpAdReport;
import com.huawei.browser.report.ads.InterstitialAdReport;
import com.huawei.browser.report.ads.SpRequestReport;
import com.huawei.browser.report.ads.SpSeRequestReport;
import com.huawei.browser.report.ads.SplashAdReport;
import com.huawei.browser.utils.SplashAdConfigUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.Map;

public class SplashAdLoadListenerImpl implements SplashAdLoadListener {
    private static final String TAG = "SplashAdLoadListenerImpl";

    @NonNull private final AdMonitorReport adMonitorReport;
    @NonNull private final AdMonitorErrorReport adMonitorErrorReport;
    @NonNull private final SplashAdStateTracker adState;
    /**
     * Optional outside callbacks; every fire call on it is null-guarded.
     */
    @Nullable private final SplashAdCallbacks listener;

    /**
     * Per-splash state shared by all callbacks. It holds flags such as clicked, load success,
     * responsed and wait timeout, plus the timestamps that give the cost values in reports.
     */
    @NonNull private final SplashAdInfo splashContext;
    @NonNull private final BaseActivity activity;
    @NonNull private final ActivitySplashBinding binding;

    /**
     * Once an ad was clicked, pausing the activity finishes the tracker state and notifies
     * observers, and resuming runs the full onAdDismissed path.
     */
    private final BaseActivity.OnActivityStatusListener activityStatusListener =
        new BaseActivity.OnActivityStatusListener() {
        @Override
        public void onPause() {
            Logger.infoLog(TAG, "activity onPause.");
            if (splashContext.isAdClicked()) {
                dismissSplashAd();
            }
        }

        @Override
        public void onResume() {
            Logger.infoLog(TAG, "activity onResume.");
            if (splashContext.isAdClicked()) {
                onAdDismissed();
            }
        }
    };

    /**
     * 加载开屏广告结果回调
     *
     * @param consumer 广告回调
     * @param adMonitorReport 广告上报处理
     * @param adMonitorErrorReport 广告错误上报处理
     * @param adState 广告状态跟踪
     * @param context 广告信息
     * @param activity 关联activity
     * @param binding 数据绑定
     */
    public SplashAdLoadListenerImpl(
        @Nullable SplashAdCallbacks consumer,
        @NonNull AdMonitorReport adMonitorReport,
        @NonNull AdMonitorErrorReport adMonitorErrorReport,
        @NonNull SplashAdStateTracker adState,
        @NonNull SplashAdInfo context,
        @NonNull BaseActivity activity,
        @NonNull ActivitySplashBinding binding) {
        this.listener = consumer;
        this.adMonitorReport = adMonitorReport;
        this.adMonitorErrorReport = adMonitorErrorReport;
        this.adState = adState;
        this.splashContext = context;
        this.activity = activity;
        this.binding = binding;
        // Registered at construction. onAdDismissed is the only place that removes it.
        activity.addStatusListener(activityStatusListener);
    }

    private void handleAdLoaded() {
        // Marking the response first makes a later onWaitTimeout return early.
        splashContext.setPpsResponsed(true);
        splashContext.setAdShowTime(System.currentTimeMillis());
        splashContext.setAdLoadSuccess(true);
        // Without a wait timeout, it records the load time and reports the interstitial and the
        // request with load result 1. After a timeout, only the wait-timeout data is sent.
        if (!splashContext.isPpsWaitTimeout()) {
            adMonitorReport.recordLoadTime();

            new InterstitialAdReport.InterstitialAdReportBuilder(splashContext.getStartType().getType())
                .setCpIdCode(splashContext.getCpIdCode())
                .setAdSlotId(splashContext.getAdId())
                .setDspId(splashContext.getDspId())
                .setAdType(splashContext.getAdType())
                .build().doReport();

            // Cost is the time since the splash was created: created at 1000 ms and loaded at 1750
            // ms gives 750. Any preload mode and source stored by onAdShowReport are attached.
            new SpRequestReport.Builder(splashContext.getStartType().getType())
                .setCpIdCode(splashContext.getCpIdCode())
                .setAdSlotId(splashContext.getAdId())
                .setDspId(splashContext.getDspId())
                .setAdType(splashContext.getAdType())
                .setLoadResult(1)
                .setCost(System.currentTimeMillis() - splashContext.getCreateTime())
                .setHomepageDelayEnable(SplashAdConfigUtil.isHomepageDelayEnable(splashContext.getStartType()))
                .build().withPreloadInfo(splashContext.getLoadModel(), splashContext.getLoadResult())
                .doReport();
        } else {
            reportPpsWaitTimeout();
        }

        // Load, failure, timeout and wait timeout all set this flag, whatever the outcome.
        ColdStartupMetricsHelper.setSplashAdRequest(true);

        adState.getListener().onAdLoaded();
        if (listener != null) {
            listener.fireAdLoaded();
        }
    }

    /**
     * Runs when the activity pauses after a click. It finishes the tracker, fires
     * firePauseFromAdClick instead of a dismissal and notifies observers, but neither restores
     * system UI nor removes the status listener.
     */
    private void dismissSplashAd() {
        adState.finish();
        if (listener != null) {
            listener.firePauseFromAdClick();
        }

        // Every observer returned by SplashAdObserver.find() gets onAdDismissed; a
        // RunOnDismissObserver, for one, runs its action and then calls off().
        SplashAdObserver.find().forEach(SplashAdObserver::onAdDismissed);
    }

    private void reportPpsWaitTimeout() {
        SplashAdConfig data = OpenAdConfigCache.getInstance().getAdConfig();
        if (data == null) {
            Logger.infoLog(TAG, "reportPpsWaitTimeoutSPRM data == null");
            return;
        }
        // Load result is 1 after a successful load and 0 otherwise.
        int loadResult = splashContext.isAdLoadSuccess() ? 1 : 0;
        // 取开屏内部计算的用户真实等待时长
        long waitTime = System.currentTimeMillis() - splashContext.getCreateTime();
        // The configured maximum wait comes from the cached config, which is why a missing config
        // skips the report.
        long configWaitTime = SplashAdConfigUtil.getSplashAdMaxWaitTime(data);
        adMonitorReport.reportPpsLoad(loadResult, waitTime, configWaitTime);
    }

    private void reportWaitTimeoutError() {
        SplashAdConfig data = OpenAdConfigCache.getInstance().getAdConfig();
        if (data == null) {
            Logger.infoLog(TAG, "reportWaitTimeoutError data == null");
            return;
        }
        // Builds a new error report from the cached config's CP id code and DSP id instead of
        // using the injected error report, with client error code 1.
        new AdMonitorErrorReport(data.getSplashAdCpIdCode(),
            splashContext.getAdId(), data.getSplashDspId(),
            adMonitorReport.getStartType())
            .reportClientError(1, splashContext.getAdType());
    }

    @Override
    public void onAdClick() {
        Logger.infoLog(TAG, "onAdClick");
        // The clicked flag drives the pause and resume handling, and it stops onAdDismissed from
        // reporting the display a second time.
        splashContext.setAdClicked(true);
        adMonitorReport.reportDisplay(splashContext);

        // Cost runs from the show time stamped in handleAdLoaded. Ad type is 1 here and 2 for the
        // spiritual-eyes click.
        new CpAdReport.CpAdReportBuilder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setAdType(1)
            .setCost(System.currentTimeMillis() - splashContext.getAdShowTime())
            .build().doReport();

        adState.getListener().onAdClick();
        if (listener != null) {
            listener.fireAdClick();
        }
    }

    @Override
    public void onAdDismissed() {
        Logger.infoLog(TAG, "onAdDismissed");
        // A dismissal also counts as a response, so a later wait timeout is ignored.
        splashContext.setPpsResponsed(true);
        if (!splashContext.isPpsWaitTimeout()) {
            // Display is reported here only for a loaded ad that was not clicked, because
            // onAdClick already reported a clicked one.
            if (splashContext.isAdLoadSuccess() && !splashContext.isAdClicked()) {
                adMonitorReport.reportDisplay(splashContext);
            }
            adState.getListener().onAdDismissed();
        } else {
            // After a wait timeout the tracker is not notified. Timeout data is reported only if
            // no load arrived, since handleAdLoaded reports it otherwise.
            if (!splashContext.isAdLoadSuccess()) {
                reportPpsWaitTimeout();
            }
        }

        // This dismiss time is the starting point of the cost in onSpiritualEyesShow.
        splashContext.setAdDismissTime(System.currentTimeMillis());
        if (listener != null) {
            listener.fireAdDismissed();
        }
        // Restores the saved system UI and detaches the status listener, so later pause and resume
        // no longer trigger click handling.
        splashContext.getSystemUiStateStore().restore(activity);
        activity.removeStatusListener(activityStatusListener);

        SplashAdObserver.find().forEach(SplashAdObserver::onAdDismissed);
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
        Logger.infoLog(TAG, "onAdFailedToLoad:" + errorCode);
        splashContext.setPpsResponsed(true);
        // The error report, tracker call and request report happen only before a wait timeout. The
        // startup flag and the optional callback are updated either way.
        if (!splashContext.isPpsWaitTimeout()) {
            // Report error event.
            adMonitorErrorReport.reportPpsError(errorCode, splashContext.getAdType());
            adState.getListener().onAdLoadFailed(errorCode);

            // SPRM user
            new SpRequestReport.Builder(splashContext.getStartType().getType())
                .setCpIdCode(splashContext.getCpIdCode())
                .setAdSlotId(splashContext.getAdId())
                .setDspId(splashContext.getDspId())
                .setAdType(splashContext.getAdType())
                .setLoadResult(2)
                .setCost(System.currentTimeMillis() - splashContext.getCreateTime())
                .setDspErrorCode(errorCode)
                .setHomepageDelayEnable(SplashAdConfigUtil.isHomepageDelayEnable(splashContext.getStartType()))
                .build().doReport();
        }
        ColdStartupMetricsHelper.setSplashAdRequest(true);

        if (listener != null) {
            listener.fireAdLoadFailed(errorCode);
        }
    }

    @Override
    public void onAdLoaded() {
        Logger.infoLog(TAG, "onAdLoaded");
        // Only this callback is reposted to the UI thread, so handleAdLoaded runs there after
        // onAdLoaded has already returned.
        ThreadUtils.postOnUiThread(() -> handleAdLoaded());
    }

    @Override
    public void onAdPrepare() {
        Logger.infoLog(TAG, "onAdPrepare");
        adState.getListener().onAdPrepare();
    }

    @Override
    public void onAdShowReport(Map<String, String> extras) {
        Logger.infoLog(TAG, "onAdShowReport");
        // Null extras are ignored. Each key is stored only when present, so a missing key keeps
        // the earlier value.
        if (extras == null) {
            Logger.warnLog(TAG, "extras params is invalid");
            return;
        }

        // Stored values are attached to later request reports through withPreloadInfo.
        String loadModel = extras.get("preloadMode");
        if (loadModel != null) {
            Logger.infoLog(TAG, "loadMode : " + loadModel);
            splashContext.setLoadModel(loadModel);
        }

        String loadResult = extras.get("downloadSource");
        if (loadResult != null) {
            Logger.infoLog(TAG, "downloadSource : " + loadResult);
            splashContext.setLoadResult(loadResult);
        }
    }

    @Override
    public void onAdShowed() {
        Logger.infoLog(TAG, "onAdShowed");
        // Report show event.
        if (!splashContext.isPpsWaitTimeout()) {
            new SplashAdReport.SplashAdReportBuilder(splashContext.getStartType().getType())
                .setCpIdCode(splashContext.getCpIdCode())
                .setAdSlotId(splashContext.getAdId())
                .setDspId(splashContext.getDspId())
                .setAdType(1)
                .build().doReport();
            ColdStartupMetricsHelper.setSplashAdShow(true);
        }

        adState.getListener().onAdShowed();
        if (listener != null) {
            listener.fireAdShowed();
        }
    }

    @Override
    public void onSpiritualEyesClick(String uniqueId) {
        Logger.infoLog(TAG, "onSpiritualEyesClick");
        // The spiritual click flag stops onSpiritualEyesDismiss from reporting the alternate
        // display again.
        splashContext.setSpiritualAdClicked(true);
        splashContext.setSpiritualAdDismissTime(System.currentTimeMillis());
        adState.getListener().onSpiritualEyesClick(uniqueId);

        // Cost runs from the spiritual show time stamped in onSpiritualEyesShow.
        new CpAdReport.CpAdReportBuilder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setAdType(2)
            .setCost(System.currentTimeMillis() - splashContext.getSpiritualAdShowTime())
            .build().doReport();

        adMonitorReport.reportAdDisplayAlt(splashContext);

        if (listener != null) {
            listener.fireSpiritualEyesClick(uniqueId);
        }
    }

    @Override
    public void onSpiritualEyesDismiss(String uniqueId) {
        Logger.infoLog(TAG, "onSpiritualEyesDismiss");
        splashContext.setSpiritualAdDismissTime(System.currentTimeMillis());
        // The alternate display is reported on dismissal only for a loaded ad whose spiritual eyes
        // were not clicked.
        if (splashContext.isAdLoadSuccess() && !splashContext.isSpiritualAdClicked()) {
            adMonitorReport.reportAdDisplayAlt(splashContext);
        }
        adState.getListener().onSpiritualEyesDismiss(uniqueId);
        if (listener != null) {
            listener.fireSpiritualEyesDismiss(uniqueId);
        }
    }

    @Override
    public void onSpiritualEyesFail(String uniqueId, int errorCode) {
        Logger.infoLog(TAG, "onSpiritualEyesFail");
        adState.getListener().onSpiritualEyesFail(uniqueId, errorCode);
        // Result 2 with the error code; show uses 1 and timeout uses 3.
        new SpSeRequestReport.Builder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setResult(2)
            .setDspErrorCode(errorCode)
            .build()
            .doReport();
        if (listener != null) {
            listener.fireSpiritualEyesFail(uniqueId);
        }
    }

    @Override
    public void onSpiritualEyesPrepare(String uniqueId) {
        Logger.infoLog(TAG, "onSpiritualEyesPrepare");
        adState.getListener().onSpiritualEyesPrepare(uniqueId);
        if (listener != null) {
            listener.fireSpiritualEyesPrepare(uniqueId);
        }
    }

    @Override
    public void onSpiritualEyesShow(String uniqueId) {
        Logger.infoLog(TAG, "onSpiritualEyesShow");
        adState.getListener().onSpiritualEyesShow(uniqueId);
        // Stamped after the tracker is told; it is the starting point of the click cost in
        // onSpiritualEyesClick.
        splashContext.setSpiritualAdShowTime(System.currentTimeMillis());

        // sprm
        new SpSeRequestReport.Builder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setResult(1)
            .setCost(System.currentTimeMillis() - splashContext.getAdDismissTime())
            .build()
            .withPreloadInfo(splashContext.getLoadModel(), splashContext.getLoadResult())
            .doReport();

        new SplashAdReport.SplashAdReportBuilder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setAdType(2)
            .build().doReport();

        // Unlike onAdShowed, this sets the show flag regardless of ppsWaitTimeout.
        ColdStartupMetricsHelper.setSplashAdShow(true);
        if (listener != null) {
            listener.fireSpiritualEyesShow(uniqueId);
        }
    }

    @Override
    public void onSpiritualEyesTimeout() {
        Logger.infoLog(TAG, "onSpiritualEyesTimeout");
        adState.getListener().onSpiritualEyesTimeout();
        new SpSeRequestReport.Builder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setResult(3)
            .build()
            .doReport();

        if (listener != null) {
            listener.fireSpiritualEyesTimeout();
        }
    }

    @Override
    public void onTimeout() {
        Logger.infoLog(TAG, "onTimeout");
        // Hard timeout: it reports a client error, notifies the tracker, restores system UI,
        // reports load result 3 and notifies observers as a dismissal would, but keeps the status
        // listener attached.
        reportWaitTimeoutError();

        adState.getListener().onTimeout();
        splashContext.getSystemUiStateStore().restore(activity);

        new SpRequestReport.Builder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setAdType(splashContext.getAdType())
            .setLoadResult(3)
            .setHomepageDelayEnable(SplashAdConfigUtil.isHomepageDelayEnable(splashContext.getStartType()))
            .build()
            .doReport();

        ColdStartupMetricsHelper.setSplashAdRequest(true);

        if (listener != null) {
            listener.fireTimeout();
        }

        SplashAdObserver.find().forEach(SplashAdObserver::onAdDismissed);
    }

    @Override
    public void onWaitTimeout() {
        Logger.infoLog(TAG, "onWaitTimeout");
        // A response already received (load, failure or dismissal) makes the wait timeout
        // irrelevant.
        if (splashContext.isPpsResponsed()) {
            Logger.infoLog(TAG, "already responsed.");
            return;
        }

        // Set first, so callbacks arriving after this take their timeout paths.
        splashContext.setPpsWaitTimeout(true);
        adState.getListener().onWaitTimeout();

        // SPRM user
        new SpRequestReport.Builder(splashContext.getStartType().getType())
            .setCpIdCode(splashContext.getCpIdCode())
            .setAdSlotId(splashContext.getAdId())
            .setDspId(splashContext.getDspId())
            .setAdType(splashContext.getAdType())
            .setLoadResult(5)
            .setHomepageDelayEnable(SplashAdConfigUtil.isHomepageDelayEnable(splashContext.getStartType()))
            .build().doReport();

        ColdStartupMetricsHelper.setSplashAdRequest(true);

        // Uses the injected error report, unlike reportWaitTimeoutError, which builds its own.
        adMonitorErrorReport.reportPpsTimeout(splashContext.getAdType());
        if (listener != null) {
            listener.fireWaitTimeout();
        }
    }
}
