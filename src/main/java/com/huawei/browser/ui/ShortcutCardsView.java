/*
 * Turns horizontal swipes on a card into a swipe-to-reveal delete button or a swipe-to-dismiss,
 * working on sibling views that onAttachedToWindow looks up from the parent, so those fields stay
 * null before attach. onInterceptTouchEvent claims drags past a slop, and onTouchEvent feeds them
 * to a GestureDetector whose listener either scrolls the list (onScroll) or picks a stage from the
 * fling velocity (onFling). When a finger lifts after scrolling, a posted runnable sorts the
 * resting scroll offset into a stage instead. dispatchStage hands each stage to a handler that
 * settles the list through the Scroller, which computeScroll drives frame by frame, or plays a
 * delete animation. That animation shrinks this view's height through the trueHeight property and,
 * when it ends, asks DownloadCardRecoveryHelper to delete the card; reset restores the view
 * afterwards.
 */
package com.huawei.browser.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.download.DownloadCardRecoveryHelper;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.Locale;

/**
 * 快捷方式卡片控件
 */
public class ShortcutCardsView extends FrameLayout {
    private static final String TAG = "RecentDownloadView";

    /**
     * Stage values read by dispatchStage. onDeleteClicked sets STAGE_CLICK_DELETE before moving to
     * STAGE_DELETING, and STAGE_DELETING makes onTouchEvent refuse touches until reset changes the
     * stage.
     */
    private static final int STAGE_DEFAULT = 0;
    private static final int STAGE_SCROLL_SHOW_DELETE = 1;
    private static final int STAGE_SCROLL_LEFT_DELETE = 2;
    private static final int STAGE_SCROLL_RIGHT_DELETE = 3;
    private static final int STAGE_FLING_SHOW_DELETE = 4;
    private static final int STAGE_FLING_LEFT_DELETE = 5;
    private static final int STAGE_FLING_RIGHT_DELETE = 6;
    private static final int STAGE_CLICK_DELETE = 7;
    private static final int STAGE_DELETING = 8;
    /**
     * onScroll sets TOUCH_SCROLLING and onFling sets TOUCH_FLINGING; onTouchEvent posts
     * resetRunnable on ACTION_UP only while the state is TOUCH_SCROLLING.
     */
    private static final int TOUCH_IDLE = 0;
    private static final int TOUCH_SCROLLING = 1;
    private static final int TOUCH_FLINGING = 2;
    /**
     * DURATION_SHORT_MS times the translation and alpha animators, while the height collapse waits
     * DURATION_DELAY_MS and then runs for DURATION_MEDIUM_MS.
     */
    private static final long DURATION_SHORT_MS = 200;
    private static final long DURATION_MEDIUM_MS = 350;
    private static final long DURATION_DELAY_MS = 150;
    private static final int FLING_VELOCITY_THRESHOLD = 2000;
    private static final int SCROLL_DURATION_MS = 500;
    /**
     * Raw pixel distance from the down point at which onInterceptTouchEvent takes over the
     * gesture.
     */
    private static final int TOUCH_SLOP_PX = 20;
    private static final float ALPHA_HIDDEN = 0f;
    private static final float ALPHA_VISIBLE = 1f;
    private static final int DELETE_SCROLL_DURATION_MS = 500;
    private static final int SHOW_DURATION_MS = 200;
    private static final int HIDE_DURATION_MS = 200;
    private static final int RESET_DURATION_MS = 500;
    /**
     * Marks pendingTranslationStart and pendingTranslationEnd as unset; reset replays a
     * translation only when both differ from this value.
     */
    private static final float NO_POSITION = -1;
    private static final int DELETE_BTN_MARGIN_DP = 24;

    /**
     * Stage handled just before the current one; dealDefaultStage reads it to include the list's
     * translationX when it returns from a fling that showed the button.
     */
    private int previousStage = STAGE_DEFAULT;
    private int stage = STAGE_DEFAULT;
    private int scrollState = TOUCH_IDLE;
    /**
     * Written by animateTranslationX so that reset can play the last content translation in
     * reverse after a delete.
     */
    private float pendingTranslationStart = NO_POSITION;
    private float pendingTranslationEnd = NO_POSITION;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private FrameLayout recentDownloadList;
    private LinearLayout recentDownloadListContent;
    private View recentDownloadListPanel;
    private View deleteButton;
    private View downloadTitle;
    private PathInterpolator interpolator;
    /**
     * Horizontal distance of the last fling delete, in pixels; dealFlingLeftDeleteStage and
     * dealFlingRightDeleteStage each compute it before animating.
     */
    private float flingDistance;
    private boolean deleteBtnShown;
    // 删除按钮显示占用的宽度
    private int deleteStageWidth;
    /**
     * downX is the ACTION_DOWN x, and lastX the previous move x. deltaX is lastX minus the current
     * x, so it is positive while the finger moves left.
     */
    private float downX;
    private float lastX;
    private float deltaX;
    /**
     * scrollPending stays true from interception until the next onScroll, which then uses deltaX
     * in place of the detector's own distance.
     */
    private boolean intercepted;
    private boolean scrollPending;
    /**
     * onFling ignores flings whose travel from downX is at least 500 px or whose horizontal speed
     * is below 2000 px/s, so those gestures settle through the scroll-release path.
     */
    private static final float NO_SCROLL_RANGE = 500;
    private static final float NO_SCROLL_VELOCITY = 2000;
    /**
     * Set by onConfigurationChanged and cleared by the next ACTION_DOWN; while it is set, onScroll
     * and onFling return false without moving anything.
     */
    private volatile boolean orientationChanging;
    /**
     * True from an intercepted move until ACTION_UP or ACTION_CANCEL; onConfigurationChanged
     * resets at once when a rotation happens mid-touch.
     */
    private boolean touching;
    @Nullable
    private RoundCornerOutlineProvider clipOutlineProvider;
    /**
     * Set once the sibling views are looked up; setRefreshDownloadCard does nothing before that.
     */
    private boolean attachedToWindow;
    /**
     * Last orientation seen, so onConfigurationChanged reacts only to a real rotation and not to
     * other configuration changes.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Posted 10 ms after a lift that ended a scroll, it sorts the list's scroll offset into a
     * stage and acts on it. onTouchEvent posts it before passing the same ACTION_UP to the gesture
     * detector, so an onFling on that event can still cancel it and its velocity-based stage wins.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            detectScrollStage();
            dispatchStage();
        }
    };
    /**
     * Every animator built by animateIntProperty carries this listener, so the end of any height
     * collapse deletes the card, including the one started by hide(true).
     */
    private AnimatorListenerAdapter animationListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.p(TAG, "transYAnimationListener onAnimationEnd");
                    DownloadCardRecoveryHelper.getInstance().deleteCard();
                }
            };

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ShortcutCardsView(@NonNull Context context) {
        // Each constructor finishes in init, which needs the context for the Scroller, the
        // GestureDetector and the current orientation.
        super(context);
        init(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public ShortcutCardsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性集
     * @param defStyle 默认风格
     */
    public ShortcutCardsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Negative velocity means the finger moved left. With the button shown, left deletes, right
     * returns to default and zero keeps the button; with it hidden, left reveals the button, right
     * deletes and zero returns to default.
     */
    private void updateStageFromVelocity(float velocityX) {
        // 删除按钮显示中
        if (deleteBtnShown) {
            if (velocityX < 0) {
                stage = STAGE_FLING_LEFT_DELETE;
            } else if (velocityX > 0) {
                stage = STAGE_DEFAULT;
            } else {
                stage = STAGE_FLING_SHOW_DELETE;
            }
        } else {
            // 删除按钮没显示
            if (velocityX < 0) {
                stage = STAGE_FLING_SHOW_DELETE;
            } else if (velocityX > 0) {
                stage = STAGE_FLING_RIGHT_DELETE;
            } else {
                stage = STAGE_DEFAULT;
            }
        }
    }

    /**
     * Positive scrollX means the content was pushed left. For example, with width 1000 and
     * deleteStageWidth 200 and the button shown, dx 150 gives default, dx 400 keeps the button
     * (200 < 264) and dx 500 deletes (300 ≥ 264).
     */
    private void detectScrollStage() {
        if (recentDownloadList == null) {
            Logger.c(TAG, "detectScrollStage, mRecentDownloadList == null");
            return;
        }
        float dx = recentDownloadList.getScrollX();
        if (deleteBtnShown) {
            // 右滑回到默认
            if (deleteStageWidth - dx > 0) {
                stage = STAGE_DEFAULT;
            } else { // 距离大于0
                // Deletes once the list has moved a third of the space beyond the button's width
                // further left.
                if (dx - deleteStageWidth >= (recentDownloadList.getMeasuredWidth() - deleteStageWidth) * 0.33) {
                    stage = STAGE_SCROLL_LEFT_DELETE;
                } else {
                    stage = STAGE_SCROLL_SHOW_DELETE;
                }
            }
        } else { // 删除按钮没显示
            // With the button hidden and width 1000, dx −700 deletes (700 ≥ 670), dx −300 returns
            // to default and any positive dx reveals the button.
            if (dx <= 0) { // 右滑
                // 右滑大于0.67%控件宽度删除
                if (Math.abs(dx) >= recentDownloadList.getMeasuredWidth() * 0.67) {
                    stage = STAGE_SCROLL_RIGHT_DELETE;
                } else {
                    stage = STAGE_DEFAULT;
                }
            } else {
                stage = STAGE_SCROLL_SHOW_DELETE;
            }
        }
    }

    /**
     * Moves the list content's translationX and records both ends so that reset can play it back
     * in reverse.
     */
    private ObjectAnimator animateTranslationX(float begin, float end) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(recentDownloadListContent,
                "translationX", begin, end);
        anim.setDuration(DURATION_SHORT_MS);
        anim.setInterpolator(interpolator);
        pendingTranslationStart = begin;
        pendingTranslationEnd = end;
        return anim;
    }

    /**
     * Fades the delete button over the same short duration and curve as the translation.
     */
    private ObjectAnimator animateAlpha(float begin, float end) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(deleteButton, "alpha", begin, end);
        anim.setDuration(DURATION_SHORT_MS);
        anim.setInterpolator(interpolator);
        return anim;
    }

    /**
     * ObjectAnimator resolves the property name to getter and setter methods, so "trueHeight"
     * drives setTrueHeight. The animator waits 150 ms, runs for 350 ms and deletes the card
     * through animationListener when it ends.
     */
    private ObjectAnimator animateIntProperty(View view, String prop, int begin, int end) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, prop, begin, end);
        anim.setDuration(DURATION_MEDIUM_MS);
        anim.setInterpolator(interpolator);
        anim.setStartDelay(DURATION_DELAY_MS);
        anim.addListener(animationListener);
        return anim;
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new CardGestureListener());
        // One cubic-bezier curve with control points (0.2, 0) and (0.2, 1) is shared by every
        // animator here.
        interpolator = new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f);
        // Records the starting orientation for comparison in onConfigurationChanged.
        orientation = getResources().getConfiguration().orientation;
    }

    /**
     * Slides the content to deleteStageWidth minus the list width while fading the button and
     * shrinking the panel height to zero. With width 1000 and deleteStageWidth 200, the content
     * ends at −800. If a lookup is null, the stage stays STAGE_CLICK_DELETE.
     */
    private void onDeleteClicked(View view) {
        Logger.p(TAG, "Delete btn clicked");
        stage = STAGE_CLICK_DELETE;
        if (recentDownloadList == null) {
            Logger.c(TAG, "onAttachedToWindow, mRecentDownloadList == null");
            return;
        }
        float srcX = this.deleteStageWidth - recentDownloadList.getMeasuredWidth();
        if (recentDownloadListPanel == null) {
            Logger.c(TAG, "onAttachedToWindow, mRecentDownloadListPanel == null");
            return;
        }
        float srcY = recentDownloadListPanel.getMeasuredHeight();
        float dstY = 0;
        playDeleteAnimation(false, 0, srcX, 1f, 0f, srcY, dstY);
        deleteBtnShown = false;
        previousStage = stage;
        stage = STAGE_DELETING;
    }

    /**
     * When isDirectlyHideCard is true, only the height collapse runs and the translation and alpha
     * arguments are ignored, which is why callers pass −1 for them. Heights are cast to int, so
     * fractions are dropped.
     */
    private void playDeleteAnimation(boolean isDirectlyHideCard, float srcX, float dstX, float srcAlpha, float dstAlpha,
                                     float srcY, float dstY) {
        AnimatorSet set = new AnimatorSet();
        int srcHeight = (int) srcY;
        int dstHeight = (int) dstY;
        ObjectAnimator hideAnim = animateIntProperty(this, "trueHeight", srcHeight, dstHeight);

        if (isDirectlyHideCard) {
            set.playTogether(hideAnim);
        } else {
            set.playTogether(animateTranslationX(srcX, dstX),
                    animateAlpha(srcAlpha, dstAlpha), hideAnim);
        }
        set.start();
    }

    /**
     * 刷新卡片圆角
     */
    private void refreshRecentDownloadCard() {
        // Clips the list to the panel's width and the content's measured height; it returns
        // quietly before attach.
        if (recentDownloadListPanel == null || recentDownloadListContent == null) {
            return;
        }
        refreshClipOutline(recentDownloadListPanel.getMeasuredWidth(),
                recentDownloadListContent.getMeasuredHeight());
    }

    /**
     * The outline provider is created once with the large corner radius from resources; later
     * calls only change its size.
     */
    private void refreshClipOutline(int width, int height) {
        Logger.p(TAG, "refreshRecentDownloadCardClipOutline, width=" + width + ", height=" + height);
        if (clipOutlineProvider == null) {
            clipOutlineProvider = new RoundCornerOutlineProvider();
            int cornerRadius = (int) getResources().getDimension(R.dimen.emui_corner_radius_large);
            clipOutlineProvider.setCornerRadius(cornerRadius);
        }
        clipOutlineProvider.setOutlineWidth(width);
        clipOutlineProvider.setOutlineHeight(height);
        if (recentDownloadList == null) {
            Logger.c(TAG, "refreshRecentDownloadCardClipOutline, mRecentDownloadList == null");
            return;
        }
        recentDownloadList.setClipToOutline(true);
        recentDownloadList.setOutlineProvider(null);
        recentDownloadList.setOutlineProvider(clipOutlineProvider);
    }

    /**
     * Scroller.startScroll takes a distance, not an end position, so the list comes to rest at
     * srcX + dstX. invalidate starts the computeScroll loop.
     */
    private void scrollToPosition(int srcX, int dstX, int duration) {
        Logger.b(TAG, String.format(Locale.ENGLISH, "scrollToPosition, startX=%s, endX=%s", srcX, dstX));
        scroller.startScroll(srcX, 0, dstX, 0, duration);
        invalidate();
    }

    /**
     * 根据滑动距离更新删除按钮透明度
     *
     * @param dx 滚动部分的值
     */
    private void updateDeleteBtnAlpha(float dx) {
        // Computed on first use and again after a rotation, since onConfigurationChanged resets it
        // to zero.
        if (deleteStageWidth <= 0) {
            deleteStageWidth = computeDeleteBtnWidth();
        }
        if (deleteBtnShown) {
            if (dx >= 0) {
                if (deleteButton != null) {
                    deleteButton.setAlpha(ALPHA_VISIBLE);
                }
            } else {
                // dx is downX minus the current x, so it is negative when the finger moves right.
                // With the button shown and width 200, dx −50 gives alpha 150/200 = 0.75.
                float alpha = (float) ((deleteStageWidth + dx) * 1.0 / deleteStageWidth);
                if (deleteButton != null) {
                    deleteButton.setAlpha(alpha > ALPHA_VISIBLE ? ALPHA_VISIBLE : alpha);
                }
            }
        } else {
            if (dx >= 0) {
                // With the button hidden, the button fades in as the finger moves left. dx 100
                // with width 200 gives 0.5, and dx 300 gives 1.5, which is clamped to 1.
                float alpha = (float) (dx * 1.0 / deleteStageWidth);
                if (deleteButton != null) {
                    deleteButton.setAlpha(alpha > ALPHA_VISIBLE ? ALPHA_VISIBLE : alpha);
                }
            } else {
                if (deleteButton != null) {
                    deleteButton.setAlpha(ALPHA_HIDDEN);
                }
            }
        }
    }

    /**
     * The width is 24 dp plus the button's measured width plus the title's right padding. At
     * density 3 with button 96 and padding 48, that is 72 + 96 + 48 = 216. As a side effect, the
     * button's start and end margins are set to that padding; it returns 0 if the title or button
     * is missing.
     */
    private int computeDeleteBtnWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(new DisplayMetrics());

        int marginEnd = UIUtils.dp2px(getContext(), DELETE_BTN_MARGIN_DP);
        if (downloadTitle == null) {
            Logger.c(TAG, "computeAndAdjustDeleteBtnAlphaBase, mDownloadTitle == null");
            return 0;
        }
        int paddingRight = downloadTitle.getPaddingRight();
        if (deleteButton == null) {
            Logger.c(TAG, "computeAndAdjustDeleteBtnAlphaBase, mDeleteRecentDownloadListBtn == null");
            return 0;
        }
        ViewGroup.LayoutParams lp = deleteButton.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams btnParams = (FrameLayout.LayoutParams) lp;
            btnParams.setMarginStart(paddingRight);
            btnParams.setMarginEnd(paddingRight);
            deleteButton.setLayoutParams(btnParams);
        } else {
            Logger.u(TAG, "mDeleteRecentDownloadListBtn is not FrameLayout.LayoutParams, not adjust its layout");
        }
        return marginEnd + deleteButton.getMeasuredWidth() + paddingRight;
    }

    /**
     * Hides the button at once and scrolls the list from its offset back by the same amount, so it
     * rests at 0 after 500 ms.
     */
    private void dealDefaultStage() {
        Logger.p(TAG, "dealDefaultStage");
        stage = STAGE_DEFAULT;
        deleteBtnShown = false;
        if (deleteButton == null) {
            Logger.c(TAG, "dealDefaultStage, mDeleteRecentDownloadListBtn == null");
            return;
        }
        deleteButton.setAlpha(ALPHA_HIDDEN);
        if (recentDownloadList == null) {
            Logger.c(TAG, "dealDefaultStage, mRecentDownloadList == null");
            return;
        }
        int dx = recentDownloadList.getScrollX();
        if (previousStage == STAGE_FLING_SHOW_DELETE) {
            // After a fling that showed the button, the list's translationX is added to the start
            // point.
            dx += (int) recentDownloadList.getTranslationX();
        }
        scrollToPosition(dx, -dx, SCROLL_DURATION_MS);

        previousStage = stage;
    }

    /**
     * Slides the content left by the list width plus the button's width while the button fades and
     * the height collapses. With 1000 and 200, the content goes to −1200.
     */
    private void dealFlingLeftDeleteStage() {
        Logger.p(TAG, "dealFlingLeftDeleteStage");
        stage = STAGE_FLING_LEFT_DELETE;
        if (recentDownloadList == null) {
            Logger.c(TAG, "dealFlingLeftDeleteStage, mRecentDownloadList == null");
            return;
        }
        flingDistance = recentDownloadList.getMeasuredWidth() + deleteStageWidth;

        if (recentDownloadListPanel == null) {
            Logger.c(TAG, "dealFlingLeftDeleteStage, mRecentDownloadListPanel == null");
            return;
        }
        float srcY = recentDownloadListPanel.getMeasuredHeight();
        float dstY = 0;
        playDeleteAnimation(false, 0, -flingDistance, 1f, 0f, srcY, dstY);
        deleteBtnShown = false;
        previousStage = stage;
        stage = STAGE_DELETING;
    }

    /**
     * Slides the content right by the list width plus its current scrollX, so with width 1000 and
     * scrollX −150 it travels 850. Alpha runs from 0 to 0, so the button stays hidden.
     */
    private void dealFlingRightDeleteStage() {
        Logger.p(TAG, "dealFlingRightDeleteStage");
        stage = STAGE_FLING_RIGHT_DELETE;
        if (recentDownloadList == null) {
            Logger.c(TAG, "dealFlingRightDeleteStage, mRecentDownloadList == null");
            return;
        }
        flingDistance = recentDownloadList.getMeasuredWidth() + recentDownloadList.getScrollX();

        if (recentDownloadListPanel == null) {
            Logger.c(TAG, "dealFlingRightDeleteStage, mRecentDownloadListPanel == null");
            return;
        }
        float srcY = recentDownloadListPanel.getMeasuredHeight();
        float dstY = 0;
        playDeleteAnimation(false, 0, flingDistance, 0f, 0f, srcY, dstY);
        deleteBtnShown = false;
        previousStage = stage;
        stage = STAGE_DELETING;
    }

    /**
     * dx is the total horizontal travel since the down event, not the per-move distance.
     */
    private void onScrolled(float dx) {
        updateDeleteBtnAlpha(dx);
    }

    /**
     * The stage becomes STAGE_DELETING before any null check, so touches are refused even if a
     * view is missing. The list scrolls on by width minus deleteStageWidth from where it is:
     * scrollX 500, width 1000 and button 200 end at 1300, while the height collapses.
     */
    private void dealScrollLeftDeleteStage() {
        Logger.p(TAG, "dealScrollLeftDeleteStage");
        stage = STAGE_DELETING;
        deleteBtnShown = false;
        if (deleteButton == null) {
            Logger.c(TAG, "dealScrollLeftDeleteStage, mDeleteRecentDownloadListBtn == null");
            return;
        }
        deleteButton.setAlpha(ALPHA_HIDDEN);
        if (recentDownloadList == null) {
            Logger.c(TAG, "dealScrollLeftDeleteStage, mRecentDownloadList == null");
            return;
        }
        int startX = recentDownloadList.getScrollX();
        int dstX = recentDownloadList.getMeasuredWidth() - deleteStageWidth;
        scrollToPosition(startX, dstX, HIDE_DURATION_MS);
        if (recentDownloadListPanel == null) {
            Logger.c(TAG, "dealScrollLeftDeleteStage, mRecentDownloadListPanel == null");
            return;
        }
        float srcY = recentDownloadListPanel.getMeasuredHeight();
        float dstY = 0;
        playDeleteAnimation(true, -1f, -1f, -1f, -1f, srcY, dstY);
        previousStage = stage;
    }

    /**
     * Used for both scroll and fling reveals. It marks the button shown, makes it opaque and
     * scrolls by deleteStageWidth minus scrollX so the list rests at deleteStageWidth. For
     * example, scrollX 120 with width 200 scrolls 80 more.
     */
    private void dealScrollLeftShowDeleteBtnStage() {
        Logger.p(TAG, "dealScrollLeftShowDeleteBtnStage");
        stage = STAGE_SCROLL_LEFT_DELETE;
        deleteBtnShown = true;
        if (deleteButton == null) {
            Logger.c(TAG, "dealScrollLeftShowDeleteBtnStage, mDeleteRecentDownloadListBtn == null");
            return;
        }
        deleteButton.setAlpha(ALPHA_VISIBLE);
        if (recentDownloadList == null) {
            Logger.c(TAG, "dealScrollLeftShowDeleteBtnStage, mRecentDownloadList == null");
            return;
        }
        int dx = recentDownloadList.getScrollX();
        scrollToPosition(dx, -dx + deleteStageWidth, SCROLL_DURATION_MS);
        previousStage = stage;
    }

    /**
     * Scrolls the list on by its full width to the right, so scrollX −700 with width 1000 ends at
     * −1700, while the height collapses.
     */
    private void dealScrollRightDeleteStage() {
        Logger.p(TAG, "dealScrollRightDeleteStage");
        stage = STAGE_DELETING;
        deleteBtnShown = false;
        if (deleteButton == null) {
            Logger.c(TAG, "dealScrollRightDeleteStage, mDeleteRecentDownloadListBtn == null");
            return;
        }
        deleteButton.setAlpha(ALPHA_HIDDEN);
        if (recentDownloadList == null) {
            Logger.c(TAG, "dealScrollRightDeleteStage, mRecentDownloadList == null");
            return;
        }
        int startX = recentDownloadList.getScrollX();
        int dstX = -recentDownloadList.getMeasuredWidth();
        scrollToPosition(startX, dstX, HIDE_DURATION_MS);
        if (recentDownloadListPanel == null) {
            Logger.c(TAG, "dealScrollRightDeleteStage, mRecentDownloadListPanel == null");
            return;
        }
        float srcY = recentDownloadListPanel.getMeasuredHeight();
        float dstY = 0;
        playDeleteAnimation(true, -1f, -1f, -1f, -1f, srcY, dstY);
        previousStage = stage;
    }

    /**
     * Stages without a case here, namely STAGE_DEFAULT, STAGE_CLICK_DELETE and STAGE_DELETING, all
     * fall through to dealDefaultStage.
     */
    private void dispatchStage() {
        switch (stage) {
            // 滑动显示删除
            case STAGE_SCROLL_SHOW_DELETE:
                dealScrollLeftShowDeleteBtnStage();
                break;

            // 滑动后删除
            case STAGE_SCROLL_LEFT_DELETE:
                dealScrollLeftDeleteStage();
                break;

            // 滑动右滑删除
            case STAGE_SCROLL_RIGHT_DELETE:
                dealScrollRightDeleteStage();
                break;

            // 快速滑动显示删除
            case STAGE_FLING_SHOW_DELETE:
                dealScrollLeftShowDeleteBtnStage();
                break;

            // 快速左滑删除
            case STAGE_FLING_LEFT_DELETE:
                dealFlingLeftDeleteStage();
                break;

            // 快速右滑删除
            case STAGE_FLING_RIGHT_DELETE:
                dealFlingRightDeleteStage();
                break;

            // 默认状态
            default:
                dealDefaultStage();
        }
    }

    /**
     * 隐藏卡片
     *
     * @param withAnim 动画标志
     */
    public void hide(boolean withAnim) {
        // Without animation the view only becomes INVISIBLE and keeps its height. With animation
        // its height shrinks to zero and, through animationListener, the card is deleted at the
        // end.
        if (!withAnim) {
            setVisibility(INVISIBLE);
            return;
        }
        animateIntProperty(this, "trueHeight", getMeasuredHeight(), 0).start();
    }

    /**
     * 重置卡片状态
     */
    public void reset() {
        // After a delete, it puts the list back at scroll 0, returns the height to wrap content
        // and plays the last translation backwards. Otherwise it settles the list like the default
        // stage. Either way, the outline is then unbounded by size, unless the list is missing.
        if (stage == STAGE_DELETING) { // 删除页面时
            stage = STAGE_DEFAULT;
            if (recentDownloadList == null) {
                Logger.c(TAG, "reset, mRecentDownloadList == null");
                return;
            }
            recentDownloadList.setScrollX(0);
            getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (pendingTranslationStart != NO_POSITION && pendingTranslationEnd != NO_POSITION) {
                // animateTranslationX records the swapped pair as pending, so both values are
                // cleared afterwards to keep a later reset from replaying it.
                animateTranslationX(pendingTranslationEnd, pendingTranslationStart).start();
                pendingTranslationStart = NO_POSITION;
                pendingTranslationEnd = NO_POSITION;
            }
            requestLayout();
        } else {
            dealDefaultStage();
        }
        refreshClipOutline(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs during drawing; while the Scroller is still moving, it applies the current position
        // and invalidates again to request the next frame.
        if (scroller.computeScrollOffset()) {
            if (recentDownloadList == null) {
                Logger.c(TAG, "computeScroll, mRecentDownloadList == null");
                return;
            }
            recentDownloadList.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 获取控件真实高度
     *
     * @return 控件的高度
     */
    public int getTrueHeight() {
        // Returns the requested layout height, which can be a negative WRAP_CONTENT or
        // MATCH_PARENT constant rather than pixels.
        return getLayoutParams().height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list, content, button, title and panel are looked up from the parent, not from this
        // view.
        View parent = (View) getParent();
        recentDownloadList = parent.findViewById(R.id.recent_download_list);
        recentDownloadListContent = parent.findViewById(R.id.recent_download_list_content);
        deleteButton = parent.findViewById(R.id.delete_recent_download);
        // The click handler is set here, since the button only becomes known on attach.
        deleteButton.setOnClickListener(view -> onDeleteClicked(view));
        downloadTitle = parent.findViewById(R.id.download_title);
        recentDownloadListPanel = parent.findViewById(R.id.recent_download_panel);
        attachedToWindow = true;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation, gestures are blocked until the next ACTION_DOWN and the button width is
        // cleared for recomputation. If a finger is down, the card is reset at once; otherwise the
        // next layout refreshes the outline.
        if (orientation != newConfig.orientation) {
            Logger.p(TAG, "onConfigurationChanged screen orientation changed");
            orientation = newConfig.orientation;
            // 正在发生旋转时禁止滑动事件
            orientationChanging = true;
            deleteStageWidth = 0;
            if (touching) {
                reset();
                return;
            }
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger.p(TAG, "onGlobalLayout");
                    if (recentDownloadListContent == null) {
                        Logger.c(TAG, "onConfigurationChanged, mRecentDownloadListContent == null");
                        return;
                    }
                    int height = recentDownloadListContent.getMeasuredHeight();
                    if (height <= 0) {
                        // 高度未测量时不限制圆角区域高度
                        height = Integer.MAX_VALUE;
                    }
                    // The listener removes itself, so it refreshes the outline only once, after
                    // the first layout with the new orientation.
                    refreshClipOutline(Integer.MAX_VALUE, height);
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.b(TAG, "onInterceptTouchEvent: " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any settle in progress, so the new touch starts from the list's current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                intercepted = false;
                downX = ev.getX();
                lastX = ev.getX();
                deltaX = 0;
                // A new touch lifts the rotation block set by onConfigurationChanged.
                orientationChanging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture once the finger is 20 px from the down point and stops the
                // parent from intercepting, so enclosing scroll containers do not take it back.
                if (Math.abs(downX - ev.getX()) >= TOUCH_SLOP_PX) {
                    Logger.p(TAG, "intercepted!");
                    intercepted = true;
                    scrollPending = true;
                    touching = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // 记录相邻两次移动的水平差值
                deltaX = lastX - ev.getX();
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.b(TAG, "onTouchEvent: " + event.getAction());
        // 删除阶段
        if (stage == STAGE_DELETING) {
            touching = false;
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == TOUCH_SCROLLING) {
                    // The 10 ms delay lets an onFling on the same ACTION_UP cancel this runnable
                    // first.
                    postDelayed(resetRunnable, 10);
                }
                touching = false;
                break;
            default:
                break;
        }
        // The detector's result is returned, and onDown returning true keeps the rest of the
        // gesture flowing to this view.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 增加一个触发刷新流程
     *
     * @param flag 是否刷新卡片宽高
     */
    public void setRefreshDownloadCard(boolean flag) {
        // 是否刷新卡片宽高
        if (flag && attachedToWindow) {
            // The refresh needs the views found in onAttachedToWindow, hence the attach check.
            refreshRecentDownloadCard();
        }
    }

    /**
     * 设置真实高度
     *
     * @param height 设置的高度
     */
    public void setTrueHeight(int height) {
        // Setter behind the "trueHeight" animation property; requestLayout applies each new
        // height.
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Maps detector callbacks to list scrolling and stage changes; it reads downX, deltaX and
     * scrollPending, which onInterceptTouchEvent keeps up to date.
     */
    class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final String TAG = "MyGestureListener";

        public CardGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Logger.p(TAG, "onDown");
            // Returning true is what lets GestureDetector go on to report scrolls and flings.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Logger.b(TAG, String.format(Locale.ENGLISH, "onFling, velocityX=%s, velocityY=%s", velocityX, velocityY));
            if (orientationChanging) {
                return false;
            }
            // Flings judged too long or too slow return true without changing the stage.
            float dx = e2.getX() - downX;
            if (Math.abs(dx) >= NO_SCROLL_RANGE || Math.abs(velocityX) < NO_SCROLL_VELOCITY) {
                Logger.b(TAG, String.format(Locale.ENGLISH, "dx(%s) >= valve or velocityX(%s) <= valve", dx, velocityX));
                return true;
            }
            // getHandler is null while detached, so there is nothing to remove then.
            if (getHandler() != null) {
                getHandler().removeCallbacks(resetRunnable);
            }
            scrollState = TOUCH_FLINGING;
            updateStageFromVelocity(velocityX);
            dispatchStage();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger.b(TAG, String.format(Locale.ENGLISH, "onScroll, distanceX=%s, distanceY=%s", distanceX, distanceY));
            if (orientationChanging) {
                return false;
            }
            // The first scroll after interception uses the last move delta recorded by
            // onInterceptTouchEvent; both values are the previous x minus the current x.
            if (scrollPending) {
                scrollPending = false;
                distanceX = deltaX;
            }
            scrollState = TOUCH_SCROLLING;
            if (recentDownloadList != null) {
                // A positive distance, from a finger moving left, raises scrollX and pushes the
                // content left.
                recentDownloadList.scrollBy((int) distanceX, 0);
            }
            onScrolled(downX - e2.getX());
            invalidate();
            // The outline is refreshed on every scroll step so the clip follows the panel and
            // content sizes.
            refreshRecentDownloadCard();
            return true;
        }
    }

    /**
     * 私有ViewOutlineProvider，实现圆角回调
     */
    static class RoundCornerOutlineProvider extends ViewOutlineProvider {
        // 圆角Outline宽度
        private int outlineWidth;

        // 圆角Outline高度
        private int outlineHeight;

        // 圆角Outline半径大小
        private int cornerRadius;

        /**
         * 设置圆角Outline半径大小
         *
         * @param outlineCornerRadius 圆角Outline半径大小
         */
        public void setCornerRadius(int outlineCornerRadius) {
            // Radius in pixels, set once when refreshClipOutline creates the provider.
            this.cornerRadius = outlineCornerRadius;
        }

        /**
         * 设置圆角OutLine高度
         *
         * @param outlineHeight 圆角Outline高度
         */
        public void setOutlineHeight(int outlineHeight) {
            // refreshClipOutline passes Integer.MAX_VALUE when the height is not yet measured.
            this.outlineHeight = outlineHeight;
        }

        /**
         * 设置圆角Outline宽度
         *
         * @param outlineWidth 圆角Outline宽度
         */
        public void setOutlineWidth(int outlineWidth) {
            // Taken from the panel's measured width, or Integer.MAX_VALUE from reset and rotation.
            this.outlineWidth = outlineWidth;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Rounded rectangle anchored at the view's top-left; with Integer.MAX_VALUE sizes the
            // clip on that axis reaches past the view's own bounds.
            outline.setRoundRect(0, 0, outlineWidth, outlineHeight, cornerRadius);
        }
    }
}
