/*
 * Moves one content view, a header above it and a footer below it by a single offset, the spinner,
 * and runs pull-to-refresh and pull-to-load around them. Touches go to the content until it
 * reaches an end and the finger passes the touch slop. From then the drag, scaled by the drag
 * rate, sets the spinner through onDrag, which also picks the pull or release state. On release,
 * startRefreshing or startLoading animates to the header or footer height and then tells the
 * listener; the finish methods later return to NONE. All movement goes through moveSpinner, and
 * all state changes go through notifyStateChanged.
 */
package com.huawei.hicloud.widget.layout.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.R;
import com.huawei.hicloud.widget.layout.refresh.api.OnLoadMoreListener;
import com.huawei.hicloud.widget.layout.refresh.api.OnRefreshListener;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshFooter;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshHeader;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshInternal;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * A layout around one content view that refreshes when the content is pulled down at its top and
 * loads more when pulled up at its bottom. The header and footer are the children that implement
 * {@link RefreshHeader} and {@link RefreshFooter}; they sit above and below the content and move
 * with it (the "spinner" offset: positive while pulled down, negative while pulled up).
 */
public class CommonRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final String TAG = "CommonRefreshLayout";

    /**
     * Least time in milliseconds the finished header stays before rebounding, used by the
     * finishRefresh overloads that take no duration.
     */
    private static final int DEFAULT_FINISH_DURATION = 500;

    /**
     * Settings of the layout.
     */
    protected final RefreshLayoutAttributes layoutAttrs = new RefreshLayoutAttributes();

    /**
     * Current state.
     */
    protected RefreshState mState = RefreshState.NONE;

    /**
     * Current offset of the content: positive while pulled down, negative while pulled up.
     */
    protected int mSpinner;

    /**
     * Filled in onFinishInflate from the first child that implements RefreshHeader; it is null
     * when there is none, and every use checks for that.
     */
    @Nullable
    private RefreshInternal header;

    /**
     * Filled the same way from the first child that implements RefreshFooter.
     */
    @Nullable
    private RefreshInternal footer;

    /**
     * The first child taken as neither header nor footer; scroll checks and translation act on it.
     */
    @Nullable
    private View content;

    /**
     * Told once the refresh has reached REFRESHING, together with that refresh's extra.
     */
    @Nullable
    private OnRefreshListener onRefreshListener;

    /**
     * Told once loading has reached LOADING.
     */
    @Nullable
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Told at most once per drag; the flag that guards it is cleared in onRelease.
     */
    @Nullable
    private PullDownToRefreshCallBack pullDownToRefreshCallBack;

    /**
     * Animator currently driving the spinner; animSpinner cancels it before starting another, so
     * at most one animation moves the views.
     */
    @Nullable
    private ValueAnimator reboundAnimator;

    private Interpolator reboundInterpolator = new DecelerateInterpolator();

    /**
     * Distance in pixels the finger must travel before the layout takes the gesture from the
     * content.
     */
    private final int touchSlop;

    /**
     * Finger y that drag offsets are measured from; it is reset when the gesture is taken, so the
     * slop already travelled is not added to the spinner.
     */
    private float downY;

    /**
     * Spinner when the finger went down, floored at 0, so a drag during a refresh continues from
     * the header's shown height rather than from zero.
     */
    private int dragStartSpinner;

    /**
     * Set when onInterceptTouchEvent takes the gesture; only then does onTouchEvent move the
     * spinner.
     */
    private boolean isDragging;

    /**
     * True from a down until up or cancel, and set in dispatchTouchEvent before the event reaches
     * any handler.
     */
    private boolean isTouched;

    /**
     * Keeps the pull-down callback to one call per drag.
     */
    private boolean isPullDownNotified;

    /**
     * While set, pulling up and autoLoadMore are refused, and followContentEnd may keep the footer
     * shown.
     */
    private boolean noMoreData;

    /**
     * Pull-down height that fires the callback; 0 or less keeps the callback from firing.
     */
    private int triggerPullToRefreshHeight;

    private int scrollMaxConsumed;

    private boolean parentNeedRebound;

    private int columnType;

    private int headerStartShowHeight;

    private int headerNormalHeight;

    /**
     * Extra of the running refresh, given to the refresh listener and to every header and footer
     * state change, and cleared when the state returns to NONE.
     */
    @Nullable
    private Object refreshTag;

    /**
     * Handed to the header and footer in onInitialized; its one method yields this layout.
     */
    private final RefreshKernel kernel = () -> CommonRefreshLayout.this;

    /**
     * Told when a pull down passes the trigger height set with
     * {@link #setTriggerPullToRefreshHeight(int)}.
     */
    public interface PullDownToRefreshCallBack
            extends com.huawei.hicloud.widget.layout.refresh.api.PullDownToRefreshCallBack {
    }

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshLayout);
        try {
            layoutAttrs.parseLayoutAttributes(context, typedArray);
        } finally {
            // Recycled in finally so the array is released even when parsing throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken in order: the first RefreshHeader becomes the header, the first
        // RefreshFooter becomes the footer, and the first child taken as neither becomes the
        // content. Any other child gets no role.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) {
            // The header and footer learn their height and their largest drag before any move.
            header.onInitialized(kernel, layoutAttrs.getHeaderHeight(), maxDrag(true));
        }
        if (footer != null) {
            footer.onInitialized(kernel, layoutAttrs.getFooterHeight(), maxDrag(false));
        }
        if (content != null) {
            // Any scroll of the content rechecks where the kept footer belongs.
            content.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> followContentEnd());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size of each spec is taken whatever its mode, so the layout always fills the space
        // it is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // Any child other than the content and header, the footer included, gets the
                // footer height; a negative height measures as 0, and a 1080-wide layout with
                // footer 150 measures the footer 1080 by 150.
                int childHeight = isHeaderView(child) ? layoutAttrs.getHeaderHeight() : layoutAttrs.getFooterHeight();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Compares with the header's view, since the header is kept as a RefreshInternal rather than a
     * View.
     */
    private boolean isHeaderView(View child) {
        return header != null && header.getView() == child;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                child.layout(0, 0, width, height);
            } else if (isHeaderView(child)) {
                // The header sits just above the top edge, hidden until moveSpinner translates it
                // down by the spinner.
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else {
                // The footer sits at the bottom edge, raised by any negative spinner, which
                // matches moveSpinner so a relayout keeps it in place. Height 1920 and spinner
                // -150 give a top of 1770; other children stay at the bottom edge.
                int childTop = height + (footer != null && footer.getView() == child ? Math.min(mSpinner, 0) : 0);
                child.layout(0, childTop, width, childTop + child.getMeasuredHeight());
            }
        }
    }

    /**
     * Largest drag in pixels is the height times the max drag rate, truncated; a 200-pixel header
     * with rate 2.5 allows 500.
     */
    private int maxDrag(boolean isHeader) {
        return isHeader
                ? (int) (layoutAttrs.getHeaderHeight() * layoutAttrs.getHeaderMaxDragRate())
                : (int) (layoutAttrs.getFooterHeight() * layoutAttrs.getFooterMaxDragRate());
    }

    private boolean canPullDown() {
        // Only when refresh is on and the content cannot scroll further up, that is, it shows its
        // top.
        return layoutAttrs.isEnableRefresh() && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        // Only when load more is on, more data may come, and the content cannot scroll further
        // down.
        return layoutAttrs.isEnableLoadMore() && !noMoreData && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Negative spinners are dropped, so a drag starts from the current pull-down
                // offset or from 0.
                dragStartSpinner = Math.max(mSpinner, 0);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Gestures are taken only at rest or while refreshing; during loading and the
                // release and finish steps the content keeps them.
                if (mState == RefreshState.NONE || mState == RefreshState.REFRESHING) {
                    // With a slop of 24 pixels, moving 30 down at the content's top is taken,
                    // while moving 30 down in mid-list is not.
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        isDragging = true;
                        // Measuring from here starts the spinner at 0 instead of making it jump by
                        // the slop.
                        downY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set before dispatching, so followContentEnd, run during or after the dispatch, knows
        // whether a finger is still down.
        isTouched = ev.getActionMasked() != MotionEvent.ACTION_UP && ev.getActionMasked() != MotionEvent.ACTION_CANCEL;
        boolean handled = super.dispatchTouchEvent(ev);
        // a drag may have reset the content's offset (the feed clears its list's translation when a drag starts)
        followContentEnd();
        return handled;
    }

    /**
     * With footer follow on and no more data, the kept footer follows the content's end: while the content is at its
     * end and can load more, the footer shows below it (the content moved up by the footer's height); once the content
     * can scroll on towards its end, or load more is off, the footer lies below the layout, out of view.
     */
    private void followContentEnd() {
        // Only a footer kept after the last load is moved here, and only with footer follow on,
        // the layout at rest and a content present.
        if (!noMoreData || !layoutAttrs.isEnableFooterFollowWhenLoadFinished() || mState != RefreshState.NONE
                || content == null) {
            return;
        }
        // With a 150-pixel footer, content at its end with load more on gives -150 and shows the
        // footer; content able to scroll further down gives 0 and hides it.
        int spinner = content.canScrollVertically(1) || !layoutAttrs.isEnableLoadMore()
                ? 0 : -layoutAttrs.getFooterHeight();
        // The content itself moves only when footer translation of the content is on; otherwise
        // only the footer moves.
        float translation = layoutAttrs.isEnableFooterTranslationContent() ? spinner : 0;
        // the content is not moved under a finger (that would move the finger on it): until the finger lifts, the
        // footer only leaves with a content that is not moved
        if (isTouched && (spinner != 0 || content.getTranslationY() != 0)) {
            return;
        }
        // Skips moveSpinner when nothing would change, since each call also reports the move to
        // the header and footer.
        if (spinner != mSpinner || content.getTranslationY() != translation) {
            moveSpinner(spinner, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down when enabled lets the layout receive later moves even if no
                // child took the down.
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    // Moves that arrive before a gesture was intercepted are not taken.
                    return false;
                }
                // Example: a start of 0, a finger 300 pixels down and a drag rate of 0.5 give
                // onDrag(150).
                onDrag(dragStartSpinner + (int) ((event.getY() - downY) * layoutAttrs.getDragRate()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(int spinner) {
        if (mState == RefreshState.REFRESHING) {
            // While refreshing, the drag only moves between 0 and the largest pull, and the state
            // stays REFRESHING.
            moveSpinner(Math.max(0, Math.min(spinner, maxDrag(true))), true);
            return;
        }
        if (spinner >= 0 && canPullDown()) {
            int target = Math.min(spinner, maxDrag(true));
            // With a 200-pixel header and trigger rate 1.0 the trigger is 200, so a target of 150
            // gives PULL_DOWN_TO_REFRESH and 220 gives RELEASE_TO_REFRESH. Dragging back below the
            // trigger switches the state back.
            int trigger = (int) (layoutAttrs.getHeaderHeight() * layoutAttrs.getHeaderTriggerRate());
            setStateDirectly(target >= trigger ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_DOWN_TO_REFRESH);
            // Fires once per drag, as the target passes the configured height.
            if (!isPullDownNotified && triggerPullToRefreshHeight > 0 && target >= triggerPullToRefreshHeight
                    && pullDownToRefreshCallBack != null) {
                isPullDownNotified = true;
                pullDownToRefreshCallBack.pullDownToRefresh();
            }
            moveSpinner(target, true);
        } else if (spinner < 0 && canPullUp()) {
            // Pull-up uses negative spinners, so the clamp is against the negated largest footer
            // drag, and the trigger is compared with -target.
            int target = Math.max(spinner, -maxDrag(false));
            int trigger = (int) (layoutAttrs.getFooterHeight() * layoutAttrs.getFooterTriggerRate());
            setStateDirectly(-target >= trigger ? RefreshState.RELEASE_TO_LOAD : RefreshState.PULL_UP_TO_LOAD);
            moveSpinner(target, true);
        } else {
            // A drag whose direction cannot pull now puts the views back at 0 without changing the
            // state.
            moveSpinner(0, true);
        }
    }

    private void onRelease() {
        // Cleared so the next drag can fire the pull-down callback again.
        isPullDownNotified = false;
        switch (mState) {
            case RELEASE_TO_REFRESH:
                startRefreshing(null);
                break;
            case RELEASE_TO_LOAD:
                startLoading();
                break;
            case REFRESHING:
                // Released mid-refresh, the header springs back to its full height and the refresh
                // goes on.
                animSpinner(layoutAttrs.getHeaderHeight(), 0, reboundInterpolator, layoutAttrs.getReboundDuration());
                break;
            default:
                // Released before a trigger, the views rebound and the state returns to NONE.
                resetToNone();
                break;
        }
    }

    private void resetToNone() {
        ValueAnimator animator = animSpinner(0, 0, reboundInterpolator, layoutAttrs.getReboundDuration());
        // Already at 0, so NONE is set at once.
        if (animator == null) {
            notifyStateChanged(RefreshState.NONE);
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // By the end of the rebound a refresh or load may have reached REFRESHING or
                // LOADING; NONE is then left unset so that state is not overwritten.
                if (mState != RefreshState.REFRESHING && mState != RefreshState.LOADING) {
                    notifyStateChanged(RefreshState.NONE);
                }
            }
        });
    }

    private void startRefreshing(@Nullable Object tag) {
        // Kept so the refresh listener and every later state change see this extra.
        refreshTag = tag;
        notifyStateChanged(RefreshState.REFRESH_RELEASED);
        if (header != null) {
            header.onReleased(this, layoutAttrs.getHeaderHeight(), maxDrag(true));
        }
        // Moves to exactly the header height, either down from a deeper pull or up from a
        // shallower auto pull.
        ValueAnimator animator = animSpinner(layoutAttrs.getHeaderHeight(), 0, reboundInterpolator,
                layoutAttrs.getReboundDuration());
        // Runs when the spinner reaches the header height; only then do the state change, the
        // header animation and the listener call follow.
        Runnable begin = () -> {
            notifyStateChanged(RefreshState.REFRESHING);
            if (header != null) {
                header.onStartAnimator(this, layoutAttrs.getHeaderHeight(), maxDrag(true));
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this, refreshTag);
            }
        };
        // No animator means the spinner is already at the header height, as after startRefresh, so
        // the refresh begins at once.
        if (animator == null) {
            begin.run();
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    begin.run();
                }
            });
        }
    }

    private void startLoading() {
        notifyStateChanged(RefreshState.LOAD_RELEASED);
        if (footer != null) {
            footer.onReleased(this, layoutAttrs.getFooterHeight(), maxDrag(false));
        }
        // Mirrors the refresh path: the spinner settles at minus the footer height before LOADING
        // is set.
        ValueAnimator animator = animSpinner(-layoutAttrs.getFooterHeight(), 0, reboundInterpolator,
                layoutAttrs.getReboundDuration());
        Runnable begin = () -> {
            notifyStateChanged(RefreshState.LOADING);
            if (footer != null) {
                footer.onStartAnimator(this, layoutAttrs.getFooterHeight(), maxDrag(false));
            }
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(this);
            }
        };
        if (animator == null) {
            begin.run();
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    begin.run();
                }
            });
        }
    }

    /**
     * Moves the content, header and footer to the offset.
     *
     * @param spinner offset: positive pulls down, negative pulls up
     * @param isDragging whether the user is dragging
     */
    protected void moveSpinner(int spinner, boolean isDragging) {
        // Stored first, so later layout passes and animations start from the offset being shown.
        mSpinner = spinner;
        if (content != null) {
            // The sign picks which translation setting applies: the header's for a pull down, the
            // footer's for a pull up.
            boolean translate = spinner >= 0
                    ? layoutAttrs.isEnableHeaderTranslationContent()
                    : layoutAttrs.isEnableFooterTranslationContent();
            content.setTranslationY(translate ? spinner : 0);
        }
        if (header != null) {
            // The header's layout ends at the top edge, so translating it by the pull-down
            // distance uncovers exactly that much.
            header.getView().setTranslationY(Math.max(spinner, 0));
            int height = layoutAttrs.getHeaderHeight();
            // Progress is a fraction of the header height: spinner 100 on a 200-pixel header gives
            // 0.5, and a zero height gives 0 instead of dividing by it.
            float percent = height == 0 ? 0 : Math.max(spinner, 0) * 1.0f / height;
            header.onMoving(isDragging, percent, Math.max(spinner, 0), height, maxDrag(true));
        }
        if (footer != null) {
            View footerView = footer.getView();
            // The footer is offset, not translated, by the difference to its target top: height
            // 1920, spinner -150 and a current top of 1920 move it by -150 to 1770.
            footerView.offsetTopAndBottom(getHeight() + Math.min(spinner, 0) - footerView.getTop());
            int height = layoutAttrs.getFooterHeight();
            // The pull-up distance is reported as a positive number.
            float percent = height == 0 ? 0 : Math.max(-spinner, 0) * 1.0f / height;
            footer.onMoving(isDragging, percent, Math.max(-spinner, 0), height, maxDrag(false));
        }
    }

    /**
     * Animates the offset to endSpinner.
     *
     * @return the animator, null when the offset is there already
     */
    @Nullable
    protected ValueAnimator animSpinner(int endSpinner, int startDelay, @Nullable Interpolator interpolator,
            int duration) {
        if (reboundAnimator != null) {
            // Cancelling a running animator still calls its end listeners, so a step a caller
            // chained to it happens now.
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
        if (mSpinner == endSpinner) {
            // Nothing to animate; callers get null and run their next step at once.
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        // Negative durations and delays are treated as 0.
        animator.setDuration(Math.max(duration, 0));
        animator.setStartDelay(Math.max(startDelay, 0));
        animator.setInterpolator(interpolator == null ? reboundInterpolator : interpolator);
        // Every frame moves the views as a non-drag move.
        animator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        reboundAnimator = animator;
        animator.start();
        return animator;
    }

    /**
     * Sets the state and tells the header and footer.
     */
    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        // A repeated state is ignored, so the header and footer hear each change once.
        if (oldState == state) {
            return;
        }
        mState = state;
        if (header != null) {
            header.onStateChanged(this, oldState, state, refreshTag);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, state, refreshTag);
        }
        if (state == RefreshState.NONE) {
            // Cleared only after the header and footer have seen the change to NONE with the old
            // extra.
            refreshTag = null;
        }
    }

    private void setStateDirectly(RefreshState state) {
        notifyStateChanged(state);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    public boolean isNone() {
        return mState == RefreshState.NONE;
    }

    @Override
    public boolean isEnableLoadMore() {
        return layoutAttrs.isEnableLoadMore();
    }

    @Override
    public CommonRefreshLayout setEnableNestedScroll(boolean enabled) {
        layoutAttrs.setEnableNestedScrolling(enabled);
        // The setting is kept and also applied to the view's own nested scrolling flag.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableRefresh(boolean enabled) {
        layoutAttrs.setEnableRefresh(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableLoadMore(boolean enabled) {
        // Marks load more as set by hand, so setOnLoadMoreListener no longer switches it.
        layoutAttrs.setManualLoadMore(true);
        layoutAttrs.setEnableLoadMore(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        layoutAttrs.setEnableScrollContentWhenRefreshed(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        layoutAttrs.setEnableOverScrollDrag(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        layoutAttrs.setEnableOverScrollBounce(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        layoutAttrs.setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    public CommonRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        layoutAttrs.setEnableFooterFollowWhenLoadFinished(enabled);
        return this;
    }

    public CommonRefreshLayout setDragRate(float rate) {
        layoutAttrs.setDragRate(rate);
        return this;
    }

    public CommonRefreshLayout setReboundDuration(int duration) {
        layoutAttrs.setReboundDuration(duration);
        return this;
    }

    public CommonRefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) {
        reboundInterpolator = interpolator;
        return this;
    }

    /**
     * Sets the header height in pixels.
     */
    public CommonRefreshLayout setHeaderHeightPx(int heightPx) {
        layoutAttrs.setHeaderHeight(heightPx);
        // Extend height is the pull room past the header: 200 pixels at rate 2.5 give 300, and
        // rates below 1 give 0.
        layoutAttrs.setHeaderExtendHeight((int) Math.max(heightPx * (layoutAttrs.getHeaderMaxDragRate() - 1), 0));
        if (header != null) {
            // The header is told its new height and largest drag, and requestLayout makes
            // onMeasure use the new height.
            header.onInitialized(kernel, heightPx, maxDrag(true));
        }
        requestLayout();
        return this;
    }

    public CommonRefreshLayout setHeaderMaxDragRate(float rate) {
        layoutAttrs.setHeaderMaxDragRate(rate);
        return this;
    }

    public CommonRefreshLayout setHeaderTriggerRate(float rate) {
        layoutAttrs.setHeaderTriggerRate(rate);
        return this;
    }

    /**
     * @param heightPx pull-down height past which the pull-down callback is told
     */
    public CommonRefreshLayout setTriggerPullToRefreshHeight(int heightPx) {
        triggerPullToRefreshHeight = heightPx;
        return this;
    }

    /**
     * @param maxConsumed most pixels of one scroll the layout takes for itself
     */
    public CommonRefreshLayout setScrollMaxConsumed(int maxConsumed) {
        scrollMaxConsumed = maxConsumed;
        return this;
    }

    public CommonRefreshLayout setParentNeedRebound(boolean needRebound) {
        parentNeedRebound = needRebound;
        return this;
    }

    /**
     * @param startShowHeight pull-down height at which the header starts to show
     * @param normalHeight height of the header at rest while refreshing
     */
    public CommonRefreshLayout setHeaderTranslationParams(int startShowHeight, int normalHeight) {
        headerStartShowHeight = startShowHeight;
        headerNormalHeight = normalHeight;
        return this;
    }

    public CommonRefreshLayout setColumnType(int type) {
        columnType = type;
        return this;
    }

    public CommonRefreshLayout setNoMoreData(boolean isNoMoreData) {
        noMoreData = isNoMoreData;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(isNoMoreData);
        }
        // Clearing the flag while the kept footer still holds the content up at rest rebounds the
        // views to 0.
        if (!isNoMoreData && mState == RefreshState.NONE && mSpinner < 0) {
            animSpinner(0, 0, reboundInterpolator, layoutAttrs.getReboundDuration());
        }
        return this;
    }

    public CommonRefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public CommonRefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        // Unless load more was set by hand, setting a listener turns load more on and clearing it
        // turns load more off.
        if (!layoutAttrs.isManualLoadMore()) {
            layoutAttrs.setEnableLoadMore(listener != null);
        }
        return this;
    }

    public CommonRefreshLayout setPullDownToRefreshCallBack(
            @Nullable com.huawei.hicloud.widget.layout.refresh.api.PullDownToRefreshCallBack callBack) {
        // The given callback is adapted to this class's interface by method reference; null clears
        // it.
        pullDownToRefreshCallBack = callBack == null ? null : callBack::pullDownToRefresh;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled the content down.
     *
     * @param delay milliseconds before it starts
     * @param duration milliseconds the pull takes
     * @param dragRate how far it pulls, relative to the header height
     * @param extra handed to the refresh listener
     * @return false when a refresh cannot start now
     */
    public boolean autoRefresh(int delay, int duration, float dragRate, @Nullable Object extra) {
        // Refused unless the layout is at rest with refresh on; the refusal is logged with the
        // state.
        if (mState != RefreshState.NONE || !layoutAttrs.isEnableRefresh()) {
            Logger.i(TAG, "autoRefresh refused, state: " + mState);
            return false;
        }
        postDelayed(() -> {
            // Checked again after the delay, since a drag or another call may have left rest
            // meanwhile.
            if (mState != RefreshState.NONE) {
                return;
            }
            notifyStateChanged(RefreshState.PULL_DOWN_TO_REFRESH);
            // Pulls to the header height times dragRate: 200 at 1.0 gives 200, so startRefreshing
            // finds the spinner in place and begins without a further animation.
            ValueAnimator animator = animSpinner((int) (layoutAttrs.getHeaderHeight() * dragRate), 0,
                    reboundInterpolator, duration);
            if (animator == null) {
                startRefreshing(extra);
                return;
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The refresh starts when the pull animation ends, with the extra as its tag.
                    startRefreshing(extra);
                }
            });
        }, Math.max(delay, 0));
        return true;
    }

    /**
     * Starts a refresh at once.
     */
    public boolean startRefresh() {
        // Pulls exactly the header height over the rebound duration, with no extra.
        return autoRefresh(0, layoutAttrs.getReboundDuration(), 1.0f, null);
    }

    /**
     * Starts a refresh whose listener gets the code as its extra.
     */
    public boolean refreshWithCode(int code) {
        // The code is boxed to an Integer and reaches the refresh listener as the extra.
        return autoRefresh(0, layoutAttrs.getReboundDuration(), 1.0f, code);
    }

    /**
     * Starts loading more as if the user had pulled the content up.
     *
     * @return false when loading cannot start now
     */
    public boolean autoLoadMore(int delay, int duration, float dragRate) {
        // Refused unless the layout is at rest with load more on and more data expected.
        if (mState != RefreshState.NONE || !layoutAttrs.isEnableLoadMore() || noMoreData) {
            return false;
        }
        postDelayed(() -> {
            if (mState != RefreshState.NONE) {
                return;
            }
            notifyStateChanged(RefreshState.PULL_UP_TO_LOAD);
            // Negated after truncation: a 150-pixel footer at rate 1.0 pulls to -150, where
            // startLoading needs no further animation.
            ValueAnimator animator = animSpinner(-(int) (layoutAttrs.getFooterHeight() * dragRate), 0,
                    reboundInterpolator, duration);
            if (animator == null) {
                startLoading();
                return;
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    startLoading();
                }
            });
        }, Math.max(delay, 0));
        return true;
    }

    public CommonRefreshLayout finishRefresh() {
        // Finishes at once as a success, shown for at least DEFAULT_FINISH_DURATION milliseconds.
        return finishRefresh(0, true, DEFAULT_FINISH_DURATION);
    }

    public CommonRefreshLayout finishRefresh(int delay) {
        return finishRefresh(delay, true, DEFAULT_FINISH_DURATION);
    }

    public CommonRefreshLayout finishRefresh(int delay, boolean success) {
        return finishRefresh(delay, success, DEFAULT_FINISH_DURATION);
    }

    /**
     * Ends the refresh.
     *
     * @param delay milliseconds before it ends
     * @param success whether it succeeded
     * @param duration milliseconds the finish is shown at least
     */
    public CommonRefreshLayout finishRefresh(int delay, boolean success, int duration) {
        postDelayed(() -> {
            // Ignored unless the state at that time counts as a header state in RefreshState.
            if (!mState.isHeader()) {
                return;
            }
            notifyStateChanged(RefreshState.REFRESH_FINISH);
            // The header says how long its finish should show; without a header the time is 0.
            int showTime = header == null ? 0 : header.onFinish(this, success);
            // Rebounds after the longer of that time and the duration: a header asking for 300
            // with a duration of 500 rebounds after 500.
            postDelayed(this::resetToNone, Math.max(showTime, Math.max(duration, 0)));
        }, Math.max(delay, 0));
        return this;
    }

    public CommonRefreshLayout finishLoadMore() {
        // These overloads keep the current no-more-data flag.
        return finishLoadMore(0, true, noMoreData);
    }

    public CommonRefreshLayout finishLoadMore(int delay) {
        return finishLoadMore(delay, true, noMoreData);
    }

    public CommonRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, noMoreData);
    }

    /**
     * Ends loading more.
     *
     * @param delay milliseconds before it ends
     * @param success whether it succeeded
     * @param isNoMoreData whether there is no more to load; with footer follow on, the footer then stays at the
     *         content's end until no-more-data is cleared
     */
    public CommonRefreshLayout finishLoadMore(int delay, boolean success, boolean isNoMoreData) {
        postDelayed(() -> {
            if (!mState.isFooter()) {
                // Outside a footer state, only the flag is applied.
                setNoMoreData(isNoMoreData);
                return;
            }
            notifyStateChanged(RefreshState.LOAD_FINISH);
            // Unlike finishRefresh there is no least duration; the footer's own show time alone
            // sets the delay.
            int showTime = footer == null ? 0 : footer.onFinish(this, success);
            // Set before deciding about the footer, so the footer knows whether more data can
            // come.
            setNoMoreData(isNoMoreData);
            boolean keepFooter = isNoMoreData && layoutAttrs.isEnableFooterFollowWhenLoadFinished();
            // A kept footer switches to NONE without rebounding, which leaves the spinner at the
            // footer height for followContentEnd to manage; otherwise the views rebound to 0.
            postDelayed(keepFooter ? () -> notifyStateChanged(RefreshState.NONE) : this::resetToNone,
                    Math.max(showTime, 0));
        }, Math.max(delay, 0));
        return this;
    }

    /**
     * Scrolls the content to its top and puts the layout back at rest.
     */
    public void scrollToTop() {
        if (content != null) {
            content.scrollTo(0, 0);
        }
        // The spinner is reset only at rest; otherwise the running refresh or load still owns it.
        if (mState == RefreshState.NONE) {
            moveSpinner(0, false);
        }
    }
}
