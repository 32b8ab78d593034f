/*
 * Helpers for quick-app URLs. appendBrowserMode adds a day or night query parameter based on the
 * current night-mode setting. getAppId and getScheme first URL-decode the input once as UTF-8
 * through decodeUrl, then parse it. Both return null when the input is empty or decoding fails.
 */
package com.huawei.browser.search.appsearch.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 快应用url相关工具类
 */
public class FastViewUrlUtils {
    private static final String LOG_TAG = "FastViewUrlUtils";
    private static final String BROWSER_MODE_KEY = "browserMode";
    private static final String MODE_NIGHT = "night";
    private static final String MODE_DAY = "day";
    private static final String SCHEME_HAP = "hap";
    private static final String SCHEME_HWFASTAPP = "hwfastapp";

    /**
     * 拼接快应用夜间模式参数
     *
     * @param novelUrl url
     * @return 拼接后的url
     */
    @Nullable
    public static String appendBrowserMode(@Nullable String novelUrl) {
        // Null or empty input is returned as is, without parsing.
        if (TextUtils.isEmpty(novelUrl)) {
            return novelUrl;
        }
        Uri uri = Uri.parse(novelUrl);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(BROWSER_MODE_KEY, NightModeUtils.isNightModeEnabled() ? MODE_NIGHT : MODE_DAY);
        return builder.build().toString();
    }

    @Nullable
    private static String decodeUrl(@Nullable String url) {
        String decodedUrl = null;
        if (TextUtils.isEmpty(url)) {
            return decodedUrl;
        }
        // Any failure, including the IllegalArgumentException that URLDecoder throws on a
        // malformed % escape, is logged and leaves the result null.
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(LOG_TAG, "getDecodedUrl UnsupportedEncodingException");
        } catch (Exception e) {
            Logger.errorLog(LOG_TAG, "getDecodedUrl Exception");
        }
        return decodedUrl;
    }

    /**
     * 获取快应用appId
     *
     * @param fastAppUri app url
     * @return appId
     */
    @Nullable
    public static String getAppId(@Nullable String fastAppUri) {
        String decodedUrl = decodeUrl(fastAppUri);
        if (StringUtils.isEmpty(decodedUrl)) {
            return null;
        }
        String scheme = UriUtils.getScheme(Uri.parse(decodedUrl));
        Uri uri = Uri.parse(decodedUrl);
        if (SCHEME_HAP.equals(scheme)) {
            List<String> segments = UriUtils.getPathSegments(uri);
            return segments != null && segments.size() > 0 ? segments.get(0) : null;
        } else if (SCHEME_HWFASTAPP.equals(scheme)) {
            return UriUtils.getEncodedAuthority(uri);
        }
        Logger.infoLog(LOG_TAG, "invalid scheme");
        return null;
    }

    /**
     * 获取scheme
     *
     * @param url fast app uri
     * @return scheme
     */
    @Nullable
    public static String getScheme(@Nullable String url) {
        String decodedUrl = decodeUrl(url);
        if (StringUtils.isEmpty(decodedUrl)) {
            return null;
        }
        return UriUtils.getScheme(Uri.parse(decodedUrl));
    }
}
