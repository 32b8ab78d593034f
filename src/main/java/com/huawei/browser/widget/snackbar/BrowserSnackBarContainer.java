/*
 * Hosts a stack of snack bars inside a column-aware frame layout, keeps them in a front-first
 * list, and moves each one by animating its vertical translation. Showing, replacing and
 * dismissing add or remove a bar's view, then wait for the new view's first layout so its measured
 * height is known before sliding it in and re-stacking the others by offset. A show animation ends
 * by asking the attached manager to restore its timeout, while starting a show or touching a bar
 * cancels that timeout. So the manager's timer runs only while no bar is moving or held. Hide
 * animations remove the view from the container when they end.
 */
package com.huawei.browser.widget.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.animation.AnimationUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarHelper;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义 SnackBar 容器 FrameLayout
 *
 */
public class BrowserSnackBarContainer extends ColumnSnackBarContainer {
    private static final String LOG_TAG = "BrowserSnackBarContainer";

    /**
     * Length of every slide in or out. It is also passed to the bar's own content animations, so
     * both run over the same span.
     */
    public static final long ANIMATION_DURATION_MS = 200L;

    // 顶部显示时的偏移距离 8dp
    private static final int STACK_MARGIN_DP = 8;

    // 通知栏层叠距离（两条snackbar之间的距离）
    private static final int STACK_GAP_DP = 8;

    // 延迟刷新时间的间隔 (16ms 消除 snackbar 列表显示的闪动)
    private static final long FRAME_DELAY_MS = 16L;

    /**
     * Receives the timeout cancel and restore calls. When it is null, bars still show, stack and
     * hide, but no timer is paused or resumed.
     */
    @Nullable
    private BrowserSnackBarManager browserSnackBarManager;

    /**
     * Set by an ACTION_DOWN inside a bar, so the matching ACTION_UP or ACTION_CANCEL knows it must
     * restore the timeout.
     */
    private boolean isTouchingSnackBar;

    // 是否能重置timeout标志位
    private boolean canRestoreTimeOut;

    /**
     * Bars currently on screen, with index 0 the front, most recently shown bar. Each bar's index
     * decides its stack offset.
     */
    private List<BrowserSnackBar> showingSnackBars = new LinkedList<BrowserSnackBar>();

    public BrowserSnackBarContainer(@NonNull Context context) {
        super(context);
    }

    public BrowserSnackBarContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserSnackBarContainer(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every measure through the parent class. A positive margin gives all listed bars the
     * WITH_MARGIN background, and zero gives MATCH_PARENT.
     */
    @Override
    protected int computeHorizontalMargin(int appWidth) {
        int horizontalMargin = super.computeHorizontalMargin(appWidth);
        updateBackgroundType(horizontalMargin);
        return horizontalMargin;
    }

    /**
     * The event still reaches the children. It is reported as handled only when it lands inside a
     * showing bar, so the parent sees touches elsewhere as not consumed.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        super.dispatchGenericMotionEvent(ev);
        return isTouchInsideSnackBar(new float[] { ev.getX(), ev.getY() });
    }

    /**
     * Same rule as for generic motion: children get the event, but false is returned for points
     * outside every listed bar.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return isTouchInsideSnackBar(new float[] { ev.getX(), ev.getY() });
    }

    /**
     * 隐藏所有通知栏
     */
    public void dismissAll() {
        Logger.infoLog(LOG_TAG, "dismissAll===");
        // Each bar slides toward its hidden position and is removed from the container when its
        // animation ends. The list is emptied right after the loop, so later shows start from an
        // empty stack while those exits still run.
        final int listSize = showingSnackBars.size();
        for (int i = 0; i < listSize; i++) {
            final BrowserSnackBar snackBar = showingSnackBars.get(i);
            switch (snackBar.getShowPosType()) {
                case BOTTOM:
                    if (snackBar.getSnackBarView() != null) {
                        // Bottom bars slide down by their own full height, below the bottom edge.
                        animateSnackBar(snackBar, snackBar.getSnackBarView().getTranslationY(),
                                getSnackBarHeight(snackBar), false,
                                AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                    }
                    break;
                case TOP:
                    if (snackBar.getSnackBarView() != null) {
                        // Top bars go back from their stack margin to translation 0.
                        animateSnackBar(snackBar, snackBar.getSnackBarView().getTranslationY(),
                                0, false, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                    }
                    break;
                default:
                    Logger.infoLog(LOG_TAG, "unknown type is found");
                    break;
            }
        }
        // Cleared after the loop, because the loop reads the list by index.
        showingSnackBars.clear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When canRestoreTimeOut is false (a lone AgdOpen-type bar is showing), touches never
        // pause the timeout. Example: a DOWN inside a bar with a manager set cancels the timeout
        // and marks the gesture, and the following UP or CANCEL restores it. A DOWN outside, or
        // with no manager, clears the mark, so its UP does nothing.
        int action = event.getAction();
        // 若点击拖动及手指离开事件，需判断点击位置是否在通知栏外。
        if (!canRestoreTimeOut) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // 判断触摸的点是否在通知栏内，如果在，禁止超时重新启动计数，其它情况，允许启动。防止在通知栏外点击的事件丢失。
            boolean isTouchInView = isTouchInsideSnackBar(new float[] { event.getX(), event.getY() });
            if (isTouchInView) {
                if (browserSnackBarManager != null) {
                    browserSnackBarManager.cancelTimeout();
                    isTouchingSnackBar = true;
                } else {
                    isTouchingSnackBar = false;
                }
            } else {
                isTouchingSnackBar = false;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isTouchingSnackBar) {
            // 当启动一个通知栏的时候，手指在自定义通知栏上离开时需要把已经移除的计划添加回来。因为通知栏外部的触摸事件已经被处理。
            if (browserSnackBarManager != null) {
                // 触摸关闭计划恢复，重新开始计数。
                browserSnackBarManager.restoreTimeout();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes the bar out of the list before animating, so the re-stack below computes offsets
     * without it. A bar that is not listed is logged and left alone.
     */
    public void dismissSnackBar(@NonNull BrowserSnackBar snackBar) {
        Logger.infoLog(LOG_TAG, "dismissSnackBar===");
        final int foundIndex = indexOfSnackBar(snackBar);
        if (foundIndex < 0) {
            Logger.errorLog(LOG_TAG, "dismiss SnackBar not found");
            return;
        }
        showingSnackBars.remove(foundIndex);

        switch (snackBar.getShowPosType()) {
            case BOTTOM:
                if (snackBar.getSnackBarView() != null) {
                    // The bottom exit target subtracts the bar's background shadow height from its
                    // full height.
                    animateSnackBar(snackBar, snackBar.getSnackBarView().getTranslationY(),
                            getSnackBarHeight(snackBar) - snackBar.getBackgroundShadowHeight(), false,
                            AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                }
                break;
            case TOP:
                if (snackBar.getSnackBarView() != null) {
                    animateSnackBar(snackBar, snackBar.getSnackBarView().getTranslationY(),
                            0, false, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                }
                break;
            default:
                Logger.infoLog(LOG_TAG, "unknown type is found");
                break;
        }
        // The remaining bottom bars move to the offset of their new index, and top bars settle at
        // 0. These are show animations, so each one also restores the manager's timeout when it
        // ends.
        final int listSize = showingSnackBars.size();
        // 调整剩余通知栏位置
        for (int i = 0; i < listSize; i++) {
            final BrowserSnackBar snackBarUpdate = showingSnackBars.get(i);
            switch (snackBarUpdate.getShowPosType()) {
                case BOTTOM:
                    if (snackBarUpdate.getSnackBarView() != null) {
                        animateSnackBar(snackBarUpdate, snackBarUpdate.getSnackBarView().getTranslationY(),
                                computeStackOffset(i), true, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                    }
                    break;
                case TOP:
                    if (snackBarUpdate.getSnackBarView() != null) {
                        animateSnackBar(snackBarUpdate, snackBarUpdate.getSnackBarView().getTranslationY(),
                                0, true, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                    }
                    break;
                default:
                    Logger.infoLog(LOG_TAG, "unknown type is found");
                    break;
            }
        }
    }

    public void setBrowserSnackBarManager(BrowserSnackBarManager browserSnackBarManager) {
        this.browserSnackBarManager = browserSnackBarManager;
    }

    /**
     * When false, onTouchEvent lets touches through without cancelling or restoring the timeout.
     * showSnackBar sets it on every call.
     */
    public void setCanRestoreTimeOut(boolean canRestoreTimeOut) {
        this.canRestoreTimeOut = canRestoreTimeOut;
    }

    /**
     * 用新的通知栏替换老的通知栏
     *
     * @param newSnackBar 新的通知栏
     * @param oldSnackBar 老的通知栏
     */
    public void replaceSnackBar(BrowserSnackBar oldSnackBar, BrowserSnackBar newSnackBar) {
        Logger.infoLog(LOG_TAG, "replace oldSnackBar===" + oldSnackBar + "  newSnackBar=" + newSnackBar);
        // The new bar must have a view with no parent. Otherwise nothing changes, not even the
        // timeout.
        if (isSnackBarInvalid(newSnackBar)) {
            return;
        }
        if (browserSnackBarManager != null) {
            browserSnackBarManager.cancelTimeout();
        }
        // The old bar must be listed. If it is not, the method returns after the timeout has
        // already been cancelled.
        int position = indexOfSnackBar(oldSnackBar);
        if (position < 0) {
            return;
        }
        // Inserting at index 1 needs at least one element, which the lookup above guarantees.
        // Example: [old, b] becomes [new, b], and [a, b, old] becomes [a, new, b].
        showingSnackBars.add(1, newSnackBar);
        showingSnackBars.remove(oldSnackBar);
        ViewGroup newSnackBarView = addSnackBarView(newSnackBar);
        if (newSnackBarView == null) {
            Logger.errorLog(LOG_TAG, "replaceSnackBar, fontSnackBarView == null");
            return;
        }
        // Waits for the new view's first layout, so getHeight returns its real size. The listener
        // removes itself, so later layouts do not repeat the step.
        newSnackBarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                if (newSnackBarView == null) {
                    Logger.errorLog(LOG_TAG, "replaceSnackBar, fontSnackBarView == null");
                    return;
                }
                // The new view is first placed one full height below its resting place, and the
                // relayout a frame later animates it from there into its stack slot.
                newSnackBarView.removeOnLayoutChangeListener(this);

                // 在 View 执行 layout 时{ @see onLayoutChange() } 时更新位置或样式
                // 新的 snackbar 位置刷新
                newSnackBarView.setTranslationY(getSnackBarHeight(newSnackBar));

                // 老的 snackbar 移除，动画
                if (oldSnackBar.getSnackBarView() != null) {
                    // The old bar is already out of the list. It slides down by its height and is
                    // removed from the container when done.
                    animateSnackBar(oldSnackBar, oldSnackBar.getSnackBarView().getTranslationY(),
                            getSnackBarHeight(oldSnackBar), false, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                }
                // Re-stacks all listed bars FRAME_DELAY_MS after this layout callback, not inside
                // it.
                Runnable globalLayoutRefreshRunnable = () -> relayoutSnackBars();
                // 强制更新位置，消除闪动-延迟调用
                ThreadUtils.postOnUiThreadDelayed(globalLayoutRefreshRunnable, FRAME_DELAY_MS);
            }

            // Unlike the show path, this starts at index 0, so the new bar also animates into
            // place. Top bars animate from 0 to STACK_MARGIN_DP.
            private void relayoutSnackBars() {
                final int listSize = showingSnackBars.size();
                for (int i = 0; i < listSize; i++) {
                    BrowserSnackBar snackBarUpdate = showingSnackBars.get(i);
                    switch (snackBarUpdate.getShowPosType()) {
                        case BOTTOM:
                            if (snackBarUpdate.getSnackBarView() != null) {
                                animateSnackBar(snackBarUpdate, snackBarUpdate.getSnackBarView().getTranslationY(),
                                        computeStackOffset(i), true, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                            }
                            break;
                        case TOP:
                            animateSnackBar(snackBarUpdate, 0, STACK_MARGIN_DP, true,
                                    AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                            break;
                        default:
                            Logger.warnLog(LOG_TAG, "unknown pos type is found");
                            break;
                    }
                }
            }
        });
    }

    /**
     * 显示 SnackBar
     *
     * @param snackBar 要显示的通知栏
     */
    public void showSnackBar(final BrowserSnackBar snackBar) {
        Logger.infoLog(LOG_TAG, "show SnackBar===");
        // Rejects a null bar and a view already attached to a parent, so this path never adds the
        // same view twice.
        if (isSnackBarInvalid(snackBar)) {
            return;
        }
        // Only Agd Open Snack Bar.
        boolean isShowOnlySnackBar = isAgdOnlySnackBar(snackBar);
        // 动画开始时取消计数调度
        if (browserSnackBarManager != null && !isShowOnlySnackBar) {
            browserSnackBarManager.cancelTimeout();
        }
        // The new bar becomes index 0, the front, and every older bar shifts down one index, which
        // changes its stack offset.
        showingSnackBars.add(0, snackBar);

        ViewGroup snackBarView = addSnackBarView(snackBar);
        // A lone AgdOpen-type bar turns off touch-driven pausing of the timeout. Any other show
        // turns it back on.
        setCanRestoreTimeOut(!isShowOnlySnackBar);
        if (snackBarView == null) {
            Logger.errorLog(LOG_TAG, "showSnackBar, snackBarView == null");
            return;
        }
        // Runs once, after the first layout of the new view, when its height is known.
        snackBarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                if (snackBarView == null) {
                    Logger.errorLog(LOG_TAG, "showSnackBar, snackBarView == null");
                    return;
                }
                snackBarView.removeOnLayoutChangeListener(this);
                switch (snackBar.getShowPosType()) {
                    case BOTTOM:
                        // The bottom bar rises from one height below to translation 0. When the
                        // rise ends, the timeout is restored and onShow is called.
                        animateSnackBar(snackBar, getSnackBarHeight(snackBar), 0, true,
                                AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                        break;
                    case TOP:
                        animateSnackBar(snackBar, 0, STACK_MARGIN_DP, true,
                                AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                        break;
                    default:
                        Logger.warnLog(LOG_TAG, "unknown pos type is found");
                        break;
                }

                // 在 View 执行 layout 时{ @see onLayoutChange() }时更新位置或样式
                Runnable runnable = () -> relayoutSnackBars();
                // 强制更新位置，消除闪动-延迟调用 16ms
                if (isShowOnlySnackBar) {
                    // A lone AgdOpen-type bar has no bars behind it, so no relayout is posted and
                    // the timeout is left as it was.
                    Logger.infoLog(LOG_TAG, "ready to only show agd snackBar");
                } else {
                    ThreadUtils.postOnUiThreadDelayed(runnable, FRAME_DELAY_MS);
                }
            }

            // 刷新通知栏布局，消除偏移
            private void relayoutSnackBars() {
                // Starts at index 1 because the front bar animates above. Each older bottom bar
                // moves to the offset for its shifted index.
                final int listSize = showingSnackBars.size();
                for (int i = 1; i < listSize; i++) {
                    BrowserSnackBar curSnackBar = showingSnackBars.get(i);
                    ViewGroup curSnackBarView = curSnackBar.getSnackBarView();
                    if (curSnackBarView == null) {
                        Logger.errorLog(LOG_TAG, "curSnackBar view is null");
                        continue;
                    }
                    switch (curSnackBar.getShowPosType()) {
                        case BOTTOM:
                            animateSnackBar(curSnackBar, curSnackBarView.getTranslationY(),
                                    computeStackOffset(i), true, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                            break;
                        case TOP:
                            animateSnackBar(curSnackBar, 0, STACK_MARGIN_DP, true,
                                    AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                            break;
                        default:
                            Logger.warnLog(LOG_TAG, "unknown pos type is found");
                            break;
                    }
                }
            }
        });
    }

    public void showSnackBars(List<BrowserSnackBar> snackBarList) {
        Logger.infoLog(LOG_TAG, "show multiple snackBars");
        // If any bar in the batch is null or already attached, the whole batch is dropped before
        // any state changes.
        if (snackBarList == null || snackBarList.isEmpty()) {
            return;
        }
        for (BrowserSnackBar curSnackBar : snackBarList) {
            if (isSnackBarInvalid(curSnackBar)) {
                return;
            }
        }
        if (browserSnackBarManager != null) {
            browserSnackBarManager.cancelTimeout();
        }
        // Hides what was showing and empties the list, so the list order below matches
        // snackBarList, with element 0 at the front.
        dismissAll();
        showingSnackBars.addAll(snackBarList);
        // Views are added from last to first, so element 0 is added last and FrameLayout draws it
        // above the rest.
        for (int i = snackBarList.size() - 1; i >= 0; i--) {
            addSnackBarView(snackBarList.get(i));
        }
        // Every bar's height is read when the front bar's first layout fires.
        ViewGroup fontSnackBarView = showingSnackBars.get(0).getSnackBarView();
        if (fontSnackBarView == null) {
            Logger.errorLog(LOG_TAG, "showSnackBar, fontSnackBarView == null");
            return;
        }
        fontSnackBarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                if (fontSnackBarView == null) {
                    Logger.errorLog(LOG_TAG, "showSnackBar, fontSnackBarView == null");
                    return;
                }
                fontSnackBarView.removeOnLayoutChangeListener(this);
                final int listSize = showingSnackBars.size();
                for (int i = 0; i < listSize; i++) {
                    BrowserSnackBar curSnackBar = showingSnackBars.get(i);

                    // Each bar rises from its own height below to its stack offset. Example: index
                    // 0 ends at 0.
                    animateSnackBar(curSnackBar, getSnackBarHeight(curSnackBar), computeStackOffset(i), true,
                            AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                }
            }
        });
    }

    /**
     * Adds the view at full width and wrapped height, then sets its gravity from the bar's
     * position type. Returns null when the bar has no view.
     */
    @Nullable
    private ViewGroup addSnackBarView(@NonNull BrowserSnackBar snackBar) {
        ViewGroup snackBarView = snackBar.getSnackBarView();
        addView(snackBarView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (snackBarView == null) {
            Logger.errorLog(LOG_TAG, "addSnackBarView, snackBarView == null");
            return null;
        }
        applyGravity((LayoutParams) snackBarView.getLayoutParams(), snackBar.getShowPosType());
        return snackBarView;
    }

    /**
     * Does nothing when no bar is listed.
     */
    private void updateBackgroundType(int horizontalMargin) {
        if (showingSnackBars.size() == 0) {
            return;
        }
        BrowserSnackBar.SnackBarBackgroundType backgroundType = horizontalMargin > 0
                ? BrowserSnackBar.SnackBarBackgroundType.WITH_MARGIN
                : BrowserSnackBar.SnackBarBackgroundType.MATCH_PARENT;
        for (BrowserSnackBar item : showingSnackBars) {
            item.setSnackBarBackgroundType(backgroundType);
        }
    }

    /**
     * True for a null bar, a bar with no view, or a view already attached to any parent.
     */
    private boolean isSnackBarInvalid(BrowserSnackBar snackBar) {
        if (snackBar == null) {
            Logger.warnLog(LOG_TAG, "snackBar is null");
            return true;
        }
        ViewGroup snackBarView = snackBar.getSnackBarView();
        if (snackBarView == null || snackBarView.getParent() != null) {
            Logger.warnLog(LOG_TAG, "snackBarView is null or this snackBar has added to parent");
            return true;
        }
        return false;
    }

    /**
     * Matches with equals, searching from the front. Returns -1 when the bar is absent.
     */
    private int indexOfSnackBar(BrowserSnackBar oldSnackBar) {
        final int listSize = showingSnackBars.size();
        for (int i = 0; i < listSize; i++) {
            if (oldSnackBar.equals(showingSnackBars.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Translation for a stacked bar: its height minus the front bar's height minus the gap, so its
     * top edge lands exactly STACK_GAP_DP above the front bar's top, whatever its own height.
     * Example at density 3: front 150 px, this bar 200 px gives 200 - 150 - 24 = 26, so its top is
     * 200 - 26 = 174 px above the bottom, 24 px above the front bar's 150. Position 0 and
     * out-of-range positions give 0.
     */
    private int computeStackOffset(int position) {
        if (showingSnackBars.size() < position + 1) {
            Logger.warnLog(LOG_TAG, "mShowingSnackBarList size = "
                    + showingSnackBars.size() + " position = " + position);
            return 0;
        }
        if (position == 0) {
            return 0;
        }
        return getSnackBarHeight(showingSnackBars.get(position))
                - getSnackBarHeight(showingSnackBars.get(0))
                - UIUtils.dp2px(getContext(), STACK_GAP_DP);
    }

    /**
     * Measured height in px. It is 0 when the bar has no view or has not been laid out.
     */
    private int getSnackBarHeight(BrowserSnackBar snackBar) {
        ViewGroup view = snackBar.getSnackBarView();
        if (view == null) {
            return 0;
        } else {
            return view.getHeight();
        }
    }

    /**
     * getX and getY include translation, so the hit test follows the animated position. Points
     * exactly on an edge count as outside.
     */
    private boolean isPointInView(@Nullable View view, float[] point) {
        boolean isPointInView = false;
        if (view != null) {
            float left = view.getX();
            float top = view.getY();
            float bottom = top + view.getHeight();
            float right = left + view.getWidth();
            if (point[0] > left && point[0] < right && point[1] > top && point[1] < bottom) {
                isPointInView = true;
            }
        }
        return isPointInView;
    }

    // 检查触摸点是否在通知栏内部
    private boolean isTouchInsideSnackBar(float[] point) {
        if (showingSnackBars.size() == 0) {
            return false;
        }
        boolean isTouchInView = false;
        // Stops at the first listed bar that contains the point.
        for (BrowserSnackBar snackBar : showingSnackBars) {
            isTouchInView = isPointInView(snackBar.getSnackBarView(), point);
            if (isTouchInView) {
                break;
            }
        }
        return isTouchInView;
    }

    /**
     * Copies the animator's current value to the view on every frame. A bar that reports no view
     * is skipped.
     */
    private static void applyAnimatedTranslation(BrowserSnackBar snackBar, ValueAnimator animation) {
        float translationY = (float) animation.getAnimatedValue();
        if (snackBar.getSnackBarView() != null) {
            snackBar.getSnackBarView().setTranslationY(translationY);
        }
    }

    /**
     * True only while the list is empty, so it must be checked before the new bar is added.
     */
    private boolean isAgdOnlySnackBar(@NonNull BrowserSnackBar snackBar) {
        return showingSnackBars.size() <= 0 && AgdOpenSnackBarHelper.isAgdOpenType(snackBar.getSnackBarType());
    }

    /**
     * Null and unknown types fall back to bottom gravity. TOP adds the status bar height to the
     * existing topMargin rather than replacing it.
     */
    private void applyGravity(FrameLayout.LayoutParams layoutParams, BrowserSnackBar.SnackBarShowPosType showPosType) {
        if (showPosType == null) {
            Logger.warnLog(LOG_TAG, "posType is null");
            layoutParams.gravity = Gravity.BOTTOM;
            return;
        }
        switch (showPosType) {
            case BOTTOM:
                layoutParams.gravity = Gravity.BOTTOM;
                break;
            case TOP:
                layoutParams.gravity = Gravity.TOP;
                layoutParams.topMargin += StatusBarUtil.getStatusBarHeightPx(getContext());
                break;
            default:
                layoutParams.gravity = Gravity.BOTTOM;
                break;
        }
    }

    /**
     * Each call starts its own animator from startY to endY over ANIMATION_DURATION_MS. The
     * listener handles the show or hide side effects at start and end.
     */
    private void animateSnackBar(final BrowserSnackBar snackBar, float startY, float endY,
            boolean isShow, TimeInterpolator interpolator) {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(startY, endY);
        animator.setInterpolator(interpolator);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addListener(new SnackBarAnimationListener(snackBar, isShow, this));
        animator.addUpdateListener(animation -> applyAnimatedTranslation(snackBar, animation));
        animator.start();
    }

    /**
     * 通知栏消失/出现动画监听
     */
    static class SnackBarAnimationListener extends AnimatorListenerAdapter {
        private BrowserSnackBar snackBar;
        private boolean isShow;
        private BrowserSnackBarContainer container;

        private SnackBarAnimationListener(BrowserSnackBar snackBar, boolean isShow,
                BrowserSnackBarContainer container) {
            this.snackBar = snackBar;
            this.isShow = isShow;
            this.container = container;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A hide removes the view once it has slid out. A show restores the manager's timeout
            // and notifies the bar.
            if (!isShow) {
                container.removeView(snackBar.getSnackBarView());
            } else {
                if (container.browserSnackBarManager != null) {
                    container.browserSnackBarManager.restoreTimeout();
                }
                snackBar.onShow();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Content animation runs only when the bar's showing state differs from the target, so
            // re-stacking an already showing bar does not replay its content.
            if (isShow == snackBar.isShowing()) {
                return;
            }
            if (isShow) {
                snackBar.animateContentIn(0, ANIMATION_DURATION_MS);
            } else {
                snackBar.animateContentOut(0, ANIMATION_DURATION_MS);
            }
        }
    }
}
