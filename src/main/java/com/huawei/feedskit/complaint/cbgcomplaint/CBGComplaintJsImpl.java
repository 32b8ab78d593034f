/*
 * Exposes a JavaScript bridge named complainJSInterface that lets the complaint web page read
 * extra complaint info as JSON and report a finished submission. registerJavascriptInterface must
 * run first: it attaches the bridge and remembers the WebView. Each bridge call checks that
 * WebView's current URL and answers only when the URL is https and matches the unified complaint
 * URL by domain. updateCBGComplaintAddInfo stores the info that complainAddInfo later serializes.
 * afterSubmit notifies the optional callback and then finishes the activity one second later.
 */
package com.huawei.feedskit.complaint.cbgcomplaint;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.feedskit.config.UnifiedComplaintManager;
import com.huawei.feedskit.data.model.CBGComplainAddInfo;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.utils.URLUtil;

import java.lang.ref.WeakReference;

/**
 * 投诉JsImpl实现
 */
public class CBGComplaintJsImpl extends BaseJsBridge {
    /**
     * 投诉JsInterface名称
     */
    public static final String CBG_COMPLAINT_JS_NAME = "complainJSInterface";

    private static final String TAG = "CBGComplaintJsImpl";

    /**
     * Delay in milliseconds between notifying the callback in afterSubmit and finishing the
     * activity.
     */
    private static final long DELAY_TIME_CLOSE_CBG_COMPLAINT_PAGE = 1000L;

    /**
     * Held weakly, so the delayed close finds null and skips finish once the activity has been
     * collected.
     */
    @NonNull
    private final WeakReference<Activity> activityContainer;

    @Nullable
    private final ComplaintJsCallback jsCallback;

    /**
     * Set only by registerJavascriptInterface; unregistering does not clear it. While it is null
     * every bridge call is refused.
     */
    @Nullable
    private WebView webView;

    /**
     * Volatile so a value set through updateCBGComplaintAddInfo is seen by complainAddInfo when
     * the bridge call runs on another thread.
     */
    @Nullable
    private volatile CBGComplainAddInfo cbgComplainAddInfo;

    /**
     * constructor
     *
     * @param activity   activity
     * @param jsCallback jsCallBack
     */
    public CBGComplaintJsImpl(@NonNull Activity activity, @Nullable ComplaintJsCallback jsCallback) {
        this.activityContainer = new WeakReference<>(activity);
        this.jsCallback = jsCallback;
    }

    @Nullable
    private String getCurWebViewUrl() {
        // Without a registered WebView the empty string is returned, which isAllowVisit rejects.
        if (webView == null) {
            return "";
        }
        // Delegates to the base bridge's getUrl, handing it a supplier of the registered WebView.
        return getUrl(() -> webView);
    }

    private boolean isAllowVisit(@Nullable String url) {
        Logger.i(TAG, "isAllowVisit");
        // A missing or empty URL is refused before any scheme or domain check.
        if (StringUtils.isEmpty(url, true)) {
            Logger.i(TAG, "url is null or empty");
            return false;
        }
        // Only https pages pass, so an http page on the same domain is still refused.
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.w(TAG, "url not in https channel");
            return false;
        }
        // Final gate: the page must match the configured unified complaint URL as judged by
        // UrlUtils.isUrlEqualByDomain.
        return UrlUtils.isUrlEqualByDomain(UnifiedComplaintManager.getInstance().getUrl(), url);
    }

    /**
     * js 调用该接口告知 native 提交成功
     *
     * @param resultJson resultJson
     */
    @JavascriptInterface
    public void afterSubmit(String resultJson) {
        Logger.i(TAG, "afterSubmit");
        String curUrl = getCurWebViewUrl();
        // A refused call returns without notifying the callback and without closing the activity.
        if (!isAllowVisit(curUrl)) {
            Logger.i(TAG, "not allow visit");
            return;
        }
        // The callback is optional and is notified before the close is scheduled.
        Optional.ofNullable(jsCallback).ifPresent(ComplaintJsCallback::onAfterSubmit);
        // Finishing is posted to the UI thread after DELAY_TIME_CLOSE_CBG_COMPLAINT_PAGE, giving
        // the page a moment before the activity goes away.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            Activity activity = activityContainer.get();
            if (activity == null) {
                Logger.i(TAG, "activity is null");
                return;
            }
            activity.finish();
        }, DELAY_TIME_CLOSE_CBG_COMPLAINT_PAGE);
    }

    /**
     * js 调用获取投诉附加信息
     *
     * @return complainAddInfo
     */
    @JavascriptInterface
    public String complainAddInfo() {
        Logger.i(TAG, "complainAddInfo");
        String curUrl = getCurWebViewUrl();
        if (!isAllowVisit(curUrl)) {
            Logger.i(TAG, "not allow visit");
            return "";
        }
        // If updateCBGComplaintAddInfo was never called, the null field is what gets handed to the
        // serializer.
        return GsonUtils.instance().toJson(cbgComplainAddInfo);
    }

    /**
     * 注册 JavascriptInterface
     *
     * @param webView WebView
     */
    public void registerJavascriptInterface(@Nullable WebView webView) {
        Logger.i(TAG, "registerJavascriptInterface");
        if (webView == null) {
            Logger.i(TAG, "webView is null");
            return;
        }

        try {
            // A failure here is only logged; the WebView below is remembered anyway.
            webView.addJavascriptInterface(this, CBG_COMPLAINT_JS_NAME);
        } catch (Exception e) {
            Logger.e(TAG, "Exception! " + e.getMessage());
        }
        // Stored even when adding the interface threw, so later URL checks use this view.
        this.webView = webView;
    }

    /**
     * 清除 JavascriptInterface
     */
    public void unregisterJavascriptInterface() {
        Logger.i(TAG, "unregisterJavascriptInterface");
        if (webView == null) {
            Logger.e(TAG, "webView is null");
            return;
        }
        try {
            // Removes the bridge from the page but keeps the webView reference, so URL checks
            // still see it.
            webView.removeJavascriptInterface(CBG_COMPLAINT_JS_NAME);
        } catch (Exception e) {
            Logger.e(TAG, "Exception! " + e.getMessage());
        }
    }

    /**
     * 更新投诉新加信息
     *
     * @param cbgComplainAddInfo the extra info from request
     */
    public void updateCBGComplaintAddInfo(@Nullable CBGComplainAddInfo cbgComplainAddInfo) {
        this.cbgComplainAddInfo = cbgComplainAddInfo;
    }

    /**
     * 投诉js回调接口
     */
    public interface ComplaintJsCallback {
        /**
         * js回调，说明已经提交成功，Activity可关闭
         */
        void onAfterSubmit();
    }
}
