/*
 * Horizontal carousel that auto-advances one item at a time over the repeated virtual range of a
 * CarouselRecyclerViewAdapter. initView must run after the adapter is set: it installs the
 * fixed-duration layout manager, the spacing decoration and a scroll listener, and caches the
 * adapter; while that cached adapter is null, auto-play, reset and next-position calls do nothing.
 * Auto-play posts a runnable on a main-thread handler every autoTurnTime milliseconds. Each tick
 * moves currentPosition forward by one and, on reaching the first or last virtual position, jumps
 * without animation to the matching position near the middle. Dragging stops auto-play; once
 * scrolling settles, the position is taken from the first visible item and auto-play restarts, and
 * visibility changes and detachment also start and stop it.
 */
package com.huawei.hicloud.databinding.recyclerview.carousel;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.recyclerview.BindingHwRecyclerView;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;

@SuppressWarnings("unchecked")
public class CarouselRecyclerView extends BindingHwRecyclerView {
    private static final String TAG = "CarouselRecyclerView";
    private static final long DEFAULT_AUTO_TURN_TIME = 3000L;
    private static final int DEFAULT_ITEM_SPACE = 8;
    private static final int DEFAULT_START_MARGIN = 16;
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    public static final int ACTION_KEEP_POS_BY_CLICK = 0;
    public static final int ACTION_TO_NEXT_POS_BY_CLICK = 1;

    /**
     * Delay between auto-play ticks, in milliseconds, as passed to postDelayed.
     */
    private long autoTurnTime = DEFAULT_AUTO_TURN_TIME;
    private boolean autoTurn = true;
    /**
     * The gap and start margin are in dp and go through dp2px; the gap feeds the decoration once
     * in initView, while both are read again on each divider check.
     */
    private int itemSpace = DEFAULT_ITEM_SPACE;
    private int startMargin = DEFAULT_START_MARGIN;
    /**
     * Handed to the layout manager only when initView creates it; a change after that call does
     * not reach it.
     */
    private int animationDuration = DEFAULT_ANIMATION_DURATION;
    /**
     * Virtual adapter position of the current item, kept in step by the overridden scroll methods.
     */
    private int currentPosition;
    /**
     * Set by startAutoPlay even when it schedules nothing, so a later startAutoPlay posts no tick
     * until stopAutoPlay has cleared it.
     */
    private boolean isAutoPlay;
    /**
     * Marks a scroll begun by a user drag; only such a scroll restarts auto-play when it goes
     * idle.
     */
    private boolean isDrag;

    @Nullable
    private CarouselRecyclerViewAdapter viewAdapter;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, so removeCallbacks in stopAutoPlay can cancel the pending tick.
     */
    private final Runnable runnable = () -> scrollToNextPosition();

    public CarouselRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CarouselRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 判断条目的末端是否落在分隔线区域内
    private boolean isLocationAtDivider(@Nullable View view) {
        if (view == null) {
            return false;
        }
        // The end edge's distance from the screen's start side is screen width minus the left x in
        // RTL and left x plus width otherwise; with startMargin 16 and itemSpace 8, it counts as
        // at the divider between 8 dp and 16 dp in pixels.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int width = view.getWidth();
        int right;
        if (RtlUtils.isRtl()) {
            right = UIUtils.getRealScreenWidth(getContext()) - left;
        } else {
            right = left + width;
        }

        return right <= DensityUtil.dp2px(startMargin)
            && right >= DensityUtil.dp2px(startMargin - itemSpace);
    }

    private boolean needReset() {
        if (viewAdapter == null) {
            Logger.e(TAG, "needReset viewAdapter is null");
            return false;
        }
        // With 3 real items the virtual count is 300000, so positions 0 and 299999 call for a
        // reset.
        return currentPosition == 0 || currentPosition == viewAdapter.getItemCount() - 1;
    }

    /**
     * 滑动到下一张位置
     */
    private void scrollToNextPosition() {
        // 无缝滑动
        this.currentPosition = this.currentPosition + 1;
        // At either end the view jumps without animation to the same real item near the middle,
        // leaving room to keep moving forward.
        if (needReset()) {
            resetPosition();
        } else {
            smoothScrollToPosition(this.currentPosition);
        }

        // Each tick schedules the next one; stopAutoPlay breaks the chain by removing the pending
        // runnable.
        handler.postDelayed(runnable, autoTurnTime);
    }

    public long getAutoTurnTime() {
        return autoTurnTime;
    }

    public int getNextPosition(int position) {
        if (viewAdapter == null) {
            Logger.w(TAG, "viewAdapter is null");
            return position;
        }
        // Past the last virtual position this wraps to the matching position near the middle.
        return CarouselUtils.getNextPosition(position, viewAdapter.getItemCount(), viewAdapter.getRealDataSize());
    }

    /**
     * 为控件设置LinearLayoutManager，添加间隔线
     */
    public void initView() {
        CarouselLinearLayoutManager layoutManager = new CarouselLinearLayoutManager(getContext(),
            HORIZONTAL, false, animationDuration);
        // The superclass setter is called directly because this class's own override ignores every
        // layout manager.
        super.setLayoutManager(layoutManager);
        // 条目间距
        addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(itemSpace)));

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag cancels auto-play and marks the scroll as user-driven for the idle check
                // below.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isDrag = true;
                    stopAutoPlay();
                    return;
                }
                // 拖动后恢复自动启动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isAutoPlay && isDrag) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // 当前位置就在「分隔线」上时，判断目标位置右边的那个Item元素，并赋值给它的Position
                    View view = layoutManager.findViewByPosition(firstItemPosition);
                    // When the first visible item's end sits in the gap, that item is almost
                    // off-screen, so the next one counts as current.
                    if (isLocationAtDivider(view)) {
                        currentPosition = firstItemPosition + 1;
                    } else {
                        currentPosition = firstItemPosition;
                    }

                    startAutoPlay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Read only here, so an adapter set after initView is not seen by the auto-play and reset
        // logic.
        viewAdapter = ClassCastUtils.cast(getAdapter(), CarouselRecyclerViewAdapter.class);
    }

    public boolean isAutoTurn() {
        return autoTurn;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.i(TAG, "onDetachedFromWindow");
        stopAutoPlay();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.i(TAG, "onVisibilityChanged, visibility is :" + visibility);
        // Becoming visible starts auto-play; any other visibility stops it.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void pauseAutoPlay() {
        stopAutoPlay();
    }

    /**
     * 重新设置下位置
     */
    public void resetPosition() {
        Logger.i(TAG, "resetPosition");
        if (viewAdapter == null) {
            Logger.e(TAG, "resetPosition viewAdapter is null");
            return;
        }

        // With 3 real items and 300000 virtual ones, position 299999 maps to 150000 plus real
        // index 2, giving 150002.
        int realPosition =
            CarouselUtils.getOriginalPosition(viewAdapter.getItemCount(), viewAdapter.getRealDataSize())
                + CarouselUtils.getRealPos(currentPosition, viewAdapter.getRealDataSize());
        scrollToPosition(realPosition);
        currentPosition = realPosition;
    }

    public void resumeAutoPlay() {
        startAutoPlay();
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentPosition = position;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAutoTurn(boolean autoTurn) {
        Logger.i(TAG, "setAutoTurn, autoTurn: " + autoTurn);
        this.autoTurn = autoTurn;
    }

    /**
     * 滚动间隔
     *
     * @param autoTurnTime long
     */
    public void setAutoTurnTime(long autoTurnTime) {
        Logger.i(TAG, "setAutoTurnTime, time: " + autoTurnTime);
        this.autoTurnTime = autoTurnTime;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setItemSpace(int space) {
        this.itemSpace = space;
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // Layout managers set from outside are refused; initView installs the carousel's own
        // through the superclass.
        Logger.w(TAG, "CarouselRecyclerView no support set LayoutManager.");
    }

    public void setOriginalPosition() {
        if (viewAdapter == null) {
            return;
        }
        // With 3 real items this is 150000, which is real index 0 near the middle of the range.
        int originalPosition =
            CarouselUtils.getOriginalPosition(viewAdapter.getItemCount(), viewAdapter.getRealDataSize());
        scrollToPosition(originalPosition);

        Logger.i(TAG, "setOriginalPosition, position " + originalPosition);
        currentPosition = originalPosition;
    }

    public void setStartMargin(int margin) {
        this.startMargin = margin;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // currentPosition is updated as soon as the scroll is requested, not when it ends.
        super.smoothScrollToPosition(position);
        currentPosition = position;
    }

    /**
     * 启动自动翻页滚动
     */
    public void startAutoPlay() {
        Logger.i(TAG, "startAutoPlay, isAutoPlay :" + isAutoPlay);
        if (viewAdapter == null) {
            Logger.i(TAG, "startAutoPlay viewAdapter is null");
            return;
        }

        // A tick is scheduled only when not already playing, auto-turn is on and there are at
        // least two real items.
        if (!isAutoPlay && isAutoTurn() && viewAdapter.getRealDataSize() > 1) {
            handler.postDelayed(runnable, autoTurnTime);
        }
        isAutoPlay = true;
        // Clearing isDrag here keeps a later idle state from restarting auto-play a second time.
        isDrag = false;
    }

    /**
     * 停止自动翻页滚动
     */
    public void stopAutoPlay() {
        Logger.i(TAG, "stopAutoPlay, isAutoPlay :" + isAutoPlay);
        if (isAutoPlay) {
            handler.removeCallbacks(runnable);
        }

        isAutoPlay = false;
    }

    /**
     * Adds the gap, in pixels, on each item's end side: right in LTR, left in RTL.
     */
    static class SpaceItemDecoration extends ItemDecoration {
        int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull State state) {
            if (RtlUtils.isRtl()) {
                outRect.left = space;
            } else {
                outRect.right = space;
            }
        }
    }
}
