/*
 * Immutable pair of a URL and the extra HTTP headers to send with it. Either may be null, and the
 * header map is kept as given.
 */
package com.huawei.browser.webview.wrapper.mixed;

import androidx.annotation.Nullable;

import java.util.Map;

public class NavigationEntry {
    @Nullable
    private final Map<String, String> headers;
    @Nullable
    private final String url;

    public NavigationEntry(@Nullable String url, @Nullable Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
