/*
 * Lets a video card above a child view slide out of sight before the child scrolls, by scrolling
 * this layout itself between 0 and videoCardShowHeight. setVideoCardHeight must be called with a
 * positive height first; until then nested scrolls are refused and pre-scrolls do nothing. While a
 * drag lasts, onNestedPreScroll moves the layout and reports progress, play state and title state
 * to the ScrollCallback. When the nested scroll stops, stopScroll snaps the card fully shown or
 * hidden with a Scroller animation, which computeScroll plays frame by frame. showState, playState
 * and titleState are kept between calls so that most callbacks fire only on a change.
 */
package com.huawei.feedskit.detailpage.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

public class AdVideoNestedScrollParent extends LinearLayout implements NestedScrollingParent3 {
    private static final String TAG = "AdVideoNestedScrollParent";

    /**
     * Length in milliseconds of the snap animation run by scrollToShow and scrollToHide.
     */
    private static final int SCROLL_ANIMATION_DURATION = 500;

    private Scroller scroller;
    private int videoCardHeight; // 视频卡片的高度。
    private int videoCardShowHeight; // 视频卡片滑入显示状态的高度。
    /**
     * Reset to 0 at each nested scroll start and subtracted from the denominator in
     * dispatchOnScroll; nothing in this class sets it to another value.
     */
    private int minOffset;
    private float hideRate; // 滑动进度大于原视频卡片高度一定比例的时候，认为滑出不显示状态。
    private float playRate; // 滑动进度小于原视频卡片高度一定比例的时候，认为播放状态。
    /**
     * Null until setVideoCardHeight runs; stopScroll treats null like SHOW_STATE_HIDE because it
     * falls to the else branch.
     */
    @Nullable
    private ShowState showState;
    @Nullable
    private TitleState titleState;
    @Nullable
    private PlayState playState;
    private NestedScrollingParentHelper nestedScrollingParentHelper;
    @Nullable
    private ScrollCallback callback;
    private int minTouchSlop;
    /**
     * Y of the last ACTION_DOWN, compared with later moves against minTouchSlop.
     */
    private int downY;

    public AdVideoNestedScrollParent(Context context) {
        super(context);
        init(context);
    }

    public AdVideoNestedScrollParent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdVideoNestedScrollParent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(getContext());
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        minTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass finds the natural height; the second forces an exact height that is
        // larger by videoCardShowHeight, e.g. 2000 + 451 = 2451. This keeps the bottom of the
        // layout filled when it is scrolled up by the full card distance.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度额外加上卡片可滑出的距离
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(getMeasuredHeight() + videoCardShowHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the animation started by scrollToShow or scrollToHide; each frame goes through
        // the clamping scrollTo, and invalidate asks for the next frame until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        minOffset = 0;
        // A new touch drag stops a running snap so the finger takes over; non-touch (fling)
        // scrolls let it continue.
        if (type == ViewCompat.TYPE_TOUCH && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Accepts every axis and type once a positive card height is set.
        return checkEnableStartNestedScroll();
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        Logger.d(TAG, "onStopNestedScroll!");
        nestedScrollingParentHelper.onStopNestedScroll(target);
        // Runs the snap after every stop, touch or fling; stopScroll itself returns early when the
        // callback is missing or refuses scrolling.
        stopScroll();
    }

    @Override
    public void onNestedScroll(
        @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // This layout consumes none of the leftover distance; it only passes the child's deltas up
        // to its own nested scrolling parent, which View supports from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            dispatchNestedScroll ( dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null );
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Delegates without writing to consumed, so the parent reports nothing consumed here.
        onNestedScroll(target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 若尚未设置卡片高度，直接返回。
        if (videoCardHeight == 0) {
            return;
        }

        // scrollY is read before scrolling and read again afterwards, so the dispatch, play-state
        // and title-state updates below use the post-scroll value.
        int scrollY = getScrollY();
        // Upward finger motion (positive dy) collapses the card first, up to the distance left.
        // E.g. show height 451, scrollY 420, dy 80: scrolls 31, consumes 31, and the child gets
        // the other 49.
        if (dy > 0) {
            if (scrollY <= videoCardShowHeight) {
                int scrollDistance = Math.min(videoCardShowHeight - scrollY, dy);
                scrollBy(0, scrollDistance);
                dispatchOnScroll(getScrollY());
                consumed[1] = scrollDistance;
            }
        } else if (scrollY <= videoCardShowHeight && !targetCanScroll(target)) {
            int scrollDistance = Math.min(scrollY, -dy);
            scrollBy(0, -scrollDistance);
            dispatchOnScroll(getScrollY());
            consumed[1] = -scrollDistance;
        }
        scrollY = getScrollY();
        // 设置播放状态。
        changePlayState(scrollY);
        // 设置标题显示状态。
        changeTileState(scrollY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Returning false from both fling hooks leaves every fling to the child; the card only
        // settles in stopScroll.
        Logger.w(TAG, "onNestedFling: " + velocityX + ", " + velocityY + ", " + consumed);
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        Logger.w(TAG, "onNestedPreFling: " + velocityX + ", " + velocityY);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a vertical move passes the touch slop while the callback reports it cannot
                // scroll, this layout takes the event stream away from its children.
                if (callback != null && !callback.canScroll() && Math.abs(y - downY) >= minTouchSlop) {
                    Logger.d(TAG, "onInterceptTouchEvent: canScroll is false");
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * videoCardHeight 0 turns the behaviour off (nested scrolls are refused and pre-scrolls
     * ignored); a negative value also refuses nested scrolls.
     */
    public void setVideoCardHeight(int videoCardHeight, int appBarHeight) {
        Logger.i(TAG, "setVideoCardHeight: " + videoCardHeight + ", " + appBarHeight);
        this.videoCardHeight = videoCardHeight;
        // A positive height gets one extra pixel, e.g. 600 becomes 601; with appBarHeight 150 the
        // scroll range is then 451.
        if (videoCardHeight > 0) {
            this.videoCardHeight = videoCardHeight + 1;
        }

        // 卡片隐藏状态高度
        videoCardShowHeight = (this.videoCardHeight - appBarHeight);
        // A card that was hidden stays hidden at the new scroll range. Any other case resets all
        // three states to shown, title hidden and playing, and scrolls back to the top.
        if (videoCardShowHeight > 0 && showState == ShowState.SHOW_STATE_HIDE) {
            scrollTo(0, videoCardShowHeight);
        } else {
            showState = ShowState.SHOW_STATE_SHOW;
            titleState = TitleState.TITLE_STATE_HIDE;
            playState = PlayState.PLAY_STATE_PLAY;
            scrollTo(0, 0);
        }
    }

    /**
     * A rate outside [0, 1] is ignored and the previous value is kept; both rates start at 0.
     */
    public void setScrollRate(float hideRate, float playRate) {
        Logger.i(TAG, "setSlideRate: " + hideRate + ", " + playRate);
        if (0.0f <= hideRate && hideRate <= 1.0f) {
            this.hideRate = hideRate;
        }
        if (0.0f <= playRate && playRate <= 1.0f) {
            this.playRate = playRate;
        }
    }

    public void setScrollCallback(@Nullable ScrollCallback callback) {
        Logger.i(TAG, "setScrollCallback");
        this.callback = callback;
    }

    /**
     * 手指触屏或者列表滑动停止后，根据当前情况进行自动滑动操作。
     */
    public void stopScroll() {
        if (callback == null || !callback.canScroll()) {
            Logger.d(TAG, "Callback is null or canScroll is false!");
            return;
        }
        int scrollY = getScrollY();
        if (scrollY > videoCardShowHeight) {
            return;
        }

        // 滑动达到多少关闭卡片
        int hideY = (int) (videoCardHeight * hideRate);
        // The switch depends on the current state. E.g. videoCardHeight 601 and hideRate 0.3 give
        // hideY 180, with show height 451. From shown, scrollY 200 hides. From hidden, only
        // scrollY below 451 - 180 = 271 shows, so 300 stays hidden and 250 shows.
        if (showState == ShowState.SHOW_STATE_SHOW) {
            if (scrollY <= hideY) {
                scrollToShow(scrollY);
                showState = ShowState.SHOW_STATE_SHOW;
            } else {
                scrollToHide(scrollY);
                showState = ShowState.SHOW_STATE_HIDE;
            }
        } else {
            if (scrollY < videoCardShowHeight - hideY) {
                scrollToShow(scrollY);
                showState = ShowState.SHOW_STATE_SHOW;
            } else {
                scrollToHide(scrollY);
                showState = ShowState.SHOW_STATE_HIDE;
            }
        }
        // 根据显示状态，设置播放状态。
        changePlayStateByShowState(showState);
        callback.onShowStateChanged(showState);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll passes through here, including scrollBy and the Scroller frames, so scrollY
        // always stays within 0 to videoCardShowHeight.
        if (y < 0) {
            y = 0;
        }
        if (y > videoCardShowHeight) {
            y = videoCardShowHeight;
        }
        super.scrollTo(x, y);
    }

    private boolean checkEnableStartNestedScroll() {
        return videoCardHeight > 0;
    }

    private void dispatchOnScroll(int scrollY) {
        if (callback == null) {
            return;
        }
        if (scrollY <= videoCardShowHeight) {
            // With minOffset 0 the percent runs from 0 to 1, e.g. 225 / 451 ≈ 0.5. A zero range is
            // skipped so that no division by zero happens.
            int offset = videoCardShowHeight - minOffset;
            if (offset == 0) {
                Logger.e(TAG, "offset is zero, do not scroll");
                return;
            }
            float percent = (float) scrollY / offset;
            callback.onScroll(percent, scrollY);
        }
    }

    /**
     * Only a WebView can block expansion: it blocks when its inner view can scroll toward the top
     * or is already scrolled. With any other target the card expands whenever the finger pulls
     * down.
     */
    private boolean targetCanScroll(View receiver) {
        if (!(receiver instanceof WebView)) {
            return false;
        }

        View rvMain = ((WebView) receiver).getView();
        return rvMain != null && (rvMain.canScrollVertically(-1) || rvMain.getScrollY() > 0);
    }

    // hide
    private void scrollToHide(int scrollY) {
        // Animates from the current position to the fully collapsed range. The callback gets 1.0
        // at once, paired with the starting scrollY, not the final one.
        scroller.startScroll(0, scrollY, 0, videoCardShowHeight - scrollY, SCROLL_ANIMATION_DURATION);
        invalidate();
        if (callback != null) {
            callback.onScroll(1.0f, scrollY);
        }
    }

    // show
    private void scrollToShow(int scrollY) {
        // Animates back to 0 and reports 0.0 at once with the starting scrollY.
        scroller.startScroll(0, scrollY, 0, -scrollY, SCROLL_ANIMATION_DURATION);
        invalidate();
        if (callback != null) {
            callback.onScroll(0.0f, scrollY);
        }
    }

    /**
     * Updates playState even without a callback, and notifies only when the state changes.
     */
    private void changePlayStateByShowState(ShowState showState) {
        PlayState tempState;
        if (showState == ShowState.SHOW_STATE_SHOW) {
            tempState = PlayState.PLAY_STATE_PLAY;
        } else {
            tempState = PlayState.PLAY_STATE_PAUSE;
        }

        if (playState != tempState) {
            playState = tempState;
            if (callback != null) {
                callback.onPlayStateChanged(playState);
            }
        }
    }

    /**
     * Pauses once scrollY passes videoCardHeight * playRate, e.g. 601 * 0.5 = 300.5: scrollY 300
     * plays and 301 pauses. With no callback, playState is left untouched.
     */
    private void changePlayState(int scrollY) {
        if (callback == null) {
            return;
        }
        if (scrollY <= videoCardHeight * playRate) {
            if (playState != PlayState.PLAY_STATE_PLAY) {
                playState = PlayState.PLAY_STATE_PLAY;
                callback.onPlayStateChanged(playState);
            }
        } else {
            if (playState != PlayState.PLAY_STATE_PAUSE) {
                playState = PlayState.PLAY_STATE_PAUSE;
                callback.onPlayStateChanged(playState);
            }
        }
    }

    /**
     * The title shows only when the card is fully collapsed (scrollY at videoCardShowHeight); it
     * is notified only on a change.
     */
    private void changeTileState(int scrollY) {
        if (callback == null) {
            return;
        }
        if (scrollY >= videoCardShowHeight) {
            if (titleState != TitleState.TITLE_STATE_SHOW) {
                titleState = TitleState.TITLE_STATE_SHOW;
                callback.onTitleStateChanged(titleState);
            }
        } else {
            if (titleState != TitleState.TITLE_STATE_HIDE) {
                titleState = TitleState.TITLE_STATE_HIDE;
                callback.onTitleStateChanged(titleState);
            }
        }
    }

    /**
     * TITLE_STATE_DEFAULT is never assigned by this class.
     */
    public enum TitleState {
        TITLE_STATE_DEFAULT, TITLE_STATE_SHOW, TITLE_STATE_HIDE
    }

    public enum PlayState {
        PLAY_STATE_PLAY, PLAY_STATE_PAUSE
    }

    public enum ShowState {
        SHOW_STATE_SHOW, SHOW_STATE_HIDE
    }

    /**
     * canScroll gates both the end-of-scroll snapping and the interception of vertical drags.
     */
    public interface ScrollCallback {
        /**
         * Video state meet.
         *
         * @param state PlayState
         */
        void onPlayStateChanged(PlayState state);
        /**
         * Title state meet.
         *
         * @param state TitleState
         */
        void onTitleStateChanged(TitleState state);
        /**
         * Video show state.
         *
         * @param state ShowState
         */
        void onShowStateChanged(ShowState state);
        /**
         * On scroll percent.
         *
         * @param percent float
         * @param scrollY int
         */
        void onScroll(float percent, int scrollY);
        /**
         * Scrool judge.
         *
         * @return boolean
         */
        boolean canScroll();
    }
}
