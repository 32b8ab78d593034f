/*
 * Hosts an H5 news channel list in a nested-scrolling web view and ties it to the feed. Each
 * constructor chain registers the view as its own WebViewCallbackClient and adds a display-mode
 * observer, and destroy undoes this by unregistering the JavaScript bridge, removing the observer,
 * detaching the view and then destroying it. The JavaScript bridge is created once by
 * registerJsInterface, and later calls only replace its delegate or activity; these bridge methods
 * are synchronized on the view. Touch handling keeps the parent from taking gestures until the
 * page reaches an edge, and reports drag deltas and scroll activity to callbacks. Loading a URL
 * through the channel overload also retunes the web engine's content count from the device's
 * memory state.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustList;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.InterceptTouchEvent;
import com.huawei.feedskit.common.base.utils.MemoryUtil;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.h5.H5DisplayModeObserver;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.webview.NestedScrollChildWebView;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.WebViewCallbackClient;

import java.util.Map;

/**
 * Container of channel News list H5 page.
 *
 */
public class NewsListWebView extends NestedScrollChildWebView implements WebViewCallbackClient {
    private static final String TAG = "NewsListWebView";

    /**
     * Touch position at the last ACTION_DOWN, used as the origin for drag deltas.
     */
    private float startX;
    private float startY;

    @Nullable
    private NewsFeedV2JsImpl mNewsFeedJsImpl;

    @Nullable
    private TouchEventCallback touchEventCallback;

    /**
     * Set by destroy and never cleared; onResume checks it so a destroyed view is not resumed.
     */
    private boolean isDestroyed;

    /**
     * 用于表明是否 WebView 加载过 Url
     * 有可能没加载成功，但是这个字段也会为 true
     */
    private boolean hasLoaded;

    /**
     * When null, isInterceptAction returns false and touch events notify no scroll listener.
     */
    @Nullable
    private NewsFeedCallback mNewsFeedCallback;

    /**
     * Held so destroy can remove the same listener from DisplayModeManager; cleared after removal
     * so repeated destroy calls do nothing here.
     */
    @Nullable
    private H5DisplayModeObserver mH5DisplayModeObserver;

    public interface TouchEventCallback {
        /**
         * 触摸位置的变化量
         *
         * @param deltaX 水平方向的偏移量
         * @param deltaY 垂直方向的偏移量
         */
        void onTouch(float deltaX, float deltaY);
    }


    public NewsListWebView(Context context) {
        this(context, (AttributeSet)null);
    }

    private void addH5DisplayModeObserver(@NonNull final NewsListWebView webView) {
        mH5DisplayModeObserver = new H5DisplayModeObserver(webView);
        DisplayModeManager.getInstance().addDisplayModeListener(mH5DisplayModeObserver);
    }

    private void removeH5DisplayModeObserver() {
        if (mH5DisplayModeObserver != null) {
            DisplayModeManager.getInstance().removeDisplayModeListener(mH5DisplayModeObserver);
            mH5DisplayModeObserver = null;
        }
    }

    @Override
    public void computeScroll() {
        super_computeScroll();
    }

    @Override
    public void destroy() {
        // The flag is set first so onResume calls arriving during or after teardown are ignored.
        isDestroyed = true;
        unregisterJsInterface();
        removeH5DisplayModeObserver();
        // Detached from its parent before super.destroy so the destroyed view is no longer in the
        // hierarchy.
        ViewUtils.removeViewFromParent(this);
        super.destroy();
    }

    @Override
    public void flingScroll(int vx, int vy) {
        super_flingScroll(vx, vy);
    }

    /**
     * Getter of hasLoaded.
     *
     * @return hasLoaded status
     */
    public boolean hasLoaded() {
        return hasLoaded;
    }

    public void initHwbrPlugin(@Nullable final Activity activity) {
        Logger.i(TAG, "NewsListWeb init HwbrPlugin.");
        if (activity == null) {
            Logger.w(TAG, "initHwbrPlugin: activity is null, do nothing.");
            return;
        }

        // When isInitialized reports true, init is skipped, so a later call does not run it again
        // with another activity.
        if (isInitialized()) {
            Logger.i(TAG, "initHwbrPlugin: hwbr plugin has initalized.");
            return;
        }
        TrustList whitelistHwbr = NewsFeedV2WhitelistManager.getInstance().getWhitelistHwbr();
        // The plugin entries and the hwbr whitelist are fetched at call time and passed to init
        // with the tag NewsList.
        init(activity, FeedsKitPluginManager.getInstance().getPluginEntries(), whitelistHwbr, "NewsList");
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public boolean isInterceptAction() {
        // 当前不能刷新资讯时，拦截操作
        return mNewsFeedCallback != null && !mNewsFeedCallback.canRefreshNewsfeed();
    }

    public void loadUrl(String url, @Nullable final String channelId) {
        Map<String, String> additionalHttpHeaders = UrlHeadersBuildHelper.getInstance().buildAdditionalHttpHeaderMapForH5NewsList(
            getContext(),
            channelId,
            url);
        // An empty header map falls back to the single-argument load; both overloads set
        // hasLoaded.
        if (!additionalHttpHeaders.isEmpty()) {
            loadUrl(url, additionalHttpHeaders);
        } else {
            loadUrl(url);
        }
        // Runs after every load started through this method, whether or not headers were added.
        updateAWContent();
    }

    private void updateAWContent() {
        Context context = getContext();
        // The memory state is read on the network IO executor, and the result handler returns
        // early when the state or its result is missing.
        FeedsKitExecutors.instance().networkIo().promise(() -> MemoryUtil.getRamState(context)).thenAccept(ramState -> {
            if (ramState == null || ramState.getResult() == null) {
                Logger.e(TAG, "getRAMState is null");
                return;
            }
            // RAM 状态为 2 时不更新 AwContent 数量
            if (ramState.getResult().intValue() == 2) {
                return;
            }
            // The count depends on the RAM state result and on whether the device is low-RAM, and
            // is applied through a static setter on HiSurfWebViewStatic rather than to this view
            // alone.
            int awContentCount = MemoryUtil.getAwContentCount(ramState.getResult(), MemoryUtil.isLowRAMDevice(context));
            Logger.i(TAG, "update awContent count to: " + awContentCount);
            HiSurfWebViewStatic.setAwContentsNumber(awContentCount);
        });
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX || clampedY) {
            // 滚动到边界时允许父容器拦截触摸事件
            InterceptTouchEvent.requestDisallow(this, false, true);
        }
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isDestroyed) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super_onScrollChanged(left, top, oldLeft, oldTop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN resets the drag origin, so deltas always measure from the current gesture's
        // first touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            // 按下时请求父容器不拦截触摸事件
            InterceptTouchEvent.requestDisallow(this, true, true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchEventCallback != null) {
                // Deltas are origin minus current, so a finger moving up from y 500 to 420 gives
                // deltaY 80, positive, while moving right gives a negative deltaX.
                touchEventCallback.onTouch(startX - event.getX(), startY - event.getY());
            }
        }
        // Every touch event, not only moves, notifies the callback that the H5 channel scrolled,
        // before the event reaches the web view.
        Optional.ofNullable(mNewsFeedCallback).ifPresent(NewsFeedCallback::onH5ChannelScrolled);
        return super.onTouchEvent(event);
    }

    /**
     * Register H5 JavaScript bridge.
     *
     * @param activity        to register.
     * @param interactDelegate h5DebugInteractDelegate used to response js call.
     */
    public synchronized void registerJsInterface(@Nullable final Activity activity, @Nullable final NewsFeedInteract interactDelegate) {
        if (activity == null || interactDelegate == null) {
            Logger.e(TAG, "activity or h5InteractDelegate is null");
            return;
        }
        // Re-registration reuses the existing bridge: the new delegate is bound to this view and
        // the activity is replaced, without registering the JavaScript interface again.
        if (mNewsFeedJsImpl != null) {
            // Js interface may be registered for multiple times for exsiting NewsListWebView instance.
            updateInteractDelegate(interactDelegate);
            mNewsFeedJsImpl.setActivity(activity);
            Logger.i(TAG, "Js interface is already registered");
            return;
        }

        // First registration: the bridge gets its delegate and activity before being attached to
        // this view.
        mNewsFeedJsImpl = new NewsFeedV2JsImpl(interactDelegate);
        mNewsFeedJsImpl.setActivity(activity);
        mNewsFeedJsImpl.registerJavascriptInterface(this);
    }

    @Override
    public void scrollTo(int x, int y) {
        super_scrollTo(x, y);
    }

    /**
     * Setter of {@link #mNewsFeedCallback}.
     *
     * @param newsFeedCallback to set.
     */
    public void setNewsFeedCallback(@NonNull NewsFeedCallback newsFeedCallback) {
        Logger.i(TAG, "setNewsFeedCallback: " + newsFeedCallback);
        this.mNewsFeedCallback = newsFeedCallback;
    }

    public void setOnTouchEventCallback(TouchEventCallback callback) {
        this.touchEventCallback = callback;
    }

    public NewsListWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsListWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,-1);
    }

    public NewsListWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr, style);
        // Registering as callback client and display-mode observer happens in both constructor
        // chains, since the other constructors all delegate to one of these two.
        setWebViewCallbackClient(this);
        addH5DisplayModeObserver(this);
    }

    public NewsListWebView(Context context, boolean privateBrowsing, int magicId) {
        super(context, privateBrowsing, magicId);
        setWebViewCallbackClient(this);
        addH5DisplayModeObserver(this);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        hasLoaded = true;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        hasLoaded = true;
    }

    /**
     * Unregister H5 JavaScript bridge.
     */
    public synchronized void unregisterJsInterface() {
        // Unregistered from the view before the bridge is destroyed, and the field is cleared so a
        // later registerJsInterface builds a new bridge.
        if (mNewsFeedJsImpl != null) {
            mNewsFeedJsImpl.unregisterJavascriptInterface(this);
            mNewsFeedJsImpl.destroy();
            mNewsFeedJsImpl = null;
        }
    }

    /**
     * Update h5DebugInteractDelegate according to mNewsFeedJsImpl.
     *
     * @param delegate used to update.
     */
    public synchronized void updateInteractDelegate(@Nullable final NewsFeedInteract delegate) {
        // Does nothing until registerJsInterface has created the bridge, or when delegate is null.
        if (mNewsFeedJsImpl != null && delegate != null) {
            delegate.setCustomEventWebView(this);
            mNewsFeedJsImpl.updateInteractDelegate(delegate);
        }
    }

    /**
     * Update h5DebugInteractDelegate and copyImageEvent according to mNewsFeedJsImpl.
     *
     * @param delegate used to update.
     */
    public synchronized void updateInteractDelegateAndCopyEvent(@Nullable final NewsFeedInteract delegate) {
        // Same preconditions as updateInteractDelegate, but hands the delegate to
        // updateInteractDelegateAndCopyEvent on the bridge.
        if (mNewsFeedJsImpl != null && delegate != null) {
            delegate.setCustomEventWebView(this);
            mNewsFeedJsImpl.updateInteractDelegateAndCopyEvent(delegate);
        }
    }
}
