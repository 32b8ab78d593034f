package com.huawei.browser.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.NewsFeedView;

/**
 * The scrolling root of the new tab page. Its top part (search bar and recommended sites) sits over
 * the news feed. Dragging up moves the top part away until only the channel bar stays: the page is
 * then in the info flow state (1). Dragging down, or {@link #scrollToHome()}, brings the top part
 * back: the home state (0). In the home state a drag down that starts on the search bar goes to the nested
 * scrolling parent, which finishes its scroll through this view as the nested scrolling child (touch type only).
 */
public class NtpNestedScrollParent extends FrameLayout implements NestedScrollingChild3 {
    /**
     * The top part is fully shown.
     */
    public static final int STATE_HOME = 0;

    /**
     * The top part is moved away and the news feed fills the page.
     */
    public static final int STATE_INFO_FLOW = 1;

    private static final String TAG = "NtpNestedScrollParent";

    private static final long SCROLL_DURATION_MS = 250L;

    /**
     * Told when the state of the page changes, and asked whether a drag may scroll it.
     */
    public interface BottomSheetCallback {
        void onStateChanged(int newState);

        boolean onCheckEnableScroll();
    }

    /**
     * Told when the top part is shown or hidden.
     */
    public interface OnTopPartVisibilityChangedListener {
        void onShow();

        void onHide();
    }

    /**
     * Told each time the top part moves.
     */
    public interface TopPartTranslateYListener {
        void onTranslateY(float translationY);
    }

    /**
     * True while the current touch is a vertical drag of the page.
     */
    public boolean dragDetected;

    /**
     * True while a drag down that started on the search bar in the home state is handed to the nested scrolling
     * parent (the main page's, which pulls the shortcut page in).
     */
    private boolean nestedDrag;

    private final int touchSlop;

    private int ntpState = STATE_HOME;

    @Nullable
    private NewsFeedView newsFeedView;

    @Nullable
    private BottomSheetCallback bottomSheetCallback;

    @Nullable
    private OnTopPartVisibilityChangedListener topSepListener;

    @Nullable
    private TopPartTranslateYListener translateYListener;

    @Nullable
    private ValueAnimator scrollAnimator;

    private boolean enableConsume = true;

    private boolean parentNeedRebound;

    private boolean alwaysShowChannel;

    private boolean isLocationBarExpand = true;

    private boolean showStripTab;

    private int navSitesHeight;

    private double slideThreshold = 0.5;

    private float downY;

    private float lastY;

    private final NewsFeedView.DataCleanListener dataCleanListener = this::scrollToHome;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A channel change keeps the state, but the feed of the new channel starts at its top.
            Logger.d(TAG, "onPageSelected: " + position);
        }
    };

    public NtpNestedScrollParent(@NonNull Context context) {
        this(context, null);
    }

    public NtpNestedScrollParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
    }

    @BindingAdapter("navSitesHeight")
    public static void setNavSitesHeight(@NonNull NtpNestedScrollParent view, int height) {
        view.navSitesHeight = height;
    }

    @BindingAdapter("showStripTab")
    public static void setShowStripTab(@NonNull NtpNestedScrollParent view, boolean showStripTab) {
        view.showStripTab = showStripTab;
    }

    @BindingAdapter("slideThreshold")
    public static void setSlideThreshold(@NonNull NtpNestedScrollParent view, double slideThreshold) {
        view.slideThreshold = slideThreshold;
    }

    /**
     * @return the top part: the {@link HomepageTopPartContainer} inside, else the first child
     */
    @Nullable
    public View getTopPart() {
        View topPart = ViewLayoutUtils.findChildOfType(this, HomepageTopPartContainer.class);
        if (topPart == null && getChildCount() > 0) {
            topPart = getChildAt(0);
        }
        return topPart;
    }

    /**
     * @return the recommended sites part: the last child of the top part
     */
    @Nullable
    public View getRecommendedSitesView() {
        View topPart = getTopPart();
        if (topPart instanceof ViewGroup && ((ViewGroup) topPart).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) topPart;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    public int getRecommendSitesHeight() {
        View sites = getRecommendedSitesView();
        return sites == null || sites.getVisibility() != VISIBLE ? 0 : Math.max(sites.getHeight(), navSitesHeight);
    }

    public void showRecommendedSites() {
        View sites = getRecommendedSitesView();
        if (sites != null) {
            sites.setVisibility(VISIBLE);
        }
    }

    public void hideRecommendedSites() {
        View sites = getRecommendedSitesView();
        if (sites != null) {
            sites.setVisibility(GONE);
        }
    }

    public int getTopHeightWithoutRecommend() {
        View topPart = getTopPart();
        return topPart == null ? 0 : topPart.getHeight() - getRecommendSitesHeight();
    }

    /**
     * @return how far the top part moves up before only the status, search and channel bars stay
     */
    public int getLocationBarBgMaxScrollY() {
        return Math.max(0, getTopHeightWithoutRecommend() - getStatusAndSearchAndChannelBarHeight())
                + getRecommendSitesHeight();
    }

    public int getStatusAndSearchAndChannelBarHeight() {
        View topPart = getTopPart();
        if (!(topPart instanceof ViewGroup) || ((ViewGroup) topPart).getChildCount() == 0) {
            return 0;
        }
        return ((ViewGroup) topPart).getChildAt(0).getHeight();
    }

    public int getTopPartTranslationY() {
        View topPart = getTopPart();
        return topPart == null ? 0 : (int) topPart.getTranslationY();
    }

    public int getNtpState() {
        return ntpState;
    }

    public boolean isTabsFixed() {
        return ntpState == STATE_INFO_FLOW || alwaysShowChannel;
    }

    public boolean isChannelTabsFixed() {
        return isTabsFixed();
    }

    /**
     * @return true when the feed may cover the whole page: not while the strip tabs show
     */
    public boolean isSupportFullWebView() {
        return !showStripTab;
    }

    public void setNewsFeedView(@Nullable NewsFeedView newsFeedView) {
        this.newsFeedView = newsFeedView;
    }

    @Nullable
    public NewsFeedView getNewsFeedView() {
        return newsFeedView;
    }

    @NonNull
    public NewsFeedView.DataCleanListener getDataCleanListener() {
        return dataCleanListener;
    }

    @NonNull
    public ViewPager.OnPageChangeListener getOnNewsPageChangeListener() {
        return pageChangeListener;
    }

    public void setBottomSheetCallback(@Nullable BottomSheetCallback callback) {
        this.bottomSheetCallback = callback;
    }

    public void setOnTopSepVisibilityChangedListener(@Nullable OnTopPartVisibilityChangedListener listener) {
        this.topSepListener = listener;
    }

    public void setTopPartTranslateYListener(@Nullable TopPartTranslateYListener listener) {
        this.translateYListener = listener;
    }

    public void setEnableConsume(boolean enableConsume) {
        this.enableConsume = enableConsume;
    }

    public void setParentNeedRebound(boolean needRebound) {
        this.parentNeedRebound = needRebound;
    }

    public void setRefreshNewsFeedFlagIfOnResume(boolean enableRefresh) {
        if (newsFeedView != null) {
            newsFeedView.setRefreshNewsFeedFlagIfOnResume(enableRefresh);
        }
    }

    public void setAlwaysShowChannel() {
        alwaysShowChannel = true;
    }

    public void setLocationBarExpand(boolean isExpand) {
        isLocationBarExpand = isExpand;
    }

    public void setPaddingBottom(int paddingBottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
    }

    /**
     * Shows the channel bar, then runs the action once it is laid out.
     */
    public void showChannelsBar(@Nullable Runnable action) {
        if (newsFeedView != null) {
            newsFeedView.setVisibility(VISIBLE);
        }
        if (action != null) {
            post(action);
        }
    }

    public void hideChannelsBarHolder(boolean isHomePage) {
        if (isHomePage && !alwaysShowChannel) {
            scrollToHome();
        }
    }

    public void transferChannelsBar(@Nullable NewsFeedView feedView) {
        setNewsFeedView(feedView);
    }

    public void hideBottomPart(boolean isHomeMode) {
        if (newsFeedView != null) {
            newsFeedView.setVisibility(isHomeMode ? VISIBLE : GONE);
        }
    }

    /**
     * Settles the page after a touch ends between the two states: in the info flow once the top part has moved
     * the slide threshold's share of the recommended sites (of its whole move when they are hidden), else home.
     */
    public void adjustBottomPartAfterTouch() {
        int max = getLocationBarBgMaxScrollY();
        if (max <= 0) {
            return;
        }
        int sitesHeight = getRecommendSitesHeight();
        if (-getTopPartTranslationY() >= (sitesHeight > 0 ? sitesHeight : max) * slideThreshold) {
            scrollToInfoFlowQuick(SCROLL_DURATION_MS);
        } else {
            scrollToHome();
        }
    }

    public void prepareScrollToChannel() {
        stopScroll();
    }

    public void scrollToChannelTop() {
        scrollToInfoFlowQuick(SCROLL_DURATION_MS);
    }

    public void scrollHomeToTop() {
        scrollToHome();
    }

    public void resetScroll() {
        stopScroll();
        applyTranslation(0f);
        setState(STATE_HOME);
    }

    public void runHomeToSubTab() {
        scrollToInfoFlowQuick(SCROLL_DURATION_MS);
    }

    public void forceScrollToInfoFlow() {
        scrollToInfoFlowQuick(0);
    }

    public void scrollToHome() {
        animateTo(0f, SCROLL_DURATION_MS, STATE_HOME);
    }

    /**
     * @param durationMs the scroll time; 0 moves at once
     */
    public void scrollToInfoFlowQuick(long durationMs) {
        animateTo(-getLocationBarBgMaxScrollY(), durationMs, STATE_INFO_FLOW);
    }

    public void hideTopPartWithAnimation() {
        View topPart = getTopPart();
        if (topPart != null) {
            topPart.animate().alpha(0f).setDuration(SCROLL_DURATION_MS).start();
        }
        notifyTopPart(false);
    }

    public void showTopPartAnimated() {
        View topPart = getTopPart();
        if (topPart != null) {
            topPart.animate().alpha(1f).setDuration(SCROLL_DURATION_MS).start();
        }
        notifyTopPart(true);
    }

    public void showTopPartSep() {
        notifyTopPart(ntpState == STATE_HOME);
    }

    /**
     * Makes the content taller by the top part's move while the feed is moved up (the info flow, a drag or the
     * settle), so that the feed reaches the page's bottom; in the home state the content ends there.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View topPart = getTopPart();
        if (getChildCount() == 0 || !(topPart instanceof ViewGroup) || ((ViewGroup) topPart).getChildCount() == 0
                || newsFeedView == null || newsFeedView.getTranslationY() == 0) {
            return;
        }
        int move = topPart.getMeasuredHeight() - ((ViewGroup) topPart).getChildAt(0).getMeasuredHeight();
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
                        + Math.max(0, move), MeasureSpec.EXACTLY));
    }

    /**
     * Keeps the info flow's top part moved by its full height when that height changes (the recommended sites
     * hide in the info flow).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean moving = dragDetected || (scrollAnimator != null && scrollAnimator.isRunning());
        if (ntpState == STATE_INFO_FLOW && !moving && getTopPartTranslationY() != -getLocationBarBgMaxScrollY()) {
            applyTranslation(-getLocationBarBgMaxScrollY());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragDetected = false;
                nestedDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragDetected && Math.abs(ev.getY() - downY) > touchSlop && canDrag(ev.getY() - downY)) {
                    dragDetected = true;
                    stopScroll();
                } else if (!dragDetected && !nestedDrag && ev.getY() - downY > touchSlop && ntpState == STATE_HOME
                        && downY < getStatusAndSearchAndChannelBarHeight()
                        && startNestedScroll(SCROLL_AXIS_VERTICAL)) {
                    nestedDrag = true;
                }
                break;
            default:
                break;
        }
        return dragDetected || nestedDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (dragDetected) {
                    float translation = Math.max(-getLocationBarBgMaxScrollY(),
                            Math.min(0f, getTopPartTranslationY() + dy));
                    applyTranslation(translation);
                }
                if (nestedDrag) {
                    dispatchNestedDrag(Math.round(-dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (nestedDrag) {
                    nestedDrag = false;
                    stopNestedScroll();
                }
                if (dragDetected) {
                    dragDetected = false;
                    adjustBottomPartAfterTouch();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Offers the step (positive upward) to the nested scrolling parent, before and after this view, which takes
     * none of it. The parent moves this view with the page, so the last touch is shifted by that move.
     */
    private void dispatchNestedDrag(int step) {
        int[] consumed = new int[2];
        int[] offset = new int[2];
        if (dispatchNestedPreScroll(0, step, consumed, offset)) {
            step -= consumed[1];
            lastY -= offset[1];
        }
        if (dispatchNestedScroll(0, 0, 0, step, offset)) {
            lastY -= offset[1];
        }
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return type == ViewCompat.TYPE_TOUCH && startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            stopNestedScroll();
        }
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return type == ViewCompat.TYPE_TOUCH && hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            @Nullable int[] offsetInWindow, int type) {
        return type == ViewCompat.TYPE_TOUCH
                && dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
            int type) {
        return type == ViewCompat.TYPE_TOUCH && dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    private boolean canDrag(float dy) {
        if (!enableConsume || parentNeedRebound || getLocationBarBgMaxScrollY() <= 0) {
            return false;
        }
        if (bottomSheetCallback != null && !bottomSheetCallback.onCheckEnableScroll()) {
            return false;
        }
        // Up moves toward the info flow, down back home once the feed is at its top.
        return dy < 0 ? ntpState == STATE_HOME
                : ntpState == STATE_INFO_FLOW && (newsFeedView == null || newsFeedView.isScrolledTop());
    }

    private void animateTo(float target, long durationMs, int endState) {
        stopScroll();
        float start = getTopPartTranslationY();
        if (durationMs <= 0 || start == target) {
            applyTranslation(target);
            setState(endState);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(anim -> applyTranslation((float) anim.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    setState(endState);
                }
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    private void stopScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private void applyTranslation(float translationY) {
        View topPart = getTopPart();
        if (topPart != null) {
            topPart.setTranslationY(translationY);
        }
        if (newsFeedView != null) {
            boolean wasMoved = newsFeedView.getTranslationY() != 0;
            newsFeedView.setTranslationY(translationY);
            if (wasMoved != (translationY != 0)) {
                requestLayout();
            }
        }
        if (translateYListener != null) {
            translateYListener.onTranslateY(translationY);
        }
    }

    private void setState(int newState) {
        if (ntpState == newState) {
            return;
        }
        ntpState = newState;
        Logger.i(TAG, "state: " + newState + ", locationBarExpand: " + isLocationBarExpand);
        notifyTopPart(newState == STATE_HOME);
        if (bottomSheetCallback != null) {
            bottomSheetCallback.onStateChanged(newState);
        }
    }

    private void notifyTopPart(boolean visible) {
        if (topSepListener == null) {
            return;
        }
        if (visible) {
            topSepListener.onShow();
        } else {
            topSepListener.onHide();
        }
    }
}
