package com.huawei.browser;

import static com.huawei.browser.log.Logger.errorLog;
import static com.huawei.browser.log.Logger.infoLog;
import static com.huawei.browser.log.Logger.warnLog;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.AdaptiveLayoutJsFileCache;
import com.huawei.browser.cache.AdaptiveLayoutUrlFileCache;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.preference.AdaptiveLayoutPreferenceDelegate;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.StatusEvents;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.setting.SwitchChangeType;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Process-wide coordinator for adaptive relayout. It keeps the per-site blacklist the same in the
 * site-setting store, the web engine and the local set. It also passes relayout and switch changes
 * to listeners on the UI thread.
 */
public class AdaptiveRelayoutManager {
    private static final String TAG = "AdaptiveRelayoutManager";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    @Nullable
    private static volatile AdaptiveRelayoutManager instance;

    /**
     * One handler object is kept so that register and unregister for event 29 receive the same
     * object.
     */
    @NonNull
    private final Dispatcher.Handler eventHandler = this::onEvent;

    @NonNull
    private final ArrayList<AdaptiveRelayoutActionListener> listeners =
        new ArrayList<AdaptiveRelayoutActionListener>();
    /**
     * Holds site URLs built by SettingConstants.buildSiteUrl. It is only ever replaced by a new
     * set, never changed in place, and is empty until the first update completes.
     */
    @NonNull
    private volatile HashSet<String> blacklist = new HashSet<>();

    /**
     * 单页签自适应布局处理的通用接口
     */
    public interface AdaptiveRelayoutActionListener {
        /**
         * Event onAdaptiveRelayoutHappen ：callback when adaptive relayout happen.
         *
         * @param tab The tab where adaptive relayout happen.
         */
        void onAdaptiveRelayoutHappen(Tab tab);

        /**
         * Event onGlobalSwitchChanged ：callback when adaptive relayout global switch changed.
         *
         * @param enable The new value of the global switch.
         * @param changeType The switch change type.
         */
        void onGlobalSwitchChanged(boolean enable, @NonNull SwitchChangeType changeType);

        /**
         * Event onSingleSiteSwitchChanged ： callback when single site adaptive relayout switch changed.
         *
         * @param url The url that needs to change the switch.
         * @param changeType The switch change type.
         */
        void onSingleSiteSwitchChanged(String url, @NonNull SwitchChangeType changeType);
    }

    /**
     * The unlocked first check skips the lock once the instance exists; the second check stops two
     * threads from each creating one.
     */
    public static AdaptiveRelayoutManager getInstance() {
        if (instance == null) {
            synchronized (AdaptiveRelayoutManager.class) {
                if (instance == null) {
                    instance = new AdaptiveRelayoutManager();
                }
            }
        }
        return instance;
    }

    private static void dispatchAdaptiveRelayoutHappen(Tab tab, AdaptiveRelayoutActionListener kid) {
        kid.onAdaptiveRelayoutHappen(tab);
    }

    private synchronized List<AdaptiveRelayoutActionListener> snapshotListeners() {
        return new ArrayList<>(listeners);
    }

    private void notifyAdaptiveRelayoutHappen(Tab tab) {
        snapshotListeners().forEach(listener -> dispatchAdaptiveRelayoutHappen(tab, listener));
    }

    private static void dispatchSingleSiteSwitchChanged(String url, SwitchChangeType changeType,
            AdaptiveRelayoutActionListener kid) {
        kid.onSingleSiteSwitchChanged(url, changeType);
    }

    private void notifySingleSiteSwitchChanged(String url, SwitchChangeType changeType) {
        snapshotListeners().forEach(listener -> dispatchSingleSiteSwitchChanged(url, changeType, listener));
    }

    /**
     * Listeners always hear of a site change on the UI thread, whatever thread the blacklist
     * result arrives on.
     */
    private void postSingleSiteSwitchChanged(String url, SwitchChangeType changeType) {
        ThreadUtils.postOnUiThread(() -> {
            notifySingleSiteSwitchChanged(url, changeType);
        });
    }

    private static void dispatchGlobalSwitchChanged(boolean enable, SwitchChangeType changeType,
            AdaptiveRelayoutActionListener kid) {
        kid.onGlobalSwitchChanged(enable, changeType);
    }

    /**
     * A null or empty URL answers false without asking the web engine.
     */
    private static Boolean isHitWhiteList(String url) throws Exception {
        return !TextUtils.isEmpty(url) && HiSurfWebViewStatic.isHitAdaptiveRelayoutWhiteList(url);
    }

    /**
     * Registered for event 29 only while the global switch is on. Each event reloads the blacklist
     * unless the feature is off.
     */
    private void onEvent(int what, Object data) {
        if (!isAdaptiveRelayoutEnabled()) {
            infoLog(TAG, "Folding screen is not supported or global adaptive layout is disabled");
            return;
        }
        updateBlacklist(null);
    }

    private void notifyGlobalSwitchChanged(boolean enable, SwitchChangeType changeType) {
        snapshotListeners().forEach(listener -> dispatchGlobalSwitchChanged(enable, changeType, listener));
    }

    /**
     * The web engine gets the list first, then the local set is replaced, then the follow-up
     * action runs, so the action sees both updated. A null result skips the action entirely.
     */
    private void onBlacklistUpdated(Action0 action, Promise.Result result) {
        if (result == null) {
            errorLog(TAG, "updateBlacklist: result is null");
            return;
        }
        // Unchecked cast: the result must be a List of SiteSetting. A null list becomes an empty
        // blacklist.
        List<SiteSetting> siteSettingList = (List<SiteSetting>) result.getResult();
        List<String> simpleUrls = toSimpleUrls(siteSettingList);
        infoLog(TAG, "set blacklist, size = " + simpleUrls.size());
        HiSurfWebViewStatic.setAdaptiveRelayoutBlackList(simpleUrls.toArray(new String[0]));
        // A new set is assigned rather than refilled, so isInBlacklist never reads a half-built
        // set.
        blacklist = new HashSet<>(simpleUrls);
        Optional.ofNullable(action).ifPresent(Action0::call);
    }

    private void postGlobalSwitchChanged(boolean enable, @NonNull SwitchChangeType changeType) {
        ThreadUtils.postOnUiThread(() -> {
            notifyGlobalSwitchChanged(enable, changeType);
        });
    }

    @NonNull
    private List<String> toSimpleUrls(@Nullable List<SiteSetting> siteSettingList) {
        return Optional.ofNullable(siteSettingList)
            .orElse(new ArrayList<>()).stream()
            .map(SettingConstants::buildSiteUrl)
            .collect(Collectors.toList());
    }

    private void applyGlobalSwitch(boolean enable, SwitchChangeType changeType) {
        postGlobalSwitchChanged(enable, changeType);
    }

    /**
     * The enable path goes on only when the whitelist refresh reports true. Otherwise listeners
     * are never told that the global switch changed.
     */
    private void onWhiteListSet(boolean enable, SwitchChangeType changeType, Promise.Result result) {
        if (result == null || !SafeUnbox.unbox((Boolean) result.getResult())) {
            infoLog(TAG, "setAdaptiveRelayoutWhiteList failed");
            return;
        }
        // Listeners learn of the global switch only after the blacklist has been reloaded.
        updateBlacklist(() -> applyGlobalSwitch(enable, changeType));
    }

    /**
     * Remove the ActionListener from listeners.
     *
     * @param listener The listener to remove.
     */
    public synchronized void removeListener(@NonNull AdaptiveRelayoutActionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Set the js file path and js file version to hisurf.
     *
     * @param filePath The path of the js file to set.
     * @param version The version of the js file.
     */
    public void setAdaptiveLayoutJs(String filePath, String version) {
        infoLog(TAG, "setWebViewAdaptiveLayoutJs");
        HiSurfWebViewStatic.setAdaptiveRelayoutJS(filePath, version);
        HiSurfWebViewStatic.updateAdaptiveRelayoutJS();
    }

    /**
     * Update the adaptive layout state of the tab.
     *
     * @param tab The tab needs to set the adaptive layout state.
     */
    public void applyAdaptiveLayoutState(@Nullable Tab tab) {
        // Enabled only when the device is foldable and the global preference is on.
        setTabAdaptiveLayoutState(tab, isAdaptiveRelayoutEnabled());
    }

    /**
     * Set the tab adaptive layout state.
     *
     * @param tab The tab needs to set the adaptive layout state.
     * @param enabled True to enable the adaptive layout, False otherwise
     */
    public void setTabAdaptiveLayoutState(@Nullable Tab tab, boolean enabled) {
        infoLog(TAG, "setWebViewAdaptiveLayoutState: " + enabled);
        if (tab == null) {
            warnLog(TAG, "tab is null");
            return;
        }
        // Some web views have no settings extension; then the call does nothing.
        IHiSurfWebSettingsExtension settingsExtension = tab.getWebViewWrapper().getHiSurfWebSettingsExtension();
        if (settingsExtension == null) {
            warnLog(TAG, "settingsExtension is null");
            return;
        }
        settingsExtension.enableAdaptiveRelayout(enabled);
    }

    /**
     * Update the blacklist of the single page switch.
     *
     * @param onFinishedAction is the action that should run after update the blacklist.
     */
    public void updateBlacklist(@Nullable Action0 onFinishedAction) {
        infoLog(TAG, "updateBlacklist");
        // Asynchronous: this returns before the blacklist changes, and onFinishedAction runs later
        // in the result callback.
        SiteSettingRepository.getInstance().getAdaptiveLayoutSiteSettingsAsync()
            .thenAccept(result -> onBlacklistUpdated(onFinishedAction, result));
    }

    /**
     * Add the ActionListener to the listeners.
     *
     * @param listener The listener to add.
     */
    public synchronized void addListener(@NonNull AdaptiveRelayoutActionListener listener) {
        // Repeated adds are ignored, so each listener gets one callback per event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Start to handle the adaptive layout event in the tab.
     *
     * @param tab The tab needs to handle the event.
     */
    public synchronized void handleAdaptiveRelayout(Tab tab) {
        infoLog(TAG, "handleAdaptiveRelayout");
        if (!isAdaptiveRelayoutEnabled()) {
            infoLog(TAG, "Folding screen is not supported or global adaptive layout is disabled");
            return;
        }
        // The tab is passed unchanged to listeners on the UI thread.
        ThreadUtils.postOnUiThread(() -> {
            notifyAdaptiveRelayoutHappen(tab);
        });
    }

    /**
     * Start to handle the adaptive layout when global switch changed.
     *
     * @param enable The new value of the global switch.
     * @param changeType The switch change type.
     */
    public synchronized void handleGlobalSwitchChange(boolean enable,
            @NonNull SwitchChangeType changeType) {
        // On non-foldable devices nothing happens, including the event report.
        if (!FoldScreenUtil.isFoldable()) {
            infoLog(TAG, "Folding screen is not supported");
            return;
        }
        infoLog(TAG, "handleGlobalSwitcherChange: enable = " + enable + ", changeType = " + changeType);
        if (enable) {
            // The stored script is pushed to the engine first. Listeners are notified only after
            // both the whitelist refresh and the blacklist reload have finished.
            setAdaptiveLayoutJs(AdaptiveLayoutPreferenceDelegate.getInstance().getJsFilePath(),
                AdaptiveLayoutPreferenceDelegate.getInstance().getJsVersion());
            AdaptiveLayoutUrlFileCache.getInstance().refreshWhitelistAsync()
                .thenAcceptAsync(result -> onWhiteListSet(enable, changeType, result));
            // These cache updates run whatever the whitelist refresh returns.
            AdaptiveLayoutUrlFileCache.getInstance().update();
            AdaptiveLayoutJsFileCache.getInstance().update();
            BrowserDispatcher.getInstance().register(29
                , eventHandler);
        } else {
            // Disabling notifies right away without reloading the blacklist, and stops event 29
            // from reloading it.
            postGlobalSwitchChanged(enable, changeType);
            BrowserDispatcher.getInstance().unregister(29
                , eventHandler);
        }
        // Only user-made changes are reported: 638 for the global switch, 639 for a single site.
        if (changeType == SwitchChangeType.CHANGE_BY_USER) {
            EventReporter.getInstance().reportEvent(
                638,
                new StatusEvents.StatusOnlyEvent(enable));
        }
    }

    /**
     * Start to handle the adaptive layout when single site switch changed.
     *
     * @param siteSetting the setting that contains the url.
     * @param switchChangeType The switch change type.
     */
    public synchronized void handleSiteSettingChange(@Nullable SiteSetting siteSetting,
            @NonNull SwitchChangeType switchChangeType, String scene) {
        if (!isAdaptiveRelayoutEnabled()) {
            infoLog(TAG, "Folding screen is not supported or global adaptive layout is disabled");
            return;
        }
        if (siteSetting == null) {
            infoLog(TAG, "handleSiteSettingChange: siteSetting is null.");
            return;
        }
        // Built the same way as the blacklist entries, so the URL matches them.
        String url = SettingConstants.buildSiteUrl(siteSetting);
        if (TextUtils.isEmpty(url)) {
            infoLog(TAG, "handleSiteSettingChange: simpleUrl is empty.");
            return;
        }
        // Any adaptive layout value other than 2 counts as enabled.
        boolean enable = siteSetting.getAdaptiveLayout() != 2;
        infoLog(TAG, "handleSiteSettingChange: enable = " + enable + ", switchChangeType = " + switchChangeType);
        // Listeners hear of the site change only after the reloaded blacklist includes it.
        updateBlacklist(() -> postSingleSiteSwitchChanged(url, switchChangeType));
        if (switchChangeType == SwitchChangeType.CHANGE_BY_USER) {
            EventReporter.getInstance().reportEvent(
                639,
                new StatusEvents.StatusSceneEvent(enable, siteSetting.getDomain(), scene));
        }
    }

    /**
     * Determine whether the adaptive layout is on.
     *
     * @return True if global switch is on and the device is fold screen
     */
    public final boolean isAdaptiveRelayoutEnabled() {
        return FoldScreenUtil.isFoldable() && AdaptiveLayoutPreferenceDelegate.getInstance()
            .isGlobalStateEnabled();
    }

    /**
     * Determine whether the blacklist contains the url.
     * @param url that need to be determined.
     * @return true if the url is in the blacklist.
     */
    public boolean isInBlacklist(String url) {
        // The lookup uses SiteSettingUtils.getOriginUrl(url), not the raw URL.
        return blacklist.contains(SiteSettingUtils.getOriginUrl(url));
    }

    /**
     * Check whether the url is in whiteList.
     * @param url which is going to be checked.
     * @return A Promise of Boolean, true if includes the url in the whiteList, otherwise false.
     */
    @NonNull
    public Promise<Boolean> checkWhiteListAsync(String url) {
        // Runs on the database executor, off the calling thread.
        return AppExecutors.getInstance().getDb().promise(() -> isHitWhiteList(url));
    }
}
