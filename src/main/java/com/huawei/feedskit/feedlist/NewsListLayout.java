package com.huawei.feedskit.feedlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.FeedsKitFlags;
import com.huawei.feedskit.FeedsKitSettings;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.city.manager.CityDataManager;
import com.huawei.feedskit.city.repository.CityRepository;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.config.FeedConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.network.NewsRequestDispatcher;
import com.huawei.feedskit.data.network.report.NewsDataReporter;
import com.huawei.feedskit.data.network.report.request.CityChangeRequest;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.ScrollFadeView;
import com.huawei.feedskit.detailpage.config.DetailPageConfig;
import com.huawei.feedskit.feedlist.city.ChannelCityInfo;
import com.huawei.feedskit.feedlist.config.FeedLayoutManagerHolder;
import com.huawei.feedskit.feedlist.config.NewsFeedLayoutCallback;
import com.huawei.feedskit.feedlist.refresh.NewsListScrollHelper;
import com.huawei.feedskit.feedlist.refresh.RefreshModeHelper;
import com.huawei.feedskit.feedlist.refresh.RefreshRequest;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowCard;
import com.huawei.feedskit.feedlist.view.infoflow.NewsBigPicView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.feedskit.feedlist.view.refresh.NewsLoadMoreFootView;
import com.huawei.feedskit.feedlist.view.refresh.NewsRefreshHeadView;
import com.huawei.feedskit.feedlist.widget.SpeedyLinearLayoutManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.video.NewsNonVideoChannelVideoCardView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.feedskit.video.VideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.base.concurrent.Action0;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.framework.event.Dispatcher;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for configuration changes, recycler scroll-helper readiness, pull-down
 * progress of the refresh layout, footer clicks and list scrolling, so the matching overrides
 * below are driven by those components rather than called directly.
 */
public class NewsListLayout extends FrameLayout implements ComponentCallbacks,
    NewsRecyclerView.ScrollHelper,
    CommonRefreshLayout.PullDownToRefreshCallBack,
    View.OnClickListener,
    NewsListScrollHelper.NewsListScrollListener {

  /**
   * Passed to refreshLayout.autoRefresh in autoRefresh as the animation duration in milliseconds
   * of the programmatic pull-down.
   */
  public static final int SCROLL_ANIM_DURATION = 250;

  /**
   * Delay in milliseconds passed to finishLoadMore when an offline error ends a load-more request.
   */
  public static final int LOAD_MORE_DELAY = 100;

  private static final String TAG = "NewsListLayout";
  private static final int TITLE_TEXT_SIZE_DP = 13;
  /**
   * Wait in milliseconds between choosing the next video card and starting it, so the preceding
   * scroll has settled before autoPlayCard rechecks the conditions and looks the view up.
   */
  private static final long LAYOUT_DELAY_MS = 800;
  private static final int COPY_RIGHT_HEIGHT_DP = 29;
  private static final int LAYOUT_ANIM_DURATION = 250;
  private static final int FLING_VELOCITY = 1000;
  /* 基准 1 秒 */
  private static final int SNAP_VELOCITY_BASE = 1000;
  /**
   * Static, so the measured header heights are shared by every instance; resetHeaderHeights sets
   * both to 0, which makes the next setHeadTranslationEnable re-measure them through
   * updateHeaderHeights.
   */
  private static int headerHeightTranslate;
  private static int headerHeightNormal;
  /**
   * Receives the integer events sent by this layout, such as 16 before an auto refresh and 32 when
   * a refresh has finished or gone idle.
   */
  private final NewsEventHandler dispatcher = new NewsEventHandler(this);
  @NonNull
  private final Context context;
  @Nullable
  private NewsFeedRefreshLayout refreshLayout;
  private NewsRefreshHeadView refreshHeadView;
  private NewsLoadMoreFootView loadMoreFootView;
  private View contentView;
  private NewsCustomViewPager viewPager;
  private View layoutBelow;
  private View noLogoLayoutBelow;
  private ConstraintLayout cpCopyRightView;
  private ScrollFadeView fadeView;
  private NewsRecyclerView recyclerView;
  private NewsDividerItemDecoration itemDecoration;
  /**
   * 新闻数据适配器.
   */
  private NewsFeedAdapter newsAdapter;
  private GeneralNewsFeeds feeds;
  /**
   * One-shot action run by notifyNewsFeedLoad after the first successful load and then cleared, so
   * it runs at most once per assignment.
   */
  private Action0 scrollNewsFeedAction;
  /**
   * 外部数据加载状态回调.
   */
  private NewsFeedCallback newsFeedCallback;
  /**
   * 屏幕方向.
   */
  private int orientation;
  /**
   * 数据初始化状态.
   */
  public boolean dataInit = false;
  /**
   * Last header height pushed to the refresh layout, kept so that setHeadTranslationEnable calls
   * setHeaderHeightPx only when the chosen height changes; enableCurrentChannelPullDownRefresh
   * re-applies it.
   */
  private int headerHeightPx = 0;
  private AbnormalLoadingResultView loadingView;
  /**
   * 个性化提示View.
   */
  private HwTextView personalizedTipsView;
  private RefreshNextChannelCallback refreshNextChannelListener;
  /**
   * CP 版权区域高度.
   */
  private float cpCopyRightHeight = 0;
  /**
   * channelPos 从0开始.
   */
  private int channelPos = -1;
  /**
   * Position of this page in right-to-left order; isCurrentChannel compares it with the pager's
   * current item instead of channelPos when the default locale is RTL.
   */
  private int rtlChannelPos = -1;

  private String channelId;
  private String channelType;

  private boolean homeRefreshing;

  /**
   * 是否支持下拉刷新.
   */
  private boolean pullDownRefreshEnabled = true;
  /**
   * Maximum drag rate applied while the header can translate; without translation the rate is 1.0.
   */
  private float headerMaxDragRate = 3.45F;
  private VideoPlayManager.VideoFullScreenObserver fullScreenObserver;
  /**
   * Set by prepareAutoPlay when the cursor holds a single item, which then stops autoPlayCard from
   * starting a video; cleared on configuration change and on detach.
   */
  private boolean autoPlayBlocked = false;

  /**
   * Orientation seen on the previous multi-window check; -1 means no check has happened yet, so
   * the first check in multi-window reports no change.
   */
  private int lastMultiWindowOrientation = -1;
  /**
   * 窗口宽度阈值(dp)，小于它时cp文字不减去缩进.
   */
  private int cpCopyRightMaxWidth = 600;
  /**
   * Handler for dispatcher event 3001, kept in a field so registration is idempotent and the same
   * instance can be unregistered on detach.
   */
  private Dispatcher.Handler dispatcherHandler3001;

  /**
   * Gates flingToTop; stays false until enableFling is called and is never cleared here.
   */
  private boolean flingEnabled = false;

  /**
   * Created once by initPageChangeListener and removed from the pager on detach.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  /**
   * One-shot: starts the fade only after the fade view has been laid out, then removes itself so
   * later layout passes do not restart it.
   */
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          fadeView.startFade();
          fadeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      };

  /**
   * Handler for dispatcher event 3283, which carries the cursor position of the next video to
   * play; null while detached.
   */
  private Dispatcher.Handler dispatcherHandler3283;

  private String cpNews;
  private String cpPowerBy;
  private CityDataManager.CityDataListener citiesListener;

  /**
   * City count for a city channel, updated from the database on init and from CityDataManager
   * callbacks; 0 selects the no-city card and decoration variant.
   */
  private int cityNum;
  private NetworkSettingsObserver.Listener networkSettingListener;

  private NewsFeedLayoutCallback feedConfigListener;

  public NewsListLayout(@NonNull Context context) {
    this(context, null);
  }

  /**
   * Both constructors end here; initListeners only records the orientation and builds the
   * feed-config listener and full-screen observer, since the child views are not available until
   * onFinishInflate.
   */
  public NewsListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initListeners();
  }

  /**
   * Resets the cached header heights.
   */
  public static void resetHeaderHeights() {
    // A later setHeadTranslationEnable sees the zeros and re-measures through updateHeaderHeights.
    headerHeightTranslate = 0;
    headerHeightNormal = 0;
  }

  /**
   * Turn off while onDetachedFromWindow, turn on when onAttachedToWindow.
   * <p>
   * Network settings <------> Scrollbar visible
   * <p>
   */
  private void registerNetworkListener() {
    // Idempotent: a second attach without a detach keeps the single listener already registered.
    if (networkSettingListener != null) {
      return;
    }
    // Each change of the network setting mirrors directly into the recycler's vertical scrollbar
    // visibility.
    networkSettingListener = visible -> setScrollbarVisibleDelayed(visible);
    NetworkSettingsObserver.getInstance().addListener(networkSettingListener);
  }

  private void unregisterNetworkListener() {
    if (networkSettingListener != null) {
      NetworkSettingsObserver.getInstance().removeListener(networkSettingListener);
      networkSettingListener = null;
    }
  }

  @Override
  public void onLowMemory() {
  }

  /**
   * A size change can alter the visible rect used for the first channel's loading view, so the
   * layout params are recomputed.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (loadingView != null) {
      adaptLoadingView();
    }
  }

  /**
   * True only for position 0 while the first channel is not flagged as hidden;
   * notifyAdapterIfFirstChannel and enablePullDownRefresh check channelPos == 0 alone and ignore
   * this flag.
   */
  public boolean isFirstChannel() {
    return channelPos == 0 && !FeedsKitFlags.isFirstChannelHidden();
  }

  /**
   * 下拉回调，隐藏/显示头部区域.
   */
  @Override
  public void pullDownToRefresh() {
    // While the head view needs loading, header translation is switched off, which also lowers the
    // maximum drag rate to 1.0 in setHeadTranslationEnable.
    setHeadTranslationEnable(!refreshHeadView.isNeedLoading());
  }

  /**
   * 获取刷新开关状态 true: none.
   */
  public boolean isRefreshIdle() {
    // False without a refresh layout, so callers treat a not-yet-inflated page as not idle.
    return refreshLayout != null && refreshLayout.isNone();
  }

  /**
   * True while the header is being dragged or released but has not yet reached REFRESHING.
   */
  public boolean isHeaderPulling() {
    if (refreshLayout == null) {
      return false;
    }
    return refreshLayout.getState().isHeader() && refreshLayout.getState() != RefreshState.REFRESHING;
  }

  /**
   * Returns true if is header pulling.
   */
  public boolean isHeaderState() {
    return refreshLayout != null && refreshLayout.getState().isHeader();
  }

  /**
   * 设置刷新成功后对应的Action.
   */
  public void setActionScrollNewsFeed(Action0 action) {
    scrollNewsFeedAction = action;
  }

  public void setCanScrollVertically(boolean canScroll) {
    if (recyclerView == null) {
      return;
    }
    recyclerView.setCanScrollVertically(canScroll);
  }

  /**
   * No effect until onFinishInflate has found the head view; afterwards every height change of the
   * city view is mirrored into the top padding of both below layouts through onCityLayoutChanged.
   */
  public void setCityChangeView(@NonNull View cityChangeView) {
    if (refreshHeadView == null) {
      return;
    }
    refreshHeadView.setCityChangeView(cityChangeView);
    refreshHeadView.setRecyclerView(recyclerView);
    cityChangeView.addOnLayoutChangeListener(this::onCityLayoutChanged);
    adaptBelowViewPadding(cityChangeView.getHeight());
  }

  /**
   * Sets city num.
   */
  public void setCityNum(int cityNum) {
    this.cityNum = cityNum;
  }

  public void setCpCopyRightParam(String cpNews, String cpPowerBy) {
    Logger.i(TAG, "setCpCopyRightParam");
    this.cpNews = cpNews;
    this.cpPowerBy = cpPowerBy;
  }

  /**
   * fraction 0 keeps the strip fully opaque and 1 makes it transparent, matching the height
   * collapse in setCpCopyRightViewHeight.
   */
  public void setCpCopyRightViewAlpha(float fraction) {
    if (cpCopyRightView == null) {
      return;
    }
    cpCopyRightView.setAlpha(1 - fraction);
  }

  /**
   * Height shrinks linearly with fraction and is truncated to int; for example 29dp at density 3
   * is 87px, and fraction 0.5 gives (int) 43.5 = 43px.
   */
  public void setCpCopyRightViewHeight(float fraction) {
    if (cpCopyRightView == null) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = cpCopyRightView.getLayoutParams();
    layoutParams.height = (int) (cpCopyRightHeight * (1 - fraction));
    cpCopyRightView.setLayoutParams(layoutParams);
  }

  public void setHomeRefreshing(boolean homeRefreshing) {
    this.homeRefreshing = homeRefreshing;
  }

  public boolean getHomeRefreshing() {
    return homeRefreshing;
  }

  public boolean getDataInit() {
    return dataInit;
  }

  public AbnormalLoadingResultView getLoadingView() {
    return loadingView;
  }

  public NewsFeedAdapter getNewsAdapter() {
    return newsAdapter;
  }

  public int getTranslation() {
    return feeds == null ? 0 : feeds.getTranslation();
  }

  /**
   * Outside multi-window any configuration change rebinds every card; inside multi-window the
   * rebind happens only when the orientation differs from the last recorded one.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Logger.i(TAG, "onConfigurationChanged notifyDataSetChanged orientation:" + newConfig.orientation);
    updateCpMaxWidth();
    if (isOrientationChangedInMultiWindow()) {
      newsAdapter.notifyDataSetChanged();
    }

    MultiWindowUtils.isInMultiWindowMode(context);
    if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
      loadingView.updateOrientation(OrientationUtil.getOrientation());
      adaptLoadingView();
    }

    // The idle handler returns false, so autoPlayCurrentVideo runs once after the queue drains and
    // brings the playing card back into full view under the new configuration.
    Looper.myQueue().addIdleHandler(this::onConfigChangedIdle);
    autoPlayBlocked = false;
  }

  /**
   * Compares the orientation saved on detach with the current one and rebinds all cards when it
   * changed while detached; newsAdapter is dereferenced without a null check, so initData must
   * have run first.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    Logger.i(TAG, "onAttachedToWindow : getOrientation=" + orientation);
    if (orientation != OrientationUtil.getOrientation()) {
      Logger.i(TAG, "notifyDataSetChanged");
      newsAdapter.notifyDataSetChanged();

      if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
        loadingView.updateOrientation(OrientationUtil.getOrientation());
        adaptLoadingView();
      }
    }

    // Applies the current scrollbar setting before registering, because the listener only reports
    // later changes.
    setScrollbarVisible(NetworkSettingsObserver.getInstance().isScrollbarVisible());
    registerNetworkListener();
    registerNewsDispatcher3283();
    registerVideoDispatcher();
    FeedLayoutManagerHolder.getInstance().register(feedConfigListener);
    VideoPlayManager.instance().addFullScreenObserver(fullScreenObserver);
    registerCitiesObserver();
  }

  /**
   * Ends any refresh immediately and records the orientation for the comparison in
   * onAttachedToWindow, then undoes every registration made on attach plus the pager listener.
   */
  @Override
  protected void onDetachedFromWindow() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh(0);
    }

    orientation = OrientationUtil.getOrientation();
    Logger.d(TAG, "onDetachedFromWindow : getOrientation=" + orientation + " channelName:"
        + (newsAdapter != null ? newsAdapter.getChannelName() : ""));

    unregisterNewsDispatcher3283();
    unregisterNetworkListener();
    unregisterVideoDispatcher();
    VideoPlayManager.instance().removeFullScreenObserver(fullScreenObserver);
    if (feedConfigListener != null) {
      FeedLayoutManagerHolder.getInstance().unregister(feedConfigListener);
    }
    unregisterPageChangeListener();
    unregisterCitiesObserver();
    autoPlayBlocked = false;
    fadeView.stopFade();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    layoutBelow = findViewById(R.id.news_list_layout_below);
    noLogoLayoutBelow = findViewById(R.id.news_list_layout_no_logo_below);
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setScrollHelper(this);
    recyclerView.setContainerLayout(this);
    refreshLayout = findViewById(R.id.swipe_container);
    fadeView = findViewById(R.id.news_list_layout_fade_view);
    refreshHeadView = refreshLayout.findViewById(R.id.refresh_head);
    cpCopyRightView = refreshLayout.findViewById(R.id.CpCopyRight);
    cpCopyRightView.addOnLayoutChangeListener(this::onCpLayoutChanged);
    // Computed once, so the full strip height does not follow later density changes.
    cpCopyRightHeight = DensityUtil.dp2px(COPY_RIGHT_HEIGHT_DP);

    loadMoreFootView = refreshLayout.findViewById(R.id.loadmore_foot);
    loadMoreFootView.setOnClickListener(this);
    contentView = findViewById(R.id.content);
    loadingView = findViewById(R.id.loading_view);
    if (loadingView != null) {
      loadingView.setNewsListLayout(this);
      loadingView.setOnRefreshListener(this::onAbnormalRefresh);
    }
    personalizedTipsView = findViewById(R.id.personalized_tips);
    initRefreshLayout();
  }

  /**
   * Retry path of the error view: nothing happens without a network. If the error flag marks a
   * next-channel error, the next-channel listener receives this channel's id; otherwise the error
   * view is hidden and an auto refresh is requested with 5 repeats and an id chosen by whether
   * this is the first channel.
   */
  private void onAbnormalRefresh() {
    Logger.w(TAG, "abnormal: you are not supposed to see this log!!");
    if (!NetworkUtils.isNetWorkConnected(context)) {
      Logger.i(TAG, "NetWork is not Connected, do nothing");
      return;
    }
    if (loadingView == null) {
      return;
    }

    int errorFlag = loadingView.getErrorFlag();
    Logger.i(TAG, "AbnormalLoadingResultView onRefresh errorFlag:" + errorFlag);
    if (AbnormalLoadingResultView.isRefreshNextChannelError(errorFlag)) {
      if (refreshNextChannelListener != null) {
        refreshNextChannelListener.onRefreshNextChannel(channelId);
      }
    } else {
      loadingView.setVisibility(GONE);

      final int repeatRefreshCount = 5;
      final String refreshId = isFirstChannel() ? "007" : "003";
      autoRefresh(RefreshRequest.create(repeatRefreshCount, refreshId));
    }
  }

  /**
   * Only the load-more footer registers this listener; a click clears the finished-with-error
   * state set by processLoadMoreError, shows the spinner and starts load-more at once.
   */
  @Override
  public void onClick(View view) {
    if (refreshLayout == null || loadMoreFootView == null) {
      return;
    }

    refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
    refreshLayout.setNoMoreData(false);
    loadMoreFootView.showLoading();
    refreshLayout.autoLoadMore(0, 0, 1);
  }

  /**
   * Outside multi-window it always reports a change. Inside it, for example, a first call in
   * portrait stores portrait and returns false because the stored value was -1; a later call in
   * landscape returns true and stores landscape.
   */
  private boolean isOrientationChangedInMultiWindow() {
    if (!MultiWindowUtils.isInMultiWindowMode(context)) {
      return true;
    }
    int orientation = OrientationUtil.getOrientation();

    boolean orientationChanged = lastMultiWindowOrientation != -1
        && (lastMultiWindowOrientation != orientation);
    lastMultiWindowOrientation = orientation;
    return orientationChanged;
  }

  /**
   * True for every position except 0, and also for 0 when the cursor holds exactly one item.
   */
  private boolean shouldHideForPosition(int position) {
    return position != 0 || newsAdapter.getCursorAdapter().getCount() == 1;
  }

  /**
   * The head view calls snapToStartScroll whenever its scroll listener fires.
   */
  private void setScrollHelperListener() {
    refreshHeadView.setScrollListener(this::snapToStartScroll);
  }

  /**
   * Video-channel chain: currentPosition is mapped to an adapter position by findDataPosition,
   * then findNextPosition steps to the next card, skipping a displayed city banner and wrapping to
   * 0. Only type 21 continues; a laid-out view of another class stops the chain. After
   * canPlayPosition scrolls to the card, playback is scheduled with a delay.
   */
  private void autoPlayAtPosition(int currentPosition) {
    if (isAdapterEmpty()) {
      return;
    }

    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      Logger.w(TAG, "is not LinearLayoutManager");
      return;
    }

    int nextPosition = findDataPosition(currentPosition);
    int nextCursorPos = findNextPosition(nextPosition);
    int type = newsAdapter.getItemViewType(nextCursorPos);
    /* 21: big picture video card. */
    if (type != 21) {
      Logger.w(TAG, "NOT TYPE_VIDEO_BIG_PIC " + nextPosition + ":" + nextCursorPos + ":" + type);
      return;
    }

    View view = layoutManager.findViewByPosition(nextCursorPos);

    if (view != null && !(view instanceof NewsVideoChannelVideoCardView)) {
      Logger.w(TAG, "view != null && not instanceof NewsVideoChannelVideoCardView "
          + nextPosition + ":" + nextCursorPos + ":" + type + ":" + view);
      return;
    }

    if (view != null) {
      NewsVideoChannelVideoCardView videoCardView = (NewsVideoChannelVideoCardView) view;
      // Cursor index of the card that should follow the one that just played.
      int cursorPos = currentPosition + 1;

      if (nextCursorPos != 0 && videoCardView.getPosition() != cursorPos) {
        /* The view found by layout position is not the expected card, look it up by cursor position. */
        view = recyclerView.findCardViewByCursor(cursorPos);
        if (!(view instanceof NewsVideoChannelVideoCardView)) {
          Logger.w(TAG, "view is not instanceof NewsVideoChannelVideoCardView "
              + cursorPos + ":" + nextPosition + ":" + nextCursorPos + ":" + view);
          return;
        }

        if (((NewsVideoChannelVideoCardView) view).getPosition() != cursorPos) {
          Logger.w(TAG, "getPosition() != cursorPos "
              + cursorPos + ":" + nextPosition + ":" + nextCursorPos + ":" + type);
          return;
        }

        // The card found by cursor is the right one, so the adapter position is recomputed from
        // its cursor index before scrolling.
        nextCursorPos = findDataPosition(cursorPos);
      }
    }

    if (!canPlayPosition(nextCursorPos)) {
      return;
    }
    scheduleVideoAutoPlay(nextCursorPos, view);
  }

  /**
   * Runs on the view's handler after LAYOUT_DELAY_MS; all conditions are checked again when it
   * runs because the page or channel may have changed in the meantime.
   */
  private void scheduleVideoAutoPlay(int autoPlayPosition, View view) {
    /* 必须延时一段时间再自动播放. */
    postDelayed(() -> autoPlayCard(autoPlayPosition, view), LAYOUT_DELAY_MS);
  }

  /**
   * prepareAutoPlay runs before the block check on purpose, since it is what may set
   * autoPlayBlocked for a single-item cursor.
   */
  private void autoPlayCard(int autoPlayPosition, View view) {
    if (!canAutoPlayVideo()) {
      return;
    }
    if (shouldHideForPosition(autoPlayPosition)) {
      prepareAutoPlay();
    }

    if (!autoPlayBlocked) {
      startVideoInView(view, autoPlayPosition);
    }
  }

  /**
   * The view captured earlier may be null if it was not laid out then, so it falls back to a fresh
   * lookup at position; anything that is not a video-channel card is ignored.
   */
  private void startVideoInView(View firstView, int position) {
    View view = firstView;
    if (!(view instanceof NewsVideoChannelVideoCardView)) {
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      if (!(layoutManager instanceof LinearLayoutManager)) {
        return;
      }
      view = layoutManager.findViewByPosition(position);
      if (!(view instanceof NewsVideoChannelVideoCardView)) {
        return;
      }
    }

    ((NewsVideoChannelVideoCardView) view).startAutoPlay();
  }

  /**
   * The logic to prepare for autoPlay.
   */
  private void prepareAutoPlay() {
    // Advances the adapter's auto-play only when the recycler allows scrolling for auto-play; with
    // one cursor item the flag stops any video from being started afterwards.
    if (!recyclerView.isAutoPlayScrollable()) {
      return;
    }
    if (newsAdapter.getCursorAdapter().getCount() == 1) {
      autoPlayBlocked = true;
    }
    newsAdapter.onAutoPlayNext();
  }

  @UiThread
  public int getScrollingDistance() {
    if (recyclerView == null) {
      return 0;
    }
    return recyclerView.getScrollingDistance();
  }

  @UiThread
  public float getFirstNonStickCardY() {
    if (recyclerView == null) {
      return 0.0f;
    }
    View firstNonStickCard = recyclerView.getFirstNonStickCard();
    return firstNonStickCard != null ? firstNonStickCard.getY() : 0.0f;
  }

  /**
   * Snaps the list so that the cards following the first screen start at the top.
   */
  private void snapToStartScroll() {
    // Works only when the first card is fully visible. It sums laid-out card heights until one
    // screen is filled, then picks a target: under two screens of content it walks back from that
    // card until the skipped heights cover the shortfall, for an exact fill it takes the next
    // card, otherwise the card that overflowed. The list then smooth-snaps there at a speed scaled
    // to screen height.
    if (!(recyclerView.getLayoutManager() instanceof SpeedyLinearLayoutManager)) {
      return;
    }

    if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
      return;
    }
    SpeedyLinearLayoutManager mLayoutManager = (SpeedyLinearLayoutManager) recyclerView.getLayoutManager();
    int firstCompletelyVisibleItemPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
    if (firstCompletelyVisibleItemPos != 0) {
      Logger.d(TAG, "not refresh in first page");
      return;
    }

    // Global visible rect, so the screen height used below is what is actually on screen, not the
    // recycler's full height.
    Rect visibleRect = new Rect();
    recyclerView.getGlobalVisibleRect(visibleRect);
    int childCount = recyclerView.getAdapter().getItemCount();
    /* 计算所有卡片的高度 */
    int recyclerViewRealHeight = recyclerView.computeVerticalScrollRange();
    int visibleScreenHeight = visibleRect.bottom - visibleRect.top;
    int twoScreenHeight = visibleScreenHeight * 2;

    // Stays 0 if the backwards walk finds nothing, so the snap then goes to the first card.
    int scrollPosition = 0;
    int childHeight = 0;
    int mScrollToPositionIndex = -1;
    /* Sum up the leading cards until they fill one screen. */
    for (int i = 0; i < childCount; i++) {
      View view = mLayoutManager.findViewByPosition(i);
      if (view == null) {
        break;
      }
      childHeight += view.getHeight();
      mScrollToPositionIndex++;
      if (childHeight >= visibleScreenHeight) {
        break;
      }
    }

    // -1 means position 0 had no laid-out view.
    if (mScrollToPositionIndex < 0) {
      return;
    }

    /* Index of the last card fully inside the first screen. */
    int lastFullIndex;
    // Example with a 1000px screen and cards of 400px: after three cards the sum is 1200 > 1000 at
    // index 2, so the last fully visible card is index 1.
    if (childHeight > visibleScreenHeight) {
      lastFullIndex = mScrollToPositionIndex - 1;
    } else if (childHeight < visibleScreenHeight) {
      lastFullIndex = childCount - 1;
      mScrollToPositionIndex = lastFullIndex;
    } else {
      lastFullIndex = mScrollToPositionIndex;
    }

    // If the cards never filled a screen, either because views ran out or because the list is
    // short, lastFullIndex is the last item and nothing is snapped.
    if (lastFullIndex == childCount - 1) {
      Logger.d(TAG, "less than one screen");
      return;
    }
    if (recyclerViewRealHeight <= 0) {
      Logger.w(TAG, "recyclerViewRealHeight is le zero");
      return;
    }

    // Example: real height 1500, screen 1000, so the shortfall is 500. Walking back from index 2
    // with 400px cards adds 400, then 800, and stops at index 0 once 800 ≥ 500.
    if (recyclerViewRealHeight < twoScreenHeight) {
      Logger.d(TAG, "less than two screen");
      int deltaBaseHeight = twoScreenHeight - recyclerViewRealHeight;
      int deltaScrollHeight = 0;

      // Positions without a view are skipped without adding height.
      for (; mScrollToPositionIndex >= 0; mScrollToPositionIndex--) {
        View view = mLayoutManager.findViewByPosition(mScrollToPositionIndex);
        if (view == null) {
          Logger.w(TAG, "view is null, pos: " + mScrollToPositionIndex);
          continue;
        }
        if (deltaScrollHeight >= deltaBaseHeight) {
          Logger.d(TAG, "deltaBaseHeight: " + deltaBaseHeight
              + ", deltaHeight:" + deltaScrollHeight);
          scrollPosition = mScrollToPositionIndex;
          break;
        }
        deltaScrollHeight += view.getHeight();
      }
    } else if (mScrollToPositionIndex == lastFullIndex) {
      // The first screen ends exactly on a card edge, so the next card is the target, clamped to
      // the last index.
      Logger.d(TAG, "equals two screen");
      scrollPosition = lastFullIndex + 1;
      if (childCount <= scrollPosition) {
        /* 最多滑动到最后一个. */
        scrollPosition = lastFullIndex;
      }
    } else {
      // Content spans more than two screens, so the card that crossed the first screen's bottom is
      // snapped to the top.
      Logger.d(TAG, "more than two screen");
      scrollPosition = mScrollToPositionIndex;
    }
    // Switches the layout manager to the scroll type used together with the custom
    // milliseconds-per-inch speed set below.
    mLayoutManager.setScrollType(-1);
    Logger.i(TAG, "SNAP_TO_START scrollPosition = " + scrollPosition);

    DisplayMetrics dm = getResources().getDisplayMetrics();

    // The base 1000 ms is spread over the screen height in inches; for example 2000px at 480 dpi
    // and density 3 gives 2000 / 480 * 3 = 12.5, so 80 ms per inch.
    float millisecondsPerInch = SNAP_VELOCITY_BASE / ((float) visibleScreenHeight / dm.densityDpi * dm.density);

    mLayoutManager.setMillisecondsPerInch(millisecondsPerInch);
    recyclerView.snapToStartPosition(scrollPosition);
  }

  /**
   * Also called when the city changes, with the new adapter. Item-range changes re-check window ad
   * cards for auto-play, and the adapter becomes both the refresh and load-more listener, so
   * requests from the container reach it directly.
   */
  private void setupAdapter(boolean isInMultiWindowMode) {
    newsAdapter.setInMultiWindowMode(isInMultiWindowMode);
    newsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        Logger.i(TAG, "onItemRangeChanged " + positionStart + ", " + itemCount);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
          Logger.i(TAG, "onItemRangeChanged, NOT LinearLayoutManager");
          return;
        }
        playBigPicAds(findAdCards((LinearLayoutManager) layoutManager));
      }
    });
    recyclerView.setAdapter(newsAdapter);
    if (refreshLayout != null) {
      refreshLayout.setOnRefreshListener(newsAdapter);
      refreshLayout.setOnLoadMoreListener(newsAdapter);
    }
  }

  /**
   * Needs the head view and container from onFinishInflate. It sets header heights and trigger
   * height from the head view, a 1:1 drag, a 200 ms rebound, load-more even when content does not
   * fill the screen, and no over-scroll bounce or drag.
   */
  private void initRefreshLayout() {
    if (refreshHeadView == null || refreshLayout == null) {
      Logger.w(TAG, "refreshHeadView or refreshContainerView is null");
      return;
    }

    updateHeaderHeights();
    setHeadTranslationEnable(true);
    refreshLayout.setHeaderTranslationParams(refreshHeadView.getHeightStartShowHead(), refreshHeadView.getHeightNormal());
    refreshLayout.setTriggerPullToRefreshHeight(NewsRefreshHeadView.getHeightDpTriggerPullToRefresh());
    refreshLayout.setDragRate(1.0f);
    refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    refreshLayout.setEnableScrollContentWhenRefreshed(false);
    refreshLayout.setReboundDuration(200);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setEnableOverScrollBounce(false);
    refreshLayout.setEnableOverScrollDrag(false);
    refreshLayout.setPullDownToRefreshCallBack(this);
    refreshLayout.setScrollMaxConsumed(150);
  }

  /**
   * Measures an unconstrained HwTextView with 13dp text and adds twice the margin_m dimension. The
   * larger of that and the head view's normal height is stored in both static fields; a
   * non-positive head height keeps the measured value.
   */
  private void updateHeaderHeights() {
    TextView textView = new HwTextView(context);
    textView.setTextSize(0, ViewUtils.dp2px(context, TITLE_TEXT_SIZE_DP));
    textView.measure(0, 0);
    int measuredHeight = textView.getMeasuredHeight();
    /* 标题高度 + 上下边距. */
    headerHeightTranslate = measuredHeight
        + ContextUtils.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.margin_m) * 2;
    headerHeightNormal = headerHeightTranslate;

    // Example: measured 40px plus 2 × 24px is 88px; with a head height of 120px both fields become
    // 120, and with 80px they stay 88.
    int refreshHeadHeight = refreshHeadView.getHeightNormal();
    if (refreshHeadHeight <= 0 || headerHeightTranslate >= refreshHeadHeight) {
      return;
    }

    headerHeightTranslate = refreshHeadHeight;
    headerHeightNormal = refreshHeadHeight;
  }

  /**
   * Every condition must hold: the view is shown, the channel is a video channel and is the
   * pager's current page, the auto-play setting allows it, and no delete dialog is open.
   */
  private boolean canAutoPlayVideo() {
    if (!isShown()) {
      Logger.i(TAG, "this is not shown. Do not need to process autoPlayEvent");
      return false;
    }

    if (!isVideoChannel()) {
      return false;
    }

    if (!isCurrentChannel()) {
      return false;
    }

    if (!VideoUtils.isSatisfyAutoPlaySetting(true)) {
      return false;
    }

    if (isDeleteDialogShowing()) {
      Logger.i(TAG, "AutoPlayHandler: Showing delete dialog");
      return false;
    }
    return true;
  }

  /**
   * Undoes the INVISIBLE state that enablePullDownRefresh can set on the first channel when it had
   * no items.
   */
  private void showRefreshLayoutIfFirst() {
    if (channelPos == 0 && refreshLayout != null) {
      refreshLayout.setVisibility(VISIBLE);
    }
  }

  private void checkAndStartVideoOnPageSelected() {
    if (recyclerView == null) {
      Logger.e(TAG, "mRecyclerView  is null, return");
      return;
    }
    recyclerView.checkAndStartVideo();
  }

  /**
   * Normalizes the stored id on each call and writes the result back into the field.
   */
  public String getChannelId() {
    channelId = FeedListUtils.getValidChannelId(channelId);
    return channelId;
  }

  /**
   * 初始化监听.
   */
  private void initListeners() {
    // Only listener objects are built here; registration happens in onAttachedToWindow, although
    // initFullScreenObserver also registers its observer straight away.
    initOrientation();
    initFeedConfigListener();
    initFullScreenObserver();
  }

  private void initOrientation() {
    orientation = OrientationUtil.getOrientation();
    Logger.d(TAG, "init mOrientation=" + orientation);
  }

  /**
   * On a feed-config change the divider is rebuilt. Non-video channels always get one, flagged
   * empty for a city channel with no cities; video channels get one only when video dividers are
   * enabled. The city banner is updated with the change flag whether or not the recycler exists.
   */
  private void initFeedConfigListener() {
    feedConfigListener = changed -> {
      if (recyclerView != null) {
        NewsDividerItemDecoration itemDecoration;
        int decorationRightOffset = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        boolean empty = shouldShowDecoration();
        if (!FeedListUtils.isVideoChannel(channelType)) {
          itemDecoration = new NewsDividerItemDecoration(context, LinearLayoutManager.VERTICAL, decorationRightOffset, empty, false);
          addCityDecoration(itemDecoration);
        } else if (FeedConfigManager.getInstance().isVideoDividerEnabled()) {
          itemDecoration = new NewsDividerItemDecoration(context, LinearLayoutManager.VERTICAL, decorationRightOffset, empty, true);
          addCityDecoration(itemDecoration);
        }
        recyclerView.invalidate();
      }
      setCityBannerOnRefresh(changed);
    };
  }

  /**
   * True only for a city channel whose city count is 0.
   */
  private boolean shouldShowDecoration() {
    return FeedListUtils.isCityChannel(channelType) && cityNum == 0;
  }

  /**
   * Swaps out the previously installed decoration first, so at most one decoration from this class
   * is attached at a time whatever the channel type.
   */
  private void addCityDecoration(@NonNull NewsDividerItemDecoration decoration) {
    if (recyclerView == null) {
      return;
    }
    if (itemDecoration != null) {
      recyclerView.removeItemDecoration(itemDecoration);
    }
    itemDecoration = decoration;
    recyclerView.addItemDecoration(itemDecoration);
  }

  /**
   * Entering full screen only flags the recycler. Exiting rebinds every card, clears the flag and,
   * once the queue is idle, scrolls the playing card fully into view.
   */
  private void initFullScreenObserver() {
    fullScreenObserver = new VideoPlayManager.VideoFullScreenObserver() {
      @Override
      public void onEnterFullScreen() {
        setVideoFullScreen(true);
      }

      @Override
      public void onExitFullScreen() {
        if (newsAdapter == null) {
          Logger.e(TAG, "onExitFullScreen mNewsAdapter is null");
          return;
        }

        Logger.i(TAG, "onExitFullScreen notifyDataSetChanged");
        newsAdapter.notifyDataSetChanged();

        Looper.myQueue().addIdleHandler(this::onIdleAfterExit);
        setVideoFullScreen(false);
      }

      private boolean onIdleAfterExit() {
        autoPlayCurrentVideo();
        return false;
      }
    };
    VideoPlayManager.instance().addFullScreenObserver(fullScreenObserver);
  }

  /**
   * Created lazily and reused, so repeated registration adds the same listener object.
   */
  private void initCitiesListener() {
    if (citiesListener != null) {
      return;
    }

    citiesListener = this::onCitiesListened;
  }

  /**
   * Only city channels listen for city data, and channelType must already be set, as initData does
   * before calling this.
   */
  private void registerCitiesObserver() {
    if (!FeedListUtils.isCityChannel(channelType)) {
      return;
    }
    initCitiesListener();
    CityDataManager.getInstance().addListener(citiesListener);
  }

  /**
   * Leaves the listener object in place, so a later attach re-adds the same instance.
   */
  private void unregisterCitiesObserver() {
    if (citiesListener == null) {
      return;
    }
    CityDataManager.getInstance().removeListener(citiesListener);
  }

  /**
   * Ignores updates for other channels and updates whose list size equals the current count, so
   * the UI reacts only to additions or removals that change the number.
   */
  private void onCitiesListened(String channelId, List<CityRecord> citiesList) {
    if (!StringUtils.equal(channelId, this.channelId)) {
      return;
    }
    if (citiesList.size() == cityNum) {
      Logger.i(TAG, "CitiesListener number of city is the same as before");
      return;
    }
    postCitiesChanged(citiesList);
  }

  /**
   * Hops to the UI thread because the follow-up changes decorations and adapter rows.
   */
  private void postCitiesChanged(@NonNull List<CityRecord> citiesList) {
    ThreadUtils.postOnUiThread(() -> onCitiesChanged(citiesList));
  }

  /**
   * The count is stored first so that shouldShowDecoration and later callbacks see the new value
   * even when no adapter exists yet.
   */
  private void onCitiesChanged(List<CityRecord> citiesList) {
    cityNum = citiesList.size();
    updateItemDecoration(cityNum == 0);
    if (newsAdapter == null) {
      return;
    }

    Logger.i(TAG, "CitiesListener channelId:" + channelId + " num:" + cityNum);
    if (cityNum == 0) {
      newsAdapter.showNoCityCard();
    } else {
      newsAdapter.hideNoCityCard();
    }
  }

  /**
   * No effect for non-city channels; noCity selects the empty variant of the divider.
   */
  @UiThread
  public void updateItemDecoration(boolean noCity) {
    if (recyclerView == null) {
      return;
    }
    if (!FeedListUtils.isCityChannel(channelType)) {
      return;
    }
    Logger.i(TAG, "updateItemDecoration " + noCity);
    int decorationRightOffset = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
    addCityDecoration(new NewsDividerItemDecoration(context, LinearLayoutManager.VERTICAL, decorationRightOffset, noCity, false));
    recyclerView.invalidate();
  }

  /**
   * Video channels get a divider only when enabled and other non-city channels get a plain one.
   * City channels first read their city count from the database, so their divider appears
   * asynchronously.
   */
  private void initItemDecoration() {
    int decorationRightOffset = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);

    if (FeedListUtils.isVideoChannel(channelType)) {
      if (!FeedConfigManager.getInstance().isVideoDividerEnabled()) {
        return;
      }
      NewsDividerItemDecoration itemDecoration = new NewsDividerItemDecoration(context, LinearLayoutManager.VERTICAL, decorationRightOffset, false, true);
      addCityDecoration(itemDecoration);
      return;
    }

    if (!FeedListUtils.isCityChannel(channelType)) {
      NewsDividerItemDecoration itemDecoration = new NewsDividerItemDecoration(context, LinearLayoutManager.VERTICAL, decorationRightOffset, false, false);
      addCityDecoration(itemDecoration);
      return;
    }

    // The offset is resolved on the UI thread and handed to the database task, which must not
    // touch resources or views.
    FeedsKitExecutors.instance().db().submit(() -> loadCityCountAndShow(decorationRightOffset));
  }

  /**
   * @param decorationRightOffset decoration preset right offset
   */
  private void loadCityCountAndShow(int decorationRightOffset) {
    // Runs on the database executor: the count is queried there and stored, and only the
    // decoration change is posted to the UI thread.
    int citySize = NewsFeedDatabase.instance().cityDao().querySizeByChannelId(channelId);
    setCityNum(citySize);
    ThreadUtils.postOnUiThread(() -> showCityHeader(decorationRightOffset, citySize));
  }

  /**
   * A count of 0 selects the empty divider variant.
   */
  private void showCityHeader(int decorationRightOffset, int citySize) {
    NewsDividerItemDecoration itemDecoration;
    itemDecoration = new NewsDividerItemDecoration(context, LinearLayoutManager.VERTICAL, decorationRightOffset, citySize == 0, false);
    addCityDecoration(itemDecoration);
  }

  /**
   * When the footer reports it is finished, the video check waits until the queue is idle so new
   * rows are laid out first.
   */
  private void initLoadMoreListener() {
    loadMoreFootView.setOnIsFinishListener(this::postLoadMoreFinishCheck);
  }

  /**
   * Posted as an idle handler instead of run at once so the finished load-more has been laid out.
   */
  private void postLoadMoreFinishCheck() {
    Looper.myQueue().addIdleHandler(this::onLoadMoreFinished);
  }

  /**
   * Idempotent. When the pager settles, the recycler is told whether this page is now current
   * together with its channel id.
   */
  private void initPageChangeListener() {
    if (viewPager == null) {
      Logger.e(TAG, "initOnPageChangeListener newsCustomViewPager is null");
      return;
    }
    if (pageChangeListener != null) {
      return;
    }
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && recyclerView != null) {
          recyclerView.onPageScrollIdle(isCurrentChannel(), getChannelId());
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
      }
    };
    viewPager.addOnPageChangeListener(pageChangeListener);
  }

  /**
   * As soon as the user starts dragging, any vertical offset left on the recycler is cleared so
   * the touch tracks the content.
   */
  private void initScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
          return;
        }
        if (NewsListLayout.this.recyclerView == null) {
          Logger.w(TAG, "mRecyclerView is null");
          return;
        }
        NewsListLayout.this.recyclerView.setTranslationY(0);
      }
    });
  }

  /**
   * 刷新结果成功或者失败，回调监听器.
   */
  private void initHeadResultListener() {
    // Refresh results reported by the head view trigger the same idle-time video check as
    // load-more.
    if (refreshHeadView == null) {
      return;
    }
    refreshHeadView.setOnResultFinishListener(this::postResultFinishCheck);
  }

  /**
   * Deferred until idle so the refreshed rows exist before videos are checked.
   */
  private void postResultFinishCheck() {
    Looper.myQueue().addIdleHandler(this::onResultFinished);
  }

  /**
   * Returns false so the idle handler is removed after one run.
   */
  private boolean onLoadMoreFinished() {
    if (recyclerView == null) {
      return false;
    }

    Logger.i(TAG, "LoadMoreFinishListener checkAndStartVideo");
    recyclerView.checkAndStartVideo();
    return false;
  }

  /**
   * A first channel that finished refreshing without any feed rows hides the below placeholder
   * before videos are checked; returns false to run once.
   */
  private boolean onResultFinished() {
    if (recyclerView == null) {
      return false;
    }

    Logger.i(TAG, "OnResultFinishListener checkAndStartVideo");
    if (isFirstChannel() && !hasInfoFlowData()) {
      showBelowLayout(false);
    }
    recyclerView.checkAndStartVideo();
    return false;
  }

  private void unregisterPageChangeListener() {
    if (viewPager == null) {
      return;
    }
    viewPager.removeOnPageChangeListener(pageChangeListener);
  }

  /**
   * Sets video full screen.
   */
  private void setVideoFullScreen(boolean isVideoFullScreen) {
    if (recyclerView == null) {
      return;
    }
    recyclerView.setVideoFullScreen(isVideoFullScreen);
  }

  /**
   * Keeps the currently playing card in view for the current channel outside full screen. The
   * player's cursor position is mapped to an adapter position, range-checked against the item
   * count, and scrolled to only when not already fully visible.
   */
  private void autoPlayCurrentVideo() {
    if (!isCurrentChannel()) {
      return;
    }

    if (VideoPlayManager.instance().isInFullScreenMode()) {
      Logger.d(TAG, "is in full screen mode");
      return;
    }

    IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
    if (videoPlayer == null) {
      Logger.d(TAG, "videoPlayer is null ");
      return;
    }

    if (!(videoPlayer.getContainerView() instanceof VideoCardView)) {
      Logger.w(TAG, "is not instanceof VideoCardView");
      return;
    }

    int curPos = VideoPlayManager.instance().getCurPosition();
    int position = findDataPosition(curPos);

    if (newsAdapter == null) {
      Logger.w(TAG, "mNewsAdapter is null");
      return;
    }

    if (position < 0 || position > newsAdapter.getItemCount() - 1) {
      Logger.w(TAG, "position is invalidate position: " + position);
      return;
    }

    if (!recyclerView.isPositionFullyVisible(position)) {
      recyclerView.scrollToPosition(position);
    }
  }

  /**
   * Cursor positions do not count inserted rows: a displayed city banner at or before the position
   * adds one, and a city channel adds one more. Example: banner shown at 3 and curPos 5 gives 6,
   * then 7 in a city channel.
   */
  private int findDataPosition(int curPos) {
    if (newsAdapter == null) {
      return curPos;
    }
    int position = curPos;
    ChannelCityInfo cityInfo = FeedListUtils.getCityInfo(channelId, newsAdapter.getCityId());
    if (cityInfo != null && cityInfo.isDisplayed() && cityInfo.getPosition() <= position) {
      position++;
    }
    if (FeedListUtils.isCityChannel(channelType)) {
      position += 1;
    }
    return position;
  }

  /**
   * Idempotent registration; event 3283 delivers the cursor position for the next auto-play.
   */
  private void registerNewsDispatcher3283() {
    if (dispatcherHandler3283 != null) {
      return;
    }
    dispatcherHandler3283 = this::playNextVideo;
    NewsDispatcher.instance().register(3283, dispatcherHandler3283);
  }

  /**
   * Cleared so the next attach registers a fresh handler.
   */
  private void unregisterNewsDispatcher3283() {
    if (dispatcherHandler3283 != null) {
      NewsDispatcher.instance().unregister(3283, dispatcherHandler3283);
      dispatcherHandler3283 = null;
    }
  }

  /**
   * Payloads that are not Integer are ignored; the work is posted because the dispatcher may call
   * from another thread.
   */
  private void playNextVideo(int tag, Object obj) {
    if (!(obj instanceof Integer)) {
      Logger.e(TAG, "obj is not instanceof Integer");
      return;
    }

    Logger.i(TAG, "AutoPlayHandler play next video");
    int nextCursorPosition = (int) obj;
    ThreadUtils.postOnUiThread(() -> autoPlayNext(nextCursorPosition));
  }

  /**
   * Video channels play the next video card, other channels start the card in the auto play area.
   */
  private void autoPlayNext(int position) {
    // Video channels advance to the next big-picture video card; other channels start the card the
    // recycler marks as startable in the auto-play area.
    if (isVideoChannel()) {
      autoPlayTrigger(position);
    } else {
      autoPlayNonVideoChannel(position);
    }
  }

  /**
   * Conditions are checked here and again in autoPlayCard after the delay.
   */
  private void autoPlayTrigger(int position) {
    if (!canAutoPlayVideo()) {
      return;
    }
    autoPlayAtPosition(position);
  }

  /**
   * Nothing is started when the recycler offers no card or when that card is already at the
   * reported position.
   */
  private void autoPlayNonVideoChannel(int position) {
    if (recyclerView == null) {
      return;
    }
    NewsNonVideoChannelVideoCardView cardView = recyclerView.getVideoCanBeAutoStarted();
    if (cardView == null) {
      return;
    }
    if (cardView.getPosition() == position) {
      Logger.i(TAG, "processAutoPlayNotVideoChannel the current active video is same with the one "
          + "in autoPlay area");
      return;
    }

    cardView.startAutoPlay();
  }

  /**
   * Update view with loading success.
   */
  public void updateViewWithContent(boolean isSuccess) {
    // On failure the below placeholder is still hidden and the refresh layout shown, but the
    // loading view and callback are left as they are.
    Logger.i(TAG, "updateViewWithContent loadSuccess: " + isSuccess);
    showBelowLayout(false);
    showRefreshLayoutIfFirst();
    if (isSuccess) {
      loadingView.hide();
      notifyNewsFeedLoad(true);
    }
  }

  /**
   * dataInit becomes true after success or failure. The callback always hears the result, while
   * the one-shot scroll action runs only on success and is then cleared.
   */
  private void notifyNewsFeedLoad(boolean isSuccess) {
    dataInit = true;
    if (newsFeedCallback != null) {
      newsFeedCallback.onNewsFeedLoad(isSuccess);
    }
    if (!isSuccess) {
      return;
    }
    if (scrollNewsFeedAction != null) {
      scrollNewsFeedAction.call();
      scrollNewsFeedAction = null;
    }
  }

  /**
   * Show error layout.
   */
  public void showErrorLayout() {
    // Without network the no-network state is shown; otherwise a load error whose retry option
    // depends on LoadErrorState. Both paths report a failed load to the callback.
    showBelowLayout(false);

    if (!NetworkUtils.isNetWorkConnected(context)) {
      loadingView.showNoNetwork();
      notifyNewsFeedLoad(false);
      return;
    }

    loadingView.setRecoverable(!LoadErrorState.isUnrecoverable());
    loadingView.showLoadError();
    notifyNewsFeedLoad(false);
  }

  /**
   * Refresh city news feed.
   */
  public void refreshCityFeed() {
    // Re-applies the city stored for this channel through changeCityNewsFeed with type 2, which
    // also dispatches a city-change request; an empty service id makes that call return
    // immediately.
    changeCityNewsFeed(CityRepository.getInstance().getCityServiceId(channelId),
        CityRepository.getInstance().getCityName(channelId),
        2, "1");
  }

  /**
   * Sets city banner on refresh.
   */
  private void setCityBannerOnRefresh(boolean changeOrientation) {
    // changeOrientation is passed unchanged to the head view's banner update.
    if (refreshHeadView == null) {
      return;
    }
    refreshHeadView.updateCityBanner(changeOrientation);
  }

  private void onCpLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (view == null) {
      return;
    }
    if (top - bottom == oldTop - oldBottom) {
      return;
    }
    adaptBelowViewPadding(view.getHeight());
    updateCpMaxWidth();
  }

  /**
   * Same height-only filter as onCpLayoutChanged; a city view that moves without resizing leaves
   * the padding alone.
   */
  private void onCityLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    if (view == null) {
      return;
    }
    if (top - bottom == oldTop - oldBottom) {
      return;
    }
    adaptBelowViewPadding(view.getHeight());
  }

  /**
   * Needs an adapter, so padding requests before initData are dropped. Both below layouts get
   * topPadding on top and keep layoutBelow's left, right and bottom padding, so their content
   * starts under the strip or city view.
   */
  private void adaptBelowViewPadding(int topPadding) {
    if (newsAdapter == null) {
      return;
    }

    if (noLogoLayoutBelow == null || layoutBelow == null) {
      Logger.e(TAG, "adaptBelowView mNoLogoLayoutBelow or mLayoutBelow is null");
      return;
    }

    int left = layoutBelow.getPaddingLeft();
    int right = layoutBelow.getPaddingRight();
    int bottom = layoutBelow.getPaddingBottom();
    Logger.i(TAG, "adaptBelowView ori:" + layoutBelow.getPaddingTop() + ":" + topPadding);
    layoutBelow.setPadding(left, topPadding,
        right, bottom);
    noLogoLayoutBelow.setPadding(left, topPadding,
        right, bottom);
  }

  /**
   * Showing picks layoutBelow when the detail-page logo is enabled and noLogoLayoutBelow
   * otherwise. The fade starts only when the fade view turns visible, through the one-shot layout
   * listener, so repeated calls do not stack listeners. Hiding stops the fade and hides all three.
   */
  public void showBelowLayout(boolean show) {
    Logger.i(TAG, "showBelowLayout: " + show);
    if (noLogoLayoutBelow == null || layoutBelow == null) {
      Logger.e(TAG, "mNoLogoLayoutBelow or mLayoutBelow is null");
      return;
    }
    if (show && DetailPageConfig.getInstance().isLogoEnabled()) {
      noLogoLayoutBelow.setVisibility(GONE);
      layoutBelow.setVisibility(VISIBLE);
      if (fadeView.getVisibility() != VISIBLE) {
        fadeView.setVisibility(VISIBLE);
        fadeView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
      }
      return;
    }
    if (show) {
      layoutBelow.setVisibility(GONE);
      noLogoLayoutBelow.setVisibility(VISIBLE);
      if (fadeView.getVisibility() != VISIBLE) {
        fadeView.setVisibility(VISIBLE);
        fadeView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
      }
      return;
    }
    noLogoLayoutBelow.setVisibility(GONE);
    layoutBelow.setVisibility(GONE);
    fadeView.stopFade();
    fadeView.setVisibility(GONE);
  }

  /**
   * Refresh now.
   */
  public void refreshNow() {
    // Starts the container's own refresh without the checks done by autoRefresh.
    if (refreshLayout == null) {
      Logger.w(TAG, " mRefreshLayout is null");
      return;
    }
    refreshLayout.startRefresh();
  }

  /**
   * A scroll lock held by the recycler takes priority, so a locked scroll is not interrupted.
   */
  public void stopRecyclerScroll() {
    if (recyclerView == null) {
      Logger.w(TAG, "mRecyclerView is null");
      return;
    }
    if (recyclerView.isScrollLocked()) {
      return;
    }
    recyclerView.stopScroll();
  }

  /**
   * Scroll recycler to top1.
   */
  public void scrollToTop() {
    // Jumps without animation, unlike scrollRecyclerToTop.
    if (recyclerView == null) {
      return;
    }
    recyclerView.scrollToPosition(0);
  }

  /**
   * Gates run in order: a container must exist, any adapter must be initialized, auto refresh must
   * be enabled and the callback must allow it. If the header is already active it only syncs the
   * below layout and still returns true. Otherwise it hides the error view, stops and resets the
   * scroll, configures the header, optionally flings, sends event 16 and starts the animated
   * refresh.
   */
  public boolean autoRefresh(@NonNull RefreshRequest request) {
    Logger.i(TAG, "autoRefresh, refreshMode:" + request.getRefreshMode());

    if (refreshLayout == null) {
      Logger.w(TAG, "mRefreshLayout is null");
      return false;
    }

    if (newsAdapter != null && !newsAdapter.isInitialized()) {
      Logger.w(TAG, "mNewsAdapter not init");
      return false;
    }

    if (!AutoRefreshSettingUtil.getIsEnableAutoRefresh()) {
      Logger.i(TAG, "disable auto refresh!");
      return false;
    }

    if (newsFeedCallback != null && !newsFeedCallback.canRefreshNewsfeed()) {
      Logger.i(TAG, "autoRefresh, can not Refresh Newsfeed");
      return false;
    }

    if (isHeaderState()) {
      Logger.e(TAG, "autoRefresh is refreshing now, try later");
      showBelowLayoutWithData();
      return true;
    }

    ViewUtils.setViewVisibility(loadingView, GONE);
    recyclerView.stopScroll();
    recyclerView.scrollToPosition(0);
    setHeadTranslationEnable(!refreshHeadView.isNeedLoading());
    flingToTop();
    dispatcher.sendEvent(16);
    refreshLayout.autoRefresh(0, SCROLL_ANIM_DURATION, 1, request);
    showBelowLayoutWithData();
    return true;
  }

  /**
   * The placeholder is shown only while the list has no feed rows beyond its headers.
   */
  private void showBelowLayoutWithData() {
    boolean hasInfoFlow = hasInfoFlowData();
    Logger.i(TAG, "showBelowLayout where infoFlow has data: " + hasInfoFlow);
    showBelowLayout(!hasInfoFlow);
  }

  /**
   * Flings upward with a fixed velocity of -50000 and does nothing until enableFling has been
   * called.
   */
  public void flingToTop() {
    if (recyclerView == null || !flingEnabled) {
      return;
    }
    Logger.i(TAG, "flingToTop");
    recyclerView.fling(0, -50000);
  }

  public void enableFling() {
    flingEnabled = true;
  }

  /**
   * Scroll recycler to top2.
   */
  public void scrollRecyclerToTop() {
    // Animated counterpart of scrollToTop.
    if (recyclerView == null) {
      return;
    }
    recyclerView.fastScrollToPosition(0);
  }

  /**
   * @return true when the adapter holds more items than its header items.
   */
  public boolean hasInfoFlowData() {
    // Header rows alone do not count, so a list with only headers reports no data.
    if (newsAdapter == null) {
      return false;
    }
    return newsAdapter.getItemCount() > newsAdapter.getHeaderItemCount();
  }

  /**
   * Reset city banner.
   */
  public void resetCityBanner() {
    // Clears the head view's dismiss state and hides the banner row in the adapter.
    if (newsAdapter == null || refreshHeadView == null) {
      return;
    }
    refreshHeadView.setCityBannerOnFinishRefresh(false);
    newsAdapter.hideCityBanner();
  }

  /**
   * Pages that are not current drop their banner; the current page tries to show it only when the
   * adapter reports it cannot refresh yet.
   */
  public void processCityBannerOnPageChange() {
    if (!isCurrentChannel()) {
      resetCityBanner();
      return;
    }
    if (newsAdapter != null && !newsAdapter.canRefresh(false)) {
      Logger.i(TAG, "processCityBannerOnPageChange tryToShowCityBanner");
      tryToShowCityBanner();
    }
  }

  public void updateCards() {
    if (newsAdapter != null) {
      newsAdapter.updateCards();
    }
  }

  public void tryToShowCityBanner() {
    if (newsAdapter == null) {
      return;
    }
    newsAdapter.tryToShowCityBanner();
  }

  /**
   * Sets news refresh nested scrolling enabled.
   */
  public void setNewsRefreshNestedScrollingEnabled(boolean enabled) {
    // No-op before inflation; enableCurrentChannelPullDownRefresh sets the opposite of its enable
    // flag here.
    if (refreshLayout == null) {
      return;
    }
    Logger.i(TAG, "setNewsRefreshNestedScrollingEnabled " + enabled);
    refreshLayout.setNestedScrollingEnabled(enabled);
  }

  /**
   * Is current channel.
   */
  public boolean isCurrentChannel() {
    // False until initData supplies the pager; in an RTL locale the RTL position is compared with
    // the pager's current item.
    int pos = isRtlLayout() ? getRtlChannelPos() : channelPos;
    return viewPager != null && pos == viewPager.getCurrentItem();
  }

  /**
   * 获取频道pos,从0开始.
   */
  public int getChannelPos() {
    return channelPos;
  }

  public int getRtlChannelPos() {
    return rtlChannelPos;
  }

  @UiThread
  public int getTopCardsAndCpViewHeight() {
    if (recyclerView == null) {
      return 0;
    }
    int cpViewHeight = cpCopyRightView != null ? cpCopyRightView.getHeight() : 0;
    return recyclerView.getTopCardsHeight() + cpViewHeight;
  }

  /**
   * 设置CP信息.
   */
  public void updateCpCopyRightView() {
    // Shown only on the first channel and only when at least one of the two CP strings is
    // non-empty; any other case hides the strip.
    Logger.i(TAG, "updateCpCopyRightView");
    if (cpCopyRightView == null) {
      Logger.i(TAG, "cpCopyRightView is null");
      return;
    }

    if (!isFirstChannel()) {
      Logger.i(TAG, "current not in first channel");
      cpCopyRightView.setVisibility(GONE);
      return;
    }

    if (StringUtils.isEmpty(cpPowerBy) && StringUtils.isEmpty(cpNews)) {
      Logger.i(TAG, "cp copyRight is null");
      cpCopyRightView.setVisibility(GONE);
      return;
    }

    setCpCopyRightText(cpCopyRightView, cpNews, cpPowerBy);
  }

  /**
   * Makes the strip visible, fills and colors both texts, restores full height and opacity by
   * passing fraction 0, then pads the below layouts by the height of the strip held in the field
   * rather than the parameter.
   */
  public void setCpCopyRightText(@NonNull ConstraintLayout cpCopyRightView,
      @NonNull String cpNews, @NonNull String cpPowerBy) {
    TextView cpNewsText = (TextView) cpCopyRightView.findViewById(R.id.cp_news);
    TextView cpPowerText = (TextView) cpCopyRightView.findViewById(R.id.cp_powerBy);
    cpCopyRightView.setVisibility(VISIBLE);

    cpNewsText.setText(cpNews);
    cpPowerText.setText(cpPowerBy);

    SkinManager.getInstance().setTextViewColor(cpNewsText, R.color.emui_color_primary);
    SkinManager.getInstance().setTextViewColor(cpPowerText,
        R.color.emui_color_text_tertiary);
    setCpCopyRightViewHeight(0);
    setCpCopyRightViewAlpha(0);
    adaptBelowViewPadding(this.cpCopyRightView.getHeight());
  }

  /**
   * Limits the CP title to two thirds of the usable width. Below the dp threshold the whole window
   * counts; from it on, the column indentation is removed from both sides. Example: 360dp at
   * density 3 is 1080px, so the maximum is 720px.
   */
  private void updateCpMaxWidth() {
    int widthDp = UIUtils.getAppWindowWidth(context);
    if (cpCopyRightView == null) {
      Logger.i(TAG, "mCpCopyRightView is null");
      return;
    }
    TextView cpNewsText = (TextView) cpCopyRightView.findViewById(R.id.cp_news);
    if (cpNewsText == null) {
      Logger.i(TAG, "cpNews is null");
      return;
    }
    int indentWidth = ViewUtils.dp2px(context,
        ColumnContainer.getIndentation(widthDp, FeedsKitSettings.getInstance().getColumnType(), 7));
    int validWidth = widthDp < cpCopyRightMaxWidth
        ? ViewUtils.dp2px(context, widthDp) : ViewUtils.dp2px(context, widthDp) - indentWidth * 2;
    cpNewsText.setMaxWidth(validWidth * 2 / 3);
  }

  /**
   * Attach the container to the recycler view.
   *
   * @param container the container
   */
  public void attachView(View container) {
    // Delegates to the recycler; nothing happens before inflation.
    if (recyclerView == null) {
      return;
    }
    recyclerView.attachContainer(container);
  }

  /**
   * Gets exposed doc list str.
   */
  public String getExDocListStr() {
    // Walks the visible range and joins "cpId:docId" for each valid exposed InfoFlowCard whose ids
    // are both non-empty, separated by "|". The trailing separator is removed, so cards a/1 and
    // b/2 give "a:1|b:2" and no match gives "".
    if (recyclerView == null) {
      Logger.i(TAG, "recyclerview is null");
      return "";
    }

    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      Logger.i(TAG, "it is not linearlayout manager");
      return "";
    }

    LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
    int firstItem = layoutManager1.findFirstVisibleItemPosition();
    int lastItem = layoutManager1.findLastVisibleItemPosition();

    StringBuilder stringBuilder = new StringBuilder();
    for (int i = firstItem; i <= lastItem; i++) {
      View childView = layoutManager1.findViewByPosition(i);
      if (childView instanceof InfoFlowCard) {
        InfoFlowCard itemView = (InfoFlowCard) childView;

        if (!itemView.isValidExposedArticle()) {
          continue;
        }
        String cp = itemView.getCpId();

        String docId = itemView.getDocId();
        if (StringUtils.isNotEmpty(cp) && StringUtils.isNotEmpty(docId)) {
          stringBuilder.append(cp).append(":").append(docId).append("|");
        }
      }
    }
    if (stringBuilder.length() > 0) {
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
    }
    return stringBuilder.toString();
  }

  /**
   * Update cards translation with the same distance that at the front of them.
   */
  public void translateCards(@NonNull TranslateParams params) {
    // Applies the same translation params to every laid-out card that observes translation;
    // nothing happens without a linear layout manager or matching cards.
    if (recyclerView == null) {
      return;
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      Logger.i(TAG, "NOT LinearLayoutManager");
      return;
    }

    List<TranslateObserver> translateObservers = findTranslateObservers((LinearLayoutManager) layoutManager);
    if (ListUtil.isEmpty(translateObservers)) {
      Logger.i(TAG, "Visible cards list is empty.");
      return;
    }
    for (TranslateObserver translateObserver : translateObservers) {
      if (translateObserver == null) {
        return;
      }
      translateObserver.onTranslate(recyclerView, params);
    }
  }

  /**
   * Scans every adapter index, not only the visible range; indexes without a laid-out view or with
   * a view of another type are counted as invalid for the log.
   */
  private List<TranslateObserver> findTranslateObservers(@NonNull LinearLayoutManager layoutManager) {
    List<TranslateObserver> translateObservers = new ArrayList<>();
    int invalidCount = 0;
    for (int index = 0; index < layoutManager.getItemCount(); index++) {
      View newsCardView = layoutManager.findViewByPosition(index);
      if (!(newsCardView instanceof TranslateObserver)) {
        invalidCount++;
        continue;
      }
      translateObservers.add((TranslateObserver) newsCardView);
    }
    Logger.i(TAG, "findTranslateObservers: size " + translateObservers.size() + ", getItemCount:"
        + layoutManager.getItemCount() + ", getChildCount:" + layoutManager.getChildCount()
        + ", invalidCount:" + invalidCount);
    return translateObservers;
  }

  /**
   * Only InfoFlowCard observers get the title setup; other translating cards are skipped.
   */
  public void initTodayTitleView(boolean isFeedsMode, @NonNull TranslateParams params) {
    Logger.i(TAG, "initTodayTitleView: isFeedMode " + isFeedsMode);
    if (recyclerView == null) {
      Logger.d(TAG, "init view fail. view is null");
      return;
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      Logger.i(TAG, "NOT LinearLayoutManager");
      return;
    }

    List<TranslateObserver> translateObservers = findTranslateObservers((LinearLayoutManager) layoutManager);
    if (ListUtil.isEmpty(translateObservers)) {
      Logger.i(TAG, "Visible cards list is empty.");
      return;
    }
    for (TranslateObserver translateObserver : translateObservers) {
      if (!(translateObserver instanceof InfoFlowCard)) {
        continue;
      }
      ((InfoFlowCard) translateObserver).initTodayTitleView(isFeedsMode, params);
    }
  }

  /**
   * 设置外部刷新等监听.
   */
  public void setOnNewsFeedCallback(@NonNull NewsFeedCallback newsFeedCallback) {
    // Passed on only when an adapter exists; the adapter created by initData does not take it from
    // this field, so the order of this call and initData matters.
    this.newsFeedCallback = newsFeedCallback;
    if (newsAdapter != null) {
      newsAdapter.setNewsFeedCallback(this.newsFeedCallback);
    }
  }

  /**
   * Sets the refresh-on-resume flag of the feeds.
   */
  public void setRefreshNewsFeedFlagIfOnResume(boolean flag) {
    // Ignored until initData has supplied feeds.
    if (feeds == null) {
      return;
    }
    feeds.setRefreshNewsFeedFlagIfOnResume(flag);
  }

  /**
   * Rebinds every card because the multi-window flag changes how cards are laid out, then refits a
   * visible error view for the current orientation.
   */
  public void setIsInMultiWindowMode(boolean isInMultiWindowMode) {
    if (newsAdapter != null) {
      newsAdapter.setInMultiWindowMode(isInMultiWindowMode);
      Logger.i(TAG, "setIsInMultiWindowMode notifyDataSetChanged");
      newsAdapter.notifyDataSetChanged();
    }
    if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
      loadingView.updateOrientation(OrientationUtil.getOrientation());
      adaptLoadingView();
    }
  }

  public void setVideoSnapY(int snapY) {
    if (recyclerView == null) {
      return;
    }
    recyclerView.setVideoSnapY(snapY);
  }

  /**
   * Init data.
   */
  public void initData(int pos,
      int rtlPos,
      @NonNull ChannelRecord channelRecord,
      String channelId,
      String channelName,
      NewsCustomViewPager viewPager,
      boolean isInMultiWindowMode,
      String cpId,
      String business,
      GeneralNewsFeeds feeds) {
    // Does nothing without a refresh layout from inflation; feeds must be non-null because the
    // adapter takes its heart frame layout.
    Logger.i(TAG, "initData pos:" + pos
        + " rtlPosition:" + rtlPos
        + " channelId:" + channelId
        + " channelName:" + channelName
        + " isInMultiWindowMode:" + isInMultiWindowMode
        + " cpid:" + cpId
        + " business:" + business);

    if (refreshLayout == null) {
      return;
    }

    this.feeds = feeds;
    this.channelId = channelId;
    this.channelPos = pos;
    this.rtlChannelPos = rtlPos;
    this.channelType = business;
    this.viewPager = viewPager;

    this.cpNews = channelRecord.getCpTitle();
    this.cpPowerBy = channelRecord.getCpPowerBy();

    // channelType is already set at this point, which initItemDecoration and
    // registerCitiesObserver depend on.
    newsAdapter = new NewsFeedAdapter(context, channelRecord, this.channelId, this, this.feeds.getHeartFrameLayout());

    setupAdapter(isInMultiWindowMode);
    initItemDecoration();

    // Removes and moves animate for 150 ms while adds and changes are instant, so new content
    // appears at once while deletions still slide.
    InfoFlowAnimator newsItemAnimator = new InfoFlowAnimator();
    newsItemAnimator.setRemoveDuration(150L);
    newsItemAnimator.setMoveDuration(150L);
    newsItemAnimator.setChangeDuration(0L);
    newsItemAnimator.setAddDuration(0L);
    newsItemAnimator.setSupportsChangeAnimations(false);
    recyclerView.setItemAnimator(newsItemAnimator);

    initHeadResultListener();
    initLoadMoreListener();
    initScrollListener();
    initPageChangeListener();
    registerCitiesObserver();
  }

  /**
   * Checks the visible cards and starts the video if needed.
   */
  public void checkAndStartVideo() {
    // No-op before inflation; otherwise the recycler decides which visible video to start.
    if (recyclerView == null) {
      return;
    }
    recyclerView.checkAndStartVideo();
  }

  public boolean isPullDownEnabled() {
    return pullDownRefreshEnabled;
  }

  /**
   * Enable pull down refresh. true: enable
   */
  public void enablePullDownRefresh(boolean enable) {
    // Only position 0 is affected, regardless of the hidden-first-channel flag. Disabling with no
    // adapter or no items hides the whole refresh layout until showRefreshLayoutIfFirst restores
    // it.
    Logger.i(TAG, "enablePullDownRefresh: " + enable + " channelPos:" + channelPos);

    /* 只处理第一个频道. */
    if (channelPos == 0 && refreshLayout != null) {
      pullDownRefreshEnabled = enable;
      refreshLayout.setEnableRefresh(enable);
      refreshHeadView.setVisibility(VISIBLE);
      if (!pullDownRefreshEnabled && (newsAdapter == null
          || newsAdapter.getItemCount() == 0)) {
        refreshLayout.setVisibility(INVISIBLE);
      }
    }
  }

  /**
   * Enable current channel pull down refresh.
   */
  public void enableCurrentChannelPullDownRefresh(boolean enable) {
    // Applies to any channel, re-pushes the last header height, and sets nested scrolling to the
    // opposite of enable, so the page scrolls nested only while its own pull-down is off.
    Logger.i(TAG, "enableCurrentChannelPullDownRefresh: " + enable + " channelPos:" + channelPos);

    if (refreshLayout != null) {
      pullDownRefreshEnabled = enable;
      refreshLayout.setEnableRefresh(enable);
      refreshLayout.setHeaderHeightPx(headerHeightPx);
      refreshHeadView.setVisibility(VISIBLE);
      if (!pullDownRefreshEnabled && (newsAdapter == null
          || newsAdapter.getItemCount() == 0)) {
        refreshLayout.setVisibility(INVISIBLE);
      }
      // Nested scrolling is on exactly when pull-down refresh is off.
      setNewsRefreshNestedScrollingEnabled(!enable);
    }
  }

  /**
   * False before inflation.
   */
  public boolean isRefreshNestedScrollEnabled() {
    if (refreshLayout == null) {
      return false;
    }
    return refreshLayout.isNestedScrollingEnabled();
  }

  /**
   * Enable load more.
   */
  public void setCanLoadMore(boolean canLoadMore) {
    // No-op before inflation.
    if (refreshLayout == null) {
      return;
    }
    Logger.i(TAG, "canLoadMore: " + canLoadMore);
    refreshLayout.setEnableLoadMore(canLoadMore);
  }

  /**
   * Logged before the null check, so the request is recorded even when it cannot be applied.
   */
  public void setParentNeedRebound(boolean isParentNeedRebound) {
    Logger.i(TAG, "setParentNeedConsume: " + isParentNeedRebound);
    if (refreshLayout == null) {
      return;
    }
    refreshLayout.setParentNeedRebound(isParentNeedRebound);
  }

  /**
   * Sets canPullDown.
   */
  public void setCanPullDown(boolean canPullDown) {
    // Toggles only the container's refresh flag; pullDownRefreshEnabled and header visibility stay
    // unchanged.
    if (refreshLayout == null) {
      return;
    }
    Logger.i(TAG, "canPullDown: " + canPullDown);
    refreshLayout.setEnableRefresh(canPullDown);
  }

  /**
   * Only the current channel reacts and horizontal-only scrolls are ignored. Visible observers get
   * the delta plus the accumulated distance, window ad cards re-check auto-play, and a playing
   * video that left the visible range is released.
   */
  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    /* 仅处理当前频道的滚动. */
    if (!isCurrentChannel()) {
      Logger.i(TAG, "is not current infoFlow");
      return;
    }
    if (dy == 0) {
      return;
    }

    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      Logger.i(TAG, "NOT LinearLayoutManager");
      return;
    }

    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
    List<VisibleCardObserver> visibleCards = collectVisibleCards(linearLayoutManager);
    scrollCards(visibleCards, recyclerView, dx, dy,
        this.recyclerView != null ? this.recyclerView.getScrollingDistance() : 0);
    playBigPicAds(findAdCards(linearLayoutManager));
    checkVideoRelease(linearLayoutManager);
  }

  /**
   * Both positions are -1 when nothing is laid out, which yields the shared empty list.
   */
  private List<VisibleCardObserver> collectVisibleCards(@NonNull LinearLayoutManager layoutManager) {
    int headerPosition = layoutManager.findFirstVisibleItemPosition();
    int footerPosition = layoutManager.findLastVisibleItemPosition();
    if (headerPosition <= -1 && footerPosition <= -1) {
      return Collections.emptyList();
    }
    List<VisibleCardObserver> visibleCards = new ArrayList<>();
    for (int index = headerPosition; index <= footerPosition; index++) {
      View childView = layoutManager.findViewByPosition(index);
      if (childView instanceof VisibleCardObserver) {
        VisibleCardObserver visibleCardObserver = (VisibleCardObserver) childView;
        visibleCards.add(visibleCardObserver);
      }
    }
    return visibleCards;
  }

  /**
   * Keeps only big-picture cards whose document types mark a window ad; cards with no document
   * data are skipped.
   */
  private List<NewsBigPicView> findAdCards(@NonNull LinearLayoutManager layoutManager) {
    int headerPosition = layoutManager.findFirstVisibleItemPosition();
    int footerPosition = layoutManager.findLastVisibleItemPosition();
    if (headerPosition <= -1 && footerPosition <= -1) {
      return Collections.emptyList();
    }
    List<NewsBigPicView> visibleCards = new ArrayList<>();
    for (int index = headerPosition; index <= footerPosition; index++) {
      View childView = layoutManager.findViewByPosition(index);
      if (childView instanceof NewsBigPicView) {
        NewsBigPicView visibleCardObserver = (NewsBigPicView) childView;
        DocData docData = visibleCardObserver.getDocData();
        if (docData != null && InfoFlowUtils.isWindowAdCardType(docData.getCtype(), docData.getDtype())) {
          visibleCards.add(visibleCardObserver);
        }
      }
    }
    return visibleCards;
  }

  /**
   * Each listed card decides itself whether to start playing.
   */
  private void playBigPicAds(List<NewsBigPicView> visibleCards) {
    if (ListUtil.isEmpty(visibleCards)) {
      return;
    }
    for (NewsBigPicView visibleCard : visibleCards) {
      if (visibleCard == null) {
        continue;
      }
      visibleCard.checkAutoPlay();
    }
  }

  /**
   * Rejects positions outside 0 to count - 1. As a side effect it scrolls the target into place:
   * position 0 plainly, others with the player's top translate as the offset.
   */
  private boolean canPlayPosition(int autoPlayPosition) {
    if (newsAdapter == null) {
      return false;
    }
    int count = newsAdapter.getItemCount();
    if (autoPlayPosition < 0 || autoPlayPosition >= count) {
      Logger.w(TAG, "nexPos is invalidate nexPos: " + autoPlayPosition + "totalCount: " + count);
      return false;
    }

    if (autoPlayPosition == 0) {
      recyclerView.scrollToPosition(0);
    } else {
      int topTranslateY = (int) VideoPlayManager.instance().getTopTranslate();
      recyclerView.scrollToPositionWithOffset(autoPlayPosition, true, topTranslateY);
    }
    return true;
  }

  /**
   * Nothing is released in full screen, while a video-channel auto-play is pending, or without a
   * current player. Otherwise the player's cursor position is mapped to an adapter position and
   * released when outside the visible range; for example visible 4..9 and mapped position 2
   * releases it.
   */
  private void checkVideoRelease(@NonNull LinearLayoutManager layoutManager) {
    if (VideoPlayManager.instance().isInFullScreenMode()) {
      Logger.i(TAG, "onScrolled isInFullScreenMode");
      return;
    }

    if (isVideoChannel() && recyclerView.isAutoPlayPending()) {
      return;
    }

    if (VideoPlayManager.instance().getCurrentVideoPlayer() == null) {
      return;
    }

    int headerPosition = layoutManager.findFirstVisibleItemPosition();
    int footerPosition = layoutManager.findLastVisibleItemPosition();
    int curPos = findDataPosition(VideoPlayManager.instance().getCurPosition());
    if (curPos < headerPosition || curPos > footerPosition) {
      Logger.i(TAG, "onScrolled releaseVideoPlayer " + headerPosition + ":"
          + footerPosition + ":" + curPos);
      if (VideoPlayManager.instance().isInFullScreenMode()) {
        Logger.i(TAG, "onScrolled isInFullScreenMode do not release video player");
        return;
      }
      VideoPlayManager.instance().releaseVideoPlayer();
    }
  }

  /**
   * Each observer receives the same deltas and total distance; an empty list only logs.
   */
  private void scrollCards(List<VisibleCardObserver> visibleCards, @NonNull RecyclerView recyclerView,
      int dx, int dy, int totalScrollDy) {
    if (ListUtil.isEmpty(visibleCards)) {
      Logger.i(TAG, "Visible cards list is empty.");
      return;
    }
    for (VisibleCardObserver visibleCard : visibleCards) {
      visibleCard.onScrolled(recyclerView, dx, dy, totalScrollDy);
    }
  }

  /**
   * May be called off the UI thread, so installing the snap listener is moved there.
   */
  @Override
  public void onScrollHelperReady() {
    ThreadUtils.runOnUiThread(this::setScrollHelperListener);
  }

  /**
   * Adds gates before autoRefresh. When feeds reports no refresh is needed, it defers by setting
   * the resume flag. The adapter's refresh-interval check gets a flag that is true only for mode
   * "007".
   */
  public boolean tryRefresh(@NonNull RefreshRequest request) {
    Logger.i(TAG, "tryRefresh refresh: " + request.getRefreshMode() + " channelId:" + channelId);

    if (refreshLayout == null || recyclerView == null || newsAdapter == null) {
      Logger.w(TAG, "mRefreshLayout or mRecyclerView is null");
      return false;
    }
    if (feeds != null && !feeds.isNeedRefresh()) {
      Logger.i(TAG, "IsNeedRefresh is false");
      feeds.setRefreshNewsFeedFlagIfOnResume(true);
      return false;
    }

    if (!newsAdapter.canRefresh(StringUtils.equals(request.getRefreshMode(), "007"))) {
      Logger.i(TAG, "Too close to the last refresh time, do not refresh");
      return false;
    }

    return autoRefresh(request);
  }

  /**
   * Sets the channel type (business).
   */
  public void setChannelIdForRefresh(String channelType) {
    // Overwrites channelType, which drives every video and city channel check in this class.
    this.channelType = channelType;
  }

  /**
   * 没有数据且不是第一个频道时显示错误视图.
   */
  public void showErrorIfNeeded() {
    // Shows the error view only for an empty non-first channel that has a loading view.
    if (canShowLoadingView()) {
      showErrorLayout();
    }
  }

  /**
   * The first channel never gets the full-page error view from the refresh failure paths.
   */
  private boolean canShowLoadingView() {
    return !hasInfoFlowData() && !isFirstChannel() && loadingView != null;
  }

  /**
   * Same event as sent by finishRefreshWithResult, used when the refresh finishes after a delay.
   */
  private void sendRefreshIdleMessage() {
    dispatcher.sendEvent(32);
  }

  /**
   * Forwards any event code to the same handler used internally.
   */
  @UiThread
  public void dispatchEvent(int event) {
    dispatcher.sendEvent(event);
  }

  /**
   * Called back by the head view; the Integer is used as the delay in milliseconds for finishing
   * the refresh as a success.
   */
  private void scrollToCityTop(Integer position) {
    scrollToTop();
    refreshLayout.scrollToTop();
    finishRefreshDelayed(position, true);
  }

  /**
   * Callable from a worker thread; the UI work is posted.
   */
  @WorkerThread
  public void finishRefreshWithError(String refreshId) {
    ThreadUtils.postOnUiThread(() -> finishRefreshDispatch(refreshId));
  }

  /**
   * Posts the internal-error handling to the UI thread.
   */
  public void finishRefreshWithInternalError(String refreshId) {
    ThreadUtils.postOnUiThread(() -> finishRefreshError(refreshId));
  }

  /**
   * The first-channel adapter notification runs on the calling thread right away, before the
   * posted offline handling.
   */
  @WorkerThread
  public void cityChannelCallback(String refreshId, int errCode) {
    ThreadUtils.postOnUiThread(() -> finishRefreshWithOffline(errCode, refreshId));
    notifyAdapterIfFirstChannel();
  }

  /**
   * popTipSize is passed on as the success or load-more flag in finishRefreshDirect.
   */
  public void finishRefreshAsync(boolean popTipSize, String refreshMode) {
    ThreadUtils.postOnUiThread(() -> finishRefreshDirect(refreshMode, popTipSize));
  }

  /**
   * The reporter is marked finished on the calling thread before the UI work is posted; the
   * first-channel adapter is notified only when the result code is SUCCESS.
   */
  @WorkerThread
  public void finishRefreshWithData(@Nullable NewsDataReporter reporter, String refreshId,
                                    @NonNull NewsFeedAdapter.AdapterResultState adapterState) {
    if (reporter != null) {
      reporter.markRefreshFinished();
    }
    ThreadUtils.postOnUiThread(() -> finishRefreshInternal(reporter, refreshId, adapterState));
    if (NewsFeedAdapter.AdapterResultCode.SUCCESS == adapterState.getResultCode()) {
      notifyAdapterIfFirstChannel();
    }
  }

  /**
   * Steps one card forward, skips a displayed city banner sitting exactly there, and wraps to 0 at
   * the end. Example: nextPosition 4 with the banner at 5 gives 6, and with 6 items that wraps to
   * 0.
   */
  private int findNextPosition(int nextPosition) {
    int nexPos = nextPosition + 1;
    ChannelCityInfo cityInfo = FeedListUtils.getCityInfo(channelId);
    if (cityInfo != null && nexPos == cityInfo.getPosition() && cityInfo.isDisplayed()) {
      nexPos += 1;
    }
    if (nexPos == newsAdapter.getItemCount()) {
      nexPos = 0;
    }
    return nexPos;
  }

  /**
   * Returns false so this idle handler runs once per configuration change.
   */
  private boolean onConfigChangedIdle() {
    autoPlayCurrentVideo();
    return false;
  }

  /**
   * Checks position 0 directly rather than isFirstChannel, so a hidden first channel is still
   * notified.
   */
  private void notifyAdapterIfFirstChannel() {
    if (getChannelPos() != 0) {
      return;
    }

    if (newsAdapter != null) {
      newsAdapter.onFirstChannelUpdated();
    }
  }

  /**
   * @param isEnable Set the observer's state.
   */
  private void setScrollbarVisibleDelayed(boolean isEnable) {
    // Forwards without any delay to setScrollbarVisible.
    setScrollbarVisible(isEnable);
  }

  /**
   * Skips redundant updates when the state already matches.
   */
  public void setScrollbarVisible(boolean isEnable) {
    if (recyclerView == null) {
      return;
    }

    if (recyclerView.isVerticalScrollBarEnabled() == isEnable) {
      return;
    }
    recyclerView.setVerticalScrollBarEnabled(isEnable);
  }

  /**
   * Idempotent; event 3001 triggers a visible-video check on the UI thread.
   */
  private void registerVideoDispatcher() {
    if (dispatcherHandler3001 == null) {
      dispatcherHandler3001 = this::runPostPageSelected;
      NewsDispatcher.instance().register(3001, dispatcherHandler3001);
    }
  }

  /**
   * Cleared so the next attach registers again.
   */
  private void unregisterVideoDispatcher() {
    if (dispatcherHandler3001 != null) {
      NewsDispatcher.instance().unregister(3001, dispatcherHandler3001);
      dispatcherHandler3001 = null;
    }
  }

  /**
   * 频道页面切换.
   */
  private void runPostPageSelected(int tag, Object obj) {
    // The tag and payload are ignored; the check is moved to the UI thread.
    ThreadUtils.runOnUiThread(this::checkAndStartVideoOnPageSelected);
  }

  /**
   * Without a callback an error page is assumed to be shown.
   */
  public boolean isErrorPageShown() {
    if (newsFeedCallback != null) {
      return newsFeedCallback.onErrorPageShow();
    }
    return true;
  }

  /**
   * No-op without a callback.
   */
  public void notifyFirstChannelDataLoaded() {
    if (newsFeedCallback != null) {
      newsFeedCallback.onFirstChannelDataLoaded();
    }
  }

  /**
   * A null code is ignored; otherwise the container refreshes with that code.
   */
  public void refreshByCode(Integer refreshId) {
    if (refreshLayout == null) {
      Logger.w(TAG, " mRefreshLayout is null");
      return;
    }

    if (refreshId == null) {
      return;
    }

    refreshLayout.refreshWithCode(refreshId);
  }

  /**
   * Refresh id "001" takes the load-more path and just ends it. Any other id ends the header
   * refresh as failed and may show the full-page error for an empty non-first channel.
   */
  private void finishRefreshDispatch(String refreshId) {
    if (refreshLayout == null) {
      Logger.w(TAG, " mRefreshLayout is null");
      return;
    }
    if ("001".equals(refreshId)) {
      refreshLayout.finishLoadMore();
    } else {
      finishRefreshWithResult(false);
      showErrorIfNeeded();
    }
  }

  /**
   * Four cases: load-more on an empty non-first channel ends load-more and shows the error page,
   * other load-more failures mark the footer. Header refreshes on an empty non-first channel fail
   * with the error page, otherwise the head-refresh error handling runs.
   */
  private void finishRefreshError(String refreshId) {
    if (refreshLayout == null) {
      Logger.w(TAG, "finishRefreshWithInternalError: mRefreshLayout is null");
      return;
    }

    if ("001".equals(refreshId)) {
      if (canShowLoadingView()) {
        refreshLayout.finishLoadMore(false);
        showErrorLayout();
      } else {
        processLoadMoreError();
      }
      return;
    }
    if (canShowLoadingView()) {
      finishRefreshWithResult(false);
      showErrorLayout();
    } else {
      processHeadRefreshError();
    }
  }

  /**
   * The toast depends on whether the network is down or the error is unrecoverable; every branch
   * finishes the refresh as failed after 200 ms and hides the below placeholder.
   */
  private void processHeadRefreshError() {
    if (refreshLayout == null) {
      Logger.i(TAG, "processHeadRefreshError mRefreshLayout is null");
      return;
    }
    if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
      ToastUtils.toastShortMsg(context, context.getString(R.string.feedskit_bad_network_try_later));
      finishRefreshDelayed(200, false);
    } else if (LoadErrorState.isUnrecoverable()) {
      ToastUtils.toastShortMsg(context, context.getString(R.string.feedskit_native_error_desc_loading_error_without_recoverable));
      finishRefreshDelayed(200, false);
    } else {
      Logger.i(TAG, "processHeadRefreshError finishRefresh other");
      finishRefreshDelayed(200, false);
    }
    showBelowLayout(false);
  }

  /**
   * Finishes the refresh after a delay and then sends the refresh idle event.
   *
   * @param delay   延时(ms)
   * @param success 是否成功
   */
  private void finishRefreshDelayed(int delay, boolean success) {
    // The idle event is posted with the same delay so it follows the finish.
    if (refreshLayout == null) {
      return;
    }
    refreshLayout.finishRefresh(delay, success, 200);
    postDelayed(this::sendRefreshIdleMessage, delay);
  }

  /**
   * The hint text is set before the null check. Enabling footer-follow and no-more-data keeps the
   * footer with its error hint in place until a click in onClick clears both.
   */
  private void processLoadMoreError() {
    loadMoreFootView.setResultHintContent(context.getString(R.string.feedskit_load_error_and_click));
    Logger.i(TAG, "processLoadMoreError finishLoadMore.");
    if (refreshLayout == null) {
      Logger.w(TAG, "mRefreshLayout is null, processLoadMoreError failed.");
      return;
    }
    setFooterFollowAndNoMore(true);
    refreshLayout.finishLoadMore(0, false, true);
  }

  /**
   * Disabling also clears any leftover footer translation so the footer returns to its resting
   * place.
   */
  private void setFooterFollowAndNoMore(boolean isEnableBottomFloorView) {
    if (refreshLayout == null || loadMoreFootView == null) {
      return;
    }
    refreshLayout.setEnableFooterFollowWhenLoadFinished(isEnableBottomFloorView);
    refreshLayout.setNoMoreData(isEnableBottomFloorView);
    if (!isEnableBottomFloorView && loadMoreFootView.getTranslationY() != 0) {
      loadMoreFootView.setTranslationY(0);
    }
  }

  /**
   * Ends the header refresh at once and sends event 32.
   */
  private void finishRefreshWithResult(boolean isSuccess) {
    if (refreshLayout == null) {
      return;
    }
    refreshLayout.finishRefresh(0, isSuccess);
    dispatcher.sendEvent(32);
  }

  /**
   * On the first channel with error code 0 and a listener, control passes to the next channel and
   * nothing else happens here. Otherwise load-more or refresh ends, the offline error with the
   * code is shown, and a failed load is reported.
   */
  private void finishRefreshWithOffline(int errCode, String refreshMode) {
    if (refreshNextChannelListener != null && isFirstChannel() && errCode == 0) {
      refreshNextChannelListener.onRefreshNextChannel(channelId);
      return;
    }

    if (refreshLayout == null) {
      Logger.w(TAG, "finishRefreshWithOffline: mRefreshLayout is null");
      return;
    }

    if ("001".equals(refreshMode)) {
      refreshLayout.finishLoadMore(LOAD_MORE_DELAY);
    } else {
      finishRefreshWithResult(true);
    }

    if (loadingView != null) {
      loadingView.showOfflineError(errCode);
    }

    notifyNewsFeedLoad(false);
  }

  /**
   * RefreshModeHelper decides load-more versus header refresh from the id; popTipSize is used as
   * the finish flag in both branches.
   */
  private void finishRefreshDirect(String refreshId, boolean popTipSize) {
    if (refreshLayout == null) {
      Logger.w(TAG, "finishRefreshDirect failed, refreshLayout or headView is null");
      return;
    }
    if (RefreshModeHelper.isLoadMore(refreshId)) {
      refreshLayout.finishLoadMore(popTipSize);
    } else {
      finishRefreshWithResult(popTipSize);
    }
  }

  /**
   * Success path: resets the footer, ends load-more for "001", otherwise fades the list in and
   * shows the result hint with the scroll and refresh-by-code callbacks. The loading view is
   * hidden, success reported, and the display reported once; without views it reports
   * "display_view_null".
   */
  private void finishRefreshInternal(@Nullable NewsDataReporter reporter,
                                     String refreshId,
                                     @NonNull NewsFeedAdapter.AdapterResultState adapterState) {
    if (refreshLayout != null && refreshHeadView != null) {
      setFooterFollowAndNoMore(false);
      if ("001".equals(refreshId)) {
        refreshLayout.finishLoadMore();
      } else {
        startLayoutAnimation(recyclerView, 0.7F, 1.0F);
        refreshHeadView.setResultHintContent(adapterState.getResultCode(), adapterState.getNewCount(), true,
            this::scrollToCityTop, this::refreshByCode);
      }
      if (loadingView != null) {
        loadingView.hide();
      }
      notifyNewsFeedLoad(true);
      reportOnDisplayFinish(reporter, null);
      return;
    }
    Logger.w(TAG, "finishRefresh, refreshLayout or headView is null");
    reportOnDisplayFinish(reporter, "display_view_null");
  }

  /**
   * Each reporter is sent at most once; later calls are ignored because it already reports
   * isReported.
   */
  private void reportOnDisplayFinish(@Nullable NewsDataReporter reporter, @Nullable String reportTypeDetail) {
    if (reporter == null) {
      Logger.e(TAG, "reportOnDisplayFinish, data == null");
      return;
    }
    if (reporter.isReported()) {
      Logger.e(TAG, "reportOnDisplayFinish, data has reported");
      return;
    }
    reporter.setReportDetail(reportTypeDetail);
    reporter.markDisplayFinished();
    reporter.report();
  }

  /**
   * Animated relative scroll; no-op before inflation.
   */
  @UiThread
  public void smoothScrollBy(int distanceY) {
    if (recyclerView == null) {
      return;
    }
    recyclerView.smoothScrollBy(0, distanceY);
  }

  /**
   * Delegates with the flag set to true.
   */
  public void scrollToCard(int position) {
    if (recyclerView == null) {
      return;
    }
    recyclerView.scrollToCard(position, true);
  }

  /**
   * @param distanceY 滑动距离
   * @param duration  滑动时长
   */
  @UiThread
  public void scrollFirstNonStickCardToTop(int distanceY, int duration) {
    // Non-positive distances are ignored. A non-positive duration scrolls by the distance at the
    // default speed. Otherwise the speed is set so the scroll to the first non-stick card takes
    // about duration.
    Logger.i(TAG, "scrollFirstNonStickCardToTop dy = " + distanceY);
    if (distanceY <= 0) {
      return;
    }
    if (duration <= 0) {
      stopRecyclerScroll();
      smoothScrollBy(distanceY);
      return;
    }
    // Position 0 or no card means nothing lies above to scroll past.
    int scrollPosition = recyclerView.getFirstNonStickCardPosition();
    if (scrollPosition <= 0) {
      Logger.i(TAG, "scrollFirstNonStickCardToTop scrollPosition < = 0.");
      return;
    }
    SpeedyLinearLayoutManager layoutManager = (SpeedyLinearLayoutManager) recyclerView.getLayoutManager();
    if (layoutManager == null) {
      Logger.i(TAG, "scrollFirstNonStickCardToTop SpeedyLinearLayoutManager is null.");
      return;
    }
    layoutManager.setScrollType(-1);

    DisplayMetrics dm = getResources().getDisplayMetrics();

    // Example: 960px at 480 dpi and density 3 is 6, so a 300 ms duration gives 50 ms per inch.
    float time = duration / ((float) distanceY / dm.densityDpi * dm.density);
    Logger.i(TAG, "scrollFirstNonStickCardToTop time = " + time);

    layoutManager.setMillisecondsPerInch(time);
    stopRecyclerScroll();
    recyclerView.smoothScrollToCard(scrollPosition);
  }

  /**
   * @return :true，adapter、cursor adapter或cursor为空.
   */
  private boolean isAdapterEmpty() {
    // Any missing link in the adapter, cursor adapter and cursor chain counts as empty.
    if (newsAdapter == null) {
      Logger.w(TAG, "NewsAdapter is null");
      return true;
    }

    if (newsAdapter.getCursorAdapter() == null) {
      Logger.w(TAG, "CursorAdapter is null");
      return true;
    }
    if (newsAdapter.getCursorAdapter().getCursor() == null) {
      Logger.w(TAG, "cursor is null");
      return true;
    }
    return false;
  }

  /**
   * Both require the current channel, no open delete dialog and untranslated content; the
   * video-channel check makes them mutually exclusive.
   */
  public boolean canDisplayFeed() {
    return isCurrentChannel() && !isVideoChannel() && !isDeleteDialogShowing()
        && !isBelowLayoutTranslated();
  }

  public boolean canScrollFromTop() {
    return isCurrentChannel() && isVideoChannel() && !isDeleteDialogShowing()
        && !isBelowLayoutTranslated();
  }

  /**
   * 列表可以向上滚动吗.
   */
  public boolean canScrollUp() {
    // -1 asks whether content exists above the current scroll position.
    if (recyclerView == null) {
      return false;
    }
    return recyclerView.canScrollVertically(-1);
  }

  /**
   * 列表是否向上滚动.
   */
  public boolean isScrolledPastTop() {
    // Scrolled when the first visible item is past position 0, or when item 0's top sits above the
    // recycler's top padding.
    if (recyclerView == null) {
      return false;
    }
    RecyclerView.LayoutManager layoutManager = recyclerView
        .getLayoutManager();
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return false;
    }
    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
    if (linearLayoutManager.getChildCount() <= 0) {
      return false;
    }

    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
    if (firstPosition > 0) {
      return true;
    }
    View firstVisibleView = linearLayoutManager.getChildAt(0);
    if (firstVisibleView == null) {
      return false;
    }
    return firstVisibleView.getTop() < recyclerView.getPaddingTop();
  }

  /**
   * 内容区域是否向下偏移.
   */
  public boolean isBelowLayoutTranslated() {
    // Only a downward offset of the content view counts.
    return contentView != null && contentView.getTranslationY() > 0;
  }

  /**
   * 判断布局是否为RTL Layout.
   */
  public boolean isRtlLayout() {
    // Uses the default locale, not the view's resolved layout direction.
    final int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    return direction == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * No adapter means no dialog.
   */
  public boolean isDeleteDialogShowing() {
    if (newsAdapter != null) {
      if (newsAdapter.isShowingDeleteDialog()) {
        Logger.i(TAG, "isShowingDeleteDialog: Showing delete dialog");
        return true;
      }
    }
    return false;
  }

  /**
   * Follows channelType, so it is false until initData or setChannelIdForRefresh sets it.
   */
  public boolean isVideoChannel() {
    return FeedListUtils.isVideoChannel(channelType);
  }

  /**
   * Needs an Activity context. The params are read now and applied in a post, so the global
   * visible rect is measured after the current layout.
   */
  public void adaptLoadingView() {
    if (loadingView == null) {
      Logger.i(TAG, "mLoadingView or mContext is null, do nothing");
      return;
    }

    if (ActivityUtils.getActivity(context) == null) {
      Logger.i(TAG, "mContext is not Activity, will not reset layout");
      return;
    }

    FrameLayout.LayoutParams loadingLayoutParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
    loadingView.post(() -> applyLoadingLayoutParams(loadingLayoutParams));
  }

  /**
   * The first channel's view is sized to the visible rect height, and left unchanged if the rect
   * is empty; other channels fill their parent.
   */
  private void applyLoadingLayoutParams(FrameLayout.LayoutParams loadingLayoutParams) {
    if (isFirstChannel()) {
      Rect rect = new Rect();
      if (getGlobalVisibleRect(rect)) {
        loadingLayoutParams.height = rect.height();
        loadingView.setLayoutParams(loadingLayoutParams);
      }

    } else {
      loadingView.setLayoutParams(new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
  }

  /**
   * Skipped for views that are not visible. Alpha runs from from to to over 250 ms with a
   * fast-out-slow-in curve; the success path uses 0.7 to 1.0.
   */
  private void startLayoutAnimation(View view, float from, float to) {
    if (view.getVisibility() != VISIBLE) {
      Logger.i(TAG, "startLayoutAnimation, not visible");
      return;
    }
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", from, to);
    animatorSet.play(alpha);
    animatorSet.setInterpolator(new FastOutSlowInInterpolator());
    animatorSet.setDuration(LAYOUT_ANIM_DURATION);
    animatorSet.start();
  }

  /**
   * 切换城市后重新创建适配器并保存订阅.
   *
   * @param serviceId 城市服务id
   * @param cityName  城市名称
   * @param type      订阅类型
   * @param location  定位标识
   */
  public void changeCityNewsFeed(String serviceId, String cityName, int type, String location) {
    // Rebuilds the adapter for the new city. The multi-window flag, callback and root container
    // are copied from the old adapter, the pager title is renamed, and the subscription is saved
    // on the database executor.
    if (StringUtils.isEmpty(serviceId)) {
      Logger.e(TAG, "changeCityNewsFeed cityServiceId is empty");
      return;
    }
    Logger.i(TAG, "changeCityNewsFeed " + serviceId);
    if (newsAdapter == null || recyclerView == null || viewPager == null) {
      return;
    }

    // Read before the adapter is replaced, since the new adapter starts without these values.
    boolean needRefresh = newsAdapter.isInMultiWindowMode();
    NewsFeedCallback newsCallback = newsAdapter.getNewsFeedCallback();
    View rootView = newsAdapter.getRootContainerView();
    ChannelRecord channelRecord = newsAdapter.getChannelRecord();
    // The request takes the record's city id before setCity overwrites it, so it carries both the
    // old and the new city.
    if (type == 2) {
      NewsRequestDispatcher.getInstance()
          .dispatch(10035, new CityChangeRequest(channelId, channelRecord.getCityId(), serviceId, location));
    }
    // Must precede creating the adapter, which reads the updated record.
    channelRecord.setCity(serviceId, cityName, type);
    newsAdapter = new NewsFeedAdapter(context, channelRecord, channelId, this, feeds.getHeartFrameLayout());
    setupAdapter(needRefresh);
    newsAdapter.setNewsFeedCallback(newsCallback);
    newsAdapter.setRootContainerView(rootView);
    viewPager.setChannelPageTitle(getChannelPos(), cityName);
    Logger.i(TAG, "changeCityNewsFeed subscribeCity type: " + type + ":" + channelRecord.getChannelId() + ":" + serviceId + ":" + cityName);
    FeedsKitExecutors.instance().db().submit(() -> saveCitySubscription(serviceId, type));
  }

  /**
   * Runs on the database executor.
   */
  private void saveCitySubscription(String cityServiceId, int type) {
    CityDataManager.getInstance().subscribeCity(channelId, cityServiceId, type);
  }

  /**
   * Open local city list.
   */
  public void openLocalCityList() {
    // The activity gets this channel's id and the adapter's current city id, which stays null when
    // no adapter exists.
    Context context = getContext();
    if (context == null) {
      Logger.w(TAG, "context is null!");
      return;
    }
    Intent intent = new Intent(context, LocalCityListActivity.class);
    intent.putExtra("channelId", getChannelId());

    String currentCityId = null;
    if (newsAdapter != null) {
      Logger.i(TAG, "obtain city id");
      currentCityId = newsAdapter.getCityId();
    }
    intent.putExtra("cityId", currentCityId);
    IntentUtils.safeStartActivity(context, intent);
  }

  /**
   * Sets refresh next channel listener.
   */
  public void setRefreshNextChannel(RefreshNextChannelCallback listener) {
    // Used by the retry and offline paths to hand off to another channel.
    this.refreshNextChannelListener = listener;
  }

  /**
   * Null listeners and a missing loading view only log.
   */
  public void setLanguageOffLineListener(LanguageOffLineListener languageOffLineListener) {
    if (languageOffLineListener == null || loadingView == null) {
      Logger.e(TAG, "languageOffLineListener is null, please check settings.");
      return;
    }
    loadingView.setLanguageOffLineListener(languageOffLineListener);
  }

  /**
   * Sets need loading view.
   */
  public void setNeedLoading(boolean needLoading) {
    // A head view that needs loading disables header translation.
    if (refreshHeadView == null) {
      return;
    }

    refreshHeadView.setNeedLoading(needLoading);
    setHeadTranslationEnable(!needLoading);
  }

  /**
   * Sets parent contentView.
   */
  public void setRootContainerView(@NonNull View rootContainerView) {
    // Ignored before initData; changeCityNewsFeed copies the value to a new adapter.
    if (newsAdapter == null) {
      Logger.i(TAG, "NewsAdapter is null");
      return;
    }
    newsAdapter.setRootContainerView(rootContainerView);
  }

  /**
   * Updates the header height and drag rate depending on whether the header can translate.
   */
  private void setHeadTranslationEnable(boolean translationEnable) {
    // Re-measures the shared heights when either is 0, and chooses the height by translation. The
    // first channel always gets header height 0 in the container, others the chosen height. Drag
    // rate is headerMaxDragRate with translation and 1.0 without.
    if (refreshHeadView == null || refreshLayout == null) {
      return;
    }
    refreshHeadView.setTranslationEnable(translationEnable);
    // Covers the zeros left by resetHeaderHeights and by a failed init.
    if (headerHeightTranslate == 0 || headerHeightNormal == 0) {
      updateHeaderHeights();
    }
    int newHeadPx = translationEnable ? headerHeightTranslate : headerHeightNormal;
    // Compared with the cached value so the container is only updated on change.
    if (headerHeightPx != newHeadPx) {
      headerHeightPx = newHeadPx;
      if (isFirstChannel()) {
        refreshLayout.setHeaderHeightPx(0);
      } else {
        refreshLayout.setHeaderHeightPx(headerHeightPx);
      }
    }

    if (translationEnable) {
      refreshLayout.setHeaderMaxDragRate(headerMaxDragRate);
      refreshLayout.setHeaderTriggerRate(1.0f);
    } else {
      refreshLayout.setHeaderMaxDragRate(1.0f);
      refreshLayout.setHeaderTriggerRate(1.0f);
    }
  }

  /**
   * Saved city id.
   */
  public void saveChannelCity() {
    // An empty city id is saved when no adapter exists.
    String currentCityId = newsAdapter == null ? "" : newsAdapter.getCityId();
    FeedListUtils.saveChannelCity(channelId, currentCityId);
  }

  /**
   * Sets city dismiss currently or not.
   */
  public void setCityBannerOnFinishRefresh(boolean isDismissing) {
    // No-op before inflation.
    if (refreshHeadView == null) {
      return;
    }
    refreshHeadView.setCityBannerOnFinishRefresh(isDismissing);
  }

  /**
   * False before inflation.
   */
  public boolean getCityBannerOnFinishRefresh() {
    if (refreshHeadView == null) {
      return false;
    }
    return refreshHeadView.getCityBannerOnFinishRefresh();
  }

  /**
   * Reflects the last value from the database query or city listener.
   */
  public int getCityNum() {
    return cityNum;
  }

  /**
   * Both call sites pass this layout's channelId as the argument.
   */
  public interface RefreshNextChannelCallback {
    void onRefreshNextChannel(String cityId);
  }
}
