/*
 * Supplies a plugin delegate holder that has no delegates: the app, device and external-browsing
 * getters all return null, so any code using this holder gets no delegate of any kind.
 */
package com.huawei.browser.plugins;

import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;

/**
 * To hold nothing.
 *
 */
public final class EmptyBrowserPluginDelegateHolder implements BrowserPluginDelegateHolder {

    @Override
    @Nullable
    public AppPluginDelegate getAppPluginDelegate() {
        return null;
    }

    @Override
    @Nullable
    public DevicePluginDelegate getDevicePluginDelegate() {
        return null;
    }

    @Override
    @Nullable
    public ExternalBrowsingPluginDelegate getExternalBrowserPluginDelegate() {
        return null;
    }
}
