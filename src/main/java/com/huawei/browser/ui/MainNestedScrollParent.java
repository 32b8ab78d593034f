/*
 * Coordinates a vertical pull between a shortcut part above and the home page below, moving both
 * by translation rather than by layout. Nested-scroll callbacks from descendant scrolling children
 * move the shortcut part's translationY between -mAppHeight (hidden) and 0 (fully shown) and move
 * the home page by the same offset. While the pages move, they also tell the NtpNestedScrollParent
 * whether it may consume scroll and rebound. When a gesture stops, onStopNestedScroll chooses a
 * resting place from the two translations and either commits a state or starts a
 * NestedScrollFlinger over a scrolling child. Committed states go to the registered
 * ShortcutStateChangeListeners and switch the news feed's auto refresh, and mIsDoingAnimation
 * blocks new touches while a fling runs.
 */
package com.huawei.browser.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.shortcut.ShortcutPageContainerLayout;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.ArrayList;

/**
 * The class MainNestedScrollParent to manage nested scroll of above the fold and the fold
 */
public class MainNestedScrollParent extends FrameLayout
    implements NestedScrollingParent3 {

    private static final String TAG = "MainNestedScrollParent";

    /**
     * Durations handed to postFling: the long one for entering the shortcut page or guide state,
     * the medium one for going back toward the home page, the short one for the rebound inside the
     * shortcut page.
     */
    private static final int ANIM_DURATION_LONG = 350;

    private static final int ANIM_DURATION_MEDIUM = 250;

    private static final int ANIM_DURATION_SHORT = 200;

    /**
     * Values of mAnimType, naming the transition the current scroll or fling belongs to; each is
     * passed to the shortcut part's onStartScroll, onTranslation and onStopScroll. ANIM_NONE means
     * no transition is recorded, and only then do the boundary checks in onNestedPreScroll and
     * handleUnderScroll let the child scroll freely.
     */
    private final static int ANIM_NONE = 0;

    private final static int ANIM_ENTER_STATE_1 = 1;

    private final static int ANIM_EXIT_STATE_1 = 2;

    private final static int ANIM_FROM_STATE_2 = 3;

    private final static int ANIM_TO_STATE_2 = 4;

    /**
     * When a scroll stops with this type, onStopNestedScroll commits the guide state directly,
     * with no fling.
     */
    private final static int ANIM_ENTERING_THRESHOLD = 5;

    /**
     * Values of mShortcutState: home page only, the guide state in between, and the full shortcut
     * page; listeners receive these numbers in onShortcutStateChange.
     */
    private final static int SHORTCUT_NON_SHORTCUT = 0;

    private final static int SHORTCUT_GUIDE_STATE = 1;

    private final static int SHORTCUT_SHORTCUT_PAGE = 2;

    @Nullable
    private NtpNestedScrollParent mNtpScrollParent;

    @Nullable
    private ShortcutPageContainerLayout mShortcutPart;

    @Nullable
    private View mHomePage;

    @Nullable
    private ShortcutCardsView mRecentDownloadPanel;

    /**
     * Changed only by notifyShortcutStateChanged.
     */
    private int mShortcutState = SHORTCUT_NON_SHORTCUT;

    private int mAnimType;

    /**
     * Tag passed to onEnterShortcut: "1" or "2" from where a touch went down in the non-shortcut
     * state (at or above, or below, the status and location bars), "0" when scrollToShortcutPage
     * starts from the non-shortcut state, and "3" for entries started from other states.
     */
    private String mBehaviorType;

    /**
     * True from the fling animator's start to its end; while set, DOWN and MOVE touches are
     * intercepted and scrollToShortcutPage does nothing.
     */
    private boolean mIsDoingAnimation = false;

    @NonNull
    private ArrayList<ShortcutStateChangeListener> mStateChangeListeners = new ArrayList<>();

    /**
     * Stores the accepted axes so getNestedScrollAxes can report them.
     */
    private NestedScrollingParentHelper mScrollingParentHelper = new NestedScrollingParentHelper(this);

    /**
     * Half of the real screen height, taken once at construction. In a drag with no transition,
     * handleUnderScroll keeps pulling the pages down only while the visible shortcut height is at
     * most this.
     */
    private int mHalfScreenHeight;

    /**
     * This view's own height, refreshed in onLayout and 0 before the first layout. The hidden
     * shortcut translation is -mAppHeight, and on the full shortcut page the home page translation
     * is mAppHeight.
     */
    private int mAppHeight;

    /**
     * Visible shortcut height (140dp) from which a released drag enters the guide state instead of
     * going back; exitShortcutGuide also flings by this distance.
     */
    private int mShortcutGuideThreshold;

    /**
     * How far (56dp) the full shortcut page may be pushed up and still rebound on release; past
     * this it is hidden.
     */
    private int mShortcutBackThreshold;

    /**
     * Touch-down position kept so ACTION_UP can tell a tap from a drag.
     */
    private int mTouchDownX;

    private int mTouchDownY;

    private final int mTouchSlop;

    /**
     * Found lazily by id in resetRecyclerHeight.
     */
    @Nullable
    private ViewGroup mShortcutRecyclerView;

    /**
     * Found lazily inside the home page when a nested scroll starts; stays null until then.
     */
    @Nullable
    private View mBottomTabContainer;

    public MainNestedScrollParent(Context context) {
        this(context, null);
    }

    public MainNestedScrollParent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainNestedScrollParent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHalfScreenHeight = (int) (UIUtils.getRealScreenHeight(context) * 0.5f);
        mShortcutGuideThreshold = ViewLayoutUtils.dp2px(context, 140f);
        mShortcutBackThreshold = ViewLayoutUtils.dp2px(context, 56f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mAnimType = ANIM_NONE;
        mBehaviorType = "0";
    }

    @UiThread
    public void addStateChangeListener(ShortcutStateChangeListener stateChangeListener) {
        Logger.info(TAG, "addStateChangeListener");
        // Ignores null and listeners already registered, so each listener is notified once per
        // event.
        if (stateChangeListener == null || mStateChangeListeners.contains(stateChangeListener)) {
            Logger.info(TAG, "stateChangeListener is null or already added");
            return;
        }
        mStateChangeListeners.add(stateChangeListener);
    }

    /**
     * Acts only in the guide state: the shortcut part's scrolling child is flung up by the guide
     * threshold through scrollToHomePage.
     */
    public void exitShortcutGuide() {
        Logger.info(TAG, "exitShortcutGuide");
        if (mShortcutState != SHORTCUT_GUIDE_STATE) {
            Logger.info(TAG, "not in shortcutGuide state, no need exit");
            return;
        }
        scrollToHomePage(mShortcutGuideThreshold);
    }

    public boolean isDoingAnimation() {
        return mIsDoingAnimation;
    }

    @Override
    public int getNestedScrollAxes() {
        return mScrollingParentHelper.getNestedScrollAxes();
    }

    /**
     * Also reports true when no shortcut part is set, which is why handleBackPressed checks the
     * part itself first.
     */
    public boolean isShortcutGuideState() {
        if (mShortcutPart == null) {
            return true;
        }
        return mShortcutState == SHORTCUT_GUIDE_STATE;
    }

    /**
     * isShortcutPartCollapsed
     *
     * @return whether ShortcutPart is collapsed
     */
    public boolean isShortcutPartCollapsed() {
        if (mShortcutPart == null) {
            return true;
        }
        // Example with mAppHeight 2000 and a 420px threshold: translation -1700 leaves 300px
        // showing and returns false; -1500 leaves 500px and returns true; any translation of 0 or
        // more returns true.
        int scrollY = (int) mShortcutPart.getTranslationY();
        int shortcutVisibleHeight = scrollY + mAppHeight;
        return scrollY >= 0 || shortcutVisibleHeight >= mShortcutGuideThreshold;
    }

    public void removeStateChangeListener(ShortcutStateChangeListener stateChangeListener) {
        // Removing a listener that was never added leaves the list unchanged.
        mStateChangeListeners.remove(stateChangeListener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once after inflation; while it is null, touches get FrameLayout's default
        // handling and nested scrolls move nothing.
        mHomePage = findViewById(R.id.home_page);
    }

    /**
     * Takes the gesture away from the children for any DOWN or MOVE during a fling, for a second
     * finger while the home page is pushed down, and for a tap in the guide state; everything else
     * gets FrameLayout's default handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mHomePage == null) {
            return super.onInterceptTouchEvent(event);
        }
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mIsDoingAnimation) {
                    Logger.info(TAG, "shortcut page is doing Animation, ACTION_DOWN event intercept");
                    return true;
                }
                mTouchDownX = touchX;
                mTouchDownY = touchY;

                // Only in the non-shortcut state is the behavior taken from the touch-down height:
                // at or above the bottom of the status and location bars gives "1", lower gives
                // "2".
                if (mShortcutState == SHORTCUT_NON_SHORTCUT) {
                    mBehaviorType = touchY <= getLocationBarBoundaryY() ? "1" : "2";
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDoingAnimation) {
                    Logger.info(TAG, "shortcut page is doing Animation, ACTION_MOVE event intercept");
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多指操作
                if (mHomePage.getTranslationY() > 0) {
                    Logger.info(TAG, "onIntercept ACTION_POINTER_DOWN");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mShortcutState == SHORTCUT_GUIDE_STATE) {
                    // A tap is an UP within the touch slop of the DOWN on both axes; anything
                    // larger is left to nested scrolling.
                    if (Math.abs(touchX - mTouchDownX) < mTouchSlop &&
                            Math.abs(touchY - mTouchDownY) < mTouchSlop) {
                        Logger.info(TAG, "onInterceptTouchEvent up, touch position NOT changed");
                        // touch up position has not interpreted as scroll action
                        int scrollY = (int) mHomePage.getTranslationY();
                        // The home page's top edge is at its translation: a tap above it, on the
                        // shortcut part, calls enterShortcutGuide, and a tap on the home page
                        // leaves the guide state; either way the UP is consumed.
                        if (touchY < scrollY) {
                            enterShortcutGuide(scrollY);
                        } else {
                            exitShortcutGuide();
                        }
                        return true;
                    } else {
                        Logger.info(TAG, "onInterceptTouchEvent up, touch position changed");
                    }
                }
                break;
            default:
                break;
        }
        // dispatch to children view
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int currentHeight = getHeight();
        // Only a height change does anything here; the first layout also gets past this check
        // because mAppHeight starts at 0.
        if (currentHeight == mAppHeight) {
            return;
        }
        int diffHeight = currentHeight - mAppHeight;
        mAppHeight = currentHeight;
        Logger.info(TAG, "mAppHeight==" + mAppHeight);
        if (mShortcutPart == null || mHomePage == null) {
            return;
        }
        if (mShortcutState == SHORTCUT_GUIDE_STATE) {
            // update shortcutPart translation in shortcut guide state
            Logger.info(TAG, "update shortcut transY in SHORTCUT_GUIDE_STATE");
            // Shifting by the height change keeps the visible shortcut height (translation plus
            // mAppHeight) the same: a height change from 2000 to 1800 moves -1600 to -1400,
            // leaving 400px showing in both.
            mShortcutPart.setTranslationY(mShortcutPart.getTranslationY() - diffHeight);
            return;
        }

        int shortcutPartTransY = (int) mShortcutPart.getTranslationY();
        int homePageTransY = (int) mHomePage.getTranslationY();
        // Outside the guide state the pages snap to one end with no animation: a shortcut part
        // moved up at all becomes fully hidden with the home page at 0; otherwise a home page
        // pushed down is placed at the new full height.
        if (shortcutPartTransY < 0) {
            // need switch to non-shortcut page
            mShortcutPart.setTranslationY(-mAppHeight);
            mHomePage.setTranslationY(0f);
            setBottomSheetWidgetLocation(0f);
        } else if (homePageTransY > 0) {
            // need switch to shortcut page
            mHomePage.setTranslationY(mAppHeight);
            setBottomSheetWidgetLocation(-mAppHeight);
            mShortcutPart.setTranslationY(0f);
        }
    }

    /**
     * The untyped NestedScrollingParent callbacks forward to the typed versions as touch scrolls.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy,
        @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
        int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
        int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
        int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Neither fling callback consumes anything, so the child keeps its fling.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY,
        boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Looks the recycler up lazily and sets its height back to wrap content; does nothing when the
     * layout has no such view.
     */
    public void resetRecyclerHeight() {
        if (mShortcutRecyclerView == null) {
            mShortcutRecyclerView = findViewById(R.id.shortcut_recyclerView);
        }
        if (mShortcutRecyclerView != null) {
            mShortcutRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mShortcutRecyclerView.requestLayout();
        }
    }

    /**
     * Flings a full mAppHeight up, the whole distance from fully shown to hidden.
     */
    public void scrollToHomePageDefault() {
        scrollToHomePage(mAppHeight);
    }

    public void setNtpNestedScrollParent(@Nullable NtpNestedScrollParent ntpRoot) {
        mNtpScrollParent = ntpRoot;
    }

    /**
     * Forwarded to the NTP parent; a no-op until one is set.
     */
    public void setRefreshNewsFeedFlagIfOnResume(boolean enableRefresh) {
        if (mNtpScrollParent == null) {
            return;
        }
        mNtpScrollParent.setRefreshNewsFeedFlagIfOnResume(enableRefresh);
    }

    public void setShortcutPart(@NonNull ShortcutPageContainerLayout shortcutPart) {
        mShortcutPart = shortcutPart;
        Logger.info(TAG, "setShortcutPart appHeight:" + mAppHeight);
        // Hides the part above the view only once a height is known; before the first layout
        // mAppHeight is 0 and no translation is set here.
        if (mAppHeight > 0) {
            mShortcutPart.setTranslationY(-mAppHeight); // init state is none shortcut
        }
    }

    /**
     * A positive dy flings the shortcut part's scrolling child so the pages move up toward the
     * home page; nothing happens without a shortcut part or a NestedScrollingChild3 inside it.
     */
    public void scrollToHomePage(int dy) {
        Logger.info(TAG, "scrollToHomePage");
        if (mShortcutPart == null) {
            return;
        }
        // shortcut guide状态下，scrollTo default home page
        View target = ViewLayoutUtils.findChildOfType(mShortcutPart, NestedScrollingChild3.class);
        if (target == null) {
            Logger.info(TAG, "target is null");
            return;
        }
        mAnimType = ANIM_FROM_STATE_2;
        scrollByFlinger(target, dy, ANIM_DURATION_MEDIUM, SHORTCUT_NON_SHORTCUT);
    }

    /**
     * Flings a full height downward through a scrolling child: the home page's
     * ShortcutTabContainer for "shortcutPage", its NtpNestedScrollParent for any other name, and
     * the shortcut part's own child when neither is found. Ignored while a fling runs.
     */
    public void scrollToShortcutPage(String clickPageName) {
        Logger.info(TAG, "scrollToShortcutPage: " + clickPageName);
        if (mHomePage == null || mIsDoingAnimation) {
            return;
        }
        View target = null;
        if (TextUtils.equals(clickPageName, "shortcutPage")) {
            target = ViewLayoutUtils.findChildOfType(mHomePage, ShortcutTabContainer.class);
        } else {
            target = ViewLayoutUtils.findChildOfType(mHomePage, NtpNestedScrollParent.class);
        }

        if (target == null) {
            if (mShortcutPart == null) {
                Logger.info(TAG, "target is null");
                return;
            }
            // from top shade return to shortcut page.
            target = ViewLayoutUtils.findChildOfType(mShortcutPart, NestedScrollingChild3.class);
        }
        if (target == null) {
            Logger.info(TAG, "target is null");
            return;
        }
        mAnimType = ANIM_TO_STATE_2;
        scrollByFlinger(target, -mAppHeight, ANIM_DURATION_LONG, SHORTCUT_SHORTCUT_PAGE);
        // The behavior is set after the fling is requested but from the state before it.
        if (mShortcutState == SHORTCUT_NON_SHORTCUT) {
            // enter from new feed or tab container.
            mBehaviorType = "0";
        } else {
            // enter from shortcut guide page.
            mBehaviorType = "3";
        }
    }


    @Override
    public void onNestedPreScroll(@NonNull View target, int dx,
        int dy, @NonNull int[] consumed, int type) {
        if (mHomePage == null || mShortcutPart == null || dy == 0) {
            return;
        }

        // Positive dy is the finger moving up. The pages take that movement before the child does
        // while the shortcut part is still partly down, so the list scrolls only once the part is
        // hidden.
        int shortcutTransY = (int) mShortcutPart.getTranslationY();
        int homePageTransY = (int) mHomePage.getTranslationY();
        if (dy > 0) { // up, scroll down, scroll content above shortcut.part
            if (shortcutTransY <= -mAppHeight) {
                // reach boundary, no need to consume translation
                enableConsume();
                setParentNeedRebound(false);
                return;
            }

            // The offset is the distance left before -mAppHeight: with mAppHeight 2000 and
            // translation -1500, dy 80 gives 80 and a new translation of -1580, while dy 600 gives
            // 500 and leaves the part exactly hidden.
            int offset = Math.min(dy, shortcutTransY + mAppHeight);
            // While the pages move, the NTP parent's consumption is switched off and its rebound
            // switched on; the bottom tab container is given the opposite of the home page offset.
            disableConsume();
            setParentNeedRebound(true);
            mShortcutPart.onTranslation(mAnimType, shortcutTransY - offset);
            mHomePage.setTranslationY(homePageTransY - offset);
            setBottomSheetWidgetLocation(-(homePageTransY - offset));
            consumed[1] = offset;
        } else { // down, scroll up, scroll content below shortcut.part
            // A downward move with the part hidden and no transition is left to the child; any
            // other downward move goes to handleUnderScroll before the child sees it.
            if (mAnimType == ANIM_NONE && shortcutTransY <= -mAppHeight) {
                // reach boundary, no need to consume translation
                enableConsume();
                setParentNeedRebound(false);
                return;
            }
            handleUnderScroll(dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
        int dxUnconsumed, int dyUnconsumed, int type) {
        // The seven-argument version gets a scratch consumed array whose result is dropped.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[]{0, 0});
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
        int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only the downward leftover the child did not use is taken here, and only from a touch: a
        // fling's leftover at the list's top (the feed's fling to its top when it refreshes) does
        // not pull the shortcut page in.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) { // 子view可能不处理滚动事件
            handleUnderScroll(dyUnconsumed, consumed);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
        int axes, int type) {
        mScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
        int axes, int type) {
        // The bottom tab container lives inside the home page and is looked up on the first scroll
        // start.
        if (mHomePage != null && mBottomTabContainer == null) {
            mBottomTabContainer = mHomePage.findViewById(R.id.bottomtab_container);
        }
        // Refuses only when this view's own nested scrolling is disabled, the state is
        // non-shortcut and the part is hidden; every other start is accepted whatever the axes.
        if (!isNestedScrollingEnabled() && mShortcutState == SHORTCUT_NON_SHORTCUT && isShortcutPartHidden()) {
            Logger.info(TAG, "unable nested scroll, mShortcutState: " + mShortcutState);
            mAnimType = ANIM_NONE;
            return false;
        }
        Logger.info(TAG, "onStartNestedScroll animType:" + mAnimType + ", type:" + type);
        // On the full shortcut page a drag with no transition is treated as leaving it, so the
        // part sees ANIM_FROM_STATE_2 from the start.
        if (mAnimType == ANIM_NONE && mShortcutState == SHORTCUT_SHORTCUT_PAGE) {
            Logger.info(TAG, "change anim type in shortcut page state");
            mAnimType = ANIM_FROM_STATE_2;
        }
        if (mShortcutPart != null) {
            mShortcutPart.onStartScroll(mAnimType);
        }
        return true;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mScrollingParentHelper.onStopNestedScroll(target, type);
        if (mShortcutPart == null || mHomePage == null) {
            return;
        }

        // The part is told the scroll stopped before the resting place is chosen below.
        mShortcutPart.onStopScroll(mAnimType);
        int shortcutTransY = (int) mShortcutPart.getTranslationY();
        int homePageTransY = (int) mHomePage.getTranslationY();

        Logger.info(TAG, "stopScroll " + shortcutTransY + ", "
                + homePageTransY + "; " + mShortcutState + ", " + mAnimType);

        if (mAnimType == ANIM_ENTERING_THRESHOLD) {
            Logger.info(TAG, "stopScroll on enter SHORTCUT_GUIDE_STATE");
            // should enter shortcut guide
            notifyShortcutStateChanged(SHORTCUT_GUIDE_STATE);
            resetAnimType();
        } else if (mShortcutState == SHORTCUT_GUIDE_STATE) { // 从顶部进入导航状态 松手后的处理
            // A home page translation within touch slop of the guide threshold counts as still
            // resting in the guide state.
            if (Math.abs(homePageTransY - mShortcutGuideThreshold) < mTouchSlop) {
                Logger.info(TAG, "stopScroll touch on SHORTCUT_GUIDE_STATE");
                return;
            }
            if (shortcutTransY <= -mAppHeight) {
                Logger.info(TAG, "stop scroll from shortcut guide to non shortcut");
                switchToNonShortcutPage(mAnimType);
            } else if (shortcutTransY >= 0) {
                Logger.info(TAG, "stop scroll from shortcut guide to shortcut page");
                // state will change in onTranslationEnd.
                switchToShortcutPage("3", mAnimType);
            } else {
                // scroll to GUIDE state
                scrollToTargetPosition(target, shortcutTransY, homePageTransY);
            }
        } else if (mShortcutState == SHORTCUT_NON_SHORTCUT) { // below 时 松手后的处理
            if (shortcutTransY <= -mAppHeight) {
                // no shortcut part
                Logger.info(TAG, "stop scroll from non-shortcut to non-shortcut");
                // not in top shade
                if (mAnimType != ANIM_NONE) {
                    resetAnimType();
                }
            } else if (shortcutTransY >= 0) {
                Logger.info(TAG, "stop scroll from non-shortcut to shortcut page");
                // state will change in onTranslationEnd.
                switchToShortcutPage(mBehaviorType, mAnimType);
            } else {
                // scroll to GUIDE state
                scrollToTargetPosition(target, shortcutTransY, homePageTransY);
            }
        } else { // 快捷页状态 松手后的处理
            if (shortcutTransY >= 0) { // 本身处于快捷页 回弹到快捷页
                Logger.info(TAG, "stop scroll from shortcut page to shortcut page");
                if (mAnimType != ANIM_NONE) {
                    resetAnimType();
                }
                // notify exposure start
                ExposeManager.getInstance().setExposeInfo("", "");
                ExposeManager.getInstance().notifyBeginExpose();
            } else if (shortcutTransY <= -mAppHeight) {
                Logger.info(TAG, "stop scroll from shortcut page to non-shortcut");
                switchToNonShortcutPage(mAnimType);
            } else {
                // Pushed up by less than the back threshold, it rebounds by the current negative
                // translation; otherwise it flings the rest, shortcutTransY + mAppHeight, to hide.
                // With mAppHeight 2000 and a 168px threshold, -100 flings -100 and -600 flings
                // 1400.
                if (-shortcutTransY < mShortcutBackThreshold) {
                    // rebound back to shortcut page
                    mAnimType = ANIM_FROM_STATE_2;
                    scrollByFlinger(target, shortcutTransY, ANIM_DURATION_SHORT, SHORTCUT_SHORTCUT_PAGE);
                } else {
                    mAnimType = ANIM_FROM_STATE_2;
                    scrollByFlinger(target, shortcutTransY + mAppHeight, ANIM_DURATION_MEDIUM,
                        SHORTCUT_NON_SHORTCUT);
                }
            }
        }
    }

    /**
     * Stops the NTP parent from consuming scroll while this view moves the pages; a no-op without
     * one.
     */
    private void disableConsume() {
        if (mNtpScrollParent == null) {
            return;
        }
        mNtpScrollParent.setEnableConsume(false);
    }

    /**
     * Lets the NTP parent consume scroll again; a no-op without one.
     */
    private void enableConsume() {
        if (mNtpScrollParent == null) {
            return;
        }
        mNtpScrollParent.setEnableConsume(true);
    }

    /**
     * scrollY is the home page translation, so the fling of scrollY - mAppHeight is negative and
     * moves the pages down: translation 420 with height 2000 flings -1580.
     */
    private void enterShortcutGuide(int scrollY) {
        if (mShortcutPart == null) {
            return;
        }
        View target = ViewLayoutUtils.findChildOfType(mShortcutPart, NestedScrollingChild3.class);
        if (target == null) {
            Logger.info(TAG, "target is null");
            return;
        }
        mAnimType = ANIM_ENTER_STATE_1;
        scrollByFlinger(target, scrollY - mAppHeight, ANIM_DURATION_LONG, SHORTCUT_GUIDE_STATE);
        mBehaviorType = "3";
    }

    /**
     * Taken as the sum of the status bar and location bar heights; 0 when either view is missing.
     */
    private int getLocationBarBoundaryY() {
        View statusBar = findViewById(R.id.status_bar);
        View locationBar = findViewById(R.id.homepage_search_control_container);
        if (statusBar == null || locationBar == null) {
            return 0;
        }
        return statusBar.getHeight() + locationBar.getHeight();
    }

    /**
     * Flings the child vertically by dy over the given duration, raising mIsDoingAnimation at
     * animator start and dropping it at the end. The state argument is only logged. If the view is
     * not a NestedScrollingChild3 nothing starts and the flag is untouched.
     */
    private void scrollByFlinger(View target, int dy, int duration, int state) {
        Logger.info(TAG, "scrollByFlinger dy:" + dy + ", targetState:" + state);
        NestedScrollingChild3 child = ClassCastUtils.cast(target, NestedScrollingChild3.class);
        if (child == null) {
            Logger.info(TAG, "child is null");
            return;
        }
        new NestedScrollFlinger(getContext(), child, new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info(TAG, "onAnimationEnd set isDoingAnimation false");
                mIsDoingAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mIsDoingAnimation = true;
            }
        }).postFling(0, dy, duration);
    }

    /**
     * Forwards the rebound flag to the NTP parent; a no-op without one.
     */
    private void setParentNeedRebound(boolean needRebound) {
        if (mNtpScrollParent == null) {
            return;
        }
        mNtpScrollParent.setParentNeedRebound(needRebound);
    }

    /**
     * Callers pass the negative of the home page translation, which cancels the offset the
     * container inherits from the home page on screen; nothing happens before the container is
     * found.
     */
    private void setBottomSheetWidgetLocation(float backToTopTranslationY) {
        if (mBottomTabContainer != null) {
            mBottomTabContainer.setTranslationY(backToTopTranslationY);
        }
    }

    /**
     * Looked up lazily and reset each time the state returns to non-shortcut.
     */
    private void refreshRecentDownloadPanel() {
        if (mRecentDownloadPanel == null) {
            mRecentDownloadPanel = findViewById(R.id.recent_download_panel);
        }
        if (mRecentDownloadPanel != null) {
            mRecentDownloadPanel.reset();
        }
    }

    /**
     * False when no part is set, so onStartNestedScroll then accepts the scroll.
     */
    private boolean isShortcutPartHidden() {
        if (mShortcutPart == null) {
            return false;
        }
        return mShortcutPart.getTranslationY() <= -mAppHeight;
    }

    private void handleUnderScroll(int dy, @NonNull int[] consumed) {
        if (mHomePage == null || mShortcutPart == null) {
            return;
        }
        int shortcutTransY = (int) mShortcutPart.getTranslationY();
        int homePageTransY = (int) mHomePage.getTranslationY();
        // Visible shortcut height is this view's height minus the part's upward offset.
        int shortcutVisibleHeight = getHeight() - Math.abs(shortcutTransY);
        // down, scroll up, scroll content below shortcut.part
        boolean needConsume = ((mAnimType != ANIM_NONE && shortcutTransY < 0)
                || (mAnimType == ANIM_NONE && shortcutVisibleHeight <= mHalfScreenHeight));
        if (needConsume) {
            // shortcutPartHeaderLayout visible part less half screen height
            disableConsume();
            setParentNeedRebound(true);
            // The offset is clamped to what is left before translation 0: dy -50 at -2000 gives 50
            // (part -1950, home page up by 50); dy -300 at -100 gives 100 and consumed[1] becomes
            // -100.
            int offset = Math.max(0, Math.min(-dy, -shortcutTransY));
            mHomePage.setTranslationY(homePageTransY + offset);
            setBottomSheetWidgetLocation(-(homePageTransY + offset));
            mShortcutPart.onTranslation(mAnimType, shortcutTransY + offset);
            consumed[1] = -offset;
        } else {
            // With no transition and a home page translation of 0 or more, the NTP parent's flags
            // are left as they are.
            if (mAnimType == ANIM_NONE && homePageTransY >= 0) {
                // reach boundary, no need to consume translation
                return;
            }
            enableConsume();
            setParentNeedRebound(false);
        }
    }

    /**
     * Settles a release between hidden and fully shown, where scrollY is the visible shortcut
     * height. Below the guide threshold it flings homePageTransY to go back; otherwise
     * homePageTransY - mAppHeight to enter the guide state. With mAppHeight 2000 and threshold
     * 420, translation -1800 shows 200 and goes back; -1500 shows 500 and enters.
     */
    private void scrollToTargetPosition(@NonNull View target, int shortcutTransY, int homePageTransY) {
        int scrollY = shortcutTransY + mAppHeight;
        Logger.info(TAG, "scrollToTargetPosition " + scrollY);
        if (scrollY < mShortcutGuideThreshold) {
            mAnimType = ANIM_EXIT_STATE_1;
            scrollByFlinger(target, homePageTransY, ANIM_DURATION_MEDIUM, SHORTCUT_NON_SHORTCUT);
        } else {
            mAnimType = ANIM_ENTER_STATE_1;
            scrollByFlinger(target, homePageTransY - mAppHeight, ANIM_DURATION_LONG, SHORTCUT_GUIDE_STATE);
            // 从导航页返回的，行为类型不应当出现 下拉后回弹
            mBehaviorType = mShortcutState == SHORTCUT_GUIDE_STATE ? "3" : mBehaviorType;
        }
    }

    private void notifyEnterShortcut(String behaviorType, boolean hasRedDot) {
        // Null entries are skipped.
        for (ShortcutStateChangeListener listener : mStateChangeListeners) {
            if (listener == null) {
                continue;
            }
            listener.onEnterShortcut(behaviorType, hasRedDot);
        }
    }

    /**
     * When no transition ran (ANIM_NONE), the part is given a start, a translation to 0 and a stop
     * with ANIM_ENTER_STATE_1 here, the same call sequence a scroll would make.
     */
    private void switchToShortcutPage(String behaviorType, int animType) {
        if (animType == ANIM_NONE) {
            if (mShortcutPart == null) {
                Logger.error(TAG, "switchToShortcutPage, mShortcutPart == null");
                return;
            }
            mShortcutPart.onStartScroll(ANIM_ENTER_STATE_1);
            mShortcutPart.onTranslation(ANIM_ENTER_STATE_1, 0f);
            mShortcutPart.onStopScroll(ANIM_ENTER_STATE_1);
        }

        // Read before the state listeners run, so onEnterShortcut receives the value from before
        // them.
        boolean hasRedDot = BrowserPreferenceManager.getInstance().hasNewRedDotPanel();
        notifyShortcutStateChanged(SHORTCUT_SHORTCUT_PAGE);
        resetAnimType();
        resetRecyclerHeight();
        notifyEnterShortcut(behaviorType, hasRedDot);
    }

    /**
     * When no transition ran, the part is given a start, a translation to -mAppHeight and a stop
     * with ANIM_FROM_STATE_2 here before the state is committed.
     */
    private void switchToNonShortcutPage(int animType) {
        if (animType == ANIM_NONE) {
            if (mShortcutPart == null) {
                Logger.error(TAG, "switchToNonShortcutPage, mShortcutPart == null");
                return;
            }
            mShortcutPart.onStartScroll(ANIM_FROM_STATE_2);
            mShortcutPart.onTranslation(ANIM_FROM_STATE_2, -mAppHeight);
            mShortcutPart.onStopScroll(ANIM_FROM_STATE_2);
        }

        notifyShortcutStateChanged(SHORTCUT_NON_SHORTCUT);
        resetAnimType();
        resetRecyclerHeight();
    }

    /**
     * Ends a transition: back to ANIM_NONE, with the NTP parent allowed to consume and no rebound.
     */
    private void resetAnimType() {
        mAnimType = ANIM_NONE;
        enableConsume();
        setParentNeedRebound(false);
    }

    private void notifyShortcutStateChanged(int shortcutState) {
        Logger.info(TAG, "notifyShortcutStateChanged " + shortcutState);
        // A repeated state notifies no listener and leaves the feed's auto refresh alone; the
        // guide state never changes auto refresh.
        if (shortcutState == mShortcutState) {
            Logger.info(TAG, "shortcut state not changed");
            return;
        }
        mShortcutState = shortcutState;
        setShortcutHasShown(shortcutState);
        for (ShortcutStateChangeListener listener : mStateChangeListeners) {
            if (listener == null) {
                continue;
            }
            listener.onShortcutStateChange(mShortcutState);
        }
        if (shortcutState == SHORTCUT_NON_SHORTCUT) {
            // restore auto refresh of the news feed
            NewsFeedUiSDK.getNewsFeedUiSDK().setIsEnableAutoRefresh(true);
            refreshRecentDownloadPanel();
        }
        if (shortcutState == SHORTCUT_SHORTCUT_PAGE) {
            // forbid auto refresh of the news feed on the shortcut page
            NewsFeedUiSDK.getNewsFeedUiSDK().setIsEnableAutoRefresh(false);
        }
    }

    /**
     * Writes the preference on the first entry into the full shortcut page; later entries and
     * other states write nothing.
     */
    private void setShortcutHasShown(int shortcutState) {
        if (shortcutState != SHORTCUT_SHORTCUT_PAGE) {
            return;
        }

        if (BrowserPreferenceManager.getInstance().isShortcutHasShown()) {
            return;
        }
        BrowserPreferenceManager.getInstance().setShortcutHasShown(true);
    }

    /**
     * No-op AnimatorListener so scrollByFlinger overrides only start and end.
     */
    private static class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * A back press leaves the shortcut guide state, if the page is in it.
     *
     * @return true when the press was used
     */
    public boolean handleBackPressed() {
        if (mShortcutPart != null && isShortcutGuideState()) {
            // Returns true once the exit is requested, even if exitShortcutGuide finds no
            // scrolling child to fling.
            exitShortcutGuide();
            return true;
        }
        return false;
    }
}
