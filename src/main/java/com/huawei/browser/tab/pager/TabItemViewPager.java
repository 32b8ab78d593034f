/*
 * Shows one tab's home page and web page together in contentLayout as the resting page of a
 * ViewPager. Optional back and forward side pages sit beside it, so a horizontal swipe reveals a
 * snapshot of the neighbouring history entry. When the pager settles on a side page, listeners are
 * told willGoBack or willGoForward. backForwardViews holds the pages in display order, and the
 * inline adapter serves that list; rebuildBackForwardViewList refills it from the Tab. While a
 * swipe is in progress, snapshots and the real location and nav bars are moved between containers
 * as covers, and resetTopControlCover puts them back.
 */
package com.huawei.browser.tab.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageController;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.PushColdPerformanceHelper;
import com.huawei.browser.R;
import com.huawei.browser.databinding.FindInPageLayoutPadBinding;
import com.huawei.browser.databinding.HomePageContainerBinding;
import com.huawei.browser.databinding.MainNavBarLayoutChromeBinding;
import com.huawei.browser.databinding.MainNavBarLayoutChromeLeftBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutLeftLandscapeBinding;
import com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding;
import com.huawei.browser.databinding.WebPageLayoutBinding;
import com.huawei.browser.databinding.WebPageLoadingViewBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.DelayWebViewHelper;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.ui.NtpNavTopView;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.widget.ScrollableView;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.ScreenshotCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The pager holds one to three pages: contentLayout plus a side page for each direction the tab
 * can navigate. The index of contentLayout is the resting position. When scrolling stops at any
 * other index, the user has swiped to a side page and a history navigation starts.
 */
public class TabItemViewPager extends ViewPager implements TabItemPager {
    /**
     * Public delays for covers and deferred work. The long value is used to remove the cover after
     * a cross-document commit, to show the progress bar after onPageFinished, and before the
     * load-count runnables check isPageFinished.
     */
    public static final int COVER_DELAY_LONG_MS = 300;
    /**
     * Delay before the web view cover is removed when the committed navigation stays in the same
     * document.
     */
    public static final int COVER_DELAY_SHORT_MS = 50;

    private static final String TAG = "TabItemViewPager";

    /**
     * Marks the orientation as not yet known, so the first setIsLandscape call only records a
     * value and does not reset anything.
     */
    private static final int UNSET_VALUE = -1;

    /**
     * DIRECTION_BACKWARD and DIRECTION_FORWARD also serve as side page offsets. getSidePageUrl
     * matches them, and requestWebPageScreenshot and getSecurityLevel pass them as history
     * offsets.
     */
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_BACKWARD = -1;
    private static final int DIRECTION_FORWARD = 1;

    /**
     * Values taken from onPageModeChanged and from TabItemSidePage.getPageType. While pageType
     * equals TARGET_PAGE_TYPE_NONE, both touch handlers refuse to swipe.
     */
    private static final int PAGE_TYPE_HOME = 1;
    private static final int PAGE_TYPE_WEB = 2;
    private static final int TARGET_PAGE_TYPE_NONE = 3;

    private static final int ORIENTATION_LANDSCAPE = 1;
    private static final int ORIENTATION_PORTRAIT = 2;

    /**
     * Compared with LoadCommittedDetails.getNavigationType() in onNavigationEntryCommitted to
     * decide whether the top controls are reset and whether a web view cover is shown.
     */
    private static final int NAVIGATION_TYPE_EXISTING_PAGE = 2;
    private static final int NAVIGATION_TYPE_AUTO_SUBFRAME = 5;

    /**
     * Time allowed for a navigation to commit after the pager settles on a side page. If
     * clearCoverRunnable is not cancelled by then, the list is rebuilt and the covers are
     * reverted.
     */
    private static final int UPDATE_BACK_FORWARD_TIMEOUT_MS = 1000;

    /**
     * Horizontal travel in pixels needed before a move is taken by the pager. Vertical travel must
     * also stay under half of this value.
     */
    private final int pagingTouchSlop;
    /**
     * Pages in on-screen order: [back, content, forward] left to right, or [forward, content,
     * back] when isRtl. A side page is present only while the tab can navigate that way.
     */
    private List<View> backForwardViews = new ArrayList<>();

    private TabItemSidePage backSidePage;
    private TabItemSidePage forwardSidePage;
    private FrameLayout contentLayout;
    private ImageView coverImage;
    private ImageView topControlImage;
    private ImageView toolbarImage;
    @Nullable
    private WebPageLayoutBinding webPageBinding;
    @Nullable
    private HomePageContainerBinding homePageBinding;
    @Nullable
    private WebPageLoadingViewBinding loadingViewBinding;
    @Nullable
    private HomePageDelegate homePageDelegate;

    @Nullable
    private BrowserMainActivity browserActivity;
    @Nullable
    private UiChangeViewModel uiChangeViewModel;
    @Nullable
    private TabPageViewModel tabPageViewModel;

    private float downRawX;
    private float downRawY;

    /**
     * fromPageType is the page type reported at the last scroll end, copied in by the internal
     * scroll listener. targetPageType is the type of the page being swiped towards, updated on
     * every scroll frame and again at scroll end.
     */
    private int fromPageType;
    private int pageType;
    private int targetPageType;

    @Nullable
    private Tab tab;
    @Nullable
    private Bitmap coverBitmap;
    @Nullable
    private Bitmap toolbarBitmap;
    @Nullable
    private Bitmap topControlBitmap;

    /**
     * hasSnapshot records whether the side page now in view has a usable image for this swipe.
     * snapshotInProgress allows only one screenshot request at a time and is cleared when the
     * image is applied, when the callback fails, or when scrolling goes idle.
     */
    private boolean hasSnapshot;
    private AtomicBoolean snapshotInProgress = new AtomicBoolean(false);
    /**
     * isDragging and isSettling track the pager's scroll state and are cleared together when it
     * goes idle. isGoingBackOrForward blocks new swipes from the moment a history navigation
     * starts until it commits, finishes, or times out.
     */
    private boolean isDragging;
    private boolean isSettling;
    private boolean isGoingBackOrForward;
    private boolean isPageFinished;
    /**
     * Read once in the constructor. A later change of layout direction does not reorder
     * backForwardViews.
     */
    private final boolean isRtl;

    private int orientation = UNSET_VALUE;
    // 默认没有在滑动
    private boolean isScrolling;
    /**
     * A copy-on-write list, so the notify loops iterate a snapshot and are not disturbed when a
     * listener is added or removed during dispatch.
     */
    private CopyOnWriteArrayList<TabItemScrollListener> scrollListeners = new CopyOnWriteArrayList<>();

    /**
     * Starts false, so an initial setInNightMode(false) returns early and leaves the page margin
     * drawable unset.
     */
    private boolean nightMode = false;

    /**
     * webPageLocationBarContainer, navBarContainer, webPageMainViewContainer and
     * webViewRootContainer come from the web page binding. homeLocationBarContainer and
     * toolbarContainer are the containers handed to initViews and host the bitmap covers.
     * navBarContainer is the web page's own nav bar, not the initViews parameter of the same name.
     */
    @Nullable
    private ViewGroup webPageLocationBarContainer;
    @Nullable
    private ViewGroup webPageMainViewContainer;
    @Nullable
    private ViewGroup homeLocationBarContainer;
    @Nullable
    private ViewGroup navBarContainer;
    @Nullable
    private ViewGroup toolbarContainer;
    @Nullable
    private ViewGroup webViewRootContainer;

    /**
     * Each binding stays null until its ViewStub is inflated by inflatePadViewStubs or
     * updateChromeNavBarVisibility. The update helpers check for null before using any of them.
     */
    @Nullable
    private FindInPageLayoutPadBinding findInPageBinding;
    @Nullable
    private MainNavBarPadLayoutLeftLandscapeBinding navBarLeftLandscapeBinding;
    @Nullable
    private MainNavBarPadLayoutRightLandscapeBinding navBarRightLandscapeBinding;
    @Nullable
    private MainNavBarLayoutChromeBinding navBarChromeBinding;
    @Nullable
    private MainNavBarLayoutChromeLeftBinding navBarChromeLeftBinding;

    /**
     * The adapter serves the same View instances that backForwardViews holds, so adding and
     * removing pages is done by editing the list and calling notifyDataSetChanged.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return backForwardViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // If the pager asks for a position beyond the list, an empty placeholder View is
            // returned so instantiateItem still returns a non-null item.
            View view = backForwardViews.size() > position ? backForwardViews.get(position) : null;
            if (view == null) {
                Logger.error(TAG, "instantiateItem view is null of position: " + position);
                view = new View(getContext());
            }

            // Page views are reused across rebuilds and may still be attached to an old parent, so
            // they are detached before being added to the container.
            ViewUtils.removeViewFromParent(view);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning the current index lets the pager keep and reposition pages that are still
            // in the list after notifyDataSetChanged. Views that have dropped out get
            // POSITION_NONE and are destroyed.
            if (!(object instanceof View)) {
                return POSITION_NONE;
            }
            int index = backForwardViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
    };

    /**
     * Runs UPDATE_BACK_FORWARD_TIMEOUT_MS after a swipe navigation starts, unless
     * onNavigationEntryCommitted or setTab cancels it first.
     */
    private final Runnable clearCoverRunnable = this::refreshBackForwardViewList;

    /**
     * Posted only after a user drag starts a back navigation. If onPageFinished has not set
     * isPageFinished within COVER_DELAY_LONG_MS, the stored backward-load counter is incremented.
     */
    private Runnable swipeBackLoadRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "updateSwipeBackwardLoadCountRunnable " + isPageFinished);
            if (!isPageFinished) {
                int count = BrowserPreferenceManager.getInstance().getSwipeBackwardLoadCount();
                BrowserPreferenceManager.getInstance().setSwipeBackwardLoadCount(count + 1);
            }
        }
    };
    /**
     * Forward counterpart of swipeBackLoadRunnable. It counts forward swipes whose page had not
     * finished loading when the delay ran out.
     */
    private Runnable swipeForwardLoadRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "updateSwipeForwardLoadCountRunnable " + isPageFinished);
            if (!isPageFinished) {
                int count = BrowserPreferenceManager.getInstance().getSwipeForwardLoadCount();
                BrowserPreferenceManager.getInstance().setSwipeForwardLoadCount(count + 1);
            }
        }
    };

    /**
     * This listener turns raw pager callbacks into direction detection, snapshot capture, and the
     * start of navigation when scrolling goes idle.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // 之前保持的稳定状态
        private int settledPosition;
        // selectedPosition is the last page the pager reported as selected. lastScrollState
        // filters out repeated state callbacks. hasScrolled marks that the state has left idle
        // since the last idle handling.
        private int selectedPosition;
        private boolean hasScrolled;
        private int lastScrollState = ViewPager.SCROLL_STATE_IDLE;
        // 目标方向
        private int lastDirection = DIRECTION_NONE;

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (Logger.isDebugEnabled()) {
                Logger.debug(
                        TAG, "onPageScrolled " + position + ", " + offset + ", " + offsetPixels +
                                ", " + selectedPosition + ", " + settledPosition +
                                ", " + lastScrollState);
            }
            // Only frames with a real offset, received while dragging or settling, update the
            // swipe state.
            if (offsetPixels != 0 && lastScrollState != ViewPager.SCROLL_STATE_IDLE) {
                updateScrollState(true);
                // Position is the left page of the visible pair. Example, left to right [back,
                // content, forward] with settledPosition 1: revealing the right page keeps
                // position at 1, giving BACKWARD, which getTargetSidePage maps to forwardSidePage
                // at index 2. Revealing the left page gives position 0, so FORWARD, which maps to
                // backSidePage.
                int direction = settledPosition == position
                        ? DIRECTION_BACKWARD : DIRECTION_FORWARD;
                updateTargetPageType(direction);
                // The cover bitmap is copied only when the direction flips, not on every frame,
                // because each copy allocates a full-size bitmap.
                if (lastDirection != direction) {
                    Logger.info(TAG, "onPageScrolled direction changed " + direction);
                    lastDirection = direction;
                    updateCoverBitmap(direction);
                }
                // Runs on every frame. Work already done is skipped further down, because a valid
                // side page snapshot short-circuits the capture steps.
                updateControlsForScroll(direction);
            }
        }

        @Override
        public void onPageSelected(int position) {
            Logger.info(TAG, "onPageSelected: " + position);
            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger.info(TAG, "onPageScrollStateChanged: " + state + ", " + lastScrollState);
            // Taken on each state change, so when a new drag begins settledPosition holds the page
            // the pager last rested on. onPageScrolled compares against it.
            settledPosition = selectedPosition;

            if (lastScrollState != state) {
                // Leaving idle arms hasScrolled, so the idle branch runs the navigation logic once
                // per gesture. Animated swipes from swipeBack and swipeForward arm it as well.
                if (lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
                    hasScrolled = true;
                }
                // 当前有正在settling，立刻起了个dragging
                if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING
                        && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    Logger.info(TAG, "onPageScrollStateChanged: new dragging while old settling");
                }
                lastScrollState = state;
            }

            // The sites popup menu is dismissed as soon as a drag begins.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isDragging = true;
                if (browserActivity != null) {
                    browserActivity.dismissSitesPopupMenu();
                }
            }

            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                isSettling = true;
            }

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // goBackOrForward returns true only when the pager rests on a side page. If it
                // rests on content, the covers are reverted. Otherwise the progress bar state is
                // set and the rebuild timeout starts.
                if (hasScrolled) {
                    isGoingBackOrForward = goBackOrForward();
                    if (!isGoingBackOrForward) {
                        resetTopControlCover();
                    } else {
                        updateProgressState();
                        scheduleBackForwardUpdate();
                    }
                }

                hasScrolled = false;
                isDragging = false;
                isSettling = false;
                lastDirection = DIRECTION_NONE;
                // Clearing the flag here means a new swipe can request a fresh screenshot even if
                // the previous callback has not arrived.
                snapshotInProgress.set(false);
                updateScrollState(false);
            }
        }

    };

    public TabItemViewPager(Context context) {
        this(context, null);
    }

    /**
     * Builds contentLayout, both side pages and the three cover ImageViews in code, then attaches
     * the adapter and listeners. Views from layouts are added later by initViews.
     */
    public TabItemViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pagingTouchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        isRtl = LocaleDirectionUtils.isRtlLayoutDirection();
        Logger.info(TAG, "create TabItemViewPager");

        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        backSidePage = new TabItemSidePage(context, DIRECTION_BACKWARD);
        forwardSidePage = new TabItemSidePage(context, DIRECTION_FORWARD);

        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.FIT_START);
        // The cover is as tall as the real screen, with FIT_START, so a web page bitmap is drawn
        // from the top edge without scaling down to fit.
        coverImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.getRealScreenHeight(getContext())));

        topControlImage = new ImageView(context);
        topControlImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topControlImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        toolbarImage = new ImageView(context);
        toolbarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        toolbarImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setPageMargin(ResUtils.getDimensionPixelSize(getContext(),
                R.dimen.tabitem_viewpager_margin));

        setAdapter(pagerAdapter);

        addOnPageChangeListener(pageChangeListener);
        // The internal scroll listener is registered before any other, so fromPageType and
        // targetPageType are updated before external listeners are notified of scroll end.
        addInternalScrollListener();
        // The pager starts with contentLayout as its only page, at index 0.
        resetBackForwardList();
    }

    /**
     * With no direction, the target is the current page. Otherwise it is the type of the side page
     * coming into view.
     */
    private void updateTargetPageType(int direction) {
        if (direction == DIRECTION_NONE) {
            targetPageType = pageType;
            return;
        }

        TabItemSidePage sidePage = getTargetSidePage(direction);
        targetPageType = sidePage.getPageType();
    }

    private boolean isPageTypeWeb(int pageType) {
        return pageType == PAGE_TYPE_WEB;
    }

    /**
     * Reached from the screenshot callback. A separate copy is kept in coverBitmap for
     * updateWebViewCover, while the original bitmap is applied to the side page on the UI thread.
     */
    private void onSnapshotTaken(Bitmap bmp, @NonNull TabItemSidePage sidePage) {
        Logger.info(TAG, "update Snapshot");
        hasSnapshot = true;
        // 创建副本
        coverBitmap = bmp.copy(Bitmap.Config.ARGB_8888, false);
        ThreadUtils.runOnUiThread(() -> {
            applySidePageSnapshot(sidePage, bmp);
        });
    }

    /**
     * An existing valid snapshot is kept. The new image is offset down by location bar height plus
     * status bar height, so it lines up under the top controls.
     */
    private void applySidePageSnapshot(TabItemSidePage sidePage, Bitmap bitmap) {
        if (!sidePage.isValidSnapshot()) {
            sidePage.setSnapshotWithTopMargin(bitmap, getTopControlsHeight());
        }
        snapshotInProgress.set(false);
    }

    /**
     * Listeners are notified only on transitions. Example: false to true sends scrollStart, true
     * to true sends nothing, and true to false sends scrollEnd with pageType and targetPageType.
     */
    private void updateScrollState(boolean isScrollingNow) {
        if (!isScrolling && isScrollingNow) {
            notifyScrollStart();
        } else if (isScrolling && !isScrollingNow) {
            notifyScrollEnd();
        } else {
            Logger.debug(TAG, "scroll state not change");
        }
        isScrolling = isScrollingNow;
    }

    /**
     * Counts as empty when the view has no BitmapDrawable or its bitmap is missing or recycled. A
     * null ImageView returns false, so callers do not try to fill it.
     */
    private boolean isImageEmpty(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // 有可能已经被回收了
            return !(bitmap != null && !bitmap.isRecycled());
        } else {
            return true;
        }
    }

    /**
     * The ImageView is sized to the bitmap's pixel size, so a captured bar image covers exactly
     * the area of the bar it replaces. A null bitmap leaves the params unchanged.
     */
    private void fitImageViewToBitmap(@Nullable Bitmap bitmap, @NonNull ImageView imageView) {
        if (bitmap != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = bitmap.getWidth();
            lp.height = bitmap.getHeight();
            imageView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Masks off the pointer index so multi-touch action codes compare equal to the plain
        // constants.
        int act = event.getAction() & MotionEvent.ACTION_MASK;
        if (act == MotionEvent.ACTION_MOVE) {
            // Only MOVE is rejected early. DOWN still records the origin, so if swiping becomes
            // possible during the gesture, later moves have a reference point.
            boolean notHomepageSwiping = !isSwipeEnabled() || !isHomePageSwipeable() ||
                    pageType == TARGET_PAGE_TYPE_NONE;
            if (notHomepageSwiping) {
                return false;
            }
        }
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Moves that fall on a location bar or the web nav bar are left to the children.
                if (isScrollOnWebLocationBar(x, y) || isScrollOnHomeLocationBar(x, y)) {
                    Logger.debug(TAG, "scroll on location bar");
                    return false;
                }
                float moveRawX = event.getRawX();
                float moveRawY = event.getRawY();
                float dx = moveRawX - downRawX;
                float dy = moveRawY - downRawY;
                // When vertical travel exceeds half the horizontal travel, the origin moves to the
                // current point, so only mostly-horizontal travel adds up. Example: down at
                // (100,500), move to (130,520) gives dy 20 > 15, so the origin resets. A next move
                // to (180,522) then measures dx 50, dy 2.
                if (Math.abs(dy) > Math.abs(dx) * 0.5F) {
                    downRawX = moveRawX;
                    downRawY = moveRawY;
                }
                Logger.debug(TAG,
                        "dx:" + dx + ", isScrollRight:" + (dx > 0) + ", isScrollLeft:" + (dx < 0));
                // Claims the gesture once it is horizontal enough and the touched home page
                // content cannot scroll that way itself.
                if (shouldInterceptHorizontal(dx, dy, x, y)) {
                    Logger.debug(TAG, "intercept child views can NOT scroll");
                    return true;
                } else {
                    Logger.debug(TAG, "intercept child views can scroll");
                }
                break;
        }

        // Reached for DOWN and for moves not claimed above. While settling, while a navigation is
        // pending, or on a URL where swiping is disabled, the pager stays out of the gesture.
        if (isSettling || isGoingBackOrForward || shouldSkipSwipe()) {
            Logger.info(TAG, "intercept goingBackOrForward " + isGoingBackOrForward + ", "
                    + shouldSkipSwipe());
            return false;
        }

        // IllegalArgumentException from ViewPager's own handling is caught and logged, and the
        // event is not intercepted.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException iae) {
            Logger.error(TAG, "intercept IAE");
            return false;
        }
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            int sx = v.getScrollX();
            int sy = v.getScrollY();
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                boolean inX = (x + sx) >= child.getLeft() && (x + sx) < child.getRight();
                boolean inY = (y + sy) >= child.getTop() && (y + sy) < child.getBottom();
                if (inX && inY) {
                    int childLeft = x + sx - child.getLeft();
                    int childTop = (int) (y + sy - child.getTop() - child.getTranslationY());
                    if (canScroll(child, true, dx, childLeft, childTop)) {
                        return true;
                    }
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other handlers while swiping is off, the page type
        // is none, or the home tab is not swipeable.
        if (!isSwipeEnabled() || pageType == TARGET_PAGE_TYPE_NONE) {
            return false;
        }

        if (!isHomePageSwipeable()) {
            return false;
        }

        // While settling or navigating, the event is consumed without reaching ViewPager, so a new
        // drag cannot start mid-transition.
        if (isSettling || isGoingBackOrForward || shouldSkipSwipe()) {
            Logger.info(TAG,
                    "onTouch goingBackOrForward " + isGoingBackOrForward + ", " + shouldSkipSwipe());
            return true;
        }

        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException iae) {
            Logger.error(TAG, "onTouch IAE");
        }
        // The event is also consumed after an IllegalArgumentException, so the gesture stays with
        // this view.
        return true;
    }

    @Nullable
    public HomePageDelegate getHomePageDelegate() {
        return homePageDelegate;
    }

    @Nullable
    public WebPageLayoutBinding getWebPageLayoutBinding() {
        return webPageBinding;
    }

    // ----------------------------------------------------------------------------------
    // PUBLIC METHODS
    // ----------------------------------------------------------------------------------
    @Override
    public void addScrollListener(TabItemScrollListener scrollListener) {
        // Null listeners are ignored and duplicates are skipped, so each listener is notified once
        // per event.
        Logger.info(TAG, "addScrollListener");
        if (scrollListener == null) {
            Logger.error(TAG, "addScrollListener params is null!");
            return;
        }

        if (!scrollListeners.contains(scrollListener)) {
            scrollListeners.add(scrollListener);
        }
    }

    @Override
    public void goBackWithAnimation() {
        // Runs the same path as a swipe: an animated move to the neighbour, then the page-change
        // listener's idle branch starts the navigation. isDragging stays false, so the swipe
        // counters are not incremented.
        Logger.info(TAG, "goBackWithAnimation");
        swipeBack();
    }

    @Override
    public void goForwardWithAnimation() {
        Logger.info(TAG, "goForwardWithAnimation");
        swipeForward();
    }

    @Override
    public void onPageModeChanged(int type) {
        // Acts only on a real change. It uses fromPageType from the last scroll end to decide
        // whether home-to-web covers are needed.
        Logger.debug(TAG, "onPageModeChanged " + type);
        if (pageType != type) {
            pageType = type;
            updateTopControlSnapshotOnPageModeChange(fromPageType, type);
            showToolbarContainer();
        }
    }

    @Override
    public void onNavigationEntryCommitted(@Nullable LoadCommittedDetails details) {
        // Runs once a navigation commits and decides how the swipe covers are cleaned up. Null
        // details count as navigation type 0 and not same-document.
        if (!isSwipeEnabled()) {
            Logger.debug(TAG, "onNavigationEntryCommitted swipe back forward disabled");
            return;
        }

        int navigationType = details != null ? details.getNavigationType() : 0;
        Logger.info(TAG, "onNavigationEntryCommitted navigationType:"
                + navigationType + ", " + fromPageType + ", " + pageType + ", " + targetPageType);

        if (navigationType == NAVIGATION_TYPE_AUTO_SUBFRAME) {
            Logger.info(TAG, "onNavigationEntryCommitted auto subframe");
            resetTopControlCover();
            setProgressVisible(true);
        }

        // A swipe to a web page that never received a snapshot has no image worth keeping, so the
        // live bars are restored at once.
        if (isPageTypeWeb(targetPageType) && !hasSnapshot) {
            Logger.info(TAG, "onNavigationEntryCommitted not got webpage snapshot");
            resetTopControlCover();
        }

        boolean isSameDocument = details != null && details.isSameDocument();
        if (isSameDocument && navigationType == NAVIGATION_TYPE_EXISTING_PAGE) {
            Logger.info(TAG, "onNavigationEntryCommitted existing page");
            resetTopControlCover();
        }

        // For these navigation types on a web page, the copied side page image is laid over the
        // content briefly, hiding the web view while it redraws.
        if (isWebPageType()
                && (navigationType == NAVIGATION_TYPE_EXISTING_PAGE
                || navigationType == NAVIGATION_TYPE_AUTO_SUBFRAME)) {
            updateWebViewCover(isSameDocument);
        }

        // The navigation is complete: new swipes are allowed, the timeout is cancelled, and the
        // side pages are rebuilt from the new history.
        isGoingBackOrForward = false;
        removeCallbacks(clearCoverRunnable);
        updateBackForwardViewList();
    }

    @Override
    public void onPageStarted() {
        Logger.info(TAG, "onPageStarted");
    }

    @Override
    public void onPageFinished() {
        Logger.info(TAG, "onPageFinished");
        if (!isSwipeEnabled()) {
            Logger.info(TAG, "onPageFinished: swipe back forward disabled");
            return;
        }

        if (!isScrolling && !isGoingBackOrForward) {
            ThreadUtils.runOnUiThread(this::resetTopControlCover);
        } else {
            Logger.info(TAG, "onPageFinished: scrolling=" + isScrolling
                    + " going=" + isGoingBackOrForward);
        }
        ThreadUtils.postOnUiThreadDelayed(this::showProgressBar, COVER_DELAY_LONG_MS);

        isGoingBackOrForward = false;
        isPageFinished = true;

        updateToolbarSnapshot();
        updateTopControlSnapshot();
    }

    private void showProgressBar() {
        // Used as a delayed task from onPageFinished.
        setProgressVisible(true);
    }

    @Override
    public void removeScrollListener(TabItemScrollListener scrollListener) {
        // A null listener is ignored. Removing a listener that was never added has no effect.
        Logger.debug(TAG, "removeListener");
        if (scrollListener == null) {
            Logger.error(TAG, "removeListener params is null!");
            return;
        }

        scrollListeners.remove(scrollListener);
    }

    public void initViews(@NonNull BrowserMainActivity activity, @NonNull LayoutInflater inflater,
            HomePageController homePageController, @NonNull ViewGroup locationBarContainer,
            @NonNull ViewGroup navBarContainer, boolean isCastScreen) {
        // Must run before setViewModel, which returns early while the bindings are null.
        Logger.info(TAG, "initViews");
        browserActivity = activity;
        {
            // The web page layout comes from the warmed-up views of JoinableAsyncLayoutInflater.
            // It is attached now only if isWebPageLayoutNeeded. Otherwise addWebPageLayout
            // attaches it when webPageVisible first becomes true.
            Trace.beginSection("inflateWebpageLayout");
            View warmedUpView = JoinableAsyncLayoutInflater.getInstance().getAndRemoveWarmedUpView(
                    getContext(), R.layout.web_page_layout);
            if (isWebPageLayoutNeeded()) {
                Logger.info(TAG, "add webPageLayout");
                contentLayout.addView(warmedUpView);
            }

            WebPageLayoutBinding webPageLayoutBinding = DataBindingUtil.bind(warmedUpView);
            Trace.endSection();
            // In cast screen mode the web page binding gets no lifecycle owner.
            if (!isCastScreen && webPageLayoutBinding != null) {
                webPageLayoutBinding.setLifecycleOwner(activity);
            }
            this.webPageBinding = webPageLayoutBinding;
        }

        {
            // The home container is appended to contentLayout. A web page layout added later at
            // index 0 therefore still lies beneath it, the same order as the eager add.
            HomePageContainerBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.home_page_container, contentLayout, true);
            homePageBinding = binding;
            binding.setLifecycleOwner(activity);

            Trace.beginSection("new HomepageDelegate");
            homePageDelegate = new HomePageDelegate(activity, binding.homePageContainer,
                    homePageController, navBarContainer);
            Trace.endSection();
        }

        {
            Trace.beginSection("web_page_loading_view");
            View warmedUpView = JoinableAsyncLayoutInflater.getInstance().getAndRemoveWarmedUpView(
                    getContext(), R.layout.web_page_loading_view);
            this.loadingViewBinding = DataBindingUtil.bind(warmedUpView);
            Trace.endSection();
        }

        // The loading view is handed to the web view container, both as a whole and through its
        // portrait and landscape images.
        if (this.loadingViewBinding != null) {
            this.loadingViewBinding.setLifecycleOwner(activity);
            this.webPageBinding.webViewContainer.setLoadingView(
                    this.loadingViewBinding.getRoot());
            this.webPageBinding.webViewContainer.setLoadingImgView(
                    this.loadingViewBinding.loadingImage,
                    this.loadingViewBinding.loadingImageLandscape);
        }
        // The containers are cached for the cover logic. homeLocationBarContainer starts hidden
        // and is shown only while it holds topControlImage. The navBarContainer parameter becomes
        // toolbarContainer, the host for toolbarImage.
        this.webPageLocationBarContainer = webPageBinding.webPageLocationBarContainer;
        this.navBarContainer = webPageBinding.webNavBarContainer;
        this.webPageMainViewContainer = webPageBinding.webPageMainViewContainer;
        this.webViewRootContainer = webPageBinding.webViewRootContainer;
        this.homeLocationBarContainer = locationBarContainer;
        locationBarContainer.setVisibility(View.GONE);

        this.toolbarContainer = navBarContainer;
    }

    private boolean isWebPageLayoutNeeded() {
        // The web page layout is attached eagerly only when neither the delayed web view mode nor
        // the cold-startup performance path applies.
        return !DelayWebViewHelper.isDelayWebViewEnabled() && !PushColdPerformanceHelper.isColdStartupPerformanceApplicable(null);
    }

    @Override
    public void resetBackForwardViewList() {
        Logger.debug(TAG, "resetBackForwardViewList");
        // Drops both side pages and leaves contentLayout alone at index 0.
        resetBackForwardList();
    }

    @Override
    public void setInNightMode(boolean inNightMode) {
        Logger.debug(TAG, "setInNightMode " + inNightMode);
        // Nothing is done when the mode is unchanged. Otherwise the margin drawable is swapped and
        // both side pages are reset before the new mode is applied.
        if (nightMode == inNightMode) {
            return;
        }
        nightMode = inNightMode;
        setPageMarginDrawable(inNightMode
                ? R.drawable.tabitem_viewpager_page_margin_nigth
                : R.drawable.tabitem_viewpager_page_margin);
        backSidePage.reset();
        backSidePage.applyNightMode(inNightMode);
        forwardSidePage.reset();
        forwardSidePage.applyNightMode(inNightMode);
    }

    @Override
    public void setIsLandscape(boolean isLandscape) {
        // Only a real orientation change after the first call, with swiping enabled, drops the
        // side page snapshots, restores the bars and rebuilds the list. The new orientation is
        // always recorded.
        int orientation = isLandscape ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
        Logger.debug(TAG, "setIsLandscape mOrientation=" + this.orientation
                + ", orientation=" + orientation);
        if (this.orientation != UNSET_VALUE && this.orientation != orientation
                && isSwipeEnabled()) {
            backSidePage.reset();
            forwardSidePage.reset();
            resetTopControlCover();
            updateBackForwardViewList();
        }
        this.orientation = orientation;
    }

    @Override
    public void setTab(@NonNull Tab tab) {
        // A new tab cancels any pending navigation state and its timeout, then rebuilds the side
        // pages for the new tab's history and restores the live bars.
        Logger.info(TAG, "setTab");
        this.tab = tab;
        isGoingBackOrForward = false;
        removeCallbacks(clearCoverRunnable);
        rebuildBackForwardViewList(true);
        resetTopControlCover();
    }

    public void setTabItemScrollListener(TabItemScrollListener listener) {
        Logger.debug(TAG, "setTabItemScrollListener");
        addScrollListener(listener);
    }

    public void setViewModel(HomePageViewModel homePageViewModel,
            MoreSitesViewModel moreSitesViewModel, MainNavBarViewModel mainNavBarViewModel,
            RecommendedSitesViewModel recommendedSitesViewModel, MainViewModel mainViewModel,
            MainMenuViewModel mainMenuViewModel, UiChangeViewModel uiChangeViewModel,
            SearchViewModel searchViewModel, WebPageViewModel webPageViewModel,
            TabSwitcherViewModel stripTabViewModel, TabPageViewModel tabPageViewModel) {
        // Does nothing until initViews has bound both layouts. Each call adds another set of
        // LiveData observers owned by browserActivity.
        if (webPageBinding == null || homePageBinding == null) {
            Logger.error(TAG, "must init views first!");
            return;
        }

        // uiChangeViewModel and tabPageViewModel are kept because swipe enabling, status bar
        // height and home tab swipeability read them on each touch.
        this.uiChangeViewModel = uiChangeViewModel;
        this.tabPageViewModel = tabPageViewModel;
        webPageBinding.setMainViewModel(mainViewModel);
        webPageBinding.setNavBarViewModel(mainNavBarViewModel);
        webPageBinding.setUiChangeViewModel(uiChangeViewModel);
        webPageBinding.setViewModel(webPageViewModel);
        webPageBinding.setMainMenuViewModel(mainMenuViewModel);

        homePageBinding.setMainViewModel(mainViewModel);
        homePageBinding.setMainMenuViewModel(mainMenuViewModel);

        if (this.loadingViewBinding != null) {
            this.loadingViewBinding.setUiChangeViewModel(uiChangeViewModel);
            this.loadingViewBinding.setViewModel(webPageViewModel);
            this.loadingViewBinding.setMainMenuViewModel(mainMenuViewModel);
        }

        if (homePageDelegate != null) {
            homePageDelegate.setViewModels(homePageViewModel, moreSitesViewModel, mainNavBarViewModel,
                    recommendedSitesViewModel, mainViewModel, mainMenuViewModel,
                    uiChangeViewModel, searchViewModel, stripTabViewModel, tabPageViewModel);
        }

        observeViewModels(mainViewModel, mainMenuViewModel, mainNavBarViewModel, webPageViewModel,
                stripTabViewModel);
        observeChromeViewModels(mainViewModel, mainMenuViewModel, uiChangeViewModel,
                mainNavBarViewModel);
        observeWebPageVisible(mainViewModel);
    }

    @Override
    public void updateBackForwardViewList() {
        // Keeps the current isNewTab semantics out of callers by passing false.
        rebuildBackForwardViewList(false);
    }

    @Override
    public void updateNotchPadding(NotchManager.NotchPaddingParams notchParams) {
        // Null params are ignored. The cover and both side pages get the same insets, so snapshots
        // line up with the live page around the notch.
        if (notchParams == null) {
            return;
        }
        coverImage.setPaddingRelative(notchParams.insertLeft, notchParams.insertTop,
                notchParams.insertRight, notchParams.insertBottom);
        backSidePage.setNotchPaddingParams(notchParams);
        forwardSidePage.setNotchPaddingParams(notchParams);
    }

    private void notifyScrollStart() {
        Logger.debug(TAG, "scrollStart");
        for (TabItemScrollListener listener : scrollListeners) {
            listener.scrollStart();
        }
    }

    private void notifyScrollEnd() {
        Logger.debug(TAG, "scrollEnd");
        for (TabItemScrollListener listener : scrollListeners) {
            // Listeners get the page type at the start and the target type. The internal listener
            // copies them into fromPageType and targetPageType.
            listener.scrollEnd(pageType, targetPageType);
        }
    }

    private void notifyWillGoBack() {
        Logger.info(TAG, "willGoBack");
        for (TabItemScrollListener listener : scrollListeners) {
            listener.willGoBack();
        }
    }

    private void notifyWillGoForward() {
        Logger.info(TAG, "willGoForward");
        for (TabItemScrollListener listener : scrollListeners) {
            listener.willGoForward();
        }
    }

    private void addInternalScrollListener() {
        // Internal listener that records the outcome of each scroll so onPageModeChanged and
        // onNavigationEntryCommitted can read it later.
        addScrollListener(new TabItemScrollListenerAdapter() {
            @Override
            public void scrollEnd(int fromPageType, int toPageType) {
                Logger.info(TAG, "scrollEnd: " + fromPageType + ", " + toPageType);
                TabItemViewPager.this.fromPageType = fromPageType;
                TabItemViewPager.this.targetPageType = toPageType;
            }
        });
    }

    private void updateControlsForScroll(int direction) {
        // No direction means the pager is back at rest, so nothing is prepared here.
        if (direction == DIRECTION_NONE) {
            Logger.debug(TAG, "updateControls do nothing, it will change by slide end");
            return;
        }
        TabItemSidePage sidePage;
        // Same direction-to-page mapping as getTargetSidePage. BACKWARD means the right-hand page,
        // which is forwardSidePage left to right and backSidePage right to left.
        if (direction == DIRECTION_BACKWARD) {
            sidePage = isRtl ? backSidePage : forwardSidePage;
        } else {
            sidePage = isRtl ? forwardSidePage : backSidePage;
        }

        checkAndUpdateSnapshot(sidePage);
    }

    private void checkAndUpdateSnapshot(TabItemSidePage sidePage) {
        // For each frame, the bars are arranged for the swipe, a home page image is captured if
        // needed, and a web page screenshot is requested if needed.
        if (sidePage == null) {
            return;
        }
        Logger.debug(TAG, "checkAndUpdateSnapshot " + pageType + ", " + sidePage.getPageType());
        updateTopControlSnapshotOnScroll(sidePage);
        prepareHomeSnapshot(sidePage);
        updateWebPageSnapshot(sidePage);
    }

    private void updateTopControlSnapshotOnScroll(@NonNull TabItemSidePage sidePage) {
        Logger.debug(TAG, "updateTopControlSnapshot on scroll from " + pageType + ", "
                + sidePage.getPageType());
        // Home to web moves the real web location bar and nav bar onto the side page. Web to web
        // pins bitmaps of the bars in the home containers so they stay still while the content
        // slides. Other combinations are left alone.
        if (isHomePageType()) {
            if (sidePage.isWeb()) {
                Logger.info(TAG, "updateTopControlSnapshot home to huawei web");
                updateHomeToWebTopControl(sidePage);
            } else {
                Logger.debug(TAG, "updateTopControlSnapshot other cases: " + pageType + ", "
                        + sidePage.getPageType());
            }
            return;
        }
        if (isWebPageType()) {
            if (sidePage.isWeb()) {
                Logger.info(TAG, "updateTopControlSnapshot huawei web to huawei web");
                updateTopControlForWebToWeb();
            } else {
                Logger.debug(TAG, "updateTopControlSnapshot other cases: " + pageType + ", "
                        + sidePage.getPageType());
            }
        }
    }

    private void updateWebPageSnapshot(@NonNull TabItemSidePage sidePage) {
        // A web side page without a valid snapshot triggers one screenshot request. compareAndSet
        // rejects any further request until the flag clears.
        if (sidePage.isWeb() && !sidePage.isValidSnapshot()) {
            if (!snapshotInProgress.compareAndSet(false, true)) {
                Logger.debug(TAG, "updateWebPageSnapshot is getting snapshot");
                return;
            }
            long start = System.currentTimeMillis();
            Logger.info(TAG, "side page is hi surf web page");
            requestWebPageScreenshot(sidePage, start);
            return;
        }
        // Home side pages and pages that already have a valid snapshot count as having one.
        Logger.debug(TAG, "updateWebPageSnapshot sidePage has valid snapshot " + sidePage.isWeb());
        hasSnapshot = true;
    }

    private void updateCoverBitmap(int direction) {
        // Copies the side page's current snapshot into coverBitmap for a possible cover after the
        // commit. Nothing is copied when there is no side page, no valid snapshot, or a recycled
        // bitmap.
        TabItemSidePage sidePage = getTargetSidePage(direction);
        if (sidePage == null) {
            Logger.debug(TAG, "updateCoverBitmap: null sidePage");
            return;
        }

        if (!sidePage.isValidSnapshot()) {
            Logger.debug(TAG, "updateCoverBitmap: invalid sidePage snapshot");
            return;
        }

        Bitmap snapshot = sidePage.getBitmap();
        if (snapshot == null || snapshot.isRecycled()) {
            Logger.debug(TAG, "updateCoverBitmap: null snapshot");
            return;
        }

        Drawable coverDrawable = coverImage.getDrawable();
        boolean isCoverShown = coverDrawable instanceof BitmapDrawable
                && ((BitmapDrawable) coverDrawable).getBitmap() == coverBitmap;
        // A bitmap still shown by the cover image is recycled when the cover is removed.
        if (coverBitmap != null && !isCoverShown) {
            coverBitmap.recycle();
        }
        Logger.info(TAG, "update cover bmp");
        // A separate copy is made so that recycling the cover in removeWebViewCover does not
        // recycle the side page's own bitmap.
        coverBitmap = snapshot.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Nullable
    private TabItemSidePage getTargetSidePage(int direction) {
        // Returns null for no direction. Otherwise: BACKWARD gives forwardSidePage left to right
        // and backSidePage right to left, and FORWARD gives the opposite.
        if (direction == DIRECTION_NONE) {
            Logger.info(TAG, "getTargetSidePage: direction none");
            return null;
        }

        return (direction == DIRECTION_BACKWARD)
                ? (isRtl ? backSidePage : forwardSidePage)
                : (isRtl ? forwardSidePage : backSidePage);
    }

    private void prepareHomeSnapshot(@NonNull TabItemSidePage sidePage) {
        // Only a home side page lacking a valid snapshot is captured. The current home page view
        // is drawn at its present size on the UI thread.
        boolean isHomePage = sidePage.isHome();
        if (!isHomePage || sidePage.isValidSnapshot()) {
            return;
        }
        HomePageDelegate delegate = homePageDelegate;
        if (delegate == null) {
            return;
        }

        View view = delegate.getCurrentHomePageView();
        int width = view.getWidth();
        int height = view.getHeight();
        ThreadUtils.runOnUiThread(() -> {
            captureSidePageBitmap(view, width, height, sidePage);
        });

        // The live web location bar and nav bar are also moved back into the web page, in case an
        // earlier web swipe had moved them onto a side page.
        attachSnapshotToParent(webPageMainViewContainer, webPageLocationBarContainer,
                0);
        attachToolbarSnapshot(webViewRootContainer, navBarContainer);
    }

    private void captureSidePageBitmap(View view, int width, int height,
            TabItemSidePage sidePage) {
        // Nothing is stored if the bitmap could not be made, so the side page keeps no snapshot.
        Bitmap bitmap = createViewBitmap(view, width, height);
        if (bitmap == null) {
            Logger.error(TAG, "getBitmapFromView fail!");
            return;
        }
        sidePage.setSnapshot(bitmap, 0, true);
    }

    private void observeWebPageVisible(@NonNull MainViewModel mainViewModel) {
        if (webPageBinding == null) {
            Logger.warn(TAG, "mWebPageBinding is null");
            return;
        }
        if (mainViewModel == null) {
            Logger.info(TAG, "mainViewModel is null");
            return;
        }

        // Visibility follows mainViewModel.webPageVisible for the lifetime of browserActivity.
        mainViewModel.webPageVisible.observe(browserActivity, this::onWebPageVisibleChanged);
    }

    private void onWebPageVisibleChanged(Boolean webPageVisible) {
        // The layout is attached first when the page becomes visible, which covers the deferred
        // case from initViews.
        if (webPageVisible) {
            addWebPageLayout();
        }
        // Hidden, as the home page is, while another page lies over it.
        webPageBinding.getRoot().setVisibility(webPageVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void addWebPageLayout() {
        // Safe to call more than once: if the root already has a parent, nothing is added. Index 0
        // keeps the web page below the home container.
        ViewDataBinding webPageLayout = webPageBinding;
        if (webPageLayout == null) {
            Logger.warn(TAG, "mWebPageLayout is null");
            return;
        }

        View view = webPageLayout.getRoot();
        if (view != null && view.getParent() != null) {
            Logger.info(TAG, "has add webpageLayout");
            return;
        }
        Logger.info(TAG, "add webPageLayout");
        contentLayout.addView(view, 0);
    }

    private void updateSwipeBackwardCount() {
        // Counts only user drags, not animated back or forward calls.
        if (isDragging) {
            int count = BrowserPreferenceManager.getInstance().getSwipeBackwardCount();
            BrowserPreferenceManager.getInstance().setSwipeBackwardCount(++count);
            Logger.debug(TAG, "updateSwipeBackwardCount " + count);
        }
    }

    private void updateSwipeForwardCount() {
        if (isDragging) {
            int count = BrowserPreferenceManager.getInstance().getSwipeForwardCount();
            BrowserPreferenceManager.getInstance().setSwipeForwardCount(++count);
            Logger.debug(TAG, "updateSwipeForwardCount " + count);
        }
    }

    private void updateSwipeBackwardDefaultCount() {
        // Counts drags that navigated without a snapshot, meaning the side page showed its default
        // image.
        if (isDragging && !hasSnapshot) {
            int count = BrowserPreferenceManager.getInstance().getSwipeBackwardUseDefaultImageCount();
            BrowserPreferenceManager.getInstance().setSwipeBackwardUseDefaultImageCount(++count);
            Logger.debug(TAG, "updateSwipeBackwardUseDefaultImageCount " + count);
        }
    }

    private void updateSwipeForwardDefaultCount() {
        if (isDragging && !hasSnapshot) {
            int count = BrowserPreferenceManager.getInstance().getSwipeForwardUseDefaultImageCount();
            BrowserPreferenceManager.getInstance().setSwipeForwardUseDefaultImageCount(++count);
            Logger.debug(TAG, "updateSwipeForwardUseDefaultImageCount " + count);
        }
    }

    private void scheduleSwipeBackwardLoad() {
        // Checks after a delay whether the page loaded in time. The check is scheduled only for
        // user drags.
        if (isDragging) {
            Logger.debug(TAG, "updateSwipeBackwardLoadCount");
            postDelayed(swipeBackLoadRunnable, COVER_DELAY_LONG_MS);
        }
    }

    private void scheduleSwipeForwardLoad() {
        if (isDragging) {
            Logger.debug(TAG, "updateSwipeForwardLoadCount");
            postDelayed(swipeForwardLoadRunnable, COVER_DELAY_LONG_MS);
        }
    }

    private void refreshBackForwardViewList() {
        // If the pager is already resting on contentLayout, the list was rebuilt in the meantime
        // and nothing is done. Otherwise the pager still shows a side page after the timeout, so
        // the list is rebuilt, which snaps back to content, and the bars are restored.
        if (getCurrentItem() == backForwardViews.indexOf(contentLayout)) {
            Logger.info(TAG, "updateBackForwardViewList run: Web|Home Page shown");
            return;
        }
        Logger.debug(TAG, "updateBackForwardViewList run");
        isGoingBackOrForward = false;
        updateBackForwardViewList();
        resetTopControlCover();
    }

    private void resetBackForwardList() {
        // notifyDataSetChanged runs before setCurrentItem so the pager already knows there is a
        // single page at index 0.
        backForwardViews.clear();
        backForwardViews.add(contentLayout);
        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(0, false);
    }

    private boolean isSwipeEnabled() {
        // Before setViewModel there is no uiChangeViewModel, so the non-pad preference is used.
        boolean isPadMode = uiChangeViewModel != null
                && SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        return BrowserPreferenceManager.getInstance().isSwipeBackForwardEnabled(isPadMode);
    }

    private boolean shouldInterceptHorizontal(float dx, float dy, int touchX, int touchY) {
        float absX = Math.abs(dx);
        float absY = Math.abs(dy);
        // Example with slop 16: dx 20 and dy 5 pass, since 20 ≥ 16 and 5 < 8, so the pager claims
        // the move unless the content can scroll. A positive dx checks direction -1, the way
        // content would have to scroll to absorb a rightward finger move.
        return absX >= pagingTouchSlop && absY < pagingTouchSlop * 0.5F
                && !canScrollView(getCurrentView(), dx > 0 ? -1 : 1, touchX, touchY);
    }

    private boolean isMainViewShowingTabHome() {
        if (homePageBinding == null) {
            Logger.warn(TAG, "mHomePageBinding is null");
            return false;
        }

        // The view model is read from the home page binding set in setViewModel. Before that, the
        // answer is false.
        MainViewModel mainViewModel = homePageBinding.getMainViewModel();
        if (mainViewModel == null) {
            Logger.warn(TAG, "mainViewModel is null");
            return false;
        }
        return mainViewModel.isShowingTabHomePage();
    }

    @Nullable
    private View getCurrentView() {
        HomePageDelegate delegate = homePageDelegate;
        // Without a home page delegate the whole contentLayout is probed. canScrollView then
        // returns false for it anyway, because it needs the delegate.
        return delegate == null ? contentLayout : delegate.getCurrentHomePageView();
    }

    private int getStatusBarHeight() {
        if (uiChangeViewModel == null) {
            Logger.warn(TAG, "mUiChangeViewModel is null");
            return 0;
        }

        // Returns 0 when the status bar is hidden or the view model is not yet set, so heights and
        // offsets that use it shrink by the same amount.
        return SafeUnbox.unbox(uiChangeViewModel.isShowStatusBar.getValue())
                ? StatusBarUtil.getStatusBarHeightPx(getContext())
                : 0;
    }

    private boolean isHomePageSwipeable() {
        // Any non-home page is swipeable. On the home page, swiping needs the view model, and the
        // current home tab must be unset or equal to the one value compared here.
        if (pageType != PAGE_TYPE_HOME) {
            return true;
        }

        if (tabPageViewModel == null) {
            Logger.warn(TAG, "mTabPageViewModel is null");
            return false;
        }
        String homeTab = tabPageViewModel.currentHomeTab.getValue();
        return StringUtils.isEmpty(homeTab) || "newsfeedPage".equals(homeTab);
    }

    private boolean canScrollView(@Nullable View view, int direction, int touchX, int touchY) {
        // Only the domestic home page can keep a horizontal swipe for itself. On any other page,
        // or with no delegate, the pager takes the swipe.
        int currentPageType = pageType;
        if (currentPageType != PAGE_TYPE_HOME) {
            Logger.debug(TAG, "canScroll: NOT homepage");
            return false;
        }

        boolean handled = false;
        HomePageDelegate delegate = homePageDelegate;
        if (delegate == null) {
            Logger.debug(TAG, "canScroll: NOT homepage");
            return false;
        }

        if (!delegate.isDomesticHomePage()) {
            Logger.debug(TAG, "canScroll: oversea and child homepage can NOT scroll");
            return false;
        }

        if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown()) {
            Logger.debug(TAG, "canScroll: view invisible");
            return false;
        }

        if (view instanceof NtpNavTopView) {
            Logger.info(TAG, "canScroll: NtpNavTopView can NOT scroll");
            return false;
        }

        // Pagers defer to the delegate with their own scroll ability. ScrollableView and
        // HorizontalScrollView answer directly. If a view matches more than one type, the last
        // matching check decides.
        if (view instanceof ViewPager) {
            ViewPager vp = (ViewPager) view;
            handled = delegate.canScroll(vp.canScrollHorizontally(direction));
        }

        if (view instanceof ViewPager2) {
            ViewPager2 vp = (ViewPager2) view;
            handled = delegate.canScroll(vp.canScrollHorizontally(direction));
        }

        if (view instanceof ScrollableView) {
            handled = ((ScrollableView) view).canScrollHorizontal();
        }

        if (view instanceof HorizontalScrollView) {
            Logger.debug(TAG, "canScroll: HorizontalScrollView");
            HorizontalScrollView hsv = (HorizontalScrollView) view;
            handled = hsv.canScrollHorizontally(direction);
        }

        if (handled) {
            return true;
        }

        // If no known type says yes, the search continues in the children under the touch point.
        return canScrollChildren(view, direction, touchX, touchY);
    }

    private boolean canScrollChildren(@NonNull View view, int direction, int touchX, int touchY) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            int[] location = new int[2];
            // Children are checked topmost first. The touch point is compared with each child's
            // window-location rectangle, and any child that can scroll makes the answer true. A
            // leaf view answers with canScrollHorizontally.
            for (int i = childCount - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child == null) {
                    continue;
                }
                child.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                if (touchX >= left && touchX < left + child.getWidth()
                        && touchY >= top && touchY < top + child.getHeight()
                        && canScrollView(child, direction, touchX, touchY)) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug(TAG, "canScroll child " + child);
                    }
                    return true;
                }
            }
            return false;
        }

        return view.canScrollHorizontally(direction);
    }

    private void attachSnapshotToParent(@Nullable ViewGroup parent, @Nullable View view,
            int topMargin) {
        if (parent == null) {
            Logger.warn(TAG, "parent is null");
            return;
        }

        if (view == null) {
            Logger.warn(TAG, "view to add is null");
            return;
        }
        TabItemSidePage.addViewOnUiThread(parent, view, topMargin);
    }

    private void attachToolbarSnapshot(@Nullable ViewGroup parent, @Nullable View imageView) {
        // The nav bar or its image is moved only while the tab home page is showing. Otherwise it
        // stays where it is.
        if (imageView == null) {
            Logger.warn(TAG, "view to add is null");
            return;
        }

        if (parent == null) {
            Logger.warn(TAG, "parent view group is null");
            return;
        }

        if (isMainViewShowingTabHome()) {
            attachSnapshotToParent(parent, imageView, 0);
        }
    }

    private void updateShortcutDisplay(Boolean shortcutEntry) {
        // Each of these helpers updates only bindings whose stubs were already inflated. Bindings
        // inflated later read the current LiveData values in their inflate callbacks.
        if (navBarChromeLeftBinding != null) {
            navBarChromeLeftBinding.setShortcutDisplay(SafeUnbox.unbox(shortcutEntry));
        }
    }

    private void updateShortcutBadge(Boolean shortcutBadge) {
        if (navBarChromeLeftBinding != null) {
            navBarChromeLeftBinding.setShowShortcutBadge(SafeUnbox.unbox(shortcutBadge));
        }
    }

    private void updateNavBarNightMode(Boolean inNightMode) {
        if (navBarLeftLandscapeBinding != null) {
            navBarLeftLandscapeBinding.setInNightMode(SafeUnbox.unbox(inNightMode));
        }
        if (navBarRightLandscapeBinding != null) {
            navBarRightLandscapeBinding.setInNightMode(SafeUnbox.unbox(inNightMode));
        }
        if (navBarChromeLeftBinding != null) {
            navBarChromeLeftBinding.setInNightMode(SafeUnbox.unbox(inNightMode));
        }
    }

    private void updatePadNavBarVisibility(Boolean isPad) {
        // The pad landscape bars show only in pad mode. The navBarChromeLeftBinding bar shows only
        // outside it.
        if (navBarLeftLandscapeBinding != null) {
            navBarLeftLandscapeBinding.setIsVisible(SafeUnbox.unbox(isPad));
        }
        if (navBarRightLandscapeBinding != null) {
            navBarRightLandscapeBinding.setIsVisible(SafeUnbox.unbox(isPad));
        }
        if (navBarChromeLeftBinding != null) {
            navBarChromeLeftBinding.setIsVisible(!SafeUnbox.unbox(isPad));
        }
    }

    private void updateChromeStyle(Boolean showChromeStyle) {
        if (navBarChromeLeftBinding != null) {
            navBarChromeLeftBinding.setShowChromeStyle(SafeUnbox.unbox(showChromeStyle));
        }
    }

    private void scheduleBackForwardUpdate() {
        // Any earlier timeout is cancelled first, so only the latest swipe's deadline can fire.
        Logger.debug(TAG, "updateBackForwardViewListIfTimeout");
        removeCallbacks(clearCoverRunnable);
        postDelayed(clearCoverRunnable, UPDATE_BACK_FORWARD_TIMEOUT_MS);
    }

    private void updateProgressState() {
        Logger.info(TAG, "updateProgressState " + targetPageType + ", " + hasSnapshot);
        // Only a web target is handled. Without a snapshot the progress bar shows, since the side
        // page has only its default image. With a snapshot it is hidden while the image covers the
        // load.
        if (isPageTypeWeb(targetPageType)) {
            if (!hasSnapshot) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }
        }
    }

    private void setProgressVisible(boolean visible) {
        if (webPageBinding == null) {
            Logger.warn(TAG, "mWebPageBinding is null");
            return;
        }
        // The progress bar is driven through the web page view model. Nothing happens before
        // initViews or setViewModel.
        AbstractWebPageViewModel viewModel = webPageBinding.getViewModel();
        if (viewModel != null) {
            viewModel.setProgressVisible(visible);
        }
    }

    private boolean isScrollOnHomeLocationBar(int touchX, int touchY) {
        if (pageType != PAGE_TYPE_HOME) {
            Logger.debug(TAG, "isScrollOnHomePageLocationBar NOT homepage");
            return false;
        }
        HomePageDelegate delegate = homePageDelegate;
        if (delegate == null) {
            Logger.debug(TAG, "isScrollOnHomePageLocationBar NOT homepage");
            return false;
        }

        View locationView = delegate.getLocationBar();
        if (locationView == null || !locationView.isShown()) {
            Logger.debug(TAG, "isScrollOnHomePageLocationBar not shown");
            return false;
        }

        // The domestic page compares the touch with the bar's own bounds. Otherwise the bar's
        // window top minus the status bar is used. Example: window top 120 and status bar 40 give
        // a band from 80 to 80 plus the bar height.
        if (delegate.isDomesticHomePage()) {
            if (touchX >= locationView.getLeft() && touchX < locationView.getRight()
                    && touchY >= locationView.getTop() && touchY < locationView.getBottom()) {
                Logger.debug(TAG, "isScrollOnHomePageLocationBar domestic true");
                return true;
            }
        } else {
            int[] loc = new int[2];
            locationView.getLocationInWindow(loc);
            int top = loc[1] - getStatusBarHeight();
            if (touchX >= locationView.getLeft() && touchX < locationView.getRight()
                    && touchY >= top && touchY < top + locationView.getHeight()) {
                Logger.info(TAG, "isScrollOnHomePageLocationBar oversea true");
                return true;
            }
        }

        Logger.debug(TAG, "isScrollOnHomePageLocationBar false");
        return false;
    }

    private boolean isScrollOnWebLocationBar(int x, int y) {
        if (!isWebPageType()) {
            Logger.debug(TAG, "isScrollOnWebPageLocationBar NOT webpage");
            return false;
        }

        // A visible web location bar is required first. A touch inside it, or inside the web nav
        // bar bounds, counts as on the bar.
        if (webPageLocationBarContainer == null
                || !webPageLocationBarContainer.isShown()) {
            Logger.debug(TAG, "isScrollOnWebPageLocationBar not shown");
            return false;
        }

        if (x >= webPageLocationBarContainer.getLeft()
                && x < webPageLocationBarContainer.getRight()
                && y >= webPageLocationBarContainer.getTop()
                && y < webPageLocationBarContainer.getBottom()) {
            Logger.info(TAG, "isScrollOnWebPageLocationBar true");
            return true;
        }

        if (navBarContainer == null) {
            Logger.info(TAG, "mWebPageLocationBar is null!");
            return false;
        }

        if (x >= navBarContainer.getLeft() && x < navBarContainer.getRight()
                && y >= navBarContainer.getTop() && y < navBarContainer.getBottom()) {
            Logger.info(TAG, "isScrollOnWebPageLocationBar true");
            return true;
        }
        Logger.debug(TAG, "isScrollOnWebPageLocationBar false");
        return false;
    }

    private boolean isWebPageType() {
        return pageType == PAGE_TYPE_WEB;
    }

    private boolean isHomePageType() {
        return pageType == PAGE_TYPE_HOME;
    }

    private void layoutNavBarAtBottom() {
        // Gives the nav bar RelativeLayout params aligned to the parent's bottom, so after being
        // moved onto a side page it sits at that page's bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (navBarContainer != null) {
            navBarContainer.setLayoutParams(layoutParams);
        }
    }

    private void onFindInPageInflated(WebPageViewModel webPageViewModel,
            MainViewModel mainViewModel, MainMenuViewModel mainMenuViewModel, ViewStub stub,
            View root) {
        // The binding field is set even when binding fails, so a null result is stored as is.
        FindInPageLayoutPadBinding binding = DataBindingUtil.bind(root);
        findInPageBinding = binding;

        if (binding == null) {
            return;
        }

        binding.setViewModel(webPageViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setLifecycleOwner(browserActivity);
    }

    private void onNavBarLeftInflated(MainNavBarViewModel navBarViewModel,
            WebPageViewModel webPageViewModel, MainViewModel mainViewModel,
            MainMenuViewModel mainMenuViewModel, ViewStub stub, View root) {
        // Visibility and night mode are set from the current LiveData values at inflate time,
        // because the observers only update bindings that already exist.
        MainNavBarPadLayoutLeftLandscapeBinding binding =
                DataBindingUtil.bind(root);
        navBarLeftLandscapeBinding = binding;

        if (binding == null) {
            return;
        }

        binding.setViewModel(navBarViewModel);
        binding.setWebPageViewModel(webPageViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        if (uiChangeViewModel != null) {
            binding.setIsVisible(SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
        }
        if (mainMenuViewModel != null) {
            binding.setInNightMode(SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
        }
        binding.setLifecycleOwner(browserActivity);
    }

    private void onNavBarChromeLeftInflated(MainMenuViewModel mainMenuViewModel,
            MainViewModel mainViewModel, MainNavBarViewModel navBarViewModel, ViewStub stub,
            View root) {
        // Starts hidden in pad mode and copies the current style, shortcut and badge values at
        // inflate time.
        MainNavBarLayoutChromeLeftBinding binding = DataBindingUtil.bind(root);
        navBarChromeLeftBinding = binding;

        if (binding == null) {
            return;
        }

        if (mainMenuViewModel != null) {
            binding.setInNightMode(SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
        }
        if (uiChangeViewModel != null) {
            binding.setIsVisible(!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
        }
        if (mainViewModel != null) {
            binding.setShowChromeStyle(SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue()));
            binding.setShortcutDisplay(SafeUnbox.unbox(mainViewModel.shortcutEntry.getValue()));
            binding.setShowShortcutBadge(
                    SafeUnbox.unbox(mainViewModel.shortcutBadge.getValue()));
        }
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setViewModel(navBarViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setLifecycleOwner(browserActivity);
    }

    private void onNavBarRightInflated(MainNavBarViewModel navBarViewModel,
            MainViewModel mainViewModel, TabSwitcherViewModel switcherViewModel,
            MainMenuViewModel menuViewModel, ViewStub stub, View root) {
        // Same initial state as the left pad bar, plus the tab strip view model.
        MainNavBarPadLayoutRightLandscapeBinding binding =
                DataBindingUtil.bind(root);
        navBarRightLandscapeBinding = binding;

        if (binding == null) {
            return;
        }

        binding.setViewModel(navBarViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setStripTabViewModel(switcherViewModel);
        if (uiChangeViewModel != null) {
            binding.setIsVisible(SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
        }
        if (menuViewModel != null) {
            binding.setInNightMode(SafeUnbox.unbox(menuViewModel.inNightMode.getValue()));
        }
        binding.setLifecycleOwner(browserActivity);
    }

    private void inflatePadViewStubs(WebPageViewModel webPageViewModel,
            MainViewModel mainViewModel, MainMenuViewModel mainMenuViewModel,
            MainNavBarViewModel navBarViewModel, TabSwitcherViewModel switcherViewModel,
            Boolean isPad) {
        // Each stub is inflated at most once, guarded by its binding still being null. The inflate
        // listener is set before inflate() so the binding is created in the callback. Pad mode
        // inflates find-in-page and both landscape bars; otherwise the left bar of
        // navBarChromeLeftBinding is inflated.
        if (isPad && webPageBinding != null && findInPageBinding == null) {
            ViewStub stub = webPageBinding.findInPageLayoutPadStub.getViewStub();
            if (stub != null) {
                stub.setOnInflateListener((viewStub, root) -> {
                    onFindInPageInflated(webPageViewModel, mainViewModel, mainMenuViewModel,
                            viewStub, root);
                });
                stub.inflate();
            }
        }

        if (isPad && webPageBinding != null && navBarLeftLandscapeBinding == null) {
            ViewStub stub = webPageBinding.mainNavBarPadLayoutLeftLandscapeStub.getViewStub();
            if (stub != null) {
                stub.setOnInflateListener((viewStub, root) -> {
                    onNavBarLeftInflated(navBarViewModel, webPageViewModel, mainViewModel,
                            mainMenuViewModel, viewStub, root);
                });
                stub.inflate();
            }
        }

        if (!isPad && webPageBinding != null && navBarChromeLeftBinding == null) {
            ViewStub stub = webPageBinding.mainNavBarLayoutChromeLeftStub.getViewStub();
            if (stub != null) {
                stub.setOnInflateListener((viewStub, root) -> {
                    onNavBarChromeLeftInflated(mainMenuViewModel, mainViewModel, navBarViewModel,
                            viewStub, root);
                });
                stub.inflate();
            }
        }

        if (isPad && webPageBinding != null && navBarRightLandscapeBinding == null) {
            ViewStub stub = webPageBinding.mainNavBarPadLayoutRightLandscapeStub.getViewStub();
            if (stub != null) {
                stub.setOnInflateListener((viewStub, root) -> {
                    onNavBarRightInflated(navBarViewModel, mainViewModel, switcherViewModel,
                            mainMenuViewModel, viewStub, root);
                });
                stub.inflate();
            }
        }
    }

    private void observeViewModels(@Nullable MainViewModel mainViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable MainNavBarViewModel navBarViewModel,
            @Nullable WebPageViewModel webPageViewModel,
            @Nullable TabSwitcherViewModel switcherViewModel) {
        if (uiChangeViewModel == null) {
            Logger.warn(TAG, "mUiChangeViewModel is null, inflateViewStub fail");
            return;
        }

        // Two observers on the same pad LiveData: one inflates any missing stubs for the new mode,
        // the other updates visibility of those already present.
        uiChangeViewModel.isPadFacade
                .observe(browserActivity,
                        isPad -> inflatePadViewStubs(webPageViewModel, mainViewModel,
                                mainMenuViewModel, navBarViewModel, switcherViewModel, isPad));
        uiChangeViewModel.isPadFacade.observe(browserActivity, this::updatePadNavBarVisibility);

        // The night mode and style observers need their view models. If one is null, that observer
        // is not added.
        if (mainMenuViewModel != null) {
            mainMenuViewModel.inNightMode.observe(browserActivity, this::updateNavBarNightMode);
        }

        if (mainViewModel != null) {
            mainViewModel.showChromeStyle.observe(browserActivity, this::updateChromeStyle);
            mainViewModel.shortcutEntry.observe(browserActivity, this::updateShortcutDisplay);
            mainViewModel.shortcutBadge.observe(browserActivity, this::updateShortcutBadge);
        }
    }

    private void onPadModeChanged(MainViewModel mainViewModel, MainMenuViewModel mainMenuViewModel,
            UiChangeViewModel uiChange, MainNavBarViewModel navBarViewModel, Boolean isPad) {
        updateChromeNavBarVisibility(mainViewModel, mainMenuViewModel, uiChange, navBarViewModel);
    }

    private void onChromeStyleChanged(MainViewModel mainViewModel,
            MainMenuViewModel mainMenuViewModel, UiChangeViewModel uiChange,
            MainNavBarViewModel navBarViewModel, Boolean show) {
        updateChromeNavBarVisibility(mainViewModel, mainMenuViewModel, uiChange, navBarViewModel);
    }

    private void observeChromeViewModels(MainViewModel mainViewModel,
            MainMenuViewModel mainMenuViewModel, UiChangeViewModel uiChange,
            MainNavBarViewModel navBarViewModel) {
        // Requires browserActivity from initViews as the lifecycle owner. The view models passed
        // in are used without null checks.
        if (browserActivity == null) {
            return;
        }
        uiChange.isPadFacade.observe(browserActivity,
                isPad -> onPadModeChanged(mainViewModel, mainMenuViewModel, uiChange,
                        navBarViewModel, isPad));
        mainViewModel.showChromeStyle.observe(browserActivity,
                show -> onChromeStyleChanged(mainViewModel, mainMenuViewModel, uiChange,
                        navBarViewModel, show));
        mainMenuViewModel.inNightMode.observe(browserActivity, this::updateChromeNightMode);
    }

    private void updateChromeNavBarVisibility(MainViewModel mainViewModel,
            MainMenuViewModel mainMenuViewModel, UiChangeViewModel uiChange,
            MainNavBarViewModel navBarViewModel) {
        // The navBarChromeBinding bar is visible only when not in pad mode and chrome style is on.
        // Its stub is inflated the first time that becomes true.
        boolean visible = !SafeUnbox.unbox(uiChange.isPadFacade.getValue())
                && SafeUnbox.unbox(mainViewModel.showChromeStyle.getValue());
        if (navBarChromeBinding != null) {
            navBarChromeBinding.setIsVisible(visible);
        }
        if (visible && webPageBinding != null && navBarChromeBinding == null) {
            ViewStub stub = webPageBinding.mainNavBarLayoutChromeStub.getViewStub();
            if (stub == null) {
                return;
            }
            stub.setOnInflateListener((viewStub, root) -> {
                onChromeNavBarInflated(mainMenuViewModel, uiChange, mainViewModel, navBarViewModel,
                        viewStub, root);
            });
            stub.inflate();
        }
    }

    private void updateChromeNightMode(Boolean inNightMode) {
        if (navBarChromeBinding != null) {
            navBarChromeBinding.setInNightMode(inNightMode);
        }
    }

    private void onChromeNavBarInflated(MainMenuViewModel mainMenuViewModel,
            UiChangeViewModel uiChange, MainViewModel mainViewModel,
            MainNavBarViewModel navBarViewModel, ViewStub stub, View v) {
        navBarChromeBinding = DataBindingUtil.bind(v);
        // The stub is inflated only once the bar should show, so it starts visible with the
        // current night mode.
        navBarChromeBinding.setInNightMode(mainMenuViewModel.inNightMode.getValue());
        navBarChromeBinding.setUiChangeViewModel(uiChange);
        navBarChromeBinding.setMainViewModel(mainViewModel);
        navBarChromeBinding.setViewModel(navBarViewModel);
        navBarChromeBinding.setIsVisible(true);
        navBarChromeBinding.setLifecycleOwner(browserActivity);
    }

    private void addBackViewIfNeeded(boolean isNewTab) {
        // The back page appears only if the tab can go back and swiping is enabled. Its history
        // item carries the backward URL.
        if (tab != null && tab.canGoBack() && isSwipeEnabled()) {
            backSidePage.updateHistoryItem(new TabItemHistory(tab.getBackwardUrl()));
            backForwardViews.add(backSidePage.getContainer());
            Logger.debug(TAG, "updateBackForwardViewList add back view");
        }
    }

    private void addForwardViewIfNeeded() {
        if (tab != null && tab.canGoForward() && isSwipeEnabled()) {
            String url = tab.getForwardUrl();
            // No forward side page is added when the forward URL is a news feed detail page, so
            // swiping forward is not possible there.
            if (UrlUtils.isNewsFeedDetailUrl(url)) {
                Logger.info(TAG, "forward url is news feed detail page");
                return;
            }
            forwardSidePage.updateHistoryItem(new TabItemHistory(url));
            backForwardViews.add(forwardSidePage.getContainer());
            Logger.debug(TAG, "updateBackForwardViewList add forward view");
        }
    }

    public void rebuildBackForwardViewList(boolean newTab) {
        Logger.info(TAG, "updateBackForwardViewList");
        // Example left to right with only back history: [backSidePage, contentLayout], and the
        // pager is set to index 1 without animation. Right to left the same history gives
        // [contentLayout, backSidePage] at index 0.
        backForwardViews.clear();

        if (isRtl) {
            addForwardViewIfNeeded();
            backForwardViews.add(contentLayout);
            addBackViewIfNeeded(newTab);
        } else {
            addBackViewIfNeeded(newTab);
            backForwardViews.add(contentLayout);
            addForwardViewIfNeeded();
        }

        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(backForwardViews.indexOf(contentLayout), false);

        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "updateBackForwardViewList: " + backForwardViews.size() + ", "
                    + backForwardViews.indexOf(contentLayout) + ", " + getCurrentItem() + ", "
                    + backForwardViews);
        } else {
            Logger.info(TAG, "updateBackForwardViewList: " + backForwardViews.size());
        }
    }

    private boolean goBackOrForward() {
        // Navigation starts only when the pager rests on an index other than contentLayout's and a
        // tab is set.
        final int desItem = backForwardViews.indexOf(contentLayout);
        final int currentItem = getCurrentItem();
        Logger.info(TAG, "goBackOrForward pre");
        if (desItem >= 0 && currentItem != desItem && tab != null) {
            TranslateViewModel translateViewModel =
                    Optional.ofNullable(webPageBinding)
                            .map(WebPageLayoutBinding::getViewModel)
                            .map(AbstractWebPageViewModel::getTranslateViewModel)
                            .orElse(null);

            // The page's translation language is rolled back before the navigation is announced.
            TranslateManager.getInstance().rollbackLanguage(translateViewModel, tab.getId());

            // The side page is forward when its index lies after content left to right, or before
            // it right to left. Example left to right [back, content, forward]: settling at 2 with
            // content at 1 means forward.
            boolean isSwipeToNewItem = isRtl
                    ? currentItem < desItem
                    : currentItem > desItem;

            if (isSwipeToNewItem) {
                isPageFinished = false;
                notifyWillGoForward();
                updateSwipeForwardCount();
                scheduleSwipeForwardLoad();
                updateSwipeForwardDefaultCount();
            } else {
                isPageFinished = false;
                notifyWillGoBack();
                updateSwipeBackwardCount();
                scheduleSwipeBackwardLoad();
                updateSwipeBackwardDefaultCount();
            }
            Logger.info(TAG, "goForward: " + isSwipeToNewItem + ", rtl: " + isRtl);
            return true;
        }

        return false;
    }

    private void updateWebViewCover(boolean isSameDocument) {
        // Needs a live coverBitmap. After removeWebViewCover recycles it, this returns early until
        // updateCoverBitmap makes a new copy.
        if (coverBitmap == null || coverBitmap.isRecycled() || tab == null) {
            Logger.info(TAG, "updateWebViewCover bitmap is recycled or mTab is null");
            return;
        }
        Logger.debug(TAG, "updateWebViewCover add cover, isSameDocument: " + isSameDocument);
        // The cover is re-added last, so it draws above the home and web page layouts. Its margins
        // leave the top controls and bottom nav bar uncovered.
        if (coverImage.getParent() != null) {
            ViewUtils.removeViewFromParent(coverImage);
        }
        coverImage.setImageBitmap(coverBitmap);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.topMargin = getTopControlsHeight();
            marginParams.bottomMargin = getBottomToolbarHeight();
        }
        layoutParams.height = UIUtils.getRealScreenHeight(AppContextHolder.getAppContext());
        contentLayout.addView(coverImage);

        // A same-document commit redraws quickly, so the short delay is used; otherwise the long
        // one.
        int delay = isSameDocument ? COVER_DELAY_SHORT_MS : COVER_DELAY_LONG_MS;
        postDelayed(this::removeWebViewCover, delay);
    }

    private void removeWebViewCover() {
        Logger.info(TAG, "remove webview cover");
        // Recycling the drawn bitmap also recycles coverBitmap, since the view shows that same
        // object.
        contentLayout.removeView(coverImage);
        recycleImageViewBitmap(coverImage);
    }

    private boolean shouldSkipSwipe() {
        // Native pages are never blocked. Web pages are blocked when their URL is on the
        // swipe-disabled list.
        return tab != null && !tab.isNativePage() && UrlUtils.isSwipeDisabledUrl(tab.getUrl());
    }

    private void swipeBack() {
        if (tab == null) {
            return;
        }

        // The neighbouring index is chosen from the layout direction. Back lies left of content
        // left to right and right of it right to left. The bars are prepared at once, because the
        // animated scroll may skip frames.
        int destinationItem = isRtl ? getCurrentItem() + 1 : getCurrentItem() - 1;
        setCurrentItem(destinationItem, true);
        if (backSidePage != null) {
            updateTopControlSnapshotOnScroll(backSidePage);
        }
    }

    private void swipeForward() {
        if (tab == null) {
            return;
        }

        // Mirror of swipeBack, moving towards the forward page's side.
        int destinationItem = isRtl ? getCurrentItem() - 1 : getCurrentItem() + 1;
        setCurrentItem(destinationItem, true);
        if (forwardSidePage != null) {
            updateTopControlSnapshotOnScroll(forwardSidePage);
        }
    }

    private void recycleImageViewBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The image is cleared before recycling so the view never draws a recycled bitmap.
                imageView.setImageBitmap(null);
                bitmap.recycle();
            }
        }
    }

    @Nullable
    @UiThread
    private Bitmap createViewBitmap(View view, int width, int height) {
        // Views or requested sizes under 10 pixels return null. Allocation failure, including
        // OutOfMemoryError, also returns null, so callers skip the snapshot.
        if (view == null) {
            Logger.error(TAG, "the screenshot view is null");
            return null;
        }

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth < 10 || viewHeight < 10 || width < 10 || height < 10) {
            Logger.error(TAG, "getBitmapFromView failed, the view size is too small.");
            return null;
        }

        long start = System.currentTimeMillis();
        Bitmap bitmapFromView;
        try {
            bitmapFromView = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception | OutOfMemoryError see) {
            Logger.error(TAG, "failed to create bitmap");
            return null;
        }
        // The view is drawn at its current state onto a bitmap of the requested size. Content
        // outside that size is cut off.
        Canvas canvas = new Canvas(bitmapFromView);
        view.draw(canvas);
        long costTime = System.currentTimeMillis() - start;
        Logger.info(TAG,
                "getBitmapFromView: [" + viewWidth + ", " + viewHeight + "] cost:" + costTime);
        return bitmapFromView;
    }

    private void requestWebPageScreenshot(@NonNull final TabItemSidePage sidePage, long start) {
        if (tab == null) {
            Logger.error(TAG, "updateWebPageSnapshot mTab is null!");
            return;
        }

        // A missing or recycled bitmap clears both snapshot flags, so the next frame can request
        // again. A valid one is handed to onSnapshotTaken.
        ScreenshotCallback callback = new ScreenshotCallback() {
            @Override
            public void onGetScreenshot(Bitmap bitmap, int index) {
                long costTime = System.currentTimeMillis() - start;
                boolean isBitmapValid = bitmap != null && !bitmap.isRecycled();
                Logger.info("ScreenshotCallback", "getScreenshotByOffset callback "
                        + isBitmapValid + ", " + index + ", " + costTime);
                if (!isBitmapValid) {
                    snapshotInProgress.set(false);
                    hasSnapshot = false;
                    return;
                }
                onSnapshotTaken(bitmap, sidePage);
            }
        };
        Logger.debug(TAG, "getScreenshotByOffset");
        // hasSnapshot is false until the callback delivers. The side page's offset selects the
        // history entry, at full scale.
        hasSnapshot = false;
        tab.getScreenshotByOffset(sidePage.getOffset(), 0, 0, 1.0f, callback);
    }

    @Nullable
    private Bitmap getToolBarSnapshot() {
        if (navBarContainer == null) {
            return null;
        }

        int width = navBarContainer.getWidth();
        int height = navBarContainer.getHeight();
        return createViewBitmap(navBarContainer, width, height);
    }

    @Nullable
    private Bitmap getToolBarContainerSnapshot() {
        if (toolbarContainer == null) {
            return null;
        }

        int width = toolbarContainer.getWidth();
        int height = toolbarContainer.getHeight();
        return createViewBitmap(toolbarContainer, width, height);
    }

    @Nullable
    private Bitmap getTopControlSnapshot() {
        if (webPageLocationBarContainer == null) {
            return null;
        }

        int width = webPageLocationBarContainer.getWidth();
        int height = webPageLocationBarContainer.getHeight();
        return createViewBitmap(webPageLocationBarContainer, width, height);
    }

    private void updateToolbarSnapshot() {
        Bitmap bitmap = getAnyToolBarSnapshot();
        if (bitmap == null) {
            Logger.warn(TAG, "toolbarBitmap is null");
            return;
        }
        Logger.info(TAG, "get toolbarBitmap success");
        // The previous stored copy is recycled before a new copy replaces it.
        if (toolbarBitmap != null) {
            toolbarBitmap.recycle();
        }
        toolbarBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Nullable
    private Bitmap getAnyToolBarSnapshot() {
        // Tries the web nav bar first and falls back to the toolbar container.
        Bitmap bitmap = getToolBarSnapshot();
        return bitmap != null ? bitmap : getToolBarContainerSnapshot();
    }

    private void updateTopControlSnapshotOnPageModeChange(int previousPageType,
            int currentPageType) {
        Logger.debug(TAG, "updateTopControlSnapshot on page mode changed "
                + previousPageType + ", " + currentPageType);
        // Only a swipe navigation from the home page that has now become a web page gets bar
        // covers here. Every other mode change returns.
        if (!isGoingBackOrForward || previousPageType != PAGE_TYPE_HOME || !isWebPageType()) {
            return;
        }

        updateWebTopControlCover();
        updateToolbarCover();
    }

    private void updateTopControlSnapshot() {
        Bitmap bitmap = getTopControlSnapshot();
        if (bitmap == null) {
            Logger.warn(TAG, "topControlBitmap is null");
            return;
        }
        Logger.info(TAG, "get topControlBitmap success");
        // Same replace-and-recycle pattern as updateToolbarSnapshot, for the location bar.
        if (topControlBitmap != null) {
            topControlBitmap.recycle();
        }
        topControlBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void updateToolbarImage() {
        // Filled only while the tab home is showing, and only if the image is empty, so one
        // capture serves the whole swipe.
        if (!isMainViewShowingTabHome()) {
            return;
        }

        if (isImageEmpty(toolbarImage)) {
            Bitmap bitmap = getToolBarSnapshot();
            fitImageViewToBitmap(bitmap, toolbarImage);
            toolbarImage.setImageBitmap(bitmap);
        }
    }

    private int getBottomToolbarHeight() {
        // The bottom margin of the cover. It is 0 before initViews.
        return navBarContainer != null ? navBarContainer.getHeight() : 0;
    }

    private void updateTopControlImage() {
        // Captured only when empty, so the first bitmap of a swipe is kept until
        // resetTopControlCover recycles it.
        if (isImageEmpty(topControlImage)) {
            Bitmap bitmap = getTopControlSnapshot();
            fitImageViewToBitmap(bitmap, topControlImage);
            topControlImage.setImageBitmap(bitmap);
        }
    }

    private int getTopControlsHeight() {
        // Location bar height plus status bar height. This is the top margin for both the side
        // page snapshot and the web view cover.
        return webPageLocationBarContainer != null
                ? webPageLocationBarContainer.getHeight() + getStatusBarHeight()
                : 0;
    }

    /**
     * 页面从网页到网页的滑动
     */
    private void updateTopControlForWebToWeb() {
        // Captures the location bar into topControlImage and shows it in the home location
        // container, then does the same for the nav bar image in the toolbar container. The bars
        // stay still while the pages slide beneath.
        updateTopControlImage();
        if (homeLocationBarContainer != null) {
            homeLocationBarContainer.setVisibility(View.VISIBLE);
        }
        attachSnapshotToParent(homeLocationBarContainer, topControlImage, 0);
        updateToolbarImage();
        showToolbarContainer();
        attachToolbarSnapshot(toolbarContainer, toolbarImage);
    }

    private void resetTopControlCover() {
        Logger.info(TAG, "resetTopControlCover");
        // The live bars return to their web page containers first; the nav bar only while the tab
        // home shows. The bar images are then recycled and detached, and the home location
        // container is hidden again.
        attachSnapshotToParent(webPageMainViewContainer, webPageLocationBarContainer, 0);
        attachToolbarSnapshot(webViewRootContainer, navBarContainer);

        recycleImageViewBitmap(topControlImage);
        recycleImageViewBitmap(toolbarImage);
        ViewUtils.removeViewFromParent(topControlImage);
        if (homeLocationBarContainer != null) {
            homeLocationBarContainer.setVisibility(View.GONE);
        }
        ViewUtils.removeViewFromParent(toolbarImage);
        showToolbarContainer();
    }

    private void showToolbarContainer() {
        if (toolbarContainer != null) {
            Logger.info(TAG, "mToolbarContainer setVisibility VISIBLE");
            toolbarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 首页滑向网页时,把网页的顶部和底部导航栏放到侧边页上
     */
    private void updateHomeToWebTopControl(@NonNull TabItemSidePage sidePage) {
        // The bar contents are filled for the destination first, then the live bars move onto the
        // side page. The location bar is pushed down by the status bar height, and the nav bar is
        // pinned to the side page's bottom.
        prepareTopControlContent(sidePage);
        attachSnapshotToParent(sidePage.getContainer(), webPageLocationBarContainer,
                getStatusBarHeight());
        attachToolbarSnapshot(sidePage.getContainer(), navBarContainer);
        layoutNavBarAtBottom();
    }

    private String getSidePageUrl(@NonNull TabItemSidePage sidePage) {
        // Returns the backward or forward URL for the side page's offset. Any other offset, a
        // missing tab, or a null or empty URL gives "".
        if (tab == null) {
            return "";
        }

        int pageOffset = sidePage.getOffset();
        String oldUrl = "";
        if (pageOffset == DIRECTION_BACKWARD) {
            oldUrl = tab.getBackwardUrl();
        } else if (pageOffset == DIRECTION_FORWARD) {
            oldUrl = tab.getForwardUrl();
        } else {
            return "";
        }

        if (oldUrl == null || StringUtils.isEmpty(oldUrl)) {
            return "";
        }

        return oldUrl;
    }

    private static Integer getSecurityLevel(TabItemSidePage sidePage,
            IHiSurfWebViewExtension webViewExtension) {
        // The side page's offset is passed straight through as the history offset for the security
        // level lookup.
        int pageOffset = sidePage.getOffset();
        return webViewExtension.getSecurityLevelByOffset(pageOffset);
    }

    private void prepareTopControlContent(@NonNull TabItemSidePage sidePage) {
        // Needs the tab, its web view extension and the web page view model. If any is missing,
        // nothing is changed.
        if (tab == null || tab.getWebViewExtension() == null) {
            Logger.error(TAG, "prepareTopControlContent webview or WebViewExtension is null!");
            return;
        }

        if (webPageBinding == null) {
            Logger.warn(TAG, "mWebPageBinding is null");
            return;
        }
        AbstractWebPageViewModel viewModel = webPageBinding.getViewModel();
        if (viewModel == null) {
            Logger.error(TAG, "prepareTopControlContent viewModel is null!");
            return;
        }

        String title = viewModel.title.getValue();
        // The side page URL and security icon are written only when the current title is empty or
        // looks like a URL. The level falls back to 0 when the web view wrapper has no extension.
        if (StringUtils.isEmpty(title) || UrlUtils.isTitleLikeUrl(title)) {
            Logger.info(TAG, "prepareTopControlContent");
            viewModel.updateTitleAndUrl(getSidePageUrl(sidePage), title);
            int securityLevel = Optional.ofNullable(tab.getWebViewWrapper().getHiSurfWebViewExtension())
                    .map(ext -> getSecurityLevel(sidePage, ext)).orElse(0);
            Logger.debug(TAG, "securityLevel:" + securityLevel);
            viewModel.updateSecurityIcon(securityLevel, false);
        }
    }

    private void updateWebTopControlCover() {
        // Only for a web page: the location bar image is placed in the home location container,
        // then the live bar is returned to the web page main container beneath it.
        if (isWebPageType()) {
            updateTopControlImage();
            if (homeLocationBarContainer != null) {
                homeLocationBarContainer.setVisibility(View.VISIBLE);
            }
            attachSnapshotToParent(homeLocationBarContainer, topControlImage, 0);
            attachSnapshotToParent(webPageMainViewContainer, webPageLocationBarContainer, 0);
        }
    }

    private void updateToolbarCover() {
        // The nav bar image goes into the toolbar container and the live nav bar back into the web
        // page root. Both moves happen only while the tab home is showing.
        updateToolbarImage();
        attachToolbarSnapshot(toolbarContainer, toolbarImage);
        attachToolbarSnapshot(webViewRootContainer, navBarContainer);
    }
}
