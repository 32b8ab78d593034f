/*
 * Handles a web page's request to launch a native app. The request is posted to the UI thread,
 * which accepts it only when the web view's current URL is HTTPS, then moves to the database
 * executor to check the per-site or global open-app permission, then asks the current tab to
 * confirm a user action. On confirmation the first JSON site-info entry is parsed and, back on the
 * UI thread, the app is opened by intent URI or package name through the allow/deny-list handler
 * and a snackbar prompt, or the request falls back to loading a web URL. Results go back to the
 * page through the callback context as a success JSON or an error code and message.
 */
package com.huawei.browser.plugins;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.SiteAppQuery;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.openapp.OpenAppDelegate;
import com.huawei.browser.openapp.OpenAppParams;
import com.huawei.browser.openapp.WhiteOrBlackListHandler;
import com.huawei.browser.plugins.api.ActionRequestOpenApp;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.siteappquery.SiteAppQueryProvider;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.feedskit.hwbrplugin.model.HwbrOpenAppSiteInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrOpenAppSuccessInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.util.UrlUtil;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.Optional;

import org.json.JSONArray;

/**
 * Support web invoke application in browser.
 *
 */
public class ExternalBrowsingRequestOpenApp
        implements ActionRequestOpenApp, OpenAppDelegate {

    private static final String TAG = "ExternalBrowsingRequestOpenApp";

    /**
     * When null, a request is dropped with only a log line, before any permission check runs.
     */
    @Nullable
    private final HwbrWebView webView;

    /**
     * When null, the tab check, both open paths and the web fallback log a warning and return
     * without calling the callback context.
     */
    @Nullable
    private final ExternalBrowsingPluginDelegate browserPluginDelegate;

    public ExternalBrowsingRequestOpenApp(@Nullable HwbrWebView webView,
            @Nullable ExternalBrowsingPluginDelegate delegate) {
        this.webView = webView;
        this.browserPluginDelegate = delegate;
    }

    /**
     * Returns true at once; the real result reaches the page later, only through callbackContext.
     */
    @Override
    public boolean requestOpenApp(@NonNull final JSONArray args,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(TAG, "requestOpenApp");
        ThreadUtils.postOnUiThread(() -> dispatchRequestOpenApp(args, callbackContext));
        return true;
    }

    /**
     * Invoked as the OpenAppDelegate hook. A non-null intent takes priority and is started
     * directly; with no intent the app is launched by packageName, and both use a new task with
     * clear-top.
     */
    @Override
    public void startApp(@NonNull Activity activity, @Nullable Intent intent,
            @Nullable String packageName) {
        Logger.i(TAG, "startApp intent is null" + (intent == null));

        if (intent != null) {
            // Tags the outgoing intent with this browser's own package name as the calling
            // application id.
            intent.putExtra("com.android.browser.application_id", activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IntentUtils.safeStartActivity(activity, intent);
            return;
        }
        OpenAppUtil.launchAppWithFlags(activity, packageName,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void dispatchRequestOpenApp(JSONArray args, CallbackContext callbackContext) {
        requestOpenAppOnUiThread(args, callbackContext);
    }

    private void requestOpenAppOnUiThread(@NonNull JSONArray args,
            @NonNull CallbackContext callbackContext) {
        if (webView == null) {
            Logger.e(TAG, "requestOpenAppOnUiThread, webView is null");
            return;
        }
        // The URL is read here on the UI thread and handed to the worker as a value, so later
        // checks all use this one snapshot.
        String url = webView.getUrl();
        // Pages not on HTTPS are refused with NOT_HTTPS before any database or tab work is done.
        if (!UrlUtil.isHttpsUrl(url)) {
            ExternalBrowsingPluginErrorType.CommonErrorType msg =
                    ExternalBrowsingPluginErrorType.CommonErrorType.NOT_HTTPS;
            Logger.e(TAG, msg.getErrorMsg());
            reportError(callbackContext, msg);
            return;
        }

        // The permission lookup queries the site settings store, so the rest of the flow continues
        // on the database executor.
        AppExecutors.getInstance().getDb().submit(() -> checkPermissionAndOpen(url, callbackContext,
                args));
    }

    @WorkerThread
    private void checkPermissionAndOpen(String url, CallbackContext callbackContext,
            JSONArray args) {
        // The host of the page URL is the key for the permission lookup and is later passed to the
        // tab check.
        String domain = UriUtil.getHostByURI(url);
        boolean matchResult = checkDomainPermission(callbackContext, domain);
        if (!matchResult) {
            return;
        }

        // A missing activity is reported as OTHER_ERROR, since both open paths need it for package
        // lookups and prompts.
        Activity activity = getActivity();
        if (activity == null) {
            Logger.i(TAG, "activity is null");
            reportError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.OTHER_ERROR);
            return;
        }
        // The callback is only built here; it runs when the tab check delivers its boolean.
        Action1<Boolean> userActiveCallback = createUserActiveCallback(args, callbackContext,
                activity, url);
        checkCurrentTab(activity, userActiveCallback, domain);
    }

    @Nullable
    private Activity getActivity() {
        return (webView != null) ? webView.getActivity() : null;
    }

    @WorkerThread
    private boolean checkDomainPermission(@NonNull CallbackContext callbackContext,
            @NonNull String domain) {
        int appPermission = SiteSettingRepository.getInstance().queryAppPermission(1,
                domain);
        // 0 falls back to the global preference, 1 allows, anything else denies
        boolean isOpenAppAllow = appPermission == 0
                ? BrowserPreferenceManager.getInstance().isOpenAppAllowed()
                : appPermission == 1;
        // A denial reports NO_PERMISSION, and the false return makes the caller stop before any
        // tab or activity work.
        if (!isOpenAppAllow) {
            ExternalBrowsingPluginErrorType.CommonErrorType msg =
                    ExternalBrowsingPluginErrorType.CommonErrorType.NO_PERMISSION;
            Logger.i(TAG, msg.getErrorMsg());
            reportError(callbackContext, msg);
            return false;
        }
        return true;
    }

    /**
     * With no current tab the callback receives false, which the caller turns into a
     * NOT_USER_OPERATION error. Otherwise the callback, the 3000L value and the domain are handed
     * to the tab's downloadValidCheck.
     */
    private void checkCurrentTab(@NonNull Activity activity,
            @NonNull Action1<Boolean> openAppCallback, String domain) {
        if (browserPluginDelegate == null) {
            Logger.w(TAG, "browserPluginDelegate is null");
            return;
        }
        if (!browserPluginDelegate.getCurrentTab().isPresent()) {
            openAppCallback.call(false);
            return;
        }
        Tab tab = browserPluginDelegate.getCurrentTab().get();
        tab.downloadValidCheck(activity.getApplicationContext(),
                3000L, openAppCallback, domain);
    }

    private Action1<Boolean> createUserActiveCallback(@NonNull JSONArray args,
            @NonNull CallbackContext callbackContext, @NonNull Activity activity,
            String url) {
        return isUserActive -> handleUserActiveResult(callbackContext, args, activity,
                url, isUserActive);
    }

    /**
     * A false result is reported as NOT_USER_OPERATION. Otherwise the request arguments are
     * parsed, and a missing site-info entry is reported as PARAMETER_FORMAT_ERR0R before anything
     * is opened.
     */
    private void handleUserActiveResult(CallbackContext callbackContext, JSONArray args,
            Activity activity, String url, Boolean isUserActive) {
        if (!isUserActive) {
            Logger.i(TAG, "not user active operation");
            reportError(callbackContext,
                    ExternalBrowsingPluginErrorType.OpenAppErrorType.NOT_USER_OPERATION);
            return;
        }
        HwbrOpenAppSiteInfo openAppSiteInfo = parseSiteInfo(args);
        if (openAppSiteInfo == null) {
            Logger.i(TAG, "openAppSiteInfo is null");
            reportError(callbackContext,
                    ExternalBrowsingPluginErrorType.CommonErrorType.PARAMETER_FORMAT_ERR0R);
            return;
        }
        // Opening touches the activity, package manager and snackbar UI, so it is posted back to
        // the UI thread.
        ThreadUtils.postOnUiThread(() -> openAppOnUiThread(callbackContext, activity,
                openAppSiteInfo, url));
    }

    /**
     * The whole args array is deserialized as a list of site-info objects and only the first
     * element is used; for example, with two objects in the array the second is ignored. A null or
     * empty list gives null.
     */
    @Nullable
    private HwbrOpenAppSiteInfo parseSiteInfo(@NonNull JSONArray args) {
        List<HwbrOpenAppSiteInfo> openAppSiteInfoList = GsonUtils
                .instance()
                .fromJson(args.toString(), new HostOpenAppSiteInfoListType().getType());
        if (ListUtil.isEmpty(openAppSiteInfoList)) {
            Logger.w(TAG, "openAppSiteInfoList is null");
            return null;
        } else {
            return openAppSiteInfoList.get(0);
        }
    }

    private void openAppOnUiThread(CallbackContext callbackContext,
            Activity activity,
            HwbrOpenAppSiteInfo openAppSiteInfo, String url) {
        openAppBySiteInfo(callbackContext, activity, openAppSiteInfo, url);
    }

    /**
     * A non-empty appUri takes priority over packageName; when both are empty the request is
     * reported as PARAMETER_FORMAT_ERR0R.
     */
    @UiThread
    private void openAppBySiteInfo(@NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo,
            String url) {
        String appUri = openAppSiteInfo.getAppUri();
        if (!TextUtils.isEmpty(appUri)) {
            openAppByUri(callbackContext, activity, openAppSiteInfo, appUri, url);
            return;
        }
        String packageName = openAppSiteInfo.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            openAppByPackageName(callbackContext, activity, packageName, openAppSiteInfo, url);
            return;
        }
        reportError(callbackContext,
                ExternalBrowsingPluginErrorType.CommonErrorType.PARAMETER_FORMAT_ERR0R);
    }

    /**
     * Every failure before the prompt, except a null delegate, goes to fallbackToWebUrl, which
     * loads the web URL or reports NO_SUPPORT_APP.
     */
    private void openAppByUri(@NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo,
            @NonNull String appUri, String url) {
        Logger.i(TAG, "openAppByUri");
        // A URI that is not an external-app URL is treated as a web page: it replaces the site
        // info's web URL, and the fallback loads it.
        if (!ExternalNavigationHandler.isExternalUrl(appUri)) {
            openAppSiteInfo.setWebUrl(appUri);
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // The URI is parsed with intent-scheme rules; a null result means it could not be parsed.
        Intent intent = SafeParseUri.parseUri(appUri, Intent.URI_INTENT_SCHEME);
        if (intent == null) {
            Logger.w(TAG, "appUri is invalid");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // Adding BROWSABLE and clearing the component and selector makes resolution depend on
        // browsable intent filters rather than on a target named inside the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        ResolveInfo info = resolveIntentActivity(intent, activity);
        if (info == null) {
            Logger.w(TAG, "no app can handle intent");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // The package of the resolved activity, not anything in the request, decides which app the
        // prompt and success result refer to.
        String packageName = info.activityInfo.packageName;
        if (StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "startActivity packageName is null");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }

        if (browserPluginDelegate == null) {
            Logger.w(TAG, "browserPluginDelegate is null");
            return;
        }
        Optional<Tab> currentTabOptional = browserPluginDelegate.getCurrentTab();
        Tab currentTab = currentTabOptional.orElse(null);
        if (currentTab == null) {
            Logger.e(TAG, "openAppByUri, tab is null");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // The host comes from the page URL and, if that yields none, from the tab's source URL; if
        // both are empty the request falls back to the web URL.
        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            Logger.i(TAG, "host is null, try get from source url");
            host = UriUtil.getHostByURI(currentTab.getSourceUrl());
        }
        if (StringUtils.isEmpty(host)) {
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }

        // The app's display label is shown in the prompt; it is null when the resolved activity
        // carries no application info.
        String appName = Optional.ofNullable(info.activityInfo.applicationInfo)
                .map(applicationInfo -> getApplicationLabel(activity, applicationInfo))
                .orElse(null);
        // Action click reports success with the URI and close click reports
        // SNACKBAR_DISMISS_USER_DENY. A timed-out dismissal reports SNACKBAR_DISMISS_TIME_OUT, and
        // a dismissal that was neither timed out nor manual reports SNACKBAR_DISMISS_OTHER; a
        // manual dismissal reports nothing from this method.
        BrowserSnackBar.SnackBarListener snackBarListener = new BrowserSnackBar.SnackBarListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onActionClick() {
                sendOpenAppSuccess(callbackContext, appUri, intent, packageName);
            }

            @Override
            public void onCloseClick() {
                reportError(callbackContext,
                        ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY);
                Logger.i(TAG, "onCloseClick " + ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY.getErrorMsg());
            }

            @Override
            public void onDismiss(boolean isClickTriggered, boolean isTimeOverTriggered,
                    boolean isManualTriggered) {
                if (isTimeOverTriggered) {
                    reportError(callbackContext,
                            ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_TIME_OUT);
                } else {
                    if (!isManualTriggered) {
                        reportError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
                    }
                }
            }
        };

        // Receives whether the snackbar could be shown; a false value is reported as
        // SNACKBAR_DISMISS_OTHER.
        Action1<Boolean> openAppActionCallback = showResult -> handleUriSnackBarResult(
                callbackContext, showResult);

        // Unlike the package-name path, these parameters also carry the tab manager and the
        // resolved intent.
        OpenAppParams uriHandlerParam =
                new OpenAppParams.Builder(activity, currentTab, packageName, host, this)
                        .tabManager(browserPluginDelegate.getTabManager())
                        .intent(intent)
                        .appName(appName)
                        .webUrl(url)
                        .snackBarListener(snackBarListener)
                        .showSnackBarAction(openAppActionCallback)
                        .build();
        // A true return from the list handler ends the flow here; otherwise the open-app prompt is
        // shown.
        if (WhiteOrBlackListHandler.handleOpenApp(uriHandlerParam)) {
            return;
        }
        WhiteOrBlackListHandler.showOpenAppPrompt(uriHandlerParam);
    }

    private void handleUriSnackBarResult(CallbackContext callbackContext, Boolean showResult) {
        if (!showResult) {
            Logger.i(TAG, "showSnackBar show failed");
            reportError(callbackContext,
                    ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
        }
    }

    private static String getApplicationLabel(Activity activity, ApplicationInfo applicationInfo) {
        PackageManager packageManager = activity.getPackageManager();
        return applicationInfo.loadLabel(packageManager).toString();
    }

    /**
     * Unlike the URI path, a missing tab or host is reported as OTHER_ERROR instead of falling
     * back; only missing package info falls back to the web URL.
     */
    private void openAppByPackageName(@NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull String packageName,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo, String url) {
        Logger.i(TAG, "openAppByPackageName");

        // No package info for the requested name sends the request to the web URL fallback.
        PackageInfo packageInfo = PackageUtils.getTargetApkInfo(activity, packageName);
        if (packageInfo == null) {
            Logger.w(TAG, "packageInfo is null");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        if (browserPluginDelegate == null) {
            Logger.w(TAG, "browserPluginDelegate is null");
            return;
        }
        Optional<Tab> currentTabOptional = browserPluginDelegate.getCurrentTab();
        Tab currentTab = currentTabOptional.orElse(null);
        if (currentTab == null) {
            reportError(callbackContext,
                    ExternalBrowsingPluginErrorType.OpenAppErrorType.OTHER_ERROR);
            Logger.e(TAG, "openAppByPackageName, tab is null ");
            return;
        }

        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            Logger.i(TAG, "openAppByPackageName, host is null, try get from source url");
            host = UriUtil.getHostByURI(currentTab.getSourceUrl());
        }
        if (StringUtils.isEmpty(host)) {
            reportError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.OTHER_ERROR);
            return;
        }

        String appName = Optional.ofNullable(packageInfo.applicationInfo)
                .map(applicationInfo -> getAppLabel(activity, applicationInfo)).orElse(null);
        // Same reporting rules as the URI listener, except that an action click reports success by
        // package name, with no URI and no intent.
        BrowserSnackBar.SnackBarListener listener = new BrowserSnackBar.SnackBarListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onActionClick() {
                sendOpenAppSuccess(callbackContext, null, null, packageName);
            }

            @Override
            public void onCloseClick() {
                reportError(callbackContext,
                        ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY);
                Logger.i(TAG, "onCloseClick " + ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY.getErrorMsg());
            }

            @Override
            public void onDismiss(boolean isClickTriggered, boolean isTimeOverTriggered,
                    boolean isManualTriggered) {
                if (isTimeOverTriggered) {
                    reportError(callbackContext,
                            ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_TIME_OUT);
                } else {
                    if (!isManualTriggered) {
                        reportError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
                    }
                }
            }
        };

        Action1<Boolean> openAppActionCallback = showResult -> handleSnackBarResult(
                callbackContext, showResult);

        // No intent or tab manager is set, so these parameters identify the app only by package
        // name.
        OpenAppParams params =
                new OpenAppParams.Builder(activity, currentTab, packageName, host, this)
                        .appName(appName)
                        .webUrl(url)
                        .snackBarListener(listener)
                        .showSnackBarAction(openAppActionCallback)
                        .build();
        // The host-to-package record is written whether the list handler finishes the request or
        // the prompt is shown; the URI path writes no record.
        if (WhiteOrBlackListHandler.handleOpenApp(params)) {
            recordOpenAppSite(packageName, url);
            return;
        }

        WhiteOrBlackListHandler.showOpenAppPrompt(params);
        recordOpenAppSite(packageName, url);
    }

    private void handleSnackBarResult(CallbackContext callbackContext, Boolean showResult) {
        if (!showResult) {
            Logger.i(TAG, "showSnackBar show failed");
            reportError(callbackContext,
                    ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
        }
    }

    private static String getAppLabel(Activity activity, ApplicationInfo applicationInfo) {
        PackageManager packageManager = activity.getPackageManager();
        return applicationInfo.loadLabel(packageManager).toString();
    }

    /**
     * A non-null intent produces code 0 with the app URI; otherwise code 1 with the package name.
     * The web fallback uses code 2.
     */
    private void sendOpenAppSuccess(@NonNull CallbackContext callbackContext, String appUri,
            @Nullable Intent intent, @NonNull String packageName) {
        HwbrOpenAppSuccessInfo hwbrOpenAppSuccessInfo;
        if (intent != null) {
            hwbrOpenAppSuccessInfo =
                    new HwbrOpenAppSuccessInfo(0,
                            appUri);
        } else {
            hwbrOpenAppSuccessInfo =
                    new HwbrOpenAppSuccessInfo(1,
                            packageName);
        }
        callbackContext.success(GsonUtils.instance().toJson(hwbrOpenAppSuccessInfo));
    }

    /**
     * The record is written on the database executor, so the caller on the UI thread does not wait
     * for it.
     */
    private void recordOpenAppSite(@NonNull final String packageName, final String url) {
        AppExecutors.getInstance().getDb().submit(() -> recordSiteAppQuery(url, packageName));
    }

    /**
     * Stores the URL's host, its second-level domain and the package, stamped with the current
     * time; a URL with no host stores nothing.
     */
    private static void recordSiteAppQuery(String url, String pkgName) {
        String host = UriUtils.getHost(url);
        if (StringUtils.isEmpty(host)) {
            return;
        }
        String sld = UrlUtils.getSecondLevelDomain(host);
        SiteAppQuery siteAppQuery = new SiteAppQuery(host, sld, pkgName);
        SiteAppQueryProvider.getInstance().addRecord(siteAppQuery, System.currentTimeMillis());
    }

    /**
     * First tries the default-only resolution. If that finds nothing, it queries all matching
     * activities with their resolved filters and takes the first match. An empty list or a null
     * first entry gives null.
     */
    @Nullable
    private ResolveInfo resolveIntentActivity(@NonNull Intent intent,
            @NonNull Activity activity) {
        ResolveInfo resolveInfo;
        resolveInfo = activity.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            List<ResolveInfo> resolvingInfos = PackageUtils.queryIntentActivities(activity,
                    intent, PackageManager.GET_RESOLVED_FILTER);
            if (ListUtil.isEmpty(resolvingInfos)) {
                Logger.w(TAG, "resolvingInfo is null or size is 0");
                return null;
            }
            resolveInfo = resolvingInfos.get(0);
            if (resolveInfo == null) {
                Logger.w(TAG, "info is null ");
                return null;
            }
        }
        return resolveInfo;
    }

    /**
     * The site's web URL must be an HTTP or HTTPS URL, otherwise NO_SUPPORT_APP is reported. It is
     * loaded in a new tab or the current one according to isUseNewTab, and success is reported
     * with code 2 and that URL.
     */
    private void fallbackToWebUrl(@NonNull HwbrOpenAppSiteInfo openAppSiteInfo,
            @NonNull CallbackContext callbackContext) {
        String webUrl = openAppSiteInfo.getWebUrl();
        if (!URLUtil.isNetworkUrl(webUrl)) {
            Logger.i(TAG, "fallback url is null");
            reportError(callbackContext,
                    ExternalBrowsingPluginErrorType.OpenAppErrorType.NO_SUPPORT_APP);
            return;
        }
        if (browserPluginDelegate == null) {
            Logger.w(TAG, "browserPluginDelegate is null");
            return;
        }
        browserPluginDelegate.loadUrl(webUrl, openAppSiteInfo.isUseNewTab());
        HwbrOpenAppSuccessInfo hwbrOpenAppSuccessInfo =
                new HwbrOpenAppSuccessInfo(2,
                        webUrl);
        callbackContext.success(GsonUtils.instance().toJson(hwbrOpenAppSuccessInfo));
    }

    /**
     * Every error sent to the page carries both the enum's numeric code and its message.
     */
    private void reportError(@NonNull CallbackContext callbackContext,
            @NonNull ExternalBrowsingPluginErrorType error) {
        callbackContext.error(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public int getScene() {
        return 2;
    }

    /**
     * Gson type token for the open app site information list.
     *
     */
    private static class HostOpenAppSiteInfoListType
            extends TypeToken<List<HwbrOpenAppSiteInfo>> {
    }
}
