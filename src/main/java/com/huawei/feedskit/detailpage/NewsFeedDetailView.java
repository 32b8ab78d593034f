/*
 * Runs one feed detail page: it inflates a data-bound layout and wraps a NewsFeedDetailWebView.
 * Around the web view it drives the loading skeletons, the lazy error page and mask, the menus,
 * the ad layout, the status and navigation bar colours, and the reading and metrics reports. init,
 * called from onFinishInflate or directly, builds the menus and the web view wrapper. bind then
 * resolves the feed info, installs the web clients and JS interfaces, and starts the URL load; the
 * view is marked bound only inside the load callback, once UrlLoader accepted the URL. unbind and
 * destroy undo that work, and most shared state lives in mNewsFeedDetailContext, which the helpers
 * read and write. An ad page can be opened as a second NewsFeedDetailView added to the same
 * parent, swiped in over this one while this one pauses, and swiped out and destroyed on back.
 */
package com.huawei.feedskit.detailpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.tracing.Trace;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.BR;
import com.huawei.feedskit.CustomActionWebView;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedBaseView;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.ad.PPSAppBaseAdWebController;
import com.huawei.feedskit.ad.PpsWithFeedJsManager;
import com.huawei.feedskit.ad.pps.LorreNixHelper;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.data.report.utils.FeedsDetailReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.databinding.FeedskitErrorPageBinding;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.detailpage.fullscreen.FullscreenManager;
import com.huawei.feedskit.detailpage.helper.DetailFromH5LikeHelper;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.intercept.CollectionPageInterceptor;
import com.huawei.feedskit.detailpage.listener.AdDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailNavBarListener;
import com.huawei.feedskit.detailpage.loading.LoadingViewManager;
import com.huawei.feedskit.detailpage.loading.NewsFeedDetailLoadingContainer;
import com.huawei.feedskit.detailpage.menu.MenusController;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.detailpage.report.PageReadReport;
import com.huawei.feedskit.detailpage.statusbar.StatusBarClickManager;
import com.huawei.feedskit.detailpage.widget.AdDetailPageVideoView;
import com.huawei.feedskit.detailpage.widget.AdVideoNestedScrollParent;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.externalnav.ExternalNavigationHandler;
import com.huawei.feedskit.externalnav.ExternalNavigationJumpModel;
import com.huawei.feedskit.favorite.FavoritesObserver;
import com.huawei.feedskit.favorite.FavoritesObserverManager;
import com.huawei.feedskit.feedlist.InfoFlowCommentRefreshManager;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.hotlist.HotListsImpl;
import com.huawei.feedskit.hotlist.report.HotListReportUtils;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedV2JsImpl;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.plugins.FeedsDetailPlugin;
import com.huawei.feedskit.plugins.FeedsKitPluginManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.readbackground.ReaderBackgroundListener;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.share.ShareManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.voice.components.VoiceReaderNotificationHandler;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.feedskit.voiceread.VoiceReadFloatBallController;
import com.huawei.feedskit.voiceread.VoiceReaderDetailPageHandler;
import com.huawei.feedskit.voiceread.VoiceReaderInitHelper;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.AndroidBug5497Workaround;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClientExtension;

import java.util.List;

/**
 * Control display and interaction logic for Detail page
 */
public class NewsFeedDetailView extends NewsFeedBaseView implements PPSAppBaseAdWebController.PrivacyClickInterface {
    private static final String TAG = "NewsFeedDetailView";

    /**
     * Per-page state shared with the helpers: initialized and bound flags, the original and
     * current feed info, the ad type, the skeleton type, system UI params, callbacks and listener
     * lists. The action bar manager, the ad delegate, the web view wrapper and the download prompt
     * manager all receive this same instance. An ad detail view built by this class has its own
     * context, and code that reaches into the ad page goes through
     * mAdDetailView.mNewsFeedDetailContext.
     */
    @NonNull
    public final NewsFeedDetailContext mNewsFeedDetailContext = new NewsFeedDetailContext();

    /**
     * Owns the account, network, activity-change, web-view-init and SDK-init listener
     * registrations. init and bind register them, and unbind, unbindInternal and destroy
     * unregister them. Keep each new register call paired with an unregister on the matching
     * teardown path.
     */
    private final NewsFeedDetailEventHandler newsFeedDetailEventHandler = new NewsFeedDetailEventHandler();
    /**
     * Holds the UI LiveData (landscape, pad or unfolded, night mode, system dark mode,
     * multi-window, font scale) read by the layout binding and the helpers. The constructor seeds
     * it before viewModel is built, because the view model takes it as an argument.
     * onConfigurationChanged refreshes it while the view is bound.
     */
    @NonNull
    final UiChangeViewModel mUiChangeViewModel;
    /**
     * Page view model; its pageType LiveData picks most branches (layout, colours, status bar,
     * loading skeleton). unbind resets it to a fixed default page type.
     */
    @NonNull
    public FeedsKitDetailViewModel viewModel;
    @NonNull
    final FeedskitNewsFeedDetailLayoutBinding binding;
    /**
     * Started in the bind load callback, with a flag from canRotation saying whether the page may
     * rotate, and stopped in unbindInternal.
     */
    @NonNull
    final FullscreenManager mFullscreenManager;
    @NonNull
    protected final View mNewsFeedDetailLayout;
    private LinearLayout mShareMenuViewContainer;
    private ColumnContainer mDetailNavBarContainer;
    /**
     * Built once in the constructor with a back action; showNewsFeedDetail re-parents it into a
     * loading column chosen per page on every bind.
     */
    private NewsFeedDetailLoadingContainer mLoadingContainer;
    @NonNull
    private final ShareMenuController mShareMenuController;
    /**
     * Gesture-recording web view container. Its recorder feeds mExternalNavigationHandler.
     * notifyWebViewSupportParam expects its first child to be the nested-scroll web view, and
     * checks for that.
     */
    private final GestureDetectContainer mWebViewContainer;
    @NonNull
    private final View mWebViewParent;
    @NonNull
    ExternalNavigationHandler mExternalNavigationHandler;
    /**
     * Stays null until the mask stub is first inflated; after that, only its visibility changes.
     */
    @Nullable
    View maskView;
    @NonNull
    final NewsFeedDetailActionBarManager newsFeedDetailActionBarManager;
    @NonNull
    final AdDetailPageDelegate adDetailPageDelegate;
    @NonNull
    ErrorPageViewModel mErrorPageViewModel;
    /**
     * Created in init and set to null by destroyDetailWebView, so most methods guard with
     * isWebViewInitialized or a null check.
     */
    NewsFeedDetailWebView mNewsFeedDetailWebView;
    /**
     * Set by the error stub's inflate listener. Once it is non-null, the forceHide observer stops
     * trying to inflate the stub.
     */
    @Nullable
    FeedskitErrorPageBinding errorPageBinding;
    /**
     * Ad page shown over this one as a sibling in the same parent. createAdDetailView destroys any
     * existing one first, so at most one is attached at a time. hideAdDetailView sets the field
     * back to null when the swipe-out ends.
     */
    @Nullable
    NewsFeedDetailView mAdDetailView;
    NewsFeedDetailPageNestedParent mNewsFeedDetailPageNestedParent;
    /**
     * Exposed to the page as a JS interface in showNewsFeedDetail; the page reports its height,
     * and the constructor's callback resizes the nested-scroll web view. Unbound in
     * unbindInternal.
     */
    @NonNull
    final WebPageResizeObserver mWebPageResizeObserver;
    @NonNull
    final PageReadReport mPageReadReport;
    /**
     * Empty until the first showNewsFeedDetail. Each bind removes the old manager's callback and
     * replaces it, so callers always use ifPresent.
     */
    Optional<LoadingViewManager> mLoadingViewManager = Optional.empty();
    /**
     * Created only when the page was opened from the voice reader panel, at most once per view.
     * destroy unbinds it even when the view never finished init.
     */
    @Nullable
    private VoiceReaderDetailPageHandler voiceReaderDetailPageHandler;
    @NonNull
    private final VoiceReaderNotificationHandler voiceReaderNotificationHandler;
    /**
     * Scroll parent that stacks the ad video card over the web view. On ad video pages it becomes
     * the web view's nested parent instead of mNewsFeedDetailPageNestedParent.
     */
    private AdVideoNestedScrollParent mNestedScrollParent;
    private NestedScrollHiSurfWebView.OnPicStatusChangedListener onPicStatusChangedListener =
            new NewsFeedDetailOnPicStatusChangeListener(this);
    private NewsFeedDetailMenuListener mNewsFeedDetailMenuListener = new NewsFeedDetailViewMenuListener(this);
    /**
     * The menu listener which will pass to NewsFeedDetailView construct by
     * NewsFeedDetailView owner
     */
    @Nullable
    private NewsFeedDetailMenuListener menuListenerForOwner;
    /**
     * Null until initViews, or until getOrCreateMenusController on a view that skipped it, so most
     * callers null-check it.
     */
    private MenusController mMenusController;
    /**
     * Kept as fields so MenusController can call back into private methods of this view without
     * holding the view itself.
     */
    private final Action0 mUpdateSystemUiAction = () -> updateSystemUI();
    private final Supplier<Boolean> mIsAppInfoEmptySupplier = () -> isAppInfoEmpty();
    @Nullable
    private PpsWithFeedJsManager ppsWithFeedJsManager;
    @Nullable
    private NewsFeedV2JsImpl mNewsFeedV2JsInterfaceImpl;
    @Nullable
    private DisplayModeObserver mDisplayModeObserver;
    @Nullable
    private AndroidBug5497Workaround mKeyBoardObserver;
    @Nullable
    private NewsFeedClientExtension mClientExtension;
    /**
     * Written and read only through the public accessors below; this class does not read it
     * itself.
     */
    @Nullable
    private String lastOnReceivedTitleUrl;
    /**
     * A tap on the status bar smooth-scrolls the nested parent to the top. Enabled in the bind
     * load callback and while the view is shown and focused; disabled on hide, focus loss and
     * unbind.
     */
    private final StatusBarClickManager mStatusBarClickManager;
    /**
     * Created in showNewsFeedDetail when the page URL passes either URL check. Passed to the
     * like-status updates and notified on font changes.
     */
    @Nullable
    private H5DetailPageInteract mH5Interact;
    /**
     * Non-null exactly while registered with VideoPlayManager; the register and unregister methods
     * use this to stay idempotent.
     */
    @Nullable
    private VideoPlayManager.VideoFullScreenObserver mVideoFullScreenObserver;
    private FavoritesObserver mFavoritesObserver = new NewsFeedDetailFavoritesObserver(this);

    /**
     * Built in the constructor, but the lambda reads mNewsFeedDetailWebView when it runs, so it
     * always uses the current web view wrapper, or null after destroy.
     */
    private final Action1<View> mAddToFavoritesAction;

    /**
     * Remembered from bind so unbindInternal can pass it to pageReadReportAndClear.
     */
    private boolean isFromVoiceReaderPanel = false;

    /**
     * Added in the bind load callback and removed in unbindInternal and destroy. It restyles the
     * page and re-applies the status bar when the reader background changes.
     */
    private final ReaderBackgroundListener readerBackgroundListener = () -> {
        Logger.i(TAG, "reader background changed");
        updateSystemUI();
        updateSystemUiDisplayMode(mNewsFeedDetailContext.getSystemUiParams(), true);
    };

    /**
     * Visibility given by the owner through setDetailViewVisible; while it is false, onResume does
     * nothing, so the web view stays paused.
     */
    private boolean detailViewVisible = true;

    public NewsFeedDetailView(@NonNull Context context) {
        this(context, null);
    }

    public NewsFeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the UI model is seeded before viewModel is built from it, and the binding
     * must exist before the error-page and mask stub observers read it. The action bar manager is
     * built before the favourite lambda that calls it. The ad layout binding starts with the new
     * download-bar style (true), and showNewsFeedDetail re-inits it per page. The popup state
     * listener is installed only after the nested parent field is assigned.
     */
    public NewsFeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUiChangeViewModel = new UiChangeViewModel(mActivity.getApplication());
        mUiChangeViewModel.isLandscape.setValue(OrientationUtil.isLandscapeWithMultiWindow(mActivity));
        mUiChangeViewModel.isPadFacade.setValue(NewsFeedDeviceUtils.isPadOrFoldExpand(mActivity));
        mUiChangeViewModel.isNightMode.setValue(NewsDetailViewHelper.isNightMode());
        mUiChangeViewModel.isSystemDarkMode.setValue(DarkModeManager.isSystemDarkMode());
        mUiChangeViewModel.initUiChangeLiveDataCallBack(mActivity);
        mUiChangeViewModel.updateUiStatus(mActivity);
        viewModel = new FeedsKitDetailViewModel(mActivity.getApplication(), mUiChangeViewModel);
        // Inflates with attachToParent true, so the layout's root is added to this view at once
        // and the binding's child views exist for the rest of the constructor.
        binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.feedskit_news_feed_detail_layout,
                this, true);
        binding.setVariable(BR.viewModel, viewModel);
        binding.setVariable(BR.uiChangeViewModel, mUiChangeViewModel);
        inflateErrorPageViewStub();
        inflateFeedDetailMaskViewStub();
        mNewsFeedDetailLayout = binding.newsFeedDetailLayout;
        mShareMenuViewContainer = binding.newsFeedDetailShareView;
        mDetailNavBarContainer = binding.feedskitNewsFeedDetailNavBarColumncontainer;
        mLoadingContainer = new NewsFeedDetailLoadingContainer(mActivity, this::onClickBack, mUiChangeViewModel);
        mShareMenuController = new ShareMenuController(mActivity, mNewsFeedDetailLayout, mNewsFeedDetailMenuListener);
        mShareMenuController.setCheckIsPwaVideoPageCallBack(this::isPwaVideoMode);
        mWebViewContainer = binding.webView;
        mWebViewParent = binding.webViewParent;
        FrameLayout newsFeedDetailLayout = binding.newsFeedDetailLayout;
        // SceneControl performs every swipe animation in this class: page-internal swipes, the ad
        // page sliding in and out, and the exported showScene and swipeScene.
        mNewsFeedDetailContext.setSceneControl(new SceneControl(this, newsFeedDetailLayout, context));
        mFullscreenManager = new FullscreenManager(mActivity);
        mExternalNavigationHandler = new ExternalNavigationHandler(context, mWebViewContainer.getGestureRecorder(),
                FastAppInfo.SceneType.NEWS_FEED_EXTERNAL_DETAIL, new ExternalNavigationJumpModel(3), null);
        newsFeedDetailActionBarManager =
                new NewsFeedDetailActionBarManager(mNewsFeedDetailContext, mActivity, binding, newsFeedDetailEventHandler);
        mAddToFavoritesAction = favoriteView ->
                newsFeedDetailActionBarManager.onActionFavorClick(favoriteView, mNewsFeedDetailWebView);
        adDetailPageDelegate = new AdDetailPageDelegate(
                mNewsFeedDetailContext, binding, mActivity, mUiChangeViewModel, mShareMenuController);
        adDetailPageDelegate.initPpsAppAdLayoutBinding(true);
        mNestedScrollParent = binding.videoViewAndWebView;
        mNewsFeedDetailPageNestedParent = binding.detailPageNestedParent;
        mShareMenuController.setMenuPopupStateListener(
                mNewsFeedDetailContext.getPopupStateListener(mNewsFeedDetailPageNestedParent));
        mStatusBarClickManager = new StatusBarClickManager(() -> mNewsFeedDetailPageNestedParent.smoothScrollToTop());
        mPageReadReport = new PageReadReport(new NewsFeedDetailPageReadReportListener(this));
        // Only a NestedScrollHiSurfWebView can be resized; after the resize the nested parent
        // recomputes its fold percentage so the header position matches the new height.
        mWebPageResizeObserver = new WebPageResizeObserver((webView, height) -> {
            if (webView instanceof NestedScrollHiSurfWebView) {
                ((NestedScrollHiSurfWebView) webView).resizeWebHeight(height);
                Optional.ofNullable(mNewsFeedDetailPageNestedParent)
                        .ifPresent(NewsFeedDetailPageNestedParent::updateFoldPercentWhenResize);
            }
        });
        voiceReaderNotificationHandler = new VoiceReaderNotificationHandler();
        Logger.i(TAG, "construct NewsFeedDetailView");
    }

    /**
     * Static so the display-mode observer can reuse it with explicit arguments. With a null menus
     * controller it does nothing at all, and that includes leaving the view model's ad flag
     * unchanged. Gallery and small-video page types are merged into one flag for the controller.
     */
    protected static void updateNewsFeedDetailLayout(int adType, boolean isAdVideoPage, boolean isDetailViewNoHeadAndNavbar,
                                                     boolean isImmersive, boolean isWebStatusBar, boolean isShowHead, FeedsKitDetailViewModel viewModel, MenusController mMenusController) {
        if (mMenusController != null) {
            Logger.d(TAG, "mMenusController is not null, update NewsFeedDetailLayout.");
            mMenusController.updateNewsFeedDetailLayout(adType, isAdVideoPage, isDetailViewNoHeadAndNavbar, isImmersive,
                    isWebStatusBar,
                    PageTypeUtils.isWebToolBarPage(viewModel),
                    NewsFeedInfo.isGalleryPage(viewModel.pageType.getValue()) ||
                            NewsFeedInfo.isSmallVideoPage(viewModel.pageType.getValue()),
                    isShowHead);
            viewModel.setAdType(NewsFeedAdInfo.isAdType(adType));
        }
    }

    /**
     * Builds the observer only once, so removeNightModeObserver removes the same instance it
     * added. On a display-mode change the observer restyles the views, passing isNeedFixStatusBar
     * as false, and recomputes the menu layout from the context and the view model.
     */
    private void addNightModeObserver() {
        if (mDisplayModeObserver == null) {
            mDisplayModeObserver = isNightMode -> {
                updateViewsStyle(isNightMode, mNewsFeedDetailContext.isPicGalleryMode(), mNewsFeedDetailContext.isVideoMode(),
                        mNewsFeedDetailContext.isTopicMode(), viewModel.pageType.getValue(),
                        NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType()), false);
                updateNewsFeedDetailLayout(mNewsFeedDetailContext.getOrgAdType(),
                        mNewsFeedDetailContext.isAdVideoPage(), PageTypeUtils.isDetailViewNoHeadAndNavBar(viewModel),
                        PageTypeUtils.isImmersive(viewModel), PageTypeUtils.isWebStatusBarPage(viewModel),
                        PageTypeUtils.isShowHead(viewModel), viewModel, mMenusController);
            };
        }
        DisplayModeManager.getInstance().addDisplayModeListener(mDisplayModeObserver);
    }

    /**
     * Called from onAttachedToWindow with the activity as owner; removeObservers mirrors this list
     * on detach, so a new observer added here needs a matching removal there.
     */
    private void addObservers(@NonNull LifecycleOwner owner) {
        viewModel.minWebviewHeight.observe(owner, height -> setMinWebviewHeight((int) height));
        viewModel.clickBack.observe(owner, click -> onClickBack());
        viewModel.clickMore.observe(owner, click -> onClickMore(false));
        viewModel.clickShare.observe(owner, click -> onClickShare());
        viewModel.clickLike.observe(owner, click -> newsFeedDetailActionBarManager.onClickLike(this::checkAndHideMainMenu, viewModel));
        viewModel.isMoreMenuShow.observe(owner, show -> viewModel.requestAccessibilityFocusIfNeeded(show, binding));
        mErrorPageViewModel.clickBack.observe(owner, click -> onClickBack());
        mErrorPageViewModel.clickSetNetWork.observe(owner, click -> AbnormalLoadingResultView.setNetwork(getContext()));
    }

    /**
     * Plays a backward in-page swipe with an empty URL. When the animation starts,
     * onJsWebViewFramePaint hides the loading view and any removable error page so the revealed
     * page is not covered.
     */
    private void backSwipeScene() {
        newsFeedDetailSwipe("", false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                NewsFeedDetailView.this.onJsWebViewFramePaint();
            }
        });
    }

    /**
     * Bind the news feed info, ad data saved for the uuid is shown as ad detail page
     *
     * @param newsFeedInfo News feed info
     * @param newsFeedDetailCallback News detail callback
     * @param isFromVoiceReaderPanel whether opened from the voice reader panel
     */
    @UiThread
    public void bind(NewsFeedInfo newsFeedInfo, @Nullable NewsFeedDetailCallback newsFeedDetailCallback,
                     boolean isFromVoiceReaderPanel) {
        // A null feed info returns before anything runs, including the download-prompt binding at
        // the end.
        if (newsFeedInfo == null) {
            Logger.e(TAG, "newsFeedInfo is null");
            return;
        }
        this.isFromVoiceReaderPanel = isFromVoiceReaderPanel;
        // The voice reader handler needs an initialized reader; if it is not ready, init runs
        // async and the handler is created back on the UI thread, which its @UiThread method
        // requires.
        if (VoiceReaderManagerImpl.instance().isInitialized()) {
            initVoiceReadDetailPageHandler(isFromVoiceReaderPanel);
        } else {
            VoiceReaderInitHelper.instance().initAsync(() -> ThreadUtils.postOnUiThread(
                    () -> initVoiceReadDetailPageHandler(isFromVoiceReaderPanel)));
        }
        // Ad data stored under the feed's uuid decides the path: without it this is a normal page;
        // with it the view becomes an ad page opened from the H5 channel. The H5 flag is set
        // before binding because initAdDetailView reads it to choose listeners.
        NewsFeedV2AdData newsFeedV2AdData =
                NewsFeedInfoManager.adInstance().get(newsFeedInfo.getUuid());
        if (newsFeedV2AdData == null) {
            mNewsFeedDetailContext.setFromH5Channel(false);
            this.bind(newsFeedInfo, newsFeedDetailCallback, false, "");
        } else {
            mNewsFeedDetailContext.setFromH5Channel(true);
            bindAd(newsFeedV2AdData, newsFeedDetailCallback);
        }
        // Runs after either bind path, including the cases where the inner bind returned early.
        NewsfeedDownloadPromptManager.instance().bind(mNewsFeedDetailContext, this);
    }

    private void bindAd(NewsFeedV2AdData newsFeedV2AdData, @Nullable NewsFeedDetailCallback newsFeedDetailCallback) {
        handleLoadAdForUrl(newsFeedV2AdData, newsFeedDetailCallback);
    }

    /**
     * Resolves which feed info drives the page. Caller type 4 or original ad type 3 only copies
     * the converted page type and keeps the passed info as the original. Otherwise the uuid is
     * looked up in the hot-list cache (hot info) or in NewsFeedInfoManager. On a miss, the passed
     * info is restored through recoverOrgNewFeedInfo and the abnormal-recovery flag is set. The ad
     * type is copied only when ad info exists, so pages without it keep the value last set, which
     * unbindInternal resets to -1.
     */
    private void bindNewsFeedInfo(@NonNull NewsFeedInfo newsFeedInfo) {
        mNewsFeedDetailContext.setIsAbnormalRecovery(false);
        mNewsFeedDetailContext.setOrgNewsFeedInfo(newsFeedInfo);
        Optional.ofNullable(newsFeedInfo.getAdInfo()).ifPresent(adInfo -> {
            mNewsFeedDetailContext.setOrgAdType(adInfo.getType());
        });
        // 特定调用方或广告类型只更新页面类型
        if (newsFeedInfo.getCallerType() == 4 || mNewsFeedDetailContext.getOrgAdType() == 3) {
            viewModel.setPageType(newsFeedInfo.getConvPageType());
        } else {
            String uuid = newsFeedInfo.getUuid();
            NewsFeedInfo feedInfo;
            // Hot-list entries are wrapped in a new NewsFeedInfo, which needs FROM_HOT_INFO and
            // the uuid set so the return reports in unbindDetailReport see it as a hot-list page.
            if (newsFeedInfo.isHotInfo()) {
                feedInfo = Optional.ofNullable(uuid)
                        .map(HotListsImpl.instance().getHotListInfoCache()::get)
                        .map(NewsFeedInfo::new)
                        .orElse(null);
                // 热点数据需设置其fromType和uuid
                Optional.ofNullable(feedInfo).ifPresent(info -> {
                    info.setFromType(FromType.FROM_HOT_INFO);
                    info.setUuid(uuid);
                });
            } else {
                feedInfo = NewsFeedInfoManager.newsFeedInstance().get(uuid);
            }
            // 管理器中没有匹配的数据时，使用传入的参数进行恢复
            boolean needRecovery = feedInfo == null;
            if (needRecovery) {
                Logger.i(TAG, "no matched feedInfo in manager. Use the parameter instead.");
                mNewsFeedDetailContext.setIsAbnormalRecovery(true);
                mNewsFeedDetailContext.recoverOrgNewFeedInfo(newsFeedInfo);
                viewModel.onBindNewsFeedInfo(mNewsFeedDetailContext.getOrgNewsFeedInfo());
                return;
            }
            mNewsFeedDetailContext.setOrgNewsFeedInfo(feedInfo);
            viewModel.onBindNewsFeedInfo(mNewsFeedDetailContext.getOrgNewsFeedInfo());
        }
    }

    /**
     * While the ad swipe animation runs, it ends the animation and answers false, so that back
     * press only finishes the animation. Otherwise the ad page counts as able to go back if it has
     * history or is still visible.
     */
    private boolean canAdDetailViewGoBack() {
        if (mAdDetailView == null) {
            return false;
        }

        if (mNewsFeedDetailContext.isAdDetailAnimRunning()) {
            mNewsFeedDetailContext.getSceneControl().endSwipeAnim();
            return false;
        }
        return mAdDetailView.canGoBack() || ViewUtils.isViewVisible(mAdDetailView);
    }

    /**
     * Rotation is allowed only when none of these apply: skeleton type 1, skeleton type 7, an ad
     * video page, a PWA video page, or a feed with ctype "ebook".
     */
    private boolean canRotation(NewsFeedInfo orgNewsFeedInfo, boolean isAdVideoPage) {
        boolean isVideoSkeleton = mNewsFeedDetailContext.getSkeletonType() == 1;
        boolean isEbook = StringUtils.equals(orgNewsFeedInfo.getCType(), "ebook");
        boolean isEbookSkeleton = mNewsFeedDetailContext.getSkeletonType() == 7;
        return !isVideoSkeleton && !isAdVideoPage &&
                !isPwaVideoMode() && !isEbook && !isEbookSkeleton;
    }

    private boolean canWebViewGoBack() {
        if (isWebViewInitialized()) {
            if (mNewsFeedDetailWebView.getWebView().canGoBack()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs both the scroll parent and the menus controller, otherwise it does nothing. It
     * releases the card controller, hides the card, drops the scroll callback and zeroes the card
     * height so the web view fills the parent. It then restores the ad head view and detaches the
     * card from VideoPlayManager.
     */
    private void clearAdDetailVideoCardView() {
        if (mNestedScrollParent == null || mMenusController == null) {
            return;
        }

        // 释放广告PPS Card的Controller
        adDetailPageDelegate.removeVideoCardViewController();

        // 隐藏AdDetail PPS Video Card
        adDetailPageDelegate.mVideoViewContainer.setVisibility(View.GONE);
        mNestedScrollParent.setScrollCallback(null);
        mNestedScrollParent.setVideoCardHeight(0, 0);
        mMenusController.updateAdHeadView(true, mNewsFeedDetailContext.getOrgAdType(), false);
        VideoPlayManager.instance().setVideoCardViewToDetailPage(null);
    }

    /**
     * The context menu is cleared only when the client extension exists and the web view is
     * initialized; the popup menu is dismissed as well only when asked.
     */
    private void clearContextMenu(boolean dismissPopupMenu) {
        if (mClientExtension != null && isWebViewInitialized()) {
            mClientExtension.clearWebViewContextMenu(mNewsFeedDetailWebView.getWebView());
            if (dismissPopupMenu) {
                mClientExtension.dismissPopupMenu();
            }
        }
    }

    /**
     * The JS interface is unregistered from the web view before it is destroyed. The field is set
     * to null so the next bind can create a fresh instance.
     */
    private void clearNewsFeedV2Js() {
        if (mNewsFeedDetailWebView == null) {
            Logger.e(TAG, "mNewsFeedDetailWebView is null when clearNewsFeedV2");
            return;
        }
        if (mNewsFeedV2JsInterfaceImpl != null) {
            mNewsFeedV2JsInterfaceImpl.unregisterJavascriptInterface(mNewsFeedDetailWebView.getWebView());
            mNewsFeedV2JsInterfaceImpl.destroy();
            mNewsFeedV2JsInterfaceImpl = null;
        }
    }

    /**
     * Any existing ad page is destroyed first, with event id -1. The new view is built in code, so
     * onFinishInflate never runs for it and initAdDetailView calls init explicitly.
     */
    private void createAdDetailView(@NonNull NewsFeedInfo newsFeedInfo, @Nullable AdDownloadInfo adDownloadInfo,
                                   boolean isFromJs, @Nullable InfoFlowRecord infoFlowRecord,
                                   @Nullable String transId, int startPos, String taskId) {
        Optional.ofNullable(mAdDetailView).ifPresent(adDetailView -> destroyAdDetailView(-1));

        mAdDetailView = new NewsFeedDetailView(mActivity);

        initAdDetailView(mAdDetailView, newsFeedInfo, adDownloadInfo, isFromJs, infoFlowRecord, transId,
                startPos, taskId, new NewsFeedDetailAdDetailCallback(this));
    }

    /**
     * On the H5 channel, this view itself becomes the ad page instead of a stacked child, so no
     * swipe happens.
     */
    private void createAdDetailViewFromH5(@NonNull NewsFeedInfo newsFeedInfo, @Nullable AdDownloadInfo adDownloadInfo,
                                         boolean isFromJs, @Nullable InfoFlowRecord infoFlowRecord, @Nullable String transId,
                                         int startPos, String taskId, @Nullable NewsFeedDetailCallback newsFeedDetailCallback) {
        initAdDetailView(this, newsFeedInfo, adDownloadInfo, isFromJs, infoFlowRecord, transId,
                startPos, taskId, newsFeedDetailCallback);
    }

    /**
     * The JS interface is cleared while the wrapper still exists, then the wrapper is destroyed.
     * The ad delegate's reference is set to null so it does not keep using a destroyed web view.
     */
    private void destroyDetailWebView() {
        if (mNewsFeedDetailWebView == null) {
            return;
        }
        clearNewsFeedV2Js();
        mNewsFeedDetailWebView.destroy();
        mNewsFeedDetailWebView = null;
        adDetailPageDelegate.setNewsFeedDetailWebView(null);
    }

    private void destroyKeyBoardObserver() {
        Optional.ofNullable(mKeyBoardObserver).ifPresent(AndroidBug5497Workaround::destroy);
    }

    private void detachCommentOnNonEmptyPaint(WebView webView) {
        NewsFeedInfo newsFeedInfo = mNewsFeedDetailContext.getCurNewsFeedInfo();
        if (webView == null || newsFeedInfo == null) {
            return;
        }
        String webViewUrl = UrlUtils.getDefaultPortRemovedUrl(webView.getUrl());
        String newsFeedInfoUrl = UrlUtils.getDefaultPortRemovedUrl(newsFeedInfo.getOrgUrl());
        if (!StringUtils.equals(webViewUrl, newsFeedInfoUrl)) {
            return;
        }
    }

    /**
     * Called on the ad page that is being hidden so its menus controller stops changing the status
     * bar during the swipe-out, which would fight with the page underneath.
     */
    private void disableMenuControlStatusBar() {
        Optional.ofNullable(mMenusController).ifPresent(MenusController::disableStatusBarChange);
    }

    /**
     * Records read-next type 1 before leaving. If the page can go back, goBack(false) runs, which
     * skips the JS back hook already consulted by onClickBack. Otherwise the owner callback gets
     * the context's return path and type.
     */
    private void doBackAction() {
        setReadNextData(1);
        if (canGoBack()) {
            goBack(false);
        } else {
            Pair<String, String> pair = getReturnPath();
            String jumpDestination = pair.first;
            String destination = pair.second;
            adDetailPageDelegate.callbackNewsFeedDetailGoBack(true, destination, jumpDestination);
        }
    }

    /**
     * 上报进入频道的数据。
     * @param enterMode 进入频道的方式。
     */
    private void doEnterChannelReport(int enterMode) {
        // Updates the enter-channel mode on the active feed list, resets the channel-entry timer
        // and sends the info flow report, so the feed list counts the return as a fresh channel
        // entry.
        FeedsListStateDelegate.get().getActiveInstance().updateEnterChannelMode(enterMode,
                "NewsFeedDetailView-unbind");
        InfoFlowModuleReport.getInstance().resetEnterInfoFlowChannelTime();
        InfoFlowModuleReport.getInstance().doInfoFlowReport(true, 5, null,
                true);
    }

    /**
     * Geolocation is enabled only for ad types that NewsFeedAdInfo marks as supporting it;
     * otherwise the web view keeps its default.
     */
    private void enableGeoPermissionForAd() {
        if (mNewsFeedDetailWebView != null &&
                NewsFeedAdInfo.isSupportGeoPermission(
                        mNewsFeedDetailContext.getOrgAdType())) {
            mNewsFeedDetailWebView.setGeolocationEnabled(true);
        }
    }

    /**
     * Returns true when the back press was used on the ad page. If the ad page has history, it
     * goes back inside that page. If it has none but is visible, the ad page is destroyed with
     * event 10. If it has none and is hidden, false lets the caller handle the back.
     */
    private boolean goBackAdDetailView() {
        if (mAdDetailView == null) {
            return false;
        }

        if (!mAdDetailView.canGoBack()) {
            boolean isAdDetailViewVisible = ViewUtils.isViewVisible(mAdDetailView);
            Logger.i(TAG, "goBackAdDetailView isVisible:" + isAdDetailViewVisible);
            if (isAdDetailViewVisible) {
                destroyAdDetailView(10);
                return true;
            } else {
                return false;
            }
        }
        Logger.i(TAG, "goBackAdDetailView");
        mAdDetailView.goBack(false);
        return true;
    }

    /**
     * Reading reports run only when the original ad type is -1, the value unbindInternal resets
     * to, so ad pages never feed the reading report.
     */
    private void handlePageReadReport(boolean isVisible, boolean delayNotVisible, int eventId) {
        if (mNewsFeedDetailContext.getOrgAdType() == -1) {
            mPageReadReport.handlePageReadReport(isVisible, delayNotVisible, eventId);
        }
    }

    private void handleViewResume(boolean isVisible) {
        if (isVisible) {
            mStatusBarClickManager.enableStatusBarClick();
        } else {
            mStatusBarClickManager.disableStatusBarClick();
        }
    }

    private void hideAllControls() {
        hideMenuViewWithoutAnimation();
        adDetailPageDelegate.hideAdDialog();
    }

    /**
     * shouldHideLoadingViewDelay lets the context keep the skeleton visible longer; the layout and
     * style update runs either way, because the page type may have changed during loading.
     */
    private void hideLoadingViewAndUpdateStyleIfNeeded() {
        if (!mNewsFeedDetailContext.shouldHideLoadingViewDelay()) {
            mLoadingViewManager.ifPresent(loadingViewManager -> loadingViewManager.hideLoadingView(false, true));
        }
        updateLayoutAndStyle();
    }

    private void hideMenuViewWithoutAnimation() {
        Logger.i(TAG, "hideMenuViewWithoutAnimation");
        if (mMenusController == null) {
            return;
        }
        mMenusController.hideMenuViewWithoutAnimation();
    }

    /**
     * The error page is a lazy ViewStub: it is inflated the first time forceHide emits false, and
     * the inflate listener binds it to the error, page-type and UI models. Both observers use the
     * activity as lifecycle owner, so they outlive attach and detach. The page-type observer only
     * refreshes an already inflated binding.
     */
    private void inflateErrorPageViewStub() {
        mErrorPageViewModel = new ErrorPageViewModel(mActivity.getApplication());

        mErrorPageViewModel.forceHide.observe(mActivity, forceHide -> {
            if (errorPageBinding != null) {
                return;
            }

            if (SafeUnbox.unbox(forceHide)) {
                return;
            }

            ViewStub stub = binding.feedskitErrorPageViewStub.getViewStub();
            if (stub == null) {
                return;
            }

            // The listener runs during stub.inflate() below, so errorPageBinding is non-null by
            // the time the next forceHide emission checks it.
            stub.setOnInflateListener((stub1, inflated) -> {
                errorPageBinding = DataBindingUtil.bind(inflated);
                if (errorPageBinding == null) {
                    return;
                }

                errorPageBinding.setViewModel(mErrorPageViewModel);
                errorPageBinding.setPageType(viewModel.pageType);
                errorPageBinding.setUiChangeViewModel(mUiChangeViewModel);
                errorPageBinding.setLifecycleOwner(mActivity);
            });
            stub.inflate();
        });

        viewModel.pageType.observe(mActivity, pageType -> {
            FeedskitErrorPageBinding errorPageBinding = this.errorPageBinding;
            if (errorPageBinding == null) {
                Logger.i(TAG, "has not been inflated");
            } else {
                errorPageBinding.setPageType(viewModel.pageType);
            }
        });
    }

    /**
     * All three observers recompute the same condition from the latest values, so a change in any
     * one of popup push, night mode or system dark mode updates the mask.
     */
    private void inflateFeedDetailMaskViewStub() {
        // the mask is shown for popup push in night mode or system dark mode
        viewModel.isPopupPush.observe(mActivity, isPopupPush -> {
            inflateFeedDetailMaskViewStubInner(SafeUnbox.unbox(isPopupPush),
                    SafeUnbox.unbox(mUiChangeViewModel.isNightMode.getValue()), SafeUnbox.unbox(mUiChangeViewModel.isSystemDarkMode.getValue()));
        });
        mUiChangeViewModel.isNightMode.observe(mActivity, isNightMode -> {
            inflateFeedDetailMaskViewStubInner(SafeUnbox.unbox(viewModel.isPopupPush.getValue()),
                    SafeUnbox.unbox(isNightMode),
                    SafeUnbox.unbox(mUiChangeViewModel.isSystemDarkMode.getValue()));
        });
        mUiChangeViewModel.isSystemDarkMode.observe(mActivity, isSystemDarkMode -> {
            inflateFeedDetailMaskViewStubInner(SafeUnbox.unbox(viewModel.isPopupPush.getValue()),
                    SafeUnbox.unbox(mUiChangeViewModel.isNightMode.getValue()),
                    SafeUnbox.unbox(isSystemDarkMode));
        });
    }

    /**
     * The mask should show only for a popup push in night mode or system dark mode. Example: popup
     * push true, night false, system dark true shows it; popup push false hides it. Before the
     * first inflation it never inflates just to hide.
     */
    private void inflateFeedDetailMaskViewStubInner(boolean isPopupPush, boolean isNightMode, boolean isSystemDarkMode) {

        if (maskView != null) {
            maskView.setVisibility(isPopupPush && (isNightMode || isSystemDarkMode) ? View.VISIBLE : View.GONE);
        } else {
            // layout has not been inflated
            if (isPopupPush && (isNightMode || isSystemDarkMode)) {
                ViewStub stub = binding.feedskitMaskStub.getViewStub();
                if (stub == null) {
                    return;
                }

                maskView = stub.inflate();
            }
        }
    }

    /**
     * The ad flag and record are set before init, and the start position and download info after
     * it, on the target view's own context. The download prompt manager is pointed at the ad page.
     * If init succeeded, the ad page binds now; otherwise a callback carrying the feed info is
     * stored on its context. The owner's menu listener is always added, but the ad menu and nav
     * bar listeners only outside the H5 channel.
     */
    private void initAdDetailView(@NonNull NewsFeedDetailView adDetailView, @NonNull NewsFeedInfo newsFeedInfo,
                                  @Nullable AdDownloadInfo adDownloadInfo, boolean isFromJs,
                                  @Nullable InfoFlowRecord infoFlowRecord, @Nullable String transId, int startPos,
                                  String taskId, @Nullable NewsFeedDetailCallback newsFeedDetailCallback) {
        adDetailView.mNewsFeedDetailContext.setAdDetail(true);
        adDetailView.mNewsFeedDetailContext.setInfoFlowRecord(infoFlowRecord);
        adDetailView.init();
        adDetailView.mNewsFeedDetailContext.setAdVideoStartPosFromJs(startPos);
        Optional.ofNullable(adDownloadInfo).ifPresent(adDetailView::setAdDownloadInfo);
        NewsfeedDownloadPromptManager.instance().setNewsFeedDetailContext(adDetailView.mNewsFeedDetailContext);
        if (adDetailView.isInitialized()) {
            adDetailView.bind(newsFeedInfo, newsFeedDetailCallback, isFromJs, taskId);
        } else {
            final NewsFeedDetailAdDetailCallback adDetailCallback =
                    new NewsFeedDetailAdDetailCallback(this, newsFeedInfo);
            adDetailView.mNewsFeedDetailContext.setOnNewsFeedDetailCallback(adDetailCallback);
        }

        adDetailView.addNewsFeedDetailMenuListener(menuListenerForOwner);

        // listeners are only added when the ad detail is not from the H5 channel
        if (!adDetailView.mNewsFeedDetailContext.isFromH5Channel()) {
            adDetailView.addNewsFeedDetailMenuListener(new AdDetailMenuListener());
            adDetailView.addNewsFeedDetailNavBarListener(new NewsFeedDetailAdDetailNavBarListener(this));
        }

        // A non-empty trans id ties the record's uuid, or null when there is no record, to that id
        // in the global video play reporter.
        if (transId != null && !StringUtils.isEmpty(transId)) {
            final String uuid = (infoFlowRecord == null) ? null : infoFlowRecord.getUuid();
            GlobalVideoPlayReporter.getInstance().setVideoUuid(uuid, transId);
        }
    }

    private void initDetailWebView() {
        mNewsFeedDetailWebView =
                new NewsFeedDetailWebView(mActivity, mShareMenuController, mNewsFeedDetailContext);
        adDetailPageDelegate.setNewsFeedDetailWebView(mNewsFeedDetailWebView);
    }

    /**
     * Skipped for a destroyed or finishing activity. The observer adjusts the layout when the soft
     * keyboard shows and reports changes through NewsFeedDetailKeyboardObserver.
     */
    private void initKeyBoardObserver() {
        if (isAttachedActivityAbnormal()) {
            Logger.i(TAG, "attached activity is abnormal");
            return;
        }
        mKeyBoardObserver = new AndroidBug5497Workaround(mActivity, new NewsFeedDetailKeyboardObserver(this));
        mKeyBoardObserver.setStatusBarVisible(true);
    }

    private void initLikeView() {
        newsFeedDetailActionBarManager.initActionLikeView();
        newsFeedDetailActionBarManager.updateLikeStatus(false, viewModel, mH5Interact);
    }

    /**
     * Stores a like-status action on the context so other components can ask for a refresh later.
     * Favourite clicks go through onClickPreHandle, so an open menu is closed first.
     */
    private void initNavBar() {
        Logger.i(TAG, "init navBar.");
        mNewsFeedDetailContext.setUpdateLikeStatusAction(isNeedSync ->
                newsFeedDetailActionBarManager.updateLikeStatus(isNeedSync, viewModel, mH5Interact));
        newsFeedDetailActionBarManager.initFavorClick(viewModel, this::onClickPreHandle, mNewsFeedDetailWebView);
        initLikeView();
    }

    /**
     * Installs the web view client, the chrome client, their extensions, the read-progress
     * listener and the media player hooks. It ends by clearing the error flag so a reused web view
     * does not keep a stale error height.
     */
    private void initNewsFeedDetailView(WebView webView) {

        setWebViewClient(webView);

        setWebViewClientExtension(webView);

        setWebChromeClient(webView);

        setWebChromeClientExtension(webView);

        setWebViewOnScrollChangeListener();

        setHiSurfMediaPlayerListener(webView);

        setHiSurfMediaPlayer(webView);

        setDragAndDropImageParams();

        updateWebErrorStatus(webView, false);
    }

    /**
     * Cross-package builds skip the ad JS bridge entirely, so ppsWithFeedJsManager stays null and
     * unbindPpsJsBridge has nothing to do.
     */
    private void initPpsJsBridge(@NonNull WebView webView) {
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            Logger.w(TAG, "isCrossPackage do not need pps");
            return;
        }
        Logger.i(TAG, "init pps js bridge.");
        ppsWithFeedJsManager = new PpsWithFeedJsManager(webView);
    }

    /**
     * A normal init builds MenusController with the original ad type and copies the ad flag into
     * the view model, because bind has not run yet. In abnormal recovery the controller is built
     * without an ad type. The ad layout, notch adaptation and status bar are then set up, and the
     * first style pass runs without forcing the status bar.
     */
    private void initViews() {
        if (!mNewsFeedDetailContext.isIsAbnormalRecovery()) {
            mMenusController = new MenusController(mActivity, mNewsFeedDetailMenuListener, binding,
                    mAddToFavoritesAction, mUpdateSystemUiAction, mNewsFeedDetailContext.getOrgAdType(),
                    mIsAppInfoEmptySupplier, mUiChangeViewModel, viewModel);
            // initViews process is before bind, set isAdType in viewModel
            viewModel.setAdType(NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType()));
        } else {
            mMenusController = new MenusController(mActivity, mNewsFeedDetailMenuListener, binding,
                mAddToFavoritesAction, mUpdateSystemUiAction, mIsAppInfoEmptySupplier, mUiChangeViewModel, viewModel);
        }
        mMenusController.setMenuPopupStateListener(
                mNewsFeedDetailContext.getPopupStateListener(mNewsFeedDetailPageNestedParent));
        adDetailPageDelegate.initAdLayout();
        mNewsFeedDetailContext.notchAdapted4SubView(mActivity, mNewsFeedDetailLayout, mWebViewContainer,
                adDetailPageDelegate.mAdDetailPageVideoView);
        newsFeedDetailActionBarManager.initStatusBar();
        updateViewsStyle(false);
    }

    @UiThread
    private void initVoiceReadDetailPageHandler(boolean isFromVoiceReaderPanel) {
        if (isFromVoiceReaderPanel && voiceReaderDetailPageHandler == null) {
            voiceReaderDetailPageHandler = new VoiceReaderDetailPageHandler(mActivity);
            voiceReaderDetailPageHandler.bind();
        }
    }

    private void initWebViewState() {
        if (mNewsFeedDetailWebView == null) {
            Logger.w(TAG, "initWebViewState: mNewsFeedDetailWebView is null.");
            return;
        }
        mNewsFeedDetailWebView.initWebViewState();
    }

    /**
     * Returns whether the caller should go on with webView.goBack(). With no current feed info:
     * true. If CollectionPageInterceptor handles the back, the loading skeleton is reset for the
     * return page and it answers true. If the web view has no history left, the owner is told to
     * leave the detail page and it answers false.
     */
    private boolean insertCollectionPage(WebView webView) {
        // 检查是否有特定的返回策略需要执行
        NewsFeedInfo newsFeedInfo = getCurrentNewsFeedInfo();
        if (newsFeedInfo == null) {
            return true;
        } else {
            CollectionPageInterceptor pageInterceptor = new CollectionPageInterceptor(webView, newsFeedInfo);
            if (pageInterceptor.doIntercept()) {
                // reset loading view according to new url
                showLoadingView(LpPageConfiguration.getReturnSkeletonType(newsFeedInfo.getLpPageConfiguration()));
                return true;
            }
        }

        // 当webview不能回退，说明已是最后一个节点，直接回退到首页
        if (!webView.canGoBack()) {
            Logger.i(TAG, "last node , go back to home page");
            adDetailPageDelegate.callbackNewsFeedDetailGoBack(true, null, null);
            return false;
        }
        return true;
    }

    /**
     * True only on an ad video page whose head title is hidden, meaning the video card is in view;
     * setDetailColumnContainerBg uses it to paint the status bar black.
     */
    private boolean isAdVideoPageVideoMode() {
        return mNewsFeedDetailContext.isAdVideoPage() && mMenusController != null
                && !mMenusController.isAdHeadTitleShow();
    }

    private boolean isAppInfoEmpty() {
        return NewsAdUtils.getAppInfo(mNewsFeedDetailContext.getInfoFlowRecord()) == null;
    }

    private boolean isAttachedActivityAbnormal() {
        return mActivity.isDestroyed() || mActivity.isFinishing();
    }

    private boolean isSupportLike() {
        return SafeUnbox.unbox(viewModel.isSupportLike.getValue());
    }

    /**
     * The back destination comes through a callback. A non-null pair leaves the detail page
     * through the owner callback, with the type first and the destination second. A null pair
     * navigates back inside the web view: page start is reset, the error page is made removable so
     * the next paint hides it, a swipe plays when enabled, anchors and picture status are cleared,
     * and read-next type 11 is recorded.
     */
    private void jumpDestination() {
        mNewsFeedDetailContext.getBackJumpDestination(jumpDestination -> {
            Logger.i(TAG, "goBack jumpDestination: " + jumpDestination);
            if (jumpDestination != null) {
                Logger.i(TAG, "goBack jumpDestination type: " + jumpDestination.first
                        + ", destination: " + jumpDestination.second);
                adDetailPageDelegate.callbackNewsFeedDetailGoBack(true, jumpDestination.second, jumpDestination.first);
            } else {
                // 回调为异步，进行具体操作时再次校验
                if (mNewsFeedDetailWebView == null) {
                    Logger.e(TAG, "mNewsFeedDetailWebView is null, return");
                    return;
                }
                // 手动重置页面开始状态
                mNewsFeedDetailContext.setHasPageStart(false);
                mErrorPageViewModel.setErrorPageRemovable(true);
                WebView webView = mNewsFeedDetailWebView.getWebView();
                if (mNewsFeedDetailContext.getSceneControl().isEnableSwipe()) {
                    backSwipeScene();
                }
                mNewsFeedDetailPageNestedParent.clearPlaceAndAnchor();
                viewModel.setPicStatus(false);

                if (!insertCollectionPage(webView)) {
                    return;
                }
                webView.goBack();
                // 记录阅读进度
                setReadNextData(11);
            }
        });
    }

    /**
     * Whether the bottom view may show is set on both the nested parent and the web view. A web
     * view of any other type is left alone, and PWA video pages also lose the vertical scrollbar.
     */
    private void notifyWebViewSupportParam(boolean isSupportComment) {
        Logger.i(TAG, "notifyWebViewSupportParam isSupportComment " + isSupportComment);
        mNewsFeedDetailPageNestedParent.setEnableShowBottomView(isSupportComment);
        View child = mWebViewContainer.getChildAt(0);
        if (!(child instanceof NestedScrollHiSurfWebView)) {
            Logger.i(TAG, "webView is invalid!");
            return;
        }
        NestedScrollHiSurfWebView webView = (NestedScrollHiSurfWebView) child;
        webView.setIsEnableShowBottomView(isSupportComment);
        if (isPwaVideoMode()) {
            webView.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Returns true when the click only closed an open menu, so the caller stops there. Otherwise
     * it resets the web view state and returns false, so the action goes ahead.
     */
    private boolean onClickPreHandle() {
        if (checkAndHideMainMenu()) {
            Logger.i(TAG, "checkAndHideMainMenu is true");
            return true;
        }
        initWebViewState();
        return false;
    }

    /**
     * Report 361 is sent only when a share actually proceeds, not when the click just closed a
     * menu.
     */
    private void onClickShare() {
        Logger.i(TAG, "on click share button.");

        if (onClickPreHandle()) {
            return;
        }
        onShareClick();
        NewsCylaVel.instance().doReport(361, null);
    }

    private void onShareClick() {
        if (!isWebViewInitialized()) {
            Logger.w(TAG, "mShareMenuController is null");
            return;
        }
        showShareEntity();
    }

    /**
     * Registers at most once per bind. Entering video fullscreen pauses the page's own media and
     * lets a tap on the voice-reader notification leave fullscreen. Leaving fullscreen restores
     * the status bar colour on an ad video page showing its card, and removes that notification
     * hook.
     */
    private void registerVideoFullScreenObserver() {
        if (mVideoFullScreenObserver != null) {
            return;
        }
        mVideoFullScreenObserver = new VideoPlayManager.VideoFullScreenObserver() {
            @Override
            public void onEnterFullScreen() {
                Logger.i(TAG, "onEnterVideoFullScreen");
                if (mNewsFeedDetailWebView == null) {
                    Logger.w(TAG, "onEnterVideoFullScreen: mNewsFeedDetailWebView is null");
                    return;
                }
                mNewsFeedDetailWebView.pauseMedia();
                voiceReaderNotificationHandler.registerVoiceReadNotificationClickListener(
                        () -> VideoPlayManager.instance().exitVideoInFullScreen());
            }

            @Override
            public void onExitFullScreen() {
                Logger.i(TAG, "onExitVideoFullScreen");
                if (isAdVideoPageVideoMode()) {
                    mMenusController.updateStatusBarColor(false);
                }
                voiceReaderNotificationHandler.unregisterVoiceReadNotificationClickListener();
            }
        };
        Logger.i(TAG, "registerVideoFullScreenObserver");
        VideoPlayManager.instance().addFullScreenObserver(mVideoFullScreenObserver);
    }

    private void removeCommentRefreshListener() {
        InfoFlowCommentRefreshManager.getInstance().removeCommentRefreshListener();
    }

    private void removeNightModeObserver() {
        Optional.ofNullable(mDisplayModeObserver)
                .ifPresent(displayModeObserver ->
                        DisplayModeManager.getInstance().removeDisplayModeListener(displayModeObserver));
    }

    /**
     * Mirror of addObservers; called on detach so the activity does not keep delivering clicks to
     * a detached view.
     */
    private void removeObservers(@NonNull LifecycleOwner owner) {
        viewModel.minWebviewHeight.removeObservers(owner);
        viewModel.clickBack.removeObservers(owner);
        viewModel.clickMore.removeObservers(owner);
        viewModel.clickShare.removeObservers(owner);
        viewModel.clickLike.removeObservers(owner);
        viewModel.isMoreMenuShow.removeObservers(owner);
        mErrorPageViewModel.clickBack.removeObservers(owner);
        mErrorPageViewModel.clickSetNetWork.removeObservers(owner);
    }

    /**
     * Direct-search returns report differently by return type: "tab" sends a direct-search return
     * report, "channel" counts as a channel entry with mode 20, and any other value sends nothing.
     */
    private void reportReturnFromDirectSearch(@NonNull NewsFeedInfo newsFeedInfo) {
        if (StringUtils.equal("tab", newsFeedInfo.getReturnType())) {
            InfoFlowModuleReport.getInstance().doReturnReportFromDirectSearch(newsFeedInfo);
        } else if (StringUtils.equal("channel", newsFeedInfo.getReturnType())) {
            doEnterChannelReport(20);
        }
    }

    /**
     * Chooses the web view parent, video card and status bar colours in priority order. Skeleton 1
     * or 7, system dark mode, or a small-video page gives black for both. Otherwise a gallery
     * gives the picture colour, skeleton 3 gives the novel background, and anything else gives the
     * normal colour. In that last case the status bar turns black in video mode unless the page is
     * a short-video page. Example: skeleton 0, not dark, not a gallery, isVideoMode true, not
     * short video gives a normal column under a black status bar.
     */
    private void setDetailColumnContainerBg(boolean isPicGalleryMode, boolean isVideoMode, @Nullable String pageType,
                                            int skeletontype) {
        boolean isVideoSkeleton = (skeletontype == 1);
        boolean isNovelPage = (skeletontype == 3);
        boolean isEbookPage = (skeletontype == 7);
        boolean isSpecialPage = isVideoSkeleton || DarkModeManager.isSystemDarkMode() || NewsFeedInfo.isSmallVideoPage(pageType) ||
                isEbookPage;
        int normalColumnBgColor;
        int statusBarColor;
        if (isSpecialPage) {
            normalColumnBgColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_black_browser_theme);
            statusBarColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_black_browser_theme);
        } else if (isPicGalleryMode) {
            normalColumnBgColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_detail_column_picture);
            statusBarColor = normalColumnBgColor;
        } else if (isNovelPage) {
            normalColumnBgColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_info_flow_novel_loading_bg);
            statusBarColor = normalColumnBgColor;
        } else {
            normalColumnBgColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_detail_column_normal);
            statusBarColor = normalColumnBgColor;
            if (!NewsFeedInfo.isShortVideoPage(pageType)) {
                boolean isInVideoMode = isVideoMode || isAdVideoPageVideoMode();
                if (isInVideoMode) {
                    statusBarColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_black_browser_theme);
                }
            }
        }
        mWebViewParent.setBackgroundColor(normalColumnBgColor);
        adDetailPageDelegate.mVideoViewContainer.setBackgroundColor(normalColumnBgColor);
        newsFeedDetailActionBarManager.setStatusBarBgColor(statusBarColor);
    }

    private void setHiSurfMediaPlayer(@NonNull WebView webView) {
        if (mNewsFeedDetailWebView == null) {
            return;
        }
        mNewsFeedDetailWebView.setHiSurfMediaPlayer(webView);
    }

    private void setHiSurfMediaPlayerListener(WebView webView) {
        // The media player listener needs both the web view and its backing view; without either
        // it is skipped.
        if (webView == null || webView.getView() == null) {
            Logger.e(TAG, "setHiSurfMediaPlayerListener: webView or webView getView is null.");
            return;
        }
        webView.setHiSurfMediaPlayerListener(new NewsFeedDetailHiSurfMediaPlayerListener(this));
    }

    private void setMinWebviewHeight(int height) {
        Optional.ofNullable(mNewsFeedDetailPageNestedParent)
                .ifPresent(parent -> parent.setMinWebviewHeight(height));
    }

    private void setWebChromeClient(WebView webView) {
        // The chrome client and its extension are told whether the original ad type is an ad, so
        // ad pages can handle web content events their own way.
        boolean isAdDetail = NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType());
        webView.setWebChromeClient(
                new NewsFeedDetailWebChromeClient(this, webView, mActivity, isAdDetail));
    }

    private void setWebChromeClientExtension(WebView webview) {
        mClientExtension = new NewsFeedDetailChromeClientExtension(mActivity, mShareMenuController, this);
        boolean isAdDetail = NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType());
        mClientExtension.setIsAdPage(isAdDetail);
        webview.setWebChromeClientExtension(mClientExtension);
    }

    /**
     * Swipe navigation is disabled on the system web view, and on ad video pages with an original
     * feed info so swiping cannot fight with the playable video. Every other page enables it
     * before the client is created.
     */
    private void setWebViewClient(WebView webView) {
        if (UiUtils.isSystemWebView()) {
            // 系统webview关闭手势切换
            mNewsFeedDetailContext.getSceneControl().setEnableSwipe(false);
        } else if (mNewsFeedDetailContext.isAdVideoPage() && mNewsFeedDetailContext.getOrgNewsFeedInfo() != null) {
            // when the ad video is playable, close swipe
            mNewsFeedDetailContext.getSceneControl().setEnableSwipe(false);
        } else {
            mNewsFeedDetailContext.getSceneControl().setEnableSwipe(true);
        }
        webView.setWebViewClient(WebViewClientFactory.createWebViewClient(this, mActivity));
    }

    private void setWebViewClientExtension(WebView webView) {

        // Read once when the extension is installed. When it is true, first contentful paint hides
        // the skeleton; when it is false, first visually non-empty paint does. Only one of the two
        // paint events hides it for a given page.
        boolean isRemoveSkeletonOnFcp = InfoFlowSelfCfgCache.instance().isRemoveSkeletonOnFcp();
        WebViewClientExtension ext = new WebViewClientExtension() {
            @Override
            public void onFirstInputDelay(WebView view, long navigationId, long firstInputDelayMs) {
                Logger.i(TAG, "onFirstInputDelay");
                FeedsDetailReportUtils.onFirstInputDelay(mNewsFeedDetailContext.getOrgNewsFeedInfo(), firstInputDelayMs);
            }

            @Override
            public void onFirstScreenTextPaint(WebView view, long navigationId, long firstScreenTextPaintTime) {
                Logger.i(TAG, "onFirstScreenTextPaint");
                FeedsDetailReportUtils.onFirstScreenTextPaint(mNewsFeedDetailContext.getOrgNewsFeedInfo(),
                        firstScreenTextPaintTime);
            }

            @Override
            public void onTimeToFirstByte(WebView view, long navigationId, long firstByteTime) {
                Logger.i(TAG, "onTimeToFirstByte");
                FeedsDetailReportUtils.onTimeToFirstByte(mNewsFeedDetailContext.getOrgNewsFeedInfo(), firstByteTime);
            }

            @Override
            public void onLargestImagePaint(WebView view, long navigationId, long imagePaintTime, long paintSize) {
                Logger.i(TAG, "onLargeImagePaint");
                FeedsDetailReportUtils.onLargestImagePaint(mNewsFeedDetailContext.getOrgNewsFeedInfo(), imagePaintTime);
            }

            @Override
            public void onLayoutShiftScore(WebView view, long navigationId, float layoutShiftScoreBeforeInputOrScroll,
                    float layoutShiftScoreOverall) {
                Logger.i(TAG, "onLayoutShiftScore");
                FeedsDetailReportUtils.onLayoutShiftScore(mNewsFeedDetailContext.getOrgNewsFeedInfo(),
                        layoutShiftScoreBeforeInputOrScroll);
            }

            // Besides reporting, this tells the owner callback the page is visible, whatever the
            // skeleton setting.
            @Override
            public void onFirstContentfulPaint(WebView view) {
                Logger.i(TAG, "onFirstContentfulPaint");
                FeedsDetailReportUtils.onFirstContentfulPaint(mNewsFeedDetailContext.getOrgNewsFeedInfo());
                mNewsFeedDetailContext.getOnNewsFeedDetailCallback().onFeedDetailPageVisible();
                if (isRemoveSkeletonOnFcp) {
                    hideLoadingViewAndUpdateStyleIfNeeded();
                }
            }

            @Override
            public void onFirstVisuallyNonEmptyPaint(WebView webView) {
                Logger.i(TAG, "onFirstVisuallyNonEmptyPaint");
                FeedsDetailReportUtils.onFirstVisuallyNonEmptyPaint(mNewsFeedDetailContext.getOrgNewsFeedInfo());
                detachCommentOnNonEmptyPaint(webView);

                if (!isRemoveSkeletonOnFcp) {
                    hideLoadingViewAndUpdateStyleIfNeeded();
                }

                if (!InfoFlowModuleReport.getInstance().isNewsFeedV2()) {
                    Logger.i(TAG, "init comment layout when first nonEmpty paint in V1/V1.5 scenario");
                }
            }
        };

        webView.setWebViewClientExtension(ext);
    }

    /**
     * Read progress from the web view wrapper goes straight to the page read report; nothing is
     * set when the wrapper is null.
     */
    private void setWebViewOnScrollChangeListener() {
        Optional.ofNullable(mNewsFeedDetailWebView)
            .ifPresent(detailWebView -> detailWebView.setReadProgressListener(mPageReadReport::onReadProgressChanged));
    }

    /**
     * The cached page type is trusted only for these page kinds. For any other kind,
     * showLoadingView(String) passes a null page type, so the skeleton is chosen from ctype and
     * skeleton type alone.
     */
    private boolean shouldUseInfoFlowDataPageType(@Nullable String url, @NonNull InfoFlowDataForReport data) {
        return UrlHeadersBuildHelper.getInstance().isPwaVideoPage(data.getPageType(), url) ||
                UrlHeadersBuildHelper.getInstance().isImmersive(data.getPageType(), url) ||
                NewsFeedInfo.isWebToolBarPage(data.getPageType(), url) ||
                UrlHeadersBuildHelper.getInstance().isNormalTopic(data.getPageType(), url) ||
                UrlHeadersBuildHelper.getInstance().isSourcePage(data.getPageType(), url) ||
                NewsFeedInfo.isFullscreenThirdPage(data.getPageType());
    }

    /**
     * Pauses this page's web view, media and ad video, then adds the ad page to the same parent at
     * full size but invisible. It pauses this view, stops its activity-change listener, records
     * read-next type 6 and clears fade views. The swipe is posted so it runs after the ad page is
     * attached: the ad page becomes visible when the animation starts, and this view is set to
     * GONE when it ends.
     */
    private void showAdDetailView() {
        if (!isWebViewInitialized()) {
            return;
        }

        if (mAdDetailView == null) {
            Logger.w(TAG, "showAdDetailView pls create adDetailView first");
            return;
        }

        mNewsFeedDetailWebView.pause();
        mNewsFeedDetailWebView.pauseMedia();
        if (mNewsFeedDetailContext.isAdVideoPage() && adDetailPageDelegate.mAdDetailPageVideoView != null) {
            adDetailPageDelegate.mAdDetailPageVideoView.pauseVideo();
        }
        ViewParent parent = getParent();
        // Without a ViewGroup parent the ad page is never added or shown; this page stays paused.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent)
                .addView(mAdDetailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 先隐藏AdDetailView，动画开始时再显示
        mAdDetailView.setVisibility(View.INVISIBLE);

        onPause();
        newsFeedDetailEventHandler.unregisterActivityChangeListener();

        // 记录离开当前页面的操作类型
        this.setReadNextData(6);

        // close all fade views
        FadeViewManage.instance().clearFadeViewProvider();

        mAdDetailView.post(new Runnable() {
            @Override
            public void run() {
                // The ad page can be destroyed before the posted runnable runs, so the field is
                // checked again here.
                if (mAdDetailView == null) {
                    return;
                }
                mNewsFeedDetailContext.getSceneControl()
                        .doSwipe(NewsFeedDetailView.this, mAdDetailView, true, false,
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // 隐藏当前页面的View
                                        setVisibility(GONE);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        // 显示AdDetail页面
                                        ViewUtils.setViewVisibility(mAdDetailView, VISIBLE);
                                    }
                                });
            }
        });
    }

    private void showLoadingView(int skeletontype) {
        showLoadingView(mNewsFeedDetailContext.getOrgCType(), viewModel.pageType.getValue(), skeletontype);
    }

    /**
     * The context picks and shows the skeleton from ctype, page type and skeleton type through the
     * current loading view manager.
     */
    private void showLoadingView(@Nullable String ctype, @Nullable String pageType, int skeletontype) {
        mNewsFeedDetailContext.showLoadingView(ctype, pageType, skeletontype, mMenusController, viewModel,
                mLoadingViewManager, mActivity, getContext());
    }

    /**
     * Prefers the feed list's cached data for this URL: card type, a filtered page type and the
     * open skeleton type replace the context values. Ebook pages or skeleton 7 force a style
     * update. Fullscreen third-party pages also get system UI and status bar updates, since the
     * loading view decides whether the status bar shows.
     */
    void showLoadingView(String url) {
        String ctype = mNewsFeedDetailContext.getOrgCType();
        String pageType = viewModel.pageType.getValue();
        int skeletontype = mNewsFeedDetailContext.getSkeletonType();
        InfoFlowDataForReport cachedData = InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(url);
        if (cachedData != null) {
            ctype = cachedData.getCardType();
            pageType = shouldUseInfoFlowDataPageType(url, cachedData) ? cachedData.getPageType() : null;
            skeletontype = LpPageConfiguration.getOpenSkeletonType(cachedData.getLpPageConfiguration());
        } else {
            Logger.i(TAG, "cached data is null");
        }
        showLoadingView(ctype, pageType, skeletontype);
        if (NewsFeedInfo.isEbookDetail(pageType) || skeletontype == 7) {
            updateViewsStyle(true);
        }
        if (NewsFeedInfo.isFullscreenThirdPage(pageType)) {
            updateSystemUI();
            updateSystemUiDisplayMode(mNewsFeedDetailContext.getSystemUiParams(), true);
            updateThirdPageStatusBar(pageType);
        }
    }

    /**
     * The share entity gets the current native font scale. The menus controller's share menu is
     * used only for pages with H5 doc info outside white-label and cross-package builds; every
     * other case uses the share menu controller.
     */
    private void showShareMenu(@Nullable ShareEntity shareEntity) {
        Optional.ofNullable(shareEntity).ifPresent(
            shareEntityNoNull -> shareEntityNoNull.setFontSizeScaleFactor(
                SafeUnbox.unbox(mUiChangeViewModel.fontSizeScaleFactor.getValue())));
        if (mNewsFeedDetailContext.getInfoFlowDocFromH5() != null
                && !ProductDataUtils.isWhiteLabelPackage(ContextUtils.getApplicationContext())
                && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            mMenusController.showShareMenu(shareEntity);
        } else {
            mShareMenuController.showShareMenu(shareEntity, false);
        }
    }

    /**
     * Return reports depend on where the page was opened from. Push counts as a channel entry
     * (mode 3) unless its path type is 5. FA counts (18) unless its configuration supports
     * back-jump-tab. Deeplink counts (19) unless it is a small-video list or its return type is
     * "3". Hot info and direct search have their own reports; other sources report nothing.
     */
    private void unbindDetailReport(@Nullable NewsFeedInfo newsFeedinfo) {
        if (newsFeedinfo == null) {
            return;
        }
        switch (newsFeedinfo.getFromType()) {
            case FROM_PUSH:
                InfoFlowModuleReport.getInstance().doPushReturnReport(newsFeedinfo);
                if (newsFeedinfo.getPushRdPathType() != 5) {
                    doEnterChannelReport(3);
                }
                break;
            case FROM_FA:
                InfoFlowModuleReport.getInstance().doReturnReport(newsFeedinfo);
                if (!Optional.of(newsFeedinfo)
                        .map(NewsFeedInfo::getLpPageConfigurationObj)
                        .map(LpPageConfiguration::isSupportBackJumpTab)
                        .orElse(false)) {
                    doEnterChannelReport(18);
                }
                break;
            case FROM_DEEPLINK:
                InfoFlowModuleReport.getInstance().doReturnReportFromDeepLink(newsFeedinfo);
                if (StringUtils.equals(newsFeedinfo.getCType(),
                        PageTypeManager.DetailPageType.SMALL_VIDEO_LIST.getCType())) {
                    Logger.i(TAG, "deeplink to video not report");
                } else if (!(StringUtils.equals("3", newsFeedinfo.getDeeplinkReturnType()))) {
                    doEnterChannelReport(19);
                }
                break;
            case FROM_HOT_INFO:
                HotListReportUtils.hotListReturnReport(newsFeedinfo);
                break;
            case FROM_DIRECT_SEARCH:
                reportReturnFromDirectSearch(newsFeedinfo);
                break;
            default:
                break;
        }
    }

    /**
     * Tears down what bind set up, and the order matters. Reports read the original feed info
     * before the ad type is reset to -1. Listeners, JS interfaces and the ad page go before the
     * web view is unbound. The loading manager is unbound before its listeners are removed. If the
     * web view wrapper is already null, it returns at that check, and everything after it is
     * skipped, including clearing the current feed info and stopping fullscreen.
     */
    @UiThread
    private void unbindInternal() {
        mNewsFeedDetailPageNestedParent.clearPlaceAndAnchor();
        mNewsFeedDetailPageNestedParent.setBottomView(null);
        mNewsFeedDetailPageNestedParent.setWebView(null);
        adDetailPageDelegate.onPpsPageClosed();
        if (mNewsFeedDetailContext.isAdVideoPage()) {
            Optional.ofNullable(adDetailPageDelegate.mAdDetailPageVideoView)
                    .ifPresent(AdDetailPageVideoView::exitDetailPage);
        }
        mNewsFeedDetailContext.doLastVideoReport();
        mNewsFeedDetailContext.pageReadReportAndClear(mPageReadReport, isFromVoiceReaderPanel);
        mNewsFeedDetailContext.resetVideoReportData();
        InfoFlowModuleReport.getInstance().setFirstPageUrl("");
        NewsFeedInfo newsFeedinfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
        unbindDetailReport(newsFeedinfo);
        // 重置进入detail页上报使用的数据
        InfoFlowModuleReport.getInstance().setInterceptLeaveReport(false);
        unregisterVideoFullScreenObserver();
        newsFeedDetailEventHandler.unregisterNetworkChangeListener();
        ReaderBackgroundManager.getInstance().removeBackgroundListener(readerBackgroundListener);
        mStatusBarClickManager.disableStatusBarClick();
        clearNewsFeedV2Js();
        adDetailPageDelegate.destroyPPSAdAppoint();
        adDetailPageDelegate.destroyPPSAdSystemInfo();
        destroyAdDetailView(10);
        FeedsDetailReportUtils.onUnbind(newsFeedinfo);
        mWebPageResizeObserver.unbind();
        if (mNewsFeedDetailWebView == null) {
            Logger.w(TAG, "unbindInternal: mNewsFeedDetailWebView is null!");
            return;
        }
        WebView webView = mNewsFeedDetailWebView.getWebView();
        if (webView instanceof NestedScrollHiSurfWebView) {
            ((NestedScrollHiSurfWebView) webView).removeOnPicStatusChangedListener(onPicStatusChangedListener);
        }
        mNewsFeedDetailWebView.unbind();
        mNewsFeedDetailContext.setHasPageStart(false);
        hideAllControls();
        newsFeedDetailActionBarManager.resetFavorState();
        mErrorPageViewModel.setErrorPageRemovable(true);
        mErrorPageViewModel.hide();
        mPageReadReport.unbind();
        adDetailPageDelegate.unRegisterPPSDownloadJsInterface();
        adDetailPageDelegate.dismissPPSAppAd();
        mNewsFeedDetailContext.setCurNewsFeedInfo(null);
        mLoadingViewManager.ifPresent(LoadingViewManager::unbind);
        mFullscreenManager.stop();
        clearAdDetailVideoCardView();
        mNewsFeedDetailContext.setOrgAdType(-1);
        newsFeedDetailEventHandler.unRegisterAccountListener();
        mNewsFeedDetailContext.unRegisterSourceInfoChangedEvent();
        FavoritesObserverManager.getInstance().removeObserver(mFavoritesObserver);
        DetailFromH5LikeHelper.unbind();
        mNewsFeedDetailContext.destroyCrawlWebView();
        mLoadingViewManager.ifPresent(LoadingViewManager::removeAllViewStatusListeners);
        checkAndHideMainMenu();
    }

    private void unbindPpsJsBridge() {
        if (ppsWithFeedJsManager == null) {
            return;
        }
        Logger.i(TAG, "unbind js bridge.");
        ppsWithFeedJsManager.onDestroy();
        ppsWithFeedJsManager = null;
    }

    private void unregisterVideoFullScreenObserver() {
        Logger.i(TAG, "unregisterVideoFullScreenObserver");
        if (mVideoFullScreenObserver != null) {
            VideoPlayManager.instance().removeFullScreenObserver(mVideoFullScreenObserver);
            mVideoFullScreenObserver = null;
        }
    }

    /**
     * Once the ad layout is updated, the callback hooks privacy clicks from the ad web controller
     * back to onPrivacyClick on this view.
     */
    private void updateAdLayout(String taskId) {
        adDetailPageDelegate
                .updateAdLayout(taskId, this, viewModel, mWebViewContainer, mNestedScrollParent,
                        () -> {
                            Optional.ofNullable(adDetailPageDelegate.mPPSAppAdWebController)
                                    .ifPresent(ppsAppBaseAdWebController ->
                                            ppsAppBaseAdWebController
                                                    .setPrivacyOnClickInterface(this));
                        });
    }

    /**
     * Uses the stored font scale, or 1.0 when none is saved, then turns on the theme font.
     */
    private void updateFont() {
        updateFontSize(NewsFeedPreferenceManager.getInstance().getFontScaleFactor(1.0F));
        updateFontStyle();
    }

    private void updateNewsFeedDetailLayout() {
        updateNewsFeedDetailLayout(mNewsFeedDetailContext.getOrgAdType(),
                mNewsFeedDetailContext.isAdVideoPage(),
                PageTypeUtils.isDetailViewNoHeadAndNavBar(viewModel),
                PageTypeUtils.isImmersive(viewModel), PageTypeUtils.isWebStatusBarPage(viewModel),
                PageTypeUtils.isShowHead(viewModel), viewModel, mMenusController);
    }

    /**
     * Sets the nav bar and share menu backgrounds, with galleries using the black theme colour,
     * then updates the LiveData flags. A gallery in light mode with no system dark mode sets
     * isPicGalleryMode true. Night mode sets isNightMode true and leaves the gallery flag as it
     * was. Every other case clears both.
     */
    private void updatePicGalleryModeStyle(boolean isNightMode, boolean isPicGalleryMode) {
        Logger.i(TAG, "enter updatePicGalleryModeStyle");
        int webBgColorPic = isNightMode ? R.color.feedskit_black_browser_theme_night
                : R.color.feedskit_black_browser_theme;
        webBgColorPic = ResourcesUtil.getColor(mActivity, webBgColorPic);
        int navBarBgColor;
        if (isPicGalleryMode) {
            navBarBgColor = webBgColorPic;
        } else {
            int normalColumnBgColor =
                    isNightMode ? R.color.feedskit_const_black : R.color.comments_detail_bg_color;
            navBarBgColor = ResourcesUtil.getColor(mActivity, normalColumnBgColor);
        }
        mDetailNavBarContainer.setBackgroundColor(navBarBgColor);

        int shareMenuBgColor;
        if (isPicGalleryMode) {
            shareMenuBgColor = webBgColorPic;
        } else {
            int normalBgColorRes =
                    isNightMode ? R.color.emui_dialog_bg_dark : R.color.emui_dialog_bg;
            shareMenuBgColor = ResourcesUtil.getColor(mActivity, normalBgColorRes);
        }
        mShareMenuViewContainer.setBackgroundColor(shareMenuBgColor);
        if (isPicGalleryMode && !isNightMode && !DarkModeManager.isSystemDarkMode()) {
            viewModel.isPicGalleryMode.setValue(true);
        } else if (isNightMode) {
            mUiChangeViewModel.isNightMode.setValue(true);
        } else {
            viewModel.isPicGalleryMode.setValue(false);
            mUiChangeViewModel.isNightMode.setValue(false);
        }
    }

    /**
     * Fills in the current night mode, page flags and skeleton type from the context and view
     * model.
     */
    private void updateSystemUI() {
        updateSystemUI(NightModeManager.isShowDarkMode(), mNewsFeedDetailContext.isPicGalleryMode(),
                mNewsFeedDetailContext.isVideoMode(),
                viewModel.pageType.getValue(),
                NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType()),
                mNewsFeedDetailContext.getSkeletonType());
    }

    /**
     * The context computes the system UI params, including whether the error page shows, then the
     * column and status bar colours are set. The share menu background uses the black theme colour
     * on galleries and the dialog colour otherwise, each with a night variant.
     */
    private void updateSystemUI(boolean isNightMode, boolean isPicGalleryMode,
                                boolean isVideoMode, @Nullable String pageType, boolean isAdType, int skeletontype) {
        mNewsFeedDetailContext
                .updateSystemUI(isNightMode, isPicGalleryMode, isVideoMode, pageType, isAdType,
                        isAdVideoPageVideoMode(), mErrorPageViewModel.isErrorPageShowing(),
                        skeletontype);
        setDetailColumnContainerBg(isPicGalleryMode, isVideoMode,
                pageType, skeletontype);
        int webBgColorRes = isNightMode ? R.color.feedskit_black_browser_theme_night
                : R.color.feedskit_black_browser_theme;
        int webBgColorPic = ResourcesUtil.getColor(mActivity, webBgColorRes);
        int shareMenuBgColor;
        if (isPicGalleryMode) {
            shareMenuBgColor = webBgColorPic;
        } else {
            int normalBgColorRes =
                    isNightMode ? R.color.emui_dialog_bg_dark : R.color.emui_dialog_bg;
            shareMenuBgColor = ResourcesUtil.getColor(mActivity, normalBgColorRes);
        }
        mShareMenuViewContainer.setBackgroundColor(shareMenuBgColor);
    }

    /**
     * Null params are skipped. The navigation bar is always applied; the status bar changes only
     * when asked, and it is either hidden or given black or white text.
     */
    private void updateSystemUiDisplayMode(@Nullable SystemUiParams params, boolean needChangeStatusBar) {
        if (params == null) {
            Logger.w(TAG, "systemUiParams is null");
            return;
        }
        StatusBarUtil.setNavigationBarColor(mActivity, params.getNavigationBarColor());
        StatusBarUtil.setNavigationBarLight(mActivity, params.isNavigationBarLight());
        if (needChangeStatusBar) {
            if (params.isStatusBarHide()) {
                StatusBarUtil.hideStatusBar(mActivity);
            } else {
                StatusBarUtil.setStatusBarTextBlack(mActivity, params.isStatusBarTextBlack());
            }
        }
    }

    /**
     * Fullscreen third-party pages show the status bar only while the loading view or the error
     * page is up, and hide it once content shows; other page types are left alone.
     */
    private void updateThirdPageStatusBar(@Nullable String pageType) {
        if (NewsFeedInfo.isFullscreenThirdPage(pageType)) {
            if (mLoadingContainer.isShowing() || mErrorPageViewModel.isErrorPageShowing()) {
                StatusBarUtil.showStatusBar(mActivity);
            } else {
                StatusBarUtil.hideStatusBar(mActivity);
            }
        }
    }

    private void updateViewsStyle(boolean isForceUpdateStatusBar) {
        updateViewsStyle(NightModeManager.isNightMode(), mNewsFeedDetailContext.isPicGalleryMode(),
                mNewsFeedDetailContext.isVideoMode(), mNewsFeedDetailContext.isTopicMode(),
                viewModel.pageType.getValue(),
                NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType()), isForceUpdateStatusBar);
    }

    /**
     * Collapses the inputs into one style mode and does nothing if it matches the last applied
     * one, so repeated calls are cheap. A maintainer adding an input that changes the look must
     * make getViewStyleMode include it, or the change will be skipped. The web view style uses the
     * plain night flag, while the system UI uses isShowDarkMode.
     */
    private void updateViewsStyle(boolean isNightMode, boolean isPicGalleryMode, boolean isVideoMode,
                                  boolean isTopic, @Nullable String pageType, boolean isAdMode, boolean isNeedFixStatusBar) {
        boolean isSmallVideoPage = mNewsFeedDetailContext.isSmallVideoPage(viewModel.pageType.getValue());
        boolean isSourcePage = NewsFeedInfo.isSourcePage(pageType);
        int skeletontype = mNewsFeedDetailContext.getSkeletonType();
        Logger.i(TAG, "updateViewsStyle, isNightMode: " + isNightMode + ", isPicGalleryMode: " + isPicGalleryMode
                + ", isVideoMode: " + isVideoMode + ", pageType: " + pageType + ", isAdMode: " + isAdMode
                + ", lastViewStyle: " + mNewsFeedDetailContext.getLastViewStyle() + ", needUpdateSystemUi: "
                + isNeedFixStatusBar + ", isSmallVideoPage: " + isSmallVideoPage + ", isSourcePage: " + isSourcePage
                + " " + mErrorPageViewModel.isErrorPageShowing() + ", skeletonType: " + skeletontype);
        int viewStyle =
                NewsDetailViewHelper.getViewStyleMode(isNightMode, isPicGalleryMode, isVideoMode,
                        pageType, isAdMode, skeletontype);
        if (mNewsFeedDetailContext.getLastViewStyle() == viewStyle) {
            return;
        }
        mNewsFeedDetailContext.setLastViewStyle(viewStyle);

        NewsDetailViewHelper
                .updateColumnType(mWebViewContainer, isPicGalleryMode, isAdMode, isVideoMode, isTopic, pageType,
                        skeletontype);
        updateWebViewStyle(isNightMode);
        updateSystemUI(NightModeManager.isShowDarkMode(), isPicGalleryMode, isVideoMode, pageType, isAdMode,
                skeletontype);
        SystemUiParams systemUiParams = mNewsFeedDetailContext.getSystemUiParams();
        if (isNeedFixStatusBar && systemUiParams != null) {
            StatusBarUtil
                    .setSystemUiDisplayMode(mActivity, systemUiParams.isStatusBarTextBlack(),
                            systemUiParams.getNavigationBarColor(), systemUiParams.isNavigationBarLight(),
                            systemUiParams.isStatusBarHide());
        }
        updatePicGalleryModeStyle(isNightMode, isPicGalleryMode);
        adDetailPageDelegate.downloadProgressBtnNightModeChange();
    }

    /**
     * The voice-read float ball is hidden on small-video pages and on skeleton 1, and shown
     * otherwise.
     */
    private void updateVoiceFloatBallState(int skeletontype, @Nullable String pageType) {
        boolean shouldShowFloatBall =
                !NewsFeedInfo.isSmallVideoPage(pageType) &&
                        skeletontype != 1;
        if (shouldShowFloatBall) {
            VoiceReadFloatBallController.getInstance().showFloatBall(mActivity);
        } else {
            VoiceReadFloatBallController.getInstance().hideFloatBall(mActivity);
        }
    }

    private void updateWebViewStyle(boolean isNightMode) {
        if (!isWebViewInitialized()) {
            Logger.e(TAG, "updateWebViewStyle: mNewsFeedDetailWebView is null.");
            return;
        }
        mNewsFeedDetailWebView.updateWebViewStyle(isNightMode);
    }

    /**
     * Scrolls both the nested parent and the web view to the top, through the web view extension's
     * zero-duration smooth scroll when it exists, then shows the skeleton and reloads so the page
     * renders for the new account.
     */
    @UiThread
    void accountChangeRefresh() {
        if (mNewsFeedDetailWebView == null) {
            Logger.e(TAG, "accountChangeRefresh mNewsFeedDetailWebView is null");
            return;
        }
        if (mNewsFeedDetailPageNestedParent == null) {
            Logger.e(TAG, "accountChangeRefresh mNewsFeedDetailPageNestedParent is null");
            return;
        }

        WebView webView = mNewsFeedDetailWebView.getWebView();
        mNewsFeedDetailPageNestedParent.scrollTo(0, 0);
        IHiSurfWebViewExtension hiSurfWebViewExt = webView.getHiSurfWebViewExtension();
        if (hiSurfWebViewExt != null) {
            hiSurfWebViewExt.smoothScroll(0, 0, 0L);
        } else {
            webView.scrollTo(0, 0);
        }
        showLoadingView(mNewsFeedDetailContext.getSkeletonType());
        webView.reload();
        Logger.i(TAG, "webview reload");
    }

    public void addNewsFeedDetailMenuListener(@Nullable NewsFeedDetailMenuListener listener) {
        mNewsFeedDetailContext.addNewsFeedDetailMenuListener(listener);
    }

    public void addNewsFeedDetailNavBarListener(NewsFeedDetailNavBarListener listener) {
        mNewsFeedDetailContext.addNewsFeedDetailNavBarListener(listener);
    }

    @UiThread
    public void bind(NewsFeedInfo newsFeedInfo, @Nullable NewsFeedDetailCallback newsFeedDetailCallback) {
        bind(newsFeedInfo, newsFeedDetailCallback, false);
    }

    /**
     * Refuses null info, an uninitialized view, or a view already bound. A null callback becomes a
     * default one so later code can call it without checks. The context's video URL map is cleared
     * before the new page loads. Listeners and the nav bar are set up after showNewsFeedDetail,
     * which itself marks the view bound only once the URL load starts.
     */
    @UiThread
    public void bind(NewsFeedInfo newsFeedInfo, @Nullable NewsFeedDetailCallback newsFeedDetailCallback,
                     boolean fromJs, String taskId) {
        if (newsFeedInfo == null) {
            Logger.e(TAG, "newsFeedInfo is null");
            return;
        }
        if (!isInitialized()) {
            Logger.e(TAG, "bind, Not initialized, it may be done destroy does not call init");
            return;
        }
        if (isBound()) {
            Logger.w(TAG, "has bound already!");
            return;
        }
        NewsFeedDetailCallback callback = newsFeedDetailCallback == null ? new NewsFeedDetailCallback()
                : newsFeedDetailCallback;
        mNewsFeedDetailContext.setOnNewsFeedDetailCallback(callback);
        mNewsFeedDetailContext.setIsFeedSdkV2(UrlHeadersBuildHelper.getInstance().isNewsFeedV2(newsFeedInfo));
        mNewsFeedDetailContext.getVideoUrlToOriUrlMap().clear();
        showNewsFeedDetail(newsFeedInfo, fromJs, taskId);
        mShareMenuController.setIsPicGalleryMode(mNewsFeedDetailContext.isPicGalleryMode());
        newsFeedDetailEventHandler.registerAccountListener(this);
        mNewsFeedDetailContext.registerSourceInfoChangedEvent();
        FavoritesObserverManager.getInstance().addObserver(mFavoritesObserver);
        viewModel.setNightMode(NightModeManager.isNightMode());
        viewModel.setPicStatus(false);
        initNavBar();
    }

    /**
     * Is support the back action
     *
     * @return is supported
     */
    public boolean canGoBack() {
        // Order matters. A swipe animation or a still-visible ad page comes first. Then a valid
        // collection-page return style makes back always possible, because insertCollectionPage
        // will handle it. A feed marked to exit directly answers false, even when the web view has
        // history. Last comes the web view's own history.
        if (canAdDetailViewGoBack()) {
            Logger.i(TAG, "canAdDetailViewGoBack");
            return true;
        }
        NewsFeedInfo newsFeedInfo = getCurrentNewsFeedInfo();

        // 若需要插入集合页，则认为webView可回退
        if (newsFeedInfo != null
                && LpPageConfiguration.isLpReturnStyleValid(newsFeedInfo.getLpPageConfiguration(),
                1)) {
            Logger.i(TAG, "Will insert new collection page, set webView can go back");
            return true;
        }

        // 被设置成直接退出时，则直接退出
        if (newsFeedInfo != null && newsFeedInfo.exitFeedsDetailDirectly()) {
            Logger.i(TAG, "exit feeds detail page directly");
            return false;
        }

        if (canWebViewGoBack()) {
            Logger.i(TAG, "canWebViewGoBack");
            return true;
        }
        return false;
    }

    /**
     * Clears the context menu, then hides at most one menu per call: the share menu first, then
     * the main menu, and the font-size menu only when the main menu was not open. The result says
     * whether anything was closed.
     */
    public boolean checkAndHideMainMenu() {
        clearContextMenu(true);
        if (mShareMenuController.checkAndHideShareMenu()) {
            return true;
        }
        return mMenusController != null
                && (mMenusController.checkAndHideMainMenu() || mMenusController.checkAndHideFontSizeMenu());
    }

    /**
     * 通过返回键方式回退
     *
     * @param isSystemBack true为返回键回退方式，false为ui上返回按钮回退方式
     */
    public void goBack(boolean isSystemBack) {
        // An ad page takes the back first. The UI back button goes straight to jumpDestination.
        // The system back asks the page's JS plugin first and falls back to jumpDestination.
        Logger.i(TAG, "goBack " + isSystemBack);
        if (goBackAdDetailView()) {
            return;
        } else if (!isWebViewInitialized()) {
            Logger.w(TAG, "goBack: mNewsFeedDetailWebView or mErrorPageContainer is null");
            return;
        } else if (!isSystemBack) {
            jumpDestination();
            return;
        }
        handleBackAction(this::jumpDestination);
    }

    /**
     * js侧返回优先策略,需要知道js侧是否支持返回事件,js不存在或者超时都不拦截返回操作
     *
     * @param action 不存在js交互情况时的Java层返回处理
     */
    public void handleBackAction(@NonNull Action0 action) {
        // Without the feedsDetail plugin, the action runs at once. Otherwise the plugin's onBack
        // gets a 100 ms limit, and only a zero code with a true result counts as handled by the
        // page. Any other answer posts the action to the UI thread, since the result is handled in
        // a callback.
        if (mNewsFeedDetailWebView == null) {
            Logger.i(TAG, "mNewsFeedDetailWebView is null.");
            return;
        }
        HwbrPlugin plugin = mNewsFeedDetailWebView.getPlugin("feedsDetail");
        if (!(plugin instanceof FeedsDetailPlugin)) {
            Logger.i(TAG, "FeedsDetailPlugin not exist!");
            action.call();
            return;
        }
        FeedsDetailPlugin feedsDetailPlugin = (FeedsDetailPlugin) plugin;
        feedsDetailPlugin.onBack(100L)
                .thenAccept(jsbResult -> {
                    if (jsbResult.getCode() == 0 &&
                            SafeUnbox.unbox(jsbResult.getResult())) {
                        Logger.i(TAG, "onBack event is intercepted by js layer!");
                    } else {
                        Logger.i(TAG, "onBack event is not consumed");
                        ThreadUtils.runOnUiThread(action::call);
                    }
                });
    }

    /**
     * Adds the ad record to the report data first. The H5 channel turns this view into the ad
     * page; otherwise a separate ad page is created and swiped in over this one.
     */
    public void handleLoadAdForUrl(@NonNull NewsFeedV2AdData newsFeedV2AdData,
                                   @Nullable NewsFeedDetailCallback newsFeedDetailCallback) {
        NewsDetailViewHelper.addDataForReport(newsFeedV2AdData.infoFlowRecord);

        if (mNewsFeedDetailContext.isFromH5Channel()) {
            createAdDetailViewFromH5(newsFeedV2AdData.newsFeedInfo,
                    newsFeedV2AdData.downloadInfo, newsFeedV2AdData.fromJs,
                    newsFeedV2AdData.infoFlowRecord, newsFeedV2AdData.transId,
                    newsFeedV2AdData.startPos, newsFeedV2AdData.taskId,
                    newsFeedDetailCallback);
        } else {
            enterAdDetailView(newsFeedV2AdData.newsFeedInfo,
                    newsFeedV2AdData.downloadInfo, newsFeedV2AdData.fromJs,
                    newsFeedV2AdData.infoFlowRecord, newsFeedV2AdData.transId,
                    newsFeedV2AdData.startPos, newsFeedV2AdData.taskId);
        }
    }

    /**
     * Captures the ad page being hidden, because mAdDetailView may point to a newer ad page by the
     * time the animation ends. If it was replaced, only the old view is destroyed and removed.
     * Otherwise this page resumes, gets its activity listener and immersive state back, restores
     * its report URL and reading report, clears the field and takes back the download prompt
     * context. The running flag is cleared on both branches.
     */
    void hideAdDetailView(int eventId) {
        if (mAdDetailView == null) {
            return;
        }
        final NewsFeedDetailView hidingAdDetailView = mAdDetailView;
        hidingAdDetailView.disableMenuControlStatusBar();
        // 开始动画
        mNewsFeedDetailContext.setAdDetailAnimRunning(true);
        mNewsFeedDetailContext.getSceneControl()
                .doSwipe(this, hidingAdDetailView, false, false, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mAdDetailView == null) {
                            return;
                        }
                        NewsFeedDetailWebView adNewsFeedDetailWebView = hidingAdDetailView.mNewsFeedDetailWebView;
                        if (NewsFeedDetailWebView.isWebViewInitialized(adNewsFeedDetailWebView)) {
                            adNewsFeedDetailWebView.pause();
                        }
                        if (mAdDetailView != hidingAdDetailView) {
                            hidingAdDetailView.destroy();
                            ViewUtils.removeViewFromParent(hidingAdDetailView);
                            mNewsFeedDetailContext.setAdDetailAnimRunning(false);
                            return;
                        }
                        NewsFeedDetailView.this.onResume();

                        newsFeedDetailEventHandler
                                .registerActivityChangeListener(mActivity,
                                        NewsFeedDetailView.this);
                        hidingAdDetailView.destroy();
                        ImmersiveManager.getInstance().setImmersive(mActivity,
                                PageTypeUtils.isImmersive(viewModel));
                        ViewUtils.removeViewFromParent(hidingAdDetailView);
                        // 恢复上报使用的Url
                        InfoFlowModuleReport.getInstance()
                                .resetUrl(mNewsFeedDetailContext.isIsStartPageRead(),
                                        mNewsFeedDetailContext.getOrgNewsFeedUrl());
                        handlePageReadReport(true, false, eventId);
                        mAdDetailView = null;
                        NewsfeedDownloadPromptManager.instance()
                                .setNewsFeedDetailContext(mNewsFeedDetailContext);
                        mNewsFeedDetailContext.setAdDetailAnimRunning(false);
                    }
                });
    }

    /**
     * Destroy the views of detail page
     */
    @UiThread
    public void destroy() {
        // The voice reader handler is unbound before the init check, because bind may have created
        // it even if init failed. Then the keyboard observer and ad page go, unbind runs if still
        // bound, and only then is the web view destroyed. The binding and the UI model are
        // released last, after the listeners are gone.
        Logger.i(TAG, "destroy");
        if (voiceReaderDetailPageHandler != null) {
            voiceReaderDetailPageHandler.unbind();
        }
        if (!isInitialized()) {
            Logger.w(TAG, "Not initialized, no need to destroy!");
            return;
        }
        destroyKeyBoardObserver();
        destroyAdDetailView(10);
        if (isBound()) {
            unbind();
        }
        destroyDetailWebView();
        removeNightModeObserver();
        newsFeedDetailEventHandler.unregisterWebViewInitListener();
        newsFeedDetailEventHandler.unregisterActivityChangeListener();
        newsFeedDetailEventHandler.unregisterSdkInitListener();
        ReaderBackgroundManager.getInstance().removeBackgroundListener(readerBackgroundListener);
        mNewsFeedDetailContext.setIsInitialized(false);
        mNewsFeedDetailContext.onDestroy();
        mNewsFeedDetailPageNestedParent.clearPlaceAndAnchor();
        mPageReadReport.destroy();
        Logger.i(TAG, "binding unbind and mUiChangeViewModel destroy");
        binding.unbind();
        mUiChangeViewModel.onDestroy();
    }

    /**
     * Starts the hide animation and makes this view visible again, since showAdDetailView set it
     * to GONE. System UI params are recomputed only when missing. The status bar is left alone on
     * web-status-bar pages, which draw their own.
     */
    void destroyAdDetailView(int eventId) {
        if (mAdDetailView == null) {
            return;
        }
        boolean needChangeStatusBar = !NewsFeedInfo.isWebStatusBar(viewModel.pageType.getValue());
        Logger.i(TAG, "destroyAdDetailView, canUpdateStatusBar=" + needChangeStatusBar);
        hideAdDetailView(eventId);
        this.setVisibility(VISIBLE);
        if (mNewsFeedDetailContext.getSystemUiParams() == null) {
            updateSystemUI();
        }
        updateSystemUiDisplayMode(mNewsFeedDetailContext.getSystemUiParams(), needChangeStatusBar);
    }

    /**
     * Dismisses both the chrome extension's popup and the custom web view's own popup menu, if
     * that web view type is in use.
     */
    public void dismissPopupMenu() {
        if (isWebViewInitialized()) {
            Logger.i(TAG, "dismissPopupMenu: ");
            if (mClientExtension != null) {
                mClientExtension.dismissPopupMenu();
            }
            if (mNewsFeedDetailWebView != null) {
                WebView view = mNewsFeedDetailWebView.getWebView();
                if (view instanceof CustomActionWebView) {
                    ((CustomActionWebView) view).dismissPopupMenu();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ad pages of the type NewsFeedAdInfo.isPpsAdType accepts and with the big download
        // button style, any finger down anywhere on the page starts the download button animation
        // before the touch is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                NewsFeedAdInfo.isPpsAdType(mNewsFeedDetailContext.getOrgAdType()) &&
                NewsAdUtils.isDownloadBarStyleBigButton(mNewsFeedDetailContext.getInfoFlowRecord())) {
            adDetailPageDelegate.appDownloadStartAnim();
        }
        return super.dispatchTouchEvent(ev);
    }

    void enterAdDetailView(@NonNull NewsFeedInfo newsFeedInfo, @Nullable AdDownloadInfo adDownloadInfo,
                          boolean isFromJs, @Nullable InfoFlowRecord infoFlowRecord, @Nullable String transId,
                          int startPos, String taskId) {
        // Needs an initialized web view, because showAdDetailView pauses it before the ad page
        // slides in.
        if (!isWebViewInitialized()) {
            return;
        }
        Logger.i(TAG, "enterAdDetailView " + newsFeedInfo.getCallerType() + ":" + newsFeedInfo.getCType());
        createAdDetailView(newsFeedInfo, adDownloadInfo, isFromJs, infoFlowRecord, transId, startPos,
                taskId);
        showAdDetailView();

    }

    @Nullable
    NewsFeedInfo getCurrentNewsFeedInfo() {
        return mNewsFeedDetailContext.getCurrentNewsFeedInfo();
    }

    /**
     * The error page moves down only when the status bar should show. Page types that need an
     * action bar move it by the status bar height, or 0 when push pages hide the status bar. Ad
     * video pages move it by the gap between the scroll parent and the web view on screen;
     * example: the parent at y 300 and the web view at 900 move it by 600. Every other case gives
     * 0.
     */
    int getErrorWebViewTranslate() {
        if (!NotchManager.shouldShowStatusBar(mActivity)) {
            return 0;
        }
        if (NewsFeedInfo.isErrorPageNeedActionBar(viewModel.pageType.getValue())) {
            int statusBarHeight =
                    PushNewsFeedManager.shouldShowStatusBar(getContext()) ? StatusBarUtil.getStatusBarHeightPx(
                            getContext()) : 0;
            return statusBarHeight;
        }
        if (!mNewsFeedDetailContext.isAdVideoPage()) {
            return 0;
        }
        int videoViewLocation[] = new int[2];
        binding.videoViewAndWebView.getLocationOnScreen(videoViewLocation);
        int errorToolbarLocation[] = new int[2];
        binding.webView.getLocationOnScreen(errorToolbarLocation);
        int needTranslate = errorToolbarLocation[1] - videoViewLocation[1];
        return needTranslate;
    }

    @Nullable
    public String getLastOnReceivedTitleUrl() {
        return lastOnReceivedTitleUrl;
    }

    /**
     * 0 when there is no web view wrapper.
     */
    int getMaxReadProgress() {
        return mNewsFeedDetailWebView != null ? mNewsFeedDetailWebView.getMaxReadProgress() : 0;
    }

    public NewsFeedDetailInfo getNewsFeedDetailInfo() {
        return mNewsFeedDetailContext.getNewsFeedDetailInfo();
    }

    /**
     * For callers that may run before initViews; the new controller takes the same popup listener
     * as in initViews but no ad type.
     */
    @NonNull
    @UiThread
    MenusController getOrCreateMenusController() {
        if (mMenusController == null) {
            Logger.i(TAG, "create a new MenusController");
            mMenusController = new MenusController(mActivity, mNewsFeedDetailMenuListener, binding,
                    mAddToFavoritesAction, mUpdateSystemUiAction, mIsAppInfoEmptySupplier, mUiChangeViewModel,
                    viewModel);
            mMenusController
                    .setMenuPopupStateListener(mNewsFeedDetailContext.getPopupStateListener(mNewsFeedDetailPageNestedParent));
        }
        return mMenusController;
    }

    public ViewGroup getPushNewsFeedLayout() {
        return binding.pushNewsFeedLayout;
    }

    /**
     * 获取返回时使用的跳转路径
     * @return pair.first为跳转类型, pair.second为跳转目标
     */
    @NonNull
    public Pair<String, String> getReturnPath() {
        return mNewsFeedDetailContext.getReturnPath(true);
    }

    @Nullable
    public String getReturnTab() {
        return mNewsFeedDetailContext.getReturnTab();
    }

    /**
     * Prefers the visible ad page's params, since it owns the screen. The params are recomputed on
     * every call, so they reflect the current mode.
     */
    @Nullable
    public SystemUiParams getSystemUiParams() {
        if (ViewUtils.isViewVisible(mAdDetailView) && mAdDetailView != null) {
            mAdDetailView.updateSystemUI();
            return mAdDetailView.mNewsFeedDetailContext.getSystemUiParams();
        }
        updateSystemUI();
        return mNewsFeedDetailContext.getSystemUiParams();
    }

    @NonNull
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    @UiThread
    public WebView getWebView() {
        return mNewsFeedDetailWebView != null ? mNewsFeedDetailWebView.getWebView() : null;
    }

    /**
     * Only works while a custom view is showing. It leaves fullscreen, recomputes system UI and
     * restores the status bar text colour.
     */
    public void hideCustomView() {
        Logger.i(TAG, "onHideCustomView " + mNewsFeedDetailContext.isIsInCustomView());
        if (isWebViewInitialized() && mNewsFeedDetailContext.isIsInCustomView()) {
            mNewsFeedDetailContext.setIsInCustomView(false);
            mFullscreenManager.onHideCustomView(mNewsFeedDetailWebView.getWebView());
            updateSystemUI();
            SystemUiParams params = mNewsFeedDetailContext.getSystemUiParams();
            if (params != null) {
                StatusBarUtil.setStatusBarTextBlack(mActivity, params.isStatusBarTextBlack());
            }
        }
    }

    /**
     * 在主线程空闲时再inflate菜单布局
     */
    public void inflateViewStubInIdle() {
        // Returning false removes the idle handler, so the menu stub is inflated once, on the
        // first idle pass.
        Looper.myQueue().addIdleHandler(() -> {
            if (mMenusController != null) {
                mMenusController.inflateMenuViewStub();
            }
            return false;
        });
    }

    /**
     * 布局inflate完成后执行初始化。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Runs once per live activity. Views are built before the web view wrapper, which takes the
     * share menu controller. The init flag is set before onInit(true), so a deferred ad-page
     * callback sees the view as initialized.
     */
    @UiThread
    public void init() {
        Logger.i(TAG, "init");
        if (isInitialized()) {
            Logger.w(TAG, "has init already!");
            return;
        } else if (isAttachedActivityAbnormal()) {
            Logger.i(TAG, "attached activity is abnormal");
            return;
        }

        initViews();
        initDetailWebView();
        initKeyBoardObserver();
        addNightModeObserver();
        newsFeedDetailEventHandler.registerWebViewInitListener(this);
        newsFeedDetailEventHandler.registerActivityChangeListener(mActivity, this);
        mNewsFeedDetailContext.setIsInitialized(true);
        mNewsFeedDetailContext.getOnNewsFeedDetailCallback().onInit(true);
    }

    @UiThread
    public boolean isBound() {
        return mNewsFeedDetailContext.isIsBound();
    }

    public boolean isInMultiWindowFreeform() {
        return MultiWindowUtils.isInMultiWindowFreeform(mActivity);
    }

    @UiThread
    public boolean isInitialized() {
        return mNewsFeedDetailContext.isIsInitialized();
    }

    boolean isPwaVideoMode() {
        return PageTypeUtils.isPwaVideoMode(viewModel);
    }

    public boolean isWebStatusBar() {
        return PageTypeUtils.isWebStatusBarPage(viewModel);
    }

    boolean isWebViewInitialized() {
        return NewsFeedDetailWebView.isWebViewInitialized(mNewsFeedDetailWebView);
    }

    @UiThread
    public void loadBackWebView() {
        Logger.i(TAG, "loadBackWebView");
        mNewsFeedDetailContext.loadBackWebView(mNewsFeedDetailWebView);
    }

    @UiThread
    public void loadCrawlWebView() {
        mNewsFeedDetailContext.loadCrawlWebView(mActivity);
    }

    /**
     * Loads only into an initialized, bound page, so it cannot race the first load started by
     * bind.
     */
    public void loadUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "url is empty!");
            return;
        }

        if (!isInitialized()) {
            Logger.e(TAG, "bind, Not initialized, it may be done destroy does not call init");
            return;
        } else if (!isWebViewInitialized() || !isBound()) {
            Logger.w(TAG, "webView not initialized, or not bound yet!");
            return;
        }
        mNewsFeedDetailWebView.getWebView().loadUrl(url);
    }

    /**
     * The favourite entry is hidden when the H5 bean lists "favorite" among the items not to show;
     * with no H5 bean it is allowed.
     */
    boolean needForbidFavorMenu() {
        InfoFlowBean infoFlowBean = mNewsFeedDetailContext.getInfoFlowBeanFromH5();
        if (infoFlowBean == null) {
            return false;
        }

        List<String> disShowItemList = infoFlowBean.getDisShowItemList();
        if (disShowItemList != null && disShowItemList.contains("favorite")) {
            Logger.i(TAG, "need forbid favor menu!");
            return true;
        }
        return false;
    }

    /**
     * Ad pages skip the animation: the listener's start, cancel and end run at once with a null
     * animator, so listeners must accept null. Other pages run SceneControl's internal swipe.
     */
    public void newsFeedDetailSwipe(@NonNull String url, boolean isForward, AnimatorListenerAdapter listener) {
        boolean isAdDetail = viewModel.isAdTypeUnbox();
        Logger.i(TAG, "newsFeedDetailSwipe isForward = [" + isForward + "], isAdDetail = [" + isAdDetail + "]");
        if (isAdDetail) {
            listener.onAnimationStart(null);
            listener.onAnimationCancel(null);
            listener.onAnimationEnd(null);
        } else {
            mNewsFeedDetailContext.getSceneControl().internalSwipe(url, isForward, listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        addObservers(mActivity);

        binding.setLifecycleOwner(mActivity);
    }

    /**
     * Closing an open menu uses the click up. Report 362 is sent only for a real back, and the JS
     * layer may still take it before doBackAction runs.
     */
    void onClickBack() {
        Logger.i(TAG, "onClickBack");

        if (onClickPreHandle()) {
            return;
        }
        NewsCylaVel.instance()
                .doReport(362, null);

        if (!isWebViewInitialized()) {
            Logger.w(TAG, "onClickBack webview is null");
            return;
        }

        // js层可能会拦截本次返回事件
        handleBackAction(this::doBackAction);
    }

    /**
     * The menu stub is inflated first so the menu views exist before they are hidden or shown.
     * Non-H5 opens clear the H5 bean and hide the share items; H5 opens show share content or just
     * the share button, depending on build type. Favourite shows only when likes are supported,
     * the page is not a selected topic and H5 does not forbid it. Its state comes from the H5 doc
     * URL, or from the current feed's URL with the default port removed.
     */
    protected void onClickMore(boolean isFromH5) {
        Logger.i(TAG, "on click more button.");
        if (mMenusController == null) {
            Logger.i(TAG, "onClickMore null mMenusController");
            return;
        }
        mMenusController.inflateMenuViewStub();

        if (onClickPreHandle()) {
            return;
        }
        if (!isFromH5) {
            mNewsFeedDetailContext.setInfoFlowBeanFromH5(null);
        }
        if (isFromH5) {
            if (!ProductDataUtils.isWhiteLabelPackage(ContextUtils.getApplicationContext()) &&
                    !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
                showShareEntity();
            } else {
                mMenusController.showShareButton();
            }
        } else {
            mMenusController.hideShareButton();
            mMenusController.hideShareMenu();
        }

        if (!isSupportLike() || PageTypeUtils.isSelectedTopic(viewModel) ||
                needForbidFavorMenu()) {
            mMenusController.hideFavorMenu();
        } else {
            mMenusController.showFavorMenu();
            InfoFlowDoc infoFlowDocFromH5 = mNewsFeedDetailContext.getInfoFlowDocFromH5();
            String url;
            if (infoFlowDocFromH5 == null) {
                NewsFeedInfo newsFeedInfo = mNewsFeedDetailContext.getCurrentNewsFeedInfo();
                if (newsFeedInfo == null) {
                    return;
                }
                url = UrlUtils.getDefaultPortRemovedUrl(newsFeedInfo.getOrgUrl());
            } else {
                url = infoFlowDocFromH5.getUrl();
            }
            mMenusController.setFavorStatusByUrl(url);
        }
        mMenusController.showToolboxInfoFlow(mNewsFeedDetailContext.isPicGalleryMode());
    }

    /**
     * Ignored while unbound. It refreshes the UI model, closes menus and dialogs, re-orients the
     * menus, the ad video card and the loading view, recomputes system UI and share menu
     * orientation, resets drag parameters and the context menu, and moves the loading and error
     * views for the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isBound()) {
            return;
        }
        mUiChangeViewModel.isLandscape.setValue(OrientationUtil.isLandscapeWithMultiWindow(mActivity));
        mUiChangeViewModel.isPadFacade.setValue(NewsFeedDeviceUtils.isPadOrFoldExpand(mActivity));
        boolean isMultiWindowMode;
        isMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(mActivity);
        Logger.i(TAG, "onConfigurationChanged isMultiWindowMode:" + isMultiWindowMode);
        mUiChangeViewModel.isMultiWindowMode.setValue(isMultiWindowMode);
        mUiChangeViewModel.updateUiStatus(mActivity);
        hideMenuViewWithoutAnimation();
        adDetailPageDelegate.hideAdDialog();
        // 处理主菜单自身横竖屏显示
        if (mMenusController != null) {
            mMenusController.setOrientation(newConfig.orientation, mNewsFeedDetailContext.getOrgAdType(),
                    mNewsFeedDetailContext.isAdVideoPage(), PageTypeUtils.isDetailViewNoHeadAndNavBar(viewModel),
                    PageTypeUtils.isImmersive(viewModel), PageTypeUtils.isWebStatusBarPage(viewModel),
                    NewsFeedInfo.isGalleryPage(viewModel.pageType.getValue()) ||
                            NewsFeedInfo.isSmallVideoPage(viewModel.pageType.getValue()),
                    PageTypeUtils.isWebToolBarPage(viewModel));
            viewModel.setAdType(NewsFeedAdInfo.isAdType(mNewsFeedDetailContext.getOrgAdType()));
        }

        // 广告视频页面更新ppsVideoCard和webview的占比
        if (mNewsFeedDetailContext.isAdVideoPage()) {
            adDetailPageDelegate.updateViewCardHeight(mNestedScrollParent, mWebViewContainer);
            NotchManager.notchAdaptedFullScreen(mActivity, adDetailPageDelegate.mAdDetailPageVideoView, false);
        }
        mLoadingViewManager.ifPresent(loadingViewManager ->
                loadingViewManager.changeOrientation(mNewsFeedDetailContext.getOrgCType(), newConfig.orientation)
        );
        updateSystemUI();
        mShareMenuController.checkAndHideShareMenu();
        mShareMenuController.setOrientation(newConfig.orientation);
        setDragAndDropImageParams();
        clearContextMenu(false);
        adDetailPageDelegate.resetButtonMaxWidth();
        mLoadingViewManager.ifPresent(loadingViewManager ->
                loadingViewManager.updateWebViewTranslate(
                        mNewsFeedDetailContext.getLoadingWebViewTranslate(loadingViewManager.getCurrentPageType(),
                                mActivity, getContext())));
        mErrorPageViewModel.webViewTranslate.setValue(getErrorWebViewTranslate());
        updateThirdPageStatusBar(viewModel.pageType.getValue());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeObservers(mActivity);

        binding.setLifecycleOwner(null);
    }

    /**
     * Hide the loading view and the removable error page once the page is painted
     */
    @UiThread
    public void onJsWebViewFramePaint() {
        mLoadingViewManager.ifPresent(loadingViewManager -> loadingViewManager.hideLoadingView(false, false));
        if (mErrorPageViewModel.isRemoveErrorPage()) {
            mErrorPageViewModel.hide();
        }
    }

    /**
     * Marks the activity as paused on the context and pauses the web view if it is bound.
     */
    void onPause() {
        mNewsFeedDetailContext.setActivityResume(false);
        pauseWebView();
    }

    /**
     * Privacy links open as a JS-style ad page built from the URL; its more button is hidden
     * because the privacy page has no menu.
     */
    @Override
    public void onPrivacyClick(@Nullable String url) {
        NewsFeedInfo newsFeedInfo = mNewsFeedDetailContext.genNewsFeedInfo(url);
        enterAdDetailView(newsFeedInfo, null, true,
                null, null, 0, "");
        if (mAdDetailView != null &&
                mAdDetailView.adDetailPageDelegate.mMoreButton != null) {
            mAdDetailView.adDetailPageDelegate.mMoreButton.setVisibility(GONE);
        }
    }

    /**
     * Does nothing while the owner reports the view invisible. The web view resumes only when
     * bound; the context's resume flag and the ad web controller are updated either way.
     */
    void onResume() {
        if (!detailViewVisible) {
            Logger.i(TAG, "onResume: can not resume when invisible");
            return;
        }
        if (isWebViewInitialized() && isBound()) {
            Logger.i(TAG, "webView onResume");
            mNewsFeedDetailWebView.getWebView().onResume();
            updateThirdPageStatusBar(viewModel.pageType.getValue());
        }
        mNewsFeedDetailContext.setActivityResume(true);
        adDetailPageDelegate.resumePPSAppAdWeb();
    }

    void onShowErrorPage() {
        mNewsFeedDetailContext.getOnNewsFeedDetailCallback().onFeedDetailPageVisible();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * isShown checks the whole parent chain, not just this view, so the reading report and
     * status-bar tap follow what the user can actually see.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The View is visible to the user
        boolean isVisible = isShown();
        handlePageReadReport(isVisible, true, 10);

        handleViewResume(isVisible);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The reading report follows window focus only while the view is shown; the status-bar tap
        // follows focus either way.
        super.onWindowFocusChanged(hasWindowFocus);
        if (isShown()) {
            handlePageReadReport(hasWindowFocus, true, 10);
        }
        handleViewResume(hasWindowFocus);
    }

    public void pauseWebView() {
        if (isWebViewInitialized() && isBound()) {
            Logger.i(TAG, "webView onPause");
            mNewsFeedDetailWebView.getWebView().onPause();
        }
    }

    public void removeNewsFeedDetailMenuListener(NewsFeedDetailMenuListener listener) {
        mNewsFeedDetailContext.removeNewsFeedDetailMenuListener(listener);
    }

    public void removeNewsFeedDetailNavBarListener(NewsFeedDetailNavBarListener listener) {
        mNewsFeedDetailContext.removeNewsFeedDetailNavBarListener(listener);
    }

    public void setAdDownloadInfo(AdDownloadInfo info) {
        mNewsFeedDetailContext.setAdDownloadInfo(info);
    }

    /**
     * 设定infoFlow的是否可见的状态,detailview使用detailViewvisible等于true表示可见
     *
     * @param visible infoFlow传过来的visible
     */
    public void setDetailViewVisible(boolean visible) {
        Logger.i(TAG, "setDetailViewVisible: " + visible);
        detailViewVisible = visible;
        if (visible) {
            onResume();
        } else {
            onPause();
        }
    }

    public void setDragAndDropImageParams() {
        if (!isWebViewInitialized()) {
            Logger.w(TAG, "mNewsFeedDetailWebView is null");
            return;
        }
        mNewsFeedDetailWebView.setDragAndDropImageParams();
    }

    public void setIsPopupPush(boolean value) {
        viewModel.isPopupPush.setValue(value);
    }

    public void setLastOnReceivedTitleUrl(@Nullable String url) {
        lastOnReceivedTitleUrl = url;
    }

    public void setMenuListenerForOwner(@NonNull NewsFeedDetailMenuListener listener) {
        menuListenerForOwner = listener;
    }

    /**
     * 设置下一次的操作类型
     *
     * @param nextRecord 下一次的操作类型
     */
    public void setReadNextData(int nextRecord) {
        mNewsFeedDetailContext.setReadNextData(nextRecord);
    }

    /**
     * The jump model gets the original feed URL before every check, so external navigation
     * decisions use the page the user opened, not the current redirect.
     */
    boolean shouldOverrideUrlLoading(String url) {
        NewsFeedInfo orgNewsFeedInfo = mNewsFeedDetailContext.getOrgNewsFeedInfo();
        mExternalNavigationHandler.getJumpModel()
                .setUrl(orgNewsFeedInfo == null ? null : orgNewsFeedInfo.getOrgUrl());
        return mExternalNavigationHandler.shouldOverrideUrlLoading(url);
    }

    /**
     * Show the tool box for info flow
     */
    protected void showMoreToolbar() {
        onClickMore(true);
    }

    /**
     * To display the detail of news feed or ad type macro
     */
    void showNewsFeedDetail(@NonNull NewsFeedInfo newsFeedInfo, boolean fromJs, String taskId) {
        // JS-opened pages use the passed info; others look up the manager by uuid only to read the
        // download-bar style, which defaults to the new style (true) when missing.
        NewsFeedInfo finalFeedInfo = fromJs ? newsFeedInfo :
                NewsFeedInfoManager.newsFeedInstance().get(newsFeedInfo.getUuid());
        boolean isDownloadBarStyleNew = Optional.ofNullable(finalFeedInfo)
                .map(NewsFeedInfo::getAdInfo)
                .map(NewsFeedAdInfo::isDownloadBarStyleNew)
                .orElse(true);
        Optional.ofNullable(mMenusController).ifPresent(menusController -> {
            menusController.setDownloadBarStyleNew(isDownloadBarStyleNew);
        });
        adDetailPageDelegate.initPpsAppAdLayoutBinding(isDownloadBarStyleNew);

        // After this call the context holds the resolved original info; a null here means nothing
        // could be resolved, and the page stays unloaded.
        bindNewsFeedInfo(newsFeedInfo);
        final NewsFeedInfo newsFeedInfoFinal = mNewsFeedDetailContext.getOrgNewsFeedInfo();
        if (newsFeedInfoFinal == null) {
            Logger.w(TAG, "mOrgNewsFeedInfo is null!");
            return;
        }
        Logger.i(TAG, "bind " + "ctype = " + newsFeedInfoFinal.getCType() +
                ", pageType = " + newsFeedInfoFinal.getPageType() + ", isAbnormalRecovery " +
                mNewsFeedDetailContext.isIsAbnormalRecovery());

        ColumnContainer columnContainer;
        // Ad video cards ("cpad") use their own loading column; the old loading manager's callback
        // is removed before a new manager replaces it.
        if (StringUtils.equals(mNewsFeedDetailContext.getOrgCType(), "cpad")) {
            columnContainer = binding.advideoDetailPageLoadingContainer;
        } else {
            columnContainer = binding.infoFlowLoadingContainer;
        }
        mLoadingContainer.updateParentContainer(columnContainer);
        mLoadingViewManager.ifPresent(LoadingViewManager::removeCallBack);

        mLoadingViewManager = Optional.of(new LoadingViewManager(mActivity, this, mLoadingContainer, columnContainer));

        FeedKitStatus.setFeedMode(true);

        updateAdLayout(taskId);

        // The first layout pass uses false for the ad video page flag.
        updateNewsFeedDetailLayout(mNewsFeedDetailContext.getOrgAdType(), false,
                PageTypeUtils.isDetailViewNoHeadAndNavBar(viewModel), PageTypeUtils.isImmersive(viewModel),
                PageTypeUtils.isWebStatusBarPage(viewModel),
                PageTypeUtils.isShowHead(viewModel), viewModel, mMenusController);

        mNewsFeedDetailContext.updateNewsFeedDetailUrl();
        // The page id is the current time in milliseconds, so each bind gets a new id.
        mNewsFeedDetailContext.setPageId(String.valueOf(System.currentTimeMillis()));
        boolean isAdVideoPage = mNewsFeedDetailContext.isAdVideoPage();
        adDetailPageDelegate.processAdDetailVideoCardView(isAdVideoPage, fromJs, newsFeedInfo,
                mMenusController, mNestedScrollParent, mWebViewContainer, mMenusController);

        enableGeoPermissionForAd();

        if (mNewsFeedDetailWebView == null) {
            Logger.w(TAG, "showNewsFeedDetail: mNewsFeedDetailWebView is null!");
            return;
        }
        mNewsFeedDetailWebView.setAdType(mNewsFeedDetailContext.getOrgAdType());
        mNewsFeedDetailWebView.bind();
        mNewsFeedDetailPageNestedParent.setWebView(mNewsFeedDetailWebView.getWebView());

        // Ad video pages scroll the web view inside the video card parent; other pages use the
        // detail nested parent.
        mNewsFeedDetailWebView.setWebViewNestedParent(
                isAdVideoPage ? mNestedScrollParent
                        : mNewsFeedDetailPageNestedParent
        );
        mNewsFeedDetailWebView.setWebViewContainer(mNestedScrollParent);

        WebView webView = mNewsFeedDetailWebView.getWebView();
        initNewsFeedDetailView(webView);

        mNewsFeedDetailWebView.addWebView2Parent(mWebViewContainer);

        Logger.i(TAG, "notifyWebViewSupportParam");
        notifyWebViewSupportParam(isSupportComment());

        if (webView instanceof NestedScrollHiSurfWebView) {
            ((NestedScrollHiSurfWebView) webView).addOnPicStatusChangedListener(onPicStatusChangedListener);
        }
        mUiChangeViewModel.updateUiStatus(mActivity);
        updateWebViewStyle(NightModeManager.isNightMode());

        mNewsFeedDetailContext.setIsFirstLoadFinish(false);

        updateFont();

        updateViewsStyle(fromJs);
        mPageReadReport.bind();

        adDetailPageDelegate.registerJsInterFace(webView);
        mWebPageResizeObserver.addJavascriptInterface(webView);

        // Each JS bridge is gated on a URL check for the original URL. The H5 interact object is
        // shared by both bridges, and the second check creates it if the first did not.
        if (NewsFeedAdV2Util.isUrlSafe(newsFeedInfo.getOrgUrl())) {
            mH5Interact = new H5DetailPageInteract(this, mActivity);
            mNewsFeedDetailContext.setH5Interact(mH5Interact);
            mNewsFeedV2JsInterfaceImpl = new NewsFeedV2JsImpl(mH5Interact);
            NewsFeedDetailViewUtils.initV2JsInterfaceImpl(mNewsFeedV2JsInterfaceImpl, newsFeedInfo, newsFeedInfoFinal,
                    mNewsFeedDetailContext, mActivity, webView);
        }

        if (NewsFeedAdV2Util.isHwbrSafeUrl(newsFeedInfo.getOrgUrl())) {
            if (mH5Interact == null) {
                mH5Interact = new H5DetailPageInteract(this, mActivity);
            }
            mNewsFeedDetailWebView.bindHwbrPlugin(mActivity, this::onClickBack);
            FeedsKitPluginManager.getInstance().setDetailPluginDelegate(
                    mNewsFeedDetailWebView.getPlugin("feedsDetail"), mH5Interact);
        }

        LorreNixHelper.initPpsSdk(mActivity, ServiceLocationManager.getInstance().getGrsApplicationName(), null);
        initPpsJsBridge(webView);

        // Prefers the collection open URL; when it is empty, the original URL is used.
        String url = LpPageConfiguration.getCollectionOpenUrl(
                newsFeedInfoFinal.getLpPageConfiguration());
        url = StringUtils.isEmpty(url) ? newsFeedInfoFinal.getOrgUrl() : url;
        String finalUrl = url;
        // The load runs inside the NPS-parameter callback. If UrlLoader rejects the URL, nothing
        // after it runs, so the view is never marked bound and later bind calls can retry. On
        // success, the reports, fullscreen, network, background, video and status-bar hooks are
        // registered before setIsBound(true).
        UrlLoader.tryReplaceNpsParams(url, newUrl -> {
            Trace.beginAsyncSection("loadNewsFeedDetailUrl", 0);
            if (!UrlLoader.loadUrl(newsFeedInfoFinal, webView, newUrl)) {
                return;
            }
            FeedsDetailReportUtils.onLoadUrl(newsFeedInfoFinal, newUrl, viewModel.pageType.getValue());
            NewsDetailViewHelper.addDataForReport(newsFeedInfoFinal, mNewsFeedDetailContext.isIsFeedSdkV2());
            // 初始化feeds读端的上报接口
            InfoFlowModuleReport.getInstance()
                    .updateUrlInInfoFlowFeedsDetail(newsFeedInfoFinal.getOrgUrl(), finalUrl);

            mFullscreenManager.start(webView, canRotation(newsFeedInfoFinal, isAdVideoPage));

            newsFeedDetailEventHandler.registerNetworkChangeListener(mNewsFeedDetailWebView, this);

            ReaderBackgroundManager.getInstance().addBackgroundListener(readerBackgroundListener);

            registerVideoFullScreenObserver();

            mStatusBarClickManager.enableStatusBarClick();

            mNewsFeedDetailContext.setIsBound(true);
            ShareManager.initNewsFeedLogo(getContext());

            adDetailPageDelegate.onPpsPageLoad(newUrl);
        });

        // Runs right after the load is requested, not after the callback, so the skeleton shows
        // while the page loads.
        showLoadingView(mNewsFeedDetailContext.getSkeletonType());
    }

    public void showScene(AnimatorListenerAdapter listener) {
        mNewsFeedDetailContext.getSceneControl().showScene(listener);
    }

    void showShareEntity() {
        Optional.ofNullable(mNewsFeedDetailWebView)
                .ifPresent(newsFeedDetailWebView -> newsFeedDetailWebView.showShareEntity(
                        mNewsFeedDetailContext.isPicGalleryMode(),
                        shareEntity -> showShareMenu(shareEntity)));
    }

    /**
     * Posted to the UI thread before touching the web view wrapper; the share menu is given the
     * menu string the page passed in.
     */
    void showShareEntityForJs(String shareMenu) {
        ThreadUtils.runOnUiThread(() -> {
            if (mNewsFeedDetailWebView != null) {
                mNewsFeedDetailWebView.showShareEntityForJs(mNewsFeedDetailContext.isPicGalleryMode(),
                        shareEntity -> mShareMenuController
                                .showShareMenuForJs(shareEntity, shareMenu),
                        shareMenu, getWebView());
            }
        });
    }

    private boolean isSupportComment() {
        return false;
    }

    public void swipeScene(View view, boolean show, AnimatorListenerAdapter listener) {
        mNewsFeedDetailContext.getSceneControl().doSwipe(view, show, false, listener);
    }

    /**
     * Unbind the data, events from the current NewsFeedDetailView.
     */
    @UiThread
    public void unbind() {
        // Runs only on an initialized, bound view. It resets the page type to the default
        // immersive type and drops immersive mode unless it is one-shot. After unbindInternal it
        // clears the bound flag, the H5 bean, the system UI params and the original URL, so a
        // later bind starts clean.
        if (!isInitialized()) {
            Logger.e(TAG, "unbind, Not initialized, it may be done destroy does not call init");
            return;
        } else if (!isBound()) {
            Logger.w(TAG, "has unbound already!");
            return;
        }
        Logger.i(TAG, "unbind");

        unbindPpsJsBridge();

        // 重置页面类型为初始状态
        viewModel.pageType
                .setValue(PageTypeManager.DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType());
        if (!ImmersiveManager.getInstance().isImmersiveWithOneShot()) {
            ImmersiveManager.getInstance().setImmersive(mActivity, false);
        }
        adDetailPageDelegate.clearCommentsAds();
        unbindInternal();

        // 当前页面的unbind已经销毁完成.
        mNewsFeedDetailContext.setIsBound(false);
        mNewsFeedDetailContext.setInfoFlowBeanFromH5(null);
        mNewsFeedDetailContext.setSystemUiParams(null);
        mNewsFeedDetailContext.setOrgNewsFeedUrl(null);

        removeCommentRefreshListener();
        NewsfeedDownloadPromptManager.instance().unbind();
        FadeViewManage.instance().clearFadeViewProvider();
    }

    public void updateColumnType(String url) {
        NewsDetailViewHelper.updateColumnType(url, mWebViewContainer);
    }

    /**
     * Update font size scale factor
     *
     * @param fontScaleFactor scale factor of font
     */
    public void updateFontSize(float fontScaleFactor) {
        // Web text zoom is the factor times 100, cut to an int; example: 1.25 gives 125. The
        // nested parent re-resolves its layout boundary, native views get a scale from FontUtil,
        // and the H5 interact object is told about the change.
        Logger.i(TAG, "updateFontSize: " + fontScaleFactor);
        if (!isInitialized() || !isWebViewInitialized()) {
            Logger.e(TAG, "updateFontSize, Not initialized, it may be done destroy does not call init");
            return;
        }

        mNewsFeedDetailWebView.setWebTextZoom((int) (fontScaleFactor * 100));
        mNewsFeedDetailPageNestedParent.forceResolveLayoutBoundary();
        float nativeFontScaleFactor = FontUtil.getNativeFontScaleFactor(fontScaleFactor, getContext());
        mUiChangeViewModel.fontSizeScaleFactor.setValue(nativeFontScaleFactor);
        Optional.ofNullable(mH5Interact).ifPresent(NewsFeedInteract::onFontChange);
    }

    /**
     * Update font style
     */
    public void updateFontStyle() {
        if (!isInitialized() || !isWebViewInitialized()) {
            Logger.e(TAG, "updateFontStyle, Not initialized, it may be done destroy does not call init");
            return;
        }
        mNewsFeedDetailWebView.enableThemeFont(true);
    }

    /**
     * Update the night mode
     *
     * @param isNightMode Need to open light dark mode or not
     */
    public void updateInNightMode(boolean isNightMode, @Nullable final Action1<Boolean> completeCallback) {
        // Works through NightModeManager's callback. On failure nothing changes; on success the
        // caller gets the mode actually in effect, which the UI model then records.
        Logger.i(TAG, "updateInNightMode: isNightMode is " + isNightMode);
        NightModeManager.setNightMode(isNightMode, isSuccess -> {
            if (!isSuccess) {
                return;
            }
            final boolean isOpenNightMode = NightModeManager.isNightMode();
            if (completeCallback != null) {
                completeCallback.call(isOpenNightMode);
            }
            mUiChangeViewModel.isNightMode.setValue(isOpenNightMode);
        });
    }

    /**
     * 更新布局和样式
     */
    void updateLayoutAndStyle() {
        // Skipped only when the current feed info is not legal and the page shows no head.
        if (mNewsFeedDetailContext.isCurNewsFeedInfoLegal() == false &&
                PageTypeUtils.isShowHead(viewModel) == false) {
            Logger.i(TAG, "updateLayoutAndStyle: current feedinfo not change");
            return;
        }
        // loading view 消失的时候去更新一下页面的状态
        String pageType = viewModel.pageType.getValue();
        updateNewsFeedDetailLayout();
        updateViewsStyle(true);
        updateVoiceFloatBallState(mNewsFeedDetailContext.getSkeletonType(), pageType);
        updateThirdPageStatusBar(pageType);
    }

    /**
     * Auto openNightMode
     */
    protected void updateNightMode() {
        // 系统webview不需要更新夜间模式
        if (UiUtils.isSystemWebView()) {
            Logger.i(TAG, "it is system webview ,no need to update night mode.");
            return;
        }
        Logger.i(TAG, "Webview init complete, update night mode. isNightMode = " + NightModeManager.isNightMode());
        updateInNightMode(NightModeManager.isNightMode(), null);
    }

    /**
     * 更新是否显示图片的状态
     *
     * @param noPictureMode true代表无图模式，false代表有图模式
     */
    public void updateSmartNoPicture(boolean noPictureMode) {
        Logger.i(TAG, "updateSmartNoPicture: " + noPictureMode);
        if (!isInitialized() || !isWebViewInitialized()) {
            Logger.e(TAG, "updateSmartNoPicture, Not initialized, it may be done destroy does not call init");
            return;
        }

        WebSettings settings = mNewsFeedDetailWebView.getWebView().getSettings();
        if (settings == null) {
            Logger.e(TAG, "updateSmartNoPicture: webSettings is null.");
            return;
        }
        // Images are blocked only in no-picture mode on mobile data. Every other case turns
        // automatic loading back on, and only if it was off.
        if (noPictureMode && NetworkUtils.isMobileConnected(mActivity)) {
            settings.setLoadsImagesAutomatically(false);
        } else {
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
        }
    }

    /**
     * 更新当前webview的错误页面状态
     *
     * @param isError 错误页面是否显示
     */
    void updateWebErrorStatus(WebView webView, boolean isError) {
        Logger.i(TAG, "forceResizeWebHeight isError " + isError);
        // Only the nested-scroll web view keeps an error flag, which changes how its height is
        // handled.
        if (webView instanceof NestedScrollHiSurfWebView) {
            ((NestedScrollHiSurfWebView) webView).setIsErrorPage(isError);
        }
    }
}
