/*
 * Desktop-icon variant of BaseLauncherActivity. onCreate marks the start as a desktop start for
 * cold-start metrics and for delayed WebView setup, and in cross-package builds decides whether
 * this is a task root, before the base startup runs. setNeedStartWithOpenAd stores in showOpenAd
 * whether a pull-up splash ad should show. getShouldShownOpenAdResult and updateContentView both
 * read that flag and take the ad path only once it has been set to true.
 */
package com.huawei.browser;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.init.ColdStartupMetricsHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.DelayWebViewHelper;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * Launcher activity that starts with the window background theme.
 */
public class LauncherWithWindowStart extends BaseLauncherActivity {

    private static final String LOG_TAG = "LauncherWithWindowStart";

    /**
     * Stays true unless onCreate finds, in a cross-package build, that another browser activity is
     * already current.
     */
    private boolean isTaskRoot = true;

    private boolean showOpenAd;

    @Override
    @Nullable
    protected SplashAdHelper.PullUpParams getShouldShownOpenAdResult() {
        // With no open ad wanted, returns null and supplies no pull-up parameters.
        if (!showOpenAd) {
            return null;
        }

        return new SplashAdHelper.PullUpParams("100", "desktop_pull_up_type");
    }

    @Override
    protected void overridePendingTransition() {
        // No transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean needDelayStartActivity() {
        Logger.info(LOG_TAG,
                "needDelayStartActivity isTaskRoot: " + isTaskRoot + " showOpeAd: " + showOpenAd);
        // Only the task-root flag decides the delay; showOpenAd is logged but does not change the
        // result.
        return isTaskRoot;
    }

    @Override
    protected void updateContentView() {
        if (!showOpenAd) {
            super.updateContentView();
            return;
        }

        // The ad setup is timed under the name setAdSloganView; without an ad the base content
        // view is used instead.
        StartupMetrics.getInstance().measureBegin(LOG_TAG, "setAdSloganView");
        SplashAdHelper.setupOpenAdStart(this, StartType.COLD_BOOT);
        StartupMetrics.getInstance().measureEnd(LOG_TAG, "setAdSloganView");
    }

    @Override
    protected void setNeedStartWithOpenAd() {
        Logger.info(LOG_TAG, "shouldShownOpenAd start");
        boolean isShouldShowOpenAd2 =
                SplashAdHelper.shouldShowSplashAdOnPull(this, MetricsDataModel.EStartType.DESKTOP.startType);
        Logger.info(LOG_TAG, "shouldShownOpenAd end");
        showOpenAd = isShouldShowOpenAd2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ProductDataUtils.isCrossPackage(this)) {
            // The task root is taken to be true only when no browser activity is current yet.
            isTaskRoot = BrowserActivityManager.getInstance().getCurrentActivity() == null;
        }
        // These desktop flags are set before super.onCreate so they are already in place when the
        // base startup runs.
        ColdStartupMetricsHelper.setDesktopStartup(true);

        DelayWebViewHelper.setDesktopStart(true);

        super.onCreate(savedInstanceState);
    }
}
