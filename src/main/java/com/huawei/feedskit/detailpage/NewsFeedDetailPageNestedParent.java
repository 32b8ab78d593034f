/*
 * Stacks a web view and a scrollable bottom content (the comment list) vertically and scrolls this
 * container between them as a nested-scrolling parent. The container's own scroll Y runs from 0,
 * where the web view fills the top, up to mMaxScrollY, where the bottom content is aligned at the
 * top. The nested pre-scroll, scroll and fling callbacks decide whether the parent or a child
 * takes each motion. One Scroller drives flings and animated switches, and mCurrentScrollType
 * tells computeScroll how to apply each frame and when to hand leftover velocity to a child. While
 * isSwitching is set, touches are swallowed and layout boundary alignment is skipped. Scroll bars
 * are built from the web content height plus the list's scroll range.
 */
package com.huawei.feedskit.detailpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.comments.api.ScrollableContent;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.listener.CommentExposeListener;
import com.huawei.feedskit.newsfeedv2.FoldScrollWrapper;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedDetailPageNestedParent extends ViewGroup implements NestedScrollingParent3 {
    private static final String TAG = "NewsFeedDetailPageContainer";

    // Default duration in milliseconds for switching between web and comment
    private static final int DEFAULT_SWITCH_DURATION = 300;

    /**
     * Fling that moves the parent toward mMaxScrollY and then passes the remaining velocity to the
     * bottom content.
     */
    private static final int SCROLL_WEB_PARENT = 0;

    /**
     * Fling that moves the parent toward 0 and then passes the remaining velocity, negated, to the
     * web view.
     */
    private static final int SCROLL_PARENT_WEB = 1;

    /**
     * Upward fling started by the list while the parent sits at mMaxScrollY; once the parent is at
     * 0, the velocity goes to the web view.
     */
    private static final int SCROLL_RV_PARENT = 2;

    /**
     * Animated jump used by anchorJump, scrollToTopWithComment and scrollToPublishPosition;
     * computeScroll clears isSwitching when it ends.
     */
    private static final int SCROLL_SWITCH = 3;

    /**
     * The forced-alignment runnable reposts itself while its counter is below this value, so it
     * runs up to six times in all.
     */
    private static final int FORCE_RESOLVE_LAYOUT_BOUNDARY_RETRY_TIMES = 5;

    private NestedScrollingParentHelper mParentHelper;

    // Duration which is the switching time between web and comment
    private final int mSwitchDuration;

    /**
     * Multiplies the web view's reported content height to get the pixel height used in the scroll
     * math.
     */
    private final float mDensity;
    private int mMaximumVelocity;
    /**
     * Both this and mIsPicStatus suppress scroll-bar awakening; the web view's listeners set them.
     */
    private boolean mShowErrorPage;
    private boolean mEnableShowBottomView;

    private boolean mIsPicStatus;
    /**
     * True while an animated switch runs; it blocks touches, layout boundary resolution, anchor
     * jumps and publish jumps.
     */
    private boolean isSwitching;
    /**
     * Subtracted from the maximum parent scroll so that this many pixels of the web view stay
     * visible; any positive value also disables checkRvTop.
     */
    private int mMinWebviewHeight;
    /**
     * Half the system touch slop, so a smaller vertical move counts as a drag in
     * onInterceptTouchEvent.
     */
    private int mMinTouchSlop;
    /**
     * The last exposure state reported; the listener is called only when the state flips.
     */
    private boolean lastExposeState;

    /**
     * These content-height caches are reset to 0 on layout and on ACTION_DOWN, and 0 makes the
     * getters read the value again.
     */
    private int mRvContentHeight;
    private int mWebViewContentHeight;
    private int mWebViewHeight;

    private Scroller mScroller;

    /**
     * Makes sure velocity is handed to a child only once per gesture; ACTION_DOWN resets it.
     */
    private boolean hasFling;
    /**
     * Set when the list flings downward, so that SCROLL_WEB_PARENT frames leave the parent where
     * it is.
     */
    private boolean isRvFlingDown;

    /**
     * Upper bound that scrollTo clamps to; getMaxScrollY recomputes it from mTotalHeight.
     */
    private int mMaxScrollY;
    @Nullable
    private OnScrollListener mListener;
    private int mTotalHeight;
    @Nullable
    private NestedScrollHiSurfWebView mWebView;
    @Nullable
    private ScrollableContent mBottomContent;
    @Nullable
    private CommentExposeListener mCommentExposeListener;

    // store the comment list position and offset
    private int[] mCommentLastPosAndOffset = new int[2];
    // store the scroll Y
    private int[] mLastScrollYAndOffset = new int[2];
    // store the parent scroll Y and web view scroll Y
    private int[] mWebLastScrollYAndOffset = new int[2];

    /**
     * Selects the handler that computeScroll uses for each Scroller frame.
     */
    private int mCurrentScrollType;
    @Nullable
    private Runnable mForceResolveLayoutBoundaryRunnable;
    private int mForceResolveLayoutBoundaryTimes;

    /**
     * Compared in updateFoldPercent to detect the change into a percent of exactly 0.
     */
    private float mLastFoldPercent = 0f;
    private FoldScrollWrapper mFoldScrollWrapper;

    /**
     * Y of the last down event, or of the last accepted move, used to measure drag distance.
     */
    private int mLastMotionY;

    @Nullable
    private VelocityTracker mVelocityTracker;

    public interface OnScrollListener {
        /**
         * ContentView scroll
         *
         * @param scrollY scrollY
         */
        void scroll(int scrollY);
    }

    public NewsFeedDetailPageNestedParent(Context context) {
        this(context, null);
    }

    public NewsFeedDetailPageNestedParent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedDetailPageNestedParent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A ViewGroup skips onDraw by default; this makes the gated onDraw below run.
        setWillNotDraw(false);
        mParentHelper = new NestedScrollingParentHelper(this);
        mScroller = new Scroller(context);
        mDensity = getResources().getDisplayMetrics().density;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        // Half the platform slop makes interception start earlier than a standard drag would.
        mMinTouchSlop = configuration.getScaledTouchSlop() / 2;
        mMinWebviewHeight = 0;

        mFoldScrollWrapper = new FoldScrollWrapper();
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.Feedskit_NewsFeedDetailPageNestedParent, defStyleAttr, 0);
        mSwitchDuration = array.getInteger(
                R.styleable.Feedskit_NewsFeedDetailPageNestedParent_switchDuration, DEFAULT_SWITCH_DURATION);

        // Styled attributes must be recycled once the duration has been read.
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.i(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);

        // Recomputes mMaxScrollY for the new height; the return value is not needed here.
        getMaxScrollY();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are accepted; horizontal-only scrolls get no parent
        // callbacks.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The parent takes upward content motion only when the web view cannot go further, so
        // article text is never skipped.
        boolean isWebViewBottom = !canWebViewScrollDown();
        boolean isInWebOrParentCenter = isParentCenter();
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "onNestedPreScroll info:" + System.lineSeparator()
                + "dy " + dy + ", getScrollY() " + getScrollY() + ", mMaxScrollY "
                + mMaxScrollY + System.lineSeparator() + ", isWebViewBottom " + isWebViewBottom
                + ", getHeight " + getHeight() + System.lineSeparator() + ", mWebViewHeight "
                + mWebViewHeight + ", mWebViewContentHeight " + mWebViewContentHeight
                + System.lineSeparator() + ", mMinTouchSlop " + mMinTouchSlop + ", mDensity " + mDensity);
        }

        // handles parent sliding with a finger
        if (dy > 0 && getScrollY() < getMaxScrollY()) {
            // For example, with scroll Y 900, max 1000 and dy 150, tmpDy is 100; the parent
            // consumes 100 and the child keeps 50.
            if (isWebViewBottom || getScrollY() >= getHeight()) {
                int tmpDy = Math.min(dy, getMaxScrollY() - getScrollY());
                scrollBy(0, tmpDy);

                // 向上滚动父节点，dy>0
                consumed[1] = tmpDy;
            }
        } else {
            // A downward finger move while both views share the screen and the list is already at
            // its top is taken entirely by the parent; scrollTo stops it at 0.
            if (dy < 0 && isInWebOrParentCenter) {
                // bottom 操作切换评论流事件的兜底操作
                if (mBottomContent != null && !mBottomContent.canScrollDown()) {
                    scrollBy(0, dy);
                    consumed[1] = dy;
                }
            }
        }
        // While the parent sits between 0 and the web view height, the web view is pinned to its
        // bottom so the two views meet without a gap.
        if (isInWebOrParentCenter && !isWebViewBottom) {
            scrollToWebViewBottom();
        }
        if (isInWebOrParentCenter) {
            checkRvTop();
        }
        if (consumed[1] == 0) {
            invalidate();
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // Only negative leftovers, meaning the child reached its top while the finger moved down,
        // pull the parent back; positive leftovers are dropped.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (dyUnconsumed < 0) {
            // The full leftover is reported as consumed even when scrollTo clamps the move at 0.
            consumed[1] += dyUnconsumed;
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the parent's own specs, and the visible children's heights
        // are summed into mTotalHeight, which sets the scroll limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // Without an exact width, the screen width is used; the height is always the spec
            // size, whatever the mode.
            width = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        int count = getChildCount();

        mTotalHeight = 0;

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (view.getVisibility() != GONE) {
                mTotalHeight += view.getMeasuredHeight();
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked from top to bottom at x 0 in child order, and a GONE child takes no
        // space.
        int top = 0;
        int bottom = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (view.getVisibility() == GONE) {
                height = 0;
            }
            top = bottom;
            bottom = top + height;
            view.layout(0, top, width, bottom);
        }

        // After layout, the height caches are dropped and the scroll is pulled back if the
        // children shrank below the current scroll.
        fixScroll();

        // Aligning the web view bottom and the list top during an animated switch would fight the
        // animation.
        if (!isSwitching) {
            resolveLayoutBoundary();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int diff = Math.abs(y - mLastMotionY);

                boolean isNestedInnerView =
                        isTouchNestedInnerView((int) ev.getRawX(), (int) ev.getRawY());
                if (diff > mMinTouchSlop && !isNestedInnerView) {
                    mLastMotionY = y;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            // The down position is the baseline for the move distance that decides interception.
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // A fling from the web view is continued by the parent, which later hands it to the bottom
        // content in dealScrollWebParent.
        if (target instanceof NestedScrollHiSurfWebView) {
            mCurrentScrollType = SCROLL_WEB_PARENT;
            parentFling(velocityY);
        } else if (target instanceof RecyclerView && velocityY < 0 && getScrollY() == mMaxScrollY) {
            mCurrentScrollType = SCROLL_RV_PARENT;
            parentFling((int) velocityY);
        } else if (target instanceof RecyclerView) {
            // A downward list fling only sets a flag, so any parent fling still running leaves the
            // parent in place.
            if (velocityY > 0) {
                isRvFlingDown = true;
            }
        }

        // On Lollipop and later the ViewGroup default decides whether the child keeps its own
        // fling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onNestedPreFling(target, velocityX, velocityY);
        } else {
            return false;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        } else {
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every parent scroll re-evaluates whether the comment area is exposed.
        commentExpose();
    }

    @Override
    public void scrollTo(int x, int y) {
        // clamp to [0, mMaxScrollY]
        if (y > mMaxScrollY) {
            // scrollBy and every Scroller frame pass through here, so the parent scroll always
            // stays within 0 to mMaxScrollY.
            y = mMaxScrollY;
        }

        if (y < 0) {
            y = 0;
        }

        super.scrollTo(x, y);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        // Builds one page-wide offset: parent scroll plus web view scroll plus list scroll.
        int scrollY = getScrollY();

        int wvScrollOffset;
        // Once the parent has scrolled past the web view, the web view is counted as fully
        // scrolled. For example, content 5000, view 2000, parent 2100 and list 300 give 2100 +
        // 3000 + 300 = 5400.
        if (mWebView != null && scrollY >= mWebView.getHeight()) {
            wvScrollOffset = Math.max(getWebViewContentHeight() - mWebView.getHeight(), 0);
        } else {
            wvScrollOffset = Math.max(getWebViewScrollY(), 0);
        }

        // recycleview 的 offset
        int rvScrollOffset = getRVScrollY();
        int totalScrollY = scrollY + wvScrollOffset + rvScrollOffset;
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "VerticalScroll scrollY " + scrollY + ", webViewScrollY "
                    + wvScrollOffset + ", rvScrollY " + rvScrollOffset + ", totalScrollY " + totalScrollY);
        }

        // The scroll listener is driven from here, so it only fires when scroll bars are computed;
        // scrollToTopWithComment relies on this to detect reaching 0.
        if (mListener != null) {
            mListener.scroll(scrollY);
        }
        return totalScrollY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        // The range is the web content height plus the list's range, and it lines up with the
        // offset computed above.
        int webContentHeight = getWebViewContentHeight();
        int rvContentHeight = getRVContentHeight();
        int totalHeight = webContentHeight + rvContentHeight;

        if (Logger.isDebuggable()) {
            Logger.d(TAG, "VerticalScroll webViewContentHeight "
                    + webContentHeight + ", rvContentHeight " + rvContentHeight + ", totalHeight " + totalHeight);
        }
        return totalHeight;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        // the visible extent is the container height
        int extent = getMeasuredHeight();
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "VerticalScroll height " + extent);
        }
        return extent;
    }

    @Override
    public void computeScroll() {
        // The Scroller is created in the constructor; this guard only covers the case where it is
        // missing.
        if (mScroller == null) {
            Logger.i(TAG, "mScroller is null.");
            return;
        }

        // While the Scroller runs, each frame goes to the handler for the current scroll type, and
        // those handlers call invalidate to request the next frame.
        if (mScroller.computeScrollOffset()) {
            checkAndAwakenScrollBars();
            int currY = mScroller.getCurrY();
            switch (mCurrentScrollType) {
                case SCROLL_WEB_PARENT:
                    dealScrollWebParent(currY);
                    break;
                case SCROLL_PARENT_WEB:
                    dealScrollParentWeb(currY);
                    break;
                case SCROLL_RV_PARENT:
                    dealRvParent();
                    break;
                case SCROLL_SWITCH:
                    dealScrollSwitch(currY);
                    break;
                default:
                    break;
            }
        }
    }

    protected void checkAndAwakenScrollBars() {
        // Scroll bars appear only when the bottom view is enabled and neither an error page nor
        // picture mode is showing.
        if (mEnableShowBottomView && !mShowErrorPage && !mIsPicStatus) {
            awakenScrollBars();
        }
    }

    /**
     * Set the scrollable content shown below the web view
     *
     * @param bottomContent bottom content
     */
    public void setBottomView(@Nullable ScrollableContent bottomContent) {
        // Scrolling the list awakens the scroll bars, and publishing a comment schedules a jump to
        // the new item.
        mBottomContent = bottomContent;
        if (mBottomContent == null) {
            Logger.i(TAG, "mBottomContent is null");
            return;
        }
        mBottomContent.setOnCommentScrollListener((i, i1) -> checkAndAwakenScrollBars());
        mBottomContent.setOnCommentPublishListener(this::scrollToPublishPositionDelayed);
    }

    public void setCommentExposeListener(CommentExposeListener commentExposeListener) {
        // Resetting the state first means a new listener is called at once only if the comment
        // area is already exposed.
        lastExposeState = false;
        mCommentExposeListener = commentExposeListener;
        commentExpose();
    }

    /**
     * Set the web view hosted by this container
     *
     * @param webView web view
     */
    public void setWebView(@Nullable WebView webView) {
        Logger.i(TAG, "setWebView");
        // The fold wrapper always gets the web view, null included; a view of any other type
        // leaves mWebView unchanged.
        mFoldScrollWrapper.setWebView(webView);
        if (webView == null) {
            clearWebView();
            return;
        }
        if (webView instanceof NestedScrollHiSurfWebView) {
            mWebView = (NestedScrollHiSurfWebView) webView;
        } else {
            Logger.i(TAG, "setWebView invalid: " + webView);
            return;
        }

        // Posted so that the web view height is read after layout; the listeners are attached at
        // the same time.
        post(() -> {
            if (mWebView != null) {
                mWebViewHeight = mWebView.getHeight();
                Logger.i(TAG, "setWebView mWebViewHeight is "
                        + mWebViewHeight);

                mWebView.addFrontWebViewScrollListener(onFrontWebViewScrollListener);
                mWebView.setOnBackListener(onBackListener);
                mWebView.addOnPicStatusChangedListener(onPicStatusChangedListener);
                mWebView.setOnErrorStatusListener(onErrorStatusListener);
            }
        });
    }

    /**
     * Detach the listeners from the current web view and drop it
     */
    private void clearWebView() {
        // Detaches this container's listeners before dropping the reference, so the web view no
        // longer calls back into it.
        Logger.i(TAG, "clear webView!");

        if (mWebView == null) {
            Logger.i(TAG, "mWebView is null when set");
            return;
        }
        mWebView.setOnBackListener(null);
        mWebView.removeFrontWebViewScrollListener(onFrontWebViewScrollListener);
        mWebView.setOnBackListener(null);
        mWebView.removeOnPicStatusChangedListener(onPicStatusChangedListener);
        mWebView.setOnErrorStatusListener(null);

        mWebView = null;
    }

    private int getMaxScrollY() {
        // For example, children of 2000 and 3000 in a 2000-high container give 3000, or 2800 with
        // a minimum web height of 200; children that fit give 0.
        mMaxScrollY = mTotalHeight - getMeasuredHeight() - mMinWebviewHeight;
        mMaxScrollY = Math.max(mMaxScrollY, 0);

        return mMaxScrollY;
    }

    public void setMinWebviewHeight(int minWebviewHeight) {
        mMinWebviewHeight = minWebviewHeight;
    }

    public void setOnScrollListener(@Nullable OnScrollListener listener) {
        mListener = listener;
    }

    /**
     * Scrolling inside the web view awakens the combined scroll bars.
     */
    private final NestedScrollHiSurfWebView.OnFrontWebViewScrollListener onFrontWebViewScrollListener
            = (wv, newX, newY, oldX, oldY) -> checkAndAwakenScrollBars();

    /**
     * Going back in the web view stops any parent fling or switch animation.
     */
    private final NestedScrollHiSurfWebView.OnBackListener onBackListener = () -> {
        Logger.i(TAG, "onBack");
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    };

    private final NestedScrollHiSurfWebView.OnPicStatusChangedListener onPicStatusChangedListener = isPicStatus -> {
        Logger.i(TAG, "onPicStatusChangedListener isPicStatus "
                + isPicStatus + ", isParentCenter " + isParentCenter());
        mIsPicStatus = isPicStatus;
        // Entering picture mode while both views share the screen snaps the parent to 0 so that
        // only the web view shows.
        if (isPicStatus && isParentCenter()) {
            Logger.i(TAG, "scroll to 0");

            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            scrollTo(0, 0);
        }
    };

    private final NestedScrollHiSurfWebView.OnErrorStatusListener onErrorStatusListener = isError -> {
        Logger.i(TAG, "onErrorStatusListener isError " + isError);
        mShowErrorPage = isError;
    };

    private int getWebViewContentHeight() {
        if (mWebView == null) {
            Logger.i(TAG, "getWebViewContentHeight mWebView is null");
            return 0;
        }

        // A cached 0 means not yet read. For example, content 1000 at density 3 gives 3000; a web
        // view that reports 0 is read again on every call.
        if (mWebViewContentHeight == 0) {
            mWebViewContentHeight = (int) (mWebView.getContentHeight() * mDensity);
        }
        return mWebViewContentHeight;
    }

    public int getWebViewScrollY() {
        if (mWebView == null) {
            Logger.i(TAG, "getWebViewScrollY mWebView is null");
            return 0;
        }

        // The scroll position is read from the web view's inner view, not from the wrapper itself.
        if (mWebView.getView() == null) {
            Logger.i(TAG, "getWebViewScrollY mWebView getView is null");
            return 0;
        }

        return mWebView.getView().getScrollY();
    }

    private void fixScroll() {
        // Zeroing the caches makes the next height getters read fresh values after layout.
        mRvContentHeight = 0;
        mWebViewContentHeight = 0;

        if (mWebView != null) {
            mWebViewHeight = mWebView.getMeasuredHeight();
        }

        // If the children shrank, the scroll is pulled back to the new maximum; at 0 nothing needs
        // to change.
        if (getMaxScrollY() < getScrollY() && getScrollY() > 0) {
            scrollTo(0, mMaxScrollY);
        }
    }

    private boolean isParentCenter() {
        // True only when the parent is strictly between 0 and the web view height, so both the
        // article and the list are partly on screen.
        return getScrollY() > 0 && getScrollY() < mWebViewHeight;
    }

    private boolean canWebViewScrollDown() {
        // With no web view, it counts as scrolled to its bottom, so the parent may take upward
        // motion.
        if (mWebView == null) {
            Logger.i(TAG, "canWebViewScrollDown mWebView is null");
            return false;
        }

        return mWebView.canWebViewScrollDown();
    }

    private boolean isTouchNestedInnerView(int rawX, int rawY) {
        List<View> views = new ArrayList<>();
        if (mWebView != null) {
            views.add(mWebView);
        }
        for (View v : views) {
            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getMeasuredWidth();
            int bottom = top + v.getMeasuredHeight();
            if (rawY >= top && rawY <= bottom && rawX >= left && rawX <= right) {
                break;
            }
        }

        return true;
    }

    private int getRVScrollY() {
        // The list offset counts only when the bottom view is shown and the parent is at its
        // maximum; otherwise the list is treated as being at its top.
        if (mBottomContent != null && mBottomContent.isBottomViewShown()) {
            if (getScrollY() != mMaxScrollY) {
                return 0;
            }
            return mBottomContent.getVerticalScrollOffset();
        }
        return 0;
    }

    private int getRVContentHeight() {
        if (mBottomContent != null && mBottomContent.isBottomViewShown()) {
            // Cached, but refreshed whenever the parent is at its maximum, where the list's range
            // can change as it scrolls.
            if (mRvContentHeight == 0 || getScrollY() == mMaxScrollY) {
                mRvContentHeight = mBottomContent.getVerticalScrollRange();
            }

            return mRvContentHeight;
        }

        return 0;
    }

    private void commentExpose() {
        if (mCommentExposeListener == null) {
            return;
        }
        boolean exposeState = false;

        // The comment area counts as exposed once the parent has scrolled, or when a web view
        // shorter than the container leaves room below it.
        if (getScrollY() > 0) {
            exposeState = true;
        } else if (mWebView != null && mWebView.getHeight() < getHeight()) {
            exposeState = true;
        }
        if (exposeState != lastExposeState) {
            lastExposeState = exposeState;
            mCommentExposeListener.onCommentExpose(exposeState);
        }
    }

    private void dealScrollWebParent(int currY) {
        // A downward list fling takes priority, so the parent does not move for these frames.
        if (isRvFlingDown) {
            return;
        }

        scrollTo(0, currY);
        invalidate();
        if (isParentCenter()) {
            checkRvTop();
        }
        // At the maximum, the Scroller's current speed is handed once to the bottom content to
        // continue the fling.
        if (getScrollY() == mMaxScrollY && !hasFling && mBottomContent != null) {
            hasFling = true;
            mBottomContent.fling(0, (int) mScroller.getCurrVelocity());
        }
    }

    private void dealScrollParentWeb(int currY) {
        scrollTo(0, currY);
        invalidate();
        // Scroller.getCurrVelocity gives a magnitude, so it is negated to fling the web view
        // toward its top once the parent reaches 0.
        if (currY <= 0 && !hasFling) {
            hasFling = true;
            webViewFling((int) -mScroller.getCurrVelocity());
        }
    }

    private void dealRvParent() {
        // This handler never moves the parent itself; it redraws until the parent is at 0 and then
        // hands velocity to the web view once.
        if (getScrollY() != 0) {
            invalidate();
        } else {
            if (!hasFling) {
                hasFling = true;
                webViewFling((int) -mScroller.getCurrVelocity());
            }
        }
    }

    private void dealScrollSwitch(int currY) {
        scrollTo(0, currY);
        invalidate();
        // The switch ends when the Scroller finishes, which lets touches and boundary alignment
        // resume.
        isSwitching = !mScroller.isFinished();
        if (!isSwitching) {
            invalidate();
        }
    }

    @UiThread
    public void smoothScrollToTop() {
        Logger.i(TAG, "smoothScrollToTop");

        // With the system web view, the list and the web view jump to their tops without an
        // animation of the parent.
        if (UiUtils.isSystemWebView()) {
            rvScrollToPosition(0, 0);
            scrollToWebViewTop();
        } else {
            // If the parent is at 0, only the web view content needs to scroll back.
            if (getScrollY() > 0) { // web 中部或者 评论区
                scrollToTopWithComment();
            } else { // web顶部
                if (mWebView != null && mWebView.getHiSurfWebViewExtension() != null) {
                    mWebView.stopScroll();
                    // call hisurf lib method should call stopScroll() first.
                    mWebView.getHiSurfWebViewExtension().smoothScroll(0, 0, 800);
                }
            }
        }
    }

    private void scrollToTopWithComment() {
        Logger.i(TAG, "scrollToTopWithComment");
        if (mScroller == null) {
            Logger.i(TAG, "mScroller is null");
            return;
        }

        // Marks a switch so that touches are swallowed until the scroll listener below sees the
        // parent at 0.
        mCurrentScrollType = SCROLL_SWITCH;
        isSwitching = true;

        rvScrollToPosition(0, 0);

        Logger.i(TAG, "click status bar, getScrollY " + getScrollY());
        // Replaces any existing scroll listener; it removes itself once scroll Y reaches 0, and
        // then ends the switch.
        setOnScrollListener(scrollY -> {
            if (scrollY > 0) {
                return;
            }

            setOnScrollListener(null);
            // once scrolled to top, release the scroll lock and change scroll status to parent web
            isSwitching = false;
            mCurrentScrollType = SCROLL_PARENT_WEB;
        });

        mScroller.abortAnimation();
        if (mWebView != null && mWebView.getHiSurfWebViewExtension() != null) {
            Logger.i(TAG, "smoothScroll");
            mWebView.stopScroll();
            mWebView.getHiSurfWebViewExtension().smoothScroll(0, 0, 800);
        }
        // A fixed 300 ms animation to 0, separate from mSwitchDuration; the web view scrolls in
        // parallel.
        mScroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
        // Priming the Scroller and invalidating starts the computeScroll frame loop.
        mScroller.computeScrollOffset();
        invalidate();
    }

    public void anchorJump() {
        Logger.i(TAG, "anchorJump");

        if (mWebView == null) {
            Logger.i(TAG, "mWebView is null");
            return;
        }

        if (mWebView.isPicStatus()) {
            Logger.i(TAG, "mWebView is pic status");
            return;
        }

        if (isSwitching) {
            Logger.i(TAG, "isSwitching");
            return;
        }

        if (mScroller == null) {
            Logger.i(TAG, "mScroller is null");
            return;
        }

        // Every early return above leaves the state untouched; from here the jump always runs as a
        // switch animation.
        isSwitching = true;
        mCurrentScrollType = SCROLL_SWITCH;
        // Stops the parent, list and web view so that none of them keeps scrolling against the
        // jump.
        resetScroller();

        // In the comment area, or when short comments leave the parent stuck mid-way, the jump
        // goes back to the article; otherwise it goes to the comments.
        if (!checkIfInWebOrParentCenter() || checkIfSpecialScenes()) {
            // Saves the parent scroll and the list position so that a later jump to the comments
            // can restore them.
            mLastScrollYAndOffset[0] = getScrollY();
            updateCommentPosAndOffset(mCommentLastPosAndOffset);
            Logger.i(TAG, "comment area: "
                    + "mCommentLastPosAndOffset[0] " + mCommentLastPosAndOffset[0]
                    + ", mCommentLastPosAndOffset[1] " + mCommentLastPosAndOffset[1]
                    + ", mLastScrollYAndOffset[0] " + mLastScrollYAndOffset[0]
                    + ", mWebLastScrollYAndOffset[0] " + mWebLastScrollYAndOffset[0]
                    + ", mWebLastScrollYAndOffset[1] " + mWebLastScrollYAndOffset[1]);

            // 如果文章区高度不足一屏，需要把评论区滚动倒 0，才能展示出文章区
            if (mWebViewHeight < getHeight()) {
                Logger.i(TAG, "web area height is not enough");
                rvScrollToPosition(0, 0);
            }

            // Restores the parent and web view scrolls saved by the last jump into the comments;
            // after clearPlaceAndAnchor both are 0, which means the article top.
            int desScrollY = mWebLastScrollYAndOffset[0];
            int webViewScrollY = mWebLastScrollYAndOffset[1];
            int diffY = desScrollY - getScrollY();

            // The web view jumps at once while the parent animates, so the article reappears at
            // its saved place.
            mWebView.scrollTo(0, webViewScrollY);
            rvScrollToPosition(0, 0);
            mScroller.startScroll(0, getScrollY(), 0, diffY, mSwitchDuration);
        } else {
            // Saves where the article was so that the next anchor jump can return to it.
            mWebLastScrollYAndOffset[0] = getScrollY();
            mWebLastScrollYAndOffset[1] = mWebView.getWebViewScrollY();
            if (!checkIfBottomHeightEnough()) {
                Logger.i(TAG, "web area or junction: comment area height is not enough");
                rvScrollToPosition(0, 0);
                scrollToWebViewBottom();
                // Comments shorter than a screen cannot be aligned at the top, so the parent
                // simply goes to its maximum.
                mScroller.startScroll(0, getScrollY(), 0, mMaxScrollY - getScrollY(), mSwitchDuration);
            } else {
                // At least the web view height, so the list top reaches the container top. For
                // example, web height 2000 and saved scroll 0 give 2000.
                int desScrollY = Math.max(mLastScrollYAndOffset[0], mWebViewHeight);
                Logger.i(TAG, "web area or junction: "
                        + "comment area height is enough pos " + mCommentLastPosAndOffset[0]
                        + ", offset " + mCommentLastPosAndOffset[1]
                        + ", lastScrollY " + mLastScrollYAndOffset[0]
                        + ", desScrollY " + desScrollY);
                rvScrollToPosition(mCommentLastPosAndOffset[0], mCommentLastPosAndOffset[1]);
                scrollToWebViewBottom();
                mScroller.startScroll(0, getScrollY(), 0, desScrollY - getScrollY(), mSwitchDuration);
            }
        }

        mScroller.computeScrollOffset();
        invalidate();
    }

    /**
     * Fling the web view with zero velocity
     */
    public void webViewFlipTop() {
        webViewFling(0);
    }

    private void webViewFling(int velocityY) {
        if (mWebView != null) {
            mWebView.flingScroll(0, velocityY);
        }
    }

    /**
     * Just determine if is currently inside the webView or is parent in the center position
     *
     * @return is parent in the center position
     */
    public boolean checkIfInWebOrParentCenter() {
        String msg = "checkIfInWebOrParentCenter mWebViewHeight"
                + " " + mWebViewHeight
                + ", getHeight " + getHeight()
                + ", getScrollY " + getScrollY()
                + ", mMaxScrollY " + mMaxScrollY;
        Logger.i(TAG, msg);
        // True when the parent is below the web view height, except when it sits at a nonzero
        // maximum. For example, web height 2000, max 1500 and scroll 1500 count as the comment
        // area.
        boolean isInWebOrParentCenter = getScrollY() < mWebViewHeight
                && !(getScrollY() == mMaxScrollY && mMaxScrollY != 0);
        Logger.i(TAG, "isInWebOrParentCenter " + isInWebOrParentCenter);
        return isInWebOrParentCenter;
    }

    boolean checkIfSpecialScenes() {
        // The parent is mid-way, the web view fills the container, and the content below it is
        // shorter than a screen.
        boolean isSpecialScenes = getScrollY() < mWebViewHeight
                && getScrollY() > 0 && mWebViewHeight >= getHeight()
                && !checkIfBottomHeightEnough();

        Logger.i(TAG, "checkIfSpecialScenes " + isSpecialScenes);
        return isSpecialScenes;
    }

    private boolean checkIfBottomHeightEnough() {
        // Measures whether the children below the web view are at least as tall as the container.
        boolean mIsEnough = mTotalHeight - mWebViewHeight >= getHeight();
        Logger.i(TAG, "checkIfBottomHeightEnough " + mIsEnough);
        return mIsEnough;
    }

    private void resetScroller() {
        // Stops every scroll source: the parent animation, the bottom content and the web view.
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (mBottomContent != null) {
            mBottomContent.stopScroll();
        }
        if (mWebView != null) {
            mWebView.stopScroll();
        }
    }

    void stopScroll() {
        // Stops only the parent's animation; the children keep any motion they have.
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    public boolean isScrollTop() {
        // With no web view, the page counts as at its top.
        if (mWebView == null) {
            Logger.e(TAG, "mWebView is null");
            return true;
        } else {
            return mWebView.getWebViewScrollY() == 0
                && getScrollY() == 0;
        }
    }

    public void setEnableShowBottomView(boolean enable) {
        mEnableShowBottomView = enable;
        // Also turns the platform vertical scroll bar on or off.
        setVerticalScrollBarEnabled(enable);
    }

    public boolean isEnableShowBottomView() {
        return mEnableShowBottomView;
    }

    public int getCurrentScrollY() {
        if (mWebView == null) {
            Logger.i(TAG, "getCurrentScrollY is null");
            return 0;
        }

        int webViewScrollY = getWebViewScrollY();
        // Like the scroll offset, this counts the web view as fully scrolled once the parent has
        // passed one container height.
        if (mMaxScrollY != 0 && getScrollY() >= getHeight()) {
            webViewScrollY = getWebViewContentHeight() - mWebView.getHeight();
        }

        return getScrollY() + webViewScrollY + getRVScrollY();
    }

    private void checkRvTop() {
        // A positive minimum web height skips the check, so the list keeps its position.
        if (!needCheckRvTop()) {
            return;
        }

        // The list is sent to its top whenever the bottom content reports that it can scroll down;
        // if there is no bottom content, the request does nothing.
        if (isRvNotTop()) {
            rvScrollToPosition(0, 0);
        }
    }

    private boolean needCheckRvTop() {
        return mMinWebviewHeight <= 0;
    }

    private boolean isRvNotTop() {
        if (mBottomContent == null) {
            return true;
        }
        return mBottomContent.canScrollDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.i(TAG, "onDetachedFromWindow");

        super.onDetachedFromWindow();
        // Stops the parent animation and releases the velocity tracker so that neither outlives
        // the window.
        stopScroll();

        recycleVelocityTracker();
    }

    @Override
    protected void onAttachedToWindow() {
        Logger.i(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The do-while(false) acts as a breakable block: super.onDraw runs only with a listener
        // and a web view set, no switch running, and combined content at least as tall as the
        // container.
        do {
            if (mListener == null || mWebView == null || isSwitching) {
                break;
            }
            int webViewContentHeight = getWebViewContentHeight();
            if (webViewContentHeight == 0) {
                break;
            }
            int rvContentHeight = getRVContentHeight();
            if (webViewContentHeight + rvContentHeight < getHeight()) {
                break;
            }
            super.onDraw(canvas);
        } while (false);
    }

    public void resolveLayoutBoundary() {
        // Only needed while both views share the screen; the web view is pinned to its bottom and
        // the list to its top.
        if (!isParentCenter()) {
            return;
        }

        if (canWebViewScrollDown()) {
            scrollToWebViewBottom();
        }

        checkRvTop();
    }

    /**
     * Repeatedly align the web view bottom and the comment list top while the parent sits in the center
     */
    public void forceResolveLayoutBoundary() {
        Logger.i(TAG, "forceResolveLayoutBoundary");

        // The runnable is created once and reused; removing pending posts first restarts the retry
        // count.
        if (mForceResolveLayoutBoundaryRunnable == null) {
            mForceResolveLayoutBoundaryRunnable = getForceResolveLayoutBoundaryRunnable();
        }
        removeCallbacks(mForceResolveLayoutBoundaryRunnable);
        mForceResolveLayoutBoundaryTimes = 0;
        post(mForceResolveLayoutBoundaryRunnable);
    }

    private Runnable getForceResolveLayoutBoundaryRunnable() {
        return () -> {
            if (!isParentCenter()) {
                return;
            }

            scrollToWebViewBottom();
            rvScrollToPosition(0, 0);

            // Delays grow by 16 ms per run: 16, 32, 48, 64 and 80 ms, then the counter resets. It
            // stops early if the parent leaves the center.
            int times = mForceResolveLayoutBoundaryTimes;

            mForceResolveLayoutBoundaryTimes++;
            if (times < FORCE_RESOLVE_LAYOUT_BOUNDARY_RETRY_TIMES) {
                postDelayed(mForceResolveLayoutBoundaryRunnable, mForceResolveLayoutBoundaryTimes * 16L);
            } else {
                mForceResolveLayoutBoundaryTimes = 0;
            }
        };
    }

    /**
     * Scroll the whole page to the given vertical position
     *
     * @param position position to jump
     */
    public void scrollToPosition(int position) {
        Logger.i(TAG, "scrollToPosition " + position);
        if (mWebView == null) {
            Logger.i(TAG, "mWebView is null");
            return;
        }

        int webViewContentHeight = getWebViewContentHeight();
        if (webViewContentHeight == 0) {
            return;
        }

        // The position is read as a page-wide offset. With content 5000 and web height 2000, 2500
        // scrolls only the web view, 4000 pins it and sets the parent to 1000, and 6000 sets the
        // parent to 2000.
        int curWebMaxScrollY = webViewContentHeight - mWebViewHeight;

        if (position <= curWebMaxScrollY) {
            mWebView.scrollTo(0, position);
        } else if (position <= curWebMaxScrollY + mWebViewHeight) {
            scrollToWebViewBottom();
            scrollTo(0, position - curWebMaxScrollY);
        } else {
            scrollToWebViewBottom();
            scrollTo(0, mWebViewHeight);
        }
    }

    private void scrollToWebViewBottom() {
        Logger.i(TAG, "scrollToWebViewBottom");
        if (mWebView != null) {
            mWebView.scrollToBottom();
        }
    }

    private void scrollToWebViewTop() {
        if (mWebView != null) {
            mWebView.scrollToTop();
        }
    }

    private void rvScrollToPosition(int position, int offset) {
        if (mBottomContent == null) {
            return;
        }
        // Posted, so the list moves after the current frame rather than at once.
        mBottomContent.postScrollToPosition(position, offset);
    }

    private void rvSmoothScrollToPosition(int position, int offset) {
        if (mBottomContent == null) {
            return;
        }
        mBottomContent.postSmoothScrollToPosition(position, offset);
    }

    private void scrollToPublishPositionDelayed(final int itemPos) {
        // Delayed by 100 ms on the UI thread, giving the list time to take in the new item.
        ThreadUtils.postOnUiThreadDelayed(() -> scrollToPublishPosition(itemPos), 100);
    }

    private void scrollToPublishPosition(int itemPos) {
        Logger.i(TAG, "scrollToPublishPosition");
        // 如果在动身滚动 或者 文章区只有默认高度，则评论发布无意义
        if (isSwitching || mMaxScrollY == 0) {
            Logger.i(TAG, "isSwitching or maxScrollY=0");
            return;
        }
        if (mScroller == null) {
            Logger.i(TAG, "mScroller is null");
            return;
        }
        isSwitching = true;
        resetScroller();
        mCurrentScrollType = SCROLL_SWITCH;
        // When both the parent scroll and its maximum are below one screen, the web view is pinned
        // to its bottom before the parent moves.
        if (getScrollY() < getHeight() && mMaxScrollY < getHeight()) {
            scrollToWebViewBottom();
        }

        Logger.i(TAG, "mMaxScrollY "
                + mMaxScrollY + ",getScrollY() " + getScrollY() + ",getHeight() " + getHeight());

        // Item 0 aligns the list top and moves the parent to one container height; other items
        // scroll the list smoothly under its header and move the parent to its maximum.
        if (itemPos == 0) {
            rvScrollToPosition(itemPos, 0);
            if (getHeight() == getScrollY()) {
                Logger.i(TAG, "getHeight == getScrollY");
                // Nothing to animate, so the switch flag is cleared at once.
                isSwitching = false;
                return;
            }
            mScroller.startScroll(0, getScrollY(), 0, getHeight() - getScrollY(), mSwitchDuration);
        } else {
            int offset = 0;
            if (mBottomContent != null) {
                offset = mBottomContent.getHeaderHeightWithMargin();
            }

            Logger.i(TAG, "rvSmoothScrollToPosition offset " + offset);
            rvSmoothScrollToPosition(itemPos, offset);
            if (mMaxScrollY == getScrollY()) {
                Logger.i(TAG, "mMaxScrollY == getScrollY");
                isSwitching = false;
                return;
            }
            mScroller.startScroll(0, getScrollY(), 0, mMaxScrollY - getScrollY(), mSwitchDuration);
        }
        // Primes the Scroller and starts the frame loop for the switch.
        mScroller.computeScrollOffset();
        invalidate();
    }

    /**
     * Update Comment position and offset
     *
     * @param positionAndOffset positionAndOffset
     */
    public void updateCommentPosAndOffset(@NonNull int[] positionAndOffset) {
        if (mBottomContent == null) {
            return;
        }
        mBottomContent.updateCommentPosAndOffset(positionAndOffset);
    }

    @NonNull
    public int[] getCommentLastPosAndOffset() {
        // Returns the live array, so a caller that writes to it changes the position a later
        // anchor jump uses.
        return mCommentLastPosAndOffset == null ? new int[2] : mCommentLastPosAndOffset;
    }

    public void clearPlaceAndAnchor() {
        Logger.i(TAG, "clearPlaceAndAnchor");
        // Zeroing everything makes the next anchor jump back to the article restore both the
        // parent and the web view to their tops.
        mCommentLastPosAndOffset[0] = 0;
        mCommentLastPosAndOffset[1] = 0;
        mLastScrollYAndOffset[0] = 0;
        mLastScrollYAndOffset[1] = 0;
        mWebLastScrollYAndOffset[0] = 0;
        mWebLastScrollYAndOffset[1] = 0;
    }

    public void setWebViewContentHeight(int height) {
        int viewHeight = getMeasuredHeight();
        // Ignored for non-positive heights and before this view has been measured.
        if (height <= 0 || viewHeight <= 0) {
            return;
        }
        rvScrollToPosition(0, 0);
        mWebViewHeight = height;
        // The web view is capped at the container height. For example, in a 2000-high container,
        // 800 makes it 800 tall, and 2500 makes it match the parent with mWebViewHeight 2000.
        if (height >= viewHeight) {
            mWebViewHeight = viewHeight;
            resetWebViewHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            resetWebViewHeight(height);
        }
        // A layout pass recomputes mTotalHeight and the scroll limit for the new height.
        super.requestLayout();
    }

    private void resetWebViewHeight(int height) {
        if (mWebView != null) {
            ViewGroup.LayoutParams params = mWebView.getLayoutParams();
            params.height = height;
            mWebView.setLayoutParams(params);
        }
    }

    public void updateFoldPercentWhenResize() {
        mFoldScrollWrapper.updateFoldPercent();
    }

    /**
     * Save the scroll position and reset the page scroll when the fold view collapses
     *
     * @param percent fold view percent
     */
    public void updateFoldPercent(float percent) {
        Logger.i(TAG, "updateFoldPercent " + percent + ", " + mLastFoldPercent);
        // Acts only on the change into exactly 0: the current scroll goes to the fold wrapper,
        // then the parent stops and resets to 0.
        if (Float.compare(percent, 0f) == 0 && Float.compare(percent, mLastFoldPercent) != 0) {
            int curScrollY = getScrollY();
            Logger.i(TAG, "current scroll is " + curScrollY + ",reset scroll");
            if (curScrollY > 0) {
                mFoldScrollWrapper.updateFoldScrollY(curScrollY);
                stopScroll();
                scrollTo(0, 0);
            }
        }

        mLastFoldPercent = percent;
    }

    /**
     * get mLastScrollYAndOffset
     *
     * @return mLastScrollYAndOffset
     */
    @NonNull
    public int[] getLastScrollYAndOffset() {
        // Returns the live array that anchorJump writes, not a copy.
        return mLastScrollYAndOffset == null ? new int[2] : mLastScrollYAndOffset;
    }

    /**
     * get the saved parent and web view scroll y
     *
     * @return y distance
     */
    @NonNull
    public int[] getWebLastScrollYAndOffset() {
        // Index 0 is the saved parent scroll and index 1 the saved web view scroll, both written
        // when jumping to the comments.
        return mWebLastScrollYAndOffset == null ? new int[2] : mWebLastScrollYAndOffset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch hides the web action mode while a web view is set and the bottom view is
        // enabled.
        if (mWebView != null && mEnableShowBottomView) {
            WebActionModeManager.instance().hideActionMode();
        }
        checkAndAwakenScrollBars();

        // During a running switch, every event is swallowed so that children cannot interrupt it.
        if (isSwitching && !mScroller.isFinished()) {
            return true;
        }

        // The action is not masked, so pointer-down and pointer-up events fall to the default
        // branch.
        int index = event.getAction();

        switch (index) {
            case MotionEvent.ACTION_DOWN:
                if (mWebView != null) {
                    mWebView.setIsParentTouchDown(true);
                }
                // A new gesture drops the cached heights, fling flags, velocity and running
                // scrolls, and realigns the boundary.
                mWebViewContentHeight = 0;
                mRvContentHeight = 0;
                hasFling = false;
                isRvFlingDown = false;
                initOrResetVelocityTracker();
                resetScroller();
                getMaxScrollY();

                resolveLayoutBoundary();
                break;
            case MotionEvent.ACTION_MOVE:
                initVelocityTrackerIfNotExists();
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mWebView != null) {
                    mWebView.setIsParentTouchDown(false);
                }
                // A fling is started by the parent only when the finger lifts while both views
                // share the screen; otherwise the children handle it.
                if (!isParentCenter()) {
                    break;
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    // Velocity is in pixels per second, capped at the platform maximum, and
                    // negated so that a positive value means the content moves up toward the
                    // comments.
                    int initialVelocity = (int) -mVelocityTracker.getYVelocity();
                    mCurrentScrollType = initialVelocity > 0 ? SCROLL_WEB_PARENT : SCROLL_PARENT_WEB;
                    recycleVelocityTracker();
                    parentFling(initialVelocity);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker == null) {
            return;
        }

        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * The fling has no Y bounds; scrollTo clamps each frame, and the deal methods react when 0 or
     * the maximum is reached.
     */
    private void parentFling(float velocityY) {
        if (mScroller == null) {
            return;
        }

        mScroller.fling(0, getScrollY(), 0, (int) velocityY,
                0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        mScroller.computeScrollOffset();
        invalidate();
    }
}
