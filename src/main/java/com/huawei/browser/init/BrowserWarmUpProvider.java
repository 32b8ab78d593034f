/*
 * Starts app-wide warm-up as early as the process allows, from a ContentProvider whose onCreate
 * Android runs before Application.onCreate. warmUpOnce lets only its first caller through, then
 * sends network, preference and monitoring setup to the network executor, database and ad-config
 * loading to the db executor, and runs GRS warm-up and WebView engine init on the calling thread.
 * The static application must be set through setApplication before the network task reaches it, or
 * code-value platform init is skipped. The provider answers no queries: every data method returns
 * 0 or null.
 */
package com.huawei.browser.init;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.anrwatcher.AnrWatchDog;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.crash.BrowserExceptionManager;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.datashield.DataShieldManager;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.network.NetworkKitUtils;
import com.huawei.browser.odex.OdexCompilationManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.CodeValuePlatformUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.webview.wrapper.WebViewInit;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.download.database.DownloadDatabase;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This ContentProvider starts init task at application startup.
 */
public class BrowserWarmUpProvider extends ContentProvider {
    private static final String TAG = "BrowserWarmUpProvider";

    /**
     * Set only by setApplication; read once by warmUp on the network executor, so a value set
     * after that task runs is never used.
     */
    @Nullable
    private static Application application;

    /**
     * Flipped to true by the first warmUpOnce call, so provider creation and any later direct
     * calls trigger the warm-up work at most once per process.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Returning true tells the platform the provider loaded; the warm-up is triggered here so it
     * starts before the Application's own onCreate.
     */
    @Override
    public boolean onCreate() {
        Logger.info(TAG, "onCreate");
        warmUpOnce();
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
        @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Runs on a network executor thread and calls its steps strictly in sequence. Preferences are
     * preloaded before preConnectFeeds, which reads the agreement and pre-connect flags from them.
     * A null app context returns before any metric starts, and measureEnd is only reached when no
     * step throws.
     */
    private static void warmUp() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.error(TAG, "context is null");
            return;
        }

        // Renames the pooled executor thread itself, so later tasks on that same thread keep this
        // name.
        Thread.currentThread().setName("WarmUpProvider");
        StartupMetrics.getInstance().measureBegin(TAG, "warmUp");

        NetworkKitUtils.initHttp();

        Application app = BrowserWarmUpProvider.application;
        if (app != null) {
            CodeValuePlatformUtil.initCodeValuePlatform(app);
        } else {
            Logger.error(TAG, "application is null");
        }

        // Pre-init DataShield.
        DataShieldManager.getInstance().setUpEnvironment(context);

        // Preload the BrowserPreferenceManager
        BrowserPreferenceManager.getInstance().preload();

        AnrWatchDog.getInstance().init();
        AnrWatchDog.getInstance().start();
        BrowserExceptionManager.getInstance().init(context);

        // Odex compile
        OdexCompilationManager.getInstance().init();

        // Pre connect to the feeds server
        preConnectFeeds();
        StartupMetrics.getInstance().measureEnd(TAG, "warmUp");
    }

    /**
     * Loads the open-ad config cache and touches the three database singletons on the db executor
     * so their first use later does not pay the setup cost on the UI thread.
     */
    private static void warmUpDatabases() {
        Logger.info(TAG, "db warmup start");
        // Pre cache open ad config
        OpenAdConfigCache.getInstance().getCache();
        BrowserDatabase.instance();
        NewsFeedDatabase.instance();
        DownloadDatabase.instance();
        Logger.info(TAG, "db warmup end");
    }

    public static void setApplication(@NonNull Application application) {
        BrowserWarmUpProvider.application = application;
    }

    /**
     * Pre-connects only when the user agreement is signed, the GRS map has entries and the
     * preference allows feeds pre-connect; otherwise it logs and returns. preConnectSync blocks
     * the network executor thread until it returns.
     */
    private static void preConnectFeeds() {
        if (!BrowserPreferenceManager.getInstance().isAgreementSigned()) {
            Logger.warn(TAG, "tryPreConnect, agreement is not signed");
            return;
        }
        Map<String, String> grsMap = ServiceLocationManager.getInstance().getGrsMap();
        if (grsMap == null || grsMap.isEmpty()) {
            Logger.warn(TAG, "tryPreConnect, grsMap empty.");
            return;
        }

        Logger.warn(TAG, "tryPreConnect real.");

        List<String> urlList = new ArrayList<>();
        if (BrowserPreferenceManager.getInstance().shouldPreConnectFeeds()) {
            urlList.add(grsMap.get("feedsServer"));
        }

        if (ArrayUtils.isEmpty(urlList)) {
            Logger.warn(TAG, "tryPreConnect, no url need pre connect");
            return;
        }

        NetworkKitFacade.preConnectSync(urlList);
    }

    /**
     * The first call submits warmUp and warmUpDatabases to separate executors, so they may run in
     * parallel with each other and with the GRS warm-up and WebView init that follow on this
     * thread. WebView init is timed on its own under "initWebView".
     */
    @UiThread
    public static void warmUpOnce() {
        if (!initialized.compareAndSet(false, true)) {
            Logger.info(TAG, "warmup has init");
            return;
        }

        AppExecutors.getInstance().getNetworkIo().submit(() -> BrowserWarmUpProvider.warmUp());

        GrsInitHelper.getInstance().warmUp(AppContextHolder.getAppContext());

        // init BrowserDatabase, NewsFeedDatabase and DownloadDatabase
        AppExecutors.getInstance().getDb().submit(() -> BrowserWarmUpProvider.warmUpDatabases());

        StartupMetrics.getInstance().measureBegin("initWebView");
        WebViewInit.initWebEngine(AppContextHolder.getAppContext());
        StartupMetrics.getInstance().measureEnd("initWebView");
    }
}
