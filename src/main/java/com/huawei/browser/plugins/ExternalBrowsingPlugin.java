/*
 * Serves two page-callable bridge actions that report the install status of apps and open an app
 * for the current page, reporting each outcome through the page's CallbackContext. The status
 * query parses at most three package descriptors and hands them, with the page URL and a fresh
 * per-host call limiter, to PackagePermissionDelegate, which answers with a success list or an
 * error. An open request hops between threads: on the UI thread it requires an HTTPS page, on the
 * disk IO executor it checks the open-app permission, then the current tab checks for a user
 * operation, and back on the UI thread it opens by intent URI or by package name. Opening goes
 * through WhiteOrBlackListHandler and may show a snackbar prompt, and it falls back to loading a
 * web URL when no app fits. The class is also the OpenAppDelegate that the open-app parameters
 * carry, so startApp and getScene are called back from that flow.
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
import com.huawei.browser.PackageInstallResult;
import com.huawei.browser.PackagePermissionDelegate;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.openapp.OpenAppDelegate;
import com.huawei.browser.openapp.WhiteOrBlackListHandler;
import com.huawei.browser.openapp.OpenAppParams;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.database.entities.SiteAppQuery;
import com.huawei.browser.siteappquery.SiteAppQueryProvider;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrAppPackage;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plugin that lets web pages query installed apps and open them.
 */
public class ExternalBrowsingPlugin extends HwbrPlugin implements OpenAppDelegate {
    private static final String TAG = "ExternalBrowsingPlugin";

    /** Invoker name reported when a plugin action is started. */
    public static final String BROWSER_NAME = "browser";

    /**
     * May be null; every path that needs the current tab, the tab manager or loadUrl stops early
     * when it is, without sending a callback.
     */
    @Nullable private final ExternalBrowsingPluginDelegate delegate;

    /**
     * Cap on package descriptors accepted by getAppStatus; a request with five entries keeps only
     * the first three.
     */
    private static final int MAX_PACKAGE_COUNT = 3;

    /**
     * constructor of ExternalBrowsingPlugin.
     *
     * @param browserPluginDelegate browserPluginDelegate
     */
    public ExternalBrowsingPlugin(@Nullable ExternalBrowsingPluginDelegate browserPluginDelegate) {
        this.delegate = browserPluginDelegate;
    }

    @Override
    public void onInvokeStarted(String invokerName) {
        // Posted to the UI thread because reportInvokeOnUi reads the WebView URL.
        ThreadUtils.runOnUiThread(() -> reportInvokeOnUi(invokerName));
    }

    @Override
    protected void pluginInitialize(
            @NonNull Map<String, ActionExecutor> actions, @NonNull Map<String, SyncActionExecutor> syncActions,
            @NonNull List<String> eventTypes) {
        Logger.info(TAG, "pluginInitialize");
        // Both actions are asynchronous: each executor returns true at once after posting its
        // work, and the result arrives later through callbackContext. syncActions and eventTypes
        // are left empty.
        actions.put(ExternalBrowsingPlugin.Action.GET_APP_STATUS, (args, callbackContext) -> postGetAppStatus(args, callbackContext));
        actions.put(ExternalBrowsingPlugin.Action.REQUEST_OPEN_APP, (args, callbackContext) -> postRequestOpenApp(args, callbackContext));
    }

    @Override
    public void startApp(@NonNull Activity activity, @Nullable Intent intent, @Nullable String packageName) {
        // The log text appends true when the intent is null.
        Logger.info(TAG, "startApp intent is null" + (intent == null));
        if (intent != null) {
            // Tags the launch with the browser's own package name under the standard browser
            // application-id extra.
            intent.putExtra("com.android.browser.application_id", activity.getPackageName());
            // NEW_TASK because the target app runs in its own task; CLEAR_TOP so an existing
            // instance of the target activity is reused rather than stacked.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IntentUtils.safeStartActivity(activity, intent);
        } else {
            // Without an intent, the app is launched by package name with the same flags as the
            // intent path.
            OpenAppUtil.launchAppWithFlags(activity, packageName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Override
    public int getScene() {
        // Constant scene value that the open-app flow reads for every request from this plugin.
        return 2;
    }

    /**
     * Runs on the UI thread; reports the host of the page currently loaded together with the
     * invoker name. If the WebView is gone it only logs.
     */
    private void reportInvokeOnUi(String invokerName) {
        if (webView == null) {
            Logger.error(TAG, "onInvokeStarted, webView is null");
            return;
        }
        String host = UriUtils.getHost(webView.getUrl());
        ExternalPluginReportManager.reportMethodInvoke(BROWSER_NAME, host, invokerName);
    }

    private boolean postGetAppStatus(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.info(TAG, "getAppStatus");
        // The JSON args and callback are captured as they are; parsing happens later on the UI
        // thread.
        ThreadUtils.postOnUiThread(() -> queryAppStatus(args, callbackContext));
        return true;
    }

    private boolean postRequestOpenApp(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.info(TAG, "requestOpenApp");
        ThreadUtils.postOnUiThread(() -> dispatchRequestOpenApp(args, callbackContext));
        return true;
    }

    /**
     * The URL is read here on the UI thread and passed on. A new HostCallingTimesLimiter is built
     * for each call. An empty or malformed package list still goes to getPackageInfo as an empty
     * list.
     */
    private void queryAppStatus(JSONArray args, CallbackContext callbackContext) {
        if (webView == null) {
            Logger.error(TAG, "getAppStatus, webView is null");
            return;
        }
        final String url = webView.getUrl();

        List<HwbrAppPackage> appPackageList = parseAppPackages(args);
        PackagePermissionDelegate.getInstance()
                .getPackageInfo(
                        appPackageList,
                        url,
                        new HostCallingTimesLimiter(),
                        new PackagePermissionDelegate.PackageInfoCallback() {
                            @Override
                            public void getInfoSuccess(@NonNull List<PackageInstallResult> packageInfoList) {
                                List<HwbrAppInfo> hwbrPackageInfoList = new ArrayList<>();
                                // Null results are dropped by addPackageInfo, so the JSON array
                                // can be shorter than the request.
                                packageInfoList.forEach(
                                        packageInfo -> addPackageInfo(hwbrPackageInfoList, packageInfo));
                                Logger.info(TAG, "getInfoSuccess");
                                callbackContext.success(
                                        GsonUtils.instance().toJson(hwbrPackageInfoList));
                            }

                            @Override
                            public void getInfoFail(@NonNull ExternalBrowsingPluginErrorType error) {
                                int errorCode = error.getErrorCode();
                                Logger.info(TAG, "getInfoFail error code: " + errorCode);
                                // The error type's own code and message go to the page unchanged.
                                callbackContext.error(errorCode, error.getErrorMsg());
                            }
                        });
    }

    /**
     * Copies name, install status, version name and version code into the bridge model; a null
     * entry adds nothing.
     */
    private static void addPackageInfo(List<HwbrAppInfo> appInfoList, PackageInstallResult packageInfo) {
        if (packageInfo == null) {
            return;
        }
        appInfoList.add(new HwbrAppInfo(packageInfo.getPackageName(), packageInfo.getInstallStatus(),
                packageInfo.getVersionName(), packageInfo.getVersionCode()));
    }

    /**
     * Runs on the disk IO executor because the permission check reads site settings.
     * checkOpenAppPermission sends its own error, so a denial just returns here. A missing
     * Activity ends with OTHER_ERROR before the user-operation check.
     */
    private void openAppForHost(
            String sourceUrl, CallbackContext callbackContext, JSONArray args) {
        String host = UriUtil.getHostByURI(sourceUrl);
        if (!checkOpenAppPermission(callbackContext, host)) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            Logger.info(TAG, "activity is null");
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.OTHER_ERROR);
            return;
        }
        Action1<Boolean> userActiveCallback = createUserActiveCallback(args, callbackContext, activity, sourceUrl);
        // The result comes back through userActiveCallback, which continues in
        // handleUserActiveOpen.
        openAppInTab(activity, userActiveCallback, host);
    }

    private void dispatchRequestOpenApp(JSONArray array, CallbackContext callbackContext) {
        requestOpenAppOnUiThread(array, callbackContext);
    }

    /**
     * Runs on the UI thread. The source URL is captured here, so later steps use the page URL from
     * the time of the request even if the WebView navigates. A non-HTTPS page is rejected with
     * NOT_HTTPS before any permission lookup.
     */
    private void requestOpenAppOnUiThread(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (webView == null) {
            Logger.error(TAG, "requestOpenAppOnUiThread, webView is null");
            return;
        }
        String sourceUrl = webView.getUrl();
        if (!UrlUtil.isHttpsUrl(sourceUrl)) {
            ExternalBrowsingPluginErrorType.CommonErrorType err = ExternalBrowsingPluginErrorType.CommonErrorType.NOT_HTTPS;
            Logger.error(TAG, err.getErrorMsg());
            sendError(callbackContext, err);
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> openAppForHost(sourceUrl, callbackContext, args));
    }

    /**
     * Binds the request state into the Action1 that openAppInTab hands to the tab's user-operation
     * check.
     */
    private Action1<Boolean> createUserActiveCallback(
            @NonNull JSONArray args,
            @NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            String sourceUrl) {
        return isUserActive -> handleUserActiveOpen(callbackContext, args, activity, sourceUrl, isUserActive);
    }

    private void handleUserActiveOpen(CallbackContext callbackContext, JSONArray args, Activity activity, String sourceUrl, Boolean isUserActive) {
        if (!isUserActive) {
            Logger.info(TAG, "not user active operation");
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.NOT_USER_OPERATION);
            return;
        }
        final HwbrOpenAppSiteInfo openAppSiteInfo = parseSiteInfo(args);
        if (openAppSiteInfo == null) {
            Logger.info(TAG, "openAppSiteInfo is null");
            sendError(callbackContext, ExternalBrowsingPluginErrorType.CommonErrorType.PARAMETER_FORMAT_ERR0R);
            return;
        }

        ThreadUtils.postOnUiThread(() -> openAppOnUiThread(callbackContext, activity, openAppSiteInfo, sourceUrl));
    }

    /**
     * With no current tab, the callback gets false, so the page receives NOT_USER_OPERATION
     * instead of the request silently ending.
     */
    private void openAppInTab(@NonNull Activity activity, @NonNull Action1<Boolean> callback, String host) {
        if (delegate == null) {
            Logger.warn(TAG, "browserPluginDelegate is null");
            return;
        }
        if (!delegate.getCurrentTab().isPresent()) {
            //callback with false
            callback.call(false);
            return;
        }
        // The tab checks, within the 3000 limit, whether a user operation happened for this host,
        // and calls callback with the result. The application context is passed so the tab does
        // not hold the Activity.
        delegate.getCurrentTab().get().operationValidCheck(activity.getApplicationContext(), 3000, callback, host);
    }

    /**
     * appUri takes precedence over packageName. For example, an empty appUri with packageName set
     * takes the package path. When both are empty, the request fails with PARAMETER_FORMAT_ERR0R.
     */
    @UiThread
    private void openAppByInfo(
            @NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo, String sourceUrl) {
        String appUri = openAppSiteInfo.getAppUri();
        if (!TextUtils.isEmpty(appUri)) {
            openAppByUri(callbackContext, activity, openAppSiteInfo, appUri, sourceUrl);
            return;
        }

        String packageName = openAppSiteInfo.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            openAppByPackageName(callbackContext, activity, packageName, openAppSiteInfo, sourceUrl);
            return;
        }

        sendError(callbackContext, ExternalBrowsingPluginErrorType.CommonErrorType.PARAMETER_FORMAT_ERR0R);
    }

    /**
     * Site setting 0 defers to the global open-app preference, 1 allows, and any other value
     * denies. On denial it sends NO_PERMISSION itself and returns false, so the caller only needs
     * to stop.
     */
    @WorkerThread
    private boolean checkOpenAppPermission(
            @NonNull CallbackContext callbackContext, @NonNull String host) {
        int permission =
                SiteSettingRepository.getInstance().queryAppPermission(1, host);

        boolean isPermitted = false;
        switch (permission) {
            case 0:
                // no site setting, use the global preference
                isPermitted = BrowserPreferenceManager.getInstance().isOpenAppEnabled();
                break;

            case 1:
                isPermitted = true;
                break;
            default:
                break;
        }

        if (!isPermitted) {
            ExternalBrowsingPluginErrorType.CommonErrorType err = ExternalBrowsingPluginErrorType.CommonErrorType.NO_PERMISSION;
            Logger.info(TAG, err.getErrorMsg());
            sendError(callbackContext, err);
        }
        return isPermitted;
    }

    /**
     * The write goes to SiteAppQueryProvider, so it runs on the disk IO executor instead of the UI
     * thread.
     */
    private void recordHostVisitAsync(@NonNull final String targetPackage, final String sourceUrl) {
        AppExecutors.getInstance().getDiskIo().submit(() -> recordHostVisit(sourceUrl, targetPackage));
    }

    /**
     * Deserializes the whole args array as a list of site info objects and uses only the first. An
     * empty or null list gives null, which the caller turns into PARAMETER_FORMAT_ERR0R.
     */
    @Nullable
    private HwbrOpenAppSiteInfo parseSiteInfo(@NonNull final JSONArray args) {
        List<HwbrOpenAppSiteInfo> openAppSiteInfoList =
                GsonUtils.instance()
                        .fromJson(args.toString(), new OpenAppSiteInfoListType().getType());
        if (ListUtil.isEmpty(openAppSiteInfoList)) {
            Logger.warn(TAG, "openAppSiteInfoList is null");
            return null;
        }

        return openAppSiteInfoList.get(0);
    }

    /**
     * Expects args[0] to be a JSON array of package descriptors. An empty args array, or a first
     * element that is not an array, yields an empty list. For example, [[a,b,c,d]] gives [a,b,c].
     */
    private List<HwbrAppPackage> parseAppPackages(@NonNull final JSONArray args) {
        List<HwbrAppPackage> appPackageList = new ArrayList<>();
        if (args.length() < 1) {
            Logger.warn(TAG, "input params array length invalid.");
            return appPackageList;
        }

        try {
            JSONArray packageListArray = args.getJSONArray(0);
            appPackageList =
                    GsonUtils.instance()
                            .fromJson(
                                    packageListArray.toString(),
                                    new AppPackageListType().getType());
            //get top 3 item
            return ListUtil.sublist(appPackageList, 0, MAX_PACKAGE_COUNT);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException " + e.getMessage());
        }
        return appPackageList;
    }

    /**
     * Entry point posted from handleUserActiveOpen; it only forwards to openAppByInfo.
     */
    private void openAppOnUiThread(
            @NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo, String sourceUrl) {
        openAppByInfo(callbackContext, activity, openAppSiteInfo, sourceUrl);
    }

    /**
     * Resolves the page-supplied intent URI to one handling activity and prompts before opening
     * it. Each failure to find an app or host falls back to the site's web URL. After resolution,
     * a missing tab also falls back, unlike the package path, which sends OTHER_ERROR.
     */
    private void openAppByUri(
            @NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo,
            @NonNull String appUri, String sourceUrl) {
        Logger.info(TAG, "openAppByUri");
        // A URI that ExternalNavigationHandler does not treat as external is treated as a web
        // link: it replaces webUrl and is loaded through the fallback.
        if (!ExternalNavigationHandler.isExternalUrl(appUri)) {
            openAppSiteInfo.setWebUrl(appUri);
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        Intent intent = SafeParseUri.parseUri(appUri, android.content.Intent.URI_INTENT_SCHEME);
        if (intent == null) {
            Logger.warn(TAG, "appUri is invalid");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // The BROWSABLE category and the cleared component and selector ensure only activities
        // that accept browsable intents can match, and the page cannot name a specific component.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        ResolveInfo resolveInfo = resolveIntentActivity(intent, activity);
        if (resolveInfo == null) {
            Logger.warn(TAG, "no app can handle intent");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // The package comes from the resolved activity, not from anything the page declared.
        String packageName = resolveInfo.activityInfo.packageName;
        if (StringUtils.isEmpty(packageName)) {
            Logger.warn(TAG, "startActivity packageName is null");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }

        if (delegate == null) {
            Logger.warn(TAG, "browserPluginDelegate is null");
            return;
        }

        final String targetPackage = packageName;
        Tab tab = delegate.getCurrentTab().orElse(null);
        if (tab == null) {
            Logger.error(TAG, "openAppByUri, tab is null");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }
        // Prefers the host captured at request time, then the tab's current URL; with no host
        // either way, the request falls back to the web URL.
        String host = UriUtil.getHostByURI(sourceUrl);
        if (StringUtils.isEmpty(host)) {
            Logger.info(TAG, "host is null, try get from source url");
            host = UriUtil.getHostByURI(tab.getUrl());
        }
        if (StringUtils.isEmpty(host)) {
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }

        // The label is null when the resolved activity carries no ApplicationInfo.
        String appName = Optional.ofNullable(resolveInfo.activityInfo.applicationInfo).map(appInfo -> getAppLabel(activity, appInfo)).orElse(null);
        // Click sends success type 0 with the URI; close sends USER_DENY; a timed-out dismiss
        // sends TIME_OUT; any other dismiss without a click sends OTHER. A dismiss after a click
        // sends nothing here.
        BrowserSnackBar.SnackBarListener listener = new BrowserSnackBar.SnackBarListener() {
            @Override
            public void onActionClick() {
                sendOpenAppSuccess(callbackContext, appUri, intent, targetPackage);
            }
            @Override
            public void onCloseClick() {
                sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY);
                Logger.info(TAG, "onCloseClick " + ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY.getErrorMsg());
            }

            @Override
            public void onDismiss(boolean ignored, boolean isTimeout, boolean isClicked) {
                if (isTimeout) {
                    sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_TIME_OUT);
                } else if (!isClicked) {
                    sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
                }
            }

            @Override
            public void onShow() {}
        };

        // If the snackbar could not be shown, the page gets SNACKBAR_DISMISS_OTHER.
        Action1<Boolean> snackBarShownCb = isShown -> handleUriSnackBarShown(callbackContext, isShown);
        // Unlike the package path, this one also carries the tab manager and the resolved intent,
        // which reach startApp through this delegate.
        OpenAppParams openAppParams = new OpenAppParams.Builder(activity, tab, targetPackage, host, this)
                .tabManager(delegate.getTabManager())
                .intent(intent)
                .appName(appName).webUrl(sourceUrl)
                .snackBarListener(listener).showSnackBarAction(snackBarShownCb).build();

        // handleOpenApp is attempted first; the prompt is shown only when it returns false.
        if (!WhiteOrBlackListHandler.handleOpenApp(openAppParams)) {
            WhiteOrBlackListHandler.showOpenAppPrompt(openAppParams);
        }
    }

    /**
     * Only a failed show is reported; a shown snackbar reports later through its listener.
     */
    private void handleUriSnackBarShown(CallbackContext callbackContext, Boolean isShown) {
        if (!isShown) {
            Logger.info(TAG, "showSnackBar show failed");
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
        }
    }

    /**
     * Resolves the app's user-visible label through the Activity's PackageManager.
     */
    private static String getAppLabel(Activity activity, ApplicationInfo appInfo) {
        return appInfo.loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * Requires the named package to be installed, falling back to the web URL otherwise. A missing
     * tab or host ends with OTHER_ERROR instead of a fallback. On success the callback reports
     * type 1 with the package name, because no intent is passed.
     */
    private void openAppByPackageName(
            @NonNull CallbackContext callbackContext,
            @NonNull Activity activity,
            @NonNull String packageName,
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo, String sourceUrl) {
        Logger.info(TAG, "openAppByPackageName");
        PackageInfo packageInfo = PackageUtils.getTargetApkInfo(activity, packageName);
        if (packageInfo == null) {
            Logger.warn(TAG, "packageInfo is null");
            fallbackToWebUrl(openAppSiteInfo, callbackContext);
            return;
        }

        if (delegate == null) {
            Logger.warn(TAG, "browserPluginDelegate is null");
            return;
        }

        final String targetPackage = packageName;
        Tab tab = delegate.getCurrentTab().orElse(null);
        if (tab == null) {
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.OTHER_ERROR);
            Logger.error(TAG, "openAppByPackageName, tab is null ");
            return;
        }
        String host = UriUtil.getHostByURI(sourceUrl);
        if (StringUtils.isEmpty(host)) {
            Logger.info(TAG, "openAppByPackageName, host is null, try get from source url");
            host = UriUtil.getHostByURI(tab.getUrl());
        }
        if (StringUtils.isEmpty(host)) {
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.OTHER_ERROR);
            return;
        }

        // Same label lookup as the URI path, with null when the package has no ApplicationInfo.
        String appName = Optional.ofNullable(packageInfo.applicationInfo).map(ai -> getAppDisplayName(activity, ai)).orElse(null);
        // Same outcome mapping as the URI path, except the click reports the package rather than a
        // URI.
        BrowserSnackBar.SnackBarListener listener = new BrowserSnackBar.SnackBarListener() {
            @Override
            public void onActionClick() {
                sendOpenAppSuccess(callbackContext, null, null, targetPackage);
            }
            @Override
            public void onCloseClick() {
                sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY);
                Logger.info(TAG, "onCloseClick " + ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_USER_DENY.getErrorMsg());
            }

            @Override
            public void onDismiss(boolean ignored, boolean isTimeout, boolean isClicked) {
                if (isTimeout) {
                    sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_TIME_OUT);
                } else if (!isClicked) {
                    sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
                }
            }

            @Override
            public void onShow() {}
        };
        Action1<Boolean> snackBarShownCb = isShown -> handlePackageSnackBarShown(callbackContext, isShown);
        // No intent is set, so startApp receives null and launches by package name.
        OpenAppParams openAppParams = new OpenAppParams.Builder(activity, tab, targetPackage, host, this)
                .appName(appName).webUrl(sourceUrl)
                .snackBarListener(listener).showSnackBarAction(snackBarShownCb).build();

        if (!WhiteOrBlackListHandler.handleOpenApp(openAppParams)) {
            WhiteOrBlackListHandler.showOpenAppPrompt(openAppParams);
        }
        // Recorded as soon as the open is handed off, before the user answers any prompt. The URI
        // path records nothing.
        recordHostVisitAsync(targetPackage, sourceUrl);
    }

    /**
     * Same failure mapping as handleUriSnackBarShown, used for the package path.
     */
    private void handlePackageSnackBarShown(CallbackContext callbackContext, Boolean isShown) {
        if (!isShown) {
            Logger.info(TAG, "showSnackBar show failed");
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.SNACKBAR_DISMISS_OTHER);
        }
    }

    /**
     * Same lookup as getAppLabel, used by the package path.
     */
    private static String getAppDisplayName(Activity activity, ApplicationInfo appInfo) {
        return appInfo.loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * Forwards the error type's code and message to the page.
     */
    private void sendError(
            @NonNull CallbackContext pluginCallbackContext,
            @NonNull ExternalBrowsingPluginErrorType err) {
        pluginCallbackContext.error(err.getErrorCode(), err.getErrorMsg());
    }

    /**
     * The open type depends only on the intent argument: non-null gives type 0 with appUri; null
     * gives type 1 with the package name. fallbackToWebUrl reports type 2.
     */
    private void sendOpenAppSuccess(
            @NonNull CallbackContext callbackContext,
            @Nullable String appUri,
            @Nullable Intent intent, @NonNull String targetPackage) {
        HwbrOpenAppSuccessInfo info =
                intent != null
                        ? new HwbrOpenAppSuccessInfo(0, appUri)
                        : new HwbrOpenAppSuccessInfo(
                                1, targetPackage);
        callbackContext.success(GsonUtils.instance().toJson(info));
    }

    /**
     * Tries the default-category match first. If there is none, it queries all matching activities
     * with signature data and takes the first. An empty query result, or a null first entry,
     * returns null.
     */
    @Nullable
    private ResolveInfo resolveIntentActivity(
            @NonNull Intent intent, @NonNull Activity activity) {
        ResolveInfo resolveInfo =
                activity.getPackageManager()
                        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            List<ResolveInfo> resolvingInfo =
                    PackageUtils.queryIntentActivities(
                            activity, intent, PackageManager.GET_SIGNATURES);
            if (ListUtil.isEmpty(resolvingInfo)) {
                Logger.warn(TAG, "resolvingInfo is null or size is 0");
                return null;
            }

            resolveInfo = resolvingInfo.get(0);
            if (resolveInfo == null) {
                Logger.warn(TAG, "info is null ");
                return null;
            }
        }

        return resolveInfo;
    }

    /**
     * The site's webUrl must be an http or https URL, or the request ends with NO_SUPPORT_APP.
     * Otherwise it is loaded in a new or the current tab, as the site info asks, and reported as
     * type 2 with that URL.
     */
    private void fallbackToWebUrl(
            @NonNull HwbrOpenAppSiteInfo openAppSiteInfo,
            @NonNull CallbackContext callbackContext) {
        String fallbackWebUrl = openAppSiteInfo.getWebUrl();
        if (!URLUtil.isNetworkUrl(fallbackWebUrl)) {
            Logger.info(TAG, "fallback url is null");
            sendError(callbackContext, ExternalBrowsingPluginErrorType.OpenAppErrorType.NO_SUPPORT_APP);
            return;
        }

        if (delegate == null) {
            Logger.warn(TAG, "browserPluginDelegate is null");
            return;
        }
        delegate.loadUrl(fallbackWebUrl, openAppSiteInfo.isUseNewTab());
        HwbrOpenAppSuccessInfo info =
                new HwbrOpenAppSuccessInfo(
                        2, fallbackWebUrl);
        callbackContext.success(GsonUtils.instance().toJson(info));
    }

    /**
     * Stores host, second-level domain and target package with the current time as its timestamp.
     * A URL without a host records nothing.
     */
    private static void recordHostVisit(String url, String targetPackage) {
        String host = UriUtils.getHost(url);
        if (StringUtils.isEmpty(host)) {
            return;
        }
        String domain = UrlUtils.getSecondLevelDomain(host);
        SiteAppQuery record = new SiteAppQuery(host, domain, targetPackage);
        SiteAppQueryProvider.getInstance().addRecord(record, System.currentTimeMillis());
    }

    /**
     * Names of the actions handled by this plugin.
     */
    public interface Action {
        /**
         * These strings are the action keys registered in pluginInitialize, which pages use to
         * call into the plugin.
         */
        String GET_APP_STATUS = "getAppStatus";
        String REQUEST_OPEN_APP = "requestOpenApp";
    }

    /**
     * A TypeToken subclass keeps the generic element type that erasure would drop, so Gson builds
     * HwbrAppPackage objects for parseAppPackages.
     */
    private static class AppPackageListType extends TypeToken<List<HwbrAppPackage>> {}

    /**
     * Gives parseSiteInfo the list type that Gson needs to deserialize HwbrOpenAppSiteInfo
     * entries.
     */
    private static class OpenAppSiteInfoListType extends TypeToken<List<HwbrOpenAppSiteInfo>> {}
}
