/*
 * Configures a newly created tab WebView and keeps one live hook to UI config changes. initWebView
 * applies the engine extension settings, night mode and credential sharing, media slide control,
 * standard WebSettings, JavaScript bridges and the download listener, then registers a handler for
 * dispatcher event 432. That handler casts the event payload to a client diversion UI config
 * response and passes it to the action last stored by setUiConfigChangeAction. release clears the
 * action and unregisters the handler, so it belongs after initWebView when the tab goes away, to
 * stop further callbacks.
 */
package com.huawei.browser.tab;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.javascript.ErrorPageJsBridge;
import com.huawei.browser.javascript.MultiWindowMode;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BackgroundTabFreezingPreference;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.utils.DragDropCache;
import com.huawei.browser.utils.PageZoomUtils;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.WebViewUtils;
import com.huawei.browser.weboaid.WebOaidJsInterface;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.browser.datashield.SharedCredentialsDelegateImpl;
import hotlist.HotListConfigUtils;

import java.util.Optional;

public class TabWebViewInitDelegate {
    private static final String TAG = "TabWebViewInitDelegate";
    /**
     * Config cache key whose flag controls whether network error pages show details.
     */
    private static final String NET_ERROR_DETAIL_KEY = "NetErrorShowDetail";
    /**
     * Config cache key for the second error page detail flag, passed right after the general one.
     */
    private static final String NET_ERROR_105_DETAIL_KEY = "NetError105ShowDetail";
    /**
     * A parsed config value must equal this to count as enabled; it is also the fallback handed to
     * parseInt.
     */
    private static final int ENABLED_VALUE = 1;

    /**
     * Created on first registration and reused while set, so register and unregister use the same
     * instance; null means no handler is registered.
     */
    @Nullable
    private Dispatcher.Handler uiEventHandler;
    /**
     * Receives each parsed UI config response; while null, valid responses are dropped.
     */
    @Nullable
    private Action1<ClientDiversionUIConfigResponse> uiConfigChangeAction;
    @NonNull
    private Tab tab;
    @NonNull
    private Activity activity;

    public TabWebViewInitDelegate(Tab tab, Activity activity) {
        this.tab = tab;
        this.activity = activity;
    }

    /**
     * Copies the user's force-zoom preference into the engine, letting pages be zoomed per that
     * setting.
     */
    private void applyForceZoom(@NonNull IHiSurfWebSettingsExtension settingsExt) {
        settingsExt.setForceEnableZoom(BrowserPreferenceManager.getInstance().isForceZoomEnabled());
    }

    /**
     * Acts only when a handler exists and then clears it, so a repeated release does nothing.
     */
    private void unregisterUiConfigListener() {
        if (uiEventHandler != null) {
            BrowserDispatcher.getInstance().unregister(432, uiEventHandler);
            uiEventHandler = null;
        }
    }

    /**
     * Reads the key from the browser's own config cache and parses it with ENABLED_VALUE as the
     * fallback. The flag is on only when the parsed number equals 1; for example "1" gives true
     * and "0" gives false.
     */
    private boolean readConfigFlag(String netErrorShowDetail) {
        String value = BrowserSelfCfgCache.getInstance().getValue(netErrorShowDetail);
        int enabledValue = StringUtils.parseInt(value, ENABLED_VALUE);
        Logger.infoLog(TAG, "getCfg key:" + netErrorShowDetail + ", value:" + enabledValue);
        return enabledValue == ENABLED_VALUE;
    }

    /**
     * Two bridges are exposed under fixed JavaScript names. The OAID interface is registered only
     * when the tab does not forbid OAID.
     */
    private void addJavascriptInterfaces(@NonNull BaseWebViewWrapper webViewWrapper) {
        webViewWrapper
            .addJavascriptInterface(new MultiWindowMode(activity), "hwbrScreenConfigDetector");
        webViewWrapper
            .addJavascriptInterface(new ErrorPageJsBridge(webViewWrapper.getWebView()),
                "hwbrErrorPageMode");
        if (!tab.isForbiddenOaid()) {
            new WebOaidJsInterface().register(webViewWrapper, tab);
        }
    }

    /**
     * Returns early when the settings are null, leaving every setting below at its default.
     * Otherwise it applies the image loading rule and text zoom first, then pinch zoom without
     * on-screen controls, a wide viewport, JavaScript-opened multiple windows, the resource
     * default encoding and the given force-dark mode.
     */
    private void initWebSettings(@NonNull BaseWebViewWrapper webViewWrapper, int forceDarkMode) {
        WebSettings webSettings = webViewWrapper.getSettings();
        if (webSettings == null) {
            Logger.warnLog(TAG, "webSettings is null when init");
            return;
        }

        applyNoPictureModeOnWebView(webViewWrapper);
        applyTextZoom(webSettings);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        String encoding = ResUtils.getString(activity, R.string.ids_default_encoding);
        webSettings.setDefaultTextEncodingName(encoding);
        webSettings.setForceDark(forceDarkMode);
    }

    private void initWebSettingsExtension(@NonNull BaseWebViewWrapper webViewWrapper,
        boolean isAdFilterOpen, boolean isMarketingOpen, int userAgentFromOpenURLDelegate,
        boolean isCustomTab, boolean isInAppMode, boolean isSupportVideoAssistant) {

        IHiSurfWebSettingsExtension settingsExtension =
            webViewWrapper.getHiSurfWebSettingsExtension();
        // Without the extension, none of the engine-specific settings below are applied, including
        // ad block, region, drag and passwords.
        if (settingsExtension == null) {
            Logger.warnLog(TAG, "settingsExtension is null when initWebSettingExtension");
            return;
        }
        SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
        // When there is no current engine, an empty address is sent.
        settingsExtension.setSearchEngine(searchEngine != null ? searchEngine.getAddr() : "");
        settingsExtension
            .setSearchEngines(SearchEngineManager.getGoogleEngineAddr(),
                SearchEngineManager.getDefaultEngineAddr());
        applyVideoAssistant(settingsExtension, isSupportVideoAssistant);
        settingsExtension.setLongPressShowSelectionEnabled(false);
        settingsExtension.disableProcessingTextItems();
        settingsExtension.setDoNotTrackEnabled(
            BrowserPreferenceManager.getInstance().isDoNotTrackEnabled());
        Logger.infoLog(TAG, "setEnableAdBlock: " + isAdFilterOpen);
        // On a Wi-Fi portal the ad block setting is left unchanged, although the requested value
        // was still logged above.
        if (!WifiPortalManager.getInstance().isWifiPortal()) {
            settingsExtension.setEnableAdBlock(isAdFilterOpen);
        }
        settingsExtension.setBlockTrackingCookiesEnabeld(isMarketingOpen);
        settingsExtension.setPullToRefreshEnabled(true);
        // Popups are intercepted only when the device is not presenting as a pad (given its
        // multi-window state) and no screen cast is active. For example, a phone that is not
        // casting intercepts them.
        boolean isBlankTargetPopupIntercept = !DeviceUtils
            .isPadFacade(MultiWindowUtils.isInMultiWindowMode(activity), activity)
            && !CastScreenUtil.isCastScreen();
        settingsExtension.enableBlankTargetPopupIntercept(isBlankTargetPopupIntercept);
        applyUsageScenario(settingsExtension, isCustomTab, isInAppMode);
        settingsExtension.enableAdaptiveRelayout(
            AdaptiveRelayoutManager.getInstance().isAdaptiveRelayoutEnabled());
        // Multiplying by 1000L does the arithmetic in long, so a preference of 30 becomes 30000
        // with no int overflow.
        long delayDuration =
            BackgroundTabFreezingPreference.getInstance().getFreezingTime() * 1000L;
        settingsExtension.setDelayDurationForBackroundTabFreezing(delayDuration);
        // The hot list config is skipped in in-app mode.
        if (!isInAppMode) {
            settingsExtension.setHotListConfig(HotListConfigUtils.getHotListConfigJson());
        }
        applyErrorPageParams(settingsExtension);
        applyRegion(settingsExtension);
        applyDragSettings(settingsExtension);
        applyForceZoom(settingsExtension);
        applyPasswordSettings(settingsExtension);
    }

    private void initWebViewExtension(@NonNull BaseWebViewWrapper webViewWrapper,
        boolean isNightMode) {
        IHiSurfWebViewExtension webViewExtension = webViewWrapper.getHiSurfWebViewExtension();
        if (webViewExtension != null) {
            webViewExtension.setSharedCredentialsDelegate(new SharedCredentialsDelegateImpl());
            webViewExtension.setNightModeEnabled(isNightMode);
        }
    }

    private static void applyVolumeSlide(boolean enable, IHiSurfMediaPlayer hiSurfMediaPlayer) {
        hiSurfMediaPlayer.enableSlideToAdjustVolumeOrBright(enable);
    }

    private static void dispatchUiConfig(ClientDiversionUIConfigResponse response,
        Action1<ClientDiversionUIConfigResponse> action) {
        action.call(response);
    }

    /**
     * The event id is ignored. When the cast of the payload yields null, the event is logged as an
     * error and dropped; a valid response goes to the stored action only if one is set.
     */
    private void onUiConfigChanged(int event, Object obj) {
        Logger.infoLog(TAG, "clientDiversionUIConfigChange");
        ClientDiversionUIConfigResponse response =
            ClassCastUtils.cast(obj, ClientDiversionUIConfigResponse.class);
        if (response == null) {
            Logger.errorLog(TAG, "obj type error, response is null");
            return;
        }

        Optional.ofNullable(uiConfigChangeAction)
            .ifPresent(action -> dispatchUiConfig(response, action));
    }

    /**
     * Settings are reached through the raw WebView, and a missing WebView or missing settings ends
     * the call. The desired value comes from the smart no-image status via shouldLoadImages, and
     * the setter runs only when it differs from the current value.
     */
    private static void applyNoPictureMode(BaseWebViewWrapper baseWebViewWrapper) {
        WebSettings settings = Optional.ofNullable(baseWebViewWrapper.getWebView())
            .map(WebView::getSettings)
            .orElse(null);
        if (settings == null) {
            Logger.warnLog(TAG, "webSettings is null, do not need setNoPictureMode");
            return;
        }

        boolean canSetPicture =
            PageZoomUtils.shouldLoadImages(SmartNoImageUtils.getNoImageStatus());
        if (settings.getLoadsImagesAutomatically() != canSetPicture) {
            Logger.infoLog(TAG, "setNoPictureMode: set webView load image: " + canSetPicture);
            settings.setLoadsImagesAutomatically(canSetPicture);
        }
    }

    /**
     * Reuses an existing handler, so a later unregister removes the same instance that was
     * registered.
     */
    private void registerUiConfigListener() {
        if (uiEventHandler == null) {
            uiEventHandler = this::onUiConfigChanged;
        }
        BrowserDispatcher.getInstance().register(432, uiEventHandler);
    }

    /**
     * Custom tab takes priority over in-app mode: scenario 2 for a custom tab, 3 for in-app, and 1
     * otherwise. If both flags are true, the scenario is 2.
     */
    private void applyUsageScenario(IHiSurfWebSettingsExtension settingsExtension,
        boolean isCustomTab, boolean isInAppMode) {
        if (isCustomTab) {
            settingsExtension.setUsageScenario(2);
            Logger.infoLog(TAG, "setUsageScenario 2");
        } else if (isInAppMode) {
            settingsExtension.setUsageScenario(3);
            Logger.infoLog(TAG, "setUsageScenario 3");
        } else {
            settingsExtension.setUsageScenario(1);
            Logger.infoLog(TAG, "setUsageScenario 1");
        }
    }

    /**
     * Text and image drag are both enabled. Dragged images are shared through the app's file
     * provider authority, using the activity's drag cache directory.
     */
    private void applyDragSettings(@NonNull IHiSurfWebSettingsExtension settingsExtension) {
        settingsExtension.setEnableTextDrag(true);
        settingsExtension
            .setEnableImageDrag(true, AuthorityUtil.getFileProviderAuthority(),
                DragDropCache.getCacheDir(activity));
    }

    /**
     * Both error page flags come from readConfigFlag and are sent together with two service codes
     * from the location manager.
     */
    private void applyErrorPageParams(@Nullable IHiSurfWebSettingsExtension settingsExtension) {
        Logger.infoLog(TAG, "enter setErrorPageLoadParams");
        if (settingsExtension == null) {
            Logger.infoLog(TAG, "settingsExtension == null");
            return;
        }
        settingsExtension.setErrorPageLoadParams(readConfigFlag(NET_ERROR_DETAIL_KEY),
            readConfigFlag(NET_ERROR_105_DETAIL_KEY),
            ServiceLocationManager.getInstance().getServiceCodeK(),
            ServiceLocationManager.getInstance().getServiceCodeKey());
    }

    /**
     * The preference is read with 1 as its default scale. The cast truncates toward zero, so 1.0
     * gives 100, 1.5 gives 150 and is lowered to 145, and 0.5 gives 50 and is raised to 75.
     */
    private void applyTextZoom(@NonNull WebSettings webSettings) {
        float textZoomInPref = BrowserPreferenceManager.getInstance().getTextZoomScale(1);
        // Convert the scale to a percentage, clamped to [75, 145].
        int textZoom = (int) (textZoomInPref * 100);
        if (textZoom > 145) {
            textZoom = 145;
        } else if (textZoom < 75) {
            textZoom = 75;
        }
        webSettings.setTextZoom(textZoom);
    }

    /**
     * Public and static, so code outside initialization can re-apply the image loading rule to any
     * wrapper.
     */
    public static void applyNoPictureModeOnWebView(@NonNull BaseWebViewWrapper webViewWrapper) {
        webViewWrapper.doWithWebView(TabWebViewInitDelegate::applyNoPictureMode);
    }

    /**
     * The region is 1 when notification push is allowed and 2 otherwise.
     */
    private void applyRegion(@NonNull IHiSurfWebSettingsExtension settingsExtension) {
        int region = ServiceLocationManager.getInstance().isNotificationPushAllowed()
                ? 1
                : 2;
        Logger.infoLog(TAG, "setRegion, region is " + region);
        settingsExtension.setRegion(region);
    }

    /**
     * With saving enabled, automatic saving is explicitly switched off. With saving disabled, only
     * the save flag is set and the automatic flag is not touched.
     */
    private void applyPasswordSettings(@NonNull IHiSurfWebSettingsExtension settingsExtension) {
        if (BrowserPreferenceManager.getInstance().isSavePasswordEnabled()) {
            settingsExtension.setSavePassword(true);
            settingsExtension.setSavePasswordAutomatically(false);
        } else {
            settingsExtension.setSavePassword(false);
        }
    }

    /**
     * When the caller reports no support, the assistant is turned off. Otherwise it is on only if
     * both the user preference and the cached client diversion UI config allow it.
     */
    private void applyVideoAssistant(@NonNull IHiSurfWebSettingsExtension settingsExtension,
        boolean isSupportVideoAssistant) {
        if (!isSupportVideoAssistant) {
            Logger.infoLog(TAG, "video assistant not support");
            settingsExtension.enableVideoAssistant(false);
            return;
        }

        boolean isVideoAssistantEnabled = BrowserPreferenceManager.getInstance().isWebVideoAssistant() &&
            ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled();
        settingsExtension.enableVideoAssistant(isVideoAssistantEnabled);
        Logger.infoLog(TAG, "enableVideoAssistant: " + isVideoAssistantEnabled);
    }

    /**
     * The action is cleared before the handler is unregistered.
     */
    public void release() {
        setUiConfigChangeAction(null);
        unregisterUiConfigListener();
    }

    /**
     * Runs through WebViewUtils under the given action name. The player call toggles slide
     * adjustment of both volume and brightness.
     */
    void enableSlideToAdjustVolume(BaseWebViewWrapper baseWebViewWrapper, boolean enable) {
        WebViewUtils.runMediaPlayerAction(baseWebViewWrapper,
            "enableSlideToAdjustVolumeOrBright",
            player -> applyVolumeSlide(enable, player));
    }

    /**
     * Engine extension settings are applied before the standard WebSettings, and the UI config
     * listener is registered last, after all setup steps have run. Calling this again registers
     * the same handler again.
     */
    public void initWebView(@NonNull BaseWebViewWrapper webViewWrapper, boolean isNightMode,
        boolean isAdFilterOpen, boolean isMarketingOpen, int forceDarkMode,
        int userAgentFromOpenURLDelegate, boolean isCustomTab, boolean isInAppMode,
        boolean isSupportVideoAssistant) {
        initWebSettingsExtension(webViewWrapper, isAdFilterOpen, isMarketingOpen,
            userAgentFromOpenURLDelegate, isCustomTab, isInAppMode, isSupportVideoAssistant);
        initWebViewExtension(webViewWrapper, isNightMode);
        enableSlideToAdjustVolume(webViewWrapper, true);
        initWebSettings(webViewWrapper, forceDarkMode);
        addJavascriptInterfaces(webViewWrapper);
        // Download requests from the page go to the tab's own handler.
        webViewWrapper.setDownloadListener(tab::onDownloadStart);
        registerUiConfigListener();
    }

    /**
     * Passing null stops forwarding UI config responses; release does this.
     */
    public void setUiConfigChangeAction(
        @Nullable Action1<ClientDiversionUIConfigResponse> action) {
        this.uiConfigChangeAction = action;
    }
}
