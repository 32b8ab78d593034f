/*
 * Holds one fullscreen snapshot for a tab: the tab, an optional custom view with its
 * WebChromeClient callback, and a show flag. Only the constructors set the fields and there are no
 * setters, so callers read a fixed state through the getters.
 */
package com.huawei.browser.fullscreen;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.hisurf.webview.WebChromeClient;

/**
 * FullscreenState
 */
public class FullscreenState {
    private Tab tab;
    @Nullable private View view;
    @Nullable private WebChromeClient.CustomViewCallback customViewCallback;
    private boolean isShow;

    /**
     * Full form, used when a custom view and its callback exist; both may be null.
     */
    public FullscreenState(Tab tab,
        @Nullable View view,
        @Nullable WebChromeClient.CustomViewCallback customViewCallback, boolean isShow) {
        this.tab = tab;
        this.view = view;
        this.customViewCallback = customViewCallback;
        this.isShow = isShow;
    }

    /**
     * custom view callback
     *
     * @return callback
     */
    @Nullable
    public WebChromeClient.CustomViewCallback getCustomViewCallback() {
        return customViewCallback;
    }

    public Tab getTab() {
        return tab;
    }

    /**
     * custom view, may be null
     *
     * @return View
     */
    @Nullable
    public View getView() {
        return view;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Leaves view and customViewCallback null, so getView and getCustomViewCallback return null
     * for states built this way.
     */
    public FullscreenState(Tab tab, boolean isShow) {
        this.tab = tab;
        this.isShow = isShow;
    }
}
