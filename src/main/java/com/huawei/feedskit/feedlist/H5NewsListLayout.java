/*
 * Hosts one H5 channel of the news feed pager as a FrameLayout and implements NewsListPage so the
 * pager can drive it like a native channel; many list hooks are empty or return fixed values. The
 * constructor needs an Activity that is a LifecycleOwner and sets up the view models and data
 * binding. bind() stores the channel, callback, pager and GeneralNewsFeeds, and unbind() undoes
 * this. The web content is built lazily on the first tryRefresh/autoRefresh, and pager page
 * selection or the host's onPause/onResume pause and resume it. Header translation and, while the
 * view is attached to a window, keyboard visibility are turned into translation and margins on the
 * view models.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.NewsFeedInitException;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.data.model.AnchorAdConfig;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.databinding.FeedskitErrorPageBinding;
import com.huawei.feedskit.databinding.FeedskitH5NewsListLayoutBinding;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.feedlist.h5.H5NewsListViewModel;
import com.huawei.feedskit.feedlist.h5.NewsListWebContent;
import com.huawei.feedskit.feedlist.h5.NewsListWebViewManager;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

import java.util.Optional;

public final class H5NewsListLayout extends FrameLayout implements NewsListPage, PageShowFinishedListener, DisplayModeObserver {
    private static final String TAG = "H5NewsListLayout";
    @NonNull
    private final Activity mActivity;
    @NonNull
    private final UiChangeViewModel mUiChangeViewModel;
    @NonNull
    private final H5NewsListViewModel mViewModel;
    @NonNull
    private final FeedskitH5NewsListLayoutBinding binding;
    private final GestureDetectContainer mWebViewContainer;
    @NonNull
    private final ErrorPageViewModel mErrorPageViewModel;
    @NonNull
    private final ChangeChannelAnimationConfig changeChannelAnimationConfig;
    /**
     * Pager index of the bound channel; -1 until bind() and again after unbind(), and compared
     * with pager positions in onPageSelected and notifyUseFirstDefaultPage.
     */
    private int mChannelPos = -1;
    /**
     * Header translation limits from initLayoutParams or onTranslationChanged, turned into
     * translation and margins by updateLayoutParams; both are reset to 0 by unbind().
     */
    private int mMaxTransY;
    private int mCurTransY;
    /**
     * Set when a refresh passes the gate in onRefresh or onResume finds a WebView, cleared only by
     * onPause(true); while false, refresh actions 17 and 20 are rejected.
     */
    private boolean isOnTop = false;
    /**
     * Own pause flag, set even when no WebView exists yet; isWebViewPaused reads it for the web
     * content's active check.
     */
    private boolean isPaused = false;
    /**
     * Created when attached to a window and destroyed when detached, so keyboard tracking only
     * runs while the view is on screen.
     */
    @Nullable
    private AndroidBug5497Workaround mKeyBoardObserver;
    @Nullable
    private String mChannelId;
    @Nullable
    private String mBusiness;
    @Nullable
    private String mUrl;
    @Nullable
    private NewsCustomViewPager mNewsViewPager;
    @Nullable
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Built on the first refresh, not at bind time, and rebuilt in onRefresh when its WebView
     * reports itself destroyed.
     */
    @Nullable
    private NewsListWebContent mNewsListWebContent;
    @Nullable
    private GeneralNewsFeeds mGeneralNewsFeeds;

    @Nullable
    private H5ChannelInfo mH5ChannelInfo;
    @Nullable
    private NewsFeedCallback mNewsFeedCallback;
    /**
     * Replaced each time notifyUseFirstDefaultPage accepts this channel; the touch callback
     * installed there runs it.
     */
    @Nullable
    private OneShotRunner scrollOneShotRunner;

    public H5NewsListLayout(
            @NonNull final Context context,
            @Nullable final H5ChannelInfo h5ChannelInfo) {
        this(context, null, h5ChannelInfo);
    }

    public H5NewsListLayout(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs,
            @Nullable final H5ChannelInfo h5ChannelInfo) {
        this(context, attrs, 0, h5ChannelInfo);
    }

    /**
     * Fails fast with NewsFeedInitException unless the context resolves to an Activity that is
     * also a LifecycleOwner, because bind() and unbind() cast mActivity to LifecycleOwner.
     * NewsListWebViewManager is initialised before its night mode is read, and the UI live data is
     * seeded before the layout is inflated and bound.
     */
    public H5NewsListLayout(
            @NonNull final Context context,
            @Nullable final AttributeSet attrs, final int defStyleAttr, @Nullable final H5ChannelInfo h5ChannelInfo) {
        super(context, attrs, defStyleAttr);
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null || !(activity instanceof LifecycleOwner)) {
            throw new NewsFeedInitException(
                    "context cannot be cast to activity or the activity is not LifecycleOwner");
        }
        this.mActivity = activity;
        NewsListWebViewManager.getInstance().init(mActivity);
        mUiChangeViewModel = new UiChangeViewModel(mActivity.getApplication());
        mUiChangeViewModel.isLandscape.setValue(OrientationUtil.isLandscapeWithMultiWindow(mActivity));
        mUiChangeViewModel.isPadFacade.setValue(NewsFeedDeviceUtils.isPadOrFoldExpand(mActivity));
        mUiChangeViewModel.isNightMode.setValue(NewsListWebViewManager.getInstance().isNightMode());
        mUiChangeViewModel.initUiChangeLiveDataCallBack(this.mActivity);
        mViewModel = new H5NewsListViewModel(mActivity.getApplication());
        binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(),
                R.layout.feedskit_h5_news_list_layout, this, true);
        binding.setVariable(BR.viewModel, mViewModel);
        binding.setVariable(BR.uiChangeViewModel, mUiChangeViewModel);
        mWebViewContainer = binding.webviewContainer;
        mErrorPageViewModel = new ErrorPageViewModel(mActivity.getApplication());
        FeedskitErrorPageBinding feedskitErrorPageBinding = binding.feedskitErrorPageView;
        feedskitErrorPageBinding.setViewModel(mErrorPageViewModel);
        feedskitErrorPageBinding.setPageType(mViewModel.pageType);
        feedskitErrorPageBinding.setUiChangeViewModel(mUiChangeViewModel);
        // May be null here; bind() replaces it with the channel's info, and getViewMode and
        // isFullWebViewChannel fall back to defaults while it is null.
        this.mH5ChannelInfo = h5ChannelInfo;
        changeChannelAnimationConfig = new ChangeChannelAnimationConfig();
    }

    /**
     * Observes on the activity's lifecycle, so a click on the error page's network button opens
     * network settings; unbind() removes these observers again.
     */
    private void addObservers(@NonNull final LifecycleOwner lifecycleOwner) {
        mErrorPageViewModel.clickSetNetWork.observe(lifecycleOwner, aBoolean ->
                AbnormalLoadingResultView.setNetwork(getContext()));
    }

    /**
     * Safe to call repeatedly: without a pager it only logs, and with a listener already
     * registered it returns, so at most one PageChangeListener is added. It is registered with the
     * same argument 2 that removal uses.
     */
    private void addOnPageChangeListener() {
        if (this.mNewsViewPager == null) {
            Logger.w(TAG, "addOnPageChangeListener newsViewPager is null");
            return;
        }
        if (this.mOnPageChangeListener != null) {
            return;
        }
        this.mOnPageChangeListener = new PageChangeListener();
        this.mNewsViewPager.addOnPageChangeListener(this.mOnPageChangeListener, 2);
    }

    /**
     * Copies the bound state at this moment: channel id, GeneralNewsFeeds' current channel id
     * (null when unbound), video flag, callback, channel info and URL (empty string when null).
     * The active checker is a lambda, so isWebViewPaused is evaluated again on each check rather
     * than frozen here.
     */
    private NewsListWebContent createNewsListWebContent() {
        String currentChannelId = Optional.ofNullable(mGeneralNewsFeeds)
                .map(GeneralNewsFeeds::getCurrentChannelId)
                .orElse(null);
        return new NewsListWebContent
                .Builder(binding.loadingContainer, mWebViewContainer, mActivity,
                this, mErrorPageViewModel)
                .setChannelId(mChannelId)
                .setCurrentChannelId(currentChannelId)
                .setVideoChannel(ChannelManage.isVideoChannel(mBusiness))
                .setNewsFeedCallback(mNewsFeedCallback)
                .setH5ChannelInfo(mH5ChannelInfo)
                .setWebViewActiveChecker(() -> !isWebViewPaused())
                .setPageShowFinishedListener(this)
                .setUrl(mUrl == null ? "" : mUrl).build();
    }

    /**
     * The callback is looked up when the runner fires, not when it is created, so a callback set
     * later is still used and a missing one is only logged.
     */
    @NonNull
    private OneShotRunner createScrollOneShotRunner() {
        return new OneShotRunner(() -> {
            if (mNewsFeedCallback == null) {
                Logger.w(TAG, "trigger oneShotRunner mNewsFeedCallback is null");
                return;
            }
            mNewsFeedCallback.onH5ChannelScrolled();
        });
    }

    private void destroyKeyBoardObserver() {
        Optional.ofNullable(mKeyBoardObserver).ifPresent(AndroidBug5497Workaround::destroy);
    }

    /**
     * Mirrors a pager index for right-to-left layouts: with 5 pages, index 1 maps to 5 - 1 - 1 =
     * 3. Indices past the end clamp to 0, and a missing pager or adapter also gives 0.
     */
    private int getRtlPosition(final int oldPosition) {
        if (mNewsViewPager != null) {
            PagerAdapter adapter = this.mNewsViewPager.getAdapter();
            if (adapter != null) {
                return Math.max(adapter.getCount() - oldPosition - 1, 0);
            }
        }
        return 0;
    }

    /**
     * Defaults to mode 1 (no side margins in updateLayoutParams) when no channel info is bound.
     */
    private int getViewMode() {
        if (mH5ChannelInfo == null) {
            return 1;
        }
        return mH5ChannelInfo.getWebViewMode();
    }

    /**
     * Maps the refresh action code to the trigger name that loadWebContent receives. For example,
     * action 15 gives "toolbarRefresh" and 9 gives "pushReturn". Any unlisted code, such as 24, is
     * logged and treated as "switchToFrontend".
     */
    private String getWebChannelTrigger(@NonNull final RefreshTransferObj refreshTransferObj) {
        switch (refreshTransferObj.getAction()) {
            case 0:
                return "clickTabRefresh";
            case 7:
                return "switchToChannel";
            case 14:
            case 15:
            case 20:
                return "toolbarRefresh";
            case 9:
                return "pushReturn";
            case 10:
                return "backFromPage";
            case 11:
                return "homePageClickTab";
            case 18:
                return "tabMgmtClickTab";
            case 13:
            case 17:
                return "switchToFrontend";
            default:
                Logger.w(TAG, "Unrecognized action, use default trigger(CHANNEL_SWITCH_TO_FRONTEND)");
                return "switchToFrontend";
        }
    }

    /**
     * Skipped when the activity is finishing or destroyed, leaving mKeyBoardObserver as it was.
     */
    private void initKeyBoardObserver() {
        if (isAttachedActivityAbnormal()) {
            Logger.i(TAG, "attached activity is abnormal");
            return;
        }
        mKeyBoardObserver = new AndroidBug5497Workaround(mActivity, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public boolean canResizeContent() {
                // In multi-window mode content is not resized and the keyboard bottom margin is
                // reset to 0 so no stale offset remains.
                boolean resize = !MultiWindowUtils.isInMultiWindowMode(getContext());
                Logger.d(TAG, "KeyboardObserver canResize: " + resize);
                if (!resize) {
                    mUiChangeViewModel.bottomMargin.setValue(0f);
                }
                return resize;
            }

            @Override
            public void onKeyboardVisibility(boolean visible, int bottomMargin) {
                Logger.d(TAG, "KeyboardObserver onKeyboardVisibility:" + visible + ", " + bottomMargin
                        + ", isMultiWindowMode:" + SafeUnbox.unbox(mUiChangeViewModel.isMultiWindowMode.getValue()));
                // Subtracts the gap between the content's bottom edge and the screen bottom above
                // the navigation bar from the reported keyboard margin. Example: real height 2400,
                // content top 200 and height 2000 give bottom 2200; with a 100 px navigation bar
                // the gap is 100, so a 900 margin becomes 800.
                int[] points = new int[2];
                binding.content.getLocationOnScreen(points);
                int contentHeight = binding.content.getHeight();
                int contentBottom = points[1] + contentHeight;
                boolean isNaviShow = StatusBarUtil.isNavigationBarShow(mActivity);
                int naviHeight = isNaviShow ? StatusBarUtil.getNavigationBarHeightPx(mActivity) : 0;
                int statusHeight = 0;
                Configuration configuration = getResources().getConfiguration();
                // On a pad or unfolded device in landscape, the status bar height is also taken
                // off the margin.
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue())) {
                    statusHeight = StatusBarUtil.getStatusBarHeightPx(mActivity);
                }
                int screenToBottom = UIUtils.getScreenRealHeight(mActivity) - contentBottom - naviHeight;
                mUiChangeViewModel.isKeyBoardShown.setValue(visible);
                int m = bottomMargin;
                // When the H5 page has hidden the status bar, its height is added back to the
                // keyboard margin before the gap is subtracted.
                if (ImmersiveManager.getInstance().isStatusBarHideByH5()) {
                    m += StatusBarUtil.getStatusBarHeightPx(mActivity);
                }
                mUiChangeViewModel.bottomMargin.setValue((float) (m - screenToBottom - statusHeight));
            }
        });
        mKeyBoardObserver.setStatusBarVisible(true);
    }

    private boolean isAttachedActivityAbnormal() {
        return mActivity.isDestroyed() || mActivity.isFinishing();
    }

    private boolean isFullWebViewChannel() {
        if (mH5ChannelInfo == null) {
            return false;
        }
        return mH5ChannelInfo.isNeedWebViewFullScreen();
    }

    /**
     * True when the hot-list colour should stay as it is: the stored previous percent lies
     * strictly between -1.5 and -0.5, or the old and new visible fractions fall on the same side
     * of 0.5. Example: old 0.3 and new 0.4 keep the colour; old 0.3 and new 0.6 do not.
     */
    private boolean isRemainChannelColor(final float showPercent) {
        return Math.abs(changeChannelAnimationConfig.getOldHotChannelShowPercent()
                - -1.0F) < 0.5F
                || (Float.compare(showPercent, 0.5F) < 0
                && Float.compare(
                changeChannelAnimationConfig.getOldHotChannelShowPercent(),
                0.5F) < 0)
                || (Float.compare(showPercent, 0.5F) >= 0
                && Float.compare(
                changeChannelAnimationConfig.getOldHotChannelShowPercent(),
                0.5F) >= 0);
    }

    /**
     * Counts as paused when the host paused it, when no GeneralNewsFeeds is bound, or when the
     * feed's current channel is not this one.
     */
    private boolean isWebViewPaused() {
        if (isPaused) {
            return true;
        }
        if (mGeneralNewsFeeds == null) {
            return true;
        }
        return !StringUtils.equal(mGeneralNewsFeeds.getCurrentChannelId(), mChannelId);
    }

    /**
     * Rejects activity-resume refreshes (actions 17 and 20) while the page is not on top, without
     * touching the web content; any other action marks it on top. The web content is then created
     * or rebuilt if needed. Before loading, it records whether the WebView already sits in this
     * layout's container and resumes the page unless the trigger is "pushReturn" or the action is
     * 24.
     */
    private boolean onRefresh(@NonNull final RefreshTransferObj refreshTransferObj) {
        Logger.i(TAG, "Refresh action: " +
                refreshTransferObj.getAction() + ", channel: " + this.mChannelId);
        if (!isOnTop) {
            if (refreshTransferObj.getAction() == 17 ||
                    refreshTransferObj.getAction() == 20) {
                Logger.i(TAG, "H5 NewsList is not on top when activity is resuming");
                return false;
            }
            isOnTop = true;
        }
        InfoFlowModuleReport.getInstance().setIsFirstDetailPage(false);
        mErrorPageViewModel.setErrorPageRemovable(true);
        if (mNewsListWebContent == null) {
            Logger.i(TAG, "createNewsListWebContent");
            mNewsListWebContent = createNewsListWebContent();
        } else if (mNewsListWebContent.getWebView().isDestroyed()) {
            Logger.i(TAG, "createNewsListWebContent due to WebView destroy");
            mNewsListWebContent.destroy();
            mNewsListWebContent = createNewsListWebContent();
        }
        // Must be computed before loadWebContent, which receives it to decide how to treat the
        // WebView's current parent.
        boolean isSameContainer = mNewsListWebContent.getWebView().getParent()
                == binding.webviewContainer;
        String trigger = getWebChannelTrigger(refreshTransferObj);
        if (!StringUtils.equals(trigger, "pushReturn")
                && refreshTransferObj.getAction() != 24) {
            onResume(-1);
        }
        // Passes mUrl as stored, which can be null, while the builder received an empty string for
        // a null URL.
        mNewsListWebContent.loadWebContent(mUrl, trigger, isSameContainer);
        return true;
    }

    private void removeObservers(@NonNull final LifecycleOwner lifecycleOwner) {
        mErrorPageViewModel.clickSetNetWork.removeObservers(lifecycleOwner);
    }

    /**
     * Clears the field after removal so a later bind() can register a fresh listener.
     */
    private void removeOnPageChangeListener() {
        if (mNewsViewPager == null) {
            return;
        }
        if (this.mOnPageChangeListener == null) {
            return;
        }
        mNewsViewPager.removeOnPageChangeListener(this.mOnPageChangeListener, 2);
        this.mOnPageChangeListener = null;
    }

    /**
     * Splits the header translation between view translation and content margins. Example: max
     * 300, current 120 gives translationY 120, top margin 180 and bottom margin 120. Full-screen
     * web channels drop all translation and margins instead.
     */
    private void updateLayoutParams() {
        int newTop = Math.max(0, mMaxTransY - mCurTransY);
        int newBottom = Math.min(mCurTransY, mMaxTransY);
        int mode = getViewMode();
        Logger.i(TAG, "Channel view model: " + mode);
        if (isSupportFullWebView()) {
            setTranslationY(0);
            mViewModel.setContentMarginTop(0);
            mViewModel.setContentMarginBottom(0);
            mViewModel.setContentMarginStart(0);
            mViewModel.setContentMarginEnd(0);
            return;
        }
        setTranslationY(mCurTransY);
        mViewModel.setContentMarginTop(newTop);
        mViewModel.setContentMarginBottom(newBottom);
        switch (mode) {
            case 1:
            case 2:
                mViewModel.setContentMarginStart(0);
                mViewModel.setContentMarginEnd(0);
                break;
            // Mode 3 indents both sides by a column-based margin, but only when the device type is
            // not 0; on type 0 the start and end margins keep their previous values.
            case 3:
                if (DeviceUtils.getDeviceType(getContext()) != 0) {
                    int width = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
                    int margin = ColumnContainerUtil.getIndentation2px(getContext(), width, 15);
                    mViewModel.setContentMarginStart(margin);
                    mViewModel.setContentMarginEnd(margin);
                }
                break;
            default:
                Logger.w(TAG, "no match view mode, mode: " + mode);
                mViewModel.setContentMarginStart(0);
                mViewModel.setContentMarginEnd(0);
                break;
        }
    }

    @Override
    public boolean autoRefresh(final RefreshTransferObj refreshTransferObj) {
        return onRefresh(refreshTransferObj);
    }

    /**
     * Must run before the first refresh, because createNewsListWebContent reads the fields stored
     * here. The callback is only forwarded to an existing WebView; before the first refresh it
     * reaches the web content through the builder instead. The activity becomes the binding's
     * lifecycle owner and observers are registered, and unbind() undoes each step.
     */
    public void bind(@NonNull final ChannelRecord channelRecord,
                     final int channelPos,
                     @NonNull final NewsFeedCallback newsFeedCallback,
                     @NonNull final H5ChannelInfo channelInfo,
                     @Nullable final NewsCustomViewPager newsViewPager,
                     final GeneralNewsFeeds generalNewsFeeds) {
        Logger.i(TAG, "bind");
        this.mChannelId = channelRecord.getChannelId();
        this.mBusiness = channelRecord.getBusiness();
        this.mH5ChannelInfo = channelInfo;
        this.mChannelPos = channelPos;
        this.mNewsFeedCallback = newsFeedCallback;
        this.mGeneralNewsFeeds = generalNewsFeeds;
        this.mNewsViewPager = newsViewPager;
        this.mUrl = channelInfo.getUrl();
        addOnPageChangeListener();
        setOnNewsFeedCallback(newsFeedCallback);
        binding.setLifecycleOwner((LifecycleOwner) mActivity);
        addObservers((LifecycleOwner) mActivity);
        DisplayModeManager.getInstance().addDisplayModeListener(this, true);
    }

    @Override
    public void canLoadMore(boolean can) {
    }

    /**
     * Reports no downward scroll so the host does not treat this page as a scrollable native list.
     */
    @Override
    public boolean canScrollDown() {
        return false;
    }

    @Override
    public boolean canScrollDown2() {
        return false;
    }

    @Override
    public void changeCityNewsFeed(final LocationCity locationCity, final int locationCityStatus, String statType) {
    }

    @Override
    public void checkAndStartVideo() {
    }

    @Override
    public void enableCurrentChannelPullDownRefresh(final boolean enable) {
    }

    @Override
    public void enablePullDownRefresh(final boolean enable) {
    }

    @Override
    public void flingToTop() {
    }

    @Override
    public boolean getDataInit() {
        return false;
    }

    @Override
    public float getFirstNonStickCardY() {
        return 0;
    }

    /**
     * Each call rewrites mChannelId with the id returned by ChannelManage.getNewChannelId, so
     * later comparisons such as isWebViewPaused see the updated id.
     */
    @Override
    public String getChannelId() {
        mChannelId = ChannelManage.getNewChannelId(mChannelId);
        return mChannelId;
    }

    @Override
    public String getFormatedChannelId() {
        return getChannelId();
    }

    @Override
    public int getChannelPos() {
        return mChannelPos;
    }

    @NonNull
    @Override
    public RefreshState getRefreshState() {
        return RefreshState.NONE;
    }

    /**
     * Converts this page's index with getRtlPosition, giving 0 when no pager or adapter is bound.
     */
    @Override
    public int getRtlChannelPos() {
        return getRtlPosition(getChannelPos());
    }

    /**
     * Null until the first refresh creates the web content.
     */
    @Nullable
    public NewsListWebView getWebView() {
        if (mNewsListWebContent == null) {
            return null;
        }
        return mNewsListWebContent.getWebView();
    }

    /**
     * Returns false when no web content exists; otherwise the web content decides whether it
     * consumed the back press.
     */
    @Override
    public boolean goBack() {
        Logger.i(TAG, "goBack");
        if (mNewsListWebContent == null) {
            return false;
        }
        return mNewsListWebContent.goBack();
    }

    @Override
    public boolean hasInfoFlowData() {
        return false;
    }

    /**
     * Same effect as onTranslationChanged; both store the pair and recompute layout immediately.
     */
    public void initLayoutParams(
            final int maxTransY,
            final int curTransY) {
        Logger.i(TAG, "initLayoutParams");
        this.mMaxTransY = maxTransY;
        this.mCurTransY = curTransY;
        updateLayoutParams();
    }

    @Override
    public void initTodayTitleView(final boolean isFeedMode, final SectionTitleScaleInfo scaleInfo) {
    }

    @Override
    public boolean isDefaultChannelInfoHomeMode() {
        return false;
    }

    @Override
    public boolean isHeaderPullingRefresh() {
        return false;
    }

    @Override
    public boolean isHeaderRefreshing() {
        return false;
    }

    @Override
    public boolean isNativeChannel() {
        return false;
    }

    @Override
    public boolean isNewsRefreshNestedScrollingEnabled() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public boolean isPullDownRefreshEnabled() {
        return false;
    }

    /**
     * Requires both the channel's full-screen flag and the callback's support for full-screen
     * scenes; with no callback bound it is false.
     */
    @Override
    public boolean isSupportFullWebView() {
        if (mNewsFeedCallback == null) {
            return false;
        }
        return isFullWebViewChannel() && mNewsFeedCallback.isSupportFullScreenScenes();
    }

    @Override
    public boolean isVideoChannel() {
        return ChannelManage.isVideoChannel(mBusiness);
    }

    @Override
    public boolean isWebChannel() {
        return true;
    }

    @Override
    public void notifyDataChange(final SourceRecord sourceRecord,
                                 final int dataFrom) {
        if (mNewsListWebContent == null) {
            return;
        }
        // Only sources whose dataFrom has bit 2 set are forwarded. Example: 3 passes, 1 is
        // ignored; nothing happens before web content exists.
        if ((dataFrom & 2) != 2) {
            Logger.i(TAG, "it's not from feedskit");
            return;
        }
        mNewsListWebContent.onSourceInfoChange(sourceRecord);
    }


    @Override
    public void notifyDetailNewsDataChange(@Nullable Bundle newsInfo) {
        if (mNewsListWebContent == null) {
            return;
        }
        mNewsListWebContent.onNewsLikeInfoChange(newsInfo);
    }

    /**
     * Only the page at the given position reacts. It installs a touch callback on the existing
     * WebView that runs a fresh scroll runner when the vertical delta exceeds the system touch
     * slop. Only a positive dy counts, so moves the other way do not trigger it.
     */
    @Override
    public void notifyUseFirstDefaultPage(final int channelPosition) {
        if (mChannelPos != channelPosition) {
            Logger.i(TAG, "mChannelPos :" + mChannelPos + "pos: " + channelPosition);
            return;
        }
        if (mNewsListWebContent == null) {
            Logger.w(TAG, "mNewsListWebContent is null");
            return;
        }
        NewsListWebView webView = mNewsListWebContent.getWebView();
        if (webView == null) {
            Logger.w(TAG, "webView is null");
            return;
        }
        scrollOneShotRunner = createScrollOneShotRunner();
        webView.setOnTouchEventCallback((dx, dy) -> {
            if (dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && scrollOneShotRunner != null) {
                scrollOneShotRunner.run();
            }
        });
    }

    @Override
    public void notifyVisibleCardTranslate(SectionTitleScaleInfo scaleInfo) {
    }

    @Override
    public void onDestroy() {
        unbind();
    }

    @Override
    public void onFirstChannelDataLoaded() {
    }

    /**
     * The keyboard observer's lifetime follows window attachment, not bind()/unbind().
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initKeyBoardObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyKeyBoardObserver();
    }

    @Override
    protected void onFinishInflate() {
        Logger.i(TAG, "onFinishInflate");
        super.onFinishInflate();
    }

    @Override
    public void onListVisibilityChanged(final int visibility) {
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        mUiChangeViewModel.isNightMode.setValue(isNightMode);
    }

    /**
     * Forwarded to GeneralNewsFeeds; the web content calls this because the layout registers
     * itself as its PageShowFinishedListener.
     */
    @Override
    public void onPageShowFinished() {
        Logger.i(TAG, "onPageShowFinished");
        if (mGeneralNewsFeeds == null) {
            Logger.i(TAG, "mGeneralNewsFeeds is null");
            return;
        }
        mGeneralNewsFeeds.onPageShowFinished();
    }

    @Override
    public void processCityBannerOnPageChange() {
    }

    /**
     * isPaused is set even without a WebView, but isOnTop is cleared only when refreshFlag is true
     * and a WebView exists. Page-change pauses pass false, so the page still counts as on top for
     * later resume refreshes.
     */
    @Override
    public void onPause(final boolean refreshFlag) {
        this.isPaused = true;
        Optional.ofNullable(getWebView()).ifPresent(webView -> {
            String log =
                    "onPause";
            Logger.i(TAG, log);
            webView.onPause();
            if (refreshFlag) {
                isOnTop = false;
            }
        });
    }

    /**
     * The channel type is not used. The view is made visible in every case, but isOnTop is set
     * only when a WebView exists.
     */
    @Override
    public void onResume(final int channelType) {
        this.isPaused = false;
        setVisibility(VISIBLE);
        Optional.ofNullable(getWebView()).ifPresent(webView -> {
            String log =
                    "onResume";
            Logger.i(TAG, log);
            webView.onResume();
            isOnTop = true;
        });
    }

    @Override
    public void onTranslationChanged(final int maxTransY, final int curTransY) {
        this.mMaxTransY = maxTransY;
        this.mCurTransY = curTransY;
        updateLayoutParams();
    }

    @Override
    public void refreshLayoutScrollToTop() {
    }

    @Override
    public void scrollFirstNonStickCardToTop(final int compensation, final int delta) {
    }

    @Override
    public void scrollPositionToTop(final int top) {
    }

    @Override
    public void scrollToAd(@Nullable final AnchorAdConfig adConfig) {
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void setActionScrollNewsFeed(final Action0 action) {
    }

    @Override
    public void setCanScrollVertically(final boolean can) {
    }

    @Override
    public void setCpCopyRightViewAlpha(final float alpha) {
    }

    @Override
    public void setCpCopyRightViewHeight(final float alpha) {
    }

    @Override
    public void setIsInMultiWindowMode(boolean isEnabled) {
    }

    @Override
    public void setLanguageOffLineListener(final LanguageOffLineListener offLineListener) {
    }

    @Override
    public void setNewsRefreshNestedScrollingEnabled(boolean enabled) {
    }

    /**
     * Has no effect before the web content exists; createNewsListWebContent passes the callback on
     * its own.
     */
    @Override
    public void setOnNewsFeedCallback(@NonNull final NewsFeedCallback newsFeedCallback) {
        Optional.ofNullable(getWebView()).ifPresent(webView -> {
            webView.setNewsFeedCallback(newsFeedCallback);
        });
    }

    @Override
    public void setParentNeedRebound(final boolean need) {
    }

    @Override
    public void setRefreshNewsFeedFlagIfOnResume(boolean flag) {
        if (mGeneralNewsFeeds != null) {
            mGeneralNewsFeeds.setRefreshNewsFeedFlagIfOnResume(flag);
        }
    }

    @Override
    public void setRefreshNextChannel(final RefreshNextChannel refreshNextChannel) {
    }

    @Override
    public void setVideoSnapY(int snapY) {
    }

    @Override
    public void smoothScrollToTop() {
    }

    @Override
    public void stopScroll() {
    }

    @Override
    public void switchToRefreshState(int state) {
    }

    @Override
    public void syncSameChannelFromDB() {
    }

    @Override
    public void syncStandByFromDB() {
    }

    @Override
    public boolean tryRefresh(@NonNull final RefreshTransferObj refreshTransferObj) {
        return onRefresh(refreshTransferObj);
    }

    @Override
    public void updateCpCopyRightView() {
    }

    /**
     * The H5 list shows neither native top cards nor a cp copyright view.
     */
    @Override
    public int getTopCardsAndCpViewHeight() {
        return 0;
    }

    /**
     * The H5 list scrolls inside its page, not as a native list, so no distance is kept here.
     */
    @Override
    public int getScrollingDistance() {
        return 0;
    }

    /**
     * Reverses bind(): it clears the channel state, destroys the web content, and removes the
     * pager listener, activity observers and display-mode listener. The binding's lifecycle owner
     * is also cleared, and onDestroy routes here.
     */
    public void unbind() {
        Logger.i(TAG, "unbind");
        this.mChannelId = null;
        this.mBusiness = null;
        this.mChannelPos = -1;
        this.mMaxTransY = 0;
        this.mCurTransY = 0;
        if (this.mNewsListWebContent != null) {
            this.mNewsListWebContent.destroy();
        }
        removeOnPageChangeListener();
        removeObservers((LifecycleOwner) mActivity);
        DisplayModeManager.getInstance().removeDisplayModeListener(this);
        binding.setLifecycleOwner(null);
    }

    /**
     * Registered on the pager only through addOnPageChangeListener and shares the layout's fields,
     * including changeChannelAnimationConfig.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Works only while a drag is in progress and at most once per 100 ms. The timestamp is
         * updated before the channel and visibility checks, so skipped samples still use up the
         * window. The visible fraction is the local visible width over the full width, for example
         * 432 / 1080 = 0.4. The callback hears about it only when the fraction crosses 0.5.
         */
        private void updateChannelColor() {
            if (!changeChannelAnimationConfig.isPressState()) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long spanTime = currentTime - changeChannelAnimationConfig.getOldUpdateTime();
            if (spanTime < 100L) {
                return;
            }
            changeChannelAnimationConfig.setOldUpdateTime(currentTime);
            if (!"HW_HOTLIST_ZH".equals(mChannelId)) {
                return;
            }
            Rect rect = new Rect();
            H5NewsListLayout.this.getLocalVisibleRect(rect);
            int width = H5NewsListLayout.this.getWidth();
            if (width == 0) {
                return;
            }
            float showPercent = (float)((rect.right - rect.left) * 1.0 / width);
            // fully visible: nothing to update
            if (Math.abs(showPercent - 1.0) < 0.000001F) {
                return;
            }
            if (isRemainChannelColor(showPercent)) {
                changeChannelAnimationConfig.setOldHotChannelShowPercent(showPercent);
                return;
            }
            changeChannelAnimationConfig.setOldHotChannelShowPercent(showPercent);
            if (mNewsFeedCallback != null) {
                mNewsFeedCallback.updateChannelColor(showPercent >= 0.5);
            }
        }

        /**
         * For the hot-list channel, only a drag starts the press state and settling keeps it
         * alive, so a settle with no drag before it does not enable colour updates. Layout is
         * recomputed on every drag or settle for any channel.
         */
        @Override
        public void onPageScrollStateChanged(final int state) {
            Logger.d(TAG, "onPageScrollStateChanged " + state);
            if ("HW_HOTLIST_ZH".equals(mChannelId)) {
                if (changeChannelAnimationConfig.isPressState()) {
                    changeChannelAnimationConfig
                            .setPressState(state == ViewPager.SCROLL_STATE_DRAGGING
                                    || state == ViewPager.SCROLL_STATE_SETTLING);
                } else {
                    changeChannelAnimationConfig.setPressState(state == ViewPager.SCROLL_STATE_DRAGGING);
                }
            }
            if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                updateLayoutParams();
            }
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset,
                                   final int positionOffsetPixels) {
            updateChannelColor();
        }

        /**
         * Hides the keyboard first, then does nothing if the feed is inactive. Otherwise the
         * selected index is mirrored in right-to-left layouts and compared with this page. The
         * matching page resumes; any other page tells its web content it left the channel and
         * pauses without clearing isOnTop.
         */
        @Override
        public void onPageSelected(final int position) {
            if (UiUtils.isKeyboardShowing(getContext(), H5NewsListLayout.this)) {
                UiUtils.hideKeyboard(H5NewsListLayout.this);
            }
            if (mGeneralNewsFeeds == null || !mGeneralNewsFeeds.isActive()) {
                Logger.i(TAG, "onPageSelected, current newsFeedView is inactive, do nothing");
                return;
            }
            int currentIndex = position;
            if (RtlUtils.isRtl()) {
                currentIndex = getRtlPosition(currentIndex);
            }
            boolean inCurrentChannel = mChannelPos == currentIndex;
            if (inCurrentChannel) {
                onResume(-1);
            } else {
                Optional.ofNullable(mNewsListWebContent).ifPresent(
                        newsListWebContent -> newsListWebContent
                                .onChannelStatusChange("leaveChannel"));
                onPause(false);
            }
        }
    }
}
