/*
 * Prefetches pages that a caller says it may open, using the WebView kernel. Both public entry
 * points move onto the UI thread and then wait until WebViewInit reports the kernel ready, so
 * every kernel call here happens only after that. The main URL gets a full preload with request
 * headers when the caller's extras carry a parseable intent that passes the launch and package
 * checks. Otherwise it gets only the lighter prepareForPageLoad. Each other likely URL that
 * survives filtering also gets prepareForPageLoad.
 */
package com.huawei.browser.customtab.warmup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.customtab.CustomTabUtils;
import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabDataProvider;
import com.huawei.browser.customtab.report.DegradeInfo;
import com.huawei.browser.customtab.userdefine.CustomTabUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.webview.wrapper.WebViewInit;
import com.huawei.feedskit.data.model.cct.CctInfoCacheMgr;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.litefeedskit.data.H5UrlHeadersBuildHelper;
import com.huawei.litefeedskit.hybrid.webview.preload.PreloadWebViewEntry;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadMgr;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadOptions;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/**
 * Implements WarmupEntity, using WebView to prefetch content
 */
public class WebViewWarmupEntity implements WarmupEntity {
    private static final String TAG = "WebViewWarmupEntity";

    /**
     * Extras key whose string value is an intent in URI form; the parsed intent feeds the
     * news-feed provider and headers used for a full preload.
     */
    private static final String AWC_INTENT_KEY = "news_feed_awc_intent";

    /**
     * Gate for the full preload; a false result makes preloadMainUrl fall back to
     * prepareForPageLoad. The checks run in order: a null intent refuses first, then CustomTabUtil
     * must return degrade mode 0 for this caller, URL and cct mode, and finally
     * WebViewPreloadUtils decides for the package.
     */
    private boolean canPreload(@Nullable String callerPkg, @Nullable String mainUrl, @Nullable Intent intent) {
        if (intent == null) {
            Logger.i(TAG, "canPreload: intent is null");
            return false;
        }
        // A missing cct_mode extra is read as 1.
        int cctMode = IntentUtils.safeGetIntExtra(intent, "cct_mode", 1);
        DegradeInfo degradeInfo = CustomTabUtil.checkNewsFeedsLaunch(callerPkg, mainUrl, cctMode);
        if (degradeInfo.getMode() != 0) {
            Logger.i(TAG, "canPreload: not allow to launch awc: " + degradeInfo);
            return false;
        }

        return WebViewPreloadUtils.canPreload(callerPkg);
    }

    @Nullable
    private Intent getIntentFromExtras(@Nullable Bundle extras) {
        if (extras == null) {
            Logger.w(TAG, "getIntentFromExtras: bundle is null");
            return null;
        }

        String intentUri = extras.getString(AWC_INTENT_KEY);
        if (TextUtils.isEmpty(intentUri)) {
            Logger.i(TAG, "getIntentFromExtras: intent uri is empty");
            return null;
        }

        try {
            // URI_INTENT_SCHEME parses the intent: URI form; a URISyntaxException is logged and
            // turned into null below.
            Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
            SafeIntentUtils.makeSafeBrowsable(intent);
            return intent;
        } catch (URISyntaxException e) {
            Logger.e(TAG, "getIntentFromExtras: exception: " + e.getMessage());
            return null;
        }
    }

    private void dispatchMayLaunchUrl(String callerPkg, Uri mainUrl, Bundle extras, List<Bundle> otherLikely) {
        mayLaunchUrlTraced(callerPkg, mainUrl, extras, otherLikely);
    }

    private void mayLaunchUrlInternal(String callerPkg, Uri mainUrl, Bundle extras, List<Bundle> otherLikely) {
        prefetchUrls(callerPkg, mainUrl, extras, otherLikely);
    }

    private static void enablePredictors() {
        HiSurfWebViewStatic.enablePredictors(true);
        Logger.i(TAG, "call enablePredictors");
    }

    /**
     * Calls initAwcPreload first, then handles the main URL. Each URL that filterAllowedUrls keeps
     * from otherLikely then goes to prepareForPageLoad, with the same mode argument as the
     * main-URL fallback.
     */
    private void prefetchUrls(@Nullable String callerPkg, @Nullable Uri mainUrl, @Nullable Bundle extras,
            @Nullable List<Bundle> otherLikely) {
        CustomTabUtils.initAwcPreload();
        preloadMainUrl(callerPkg, mainUrl, extras);
        List<String> prefetchableUrls = CustomTabUtils.filterAllowedUrls(otherLikely);
        Logger.i(TAG, "call prepareForPageLoad for urls " + prefetchableUrls.size());
        for (String url : prefetchableUrls) {
            HiSurfWebViewStatic.prepareForPageLoad(url, 1);
        }
    }

    /**
     * Queues the prefetch behind kernel readiness under the tag mayLaunchUrl; when it actually
     * runs is decided by WebViewInit, not by the caller.
     */
    private void mayLaunchUrlTraced(@Nullable String callerPkg, @Nullable Uri mainUrl, @Nullable Bundle extras,
            @Nullable List<Bundle> otherLikely) {
        WebViewInit.runWhenKernelReady("mayLaunchUrl",
                () -> mayLaunchUrlInternal(callerPkg, mainUrl, extras, otherLikely));
    }

    /**
     * A null main URL, or one whose scheme CustomTabUtils rejects, ends here with no prefetch at
     * all, whereas a refused full preload still gets prepareForPageLoad. For an allowed URL with a
     * usable intent, that intent builds NewsFeedsCustomTabDataProvider, whose client parameter
     * goes into the H5 headers sent with the preload.
     */
    private void preloadMainUrl(@Nullable String packageName, @Nullable Uri mainUrl, @Nullable Bundle bundle) {
        Logger.i(TAG, "preloadMainUrl");

        String mainUrlStr = null;
        if (mainUrl != null && CustomTabUtils.isAllowedScheme(mainUrl)) {
            mainUrlStr = mainUrl.toString();
        }
        if (TextUtils.isEmpty(mainUrlStr)) {
            Logger.i(TAG, "uri invalid");
            return;
        }

        Intent intent = getIntentFromExtras(bundle);
        if (!canPreload(packageName, mainUrlStr, intent)) {
            Logger.i(TAG, "prefetch");
            HiSurfWebViewStatic.prepareForPageLoad(mainUrlStr, 1);
            return;
        }

        Context context = AppContextHolder.getAppContext();
        NewsFeedsCustomTabDataProvider customTabDataProvider = new NewsFeedsCustomTabDataProvider(
                new SafeIntent(intent), context);
        Map<String, String> httpHeaders = H5UrlHeadersBuildHelper.buildH5Headers(context, mainUrlStr,
                customTabDataProvider.getClientParam());
        // Options for a non-reusable preload, marked as coming from a custom tab and carrying the
        // built headers.
        WebViewPreloadOptions options = new WebViewPreloadOptions().setUrl(mainUrlStr).setPackageName(packageName)
                .setPrepareMode(1).setReusable(false).setHeaders(httpHeaders)
                .setFromCustomTab(true).setKernelVersion(11119102);
        PreloadWebViewEntry entry = WebViewPreloadMgr.getInstance().preloadUrl(options, "1");
        // A null entry means WebViewPreloadMgr started no preload, so no CCT info is cached.
        if (entry == null) {
            Logger.i(TAG, "preload failed");
            return;
        }
        // Stores the provider's CCT info under the entry's cache key, which ties it to this
        // preloaded entry.
        CctInfoCacheMgr.instance().addCctInfoJsonObject(entry.getCacheKey(), customTabDataProvider.getCctInfo());
    }

    /**
     * Runs the runnable inline when already on the UI thread, so it runs before the caller
     * returns. From any other thread it is posted and the caller returns at once.
     */
    private void runOnUiThreadIfNeeded(@NonNull Runnable runnable) {
        if (ThreadUtils.runningOnUiThread()) {
            runnable.run();
        } else {
            ThreadUtils.runOnUiThread(runnable);
        }
    }

    @UiThread
    private void warmupInternal() {
        WebViewInit.runWhenKernelReady("warmup", WebViewWarmupEntity::enablePredictors);
    }

    @Override
    public void mayLaunchUrl(@Nullable String callerPkg, @Nullable Uri uri, @Nullable Bundle extras,
            @Nullable List<Bundle> otherLikely) {
        runOnUiThreadIfNeeded(() -> dispatchMayLaunchUrl(callerPkg, uri, extras, otherLikely));
    }

    @Override
    public void warmup() {
        runOnUiThreadIfNeeded(this::warmupInternal);
    }
}
