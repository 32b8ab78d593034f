/*
 * A web view that takes part in Android nested scrolling as a child of a parent view group,
 * scrolling its own content during vertical drags and flings. onTouchEvent records where each
 * gesture starts, then sends it either straight to the base class (picture menu, picture mode, or
 * text selection while the parent is at its top) or through onDetailPageChildTouchEvent. That path
 * offers each vertical move to the parent first and scrolls the inner view itself only when the
 * parent takes none of it. On release it starts a Scroller fling, which computeScroll steps. When
 * the content reaches its bottom, computeScroll hands the remaining speed to the parent as a
 * nested fling. resizeWebHeight shrinks the container to a short page's body height, or restores
 * it to MATCH_PARENT.
 */
package com.huawei.feedskit.detailpage;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.widget.AdVideoNestedScrollParent;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.webview.ExtHwbrHisurfWebView;
import com.huawei.hisurf.webview.WebViewCallbackClient;

import java.util.ArrayList;
import java.util.List;

public class NestedScrollHiSurfWebView extends ExtHwbrHisurfWebView implements
        NestedScrollingChild2, WebViewCallbackClient {
    private static final String TAG = "NestedScrollHiSurfWebView";

    /**
     * Reused output array for dispatchNestedPreScroll; the helper fills it with the amounts the
     * parent consumed.
     */
    private final int[] mScrollConsumed = new int[2];

    /**
     * Content height in device pixels, cached by getWebViewContentHeight.
     */
    private int mWebViewContentHeight;

    private float mDensity;

    private Scroller mScroller;

    /**
     * Half the system touch slop, set in init. It is the tolerance at the bottom edge and the
     * distance a drag must travel before the base view's drag is cancelled.
     */
    private int mMinTouchSlop;

    private VelocityTracker mVelocityTracker;
    private int mMaximumVelocity;

    @Nullable
    private ViewGroup mWebViewContainer;

    @Nullable
    private ViewGroup mParent;

    /**
     * Upper clamp for scrollTo and scrollTo2: content height minus view height, refreshed on every
     * call to them.
     */
    private int mMaxScrollY;

    /**
     * True while the running Scroller fling was started by this class on finger release; only then
     * does computeScroll check bounds and hand off to the parent.
     */
    private boolean isSelfFling;

    /**
     * Raw screen coordinates. The first pair is set on ACTION_DOWN; the last pair is updated on
     * each move.
     */
    private int lastMotionY;
    private int lastMotionX;
    private int firstMotionY;
    private int firstMotionX;

    /**
     * Makes sure a drag's MOVE event is turned into CANCEL for the base view only once per
     * gesture.
     */
    private boolean mWebViewMoveEventHasCancelled;

    /**
     * When true, this view scrolls and flings its own content and hides its vertical scrollbar.
     */
    private boolean mEnableShowBottomView;

    private boolean mIsErrorPage;

    private List<OnPicStatusChangedListener> mOnPicStatusChangedListeners = new ArrayList<>();

    private List<OnFrontWebViewScrollListener> mOnFrontWebViewScrollListeners = new ArrayList<>();

    private boolean mShowPicPopMenu;

    @Nullable
    private OnBackListener mOnBackListener;

    @Nullable
    private OnErrorStatusListener mOnErrorStatusListener;

    private boolean isPicStatus = false;

    /**
     * Set once a fling has been handed to the parent, so the hand-off happens at most once per
     * fling.
     */
    private boolean hasFling;

    private NestedScrollingChildHelper mChildHelper;

    /**
     * Raised by setIsParentTouchDown when the parent is touched mid-fling; read through
     * shouldHideSelectedMenu.
     */
    boolean mHideSelectedMenu;

    public NestedScrollHiSurfWebView(Context context) {
        this(context, null);
    }

    public NestedScrollHiSurfWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the helper on first use, so the delegate methods below still work if they run before
     * init has assigned mChildHelper.
     */
    private NestedScrollingChildHelper getHelper() {
        if (mChildHelper == null) {
            mChildHelper = new NestedScrollingChildHelper(this);
        }
        return mChildHelper;
    }

    /**
     * Multiplies the base content height by screen density, e.g. 2000 * 3.0 = 6000 px, and caches
     * it. It is recomputed on every call because the page can grow after loading.
     */
    private int getWebViewContentHeight() {
        mWebViewContentHeight = (int) (getContentHeight() * mDensity);
        return mWebViewContentHeight;
    }

    public NestedScrollHiSurfWebView(final Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NestedScrollHiSurfWebView(Context context, boolean privateBrowsing, int sharedProcessMagicId) {
        super(context, privateBrowsing, sharedProcessMagicId);
        init(context);
    }

    private void init(final Context context) {
        mChildHelper = new NestedScrollingChildHelper(this);
        // Nested scrolling must be on, or every dispatchNested* call through the helper does
        // nothing.
        setNestedScrollingEnabled(true);
        mScroller = new Scroller(context);

        mDensity = getResources().getDisplayMetrics().density;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // e.g. a scaled slop of 24 px gives 12.
        mMinTouchSlop = configuration.getScaledTouchSlop() / 2;
        setHorizontalScrollBarEnabled(false);
        setWebViewCallbackClient(this);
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

    /**
     * Decides whether this view may move its own content. It allows it when there is no parent,
     * when the parent is at scrollY 0, or when the parent is an AdVideoNestedScrollParent,
     * whatever that parent's offset.
     */
    private boolean isParentResetScroll() {
        if (mParent instanceof AdVideoNestedScrollParent) {
            Logger.i(TAG, "isParentResetScroll AdVideoNestedScrollParent");
            return true;
        }
        return mParent == null || mParent.getScrollY() == 0;
    }

    private boolean isScrollAnimationFinished() {
        return (mScroller != null && mScroller.isFinished());
    }

    /**
     * False when the content exactly fills the view. Otherwise true if scrolled below the top or
     * still more than the slop above the bottom. So it is false only at the top with a scroll
     * range no larger than the slop (or negative).
     */
    private boolean isWebViewCanScroll() {
        int scrollY = getWebViewScrollY();
        int totalScroll = getWebViewContentHeight() - getHeight();
        if (totalScroll == 0) {
            return false;
        }
        return scrollY > 0
                || scrollY < totalScroll - mMinTouchSlop;
    }

    /**
     * Custom gesture path. Every branch ends by passing the event, possibly rewritten to CANCEL,
     * to the base class.
     */
    private boolean onDetailPageChildTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mWebViewContentHeight = 0;
                mWebViewMoveEventHasCancelled = false;
                // A new touch stops any fling still running from the previous gesture.
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }

                initOrResetVelocityTracker();
                isSelfFling = false;
                hasFling = false;
                updateMaxScrollY();
                // Opens the vertical nested scroll so that the later dispatchNestedPreScroll calls
                // reach the parent.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                initVelocityTrackerIfNotExists();
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(event);
                }
                // Screen coordinates stay stable while the parent moves this view, so deltas are
                // not distorted by the parent's own scrolling.
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();
                int deltaY = newY - lastMotionY;
                lastMotionY = newY;
                lastMotionX = newX;

                // Horizontal dominance is measured from the gesture start, e.g. 30 px sideways
                // against 10 px down sends the event to the base class untouched.
                if (Math.abs(firstMotionX - newX) > Math.abs(firstMotionY - newY)) {
                    return super.onTouchEvent(event);
                }

                // The delta is negated because a finger moving down should scroll content up. The
                // parent is offered the whole delta first. Only if it consumed nothing, or there
                // is no parent, does the inner view scroll itself, and only when the bottom view
                // is enabled.
                if (!dispatchNestedPreScroll(0, -deltaY, mScrollConsumed, null)) {
                    if (mEnableShowBottomView) {
                        getView().scrollBy(0, -deltaY);
                    }
                }

                // Once the finger has moved more than the slop vertically, this one event goes to
                // the base class as CANCEL, ending its own drag. Later moves reach it as MOVE
                // again.
                if (!mWebViewMoveEventHasCancelled && (Math.abs(
                        firstMotionY - newY) > mMinTouchSlop) && mEnableShowBottomView) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    mWebViewMoveEventHasCancelled = true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px per second, capped at the system maximum. It is negated so
                // that an upward swipe gives a positive fling that scrolls the content down. The
                // tracker is recycled here and is obtained again by the next gesture.
                if (isParentResetScroll() && mVelocityTracker != null && mEnableShowBottomView) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int yVelocity = (int) -mVelocityTracker.getYVelocity();
                    recycleVelocityTracker();
                    isSelfFling = true;
                    flingScroll(0, yVelocity);
                }
                // Only an AdVideoNestedScrollParent gets the nested scroll closed on release; with
                // other parents it stays open.
                if (mParent instanceof AdVideoNestedScrollParent) {
                    stopNestedScroll();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void resetWebViewContainerHeight() {
        if (mWebViewContainer == null) {
            Logger.i(TAG, "reset mWebViewContainer is null");
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mWebViewContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void updateMaxScrollY() {
        mMaxScrollY = getWebViewContentHeight() - getHeight();
    }

    public void addFrontWebViewScrollListener(OnFrontWebViewScrollListener listener) {
        if (mOnFrontWebViewScrollListeners == null) {
            Logger.i(TAG, "mOnFrontWebViewScrollListeners is null.");
            return;
        }
        if (!mOnFrontWebViewScrollListeners.contains(listener)) {
            mOnFrontWebViewScrollListeners.add(listener);
        }
    }

    public void addOnPicStatusChangedListener(OnPicStatusChangedListener listener) {
        if (mOnPicStatusChangedListeners == null) {
            Logger.i(TAG, "mOnPicStatusChangedListeners is null.");
            return;
        }
        if (!mOnPicStatusChangedListeners.contains(listener)) {
            mOnPicStatusChangedListeners.add(listener);
        }
    }

    /**
     * e.g. with a range of 4000 px and a slop of 12, this stays true while scrollY < 3988. It is
     * false when the content exactly fills the view.
     */
    public boolean canWebViewScrollDown() {
        int scrollY = getWebViewScrollY();
        int totalScroll = getWebViewContentHeight() - getHeight();
        if (totalScroll == 0) {
            return false;
        }
        return scrollY < totalScroll - mMinTouchSlop;
    }

    /**
     * Called during drawing while a fling runs. A fling not started by this class is followed
     * frame by frame. A self fling moves the content only while it can scroll. Once it is past the
     * bottom threshold and moving down from its start, it passes the scroller's current speed to
     * the parent as a fling. The scroller is not stopped here.
     */
    @Override
    public void computeScroll() {
        if (mScroller == null) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            final int currY = mScroller.getCurrY();
            if (!isSelfFling) {
                scrollTo2(0, currY);
                invalidate();
            } else {
                if (isWebViewCanScroll()) {
                    scrollTo2(0, currY);
                    invalidate();
                }
                if (hasFling) {
                    return;
                }
                if (canWebViewScrollDown()) {
                    return;
                }
                // A fling heading up, or one that has not moved past its start, is never handed to
                // the parent.
                if (mScroller.getStartY() >= currY) {
                    return;
                }

                // 判断当期停留位置是否在scrollview滑动边界
                final float vy = mScroller.getCurrVelocity();
                // The parent is offered a pre-fling first. The real fling is dispatched with
                // consumed=false only when the pre-fling is declined, and hasFling blocks repeats.
                if (startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL) && !dispatchNestedPreFling(0, vy)) {
                    hasFling = true;
                    dispatchNestedFling(0, vy, false);
                }
            }
        } else {
            // With no fling running, the base class does its own scroll computation.
            super_computeScroll();
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
            @Nullable int[] offsetInWindow, int type) {
        return getHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return getHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    /**
     * The start is clamped to the scroll range, e.g. scrollY 4100 with range 4000 starts at 4000.
     * Y bounds are left open, so clamping is left to scrollTo2 on each frame. invalidate schedules
     * the first computeScroll.
     */
    @Override
    public void flingScroll(int vx, int vy) {
        if (mScroller == null) {
            return;
        }
        int webViewHeight = getHeight();
        final int totalScroll = getWebViewContentHeight() - webViewHeight;

        int scrollY = getWebViewScrollY() < totalScroll ? getWebViewScrollY() : totalScroll;


        mScroller.fling(0, scrollY, 0, vy, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        mScroller.computeScrollOffset();
        invalidate();
    }

    /**
     * The inner view's offset, which is what the touch and fling code scrolls.
     */
    public final int getWebViewScrollY() {
        return getView().getScrollY();
    }

    /**
     * Leaving a page clears picture mode and tells its listeners, stops any fling, notifies the
     * back listener and clears the error flag before navigating.
     */
    @Override
    public void goBack() {
        Logger.i(TAG, "goBack reset isPicStatus");
        isPicStatus = false;
        for (OnPicStatusChangedListener listener : mOnPicStatusChangedListeners) {
            listener.onPicStatusChanged(false);
        }
        stopScroll();
        if (mOnBackListener != null) {
            mOnBackListener.onBack();
        }
        mIsErrorPage = false;
        super.goBack();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return getHelper().hasNestedScrollingParent(type);
    }

    public boolean isEnableShowBottomView() {
        return mEnableShowBottomView;
    }

    public boolean isErrorPage() {
        return mIsErrorPage;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getHelper().isNestedScrollingEnabled();
    }

    public boolean isPicStatus() {
        return isPicStatus;
    }

    /**
     * Releases the velocity tracker and stops any fling, so nothing runs on a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        recycleVelocityTracker();
        stopScroll();
    }

    @Override
    public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX,
            final boolean clampedY) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Each registered listener gets this view with the new and old offsets after the base class
     * has handled the change.
     */
    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super_onScrollChanged(newX, newY, oldX, oldY);
        if (mOnFrontWebViewScrollListeners == null) {
            return;
        }
        for (OnFrontWebViewScrollListener listener : mOnFrontWebViewScrollListeners) {
            listener.onScrollChanged(this, newX, newY, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The start point is recorded before any routing, so gestures sent straight to the base
        // class still leave correct coordinates behind.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastMotionX = (int) event.getRawX();
            lastMotionY = (int) event.getRawY();
            firstMotionX = lastMotionX;
            firstMotionY = lastMotionY;
        }
        if (mShowPicPopMenu) {
            Logger.d(TAG, "is show picture menu");
            return super.onTouchEvent(event);
        } else if (isPicStatus) {
            Logger.i(TAG, "isPicStatus");
            return super.onTouchEvent(event);
        }
        // Text selection is left to the base class only while the parent sits at its top;
        // otherwise the custom path runs.
        if (WebActionModeManager.instance().ifNeedWebHandleTouchEvent(event) && (mParent != null
                && mParent.getScrollY() == 0)) {
            return super.onTouchEvent(event);
        }
        return onDetailPageChildTouchEvent(event);
    }

    public void removeFrontWebViewScrollListener(@Nullable OnFrontWebViewScrollListener listener) {
        if (mOnFrontWebViewScrollListeners == null) {
            Logger.i(TAG, "mOnFrontWebViewScrollListeners is null.");
            return;
        }
        mOnFrontWebViewScrollListeners.remove(listener);
    }

    public void removeOnPicStatusChangedListener(OnPicStatusChangedListener listener) {
        if (mOnPicStatusChangedListeners == null) {
            Logger.i(TAG, "mOnPicStatusChangedListeners is null.");
            return;
        }
        mOnPicStatusChangedListeners.remove(listener);
    }

    /**
     * Takes a body height in page units from script and converts it with scaleY and density, e.g.
     * 500 * 1 * 3 = 1500 px. If that is positive and shorter than the parent, and the page is not
     * an error page with the bottom view enabled, the container gets exactly that height and the
     * parent the themed background. Otherwise, including jsBodyHeight == -1, the container becomes
     * MATCH_PARENT with a transparent parent. Nothing changes when the height is already right.
     */
    public void resizeWebHeight(int jsBodyHeight) {
        Logger.i(TAG, "resizeWebHeight " + jsBodyHeight + ", getScaleY " + getScaleY()
                + ", getHeight " + getHeight() + ", mDensity" + mDensity
                + ", getContentHeight() " + getContentHeight() + ", mIsErrorPage " + mIsErrorPage
                + ", mIsEnableShowBottomView " + mEnableShowBottomView);
        if (mWebViewContainer == null) {
            Logger.i(TAG, "mWebViewContainer is null");
            return;
        }
        // webView有时候会有缩放不知道怎么获取，以防万一处理一下
        float scaleY = getScaleY();
        // A zero or negative scale would zero or flip the result, so it falls back to 1.
        if (Float.compare(scaleY, 0) <= 0) {
            Logger.i(TAG, "scaleY is invalid " + scaleY);
            scaleY = 1f;
        }
        int desBodyHeight = Math.abs((int) (jsBodyHeight * scaleY * mDensity));
        Logger.i(TAG, "desBodyHeight is " + desBodyHeight);
        final SkinManager skinManager = SkinManager.getInstance();
        final ViewGroup.LayoutParams layoutParams = mWebViewContainer.getLayoutParams();
        boolean layoutWrapContent = mParent != null && (desBodyHeight < mParent.getHeight()
                && desBodyHeight > 0);

        boolean canShowBottomView = !mIsErrorPage && mEnableShowBottomView;
        if (!layoutWrapContent || jsBodyHeight == -1 || !canShowBottomView) {
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                Logger.i(TAG, "no need to change MATCH_PARENT");
                return;
            }
            Logger.i(TAG, "need to change MATCH_PARENT");
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            skinManager.setViewBackground(mParent, android.R.color.transparent);
        } else {
            if (layoutParams.height == desBodyHeight) {
                Logger.i(TAG, "no need to change bodyHeight");
                return;
            }
            Logger.i(TAG, "need to change bodyHeight");
            layoutParams.height = desBodyHeight;

            skinManager.setViewBackground(mParent, R.color.emui_color_bg);
        }
        mWebViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * Clamps y to between 0 and the current maximum, e.g. max 4000: 4500 becomes 4000 and -20
     * becomes 0. A maximum of 0 means no upper clamp, and a negative maximum ends up at 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        updateMaxScrollY();
        if (mMaxScrollY != 0 && y > mMaxScrollY) {
            y = mMaxScrollY;
        }

        if (y < 0) {
            y = 0;
        }
        super_scrollTo(x, y);
    }

    /**
     * Same clamp as scrollTo, used for fling frames, but the frame is dropped while
     * isParentResetScroll says the parent owns the scroll.
     */
    public void scrollTo2(int x, int y) {
        updateMaxScrollY();
        if (!isParentResetScroll()) {
            return;
        }

        if (mMaxScrollY != 0 && y > mMaxScrollY) {
            y = mMaxScrollY;
        }

        if (y < 0) {
            y = 0;
        }
        super_scrollTo(x, y);
    }

    void scrollToBottom() {
        // The fling is stopped first so computeScroll cannot move the content back on the next
        // frame.
        stopScroll();
        int delta = super_computeVerticalScrollRange() - getHeight();
        super_scrollTo(0, delta);
    }

    void scrollToTop() {
        stopScroll();
        super_scrollTo(0, 0);
    }

    /**
     * The vertical scrollbar is shown only when this view does not scroll itself.
     */
    public void setIsEnableShowBottomView(boolean isEnableShowBottomView) {
        mEnableShowBottomView = isEnableShowBottomView;
        setVerticalScrollBarEnabled(!isEnableShowBottomView);
    }

    public void setIsErrorPage(boolean errorPage) {
        mIsErrorPage = errorPage;
        if (mOnErrorStatusListener != null) {
            mOnErrorStatusListener.onErrorChanged(errorPage);
        }
    }

    /**
     * Pressing the parent while this view's fling is still running, and its content is not at the
     * top, marks the selection menu for hiding. A release (false) always clears the mark.
     */
    public void setIsParentTouchDown(boolean flag) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "flag is " + flag);
        }
        if (!flag) {
            mHideSelectedMenu = false;
        } else {
            if (!isScrollAnimationFinished()
                    && getView() != null && getView().getScrollY() != 0) {
                Logger.i(TAG, "scroll animation is not finished!");
                mHideSelectedMenu = true;
            }
        }
    }

    /**
     * The parent is consulted by isParentResetScroll, by touch routing and by resizeWebHeight for
     * its height and background.
     */
    public void setNestedParent(ViewGroup parent) {
        mParent = parent;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getHelper().setNestedScrollingEnabled(enabled);
    }


    public void setOnBackListener(@Nullable OnBackListener onBackListener) {
        mOnBackListener = onBackListener;
    }

    public void setOnErrorStatusListener(@Nullable OnErrorStatusListener onErrorStatusListener) {
        mOnErrorStatusListener = onErrorStatusListener;
    }

    public void setPicStatus(boolean picStatus) {
        isPicStatus = picStatus;
        for (OnPicStatusChangedListener listener : mOnPicStatusChangedListeners) {
            listener.onPicStatusChanged(picStatus);
        }
    }

    public void setShowPicPopMenu(boolean showPicPopMenu) {
        mShowPicPopMenu = showPicPopMenu;
    }

    /**
     * A newly set container always starts at MATCH_PARENT height.
     */
    public void setWebViewContainer(ViewGroup webViewContainer) {
        mWebViewContainer = webViewContainer;
        resetWebViewContainerHeight();
    }

    public boolean shouldHideSelectedMenu() {
        return mHideSelectedMenu;
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        WebActionModeManager webActionModeManager = WebActionModeManager.instance();
        webActionModeManager.setTextSelected(true);
        ActionMode.Callback wrappedCallback = webActionModeManager.generateCallBack2(callback);
        ActionMode actionMode = super.startActionMode(wrappedCallback, type);
        webActionModeManager.setActionMode(actionMode);
        return actionMode;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getHelper().startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        getHelper().stopNestedScroll(type);
    }

    /**
     * Aborts a running fling and leaves the content at its current offset.
     */
    public void stopScroll() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
            @Nullable int[] offsetInWindow) {
        return getHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return getHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getHelper().stopNestedScroll();
    }

    /**
     * Called from setPicStatus with the new value, and with false from goBack.
     */
    interface OnPicStatusChangedListener {
        void onPicStatusChanged(boolean isPicStatus);
    }

    /**
     * Receives this view along with its new and old scroll offsets on every scroll change.
     */
    interface OnFrontWebViewScrollListener {
        void onScrollChanged(View webView, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY);
    }

    interface OnErrorStatusListener {
        void onErrorChanged(boolean errorPage);
    }

    interface OnBackListener {
        void onBack();
    }
}
