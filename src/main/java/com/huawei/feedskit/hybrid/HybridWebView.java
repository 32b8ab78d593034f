/*
 * Web view used by the content facade that registers itself as its own engine callback client and
 * forwards the scroll callbacks straight to the matching super_ methods. It also calls
 * InterceptTouchEvent.requestDisallow with true on each touch down and with false when an
 * over-scroll is clamped on either axis, adjusting how parent views intercept touches.
 */
package com.huawei.feedskit.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.InterceptTouchEvent;
import com.huawei.feedskit.webview.NestedScrollChildWebView;
import com.huawei.hisurf.webview.WebViewCallbackClient;

/**
 * 用于加载混合网页的 Webview. {@link NestedScrollChildWebView}, {@link WebViewCallbackClient} 协助判断
 * webView 滑动冲突, 同时兼具处理多个事件的能力
 */
public class HybridWebView extends NestedScrollChildWebView implements WebViewCallbackClient {
    private static final String TAG = "H5PageWebView";

    /**
     * The short constructors chain to the four-argument one, filling missing style values with
     * NO_ID.
     */
    public HybridWebView(Context context) {
        this(context, null);
    }

    public HybridWebView(Context context, @Nullable AttributeSet set) {
        this(context, set, NO_ID);
    }

    public HybridWebView(Context context, @Nullable AttributeSet set, int defStyle) {
        this(context, set, defStyle, NO_ID);
    }

    public HybridWebView(Context context, @Nullable AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        // Registering itself makes the engine call the overrides below; both constructor paths
        // that reach a superclass do this.
        setWebViewCallbackClient(this);
    }

    public HybridWebView(Context context, boolean privateBrowsing, int magicId) {
        super(context, privateBrowsing, magicId);
        setWebViewCallbackClient(this);
    }

    @Override
    public void computeScroll() {
        super_computeScroll();
    }

    @Override
    public void flingScroll(int vx, int vy) {
        super_flingScroll(vx, vy);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Only a clamped over-scroll, on either axis, triggers the false request; the scroll is
        // then forwarded either way.
        if (clampedX || clampedY) {
            InterceptTouchEvent.requestDisallow(this, false, true);
        }
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int now, int ver, int nowAnother, int verAnother) {
        super_onScrollChanged(now, ver, nowAnother, verAnother);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers the request; every event still goes to the superclass handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InterceptTouchEvent.requestDisallow(this, true, true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super_scrollTo(x, y);
    }
}
