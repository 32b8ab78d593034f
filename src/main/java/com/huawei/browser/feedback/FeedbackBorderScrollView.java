/*
 * A ScrollView that calls a listener once when a finished touch has pushed the content past its
 * top or bottom edge by more than 150 pixels. Each edge has a trigger flag that blocks repeat
 * calls until resetTopTrigger or resetBottomTrigger clears it a second later. The owner calls
 * those resets after handling the edge. onTouchEvent sets touchReleased on finger up or cancel,
 * and the next onScrollChanged consumes it.
 */
package com.huawei.browser.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * The class FeedbackBorderScrollView
 */
public class FeedbackBorderScrollView extends ScrollView {
    private static final String TAG = "FeedbackBorderScrollView";

    private static final int RESET_DELAY_MS = 1000;

    private static final int SCROLL_THRESHOLD = 150;

    /**
     * Set when onScrollTop fires. While it is set, the bottom edge cannot fire either, because
     * each branch of onScrollChanged checks both flags.
     */
    boolean topTriggered = false;

    boolean bottomTriggered = false;

    /**
     * Set on finger up or cancel and cleared by the first scroll change after it, so each release
     * is checked once.
     */
    boolean touchReleased = false;

    private ScrollListener scrollListener = null;

    /**
     * 滚动到顶部或底部边界的监听器
     *
     */
    public interface ScrollListener {
        void onScrollTop();

        void onScrollBottom();
    }

    public FeedbackBorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void scrollToBottom() {
        // post runs the scroll later on the view's message queue rather than inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_DOWN);
            }
        });
    }

    /**
     * 滚动到滚动条顶部
     */
    public void scrollToTop() {
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolls to offset 1 rather than 0.
                smoothScrollTo(0, 1);
            }
        });
    }

    public void resetBottomTrigger() {
        // The one-second delay keeps further edge scrolls from firing again right after a page
        // change.
        ThreadUtils.postOnUiThreadDelayed(() -> bottomTriggered = false, RESET_DELAY_MS);
    }

    public void resetTopTrigger() {
        ThreadUtils.postOnUiThreadDelayed(() -> topTriggered = false, RESET_DELAY_MS);
    }

    /**
     *判断滚动条位置
     * @param l
     *      当前的滚动位置
     * @param t
     *      当前的滚动位置
     * @param oldl
     *      之前的滚动位置
     * @param oldt
     *      之前的滚动位置
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Without a listener, or without a released touch since the last check, scroll changes are
        // ignored and touchReleased stays as it is.
        if (scrollListener == null || !touchReleased) {
            return;
        }
        touchReleased = false;

        Logger.i(TAG, "onScrollTop, t:" + t + "oldt:" + oldt);
        // Only a previous vertical offset below -150 counts as the top edge.
        if (oldt < -SCROLL_THRESHOLD && !bottomTriggered) {
            if (!topTriggered) {
                topTriggered = true;
                Logger.i(TAG, "onScrollTop");
                ThreadUtils.runOnUiThread(() -> scrollListener.onScrollTop());
            }
        } else {
            if (!topTriggered) {
                View child = findViewById(R.id.log_detail);
                // Bottom fires when the visible bottom, oldt plus view height, passes the
                // log_detail height by more than 150. For example, with content 2000 and view 800,
                // oldt must exceed 1350.
                if (
                    (child != null)
                        && (child.getMeasuredHeight() + SCROLL_THRESHOLD
                        < oldt + getHeight())
                        && !bottomTriggered) {
                    bottomTriggered = true;
                    Logger.i(TAG, "onScrollBottom");
                    ThreadUtils.runOnUiThread(() -> scrollListener.onScrollBottom());
                }
            }
        }
    }

    /**
     * 手指抬起或触摸取消时标记触摸已结束
     * @param ev event
     *
     * @return super.onTouchEvent(ev)
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP
            || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touchReleased = true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动条监听
     * @param listener Listener of scroll
     */
    public void setOnScrollChangedListener(ScrollListener listener) {
        scrollListener = listener;
    }

}
