/*
 * Defers calls meant for a web view wrapper by recording each overridden call as an entry in a
 * list supplied by the caller. Each override captures its arguments in a lambda over the wrapper,
 * mostly through a static invoke helper. enqueue wraps that lambda so that running the entry with
 * a BaseWebViewWrapper goes through applyToWebViewWrapper, which applies the lambda only when the
 * wrapper is non-null. The lambdas target the wrapper itself, so no WebView or extension lookup
 * happens at replay. The target sees the calls in whatever order the list's owner runs the
 * entries.
 */
package com.huawei.browser.webview.wrapper.mixed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.textclassifier.TextClassifier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.webview.BigIconInfo;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.EmptyWebViewWrapper;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.DownloadListener;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;
import com.huawei.hisurf.webview.WebViewRenderProcessClient;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import jsbridge.PluginEntry;

/**
 * No override here touches a live wrapper. Setters, listener registrations and clearing calls only
 * queue entries, so the target keeps its old state until replay.
 */
public class DelayedWebViewWrapper extends EmptyWebViewWrapper {

    private static final String TAG24 = "DelayWebVewWrapper";

    /**
     * Appended to but never read or cleared here; replaying and emptying it belong to the
     * constructor's caller. Paired calls keep their relative order: addJavascriptInterface(obj,
     * "x") followed by removeJavascriptInterface("x") adds two entries, and running them in list
     * order leaves no "x" interface registered on the target.
     */
    private final List<Action1<BaseWebViewWrapper>> actions;

    /**
     * Stores the list reference itself, not a copy, so the owner sees every entry appended here.
     */
    public DelayedWebViewWrapper(List<Action1<BaseWebViewWrapper>> actions) {
        this.actions = actions;
    }

    /**
     * Helpers take every value as a parameter, so a recorded entry reads no field of this object
     * when it runs.
     */
    private static void invokeAddJavascriptInterface(Object object, String name, BaseWebViewWrapper wrapper) {
        wrapper.addJavascriptInterface(object, name);
    }

    /**
     * Takes the raw List handed over by the initJsPluginConfig override and forwards it unchanged.
     * The plugin entries seen at replay are whatever that list holds at that moment.
     */
    private static void invokeInitJsPluginConfig(Activity activity, List list, TrustListChecker checker, String s, BaseWebViewWrapper wrapper) {
        wrapper.initJsPluginConfig(activity, list, checker, s);
    }

    private static void invokeRemoveJavascriptInterface(String interfaceName, BaseWebViewWrapper wrapper) {
        wrapper.removeJavascriptInterface(interfaceName);
    }

    private static void invokeSaveWebArchive(String filename, BaseWebViewWrapper wrapper) {
        wrapper.saveWebArchive(filename);
    }

    private static void invokeSetAppInfo(WebAppManager.AppInfo appInfo, BaseWebViewWrapper wrapper) {
        wrapper.setAppInfo(appInfo);
    }

    private static void invokeSetBigIconInfo(BigIconInfo bigIconInfo, BaseWebViewWrapper wrapper) {
        wrapper.setBigIconInfo(bigIconInfo);
    }

    private static void invokeSetDownloadListener(DownloadListener listener, BaseWebViewWrapper wrapper) {
        wrapper.setDownloadListener(listener);
    }

    private static void invokeSetFavicon(Bitmap icon, BaseWebViewWrapper wrapper) {
        wrapper.setFavicon(icon);
    }

    private static void invokeSetFaviconUrl(String url, BaseWebViewWrapper wrapper) {
        wrapper.setFaviconUrl(url);
    }

    private static void invokeSetFindListener(WebView.FindListener listener, BaseWebViewWrapper wrapper) {
        wrapper.setFindListener(listener);
    }

    private static void invokeSetHiSurfMediaPlayerListener(HiSurfMediaPlayerListener listener, BaseWebViewWrapper wrapper) {
        wrapper.setHiSurfMediaPlayerListener(listener);
    }

    private static void invokeSetInitialScale(int scaleInPercent, BaseWebViewWrapper wrapper) {
        wrapper.setInitialScale(scaleInPercent);
    }

    private static void invokeSetNetworkAvailable(boolean networkUp, BaseWebViewWrapper wrapper) {
        wrapper.setNetworkAvailable(networkUp);
    }

    private static void invokeSetTextClassifier(TextClassifier textClassifier, BaseWebViewWrapper wrapper) {
        wrapper.setTextClassifier(textClassifier);
    }

    private static void invokeSetVerticalScrollBarEnabled(boolean enabled, BaseWebViewWrapper wrapper) {
        wrapper.setVerticalScrollBarEnabled(enabled);
    }

    private static void invokeSetWebChromeClient(WebChromeClient client, BaseWebViewWrapper wrapper) {
        wrapper.setWebChromeClient(client);
    }

    private static void invokeSetWebChromeClientExtension(WebChromeClientExtension client, BaseWebViewWrapper wrapper) {
        wrapper.setWebChromeClientExtension(client);
    }

    private static void invokeSetWebViewClient(WebViewClient client, BaseWebViewWrapper wrapper) {
        wrapper.setWebViewClient(client);
    }

    private static void invokeSetWebViewClientExtension(WebViewClientExtension client, BaseWebViewWrapper wrapper) {
        wrapper.setWebViewClientExtension(client);
    }

    private static void invokeSetWebViewRenderProcessClient(WebViewRenderProcessClient processClient, BaseWebViewWrapper wrapper) {
        wrapper.setWebViewRenderProcessClient(processClient);
    }

    private static void invokeSetWebapp(boolean isWebapp, BaseWebViewWrapper wrapper) {
        wrapper.setWebapp(isWebapp);
    }

    private static void invokeUpdateTrustListChecker(TrustListChecker checker, BaseWebViewWrapper wrapper) {
        wrapper.updateTrustListChecker(checker);
    }

    // Records the call so it can be replayed later on a wrapper.
    private void enqueue(Consumer<BaseWebViewWrapper> action) {
        // Adds exactly one entry per call with no deduplication. Calling clearHistory twice, for
        // example, runs it twice on replay.
        actions.add(wrapper -> applyToWebViewWrapper(action, wrapper));
        Logger.d(TAG24, "delayWebViewWrapperAction");
    }

    private static void applyToWebViewWrapper(Consumer<BaseWebViewWrapper> consumer, BaseWebViewWrapper wrapper) {
        // A null wrapper makes the Optional empty and the entry a no-op. A non-null wrapper
        // receives the consumer directly, with no check on its WebView.
        Optional.ofNullable(wrapper).ifPresent(consumer);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        enqueue(wrapper -> invokeAddJavascriptInterface(object, name, wrapper));
    }

    @Override
    public void clearFormData() {
        enqueue(BaseWebViewWrapper::clearFormData);
    }

    @Override
    public void clearHistory() {
        enqueue(BaseWebViewWrapper::clearHistory);
    }

    @Override
    public void clearSslPreferences() {
        enqueue(BaseWebViewWrapper::clearSslPreferences);
    }

    @Override
    public void initJsPluginConfig(@NonNull Activity activity, @Nullable List<PluginEntry> localJsScriptList, TrustListChecker nativeEngineTrustListChecker, String customizedPluginPage) {
        // The lambda holds the Activity, the plugin list, the checker and the page string for as
        // long as the entry stays in the list. The Activity therefore remains reachable until the
        // owner discards that entry.
        enqueue(wrapper -> invokeInitJsPluginConfig(activity, localJsScriptList, nativeEngineTrustListChecker, customizedPluginPage, wrapper));
    }

    @Override
    public void invokeZoomPicker() {
        // Despite its invoke prefix, this is an override, not a helper. It queues a call to the
        // target wrapper's own invokeZoomPicker.
        enqueue(BaseWebViewWrapper::invokeZoomPicker);
    }

    @Override
    public void removeJavascriptInterface(String interfaceName) {
        enqueue(wrapper -> invokeRemoveJavascriptInterface(interfaceName, wrapper));
    }

    @Override
    public void saveWebArchive(String filename) {
        enqueue(wrapper -> invokeSaveWebArchive(filename, wrapper));
    }

    @Override
    public void setAppInfo(@Nullable WebAppManager.AppInfo appInfo) {
        enqueue(wrapper -> invokeSetAppInfo(appInfo, wrapper));
    }

    @Override
    public void setBigIconInfo(@Nullable BigIconInfo bigIconInfo) {
        enqueue(wrapper -> invokeSetBigIconInfo(bigIconInfo, wrapper));
    }

    @Override
    public void setDownloadListener(@Nullable DownloadListener listener) {
        // Null is captured like any other value, so setDownloadListener(null) is replayed as
        // setDownloadListener(null) on the target rather than skipped.
        enqueue(wrapper -> invokeSetDownloadListener(listener, wrapper));
    }

    @Override
    public void setFavicon(@Nullable Bitmap icon) {
        enqueue(wrapper -> invokeSetFavicon(icon, wrapper));
    }

    @Override
    public void setFaviconUrl(@Nullable String url) {
        enqueue(wrapper -> invokeSetFaviconUrl(url, wrapper));
    }

    @Override
    public void setFindListener(@Nullable WebView.FindListener listener) {
        enqueue(wrapper -> invokeSetFindListener(listener, wrapper));
    }

    @Override
    public void setHiSurfMediaPlayerListener(@Nullable HiSurfMediaPlayerListener listener) {
        enqueue(wrapper -> invokeSetHiSurfMediaPlayerListener(listener, wrapper));
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        // The value is queued without any range check. For example, setInitialScale(150) replays
        // as setInitialScale(150) on the target.
        enqueue(wrapper -> invokeSetInitialScale(scaleInPercent, wrapper));
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        enqueue(wrapper -> invokeSetNetworkAvailable(networkUp, wrapper));
    }

    @Override
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        enqueue(wrapper -> invokeSetTextClassifier(textClassifier, wrapper));
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        enqueue(wrapper -> invokeSetVerticalScrollBarEnabled(enabled, wrapper));
    }

    @Override
    public void setWebChromeClient(@Nullable WebChromeClient client) {
        enqueue(wrapper -> invokeSetWebChromeClient(client, wrapper));
    }

    @Override
    public void setWebChromeClientExtension(@Nullable WebChromeClientExtension client) {
        enqueue(wrapper -> invokeSetWebChromeClientExtension(client, wrapper));
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient client) {
        // Client setters queue rather than replace. Calling setWebViewClient(a) and then
        // setWebViewClient(b) leaves two entries, and replaying them in list order ends by passing
        // b to the target.
        enqueue(wrapper -> invokeSetWebViewClient(client, wrapper));
    }

    @Override
    public void setWebViewClientExtension(@Nullable WebViewClientExtension client) {
        enqueue(wrapper -> invokeSetWebViewClientExtension(client, wrapper));
    }

    @Override
    public void setWebViewRenderProcessClient(@Nullable WebViewRenderProcessClient processClient) {
        enqueue(wrapper -> invokeSetWebViewRenderProcessClient(processClient, wrapper));
    }

    @Override
    public void setWebapp(boolean isWebapp) {
        enqueue(wrapper -> invokeSetWebapp(isWebapp, wrapper));
    }

    @Override
    public void updateTrustListChecker(@Nullable TrustListChecker nativeEngineTrustListChecker) {
        // Only the checker reference is queued. If initJsPluginConfig was also called, its entry
        // and this update reach the target in the order the two calls were made.
        enqueue(wrapper -> invokeUpdateTrustListChecker(nativeEngineTrustListChecker, wrapper));
    }
}
