/*
 * Decides whether a URL navigation in a web page should leave the page for a fast app or an
 * external Android app, and launches that target. shouldOverrideUrlLoading sends only URLs whose
 * scheme is outside ACCEPT_SCHEME_LIST to shouldOverrideUrlLoadingInternal. That method tries
 * fast-view handling first, then parses the URL into an intent and runs a chain of check methods,
 * where a true result stops the chain with NO_OVERRIDE. If the chain continues, it prepares the
 * intent and starts it through the delegate. The delegate does the package queries and activity
 * starts, and it receives jumpModel with every start.
 */
package com.huawei.feedskit.externalnav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.instantapps.InstantAppsFilter;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.widget.GestureRecorder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.List;

public class ExternalNavigationHandler {
    private static final String TAG = "ExternalNavigationHandler";

    // Schemes that are not treated as external.
    private static final String[] ACCEPT_SCHEME_LIST = {"about", "data", "content", "http",
            "https", "blob", "javascript"};

    private static final String WTAI_URL_PREFIX = "wtai://wp/";
    private static final String WTAI_MC_URL_PREFIX = WTAI_URL_PREFIX + "mc;";

    private static final String SMS_SCHEMA = "sms";

    /**
     * Performs the package queries, activity starts, PDF checks and handler checks; it is built in
     * the constructor and never replaced.
     */
    private final ExternalNavigationDelegate mDelegate;
    /**
     * The context given to the constructor; the hosting Activity is looked up from it, and its
     * package name is attached to outgoing intents.
     */
    private final Context mApplicationContext;
    /**
     * Scene type passed to FastViewUtil when a fast-view URL is opened; it is OTHERS until the
     * constructor or setFastViewScanType replaces it.
     */
    private FastAppInfo.SceneType mFastViewScanType = FastAppInfo.SceneType.OTHERS;
    /**
     * Jump configuration handed to the delegate on every external start; it is set once in the
     * constructor and exposed by getJumpModel.
     */
    @NonNull
    private ExternalNavigationJumpModel jumpModel;

    /**
     * Result of the internal decision chain; shouldOverrideUrlLoading only logs which value came
     * back.
     */
    public enum OverrideUrlLoadingResult {
        OVERRIDE_WITH_EXTERNAL_INTENT,
        OVERRIDE_WITH_FAST_APP,
        NO_OVERRIDE,
    }

    /**
     * continueInterceptErrorAction may be null and is only forwarded to the delegate, together
     * with the gesture recorder.
     */
    public ExternalNavigationHandler(Context context, @NonNull GestureRecorder gestureRecorder,
                                     FastAppInfo.SceneType fastViewScanType,
                                     @NonNull ExternalNavigationJumpModel jumpModel,
                                     @Nullable Action1<String> continueInterceptErrorAction) {
        mDelegate = new ExternalNavigationDelegateImpl(context, gestureRecorder,
                continueInterceptErrorAction);
        mApplicationContext = context;
        this.mFastViewScanType = fastViewScanType;
        this.jumpModel = jumpModel;
    }

    /**
     * Returns true when the navigation must stay in the page. An external scheme returns false
     * before any delegate call. Otherwise a PDF download, a missing specialized handler, or a
     * plain http/https URL each yield true.
     */
    private boolean checkExternalProtocol(@NonNull String url, List<ResolveInfo> resolvingInfos) {
        // External schemes are not blocked here.
        if (isExternalScheme(url)) {
            Logger.i(TAG, "url is external");
            return false;
        }

        // Don't allow external applications to handle downloads of PDF files
        if (mDelegate.isPdfDownload(url)) {
            Logger.i(TAG, "NO_OVERRIDE: pdf file downloads");
            return true;
        }

        // If there is no specialized handler for URL, don't try to start it.
        if (!mDelegate.isSpecializedHandlerAvailable(resolvingInfos)) {
            Logger.i(TAG, "NO_OVERRIDE: No specialized handler for URL");
            return true;
        }

        // Skip this URL if current url is direct load http/https url.
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * Returns true, meaning the chain stops with NO_OVERRIDE, when the query result is null or
     * empty; a non-empty list returns false.
     */
    private boolean checkResolveInfo(@Nullable List<ResolveInfo> resolvingInfos) {
        if (resolvingInfos == null) {
            Logger.e(TAG, "NO_OVERRIDE: resolvingInfos is null.");
            return true;
        }

        // If resolvingInfos size is 0, there is no app to handle it.
        boolean hasResolvingInfos = resolvingInfos.size() > 0;
        if (!hasResolvingInfos) {
            Logger.i(TAG, "NO_OVERRIDE: Could not find an external activity to use");
            return true;
        }

        return false;
    }

    /**
     * Last step of the chain. The Activity is looked up from the stored context because the
     * delegate starts the intent from it. Any failure to start, including
     * ActivityNotFoundException, ends as NO_OVERRIDE instead of propagating.
     */
    private OverrideUrlLoadingResult checkStartActivityIfNeed(Intent intent) {
        try {
            Activity activity = ActivityUtils.getActivity(mApplicationContext);
            if (!BaseActivity.isActivityValid(activity)) {
                Logger.w(TAG, "NO_OVERRIDE: invalid activity");
                return OverrideUrlLoadingResult.NO_OVERRIDE;
            }

            boolean startSuccess = activity != null && mDelegate.startActivityIfNeeded(activity, intent, jumpModel);
            if (startSuccess) {
                Logger.i(TAG, "OVERRIDE_WITH_EXTERNAL_INTENT: startActivityIfNeeded");
                return OverrideUrlLoadingResult.OVERRIDE_WITH_EXTERNAL_INTENT;
            }
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no application can handle the URL");
        }

        Logger.i(TAG, "NO_OVERRIDE: default");
        return OverrideUrlLoadingResult.NO_OVERRIDE;
    }

    /**
     * Handles special URL forms by string prefix. A true result makes the caller stop with
     * NO_OVERRIDE, and for a wtai mc link this happens after its dial intent has already been
     * started.
     */
    private boolean checkUrl(String url) {
        if (url.startsWith(WTAI_MC_URL_PREFIX)) {
            // wtai://wp/mc;number
            // number=string(phone-number)
            String number = url.substring(WTAI_MC_URL_PREFIX.length());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + number));
            IntentUtils.filterIntent(intent);
            mDelegate.startActivity(intent);
            Logger.i(TAG, "OVERRIDE_WITH_EXTERNAL_INTENT wtai:// link handled");
            return true;
        } else if (url.startsWith(WTAI_URL_PREFIX)) {
            // wtai://wp/[sd|ap]dtmf;[phone-number|phone-number]
            // sd=send dtmf, ap=add dtmf and phone-number=string (phone-number to call)
            // we ignore these two kinds of URL.
            Logger.i(TAG, "NO_OVERRIDE: Unsupported wtai:// link");
            return true;
        } else if (url.startsWith("content:")) {
            // Navigations to content provider URLs are not handed to external apps.
            Logger.i(TAG, "NO_OVERRIDE: Navigation to content: URL");
            return true;
        }

        // Don't handle pairing URLs from YouTube app.
        if (url.matches(".*youtube\\.com.*[?&]pairingCode=.*")) {
            Logger.i(TAG, "NO_OVERRIDE: URL with a pairing code");
            return true;
        }

        return false;
    }

    /**
     * Gets the name of the default SMS application package if it's installed as a package that
     * will specifically handle a particular intent.
     *
     * @param infos A list of possibly matched components.
     * @return The default SMS package name or null.
     */
    @Nullable
    private String getDefaultSmsPackageName(List<ResolveInfo> infos) {
        // With no default SMS app, no package is pinned.
        String defaultPackage = mDelegate.getDefaultSmsPackageName();
        if (defaultPackage == null) {
            return null;
        }

        // The default package is returned only when it is among the resolved activities, so a
        // default app that can't take this intent is not forced.
        for (ResolveInfo info : infos) {
            if (defaultPackage.equals(info.activityInfo.packageName)) {
                return defaultPackage;
            }
        }

        return null;
    }

    public static boolean isExternalScheme(@NonNull String url) {
        String scheme = UriUtils.getScheme(Uri.parse(url));
        if (StringUtils.isEmpty(scheme)) {
            return true;
        }

        for (String acceptScheme : ACCEPT_SCHEME_LIST) {
            if (acceptScheme.equals(scheme)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each early return yields NO_OVERRIDE, except the fast-view branch and a successful start.
     * The intent is fully prepared (filtered, SMS package, extras, flags) before the Instant App
     * test and the start, so both see the final intent.
     */
    private OverrideUrlLoadingResult shouldOverrideUrlLoadingInternal(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "shouldOverrideUrlLoadingInternal: url is empty or null.");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        if (Logger.isDebuggable()) {
            Logger.d(TAG, "shouldOverrideUrlLoadingInternal, url: " + url);
        }

        // Fast-view URLs are handed off before intent parsing, so they never reach the package
        // query.
        if (FastViewUtil.isFastViewUrl(url)) {
            FastViewUtil.startFastView(ContextUtils.getApplicationContext(), url, mFastViewScanType, null);
            return OverrideUrlLoadingResult.OVERRIDE_WITH_FAST_APP;
        }

        // Parsing with Intent.URI_INTENT_SCHEME decodes intent: URLs into their target and extras.
        Intent intent = SafeParseUri.parseUri(url, Intent.URI_INTENT_SCHEME);
        if (intent == null) {
            // 解析失败，返回NO_OVERRIDE
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        if (checkUrl(url)) {
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        // Filtering happens before the query, so the resolved list matches the intent that is
        // later started.
        IntentUtils.filterIntent(intent);
        List<ResolveInfo> resolvingInfos = mDelegate.queryIntentActivities(intent);

        if (checkResolveInfo(resolvingInfos)) {
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        if (resolvingInfos == null) {
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        Uri data = intent.getData();
        // Applies only when the URL did not name a package; smsPackage is null when the default
        // SMS app is absent from resolvingInfos.
        if (intent.getPackage() == null && data != null && SMS_SCHEMA.equals(UriUtils.getScheme(data))) {
            // SMS intent without a package: target the default SMS app if it can handle it.
            String smsPackage = getDefaultSmsPackageName(resolvingInfos);
            SafeIntentUtils.safeSetPackage(intent, smsPackage);
        }

        // Tags the intent with this app's package name under the browser application-id extra.
        intent.putExtra("com.android.browser.application_id", mApplicationContext.getPackageName());
        // The target runs in its own task, and CLEAR_TOP clears the activities above an existing
        // instance of the target so that instance is reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Runs after the extras and flags are set, with the same resolvingInfos that the checks
        // use.
        mDelegate.maybeRecordAppHandlersInIntent(intent, resolvingInfos);

        if (checkExternalProtocol(url, resolvingInfos)) {
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        if (InstantAppsFilter.isIntentToInstantApp(intent)) {
            Logger.i(TAG, "NO_OVERRIDE: Intent URL to an Instant App");
            return OverrideUrlLoadingResult.NO_OVERRIDE;
        }

        // Removes this extra, so a value supplied in the intent URL is not forwarded to the
        // target.
        intent.removeExtra("com.google.android.gms.instantapps.IS_GOOGLE_SEARCH_REFERRER");

        return checkStartActivityIfNeed(intent);
    }

    @NonNull
    public ExternalNavigationJumpModel getJumpModel() {
        return jumpModel;
    }


    /**
     * Affects only fast-view launches made after the call.
     */
    public void setFastViewScanType(FastAppInfo.SceneType fastViewScanType) {
        mFastViewScanType = fastViewScanType;
    }

    /**
     * Handles a navigation to a URL with an external scheme.
     *
     * @param url the URL to navigate to
     * @return Whether the URL was handled.
     */
    public boolean shouldOverrideUrlLoading(String url) {
        // Returns false for empty URLs and for schemes in ACCEPT_SCHEME_LIST, leaving them to
        // normal page loading. Every other URL goes through the internal chain, and then true is
        // returned whatever its result; the switch only adds a log line for NO_OVERRIDE.
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "shouldOverrideUrlLoading, url is empty");
            return false;
        }

        if (!isExternalScheme(url)) {
            Logger.i(TAG, "url is not Accepted Scheme");
            return false;
        }

        OverrideUrlLoadingResult result = shouldOverrideUrlLoadingInternal(url);
        switch (result) {
            case OVERRIDE_WITH_EXTERNAL_INTENT:
            case OVERRIDE_WITH_FAST_APP:
                break;
            default:
                Logger.i(TAG, "url is not Accepted Scheme");
                break;
        }

        return true;
    }
}
