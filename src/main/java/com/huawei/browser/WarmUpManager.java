/*
 * Runs startup warm-up steps in a fixed order. It reads the home page, top sites and
 * changed-config caches, runs CacheWarmer, creates a Calendar instance and initialises Glide with
 * the application context. The cache checks only read the caches and log a warning when data is
 * missing; they never load, repair or stop the remaining steps. The cache group, the Calendar step
 * and the Glide step are each timed by a StartupMetrics begin and end call sharing one label.
 */
package com.huawei.browser;

import com.bumptech.glide.Glide;
import com.huawei.browser.cache.CacheWarmer;
import com.huawei.browser.cache.ChangedCfgListCache;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.TopSitesCache;
import com.huawei.browser.configserver.model.BaseServerConfigResponse;
import com.huawei.browser.configserver.model.ChangedCfgResponse;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.NavigationExt;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.utils.AppContextHolder;

import java.util.Calendar;
import java.util.List;

/**
 * Warms up caches and libraries during startup.
 */
public class WarmUpManager {

    private static final String LOG_TAG = "WarmUpManager";

    /**
     * warm up
     */
    public static void warmUp() {
        Logger.infoLog(LOG_TAG, "doWarmUpThings begin");
        // Each step runs on the calling thread, one after another, so the total cost falls on
        // whoever calls warmUp.
        warmUpForCache();
        warmUpCalendar();
        warmUpGlide();
        Logger.infoLog(LOG_TAG, "doWarmUpThings end");
    }

    private static void checkChangedCfgCache() {
        ChangedCfgResponse changedCfgResponse =
                ChangedCfgListCache.getInstance().getCache();
        // A null cache only produces a warning; startup continues.
        if (changedCfgResponse == null) {
            Logger.warnLog(LOG_TAG, "warmUpChangedCfgCache is null!");
        }
    }

    private static void warmUpForCache() {
        StartupMetrics.getInstance().measureBegin("warmUpForCache");
        checkHomePageCache();
        checkTopSitesCache();
        checkChangedCfgCache();
        // CacheWarmer runs inside the warmUpForCache timing, so its cost is counted with the three
        // cache checks.
        warmUpMiscCache();
        StartupMetrics.getInstance().measureEnd("warmUpForCache");
    }

    private static void warmUpCalendar() {
        StartupMetrics.getInstance().measureBegin("warmUpForCalendar");
        // The result is discarded; the call is made only for its side effects.
        Calendar.getInstance();
        StartupMetrics.getInstance().measureEnd("warmUpForCalendar");
    }

    private static void warmUpMiscCache() {
        CacheWarmer.warmUp();
    }

    private static void warmUpGlide() {
        StartupMetrics.getInstance().measureBegin("warmUpGlide");
        // The returned request manager is discarded; the first Glide.with call builds Glide's
        // singleton, which moves that setup cost here.
        Glide.with(AppContextHolder.getAppContext());
        StartupMetrics.getInstance().measureEnd("warmUpGlide");
    }

    private static void checkHomePageCache() {
        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        if (homePageResponse == null) {
            Logger.warnLog(LOG_TAG, "HomePageCache is null.");
            return;
        }

        HomePage homePage = homePageResponse.getBody();
        if (homePage == null) {
            // A response without a body logs the same message as a missing response, so the two
            // cases look alike in the log.
            Logger.warnLog(LOG_TAG, "HomePageCache is null.");
            return;
        }

        List<NavigationExt> govAndFamousSitesList = homePage.getNavExts();
        // A null or empty navigation list is only logged; nothing is filled in.
        if (govAndFamousSitesList == null || govAndFamousSitesList.size() <= 0) {
            Logger.warnLog(LOG_TAG, "govAndFamousSitesList is null or size is 0");
        }
    }

    private static void checkTopSitesCache() {
        BaseServerConfigResponse topSitesResponse =
                TopSitesCache.getInstance().getCache();
        // Like the other checks, a null response only logs and does not stop the remaining steps.
        if (topSitesResponse == null) {
            Logger.warnLog(LOG_TAG, "TopSitesResponse is null");
        }
    }
}
