/*
 * Lets plugins reach the host browser. Through it they get the current tab, the view model, the
 * tab manager, the JS API call counter, URL loading, the caller Intent and screen-state queries.
 * The Optional-returning methods are marked non-null, so callers test for presence instead of
 * null. getTabManager is the only reference getter that may return null.
 */
package com.huawei.browser.plugins.delegate;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.viewmodel.MainViewModel;

import java.util.Optional;

/**
 * 外部浏览插件提供的委托类
 */
public interface ExternalBrowsingPluginDelegate {

    boolean isInMultiWindowFreeform();

    /**
     * 获取当前Tab
     *
     * @return Tab
     */
    @NonNull
    Optional<Tab> getCurrentTab();

    /**
     * 获取MainViewModel
     *
     * @return MainViewModel
     */
    @NonNull
    Optional<MainViewModel> getMainViewModel();

    /**
     * 获取JsApiCallingTimesManager
     *
     * @return JsApiCallingTimesManager
     */
    @NonNull
    JsApiCallingTimesManager getCallingTimesManager();

    /**
     * 获取TabManager
     *
     * @return TabManager
     */
    @Nullable
    TabManager getTabManager();

    void loadUrl(String url, boolean isNewTab);

    /**
     * getCallerIntent
     *
     * @return java.util.Optional<android.content.Intent>
     */
    @NonNull
    Optional<Intent> getCallerIntent();

    boolean isInLandScape();

    boolean isFoldScreenExpand();
}
