/*
 * Lets a horizontal RecyclerView be dragged past its end edge so that a see-more panel slides in,
 * and reports a release once the drag passes a threshold. dispatchTouchEvent tracks each gesture:
 * it blocks the enclosing NewsCustomViewPager, decides once per gesture whether the move is
 * horizontal, and applies damped finger deltas as translationX to the list.
 * updateSeeMoreViewTransX mirrors that offset onto the see-more view and drives its arrow, margin
 * and text state. On release the text state decides whether OnMoreReleaseListener fires, then
 * startReboundAim animates both views to a resting offset from calculateReboundEndX. A fling that
 * stops at the edge, or the list's move-item-end callback, runs the same reveal through
 * animToShowSeeMoreView.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.NewsCustomViewPager;
import com.huawei.feedskit.feedlist.utils.HorizontalSlideUtils;
import com.huawei.feedskit.feedlist.view.infoflow.slidevideo.util.TouchEventUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;

import java.util.Optional;

/**
 * 上滑后，底部 item 选集区域的自定义控件
 */
public class SlideVideoScrollView extends ConstraintLayout {
    private static final String TAG = "SlideVideoScrollView";

    /**
     * 滑动阻尼反馈系数, 值越大，阻尼感越强。
     */
    private static final float DAMPING_RATIO = 0.6f;

    /**
     * 回弹动画执行时长
     */
    private static final long REBOUND_DURATION = 200L;

    /**
     * 速度为 0 时展开查看更多的动画时长
     */
    private static final long SEE_MORE_DURATION = 100L;

    /**
     * Drag cap for simplified or traditional Chinese locales, before the visible part of the
     * see-more view is subtracted; getSlideMaxDistance picks between this and the next constant.
     */
    private static final int END_CHINA_MAX_HORIZONTAL_DIS = DensityUtil.dp2px(160f);

    /**
     * Same drag cap for every other locale.
     */
    private static final int END_OTHER_AREA_HORIZONTAL_DIS = DensityUtil.dp2px(138f);

    /**
     * 查看更多视图 marginStart 的最大值
     */
    private static final int START_MAX_HORIZONTAL_DIS = DensityUtil.dp2px(40f);

    /**
     * 中文或者繁体中文场景，查看更多视图的宽度
     */
    private static final int SEE_MORE_WITH_VERTICAL_VIEW_WIDTH = DensityUtil.dp2px(48f);

    /**
     * 非中文场景（只有箭头），查看更多视图的宽度
     */
    private static final int SEE_MORE_ONLY_ARROW_VIEW_WIDTH = DensityUtil.dp2px(26f);

    /**
     * 中文场景下触发释放的滑动距离
     */
    private static final int RELEASE_CHINESE_SLIDE_DISTANCE = DensityUtil.dp2px(72f);

    /**
     * 其他语言场景下触发释放的滑动距离
     */
    private static final int RELEASE_OTHER_LAN_SLIDE_DISTANCE = DensityUtil.dp2px(50f);

    /**
     * 缓存View可见区域的的 Rect.
     */
    private static final Rect RECT = new Rect();

    /**
     * 箭头视图默认在可视区域暴露的宽度( 保证肯定可以露出来 )，滑到头的时候，箭头位于这个位置
     */
    private int defaultExposeSeeMoreWidthInBoundary;

    /**
     * 触摸传递事件，判断是否为水平移动的临界值
     */
    private int minTouchSlop;

    /**
     * 临时变量记录上一次触摸的 x
     */
    private int lastX;

    /**
     * 临时变量记录上一次位置
     */
    private int lastY;

    /**
     * 第一次 touchX
     */
    private int initTouchX;

    /**
     * 是否为水平滑动
     */
    private boolean horizontalMove = false;

    /**
     * 自定义 ViewPager，在 horizontal rv 滑动时，阻止 viewPager 滑动
     */
    @Nullable
    private NewsCustomViewPager customViewPager;

    /**
     * 查看更多视图的 translationX
     */
    private float moreTvTransX = 0f;

    /**
     * 超过释放距离后的滑动距离，用于控制箭头移动
     */
    private float arrowDistance = 0f;

    /**
     * 选集控件最大滑动的距离
     */
    private int slideMaxDistance;

    /**
     * 释放后展开查看更多的的距离
     */
    private int slideReleaseSeeMoreDistance;

    /**
     * 是否处于 fling 状态
     */
    private boolean isFling = false;

    /**
     * 水平滑动的 recycler view
     */
    @Nullable
    private HorizontalRecyclerView horizontalRv;

    /**
     * 箭头移动的 View
     */
    @Nullable
    private SlideGuideHandleView customAnimView;

    /**
     * 查看更多的外包裹 View
     */
    @Nullable
    private View seeMoreView;

    /**
     * 查看更多文本控件
     */
    @Nullable
    private VerticalTextView moreVerticalTv;

    /**
     * 回弹动画
     */
    @Nullable
    private ValueAnimator reboundAnim;

    /**
     * 控制页面展开的回调监听
     */
    @Nullable
    private OnMoreReleaseListener listener;

    /**
     * 当前查看更多视图的宽度
     */
    private int seeMoreViewWith;

    /**
     * 纵向滚动的父布局
     */
    @Nullable
    private ViewParent verticalScrollParent;

    public SlideVideoScrollView(Context context) {
        this(context, null);
    }

    public SlideVideoScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideVideoScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 非中文场景下隐藏查看更多文本，并调整查看更多视图的宽度。
     */
    private void adaptLocalLang() {
        // The width is chosen here, and later offset math uses seeMoreViewWith rather than a
        // measured width, so the layout width is forced to match below.
        if (RtlUtils.isChineseSimplifiedOrTraditional()) {
            ViewUtils.setViewVisibility(moreVerticalTv, VISIBLE);
            seeMoreViewWith = SEE_MORE_WITH_VERTICAL_VIEW_WIDTH;
        } else {
            ViewUtils.setViewVisibility(moreVerticalTv, GONE);
            seeMoreViewWith = SEE_MORE_ONLY_ARROW_VIEW_WIDTH;
        }

        if (seeMoreView == null) {
            return;
        }

        // If no ConstraintLayout params are obtained, the inflated width stays while
        // seeMoreViewWith still holds the new value.
        ConstraintLayout.LayoutParams castLayoutParams = ClassCastUtils.cast(seeMoreView.getLayoutParams());
        if (castLayoutParams == null) {
            return;
        }

        castLayoutParams.width = seeMoreViewWith;
        seeMoreView.setLayoutParams(castLayoutParams);
    }

    /**
     * 水平方向已经划到头了，执行展开查看更多视图的动画
     *
     * @param scrollSpeed fling 时的实时速度，为 0 时使用默认时长。
     */
    private void animToShowSeeMoreView(float scrollSpeed) {
        if (horizontalRv == null) {
            return;
        }

        // Runs only when the list cannot scroll further toward its end: direction -1 for RTL, 1
        // for LTR; otherwise the scroll stopped short of the edge and nothing is revealed.
        boolean isRtl = RtlUtils.isRtl();
        if (isRtl && horizontalRv.canScrollHorizontally(-1)) {
            Logger.i(TAG, "is rtl can right scroll");
            return;
        }

        if (!isRtl && horizontalRv.canScrollHorizontally(1)) {
            Logger.i(TAG, "is not rtl, can left scroll");
            return;
        }

        Logger.i(TAG, "can not scrollHorizontally, so trigger animation to show seeMore view");
        // Clears arrow, margin and text and syncs moreTvTransX before the distances are
        // recomputed, since getSlideReleaseDistance reads the see-more translation and visible
        // width.
        resetSeeMoreView();
        slideMaxDistance = getSlideMaxDistance();
        slideReleaseSeeMoreDistance = getSlideReleaseDistance();
        float to = getAnimEndX(isRtl);

        // 非 RTL 为负数，RTL 为正数
        ValueAnimator animator = ValueAnimator.ofFloat(horizontalRv.getTranslationX(), to);
        // Duration is distance over speed in pixels per millisecond: moving from 0 to -144 at 2
        // px/ms takes 72 ms, while a speed of exactly 0 falls back to SEE_MORE_DURATION.
        animator.setDuration(Float.compare(scrollSpeed, 0f) == 0 ? SEE_MORE_DURATION
                : (long) (Math.abs(horizontalRv.getTranslationX() - to) / scrollSpeed));
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Each frame moves the list and, through updateSeeMoreViewTransX, the see-more view by
            // the same offset, so arrow and text state also follow the reveal.
            Optional.ofNullable(horizontalRv).ifPresent(view -> view.setTranslationX(value));
            updateSeeMoreViewTransX(value);
        });
        animator.start();
    }

    /**
     * Resting offset after a drag. Fewer items than one screen gives 0. With more than one screen,
     * a see-more view dragged beyond its own width (LTR moreTvTransX below -seeMoreViewWith) rests
     * fully shown at -seeMoreViewWith; with exactly one screen any negative offset rests at
     * -(seeMoreViewWith - defaultExposeSeeMoreWidthInBoundary), e.g. -(144 - 48) = -96. RTL
     * mirrors the signs, and every other case returns 0.
     */
    private float calculateReboundEndX() {
        if (horizontalRv == null || moreVerticalTv == null) {
            return 0f;
        }

        int itemCount = horizontalRv.getItemCount();
        int oneScreenCardNum = HorizontalSlideUtils.getOneScreenCardNum(getContext());

        if (itemCount < oneScreenCardNum) {
            return 0f;
        }

        boolean isRtl = RtlUtils.isRtl();

        // RTL
        if (isRtl && moreTvTransX > seeMoreViewWith && itemCount != oneScreenCardNum) {
            return seeMoreViewWith;
        }

        // 非 RTL
        if (!isRtl && moreTvTransX < -seeMoreViewWith && itemCount != oneScreenCardNum) {
            return -seeMoreViewWith;
        }

        if (!isRtl && itemCount == oneScreenCardNum && moreTvTransX < 0) {
            return -(seeMoreViewWith - defaultExposeSeeMoreWidthInBoundary);
        }

        if (isRtl && itemCount == oneScreenCardNum && moreTvTransX > 0) {
            return seeMoreViewWith - defaultExposeSeeMoreWidthInBoundary;
        }

        return 0f;
    }

    /**
     * Target for the fling or move-end reveal: the same resting positions as calculateReboundEndX
     * but without checking how far the view was dragged, so a list longer than one screen always
     * reveals the full seeMoreViewWith; negative for LTR, positive for RTL, 0 with fewer items
     * than one screen.
     */
    private float getAnimEndX(boolean isRtl) {
        if (horizontalRv == null) {
            return 0f;
        }

        int itemCount = horizontalRv.getItemCount();
        int oneScreenCardNum = HorizontalSlideUtils.getOneScreenCardNum(getContext());
        if (itemCount < oneScreenCardNum) {
            return 0f;
        }

        if (isRtl) {
            return itemCount == oneScreenCardNum
                    ? seeMoreViewWith - defaultExposeSeeMoreWidthInBoundary
                    : seeMoreViewWith;
        }

        return itemCount == oneScreenCardNum
                ? -(seeMoreViewWith - defaultExposeSeeMoreWidthInBoundary)
                : -seeMoreViewWith;
    }

    /**
     * 获取父布局中的 NewsCustomViewPager.
     */
    @Nullable
    private NewsCustomViewPager getCustomViewPager(@Nullable ViewParent parent) {
        // Caches the first non-null result; while no NewsCustomViewPager ancestor exists, the walk
        // repeats on every call.
        return customViewPager == null ? (customViewPager = getParentViewPager(parent)) : customViewPager;
    }

    @Nullable
    private ViewParent getParentScrollView(@Nullable ViewParent parent) {
        // Walks up the parent chain to the nearest RecyclerView or AbsListView, the container
        // whose vertical interception is toggled during ACTION_MOVE; null when neither exists.
        if (parent == null) {
            return null;
        }

        if (parent instanceof RecyclerView || parent instanceof AbsListView) {
            return parent;
        }

        return getParentScrollView(parent.getParent());
    }

    /**
     * 获取父布局 CustomViewPager
     */
    @Nullable
    private NewsCustomViewPager getParentViewPager(@Nullable ViewParent parent) {
        if (parent == null) {
            return null;
        }

        if (parent instanceof NewsCustomViewPager) {
            return (NewsCustomViewPager) parent;
        }

        return getParentViewPager(parent.getParent());
    }

    /**
     * 查看更多视图的可见宽度
     */
    private int getSeeMoreViewExposureWidth() {
        if (seeMoreView == null) {
            return 0;
        }

        Rect rect = new Rect();
        if (!seeMoreView.getLocalVisibleRect(rect)) {
            return 0;
        }

        // getLocalVisibleRect is false when no part is visible, giving 0; otherwise the visible
        // width, capped at seeMoreViewWith.
        return Math.min(seeMoreViewWith, rect.right - rect.left);
    }

    /**
     * 选集控件最大滑动的距离
     */
    private int getSlideMaxDistance() {
        int maxSlideEndWidth = RtlUtils.isChineseSimplifiedOrTraditional()
                ? END_CHINA_MAX_HORIZONTAL_DIS
                : END_OTHER_AREA_HORIZONTAL_DIS;

        // The part already on screen is deducted from the cap: a cap of 480 with 48 visible allows
        // offsets below 432, enforced strictly by checkTranslationXValidate.
        return maxSlideEndWidth - getSeeMoreViewExposureWidth();
    }

    /**
     * 获取触发释放的滑动距离
     *
     * @return 释放时的滑动距离
     */
    private int getSlideReleaseDistance() {
        if (horizontalRv == null || seeMoreView == null) {
            return 0;
        }

        int releaseSlideDistanceDp = RtlUtils.isChineseSimplifiedOrTraditional()
                ? RELEASE_CHINESE_SLIDE_DISTANCE
                : RELEASE_OTHER_LAN_SLIDE_DISTANCE;

        boolean isRtl = RtlUtils.isRtl();
        int itemCount = horizontalRv.getItemCount();
        int oneScreenCardNum = HorizontalSlideUtils.getOneScreenCardNum(getContext());

        // At rest at the end with no more than one screen of items, part or all of the see-more
        // view is already visible, so that part is deducted: with a release distance of 216 and
        // seeMoreViewWith 144, a shorter list needs only 72; an exactly full list deducts its
        // measured exposure instead. Every other state uses the full distance.
        if (!isRtl && seeMoreView.getTranslationX() == 0 && !horizontalRv.canScrollHorizontally(1)
                && itemCount <= oneScreenCardNum) {
            return releaseSlideDistanceDp - (itemCount == oneScreenCardNum
                    ? getSeeMoreViewExposureWidth()
                    : seeMoreViewWith);
        } else if (isRtl && seeMoreView.getTranslationX() == 0 && !horizontalRv.canScrollHorizontally(-1)
                && horizontalRv.getItemCount() <= HorizontalSlideUtils.getOneScreenCardNum(getContext())) {
            return releaseSlideDistanceDp - (itemCount == oneScreenCardNum
                    ? getSeeMoreViewExposureWidth()
                    : seeMoreViewWith);
        }

        return releaseSlideDistanceDp;
    }

    @Nullable
    private ViewParent getVerticalScrollParent(@Nullable ViewParent parent) {
        // Cached like the view pager; the lookup repeats while no scrolling ancestor is found.
        return verticalScrollParent == null ? (verticalScrollParent = getParentScrollView(parent)) : verticalScrollParent;
    }

    private void init() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // Compared in dispatchTouchEvent against the total x travel since ACTION_DOWN.
        minTouchSlop = viewConfiguration.getScaledTouchSlop();

        // Width of the see-more view left on screen at the edge when the list holds exactly one
        // screen of items; it shortens the reveal and rebound targets.
        defaultExposeSeeMoreWidthInBoundary = DensityUtil.dp2px(16f);
    }

    /**
     * 返回 true 时事件由自身消费，不再分发给子 View：
     * 已经水平位移并处于水平滑动中，或者触摸点既不在 recyclerView 也不在查看更多视图的宽度范围内。
     */
    private boolean isDispatchTouchEvent(MotionEvent ev) {
        // && binds before ||, so this is true when a required view is missing, when the list is
        // offset during a horizontal drag, or when the touch x lies outside both the list and the
        // see-more view. dispatchTouchEvent uses it as "isDispatchTouchEvent(ev) ||
        // super.dispatchTouchEvent(ev)", so a true result also keeps the event from children.
        return horizontalRv == null
                || seeMoreView == null
                || horizontalRv.getTranslationX() != 0 && horizontalMove
                || !TouchEventUtil.isMotionEventInViewWidth(horizontalRv, ev)
                && !TouchEventUtil.isMotionEventInViewWidth(seeMoreView, ev);
    }

    private boolean isReboundAnimRunning() {
        // Guards each touch phase: while a rebound runs, ACTION_DOWN skips the reset, ACTION_MOVE
        // applies no offset, and ACTION_UP neither fires the listener nor starts another rebound.
        return reboundAnim != null && reboundAnim.isRunning();
    }

    /**
     * 获取 view 是否满足 View 可见
     */
    public static boolean isShown(@Nullable View view) {
        if (view == null) {
            return false;
        }

        // RECT serves only as scratch output; just the boolean from getGlobalVisibleRect is used,
        // so its contents may be overwritten by any call.
        return view.isShown() && view.isAttachedToWindow()
                && view.getGlobalVisibleRect(RECT)
                && view.getWindowVisibility() == VISIBLE;
    }

    /**
     * 判断 view 在宽度上是否被遮挡
     */
    public static boolean isWidthCover(@Nullable View view) {
        if (view == null) {
            return false;
        }

        Rect rect = new Rect();
        // A view with nothing on screen makes getGlobalVisibleRect false and counts as covered;
        // otherwise covered means the visible width is narrower than the measured width.
        if (view.getGlobalVisibleRect(rect)) {
            return rect.width() < view.getMeasuredWidth();
        }
        return true;
    }

    private void resetSeeMoreView() {
        if (customAnimView == null || seeMoreView == null || moreVerticalTv == null) {
            return;
        }
        customAnimView.setMoveDistance(0);
        ConstraintLayout.LayoutParams cast = ClassCastUtils.cast(seeMoreView.getLayoutParams());
        if (cast == null) {
            Logger.w(TAG, "can't cast to LinearLayout.LayoutParams, check layout xml");
            return;
        }

        cast.setMarginStart(0);
        seeMoreView.setLayoutParams(cast);
        moreVerticalTv.setVerticalText(0);
        // The translation is read back rather than zeroed, so the next drag and rebound decisions
        // start from where the view actually is.
        moreTvTransX = seeMoreView.getTranslationX();
        arrowDistance = 0f;
    }

    /**
     * 查看更多视图有位移时，滚动到最后一项
     */
    private void scrollToRightPos() {
        // A non-zero see-more offset means the list was shown at its end; scrolling to the last
        // item keeps that content in place after a visibility or configuration change.
        if (seeMoreView != null && horizontalRv != null && seeMoreView.getTranslationX() != 0) {
            horizontalRv.scrollToPosition(horizontalRv.getItemCount() - 1);
        }
    }

    /**
     * 设置 fling 事件监听，fling 结束后展开查看更多视图
     */
    private void setFlingListener() {
        if (horizontalRv == null) {
            return;
        }

        // Returning false leaves the fling to the RecyclerView; the flag only marks that the next
        // idle state follows a fling.
        horizontalRv.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                Logger.i(TAG, "onFiling velocityX:  " + velocityX);
                isFling = true;
                return false;
            }
        });

        horizontalRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Listener-local state: scrollSpeed holds the speed of the latest scroll step in
            // pixels per millisecond.
            private long lastScrollTime = 0;
            private float scrollSpeed = 0f;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.i(TAG, "onScrollStateChange newStats: " + newState);

                // fling 后滚动停止时展开查看更多视图
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fling end triggers the reveal; a drag that comes to idle is left to
                    // the touch handling. Speed and flag are cleared on every idle so the next
                    // gesture starts fresh.
                    if (isFling) {
                        animToShowSeeMoreView(scrollSpeed);
                    }

                    scrollSpeed = 0f;
                    isFling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                long nowTime = System.currentTimeMillis();
                long duration = nowTime - lastScrollTime;
                // Steps within the same millisecond are skipped, avoiding a division by zero; dx =
                // 30 over 10 ms stores 3 px/ms.
                if (duration <= 0) {
                    return;
                }
                scrollSpeed = Math.abs(dx * 1.0f / duration);
                lastScrollTime = nowTime;
            }
        });
    }

    private void setMoveItemEndAction() {
        if (horizontalRv == null) {
            return;
        }

        // Any non-null value from the list triggers a reveal with the default duration; the value
        // itself is not read.
        horizontalRv.setMoveItemEndAction(integer -> {
            if (horizontalRv == null || integer == null) {
                return;
            }

            animToShowSeeMoreView(0);
        });
    }

    private void startReboundAim() {
        // Only a gesture judged horizontal in ACTION_MOVE can have moved the views, so other
        // releases leave them untouched.
        if (!horizontalMove) {
            return;
        }

        if (horizontalRv == null || seeMoreView == null || moreVerticalTv == null) {
            return;
        }

        int itemCount = horizontalRv.getItemCount();
        int oneScreenCardNum = HorizontalSlideUtils.getOneScreenCardNum(getContext());

        // 查看更多视图未完全露出时，不需要执行回弹动画
        if (itemCount > oneScreenCardNum && moreTvTransX < 0f
                && moreTvTransX > -seeMoreViewWith && !RtlUtils.isRtl()) {
            return;
        }

        if (itemCount > oneScreenCardNum && moreTvTransX > 0f
                && moreTvTransX < seeMoreViewWith && RtlUtils.isRtl()) {
            return;
        }

        // 没有位移时不回弹
        if (Math.abs(horizontalRv.getTranslationX()) < 0.01f) {
            return;
        }

        // Exactly one screen: the view stays while moreTvTransX minus
        // defaultExposeSeeMoreWidthInBoundary is above -seeMoreViewWith; with width 144 and
        // boundary 48, offsets between 0 and -96 stay put.
        if (itemCount == oneScreenCardNum && moreTvTransX < 0f
                && (moreTvTransX - defaultExposeSeeMoreWidthInBoundary) > -seeMoreViewWith && !RtlUtils.isRtl()) {
            return;
        }

        if (itemCount == oneScreenCardNum && moreTvTransX > 0f
                && moreTvTransX + defaultExposeSeeMoreWidthInBoundary < seeMoreViewWith && RtlUtils.isRtl()) {
            return;
        }

        float endX = calculateReboundEndX();

        // Both views follow the same value directly, unlike the reveal, which also updates arrow
        // and text; those are reset once the animation ends or is cancelled.
        reboundAnim = ValueAnimator.ofFloat(horizontalRv.getTranslationX(), endX);
        reboundAnim.setDuration(REBOUND_DURATION);
        reboundAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            Optional.ofNullable(horizontalRv).ifPresent(view -> view.setTranslationX(value));
            Optional.ofNullable(seeMoreView).ifPresent(view -> view.setTranslationX(value));
        });

        reboundAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // ignore
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending and cancelling both reset, so arrow, margin and text never stay in the
                // released state, and moreTvTransX picks up the final offset.
                resetSeeMoreView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetSeeMoreView();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // ignore
            }
        });

        reboundAnim.start();
    }

    /**
     * 根据超出释放距离的滑动距离，控制 SlideGuideHandleView 的移动和查看更多视图的 marginStart
     *
     * @param afterFullShowMove 超出释放距离的滑动距离
     */
    private void updateCustomAimView(float afterFullShowMove) {
        if (customAnimView == null || seeMoreView == null) {
            Logger.w(TAG, "customAnimView is null");
            return;
        }

        // The arrow moves 9/40 of the overshoot, truncated: an overshoot of -34 moves it 7 px.
        int arrowMoveLeft = (int) (Math.abs(arrowDistance) * 9.0f / 40.0f);
        customAnimView.setMoveDistance(arrowMoveLeft);

        LayoutParams castLayoutParams = ClassCastUtils.cast(seeMoreView.getLayoutParams());
        if (castLayoutParams == null) {
            Logger.w(TAG, "can't cast to LinearLayout.LayoutParams, check layout xml");
            return;
        }

        Logger.w(TAG, "afterFullShowMove: " + afterFullShowMove);
        // marginStart grows at half the overshoot, capped at START_MAX_HORIZONTAL_DIS: an
        // overshoot of -34 gives 17.
        int markTranslation = Math.min((int) (Math.abs(afterFullShowMove * 0.5)), START_MAX_HORIZONTAL_DIS);
        castLayoutParams.setMarginStart(markTranslation);
        seeMoreView.setLayoutParams(castLayoutParams);
    }

    private void updateSeeMoreViewTransX(float transX) {
        if (moreVerticalTv == null || seeMoreView == null || customAnimView == null) {
            Logger.w(TAG, "moreVerticalTv is null, updateHintTextTransX error");
            return;
        }

        moreTvTransX = transX;

        // The release distance minus how far the view has travelled toward its shown side; LTR
        // offsets are negative, so a release distance of 216 with transX -250 gives -34, i.e. 34
        // past the threshold.
        float totalDistance = RtlUtils.isRtl()
                ? slideReleaseSeeMoreDistance - moreTvTransX
                : slideReleaseSeeMoreDistance + moreTvTransX;

        // ACTION_UP fires the listener only when getSeeMoreType() reports 1, the text state set in
        // the overshoot branch.
        if (totalDistance >= 0f) {
            // 未达到释放距离
            arrowDistance = 0f;
            updateCustomAimView(0f);
            moreVerticalTv.setVerticalText(0);
        } else {
            // 超过释放距离
            arrowDistance = totalDistance;
            updateCustomAimView(arrowDistance);
            moreVerticalTv.setVerticalText(1);
        }

        seeMoreView.setTranslationX(moreTvTransX);
    }

    /**
     * 禁用 CHANGING 类型的布局过渡动画
     */
    public void disableLayoutTransition() {
        // With CHANGING disabled, margin changes made while dragging apply at once instead of
        // animating; ACTION_DOWN and reset switch to this each time.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without all four child views, gesture handling is bypassed entirely.
        if (horizontalRv == null || seeMoreView == null || customAnimView == null || moreVerticalTv == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disableLayoutTransition();
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                lastX = (int) (ev.getX() + 0.5f);
                initTouchX = lastX;
                lastY = (int) (ev.getY() + 0.5f);
                horizontalMove = false;
                // Blocks the enclosing pager for the whole gesture; ACTION_UP and ACTION_CANCEL
                // lift the block.
                Optional.ofNullable(getCustomViewPager(getParent()))
                    .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(true, true));

                // Skipped while a rebound runs, so its end callback, not the new touch, resets the
                // see-more view.
                if (!isReboundAnimRunning()) {
                    resetSeeMoreView();
                    slideMaxDistance = getSlideMaxDistance();
                    slideReleaseSeeMoreDistance = getSlideReleaseDistance();
                    // A see-more view clipped in width, or fully off screen, starts the gesture
                    // with text state 0.
                    if (isWidthCover(seeMoreView)) {
                        moreVerticalTv.setVerticalText(0);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Optional.ofNullable(getCustomViewPager(getParent()))
                    .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(true, true));

                // During a rebound the move is not applied; only the dispatch decision runs.
                if (isReboundAnimRunning()) {
                    Logger.i(TAG, "isReboundAnimRunning");
                    return isDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
                }

                int touchX = (int) (ev.getX() + 0.5f);
                int touchY = (int) (ev.getY() + 0.5f);
                int dx = touchX - lastX;
                int dy = touchY - lastY;

                lastX = touchX;
                lastY = touchY;

                ViewParent verticalScrollParent = getVerticalScrollParent(getParent());

                // Uses the flag from earlier events; a move that first becomes horizontal below
                // sets the disallow at once.
                if (horizontalMove) {
                    Optional.ofNullable(verticalScrollParent)
                        .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(true));
                } else {
                    Optional.ofNullable(verticalScrollParent)
                        .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(false));
                }

                // Horizontal once the total x travel since ACTION_DOWN passes the slop and this
                // step moved more in x than in y; the flag is only cleared by the next
                // ACTION_DOWN.
                if ((Math.abs(touchX - initTouchX)) > minTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalMove = true;
                    Logger.i(TAG, "is horizontal move");
                    Optional.ofNullable(verticalScrollParent)
                        .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(true));
                }

                // Damping: a 10 px finger step moves the views 6 px.
                float dxh = dx * DAMPING_RATIO;

                if (horizontalMove) {
                    // Finger moving right: an offset is applied only when the list is at its start
                    // or is still pulled left from its end.
                    if (dxh > 0) {
                        // 向右滑动：已到左边界或已有向左的位移
                        if (!horizontalRv.canScrollHorizontally(-1) || horizontalRv.getTranslationX() < 0) {
                            float transX = horizontalRv.getTranslationX() + dxh;
                            Logger.i(TAG, "left boundary transX: " + transX);
                            // When returning from an end pull, the offset stops at 0 instead of
                            // crossing to the positive side, because the list can still scroll
                            // back; only a list at its start may go positive.
                            if (transX >= 0f && horizontalRv.canScrollHorizontally(-1)) {
                                transX = 0f;
                            }

                            // Steps that would reach slideMaxDistance are dropped, so the views
                            // stop at the last allowed offset.
                            if (checkTranslationXValidate(transX)) {
                                horizontalRv.setTranslationX(transX);
                                updateSeeMoreViewTransX(transX);
                            }
                        }
                    } else {
                        // 向左滑动：已到右边界或已有向右的位移
                        if (!horizontalRv.canScrollHorizontally(1) || horizontalRv.getTranslationX() > 0) {
                            float transX = horizontalRv.getTranslationX() + dxh;
                            Logger.i(TAG, "right boundary transX: " + transX);
                            // Mirror of the right-moving case: a list that can still scroll toward
                            // its end stops at 0 when a start pull is released.
                            if (transX <= 0f && horizontalRv.canScrollHorizontally(1)) {
                                transX = 0f;
                            }

                            if (checkTranslationXValidate(transX)) {
                                horizontalRv.setTranslationX(transX);
                                updateSeeMoreViewTransX(transX);
                            }
                        }
                    }
                }

                return isDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Optional.ofNullable(getCustomViewPager(getParent()))
                    .ifPresent(parent -> parent.requestDisallowInterceptTouchEvent(false, true));
                if (!isReboundAnimRunning()) {
                    // The text state is checked before the rebound starts, while it still reflects
                    // the drag.
                    if (listener != null && moreVerticalTv != null && moreVerticalTv.getSeeMoreType() == 1) {
                        Logger.i(TAG, "onRelease");
                        listener.onMoreRelease();
                    }
                    startReboundAim();
                }
                break;
            default:
                break;

        }

        // ACTION_DOWN, ACTION_UP and ACTION_CANCEL reach the same dispatch decision that
        // ACTION_MOVE returns above.
        return isDispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    private boolean checkTranslationXValidate(float translationX) {
        // Strict comparison: an offset equal to slideMaxDistance is rejected too, and a maximum of
        // 0 or less rejects every step.
        return Math.abs(translationX) < slideMaxDistance;
    }

    /**
     * 查看更多释放时的回调
     */
    public interface OnMoreReleaseListener {
        void onMoreRelease();
    }

    /**
     * 启用 CHANGING 类型的布局过渡动画
     */
    public void enableLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);
    }

    @Nullable
    public OnMoreReleaseListener getListener() {
        return listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (horizontalRv == null || seeMoreView == null) {
            return;
        }

        // The scroll is queued to the UI thread rather than run inside the configuration callback.
        ThreadUtils.postOnUiThread(this::scrollToRightPos);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The arrow and text views are searched inside seeMoreView; the listener setup and
        // language adaptation below depend on these lookups, so they run after them.
        horizontalRv = ViewUtils.findViewById(this, R.id.feedskit_rv_horzontal_video, HorizontalRecyclerView.class);
        seeMoreView = ViewUtils.findViewById(this, R.id.feedskit_slide_video_see_more_ll, View.class);
        customAnimView = ViewUtils.findViewById(seeMoreView, R.id.feedskit_slide_video_see_more_arrow, SlideGuideHandleView.class);
        moreVerticalTv = ViewUtils.findViewById(seeMoreView, R.id.feedskit_slide_video_see_more_tv, VerticalTextView.class);

        setFlingListener();
        setMoveItemEndAction();
        adaptLocalLang();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only becoming visible re-aligns the list.
        if (visibility != VISIBLE) {
            return;
        }

        scrollToRightPos();
    }

    public void reset() {
        if (horizontalRv == null || customAnimView == null
            || seeMoreView == null || moreVerticalTv == null) {
            return;
        }

        // 清除全部状态，直接恢复到初始状态
        disableLayoutTransition();

        // Unlike resetSeeMoreView, this also zeroes moreTvTransX and both translations, returning
        // the views to their untouched layout; if the params cannot be obtained, the translations
        // stay as they are.
        customAnimView.setMoveDistance(0);
        ConstraintLayout.LayoutParams cast = ClassCastUtils.cast(seeMoreView.getLayoutParams());
        if (cast == null) {
            Logger.w(TAG, "can't cast to LinearLayout.LayoutParams, check layout xml");
            return;
        }

        cast.setMarginStart(0);
        seeMoreView.setLayoutParams(cast);
        moreVerticalTv.setVerticalText(0);
        moreTvTransX = 0f;
        arrowDistance = 0f;
        horizontalRv.setTranslationX(0f);
        seeMoreView.setTranslationX(0f);
    }

    /**
     * 设置查看更多释放监听
     *
     * @param listener 查看更多释放时的回调
     */
    public void setReleaseListener(@Nullable OnMoreReleaseListener listener) {
        // A null listener disables release callbacks; ACTION_UP checks for null before calling it.
        this.listener = listener;
    }
}
