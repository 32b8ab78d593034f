/*
 * Helper methods for custom tab launches: building the browser's custom tab deep link, deciding
 * whether a news-feed custom tab may open and reporting why not, checking the calling package,
 * extracting HTTPS hosts, and reading style flags from the launching intent. The package check
 * feeds both the news-feed check and the EMUI title-only style. It passes to
 * CustomTabAllowListManager only after its own-package and system-app tests. isCloudParamsEmpty is
 * the switch the allow list manager uses to pick cloud or preset lists.
 */
package com.huawei.browser.customtab.userdefine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.customtab.report.DegradeInfo;
import com.huawei.browser.customtab.report.CctNewsfeedReport;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.webview.UriUtil;

/**
 * CustomTab工具类
 *
 */
public class CustomTabUtil {
    private static final String LOG_TAG = "CustomTabUtil";

    /**
     * 浏览器的scheme
     */
    private static final String SCHEME = "hwbrowser";

    /**
     * 浏览器的authority
     */
    private static final String AUTHORITY = "com.huawei.browser";
    private static final String PATH_PARAMETER = "parameter";
    private static final String PARAM_SOURCE = "source";
    private static final String SOURCE_CCT = "CCT";
    private static final String PARAM_SCENE = "scene";
    private static final String SCENE_CCT = "1";

    /**
     * CustomTabActivity中，获取启动本次CustomTab 的外部App的包名
     */
    public static final String CCT_PACKAGE_EXTRA = "cct_package";

    public static Uri buildCctUri() {
        return new Uri.Builder()
                .scheme(SCHEME)
                .authority(AUTHORITY)
                .appendPath(PATH_PARAMETER)
                .appendQueryParameter(PARAM_SOURCE, SOURCE_CCT)
                .appendQueryParameter(PARAM_SCENE, SCENE_CCT)
                .build();
    }

    /**
     * Checks run in a fixed order and the first failure wins: -1 not news-feed mode, 1 package not
     * allowed, 2 trial mode, 3 child mode, 4 URL not allow-listed, 0 all passed. Only codes 1 and
     * 4 carry a detail, the package name or the URL. For example, mode 2 with an allowed package
     * in trial mode gives (2, "") and child mode is not checked.
     */
    @NonNull
    public static DegradeInfo checkNewsFeedsLaunch(@Nullable String pkgName, @Nullable String url, int cctMode) {
        if (cctMode != 2) {
            Logger.infoLog(LOG_TAG, "cctMode not news feed mode");
            return new DegradeInfo(-1, "");
        }
        if (!isPackageAllowed(pkgName)) {
            Logger.infoLog(LOG_TAG, "package is not safe when check launch newsfeeds customTab");
            return new DegradeInfo(1, pkgName);
        }
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(LOG_TAG, "is trial mode, can not LaunchNewsFeedsCustomTab");
            return new DegradeInfo(2, "");
        }
        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(LOG_TAG, "is child mode, can not LaunchNewsFeedsCustomTab");
            return new DegradeInfo(3, "");
        }
        if (!UrlUtils.isAllowListedHttpsUrl(url)) {
            Logger.infoLog(LOG_TAG, "url is not in the whitelist");
            return new DegradeInfo(4, url);
        }
        return new DegradeInfo(0, "");
    }

    /**
     * A missing cct_mode extra defaults to 1, so the check returns -1 and this returns false
     * without a report; only positive codes are reported.
     */
    public static boolean canLaunchNewsFeedsCustomTab(@Nullable Intent intent) {
        if (intent == null) {
            Logger.infoLog(LOG_TAG, "intent is null when check launch newsfeeds customTab");
            return false;
        }
        DegradeInfo degradeInfo = checkNewsFeedsLaunch(IntentHandler.getCallingPackage(intent),
                IntentHandler.getUrlFromIntent(intent), IntentUtils.safeGetIntExtra(intent,
                        "cct_mode", 1));
        if (degradeInfo.getMode() > 0) {
            Logger.infoLog(LOG_TAG, "Awc newsfeed is not supported: " + degradeInfo);
            new CctNewsfeedReport(degradeInfo).doReport();
        }
        return degradeInfo.getMode() == 0;
    }

    /**
     * 判断调用方包名是否在允许拉起本服务的白名单中。
     *
     * @param packageName intent中的pkgName
     * @return boolean true 包名允许
     */
    public static boolean isPackageAllowed(@Nullable String packageName) {
        // Order matters: empty gives false, the browser's own package gives true without any list,
        // a non-system app gives false, and only then is the allow list consulted.
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.infoLog(LOG_TAG, "package name is null, should use startActivityForResult");
            return false;
        }
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(LOG_TAG, "context is null");
            return false;
        }
        if (StringUtils.equals(context.getPackageName(), packageName)) {
            return true;
        }
        if (!PackageUtils.isTargetAppSystemApp(context, packageName)) {
            Logger.infoLog(LOG_TAG, "not system app");
            return false;
        }
        return CustomTabAllowListManager.getInstance().isPackageAllowed(packageName);
    }

    /**
     * 获取https域名
     *
     * @param url url
     * @return host域名
     */
    public static String getHttpsHost(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.errorLog(LOG_TAG, " url is null or empty");
            return "";
        }
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.warnLog(LOG_TAG, "url not in https channel");
            return "";
        }
        return UriUtil.getHostByURI(url);
    }

    /**
     * True when the cache object is null or the ParamsForCCT value is empty; any non-empty value
     * counts as present, even if it later fails to parse.
     */
    public static boolean isCloudParamsEmpty() {
        BrowserSelfCfgCache cache = BrowserSelfCfgCache.getInstance();
        String params = cache.getValue(CustomTabAllowListManager.PARAMS_FOR_CCT);
        return cache.getCache() == null || TextUtils.isEmpty(params);
    }

    /**
     * 判断是否只显示emuiTitle
     *
     * @param intent 调起请求意图
     * @return 是否显示emui
     */
    public static boolean isEmuiTitleOnlyStyle(Intent intent) {
        // All three conditions must hold; a missing extra reads as false.
        if (intent == null) {
            return false;
        }

        boolean inWhiteList = isPackageAllowed(IntentHandler.getCallingPackage(intent));
        boolean isEmuiStyle = IntentUtils.safeGetBooleanExtra(intent, "com.huawei.browser.cct_emui_style", false);
        boolean isOnlyShowTitle = IntentUtils.safeGetBooleanExtra(intent,
                "com.huawei.browser.cct_only_show_title", false);

        return inWhiteList && isEmuiStyle && isOnlyShowTitle;
    }

    /**
     * 判断是否禁用翻译服务
     *
     * @param intent 调起请求意图
     * @return 是否禁用翻译服务
     */
    public static boolean isTranslateDisabled(Intent intent) {
        // A null intent or a missing extra reads as not disabled.
        return intent != null
                && IntentUtils.safeGetBooleanExtra(intent, "com.huawei.browser.cct_tranlate_disable", false);
    }
}
