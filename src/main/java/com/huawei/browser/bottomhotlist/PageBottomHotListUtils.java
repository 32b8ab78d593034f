/*
 * Decides whether a tab shows the page-bottom hot list, and supplies its show-scene code and item
 * icons. showOrHidePageBottomHotList takes a cloud policy result and may first ask the tab to
 * check the URL. It then posts to the UI thread, where needShowBottomHotList derives the scene
 * type and runs shouldShowHotList, and the result goes to both the LiveData and the tab.
 * shouldShowHotList requires, in order, the master switch, an elapsed close cooldown, a supported
 * scene, a page that is not a home page, and no matching whitelist DisplayRule. Switches and lists
 * come from the PageBottomHotListCfgManager singleton, and last-close times come from
 * BottomHotListPreferences.
 */
package com.huawei.browser.bottomhotlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.DisplayRule;
import com.huawei.browser.configserver.model.SecurityVendorInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.CloudPolicy;
import com.huawei.browser.preference.BottomHotListPreferences;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * 页面底部热榜工具类
 */
public class PageBottomHotListUtils {
    private static final String TAG = "PageBottomHotListUtils";

    /**
     * 判断场景类型(sceneType)是否匹配指定的规则。
     *
     * @param sceneTypeRule 允许的场景类型规则(例如:"*")或具体的场景类型值(例如:"2");
     *                      null或空字符串视为不匹配(除了通配符"*")
     * @return true:sceneTypeRule为通配符"*"或与sceneType字符串完全相等;
     *         false:sceneTypeRule为null、空字符串或不等于sceneType字符串
     */
    public static boolean isSceneTypeMatched(int sceneType, @Nullable String sceneTypeRule) {
        // The wildcard is tested first. Otherwise the rule must equal the decimal scene type
        // exactly: sceneType 2 matches "2" but not "1;2", because scene rules are not split on ";"
        // the way package rules are.
        if ("*".equals(sceneTypeRule)) {
            return true;
        }
        return StringUtils.equals(sceneTypeRule, String.valueOf(sceneType));
    }

    /**
     * Scene type 2 is what getSceneType returns for a tab in custom tab mode.
     */
    private static boolean isCctSceneEnabled(int sceneType, boolean isCCTPageEnable) {
        return sceneType == 2 && isCCTPageEnable;
    }

    private static boolean isThirdAppSceneEnabled(int sceneType, boolean isThirdAppPageEnable,
            boolean isPullByBrowserSelf) {
        // Requires scene type 1 and a caller other than the browser itself. Because a null or
        // empty package or a missing context counts as self-launch, those cases never match this
        // branch.
        return sceneType == 1
                && isThirdAppPageEnable
                && !isPullByBrowserSelf;
    }

    /**
     * 判断当前场景是否已开启页面底部热榜(第三方应用页面、CCT页面或安全浏览场景)。
     *
     * @param sceneType 当前场景类型
     * @param callingPackageName 调用方上下文的包名;用于区分第三方应用与浏览器自身;
     *                           若为null或空，将视为浏览器自身拉起。
     * @param hwcode 安全检测码
     * @return boolean 如果当前场景已开启，则返回true；
     *                 否则返回false。
     */
    private static boolean isSceneSupported(@Nullable String callingPackageName, int sceneType, int hwcode) {
        // The three scene checks are combined with OR. isSecureBrowseScene is reached only if the
        // first two fail, and it also reads the safe-browse preference and the security code list.
        PageBottomHotListCfgManager instance = PageBottomHotListCfgManager.getInstance();
        boolean isPullByBrowserSelf = isPulledBySelf(callingPackageName);
        boolean isThirdAppPageEnable = instance.isThirdAppPageEnabled();
        boolean isCCTPageEnable = instance.isCctPageEnabled();
        boolean isNormalPageMaliEnable = instance.isNormalPageMaliciousEnabled();
        Logger.infoLog(TAG, "thirdAppPageEnable is " + isThirdAppPageEnable + ", CCTPageEnable is "
                + isCCTPageEnable + ", normalPageMaliEnable is " + isNormalPageMaliEnable
                + ", isPulledBySelf is " + isPullByBrowserSelf + ", hwcode is " + hwcode);
        if (isThirdAppSceneEnabled(sceneType, isThirdAppPageEnable, isPullByBrowserSelf)) {
            return true;
        }
        if (isCctSceneEnabled(sceneType, isCCTPageEnable)) {
            return true;
        }
        if (isSecureBrowseScene(sceneType, isPullByBrowserSelf, isNormalPageMaliEnable, hwcode)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否由浏览器自身拉起。
     *
     * @param callingPackageName 外部唤起浏览器的调用方包名。
     * @return 调用方包名为空、无法获取上下文或与浏览器包名相同时返回 true；否则返回 false。
     */
    public static boolean isPulledBySelf(@Nullable String callingPackageName) {
        Context context = AppContextHolder.getAppContext();
        // A missing app context is treated like a self-launch. In that case the third-app branch
        // can never match, while the normal-page and secure-browse checks can.
        return StringUtils.isEmpty(callingPackageName) || context == null
                || StringUtils.equals(callingPackageName, context.getPackageName());
    }

    // 用户设置了默认首页为自定义URL、运营商URL或MDM URL，且当前页面为该首页
    private static boolean isSpecificHomePage(@Nullable String pageUrl) {
        // Home page types 1, 3 and 6 are compared against the stored preference. Pages are matched
        // with UrlUtils.isDomainMatch against the configured home URL rather than by exact URL
        // equality.
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // 当前首页为自定义URL
        if (preferenceManager.getHomePageType() == 1
                && UrlUtils.isDomainMatch(preferenceManager.getCustomHomePageUrl(), pageUrl)) {
            Logger.infoLog(TAG, "Custom home page do not show.");
            return true;
        }

        String carrierUrl = ThirdPartyHomePageUrlManager.getInstance().getHomePageUrl(AppContextHolder.getAppContext());
        boolean isHomePageCarrier = preferenceManager.getHomePageType() == 3;
        boolean isHomePageMdm = preferenceManager.getHomePageType() == 6;
        // 当前首页为运营商首页或MDM首页
        if ((isHomePageCarrier || isHomePageMdm) && UrlUtils.isDomainMatch(carrierUrl, pageUrl)) {
            Logger.infoLog(TAG, "Carrier or MDM home page do not show.");
            return true;
        }
        return false;
    }

    private static boolean isTabActive(Tab tab) {
        return !tab.isDestroyed();
    }

    @UiThread
    public static String getTabOriginalUrl(@Nullable Tab tab) {
        // Yields "" for a null or destroyed tab, or when the wrapper or its original URL is null,
        // because Optional.map drops nulls. The result is passed as originalUrl into
        // isSpecificHomePage.
        return Optional.ofNullable(tab)
                .filter(PageBottomHotListUtils::isTabActive)
                .map(Tab::getWebViewWrapper)
                .map(BaseWebViewWrapper::getOriginalUrl)
                .orElse("");
    }

    private static boolean isCloseIntervalElapsed(int sceneType, @Nullable String callingPackageName) {
        PageBottomHotListCfgManager instance = PageBottomHotListCfgManager.getInstance();
        long lastCloseTime;
        boolean isPullByBrowserSelf = isPulledBySelf(callingPackageName);
        // Picks the cooldown timestamp by scene: scene 2 uses the CCT close time; scene 1 launched
        // by the browser itself uses the normal-page time; everything else, including scene 1 from
        // another app and scene 3, uses the third-party time.
        if (sceneType == 2) {
            lastCloseTime = BottomHotListPreferences.getInstance().getLastCctCloseTime();
        } else if (sceneType == 1 && isPullByBrowserSelf) {
            lastCloseTime = BottomHotListPreferences.getInstance().getLastNormalPageCloseTime();
        } else {
            // 其他场景（三方应用拉起等）的关闭时间
            lastCloseTime = BottomHotListPreferences.getInstance().getLastThirdPartyCloseTime();
        }
        int hotListCloseInterval = instance.getHotListCloseInterval();
        // Example: a 60-minute close interval becomes 3,600,000 ms. If the list was closed 10
        // minutes ago, the difference is 600,000 ms, which is under the limit, so the list stays
        // hidden.
        long intervalMillis = TimeUnit.MINUTES.toMillis(hotListCloseInterval);
        Logger.infoLog(TAG, "sceneType is " + sceneType + ", lastCloseTime is " + lastCloseTime + ", hotListCloseInterval is " + intervalMillis + ", isPullByBrowserSelf is " + isPullByBrowserSelf);
        // Math.abs makes a stored time in the future count as recent as well. An interval of 0 can
        // never exceed the difference, so the cooldown is then always elapsed.
        if (Math.abs(System.currentTimeMillis() - lastCloseTime) < intervalMillis) {
            Logger.infoLog(TAG, "time is in interval");
            return false;
        } else {
            return true;
        }
    }

    private static boolean isInWhitelist(@Nullable String pageUrl, int sceneType,
            @Nullable String callingPackageName, @Nullable List<DisplayRule> whitelist) {
        // A null or empty list, or a null or empty URL, means not whitelisted. Null entries are
        // skipped, and the first matching rule ends the loop.
        if ((whitelist == null) || (whitelist.size() == 0) || pageUrl == null || StringUtils.isEmpty(pageUrl)) {
            return false;
        }
        for (DisplayRule rule : whitelist) {
            if (rule == null) {
                continue;
            }
            if (matchesDisplayRule(pageUrl, sceneType, callingPackageName, rule)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取热榜展示场景
     *
     * @param tab Tab
     * @param sceneType sceneType
     * @param hwcode 安全检测码
     * @return 热榜展示场景
     */
    public static int getShowScene(@Nullable Tab tab, int sceneType, int hwcode) {
        // Returns 5, 6 or 8 for the third-app, CCT and secure-browse branches, in the same order
        // of precedence as isSceneSupported, and -1 when the tab is null or no branch matches.
        if (tab == null) {
            return -1;
        }
        boolean isPullBySelf;
        String externalAppId = tab.getExternalAppId();
        PageBottomHotListCfgManager instance = PageBottomHotListCfgManager.getInstance();
        // The tab's external app id serves as the calling package, as in needShowBottomHotList.
        isPullBySelf = isPulledBySelf(externalAppId);

        boolean isThirdAppPageEnable = instance.isThirdAppPageEnabled();
        boolean isCCTPageEnable = instance.isCctPageEnabled();
        boolean isNormalPageMaliEnable = instance.isNormalPageMaliciousEnabled();

        if (isThirdAppSceneEnabled(sceneType, isThirdAppPageEnable, isPullBySelf)) {
            return 5;
        } else if (isCctSceneEnabled(sceneType, isCCTPageEnable)) {
            return 6;
        } else if (isSecureBrowseScene(sceneType, isPullBySelf, isNormalPageMaliEnable, hwcode)) {
            return 8;
        }
        return -1;
    }

    /**
     * 判断热榜标签中的hotEvent对象是否有效，并获取其中的iconTag属性，
     * 根据iconTag属性，判断是否是特殊标签，返回相应的图标资源
     *
     * @param item hotListRecord对象
     * @return 判断是否为特殊标签，返回特殊标签对应图标，非特殊标签，返回默认图标
     */
    public static int getHotListIcon(HotListRecord item) {
        if (item == null) {
            Logger.infoLog(TAG, "getHotListTag item is null");
            return R.drawable.bottom_hotlist_new;
        }
        // A null item or a null ZalneLix falls back to the default bottom_hotlist_new icon.
        ZalneLix zalneLix = item.getZalneLix();
        if (zalneLix == null) {
            Logger.infoLog(TAG, "getHotListTag zalneLix is null");
            return R.drawable.bottom_hotlist_new;
        }

        int iconTag = zalneLix.getIconTag();

        // Only tags 2 and 4 get their own drawables; every other tag, including 1, gets the
        // default icon.
        switch (iconTag) {
            case 2:
                return R.drawable.bottom_hotlist_hot;
            case 4:
                return R.drawable.bottom_hotlist_explode;
            default:
                break;
        }
        return R.drawable.bottom_hotlist_new;
    }

    /**
     * 判断热榜标签中的hotEvent对象是否有效
     *
     * @param item hotListRecord对象
     * @return 标签有效返回true，否则返回false
     */
    public static boolean isHotListTagValid(HotListRecord item) {
        if (item == null) {
            Logger.infoLog(TAG, "isHotListTagValidToShow item is null");
            return false;
        }
        ZalneLix zalneLix = item.getZalneLix();
        if (zalneLix == null) {
            Logger.infoLog(TAG, "isHotListTagValidToShow zalneLix is null");
            return false;
        }
        int iconTag = zalneLix.getIconTag();
        // Tags 1, 2 and 4 are valid, so a tag-1 item shows a tag drawn with the default icon from
        // getHotListIcon.
        return iconTag == 1
                || iconTag == 2
                || iconTag == 4;
    }

    /**
     * 判断当前是否在普通网页页面
     *
     * @param sceneType 场景
     * @param callingPackageName 调用方包名
     * @return 如果在普通网页页面，返回true，否则返回false
     */
    public static synchronized boolean isNormalWebPageScene(int sceneType, @Nullable String callingPackageName) {
        Logger.infoLog(TAG, "isNormalWebPageScene, sceneType is " + sceneType + ", externalPkgName is " + callingPackageName);
        PageBottomHotListCfgManager instance = PageBottomHotListCfgManager.getInstance();
        // These are the same three conditions the secure-browse check uses, without the
        // safe-browse preference and the security-code match.
        if (sceneType == 1 && instance.isNormalPageMaliciousEnabled() && isPulledBySelf(callingPackageName)) {
            Logger.debugLog(TAG, "Current in normal web page scene");
            return true;
        }
        return false;
    }

    /**
     * 获取tab对应的场景类型
     *
     * @param tab Tab
     * @return 场景类型
     */
    public static int getSceneType(@NonNull Tab tab) {
        int sceneType = tab.isCustomTabMode() ? 2 : 1;
        // PWA mode overrides custom tab mode, so a tab in both modes yields 3. Scene 3 fails every
        // branch of isSceneSupported, so shouldShowHotList never shows the list for it.
        sceneType = tab.isPwaMode() ? 3 : sceneType;
        return sceneType;
    }

    /**
     * 判断当前页面是否为可展示热榜的网页
     * 非网页或为自定义首页时不展示
     *
     * @param pageUrl 页面URL
     * @param pageMode 页面模式
     * @return 判断是否展示，展示返回true，否则返回false
     */
    public static boolean isWebPageShowable(@Nullable String pageUrl, int pageMode) {
        // 当前是否为网页
        if (pageMode != 1073741831 && pageMode != 1073741837) {
            Logger.infoLog(TAG, "The page is not web page.");
            return false;
        }
        // 是否为自定义首页
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // Only the custom home page type is excluded here; the carrier and MDM home pages are
        // checked only in isSpecificHomePage.
        if (preferenceManager.getHomePageType() == 1
                && UrlUtils.isDomainMatch(preferenceManager.getCustomHomePageUrl(), pageUrl)) {
            Logger.infoLog(TAG, "The page is custom home page.");
            return false;
        }
        return true;
    }

    /**
     * 安全检测码与hwCode是否一致
     *
     * @param hwCode 安全检测码
     * @param code 待比较的检测码
     * @return 相同返回true, 否则返回false
     */
    private static boolean isSecurityCodeMatch(int hwCode, String code) {
        // Compares the configured string with the decimal form of hwCode: "123" matches 123, but
        // "0123" does not. Empty codes never match.
        return StringUtils.isNotEmpty(code) && code.equals(String.valueOf(hwCode));
    }

    /**
     * 判断安全浏览场景是否开启
     *
     * @param sceneType 场景类型
     * @param isPullByBrowserSelf 是否由浏览器自身拉起
     * @param normalPageMaliEnable 普通网页页面开关
     * @param hwCode 安全检测码
     * @return true表示开启，否则返回false
     */
    private static boolean isSecureBrowseScene(int sceneType, boolean isPullByBrowserSelf, boolean normalPageMaliEnable, int hwCode) {
        // All five conditions must hold. With no config the code list is empty, so anyMatch is
        // false and this scene is never enabled. An hwCode of 0, which callers pass when there is
        // no vendor info, matches only if "0" is configured.
        boolean secureBrowseEnable = BrowserPreferenceManager.getInstance().isSafeBrowseService();
        Logger.infoLog(TAG, "secureBrowseEnable is " + secureBrowseEnable);
        // 满足安全浏览场景条件才开启
        boolean isAnyMatch = PageBottomHotListCfgManager.getInstance().getSecurityDetectCodes()
                .stream()
                .anyMatch(securityCode -> isSecurityCodeMatch(hwCode, securityCode));
        return sceneType == 1
                && isPullByBrowserSelf && normalPageMaliEnable
                && secureBrowseEnable && isAnyMatch;
    }

    /**
     * 判断热榜是否需要展示
     *
     * @param pageUrl 页面URL
     * @param tab Tab实例
     * @param hwcode 安全检测码
     * @return 是否展示热榜，展示返回true，否则返回false
     */
    @UiThread
    public static boolean needShowBottomHotList(@Nullable String pageUrl, Tab tab, int hwcode) {
        if (tab == null) {
            Logger.infoLog(TAG, "needShowBottomHotList, tab is null");
            return false;
        }
        int sceneType = getSceneType(tab);
        // The external app id is used as the calling package, and the custom tab app id is used
        // for whitelist matching in scene 2.
        return shouldShowHotList(tab, pageUrl, getTabOriginalUrl(tab), sceneType, tab.getExternalAppId(), tab.getCustomTabAppId(), hwcode);
    }

    /**
     * setPageBottomHotListVisibility ui线程通知
     *
     * @param tab tab
     * @param visibility visibility
     * @param pageUrl pageUrl
     * @param code code
     */
    @UiThread
    private static void postVisibilityUpdate(@NonNull Tab tab, @NonNull MutableLiveData<Boolean> visibility,
                                             @Nullable String pageUrl, int code) {
        // Posting runs the update on the UI thread, where MutableLiveData.setValue must be called,
        // even if the policy callback arrives on another thread.
        ThreadUtils.postOnUiThread(() -> updatePageBottomHotListVisibility(tab, pageUrl, code, visibility));
    }

    private static void updatePageBottomHotListVisibility(Tab tab, String pageUrl, int code,
                                                          MutableLiveData<Boolean> visibility) {
        // A background tab keeps its previous state: neither the LiveData nor the tab's flag is
        // changed.
        if (tab.isBackground()) {
            Logger.infoLog(TAG, "setPageBottomHotListVisibility, tab is background");
            return;
        }
        boolean needShow = needShowBottomHotList(pageUrl, tab, code);
        visibility.setValue(needShow);
        tab.setBottomHotListShow(needShow);
    }

    /**
     * 根据云侧策略结果显示或隐藏页面底部热榜
     *
     * @param pageBottomHotListVisibility pageBottomHotListVisibility
     * @param tab tab
     * @param pageUrl pageUrl
     * @param cloudPolicy cloudPolicy
     * @param vendorInfo vendorInfo
     */
    public static void showOrHidePageBottomHotList(@NonNull MutableLiveData<Boolean> pageBottomHotListVisibility,
                                                   @NonNull Tab tab, @Nullable String pageUrl,
                                                   @Nullable CloudPolicy cloudPolicy, @Nullable SecurityVendorInfo vendorInfo) {
        // With no policy result the decision is recomputed with code 0, so the secure-browse scene
        // can match only if "0" is a configured code; the other scenes are unaffected.
        if (cloudPolicy == null) {
            Logger.infoLog(TAG, "showOrHidePageBottomHotList, result is null");
            // ui线程通知
            postVisibilityUpdate(tab, pageBottomHotListVisibility, pageUrl, 0);
            return;
        }
        if (cloudPolicy.type != 0 && cloudPolicy.type != 1) {
            Logger.debugLog(TAG, "showOrHidePageBottomHotList, other policy");
            // ui线程通知
            postVisibilityUpdate(tab, pageBottomHotListVisibility, pageUrl, 0);
        } else {
            // For policy types 0 and 1 the decision waits for the tab's check callback, which then
            // reposts the decision with the vendor's hwCode, or 0 without vendor info.
            tab.checkBottomHotList(pageUrl, vendorInfo != null ? vendorInfo.getHwCode() : 0,
                    isMalicious -> onCloudPolicyResult(tab, pageBottomHotListVisibility,
                            pageUrl, vendorInfo, isMalicious));
        }
    }

    private static void onCloudPolicyResult(Tab tab, MutableLiveData<Boolean> pageBottomHotListVisibility,
                                            String pageUrl, SecurityVendorInfo vendorInfo, Boolean isMalicious) {
        // ui线程通知
        postVisibilityUpdate(tab, pageBottomHotListVisibility, pageUrl, vendorInfo == null ? 0 : vendorInfo.getHwCode());
    }

    /**
     * 判断当前页面是否需要展示页面底部热榜。
     * <p>
     * 展示热榜需要满足以下条件：
     * <ul>
     *   <li>页面底部热榜配置项是否打开；
     *   <li>最近距上次关闭热榜时间是否超过了关闭热榜的时间间隔；
     *   <li>当前场景（第三方应用页面、CCT页面、安全浏览场景）是否已开启；
     *   <li>native默认首页、自定义首页、运营商首页和MDM首页不展示；
     *   <li>在白名单中的页面不展示。
     * </ul>
     *
     * @param tab 当前tab对象
     * @param pageUrl 页面URL
     * @param originalUrl 原始页面URL
     * @param sceneType 场景类型
     * @param callingPackageName 调用方包名
     * @param customTabPackageName 使用自定义Tab的主体包名
     * @param hwcode 安全检测码
     * @return 布尔值，表示是否展示热榜，true代表需要展示，false代表不需要展示。
     */
    public static boolean shouldShowHotList(@Nullable Tab tab, @Nullable String pageUrl,
                                            @Nullable String originalUrl, int sceneType,
                                            @Nullable String callingPackageName,
                                            @Nullable String customTabPackageName, int hwcode) {
        Logger.debugLog(TAG, "check if need show pageBottomHotList: sceneType is " + sceneType
                + ", externalPkgName is " + callingPackageName + ", customTabPackageName is " + customTabPackageName
                + ", hwcode is " + hwcode);
        // Destroyed and error-page tabs are rejected before any configuration or preference is
        // read.
        if (tab == null || tab.isDestroyed() || tab.isErrorPage()) {
            return false;
        }
        PageBottomHotListCfgManager instance = PageBottomHotListCfgManager.getInstance();
        // 页面底部热榜配置项是否打开
        if (!instance.isPageBottomEnabled()) {
            Logger.infoLog(TAG, "pageBottom is disable");
            return false;
        }
        // 最近距上次关闭热榜时间是否超过了关闭热榜的时间间隔
        if (!isCloseIntervalElapsed(sceneType, callingPackageName)) {
            return false;
        }
        // 当前场景是否已开启
        if (!isSceneSupported(callingPackageName, sceneType, hwcode)) {
            Logger.infoLog(TAG, "Not supported scene");
            return false;
        }
        // 如果native默认首页不展示
        if (UrlUtils.isBrowserHomepageUrl(pageUrl)) {
            Logger.infoLog(TAG, "Native default home page do not show.");
            return false;
        }
        // 如果用户设置了默认首页为自定义URL或运营商URL，则不展示
        if (isSpecificHomePage(pageUrl) || isSpecificHomePage(originalUrl)) {
            Logger.infoLog(TAG, "Specific home page do not show.");
            return false;
        }

        // 是否在白名单中
        String packageNameForWhitelist = sceneType == 2 ? customTabPackageName : callingPackageName;
        if (isInWhitelist(pageUrl, sceneType, packageNameForWhitelist, instance.getWhitelist())) {
            Logger.infoLog(TAG, "is in whitelist");
            return false;
        }

        Logger.infoLog(TAG, "show pageBottomHotList");
        return true;
    }

    /**
     * 判断软件包名(callingPackageName)是否在白名单中。
     *
     * @param callingPackageName 软件包名，可以是任意字符串
     * @param packageNameRule 白名单规则，可以是通配符或软件包名列表，
     *                        软件包名列表之间用分号分隔，
     *                        例如:* 或者 com.example.app1;com.example.app2
     * @return true:包名在白名单中;
     *         false:非白名单或参数为空
     */
    public static boolean isPackageMatched(@Nullable String callingPackageName, @Nullable String packageNameRule) {
        // A null or empty rule fails even when the caller is null, while "*" matches any caller,
        // including null.
        if (packageNameRule == null || StringUtils.isEmpty(packageNameRule)) {
            return false;
        }

        // 通配符代表全部包名都在白名单内
        if ("*".equals(packageNameRule)) {
            return true;
        }

        // Example: rule "a.app;;b.app" splits into "a.app", "" and "b.app". The empty entry is
        // skipped, and caller "b.app" matches on the third entry.
        String[] packages = packageNameRule.split(";");
        for (String packageName : packages) {
            // 规则中的空字符串不参与匹配
            if (StringUtils.isEmpty(packageName)) {
                continue;
            }

            if (StringUtils.equals(callingPackageName, packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断域名是否匹配。
     *
     * @param pageUrl  用于匹配的页面URL，可以是任意字符串
     * @param domainRule 用于匹配的域名规则，可以是通配符"*"或具体规则
     * @return true: 域名匹配成功；
     *         false: 域名匹配失败或参数不合法
     */
    public static boolean isDomainMatched(String pageUrl, @Nullable String domainRule) {
        if (pageUrl == null || StringUtils.isEmpty(pageUrl) || domainRule == null || StringUtils.isEmpty(domainRule)) {
            return false;
        }

        // The host comes from the page URL. An empty host rejects the URL before the wildcard
        // test, so even a "*" rule needs a URL with a host.
        String domain = UriUtil.getHostByURI(pageUrl);
        if (StringUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "url host is empty!");
            return false;
        }

        // 通配符代表全部域名都在白名单内
        if ("*".equals(domainRule)) {
            return true;
        }

        // The extracted host, not the full URL, is compared with the rule.
        return UrlUtils.isDomainMatch(domain, domainRule);
    }

    /**
     * 判断是否满足指定的展示规则。
     *
     * @param pageUrl        当前页面URL
     * @param sceneType      当前场景类型
     * @param callingPackageName 当前包名，可以是任意字符串
     * @param displayRule    展示规则对象，应实现{@link DisplayRule}以提供规则的详细信息
     * @return true: 满足展示规则;
     *         false: 不满足展示规则或参数不合法
     */
    public static boolean matchesDisplayRule(@NonNull String pageUrl, int sceneType, @Nullable String callingPackageName, @NonNull DisplayRule displayRule) {
        // Package, scene type and domain must all match. A rule with a null or empty package or
        // domain therefore never matches, so each rule needs those fields set, at least to "*".
        if (!isPackageMatched(callingPackageName, displayRule.getCallingPackageName())) {
            return false;
        }
        if (!isSceneTypeMatched(sceneType, displayRule.getSceneType())) {
            return false;
        }
        if (!isDomainMatched(pageUrl, displayRule.getDomain())) {
            return false;
        }
        // 包名、URL、场景类型都在白名单内
        Logger.infoLog(TAG, "conform to the rule");
        return true;
    }

}
