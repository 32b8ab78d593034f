/*
 * Translates browser settings to and from the key-value form used for cloning, through a fixed
 * table from clone keys to BackupSettingStrategy objects. Each strategy holds the internal setting
 * name and a callback that writes a restored value back. collectBrowserSettings walks the table
 * and copies matching values out of BrowserPreferenceManager under their clone keys.
 * applyBrowserSettings takes such a map and runs each strategy's handle on its value, and
 * getOriginalValue lets a strategy pull its value from ContentValues. The static block builds the
 * table once, and after that it is only read.
 */
package com.huawei.browser.preference;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.backup.BackupSettingStrategy;
import com.huawei.browser.preference.backup.BooleanSettingStrategy;
import com.huawei.browser.preference.backup.IntegerSettingStrategy;
import com.huawei.browser.preference.backup.PlainStringSettingStrategy;
import com.huawei.feedskit.NewsFeedUiSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具类：提供浏览器配置相关的参数，用于克隆相关功能
 *
 */
public class PreferenceTransformHelper {
    private static final String TAG = "PreferenceTransformHelper";

    /*
     * 将要克隆的配置项——ContentValues的key和BrowserPreferenceManager对应key之间的关系
     */
    @NonNull
    private static final Map<String, BackupSettingStrategy> strategies;

    static {
        // Every entry pairs a clone_ prefixed key with the internal setting name it mirrors and
        // the method that applies a restored value; the internal name must equal the key used by
        // getAllSettings, or collectBrowserSettings skips that setting.
        final int capacity = 32;
        // Filled as a local map and assigned to strategies only at the end, so the field is set
        // once, with the full table.
        Map<String, BackupSettingStrategy> aMap = new HashMap<>(capacity);
        // save_password_enabled is applied through the manager's own setter rather than a generic
        // boolean write.
        aMap.put("clone_save_password_enabled",
                new BooleanSettingStrategy("save_password_enabled", false,
                        PreferenceTransformHelper::setSavePasswordEnabled));
        // Home page style is an Integer setting; its callback also dispatches an event when the
        // value is 1.
        aMap.put("clone_home_page_style",
                new IntegerSettingStrategy("home_page_style", true,
                        PreferenceTransformHelper::applyHomePageStyle));
        aMap.put("clone_web_page_force_zoom",
                new BooleanSettingStrategy("web_page_force_zoom", false,
                        PreferenceTransformHelper::setWebPageForceZoom));
        aMap.put("clone_pop_window_open_switch",
                new BooleanSettingStrategy("pop_window_open_switch", false,
                        PreferenceTransformHelper::setPopWindowOpenSwitch));
        aMap.put("clone_swipe_back_forward_enabled",
                new BooleanSettingStrategy("swipe_back_forward_enabled", true,
                        PreferenceTransformHelper::setSwipeBackForwardEnabled));
        aMap.put("clone_auto_close_tabs_mode",
                new IntegerSettingStrategy("auto_close_tabs_mode", false,
                        PreferenceTransformHelper::setAutoCloseTabsMode));
        aMap.put("clone_close_all_windows",
                new BooleanSettingStrategy("close_all_windows", false,
                        PreferenceTransformHelper::setCloseAllWindows));
        aMap.put("clone_web_video_assistant",
                new BooleanSettingStrategy("web_video_assistant", true,
                        PreferenceTransformHelper::setWebVideoAssistant));
        // The three website_global_permission_ entries all go through setPermissionEnabled, each
        // with its own setting name, rather than through separate manager setters.
        aMap.put("clone_website_global_permission_location",
                new BooleanSettingStrategy("website_global_permission_location", false,
                        PreferenceTransformHelper::setLocationPermission));
        aMap.put("clone_website_global_permission_camera",
                new BooleanSettingStrategy("website_global_permission_camera", false,
                        PreferenceTransformHelper::setCameraPermission));
        aMap.put("clone_website_global_permission_personalization",
                new BooleanSettingStrategy("website_global_permission_personalization", false,
                        PreferenceTransformHelper::setWebsitePersonalizationPermission));
        aMap.put("clone_cookies_enabled",
                new BooleanSettingStrategy("cookies_enabled", true,
                        PreferenceTransformHelper::setCookiesEnabled));
        aMap.put("clone_third_cookies_enabled",
                new BooleanSettingStrategy("third_cookies_enabled", true,
                        PreferenceTransformHelper::setThirdCookiesEnabled));
        // The setting name here is third_cookies_incognito_enable, without the trailing d of the
        // clone key; collection looks it up under exactly that name, and applying goes to
        // ThirdCookiesIncognitoManager instead of BrowserPreferenceManager.
        aMap.put("clone_third_cookies_incognito_enabled",
                new BooleanSettingStrategy("third_cookies_incognito_enable", true,
                        PreferenceTransformHelper::setThirdCookiesIncognitoEnabled));
        aMap.put("clone_java_script_enabled",
                new BooleanSettingStrategy("java_script_enabled", true,
                        PreferenceTransformHelper::setJavaScriptEnabled));
        aMap.put("clone_smart_ad_filter_enabled",
                new BooleanSettingStrategy("smart_ad_filter_enabled", false,
                        PreferenceTransformHelper::setSmartAdFilterEnabled));
        aMap.put("clone_ad_filter_notice_enabled",
                new BooleanSettingStrategy("ad_filter_notice_enabled", false,
                        PreferenceTransformHelper::setAdFilterNoticeEnabled));
        aMap.put("clone_mali_url_intercept",
                new BooleanSettingStrategy("mali_url_intercept", false,
                        PreferenceTransformHelper::setMaliUrlIntercept));
        aMap.put("clone_do_not_track_enabled",
                new BooleanSettingStrategy("do_not_track_enabled", true,
                        PreferenceTransformHelper::setDoNotTrackEnabled));
        aMap.put("clone_block_tracking_cookies",
                new BooleanSettingStrategy("block_tracking_cookies", true,
                        PreferenceTransformHelper::setBlockTrackingCookies));
        // From here through clone_cached_newsfeed, the entries are plain boolean flags written
        // with setBooleanPreference under the same name as their setting.
        aMap.put("clone_input_history",
                new BooleanSettingStrategy("input_history", false,
                        PreferenceTransformHelper::restoreInputHistory));
        aMap.put("clone_browsing_history",
                new BooleanSettingStrategy("browsing_history", false,
                        PreferenceTransformHelper::restoreBrowsingHistory));
        aMap.put("clone_cached_pages",
                new BooleanSettingStrategy("cached_pages", false,
                        PreferenceTransformHelper::restoreCachedPages));
        // clone_cookies maps to the cookies flag and is separate from clone_cookies_enabled above,
        // which applies through setCookiesEnabled.
        aMap.put("clone_cookies",
                new BooleanSettingStrategy("cookies", false,
                        PreferenceTransformHelper::restoreCookies));
        aMap.put("clone_passwords",
                new BooleanSettingStrategy("passwords", false,
                        PreferenceTransformHelper::restorePasswords));
        aMap.put("clone_location_authorization_history",
                new BooleanSettingStrategy("location_authorization_history", false,
                        PreferenceTransformHelper::restoreLocationAuthorizationHistory));
        aMap.put("clone_cached_newsfeed",
                new BooleanSettingStrategy("cached_newsfeed", false,
                        PreferenceTransformHelper::restoreCachedNewsfeed));
        // The only string-valued entry; its callback applies a value at most once, see
        // restoreBrowserStyle.
        aMap.put("clone_browser_style",
                new PlainStringSettingStrategy("browser_style", false,
                        PreferenceTransformHelper::restoreBrowserStyle));
        // Mobile download mode and, below, auto play video mode are Integer settings whose
        // callbacks also push the value to another component.
        aMap.put("clone_mobile_net_download_mode",
                new IntegerSettingStrategy("mobile_net_download_mode", false,
                        PreferenceTransformHelper::setMobileNetDownloadMode));
        aMap.put("clone_font_style_follow_system",
                new BooleanSettingStrategy("font_style_follow_system", false,
                        PreferenceTransformHelper::setFontStyleFollowSystem));
        aMap.put("clone_is_auto_play_video",
                new IntegerSettingStrategy("is_auto_play_video", false,
                        PreferenceTransformHelper::setAutoPlayVideoMode));
        // From here on, strategies is only read, by the three public methods.
        strategies = aMap;
    }

    /**
     * 解析浏览器配置
     *
     * @param cloneName 将要克隆的配置项
     * @return 配置项对应的对象值, 没有找到时返回null
     */
    @Nullable
    public static Object getOriginalValue(@NonNull String cloneName, @NonNull ContentValues contentValues) {
        // An unknown clone name gives null without touching contentValues; otherwise the strategy
        // decides how to read and convert its own entry.
        BackupSettingStrategy strategy = strategies.get(cloneName);
        if (strategy == null) {
            return null;
        }
        return strategy.getOriginalValue(contentValues);
    }

    /**
     * 根据克隆的数据对浏览器配置文件进行设置更新
     *
     * @param backupSettingsMap 浏览器配置信息
     * @return 更新结果
     */
    @NonNull
    public static ApplyResult applyBrowserSettings(@NonNull Map<String, Object> backupSettingsMap) {
        // Example: {clone_cookies_enabled=true, clone_unknown=1, clone_java_script_enabled=null}
        // skips the unknown key and the null value and applies only cookies, giving successCount 1
        // if handle returns true.
        ApplyResult result = new ApplyResult();
        // Callbacks run in the iteration order of the map passed in, which for a HashMap is not
        // fixed, so side effects such as the home page event come in no set order.
        for (Map.Entry<String, Object> entry : backupSettingsMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null keys and values are dropped here, so no callback receives null, since every
            // callback unboxes its argument.
            if (key == null || value == null) {
                Logger.debugLog(TAG, "key or value is null");
                continue;
            }
            BackupSettingStrategy strategy = strategies.get(key);
            if (strategy == null) {
                Logger.debugLog(TAG, "keySet does not contain key: " + key);
                continue;
            }
            // An entry whose handle returns false counts neither towards successCount nor towards
            // needKillProcess.
            if (strategy.handle(value)) {
                result.successCount++;
                // Once any successful strategy needs a process kill, the flag stays true for the
                // rest of the loop.
                result.needKillProcess = result.needKillProcess || strategy.isNeedKillProcess();
            }
        }
        return result;
    }

    /**
     * 搜集浏览器配置信息
     *
     * @return 浏览器配置信息
     */
    @NonNull
    public static Map<String, Object> collectBrowserSettings() {
        Map<String, Object> backupSettingMaps = new HashMap<>();
        // Reads every stored setting once; the loop below then picks only those named in the
        // table.
        Map<String, ?> settingsMap = BrowserPreferenceManager.getInstance().getAllSettings();
        // Output keys are clone keys, not setting names, so the map can be passed straight back to
        // applyBrowserSettings; for example, a stored cookies_enabled=false becomes
        // clone_cookies_enabled=false.
        for (Map.Entry<String, BackupSettingStrategy> entry : strategies.entrySet()) {
            String key = entry.getKey();
            String settingName = entry.getValue().getSettingName();
            // Settings that were never written, or are stored as null, are left out rather than
            // sent with a default.
            if (!settingsMap.containsKey(settingName)) {
                continue;
            }
            Object value = settingsMap.get(settingName);
            if (value == null) {
                continue;
            }
            backupSettingMaps.put(key, value);
        }
        return backupSettingMaps;
    }

    /**
     * Each callback below casts its argument to the type its strategy was declared with and always
     * returns true; the callbacks themselves report no failure.
     */
    private static boolean setSavePasswordEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setSavePasswordEnabled((Boolean) arg);
        return true;
    }

    private static boolean applyHomePageStyle(Object arg) {
        // Unboxing throws if the value is not an Integer, so this depends on
        // IntegerSettingStrategy passing one through.
        int homePageStyle = (Integer) arg;
        BrowserPreferenceManager.getInstance().setHomePageStyle(homePageStyle);
        // Style 1 also sends dispatcher event 431 with no payload, after the setting is stored.
        if (homePageStyle == 1) {
            BrowserDispatcher.getInstance().send(431, null);
        }
        return true;
    }

    private static boolean setWebsitePersonalizationPermission(Object arg) {
        BrowserPreferenceManager.getInstance().setPermissionEnabled(
                "website_global_permission_personalization",
                (Boolean) arg);
        return true;
    }

    private static boolean setCookiesEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setCookiesEnabled((Boolean) arg);
        return true;
    }

    private static boolean setThirdCookiesEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setThirdCookiesEnabled((Boolean) arg);
        return true;
    }

    private static boolean setThirdCookiesIncognitoEnabled(Object arg) {
        // Goes through ThirdCookiesIncognitoManager, unlike the other cookie settings, which are
        // written directly on BrowserPreferenceManager.
        ThirdCookiesIncognitoManager.getInstance().setThirdCookiesIncognitoEnable((Boolean) arg);
        return true;
    }

    private static boolean setJavaScriptEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setJavaScriptEnabled((Boolean) arg);
        return true;
    }

    private static boolean setSmartAdFilterEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setSmartAdFilterEnabledValue((Boolean) arg);
        return true;
    }

    private static boolean setAdFilterNoticeEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setAdFilterNoticeEnabled((Boolean) arg);
        return true;
    }

    private static boolean setMaliUrlIntercept(Object arg) {
        BrowserPreferenceManager.getInstance().setMaliUrlIntercept((Boolean) arg);
        return true;
    }

    private static boolean setDoNotTrackEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setDoNotTrackEnabled((Boolean) arg);
        return true;
    }

    private static boolean setBlockTrackingCookies(Object arg) {
        BrowserPreferenceManager.getInstance().setBlockTrackingCookies((Boolean) arg);
        return true;
    }

    private static boolean setWebPageForceZoom(Object arg) {
        BrowserPreferenceManager.getInstance().setWebPageForceZoom((Boolean) arg);
        return true;
    }

    private static boolean restoreInputHistory(Object arg) {
        BrowserPreferenceManager.getInstance()
                .setBooleanPreference("input_history", (Boolean) arg);
        return true;
    }

    private static boolean restoreBrowsingHistory(Object arg) {
        BrowserPreferenceManager.getInstance()
                .setBooleanPreference("browsing_history", (Boolean) arg);
        return true;
    }

    private static boolean restoreCachedPages(Object arg) {
        BrowserPreferenceManager.getInstance()
                .setBooleanPreference("cached_pages", (Boolean) arg);
        return true;
    }

    private static boolean restoreCookies(Object arg) {
        BrowserPreferenceManager.getInstance().setBooleanPreference("cookies", (Boolean) arg);
        return true;
    }

    private static boolean restorePasswords(Object arg) {
        BrowserPreferenceManager.getInstance().setBooleanPreference("passwords", (Boolean) arg);
        return true;
    }

    private static boolean restoreLocationAuthorizationHistory(Object arg) {
        BrowserPreferenceManager.getInstance()
                .setBooleanPreference("location_authorization_history", (Boolean) arg);
        return true;
    }

    private static boolean restoreCachedNewsfeed(Object arg) {
        BrowserPreferenceManager.getInstance()
                .setBooleanPreference("cached_newsfeed", (Boolean) arg);
        return true;
    }

    private static boolean restoreBrowserStyle(Object arg) {
        // A style that has already been restored wins: later calls return true without writing, so
        // applyBrowserSettings still counts them as successes.
        if (BrowserPreferenceManager.getInstance().isBrowserStyleRestored()) {
            return true;
        }
        BrowserPreferenceManager.getInstance().setBrowserStyle((String) arg);
        // Marks the style as restored so a second clone cannot overwrite it, then calls
        // applyPreferences after both writes.
        BrowserPreferenceManager.getInstance().setBrowserStyleRestored(true);
        BrowserPreferenceManager.getInstance().applyPreferences();
        return true;
    }

    private static boolean setMobileNetDownloadMode(Object arg) {
        int downloadMode = (Integer) arg;
        BrowserPreferenceManager.getInstance().setMobileNetDownloadMode(downloadMode);
        // Also hands the mode to DownloadUtils, so the download code uses the same value as the
        // stored setting.
        DownloadUtils.setMobileDownloadMode(downloadMode);
        return true;
    }

    private static boolean setFontStyleFollowSystem(Object arg) {
        boolean isFollowSystem = (Boolean) arg;
        BrowserPreferenceManager.getInstance().setFontStyleFollowSystem(isFollowSystem);
        // The news feed SDK receives the same value, keeping its font setting in step with the
        // browser's.
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontStyleFollowSystem(isFollowSystem);
        return true;
    }

    private static boolean setPopWindowOpenSwitch(Object arg) {
        BrowserPreferenceManager.getInstance().setPopWindowOpenSwitch((Boolean) arg);
        return true;
    }

    private static boolean setAutoPlayVideoMode(Object arg) {
        int autoPlayVideoMode = (Integer) arg;
        BrowserPreferenceManager.getInstance().setIsAutoPlayVideo(autoPlayVideoMode);
        // Passes the same int mode to the news feed SDK as its video play mode after storing it.
        NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(autoPlayVideoMode);
        return true;
    }

    private static boolean setSwipeBackForwardEnabled(Object arg) {
        BrowserPreferenceManager.getInstance().setSwipeBackForwardEnabled((Boolean) arg);
        return true;
    }

    private static boolean setAutoCloseTabsMode(Object arg) {
        BrowserPreferenceManager.getInstance().setAutoCloseTabsMode((Integer) arg);
        return true;
    }

    private static boolean setCloseAllWindows(Object arg) {
        BrowserPreferenceManager.getInstance().setCloseAllWindows((Boolean) arg);
        return true;
    }

    private static boolean setWebVideoAssistant(Object arg) {
        BrowserPreferenceManager.getInstance().setWebVideoAssistant((Boolean) arg);
        return true;
    }

    private static boolean setLocationPermission(Object arg) {
        // Location and camera use the same permission setter as personalization, each with its own
        // setting name.
        BrowserPreferenceManager.getInstance().setPermissionEnabled(
                "website_global_permission_location", (Boolean) arg);
        return true;
    }

    private static boolean setCameraPermission(Object arg) {
        BrowserPreferenceManager.getInstance().setPermissionEnabled(
                "website_global_permission_camera", (Boolean) arg);
        return true;
    }

    /**
     * Outcome of one applyBrowserSettings run: successCount counts entries whose handle returned
     * true, and needKillProcess is true when at least one of them reports isNeedKillProcess.
     */
    public static final class ApplyResult {
        public int successCount = 0;
        public boolean needKillProcess = false;

        public ApplyResult() {
        }

        /**
         * Builds a result from given values without running applyBrowserSettings.
         */
        public ApplyResult(int successCount, boolean needKillProcess) {
            this.successCount = successCount;
            this.needKillProcess = needKillProcess;
        }
    }
}
