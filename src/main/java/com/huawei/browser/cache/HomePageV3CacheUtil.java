/*
 * Answers whether the stored home page configuration mentions a shortcut page, by reading the raw
 * JSON string kept under key data in the homepagev3cache store.
 */
package com.huawei.browser.cache;

import android.content.Context;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.cache.SpCache;

/**
 * Reads the home page configuration cache.
 *
 */
public class HomePageV3CacheUtil {
    private static final String TAG = "HomePageV3CacheUtil";

    private static final String SP_NAME = "homepagev3cache";

    private static final String KEY_DATA = "data";

    /**
     * 获取是否有快捷页
     *
     * @return 是否有快捷页
     */
    public static boolean hasShortcutPage() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return false;
        }

        String json = new SpCache.SpStoreManager(context, SP_NAME).getString(KEY_DATA, null);

        if (json == null) {
            return false;
        }

        // A plain substring test on the raw JSON, so the word anywhere in the text, as key or as
        // value, gives true; a missing context or stored value gives false.
        return json.contains("shortcutPage");
    }
}
