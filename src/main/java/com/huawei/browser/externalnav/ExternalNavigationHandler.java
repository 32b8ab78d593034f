/*
 * Decides, for each navigation in a browser tab, whether the WebView loads it, an external
 * activity is started for it, or this app reopens it as a new task. shouldOverrideUrlLoading is
 * the entry point: it first tries a swan fast app or a cached deep link. For any scheme not in
 * ACCEPTED_SCHEMES it then runs shouldOverrideInternal, which parses the URL as an intent, filters
 * special schemes, resolves handlers and then redirects to this app, loads a fallback URL or
 * starts the external activity; accepted schemes go to handleOutOfScope. shouldOverrideIntent runs
 * a shorter form of the same pipeline for an Intent the caller already holds. Package queries and
 * activity starts go through the delegate built in the constructor, and appContext supplies this
 * app's own package name.
 */
package com.huawei.browser.externalnav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.baidubox.BaiduBoxCloudParaManager;
import com.huawei.browser.deeplink.DeepLinkCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.instantapps.InstantAppsFilter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.TabSwitcherContainerListener;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Decides whether a navigation should be handled inside the browser or by an external app.
 */
public class ExternalNavigationHandler {
    private static final String LOG_TAG = "ExternalNavigationHandler";
    private static final String WTAI_MC_PREFIX = "wtai://wp/mc;";
    private static final String WTAI_PREFIX = "wtai://wp/";
    /**
     * Intent extra read in handleFallbackUrl when no app resolves the parsed intent; its value
     * must pass both the http check and the web page check before the tab loads it.
     */
    private static final String BROWSER_FALLBACK_URL_KEY = "browser_fallback_url";
    /**
     * Schemes the browser keeps for itself; isExternalScheme compares against them with exact
     * equals, and any other or empty scheme counts as external.
     */
    private static final String[] ACCEPTED_SCHEMES =
            new String[]{"about", "data", "content", "http", "https", "blob", "javascript", "cid"};
    /**
     * Result from different override URL loading functions, determines who should consume this action.
     */
    public enum OverrideUrlLoadingResult {
        /**
         * An external activity was started for the navigation.
         */
        OVERRIDE_WITH_EXTERNAL_INTENT,
        /**
         * The navigation was taken over by this browser, either in a new task or by loading a
         * fallback url in the tab.
         */
        OVERRIDE_WITH_CLOBBERING_TAB,
        /**
         * The navigation leaves incognito through an asynchronous action.
         */
        OVERRIDE_WITH_ASYNC_ACTION,
        /**
         * No override. Do not take further action and let URL loading proceed as usual.
         */
        NO_OVERRIDE,
        BLACK_LIST
    }
    /**
     * Every package manager query and activity start in this class goes through this object,
     * including the deep link, SMS and incognito paths.
     */
    private final ExternalNavigationDelegate delegate;
    /**
     * Used for this app's package name in own-handler checks and as the context that starts
     * openUrlInSelf intents.
     */
    protected final Context appContext;

    public ExternalNavigationHandler(Context context) {
        delegate = new ExternalNavigationDelegateImpl(context);
        appContext = context;
    }

    /**
     * Check if the provided ResolveInfo is handled by the specified package.
     *
     * @param resolveInfo The {@link ResolveInfo} to check.
     * @param targetPackage The package name to compare with.
     * @return Whether the {@link ResolveInfo} is handled by the specified package.
     */
    public static boolean isPackageSpecializedHandler(
            @NonNull ResolveInfo resolveInfo, String targetPackage) {
        // Each map step gives an empty Optional when its field is null, so a ResolveInfo with no
        // activityInfo, applicationInfo or packageName yields false rather than an exception.
        return Optional.of(resolveInfo)
                .map(ExternalNavigationHandler::resolveActivityInfo)
                .map(ExternalNavigationHandler::getApplicationInfoOf)
                .map(ExternalNavigationHandler::packageNameOf)
                .filter(target -> samePackage(targetPackage, target))
                .isPresent();
    }

    /**
     * Handles the fallback navigation by opening the fallback url in the current tab.
     *
     * @param tab     The tab which should be navigated.
     * @param fallbackUrl The url to navigate the tab to
     */
    private static void openFallbackUrl(Tab tab, String fallbackUrl) {
        Logger.infoLog(LOG_TAG, "handleBrowserFallbackUrl");
        // Runs from a task posted to the UI thread, so the tab may have been destroyed after
        // handleFallbackUrl returned; the load is skipped in that case.
        if (!tab.isDestroyed()) {
            tab.loadUrl(fallbackUrl);
        }
    }

    private static boolean isViewAction(Intent intent) {
        return StringUtils.equals(intent.getAction(), Intent.ACTION_VIEW);
    }

    private static boolean hasPackage(Intent intent) {
        return intent.getPackage() != null;
    }

    private static boolean samePackage(String packageName, String targetPackage) {
        return StringUtils.equals(targetPackage, packageName);
    }

    private static String packageNameOf(ApplicationInfo applicationInfo) {
        return applicationInfo.packageName;
    }

    private static ApplicationInfo getApplicationInfoOf(ActivityInfo activityInfo) {
        return activityInfo.applicationInfo;
    }

    private static ActivityInfo resolveActivityInfo(ResolveInfo resolveInfo) {
        return resolveInfo.activityInfo;
    }

    /**
     * Check whether current intent can be opened by Hw Browser.
     */
    private boolean shouldRedirectToHwBrowser(@NonNull final Intent intent) {
        Logger.infoLog(LOG_TAG, "isExternalBrowserButCanBeOpenByHwBrowser for intent package: " + intent.getPackage());

        // Every filter must pass: an ACTION_VIEW intent that names an explicit package other than
        // this app, whose resolved handlers include this app. A null handler list from the
        // delegate ends the chain as false.
        if (Optional.of(intent)
                // filter other action
                .filter(ExternalNavigationHandler::isViewAction)
                // it should contain package name
                .filter(ExternalNavigationHandler::hasPackage)
                // the other package
                .filter(this::isOtherPackage)
                // find the apps which are able to handle the intent
                .map(delegate::queryIntentActivities)
                // if there's Hw Browser in list, redirect to Hw Browser
                .filter(this::hasHwBrowserHandler)
                .isPresent()) {
            Logger.infoLog(LOG_TAG, "Intent to other Browser-like app. But it can be handled by HwBrowser.");
            return true;
        }
        return false;
    }

    /**
     * Returns true if there is a HwBrowser stored in
     * {@param resolveInfos}, false otherwise.
     */
    private boolean hasHwBrowserHandler(List<ResolveInfo> resolveInfos) {
        // An empty list gives false, so only a resolved entry from this app's own package triggers
        // the redirect.
        return resolveInfos.stream().anyMatch(this::isHandledByOwnPackage);
    }

    private boolean isOtherPackage(Intent intent) {
        return !StringUtils.equals(intent.getPackage(), appContext.getPackageName());
    }

    private boolean tryOpenFastApp(@NonNull final Context context, @NonNull final Tab tab, @NonNull final String quickAppUrl) {
        // When the tab refuses the operation, false lets handleSpecialLaunch go on to the deep
        // link check instead of reporting the URL as handled.
        if (!tab.isOperationAllowed(context, 3000)) {
            Logger.infoLog(LOG_TAG, "isOpenApp invalid");
            return false;
        }
        return tab.openQuickApp(quickAppUrl);
    }

    /**
     * Checks containment, not equality: true when every component in resolveInfos also appears in
     * preResolveInfos. Example: pre {A, B} and current {A} gives true; current {A, C} gives false
     * because C is missing. An empty resolveInfos gives true.
     */
    private boolean isSameHandlerSet(List<ResolveInfo> resolveInfos, List<ResolveInfo> preResolveInfos) {
        Set<ComponentName> preHandlerSet = new HashSet<>();
        for (ResolveInfo resolveInfo : preResolveInfos) {
            preHandlerSet.add(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        }
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (!preHandlerSet.contains(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))) {
                return false;
            }
        }
        return true;
    }

    private OverrideUrlLoadingResult shouldOverrideInternal(@NonNull TabManager tabManager,
            @NonNull Tab tab, @NonNull WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(LOG_TAG, "shouldOverrideUrlLoadingInternal, url: " + url);
        }
        // URI_INTENT_SCHEME lets intent: URLs carry a package, action and extras such as the
        // fallback URL; a URL that cannot be parsed yields null and the WebView keeps the
        // navigation.
        Intent intent = SafeParseUri.parseUri(url, Intent.URI_INTENT_SCHEME);
        if (intent == null) {
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        // Only the foreground tab may launch apps; a background tab keeps the navigation.
        if (!tabManager.isCurrentTab(tab)) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE  tab isBackground");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        // handleSpecialScheme returns true both when it has already started a tel: activity and
        // when it rejects the URL, and both cases end here as NO_OVERRIDE.
        if (handleSpecialScheme(url)) return OverrideUrlLoadingResult.NO_OVERRIDE;
        List<ResolveInfo> resolvingInfos = delegate.queryIntentActivities(intent);
        // With no resolving app, a fallback URL is honoured only for main-frame navigations, so a
        // subframe cannot redirect the whole tab.
        if (hasNoHandler(resolvingInfos)) {
            if (webResourceRequest.isForMainFrame()) {
                return handleFallbackUrl(tab, intent);
            } else {
                Logger.infoLog(LOG_TAG, "need to handle by fallback url ,but not in main frame!");
                return OverrideUrlLoadingResult.NO_OVERRIDE;
            }
        }

        // An explicit-package VIEW intent that this app can also handle is reopened here as a new
        // task rather than sent to the other package.
        if (shouldRedirectToHwBrowser(intent)) {
            openUrlInSelf(intent.getDataString());
            return OverrideUrlLoadingResult.OVERRIDE_WITH_CLOBBERING_TAB;
        }
        // Prefer the default SMS app for sms: links without a target package
        if (intent.getPackage() == null) {
            Uri intentData = intent.getData();
            if (intentData != null) {
                if ("sms".equals(UriUtils.getScheme(intentData))) {
                    String defaultSmsPackage = findDefaultSmsPackage(resolvingInfos);
                    SafeIntentUtils.safeSetPackage(intent, defaultSmsPackage);
                }
            }
        }
        // These extras and flags are set before the incognito and specialized-handler checks so
        // the intent is complete once startExternalIntent receives it.
        intent.putExtra("com.android.browser.application_id", appContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        delegate.maybeRecordAppHandlersInIntent(intent, resolvingInfos);

        // Returns false at once for external-scheme URLs, so its pdf, incognito,
        // specialized-handler and network checks only apply to URLs with an accepted scheme.
        if (shouldNotOverride(url, tab, resolvingInfos)) {
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        boolean isExternalUrl = isExternalUrl(url);
        if (isExternalUrl && InstantAppsFilter.isIntentToInstantApp(intent)) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: Intent URL to an Instant App");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        // remove the Google search referrer flag of instant apps
        intent.removeExtra("com.google.android.gms.instantapps.IS_GOOGLE_SEARCH_REFERRER");
        // The request's gesture flag decides whether a gesture token is attached to the launched
        // intent.
        return startExternalIntent(tabManager, tab, intent, webResourceRequest.hasGesture());
    }

    /**
     * Compares the apps resolving the link being opened (externalProtocol) with those resolving
     * the current page (preUrl). It launches only when both have handlers, the link is not handled
     * solely by this app, and the link's handlers are not all among the page's. Example: page
     * resolves {browser, AppA} and link resolves {AppA}, giving false; link resolves {AppB}, so
     * AppB's activity is started.
     */
    private boolean tryOpenDeepLink(String externalProtocol, String preUrl, Tab tab, TabSwitcherContainerListener tabSwitcherContainerListener) {
        if (StringUtils.isEmpty(externalProtocol) || StringUtils.isEmpty(preUrl)) {
            return false;
        }
        Intent externalProtocolIntent = SafeParseUri.parseUri(externalProtocol, Intent.URI_INTENT_SCHEME);
        Intent preUrlIntent = SafeParseUri.parseUri(preUrl, Intent.URI_INTENT_SCHEME);
        if (externalProtocolIntent == null || preUrlIntent == null) {
            return false;
        }
        List<ResolveInfo> externalProtocolList = delegate.queryIntentActivities(externalProtocolIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<ResolveInfo> preUrlList = delegate.queryIntentActivities(preUrlIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // hasNoHandler treats null as no handler, so the page list must be non-empty and so must
        // the link list.
        if (preUrlList != null && !hasNoHandler(externalProtocolList) && !hasNoHandler(preUrlList)) {
            if (externalProtocolList != null && !isSingleSelfHandler(externalProtocolList)) {
                if (isSameHandlerSet(externalProtocolList, preUrlList)) {
                    return false;
                } else {
                    BaseWebViewWrapper baseWebViewWrapper = tab.getWebViewWrapper();
                    // A tab counts as opened just for this link when its URL equals the link or is
                    // empty.
                    boolean isStartChainUrl = StringUtils.equals(externalProtocol, tab.getUrl()) || StringUtils.isEmpty(tab.getUrl());
                    // The tab is removed only when it was opened for the link and its WebView
                    // wrapper reports false for canGoBackOrForward(0), so the external launch does
                    // not leave an empty tab behind.
                    if (isStartChainUrl && !baseWebViewWrapper.canGoBackOrForward(0)) {
                        tabSwitcherContainerListener.onTabRemoved(tab.getId());
                        Logger.infoLog(LOG_TAG, "open by deepLink, remove new created tab");
                    }
                    Logger.infoLog(LOG_TAG, "start activity");
                    delegate.startActivity(externalProtocolIntent);
                    return true;
                }
            }
        }
        return false;
    }

    private void openUrlInSelf(@NonNull String url) {
        // Uri.parse accepts the string without validating it; the explicit own package keeps the
        // VIEW intent inside this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        SafeIntentUtils.safeSetPackage(intent, appContext.getPackageName());
        // setFlags replaces any existing flags; NEW_TASK is needed because appContext is not
        // assumed to be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(appContext, intent);
    }

    private boolean isSingleSelfHandler(@Nullable List<ResolveInfo> resolveInfos) {
        // A null list counts as a self handler, so tryOpenDeepLink skips the launch when the link
        // query returned null.
        return resolveInfos == null
                || (resolveInfos.size() == 1
                && resolveInfos.get(0).activityInfo.packageName.equals(appContext.getPackageName()));
    }

    private boolean shouldNotOverride(String url, Tab tab, @Nullable List<ResolveInfo> resolvingInfos) {
        // Any URL whose scheme is outside ACCEPTED_SCHEMES, or an empty URL, may be overridden.
        if (isExternalUrl(url)) return false;
        if (delegate.isPdfDownload(url)) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: pdf file downloads");
            return true;
        }
        if (tab.isIncognito()) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: Stay incognito");
            return true;
        }

        // Some URLs should not be delegated to an external app.
        if (!delegate.isSpecializedHandlerAvailable(resolvingInfos)) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: No specialized handler for URL");
            return true;
        }

        // Network URLs stay in the browser.
        return URLUtil.isNetworkUrl(url);
    }

    private boolean hasNoHandler(@Nullable List<ResolveInfo> resolvingInfos) {
        // A null list from the delegate is treated like an empty one, with the error logged.
        if (resolvingInfos == null) {
            Logger.errorLog(LOG_TAG, "NO_OVERRIDE: resolvingInfos is null.");
            return true;
        }

        if (resolvingInfos.size() > 0) {
            return false;
        }

        Logger.infoLog(LOG_TAG, "NO_OVERRIDE: Could not find an external activity to use");
        return true;
    }

    private OverrideUrlLoadingResult startExternalIntent(TabManager tabManager, @NonNull Tab tab,
            Intent intent, boolean hasGesture) {
        try {
            // Prefers the Activity behind the WebView's context and falls back to the tab's own
            // Activity; an invalid result cancels the launch.
            Activity activity = ActivityUtils.getActivity(tab.getWebViewWrapper().getContext());
            if (activity == null) {
                activity = tab.getActivity();
            }
            if (!BaseActivity.isActivityValid(activity)) {
                Logger.warnLog(LOG_TAG, "NO_OVERRIDE: invalid activity");
                return OverrideUrlLoadingResult.NO_OVERRIDE;
            }
            String url = tab.getUrl();
            // With an empty current URL, the original URL is recorded only when the user gestured,
            // since that is when the tab was opened for this navigation.
            if (TextUtils.isEmpty(url) && hasGesture) {
                url = tab.getOriginalUrl();
            }
            intent.putExtra("com.huawei.browser.appfilterctrl", url);
            if (tab.isIncognito()) {
                // In incognito, the intent is marked from its data; when the delegate reports it
                // will not be handled in the browser, the delegate starts it asynchronously and
                // the tab reports ASYNC_ACTION.
                IntentHandler.setIncognitoFromData(intent);
                if (!delegate.willChromeHandleIntent(intent)) {
                    Logger.infoLog(LOG_TAG, "OVERRIDE_WITH_ASYNC_ACTION: Incognito navigation out");
                    delegate.startIncognitoIntent(activity, intent, tab);
                    return OverrideUrlLoadingResult.OVERRIDE_WITH_ASYNC_ACTION;
                }
            }
            // The token stored by IntentWithGesturesHandler lets a later verifyGesture on the
            // returned intent confirm that this launch came from a user gesture.
            if (hasGesture) {
                // Mark the intent as started by a user gesture.
                IntentWithGesturesHandler.getInstance().attachGestureToken(intent);
            }
            // A false result from the delegate, or ActivityNotFoundException from it, falls
            // through to NO_OVERRIDE so the WebView handles the URL.
            if (delegate.startActivityIfNeeded(activity, intent, tab, tabManager)) {
                Logger.infoLog(LOG_TAG, "OVERRIDE_WITH_EXTERNAL_INTENT: startActivityIfNeeded");
                return OverrideUrlLoadingResult.OVERRIDE_WITH_EXTERNAL_INTENT;
            }
        } catch (ActivityNotFoundException ex) {
            Logger.errorLog(LOG_TAG, "no application can handle the URL");
        }
        Logger.infoLog(LOG_TAG, "NO_OVERRIDE: default");
        return OverrideUrlLoadingResult.NO_OVERRIDE;
    }

    private boolean handleSpecialScheme(String url) {
        // The only case here that starts an activity; the caller still maps the true result to
        // NO_OVERRIDE.
        if (url.startsWith(WTAI_MC_PREFIX)) {
            delegate.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + url.substring(WTAI_MC_PREFIX.length()))));
            Logger.infoLog(LOG_TAG, "OVERRIDE_WITH_EXTERNAL_INTENT wtai:// link handled");
            return true;
        }

        if (url.startsWith(WTAI_PREFIX)) {
            // other wtai:// patterns are not supported.
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: Unsupported wtai:// link");
            return true;
        }
        if (url.startsWith("content:")) {
            // Enforce not having intent:// url point to content
            // providers.
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: Navigation to content: URL");
            return true;
        }

        // Matches any URL that contains youtube.com followed, anywhere later, by ? or & and then
        // pairingCode=.
        if (url.matches(".*youtube\\.com.*[?&]pairingCode=.*")) {
            // Do not allow redirecting to external apps by YouTube
            // pairing code URLs.
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: URL with a pairing code");
            return true;
        }
        return false;
    }

    @Nullable
    private String resolveCurrentUrl(@NonNull Tab tab, @NonNull WebResourceRequest webResourceRequest, String url) {
        String currentUrl = tab.getUrl();
        boolean useOriginalUrl = (currentUrl == null
                || ((TextUtils.isEmpty(currentUrl) || currentUrl.equals(url)) && webResourceRequest.hasGesture()))
                && !StringUtils.equal(tab.getOriginalUrl(), "hwwebview://newtab/");
        return useOriginalUrl ? tab.getOriginalUrl() : currentUrl;
    }

    @Nullable
    private String findDefaultSmsPackage(
            @Nullable List<ResolveInfo> resolvingComponentNames) {
        String defaultPackage = delegate.getDefaultSmsPackageName();
        if (defaultPackage == null) return null;
        if (resolvingComponentNames == null) return null;
        for (ResolveInfo info : resolvingComponentNames) {
            if (defaultPackage.equals(info.activityInfo.packageName)) return defaultPackage;
        }
        return null;
    }

    /**
     * The two checks must both pass before the fallback is accepted. The load is posted to the UI
     * thread, so OVERRIDE_WITH_CLOBBERING_TAB is returned before the tab actually navigates.
     */
    private OverrideUrlLoadingResult handleFallbackUrl(@NonNull Tab tab, @NonNull Intent intent) {
        String fallbackUrl = IntentUtils.safeGetStringExtra(intent, BROWSER_FALLBACK_URL_KEY);
        if (!CommonUrlUtils.isHttpUrl(fallbackUrl)) {
            Logger.warnLog(LOG_TAG, "handleBrowserFallbackUrl, is not Http or https!");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        if (!UrlUtils.isWebPageUrl(fallbackUrl)) {
            Logger.warnLog(LOG_TAG, "handleBrowserFallbackUrl, is not url type!");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        ThreadUtils.postOnUiThread(() -> openFallbackUrl(tab, fallbackUrl));
        return OverrideUrlLoadingResult.OVERRIDE_WITH_CLOBBERING_TAB;
    }

    private boolean handleSpecialLaunch(@NonNull Tab tab, @NonNull WebResourceRequest webResourceRequest,
            TabSwitcherContainerListener tabSwitcherContainerListener, Uri uri, String url) {
        // A swan URI whose fast app opens ends handling here; if the open is refused, the deep
        // link path still gets a chance.
        if (isSwanAppUri(uri) && tryOpenFastApp(appContext, tab, url)) {
            Logger.infoLog(LOG_TAG, "preHandleByFastApp");
            return true;
        }

        // The resolved page URL becomes preUrl and the navigating URL becomes externalProtocol in
        // tryOpenDeepLink.
        final String currentUrl = resolveCurrentUrl(tab, webResourceRequest, url);
        if (currentUrl != null && isDeepLinkCandidate(currentUrl, url)) {
            if (tryOpenDeepLink(url, currentUrl, tab, tabSwitcherContainerListener)) {
                Logger.infoLog(LOG_TAG, "url is deeplink, open by intent");
                return true;
            }
        }
        return false;
    }

    private boolean isDeepLinkCandidate(@Nullable String currentUrl, String url) {
        if (currentUrl == null || url == null) {
            return false;
        }
        if (StringUtils.isEmpty(currentUrl) || StringUtils.isEmpty(url)) {
            return false;
        }
        // While the location service reports notification push as allowed, no URL is treated as a
        // deep link candidate.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }
        return DeepLinkCache.getInstance().isDeepLinkAllowed(currentUrl, url);
    }

    public void setOpenAppDirectly(boolean openAppDirectly) {
        delegate.setOpenAppDirectly(openAppDirectly);
    }

    public boolean shouldOverrideIntent(@NonNull TabManager tabManager, @NonNull Tab tab,
            @NonNull Intent intent) {
        OverrideUrlLoadingResult result = handleIntentNavigation(tab, tabManager, intent);
        // OVERRIDE_WITH_ASYNC_ACTION maps to false here, unlike in shouldOverrideUrlLoading, which
        // returns true for every external-scheme result.
        return OverrideUrlLoadingResult.OVERRIDE_WITH_EXTERNAL_INTENT.equals(result)
                || OverrideUrlLoadingResult.OVERRIDE_WITH_CLOBBERING_TAB.equals(result);
    }

    /**
     * Follows shouldOverrideInternal but skips the special-scheme, fallback URL and
     * shouldNotOverride checks, applies the Instant App check unconditionally and never attaches a
     * gesture token.
     */
    private OverrideUrlLoadingResult handleIntentNavigation(@NonNull final Tab tab,
            @NonNull final TabManager tabManager,
            @NonNull final Intent intent) {
        if (!tabManager.isCurrentTab(tab)) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE  tab isBackground");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        final List<ResolveInfo> resolveInfos = delegate.queryIntentActivities(intent);
        if (hasNoHandler(resolveInfos)) {
            Logger.infoLog(LOG_TAG, "can not handle this intent.");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        if (shouldRedirectToHwBrowser(intent)) {
            openUrlInSelf(intent.getDataString());
            return OverrideUrlLoadingResult.OVERRIDE_WITH_CLOBBERING_TAB;
        }

        final Uri intentDataUri = intent.getData();
        if (intent.getPackage() == null && intentDataUri != null) {
            if ("sms".equals(UriUtils.getScheme(intentDataUri))) {
                final String defaultPackage = findDefaultSmsPackage(resolveInfos);
                SafeIntentUtils.safeSetPackage(intent, defaultPackage);
            }
        }

        intent.putExtra("com.android.browser.application_id", appContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        delegate.maybeRecordAppHandlersInIntent(intent, resolveInfos);

        if (InstantAppsFilter.isIntentToInstantApp(intent)) {
            Logger.infoLog(LOG_TAG, "NO_OVERRIDE: Intent URL to an Instant App");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }
        // remove the Google search referrer flag of instant apps
        intent.removeExtra("com.google.android.gms.instantapps.IS_GOOGLE_SEARCH_REFERRER");
        return startExternalIntent(tabManager, tab, intent, false);
    }

    /**
     * Checks and opens a Weixin mini program.
     */
    public void openWeixinMiniProgram(Tab tab, String userName, @Nullable String path, int type) {
        delegate.checkAndOpenWeixinMiniProgram(tab, userName, path, type);
    }

    public static boolean isExternalScheme(@Nullable Uri uri) {
        String scheme = UriUtils.getScheme(uri);
        if (StringUtils.isEmpty(scheme)) {
            return true;
        }

        for (String acceptScheme : ACCEPTED_SCHEMES) {
            if (acceptScheme.equals(scheme)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isExternalSchemeRequest(@Nullable WebResourceRequest request) {
        // Null request or null URI count as not external, so the caller lets the WebView handle
        // the request.
        if (request == null) {
            Logger.errorLog(LOG_TAG, "isExternalScheme, request == null");
            return false;
        }
        Uri uri = request.getUrl();
        if (uri == null) {
            Logger.errorLog(LOG_TAG, "isExternalScheme, uri == null");
            return false;
        }
        if (isExternalScheme(uri)) {
            Logger.infoLog(LOG_TAG, "isExternalScheme, url is ExternalScheme");
            return true;
        }
        return false;
    }

    public static boolean isExternalUrl(@Nullable String url) {
        // Null or empty URLs count as external, the same as a URL with a missing scheme.
        return StringUtils.isEmpty(url) || isExternalScheme(Uri.parse(url));
    }

    private boolean isSwanAppUri(@NonNull Uri uri) {
        // Matches only when the scheme equals the configured Baidu box scheme and the host is
        // exactly "swan".
        return BaiduBoxCloudParaManager.getInstance().getScheme().equals(UriUtils.getScheme(uri))
                && "swan".equals(UriUtils.getHost(uri));
    }

    private boolean isHandledByOwnPackage(@NonNull ResolveInfo resolveInfo) {
        return isPackageSpecializedHandler(resolveInfo, appContext.getPackageName());
    }

    public boolean shouldOverrideUrlLoading(@NonNull TabManager tabManager, @NonNull Tab tab,
            @NonNull WebResourceRequest webResourceRequest,
            TabSwitcherContainerListener tabSwitcherContainerListener) {
        final Uri uri = webResourceRequest.getUrl();
        if (uri == null) {
            Logger.warnLog(LOG_TAG, "uri is null");
            return false;
        }
        final String url = uri.toString();
        if (StringUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "shouldOverrideUrlLoading, url is empty");
            return false;
        }
        // Fast app and deep link launches take priority over scheme checks, so they apply even to
        // http(s) URLs.
        if (handleSpecialLaunch(tab, webResourceRequest, tabSwitcherContainerListener, uri, url)) {
            return true;
        }
        // For external schemes, true is returned for every result, including NO_OVERRIDE, so the
        // WebView never loads such a URL itself.
        if (isExternalScheme(uri)) {
            OverrideUrlLoadingResult overrideUrlLoadingResult = shouldOverrideInternal(tabManager, tab, webResourceRequest);
            switch (overrideUrlLoadingResult) {
                case OVERRIDE_WITH_EXTERNAL_INTENT:
                    // After a successful external launch, a tab whose WebView wrapper reports
                    // false for canGoBackOrForward(0) is removed so no blank tab remains.
                    if (!tab.getWebViewWrapper().canGoBackOrForward(0)) {
                        tabSwitcherContainerListener.onTabRemoved(tab.getId());
                    }
                    break;
                case OVERRIDE_WITH_ASYNC_ACTION:
                case OVERRIDE_WITH_CLOBBERING_TAB:
                    break;
                default:
                    Logger.infoLog(LOG_TAG, "url is not Accepted Scheme");
                    break;
            }
            return true;
        }
        Logger.infoLog(LOG_TAG, "url is not Accepted Scheme");
        return handleOutOfScope(tab, url);
    }

    /**
     * If the url is out of scope, it is opened in this browser as a new task.
     */
    public boolean handleOutOfScope(@NonNull Tab tab, @NonNull String url) {
        // With isInScope as written here always true, this returns false; an override of isInScope
        // that returns false makes this reopen the URL as a new task.
        if (!isInScope(url)) {
            Logger.debugLog(LOG_TAG, "shouldOverrideUrlLoading: not in scope");
            openUrlInSelf(url);
            return true;
        }
        return false;
    }

    /**
     * A method to determine whether the url is within the scope.
     * @param url link url.
     */
    protected boolean isInScope(String url) {
        // The base rule puts every URL in scope, so handleOutOfScope never redirects unless
        // isInScope is overridden.
        return true;
    }

    public boolean shouldIntercept(@NonNull Tab tab, @NonNull String url) {
        // The base rule intercepts no URL.
        return false;
    }
}
