/*
 * Builds the lists of JavaScript bridge plugins (a PluginEntry key plus a plugin instance) for the
 * search page, the full set and app pages, and fans browser events out to registered listeners.
 * Callers first hand in delegates through the setters. Each get*Entries call then creates fresh
 * plugin objects that receive whatever delegate the fields hold at that moment, so a delegate set
 * afterwards reaches only lists built later. The one shared instance from getInstance holds the
 * listener list and the delegates, and reset empties both.
 */
package com.huawei.browser.plugins;

import androidx.annotation.Nullable;

import browser.iap.IapPlugin;

import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.jsbridge.plugins.CoreAndroidPlugin;
import com.huawei.browser.log.Logger;
import com.huawei.browser.mcp.McpAccountPlugin;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.feedskit.hwbrplugin.ad.FeedsAdPlugin;
import com.huawei.feedskit.hwbrplugin.agd.AgdPlugin;
import com.huawei.feedskit.hwbrplugin.agd.SAdReportDelegate;
import com.huawei.feedskit.plugins.DialogPlugin;
import com.huawei.feedskit.plugins.FeedsChannelPlugin;
import com.huawei.feedskit.plugins.FeedsDetailPlugin;
import com.huawei.feedskit.plugins.FeedsReaderPlugin;
import com.huawei.feedskit.plugins.GeoLocationPlugin;
import com.huawei.feedskit.plugins.SharePlugin;
import com.huawei.feedskit.report.plugins.ReportPlugin;
import com.huawei.feedskit.voice.plugin.VoiceReadPlugin;

import java.util.ArrayList;
import java.util.List;

import jsbridge.PluginEntry;

/**
 * Management of plugins.
 */
public class BrowserPluginsManager implements BrowserEvent {
    private static final String TAG = "BrowserPluginsManager";

    /**
     * Created when the class loads and returned by getInstance, so every caller shares the same
     * listeners and delegates.
     */
    private static volatile BrowserPluginsManager INSTANCE = new BrowserPluginsManager();

    /**
     * Listeners are kept in registration order, and duplicates are kept, so a listener added twice
     * gets each event twice. The event methods iterate this ArrayList with for-each, so adding or
     * removing a listener from inside a callback makes the iterator throw
     * ConcurrentModificationException.
     */
    private final List<BrowserEvent> listeners = new ArrayList<>();

    /**
     * Passed to BrowserPlugin and BrowserSettingPlugin, and its share callback feeds SharePlugin;
     * while this is null, getAppPluginEntries leaves out the "share" entry.
     */
    @Nullable
    private BrowserPluginDelegate browserPluginDelegate;

    /**
     * Passed to DevicePlugin in the full list and the app list.
     */
    @Nullable
    private DevicePluginDelegate devicePluginDelegate;

    /**
     * Read only when getAppPluginEntries builds VoiceRecognizePlugin.
     */
    @Nullable
    private VoiceRecognizeInterface voiceRecognizeInterface;

    /**
     * Read only when the search page list builds AgdPlugin.
     */
    @Nullable
    private SAdReportDelegate sAdReportDelegate;

    @Nullable
    private ExternalBrowsingPluginDelegate externalBrowsingPluginDelegate;

    /**
     * getInstance
     *
     * @return BrowserPluginsManager
     */
    public static BrowserPluginsManager getInstance() {
        // Double-checked lock over the volatile field; the lock is taken only while the field is
        // null.
        if (INSTANCE == null) {
            synchronized (BrowserPluginsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BrowserPluginsManager();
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
     * Clear all listeners and delegates.
     */
    public void reset() {
        // After this, the event methods reach no one, and lists built later get null delegates and
        // no "share" entry. Plugin objects in lists already handed out keep the delegates they
        // were built with.
        listeners.clear();
        browserPluginDelegate = null;
        devicePluginDelegate = null;
        voiceRecognizeInterface = null;
        sAdReportDelegate = null;
        externalBrowsingPluginDelegate = null;
    }

    /**
     * get search page plugins.
     *
     * @return List<PluginEntry>
     */
    public List<PluginEntry> getHwSearchPagePluginEntries() {
        Logger.infoLog(TAG, "getHwSearchPagePluginEntries");
        // Three entries, in this order: "browser", "agdDownload", "account".
        List<PluginEntry> plugins = new ArrayList<>();

        BrowserPlugin browserPlugin = new BrowserPlugin(browserPluginDelegate);
        plugins.add(new PluginEntry("browser", browserPlugin));
        AgdPlugin agdPlugin = new AgdPlugin(sAdReportDelegate);
        plugins.add(new PluginEntry("agdDownload", agdPlugin));
        AccountPlugin accountPlugin = new AccountPlugin();
        plugins.add(new PluginEntry("account", accountPlugin));
        return plugins;
    }

    /**
     * get the full set of plugins.
     *
     * @return the list of plugins
     */
    public List<PluginEntry> getFullPluginEntries() {
        Logger.infoLog(TAG, "getPluginEntries");
        // Thirteen entries. Unlike getAppPluginEntries, this list has no "app", "dialog", "share"
        // or "voiceRecognize" entry, and it adds "iap", "mcpAccount" and "geoLocation".
        List<PluginEntry> plugins = new ArrayList<>();
        AccountPlugin accountPlugin = new AccountPlugin();
        plugins.add(new PluginEntry("account", accountPlugin));

        FeedsDetailPlugin feedsDetailPlugin = new FeedsDetailPlugin();
        plugins.add(new PluginEntry("feedsDetail", feedsDetailPlugin));

        FeedsAdPlugin FeedsAdPlugin = new FeedsAdPlugin();
        plugins.add(new PluginEntry("feedsAd", FeedsAdPlugin));

        BrowserPlugin browserPlugin = new BrowserPlugin(browserPluginDelegate);
        plugins.add(new PluginEntry("browser", browserPlugin));

        ReportPlugin reportPlugin = new ReportPlugin();
        plugins.add(new PluginEntry("report", reportPlugin));

        DevicePlugin devicePlugin = new DevicePlugin(devicePluginDelegate);
        plugins.add(new PluginEntry("device", devicePlugin));

        FeedsReaderPlugin feedsReaderPlugin = new FeedsReaderPlugin();
        plugins.add(new PluginEntry("feedsReader", feedsReaderPlugin));

        BrowserSettingPlugin browserSettingPlugin = new BrowserSettingPlugin(browserPluginDelegate);
        plugins.add(new PluginEntry("browserSetting", browserSettingPlugin));

        VoiceReadPlugin voiceReadPlugin = new VoiceReadPlugin();
        plugins.add(new PluginEntry("voiceRead", voiceReadPlugin));

        FeedsChannelPlugin FeedsChannelPlugin = new FeedsChannelPlugin();
        plugins.add(new PluginEntry("feedsChannel", FeedsChannelPlugin));

        IapPlugin iapPlugin = new IapPlugin();
        plugins.add(new PluginEntry("iap", iapPlugin));

        McpAccountPlugin mcpAccountPlugin = new McpAccountPlugin();
        plugins.add(new PluginEntry("mcpAccount", mcpAccountPlugin));

        GeoLocationPlugin geoLocationPlugin = new GeoLocationPlugin();
        plugins.add(new PluginEntry("geoLocation", geoLocationPlugin));

        return plugins;
    }

    /**
     * get Default Plugin Entries.
     *
     * @return list of plugins.
     */
    public List<PluginEntry> getDefaultPluginEntries() {
        // A null app delegate drops the "app" entry, so this yields 12 entries while
        // browserPluginDelegate is null and 13 once it is set.
        return getAppPluginEntries(null);
    }

    /**
     * get App plugins.
     *
     * @param appPluginDelegate app plugin delegate
     * @return plugin list
     */
    public List<PluginEntry> getAppPluginEntries(@Nullable AppPluginDelegate appPluginDelegate) {
        Logger.infoLog(TAG, "getPluginEntries");
        List<PluginEntry> plugins = new ArrayList<>();

        // When present, "app" goes first; with both delegates set, the list has 14 entries.
        if (appPluginDelegate != null) {
            CoreAndroidPlugin appPlugin = new CoreAndroidPlugin(appPluginDelegate);
            plugins.add(new PluginEntry("app", appPlugin));
        }

        AccountPlugin accountPlugin = new AccountPlugin();
        plugins.add(new PluginEntry("account", accountPlugin));

        DevicePlugin devicePlugin = new DevicePlugin(devicePluginDelegate);
        plugins.add(new PluginEntry("device", devicePlugin));

        BrowserPlugin browserPlugin = new BrowserPlugin(browserPluginDelegate);
        plugins.add(new PluginEntry("browser", browserPlugin));

        FeedsDetailPlugin feedsDetailPlugin = new FeedsDetailPlugin();
        plugins.add(new PluginEntry("feedsDetail", feedsDetailPlugin));

        DialogPlugin dialogPlugin = new DialogPlugin();
        plugins.add(new PluginEntry("dialog", dialogPlugin));

        ReportPlugin reportPlugin = new ReportPlugin();
        plugins.add(new PluginEntry("report", reportPlugin));

        // getShareCallback is read once, here, so this SharePlugin keeps that callback even if the
        // delegate is later replaced.
        if (browserPluginDelegate != null) {
            SharePlugin sharePlugin = new SharePlugin(browserPluginDelegate.getShareCallback());
            plugins.add(new PluginEntry("share", sharePlugin));
        } else {
            Logger.warnLog(TAG, "browserPluginDelegate is null");
        }

        BrowserSettingPlugin browserSettingPlugin = new BrowserSettingPlugin(browserPluginDelegate);
        plugins.add(new PluginEntry("browserSetting", browserSettingPlugin));

        FeedsChannelPlugin feedsChannelPlugin = new FeedsChannelPlugin();
        plugins.add(new PluginEntry("feedsChannel", feedsChannelPlugin));

        VoiceRecognizePlugin voiceRecognizePlugin = new VoiceRecognizePlugin(voiceRecognizeInterface);
        plugins.add(new PluginEntry("voiceRecognize", voiceRecognizePlugin));

        FeedsAdPlugin feedsAdPlugin = new FeedsAdPlugin();
        plugins.add(new PluginEntry("feedsAd", feedsAdPlugin));

        FeedsReaderPlugin feedsReaderPlugin = new FeedsReaderPlugin();
        plugins.add(new PluginEntry("feedsReader", feedsReaderPlugin));

        VoiceReadPlugin voiceReadPlugin = new VoiceReadPlugin();
        plugins.add(new PluginEntry("voiceRead", voiceReadPlugin));

        return plugins;
    }

    /**
     * Remove the listener.
     *
     * @param listener the listener
     */
    public void removeListener(BrowserEvent listener) {
        // Removes only the first matching occurrence, so a listener added twice is still
        // registered once after one call; an unregistered listener is ignored.
        listeners.remove(listener);
    }

    /**
     * set browser plugin delegate.
     *
     * @param browserPluginDelegate plugin delegate
     */
    public void setBrowserPluginDelegate(@Nullable BrowserPluginDelegate browserPluginDelegate) {
        // Affects only entry lists built after this call.
        this.browserPluginDelegate = browserPluginDelegate;
    }

    /**
     * Set the delegate through which the external browsing plugins reach the main page.
     *
     * @param delegate plugin delegate
     */
    public void setExternalBrowsingPluginDelegate(@Nullable ExternalBrowsingPluginDelegate delegate) {
        this.externalBrowsingPluginDelegate = delegate;
    }

    /**
     * set device plugin delegate.
     *
     * @param devicePluginDelegate plugin delegate
     */
    public void setDevicePluginDelegate(@Nullable DevicePluginDelegate devicePluginDelegate) {
        this.devicePluginDelegate = devicePluginDelegate;
    }

    /**
     * set speech recognition interface.
     *
     * @param voiceRecognizeInterface Speech recognition interface.
     */
    public void setVoiceRecognizeInterface(VoiceRecognizeInterface voiceRecognizeInterface) {
        this.voiceRecognizeInterface = voiceRecognizeInterface;
    }

    /**
     * The AgdPlugin of each later search page list receives the value held at build time.
     */
    public void setSAdReportDelegate(@Nullable SAdReportDelegate sAdReportDelegate) {
        this.sAdReportDelegate = sAdReportDelegate;
    }

    /**
     * Each event method below forwards the call unchanged to every listener in registration order,
     * so the manager can itself serve as one BrowserEvent; with no listeners the call does
     * nothing.
     */
    @Override
    public void onAppStartChange() {
        for (BrowserEvent listener : listeners) {
            listener.onAppStartChange();
        }
    }

    @Override
    public void onTabInfoChanged(boolean isIncognito, int tabCount) {
        for (BrowserEvent listener : listeners) {
            listener.onTabInfoChanged(isIncognito, tabCount);
        }
    }

    @Override
    public void onSwitchChanged(String key, boolean isChecked) {
        for (BrowserEvent listener : listeners) {
            listener.onSwitchChanged(key, isChecked);
        }
    }

    @Override
    public void onNotificationPageStatusChanged(int pageStatus) {
        for (BrowserEvent listener : listeners) {
            listener.onNotificationPageStatusChanged(pageStatus);
        }
    }

    @Override
    public void onDeviceStatusChanged() {
        for (BrowserEvent listener : listeners) {
            listener.onDeviceStatusChanged();
        }
    }
}
