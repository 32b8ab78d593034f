/*
 * Wraps one of two browser engines behind a single FrameLayout. The constructor tries to build the
 * HiSurf engine view through HiSurfWebEngineInitializer's helper. It falls back to a private
 * subclass of android.webkit.WebView when that view is not requested, throws, or comes back null.
 * The usesSystemWebView flag set there steers almost every instance method to either the platform
 * view or the IHwWebView, wrapping this package's listeners and callbacks in adapters on the way
 * in and unwrapping results on the way out. Static methods instead branch on whether the helper
 * reports successful engine initialization. Calls that exist only on newer platform levels or
 * engine cores first check the SDK level or VersionUtils, and give back a fixed default when
 * unsupported.
 */
package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewParent;
import android.view.ViewStructure;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.FrameLayout;

import com.huawei.hisurf.webview.WebViewListenerAdapters.CustomerClientExtensionAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.DownloadListenerAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.FindListenerAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.HwFindListenerAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.HwPictureListenerAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.HwWebChromeClientAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.HwWebViewClientAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.MediaPlayerListenerAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.PictureListenerAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.RenderProcessClientAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.ValueCallbackAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.VisualStateCallbackAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.WebChromeClientExtensionAdapter;
import com.huawei.hisurf.webview.WebViewListenerAdapters.WebViewClientExtensionAdapter;
import com.huawei.hisurf.webview.adapter.HwHiSurfWebViewExtensionAdapter;
import com.huawei.hisurf.webview.adapter.HiSurfMediaPlayerAdapter;
import com.huawei.hisurf.webview.adapter.WebMessagePortAdapter;
import com.huawei.hisurf.webview.adapter.WebBackForwardListAdapter;
import com.huawei.hisurf.webview.adapter.WebChromeClientAdapter;
import com.huawei.hisurf.webview.adapter.WebSettingsAdapter;
import com.huawei.hisurf.webview.adapter.WebSettingsExtAdapter;
import com.huawei.hisurf.webview.adapter.WebViewClientAdapter;
import com.huawei.hisurf.webview.adapter.WebViewRenderProcessClientAdapter;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;
import com.huawei.hisurf.webview.internal.HwWebChromeClient;
import com.huawei.hisurf.webview.internal.HwWebViewClient;
import com.huawei.hisurf.webview.internal.HwWebViewRenderProcessClient;
import com.huawei.hisurf.webview.internal.HwWebViewTransport;
import com.huawei.hisurf.webview.internal.IHwWebView;
import com.huawei.hisurf.webview.utils.ReflectionUtils;
import com.huawei.hisurf.webview.utils.ThreadUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Public facade. After a successful construction exactly one of hwWebView and systemWebView is
 * non-null, and usesSystemWebView is true exactly when systemWebView is the one. Methods on the
 * HiSurf branch dereference hwWebView without a null check and rely on that rule.
 */
@Api
public class WebView extends FrameLayout {

    /**
     * Platform fallback view. Each scroll hook is handed to a WebViewCallbackClient when one is
     * set, and each has a *Super twin that runs the platform behaviour directly. The client can
     * therefore fall back to the default without re-entering the override and looping.
     */
    final private class SystemWebView extends android.webkit.WebView {
        /**
         * Null until setCallbackClient is called. While it is null, every overridden scroll hook
         * runs the platform implementation.
         */
        private WebViewCallbackClient callbackClient;
        /**
         * Looper of the thread that ran the constructor; Looper.myLooper() returns null if that
         * thread has none. Served by getWebViewLooper below API 28, where the platform getter does
         * not exist.
         */
        private Looper looper;
        /**
         * The enclosing wrapper, captured at construction. It receives action-mode requests on API
         * 23 and above.
         */
        private WebView ownerWebView;

        public SystemWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
            ownerWebView = WebView.this;
            looper = Looper.myLooper();
        }

        /**
         * The same pattern repeats for flingScroll, onOverScrolled, onScrollChanged and scrollTo:
         * the callback client wins when present, otherwise the platform method runs.
         */
        @Override
        public final void computeScroll() {
            if (callbackClient != null) {
                callbackClient.computeScroll();
            } else {
                super.computeScroll();
            }
        }

        /**
         * Reached through WebView.super_computeScroll. It calls the platform method directly,
         * skipping the override above, so a callback client can delegate back without recursion.
         */
        public final void computeScrollSuper() {
            super.computeScroll();
        }

        /**
         * Exposes the platform computeVerticalScrollRange, which is protected on View, to
         * WebView.super_computeVerticalScrollRange.
         */
        public final int computeVerticalScrollRangeSuper() {
            return super.computeVerticalScrollRange();
        }

        @Override
        public final void flingScroll(int vx, int vy) {
            if (callbackClient != null) {
                callbackClient.flingScroll(vx, vy);
            } else {
                super.flingScroll(vx, vy);
            }
        }

        /**
         * Target of WebView.super_flingScroll; runs the platform fling even while a callback
         * client is installed.
         */
        public final void flingScrollSuper(int vx, int vy) {
            super.flingScroll(vx, vy);
        }

        /**
         * Used by WebView.getWebViewLooper in place of the platform getter, which needs API 28.
         */
        public final Looper getLooper() {
            return looper;
        }

        @Override
        public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            if (callbackClient != null) {
                callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            } else {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }

        /**
         * Target of WebView.super_onOverScrolled. Platform over-scroll handling with the same
         * clamp flags the client received.
         */
        public final void onOverScrolledSuper(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public final void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (callbackClient != null) {
                callbackClient.onScrollChanged(l, t, oldl, oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

        /**
         * Target of WebView.super_onScrollChanged; forwards the new and old scroll offsets
         * unchanged to the platform.
         */
        public final void onScrollChangedSuper(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public final void scrollTo(int x, int y) {
            if (callbackClient != null) {
                callbackClient.scrollTo(x, y);
            } else {
                super.scrollTo(x, y);
            }
        }

        /**
         * Target of WebView.super_scrollTo; moves the platform view directly.
         */
        public final void scrollToSuper(int x, int y) {
            super.scrollTo(x, y);
        }

        /**
         * Installed by WebView.setWebViewCallbackClient on the system path. Passing null restores
         * plain platform scrolling.
         */
        public final void setCallbackClient(WebViewCallbackClient callbackClient) {
            this.callbackClient = callbackClient;
        }

        /**
         * View.startActionMode(Callback, int) exists from API 23, so only there is the request
         * routed to the wrapping view. Below that level the platform view starts the mode itself.
         */
        @Override
        public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
            return Build.VERSION.SDK_INT >= 23 ? ownerWebView.startActionMode(callback, type)
                    : super.startActionMode(callback, type);
        }

        // Touches go to the wrapping view first; it calls back into onTouchEventSuper.
        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            // The parent is normally the wrapping WebView, whose onTouchEvent calls back
            // onTouchEventSuper. With no View parent, the platform handler runs directly.
            ViewParent parent = this.getParent();
            View parentView = (parent != null) && (parent instanceof View) ? (View) parent : null;

            return parentView != null ? parentView.onTouchEvent(event) : super.onTouchEvent(event);
        }

        /**
         * Runs the platform touch handling. WebView.onTouchEvent calls this so the event reaches
         * the engine without bouncing back to the parent again.
         */
        public final boolean onTouchEventSuper(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Every public constructor funnels into the protected one. Unless the caller passes
     * privateBrowsing or coreApiVersion, they use no JavaScript interfaces, private browsing off,
     * the HiSurf engine requested and coreApiVersion -1.
     */
    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this(context, attrs, defStyle, defStyleRes, null, false, false, -1);
    }

    /**
     * Builds the inner view. When useSystemWebView is false, the helper creates an IHwWebView, and
     * any exception is logged and treated like a null result. Either failure, or asking for the
     * system view, leads to the fallback block below, so a constructed instance holds exactly one
     * inner view.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes,
            Map<String, Object> javaScriptInterfaces, boolean privateBrowsing, boolean useSystemWebView,
            int coreApiVersion) {
        super(context, attrs, defStyle, defStyleRes);
        if (context == null) { throw new IllegalArgumentException("Invalid context argument"); }

        // Provisional value. It is overwritten below by whichever branch actually produces a view.
        this.usesSystemWebView = useSystemWebView;
        this.context = context;

        // A HiSurf view is attempted only when the caller did not ask for the platform view. With
        // useSystemWebView true, hwWebView stays null and the fallback block always runs.
        boolean shouldCreateHiSurfWV = !useSystemWebView;

        if (shouldCreateHiSurfWV) {
            try {
                // javaScriptInterfaces, privateBrowsing and coreApiVersion reach only the HiSurf
                // engine. The system fallback below is built from context and attrs alone.
                hwWebView = HiSurfWebEngineInitializer.getHelper().createWebView(context, attrs, defStyle, defStyleRes,
                        javaScriptInterfaces, privateBrowsing, coreApiVersion);
                if (null != hwWebView) {
                    // JavaScript is switched on by default for both engines. Callers must turn it
                    // off through getSettings if it is unwanted.
                    hwWebView.getSettings().setJavaScriptEnabled(true);
                    hwWebView.getView().setFocusableInTouchMode(true);
                    if (Build.VERSION.SDK_INT >= 26) {
                        // setDefaultFocusHighlightEnabled exists only from API 26. On older levels
                        // the call is skipped, since it would fail there.
                        hwWebView.getView().setDefaultFocusHighlightEnabled(false);
                    }

                    // The optional background view is added first. FrameLayout draws children in
                    // the order they are added, so it sits underneath the full-size engine view.
                    if (hwWebView.getBackgroundView() != null) {
                        this.addView(hwWebView.getBackgroundView());
                    }
                    this.addView(hwWebView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
                    usesSystemWebView = false;
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                hwWebView = null;
            }

        }

        // Also reached when the helper returned null or the caller asked for the platform view.
        // The platform view fills the wrapper, gets the same focus and JavaScript defaults, and
        // sets usesSystemWebView.
        if (hwWebView == null) {
            Log.e(TAG, "Fail to create HwWebview,create system webview instead.");
            systemWebView = new SystemWebView(context, attrs);
            systemWebView.setFocusableInTouchMode(true);
            if (Build.VERSION.SDK_INT >= 26) {
                systemWebView.setDefaultFocusHighlightEnabled(false);
            }
            this.addView(systemWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            systemWebView.getSettings().setJavaScriptEnabled(true);
            usesSystemWebView = true;
        }

        // These adapters are built from hwWebView even on the system path, where it is null.
        // destroy later rebuilds them around null as well.
        settingsExtension = new WebSettingsExtAdapter(hwWebView);
        mediaPlayer = new HiSurfMediaPlayerAdapter(hwWebView);
        webViewExtension = new HwHiSurfWebViewExtensionAdapter(hwWebView);
    };

    /**
     * Keeps the older signature. defStyleRes 0 and coreApiVersion -1 are supplied, and the HiSurf
     * engine is requested.
     */
    protected WebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces,
            boolean privateBrowsing) {
        this(context, attrs, defStyle, 0, javaScriptInterfaces, privateBrowsing, false, -1);
    }

    /**
     * Shared by the two public privateBrowsing constructors. Neither supplies attrs or styles.
     */
    private WebView(Context context, AttributeSet attrs, boolean privateBrowsing, int coreApiVersion) {
        this(context, attrs, 0, 0, null, privateBrowsing, false, coreApiVersion);
    }

    public WebView(Context context, boolean privateBrowsing) {
        this(context, null, privateBrowsing, -1);
    }

    /**
     * Lets the caller pass a core API version to the engine's createWebView; the other public
     * constructors pass -1.
     */
    @ApiVersion(3)
    public WebView(Context context, boolean privateBrowsing, int coreApiVersion) {
        this(context, null, privateBrowsing, coreApiVersion);
    }

    /**
     * Callback for postVisualStateCallback. On the system path it is wrapped in
     * VisualStateCallbackAdapter; on the HiSurf path it is handed to the engine unchanged.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Api
    public static abstract class VisualStateCallback {
        public abstract void onComplete(long requestId);
    }

    /**
     * Scheme of telephone.
     */
    public static final String SCHEME_TEL = "tel:";

    /**
     * Scheme of email.
     */
    public static final String SCHEME_MAILTO = "mailto:";

    /**
     * Scheme of map.
     */
    public static final String SCHEME_GEO = "geo:0,0?q=";

    /**
     * The type constants keep the platform values, UNKNOWN_TYPE 0 through EDIT_TEXT_TYPE 9,
     * because getType returns the inner engine's number unchanged. For example, a platform
     * phone-number hit reads back as 2, equal to PHONE_TYPE here.
     */
    @Api
    public static class HitTestResult {
        @Deprecated
        public static final int ANCHOR_TYPE = 1;

        public static final int EDIT_TEXT_TYPE = 9;

        public static final int EMAIL_TYPE = 4;

        public static final int GEO_TYPE = 3;

        @Deprecated
        public static final int IMAGE_ANCHOR_TYPE = 6;

        public static final int IMAGE_TYPE = 5;

        public static final int PHONE_TYPE = 2;

        public static final int SRC_ANCHOR_TYPE = 7;

        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;

        public static final int UNKNOWN_TYPE = 0;

        /**
         * Only one of the two results is set, by the package-private constructor that matches the
         * engine. isSystemResult picks which one the getters read.
         */
        private android.webkit.WebView.HitTestResult systemResult;
        private IHwWebView.HitTestResult hwResult;
        private boolean isSystemResult;

        public HitTestResult() {
        }

        HitTestResult(android.webkit.WebView.HitTestResult result) {
            isSystemResult = true;
            this.systemResult = result;
            this.hwResult = null;
        }

        HitTestResult(IHwWebView.HitTestResult result) {
            isSystemResult = false;
            this.hwResult = result;
            this.systemResult = null;
        }

        /**
         * Reads the stored result of the engine that produced it. The result passed to the
         * constructor must be non-null.
         */
        public String getExtra() {

            return isSystemResult ? systemResult.getExtra() : hwResult.getExtra();
        }

        public int getType() {

            return isSystemResult ? systemResult.getType() : hwResult.getType();
        }
    }

    /**
     * Interface to receive pictures from the picture listener.
     */
    @Deprecated
    @Api
    public interface PictureListener {
        /**
         * Receives pictures from the picture listener.
         *
         * @param webView The instance of WebView.
         * @param picture A picture.
         */
        @Deprecated
        @Api
        void onNewPicture(WebView webView, Picture picture);
    }

    /**
     * Receives find-in-page progress. setFindListener wraps it in FindListenerAdapter on the
     * system path and in HwFindListenerAdapter on the HiSurf path.
     */
    @Api
    public interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    public static final String DATA_REDUCTION_PROXY_SETTING_CHANGED = "android.webkit.DATA_REDUCTION_PROXY_SETTING_CHANGED";

    /**
     * The renderer priority constants equal the android.webkit.WebView values: waived 0, bound 1,
     * important 2. setRendererPriorityPolicy therefore passes them straight to the platform view.
     */
    public static final int RENDERER_PRIORITY_BOUND = 1;

    public static final int RENDERER_PRIORITY_IMPORTANT = 2;

    public static final int RENDERER_PRIORITY_WAIVED = 0;

    /**
     * Log tag used by the constructor and addJavascriptInterface.
     */
    public static final String TAG = "WebView";

    /**
     * Carries a new window's WebView back through an engine's own transport object.
     * transportObject is that engine-specific transport; setWebView stores the public wrapper and
     * hands the matching inner view to it.
     */
    @Api
    public class WebViewTransport {
        private WebView webView;
        private WebView outerWebView;
        private Object transportObject;

        public WebViewTransport(Object actualTransInstance) {
            this.outerWebView = WebView.this;
            this.transportObject = actualTransInstance;
        }

        public synchronized WebView getWebView() {

            return webView;
        }

        /**
         * Pushes the inner view that matches the transport type. A platform transport gets the
         * SystemWebView, and an HwWebViewTransport gets the IHwWebView. Any other object only
         * keeps the stored reference. A wrapper built on the other engine hands over null, because
         * its getter for that engine returns null.
         */
        public synchronized void setWebView(WebView webview) {
            webView = webview;
            if (transportObject instanceof android.webkit.WebView.WebViewTransport) {
                ((android.webkit.WebView.WebViewTransport) transportObject)
                        .setWebView(webview != null ? webview.getSystemWebView2() : null);
            } else if (transportObject instanceof HwWebViewTransport) {
                ((HwWebViewTransport) transportObject).setWebView(webview != null ? webview.getHwWebView() : null);
            }
        }
    }

    /**
     * Helpers that deliver Boolean.FALSE to setSafeBrowsingWhitelist and startSafeBrowsing callers
     * when the feature is unavailable. They run later via ThreadUtils.post, so the callback must
     * not be null.
     */
    private static void returnFalseForSafeBrowsing(ValueCallback<Boolean> callback) {
        callback.onReceiveValue(Boolean.FALSE);
    }

    private static void returnFalseForWhitelist(ValueCallback<Boolean> callback) {
        callback.onReceiveValue(Boolean.FALSE);
    }

    private static void returnFalseForWhitelistLegacy(ValueCallback<Boolean> callback) {
        callback.onReceiveValue(Boolean.FALSE);
    }

    private static void returnFalseForWhitelistMismatch(ValueCallback<Boolean> callback) {
        callback.onReceiveValue(Boolean.FALSE);
    }

    /**
     * Without a working HiSurf engine, this reaches the platform's certificate-preference clearing
     * by reflection: WebView.getFactory(), then getStatics(), then
     * clearClientCertPreferences(Runnable). If either intermediate call yields null, the chain
     * stops there and this method does not invoke onCleared.
     */
    public static void clearClientCertPreferences(Runnable onCleared) {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {

            Object systemWebViewFactory = ReflectionUtils.invokeStaticMethod("android.webkit.WebView", "getFactory",
                    null, null);

            if (systemWebViewFactory != null) {
                Object staticAccessor = ReflectionUtils.invokeMethod(systemWebViewFactory, "getStatics", null, null);
                if (staticAccessor != null) {
                    ReflectionUtils.invokeMethod(staticAccessor, "clearClientCertPreferences",
                            new Class<?>[] { Runnable.class }, new Object[] { onCleared });
                }
            }

        } else {
            HiSurfWebEngineInitializer.getHelper().clearClientCertPreferences(onCleared);
        }
    }

    /**
     * On the platform branch this deprecated hook, like enablePlatformNotifications and
     * freeMemoryForTests, is invoked by reflection on android.webkit.WebView with no arguments.
     */
    @Deprecated
    public static void disablePlatformNotifications() {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("android.webkit.WebView", "disablePlatformNotifications", null, null);
        } else {
            HiSurfWebEngineInitializer.getHelper().disablePlatformNotifications();
        }
    }

    /**
     * The platform path needs API 28 and returns silently below it. The engine path also returns
     * silently when VersionUtils.checkCoreApiMatched rejects WebEngineHelper.disableWebView.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void disableWebView() {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {

            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            android.webkit.WebView.disableWebView();
        } else {
            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "disableWebView", 0)) {
                return;
            }

            HiSurfWebEngineInitializer.getHelper().disableWebView();
        }
    }

    @Deprecated
    public static void enablePlatformNotifications() {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("android.webkit.WebView", "enablePlatformNotifications", null, null);
        } else {
            HiSurfWebEngineInitializer.getHelper().enablePlatformNotifications();
        }
    }

    /**
     * The branch depends only on engine init. There is no SDK or core check, and the TargetApi
     * marks the platform call as API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void enableSlowWholeDocumentDraw() {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        } else {
            HiSurfWebEngineInitializer.getHelper().enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Routes to the platform or engine address finder depending on engine init. Neither branch has
     * a version check.
     */
    public static String findAddress(String addr) {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {

            return android.webkit.WebView.findAddress(addr);
        } else {
            return HiSurfWebEngineInitializer.getHelper().findAddress(addr);
        }
    }

    public static void freeMemoryForTests() {
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            ReflectionUtils.invokeStaticMethod("android.webkit.WebView", "freeMemoryForTests", null, null);
        } else {
            HiSurfWebEngineInitializer.getHelper().freeMemoryForTests();
        }
    }

    /**
     * Gets the package info of the currently installed WebView package.
     *
     * @return The package info of the currently installed WebView package, or null if it is not available.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static PackageInfo getCurrentWebViewPackage() {
        // Returns null below API 26, when the engine core lacks the call, or whenever the platform
        // or engine itself returns null.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            if (Build.VERSION.SDK_INT < 26) {
                return null;
            }
            return android.webkit.WebView.getCurrentWebViewPackage();
        } else {
            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "getCurrentWebViewPackage", 0)) {
                return null;
            }

            return HiSurfWebEngineInitializer.getHelper().getCurrentWebViewPackage();
        }
    }

    /**
     * Returns a fresh placeholder Object on every call. Neither engine is consulted.
     */
    @Deprecated
    public static synchronized Object getPluginList() {
        return new Object();
    }

    /**
     * Get the URL for the browser's Safe Browsing privacy policy.
     *
     * @return The URL for the browser's Safe Browsing privacy policy.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static Uri getSafeBrowsingPrivacyPolicyUrl() {

        // Uri.EMPTY rather than null marks the URL as unavailable: below API 27 on the platform
        // branch, or when the engine core lacks the call.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            if (Build.VERSION.SDK_INT < 27) {
                return Uri.EMPTY;
            }

            return android.webkit.WebView.getSafeBrowsingPrivacyPolicyUrl();
        } else {
            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "getSafeBrowsingPrivacyPolicyUrl", 0)) {
                return Uri.EMPTY;
            }

            return HiSurfWebEngineInitializer.getHelper().getSafeBrowsingPrivacyPolicyUrl();
        }
    }

    /**
     * Gets the WebView's ClassLoader.
     *
     * @return The WebView's ClassLoader.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static ClassLoader getWebViewClassLoader() {
        // Returns null below API 28 on the platform branch, and null when the engine core lacks
        // the call.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            if (Build.VERSION.SDK_INT < 28) {
                return null;
            }
            return android.webkit.WebView.getWebViewClassLoader();
        } else {

            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "getWebViewClassLoader", 0)) {
                return null;
            }

            return HiSurfWebEngineInitializer.getHelper().getWebViewClassLoader();
        }
    }

    /**
     * Sets the suffix to be applied to the private data directory used by WebView.
     *
     * @param suffix The suffix to be appended to the data directory path.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void setDataDirectorySuffix(String suffix) {
        // A silent no-op below API 28 or on a mismatched core, so the suffix may not be applied.
        // Callers cannot tell, since nothing is returned.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            android.webkit.WebView.setDataDirectorySuffix(suffix);
        } else {
            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "setDataDirectorySuffix", 1)) {
                return;
            }

            HiSurfWebEngineInitializer.getHelper().setDataDirectorySuffix(suffix);
        }
    }

    /**
     * Sets the list of domains for which Safe Browsing checks will be skipped.
     *
     * @param hosts The list of hosts.
     * @param callback A callback to be called with the outcome.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static void setSafeBrowsingWhitelist(List<String> hosts, final ValueCallback<Boolean> callback) {
        // The callback must be non-null, because it is always answered. When the feature is
        // unavailable it gets false, posted through ThreadUtils rather than called inside this
        // method. Otherwise it gets the platform or engine result.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Example: on API 26 without the engine, the hosts are ignored and the callback later
            // receives false.
            if (Build.VERSION.SDK_INT < 27) {
                ThreadUtils.post(() -> returnFalseForWhitelistLegacy(callback));
                return;
            }
            // The platform callback is bridged to this package's ValueCallback by an anonymous
            // adapter that forwards the value unchanged.
            android.webkit.WebView.setSafeBrowsingWhitelist(hosts, new android.webkit.ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    callback.onReceiveValue(value);
                }
            });
        } else {
            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "setSafeBrowsingWhitelist", 2)) {
                ThreadUtils.post(() -> returnFalseForWhitelist(callback));
                return;
            }

            // The engine helper accepts this package's callback type directly, so no bridge is
            // built.
            HiSurfWebEngineInitializer.getHelper().setSafeBrowsingWhitelist(hosts, callback);
        }
    }

    /**
     * Enables debugging of web contents (HTML / CSS / JavaScript) loaded into any WebViews of this application.
     *
     * @param enabled Whether to enable web contents debugging.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        // The branch depends only on engine init, with no SDK or core check on either side.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
        } else {
            HiSurfWebEngineInitializer.getHelper().setWebContentsDebuggingEnabled(enabled);
        }
    }

    /**
     * Starts Safe Browsing initialization.
     *
     * @param callback A callback that will be called with true if initialization is successful and false otherwise.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public static void startSafeBrowsing(Context context, final ValueCallback<Boolean> callback) {
        // Same contract as setSafeBrowsingWhitelist: callback must be non-null and always gets an
        // answer. When unavailable it gets false, posted through ThreadUtils.
        if (!HiSurfWebEngineInitializer.getHelper().isWebEngineInitSuccessful()) {
            // Example: on API 25 without the engine, context is unused and the callback later
            // receives false.
            if (Build.VERSION.SDK_INT < 27) {
                ThreadUtils.post(() -> returnFalseForSafeBrowsing(callback));
                return;
            }
            // As with the whitelist call, the platform answer passes through an anonymous bridge
            // without change.
            android.webkit.WebView.startSafeBrowsing(context, new android.webkit.ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    callback.onReceiveValue(value);
                }
            });
        } else {
            if (!VersionUtils.checkCoreApiMatched(WebEngineHelper.class, "startSafeBrowsing", 2)) {
                ThreadUtils.post(() -> returnFalseForWhitelistMismatch(callback));
                return;
            }

            HiSurfWebEngineInitializer.getHelper().startSafeBrowsing(context, callback);
        }
    }

    /**
     * Used by WebViewTransport.setWebView. It is null on the system path.
     */
    final IHwWebView getHwWebView() {
        return hwWebView;
    }

    /**
     * Add Javascript bridge for web view.
     *
     * @param object object for bridge.
     * @param name api alias.
     */
    public void addJavascriptInterface(Object object, String name) {
        // On the platform view this is invoked through ReflectionUtils.invokePublicMethod with the
        // (Object, String) signature rather than as a direct call.
        if (usesSystemWebView) {
            ReflectionUtils.invokePublicMethod(systemWebView, "addJavascriptInterface",
                    new Class<?>[] { Object.class, String.class }, new Object[] { object, name });
        } else {

            // Engine cores below 2 cannot take the bridge: the call logs a warning and returns,
            // and the object stays unregistered. For example, core 1 drops it and core 2 registers
            // it.
            if (VersionUtils.HW_CORE_INT < 2) {
                Log.w(TAG,
                        "addJavascriptInterface in current sdk cannot work on <=core version 2, please upgrade your core version");
                return;
            }

            hwWebView.addJavascriptInterface(object, name);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void autofill(SparseArray<AutofillValue> values) {
        // Autofill exists only from API 26. Earlier platforms, and cores that fail the check,
        // ignore the values.
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 26) {
                return;
            }

            systemWebView.autofill(values);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "autofill", 1)) {
                return;
            }

            hwWebView.autofill(values);
        }
    }

    /**
     * Returns the system WebView fallback, or null when the HiSurf engine is used.
     */
    final SystemWebView getSystemWebView2() {
        return systemWebView;
    }

    /**
     * Navigation queries such as this one are forwarded unchanged to the engine the constructor
     * chose.
     */
    public boolean canGoBack() {

        return usesSystemWebView ? systemWebView.canGoBack() : hwWebView.canGoBack();
    }

    public boolean canGoBackOrForward(int steps) {

        // steps is signed: negative moves back and positive moves forward, with the same meaning
        // on both engines.
        return usesSystemWebView ? systemWebView.canGoBackOrForward(steps) : hwWebView.canGoBackOrForward(steps);
    }

    public boolean canGoForward() {

        return usesSystemWebView ? systemWebView.canGoForward() : hwWebView.canGoForward();
    }

    @Deprecated
    public boolean canZoomIn() {

        return usesSystemWebView ? systemWebView.canZoomIn() : hwWebView.canZoomIn();
    }

    @Deprecated
    public boolean canZoomOut() {

        return usesSystemWebView ? systemWebView.canZoomOut() : hwWebView.canZoomOut();
    }

    @Deprecated
    public Picture capturePicture() {

        return usesSystemWebView ? systemWebView.capturePicture() : hwWebView.capturePicture();
    }

    /**
     * Cache, form, history, match and SSL clearing below are plain forwards with no version
     * checks.
     */
    public void clearCache(boolean disCache) {
        if (usesSystemWebView) {
            systemWebView.clearCache(disCache);
        } else {
            hwWebView.clearCache(disCache);
        }
    }

    public void clearFormData() {
        if (usesSystemWebView) {
            systemWebView.clearFormData();
        } else {
            hwWebView.clearFormData();
        }
    }

    public void clearHistory() {
        if (usesSystemWebView) {
            systemWebView.clearHistory();
        } else {
            hwWebView.clearHistory();
        }
    }

    public void clearMatches() {
        if (usesSystemWebView) {
            systemWebView.clearMatches();
        } else {
            hwWebView.clearMatches();
        }
    }

    public void clearSslPreferences() {
        if (usesSystemWebView) {
            systemWebView.clearSslPreferences();
        } else {
            hwWebView.clearSslPreferences();
        }
    }

    @Deprecated
    public void clearView() {
        if (usesSystemWebView) {
            systemWebView.clearView();
        } else {
            hwWebView.clearView();
        }
    }

    @Override
    public void computeScroll() {
        if (usesSystemWebView) {
            systemWebView.computeScroll();
        } else {
            hwWebView.computeScroll();
        }
    }

    /**
     * The platform list is wrapped in a new WebBackForwardListAdapter. The engine already returns
     * this package's type.
     */
    public WebBackForwardList copyBackForwardList() {

        return usesSystemWebView ? new WebBackForwardListAdapter(systemWebView.copyBackForwardList()) : hwWebView
                .copyBackForwardList();
    }

    /**
     * The deprecated form passes the document name "default" to whichever engine is active.
     */
    @Deprecated
    @TargetApi(21)
    public PrintDocumentAdapter createPrintDocumentAdapter() {
        return usesSystemWebView ? systemWebView.createPrintDocumentAdapter("default") : hwWebView
                .createPrintDocumentAdapter("default");
    }

    @TargetApi(21)
    public PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        return usesSystemWebView ? systemWebView.createPrintDocumentAdapter(documentName) : hwWebView
                .createPrintDocumentAdapter(documentName);
    }

    /**
     * Platform ports are converted to this package's WebMessagePort through
     * WebMessagePortAdapter.toWebMessagePorts. The engine returns them directly.
     */
    @TargetApi(23)
    public WebMessagePort[] createWebMessageChannel() {
        return usesSystemWebView ? WebMessagePortAdapter.toWebMessagePorts(systemWebView.createWebMessageChannel())
                : hwWebView.createWebMessageChannel();
    }

    /**
     * Reached by reflection on the platform view; the engine exposes it directly.
     */
    @Deprecated
    public void debugDump() {
        if (usesSystemWebView) {

            ReflectionUtils.invokePublicMethod(systemWebView, "debugDump");
        } else {

            hwWebView.debugDump();
        }
    }

    /**
     * On the HiSurf path, the settings, media-player and extension adapters are replaced first
     * with adapters built on null. Getters called after destroy then return objects not bound to
     * the destroyed engine. On the system path they were already null-bound from construction.
     */
    public void destroy() {
        if (usesSystemWebView) {
            systemWebView.destroy();
        } else {

            settingsExtension = new WebSettingsExtAdapter(null);
            mediaPlayer = new HiSurfMediaPlayerAdapter(null);
            webViewExtension = new HwHiSurfWebViewExtensionAdapter(null);
            hwWebView.destroy();
        }
    }

    public void documentHasImages(Message response) {
        if (usesSystemWebView) {
            systemWebView.documentHasImages(response);
        } else {
            hwWebView.documentHasImages(response);
        }
    }

    /**
     * On the platform path this is a reflective call with the (BufferedWriter, int) signature.
     */
    public void dumpViewHierarchyWithProperties(BufferedWriter out, int level) {
        if (usesSystemWebView) {

            ReflectionUtils.invokePublicMethod(systemWebView, "dumpViewHierarchyWithProperties",
                    new Class<?>[] { BufferedWriter.class, int.class }, new Object[] { out, level });
        } else {

            hwWebView.dumpViewHierarchyWithProperties(out, level);
        }
    }

    @Deprecated
    public void emulateShiftHeld() {
        if (usesSystemWebView) {

            ReflectionUtils.invokePublicMethod(systemWebView, "emulateShiftHeld");
        } else {
            hwWebView.emulateShiftHeld();
        }
    }

    /**
     * A null resultCallback stays null on the system path instead of being wrapped, so the
     * platform gets no callback. Non-null callbacks are bridged through ValueCallbackAdapter.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (usesSystemWebView) {
            android.webkit.ValueCallback<String> androidCallBack = null;
            if (resultCallback != null) {
                androidCallBack = new ValueCallbackAdapter<String>(resultCallback);
            }

            systemWebView.evaluateJavascript(script, androidCallBack);
        } else {
            hwWebView.evaluateJavascript(script, resultCallback);
        }
    }

    @Deprecated
    public int findAll(String find) {
        return usesSystemWebView ? systemWebView.findAll(find) : hwWebView.findAll(find);
    }

    public void findAllAsync(String find) {
        if (usesSystemWebView) {
            systemWebView.findAllAsync(find);
        } else {
            hwWebView.findAllAsync(find);
        }
    }

    /**
     * The platform method is invoked reflectively. A null reflective result comes back as null,
     * and any other result is cast to View.
     */
    public View findHierarchyView(String className, int hashCode) {
        if (usesSystemWebView) {

            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "findHierarchyView",
                    new Class<?>[] { String.class, int.class }, new Object[] { className, hashCode });

            return result == null ? null : (View) result;

        } else {

            return hwWebView.findHierarchyView(className, hashCode);
        }
    }

    public void findNext(boolean forward) {
        if (usesSystemWebView) {
            systemWebView.findNext(forward);
        } else {
            hwWebView.findNext(forward);
        }
    }

    /**
     * Public entry point. On the system path it passes through SystemWebView.flingScroll, so an
     * installed callback client still intercepts it.
     */
    public void flingScroll(int vx, int vy) {
        if (usesSystemWebView) {
            systemWebView.flingScroll(vx, vy);
        } else {
            hwWebView.flingScroll(vx, vy);
        }
    }

    @Deprecated
    public void freeMemory() {
        if (usesSystemWebView) {
            systemWebView.freeMemory();
        } else {
            hwWebView.freeMemory();
        }
    }

    public SslCertificate getCertificate() {

        return usesSystemWebView ? systemWebView.getCertificate() : hwWebView.getCertificate();
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public int getContentHeight() {

        return usesSystemWebView ? systemWebView.getContentHeight() : hwWebView.getContentHeight();
    }

    /**
     * Gets the content width of the document.
     *
     * @return The content width, or 0 if the system WebView does not provide it.
     */
    @ViewDebug.ExportedProperty(category = "webview")
    public int getContentWidth() {
        if (usesSystemWebView) {

            // Reflective call: the boxed Integer is unboxed, and a null result maps to 0.
            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "getContentWidth");

            return result == null ? 0 : (Integer) result;

        } else {
            return hwWebView.getContentWidth();
        }
    }

    public Bitmap getFavicon() {

        return usesSystemWebView ? systemWebView.getFavicon() : hwWebView.getFavicon();
    }

    /**
     * Returns the adapter built in the constructor, or its null-bound replacement after destroy.
     * The field is only ever assigned new objects, so this is never null.
     */
    public IHiSurfMediaPlayer getHiSurfMediaPlayer() {
        return mediaPlayer;
    }

    public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
        return settingsExtension;
    }

    public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
        return webViewExtension;
    }

    /**
     * Each call wraps the engine's current result in a new HitTestResult, using the constructor
     * that matches the engine.
     */
    public HitTestResult getHitTestResult() {

        return usesSystemWebView ? new HitTestResult(systemWebView.getHitTestResult()) : new HitTestResult(
                hwWebView.getHitTestResult());
    }

    public String[] getHttpAuthUsernamePassword(String host, String realm) {

        return usesSystemWebView ? systemWebView.getHttpAuthUsernamePassword(host, realm) : hwWebView
                .getHttpAuthUsernamePassword(host, realm);
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public String getOriginalUrl() {

        return usesSystemWebView ? systemWebView.getOriginalUrl() : hwWebView.getOriginalUrl();
    }

    public int getProgress() {

        return usesSystemWebView ? systemWebView.getProgress() : hwWebView.getProgress();
    }

    /**
     * Reports false both below API 26 and when the core lacks the call.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public boolean getRendererPriorityWaivedWhenNotVisible() {
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 26) {
                return false;
            }

            return systemWebView.getRendererPriorityWaivedWhenNotVisible();
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getRendererPriorityWaivedWhenNotVisible", 0)) {
                return false;
            }

            return hwWebView.getRendererPriorityWaivedWhenNotVisible();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public int getRendererRequestedPriority() {
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 26) {
                // RENDERER_PRIORITY_WAIVED is reported when the priority cannot be read.
                return RENDERER_PRIORITY_WAIVED;
            }

            return systemWebView.getRendererRequestedPriority();
        } else {
            // Returns 0, which is RENDERER_PRIORITY_WAIVED, the same fallback as the system path
            // below API 26.
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getRendererRequestedPriority", 0)) {
                return 0;
            }

            return hwWebView.getRendererRequestedPriority();
        }
    }

    @ViewDebug.ExportedProperty(category = "webview")
    @Deprecated
    public float getScale() {

        return usesSystemWebView ? systemWebView.getScale() : hwWebView.getScale();
    }

    /**
     * System path: the platform settings are fetched twice and wrapped in a new WebSettingsAdapter
     * on every call. Two calls therefore return distinct objects over the same settings, and the
     * result is null only if the platform returns null.
     */
    public WebSettings getSettings() {
        if (usesSystemWebView) {
            return systemWebView.getSettings() == null ? null : new WebSettingsAdapter(systemWebView.getSettings());
        } else {
            return hwWebView.getSettings();
        }
    }

    /**
     * Example on the system path: API 25 gives TextClassifier.NO_OP; API 26 gives the classifier
     * from the TextClassificationManager system service; API 27 and later give the platform view's
     * own. The engine path gives NO_OP on a mismatched core or an unusable result.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public TextClassifier getTextClassifier() {
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 27) {
                if (Build.VERSION.SDK_INT < 26) {
                    return TextClassifier.NO_OP;
                }

                return ((TextClassificationManager) context
                        .getSystemService(Context.TEXT_CLASSIFICATION_SERVICE)).getTextClassifier();
            }

            return systemWebView.getTextClassifier();
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getTextClassifier", 0)) {
                return TextClassifier.NO_OP;
            }

            Object ret = hwWebView.getTextClassifier();

            // instanceof is false for null as well, so a null result from the engine also becomes
            // NO_OP.
            if (!(ret instanceof TextClassifier)) {
                return TextClassifier.NO_OP;
            }

            return (TextClassifier) ret;
        }
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public String getTitle() {

        return usesSystemWebView ? systemWebView.getTitle() : hwWebView.getTitle();
    }

    public String getTouchIconUrl() {
        if (usesSystemWebView) {

            // A reflective call on the platform view; a null result stays null, anything else is
            // cast to String.
            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "getTouchIconUrl");

            return result == null ? null : (String) result;
        } else {
            return hwWebView.getTouchIconUrl();
        }
    }

    @ViewDebug.ExportedProperty(category = "webview")
    public String getUrl() {

        return usesSystemWebView ? systemWebView.getUrl() : hwWebView.getUrl();
    }

    /**
     * Gets webview view.
     *
     * @return Real webview view that underlying.
     */
    public View getView() {
        // Returns the view that actually renders. setVisibility relies on it, and the null check
        // covers a missing engine view.
        if (usesSystemWebView) {
            return systemWebView;
        } else {
            return hwWebView == null ? null : hwWebView.getView();
        }
    }

    public int getVisibleTitleHeight() {
        if (usesSystemWebView) {

            // A reflective call on the platform view; a null result is reported as a height of 0.
            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "getVisibleTitleHeight");

            return result == null ? 0 : (Integer) result;
        } else {
            return hwWebView.getVisibleTitleHeight();
        }
    }

    /**
     * Only clients installed through setWebChromeClient come back. The platform client is
     * unwrapped only if it is a WebChromeClientAdapter; any other client, or API below 26, gives
     * null. The engine path unwraps through getHisurfWebChromeClient.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public WebChromeClient getWebChromeClient() {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 26) {
                return null;
            }
            android.webkit.WebChromeClient result = systemWebView.getWebChromeClient();
            if (result == null) {
                return null;
            }
            if (result instanceof WebChromeClientAdapter) {
                return ((WebChromeClientAdapter) result).getChromeClient();
            } else {
                return null;
            }
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getWebChromeClient", 0)) {
                return null;
            }

            HwWebChromeClient result = hwWebView.getWebChromeClient();
            if (result == null) {
                return null;
            }
            return result.getHisurfWebChromeClient();
        }
    }

    /**
     * Same unwrapping as getWebChromeClient. A platform client set outside this wrapper is
     * reported as null.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public WebViewClient getWebViewClient() {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 26) {
                return null;
            }

            android.webkit.WebViewClient result = systemWebView.getWebViewClient();
            if (result == null) {
                return null;
            }
            if (result instanceof WebViewClientAdapter) {
                return ((WebViewClientAdapter) result).getDelegate();
            } else {
                return null;
            }
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getWebViewClient", 0)) {
                return null;
            }

            HwWebViewClient result = hwWebView.getWebViewClient();
            if (result == null) {
                return null;
            }
            return result.getHisurfWebViewClient();
        }
    }

    /**
     * Below API 28 this falls back to the looper SystemWebView recorded at construction. The
     * engine path gives null on a mismatched core.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public Looper getWebViewLooper() {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 28) {
                return systemWebView.getLooper();
            }

            return systemWebView.getWebViewLooper();
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getWebViewLooper", 0)) {
                return null;
            }

            return hwWebView.getWebViewLooper();
        }
    }

    /**
     * Needs API 29 on the platform. Both supported branches wrap the engine's object in a new
     * WebViewRenderProcess.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public WebViewRenderProcess getWebViewRenderProcess() {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 29) {
                return null;
            }

            return new WebViewRenderProcess(systemWebView.getWebViewRenderProcess());
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getWebViewRenderProcess", 0)) {
                return null;
            }

            return new WebViewRenderProcess(hwWebView.getWebViewRenderProcessImpl());

        }
    }

    /**
     * Unwraps only a WebViewRenderProcessClientAdapter on the platform path. A null engine client
     * stays null.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public WebViewRenderProcessClient getWebViewRenderProcessClient() {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 29) {
                return null;
            }

            android.webkit.WebViewRenderProcessClient result = systemWebView.getWebViewRenderProcessClient();

            if (result == null) {
                return null;
            }
            if (result instanceof WebViewRenderProcessClientAdapter) {
                return ((WebViewRenderProcessClientAdapter) result).getDelegate();
            } else {
                return null;
            }
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "getWebViewRenderProcessClient", 0)) {
                return null;
            }

            HwWebViewRenderProcessClient result = hwWebView.getWebViewRenderProcessClient();

            return result == null ? null : result.getHisurfWebViewRenderProcessClient();
        }
    }

    @Deprecated
    public View getZoomControls() {
        // A reflective call on the platform view; a null result stays null.
        if (usesSystemWebView) {

            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "getZoomControls");

            return result == null ? null : (View) result;
        } else {

            return hwWebView.getZoomControls();
        }
    }

    public void goBack() {
        if (usesSystemWebView) {
            systemWebView.goBack();
        } else {
            hwWebView.goBack();
        }
    }

    public void goBackOrForward(int steps) {
        if (usesSystemWebView) {
            systemWebView.goBackOrForward(steps);
        } else {
            hwWebView.goBackOrForward(steps);
        }
    }

    public void goForward() {
        if (usesSystemWebView) {
            systemWebView.goForward();
        } else {
            hwWebView.goForward();
        }
    }

    public void invokeZoomPicker() {
        if (usesSystemWebView) {
            systemWebView.invokeZoomPicker();
        } else {
            hwWebView.invokeZoomPicker();
        }
    }

    public boolean isPaused() {
        if (usesSystemWebView) {

            // A reflective call; a null result is read as not paused.
            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "isPaused");

            return result == null ? false : (Boolean) result;
        } else {
            return hwWebView.isPaused();
        }
    }

    public boolean isPrivateBrowsingEnabled() {

        return usesSystemWebView ? systemWebView.isPrivateBrowsingEnabled() : hwWebView.isPrivateBrowsingEnabled();
    }

    /**
     * Reports the branch chosen in the constructor. The flag is assigned nowhere else, so it is
     * fixed for the life of the instance.
     */
    public boolean isSystemWebview() {
        return usesSystemWebView;
    }

    /**
     * Reports visible, true, whenever the question cannot be asked: below API 28 or on a
     * mismatched core.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.P)
    public boolean isVisibleToUserForAutofill(int virtualId) {
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 28) {
                return true;
            }

            return systemWebView.isVisibleToUserForAutofill(virtualId);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "isVisibleToUserForAutofill", 1)) {
                return true;
            }

            return hwWebView.isVisibleToUserForAutofill(virtualId);
        }
    }

    public void loadData(String data, String mimeType, String encoding) {
        if (usesSystemWebView) {
            systemWebView.loadData(data, mimeType, encoding);
        } else {
            hwWebView.loadData(data, mimeType, encoding);
        }
    }

    /**
     * The engine variant takes an extra allow-file flag, and this overload passes false for it.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        if (usesSystemWebView) {
            systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            hwWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl, false);
        }
    }

    /**
     * Overload for the engine's allow-file flag. historyUrl is null on both paths, and the system
     * path ignores isAllowFile.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            boolean isAllowFile) {
        if (usesSystemWebView) {
            systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
        } else {
            hwWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null, isAllowFile);
        }
    }

    public void loadUrl(String url) {
        if (usesSystemWebView) {
            systemWebView.loadUrl(url);
        } else {
            hwWebView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (usesSystemWebView) {
            systemWebView.loadUrl(url, extraHeaders);
        } else {
            hwWebView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * Generic, hover, key and trackball events are forwarded straight to the engine, and
     * FrameLayout's own handler is never called.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {

        return usesSystemWebView ? systemWebView.onGenericMotionEvent(event) : hwWebView.onGenericMotionEvent(event);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {

        return usesSystemWebView ? systemWebView.onHoverEvent(event) : hwWebView.onHoverEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return usesSystemWebView ? systemWebView.onKeyDown(keyCode, event) : hwWebView.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {

        return usesSystemWebView ? systemWebView.onKeyMultiple(keyCode, count, event) : hwWebView.onKeyMultiple(
                keyCode, count, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return usesSystemWebView ? systemWebView.onKeyUp(keyCode, event) : hwWebView.onKeyUp(keyCode, event);
    }

    /**
     * Lifecycle and timer calls here and in onResume, pauseTimers and resumeTimers are plain
     * forwards with no version checks.
     */
    public void onPause() {
        if (usesSystemWebView) {
            systemWebView.onPause();
        } else {
            hwWebView.onPause();
        }
    }

    /**
     * Does nothing below API 26 or on a mismatched core, leaving the structure unfilled.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 26) {
                return;
            }
            systemWebView.onProvideAutofillVirtualStructure(structure, flags);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "onProvideAutofillVirtualStructure", 2)) {
                return;
            }

            hwWebView.onProvideAutofillVirtualStructure(structure, flags);
        }
    }

    /**
     * Needs API 23 on the platform. It does nothing below that or on a mismatched core.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onProvideVirtualStructure(ViewStructure structure) {
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 23) {
                return;
            }

            systemWebView.onProvideVirtualStructure(structure);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "onProvideVirtualStructure", 1)) {
                return;
            }

            hwWebView.onProvideVirtualStructure(structure);
        }
    }

    public void onResume() {
        if (usesSystemWebView) {
            systemWebView.onResume();
        } else {
            hwWebView.onResume();
        }
    }

    /**
     * Receives touches from SystemWebView.onTouchEvent as well as from normal dispatch. The
     * engine's own handler goes first, and FrameLayout's handler runs only if it declines. Trace
     * on the system path: SystemWebView.onTouchEvent, then this method, then onTouchEventSuper,
     * then platform handling, with no loop because the Super variant skips the override. On a core
     * that lacks onTouchEventInternal, the event is reported unconsumed without FrameLayout
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        if (usesSystemWebView) {
            consumed = systemWebView.onTouchEventSuper(event);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "onTouchEventInternal", 1)) {
                return false;
            }
            consumed = hwWebView.onTouchEventInternal(event);
        }
        if (consumed) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {

        return usesSystemWebView ? systemWebView.onTrackballEvent(event) : hwWebView.onTrackballEvent(event);
    }

    @Deprecated
    public boolean overlayHorizontalScrollbar() {

        return usesSystemWebView ? systemWebView.overlayHorizontalScrollbar() : hwWebView.overlayHorizontalScrollbar();
    }

    @Deprecated
    public boolean overlayVerticalScrollbar() {

        return usesSystemWebView ? systemWebView.overlayVerticalScrollbar() : hwWebView.overlayVerticalScrollbar();
    }

    public boolean pageDown(boolean bottom) {

        return usesSystemWebView ? systemWebView.pageDown(bottom) : hwWebView.pageDown(bottom);
    }

    public boolean pageUp(boolean top) {

        return usesSystemWebView ? systemWebView.pageUp(top) : hwWebView.pageUp(top);
    }

    public void pauseTimers() {
        if (usesSystemWebView) {
            systemWebView.pauseTimers();
        } else {
            hwWebView.pauseTimers();
        }
    }

    public void postUrl(String url, byte[] params) {
        if (usesSystemWebView) {
            systemWebView.postUrl(url, params);
        } else {
            hwWebView.postUrl(url, params);
        }
    }

    /**
     * A null callback stays null on the system path; otherwise it is wrapped in
     * VisualStateCallbackAdapter.
     */
    @TargetApi(23)
    public void postVisualStateCallback(long requestId, VisualStateCallback callback) {

        if (usesSystemWebView) {

            android.webkit.WebView.VisualStateCallback wrap = null;

            if (callback != null) {
                wrap = new VisualStateCallbackAdapter(callback);
            }

            systemWebView.postVisualStateCallback(requestId, wrap);
        } else {
            hwWebView.postVisualStateCallback(requestId, callback);
        }
    }

    /**
     * The system path rebuilds the message as a platform WebMessage, converting its ports with
     * WebMessagePortAdapter.toPlatformPorts, so message must be non-null there.
     */
    @TargetApi(23)
    public void postWebMessage(WebMessage message, Uri targetOrigin) {
        if (usesSystemWebView) {
            android.webkit.WebMessage realm = new android.webkit.WebMessage(message.getData(),
                    WebMessagePortAdapter.toPlatformPorts(message.getPorts()));

            systemWebView.postWebMessage(realm, targetOrigin);
        } else {
            hwWebView.postWebMessage(message, targetOrigin);
        }
    }

    /**
     * Goes through the extension adapter on both engine paths. On the system path that adapter was
     * built with a null engine.
     */
    public void postWebMessageWithSourceOrigin(WebMessage message, Uri targetOrigin, Uri sourceOrigin) {
        if (webViewExtension == null) {
            return;
        }

        webViewExtension.postWebMessageWithSourceOrigin(message, targetOrigin, sourceOrigin);
    }

    /**
     * Reflective on the platform view, with a boolean parameter.
     */
    @Deprecated
    public void refreshPlugins(boolean reloadOpenPages) {
        if (usesSystemWebView) {

            ReflectionUtils.invokePublicMethod(systemWebView, "refreshPlugins", new Class<?>[] { boolean.class },
                    new Object[] { reloadOpenPages });
        } else {
            hwWebView.refreshPlugins(reloadOpenPages);
        }
    }

    /**
     * Reloads current page.
     */
    public void reload() {
        if (usesSystemWebView) {
            systemWebView.reload();
        } else {
            hwWebView.reload();
        }
    }

    public void removeJavascriptInterface(String name) {
        if (usesSystemWebView) {
            systemWebView.removeJavascriptInterface(name);
        } else {
            hwWebView.removeJavascriptInterface(name);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        return usesSystemWebView ? systemWebView.requestFocus(direction, previouslyFocusedRect) : hwWebView
                .requestFocus(direction, previouslyFocusedRect);
    }

    public void requestFocusNodeHref(Message message) {
        if (usesSystemWebView) {
            systemWebView.requestFocusNodeHref(message);
        } else {
            hwWebView.requestFocusNodeHref(message);
        }
    }

    public void requestImageRef(Message message) {
        if (usesSystemWebView) {
            systemWebView.requestImageRef(message);
        } else {
            hwWebView.requestImageRef(message);
        }
    }

    @Deprecated
    public boolean restorePicture(Bundle state, File source) {
        // A reflective call with the (Bundle, File) signature; a null result is read as false.
        if (usesSystemWebView) {

            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "restorePicture", new Class<?>[] {
                    Bundle.class, File.class }, new Object[] { state, source });

            return result == null ? false : (Boolean) result;
        } else {
            return hwWebView.restorePicture(state, source);
        }
    }

    /**
     * The platform list is wrapped, and a null restore result stays null.
     */
    public WebBackForwardList restoreState(Bundle inState) {
        if (usesSystemWebView) {

            android.webkit.WebBackForwardList restored = systemWebView.restoreState(inState);
            return restored == null ? null : new WebBackForwardListAdapter(restored);
        } else {
            return hwWebView.restoreState(inState);
        }
    }

    public void resumeTimers() {
        if (usesSystemWebView) {
            systemWebView.resumeTimers();
        } else {
            hwWebView.resumeTimers();
        }
    }

    public void savePassword(String host, String username, String password) {
        if (usesSystemWebView) {
            systemWebView.savePassword(host, username, password);
        } else {
            hwWebView.savePassword(host, username, password);
        }
    }

    /**
     * A reflective call with the (Bundle, File) signature; a null result is read as false.
     */
    @Deprecated
    public boolean savePicture(Bundle b, File dest) {
        if (usesSystemWebView) {

            Object result = ReflectionUtils.invokePublicMethod(systemWebView, "savePicture", new Class<?>[] {
                    Bundle.class, File.class }, new Object[] { b, dest });

            return result == null ? false : (Boolean) result;
        } else {
            return hwWebView.savePicture(b, dest);
        }
    }

    public WebBackForwardList saveState(Bundle outState) {
        if (usesSystemWebView) {

            return systemWebView.saveState(outState) == null ? null : new WebBackForwardListAdapter(
                    systemWebView.saveState(outState));
        } else {
            return hwWebView.saveState(outState);
        }
    }

    public void saveWebArchive(String filename) {
        if (usesSystemWebView) {
            systemWebView.saveWebArchive(filename);
        } else {
            hwWebView.saveWebArchive(filename);
        }
    }

    /**
     * Saves current web page as a web archive.
     */
    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        if (usesSystemWebView) {
            android.webkit.ValueCallback<String> wrap = null;
            if (callback != null) {
                wrap = new ValueCallbackAdapter<String>(callback);
            }
            systemWebView.saveWebArchive(basename, autoname, wrap);
        } else {
            hwWebView.saveWebArchive(basename, autoname, callback);
        }
    }

    /**
     * FrameLayout's own scrollTo is never used. On the system path this still passes through the
     * SystemWebView override and any callback client, and on a mismatched core it does nothing.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (usesSystemWebView) {
            systemWebView.scrollTo(x, y);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "scrollTo", 2)) {
                return;
            }

            hwWebView.scrollTo(x, y);
        }
    }

    /**
     * Only the inner view's background changes; the wrapper's own background is not set.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (usesSystemWebView) {
            systemWebView.setBackgroundColor(color);
        } else {
            hwWebView.setBackgroundColor(color);
        }
    }

    @Deprecated
    public void setCertificate(SslCertificate certificate) {
        if (usesSystemWebView) {
            systemWebView.setCertificate(certificate);
        } else {
            hwWebView.setCertificate(certificate);
        }
    }

    /**
     * HiSurf-only extensions are silently dropped on the system path. A null argument clears the
     * engine's extension.
     */
    public void setCustomizedClientExtension(CustomizedClientExtension customizations) {
        if (usesSystemWebView) {
            return;
        }

        hwWebView.setCustomerClientEx(customizations == null ? null
                : new CustomerClientExtensionAdapter(this, customizations));
    }

    /**
     * The HiSurf path sets the flag on the engine's view, not on the wrapper.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void setDefaultFocusHighlightEnabled(boolean enabled) {
        if (usesSystemWebView) {
            systemWebView.setDefaultFocusHighlightEnabled(enabled);
        } else {
            hwWebView.getView().setDefaultFocusHighlightEnabled(enabled);
        }
    }

    /**
     * The platform gets a DownloadListenerAdapter, while the engine takes the listener as is. null
     * clears either.
     */
    public void setDownloadListener(DownloadListener listener) {
        if (usesSystemWebView) {
            systemWebView.setDownloadListener(listener == null ? null
                    : new DownloadListenerAdapter(listener));
        } else {
            hwWebView.setDownloadListener(listener);
        }
    }

    public void setFindListener(FindListener listener) {
        if (usesSystemWebView) {
            systemWebView.setFindListener(listener == null ? null
                    : new FindListenerAdapter(listener));

        } else {
            hwWebView
                    .setFindListener(listener == null ? null
                            : new HwFindListenerAdapter(listener));
        }
    }

    /**
     * Ignored on the system path. The adapter is given this wrapper as well as the listener.
     */
    public void setHiSurfMediaPlayerListener(HiSurfMediaPlayerListener mediaPlayerListener) {
        if (usesSystemWebView) {
            return;
        }

        hwWebView.setHwMediaPlayerListener(mediaPlayerListener == null ? null
                : new MediaPlayerListenerAdapter(this, mediaPlayerListener));
    }

    /**
     * Stored on the wrapper too, so the wrapper's own scroll-bar flag matches, then applied to the
     * inner engine.
     */
    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {

        super.setHorizontalScrollBarEnabled(enabled);
        if (usesSystemWebView) {
            systemWebView.setHorizontalScrollBarEnabled(enabled);
        } else {
            hwWebView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Deprecated
    public void setHorizontalScrollbarOverlay(boolean overlay) {

        if (usesSystemWebView) {
            systemWebView.setHorizontalScrollbarOverlay(overlay);
        } else {
            hwWebView.setHorizontalScrollbarOverlay(overlay);
        }
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (usesSystemWebView) {
            systemWebView.setHttpAuthUsernamePassword(host, realm, username, password);
        } else {
            hwWebView.setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    public void setInitialScale(int scaleInPercent) {
        if (usesSystemWebView) {
            systemWebView.setInitialScale(scaleInPercent);
        } else {
            hwWebView.setInitialScale(scaleInPercent);
        }
    }

    @Deprecated
    public void setMapTrackballToArrowKeys(boolean map) {
        if (usesSystemWebView) {

            ReflectionUtils
                    .invokePublicMethod(systemWebView, "setMapTrackballToArrowKeys", new Class<?>[] { boolean.class },
                            new Object[] { map });
        } else {
            hwWebView.setMapTrackballToArrowKeys(map);
        }
    }

    public void setNetworkAvailable(boolean networkUp) {
        if (usesSystemWebView) {
            systemWebView.setNetworkAvailable(networkUp);
        } else {
            hwWebView.setNetworkAvailable(networkUp);
        }
    }

    /**
     * Both adapters are given this wrapper and the listener. A null listener clears the engine's
     * listener.
     */
    @Deprecated
    @Api
    public void setPictureListener(PictureListener listener) {
        if (usesSystemWebView) {
            android.webkit.WebView.PictureListener wrap = null;
            if (listener != null) {
                wrap = new PictureListenerAdapter(this, listener);
            }
            systemWebView.setPictureListener(wrap);
        } else {
            hwWebView.setPictureListener(listener == null ? null
                    : new HwPictureListenerAdapter(this, listener));
        }
    }

    /**
     * Values follow the RENDERER_PRIORITY_* constants. The call does nothing below API 26 or on a
     * mismatched core.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible) {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 26) {
                return;
            }

            systemWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "setRendererPriorityPolicy", 2)) {
                return;
            }

            hwWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
        }
    }

    /**
     * Needs API 27 on the platform. It does nothing below that or on a mismatched core.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public void setTextClassifier(TextClassifier textClassifier) {
        if (usesSystemWebView) {

            if (Build.VERSION.SDK_INT < 27) {
                return;
            }
            systemWebView.setTextClassifier(textClassifier);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "setTextClassifier", 1)) {
                return;
            }

            hwWebView.setTextClassifier(textClassifier);
        }
    }

    /**
     * Same order as the horizontal setter: the wrapper first, then the engine.
     */
    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {

        super.setVerticalScrollBarEnabled(enabled);
        if (usesSystemWebView) {
            systemWebView.setVerticalScrollBarEnabled(enabled);
        } else {
            hwWebView.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Deprecated
    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (usesSystemWebView) {
            systemWebView.setVerticalScrollbarOverlay(overlay);
        } else {
            hwWebView.setVerticalScrollbarOverlay(overlay);
        }
    }

    /**
     * Applies to the wrapper and to the rendering view returned by getView, in that order.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (null != getView()) {
            getView().setVisibility(visibility);
        }
    }

    /**
     * The adapter is given this wrapper and the client. getWebChromeClient later unwraps it, and
     * null clears the client.
     */
    public void setWebChromeClient(WebChromeClient client) {
        if (usesSystemWebView) {
            systemWebView.setWebChromeClient(client == null ? null : new WebChromeClientAdapter(this, client));
        } else {

            hwWebView.setWebChromeClient(client == null ? null
                    : new HwWebChromeClientAdapter(this, client));
        }
    }

    /**
     * Ignored on the system path. null clears the engine's extension.
     */
    public void setWebChromeClientExtension(WebChromeClientExtension extension) {
        if (usesSystemWebView) {
            return;
        }

        hwWebView.setWebChromeClientExtension(extension == null ? null
                : new WebChromeClientExtensionAdapter(this, extension));
    }

    /**
     * On the system path the client takes over SystemWebView's scroll hooks and can call the
     * super_* methods below for default behaviour. On the engine path, a mismatched core makes
     * this a no-op.
     */
    public void setWebViewCallbackClient(WebViewCallbackClient callbackClient) {

        if (usesSystemWebView) {
            systemWebView.setCallbackClient(callbackClient);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "setWebViewCallbackClient", 1)) {
                return;
            }

            hwWebView.setWebViewCallbackClient(callbackClient);
        }
    }

    /**
     * Sets the WebViewClient that will receive various notifications and requests.
     */
    public void setWebViewClient(WebViewClient client) {
        if (usesSystemWebView) {
            if (client == null) {
                systemWebView.setWebViewClient(null);
            } else {
                systemWebView.setWebViewClient(new WebViewClientAdapter(this, client));
            }
        } else {
            hwWebView.setWebViewClient(client == null ? null
                    : new HwWebViewClientAdapter(this, client));
        }
    }

    /**
     * Ignored on the system path. null clears the engine's extension.
     */
    public void setWebViewClientExtension(WebViewClientExtension extension) {
        if (usesSystemWebView) {
            return;
        }

        hwWebView.setWebViewClientExtension(extension == null ? null
                : new WebViewClientExtensionAdapter(this, extension));
    }

    /**
     * Needs API 29 on the platform. The engine path checks the one-argument form of the call.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public void setWebViewRenderProcessClient(WebViewRenderProcessClient webViewRenderProcessClient) {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 29) {
                return;
            }

            systemWebView.setWebViewRenderProcessClient(webViewRenderProcessClient == null ? null
                    : new WebViewRenderProcessClientAdapter(this, webViewRenderProcessClient));

        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "setWebViewRenderProcessClient", 1)) {
                return;
            }

            hwWebView
                    .setWebViewRenderProcessClient(webViewRenderProcessClient == null ? null
                            : new RenderProcessClientAdapter(this,
                                    webViewRenderProcessClient));
        }
    }

    /**
     * The executor is passed through to either engine. The engine path checks the two-argument
     * form.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public void setWebViewRenderProcessClient(Executor executor,
            WebViewRenderProcessClient webViewRenderProcessClient) {
        if (usesSystemWebView) {
            if (Build.VERSION.SDK_INT < 29) {
                return;
            }

            systemWebView.setWebViewRenderProcessClient(executor, webViewRenderProcessClient == null ? null
                    : new WebViewRenderProcessClientAdapter(this, webViewRenderProcessClient));

        } else {

            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "setWebViewRenderProcessClient", 2)) {
                return;
            }

            hwWebView.setWebViewRenderProcessClient(
                    executor,
                    webViewRenderProcessClient == null ? null
                            : new RenderProcessClientAdapter(this,
                                    webViewRenderProcessClient));
        }
    }

    @Deprecated
    public boolean showFindDialog(String text, boolean showIme) {
        return usesSystemWebView ? systemWebView.showFindDialog(text, showIme)
                : hwWebView.showFindDialog(text, showIme);
    }

    /**
     * Stop loading.
     */
    public void stopLoading() {
        if (usesSystemWebView) {
            systemWebView.stopLoading();
        } else {
            hwWebView.stopLoading();
        }
    }

    /**
     * The super_* methods give a WebViewCallbackClient access to default scroll handling. They use
     * the SystemWebView *Super twins on the system path and the engine's *Internal methods
     * otherwise. A mismatched core turns them into no-ops.
     */
    public void super_computeScroll() {
        if (usesSystemWebView) {
            systemWebView.computeScrollSuper();
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "computeScrollInternal", 0)) {
                return;
            }

            hwWebView.computeScrollInternal();
        }
    }

    /**
     * When the core lacks the call, this falls back to FrameLayout's own vertical scroll range.
     */
    public int super_computeVerticalScrollRange() {
        if (usesSystemWebView) {
            return systemWebView.computeVerticalScrollRangeSuper();
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "computeVerticalScrollRange", 0)) {
                return super.computeVerticalScrollRange();
            }

            return hwWebView.computeVerticalScrollRange();
        }
    }

    public void super_flingScroll(int vx, int vy) {
        if (usesSystemWebView) {
            systemWebView.flingScrollSuper(vx, vy);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "flingScrollInternal", 2)) {
                return;
            }

            hwWebView.flingScrollInternal(vx, vy);
        }
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (usesSystemWebView) {
            systemWebView.onOverScrolledSuper(scrollX, scrollY, clampedX, clampedY);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "onOverScrolledInternal", 4)) {
                return;
            }

            hwWebView.onOverScrolledInternal(scrollX, scrollY, clampedX, clampedY);
        }
    }

    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        if (usesSystemWebView) {
            systemWebView.onScrollChangedSuper(l, t, oldl, oldt);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "onScrollChangedInternal", 4)) {
                return;
            }

            hwWebView.onScrollChangedInternal(l, t, oldl, oldt);
        }
    }

    public void super_scrollTo(int x, int y) {
        if (usesSystemWebView) {
            systemWebView.scrollToSuper(x, y);
        } else {
            if (!VersionUtils.checkCoreApiMatched(IHwWebView.class, "scrollToInternal", 2)) {
                return;
            }

            hwWebView.scrollToInternal(x, y);
        }
    }

    /**
     * Accepts factors from 0.01 to 100 inclusive, checked before either engine sees them. 0.005
     * throws, 0.01 and 100 pass, and 100.5 throws.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void zoomBy(float factor) {
        if (factor < 0.01) { throw new IllegalArgumentException("zoomFactor must be greater than 0.01."); }
        if (factor > 100.0) { throw new IllegalArgumentException("zoomFactor must be less than 100."); }
        if (usesSystemWebView) {
            systemWebView.zoomBy(factor);
        } else {
            hwWebView.zoomBy(factor);
        }
    }

    public boolean zoomIn() {
        return usesSystemWebView ? systemWebView.zoomIn() : hwWebView.zoomIn();
    }

    public boolean zoomOut() {

        return usesSystemWebView ? systemWebView.zoomOut() : hwWebView.zoomOut();
    }

    /**
     * Built in the constructor and rebuilt around a null engine by destroy. getHiSurfMediaPlayer
     * returns it as is.
     */
    private IHiSurfMediaPlayer mediaPlayer;

    /**
     * Set only when the HiSurf engine was created; null on the system path.
     */
    private IHwWebView hwWebView;
    /**
     * Set only on the fallback path; null when the HiSurf engine is used.
     */
    private SystemWebView systemWebView;
    /**
     * Chosen once in the constructor. Each dispatching method reads it instead of null-checking
     * the two views.
     */
    private boolean usesSystemWebView = false;
    /**
     * The non-null context from construction. getTextClassifier uses it for the API 26
     * system-service lookup.
     */
    private Context context;
    /**
     * Returned by getHiSurfWebSettingsExtension. It is rebuilt around null by destroy on the
     * HiSurf path.
     */
    private IHiSurfWebSettingsExtension settingsExtension;

    /**
     * Returned by getHiSurfWebViewExtension and used by postWebMessageWithSourceOrigin. It is
     * rebuilt around null by destroy on the HiSurf path.
     */
    private IHiSurfWebViewExtension webViewExtension;

    private volatile static boolean initialized;
};
