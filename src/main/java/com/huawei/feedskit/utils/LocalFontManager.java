/*
 * Reads a JSON font table from preferences and registers each name and value pair with the web
 * view engine as a local font. getInstance hands out one lazily created instance. setLocalFont
 * keeps no state of its own, so each call registers the stored entries again.
 */
package com.huawei.feedskit.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;

import java.util.Map;

/**
 * Manager for local font configuration.
 *
 **/
public class LocalFontManager {
    private static final String TAG = "LocalFontManager";
    @Nullable
    private static volatile LocalFontManager sInstance;

    private LocalFontManager() {

    }

    public static LocalFontManager getInstance() {
        if (sInstance == null) {
            synchronized (LocalFontManager.class) {
                if (sInstance == null) {
                    sInstance = new LocalFontManager();
                }
            }
        }
        return sInstance;
    }

    public void setLocalFont() {
        String localFontConfig = NewsFeedPreferenceManager.getInstance().getLocalFontConfig();
        // A missing or empty preference ends the call after a warning, so no fonts are added.
        if (localFontConfig == null || TextUtils.isEmpty(localFontConfig)) {
            Logger.w(TAG, "localFontConfig is null");
            return;
        }
        Map<String, String> localFontConfigMap = GsonUtils.instance()
                .fromJson(localFontConfig, new LocalFontTypeToken().getType());
        if (localFontConfigMap == null || localFontConfigMap.isEmpty()) {
            Logger.w(TAG, "localFontConfigMap is null");
            return;
        }
        // Entries with a null key or value are skipped one at a time, so the remaining fonts are
        // still registered.
        for (Map.Entry<String, String> entry : localFontConfigMap.entrySet()) {
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            HiSurfWebViewStatic.addLocalFont(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Subclassing TypeToken keeps the generic Map<String, String> type at runtime so Gson can
     * parse into it.
     */
    private static class LocalFontTypeToken extends TypeToken<Map<String, String>> {
    }
}
