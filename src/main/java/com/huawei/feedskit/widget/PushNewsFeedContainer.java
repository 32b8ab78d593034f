/*
 * Hosts a panel child that slides vertically between three resting positions: FULL_SCREEN at
 * translation 0, HALF_SCREEN at a dimension read from resources, and COLLAPSED at this container's
 * measured height. initPushNewsFeed must run first; until then the panel is null, so drags move
 * nothing and getChildTranslationY reports 0. Touches pass through three stages in order.
 * dispatchTouchEvent collapses the panel on a tap above it, onInterceptTouchEvent decides when the
 * container takes a gesture from the detail page, and onTouchEvent drags the panel and picks a
 * state on release. setLayoutState moves the panel, and the listener hears each state change, each
 * applied translation and the final collapse.
 */
package com.huawei.feedskit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.detailpage.NewsFeedDetailPageNestedParent;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;

public class PushNewsFeedContainer extends LinearLayout {
    private final static String TAG = "PushNewsFeedContainer";

    /**
     * 90dp converted to pixels once when the class loads. It is how far past a resting position a
     * release must land to collapse the panel.
     */
    private final static int TOUCH_HIDE_THRESHOLD = DensityUtil.dp2px(90);

    @Nullable
    private ViewGroup mPushNewsFeedLayout;

    /**
     * Written before any animation starts, so the animation-end listener reads the latest
     * requested state, not the one the animation began with.
     */
    private LayoutState mLayoutState = LayoutState.COLLAPSED;

    /**
     * Panel translation for HALF_SCREEN; stays 0 until initPushNewsFeed reads it from resources.
     */
    private int mTopScrollDistance = 0;

    /**
     * Last translation applied, never negative; getChildTranslationY only reports it once a panel
     * is set.
     */
    private int mTranslationY = 0;

    /**
     * Last Y minus current Y for one move event, so it is positive when the finger moves up.
     */
    private int mDeltaY;

    /**
     * 0 means no move has been recorded yet in the current gesture; it is reset to 0 on release.
     */
    private float mLastMotionY;

    private float mDownMotionY;

    private int mTouchSlop;

    private int mStatusBarHeight;

    @Nullable
    private OnPushNewsFeedListener onPushNewsFeedListener;

    @Nullable
    private NewsFeedDetailPageNestedParent mDetailPageNestedParent;

    {
        // Runs after the superclass constructor, so getContext is usable. Half the system slop is
        // the limit both for telling a tap from a drag and for starting a takeover.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
        mStatusBarHeight = StatusBarUtil.getStatusBarHeightPx(getContext());
    }

    public PushNewsFeedContainer(Context context) {
        this(context, null);
    }

    public PushNewsFeedContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushNewsFeedContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PushNewsFeedContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setChildTranslationBy(int deltaY) {
        if (mPushNewsFeedLayout == null) {
            return;
        }
        // Subtracting the delta moves the panel down when the finger moves down: last Y 500 and
        // current Y 520 give delta -20, so the translation grows by 20.
        mTranslationY -= deltaY;
        setChildTranslationTo(mTranslationY);
    }

    private boolean shouldDisallowIntercept() {
        // Evaluates as (FULL_SCREEN with the detail page at its top) or HALF_SCREEN, because &&
        // binds tighter than ||.
        return mLayoutState == LayoutState.FULL_SCREEN
                && mDetailPageNestedParent != null
                && mDetailPageNestedParent.isScrollTop()
                || mLayoutState == LayoutState.HALF_SCREEN;
    }

    private void smoothTranslationTo(int translationY) {
        // Starts from the current translation (0 when there is no panel) and reaches the target
        // over 250 ms, slowing toward the end.
        final ValueAnimator animator = ValueAnimator.ofInt(getChildTranslationY(), translationY);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateHeaderArrow();
                if (mLayoutState == PushNewsFeedContainer.LayoutState.COLLAPSED && onPushNewsFeedListener != null) {
                    onPushNewsFeedListener.onDownClose();
                }
            }
        });
        // Every frame goes through setChildTranslationTo, so the clamp at 0 and
        // onTranslationChange also apply while animating.
        animator.addUpdateListener((animation) -> PushNewsFeedContainer.this.setChildTranslationTo((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void updateHeaderArrow() {
        if (onPushNewsFeedListener != null) {
            onPushNewsFeedListener.onStatusChange(mLayoutState);
        }
    }

    private void setChildTranslationTo(int translationY) {
        // Negative values are clamped, so the panel never rises above its full-screen position.
        if (translationY < 0) {
            translationY = 0;
        }
        mTranslationY = translationY;
        if (mPushNewsFeedLayout == null) {
            return;
        }
        mPushNewsFeedLayout.setTranslationY(translationY);
        if (onPushNewsFeedListener != null) {
            onPushNewsFeedListener.onTranslationChange(mTranslationY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mLayoutState == LayoutState.HALF_SCREEN) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownMotionY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap counts when the panel is lowered, the finger lifts above the panel top
                    // plus the status bar height, and it moved less than the slop. With
                    // translation 300 and a status bar of 72, pressing at 252 and lifting at 250
                    // collapses the panel.
                    boolean isCollapse = getChildTranslationY() > 0
                            && ev.getY() < getChildTranslationY() + mStatusBarHeight
                            && Math.abs(mDownMotionY - ev.getY()) < mTouchSlop;
                    if (isCollapse) {
                        setLayoutState(LayoutState.COLLAPSED, true);
                        // Returning false keeps this up event from reaching any child.
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public int getChildTranslationY() {
        if (mPushNewsFeedLayout == null) {
            return 0;
        }
        return mTranslationY;
    }

    public void initPushNewsFeed(ViewGroup pushNewsFeedLayout) {
        mPushNewsFeedLayout = pushNewsFeedLayout;
        // The detail page is looked up among descendants only once; later calls keep the first one
        // found.
        if (mDetailPageNestedParent == null) {
            mDetailPageNestedParent = findViewById(R.id.detail_page_nested_parent);
        }
        mTopScrollDistance = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_popup_detail_top_scroll_distance);
        // The immediate move already notifies the listener, so updateHeaderArrow reports the same
        // state a second time.
        setLayoutState(LayoutState.HALF_SCREEN);
        updateHeaderArrow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // In half screen, any vertical drag past the slop is taken over after
                // webViewFlipTop is called on the detail page.
                if (mLayoutState == LayoutState.HALF_SCREEN && Math.abs(event.getY() - mDownMotionY) > mTouchSlop) {
                    if (mDetailPageNestedParent != null) {
                        mDetailPageNestedParent.webViewFlipTop();
                    }
                    return true;
                }

                float slide = event.getY() - mDownMotionY;
                // Outside that case, only a downward slide is taken, and only while the detail
                // page reports it is scrolled to its top.
                if (slide > 0 && mDetailPageNestedParent != null && mDetailPageNestedParent.isScrollTop()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap inside the half-screen panel expands it to full screen.
                if (mLayoutState == LayoutState.HALF_SCREEN && Math.abs(event.getY() - mDownMotionY) < mTouchSlop) {
                    setLayoutState(LayoutState.FULL_SCREEN, true);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example with a top distance of 300 and a threshold of 270: from half screen, a
                // release at 200 goes full screen, at 400 returns to half and at 600 collapses.
                // From any other state, a release beyond 270 collapses and anything else snaps to
                // full screen.
                if (mLayoutState == LayoutState.HALF_SCREEN && getChildTranslationY() < mTopScrollDistance) {
                    setLayoutState(LayoutState.FULL_SCREEN, true);
                } else if (mLayoutState == LayoutState.HALF_SCREEN && getChildTranslationY() < mTopScrollDistance + TOUCH_HIDE_THRESHOLD) {
                    setLayoutState(LayoutState.HALF_SCREEN, true);
                } else if (mLayoutState == LayoutState.HALF_SCREEN) {
                    setLayoutState(LayoutState.COLLAPSED, true);
                } else if (getChildTranslationY() > TOUCH_HIDE_THRESHOLD) {
                    setLayoutState(LayoutState.COLLAPSED, true);
                } else {
                    setLayoutState(LayoutState.FULL_SCREEN, true);
                }

                mLastMotionY = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first move event only records the start position
                if (mLastMotionY == 0) {
                    mLastMotionY = event.getY();
                    return true;
                }

                // The cast truncates, so sub-pixel motion is dropped on each event.
                mDeltaY = (int) (mLastMotionY - y);
                mLastMotionY = y;

                // Finger moves down: the layout follows downwards
                if (mDeltaY < 0) {
                    setChildTranslationBy(mDeltaY);
                    return true;
                }

                // Finger moves up: the layout only follows while it is not at the top
                if (getChildTranslationY() > 0) {
                    setChildTranslationBy(mDeltaY);
                    return true;
                }

                // Finger moving up while the panel is already at the top: the event is left
                // unconsumed and false is returned.
                break;
            default:
                return true;
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Children cannot stop this container from intercepting in half screen, or in full screen
        // while the detail page is at its top, so a panel drag can still begin there.
        if (shouldDisallowIntercept()) {
            disallowIntercept = false;
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setLayoutState(LayoutState state, boolean smoothScroll) {
        mLayoutState = state;
        if (smoothScroll) {
            switch (state) {
                case FULL_SCREEN:
                    smoothTranslationTo(0);
                    break;
                case HALF_SCREEN:
                    smoothTranslationTo(mTopScrollDistance);
                    break;
                case COLLAPSED:
                    // Using the container's measured height slides the panel fully below its
                    // bounds.
                    smoothTranslationTo(getMeasuredHeight());
                    break;
            }
        } else {
            switch (state) {
                case FULL_SCREEN:
                    setChildTranslationTo(0);
                    break;
                case HALF_SCREEN:
                    setChildTranslationTo(mTopScrollDistance);
                    break;
                case COLLAPSED:
                    setChildTranslationTo(getMeasuredHeight());
                    break;
            }

            // The immediate path notifies at once, the same way the animation-end listener does
            // after a smooth move.
            updateHeaderArrow();
            if (mLayoutState == PushNewsFeedContainer.LayoutState.COLLAPSED && onPushNewsFeedListener != null) {
                onPushNewsFeedListener.onDownClose();
            }
        }
    }

    public void setOnPushNewsFeedListener(@Nullable OnPushNewsFeedListener onPushNewsFeedListener) {
        this.onPushNewsFeedListener = onPushNewsFeedListener;
    }

    public void setLayoutState(LayoutState state) {
        this.setLayoutState(state, false);
    }

    /**
     * onStatusChange fires after every move made through setLayoutState, onDownClose only when
     * that move ends COLLAPSED, and onTranslationChange on each translation applied to the panel.
     */
    public interface OnPushNewsFeedListener {
        void onStatusChange(LayoutState status);
        void onDownClose();
        void onTranslationChange(int translation);
    }

    public enum LayoutState {
        FULL_SCREEN(0),

        HALF_SCREEN(1),

        COLLAPSED(2);

        /**
         * Numeric codes 0, 1 and 2 follow declaration order.
         */
        private final int stateValue;

        LayoutState(int state) {
            stateValue = state;
        }

        public int getStateValue() {
            return stateValue;
        }
    }
}
