/*
 * Bridges the engine's pull-to-refresh callbacks into AndroidX nested scrolling, so that a parent
 * layout can take part in vertical drags over the page. Each constructor ends in initView, which
 * creates the scrolling helper, enables it and registers a chrome extension. That extension starts
 * a touch-type vertical nested scroll when a pull begins and stops it on release. It then forwards
 * each pull delta to the parent, offering it first as a pre-scroll when the converted move is
 * positive, and otherwise as unconsumed scroll. The consumed amounts are written back into the
 * engine's arrays. The NestedScrollingChild3 methods all delegate to the helper, which tracks the
 * parent found by startNestedScroll.
 */
package com.huawei.feedskit.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.huawei.feedskit.common.base.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * 支持嵌套滑动的子视图
 */
public class NestedScrollChildWebView extends ExWebView implements NestedScrollingChild3 {
    private static final String TAG = "NestedScrollChildWebView";

    /**
     * Created in initView, which every constructor reaches, either directly or by chaining to the
     * four-argument constructor.
     */
    private NestedScrollingChildHelper mNestedScrollingChildHelper;

    public NestedScrollChildWebView(Context context) {
        this(context, null);
    }

    public NestedScrollChildWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NestedScrollChildWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public NestedScrollChildWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public NestedScrollChildWebView(Context context, boolean privateMode, int mode) {
        super(context, privateMode, mode);
        initView();
    }

    private void initView() {
        mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // 支持嵌套滑动
        mNestedScrollingChildHelper.setNestedScrollingEnabled(true);
        setPullAction();
    }

    private void setPullAction() {
        addWebChromeClientExtension(new WebChromeClientExtension() {
            @Override
            public boolean onPullToRefreshAction(WebView web, HiSurfPullToRefresh.PullToRefreshAction action) {
                Logger.d(TAG, "onPullToRefreshAction: " + action);
                switch (action) {
                    case PULL_START:
                        // Starting the touch-type nested scroll here lets the dispatch calls in
                        // onPullToRefreshPull find a parent.
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                        break;
                    case PULL_RELEASE:
                        stopNestedScroll(ViewCompat.TYPE_TOUCH);
                        // The engine receives isInterceptAction(), which is false here unless a
                        // subclass overrides it.
                        return isInterceptAction();
                    case DISABLE_PULL_OFFSET_CALLBACK:
                        // Tells the engine whether a nested-scrolling parent accepted the vertical
                        // scroll.
                        boolean shortcutEnable = startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL,
                                ViewCompat.TYPE_TOUCH);
                        Logger.i(TAG, "shortcutEnable: " + shortcutEnable);
                        return shortcutEnable;
                    default:
                        break;
                }
                return false;
            }

            @Override
            public void onPullToRefreshPull(float deltaX, float deltaY, float[] consumed, boolean[] isResolved) {
                // The engine's deltas are negated after truncation toward zero. Example: deltaX
                // 2.7 and deltaY -10.4 give moveX -2 and moveY 10.
                int moveX = -(int) deltaX;
                int moveY = -(int) deltaY;
                Logger.d(TAG, "onPullToRefreshPull: dy: " + moveY);
                // The engine's consumed floats become ints for the helper calls. A null or empty
                // result ends the callback without touching consumed or isResolved.
                int[] exec = ArrayUtils.floatTransToInt(consumed);
                if (exec == null || exec.length == 0) {
                    Logger.i(TAG, "onPullToRefreshPull, consumed is null! ");
                    return;
                }
                // For a positive move the parent may consume first. The helper fills exec, the y
                // value is negated back into the engine's sign, and the pull is marked resolved.
                // Both branches write exec[1], so consumed needs at least two entries.
                if (moveY > 0) {
                    dispatchNestedPreScroll(moveX, moveY, exec, null, ViewCompat.TYPE_TOUCH);
                    exec[1] = -exec[1];
                    isResolved[0] = true;
                } else {
                    // Otherwise the whole move is passed as unconsumed and the parent adds what it
                    // took into exec. The pull is marked unresolved, so the engine handles it as
                    // well.
                    dispatchNestedScroll(0, 0, moveX, moveY, null, ViewCompat.TYPE_TOUCH, exec);
                    exec[1] = -exec[1];
                    isResolved[0] = false;
                }
                // Copies back only as many entries as both arrays hold.
                for (int i = 0; i < exec.length && i < consumed.length; i++) {
                    consumed[i] = exec[i];
                }
            }
        });
    }

    /**
     * 返回是否拦截手势动作
     *
     * @return false
     */
    public boolean isInterceptAction() {
        // Default is no interception; subclasses can override this to change what PULL_RELEASE
        // returns to the engine.
        return false;
    }

    /**
     * 是否滚动当前视图
     *
     * @param dx                 dx
     * @param dy                 dy
     * @param consumed           消费值
     * @param offsetInWindow     窗口偏移
     * @param type               事件是直接用户触摸还是惯性类型
     * @return boolean
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
        @Nullable int[] offsetInWindow, int type) {
        // Returns true only when the helper's parent consumed part of the move; consumed receives
        // the amounts.
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    /**
     * 分发剩余的嵌套滑动
     *
     * @param dxConsumed         直接消费滚动x
     * @param dyConsumed         直接消费滚动y
     * @param dxUnconsumed       未消费x
     * @param dyUnconsumed       未消费y
     * @param offsetInWindow     window偏移
     * @param type               事件是直接用户触摸还是惯性类型
     * @return boolean
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
        @Nullable int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, type);
    }

    /**
     * 分发剩余的嵌套滑动
     *
     * @param dxConsumed         直接消费滚动x
     * @param dyConsumed         直接消费滚动y
     * @param dxUnconsumed       未消费x
     * @param dyUnconsumed       未消费y
     * @param offsetInWindow     window偏移
     * @param type               事件是直接用户触摸还是惯性类型
     * @param consumed           消费值
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
        @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow, type, consumed);
    }

    /**
     * 父布局是否支持嵌套滚动
     *
     * @param type               事件是直接用户触摸还是惯性类型
     * @return boolean
     */
    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mNestedScrollingChildHelper.hasNestedScrollingParent(type);
    }

    /**
     * 开始嵌套滚动，寻找是否有嵌套滚动的父布局
     *
     * @param axes               目的滚动坐标轴方向
     * @param type               事件是直接用户触摸还是惯性类型
     * @return boolean
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        // Returns whether a parent accepted the axes for this type; later dispatch calls for that
        // type go to that parent.
        return mNestedScrollingChildHelper.startNestedScroll(axes, type);
    }

    /**
     * 停止嵌套滚动
     *
     * @param type 事件是直接用户触摸还是惯性类型
     */
    @Override
    public void stopNestedScroll(int type) {
        mNestedScrollingChildHelper.stopNestedScroll(type);
    }
}
