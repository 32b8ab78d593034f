/*
 * Single process-wide table that maps each CMP page key to the config key of its base URL and to
 * its relative path; SpHandler and UrlCache join the two to form full page URLs.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 记录相对地址，和baseurl;进行组装。
 */
public class UrlConfig {

    private static final byte[] lock = new byte[0];

    private static UrlConfig instance;

    private Context context;

    private Map<String, String> cmpUrls = new HashMap<>();

    private Map<String, String> relativeUrls = new HashMap<>();

    private UrlConfig(Context context) {
        this.context = context.getApplicationContext();
        initCmpUrls();
        initRelativeUrls();
    }

    /**
     * Created once under the lock; the first caller's context is kept.
     */
    public static UrlConfig getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new UrlConfig(context);
            }
        }
        return instance;
    }

    /**
     * Every listed page shares the "cmpBaseUrl" key.
     */
    private void initCmpUrls() {
        cmpUrls.put("home", "cmpBaseUrl");
        cmpUrls.put("update-time", "cmpBaseUrl");
        cmpUrls.put("privacy-notice-detail", "cmpBaseUrl");
        cmpUrls.put("purpose/setting", "cmpBaseUrl");
        cmpUrls.put("vendor/setting", "cmpBaseUrl");
        cmpUrls.put("vendor/detail", "cmpBaseUrl");
        cmpUrls.put("changes/notice", "cmpBaseUrl");
        cmpUrls.put("expire/reminder", "cmpBaseUrl");
    }

    /**
     * 根据地址key获取对应地址的环境常量
     */
    public String getCmpUrl(String key) {
        // Appends the device type, e.g. "home" gives "cmpBaseUrl" + device type. An unlisted key
        // gives "null" + device type, because string concatenation renders a null map value that
        // way.
        return cmpUrls.get(key) + StringUtils.getDeviceType(context);
    }

    /**
     * Most pages are routes after "index.html#/"; "update-time" is a plain path.
     */
    private void initRelativeUrls() {
        relativeUrls.put("home", "index.html#/home");
        relativeUrls.put("update-time", "update-time");
        relativeUrls.put("privacy-notice-detail", "index.html#/privacy-notice-detail");
        relativeUrls.put("purpose/setting", "index.html#/purpose/setting");
        relativeUrls.put("vendor/setting", "index.html#/vendor/setting");
        relativeUrls.put("vendor/detail", "index.html#/vendor/detail");
        relativeUrls.put("changes/notice", "index.html#/changes/notice");
        relativeUrls.put("expire/reminder", "index.html#/expire/reminder");
    }

    /**
     * 根据地址key获取对应地址的相对地址常量
     */
    public String getRelativeUrl(String key) {
        // Returns null for a key not listed above.
        return relativeUrls.get(key);
    }
}
