package com.huawei.browser.plugins;

import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;

/**
 * 插件代理持有者
 */
public interface BrowserPluginDelegateHolder {

    /**
     * 返回应用插件代理接口
     *
     * @return AppPluginDelegate代理
     */
    @Nullable
    AppPluginDelegate getAppPluginDelegate();

    /**
     * 获取设备相关的信息的接口
     *
     * @return DevicePluginDelegate供外部调用的接口
     */
    @Nullable
    DevicePluginDelegate getDevicePluginDelegate();

    /**
     * 获取互联浏览相关接口
     *
     * @return ExternalBrowsingPluginDelegate互联浏览相关接口
     */
    @Nullable
    ExternalBrowsingPluginDelegate getExternalBrowserPluginDelegate();
}
