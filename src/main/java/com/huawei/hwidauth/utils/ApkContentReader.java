package com.huawei.hwidauth.utils;

import android.content.Context;
import android.net.Uri;

import com.huawei.hms.framework.network.restclient.RestClient;

/**
 * Builds the REST client that fetches the sign-in page's files.
 */
public final class ApkContentReader {
    private ApkContentReader() {
    }

    /**
     * A client rooted at the URL's scheme and host, or null when the URL has neither.
     */
    public static RestClient createRestClient(Context context, String url) {
        if (context == null || url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        try {
            return new RestClient.Builder().baseUrl(uri.getScheme() + "://" + uri.getAuthority()).build();
        } catch (RuntimeException e) {
            AuthLogger.error("ApkContentReader", "createRestClient " + e.getClass().getSimpleName(), true);
            return null;
        }
    }
}
