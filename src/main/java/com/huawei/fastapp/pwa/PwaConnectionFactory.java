package com.huawei.fastapp.pwa;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens connections for PWA manifest and icon downloads: HTTP(S) only, no redirects followed,
 * with fixed timeouts.
 */
public final class PwaConnectionFactory {
    private static final int TIMEOUT_MS = 10000;

    private PwaConnectionFactory() {
    }

    /**
     * Null for a URL that is not HTTP(S).
     */
    public static HttpURLConnection openConnection(String url, Context context) throws IOException {
        if (url == null || !(url.startsWith("https://") || url.startsWith("http://"))) {
            PwaLog.error("PwaConnectionFactory", "openConnection: not an http(s) url");
            return null;
        }
        URLConnection connection = new URL(url).openConnection();
        if (!(connection instanceof HttpURLConnection)) {
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) connection;
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setInstanceFollowRedirects(false);
        conn.setUseCaches(false);
        return conn;
    }
}
