/*
 * Draws browser tabs as a vertically stacked deck and animates entering, opening, scrolling,
 * flinging and swipe-to-close gestures. It keeps two tab lists, normal and incognito; currentTabs
 * points at the one in use, and the last entry of that list is the front tab. Each tab's position
 * comes from a float y-scale held in the lists and recomputed by Calculator. Touches go through
 * Input, which yields a state code that consumeTouchAction dispatches to scroll, fling, delete or
 * click handling. Flings run in an OverScroller in scaled integer units, and onDraw reads them
 * back into the last tab's scale each frame.
 */
package com.huawei.browser.tab.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabSwitcherDelegate;
import com.huawei.browser.tab.snapshot.SnapshotCaptor;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;

import java.util.Locale;

/**
 * 标签页切换器
 */
public class TabSwitcher extends View implements TabSwitcherDelegate {

    /**
     * Multiplier applied to the clamped layout velocity before it is handed to the scroller's
     * fling.
     */
    private static final float FLING_VELOCITY_SCALE = 7f;

    /**
     * 缩放值与scroller整数坐标之间的换算倍数
     */
    private static final float SCALE_FACTOR = 10_000f;

    /**
     * 速度最大值
     */
    private static final float MAX_VELOCITY = 20_000f;

    /**
     * 速度最小值
     */
    private static final float MIN_VELOCITY = -MAX_VELOCITY;

    /**
     * scroller的摩擦力
     */
    private static final float FRICTION = .25f;

    /**
     * Starting orientation, so the first updateOrientation call never matches it and always pushes
     * a real value to the lists, Input and Calculator.
     */
    private static final int INVALID_VALUE = -1;

    /**
     * 日志标签
     */
    private static final String TAG = "TabSwitcher";

    /**
     * 删除标签页后调整位置的动画时长
     */
    private static final int ADJUST_ANIMATION_DURATION = 300;

    /**
     * Fling back duration
     */
    private static final int FLING_BACK_DURATION = 300;

    /**
     * Also reused as the duration of the scroll that pulls an overshooting fling back down to the
     * maximum scale.
     */
    private static final int OPEN_ANIMATION_DURATION = 350;

    /**
     * Entering the switcher and opening a tab take the same time.
     */
    private static final int ENTER_ANIMATION_DURATION = OPEN_ANIMATION_DURATION;

    private static final int NO_ID = -1;

    /**
     * 滚动状态UP
     */
    private static final int SCROLL_STATE_UP = 1;

    /**
     * 滚动状态IDLE
     */
    private static final int SCROLL_STATE_IDLE = 0;

    /**
     * One anti-aliased paint shared by every TabItem draw call.
     */
    private final Paint paint = new Paint();

    /**
     * 普通标签页列表
     */
    @NonNull
    private final TabList normalTabs = new TabList();

    /**
     * Incognito tabs, kept apart from normalTabs; updateIncognitoMode picks which one currentTabs
     * points at.
     */
    @NonNull
    private final TabList incognitoTabs = new TabList();

    /**
     * Runs flings in integer units equal to y-scale times SCALE_FACTOR; onDraw converts its
     * current position back into the last tab's scale.
     */
    @NonNull
    private final OverScroller scroller;

    /**
     * Turns MotionEvents into a touch state, deltas, velocities and the index of the tab first
     * touched.
     */
    private final Input input;

    /**
     * Holds layout size, the scale bounds for the current tab count, interpolation and other scale
     * math for the tabs.
     */
    private final Calculator calculator;

    /**
     * Receives tab selection and removal callbacks; without it, a swipe-deleted tab is never
     * reported as removed.
     */
    @Nullable
    private SwitcherActionListener listener;

    /**
     * True while an AnimationStateListener or delete animator is running; while set, touches are
     * dropped and open, delete and adjust animations do not start.
     */
    private boolean isInAnimation;

    /**
     * Id of the tab treated as selected; adjustTabOrder, addTab and openTabSwitcher set it, and
     * removeTab falls back to the front tab when it is removed.
     */
    private int currentTabId;

    /**
     * 新标签页的初始间隔
     */
    private float initialYScale = 0.26f;

    /**
     * 当前管理的标签页列表
     */
    @NonNull
    private TabList currentTabs = normalTabs;

    /**
     * Scratch list that collectDrawTabs fills, front tab first, for a single onDraw pass; onDraw
     * clears it afterwards.
     */
    private TabList drawTabs = new TabList();

    /**
     * Last orientation pushed to the lists, Input and Calculator; always portrait or landscape
     * after the first update.
     */
    private int orientation = INVALID_VALUE;

    /**
     * Passed to each new TabItem and pushed to existing ones by updateNightMode.
     */
    private boolean isNightMode;

    /**
     * 是否无痕模式
     */
    private boolean isIncognito;

    /**
     * 系统最小fling速度，用于判断左划关闭
     */
    private int minFlingVelocity;

    /**
     * Supplies screenshot bitmaps to updateSnapshot; while it is null, snapshot updates are
     * skipped.
     */
    @Nullable
    private SnapshotCaptor snapshotCaptor;

    /**
     * All constructors chain down to the four-argument one.
     */
    public TabSwitcher(Context context) {
        this(context, null);
    }

    public TabSwitcher(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitcher(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The scroller, Input and Calculator are built before the init calls because initOrientation
     * hands the orientation to Input and Calculator. Clickable and long-clickable are set so
     * super.onTouchEvent keeps the view receiving gestures.
     */
    public TabSwitcher(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setClickable(true);
        setLongClickable(true);
        paint.setAntiAlias(true);

        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);
        scroller.setFriction(FRICTION);

        input = new Input(context);
        calculator = new Calculator(context);

        initTabListMode();
        initNightMode();
        initOrientation();
    }

    /**
     * 进入切换器动画的每一帧更新
     */
    private void updateEnterFrame(TabItem tabItem, int dstX, int dsY, ValueAnimator animation) {
        // The offset grows from zero to (dstX, dstY) as the interpolated value goes from 0 to 1.
        // For example, dstX 100 at value 0.25 gives 25. The same value scales every tab's y-scale
        // offset.
        float value = calculator.interpolate((Float) animation.getAnimatedValue());
        tabItem.updateScrollOffset((int) (dstX * value), (int) (dsY * value));
        refreshTabs(value, true);
    }

    /**
     * 打开标签页动画的每一帧更新
     */
    private void updateOpenFrame(TabItem tabItem, int dstX, int dstY, ValueAnimator animation) {
        // Runs the reverse of the enter frame. The offset shrinks from dst to zero through 1 -
        // value, so dstX 100 at value 0.25 gives 75, while the tabs' scale offsets still use
        // value.
        float value = calculator.interpolate((Float) animation.getAnimatedValue());
        float factor = 1F - value;
        tabItem.updateScrollOffset((int) (dstX * factor), (int) (dstY * factor));
        refreshTabs(value, true);
    }

    /**
     * 按偏移系数把标签页的缩放偏移应用到当前缩放值上
     * @param forced 强制刷新
     * @param offsetFactor 系数
     * @param item 标签页
     */
    private void applyScrollOffset(boolean forced, float offsetFactor, TabItem item) {
        // Tabs with no pending offset are skipped unless forced. Otherwise the target is origin +
        // offset × factor: origin 0.5 with offset 0.2 at factor 0.5 gives 0.6, which Calculator
        // applies to the item.
        if (forced || item.getYScaleOffset() != 0) {
            float maxYScale = item.getOriginYScale() + item.getYScaleOffset() * offsetFactor;
            calculator.applyYScale(item, maxYScale);
        }
    }

    /**
     * Acts on the tab recorded at ACTION_DOWN, using the finger-up point to tell a close-button
     * hit from a tap on the tab body.
     */
    private void handleClick() {
        int curItemIndex = input.getStartIndex();
        if (!currentTabs.isIndexValid(curItemIndex)) {
            Logger.errorLog(TAG, "onClicked, index is not valid");
            return;
        }
        float x = input.getUpX();
        float y = input.getUpY();

        TabItem tabItem = currentTabs.getTab(curItemIndex);
        if (tabItem == null) {
            Logger.errorLog(TAG, "onClicked, tabItem is null");
            return;
        }
        // close a tab
        if (tabItem.containsCloseButton(x, y)) {
            Logger.infoLog(TAG, "Tab close button click");
            // Reports a different event key for incognito and normal mode.
            int neKey = isIncognito ? 195 : 194;
            EventReporter.getInstance().reportEvent(neKey, null);
            // Runs the success branch of the delete animation straight away, with no swipe offset
            // behind it.
            startDeleteTabAnimation(true, curItemIndex);
        } else {
            // A tap on the body moves the tab to the front of the deck before the listener is told
            // it was selected.
            adjustTabOrder(tabItem.getId());
            SwitcherActionListener listener = this.listener;
            if (listener != null) {
                listener.onTabSelected(tabItem.getId());
            }
        }
    }

    /**
     * Any value other than landscape is treated as portrait. An unchanged orientation returns
     * early, so the lists, Input and Calculator are only updated on a real change.
     */
    private void updateOrientation(int newOrientation) {
        // 为防止输入特殊横竖屏信息
        if (newOrientation != Configuration.ORIENTATION_LANDSCAPE
            && newOrientation != Configuration.ORIENTATION_PORTRAIT) {
            newOrientation = Configuration.ORIENTATION_PORTRAIT;
        }

        if (orientation == newOrientation) {
            return;
        }

        orientation = newOrientation;

        normalTabs.setOrientation(newOrientation);
        incognitoTabs.setOrientation(newOrientation);
        input.setOrientation(newOrientation);
        calculator.setOrientation(newOrientation);
    }

    /**
     * 设置最后一个可用的选项卡作为选定选项卡
     */
    private void selectTopTab() {
        // The last list entry is the front tab, so it becomes the current id after the current tab
        // is removed; an empty list leaves the id unchanged.
        TabItem item = currentTabs.getLastTab();
        if (item != null) {
            setCurrentTabId(item.getId());
        }
    }

    /**
     * 更新当前滚动位置
     */
    private void updateScrollPosition() {
        // Feeds the drag delta from Input, the last tab's scale and the first tab's scale into
        // Calculator to get the last tab's new scale. setTabScale then spreads that change over
        // the whole deck and redraws.
        float dyInLayout = input.getLayoutDeltaX();
        float currentMaxYScale = currentTabs.getLastTabYScale();
        float lastYScaleInList = currentTabs.getFirstTabYScale();
        float updatedYScale = calculator
            .computeNewYScale(currentMaxYScale, dyInLayout, lastYScaleInList, currentMaxYScale);

        setTabScale(currentTabs.getTabCount() - 1, updatedYScale, true);
    }

    /**
     * Non-forced variant, so tabs whose scale offset is zero are left alone during the refresh.
     */
    private void setTabScale(int tabIndex, float newYScale, boolean needInvalidate) {
        setTabScaleForced(tabIndex, newYScale, needInvalidate, false);
    }

    private void setTabScaleForced(int tabIndex, float newYScale, boolean needInvalidate,
        boolean needForceUpdate) {
        // Out-of-range indexes are ignored, which also covers an empty list.
        if (!currentTabs.isIndexValid(tabIndex)) {
            return;
        }

        // Stores the new scale for one tab, then refreshes every tab at factor 1 so each takes its
        // full offset.
        currentTabs.updateTabYScale(tabIndex, newYScale, 0);

        refreshTabsWithForce(1f, needInvalidate, needForceUpdate);
    }

    /**
     * TabItem从后到前
     */
    private void collectDrawTabs() {
        // A non-empty list here means the previous frame never cleared it, so it is logged and
        // left as is.
        if (drawTabs.getTabCount() > 0) {
            Logger.warnLog(TAG, "size of reverseTabWrapper shall not be gt 0");
            return;
        }

        // 从后往前收集可绘制的标签页，到达顶部后停止
        for (int i = currentTabs.getTabCount() - 1; i >= 0; i--) {
            TabItem tabItem = currentTabs.getTab(i);
            if (tabItem == null) {
                Logger.errorLog(TAG, "draw tab is null");
            } else if (tabItem.canDraw()) {
                // The first drawable tab at or past calculator's minimum Y is still added, but the
                // tabs behind it are skipped because they would be hidden.
                if (tabItem.isTopReached(calculator.getMinY())) {
                    drawTabs.addTab(tabItem);
                    break;
                }
                drawTabs.addTab(tabItem);
            }
        }
    }

    /**
     * 删除列表后调用该方法
     */
    private void adjustTabsAfterDelete() {
        // Clamps the front tab's scale into the calculator's range, for example min 0.2 and max
        // 0.8 with current 0.9 gives 0.8, and animates there.
        float curYScale = currentTabs.getLastTabYScale();

        float targetYScale = Math.min(calculator.getMaxScale(),
            Math.max(calculator.getMinScale(), curYScale));

        startAdjustTabAnimation(targetYScale);
    }

    /**
     * Does nothing while another animation runs. Otherwise it sets the target bottom scale in the
     * list and drives refreshTabs with factors 0 to 1 over 300 ms, so tabs slide gradually to
     * their new places.
     */
    private void startAdjustTabAnimation(float newBottomTabYScale) {
        Logger.debugLog(TAG, "startAdjustTabAnimationAfterDeleteTab");
        if (isInAnimation) {
            Logger.debugLog(TAG, "startAdjustTabAnimationAfterDeleteTab isInAnimation!");
            return;
        }

        currentTabs.setBottomTabYScale(newBottomTabYScale);

        ValueAnimator adjustAnim = ObjectAnimator.ofFloat(0f, 1f);
        adjustAnim.addUpdateListener(this::onAdjustAnimationUpdate);
        adjustAnim.addListener(new AnimationStateListener());
        adjustAnim.setDuration(ADJUST_ANIMATION_DURATION);
        adjustAnim.start();
    }

    /**
     * 开始动画
     * @param isSuccess 删除成功/失败
     * @param deleteIndex 正在编辑标签项索引
     */
    private void startDeleteTabAnimation(boolean isSuccess, int deleteIndex) {
        // isSuccess picks between sliding the tab fully off screen and springing it back to rest.
        // Both branches finish by re-clamping the deck with adjustTabsAfterDelete when tabs
        // remain.
        Logger.debugLog(TAG, "startDeleteTabAnimation");

        if (!currentTabs.isIndexValid(deleteIndex) || isInAnimation) {
            Logger.errorLog(TAG, "startDeleteTabAnimation index error: " + deleteIndex + ", "
                + isInAnimation);
            return;
        }

        // Stops any fling so scroller updates in onDraw do not move the deck under the delete
        // animation.
        cancelScroll();

        TabItem tabItem = currentTabs.getTab(deleteIndex);
        if (tabItem == null) {
            Logger.errorLog(TAG, "startDeleteTabAnimation, tabItem is null");
            return;
        }

        float deletingMoveOffset = tabItem.getDeletingMoveOffset();
        ValueAnimator valueAnimator;

        if (isSuccess) {
            float tabSize = calculator.getTabSize();
            // The distance left to travel is one tab width minus what the swipe already covered.
            // With tabSize 1000 and offset -400 that is 600, a scale of 0.6 and a duration of
            // round(250 × 0.6) = 150 ms.
            float endDeletingMoveOffset = Math.max(0F, tabSize - Math
                .abs(tabItem.getDeletingMoveOffset()));
            float durationScale = endDeletingMoveOffset / tabSize;
            long deletingDuration = Math.round(250 * durationScale);

            valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.addUpdateListener(valueAnimation -> onDeleteSuccessUpdate(
                deletingMoveOffset, tabItem, endDeletingMoveOffset, valueAnimation));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Without a listener the removal is never reported and isInAnimation stays
                    // true from onAnimationStart.
                    if (listener == null) {
                        Logger.errorLog(TAG, "startDeleteTabAnimation, mSwitcherActionListener "
                            + "== null");
                        return;
                    }

                    listener.onTabRemoved(tabItem.getId());
                    // The scale range is recomputed from the list's size after the listener has
                    // been told of the removal.
                    calculator.updateScaleForTabCount(currentTabs.getTabCount());

                    isInAnimation = false;
                    if (currentTabs.isListEmpty()) {
                        return;
                    }

                    adjustTabsAfterDelete();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isInAnimation = true;
                }
            });

            valueAnimator.setDuration(deletingDuration);
            valueAnimator.start();
        } else {
            // Runs from 1 to 0, so the stored swipe offset is scaled back down over 300 ms.
            valueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f);
            valueAnimator.addUpdateListener(animation -> onDeleteFailUpdate(tabItem,
                deletingMoveOffset, animation));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isInAnimation = false;
                    if (currentTabs.isListEmpty()) {
                        return;
                    }

                    adjustTabsAfterDelete();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isInAnimation = true;
                }
            });
            valueAnimator.setDuration(FLING_BACK_DURATION);
            valueAnimator.start();
        }
    }

    /**
     * 进入标签页切换器的动画
     * @param tabId 当前标签页id
     */
    private void startEnterTabSwitcherAnimation(int tabId) {
        Logger.infoLog(TAG, "startEnterTabSwitcherAnimation: " + tabId);

        // Ids not in the current list have no valid index and end the call before any scale is
        // changed.
        int curItemIndex = currentTabs.getTabIndexById(tabId);
        if (!currentTabs.isIndexValid(curItemIndex)) {
            Logger.debugLog(TAG, "startEnterTabSwitcherAnimation, mIsInAnimation is true or "
                + "curItemIndex is not valid");
            return;
        }

        // Places the current tab at its base scale for its position without redrawing yet, so its
        // screen offsets can be read as the animation target.
        float maxScale = calculator.computeBaseScale(currentTabs.getTabCount(), curItemIndex);
        setTabScale(curItemIndex, maxScale, false);
        TabItem currentItem = currentTabs.getTab(curItemIndex);
        if (currentItem == null) {
            Logger.errorLog(TAG, "startEnterTabSwitcherAnimation, tabItem is null");
            return;
        }
        int dstX = currentItem.getOffsetX();
        int dstY = currentItem.getOffsetY();

        // May be -1 when the current tab is first in the list.
        int topItemIndex = curItemIndex - 1;
        // The tab below the current one is zeroed and the current tab reset before one refresh
        // without invalidation. The value read from getTabX is then stored back for that lower
        // tab, so it animates along with the rest.
        currentTabs.updateTabYScale(topItemIndex, 0F, 1);
        currentTabs.resetTabYScale(curItemIndex);
        refreshTabs(1F, false);
        // 恢复顶层可见项目
        currentTabs.updateTabYScale(topItemIndex, currentTabs.getTabX(topItemIndex), 1);

        ValueAnimator enterAnimation = ObjectAnimator.ofFloat(0F, 1F);
        enterAnimation.addUpdateListener(
            animation -> updateEnterFrame(currentItem, dstX, dstY, animation));
        enterAnimation.addListener(new AnimationStateListener());
        enterAnimation.setDuration(ENTER_ANIMATION_DURATION);
        enterAnimation.start();
    }

    private void startOpenTabAnimation(int tabId) {
        Logger.debugLog(TAG, "startOpenTabAnimation");

        // Skipped while another animation runs or when the id is not in the current list.
        int curItemIndex = currentTabs.getTabIndexById(tabId);
        if (isInAnimation || !currentTabs.isIndexValid(curItemIndex)) {
            Logger.debugLog(TAG, "startOpenTabAnimation, mIsInAnimation is true or curItemIndex "
                + "is not valid");
            return;
        }

        cancelScroll();

        TabItem currentItem = currentTabs.getTab(curItemIndex);
        if (currentItem == null) {
            Logger.errorLog(TAG, "startOpenTabAnimation, currentItem is null");
            return;
        }

        int dstX = currentItem.getOffsetX();
        int dstY = currentItem.getOffsetY();
        // Sets up scale offsets for the neighbours on both sides (1 above with -1, 0 below with 1)
        // and resets the opened tab. updateOpenFrame then moves the tab from its offsets back to
        // zero.
        currentTabs.updateTabYScale(curItemIndex + 1, 1F, -1);
        currentTabs.updateTabYScale(curItemIndex - 1, 0F, 1);
        currentTabs.resetTabYScale(curItemIndex);

        ValueAnimator openAnimation = ObjectAnimator.ofFloat(0F, 1F);
        openAnimation
            .addUpdateListener(animation -> updateOpenFrame(currentItem, dstX, dstY, animation));
        openAnimation.addListener(new AnimationStateListener());
        openAnimation.setDuration(OPEN_ANIMATION_DURATION);
        openAnimation.start();
    }

    /**
     * Aborts only a running scroll; a finished scroller is left untouched.
     */
    private void cancelScroll() {
        if (scroller.isFinished()) {
            return;
        }

        scroller.abortAnimation();
    }

    /**
     * Get current tab id
     */
    private int getCurrentTabId() {
        return currentTabId;
    }

    /**
     * Moves the tab to the end of the list, the front of the deck, and makes it current. If it is
     * already last, nothing changes and the current id is not set here.
     */
    private void adjustTabOrder(int tabId) {
        Logger.debugLog(TAG, "adjustTabOrder");
        if (currentTabs.isListEmpty()) {
            return;
        }

        TabItem adjustItem = currentTabs.getTabById(tabId);
        TabItem lastItem = currentTabs.getLastTab();
        if (lastItem != null && lastItem.getId() == tabId) {
            Logger.debugLog(TAG, "don't need to adjust tab order");
            return;
        }

        if (adjustItem == null) {
            Logger.warnLog(TAG, "adjust tabId is invalid");
            return;
        }

        // The item is kept from getTabById before removal so it can be appended again.
        currentTabs.removeTabById(tabId, false);
        currentTabs.addTab(adjustItem);
        setCurrentTabId(tabId);
    }

    /**
     * Returns SCROLL_STATE_UP (1) when the front tab's scale is above the maximum, -1 when it is
     * below the minimum, and SCROLL_STATE_IDLE (0) when it is within range. startFling uses this
     * to decide whether to replace a fling with a pull-back.
     */
    private int computeScrollState() {
        float min = calculator.getMinScale();
        float max = calculator.getMaxScale();
        float last = currentTabs.getLastTabYScale();

        if (last > max) {
            return SCROLL_STATE_UP;
        }
        if (last < min) {
            return -1;
        }
        return SCROLL_STATE_IDLE;
    }

    private void consumeTouchAction() {
        // Input's state codes map one to one to handlers: 1 cancels a scroll, 2 drags, 3 moves a
        // swiped tab, 13 ends the swipe, 12 flings, 4 clicks. Other codes are ignored.
        final int touchType = input.getState();
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "enter consumeTouchAction, touchType is " + touchType);
        }
        switch (touchType) {
            case 1:
                cancelScroll();
                break;
            case 2:
                updateScrollPosition();
                break;
            case 3:
                moveDeletingTab();
                break;
            case 13:
                finishDeletingMove();
                break;
            case 12:
                startFling();
                break;
            case 4:
                handleClick();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the tab's X offset to the value getTabHeight returns for it plus the adjusted delta
     * from Input, then redraws.
     */
    private void moveDeletingTab() {
        int curItemIndex = input.getStartIndex();
        if (!currentTabs.isIndexValid(curItemIndex)) {
            Logger.errorLog(TAG, "deletingMove, index is not valid");
            return;
        }
        float currentModifies = currentTabs.getTabHeight(curItemIndex);
        float movingXOffset = input.getAdjustedDeltaX();
        currentTabs.setTabXOffset(curItemIndex, currentModifies + movingXOffset);
        invalidate();
    }

    private void finishDeletingMove() {
        int curItemIndex = input.getStartIndex();
        if (!currentTabs.isIndexValid(curItemIndex)) {
            Logger.errorLog(TAG, "finishDeletingMove, index is not valid");
            return;
        }

        // Closes the tab only when the swipe speed exceeds three times the system minimum fling
        // velocity and the value getTabHeight returns for it is non-zero. A minimum of 50 gives a
        // threshold of 150. Anything else springs the tab back.
        if (Math.abs(input.getAdjustedVelocity()) > minFlingVelocity * 3
            && currentTabs.getTabHeight(curItemIndex) != 0) {
            Logger.infoLog(TAG, "Tab left-glide close");
            int neKey = isIncognito ? 197 : 196;
            EventReporter.getInstance().reportEvent(neKey, null);
            startDeleteTabAnimation(true, curItemIndex);
        } else {
            startDeleteTabAnimation(false, curItemIndex);
        }
    }

    /**
     * Works in scaled ints, so a scale of 0.26 becomes 2600. The overscroll distance is computed
     * from the raw velocity, but the fling itself uses the velocity clamped to ±20000 and times 7,
     * so at most 140000.
     */
    private void startFling() {
        float velocity = input.getLayoutVelocity();
        final int maxY = Math.round(calculator.getMaxScale() * SCALE_FACTOR);
        final int minY = Math.round(calculator.getMinScale() * SCALE_FACTOR);
        final int currY = Math.round(currentTabs.getLastTabYScale() * SCALE_FACTOR);
        final int overY = Math.round(calculator.computeFlingScale(velocity) * SCALE_FACTOR);

        velocity = Math.min(MAX_VELOCITY, Math.max(velocity, MIN_VELOCITY));

        scroller.fling(0, currY, 0, Math.round(FLING_VELOCITY_SCALE * velocity), 0, 0, minY, maxY,
            0, overY);

        int state = computeScrollState();
        Logger.infoLog(TAG, "fling, " + String.format(Locale.ROOT,
            "minDelta:%s, maxY:%s, maxDelta:%s, overY:%s, currY:%s, velocity:%s, finalDeltaY:%s, "
                + "state:%s", currY - minY, maxY, maxY - currY, overY, currY, velocity,
            scroller.getFinalY() - currY, state));
        // If the fling would end at or past a bound while the front tab is already outside it on
        // that side, the fling is replaced by a plain scroll back to the bound: 350 ms to maxY, or
        // 300 ms to minY.
        if (scroller.getFinalY() >= maxY && state == SCROLL_STATE_UP) {
            cancelScroll();
            scroller.startScroll(0, currY, 0, maxY - currY, OPEN_ANIMATION_DURATION);
        }
        if (scroller.getFinalY() <= minY && state == -1) {
            cancelScroll();
            scroller.startScroll(0, currY, 0, minY - currY, FLING_BACK_DURATION);
        }
        // Starts the draw loop; onDraw keeps posting invalidations while the scroller is still
        // running.
        invalidate();
    }

    // init beginning

    private void initTabListMode() {
        // The starting list follows the stored incognito setting.
        isIncognito = BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled();
        currentTabs = isIncognito ? incognitoTabs : normalTabs;
    }

    private void initNightMode() {
        isNightMode = NightModeUtils.isNightModeEnabled();
    }

    private void setCurrentTabId(int tabId) {
        this.currentTabId = tabId;
    }

    /**
     * Reads the configuration's orientation when resources and configuration are available;
     * otherwise orientation stays INVALID_VALUE until a later update.
     */
    private void initOrientation() {
        if (getResources() != null && getResources().getConfiguration() != null) {
            updateOrientation(getResources().getConfiguration().orientation);
        }
    }

    /**
     * A zero width or height means the view is not laid out yet, so the call is skipped. Otherwise
     * it reuses onSizeChanged with a previous size of 0 by 0.
     */
    private void initDrawSize(int w, int h) {
        Logger.infoLog(TAG, "initialDrawSize: " + w + ", " + h);

        if (w == 0 || h == 0) {
            Logger.errorLog(TAG, "open tab switcher exception, get view's size failed");
            return;
        }

        onSizeChanged(w, h, 0, 0);
    }

    // init end

    // util begin

    private boolean containsTab(int id) {
        // Checks both lists, so an id already present in either mode is rejected by addTab.
        return normalTabs.containsTab(id) || incognitoTabs.containsTab(id);
    }

    // util end

    // animation begin

    private void onDeleteFailUpdate(TabItem tabItem, float deletingMoveOffset,
        ValueAnimator animation) {
        // Scales the starting swipe offset by the interpolated value of an animator that runs from
        // 1 to 0, then redraws.
        tabItem.setDeletingMoveOffset((int) (deletingMoveOffset * calculator
            .interpolate((Float) animation.getAnimatedValue())));
        invalidate();
    }

    private void onDeleteSuccessUpdate(float deletingMoveOffset, TabItem tabItem,
        float endDeletingMoveOffset, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();

        // The sign of the starting swipe picks the direction, so a left swipe keeps moving left.
        // With start -400 and remaining 600, value 1 gives -1000.
        if (deletingMoveOffset < 0) {
            tabItem.setDeletingMoveOffset(
                (int) (deletingMoveOffset - endDeletingMoveOffset * value));
        } else {
            tabItem
                .setDeletingMoveOffset((int) (deletingMoveOffset + endDeletingMoveOffset * value));
        }

        invalidate();
    }

    private void onAdjustAnimationUpdate(ValueAnimator animation) {
        refreshTabs((Float) animation.getAnimatedValue(), true);
    }

    /**
     * Applies each tab's stored scale offset times the factor, skipping tabs with a zero offset.
     */
    void refreshTabs(final float yScaleOffsetFactor, boolean needInvalidate) {
        refreshTabsWithForce(yScaleOffsetFactor, needInvalidate, false);
    }

    void refreshTabsWithForce(final float yScaleOffsetFactor, boolean needInvalidate,
        boolean needForceUpdate) {
        // Only the list in use is refreshed; the other list keeps its scales until it becomes
        // current.
        currentTabs
            .forEach(tabItem -> applyScrollOffset(needForceUpdate, yScaleOffsetFactor, tabItem));

        if (needInvalidate) {
            invalidate();
        }
    }

    // animation end

    @Override
    public void addTab(int tabId, boolean isRestore, boolean isBackground, boolean isIncognito) {
        // Duplicates are ignored. A new item is appended to the list for its own mode, given the
        // initial interval and a base scale for its index, and the scale range is recomputed for
        // the new count.
        Logger.infoLog(TAG, "addTab: tabId = " + tabId + ", isIncognito = " + isIncognito);
        if (containsTab(tabId)) {
            Logger.warnLog(TAG, "tabItem is already added, tabId " + tabId);
            return;
        }

        TabItem item = new TabItem(tabId, isIncognito, isNightMode, orientation, getContext());

        TabList tabList = isIncognito ? incognitoTabs : normalTabs;
        tabList.addTab(item);
        item.setInterval(initialYScale);
        item.setYScale(calculator
            .computeBaseScale(tabList.getTabCount(), tabList.indexOfTab(item)));
        calculator.updateScaleForTabCount(tabList.getTabCount());

        // Restored tabs are added silently. Otherwise the new tab's scale is applied and the open
        // animation runs, but only if the tab is in currentTabs.
        if (!isRestore) {
            setTabScale(tabList.indexOfTab(item), item.getYScale(), false);
            startOpenTabAnimation(tabId);
        }

        // 非后台打开时设为当前标签页，否则保持原当前标签页在最上层
        if (!isBackground) {
            setCurrentTabId(tabId);
        } else {
            // Moves the previously current tab back to the end of currentTabs so it stays in front
            // of the background tab.
            adjustTabOrder(getCurrentTabId());
        }
    }

    @Override
    public void freezeTab(int tabId, boolean isIncognito) {
        // Unknown ids are logged and ignored; a found tab only drops its snapshot.
        TabList tabs = isIncognito ? incognitoTabs : normalTabs;
        TabItem item = tabs.getTabById(tabId);
        if (item == null) {
            Logger.warnLog(TAG, "freeze item is null, tabId: " + tabId);
            return;
        }
        item.removeSnapshot();
    }

    /**
     * 如果处于动画中，则返回true
     */
    @Override
    public boolean isTabSwicherAnimate() {
        return isInAnimation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the orientation is taken from the new configuration.
        updateOrientation(newConfig.orientation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty list or a zero layout size draws nothing, which also leaves any running
        // scroller unread for this frame.
        if (currentTabs.isListEmpty()) {
            return;
        }

        int w = calculator.getWidth();
        int h = calculator.getHeight();

        if (w == 0 || h == 0) {
            Logger.errorLog(TAG, "onDraw conditions exception: w=" + w + ", h=" + h);
            return;
        }

        int tabCount = currentTabs.getTabCount();
        collectDrawTabs();
        // drawTabs holds the front tab first, so walking it backwards paints rear tabs first and
        // lets the front tab land on top. save and restore keep each tab's canvas changes from
        // reaching the next.
        for (int i = drawTabs.getTabCount() - 1; i >= 0; i--) {
            TabItem tabItem = drawTabs.getTab(i);
            if (tabItem == null) {
                Logger.errorLog(TAG, "onDraw, tabItem is null");
                return;
            }

            canvas.save();
            try {
                tabItem.draw(canvas, paint);
            } finally {
                canvas.restore();
            }
        }
        drawTabs.clear();

        // 滚动未结束时按scroller当前位置更新最后一个标签页的缩放
        if (scroller.computeScrollOffset()) {
            // The scroller position divided by SCALE_FACTOR becomes the front tab's scale, and
            // postInvalidate asks for the next frame until the scroll ends.
            setTabScale(tabCount - 1,
                scroller.getCurrY() / SCALE_FACTOR, false);
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Outside multi-window mode, the orientation is taken from OrientationUtil instead of the
        // configuration.
        if (!MultiWindowUtils.isInMultiWindowMode(getContext())) {
            int curOrientation = OrientationUtil.getCurrentOrientation(null);
            if (orientation != curOrientation) {
                updateOrientation(curOrientation);
            }
        }

        final int itemCount = currentTabs.getTabCount();

        // The calculator gets the new size and scale range before the lists are resized, and both
        // lists are sized so switching modes needs no relayout.
        calculator.updateLayout(w, h);
        calculator.updateScaleForTabCount(itemCount);

        normalTabs.setSize(w, h);
        incognitoTabs.setSize(w, h);

        if (itemCount > 0) {
            // Forced so every tab's scale is recomputed for the new size, even tabs with a zero
            // offset.
            setTabScaleForced(itemCount - 1, currentTabs.getLastTabYScale(), true, true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false during animations or with no tabs, so the gesture is not consumed.
        if (isInAnimation || currentTabs.isListEmpty()) {
            return false;
        }

        // Input must see the event before the down index is recorded and before consumeTouchAction
        // reads its state.
        input.onTouchEvent(event);

        // 按下时记录触点所在的标签页索引
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            input.setStartIndex(
                currentTabs.findTabIndexAt(input.getLastX(), input.getLastY()));
        }
        consumeTouchAction();

        // Still passes the event to View so the click and long-click flags set in the constructor
        // take effect.
        return super.onTouchEvent(event);
    }

    @Override
    public void openTabSwitcher(final int tabId, boolean isPadFacade) {
        // In the pad facade the switcher does nothing here.
        if (isPadFacade) {
            return;
        }
        Logger.infoLog(TAG,
            "openTabSwitcher, tabId: " + tabId + ", tabSize: " + currentTabs.getTabCount()
                + ", incognito: " + isIncognito);

        // The size is set first so the calculator has dimensions. The tab is then moved to the
        // front and made current, and any fling is stopped before the enter animation reads
        // scales.
        initDrawSizeFromView();
        adjustTabOrder(tabId);
        setCurrentTabId(tabId);
        cancelScroll();
        startEnterTabSwitcherAnimation(tabId);
    }

    @Override
    public void removeTab(int tabId) {
        Logger.infoLog(TAG, "removeTab: " + tabId);
        // Removes from the list in use only, and redraws when it becomes empty, since onDraw then
        // paints nothing.
        currentTabs.removeTabById(tabId, true);
        if (currentTabs.isListEmpty()) {
            invalidate();
        }
        if (tabId == getCurrentTabId()) {
            selectTopTab();
        }
    }

    @Override
    public void restoreTabSnapshot(int tabId, @Nullable String localTitle, @Nullable String url,
        boolean invalidSnapshot) {
        Logger.infoLog(TAG, "restoreTabSnapshot: " + tabId);
        // here,always normal TabItem list
        TabItem tabItem = normalTabs.getTabById(tabId);
        if (tabItem == null) {
            Logger.errorLog(TAG, "restore tabItem is null");
            return;
        }
        String homePageTitle = HomePageUtils.getHomePageTitle(url);
        boolean isHomePage = TextUtils.equals(localTitle, homePageTitle)
            || UrlUtils.isBrowserHomepageUrl(url);
        tabItem.restoreTab(isHomePage ? homePageTitle : localTitle, isHomePage, invalidSnapshot);
    }

    /**
     * Must be set before updateSnapshot can produce bitmaps.
     */
    public void setScreenshotCaptor(@Nullable SnapshotCaptor snapshotCaptor) {
        this.snapshotCaptor = snapshotCaptor;
    }

    public void setSwitcherActionListener(@NonNull SwitcherActionListener listener) {
        Logger.infoLog(TAG, "setSwitcherActionListener");
        this.listener = listener;
    }

    /**
     * 从view初始化DrawSize
     */
    public void initDrawSizeFromView() {
        initDrawSize(getWidth(), getHeight());
    }

    /**
     * Stops any fling, switches lists, recomputes the scale range for the new list's count and
     * reapplies the view size before redrawing.
     */
    @Override
    public void updateIncognitoMode(boolean newIncognitoMode) {
        Logger.infoLog(TAG, "updateIncognitoMode");
        cancelScroll();
        this.isIncognito = newIncognitoMode;
        currentTabs = newIncognitoMode ? incognitoTabs : normalTabs;
        calculator.updateScaleForTabCount(currentTabs.getTabCount());
        initDrawSizeFromView();
        invalidate();
    }

    @Override
    public void updateNightMode(boolean isNightMode) {
        // Both lists are updated so switching modes later shows the right theme; new tabs pick it
        // up from isNightMode.
        this.isNightMode = isNightMode;
        for (TabItem tabItem : normalTabs) {
            tabItem.setNightMode(isNightMode);
        }
        for (TabItem tabItem : incognitoTabs) {
            tabItem.setNightMode(isNightMode);
        }
    }

    @Override
    public void updateSnapshot(@NonNull TabSnapshotInfo tabSnapshotInfo, boolean isIncognito,
        boolean needResetSnapshotToHome, boolean isDefaultScreenshot) {
        int tabId = tabSnapshotInfo.getTabId();
        Logger.infoLog(TAG, "updateSnapshot, tabId: " + tabId);

        // Refreshes the layout size first; the update is then skipped for unknown ids, snapshots
        // not marked visible, or a missing captor.
        initDrawSizeFromView();

        TabList tabs = isIncognito ? incognitoTabs : normalTabs;
        TabItem tabItem = tabs.getTabById(tabId);
        if (tabItem == null) {
            Logger.errorLog(TAG, "updateSnapshot, error, item == null tabId = " + tabId);
            return;
        }
        if (!tabSnapshotInfo.isVisibleSnapshot()) {
            Logger.warnLog(TAG,
                "updateSnapshot, tabSnapshotInfo has no snapshot, tabId:" + tabId);
            return;
        }
        SnapshotCaptor snapshotCaptor = this.snapshotCaptor;
        if (snapshotCaptor == null) {
            Logger.errorLog(TAG, "updateSnapshot, snapshotCaptor == null");
            return;
        }

        // A default screenshot passes a null bitmap to the tab.
        Bitmap bitmap = isDefaultScreenshot ? null : snapshotCaptor.getScreenshot(tabSnapshotInfo);
        String title = tabSnapshotInfo.getDisplayName();
        // 页面类型1为主页，不显示图标
        if (tabSnapshotInfo.getPageType() == 1) {
            tabItem.updateTab(bitmap, null, title, true);
        } else {
            Bitmap favicon = tabSnapshotInfo.getScaledFavicon(tabItem.getFaviconSize());
            tabItem.updateTab(bitmap, favicon, title, false);
        }
    }

    @Override
    public void updateSnapshotFavicon(@NonNull TabSnapshotInfo tabSnapshotInfo) {
        int tabId = tabSnapshotInfo.getTabId();
        Logger.infoLog(TAG,
            "updateSnapshotFavicon: " + tabId + ", pageType: " + tabSnapshotInfo.getPageType());
        // 更新图标只更新当前可见项
        TabItem tabItem = currentTabs.getTabById(tabId);
        if (tabItem == null) {
            return;
        }
        if (tabSnapshotInfo.getPageType() == 1) {
            tabItem.updateFavicon(null, false);
        } else {
            Bitmap favicon = tabSnapshotInfo.getScaledFavicon(tabItem.getFaviconSize());
            tabItem.updateFavicon(favicon, false);
        }
    }

    @Override
    public void updateSnapshotTitle(@NonNull TabSnapshotInfo tabSnapshotInfo) {
        int tabId = tabSnapshotInfo.getTabId();
        Logger.infoLog(TAG,
            "updateSnapshotTitle: " + tabId + ", pageType: " + tabSnapshotInfo.getPageType());
        // 更新标题只更新当前可见项
        TabItem tabItem = currentTabs.getTabById(tabId);
        if (tabItem == null) {
            return;
        }
        tabItem.setTitle(tabSnapshotInfo.getDisplayName());
    }

    @Override
    public int getCurrentTabId(boolean isIncognito) {

        return 0;
    }

    @Override
    public void updateSnapshotTitle(Context context, @NonNull Tab tab, int actionType,
        @Nullable String defaultTitle) {

    }

    @Override
    public void restoreToSelectedTab(int tabId) {

    }

    @Override
    public void selectTab(int tabId) {

    }

    /**
     * Sets isInAnimation for the length of any animator it is attached to, which blocks touches
     * and new open, delete and adjust animations.
     */
    class AnimationStateListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            isInAnimation = false;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            isInAnimation = true;
        }
    }

}
