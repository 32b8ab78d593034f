/*
 * A vertical feed list that extends FeedsHwRecyclerView to drive video autoplay, snap video cards
 * to a play position, track carousel visibility, load more items and restore a saved scroll
 * anchor. Scroll, fling, touch, layout-change, visibility and dispatcher callbacks all funnel into
 * checkAndStopVideo and checkAndStartVideo. Those two branch between the video channel, which
 * works by snap distance and only when the location service reports China, and other channels,
 * which work by an autoplay area. Fields such as mLatestSwipingDirection, mVisibleAreaStart/End,
 * mVideoSnapY and mListMoveDistance are written by the callbacks and read by those decisions.
 * setContainerLayout must supply the NativeNewsListLayout before most checks can act, and
 * onAttachedToWindow/onDetachedFromWindow pair up listener registration and removal.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.LayoutManagerController;
import com.huawei.feedskit.feedlist.NativeNewsListLayout;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.feedskit.feedlist.widget.LoadMoreScrollListener;
import com.huawei.feedskit.feedlist.widget.NewsListGridLayoutManager;
import com.huawei.feedskit.feedlist.widget.NewsListLinearLayoutManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.melnerel.InfoFlowViewUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.CarouselVideoPlayStateManager;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.NewsNonVideoChannelVideoCardView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.feedskit.video.VideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.autoplay.VideoCardAutoPlayHelper;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.widget.BaseLoadMoreScrollListener;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.feedskit.widget.RecyclerViewFlinger;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.uikit.hwcommon.anim.HwCubicBezierInterpolator;

import java.util.LinkedList;
import java.util.Optional;
import java.util.Queue;

/** The bottom class is encapsulated to facilitate the view logic of information flow. */
public class NewsRecyclerView extends FeedsHwRecyclerView {
    /**
     * Used both as a swipe direction and as a swipe state. It is public, so callers of
     * getLatestSwipingState can compare against it.
     */
    public static final int SWIPE_UP = 1;

    /**
     * SWIPE_DOWN is set whenever onScrolled reports a negative dy.
     */
    private static final int SWIPE_DOWN = 0;

    /**
     * Only mLatestSwipingState takes this value, on idle. mLatestSwipingDirection only ever holds
     * SWIPE_UP or SWIPE_DOWN.
     */
    private static final int SWIPE_IDLE = -1;

    private static final String TAG = "NewsRecyclerView";

    /**
     * Milliseconds for a play-position scroll that covers one full item height. getScrollDuration
     * scales it, so dy 200 over a 400 px item gives 200 * 350 / 400 = 175 ms.
     */
    private static final int SCROLL_PLAY_POS_DURATION = 350;

    /**
     * Tolerance in pixels. A card whose top plus the layout translation lies within 4 px of
     * mVideoSnapY counts as sitting at the play position, so 196 against a snap of 200 passes and
     * 195 does not.
     */
    private static final int VIDEO_SNAP_DELTA_Y = 4;

    /**
     * Together with MIN_VALUE, isFullShown uses this to compare a float percent with 1.0 within
     * 1e-6 instead of using exact equality.
     */
    private static final float FULL_RADIO = 1.0f;

    private static final float MIN_VALUE = 1e-6f;

    /** constant to visibility percent for judging whether the card view can autoplay or not in VideoChannel */
    private static final float VISIBLE_PERCENT_IN_VIDEOCHANNEL = 0.5f;

    /** Delay before rechecking videos and carousels after items are removed */
    private static final int ITEM_REMOVED_DELAY = 300;

    /**
     * Sentinel returned by both findFirstVisibleVideoCard overloads when there is no layout
     * manager, no child, or no video card among the children.
     */
    private static final int INVALID_FIRST_VISIBLE_POS = -1;

    /** Span count of Grid layout manager */
    public static final int GRID_LAYOUT_SPAN_COUNT = 2;

    /**
     * Load-more listener for normal (non-talkback) mode. Its load position is read from the cached
     * slide-up refresh number each time through a supplier, and it calls preloadOnScroll. It is
     * added on attach and removed on detach.
     */
    @NonNull
    private final LoadMoreScrollListener mNormalModeScrollListener;

    /**
     * One-shot listener created in init and added only by disableNestedScrolling. On idle it
     * re-enables nested scrolling and removes itself.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Load-more listener used only while talkback is enabled.
     * registerAccessibilityStateChangeListener and its touch-exploration callback add and remove
     * it.
     */
    private BaseLoadMoreScrollListener mAccessibilityModeScrollListener;

    /**
     * Set on every onScrolled call, with dy >= 0 (including no movement) counted as SWIPE_UP. It
     * picks the search order for video cards and which edge needStopCurrentVideo tests.
     */
    private int mLatestSwipingDirection = SWIPE_UP;

    /**
     * mAutoPlayAreaStart/End are copied from the visible area by calculateAreaAutoStartPlay. A
     * non-video-channel card, or its player, must fit between them to autoplay.
     */
    private float mAutoPlayAreaStart;

    private float mAutoPlayAreaEnd;

    /**
     * mVisibleAreaStart/End hold this view's top and bottom in its parent, as last reported by the
     * layout-change listener. They stay 0 until the first vertical change.
     */
    private float mVisibleAreaStart;

    private float mVisibleAreaEnd;

    /** Whether the device is in talkBack mode */
    private boolean isTalkbackEnabled;

    /** newsListLayout, features linked to view logic should be implemented in the class */
    @Nullable
    private NativeNewsListLayout mNewsListLayout;

    /** The activity state change handler */
    @Nullable
    Dispatcher.Handler mActivityStateChangeHandler;

    /**
     * Besides holding the callback, a non-null value marks that registration already happened, and
     * registerAccessibilityStateChangeListener uses that to refuse a second registration.
     */
    @Nullable
    private AccessibilityManagerCompat.TouchExplorationStateChangeListener mAccessibilityStateChangeListener;

    /**
     * May be null when the context is null or the system service is not an AccessibilityManager.
     * In that case no touch-exploration listener is ever registered.
     */
    @Nullable
    private AccessibilityManager mAccessibilityManager;

    /**
     * Created on the first initLinearLayoutManager call and handed to every later linear manager.
     * The controller keeps the manager it was built with.
     */
    @Nullable
    private LayoutManagerController mLinearLayoutManagerController;

    /**
     * Grid counterpart of mLinearLayoutManagerController, created on the first
     * initGridLayoutManager call and reused afterwards.
     */
    @Nullable
    private LayoutManagerController mGridLayoutManagerController;

    /** Whether the list may scroll vertically */
    private boolean mCanScrollVertically = true;

    /** Whether the video is shown in full screen */
    private boolean mIsVideoFullScreen;

    /**
     * Optional external observer that receives every onScrolled call before this class updates its
     * own state.
     */
    @Nullable
    private ScrollHelper mScrollHelper;

    /** Whether to smooth scroll to mToPosition again once scrolling is idle */
    private boolean mShouldSmoothScroll = false;

    /** Latest swiping state: SWIPE_UP, SWIPE_DOWN or SWIPE_IDLE */
    private int mLatestSwipingState = SWIPE_IDLE;

    /**
     * mToPosition: The target position that needs to be scrolled to the top Scenes where the scrolling distance is
     * greater than one screen mShouldScroll: Normal scroll
     */
    private int mToPosition;

    /**
     * Non-smooth counterpart of mShouldSmoothScroll. scrollItemToTop sets it after a jump, and the
     * next onScrolled consumes it to align mToPosition with the top.
     */
    private boolean mShouldScroll = false;

    /**
     * For scrolling to play position.
     *
     * <p>Touch down when the player is in moving or flinging state.
     */
    private boolean mIsPointerDown;

    /** Set when the finger is lifted */
    private boolean mIsPointerUp;

    /** The uuid of the videoCardView in the play position */
    @Nullable
    private String mClickToGoPlayPosVideoCardUuid;

    /**
     * Cached by getVerticalHelper and rebuilt whenever the layout manager it wraps is no longer
     * the current one.
     */
    @Nullable
    private OrientationHelper mOrientationHelper;

    /** Distance moved by recyclerView */
    private int mListMoveDistance = 0;

    /** Height of snap point for video card */
    private int mVideoSnapY;

    /** The height of the first visible videoCard */
    private int mCurrentHeightFirstVisibleVideoCard;

    /** The height of player showed of current videoCard */
    private int mCurrentHeightVideoPlayer;

    /**
     * Receives onPageScrollStateChanged. It is created in init, so it is non-null for every
     * constructor path.
     */
    private NewsRecycleViewPageChangeDelegate newsRecycleViewPageChangeDelegate;

    /** Holds a callback which is called after layout completion */
    private Queue<Runnable> mLayoutCompletedQueue = new LinkedList<>();

    /**
     * Non-null while registered with NewsDispatcher. registerDetailToFeedEventListener uses this
     * to skip a second registration.
     */
    @Nullable
    private Dispatcher.Handler mDetailToFeedEventListener;

    public NewsRecyclerView(Context context) {
        this(context, null);
    }

    public NewsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside the constructor before mNormalModeScrollListener is assigned, so nothing in
     * init may touch that listener. It is added later, in onAttachedToWindow.
     */
    public NewsRecyclerView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        // The lambda re-reads the slide-up refresh number on each use, so a changed cached
        // configuration takes effect without rebuilding the listener.
        mNormalModeScrollListener =
                new LoadMoreScrollListener.Builder()
                        .setLoadPositionChanger(
                                () -> InfoFlowSelfCfgCache.instance().getSlideupRefreshNumber())
                        .setLoadMoreAction(this::preloadOnScroll)
                        .createListener();
    }

    /**
     * Registers the main scroll listener, which drives play-position snapping, video start/stop
     * checks, carousel visibility and the swipe bookkeeping that the rest of the class reads.
     */
    private void addScrollListener() {
        addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (Logger.isDebuggable()) {
                            Logger.d(TAG, "onScrollStateChanged " + newState);
                        }
                        // The carousel video play-state manager hears about every scroll state
                        // change, before any of the idle or settling handling below.
                        CarouselVideoPlayStateManager.getInstance()
                                .onNewsListScrollStateChanged(newState);

                        // On idle, a pending second step of smoothScrollItemToTop has priority.
                        // Otherwise, in the video channel and only after the finger was lifted,
                        // the nearest card is snapped to the play position.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // smoothScrollToPositionOriginal only brings an off-screen target on
                            // screen. Repeating smoothScrollItemToTop now that it is visible lets
                            // scrollItemToTop scroll it to the top. The flag is cleared first, so
                            // this happens once.
                            if (mShouldSmoothScroll) {
                                mShouldSmoothScroll = false;
                                smoothScrollItemToTop(mToPosition);
                            } else if (ServiceLocationManager.getInstance().isInChina()
                                    && isInVideoChannel()
                                    && supportScrollToPlayPosition()
                                    && mIsPointerUp) {
                                // Cleared before snapping, so a later idle state without a new
                                // finger lift does not trigger another snap.
                                mIsPointerUp = false;
                                boolean isScrolledToPlayPosition = scrollToPlayPosition();
                                if (!isScrolledToPlayPosition) {
                                    Logger.i(TAG, "checkAndStopVideo when SCROLL_STATE_IDLE");
                                    // When nothing was snapped, the playing card may have come to
                                    // rest away from the snap line, so the stop check runs for it.
                                    checkAndStopVideo();
                                }
                            }
                        }
                        // Runs on every idle state, after any snap above has been started. It
                        // resets the per-gesture move distance and marks the swipe state idle.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            checkAndStartVideo();
                            checkAndStopCarousel();
                            mListMoveDistance = 0;
                            mLatestSwipingState = SWIPE_IDLE;
                        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            // While settling after a fling, carousel visible percentages are
                            // refreshed but no video is started.
                            checkAndStopCarousel();
                        }

                        // Forwards the state change to the layout's listener only when both the
                        // layout and its listener exist.
                        Optional.ofNullable(mNewsListLayout)
                                .map(NativeNewsListLayout::getStateChangeListener)
                                .ifPresent(NewsAdapter.ScrollStateChangeListener::onScrollStateChanged);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        if (mScrollHelper != null) {
                            mScrollHelper.onScrolled(recyclerView, dx, dy);
                        }
                        // Direction and state always agree here. A dy of 0 counts as SWIPE_UP for
                        // both.
                        mLatestSwipingDirection = dy >= 0 ? SWIPE_UP : SWIPE_DOWN;
                        mLatestSwipingState = dy < 0 ? SWIPE_DOWN : SWIPE_UP;

                        // Every scrolled frame rechecks whether the playing video has left its
                        // allowed area or the snap line.
                        checkAndStopVideo();
                        // Signed distance since the last touch down, cancel, idle state or snap
                        // end. scrollToPlayPosition compares its sign with the snap dy to detect a
                        // move back to the play position.
                        mListMoveDistance += dy;
                        // Second step of a non-smooth scrollItemToTop. The first scrollToPosition
                        // brought the target on screen, so this call now scrolls it to the top. It
                        // runs once per flag.
                        if (mShouldScroll) {
                            mShouldScroll = false;
                            scrollItemToTop(mToPosition, false);
                        }
                    }
                });
    }

    /**
     * Does nothing for cards shown in the detail page. A non-ad card whose video VideoPlayManager
     * records as paused before is started through autoPlayWithFlag, and all others through
     * autoPlay.
     */
    private void autoStartVideo(NewsVideoChannelVideoCardView videoCardView) {
        if (!videoCardView.isInDetailPage()) {
            Logger.i(TAG, "start autoPlay");
            if (VideoPlayManager.instance().isHadPaused(videoCardView.getDataUniqueId())
                    && !videoCardView.isAdvertisement()) {
                videoCardView.autoPlayWithFlag();
            } else {
                videoCardView.autoPlay();
            }
        }
    }

    /**
     * Returns the dy that moves one edge of the item onto the snap line, which is mVideoSnapY
     * minus the layout translation when that translation is positive. Video cards and big-picture
     * items delegate to the overload so the edge is chosen from their inner view.
     */
    private int calDtToPlayPosition(
            @NonNull View view, @NonNull OrientationHelper orientationHelper) {
        int viewStart = ViewUtils.getDecoratedStart(view, orientationHelper);
        int viewEnd = ViewUtils.getDecoratedEnd(view, orientationHelper);
        int viewHeight = ViewUtils.getDecoratedMeasurement(view, orientationHelper);
        if (view instanceof NewsVideoChannelVideoCardView) {
            VideoCardView videoCardView = ((NewsVideoChannelVideoCardView) view).getVideoCardView();
            if (videoCardView != null) {
                // The item is video card
                return calDtToPlayPosition(videoCardView, viewStart, viewEnd);
            }
        }
        if (view instanceof NewsBigPicView) {
            ImageView imageView = ((NewsBigPicView) view).getNewsImage();
            if (imageView != null) {
                // The item is big image
                return calDtToPlayPosition(imageView, viewStart, viewEnd);
            }
        }
        int transY = getTranslation();
        // With snapY 100 and translation 40 the target line is 60. An item from -150 to 250 with
        // height 400 has end 250 > 200, so its start is aligned: dy = -150 - 60 = -210.
        int dy = viewEnd > viewHeight / 2 ? viewStart - (transY > 0 ? (mVideoSnapY - transY) : mVideoSnapY)
                : viewEnd - (transY > 0 ? (mVideoSnapY - transY) : mVideoSnapY);
        Logger.i(TAG, "calDtToPlayPosition, transY:" + transY + ", snapY:" + mVideoSnapY + ", start:" + viewStart
                + ", end:" + viewEnd + ", dy:" + dy);
        return dy;
    }

    /**
     * Relies on mCurrentHeightVideoPlayer as set by findFirstVisibleVideoCard. It fails when that
     * height is zero or larger than the visible area; otherwise the autoplay area becomes the
     * whole visible area.
     */
    private boolean calculateAreaAutoStartPlay() {
        float currentHeightVisibleArea = mVisibleAreaEnd - mVisibleAreaStart;
        if (mCurrentHeightVideoPlayer <= 0 || mCurrentHeightVideoPlayer > currentHeightVisibleArea) {
            Logger.i(TAG, "calculateAreaAutoStartPlay height of videoPlayer:" + mCurrentHeightVideoPlayer
                    + " is greater than height of visible area: " + currentHeightVisibleArea);
            return false;
        }

        mAutoPlayAreaStart = mVisibleAreaStart;
        mAutoPlayAreaEnd = mVisibleAreaEnd;
        Logger.i(TAG, "calculateAreaAutoStartPlay autoPlayAreaStart:" + mAutoPlayAreaStart + " autoPlayAreaEnd:"
                + mAutoPlayAreaEnd + " visibleAreaStart:" + mVisibleAreaStart + " visibleAreaEnd:"
                + mVisibleAreaEnd + " CurrentHeightFirstVisibleVideoCard:" + mCurrentHeightFirstVisibleVideoCard);

        return true;
    }

    private boolean canAutoPlayThisVideo(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        // When the video card is taller than the visible area only its player has to fit, else the whole card
        if (isVideoCardGreaterThanVisibleArea()) {
            return isVideoPlayerFullyInAutoPlayArea(videoCardView);
        }
        return isVideoCardFullyInAutoPlayArea(videoCardView);
    }

    private boolean canStartVideoAutomatically(boolean isVideoChannel) {
        return canStartVideoAutomatically(isVideoChannel, false);
    }

    /**
     * Three gates in order: whether the layout allows autoplay for this channel type, the
     * video-channel autoplay setting, and whether the current video may be preempted.
     * isVisibilityChanged bypasses only the last gate.
     */
    private boolean canStartVideoAutomatically(
            boolean isVideoChannel, boolean isVisibilityChanged) {
        if (mNewsListLayout == null) {
            Logger.e(TAG, "canStartVideoAutomatically newsListLayout is null");
            return false;
        }
        boolean isNewsListEnabledAutoStart =
                isVideoChannel
                        ? mNewsListLayout.canAutoStartVideoInVideoChannel()
                        : mNewsListLayout.canAutoStartVideo();

        if (!isNewsListEnabledAutoStart) {
            Logger.i(TAG, "canStartVideoAutomatically NewsListLayout can not auto start video");
            return false;
        }

        // Non-video channels skip the setting check, because the expression is true whenever
        // isVideoChannel is false.
        boolean isVideoSettingEnabledAutoStart =
                !isVideoChannel || VideoCardAutoPlayHelper.isSatisfyAutoPlayInVideoChannel();
        if (!isVideoSettingEnabledAutoStart) {
            Logger.i(TAG, "canStartVideoAutomatically not SatisfyAutoPlaySetting");
            return false;
        }
        // When the currently playing video may not be replaced by another autoplay, the start is
        // refused, unless the list just became visible.
        if (!VideoPlayManager.instance().canAutoPlayOtherVideo() && !isVisibilityChanged) {
            Logger.i(TAG, "canStartVideoAutomatically The current playing video is not auto started");
            return false;
        }

        return true;
    }

    private void checkAndStartInNonVideoChannel() {
        // All of the search and gating happens in getVideoCanBeAutoStarted. This method only adds
        // the detail-page guard before starting.
        NewsNonVideoChannelVideoCardView videoWillBeStarted = getVideoCanBeAutoStarted();
        if (videoWillBeStarted == null) {
            Logger.d(
                    TAG,
                    "checkAndStartVideo There is no video card that can play automatically."
                            + " (not fully within in autoPlay area)");
            return;
        }
        Logger.i(
                TAG,
                "checkAndStartVideo play video in autoPlayArea."
                        + " inDetailPage:"
                        + videoWillBeStarted.isInDetailPage());
        if (!videoWillBeStarted.isInDetailPage()) {
            videoWillBeStarted.autoPlay();
        }
    }

    private void checkAndStartInVideoChannel(boolean isVisibilityChanged) {
        // The whole video-channel autoplay path is disabled unless the location service reports
        // China.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "is not in China, do not check start&stop in videoChannel");
            return;
        }
        Logger.i(TAG, "checkAndStartInVideoChannel");
        NewsVideoChannelVideoCardView activeVideoCardView = getActiveVideoChannelVideoCardView();
        // When no card is active, or the active card is more than 4 px off the snap line, any card
        // sitting at the snap line becomes the candidate.
        if (activeVideoCardView == null || !isVideoCardViewInPlayPos(activeVideoCardView)) {
            Logger.i(TAG, "No videoCard in play position");
            NewsVideoChannelVideoCardView videoWillBeStarted = getCanAutoPlayInPosVideoView();
            if (videoWillBeStarted == null) {
                Logger.i(TAG, "no video card in play position");
                return;
            }

            if (!canStartVideoAutomatically(true, isVisibilityChanged)) {
                Logger.i(TAG, "not canStartVideoAutomatically");
                return;
            }

            Logger.i(TAG, "had found video to play");
            autoStartVideo(videoWillBeStarted);
        } else {
            Logger.i(TAG, "activeVideoCard in play position");
            // The click-to-play and back-to-play marks are one-shot. The first check that finds
            // the active card at the snap line clears the mark and returns without starting the
            // video.
            if (isVideoCardClickToPlayPosition(activeVideoCardView)) {
                Logger.i(TAG, "found user click to play video card");
                setVideoCardClickToPlayPosition(activeVideoCardView, false);
                return;
            }
            if (activeVideoCardView.isBackToPlayPosition()) {
                activeVideoCardView.setBackToPlayPosition(false);
                Logger.i(TAG, "video card back to play position");
                return;
            }

            // A card that is already playing or preparing is left alone, so repeated idle checks
            // don't restart it.
            if (activeVideoCardView.isVideoPlaying() || activeVideoCardView.isVideoPreparing()) {
                Logger.i(TAG, "in position video card is playing");
                return;
            }
            // Only a paused card is restarted. A card whose video VideoPlayManager records as
            // paused before stays paused, and cards in any other state are not touched.
            if (activeVideoCardView.isVideoPaused()) {
                if (VideoPlayManager.instance().isHadPaused(activeVideoCardView.getDataUniqueId())) {
                    Logger.i(TAG, "in position videoCard had paused");
                    return;
                }
                if (!canStartVideoAutomatically(true, isVisibilityChanged)) {
                    Logger.i(TAG, "not canStartVideoAutomatically");
                    return;
                }
                activeVideoCardView.autoPlay();
            }
        }
    }

    private void checkAndStopCarousel() {
        // Records, for each attached carousel, how much of its view pager is on screen as an
        // integer percent. For a 300 px pager whose local visible rect runs from 100 to 300, (300
        // - 100) * 100 / 300 = 66.
        RecyclerView.LayoutManager counter = getLayoutManager();
        if (counter == null) {
            Logger.e(TAG, "layoutManager is null");
            return;
        }
        for (int pos = 0; pos < counter.getChildCount(); pos++) {
            View childAt = counter.getChildAt(pos);
            NewsCarouselView newsCarouselView = null;
            if (childAt instanceof NewsCarouselView) {
                newsCarouselView = (NewsCarouselView) childAt;
            }
            if (newsCarouselView == null) {
                continue;
            }
            CarouselViewPager viewPager = childAt.findViewById(R.id.carousel_viewpager_view);
            if (viewPager == null) {
                Logger.e(TAG, "viewPager is null");
                continue;
            }
            Rect rect = new Rect();
            viewPager.getLocalVisibleRect(rect);
            int height = viewPager.getHeight();
            // Pagers not yet measured (height 0) are skipped, which also avoids dividing by zero.
            if (height > 0) {
                newsCarouselView.setVisiblePercent((rect.bottom - rect.top) * 100 / height);
            }
        }
    }

    /** Stop videos except for them in video channel. */
    private void checkAndStopVideoInNonVideoChannel(View iVideoPlayer) {
        // Walks up from the player view to its enclosing non-video-channel card. A player outside
        // such a card is not stopped here.
        NewsNonVideoChannelVideoCardView currentVideoCardView = getChannelVideoCard(iVideoPlayer);
        if (currentVideoCardView == null) {
            return;
        }
        // Which edge of the card's center play view is tested depends on mLatestSwipingDirection;
        // see needStopCurrentVideo.
        if (needStopCurrentVideo(currentVideoCardView)) {
            Logger.i(
                    TAG, "checkAndStopVideo current playing video card has entered into stopPlayArea");
            currentVideoCardView.onAutoPlayAreaOut();
        }
    }

    /** Stop video is in video channel. */
    private void checkAndStopVideoInVideoChannel(@NonNull VideoCardView videoCardView) {
        // Releases the player when its card's top plus translation is more than 4 px from
        // mVideoSnapY. Outside China, during touch, in full screen, and while a click-to-play or
        // back-to-play mark is set, the card is left alone.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "is not in China, do not check start&stop in videoChannel");
            return;
        }
        if (mIsPointerDown || mIsVideoFullScreen) {
            // for full screen and video fragment
            return;
        }
        NewsVideoChannelVideoCardView videoCardView2 = getVideoChannelVideoCardView(videoCardView);
        if (videoCardView2 == null) {
            Logger.i(TAG, "cardView is null");
            return;
        }
        if (isVideoCardClickToPlayPosition(videoCardView2)) {
            Logger.d(TAG, "click to go play position");
            return;
        }
        if (videoCardView2.isBackToPlayPosition()) {
            Logger.d(TAG, "back to play position");
            return;
        }
        // Example: top 195, translation 0, snap 200 gives |195 - 200| = 5 > 4, so the player is
        // released; top 196 would be kept.
        int viewY = videoCardView2.getTop() + getTranslation();
        Logger.i(TAG, "checkAndStopVideoInVideoChannel viewY:" + viewY + ", transY:" + getTranslation()
                + ", videoSnapY:" + mVideoSnapY);
        if (Math.abs(viewY - mVideoSnapY) > VIDEO_SNAP_DELTA_Y) {
            VideoPlayManager.instance().releaseVideoPlayer();
        }
    }

    /** Disables nested scrolling until the list is idle again. */
    private void disableNestedScrolling() {
        // Removing before adding keeps mScrollListener registered only once, even when a previous
        // disable has not yet reached idle.
        removeOnScrollListener(mScrollListener);
        addOnScrollListener(mScrollListener);
        setNestedScrollingEnabled(false);
    }

    private int findFirstVisibleVideoCard() {
        // Find the first video card from the current list
        RecyclerView.LayoutManager counter = getLayoutManager();
        // Scans attached children from the top when the last swipe was up and from the bottom
        // otherwise. It returns a child index, not an adapter position.
        if (counter == null) {
            return INVALID_FIRST_VISIBLE_POS;
        }
        int currentViewCount = counter.getChildCount();
        if (currentViewCount <= 0) {
            Logger.w(TAG, "findFirstVisibleVideoCard currentViewCount is less than 0");
            return INVALID_FIRST_VISIBLE_POS;
        }

        return mLatestSwipingDirection == SWIPE_UP
                ? findFirstVisibleVideoCard(0, currentViewCount)
                : findFirstVisibleVideoCard(currentViewCount - 1, -1);
    }

    /**
     * end is exclusive and may be -1 for a backward scan. Besides returning the index, the first
     * video card found sets mCurrentHeightFirstVisibleVideoCard and, if its player view exists,
     * mCurrentHeightVideoPlayer. Otherwise the player height keeps its earlier value.
     */
    private int findFirstVisibleVideoCard(int start, int end) {
        RecyclerView.LayoutManager counter = getLayoutManager();
        if (counter == null) {
            return INVALID_FIRST_VISIBLE_POS;
        }
        int step = end > start ? 1 : -1;
        while (start != end) {
            View view = counter.getChildAt(start);
            if (!(view instanceof NewsNonVideoChannelVideoCardView)) {
                start += step;
                continue;
            }

            // Find first video card
            mCurrentHeightFirstVisibleVideoCard = view.getHeight();
            View videoPlayer = view.findViewById(R.id.news_common_video_card);
            if (videoPlayer != null) {
                mCurrentHeightVideoPlayer = videoPlayer.getHeight();
            }

            return start;
        }
        return INVALID_FIRST_VISIBLE_POS;
    }

    @Nullable
    private View findTargetViewByFling(
            RecyclerView.LayoutManager layoutManager,
            @NonNull OrientationHelper orientationHelper) {
        // Picks the first item, from the first visible one downward, whose bottom lies below
        // mVideoSnapY. No target is returned when the last item is already completely visible.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        boolean toBottom =
                linearLayoutManager.findLastCompletelyVisibleItemPosition() == (itemCount - 1);
        if (firstPosition == RecyclerView.NO_POSITION || toBottom) {
            return null;
        }
        // The loop stops before the last adapter item. With snapY 100 and items ending at 80 and
        // 300, the second item is the target.
        for (int pos = firstPosition; pos < itemCount - 1; pos++) {
            View view = layoutManager.findViewByPosition(pos);
            int viewEnd = ViewUtils.getDecoratedEnd(view, orientationHelper);
            if (viewEnd > mVideoSnapY) {
                return linearLayoutManager.findViewByPosition(pos);
            }
        }
        return null;
    }

    /**
     * @param start start index of index
     * @param end end index of index +1
     * @return null - skip checking
     */
    @Nullable
    private NewsNonVideoChannelVideoCardView findVideoCardCanAutoPlay(int start, int end) {
        // Walks children from start toward the exclusive end and stops at the first video card
        // that fits the autoplay area. Reaching end resets videoFound to null, so a card that was
        // checked and did not fit is never returned.
        RecyclerView.LayoutManager counter = getLayoutManager();
        if (counter == null) {
            return null;
        }
        int step = end > start ? 1 : -1;
        NewsNonVideoChannelVideoCardView videoFound = null;
        while (true) {
            if (start == end) {
                videoFound = null;
                break;
            }
            View view = counter.getChildAt(start);
            if (!(view instanceof NewsNonVideoChannelVideoCardView)) {
                start += step;
                continue;
            }
            videoFound = (NewsNonVideoChannelVideoCardView) view;
            if (canAutoPlayThisVideo(videoFound)) {
                break;
            }
            start += step;
        }

        if (videoFound == null) {
            return null;
        }
        // The card's own canAutoPlay is checked only on the card that fit. When it refuses, null
        // is returned without trying later cards.
        if (videoFound.canAutoPlay()) {
            return videoFound;
        } else {
            return null;
        }
    }

    private boolean flingToPlayPosition(
            @NonNull RecyclerView.LayoutManager layoutManager, int velocityY) {
        // The fling direction decides the edge: a positive velocity aligns the target's end with
        // the snap line, a negative one its start. Returning true makes the fling listener consume
        // the fling, so the default fling does not run.
        Logger.i(TAG, "flingToPlayPosition " + velocityY);
        OrientationHelper orientationHelper = getVerticalHelper(layoutManager);
        View targetView = findTargetViewByFling(layoutManager, orientationHelper);

        if (targetView == null) {
            Logger.i(TAG, "targetView is null");
            return false;
        }
        int targetViewStart = ViewUtils.getDecoratedStart(targetView, orientationHelper);
        int targetViewEnd = ViewUtils.getDecoratedEnd(targetView, orientationHelper);
        int targetViewHeight = ViewUtils.getDecoratedMeasurement(targetView, orientationHelper);
        int transY = getTranslation();
        // With snapY 100, no translation, and a positive velocity on a target ending at 350, dy =
        // 350 - 100 = 250.
        int dy = velocityY > 0 ? targetViewEnd - (transY > 0 ? (mVideoSnapY - transY) : mVideoSnapY)
                : targetViewStart - (transY > 0 ? (mVideoSnapY - transY) : mVideoSnapY);
        Logger.i(
                TAG,
                "flingToPlayPosition start:"
                        + targetViewStart
                        + ", end:"
                        + targetViewEnd
                        + ", dy:"
                        + dy
                        + ", transY:"
                        + transY
                        + ", snapY:"
                        + mVideoSnapY
                        + ", viewHeight:"
                        + targetViewHeight);
        if (dy == 0) {
            return false;
        }

        NewsVideoChannelVideoCardView videoCardView = getActiveVideoChannelVideoCardView();
        // The snap comes from a fling, so any back-to-play or click-to-play mark on the active
        // card is cleared before scrolling.
        setVideoCardBackToPlayPosition(videoCardView, false);
        setVideoCardClickToPlayPosition(videoCardView, false);
        int duration = getScrollDuration(dy, targetViewHeight);
        scrollToPlayPosition(dy, duration);
        return true;
    }

    @Nullable
    private static AccessibilityManager getAccessibilityManager(Context context) {
        // Returns null when there is no context or the service object is not an
        // AccessibilityManager.
        if (context == null) {
            return null;
        }
        Object manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager instanceof AccessibilityManager ? (AccessibilityManager) manager : null;
    }

    @Nullable
    private NewsVideoChannelVideoCardView getActiveVideoChannelVideoCardView() {
        // Finds the card of the current player by taking the player's container, which must be a
        // VideoCardView, and walking up to the enclosing NewsVideoChannelVideoCardView.
        IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        if (videoPlayer == null) {
            Logger.i(TAG, "getActiveVideoChannelVideoCardView null videoPlayer");
            return null;
        }

        ViewGroup container = videoPlayer.getContainerView();
        if (container instanceof VideoCardView) {
            VideoCardView videoCardView = ClassCastUtils.cast(container, VideoCardView.class);
            if (videoCardView == null) {
                Logger.i(TAG, "getActiveVideoChannelVideoCardView null videoCardView");
                return null;
            }
            NewsVideoChannelVideoCardView cardView = getVideoChannelVideoCardView(videoCardView);
            if (cardView == null) {
                Logger.i(TAG, "getActiveVideoChannelVideoCardView null cardView");
                return null;
            }
            return cardView;
        } else {
            Logger.i(TAG, "getActiveVideoChannelVideoCardView instanceof error");
            return null;
        }
    }

    @Nullable
    private NewsVideoChannelVideoCardView getCanAutoPlayInPosVideoView() {
        // Finds the video-channel card at the play position, or null. It needs a
        // LinearLayoutManager and at least one visible item.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int childCount = linearLayoutManager.getChildCount();
        if (childCount <= 0) {
            Logger.i(TAG, "childCount is 0");
            return null;
        }
        // handle first card
        int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisiblePos == RecyclerView.NO_POSITION
                || lastVisiblePos == RecyclerView.NO_POSITION) {
            Logger.i(TAG, "no visible card");
            return null;
        }
        // When the list is at its top and the translation reaches the snap line, the first item
        // cannot move down to the snap line, so it is taken directly as the candidate when it is a
        // video card.
        if (getTranslation() >= mVideoSnapY && !canScrollVertically(-1)) {
            // the first card should be auto played
            NewsVideoChannelVideoCardView videoWillBeStarted =
                    ClassCastUtils.cast(
                            linearLayoutManager.findViewByPosition(firstVisiblePos), NewsVideoChannelVideoCardView.class);
            if (videoWillBeStarted != null) {
                if (videoWillBeStarted.getVideoCardView() == null) {
                    return null;
                }

                Logger.i(TAG, "found top videoCard");
                return videoWillBeStarted;
            }
        }
        // handle other cards
        for (int pos = firstVisiblePos; pos <= lastVisiblePos; pos++) {
            View view = linearLayoutManager.findViewByPosition(pos);
            if (view == null) {
                continue;
            }
            int viewY = view.getTop() + getTranslation();
            if (Logger.isDebuggable()) {
                Logger.d(
                        TAG,
                        "getCanAutoPlayInPosVideoView index:"
                                + pos
                                + ", transY:"
                                + getTranslation()
                                + ", viewY:"
                                + viewY
                                + ", snapY:"
                                + mVideoSnapY);
            }
            if (Math.abs(viewY - mVideoSnapY) > VIDEO_SNAP_DELTA_Y) {
                continue;
            }

            if (!(view instanceof NewsVideoChannelVideoCardView)) {
                Logger.i(TAG, "view NOT VideoCardView");
                return null;
            }

            NewsVideoChannelVideoCardView videoWillBeStarted = (NewsVideoChannelVideoCardView) view;
            if (videoWillBeStarted.getVideoCardView() == null) {
                return null;
            }

            Logger.i(TAG, "found videoCard " + pos);

            return videoWillBeStarted;
        }
        Logger.i(TAG, "found null videoCard");
        return null;
    }

    private int getChannelPosition() {
        // With no layout attached the channel position reads as 0.
        return mNewsListLayout == null ? 0 : mNewsListLayout.getChannelPosition();
    }

    @Nullable
    private NewsNonVideoChannelVideoCardView getChannelVideoCard(View view) {
        // The walk starts at the view's parent, so the view itself is never returned, even when it
        // is a card.
        if (view == null) {
            return null;
        }
        for (ViewParent tempParent = view.getParent();
                tempParent != null;
                tempParent = tempParent.getParent()) {
            if (tempParent instanceof NewsNonVideoChannelVideoCardView) {
                return (NewsNonVideoChannelVideoCardView) tempParent;
            }
        }
        return null;
    }

    /**
     * Both bounds include the item's margins and keep the decoration insets. -1 is returned when
     * there is no view, no layout manager, or the layout params are not RecyclerView's.
     */
    private int getChildEnd(View view) {
        // Uses the decorated bottom plus the bottom margin. The -1 failure value is compared
        // against the autoplay area like any other coordinate.
        RecyclerView.LayoutManager layout = getLayoutManager();
        if (view == null || layout == null) {
            return -1;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof RecyclerView.LayoutParams)) {
            return -1;
        }
        RecyclerView.LayoutParams lpt = (RecyclerView.LayoutParams) params;
        return layout.getDecoratedBottom(view) + lpt.bottomMargin;
    }

    /**
     * Mirror of getChildEnd: the decorated top minus the top margin, or -1 when there is no view,
     * layout manager or RecyclerView layout params.
     */
    private int getChildStart(View view) {
        RecyclerView.LayoutManager layout = getLayoutManager();
        if (view == null || layout == null) {
            return -1;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof RecyclerView.LayoutParams)) {
            return -1;
        }
        RecyclerView.LayoutParams lpt = (RecyclerView.LayoutParams) params;
        return layout.getDecoratedTop(view) - lpt.topMargin;
    }

    @SuppressWarnings("checkstyle:NonEmptyAtclauseDescription")
    private VideoChannelViewShownInfo getMaxVideoViewInVideoChannel(
            @NonNull RecyclerView.LayoutManager layout, int childViewCount) {
        // Returns the most visible video-channel card. A top-down scan stops at the first fully
        // shown card; a bottom-up scan checks every child and keeps the first card with the
        // strictly highest percent.
        VideoChannelViewShownInfo info = new VideoChannelViewShownInfo();

        // Default is can not scroll vertically
        boolean isScrolledTop = !canScrollVertically(-1);
        Logger.i(
                TAG,
                "swipingDirection:" + mLatestSwipingState + ", isScrolledTop:" + isScrolledTop);
        // Top-down is used after an upward swipe, on idle, or when the list cannot scroll further
        // up. Only an in-progress downward swipe scans from the bottom.
        if (mLatestSwipingState == SWIPE_UP
                || mLatestSwipingState == SWIPE_IDLE
                || isScrolledTop) {
            // scroll page and find card from top to bottom for
            for (int pos = 0; pos < childViewCount; pos++) {
                View view = layout.getChildAt(pos);
                info = getVideoChannelViewShownInfo(info, view);
                if (info.isFullShown()) {
                    return info;
                }
            }
        } else {
            // scroll page and find card from bottom to top for
            for (int pos = childViewCount - 1; pos >= 0; pos--) {
                View view = layout.getChildAt(pos);
                info = getVideoChannelViewShownInfo(info, view);
            }
        }

        return info;
    }

    /**
     * A zero height falls back to the full 350 ms. A dy larger than the height gives more than 350
     * ms, for example 800 over 400 gives 700 ms.
     */
    private int getScrollDuration(int dy, int height) {
        return height == 0 ? SCROLL_PLAY_POS_DURATION : Math.abs(dy) * SCROLL_PLAY_POS_DURATION / height;
    }

    private float getTopTranslate() {
        // The top translate comes from VideoPlayManager. When positive it replaces this list's
        // screen top as the start of the visible band.
        return VideoPlayManager.instance().getTopTranslate();
    }

    private int getTranslation() {
        // The layout's translation offsets card tops in every snap calculation; it reads as 0
        // without a layout.
        return mNewsListLayout == null ? 0 : mNewsListLayout.getTranslation();
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Reuses the cached helper unless it was made for a different layout manager.
        if (mOrientationHelper == null || mOrientationHelper.getLayoutManager() != layoutManager) {
            mOrientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mOrientationHelper;
    }

    /**
     * Finds the NewsVideoChannelVideoCardView that encloses the given view.
     *
     * @param view videoCardView
     * @return videoCardView
     */
    @Nullable
    private NewsVideoChannelVideoCardView getVideoChannelVideoCardView(View view) {
        // Like getChannelVideoCard, the walk starts at the parent, so passing a card itself yields
        // that card's enclosing card, not the card.
        if (view == null) {
            return null;
        }
        for (ViewParent tempParent = view.getParent();
                tempParent != null;
                tempParent = tempParent.getParent()) {
            if (tempParent instanceof NewsVideoChannelVideoCardView) {
                return (NewsVideoChannelVideoCardView) tempParent;
            }
        }
        return null;
    }

    @SuppressWarnings("checkstyle:NonEmptyAtclauseDescription")
    @NonNull
    private VideoChannelViewShownInfo getVideoChannelViewShownInfo(
            @NonNull VideoChannelViewShownInfo info, View view) {
        // Get First most shown videocardview and its percent
        if (!(view instanceof NewsVideoChannelVideoCardView)) {
            return info;
        }
        NewsVideoChannelVideoCardView view2 = (NewsVideoChannelVideoCardView) view;
        VideoCardView videoCardView = view2.getVideoCardView();
        if (videoCardView == null) {
            return info;
        }
        float percent = getViewVisiablePercentWithTopTranslate(videoCardView, getTopTranslate());
        Logger.i(TAG, "getVideoChannelViewShownInfo percent:" + percent);
        if (info.view == null) {
            info = new VideoChannelViewShownInfo(view2, percent);
        } else if (percent > info.percent) {
            info = new VideoChannelViewShownInfo(view2, percent);
        }

        return info;
    }

    private float getViewVisiablePercentWithTopTranslate(
            @NonNull IVideoCardView view, float topTranslate) {
        // The visible band runs from the positive top translate, or else this list's screen top,
        // to the bottom of this list's global visible rect. The result is the fraction of the
        // view's height inside that band.
        if (!view.isShown()) {
            Logger.i(TAG, "this view is not shown");
            return 0.0f;
        }
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int[] location2 = new int[2];
        view.getLocationOnScreen(location2);
        float top = location2[1];
        float height = view.getHeight();
        float bottom = top + height;
        float start = topTranslate > 0.0f ? topTranslate : location[1];

        Rect screenRect = new Rect();
        this.getGlobalVisibleRect(screenRect);
        float end = screenRect.bottom;
        Logger.i(
                TAG,
                "getViewVisiablePercentWithTopTranslate, "
                        + "recycleView top:"
                        + top
                        + ", bottom:"
                        + bottom
                        + ", start:"
                        + start
                        + ", end:"
                        + end
                        + ", topTranslate:"
                        + topTranslate);
        // Example: top 100, height 400 (bottom 500), start 200, end 1000 falls in the top-clipped
        // case: (500 - 200) / 400 = 0.75.
        float percent = 0.0f;
        if (height == 0.0f) {
            percent = 0;
        } else if (top >= start && bottom <= end) {
            percent = 1.0f;
        } else if (top < start && bottom <= end) {
            percent = (bottom - start) / height;
        } else if (top < start && bottom > end) {
            percent = (end - start) / height;
        } else if (top >= start && bottom > end) {
            percent = (end - top) / height;
        }

        return percent;
    }

    private void init(Context context) {
        // Runs from the constructor, before mNormalModeScrollListener is assigned.
        enableOverScroll(false);
        newsRecycleViewPageChangeDelegate = new NewsRecycleViewPageChangeDelegate(this);
        mAccessibilityManager = getAccessibilityManager(context);
        mAccessibilityModeScrollListener =
                new BaseLoadMoreScrollListener(true) {
                    @Override
                    public void tryLoadMore() {
                        Logger.i(TAG, "tryLoadMore in talkback.");
                        Optional.ofNullable(mNewsListLayout).ifPresent(layout -> layout.tryLoadMore(8));
                    }
                };
        // The main scroll listener and fling listener are installed once here for the life of the
        // view.
        addScrollListener();
        setFlingListener();
        addOnLayoutChangeListener(
                new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View view,
                            int left,
                            int top,
                            int right,
                            int bottom,
                            int oldLeft,
                            int oldTop,
                            int oldRight,
                            int oldBottom) {
                        // Only vertical bound changes matter. A purely horizontal change keeps the
                        // old visible area and skips the rechecks.
                        if (top == oldTop && bottom == oldBottom) {
                            return;
                        }
                        // The new bounds become the visible area, and the video and carousel
                        // checks then run against it.
                        mVisibleAreaStart = top;
                        mVisibleAreaEnd = bottom;
                        checkAndStopVideo();
                        checkAndStartVideo();
                        checkAndStopCarousel();
                    }
                });
        // Built here but not added; disableNestedScrolling adds it, and it removes itself on idle.
        mScrollListener =
                new OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            setNestedScrollingEnabled(true);
                            removeOnScrollListener(this);
                        }
                    }
                };
    }

    private boolean isActivityStateValid() {
        // Only created, started and resumed states allow autoplay. Any other state of the host
        // activity, as reported by CoreService, blocks checkAndStartVideo.
        CoreService.ActivityState activityState =
                ServiceLocator.getInstance()
                        .get(CoreService.class)
                        .getActivityState(ActivityUtils.getActivity(getContext()));
        return (activityState == CoreService.ActivityState.CREATED)
                || (activityState == CoreService.ActivityState.STARTED)
                || (activityState == CoreService.ActivityState.RESUMED);
    }

    private boolean isInVideoChannel() {
        if (mNewsListLayout == null) {
            return false;
        }
        return mNewsListLayout.isVideoChannel();
    }

    private boolean isVideoCardClickToPlayPosition(NewsVideoChannelVideoCardView currentVideoCard) {
        // True when the card's data id matches the id stored by
        // setVideoCardClickToPlayPosition(card, true).
        if (currentVideoCard == null) {
            return false;
        }
        return StringUtils.equals(currentVideoCard.getDataUniqueId(), mClickToGoPlayPosVideoCardUuid);
    }

    private boolean isVideoCardFullyInAutoPlayArea(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        // Both card bounds must lie inside the autoplay area, with margins included by
        // getChildStart and getChildEnd.
        int childStart = getChildStart(videoCardView);
        int childEnd = getChildEnd(videoCardView);
        Logger.i(
                TAG,
                "isVideoCardFullyInAutoPlayArea childStart:" + childStart + " childEnd:" + childEnd
                        + " isShown:" + videoCardView.isShown());
        return childStart >= mAutoPlayAreaStart && childEnd <= mAutoPlayAreaEnd;
    }

    private boolean isVideoCardGreaterThanVisibleArea() {
        // Compares the height cached by findFirstVisibleVideoCard with the current visible area
        // height.
        return mCurrentHeightFirstVisibleVideoCard > (mVisibleAreaEnd - mVisibleAreaStart);
    }

    private boolean isVideoCardViewInPlayPos(
            @Nullable NewsVideoChannelVideoCardView videoCardView) {
        if (videoCardView == null) {
            return false;
        }

        // Same 4 px test against the snap line as the other video-channel checks, with the layout
        // translation added to the card's top.
        int viewY = videoCardView.getTop() + getTranslation();
        if (Math.abs(viewY - mVideoSnapY) > VIDEO_SNAP_DELTA_Y) {
            return false;
        }
        return true;
    }

    private boolean isVideoPlayerFullyInAutoPlayArea(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        // A card without its player view never qualifies.
        View videoView = videoCardView.findViewById(R.id.news_common_video_card);
        if (videoView == null) {
            return false;
        }

        // The player's start and end offsets inside the card are added to the card's start, and
        // both must lie within the autoplay area.
        int childStart = getChildStart(videoCardView);
        int startVideoPlayer = childStart + videoCardView.getStartPosVideoPlayer();
        int endVideoPlayer = childStart + videoCardView.getEndPosVideoPlayer();

        Logger.i(
                TAG,
                "isVideoPlayerFullyInAutoPlayArea startVideoPlayer:" + startVideoPlayer
                        + " endVideoPlayer:" + endVideoPlayer);

        if (startVideoPlayer >= mAutoPlayAreaStart && endVideoPlayer <= mAutoPlayAreaEnd) {
            return true;
        } else {
            return false;
        }
    }

    private boolean needStopCurrentVideo(
            @NonNull NewsNonVideoChannelVideoCardView newsChannelVideoCard) {
        // After an upward swipe the video stops once the end of the center play view has gone
        // above the visible start. For example, card start -300 plus end offset 250 gives -50 < 0.
        // After a downward swipe the test uses the start of that view against the visible end.
        if (mLatestSwipingDirection == SWIPE_UP) {
            return (getChildStart(newsChannelVideoCard)
                            + newsChannelVideoCard.getEndPosCenterPlayView())
                    < mVisibleAreaStart;
        } else {
            return (getChildStart(newsChannelVideoCard)
                            + newsChannelVideoCard.getStartPosCenterPlayView())
                    > mVisibleAreaEnd;
        }
    }

    private void preloadOnScroll(Boolean isEnd) {
        // Preloading is skipped when the refresh number is 0, when the listener reports the end,
        // and in talkback mode, where the accessibility listener loads instead.
        if (InfoFlowSelfCfgCache.instance().getSlideupRefreshNumber() == 0
                || SafeUnbox.unbox(isEnd)) {
            Logger.i(TAG, "view is scrolled to end , no need to preload");
            return;
        }
        if (isTalkbackEnabled) {
            Logger.i(TAG, "talkback is enabled , discard");
            return;
        }
        Logger.i(TAG, "tryLoadMore");
        Optional.ofNullable(mNewsListLayout).ifPresent(layout -> layout.tryLoadMore(23));
    }

    private void registerAccessibilityStateChangeListener() {
        // Called from both setContainerLayout and onAttachedToWindow. It needs a layout, and a
        // listener already in place makes it return early.
        if (mNewsListLayout == null || mAccessibilityStateChangeListener != null) {
            Logger.e(TAG, "mNewsListLayout is null or duplicate registration");
            return;
        }

        // The talkback flag is pushed to the layout, and the talkback load-more listener added,
        // before the manager check, so they take effect even when no manager exists.
        isTalkbackEnabled = AccessibilityUtil.isAccessibilityEnabled(getContext());
        mNewsListLayout.setTalkbackEnabled(isTalkbackEnabled);
        if (isTalkbackEnabled) {
            addOnScrollListener(mAccessibilityModeScrollListener);
        }
        if (mAccessibilityManager == null) {
            Logger.e(TAG, "mAccessibilityManager is null");
            return;
        }
        Logger.i(TAG, "register AccessibilityStateChangeListener");

        mAccessibilityStateChangeListener =
                enabled -> {
                    isTalkbackEnabled = enabled;
                    if (mNewsListLayout == null) {
                        Logger.e(TAG, "registerAccessibilityStateChangeListener, mNewsListLayout is null");
                        return;
                    }
                    // Removing first means enabling twice never leaves two copies of the listener.
                    // Enabling also forces the layout to allow vertical scrolling.
                    removeOnScrollListener(mAccessibilityModeScrollListener);
                    mNewsListLayout.setTalkbackEnabled(enabled);
                    if (enabled) {
                        mNewsListLayout.setCanScrollVertically(true);
                        addOnScrollListener(mAccessibilityModeScrollListener);
                    }
                };

        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(mAccessibilityManager,
                mAccessibilityStateChangeListener);
    }

    private void registerDetailToFeedEventListener() {
        Logger.i(TAG, "registerDetailToFeedEventListener " + (mDetailToFeedEventListener != null));
        if (mDetailToFeedEventListener != null) {
            return;
        }
        // The event data is ignored; any dispatch under this id reruns the start check, posted to
        // the UI thread.
        mDetailToFeedEventListener = (eventType, data) -> {
            ThreadUtils.postOnUiThread(() -> this.checkAndStartVideo());
        };
        NewsDispatcher.instance().register(3370, mDetailToFeedEventListener);
    }

    private void registerLoadMoreScrollListener() {
        Logger.d(TAG, "registerLoadMoreScrollListener");
        // Paired with unRegisterLoadMoreScrollListener in onDetachedFromWindow.
        addOnScrollListener(mNormalModeScrollListener);
    }

    /**
     * Snaps the first visible item to the play position, but only when it is a video-channel card
     * or a big picture and the last item is not already completely visible. It returns whether a
     * snap was started.
     */
    private boolean scrollToPlayPosition() {
        Logger.i(TAG, "scrollToPlayPosition");
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }

        OrientationHelper orientationHelper = getVerticalHelper(layoutManager);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        boolean toBottom =
                linearLayoutManager.findLastCompletelyVisibleItemPosition() == (itemCount - 1);
        if (firstPosition == RecyclerView.NO_POSITION || toBottom) {
            Logger.i(TAG, "target view not found");
            return false;
        }

        View targetView = layoutManager.findViewByPosition(firstPosition);
        if (targetView == null) {
            return false;
        }
        if (!(targetView instanceof NewsVideoChannelVideoCardView)
                && !(targetView instanceof NewsBigPicView)) {
            Logger.i(TAG, "view instance invalid");
            return false;
        }
        int viewHeight = ViewUtils.getDecoratedMeasurement(targetView, orientationHelper);
        int dy = calDtToPlayPosition(targetView, orientationHelper);
        if (dy == 0) {
            return false;
        }
        boolean isBackToPlayPos = false;
        // A snap against the direction of the drag marks a return to the play position. For
        // example, a drag of +300 with dy -50 sets the back-to-play mark on the active card.
        if ((mListMoveDistance > 0 && dy < 0) || (mListMoveDistance < 0 && dy > 0)) {
            // back to play position
            isBackToPlayPos = true;
        }
        Logger.i(
                TAG,
                "scrollToPlayPosition dy:"
                        + dy
                        + ", movedDt:"
                        + mListMoveDistance
                        + ", transY:"
                        + getTranslation()
                        + ", backToPlayPos:"
                        + isBackToPlayPos
                        + ", viewHeight:"
                        + viewHeight);
        NewsVideoChannelVideoCardView videoCardView = getActiveVideoChannelVideoCardView();
        setVideoCardBackToPlayPosition(videoCardView, isBackToPlayPos);
        setVideoCardClickToPlayPosition(videoCardView, false);
        int duration = getScrollDuration(dy, viewHeight);
        scrollToPlayPosition(dy, duration);
        return true;
    }

    private void setFlingListener() {
        Logger.i(TAG, "setFlingListener");
        // Consumes a fling only in the video channel in China, while dragging, with a velocity
        // inside the platform fling limits, and when flingToPlayPosition starts a snap. Every
        // other fling proceeds normally.
        setOnFlingListener(
                new RecyclerView.OnFlingListener() {
                    @Override
                    public boolean onFling(int velocityX, int velocityY) {
                        if (!ServiceLocationManager.getInstance().isInChina()) {
                            return false;
                        }
                        if (!supportScrollToPlayPosition()) {
                            return false;
                        }
                        if (!isInVideoChannel()) {
                            return false;
                        }
                        RecyclerView.LayoutManager layoutManager = getLayoutManager();
                        if (layoutManager == null) {
                            return false;
                        }
                        int scrollState = getScrollState();
                        Logger.i(
                                TAG,
                                "onFling velocityY:"
                                        + velocityY
                                        + ", scrollState:"
                                        + scrollState);
                        if (scrollState == SCROLL_STATE_DRAGGING
                                && Math.abs(velocityY) >= getMinFlingVelocity()
                                && Math.abs(velocityY) <= getMaxFlingVelocity()
                                && flingToPlayPosition(layoutManager, velocityY)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    private void setVideoCardBackToPlayPosition(
            @Nullable NewsVideoChannelVideoCardView videoCardView, boolean backToPlayPos) {
        if (videoCardView == null) {
            return;
        }
        videoCardView.setBackToPlayPosition(backToPlayPos);
    }

    private void setVideoCardClickToPlayPosition(
            @Nullable NewsVideoChannelVideoCardView videoCardView, boolean clickToPlayPos) {
        // With true the card's data id becomes the click-to-play mark. With false the mark is
        // cleared whichever card is passed, including null.
        String uuid = videoCardView == null ? "" : videoCardView.getDataUniqueId();
        mClickToGoPlayPosVideoCardUuid = clickToPlayPos ? uuid : "";
    }

    private void smoothScrollByDisableNested(int dx, int dy) {
        // Nested scrolling stays off until the list next goes idle. The actual smooth scroll is
        // posted 120 ms later on the UI thread.
        disableNestedScrolling();
        ThreadUtils.postOnUiThreadDelayed(() -> super.smoothScrollBy(dx, dy), 120);
    }

    private boolean supportScrollToPlayPosition() {
        // Asks the feed callback reached through layout, then adapter, then callback. A missing
        // link at any step means no snapping.
        if (mNewsListLayout == null) {
            Logger.i(TAG, "null mNewsListLayout");
            return false;
        }
        NewsAdapter newsAdapter = mNewsListLayout.getNewsAdapter();
        if (newsAdapter == null) {
            Logger.i(TAG, "null newsAdapter");
            return false;
        }
        NewsFeedCallback callback = newsAdapter.getOnNewsFeedCallback();
        if (callback == null) {
            Logger.i(TAG, "null callback");
            return false;
        }
        return callback.supportScrollToPlayPosition();
    }

    private void unRegisterLoadMoreScrollListener() {
        Logger.d(TAG, "registerLoadMoreScrollListener");
        removeOnScrollListener(mNormalModeScrollListener);
    }

    private void unregisterAccessibilityStateChangeListener() {
        // The talkback load-more listener is removed even when no accessibility manager exists.
        removeOnScrollListener(mAccessibilityModeScrollListener);
        if (mAccessibilityManager == null) {
            Logger.e(TAG, "mAccessibilityManager is null");
            return;
        }
        if (mAccessibilityStateChangeListener != null) {
            Logger.i(TAG, "unregister AccessibilityStateChangeListener");
            AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(
                    mAccessibilityManager, mAccessibilityStateChangeListener);
            mAccessibilityStateChangeListener = null;
        }
    }

    private void unregisterActivityChangeListener() {
        // Uses the same dispatcher id as registerActivityChangeListener and drops the handler
        // reference.
        NewsDispatcher.instance().unregister(3287, mActivityStateChangeHandler);
        mActivityStateChangeHandler = null;
    }

    private void unregisterDetailToFeedEventListener() {
        Logger.i(TAG, "unregisterDetailToFeedEventListener ");
        // Clearing the field lets a later attach register a fresh handler.
        NewsDispatcher.instance().unregister(3370, mDetailToFeedEventListener);
        mDetailToFeedEventListener = null;
    }

    /**
     * Add runnable to LayoutCompleted queue, these runnable will be called after layout completed.
     *
     * @param runnable the runner to be added
     */
    public void addOnLayoutCompletedQueue(Runnable runnable) {
        // FIFO queue. Each afterLayoutCompleted call polls and runs at most one runnable, so
        // several queued runnables need several layout passes.
        mLayoutCompletedQueue.add(runnable);
    }

    /** Always uses the default fade delay of the scroll bars. */
    @Override
    protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
        // Whatever delay callers pass is replaced by the default fade delay.
        return super.awakenScrollBars(getScrollBarDefaultDelayBeforeFade(), invalidate);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // With mCanScrollVertically false the list reports it cannot scroll either way, which also
        // makes isToBottom true and changes the top checks in the video-channel code.
        return mCanScrollVertically && super.canScrollVertically(direction);
    }

    /** Start video according to the visibility change of the current list */
    public void checkAndStartVideo(boolean isVisibilityChanged) {
        // Nothing starts unless this list belongs to the current channel, is shown, and its host
        // activity is created, started or resumed.
        if (mNewsListLayout == null || !mNewsListLayout.isCurrentChannelInfoFlow()) {
            Logger.i(TAG, "checkAndStartVideo not current recyclerView");
            return;
        }
        if (!isShown()) {
            Logger.i(TAG, "checkAndStartVideo this is not shown");
            return;
        }

        if (!isActivityStateValid()) {
            Logger.w(TAG, "checkAndStartVideo, activity state not valid.");
            return;
        }

        if (isInVideoChannel()) {
            checkAndStartInVideoChannel(isVisibilityChanged);
        } else {
            checkAndStartInNonVideoChannel();
        }
    }

    public void checkAndStartVideo() {
        // Default entry point; the preemption gate in canStartVideoAutomatically stays active.
        checkAndStartVideo(false);
    }

    /** Stop videos except for them in video flow according to the visibility change of the current list */
    public void checkAndStopVideo() {
        // Finds the playing card from the current player's container and applies the
        // channel-specific stop rule.
        IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        if (videoPlayer == null) {
            return;
        }

        ViewGroup container = videoPlayer.getContainerView();
        if (!(container instanceof VideoCardView)) {
            Logger.e(TAG, "checkAndStopVideo not instanceof videoCarView");
            return;
        }

        VideoCardView videoCardView = ClassCastUtils.cast(container, VideoCardView.class);
        if (videoCardView == null) {
            return;
        }

        if (isInVideoChannel()) {
            // In the video channel, players on an ad video page are not stopped by this check.
            if (!videoCardView.isAdVideoPage()) {
                checkAndStopVideoInVideoChannel(videoCardView);
            }
        } else {
            checkAndStopVideoInNonVideoChannel(videoCardView);
        }
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // When vertical scrolling is blocked, an upward fling (positive velocityY) is reported as
        // consumed, so the list does not fling itself.
        boolean result = super.dispatchNestedPreFling(velocityX, velocityY);
        Logger.i(
                TAG,
                "dispatchNestedPreFling "
                        + mCanScrollVertically
                        + ", "
                        + result
                        + ", "
                        + velocityY);
        if (!mCanScrollVertically) {
            return result || (velocityY > 0);
        } else {
            return result;
        }
    }

    @Override
    public boolean dispatchNestedScroll(
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow, int type) {
        // Upward scroll left unconsumed by a fling (non-touch) is dropped instead of being passed
        // to nested parents; touch scrolls are still dispatched.
        if (dyUnconsumed > 0 && type == ViewCompat.TYPE_NON_TOUCH) {
            Logger.i(TAG, "discard unconsumed scroll up.");
            return false;
        }
        return super.dispatchNestedScroll(
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * Get the first card which is not top stick card.
     *
     * @return First card which is not top stick card
     */
    @UiThread
    @Nullable
    public View getFirstNonStickCard() {
        // Children that are not InfoFlowBaseView are skipped, so the result is the first feed card
        // whose isTop is false, in child order.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
        for (int pos = 0; pos < linearLayout.getChildCount(); pos++) {
            View view = linearLayout.getChildAt(pos);
            if (!(view instanceof InfoFlowBaseView)) {
                continue;
            }
            InfoFlowBaseView infoFlowBaseView = (InfoFlowBaseView) view;
            if (!infoFlowBaseView.isTop()) {
                return view;
            }
        }
        Logger.i(TAG, "not found firstNonStickCard");
        return null;
    }

    /**
     * Get position the first card which is not top stick card.
     *
     * @return An index of first card which is not top stick card.
     */
    @UiThread
    public int getFirstNonStickCardPosition() {
        // Same scan as getFirstNonStickCard, but returns the card's adapter position, or
        // NO_POSITION when none is found.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View view = linearLayout.getChildAt(index);
            if (!(view instanceof InfoFlowBaseView)) {
                continue;
            }
            InfoFlowBaseView infoFlowBaseView = (InfoFlowBaseView) view;
            if (!infoFlowBaseView.isTop()) {
                return linearLayout.getPosition(view);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int getLatestSwipingState() {
        return mLatestSwipingState;
    }

    public View getNewVideoChannelByCursorPos(int cursor) {
        // Among visible items, returns the video-channel card whose getPosition equals cursor.
        // Otherwise it returns the first visible item, or the first child when the manager is not
        // linear.
        LinearLayoutManager layoutManager = ClassCastUtils.cast(getLayoutManager(), LinearLayoutManager.class);
        if (layoutManager == null) {
            return this.getChildAt(0);
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        for (int pos = firstVisiblePos; pos <= lastVisiblePos; pos++) {
            View view = layoutManager.findViewByPosition(pos);
            if (view instanceof NewsVideoChannelVideoCardView) {
                NewsVideoChannelVideoCardView itemView =
                        (NewsVideoChannelVideoCardView) view;
                if (itemView.getPosition() == cursor) {
                    return itemView;
                }
            }
        }
        return layoutManager.findViewByPosition(firstVisiblePos);
    }

    @UiThread
    public int getScrollingDistance() {
        // The value is the signed sum of dy since the last reset by touch down, cancel, idle state
        // or the end of a snap animation.
        return mListMoveDistance;
    }

    /**
     * Get sum of the height from top to first non sticky card.
     *
     * @return Sum of the height from top to first non sticky card
     */
    public int getTopCardsHeight() {
        // Adds the heights of top-stuck cards in child order and stops at the first non-stuck one.
        // Top cards of 120 and 80 px followed by a normal card give 200.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return 0;
        }
        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
        int topCardsHeight = 0;
        for (int pos = 0; pos < linearLayout.getChildCount(); pos++) {
            View view = linearLayout.getChildAt(pos);
            if (!(view instanceof InfoFlowBaseView)) {
                continue;
            }
            InfoFlowBaseView infoFlowBaseView = (InfoFlowBaseView) view;
            if (!infoFlowBaseView.isTop()) {
                return topCardsHeight;
            } else {
                topCardsHeight += view.getHeight();
            }
        }
        return topCardsHeight;
    }

    /**
     * Determine whether the currently displayed items have videos that can be started automatically.
     *
     * @return videoCard that can be auto started
     */
    @Nullable
    public NewsNonVideoChannelVideoCardView getVideoCanBeAutoStarted() {
        // Finds the non-video-channel card to autoplay. The order matters: gates first, then
        // findFirstVisibleVideoCard, which caches the heights that calculateAreaAutoStartPlay
        // needs.
        RecyclerView.LayoutManager layout = getLayoutManager();
        if (layout == null) {
            Logger.w(TAG, "getVideoCanBeAutoStarted layoutManager is null");
            return null;
        }

        // Check whether there are items loaded to the current page
        int childViewCount = layout.getChildCount();
        if (childViewCount <= 0) {
            Logger.i(TAG, "getVideoCanBeAutoStarted childViewCount is 0");
            return null;
        }

        if (!canStartVideoAutomatically(false)) {
            Logger.i(TAG, "getVideoCanBeAutoStarted not canStartVideoAutomatically");
            return null;
        }
        // Find first video card to calculate whether it can be autoPlay or not
        int firstVisibleVideoCardPos = findFirstVisibleVideoCard();
        if (firstVisibleVideoCardPos == INVALID_FIRST_VISIBLE_POS) {
            Logger.d(TAG, "getVideoCanBeAutoStarted There is no video card in the current list");
            return null;
        }

        // Fails when the cached player height is zero or taller than the visible area.
        if (!calculateAreaAutoStartPlay()) {
            return null;
        }
        // Search downwards from the first video card when swiping up, otherwise upwards.
        NewsNonVideoChannelVideoCardView videoFound = null;
        // The search starts at the first video card found and continues in the direction of the
        // last swipe, using child indices.
        if (mLatestSwipingDirection == SWIPE_UP) {
            videoFound = findVideoCardCanAutoPlay(firstVisibleVideoCardPos, childViewCount);
        } else {
            videoFound = findVideoCardCanAutoPlay(firstVisibleVideoCardPos, -1);
        }

        // A found card is still dropped when its inner video card's settings and configuration do
        // not allow autoplay.
        if (videoFound != null
                && videoFound.mVideoCardView != null
                && !videoFound.mVideoCardView.isSatisfyAutoPlayAccordSettingAndConfig()) {
            Logger.i(TAG, "unsatisefied auto play");
            return null;
        }

        return videoFound;
    }

    @Nullable
    public NewsVideoChannelVideoCardView getVideoCanBeAutoStartedInVideoChannel() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // Check whether there are items loaded to the current page
        int childViewCount = layoutManager.getChildCount();
        if (childViewCount <= 0) {
            Logger.i(TAG, "getVideoCanBeAutoStarted childViewCount is 0");
            return null;
        }
        Logger.i(TAG, "getVideoCanBeAutoStarted childViewCount count:" + childViewCount);
        VideoChannelViewShownInfo info = getMaxVideoViewInVideoChannel(layoutManager, childViewCount);
        // For example, a best card at 0.45 is rejected and one at 0.5 is accepted.
        if (info.percent < VISIBLE_PERCENT_IN_VIDEOCHANNEL) {
            Logger.i(TAG, "can not find vidoe much than 0.5f in current showing cards");
            return null;
        }

        Logger.i(TAG, "had found vidoe much than 0.5f in current showing cards");
        return info.view;
    }

    @NonNull
    public GridLayoutManager initGridLayoutManager() {
        // The grid manager uses the application context and two spans. Its controller is shared
        // across calls once created.
        NewsListGridLayoutManager gridLayoutManager =
                new NewsListGridLayoutManager(ContextUtils.getApplicationContext(), GRID_LAYOUT_SPAN_COUNT);
        if (mGridLayoutManagerController == null) {
            mGridLayoutManagerController = new LayoutManagerControllerImpl(gridLayoutManager);
        }
        gridLayoutManager.setLayoutManagerController(mGridLayoutManagerController);
        return gridLayoutManager;
    }

    @NonNull
    public LinearLayoutManager initLinearLayoutManager() {
        // Every call builds a new manager; the shared controller and a layout-completed hook are
        // attached to it.
        NewsListLinearLayoutManager linearLayout =
                new NewsListLinearLayoutManager(
                        ContextUtils.getApplicationContext(), RecyclerView.VERTICAL, false);
        if (mLinearLayoutManagerController == null) {
            mLinearLayoutManagerController = new LayoutManagerControllerImpl(linearLayout);
        }
        linearLayout.setLinearManagerController(mLinearLayoutManagerController);
        linearLayout.setOnLayoutCompletedListener(
                () -> {
                    // The grayed-position calculation runs only for the default channel and only
                    // when InfoFlowViewUtils says it is needed.
                    if (getChannelPosition() == ChannelManage.getDefaultChannelPos()
                            && InfoFlowViewUtils.needCalculateScenario()) {
                        InfoFlowViewUtils.calculateGrayedPosition(linearLayout, this);
                    }
                });
        return linearLayout;
    }

    public boolean isCompleteInVisibleArea(int position) {
        // True only when the position lies between the first and last completely visible
        // positions; a non-linear manager always gives false.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
        int completeFirstPos = linearLayout.findFirstCompletelyVisibleItemPosition();
        int completeLastPos = linearLayout.findLastCompletelyVisibleItemPosition();
        return (position >= completeFirstPos) && (position <= completeLastPos);
    }

    public boolean isIdle() {
        return getScrollState() == SCROLL_STATE_IDLE;
    }

    public boolean isPointerDown() {
        return mIsPointerDown;
    }

    public boolean isToBottom() {
        // True when the list cannot scroll further down, including when vertical scrolling is
        // disabled.
        return !canScrollVertically(1);
    }

    @Override
    public void onAttachedToWindow() {
        // Registers the activity, detail-to-feed, accessibility and load-more listeners;
        // onDetachedFromWindow removes the same four.
        super.onAttachedToWindow();
        registerActivityChangeListener();
        registerDetailToFeedEventListener();
        registerAccessibilityStateChangeListener();
        registerLoadMoreScrollListener();
        Logger.i(TAG, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.i(TAG, "onDetachedFromWindow");
        unregisterActivityChangeListener();
        unregisterDetailToFeedEventListener();
        unregisterAccessibilityStateChangeListener();
        unRegisterLoadMoreScrollListener();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The distance resets here as well as in onTouchEvent, because a child may take the touch
        // and this view then sees the down only through interception.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Logger.i(TAG, "onIntercept ACTION_DOWN");
            mListMoveDistance = 0;
        }
        return super.onInterceptTouchEvent(e);
    }

    public void onPageScrollStateChanged(boolean isCurrentFragment, String channelId) {
        if (newsRecycleViewPageChangeDelegate == null) {
            Logger.w(TAG, "newsRecycleViewPageChangeDelegate is null");
            return;
        }
        newsRecycleViewPageChangeDelegate.onPageScrollStateChanged(
                isCurrentFragment, channelId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down and move mark the finger as on the screen. Only up sets mIsPointerUp, which the
        // idle handler needs before snapping; cancel clears the down flag without setting up.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN
                || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mListMoveDistance = 0;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN
                || e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mIsPointerDown = true;
            mIsPointerUp = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            Logger.i(TAG, "mIsPointerDown = false");
            mIsPointerDown = false;
            mIsPointerUp = true;
        } else if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mIsPointerDown = false;
        }

        return super.onTouchEvent(e);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only a change to visible that leaves the list shown schedules work.
        if (visibility != View.VISIBLE || !isShown()) {
            return;
        }
        // The checks wait until the main message queue is idle, so layout has settled. Returning
        // false removes the idle handler after one run, and visibility is checked again because it
        // may have changed by then.
        Looper.myQueue()
                .addIdleHandler(
                        () -> {
                            Logger.i(
                                    TAG,
                                    "onVisibilityChanged addIdleHandler checkAndStartVideo"
                                            + (visibility != View.VISIBLE || !isShown()));
                            checkAndStopCarousel(visibility);
                            if (visibility == View.VISIBLE && isShown()) {
                                checkAndStartVideo(true);
                            }
                            return false;
                        });
    }

    void registerActivityChangeListener() {
        // The handler ignores events whose data is not an ActivityState or that concern a
        // different activity, matched by hash code, and does its work on the UI thread.
        Logger.i(TAG, "registerActivityChangeListener");
        mActivityStateChangeHandler =
                (eventType, data) -> {
                    if (!(data instanceof ActivityUtils.ActivityState)) {
                        return;
                    }

                    ThreadUtils.postOnUiThread(
                            () -> {
                                ActivityUtils.ActivityState activityState = (ActivityUtils.ActivityState) data;
                                Activity hostActivity = ActivityUtils.getActivity(getContext());
                                if (hostActivity == null
                                        || activityState.getHashCode() != hostActivity.hashCode()) {
                                    return;
                                }

                                // state 2 means the host activity is being resumed
                                if (activityState.getState() == 2) {
                                    // The start check waits for the queue to go idle and runs
                                    // once, only if the list is still visible and shown.
                                    Looper.myQueue()
                                            .addIdleHandler(
                                                    () -> {
                                                        Logger.i(
                                                                TAG,
                                                                "idle: Host activity is being ACTIVITY_ON_RESUME"
                                                                        + " isShown:"
                                                                        + isShown());
                                                        if (getVisibility() == View.VISIBLE && isShown()) {
                                                            checkAndStartVideo();
                                                        }
                                                        return false;
                                                    });
                                }
                            });
                };
        NewsDispatcher.instance().register(3287, mActivityStateChangeHandler);
    }

    @UiThread
    public void scrollFirstNonStickCardToTop(int position) {
        // Calls the base implementation directly, so position 0 skips this class's
        // jump-to-top-and-fling override.
        super.smoothScrollToPosition(position);
    }

    public void scrollItemToTop(int pos, boolean smoothFlag) {
        scrollItemToTop(pos, smoothFlag, 0);
    }

    /**
     * Scroll view to play start position.
     *
     * @param targetView view to play
     */
    public void scrollViewToPlayPosition(@Nullable View targetView) {
        // Scrolls the given view's top, shifted by the layout translation, onto the snap line and
        // marks it as click-to-play. For example, top 500, translation 0, snap 200 gives dy 300.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            return;
        }
        if (!supportScrollToPlayPosition()) {
            return;
        }
        if (targetView == null) {
            Logger.i(TAG, "targetView is null");
            return;
        }
        int targetViewY = targetView.getTop();
        targetViewY += getTranslation();
        int viewHeight = targetView.getHeight();
        int dy = targetViewY - mVideoSnapY;
        Logger.i(
                TAG,
                "scrollViewToPlayPosition viewY:"
                        + targetViewY
                        + ", snapY:"
                        + mVideoSnapY
                        + ", dy:"
                        + dy
                        + ", viewHeight:"
                        + viewHeight);
        if (dy == 0) {
            return;
        }

        // Old marks on the active card are cleared first; the target then gets the click-to-play
        // mark when it is a video-channel card.
        NewsVideoChannelVideoCardView videoCardView = getActiveVideoChannelVideoCardView();
        setVideoCardBackToPlayPosition(videoCardView, false);
        setVideoCardClickToPlayPosition(videoCardView, false);
        if (targetView instanceof NewsVideoChannelVideoCardView) {
            setVideoCardClickToPlayPosition((NewsVideoChannelVideoCardView) targetView, true);
        }
        int duration = getScrollDuration(dy, viewHeight);
        scrollToPlayPosition(dy, duration);
    }

    public void setAnchorParcelable(Parcelable anchorParcelable) {
        Optional.ofNullable(mLinearLayoutManagerController)
                .ifPresent(controller -> controller.setAnchorParcelable(anchorParcelable));
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        // The value is read by canScrollVertically and dispatchNestedPreFling.
        mCanScrollVertically = canScrollVertically;
    }

    public void setContainerLayout(@NonNull NativeNewsListLayout newsListLayout) {
        // Registering here lets talkback state apply as soon as a layout exists; a later attach
        // will not register again.
        mNewsListLayout = newsListLayout;
        registerAccessibilityStateChangeListener();
    }

    public void setScrollHelper(ScrollHelper scrollHelper) {
        mScrollHelper = scrollHelper;
    }

    public void setVideoFullScreen(boolean isVideoFullScreen) {
        mIsVideoFullScreen = isVideoFullScreen;
    }

    public void setVideoSnapY(int videoSnapY) {
        // All play-position math measures against this line, which stays 0 until set.
        mVideoSnapY = videoSnapY;
    }

    public void smoothScrollItemToTop(int pos) {
        scrollItemToTop(pos, true);
    }

    @Override
    public void smoothScrollToPosition(int pos) {
        // Position 0 with a layout is a jump, not an animation: the layout scrolls to top, the
        // list jumps to 0, and an upward fling follows.
        if (pos == 0 && mNewsListLayout != null) {
            mNewsListLayout.refreshLayoutScrollToTop();
            super.scrollToPosition(pos);
            fling(0, -5000);
            return;
        }
        super.smoothScrollToPosition(pos);
    }

    /**
     * Smoothly scrolls to the specified position after a short delay.
     *
     * @param pos dest pos
     */
    public void smoothScrollToPositionOriginal(int pos) {
        // Posting 120 ms later and calling the base implementation avoids this class's position-0
        // override.
        ThreadUtils.postOnUiThreadDelayed(() -> super.smoothScrollToPosition(pos), 120);
    }

    public void scrollItemToTop(int pos, boolean smoothFlag, int poPadding) {
        // Four cases: no visible items jumps with offset 0; a target at or above the first visible
        // item scrolls to it; a visible target scrolls by its top minus poPadding; a target below
        // the screen scrolls in and finishes on the next idle state or scroll.
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        Logger.i(
                TAG,
                "smoothMoveToPosition firstItemPosition: "
                        + firstItemPosition
                        + " lastItemPosition: "
                        + lastItemPosition
                        + " dest pos: "
                        + pos + System.lineSeparator());
        if (firstItemPosition == RecyclerView.NO_POSITION
                || lastItemPosition == RecyclerView.NO_POSITION) {
            linearLayoutManager.scrollToPositionWithOffset(pos, 0);
        } else if (pos <= firstItemPosition) {
            if (smoothFlag) {
                smoothScrollToPositionOriginal(pos);
            } else {
                scrollToPosition(pos);
            }
        } else if (pos <= lastItemPosition) {
            // The child index is the adapter offset from the first visible item. For first 10 and
            // pos 12, child 2 is moved by its top minus poPadding.
            int movePosition = pos - firstItemPosition;
            // Guards against the child count not matching the visible range.
            if (movePosition < 0 || movePosition >= getChildCount()) {
                return;
            }

            View child = getChildAt(movePosition);
            if (smoothFlag) {
                int y = child.getTop() - poPadding;
                smoothScrollByDisableNested(0, y);
            } else {
                scrollBy(0, child.getTop() - poPadding);
            }
        } else {
            // The target is stored so the second step, in onScrolled or on idle, can scroll it to
            // the top.
            mToPosition = pos;
            if (smoothFlag) {
                smoothScrollToPositionOriginal(pos);
                mShouldSmoothScroll = true;
            } else {
                scrollToPosition(pos);
                mShouldScroll = true;
            }
        }
    }

    private void checkAndStopCarousel(int visibility) {
        // When visible, starts the pager animation of each carousel that allows it, except in a
        // web channel; every other carousel has its animation stopped. Nothing happens without a
        // layout.
        RecyclerView.LayoutManager counter = getLayoutManager();
        if (counter == null) {
            Logger.e(TAG, "layoutManager is null");
            return;
        }

        if (mNewsListLayout == null) {
            return;
        }

        boolean isNotWebChannel = !mNewsListLayout.isWebChannel();
        for (int pos = 0; pos < counter.getChildCount(); pos++) {
            View childAt = counter.getChildAt(pos);
            if (childAt instanceof NewsCarouselView) {
                if (visibility == View.VISIBLE
                        && ((NewsCarouselView) childAt).checkStartEnabled()
                        && isNotWebChannel) {
                    ((NewsCarouselView) childAt)
                            .startViewPagerAnimation(mNewsListLayout.getFormatedChannelId());
                } else {
                    ((NewsCarouselView) childAt).stopViewPagerAnimation();
                }
            }
        }
    }

    private int calDtToPlayPosition(@NonNull View view, int start, int end) {
        // Uses the inner view's local visible rect. If more than half of it is hidden at the top,
        // or the rect top is negative, the item's end goes to the snap line; otherwise its start
        // does.
        int viewHeight = view.getHeight();
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int transY = getTranslation();
        // Example with snapY 100 and no translation: inner height 300, visible rect top 200 > 150,
        // item end 400 gives dy = 300.
        int dy = rect.top > (viewHeight / 2) || rect.top < 0
                ? end - (transY > 0 ? (mVideoSnapY - transY) : mVideoSnapY)
                : start - (transY > 0 ? (mVideoSnapY - transY) : mVideoSnapY);
        Logger.i(
                TAG,
                "calDtToPlayPosition, locRectTop:"
                        + rect.top
                        + ", videoHeight:"
                        + viewHeight
                        + ", transY:"
                        + transY
                        + ", start:"
                        + start
                        + ", end:"
                        + end
                        + ", dy:"
                        + dy);
        return dy;
    }

    private void scrollToPlayPosition(int dy, int duration) {
        // Animates the snap with a cubic Bezier curve over the given duration. Cancel is handled
        // as end, so the distance reset, stopScroll and start check always run.
        if (dy == 0) {
            return;
        }
        RecyclerViewFlinger recyclerViewFlinger =
                new RecyclerViewFlinger(
                        getContext(),
                        this,
                        1,
                        new HwCubicBezierInterpolator(0.2f, 0.0f, 0.2f, 1.0f),
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                Logger.i(TAG, "onAnimationCancel");
                                onAnimationEnd(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Logger.i(TAG, "onAnimationEnd");
                                mListMoveDistance = 0;
                                stopScroll();
                                checkAndStartVideo();
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        });
        recyclerViewFlinger.postStart(0, dy, duration);
    }

    /** Receives the scroll callbacks of the list. */
    public interface ScrollHelper {
        /**
         * Scroll the recyclerView.
         *
         * @param recyclerView recyclerView
         * @param dx dx
         * @param dy dy
         */
        void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);
    }

    /** Restores the saved anchor on layout and rechecks videos and carousels after items are removed. */
    private class LayoutManagerControllerImpl implements LayoutManagerController {
        @Nullable
        private Parcelable anchorParcelable;

        @NonNull
        private final LinearLayoutManager linearLayoutManager;

        private boolean isRestore = false;

        private boolean isScrollTop;

        public LayoutManagerControllerImpl(@NonNull LinearLayoutManager linearLayoutManager) {
            this.linearLayoutManager = linearLayoutManager;
        }

        @Override
        public void afterLayoutCompleted(@NonNull RecyclerView.State state) {
            // Polls, so each completed layout runs at most one queued runnable.
            Runnable callback = mLayoutCompletedQueue.poll();
            if (callback != null) {
                callback.run();
            }
        }

        @Override
        public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
            Logger.i(
                    TAG,
                    "onItemsRemoved checkAndStartVideo positionStart:"
                            + positionStart
                            + " itemCount:"
                            + itemCount);
            // Waits 300 ms after removal so the list has settled before the video and carousel
            // checks run.
            ThreadUtils.postOnUiThreadDelayed(
                    () -> {
                        checkAndStopVideo();
                        checkAndStartVideo();
                        checkAndStopCarousel();
                    },
                    ITEM_REMOVED_DELAY);
        }

        @Override
        public void onLayoutChildren(
                @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
            // Restores the saved anchor on each layout until it is cleared. Once a scroll to
            // position 0 sets isScrollTop, which is never reset, no anchor is restored.
            if (anchorParcelable != null && !isScrollTop) {
                // Marks the restore so that requestLayout skips the layout request that follows
                // it.
                isRestore = true;
                Logger.i(TAG, "onLayoutChildren: onRestoreInstanceState");
                linearLayoutManager.onRestoreInstanceState(anchorParcelable);
            }
        }

        /**
         * You can determine whether to complete the layout operation based on the specific situation.
         *
         * @param state page state
         * @return true Complete layout operation false Do not complete the layout operation
         */
        @Override
        public boolean onLayoutCompleted(RecyclerView.State state) {
            // Without an anchor, layout always completes. With one, an empty list or a missing
            // layout blocks completion, and the anchor is dropped only when the item count differs
            // from the adapter's fixed item count.
            if (anchorParcelable == null) {
                return true;
            }
            int itemCount = state.getItemCount();
            if (itemCount == 0) {
                Logger.i(TAG, "onLayoutCompleted itemCount = 0");
                return false;
            }

            if (mNewsListLayout == null) {
                return false;
            }
            NewsAdapter newsAdapter = mNewsListLayout.getNewsAdapter();
            if (newsAdapter != null && itemCount != newsAdapter.getFixedItemCount()) {
                anchorParcelable = null;
                return true;
            }
            Logger.i(TAG, "onLayoutCompleted no clear anchor");
            return false;
        }

        /**
         * Skips the layout request that directly follows a restore.
         *
         * @return boolean
         */
        @Override
        public boolean requestLayout() {
            // Consumes the restore flag, so only one layout request is skipped per restore.
            if (isRestore) {
                isRestore = false;
                return false;
            }
            return true;
        }

        @Override
        public void scrollToPosition(int position) {
            // Only position 0 has an effect here: it permanently stops anchor restoration for this
            // controller.
            if (position == 0) {
                Logger.i(TAG, "scrollToPosition: position = 0");
                isScrollTop = true;
            }
        }

        @Override
        public void setAnchorParcelable(Parcelable anchorParcelable) {
            this.anchorParcelable = anchorParcelable;
        }
    }

    /** The attribute of NewsVideoChannelVideoCardView View */
    private static class VideoChannelViewShownInfo {
        /**
         * Fraction of the inner video card inside the visible band, from 0 to 1.
         */
        float percent;

        @Nullable
        NewsVideoChannelVideoCardView view;

        VideoChannelViewShownInfo() {
            percent = 0.0f;
            view = null;
        }

        VideoChannelViewShownInfo(NewsVideoChannelVideoCardView view, float percent) {
            this.view = view;
            this.percent = percent;
        }

        boolean isFullShown() {
            // Fully shown means a card exists and its percent equals 1.0 within 1e-6.
            return view != null && Math.abs(percent - FULL_RADIO) < MIN_VALUE;
        }
    }
}
