/*
 * Rewrites URL query strings so that parameter names stay while their values are blanked or
 * masked, and checks whether a string starts with http or https.
 */
package com.huawei.hicloud.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hicloud.log.Logger;

import java.util.Set;
import java.util.regex.Pattern;

public class CommonUrlUtils {
    private static final String TAG = "CommonUrlUtils";
    private static final Pattern HTTP_URL_PATTERN = Pattern.compile("^(http|https)://", Pattern.CASE_INSENSITIVE);

    /**
     * 解析URL的参数，并将参数名全部保留，参数值填充为空
     *
     * @param url 带参数的URL
     * @return 参数值为空的URL
     */
    public static String filterUrl(String url) {
        // Null and empty input come back unchanged.
        if (url == null || url.length() == 0) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        try {
            // Names come from a set, so a repeated parameter yields a single empty entry. For an
            // opaque URI such as mailto:x, Uri throws UnsupportedOperationException here, and the
            // input is returned as it was.
            Set<String> paramKeySet = uri.getQueryParameterNames();
            for (String key : paramKeySet) {
                builder.appendQueryParameter(key, "");
            }
            return builder.build().toString();
        } catch (UnsupportedOperationException e) {
            Logger.e(TAG, "UnsupportedOperationException occurred");
        } catch (Exception e) {
            Logger.e(TAG, "Exception: " + e.getMessage());
        }
        return url;
    }

    /**
     * 用于日志打印，参数信息全部匿名化处理
     */
    public static String getAnonymousUrl(String url) {
        // Unlike filterUrl, null or empty input gives an empty string rather than the input.
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "getAnonymousUrl url is empty");
            return "";
        }
        Uri uri = Uri.parse(url);
        Set<String> keys = UriUtils.getQueryParameterNames(uri);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : keys) {
            builder.appendQueryParameter(key, "***");
        }
        return builder.toString();
    }

    /**
     * 是否是http链接
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return HTTP_URL_PATTERN.matcher(url).find();
    }
}
