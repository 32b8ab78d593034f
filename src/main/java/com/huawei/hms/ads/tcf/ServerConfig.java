/*
 * Holds process-wide server configuration and resolves, on a background task, the base URLs for
 * the country the device should use. One lazily created instance, guarded by LOCK, carries the app
 * name, while static fields carry the router country code and the fallback app name. initialize
 * builds an InitTask with the app name and router country code as they stand at that moment and
 * hands it to TaskExecutor. The task looks up country parameters from the GrsCountryProvider and
 * stores them through SpHandler, keyed by name plus country. It then reports onSuccess or
 * onFailure on the main thread.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServerConfig {

    public interface InitCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * This value is static and shared. An InitTask copies it when the task is constructed, so it
     * must be set before initialize to take effect.
     */
    private static String routerCmpCountryCode;

    private static final byte[] LOCK = new byte[0];

    private static ServerConfig instance;

    private String cmpApplicationName;

    /**
     * It is volatile so that a value set on one thread is seen by initialize on another. The
     * default "hms" also selects the ".kit" service name in run.
     */
    private static volatile String cmpGrsAppName = "hms";

    private String appName;
    /**
     * Every call takes the lock, not only the first one.
     */
    public static ServerConfig getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ServerConfig();
            }
            return instance;
        }
    }

    public static String getRouterCmpCountryCode() {
        return routerCmpCountryCode;
    }

    public static void configureLogging(String country) {
        com.huawei.hms.ads.tcf.util.LogConfig.configure(country);
    }

    @OuterVisible
    public static void setCMPGrsAppName(String appName) {
        cmpGrsAppName = appName;
    }

    /**
     * Only the application context is passed on, so the background task does not hold the caller's
     * context.
     */
    public void initialize(Context context, InitCallback callback) {
        Log.i("ServerConfig", "init");
        // Uses appName from setAppName, or cmpGrsAppName when no app name was set.
        TaskExecutor.execute(new InitTask(context.getApplicationContext(),
                appName != null ? appName : cmpGrsAppName, callback));
    }

    /**
     * This instance method writes a static field, so it affects every InitTask created afterwards.
     */
    public void setRouterCmpCountryCode(String routerCmpCountryCode) {
        ServerConfig.routerCmpCountryCode = routerCmpCountryCode;
    }

    /**
     * A non-null value here takes precedence over cmpGrsAppName in initialize.
     */
    public void setAppName(String appName) { this.appName = appName; }

    public String getCmpApplicationName() { return cmpApplicationName; }

    private ServerConfig() { }

    private class InitTask implements Runnable {
        private final Context context;
        private String cmpAppName;
        /**
         * The field initializer runs when the task is constructed inside initialize, so later
         * changes to the static value do not reach this task.
         */
        private String routerCountryCode = ServerConfig.getRouterCmpCountryCode();
        private InitCallback callback;

        public InitTask(Context context, String cmpAppName, InitCallback callback) {
            this.context = context;
            this.cmpAppName = cmpAppName;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The stored country is the default. A non-empty router code replaces it, upper-cased
            // with the English locale, so "de" becomes "DE" whatever the device locale is.
            String country = CmpLocalStore.getInstance(context).getCountryCode();
            if (!TextUtils.isEmpty(routerCountryCode)) {
                Log.i("ServerConfig", "routerCMPCountryCode:" + routerCountryCode);
                country = routerCountryCode.toUpperCase(Locale.ENGLISH);
            }
            GrsCountryProvider grsProvider = ServiceFactory.getService(context);
            grsProvider.setCountry(cmpAppName);
            grsProvider.removeCountry(country);
            Log.i("ServerConfig", "country:" + country);
            String service;
            // Only the exact name "hms" picks the ".kit" service. Any other name, including null,
            // picks the plain one.
            if (TextUtils.equals(cmpAppName, "hms")) {
                service = "com.huawei.cloud.pps.kit";
            } else {
                service = "com.huawei.cloud.pps";
            }
            Log.i("ServerConfig", "cmpApplicationName = " + cmpAppName);
            Log.i("ServerConfig", "getservice = " + service);
            Map<String, String> serverUrlMap = grsProvider.getCountryParams(service);
            Map<String, String> baseUrls = new HashMap<>();
            if (serverUrlMap != null && !serverUrlMap.isEmpty()) {
                for (Map.Entry<String, String> entry : serverUrlMap.entrySet()) {
                    // Keys are suffixed with the country, so key "cmpBaseUrl" with country "DE" is
                    // stored as "cmpBaseUrlDE", and the check below looks for that same key.
                    baseUrls.put(entry.getKey() + country, entry.getValue());
                    Log.i("ServerConfig", "url:" + LogMasker.maskValue(entry.getValue()));
                }
                // Success requires a non-empty cmpBaseUrl entry for this country. Without it
                // nothing is saved, even when other entries exist.
                if (TextUtils.isEmpty(baseUrls.get("cmpBaseUrl" + country))) {
                    // Callbacks are posted to the main looper, so they run on the UI thread rather
                    // than the executor thread. A null callback is skipped.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFailure();
                        }
                    });
                } else {
                    SpHandler.getInstance(context).saveBaseUrls(baseUrls);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess();
                        }
                    });
                }
            } else {
                // Both a null map and an empty map lead here and report failure.
                Log.e("ServerConfig", "serverUrlMap == null");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onFailure();
                    }
                });
            }
        }
    }
}
