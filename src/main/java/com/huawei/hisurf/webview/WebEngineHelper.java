/*
 * Loads a web engine core from a separately packaged plugin and forwards the SDK's static calls to
 * it by reflection. initWebEngine runs on the main thread: it records callbacks and starts a
 * single background thread. That thread runs initWebViewSync under lock, which prepares the plugin
 * environment, loads the core proxy class from the plugin's class loader and hands it a bundle of
 * paths and settings. It then clears initPending, wakes any waiters and posts onCoreInitFinished
 * to every registered callback. Most public methods first call isWebEngineInitSuccessful, which
 * blocks until init has ended, and then invoke a static method of a named core class by name and
 * parameter types. A missing result becomes null, false, 0 or no action.
 */
package com.huawei.hisurf.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;
import com.huawei.hisurf.webview.dexopt.PluginEnv;
import com.huawei.hisurf.webview.dexopt.PluginManager;
import com.huawei.hisurf.webview.internal.HwAdBlockManager;
import com.huawei.hisurf.webview.internal.HwPermissionsManager;
import com.huawei.hisurf.webview.internal.HwProxyManager;
import com.huawei.hisurf.webview.internal.HwTracingController;
import com.huawei.hisurf.webview.internal.HwWebIconDatabase;
import com.huawei.hisurf.webview.internal.HwWebStorage;
import com.huawei.hisurf.webview.internal.HwWebViewDatabase;
import com.huawei.hisurf.webview.internal.IHwCookieManager;
import com.huawei.hisurf.webview.internal.IHwGeolocationPermissions;
import com.huawei.hisurf.webview.internal.IHwServiceWorkerController;
import com.huawei.hisurf.webview.internal.IHwWebView;
import com.huawei.hisurf.webview.utils.ErrorReporter;
import com.huawei.hisurf.webview.utils.FileUtils;
import com.huawei.hisurf.webview.utils.ReflectionUtils;
import com.huawei.hisurf.webview.utils.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One instance holds all engine state. lock guards the whole of initWebViewSync and the wait loop,
 * while initPending and initSuccessful are volatile so the fast paths can read them without taking
 * the lock.
 */
@Api
class WebEngineHelper {
    public static final String TAG = "WebEngineHelper";
    private static boolean assertionsEnabled = true;
    /**
     * Copied from the init bundle's process_mode, default 0, and only when the plugin environment
     * was prepared. createWebView grants incognito mode only when it is nonzero.
     */
    private int processMode;
    private String versionName;
    /**
     * The core proxy Class loaded from the plugin's class loader. initSuccessful is derived from
     * this being non-null, so it stays null when sdk_selection_chain is 2 or when preparePluginEnv
     * returns null.
     */
    private Object coreProxyClass = null;
    /**
     * Application context captured when init starts; getVersionCode, getVersionName and the toasts
     * use it, and it is null before the init thread runs.
     */
    private Context context = null;
    /**
     * Replaced only by a non-null bundle given to init; otherwise it stays empty, so every bundle
     * lookup in init falls back to its default.
     */
    private Bundle initBundle = new Bundle();
    private final Object lock = new Object();
    /**
     * Plugin environment whose class loader every reflective call in this class goes through; null
     * until init prepares it.
     */
    private PluginEnv coreApkInfo = null;
    /**
     * Set once, on the main thread, by the first initWebEngine; checkWebEngineReady and
     * createWebView throw IllegalStateException while it is false.
     */
    private boolean initStarted = false;
    private volatile boolean initSuccessful = false;
    /**
     * True from construction until initWebViewSync ends, whether it succeeded, caught an exception
     * or threw; waitForInit loops while it holds.
     */
    private volatile boolean initPending = true;
    /**
     * Callbacks registered on the main thread; both notify loops iterate over a copy, so a
     * callback may register another one while being notified.
     */
    private ArrayList<HiSurfInitCallback> initCallbacks = new ArrayList<>();
    /**
     * Sticky: once one creation fails, every later createWebView returns null at once, and
     * first-webview callbacks receive false.
     */
    private boolean createFailed = false;
    /**
     * Set only after the posted first-webview notification has run on the UI thread; initWebEngine
     * uses it to notify late registrants directly.
     */
    private volatile boolean firstWebviewNotified = false;
    /**
     * Set on the UI thread when core-init callbacks are sent, so callbacks registered afterwards
     * are told directly by initWebEngine.
     */
    private boolean coreInitFinished = false;
    /**
     * Accumulates the API names used while init was still pending; after init, a debuggable app
     * shows a toast when this is non-empty.
     */
    private String pendingCallMessage = "";
    /**
     * Cached plugin version code; 0 means not read yet.
     */
    private int versionCode = 0;
    private boolean testFlagEnabled = false;
    /**
     * Duration of initWebViewSync, kept for the timing report and the early-call toast.
     */
    private long initCostMillis = 0;
    /**
     * Guards the one-time timing report of the first createWebView.
     */
    private volatile boolean createTimeReported = false;
    private boolean debuggable = false;
    /**
     * From sdk_selection_chain, default 1; the value 2 skips preparing the plugin environment, so
     * init ends without a core.
     */
    private int sdkSelectionChain = 0;
    /**
     * A single start mark shared by startTrace and endTrace, so a second startTrace before
     * endTrace replaces the first mark.
     */
    private long traceStartTime = 0;

    // Blocks the caller until the background initialization has finished.
    private void waitForInit() {
        // Fast path: once initPending is false the lock is never taken. Because initWebViewSync
        // holds lock for the whole init, a waiter entering the block blocks until init releases
        // it, then finds initPending false or waits for notifyAll.
        if (this.initPending) {
            synchronized (this.lock) {
                Log.i(TAG, "syncWaitEngineInitFinished");
                // The loop guards against spurious wakeups; an interrupt is only logged and the
                // wait resumes, so interrupting the caller does not end the wait.
                while (this.initPending) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
        }
    }

    /**
     * Posted once to the UI thread from createWebView; it reports both the first creation time and
     * the earlier init time through ErrorReporter.
     */
    private void reportTiming(long createCostMillis) {
        ErrorReporter.report("102_161002", "createHwWebview took: " + createCostMillis);
        ErrorReporter.report("102_161001", "initWebViewSync took: " + this.initCostMillis);
    }

    /**
     * Deletes the core_tmp directory under the app's files dir; it runs after every init attempt,
     * whether successful or not.
     */
    private static void clearTempDir(Context context) {
        FileUtils.deleteFile(new File(context.getFilesDir(), "core_tmp/"));
    }

    /**
     * Runnable for the HisurfSdk thread; it only carries the arguments of initWebEngine over to
     * initWebViewSync.
     */
    private static class InitTask implements Runnable {
        private WebEngineHelper helper;
        private Context context;
        private Bundle bundle;

        InitTask(WebEngineHelper helper, Context context, Bundle bundle) {
            this.helper = helper;
            this.context = context;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            this.helper.initWebViewSync(this.context, this.bundle);
        }
    }

    /**
     * Runs on the background thread and holds lock throughout, so waiters block until it ends. It
     * reads flags from the bundle and loads the plugin, then, unless sdk_selection_chain is 2,
     * prepares the plugin environment, loads the core proxy and calls its initWebView. Every exit
     * path clears initPending, wakes waiters, posts the core-init callbacks and clears the temp
     * dir: success, a caught Exception, or an Error that is rethrown.
     */
    private void initWebViewSync(Context context, Bundle bundle) {
        synchronized (this.lock) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.context = context.getApplicationContext();
            if (bundle != null) {
                this.initBundle = bundle;
            }
            // From here on bundle is never null: it is either the caller's bundle or the empty
            // default.
            bundle = this.initBundle;
            try {
                try {
                    // FLAG_DEBUGGABLE gates the early-call toast here and the startTrace/endTrace
                    // timings.
                    this.debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    this.sdkSelectionChain = bundle.getInt("sdk_selection_chain", 1);
                    this.testFlagEnabled = bundle.getBoolean("enable_test_flag", false);
                    // The native library dir defaults to the app's own nativeLibraryDir when the
                    // bundle has no native_lib_dir. loadPlugin runs for every selection chain,
                    // including 2.
                    PluginManager.getInstance(context).loadPlugin(bundle.getString("native_lib_dir", context.getApplicationInfo().nativeLibraryDir), this.sdkSelectionChain);
                    // Example: sdk_selection_chain 2 skips this block, so coreProxyClass stays
                    // null and initSuccessful ends false. Any other value, including the default
                    // 1, tries to prepare the plugin.
                    if (this.sdkSelectionChain != 2) {
                        Log.i(TAG, "startLoadPlugin");
                        this.coreApkInfo = PluginManager.getInstance(context).preparePluginEnv();
                        PluginEnv pluginEnv = this.coreApkInfo;
                        // A null environment also leaves coreProxyClass null, so init is reported
                        // as failed without any exception.
                        if (pluginEnv != null) {
                            // Loading with initialize set to true runs the proxy's static
                            // initializers inside the plugin class loader. A
                            // ClassNotFoundException is caught below and marks init as failed.
                            this.coreProxyClass = Class.forName("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, pluginEnv.classLoader);
                            Context applicationContext = context.getApplicationContext();
                            PluginEnv pluginEnv2 = this.coreApkInfo;
                            PackageInfo packageInfo = pluginEnv2.packageInfo;
                            AssetManager assetManager = pluginEnv2.assets;
                            Resources resources = pluginEnv2.resources;
                            // Settings handed to the core: the dex, source, odex and native lib
                            // paths from PluginManager, plus caller values copied under other
                            // keys. For example, core_crash_dir becomes crash_dir, and
                            // render_process_limit (default 1) becomes render_limit.
                            Bundle coreBundle = new Bundle();
                            coreBundle.putString("dex_path", PluginManager.getInstance(context).getDexPath());
                            coreBundle.putString("dex_path_iso", PluginManager.getInstance(context).getSourceApkPath());
                            coreBundle.putString("odex_path", PluginManager.getInstance(context).getDexOutputPath());
                            coreBundle.putString("lib_path", PluginManager.getInstance(context).getNativeLibPaths());
                            // processMode is assigned only here, so it stays 0 when the plugin
                            // environment is not prepared.
                            this.processMode = bundle.getInt("process_mode", 0);
                            coreBundle.putInt("process_mode", this.processMode);
                            coreBundle.putString("crash_dir", bundle.getString("core_crash_dir", ""));
                            coreBundle.putInt("render_limit", bundle.getInt("render_process_limit", 1));
                            coreBundle.putBoolean("use-tri-web-engine-libs", PluginManager.getInstance(context).isUseTrichromeLibrary());
                            coreBundle.putInt("run_mode", bundle.getInt("run_mode", 1));
                            coreBundle.putString("tri-web-engine-source-dir", PluginManager.getInstance(context).getTrichromeLibPath());
                            // Calls the static initWebView of the core proxy with the application
                            // context, the plugin's package info, assets and resources, and
                            // coreBundle. The five Class entries name the parameter list used for
                            // the lookup.
                            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "initWebView", new Class[]{Context.class, PackageInfo.class, AssetManager.class, Resources.class, Bundle.class}, new Object[]{applicationContext, packageInfo, assetManager, resources, coreBundle});
                        }
                    }
                    // Success is judged by whether the proxy class was loaded, not by any result
                    // of the initWebView call.
                    this.initSuccessful = this.coreProxyClass != null;
                    if (this.testFlagEnabled) {
                        ErrorReporter.report("102_999001", "stat module is ok if msg show");
                    }
                    // Measured from the start of this method, so it includes the time spent
                    // loading and preparing the plugin.
                    this.initCostMillis = SystemClock.elapsedRealtime() - elapsedRealtime;
                    Log.e(TAG, "initWebViewSync end, took " + this.initCostMillis + "ms [d] " + this.debuggable);
                    // The toast is posted to the UI thread only in debuggable apps, and only when
                    // some API was called before init ended.
                    if (this.debuggable && !TextUtils.isEmpty(this.pendingCallMessage)) {
                        Log.e(TAG, "apk is debug version,use assert to notify developper! call before webengine inited:" + this.pendingCallMessage);
                        ThreadUtils.runOnUiThread(() -> showEarlyCallToast());
                        if (!assertionsEnabled) {
                            throw new AssertionError();
                        }
                    }
                } catch (Exception e) {
                    // Any Exception is reported and marks init failed but is not rethrown; callers
                    // learn of it only through isWebEngineInitSuccessful and
                    // onCoreInitFinished(false).
                    ErrorReporter.report("102_999001", e.toString());
                    this.initSuccessful = false;
                    Log.e(TAG, e.toString());
                }
            } catch (Throwable th) {
                // Only non-Exception throwables reach here. Waiters are still released and
                // callbacks posted before the throwable leaves the thread, so no caller stays
                // blocked.
                this.initPending = false;
                this.lock.notifyAll();
                ThreadUtils.postOnUiThread(() -> notifyAllCoreInitFinished());
                clearTempDir(context);
                throw th;
            }
            // initPending is cleared before notifyAll so woken waiters leave their loop. Callbacks
            // are posted afterwards and read the final initSuccessful.
            this.initPending = false;
            this.lock.notifyAll();
            ThreadUtils.postOnUiThread(() -> notifyAllCoreInitFinished());
            clearTempDir(context);
        }
    }

    /**
     * Target of the repost from a background thread; re-entering initWebEngine on the main thread
     * then runs its normal path.
     */
    private void startInitWebEngine(Context context, Bundle bundle, HiSurfInitCallback hiSurfInitCallback) {
        initWebEngine(context, bundle, hiSurfInitCallback);
    }

    public static SharingFilesGetter getSharingFilesGetter(Context context) {
        return PluginManager.createSharingFilesGetter(context);
    }

    /**
     * Tells a late-registered callback about the first creation, passing false if an earlier
     * createWebView failed.
     */
    private void notifyFirstWebview(HiSurfInitCallback hiSurfInitCallback) {
        hiSurfInitCallback.onFirstWebviewCreated(!this.createFailed);
    }

    /**
     * Runs on the UI thread after init. coreInitFinished is set before the loop so callbacks
     * registered later are told directly by initWebEngine.
     */
    private void notifyAllCoreInitFinished() {
        this.coreInitFinished = true;
        Iterator<HiSurfInitCallback> it = new ArrayList<>(this.initCallbacks).iterator();
        while (it.hasNext()) {
            it.next().onCoreInitFinished(this.initSuccessful);
        }
    }

    private void notifyCoreInitFinished(HiSurfInitCallback hiSurfInitCallback) {
        hiSurfInitCallback.onCoreInitFinished(this.initSuccessful);
    }

    /**
     * Throws IllegalStateException if init was never started. While init is pending, the API name
     * is logged and appended to pendingCallMessage before blocking. In every other case the call
     * returns only after init has ended.
     */
    final void checkWebEngineReady(String apiName) {
        if (!this.initStarted) {
            throw new IllegalStateException("please init web engine first!!");
        } else if (this.initPending) {
            Log.e(TAG, "fatal error, use " + apiName + " without WebEngine init finish");
            this.pendingCallMessage += apiName;
            // The stack trace is added only when the message is still empty after appending. For
            // example, isWebEngineInitSuccessful passes an empty name, and no earlier call was
            // recorded.
            if (this.debuggable && TextUtils.isEmpty(this.pendingCallMessage)) {
                this.pendingCallMessage += Log.getStackTraceString(new Throwable());
            }
            waitForInit();
        } else {
            waitForInit();
        }
    }

    private void showEarlyCallToast() {
        // The toast uses the application context stored during init.
        Toast.makeText(this.context, "webView call before sdk inited, check logcats, sdk init cost" + this.initCostMillis + " ms", Toast.LENGTH_LONG).show();
    }

    /**
     * Calls every registered callback on the UI thread and only then sets firstWebviewNotified.
     */
    private void notifyAllFirstWebviewCreated() {
        Iterator it = ((ArrayList) this.initCallbacks.clone()).iterator();
        while (it.hasNext()) {
            ((HiSurfInitCallback) it.next()).onFirstWebviewCreated(!this.createFailed);
        }
        this.firstWebviewNotified = true;
    }

    /**
     * Returns at once when init succeeded or has ended. Otherwise it waits through
     * checkWebEngineReady with an empty API name, which throws IllegalStateException if
     * initWebEngine was never called. Every guarded proxy method below goes through here.
     */
    public boolean isWebEngineInitSuccessful() {
        if (this.initSuccessful || !this.initPending) {
            return this.initSuccessful;
        }
        checkWebEngineReady("");
        return this.initSuccessful;
    }

    public void addAllowListForAddHttpHeaders(String urls, List<String> matcherCfg, Map<String, String> whitelist) {
        // The version check comes first, so when the core lacks this three-argument API the call
        // returns without waiting for init.
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "addAllowListForAddHttpHeaders", 3) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "addAllowListForAddHttpHeaders", new Class[]{String.class, List.class, Map.class}, new Object[]{urls, matcherCfg, whitelist});
        }
    }

    public boolean addLocalFont(String fontName, String fontPath) {
        Object invokeStaticMethod;
        // Yields false when the core lacks the two-argument API, when init failed, or when the
        // reflective call returns null; otherwise the returned Boolean is unboxed.
        if (!VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "addLocalFont", 2) || !isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "addLocalFont", new Class[]{String.class, String.class}, new Object[]{fontName, fontPath})) == null) {
            return false;
        }
        return ((Boolean) invokeStaticMethod).booleanValue();
    }

    /**
     * Forwards the type and URL array only after the two-argument API check and a successful init;
     * otherwise it does nothing.
     */
    public void addSharedProcessUrls(int type, String[] blackList) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "addSharedProcessUrls", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "addSharedProcessUrls", new Class[]{Integer.TYPE, String[].class}, new Object[]{Integer.valueOf(type), blackList});
        }
    }

    /**
     * No version check. If init failed, nothing is forwarded and this code never runs the given
     * runnable.
     */
    public void clearClientCertPreferences(Runnable runnable) {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "clearClientCertPreferences", new Class[]{Runnable.class}, new Object[]{runnable});
        }
    }

    /**
     * Delegates with null attrs, -1 for both style values and the core API version, no JavaScript
     * interfaces and no private browsing.
     */
    public IHwWebView createWebView(Context context) {
        return createWebView(context, null, -1, -1, null, false, -1);
    }

    /**
     * Throws if init was never started, returns null for good once a creation has failed, and
     * otherwise waits for init before calling the core. It tries the seven-argument createWebView
     * first, then the six-argument one without coreApiVersion when the first yields null. Any
     * exception is caught, reported and sets createFailed, including the NullPointerException
     * raised when init left coreApkInfo null.
     */
    public IHwWebView createWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing, int coreApiVersion) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!this.initStarted) {
            throw new IllegalStateException("please init web engine first!!");
        }
        if (this.createFailed) {
            return null;
        }
        waitForInit();
        IHwWebView iHwWebView;
        try {
            // Incognito mode is only honoured when a process mode is configured.
            boolean incognito = privateBrowsing && this.processMode != 0;
            Log.i(TAG, "This webview will Use IncognitoMode " + incognito);
            Object invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "createWebView", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE, Map.class, Boolean.TYPE, Integer.TYPE}, new Object[]{context, attrs, Integer.valueOf(defStyle), Integer.valueOf(defStyleRes), javaScriptInterfaces, Boolean.valueOf(incognito), Integer.valueOf(coreApiVersion)});
            if (invokeStaticMethod == null) {
                invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "createWebView", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE, Map.class, Boolean.TYPE}, new Object[]{context, attrs, Integer.valueOf(defStyle), Integer.valueOf(defStyleRes), javaScriptInterfaces, Boolean.valueOf(incognito)});
            }
            // Both lookups yielding null counts as failure: the exception thrown here is caught
            // just below and sets createFailed.
            if (invokeStaticMethod == null) {
                throw new AndroidRuntimeException("Failed to create HwWebview");
            }
            iHwWebView = (IHwWebView) invokeStaticMethod;
        } catch (Exception e) {
            this.createFailed = true;
            ErrorReporter.report("102_999002", e.toString());
            Log.e(TAG, e.toString());
            iHwWebView = null;
        }
        // The elapsed time includes any wait for init, as well as the failure path.
        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
        Log.i(TAG, "createHwWebview took " + elapsedRealtime2 + "ms");
        // Posted for success and failure alike; callbacks receive !createFailed.
        if (!this.firstWebviewNotified) {
            ThreadUtils.runOnUiThread(() -> notifyAllFirstWebviewCreated());
        }
        // Only the first creation is timed. The flag is set here at once rather than in the posted
        // runnable, so later creations skip it even before the report runs.
        if (!this.createTimeReported) {
            ThreadUtils.runOnUiThread(() -> reportTiming(elapsedRealtime2));
            this.createTimeReported = true;
        }
        return iHwWebView;
    }

    public void delAllowListForAddHttpHeaders(String url, List<String> matcherCfg, List<String> whitelist) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "delAllowListForAddHttpHeaders", 3) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "delAllowListForAddHttpHeaders", new Class[]{String.class, List.class, List.class}, new Object[]{url, matcherCfg, whitelist});
        }
    }

    public void disablePlatformNotifications() {
        // Also requires coreProxyClass, although a successful init already implies it is non-null.
        if (isWebEngineInitSuccessful() && this.coreProxyClass != null) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "disablePlatformNotifications", null, null);
        }
    }

    /**
     * Unlike most methods here, this neither waits for init nor checks the core version;
     * coreApkInfo must already have been set by init.
     */
    @ApiVersion(2)
    public void disableWebView() {
        ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "disableWebView", null, null);
    }

    public void enableBlockTrackingCookies(boolean enable) {
        // The boolean is forwarded only when the core has the one-argument API and init succeeded.
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "enableBlockTrackingCookies", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "enableBlockTrackingCookies", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(enable)});
        }
    }

    /**
     * Only waits for init, or throws if it was never started; nothing is forwarded to the core.
     */
    public void enablePlatformNotifications() {
        isWebEngineInitSuccessful();
    }

    public void enablePredictors(boolean enabled) {
        // The version check runs before the init wait, so a core without this API returns at once.
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "enablePredictors", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "enablePredictors", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(enabled)});
        }
    }

    public void enableSlowWholeDocumentDraw() {
        // No version check; it is forwarded whenever init succeeded.
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "enableSlowWholeDocumentDraw", null, null);
        }
    }

    public void enableSniffContent(boolean enable) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "enableSniffContent", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "enableSniffContent", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(enable)});
        }
    }

    /**
     * Only in debuggable apps, the time since the last startTrace is logged and shown in a toast
     * when it exceeds 40 ms. Example: startTrace at 1000 ms and endTrace at 1050 ms gives 50, so
     * the toast shows; 1030 ms gives 30, so nothing happens. Without a prior startTrace the mark
     * is 0, and the elapsed value is the whole uptime.
     */
    public void endTrace(String traceName) {
        if (this.debuggable) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.traceStartTime;
            if (elapsedRealtime > 40) {
                Log.i(TAG, "time cost  " + elapsedRealtime + "ms:" + traceName);
                Context context = this.context;
                // context is null until the init thread has stored it, so no toast can appear
                // before that.
                if (context != null) {
                    Toast.makeText(context, "time cost " + elapsedRealtime + "ms:" + traceName, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Returns null both when init failed and when the core returns null.
     */
    public String findAddress(String addr) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "findAddress", new Class[]{String.class}, new Object[]{addr})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    /**
     * The URL helpers target UrlFormatter rather than the proxy, loaded through the same plugin
     * class loader.
     */
    public String fixupUrl(String urlString) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "fixupUrl", new Class[]{String.class}, new Object[]{urlString})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    public String formatUrlForCopy(String urlString) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "formatUrlForCopy", new Class[]{String.class}, new Object[]{urlString})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    public String formatUrlForDisplayOmitHTTPScheme(String urlString) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "formatUrlForDisplayOmitHTTPScheme", new Class[]{String.class}, new Object[]{urlString})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    public String formatUrlForDisplayOmitScheme(String urlString) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "formatUrlForDisplayOmitScheme", new Class[]{String.class}, new Object[]{urlString})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    public String formatUrlForSecurityDisplay(String urlString) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "formatUrlForSecurityDisplay", new Class[]{String.class}, new Object[]{urlString})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    public String formatUrlForSecurityDisplay(String urlString, int schemeDisplay) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "formatUrlForSecurityDisplay", new Class[]{String.class, Integer.TYPE}, new Object[]{urlString, Integer.valueOf(schemeDisplay)})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    /**
     * Always returns null without touching the engine or waiting for init.
     */
    @Deprecated
    public String formatUrlForSecurityDisplayOmitScheme(String urlString) {
        return null;
    }

    public void freeMemoryForTests() {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "freeMemoryForTests", null, null);
        }
    }

    /**
     * Returns -1 when init failed, 0 when the constant cannot be read, and otherwise the int value
     * of CORE_VERSION_CODE from the plugin's constants class.
     */
    public int getCoreVersionCodes() {
        String exc;
        if (!isWebEngineInitSuccessful()) {
            return -1;
        }
        try {
            Class<?> cls = Class.forName("com.huawei.android.webview.chromium.hwwebview.HwCoreVersionConstants", true, this.coreApkInfo.classLoader);
            Field declaredField = cls.getDeclaredField("CORE_VERSION_CODE");
            declaredField.setAccessible(true);
            // The field is static, so the object passed to getInt is ignored.
            return declaredField.getInt(cls);
        } catch (ClassNotFoundException e) {
            exc = e.toString();
            Log.e(TAG, exc);
            return 0;
        } catch (NoSuchFieldException e) {
            exc = e.toString();
            Log.e(TAG, exc);
            return 0;
        } catch (IllegalAccessException e) {
            exc = e.toString();
            Log.e(TAG, exc);
            return 0;
        }
    }

    /**
     * Does not wait for init; a null result from the core is returned as null.
     */
    @ApiVersion(2)
    public PackageInfo getCurrentWebViewPackage() {
        Object invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getCurrentWebViewPackage", null, null);
        return invokeStaticMethod != null ? (PackageInfo) invokeStaticMethod : null;
    }

    public String getDefaultUserAgent(Context context) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getDefaultUserAgent", new Class[]{Context.class}, new Object[]{context})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    /**
     * Here init is checked before the version, so the caller waits for init even when the core
     * lacks the one-argument API.
     */
    public String getDomainAndRegistry(String url) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || !VersionUtils.checkCoreApiMatched(HiSurfUrlFormatter.class, "getDomainAndRegistry", 1) || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "getDomainAndRegistry", new Class[]{String.class}, new Object[]{url})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    /**
     * Each of the manager getters below waits for init, calls a no-argument method on the proxy
     * and casts its result, returning null when init failed or the core returns null.
     */
    public HwAdBlockManager getHwAdBlockManager() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwAdBlockManager", null, null)) == null) {
            return null;
        }
        return (HwAdBlockManager) invokeStaticMethod;
    }

    public IHwCookieManager getHwCookieManager() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwCookieManager", null, null)) == null) {
            return null;
        }
        return (IHwCookieManager) invokeStaticMethod;
    }

    public IHwGeolocationPermissions getHwGeolocationPermissions() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwGeolocationPermissions", null, null)) == null) {
            return null;
        }
        return (IHwGeolocationPermissions) invokeStaticMethod;
    }

    public IHwCookieManager getHwIncognitoCookieManager() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwIncognitoCookieManager", null, null)) == null) {
            return null;
        }
        return (IHwCookieManager) invokeStaticMethod;
    }

    public IHwGeolocationPermissions getHwIncognitoGeolocationPermissions() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwIncognitoGeolocationPermissions", null, null)) == null) {
            return null;
        }
        return (IHwGeolocationPermissions) invokeStaticMethod;
    }

    public HwPermissionsManager getHwIncognitoPermissionsManager() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwIncognitoPermissionsManager", null, null)) == null) {
            return null;
        }
        return (HwPermissionsManager) invokeStaticMethod;
    }

    public HwWebStorage getHwIncognitoWebStorage() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwIncognitoWebStorage", null, null)) == null) {
            return null;
        }
        return (HwWebStorage) invokeStaticMethod;
    }

    public HwPermissionsManager getHwPermissionsManager() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwPermissionsManager", null, null)) == null) {
            return null;
        }
        return (HwPermissionsManager) invokeStaticMethod;
    }

    public HwProxyManager getHwProxyManager() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwProxyManager", null, null)) == null) {
            return null;
        }
        return (HwProxyManager) invokeStaticMethod;
    }

    @ApiVersion(2)
    public IHwServiceWorkerController getHwServiceWorkerController() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwServiceWorkerController", null, null)) == null) {
            return null;
        }
        return (IHwServiceWorkerController) invokeStaticMethod;
    }

    /**
     * Does not wait for init or check the core version, unlike the neighbouring getters.
     */
    public HwTracingController getHwTracingController() {
        Object invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwTracingController", null, null);
        if (invokeStaticMethod != null) {
            return (HwTracingController) invokeStaticMethod;
        }
        return null;
    }

    public HwWebIconDatabase getHwWebIconDatabase() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwWebIconDatabase", null, null)) == null) {
            return null;
        }
        return (HwWebIconDatabase) invokeStaticMethod;
    }

    /**
     * The stream is handed to the core unchanged, and this method does not close it; null is
     * returned when init failed.
     */
    public WebResourceResponse getHwWebResourceResponse(String mimeType, String encoding, InputStream inputStream) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwWebResourceResponse", new Class[]{String.class, String.class, InputStream.class}, new Object[]{mimeType, encoding, inputStream})) == null) {
            return null;
        }
        return (WebResourceResponse) invokeStaticMethod;
    }

    public HwWebStorage getHwWebStorage() {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwWebStorage", null, null)) == null) {
            return null;
        }
        return (HwWebStorage) invokeStaticMethod;
    }

    /**
     * The caller's context is forwarded as given, not the stored application context.
     */
    public HwWebViewDatabase getHwWebViewDatabase(Context context) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getHwWebViewDatabase", new Class[]{Context.class}, new Object[]{context})) == null) {
            return null;
        }
        return (HwWebViewDatabase) invokeStaticMethod;
    }

    /**
     * Checks init before the UrlFormatter API version, so it can block even when the core lacks
     * getOrigin.
     */
    public String getOrigin(String url) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || !VersionUtils.checkCoreApiMatched(HiSurfUrlFormatter.class, "getOrigin", 1) || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "getOrigin", new Class[]{String.class}, new Object[]{url})) == null) {
            return null;
        }
        return (String) invokeStaticMethod;
    }

    /**
     * Does not wait for init; a null result stays null.
     */
    @ApiVersion(2)
    public Uri getSafeBrowsingPrivacyPolicyUrl() {
        Object invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getSafeBrowsingPrivacyPolicyUrl", null, null);
        if (invokeStaticMethod == null) {
            return null;
        }
        return (Uri) invokeStaticMethod;
    }

    /**
     * Reads versionCode from the plugin archive through the package manager once and caches it;
     * returns 0 when init failed. A cached value of 0 counts as unread, so it is fetched again on
     * the next call.
     */
    public int getVersionCode() {
        if (!isWebEngineInitSuccessful()) {
            return 0;
        }
        if (this.versionCode == 0) {
            String pluginPath = PluginManager.getInstance(this.context).getPluginPath();
            this.versionCode = this.context.getPackageManager().getPackageArchiveInfo(pluginPath, 16384).versionCode;
        }
        return this.versionCode;
    }

    /**
     * Same caching as getVersionCode, but keyed on null; returns an empty string when init failed.
     */
    public String getVersionName() {
        if (!isWebEngineInitSuccessful()) {
            return "";
        }
        if (this.versionName == null) {
            String pluginPath = PluginManager.getInstance(this.context).getPluginPath();
            this.versionName = this.context.getPackageManager().getPackageArchiveInfo(pluginPath, 16384).versionName;
        }
        return this.versionName;
    }

    /**
     * Does not wait for init; the core's class loader is returned only when the call yields one.
     */
    @ApiVersion(2)
    public ClassLoader getWebViewClassLoader() {
        Object invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "getWebViewClassLoader", null, null);
        if (invokeStaticMethod != null) {
            return (ClassLoader) invokeStaticMethod;
        }
        return null;
    }

    /**
     * May be called any number of times from any thread; off the main thread the whole call is
     * reposted to the UI thread. Each non-null callback is kept, and if core init or the first
     * creation has already been reported it is told at once. Only the first call starts the
     * HisurfSdk thread; later calls do not apply their context or bundle.
     */
    public void initWebEngine(Context context, Bundle bundle, HiSurfInitCallback hiSurfInitCallback) {
        // Initialization must be started from the main thread.
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            ThreadUtils.postOnUiThread(() -> startInitWebEngine(context, bundle, hiSurfInitCallback));
            return;
        }
        if (hiSurfInitCallback != null) {
            this.initCallbacks.add(hiSurfInitCallback);
            if (this.coreInitFinished) {
                ThreadUtils.runOnUiThread(() -> notifyCoreInitFinished(hiSurfInitCallback));
            }
            if (this.firstWebviewNotified) {
                ThreadUtils.runOnUiThread(() -> notifyFirstWebview(hiSurfInitCallback));
            }
        }
        if (this.initStarted) {
            Log.i(TAG, "initWebEngine have been called,just retain callback and return");
            return;
        }
        // initStarted is set before the thread starts, so createWebView and checkWebEngineReady
        // called right afterwards wait instead of throwing.
        this.initStarted = true;
        new Thread(new InitTask(this, context, bundle), "HisurfSdk").start();
    }

    public boolean isHitAdaptiveRelayoutWhiteList(String url) {
        Object invokeStaticMethod;
        // False when the core lacks the API, init failed, or the core returns null; otherwise the
        // returned Boolean is unboxed.
        if (!VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "isHitAdaptiveRelayoutWhiteList", 1) || !isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "isHitAdaptiveRelayoutWhiteList", new Class[]{String.class}, new Object[]{url})) == null) {
            return false;
        }
        return ((Boolean) invokeStaticMethod).booleanValue();
    }

    public boolean isSniffContentEnabled() {
        Object invokeStaticMethod;
        // The API check uses zero parameters; a missing result reads as false.
        if (!VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "isSniffContentEnabled", 0) || !isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "isSniffContentEnabled", null, null)) == null) {
            return false;
        }
        return ((Boolean) invokeStaticMethod).booleanValue();
    }

    public boolean isUrlWithinScope(String url, String scope) {
        Object invokeStaticMethod;
        // Init is checked before the two-argument version check; a null result reads as false.
        if (!isWebEngineInitSuccessful() || !VersionUtils.checkCoreApiMatched(HiSurfUrlFormatter.class, "isUrlWithinScope", 2) || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "isUrlWithinScope", new Class[]{String.class, String.class}, new Object[]{url, scope})) == null) {
            return false;
        }
        return ((Boolean) invokeStaticMethod).booleanValue();
    }

    /**
     * No version check; a null result reads as false.
     */
    public boolean isValidForIntentFallbackNavigation(String url) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "isValidForIntentFallbackNavigation", new Class[]{String.class}, new Object[]{url})) == null) {
            return false;
        }
        return ((Boolean) invokeStaticMethod).booleanValue();
    }

    /**
     * Unlike isWebEngineInitSuccessful, this never waits or throws: it reads false while init is
     * still pending.
     */
    public boolean isWebEngineReady() {
        return this.initSuccessful;
    }

    public void notifyApplicationStateChanged(int mode) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "notifyApplicationStateChanged", 1) && isWebEngineInitSuccessful()) {
            // Forwarded to HwApplicationStateNotifier in the plugin rather than to the proxy.
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwApplicationStateNotifier", true, this.coreApkInfo.classLoader, "notifyApplicationStateChanged", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(mode)});
        }
    }

    public void notifyPermissionStatusChange(String permission, String[] urls) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "notifyPermissionStatusChange", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "notifyPermissionStatusChange", new Class[]{String.class, String[].class}, new Object[]{permission, urls});
        }
    }

    /**
     * Returns null when init failed or the core yields no result.
     */
    public Uri[] parseFileChooserResult(int reqcode, Intent intent) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "parseFileChooserResult", new Class[]{Integer.TYPE, Intent.class}, new Object[]{Integer.valueOf(reqcode), intent})) == null) {
            return null;
        }
        return (Uri[]) invokeStaticMethod;
    }

    /**
     * Returns 0 both when init failed and when the core returns null, so callers cannot tell these
     * cases from a core result of 0.
     */
    public int parseInput(String urlString) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "parseInput", new Class[]{String.class}, new Object[]{urlString})) == null) {
            return 0;
        }
        return ((Integer) invokeStaticMethod).intValue();
    }

    public void prepareForPageLoad(String url, int i, boolean z, int i2) {
        // Requires the four-argument API in the core; the int, boolean and int are boxed to match
        // the primitive parameter types in the lookup.
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "prepareForPageLoad", 4) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "prepareForPageLoad", new Class[]{String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE}, new Object[]{url, Integer.valueOf(i), Boolean.valueOf(z), Integer.valueOf(i2)});
        }
    }

    /**
     * Waits for init, then checks the API against HiSurfWebViewStatic, although the call goes to
     * UrlFormatter.
     */
    public UrlEncodeInfo queryUrlEncodeInfo(String url) {
        Object invokeStaticMethod;
        if (!isWebEngineInitSuccessful() || !VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "queryUrlEncodeInfo", 1) || (invokeStaticMethod = ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.UrlFormatter", true, this.coreApkInfo.classLoader, "queryUrlEncodeInfo", new Class[]{String.class}, new Object[]{url})) == null) {
            return null;
        }
        return (UrlEncodeInfo) invokeStaticMethod;
    }

    /**
     * The list setters below share one pattern: a version check with the given argument count,
     * then the init wait, then the forward; either check failing means nothing is sent.
     */
    public void setAdaptiveRelayoutBlackList(String[] urlList) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setAdaptiveRelayoutBlackList", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setAdaptiveRelayoutBlackList", new Class[]{String[].class}, new Object[]{urlList});
        }
    }

    public void setAdaptiveRelayoutJS(String configFile, String singleVersion) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setAdaptiveRelayoutJS", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setAdaptiveRelayoutJS", new Class[]{String.class, String.class}, new Object[]{configFile, singleVersion});
        }
    }

    public void setAdaptiveRelayoutWhiteList(String[] urlList) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setAdaptiveRelayoutWhiteList", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setAdaptiveRelayoutWhiteList", new Class[]{String[].class}, new Object[]{urlList});
        }
    }

    /**
     * Despite its ApiVersion(2) mark, this one does check the core version and waits for init.
     */
    @ApiVersion(2)
    public void setAwContentsNumber(int size) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setAwContentsNumber", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setAwContentsNumber", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(size)});
        }
    }

    public void setBlockTrackingCookiesWhiteList(String[] allowList) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setBlockTrackingCookiesWhiteList", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setBlockTrackingCookiesWhiteList", new Class[]{String[].class}, new Object[]{allowList});
        }
    }

    /**
     * No version check; forwarded only after a successful init.
     */
    public void setCookieSettingsDefaultValue(boolean defaultValue) {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setCookieSettingsDefaultValue", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(defaultValue)});
        }
    }

    /**
     * Does not wait for init; coreApkInfo must already be set.
     */
    @ApiVersion(2)
    public void setDataDirectorySuffix(String suffix) {
        ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setDataDirectorySuffix", new Class[]{String.class}, new Object[]{suffix});
    }

    public void setEnableCloudConfigForMedia(boolean enabled) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setEnableCloudConfigForMedia", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setEnableCloudConfigForMedia", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(enabled)});
        }
    }

    public void setEnableCloudConfigForUA(boolean enabled) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setEnableCloudConfigForUA", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setEnableCloudConfigForUA", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(enabled)});
        }
    }

    public void setGlobalListConfigPath(String listName, String listPath) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setGlobalListConfigPath", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setGlobalListConfigPath", new Class[]{String.class, String.class}, new Object[]{listName, listPath});
        }
    }

    /**
     * Forwarded to LogClient in the plugin, with no version check.
     */
    public void setLoggerCallback(LoggerCallback loggerCallback) {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.LogClient", true, this.coreApkInfo.classLoader, "setLoggerCallback", new Class[]{LoggerCallback.class}, new Object[]{loggerCallback});
        }
    }

    public void setLoggerUploadCallback(LoggerUploadCallback loggerUploadCallback) {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.LogClient", true, this.coreApkInfo.classLoader, "setLoggerUploadCallback", new Class[]{LoggerUploadCallback.class}, new Object[]{loggerUploadCallback});
        }
    }

    public void setMaxSniffSize(int maxSize) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setMaxSniffSize", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setMaxSniffSize", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(maxSize)});
        }
    }

    public void setNetworkTimeout(int seconds) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setNetworkTimeout", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setNetworkTimeout", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(seconds)});
        }
    }

    /**
     * Forwarded to OperationStatisticsAgent in the plugin after the one-argument API check.
     */
    public void setOperationStatisticsCallback(OperationStatisticsCallback operationStatisticsCallback) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setOperationStatisticsCallback", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.OperationStatisticsAgent", true, this.coreApkInfo.classLoader, "setOperationStatisticsCallback", new Class[]{OperationStatisticsCallback.class}, new Object[]{operationStatisticsCallback});
        }
    }

    /**
     * The parameter types come from the runtime classes of hosts and callback, so null arguments
     * throw NullPointerException. The lookup uses those concrete classes rather than List and
     * ValueCallback.
     */
    @ApiVersion(2)
    public void setSafeBrowsingWhitelist(List<String> hosts, ValueCallback<Boolean> callback) {
        ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setSafeBrowsingWhitelist", new Class[]{hosts.getClass(), callback.getClass()}, new Object[]{hosts, callback});
    }

    public void setServiceWorkerCookieAllowList(String[] allowList) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setServiceWorkerCookieAllowList", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setServiceWorkerCookieAllowList", new Class[]{String[].class}, new Object[]{allowList});
        }
    }

    public void setTBWFilePath(String configFile) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setTBWFilePath", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setTBWFilePath", new Class[]{String.class}, new Object[]{configFile});
        }
    }

    public void setUAForUrls(String version, String[] urls) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setUAForUrls", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setUAForUrls", new Class[]{String.class, String[].class}, new Object[]{version, urls});
        }
    }

    /**
     * Both two-argument exception-list APIs must exist in the core before the three-argument
     * setUrlExceptionList is forwarded.
     */
    public void setUrlExceptionList(int i, String[] exceptions, boolean enabled) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setExceptionListForAcceptCookies", 2) && VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "setExceptionListForJavaScriptEnabled", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setUrlExceptionList", new Class[]{Integer.TYPE, String[].class, Boolean.TYPE}, new Object[]{Integer.valueOf(i), exceptions, Boolean.valueOf(enabled)});
        }
    }

    /**
     * No version check; forwarded only after a successful init.
     */
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "setWebContentsDebuggingEnabled", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(enabled)});
        }
    }

    /**
     * The config path is forwarded as is; nothing happens when init failed.
     */
    public void startNetLogCapture(String logCfgPath) {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "startNetLogCapture", new Class[]{String.class}, new Object[]{logCfgPath});
        }
    }

    /**
     * Like the other ApiVersion(2) forwards, this does not wait for init.
     */
    @ApiVersion(2)
    public void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
        // callback's runtime class is part of the lookup signature, so it may not be null.
        ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "startSafeBrowsing", new Class[]{Context.class, callback.getClass()}, new Object[]{context, callback});
    }

    /**
     * Records the start mark only in debuggable apps. debuggable is false until init reads the
     * flag, so marks made before that point are skipped.
     */
    public void startTrace(String traceName) {
        if (this.debuggable) {
            this.traceStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void stopNetLogCapture() {
        if (isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "stopNetLogCapture", null, null);
        }
    }

    /**
     * The API check uses zero parameters, matching the no-argument call.
     */
    public void updateAdaptiveRelayoutJS() {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "updateAdaptiveRelayoutJS", 0) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "updateAdaptiveRelayoutJS", null, null);
        }
    }

    /**
     * Forwarded only when the core has the one-argument API and init succeeded.
     */
    public void updateBrowserEngineConfig(String version) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "updateBrowserEngineConfig", 1) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "updateBrowserEngineConfig", new Class[]{String.class}, new Object[]{version});
        }
    }

    /**
     * Both strings are forwarded after the two-argument API check and a successful init.
     */
    public void updateBrowserEngineGlobalConfig(String configName, String install) {
        if (VersionUtils.checkCoreApiMatched(HiSurfWebViewStatic.class, "updateBrowserEngineGlobalConfig", 2) && isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.coreApkInfo.classLoader, "updateBrowserEngineGlobalConfig", new Class[]{String.class, String.class}, new Object[]{configName, install});
        }
    }
}
