/*
 * Holds what is known about one tab (its id, URL, favicon, and whether it is the last tab or a
 * home tab) and derives the drawable that represents it. getIconRes picks the home or default icon
 * from the home flag, then the night or private variant from whether night mode is active at the
 * moment of the call. The result can therefore change between calls without any setter running.
 */
package com.huawei.browser.tab.widget;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 标签信息
 *
 */
public class TalkbackTabInfo {
    private int tabId;

    @Nullable
    private String url;

    @Nullable
    private Bitmap favicon;

    private boolean last;

    private boolean home;

    public TalkbackTabInfo(int tabId) {
        this.tabId = tabId;
    }

    @Nullable
    public Bitmap getFavicon() {
        return favicon;
    }

    private int getDefaultIconRes() {
        if (NightModeUtils.isNightModeActive()) {
            return R.drawable.ic_multiwindow_default_night;
        } else {
            return R.drawable.ic_multiwindow_default_private;
        }
    }

    private int getHomeIconRes() {
        if (NightModeUtils.isNightModeActive()) {
            return R.drawable.ic_multiwindow_home_night;
        } else {
            return R.drawable.ic_multiwindow_home_private;
        }
    }

    public int getIconRes() {
        return home ? getHomeIconRes() : getDefaultIconRes();
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Never returns null: a null or empty URL is reported as about:blank.
     */
    public String getUrl() {
        return (null == url || StringUtils.isEmpty(url)) ? "about:blank" : url;
    }

    public boolean isLast() {
        return last;
    }

    public void setFavicon(@Nullable Bitmap favicon) {
        this.favicon = favicon;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
