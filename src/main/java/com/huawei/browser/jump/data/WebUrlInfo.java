/*
 * Holds the URL and title of a web page jump; both may be null and both can be replaced through
 * setters after construction.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.Nullable;

/**
 * UrlHandler所需的WebUrl参数内容
 *
 */
public class WebUrlInfo {
    /**
     * Not checked here; any string or null is stored as given.
     */
    @Nullable
    private String url;

    @Nullable
    private String title;

    public WebUrlInfo(@Nullable String url, @Nullable String title) {
        this.url = url;
        this.title = title;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
