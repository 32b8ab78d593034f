/*
 * Builds JS bridge plugin entries for a calling app package from a JSON service config, each
 * plugin talking to that package through an AIDL client. initPlugins requires a non-empty package
 * name allowed by CustomTabUtil, finds that package's service list through findServicesForPackage
 * and loadServiceConfigs, then registers one ThirdPartyJsPlugin per valid service into the
 * caller's list. Configs come from BrowserSelfCfgCache under PLUGIN_CONFIG_KEY, with the preset
 * configs from CustomTabPresetManager as fallback. The AidlClientManager belongs to this instance
 * and is released through clear().
 */
package com.huawei.browser.plugins.thirdparty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.services.PackageConfig;
import app.services.ServiceConfig;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.customtab.preset.CustomTabPresetManager;
import com.huawei.browser.customtab.userdefine.CustomTabUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.thirdparty.aidl.AidlClientManager;
import com.huawei.browser.plugins.thirdparty.aidl.IAidlClient;
import com.huawei.browser.plugins.thirdparty.plugin.ThirdPartyJsPlugin;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import jsbridge.PluginEntry;

import java.util.List;

/**
 * thirdParty plugin manager
 *
 */
public class ThirdPartyJsPluginManager {
    private static final String LOG_TAG = "ThirdPartJsPluginManager";

    @VisibleForTesting
    static final String PLUGIN_CONFIG_KEY = "ThirdPartyJsPlugin";

    /**
     * Created once in the constructor and shared by every initPlugins call on this instance;
     * clear() delegates to it.
     */
    @VisibleForTesting
    final AidlClientManager aidlClientManager;


    /**
     * thirdParty plugin manager construction
     */
    public ThirdPartyJsPluginManager() {
        aidlClientManager = new AidlClientManager();
    }

    @Nullable
    private List<ServiceConfig> findServicesForPackage(@NonNull String callerPkg) {
        List<PackageConfig> packages = loadServiceConfigs();
        if (packages == null || ListUtil.isEmpty(packages)) {
            return null;
        }
        // The first entry whose package name equals callerPkg wins, later duplicates are ignored,
        // and null entries or names are skipped.
        for (PackageConfig pkg : packages) {
            if (pkg == null || pkg.getPackageName() == null) {
                continue;
            }
            if (pkg.getPackageName().equals(callerPkg)) {
                return pkg.getServices();
            }
        }
        return null;
    }

    private static void registerPlugin(String pkgName, IAidlClient iAidlClient,
                                       List pluginEntries, ServiceConfig config) {
        if (config == null) {
            return;
        }
        String serviceName = config.getServiceName();
        List<String> apis = config.getApis();

        // A service with no name or no APIs is skipped with a warning, while the other services
        // still register.
        if (serviceName == null || StringUtils.isEmpty(serviceName)) {
            Logger.warnLog(LOG_TAG, "serviceName is null");
            return;
        }
        if (apis == null || ListUtil.isEmpty(apis)) {
            Logger.warnLog(LOG_TAG, "apis is null");
            return;
        }
        ThirdPartyJsPlugin plugin = new ThirdPartyJsPlugin.Builder()
                .setPluginName(pkgName)
                .setPluginName(serviceName)
                .setActionList(apis)
                .setAidlClient(iAidlClient)
                .build();
        // With a null list the plugin is still built but dropped, so initPlugins accepts a null
        // list without error.
        if (pluginEntries != null) {
            pluginEntries.add(new PluginEntry(serviceName, plugin));
        }
    }

    /**
     * clear all data
     */
    public void clear() {
        Logger.infoLog(LOG_TAG, "clear ");
        aidlClientManager.clear();
    }

    @Nullable
    @VisibleForTesting
    List<PackageConfig> loadServiceConfigs() {
        String configsStr = BrowserSelfCfgCache.getInstance().getValue(PLUGIN_CONFIG_KEY);
        // The preset configs are used both when the cached string is empty and when it parses to
        // an empty list.
        if (StringUtils.isEmpty(configsStr)) {
            return CustomTabPresetManager.getInstance().getJsPluginConfigs();
        }
        List<PackageConfig> packageConfigs = GsonUtils.instance().fromJson(configsStr,
                new TypeToken<List<PackageConfig>>() {
                }.getType());
        if (ListUtil.isEmpty(packageConfigs)) {
            return CustomTabPresetManager.getInstance().getJsPluginConfigs();
        }
        return packageConfigs;
    }

    /**
     * init Plugins
     * @param pluginEntries pluginEntries
     * @param packageName packageName
     */
    public void initPlugins(@Nullable List<PluginEntry> pluginEntries, String packageName) {
        Logger.infoLog(LOG_TAG, "initPlugins");
        if (StringUtils.isEmpty(packageName)) {
            Logger.infoLog(LOG_TAG, "packageName is null");
            return;
        }

        if (!CustomTabUtil.isPackageAllowed(packageName)) {
            Logger.infoLog(LOG_TAG, "not system app");
            return;
        }
        List<ServiceConfig> jsPluginService = findServicesForPackage(packageName);
        if (jsPluginService == null || ListUtil.isEmpty(jsPluginService)) {
            Logger.infoLog(LOG_TAG, "jsPluginService is null");
            return;
        }
        // One client is fetched per package and shared by all plugins registered for it.
        IAidlClient iAidlClient = aidlClientManager.getClient(packageName);
        jsPluginService.forEach(servConfig ->
                registerPlugin(packageName, iAidlClient, pluginEntries, servConfig));

    }
}
