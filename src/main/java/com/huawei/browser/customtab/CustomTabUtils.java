/*
 * Provides custom tab helpers: filtering caller-suggested URLs down to http, https or scheme-less
 * ones, and setting up the lite news feed WebView preload. initAwcPreload checks local agreement
 * consent and then runs preloadAwc through a OneShotRunner. preloadAwc initialises the news feed
 * SDK, then audio status, then the plugin, whitelist and JS delegate suppliers, and sets the
 * preload config provider last. The suppliers are handed to NewsFeedAwcWebViewHelper as references
 * to the private methods in this class, each building a fresh list or delegate per call.
 */
package com.huawei.browser.customtab;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.customtab.warmup.config.PreloadConfigManager;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.log.Logger;
import com.huawei.browser.newsfeedlite.NewsFeedLiteInitHelper;
import com.huawei.browser.plugins.CctBrowserPluginsManager;
import com.huawei.browser.plugins.ExternalBrowsingPluginsManager;
import com.huawei.feedskit.ad.PpsWithFeedJsManager;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.newsfeedv2.js.EmptyJsInteractImpl;
import com.huawei.feedskit.newsfeedv2.js.JsInteract;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.video.AudioStatusManager;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.litefeedskit.hybrid.webview.preload.NewsFeedAwcWebViewHelper;
import com.huawei.litefeedskit.hybrid.webview.preload.NewsFeedV2JsDelegate;
import com.huawei.litefeedskit.hybrid.webview.preload.PpsWithFeedJsDelegate;
import com.huawei.litefeedskit.hybrid.webview.preload.WebViewPreloadMgr;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import jsbridge.PluginEntry;

public class CustomTabUtils {
    private static final String TAG = "CustomTabUtils";

    /**
     * Created eagerly with preloadAwc as its task; initAwcPreload is the only caller of run shown
     * here.
     */
    private static OneShotRunner awcPreloadRunner = new OneShotRunner(CustomTabUtils::preloadAwc);

    @NonNull
    public static List<String> filterAllowedUrls(@Nullable List<Bundle> otherLikelyBundles) {
        List<String> callerAllowedUrls = new ArrayList<>();
        if (otherLikelyBundles != null) {
            for (Bundle bundle : otherLikelyBundles) {
                Uri uri = IntentUtils.safeGetParcelable(bundle, "android.support.customtabs.otherurls.URL", Uri.class);
                if (isAllowedScheme(uri)) {
                    callerAllowedUrls.add(uri.toString());
                }
            }
        }
        return callerAllowedUrls;
    }

    public static void initAwcPreload() {
        // Returning before the runner runs means a later call, once the agreement is signed, can
        // still start the preload.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(TAG, "initAwcPreload: not sign agreement");
            return;
        }
        awcPreloadRunner.run();
    }

    private static void initPreloadDelegates() {
        // Skips setup once the helper reports it is initialised, so the suppliers are registered
        // at most once through this path.
        if (NewsFeedAwcWebViewHelper.isInitialized()) {
            return;
        }
        NewsFeedAwcWebViewHelper.initPluginSuppliers(
            CustomTabUtils::getPluginsForUrl,
            CustomTabUtils::getHwbrWhitelist,
            CustomTabUtils::createNewsFeedV2Delegate,
            CustomTabUtils::createPpsWithFeedDelegate);
    }

    public static boolean isAllowedScheme(Uri uri) {
        if (uri == null) {
            return false;
        }

        String scheme = UriUtils.getScheme(uri.normalizeScheme());
        boolean allowedScheme = scheme == null || scheme.equals("http") || scheme.equals("https");
        Logger.infoLog(TAG, "allowedScheme=" + allowedScheme);
        return allowedScheme;
    }

    /**
     * Starts from the lite news feed plugin entries for the URL and appends the external browsing
     * plugins, adding to the list returned by the first manager.
     */
    private static List getPluginsForUrl(String url) {
        List<PluginEntry> browserPlugins = CctBrowserPluginsManager.getInstance()
            .getNewsFeedLitePluginEntries(null, url);
        browserPlugins.addAll(ExternalBrowsingPluginsManager.getInstance().getBrowserPlugins());
        return browserPlugins;
    }

    private static TrustListChecker getHwbrWhitelist() {
        return NewsFeedV2WhitelistManager.getInstance().getWhitelistHwbr();
    }

    private static NewsFeedV2JsDelegate createNewsFeedV2Delegate() {
        return new NewsFeedV2JsDelegate() {
            // One NewsFeedV2JsImpl per delegate, starting with an EmptyJsInteractImpl until
            // updateJsInteract supplies a real one.
            private final NewsFeedV2JsImpl newsFeedJsImpl = new NewsFeedV2JsImpl(new EmptyJsInteractImpl());

            @Override
            public void init(@NonNull HybridWebView hybridWebView) {
                Logger.infoLog(TAG, "NewsFeedV2JsDelegate init");
                newsFeedJsImpl.registerJavascriptInterface(hybridWebView);
            }

            @Override
            public void reset(@NonNull HybridWebView hybridWebView) {
                Logger.infoLog(TAG, "NewsFeedV2JsDelegate reset");
                // Reset swaps in a fresh EmptyJsInteractImpl but keeps the same impl object,
                // unlike destroy.
                newsFeedJsImpl.updateInteractDelegateAndCopyEvent(new EmptyJsInteractImpl());
            }

            @Override
            public void destroy() {
                Logger.infoLog(TAG, "NewsFeedV2JsDelegate destroy");
                newsFeedJsImpl.destroy();
            }

            @Override
            public void setActivity(@NonNull Activity activity) {
                Logger.infoLog(TAG, "NewsFeedV2JsDelegate setActivity");
                newsFeedJsImpl.setActivity(activity);
            }

            @Override
            public void updateJsInteract(@NonNull HybridWebView hybridWebView, @Nullable Object object) {
                Logger.infoLog(TAG, "NewsFeedV2JsDelegate updateJsInteract");
                // Any object that is not a JsInteract, null included, is ignored.
                if (!(object instanceof JsInteract)) {
                    Logger.infoLog(TAG, "object is not JsInteract");
                    return;
                }

                // The interact delegate is swapped first, and the new interact is then given the
                // WebView for its custom events.
                newsFeedJsImpl.updateInteractDelegateAndCopyEvent((JsInteract) object);
                ((JsInteract) object).setCustomEventWebView(hybridWebView);
            }
        };
    }

    private static PpsWithFeedJsDelegate createPpsWithFeedDelegate() {
        return new PpsWithFeedJsDelegate() {
            // Stays null until init runs, so destroy before init does nothing.
            @Nullable
            private PpsWithFeedJsManager ppsWithFeedJsManager;

            @Override
            public void init(@NonNull HybridWebView hybridWebView) {
                Logger.infoLog(TAG, "ppsWithFeedJsManager init");
                ppsWithFeedJsManager = new PpsWithFeedJsManager(hybridWebView);
            }

            @Override
            public void destroy() {
                Logger.infoLog(TAG, "ppsWithFeedJsManager destroy");
                if (ppsWithFeedJsManager != null) {
                    ppsWithFeedJsManager.onDestroy();
                }
            }
        };
    }

    private static void preloadAwc() {
        Logger.infoLog(TAG, "initAwcPreload");

        // The trace section brackets only the SDK initialisation.
        Trace.beginSection("initLiteNewsFeedUiSdk");
        NewsFeedLiteInitHelper.initNewsFeedLite();
        Trace.endSection();
        AudioStatusManager.init();
        // Delegates are registered after SDK and audio setup, and the config provider is set last.
        initPreloadDelegates();

        WebViewPreloadMgr.getInstance().setConfigProvider(PreloadConfigManager.getInstance().getPreloadConfigProvider());
    }
}
