/*
 * Decides whether a push token may be used, and caches the last fetched token that PushClient
 * checks before requesting another.
 */
package com.huawei.browser.external.push;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.preference.BrowserPreferenceManager;

public class PushTokenPolicy {
    private static final int TOKEN_LENGTH = 32;

    @Nullable
    private static String cachedToken;

    public static boolean isCachedTokenCompliant() {
        return isTokenCompliant(cachedToken);
    }

    static boolean isValidTokenLength(@Nullable String token) {
        return token != null && token.length() == TOKEN_LENGTH;
    }

    public static boolean isTokenEmpty() {
        return TextUtils.isEmpty(BrowserPreferenceManager.getInstance().getPushToken());
    }

    /**
     * When canReportImeiPushTokenNow is true, every token passes. Otherwise only tokens that are
     * not exactly 32 characters pass: a 32-character token fails, while null, empty or
     * 64-character tokens pass.
     */
    public static boolean isTokenCompliant(@Nullable String token) {
        if (ClientDiversionUiConfigCache.getInstance().canReportImeiPushTokenNow()) {
            return true;
        }

        return !isValidTokenLength(token);
    }

    public static void setCachedToken(@Nullable String token) {
        cachedToken = token;
    }
}
