/*
 * Acts as the single view model behind the browser's main screen. It holds the LiveData the UI
 * observes, and it receives tab, web page, navigation-bar, SSL, setting and child-mode callbacks.
 * Most of the work is forwarded through a registry keyed by interface class to the TabApi, PageApi
 * and ShortcutApi implementations, which the constructor registers before doing anything else. The
 * tab manager and the page mode manager are stored inside those implementations, so every call
 * that reaches them goes through the registry. The forward-button icon and enabled state are
 * derived from several LiveData flags and are recomputed whenever one of those flags is changed
 * through its setter. The lifecycle runs from the constructor through onStartUp, onResume, onPause
 * and onStop to onDestroy, which releases view-bound state, and onCleared, which removes the
 * global listeners.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.PasswordManagerActivity;
import com.huawei.browser.R;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.ad.AdvBarManager;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.appprompt.AppDownloadPromptManager;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.castscreen.CastScreenPopupCallback;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.ClipboardShieldConfig;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.defaultpage.DefaultPageConfigHelper;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.recommend.WebDownloadPopupApi;
import com.huawei.browser.errorpage.BrowserSSLErrorDelegate;
import com.huawei.browser.errorpage.BrowserSslErrorHandler;
import com.huawei.browser.errorpage.ErrorPageActionHandler;
import com.huawei.browser.errorpage.LoginPromptHandler;
import com.huawei.browser.errorpage.NetErrorHandler;
import com.huawei.browser.errorpage.SslErrorDialogs;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.IntentInfo;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.fullscreen.FullscreenState;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.headimage.HomePageExposureCallBack;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.PushColdPerformanceHelper;
import com.huawei.browser.TabOpenMode;
import com.huawei.browser.log.Logger;
import com.huawei.browser.NaviOpenResultReporter;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.NewsFeedDetailHandler;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.ntp.UpdateNavSiteListener;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.PageLoadReport;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.dao.HotwordDao;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.setting.SettingRuntimeCallBackHandler;
import com.huawei.browser.share.ShareParams;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.sync.guide.BookmarkAddCloudSyncGuideManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabModelListener;
import com.huawei.browser.tab.TabSwitcherDelegate;
import com.huawei.browser.tab.UrlLoader;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.CastScreenTabManager;
import com.huawei.browser.tab.TabConstants;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.tab.CustomTabManager;
import com.huawei.browser.tab.pager.TabItemPagerDelegate;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.ui.UrlBarListener;
import com.huawei.browser.ui.SelectionActionModeCallback;
import com.huawei.browser.ui.InsertionActionModeCallBack;
import com.huawei.browser.ui.FindInPageEditModeCallback;
import com.huawei.browser.ui.FindInPageSelectionModeCallback;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.upgrade.UpgradeAppMarketManager;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.HiVisionScanUtils;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.webclient.FileChooserUtil;
import com.huawei.browser.utils.webclient.WebSettingUtil;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.MainNavBarListener;
import com.huawei.browser.viewmodel.listener.SearchOmniboxDelegate;
import com.huawei.browser.viewmodel.listener.SearchViewDelegate;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.viewmodel.listener.ShortcutRedDotListener;
import com.huawei.browser.viewmodel.listener.TabSwitcherContainerListener;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.viewmodel.listener.impl.LocationBarHeightDelegate;
import com.huawei.browser.viewmodel.listener.impl.SearchListenerImpl;
import com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl;
import com.huawei.browser.viewmodel.listener.impl.NewsFeedDetailCallbackImpl;
import com.huawei.browser.viewmodel.main.impl.TabApiImpl;
import com.huawei.browser.viewmodel.main.impl.PageApiImpl;
import com.huawei.browser.viewmodel.main.interf.PageApi;
import com.huawei.browser.viewmodel.main.interf.ShortcutApi;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.HwWebViewExtension;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.LoginPromptDialog;
import com.huawei.browser.widget.NewsFeedDetailContainer;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.MessageNotificationSnackBar;
import com.huawei.browser.widget.snackbar.utils.PushSwitchGuideManager;
import com.huawei.browser.NewHomePageTabManager;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.DownloadCreateInfo;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Main view model of the browser
 *
 */
public class MainViewModel extends AndroidViewModel
        implements TabModelListener, MainNavBarListener, TabSwitcherContainerListener, HomePageListener,
        BrowserSSLErrorDelegate, WebSettingsDelegate, ChildModeStatusChangeListener, SettingItemListener,
        ForwardIconConstants, ShortcutRedDotListener, UrlLoader {
    /**
     * Key compared, after trimming, in onToggleSwitch; only a switch carrying this key is routed
     * to the incognito toggle.
     */
    public static final String KEY_INCOGNITO_MODE = "incognito_mode";

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "MainViewModel";

    /**
     * Scene ids accepted by getSearchChannelId and clearSearchChannelInfo. Any other sceneId,
     * including null, makes both methods return early without touching the search view delegate.
     */
    private static final List<String> SEARCH_PAGE =
            Arrays.asList("1", "9", "16", "25", "5", "3", "4", "2", "18");

    public final SingleLiveEvent<Boolean> showOverseaHomePage = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> needScrollToTop = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> needRefreshWebView = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> needRefreshUrl = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> shortcutPageVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> belowPageVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canBackToParentTab = new MutableLiveData<>();

    public final MutableLiveData<Boolean> homePageVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> webPageVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> switcherVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> speechRecognizeVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shortcutSearchVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> newsFeedDetailVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> newsFeedDetailAllVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isVideoShortcutPageShow = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, Boolean>> newsFeedDetailScene = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNavBarNeedMove = new MutableLiveData<>();
    public final MutableLiveData<Boolean> moreSitesVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNewsFeedInHomePage = new MutableLiveData<>();

    public final MutableLiveData<Boolean> findInPageVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowTabHomePage = new MutableLiveData<>();

    public final MutableLiveData<Float> bottomBarHeight = new MutableLiveData<>();
    public final MutableLiveData<Integer> leftBarWidth = new MutableLiveData<>();
    public final MutableLiveData<Integer> tipsMarginTop = new MutableLiveData<>();

    public final MutableLiveData<Pair<Integer, String>> backToNewsFeedChannel = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> isShowMoreSitesPage = new SingleLiveEvent<>();

    /**
     * Receives every download callback (plain, blob, extension and POST variants) and closes tabs
     * after downloads. It is built from this view model during field initialisation, so it already
     * exists when the constructor body runs.
     */
    private final DownloadApi downloadApi = new DownloadApi(this);

    /**
     * Registers the global event, network, account and foreground listeners that the constructor
     * sets up, and removes them again through unregisterAllListeners in onCleared. initTabManager
     * also uses it to register the ad filter switch listener.
     */
    private final MainViewModelDispatcherHelper dispatcherHelper = new MainViewModelDispatcherHelper(this);

    /**
     * Holds layout calculations (bottom bar height, fake dialog margin, tips margin, pad control
     * height), URL bar editing and copy helpers, and the clipboard shield rule check used by
     * checkShowShortcutPaste.
     */
    private final MainViewModelUiHelper uiHelper = new MainViewModelUiHelper(this);

    /**
     * Public and mutable: resetDeepLinkBackSwingMode replaces the whole instance instead of
     * clearing it in place, so a caller holding the old reference keeps the old state.
     */
    @NonNull
    public TabOpenMode deepLinkBackSwingMode = new TabOpenMode();

    public final SingleLiveEvent<DownloadStartInfo> downloadStartInfo = new SingleLiveEvent<>();
    public final SingleLiveEvent<ShareParams> shareCaller = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> webPageToHomePage = new SingleLiveEvent<>();

    public final MutableLiveData<Boolean> isOverseaHomePageShowing = new MutableLiveData<>();

    public final MutableLiveData<Boolean> canGoBack = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isContainsTopicNode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canGoForward = new MutableLiveData<>();
    public final MutableLiveData<Integer> tabCount = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isIncognitoTabEmpty = new MutableLiveData<>();

    public final MutableLiveData<Boolean> canShowHwSearchResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showIncognitoTip = new MutableLiveData<>();

    public final MutableLiveData<String> currentUrlOrKeyWord = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> searchPageUrlBarFocusEvent = new SingleLiveEvent<>();

    public final MutableLiveData<String> currentClipPasteText = new MutableLiveData<>();
    public final MutableLiveData<String> pasteOrEnter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pasteShortcutVisible = new MutableLiveData<>();

    public final MutableLiveData<Boolean> hasNewsFeedContent = new MutableLiveData<>();
    public final MutableLiveData<NewsFeedInfo> showNewsFeedDetailView = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFollowDetail = new MutableLiveData<>();

    public final SingleLiveEvent<Boolean> showNewsFeedDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> newsFeedSignCheckFinish = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> showNewsFeedIfNeed = new SingleLiveEvent<>();

    public final MutableLiveData<Boolean> showNewsFeed = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> closeAllTabs = new SingleLiveEvent<>();

    public final MutableLiveData<Boolean> showChromeStyle = new MutableLiveData<>();

    public final MutableLiveData<Boolean> homePageInit = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> offlineClickHome = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> backToExternalApp = new SingleLiveEvent<>();

    public final MutableLiveData<Boolean> emptyHomePageVisible = new MutableLiveData<>();

    /**
     * Drawable resource id for the bottom forward button. refreshForwardIcon always sets it
     * together with forwardIconContent, so the icon and its description stay matched.
     */
    public final MutableLiveData<Integer> forwardIconImage = new MutableLiveData<>();
    public final MutableLiveData<String> forwardIconContent = new MutableLiveData<>();

    /**
     * is the forward button of the bottom toolbar is enabled
     */
    public final MutableLiveData<Boolean> isBottomForwardBtnEnable = new MutableLiveData<>();

    /**
     * Snack bar to show. onShowSnackBar may set it to null, and onDestroy clears it to null.
     */
    public final MutableLiveData<BrowserSnackBar> snackBar = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissPwaSnackBar = new MutableLiveData<>();
    public final MutableLiveData<BrowserSnackBar.SnackBarType> dismissSnackBar = new MutableLiveData<>();

    /**
     * FakeDialog content Max Height
     */
    public final MutableLiveData<Integer> fakeDialogContentMaxHeight = new MutableLiveData<>();

    public final MutableLiveData<String> searchCopyBarTitle = new MutableLiveData<>();
    public final MutableLiveData<String> searchCopyBarUrl = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowSearchCopyBar = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isTranslateEnable = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showUpgradeIcon = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isChildMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isYouthAccount = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isLanguageTipsOpen = new MutableLiveData<>();

    /**
     * show shortcut page
     */
    public final SingleLiveEvent<Boolean> showShortcutPage = new SingleLiveEvent<>();

    /**
     * user entry for shortcut page
     */
    public final MutableLiveData<Boolean> shortcutEntry = new MutableLiveData<>();

    /**
     * shortcut red badge
     */
    public final MutableLiveData<Boolean> shortcutBadge = new MutableLiveData<>();

    public final MutableLiveData<String> shortcutSuperscriptIconUrl = new MutableLiveData<>();

    /**
     * Shortcut page and shortcut mini page
     */
    public final MutableLiveData<Integer> shortcutState = new MutableLiveData<>(0);

    /**
     * Registry from interface class to implementation. register fills it, and get throws
     * ApiNotRegisteredException for a missing key. Because the tab manager and the page mode
     * manager are reached through TabApi and PageApi, nothing may call getTabManager or
     * getPageModeManager before registerApi has run.
     */
    private final Map<Class<?>, Object> apiHolder = new ConcurrentHashMap<>();

    /**
     * Created eagerly but only bound to this view model when initFeedDetailPushHandler runs from
     * the constructor.
     */
    private final NewsFeedDetailHandler newsFeedDetailHandler = new NewsFeedDetailHandler();
    /**
     * Passed into ErrorPageActionHandler.handleErrorPageAction by shouldOverrideUrlLoading, so
     * error page actions can raise the feedback event.
     */
    public SingleLiveEvent<Boolean> gotoFeedback = new SingleLiveEvent<>();
    // UI resource delegate interfaces
    public SelectionActionModeCallback selectionActionModeCallback = new SelectionActionModeCallback();
    /**
     * These four action mode callbacks receive the same UrlBarListener in setUrlBarListener; they
     * do nothing with the URL bar until that call is made.
     */
    public InsertionActionModeCallBack insertionActionModeCallback = new InsertionActionModeCallBack();
    public FindInPageSelectionModeCallback findInPageSelectionActionModeCallback =
            new FindInPageSelectionModeCallback();
    public FindInPageEditModeCallback findInPageInsertionActionModeCallback = new FindInPageEditModeCallback();
    public MutableLiveData<Integer> urlBarSelection = new MutableLiveData<>();
    public MutableLiveData<Boolean> urlBarSelectAll = new MutableLiveData<>();
    public MutableLiveData<Boolean> showNewSearchPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> showRedDot = new MutableLiveData<>();
    public MutableLiveData<Boolean> showVideoRedDot = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> showVideoAvatar = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> personalCenterToolBoxVisible = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> widgetVoiceSearch = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> isColumnsBookmarkOpen = new MutableLiveData<>(false);
    public MutableLiveData<Integer> snackbarBottomMargin = new MutableLiveData<>();
    /**
     * Set by forceUpdateWeb so observers can redraw the given web view wrapper.
     */
    public MutableLiveData<BaseWebViewWrapper> forceUpdateWeb = new MutableLiveData<>();

    /**
     * The pager delegate and the detail container are held weakly so this view model does not keep
     * those views reachable. get() can return null, and every reader checks for that.
     */
    private WeakReference<TabItemPagerDelegate> mTabItemPagerDelegate = new WeakReference<>(null);
    private WeakReference<NewsFeedDetailContainer> mNewsFeedDetailContainer = new WeakReference<>(null);
    /**
     * Set by setIsBackgroundToForeground and cleared at the very end of onResume, so it is only
     * true between a caller setting it and the next resume.
     */
    private boolean mIsBackgroundToForeground = false;
    /**
     * Set together with isWidgetVoiceSearch by setExternalLaunchSearchAndVoiceSearch. In child
     * mode, onResume uses it to choose between forcing incognito off and resetting the incognito
     * mode.
     */
    private boolean isExternalLaunchSearch = false;
    private boolean isWidgetVoiceSearch = false;
    @NonNull
    private final List<Tab> tabsToBeClosed = new ArrayList<>();
    private boolean isSearchFrontPageVisible = false;
    @Nullable
    protected WebPageListener mWebPageListener;
    public UiChangeViewModel uiChangeViewModel;
    @Nullable
    protected MainMenuDelegate mMainMenuDelegate;
    @Nullable
    public TranslateViewModel mTranslateViewModel;

    @NonNull
    protected ExternalNavigationHandler mExternalNavigationHandler;

    @Nullable
    public String searchOrigin;
    @Nullable
    public String cctPackage;
    private final ShareDelegateImpl mShareDelegate;
    public NewsFeedDetailCallbackImpl.DetailCallbackImpl newsFeedDetailCallback;
    public final NewsFeedDetailDelegate newsFeedDetailDelegate;
    public final SearchListenerImpl searchListerImpl;
    /**
     * Plain flag with a getter and setter; nothing in this class reads it besides
     * isOnlyUseSugSearch.
     */
    private boolean onlyUseSugSearch;
    /**
     * True once the constructor finishes, false after onDestroy. onStartUp checks it to decide
     * whether reInitMainViewModel must rebuild the tab manager.
     */
    private boolean mViewModelHasInit;
    /**
     * Final and assigned in the constructor; onDestroy clears its records but keeps the instance.
     */
    private final PageLoadReport mPageLoadReport;
    /**
     * search click input report
     *
     * @param urlText String
     * @param needReportSearchResult boolean
     */
    public void searchClickInputReport(String urlText, boolean needReportSearchResult) {
        // Forwards to the four-argument overload with no search entry data and no trace id, and
        // that overload hands everything to PageApi.
        this.searchClickInputReport(urlText, needReportSearchResult, null, null);
    }

    /**
     * Kept in a field so onCleared removes exactly the listener instance the constructor added.
     */
    private final SearchRankingConfigManager.ConfigChangeListener searchRankingConfigListener;
    @Nullable
    private SearchViewDelegate mSearchViewDelegate;
    @Nullable
    private SearchOmniboxDelegate mSearchOmniboxDelegate;
    @Nullable
    private LocationBarHeightDelegate locationBarHeightDelegate;
    private SettingRuntimeCallBackHandler mSettingCallBack;

    @Nullable
    private UpdateNavSiteListener mUpdateNavSiteListener;
    @Nullable
    private CastScreenPopupCallback mCastScreenPopupCallback;
    @Nullable
    private CustomViewCallback mCustomViewCallback;
    @Nullable
    com.huawei.browser.fido.Fido2Handler mFido2Handler;
    /**
     * Replaced by reInitMainViewModel. bind registers the snack bar and fullscreen managers on
     * whichever instance is current at the time of the call.
     */
    @NonNull
    private AppDownloadPromptManager appOpenPromptManager;
    @Nullable
    private BrowserSnackBarManager notificationManager;
    @Nullable
    private WebDownloadPopupApi webDownloadPopupApi;
    /**
     * current past text sha256 value
     */
    @Nullable
    private String mCurrentPastedTextSHA256;
    /**
     * Remembers the last open or close choice made by bookmarkColumnsClick.
     * columnsBookmarkVisible(true) reopens the bookmark bar only when this is true, so an
     * automatic show does not override a user who closed it.
     */
    private boolean bookmarkStatusByHands;

    /**
     * Constructor of MainViewModel
     */
    public MainViewModel(Application application, BaseActivity activity, @NonNull UiChangeViewModel uiChangeViewModel,
            @Nullable WebPageListener webPageListener, @Nullable MainMenuDelegate mainMenuDelegate,
            boolean isCastScreen, @Nullable TranslateViewModel translateViewModel,
            @NonNull BrowserPluginDelegateHolder pluginDelegateHolder) {
        // The application is passed to AndroidViewModel, which is why getApplication() works in
        // every method below.
        super(application);
        // create and init all services
        registerApi();

        // setTabManager stores the manager through get(TabApi.class), so this line depends on
        // registerApi having run just above. initTabManager also relies on dispatcherHelper, which
        // field initialisation has already created.
        setTabManager(initTabManager(activity, pluginDelegateHolder, isCastScreen));

        mWebPageListener = webPageListener;

        this.uiChangeViewModel = uiChangeViewModel;
        mMainMenuDelegate = mainMenuDelegate;
        mTranslateViewModel = translateViewModel;

        // The page mode manager is created here, stored in PageApi and initialised. Every later
        // getPageModeManager call reads it back from PageApi.
        final PageModeManager pageModeManager = new PageModeManager(this, uiChangeViewModel);
        get(PageApi.class).setPageModeManager(pageModeManager);
        get(PageApi.class).initPageModeManager();
        // Subscribes this class to tab model events; without it didAddTab, didSelectTab,
        // didRemoveTab and the other TabModelListener callbacks would never arrive.
        getTabManager().addListener(this);
        // Holds the open-app-directly flag and decides URL and intent overrides for openApp and
        // shouldOverrideUrlLoading.
        mExternalNavigationHandler = new ExternalNavigationHandler(application);
        // The dispatcher helper registers its listeners here and in the calls that follow;
        // onCleared removes them all through unregisterAllListeners.
        dispatcherHelper.initBackgroundForegroundListener();
        dispatcherHelper.initSwitchToForegroundObserver();
        dispatcherHelper.initNetworkChangeListener();
        // Writes false to the force-zoom preference on every construction, so an earlier session's
        // setting does not carry over.
        initWebPageForceZoomEnable();

        dispatcherHelper.initStopBrowserListener();
        // init dependent information on child mode
        isChildMode.setValue(ChildModeManager.getInstance().isChildMode());
        // Child mode and youth account flags are read once here; onChildModeStatusChanged keeps
        // isChildMode current afterwards.
        isYouthAccount.setValue(ChildModeManager.getInstance().isYouthAccount());
        // Starts in step with NewHomePageTabManager; setUseTabHomePage later writes both together.
        isShowTabHomePage.setValue(NewHomePageTabManager.getInstance().isEnabled());
        initSettingCallback();
        // Final field, built after the tab manager exists so the share delegate can reach it
        // through this view model.
        mShareDelegate = new ShareDelegateImpl(this);

        // Creates the outer NewsFeedDetailCallbackImpl only to instantiate its inner
        // DetailCallbackImpl, which is what gets stored.
        newsFeedDetailCallback = new NewsFeedDetailCallbackImpl(this).new DetailCallbackImpl();
        newsFeedDetailDelegate = new NewsFeedDetailDelegate(this);
        // The search listener captures mWebPageListener as it is at this point, then subscribes to
        // the page mode manager created above.
        searchListerImpl = new SearchListenerImpl(this, mWebPageListener);
        searchListerImpl.registerPageModeListener(pageModeManager);
        // Uses getTabManager and uiChangeViewModel, so it has to run after both are assigned.
        initBrowserIncognitoMode();
        initFeedDetailPushHandler();
        // Marked initialised before the remaining LiveData seeding. onDestroy turns it back off so
        // that onStartUp rebuilds the tab manager.
        mViewModelHasInit = true;

        // Seeds these events with false so their first real value comes from the registered
        // listeners or later setters.
        showNewsFeedDialog.setValue(false);
        newsFeedSignCheckFinish.setValue(false);
        showNewsFeedIfNeed.setValue(false);
        // The initial news feed visibility comes from InfoFlowDisplayManager at construction time.
        showNewsFeed.setValue(InfoFlowDisplayManager.getInstance().shouldShowInfoFlow());
        closeAllTabs.setValue(false);
        isLanguageTipsOpen.setValue(false);
        // News protocol events are registered only when the service location is not oversea;
        // oversea instances never receive them.
        if (!ServiceLocationManager.getInstance().isOversea()) {
            dispatcherHelper.registerShowNewsFeedDialogEvent();
            dispatcherHelper.registerNewsFeedSignCheckFinishEvent();
            dispatcherHelper.initNewsFeedSignCloseAllTabsListener();
            dispatcherHelper.initNewsFeedSignAgreeListener();
            Logger.info(TAG, "Register news protocol events.");
        }
        get(PageApi.class).setHomePageInit();
        // Chrome style and the oversea home page flag start false; the chrome style listener
        // registered next can change the first one.
        showChromeStyle.setValue(false);
        isOverseaHomePageShowing.setValue(false);
        dispatcherHelper.initChromeStyleListener();
        // Assigned before checkNewVersion and the home page listeners are registered.
        mPageLoadReport = new PageLoadReport();
        dispatcherHelper.checkNewVersion();
        dispatcherHelper.registerHomePageChangeEvent();
        dispatcherHelper.registerSwitchToHomeTabMode();
        shortcutBadge.setValue(BrowserPreferenceManager.getInstance().isShortcutBadgeShow());
        dispatcherHelper.initAccountListener();
        HwAccountManager.getInstance().addListener(dispatcherHelper.getAccountListener());
        showNewSearchPage.setValue(SearchRankingConfigManager.getInstance().hasRankingConfig());
        // The listener may be called off the main thread, so it hops to the UI thread before
        // touching LiveData, because setValue must run on the main thread. It writes only when the
        // value actually changes, which avoids redundant observer updates.
        searchRankingConfigListener = () -> ThreadUtils.runOnUiThread(() -> {
            boolean searchRankingCfg = SearchRankingConfigManager.getInstance().hasRankingConfig();
            if (searchRankingCfg != SafeUnbox.unbox(showNewSearchPage.getValue())) {
                Logger.info(TAG, "showNewSearchPage changed: " + searchRankingCfg);
                showNewSearchPage.setValue(searchRankingCfg);
            }
        });
        // Removed again in onCleared using the same field.
        SearchRankingConfigManager.getInstance().addConfigChangeListener(searchRankingConfigListener);
        // Final step of construction. bind registers the snack bar managers on this instance
        // later.
        appOpenPromptManager = new AppDownloadPromptManager(this);

        // Home page type 2 turns the empty home page on at construction. Other types leave the
        // flag unset rather than false, and SafeUnbox readers treat unset as false.
        if (BrowserPreferenceManager.getInstance().getHomePageType() == 2) {
            emptyHomePageVisible.setValue(true);
        }
    }

    /**
     * One of the four conditions combined in isShowSearchOnForwardBtn; its value comes from the
     * client diversion UI config cache.
     */
    private boolean canShowSearchOnForwardBtn() {
        return ClientDiversionUiConfigCache.getInstance().isSearchEntryShowOnBottomForwardButton();
    }

    /**
     * Acts only while the tab's loading state equals TabConstants.ONE_VALUE and its original URL
     * is an internal browser URL. The page mode follows that URL, and on the pad facade a
     * non-blank URL is also loaded again through loadUrl.
     */
    private void changePageModeByUrl(@NonNull Tab tab) {
        String originalUrl = tab.getWebViewWrapper().getOriginalUrl();
        if (tab.getLoadingState() == TabConstants.ONE_VALUE && UrlUtils.isInternalBrowserUrl(originalUrl)) {
            getPageModeManager().changePageModeForUrl(originalUrl);

            if (originalUrl != null && !StringUtils.isEmpty(originalUrl, true)
                    && SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
                loadUrl(originalUrl, null, null, null, null);
            }
        }
    }

    /**
     * Returns true only for non-blank text that passes the clipboard shield rules and whose
     * SHA-256 differs from the last one stored in preferences. On true, the hash is kept in
     * mCurrentPastedTextSHA256 for showShortcutPaste to persist. For example, focusing the URL bar
     * twice with the same clipboard text returns true the first time and false the second time.
     */
    private boolean checkShowShortcutPaste(@Nullable String pastedText) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "checkShowShortcutPaste: pastedText:" + pastedText);
        }
        // Both empty text and whitespace-only text skip the checks and reach the "empty" return
        // false at the bottom.
        if (!TextUtils.isEmpty(pastedText) && !TextUtils.isEmpty(pastedText.trim())) {
            // check whether the content is blocked
            ClipboardShieldConfig shieldConfig = ClientDiversionUiConfigCache.getInstance().getClipboardShieldConfig();
            // Shield rules apply only when a config and its rule list both exist; otherwise no
            // text is blocked.
            if (shieldConfig != null && shieldConfig.getShieldRules() != null) {
                if (uiHelper.isContentShielded(shieldConfig.getShieldRules(), pastedText)) {
                    Logger.info(TAG, "pasted text is blocked");
                    return false;
                }
            }
            // Only the hash is compared and later stored, so preferences never receive the
            // clipboard text itself.
            String sha256String = StringUtils.getSHA256String(pastedText);
            if (BrowserPreferenceManager.getInstance().getLastPastedTextSha256().equals(sha256String)) {
                Logger.debug(TAG, "same as last pasted text, not showShortcutPaste");
                return false;
            } else {
                mCurrentPastedTextSHA256 = sha256String;
                return true;
            }
        }
        Logger.info(TAG, "pasted text is empty:");
        return false;
    }

    /**
     * Reports event 721 with status "1" when the bookmark bar is opened and "0" when it is closed.
     * The map is built lazily inside the MetricsData lambda.
     */
    private void columnClickReport(boolean isShow) {
        MetricsData data = () -> {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("status", isShow ? "1" : "0");
            return linkedHashMap;
        };
        EventReporter.getInstance().reportEvent(721, data);
    }

    /**
     * Clears per-tab translation state in the shared TranslateManager and, when present, in the
     * translate view model.
     */
    private void doRemoveTabForTrans(int tabId) {
        TranslateManager.getInstance().onTabRemoved(tabId);
        if (mTranslateViewModel != null) {
            mTranslateViewModel.doTabRemoved(tabId);
        }
    }

    /**
     * Runs the search through the search listener. The history callback saves an entry only when
     * the incognito key setting is off and the keyword is not blank. After that, reportData sends
     * the search reports with no channel id.
     */
    private void doSearch(@Nullable String keyword, @NonNull String reportType) {
        Logger.info(TAG, "do search for keyword");
        searchListerImpl.onLoadUrlOrSearch(keyword, (Action1<SearchHistory>) item -> {
            if (!BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled() && !StringUtils.isEmpty(keyword, true)) {
                SearchHistoryProvider.getInstance().addAsync(item);
            }
        }, reportType, true);
        reportData(keyword, reportType, null);
    }

    /**
     * True when the web view has forward history, or when news feed content exists, the home page
     * is visible and the refresh button is allowed. isShowSearchOnForwardBtn requires this to be
     * false, so search never replaces a usable forward or refresh action.
     */
    private boolean hasNextPageContent() {
        return SafeUnbox.unbox(canGoForward.getValue())
                || FuncUtil.and(SafeUnbox.unbox(hasNewsFeedContent.getValue()),
                        SafeUnbox.unbox(homePageVisible.getValue()), canShowRefreshBtn());
    }

    private void initBrowserIncognitoMode() {
        initIncognitoMode();
    }

    /**
     * Builds the setting callback handler only once. reInitMainViewModel later passes it the new
     * tab manager instead of recreating it.
     */
    private void initSettingCallback() {
        if (mSettingCallBack == null) {
            mSettingCallBack = new SettingRuntimeCallBackHandler(this, mMainMenuDelegate, uiChangeViewModel);
            mSettingCallBack.init();
        }
    }

    /**
     * Picks the tab manager class from the runtime type of this view model. WebappViewModel is
     * tested first, so a type that matches both checks gets CastScreenTabManager. Only the plain
     * branch registers the global ad filter listener that onDestroy unregisters. The FIDO2 handler
     * is created for every branch.
     */
    @NonNull
    private TabManager initTabManager(BaseActivity activity, BrowserPluginDelegateHolder pluginDelegateHolder,
            boolean isCastScreen) {
        TabManager manager;
        if (this instanceof WebappViewModel) {
            manager = new CastScreenTabManager(activity, pluginDelegateHolder, isCastScreen);
        } else if (this instanceof CustomTabViewModel) {
            manager = new CustomTabManager(activity, pluginDelegateHolder, isCastScreen);
        } else {
            manager = new TabManager(activity, pluginDelegateHolder, isCastScreen);
            dispatcherHelper.registerGlobalAdFilterSwitchChange();
        }
        mFido2Handler = new com.huawei.browser.fido.Fido2Handler(activity);
        return manager;
    }

    /**
     * Called once from the constructor; the preference is always set to false.
     */
    private void initWebPageForceZoomEnable() {
        Logger.debug(TAG, "initWebPageForceZoomEnable");
        BrowserPreferenceManager.getInstance().setForceZoomEnable(false);
    }

    /**
     * Shows the current tab first, then pauses the home page and any news feed media. With no home
     * page delegate, only the tab step runs.
     */
    private void pauseMedia() {
        getTabManager().showCurrentTab();
        getHomePageDelegate().ifPresent(delegate -> {
            delegate.pauseHomePage();

            NewsFeedView newsFeedView = delegate.getNewsFeedView();
            if (newsFeedView != null) {
                newsFeedView.pauseMedia();
            }
        });
    }

    /**
     * The button is enabled when there is something to go forward to or refresh, or when it
     * currently offers search.
     */
    private void refreshBottomForwardBtnEnable() {
        isBottomForwardBtnEnable.setValue(hasNextPageContent() || isShowSearchOnForwardBtn());
    }

    /**
     * The three APIs must exist before any call to get(). The constructor calls this first, and
     * setTabManager, PageApi access and the listeners all depend on it.
     */
    private void registerApi() {
        register(ShortcutApi.class, new com.huawei.browser.viewmodel.main.impl.ShortcutApiImpl(this));

        register(TabApi.class, new TabApiImpl(this));

        register(PageApi.class, new PageApiImpl(this));
    }

    /**
     * Releases upgrade, download and app gallery connections; it is called only from
     * exitApplication.
     */
    private void releaseCallbackWhenExit() {
        Logger.info(TAG, "enter releaseCallbackWhenExit");
        UpgradeAppMarketManager.getInstance().releaseCallBack();
        DownloadController.getInstance().release();
        AgdClient.getInstance().disconnect();
    }

    /**
     * Event 493 is reported straight away. The search engine report follows asynchronously and is
     * skipped when the async result or its engine info is null.
     */
    private void reportData(@Nullable String keyword, String reportType, @Nullable String channelId) {
        EventReporter.getInstance().reportEvent(493,
                new SearchReportKeys.SearchTypeMetrics(keyword, "ps", "common", null));
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(keyword, reportType, channelId))
                .subscribe(r -> {
                    if (r == null) {
                        return;
                    }
                    SearchEngineManager.SearchEngineInfo engineInfo = r.getResult();
                    if (engineInfo != null) {
                        ModuleReporter.reportSearchClick(
                                SearchReportBuilder.createForScene(reportType, keyword, engineInfo));
                    }
                });
    }

    /**
     * Activates the current tab. When the page mode is a home page mode, the home page also
     * resumes with "switchToFrontend" if onStart ran, or "resumeToForeground" if it did not, and
     * its news feed media resumes.
     */
    private void resumeWebPage(boolean isOnStartCalled) {
        getTabManager().activateCurrentTab();
        if (isHomePage()) {
            getHomePageDelegate().ifPresent(delegate -> {
                delegate.resume(isOnStartCalled ? "switchToFrontend" : "resumeToForeground");

                NewsFeedView newsFeedView = delegate.getNewsFeedView();
                if (newsFeedView != null) {
                    newsFeedView.resumeMedia();
                }
            });
        }
    }

    /**
     * Keeps the LiveData and BookmarkColumnsHelper in step; every change to the bar state goes
     * through here.
     */
    private void setColumnsBookmarkOpen(boolean isOpen) {
        this.isColumnsBookmarkOpen.setValue(isOpen);
        BookmarkColumnsHelper.setBookmarkColumnsOpen(isOpen);
    }

    /**
     * isRefresh and hasNextPageContent both read this flag, so the forward icon is recomputed
     * right after it changes.
     */
    private void setHasNewsFeedContent(boolean hasNewsFeedContent) {
        this.hasNewsFeedContent.setValue(hasNewsFeedContent);
        refreshForwardIcon();
    }

    /**
     * True when the home page is visible and either the news feed is not on the home page or an
     * oversea or empty home page is showing. isShowSearchOnForwardBtn negates it, so the forward
     * button does not duplicate a search entry the home page already shows.
     */
    private boolean showSearchOnHomePageBtn() {
        Optional<Tab> tab = Optional.ofNullable(getCurrentTab());
        String currentUrl = tab.map(Tab::getUrl).orElse(null);
        // An oversea home page is recognised either from the empty home page flag or from the
        // current tab's URL; with no current tab the URL is null.
        boolean isOverseaHomePage = SafeUnbox.unbox(emptyHomePageVisible.getValue())
                || UrlUtils.isOverseaHomeUrl(currentUrl);

        return (!SafeUnbox.unbox(isNewsFeedInHomePage.getValue()) || isOverseaHomePage)
                && SafeUnbox.unbox(homePageVisible.getValue());
    }

    /**
     * Does nothing in service trial mode. Otherwise it reads the clipboard with a timeout of 1 and
     * either shows the paste shortcut or hides it.
     */
    private void showShortcutPaste() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.warn(TAG, "app service trial");
            return;
        }
        String pastedText = ClipboardUtil.getClipboardTextWithTimeout(1);
        if (checkShowShortcutPaste(pastedText)) {
            pasteShortcutVisible.setValue(true);
            currentClipPasteText.setValue(UrlUtils.truncateUrlIfTooLong(pastedText));
            // The hash is stored as soon as the shortcut is shown, so the same clipboard text will
            // not offer the shortcut again on the next focus.
            BrowserPreferenceManager.getInstance().setLastPastedTextSha256(mCurrentPastedTextSHA256);
            // The label depends on the truncated text: text that looks like a URL gets the "enter"
            // string, anything else gets the "search" string.
            if (UrlUtils.isUrlType(currentClipPasteText.getValue())) {
                pasteOrEnter.setValue(
                        ResUtils.getString(getApplication(), R.string.omnibox_paste_shortcut_enter));
            } else {
                pasteOrEnter.setValue(
                        ResUtils.getString(getApplication(), R.string.omnibox_paste_shortcut_search));
            }
        } else {
            // Also hides a shortcut that an earlier focus left visible.
            pasteShortcutVisible.setValue(false);
        }
    }

    /**
     * When the top activity is not the main activity, the main activity is started first so that
     * search and foreground tab creation have a main screen to appear on. Nothing happens when
     * there is no current activity.
     */
    private void startBrowserMainActivityIfNeeded() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity != null && !(activity instanceof BrowserMainActivity)) {
            Logger.info(TAG, "startBrowserMainActivity");
            Intent intent = new Intent(activity, BrowserMainActivity.class);
            IntentUtils.safeStartActivity(activity, new SafeIntent(intent));
        }
    }

    /**
     * add new tab from intent
     *
     * @param callBack HomePageExposureCallBack
     */
    public void addTabFromIntent(@NonNull HomePageExposureCallBack callBack) {
        get(TabApi.class).addTabFromIntent(callBack);
    }

    /**
     * back from search
     */
    public void backFromSearch() {
        get(TabApi.class).backFromSearch();
    }

    /**
     * Back to current tab
     */
    public void backToCurrentTab() {
        get(TabApi.class).backToCurrentTab();
    }

    /**
     * Back to parent tab
     *
     * @return true if back to parent tab
     */
    public boolean backToParentTab() {
        // Delegates to TabApi, which decides whether a parent tab exists to return to.
        return get(TabApi.class).backToParentTab();
    }

    /**
     * Both snack bar managers are added to the list even when null, always in this order, and the
     * same list goes to the app prompt, cloud sync guide and push switch guide managers. The
     * notification manager is also kept for showMainMenu.
     */
    public void bind(@Nullable BrowserSnackBarManager snackBarManager,
            @Nullable FullscreenManager fullScreenManager,
            @Nullable BrowserSnackBarManager notificationManager) {
        this.notificationManager = notificationManager;
        List<BrowserSnackBarManager> snackBarManagers = new ArrayList<>();
        snackBarManagers.add(snackBarManager);
        snackBarManagers.add(notificationManager);
        appOpenPromptManager.register(snackBarManagers, fullScreenManager);
        BookmarkAddCloudSyncGuideManager.getInstance().init(this, snackBarManagers);
        PushSwitchGuideManager.getInstance().init(this, snackBarManagers);
    }

    @Override
    public void bookmarkColumnsClick() {
        // Toggles the bar: it opens only when the current value is exactly FALSE, and any other
        // value closes it. The field starts at false, so the first click opens the bar, records
        // the manual choice and reports status "1".
        final boolean isOpen = Boolean.FALSE.equals(this.isColumnsBookmarkOpen.getValue());
        bookmarkStatusByHands = isOpen;
        setColumnsBookmarkOpen(isOpen);
        columnClickReport(isOpen);
    }

    @Override
    public boolean canRestoreUrl(@NonNull String url) {
        // News feed home URLs are restored only while the info flow should be shown; every other
        // URL can always be restored.
        return !UrlUtils.isHotNewsFeedHomeUrl(url) || InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
    }

    /**
     * Can save web archive
     *
     * @return True, if can save web archive
     */
    public boolean canSaveWebArchive() {
        // Each step may be missing: no tab, no wrapper, no extension or a false answer all give
        // false. A Huawei search URL also blocks saving.
        boolean canSaveWebArchive = Optional.ofNullable(getTabManager().getCurrentTab()).map(Tab::getWebViewWrapper)
                .map(HwWebViewExtension::getHiSurfWebViewExtension)
                .map(IHiSurfWebViewExtension::canSaveWebArchive)
                .orElse(false);
        return canSaveWebArchive && !SearchEngineDiversionManager.getInstance().isHwSearchUrl(getCurrentUrl());
    }

    /**
     * Can refresh web page
     *
     * @return refresh or not
     */
    public boolean canShowRefreshBtn() {
        // The refresh button depends only on the feeds server config; isRefresh and
        // hasNextPageContent both build on it.
        return FeedsKitServerConfigManager.getInstance().isRefreshInMenu();
    }

    /**
     * change page mode
     *
     * @param newPageMode new page mode
     */
    public void changePageMode(int newPageMode) {
        // Changes the page mode directly; this call does not go through PageApi.
        getPageModeManager().changeMode(newPageMode);
    }

    /**
     * Checks whether the web page can go back to the previous one and goes back on the web page. Return true if the web
     * page goes back.
     *
     * @return boolean whether the web page can go back
     */
    public boolean checkAndGoBack() {
        return get(PageApi.class).checkAndGoBack();
    }

    /**
     * hide top page
     *
     * @return true if hide
     */
    public boolean checkAndHideTopPage() {
        return get(PageApi.class).checkAndHideTopPage();
    }

    /**
     * if current url is enable auto refresh
     *
     * @return true if enable auto refresh
     */
    public boolean checkIfEnableAutoRefresh() {
        // Auto refresh is enabled only when the current URL is the browser home page URL;
        // setNewsFeedAutoRefresh checks this before passing anything on.
        boolean cond = UrlUtils.isBrowserHomepageUrl(getCurrentUrl());
        Logger.info(TAG, "checkIfEnableAutoRefresh: " + cond);
        return cond;
    }

    /**
     * Check tab switcher window
     *
     * @return window is tab switcher or not
     */
    public boolean checkInTabSwitcherWindow() {
        // Page type 9 is the tab switcher check also used by onBackPressed. On the pad facade this
        // method returns true whatever the page mode.
        return getPageModeManager().isPageTypeActive(9)
                || SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
    }

    /**
     * clean all tab restore
     */
    public void cleanAllTabRestore() {
        getTabManager().cleanAllTabRestore();
    }

    /**
     * Acts only for scene ids in SEARCH_PAGE and only when a search view delegate is set.
     */
    public void clearSearchChannelInfo(@Nullable String sceneId) {
        if (!SEARCH_PAGE.contains(sceneId)) {
            return;
        }
        Optional.ofNullable(getSearchViewDelegate())
                .ifPresent(com.huawei.browser.viewmodel.listener.SearchViewDelegate::clearSearchChannelInfo);
    }

    /**
     * clear Tabs Then Init
     */
    @UiThread
    public void clearTabsThenInit() {
        get(TabApi.class).clearTabsThenInit();
    }

    /**
     * Clear translate request time by id.
     */
    public void clearTransRequestTime(int tabId) {
        // Clears the translation request count for that tab in the shared TranslateManager.
        TranslateManager.getInstance().removeRequestCount(tabId);
    }

    /**
     * close download tab for hisurf
     *
     * @param tab tab
     * @return ture if tab is closed; if tab is null return false
     */
    public boolean closeDownloadTabIfNeeded(@Nullable Tab tab) {
        // Returns false for a null tab; everything else is decided by downloadApi.
        return downloadApi.closeDownloadTab(tab);
    }

    /**
     * Close tabs when onStart
     */
    public void closeTabsWhenOnStart() {
        // Closes whatever was collected in tabsToBeClosed.
        downloadApi.closeTabsToBeClosed();
    }

    /**
     * columns bookmark visible
     *
     * @param showColumn Boolean
     */
    public void columnsBookmarkVisible(Boolean showColumn) {
        // On show, the bar reopens only if the user's last manual toggle opened it. On hide, it
        // always closes without changing bookmarkStatusByHands, so the manual choice is kept for
        // the next show.
        if (showColumn) {
            if (bookmarkStatusByHands) {
                // 打开书签栏
                setColumnsBookmarkOpen(true);
            }
        } else {
            setColumnsBookmarkOpen(false);
        }
    }

    /**
     * Copy the shown current url link to clipboard
     */
    public void copyCurrentUrlLink() {
        // The URL bar helper shapes and copies the URL text.
        uiHelper.copyCurrentUrlLink();
    }

    /**
     * create bookmark and history tabs
     *
     * @param urlList individual urls
     * @param urlTypeList url types
     * @param source input source
     */
    public void createBookmarkHistoryTabs(@Nullable ArrayList<String> urlList,
            @Nullable ArrayList<Integer> urlTypeList, @Nullable String source) {
        get(TabApi.class).createBookmarkHistoryTabs(urlList, urlTypeList, source);
    }

    /**
     * Create first tab if tab manager is empty
     */
    protected void createFirstTabIfEmpty() {
        get(TabApi.class).createFirstTabIfEmpty();
    }

    /**
     * Create a new tab with the given URL.
     *
     * @param builder tab Builder to build
     * @param isBackground background or foreground
     * @param needAntiRepeat whether duplicated tabs are avoided
     * @param isVideoAssistantSupport video assistant support or not
     * @return new tab
     */
    @Nullable
    protected Tab createNewTab(@NonNull final TabBuilder builder, final boolean isBackground,
            boolean needAntiRepeat, final boolean isVideoAssistantSupport) {
        return get(TabApi.class).createNewTab(builder, isBackground, needAntiRepeat, isVideoAssistantSupport);
    }

    @Override
    public void didAddTab(@NonNull Tab tab, int launchType, boolean isIncognito) {
        get(TabApi.class).didAddTab(tab, launchType, isIncognito);
    }

    @Override
    public void didAddTabInBackground(@NonNull Tab tab, int launchType, boolean needUpdateSnapshot) {
        get(TabApi.class).didAddTabInBackground(tab, launchType, needUpdateSnapshot);
    }

    @Override
    public void didFreezeTab(@NonNull Tab tab, boolean isIncognito) {
        // Only the tab switcher view is told; with no switcher delegate the freeze is just logged.
        Logger.info(TAG, "didFreezeTab: " + tab.getId() + " isIncognito: " + isIncognito);

        TabSwitcherDelegate tabSwitcherDelegate = get(TabApi.class).getTabSwitcherDelegate();

        if (tabSwitcherDelegate != null) {
            tabSwitcherDelegate.freezeTab(tab.getId(), isIncognito);
        }
    }

    @Override
    public void didRemoveAllTab(@NonNull Tab currentTab) {
        // Only the given current tab's id is removed from the switcher and from translation state.
        Logger.info(TAG, "didRemoveAllTab: " + currentTab.getId());

        TabSwitcherDelegate tabSwitcherDelegate = get(TabApi.class).getTabSwitcherDelegate();

        if (tabSwitcherDelegate != null) {
            tabSwitcherDelegate.removeTab(currentTab.getId());
        }

        doRemoveTabForTrans(currentTab.getId());
    }

    @Override
    public void didRemoveTab(@NonNull Tab tab, boolean isRemoveCurrentTab) {
        get(TabApi.class).didRemoveTab(tab, isRemoveCurrentTab);
    }

    @Override
    public void didSelectTab(@NonNull Tab tab, @Nullable Tab preTab, boolean isUpdateIncognitoMode) {
        get(TabApi.class).didSelectTab(tab, preTab);
    }

    /**
     * Disable auto refresh.
     */
    public void disableAutoRefresh() {
        // Unlike setNewsFeedAutoRefresh, this call does not check whether the current URL is the
        // home page.
        getHomePageDelegate().ifPresent(delegate -> delegate.setNewsFeedAutoRefresh(false));
    }

    /**
     * disableCanForwardState
     *
     * @param fromUrl last page url
     * @param toUrl target page url
     */
    public void disableCanForwardState(@Nullable String fromUrl, @Nullable String toUrl) {
        Logger.debug(TAG, "disableCanForwardState");
        // Moving to the same URL keeps the forward state; only a real change clears it and
        // refreshes the forward icon.
        if (TextUtils.equals(fromUrl, toUrl)) {
            return;
        }
        setCanGoForward(false);
    }

    @Override
    public void disableTranslateBar() {
        // Only clears the flag; hiding the bar itself is left to its observers.
        isTranslateEnable.setValue(false);
    }

    /**
     * modify Current Url Or KeyWord
     */
    public void editCurrentUrlOrKeyWord() {
        uiHelper.editCurrentUrlOrKeyWord();
    }

    /**
     * Enter find in page
     */
    public void enterFindInPage() {
        get(PageApi.class).enterFindInPage();
    }

    /**
     * exit Application
     */
    public void exitApplication() {
        Logger.info(TAG, "exitApplication");
        releaseCallbackWhenExit();
    }

    /**
     * exit Find In Page
     */
    public void exitFindInPage() {
        get(PageApi.class).exitFindInPage();
    }

    /**
     * exit Find In Page When OnResume If Needed
     */
    public void exitFindInPageWhenOnResume() {
        get(PageApi.class).exitFindInPageWhenOnResume();
    }

    /**
     * exit search
     */
    public void exitSearch() {
        get(TabApi.class).exitSearch();
    }

    /**
     * Notify to force update the web wrapper view.
     *
     * @param webViewWrapper the webViewWrapper
     */
    public void forceUpdateWeb(BaseWebViewWrapper webViewWrapper) {
        // Observers receive the wrapper that needs to be redrawn.
        forceUpdateWeb.setValue(webViewWrapper);
    }

    /**
     * Get registered api
     *
     * @param apiClass service class type
     * @param <T> service
     * @return registered api
     */
    public final <T> T get(@NonNull Class<T> apiClass) {
        // The unchecked cast below is sound only because register pairs each class key with an
        // instance of that class. A missing key throws with the canonical class name, for example
        // "...TabApi not registered!".
        if (!apiHolder.containsKey(apiClass)) {
            throw new ApiNotRegisteredException(
                    String.format(Locale.ENGLISH, "%s not registered!", apiClass.getCanonicalName()));
        }

        return (T) apiHolder.get(apiClass);
    }

    /**
     * get And setBottomPadding
     *
     * @param isPadFacade boolean
     * @param showChromeStyle boolean
     * @param bottomBarHeight float
     * @param isShowTabHomePage boolean
     * @return float
     */
    public float getAndSetBottomPadding(boolean isPadFacade, boolean showChromeStyle, float bottomBarHeight,
            boolean isShowTabHomePage) {
        // The computed padding is always applied to the NTP info root. The returned value is 0
        // when the home page delegate suppresses bottom padding, so a caller can use the return
        // value without undoing the padding already set. With no delegate, suppression is false
        // and the full padding is returned.
        boolean isBottomPaddingSuppressed = getHomePageDelegate()
                .map(HomePageDelegate::isBottomPaddingSuppressed)
                .orElse(false);
        float bottomPadding = uiHelper.getBottomNavBarHeight(isPadFacade, showChromeStyle, bottomBarHeight,
                isShowTabHomePage);
        getHomePageDelegate()
                .map(HomePageDelegate::getNtpInfoRoot)
                .ifPresent(parent -> parent.setPaddingBottom((int) bottomPadding));

        return isBottomPaddingSuppressed ? 0 : bottomPadding;
    }

    /**
     * get BottomBarHeight
     *
     * @param isPadFacade boolean
     * @param showChromeStyle boolean
     * @param bottomBarHeight float
     * @param isShowTabHomePage boolean
     * @return float
     */
    public float getBottomBarHeight(boolean isPadFacade, boolean showChromeStyle, float bottomBarHeight,
            boolean isShowTabHomePage) {
        // Same calculation as getAndSetBottomPadding, but nothing is applied to a view.
        return uiHelper.getBottomNavBarHeight(isPadFacade, showChromeStyle, bottomBarHeight, isShowTabHomePage);
    }

    /**
     * get CurrentHomePageUri
     *
     * @return HomePageUri
     */
    @Nullable
    public HomePageUri getCurrentHomePageUri() {
        // Returns null when there is no current tab, its URL is empty, or the URL is not a browser
        // home page URL; only then is the URL parsed.
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            Logger.info(TAG, "current tab is null");
            return null;
        }
        Logger.info(TAG, "current tab id: " + currentTab.getId());

        String url = currentTab.getUrl();
        if (StringUtils.isEmpty(url)) {
            Logger.info(TAG, "url is null");
            return null;
        }
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            Logger.info(TAG, "url is not NativeDefaultHome url");
            return null;
        }

        return HomePageUriUtils.parseUri(url);
    }

    /**
     * get Current Tab
     *
     * @return currentTab
     */
    @Override
    @Nullable
    public Tab getCurrentTab() {
        // May be null, for example before the first tab exists or after all tabs are removed.
        return getTabManager().getCurrentTab();
    }

    /**
     * get current tab or create
     *
     * @return current Tab
     */
    @Nullable
    public Tab getCurrentTabOrCreate() {
        // TabApi creates a tab when none exists, but the result can still be null.
        return get(TabApi.class).getCurrentTabOrCreate();
    }

    /**
     * get currentUrl
     *
     * @return currentUrl
     */
    public String getCurrentUrl() {
        // In a home page mode the delegate's home page URL wins when it is non-empty. Otherwise
        // the tab's URL is used, with "about:blank" reported as an empty string, and the result is
        // truncated when too long.
        String homePageUrl = "";
        if (PageModeManager.isHomePageMode(getPageModeManager().getCurrentPageMode())) {
            homePageUrl = getHomePageDelegate()
                    .map(HomePageDelegate::getCurrentHomePageUrl)
                    .orElse("");
        }
        if (!TextUtils.isEmpty(homePageUrl)) {
            return homePageUrl;
        }
        final String currentUrl = getCurrentUrlWithNoFilter();
        if ("about:blank".equals(currentUrl)) {
            return "";
        }
        return UrlUtils.truncateUrlIfTooLong(currentUrl);
    }

    /**
     * Returns an empty string when there is no tab. Unlike getCurrentUrl, it does not hide
     * "about:blank" and it ignores the home page delegate.
     */
    public String getCurrentUrlWithNoFilter() {
        Tab currentTab = getTabManager().getCurrentTab();
        if (currentTab == null) {
            Logger.warn(TAG, "getCurrentUrl current tab is null!");
            return "";
        }

        String url = currentTab.getUrl();
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "getCurrentUrl: " + url);
        }

        return UrlUtils.truncateUrlIfTooLong(url);
    }

    /**
     * get default page config url.
     *
     * @return default page config url
     */
    @Nullable
    public String getDefaultPageConfigUrl() {
        // Resolved from the default page config for this application; may be null.
        return DefaultPageConfigHelper.resolveHomePage(getApplication());
    }

    /**
     * get Fake Dialog MarginTop
     *
     * @return int
     * @param isShowStatusBar boolean
     * @param isPadFacade boolean
     * @param fakeDialogVisible boolean
     */
    public int getFakeDialogMarginTop(boolean isShowStatusBar, boolean isPadFacade, boolean fakeDialogVisible) {
        return uiHelper.getFakeDialogMarginTop(isShowStatusBar, isPadFacade, fakeDialogVisible);
    }

    /**
     * Same priority as refreshForwardIcon: refresh first, then search, then go forward. This keeps
     * the action in step with the drawn icon.
     */
    public ForwardIconType getForwardIconType() {
        // default is ForwardIconType.GO_FORWARD
        ForwardIconType forwardIconType = ForwardIconType.GO_FORWARD;
        if (isRefresh()) {
            forwardIconType = ForwardIconType.REFRESH;
        } else if (isShowSearchOnForwardBtn()) {
            forwardIconType = ForwardIconType.SEARCH;
        }
        return forwardIconType;
    }

    @NonNull
    public Optional<HomePageDelegate> getHomePageDelegate() {
        // PageApi may have no delegate, for example after onDestroy sets it to null, so every
        // caller goes through Optional.
        return Optional.ofNullable(get(PageApi.class).getHomePageDelegate());
    }

    /**
     * get Homepage Url
     *
     * @return url
     */
    @Nullable
    public String getHomepageUrl() {
        return HomePageUtils.getHomePageUrl(getApplication());
    }

    /**
     * Reads the stored incognito setting, not the live mode; initIncognitoMode is the only caller
     * in this class.
     */
    protected boolean getIncognitoMode() {
        return BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled();
    }

    @Nullable
    public LocationBarHeightDelegate getLocationBarHeightDelegate() {
        return locationBarHeightDelegate;
    }

    @Nullable
    public MainMenuDelegate getMainMenuDelegate() {
        return mMainMenuDelegate;
    }

    @Nullable
    public NewsFeedDetailContainer getNewsFeedDetailContainer() {
        // Null after the container is collected or before setNewsFeedDetailContainer is called.
        return mNewsFeedDetailContainer.get();
    }

    public NewsFeedDetailHandler getNewsFeedDetailHandler() {
        return newsFeedDetailHandler;
    }

    @Nullable
    public NewsFeedDetailInfo getNewsFeedDetailInfo() {
        // Read through the weak reference once, so the null check and the use refer to the same
        // object.
        NewsFeedDetailContainer refNewsFeedDetailContainer = mNewsFeedDetailContainer.get();
        return refNewsFeedDetailContainer != null ? refNewsFeedDetailContainer.getNewsFeedDetailInfo() : null;
    }

    /**
     * get NewsFeedDetailView
     *
     * @return NewsFeedDetailView
     */
    @Nullable
    public NewsFeedDetailView getNewsFeedDetailView() {
        NewsFeedDetailContainer newsFeedDetailContainer = mNewsFeedDetailContainer.get();
        if (newsFeedDetailContainer == null) {
            return null;
        }
        return newsFeedDetailContainer.getNewsFeedDetailView();
    }

    @Nullable
    public String getPageId() {
        // Page id tracked by TabApi; updatePageId refreshes it.
        return get(TabApi.class).getPageId();
    }

    public PageLoadReport getPageLoadReport() {
        return mPageLoadReport;
    }

    @NonNull
    @Override
    public PageModeManager getPageModeManager() {
        // Reads back the manager stored in PageApi by the constructor; an unregistered PageApi
        // makes get throw.
        return get(PageApi.class).getPageModeManager();
    }

    @Nullable
    public String getSearchChannelId(@Nullable String sceneId) {
        if (!SafeUnbox.unbox(searchVisible.getValue())) {
            return null;
        }
        if (!SEARCH_PAGE.contains(sceneId)) {
            return null;
        }

        return Optional.ofNullable(getSearchViewDelegate())
                .map(SearchViewDelegate::getSearchChannelId).orElse(null);
    }

    public SearchListenerImpl getSearchLister() {
        return this.searchListerImpl;
    }

    @Nullable
    public SearchOmniboxDelegate getSearchOmniboxDelegate() {
        return mSearchOmniboxDelegate;
    }

    @Nullable
    public SearchViewDelegate getSearchViewDelegate() {
        return mSearchViewDelegate;
    }

    @NonNull
    public ShareDelegateImpl getShareDelegate() {
        return mShareDelegate;
    }

    /**
     * get Tab ContentDescription
     *
     * @param count int
     * @return String
     */
    public String getTabContentDescription(int count) {
        // The count is passed as the plural quantity and as the format argument, so 3 picks the
        // plural form and also prints "3".
        return ResUtils.getQuantityString(getApplication(), R.plurals.multi_window_number_only, count, count);
    }

    @NonNull
    public final TabManager getTabManager() {
        // Final and routed through TabApi. An unregistered TabApi makes get throw instead of
        // returning null.
        return get(TabApi.class).getTabManager();
    }

    /**
     * get Tab Title
     *
     * @param tab tab
     * @return title
     */
    @Nullable
    protected String getTabTitle(@NonNull Tab tab) {
        return get(TabApi.class).getTabTitle(tab);
    }

    /**
     * get tab url
     *
     * @param tabId tab id
     * @return url of the tab
     */
    @Nullable
    public String getTabUrl(int tabId) {
        return get(TabApi.class).getTabUrl(tabId);
    }

    @NonNull
    public List<Tab> getTabsToBeClosed() {
        // Returns the live list, not a copy.
        return tabsToBeClosed;
    }

    @Nullable
    public UpdateNavSiteListener getUpdateNavSiteListener() {
        return mUpdateNavSiteListener;
    }

    /**
     * urlBar Text
     *
     * @return urlBar Text
     */
    @NonNull
    public String getUrlBarText() {
        // An unset URL bar value is returned as an empty string.
        return currentUrlOrKeyWord.getValue() == null ? "" : currentUrlOrKeyWord.getValue();
    }

    @Nullable
    public WebPageListener getWebPageListener() {
        return mWebPageListener;
    }

    public WeakReference<TabItemPagerDelegate> getmTabItemPagerDelegate() {
        return mTabItemPagerDelegate;
    }

    /**
     * go Back
     */
    @Override
    public void goBack() {
        get(PageApi.class).goBack();
    }

    /**
     * SEARCH opens search as a non-home-page entry with source SEARCH_FROM_OTHER; every other type
     * goes to TabApi for forward or refresh.
     */
    @Override
    public void goByForwardIconType(ForwardIconType type) {
        Logger.info(TAG, "goByForwardIconType type: " + type);
        if (type.equals(ForwardIconType.SEARCH)) {
            onSearch(false, true, SearchSourceType.SEARCH_FROM_OTHER, null);
        } else {
            get(TabApi.class).goForwardOrRefresh(type);
        }
    }

    /**
     * Go to custom home page setting
     */
    public void goCustomHomePageSetting() {
        get(PageApi.class).goCustomHomePageSetting();
    }

    /**
     * mainNavBar forward clicked
     */
    @Override
    public void goForward() {
        // Always asks for GO_FORWARD, even when the button currently shows refresh or search.
        // Callers that want the displayed action use goByForwardIconType with getForwardIconType.
        goByForwardIconType(ForwardIconType.GO_FORWARD);
    }

    /**
     * go home page
     *
     * @return whether to go to home page
     */
    @Override
    public boolean goHome() {
        // Same as goHomeOrSearch without searching.
        return goHomeOrSearch(false);
    }

    /**
     * go Home And RefreshNewsFeed
     */
    public void goHomeAndRefreshNewsFeed() {
        // Goes home first, then raises offlineClickHome and dispatches event 361, in that order.
        goHome();
        offlineClickHome.setValue(true);

        BrowserDispatcher.getInstance().send(361, null);
    }

    /**
     * Refresh or navigate to home page
     *
     * @param doSearch whether to search
     * @return true if check success. false otherwise.
     */
    @Override
    public boolean goHomeOrSearch(boolean doSearch) {
        // PageApi decides between refreshing and navigating home.
        return get(PageApi.class).goHomeOrSearch(doSearch);
    }

    /**
     * goToLastPageWhenCancel
     *
     * @param tab tab
     */
    @Override
    public void goToLastPageWhenCancel(@NonNull Tab tab) {
        // With a last committed URL the page mode simply follows it. Without one, the tab is
        // treated as removed and the view returns to the current tab.
        String lastEntryUrl = tab.getLastCommittedUrl();
        if (!TextUtils.isEmpty(lastEntryUrl)) {
            getPageModeManager().changePageModeForUrl(lastEntryUrl);
        } else {
            Logger.info(TAG, "goToLastPageWhenCancel : lastCommitEntryUrl is null!");
            onTabRemoved(tab.getId());
            backToCurrentTab();
        }
    }

    /**
     * Handle external launch search.
     *
     * @param openType tab open type
     * @param searchViewModel tab open from viewModel
     * @param hotword widget hotword
     */
    public void handleExternalLaunchSearch(@Nullable TabOpenType openType, @Nullable SearchViewModel searchViewModel,
            @Nullable Hotword hotword) {
        get(PageApi.class).handleExternalLaunchSearch(openType, searchViewModel, hotword, null);
    }

    /**
     * TabApi returns whether the intent info was handled.
     */
    public boolean handleIntentInfo(@Nullable IntentInfo intentInfo) {
        return get(TabApi.class).handleIntentInfo(intentInfo);
    }

    protected void handleMediaNotification(@NonNull Tab tab, int routingId, int playerId, int oldStatus,
            int newStatus) {
        // Forwards player status changes with the fixed tag "default".
        MediaNotificationTabHelper.notifyPlayerStatus(getTabManager(), tab, routingId, playerId, "default",
                oldStatus, newStatus);
    }

    /**
     * has NewsFeed
     *
     * @return true if newsFeed exist
     */
    public boolean hasNewsFeed() {
        // False when there is no home page delegate or no news feed view.
        return getHomePageDelegate()
                .map(HomePageDelegate::getNewsFeedView)
                .map(NewsFeedView::hasNewsFeed)
                .orElse(false);
    }

    /**
     * hide download choose popup
     */
    public void hideDownloadBacktraceChoosePopup() {
        // Nothing happens when no popup API is set; the next method behaves the same way.
        Optional.ofNullable(webDownloadPopupApi)
                .ifPresent(WebDownloadPopupApi::hideDownloadBacktracePopup);
    }

    /**
     * hideDownloadPopup
     */
    public void hideDownloadPopup() {
        Optional.ofNullable(webDownloadPopupApi).ifPresent(WebDownloadPopupApi::hideRecDownloadPopup);
    }

    /**
     * hideKeyBoard
     */
    public void hideKeyBoard() {
        // Fires the hide-keyboard event on the shared UI change view model.
        uiChangeViewModel.getUiChangeLiveData().getHideKeyboardEvent().call();
    }

    /**
     * hide the more sites page
     *
     * @return true if hide more sites page, false otherwise
     */
    public boolean hideMoreSitesPage() {
        // The news feed is refreshed with action 13 only when the more-sites page is visible and
        // the shortcut state is 0. Whether the page is hidden is decided by the page mode manager,
        // whose answer is returned.
        if (SafeUnbox.unbox(moreSitesVisible.getValue())
                && SafeUnbox.unbox(shortcutState.getValue()) == 0) {
            Logger.info(TAG, "hide more sites page, try to refresh newsfeed");
            performRefreshNewsFeed(13);
        }
        return getPageModeManager().hideMoreSitesPage();
    }

    /**
     * hide shortcut
     */
    public void hideShortcut() {
        // Only the event changes; the shortcut state itself is not touched.
        Logger.info(TAG, "hideShortcut");
        showShortcutPage.setValue(false);
    }

    public void hideShortcutSearch() {
        // isShowShortcutSearch reads this value back.
        Logger.info(TAG, "hideShortcutSearch");
        shortcutSearchVisible.setValue(false);
    }

    /**
     * Hide translate bar.
     */
    public void hideTranslateBar() {
        // Without a translate view model there is no bar to hide.
        if (mTranslateViewModel == null) {
            return;
        }
        mTranslateViewModel.hideTransBarByPageChanged();
    }

    public final void initFeedDetailPushHandler() {
        // Binds the news feed detail handler to this view model; the constructor calls it once.
        Logger.info(TAG, "enter initFeedDetailPushHandler");
        newsFeedDetailHandler.init(this);
    }

    /**
     * initIncognitoMode
     */
    protected void initIncognitoMode() {
        // Child mode forces incognito off: the tab manager is switched out of incognito with tab
        // id -1 and the current pad facade flag. Both LiveData then receive the resulting mode, so
        // a stored "on" in child mode shows as "off".
        boolean isIncognitoMode = getIncognitoMode();
        if (ChildModeManager.getInstance().isChildMode() && isIncognitoMode) {
            getTabManager().updateIncognitoMode(false, -1,
                    SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
            isIncognitoMode = false;
        }
        // isIncognitoTabEmpty starts equal to the mode; updateIncognitoTabEmpty later recomputes
        // it from the actual incognito tabs.
        isIncognitoTabEmpty.setValue(isIncognitoMode);
        uiChangeViewModel.isIncognitoMode.setValue(isIncognitoMode);
    }

    /**
     * init Search Copy Bar
     *
     * @param isShow boolean
     */
    public void initSearchCopyBar(boolean isShow) {
        // The search copy bar title, URL and visibility are filled in by the UI helper.
        uiHelper.initSearchCopyBar(isShow);
    }

    /**
     * init the web view of the current tab
     */
    public void initTabWebView() {
        // Does nothing when there is no current tab.
        Optional.ofNullable(getTabManager().getCurrentTab()).ifPresent(currentTab -> {
            currentTab.getWebViewWrapper().initWebView();
        });
    }

    /**
     * Judge Background To Foreground
     *
     * @return mIsBackgroundToForeground
     */
    public boolean isBackgroundToForeground() {
        return mIsBackgroundToForeground;
    }

    /**
     * is channel tabs fixed
     *
     * @return true if fixed
     */
    public boolean isChannelTabsFixed() {
        // Without a home page delegate or NTP root, the answer falls back to the oversea flag, so
        // oversea instances report the channel tabs as fixed.
        return getHomePageDelegate()
                .map(HomePageDelegate::getNtpInfoRoot)
                .map(NtpNestedScrollParent::isChannelTabsFixed)
                .orElse(ServiceLocationManager.getInstance().isOversea());
    }

    /**
     * is current tab
     *
     * @param tabId tab id
     * @return true if current tab
     */
    public boolean isCurrentTab(int tabId) {
        // Compares by id in the tab manager, not by object identity.
        return getTabManager().isCurrentTabId(tabId);
    }

    public boolean isDownloadBacktraceChooseShow() {
        // False when no popup API is set.
        return Optional.ofNullable(webDownloadPopupApi)
                .map(WebDownloadPopupApi::isDownloadBacktraceShow)
                .orElse(false);
    }

    /**
     * isDownloadPopupShow
     *
     * @return true if the download popup is shown
     */
    @Override
    public boolean isDownloadPopupShow() {
        // False when no popup API is set.
        return Optional.ofNullable(webDownloadPopupApi).map(WebDownloadPopupApi::isRecDownloadPopupShow).orElse(false);
    }

    public boolean isExternalLaunchSearch() {
        return this.isExternalLaunchSearch;
    }

    public boolean isGuideDefaultBrowserSetting() {
        return getTabManager().isDefaultBrowserSetting();
    }

    /**
     * is home page
     *
     * @return home page or not
     */
    public boolean isHomePage() {
        // Depends only on the current page mode, not on the tab's URL.
        return PageModeManager.isHomePageMode(getPageModeManager().getCurrentPageMode());
    }

    /**
     * is in error page
     *
     * @param wrapper a web view, could be null
     * @return true if in error page, false otherwise
     */
    public boolean isInErrorPage(BaseWebViewWrapper wrapper) {
        // Null-safe along the whole chain: a null wrapper, web view or extension all give false.
        return Optional.ofNullable(wrapper).map(BaseWebViewWrapper::getWebView)
                .map(WebView::getHiSurfWebViewExtension)
                .map(IHiSurfWebViewExtension::isInErrorPage)
                .orElse(false);
    }

    /**
     * is Incognito Mode
     *
     * @return incognito Mode
     */
    public boolean isIncognitoMode() {
        // Reads the live mode from the UI change view model; unset counts as false.
        return SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue());
    }

    public boolean isOnlyUseSugSearch() {
        return this.onlyUseSugSearch;
    }

    public boolean isPageBottomHotListVisible() {
        // False without a web page listener.
        if (mWebPageListener == null) {
            return false;
        }
        return this.mWebPageListener.isPageBottomHotListVisible();
    }

    /**
     * is Page Visible
     *
     * @param pageType pageType
     * @return boolean
     */
    public boolean isPageVisible(final int pageType) {
        // Asks the page mode manager about the given page type.
        return getPageModeManager().isPageTypeActive(pageType);
    }

    /**
     * isRefresh
     *
     * @return true if the forward button shows refresh
     */
    public boolean isRefresh() {
        // Refresh needs the refresh button allowed and no empty home page, and then either the
        // news feed on a visible home page, or a visible home page with news feed content and no
        // forward history. Example: refresh allowed, no empty home page, news feed not in home
        // page, canGoForward false, content true and home visible gives true.
        return canShowRefreshBtn() && !SafeUnbox.unbox(emptyHomePageVisible.getValue())
                // Refresh state on the newsfeed page
                && (SafeUnbox.unbox(isNewsFeedInHomePage.getValue()) && SafeUnbox.unbox(homePageVisible.getValue())
                // Refresh state on non-home pages
                || !SafeUnbox.unbox(canGoForward.getValue()) && SafeUnbox.unbox(hasNewsFeedContent.getValue())
                && SafeUnbox.unbox(homePageVisible.getValue()));
    }

    /**
     * Judge whether device can use scan bar code function.
     *
     * @return True, if device supports scan bar code function.
     */
    public boolean isScanSupport() {
        // Depends only on device support for scanning.
        return HiVisionScanUtils.isScanSupported();
    }

    /**
     * Is SearchFrontPage Visible
     *
     * @return isSearchFrontPageVisible
     */
    public boolean isSearchFrontPageVisible() {
        // Set by setSearchFrontPageVisible.
        return isSearchFrontPageVisible;
    }

    /**
     * tell whether shortcut page is shown
     *
     * @return true if shortcut page is showing, false otherwise
     */
    public boolean isShortcutShow() {
        // Only state 2 counts as showing; states 0 and 1 do not.
        return SafeUnbox.unbox(shortcutState.getValue()) == 2;
    }

    /**
     * is Show CustomView Support
     *
     * @param tab tab
     * @return is Show CustomView Support
     */
    @Override
    public boolean isShowCustomViewSupport(@NonNull Tab tab, int from) {
        // Without a cast screen popup callback, custom views are never supported.
        Logger.debug(TAG, "isShowCustomViewSupport: " + tab.getId());

        if (mCastScreenPopupCallback != null) {
            return mCastScreenPopupCallback.isShowCustomViewSupport(from);
        }
        return false;
    }

    /**
     * is ShowOversea
     *
     * @return true if is oversea home page
     */
    public boolean isShowOversea() {
        // Without a home page delegate the answer defaults to true.
        return getHomePageDelegate()
                .map(HomePageDelegate::isOverseaPage)
                .orElse(true);
    }

    /**
     * isShowSearchOnForwardBtn
     *
     * @return true if the forward button shows search
     */
    public boolean isShowSearchOnForwardBtn() {
        // All four arguments are evaluated before the call: page type 1090519041 must not be
        // active, the config must allow search on the button, the home page must not already offer
        // search, and there must be no forward or refresh content.
        return FuncUtil.and(
                !isPageVisible(1090519041),
                // check whether to display the search button
                canShowSearchOnForwardBtn(),
                !showSearchOnHomePageBtn(),
                // there is next page content does not need search button
                !hasNextPageContent());
    }

    /**
     * judge shortcut Search whether is show
     *
     * @return true if shortcut search is showing.
     */
    public boolean isShowShortcutSearch() {
        // Logs and returns the stored visibility; unset counts as false.
        boolean isShow = SafeUnbox.unbox(shortcutSearchVisible.getValue());
        Logger.info(TAG, "isShowShortcutSearch " + isShow);
        return isShow;
    }

    /**
     * is showing widget guide
     *
     * @return true if is showing widget guide
     */
    public boolean isShowWidgetGuide() {
        // Stored on the tab manager, so reInitMainViewModel resets it along with the new manager.
        return getTabManager().isShowWidgetGuide();
    }

    /**
     * is showing tab homepage
     *
     * @return true if is showing tab homepage
     */
    @Override
    public boolean isShowingTabHomePage() {
        // Unset counts as false.
        return SafeUnbox.unbox(isShowTabHomePage.getValue());
    }

    /**
     * is the snackBar shows
     *
     * @return whether snack bar is shown.
     */
    @Override
    public boolean isSnackBarShow() {
        // False without a main menu delegate.
        return mMainMenuDelegate != null && mMainMenuDelegate.isSnackBarShow();
    }

    /**
     * is switch tab mode
     *
     * @return true if is switch tab mode
     */
    @Override
    public boolean isSwitchTabMode() {
        // Tab switch mode is simply the visibility of the switcher.
        return SafeUnbox.unbox(switcherVisible.getValue());
    }

    @Override
    public void isUserVerifyingPlatformAuthenticatorAvailable(
            WebChromeClientExtension.FidoUserVerifyingCallback callback, int from) {
        // Without a FIDO2 handler the method returns without calling the callback.
        if (mFido2Handler == null) {
            Logger.info(TAG, "mFido2Handler is null");
            return;
        }
        mFido2Handler.isAvailable(callback);
    }

    /**
     * is Widget Voice Search
     *
     * @return whether the search is started by the widget voice button.
     */
    public boolean isWidgetVoiceSearch() {
        // Set by setExternalLaunchSearchAndVoiceSearch.
        return isWidgetVoiceSearch;
    }

    /**
     * close auto Language tips.
     */
    public void languageTipsAutoClose() {
        get(PageApi.class).languageTipsAutoClose();
    }

    /**
     * close MANUAL Language tips.
     */
    public void languageTipsManualClose() {
        get(PageApi.class).languageTipsManualClose();
    }

    /**
     * Load url
     *
     * @param url Url
     * @param title title
     * @param saveHistoryAction save search history action
     * @param returnPath return path
     * @param loadingInfo loading info
     */
    public void loadUrl(@Nullable String url, @Nullable String title,
            @Nullable Action1<SearchHistory> saveHistoryAction, @Nullable String returnPath,
            @Nullable SearchRequest loadingInfo) {
        get(PageApi.class).loadUrl(url, title, saveHistoryAction, returnPath, loadingInfo);
    }

    /**
     * Load an URL page on an new tab
     *
     * @param url the url to load
     * @param list multi windows url lists
     */
    @Override
    @UiThread
    public void loadUrlWithNewTab(@NonNull String url, @Nullable List<String> list) {
        // An empty or null list means no defined return path. A non-empty list marks the return
        // path as defined and appends those URLs as navigation entries.
        TabBuilder builder = new TabBuilder().setUrl(url);
        if (ArrayUtils.isEmpty(list)) {
            builder.setDefinedReturnPath(false);
        } else {
            builder.setDefinedReturnPath(true);
            builder.setAppendNavigationEntry(list);
        }
        // Uses the one-argument createNewTab, so the tab opens in the foreground without duplicate
        // avoidance or video assistant support.
        Tab tab = createNewTab(builder);
        if (tab == null) {
            Logger.info(TAG, "new tab is null");
            return;
        }
        // The page mode follows the builder's URL and the page id is refreshed; neither happens
        // when no tab was created.
        getPageModeManager().changePageModeForUrl(builder.getUrl());
        updatePageId();
    }

    /**
     * need Show Tips Before Exit
     *
     * @return true if tips shown
     */
    public boolean needShowTipsBeforeExit() {
        // PageApi decides whether exit tips are needed.
        return get(PageApi.class).needShowTipsBeforeExit();
    }

    @Override
    public boolean newsFeedCanRefresh() {
        // News feed refresh needs the feed shown and no empty home page.
        return SafeUnbox.unbox(showNewsFeed.getValue())
                && !SafeUnbox.unbox(emptyHomePageVisible.getValue());
    }

    /**
     * newsFeed In HomePage
     *
     * @return boolean
     */
    public boolean newsFeedInHomePage() {
        // Page type 1073741834 is the page checked here for the news feed.
        return isPageVisible(1073741834);
    }

    protected void notifyDownloadStart(@NonNull Tab tab, @NonNull DownloadStartInfo startInfo) {
        // Hands the start info to downloadApi for this tab.
        downloadApi.notifyDownloadStart(tab, startInfo);
    }

    /**
     * observe PageBottomHotList visibility
     *
     * @param owner lifecycleOwner
     * @param observer observer
     */
    public void observePageBottomHotListVisibility(@NonNull LifecycleOwner owner,
            @NonNull Observer<Boolean> observer) {
        // Without a web page listener the observer is never registered.
        if (mWebPageListener != null) {
            this.mWebPageListener.observePageBottomHotListVisiblity(owner, observer);
        }
    }

    @Override
    public boolean onActionItemClickSearch(@NonNull Tab tab, BaseWebViewWrapper view, String selectedText, int from) {
        // TabApi handles the search and returns whether it was done.
        return get(TabApi.class).onActionItemClickSearch(tab, view, selectedText, from);
    }

    /**
     * Back pressed. If in tab switcher, exit it and return to the current web page; otherwise, do nothing.
     */
    @Override
    public void onBackPressed() {
        Logger.info(TAG, "onBackPressed");
        // Outside the tab switcher this does nothing; inside it, the view returns to the current
        // tab.
        if (!getPageModeManager().isPageTypeActive(9)) {
            Logger.warn(TAG, "is not in tabSwitcher mode");
            return;
        }
        backToCurrentTab();
    }

    /**
     * on Bd Notify Clear Forward History
     */
    @Override
    public void onBdNotifyClearForwardHistory() {
        // Only the back/forward list is updated, and only when the pager delegate is still alive.
        TabItemPagerDelegate tabItemPagerDelegate = mTabItemPagerDelegate.get();
        if (tabItemPagerDelegate != null) {
            tabItemPagerDelegate.updateBackForwardViewList();
        }
    }

    @Override
    public void onBlobDownloadStart(@NonNull Tab tab, DownloadCreateInfo info, int from) {
        // Handled entirely by downloadApi.
        downloadApi.onBlobDownloadStart(tab, info);
    }

    @Override
    public void onCaptivePortalErrorContinue(@NonNull Tab tab, @NonNull String url) {
        get(TabApi.class).onCaptivePortalErrorContinue(tab, url);
    }

    @Override
    public void onCaptivePortalFinished(@NonNull Tab tab, String url, int from) {
        // The tab id and URL are logged only at debug level.
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onCaptivePortalFinished: " + tab.getId() + ", " + url);
        }

        // Shows the Wi-Fi connected dialog on the tab once the portal step has finished.
        tab.showDialog(SslErrorDialogs.createWifiConnectedDialog(this, tab));
    }

    @Override
    public void onChildModeStatusChanged(boolean isChildMode) {
        // Entering child mode tells the home page cache about mode 1 and clears all tabs. Leaving
        // tells it about mode 0 and asks for the news feed. Both paths then refresh the shortcut
        // entry.
        Logger.info(TAG, "childModeChanged " + isChildMode);
        this.isChildMode.setValue(isChildMode);
        if (isChildMode) {
            HomePageCache.getInstance().onUserModeChanged(1);
            get(TabApi.class).clearAllTab();
        } else {
            HomePageCache.getInstance().onUserModeChanged(0);
            showNewsFeedIfNeed.setValue(true);
        }
        updateShortcutEntry();
    }

    @Override
    protected void onCleared() {
        // Undoes what the constructor registered globally. Because onCleared is the view model's
        // final teardown, listeners kept past this point would hold a reference to this instance.
        if (mSettingCallBack != null) {
            mSettingCallBack.clear();
        }
        dispatcherHelper.unregisterAllListeners();
        HwAccountManager.getInstance().removeListener(dispatcherHelper.getAccountListener());
        SearchRankingConfigManager.getInstance().removeConfigChangeListener(searchRankingConfigListener);
        UpgradeAppMarketManager.getInstance().setUpgradeCallback(null);
        appOpenPromptManager.cancelPromptTask();
    }

    @Override
    public void onCloseWindow(BaseWebViewWrapper view, int tabId, int from) {
        get(TabApi.class).onCloseWindow(view, tabId);
    }

    @Override
    public void onCreateNewTab() {
        get(TabApi.class).onCreateNewTab();
    }

    /**
     * on create new tab in background
     *
     * @param url webpage in background
     */
    @Override
    public void onCreateNewTabInBackground(@Nullable String url) {
        get(TabApi.class).onCreateNewTabInBackground(url);
    }

    /**
     * on create new tab in foreground
     *
     * @param url webpage in foreground
     */
    @Override
    public void onCreateNewTabInForeground(@Nullable String url) {
        // Forwards with no referer and policy 0.
        onCreateNewTabInForeground(url, null, 0);
    }

    @Override
    public void onCreateWindow(BaseWebViewWrapper view, boolean isDialog, boolean isUserGesture,
            @Nullable Message resultMsg, Tab tab, int from) {
        get(TabApi.class).onCreateWindow(view, isDialog, isUserGesture, resultMsg, tab);
    }

    /**
     * on Destroy
     */
    public void onDestroy() {
        // Releases view-bound state but keeps the registry and this view model. mViewModelHasInit
        // goes false, so the next onStartUp rebuilds the tab manager.
        Logger.info(TAG, "onDestroy");
        appOpenPromptManager.unregisterDownloadListener();
        PushSwitchGuideManager.getInstance().unregisterChildModeListener();
        // The push video report needs the news feed view, reached through the home page delegate,
        // so it runs before the delegate is cleared just below.
        if (VideoChannelStateManager.getInstance().isEnterFromPush()) {
            getHomePageDelegate()
                    .map(HomePageDelegate::getNewsFeedView)
                    .ifPresent(NewsFeedView::infoFlowEnterChannelReportFromPushVideoTab);
        }
        get(PageApi.class).setHomePageDelegate(null);
        // Tab resources are released before the media notification helper lets go of the same tab
        // manager further down.
        getTabManager().releaseAllTabsResources();
        mViewModelHasInit = false;
        isNewsFeedInHomePage.setValue(false);
        snackBar.setValue(null);
        shortcutState.setValue(0);
        // The detail view is destroyed only if the weak reference still holds its container.
        NewsFeedDetailContainer newsFeedDetailContainer = mNewsFeedDetailContainer.get();
        if (newsFeedDetailContainer != null) {
            newsFeedDetailContainer.destroyDetailView();
        }
        showNewsFeedDetailView.setValue(null);
        getPageModeManager().resetCurrentNewsFeedUrl();
        moreSitesVisible.setValue(false);
        mPageLoadReport.clearRecords();
        MediaNotificationTabHelper.releaseTabManager(getTabManager());
        // Matches the ad filter listener registered by initTabManager for plain tab managers.
        dispatcherHelper.unRegisterGlobalAdFilterSwitchChange();
        setCustomViewCallback(null);

        shortcutSearchVisible.setValue(false);

        // Clearing these callbacks here means later fullscreen and location bar events are ignored
        // until new ones are set.
        setLocationBarHeightDelegate(null);
    }

    @Override
    public void onDismissDownloadBacktraceChoosePopup() {
        // Same action as the public hide method.
        hideDownloadBacktraceChoosePopup();
    }

    @Override
    public void onDismissDownloadPopup() {
        hideDownloadPopup();
    }

    @Override
    public void onDismissLoadProgress() {
        // Tells the listener to dismiss progress, using 100 as the progress value.
        if (mWebPageListener != null) {
            mWebPageListener.notifyProgressChange(TabConstants.PROGRESS_DISMISS, 100.0F);
        }
    }

    @Override
    public void onDismissPwaSnackBar(Tab tab) {
        // The tab argument is not used; observers just receive true.
        dismissPwaSnackBar.setValue(true);
    }

    @Override
    public void onDismissSnackBar(BrowserSnackBar.SnackBarType snackBarType) {
        // Observers receive which snack bar type to dismiss.
        dismissSnackBar.setValue(snackBarType);
    }

    /**
     * on download start
     *
     * @param tab tab
     * @param url url
     * @param userAgent userAgent
     * @param contentDisposition contentDisposition
     * @param mimeType mimeType
     * @param contentLength contentLength
     */
    @Override
    public void onDownloadStart(@NonNull Tab tab, String url, String userAgent,
            String contentDisposition, String mimeType, long contentLength) {
        // All download metadata goes unchanged to downloadApi.
        downloadApi.onDownloadStart(tab, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    @Override
    public void onDownloadStartExtension(@NonNull Tab tab, DownloadCreateInfo info, int from) {
        downloadApi.onDownloadStartExtension(tab, info);
    }

    @Override
    public void onDownloadStartForPostExtension(@NonNull Tab tab, DownloadCreateInfo info, int from) {
        downloadApi.onDownloadStartForPostExtension(tab, info);
    }

    /**
     * on Enter NewsDetail PageAnim End
     */
    public void onEnterNewsDetailPageAnimEnd() {
        // Hides everything but the detail page once the enter animation ends, then lets the home
        // page react.
        getPageModeManager().hideAllWithoutDetailPage();

        getHomePageDelegate().ifPresent(HomePageDelegate::onAnimEnd);
    }

    @Override
    public void onEnterPasswordsManager(int from) {
        // Opens the password manager and reports event 423 with type "1".
        Logger.info(TAG, "onEnterPasswordsManager");
        uiChangeViewModel.startActivity(PasswordManagerActivity.class);
        EventReporter.getInstance()
                .reportEvent(423, new MetricsDataModel.TypeData("1"));
    }

    @Override
    public void onFatalErrorReload(@NonNull Tab tab, @NonNull String url) {
        get(TabApi.class).onFatalErrorReload(tab, url);
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // Forwards find results only when a web page listener is set.
        Optional.ofNullable(mWebPageListener).ifPresent(pageListener -> pageListener.
                onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting));
    }

    /**
     * on first screen text paint
     *
     * @param webView WebView
     * @param navigationId long
     * @param paintTime long
     */
    @Override
    public void onFirstScreenTextPaint(WebView webView, long navigationId, long paintTime) {
        get(PageApi.class).onFirstScreenTextPaint(webView, navigationId, paintTime);
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(@NonNull Tab tab, @Nullable String url, int from) {
        // Back and forward state is refreshed before the listener hears about the paint.
        Logger.debug(TAG, "onFirstVisuallyNonEmptyPaint: " + tab.getId());
        updateCanBackOrForwardState();
        if (mWebPageListener != null) {
            mWebPageListener.onFirstVisuallyNonEmptyPaint(tab, url);
        }
    }

    /**
     * On Geolocation Permissions Show Prompt
     *
     * @param origin String
     * @param callback Callback
     * @param tab Tab
     * @param from int
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback, Tab tab,
            int from) {
        // The geolocation prompt is handled by WebSettingUtil.
        WebSettingUtil.handleGeolocationPrompt(origin, callback, tab);
    }

    /**
     * onGetAssertion
     *
     * @param param Fido parameter
     * @param callback callback
     * @param from int
     */
    @Override
    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
            WebChromeClientExtension.FidoGetAssertionResponse callback, int from) {
        // Without a FIDO2 handler the method returns without calling the callback.
        if (mFido2Handler == null) {
            Logger.info(TAG, "mFido2Handler is null");
            return;
        }
        mFido2Handler.getAssertion(param, callback);
    }

    @Override
    public int onGetTopControlsHeight(@NonNull Tab tab, int from) {
        // The returned height comes from the UI helper, which also updates the tips margin.
        return uiHelper.updateTipsMarginTop(tab, from);
    }

    /**
     * hide CastScreen Video
     *
     * @param tab Tab
     * @param from int
     */
    @Override
    public void onHideCastScreenCustomView(@NonNull Tab tab, int from) {
        // Without a cast screen callback the hide request is only logged.
        Logger.debug(TAG, "onHideCastScreenCustomView: " + tab.getId());

        if (mCastScreenPopupCallback != null) {
            mCastScreenPopupCallback.onHideCustomView(from);
        }
    }

    /**
     * hide Custom View
     *
     * @param tab Tab
     * @param from int
     */
    @Override
    public void onHideCustomView(@NonNull Tab tab, int from) {
        // A state built with false describes leaving fullscreen; onShowCustomView builds one with
        // the view, its callback and true.
        Logger.debug(TAG, "onHideCustomView: " + tab.getId());

        if (mCustomViewCallback != null) {
            FullscreenState fullscreenState = new FullscreenState(tab, false);
            mCustomViewCallback.onCustomViewInfoChanged(fullscreenState);
        }
    }

    /**
     * on Insert Navigation Entry At Front
     *
     * @param tab tab
     */
    @Override
    public void onInsertNavigationEntryAtFront(@NonNull Tab tab) {
        // Only the current tab matters. The empty home page is turned on for type 2, the pager
        // list is refreshed when the tab home needs a reset, and the back/forward state is
        // recomputed.
        Logger.info(TAG, "onInsertNavigationEntryAtFront");
        if (isCurrentTab(tab.getId())) {
            boolean isShowOverseaHomePage = BrowserPreferenceManager.getInstance().getHomePageType() == 2;
            if (isShowOverseaHomePage) {
                emptyHomePageVisible.setValue(true);
            }

            TabItemPagerDelegate tabItemPagerDelegate = mTabItemPagerDelegate.get();
            boolean isPadFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
            boolean isTabHomeNeedReset = BrowserPreferenceManager.getInstance().isTabHomeNeedReset(isPadFacade);
            if (tabItemPagerDelegate != null && isTabHomeNeedReset) {
                tabItemPagerDelegate.updateBackForwardViewList();
            }

            // Recomputed because inserting an entry at the front changes what back navigation can
            // reach.
            updateCanBackOrForwardState();
        }
    }

    /**
     * on Interstitial Page Dont Proceed
     *
     * @param tab tab
     */
    @Override
    public void onInterstitialPageDontProceed(@NonNull Tab tab, String url, int from) {
        // Forwarded to the listener, if any.
        Logger.debug(TAG, "onInterstitialPageDontProceed");

        if (mWebPageListener != null) {
            mWebPageListener.onInterstitialPageDontProceed(tab, url);
        }
    }

    /**
     * on Interstitial Page Proceed
     *
     * @param tab tab
     */
    @Override
    public void onInterstitialPageProceed(@NonNull Tab tab, String url, int from) {
        // Forwarded to the listener, if any.
        Logger.info(TAG, "onInterstitialPageProceed");

        if (mWebPageListener != null) {
            mWebPageListener.onInterstitialPageProceed(tab, url);
        }
    }

    /**
     * on Load Started
     *
     * @param tab Tab
     * @param toDifferentDocument boolean
     * @param from int
     */
    @Override
    public void onLoadStarted(@NonNull Tab tab, boolean toDifferentDocument, int from) {
        // The listener hears about every tab, but find-in-page is exited only when the current tab
        // starts loading.
        if (mWebPageListener != null) {
            mWebPageListener.onLoadStarted(tab, toDifferentDocument);
        }
        if (isCurrentTab(tab.getId())) {
            exitFindInPage();
        }
    }

    @Override
    public void onLoadUrl(@Nullable String url) {
        get(PageApi.class).onLoadUrl(url);
    }

    /**
     * onMakeCredential
     *
     * @param param Fido parameter
     * @param callback callback
     * @param from int
     */
    @Override
    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
            WebChromeClientExtension.FidoMakeCredentialResponse callback, int from) {
        // Without a FIDO2 handler the method returns without calling the callback.
        if (mFido2Handler == null) {
            Logger.info(TAG, "mFido2Handler is null");
            return;
        }
        mFido2Handler.makeCredential(param, callback);
    }

    @Override
    public void onMediaPlayerFrozenWithPage(@NonNull Tab tab, WebView webView, int routingId,
            int playerId, boolean isFrozen) {
        // Passes the frozen state of the player to the media notification helper.
        MediaNotificationTabHelper.onPlayerAttached(tab, getTabManager(), webView, routingId,
                playerId, isFrozen);
    }

    @Override
    public void onMediaPlayerStatusChanged(@NonNull Tab tab, int routingId, int playerId, int oldStatus,
            int newStatus) {
        // The tab URL is passed separately to the URL-aware log call.
        Logger.infoWithUrl(TAG, "onMediaPlayerStatusChanged: " + tab.getId(), tab.getUrl());
        handleMediaNotification(tab, routingId, playerId, oldStatus, newStatus);
    }

    public void onMultiWindowModeChanged(boolean isMultiWindowMode) {
        // Forwards the multi-window state to the tab manager.
        Logger.debug(TAG, "onMultiWindowModeChanged, isMultiWindowMode:" + isMultiWindowMode);
        getTabManager().notifyMultiWindowMode(isMultiWindowMode);
    }

    /**
     * on Navigation Entry Committed
     *
     * @param tab tab
     */
    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details, int from) {
        get(PageApi.class).onNavigationEntryCommitted(tab, details, from);
    }

    public void onOrientationChanged() {
        // The main menu and the translate popup are hidden. On the pad facade, onBackPressed also
        // leaves the tab switcher if it is active.
        Logger.info(TAG, "onOrientationChanged");
        if (mMainMenuDelegate != null) {
            mMainMenuDelegate.checkAndHideMainMenu();
        }
        if (mTranslateViewModel != null) {
            mTranslateViewModel.hidePopupMenu();
        }

        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            onBackPressed();
        }
    }

    public void onPadFacadeChange(boolean isPadFacade) {
        get(TabApi.class).onPadFacadeChange(isPadFacade);
    }

    @Override
    public void onPageFinished(@NonNull Tab tab, @Nullable String url, int from) {
        get(TabApi.class).onPageFinished(tab, url, from);
    }

    @Override
    public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon, int from) {
        get(TabApi.class).onPageStarted(tab, url, favicon, from);
    }

    /**
     * Notify the fragment paused.
     */
    public void onPause() {
        // An active current tab gets loading state 2 before media and the tab are paused.
        Tab tab = getTabManager().getCurrentTab();
        if (tab != null && tab.isActive()) {
            tab.setLoadingState(2);
        }

        pauseMedia();
        getTabManager().pauseCurrentTab();
    }

    /**
     * on Permission Request
     *
     * @param tab Tab
     * @param request PermissionRequest
     * @param from int
     */
    @Override
    public void onPermissionRequest(@NonNull Tab tab, PermissionRequest request, int from) {
        // Permission requests are handled by WebSettingUtil.
        WebSettingUtil.handlePermissionRequest(tab, request);
    }

    /**
     * on Progress Changed
     *
     * @param tab Tab
     * @param newProgress int
     * @param from int
     */
    @Override
    public void onProgressChanged(@NonNull Tab tab, int newProgress, int from) {
        // Progress is stored on every tab, but the UI and the snapshot react only for the current
        // tab. The snapshot is refreshed only while the switcher is visible.
        tab.setLoadProgress(newProgress);

        if (isCurrentTab(tab.getId())) {
            if (mWebPageListener != null) {
                mWebPageListener.onProgressChanged(tab, newProgress);
            }

            if (SafeUnbox.unbox(switcherVisible.getValue())) {
                updateCurrentTabSnapshot();
            }
        }
    }

    /**
     * on Pull To Refresh Action
     */
    @Override
    public void onPullToRefreshAction(int from) {
        get(PageApi.class).onSearch(false, false, true, SearchSourceType.SEARCH_FROM_OTHER,
                null);
    }

    /**
     * Notify an error has occurred.
     *
     * @param view WebView
     * @param request WebResourceRequest
     * @param error WebResourceError
     */
    @Override
    public void onReceivedError(BaseWebViewWrapper view, WebResourceRequest request, WebResourceError error, int from) {
        // Ad exposure reporting and the navigation result reset run whether or not a listener is
        // set.
        if (mWebPageListener != null) {
            mWebPageListener.onReceivedError(view, request, error);
        }
        AdvBarManager.getInstance().reportAdvExposure();
        NaviOpenResultReporter.getInstance().reset();
    }

    /**
     * on Received Http AuthRequest
     *
     * @param tab Tab
     * @param handler HttpAuthHandler
     * @param host String
     * @param realm String
     * @param from int
     */
    @Override
    public void onReceivedHttpAuthRequest(@NonNull Tab tab, HttpAuthHandler handler, String host,
            String realm, int from) {
        // The tab id and host are logged only at debug level.
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onReceivedHttpAuthRequest: " + tab.getId() + ", " + host);
        }

        // Malicious pages never get a login dialog; the request is cancelled at once.
        if (tab.isMaliciousPage()) {
            Logger.info(TAG, "onReceivedHttpAuthRequest : current tab is malicious page, cancel the dialog.");
            handler.cancel();
            return;
        }

        LoginPromptDialog loginDialog = LoginPromptHandler.createLoginPrompt(getApplication(), tab, handler, host, realm);
        // A null dialog is logged and the handler is cancelled, so the request does not wait.
        if (loginDialog == null) {
            Logger.error(TAG, "onReceivedHttpAuthRequest: dialog is null");
            handler.cancel();
        } else {
            // The dialog is attached with type 2 before its prompt is shown.
            tab.showDialog(loginDialog, 2);
            loginDialog.showPrompt();
        }
    }

    /**
     * on Received Icon
     *
     * @param tab Tab
     * @param icon Bitmap
     * @param from int
     */
    @Override
    public void onReceivedIcon(@NonNull Tab tab, @Nullable Bitmap icon, int from) {
        // The favicon is stored in the tab's snapshot information.
        Logger.debug(TAG, "onReceivedIcon: " + tab.getId());

        updateSnapshotFavicon(tab, icon);
    }

    /**
     * An ssl error has occurred.
     *
     * @param tab Tab
     * @param handler SslErrorHandler
     * @param error SslError
     * @param errorInfo SslErrorInfo
     * @param from int
     */
    @Override
    public void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error,
            WebChromeClientExtension.SslErrorInfo errorInfo, int from) {
        // Logs the portal flag, the fatal flag, the origin URL, the referrer and the error URL in
        // one line.
        Logger.info(TAG, "onReceivedSslError, isCaptivePortal: " + errorInfo.isCaptivePortal()
                + " isFatalError: " + errorInfo.isFatalError() + " originUrl: " + errorInfo.originUrl()
                + " referer: " + errorInfo.referrer() + " error url: " + error.getUrl());
        if (mWebPageListener != null) {
            mWebPageListener.onReceivedSslError(tab, handler, error, errorInfo);
        }

        // The listener has already been told. The handler may return no dialog, in which case
        // nothing is shown; a dialog is shown on the tab with type 8.
        BrowserDialog errorDialog = BrowserSslErrorHandler.handleSslError(
                getApplication(), uiChangeViewModel, this, tab, handler, error, errorInfo);

        if (errorDialog != null) {
            tab.showDialog(errorDialog, 8);
        }
    }

    /**
     * on Received Title
     *
     * @param tab tab
     * @param title current web page title
     */
    @Override
    public void onReceivedTitle(@NonNull Tab tab, @NonNull String title, int from) {
        get(TabApi.class).onReceivedTitle(tab, title);
    }

    /**
     * on RedDot State Changed.
     *
     * @param isShown whether to show red badge
     */
    @Override
    public void onRedDotStateChanged(boolean isShown) {
        get(ShortcutApi.class).updateShortcutBadgeStatus(isShown);
    }

    @Override
    public void onRenderProcessShutdown(Tab tab, int from) {
        // Only logged; no recovery is started here.
        Logger.warn(TAG, "onRenderProcessShutdown");
    }

    /**
     * on ReportNetErrorStatus
     *
     * @param errorInfo NetErrorInfo
     * @param from int
     */
    @Override
    public void onReportNetErrorStatus(WebChromeClientExtension.NetErrorInfo errorInfo, int from) {
        // Network errors are handled by NetErrorHandler.
        Logger.info(TAG, "onRptNetErrorStatus");

        NetErrorHandler.handleNetError(errorInfo);
    }

    /**
     * Notify the fragment resumed.
     */
    public void onResume(boolean isOnStartCalled) {
        // Event 287 is sent first. In child mode, incognito is forced off for an external launch
        // search or reset otherwise. Event 22 follows on a home page, then the web page resumes
        // and the background flag is cleared.
        BrowserDispatcher.getInstance().send(287, null);

        // enter onResume, update incognito mode
        if (ChildModeManager.getInstance().isChildMode()) {
            if (isExternalLaunchSearch) {
                updateIncognitoMode(false);
            } else {
                resetIncognitoMode();
            }
        }

        if (isHomePage()) {
            BrowserDispatcher.getInstance().send(22, null);
        }

        resumeWebPage(isOnStartCalled);

        mIsBackgroundToForeground = false;
    }

    /**
     * on Save Password
     *
     * @param isUpdate boolean
     * @param signOnRealm String
     * @param callback Callback
     * @param from int
     */
    @Override
    public void onSavePassword(boolean isUpdate, String signOnRealm,
            WebChromeClientExtension.PasswordPromptCallback callback, int from) {
        // The save-password dialog is shown through the UI change view model.
        BrowserDialog browserDialog = WebSettingUtil.createSavePasswordDialog(getApplication(), isUpdate,
                signOnRealm, callback);
        uiChangeViewModel.showDialog(browserDialog);
    }

    /**
     * on ScanBar Code
     *
     * @param from search from
     */
    @Override
    public void onScanBarCode(@Nullable String from) {
        // A dual window means either freeform or multi-window mode; PageApi uses it together with
        // scan support.
        boolean isDualWindow =
                (SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue())
                        || SafeUnbox.unbox(uiChangeViewModel.isMultiWindowMode.getValue()));
        get(PageApi.class).onScanBarCode(from, isScanSupport(), isDualWindow);
    }

    /**
     * Search entry
     *
     * @param withQueryWord with query word
     * @param isHomePage from home page or not
     * @param searchSourceType searchBox takes up the source
     * @param searchEnterInfo search enter info
     */
    @Override
    public void onSearch(boolean withQueryWord, boolean isHomePage, @NonNull SearchSourceType searchSourceType,
            @Nullable SceneInfo searchEnterInfo) {
        // The main activity is started first if needed, then the search opens without
        // pull-to-refresh.
        startBrowserMainActivityIfNeeded();
        get(PageApi.class).onSearch(withQueryWord, isHomePage, false, searchSourceType, searchEnterInfo);
    }

    /**
     * call when remove or properly restore shortcut page
     *
     * @param newShortcutState shortcut page showing state
     */
    public void onShortcutStateChange(int newShortcutState) {
        get(ShortcutApi.class).onShortcutStateChange(newShortcutState);
    }

    /**
     * Show the cast screen Video
     *
     * @param tab tab
     * @param view custom view
     * @param from int
     */
    @Override
    public void onShowCastScreenCustomView(@NonNull Tab tab, View view, int from) {
        // Without a cast screen callback the show request is only logged.
        Logger.debug(TAG, "onShowCastScreenCustomView: " + tab.getId());

        if (mCastScreenPopupCallback != null) {
            mCastScreenPopupCallback.onShowCustomView(view, from);
        }
    }

    /**
     * Show custom view
     *
     * @param tab tab
     * @param view custom view
     * @param callback custom view callback
     * @param from int
     */
    @Override
    public void onShowCustomView(@NonNull Tab tab, View view, WebChromeClient.CustomViewCallback callback,
            int from) {
        // Without a custom view callback the request is only logged, so the view never goes
        // fullscreen.
        Logger.debug(TAG, "onShowCustomView: " + tab.getId());

        if (mCustomViewCallback != null) {
            FullscreenState fullscreenState = new FullscreenState(tab, view, callback, true);
            mCustomViewCallback.onCustomViewInfoChanged(fullscreenState);
        }
    }

    /**
     * on Show Dialog
     *
     * @param info DialogInfo
     */
    @Override
    public void onShowDialog(@NonNull DialogInfo info) {
        // The dialog info goes straight to the UI change view model.
        uiChangeViewModel.showDialog(info);
    }

    @Override
    public void onShowFileChooser(BaseWebViewWrapper webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams, int from) {
        Logger.info(TAG, "onShowFileChooser");
        // The file chooser is shown with the application context and the UI change view model.
        FileChooserUtil.showFileChooser(getApplication(), uiChangeViewModel, filePathCallback, fileChooserParams);
    }

    /**
     * on Show SnackBar
     *
     * @param snackBar snackBar
     * @param model SmartTipModel
     */
    @Override
    public void onShowSnackBar(Tab tab, @Nullable BrowserSnackBar snackBar, @Nullable SmartTipModel model) {
        // While the wisdom tip view is showing, a non-null snack bar and model are queued on the
        // tab instead of replacing what is shown. In every other case the snack bar LiveData is
        // set, and a null value clears it.
        if (mWebPageListener != null && mWebPageListener.isWisdomTipViewShow() && snackBar != null && model != null) {
            tab.addSmartTipData(model);
        } else {
            this.snackBar.setValue(snackBar);
        }
    }

    /**
     * Start up some service.
     *
     * @param activity BaseActivity
     * @param pluginDelegateHolder BrowserPluginDelegateHolder
     * @param isCastScreen is cast screen
     */
    public void onStartUp(BaseActivity activity, @NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
            boolean isCastScreen) {
        // Rebuilds the tab manager only after onDestroy has marked the view model as not
        // initialised.
        if (!mViewModelHasInit) {
            reInitMainViewModel(activity, pluginDelegateHolder, isCastScreen);
        }
    }

    public void onStop() {
        Logger.info(TAG, "enter onStop");
        // The tab switcher is left so the next start shows the current tab.
        if (isSwitchTabMode()) {
            backToCurrentTab();
        }
        // The stop time is saved before the launcher badge is hidden and the tab state is stored.
        BrowserPreferenceManager.getInstance().setLastStopTime(System.currentTimeMillis());
        // 删除已呈现角标
        LauncherBadgeUtil.setBadgeVisible(false);
        Tab currentTab = getTabManager().getCurrentTab();
        int detailPageForceHomepageExpose = ClientDiversionUiConfigCache.getInstance()
                .getDetailPageForceHomepageExpose();
        Logger.info(TAG, "detailPageForceHomepageExpose is " + detailPageForceHomepageExpose);
        // The current tab's state is stored only when the config value is 0 and a tab exists.
        if (detailPageForceHomepageExpose == 0 && currentTab != null) {
            getTabManager().storeTabState(currentTab);
        }
    }

    /**
     * onSwitchToCloudControlDefaultSearchEngine
     *
     * @param from int
     */
    @Override
    public void onSwitchToCloudControlDefaultSearchEngine(int from) {
        // Forwarded to the listener, if any.
        Optional.ofNullable(mWebPageListener).ifPresent(listener -> listener.onSwitchToCloudControlDefaultSearchEngine());
    }

    public void onTabHidden() {
        // Only the current tab is paused.
        getTabManager().pauseCurrentTab();
    }

    @Override
    public void onTabLoadUrl(@Nullable String url) {
        // Loading the news feed home URL resets the page mode's current news feed URL; the
        // listener then gets the URL with an empty title.
        if (UrlUtils.isHotNewsFeedHomeUrl(url)) {
            getPageModeManager().resetCurrentNewsFeedUrl();
        }

        if (mWebPageListener != null) {
            mWebPageListener.updateTitleAndUrl(url, "");
        }
    }

    /**
     * on Tab Removed
     *
     * @param tabId tab close id
     */
    @Override
    public void onTabRemoved(int tabId) {
        get(TabApi.class).onTabRemoved(tabId);
    }

    /**
     * on all tabs removed
     */
    @Override
    public void onTabRemovedAll() {
        get(TabApi.class).onTabRemovedAll();
    }

    /**
     * on Tab Selected
     *
     * @param tabId tab id
     */
    @Override
    public void onTabSelected(int tabId) {
        get(TabApi.class).onTabSelected(tabId);
    }

    public void onTabShown() {
        // Only the current tab is activated.
        getTabManager().activateCurrentTab();
    }

    @Override
    public void onToggleSwitch(View v, @Nullable String key) {
        // Only compound buttons with a non-blank key are handled. For the incognito key, a
        // disallowed toggle is switched back to unchecked, and a switch that already matches the
        // mode is left alone.
        if (v instanceof CompoundButton) {
            CompoundButton compoundButton = (CompoundButton) v;
            if (key == null || StringUtils.isEmpty(key, true)) {
                return;
            }
            boolean isChecked = compoundButton.isChecked();
            if (KEY_INCOGNITO_MODE.equals(key.trim())) {
                if (!ChildModeManager.getInstance().checkIncognitoAllowed()) {
                    Logger.info(TAG, "updateMenuIncognitoMode when isParentControl is true");
                    compoundButton.setChecked(false);
                    return;
                }
                if (isIncognitoMode() == isChecked) {
                    Logger.info(TAG, "no need to update.");
                    return;
                }
                updateMenuIncognitoMode();
            }
        }
    }

    /**
     * On UrlBar Top Controls offset Changed
     *
     * @param tab active tab
     * @param topControlsOffsetY tab top control height
     * @param topContentOffsetY webpage content height
     * @param from int
     */
    @Override
    public void onTopControlsChanged(@NonNull Tab tab, float topControlsOffsetY, float topContentOffsetY,
            int from) {
        // Compared by object identity, so events from background tabs are ignored.
        if (tab != getCurrentTab()) {
            Logger.debug(TAG, "not the current tab");
            return;
        }
        // The content offset is stored on the tab; only the controls offset reaches the search
        // bar.
        tab.setTopContentOffsetY(topContentOffsetY);
        if (mWebPageListener != null) {
            mWebPageListener.setSearchBarOffsetY(topControlsOffsetY);
        }
    }

    /**
     * On urlBar focus changed
     *
     * @param hasFocus is focus
     */
    public void onUrlFocusChange(boolean hasFocus) {
        // An abnormal or missing tab ignores the change. Gaining focus may show the paste
        // shortcut. Losing focus on the pad facade returns to the current tab unless speech
        // recognition is visible.
        Logger.debug(TAG, "onUrlFocusChange: " + hasFocus);
        Tab currentTab = getCurrentTab();
        if (currentTab == null || currentTab.isAbnormal()) {
            Logger.warn(TAG, "current tab is not normal.");
            return;
        }
        if (hasFocus) {
            showShortcutPaste();
        } else if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                && !SafeUnbox.unbox(speechRecognizeVisible.getValue())) {
            backToCurrentTab();
        }
    }

    @Override
    public void onUrlUpdated(@NonNull Tab tab, int from) {
        // Only the current tab's URL updates reach the listener.
        if (!isCurrentTab(tab.getId())) {
            Logger.warn(TAG, "onUrlUpdated not current tab");
            return;
        }
        if (mWebPageListener != null) {
            mWebPageListener.onUrlUpdated(tab);
        }
    }

    @Override
    public void onWifiConnectedErrorClose(@NonNull Tab tab) {
        get(TabApi.class).onWifiConnectedErrorClose(tab);
    }

    /**
     * openApp
     *
     * @param tab tab
     * @param intent intent
     * @return true if application is opened otherwise false
     */
    public boolean openApp(@NonNull Tab tab, @NonNull Intent intent) {
        // On an error page this returns true, reporting the intent as handled, without opening the
        // other app.
        Logger.info(TAG, "openApp: ");
        if (isInErrorPage(tab.getWebViewWrapper())) {
            Logger.info(TAG, "openApp, in error page, we can not jump to other app");
            return true;
        }
        // In all other cases the external navigation handler decides.
        return mExternalNavigationHandler.shouldOverrideIntent(getTabManager(), tab, intent);
    }

    /**
     * open language region setting.
     */
    public void openLanguageRegionSetting() {
        get(PageApi.class).openLanguageRegionSetting();
    }

    /**
     * open language tips.
     */
    public void openLanguageTips() {
        get(PageApi.class).openLanguageTips();
    }

    @Override
    public void openTabSwitcher() {
        // Page type 1073741832 is the news feed detail check also used by showShortCut; while it
        // is active, the switcher does not open.
        if (getPageModeManager().isPageTypeActive(1073741832)) {
            Logger.warn(TAG, "newsfeed detail is showing. can't show tab switcher");
            return;
        }
        get(TabApi.class).openTabSwitcher(true);
    }

    /**
     * Performs refresh.
     *
     * @param refreshAction refresh action
     * @param refreshType refresh type
     */
    public void performRefreshNewsFeed(int refreshAction, int refreshType) {
        // Nothing happens without a news feed view.
        Logger.info(TAG, "performRefreshNewsFeed: " + refreshAction);
        getHomePageDelegate()
                .map(HomePageDelegate::getNewsFeedView)
                .ifPresent(newsFeedView -> newsFeedView.performRefresh(refreshAction, refreshType));
    }

    /**
     * processDeepLink
     *
     * @param isHotLaunch boolean
     */
    public void processDeepLink(boolean isHotLaunch) {
        get(TabApi.class).processDeepLink(isHotLaunch);
    }

    /**
     * process External Launch.
     *
     * @param isHotLaunch hot launch or not
     */
    public void processExternalLaunch(boolean isHotLaunch) {
        // The widget search tab is created before the deep link is processed.
        Logger.info(TAG, "processExternalLaunch " + isHotLaunch);
        get(TabApi.class).createTabOnWidgetEnterSearchPage(isHotLaunch);
        processDeepLink(isHotLaunch);
    }

    /**
     * 冷启动预处理Intent拉起主页签
     *
     * @param intentInfo Intent数据
     */
    public void processIntentInfo(IntentInfo intentInfo) {
        // Runs only when cold startup optimisation applies. A deep link tab without URL params is
        // replaced by its detail intent info, which may be null and then stops processing. The
        // page mode follows the normalized real URL with 0.
        if (!PushColdPerformanceHelper.isColdStartupPerformanceApplicable(null)) {
            Logger.info(TAG, "cold push performance disable");
            return;
        }
        if (intentInfo.isDeepLinkTab()) {
            if (intentInfo.getUrlParamsInfo() == null) {
                intentInfo = IntentHandler.getDeeplinkDetailIntentInfo(intentInfo, false);
            }
        }
        if (intentInfo == null) {
            Logger.warn(TAG, "preHandleIntentInfo is null");
            return;
        }
        getPageModeManager().changePageModeByUrl(UrlUtils.normalizeUrl(intentInfo.getRealUrl()), 0);
    }

    protected void reInitMainViewModel(BaseActivity activity, @NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
            boolean isCastScreen) {
        // Always builds a plain TabManager, whatever the runtime type. It then re-adds this class
        // as listener, creates a new FIDO2 handler and prompt manager, and points the setting
        // callback at the new manager.
        Logger.info(TAG, "reInitMainViewModel");
        setTabManager(new TabManager(activity, pluginDelegateHolder, isCastScreen));
        getTabManager().addListener(this);
        mFido2Handler = new com.huawei.browser.fido.Fido2Handler(activity);
        if (mSettingCallBack != null) {
            mSettingCallBack.setTabManager(getTabManager());
        }
        appOpenPromptManager = new AppDownloadPromptManager(this);
    }

    /**
     * refresh
     */
    @Override
    public void refresh() {
        get(TabApi.class).refresh();
    }

    /**
     * Same priority as getForwardIconType: refresh, then search, then forward. The enabled state
     * is recomputed afterwards from the same flags.
     */
    public void refreshForwardIcon() {
        if (isRefresh()) {
            forwardIconImage.setValue(R.drawable.ic_toolbar_refresh);
            forwardIconContent.setValue(ResUtils.getString(getApplication(), R.string.refresh));
        } else if (isShowSearchOnForwardBtn()) {
            forwardIconImage.setValue(R.drawable.ic_toolbar_search);
            forwardIconContent.setValue(ResUtils.getString(getApplication(), R.string.search));
        } else {
            forwardIconImage.setValue(R.drawable.ic_toolbar_forward);
            forwardIconContent.setValue(ResUtils.getString(getApplication(), R.string.forward));
        }
        refreshBottomForwardBtnEnable();
    }

    /**
     * The typed signature pairs each class with a matching implementation, which is what makes the
     * cast in get sound.
     */
    protected final <T> void register(@NonNull Class<T> apiClass, @NonNull T impl) {
        apiHolder.put(apiClass, impl);
    }

    /**
     * Reload the web page of the current tab.
     */
    public void reloadByState() {
        // Nothing happens without a current tab. The listener reloads, then the page mode may
        // follow the tab's internal URL.
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            Logger.error(TAG, "reloadByState: current tab is null!");
            return;
        }

        if (mWebPageListener != null) {
            mWebPageListener.reloadByState();
        }

        // On the pad facade an internal URL is also loaded again through loadUrl inside
        // changePageModeByUrl.
        changePageModeByUrl(currentTab);
    }

    /**
     * reloadByState And HideMenu
     */
    public void reloadByStateAndHideMenu() {
        // showMainMenu toggles the menu, so an open menu is hidden before the reload.
        Logger.info(TAG, "reloadByStateAndHideMenu");
        // In tab switch mode or with the news feed detail visible, showMainMenu returns early, and
        // the reload still runs.
        showMainMenu();
        reloadByState();
    }

    /**
     * reload Or search
     *
     * @param isKeywordShown boolean
     * @param keyword String
     */
    public void reloadOrSearch(boolean isKeywordShown, @Nullable String keyword) {
        // With a keyword shown, the current Huawei search page is reloaded when fixing the keyword
        // gives back the same URL; otherwise a new search is run. Example: the tab shows a Huawei
        // results URL for "cat" and the keyword is still "cat", so the same URL comes back and the
        // page is reloaded.
        if (isKeywordShown) {
            Tab currentTab = getCurrentTabOrCreate();
            if (currentTab == null) {
                doSearch(keyword, "24");
            } else {
                // The page mode is captured before the async URL fix so its result can be dropped
                // if the user moved on.
                int pageMode = Optional.ofNullable(getPageModeManager())
                        .map(PageModeManager::getCurrentPageMode).orElse(0);
                String currentUrl = currentTab.getUrl();
                String needInvokePage = SearchEngineDiversionManager.getInstance().getInvokePage(currentUrl);
                ChainedPromise.of(SearchEngineManager.fixUrl(
                        keyword, currentTab, null, false,
                        "24", true, needInvokePage))
                        .subscribe(r -> ThreadUtils.runOnUiThread(() -> {
                            // The result is handled on the UI thread and ignored if the page mode
                            // changed while it was computed.
                            int newPageMode = Optional.ofNullable(getPageModeManager())
                                    .map(PageModeManager::getCurrentPageMode).orElse(0);
                            if (newPageMode != pageMode) {
                                Logger.warn(TAG, "pageMode changed, stop loadUrl. oldPageMode: ");
                                return;
                            }
                            String url = r.getResult();
                            // Reloads only when the code is 0, the URL is a Huawei search URL and
                            // it equals the tab's current URL. The record is stored and the report
                            // sent before the reload.
                            if (r.getCode() == 0 && SearchEngineDiversionManager.getInstance().isHwSearchUrl(url)
                                    && StringUtils.equals(currentUrl, url)) {
                                Logger.info(TAG, "hw search page, reload");
                                SearchRecordReportManager.getInstance().putRecordData(url, currentTab.getId(), true);
                                reportData(keyword, "24", needInvokePage);
                                reloadByState();
                            } else {
                                doSearch(keyword, "24");
                            }
                        }));
            }
        } else {
            Logger.info(TAG, "reload");
            reloadByState();
        }
    }

    /**
     * Remove current translating language code by id.
     */
    public void removeTransCurLangCode(int tabId) {
        // Clears the language code kept for that tab in the shared TranslateManager.
        TranslateManager.getInstance().removeCurLangCode(tabId);
    }

    /**
     * Replace the current tab with the new tab instance.
     */
    public void replaceCurrentTabWithNewTab() {
        get(TabApi.class).replaceCurrentTabWithNewTab();
    }

    /**
     * Report current page mode
     */
    public void reportCurrentPageMode(boolean isPause) {
        // Passes the paused flag to the page mode manager.
        getPageModeManager().setPaused(isPause);
    }

    /**
     * reset DeepLink BackSwingMode
     */
    public void resetDeepLinkBackSwingMode() {
        // A new object is assigned rather than the old one being cleared.
        deepLinkBackSwingMode = new TabOpenMode();
    }

    /**
     * resetIncognitoMode
     */
    public void resetIncognitoMode() {
        get(TabApi.class).resetIncognitoMode();
    }

    /**
     * reset Search Bar OffsetY
     *
     * @param tab tab
     */
    public void resetSearchBarOffsetY(Tab tab) {
        // Only on the pad facade with an empty new tab page is the search bar offset reset to 0.
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                && getTabManager().isEmptyNewTabPage(tab)) {
            if (mWebPageListener != null) {
                mWebPageListener.setSearchBarOffsetY(0f);
            }
        }
    }

    /**
     * Restore tabs to the tab switcher.
     */
    @UiThread
    public void restoreTabsToTabSwitcher() {
        get(TabApi.class).restoreTabsToTabSwitcher();
        // Only logged; no tab is created here.
        if (getCurrentTab() == null) {
            Logger.error(TAG, "currentTab is null");
        }
    }

    /**
     * searchClickInputReport
     *
     * @param urlText String
     * @param needReportSearchResult boolean
     * @param searchEntryData SearchReportInfo
     * @param traceId String
     */
    public void searchClickInputReport(@Nullable String urlText, boolean needReportSearchResult,
            @Nullable SearchReportInfo searchEntryData, @Nullable String traceId) {
        get(PageApi.class).searchClickInputReport(urlText, needReportSearchResult, searchEntryData, traceId);
    }

    /**
     * set Can Go Forward
     *
     * @param goForward boolean
     */
    public void setCanGoForward(boolean goForward) {
        // Every change of canGoForward goes through here so that the icon and the enabled state
        // are refreshed.
        this.canGoForward.setValue(goForward);
        refreshForwardIcon();
    }

    /**
     * set Cast Screen Popup Custom View Callback
     *
     * @param callback CastScreenPopupCallback
     */
    public void setCastScreenPopupCallback(@Nullable CastScreenPopupCallback callback) {
        // May be null; the cast screen callbacks then only log.
        mCastScreenPopupCallback = callback;
    }

    /**
     * setCurrentUrlOrKeyWordEmpty
     */
    public void setCurrentUrlOrKeyWordEmpty() {
        // The UI helper resets the search page URL bar.
        uiHelper.resetSearchPageUrlBar();
    }

    /**
     * set Custom View Callback
     *
     * @param customViewCallback CustomViewCallback
     */
    public void setCustomViewCallback(@Nullable CustomViewCallback customViewCallback) {
        // May be null; custom view events are then ignored.
        mCustomViewCallback = customViewCallback;
    }

    /**
     * set deep link type.
     *
     * @param scene int
     * @param isHotLaunch boolean
     */
    public void setDeepLinkType(int scene, boolean isHotLaunch) {
        get(TabApi.class).setDeepLinkType(scene, isHotLaunch);
    }

    /**
     * set Download Start Info
     *
     * @param startInfo DownloadStartInfo
     */
    public void setDownloadStartInfo(@NonNull DownloadStartInfo startInfo) {
        // Observers receive the download start info.
        downloadStartInfo.setValue(startInfo);
    }

    /**
     * @param externalLaunchSearch boolean
     * @param widgetVoiceSearch is clicked voice radar button.
     */
    public void setExternalLaunchSearchAndVoiceSearch(boolean externalLaunchSearch, boolean widgetVoiceSearch) {
        // Both flags are always written together.
        this.isExternalLaunchSearch = externalLaunchSearch;
        this.isWidgetVoiceSearch = widgetVoiceSearch;
    }

    /**
     * set Fake Dialog ContentMax Height
     *
     * @param height int
     */
    public void setFakeDialogContentMaxHeight(int height) {
        // Observers receive the new maximum height.
        fakeDialogContentMaxHeight.setValue(height);
    }

    /**
     * set GuideDefault Browser Setting
     *
     * @param defaultBrowserSetting boolean
     */
    public void setGuideDefaultBrowserSetting(boolean defaultBrowserSetting) {
        // Stored on the tab manager and reset when it is rebuilt.
        getTabManager().setDefaultBrowserSetting(defaultBrowserSetting);
    }

    /**
     * set HomePageDelegate
     *
     * @param homePageDelegate HomePageDelegate
     */
    public void setHomePageDelegate(@NonNull HomePageDelegate homePageDelegate) {
        Logger.info(TAG, "setHomePageDelegate");
        get(PageApi.class).setHomePageDelegate(homePageDelegate);
    }

    /**
     * Set the intent info
     *
     * @param intentInfo IntentInfo
     */
    public synchronized void setIntentInfo(@NonNull IntentInfo intentInfo) {
        get(TabApi.class).setIntentInfo(intentInfo);
    }

    /**
     * set Is Background ToForeground
     *
     * @param isBackgroundToForeground boolean
     */
    public void setIsBackgroundToForeground(boolean isBackgroundToForeground) {
        // Cleared again at the end of onResume.
        mIsBackgroundToForeground = isBackgroundToForeground;
    }

    /**
     * setIsNewsFeedInHomePage
     *
     * @param newsFeedInHomePage boolean
     */
    public void setIsNewsFeedInHomePage(boolean newsFeedInHomePage) {
        // The page mode is switched only on a real change, with unset counting as false. The flag
        // and the forward icon are updated on every call.
        if (SafeUnbox.unbox(this.isNewsFeedInHomePage.getValue()) != newsFeedInHomePage) {
            getPageModeManager().switchInfoFlowPageMode(newsFeedInHomePage);
        }
        this.isNewsFeedInHomePage.setValue(newsFeedInHomePage);
        refreshForwardIcon();
    }

    /**
     * set Location Bar Height Delegate
     *
     * @param locationBarHeightDelegate location bar height delegate
     */
    public void setLocationBarHeightDelegate(@Nullable LocationBarHeightDelegate locationBarHeightDelegate) {
        // onDestroy passes null here.
        this.locationBarHeightDelegate = locationBarHeightDelegate;
    }

    /**
     * set NestedScrollParent
     */
    public void setNestedScrollParent() {
        // Ignored without a home page delegate.
        getHomePageDelegate().ifPresent(HomePageDelegate::updateMainNestedParent);
    }

    /**
     * set NewsFeed AutoRefresh
     *
     * @param needRefresh boolean
     */
    public void setNewsFeedAutoRefresh(boolean needRefresh) {
        Logger.info(TAG, "setNewsFeedAutoRefresh needRefresh " + needRefresh);
        // Outside the home page URL the request is dropped, in both directions.
        if (!checkIfEnableAutoRefresh()) {
            Logger.info(TAG, "current web is not default homepage! no auto refresh!");
            return;
        }
        getHomePageDelegate().ifPresent(delegate -> delegate.setNewsFeedAutoRefresh(needRefresh));
    }

    /**
     * setNewsFeedDetailContainer
     *
     * @param newsFeedDetailContainer NewsFeedDetailContainer
     */
    public void setNewsFeedDetailContainer(NewsFeedDetailContainer newsFeedDetailContainer) {
        // Wrapped in a new weak reference; null is accepted and reads back as absent.
        mNewsFeedDetailContainer = new WeakReference<>(newsFeedDetailContainer);
    }

    /**
     * set OnlyUseSugSearch
     *
     * @param onlyUseSugSearch boolean
     */
    public void setOnlyUseSugSearch(boolean onlyUseSugSearch) {
        // Plain setter.
        this.onlyUseSugSearch = onlyUseSugSearch;
    }

    /**
     * set Open App Directly
     *
     * @param openAppDirectly boolean
     */
    public void setOpenAppDirectly(boolean openAppDirectly) {
        Logger.info(TAG, "setOpenAppDirectly: " + openAppDirectly);
        // Stored on the external navigation handler, which uses it for later URL and intent
        // decisions.
        mExternalNavigationHandler.setOpenAppDirectly(openAppDirectly);
    }

    public void setPageBottomHotListVisible(boolean showFlag) {
        // Ignored without a web page listener.
        if (mWebPageListener != null) {
            mWebPageListener.setPageBottomHotListVisible(showFlag);
        }
    }

    /**
     * set Search FrontPage Visible
     *
     * @param searchFrontPageVisible boolean
     */
    public void setSearchFrontPageVisible(boolean searchFrontPageVisible) {
        // Plain setter.
        this.isSearchFrontPageVisible = searchFrontPageVisible;
    }

    /**
     * set SearchOmnibox Delegate
     *
     * @param searchOmniboxDelegate SearchOmniboxDelegate
     */
    public void setSearchOmniboxDelegate(@Nullable SearchOmniboxDelegate searchOmniboxDelegate) {
        // May be null.
        mSearchOmniboxDelegate = searchOmniboxDelegate;
    }

    /**
     * set SearchPageDelegate
     *
     * @param searchViewDelegate SearchViewDelegate
     */
    public void setSearchPageDelegate(SearchViewDelegate searchViewDelegate) {
        // May be null; getSearchChannelId and clearSearchChannelInfo then do nothing.
        mSearchViewDelegate = searchViewDelegate;
    }

    /**
     * Set if is showing widget guide
     *
     * @param showWidgetGuide is showing
     */
    public void setShowWidgetGuide(boolean showWidgetGuide) {
        // Stored on the tab manager.
        getTabManager().setShowWidgetGuide(showWidgetGuide);
    }

    /**
     * set TabItemPagerDelegate
     *
     * @param tabItemPagerDelegate TabItemPagerDelegate
     */
    public void setTabItemPagerDelegate(@NonNull TabItemPagerDelegate tabItemPagerDelegate) {
        Logger.info(TAG, "setTabItemPagerDelegate");
        // The delegate is also handed to the setting callback when it exists.
        mTabItemPagerDelegate = new WeakReference<>(tabItemPagerDelegate);
        if (mSettingCallBack != null) {
            mSettingCallBack.setTabItemPagerDelegate(tabItemPagerDelegate);
        }
    }

    /**
     * The manager is stored in TabApi, which is why registerApi must run first.
     */
    public final void setTabManager(TabManager manager) {
        get(TabApi.class).setTabManager(manager);
    }

    /**
     * set TabPageViewModel To Page Api
     *
     * @param tabPageViewModel TabPageViewModel
     */
    public void setTabPageViewModelToPageApi(TabPageViewModel tabPageViewModel) {
        get(PageApi.class).setTabPageViewModel(tabPageViewModel);
    }

    /**
     * set TabSwitcherContainer Delegate
     *
     * @param tabSwitcherDelegate tab switcher delegate
     */
    public void setTabSwitcherDelegate(@NonNull TabSwitcherDelegate tabSwitcherDelegate) {
        get(TabApi.class).setTabSwitcherDelegate(tabSwitcherDelegate);
    }

    /**
     * set TranslateOnPageFinished
     *
     * @param webView BaseWebViewWrapper
     * @param tabId int
     * @param url String
     */
    public void setTranslateOnPageFinished(@NonNull BaseWebViewWrapper webView, int tabId, @Nullable String url) {
        get(PageApi.class).setTranslateOnPageFinished(webView, tabId, url);
    }

    /**
     * set TranslateOnPageStarted
     *
     * @param tabId int
     */
    public void setTranslateOnPageStarted(int tabId) {
        get(PageApi.class).setTranslateOnPageStarted(tabId);
    }

    public void setUpdateNavSiteListener(@Nullable UpdateNavSiteListener listener) {
        // May be null.
        mUpdateNavSiteListener = listener;
    }

    /**
     * set UrlBar Listener
     *
     * @param urlBarListener UrlBarListener
     */
    public void setUrlBarListener(@NonNull UrlBarListener urlBarListener) {
        Logger.info(TAG, "setUrlBarListener");
        // Every action mode callback shares the same listener.
        insertionActionModeCallback.setUrlBarListener(urlBarListener);
        selectionActionModeCallback.setUrlBarListener(urlBarListener);
        findInPageSelectionActionModeCallback.setUrlBarListener(urlBarListener);
        findInPageInsertionActionModeCallback.setUrlBarListener(urlBarListener);
    }

    /**
     * set Use TabHome Page
     *
     * @param showDefaultHomePage boolean
     */
    public void setUseTabHomePage(boolean showDefaultHomePage) {
        // The tab home page is used only when it is requested and the home page delegate supports
        // it. With no delegate the result is false, and it is mirrored into NewHomePageTabManager.
        boolean finalResult = false;
        if (showDefaultHomePage) {
            boolean isTabHomeEnabled = getHomePageDelegate()
                    .map(HomePageDelegate::isSupportHomeTabPage)
                    .orElse(false);
            if (isTabHomeEnabled) {
                finalResult = true;
            }
        }
        isShowTabHomePage.setValue(finalResult);
        NewHomePageTabManager.getInstance().setEnabled(finalResult);
    }

    /**
     * setWebDownloadPopupApi
     *
     * @param webDownloadPopupApi WebDownloadPopupApi
     */
    public void setWebDownloadPopupApi(@Nullable WebDownloadPopupApi webDownloadPopupApi) {
        // May be null; the popup methods then do nothing.
        this.webDownloadPopupApi = webDownloadPopupApi;
    }

    /**
     * share article
     *
     * @param shareInfo param
     */
    public void share(@Nullable ShareParams shareInfo) {
        // post value on background thread
        if (ThreadUtils.runningOnUiThread()) {
            // setValue is allowed only on the main thread, so calls from other threads use
            // postValue instead.
            shareCaller.setValue(shareInfo);
        } else {
            shareCaller.postValue(shareInfo);
        }
    }

    protected boolean shouldCloseTabOnDownload(@NonNull Tab tab) {
        // Decided by downloadApi from whether the tab's URL is empty.
        return downloadApi.isUrlEmpty(tab);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull final Tab tab, @NonNull WebResourceRequest request,
            int from) {
        // Without a listener no request is intercepted.
        if (mWebPageListener == null) {
            return null;
        }
        return mWebPageListener.shouldInterceptRequest(tab, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull Tab tab, WebResourceRequest request,
            int from) {
        // Error page actions are handled first, then external schemes are blocked on error pages,
        // then the external navigation handler decides.
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "shouldOverrideUrlLoading, url:" + request.getUrl());
        }
        // A handled action marks the tab, sets error type 5 and consumes the navigation.
        if (ErrorPageActionHandler.handleErrorPageAction(uiChangeViewModel, request.getUrl().toString(), gotoFeedback)) {
            Logger.debug(TAG, "shouldOverrideUrlLoading, error page action is handled.");
            tab.setErrorPageActionHandled(true);

            if (mWebPageListener != null) {
                mWebPageListener.updateErrorType(5);
            }
            return true;
        }
        // On an error page, external scheme requests are consumed without leaving the browser.
        if (isInErrorPage(tab.getWebViewWrapper()) && ExternalNavigationHandler.isExternalSchemeRequest(request)) {
            Logger.info(TAG, "shouldOverrideUrlLoading, in error page, we can not jump to other app");
            return true;
        }
        return mExternalNavigationHandler.shouldOverrideUrlLoading(getTabManager(), tab, request, this);
    }

    /**
     * Show download choose popup
     */
    public void showDownloadBacktraceChoosePopup() {
        // Nothing happens when no popup API is set.
        Optional.ofNullable(webDownloadPopupApi)
                .ifPresent(WebDownloadPopupApi::showDownloadBacktracePopup);
    }

    /**
     * showExitTips
     */
    public void showExitTips() {
        get(PageApi.class).showExitTips();
    }

    /**
     * if current main menu is showing, hide it, otherwise show it.
     */
    @Override
    public void showMainMenu() {
        // With the news feed detail or the tab switcher visible, the menu is left unchanged.
        if (SafeUnbox.unbox(newsFeedDetailVisible.getValue()) || isSwitchTabMode()) {
            Logger.info(TAG, "newsFeedDetail or tabSwitcher visible, hide menu");
            return;
        }
        Logger.info(TAG, "showMainMenu");

        if (mMainMenuDelegate != null) {
            mMainMenuDelegate.showOrHideMainMenu();
        }

        // Notification snack bars are dismissed when the menu is toggled.
        if (notificationManager != null
                && snackBar.getValue() instanceof MessageNotificationSnackBar) {
            notificationManager.dismissAll(true);
        }

        // The upgrade icon is cleared the first time the menu opens, and event 101 reports the
        // version and the last page URL.
        if (SafeUnbox.unbox(showUpgradeIcon.getValue())) {
            showUpgradeIcon.setValue(false);
            String version = UpgradeAppMarketManager.getInstance().getCurrentVersion();
            String url = BrowserPreferenceManager.getInstance().getLastPageUrl();
            EventReporter.getInstance().reportEvent(101,
                    new MetricsDataModel.VersionChangeData("3", version, url));
        }
    }

    /**
     * show media cast search view
     */
    public void showMediaCastSearchView() {
        // Needs a current tab with an extension; otherwise nothing happens.
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            IHiSurfWebViewExtension hiSurfWebViewExtension = currentTab.getWebViewExtension();
            if (hiSurfWebViewExtension != null) {
                Logger.info(TAG, "Notify webview to show media cast search view after network settings");
                hiSurfWebViewExtension.showMediaCastSearchView();
            }
        }
    }

    /**
     * show more sites page
     */
    public void showMoreSitesPage() {
        // The page mode manager shows the page.
        getPageModeManager().showMoreSitesPage();
    }

    /**
     * Show news feeds detail page.
     *
     * @param url the url of news feeds detail
     */
    public void showNewsFeedDetailPage(@Nullable String url) {
        // Passes true as the second flag for every call from here.
        getPageModeManager().showNewsFeedDetailPage(url, true);
    }

    /**
     * To show shortcut, MainNavBar will call this method.
     *
     * @return true if shortcut is shown.
     */
    @Override
    public boolean showShortCut() {
        Logger.info(TAG, "showShortCut");
        // Refused while the news feed detail is active; the caller gets false.
        if (getPageModeManager().isPageTypeActive(1073741832)) {
            Logger.warn(TAG, "newsfeed detail is showing. can't show shortcut");
            return false;
        }
        // Raises the show event and reports success.
        showShortcutPage.setValue(true);
        return true;
    }

    public void showShortcutSearch() {
        // Shows the shortcut search and reports event 561.
        Logger.info(TAG, "showShortcutSearch");
        shortcutSearchVisible.setValue(true);
        EventReporter.getInstance().reportEvent(561, null);
    }

    /**
     * smoothScrollToTop
     *
     * @param scrollDuration long
     * @param isInFullScreen  boolean
     * @return boolean
     */
    public boolean smoothScrollToTop(long scrollDuration, boolean isInFullScreen) {
        // Page type 1073741837 tells the tab manager which page scrolls.
        boolean isPageVisible = getPageModeManager().isPageTypeActive(1073741837);
        return getTabManager().smoothScrollToTop(scrollDuration, isPageVisible, isInFullScreen);
    }

    public void tryRestoreTabs() {
        get(TabApi.class).tryRestoreTabs();
    }

    /**
     * Update browser state
     */
    public void updateBrowserControlsState() {
        // Needs a current tab with an extension.
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            IHiSurfWebViewExtension hiSurfWebViewExtension = currentTab.getWebViewExtension();
            if (hiSurfWebViewExtension != null) {
                // Passes 3, 1 and false to the extension.
                hiSurfWebViewExtension.updateBrowserControlsState(3,
                        1, false);
            }
        }
    }

    public void updateCanBackOrForwardState() {
        // canGoBack is true when the listener can go back or a parent tab exists. When history
        // must be pruned, forward is forced off and the method returns early.
        canGoBack.setValue((mWebPageListener != null && mWebPageListener.canGoBack())
                || SafeUnbox.unbox(canBackToParentTab.getValue()));
        Tab currentTab = getCurrentTab();
        if (currentTab != null && currentTab.isNeedPruneHistory()) {
            setCanGoForward(false);
            Logger.info(TAG, "updateCanBackOrForwardState with PruneForward : canGoBack "
                    + canGoBack.getValue() + ", canGoForward " + canGoForward.getValue());
            return;
        }
        // Without a listener, forward is off.
        setCanGoForward(mWebPageListener != null && mWebPageListener.canGoForward());
        Logger.info(TAG, "updateCanBackOrForwardState: canGoBack " + canGoBack.getValue()
                + ", canGoForward " + canGoForward.getValue());
    }

    public void updateCurrentTabSnapshot() {
        get(TabApi.class).updateCurrentTabSnapshot();
    }

    /**
     * update HasNewsFeedContent Status
     */
    public void updateHasNewsFeedContentStatus() {
        // Only sets true; content that disappears does not clear the flag here.
        if (hasNewsFeed()) {
            setHasNewsFeedContent(true);
        }
    }

    /**
     * update hot words DisplayTimes
     */
    public void updateHotWordsDisplayTimes() {
        Logger.debug(TAG, "updateHotWordsDisplayTimes");
        // The DAO is taken on the calling thread, while both updates run on the disk IO executor.
        HotwordDao hotwordDao = SearchDataBase.instance().hotwordDao();
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            hotwordDao.updateFirstInsideHotWord();
            hotwordDao.updateOutsideHotwords();
        });
    }

    /**
     * update incognito mode
     *
     * @param isIncognito boolean
     */
    @Override
    public void updateIncognitoMode(boolean isIncognito) {
        get(TabApi.class).updateIncognitoMode(isIncognito);
    }

    /**
     * Update incognito tab is empty
     */
    public void updateIncognitoTabEmpty() {
        // The tab list is checked only in incognito mode. The tip shows once: after the first
        // empty incognito state it is marked as shown and stays hidden.
        boolean isIncognitoTabEmpty = isIncognitoMode() && getTabManager().isIncognitoTabsEmpty();
        Logger.debug(TAG, "incognitoTab is empty: " + isIncognitoTabEmpty);
        this.isIncognitoTabEmpty.setValue(isIncognitoTabEmpty);
        if (!BrowserPreferenceManager.getInstance().isHasIncognitoTipBeenShown() && isIncognitoTabEmpty) {
            showIncognitoTip.setValue(true);
            BrowserPreferenceManager.getInstance().markIncognitoTipShown();
        } else {
            showIncognitoTip.setValue(false);
        }
    }

    /**
     * Update last click tab time
     */
    protected void updateLastClickTabTime() {
        get(TabApi.class).updateTabClickTime();
    }

    /**
     * Menu Update Incognito Mode
     */
    public void updateMenuIncognitoMode() {
        // Reports the change with origin 0.
        updateMenuIncognitoMode(0);
    }

    @Override
    public void updateNoPictureMode(int noImageMode) {
        // The tab manager and SmartNoImageUtils both receive the mode.
        getTabManager().updateNoImageMode(noImageMode);
        SmartNoImageUtils.setNoImageStatus(noImageMode);
    }

    /**
     * updatePadControlHeight
     */
    public void updatePadControlHeight() {
        // The UI helper recomputes the pad control height.
        uiHelper.updatePadControlHeight();
    }

    /**
     * updatePageId
     */
    public void updatePageId() {
        get(TabApi.class).updatePageId();
    }

    /**
     * update SearchEngines
     */
    @Override
    public void updateSearchEngines() {
        // The tab manager refreshes its search settings.
        getTabManager().updateSearchSettings();
    }

    /**
     * Update shortcut entry
     */
    public void updateShortcutEntry() {
        get(ShortcutApi.class).updateShortcutEntry(null);
    }

    /**
     * update the tab snapshot
     *
     * @param tab Tab
     * @param isBackground is background
     * @param isIncognito is incognito mode
     */
    public void updateSnapshot(@Nullable Tab tab, boolean isBackground, boolean isIncognito) {
        get(TabApi.class).updateSnapshot(tab, isBackground, isIncognito);
    }

    /**
     * onReceiveIcon, store the icon bitmap in snapshot information.
     *
     * @param tab Tab
     * @param favicon Bitmap
     */
    public void updateSnapshotFavicon(Tab tab, @Nullable Bitmap favicon) {
        get(TabApi.class).updateSnapshotFavicon(tab, favicon);
    }

    /**
     * update the title of the tab snapshot
     *
     * @param tab Tab
     * @param title title
     */
    public void updateSnapshotTitle(@NonNull Tab tab, String title) {
        get(TabApi.class).updateSnapshotTitle(tab, title);
    }

    /**
     * updateTabSwitcherIncognitoMode
     */
    public void updateTabSwitcherIncognitoMode() {
        // The origin is read before the mode changes: 1 when the tab home page is showing, else 0.
        int from = SafeUnbox.unbox(isShowTabHomePage.getValue()) ? 1 : 0;
        get(TabApi.class).updateTabSwitcherIncognitoMode();
        EventReporter.getInstance().reportEvent(575,
                new StartPageEvents.FromEvent(from));
    }

    /**
     * Updates the web theme mode when the dark mode of the browser changes.
     */
    @Override
    public void updateThemeMode(boolean inNightMode) {
        get(TabApi.class).updateThemeMode(inNightMode);
    }

    @Override
    public void updateUAThenReload() {
        // The current tab is refreshed so the new user agent applies.
        getTabManager().refreshCurrentTab();
    }

    /**
     * Update the layout of the web view of the given tab to match the current one
     *
     * @param tab tab to lay out
     */
    public void updateWebViewLayout(@Nullable Tab tab) {
        // Copies the size of a shown web view onto the given tab. If the current tab is hidden,
        // the first other shown tab is used instead. With a zero size it falls back to 500 by 500
        // pixels at the origin.
        Tab currentTab = getTabManager().getCurrentTab();
        if (currentTab == null || tab == null) {
            return;
        }
        View currentTabWebView = currentTab.getWebViewWrapper().getOriginView();
        if (!currentTab.isWebViewShown()) {
            for (Tab otherTab : getTabManager().getAllTabs()) {
                if (otherTab != null && otherTab.isWebViewShown()) {
                    currentTabWebView = otherTab.getWebViewWrapper().getOriginView();
                    break;
                }
            }
        }
        if (currentTabWebView != null) {
            Logger.info(TAG, "updateWebViewLayout, width: " + currentTabWebView.getWidth()
                    + ", height: " + currentTabWebView.getHeight());
        }
        if (currentTabWebView == null) {
            Logger.error(TAG, "updateWebViewLayout, currentTabWebView == null");
            return;
        } else if (currentTabWebView.getHeight() != 0 && currentTabWebView.getWidth() != 0) {
            tab.getWebViewWrapper().measure(
                    View.MeasureSpec.makeMeasureSpec(currentTabWebView.getMeasuredWidthAndState(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(currentTabWebView.getMeasuredHeightAndState(), View.MeasureSpec.EXACTLY));
            tab.getWebViewWrapper().layout(currentTabWebView.getLeft(), currentTabWebView.getTop(),
                    currentTabWebView.getRight(), currentTabWebView.getBottom());
        } else {
            // use this as a fallback.
            tab.getWebViewWrapper().measure(
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            tab.getWebViewWrapper().layout(0, 0, 500, 500);
        }
    }

    /**
     * update Webpage Snackbar BottomMargin
     */
    public void updateWebpageSnackbarBottomMargin() {
        // The toolbar height applies only in portrait without chrome style; otherwise the 0 dp
        // dimension gives no margin.
        int toolBarHeight = ResUtils.getDimensionPixelSize(getApplication(),
                (!SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue())
                        && !SafeUnbox.unbox(showChromeStyle.getValue())) ?
                        R.dimen.nav_bar_height : R.dimen.cs_0_dp);
        Logger.info(TAG, "getWebpageSnackbarBottomMargin: toolbar height is " + toolBarHeight);
        snackbarBottomMargin.setValue(toolBarHeight);
    }

    /**
     * Create a new tab.
     *
     * @param builder tab Builder to build
     *
     * @return new tab
     */
    @Override
    @Nullable
    public Tab createNewTab(@NonNull final TabBuilder builder) {
        // Foreground tab without duplicate avoidance or video assistant support.
        return get(TabApi.class).createNewTab(builder, false, false, false);
    }

    /**
     * goBack
     *
     * @param destination String
     * @param type String
     */
    public void goBack(@Nullable String destination, @Nullable String type) {
        get(PageApi.class).goBack(destination, type);
    }

    /**
     * Handle external launch search.
     *
     * @param openType tab open type
     * @param searchViewModel tab open from viewModel
     * @param hotword widget hotword
     * @param packageName package name
     */
    public void handleExternalLaunchSearch(@Nullable TabOpenType openType, @Nullable SearchViewModel searchViewModel,
            @Nullable Hotword hotword, @Nullable String packageName) {
        get(PageApi.class).handleExternalLaunchSearch(openType, searchViewModel, hotword, packageName);
    }

    /**
     * Load url
     */
    public void loadUrl() {
        // Uses the URL bar text with report type "0" and no history action.
        searchListerImpl.onLoadUrlOrSearch(currentUrlOrKeyWord.getValue(), null, "0", true);
    }

    /**
     * on Create New Tab In Background
     *
     * @param url String
     * @param refererUrl String
     * @param refererPolicy int
     */
    @Override
    public void onCreateNewTabInBackground(String url, @Nullable String refererUrl, int refererPolicy) {
        get(TabApi.class).onCreateNewTabInBackground(url, refererUrl, refererPolicy);
    }

    /**
     * onCreateNewTabInForeground
     *
     * @param url String
     * @param refererUrl String
     * @param refererPolicy int
     */
    @Override
    public void onCreateNewTabInForeground(@Nullable String url, @Nullable String refererUrl, int refererPolicy) {
        get(TabApi.class).onCreateNewTabInForeground(url, refererUrl, refererPolicy);
    }

    /**
     * on Load Url
     *
     * @param url String
     * @param loadingInfo loading info
     */
    @Override
    public void onLoadUrl(@Nullable String url, @Nullable SearchRequest loadingInfo) {
        get(PageApi.class).onLoadUrl(url, loadingInfo);
    }

    /**
     * Update incognito mode
     *
     * @param from from which pages the incognito mode come
     */
    public void updateMenuIncognitoMode(int from) {
        get(TabApi.class).updateMenuIncognitoMode();
        // Origin values other than 0 come from callers that pass their page.
        EventReporter.getInstance().reportEvent(575, new StartPageEvents.FromEvent(from));
    }

    /**
     * @param response HomePageResponse
     */
    public void updateShortcutEntry(@Nullable HomePageResponse response) {
        get(ShortcutApi.class).updateShortcutEntry(response);
    }

    /**
     * Create a new tab.
     *
     * @param url the url to be loaded in the new tab
     * @param isVideoAssistantSupport video assistant support or not
     * @return new tab
     */
    @Nullable
    public Tab createNewTab(@Nullable final String url, final boolean isVideoAssistantSupport) {
        // TabApi builds the tab from the URL.
        return get(TabApi.class).createNewTab(url, isVideoAssistantSupport);
    }

    @Override
    public void onCreateNewTabInForeground(@Nullable String url, int tabLaunchType, boolean needInsertHomeEntry,
            @Nullable SearchRequest loadingInfo, boolean needBackToParentTab) {
        // The main activity is started first, as in onSearch.
        startBrowserMainActivityIfNeeded();
        get(TabApi.class).onCreateNewTabInForeground(url, tabLaunchType, needInsertHomeEntry, loadingInfo,
                needBackToParentTab);
    }

    public void performRefreshNewsFeed(int refreshAction) {
        // Refresh type -1 is passed for this overload.
        performRefreshNewsFeed(refreshAction, -1);
    }

    @Override
    public void onTabLoadUrl(@NonNull Tab tab, @Nullable String url) {
        // Background tabs are ignored.
        if (!isCurrentTab(tab.getId())) {
            Logger.warn(TAG, "updateTitleOnLoadUrl not current tab");
            return;
        }

        onTabLoadUrl(url);
    }

    /**
     * The web view has changed its history: the current tab's back and forward states follow it.
     */
    @Override
    public void doUpdateVisitedHistory(@NonNull Tab tab, @Nullable String url, boolean isReload, int from) {
        // Only history changes of the current tab update the buttons.
        if (tab == getCurrentTab()) {
            updateCanBackOrForwardState();
        }
    }

    @Nullable
    public String getCustomTabPackageName() {
        // Default for this class; the method is not final, so subclasses may return other values,
        // as may the two methods below.
        return null;
    }

    public boolean isForbiddenOaid() {
        return false;
    }

    public boolean isFreeSearchNeedOpenNewTab() {
        return true;
    }

    @Override
    public void onAllowMediaPlayUnderCellularChanged(boolean isAllowed) {
    }

    @Override
    public void onFirstContentfulPaint(@NonNull Tab tab, @Nullable String url) {
    }

    @Override
    public void onItemClicked(@Nullable String key) {
    }

    protected boolean openByNewWindows(@NonNull Tab tab, WebResourceRequest request) {
        return false;
    }

    /**
     * CustomViewCallback
     */
    public interface CustomViewCallback {
        /**
         * Notify that the custom view info has changed
         *
         * @param fullscreenState full screen state
         */
        void onCustomViewInfoChanged(FullscreenState fullscreenState);
    }

    /**
     * Unchecked, so get needs no throws clause; its message names the missing class.
     */
    private static final class ApiNotRegisteredException extends RuntimeException {
        public ApiNotRegisteredException(String message) {
            super(message);
        }
    }
}
