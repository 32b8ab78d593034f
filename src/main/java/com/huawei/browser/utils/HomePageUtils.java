/*
 * Works out the browser's home page: its URL for the saved home page mode, how a given URL is
 * classified, its display title, and whether the native home page style is on. The mode and custom
 * URL come from BrowserPreferenceManager and the start tab from PersonalCenterFastAppManager.
 * Whether the style is on combines device, region, child mode and server style settings in
 * isHomePageEnabledFor. The class also reports home page exposure, deferring the report while a
 * splash ad shows and skipping it when a URL or push launch has already reported it.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.OverseaChecker;
import com.huawei.browser.R;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.ad.splashad.impl.RunOnDismissObserver;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import app.search.report.SearchUrlUtils;

/**
 * 首页工具类。
 */
public class HomePageUtils {
    private static final String LOG_TAG = "HomePageUtils";
    /**
     * 其他首页地址类型。
     */
    public static final int OTHER_HOME_TYPE = 10;
    /**
     * 本地首页地址类型。
     */
    public static final int NATIVE_HOME_TYPE = 0;
    /**
     * 自定义首页地址类型。
     */
    public static final int CUSTOM_HOME_TYPE = 1;
    /**
     * 新标签页首页类型。
     */
    public static final int NEW_TAB_HOME_TYPE = 2;

    /**
     * getHomePageUrlType
     *
     * @param context  {@link Context}
     * @param homepage 首页地址
     * @return 首页地址类型
     */
    public static int getHomePageUrlType(@Nullable Context context, @Nullable String homepage) {
        // The checks run in a fixed order and the first match wins, so a browser homepage URL is
        // typed native even if it also equals the custom address.
        if (UrlUtils.isBrowserHomepageUrl(homepage)) {
            return NATIVE_HOME_TYPE;
        }
        if (UrlUtils.isHwNewTabOrHomepageUrl(homepage)) {
            return NEW_TAB_HOME_TYPE;
        }
        if (isUserCustomHome(homepage)) {
            return CUSTOM_HOME_TYPE;
        }
        // A third-party result of 0 is treated as no match and falls through to OTHER_HOME_TYPE.
        int thirdPartyHomePageUrl = ThirdPartyHomePageUrlManager.getInstance().getHomePageType(context, homepage);
        if (thirdPartyHomePageUrl != 0) {
            return thirdPartyHomePageUrl;
        }
        return OTHER_HOME_TYPE;
    }

    /**
     * 获取首页地址
     *
     * @param context {@link Context}
     * @return 首页地址
     */
    @Nullable
    public static String getHomePageUrl(@Nullable Context context) {
        // Uses the browser-homepage status with an empty entry; the start page is supplied by
        // getHomePageUrlForStatus.
        return getHomePageUrlForStatus(context, HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus(), "");
    }

    /**
     * 根据状态来获取首页地址。
     *
     * @param context {@link Context}
     * @param status  状态
     * @param entry 入口信息
     * @return 当前按配置返回的首页地址。
     */
    @Nullable
    public static String getHomePageUrlForStatus(@Nullable Context context, @Nullable String status,
        @Nullable String entry) {
        // The configured start page becomes the tab in the built URL when mode 0 is active and the
        // home page is enabled.
        String startPage = PersonalCenterFastAppManager.getInstance().getStartPage();
        return getHomePageUrlForPage(context, status, startPage, entry);
    }

    /**
     * 根据状态来获取首页地址
     *
     * @param context {@link Context}
     * @param status  状态
     * @param page    页面类型
     * @param entry 入口信息
     * @return 当前按配置返回的首页地址。
     */
    @Nullable
    public static String getHomePageUrlForPage(@Nullable Context context, @Nullable String status,
            @Nullable String page, @Nullable String entry) {
        // Cast screen overrides every mode and returns a blank page.
        if (CastScreenUtil.isCastScreen()) {
            return "about:blank";
        }

        int mode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        Logger.infoLog(LOG_TAG, "getHomepageUrl mode is " + mode);
        String homePageUrl;
        switch (mode) {
            case 0:
                // 配置策略、强制样式、预置首页样式
                if (isHomePageEnabledFor(context)) {
                    // Only this path builds a tab URL from page, status and entry; every other
                    // mode ignores them.
                    homePageUrl = new HomeTabPageUrl(page, status, entry, "").getUrl();
                } else {
                    homePageUrl = "hwwebview://newtab/";
                }
                break;

            case 1:
                String customHomePage = BrowserPreferenceManager.getInstance().getCustomHomePageUrl();
                // A saved value that is neither a web URL nor a scheme URL is treated as a search
                // query; for example, a plain word becomes a search URL for the current search
                // engine.
                if (UrlUtils.isWebPageUrl(customHomePage) || UrlUtils.isSchemeUrl(customHomePage)) {
                    homePageUrl = UrlUtils.fixupUrl(customHomePage);
                } else {
                    homePageUrl = SearchUrlUtils.getSearchUrl(SearchEngineManager.getSearchEngine(), customHomePage,
                        null);
                }
                break;

            case 2:
                homePageUrl = "hwwebview://newtab/home_blank";
                break;

            case 3:
            case 6:
                // Modes 3 and 6 share the third-party URL, which is normalized with fixupUrl just
                // like the custom URL.
                String thirdPartyHomePageUrl = ThirdPartyHomePageUrlManager.getInstance().getHomePageUrl(context);
                homePageUrl = UrlUtils.fixupUrl(thirdPartyHomePageUrl);
                break;

            default:
                homePageUrl = "hwwebview://newtab/";
                break;
        }
        return homePageUrl;
    }

    /**
     * 根据首页地址返回显示的标题名字
     *
     * @param url 首页地址
     * @return 首页显示名称
     */
    public static String getHomePageTitle(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            return "";
        }
        // The new-tab title is used when the home page style is off, or when the URL is a new-tab
        // or homepage URL.
        if (!isHomePageEnabled() || (isHomePageEnabled() && UrlUtils.isHwNewTabOrHomepageUrl(url))) {
            return ResUtils.getString(AppContextHolder.getAppContext(), R.string.button_new_tab);
        }
        // From here on, the title depends on the tab named in the URL; a missing tab name gives
        // the generic home title.
        String tabName = UrlUtils.getHomeTabPage(url);
        if (StringUtils.isEmpty(tabName)) {
            return ResUtils.getString(AppContextHolder.getAppContext(), R.string.home);
        }
        // 标题缓存
        String cachedTitle = HomePageTabInfoManager.getInstance().getLabel(tabName);
        // A non-empty label cached for the tab takes precedence over the built-in names below.
        if (cachedTitle != null && StringUtils.isNotEmpty(cachedTitle)) {
            return cachedTitle;
        }
        String title;
        switch (tabName) {
            case "videofeedPage":
                title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.video);
                break;
            case "novelPage":
                title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.novels);
                break;
            case "usercenterPage":
                title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.me);
                break;
            case "shortcutPage":
                title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.shortcuts);
                break;
            case "ecommercePage":
                title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.quality);
                break;
            // Unknown tab names get the same title as the newsfeed tab, so any unlisted tab shows
            // the home string.
            case "newsfeedPage":
            default:
                title = ResUtils.getString(AppContextHolder.getAppContext(), R.string.home);
                break;
        }
        return title;
    }

    /**
     * 是否是用户自定义首页地址。
     *
     * @param url 输入URL
     * @return 是否
     */
    public static boolean isCustomHomeUrl(@Nullable String url) {
        // True only when mode 1 is active and the URL equals the computed home page URL, ignoring
        // case.
        return isHomeUrlForMode(1, url);
    }

    /**
     * 首页样式功能可用。
     *
     * @param context 上下文环境
     * @return 是否可用
     */
    public static boolean isHomePageFeatureEnabled(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // Device types 1 and 2 are excluded before the service and region checks run.
        int deviceType = DeviceUtils.getDeviceType(context);
        if (deviceType == 1 || deviceType == 2) {
            return false;
        }
        // All four conditions must hold: notification push allowed, not cross-package, no overseas
        // home page, and child mode off.
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
            && !ProductDataUtils.isCrossPackage(context) && !OverseaChecker.getInstance().isOverseaHomePage()
            && !ChildModeFacade.isChildModeActive();
    }

    /**
     * 是否自定义首页模式。
     *
     * @return 是否
     */
    public static boolean isCustomHomeMode() {
        return BrowserPreferenceManager.getInstance().getCustomHomePageMode() == 1;
    }

    /**
     * 是否本地首页模式。
     *
     * @return 是否
     */
    public static boolean isNativeHomeMode() {
        return BrowserPreferenceManager.getInstance().getCustomHomePageMode() == 0;
    }

    /**
     * 是否本地首页模式生效。
     *
     * @return 是否
     */
    public static boolean isNativeHomeModeEnabled() {
        // Needs both the feature gate and mode 0; the mode alone does not mean the native page is
        // shown.
        return isHomePageEnabled() && isNativeHomeMode();
    }

    /**
     * 是否是首页模式6对应的首页地址。
     *
     * @param url 输入URL
     * @return 是否
     */
    public static boolean isNewsHomeUrl(@Nullable String url) {
        return isHomeUrlForMode(6, url);
    }

    /**
     * 是否是首页模式3对应的首页地址。
     *
     * @param url 输入URL
     * @return 是否
     */
    public static boolean isNewTabHomeUrl(@Nullable String url) {
        return isHomeUrlForMode(3, url);
    }

    /**
     * Settings are checked in order of precedence. A forced style of 1 or 2 decides outright; next
     * a non-zero user style, then a non-zero preset style; only when all are 0 does the feature
     * switch decide. For example, a forced style of 0 with a user style of 2 gives false without
     * reading the preset.
     */
    private static boolean isHomePageFeatureOn() {
        // 强制样式开关
        int s5ForStyle = ClientDiversionUiConfigCache.getInstance().getHomepageForceStyle();
        if (s5ForStyle == 1) {
            return true;
        } else if (s5ForStyle == 2) {
            return false;
        }
        // 预置首页样式用户设置
        int userStyle = BrowserPreferenceManager.getInstance().getUserHomeStyle();
        if (userStyle != 0) {
            return userStyle == 1;
        }
        // 预制文件配置样式
        int constStyle = ClientDiversionUiConfigCache.getInstance().getHomepageDefaultStyle();
        if (constStyle != 0) {
            return constStyle == 1;
        }
        // 兜底逻辑：特性开关
        return BrowserPreferenceManager.getInstance().getHomeStyleSwitch() == 1;
    }


    /**
     * 是否本地默认首页地址
     *
     * @param url 输入url
     * @return boolean
     */
    public static boolean isNativeDefaultHomeUrl(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            return false;
        }
        // True only when the URL names a tab and that tab equals the configured start page; a
        // homepage URL without a tab gives false.
        String currentTab = UrlUtils.getHomeTabPage(url);
        if (StringUtils.isEmpty(currentTab)) {
            return false;
        }
        return StringUtils.equals(currentTab, PersonalCenterFastAppManager.getInstance().getStartPage());
    }

    private static boolean isHomeUrlForMode(int mode, @Nullable String comparedUrl) {
        // The URL to compare against is rebuilt on each call through getHomePageUrl, so it follows
        // the current start page and the cast-screen override.
        if (BrowserPreferenceManager.getInstance().getCustomHomePageMode() == mode) {
            String homePageUrl = getHomePageUrl(AppContextHolder.getAppContext());
            return BrowserTextUtils.equalsIgnoreCaseNullSafe(homePageUrl, comparedUrl);
        }
        return false;
    }

    /**
     * 首页样式总开关。
     *
     * @return 是否可用
     */
    public static boolean isHomePageEnabled() {
        return isHomePageEnabledFor(AppContextHolder.getAppContext());
    }

    /**
     * 首页样式总开关。
     *
     * @param context 上下文环境
     * @return 是否可用
     */
    public static boolean isHomePageEnabledFor(@Nullable Context context) {
        return isHomePageFeatureEnabled(context) && isHomePageFeatureOn();
    }

    private static boolean isUserCustomHome(@Nullable String homepage) {
        if (StringUtils.isEmpty(homepage)) {
            Logger.infoLog(LOG_TAG, "isUserCustomHome url is empty!");
            return false;
        }
        String customHomepage = BrowserPreferenceManager.getInstance().getCustomHomePageUrl();
        // A saved address without a scheme gets an http prefix before the comparison, so a
        // host-only entry still matches the same address loaded over http, in any letter case.
        if (!UrlUtils.isAbsoluteUrl(customHomepage)) {
            customHomepage = "http://" + customHomepage;
        }
        return BrowserTextUtils.equalsIgnoreCaseNullSafe(customHomepage, homepage);
    }

    /**
     * Runs deferred after the splash ad closes. It reports only if the main activity is current
     * and the app is not in the background; otherwise the report is dropped.
     */
    private static void reportHomePageShowIfForeground(int homeType, String startPage, int from) {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        boolean isMainActivity = activity instanceof BrowserMainActivity;
        boolean isForeground = !BrowserApplication.isRunningBackground();
        if (isMainActivity && isForeground) {
            reportHomePageShow(homeType, startPage, from);
        } else {
            Logger.infoLog(LOG_TAG, "Main activity is not foreground. Cancel report.");
        }
    }

    /**
     * 上报首页展示。
     *
     * @param type 首页模式
     * @param currentHomePageSubTabName 首页活动tab
     * @param from 启动场景
     */
    private static void reportHomePageShow(int type, @Nullable String currentHomePageSubTabName, int from) {
        Logger.debugLog(LOG_TAG, "Begin do report for homepage show.");
        // Sends event 576 with the mode, tab and launch scene, then calls
        // LauncherBadgeUtil.reportBadgeOnVideoTabOpen.
        EventReporter.getInstance()
            .reportEvent(576,
                new MetricsDataModel.ModePageData(type, currentHomePageSubTabName, from));
        LauncherBadgeUtil.reportBadgeOnVideoTabOpen();
    }

    /**
     * 后置首页上报。
     *
     * @param type 首页模式
     * @param currentHomePageSubTabName 首页活动tab
     * @param from 启动场景
     */
    public static void reportHomePageShowDelayed(int type, @Nullable String currentHomePageSubTabName, int from) {
        // url或者push启动时该场景已上报，不再上报。
        boolean isUrlOrPush = from == 0 && LauncherBadgeUtil.isSpecialLaunch();
        // Skipped only when the scene is 0 and LauncherBadgeUtil reports a special launch; the
        // launch flags are reset on this path only.
        if (isUrlOrPush) {
            Logger.infoLog(LOG_TAG, "Start type is url or push, already report this scene data");
            LauncherBadgeUtil.setUrlLaunch(false);
            LauncherBadgeUtil.setPushLaunch(false);
            LauncherBadgeUtil.setFALaunch(false);
            LauncherBadgeUtil.setForceExposeHomePage(false);
            return;
        }
        // An absent provider counts as no ad showing. While a normal splash ad shows, the report
        // is handed to an observer that runs it after dismissal through the foreground check.
        if (SplashAdStateProvider.find().map(SplashAdStateProvider::isNormalAdShowing).orElse(Boolean.FALSE)) {
            Logger.infoLog(LOG_TAG, "Splash ad showing. Delay report.");
            RunOnDismissObserver observer = new RunOnDismissObserver(LOG_TAG,
                () -> reportHomePageShowIfForeground(type, currentHomePageSubTabName, from));
            observer.on();
        } else {
            reportHomePageShow(type, currentHomePageSubTabName, from);
        }
    }

    /**
     * 当选择了具体的首页url的时候做的处理。
     *
     * @param selectUrl 当前选择的首页URL.
     * @param from 启动场景
     */
    public static void onHomePageUrlSelected(@Nullable String selectUrl, int from) {
        if (StringUtils.isEmpty(selectUrl)) {
            Logger.infoLog(LOG_TAG, "url is null or empty");
            return;
        }
        if (!UrlUtils.isBrowserHomepageUrl(selectUrl)) {
            Logger.infoLog(LOG_TAG, "url is not native default home address.");
            return;
        }
        String startPage;
        // With the native home mode enabled, the tab comes from the URL. If the URL names none,
        // scene 3 uses the newsfeed tab and other scenes use the configured start page, and type 1
        // is reported. Without that mode, type 0 is reported with the newsfeed tab.
        if (isNativeHomeModeEnabled()) {
            startPage = UrlUtils.getHomeTabPage(selectUrl);
            if (StringUtils.isEmpty(startPage)) {
                startPage = from == 3 ? "newsfeedPage"
                    : PersonalCenterFastAppManager.getInstance().getStartPage();
            }
            reportHomePageShowDelayed(1, startPage, from);
        } else {
            startPage = "newsfeedPage";
            reportHomePageShowDelayed(0, startPage, from);
        }
    }

    /**
     * 自然启动首页上报。
     */
    public static void reportHomePageStart() {
        // A natural launch is reported with scene 3 and the newsfeed tab; the type is 1 only when
        // the native home mode is enabled.
        int homePageMode = 0;
        if (isNativeHomeModeEnabled()) {
            homePageMode = 1;
        }
        reportHomePageShowDelayed(homePageMode, "newsfeedPage", 3);
    }

    /**
     * 设置首页
     *
     * @param mode 首页
     */
    public static void setHomePageMode(int mode) {
        // In trial mode only modes 1 and 6 are kept and any other request is stored as mode 2; for
        // example, asking for mode 0 saves 2.
        if (ServiceModeManager.getInstance().isTrialMode()) {
            if (1 != mode && 6 != mode) {
                BrowserPreferenceManager.getInstance().setHomePageMode(2);
                return;
            }
        }
        BrowserPreferenceManager.getInstance().setHomePageMode(mode);
    }

    /**
     * 视频页签红点是否需要显示
     *
     * @return boolean
     */
    public static boolean shouldShowVideoRedDot() {
        Logger.infoLog(LOG_TAG, "shouldShowVideoRedDot");
        // Returns true only if the dot has not been shown, the start type is unknown,
        // LauncherBadgeUtil reports the user-growth dot as hidden, and a video tab exists; the
        // checks stop at the first failure.
        if (BrowserPreferenceManager.getInstance().isVideoTabRedDotShown()) {
            Logger.infoLog(LOG_TAG, "Video tab reddot has shown");
            return false;
        }
        Logger.infoLog(LOG_TAG, "startType=" + StartTypeUtils.getStartType());
        if (!StartTypeUtils.isUnknownStartType(StartTypeUtils.getStartType())) {
            Logger.infoLog(LOG_TAG, "startType not desktop");
            return false;
        }
        if (!LauncherBadgeUtil.isHideUserGrowthRedDot()) {
            Logger.infoLog(LOG_TAG, "No user growth desktop reddot");
            return false;
        }
        if (!HomePageTabInfoManager.getInstance().hasTab("videofeedPage")) {
            Logger.infoLog(LOG_TAG, "video not exist.");
            return false;
        }
        return true;
    }

}
