/*
 * Adapts the HiSurf engine's WebView to the HwbrWebView bridge interface by forwarding nearly
 * every bridge call to a delegate object. The delegate starts as an EmptyWebViewDelegate and
 * becomes a WebViewDelegateImpl only when init runs. The Activity constructor runs init itself.
 * Views built through the other constructors, such as by layout inflation, keep the empty delegate
 * until init is called explicitly. So postMessage, sendPluginResult and fireJavascriptEvent reach
 * the real bridge only after init.
 */
package com.huawei.browser.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.browser.jsbridge.webview.HwbrWebViewDelegate;
import com.huawei.browser.jsbridge.webview.EmptyWebViewDelegate;
import com.huawei.browser.jsbridge.webview.WebViewDelegateImpl;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import jsbridge.PluginEntry;

public class HwbrHisurfWebView extends WebView implements HwbrWebView {
    private static final String TAG = "HwbrHisurfWebView";

    /**
     * Annotated non-null and seeded at declaration, so the forwarding methods can call it without
     * a null check even before init.
     */
    @NonNull
    private HwbrWebViewDelegate delegate = new EmptyWebViewDelegate();

    public HwbrHisurfWebView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the only constructor here that calls init, so only views made this way have the
     * bridge set up on creation.
     */
    public HwbrHisurfWebView(@NonNull Activity activity,
                             @Nullable List<PluginEntry> plugins,
                             @Nullable TrustListChecker trustChecker,
                             String jsBridgePluginTag) {
        super(activity);
        init(activity, plugins, trustChecker, jsBridgePluginTag);
    }

    public HwbrHisurfWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwbrHisurfWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HwbrHisurfWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HwbrHisurfWebView(Context context, boolean privateBrowsing, int flag) {
        super(context, privateBrowsing, flag);
    }

    @Nullable
    @Override
    public android.webkit.WebView getSystemWebView() {
        // Returns null because this view is backed by HiSurf, while getHisurfWebView returns this
        // object, so the non-null accessor identifies the engine.
        return null;
    }

    @Override
    public WebView getHisurfWebView() {
        return this;
    }

    /**
     * Final because a constructor calls it, so a subclass override would otherwise run before the
     * subclass's own fields are set. Calling it again replaces the current delegate with a new
     * one.
     */
    @Override
    public final void init(@Nullable Activity activity,
                           @Nullable List<PluginEntry> plugins,
                           @Nullable TrustListChecker trustChecker,
                           String jsBridgePluginTag) {
        Logger.i(TAG, "init");
        delegate = new WebViewDelegateImpl(activity, this);
        delegate.init(this, plugins, trustChecker, jsBridgePluginTag);
    }

    @Override
    public void setActivity(@Nullable Activity activity) {
        delegate.setActivity(activity);
    }

    public void updateTrustListChecker(@Nullable TrustListChecker trustChecker) {
        delegate.updateTrustListChecker(trustChecker);
    }

    /**
     * Destroys the delegate before the underlying WebView, so the bridge is torn down while the
     * view it was built on is still intact.
     */
    @Override
    public void destroy() {
        delegate.destroy();
        super.destroy();
    }

    @Override
    public void reloadCurrentPage() {
        Logger.i(TAG, "reload");
        reload();
    }

    /**
     * Reports the HiSurf engine's own paused state through isPaused.
     */
    @Override
    public boolean isWebViewPaused() {
        return isPaused();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }

    @Override
    public void postMessage(String msgType, Object msgArg) {
        delegate.postMessage(msgType, msgArg);
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult, String callbackId) {
        delegate.sendPluginResult(pluginResult, callbackId);
    }

    /**
     * Passes this view to the delegate as the event target; the returned promise and the timeout
     * handling come from the delegate.
     */
    @NonNull
    @Override
    public Promise<JSONArray> fireJavascriptEvent(String event, String actionName,
                                                    PluginResult pluginResult,
                                                    long defaultTimeout, TimeUnit timeUnit) {
        return delegate.fireJavascriptEvent(this, event, actionName, pluginResult, defaultTimeout,
            timeUnit);
    }

    @Override
    public void fireJavascriptEvent(String event, String actionName, PluginResult pluginResult) {
        delegate.fireJavascriptEvent(this, event, actionName, pluginResult);
    }

    @Nullable
    @Override
    public PluginManager getPluginManager() {
        return delegate.getPluginManager();
    }

    @Nullable
    @Override
    public Activity getActivity() {
        return delegate.getActivity();
    }

    @Nullable
    @Override
    public String getWebViewTag() {
        return delegate.getWebViewTag();
    }
}
