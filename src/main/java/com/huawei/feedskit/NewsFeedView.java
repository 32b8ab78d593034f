package com.huawei.feedskit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.block.NewsDataManager;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.listeners.NewsListDataLoadFinishedListener;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AnchorAdConfig;
import com.huawei.feedskit.data.model.ChannelColorConfig;
import com.huawei.feedskit.feedlist.AutoRefreshOnPush;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.ChannelVisibleChangedListener;
import com.huawei.feedskit.feedlist.GeneralNewsFeeds;
import com.huawei.feedskit.feedlist.H5NewsListLayout;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.InfoFlowReportService;
import com.huawei.feedskit.feedlist.InfoFlowScrollbarManager;
import com.huawei.feedskit.feedlist.LanguageOffLineListener;
import com.huawei.feedskit.feedlist.NewsListPage;
import com.huawei.feedskit.feedlist.refresh.RefreshAction;
import com.huawei.feedskit.feedlist.subscribeandjump.SubscribeAndJumpScene;
import com.huawei.feedskit.feedlist.subscribeandjump.SubscribeChannelAndJump;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.talravia.NewsCardClickStateManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

import java.util.Optional;

/**
 * 容器View，获取信息流SDK,提供控制信息流View的接口和信息流View维测信息
 */
public class NewsFeedView extends NewsFeedBaseView {
    /**
     * Nearly every public method here first checks mGeneralNewsFeeds and, when it is null, does
     * nothing and returns 0, false or null. It stays null when the layout has no view with id
     * info_flow.
     */
    private static final String TAG = "NewsFeedView";

    /**
     * Key of settings in intent
     */
    public static final String INTENT_REFRESH_NEWS_FEED_FLAG_IF_ON_RESUME =
            "NewsFeedView.refreshNewsFeedFlagIfOnResume";

    /**
     * Set once in the constructor and never reassigned. It is the target of almost all calls this
     * view forwards.
     */
    private GeneralNewsFeeds mGeneralNewsFeeds;
    /**
     * Both handler fields are created on attach and cleared on detach. Each attach therefore
     * registers a handler with NewsDispatcher, and each detach unregisters the same instance.
     */
    @Nullable
    private Dispatcher.Handler mNewsFeedViewChangeHandler;

    @Nullable
    private Dispatcher.Handler mDataCleanHandler;

    @Nullable
    private DataCleanListener mDataCleanListener;

    /**
     * Kept here for isHomeTabPageMode() and also copied into NewsFeedPreferenceManager by the
     * setter.
     */
    private boolean isHomeTabPageMode;

    public NewsFeedView(@NonNull Context context) {
        this(context, null);
    }

    public NewsFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, inflate adds the layout to this view and returns this
        // view. The findViewById calls below therefore search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.feedskit_news_feed_layout, this, true);
        if (rootView == null) {
            Logger.e(TAG, "cannot inflate layout.xml");
            return;
        }
        // 信息流主体(ViewPager + 频道Bar + 信息流卡片)
        // Main body of news feeds (ViewPager + channels bar + cards)
        mGeneralNewsFeeds = rootView.findViewById(R.id.info_flow);
        ViewStub infoFlowPersonalizedTips = rootView.findViewById(R.id.personalized_tips_layout_view_stub);
        ViewStub mPersonalizedTipsMuteViewStub = rootView.findViewById(R.id.feedskit_mute_tips_view_stub);
        // The tip stubs are only handed out when the feed body exists. Without it neither the mute
        // tips stub nor the personalized tips stub is set.
        if (mGeneralNewsFeeds != null) {
            if (mPersonalizedTipsMuteViewStub != null) {
                mGeneralNewsFeeds.setMuteTipsViewStub(mPersonalizedTipsMuteViewStub);
            }
            if (infoFlowPersonalizedTips != null) {
                // PersonalizedTipsManager is a shared instance. Each NewsFeedView built replaces
                // the stub set by an earlier one.
                PersonalizedTipsManager.getInstance().setTipsViewStub(infoFlowPersonalizedTips);
            }
        }

        // 更新信息流多屏状态 update multi-window state of info flow
        onMultiWindowModeChanged(MultiWindowUtils.isInMultiWindowMode(context));

        // 刷新信息流自身配置
        InfoFlowSelfCfgCache.instance().refreshConfig();

        // 信息流是否响应过小卡的点击事件(清理标记)
        NewsCardClickStateManager.setNativeCardClicked(false);
    }

    @UiThread
    private void hidePersonalizedTips() {
        Logger.d(TAG, "hidePersonalizedTips");
        PersonalizedTipsManager.getInstance().hide();
    }

    @UiThread
    private void onMuteTipsViewTranslate(final int curMoveDistance) {
        MuteTipsManager.getInstance().setMuteTipsViewTransY(curMoveDistance);
    }

    @UiThread
    private void onPersonalizedTipsTranslate(final int curMoveDistance) {
        PersonalizedTipsManager.getInstance().setTipsViewTranslationY(curMoveDistance);
    }

    /**
     * The handler fires only for event 3374. It reads mDataCleanListener when the event arrives,
     * so a listener added after attach is still called. With no listener set, the event is
     * ignored.
     */
    private void registerDataCleanEvent() {
        if (mDataCleanHandler == null) {
            mDataCleanHandler = (what, args) -> {
                if (what != 3374 || mDataCleanListener == null) {
                    return;
                }
                Logger.i(TAG, "newsFeed data clean");
                mDataCleanListener.onDataClean();
            };
        }
        // Called on every attach. The matching unregister in onDetachedFromWindow nulls the field,
        // so a new handler is built on the next attach.
        NewsDispatcher.instance().register(3374, mDataCleanHandler);
    }

    /**
     * Handles event 3016. While the feed is inactive, it calls syncStandByFromDB whatever the args
     * are. While active, it needs a String source in args and passes it to syncSameChannelFromDB.
     * A null or non-String arg is ignored.
     */
    private void registerNewsFeedViewChangeEvent() {
        if (mNewsFeedViewChangeHandler == null) {
            mNewsFeedViewChangeHandler = (what, args) -> {
                if (what != 3016) {
                    return;
                }
                if (mGeneralNewsFeeds == null) {
                    return;
                }
                if (!mGeneralNewsFeeds.isActive()) {
                    mGeneralNewsFeeds.syncStandByFromDB();
                    return;
                }
                String syncFrom = ClassCastUtils.cast(args, String.class);
                if (syncFrom == null) {
                    return;
                }
                mGeneralNewsFeeds.syncSameChannelFromDB(syncFrom);
            };
        }
        NewsDispatcher.instance().register(3016, mNewsFeedViewChangeHandler);
    }

    /**
     * pos is a logical index that callers have already range-checked against getCountOfChannels.
     * Under right-to-left layout it is mapped with getRtlPosition. Both the switch and
     * handleUseFirstDefaultPage then use the mapped value, so the logical order is the same in
     * either direction.
     */
    private boolean switchToChannelInner(int pos, boolean isJump, boolean useFirstDefaultPage) {
        int mappedPos = pos;
        if (RtlUtils.isRtl()) {
            mappedPos = mGeneralNewsFeeds.getRtlPosition(mappedPos);
        }
        boolean result = mGeneralNewsFeeds.switchToChannel(mappedPos, isJump);
        Logger.i(TAG, "result:  " + result + " useFirstDefaultPage: " + useFirstDefaultPage);
        // The first default page is applied only when the switch reported success.
        if (useFirstDefaultPage && result) {
            mGeneralNewsFeeds.handleUseFirstDefaultPage(mappedPos);
        }
        return result;
    }

    /**
     * Safe to call more than once. A second call finds the field null and returns.
     */
    private void unregisterDataCleanEvent() {
        if (mDataCleanHandler == null) {
            return;
        }
        NewsDispatcher.instance().unregister(3374, mDataCleanHandler);
        mDataCleanHandler = null;
    }

    private void unregisterNewsFeedViewChangeEvent() {
        if (mNewsFeedViewChangeHandler == null) {
            return;
        }
        NewsDispatcher.instance().unregister(3016, mNewsFeedViewChangeHandler);
        mNewsFeedViewChangeHandler = null;
    }

    /**
     * 激活当前页面中的信息流
     * activates info flow in the current page
     */
    public void activate() {
        Logger.i(TAG, "activate: " + this);
        mGeneralNewsFeeds.setActive(true);
        VideoPlayManager.instance().setActiveVideoCardContainer(mGeneralNewsFeeds, true);
    }

    /**
     * 添加缓存清除监听
     * add the data cache clean listener
     *
     * @param listener 数据清理监听 data cache clean listener
     */
    public void addDataCleanListener(@NonNull DataCleanListener listener) {
        // Only one listener is held. A later call replaces the earlier listener instead of adding
        // a second one.
        mDataCleanListener = listener;
    }

    /**
     * 添加对频道的切换监听
     * add listener registered on page change event
     *
     * @param listener 页面切换监听
     */
    @UiThread
    public void addOnNewsPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        // A null listener is ignored. The actual add goes through ThreadUtils.runOnUiThread rather
        // than being made directly on the calling thread.
        if (mGeneralNewsFeeds == null || listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> mGeneralNewsFeeds.addOnNewsPageChangeListener(listener));
    }

    /**
     * 失活当前页面中的信息流
     * deactivates info flow in the current page
     */
    public void deactivate() {
        Logger.i(TAG, "deactivate: " + this);
        mGeneralNewsFeeds.setActive(false);
        VideoPlayManager.instance().setActiveVideoCardContainer(mGeneralNewsFeeds, false);
    }

    /**
     * 设置默认频道不可以下拉刷新
     * disables the refresh via pull down of the default channel
     */
    public void disableDefaultChannelPullDownRefresh() {
        Logger.i(TAG, "disableDefaultChannelPullDownRefresh");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setEnableDefaultChannelPullDownRefresh(false);
    }

    /**
     * 设置不允许翻页
     * disables paging
     */
    public void disablePaging() {
        Logger.i(TAG, "disablePaging");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.disablePaging();
        FeedKitStatus.setFeedMode(false);
        mGeneralNewsFeeds.updateCpCopyRightView();
        hidePersonalizedTips();
    }

    /**
     * 设置当前频道不可以下拉刷新
     * disables the refresh via pull down of the current channel
     */
    public void disablePullDownRefresh() {
        Logger.i(TAG, "disablePullDownRefresh");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setEnableCurrentChannelPullDownRefresh(false);
    }

    /**
     * 设置默认频道可以下拉刷新
     * enables the refresh via pull down of the default channel
     */
    public void enableDefaultChannelPullDownRefresh() {
        Logger.i(TAG, "enableDefaultChannelPullDownRefresh");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setEnableDefaultChannelPullDownRefresh(true);
    }

    /**
     * 设置加载更多
     * enables loading more content
     *
     * @param enableLoadMore 启用/禁用
     */
    public void enableLoadMore(boolean enableLoadMore) {
        Logger.i(TAG, "enableLoadMore:" + enableLoadMore);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        if (enableLoadMore) {
            mGeneralNewsFeeds.enableLoadMore();
        } else {
            mGeneralNewsFeeds.disableLoadMore();
        }
    }

    /**
     * 设置支持翻页
     * enables paging
     */
    public void enablePaging() {
        Logger.i(TAG, "enablePaging");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        // enablePaging and enablePagingNoReport differ only in the boolean passed here: true here
        // and false in the NoReport variant. Both set the feed mode to true.
        mGeneralNewsFeeds.enablePaging(true);
        FeedKitStatus.setFeedMode(true);
    }

    public void enablePagingNoReport() {
        Logger.i(TAG, "enablePaging no report");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.enablePaging(false);
        FeedKitStatus.setFeedMode(true);
    }

    /**
     * 设置当前频道可以下拉刷新
     * enables the refresh via pull down of the current channel
     */
    public void enablePullDownRefresh() {
        Logger.i(TAG, "enablePullDownRefresh");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setEnableCurrentChannelPullDownRefresh(true);
    }

    /**
     * 返回顶部tabBar的高度
     * returns the height of TabBar in the header
     *
     * @return bar的高度
     *         height of TabBar
     */
    public int getChannelBarHeight() {
        Logger.d(TAG, "getHeightMuiltiChannel");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return 0;
        }
        return mGeneralNewsFeeds.getHeightChannelsInTheTop();
    }

    /**
     * 获取指定位置的频道ID
     * obtains the channel ID of the given position
     *
     * @param position 频道位置
     *                 channel position
     * @return 频道ID, 如果没找到, 返回null
     *         channel ID. If the channel ID does not exist, null will be returned
     */
    @Nullable
    public String getChannelId(int position) {
        return mGeneralNewsFeeds == null ? null : mGeneralNewsFeeds.getChannelId(position);
    }

    /**
     * 返回当前频道id
     * obtains the current channel ID
     *
     * @return 频道id
     *         channel ID
     */
    @Nullable
    public String getCurrentChannelId() {
        return mGeneralNewsFeeds == null ? null : mGeneralNewsFeeds.getCurrentChannelId();
    }

    /**
     * 获取第一个非置顶卡片距离顶部高度
     * returns the distance from the first non-sticky card to the top
     *
     * @return 第一个非置顶卡片距离顶部高度
     *         the distance from the first non-sticky card to the top
     */
    @UiThread
    public float getFirstNonStickCardTop() {
        // Returns 0 when there is no feed body, the same as the int getters below.
        return mGeneralNewsFeeds != null ? mGeneralNewsFeeds.getFirstNonTopCardTop() : 0;
    }

    /**
     * 返回顶部infoFlowHead
     * obtains the top info flow
     *
     * @return - 顶部infoFlowHead, 不存在返回null
     *           - top info flow, or null if the info flow does not exist
     */
    @Nullable
    public ViewGroup getInfoFlowHead() {
        return mGeneralNewsFeeds == null ? null : mGeneralNewsFeeds.getInfoFlowHead();
    }

    /**
     * 获取当前卡片累计滚动距离
     * get the cumulative scroll distance
     *
     * @return 当前卡片滚动距离 mScrollingDistance
     *         current card scroll distance (mScrollingDistance)
     */
    @UiThread
    public int getScrollingDistance() {
        return mGeneralNewsFeeds == null ? 0 : mGeneralNewsFeeds.getScrollingDistance();
    }

    /**
     * 获取置顶卡片，cp版权信息的间距
     * returns the distance to top cards and CP copyright view
     *
     * @return 置顶卡片，cp版权信息的间距
     *         distance to top cards and CP copyright view
     */
    @UiThread
    public int getTopCardsAndCpViewHeight() {
        return mGeneralNewsFeeds == null ? 0 : mGeneralNewsFeeds.getTopCardsAndCpViewHeight();
    }

    /**
     * 返回到之前打开的页面
     * goes back to the previous page
     *
     * @return 返回结果, 信息流不存在时为false
     *         result of going back, or false if the information flow does not exist
     */
    public boolean goBack() {
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.goBack();
    }

    /**
     * 检查信息流是否存在
     * check if such information flow exists
     *
     * @return 信息流是否存在
     *         whether information flows exists
     */
    public boolean hasNewsFeed() {
        // False both when the feed body is missing and when it reports no content.
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.hasInfoFlowContent();
    }

    public boolean hasRegisterEventFinished() {
        return mGeneralNewsFeeds != null && mGeneralNewsFeeds.hasRegisterEventFinished();
    }

    /**
     * 隐藏顶部tabBar
     * hides the TabBar in the header
     */
    public void hideChannelBar() {
        Logger.i(TAG, "hideChannelBar ");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.hideChannelsInTheTop();
    }

    public void hideCopyRightView() {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.setCpCopyRightViewState(1.0f);
    }

    public void hideScrollbar() {
        InfoFlowScrollbarManager.getInstance().notifyScrollbarVisible(false);
    }

    /**
     * 判断指定频道的数据中是否包含该文章
     *
     * @param docId 文章ID
     * @param channelId 频道ID
     * @param items 城市ID
     * @return true if the article is included, false others
     */
    @WorkerThread
    public boolean includeArticles(@NonNull String docId, @NonNull String channelId, @Nullable String items) {
        return NewsDataManager.getInstance().includeArticles(docId, channelId, items);
    }

    public void infoFlowEnterChannelReportFromPushVideoTab() {
        Logger.i(TAG, "infoFlowEnterChannelReport");
        if (mGeneralNewsFeeds == null) {
            return;
        }
        // Reports against the channel ID at the default channel position, not the current channel.
        // getChannelId returns null when the feed body is missing.
        InfoFlowModuleReport.getInstance().doInfoFlowReport(true,
                3,
                getChannelId(ChannelManage.getDefaultChannelPos()),
                true,
                "trigger_from_push_video_tab");
    }

    /**
     * 当前频道是否正在刷出数据
     * whether data is being refreshed in the current channel
     *
     * @return 正在刷出数据返回true, 否则是false
     *         true if data is being refreshed, or false if data is not being refreshed
     */
    public boolean isCurrentChannelPullingRefresh() {
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.isCurrentChannelPullingRefresh();
    }

    public boolean isDefaultNativeChannel() {
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.isDefaultNativeChannel();
    }

    public boolean isHomeTabPageMode() {
        return isHomeTabPageMode;
    }

    /**
     * 当前视频是否在全屏模式
     *
     * @return true is video is currently fullscreen, false others
     */
    public boolean isInFullScreen() {
        return VideoPlayManager.instance().isInFullScreenMode();
    }

    public boolean isNativeChannel(int pos) {
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.isNativeChannel(pos);
    }

    /**
     * 信息流是否启用嵌套滑动
     * checks whether nested scrolling is enabled
     *
     * @return 启用嵌套滑动返回true, 否则返回false
     *         true if nested scrolling is enabled, or false if not
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return mGeneralNewsFeeds != null && mGeneralNewsFeeds.isNestedScrollingEnabled();
    }

    /**
     * 判断信息流是否滚动到顶部
     * checks if it has scrolled to the top
     *
     * @return true - 信息流滚动到顶部 true if it has scrolled to the top, or false if it has not scrolled to the top
     */
    public boolean isScrolledTop() {
        // With no feed body, the view counts as scrolled to the top. isScrolledTop2 follows the
        // same rule but asks canScrollDown2 instead.
        return mGeneralNewsFeeds == null || !mGeneralNewsFeeds.canScrollDown();
    }

    /**
     * 判断当前是否滚动到顶部（当前完全显示的卡片是否是第一张卡片）
     * check if it has scrolled to the top(is the first card is fully displayed)
     *
     * @return true - 当前是否滚动到顶部 true if it has scrolled to the top, or false if it has not scrolled to the top
     */
    public boolean isScrolledTop2() {
        return mGeneralNewsFeeds == null || !mGeneralNewsFeeds.canScrollDown2();
    }

    /**
     * 是否显示顶部tabBar
     * whether TabBar is shown in the header
     *
     * @return 顶部tabBar被显示返回true, 否则false
     *         true if TabBar is shown, or false if TabBar is not shown
     */
    public boolean isShowingChannelBar() {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return false;
        }
        return mGeneralNewsFeeds.getVisibilityChannelsInTheTop() == View.VISIBLE;
    }

    /**
     * 检查信息流是否支持返回退出刷新信息流
     * @return 配置开关为开并且当前频道不在加载中则为true，其他均为false
     */
    public boolean isSupportExitBrowserRefreshInfoFlow() {
        if (mGeneralNewsFeeds == null) {
            return false;
        }
        NewsListPage currentNewsListLayout = mGeneralNewsFeeds.getCurrentNewsListLayout();
        if (currentNewsListLayout == null) {
            return false;
        }
        // True only when the config switch is on and the current page is not in the LOADING
        // refresh state. Without a current page the answer is false.
        return InfoFlowSelfCfgCache.instance().getExitBrowserRefreshInfoflow() && !(currentNewsListLayout
                .getRefreshState() == RefreshState.LOADING);
    }

    /**
     * 是否支持网页内部全屏
     *
     * @param channelId 频道ID
     * @return true if you set it on, or false if you did not set it on, or false by default
     */
    public boolean isSupportFullWebView(@NonNull String channelId) {
        // Yields false when there is no feed body.
        return Optional.ofNullable(mGeneralNewsFeeds)
                .map(t -> t.isSupportFullWebView(channelId))
                .orElse(false);
    }

    /**
     * 是否支持网页内部全屏
     *
     * @return true if you set it on, or false if no, or false by default
     */
    public boolean isSupportFullWebView() {
        return Optional.ofNullable(mGeneralNewsFeeds)
                .map(GeneralNewsFeeds::isSupportFullWebView)
                .orElse(false);
    }

    /**
     * 当前频道是否是网页频道
     * whether the current channel is a web channel
     *
     * @return 当前频道是网页返回true，否则为false
     *         true if the current channel is a web channel, or false if the current channel is not a web channel
     */
    public boolean isWebChannel() {
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.isWebChannel();
    }

    /**
     * 指定位置的频道是否是网页频道
     * whether the channel at the given position is a web channel
     *
     * @param position 频道位置
     * @return 是网页频道返回true，否则为false
     */
    public boolean isWebChannel(int position) {
        return mGeneralNewsFeeds == null ? false : mGeneralNewsFeeds.isWebChannel(position);
    }

    /**
     * 指定ID的频道是否是网页频道
     * whether the channel with the given ID is a web channel
     *
     * @param channelId 频道ID
     * @return 是网页频道返回true，否则为false
     */
    public boolean isWebChannel(String channelId) {
        if (mGeneralNewsFeeds == null) {
            return false;
        }
        // The ID is turned into an index with getIndexById, and the position-based check is then
        // made on that index.
        return mGeneralNewsFeeds.isWebChannel(mGeneralNewsFeeds.getIndexById(channelId));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration here is paired with unregistration in onDetachedFromWindow. This keeps
        // NewsDispatcher from holding handlers of a detached view.
        registerNewsFeedViewChangeEvent();
        registerDataCleanEvent();
    }

    /**
     * 注销和视图相关的事件监听
     * unregisters the event handlers of this view
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Logger.i(TAG, "onDetachedFromWindow releaseVideoPlayer");

        unregisterNewsFeedViewChangeEvent();
        unregisterDataCleanEvent();
    }

    /**
     * 首页刷新回调
     * is called back when the home page is refreshed
     *
     * @param param 是否为首页
     */
    public void onHomePageRefresh(boolean param) {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.handleHomeButton(param);
    }

    /**
     * Final, because the constructor calls it. NegativeFeedbackManager is only told about the
     * change when the feed body exists.
     */
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        Logger.i(TAG, "onMultiWindowModeChanged: " + isInMultiWindowMode);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setIsInMultiWindowMode(isInMultiWindowMode);
        NegativeFeedbackManager.getInstance().onMultiWindowModeChanged();
    }

    @UiThread
    public void onNewsFeedViewTranslate(final int totalDistance, final int curMoveDistance) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.onNewsFeedViewTranslate(totalDistance, curMoveDistance);
    }

    public void onPauseListLayout() {
        // The no-argument form passes backFromTop as true.
        onPauseListLayout(true);
    }

    public void onPauseListLayout(boolean backFromTop) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.onPauseListLayout(backFromTop);
    }

    /**
     * The personalized tips and the mute tips are moved by the same distance, in that order.
     */
    @UiThread
    public void onPersonalizedTipsViewTranslate(final int curMoveDistance) {
        onPersonalizedTipsTranslate(curMoveDistance);
        onMuteTipsViewTranslate(curMoveDistance);
    }

    /**
     * 恢复信息流列表
     * resumes the news list layout
     *
     * @param refreshAction 刷新触发入口
     * @param fromPageType 来源页面类型
     */
    public void onResumeListLayout(int refreshAction, int fromPageType) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.onResumeListLayout(refreshAction, fromPageType);
    }

    /**
     * 触发topbar的移动事件
     * triggers TabBar translation
     * @param maxTransY 最大移动距离
     * @param curTransY 当前移动距离
     */
    @UiThread
    public void onTranslationChanged(int maxTransY, int curTransY) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.onTranslationChanged(maxTransY, curTransY);
    }

    /**
     * 暂停当前卡片的视频的播放
     * pauses video playback on the current card
     */
    public void pauseMedia() {
        Logger.i(TAG, "pauseMedia");
        VideoPlayManager.instance().pause();
    }

    public void performPushRefresh(@Nullable String channelId) {
        AutoRefreshOnPush.performRefresh(this, channelId, mGeneralNewsFeeds);
    }

    /**
     * 触发入口刷新
     * triggers entrance refresh
     *
     * @param refreshAction 刷新触发入口
     *                      entrance refresh
     */
    public void performRefresh(int refreshAction) {
        // A refreshType of -1 is used when the caller gives none.
        performRefresh(refreshAction, -1);
    }

    /**
     * 触发入口刷新
     * triggers entrance refresh
     *
     * @param refreshAction 刷新触发入口
     * @param refreshType 刷新类型
     */
    public void performRefresh(int refreshAction, int refreshType) {
        Logger.i(TAG, "preformRefresh");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        // The report type starts at 3. Refresh action 22 sets it to -1. Otherwise, if the
        // report-on-back flag is set and the refresh is not manual, it becomes 5. For example, the
        // from == 9 path of scrollToAd sets the flag and then calls performRefresh(100, 2). If
        // RefreshAction.isManual(100) is false, that refresh reports 5.
        boolean isManual = RefreshAction.isManual(refreshAction);
        // 频道刷新状态的上报类型
        int reportType = 3;
        if (refreshAction == 22) {
            reportType = -1;
        } else if (NewsFeedUiSDK.getNewsFeedUiSDK().isReportOnBackPressed() && !isManual) {
            reportType = 5;
        }
        InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(reportType);
        // The flag is cleared on every call, including the action 22 path, so it affects at most
        // the next refresh.
        NewsFeedUiSDK.getNewsFeedUiSDK().setReportOnBackPressed(false);
        Logger.i(TAG, "performRefresh: reportType is " + reportType);
        // The refresh mode is derived from the same manual check and refresh action used for the
        // report type.
        String refreshMode = mGeneralNewsFeeds.getRefreshMode(isManual, refreshAction);
        mGeneralNewsFeeds.refreshCurrentPage(refreshAction, refreshMode, refreshType);
    }

    /**
     * 刷新指定位置的频道
     * refreshes the channel at the given position
     *
     * @param channelIndex 频道index
     */
    public void refreshChannel(int channelIndex) {
        Logger.i(TAG, "refresh channel position:" + channelIndex);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        int countOfChannels = mGeneralNewsFeeds.getCountOfChannels();
        // An index outside 0 to count minus 1 is logged and ignored. With zero channels, every
        // index is rejected.
        if (channelIndex < 0 || channelIndex >= countOfChannels) {
            Logger.i(TAG, "invalid position " + channelIndex);
            return;
        }
        mGeneralNewsFeeds.refreshChannel(channelIndex);
    }

    /**
     * 检测当前的频道列表是否有更新
     * checks whether the current channel list has been updated
     *
     * @return true - 频道列表有更新 true if the channel list has been updated, or false if the channel list has not been updated
     */
    public boolean refreshChannelList() {
        Logger.i(TAG, "refreshChannelList");
        if (mGeneralNewsFeeds == null) {
            Logger.i(TAG, "GeneralNewsFeeds is null");
            return false;
        }
        return mGeneralNewsFeeds.refreshChannelList();
    }

    /**
     * 退出全屏并释放当前卡片的视频资源
     * exits fullscreen and releases video resources of the current card
     */
    public void releaseMedia() {
        Logger.i(TAG, "releaseMedia releaseVideoPlayer isFullScreen:" +
                VideoPlayManager.instance().isInFullScreenMode());
        // Nothing happens when VideoPlayManager reports the player may not be released from the
        // feed view. Full screen is exited before the player is released.
        if (!VideoPlayManager.instance().canReleaseVideoInFeedView()) {
            return;
        }
        VideoPlayManager.instance().exitVideoInFullScreen();
        VideoPlayManager.instance().releaseVideoPlayer();
    }

    /**
     * 删除对频道的切换监听
     * remove listener registered on page change event
     *
     * @param listener 页面切换监听
     */
    @UiThread
    public void removeOnNewsPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        if (mGeneralNewsFeeds == null || listener == null) {
            return;
        }
        // A null listener is ignored. Removal goes through ThreadUtils.runOnUiThread, like the
        // add.
        ThreadUtils.runOnUiThread(() -> mGeneralNewsFeeds.removeOnNewsPageChangeListener(listener));
    }

    public void resetChannelColor() {
        if (mGeneralNewsFeeds == null) {
            Logger.i(TAG, "resetChannelColor mGeneralNewsFeeds is null");
            return;
        }
        // The bottom split line color is reset before the channel color, the reverse of the order
        // in updateChannelColor.
        mGeneralNewsFeeds.resetBottomSplitLineColor();
        mGeneralNewsFeeds.resetChannelColor();
    }

    /**
     * 恢复当前卡片的视频的播放
     * resumes video playback of the current card
     */
    public void resumeMedia() {
        Logger.i(TAG, "resumeMedia");
        // Resuming is skipped when the auto-play setting is not met. pauseMedia has no such check.
        if (!VideoUtils.isSatisfyAutoPlaySetting()) {
            Logger.i(TAG, "not satisfy auto play setting, not resume media");
            return;
        }
        VideoPlayManager.instance().resume();
    }

    /**
     * 第一个非置顶卡片滚动到顶部
     * scrolls the first non-sticky card to the top
     *
     * @param duration 滚动时长
     */
    @UiThread
    public void scrollFirstNonStickCardToTop(int duration) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.scrollFirstNonStickCardToTop(duration);
    }

    /**
     * 滚动信息流到广告位
     * scrolls information flows to the ad position
     *
     * @param channelId      频道ID
     *                       channel ID
     * @param from           入口类型
     *                       entry type
     * @param anchorAdConfig 广告配置位置
     *                       ads to place in the default information flow
     */
    public void scrollToAd(@Nullable String channelId, int from, @Nullable AnchorAdConfig anchorAdConfig) {
        Logger.i(TAG, "scrollToAd： " + channelId);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        // Falls back to the default channel when the ID is null or empty, or when no channel has
        // that ID. If that fallback also fails, the current channel stays.
        if (channelId == null || StringUtils.isEmpty(channelId) || !switchToChannelById(channelId)) {
            switchToDefaultChannel();
        }
        // Stores whichever channel is current after the switch attempts, not the requested ID.
        NewsFeedPreferenceManager.getInstance().setDocChannelId(mGeneralNewsFeeds.getCurrentChannelId());
        // Entry types -1 and 9 leave the info flow mode unchanged. Every other entry type turns it
        // on.
        if (from != -1 && from != 9) {
            mGeneralNewsFeeds.setInfoFlowMode(true, from);
        }

        // The list is scrolled to the top and flung to the top. It is then marked to refresh on
        // resume, and auto refresh is turned on for every entry type.
        scrollToTop();
        mGeneralNewsFeeds.flingToTop();
        mGeneralNewsFeeds.setRefreshNewsFeedFlagIfOnResume(true);
        AutoRefreshSettingUtil.setIsEnableAutoRefresh(true);
        // Only entry type 9 refreshes immediately. It sets refresh type 2 and the report-on-back
        // flag, then calls performRefresh(100, 2), which reads and clears that flag.
        if (from == 9) {
            setRefreshType(2);
            NewsFeedUiSDK.getNewsFeedUiSDK().setReportOnBackPressed(true);
            performRefresh(100, 2);
        }
        // The ad scroll is done on the page that is current after the switch. A null
        // anchorAdConfig is passed through as is, as scrollToAdFromHotTopic does.
        NewsListPage currentNewsListLayout = mGeneralNewsFeeds.getCurrentNewsListLayout();
        if (currentNewsListLayout == null) {
            return;
        }
        currentNewsListLayout.scrollToAd(anchorAdConfig);
    }

    /**
     * 滚动信息流到广告位(入口来自热点)
     * scrolls information flows to the ad position (entry from hot topics)
     *
     * @param channelId 频道ID
     *                  channel ID
     */
    public void scrollToAdFromHotTopic(@Nullable String channelId) {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        // Interception is turned on before scrolling with entry type 8. Nothing in this method
        // turns it off again.
        setIsInterceptInfoFlowReport(true);
        scrollToAd(channelId, 8, null);
    }

    /**
     * 信息流卡片滚动到顶部
     * scrolls information flow cards to the top
     */
    public void scrollToTop() {
        Logger.i(TAG, "scrollToTop");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.scrollToTop();
    }

    /**
     * 设置topBar的透明度
     * sets the transparency of TabBar
     *
     * @param alpha 透明度（取值范围为0到1）
     */
    public void setChannelBarAlpha(float alpha) {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setAlphaChannelsInTheTop(alpha);
    }

    /**
     * 设置顶部tabBar的高度
     * sets the height of TabBar
     *
     * @param barHeight bar高度
     *        height of TabBar
     */
    public void setChannelBarHeight(int barHeight) {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setHeightChannelsInTheTop(barHeight);
    }

    /**
     * 设置 hsChannelsInTheTop 背景色
     * sets hsChannelsInTheTop
     *
     * @param bgColor 颜色(颜色格式是0xaarrggbb)
     *                background color (in 0xaarrggbb format)
     */
    public void setChannelColor(int bgColor) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.setChannelColor(bgColor);
    }

    /**
     * 设置频道可见变更监听器
     * sets a listener for channel visibility change
     *
     * @param listener 监听
     */
    public void setChannelVisibleListener(ChannelVisibleChangedListener listener) {
        if (listener == null || mGeneralNewsFeeds == null) {
            Logger.w(TAG, "languageOffLineListener is null");
            return;
        }
        mGeneralNewsFeeds.setChannelVisibleListener(listener);
    }

    /**
     * 设置当前页面h5容器的可见性
     * sets the visibility of the current h5 container
     *
     * @param visible 可见性
     *                visibility
     */
    public void setCurrentH5NewsListLayoutVisible(boolean visible) {
        // Only an H5NewsListLayout page is affected. Other page types are left unchanged.
        NewsListPage layout = mGeneralNewsFeeds.getCurrentNewsListLayout();
        if (!(layout instanceof H5NewsListLayout)) {
            return;
        }
        Logger.i(TAG, "setH5NewsListLayoutVisible isVisible= " + visible);
        ((H5NewsListLayout) layout).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置默认网页的onPageChangeListener listener
     * sets the onPageChangeListener field of the default web page
     *
     * @param listener 监听
     */
    public void setFirstWebChannelPageChangeListener(@NonNull ViewPager.OnPageChangeListener listener) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.setFirstWebChannelPageChangeListener(listener);
    }

    /**
     * 设置是否处于信息流模式
     * sets whether the information flow mode is used
     *
     * @param isInfoFlowMode 信息流模式
     *                       information flow mode
     * @param from 入口类型
     */
    public void setInfoFlowMode(boolean isInfoFlowMode, int from) {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setInfoFlowMode(isInfoFlowMode, from);
    }

    /**
     * 设置默认频ID
     * sets the default channel ID
     *
     * @param initChannelId 频道ID
     *                      default channel ID
     */
    public void setInitChannelId(String initChannelId) {
        Logger.i(TAG, "setInitChannelId=" + initChannelId);
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.setInitChannelId(initChannelId);
    }

    public void setIsHomeTabPageMode(boolean isHomeTabPageMode) {
        this.isHomeTabPageMode = isHomeTabPageMode;
        // The setting is also written to NewsFeedPreferenceManager, so readers of that manager see
        // the same mode.
        NewsFeedPreferenceManager.getInstance().setIsHomeTabPageMode(isHomeTabPageMode);
    }

    /**
     * 设置是否拦截信息流上报
     *
     * @param doInfoFlowReport 是否拦截信息流上报
     *                         whether reports on information flows are intercepted
     */
    public void setIsInterceptInfoFlowReport(boolean doInfoFlowReport) {
        // Despite the parameter name, true turns interception on.
        InfoFlowModuleReport.getInstance().setIsInterceptInfoFlowReport(doInfoFlowReport);
    }

    /**
     * 设置多语言变更监听器
     * sets a multi-language change listener
     *
     * @param listener 监听器
     */
    public void setLanguageOffLineListener(LanguageOffLineListener listener) {
        if (listener == null || mGeneralNewsFeeds == null) {
            Logger.w(TAG, "languageOffLineListener is null");
            return;
        }
        mGeneralNewsFeeds.setLanguageOffLineListener(listener);
    }

    /**
     * 设置信息流是否启用嵌套滑动
     * sets whether nested scrolling is enabled
     *
     * @param enabled 是否启用嵌套滑动
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (mGeneralNewsFeeds != null) {
            mGeneralNewsFeeds.setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * 设置信息流数据加载完成的监听
     * @param listener 监听
     */
    public void setNewsListDataLoadFinishedListener(@Nullable NewsListDataLoadFinishedListener listener) {
        if (mGeneralNewsFeeds != null) {
            mGeneralNewsFeeds.setNewsListDataLoadFinishedListener(listener);
        }
    }

    /**
     * 设置小视频列表回调ViewPager的页面切换监听
     *
     * @param listener 监听
     */
    @UiThread
    public void setNewsPageChangeListenerForHotList(@Nullable ViewPager.OnPageChangeListener listener) {
        if (mGeneralNewsFeeds == null || listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> mGeneralNewsFeeds.setNewsPageChangeListenerForHotList(listener));
    }

    /**
     * 设置页面显示完成的监听
     * @param listener 监听
     */
    public void setNewsfeedLoadFinishedListener(
            PageShowFinishedListener listener) {
        if (mGeneralNewsFeeds != null) {
            mGeneralNewsFeeds.setNewsfeedLoadFinishedListener(listener);
        }
    }

    /**
     * 设置信息流回调
     * sets information flow callbacks
     *
     * @param callback 回调
     */
    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback callback) {
        Logger.i(TAG, "setOnNewsFeedCallback " + callback);
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.setOnNewsFeedCallback(callback);
    }

    /**
     * 设置是否可以支持翻页
     * sets whether paging is enabled
     *
     * @param isPagingEnabled true - 图文信息流可以左右滑动 true if graphics and text information flows can slide horizontally, false if they cannot slide horizontally
     */
    public void setPagingEnabled(boolean isPagingEnabled) {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "mGeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setPagingEnabled(isPagingEnabled);
    }

    /**
     * 设置父布局是否需要回弹
     * whether the upper bound needs to bounce back
     *
     * @param superNeedRebound 父布局是否需要回弹
     *                         whether the upper bound needs to bounce back
     */
    public void setParentNeedRebound(boolean superNeedRebound) {
        Logger.i(TAG, "setParentNeedRebound");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setParentNeedRebound(superNeedRebound);
    }

    /**
     * 设置页面可见时是否刷新信息流
     * sets whether information flows are refreshed when the page is resumed
     *
     * @param refreshNewsFeedFlagIfOnResume 页面可见时, 设置刷新标记, true表示刷新, false相反
     *                                      marks information flows for refresh on the page. true: refresh; false: do not refresh
     */
    public void setRefreshNewsFeedFlagIfOnResume(boolean refreshNewsFeedFlagIfOnResume) {
        Logger.i(TAG, "setRefreshNewsFeedFlagIfOnResume: " + refreshNewsFeedFlagIfOnResume);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setRefreshNewsFeedFlagIfOnResume(refreshNewsFeedFlagIfOnResume);
    }

    /**
     * 设置和刷新相关的提示文字的背景色
     *
     * @param color 背景颜色
     */
    public void setRefreshResultTipsBackgroundColor(@ColorInt int color) {
        if (mGeneralNewsFeeds != null) {
            mGeneralNewsFeeds.setRefreshResultTipsBackgroundColor(color);
        }
    }

    /**
     * 设置和刷新相关的提示文字的颜色
     *
     * @param color 文字颜色
     */
    public void setRefreshResultTipsTextColor(@ColorInt int color) {
        if (mGeneralNewsFeeds != null) {
            mGeneralNewsFeeds.setRefreshResultTipTextColor(color);
        }
    }

    /**
     * 设置刷新类型
     * sets the refresh type
     *
     * @param refreshType 刷新类型
     *                    refresh type
     */
    public void setRefreshType(int refreshType) {
        Logger.i(TAG, "setRefreshType");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.setRefreshType(refreshType);
    }

    /**
     * 设置收起顶部的偏移量, 多窗口模式下同时调整提示的顶部间距
     * sets the offset by which the top collapses; in multi-window mode the tips top margin follows it
     *
     * @param topTranslate 收起顶部的偏移量
     */
    public void setTopTranslate(float topTranslate) {
        VideoPlayManager.instance().setTopTranslate(topTranslate);
        // The video top translate is always set. The tips top margin follows only in multi-window
        // mode, and the cast truncates, so 12.7f becomes 12.
        if (MultiWindowManager.getInstance().isInMultiWindowMode()) {
            PersonalizedTipsManager.getInstance().setTipsViewTopMargin((int) topTranslate);
        }
    }

    /**
     * 设置视频吸附位置的Y坐标
     * sets the Y position the video snaps to
     *
     * @param snapY 高度
     *              height
     */
    public void setVideoSnapY(int snapY) {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.setVideoSnapY(snapY);
    }

    /**
     * 显示顶部tabBar
     * shows the TabBar in the header
     */
    public void showChannelBar() {
        Logger.i(TAG, "showChannelBar");
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.showChannelsInTheTop();
    }

    public void showScrollbar() {
        InfoFlowScrollbarManager.getInstance().notifyScrollbarVisible(true);
    }

    // 返回顶部
    public void smoothScrollToTop() {
        if (mGeneralNewsFeeds == null) {
            return;
        }
        mGeneralNewsFeeds.smoothScrollToTop();
    }

    /**
     * 切换到指定频道, 频道不存在时先订阅再跳转
     */
    public Promise<Void> switchOrSubscribeChannelThenJump(final String channelId) {
        // The enter-channel mode 16 is recorded before either path runs. It is therefore set both
        // when the channel already exists and when it must be subscribed first.
        InfoFlowReportService.instance().updateEnterChannelMode(16, "switchOrSubscribeChannelThenJump");
        // If the channel already exists, the switch happens at once and the returned promise is
        // already resolved. Otherwise the promise comes from the subscribe-and-jump flow in the
        // DEEPLINK scene.
        if (switchToChannelById(channelId)) {
            return Promise.success(null);
        }
        return SubscribeChannelAndJump.subscribeAndJump(
            new SubscribeChannelAndJump.Req().setChannelId(channelId)
                .setScene(SubscribeAndJumpScene.DEEPLINK));
    }

    /**
     * 切换到指定的频道
     * switches the query channel
     *
     * @param channelPos 频道位置
     *                   channel position
     * @param isJump 是否从点击跳转
     * @return 切换成功返回true, 否则为false
     *         true if the channel is switched, or false if such channel does not exist
     */
    public boolean switchToChannel(int channelPos, boolean isJump) {
        return switchToChannel(channelPos, isJump, false);
    }

    public boolean switchToChannel(int channelPos, boolean isJump, boolean useFirstDefaultPage) {
        Logger.i(TAG, "switchToChannel position:" + channelPos + ", byJumpOption:" + isJump);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return false;
        }
        int countOfChannels = mGeneralNewsFeeds.getCountOfChannels();
        // The position is checked as a logical index before any right-to-left mapping in
        // switchToChannelInner.
        if (channelPos < 0 || channelPos >= countOfChannels) {
            Logger.i(TAG, "invalid position " + channelPos);
            return false;
        }
        return switchToChannelInner(channelPos, isJump, useFirstDefaultPage);
    }

    /**
     * 切换到指定的频道ID
     * switches to the channel with the given channel ID
     *
     * @param channelId 频道id
     *                 channel ID
     * @return 切换成功返回true, 否则为false
     *         true if the channel is switched, or false if such channel does not exist
     */
    public boolean switchToChannelById(String channelId) {
        return switchToChannelById(channelId, false);
    }

    /**
     * 切换到指定的频道ID
     * switches to the channel with the given channel ID
     *
     * @param channelId 频道id channel ID
     * @param isJump    是否是跳转行为
     * @return 切换成功返回true, 否则为false
     *         true if the channel is switched, or false if such channel does not exist
     */
    public boolean switchToChannelById(String channelId, boolean isJump) {
        return switchToChannelById(channelId, isJump, false);
    }

    public boolean switchToChannelById(String channelId, boolean isJump, boolean useFirstDefaultPage) {
        Logger.i(TAG, "switchToChannelById channelId:" + channelId + ", byJumpOption:" + isJump
                + "useFirstDefaultPage" + useFirstDefaultPage);
        if (mGeneralNewsFeeds == null) {
            Logger.e(TAG, "switchToChannelById, GeneralNewsFeeds is null");
            return false;
        }
        int pos = mGeneralNewsFeeds.getIndexById(channelId);
        // A negative index from getIndexById means the ID was not found, so false is returned.
        if (pos < 0) {
            Logger.e(TAG, "switchToChannelById, pos < 0");
            return false;
        }
        // Auto refresh is turned on only for a jump to a channel other than the current one. It is
        // turned on before the switch, so it stays on even if the switch then returns false.
        if (isJump && !mGeneralNewsFeeds.isSameChannel(channelId)) {
            AutoRefreshSettingUtil.setIsEnableAutoRefresh(true);
        }
        return switchToChannel(pos, isJump, useFirstDefaultPage);
    }

    /**
     * 切换到指定默认频道的位置
     * switches to the default channel
     *
     * @return 切换到默认频道返回true, 否则为false
     *         true if the channel is switched to default channel. In other cases, false will be returned
     */
    public boolean switchToDefaultChannel() {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null, switchToDefaultChannel fail");
            return false;
        }
        int countOfChannels = mGeneralNewsFeeds.getCountOfChannels();
        // With no channels there is no default to switch to.
        if (countOfChannels <= 0) {
            Logger.i(TAG, "getCountOfChannels is 0, switchToDefaultChannel fail");
            return false;
        }
        int defaultChannelPos = ChannelManage.getDefaultChannelPos();
        // A default position outside the channel range is logged and rejected rather than passed
        // on.
        if (defaultChannelPos < 0 || defaultChannelPos >= countOfChannels) {
            Logger.w(TAG, "defaultChannelPos >= size, defaultChannelPos=" +
                    defaultChannelPos + " size=" + countOfChannels);
            return false;
        }
        Logger.i(TAG, "defaultChannelPos is" + defaultChannelPos);
        // Switching to the default is neither a jump nor a first-default-page request.
        return switchToChannelInner(defaultChannelPos, false, false);
    }

    /**
     * 获取当前频道的数量
     * obtains the number of current channels
     *
     * @return 频道数量
     *         number of channels
     */
    public int totalChannelCount() {
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "totalChannelCount : GeneralNewsFeeds is null");
            return 0;
        }
        int count = mGeneralNewsFeeds.getCountOfChannels();
        Logger.i(TAG, "totalChannelCount : " + count);
        return count;
    }

    /**
     * 设置topbar顶部色值
     * sets topbar color
     */
    public void updateChannelColor(@Nullable ChannelColorConfig config) {
        // A null config is ignored before the feed body is checked.
        if (config == null) {
            Logger.i(TAG, "updateChannelColor channelColorConfig is null");
            return;
        }
        if (mGeneralNewsFeeds == null) {
            Logger.i(TAG, "updateChannelColor mGeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.updateBottomSplitLineColor(config.getBottomSplitLineColor());
        // mActivity comes from NewsFeedBaseView. The split line color is applied before the
        // channel color.
        mGeneralNewsFeeds.updateChannelColor(mActivity, config);
    }

    /**
     * 更新进入频道的方式
     * updates the mode of entering the channel
     */
    public void updateEnterChannelMode(int enterChannelMode, String scene) {
        Logger.i(TAG, "updateEnterChannelMode " + enterChannelMode);
        if (mGeneralNewsFeeds == null) {
            Logger.w(TAG, "GeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.updateEnterChannelMode(enterChannelMode, scene);
    }

    /**
     * Called when event 3374 arrives while this view is attached and a listener has been added.
     * Only the last listener added is called.
     */
    public interface DataCleanListener {
        void onDataClean();
    }
}
