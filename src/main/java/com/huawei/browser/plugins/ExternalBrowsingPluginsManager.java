/*
 * Builds the JS bridge permission list and the plugin entries for pages shown outside the main
 * browser UI, all through one lazily created shared instance. buildTrustList turns a common JS SDK
 * config into a TrustList. That config comes either from the cache or from a config-server
 * response. Any blocked call on the list gets a no-permission error, and in the CCT case the list
 * is also passed through CustomTabJsSdkUtils. getPlugins assembles entries from the delegates in a
 * BrowserPluginDelegateHolder, gated by ServiceLocationManager flags and the CCT and PWA switches.
 * The delegate stored by setPluginDelegate is shared state that getPlugins reads later, so it
 * should be set before plugins are requested.
 */
package com.huawei.browser.plugins;

import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.CommonJsSdkCfg;
import com.huawei.browser.customtab.plugin.CustomTabAdConfig;
import com.huawei.browser.customtab.plugin.CustomTabReportPlugin;
import com.huawei.browser.customtab.plugin.WeatherModulePlugin;
import com.huawei.browser.customtab.plugin.whitelist.CustomTabJsSdkUtils;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hotlist.plugin.HotListPlugin;
import com.huawei.browser.jsbridge.TrustList;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.jsbridge.plugins.CoreAndroidPlugin;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.feedskit.hwbrplugin.agd.AgdPlugin;
import com.huawei.feedskit.plugins.DialogPlugin;
import com.huawei.feedskit.plugins.WebAnalyticsPlugin;
import com.huawei.feedskit.report.plugins.ReportPlugin;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jsbridge.PluginEntry;

/**
 * 外部浏览插件管理器
 */
public class ExternalBrowsingPluginsManager {
    private static final String logTag = "ExternalBrowsingPluginsManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    @Nullable
    private static volatile ExternalBrowsingPluginsManager instance = null;

    /**
     * Handed to the browserSetting plugin in getPlugins. It stays null until setPluginDelegate is
     * called, and a null value is passed on as is.
     */
    @Nullable
    private BrowserPluginDelegate pluginDelegate;

    private ExternalBrowsingPluginsManager() {
        // do nothing
    }

    public static ExternalBrowsingPluginsManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ExternalBrowsingPluginsManager.class) {
                if (instance == null) {
                    instance = new ExternalBrowsingPluginsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据配置生成外部浏览器的JS白名单
     *
     * @param isCct 是否为cct场景
     * @param isPwaMode 是不是PWA模式
     * @param commonJsSdkCfg JS SDK配置
     * @return 外部浏览器的JS白名单
     */
    private TrustList buildTrustList(boolean isCct, boolean isPwaMode,
            CommonJsSdkCfg commonJsSdkCfg) {

        Logger.i("ExternalBrowsingPluginsManager",
                "getExternalBrowserTrustList isCct: " + isCct);
        // Each key pairs a service (first) with an action (second), and its value is the list of
        // hosts allowed to call that pair.
        Map<Pair<String, String>, List<String>> jsWhitelistMap =
                commonJsSdkCfg.getJsWhitelistMap();

        PluginResult.ErrorInfo errorInfo = new PluginResult.ErrorInfo(
                ExternalBrowsingPluginErrorType.CommonErrorType.NO_PERMISSION.getErrorCode(),
                ExternalBrowsingPluginErrorType.CommonErrorType.NO_PERMISSION.getErrorMsg());
        TrustList trustList = new TrustList();
        // Every call the list blocks gets the same NO_PERMISSION error built above, whichever
        // service and action it asked for.
        trustList.setBlockResult((service, action) ->
                noPermissionResult(errorInfo, service, action));
        for (Map.Entry<Pair<String, String>, List<String>> entry : jsWhitelistMap.entrySet()) {
            String service = entry.getKey().first;
            String action = entry.getKey().second;
            List<String> hostList = entry.getValue();
            // An entry with any null part is skipped and logged, and the loop carries on with the
            // remaining entries.
            if (service == null || action == null || hostList == null) {
                Logger.e("ExternalBrowsingPluginsManager", "params is null");
                continue;
            }

            addToTrustList(trustList, service, action, hostList);
        }

        // cct场景下合入cct的JS白名单
        if (isCct) {
            // The CCT rules are merged on top, and the list returned here may be a different
            // object from the one filled above.
            trustList = CustomTabJsSdkUtils.buildTrustList(trustList);
        }
        return trustList;
    }

    private static void addToTrustList(TrustList trustList, String service, String action, List<String> hostList) {
        // service 或 action 为 * 时，加入全部的service或action
        if (StringUtils.equals(service, "*")) {
            trustList.addTrustedDomains(hostList);
        } else if (StringUtils.equals(action, "*")) {
            trustList.addTrustedSources(service, hostList);
        } else {
            trustList.addTrustedRule(service, action, hostList);
        }
    }

    private static PluginResult noPermissionResult(PluginResult.ErrorInfo errorInfo,
            String targetOrigin, String url) {
        // The result carries only the message from errorInfo. Its error code and the other two
        // arguments are not put into the result.
        return new PluginResult(PluginResult.Status.STATUS_ERROR, errorInfo.getErrorMsg());
    }

    /**
     * getExternalBrowserTrustList
     *
     * @param isCct 是否CCT模式
     * @param isPwaMode 是不是PWA模式
     * @return TrustList
     */
    public TrustList getExternalBrowserTrustList(boolean isCct, boolean isPwaMode) {
        // Uses the common JS SDK config currently held by ClientDiversionUiConfigCache.
        return buildTrustList(isCct, isPwaMode,
                ClientDiversionUiConfigCache.getInstance().getCommonJsSdkCfg());
    }

    /**
     * getTrustListForResponse
     *
     * @param isCct 是否CCT模式
     * @param isPwaMode 是不是PWA模式
     * @param response 配置中心返回的response
     * @return TrustList
     */
    public TrustList getTrustListForResponse(boolean isCct, boolean isPwaMode,
            ClientDiversionUIConfigResponse response) {
        // Resolves the config from the given response instead of reading the stored config, then
        // builds the list the same way.
        return buildTrustList(isCct, isPwaMode, ClientDiversionUiConfigCache.getInstance()
                .resolveCommonJsSdkCfg(response));
    }

    /**
     * getPlugins
     *
     * @param pluginDelegateHolder DelegateHolder
     * @param searchContentAnalysisDelegate SearchContentAnalysis Delegate
     * @param isCct 是否CCT插件
     * @param isPwaMode 是不是PWA模式
     * @return 插件实例数组
     */
    @Nullable
    public List<PluginEntry> getPlugins(@NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
            WebAnalyticsPlugin.SearchContentAnalysisDelegate searchContentAnalysisDelegate, boolean isCct,
            boolean isPwaMode) {
        ExternalBrowsingPluginDelegate externalBrowserPluginDelegate =
                pluginDelegateHolder.getExternalBrowserPluginDelegate();
        AppPluginDelegate appPluginDelegate = pluginDelegateHolder.getAppPluginDelegate();
        DevicePluginDelegate devicePluginDelegate = pluginDelegateHolder.getDevicePluginDelegate();
        // Without an external browsing delegate no list is built. The app and device delegates may
        // still be null and are passed on unchecked.
        if (externalBrowserPluginDelegate == null) {
            return null;
        }
        List<PluginEntry> plugins = new ArrayList<>();
        // When push notification is not allowed, none of the dialog, webAnalytics, report,
        // browserSetting or search-page entries are added.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            plugins.add(new PluginEntry("dialog", new DialogPlugin()));
            plugins.add(new PluginEntry("webAnalytics", new WebAnalyticsPlugin(searchContentAnalysisDelegate)));
            plugins.add(new PluginEntry("report", new ReportPlugin()));
            // In the CCT branch, addCctPlugins can add a second entry under the same name
            // "report".
            plugins.add(new PluginEntry("browserSetting", new BrowserSettingPlugin(pluginDelegate)));

            // 获取不同搜索引擎下的页面的插件实体
            plugins.addAll(BrowserPluginsManager.getInstance().getHwSearchPagePluginEntries());
        }

        // CCT plugins appear only when the external delegate supplies a caller Intent.
        if (isCct) { // 构建CCT插件
            plugins.addAll(buildCallerIntentPlugins(externalBrowserPluginDelegate, appPluginDelegate,
                    devicePluginDelegate));
        }
        // 在PWA模式下，不添加HotList
        addHotListPlugin(plugins, externalBrowserPluginDelegate, isPwaMode);
        // Returns an empty list only in PWA mode when neither the push-gated nor the CCT entries
        // were added.
        return plugins;
    }

    public List<PluginEntry> getBrowserPlugins() {
        List<PluginEntry> array = new ArrayList<>();
        // The browser entry depends on the same push flag, and its plugin is built with a null
        // argument.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            BrowserPlugin mPlugin = new BrowserPlugin(null);
            array.add(new PluginEntry("browser", mPlugin));
        }
        return array;
    }

    private List<PluginEntry> buildCallerIntentPlugins(
            @NonNull ExternalBrowsingPluginDelegate pluginDelegate,
            @Nullable AppPluginDelegate appPluginDelegate,
            @Nullable DevicePluginDelegate devicePluginDelegate) {
        List<PluginEntry> plugins = new ArrayList<>();
        // If the delegate has no caller Intent, the returned list stays empty.
        pluginDelegate.getCallerIntent().ifPresent(intent ->
                addCctPlugins(plugins, devicePluginDelegate, appPluginDelegate, intent));

        return plugins;
    }

    private static void addCctPlugins(List plugins, DevicePluginDelegate devicePluginDelegate,
            AppPluginDelegate appPluginDelegate, Intent intent) {
        // 广告SDK参数透传给插件
        CustomTabAdConfig adConfig = new CustomTabAdConfig(intent);
        // When data cleaning is required (logged as serverless mode), the agdDownload and CCT
        // report plugins are left out. weatherModule, device and app are added either way.
        if (!ServiceLocationManager.getInstance().isDataCleanRequired()) {
            plugins.add(new PluginEntry("agdDownload", new AgdPlugin()));
            plugins.add(new PluginEntry("report",
                    new CustomTabReportPlugin(IntentHandler.getCallingPackage(intent))));
        } else {
            Logger.i(logTag, "not support AgdPlugin and ReportPlugin in serverlessMode");
        }
        // The ad config read from the caller Intent is given only to the weather module plugin.
        plugins.add(new PluginEntry("weatherModule", new WeatherModulePlugin(adConfig)));
        plugins.add(new PluginEntry("device", new DevicePlugin(devicePluginDelegate)));
        plugins.add(new PluginEntry("app", new CoreAndroidPlugin(appPluginDelegate)));
    }

    private void addHotListPlugin(@NonNull List<PluginEntry> plugins,
            @Nullable ExternalBrowsingPluginDelegate pluginDelegate, boolean isPwaMode) {
        // pwa的浏览器屏蔽所有的熱搜接口
        if (isPwaMode) {
            Logger.i(logTag, "is in PWA mode, do not add hotList plugin");
            return;
        }

        // Outside PWA mode the hot list plugin is always added, and it gets the external browsing
        // delegate.
        plugins.add(new PluginEntry("hotList", new HotListPlugin(pluginDelegate)));
    }

    public void setPluginDelegate(
            @Nullable BrowserPluginDelegate browserPluginDelegate) {
        // Replaces any earlier delegate. Only plugin lists built after this call see the new
        // value.
        pluginDelegate = browserPluginDelegate;
    }
}
