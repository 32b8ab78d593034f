/*
 * Single process-wide store over two SharedPreferences files. One holds CMP settings such as the
 * last OAID request time, the trust app list and a test country code; the other holds server URLs,
 * mirrored in an in-memory map. getServerUrl builds its key from the URL name, device type and
 * stored country code, and tries memory, then disk. For CN it assembles a missing URL from
 * UrlConfig's base key and relative path, with bundled resources as the fallback. prefLock guards
 * the settings file, and urlLock guards the URL map and file.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @Description SP管理
 */
public class SpHandler implements SpHandlerApi {

    private static final byte[] staticLock = new byte[0];

    private static SpHandlerApi instance = null;

    private final SharedPreferences cmpPrefs;

    private final SharedPreferences urlPrefs;

    private final Context context;

    private final Map<String, String> urlCache = new HashMap<String, String>();

    private final byte[] urlLock = new byte[0];

    private final byte[] prefLock = new byte[0];

    private Map<String, String> config;

    public SpHandler(Context context) {
        // Both files are opened from the context StorageUtil returns, not from the caller's
        // context.
        this.context = StorageUtil.getStorageContext(context.getApplicationContext());
        cmpPrefs = this.context.getSharedPreferences("HiAdSharedPreferences_cmp", Context.MODE_PRIVATE);
        urlPrefs = this.context.getSharedPreferences("HiAd_url_cache_sp", Context.MODE_PRIVATE);
    }

    public static SpHandlerApi getInstance(Context context) {
        return getOrCreateInstance(context);
    }

    /**
     * The first caller's context decides which files are used; later contexts are ignored.
     */
    private static SpHandlerApi getOrCreateInstance(Context context) {
        synchronized (staticLock) {
            if (instance == null) {
                instance = new SpHandler(context);
            }
        }
        return instance;
    }

    @Override
    public void saveOaidRequestTime(long requestTime) {
        synchronized (prefLock) {
            // commit writes synchronously, so the time is on disk when the call returns.
            cmpPrefs.edit().putLong("last_req_oaid_time", requestTime).commit();
        }
    }

    @Override
    public int getOaidReqInterval() {
        // Gives the configured interval when it converts to a non-negative integer, else 30: "10"
        // gives 10, while "-5", a null config or a conversion that yields null gives 30.
        synchronized (prefLock) {
            Integer interval = null;
            synchronized (prefLock) {
                if (config != null) {
                    interval = StringUtils.toInteger(config.get("reqQaidInterval"));
                }
            }
            if (interval == null) {
                return 30;
            }
            return interval >= 0 ? interval : 30;
        }
    }

    @Override
    public long getLastOaidRequestTime() {
        synchronized (prefLock) {
            // 0 means no request time has been saved.
            return cmpPrefs.getLong("last_req_oaid_time", 0L);
        }
    }

    @Override
    public String getTrustAppList() {
        synchronized (prefLock) {
            return cmpPrefs.getString("trust_app_list", "");
        }
    }

    @Override
    public String getTestCountryCode() {
        synchronized (prefLock) {
            return cmpPrefs.getString("test_country_code", "");
        }
    }

    @Override
    public void saveBaseUrls(Map<String, String> baseUrl) {
        // A null or empty map writes nothing.
        if (baseUrl == null || baseUrl.isEmpty()) {
            return;
        }
        synchronized (urlLock) {
            SharedPreferences.Editor editor = urlPrefs.edit();
            Set<Map.Entry<String, String>> entries = baseUrl.entrySet();
            // Each entry goes to the memory map and to the file under the same key, and the single
            // commit at the end saves them all together; logged values are masked.
            for (Map.Entry<String, String> entry : entries) {
                editor.putString(entry.getKey(), entry.getValue());
                urlCache.put(entry.getKey(), entry.getValue());
                Log.d("SpHandler", "save base cmpUrl to SP: " + LogMasker.maskValue(entry.getValue()));
            }
            boolean result = editor.commit();
            Log.i("SpHandler", "save result: " + result);
        }
    }

    /**
     * 异步保存url到SP
     */
    private void saveUrlAsync(final String whichUrl, final String countryCode) {
        // Runs on TaskExecutor so that the disk write does not block getServerUrl, which calls
        // this while holding urlLock; the second argument is stored as the value.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                urlPrefs.edit().putString(whichUrl, countryCode).commit();
            }
        });
    }

    /**
     * 获取对应产品地址
     *
     * @param context  上下文
     * @param whichUrl 具体url key
     * @return 获取Url 地址
     */
    @Override
    public String getServerUrl(Context context, String whichUrl) {
        if (TextUtils.isEmpty(whichUrl)) {
            return "";
        }
        String countryCode = CmpLocalStore.getInstance(context).getCountryCode();
        // For example, "esBaseUrl" in country "DE" uses the key "esBaseUrl" + device type + "DE".
        String urlSpName = whichUrl + StringUtils.getDeviceType(context) + countryCode;
        Log.d("SpHandler", "countryCode: " + countryCode);
        synchronized (urlLock) {
            String serverUrl = urlCache.get(urlSpName);
            // Memory first, then disk; the disk default is the empty or null value already found.
            if (TextUtils.isEmpty(serverUrl)) {
                serverUrl = urlPrefs.getString(urlSpName, serverUrl);
            }
            // A URL is assembled only for CN on a cache miss; other countries return whatever the
            // cache or the saved preferences hold, possibly null. Assembly joins the base URL for
            // the config key plus country with the relative path.
            if ("CN".equalsIgnoreCase(countryCode) && TextUtils.isEmpty(serverUrl)) {
                UrlConfig urlConfig = UrlConfig.getInstance(context);
                String cmpUrlKey = urlConfig.getCmpUrl(whichUrl);
                Log.i("SpHandler", "baseUrlKey:" + cmpUrlKey);
                // The base URL key is UrlConfig's key plus the country, e.g. for "home" in CN it
                // is "cmpBaseUrl" + device type + "CN", looked up in memory and then on disk.
                String baseUrl = urlCache.get(cmpUrlKey + countryCode);
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = urlPrefs.getString(cmpUrlKey + countryCode, baseUrl);
                }
                String relativeUrl = urlConfig.getRelativeUrl(whichUrl);
                if (TextUtils.isEmpty(baseUrl)
                        || TextUtils.isEmpty(relativeUrl)) {
                    // 区分CMP数据未保存和CMP数据保存，但是数据没有的情况
                    if (!CmpLocalStore.getInstance(context).isCmpDataSaved()) {
                        // The bundled default applies only when no CMP data was saved, and
                        // CmpResources gives "" for keys it does not register. If data was saved,
                        // serverUrl stays empty.
                        Log.w("SpHandler", "there is no url in SP, use default");
                        serverUrl = CmpResources.getCmpString(context, whichUrl);
                    }
                } else {
                    // Both parts are present here: base B and "index.html#/home" give B +
                    // "index.html#/home", joined without a separator.
                    serverUrl = baseUrl + relativeUrl;
                }
                // The result is cached and written in the background even when empty, so an empty
                // value is looked up again on the next call.
                urlCache.put(urlSpName, serverUrl);
                saveUrlAsync(urlSpName, serverUrl);
            }
            Log.d("SpHandler", "serverUrl= " + LogMasker
                    .maskValue(serverUrl));
            return serverUrl;
        }
    }
}
