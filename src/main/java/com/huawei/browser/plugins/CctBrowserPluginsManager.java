/*
 * Builds the plugin list for the lite news feed page, mixing shared plugins with lite variants. It
 * keeps an optional device delegate, which both DevicePlugin and the share plugin's dark mode flag
 * depend on. The BrowserEvent callbacks ignore every event, so listeners added here are only
 * stored until destroy clears them. Set the device delegate before building a list, because each
 * list reads it once at build time.
 */
package com.huawei.browser.plugins;

import androidx.annotation.Nullable;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.jsbridge.plugins.CoreAndroidPlugin;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.feedskit.hwbrplugin.ad.FeedsAdPlugin;
import com.huawei.feedskit.hwbrplugin.agd.AgdPlugin;
import com.huawei.feedskit.report.plugins.ReportPlugin;
import com.huawei.litefeedskit.plugins.BrowserLitePlugin;
import com.huawei.litefeedskit.plugins.BrowserSettingLitePlugin;
import com.huawei.litefeedskit.plugins.FeedsDetailLitePlugin;
import com.huawei.litefeedskit.plugins.ShareLitePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import jsbridge.PluginEntry;

/**
 * Management of plugins.
 */
public class CctBrowserPluginsManager implements BrowserEvent {
    private static final String TAG = "CCTBrowserPluginsManager";

    /**
     * Created at class load and shared through getInstance, so a device delegate set by one caller
     * is seen by all.
     */
    private static volatile CctBrowserPluginsManager INSTANCE = new CctBrowserPluginsManager();

    /**
     * Kept in insertion order, duplicates included; the event methods in this class do not read
     * it.
     */
    private final List<BrowserEvent> listeners = new ArrayList<>();

    @Nullable
    private DevicePluginDelegate devicePluginDelegate;

    /**
     * getInstance
     *
     * @return CctBrowserPluginsManager
     */
    public static CctBrowserPluginsManager getInstance() {
        // The lock is taken only while the field is null.
        if (INSTANCE == null) {
            synchronized (CctBrowserPluginsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CctBrowserPluginsManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Add a listener.
     *
     * @param listener the listener
     */
    public void addListener(BrowserEvent listener) {
        Logger.infoLog(TAG, "addListener");
        listeners.add(listener);
    }

    /**
     * Clear all listeners and the device delegate.
     */
    public void destroy() {
        // After this, entry lists get a null device delegate, and dark mode falls back to
        // DarkModeManager.
        Logger.infoLog(TAG, "destroy");
        listeners.clear();
        devicePluginDelegate = null;
    }

    /**
     * The events below are dropped rather than forwarded to listeners.
     */
    @Override
    public void onAppStartChange() {
    }

    @Override
    public void onDeviceStatusChanged() {
    }

    @Override
    public void onTabInfoChanged(boolean isIncognito, int tabCount) {

    }

    @Override
    public void onSwitchChanged(String key, boolean isChecked) {

    }

    @Override
    public void onNotificationPageStatusChanged(int pageStatus) {

    }

    /**
     * get the plugins of newsLite.
     *
     * @param appPluginDelegate app plugin delegate
     * @param cctInfoKey cct info key
     * @return list of plugins
     */
    public List<PluginEntry> getNewsFeedLitePluginEntries(@Nullable AppPluginDelegate appPluginDelegate,
        @Nullable String cctInfoKey) {
        Logger.infoLog(TAG, "getNewsFeedLitePluginEntries");
        // Nine entries, or ten when appPluginDelegate is given; in that case "app" sits between
        // "browser" and "feedsDetail".
        List<PluginEntry> plugins = new ArrayList<>();

        AccountPlugin accountPlugin = new AccountPlugin();
        plugins.add(new PluginEntry("account", accountPlugin));

        DevicePlugin devicePlugin = new DevicePlugin(devicePluginDelegate);
        plugins.add(new PluginEntry("device", devicePlugin));

        // Built without a report delegate, unlike the search page list of BrowserPluginsManager.
        AgdPlugin agdPlugin = new AgdPlugin();
        plugins.add(new PluginEntry("agdDownload", agdPlugin));

        ReportPlugin reportPlugin = new ReportPlugin();
        plugins.add(new PluginEntry("report", reportPlugin));

        BrowserSettingLitePlugin browserSettingPlugin = new BrowserSettingLitePlugin();
        plugins.add(new PluginEntry("browserSetting", browserSettingPlugin));

        BrowserLitePlugin browserLitePlugin = new BrowserLitePlugin();
        plugins.add(new PluginEntry("browser", browserLitePlugin));

        if (appPluginDelegate != null) {
            CoreAndroidPlugin appPlugin = new CoreAndroidPlugin(appPluginDelegate);
            plugins.add(new PluginEntry("app", appPlugin));
        }

        // cctInfoKey is passed on as is, null included.
        FeedsDetailLitePlugin feedsDetailPlugin = new FeedsDetailLitePlugin(cctInfoKey);
        plugins.add(new PluginEntry("feedsDetail", feedsDetailPlugin));

        // With a delegate, its isShowDarkMode decides; with none, the global dark theme setting
        // does. orElse takes an argument that is already evaluated, so isDarkThemeEnabled runs in
        // both cases.
        boolean isShowDarkMode = Optional.ofNullable(devicePluginDelegate)
            .map(DevicePluginDelegate::isShowDarkMode)
            .orElse(DarkModeManager.isDarkThemeEnabled());

        // The flag is fixed when the list is built, so a later theme change does not reach this
        // plugin instance.
        ShareLitePlugin sharePlugin = new ShareLitePlugin(isShowDarkMode);
        plugins.add(new PluginEntry("share", sharePlugin));

        FeedsAdPlugin FeedsAdPlugin = new FeedsAdPlugin();
        plugins.add(new PluginEntry("feedsAd", FeedsAdPlugin));
        return plugins;
    }

    /**
     * Remove the listener.
     *
     * @param listener the listener
     */
    public void removeListener(BrowserEvent listener) {
        Logger.infoLog(TAG, "removeListener");
        listeners.remove(listener);
    }

    /**
     * set device plugin delegate.
     *
     * @param devicePluginDelegate delegate
     */
    public void setDevicePluginDelegate(@Nullable DevicePluginDelegate devicePluginDelegate) {
        // Only lists built after this call see the new delegate.
        this.devicePluginDelegate = devicePluginDelegate;
    }
}
