/*
 * Exposes the browser's setting switches to page JavaScript under the service name
 * "browserSetting". pluginInitialize maps four action names to the private handlers and registers
 * the plugin as a BrowserPluginsManager listener; destroy removes that listener, so the two calls
 * come as a pair. getSwitchStatus and setSwitchStatus take a switch name as their first parameter
 * and read or write one of several preference stores, answering through the CallbackContext.
 * Writes to the safety switches are followed by an update of the master switch, and several are
 * refused in child mode. onSwitchChanged pushes each change back to the attached web view as a
 * JavaScript event.
 */
package com.huawei.browser.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.browser.plugins.delegate.BrowserPluginDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.setting.shortcut.SettingShortcutManager;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * js plugin of browser setting. Show the setting list of current switches
 */
public class BrowserSettingPlugin extends HwbrPlugin implements BrowserEvent {
    private static final String TAG = "BrowserSettingPlugin";
    public static final String SERVICE_NAME = "browserSetting";
    /**
     * Switch names accepted as the first parameter of getSwitchStatus and setSwitchStatus, matched
     * by exact string in their switch statements; any other name is answered with error("Invalid
     * parameter").
     */
    public static final String CUSTOMIZING_SHORTCUT = "customizing-shortcut";
    public static final String PERSONALIZED_SITE = "personalized-site";
    public static final String NIGHT_MODE = "nightMode";
    /**
     * Only getSwitchStatus has a case for this name; setSwitchStatus falls to its default branch
     * and answers with an "Invalid parameter" error.
     */
    public static final String VIDEO_MUTE_SWITCH = "videoMuteSwitch";
    public static final String SECURE_BROWSING_SERVICE = "secureBrowsingService";
    public static final String AUTO_DOWNLOAD_BLOCKING = "autoDownloadBlocking";
    public static final String AUTO_EVOKED_BLOCKING = "autoEvokedBlocking";
    public static final String WEB_SECURE_DOWNLOAD = "webSecureDownload";
    public static final String MALI_URL_INTERCEPT = "maliUrlIntercept";
    public static final String SMART_AD_FILTER = "smartAdFilter";
    public static final String TRACKING_COOKIE_BLOCKING = "trackingCookieBlocking";
    public static final String DO_NOT_TRACK = "doNotTrack";
    public static final String DAILY_NEWS_LOCATION_PERMISSION = "dailyNewsLocationPermission";
    public static final String PERSONALIZED_SEARCH_SUGGESTION = "personalizedSearchSuggestion";

    /**
     * May be null; only the night mode write in setSwitchStatus uses it, and that write answers
     * STATUS_ERROR when it is missing.
     */
    @Nullable public final BrowserPluginDelegate pluginDelegate;

    public BrowserSettingPlugin(@Nullable BrowserPluginDelegate delegate) {
        this.pluginDelegate = delegate;
    }

    /**
     * Ignores inputParams and replies STATUS_OK with the integer mode read from
     * VideoAutoPlayNetworkSetting.
     */
    private boolean readAutoPlayStyle(@NonNull JSONArray inputParams, @NonNull CallbackContext callbackContext) {
        Logger.i(TAG, "getAutoPlayStyle");
        int status = VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode();
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, status));
        return true;
    }

    /**
     * Expects the switch name at index 0 and replies STATUS_OK with a boolean; for example
     * ["nightMode"] reads NightModeUtils and might answer true. An empty array, an unknown name or
     * a JSONException from reading the name ends in an error reply, and every path returns true.
     */
    private boolean getSwitchStatus(@NonNull JSONArray inputParams, @NonNull CallbackContext callbackContext) {
        // getString(0) needs at least one element, so an empty array is rejected before the try
        // block.
        if (inputParams.length() <= 0) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.error();
            return true;
        }

        try {
            boolean isOpen;
            String switchType = inputParams.getString(0);
            switch (switchType) {
                case CUSTOMIZING_SHORTCUT:
                    isOpen = BrowserPreferenceManager.getInstance().isCustomizingShortcutEnabled();
                    break;
                case PERSONALIZED_SITE:
                    isOpen = BrowserPreferenceManager.getInstance().isPersonalizedSiteEnabled();
                    break;
                case NIGHT_MODE:
                    isOpen = NightModeUtils.isNightModeEnabled();
                    break;
                case VIDEO_MUTE_SWITCH:
                    isOpen = BrowserPreferenceManager.getInstance().isVideoMute();
                    break;
                case SECURE_BROWSING_SERVICE:
                    isOpen = BrowserPreferenceManager.getInstance().isSafeBrowseService();
                    break;
                case AUTO_DOWNLOAD_BLOCKING:
                    isOpen = BrowserPreferenceManager.getInstance().isAutoDownloadBlockingStatus();
                    break;
                case AUTO_EVOKED_BLOCKING:
                    isOpen = BrowserPreferenceManager.getInstance().isAutoEvokedBlockingStatus();
                    break;
                case WEB_SECURE_DOWNLOAD:
                    // This status is only reported where safe browsing is supported; otherwise the
                    // reply is a STATUS_ERROR result without a message instead of a boolean.
                    if (!SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
                        Logger.w(TAG, "can't show AppSafeDownload, not allowed to getStatus");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    isOpen = BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus();
                    break;
                case MALI_URL_INTERCEPT:
                    isOpen = BrowserPreferenceManager.getInstance().isMaliUrlIntercept();
                    break;
                case SMART_AD_FILTER:
                    isOpen = BrowserPreferenceManager.getInstance().isAdSmartFilterEnabled();
                    break;
                case TRACKING_COOKIE_BLOCKING:
                    isOpen = BrowserPreferenceManager.getInstance().isBlockTrackingCookies();
                    break;
                case DO_NOT_TRACK:
                    isOpen = BrowserPreferenceManager.getInstance().isDoNotTrackEnabled();
                    break;
                case DAILY_NEWS_LOCATION_PERMISSION:
                    isOpen = NewsFeedUiSDK.getNewsFeedUiSDK().isDailyNewsLocationPermissionGranted();
                    break;
                case PERSONALIZED_SEARCH_SUGGESTION:
                    isOpen = PersonalizedSearchPreference.getInstance().isPersonalizedSearchSuggestion();
                    break;
                default:
                    callbackContext.error("Invalid parameter");
                    return true;
            }

            Logger.i(TAG, "switchType is " + switchType + ", isOpen is " + isOpen);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, isOpen));
        } catch (JSONException e) {
            Logger.e(TAG, "getSwitchStatus failed because of jsonException");
            callbackContext.error();
        }
        return true;
    }

    /**
     * Accepts an integer mode from 0 to 2 inclusive, passes it to the news-feed SDK and stores the
     * same value in the browser preferences, then replies STATUS_OK.
     */
    private boolean setAutoPlayStyle(@NonNull JSONArray inputParams, @NonNull CallbackContext callbackContext) {
        if (inputParams.length() <= 0) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.error();
            return true;
        }
        try {
            int value = inputParams.getInt(0);
            // Range check before any write: 2 is accepted, while -1 or 3 gets error() and nothing
            // is changed.
            if (value < 0 || value > 2) {
                Logger.i(TAG, "set value is not valid");
                callbackContext.error();
                return true;
            }
            NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(value);
            BrowserPreferenceManager.getInstance().setIsAutoPlayVideo(value);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        } catch (JSONException e) {
            Logger.e(TAG, "setSwitchStatus failed because of jsonException");
            callbackContext.error();
        }
        return true;
    }

    /**
     * Expects [name, boolean], for example ["doNotTrack", true]; fewer than two elements is
     * rejected because getBoolean(1) needs the second one. Each successful case ends in one
     * STATUS_OK reply after the switch.
     */
    private boolean setSwitchStatus(@NonNull JSONArray inputParams, @NonNull CallbackContext callbackContext) {
        if (inputParams.length() <= 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.error();
            return true;
        }
        try {
            String switchName = inputParams.getString(0);
            boolean isEnable = inputParams.getBoolean(1);
            switch (switchName) {
                case CUSTOMIZING_SHORTCUT:
                    SettingShortcutManager.getInstance().saveCustomizeDesktopEnable(isEnable);
                    break;
                case PERSONALIZED_SITE:
                    SettingShortcutManager.getInstance().savePersonalSitesEnable(isEnable);
                    break;
                case NIGHT_MODE:
                    // Night mode is changed through the delegate, so without one the request fails
                    // with STATUS_ERROR.
                    if (pluginDelegate == null) {
                        Logger.e(TAG, "updateNightMode: pluginDelegate is null");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    pluginDelegate.updateNightMode(isEnable);
                    break;
                case SECURE_BROWSING_SERVICE:
                    // In child mode, writes to secureBrowsingService, webSecureDownload,
                    // maliUrlIntercept, trackingCookieBlocking and doNotTrack are refused with
                    // STATUS_ERROR. autoDownloadBlocking, autoEvokedBlocking and smartAdFilter
                    // have no such check.
                    if (ChildModeManager.getInstance().isChildMode()) {
                        Logger.w(TAG, "child mode, secureBrowsingService not allowed to setStatus");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    SafeBrowseSettingsUtils.openSafeBrowseService(isEnable);
                    break;
                case AUTO_DOWNLOAD_BLOCKING:
                    BrowserPreferenceManager.getInstance().setAutoDownloadBlockingStatus(isEnable);
                    // Each safety sub-switch is stored first, and then updateMasterSwitchByChild
                    // receives the same value.
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case AUTO_EVOKED_BLOCKING:
                    BrowserPreferenceManager.getInstance().setAutoEvokedBlockingStatus(isEnable);
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case WEB_SECURE_DOWNLOAD:
                    // Either condition refuses the write: safe browsing is unsupported, or child
                    // mode is active.
                    if (!SafeBrowseSettingsUtils.isSafeBrowseSupported() || ChildModeManager.getInstance().isChildMode()) {
                        Logger.w(TAG, "can't show AppSafeDownload or child mode, not allowed to setStatus");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    BrowserPreferenceManager.getInstance().setWebSecureDownloadStatus(isEnable);
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case MALI_URL_INTERCEPT:
                    if (ChildModeManager.getInstance().isChildMode()) {
                        Logger.w(TAG, "child mode, maliUrlIntercept not allowed to setStatus");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    BrowserPreferenceManager.getInstance().setMaliUrlIntercept(isEnable);
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case SMART_AD_FILTER:
                    BrowserPreferenceManager.getInstance().setSmartAdFilterEnabledValue(isEnable);
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case TRACKING_COOKIE_BLOCKING:
                    if (ChildModeManager.getInstance().isChildMode()) {
                        Logger.w(TAG, "child mode, trackingCookieBlocking not allowed to setStatus");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    BrowserPreferenceManager.getInstance().setBlockTrackingCookies(isEnable);
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case DO_NOT_TRACK:
                    if (ChildModeManager.getInstance().isChildMode()) {
                        Logger.w(TAG, "child mode, doNotTrack not allowed to setStatus");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR));
                        return true;
                    }
                    BrowserPreferenceManager.getInstance().setDoNotTrackEnabled(isEnable);
                    SafeBrowseSettingsUtils.updateMasterSwitchByChild(isEnable);
                    break;
                case DAILY_NEWS_LOCATION_PERMISSION:
                    // The boolean is turned into an integer for the SDK: true becomes 1 and false
                    // becomes 2.
                    NewsFeedUiSDK.getNewsFeedUiSDK().setDailyNewsLocationPermission(isEnable ? 1 : 2);
                    break;
                case PERSONALIZED_SEARCH_SUGGESTION:
                    PersonalizedSearchPreference.getInstance().setPersonalizedSearchSuggestion(isEnable);
                    break;
                default:
                    callbackContext.error("Invalid parameter");
                    return true;
            }

            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        } catch (JSONException e) {
            Logger.e(TAG, "setSwitchStatus failed because of jsonException");
            callbackContext.error();
        }
        return true;
    }

    /**
     * Removes the listener added in pluginInitialize, so the manager stops delivering events to a
     * destroyed plugin.
     */
    @Override
    public void destroy() {
        super.destroy();
        BrowserPluginsManager.getInstance().removeListener(this);
    }

    /**
     * No-op, like the other BrowserEvent callbacks below; only switch changes are forwarded to the
     * page.
     */
    @Override
    public void onDeviceStatusChanged() {}

    @Override
    public void onTabInfoChanged(boolean isIncognitoMode, int tabNum) {}

    @Override
    public void onNotificationPageStatusChanged(int status) {}

    @Override
    public void onAppStartChange() {}

    /**
     * Builds {"type": type, "isOpen": isOpen}, for example {"type":"nightMode","isOpen":true}, and
     * fires it as the onSwitchChanged event of this service. Nothing is sent while no web view is
     * attached, and a JSONException is only logged.
     */
    @Override
    public void onSwitchChanged(String type, boolean isOpen) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("isOpen", isOpen);
            if (webView != null) {
                webView.fireJavascriptEvent(getServiceName(), Actions.ON_SWITCH_CHANGED,
                        new PluginResult(PluginResult.Status.STATUS_OK, data));
            }
        } catch (JSONException e) {
            Logger.e(getPluginTag(TAG), "JSONException when switch changed");
        }
    }

    /**
     * Registers the four asynchronous actions and subscribes to browser events; syncActionMap and
     * callbacks are left unchanged.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionMap,
            @NonNull Map<String, SyncActionExecutor> syncActionMap, @NonNull List<String> callbacks) {
        actionMap.put(Actions.GET_SWITCH_STATUS, (ActionExecutor) this::getSwitchStatus);
        actionMap.put(Actions.SET_SWITCH_STATUS, (ActionExecutor) this::setSwitchStatus);
        actionMap.put(Actions.GET_AUTO_PLAY_STYLE, (ActionExecutor) this::readAutoPlayStyle);
        actionMap.put(Actions.SET_AUTO_PLAY_STYLE, (ActionExecutor) this::setAutoPlayStyle);
        BrowserPluginsManager.getInstance().addListener(this);
    }

    /**
     * Action names JavaScript calls on this service; ON_SWITCH_CHANGED is only used as the event
     * name in onSwitchChanged and is not put into the action map.
     */
    public interface Actions {
        String GET_SWITCH_STATUS = "getSwitchStatus";
        String SET_SWITCH_STATUS = "setSwitchStatus";
        String GET_AUTO_PLAY_STYLE = "getAutoPlayStyle";
        String SET_AUTO_PLAY_STYLE = "setAutoPlayStyle";
        String ON_SWITCH_CHANGED = "onSwitchChanged";
    }
}
