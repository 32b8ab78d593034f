/*
 * Decides how the browser hands a navigation off to another app. An intent is resolved against the
 * PackageManager, and the tab's asynchronous intercept check then runs before anything launches.
 * Its callback either opens the app at once, lets the open-app allow/deny lists decide, or shows a
 * prompt. Opaque tel/smsto/mailto URIs skip that check and start immediately. PDF intents are
 * pinned to the GOOGLE_DOCS_PACKAGE viewer when it is among the default handlers, with a referrer
 * naming this app. The openAppDirectly flag is read inside the callback, so its value when the
 * check completes picks the path.
 */
package com.huawei.browser.externalnav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Telephony;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.FastViewInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.instantapps.InstantAppsFilter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.openapp.OpenAppDelegate;
import com.huawei.browser.openapp.OpenAppParams;
import com.huawei.browser.openapp.WhiteOrBlackListHandler;
import com.huawei.browser.openapp.WeixinMiniProgramParams;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.report.model.OperReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Use for externalNavigationHandle handles external navigations.
 */
public class ExternalNavigationDelegateImpl implements ExternalNavigationDelegate, OpenAppDelegate {
    private static final String LOG_TAG = "ExternalNavigationDelegateImpl";

    private static final String APP_MARKET_SCHEME = "appmarket";

    /**
     * The scheme prefixes include the colon and are matched with startsWith against the
     * lower-cased URI string, so "tel:" matches but a bare "tel" does not.
     */
    private static final String TEL_SCHEME = "tel:";

    private static final String SMS_SCHEME = "smsto:";

    private static final String MAILTO_SCHEME = "mailto:";

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final String PDF_MIME_TYPE = "application/pdf";

    private static final String PDF_EXTENSION = ".pdf";

    private static final String PDF_EXTENSION_NAME = "pdf";

    private static final String GOOGLE_DOCS_PACKAGE = "com.google.android.apps.docs";

    /**
     * Defaults to false. When true, a satisfied intercept check opens the app without consulting
     * the allow/deny lists or prompting.
     */
    private boolean openAppDirectly;

    private final Context context;

    public ExternalNavigationDelegateImpl(Context context) {
        this.context = context;
    }

    /**
     * Nothing opens synchronously. The tab's downloadValidCheck later passes its Boolean verdict
     * to handleInterceptResult, so callers return before the open decision is made. The params
     * must carry a non-null tab and URL, since both are used here.
     */
    private void checkAndOpenApp(OpenAppParams openAppParams) {
        final String packageName = openAppParams.getPackageName();
        Logger.infoLog(LOG_TAG, "checkAndOpenApp, try to open: " + packageName);

        final Tab tab = openAppParams.getTab();
        final Activity activity = openAppParams.getActivity();
        final String currentUrl = openAppParams.getWebUrl();
        tab.downloadValidCheck(activity, 3000L,
            isInterceptSatisfy -> handleInterceptResult(tab, currentUrl, packageName, openAppParams,
                isInterceptSatisfy), UriUtil.getHostByURI(currentUrl));
    }

    /**
     * The URL is fixed up before reporting, and isAlert is passed through unchanged. Every call
     * also reports event 506, whatever the outcome.
     */
    public static void recordOpenAppReport(@Nullable String url, String pkgName, boolean isAlert) {
        IntelligentReport.reportAppAlert(UrlUtils.fixupUrl(url), pkgName, isAlert);
        EventReporter.getInstance().reportEvent(506, null);
    }

    private boolean tryStartOpaqueIntent(@NonNull Uri uri, @NonNull String uriString,
        @NonNull Intent intent, @NonNull Activity activity) {
        // Only special schemes like tel/smsto/mailto works.
        boolean isOpaque = uri.isOpaque();
        if (isOpaque && isSpecialScheme(uriString)) {
            Logger.debugLog(LOG_TAG, "isOpaque uri=" + uri);
            // Disk writes are permitted only around the launch, and the finally block restores the
            // caller's policy even when the launch throws.
            StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskWrites();
            try {
                // A negative request code starts the activity without expecting a result.
                activity.startActivityIfNeeded(intent, -1);
            } catch (RuntimeException e) {
                Logger.errorLog(LOG_TAG, "startActivityIfNeeded RuntimeException");
            } finally {
                StrictMode.setThreadPolicy(originalPolicy);
            }
            return true;
        }
        return false;
    }

    /**
     * Only intents that isPdfIntent accepts are modified; every other intent passes through
     * untouched.
     */
    private void handlePdfIntent(@Nullable Intent intent) {
        if (intent == null || !isPdfIntent(intent)) {
            return;
        }

        resolveIntentPackage(intent);
    }

    /**
     * Keeps only handlers whose resolved filter names data authorities or paths, meaning they are
     * specialized to particular hosts or paths. For example, a filter declaring just the http
     * scheme is skipped, while one naming a host counts. The filter is present only when queried
     * with GET_RESOLVED_FILTER. A null list yields an empty, non-null list.
     */
    private ArrayList<String> collectHandlerPackages(@Nullable List<ResolveInfo> handlers) {
        ArrayList<String> packageNames = new ArrayList<>();
        if (handlers == null) {
            return packageNames;
        }

        for (ResolveInfo resolveInfo : handlers) {
            IntentFilter filter = resolveInfo.filter;
            if (filter == null) {
                continue;
            }

            if (filter.countDataAuthorities() == 0 && filter.countDataPaths() == 0) {
                continue;
            }

            if (resolveInfo.activityInfo == null) {
                // An entry with no activityInfo still counts, recorded as an empty package name,
                // so it adds to countSpecializedHandlers and appears in the recorded extra.
                packageNames.add("");
                continue;
            }

            // Instant apps are excluded so they never count as a specialized handler.
            if (InstantAppsFilter.getInstance().isInstantApp(resolveInfo)) {
                continue;
            }

            packageNames.add(resolveInfo.activityInfo.packageName);
        }

        return packageNames;
    }

    private boolean isPdfIntent(@Nullable Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }

        String lastPathSegment = UriUtils.getLastPathSegment(intent.getData());
        return (lastPathSegment != null && lastPathSegment.endsWith(PDF_EXTENSION))
            || PDF_MIME_TYPE.equals(intent.getType());
    }

    private boolean isSpecialScheme(@NonNull String uriString) {
        // Lower-casing first lets "TEL:" or "MailTo:" match the lower-case prefixes.
        String uriLowerCase = uriString.toLowerCase(Locale.getDefault());
        return (uriLowerCase.startsWith(TEL_SCHEME)
            || uriLowerCase.startsWith(SMS_SCHEME)
            || uriLowerCase.startsWith(MAILTO_SCHEME));
    }

    /**
     * A failed check updates the tab's privacy report, records a non-alert report and opens
     * nothing. With openAppDirectly set, the app opens and both reports are sent. Otherwise
     * WhiteOrBlackListHandler decides: when handleOpenApp returns false, a prompt is shown and no
     * report is recorded on this branch.
     */
    private void handleInterceptResult(Tab tab, String currentUrl, String packageName,
        OpenAppParams params, Boolean isInterceptSatisfy) {
        if (!SafeUnbox.unbox(isInterceptSatisfy)) {
            Logger.infoLog(LOG_TAG, "checkWhetherIntercept, not satisfy open app");
            tab.updatePrivacyReportOnNavigation();
            recordOpenAppReport(currentUrl, packageName, false);
            return;
        }

        if (openAppDirectly) {
            openAppDirectly(params);
            recordOpenAppReport(currentUrl, packageName, false);
            EventReporter.getInstance().reportEvent(683, new OperReport.OperReportData(params.getHost(),
                packageName, 0, 3));
            return;
        }

        if (!WhiteOrBlackListHandler.handleOpenApp(params)) {
            WhiteOrBlackListHandler.showOpenAppPrompt(params);
        } else {
            recordOpenAppReport(currentUrl, packageName, false);
        }
    }

    /**
     * Used as the snackbar action; the Boolean it receives becomes the isAlert flag of the report
     * for WECHAT_PACKAGE.
     */
    private static void reportWeixinResult(String currentUrl, Boolean isOpenAppDirectly) {
        recordOpenAppReport(currentUrl, WECHAT_PACKAGE, isOpenAppDirectly);
    }

    /**
     * Same as reportWeixinResult, but for the package that was resolved from the intent.
     */
    private static void reportResult(String currentUrl, String packageName, Boolean isOpenAppDirectly) {
        recordOpenAppReport(currentUrl, packageName, isOpenAppDirectly);
    }

    /**
     * The toast is skipped when the app name is empty, but OpenAppUtil is called in every case.
     */
    private void openAppDirectly(OpenAppParams openAppParams) {
        Logger.infoLog(LOG_TAG, "Open app directly");
        String appName = openAppParams.getAppName();
        if (!StringUtils.isEmpty(appName)) {
            String toastMsg = context.getString(R.string.cct_open_app_toast_msg, appName);
            ToastUtils.toastShortMsg(context, toastMsg);
        }

        OpenAppUtil.openApp(openAppParams);
    }

    /**
     * Returns false when nothing resolves, when the lookup throws, or when the resolved entry has
     * match 0 and no default-only handlers exist. Only when match is 0 are those handlers scanned
     * for the GOOGLE_DOCS_PACKAGE viewer. Otherwise the intent is left as it is and true is
     * returned.
     */
    private boolean resolveIntentPackage(Intent intent) {
        try {
            ResolveInfo resolveIntent = context.getPackageManager().resolveActivity(intent, 0);
            if (resolveIntent != null) {
                String browserPackageName = context.getPackageName();
                if (resolveIntent.match == 0) {
                    List<ResolveInfo> infos = queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (infos != null && !infos.isEmpty()) {
                        for (ResolveInfo resolveInfo : infos) {
                            // Route PDF intents to Google Docs when it can handle them
                            String pkgName = resolveInfo.activityInfo.packageName;
                            if (GOOGLE_DOCS_PACKAGE.equals(pkgName) && isPdfIntent(intent)) {
                                // Setting an explicit class pins the intent to that viewer
                                // activity, so the system starts it directly.
                                intent.setClassName(pkgName, resolveInfo.activityInfo.name);
                                Uri.Builder refBuild = new Uri.Builder().scheme("android-app").authority(
                                    browserPackageName);
                                intent.putExtra("android.intent.extra.REFERRER", refBuild.build());
                                return true;
                            }
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "resolveIntent exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Try to open weixin Mini Program.
     *
     * @param tab tab
     * @param userName user name of the Mini Program
     * @param appPath path inside the Mini Program, may be null
     * @param miniProgramType type of the Mini Program
     */
    @Override
    public void checkAndOpenWeixinMiniProgram(Tab tab, String userName,
        @Nullable String appPath, int miniProgramType) {
        // Returns silently, with no report, when the tab URL has no host, no valid activity is
        // found, or the WECHAT_PACKAGE label is empty.
        String host = UriUtil.getHostByURI(tab.getUrl());
        if (host == null || host.isEmpty()) {
            Logger.errorLog(LOG_TAG, "host is empty");
            return;
        }
        // The WebView context may be a wrapper, so it is unwrapped to an Activity, which must also
        // pass isActivityValid.
        Activity activity = Optional.ofNullable(tab.getWebViewWrapper().getContext())
            .map(ActivityUtils::getActivity)
            .filter(BaseActivity::isActivityValid)
            .orElse(null);
        if (activity == null) {
            Logger.errorLog(LOG_TAG, "get activity failed");
            return;
        }
        String appLabel = PackageUtils.getTargetAppLabel(activity, WECHAT_PACKAGE);
        if (StringUtils.isEmpty(appLabel)) {
            Logger.errorLog(LOG_TAG, "appLabel is empty");
            return;
        }
        String currentUrl = tab.getUrl();
        // Carries mini-program parameters instead of an intent. currentUrl is captured now, so the
        // later report uses the URL at request time even if the tab navigates away.
        checkAndOpenApp(new OpenAppParams.Builder(activity, tab, WECHAT_PACKAGE, host, this)
            .showSnackBarAction(isOpenAppDirectly -> reportWeixinResult(currentUrl, isOpenAppDirectly))
            .weixinMiniProgramParams(new WeixinMiniProgramParams(userName, appPath, miniProgramType))
            .openType(OpenAppParams.OpenType.WEIXIN_MINI_PROGRAM)
            .appName(appLabel)
            .webUrl(currentUrl)
            .build());
    }

    /**
     * Return number of specialized handlers for a given intent
     *
     * @param handlers List of activities that can be used as the handlers
     * @return number of specialized handlers
     */
    @Override
    public int countSpecializedHandlers(@Nullable List<ResolveInfo> handlers) {
        // Empty-name entries from handlers without activityInfo are included in this count.
        return collectHandlerPackages(handlers).size();
    }

    /**
     * Get the name of default sms package.
     */
    @Override
    public String getDefaultSmsPackageName() {
        // The platform returns null when no default SMS app is set, and that null is passed
        // straight to the caller.
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    /**
     * Determine whether the download is pdf type by the url's file extension.
     *
     * @param url url
     * @return isPdf
     */
    @Override
    public boolean isPdfDownload(String url) {
        String downloadExt = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(downloadExt)) {
            return false;
        }

        return PDF_EXTENSION_NAME.equals(downloadExt);
    }

    /**
     * Determine whether a specialized handler resolver exists
     *
     * @param handlers List of activities that can be used as the handlers
     * @return true if the resolver exists, otherwise false
     */
    @Override
    public boolean isSpecializedHandlerAvailable(@Nullable List<ResolveInfo> handlers) {
        return countSpecializedHandlers(handlers) > 0;
    }

    /**
     * Adds a list of packages that can handle the intent to the intent.
     *
     * @param intent intent
     * @param intentResolver intentResolver
     */
    @Override
    public void maybeRecordAppHandlersInIntent(Intent intent, @Nullable List<ResolveInfo> intentResolver) {
        // Stores an ArrayList of package names filtered exactly as countSpecializedHandlers counts
        // them; a null resolver list stores an empty list.
        intent.putExtra("com.huawei.browser.eenp", collectHandlerPackages(intentResolver));
    }

    /**
     * Query the packageManager and return the result of the corresponding intent
     *
     * @param intent intent
     * @return intent set by querying PackageManager
     * @see ResolveInfo
     */
    @Nullable
    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent) {
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which collectHandlerPackages needs to
        // judge specialization.
        return queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
    }

    @Override
    public void setOpenAppDirectly(boolean openAppDirectly) {
        // Takes effect for any intercept callback that fires after this call, including checks
        // started earlier.
        this.openAppDirectly = openAppDirectly;
    }

    /**
     * Start the intent, adding FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
     *
     * @param intent intent
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            // handlePdfIntent may first pin the intent to the PDF viewer and add a referrer.
            handlePdfIntent(intent);
            // Starting an activity from a non-activity context requires NEW_TASK. Any
            // RuntimeException from here onward is logged and swallowed.
            if (!(this.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            IntentUtils.safeStartActivity(context, intent);
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "startActivity RuntimeException");
        }
    }

    @Override
    public int getScene() {
        return 1;
    }

    /**
     * Resolve the app that handles the intent and, if found, check whether it may be opened.
     *
     * @param activity activity
     * @param intent intent
     * @param tab tab
     * @param tabManager tabManager
     * @return boolean if jump to intent return true otherwise return false
     */
    @Override
    public boolean startActivityIfNeeded(@NonNull final Activity activity, @Nullable final Intent intent,
        final Tab tab, @Nullable TabManager tabManager) {
        // Returns true when an opaque special-scheme intent was started or the open-app check was
        // queued, so true does not mean the app opened. Returns false for a null intent or data
        // string, when no activity resolves, or when the package or host is empty.
        Logger.infoLog(LOG_TAG, "startActivityIfNeeded");
        if (intent == null) {
            Logger.errorLog(LOG_TAG, "null intent");
            return false;
        }
        String uriString = intent.getDataString();
        if (uriString == null) {
            Logger.errorLog(LOG_TAG, "null uriString");
            return false;
        }

        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            Logger.errorLog(LOG_TAG, "null uri");
            return false;
        }

        if (tryStartOpaqueIntent(uri, uriString, intent, activity)) {
            return true;
        }

        Logger.debugLog(LOG_TAG, "scheme: " + UriUtils.getScheme(uri));
        // The default-only resolution is preferred. If there is none, the first entry from the
        // filter-bearing query is used instead.
        ResolveInfo resolvingInfo = context.getPackageManager().resolveActivity(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        List<ResolveInfo> intentResolver = queryIntentActivities(intent);

        if (resolvingInfo == null) {
            if (intentResolver == null || ListUtil.isEmpty(intentResolver)) {
                Logger.warnLog(LOG_TAG, "resolvingInfo is null or size is 0");
                return false;
            }

            resolvingInfo = intentResolver.get(0);
            if (resolvingInfo == null) {
                Logger.warnLog(LOG_TAG, "info is null ");
                return false;
            }
        }

        String packageName = resolvingInfo.activityInfo.packageName;
        // The host comes from the URL in the "com.huawei.browser.appfilterctrl" extra; when that
        // is missing or has no host, the tab's source URL is used.
        String host = UriUtil.getHostByURI(IntentUtils.safeGetStringExtra(intent,
            "com.huawei.browser.appfilterctrl"));
        if (StringUtils.isEmpty(host)) {
            Logger.infoLog(LOG_TAG, "host is null, try get from source url");
            host = UriUtil.getHostByURI(tab.getSourceUrl());
        }

        if (StringUtils.isEmpty(packageName) || StringUtils.isEmpty(host)) {
            Logger.warnLog(LOG_TAG, "startActivity null packageName:" + packageName);
            return false;
        }

        // The label shown in the toast or prompt comes from the resolved activity's application
        // info.
        String appName = resolvingInfo.activityInfo.applicationInfo.loadLabel(
            context.getPackageManager()).toString();
        String currentUrl = tab.getUrl();
        checkAndOpenApp(new OpenAppParams.Builder(activity, tab, packageName, host, this)
            .showSnackBarAction(isOpenAppDirectly -> reportResult(currentUrl, packageName, isOpenAppDirectly))
            .tabManager(tabManager)
            .appName(appName)
            .intent(intent)
            .webUrl(currentUrl)
            .resolveInfos(intentResolver)
            .build());
        // The decision is still pending in the asynchronous check at this point.
        return true;
    }

    /**
     * Start the activity for the intent if necessary.
     *
     * @param activity current activity
     * @param intent   represents an external app to be launched.
     * @param fallbackUrl not used
     */
    @Override
    public void startApp(@NonNull Activity activity, @Nullable Intent intent, @Nullable String fallbackUrl) {
        // Disk writes are permitted for the whole body and restored in finally. Unlike
        // startActivityIfNeeded, this runs no intercept check and shows no prompt; it reports
        // fast-view URLs, applies PDF routing and launches.
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskWrites();
        try {
            SafeIntent safeIntent = new SafeIntent(intent);
            String data = safeIntent.getDataString();
            if (FastViewUtil.isFastViewUrl(data)) {
                FastAppInfo info = new FastAppInfo(data, data,
                    FastAppInfo.SceneType.COLOMBO_EXTERNAL_DETAIL);
                // Fast-view URLs are reported before the launch, with the data string used as both
                // fields of FastAppInfo.
                FastViewInfoManager.getInstance().reportFastViewResult(4, 400, info);
            }
            handlePdfIntent(intent);

            Logger.infoLog(LOG_TAG, "startApp startActivityIfNeeded");
            activity.startActivityIfNeeded(intent, -1);
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "activity is not starting successful, and there is a exception: " + e);
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    @Override
    public void startIncognitoIntent(@NonNull final Activity activity, final Intent intent, final Tab tab) {
        // startActivityIfNeeded dereferences the tab for its URLs, so a null tab stops here. No
        // tab manager is passed on.
        if (tab == null) {
            Logger.errorLog(LOG_TAG, "tab is null when startIncognitoIntent");
            return;
        }
        startActivityIfNeeded(activity, intent, tab, null);
    }

    /**
     * Determine whether this app itself will handle the intent.
     *
     * @param intent        intent
     */
    @Override
    public boolean willChromeHandleIntent(Intent intent) {
        // True when the intent explicitly targets this package, or when default resolution with no
        // flags lands in this package. Lookup failures are logged and give false.
        try {
            if ((intent.getComponent() != null)
                    && (context.getPackageName().equals(intent.getComponent().getPackageName()))) {
                return true;
            }

            ResolveInfo resolveIntent = context.getPackageManager().resolveActivity(intent, 0);
            return (resolveIntent != null && resolveIntent.activityInfo.packageName.equals(context.getPackageName()));
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "willChromeHandleIntent exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Check the packageManager to get the corresponding application list according to the intent passed in
     *
     * @param intent  intent
     * @param flag query flag
     * @return List result form packageManager
     * @see ResolveInfo
     */
    @Nullable
    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flag) {
        // Disk reads are permitted during the query and the old policy is restored in finally. A
        // RuntimeException yields null, so callers must treat null as well as an empty list as "no
        // handlers".
        StrictMode.ThreadPolicy allowDiskReadsOldmode = StrictMode.allowThreadDiskReads();
        try {
            return context.getPackageManager().queryIntentActivities(intent, flag);
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "queryIntentActivities, " + e.toString());
        } finally {
            StrictMode.setThreadPolicy(allowDiskReadsOldmode);
        }
        return null;
    }
}
