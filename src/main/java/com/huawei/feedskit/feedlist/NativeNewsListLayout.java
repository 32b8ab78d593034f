/*
 * Hosts one channel's native news list as a FrameLayout: a pull-to-refresh layout wrapping a
 * recycler view, a refresh head view, a load-more footer and a lazily created error view, all held
 * by NativeNewsListViewsDelegate, with per-list settings in NativeNewsListParams. onFinishInflate
 * must run before initData, which returns silently while the refresh layout or recycler view is
 * still null; initData then creates the adapter and wires page, scroll, city and column listeners.
 * Refreshes start through tryRefresh or autoRefresh, and their results arrive through the
 * finishRefresh* methods, which may be called off the UI thread and post their view work to it.
 * Attach and detach register and release the dispatcher, display-mode, full-screen and scrollbar
 * listeners, and a dispatcher event carrying a position drives video auto-play.
 */
package com.huawei.feedskit.feedlist;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.NewsDataManager;
import com.huawei.feedskit.channels.cities.CityManager;
import com.huawei.feedskit.channels.citychangetip.LocalCityTipManager;
import com.huawei.feedskit.channels.location.CityManagementHelper;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.config.replaceconfig.InventoryReplaceHelper;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AnchorAdConfig;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.data.report.datapool.dataenum.ColdStartMetricsDataItem;
import com.huawei.feedskit.data.report.model.DesktopColdStartupFeedListData;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.data.report.utils.FeedsListReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.LocalChannelRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.EmptyDisplayModeObserver;
import com.huawei.feedskit.feedlist.refresh.DownRefreshTipsHandler;
import com.huawei.feedskit.feedlist.refresh.RefreshMode;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.feedskit.feedlist.view.refresh.NewsLoadMoreFootView;
import com.huawei.feedskit.feedlist.view.refresh.NewsRefreshHeadView;
import com.huawei.feedskit.feedlist.widget.SpeedyLayoutManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackManager;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.NewsNonVideoChannelVideoCardView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.feedskit.video.VideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.autoplay.VideoCardAutoPlayHelper;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.voice.components.VoiceReaderNotificationHandler;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.api.PullDownToRefreshCallBack;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

// CHECKSTYLE:OFF
public class NativeNewsListLayout extends FrameLayout implements NewsListPage, ComponentCallbacks,
    NewsRecyclerView.ScrollHelper, PullDownToRefreshCallBack, View.OnClickListener,
    DownRefreshTipsHandler.SlideUpScroll {

    /**
     * Passed to finishLoadMore when an offline result ends a load-more in
     * finishRefreshWithOffline; public, so other classes can read the same value.
     */
    public static final int FINISH_REFRESH_DELAY_DURATION = 100;

    private static final int LAYOUT_BELOW_FADE_DURATION = 250;

    private static final int PERSONALIZED_TIPS_SHOW_DURATION = 1000;

    /**
     * Handed to forceRefresh as its duration argument when autoRefresh starts a header refresh
     * programmatically.
     */
    public static final int REFRESH_BEGIN_DURATION = 250;

    /**
     * Text size in dp for the throwaway text view that calcRefreshHeadHeight measures; it is
     * converted with dp2px and then applied as a pixel size.
     */
    private static final int REFRESH_HEAD_TEXT_SIZE = 13;

    /**
     * Delay, in milliseconds, that loadMoreAndAutoPlay waits after scrolling the next video card
     * into place before it checks again, loads more and starts playback.
     */
    private static final long SMOOTH_SCROLL_TO_TOP_DELAY = 800L;

    private static final String TAG = "NativeNewsListLayout";
    /**
     * Parameters of this news list.
     */
    public final NativeNewsListParams nativeNewsListParams = new NativeNewsListParams();
    /**
     * Built with this layout; autoRefresh switches it to state 16 before forcing a refresh, and
     * both finishRefreshWithState variants end it with state 32.
     */
    private final RefreshStateProcess refreshStateProcess = new RefreshStateProcess(this);
    /**
     * Owns the child views and the adapter; almost every method here reads its fields and returns
     * early while they are null, which is the case before onFinishInflate or, for the adapter,
     * before initData.
     */
    private final NativeNewsListViewsDelegate nativeNewsListViewsDelegate = new NativeNewsListViewsDelegate();
    /**
     * Decides whether sticky top cards hide after a pull-down or after returning from an article;
     * it receives the recycler view in onFinishInflate and the head translation through
     * saveTranslationY.
     */
    private final NativeNewsListBehaviour nativeNewsListBehaviour;
    /**
     * Its notification click listener is registered only while a video is in full screen, so a
     * click on the voice-reader notification leaves full screen first.
     */
    private final VoiceReaderNotificationHandler voiceReaderNotificationHandler;
    /**
     * Holds actions that must wait until the refresh head's result animation ends;
     * initRefreshHeadFinishListener triggers it, and showCityChangeHintBanner uses it so a banner
     * requested during a header refresh appears afterwards.
     */
    private final RefreshFinishObservable refreshFinishObservable = new RefreshFinishObservable();
    /**
     * Set by autoLoadMoreInfoFlow when it loads more from a list holding a single item; while set,
     * loadMoreAndAutoPlay skips autoPlay. It is cleared on configuration change and on detach.
     */
    private boolean mNeedLoadMoreAndAutoPlay;
    @NonNull
    private final CommercialInventoryCacheManager inventoryCacheManager;
    @NonNull
    private Supplier<AsyncAdLoader> adLoaderSupplier = () -> AsyncAdLoader.DEFAULT;
    @NonNull
    private final Context mContext;
    /**
     * One-shot action; callSuccess runs it on the next successful load and then drops it, and a
     * failed load leaves it waiting.
     */
    private Action0 mActionScrollNewsFeed;
    /**
     * Non-null only between registerAutoPlayEvent and unregisterAutoPlayEvent, which keeps
     * repeated attaches from registering the handler for event 3283 twice.
     */
    private Dispatcher.Handler mAutoPlayHandler;
    /**
     * Set by onPause and cleared by onResume, but onResume leaves it set when there is no adapter
     * yet.
     */
    private boolean isPaused;
    /**
     * Used by finishRefreshWithOffline to hand an offline default channel over to another channel,
     * and forwarded to the delegate by setRefreshNextChannel.
     */
    private RefreshNextChannel mRefreshNextChannel;
    /**
     * Replaced on each initData, with the previous listener removed first, and removed again on
     * detach.
     */
    private BookmarkColumnsHelper.ColumnsChangeListener mColumnsChangeListener;
    private Dispatcher.Handler mNetworkChangeHandler;
    /**
     * Pending scroll-to-ad action stored by scrollToAd while a header refresh is running or the
     * cursor is null; switchToRefreshState with state 32 or 8 runs it, it clears itself once the
     * adapter has data that needs no refresh, and detach drops it.
     */
    private Action0 mHotListDataRefresh;
    /**
     * Only stored and handed back through getStateChangeListener; a later call replaces the
     * earlier listener.
     */
    private NewsAdapter.ScrollStateChangeListener stateChangeListener;
    /**
     * Host callback: it can veto automatic refreshes, decides whether the error page shows,
     * receives load results and location permission requests, and is copied into the adapter by
     * setOnNewsFeedCallback.
     */
    private NewsFeedCallback mOnNewsFeedCallback;
    /**
     * Created once by initCitiesListener and reused; only local channels register it with
     * CityManager.
     */
    private CityManager.CitiesListener mCitiesListener;
    /**
     * Created once by initOnPageChangeListener; detach removes it from the pager but keeps the
     * reference.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Built in init; attach adds it to DisplayModeManager and detach removes it.
     */
    private EmptyDisplayModeObserver mDisplayModeObserver;
    /**
     * Non-null only while registered with InfoFlowScrollbarManager, between attach and detach.
     */
    private InfoFlowScrollbarManager.ScrollbarVisibleListener mScrollbarVisibleListener;
    /**
     * Built in init and added to VideoPlayManager both there and on every attach; detach removes
     * it.
     */
    private VideoPlayManager.VideoFullScreenObserver mVideoFullScreenObserver;

    /**
     * Code-only constructor, delegating with no attribute set.
     */
    public NativeNewsListLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Fields are assigned before init() because init's observers read the delegate and the voice
     * reader handler; the context is also copied into the delegate for its own view work.
     */
    public NativeNewsListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mNeedLoadMoreAndAutoPlay = false;
        inventoryCacheManager = new CommercialInventoryCacheManager();
        mContext = context;
        nativeNewsListViewsDelegate.mContext = context;
        nativeNewsListBehaviour = new NativeNewsListBehaviour();
        voiceReaderNotificationHandler = new VoiceReaderNotificationHandler();
        // init runs from the constructor, so the full-screen observer is registered before the
        // view is ever attached.
        init();
    }

    /**
     * Notifies observers when a header refresh finishes.
     */
    private static class RefreshFinishObservable {
        /**
         * Two lists with separate locks: persistent listeners run on every notification, one-shot
         * listeners run once and are then dropped.
         */
        private final List<Runnable> listeners = new ArrayList<>();
        private final List<Runnable> oneShotListeners = new ArrayList<>();

        /**
         * Persistent listeners run first, then the one-shot listeners, which are cleared right
         * after running, so a one-shot registered before this call never runs twice.
         */
        void notifyRefreshFinish() {
            synchronized (listeners) {
                listeners.forEach(Runnable::run);
            }
            synchronized (oneShotListeners) {
                oneShotListeners.forEach(Runnable::run);
                oneShotListeners.clear();
            }
        }

        /**
         * Registers a listener that stays until unObserve removes it.
         */
        void observe(@NonNull Runnable runnable) {
            observe(runnable, false);
        }

        /**
         * Removes the runnable from both lists, so the caller need not remember which kind it
         * added; matching uses equals, so the same runnable instance has to be passed.
         */
        void unObserve(@NonNull Runnable runnable) {
            synchronized (listeners) {
                listeners.remove(runnable);
            }
            synchronized (oneShotListeners) {
                oneShotListeners.remove(runnable);
            }
        }

        /**
         * The flag picks the list; ArrayList accepts duplicates, so adding the same runnable twice
         * makes it run twice per notification.
         */
        void observe(@NonNull Runnable runnable, boolean oneShot) {
            if (oneShot) {
                synchronized (oneShotListeners) {
                    oneShotListeners.add(runnable);
                }
            } else {
                synchronized (listeners) {
                    listeners.add(runnable);
                }
            }
        }

    }

    private void init() {
        // Orientation is recorded here and again on detach so that onAttachedToWindow can tell
        // whether the screen rotated while the list was off screen.
        nativeNewsListParams.mOrientation = OrientationUtil.getOrientation();
        Logger.d(TAG, "init mOrientation=" + nativeNewsListParams.mOrientation);
        // On a night-mode switch the divider is rebuilt so its drawing follows the new mode, then
        // the head view is told.
        mDisplayModeObserver = new EmptyDisplayModeObserver() {
            @Override
            public void onNightModeChanged(boolean isNight) {
                if (nativeNewsListViewsDelegate.mRecyclerView != null) {
                    int itemDividerMargin = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
                    // For local channels the divider's flag is true when no city is subscribed
                    // (mCityNum is 0); for other channels it is always false.
                    boolean isHave0Source = isLocalCityHide();
                    // Non-video channels always get a divider; video channels get one with the
                    // source-logo variant only when the media config enables source logos,
                    // mirroring initItemDecoration.
                    if (!ChannelManage.isVideoChannel(nativeNewsListParams.mBusiness)) {
                        nativeNewsListViewsDelegate.addDecoration(new NewsDividerItemDecoration(mContext,
                            DividerItemDecoration.VERTICAL, itemDividerMargin, isHave0Source, false));
                    } else if (MediaPlayerConfigManager.instance().isVideoPageEnableSourceLogo()) {
                        nativeNewsListViewsDelegate.addDecoration(new NewsDividerItemDecoration(mContext,
                            DividerItemDecoration.VERTICAL, itemDividerMargin, isHave0Source, true));
                    }
                    nativeNewsListViewsDelegate.mRecyclerView.invalidate();
                }
                NativeNewsListLayout.this.onNightModeChange(isNight);
            }
        };
        mVideoFullScreenObserver = new VideoPlayManager.VideoFullScreenObserver() {
            @Override
            public void onEnterFullScreen() {
                // The recycler view is told about full screen first, then the voice-reader
                // notification click is bound to leaving full screen.
                NativeNewsListLayout.this.setVideoFullScreen(true);

                voiceReaderNotificationHandler.registerVoiceReadNotificationClickListener(
                    () -> VideoPlayManager.instance().exitVideoInFullScreen());
            }

            @Override
            public void onExitFullScreen() {
                // Leaving full screen releases the voice-reader click binding set on entry.
                voiceReaderNotificationHandler.unregisterVoiceReadNotificationClickListener();

                NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
                if (newsAdapter == null) {
                    Logger.w(TAG, "onExitFullScreen mNewsAdapter is null");
                    return;
                }
                Logger.i(TAG, "onExitFullScreen notifyDataSetChanged");
                // Rebinds every card so the list redraws after full screen.
                newsAdapter.notifyDataSetChanged();

                // The idle handler runs once (returning false removes it) after the calling
                // thread's queue has drained, so the current video card is scrolled into view only
                // after the rebind has been laid out.
                Looper.myQueue().addIdleHandler(() -> {
                    smoothCurrentVideoCardToTop();
                    return false;
                });

                // The recycler view leaves full-screen mode only after the rebind and the idle
                // scroll are scheduled.
                setVideoFullScreen(false);
            }
        };

        VideoPlayManager.instance().addFullScreenObserver(mVideoFullScreenObserver);
    }

    /**
     * Keeps a single listener; a new call replaces the previous one and null clears it.
     */
    public void addOnScrollStateChanged(@Nullable NewsAdapter.ScrollStateChangeListener changeListener) {
        stateChangeListener = changeListener;
    }

    /**
     * Start an automatic refresh if allowed.
     *
     * @param refreshTransferObj The refreshAction and refreshMode.
     * @return Whether auto refresh is successful or not.
     */
    @Override
    public boolean autoRefresh(@NonNull RefreshTransferObj refreshTransferObj) {
        // Checks run in order: views and adapter present, auto refresh allowed, host callback
        // agrees, no header refresh already running; the last case still counts as success.
        Logger.i(TAG, "autoRefresh, refreshMode:" + refreshTransferObj.getMode() +
            ", refreshAction:" + refreshTransferObj.getAction());
        NewsFeedRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null) {
            Logger.e(TAG, "mRefreshLayout is null");
            return false;
        }
        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (newsAdapter == null || !newsAdapter.isInit()) {
            Logger.e(TAG, "mNewsAdapter not init");
            return false;
        }
        boolean hasInfoFlowData = !ListUtil.isEmpty(newsAdapter.getData());
        // The auto-refresh setting only blocks a list that already has data. Example: setting off
        // with an empty list gives hasInfoFlowData false, so the refresh goes ahead and an empty
        // channel still gets its first load.
        if (!AutoRefreshSettingUtil.getIsEnableAutoRefresh() && hasInfoFlowData) {
            Logger.i(TAG, "disable auto refresh!");
            return false;
        }

        if (mOnNewsFeedCallback != null && !mOnNewsFeedCallback.canRefreshNewsfeed()) {
            Logger.i(TAG, "autoRefresh, can not Refresh Newsfeed");
            return false;
        }
        // isHeaderRefreshing is true for any header state, pulling included, so a refresh already
        // under way is reported as success and only the empty-state layout is updated.
        if (isHeaderRefreshing()) {
            Logger.w(TAG, "autoRefresh is refreshing now, try later");
            showBelowLayout();
            return true;
        }

        // The error view is hidden before the refresh starts so it does not sit over the header
        // while loading.
        ViewUtils.setViewVisibility(nativeNewsListViewsDelegate.mAbnormalLoadingResultView, View.GONE);
        NewsRecyclerView headView = nativeNewsListViewsDelegate.mRecyclerView;
        if (headView == null) {
            Logger.e(TAG, "autoRefresh, mRecyclerView is null");
            return false;
        }

        if (nativeNewsListViewsDelegate.mNewsRefreshHeadView == null) {
            Logger.e(TAG, "autoRefresh, mNewsRefreshHeadView is null");
            return false;
        }

        // Stopping any fling and jumping to the first item puts the header directly above the
        // list's start before the forced refresh.
        headView.stopScroll();
        headView.scrollToPosition(0);
        // Chooses the head height and drag rate: the translation path is enabled unless the head
        // view is showing its loading state.
        setHeadTranslationEnable(refreshLayout, !nativeNewsListViewsDelegate.mNewsRefreshHeadView.isNeedLoading());
        GeneralNewsFeeds generalNewsFeeds = nativeNewsListViewsDelegate.mGeneralNewsFeeds;
        // The extra fling only happens when this list is the one GeneralNewsFeeds currently shows,
        // and flingToTop itself also requires enableAutoRefreshFling to have been called.
        if (generalNewsFeeds != null && generalNewsFeeds.getCurrentNewsListLayout() == this) {
            flingToTop();
        }
        // The state switch to 16 comes before forceRefresh so the state process is already updated
        // when the refresh layout starts.
        refreshStateProcess.switchToRefreshState(16);
        // Starts the header refresh programmatically, handing on the transfer object so the
        // refresh keeps the caller's mode and action.
        refreshLayout.forceRefresh(0, REFRESH_BEGIN_DURATION, 1.0f, refreshTransferObj);
        // Shows the empty-state layout only when the adapter holds no more than its fixed items.
        showBelowLayout();
        return true;
    }

    /**
     * Determine if or not news feed is currently allowed to auto start video.
     *
     * @return Whether news feed is currently allowed to auto start video.
     */
    public boolean canAutoStartVideo() {
        // All four conditions must hold: this list is the pager's current page, it is not a video
        // channel, no delete dialog is open and the content is not pushed down by the refresh
        // head. canAutoStartVideoInVideoChannel differs only in requiring a video channel.
        boolean isCurrentChannelInfoFlow = isCurrentChannelInfoFlow();
        return isCurrentChannelInfoFlow && !isVideoChannel() && !isShowingDeleteDialog()
            && !isRefreshHeadViewVisible();
    }

    /**
     * Determine if or not news feed is currently allowed to auto start video in Video channel.
     *
     * @return Whether news feed is currently allowed to auto start video in Video channel.
     */
    public boolean canAutoStartVideoInVideoChannel() {
        boolean isCurrentChannelInfoFlow = isCurrentChannelInfoFlow();
        return isCurrentChannelInfoFlow && isVideoChannel() && !isShowingDeleteDialog() && !isRefreshHeadViewVisible();
    }

    /**
     * Set whether the list can load more.
     *
     * @param isLoadMore Whether loading more is enabled.
     */
    @Override
    public void canLoadMore(boolean isLoadMore) {
        // No-op until the refresh layout exists.
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return;
        }
        Logger.i(TAG, "canLoadMore: " + isLoadMore);
        nativeNewsListViewsDelegate.mRefreshLayout.setEnableLoadMore(isLoadMore);
        if (!isLoadMore) {
            // A failed load-more's pinned footer ends with load more (the home part), so a pull-up loads later.
            nativeNewsListViewsDelegate.enableFooterFollow(false);
        }
    }

    /**
     * Set whether the list can be pulled down to refresh.
     *
     * @param canPullDown for Pull down on list.
     */
    public void canPullDown(boolean canPullDown) {
        // Only toggles the refresh layout; nativeNewsListParams.mEnablePullDownRefresh stays
        // unchanged, so isPullDownRefreshEnabled does not reflect this call.
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return;
        }
        Logger.i(TAG, "canPullDown: " + canPullDown);
        nativeNewsListViewsDelegate.mRefreshLayout.setEnableRefresh(canPullDown);
    }

    /**
     * Whether the view can scroll up.
     *
     * @return Whether the view can scroll up.
     */
    @Override
    public boolean canScrollDown() {
        // canVerticallyScroll(-1) asks whether the content can still move toward its start, which
        // is true once the list has been scrolled away from the top.
        if (nativeNewsListViewsDelegate.mRecyclerView == null) {
            return false;
        }
        return nativeNewsListViewsDelegate.mRecyclerView.canScrollVertically(-1);
    }

    /**
     * Whether the list can scroll down, as decided by the views delegate.
     *
     * @return True if the list can scroll down, otherwise false.
     */
    @Override
    public boolean canScrollDown2() {
        return nativeNewsListViewsDelegate.canScrollDown2Inner();
    }

    /**
     * whether search word can show.
     *
     * @param channel Channel.
     * @return Whether search can show word.
     */
    public boolean canShowSearchWord(@Nullable String channel) {
        // Any missing link in the chain (no feeds, no search word manager) yields false.
        return Optional.ofNullable(nativeNewsListViewsDelegate.mGeneralNewsFeeds)
            .map(GeneralNewsFeeds::getSearchWordManage)
            .map(manage -> manage.canShowSearchWord(channel))
            .orElse(false);
    }

    /**
     * Set now no need to refresh. Make all the refresh cancel.
     *
     * @param success     Whether refresh success.
     * @param refreshMode Refresh mode, pull up or pull down.
     */
    public void cancelRefreshDirectly(final boolean success, final String refreshMode) {
        // Posted to the UI thread so it can be called from any thread. A load-more mode finishes
        // only the footer with the given success; any other mode finishes the header, ends state
        // 32 and marks the page shown.
        ThreadUtils.postOnUiThread(() -> {
            Logger.i(TAG, "cancelRefreshDirectly: refreshMode: " + refreshMode);
            if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
                Logger.e(TAG, "finishRefreshDirect failed, refreshLayout or headView is null");
                return;
            }
            if (RefreshMode.isLoadMore(refreshMode)) {
                nativeNewsListViewsDelegate.mRefreshLayout.finishLoadMore(success);
            } else {
                finishRefreshWithState(success);
            }
        });
    }

    /**
     * Change city to display news.
     *
     * @param locationCity      Setting the city name and location channel id.
     * @param subscribeType     Subscription type of the city.
     * @param reportValueSource Source value used for reporting.
     */
    @Override
    public void changeCityNewsFeed(@NonNull LocationCity locationCity, int subscribeType, String reportValueSource) {
        // Switches the channel to another city: it captures the adapter's state, reports the
        // change, empties the list, updates the channel record and adapter, restores the callback
        // and root view, retitles the pager tab, and moves the database cleanup and subscription
        // to the database executor.
        String cityId = locationCity.getCityId();
        String cityName = locationCity.getCityName();
        // A city needs at least an id or a name; when both are empty nothing changes.
        if (StringUtils.isEmpty(cityId) && StringUtils.isEmpty(cityName)) {
            Logger.w(TAG, "changeCityNewsFeed cityServiceId and cityName is empty");
            return;
        }
        Logger.i(TAG, "changeCityNewsFeed " + cityId);
        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (newsAdapter == null || nativeNewsListViewsDelegate.mRecyclerView == null
            || nativeNewsListViewsDelegate.mNewsCustomViewPager == null) {
            Logger.w(TAG, "usedAdapter or mRecyclerView or  mNewsCustomViewPager is null");
            return;
        }

        // Updated first because the reports and updateChannel below read the new location channel
        // id.
        nativeNewsListParams.mLocationChannelId = locationCity.getCityChannelId();
        // These values are read before initNewsAdapter so they can be applied to the adapter again
        // afterwards.
        boolean isInMultiWindowMode = newsAdapter.getIsInMultiWindowMode();
        NewsFeedCallback newsFeedCallback = newsAdapter.getOnNewsFeedCallback();
        View rootContainerView = newsAdapter.getRootContainerView();
        ChannelRecord channelRecord = newsAdapter.getChannelRecord();
        // The old city channel id and city id are read before setCity overwrites the same record;
        // the database cleanup needs the old values.
        String lastCityChannelId = channelRecord.getCityChannelId();
        String sourceCityId = channelRecord.getCityId();

        // Report city change event.
        if (subscribeType == 2) {
            // Type 2 reports event 10034 with the new city and the previous one; a value source of
            // "15" is reported as "2", any other source as given.
            NewsCylaVel.instance().doReport(10034,
                new InfoFlowEventDataModel.CityChangeModel(nativeNewsListParams.mLocationChannelId, cityId,
                    sourceCityId, StringUtils.equal(reportValueSource, "15") ? "2" : reportValueSource));
        } else if (subscribeType == 3) {
            // For type 3 an empty city id falls back to the current local city id.
            String lastSubscribeValue = StringUtils.isEmpty(cityId)
                ? LocalCityManager.instance().getCurrentCityId() : cityId;
            String defaultSubscribe = LocalCityManager.instance().getLastLocalCityId();
            // The previous city is the record's city when it is non-empty and differs from the new
            // value, otherwise the last local city. Example: record city "A", new "B" reports "A";
            // record "B", new "B" reports the last local city id.
            String lastSubscribeCityId = Optional.ofNullable(sourceCityId).filter(StringUtils::isNotEmpty)
                .filter(currentId -> !StringUtils.equals(currentId, lastSubscribeValue))
                .orElse(defaultSubscribe);

            NewsCylaVel.instance().doReport(10034, new InfoFlowEventDataModel.CityChangeModel(
                nativeNewsListParams.mLocationChannelId, lastSubscribeValue, lastSubscribeCityId, "3"));
        }

        // Drops the current items and their refresh time and shows an empty list before the record
        // moves to the new city.
        newsAdapter.removeCurrentData();
        newsAdapter.clearRefreshTime();
        newsAdapter.changeData(Collections.emptyList());

        // Sources "1" and "15" store the subscription as type 1, after the report above used the
        // caller's type. Example: changeToLocatedCityNewsFeed passes type 2 and source "1", so it
        // reports type 2 but stores type 1.
        if (StringUtils.equals(reportValueSource, "1")
            || StringUtils.equals(reportValueSource, "15")) {
            subscribeType = 1;
        }

        channelRecord.setCity(locationCity.getCityChannelId(), cityId, cityName, subscribeType);
        newsAdapter.updateChannel(channelRecord, nativeNewsListParams.mLocationChannelId);
        // Re-initialises the adapter for the updated record; the callback and root container view
        // are set again right after.
        nativeNewsListViewsDelegate.initNewsAdapter(mContext, channelRecord, nativeNewsListParams.mLocationChannelId,
            this, isInMultiWindowMode, adLoaderSupplier);
        newsAdapter.setOnNewsFeedCallback(newsFeedCallback);
        newsAdapter.setRootContainerView(rootContainerView);
        nativeNewsListViewsDelegate.mNewsCustomViewPager.setChannelPageTitle(getChannelPos(), cityName);
        Logger.i(
            TAG, "changeCityNewsFeed subscribeCity type: " + subscribeType
                + ":" + channelRecord.getChannelId() + ":" + cityId + ":" + cityName);
        // Copied into an effectively final local because the lambda below cannot capture the
        // reassigned parameter.
        int finalSubscribeType = subscribeType;
        // On the database executor the old city's cached channel data is cleared first, then the
        // new city is subscribed, in that order within one task.
        FeedsKitExecutors.instance().db().submit(() -> {
            InfoFlowUtils.clearChannelDataByCityId(lastCityChannelId, sourceCityId);
            CityManager.instance().subscribeCity(nativeNewsListParams.mChannelId, cityId, finalSubscribeType);
        });
    }

    /**
     * Change to the located city of the current location channel.
     */
    public void changeToLocatedCityNewsFeed() {
        // Uses the located city for this channel; without one it builds a fallback from the
        // channel id and the channel name, so changeCityNewsFeed's empty-name check passes.
        LocationCity locCity = LocalCityManager.instance().getCurrentCityByChannelId(nativeNewsListParams.mChannelId);
        if (locCity == null) {
            Logger.i(TAG, "locationCity == null");
            ChannelRecord channelRecord = Optional.ofNullable(nativeNewsListViewsDelegate)
                .map(NativeNewsListViewsDelegate::getUsedAdapter)
                .map(NewsAdapter::getChannelRecord)
                .orElse(null);
            // Without a channel record there is no name for the fallback, so nothing changes.
            if (channelRecord == null) {
                Logger.w(TAG, "ChannelRecord == null");
                return;
            }
            locCity = new LocationCity(getChannelId(), getChannelId(),
                "", channelRecord.getChannelName());
        }
        // Type 2 with source "1" (stored as type 1), followed by a refresh attempt, which still
        // goes through tryRefresh's checks.
        changeCityNewsFeed(locCity, 2, "1");
        tryRefresh(RefreshTransferObj.create(7, "003", 12));
    }

    /**
     * checkAndStartVideo.
     */
    @Override
    public void checkAndStartVideo() {
        // No-op until the recycler view exists.
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return;
        }
        newsRecyclerView.checkAndStartVideo();
    }

    /**
     * Для карусельной карточки. Скрываем стики карточки после возврата из статьи.
     */
    public void checkBackHideStickyCard(int selectedIndex, boolean isCarouselParentCard) {
        // Passes the y of the first non-sticky card, which is -5000 when it cannot be found, so
        // the behaviour can decide whether sticky cards hide.
        float firstNonStickCardY = getFirstNonStickCardY();
        nativeNewsListBehaviour.checkCarouselBackHideSticky(selectedIndex, firstNonStickCardY, isCarouselParentCard);
    }

    /**
     * clear last searchWord info.
     *
     * @param channelId Channel id.
     */
    public void clearLastSearchWordInfo(@Nullable String channelId) {
        // Silently does nothing when the feeds container or its search word manager is missing.
        Optional.ofNullable(nativeNewsListViewsDelegate.mGeneralNewsFeeds)
            .map(GeneralNewsFeeds::getSearchWordManage)
            .ifPresent(manage -> manage.clearLastSearchWordInfo(channelId));
    }

    /**
     * Show the loading result view, including show network disconnect and any
     * internal server error.
     */
    public void displayLoadingResultView() {
        // Hides the empty-state layout and creates the error view on first use. Without a network
        // it shows the disconnected state; otherwise it marks whether a retry can help, whether
        // this is a local channel, and shows the load failure. Both paths report an unsuccessful
        // load through callSuccess(false).
        showBelowLayout(false);
        nativeNewsListViewsDelegate.lazySetupAbnormalLoadView();
        if (nativeNewsListViewsDelegate.mAbnormalLoadingResultView == null) {
            Logger.e(TAG, "displayLoadingResultView, mAbnormalLoadingResultView is null");
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(mContext)) {
            nativeNewsListViewsDelegate.mAbnormalLoadingResultView.onNetworkDisconnect();
            callSuccess(false);
            return;
        }
        // Retry is offered only while RefreshErrorCounter does not consider the errors
        // unrecoverable.
        nativeNewsListViewsDelegate.mAbnormalLoadingResultView.setRecoverable(!RefreshErrorCounter.unRecoverable());
        nativeNewsListViewsDelegate.mAbnormalLoadingResultView.setIsLocalChannel(isLocalChannel());
        nativeNewsListViewsDelegate.mAbnormalLoadingResultView.onLoadFail();
        callSuccess(false);
    }

    /**
     * Enable smart refresh feature.
     */
    public void enableAutoRefreshFling() {
        // One-way switch: nothing here turns it off, and flingToTop does nothing until it is set.
        nativeNewsListParams.isEnableAutoRefreshFling = true;
    }

    /**
     * Enable or disable pull down refresh for the current channel.
     *
     * @param enable {@code true} to enable pull down refresh, {@code false} to disable it.
     */
    @Override
    public void enableCurrentChannelPullDownRefresh(boolean enable) {
        // Unlike enablePullDownRefresh, this applies to whichever channel this list shows and also
        // resets the header height and nested scrolling.
        Logger.i(TAG, "enableCurrentChannelPullDownRefresh: " + enable
            + " channelPos:" + nativeNewsListParams.mChannelPos);
        NewsFeedRefreshLayout newsFeedRefreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (newsFeedRefreshLayout == null) {
            return;
        }
        nativeNewsListParams.mEnablePullDownRefresh = enable;
        newsFeedRefreshLayout.setEnableRefresh(enable);
        // Uses the height last chosen by setHeadTranslationEnable, even for the default channel in
        // home mode, where setHeadTranslationEnable itself sets the header height to 0.
        newsFeedRefreshLayout.setHeaderHeightPx(nativeNewsListParams.mRefreshHeadViewHeight);
        if (nativeNewsListViewsDelegate.mNewsRefreshHeadView != null) {
            nativeNewsListViewsDelegate.mNewsRefreshHeadView.setVisibility(View.VISIBLE);
        }
        // With pull-down disabled and no items, the whole refresh layout becomes invisible;
        // INVISIBLE keeps its space in the layout.
        if (!nativeNewsListParams.mEnablePullDownRefresh) {
            NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
            if (newsAdapter == null || newsAdapter.getItemCount() == 0) {
                nativeNewsListViewsDelegate.mRefreshLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Nested scrolling is turned on exactly when pull-down refresh is turned off.
        setNewsRefreshNestedScrollingEnabled(!enable);
    }

    /**
     * Set whether to enable the pull down refresh.
     *
     * @param enable {@code true} means enable the pull down refresh, {@code false} means disable.
     */
    @Override
    public void enablePullDownRefresh(boolean enable) {
        Logger.i(TAG, "enablePullDownRefresh: " + enable
            + " channelPos:" + nativeNewsListParams.mChannelPos);
        // Only the default channel's list reacts; other channels keep their refresh setting.
        if (nativeNewsListParams.mChannelPos != ChannelManage.getDefaultChannelPos()) {
            return;
        }
        NewsFeedRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null || nativeNewsListViewsDelegate.mNewsRefreshHeadView == null) {
            return;
        }
        nativeNewsListParams.mEnablePullDownRefresh = enable;
        refreshLayout.setEnableRefresh(enable);
        nativeNewsListViewsDelegate.mNewsRefreshHeadView.setVisibility(View.VISIBLE);
        if (!nativeNewsListParams.mEnablePullDownRefresh) {
            NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
            if (newsAdapter == null || newsAdapter.getItemCount() == 0) {
                nativeNewsListViewsDelegate.mRefreshLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Enter city management page.
     */
    public void enterCityManagement() {
        // Without an adapter the management page opens with a null city id.
        String channelId = getChannelId();
        String cityId = null;
        NewsAdapter mNewsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (mNewsAdapter != null) {
            Logger.i(TAG, "obtain city id");
            cityId = mNewsAdapter.getCityId();
        }
        CityManagementHelper.launchCityManagementPage(getContext(), channelId, cityId);
    }

    /**
     * Notify the refresh stopped.
     *
     * @param displayData Refresh display report data.
     * @param refreshMode Refresh mode.
     * @param tag         Response tag.
     */
    @WorkerThread
    public void finishRefresh(@Nullable FeedsListRefreshData displayData, String refreshMode,
        @NonNull NewsAdapter.RefreshResult tag) {
        // Called on a worker thread; the display data is marked as complete there, before anything
        // is posted.
        if (displayData != null) {
            displayData.canCompleteDisplay();
        }

        ThreadUtils.postOnUiThread(() -> {
            // If the views are gone the display report is still sent, tagged "display_view_null",
            // so every refresh produces a report.
            if (nativeNewsListViewsDelegate.mRefreshLayout == null
                || nativeNewsListViewsDelegate.mNewsRefreshHeadView == null) {
                Logger.e(TAG, "finishRefresh, refreshLayout or headView is null");
                nativeNewsListViewsDelegate.reportOnDisplayFinish(displayData, "display_view_null");
                return;
            }
            // Footer follow is switched off before either finish path runs.
            nativeNewsListViewsDelegate.enableFooterFollow(false);
            // The "001" mode ends only the footer; every other mode goes through the head view's
            // result hint.
            if ("001".equals(refreshMode)) {
                nativeNewsListViewsDelegate.mRefreshLayout.finishLoadMore();
            } else {
                if (nativeNewsListViewsDelegate.mGeneralNewsFeeds != null) {
                    nativeNewsListViewsDelegate.mGeneralNewsFeeds.onNewsListDataLoadFinished();
                }
                // The head view gets the result state and count plus four callbacks: scroll both
                // list and layout to the top and finish the header with the given delay, animate
                // the refresh layout to a given height, check sticky cards and the city banner,
                // and send event 3380 after 200 ms.
                nativeNewsListViewsDelegate.mNewsRefreshHeadView.setResultHintContent(tag.getState(), tag.getCount(),
                    true, integer -> {
                        scrollToTop();
                        CommonRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.scrollToTop();
                        }
                        finishRefreshWithState(integer, true);
                    }, this::scrollRefreshLayoutAnim, aBoolean -> {
                        checkRefreshHideStickyCard(refreshMode, aBoolean);
                    }, aBoolean -> {
                        postDelayed(() -> {
                            NewsDispatcher.instance().send(3380, null);
                        }, 200L);
                    });
            }
            // A successful result also clears any error state on the loading view.
            if (nativeNewsListViewsDelegate.mAbnormalLoadingResultView != null) {
                nativeNewsListViewsDelegate.mAbnormalLoadingResultView.onLoadSucc();
            }
            // Both modes count as a successful load, which marks data initialised and runs any
            // pending scroll action.
            callSuccess(true);
            nativeNewsListViewsDelegate.reportOnDisplayFinish(displayData, null);

            // Elapsed request time is response time minus init time, each 0 when absent. Example:
            // init 1000, response 1350 gives 350; without display data it is 0.
            long requestElapsedTime = Optional.ofNullable(displayData).map(FeedsListRefreshData::getOnResponseTime)
                .orElse(0L) - Optional.ofNullable(displayData).map(FeedsListRefreshData::getInitTime).orElse(0L);
            handleColdStartupFeedListDisplayReport(refreshMode, requestElapsedTime);
        });
        // Runs on the calling thread, not in the posted block, and only for SUCCESS results.
        if (NewsAdapter.RefreshResultState.SUCCESS == tag.getState()) {
            sendRefreshNewsFeedEvent();
        }
    }

    /**
     * Notify the refresh stopped. Resume the list by notify list view layout change.
     *
     * @param refreshMode Refresh mode.
     */
    @WorkerThread
    public void finishRefreshWithCodeError(final String refreshMode) {
        // Posted to the UI thread. A load-more error just ends the footer; a header error finishes
        // with failure and shows the error view when the list is empty outside the default home
        // channel.
        ThreadUtils.postOnUiThread(() -> {
            if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
                Logger.e(TAG, " mRefreshLayout is null");
                return;
            }
            if ("001".equals(refreshMode)) {
                nativeNewsListViewsDelegate.mRefreshLayout.finishLoadMore();
            } else {
                finishRefreshWithState(false);
                updateLoadingResultView();
            }
        });
    }

    /**
     * Finish refresh progress with internal error, including show network disconnect
     * and any internal server error.
     *
     * @param refreshMode Refresh mode.
     */
    public void finishRefreshWithInternalError(@NonNull String refreshMode) {
        // isShowLoadingResultView is true when the list has no items beyond its fixed ones and
        // this is not the default channel in home mode; then the full error view is shown,
        // otherwise the error is only signalled on the footer or with a toast.
        ThreadUtils.postOnUiThread(() -> {
            if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
                Logger.e(TAG, "finishRefreshWithInternalError: mRefreshLayout is null");
                return;
            }
            if ("001".equals(refreshMode)) {
                if (isShowLoadingResultView()) {
                    nativeNewsListViewsDelegate.mRefreshLayout.finishLoadMore(false);
                    displayLoadingResultView();
                } else {
                    processLoadMoreError();
                }
            } else {
                if (isShowLoadingResultView()) {
                    finishRefreshWithState(false);
                    displayLoadingResultView();
                } else {
                    processHeadRefreshError();
                }
            }
        });
    }

    /**
     * Notify offline or no cache mode.
     *
     * @param refreshMode Refresh mode.
     * @param offlineMode Error code.
     */
    @WorkerThread
    public void finishRefreshWithOffline(String refreshMode, int offlineMode) {
        // Posted to the UI thread. The default channel in home mode with offline mode 0 is handed
        // to the next channel and returns before the refresh is finished or any load result is
        // reported.
        ThreadUtils.postOnUiThread(() -> {
            flingToTop();
            if (mRefreshNextChannel != null && isDefaultChannelInfoHomeMode() && offlineMode == 0) {
                mRefreshNextChannel.refreshNextChannel(nativeNewsListParams.mChannelId);
                return;
            }
            if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
                Logger.e(TAG, "finishRefreshWithOffline: mRefreshLayout is null");
                return;
            }

            // The header is finished with success true even though the data is offline; the error
            // view below shows the offline state.
            if ("001".equals(refreshMode)) {
                nativeNewsListViewsDelegate.mRefreshLayout.finishLoadMore(FINISH_REFRESH_DELAY_DURATION);
            } else {
                finishRefreshWithState(true);
            }

            // Creates the error view on first use; its height is set to fill the parent only while
            // this layout has a visible area on screen.
            nativeNewsListViewsDelegate.lazySetupAbnormalLoadView();
            if (nativeNewsListViewsDelegate.mAbnormalLoadingResultView != null) {
                Logger.i(TAG, "finishRefreshWithOffline visibility \uff1a" + (getVisibility() == View.VISIBLE));
                Rect rect = new Rect();
                boolean result = getGlobalVisibleRect(rect);
                if (result) {
                    FrameLayout.LayoutParams layoutParams
                        = (FrameLayout.LayoutParams) nativeNewsListViewsDelegate.mAbnormalLoadingResultView
                        .getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    Logger.i(TAG, "onOffline ResultView hieight = " + layoutParams.height);
                    nativeNewsListViewsDelegate.mAbnormalLoadingResultView.setLayoutParams(layoutParams);
                }
                nativeNewsListViewsDelegate.mAbnormalLoadingResultView.onOffline(offlineMode);
            }
            callSuccess(false);
        });
        // Unlike finishRefresh, the stand-by notification here runs for every offline result, on
        // the calling thread.
        sendRefreshNewsFeedEvent();
    }

    /**
     * If scroll state is enable smart refresh feature, after list fling, scroll to
     * top.
     */
    @Override
    public void flingToTop() {
        // Flings upward at 50000 px/s, which returns the list to its first item; both the recycler
        // view and enableAutoRefreshFling are required.
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null || !nativeNewsListParams.isEnableAutoRefreshFling) {
            return;
        }
        Logger.i(TAG, "flingToTop");
        newsRecyclerView.fling(0, -50000);
    }

    /**
     * Get the channel id.
     */
    @Override
    public String getChannelId() {
        // Each call maps the stored id through ChannelManage.getNewChannelId and stores the
        // result, so this getter also updates nativeNewsListParams.mChannelId.
        nativeNewsListParams.mChannelId = ChannelManage.getNewChannelId(nativeNewsListParams.mChannelId);
        return nativeNewsListParams.mChannelId;
    }

    /**
     * Get the channel position.
     */
    @Override
    public int getChannelPos() {
        return nativeNewsListParams.mChannelPos;
    }

    /**
     * Get the channel position.
     *
     * @return current channel pos.
     */
    public int getChannelPosition() {
        return nativeNewsListParams.mChannelPos;
    }

    /**
     * False until the head view exists.
     */
    public boolean getCityBannerOnFinishRefresh() {
        if (nativeNewsListViewsDelegate.mNewsRefreshHeadView == null) {
            return false;
        }
        return nativeNewsListViewsDelegate.mNewsRefreshHeadView.getCityBannerOnFinishRefresh();
    }

    public int getCityNum() {
        return nativeNewsListParams.mCityNum;
    }

    /**
     * True means the news list data has been initialized.
     *
     * @return whether data is inited.
     */
    @Override
    public boolean getDataInit() {
        // Set by callSuccess on both success and failure, so it means a load has finished rather
        // than succeeded.
        return nativeNewsListParams.dataInit;
    }

    /**
     * Get the ex doc list string.
     */
    public String getExDocListStr() {
        return nativeNewsListViewsDelegate.getExDocListStrInner();
    }

    /**
     * Get the delta of y value between the first non stickCard and the list.
     *
     * @return The value of {@link Float}.
     */
    @Override
    @UiThread
    public float getFirstNonStickCardY() {
        // -5000 is the value returned when there is no recycler view or no non-sticky card;
        // otherwise the card's y within its parent.
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            return -5000.0F;
        }
        View firstNonStickCard = recyclerView.getFirstNonStickCard();
        if (firstNonStickCard == null) {
            Logger.i(TAG, "firstNonStickCard is null");
            return -5000.0F;
        }
        return firstNonStickCard.getY();
    }

    /**
     * Get formated channelId when the business is local.
     */
    @Override
    public String getFormatedChannelId() {
        // Local-business channels answer with the city channel id set by initData or
        // changeCityNewsFeed; all others with the mapped channel id.
        if (ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness)) {
            return nativeNewsListParams.mLocationChannelId;
        }
        return getChannelId();
    }

    public boolean getHomeRefreshing() {
        return nativeNewsListParams.mHomeIsOnRefreshing;
    }

    /**
     * Get the cache of news inventory.
     *
     * @return The instance of {@link CommercialInventoryCacheManager}.
     */
    @NonNull
    public CommercialInventoryCacheManager getInventoryCacheManager() {
        return inventoryCacheManager;
    }

    /**
     * Get how many news are used to be replaced.
     *
     * @return The instance of {@link Integer}.
     */
    public int getInventoryReplaceCount() {
        return nativeNewsListParams.getInventoryReplaceCount();
    }

    /**
     * Get the ids of the ad slot that needs to replace.
     *
     * @return The instance of {@link List<String>} includes all ad slot id.
     */
    @Nullable
    public List<String> getInventorySlotIdList() {
        return nativeNewsListParams.getInventorySlotIdList();
    }

    @Nullable
    public AbnormalLoadingResultView getLoadingView() {
        return nativeNewsListViewsDelegate.mAbnormalLoadingResultView;
    }

    /**
     * Get native news list view.
     *
     * @return the instance of NativeNewsListViewsDelegate.
     */
    @NonNull
    public NativeNewsListViewsDelegate getNativeNewsListViewsDelegate() {
        return nativeNewsListViewsDelegate;
    }

    /**
     * Get newsAdapter.
     *
     * @return News Adapter.
     */
    @Nullable
    public NewsAdapter getNewsAdapter() {
        return nativeNewsListViewsDelegate.getUsedAdapter();
    }

    /**
     * Get the recyclerView.
     *
     * @return recyclerView.
     */
    @Nullable
    public NewsRecyclerView getRecyclerView() {
        return nativeNewsListViewsDelegate.mRecyclerView;
    }

    /**
     * Get the refresh view state.
     *
     * @return The enumerate of {@link RefreshState}.
     */
    @Override
    @NonNull
    public RefreshState getRefreshState() {
        // NONE stands in for the state until the refresh layout exists.
        CommonRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null) {
            return RefreshState.NONE;
        }
        return refreshLayout.getState();
    }

    /**
     * Get the refresh Type.
     *
     * @return refresh Type.
     */
    public int getRefreshType() {
        // -1 is returned while no feeds container is set.
        GeneralNewsFeeds generalNewsFeeds = nativeNewsListViewsDelegate.mGeneralNewsFeeds;
        if (generalNewsFeeds == null) {
            Logger.i(TAG, "mGeneralNewsFeeds is null.");
            return -1;
        }
        return generalNewsFeeds.getRefreshType();
    }

    /**
     * Get rtl channel position.
     *
     * @return rtl channel position.
     */
    @Override
    public int getRtlChannelPos() {
        return nativeNewsListParams.mRtlChannelPos;
    }

    /**
     * Get list view scrolling distance.
     *
     * @return list view scrolling distance
     */
    @Override
    @UiThread
    public int getScrollingDistance() {
        // 0 until the recycler view exists.
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return 0;
        }
        return newsRecyclerView.getScrollingDistance();
    }

    @Nullable
    public NewsAdapter.ScrollStateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    /**
     * Get the total height of the top cards and cp view.
     */
    @Override
    @UiThread
    public int getTopCardsAndCpViewHeight() {
        if (nativeNewsListViewsDelegate.mRecyclerView == null) {
            return 0;
        }
        int cpViewHeight = nativeNewsListViewsDelegate.mCpCopyRightView == null
            ? 0 : nativeNewsListViewsDelegate.mCpCopyRightView.getHeight();
        return nativeNewsListViewsDelegate.mRecyclerView.getTopCardsHeight() + cpViewHeight;
    }

    /**
     * Get the translation y of the list.
     *
     * @return the Translation y value of the {@link NewsRecyclerView}.
     */
    public int getTranslation() {
        // 0 while no feeds container is set.
        if (nativeNewsListViewsDelegate.mGeneralNewsFeeds == null) {
            return 0;
        }
        return nativeNewsListViewsDelegate.mGeneralNewsFeeds.getTranslation();
    }

    @Override
    public boolean goBack() {
        // The native list never consumes a back press.
        return false;
    }

    /**
     * Whether list has data.
     *
     * @return has data or not.
     */
    @Override
    public boolean hasInfoFlowData() {
        // Counts only items beyond the adapter's fixed ones. Example: 3 items with 3 fixed gives
        // false; 5 with 3 fixed gives true; no adapter gives false.
        return nativeNewsListViewsDelegate.optUsedAdapter()
            .map(adapter -> adapter.getItemCount() > adapter.getFixedItemCount())
            .orElse(false);
    }

    /**
     * Hide city change banner.
     */
    public void hideCityChangeHintBanner() {
        // Needs both the adapter and the head view; the head view's banner flag is cleared before
        // the banner is hidden.
        if (nativeNewsListViewsDelegate.getUsedAdapter() == null) {
            return;
        }
        if (nativeNewsListViewsDelegate.mNewsRefreshHeadView == null) {
            return;
        }
        nativeNewsListViewsDelegate.mNewsRefreshHeadView.setCityBannerOnFinishRefresh(false);
        nativeNewsListViewsDelegate.hideCityHintBanner(true);
    }

    /**
     * Initialize the list with its channel data.
     */
    public void initData(int pos, int rtlPosition, @NonNull ChannelRecord channelRecord, @NonNull String channelId,
        String channelName, NewsCustomViewPager newsCustomViewPager, boolean isInMultiWindowMode,
        @Nullable final String cpid, @Nullable String business, @NonNull GeneralNewsFeeds newsFeeds) {
        // Must follow onFinishInflate: without the refresh layout or recycler view it returns
        // without storing anything. It stores the channel parameters, creates the adapter, then
        // installs the divider, animator and listeners.
        Logger.i(TAG, "initData pos:" + pos + " rtlPosition:" + rtlPosition + " channelId:" + channelId
            + " channelName:" + channelName + " isInMultiWindowMode:" + isInMultiWindowMode + " cpid:" + cpid
            + " business:" + business);
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return;
        }
        if (nativeNewsListViewsDelegate.mRecyclerView == null) {
            Logger.e(TAG, "initData, mRecyclerView is null");
            return;
        }
        nativeNewsListViewsDelegate.mGeneralNewsFeeds = newsFeeds;
        nativeNewsListParams.mChannelId = channelId;
        // The location channel id is the record's city channel id, or the plain channel id when
        // the record has none.
        nativeNewsListParams.mLocationChannelId = !TextUtils.isEmpty(channelRecord.getCityChannelId())
            ? channelRecord.getCityChannelId() : channelId;
        nativeNewsListParams.mChannelPos = pos;
        nativeNewsListParams.mRtlChannelPos = rtlPosition;
        nativeNewsListParams.mBusiness = business;
        nativeNewsListViewsDelegate.mNewsCustomViewPager = newsCustomViewPager;
        nativeNewsListParams.mCpTitle = channelRecord.getCpTitle();
        nativeNewsListParams.mCpPowerBy = channelRecord.getCpPowerBy();
        nativeNewsListViewsDelegate.initNewsAdapter(mContext, channelRecord,
            nativeNewsListParams.mLocationChannelId, this, isInMultiWindowMode, adLoaderSupplier);
        // Needs mBusiness, set just above, to pick the divider type.
        initItemDecoration();
        // Removals and moves animate for 150 ms, additions and changes are instant, and change
        // animations are off so rebinding a card does not cross-fade.
        InfoFlowAnimator animator = new InfoFlowAnimator();
        animator.setRemoveDuration(150L);
        animator.setMoveDuration(150L);
        animator.setChangeDuration(0L);
        animator.setAddDuration(0L);
        animator.setSupportsChangeAnimations(false);
        nativeNewsListViewsDelegate.mRecyclerView.setItemAnimator(animator);
        nativeNewsListViewsDelegate.mRefreshLayout.setEnableLoadMore(newsFeeds.mEnableLoadMore);
        nativeNewsListViewsDelegate.mRecyclerView.setCanScrollVertically(newsFeeds.mCanScrollVertically);
        initRefreshHeadFinishListener();
        initLoadMoreFinishListener();
        initOnScrollChangeListener();
        initOnPageChangeListener();
        // Also called on attach; calling it here covers a list attached before its business was
        // known, since only local channels register.
        registerCitiesUpdateListener();
        initColumnsChangeListener();
        nativeNewsListViewsDelegate.setRefreshHeadViewEnableGrayScenario(this);
    }

    @Override
    public void initTodayTitleView(boolean isFeedMode, @NonNull SectionTitleScaleInfo info) {
        nativeNewsListViewsDelegate.initTodayTitleViewInner(isFeedMode, info);
    }

    public boolean isCurrentChannelInfoFlow() {
        // In right-to-left layouts the pager's item index is the RTL position. Example: position 0
        // with RTL position 4 is current when the pager shows item 4.
        int position = isRtl() ? getRtlChannelPos() : nativeNewsListParams.mChannelPos;
        ViewPager newsCustomViewPager = nativeNewsListViewsDelegate.mNewsCustomViewPager;
        return newsCustomViewPager != null && position == newsCustomViewPager.getCurrentItem();
    }

    /**
     * Whether this is the default channel while not in feed mode.
     *
     * @return True for the default channel in non-feed mode.
     */
    @Override
    public boolean isDefaultChannelInfoHomeMode() {
        // True only for the default channel position while the kit is not in feed mode.
        return nativeNewsListParams.mChannelPos == ChannelManage.getDefaultChannelPos() && !FeedKitStatus.isFeedMode();
    }

    /**
     * Judge if header refresh view is on.
     */
    public boolean isHeaderNone() {
        // False when the refresh layout does not exist yet.
        return nativeNewsListViewsDelegate.mRefreshLayout != null && nativeNewsListViewsDelegate.mRefreshLayout
            .isNone();
    }

    /**
     * Judge if the header refresh view is on pulling down and not start refresh.
     */
    @Override
    public boolean isHeaderPullingRefresh() {
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return false;
        }
        // Any header state other than REFRESHING, such as pulling or releasing.
        return nativeNewsListViewsDelegate.mRefreshLayout.getState().isHeader()
            && nativeNewsListViewsDelegate.mRefreshLayout.getState() != RefreshState.REFRESHING;
    }

    /**
     * Judge if the header refresh is started and not finish.
     */
    @Override
    public boolean isHeaderRefreshing() {
        CommonRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        // True for every header state, pulling included, not only an active refresh.
        return refreshLayout != null && refreshLayout.getState().isHeader();
    }

    /**
     * Whether Pull down refresh nested scrolling is enabled.
     *
     * @return True means nested scrolling is enabled, false means disable nested scrolling.
     */
    @Override
    public boolean isNewsRefreshNestedScrollingEnabled() {
        // False while there is no refresh layout.
        CommonRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.isNestedScrollingEnabled();
    }

    @Override
    public boolean isNativeChannel() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public boolean isPullDownRefreshEnabled() {
        return nativeNewsListParams.mEnablePullDownRefresh;
    }

    /**
     * Determine whether the refresh head view is visible, i.e. the content view is moved down.
     *
     * @return Whether or not the refresh head view is visible.
     */
    public boolean isRefreshHeadViewVisible() {
        // The content is moved down by the refresh head exactly when its translationY is positive;
        // onDetachedFromWindow resets it to 0.
        View content = nativeNewsListViewsDelegate.mContentView;
        return content != null && content.getTranslationY() > 0;
    }

    /**
     * is supportFullWebView.
     *
     * @return True, if the full-page view supported. Otherwise False.
     */
    @Override
    public boolean isSupportFullWebView() {
        return false;
    }

    @Override
    public boolean isWebChannel() {
        return false;
    }

    /**
     * Check if current layout direction is RTL.
     *
     * @return true for currently layout direction is RTL, otherwise false.
     */
    public boolean isRtl() {
        // Decided from the default locale, not from this view's own layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * IsShowingDeleteDialog.
     *
     * @return True, if delete Dialog is showing. Otherwise false.
     */
    public boolean isShowingDeleteDialog() {
        return NegativeFeedbackManager.getInstance().isShowingDeleteDialog();
    }

    /**
     * Returns whether replace is supported.
     *
     * @return True if replace is supported. Otherwise false.
     */
    public boolean isSupportReplaceAdvertise() {
        return nativeNewsListParams.isSupportReplaceAdvertise();
    }

    /**
     * Determines if this channel is video channel.
     *
     * @return True if business is video type.
     */
    @Override
    public boolean isVideoChannel() {
        return ChannelManage.isVideoChannel(nativeNewsListParams.mBusiness);
    }

    /**
     * Lay out the loading result view to fill the visible area.
     */
    public void layoutLoadingViewInCenter() {
        // Only an activity context gets the relayout; the size is applied in a posted runnable so
        // it uses this layout's visible area after layout.
        if (nativeNewsListViewsDelegate.mAbnormalLoadingResultView == null) {
            Logger.i(TAG, "mLoadingView or mContext is null, do nothing");
            return;
        }
        if (ActivityUtils.getActivity(mContext) == null) {
            Logger.i(TAG, "mContext is not Activity, will not reset layout");
            return;
        }

        // The existing params are captured now and changed inside the runnable for the default
        // home channel.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nativeNewsListViewsDelegate
            .mAbnormalLoadingResultView.getLayoutParams();

        nativeNewsListViewsDelegate.mAbnormalLoadingResultView.post(() -> {
            if (nativeNewsListViewsDelegate.mAbnormalLoadingResultView == null) {
                Logger.e(TAG, "mAbnormalLoadingResultView is null");
                return;
            }
            // The default home channel sizes the view to the visible height of this layout; other
            // channels replace the params with fresh match-parent ones.
            if (isDefaultChannelInfoHomeMode()) {
                Rect rect = new Rect();
                boolean result = getGlobalVisibleRect(rect);
                if (result) {
                    layoutParams.height = rect.height();
                    nativeNewsListViewsDelegate.mAbnormalLoadingResultView.setLayoutParams(layoutParams);
                }
            } else {
                nativeNewsListViewsDelegate.mAbnormalLoadingResultView.setLayoutParams(
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Whether the error page needs to be shown.
     *
     * @return The callback's answer, or true when there is no callback.
     */
    public boolean needShowErrorPage() {
        if (mOnNewsFeedCallback != null) {
            return mOnNewsFeedCallback.onErrorPageShow();
        }
        return true;
    }

    /**
     * Notify set data.
     */
    @Override
    public void notifyDataChange() {
        Logger.i(TAG, "notifyDataChange " + getFormatedChannelId());
        // Rebinds every card of the current adapter; no-op without one.
        Optional.ofNullable(nativeNewsListViewsDelegate.getUsedAdapter()).ifPresent(NewsAdapter::notifyDataSetChanged);
    }

    @Override
    public void notifyDataChange(SourceRecord sourceRecord, int type) {
        Logger.i(TAG, "notifyDataChange: SourceRecord");
        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        // Both the record and the adapter are required; otherwise only a warning is logged.
        if (sourceRecord != null && newsAdapter != null) {
            newsAdapter.notifySourceRecordChange(sourceRecord);
        } else {
            Logger.w(TAG, "sourceRecord or mNewsAdapter is null!");
        }
    }

    /**
     * 通知NewsAdapter 数据更新.
     */
    @Override
    public void notifyDetailNewsDataChange(@Nullable Bundle bundle) {
        // A null bundle passes a null uuid to the delegate.
        String uuid = bundle != null ? bundle.getString("doc_uuid") : null;
        nativeNewsListViewsDelegate.notifyNewsAdapterUpdate(uuid);
    }

    /**
     * Notify move position.
     */
    @Override
    public void notifyVisibleCardTranslate(@NonNull final SectionTitleScaleInfo info) {
        nativeNewsListViewsDelegate.notifyVisibleCardTranslateInner(info);
    }

    /**
     * When layout attach to windows, register news feed card video auto play event.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(TAG, "onAttachedToWindow : getOrientation=" + nativeNewsListParams.mOrientation);
        RecyclerView.Adapter adapter = nativeNewsListViewsDelegate.getUsedAdapter();
        // If the orientation changed while detached, every card is rebound and a visible error
        // view gets the layout for the new orientation.
        if (nativeNewsListParams.mOrientation != OrientationUtil.getOrientation() && adapter != null) {
            Logger.i(TAG, "notifyDataSetChanged");
            adapter.notifyDataSetChanged();

            LinearLayout loadingView = nativeNewsListViewsDelegate.mAbnormalLoadingResultView;
            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                nativeNewsListViewsDelegate.mAbnormalLoadingResultView.chooseAndInitLayout(OrientationUtil
                    .getOrientation());
                layoutLoadingViewInCenter();
            }
        }

        // The scrollbar is synced with the manager's current value before registering for later
        // changes.
        setScrollbarVisible(InfoFlowScrollbarManager.getInstance().isScrollbarVisible());
        registerScrollbarVisible();

        // Each register method checks its own field, so repeated attaches do not register twice.
        registerAutoPlayEvent();
        registerNetworkChangeEvent();
        DisplayModeManager.getInstance().addDisplayModeListener(mDisplayModeObserver);
        VideoPlayManager.instance().addFullScreenObserver(mVideoFullScreenObserver);
        registerCitiesUpdateListener();
        // Local channels let the tip manager show and hide the city banner; detach unregisters it.
        if (isLocalChannel()) {
            LocalCityTipManager.getInstance().register(this::showCityChangeHintBanner,
                this::hideCityChangeHintBanner);
        }
    }

    @Override
    public void onClick(View view) {
        // The footer's click handler acts as a retry: it clears footer follow and the no-more-data
        // flag, resets the footer, marks the click as coming from the error footer and starts a
        // load-more.
        if (nativeNewsListViewsDelegate.mRefreshLayout != null
            && nativeNewsListViewsDelegate.mNewsLoadMoreView != null) {
            nativeNewsListViewsDelegate.mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
            nativeNewsListViewsDelegate.mRefreshLayout.setNoMoreData(false);
            nativeNewsListViewsDelegate.mNewsLoadMoreView.init();
            nativeNewsListViewsDelegate.mRefreshLayout.setClickAbnormalFooter(true);
            nativeNewsListViewsDelegate.mRefreshLayout.autoLoadMore(0, 0, 1.0f);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Clears the adapter's display-type cache on every configuration change, but rebinds cards
        // only when the params say the change requires it.
        int orientation = newConfig.orientation;
        Logger.i(TAG, "onConfigurationChanged notifyDataSetChanged orientation:" + orientation +
            " width: " + newConfig.screenWidthDp);
        nativeNewsListViewsDelegate.setCpNewsTextViewMaxWidth();
        showBelowLayout();
        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (newsAdapter != null) {
            newsAdapter.clearDisplayTypeMap();
            if (nativeNewsListParams.needNotifyDataSetChanged(mContext)) {
                newsAdapter.notifyDataSetChanged();
            }
        }

        LinearLayout loadingView = nativeNewsListViewsDelegate.mAbnormalLoadingResultView;
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            nativeNewsListViewsDelegate.mAbnormalLoadingResultView.chooseAndInitLayout(OrientationUtil
                .getOrientation());
            layoutLoadingViewInCenter();
        }
        // Once the queue is idle after the relayout, the playing video card is brought back into
        // view.
        Looper.myQueue().addIdleHandler(() -> {
            smoothCurrentVideoCardToTop();
            return false;
        });

        // A rotation cancels the wait started by autoLoadMoreInfoFlow, so the next auto-play is
        // not skipped.
        mNeedLoadMoreAndAutoPlay = false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected void onDetachedFromWindow() {
        CommonRefreshLayout fadingEdgeRefreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        // Ensure clearing the pull down refresh state.
        if (fadingEdgeRefreshLayout != null) {
            // Finishing with no delay leaves no header stuck mid-refresh when the list returns.
            fadingEdgeRefreshLayout.finishRefresh(0);
        }
        // Stored so onAttachedToWindow can detect a rotation that happened while detached.
        nativeNewsListParams.mOrientation = OrientationUtil.getOrientation();
        Logger.d(TAG, "onDetachedFromWindow : getOrientation=" + nativeNewsListParams.mOrientation +
            " channelName:" + nativeNewsListViewsDelegate.optUsedAdapter()
            .map(NewsAdapter::getChannelName)
            .orElse(""));

        unregisterAutoPlayEvent();
        unregisterScrollbarVisible();
        unregisterNetworkChangeEvent();
        VideoPlayManager.instance().removeFullScreenObserver(mVideoFullScreenObserver);
        if (mDisplayModeObserver != null) {
            DisplayModeManager.getInstance().removeDisplayModeListener(mDisplayModeObserver);
        }
        // The listener object is kept for reuse; only its registration with the pager ends.
        removeOnPageChangeListener();
        unregisterCitiesUpdateListener();
        unregisterColumnsChangeListener();

        mNeedLoadMoreAndAutoPlay = false;
        // A pending scroll-to-ad action does not survive detaching.
        mHotListDataRefresh = null;
        inventoryCacheManager.clearCache();
        if (isLocalChannel()) {
            LocalCityTipManager.getInstance().unregister();
        }

        // Resetting the content translation makes isRefreshHeadViewVisible read false when the
        // list comes back.
        if (nativeNewsListViewsDelegate.mContentView != null) {
            nativeNewsListViewsDelegate.mContentView.setTranslationY(0);
        }

        // The parent's detach runs last, after all listeners are released.
        super.onDetachedFromWindow();
    }

    /**
     * Called after the view is inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The delegate finds the child views first, then the behaviour and the refresh layout are
        // set up from them; initData depends on these views existing.
        nativeNewsListViewsDelegate.onFinishInflate(this);
        nativeNewsListBehaviour.setRecyclerView(nativeNewsListViewsDelegate.mRecyclerView);
        initRefreshLoadingView();
    }

    /**
     * Notify the callback that the first channel's data is loaded.
     */
    @Override
    public void onFirstChannelDataLoaded() {
        // Forwarded only when a host callback is set.
        if (mOnNewsFeedCallback != null) {
            mOnNewsFeedCallback.onFirstChannelDataLoaded();
        }
    }

    @Override
    public void onListVisibilityChanged(int visibility) {
        // The adapter learns about visibility changes; no-op without one.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(adapter -> adapter.onVisibilityChanged(visibility));
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause(boolean isNeedRefresh) {
        // Only the flag changes here; the adapter is not told until onResume.
        isPaused = true;
    }

    @Override
    public void onResume(int pageType) {
        // Without an adapter the list stays marked as paused.
        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (newsAdapter == null) {
            Logger.i(TAG, "onResume: mNewsAdapter is null.");
            return;
        }
        isPaused = false;
        newsAdapter.onResume();
        // Any page type other than 2 drops the adapter's carousel refresh callback; onPageSelected
        // uses -1 for this.
        if (pageType != 2) {
            newsAdapter.setCarouselRefreshCallback(null);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only the page the pager currently shows reacts to scrolling.
        if (!isCurrentChannelInfoFlow()) {
            Logger.i(TAG, "is not current infoFlow");
            return;
        }
        // A scroll with no vertical movement changes nothing for card parallax, window ads or
        // playback.
        if (dy == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            Logger.i(TAG, "NOT LinearLayoutManager");
            return;
        }
        // Visible observer cards get the step and the total distance; window ads and the video
        // playback state follow.
        List<ScrollObserver> scrollObserverList = nativeNewsListViewsDelegate
            .findVisibleCardViews((LinearLayoutManager) layoutManager);
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        notifyVisibleCardScrolled(scrollObserverList, recyclerView, dx, dy,
            newsRecyclerView != null ? newsRecyclerView.getScrollingDistance() : 0);
        nativeNewsListViewsDelegate.adjustWindowAdsImageTranslate(nativeNewsListViewsDelegate
            .findVisibleWindowAdViews((LinearLayoutManager) layoutManager));
        nativeNewsListViewsDelegate.adjustVideoPlayState((LinearLayoutManager) layoutManager, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (nativeNewsListViewsDelegate.mAbnormalLoadingResultView != null) {
            layoutLoadingViewInCenter();
        }
    }

    /**
     * According the PTR onTranslationChanged to change the translation y of list view.
     *
     * @param heightNormal       the normal height of refresh head view.
     * @param headRollRealOffset the offset pull down.
     */
    @Override
    public void onTranslationChanged(int heightNormal, int headRollRealOffset) {
        // Bottom padding follows the head offset on every call, and translationY moves the whole
        // list by the same amount. Example: offset 120 gives bottom padding 120 and translationY
        // 120; a repeated 120 updates only the padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), headRollRealOffset);
        int translationY = (int) getTranslationY();
        if (headRollRealOffset == translationY) {
            Logger.d(TAG, "curTranY is same as last, no need update, curTransY is " + headRollRealOffset);
            return;
        }
        setTranslationY(headRollRealOffset);
    }

    /**
     * Process the city change hint banner on page change. If the channel is not the current channel, hide the banner;
     * for a local channel, request the location permission first, then try to show the banner.
     */
    @Override
    public void processCityBannerOnPageChange() {
        // A page that is not current only hides its banner.
        if (!isCurrentChannelInfoFlow()) {
            hideCityChangeHintBanner();
            return;
        }

        if (isLocalChannel()) {
            BaseActivity activity = ClassCastUtils
                .cast(ActivityUtils.getActivity(mContext), BaseActivity.class);
            if (activity != null) {
                // If every location permission is forbidden the method stops before requesting
                // permission or showing a banner. Example: two permissions both forbidden returns;
                // one of two forbidden continues.
                String[] permissionLocate = PermissionUtil.PERMISSION_LOCATE;
                if (activity.checkPermissions(permissionLocate).getForbadePermissions().size()
                    == permissionLocate.length) {
                    Logger.i(TAG, "GeoLocationManager locate is unavailable");
                    return;
                }
            }
            // The delegate asks the host to request location permission and then queries the
            // location with type 4.
            LocalChannelGeoPermHandler.PermissionDelegate delegate = () -> {
                if (mOnNewsFeedCallback == null) {
                    return;
                }
                mOnNewsFeedCallback.requestLocationPermission(granted -> {
                    LocalCityManager.instance().queryLocation(mContext, 4);
                });
            };
            LocalChannelGeoPermHandler channelGeoPermHandler = new LocalChannelGeoPermHandler(mContext, delegate);
            channelGeoPermHandler.requestGeoPermission();
        }

        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        // No banner while the adapter is missing, a refresh is due or there is no data.
        if (usedAdapter == null || usedAdapter.needRefresh(false) || ListUtil.isEmpty(usedAdapter.mData)) {
            return;
        }
        Logger.i(TAG, "processCityBannerOnPageChange tryToShowCityBanner");
        // Local channels query the location again before the banner check.
        if (isLocalChannel()) {
            LocalCityManager.instance().queryLocation(mContext, 0);
        }
        tryToShowCityBanner();
    }

    /**
     * Notify the list can pull down to refresh.
     */
    @Override
    public void pullDownToRefresh() {
        // Called by the refresh layout when a pull-down begins; it reapplies the head height and
        // drag rate for the head's current loading state.
        NewsRefreshHeadView headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        if (headView == null) {
            Logger.e(TAG, "pullDownToRefresh, mNewsRefreshHeadView is null");
            return;
        }
        setHeadTranslationEnable(nativeNewsListViewsDelegate.mRefreshLayout, !headView.isNeedLoading());
    }

    @Override
    public void refreshLayoutScrollToTop() {
        NewsFeedRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null) {
            Logger.e(TAG, " mRefreshLayout is null");
            return;
        }
        // No-op until the refresh layout exists.
        refreshLayout.refreshLayoutScrollToTop();
    }

    /**
     * Remove all data from news db.
     */
    public void removeAdapterData() {
        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (newsAdapter == null) {
            Logger.i(TAG, "removeAdapterData: mNewsAdapter is null.");
            return;
        }
        // Removes the data for this channel and city through NewsDataManager, not from the adapter
        // directly.
        NewsDataManager.getInstance().removeData(newsAdapter.getChannelId(), newsAdapter.getCityId());
    }

    /**
     * Reset the cached refresh head view heights.
     */
    public static void resetRefreshHeadHeight() {
        // Static: zeroing both heights makes the next setHeadTranslationEnable in any instance
        // recompute them through calcRefreshHeadHeight.
        NativeNewsListParams.sVerticalRefreshHeadViewHeight = 0;
        NativeNewsListParams.sHorizontalRefreshHeadViewHeight = 0;
    }

    /**
     * If the particular translation transition is needed.
     *
     * @param heightStartShowHead height Start of show HeadView.
     * @param headTranslation     offset of refreshHeadView Translation.
     */
    @Override
    public void saveTranslationY(int heightStartShowHead, int headTranslation) {
        // Forwards the head's show height and translation so the behaviour can use them for sticky
        // card decisions.
        nativeNewsListBehaviour.saveTranslationY(heightStartShowHead, headTranslation);
    }

    /**
     * Scroll the first non-sticky card to the top.
     */
    @Override
    @UiThread
    public void scrollFirstNonStickCardToTop(int dy, int duration) {
        // Non-positive distances do nothing.
        Logger.i(TAG, "scrollFirstNonStickCardToTop dy = " + dy);
        if (dy <= 0) {
            return;
        }
        // A non-positive duration scrolls the distance directly with the recycler view's default
        // smooth scroll.
        if (duration <= 0) {
            // 立即直接滑动dy距离
            stopScroll();
            smoothScrollBy(dy);
        } else { // 处理根据duration时间计算需要滑动的dyTransf
            NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
            if (recyclerView == null) {
                Logger.e(TAG, "scrollFirstNonStickCardToTop, mRecyclerView is null");
                return;
            }
            // Position 0 or less means there is no non-sticky card below the top to bring up.
            int scrollPosition = recyclerView.getFirstNonStickCardPosition();
            if (scrollPosition <= 0) {
                Logger.i(TAG, "scrollFirstNonStickCardToTop scrollPosition < = 0.");
                return;
            }
            RecyclerView.LayoutManager manager = nativeNewsListViewsDelegate.mRecyclerView.getLayoutManager();
            if (!(manager instanceof SpeedyLayoutManager)) {
                Logger.e(TAG, "layoutManager not instanceof SpeedyLayoutManager");
                return;
            }
            SpeedyLayoutManager layoutManager = (SpeedyLayoutManager) manager;
            // The speed is tuned on SpeedyLayoutManager, with scroll type -1, so the smooth scroll
            // covers the distance in about the given duration.
            layoutManager.setScrollType(-1);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            // Guards the division that follows.
            if (densityDpi == 0) {
                Logger.e(TAG, "densityDpi is zero");
                return;
            }
            // Example: dy 480, densityDpi 480 and density 3.0 give 480 / 480 * 3.0 = 3.0; a
            // duration of 300 then gives 100 as the milliseconds-per-inch value.
            float dyTransf = (float) dy / (float) densityDpi * displayMetrics.density;
            if (Float.compare(dyTransf, 0.0F) == 0) {
                Logger.e(TAG, "dyTrans is zero");
                return;
            }
            float time = (float) duration / dyTransf;
            Logger.i(TAG, "scrollFirstNonStickCardToTop time = " + time);
            layoutManager.setMillisecondsPerInch(time);
            stopScroll();
            nativeNewsListViewsDelegate.mRecyclerView.scrollFirstNonStickCardToTop(scrollPosition);
        }
    }

    /**
     * Scroll the item at the position to the top.
     *
     * @param position The Position.
     */
    @Override
    public void scrollPositionToTop(final int position) {
        // No-op until the recycler view exists.
        if (nativeNewsListViewsDelegate.mRecyclerView == null) {
            return;
        }
        nativeNewsListViewsDelegate.mRecyclerView.scrollItemToTop(position, true);
    }

    /**
     * Update refreshLayout location.
     */
    public void scrollRefreshLayoutAnim(Integer height) {
        // A null height from the head view is ignored.
        NewsFeedRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null) {
            Logger.e(TAG, " mRefreshLayout is null");
            return;
        }
        if (height == null) {
            return;
        }
        refreshLayout.scrollAnim(height);
    }

    /**
     * Scroll to ad.
     *
     * @param anchorAdConfig Ad config.
     */
    @Override
    public void scrollToAd(@Nullable AnchorAdConfig anchorAdConfig) {
        // Scrolls to the anchored ad now, or later when the list is refreshing or has no cursor
        // yet.
        NewsAdapter newsAdapter = getNewsAdapter();
        if (newsAdapter == null) {
            Logger.w(TAG, "scrollToAd: newsAdapter is null.");
            return;
        }
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            Logger.e(TAG, "scrollToAd, mRefreshLayout is null");
            return;
        }
        Logger.i(TAG, "scrollToAd isHeaderRefreshing: " + isHeaderRefreshing() + "," + newsAdapter.isCursorNull()
            + "," + isRefreshFinish() + " , " + nativeNewsListViewsDelegate.mRefreshLayout.getState());
        // While a header refresh runs and is not yet finishing, or the adapter's cursor is null,
        // the scroll is stored in mHotListDataRefresh; a second call replaces the earlier pending
        // one.
        if ((isHeaderRefreshing() && !isRefreshFinish()) || newsAdapter.isCursorNull()) {
            mHotListDataRefresh = () -> {
                Logger.i(TAG, "scrollAdAdapterDataObserver onChanged");
                Optional.ofNullable(getNewsAdapter()).ifPresent(adapter -> {
                    boolean isEmpty = ArrayUtils.isEmpty(adapter.getData());
                    // The pending action stays in place while data is empty or a refresh is still
                    // due, so the next state-32 or state-8 switch tries again.
                    if (isEmpty || adapter.needRefresh(false)) {
                        Logger.i(TAG, "onChanged: needRefresh " + isEmpty);
                        return;
                    }
                    mHotListDataRefresh = null;
                    nativeNewsListViewsDelegate.checkAndScrollAd(adapter, NativeNewsListLayout.this, anchorAdConfig);
                });
            };
        } else {
            nativeNewsListViewsDelegate.checkAndScrollAd(newsAdapter, this, anchorAdConfig);
        }
    }

    /**
     * Scroll to the top of the list.
     */
    @Override
    public void scrollToTop() {
        // Jumps to the first item without animation.
        RecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return;
        }
        newsRecyclerView.scrollToPosition(0);
    }

    /**
     * Scroll the view to the play position.
     *
     * @param view View to scroll.
     */
    public void scrollViewToPlayPosition(View view) {
        // No-op until the recycler view exists.
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return;
        }
        newsRecyclerView.scrollViewToPlayPosition(view);
    }

    /**
     * Set a action.
     *
     * @param action Action to set.
     */
    @Override
    public void setActionScrollNewsFeed(@Nullable Action0 action) {
        // Run at most once, on the next successful load, by callSuccess.
        mActionScrollNewsFeed = action;
    }

    /**
     * Takes effect for the next initNewsAdapter call only.
     */
    public void setAsyncAdLoader(@NonNull Supplier<AsyncAdLoader> supplier) {
        adLoaderSupplier = supplier;
    }

    /**
     * Set whether the list can scroll up.
     *
     * @param canScrollVertically true can scroll up  false cannot scroll vertically.
     */
    @Override
    public void setCanScrollVertically(boolean canScrollVertically) {
        // No-op until the recycler view exists.
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return;
        }
        newsRecyclerView.setCanScrollVertically(canScrollVertically);
    }

    /**
     * Ignored until the head view exists.
     */
    public void setCityBannerOnFinishRefresh(boolean value) {
        NewsRefreshHeadView newsRefreshHeadView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        if (newsRefreshHeadView == null) {
            return;
        }
        newsRefreshHeadView.setCityBannerOnFinishRefresh(value);
    }

    public void setCityNum(int cityNum) {
        nativeNewsListParams.mCityNum = cityNum;
    }

    /**
     * SetCpCopyRightParam.
     *
     * @param cpTitle   CpTitle.
     * @param copyRight CopyRight.
     */
    public void setCpCopyRightParam(@Nullable String cpTitle, @Nullable String copyRight) {
        Logger.i(TAG, "setCpCopyRightParam");
        nativeNewsListParams.mCpTitle = cpTitle;
        nativeNewsListParams.mCpPowerBy = copyRight;
    }

    /**
     * Set the CpCopyRightView Alpha.
     *
     * @param alpha the Alpha of CpCopyRightView.
     */
    @Override
    public void setCpCopyRightViewAlpha(float alpha) {
        nativeNewsListViewsDelegate.setCpCopyRightViewAlpha(alpha);
    }

    /**
     * Set CpCopyRightView View Height.
     *
     * @param alpha view height.
     */
    @Override
    public void setCpCopyRightViewHeight(float alpha) {
        // The value named alpha is passed to the delegate as the height, together with the params.
        nativeNewsListViewsDelegate.setCpCopyRightViewHeight(alpha, nativeNewsListParams);
    }

    /**
     * Only stored here and read back through getHomeRefreshing.
     */
    public void setHomeRefreshing(boolean isOnRefreshing) {
        nativeNewsListParams.mHomeIsOnRefreshing = isOnRefreshing;
    }

    /**
     * Set how many news are used to be replaced.
     *
     * @param replaceCount How many news are used to be replaced.
     */
    public void setInventoryReplaceCount(int replaceCount) {
        nativeNewsListParams.setInventoryReplaceCount(replaceCount);
    }

    /**
     * Set the id list of the slot that needs to be replaced.
     *
     * @param slotIdList The id list of the slot that needs to be replaced.
     */
    public void setInventorySlotIdList(@Nullable List<String> slotIdList) {
        nativeNewsListParams.setInventorySlotIdList(slotIdList);
    }

    /**
     * Set a flag defining whether or not the current local has multi-window function.
     *
     * @param isInMultiWindowMode Define whether or not the current local has multi-window function.
     */
    @Override
    public void setIsInMultiWindowMode(boolean isInMultiWindowMode) {
        // The adapter gets the new mode and rebinds all cards; a visible error view is relaid out
        // for the current orientation.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(adapter -> {
            adapter.setIsInMultiWindowMode(isInMultiWindowMode);
            Logger.i(TAG, "setIsInMultiWindowMode notifyDataSetChanged");
            adapter.notifyDataSetChanged();
        });

        LinearLayout loadingView = nativeNewsListViewsDelegate.mAbnormalLoadingResultView;
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            nativeNewsListViewsDelegate.mAbnormalLoadingResultView.chooseAndInitLayout(
                OrientationUtil.getOrientation());
            layoutLoadingViewInCenter();
        }
    }

    /**
     * Set language offline listener.
     *
     * @param listener listener.
     */
    @Override
    public void setLanguageOffLineListener(LanguageOffLineListener listener) {
        // Dropped when the error view has not been created yet, as lazySetupAbnormalLoadView does
        // that later.
        if (listener == null || nativeNewsListViewsDelegate.mAbnormalLoadingResultView == null) {
            Logger.w(TAG, "languageOffLineListener is null, please check settings.");
            return;
        }
        nativeNewsListViewsDelegate.mAbnormalLoadingResultView.setLanguageOffLineListener(listener);
    }

    /**
     * Set the refresh loading flag.
     *
     * @param isNeedLoading need loading flag.
     */
    public void setNeedLoading(boolean isNeedLoading) {
        // A head showing its loading state disables head translation, which picks the other cached
        // height and a max drag rate of 1.
        Logger.i(TAG, "setNeedLoading: " + isNeedLoading);
        NewsRefreshHeadView headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        if (headView != null) {
            headView.setNeedLoading(isNeedLoading);
            setHeadTranslationEnable(nativeNewsListViewsDelegate.mRefreshLayout, !isNeedLoading);
        }
    }

    /**
     * Set pull down refresh nested scrolling.
     *
     * @param isEnabled True means nested scrolling enabled, false means disable nested scrolling.
     */
    @Override
    public void setNewsRefreshNestedScrollingEnabled(boolean isEnabled) {
        // No-op until the refresh layout exists.
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return;
        }
        Logger.i(TAG, "setNewsRefreshNestedScrollingEnabled " + isEnabled);
        nativeNewsListViewsDelegate.mRefreshLayout.setNestedScrollingEnabled(isEnabled);
    }

    /**
     * Set a news feed call back.
     *
     * @param callback News feed callback.
     */
    @Override
    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback callback) {
        // Stored here and also pushed into the current adapter; changeCityNewsFeed copies the
        // adapter's callback across its reinitialisation.
        mOnNewsFeedCallback = callback;
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(adapter -> {
            adapter.setOnNewsFeedCallback(mOnNewsFeedCallback);
        });
    }

    /**
     * Set whether the parent needs rebound.
     *
     * @param parentNeedRebound Whether the parent needs rebound.
     */
    @Override
    public void setParentNeedRebound(boolean parentNeedRebound) {
        Logger.i(TAG, "setParentNeedConsume: " + parentNeedRebound);
        // No-op until the refresh layout exists.
        CommonRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setParentNeedRebound(parentNeedRebound);
    }

    /**
     * Set refresh news feed flag.
     *
     * @param refreshNewsFeedFlagOnResume true for setRefresh.
     */
    @Override
    public void setRefreshNewsFeedFlagIfOnResume(boolean refreshNewsFeedFlagOnResume) {
        // No-op while no feeds container is set.
        GeneralNewsFeeds generalNewsFeeds = nativeNewsListViewsDelegate.mGeneralNewsFeeds;
        if (generalNewsFeeds == null) {
            return;
        }
        generalNewsFeeds.setRefreshNewsFeedFlagIfOnResume(refreshNewsFeedFlagOnResume);
    }

    /**
     * Set next channel.
     *
     * @param refreshNextChannel Next channel to set.
     */
    @Override
    public void setRefreshNextChannel(RefreshNextChannel refreshNextChannel) {
        // Kept here for offline handling and passed to the delegate as well.
        mRefreshNextChannel = refreshNextChannel;
        nativeNewsListViewsDelegate.setRefreshNextChannel(mRefreshNextChannel);
    }

    /**
     * Set refresh type.
     *
     * @param refreshType Indicate refresh type.
     */
    public void setRefreshType(int refreshType) {
        // No-op while no feeds container is set.
        GeneralNewsFeeds generalNewsFeeds = nativeNewsListViewsDelegate.mGeneralNewsFeeds;
        if (generalNewsFeeds == null) {
            return;
        }
        generalNewsFeeds.setRefreshType(refreshType);
    }

    /**
     * Set Root Container View.
     *
     * @param rootContainerView The ContainerView need to set.
     */
    public void setRootContainerView(@NonNull View rootContainerView) {
        // Applied only to the adapter that exists now.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(adapter -> {
            adapter.setRootContainerView(rootContainerView);
        });
    }

    public void setScrollbarVisible(boolean visible) {
        // Skips the call when the scrollbar is already in the requested state.
        ViewGroup mRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (mRecyclerView == null) {
            return;
        }
        if (mRecyclerView.isVerticalScrollBarEnabled() == visible) {
            return;
        }
        nativeNewsListViewsDelegate.mRecyclerView.setVerticalScrollBarEnabled(visible);
    }

    /**
     * Set support replace advertise.
     *
     * @param supportReplaceAdvertise Indicate if replace is support.
     */
    public void setSupportReplaceAdvertise(boolean supportReplaceAdvertise) {
        nativeNewsListParams.setSupportReplaceAdvertise(supportReplaceAdvertise);
    }

    /**
     * Set enable talkback.
     *
     * @param talkbackEnabled True for talkback enabled, otherwise false.
     */
    public void setTalkbackEnabled(boolean talkbackEnabled) {
        // Applied only to the adapter that exists now.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(adapter -> {
            adapter.setTalkbackEnabled(talkbackEnabled);
        });
    }

    /**
     * Set the video SnapY.
     *
     * @param videoSnapHeightTotal The video snap height total value.
     */
    @Override
    public void setVideoSnapY(int videoSnapHeightTotal) {
        // No-op until the recycler view exists.
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return;
        }
        newsRecyclerView.setVideoSnapY(videoSnapHeightTotal);
    }

    /**
     * Show city change banner.
     */
    public void showCityChangeHintBanner(@Nullable String hintText) {
        // During a header refresh the banner is queued as a one-shot action and appears when the
        // head's result animation ends; otherwise it shows now.
        if (isHeaderRefreshing()) {
            refreshFinishObservable.observe(()-> nativeNewsListViewsDelegate.showCityHintBanner(hintText), true);
        } else {
            nativeNewsListViewsDelegate.showCityHintBanner(hintText);
        }
    }

    public void showBelowLayout(boolean show) {
        // The delegate shows or hides the empty-state layout below the list.
        nativeNewsListViewsDelegate.showBelowLayoutInner(show);
    }

    /**
     * Move position smoothly with the slide up animation.
     */
    @Override
    public void smoothMoveToPosition() {
        // Runs on the UI thread; the head view's scroll listener then starts the delegate's
        // slide-up layout animation.
        ThreadUtils.runOnUiThread(() -> {
            NewsRefreshHeadView headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
            if (headView == null) {
                Logger.e(TAG, "smoothMoveToPosition, mNewsRefreshHeadView is null");
                return;
            }
            headView.setScrollListener(() -> {
                nativeNewsListViewsDelegate.layoutSlideUpAnimation(this);
            });
        });
    }

    @UiThread
    public void smoothScrollBy(int dy) {
        // Scrolls only vertically; no-op until the recycler view exists.
        HwRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollBy(0, dy);
    }

    /**
     * Scroll to the top of the list smoothly.
     */
    @Override
    public void smoothScrollToTop() {
        NewsRecyclerView newsRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (newsRecyclerView == null) {
            return;
        }
        // Unlike scrollToTop, this animates to the first item.
        newsRecyclerView.smoothScrollItemToTop(0);
    }

    /**
     * Stop the list scrolling if it is not idle.
     */
    @Override
    public void stopScroll() {
        // Logged and ignored until the recycler view exists.
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            Logger.e(TAG, "mRecyclerView is null");
            return;
        }
        // Only a moving list is stopped.
        if (!recyclerView.isIdle()) {
            nativeNewsListViewsDelegate.mRecyclerView.stopScroll();
        }
    }

    @Override
    @UiThread
    public void switchToRefreshState(int state) {
        // States 32 and 8 also run any pending scroll-to-ad action and mark the page shown.
        // finishRefreshWithState(int, boolean) reaches this method, while
        // finishRefreshWithState(boolean) calls refreshStateProcess directly and does not run the
        // pending action.
        refreshStateProcess.switchToRefreshState(state);

        if (state == 32 || state == 8) {
            if (mHotListDataRefresh != null) {
                mHotListDataRefresh.call();
            }
            nativeNewsListViewsDelegate.onPageShowFinished();
        }
    }

    /**
     * Sync the same channel data from the database.
     */
    @Override
    public void syncSameChannelFromDB() {
        // No-op without an adapter.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(NewsAdapter::syncSameChannelFromDB);
    }

    /**
     * Sync the stand-by data from the database.
     */
    @Override
    public void syncStandByFromDB() {
        // No-op without an adapter.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(NewsAdapter::syncStandByFromDB);
    }

    /**
     * Pull on refresh View, send listener.
     *
     * @param loadAction Load action of pull on refresh.
     */
    public void tryLoadMore(int loadAction) {
        // No-op without an adapter; autoLoadMoreInfoFlow uses load action 8.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(adapter -> adapter.refreshLoadMoreMode(loadAction));
    }

    /**
     * Refresh the list if it needs refreshing or has no data.
     *
     * @param refreshTransferObj The refreshAction and refreshMode.
     * @return Whether a refresh was started.
     */
    @Override
    public boolean tryRefresh(@NonNull RefreshTransferObj refreshTransferObj) {
        // Refreshes only when the list is due or empty, after the resume flag allows it.
        Logger.i(TAG, "tryRefresh mode:" + refreshTransferObj.getMode()
            + ", action:" + refreshTransferObj.getAction() + ", channelId:" + nativeNewsListParams
            .mLocationChannelId);

        NewsAdapter newsAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (nativeNewsListViewsDelegate.mRefreshLayout == null
            || nativeNewsListViewsDelegate.mRecyclerView == null
            || newsAdapter == null) {
            Logger.e(TAG, "mRefreshLayout or mRecyclerView is null");
            return false;
        }
        // A cleared resume flag skips exactly one refresh: the flag is set back to true and this
        // call returns false.
        if (nativeNewsListViewsDelegate.mGeneralNewsFeeds != null
            && !nativeNewsListViewsDelegate.mGeneralNewsFeeds.isRefreshNewsFeedFlagIfOnResume()) {
            Logger.i(TAG, "IsNeedRefresh is false");
            // Set true for next App switching to foreground refresh.
            nativeNewsListViewsDelegate.mGeneralNewsFeeds.setRefreshNewsFeedFlagIfOnResume(true);
            return false;
        }

        boolean hasInfoFlowData = !ListUtil.isEmpty(newsAdapter.getData());
        Logger.i(TAG, "tryRefresh hasData:" + hasInfoFlowData);
        // Mode "007" is passed to needRefresh as its flag. Example: data present and needRefresh
        // false returns false with the log below; empty data refreshes whatever needRefresh says.
        if (newsAdapter.needRefresh(StringUtils.equals(refreshTransferObj.getMode(), "007"))
            || !hasInfoFlowData) {
            return autoRefresh(refreshTransferObj);
        }

        Logger.i(TAG, "Too close to the last refresh time, do not refresh");
        return false;
    }

    /**
     * Show city banner.
     */
    public void tryToShowCityBanner() {
        // No-op without an adapter.
        nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(NewsAdapter::tryToShowCityBanner);
    }

    /**
     * Update the business type.
     *
     * @param business Business type.
     */
    public void updateBusiness(@Nullable String business) {
        // Only stores the value; dividers and city listeners chosen from the old business are not
        // rebuilt here.
        nativeNewsListParams.mBusiness = business;
    }

    public void updateClickReplaceConfig() {
        // The helper reads this layout to update its replace configuration.
        InventoryReplaceHelper.updateConfig(this);
    }

    @Override
    public void updateCpCopyRightView() {
        nativeNewsListViewsDelegate.updateCpCopyRightView(this);
    }

    /**
     * Update local city information of city management navigation item Decoration.
     *
     * @param isLocalCityHidden True means hide local city management navigation, false means show.
     */
    @UiThread
    public void updateItemDecoration(boolean isLocalCityHidden) {
        // Only local channels change their divider here; the flag controls the divider's
        // local-city variant.
        if (nativeNewsListViewsDelegate.mRecyclerView == null) {
            return;
        }

        if (!ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness)) {
            return;
        }
        Logger.i(TAG, "updateItemDecoration " + isLocalCityHidden);
        int newsItemMargin = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        nativeNewsListViewsDelegate.addDecoration(new NewsDividerItemDecoration(mContext,
            DividerItemDecoration.VERTICAL, newsItemMargin, isLocalCityHidden, false));
        nativeNewsListViewsDelegate.mRecyclerView.invalidate();
    }

    /**
     * Update last search word information.
     *
     * @param channelId    Channel id.
     * @param searchLabels Search labels.
     */
    public void updateLastSearchWordInfo(@Nullable String channelId, @Nullable String searchLabels) {
        // No-op when the feeds container or search word manager is missing.
        Optional.ofNullable(nativeNewsListViewsDelegate.mGeneralNewsFeeds)
            .map(GeneralNewsFeeds::getSearchWordManage)
            .ifPresent(manage -> manage.updateLastSearchWordInfo(channelId, searchLabels));
    }

    /**
     * If the list state if not normal, update loading result view information.
     */
    public void updateLoadingResultView() {
        // Shows the error view only when the list is empty outside the default home channel.
        if (isShowLoadingResultView()) {
            displayLoadingResultView();
        }
    }

    /**
     * Loading view is hidden and the listview is displayed.
     *
     * @param isInfofLowDataOk Whether the data is ok.
     */
    public void updateViewWithContent(final boolean isInfofLowDataOk) {
        // Hides the empty-state layout and, for the default channel only, shows the refresh layout
        // again.
        Logger.i(TAG, "updateViewWithContent loadSuccess: " + isInfofLowDataOk);
        showBelowLayout(false);
        enableChannelInfoFlowContentView(); // 显示信息流
        // The success report needs both good data and an existing error view; without the view
        // callSuccess is not called here.
        if (isInfofLowDataOk && nativeNewsListViewsDelegate.mAbnormalLoadingResultView != null) {
            nativeNewsListViewsDelegate.mAbnormalLoadingResultView.onLoadSucc();
            callSuccess(true);
        }
    }

    /**
     * Loads more only when the list is scrolled to its bottom.
     */
    private void autoLoadMoreInfoFlow() {
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            Logger.e(TAG, "autoLoadMoreInfoFlow, mRecyclerView is null");
            return;
        }
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (usedAdapter == null) {
            Logger.e(TAG, "autoLoadMoreInfoFlow, usedAdapter is null");
            return;
        }
        if (recyclerView.isToBottom()) {
            // With a single item, the flag makes loadMoreAndAutoPlay skip playback while more data
            // loads.
            if (usedAdapter.getItemCount() == 1) {
                mNeedLoadMoreAndAutoPlay = true;
            }
            // Load action 8 marks this load as started by auto-play.
            usedAdapter.refreshLoadMoreMode(8);
        }
    }

    private void autoPlay(View nextView, int autoPlayPos) {
        // A given video-channel card plays directly; otherwise the card is looked up at the
        // position, which works only while it is laid out.
        if (nextView instanceof NewsVideoChannelVideoCardView) {
            ((NewsVideoChannelVideoCardView) nextView).autoPlay();
            return;
        }

        final NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            Logger.e(TAG, "autoPlay, mRecyclerView is null");
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }

        View card = lm.findViewByPosition(autoPlayPos);
        // Any other card type at the position is left alone.
        if (card instanceof NewsVideoChannelVideoCardView) {
            ((NewsVideoChannelVideoCardView) card).autoPlay();
        }
    }

    /**
     * Calculate the refresh head view height from the text height and margins.
     */
    private void calcRefreshHeadHeight() {
        // Heights come from measuring a text view at the head's text size plus a vertical margin
        // on each side, kept static for all lists.
        FrameLayout headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        if (headView == null) {
            Logger.e(TAG, "calcRefreshHeadHeight, mNewsRefreshHeadView is null");
            return;
        }
        // calc the height by the textView.
        TextView statusTextView = new HwTextView(mContext);
        // measure(0, 0) uses an unspecified spec, so the text view reports its natural height.
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.dp2px(mContext, REFRESH_HEAD_TEXT_SIZE));
        statusTextView.measure(0, 0);
        int textHeight = statusTextView.getMeasuredHeight();
        // Both cached heights get the same value. Example: text height 40 with margin_m 24 gives
        // 40 + 48 = 88.
        NativeNewsListParams.sVerticalRefreshHeadViewHeight = NativeNewsListParams.sHorizontalRefreshHeadViewHeight
            = textHeight + ContextUtils.getApplicationContext().getResources()
            .getDimensionPixelOffset(R.dimen.margin_m) * 2;
        int normalHeight = nativeNewsListViewsDelegate.mNewsRefreshHeadView.getHeightNormal();
        // A larger normal height from the head view wins. Example: computed 88, normal 120 gives
        // 120 for both; normal 0 keeps 88.
        if (normalHeight > 0
            && NativeNewsListParams.sVerticalRefreshHeadViewHeight < normalHeight) {
            NativeNewsListParams.sHorizontalRefreshHeadViewHeight = normalHeight;
            NativeNewsListParams.sVerticalRefreshHeadViewHeight = normalHeight;
        }
    }

    /**
     * Mark the data as initialized, notify the callback and, on success, run the pending scroll action once.
     *
     * @param isLoadSucceed Whether the data loaded successfully.
     */
    private void callSuccess(boolean isLoadSucceed) {
        // Data counts as initialised after any finished load, successful or not.
        nativeNewsListParams.dataInit = true;
        if (mOnNewsFeedCallback != null) {
            mOnNewsFeedCallback.onNewsFeedLoad(isLoadSucceed);
        }
        // Only a successful load runs the pending scroll action, which is then cleared so it runs
        // once.
        if (!isLoadSucceed) {
            return;
        }
        if (mActionScrollNewsFeed != null) {
            mActionScrollNewsFeed.call();
            mActionScrollNewsFeed = null;
        }
    }

    /**
     * Auto-play needs this layout shown, a video channel on the current page, the helper's
     * video-channel conditions met and no delete dialog open.
     */
    private boolean canAutoPlayNextVideo() {
        if (!isShown()) {
            Logger.i(TAG, "this is not shown. Do not need to process autoPlayEvent");
            return false;
        }
        if (!isVideoChannel()) {
            return false;
        }
        if (!isCurrentChannelInfoFlow()) {
            return false;
        }
        if (!VideoCardAutoPlayHelper.isSatisfyAutoPlayInVideoChannel()) {
            return false;
        }
        if (isShowingDeleteDialog()) {
            Logger.i(TAG, "AutoPlayHandler: Showing delete dialog");
            return false;
        }
        return true;
    }

    /**
     * If pull down stop, check the top cards' action.
     *
     * @param refreshMode     Refresh mode.
     * @param showContentView Whether to check hiding the sticky cards.
     */
    private void checkRefreshHideStickyCard(String refreshMode, boolean showContentView) {
        // The behaviour checks sticky cards only when the head reports the content shown.
        if (showContentView) {
            nativeNewsListBehaviour.checkPullDownRefreshHideSticky(refreshMode,
                ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness));
        }

        // Local channels, 200 ms later, try the city banner and query the location with type 0.
        if (!isLocalChannel()) {
            return;
        }
        ThreadUtils.postOnUiThreadDelayed(() -> {
            tryToShowCityBanner();
            LocalCityManager.instance().queryLocation(mContext, 0);
        }, 200L);
    }

    /**
     * Local business, as decided by ChannelManage from mBusiness.
     */
    private boolean isLocalChannel() {
        return ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness);
    }

    private boolean isLocalCityHide() {
        // True only for a local channel with no subscribed city.
        return ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness) && nativeNewsListParams.mCityNum
            == 0;
    }

    /**
     * True when the adapter or its data is missing; playNextVideo stops in that case.
     */
    private boolean isAdapterDataNull() {
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (usedAdapter == null) {
            Logger.e(TAG, "NewsAdapter is null");
            return true;
        }
        if (usedAdapter.getData() == null) {
            Logger.e(TAG, "CursorAdapter is null");
            return true;
        }
        return false;
    }

    private void enableChannelInfoFlowContentView() {
        // Only the default channel's refresh layout is made visible here.
        if (nativeNewsListParams.mChannelPos != ChannelManage.getDefaultChannelPos()) {
            return;
        }
        if (nativeNewsListViewsDelegate.mRefreshLayout != null) {
            nativeNewsListViewsDelegate.mRefreshLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The refresh layout finishes after the delay, and the state switch to 32 is posted with the
     * same delay so the state ends with the animation. Example: processHeadRefreshError passes 200
     * ms.
     */
    private void finishRefreshWithState(int delay, boolean success) {
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return;
        }
        nativeNewsListViewsDelegate.mRefreshLayout.finishRefresh(delay, success, 200);
        postDelayed(() -> {
            // Going through switchToRefreshState also runs a pending scroll-to-ad and marks the
            // page shown.
            switchToRefreshState(32);
        }, delay);
    }

    private void finishRefreshWithState(boolean result) {
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            return;
        }

        // Finishes at once and ends the state directly, without running a pending scroll-to-ad
        // action.
        nativeNewsListViewsDelegate.mRefreshLayout.finishRefresh(0, result);
        refreshStateProcess.switchToRefreshState(32);
        nativeNewsListViewsDelegate.onPageShowFinished();
    }

    private int getNextAutoPlayPos(int pos) {
        // Wraps to the first item after the last. Example: 9 items, position 8 gives 9, which
        // equals the count, so 0; position 3 gives 4; without an adapter there is no wrap.
        int nextPos = pos + 1;
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        return usedAdapter != null && nextPos == usedAdapter.getItemCount() ? 0 : nextPos;
    }

    private void handleColdStartupFeedListDisplayReport(@NonNull String refreshMode, long requestElapsedTime) {
        // Load-more results, pages not currently shown and non-default channels drop the cached
        // cold-start data instead of reporting it.
        if ("001".equals(refreshMode)) {
            Logger.i(TAG, "is loadMore refreshMode");
            FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
            return;
        }
        if (!isCurrentChannelInfoFlow()) {
            Logger.i(TAG, "not current channel infoFlow");
            FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
            return;
        }
        if (getChannelPos() != ChannelManage.getDefaultChannelPos()) {
            Logger.i(TAG, "channel pos is not 0");
            FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
            return;
        }

        // The cold-start record is fetched from the report data pool by this item's domain,
        // sub-domain and key, then reported with the channel and elapsed time.
        ColdStartMetricsDataItem dataItem = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        DesktopColdStartupFeedListData desktopColdStartupFeedListData = EventReportDataPool.instance().get(
            dataItem.domain(),
            dataItem.subDomain(),
            dataItem.key(),
            DesktopColdStartupFeedListData.class
        );

        Logger.i(TAG, "reportDesktopColdStartFeedList");
        nativeNewsListViewsDelegate.reportDesktopColdStartFeedList(
            desktopColdStartupFeedListData,
            getChannelId(),
            requestElapsedTime
        );
    }

    private void handleNetworkChange() {
        // On a network change the recycler view rechecks whether a video should start.
        NewsRecyclerView mRecyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (mRecyclerView == null) {
            Logger.w(TAG, "mRecyclerView  is null, return");
            return;
        }

        // 自动恢复播放
        mRecyclerView.checkAndStartVideo();
    }

    private void initCitiesListener() {
        // Built only once; later calls reuse it.
        if (mCitiesListener != null) {
            return;
        }
        mCitiesListener = (channelId, cityRecords) -> {
            // Updates for other channels are ignored.
            if (!StringUtils.equal(channelId, nativeNewsListParams.mChannelId)) {
                return;
            }
            // Only a change in city count matters. Example: 2 cities before and 2 now is ignored;
            // 2 before and 0 now updates the divider and the change-city button.
            if (cityRecords.size() == nativeNewsListParams.mCityNum) {
                Logger.i(TAG, "CitiesListener number of city is the same as before");
                return;
            }
            processOnCitiesChange(cityRecords);
        };
    }

    private void initColumnsChangeListener() {
        // Any earlier listener is removed first, so repeated initData calls leave one
        // registration.
        Optional.ofNullable(mColumnsChangeListener).ifPresent(BookmarkColumnsHelper::removeColumnsChangeListener);
        mColumnsChangeListener = isChanged -> {
            Logger.w(TAG, "notifyDataSetChanged newsList");
            // Column changes rebind every card of the current adapter.
            Optional.ofNullable(getNewsAdapter()).ifPresent(RecyclerView.Adapter::notifyDataSetChanged);
        };
        BookmarkColumnsHelper.addColumnsChangeListener(mColumnsChangeListener);
    }

    private void initItemDecoration() {
        int itemDividerMargin = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        // Video channels get a divider only when source logos are enabled; non-local channels get
        // the plain divider.
        if (ChannelManage.isVideoChannel(nativeNewsListParams.mBusiness)) {
            if (!MediaPlayerConfigManager.instance().isVideoPageEnableSourceLogo()) {
                return;
            }
            nativeNewsListViewsDelegate.addDecoration(new NewsDividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL, itemDividerMargin, false, true));
            return;
        }
        if (!ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness)) {
            nativeNewsListViewsDelegate.addDecoration(new NewsDividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL, itemDividerMargin, false, false));
            return;
        }
        // The local channel's decoration depends on the number of subscribed cities stored in the database.
        FeedsKitExecutors.instance().db().submit(() -> {
            // Local channels query the subscribed city count on the database executor, store it,
            // then add the divider on the UI thread, flagged when the count is 0.
            int cityNum = NewsFeedDatabase.instance().localChannelDao()
                .querySizeByChannelId(nativeNewsListParams.mChannelId);
            setCityNum(cityNum);
            ThreadUtils.postOnUiThread(() -> nativeNewsListViewsDelegate.addDecoration(
                new NewsDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL, itemDividerMargin,
                    cityNum == 0, false)));
        });
    }

    private void initLoadMoreFinishListener() {
        NewsLoadMoreFootView loadMoreView = nativeNewsListViewsDelegate.mNewsLoadMoreView;
        if (loadMoreView == null) {
            Logger.e(TAG, "initLoadMoreFinishListener, mNewsLoadMoreView is null");
            return;
        }
        // When the footer reports it has finished, the check for starting a video waits until the
        // queue is idle, after the new items are laid out.
        loadMoreView.setOnIsFinishListener(() -> Looper.myQueue().addIdleHandler(() -> {
            if (nativeNewsListViewsDelegate.mRecyclerView == null) {
                return false;
            }
            Logger.i(TAG, "LoadMoreFinishListener checkAndStartVideo");
            nativeNewsListViewsDelegate.mRecyclerView.checkAndStartVideo();
            return false;
        }));
    }

    private void initOnPageChangeListener() {
        // Needs the pager from initData, and installs only one listener per list.
        if (nativeNewsListViewsDelegate.mNewsCustomViewPager == null) {
            Logger.w(TAG, "initOnPageChangeListener newsCustomViewPager is null");
            return;
        }
        if (mOnPageChangeListener != null) {
            return;
        }
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // When paging settles, the recycler view learns whether this page is current,
                // using the mapped channel id.
                if (state == ViewPager.SCROLL_STATE_IDLE && nativeNewsListViewsDelegate.mRecyclerView != null) {
                    nativeNewsListViewsDelegate.mRecyclerView.onPageScrollStateChanged(isCurrentChannelInfoFlow(),
                        getChannelId());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection drops the carousel callback; if this page became current,
                // onResume(-1) resumes the adapter.
                nativeNewsListViewsDelegate.optUsedAdapter()
                    .ifPresent(adapter -> adapter.setCarouselRefreshCallback(null));
                if (isCurrentChannelInfoFlow()) {
                    onResume(-1);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        nativeNewsListViewsDelegate.mNewsCustomViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initOnScrollChangeListener() {
        RecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            Logger.e(TAG, "initOnScrollChangeListener, mRecyclerView is null");
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Only the start of a user drag is handled.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }
                if (nativeNewsListViewsDelegate.mRecyclerView == null) {
                    Logger.e(TAG, "mRecyclerView is null");
                    return;
                }
                // A drag resets any translationY left on the recycler view so the list follows the
                // finger from its resting place.
                nativeNewsListViewsDelegate.mRecyclerView.setTranslationY(0.0F);
            }
        });
    }

    private void initRefreshHeadFinishListener() {
        NewsRefreshHeadView headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        if (headView == null) {
            return;
        }
        // When the head's result hint ends, the queue-idle handler hides the empty layout for an
        // empty default home list, checks video start and runs queued refresh-finish actions such
        // as a deferred city banner.
        headView.setOnResultFinishListener(() -> Looper.myQueue().addIdleHandler(() -> {
            if (nativeNewsListViewsDelegate.mRecyclerView == null) {
                return false;
            }
            Logger.i(TAG, "OnResultFinishListener checkAndStartVideo");
            if (isDefaultChannelInfoHomeMode() && !hasInfoFlowData()) {
                showBelowLayout(false);
            }
            nativeNewsListViewsDelegate.mRecyclerView.checkAndStartVideo();
            refreshFinishObservable.notifyRefreshFinish();
            return false;
        }));
    }

    private void initRefreshLoadingView() {
        NewsRefreshHeadView headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        NewsFeedRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        // Both the head view and the refresh layout are needed for the configuration below.
        if (headView == null || refreshLayout == null) {
            Logger.e(TAG, "refreshHeadView or refreshContainerView is null");
            return;
        }
        // Heights are computed before setHeadTranslationEnable, which reads them.
        calcRefreshHeadHeight();
        setHeadTranslationEnable(refreshLayout, true);
        // The refresh layout gets the head's show-start and normal heights for its header
        // translation.
        refreshLayout.setHeaderTranslationParams(headView.getHeightStartShowHead(), headView.getHeightNormal());
        refreshLayout.setTriggerPullToRefreshHeight(NewsRefreshHeadView.getHeightDpTriggerPullToRefresh());
        refreshLayout.setDragRate(1.0f);
        // Load-more is allowed even while the content does not fill the screen, and content
        // scrolling after a refresh is off.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(false);
        refreshLayout.setReboundDuration(200);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // This layout receives the pull-down callback, handled by pullDownToRefresh.
        refreshLayout.setPullDownToRefreshCallBack(this);
        refreshLayout.setScrollMaxConsumed(150);
    }

    private void loadMoreAndAutoPlay(final int nextPos, View view) {
        // After the delay the conditions are checked again, because the page or settings may have
        // changed meanwhile.
        postDelayed(() -> {
            if (!canAutoPlayNextVideo()) {
                return;
            }
            // Loads more before playing when needLoadMore asks; a single-item load then suppresses
            // playback.
            if (needLoadMore(nextPos)) {
                autoLoadMoreInfoFlow();
            }
            if (!mNeedLoadMoreAndAutoPlay) {
                autoPlay(view, nextPos);
            }
        }, SMOOTH_SCROLL_TO_TOP_DELAY);
    }

    private boolean needLoadMore(int nextPos) {
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        // && binds before ||. Example: next 5 gives true; next 0 with one item gives true; next 0
        // with five items gives false, so wrapping to the top loads nothing.
        return nextPos != 0 || usedAdapter != null && usedAdapter.getItemCount() == 1;
    }

    private void notifyVisibleCardScrolled(List<ScrollObserver> observers, @NonNull RecyclerView view, int dx, int dy,
        int totalScrollDistance) {
        // Nothing to notify when no observer card is visible.
        if (ListUtil.isEmpty(observers)) {
            Logger.i(TAG, "Visible cards list is empty.");
            return;
        }
        for (ScrollObserver observer : observers) {
            observer.onScrolled(view, dx, dy, totalScrollDistance);
        }
    }

    private void onNightModeChange(boolean isNight) {
        // Ignored until the head view exists.
        NewsRefreshHeadView headView = nativeNewsListViewsDelegate.mNewsRefreshHeadView;
        if (headView == null) {
            return;
        }
        headView.onNightModeChange(isNight);
    }

    private void playNextVideo(int pos) {
        // Moves playback to the video card after the one that finished, scrolls it to the top and
        // plays it after a delay.
        if (isAdapterDataNull()) {
            return;
        }
        RecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            Logger.e(TAG, "playNextVideo, mRecyclerView is null");
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            Logger.e(TAG, "is not LinearLayoutManager");
            return;
        }
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (usedAdapter == null) {
            Logger.e(TAG, "playNextVideo, mNewsAdapter is null");
            return;
        }
        // The event gives a cursor position; getAdaptedPos maps it to an adapter position before
        // the next one is computed.
        int adaptedPos = nativeNewsListViewsDelegate.getAdaptedPos(pos, this);
        int nextAutoPlayPos = getNextAutoPlayPos(adaptedPos);
        int itemViewType = usedAdapter.getItemViewType(nextAutoPlayPos);
        // 21 is the view type of the big picture video card.
        if (itemViewType != 21) {
            // The next item must have view type 21; any other type ends auto-play here.
            Logger.e(TAG, "NOT TYPE_VIDEO_BIG_PIC " + adaptedPos + ":" + nextAutoPlayPos + ":" + itemViewType);
            return;
        }
        // The view is null when the next card is not laid out; playback then looks it up again by
        // position after scrolling.
        View view = layoutManager.findViewByPosition(nextAutoPlayPos);
        if (view != null && !(view instanceof NewsVideoChannelVideoCardView)) {
            Logger.e(TAG, "view != null && not instanceof NewsVideoChannelVideoCardView " + adaptedPos + ":"
                + nextAutoPlayPos + ":" + itemViewType + ":" + view);
            return;
        }
        if (view != null) {
            InfoFlowBaseView cardView = (NewsVideoChannelVideoCardView) view;
            // The cursor position of the next card is pos + 1. Example: pos 4 expects a card at
            // cursor 5; if the laid-out card reports another position, the card is searched by
            // cursor 5 and its adapter position recomputed.
            int cursorPos = pos + 1;
            if (nextAutoPlayPos != 0 && cardView.getPosition() != cursorPos) {
                view = nativeNewsListViewsDelegate.mRecyclerView.getNewVideoChannelByCursorPos(cursorPos);
                if (!(view instanceof NewsVideoChannelVideoCardView)) {
                    Logger.e(TAG, "view is not instanceof NewsVideoChannelVideoCardView " + cursorPos + ":"
                        + adaptedPos + ":" + nextAutoPlayPos + ":" + view);
                    return;
                }
                if (((NewsVideoChannelVideoCardView) view).getPosition() != cursorPos) {
                    Logger.e(TAG, "getPosition() != cursorPos " + cursorPos + ":" + adaptedPos + ":"
                        + nextAutoPlayPos + ":" + itemViewType);
                    return;
                }
                nextAutoPlayPos = nativeNewsListViewsDelegate.getAdaptedPos(cursorPos, this);
            }
        }
        // Stops when the position is out of range or the views are missing.
        if (!scrollRecyclerViewToPos(nextAutoPlayPos)) {
            return;
        }
        loadMoreAndAutoPlay(nextAutoPlayPos, view);
    }

    private void processAutoPlayNonVideoChannel(int pos) {
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        // Outside video channels the event only starts the recycler view's auto-startable card.
        NewsNonVideoChannelVideoCardView videoCanBeAutoStarted = recyclerView.getVideoCanBeAutoStarted();
        if (videoCanBeAutoStarted == null) {
            return;
        }
        // Nothing happens when that card is the one at the event's position.
        if (videoCanBeAutoStarted.getPosition() == pos) {
            Logger.i(TAG,
                "processAutoPlayNotVideoChannel the current active video is same with the one in autoPlay area");
            return;
        }
        videoCanBeAutoStarted.autoPlay();
    }

    private void processAutoPlayVideoChannel(int pos) {
        // Video channels first check the auto-play conditions.
        if (!canAutoPlayNextVideo()) {
            return;
        }
        playNextVideo(pos);
    }

    private void processHeadRefreshError() {
        if (nativeNewsListViewsDelegate.mRefreshLayout == null) {
            Logger.i(TAG, "processHeadRefreshError mRefreshLayout is null");
            return;
        }
        // The three branches differ only in the toast: no network, unrecoverable errors, or none;
        // each finishes the header with failure after 200 ms.
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.feedskit_bad_network_try_later));
            finishRefreshWithState(200, false);
        } else if (RefreshErrorCounter.unRecoverable()) {
            ToastUtils.toastShortMsg(mContext,
                mContext.getString(R.string.feedskit_native_error_desc_loading_error_without_recoverable));
            finishRefreshWithState(200, false);
        } else {
            Logger.i(TAG, "processHeadRefreshError finishRefresh other");
            finishRefreshWithState(200, false);
        }
        // The empty-state layout is hidden in all three branches.
        showBelowLayout(false);
    }

    private void processLoadMoreError() {
        // The delegate handles a failed load-more when the error view is not needed.
        nativeNewsListViewsDelegate.processLoadMoreError(mContext);
    }

    private void processOnCitiesChange(@NonNull List<LocalChannelRecord> cityRecords) {
        // Posted to the UI thread before updating the count, the divider and the change-city
        // button; the button shows when at least one city remains.
        ThreadUtils.postOnUiThread(() -> {
            nativeNewsListParams.mCityNum = cityRecords.size();
            updateItemDecoration(nativeNewsListParams.mCityNum == 0);
            NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
            if (usedAdapter == null) {
                return;
            }
            Logger.i(TAG, "CitiesListener channelId:" + nativeNewsListParams.mLocationChannelId + " num:"
                + nativeNewsListParams.mCityNum);
            usedAdapter.setChangeCityBtnVisibility(nativeNewsListParams.mCityNum != 0);
        });
    }

    private void registerAutoPlayEvent() {
        // Registers once for event 3283 until unregistered.
        if (mAutoPlayHandler != null) {
            return;
        }
        mAutoPlayHandler = (eventId, data) -> {
            // The event carries the finished item's position as an Integer; any other payload is
            // ignored.
            if (!(data instanceof Integer)) {
                Logger.w(TAG, "obj is not instanceof Integer");
                return;
            }
            Logger.i(TAG, "AutoPlayHandler play next video");
            int pos = (Integer) data;
            // Handled on the UI thread; video channels use the next-video flow, others start the
            // auto-startable card.
            ThreadUtils.postOnUiThread(() -> {
                if (isVideoChannel()) {
                    processAutoPlayVideoChannel(pos);
                } else {
                    processAutoPlayNonVideoChannel(pos);
                }
            });
        };
        NewsDispatcher.instance().register(3283, mAutoPlayHandler);
    }

    private void registerCitiesUpdateListener() {
        // Only local channels follow city list updates.
        if (!ChannelManage.isBusinessLocalChannel(nativeNewsListParams.mBusiness)) {
            return;
        }
        initCitiesListener();
        CityManager.instance().addCitiesUpdateListener(mCitiesListener);
    }

    private void registerNetworkChangeEvent() {
        // Registers once for event 3001; handleNetworkChange runs on the UI thread.
        if (mNetworkChangeHandler == null) {
            mNetworkChangeHandler = (eventId, data) -> ThreadUtils.runOnUiThread(this::handleNetworkChange);
            NewsDispatcher.instance().register(3001, mNetworkChangeHandler);
        }
    }

    private void registerScrollbarVisible() {
        // Registered once; the method reference applies the manager's value to this list.
        if (mScrollbarVisibleListener != null) {
            return;
        }
        mScrollbarVisibleListener = this::setScrollbarVisible;
        InfoFlowScrollbarManager.getInstance().register(mScrollbarVisibleListener);
    }

    private void removeOnPageChangeListener() {
        NewsCustomViewPager newsCustomViewPager = nativeNewsListViewsDelegate.mNewsCustomViewPager;
        // Both the pager and the listener must exist.
        if (newsCustomViewPager != null && mOnPageChangeListener != null) {
            newsCustomViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
    }

    private boolean scrollRecyclerViewToPos(int nextPos) {
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (usedAdapter == null) {
            return false;
        }
        int itemCount = usedAdapter.getItemCount();
        // Positions outside 0 to count - 1 are rejected. Example: count 10 rejects 10 and -1.
        if (nextPos < 0 || nextPos >= itemCount) {
            Logger.e(TAG, "nexPos is invalidate nexPos: " + nextPos + "totalCount: " + itemCount);
            return false;
        }
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            Logger.e(TAG, "scrollRecyclerViewToPos, mRecyclerView is null");
            return false;
        }
        // Position 0 jumps to the top; any other position is scrolled to the top, offset by
        // VideoPlayManager's top translate.
        if (nextPos == 0) {
            recyclerView.scrollToPosition(0);
        } else {
            int topTranslate = (int) VideoPlayManager.instance().getTopTranslate();
            recyclerView.scrollItemToTop(nextPos, true, topTranslate);
        }
        return true;
    }

    private void sendRefreshNewsFeedEvent() {
        // Only the default channel notifies its stand-by channel after a refresh.
        if (getChannelPos() == ChannelManage.getDefaultChannelPos()) {
            nativeNewsListViewsDelegate.optUsedAdapter().ifPresent(NewsAdapter::notifyRefreshStandByChannel);
        }
    }

    private void setHeadTranslationEnable(@Nullable NewsFeedRefreshLayout refreshLayout,
        boolean headTranslationEnable) {
        // Needs the head view and the refresh layout.
        if (nativeNewsListViewsDelegate.mNewsRefreshHeadView == null || refreshLayout == null) {
            return;
        }
        // Heights are recomputed lazily when either cached value is 0, for example after
        // resetRefreshHeadHeight.
        if (NativeNewsListParams.sVerticalRefreshHeadViewHeight == 0
            || NativeNewsListParams.sHorizontalRefreshHeadViewHeight == 0) {
            calcRefreshHeadHeight();
        }
        // Enabled translation picks the vertical height, disabled picks the horizontal one;
        // calcRefreshHeadHeight gives both the same value.
        int refreshHeadViewHeight = headTranslationEnable
            ? NativeNewsListParams.sVerticalRefreshHeadViewHeight
            : NativeNewsListParams.sHorizontalRefreshHeadViewHeight;
        // The header height is updated only when the chosen height changes; the default home
        // channel always gets 0.
        if (nativeNewsListParams.mRefreshHeadViewHeight != refreshHeadViewHeight) {
            nativeNewsListParams.mRefreshHeadViewHeight = refreshHeadViewHeight;
            if (isDefaultChannelInfoHomeMode()) {
                refreshLayout.setHeaderHeightPx(0);
            } else {
                refreshLayout.setHeaderHeightPx(nativeNewsListParams.mRefreshHeadViewHeight);
            }
        }
        // With translation enabled the max drag rate comes from the params; otherwise it is 1. The
        // trigger rate is 1 in both cases.
        if (headTranslationEnable) {
            refreshLayout.setHeaderMaxDragRate(nativeNewsListParams.mHeaderMaxDragRate);
            refreshLayout.setHeaderTriggerRate(1.0f);
        } else {
            refreshLayout.setHeaderMaxDragRate(1.0f);
            refreshLayout.setHeaderTriggerRate(1.0f);
        }
    }

    private void setVideoFullScreen(boolean isVideoFullScreen) {
        // No-op until the recycler view exists.
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.setVideoFullScreen(isVideoFullScreen);
    }

    private void showBelowLayout() {
        // The empty-state layout shows exactly when the list has no items beyond its fixed ones.
        boolean hasInfoFlowData = hasInfoFlowData();
        Logger.i(TAG, "showBelowLayout where infoFlow has data: " + hasInfoFlowData);
        showBelowLayout(!hasInfoFlowData);
    }

    private void smoothCurrentVideoCardToTop() {
        // Only the current page, outside full screen, with a player whose container is a video
        // card.
        if (!isCurrentChannelInfoFlow()) {
            return;
        }
        if (VideoPlayManager.instance().isInFullScreenMode()) {
            Logger.d(TAG, "is in full screen mode");
            return;
        }
        IVideoPlayer currentVideoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        if (currentVideoPlayer == null) {
            Logger.d(TAG, "videoPlayer is null ");
            return;
        }
        if (!(currentVideoPlayer.getContainerView() instanceof VideoCardView)) {
            Logger.e(TAG, "is not instanceof VideoCardView");
            return;
        }
        // The player's position is mapped to an adapter position and bounds-checked. Example: 8
        // items allow 0 to 7.
        int curPosition = VideoPlayManager.instance().getCurPosition();
        int adaptedPos = nativeNewsListViewsDelegate.getAdaptedPos(curPosition, this);
        NewsAdapter usedAdapter = nativeNewsListViewsDelegate.getUsedAdapter();
        if (usedAdapter == null) {
            Logger.e(TAG, "mNewsAdapter is null");
            return;
        }
        if (adaptedPos < 0 || adaptedPos > usedAdapter.getItemCount() - 1) {
            Logger.e(TAG, "position is invalidate position: " + adaptedPos);
            return;
        }
        NewsRecyclerView recyclerView = nativeNewsListViewsDelegate.mRecyclerView;
        // Jumps without animation, and only when the card is not completely visible.
        if (recyclerView != null && !recyclerView.isCompleteInVisibleArea(adaptedPos)) {
            recyclerView.scrollToPosition(adaptedPos);
        }
    }

    private void unregisterAutoPlayEvent() {
        // The field is cleared so the next attach registers again.
        if (mAutoPlayHandler != null) {
            NewsDispatcher.instance().unregister(3283, mAutoPlayHandler);
            mAutoPlayHandler = null;
        }
    }

    private void unregisterCitiesUpdateListener() {
        // The listener is kept after removal so the next attach registers the same object.
        if (mCitiesListener == null) {
            return;
        }
        CityManager.instance().removeCitiesUpdateListener(mCitiesListener);
    }

    private void unregisterColumnsChangeListener() {
        // Removes the listener installed by initColumnsChangeListener.
        BookmarkColumnsHelper.removeColumnsChangeListener(mColumnsChangeListener);
    }

    private void unregisterNetworkChangeEvent() {
        // The field is cleared so the next attach registers again.
        if (mNetworkChangeHandler != null) {
            NewsDispatcher.instance().unregister(3001, mNetworkChangeHandler);
            mNetworkChangeHandler = null;
        }
    }

    private void unregisterScrollbarVisible() {
        // The field is cleared so the next attach registers again.
        if (mScrollbarVisibleListener != null) {
            InfoFlowScrollbarManager.getInstance().unregister(mScrollbarVisibleListener);
            mScrollbarVisibleListener = null;
        }
    }

    private boolean isShowLoadingResultView() {
        // Errors get the full error view only when the list is empty and this is not the default
        // channel in home mode.
        return !hasInfoFlowData() && !isDefaultChannelInfoHomeMode();
    }

    private boolean isRefreshFinish() {
        CommonRefreshLayout refreshLayout = nativeNewsListViewsDelegate.mRefreshLayout;
        // True while the refresh layout reports a finishing state; false without a layout.
        return refreshLayout != null && refreshLayout.getState().finishing;
    }

}
