package com.huawei.browser.customtab.userdefine;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.customtab.pps.PpsJsInterface;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.ad.PpsWithFeedJsManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.IntentUtils;
import lorrenix.LorreNixManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Custom Tab user define style manager.
 */
public class UserDefineStyleManager implements UserDefineStyle {
    /**
     * Menu items on horizontal menu.
     */
    public static final String HORIZONTAL_MENU_ITEMS_KEY = "com.huawei.browser.cct_horizontal_menu_items";

    /**
     * Menu items on vertical menu.
     * Nullable
     */
    public static final String VERTICAL_MENU_ITEMS_KEY = "com.huawei.browser.cct_vertical_menu_items";

    /**
     * Auto refresh the web page, default false
     */
    public static final String AUTO_REFRESH_KEY = "com.huawei.browser.cct_auto_refresh";

    /**
     * The EMUI style or Android style,  default false
     */
    public static final String EMUI_STYLE_KEY = "com.huawei.browser.cct_emui_style";

    /**
     * Decide whether to show open in browser menu item on CCT,  default true
     */
    public static final String SHOW_OPEN_IN_BROWSER_MENU_KEY = "com.huawei.browser.cct_show_open_in_browser_menu";

    /**
     * Copy link menu item can be displayed on CCT,  default false
     */
    public static final String COPY_LINK_KEY = "com.huawei.browser.cct_copy_link";

    /**
     * Allow color scheme to control page style.
     */
    public static final String COLOR_SCHEME_KEY = "com.huawei.browser.cct_color_scheme";

    /**
     * Disable translate menu item, default false
     */
    public static final String TRANSLATE_DISABLE_KEY = "com.huawei.browser.cct_tranlate_disable";

    /**
     * Personalized advertising type, default -1
     */
    public static final String PPS_PERSONALIZED_AD_KEY = "com.huawei.browser.cct_pps_personalized_ad";

    /**
     * set title for cct by user define
     */
    public static final String TITLE_KEY = "com.huawei.browser.cct_title";

    /**
     * Show title when user choose EMUI style for this web page, default true
     */
    public static final String EMUI_TITLE_VISIBLE_KEY = "com.huawei.browser.cct_emui_title_visible";

    /**
     * Disable the function for user to download apks.Default false
     */
    public static final String APK_DOWNLOAD_DISABLED_KEY = "com.huawei.browser.cct_apk_download_disabled";

    /**
     * Open app directly, default false
     */
    public static final String OPEN_APP_DIRECT_KEY = "com.huawei.browser.cct_open_app_direct";

    /**
     * Invalid int value
     */
    public static final int INVALID_INT = -1;
    /**
     * Int value for zero
     */
    public static final int ZERO = 0;
    /**
     * Int value for one
     */
    public static final int ONE = 1;
    /**
     * Ad info passed by the caller.
     */
    public static final String ENABLE_GET_AD_INFO_KEY = "com.huawei.browser.cct_enable_getAdInfo";

    /**
     * Ag ad address passed by the caller.
     */
    public static final String ENABLE_GET_AG_AD_ADDRESS_KEY = "com.huawei.browser.cct_enable_getAgAdAddress";

    /**
     * set to hide title when user choose EMUI style for this web page, default value is false.
     */
    public static final String HIDE_TITLE_KEY = "com.huawei.browser.cct_hide_title";

    /**
     * set to extend to statusBar when user choose EMUI style for this web page, default value is false.
     */
    public static final String EXTEND_TO_STATUS_BAR_KEY = "com.huawei.browser.cct_extend_to_status_bar";

    private static final String TAG = "UserDefineStyleManager";

    /**
     * Enable PPS, default false
     */
    private static final String ENABLE_PPS_KEY = "com.huawei.browser.cct_enable_pps";

    /**
     * Page can return to the previous visit, default false
     */
    public static final String PAGE_CAN_GO_BACK_KEY = "com.huawei.browser.cct_page_can_go_back";

    /**
     * Indicates that the toolbar displays only the page title, default false
     */
    public static final String ONLY_SHOW_TITLE_KEY = "com.huawei.browser.cct_only_show_title";

    private boolean emuiStyle = false;
    private boolean showOpenInBrowserMenu = true;
    private boolean copyLinkEnabled = false;
    private boolean translateDisabled = false;
    /**
     * -1 matches the intent default read in the constructor. It is passed unchanged to setAdType.
     */
    private int ppsPersonalizedAd = -1;
    private String adInfo = "";
    private String agAdAddress = "";
    /**
     * Marks the PPS interface as registered at most once per instance. unRegisterPpsJs never
     * resets it, so registering again after unregistering does nothing.
     */
    private volatile boolean jsInterfaceRegistered = false;
    /**
     * Null only when the constructor got a null intent. Every menu getter checks for that case.
     */
    @Nullable
    private MenuItemInfoBuilderHelper builderHelper;
    private boolean pageCanGoBack;
    private boolean autoRefresh;
    private boolean onlyShowTitle;
    private boolean ppsEnable;
    @Nullable
    private List<String> horizontalMenuItemNames;
    @Nullable
    private List<String> verticalMenuItemNames;
    @Nullable
    private String customTitle;
    @Nullable
    private boolean emuiTitleVisible;
    private boolean apkDownloadDisabled;
    private boolean openAppDirectly;
    private boolean hideTitle;
    private boolean extendToStatusBar;
    @Nullable
    private PpsJsInterface ppsManager;
    @Nullable
    private PpsWithFeedJsManager ppsWithFeedJsManager;

    /**
     * Constructor.
     *
     * @param activity CustomTabActivity
     * @param intent   the intent that launched this activity
     * @param packageName the package name that launched this activity
     * @param baseWebViewWrapper    web view wrapper
     */
    public UserDefineStyleManager(@NonNull Activity activity, @Nullable Intent intent, @Nullable String packageName,
                                  @NonNull BaseWebViewWrapper baseWebViewWrapper) {
        // With a null intent, every field keeps its initializer. builderHelper stays null and
        // showOpenInBrowserMenu stays true. emuiTitleVisible stays false here, even though an
        // intent without the extra gives true.
        if (intent == null) {
            Logger.error(TAG, "intent is null");
            return;
        }

        builderHelper = new MenuItemInfoBuilderHelper();
        pageCanGoBack = IntentUtils.safeGetBooleanExtra(intent, PAGE_CAN_GO_BACK_KEY, false);
        autoRefresh = IntentUtils.safeGetBooleanExtra(intent, AUTO_REFRESH_KEY, false);
        onlyShowTitle = IntentUtils.safeGetBooleanExtra(intent, ONLY_SHOW_TITLE_KEY, false);

        // Only allowed packages can turn on emuiStyle, ppsEnable, apkDownloadDisabled and
        // openAppDirectly, or turn off the open-in-browser item.
        final boolean pkgSafe = CustomTabUtil.isPackageAllowed(packageName);

        emuiStyle = IntentUtils.safeGetBooleanExtra(intent, EMUI_STYLE_KEY, false);
        emuiStyle = emuiStyle && pkgSafe;

        showOpenInBrowserMenu = IntentUtils.safeGetBooleanExtra(intent, SHOW_OPEN_IN_BROWSER_MENU_KEY, true);
        // For example, a package that is not allowed and sends false still gets true.
        showOpenInBrowserMenu = showOpenInBrowserMenu || !pkgSafe;

        ppsPersonalizedAd = IntentUtils.safeGetIntExtra(intent, PPS_PERSONALIZED_AD_KEY, -1);
        final boolean ppsEnableFromIntent = IntentUtils.safeGetBooleanExtra(intent, ENABLE_PPS_KEY, false);
        ppsEnable = ppsEnableFromIntent && pkgSafe;
        final boolean trialMode = ServiceModeManager.getInstance().isTrialMode();
        final boolean crossPackage = ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext());
        Logger.info(TAG, "isPkgSafe: " + pkgSafe + " ppsEnableFromIntent: " + ppsEnableFromIntent
            + ", trialMode is:" + trialMode);
        // The PPS objects are created only when PPS is enabled and the app is neither in trial
        // mode nor cross-package. ppsEnable can therefore be true while ppsManager is null, which
        // is why registerPpsJs checks both.
        if (ppsEnable && !trialMode && !crossPackage) {
            initPps(activity, packageName);
            initPpsWithFeedJs(baseWebViewWrapper);
        }

        // Null and empty stay distinct here. The helper treats null as "use defaults" and empty as
        // "show nothing".
        horizontalMenuItemNames = getStringListExtra(intent, HORIZONTAL_MENU_ITEMS_KEY);
        verticalMenuItemNames = getStringListExtra(intent, VERTICAL_MENU_ITEMS_KEY);

        copyLinkEnabled = IntentUtils.safeGetBooleanExtra(intent, COPY_LINK_KEY, false);

        translateDisabled = IntentUtils.safeGetBooleanExtra(intent, TRANSLATE_DISABLE_KEY, false);
        customTitle = IntentUtils.safeGetStringExtra(intent, TITLE_KEY);
        emuiTitleVisible = IntentUtils.safeGetBooleanExtra(intent, EMUI_TITLE_VISIBLE_KEY, true);
        apkDownloadDisabled = IntentUtils.safeGetBooleanExtra(intent, APK_DOWNLOAD_DISABLED_KEY, false);
        apkDownloadDisabled = apkDownloadDisabled && pkgSafe;

        openAppDirectly = IntentUtils.safeGetBooleanExtra(intent, OPEN_APP_DIRECT_KEY, false);
        openAppDirectly = openAppDirectly && pkgSafe;

        adInfo = IntentUtils.safeGetStringExtra(intent, ENABLE_GET_AD_INFO_KEY);
        agAdAddress = IntentUtils.safeGetStringExtra(intent, ENABLE_GET_AG_AD_ADDRESS_KEY);
        hideTitle = IntentUtils.safeGetBooleanExtra(intent, HIDE_TITLE_KEY, false);
        extendToStatusBar = IntentUtils.safeGetBooleanExtra(intent, EXTEND_TO_STATUS_BAR_KEY, false);
    }

    /**
     * Remove invalid menu items according to the invalid action code list
     *
     * @param menuItemInfoList MenuItemInfo list which need to be removed by some rules.
     * @param actionCodeList   actionCode list which need to be removed
     * @return list of MenuItemInfo
     */
    private List<MenuItemInfo> removeItemsByActionCode(List<MenuItemInfo> menuItemInfoList,
            List<Integer> actionCodeList) {
        // Empty inputs come back unchanged. Otherwise the given list itself is modified, not a
        // copy.
        if (ListUtil.isEmpty(menuItemInfoList) || ListUtil.isEmpty(actionCodeList)) {
            Logger.info(TAG, "some of lists is empty");
            return menuItemInfoList;
        }

        menuItemInfoList.removeIf(menuItemInfo ->
            isActionCodeInList(actionCodeList, menuItemInfo));
        return menuItemInfoList;
    }

    /**
     * Each element is cast to int, so every entry must be a non-null Integer. A null item counts
     * as matched and is therefore removed.
     */
    private static boolean isActionCodeInList(List actionCodeList, MenuItemInfo menuItemInfo) {
        if (menuItemInfo == null) {
            Logger.debug(TAG, "menuItemInfo is null");
            return true;
        }

        int actionCode = menuItemInfo.getActionCode();
        for (Object rawCode : actionCodeList) {
            if (actionCode == (int) rawCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Build action code list which is invalid. Some features can be disabled when those action is set to invalid.
     *
     * @return List<Integer> action code list which is invalid.
     */
    @NonNull
    private List<Integer> buildHiddenActionCodes() {
        // 9 must stay equal to the translate entry in MenuItemInfoBuilderHelper, or the item will
        // not be hidden.
        List<Integer> hiddenCodeList = new ArrayList<>();

        if (translateDisabled) {
            // action code of the translate menu item
            hiddenCodeList.add(9);
        }
        return hiddenCodeList;
    }

    /**
     * Get string array list from intent by key.
     *
     * @param intent          intent
     * @param intentExtraName intent extra's name
     * @return null when there no extra list in intent,
     * otherwise return the array list in intent
     */
    @Nullable
    private List<String> getStringListExtra(@NonNull Intent intent, @NonNull String intentExtraName) {
        // An absent extra gives null, which selects the default items. A present extra that reads
        // as null gives an empty list, which selects no items.
        if (!IntentUtils.safeHasExtra(intent, intentExtraName)) {
            return null;
        }

        List<String> customList = IntentUtils.safeGetStringArrayListExtra(intent, intentExtraName);
        return customList == null ? Collections.emptyList() : customList;
    }

    private void initPps(@NonNull Activity activity, @Nullable String packageName) {
        Logger.info(TAG, "initPps");
        ppsManager = new PpsJsInterface(activity, packageName);
        ppsManager.setAdType(ppsPersonalizedAd);
        LorreNixManager.init(activity);
    }

    private void initPpsWithFeedJs(@NonNull BaseWebViewWrapper baseWebViewWrapper) {
        // The host comes from the wrapper's URL at construction time. The feed manager is created
        // only for allowed hosts and an existing WebView; otherwise it stays null, and release
        // skips it.
        String host = CustomTabUtil.getHttpsHost(baseWebViewWrapper.getUrl());
        if (!CustomTabAllowListManager.getInstance().isPpsDomainAllowed(host)) {
            Logger.warn(TAG, "PpsWithFeed host not in allowed list");
            return;
        }

        WebView webView = baseWebViewWrapper.getWebView();
        if (webView == null) {
            Logger.info(TAG, "webView is null.");
            return;
        }
        Logger.info(TAG, "intPpsWithFeedJs");
        ppsWithFeedJsManager = new PpsWithFeedJsManager(webView);
    }

    private boolean isShowOpenInBrowserMenu() {
        return showOpenInBrowserMenu;
    }

    @Nullable
    @Override
    public MenuItemInfo checkAndGetOpenInBrowserInfo() {
        if (builderHelper == null) {
            Logger.error(TAG, "checkAndGetOpenInBrowserInfo, builderHelper == null");
            return null;
        }

        // Returns null when the item is hidden. Only allowed packages can hide it.
        return isShowOpenInBrowserMenu() ? builderHelper.getOpenInBrowserMenuInfo() : null;
    }

    @Nullable
    @Override
    public String getAdInfo() {
        return adInfo;
    }

    @Nullable
    @Override
    public String getAgAdAddress() {
        return agAdAddress;
    }

    @Nullable
    @Override
    public MenuItemInfo getCopyLinkMenuInfo() {
        if (builderHelper == null) {
            Logger.error(TAG, "getCopyLinkMenuInfo, builderHelper == null");
            return null;
        }
        // The copy-link item appears only when the caller turns it on. It is off by default.
        return copyLinkEnabled ? builderHelper.getCopyLinkMenuInfo() : null;
    }

    @Nullable
    @Override
    public String getCustomTitle() {
        return customTitle;
    }

    @Nullable
    @Override
    public boolean getEmuiTitleVisible() {
        return emuiTitleVisible;
    }

    @Override
    public List<MenuItemInfo> getHorizontalMenuItems() {
        if (builderHelper == null) {
            Logger.error(TAG, "getHorizontalMenuItems, builderHelper == null");
            return new ArrayList<>();
        }

        List<MenuItemInfo> menuItemInfoList =
            builderHelper.getHorizontalMenuItemsByType(horizontalMenuItemNames);
        // Hidden codes are applied after the list is built. A translate item named in a custom
        // list is removed too.
        List<Integer> invalidCodeList = buildHiddenActionCodes();

        return removeItemsByActionCode(menuItemInfoList, invalidCodeList);
    }

    @Nullable
    @Override
    public MenuItemInfo getShareMenuInfo() {
        if (builderHelper == null) {
            Logger.error(TAG, "getShareMenuInfo, builderHelper == null");
            return null;
        }
        return builderHelper.getShareMenuInfo();
    }

    @Override
    public List<MenuItemInfo> getVerticalMenuItems() {
        if (builderHelper == null) {
            Logger.error(TAG, "getVerticalMenuItems, builderHelper == null");
            return new ArrayList<>();
        }

        List<MenuItemInfo> menuItemInfoList =
            builderHelper.getVerticalMenuItemsByType(verticalMenuItemNames);
        List<Integer> invalidCodeList = buildHiddenActionCodes();

        return removeItemsByActionCode(menuItemInfoList, invalidCodeList);
    }

    /**
     * Release
     */
    public void release() {
        // Clearing the shared map makes later menu getters return null or empty lists.
        if (builderHelper != null) {
            builderHelper.clear();
        }
        // This does not reset jsInterfaceRegistered, so later calls to registerPpsJs do nothing.
        unRegisterPpsJs();
        if (ppsWithFeedJsManager != null) {
            ppsWithFeedJsManager.onDestroy();
            ppsWithFeedJsManager = null;
        }
    }

    @Override
    public boolean isApkDownloadDisabled() {
        return apkDownloadDisabled;
    }

    @Override
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    @Override
    public boolean isEmuiStyle() {
        return emuiStyle;
    }

    @Override
    public boolean isEnableExtendToStatusBar() {
        // Honoured only together with emuiStyle, which already requires an allowed package.
        return emuiStyle && extendToStatusBar;
    }

    @Override
    public boolean isEnableHideTitle() {
        // Honoured only together with emuiStyle, like extendToStatusBar.
        return emuiStyle && hideTitle;
    }

    @Override
    public boolean isOnlyShowPageTitle() {
        return onlyShowTitle;
    }

    @Override
    public boolean isOpenAppDirectly() {
        return openAppDirectly;
    }

    @Override
    public boolean isPageCanGoBack() {
        return pageCanGoBack;
    }

    @Override
    public boolean isPpsEnable() {
        return ppsEnable;
    }

    @Override
    public boolean isTranslateDisable() {
        return translateDisabled;
    }

    /**
     * Register pps js interface
     *
     * @param webView BaseWebViewWrapper
     */
    @UiThread
    public void registerPpsJs(BaseWebViewWrapper webView) {
        if (webView == null) {
            Logger.error(TAG, "webView is null");
            return;
        }

        // Registers at most once. ppsManager exists only when the constructor's PPS conditions all
        // held.
        if (isPpsEnable() && ppsManager != null && !jsInterfaceRegistered) {
            ppsManager.registerJavascriptInterface(webView);
            jsInterfaceRegistered = true;
        }
    }

    /**
     * UnRegister pps js interface
     */
    public void unRegisterPpsJs() {
        if (ppsManager != null) {
            Logger.info(TAG, "unRegisterPpsJs");
            ppsManager.unRegisterJavascriptInterface();
        }
    }
}
