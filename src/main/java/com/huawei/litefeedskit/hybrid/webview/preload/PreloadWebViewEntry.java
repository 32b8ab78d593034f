/*
 * Holds one preloaded WebView with the state that decides whether it can be reused: its identity
 * (package name, url, source), creation time, load error code, reuse flag and the JavaScript
 * delegates attached by NewsFeedAwcWebViewHelper. WebViewPreloadMgr keeps entries in per-package
 * pools keyed by url, uses isValid and isAttached to decide reuse, and uses loadTimeMillis to
 * choose which entry to evict. Destruction happens in two phases. While the WebView has a view
 * parent, destroy only sets pendingDestroy. destroyIfPending, called from releaseFromActivity
 * after the activity lets go, then frees the WebView, both delegates and the cached info stored
 * under the cache key.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.data.model.cct.CctInfoCacheMgr;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.hybrid.HybridWebViewEventImpl;
import com.huawei.feedskit.hybrid.HybridWebViewTimeoutHandler;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

import java.util.Optional;

/**
 * Web view entry
 *
 */
public class PreloadWebViewEntry {
    private static final String TAG = "PreloadWebViewEntry";
    /**
     * Only STATUS_CODE_0 passes isValid, and it is the value set at construction; any other code
     * set through setErrorCode makes the entry invalid, and releaseFromActivity then removes it
     * from its pool.
     */
    public static final int STATUS_CODE_0 = 0;
    public static final int STATUS_CODE_1 = 1;
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;
    public static final int STATUS_CODE_4 = 4;
    public static final int STATUS_CODE_5 = 5;
    public static final int STATUS_CODE_6 = 6;

    /**
     * WebView实例
     */
    @NonNull
    private final HybridWebView webView;

    /**
     * 包名
     */
    @NonNull
    private final String packageName;

    /**
     * url
     */
    @NonNull
    private final String url;

    /**
     * 事件来源，用于上报打点
     */
    @NonNull
    private final String source;

    /**
     * 创建时间，用于检查是否需要重新预加载
     */
    private final long createTime;

    /**
     * news feed js delegate
     */
    @Nullable
    private NewsFeedV2JsDelegate newsFeedDelegate;

    /**
     * pps js delegate
     */
    @Nullable
    private PpsWithFeedJsDelegate ppsDelegate;

    /**
     * 加载超时处理
     */
    @NonNull
    private final HybridWebViewTimeoutHandler timeoutHandler;

    /**
     * 事件实现类
     */
    @NonNull
    private final HybridWebViewEventImpl eventImpl;

    /**
     * web加载的错误码
     */
    private int errorCode;

    /**
     * 标记web页面是否加载完成
     */
    private boolean ready;

    /**
     * 是否在webView从activity移除时执行销毁
     */
    private boolean pendingDestroy;

    /**
     * loadTime
     */
    private long loadTimeMillis;

    /**
     * 是否可在页面关闭后复用
     */
    private boolean reusable = true;

    /**
     * constructor
     *
     * @param webView webView
     * @param packageName 包名
     * @param url url
     * @param source 来源
     */
    public PreloadWebViewEntry(@NonNull HybridWebView webView, @NonNull String packageName, @NonNull String url,
            @NonNull String source) {
        this.webView = webView;
        this.packageName = packageName;
        this.url = url;
        this.source = source;
        // The validity window counts from construction, not from page load: with validDuration
        // 60000 the entry stops being valid one minute after it was created, whether or not it was
        // used.
        this.createTime = System.currentTimeMillis();
        this.errorCode = STATUS_CODE_0;

        // The timeout reads the configured maximum wait once, here, so later config changes do not
        // affect existing entries. The event implementation shares this handler, so load events
        // and timeout tasks act on the same instance.
        this.timeoutHandler = new HybridWebViewTimeoutHandler(FeedsKitConfigManager.getInstance()
                .getMaxLoadWaitTimeout());
        this.eventImpl = new HybridWebViewEventImpl(timeoutHandler);
    }

    /**
     * Clients and extensions are detached before the WebView is destroyed. The delegates and the
     * cached info stored under getCacheKey are released after it.
     */
    private void releaseResources() {
        webView.removeClientsAndExtensions();
        webView.destroy();
        Optional.ofNullable(newsFeedDelegate)
                .ifPresent(NewsFeedV2JsDelegate::destroy);
        Optional.ofNullable(ppsDelegate)
                .ifPresent(PpsWithFeedJsDelegate::destroy);
        CctInfoCacheMgr.instance().removeCctInfoJsonObject(getCacheKey());
    }

    /**
     * cache key
     *
     * @return cache key
     */
    public String getCacheKey() {
        // Plain concatenation with no separator, e.g. "a.b" + "/c" gives "a.b/c". The same key
        // selects plugins in NewsFeedAwcWebViewHelper and cached info in CctInfoCacheMgr.
        return packageName.concat(url);
    }

    /**
     * HybridWebViewEventImpl
     *
     * @return HybridWebViewEventImpl
     */
    @NonNull
    public HybridWebViewEventImpl getEventImpl() {
        return eventImpl;
    }

    /**
     * loadTimeMillis
     *
     * @return loadTimeMillis
     */
    public long getLoadTimeMillis() {
        // Stays 0 until recordLoadTime is called. The manager evicts the smallest values first, so
        // entries with no recorded time go first.
        return loadTimeMillis;
    }

    /**
     * get delegate
     *
     * @return NewsFeedV2JsDelegate
     */
    @Nullable
    public NewsFeedV2JsDelegate getNewsFeedDelegate() {
        return newsFeedDelegate;
    }

    /**
     * package name
     *
     * @return package name
     */
    @NonNull
    public String getPackageName() {
        return packageName;
    }

    /**
     * get PpsWithFeedJsDelegate
     *
     * @return PpsWithFeedJsDelegate
     */
    @Nullable
    public PpsWithFeedJsDelegate getPpsDelegate() {
        return ppsDelegate;
    }

    /**
     * url
     *
     * @return url
     */
    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * source
     *
     * @return source
     */
    @NonNull
    public String getSource() {
        return source;
    }

    /**
     * getErrorCode
     *
     * @return error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * HybridWebViewTimeoutHandler
     *
     * @return HybridWebViewTimeoutHandler
     */
    @NonNull
    public HybridWebViewTimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }

    /**
     * get HybridWebView
     *
     * @return HybridWebView
     */
    @NonNull
    public HybridWebView getWebView() {
        return webView;
    }

    /**
     * isReady
     *
     * @return boolean
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 检查WebView是否有activity使用
     *
     * @return true：在使用，false：未被使用
     */
    public boolean isAttached() {
        // Having a view parent is the only test used for "in use by an activity"; reuse and
        // immediate destruction are both refused while it holds.
        return webView.getParent() != null;
    }

    /**
     * 判断webView是否有效
     *
     * @param validDuration validDuration
     * @return true 有效
     */
    public boolean isValid(long validDuration) {
        // All three conditions must hold: the engine is not showing its error page (taken as false
        // when the extension is absent), the error code is still 0, and the age is within
        // validDuration. Example: created at t=1000 with validDuration 500, the entry is valid
        // through t=1500 and invalid at t=1501.
        boolean isError = Optional.ofNullable(webView.getHiSurfWebViewExtension())
                .map(IHiSurfWebViewExtension::isInErrorPage)
                .orElse(Boolean.FALSE);
        if (isError) {
            Logger.i(TAG, "isValid: in error page");
        }

        return !isError
                && errorCode == STATUS_CODE_0
                && System.currentTimeMillis() - createTime <= validDuration;
    }

    /**
     * destroy
     */
    public void destroy() {
        // When the WebView is attached, destroying it would pull it out from under the activity,
        // so only the flag is set and releaseFromActivity completes the work through
        // destroyIfPending.
        boolean attached = isAttached();
        Logger.i(TAG, "destroy: usingByActivity=" + attached);
        if (attached) {
            this.pendingDestroy = true; // 标记，在webview从activity移除时执行销毁操作
            return;
        }

        releaseResources();
    }

    /**
     * destroy if pending
     */
    public void destroyIfPending() {
        // Does nothing unless an earlier destroy was deferred because the WebView was attached.
        if (pendingDestroy) {
            releaseResources();
        }
    }

    /**
     * set delegate
     *
     * @param delegate NewsFeedV2JsDelegate
     */
    public void setNewsFeedDelegate(@Nullable NewsFeedV2JsDelegate delegate) {
        this.newsFeedDelegate = delegate;
    }

    /**
     * set PpsWithFeedJsDelegate
     *
     * @param delegate PpsWithFeedJsDelegate
     */
    public void setPpsDelegate(@Nullable PpsWithFeedJsDelegate delegate) {
        this.ppsDelegate = delegate;
    }

    /**
     * set ready
     *
     * @param ready ready
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * set error code
     *
     * @param errorCode errorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 记录时间，用于清理长时间未使用的webView
     */
    public void recordLoadTime() {
        // Uses wall-clock time; onConfigChanged and trimPoolIfNeeded evict the entry with the
        // smallest value first.
        this.loadTimeMillis = System.currentTimeMillis();
    }

    /**
     * Defaults to true; when false, releaseFromActivity drops the entry from its pool instead of
     * resetting it for another page.
     */
    public boolean isReusable() {
        return reusable;
    }

    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }
}
