/*
 * Hosts a horizontally paged news feed: a custom view pager whose pages are news list pages, one
 * per channel, kept in step with a sub-tab strip in a head bar above it. Channel records are read
 * on the database executor and then applied on the UI thread by setupInfoFlowLayoutInner, which
 * rebuilds the pager adapter and the sub tabs. It then completes setChannelPromise so that
 * channel-update events arriving mid-rebuild can wait for it. Dispatcher events registered in init
 * and in onAttachedToWindow drive channel switches, city changes, source and like updates,
 * sign-out and activity lifecycle. Page selections go through handlePageSelected, which refreshes
 * the new page, updates reports and restarts video. In right-to-left layouts, channel indexes and
 * pager indexes run in opposite directions and are converted with getRtlPosition wherever the two
 * meet.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.DefaultNewsFeedCallback;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.NewsFeedInitException;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.ad.asyncad.impl.AsyncAdLoaderImpl;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.NewsDataManager;
import com.huawei.feedskit.channels.citychangetip.LocalCityTipManager;
import com.huawei.feedskit.channels.h5channel.H5ChannelInfoFactory;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.listeners.NewsListDataLoadFinishedListener;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.cache.ChannelCfgCache;
import com.huawei.feedskit.data.configserver.ReqParamsPreloadManager;
import com.huawei.feedskit.data.event.ScreenBroadcastManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ChannelCfgResponse;
import com.huawei.feedskit.data.model.ChannelColorConfig;
import com.huawei.feedskit.data.model.ChannelInfo;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.adapter.SubTabFragmentPagerAdapter;
import com.huawei.feedskit.feedlist.refresh.RefreshAction;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.feedlist.state.IFeedslistState;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.redpacket.RedPacketDelegate;
import com.huawei.feedskit.redpacket.RedPacketManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.feedskit.video.CarouselVideoPlayStateManager;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * NewsFeed list view based on view pager.
 */
@SuppressWarnings("ResourceType")
public class GeneralNewsFeeds extends LinearLayout
        implements RefreshNextChannel, Refreshable, PageShowFinishedListener,
        NewsListDataLoadFinishedListener {
    /**
     * The hash code is part of the tag so that log lines from two feed views alive at the same
     * time can be told apart.
     */
    private final String TAG = "GeneralNewsFeeds-" + hashCode();

    /**
     * Host activity resolved from the constructor context; the constructor throws before init if
     * none is found, so this is set for the whole life of the view. It launches channel
     * management, hosts the heart layout in its decor view and is matched by hash code against
     * activity-state events.
     */
    @NonNull
    private Activity mActivity;
    /**
     * Found in setupView from the inflated layout, so it stays null until onFinishInflate; many
     * methods check it for null before use.
     */
    private NewsCustomViewPager mInfoFlowViewPager;
    /**
     * Replaced by a new instance on every initViewPager call; maps channel indexes to channel ids,
     * titles and records.
     */
    private InfoFlowPagerAdapter mInfoFlowAdapter;
    /**
     * Bridges the sub-tab strip and the pager; created in setupChannelScrollList, and its tabs are
     * rebuilt by initSubTabFragmentPagerAdapter.
     */
    private SubTabFragmentPagerAdapter mSubTabFragmentPagerAdapter;
    /**
     * Stays null if setupView cannot find the head or the sub-tab container, and then every
     * sub-tab step is skipped.
     */
    private FeedsSubTabWidget mHwSubTabWidget;

    /**
     * Head bar that holds the sub-tab strip and the split line; shown, hidden, resized and faded
     * as one view.
     */
    private LinearLayout mInfoFlowHead;
    /**
     * True only while onSubTabReselected runs its refresh; handlePageSelected does not post its
     * own page-change refresh while it is set.
     */
    private boolean mIsClickChannelTitle = false;

    /**
     * Cached so that an adapter built later by initViewPager starts with the current multi-window
     * state.
     */
    private boolean mIsInMultiWindowMode = false;
    private boolean mNeedInitInfoFlow = false;
    /**
     * Doubles as the info-flow mode flag: isInfoFlowMode returns it, and it starts true, so the
     * report mode set in init starts as info-flow mode.
     */
    private boolean isEnableRefreshAnimation = true;
    /**
     * Set when a channel update arrives while channels already exist or while paging is off;
     * refreshChannelList consumes it and rebuilds the layout.
     */
    private boolean mNeedToUpdateChannelList = false;
    /**
     * When true, the next refreshCurrentPage(int) rebuilds the channel layout instead of
     * refreshing the page, then clears the flag.
     */
    private boolean mForceUpdateChannelList = false;
    /**
     * Volatile because dispatcher handlers read it to decide whether a channel-change event is
     * handled now or deferred through mNeedToUpdateChannelList.
     */
    private volatile boolean mPagingEnabledInternal = false;
    /**
     * Recomputed on each layout setup as "more than one channel"; when false, the head is hidden
     * and pager paging stays off whatever the paging requests.
     */
    private boolean mCanShowChannels = true;
    /**
     * One-shot suppression: false skips the next refresh in tryRefreshOnVisibleChanged, whose
     * finally block sets it back to true.
     */
    private boolean mRefreshNewsFeedFlag = true;
    /**
     * Stub for mute tips, handed to MuteTipsManager when a native video channel is shown or
     * selected.
     */
    @Nullable
    private ViewStub mMuteTipsViewStub;
    /**
     * Set by the age-range event; while true, results of the asynchronous setupInfoFlowLayout are
     * dropped. initInfoFlowChannel clears it when channel data arrives again.
     */
    private boolean isCleanByAgeRangeChange = false;
    /**
     * -1 means no color has been set; initViewPager passes only values other than -1 to a new
     * adapter.
     */
    private int mRefreshResultTipsTextColor = -1;
    private int mRefreshResultTipsBackgroundColor = -1;

    /**
     * Value from the public setPagingEnabled; disablePaging turns internal paging off only when
     * this is false.
     */
    private boolean mPagingEnabled = false;
    /**
     * True from the dragging scroll state until the idle state; handlePageSelected uses it to send
     * a drag enter-channel report.
     */
    private boolean mPageIsDrag = false;
    /**
     * Volatile because dispatcher handlers read it; inactive views ignore sign-out and
     * channel-change events, and the value is exposed through mFeedlistState.
     */
    private volatile boolean mIsActive = true;
    /**
     * Created in init; mFeedlistState and the adapter reach it through lambdas, so both see the
     * current value.
     */
    @Nullable
    private AsyncAdLoader mAsyncAdLoader;
    /**
     * Doc id from a channel-change event; getNavigationCardDocId returns it once and clears it,
     * and afterRefreshFromNavigationCard refreshes again only while it is still set.
     */
    private final AtomicReference<String> mNavigationCardDocId = new AtomicReference<>(null);
    /**
     * Starts at -1, becomes 1 after initViewPager and 6 on a page change. The value 9 set by
     * handleHomeButton is kept through the next page-change refresh and passed on to it.
     */
    private int refreshType = -1;
    /**
     * The pager fires no onPageSelected when its current item already equals the target, so for a
     * first channel that is H5 the code calls handlePageSelected itself; this flag keeps that to
     * once.
     */
    @NonNull
    private final AtomicBoolean firstChannelHasTriggerPageSelected = new AtomicBoolean(false);
    /**
     * Notified when the first channel is H5 and the pager did not move, standing in for the
     * missing selection callback.
     */
    @Nullable
    private ViewPager.OnPageChangeListener firstWebChannelPageChangeListener;
    /**
     * True until the first handlePageSelected; a first selection at the default channel position
     * does not set the refresh status to 2.
     */
    private boolean firstPageSelected = true;
    /**
     * Registered with FeedsListStateDelegate in init so other components can read this view's
     * navigation doc id, active flag and ad-adjusted refresh positions.
     */
    private final IFeedslistState mFeedlistState = new IFeedslistState() {
        @Override
        public String getNavigationCardDocId() {
            // Read-and-clear: the first caller gets the doc id, later callers get null until a new
            // one is stored.
            return mNavigationCardDocId.getAndSet(null);
        }

        @Override
        public int getEnterChannelMode() {
            return InfoFlowReportService.instance().getEnterChannelMode();
        }

        @Override
        public void updateEnterChannelMode(int mode, String reason) {
            InfoFlowReportService.instance().updateEnterChannelMode(mode, reason);
        }

        @Override
        public boolean isActive() {
            return mIsActive;
        }

        @Override
        public int calculateRefreshPos(@NonNull String channelId, int pos,
                                       @NonNull String refreshMode,
                                       AdContainerType adContainerType) {
            // Without an ad loader the position is returned unchanged.
            return Optional.ofNullable(mAsyncAdLoader)
                .map(asyncAdLoader -> asyncAdLoader
                    .calculateRefreshPos(channelId, pos, refreshMode, adContainerType))
                .orElse(pos);
        }
    };
    /**
     * Shared scale state, updated by onNewsFeedViewTranslate and initTodayTitleView and passed to
     * the current page.
     */
    @NonNull
    private final SectionTitleScaleInfo sectionTitleScaleInfo = new SectionTitleScaleInfo();

    /**
     * Forwards the mode only while the report module still counts this as the first entry into an
     * info-flow channel.
     */
    public void updateEnterChannelMode(int mode, String reason) {
        if (InfoFlowModuleReport.getInstance().isFirstEnterInfoFlowChannel()) {
            InfoFlowReportService.instance().updateEnterChannelMode(mode, reason);
        }
    }

    /**
     * Last value passed to setEnableLoadMore; kept even when no page is attached yet.
     */
    protected boolean mEnableLoadMore = true;
    /**
     * Last value passed to setCanScrollVertically; kept even when no page is attached yet.
     */
    protected boolean mCanScrollVertically = true;

    /**
     * Receives onNewsListDataLoadFinished calls forwarded from this view.
     */
    @Nullable
    private NewsListDataLoadFinishedListener newsListDataLoadFinishedListener;
    // listener for news feed load finished
    @Nullable
    private PageShowFinishedListener newsfeedLoadFinishedListener;
    /**
     * Built in initLocatedCityChangeListener; added in init and again on each attach, removed on
     * detach and in destroy.
     */
    @Nullable
    private LocalCityManager.LocatedCityChangeListener mLocatedCityChangeListener;
    /**
     * Set by the activity-started state and consumed by the next resumed state, which then
     * refreshes a web channel with action 24.
     */
    private boolean isActivityOnStartCalled;

    /**
     * Also called directly by initViewPager when the pager lands on index 0, in case the pager
     * fires no selection callback.
     */
    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListenerForHotList;
    /**
     * Channel to open on the next initial setup; after an initial setup it is reset to the default
     * channel id.
     */
    @Nullable
    private String mInitChannelId;
    /**
     * Handlers are kept in fields so the same instance can be unregistered; each register method
     * creates its handler only once.
     */
    @Nullable
    private Dispatcher.Handler mActiveChannelChangedHandler;
    @Nullable
    private Dispatcher.Handler mCurrentCityChangedHandler;
    @Nullable
    private Dispatcher.Handler mChannelDataUpdateHandler;
    @Nullable
    private Dispatcher.Handler mSourceInfoChangeHandler;
    @Nullable
    private Dispatcher.Handler mDetailNewsInfoChangeHandler;
    @Nullable
    private Dispatcher.Handler mAccountSignOutHandler;
    @Nullable
    private Dispatcher.Handler mActivityStateChangeHandler;
    @Nullable
    private Dispatcher.Handler ageRangeChangeHandler;

    /**
     * Split line under the sub tabs, recolored by updateBottomSplitLineColor.
     */
    @Nullable
    private View channelSplitLine;
    /**
     * Channel last recorded as entered; may lag the pager's current channel, which
     * getCurrentChannelId reads directly.
     */
    @Nullable
    private String mCurrentChannelId;
    /**
     * Screen on/off receiver, registered while the info flow is entered and unregistered when it
     * is left.
     */
    private ScreenBroadcastManager mScreenBroadcastManager;
    /**
     * Told whether channels are shown after each layout setup; setChannelVisibleListener stores it
     * only when the pager exists.
     */
    @Nullable
    private ChannelVisibleChangedListener mChannelVisibleChangedListener;
    /**
     * A new promise per layout setup, completed right after initViewPager; initInfoFlowChannel
     * chains its work on it while it is pending.
     */
    @Nullable
    private Promise<Void> setChannelPromise;
    /**
     * Created in onFinishInflate with the pager.
     */
    @Nullable
    private SearchWordManage mSearchWordManage;

    /**
     * Created in init and added to the activity decor view inside a grayed frame.
     */
    @Nullable
    private HeartFrameLayout mHeartFrameLayout;
    /**
     * init and setOnNewsFeedCallback store a NewsFeedCallbackDelegate here, which
     * setOnNewsFeedCallback later casts back to; initViewPager falls back to a plain default
     * callback if it is null.
     */
    private NewsFeedCallback mOnNewsFeedCallback;

    /**
     * Last maxTranslationY given to onTranslationChanged; 0 before the first call.
     */
    private int mMaxTransY;
    /**
     * Last translationY given to onTranslationChanged; 0 before the first call.
     */
    private int mTranslationY;
    /**
     * Null means the pager listener is not registered; registerPageChangeListener creates it once
     * and detach removes it.
     */
    @Nullable
    private NewsCustomViewPager.OnPageChangeListenerEx mOnPageChangeListenerEx;
    /**
     * Shows tips when a language change is rolled back in initInfoFlowChannel.
     */
    @Nullable
    private LanguageOffLineListener mLanguageOffLineListener;
    // Channel switching state for switching by JumpOption
    private boolean mSwitchChannelByJumpOption;

    /**
     * Created in init; its night-mode listener is removed in destroy.
     */
    @Nullable
    private RedPacketDelegate redPacketDelegate;
    // channel state listener, used to check the red packet
    @Nullable
    private ChannelStateListener channelStateListener;

    private int paddingBottom;
    /**
     * Set at the end of onAttachedToWindow, once every attach-time register call has run.
     */
    private boolean hasRegisterEventFinished;

    /**
     * 事件都在 onAttachedToWindow() 中注册，记录是否已注册完成
     *
     * @return boolean
     */
    public boolean hasRegisterEventFinished() {
        return hasRegisterEventFinished;
    }

    /**
     * Last maximum translation reported to onTranslationChanged.
     */
    public int getMaxTransY() {
        return mMaxTransY;
    }

    /**
     * Last translation reported to onTranslationChanged.
     */
    public int getTranslation() {
        return mTranslationY;
    }

    /**
     * Delegates with null attributes.
     */
    public GeneralNewsFeeds(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Resolves the host activity first because init registers handlers and builds views that need
     * it.
     */
    public GeneralNewsFeeds(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            // Context wrappers that do not lead to an activity cannot host this view.
            throw new NewsFeedInitException("context cannot be cast to activity");
        }
        mActivity = activity;
        init();
    }

    /**
     * Runs once from the constructor, before inflation finishes, so it sets up handlers and
     * helpers but does not touch the pager, which setupView finds later.
     */
    private void init() {
        Logger.d(TAG, "init");

        // Activity-state and channel-data handlers are registered here and live until destroy; the
        // others wait for attach.
        registerActivityChangeListener();
        registerChannelDataUpdateEvent();

        // The default callback is wrapped in the delegate so that later casts to
        // NewsFeedCallbackDelegate hold.
        DefaultNewsFeedCallback callback = new DefaultNewsFeedCallback(mActivity, this);
        mOnNewsFeedCallback = new NewsFeedCallbackDelegate(callback, this);

        mScreenBroadcastManager =
                new ScreenBroadcastManager(new ScreenBroadcastManager.HandleScreenBroadcast() {
            @Override
            public void doScreenOff() {
                // Screen off also sends dispatcher code 3005 before the local leave report.
                NewsDispatcher.instance().send(3005, null);
                handleScreenOff();
            }

            @Override
            public void doScreenOn() {
                handleScreenOn();
            }
        });

        // Only builds the city handler; it is registered on attach.
        initCurrentCityChangeHandler();
        // The report module's mode starts from isEnableRefreshAnimation, which is true at
        // construction.
        InfoFlowModuleReport.setInfoFlowMode(isEnableRefreshAnimation);
        initLocatedCityChangeListener();
        initHeartFrameLayout();
        // Lets other components query this view through mFeedlistState.
        FeedsListStateDelegate.get().register(mFeedlistState);
        initRedPacketDelegate();
        initAsyncAdLoader();
        registerAgeRangeChangeEvent();
    }

    /**
     * The adapter reads this loader through a lambda, so it sees the current instance.
     */
    private void initAsyncAdLoader() {
        mAsyncAdLoader = new AsyncAdLoaderImpl();
    }

    /**
     * The null guard keeps a second call from registering a second handler for code 8002.
     */
    private void registerAgeRangeChangeEvent() {
        if (ageRangeChangeHandler != null) {
            return;
        }
        // Posted to the UI thread: the flag is set before clearing so any in-flight asynchronous
        // setup drops its result, then the channel cache is forced to update.
        ageRangeChangeHandler = (what, obj) -> {
            Logger.i(TAG, "receive ageRangeEvent");
            ThreadUtils.postOnUiThread(() -> {
                isCleanByAgeRangeChange = true;
                clearChannel();
                ChannelCfgCache.instance().forceUpdate();
            });
        };
        // Unregistered in destroy through unRegisterAgeRangeChangeEvent.
        NewsDispatcher.instance().register(8002, ageRangeChangeHandler);
    }

    private void unRegisterAgeRangeChangeEvent() {
        if (ageRangeChangeHandler == null) {
            return;
        }
        NewsDispatcher.instance().unregister(8002, ageRangeChangeHandler);
        ageRangeChangeHandler = null;
    }

    /**
     * Skips when there is nothing to clear; otherwise rebuilds the layout synchronously with an
     * empty channel list, which hides the head and stops paging.
     */
    private void clearChannel() {
        if (mInfoFlowAdapter == null || mInfoFlowAdapter.getCount() == 0) {
            Logger.i(TAG, "mInfoFlowAdapter count is 0");
            return;
        }
        Logger.i(TAG, "clear channel");
        setupInfoFlowLayout(false, true);
    }

    /**
     * Channel-state changes from ChannelBehaviourRecorder are forwarded to the red-packet check;
     * destroy removes this listener.
     */
    private void initRedPacketDelegate() {
        redPacketDelegate = new RedPacketManager(mActivity);
        channelStateListener = state -> {
            if (redPacketDelegate != null) {
                redPacketDelegate.checkRedPacket(state);
            }
        };
        ChannelBehaviourRecorder.instance().addChannelStateListener(channelStateListener);
        redPacketDelegate.registerNightModeListener();
    }

    /**
     * For code 3366, click types 2 or 15 in the bundle update the enter mode first; the channel
     * update itself is posted to the UI thread with the raw bundle.
     */
    private void initCurrentCityChangeHandler() {
        Logger.i(TAG, "initCurrentCityChangeHandler");
        mCurrentCityChangedHandler = (what, obj) -> {
            if (what == 3366) {
                Bundle bundle = (Bundle) obj;
                if (bundle != null) {
                    // A missing click_type reads as 0, which updates no mode.
                    int clickType = bundle.getInt("click_type", 0);
                    if (clickType == 2 || clickType == 15) {
                        InfoFlowReportService.instance().updateEnterChannelMode(clickType,
                                "activeChannelChangeEvent-CURRENT_CITY_CHANGE");
                    }
                }

                ThreadUtils.postOnUiThread(() -> GeneralNewsFeedsHelper
                    .handleCurrentCityChangeEvent(mHwSubTabWidget, mInfoFlowAdapter,
                        mInfoFlowViewPager, (Bundle) obj));
            }
        };
    }

    /**
     * Cities with an empty name are ignored; others are applied on the UI thread through the
     * helper.
     */
    private void initLocatedCityChangeListener() {
        mLocatedCityChangeListener = city -> {
            Logger.i(TAG, "onLocatedCityChange channelId:" + city.getChannelId() +
                    " cityId:" + city.getCityId() + " cityName:" + city.getCityName() +
                    " cityChannnelId:" + city.getCityChannelId());
            if (StringUtils.isEmpty(city.getCityName())) {
                Logger.w(TAG, "onLocatedCityChange cityName is empty");
                return;
            }
            ThreadUtils.postOnUiThread(() -> GeneralNewsFeedsHelper.locatedCityChange(mHwSubTabWidget,
                    mInfoFlowAdapter, mInfoFlowViewPager, city));
        };
        addLocatedCityChangeListener();
    }

    /**
     * Called from init and from each attach; null only before initLocatedCityChangeListener has
     * run.
     */
    private void addLocatedCityChangeListener() {
        if (mLocatedCityChangeListener != null) {
            LocalCityManager.instance().addLocatedCityChangeListener(mLocatedCityChangeListener);
        }
    }

    /**
     * Called on detach and in destroy.
     */
    private void removeLocatedCityChangeListener() {
        if (mLocatedCityChangeListener != null) {
            LocalCityManager.instance().removeLocatedCityChangeListener(mLocatedCityChangeListener);
        }
    }

    /**
     * Needs the sub-tab widget found by setupView; builds the sub-tab adapter with overrides for
     * drag tracking, reselection and selection, then adds the channel-management menu.
     */
    private void setupChannelScrollList() {
        Logger.i(TAG, "setupChannelScrollList");
        if (mHwSubTabWidget == null) {
            Logger.i(TAG, "mHwSubTabWidget is null");
            return;
        }
        // setup is called on the widget before any adapter or tab is attached to it.
        mHwSubTabWidget.setup();

        // The anonymous adapter tracks drag state for mPageIsDrag and reports tab selection and
        // reselection.
        mSubTabFragmentPagerAdapter = new SubTabFragmentPagerAdapter(mActivity, mInfoFlowViewPager,
                mHwSubTabWidget) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Idle falls into default, which only breaks, so dragging sets the flag and idle
                // clears it; other states leave it unchanged.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mPageIsDrag = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        mPageIsDrag = false;
                    default:
                        break;
                }
            }

            @Override
            public void onSubTabReselected(HwSubTab subTab, FragmentTransaction ft) {
                Logger.i(TAG, "onSubTabReselected");
                // The callback gets the tab position even when the refresh below is skipped.
                if (mOnNewsFeedCallback != null) {
                    mOnNewsFeedCallback.onSubTabReselected(subTab.getPosition());
                }
                // A reselect during a header refresh is dropped, so a running refresh is not
                // restarted.
                NewsListPage newsListPage = getCurrentNewsListLayout();
                if (newsListPage != null && newsListPage.isHeaderRefreshing()) {
                    Logger.w(TAG, "onSubTabReselected: refreshing now, try later");
                    return;
                }
                // The flag is held only for this synchronous refresh so the page-selection path
                // does not refresh a second time.
                mIsClickChannelTitle = true;
                InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(1);
                // Action 0 in feed mode, 11 otherwise; the refresh mode is always "003" here.
                int refreshAct = FeedKitStatus.isFeedMode() ? 0 : 11;
                refreshCurrentPage(refreshAct, "003");
                mIsClickChannelTitle = false;
            }

            @Override
            public void onSubTabSelected(HwSubTab subTab, FragmentTransaction ft) {
                super.onSubTabSelected(subTab, ft);
                // Home mode reports whether the tab is the recommended channel; info-flow mode
                // reports a plain channel entry.
                if (!isInfoFlowMode()) {
                    InfoFlowReportService.instance().updateEnterChannelMode(6, "onSubTabSelected-homeMode");
                    int position = subTab.getPosition();
                    int defaultPos = ChannelManage.getDefaultChannelPos();
                    // In RTL the tab order is reversed, so the default channel sits at count - 1 -
                    // defaultPos; with 5 tabs and default 0, that is tab 4.
                    boolean isRecommendChannel = RtlUtils.isRtl()
                            ? (position == mSubTabFragmentPagerAdapter.getCount() - 1 - defaultPos)
                            : position == defaultPos;
                    // The first argument is true when the selected tab is not the recommended
                    // channel.
                    InfoFlowModuleReport.getInstance().doInfoFlowReport(!isRecommendChannel,
                            6, getCurrentChannelId(), isInfoFlowMode());
                } else {
                    InfoFlowReportService.instance().updateEnterChannelMode(8, "onSubTabSelected-infoFlowMode");
                    InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(getCurrentChannelId(), isInfoFlowMode());
                }
            }
        };

        // Add the channel management menu
        mHwSubTabWidget.addFunctionMenu(R.drawable.feedskit_ic_news_tab_add,
            new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    Logger.i(TAG, "channel management starts");
                    // The current channel id goes to CustomChannelActivity; in RTL the pager index
                    // is converted to a channel index first, and the id stays empty without an
                    // adapter.
                    Intent intent = new Intent(mActivity, CustomChannelActivity.class);
                    String channelId = "";
                    if (mInfoFlowAdapter != null) {
                        int currentPos = isRtl() ? getRtlPosition(mInfoFlowViewPager.getCurrentItem())
                                : mInfoFlowViewPager.getCurrentItem();
                        channelId = mInfoFlowAdapter.getChannelId(currentPos);
                    }
                    intent.putExtra("channelId", channelId);
                    try {
                        // Request code 4; the next visibility refresh is suppressed only if the
                        // launch did not throw.
                        mActivity.startActivityForResult(intent, 4);
                        setRefreshNewsFeedFlagIfOnResume(false);
                    } catch (Exception e) {
                        Logger.e(TAG, "startActivity got exception");
                    }
                    // Report, custom-channel flag and channel exit run whether or not the launch
                    // succeeded.
                    NewsCylaVel.instance().doReport(293, null);
                    NewsFeedPreferenceManager.getInstance().setIsInCustomChannel(true);
                    ChannelBehaviourRecorder.instance().exitChannel(channelId);
                }
            });
        // Applies the menu icon styling for the activity.
        mHwSubTabWidget.setFunctionMenuIcon(mActivity);
    }

    /**
     * Find the views of the inflated layout.
     */
    private void setupView() {
        mInfoFlowViewPager = findViewById(R.id.bottom_sheet_viewpager);
        mInfoFlowHead = findViewById(R.id.info_flow_head);

        // Without the head, the sub-tab widget stays null and setupChannelScrollList becomes a
        // no-op.
        if (mInfoFlowHead == null) {
            Logger.i(TAG, "mInfoFlowHead is null");
            return;
        }

        channelSplitLine = mInfoFlowHead.findViewById(R.id.channel_split_line);
        ViewGroup subtabContainer = mInfoFlowHead.findViewById(R.id.subtab_bar_container);
        // A missing container likewise leaves the sub-tab widget null.
        if (subtabContainer == null) {
            Logger.e(TAG, "subTabBarContainer is null");
            return;
        }

        // inflate subTabWidget view
        subtabContainer.removeAllViews();
        // The container is cleared first so repeated calls do not stack widgets; the inflater
        // context is adjusted for font scale.
        LayoutInflater
                .from(FeedsSubTabWidget.getContextByFontScale(getContext()))
                .inflate(R.layout.feedskit_channel_subtab_widget, subtabContainer, true);

        mHwSubTabWidget = subtabContainer.findViewById(R.id.subTabLayout);
    }

    /**
     * Initialize the view pager and its adapter.
     */
    private void initViewPager(List<ChannelRecord> channelRecords, NewsFeedCallback callback,
                               int pos) {
        // Builds a fresh adapter for the records, moves the pager to pos (a channel index) and
        // fires the first-channel selection by hand when the pager cannot.
        Logger.i(TAG, "initViewPager");

        // Fallback when no callback has been set; the adapter needs one.
        if (mOnNewsFeedCallback == null) {
            mOnNewsFeedCallback = new DefaultNewsFeedCallback(mActivity, this);
        }
        // The target-position callback refreshes the current page with action 7 and scrolls the
        // sub-tab strip to targetPos.
        mInfoFlowAdapter = new InfoFlowPagerAdapter(mActivity, this,
                channelRecords, mInfoFlowViewPager, this, callback, targetPos -> {
            refreshCurrentPage(7);
            Optional.ofNullable(mSubTabFragmentPagerAdapter)
                .ifPresent(subTabFragmentPagerAdapter -> subTabFragmentPagerAdapter.scrollToSelect(targetPos));
        });

        // Colors set before this adapter existed are reapplied; -1 means unset.
        if (mRefreshResultTipsTextColor != -1) {
            mInfoFlowAdapter.setRefreshResultTipTextColor(mRefreshResultTipsTextColor);
        }
        if (mRefreshResultTipsBackgroundColor != -1) {
            mInfoFlowAdapter.setRefreshResultTipsBackgroundColor(mRefreshResultTipsBackgroundColor);
        }
        mInfoFlowAdapter.setIsInMultiWindowMode(mIsInMultiWindowMode);
        // May still be null here; scrollToNewsFeeds replaces it after setup.
        mInfoFlowAdapter.setNewsFeedInitAction(mActionScrollNews);
        mInfoFlowAdapter.setAsyncAdLoader(() -> mAsyncAdLoader);
        // pos is a channel index, so the id is read before any RTL conversion.
        mCurrentChannelId = mInfoFlowAdapter.getChannelId(pos);
        NewsFeedPreferenceManager.getInstance().setDocChannelId(mCurrentChannelId);

        ChannelBehaviourRecorder.instance().setCurrentChannelId(mCurrentChannelId);
        ChannelBehaviourRecorder.instance().setDefaultChannelId(ChannelManage.getDefaultChannelId());

        // setAdapter comes before reading the old index and setting the current item.
        mInfoFlowViewPager.setAdapter(mInfoFlowAdapter);

        // The old index is read before setCurrentItem so the code can tell whether the pager
        // actually moved.
        int oldPageIndex = mInfoFlowViewPager.getCurrentItem();
        int curPageIndex = isRtl() ? getRtlPosition(pos) : pos;
        // curPageIndex is the pager index: pos mirrored in RTL, pos itself otherwise.
        mInfoFlowViewPager.setCurrentItem(curPageIndex);
        ChannelTaskManage.getInstance().setCurrentChannel(getCurrentChannelId());

        mInfoFlowViewPager.setGeneralNewFeed(this);
        // Type 1 marks the setup refresh; refreshInfoFlowWhenPageChanged changes it to 6 unless it
        // is 9.
        setRefreshType(1);
        // The hot-list listener hears index 0 directly, since an unmoved pager fires no selection.
        if (curPageIndex == 0 && pageChangeListenerForHotList != null) {
            pageChangeListenerForHotList.onPageSelected(curPageIndex);
        }

        // When the pager stays on a first channel that is H5, the selection listener and
        // handlePageSelected are called by hand, the latter at most once.
        if (oldPageIndex == curPageIndex
            && isFirstChannel(curPageIndex)
            && isH5Channel(curPageIndex)) {
            Optional.ofNullable(firstWebChannelPageChangeListener)
                .ifPresent(listener -> listener.onPageSelected(curPageIndex));

            // 主动触发一次 onPageSelected，并记录首个频道已被选中
            if (firstChannelHasTriggerPageSelected.compareAndSet(false, true)) {
                handlePageSelected(curPageIndex);
            }
        }
    }

    /**
     * True for a missing pager or one with no attached pages.
     */
    private boolean isEmptyViewPager() {
        return mInfoFlowViewPager == null || mInfoFlowViewPager.getChildCount() <= 0;
    }

    /**
     * True for a missing adapter or one with no channels.
     */
    private boolean isEmptyAdapter() {
        return mInfoFlowAdapter == null || mInfoFlowAdapter.getCount() <= 0;
    }

    /**
     * The default channel's index is mirrored in RTL before being compared with the pager's
     * current item.
     */
    private boolean isDefaultChannelShown() {
        int defaultPos = ChannelManage.getDefaultChannelPos();
        int curPos = isRtl() ? getRtlPosition(defaultPos) : defaultPos;
        return mInfoFlowViewPager != null
                && mInfoFlowViewPager.getCurrentItem() == curPos;
    }

    /**
     * Returns null when no adapter has been built yet.
     */
    @Nullable
    public String getChannelId(int pos) {
        return mInfoFlowAdapter == null ? null : mInfoFlowAdapter.getChannelId(pos);
    }

    /**
     * Reloads channels and moves to pos without a completion action.
     */
    public void refreshChannel(final int pos) {
        refreshChannel(pos, null);
    }

    /**
     * Reads user channels on the database executor, then on the main looper re-initializes the
     * adapter, rebuilds the sub tabs and moves the pager to pos. action0 runs after the move,
     * immediately or after a 20 ms delay.
     */
    private void refreshChannel(final int pos, @Nullable Action0 action0) {
        // Both must exist before any asynchronous work is queued.
        if (mInfoFlowAdapter == null || mInfoFlowViewPager == null) {
            Logger.i(TAG, "refreshChannel mInfoFlowAdapter is null");
            return;
        }
        FeedsKitExecutors.instance().db().submit(() -> {
            List<ChannelRecord> channelRecords = ChannelManage.getUserChannelsForReport();
            new Handler(Looper.getMainLooper()).post(() -> {
                int position = pos;
                // Null records end the update, and action0 never runs.
                if (channelRecords == null) {
                    Logger.i(TAG, "refreshChannel mInfoFlowAdapter is null");
                    return;
                }
                Logger.i(TAG, "query channels: " + channelRecords.size());
                // Channels are replaced in the existing adapter, which is not rebuilt.
                mInfoFlowAdapter.initChannels(channelRecords);
                int oldPageIndex = mInfoFlowViewPager.getCurrentItem();
                // pos arrives as a channel index and is mirrored to a pager index in RTL.
                if (isRtl()) {
                    position = getRtlPosition(position);
                }
                // Sub tabs are rebuilt before the pager moves so they match the new channel list.
                initSubTabFragmentPagerAdapter(position);
                // An out-of-range position leaves the pager where it was.
                if (position < mInfoFlowAdapter.getCount()) {
                    mInfoFlowViewPager.setCurrentItem(position);
                } else {
                    Logger.i(TAG, "pos is invalid");
                }
                // The strip is notified after the move in both branches.
                mSubTabFragmentPagerAdapter.notifyDataSetChanged();
                // If the pager moved from a page that still exists, the selection callback handles
                // the refresh and action0 runs at once; otherwise the tab is re-selected and the
                // page resumed after 20 ms with action 18 and back-page type -1.
                if (oldPageIndex != mInfoFlowViewPager.getCurrentItem()
                        && oldPageIndex < mInfoFlowAdapter.getCount()) {
                    Optional.ofNullable(action0).ifPresent(Action0::call);
                } else {
                    mInfoFlowViewPager.postDelayed(() -> {
                        mSubTabFragmentPagerAdapter.scrollToSelect(mInfoFlowViewPager.getCurrentItem());
                        onResumeListLayout(18, -1);
                        Optional.ofNullable(action0).ifPresent(Action0::call);
                    }, 20L);
                }
            });
        });
    }

    /**
     * False when there is no adapter, so only an existing, empty adapter counts.
     */
    public boolean hasNoChannel() {
        return mInfoFlowAdapter != null && mInfoFlowAdapter.getCount() == 0;
    }

    /**
     * initPos is a pager index; one sub tab with a stub fragment is created per adapter page.
     */
    private void initSubTabFragmentPagerAdapter(int initPos) {
        if (mInfoFlowAdapter == null || mHwSubTabWidget == null
                || mSubTabFragmentPagerAdapter == null) {
            Logger.w(TAG,
                    "mInfoFlowAdapter or mHwSubTabWidget or mSubTabFragmentPagerAdapter is null!");
            return;
        }
        // Existing tabs are removed from both the widget and the adapter so indexes restart at 0.
        mHwSubTabWidget.removeAllSubTabs();
        mSubTabFragmentPagerAdapter.clearSubTabs();

        for (int i = 0; i < mInfoFlowAdapter.getCount(); i++) {
            String title = mInfoFlowAdapter.getPageTitle(i);
            // An empty title becomes "SubTab"; a null title is passed through as is.
            if (title != null && title.length() < 1) {
                title = "SubTab";
            }
            HwSubTab subTab = mHwSubTabWidget.newSubTab(title);
            Fragment stubFragment = new Fragment();
            mSubTabFragmentPagerAdapter.addSubTab(subTab, stubFragment, null, false);
        }
        // Selection is set after every tab exists, then item styling is applied.
        mHwSubTabWidget.setSubTabSelected(initPos);
        mHwSubTabWidget.setHwSubTabItem(mActivity);
    }

    /**
     * Chooses mode "003" in info-flow mode and "007" otherwise. A pending forced channel update
     * rebuilds the layout instead of refreshing, and the force flag is cleared.
     */
    private void refreshCurrentPage(int refreshAction) {
        Logger.i(TAG, "try to refresh info flow");
        String refreshMode;
        if (isInfoFlowMode()) {
            int refreshStatus = InfoFlowModuleReport.getInstance().getInfoFlowChannelRefreshStatus();
            // Report type 5 when the status is already 5, or when a back press is pending and the
            // action is not manual; otherwise 2. Example: status 2, back press pending, action 7
            // (not manual) gives 5.
            boolean isFromBackPressed = refreshStatus == 5
                    || (NewsFeedUiSDK.getNewsFeedUiSDK().isReportOnBackPressed()
                    && !RefreshAction.isManual(refreshAction));
            int reportType = isFromBackPressed ? 5 : 2;
            InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(reportType);
            // The back-press flag is consumed here so it affects only one refresh.
            NewsFeedUiSDK.getNewsFeedUiSDK().setReportOnBackPressed(false);
            Logger.i(TAG, "refreshCurrentPage: reportType is " + reportType);
            refreshMode = "003";
        } else {
            refreshMode = "007";
        }
        // The rebuild keeps the current channel because it passes isInit false.
        if (mForceUpdateChannelList) {
            Logger.i(TAG, "forceRefreshChannelList");
            setupInfoFlowLayout(false);
            mForceUpdateChannelList = false;
        } else {
            refreshCurrentPage(refreshAction, refreshMode);
        }
    }

    /**
     * Returns whether a refresh started. Nothing starts during full-screen video, with an empty
     * pager or without a current page. Report state is then updated according to mode and channel.
     */
    public boolean refreshCurrentPage(int action, @NonNull String refreshMode, int refreshType) {
        // Do not refresh info flow during full screen video
        Logger.i(TAG,
                "refreshCurrentPage: isManualRefresh: " + action + ", refreshMode:" + refreshMode);
        // The comment above refers to this full-screen video check.
        if (VideoPlayManager.instance().isInFullScreenMode()) {
            Logger.i(TAG, "Video isInFullScreenMode");
            return false;
        }
        // Expects the pager to exist; it is dereferenced without a null check.
        if (mInfoFlowViewPager.getChildCount() == 0) {
            Logger.w(TAG, "infoflow viewpager children count is 0");
            return false;
        }
        // The refresh goes to the page showing now, whatever channel triggered the call.
        NewsListPage ntpNewsListLayout = getCurrentNewsListLayout();
        if (ntpNewsListLayout == null) {
            Logger.w(TAG, "ntpNewsListLayout is null");
            return false;
        }
        boolean hasRefresh;
        // Manual actions force a refresh with autoRefresh; others use tryRefresh, which may
        // decline.
        if (RefreshAction.isManual(action)) {
            hasRefresh = ntpNewsListLayout
                    .autoRefresh(RefreshTransferObj.create(action, refreshMode, refreshType));
        } else {
            hasRefresh = ntpNewsListLayout
                    .tryRefresh(RefreshTransferObj.create(action, refreshMode, refreshType));
        }
        // When nothing refreshes, the load-finished listener is told now, since no load will
        // finish later.
        if (!hasRefresh && newsfeedLoadFinishedListener != null) {
            newsfeedLoadFinishedListener.onPageShowFinished();
        }
        Logger.i(TAG, "refreshCurrentPage isRefreshed:" + hasRefresh);
        // A non-manual refresh while a back press is pending marks status 5; the flag is then
        // cleared either way.
        if (hasRefresh && NewsFeedUiSDK.getNewsFeedUiSDK().isReportOnBackPressed() && !RefreshAction.isManual(action)) {
            Logger.i(TAG, "refreshCurrentPage from back pressed.");
            InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(5);
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().setReportOnBackPressed(false);

        // Only "003" refreshes update channel enter and leave reports; other modes update the
        // ticket only on a successful refresh in info-flow mode.
        if (TextUtils.equals("003", refreshMode)) {
            String currentChannelId = ntpNewsListLayout.getChannelId();
            // Same channel as the stored doc channel: only a successful refresh updates the
            // ticket.
            if (TextUtils.equals(currentChannelId
                    , NewsFeedPreferenceManager.getInstance().getDocChannelId())) {
                Logger.d(TAG, "same channel, just refresh.");
                if (hasRefresh) {
                    Logger.d(TAG, "InfoFlow refreshed by over interval, update ticket.");
                    InfoFlowModuleReport.getInstance().updateTicketUuid();
                }
            } else {
                // Avoid frequent switching columns, resulting in multiple reports of column entry and departure
                long lastChannelTime = NewsFeedPreferenceManager.getInstance().getTimeSettingChannelId();
                // The stored time is updated even when the reports below are skipped.
                long currentTime = System.currentTimeMillis();
                NewsFeedPreferenceManager.getInstance().setTimeSettingChannelId(currentTime);
                // Reports need more than 20 ms since the last change; stored 1000 and now 1015
                // gives 15, so leave and re-enter are skipped but the column report still runs.
                if ((currentTime - lastChannelTime) > 20) {
                    // leave report
                    if (!InfoFlowModuleReport.getInstance().isInterceptLeaveReport()) {
                        InfoFlowModuleReport.getInstance().leaveInfoFlowChannelReport(currentChannelId);
                    }
                    // re-enter news fragment report for new ticket
                    if (isInfoFlowMode()) {
                        InfoFlowModuleReport.getInstance().updateTicketUuid();
                        InfoFlowModuleReport.getInstance().doInfoFlowReport(true, 3, getCurrentChannelId(), isInfoFlowMode());
                    }
                }
                // The column report runs whether or not the 20 ms check passed.
                if (isInfoFlowMode()) {
                    InfoFlowModuleReport.getInstance().gotoColumnReport(currentChannelId);
                }
            }
        } else {
            if (hasRefresh && isInfoFlowMode()) {
                // for next pages reporting
                InfoFlowModuleReport.getInstance().updateTicketUuid();
            }
        }
        return hasRefresh;
    }

    /**
     * Uses refresh type -1.
     */
    public boolean refreshCurrentPage(int action, @NonNull String refreshMode) {
        return refreshCurrentPage(action, refreshMode, -1);
    }

    /**
     * Refresh the info flow page at the given position.
     *
     * @param pos position in info flow
     */
    private void refreshInfoFlowPage(int pos, int action, @NonNull String refreshMode) {
        // Uses refresh type -1.
        refreshInfoFlowPage(pos, action, refreshMode, -1);
    }

    /**
     * pos is a channel index. The attached page showing that position is either rebound to the
     * channel now stored there, or, if it already shows it, the current page is refreshed. Only
     * the first matching page is handled.
     */
    private void refreshInfoFlowPage(int pos, int action, @NonNull String refreshMode, int refreshType) {
        Logger.i(TAG, "refreshInfoFlowPage position:" + pos + " refresh mode:" + refreshMode);
        // Nothing to update without attached pages.
        if (isEmptyViewPager()) {
            return;
        }

        // A position with no record, for example after a shrink, stops here.
        ChannelRecord channelRecord = mInfoFlowAdapter.getChannelRecord(pos);
        if (channelRecord == null) {
            Logger.w(TAG, "refreshInfoFlowPage channelRecord is null");
            return;
        }

        // Title, CP id and business come from the same adapter position as the record.
        String channelId = mInfoFlowAdapter.getChannelId(pos);
        String title = mInfoFlowAdapter.getPageTitle(pos);
        String cpId = mInfoFlowAdapter.getCpId(pos);
        String business = mInfoFlowAdapter.getBusiness(pos);

        // The channel id must be non-null here; exit and enter are recorded only when the channel
        // changes.
        if (!channelId.equals(mCurrentChannelId)) {
            ChannelBehaviourRecorder.instance().exitChannel(mCurrentChannelId);
            ChannelBehaviourRecorder.instance().enterChannel(channelId);
        }

        // update all attached news list page
        for (int i = 0; i < mInfoFlowViewPager.getChildCount(); ++i) {
            // Children that are not news list pages are skipped.
            NewsListPage newsListLayout = ClassCastUtils.cast(mInfoFlowViewPager.getChildAt(i), NewsListPage.class);
            if (newsListLayout == null) {
                continue;
            }
            // Pages are matched by their own channel position, not by child index.
            if (newsListLayout.getChannelPos() == pos) {
                // A page still bound to another channel id is rebound in place; H5 pages are
                // bound, all others are cast to NativeNewsListLayout and re-initialized.
                if (!newsListLayout.getChannelId().equals(channelId)) {
                    if (newsListLayout instanceof H5NewsListLayout) {
                        ((H5NewsListLayout) newsListLayout).bind(channelRecord, pos, mOnNewsFeedCallback,
                                H5ChannelInfoFactory.create(channelRecord, channelId),
                                mInfoFlowViewPager, this);
                    } else {
                        ((NativeNewsListLayout) newsListLayout).initData(pos, getRtlPosition(pos),
                                channelRecord, channelId, title, mInfoFlowViewPager, mIsInMultiWindowMode, cpId, business, this);
                    }
                    // Rebinding counts as entering the channel: current id, doc channel id, entry
                    // time and report channel are all updated.
                    mCurrentChannelId = channelId;
                    NewsFeedPreferenceManager.getInstance().setDocChannelId(channelId);
                    NewsFeedPreferenceManager.getInstance()
                            .setIntoFlowChannelTimeStamp(System.currentTimeMillis());
                    InfoFlowModuleReport.getInstance().setCurrentChannelId(channelId);
                } else {
                    // Same channel already bound: the page showing now is refreshed with the given
                    // action.
                    refreshCurrentPage(action, refreshMode, refreshType);
                    mCurrentChannelId = channelId;
                }
                break;
            }
        }
    }

    /**
     * Called after a page selection with the pager index; picks mode and action, sets the refresh
     * type and refreshes the page.
     */
    private void refreshInfoFlowWhenPageChanged(int pos, boolean isChannelSwitchByGestureOrJumpOption) {
        // Mirrored so refreshInfoFlowPage receives a channel index.
        if (isRtl()) {
            pos = getRtlPosition(pos);
        }
        NewsListPage newsListPage = getCurrentNewsListLayout();
        // "007" when the current page is the default channel in home mode; "003" otherwise.
        String refreshMode = (newsListPage != null
                && newsListPage.isDefaultChannelInfoHomeMode())
                ? "007" : "003";

        // Action 16 for switches by gesture or jump option, 7 otherwise.
        int refreshAction = 7;
        if (isChannelSwitchByGestureOrJumpOption) {
            refreshAction = 16;
        }
        Logger.i(TAG, "refreshInfoFlowWhenPageChanged refreshAction:"+refreshAction);
        // Type 9, set by handleHomeButton, is kept; any other value becomes 6.
        int refreshType = getRefreshType();
        if (refreshType != 9) {
            setRefreshType(6);
        }

        // getRefreshType is read after the update so the new type goes out.
        refreshInfoFlowPage(pos, refreshAction, refreshMode, getRefreshType());
    }

    /**
     * Runs on the activity-destroyed state; pages are destroyed before shared news data is
     * removed, then the init-time registrations are undone.
     */
    private void destroy() {
        // Only pages attached to the pager are destroyed.
        onDestroyListLayout();
        NewsDataManager.getInstance().removeAll();
        unRegisterActivityChangeListener();
        unregisterChannelDataUpdateEvent();
        removeLocatedCityChangeListener();
        doScreenBroadcastRegister(false);
        if (redPacketDelegate != null) {
            redPacketDelegate.setOnNewsFeedCallback(null);
            redPacketDelegate.unRegisterNightModeListener();
        }
        // channelStateListener was added in initRedPacketDelegate.
        ChannelBehaviourRecorder.instance().removeChannelStateListener(channelStateListener);
        InfoFlowCarouselCardHelper.instance().clear();
        // The age-range handler is removed here, not on detach.
        unRegisterAgeRangeChangeEvent();
        // 清除预加载任务的缓存数据
        ReqParamsPreloadManager.getInstance().clearAllPreloadTasks();
    }

    /**
     * Stopping the running fling first keeps it from fighting the smooth scroll.
     */
    public void smoothScrollToTop() {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return;
        }
        // Does nothing when no page is current.
        newsListLayout.stopScroll();
        newsListLayout.smoothScrollToTop();
    }

    /**
     * Jumps without animation and also resets the refresh layout.
     */
    public void scrollToTop() {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return;
        }
        // Same stop-then-scroll order as smoothScrollToTop.
        newsListLayout.stopScroll();
        newsListLayout.scrollToTop();
        // The refresh layout is scrolled back as well as the list.
        newsListLayout.refreshLayoutScrollToTop();
    }

    /**
     * Delegates to the page's fling; no stop is done first.
     */
    public void flingToTop() {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return;
        }
        newsListLayout.flingToTop();
    }

    /**
     * Enter report with type 0 for the channel showing now.
     */
    public void doInfoFlowReport() {
        InfoFlowModuleReport.getInstance().doInfoFlowReport(true, 0, getCurrentChannelId(), isInfoFlowMode());
    }

    /**
     * Reports only jump-option entries and only with an adapter; mode 10 when pos holds the
     * channel already current, 9 otherwise, and the enter time is stamped.
     */
    public void doReportEnterChannelByJumpOption(int pos, boolean byJumpOption) {
        if (!byJumpOption) {
            return;
        }
        if (mInfoFlowAdapter == null) {
            return;
        }
        String latestChannelId = mInfoFlowAdapter.getChannelId(pos);
        // Compared with mCurrentChannelId, the last channel recorded as entered.
        if (StringUtils.equals(latestChannelId, mCurrentChannelId)) {
            InfoFlowReportService.instance().updateEnterChannelMode(10,
                    "doReportEnterChannelByJumpOption");
            InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(mCurrentChannelId, true);
        } else {
            InfoFlowReportService.instance().updateEnterChannelMode(9,
                    "doReportEnterChannelByJumpOption");
            InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(latestChannelId, true);
        }
        // The enter time is stamped in both branches.
        InfoFlowModuleReport.getInstance().setEnterInfoFlowChannelTime(System.currentTimeMillis());
    }

    /**
     * Get the news list page of the current channel.
     *
     * @return NewsListPage
     */
    @Nullable
    public NewsListPage getCurrentNewsListLayout() {
        // The helper resolves the page from the adapter and the pager's current item; null without
        // either.
        return GeneralNewsFeedsHelper.getCurrentNewsListPage(mInfoFlowAdapter, mInfoFlowViewPager);
    }

    /**
     * Found among attached pages by channel id; null if not attached.
     */
    @Nullable
    public NewsListPage getNewsListLayoutByChannelId(String channelId) {
        return GeneralNewsFeedsHelper.getNewsListLayout(channelId, mInfoFlowViewPager);
    }

    /**
     * Resolves a page by position; null if that page is not attached.
     */
    @Nullable
    private NewsListPage getNewsListLayout(int id) {
        return GeneralNewsFeedsHelper.getNewsListPage(mInfoFlowAdapter, mInfoFlowViewPager, id);
    }

    /**
     * Default-channel page if attached; null otherwise.
     */
    @Nullable
    private NewsListPage getDefaultChannelNewsListLayout() {
        return GeneralNewsFeedsHelper.getDefaultChannelNewsListLayout(mInfoFlowViewPager, mInfoFlowAdapter);
    }

    /**
     * false suppresses one visibility refresh; tryRefreshOnVisibleChanged sets it back to true.
     */
    public void setRefreshNewsFeedFlagIfOnResume(boolean flag) {
        Logger.i(TAG, "need refresh infoflow flag: " + flag);
        mRefreshNewsFeedFlag = flag;
    }

    /**
     * Read-only view of the one-shot flag.
     */
    public boolean isRefreshNewsFeedFlagIfOnResume() {
        return mRefreshNewsFeedFlag;
    }

    /**
     * Whether the root view is nested scrolling
     *
     * @hide
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        // False when no page is current.
        NewsListPage newsListPage = getCurrentNewsListLayout();
        return newsListPage != null && newsListPage.isNewsRefreshNestedScrollingEnabled();
    }

    /**
     * Set whether you need to refresh the root view
     *
     * @param isNestedScrollingEnabled whether to enable
     * @hide
     */
    @Override
    public void setNestedScrollingEnabled(boolean isNestedScrollingEnabled) {
        // Ignored when no page is current.
        NewsListPage newsListPage = getCurrentNewsListLayout();
        if (newsListPage != null) {
            newsListPage.setNewsRefreshNestedScrollingEnabled(isNestedScrollingEnabled);
        }
    }

    /**
     * Rebuild the channel list if an update is pending.
     */
    public boolean refreshChannelList() {
        // Info-flow mode sets feed mode even when no update is pending.
        if (isInfoFlowMode()) {
            FeedKitStatus.setFeedMode(true);
        }
        // Without a pending update, the return is false and nothing is rebuilt.
        if (!mNeedToUpdateChannelList) {
            return false;
        }

        Logger.i(TAG, "needToUpdateChannelList");
        // The rebuild is asynchronous and keeps the current channel; true only means it was
        // started.
        setupInfoFlowLayout(false);
        // refreshCurrentPage after channel changed
        mNeedToUpdateChannelList = false;
        return true;
    }

    /**
     * Whether the current page is the default channel and native; the default index is mirrored in
     * RTL.
     */
    public boolean isDefaultNativeChannel() {
        int pos = GeneralNewsFeedsHelper.getCurrPagePos(mInfoFlowAdapter, mInfoFlowViewPager);
        Logger.i(TAG, "pos is: " + pos);
        if (pos < 0) {
            return false;
        }
        // LTR: pos must equal the default position; RTL: pos must equal count - default - 1. With
        // 5 channels and default 1, RTL needs pos 3.
        return !RtlUtils.isRtl()
                && pos == ChannelManage.getDefaultChannelPos() && isNativeChannel(pos)
                || RtlUtils.isRtl()
                && pos == getCountOfChannels() - ChannelManage.getDefaultChannelPos() - 1
                && isNativeChannel(pos);
    }

    /**
     * The refresh-animation flag doubles as the mode flag.
     */
    public boolean isInfoFlowMode() {
        return isEnableRefreshAnimation;
    }

    /**
     * Handle the home button: switch back to or refresh the default channel.
     *
     * @param needShowNavigation whether the home page is shown
     */
    public void handleHomeButton(boolean needShowNavigation) {
        // Records the exit first; then either marks the default channel for entry, refreshes it
        // after a delay, or refreshes the current page when the home page is shown.
        Logger.i(TAG, "handleHomeButton, isHomePage:" + needShowNavigation);
        ChannelBehaviourRecorder.instance().exitChannel(mCurrentChannelId);
        // Home page hidden: the default channel is the target.
        if (!needShowNavigation) {
            // The pager is not moved here; the current id points at the default channel, and type
            // 9 is kept by the next page-change refresh.
            if (!isDefaultChannelShown()) {
                if (mInfoFlowAdapter != null) {
                    mCurrentChannelId = mInfoFlowAdapter.getChannelId(DefaultChannelManager.getDefaultChannelPos());
                    ChannelBehaviourRecorder.instance().enterChannel(mCurrentChannelId);
                    // Type 9 survives refreshInfoFlowWhenPageChanged.
                    setRefreshType(9);
                } else {
                    Logger.e(TAG, "mInfoFlowAdapter is null");
                    return;
                }
            } else {
                // Default already shown: after 200 ms its page is refreshed with action 100, mode
                // "007" and type 9, and carousel video enters home mode.
                postDelayed(() -> {
                    refreshInfoFlowPage(DefaultChannelManager.getDefaultChannelPos(), 100,
                            "007", 9);
                    CarouselVideoPlayStateManager.getInstance().onEnterHomeMode();
                }, 200);
            }
        } else {
            // Home page shown: needs a current page.
            if (getCurrentNewsListLayout() == null) {
                Logger.w(TAG, "newsPageLayout is null");
                return;
            }
            // Action 2 with mode "008".
            refreshCurrentPage(2, "008");
        }
    }

    /**
     * Initialized only when the default channel's page is attached and reports its data as
     * initialized.
     */
    public boolean isInitFinished() {
        NewsListPage newsListLayout = getDefaultChannelNewsListLayout();
        return newsListLayout != null && newsListLayout.getDataInit();
    }

    /**
     * False when the page at pos is not attached.
     */
    public boolean isNativeChannel(int pos) {
        NewsListPage newsListLayout = getNewsListLayout(pos);
        return newsListLayout != null && newsListLayout.isNativeChannel();
    }

    /**
     * Update channel records, refresh and reports when the visibility changes.
     */
    private void updateNewsFeedSettings(boolean needRefresh) {
        // Records enter or leave, tries a refresh and reports; on becoming visible, it also stamps
        // the entry time and updates the doc channel, menu icon and mute tips.
        Logger.i(TAG, "updateNewsFeedSettings.");
        // Info-flow mode tracks channels; home mode tracks the home page.
        if (isInfoFlowMode()) {
            updateChannelStateRecordInfoFlowMode(needRefresh);
        } else {
            updateChannelStateRecordHomePage(needRefresh);
        }
        // Runs before the report so a refresh starts before the enter report.
        tryRefreshOnVisibleChanged(needRefresh);
        handleInfoFlowReport(needRefresh);

        // isShown can differ from needRefresh when an ancestor is hidden, so both are used.
        boolean isVisible = isShown();
        NegativeFeedbackManager.getInstance().onVisibilityChanged(isVisible);
        // The steps below run only when the view became visible.
        if (needRefresh) {
            // Record the start entering time of the infoflow
            NewsFeedPreferenceManager.getInstance()
                    .setIntoFlowTimeStamp(System.currentTimeMillis());

            // Without a current page the rest is skipped.
            NewsListPage newsPageLayout = getCurrentNewsListLayout();
            if (newsPageLayout == null) {
                return;
            }
            String channelId = newsPageLayout.getChannelId();
            NewsFeedPreferenceManager.getInstance().setDocChannelId(channelId);

            // The menu icon is re-styled each time the view shows.
            if (mHwSubTabWidget != null) {
                mHwSubTabWidget.setFunctionMenuIcon(mActivity);
            }

            // Mute tips apply only to native video channels that are visible.
            if (isVisible && newsPageLayout.isVideoChannel() && !newsPageLayout.isWebChannel()) {
                MuteTipsManager.getInstance().setMuteTipsViewStub(mMuteTipsViewStub);
            }
        }
    }

    /**
     * False when the page at pos is not attached.
     */
    public boolean isWebChannel(int pos) {
        NewsListPage newsListLayout = getNewsListLayout(pos);
        if (newsListLayout == null) {
            return false;
        }
        return newsListLayout.isWebChannel();
    }

    /**
     * False when no page is current.
     */
    public boolean isWebChannel() {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return false;
        }
        return newsListLayout.isWebChannel();
    }

    /**
     * Applies only to the current page.
     */
    public void setEnableCurrentChannelPullDownRefresh(boolean enable) {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout != null) {
            newsListLayout.enableCurrentChannelPullDownRefresh(enable);
        }
    }

    /**
     * 设置默认频道是否可以下拉刷新
     *
     * @param enable 是否启用下拉刷新
     */
    public void setEnableDefaultChannelPullDownRefresh(boolean enable) {
        // Skips when no page is attached.
        if (mInfoFlowViewPager == null || mInfoFlowViewPager.getChildCount() <= 0) {
            return;
        }
        NewsListPage defaultNewsListPage = getDefaultChannelNewsListLayout();
        if (defaultNewsListPage != null) {
            defaultNewsListPage.enablePullDownRefresh(enable);
        }
    }

    /**
     * Applies only to the current page; mEnableLoadMore is left unchanged.
     */
    public void disableLoadMore() {
        NewsListPage currentNewsListLayout = getCurrentNewsListLayout();
        if (currentNewsListLayout != null) {
            currentNewsListLayout.canLoadMore(false);
        }
    }

    /**
     * Applies only to the current page; mEnableLoadMore is left unchanged.
     */
    public void enableLoadMore() {
        NewsListPage currentNewsListLayout = getCurrentNewsListLayout();
        if (currentNewsListLayout != null) {
            currentNewsListLayout.canLoadMore(true);
        }
    }

    /**
     * Set whether to enable load more
     *
     * @param enable whether to enable
     */
    public void setEnableLoadMore(boolean enable) {
        // Stored first so the value is kept when no page is attached yet.
        mEnableLoadMore = enable;
        // Applied to every page the helper visits.
        if (mInfoFlowViewPager != null && mInfoFlowViewPager.getChildCount() > 0) {
            traverseAllNewsListPages(newsListPage -> {
                if (newsListPage != null) {
                    newsListPage.canLoadMore(enable);
                }
            });
        }
    }

    /**
     * Set whether the pages can scroll vertically
     */
    private void setCanScrollVertically(boolean canScrollVertically) {
        // Stored first so the value is kept when no page is attached yet.
        mCanScrollVertically = canScrollVertically;
        if (mInfoFlowViewPager != null && mInfoFlowViewPager.getChildCount() > 0) {
            traverseAllNewsListPages(newsListPage -> {
                if (newsListPage != null) {
                    newsListPage.setCanScrollVertically(canScrollVertically);
                }
            });
        }
    }

    /**
     * The helper walks pages using both the pager and the adapter.
     */
    private void traverseAllNewsListPages(Action1<NewsListPage> action) {
        GeneralNewsFeedsHelper.traverseAllNewsListPages(mInfoFlowViewPager, mInfoFlowAdapter, action);
    }

    /**
     * False when no page is current.
     */
    public boolean isCurrentChannelPullingRefresh() {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return false;
        }
        return newsListLayout.isHeaderPullingRefresh();
    }

    /**
     * False when no page is current or it has no data.
     */
    public boolean hasInfoFlowContent() {
        NewsListPage currentNewsListLayout = getCurrentNewsListLayout();
        return currentNewsListLayout != null && currentNewsListLayout.hasInfoFlowData();
    }

    /**
     * Pauses the current page and red packets, and dismisses the city tip with the switch-page
     * reason.
     */
    public void onPauseListLayout(boolean isBackFromTheTopOfTheList) {
        Optional.ofNullable(getCurrentNewsListLayout()).ifPresent(currentNewsListLayout -> {
            currentNewsListLayout.onPause(isBackFromTheTopOfTheList);
        });
        Optional.ofNullable(redPacketDelegate).ifPresent(redPacketDelegate -> {
            redPacketDelegate.onPaused();
        });
        // The tip is dismissed even when no page is current.
        LocalCityTipManager.getInstance().dismiss(LocalCityTipManager.TipDismissPoint.SWITCH_TO_OTHER_PAGE);
    }

    /**
     * Web pages refresh for any action except 17, which resumes them with backPageType. Native
     * pages resume only when backPageType is not -1. Example: refreshChannel passes (18, -1), so a
     * web page refreshes and a native page does nothing.
     */
    public void onResumeListLayout(int refreshAction, int backPageType) {
        Logger.i(TAG, "onResumeListLayout refreshAction = " + refreshAction + " backPageType = " + backPageType);
        Optional.ofNullable(getCurrentNewsListLayout()).ifPresent(currentNewsListLayout -> {
            if (currentNewsListLayout.isWebChannel()) {
                if (refreshAction != 17) {
                    refreshCurrentPage(refreshAction);
                } else {
                    currentNewsListLayout.onResume(backPageType);
                }
            } else {
                if (backPageType != -1) {
                    currentNewsListLayout.onResume(backPageType);
                }
            }
        });
        // Red packets resume whether or not a page is current.
        Optional.ofNullable(redPacketDelegate).ifPresent(redPacketDelegate -> {
            redPacketDelegate.onResume();
        });
    }

    /**
     * Only a web channel can consume back; it returns whether its page went back.
     */
    public boolean goBack() {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return false;
        }
        if (newsListLayout.isWebChannel()) {
            return newsListLayout.goBack();
        } else {
            return false;
        }
    }

    /**
     * Notify the page at the given channel position to use its first default page.
     *
     * @param channelPos the channel position
     */
    public void handleUseFirstDefaultPage(int channelPos) {
        // Posted to the UI thread; a page that is not attached is skipped.
        ThreadUtils.postOnUiThread(() -> {
            NewsListPage listPage = GeneralNewsFeedsHelper.getNewsListPage(mInfoFlowAdapter, mInfoFlowViewPager, channelPos);
            if (listPage == null) {
                Logger.i(TAG, "listPage is null");
                return;
            }

            listPage.notifyUseFirstDefaultPage(channelPos);
        });
    }

    /**
     * Getting count of mInfoFlowViewPager channels.
     *
     * @return int
     */
    public int getCountOfChannels() {
        // 0 without an adapter.
        if (mInfoFlowAdapter == null) {
            return 0;
        } else {
            return mInfoFlowAdapter.getCount();
        }
    }

    /**
     * -1 without an adapter.
     */
    public int getIndexById(String channelId) {
        if (mInfoFlowAdapter == null) {
            return -1;
        }
        return mInfoFlowAdapter.getIndexById(channelId);
    }

    /**
     * Null before onFinishInflate.
     */
    @Nullable
    public SearchWordManage getSearchWordManage() {
        return mSearchWordManage;
    }

    /**
     * Only attached pages are destroyed; expects the pager to exist.
     */
    public void onDestroyListLayout() {
        for (int i = 0; i < mInfoFlowViewPager.getChildCount(); ++i) {
            NewsListPage newsListLayout = ClassCastUtils.cast(mInfoFlowViewPager.getChildAt(i), NewsListPage.class);
            if (newsListLayout == null) {
                continue;
            }
            newsListLayout.onDestroy();
        }
    }

    /**
     * Direction comes from the helper.
     */
    public boolean isRtl() {
        return GeneralNewsFeedsHelper.isRtl();
    }

    /**
     * Read from the pager's current item through the adapter.
     */
    public String getCurrentChannelId() {
        return GeneralNewsFeedsHelper.getCurrentChannelId(mInfoFlowAdapter, mInfoFlowViewPager);
    }

    /**
     * Whether the channel shown now has this id.
     */
    public boolean isSameChannel(@Nullable String channelId) {
        // A null id never matches, even when no channel is current.
        return channelId != null && TextUtils.equals(channelId, getCurrentChannelId());
    }

    /**
     * Handles channel data from code 3365: a pending language change is resolved first; otherwise
     * non-null data either builds the first layout or marks an update as pending.
     */
    public void initInfoFlowChannel(Object obj) {
        Logger.i(TAG, "initInfoFlowChannel: mNeedInitInfoFlow = " + mNeedInitInfoFlow);
        // All the work runs on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            // New channel data lifts the age-range block on asynchronous setups.
            isCleanByAgeRangeChange = false;
            // A language change is handled only while the view is shown.
            if (FeedsKitServerConfigManager.getInstance().isInfoFlowLangChanged() && isShown()) {
                // Null data means the update failed, so the previous language is restored and tips
                // are shown.
                if (obj == null) {
                    // Rollback original language setting of Info Flow
                    FeedsKitServerConfigManager.getInstance().setInfoFlowLang(NewsFeedPreferenceManager.getInstance()
                            .getOriginalInfoFlowLang());
                    Logger.i(TAG, "rollback language setting, current info flow language is : "
                            + FeedsKitServerConfigManager.getInstance().getCurInfoFlowLang());
                    // Tips need the listener set through setLanguageOffLineListener.
                    if (mLanguageOffLineListener != null) {
                        Logger.i(TAG, "channel update failure, show tips.");
                        mLanguageOffLineListener.showTips();
                    }
                } else {
                    // Forces the refresh reached through updateNewsFeedSettings to rebuild the
                    // channel layout instead.
                    mForceUpdateChannelList = true;
                    // Update original language setting of Info Flow
                    FeedsKitServerConfigManager.getInstance().updateOriginalInfoFlowLang();
                    Logger.i(TAG, "channel info has changed, and current info flow language is : "
                            + FeedsKitServerConfigManager.getInstance().getCurInfoFlowLang());
                }

                // Refresh times and cached documents belong to the old language, so they are
                // cleared.
                RefreshTimeUtils.clearChannelTime();
                DocumentCacheManager.getInstance().clear();

                // Info-flow mode sets feed mode before the settings update.
                if (isInfoFlowMode()) {
                    FeedKitStatus.setFeedMode(true);
                }
                // May reach refreshCurrentPage(int), which rebuilds channels while the force flag
                // is set.
                updateNewsFeedSettings(true);
                // Cleared afterwards so the force does not reach a later refresh.
                mForceUpdateChannelList = false;
                return;
            }

            // channel info is null
            if (obj == null) {
                // Ordinary updates need data.
                Logger.i(TAG, "channel info is null, do not init infoFlow channel.");
                return;
            }

            // No channels yet: build the layout now; channels present: mark an update for
            // refreshChannelList.
            Runnable runnable = () -> {
                Logger.i(TAG, "run set Channel.");
                // Only an existing, empty adapter counts as having no channel.
                if (hasNoChannel()) {
                    Logger.i(TAG, "hasNoChannel is true: " +
                            "ChannelCfgCache update finished, init InfoFlow channel");

                    // update channels!
                    setupInfoFlowLayout(true);
                    // refreshCurrentPage after channel changed
                    mForceUpdateChannelList = false;
                } else {
                    // Deferred so the view is not rebuilt while channels are on screen.
                    Logger.i(TAG, "hasNoChannel is false: ChannelCfgCache update finished");
                    mNeedToUpdateChannelList = true;
                }
            };

            // A setup in flight would replace the adapter, so the check runs after its promise
            // completes.
            if (setChannelPromise != null && !setChannelPromise.isDone()) {
                Logger.i(TAG, "setChannel is running, run when promise is done.");
                setChannelPromise.thenAccept(result -> runnable.run());
            } else {
                runnable.run();
            }
        });
    }

    /**
     * 注册事件
     */
    private void registerChannelDataUpdateEvent() {
        // Built once; obj is forwarded to initInfoFlowChannel, and non-null data also starts a
        // location query with 2.
        if (mChannelDataUpdateHandler == null) {
            mChannelDataUpdateHandler = (what, obj) -> {
                initInfoFlowChannel(obj);
                if (obj != null) {
                    LocalCityManager.instance().queryLocation(getContext(), 2);
                }
            };
        }
        // Called from init; unregistered only in destroy.
        NewsDispatcher.instance().register(3365,
                mChannelDataUpdateHandler);
    }

    /**
     * 解除监听
     */
    private void unregisterChannelDataUpdateEvent() {
        // Nulls the handler, so a later register call builds a new one.
        if (mChannelDataUpdateHandler != null) {
            NewsDispatcher.instance().unregister(3365,
                    mChannelDataUpdateHandler);
            mChannelDataUpdateHandler = null;
        }
    }

    /**
     * 注册事件
     */
    private void registerCurrentCityChangedEvent() {
        // The handler is built in init; unregister keeps it, so each re-attach registers the same
        // instance again.
        if (mCurrentCityChangedHandler != null) {
            NewsDispatcher.instance().register(3366,
                    mCurrentCityChangedHandler);
        }
    }

    /**
     * 解除监听
     */
    private void unregisterCurrentCityChangedEvent() {
        // Keeps the handler for the next attach.
        if (mCurrentCityChangedHandler != null) {
            NewsDispatcher.instance().unregister(3366,
                    mCurrentCityChangedHandler);
        }
    }

    /**
     * 注册事件
     */
    private void registerSourceInfoChangeEvent() {
        // Built once; ignores other codes, other payload types and a missing record, then passes
        // the record and origin to all attached pages.
        if (mSourceInfoChangeHandler == null) {
            mSourceInfoChangeHandler = (what, obj) -> {
                if (what != 3017) {
                    return;
                }
                if (!(obj instanceof SourceChangeParam)) {
                    return;
                }
                SourceChangeParam param = ClassCastUtils.cast(obj, SourceChangeParam.class);
                if (param == null) {
                    Logger.i(TAG, "param is null");
                    return;
                }
                // The origin value is passed to the pages as is.
                int changeFrom = param.getFrom();
                SourceRecord sourceRecord = param.getSourceRecord();
                if (sourceRecord == null) {
                    Logger.i(TAG, "record is null");
                    return;
                }
                notifyChannelSourceInfoChange(sourceRecord, changeFrom);
            };
        }
        // Registered on each attach.
        NewsDispatcher.instance()
                .register(3017, mSourceInfoChangeHandler);
    }

    /**
     * 解除监听
     */
    private void unRegisterSourceInfoChangeEvent() {
        // Nulls the handler after unregistering.
        if (mSourceInfoChangeHandler == null) {
            return;
        }

        NewsDispatcher.instance().unregister(3017,
                mSourceInfoChangeHandler);
        mSourceInfoChangeHandler = null;
    }

    /**
     * 注册事件
     */
    public void registerDetailNewsInfoChangedEvent() {
        // Built once; only Bundle payloads for code 3018 reach the pages.
        if (mDetailNewsInfoChangeHandler == null) {
            mDetailNewsInfoChangeHandler = (what, obj) -> {
                if (what != 3018) {
                    return;
                }
                if (!(obj instanceof Bundle)) {
                    return;
                }
                Logger.i(TAG, "detail news like info changed.");
                notifyDetailNewsLikeInfoChange(ClassCastUtils.cast(obj, Bundle.class));
            };
        }
        // Registered on each attach.
        NewsDispatcher.instance()
                .register(3018, mDetailNewsInfoChangeHandler);
    }

    /**
     * 解除监听
     */
    public void unRegisterDetailNewsInfoChangedEvent() {
        // Nulls the handler after unregistering.
        if (mDetailNewsInfoChangeHandler == null) {
            return;
        }

        NewsDispatcher.instance().unregister(3018,
                mDetailNewsInfoChangeHandler);
        mDetailNewsInfoChangeHandler = null;
    }

    /**
     * Only attached pages are notified; others are left as they are.
     */
    public void notifyChannelSourceInfoChange(SourceRecord sourceRecord, int changeFrom) {
        if (isEmptyAdapter() || isEmptyViewPager()) {
            return;
        }
        for (int i = 0; i < mInfoFlowViewPager.getChildCount(); i++) {
            NewsListPage newsListPage = ClassCastUtils.cast(mInfoFlowViewPager.getChildAt(i), NewsListPage.class);
            if (newsListPage != null) {
                newsListPage.notifyDataChange(sourceRecord, changeFrom);
            }
        }
    }

    /**
     * Only attached pages are notified; others are left as they are.
     */
    public void notifyDetailNewsLikeInfoChange(Bundle bundleData) {
        if (isEmptyAdapter() || isEmptyViewPager()) {
            return;
        }
        for (int i = 0; i < mInfoFlowViewPager.getChildCount(); i++) {
            NewsListPage newsListPage = ClassCastUtils.cast(mInfoFlowViewPager.getChildAt(i), NewsListPage.class);
            if (newsListPage != null) {
                newsListPage.notifyDetailNewsDataChange(bundleData);
            }
        }
    }

    /**
     * 注册事件
     */
    private void registerAccountSignOutEvent() {
        // Built once; active views clear other channels' data and, when a channel is current,
        // scroll to top and force a refresh.
        if (mAccountSignOutHandler == null) {
            mAccountSignOutHandler = (what, obj) -> {
                if (what != 3297) {
                    return;
                }
                // Inactive feed views ignore the event.
                if (!mIsActive) {
                    Logger.i(TAG, "current newsFeedView not active");
                    return;
                }
                String currentId = getCurrentChannelId();
                Logger.i(TAG, "account sign out, currentId: " + currentId);
                // The current channel's data is kept; every other channel's is cleared.
                InfoFlowUtils.clearInfoFlowByChannelIdExclude(currentId);
                // Without a current channel only refresh times are reset.
                if (StringUtils.isEmpty(currentId)) {
                    Logger.i(TAG, "current channelId is null");
                    // 登出，清除数据
                    RefreshTimeUtils.resetRefreshTime();
                    return;
                }
                // Scroll and fling run on the UI thread before the delayed refresh.
                ThreadUtils.runOnUiThread(() -> {
                    scrollToTop();
                    flingToTop();
                    // 100 ms later: refresh times reset, refresh state 2, resume refresh and auto
                    // refresh enabled, then a refresh with action 20.
                    postDelayed(() -> {
                        Logger.i(TAG, "force refresh infoFlow when account sign out");
                        // 登出以后强制刷新，清除数据
                        RefreshTimeUtils.resetRefreshTime();
                        switchToRefreshState(2);
                        setRefreshNewsFeedFlagIfOnResume(true);
                        AutoRefreshSettingUtil.setIsEnableAutoRefresh(true);
                        refreshCurrentPage(20);
                    }, 100);
                });
            };
        }

        // Registered on each attach.
        NewsDispatcher.instance().register(3297, mAccountSignOutHandler);
    }

    /**
     * 解除监听
     */
    private void unregisterAccountSignOutEvent() {
        // Nulls the handler after unregistering.
        if (mAccountSignOutHandler != null) {
            NewsDispatcher.instance().unregister(3297,
                    mAccountSignOutHandler);
            mAccountSignOutHandler = null;
        }
    }

    /**
     * 注册频道切换事件
     */
    private void registerActiveChannelChangedEvent() {
        // Built once. For code 3364 it handles three cases: a topic "more" entry, a
        // navigation-card doc id, or a plain refresh. Each case can reload channels or switch
        // directly, and enables fake drag on the pager.
        if (mActiveChannelChangedHandler == null) {
            mActiveChannelChangedHandler = (what, obj) -> {
                if (what == 3364) {
                    // The bundle carries the flags and the channel_position read below.
                    Bundle data = (Bundle) obj;
                    boolean isNeedRefresh = data.getBoolean("isNeedRefresh", false);
                    // The force flag is overwritten by every event, even one that is deferred
                    // below.
                    mForceUpdateChannelList = data.getBoolean("isNeedForceRefresh", false);

                    // With paging off, the event is not handled now; only a refresh request is
                    // kept as a pending update.
                    if (!mPagingEnabledInternal) {
                        Logger.i(TAG, "CUSTOM_CHANNEL_CHANGE this is not shown, do not need to process. set NeedToUpdateChannelList true");
                        if (isNeedRefresh) {
                            // the channel list is updated when shown
                            mNeedToUpdateChannelList = true;
                        }
                        return;
                    }

                    // A missing docId reads as an empty string, which skips the navigation branch.
                    boolean isFromTopicMore = data.getBoolean("isFromTopicMore", false);
                    String docId = data.getString("docId", "");
                    Logger.i(TAG, "CUSTOM_CHANNEL_CHANGE event isNeedRefresh:" + isNeedRefresh
                            + ", isFromTopicMore:" + isFromTopicMore + ", docId:" + docId);

                    // Topic entry: reload channels when a refresh is asked for or in home mode;
                    // otherwise switch directly and refresh with action 21.
                    if (isFromTopicMore && mIsActive) {
                        int pos = data.getInt("channel_position", 0);
                        // Both paths end in afterRefreshFromTopicCard.
                        if (isNeedRefresh || !isInfoFlowMode()) {
                            // The report runs only after the reload has moved the pager.
                            refreshChannel(pos, () -> {
                                afterRefreshFromTopicCard();
                            });
                        } else {
                            // refresh directly after channel switch, no need to wait.
                            ThreadUtils.postOnUiThread(() -> {
                                // switchToChannel with fromPageHide false sends no jump-option
                                // report.
                                switchToChannel(pos, true, false);
                                refreshCurrentPage(21, "003");
                                afterRefreshFromTopicCard();
                            });
                        }
                        // Fake drag is enabled right after the reload or switch is queued.
                        if (mInfoFlowViewPager != null) {
                            mInfoFlowViewPager.setNeedFakeDrag(true);
                        }
                    } else if (!StringUtils.isEmpty(docId) && mIsActive) {
                        // Stored before switching so the new page can read it once through
                        // getNavigationCardDocId.
                        mNavigationCardDocId.set(docId);
                        int pos = data.getInt("channel_position", 0);
                        // Reload when asked; otherwise switch and refresh with action 19.
                        if (isNeedRefresh) {
                            refreshChannel(pos, () -> {
                                afterRefreshFromNavigationCard(pos);
                            });
                        } else {
                            // Switch, refresh and report run in one UI post.
                            ThreadUtils.postOnUiThread(() -> {
                                switchToChannel(pos, true, false);
                                refreshCurrentPage(19, "003");
                                afterRefreshFromNavigationCard(pos);
                            });
                        }
                        // Same fake-drag step as the topic branch.
                        if (mInfoFlowViewPager != null) {
                            mInfoFlowViewPager.setNeedFakeDrag(true);
                        }
                    } else if (isNeedRefresh && mIsActive) {
                        // Plain refresh: the enter mode 2 is recorded before the reload.
                        int pos = data.getInt("channel_position", 0);
                        InfoFlowReportService.instance().updateEnterChannelMode(2,
                                "activeChannelChangeEvent-CUSTOM_CHANNEL_CHANGE");
                        // The entry report reads channels on the database executor and checks pos
                        // against the fresh list.
                        FeedsKitExecutors.instance().db().submit(() -> {
                            List<ChannelRecord> records = ChannelManage.getUserChannelsForReport();
                            // No channels means no entry report.
                            if (ListUtil.isEmpty(records)) {
                                return;
                            }
                            // add enter report after switching to the channel
                            if (pos >= 0 && pos < records.size()) {
                                // A null record reports an empty channel id.
                                String channelId = Optional.ofNullable(records.get(pos))
                                        .map(ChannelRecord::getChannelId).orElse("");
                                InfoFlowModuleReport.getInstance().resetEnterInfoFlowChannelTime();
                                InfoFlowModuleReport.getInstance().doInfoFlowReport(true,
                                        7, channelId, isInfoFlowMode());
                            }
                        });
                        // Only read here to decide whether home mode enters the info flow.
                        boolean isClearData = data.getBoolean("isClearData", false);
                        Logger.i(TAG, "isClearData:" + isClearData);
                        boolean refreshWithCallback = data.getBoolean("with_callback", false);
                        // With a callback requested, the subscriber hears the channel_id after the
                        // reload.
                        if (refreshWithCallback) {
                            refreshChannel(pos, () -> ThreadUtils.postOnUiThread(() ->
                                    mOnNewsFeedCallback.onSubscribeAndRefreshChannelFinished(
                                            data.getString("channel_id", ""))));
                        } else {
                            // Plain reload with no completion action.
                            refreshChannel(pos);
                        }
                        // Fake drag is enabled after the reload is queued.
                        if (mInfoFlowViewPager != null) {
                            mInfoFlowViewPager.setNeedFakeDrag(true);
                        }
                        // Home mode enters the info flow at pos unless data was cleared.
                        if (!isInfoFlowMode() && !isClearData) {
                            mOnNewsFeedCallback.onEnterIntoInfoFlow(pos, null, false);
                        }
                    }
                }
            };
        }
        // Registered on each attach.
        NewsDispatcher.instance().register(3364, mActiveChannelChangedHandler);
    }

    /**
     * Nulls the handler after unregistering.
     */
    private void unregisterActiveChannelChangedEvent() {
        if (mActiveChannelChangedHandler != null) {
            NewsDispatcher.instance().unregister(3364, mActiveChannelChangedHandler);
            mActiveChannelChangedHandler = null;
        }
    }

    /**
     * The guard keeps init from registering twice.
     */
    private void registerActivityChangeListener() {
        if (mActivityStateChangeHandler != null) {
            return;
        }

        // Only ActivityState payloads are handled, and only for this host activity.
        mActivityStateChangeHandler = (what, obj) -> {
            if (!(obj instanceof ActivityUtils.ActivityState)) {
                return;
            }

            // State handling runs on the UI thread.
            ThreadUtils.postOnUiThread(() -> {
                ActivityUtils.ActivityState state = (ActivityUtils.ActivityState) obj;
                // Other activities' states are ignored by comparing hash codes.
                if (state.getHashCode() != mActivity.hashCode()) {
                    Logger.d(TAG, "different activity hashcode");
                    return;
                }

                // Paused state: the current page and red packets pause.
                if (state.getState() == 3) {
                    Logger.i(TAG, "host activity is being paused");
                    onPauseListLayout(false);
                } else if (state.getState() == 1) {
                    // Started state: only records the start for the next resume.
                    Logger.i(TAG, "host activity is being Started");
                    isActivityOnStartCalled = true;
                } else if (state.getState() == 2) {
                    // Resumed state: a hidden view is paused instead of resumed.
                    Logger.i(TAG, "host activity is being Resumed");
                    if (!isShown()) {
                        Logger.i(TAG, "current view is now shown, do nothing");
                        onPauseListLayout(false);
                        return;
                    }
                    // Resumes the page with action 17 and back-page type 2.
                    onResumeListLayout(17, 2);
                    // After a start, a web channel also refreshes with action 24.
                    if (isActivityOnStartCalled) {
                        if (isWebChannel()) {
                            refreshCurrentPage(24);
                        }
                        // The start flag is cleared whether or not a refresh ran.
                        isActivityOnStartCalled = false;
                    }
                } else if (state.getState() == 6) {
                    // Destroyed state: all init-time registrations are released.
                    Logger.i(TAG, "host activity is being destroyed");
                    destroy();
                }
            });
        };
        Logger.i(TAG, "registerActivityChangeListener");
        // Code 3287 is registered from init and unregistered in destroy.
        NewsDispatcher.instance().register(3287, mActivityStateChangeHandler);
    }

    /**
     * Nulls the handler after unregistering.
     */
    private void unRegisterActivityChangeListener() {
        if (mActivityStateChangeHandler != null) {
            NewsDispatcher.instance().unregister(3287, mActivityStateChangeHandler);
            mActivityStateChangeHandler = null;
        }
    }

    /**
     * Set the news feed callback, wrapped in a delegate.
     *
     * @param newsFeedCallback NewsFeedCallback
     */
    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback newsFeedCallback) {
        // Replaces the callback with a new delegate and passes it to the adapter and the
        // red-packet manager.
        Logger.i(TAG, "setOnNewsFeedCallback: " + newsFeedCallback);
        // The field holds a delegate from here on, so the casts below hold.
        mOnNewsFeedCallback = new NewsFeedCallbackDelegate(newsFeedCallback, this);
        // The adapter gets the new delegate when it already exists.
        if (mInfoFlowAdapter != null) {
            mInfoFlowAdapter.setOnNewsFeedCallback((NewsFeedCallbackDelegate) mOnNewsFeedCallback);
        }

        // Red packets get the delegate and hear load events through it.
        if (redPacketDelegate != null) {
            redPacketDelegate.setOnNewsFeedCallback(mOnNewsFeedCallback);
            // pass through red packet callback
            ((NewsFeedCallbackDelegate)mOnNewsFeedCallback).setRedPacketCallback(isDefaultChannelExposed -> {
                if (redPacketDelegate != null) {
                    redPacketDelegate.onNewsFeedLoad(isDefaultChannelExposed);
                }
            });
        }
    }

    /**
     * Enter on true, exit on false, for the channel showing now.
     */
    private void updateChannelStateRecordInfoFlowMode(boolean needRefresh) {
        if (needRefresh) {
            ChannelBehaviourRecorder.instance().enterChannel(getCurrentChannelId());
        } else {
            ChannelBehaviourRecorder.instance().exitChannel(getCurrentChannelId());
        }
    }

    /**
     * Enter or exit of the home page.
     */
    private void updateChannelStateRecordHomePage(boolean needRefresh) {
        if (needRefresh) {
            ChannelBehaviourRecorder.instance().enterHomePage();
        } else {
            ChannelBehaviourRecorder.instance().exitHomePage();
        }
    }

    /**
     * Called when the visibility of this view or an ancestor has changed.
     *
     * @param changedView the view whose visibility has changed
     * @param visibility  the new visibility of changedView:{@link View#VISIBLE},{@link View#INVISIBLE} and {@link View#GONE}
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The carousel is told before the popup check, so it always hears the change.
        super.onVisibilityChanged(changedView, visibility);
        Logger.i(TAG, "GeneralNewsFeeds_onVisibilityChanged");
        CarouselVideoPlayStateManager.getInstance().onNewsfeedVisibilityChanged(isShown());

        // PopPush display should not trigger refreshCurrentPage for infoflow
        if (PushNewsFeedManager.getInstance().isPopupPushShowing(getContext())) {
            // While a popup push is showing, visibility changes cause no refresh or report.
            Logger.i(TAG, "Popup push is showing，Ignore visibility changes here");
            return;
        }

        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        boolean needRefresh = visibility == View.VISIBLE;
        Logger.i(TAG, "onVisibilityChanged, visibility = " + visibility);
        // On becoming visible after a language change, the cache update is forced and nothing else
        // runs here; initInfoFlowChannel handles the changed language.
        if (FeedsKitServerConfigManager.getInstance().isInfoFlowLangChanged() && needRefresh) {
            Logger.i(TAG, "info flow language has changed, update channels.");
            // the channels need to be updated for the new language
            ChannelCfgCache.instance().forceUpdate();
            return;
        }
        // Records, refresh and reports come before the page hears the change.
        updateNewsFeedSettings(needRefresh);
        Optional.ofNullable(getCurrentNewsListLayout()).ifPresent(newsListLayout -> {
            newsListLayout.onListVisibilityChanged(visibility);
        });
    }

    /**
     * Focus changes record enter or exit, then report unless a full-screen video holds focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        Logger.i(TAG, "onWindowFocusChanged, hasWindowFocus = " + hasWindowFocus);
        if (isInfoFlowMode()) {
            updateChannelStateRecordInfoFlowMode(hasWindowFocus);
        } else {
            updateChannelStateRecordHomePage(hasWindowFocus);
        }

        // Focus moving to a full-screen video sends no report.
        if (VideoPlayManager.instance().isCurrentVideoPlayerFullScreenMode()) {
            Logger.i(TAG, "fullScreenVideo changed");
            return;
        }
        handleInfoFlowReport(hasWindowFocus);
    }

    /**
     * Handles entering or leaving the info flow.
     *
     * @param isEnter whether the info flow is entered.
     */
    private void handleInfoFlowReport(boolean isEnter) {
        // Home mode sends none of these reports.
        if (!isInfoFlowMode()) {
            return;
        }
        // no enter report when not shown or not focused, unless a full screen video is playing
        if (isEnter && (!isShown() || !hasWindowFocus())
                && !VideoPlayManager.instance().isCurrentVideoPlayerFullScreenMode()) {
            // An enter needs the view shown and focused, unless a full-screen video is playing; a
            // leave is always reported.
            return;
        }
        // Screen broadcasts are watched only while entered.
        doScreenBroadcastRegister(isEnter);
        InfoFlowModuleReport.getInstance()
                .doInfoFlowReport(isEnter, 4, getCurrentChannelId(), isInfoFlowMode());
    }

    /**
     * On becoming visible, refreshes a native page unless suppressed; becoming hidden only records
     * the exit.
     */
    private void tryRefreshOnVisibleChanged(boolean needRefresh) {
        Logger.i(TAG, "tryRefreshOnVisibleChanged.");
        boolean shown = isShown();
        // This return is before the try, so the one-shot flag is not reset on this path.
        if (!needRefresh || !shown) {
            ChannelBehaviourRecorder.instance().exitChannel(mCurrentChannelId);
            return;
        }

        try {
            // Web channels and full-screen video skip the refresh, but the finally block still
            // resets the flag.
            if (isWebChannel()) {
                return;
            }
            if (VideoPlayManager.instance().isInFullScreenMode()) {
                return;
            }
            // Action 1 by default; a jump-option switch uses 16 and resets the channel's refresh
            // time so the refresh is not skipped by interval.
            int refreshAction = 1;
            if (mSwitchChannelByJumpOption) {
                refreshAction = 16;
                setRefreshNewsFeedFlagIfOnResume(true);
                AutoRefreshSettingUtil.setIsEnableAutoRefresh(true);
                String channelId = getCurrentChannelId();
                if (!StringUtils.isEmpty(channelId)) {
                    // Empty ids are skipped.
                    RefreshTimeUtils.saveRefreshTime(channelId, 0L);
                }
            }
            // Should reset this flag after read it.
            mSwitchChannelByJumpOption = false;

            Logger.i(TAG, "tryRefreshOnVisibleChanged refreshAction:" + refreshAction + ", channelId:" + mCurrentChannelId
                    + ", refreshNewsFeedFlag:" + mRefreshNewsFeedFlag + ", forceUpdateChannelList:" + mForceUpdateChannelList);
            // do not refresh infoflow if the flag is reset.
            if (!mRefreshNewsFeedFlag) {
                // Suppressed: the load-finished listener is told now since no refresh will run.
                Logger.i(TAG, "no need to refresh native channel");
                if (newsfeedLoadFinishedListener != null) {
                    newsfeedLoadFinishedListener.onPageShowFinished();
                }
                return;
            }

            // A pending forced channel update turns this into a layout rebuild.
            refreshCurrentPage(refreshAction);
        } finally {
            // Every path through the try re-arms the refresh.
            Logger.i(TAG, "reset refreshNewsFeedOnResumeFlag");
            setRefreshNewsFeedFlagIfOnResume(true);
        }
    }

    /**
     * Updates the shared scale info and lets the current page scale its visible cards.
     */
    @UiThread
    public void onNewsFeedViewTranslate(final int totalDistance, final int curMoveDistance) {
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage == null) {
            return;
        }

        // Skipped when no page is current, leaving the scale info unchanged.
        sectionTitleScaleInfo.updateInfoOnTranslate(totalDistance, curMoveDistance);
        listPage.notifyVisibleCardTranslate(sectionTitleScaleInfo);
    }

    /**
     * Distance from this view's top to the first non-sticky card, clamped at 0; the page's -5000
     * sentinel is returned as is.
     */
    @UiThread
    public float getFirstNonTopCardTop() {
        // getY includes translation, so the distance follows the view's current position.
        float startIndex = getY();
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage == null) {
            Logger.i(TAG, "getCurrentNewsListLayout is null.");
            return 0.0f;
        }
        float endIndex = listPage.getFirstNonStickCardY();
        // -5000 is passed on unchanged.
        if (Float.compare(endIndex, -5000.0F) == 0) {
            Logger.i(TAG, "firstNonTopCardTop INVALID_Y");
            return -5000.0F;
        }
        // Example: getY 100 and card 340 give 240; card 80 gives -20, clamped to 0.
        float distance = endIndex - startIndex;
        Logger.d(TAG, "startIndex = " + startIndex + "; endIndex = " + endIndex + "; distance = " + distance);
        return distance > 0.0f ? distance : 0.0f;
    }

    /**
     * 0 when no page is current.
     */
    @UiThread
    public int getTopCardsAndCpViewHeight() {
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage == null) {
            return 0;
        }
        return listPage.getTopCardsAndCpViewHeight();
    }

    @UiThread
    public void scrollFirstNonStickCardToTop(int duration) {
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage == null) {
            return;
        }
        // Set before measuring so the distance reflects the full view.
        setCpCopyRightViewState(1.0f);
        // The distance is truncated to int; the -5000 sentinel is passed as -5000.
        listPage.scrollFirstNonStickCardToTop((int) getFirstNonTopCardTop(), duration);
    }

    /**
     * 0 when no page is current.
     */
    @UiThread
    public int getScrollingDistance() {
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage == null) {
            return 0;
        }
        return listPage.getScrollingDistance();
    }

    /**
     * The scale info is updated even when no page is current.
     */
    @UiThread
    public void initTodayTitleView(boolean withPullDownRefresh) {
        NewsListPage listPage = getCurrentNewsListLayout();
        Logger.i(TAG, "initTodayTitleView: isFeedMode " + withPullDownRefresh);
        sectionTitleScaleInfo.updateInfoOnInit(withPullDownRefresh);
        if (listPage != null) {
            listPage.initTodayTitleView(withPullDownRefresh, sectionTitleScaleInfo);
        }
    }

    /**
     * Write the cached channel config into the channel storage.
     */
    private void refreshChannelFromCacheToDb() {
        // Reads the cached channel config and, if it has channel info, writes it to channel
        // storage; runs on the database executor from setupInfoFlowLayout.
        ChannelCfgResponse channelCfgResponse = ChannelCfgCache.instance().getCache();
        if (channelCfgResponse == null) {
            Logger.e(TAG, "channel cache is null");
            return;
        }

        ChannelInfo channelInfo = channelCfgResponse.getChannelInfo();
        if (channelInfo == null) {
            Logger.e(TAG, "channelInfo is null");
            return;
        }

        // Only reached when both the cache and its channel info exist.
        ChannelManage.updateChannels(channelInfo);
    }

    /**
     * Registers attach-time handlers; each register call builds its handler once and is paired
     * with an unregister in onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.d(TAG, "onAttachedToWindow");

        // Active channel, city, page change, source, sign-out and detail handlers are registered
        // in this order.
        registerActiveChannelChangedEvent();
        registerCurrentCityChangedEvent();
        registerPageChangeListener();
        registerSourceInfoChangeEvent();
        registerAccountSignOutEvent();
        registerDetailNewsInfoChangedEvent();
        // Reports stored earlier are sent on attach.
        InfoFlowModuleReport.getInstance().reportEventFromSP();
        // Re-adds the city listener removed on detach.
        addLocatedCityChangeListener();

        // Set after every registration above has run.
        hasRegisterEventFinished = true;
    }

    /**
     * Undoes attach-time registrations; activity-state, channel-data and age-range handlers stay
     * until destroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        Logger.d(TAG, "onDetachedFromWindow");

        // The super call comes before the handlers are removed.
        super.onDetachedFromWindow();
        unregisterActiveChannelChangedEvent();
        unregisterCurrentCityChangedEvent();
        unRegisterSourceInfoChangeEvent();
        unRegisterDetailNewsInfoChangedEvent();
        unregisterAccountSignOutEvent();
        removeOnPageChangeListenerEx();
        removeLocatedCityChangeListener();
        // The video player is released for the host activity.
        GeneralNewsFeedsHelper.releaseVideoPlayer(mActivity);
    }

    /**
     * Order matters: views first, then the sub-tab adapter, then the channel layout that needs
     * both, then the search word manager on the pager.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupView();
        setupChannelScrollList();

        // The initial setup runs asynchronously and opens mInitChannelId or the default channel.
        setupInfoFlowLayout(true);
        // Created after setup starts, with the pager found by setupView.
        mSearchWordManage = new SearchWordManage(mInfoFlowViewPager);
    }

    /**
     * Reads channels on the database executor and applies them on the UI thread, unless an
     * age-range clear is pending.
     */
    @SuppressWarnings("unchecked")
    private void setupInfoFlowLayout(boolean isInit) {
        Logger.i(TAG, "setupInfoFlowLayout");
        // A new promise marks this setup as in flight for initInfoFlowChannel.
        setChannelPromise = new Promise<>();
        FeedsKitExecutors.instance().db().submit(() -> {
            List<ChannelRecord> channelRecords = ChannelManage.getUserChannelsForReport();
            long channelsSize = ChannelManage.getChannelsSize();
            // With no user channels, the cached config is written to storage; the list read above
            // stays as it was.
            if (ListUtil.isEmpty(channelRecords)) {
                refreshChannelFromCacheToDb();
            } else {
                Logger.i(TAG, "channels size is " + channelRecords.size());
            }
            // UI work is posted after the database read.
            ThreadUtils.runOnUiThread(() -> {
                // Results are dropped while an age-range clear is pending.
                if (isCleanByAgeRangeChange) {
                    Logger.w(TAG, "isCleanByAgeRangeChange is true, can not fresh ui");
                    return;
                }
                setupInfoFlowLayoutInner(isInit, channelRecords, channelsSize);
            });

        });
    }

    /**
     * The clean path skips the database and builds synchronously with no channels and size 0.
     */
    private void setupInfoFlowLayout(boolean isInit, boolean isClean) {
        if (!isClean) {
            setupInfoFlowLayout(isInit);
            return;
        }
        Logger.i(TAG, "setupInfoFlowLayout");
        // The promise is created and then completed inside the synchronous build.
        setChannelPromise = new Promise<>();
        setupInfoFlowLayoutInner(isInit, new ArrayList<>(), 0);
    }

    /**
     * Applies channel records: updates the default channel, picks a target position, builds pager
     * and tabs, completes the promise and shows or hides channels.
     */
    private void setupInfoFlowLayoutInner(boolean isInit, List<ChannelRecord> channelRecords, long channelsSize) {
        int allChannelCount;
        // Null records count as zero channels.
        if (channelRecords != null) {
            allChannelCount = channelRecords.size();
        } else {
            Logger.w(TAG, "getUserChannelsForReport count is 0");
            allChannelCount = 0;
        }
        // Default channel id and position are taken from the records' default flags.
        DefaultChannelManager.updateDefaultChannelIdAndPos(
                FuncUtil.map(channelRecords, it -> new DefaultChannelManager.DefaultChannelInfo(it.getChannelId(), it.getIsDefaultChannel()))
        );
        String targetChannelId;
        int targetPosition;
        // Initial setup: mInitChannelId if set, otherwise the default channel id.
        if (isInit) {
            // An empty init id falls back to the default channel.
            targetChannelId = StringUtils.isEmpty(mInitChannelId) ? ChannelManage.getDefaultChannelId() : mInitChannelId;
            // The helper turns the id into an index in these records.
            targetPosition = GeneralNewsFeedsHelper.findChannelIndexById(targetChannelId, channelRecords);
            Logger.i(TAG, "targetChannelId= " + targetChannelId + " position= " + targetPosition);
            // 初始化，重置初始频道 ID
            mInitChannelId = ChannelManage.getDefaultChannelId();
        } else {
            // Non-initial setup keeps the channel showing now.
            targetChannelId = getCurrentChannelId();
            targetPosition = GeneralNewsFeedsHelper.findChannelIndexById(targetChannelId, channelRecords);
            Logger.i(TAG, "currentChannelId= " + targetChannelId + " position= " + targetPosition);
        }
        // The target is a channel index; initViewPager mirrors it for the pager.
        initViewPager(channelRecords, mOnNewsFeedCallback, targetPosition);
        // Completed after the pager is built so waiting work sees the new adapter.
        if (setChannelPromise != null) {
            setChannelPromise.complete(0, null);
        }
        // No-op when the pager listener is already registered.
        registerPageChangeListener();
        // Sub tabs use pager indexes, so the target is mirrored in RTL.
        int newPosition = isRtl() ? getRtlPosition(targetPosition) : targetPosition;
        initSubTabFragmentPagerAdapter(newPosition);
        // false: the init action does not refresh.
        scrollToNewsFeeds(false);
        if (mOnNewsFeedCallback != null) {
            mOnNewsFeedCallback.onCreateFinish();
        } else {
            Logger.w(TAG, "mOnNewsFeedCallback is null");
        }

        Logger.i(TAG, "total Channels size = " + channelsSize);
        // Channels show when either the list or the stored total has more than one; 1 listed and 3
        // stored still shows them.
        mCanShowChannels = allChannelCount > 1 || channelsSize > 1;
        // Hidden channels also stop paging right away, without the internal paging flag.
        if (!mCanShowChannels) {
            Logger.i(TAG, "Can not show channels, will hide channels.");
            // hide sub tab and set paging disable immediately
            hideChannelsInTheTop();
            // Paging is turned off directly on the pager.
            mInfoFlowViewPager.setPagingEnabled(false);
            if (mChannelVisibleChangedListener != null) {
                mChannelVisibleChangedListener.onChannelShown(false);
            }
        } else if (mPagingEnabledInternal) {
            showChannelsInTheTop();
            mInfoFlowViewPager.setPagingEnabled(true);
            if (mChannelVisibleChangedListener != null) {
                mChannelVisibleChangedListener.onChannelShown(true);
            }
        }
    }

    /**
     * Switches to the channel at the position (not from hiding a page).
     *
     * @param pos the channel position.
     * @param smoothScroll whether the pager scrolls smoothly.
     * @return whether the channel was switched.
     */
    public boolean switchToChannel(int pos, boolean smoothScroll) {
        // fromPageHide false: no jump-option report and no same-channel early exit.
        return switchToChannel(pos, smoothScroll, false);
    }

    /**
     * 切换频道
     *
     * @param smoothScroll 是否平滑滚动
     * @return 是否切换
     */
    private boolean switchToChannel(int pos, boolean smoothScroll, boolean fromPageHide) {
        // Returns false when the strip or pager is missing.
        if (mSubTabFragmentPagerAdapter == null || mInfoFlowViewPager == null) {
            return false;
        }

        // Reports only when fromPageHide is true.
        doReportEnterChannelByJumpOption(pos, fromPageHide);
        // The tab scrolls before the pager moves.
        mSubTabFragmentPagerAdapter.scrollToSelect(pos);
        // A jump option to the channel already shown stops after the report and the tab scroll.
        if (fromPageHide && mInfoFlowViewPager.getCurrentItem() == pos) {
            Logger.i(TAG, "switch to same channel by jump option");
            return true;
        }
        // Read before moving to detect a pager that did not change.
        int oldPageIndex = mInfoFlowViewPager.getCurrentItem();
        // 一个页面中真正的频道切换操作
        mInfoFlowViewPager.setCurrentItem(pos, smoothScroll, fromPageHide);
        // Task management follows the pager's new current channel.
        ChannelTaskManage.getInstance().setCurrentChannel(getCurrentChannelId());
        updateCpCopyRightView();
        // Same first-H5 handling as initViewPager, since an unmoved pager fires no selection.
        if (oldPageIndex == pos
            && isFirstChannel(pos)
            && isH5Channel(pos)) {
            Optional.ofNullable(firstWebChannelPageChangeListener)
                .ifPresent(listener -> listener.onPageSelected(pos));

            // 主动触发一次 onPageSelected，并记录首个频道已被选中
            if (firstChannelHasTriggerPageSelected.compareAndSet(false, true)) {
                handlePageSelected(pos);
            }
        }
        return true;
    }

    /**
     * 指定频道是否支持全屏 WebView
     *
     * @param channelId 频道 ID
     * @return boolean
     */
    public boolean isSupportFullWebView(@NonNull String channelId) {
        return Optional.ofNullable(getNewsListLayoutByChannelId(channelId))
            .map(NewsListPage::isSupportFullWebView)
            .orElse(Boolean.FALSE);
    }

    /**
     * False when no page is current.
     */
    public boolean isSupportFullWebView() {
        return Optional.ofNullable(getCurrentNewsListLayout())
            .map(NewsListPage::isSupportFullWebView)
            .orElse(Boolean.FALSE);
    }

    /**
     * set channel  listener
     */
    public void setChannelVisibleListener(ChannelVisibleChangedListener channelVisibleListener) {
        // A null listener or missing pager leaves the old listener in place.
        if (channelVisibleListener != null && mInfoFlowViewPager != null) {
            mChannelVisibleChangedListener = channelVisibleListener;
        } else {
            Logger.w(TAG, "languageOffLineListener is null");
        }
    }

    /**
     * add the external callback of onPageScrolled
     */
    public void addOnNewsPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        // Needs both a pager and a listener.
        if (mInfoFlowViewPager != null && listener != null) {
            mInfoFlowViewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Needs both a pager and a listener.
     */
    public void addOnNewsPageChangeListenerEx(@Nullable NewsCustomViewPager.OnPageChangeListenerEx listener) {
        if (mInfoFlowViewPager != null && listener != null) {
            mInfoFlowViewPager.addOnPageChangeListenerEx(listener);
        }
    }

    /**
     * Remove the external page change listener of the ViewPager
     */
    public void removeOnNewsPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        // Needs both a pager and a listener.
        if (mInfoFlowViewPager != null && listener != null) {
            mInfoFlowViewPager.removeOnPageChangeListener(listener);
        }
    }

    /**
     * Needs both a pager and a listener.
     */
    public void removeOnNewsPageChangeListenerEx(@Nullable NewsCustomViewPager.OnPageChangeListenerEx listener) {
        if (mInfoFlowViewPager != null && listener != null) {
            mInfoFlowViewPager.removeOnPageChangeListenerEx(listener);
        }
    }

    /**
     * Cleared so registerPageChangeListener builds a new listener on the next attach.
     */
    private void removeOnPageChangeListenerEx() {
        removeOnNewsPageChangeListenerEx(mOnPageChangeListenerEx);
        mOnPageChangeListenerEx = null;
    }

    /**
     * Needs a pager, and registers at most one listener; it forwards scrolls to the strip and
     * selections to handlePageSelected.
     */
    private void registerPageChangeListener() {
        if (mInfoFlowViewPager == null) {
            return;
        }

        // A second call keeps the existing listener.
        if (mOnPageChangeListenerEx != null) {
            return;
        }

        mOnPageChangeListenerEx = new NewsCustomViewPager.OnPageChangeListenerEx() {
            @Override
            public void beforePageSelected(boolean fromPageHide) {
                Logger.i(TAG, "beforePageSelected byJumpOption:" + fromPageHide);
                // Set before selection so handlePageSelected and the refresh it posts see how the
                // switch happened.
                mSwitchChannelByJumpOption = fromPageHide;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The strip follows scroll state only once it exists.
                if (mSubTabFragmentPagerAdapter != null) {
                    mSubTabFragmentPagerAdapter.onPageScrollStateChanged(state);
                }
                // Carousel video hears every scroll-state change.
                CarouselVideoPlayStateManager.getInstance().onChannelScrollStateChanged(state);
            }

            @SuppressWarnings("InvalidVariableName")
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (mSubTabFragmentPagerAdapter != null) {
                    mSubTabFragmentPagerAdapter.onPageScrolled(
                            position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                // All pager selections go through the shared handler.
                handlePageSelected(pos);
            }
        };

        // Added through the public add method, which checks the pager again.
        addOnNewsPageChangeListenerEx(mOnPageChangeListenerEx);
    }

    /**
     * Handles a pager selection: queues video work for idle time, updates refresh status and tabs,
     * posts a refresh, updates reports and helpers, and marks the first channel.
     */
    private void handlePageSelected(int pos) {
        Logger.i(TAG, "onPageSelected position:" + pos + ", mIsClickChannelTitle:"
                + mIsClickChannelTitle + ", mByJumpOption:" + mSwitchChannelByJumpOption);

        // handle video playing once the main thread is idle
        Looper.myQueue().addIdleHandler(() -> {
            // Runs when the main queue is idle, after layout of the new page.
            processVideoOnPageSelected(pos);
            // Returning false removes the idle handler after one run.
            return false;
        });

        // Status 2 except on a first selection at the default position.
        if (!firstPageSelected || pos != ChannelManage.getDefaultChannelPos()) {
            InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(2);
        }
        // Cleared after the check so only the first selection can skip it.
        firstPageSelected = false;
        // The strip follows the selection; this dereference expects setupChannelScrollList to have
        // run.
        mSubTabFragmentPagerAdapter.onPageSelected(pos);
        // A title-click refresh is already running, so no page-change refresh is posted.
        if (!mIsClickChannelTitle) {
            ThreadUtils.postOnUiThread(() -> refreshInfoFlowWhenPageChanged(pos, mSwitchChannelByJumpOption));
        }
        // Local channels are checked against the new position.
        GeneralNewsFeedsHelper.checkAndUpdateLocalChannels(mHwSubTabWidget, mInfoFlowAdapter, mInfoFlowViewPager, pos);
        InfoFlowModuleReport.getInstance().setCurrentChannelId(getCurrentChannelId());
        PersonalizedTipsManager.getInstance().onChannelChanged();
        NegativeFeedbackManager.getInstance().onChannelChanged();
        updateCpCopyRightView();

        // Mute tips are forced for native video channels.
        NewsListPage pageLayout = getCurrentNewsListLayout();
        if (pageLayout != null) {
            boolean forceShow = pageLayout.isVideoChannel() && !pageLayout.isWebChannel();
            MuteTipsManager.getInstance().onChannelChanged(mMuteTipsViewStub, forceShow);
        }

        // Drag-driven selections report an enter with mode 1.
        if (mPageIsDrag) {
            InfoFlowModuleReport.getInstance().setEnterInfoFlowChannelTime(System.currentTimeMillis());
            InfoFlowReportService.instance().updateEnterChannelMode(1, "onPageSelected-drag");
            InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(getCurrentChannelId(), isInfoFlowMode());
        }
        // Task management follows the new current channel.
        ChannelTaskManage.getInstance().setCurrentChannel(getCurrentChannelId());
        // red packet
        if (redPacketDelegate != null && mSubTabFragmentPagerAdapter != null) {
            // Red packets get the position and the tab count.
            redPacketDelegate.onPageSelected(pos, mSubTabFragmentPagerAdapter.getCount());
        }
        // Also covers selections the pager made itself, so the first-channel workaround is not
        // repeated.
        if (isFirstChannel(pos)) {
            firstChannelHasTriggerPageSelected.set(true);
        }
    }

    /**
     * Skips during full-screen video, while a video card is open in detail, or while hidden;
     * otherwise stops any player and starts video on the current page.
     */
    private void processVideoOnPageSelected(int pos) {
        if (VideoPlayManager.instance().isInFullScreenMode()
            || VideoPlayManager.instance().getVideoCardViewToDetailPage() != null) {
            Logger.i(TAG, "onPageSelected queueIdle isInFullScreenMode");
            return;
        }

        // Hidden feeds start no video.
        if (!isShown()) {
            Logger.i(TAG, "processVideoOnPageSelected isShown is false");
            return;
        }

        // -1 stands for a missing pager; used only in the log.
        int currentItem = mInfoFlowViewPager != null ? mInfoFlowViewPager.getCurrentItem() : -1;
        Logger.i(TAG, "onPageSelected firstly releaseVideoPlayer and then checkAndStartVideo " + pos
            + ":" + currentItem);

        // 频道切换一定需要 stop 一下
        VideoPlayManager.instance().releaseVideoPlayer();
        // The player is released even when no page is current.
        NewsListPage pageLayout = getCurrentNewsListLayout();
        if (pageLayout == null) {
            return;
        }
        // The page chooses which video to start.
        pageLayout.checkAndStartVideo();
    }

    /**
     * False without an adapter or a record at that position.
     */
    private boolean isH5Channel(int channelPos) {
        if (mInfoFlowAdapter == null) {
            Logger.w(TAG, "mInfoFlowAdapter is null");
            return false;
        }
        // The channel id from the record is passed along with the record.
        return Optional.ofNullable(mInfoFlowAdapter.getChannelRecord(channelPos))
            .map(channelRecord -> ChannelUtils.isH5Channel(channelRecord, channelRecord.getChannelId()))
            .orElse(Boolean.FALSE);
    }

    /**
     * Pager index 0 in LTR and the last index in RTL; 4 channels in RTL gives 3.
     */
    private boolean isFirstChannel(int channelPos) {
        if (mInfoFlowViewPager == null) {
            return false;
        }
        // False without a pager, even for index 0.
        if (!RtlUtils.isRtl()) {
            return channelPos == 0;
        }
        return channelPos == getCountOfChannels() - 1;
    }

    /**
     * Set by beforePageSelected and cleared by tryRefreshOnVisibleChanged.
     */
    public boolean isSwitchChannelByJumpOption() {
        return mSwitchChannelByJumpOption;
    }

    /**
     * Set whether to execute paging gestures.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        Logger.i(TAG, "setPagingEnabled: " + pagingEnabled);
        // The external value is stored before internal paging is set.
        mPagingEnabled = pagingEnabled;
        setPagingEnabledInternal(pagingEnabled);
    }

    /**
     * Sets internal paging, sends the first-enter report when enabling for the first time, and
     * lets the pager page only when channels can show.
     */
    private void setPagingEnabledInternal(boolean enable) {
        Logger.i(TAG, "setPagingEnabledInternal to " + enable + " canShowChannels: " + mCanShowChannels);
        // Stored even without a pager, so deferred channel events see it.
        mPagingEnabledInternal = enable;
        if (mInfoFlowViewPager == null) {
            return;
        }
        // Only enabling can send the report.
        if (enable) {
            NewsListPage listPage = getCurrentNewsListLayout();
            // The first-enter report needs a current page, info-flow mode and the first-entry
            // state.
            if (listPage != null && isInfoFlowMode() && InfoFlowModuleReport.getInstance().isFirstEnterInfoFlowChannel()) {
                // for news fragment paging
                InfoFlowModuleReport.getInstance().updateTicketUuid();
                // add enter channel report for first channel
                InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(listPage.getChannelId(), isInfoFlowMode());
                InfoFlowModuleReport.getInstance().setEnterInfoFlowChannelTime(System.currentTimeMillis());
            }
        }

        // A single channel keeps paging off even when enable is true.
        mInfoFlowViewPager.setPagingEnabled(mCanShowChannels && enable);
    }

    /**
     * Note:
     * Used only in page hide or show and channel switching by jump options
     *
     * @param pagingEnabled enable paging or not
     */
    private void setPagingEnabledInternalNoReport(boolean pagingEnabled) {
        // Same as setPagingEnabledInternal but never sends the first-enter report.
        Logger.i(TAG, "setPagingEnabledInternalNoReport to: " + pagingEnabled);
        mPagingEnabledInternal = pagingEnabled;
        if (mInfoFlowViewPager == null) {
            return;
        }
        // A single channel keeps paging off even when enabled.
        mInfoFlowViewPager.setPagingEnabled(mCanShowChannels && pagingEnabled);
    }

    /**
     * Switch the info flow mode and report it.
     */
    public void setEnableRefreshAnimation(boolean enableRefreshAnimation) {
        // Switches mode, updates the report module and screen broadcasts, and reports entering or
        // leaving with type 0.
        Logger.i(TAG, "setEnableRefreshAnimation " + enableRefreshAnimation);
        // isInfoFlowMode reads this from here on.
        isEnableRefreshAnimation = enableRefreshAnimation;
        // The report module's mode follows the flag.
        InfoFlowModuleReport.setInfoFlowMode(enableRefreshAnimation);
        // Screen broadcasts are watched only in info-flow mode.
        doScreenBroadcastRegister(enableRefreshAnimation);
        // The report uses the new mode.
        InfoFlowModuleReport.getInstance()
                .doInfoFlowReport(enableRefreshAnimation, 0, getCurrentChannelId(), isInfoFlowMode());
    }

    /**
     * Note:
     * Used only in page hide or show and channel switching by jump options
     *
     * @param isEnable whether to enable refresh animation
     */
    public void setEnableRefreshAnimationNoReport(boolean isEnable) {
        Logger.i(TAG, "setEnableRefreshAnimationNoReport: " + isEnable);
        // Mode and broadcasts change; the report module's mode is left unchanged.
        this.isEnableRefreshAnimation = isEnable;
        doScreenBroadcastRegister(isEnable);
    }

    /**
     * Changes only reporting; isEnableRefreshAnimation and isInfoFlowMode stay unchanged.
     */
    public void setInfoFlowMode(boolean mode, int from) {
        // from is passed through to the report service.
        InfoFlowModuleReport.setInfoFlowMode(mode);
        InfoFlowReportService.instance().doReport(mode, from, getCurrentChannelId());
    }

    /**
     * Register broadcast receiver for Screen ON and OFF.
     *
     * @param register register Screen Broadcast
     */
    private void doScreenBroadcastRegister(boolean register) {
        // Nothing to do before init creates the manager.
        if (mScreenBroadcastManager == null) {
            return;
        }
        // true registers the receiver, false unregisters it.
        if (register) {
            mScreenBroadcastManager.registerScreenBroadcastAction();
        } else {
            mScreenBroadcastManager.unRegisterScreenBroadcastAction();
        }
    }

    /**
     * Screen on processing.
     */
    private void handleScreenOn() {
        // Enter report type 2 and channel enter.
        InfoFlowModuleReport.getInstance().doInfoFlowReport(true, 2, getCurrentChannelId(), isInfoFlowMode());
        ChannelBehaviourRecorder.instance().enterChannel(getCurrentChannelId());
    }

    /**
     * Screen off processing.
     */
    private void handleScreenOff() {
        // Leave report type 4 and channel exit.
        InfoFlowModuleReport.getInstance().doInfoFlowReport(false, 4, getCurrentChannelId(), isInfoFlowMode());
        ChannelBehaviourRecorder.instance().exitChannel(getCurrentChannelId());
    }

    /**
     * Re-applies tab item and menu styling, for example after a skin change.
     */
    @Override
    public void refresh() {
        Logger.i(TAG, "refresh");
        if (mHwSubTabWidget != null) {
            mHwSubTabWidget.setFunctionMenuIcon(mActivity);
            mHwSubTabWidget.setHwSubTabItem(mActivity);
        }
    }

    /**
     * Removes the channel from the adapter's memory, then rebuilds tabs and refreshes the page now
     * at the current position.
     */
    @Override
    public void refreshNextChannel(@Nullable String channelID) {
        Logger.i(TAG, "refreshNextChannel " + channelID);
        if (mInfoFlowAdapter == null) {
            return;
        }
        // The last remaining channel is never removed.
        if (mInfoFlowAdapter.getCount() <= 1) {
            Logger.w(TAG, "The number of channel list less than 1, can not delete channel.");
            return;
        }
        // 只删除内存中对应的那个频道信息
        mInfoFlowAdapter.deleteChannelByID(channelID);

        int currPos;

        // An empty adapter reinitializes the channel head and forces a cache update.
        if (mInfoFlowAdapter.getCount() <= 0) {
            mNeedInitInfoFlow = true;
            // 初始化频道信息
            ChannelCfgCache.instance().initHead();
            ChannelCfgCache.instance().forceUpdate();
        } else {
            // 0 stands in for the current item when there is no pager.
            int currentItem = mInfoFlowViewPager == null ? 0 : mInfoFlowViewPager.getCurrentItem();
            currPos = isRtl() ? getRtlPosition(currentItem) : currentItem;
            Logger.i(TAG, "refreshNextChannel position = " + currPos + " currentItem = " + currentItem);
            // Tabs take the pager index; the refresh below takes the channel index.
            initSubTabFragmentPagerAdapter(currentItem);
            // Action 7 with mode "007".
            refreshInfoFlowPage(currPos, 7, "007");
        }
    }

    /**
     * Read by dispatcher handlers and mFeedlistState.
     */
    public void setActive(boolean active) {
        this.mIsActive = active;
    }

    public boolean isActive() {
        return mIsActive;
    }

    /**
     * Stored and added only when the pager exists and the listener is non-null.
     */
    public void setNewsPageChangeListenerForHotList(@Nullable ViewPager.OnPageChangeListener
                                                        pageChangeListenerForHotList) {
        // Earlier listeners are not removed from the pager.
        if (mInfoFlowViewPager != null && pageChangeListenerForHotList != null) {
            this.pageChangeListenerForHotList = pageChangeListenerForHotList;
            mInfoFlowViewPager.addOnPageChangeListener(pageChangeListenerForHotList);
        }
    }

    /**
     * Applies only to the current page.
     */
    public void setVideoSnapY(int videoSnapY) {
        NewsListPage newsPageLayout = getCurrentNewsListLayout();
        if (newsPageLayout != null) {
            newsPageLayout.setVideoSnapY(videoSnapY);
        }
    }

    /**
     * Show the channels at the top if channels can be shown.
     */
    public void showChannelsInTheTop() {
        // The helper also checks whether channels may show.
        GeneralNewsFeedsHelper.showChannelsInTheTop(mInfoFlowHead, mCanShowChannels);
    }

    /**
     * Hides the head whatever the channel count.
     */
    public void hideChannelsInTheTop() {
        GeneralNewsFeedsHelper.hideChannelsInTheTop(mInfoFlowHead);
    }

    /**
     * return mInfoFlowHead Visibility.
     *
     * @return View.GONE or View.VISIBLE .
     */
    public int getVisibilityChannelsInTheTop() {
        // Visibility comes from the helper.
        return GeneralNewsFeedsHelper.getVisibilityChannelsInTheTop(mInfoFlowHead);
    }

    /**
     * The helper applies the height to the head.
     */
    public void setHeightChannelsInTheTop(int heightChannelsInTheTop) {
        GeneralNewsFeedsHelper.setHeightChannelsInTheTop(mInfoFlowHead, heightChannelsInTheTop);
    }

    /**
     * return mInfoFlowHead height.
     *
     * @return mInfoFlowHead height .
     */
    public int getHeightChannelsInTheTop() {
        // The head height comes from the helper.
        return GeneralNewsFeedsHelper.getHeightChannelsInTheTop(mInfoFlowHead);
    }

    public void setAlphaChannelsInTheTop(float change) {
        if (mInfoFlowHead == null) {
            Logger.i(TAG, "setAlphaChannelsInTheTop mInfoFlowHead is null");
            return;
        }

        // Alpha applies to the whole head.
        mInfoFlowHead.setAlpha(change);
        setCpCopyRightViewState(change);
    }

    public void setCpCopyRightViewState(float change) {
        NewsListPage newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout == null) {
            return;
        }

        Logger.i(TAG, "setCpCopyRightViewState change:" + change);
        // Height is set before alpha.
        newsListLayout.setCpCopyRightViewHeight(change);
        newsListLayout.setCpCopyRightViewAlpha(change);
    }

    /**
     * Read when setupInfoFlowLayoutInner runs with isInit true, which is after the asynchronous
     * channel read.
     */
    public void setInitChannelId(String initChannelId) {
        this.mInitChannelId = initChannelId;
    }

    /**
     * Called from init; the heart layout is wrapped in a grayed frame added to the activity decor
     * view.
     */
    public void initHeartFrameLayout() {
        mHeartFrameLayout = new HeartFrameLayout(mActivity, null);
        // The frame is created even when the heart layout is not added.
        EnableGrayedFrameLayout layout = new EnableGrayedFrameLayout(mActivity);
        if (mHeartFrameLayout != null) {
            layout.addView(mHeartFrameLayout);
        }
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(layout);
    }

    /**
     * Null only if init did not run.
     */
    @Nullable
    public HeartFrameLayout getHeartFrameLayout() {
        return mHeartFrameLayout;
    }

    /**
     * Applies only to the current page.
     */
    public void syncStandByFromDB() {
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage != null) {
            listPage.syncStandByFromDB();
        }
    }

    /**
     * synchronize the data from the database
     *
     * @param channelId the channelId will be refreshed
     */
    public void syncSameChannelFromDB(@NonNull String channelId) {
        // Only an attached page with this channel id is synced.
        NewsListPage listPage = GeneralNewsFeedsHelper.getNewsListLayout(channelId, mInfoFlowViewPager);
        if (listPage != null) {
            listPage.syncSameChannelFromDB();
        }
    }

    /**
     * Prepare the action run once the news feed is initialized.
     *
     * @param refresh whether to refresh the current page
     */
    public void scrollToNewsFeeds(boolean refresh) {
        // An invisible strip is made visible before scrolling.
        if (mHwSubTabWidget != null && mHwSubTabWidget.getVisibility() == View.INVISIBLE) {
            Logger.i(TAG, "scrollToNewsFeeds mHwSubTabWidget is VISIBLE");
            mHwSubTabWidget.setVisibility(View.VISIBLE);
        }
        Logger.d(TAG, "begin to scrollToNewsFeeds");
        // The action refreshes with action 3 and mode "003" only when refresh is true.
        mActionScrollNews = () -> {
                if (refresh) {
                    refreshCurrentPage(3, "003");
                }
        };

        // Runs now if the default page is initialized; otherwise it is handed to the default page
        // or, if that page is not created yet, to the adapter.
        if (isInitFinished()) {
            mActionScrollNews.call();
            Logger.d(TAG, "isInitFinished to scrollToNewsFeeds");
        } else {
            // The default page runs the action itself once its data is ready.
            NewsListPage listPage = getDefaultChannelNewsListLayout();
            if (listPage != null) {
                listPage.setActionScrollNewsFeed(mActionScrollNews);
            } else if (mInfoFlowAdapter != null) {
                // wait until the news page is created
                mInfoFlowAdapter.setNewsFeedInitAction(mActionScrollNews);
            }
        }
    }

    /**
     * Replaced on each scrollToNewsFeeds call; initViewPager passes it to each new adapter.
     */
    @Nullable
    private Action0 mActionScrollNews = null;

    /**
     * Mirrors between channel and pager indexes using the adapter's count.
     */
    public int getRtlPosition(int position) {
        return GeneralNewsFeedsHelper.getRtlPosition(position, mInfoFlowAdapter);
    }

    /**
     * Leaves info-flow mode for the home layout: paging, load more and saved scroll positions are
     * turned off.
     */
    public void disablePaging() {
        // External paging keeps the internal flag as it is.
        if (!mPagingEnabled) {
            setPagingEnabledInternal(false);
        }
        // Reports leaving the info flow.
        setEnableRefreshAnimation(false);
        // Pull-down stays on for the default channel.
        setEnableDefaultChannelPullDownRefresh(true);
        // Load more turns off on all pages.
        setEnableLoadMore(false);
        // keep vertical scrolling when accessibility is enabled
        setCanScrollVertically(AccessibilityUtil.isAccessibilityEnabled(getContext()));
        // Saved positions are cleared and pages scroll to top.
        disableSaveScrollPosition();
        // The title view is set up without pull-down.
        initTodayTitleView(false);
    }

    /**
     * Enters info-flow mode; isNeedReport chooses the reporting or the silent variants.
     */
    public void enablePaging(boolean isNeedReport) {
        // The reporting path can send the first-enter and mode reports.
        if (isNeedReport) {
            setPagingEnabledInternal(true);
            setEnableRefreshAnimation(true);
        } else {
            this.setPagingEnabledInternalNoReport(true);
            this.setEnableRefreshAnimationNoReport(true);
        }
        // These steps run in both paths.
        setEnableDefaultChannelPullDownRefresh(true);
        setEnableLoadMore(true);
        setCanScrollVertically(true);
        enableSaveScrollPosition();
        initTodayTitleView(true);
    }

    /**
     * Disable saving the scroll position of all the channels,
     * make sure to call enablePaging() to enable it
     */
    private void disableSaveScrollPosition() {
        if (mInfoFlowAdapter != null) {
            // Stops saving before clearing so no position is saved again in between.
            mInfoFlowAdapter.setStopSaveScrollPosition(true);
            // Attached pages are scrolled to top in the loop below.
            mInfoFlowAdapter.clearScrollPositionData();
            //  page will scrollToTop after clear scroll position data
            for (int index = 0; index < mInfoFlowViewPager.getChildCount(); index++) {
                NewsListPage newsListPage = ClassCastUtils
                        .cast(mInfoFlowViewPager.getChildAt(index), NewsListPage.class);
                if (newsListPage != null) {
                    newsListPage.scrollToTop();
                }
            }
        }
    }

    /**
     * Resumes saving scroll positions without restoring old ones.
     */
    private void enableSaveScrollPosition() {
        if (mInfoFlowAdapter != null) {
            mInfoFlowAdapter.setStopSaveScrollPosition(false);
        }
    }

    /**
     * Used when a video channel shows or is selected.
     */
    public void setMuteTipsViewStub(@NonNull ViewStub muteTipsViewStub) {
        mMuteTipsViewStub = muteTipsViewStub;
    }

    /**
     * Applies only to the current page.
     */
    public void setParentNeedRebound(boolean needRebound) {
        Logger.i(TAG, "setParentNeedConsume: " + needRebound);
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage != null) {
            listPage.setParentNeedRebound(needRebound);
        }
    }

    /**
     * Applies only to the current page.
     */
    public void switchToRefreshState(int state) {
        NewsListPage currentNewsListPage = getCurrentNewsListLayout();
        if (currentNewsListPage != null) {
            currentNewsListPage.switchToRefreshState(state);
        }
    }

    /**
     * A null listener stops forwarding.
     */
    public void setNewsListDataLoadFinishedListener(@Nullable NewsListDataLoadFinishedListener newsListDataLoadFinishedListener) {
        this.newsListDataLoadFinishedListener = newsListDataLoadFinishedListener;
    }

    /**
     * Forwards the page's load-finished event to the outer listener.
     */
    @Override
    public void onNewsListDataLoadFinished() {
        if (newsListDataLoadFinishedListener != null) {
            newsListDataLoadFinishedListener.onNewsListDataLoadFinished();
        }
    }

    /**
     * set listener for news feed load finished
     */
    public void setNewsfeedLoadFinishedListener(PageShowFinishedListener listener) {
        newsfeedLoadFinishedListener = listener;
    }

    /**
     * call back for news feed show finished
     */
    @Override
    public void onPageShowFinished() {
        // Forwards page-show completion to the listener.
        if (newsfeedLoadFinishedListener != null) {
            newsfeedLoadFinishedListener.onPageShowFinished();
        }
    }

    /**
     * Applies only to the current page.
     */
    public void updateCpCopyRightView() {
        NewsListPage listPage = getCurrentNewsListLayout();
        if (listPage != null) {
            listPage.updateCpCopyRightView();
        }
    }

    /**
     * Stored and passed to the pager only when the pager exists.
     */
    public void setLanguageOffLineListener(LanguageOffLineListener languageOffLineListener) {
        if (languageOffLineListener != null && mInfoFlowViewPager != null) {
            mLanguageOffLineListener = languageOffLineListener;
            // The pager gets the same listener.
            mInfoFlowViewPager.setLanguageOffLineListener(languageOffLineListener);
        } else {
            Logger.w(TAG, "languageOffLineListener is null");
        }
    }

    /**
     * Stores the mode, then applies it to the adapter, attached pages and a full-screen video
     * card.
     */
    public void setIsInMultiWindowMode(boolean isInMultiWindowMode) {
        // Stored first so a later adapter gets it.
        this.mIsInMultiWindowMode = isInMultiWindowMode;
        // Pages are updated only when attached.
        if (mInfoFlowViewPager == null || mInfoFlowViewPager.getChildCount() <= 0) {
            return;
        }
        // The adapter must have channels.
        if (mInfoFlowAdapter == null || mInfoFlowAdapter.getCount() <= 0) {
            return;
        }
        mInfoFlowAdapter.setIsInMultiWindowMode(isInMultiWindowMode);
        for (int index = 0; index < mInfoFlowViewPager.getChildCount(); index++) {
            NewsListPage newsListPage = ClassCastUtils
                    .cast(mInfoFlowViewPager.getChildAt(index), NewsListPage.class);
            if (newsListPage != null) {
                newsListPage.setIsInMultiWindowMode(isInMultiWindowMode);
            }
        }
        // A full-screen video card follows the mode too.
        IVideoCardView videoCardView = VideoPlayManager.instance().getFullScreenVideoCardView();
        if (videoCardView != null) {
            videoCardView.updateMultiWindowMode(isInMultiWindowMode);
        }
    }

    /**
     * Stored so initViewPager reapplies it to the next adapter.
     */
    public void setRefreshResultTipTextColor(@ColorInt int refreshResultTipTextColor) {
        this.mRefreshResultTipsTextColor = refreshResultTipTextColor;
        if (mInfoFlowAdapter == null) {
            return;
        }
        mInfoFlowAdapter.setRefreshResultTipTextColor(refreshResultTipTextColor);
    }

    /**
     * Stored so initViewPager reapplies it to the next adapter.
     */
    public void setRefreshResultTipsBackgroundColor(@ColorInt int refreshResultTipsBackgroundColor) {
        this.mRefreshResultTipsBackgroundColor = refreshResultTipsBackgroundColor;
        if (mInfoFlowAdapter == null) {
            return;
        }
        mInfoFlowAdapter.setRefreshResultTipsBackgroundColor(refreshResultTipsBackgroundColor);
    }

    /**
     * Update the color of the bottom split line.
     */
    public void updateBottomSplitLineColor(int color) {
        // Skipped when setupView did not find the line.
        if (channelSplitLine == null) {
            return;
        }
        channelSplitLine.setBackgroundColor(color);
    }

    /**
     * Null when the layout has no head.
     */
    @Nullable
    public ViewGroup getInfoFlowHead() {
        return mInfoFlowHead;
    }

    /**
     * The helper sets the title on the strip.
     */
    public void setChannelPageTitle(int pos, @Nullable String channelName) {
        GeneralNewsFeedsHelper.setChannelPageTitle(pos, channelName, mHwSubTabWidget);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setFirstWebChannelPageChangeListener(
        @NonNull ViewPager.OnPageChangeListener listener) {
        firstWebChannelPageChangeListener = listener;
    }

    /**
     * Stores translation values, then updates native pages and only the visible web page, and
     * passes the values to red packets.
     */
    @UiThread
    public void onTranslationChanged(int maxTranslationY, int translationY) {
        // Stored before the empty checks so the getters always return the last values.
        mMaxTransY = maxTranslationY;
        mTranslationY = translationY;
        // Nothing to update without channels or attached pages.
        if (isEmptyAdapter() || isEmptyViewPager()) {
            return;
        }

        for (int index = 0; index < mInfoFlowViewPager.getChildCount(); index++) {
            NewsListPage newsListPage = ClassCastUtils.cast(mInfoFlowViewPager.getChildAt(index), NewsListPage.class);
            if (newsListPage == null) {
                continue;
            }
            // Web pages are updated only when they are the pager's current page.
            if (newsListPage.isWebChannel()) {
                // In RTL a web page is compared using its RTL channel position.
                int pageIndex = RtlUtils.isRtl() ? newsListPage.getRtlChannelPos() : newsListPage.getChannelPos();
                if (pageIndex == mInfoFlowViewPager.getCurrentItem()) {
                    newsListPage.onTranslationChanged(maxTranslationY, translationY);
                }
            } else {
                // Native pages are updated and save the translation whether or not they are
                // current.
                newsListPage.onTranslationChanged(maxTranslationY, translationY);
                newsListPage.saveTranslationY(maxTranslationY, translationY);
            }
        }
        // Red packets get the values after the pages.
        onRedPacketTransY(maxTranslationY, translationY);
    }

    /**
     * 将平移量传递给红包.
     *
     * @param maxTranslationY 最大平移 Y
     * @param translationY    当前平移 Y
     */
    private void onRedPacketTransY(int maxTranslationY, int translationY) {
        Optional.ofNullable(redPacketDelegate)
            .ifPresent(redPacketDelegate -> redPacketDelegate.onTranslationChanged(maxTranslationY, translationY));
    }

    /**
     * Restores default tab colors and the head background, then re-applies tab styling.
     */
    public void resetChannelColor() {
        if (mHwSubTabWidget == null || mInfoFlowHead == null) {
            return;
        }

        // The strip is reset before the head is recolored.
        mHwSubTabWidget.resetSubTabColor();
        mInfoFlowHead.setBackgroundColor(ResourcesUtil.getColor(mActivity,R.color.emui_color_bg));
        useColorUpdateStyle();
    }

    /**
     * Uses the default divider color.
     */
    public void resetBottomSplitLineColor() {
        updateBottomSplitLineColor(ResourcesUtil.getColor(getContext(), R.color.feedskit_hwsubtab_divider_color));
    }

    /**
     * Only the strip color changes.
     */
    public void setChannelColor(int color) {
        if (mHwSubTabWidget == null) {
            return;
        }

        mHwSubTabWidget.setCustomColor(color);
    }

    /**
     * Applies the config's tab colors and background, then re-applies styling.
     */
    public void updateChannelColor(@NonNull Activity context, @NonNull ChannelColorConfig config) {
        if (mHwSubTabWidget == null || mInfoFlowHead == null) {
            return;
        }

        mHwSubTabWidget.setSubTabColor(context, config);
        mInfoFlowHead.setBackgroundColor(config.getBackgroundColor());
        useColorUpdateStyle();
    }

    /**
     * Callers check the strip for null first.
     */
    private void useColorUpdateStyle() {
        mHwSubTabWidget.setHwSubTabItem(mActivity);
        mHwSubTabWidget.setFunctionMenuIcon(mActivity);
    }

    /**
     * Reports entry with mode 12; after 500 ms the target page is refreshed again with action 19
     * if the doc id has not yet been read.
     */
    private void afterRefreshFromNavigationCard(int finalPos) {
        InfoFlowReportService.instance().updateEnterChannelMode(12,
                "activeChannelChangeEvent-NAV_CARD");
        InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(
                getCurrentChannelId(), isInfoFlowMode());
        // The delay gives the new page time to read the doc id.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            // 快速刷新
            Logger.d(TAG, "navigation card id: " + mNavigationCardDocId.get());
            // A consumed doc id means the page already handled it, so no second refresh runs.
            if (mNavigationCardDocId.get() != null) {
                refreshInfoFlowPage(finalPos, 19, "003");
            }
        }, 500);
    }

    /**
     * Reports entry with mode 11 for the channel now showing.
     */
    private void afterRefreshFromTopicCard() {
        InfoFlowReportService.instance().updateEnterChannelMode(11,
                "activeChannelChangeEvent-TOPIC_CARD");
        InfoFlowModuleReport.getInstance().infoFlowEnterChannelReport(
                getCurrentChannelId(), isInfoFlowMode());
    }

    /**
     * -1 until setup sets it.
     */
    public int getRefreshType() {
        return refreshType;
    }

    /**
     * 9 is kept by page-change refreshes; other values become 6 there.
     */
    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    /**
     * False when no page is current.
     */
    public boolean canScrollDown() {
        NewsListPage page = getCurrentNewsListLayout();
        if (page == null) {
            return false;
        }
        return page.canScrollDown();
    }

    /**
     * Same as canScrollDown but using the page's second check.
     */
    public boolean canScrollDown2() {
        NewsListPage page = getCurrentNewsListLayout();
        if (page == null) {
            return false;
        }
        return page.canScrollDown2();
    }

    /**
     * Info-flow mode, or action 22 in home mode, gives "003". Otherwise a manual refresh gives
     * "008" and any other refresh "007". Example: home mode, manual, action 3 gives "008".
     */
    @NonNull
    public String getRefreshMode(boolean manualRefresh, int refreshAction) {
        Logger.i(TAG, "getRefreshMode");
        // Action 22 is treated as info-flow even in home mode.
        boolean isHomeMode = !isInfoFlowMode() && refreshAction != 22;
        if (isHomeMode) {
            // Only home mode gets here.
            if (manualRefresh) {
                return "008";
            }
            return "007";
        }
        return "003";
    }

}
