/*
 * Supplies page URLs from an in-memory map keyed by key plus suffix. A hit returns at once and
 * schedules a background rebuild that refreshes both the map and a preferences file. A miss builds
 * the URL on the calling thread from SpHandler's "cmpBaseUrl" and UrlConfig's relative path, and
 * caches it in memory. With no base URL the result is null and nothing is cached.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UrlCache implements UrlProvider {

    private static UrlProvider instance = null;
    private static final byte[] staticLock = new byte[0];
    private final byte[] lock = new byte[0];
    private final Map<String, String> urlCache = new HashMap<>();
    private final SharedPreferences prefs;
    private Context context;

    private UrlCache(Context context) {
        this.context = StorageUtil.getStorageContext(context.getApplicationContext());
        // This file name matches SpHandler's URL preferences, so both classes write to the same
        // file.
        prefs = this.context.getSharedPreferences("HiAd_url_cache_sp", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static UrlProvider getInstance(Context context) {
        return getOrCreateInstance(context);
    }

    private static UrlProvider getOrCreateInstance(Context context) {
        synchronized (staticLock) {
            if (null == instance) {
                instance = new UrlCache(context);
            }
        }
        return instance;
    }

    /**
     * The lock covers only the map update; the disk commit runs outside it, on the executor
     * thread.
     */
    private void preloadUrl(final String key, final String keySuffix) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UrlConfig urlConfig = UrlConfig.getInstance(context);
                String baseUrl = SpHandler.getInstance(context).getServerUrl(context, "cmpBaseUrl");
                if (!TextUtils.isEmpty(baseUrl)) {
                    String relativeUrl = urlConfig.getRelativeUrl(key);
                    final String realKey = key + keySuffix;
                    String result = baseUrl + relativeUrl;
                    synchronized (lock) {
                        urlCache.put(realKey, result);
                    }

                    prefs.edit().putString(realKey, result).commit();
                } else {
                    Log.w("ConfigSp", "asyncServerUrl, grs return null or empty");
                }
            }
        });
    }

    @Override
    public String getUrl(String key, String keySuffix) {
        // For example, key "home" with suffix "_x" uses "home_x", and a miss returns the base URL
        // + "index.html#/home".
        String realKey = key + keySuffix;
        String cacheUrl;
        synchronized (lock) {
            cacheUrl = urlCache.get(realKey);
        }

        if (!TextUtils.isEmpty(cacheUrl)) {
            // The cached value is returned without waiting, so the caller may see the value from
            // before this refresh.
            preloadUrl(key, keySuffix);
            return cacheUrl;
        }

        // 没缓存，需要阻塞式组装url
        UrlConfig urlConfig = UrlConfig.getInstance(context);
        // Blocking path: unlike preloadUrl, it does not write the result to the preferences file.
        String baseUrl = SpHandler.getInstance(context).getServerUrl(context, "cmpBaseUrl");
        if (!TextUtils.isEmpty(baseUrl)) {
            String relativeUrl = urlConfig.getRelativeUrl(key);
            String result = baseUrl + relativeUrl;
            synchronized (lock) {
                urlCache.put(realKey, result);
            }
            return result;
        }

        // Nothing is cached on this path, so the next call tries again.
        return null;
    }

}
