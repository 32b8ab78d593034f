/*
 * Represents one browser tab. It wraps a TabWebViewMgr that owns the tab's web view, passes
 * settings, navigation and lifecycle calls to it, and takes the web view's callbacks (page start,
 * commit, finish, icons, titles, downloads, errors, media, permissions). On those callbacks it
 * keeps per-page state such as commit and error flags, the latest URL, the download count and the
 * big-icon info, then passes most of them on to the optional TabStateListener. A page load runs
 * onPageStarted (resets page flags and starts a new URL session), then onNavigationEntryCommitted
 * (marks the page committed and clears per-document icon and app info), then onPageFinished
 * (writes history). Dialogs wait in a TabDialogQueue that onTabShown drains and onTabHidden stops.
 * genTabState, restoreState and restoreWebState save the tab and bring it back.
 */
package com.huawei.browser.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.CopyrightRiskIconManager;
import com.huawei.browser.DarkModeManager;
import com.huawei.browser.IntentInfo;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.ad.splashad.impl.RunOnDismissObserver;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.MdmBookmarkProvider;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.SecurityURL;
import com.huawei.browser.configserver.model.WebFraudResourceInfo;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginManager;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.BlockType;
import com.huawei.browser.malicious.CloudPolicy;
import com.huawei.browser.malicious.SecurityPolicyConvertor;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.model.AnchorAdStatus;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.plugins.BrowserPlugin;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyReportDetailProvider;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.privacyreport.PrivacyReportUtils;
import com.huawei.browser.queryanalysis.QueryAnalysisDelegate;
import com.huawei.browser.queryanalysis.impl.QueryAnalysisDelegateImpl;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.EngineInfo;
import com.huawei.browser.search.ExternalRcReportAction;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.hwsearch.HwSearchUrlChannelHelper;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.browser.smarttips.SmartTipController;
import com.huawei.browser.smarttips.SmartTipControllerImpl;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.smarttips.SmartTipStateListener;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.tab.malicious.MaliciousUrlManager;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.ui.notification.MediaInputNotificationHandler;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.webapps.PwaUtil;
import com.huawei.browser.webapps.WebApkInstallHandler;
import com.huawei.browser.webview.BigIconInfo;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.SafeWebSettings;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hisurf.webview.BitmapSize;
import com.huawei.hisurf.webview.DownloadCreateInfo;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.SafeBrowsingHitResult;
import com.huawei.hisurf.webview.ScreenshotCallback;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewMediaExtensionCallback;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import com.huawei.browser.search.hwsearchweb.HwSearchWebViewCache;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * 代表一个标签页
 */
public class Tab {

    private static final String TAG = "Tab";

    /**
     * Attribute key for the related query word stored on the current navigation entry through the
     * web view extension; setRelatedQueryWord writes it and getRelatedQueryWord reads it back.
     */
    private static final String RELATED_QUERY_WORD_KEY = "related_query_word";

    /**
     * One lock shared by every tab. It guards each read and write of a web view wrapper's
     * BigIconInfo, so the image-size callback in onTouchIconFetched and the icon and commit
     * callbacks never change the same info at the same time.
     */
    private static final Object BIG_ICON_LOCK = new Object();

    /**
     * needReport returns true for a list source in this list or the next one, and false for any
     * other value (0, -1 or anything not listed).
     */
    private static final List<Integer> FRAUD_LIST_SOURCES = Arrays.asList(3, 101, 102, 103, 104);

    private static final List<Integer> PHISHING_LIST_SOURCES = Arrays.asList(120, 121, 122, 123);

    /**
     * The search result webviews shown in this tab, read by HwSearchHybridLayout.
     */
    public final HwSearchWebViewCache webViewCache = new HwSearchWebViewCache();

    /**
     * Fixed for the tab's life; also passed to the web view manager, used to find this tab's media
     * notification, and compared in updateWidgetSearchState.
     */
    private final int tabId;

    private final boolean incognito;

    /**
     * Read only by shouldUseNightMode, which maps FOLLOW_BROWSER_SETTING to the global night-mode
     * setting and the two FORCE values to a fixed answer.
     */
    private final NightMode nightMode;

    /**
     * Compared in canReturnToExternalApp, saved into TabState, and a non-empty value makes
     * isFromExternalApp true.
     */
    @Nullable
    private String externalAppId;

    private final boolean videoAssistantSupported;

    /**
     * Chosen in the builder constructor from grsEnabled: SAFE_TYPE_BASE when it is set,
     * SAFE_TYPE_BASE_OVERSEA otherwise.
     */
    private final SafeWebSettings.SafeType safeType;

    /**
     * Only one of the two inputs of isForbiddenOaid; a child account forbids OAID even when this
     * is false.
     */
    private final boolean oaidForbidden;

    /**
     * Holds the dialogs of this tab. showDialog queues into it, onTabShown resumes it and shows
     * the next dialog, onTabHidden and a covering splash ad stop it, and destroy, forceRefresh and
     * switchToBackground cancel all of its dialogs.
     */
    @NonNull
    private final TabDialogQueue tabDialogManager = new TabDialogQueue();

    /**
     * Keeps load, reload and click times and the allowed-behaviour flag; isUserActionValid reads
     * them to decide whether a download or app opening follows a real user action.
     */
    protected final TabTimeRecorder loadTimer = new TabTimeRecorder();

    /**
     * Keeps the flag that says whether forward history must be pruned; TabState saves and restores
     * it and pruneForwardHistory clears it after pruning.
     */
    private final PruneForwardHistoryDelegate navigationManager = new PruneForwardHistoryDelegate(this);

    /**
     * Keeps whether and in which scenario the bottom hot list is shown; the checkBottomHotList
     * methods ask it on start, commit and explicit checks.
     */
    private final PageBottomHotListDelegate urlChecker = new PageBottomHotListDelegate(this);

    /**
     * Told about every finished page in onPageFinished.
     */
    private final QueryAnalysisDelegate queryAnalysisDelegate = new QueryAnalysisDelegateImpl();

    /**
     * Child-mode check results by URL. isInChildModeBlockUrlMap reads it only while child mode is
     * restricted; clearChildModeBlockUrlMap and destroy empty it.
     */
    private final Map<String, BlockType> childModeBlockUrlMap = new HashMap<>();

    /**
     * Owns the real web view; every web view call of this class goes through it.
     */
    @NonNull
    private final TabWebViewMgr webViewController;

    @Nullable
    private SmartTipStateListener smartTipStateListener;

    /**
     * WebView加载监听器，监听一些页面加载信息并进行相应处理
     */
    @Nullable
    private TabStateListener tabStateListener = null;

    /**
     * -1 until the builder or setParentId gives a parent tab; TabState saves it.
     */
    private int parentId = -1;

    private float loadProgress;

    private boolean inNewsDetailPage = false;

    /**
     * Set by onReceivedError only when a listener is present, and reset by both onPageStarted and
     * onLoadStarted; isErrorPage also asks the web view extension, so this flag alone does not
     * decide the error state.
     */
    private boolean errorPage = false;

    /**
     * False from onPageStarted until onNavigationEntryCommitted. shouldShowOriginPage uses it to
     * choose between the committed URL and the URL the page started with.
     */
    private boolean pageCommitted;

    private boolean offlinePage = false;

    private boolean offlineReaderTab = false;

    /**
     * True at first so a fresh tab counts as having data; onPageStarted sets it false, and a
     * commit or the first non-empty paint sets it true again.
     */
    private boolean hasReceivedData = true;

    // 标签页加载的URL
    @Nullable
    private String pageUrl;

    /**
     * Downloads counted on the last committed URL; exceedMaxDownloadLimit increments it, and a
     * commit or destroy resets it to 0.
     */
    private int downloadCount;

    /**
     * Empty until initOfflinePageInfo; getCurrentUrlOrOfflineUrl returns it only while offlinePage
     * is set.
     */
    private String offlinePageUrl = "";

    // SslError错误页面是否已显示
    private boolean sslErrorShown = false;

    private int errorMaskViewType;

    private boolean loadingPage = false;

    // Tab 加载状态
    private int loadingState = TabLoadingState.DEFAULT;

    /**
     * Created on the first media input change and dropped again in destroyMediaNotification.
     */
    @Nullable
    private MediaInputNotificationHandler mediaInputNotificationHandler;

    private boolean destroyed;

    /**
     * Set by restoreState and cleared only once restoreWebState has applied the saved web state
     * (or by removeTabState); restoreWebState does nothing while it is false.
     */
    private boolean needRestoreWebState;

    @Nullable
    private String extraInfo;

    private boolean errorPageActionHandled;

    /**
     * Stored and handed back as is by the pending-info getter and setter.
     */
    @Nullable
    private DownloadStartInfo pendingInfo;

    // 冻结标签
    private boolean frozen = false;

    /**
     * Millisecond timestamp as a string, made by updatePageId; null until the first call.
     */
    @Nullable
    private String pageId = null;

    private boolean feedMode = false;

    /**
     * The URL seen at the last commit. exceedMaxDownloadLimit counts downloads only while the page
     * URL equals this value.
     */
    @Nullable
    private String lastUrl = null;

    /**
     * Set at a commit only when the callback's from value is 0, and read from the web view manager
     * directly rather than through getUrl.
     */
    @Nullable
    private String firstPageUrl = null;

    /**
     * Last value read from the media player; isVideoWidthGreaterThanHeight returns it only when
     * the player action ran, otherwise the caller's default.
     */
    private boolean videoWidthGreaterThanHeight;

    private boolean videoRequestedFullscreen;

    private boolean hbsHorizontalFullscreen;

    /**
     * Set by onShowCustomView and cleared by onHideCustomView, whether or not a listener is
     * present.
     */
    private boolean fullscreenModeActive;

    /**
     * -1 until the tab is first shown or hidden; onTabShown and onTabHidden both stamp the current
     * time here, and TabState saves it.
     */
    private long lastShowTime = -1L;

    /**
     * Per-tab cache of URL policies, list sources and jump URLs that the malicious-page checks
     * read.
     */
    private MaliciousUrlManager maliciousChecker;

    /**
     * CloudPolicy(-1) is both the starting value and what resetDangerousPolicy puts back;
     * isDangerousPage and shouldShowWarningDialog judge this value.
     */
    @NonNull
    private CloudPolicy maliciousPolicy = new CloudPolicy(-1);

    /**
     * -1 means no list source; resetMaliciousUrlListSource sets it back to -1.
     */
    private int maliciousUrlListSource = -1;

    /**
     * The popup menu last given to setContextMenu; dismissing it does not clear the field.
     */
    @Nullable
    private PopupMenu contextMenu;

    // 是否需要在标签页删除后切换到父标签页
    private boolean needBackToParentTab;

    private int launchType;

    /**
     * 0 means no snapshot (hasSnapshot false) and 1 means a web snapshot (isWebSnapshot true);
     * TabState saves it.
     */
    private int snapshotType;

    // 是否需要在标签页隐藏后返回到外部APP
    private boolean needReturnExternalApp = true;

    private boolean homepageReportedShown;

    private boolean reportStartWebpage;

    /**
     * Saved into TabState and read by canLoadInBackground and isActive; setBackground and
     * onTabActivated change it, switchToBackground does not.
     */
    private boolean inBackground;

    /**
     * Passed as the user-agent value to the web view manager on every initWebView.
     */
    private int userAgentFromCct;

    /**
     * A new random UUID for each onPageStarted; getCurrentPageKey mixes it into the page key so
     * each page start gets its own key.
     */
    @Nullable
    private String urlSessionId;

    /**
     * The URL of the last onPageStarted, assigned after the listener has run; shouldShowOriginPage
     * judges uncommitted pages by it.
     */
    @Nullable
    private String pageStartedUrl;

    private boolean pwaMode;

    /**
     * Copied from the builder's grsEnabled flag, the same flag that chose safeType.
     */
    private boolean inChina;

    @Nullable
    private String customTabAppId;

    private boolean newsFeedUrlValid;

    @Nullable
    private String localTitle;

    @Nullable
    private Bitmap favicon;

    private boolean webPagePullDownRefresh;

    /**
     * Together with pwaMode it makes loadUrl skip the search-record report.
     */
    private boolean offlineMode;

    // 强制跟随系统的深色模式
    private boolean forceFollowSystemDarkMode;

    /**
     * Created on demand by getEngineInfo, so callers of that getter never see null.
     */
    @Nullable
    private EngineInfo searchEngineInfo;

    /**
     * Null means the builder did not force the ad filter; a non-null value makes
     * setAdFilterEnabled a no-op and initWebView pass false as its not-forced flag.
     */
    @Nullable
    private Boolean forceOpenAdFilter;

    /**
     * Null means not forced; otherwise isOpenBlockTrackingCookies returns this value and
     * setBlockTrackingCookiesEnabled does nothing.
     */
    @Nullable
    private Boolean forceOpenBlockTrackingCookies;

    private float topContentOffsetY;

    @Nullable
    private String websiteInfoType;

    @Nullable
    private String searchResultUrl;

    /**
     * Once true, checkInsertHomeEntry inserts nothing more; it also lets canReturnToExternalApp
     * return true while the tab can still go back.
     */
    private boolean homeEntryInserted;

    /**
     * getUrl compares it with the web view URL to spot the blank home page.
     */
    @Nullable
    private String sourceUrl;

    @NonNull
    private AnchorAdStatus anchorAdStatus = AnchorAdStatus.STATUS_DEFAULT;

    private boolean useFirstDefaultPage = false;

    /**
     * Gate for updateFontSize: while false the browser font size is not pushed to this tab.
     */
    private boolean fontSizeFollowBrowser = true;

    /**
     * Gate for updateUserAgent and hence for refreshUserAgentIfNeeded.
     */
    private boolean uaFollowBrowser = true;

    /**
     * A restored tab skips stamping its load time in the constructor.
     */
    private boolean fromRestore = false;

    // 自定义标签页
    private boolean customTabMode = false;

    /**
     * Set true at the first commit and not set back to false in this class; until then
     * updateWidgetSearchState keeps the widget search state.
     */
    private boolean navigationCommitted = false;

    @Nullable
    private Hotword widgetHotword = null;

    private boolean widgetDoSearchFromBar = false;

    /**
     * Cleared at the start of every loadUrl call.
     */
    @Nullable
    private String lastQueryWord = null;

    private SmartTipControllerImpl smartTipController = new SmartTipControllerImpl();

    private boolean showWisdomSnackBar = true;

    /**
     * Unpacks the builder. grsEnabled is used twice: as the in-China flag and to pick the safe
     * type of the web settings.
     */
    Tab(@NonNull Activity activity,
        @NonNull final TabBuilder tabBuilder) {
        this(activity,
            tabBuilder.tabId,
            tabBuilder.parentId,
            tabBuilder.incognito,
            tabBuilder.grsEnabled,
            tabBuilder.grsEnabled ? SafeWebSettings.SafeType.SAFE_TYPE_BASE : SafeWebSettings.SafeType.SAFE_TYPE_BASE_OVERSEA,
            tabBuilder.launchType,
            tabBuilder.appId,
            tabBuilder.nightMode,
            tabBuilder.supportFlag,
            tabBuilder.forceOpenAdFilter,
            tabBuilder.forceOpenBlockTrackingCookies,
            tabBuilder.restore,
            tabBuilder.showWisdomSnackBar,
            tabBuilder.forceFollowSystemDarkMode,
            tabBuilder.userAgent,
            tabBuilder.forbiddenOaid,
            tabBuilder.customTabMode,
            tabBuilder.pwaMode,
            tabBuilder.getPluginDelegateHolder());
    }

    /**
     * Assigns the plain fields, then creates the web view manager with this tab. The checker,
     * restore, user-agent, custom-tab and PWA fields are assigned only after that manager has been
     * built.
     */
    private Tab(@NonNull final Activity activity,
        final int id,
        final int parentId,
        final boolean isIncognito,
        final boolean isInChina,
        SafeWebSettings.SafeType safeType,
        final int launchType,
        @Nullable final String externalAppId,
        final NightMode nightMode,
        final boolean isVideoAssistantSupport,
        @Nullable final Boolean forceOpenAdFilter,
        @Nullable final Boolean forceOpenBlockTrackingCookies,
        final boolean isFromRestore,
        final boolean showWisdomSnackBar,
        final boolean forceFollowSystemDarkMode,
        final int userAgent,
        final boolean forbiddenOaid,
        boolean isCustomTabMode,
        boolean pwaMode,
        @Nullable BrowserPluginDelegateHolder pluginDelegateHolder) {
        this.tabId = id;
        this.parentId = parentId;
        this.incognito = isIncognito;
        this.destroyed = false;
        this.needRestoreWebState = false;
        this.launchType = launchType;
        this.externalAppId = externalAppId;
        this.nightMode = nightMode;
        this.forceOpenAdFilter = forceOpenAdFilter;
        this.forceOpenBlockTrackingCookies = forceOpenBlockTrackingCookies;
        this.videoAssistantSupported = isVideoAssistantSupport;
        this.showWisdomSnackBar = showWisdomSnackBar;
        this.forceFollowSystemDarkMode = forceFollowSystemDarkMode;
        this.safeType = safeType;
        this.webViewController = new TabWebViewMgr(this, activity, id, isIncognito, isInChina, safeType, isVideoAssistantSupport, pluginDelegateHolder);
        this.maliciousChecker = new MaliciousUrlManager();
        this.fromRestore = isFromRestore;
        this.userAgentFromCct = userAgent;
        this.oaidForbidden = forbiddenOaid;
        this.customTabMode = isCustomTabMode;
        this.pwaMode = pwaMode;
        this.inChina = isInChina;
        // A new tab stamps now as its load time; a restored tab leaves the load time unset here.
        if (!isFromRestore) {
            setLoadUrlTime(System.currentTimeMillis());
        }
    }

    /**
     * Empty here, so each call to it from the methods below does nothing in this class.
     */
    void ensureInitialized() {
    }

    public void onSelectionChanged() {
    }

    public void loadUrl(@Nullable final String url) {
        loadUrl(url, null, null);
    }

    /**
     * All three branches clear the last query word and end in loadUrlInternal; they differ only in
     * reporting. A custom tab reports through the external report action of type 1 if one exists,
     * a normal tab records search data with the flag true, and PWA or offline tabs report nothing.
     */
    public void loadUrl(@Nullable final String url,
        @Nullable final HiSurfLoadParams loadParams,
        @Nullable final TabBuilder builder) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "loadUrl url is " + url);
        }
        setLastQueryWord(null);
        if (customTabMode) {
            Logger.i(TAG, "is cct mode");
            Optional.ofNullable(ExternalRcReportAction.getExternalRcType(1)).ifPresent(action -> action.doRcReport(url));
            loadUrlInternal(url, loadParams, builder);
            return;
        }
        if (!pwaMode && !offlineMode) {
            SearchRecordReportManager.getInstance().putRecordData(url, getId(), true);
            loadUrlInternal(url, loadParams, builder);
            return;
        }
        Logger.i(TAG, "is pwa or offline mode");
        loadUrlInternal(url, loadParams, builder);
    }

    /**
     * Refreshes the engine info from the current URL and makes sure the web view is set up before
     * loading. A builder that asks for a defined return path first appends navigation entries and
     * marks the home entry as inserted, so checkInsertHomeEntry will not add another.
     */
    private void loadUrlInternal(@Nullable String url, @Nullable HiSurfLoadParams loadParams, @Nullable TabBuilder builder) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "Tab.loadUrl " + url);
        }
        ensureInitialized();
        updateEngineInfo();
        initWebView();
        if (builder != null && builder.getDefinedReturnPath()) {
            definedReturnPath(builder.getIntentInfo(), builder.getAppendNavigationEntry(), builder.getUseInfoFlow());
            setHasInsertHomeEntry(true);
        }
        // Without a builder the load is not a prefetch.
        boolean isPrefetch = Optional.ofNullable(builder).map(TabBuilder::isPrefetch).orElse(Boolean.FALSE);
        HiSurfLoadParams attachSearchHeadersParams = HwSearchUrlChannelHelper.attachSearchHeaders(loadParams, url);
        // The timer is marked through a callback, so the load time is recorded when the manager
        // runs that callback rather than here.
        webViewController.loadUrl(url, tabId, attachSearchHeadersParams, isPrefetch, () -> loadTimer.markLoadUrl());
    }

    /**
     * Gathers the per-tab display options and hands them to the manager. A tab forced to follow
     * the system uses getForceDarkMode(true) instead of the normal dark-mode setting.
     */
    public void initWebView() {
        ensureInitialized();
        Trace.beginSection("initWebView");
        // True only when the builder left the ad filter unforced.
        boolean isAdFilterNotForced = forceOpenAdFilter == null;
        int darkMode = forceFollowSystemDarkMode ? DarkModeManager.getForceDarkMode(true) : DarkModeManager.getDarkMode();
        webViewController.initWebView(shouldUseNightMode(), isAdFilterNotForced, isOpenBlockTrackingCookies(), darkMode,
            userAgentFromCct, customTabMode, pwaMode);
        Trace.endSection();
    }

    /**
     * False when the web view has no extension yet.
     */
    private boolean isInErrorPage() {
        IHiSurfWebViewExtension extension = getWebViewWrapper().getHiSurfWebViewExtension();
        return extension != null && extension.isInErrorPage();
    }

    /**
     * Only launch types 3, 17 and 20 get a home entry placed in front of their history.
     */
    private boolean needInsertHomeEntry() {
        return launchType == 3 || launchType == 17 || launchType == 20;
    }

    /**
     * Reads the field into a local, removes this tab's media notification, and drops the handler
     * so the next media input change creates a fresh one.
     */
    private void destroyMediaNotification() {
        MediaInputNotificationHandler handler = this.mediaInputNotificationHandler;
        if (handler != null) {
            handler.destroyNotification(tabId);
            this.mediaInputNotificationHandler = null;
        }
    }

    private void setHasInsertHomeEntry(boolean hasInsertHomeEntry) {
        homeEntryInserted = hasInsertHomeEntry;
    }

    private boolean hasInsertHomeEntry() {
        return homeEntryInserted;
    }

    // 获取webViewExtension实例并通知安全检测结果
    private void notifyWebViewCheckResult(@Nullable final String url, @NonNull final BlockType result, final int hwCode,
        @Nullable final String jumpUrl) {
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "notifyWebViewCheckResult, url is empty.");
            return;
        }
        IHiSurfWebViewExtension extension = getWebViewWrapper().getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.i(TAG, "notifyWebViewCheckResult webViewExtension is null");
            return;
        }
        Logger.i(TAG, "notifyWebViewCheckResult, result = " + result.type + ", hwCode = " + hwCode);
        extension.notifySafeBrowsingHitResult(new SafeBrowsingHitResult(url, result.type, hwCode, jumpUrl));
    }

    /**
     * FOLLOW_BROWSER_SETTING follows the global night-mode switch, FORCE_NIGHT_MODE gives true,
     * and FORCE_DAY_MODE gives false.
     */
    private boolean shouldUseNightMode() {
        if (NightMode.FOLLOW_BROWSER_SETTING.equals(nightMode)) {
            return NightModeUtils.isNightModeEnabled();
        }
        return NightMode.FORCE_NIGHT_MODE.equals(nightMode);
    }

    /**
     * Asks the image loader for the icon's real size; the answer arrives later in
     * onTouchIconFetched.
     */
    private void fetchTouchIconSize(BaseWebViewWrapper webView, String iconUrl) {
        ImageLoaderFacade.getImageSize(iconUrl, size -> onTouchIconFetched(webView, iconUrl, size));
    }

    /**
     * Accepts only a two-entry array of width and height. It updates an existing BigIconInfo and
     * never creates one, then posts the favicon record on the UI thread under the host of the
     * wrapper's current URL. For size {192, 192} the icon is updated to width 192 and the favicon
     * stored as 192x192.
     */
    private static void onTouchIconFetched(BaseWebViewWrapper webView, String iconUrl, int[] size) {
        if (size != null && size.length == 2) {
            Logger.i(TAG, "Get bitmap success, add touch icon. width = " + size[0]);
            synchronized (BIG_ICON_LOCK) {
                Optional.ofNullable(webView.getBigIconInfo()).ifPresent(info -> info.updateIcon(iconUrl, size[0]));
            }
            ThreadUtils.runOnUiThread(() -> FaviconProvider.getInstance()
                .addOrUpdateFaviconAsync(UriUtil.getHostByURI(webView.getUrl()), iconUrl, size[0], size[1]));
            return;
        }
        Logger.e(TAG, "Get bitmap failed.");
    }

    // webView 是否为空
    private boolean isWebViewEmpty() {
        return webViewController.isWebViewEmpty();
    }

    /**
     * The result is treated as empty when the lookup result, its payload or the list is missing or
     * empty. A non-empty list for the domain passes true at once; an empty one falls back to the
     * recent-user-action check.
     */
    private void queryDownloadSettings(long lastClickLimitTime, @NonNull Action1<Boolean> downloadValidAction, String domain) {
        SiteSettingRepository.getInstance().getAutoDownloadBlockingUrlsAsync(domain)
            .thenAcceptAsync(result -> postValidResult(lastClickLimitTime, downloadValidAction,
                result == null || result.getResult() == null || ((List<?>) result.getResult()).isEmpty()));
    }

    /**
     * Same flow as queryDownloadSettings, but it reads the domain's app-opening list.
     */
    private void queryActionSettings(long lastClickLimitTime, @NonNull Action1<Boolean> action, String domain) {
        SiteSettingRepository.getInstance().getAutoOpenAppBlockingUrlsAsync(domain)
            .thenAcceptAsync(result -> postValidResult(lastClickLimitTime, action,
                result == null || result.getResult() == null || ((List<?>) result.getResult()).isEmpty()));
    }

    // 查询结果为空时，需结合用户近期操作判断是否合法
    private void postValidResult(long lastClickLimitTime, @NonNull Action1<Boolean> action, boolean isUrlEmpty) {
        // The action always runs on the UI thread, and the load timer is read there as well.
        ThreadUtils.postOnUiThread(() -> action.call(!isUrlEmpty || isUserActionValid(lastClickLimitTime)));
    }

    /**
     * Counts a download only when the URL equals the last committed URL, and pre-increments before
     * the check. After a commit resets the count to 0, downloads 1 to 99 pass, the 100th and every
     * later one return true, and the next commit starts over. An empty URL is never limited.
     */
    private boolean exceedMaxDownloadLimit(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "exceedMaxDownloadLimit: url is empty");
            return false;
        }
        // The short circuit means a URL that differs from lastUrl never touches the count.
        if (StringUtils.equals(url, lastUrl) && ++downloadCount >= 100) {
            Logger.i(TAG, "exceedMaxDownloadLimit: exceed max limit");
            return true;
        }
        return false;
    }

    /**
     * Needs a non-empty icon URL and a positive width and height. The bookmark's big icon URL is
     * updated when there is no best icon yet or the new width beats it; for a best of 96 and a new
     * width of 144 the bookmark gets the new URL. The best icon is read from the tab's current
     * wrapper, while a new BigIconInfo is stored on the wrapper passed in.
     */
    private void updateBigIconInfo(BaseWebViewWrapper webView, String iconUrl, int width, int height) {
        if (!StringUtils.isEmpty(iconUrl) && width > 0 && height > 0) {
            Pair<String, Integer> pair = getBigIconPair();
            if (pair == null || width > SafeUnbox.unbox(pair.second)) {
                Logger.i(TAG, "New size large than old, will update.");
                BookmarkProvider.getInstance().updateBookmarkBigIconUrl(webView.getUrl(), iconUrl);
            }
            synchronized (BIG_ICON_LOCK) {
                // An existing BigIconInfo is not replaced here. Only the first icon creates it;
                // later size changes go through updateIcon.
                if (webView.getBigIconInfo() == null) {
                    BigIconInfo bigIconInfo = new BigIconInfo();
                    bigIconInfo.addIcon(iconUrl, width);
                    webView.setBigIconInfo(bigIconInfo);
                }
            }
            return;
        }
        Logger.i(TAG, "icon url is empty or width/height is 0, no need to update.");
    }

    /**
     * Runs the storage writes on the disk executor so the icon callback does not wait for them.
     */
    private void updateIconUrlAsync(@Nullable final String url, final String iconUrl, @Nullable final String originalUrl,
        @Nullable String title) {
        AppExecutors.getInstance().getDiskIo().submit(() -> updateIconUrlInStorage(url, title, iconUrl, originalUrl));
    }

    /**
     * History, bookmarks and managed bookmarks are keyed by the page URL, preset bookmarks by the
     * original URL.
     */
    private static void updateIconUrlInStorage(String url, String title, String iconUrl, String originalUrl) {
        HistoryProvider.getInstance().addOrUpdateHistoryAsync(url, title, iconUrl);
        PresetBookmarkProvider.getInstance().updateIconUrlAsync(originalUrl, iconUrl);
        BookmarkProvider.getInstance().updateBookmarkIconUrl(url, iconUrl);
        MdmBookmarkProvider.getInstance().updateIconUrl(url, iconUrl);
    }

    /**
     * Called on a new-document commit. When the last icon came from the risk icon URL it asks for
     * one more risk icon update and clears that source flag; otherwise it turns updates off and
     * forgets the site URL.
     */
    private void updateRiskIconState() {
        if (CopyrightRiskIconManager.getInstance().isLoadFromRiskIconUrl()) {
            CopyrightRiskIconManager.getInstance().setShouldUpdateRiskIconUrl(true);
            CopyrightRiskIconManager.getInstance().setLoadFromRiskIconUrl(false);
        } else {
            CopyrightRiskIconManager.getInstance().setShouldUpdateRiskIconUrl(false);
            CopyrightRiskIconManager.getInstance().setSiteUrl(null);
        }
    }

    /**
     * Returns the best icon of the current wrapper as URL and width, read under the shared lock;
     * null when the wrapper has no icon info.
     */
    @Nullable
    private Pair<String, Integer> getBigIconPair() {
        synchronized (BIG_ICON_LOCK) {
            return Optional.ofNullable(getWebViewWrapper().getBigIconInfo()).map(BigIconInfo::getBestIcon).orElse(null);
        }
    }

    /**
     * After this, every listener forward here becomes a no-op and showDialog drops its dialog.
     */
    public void clearTabStateListener() {
        this.tabStateListener = null;
    }

    /**
     * A true answer makes downloadValidCheck, operationValidCheck and isOperationAllowed approve
     * at once without asking the site settings.
     */
    private boolean isAccessibilityEnabled(Context context) {
        if (AccessibilityUtil.isAccessibilityEnabled(context)) {
            Logger.i(TAG, "accessibility service is enabled");
            return true;
        }
        return false;
    }

    /**
     * Null-safe for a null wrapper, missing info or no best icon. It formats with
     * BookmarkUtils.formatUrl, while getBigIconUrl uses UrlUtils.fixupUrl.
     */
    @Nullable
    private String getBigIconUrlOf(BaseWebViewWrapper webView) {
        return Optional.ofNullable(webView).map(BaseWebViewWrapper::getBigIconInfo)
            .map(BigIconInfo::getBestIcon).map(pair -> BookmarkUtils.formatUrl(pair.first)).orElse(null);
    }

    /**
     * Refreshes the timer's deltas first so the checks below see the current time; then any one of
     * the allowed-behaviour flag, a user-triggered load, or a recent click within the given limit
     * is enough.
     */
    private boolean isUserActionValid(long lastClickLimitTime) {
        loadTimer.updateTimeDeltas();
        return loadTimer.consumeAllowedBehavior() || loadTimer.isUserTriggeredLoad() || loadTimer.hasRecentClick(lastClickLimitTime);
    }

    /**
     * 后退事件先交给前端插件处理
     *
     * @param webView webView
     * @return 是否交给前端处理
     */
    private boolean handleBackByJs(BaseWebViewWrapper webView) {
        // Returning true means the back press now belongs to the page's "browser" plugin, and the
        // real goBack, if any, happens later in handleBackResult. Returning false lets goBack step
        // back natively: when the web view is not the bridge type, has no plugin manager, or that
        // plugin is not a BrowserPlugin.
        WebView realWebView = webView.getWebView();
        if (!(realWebView instanceof HwbrHisurfWebView)) {
            Logger.e(TAG, "handleBack,webView not HwbrHisurfWebView");
            return false;
        }
        final HwbrHisurfWebView hwbrHisurfWebView = (HwbrHisurfWebView) realWebView;
        PluginManager pluginManager = hwbrHisurfWebView.getPluginManager();
        if (pluginManager == null) {
            Logger.w(TAG, "handleBack, pluginManager is null.");
            return false;
        }
        HwbrPlugin hwbrPlugin = pluginManager.getPlugin("browser");
        if (!(hwbrPlugin instanceof BrowserPlugin)) {
            Logger.w(TAG, "handleBack, hwbrPlugin is not BrowserPlugin");
            return false;
        }
        ((BrowserPlugin) hwbrPlugin).onBack(100L).thenAccept(result -> handleBackResult(hwbrHisurfWebView, result));
        return true;
    }

    /**
     * 网页后退，结果回调
     *
     * @param result promise结果
     */
    private static void handleBackResult(HwbrHisurfWebView hwbrHisurfWebView, Promise.Result<Boolean> result) {
        // The page keeps the back press only when the result code is 0 and the result is true; in
        // every other case the web view goes back on the UI thread.
        if (result.getCode() == 0 && SafeUnbox.unbox(result.getResult())) {
            Logger.i(TAG, "onBack event is intercepted by js layer!");
            return;
        }
        Logger.i(TAG, "onBack event is not consumed");
        ThreadUtils.runOnUiThread(hwbrHisurfWebView::goBack);
    }

    /**
     * Does nothing without settings. It compares the global user agent with the one the web view
     * uses, and updateUserAgent still applies the change only while uaFollowBrowser is true.
     */
    private void refreshUserAgentIfNeeded() {
        WebSettings webSettings = getWebViewWrapper().getSettings();
        if (webSettings == null) {
            return;
        }
        if (!StringUtils.equals(UserAgentManager.getUserAgent(), webSettings.getUserAgentString())) {
            updateUserAgent();
        }
    }

    /**
     * Called at each commit and on destroy, so the download limit counts per committed page.
     */
    private void resetDownloadCount() {
        downloadCount = 0;
    }

    /**
     * Called from updateWidgetSearchState after a commit, so a widget search applies only to the
     * navigation it started.
     */
    private void resetWidgetSearchState() {
        this.widgetDoSearchFromBar = false;
        this.widgetHotword = null;
    }

    // 将URL插入到当前导航记录之前
    private void insertNavigationEntryAtFront(@Nullable final String url) {
        // A null or empty URL is ignored after the log line.
        Logger.i(TAG, "insertNavigationEntryAtFront");
        if (url != null && !StringUtils.isEmpty(url)) {
            webViewController.insertNavigationEntryAtFront(url);
        }
    }

    /**
     * An empty dialog URL never matches; otherwise it matches either the wrapper's original URL or
     * its current URL.
     */
    private boolean isDialogUrlSameAsCurrent(@Nullable String dialogUrl) {
        if (TextUtils.isEmpty(dialogUrl)) {
            return false;
        }
        if (!TextUtils.equals(getWebViewWrapper().getOriginalUrl(), dialogUrl)
            && !TextUtils.equals(getWebViewWrapper().getUrl(), dialogUrl)) {
            return false;
        }
        Logger.i(TAG, "current url equals to dialog url");
        return true;
    }

    /**
     * Null and finished promises are left alone; a pending one is cancelled with interruption
     * allowed.
     */
    private void cancelSecureUrlQuery(Promise<SecurityURL> promise) {
        if (promise != null && !promise.isDone()) {
            Logger.i(TAG, "cancelSecureUrlQuery called");
            promise.cancel(true);
        }
    }

    // 清空子模式屏蔽列表
    public void clearChildModeBlockUrlMap() {
        // Called from destroy as well as directly by callers.
        Logger.i(TAG, "clearChildModeBlockUrlMap");
        this.childModeBlockUrlMap.clear();
    }

    @Nullable
    public String getLastQueryWord() {
        return lastQueryWord;
    }

    public boolean isHbsHorizontalfullscreen(final boolean defaultValue) {
        // The player action stores its answer in the field; if the action could not run the
        // caller's default comes back, and the field keeps its last successful value.
        boolean isSuccess = executeMediaPlayerAction("isHbsHorizontalfullscreen",
            player -> hbsHorizontalFullscreen = player.isHbsHorizontalfullscreen());
        return isSuccess ? hbsHorizontalFullscreen : defaultValue;
    }

    public void onReceivedHttpAuthRequest(BaseWebViewWrapper view, HttpAuthHandler handler, String host, String realm,
        int from) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onReceivedHttpAuthRequest(this, handler, host, realm, from));
    }

    /**
     * A value forced by the builder wins, so the call is ignored when
     * forceOpenBlockTrackingCookies is set.
     */
    public void setBlockTrackingCookiesEnabled(boolean enabled) {
        ensureInitialized();
        if (forceOpenBlockTrackingCookies != null) {
            return;
        }
        webViewController.setBlockTrackingCookiesEnabled(enabled);
    }

    public void setUseFirstDefaultPage(boolean useFirstDefaultPage) {
        this.useFirstDefaultPage = useFirstDefaultPage;
    }

    public void clearFormData() {
        ensureInitialized();
        webViewController.clearFormData();
    }

    @Nullable
    public String getRelatedQueryWord() {
        // Returns an empty string, not null, when the web view has no extension yet.
        IHiSurfWebViewExtension extension = getWebViewWrapper().getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.i(TAG, "notifyWebViewCheckResult webViewExtension is null");
            return "";
        }
        return extension.getNavigationEntryAtrribute(RELATED_QUERY_WORD_KEY);
    }

    // 是否在子模式屏蔽列表
    public boolean isInChildModeBlockUrlMap(@Nullable String url) {
        // An empty URL, or child mode not being restricted, gives false without looking at the
        // map. A stored entry counts only when its BlockType converts to a block policy.
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "isInChildModeBlockUrlMap, url is empty or null");
            return false;
        }
        if (ChildModeManager.getInstance().isChildModeRestricted()) {
            return Optional.ofNullable(this.childModeBlockUrlMap.get(url))
                .filter(SecurityPolicyConvertor::isHiSurfBlockPolicy)
                .isPresent();
        }
        return false;
    }

    public boolean isNeedBackToParentTab() {
        return needBackToParentTab;
    }

    /**
     * Stores the icon on a real wrapper only, but forwards it to the listener either way.
     */
    public void onReceivedIcon(BaseWebViewWrapper hwWebView, Bitmap icon, int from) {
        Logger.i(TAG, "onReceivedIcon");
        ensureInitialized();
        if (!hwWebView.isEmptyWrapper()) {
            hwWebView.setFavicon(icon);
        } else {
            Logger.w(TAG, "onReceivedIcon: empty webView Wrapper");
        }
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onReceivedIcon(this, icon, from));
    }

    public void setContextMenu(@Nullable final PopupMenu popup) {
        // Any menu still open is dismissed before it is replaced.
        dismissContextMenu();
        this.contextMenu = popup;
    }

    public void setWebViewCacheEnabled(boolean enabled) {
        Logger.d(TAG, "setWebViewCacheEnabled: " + enabled);
        ensureInitialized();
        webViewController.setWebViewCacheEnabled(enabled);
    }

    public void clearHistory() {
        ensureInitialized();
        webViewController.clearHistory();
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void onReceivedIconUrl(BaseWebViewWrapper view, String iconUrl, Bitmap bitmap, int from) {
        Logger.i(TAG, "enter onReceivedIconUrl");
        Logger.d(TAG, "enter onReceivedIconUrl iconUrl = " + iconUrl);
        ensureInitialized();
        if (!view.isEmptyWrapper()) {
            view.setFaviconUrl(iconUrl);
        } else {
            Logger.w(TAG, "empty webView Wrapper");
        }
        if (bitmap != null) {
            if (!isIncognito() && !isErrorPage()) {
                updateIconUrlAsync(view.getUrl(), iconUrl, view.getOriginalUrl(), view.getTitle());
            }
            updateBigIconInfo(view, iconUrl, bitmap.getWidth(), bitmap.getHeight());
            FaviconProvider.getInstance()
                .addOrUpdateFaviconAsync(UriUtil.getHostByURI(view.getUrl()), iconUrl, bitmap.getWidth(), bitmap.getHeight());
            CopyrightRiskIconManager.getInstance().updateCopyrightRiskIcon(getBigIconUrl(), getAppInfo());
        } else {
            Logger.i(TAG, "onReceivedIconUrl bitmap is null.");
        }
        Logger.i(TAG, "enter onReceivedIconUrl end.");
    }

    public void setCustomTabAppId(@Nullable String id) {
        this.customTabAppId = id;
    }

    public void setWebapp(boolean webapp) {
        getWebViewWrapper().setWebapp(webapp);
    }

    /**
     * Closes the UI first (menu, dialogs), then drops the listener so no further callbacks reach
     * it, clears caches, the notification and the download count, destroys the web view, and only
     * then marks the tab destroyed for isDestroyed, isActive and isAbnormal.
     */
    public void destroy() {
        Logger.i(TAG, "destroy WebView. tabId = " + tabId);
        dismissContextMenu();
        cancelAllDialog();
        clearTabStateListener();
        maliciousChecker.clearMaliciousCache();
        clearChildModeBlockUrlMap();
        destroyMediaNotification();
        resetDownloadCount();
        webViewController.destroy();
        destroyed = true;
    }

    /**
     * Returns the tab's own record of the URL, set at page start, commit, page finish or
     * setLatestUrl, not a fresh read of the web view.
     */
    @Nullable
    public String getLatestUrl() {
        return pageUrl;
    }

    public boolean isInNewsDetailPage() {
        return inNewsDetailPage;
    }

    public boolean needPruneCurrentNode(String currentUrl) {
        return navigationManager.needPruneCurrentNode(currentUrl);
    }

    // WebView ssl证书确认弹框
    public void onReceivedSslError(BaseWebViewWrapper webView,
        SslErrorHandler handler,
        SslError error,
        WebChromeClientExtension.SslErrorInfo errorInfo,
        int from) {
        // The shown flag is set only when a listener is there to show the error; onLoadStarted
        // resets it.
        TabStateListener listener = tabStateListener;
        if (listener != null) {
            sslErrorShown = true;
            listener.onReceivedSslError(this, handler, error, errorInfo, from);
        }
    }

    public void setDefaultSettings() {
        webViewController.applyWebSettings();
    }

    public void setWebsiteInfoType(@Nullable String websiteInfoType) {
        this.websiteInfoType = websiteInfoType;
    }

    public int getLaunchType() {
        return launchType;
    }

    public boolean isIncognito() {
        return incognito;
    }

    public boolean isNeedPruneHistory() {
        return navigationManager.shouldPruneForwardHistory();
    }

    /**
     * History records the wrapper's current URL and title, not the title argument; a null title
     * reaches the listener as an empty string.
     */
    public void onReceivedTitle(BaseWebViewWrapper view, String title, int from) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onReceivedTitle " + title + ", from " + from);
        }
        if (!isIncognito() && !isErrorPage()) {
            HistoryProvider.getInstance().addVisit(view.getUrl(), view.getTitle());
        }
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onReceivedTitle(this, title == null ? "" : title, from));
    }

    public void setEngineInfo(EngineInfo engineInfo) {
        searchEngineInfo = engineInfo;
    }

    public void setWidgetDoSearchFromBarState(boolean widgetDoSearchFromBarState) {
        this.widgetDoSearchFromBar = widgetDoSearchFromBarState;
    }

    public void dismissAllSnackBar() {
        // Clears the bars by passing a null bar and a null model through onShowSnackBar.
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onShowSnackBar(this, null, null));
    }

    public float getLoadProgress() {
        return loadProgress;
    }

    public boolean isLoadingPage() {
        return loadingPage;
    }

    /**
     * Requires three things: not running as a cross package, malicious-URL reporting enabled for
     * the service location, and a list source in one of the two lists. A list source of 101 passes
     * the last test; 0 or 5 fails it.
     */
    public boolean needReport(@NonNull Context context, int listSource) {
        if (!ProductDataUtils.isCrossPackage(context) && ServiceLocationManager.getInstance().isMaliciousReportEnabled()) {
            if (!FRAUD_LIST_SOURCES.contains(listSource) && !PHISHING_LIST_SOURCES.contains(listSource)) {
                return false;
            }
            Logger.i(TAG, "needReport, current url is fishing or defraud");
            return true;
        }
        return false;
    }

    public void onReceivedTouchIconUrlWithSizes(BaseWebViewWrapper webView, final String url, boolean precomposed,
        BitmapSize[] sizes, int from) {
        Logger.i(TAG, "enter onReceivedTouchIconUrlWithSizes begin.");
        // Skips the whole update for a null wrapper or a blank icon URL.
        if (webView != null && !StringUtils.isEmpty(url, true)) {
            int size = BitmapUtil.getLargestValidWidth(sizes);
            // With no usable declared size, the real size is fetched in the background and 120
            // stands in for now; onTouchIconFetched later replaces it with the fetched width.
            if (size == 0) {
                Logger.i(TAG, "Icon size illegal, will get icon size by url.");
                fetchTouchIconSize(webView, url);
                size = 120;
            }
            Logger.i(TAG, "add touch icon. width = " + size);
            // A touch icon is taken as square, so the same value is passed as width and height.
            updateBigIconInfo(webView, url, size, size);
            FaviconProvider.getInstance().addOrUpdateFaviconAsync(UriUtil.getHostByURI(webView.getUrl()), url, size, size);
            CopyrightRiskIconManager.getInstance().updateCopyrightRiskIcon(getBigIconUrl(), getAppInfo());
            Logger.i(TAG, "onReceivedTouchIconUrlWithSizes end.");
            return;
        }
        Logger.e(TAG, "webView is null or icon url is empty.");
    }

    public void setErrorMaskViewType(int errorMaskViewType) {
        this.errorMaskViewType = errorMaskViewType;
    }

    public void setWidgetHotwordFromBar(@Nullable Hotword hotword) {
        this.widgetHotword = hotword;
    }

    /**
     * Returns true whenever a menu has been set, even if it was dismissed before, because the
     * field is not cleared.
     */
    public boolean dismissContextMenu() {
        if (contextMenu != null) {
            Logger.i(TAG, "Dismiss ContextMenuPopupWindow");
            contextMenu.dismiss();
            return true;
        }
        return false;
    }

    public long getLoadUrlTime() {
        Logger.i(TAG, "getLoadUrlTime: " + loadTimer.getLastLoadTime());
        return loadTimer.getLastLoadTime();
    }

    public boolean isMaliciousPage() {
        return maliciousChecker.isMalicious(getUrl());
    }

    public boolean isNeedRestoreWebState() {
        return needRestoreWebState;
    }

    /**
     * Reads the big icon URL before the app info changes. The wrapper is marked as a web app even
     * when the app info is null, which setAppInfo ignores. PWA open is reported both directly and
     * asynchronously, and only with app info.
     */
    public void onReceivedWebAppInfo(BaseWebViewWrapper webView, @Nullable WebAppManager.AppInfo appInfo, int from) {
        String bigIconUrl = getBigIconUrlOf(webView);
        WebApkInstallHandler.getInstance().onManifestReceived(appInfo, getCurrentUrlOrOfflineUrl(), bigIconUrl);
        setAppInfo(webView, appInfo);
        webView.setWebapp(true);
        CopyrightRiskIconManager.getInstance().updateCopyrightRiskIcon(bigIconUrl, appInfo);
        if (appInfo != null) {
            PwaUtil.reportPwaOpen(pwaMode, appInfo.startUrl, appInfo.manifestUrl);
            PwaUtil.reportPwaOpenAsync(pwaMode, appInfo.startUrl, appInfo.manifestUrl);
        }
    }

    public void setErrorPage(boolean errorPage) {
        this.errorPage = errorPage;
    }

    public boolean shouldShowDialog(@Nullable String dialogUrl) {
        // Both must hold: the page may be shown (not blocked) and the dialog came from the current
        // page.
        return shouldShowOriginPage() && isDialogUrlSameAsCurrent(dialogUrl);
    }

    public void dismissDownloadBacktraceChoosePopup() {
        Optional.ofNullable(tabStateListener).ifPresent(TabDialogListener::onDismissDownloadBacktraceChoosePopup);
    }

    public int getLoadingState() {
        return loadingState;
    }

    public boolean isMediaNetworkTrafficNotifyShowing() {
        Logger.d(TAG, "isMediaNetworkTrafficNotifyShowing");
        return webViewController.isMediaNetworkTrafficNotifyShowing();
    }

    public boolean hasSnapshot() {
        return snapshotType != 0;
    }

    public void onRenderProcessShutdown(BaseWebViewWrapper view, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onRenderProcessShutdown(this, from));
    }

    public void setFontSizeFollowBrowser(boolean fontSizeFollowBrowser) {
        this.fontSizeFollowBrowser = fontSizeFollowBrowser;
    }

    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request, int from) {
        // A null request or no listener gives null, so nothing is intercepted here.
        ensureInitialized();
        if (request == null) {
            Logger.e(TAG, "shouldInterceptRequest: request is null");
            return null;
        }
        TabStateListener listener = tabStateListener;
        if (listener != null) {
            return listener.shouldInterceptRequest(this, request, from);
        }
        return null;
    }

    public void dismissDownloadPopup() {
        Optional.ofNullable(tabStateListener).ifPresent(TabDialogListener::onDismissDownloadPopup);
    }

    @Nullable
    public Bitmap getLocalFavicon() {
        return favicon;
    }

    public boolean isPageCommitted() {
        return pageCommitted;
    }

    public void notifyMaliciousResult(@Nullable String url, CloudPolicy policy, int hwCode, @Nullable String redirectUrl) {
        Logger.i(TAG, "notifyMaliciousResult: policy = " + policy + ", hwCode = " + hwCode);
        // The policy is converted into a block type with the redirect URL before the web view is
        // told.
        notifyWebViewCheckResult(url, SecurityPolicyConvertor.convertToHiSurfPolicy(policy, redirectUrl), hwCode, redirectUrl);
    }

    public void onReportNetErrorStatus(WebChromeClientExtension.NetErrorInfo errorInfo, int from) {
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            return;
        }
        listener.onReportNetErrorStatus(errorInfo, from);
    }

    public void setFrozen(boolean isFrozen) {
        frozen = isFrozen;
    }

    /**
     * Records the URL as search data with the flag false (loadUrl uses true). If the URL is a
     * recognised search page with a non-empty word, event 493 is reported. Without a listener the
     * load is not overridden.
     */
    public boolean shouldOverrideUrlLoading(BaseWebViewWrapper view, WebResourceRequest request, int from) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "shouldOverrideUrlLoading, url: " + request.getUrl());
        }
        String url = request.getUrl().toString();
        SearchRecordReportManager.getInstance().putRecordData(url, getId(), false);
        String searchWord = SearchPageIdentifier.getInstance().identify(url).getSearchWord();
        if (StringUtils.isNotEmpty(searchWord)) {
            EventReporter.getInstance().reportEvent(493, new SearchReportKeys.SearchTypeMetrics(searchWord, "cs", null, null));
        }
        TabStateListener listener = tabStateListener;
        if (listener != null) {
            return listener.shouldOverrideUrlLoading(this, request, from);
        }
        return false;
    }

    public void dismissLoadProgress() {
        Optional.ofNullable(tabStateListener).ifPresent(TabDialogListener::onDismissLoadProgress);
    }

    @Nullable
    public String getLocalTitle() {
        return localTitle;
    }

    public boolean isNeedReturnExternalApp() {
        return needReturnExternalApp;
    }

    public void notifyWebViewCheckResult(@Nullable String url, @NonNull BlockType type, int hwCode) {
        // The same notification without a jump URL.
        notifyWebViewCheckResult(url, type, hwCode, null);
    }

    /**
     * The web view resumes before onTabShown restarts dialogs and prefetch loading.
     */
    public void onResume() {
        Logger.i(TAG, "onResume: tabId = " + tabId);
        ensureInitialized();
        webViewController.onResume();
        onTabShown();
    }

    public boolean shouldShowWarning(@NonNull final CloudPolicy policy) {
        return SecurityPolicyConvertor.isWarnPolicy(policy);
    }

    public void dismissPwaSnackBar() {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onDismissPwaSnackBar(this));
    }

    public int getMaliciousUrlListSource() {
        return maliciousUrlListSource;
    }

    public boolean isNewsFeedUrlValid() {
        return newsFeedUrlValid;
    }

    public void onSavePassword(boolean isUpdate, String signOnRealm,
        WebChromeClientExtension.PasswordPromptCallback callback, int from) {
        Logger.d(TAG, "onSavePassword");
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            Logger.w(TAG, "onSavePassword, mTabStateListener == null");
            return;
        }
        listener.onSavePassword(isUpdate, signOnRealm, callback, from);
    }

    public void setHasReceivedData(boolean hasReceivedData) {
        this.hasReceivedData = hasReceivedData;
    }

    /**
     * A committed page is judged by getUrl, an uncommitted one by the URL onPageStarted saw. No
     * URL at all allows the page. Otherwise the checker must let it continue and child mode must
     * not block it.
     */
    public boolean shouldShowOriginPage() {
        String url;
        if (isPageCommitted()) {
            url = getUrl();
        } else {
            url = pageStartedUrl;
        }
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "shouldShowOriginPage : url is null or empty!");
            return true;
        }
        return shouldShowOriginPage(url) && !isInChildModeBlockUrlMap(url);
    }

    public void dismissSnackBar(BrowserSnackBar.SnackBarType snackBarType) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onDismissSnackBar(snackBarType));
    }

    @Nullable
    public String getPageId() {
        return pageId;
    }

    public boolean onActionItemClickSearch(BaseWebViewWrapper view, String selectedText, int from) {
        TabStateListener listener = tabStateListener;
        if (listener != null) {
            listener.onActionItemClickSearch(this, view, selectedText, from);
            return true;
        }
        return false;
    }

    /**
     * Asks only the malicious checker; child-mode blocks are judged only by the no-argument
     * version.
     */
    public boolean shouldShowOriginPage(@Nullable String url) {
        return maliciousChecker.shouldContinue(url);
    }

    public void dismissWebSecureGuideDialog() {
        Logger.i(TAG, "dismissWebSecureGuideDialog");
        // Looks up the current dialog of type 8192 and dismisses it if there is one.
        Optional.ofNullable(tabDialogManager.getCurrentDialog(8192)).ifPresent(DialogInfo::dismiss);
    }

    @Nullable
    public String getPageStartedUrl() {
        return pageStartedUrl;
    }

    public void onAllowMediaPlayUnderCellularChanged(boolean isAllowed) {
        Logger.d(TAG, "updateAllowMediaPlayUnderCellular isAllowed = " + isAllowed);
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onAllowMediaPlayUnderCellularChanged(isAllowed));
    }

    public void onShowCastScreenCustomView(View view, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onShowCastScreenCustomView(this, view, from));
    }

    public void setInNewsDetailPage(boolean inNewsDetailPage) {
        this.inNewsDetailPage = inNewsDetailPage;
    }

    public boolean shouldShowWarningDialog(@Nullable String url) {
        // Warns only when the stored policy asks for a warning dialog and the checker does not let
        // the URL continue.
        return SecurityPolicyConvertor.isDialogWarnPolicy(maliciousPolicy) && !shouldShowOriginPage(url);
    }

    public void doUpdateVisitedHistory(@Nullable String url, boolean isReload, int from) {
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            Logger.w(TAG, "doUpdateVisitedHistory: mTabStateListener is null.");
            return;
        }
        listener.doUpdateVisitedHistory(this, url, isReload, from);
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isOfflinePage() {
        return offlinePage;
    }

    /**
     * Nothing starts from the browser home page or past the download limit; otherwise the listener
     * handles it.
     */
    void onBlobDownloadStart(DownloadCreateInfo downloadCreateInfo, int from) {
        if (UrlUtils.isBrowserHomepageUrl(getUrl())) {
            Logger.i(TAG, "onBlobDownloadStart: is home");
            return;
        }
        if (exceedMaxDownloadLimit(getUrl())) {
            Logger.i(TAG, "onBlobDownloadStart: exceed max download count");
            return;
        }
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onBlobDownloadStart(this, downloadCreateInfo, from));
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback, int from) {
        // The flag is set before forwarding, so it is on even when no listener takes the view.
        fullscreenModeActive = true;
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onShowCustomView(this, view, callback, from));
    }

    public void setIsAllowedBehavior(boolean isAllowedBehavior) {
        loadTimer.setBehaviorAllowed(isAllowedBehavior);
    }

    /**
     * Without a listener the dialog is logged and dropped, not queued; the queue decides when a
     * queued dialog is shown.
     */
    public void showDialog(@NonNull final DialogInfo dialog) {
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            Logger.e(TAG, "showDialog, mTabStateListener == null");
            return;
        }
        tabDialogManager.addDialog(listener, dialog);
    }

    public boolean executeMediaPlayerAction(@NonNull final String actionName,
        @NonNull final Action1<IHiSurfMediaPlayer> action) {
        // Returns whether the manager could run the action on a media player.
        return webViewController.runMediaPlayerAction(actionName, action);
    }

    @NonNull
    public QueryAnalysisDelegate getQueryAnalysisDelegate() {
        return queryAnalysisDelegate;
    }

    public boolean isOfflineReaderTab() {
        return offlineReaderTab;
    }

    public void onCaptivePortalFinished(BaseWebViewWrapper webView, String url, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onCaptivePortalFinished(this, url, from));
    }

    public void onShowFileChooser(BaseWebViewWrapper webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams, int from) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onShowFileChooser(webView, filePathCallback, fileChooserParams, from));
    }

    public void setIsStartPageInFeedMode(boolean feedModeStartPage) {
        Logger.i(TAG, "setIsStartPageInFeedMode, newFeedMode: " + feedModeStartPage + ", currentFeedMode: " + feedMode);
        feedMode = feedModeStartPage;
    }

    public void showDialog(@NonNull final BrowserDialog dialog) {
        showDialog(dialog, 0);
    }

    /**
     * With accessibility on, the action gets true at once on the calling thread; otherwise the
     * answer comes later on the UI thread after the site settings lookup.
     */
    public void downloadValidCheck(Context context, long lastClickLimitTime, @NonNull Action1<Boolean> downloadValidAction,
        String domain) {
        if (isAccessibilityEnabled(context)) {
            downloadValidAction.call(Boolean.TRUE);
            return;
        }
        queryDownloadSettings(lastClickLimitTime, downloadValidAction, domain);
    }

    /**
     * With an empty wrapper or no extension the request is dropped and the callback is never
     * called.
     */
    public void getScreenshotByOffset(int offset, int width, int height, float scale, ScreenshotCallback callback) {
        ensureInitialized();
        BaseWebViewWrapper wrapper = getActiveWebViewWrapper();
        if (wrapper.isEmptyWrapper()) {
            return;
        }
        IHiSurfWebViewExtension extension = wrapper.getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.e(TAG, "updateWebPageSnapshot WebViewExtension is null!");
            return;
        }
        extension.getScreenshotByOffset(offset, width, height, scale, callback);
    }

    public boolean isOperationAllowed(Context context, long lastClickLimitTime) {
        // The synchronous check: accessibility, or a recent valid user action within the limit,
        // with no site settings lookup.
        return isAccessibilityEnabled(context) || isUserActionValid(lastClickLimitTime);
    }

    public void checkBottomHotList(@Nullable String url, int hwcode, Action1<Boolean> action1) {
        // Handed on to the hot-list delegate, which answers the action on the UI thread.
        urlChecker.requestShowOnUiThread(url, hwcode, action1);
    }

    public void onSwitchToCloudControlDefaultSearchEngine(int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onSwitchToCloudControlDefaultSearchEngine(from));
    }

    // 记录标签点击时间
    public void setLastClickTime() {
        // Feeds hasRecentClick in isUserActionValid.
        loadTimer.updateLastClickTime(System.currentTimeMillis());
    }

    public void showDialog(@Nullable final BrowserDialog dialog, int type) {
        // Wraps the dialog with its type so the queue can forbid, find or dismiss dialogs by type.
        showDialog(new DialogInfo(dialog, type));
    }

    @Nullable
    public String getSearchResultUrl() {
        return searchResultUrl;
    }

    /**
     * The block-tracking-cookies value forced by the tab's builder, null when not forced.
     */
    @Nullable
    public Boolean getForceOpenBlockTrackingCookies() {
        return forceOpenBlockTrackingCookies;
    }

    public boolean isOpenBlockTrackingCookies() {
        // The forced value wins; otherwise the result follows
        // WebsiteConfigCache.isAdFilterEnabled.
        Boolean forceOpen = forceOpenBlockTrackingCookies;
        return forceOpen != null ? forceOpen.booleanValue() : WebsiteConfigCache.getInstance().isAdFilterEnabled();
    }

    public void onCloseWindow(BaseWebViewWrapper webView, int tabId, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onCloseWindow(webView, tabId, from));
    }

    /**
     * Stops the dialog queue, stamps the hide time as lastShowTime, clears the tab-switching flag
     * and dismisses one snack bar type.
     */
    public void onTabHidden() {
        Logger.i(TAG, "enter onTabHidden");
        tabDialogManager.onStopService();
        lastShowTime = System.currentTimeMillis();
        TabSwitchStateManager.getInstance().setSwitching(false);
        dismissSnackBar(BrowserSnackBar.SnackBarType.BAIDU_BOX);
    }

    public void setLastQueryWord(@Nullable String lastQueryWord) {
        this.lastQueryWord = lastQueryWord;
    }

    public void showDialog(@NonNull final FakeDialogAdapter adapter, int type) {
        showDialog(new DialogInfo(adapter, type));
    }

    public void enableJavaScript(boolean enabled) {
        ensureInitialized();
        webViewController.setJavaScriptEnabled(enabled);
    }

    // 返回Webview适配的SDK版本对应的安全策略等级
    public int getSecurityLevel() {
        ensureInitialized();
        return webViewController.getSecurityLevel();
    }

    // 标签页是否加载了HomeUrl
    public boolean isHomePageLoaded() {
        // Exact, case-sensitive match with the home page URL in preferences; a null URL is never
        // the home page.
        String url = getUrl();
        return url != null && url.equals(BrowserPreferenceManager.getInstance().getHomePageUrl());
    }

    public void onCreateWindow(BaseWebViewWrapper view, boolean isDialog, boolean isUserGesture,
        @Nullable Message resultMsg, int from) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onCreateWindow(view, isDialog, isUserGesture, resultMsg, this, from));
    }

    /**
     * While a splash ad is showing, dialogs stop and the whole method runs again when the ad is
     * dismissed. Otherwise a pending prefetch URL goes through the full loadUrl path, dialogs
     * resume and the next one is shown. Without a listener the method returns before lastShowTime
     * and the switching flag are updated.
     */
    public void onTabShown() {
        Logger.i(TAG, "enter onTabShown");
        if (SplashAdStateProvider.find().map(SplashAdStateProvider::isNormalAdShowing).orElse(Boolean.FALSE)) {
            Logger.i(TAG, "Splash ad showing. delay onTabShown");
            tabDialogManager.onStopService();
            new RunOnDismissObserver(TAG, this::onTabShown).on();
            return;
        }
        webViewController.consumePrefetchUrl(url -> loadUrl(url));
        tabDialogManager.resumeShowingDialog();
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            Logger.e(TAG, "onTabShown, mTabStateListener == null");
            return;
        }
        tabDialogManager.showNextDialog(listener);
        lastShowTime = System.currentTimeMillis();
        TabSwitchStateManager.getInstance().setSwitching(false);
    }

    public void setRelatedQueryWord(@Nullable String value) {
        // An empty value is dropped, so an existing attribute is never cleared this way.
        if (StringUtils.isEmpty(value)) {
            Logger.w(TAG, "setNavigationEntryAtrribute, key or value is empty.");
            return;
        }
        IHiSurfWebViewExtension extension = getWebViewWrapper().getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.i(TAG, "notifyWebViewCheckResult webViewExtension is null");
            return;
        }
        extension.setNavigationEntryAtrribute(RELATED_QUERY_WORD_KEY, value);
    }

    public boolean showSnackBar(@NonNull BrowserSnackBar data, @Nullable SmartTipModel model) {
        // No snack bar over a page that isRestrictedUrl blocks.
        if (isRestrictedUrl(getUrl())) {
            Logger.i(TAG, "current tab is malicious page, don't show snackBar.");
            return false;
        }
        Logger.i(TAG, "showSnackBar: " + data.getSnackBarType());
        TabDialogListener listener = tabStateListener;
        if (listener != null) {
            listener.onShowSnackBar(this, data, model);
            return true;
        }
        return false;
    }

    void enableLongPress(boolean enable) {
        webViewController.setLongPressEnabled(enable);
    }

    @NonNull
    public SmartTipController getSmartTipController() {
        return smartTipController;
    }

    public boolean isPlayingVideo() {
        return webViewController.isPlayingVideo();
    }

    public void onCrossSiteTrackerBlocked() {
        // Counted only when the privacy report applies to this tab; both counters use the host of
        // the current URL, and the detail entry also gets a minute-precision time.
        if (PrivacyReportUtils.shouldShowPrivacyReport(this)) {
            PrivacyReportProvider.getInstance().updateCookieInterceptedNum(SiteSettingUtils.getHostFromUrl(getUrl()));
            PrivacyReportDetailProvider.getInstance().updateCookieInterceptedNumLogged(
                SiteSettingUtils.getHostFromUrl(getUrl()),
                DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmm"));
        }
    }

    public void onTopControlsChanged(BaseWebViewWrapper view, float topControlsOffsetY, float topContentOffsetY,
        int from) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onTopControlsChanged(this, topControlsOffsetY, topContentOffsetY, from));
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    /**
     * Pauses background work, drops focus and closes dialogs and the menu; it leaves inBackground
     * untouched, which only setBackground and onTabActivated change.
     */
    public void switchToBackground() {
        Logger.i(TAG, "switchToBackground tabId:" + tabId);
        webViewController.onSwitchToBackground();
        webViewController.clearFocus();
        cancelAllDialog();
        dismissContextMenu();
    }

    @Nullable
    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isPwaMode() {
        return pwaMode;
    }

    /**
     * Only the download limit applies here; unlike blob downloads, the home page is not excluded.
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (exceedMaxDownloadLimit(getUrl())) {
            Logger.i(TAG, "onDownloadStart: exceed max download limit");
            return;
        }
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onDownloadStart(this, url, userAgent, contentDisposition, mimeType, contentLength));
    }

    public void onTrackingCookieBlocked(String pageUrl, int from) {
        if (PrivacyReportUtils.shouldShowPrivacyReport(this)) {
            PrivacyReportProvider.getInstance().updateCookieInterceptedNum(SiteSettingUtils.getHostFromUrl(pageUrl));
            PrivacyReportDetailProvider.getInstance().updateCookieInterceptedNumLogged(
                SiteSettingUtils.getHostFromUrl(pageUrl),
                DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmm"));
        }
    }

    public void setLatestUrl(@Nullable String url) {
        pageUrl = url;
    }

    /**
     * Internal and home pages do not take focus.
     */
    public void switchToForeground() {
        Logger.i(TAG, "switchToForeground");
        if (UrlUtils.isInternalOrHome(getUrl())) {
            return;
        }
        requestFocus();
    }

    public void forbidDialog(int type) {
        tabDialogManager.forbidDialogType(type);
    }

    /**
     * Internal and home pages use the local title, which may be null; other pages ask the manager
     * with the "new tab" string as fallback.
     */
    @Nullable
    public String getTitle() {
        ensureInitialized();
        if (UrlUtils.isInternalOrHome(getUrl())) {
            return localTitle;
        }
        return webViewController.getTitle(ResourcesUtil.getString(com.huawei.browser.R.string.button_new_tab));
    }

    public boolean isReportedHomepageShown() {
        return homepageReportedShown;
    }

    void onDownloadStartExtension(DownloadCreateInfo downloadCreateInfo, int from) {
        // The same download-limit check as the other download callbacks.
        if (exceedMaxDownloadLimit(getUrl())) {
            Logger.i(TAG, "onDownloadStartExtension: exceed max download count");
            return;
        }
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onDownloadStartExtension(this, downloadCreateInfo, from));
    }

    public void onSubResourceBlocked(WebView webView, String mainFrameUrl, Map<String, Integer> subResourceBlocked, int from) {
        AdFilterManager.getInstance().onSubResourceBlocked(webView, mainFrameUrl, subResourceBlocked);
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    // 重新刷新网页
    public void forceRefresh() {
        // The reload is marked on the timer before the refresh, and the tab's dialogs are
        // cancelled after it.
        Logger.i(TAG, "enter forceRefresh");
        ensureInitialized();
        loadTimer.markReload();
        webViewController.forceRefresh();
        cancelAllDialog();
    }

    // 获取标签页的标题
    public String getTitle(String defaultHomeTitle) {
        ensureInitialized();
        return webViewController.getTitle(defaultHomeTitle);
    }

    public boolean isReportStartWebpage() {
        return reportStartWebpage;
    }

    void onDownloadStartForPost(DownloadCreateInfo downloadCreateInfo, int from) {
        if (exceedMaxDownloadLimit(getUrl())) {
            Logger.i(TAG, "onDownloadStartForPost: exceed max download limit");
            return;
        }
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onDownloadStartForPostExtension(this, downloadCreateInfo, from));
    }

    public void onUrlUpdated(int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onUrlUpdated(this, from));
    }

    public void setLoadProgress(float loadProgress) {
        this.loadProgress = loadProgress;
    }

    /**
     * An empty string, JSON that does not parse, or an empty resource list stops here. Otherwise
     * the detection request runs on the network executor.
     */
    public void fraudWebSiteDetect(String webResourceInfoList) {
        if (StringUtils.isEmpty(webResourceInfoList)) {
            Logger.w(TAG, "fraudWebSiteDetect webResourceInfoList is empty");
            return;
        }
        WebFraudResourceInfo info = GsonUtils.instance().fromJson(webResourceInfoList, WebFraudResourceInfo.class);
        if (info == null) {
            Logger.w(TAG, "fraudWebSiteDetect webFraudResourceInfo is empty");
            return;
        }
        List resourceInfos = info.getResourceInfos();
        if (resourceInfos != null && !ListUtil.isEmpty(resourceInfos)) {
            Logger.i(TAG, "fraudWebSiteDetect begin");
            AppExecutors.getInstance().getNetworkIo().submit(() -> ConfigServerClient.getInstance()
                .fraudWebSiteDetect(AppContextHolder.getAppContext(), resourceInfos));
            return;
        }
        Logger.w(TAG, "fraudWebSiteDetect resourceInfos is empty");
    }

    public float getTopContentOffsetY() {
        return topContentOffsetY;
    }

    /**
     * A URL is restricted when the malicious checker stops it, child mode blocks it, or the
     * managed URL list blocks it.
     */
    public boolean isRestrictedUrl(@Nullable String url) {
        return !shouldShowOriginPage(url) || isInChildModeBlockUrlMap(url)
            || MdmUrlListManager.getInstance().shouldBlockUrl(url);
    }

    public void onEnterPasswordsManager(int from) {
        Logger.d(TAG, "onEnterPasswordsManager");
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            Logger.w(TAG, "onEnterPasswordsManager, mTabStateListener == null");
            return;
        }
        listener.onEnterPasswordsManager(from);
    }

    public void onWebAppPromptRequest(WebAppManager.AppInfo appInfo, WebAppManager.PromptType promptType,
        ValueCallback<WebAppManager.RequestResult> callback, int from) {
        WebApkInstallHandler.getInstance()
            .onInstallRequest(this, appInfo, promptType, callback, getCurrentUrlOrOfflineUrl(), getBigIconUrl());
    }

    /**
     * Also called from the constructor for new tabs.
     */
    public final void setLoadUrlTime(long loadUrlTime) {
        Logger.i(TAG, "setLoadUrlTime: " + loadUrlTime);
        loadTimer.setLastLoadUrlTime(loadUrlTime);
    }

    /**
     * Applies to the web view the same way setNightMode does.
     */
    public void setDarkModeEnabled(boolean enabled) {
        ensureInitialized();
        webViewController.setNightMode(enabled);
    }

    // 返回标签页存储状态
    @Nullable
    TabState genTabState() {
        ensureInitialized();
        if (isWebViewEmpty()) {
            Logger.d(TAG, "genTabState, WebView is Null, don't need to store, id: " + tabId);
            return null;
        }
        Bundle bundle = new Bundle();
        if (!webViewController.saveState(bundle)) {
            Logger.i(TAG, "failed to generate tab state for tab id " + getId());
            return null;
        }
        TabState tabState = new TabState();
        String url = getUrl();
        if (UrlUtils.isBrowserHomepageUrl(url)) {
            tabState.setTitleTruncated(ResourcesUtil.getString(com.huawei.browser.R.string.button_new_tab));
        } else if (UrlUtils.isInternalOrHome(url)) {
            tabState.setTitleTruncated(localTitle);
        } else {
            tabState.setTitleTruncated(getTitle());
        }
        tabState.setParentTabId(parentId);
        tabState.setIncognito(isIncognito());
        tabState.setWebState(bundle);
        tabState.setBackground(inBackground);
        tabState.setNeedPruneForwardHistory(navigationManager.getNeedPruneForwardHistory());
        tabState.setNewsFeedUrlValid(newsFeedUrlValid);
        tabState.setLastShowTime(lastShowTime);
        tabState.setLatestUrlTruncated(pageUrl);
        tabState.setSnapshotType(snapshotType);
        tabState.setLaunchType(launchType);
        webViewController.saveTabState(tabState);
        tabState.setFrozen(frozen);
        tabState.setExternalAppId(externalAppId);
        tabState.setHasInsertHomeEntry(hasInsertHomeEntry());
        return tabState;
    }

    /**
     * 获取标签页真实URL，当前与来源均为空白首页时，返回空白首页URL
     *
     * @return 标签页的真实URL
     */
    @Nullable
    @UiThread
    public String getUrl() {
        ensureInitialized();
        String url = webViewController.getUrl();
        if ("hwwebview://newtab/home_blank".equalsIgnoreCase(url)
            && "hwwebview://newtab/home_blank".equalsIgnoreCase(sourceUrl)) {
            return "hwwebview://newtab/home_blank";
        }
        return url;
    }

    public boolean isShowCustomViewSupport(int from) {
        TabStateListener listener = tabStateListener;
        if (listener != null) {
            return listener.isShowCustomViewSupport(this, from);
        }
        return false;
    }

    /**
     * Search results are dropped without a listener.
     */
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        TabStateListener listener = tabStateListener;
        if (listener == null) {
            return;
        }
        listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
    }

    public void operationValidCheck(Context context, long lastClickLimitTime, @NonNull Action1<Boolean> action1,
        String domain) {
        // Same flow as downloadValidCheck, but it consults the app-opening list.
        if (isAccessibilityEnabled(context)) {
            action1.call(Boolean.TRUE);
            return;
        }
        queryActionSettings(lastClickLimitTime, action1, domain);
    }

    public void setLoadingPage(boolean isLoadingPage) {
        loadingPage = isLoadingPage;
    }

    /**
     * Takes the engine that the current URL belongs to and replaces the stored one only when the
     * name or type differs. getEngineInfo creates a default, so the current value is never null
     * here.
     */
    public void updateEngineInfo() {
        String url = getUrl();
        EngineInfo newEngineInfo = SearchPageIdentifier.getInstance().getEngineInfo(url);
        EngineInfo curEngineInfo = getEngineInfo();
        if (TextUtils.equals(newEngineInfo.getEngineName(), curEngineInfo.getEngineName())
            && newEngineInfo.getEngineType() == curEngineInfo.getEngineType()) {
            Logger.i(TAG, "updateEngineInfo : newEngineInfo equals to curEngineInfo, no need to change!");
            return;
        }
        setEngineInfo(newEngineInfo);
    }

    @NonNull
    public Activity getActivity() {
        return webViewController.getActivity();
    }

    /**
     * Uses 0 when the checker has no list source for the URL, whereas getUrlListSourceOrInvalid
     * uses -1.
     */
    public int getUrlListSource(@Nullable final String url) {
        return maliciousChecker.getListSource(url, 0);
    }

    public boolean isBottomHotListShowing() {
        return urlChecker.isShowPageBottomHotList();
    }

    public void onFirstContentfulPaint() {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onFirstContentfulPaint(this, getUrl()));
    }

    public void setLoadingState(int loadingState) {
        this.loadingState = loadingState;
    }

    public void updateNightMode() {
        // Works the night-mode choice out again, so a change of the global setting reaches tabs
        // that follow it.
        setNightMode(shouldUseNightMode());
    }

    @NonNull
    public AnchorAdStatus getAnchorAdStatus() {
        return anchorAdStatus;
    }

    public int getUrlListSourceOrInvalid(@Nullable final String url) {
        return maliciousChecker.getListSource(url, -1);
    }

    public boolean isShowWisdomSnackBar() {
        return showWisdomSnackBar;
    }

    public void onFirstScreenTextPaint(WebView webView, long navigationId, long paintTime) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onFirstScreenTextPaint(webView, navigationId, paintTime));
    }

    public boolean tryLaunchBaiduBoxApp(@NonNull String url) {
        ensureInitialized();
        TabWebViewMgr controller = webViewController;
        return controller.tryLaunchBaiduBoxApp(url, controller.getBaiduBoxClient());
    }

    public void setLocalFavicon(Bitmap favicon) {
        this.favicon = favicon;
    }

    /**
     * Each call replaces the id with the current milliseconds as text; two calls in the same
     * millisecond give the same id.
     */
    public String updatePageId() {
        Logger.i(TAG, "updatePageId: lastPageId = " + pageId);
        pageId = String.valueOf(System.currentTimeMillis());
        Logger.i(TAG, "updatePageId: newPageId = " + pageId);
        return pageId;
    }

    @Nullable
    public WebAppManager.AppInfo getAppInfo() {
        return getWebViewWrapper().getAppInfo();
    }

    @NonNull
    public CloudPolicy getUrlPolicy(@Nullable final String url) {
        // The checker's stored policy for this URL.
        return maliciousChecker.getMaliciousLevel(url);
    }

    public boolean isDialogShowing() {
        return tabDialogManager.isCurrentDialogShowing();
    }

    public void onFirstVisuallyNonEmptyPaint(int from) {
        // The first real paint means data has arrived and loading is over, even before a commit.
        hasReceivedData = true;
        loadingPage = false;
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onFirstVisuallyNonEmptyPaint(this, getUrl(), from));
    }

    public void pruneForwardHistory() {
        // The history is pruned first and only then is the pending flag cleared.
        Logger.i(TAG, "pruneForwardHistory");
        webViewController.pruneForwardHistory();
        setNeedPruneForwardHistory(false);
    }

    public void setLocalTitle(@Nullable String localTitle) {
        this.localTitle = localTitle;
    }

    /**
     * Returns the same value as getBackwardVisibleUrl.
     */
    @Nullable
    public String getBackwardUrl() {
        ensureInitialized();
        return getActiveWebViewWrapper().getBackwardUrl();
    }

    @Nullable
    public String getUserAgent() {
        ensureInitialized();
        return webViewController.getUserAgent();
    }

    public boolean isWebSnapshot() {
        return snapshotType == 1;
    }

    public void onFormResubmission(Message dontResend, Message resend, int from) {
        // Shown as a dialog of type 1024 through the tab's dialog queue.
        BrowserDialog dialog = TabDialogFactory.createDialog(dontResend, resend);
        Logger.i(TAG, "begin show onFormResubmission dialog.");
        showDialog(dialog, 1024);
    }

    public void reload() {
        ensureInitialized();
        webViewController.reload();
    }

    public void setNeedBackToParentTab(boolean needBackToParentTab) {
        this.needBackToParentTab = needBackToParentTab;
    }

    /**
     * The browser-wide user agent reaches this web view only while uaFollowBrowser is true.
     */
    public void updateUserAgent() {
        ensureInitialized();
        if (uaFollowBrowser) {
            webViewController.updateWebViewUA();
        }
    }

    @Nullable
    public String getBackwardVisibleUrl() {
        ensureInitialized();
        return getActiveWebViewWrapper().getBackwardUrl();
    }

    // 返回标签页的webViewWrapper，不为空
    @NonNull
    public BaseWebViewWrapper getWebViewWrapper() {
        ensureInitialized();
        return webViewController.getCurrentWebViewWrapper();
    }

    public boolean isSslErrorShown() {
        return sslErrorShown;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback, int from) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onGeolocationPermissionsShowPrompt(origin, callback, this, from));
    }

    public void removeMaliciousUrl(@Nullable String url) {
        maliciousChecker.removeLevel(url);
    }

    public void setNeedPruneForwardHistory(boolean needPruneForwardHistory) {
        navigationManager.setNeedPruneForwardHistory(needPruneForwardHistory);
    }

    /**
     * Ignored for any other tab id; for this tab the widget state is cleared once a navigation has
     * committed.
     */
    public void updateWidgetSearchState(int tabId) {
        if (tabId != this.tabId) {
            Logger.d(TAG, "this tab is background tab");
            return;
        }
        if (navigationCommitted) {
            resetWidgetSearchState();
        }
    }

    @Nullable
    public IHiSurfWebViewExtension getWebViewExtension() {
        ensureInitialized();
        return webViewController.getHiSurfWebViewExtension();
    }

    public boolean isStartPageInFeedMode() {
        return feedMode;
    }

    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
        WebChromeClientExtension.FidoGetAssertionResponse callback, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onGetAssertion(param, callback, from));
    }

    public void setNeedRestoreWebState(boolean needRestoreWebState) {
        this.needRestoreWebState = needRestoreWebState;
    }

    /**
     * null when there is no best icon; otherwise the stored URL is fixed up before it is returned.
     */
    @Nullable
    public String getBigIconUrl() {
        Pair<String, Integer> pair = getBigIconPair();
        return UrlUtils.fixupUrl(pair == null ? null : pair.first);
    }

    @Nullable
    public String getWebsiteInfoType() {
        return websiteInfoType;
    }

    public int onGetTopControlsHeight(int from) {
        TabStateListener listener = tabStateListener;
        // 0 when no listener can give a height.
        return listener != null ? listener.onGetTopControlsHeight(this, from) : 0;
    }

    /**
     * The list source falls back to 0 for unknown URLs, and needReport rejects 0, so only URLs
     * from a listed source are reported, on the network executor.
     */
    public void reportMaliciousUrl(@Nullable String url, @Nullable Integer warningResult) {
        Context context = AppContextHolder.getAppContext();
        int listSource = getUrlListSource(url);
        if (!needReport(context, listSource)) {
            return;
        }
        AppExecutors.getInstance().getNetworkIo().submit(() -> ConfigServerClient.getInstance()
            .reportMaliciousUrl(context, url, listSource, warningResult));
    }

    public void setNeedReturnExternalApp(boolean needReturnExternalApp) {
        this.needReturnExternalApp = needReturnExternalApp;
    }

    @Nullable
    public Hotword getWidgetHotwordFromBar() {
        return widgetHotword;
    }

    public boolean isUaFollowBrowser() {
        return uaFollowBrowser;
    }

    public void onHideCastScreenCustomView(int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onHideCastScreenCustomView(this, from));
    }

    public void requestFocus() {
        ensureInitialized();
        webViewController.requestFocus();
    }

    public void setNewsFeedUrlValid(boolean isNewsFeedUrlValid) {
        newsFeedUrlValid = isNewsFeedUrlValid;
    }

    public int getBottomHotListApplyScenario() {
        return urlChecker.getSceneCode();
    }

    // 网页返回上一次浏览
    public void goBack() {
        // Asks the page plugin only when the web view can go back. If the plugin took the event,
        // the native goBack happens later in handleBackResult, or not at all when the page
        // consumes it.
        Logger.i(TAG, "goBack");
        ensureInitialized();
        BaseWebViewWrapper webViewWrapper = getActiveWebViewWrapper();
        if (webViewWrapper.canGoBack() && !handleBackByJs(webViewWrapper)) {
            webViewWrapper.goBack();
        }
    }

    public boolean isUseFirstDefaultPage() {
        return useFirstDefaultPage;
    }

    public void onHideCustomView(int from) {
        // The flag is cleared before forwarding, even when no listener is set.
        fullscreenModeActive = false;
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onHideCustomView(this, from));
    }

    public void requestMediaStatusInfo(int routingId, int playerId, WebViewMediaExtensionCallback callback) {
        executeMediaPlayerAction("requestMediaStatusInfo",
            player -> player.requestMediaStatusInfo(routingId, playerId, callback));
    }

    public void setNightMode(boolean inNightMode) {
        ensureInitialized();
        webViewController.setNightMode(inNightMode);
    }

    @Nullable
    public DialogInfo getCurrentDialog(int type) {
        return tabDialogManager.getCurrentDialog(type);
    }

    // 网页前进下一次浏览
    public void goForward() {
        Logger.i(TAG, "goForward");
        ensureInitialized();
        BaseWebViewWrapper webViewWrapper = getActiveWebViewWrapper();
        if (webViewWrapper.canGoForward()) {
            webViewWrapper.goForward();
        }
    }

    public void onInterstitialPageDontProceed(String url, int from) {
        Logger.d(TAG, "onInterstitialPageDontProceed");
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onInterstitialPageDontProceed(this, url, from));
    }

    public void resetDangerousPolicy() {
        // Puts back the same -1 policy the field starts with.
        maliciousPolicy = new CloudPolicy(-1);
    }

    public void setNoImageMode(int noImageMode) {
        ensureInitialized();
        webViewController.setNoPictureMode(noImageMode);
    }

    public int getNumberOfCustomDialogs() {
        return tabDialogManager.getNumberOfCustomDialogs();
    }

    // 校验平台认证器
    public void isUserVerifyingPlatformAuthenticatorAvailable(WebChromeClientExtension.FidoUserVerifyingCallback callback,
        int from) {
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.isUserVerifyingPlatformAuthenticatorAvailable(callback, from));
    }

    public void onInterstitialPageProceed(String url, int from) {
        Logger.d(TAG, "onInterstitialPageProceed");
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onInterstitialPageProceed(this, url, from));
    }

    public void resetEventConsumed() {
        loadTimer.setEventConsumed(false);
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void addChildModeCheckResult(String url, @NonNull BlockType policy) {
        // A later result for the same URL replaces the earlier one.
        Logger.d(TAG, "addChildModeCheckResult: url " + url + "  policy: " + policy);
        childModeBlockUrlMap.put(url, policy);
    }

    /**
     * Base64 of the host followed by the URL session id; a new session starts with each
     * onPageStarted, so the same host gets a new key per page start, and a missing session id adds
     * the text "null".
     */
    public String getCurrentPageKey(String url) {
        return StringUtils.base64Encode(SiteSettingUtils.getHostFromUrl(url) + urlSessionId);
    }

    public boolean hasFocus() {
        return webViewController.hasFocus();
    }

    public boolean isVideoAssistantSupport() {
        return videoAssistantSupported;
    }

    /**
     * Refreshes the engine, registers non-home URLs with the portal manager, and clears the error
     * and SSL flags before telling the listener.
     */
    public void onLoadStarted(boolean toDifferentDocument, int from) {
        Logger.i(TAG, "onLoadStarted");
        updateEngineInfo();
        if (!UrlUtils.isBrowserHomepageUrl(getUrl())) {
            WifiPortalManager.getInstance().addResource(getUrl());
        }
        errorPage = false;
        sslErrorShown = false;
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onLoadStarted(this, toDifferentDocument, from));
    }

    public void setOfflinePage(boolean isOfflinePage) {
        offlinePage = isOfflinePage;
    }

    /**
     * The model is always stored; it is shown on the search bar at once only when a smart-tip
     * listener exists and the key built from the current URL and the model type equals the model's
     * key.
     */
    public void addSmartTipData(SmartTipModel model) {
        if (model == null) {
            return;
        }
        smartTipController.addSmartTipData(model);
        if (smartTipStateListener != null
            && StringUtils.equals(SmartTipModel.buildKey(getUrl(), model.getType()), model.getKey())) {
            smartTipStateListener.showSearchBarSmartTip(this, model.getKey(), model.getType());
        }
    }

    /**
     * Offline pages give their stored URL, or an empty string when none was set; other pages give
     * getUrl.
     */
    @Nullable
    public String getCurrentUrlOrOfflineUrl() {
        Logger.i(TAG, "getCurrentUrlOrOfflineUrl: isOfflinePage = " + offlinePage);
        if (offlinePage) {
            if (TextUtils.isEmpty(offlinePageUrl)) {
                Logger.w(TAG, "getCurrentUrlOrOfflineUrl: mOfflinePageUrl is empty.");
                return "";
            }
            return offlinePageUrl;
        }
        return getUrl();
    }

    public boolean isVideoRequestedFullscreen(final boolean defaultValue) {
        // Same pattern as isHbsHorizontalfullscreen: the default comes back when the player action
        // could not run.
        boolean isSuccess = executeMediaPlayerAction("isVideoRequestedFullscreen",
            player -> videoRequestedFullscreen = player.isVideoRequestedFullscreen());
        return isSuccess ? videoRequestedFullscreen : defaultValue;
    }

    public void onLoadUrl(@Nullable String url) {
        ensureInitialized();
        // Forwards the URL to the listener; nothing is loaded here.
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onTabLoadUrl(this, url));
    }

    public void resetMaliciousUrlListSource() {
        maliciousUrlListSource = -1;
    }

    public void setParentId(int tabId) {
        parentId = tabId;
    }

    /**
     * Null or empty URLs are skipped.
     */
    public void appendNavigationEntry(@Nullable String url) {
        if (url != null && !StringUtils.isEmpty(url)) {
            webViewController.appendNavigationEntry(url);
        }
    }

    @Nullable
    public String getCustomTabAppId() {
        return customTabAppId;
    }

    public boolean hasReceivedData() {
        return hasReceivedData;
    }

    public boolean isVideoWidthGreaterThanHeight(final boolean defaultValue) {
        boolean isSuccess = executeMediaPlayerAction("isVideoWidthGreaterThanHeight",
            player -> videoWidthGreaterThanHeight = player.isVideoWidthGreaterThanHeight());
        return isSuccess ? videoWidthGreaterThanHeight : defaultValue;
    }

    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
        WebChromeClientExtension.FidoMakeCredentialResponse callback, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onMakeCredential(param, callback, from));
    }

    public void setPwaMode(final boolean isPwaMode) {
        pwaMode = isPwaMode;
    }

    /**
     * URLs from a push win: each is appended in order and the news feed is marked valid. Otherwise
     * the news-feed homepage is appended when the intent allows a news feed and the caller asks
     * for it, else the app's home page. With an empty push list and a null intent, the home page
     * is appended.
     */
    public void definedReturnPath(@Nullable IntentInfo intentInfo, @Nullable List<String> appendNavigationEntrysFromPush,
        boolean shouldUseInfoFlow) {
        if (appendNavigationEntrysFromPush != null && !ListUtil.isEmpty(appendNavigationEntrysFromPush)) {
            Logger.i(TAG, "definedReturnPath, appendNavigationEntrysFromPush is not empty");
            setNewsFeedUrlValid(true);
            for (String appendNavigationEntry : appendNavigationEntrysFromPush) {
                appendNavigationEntry(appendNavigationEntry);
            }
            return;
        }
        Logger.i(TAG, "definedReturnPath, appendNavigationEntrysFromPush is empty");
        if (intentInfo != null && intentInfo.canShowNewsFeed() && shouldUseInfoFlow) {
            appendNavigationEntry("hwwebview://newtab/newsfeed/homepage");
            setNewsFeedUrlValid(true);
        } else {
            appendNavigationEntry(HomePageUtils.getHomePageUrl(AppContextHolder.getAppContext()));
        }
    }

    @NonNull
    public CloudPolicy getDangerousPolicy() {
        return maliciousPolicy;
    }

    public void initOfflinePageInfo(String offlinePageUrl, boolean isOfflineReaderTab) {
        this.offlinePageUrl = offlinePageUrl;
        this.offlineReaderTab = isOfflineReaderTab;
    }

    /**
     * False without a web view or its origin view; true only when that view has been laid out with
     * a non-zero width and height.
     */
    public boolean isWebViewSizeValid() {
        ensureInitialized();
        if (isWebViewEmpty()) {
            return false;
        }
        View originView = getWebViewWrapper().getOriginView();
        if (originView == null) {
            return false;
        }
        return originView.getWidth() != 0 && originView.getHeight() != 0;
    }

    /**
     * The handler is created on first use and keeps the notification keyed by this tab's id.
     */
    public void onMediaInputStateChanged(String url, int type, boolean isInputting) {
        if (mediaInputNotificationHandler == null) {
            mediaInputNotificationHandler = new MediaInputNotificationHandler();
        }
        mediaInputNotificationHandler.onMediaStateChanged(tabId, url, type, isInputting, incognito);
    }

    public void setReportHomepageShownFromUrl(boolean hasReportHomepageShownFromUrl) {
        homepageReportedShown = hasReportHomepageShownFromUrl;
    }

    /**
     * Creates a default engine the first time, so callers and updateEngineInfo never see null.
     */
    @NonNull
    public EngineInfo getEngineInfo() {
        if (searchEngineInfo == null) {
            searchEngineInfo = new EngineInfo();
        }
        return searchEngineInfo;
    }

    public boolean isWebapp() {
        return getWebViewWrapper().isWebapp();
    }

    /**
     * Only forwards; the tab keeps no freeze state of its own.
     */
    public void onMediaPlayerFrozenWithPage(WebView webView, int routingId, int playerId, boolean isFrozen) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onMediaPlayerFrozenWithPage routingId = " + routingId
                + ",playerId = " + playerId + ",isFrozen = " + isFrozen);
        }
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onMediaPlayerFrozenWithPage(this, webView, routingId, playerId, isFrozen));
    }

    /**
     * Copies the saved tab fields and sets needRestoreWebState, so a later restoreWebState applies
     * the saved web history. A restored tab never returns to its external app. The manager
     * restores its part last.
     */
    public void restoreState(@NonNull final TabState tabState) {
        setNeedRestoreWebState(true);
        setBackground(tabState.isBackground());
        setLocalTitle(tabState.getTitle());
        setNeedPruneForwardHistory(tabState.isNeedPruneForwardHistory());
        setNewsFeedUrlValid(tabState.isNewsFeedUrlValid());
        setLatestUrl(tabState.getLatestUrl());
        setLastShowTime(tabState.getLastShowTime());
        setSnapshotType(tabState.getSnapshotType());
        setLaunchType(tabState.getLaunchType());
        setFrozen(tabState.isFrozen());
        setNeedReturnExternalApp(false);
        setHasInsertHomeEntry(tabState.isHasInsertHomeEntry());
        webViewController.restoreTabState(tabState);
    }

    public void setReportStartWebpage(boolean reportStartWebpage) {
        this.reportStartWebpage = reportStartWebpage;
    }

    public boolean canGoBack() {
        Logger.i(TAG, "canGoBack");
        ensureInitialized();
        return getActiveWebViewWrapper().canGoBack();
    }

    public int getErrorMaskViewType() {
        return errorMaskViewType;
    }

    public boolean isWidgetDoSearchFromBar() {
        return widgetDoSearchFromBar;
    }

    /**
     * The manager sees the new status before the listener does.
     */
    public void onMediaPlayerStatusChanged(BaseWebViewWrapper webView, int routingId, int playerId, int oldstatus,
        int newstatus) {
        Logger.d(TAG, "OnMediaPlayerStatusChanged playerId = " + playerId
            + ",oldstatus = " + oldstatus + ",newstatus = " + newstatus);
        webViewController.onMediaPlayerStatusChanged(playerId, newstatus);
        Optional.ofNullable(tabStateListener)
            .ifPresent(listener -> listener.onMediaPlayerStatusChanged(this, routingId, playerId, oldstatus, newstatus));
    }

    /**
     * Runs only while a restore is pending and the JSON is not empty. The pending flag is cleared
     * only after the web state has been applied, so a parse or restore failure leaves it set.
     * checkInsertHomeEntry runs after the history is back, so the home entry lands in front of it.
     * The trace section closes on every path.
     */
    public void restoreWebState(@Nullable final String tabStateJson) {
        Trace.beginSection("restoreWebState");
        try {
            if (!needRestoreWebState || StringUtils.isEmpty(tabStateJson)) {
                return;
            }
            Logger.i(TAG, "restoreWebState. tabid = " + getId());
            TabState tabState = TabState.fromJson(tabStateJson);
            if (tabState == null) {
                Logger.e(TAG, "tabState is null");
                return;
            }
            if (!webViewController.restoreState(tabState.getWebState())) {
                Logger.e(TAG, "restoreWebState failed");
                return;
            }
            checkInsertHomeEntry();
            needRestoreWebState = false;
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Passed on to the web view as is.
     */
    public void setSearchEngine(@Nullable String searchEngine) {
        Logger.d(TAG, "setSearchEngine: " + searchEngine);
        ensureInitialized();
        webViewController.setSearchEngine(searchEngine);
    }

    public boolean canGoBackOrForward() {
        ensureInitialized();
        return webViewController.canGoBackOrForward();
    }

    @Nullable
    public String getExternalAppId() {
        return externalAppId;
    }

    public void setExternalAppId(@Nullable String externalAppId) {
        this.externalAppId = externalAppId;
    }

    /**
     * Turns the interception of popups opened through target="_blank" on or off.
     */
    public void setWebFeatureEnabled(boolean enabled) {
        ensureInitialized();
        webViewController.enableBlankTargetPopupIntercept(enabled);
    }

    public boolean isBackground() {
        return inBackground;
    }

    /**
     * Marks the page committed and loaded, remembers the committed URL for the download limit, and
     * refreshes a stale user agent. The listener runs before the icon reset, so it still sees the
     * old big-icon info. A new document drops the big-icon info; a new document that did not
     * replace its entry also drops the app info and web-app flag and updates the risk icon state.
     */
    public void onNavigationEntryCommitted(BaseWebViewWrapper webView, LoadCommittedDetails details, int from) {
        Logger.i(TAG, "enter onNavigationEntryCommitted");
        pageCommitted = true;
        hasReceivedData = true;
        loadingPage = false;
        lastUrl = getUrl();
        // Only a commit whose from value is 0 records the first page URL.
        if (from == 0) {
            firstPageUrl = webViewController.getUrl();
        }
        pageUrl = getUrl();
        resetDownloadCount();
        refreshUserAgentIfNeeded();
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onNavigationEntryCommitted(this, details, from));
        if (!details.isSameDocument()) {
            synchronized (BIG_ICON_LOCK) {
                webView.setBigIconInfo(null);
            }
        }
        if (!details.isSameDocument() && !details.didReplaceEntry()) {
            updateRiskIconState();
            webView.setAppInfo(null);
            webView.setWebapp(false);
        }
        navigationCommitted = true;
    }

    /**
     * Sends this tab's id to the web view manager again.
     */
    public void updateTabId() {
        webViewController.setTabId(getId());
    }

    /**
     * Passed on to the web view as is.
     */
    public void setSearchEngineUrls(final String googleSearchUrl, @Nullable final String defaultSearchUrl) {
        ensureInitialized();
        webViewController.setSearchEngines(googleSearchUrl, defaultSearchUrl);
    }

    public boolean canGoForward() {
        Logger.i(TAG, "canGoForward");
        ensureInitialized();
        return getActiveWebViewWrapper().canGoForward();
    }

    @Nullable
    public Bitmap getFavicon() {
        ensureInitialized();
        return webViewController.getFavicon();
    }

    public boolean isCustomTabMode() {
        return customTabMode;
    }

    public void checkBottomHotListOnCommit(@Nullable String url, Action1<Boolean> action1) {
        urlChecker.showOnNavigationCommitted(url, action1);
    }

    public void setDangerousPolicy(@NonNull CloudPolicy dangerousPolicy) {
        maliciousPolicy = dangerousPolicy;
    }

    public void setSearchResultUrl(@Nullable String url) {
        searchResultUrl = url;
    }

    public boolean canZoomIn() {
        ensureInitialized();
        return webViewController.canZoomIn();
    }

    @Nullable
    public String getFaviconUrl() {
        ensureInitialized();
        return webViewController.getFaviconUrl();
    }

    /**
     * True when the stored policy counts as a warning policy.
     */
    public boolean isDangerousPage() {
        return SecurityPolicyConvertor.isWarnPolicy(maliciousPolicy);
    }

    public void onFingerprintBlocked() {
        if (PrivacyReportUtils.shouldShowPrivacyReport(this)) {
            PrivacyReportProvider.getInstance().updateFingerprintNum(SiteSettingUtils.getHostFromUrl(getUrl()));
            PrivacyReportDetailProvider.getInstance().updateFingerprintNumLogged(
                SiteSettingUtils.getHostFromUrl(getUrl()),
                DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmm"));
        }
    }

    /**
     * Stored in this tab's checker only; the other policy and list-source queries read it back.
     */
    public void saveMaliciousUrlPolicy(@Nullable String url, @NonNull CloudPolicy level, @Nullable String jumpUrl) {
        maliciousChecker.saveLevel(url, level, jumpUrl);
    }

    public void setBottomHotListShow(boolean isShow) {
        urlChecker.setShowPageBottomHotList(isShow);
    }

    /**
     * The app id must match, and the tab must either have nothing to go back to or have its home
     * entry inserted in front of its history.
     */
    public boolean canReturnToExternalApp(String externalAppId) {
        if (!StringUtils.equal(this.externalAppId, externalAppId)) {
            return false;
        }
        return !canGoBack() || homeEntryInserted;
    }

    @Nullable
    public String getForwardUrl() {
        ensureInitialized();
        return getActiveWebViewWrapper().getForwardUrl();
    }

    // 标签页是否已销毁
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Records the given URL as the latest one. History uses the wrapper's URL and title with the
     * favicon URL and then schedules a history sync, neither in incognito nor on error pages. The
     * query delegate is told after the listener.
     */
    public void onPageFinished(BaseWebViewWrapper webView, @Nullable String url, int from) {
        ensureInitialized();
        pageUrl = url;
        // 隐私模式下不记录
        if (!isIncognito() && !isErrorPage()) {
            HistoryProvider.getInstance().addOrUpdateHistoryAsync(webView.getUrl(), webView.getTitle(), getFaviconUrl());
            CloudSyncUtils.scheduleHistorySync();
        }
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onPageFinished(this, url, from));
        Optional.ofNullable(queryAnalysisDelegate).ifPresent(delegate -> delegate.onPageFinished(this, url));
    }

    public void saveMaliciousUrlListSource(@Nullable String url, int listSource) {
        maliciousChecker.saveListSource(url, listSource);
    }

    public void setBottomHotListShow(boolean isShow, int applyScenario) {
        urlChecker.setShowPageBottomHotListForScenario(isShow, applyScenario);
    }

    // 清除所有Dialog
    public void cancelAllDialog() {
        tabDialogManager.cancelAllDialog();
    }

    @Nullable
    public String getForwardVisibleUrl() {
        ensureInitialized();
        return getActiveWebViewWrapper().getForwardUrl();
    }

    /**
     * Resets the page flags, starts a new URL session, registers non-home URLs with the portal
     * manager, clears the old favicon from a real wrapper and removes dialogs of forbidden types.
     * pageStartedUrl is set only after the listener, so during the listener it still holds the
     * previous start URL.
     */
    public void onPageStarted(BaseWebViewWrapper webView, @Nullable String url, @Nullable Bitmap favicon, int from) {
        ensureInitialized();
        hasReceivedData = false;
        pageCommitted = false;
        errorPage = false;
        pageUrl = url;
        urlSessionId = UUID.randomUUID().toString();
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            WifiPortalManager.getInstance().addResource(url);
        }
        if (!webView.isEmptyWrapper()) {
            webView.setFaviconUrl(null);
            webView.setFavicon(null);
        } else {
            Logger.w(TAG, "onPageStarted: empty webView Wrapper");
        }
        tabDialogManager.removeForbidTypeDialog();
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onPageStarted(this, url, favicon, from));
        pageStartedUrl = url;
    }

    /**
     * Calls the checker's static addMaliciousUrl, so it is not tied to this tab's own checker
     * cache.
     */
    public void addTrustedUrl(String url) {
        MaliciousUrlManager.addMaliciousUrl(url);
    }

    public void setSmartTipStateListener(SmartTipStateListener listener) {
        smartTipStateListener = listener;
    }

    @Override
    @NonNull
    public String toString() {
        return "Tab{id=" + tabId + ", isIncognito=" + incognito + "}";
    }

    @NonNull
    public BaseWebViewWrapper getActiveWebViewWrapper() {
        ensureInitialized();
        return webViewController.getCurrentWebViewWrapper();
    }

    /**
     * True when this tab saw an error or the web view extension reports an error page.
     */
    public boolean isErrorPage() {
        return errorPage || isInErrorPage();
    }

    public void checkBottomHotListOnUrlChanged(@Nullable String url, Action1<Boolean> action1) {
        urlChecker.showOnPageStarted(url, action1);
    }

    public void setMaliciousUrlListSource(int maliciousUrlListSource) {
        this.maliciousUrlListSource = maliciousUrlListSource;
    }

    public void setSnapshotType(int snapshotType) {
        this.snapshotType = snapshotType;
    }

    /**
     * Pushes the browser font size only while the tab follows the browser.
     */
    public final void updateFontSize() {
        ensureInitialized();
        if (fontSizeFollowBrowser) {
            webViewController.changeFontSize();
        }
    }

    public int getId() {
        return tabId;
    }

    public boolean isFontSizeFollowBrowser() {
        return fontSizeFollowBrowser;
    }

    /**
     * The web view pauses before onTabHidden stops the dialogs and stamps the hide time.
     */
    public void onPause() {
        Logger.i(TAG, "onPause: tabId = " + tabId);
        ensureInitialized();
        webViewController.onPause();
        onTabHidden();
    }

    /**
     * Ignored when the builder forced the ad filter.
     */
    public void setAdFilterEnabled(boolean enabled) {
        ensureInitialized();
        if (forceOpenAdFilter != null) {
            return;
        }
        webViewController.setAdBlockEnabled(enabled);
    }

    public void setSourceUrl(@Nullable String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void enableThemeFont() {
        ensureInitialized();
        webViewController.enableThemeFont();
    }

    @Nullable
    public Boolean getIsForceOpenAdFilter() {
        return forceOpenAdFilter;
    }

    /**
     * True when either the builder forbade OAID or the current account is a child account.
     */
    public boolean isForbiddenOaid() {
        return oaidForbidden || ChildModeManager.getInstance().isChildAccount();
    }

    public void onPermissionRequest(PermissionRequest request, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onPermissionRequest(this, request, from));
    }

    public void setAllowMediaPlayUnderCellular(boolean allow) {
        ensureInitialized();
        webViewController.setAllowMediaPlayUnderCellular(allow);
    }

    void setTabStateListener(TabStateListener listener) {
        tabStateListener = listener;
    }

    public final void updateImageMode() {
        ensureInitialized();
        webViewController.updateImageMode();
    }

    @Nullable
    public String getJumpUrl(@Nullable final String url) {
        return maliciousChecker.getJumpUrl(url);
    }

    @Nullable
    public Boolean isForceOpenAdFilter() {
        return forceOpenAdFilter;
    }

    public void onProgressChanged(BaseWebViewWrapper view, int newProgress, int from) {
        Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onProgressChanged(this, newProgress, from));
    }

    public void setAnchorAdStatus(@NonNull AnchorAdStatus anchorAdStatusFromExternal) {
        anchorAdStatus = anchorAdStatusFromExternal;
    }

    public void setTopContentOffsetY(float topContentOffsetY) {
        this.topContentOffsetY = topContentOffsetY;
    }

    /**
     * Returns true only when it inserted. Nothing happens once a home entry is marked, or for
     * launch types other than 3, 17 and 20. For launch type 17 with no entry yet, the feeds home
     * page URL goes in front of the history, the flag is set so later calls skip, and the listener
     * is told.
     */
    public boolean checkInsertHomeEntry() {
        Logger.i(TAG, "checkInsertHomeEntry");
        if (hasInsertHomeEntry()) {
            return false;
        }
        if (needInsertHomeEntry()) {
            insertNavigationEntryAtFront(HomePageUtils.getHomePageUrlForStatus(AppContextHolder.getAppContext(),
                HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus(), "HW_RECOMMMEND_ZH"));
            setHasInsertHomeEntry(true);
            Optional.ofNullable(tabStateListener).ifPresent(listener -> listener.onInsertNavigationEntryAtFront(this));
            return true;
        }
        return false;
    }

    @Nullable
    public String getLastCommittedUrl() {
        return lastUrl;
    }

    public boolean isFromRestore() {
        return fromRestore;
    }

    /**
     * Before a commit it returns true without doing anything. On a refresh request it records a
     * click and rereads the pull-down config; an offline page or that config flag hands the
     * refresh to the listener and returns true. Every other case, including no listener, returns
     * false.
     */
    public boolean onPullToRefreshAction(HiSurfPullToRefresh.PullToRefreshAction pullToRefreshAction, int from) {
        if (!isPageCommitted()) {
            return true;
        }
        if (pullToRefreshAction == HiSurfPullToRefresh.PullToRefreshAction.PULL_REFRESH_REQUEST) {
            setLastClickTime();
            webPagePullDownRefresh = ClientDiversionUiConfigCache.getInstance().isCloseWebPagePullDownRefresh();
            Logger.i(TAG, "onPullToRefreshAction isWebPagePullDownRefersh = " + webPagePullDownRefresh);
            if (isOfflinePage() || webPagePullDownRefresh) {
                TabStateListener listener = tabStateListener;
                if (listener != null) {
                    listener.onPullToRefreshAction(from);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null app info is ignored with a log line; a different manifest URL is only logged, and the
     * info is stored either way.
     */
    public void setAppInfo(BaseWebViewWrapper webView, @Nullable WebAppManager.AppInfo appInfo) {
        if (appInfo == null) {
            Logger.e(TAG, "AppInfo is null");
            return;
        }
        WebAppManager.AppInfo currentAppInfo = webView.getAppInfo();
        if (currentAppInfo == null || !TextUtils.equals(currentAppInfo.manifestUrl, appInfo.manifestUrl)) {
            Logger.i(TAG, "Received new web AppInfo");
        }
        webView.setAppInfo(appInfo);
    }

    public void setTranslateDelegate(@Nullable TranslateViewModel translateViewModel,
        @Nullable MainMenuDelegate mainMenuDelegate) {
        webViewController.setTranslateViewModel(translateViewModel, mainMenuDelegate);
    }

    // 清空会话信息
    public void clearSessionStorage() {
        ensureInitialized();
        webViewController.clearSessionStorage();
    }

    @Nullable
    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void onReceivedError(BaseWebViewWrapper view, WebResourceRequest request, WebResourceError error, int from) {
        Logger.i(TAG, "onReceivedError error code = " + error.getErrorCode());
        TabStateListener listener = tabStateListener;
        if (listener != null) {
            errorPage = true;
            listener.onReceivedError(view, request, error, from);
        }
    }

    public void setBackground(boolean isBackground) {
        inBackground = isBackground;
    }

    public void setUaFollowBrowser(boolean isUAFollowBrowser) {
        uaFollowBrowser = isUAFollowBrowser;
    }

    /**
     * How shouldUseNightMode picks night mode for this tab.
     */
    enum NightMode {
        FOLLOW_BROWSER_SETTING,
        FORCE_NIGHT_MODE,
        FORCE_DAY_MODE
    }

    /**
     * The url the current page was first requested with, before redirects.
     */
    public String getOriginalUrl() {
        return getWebViewWrapper().getOriginalUrl();
    }

    /**
     * Records now as the time a url was loaded in this tab.
     */
    public void updateLoadUrlTime() {
        setLoadUrlTime(System.currentTimeMillis());
    }

    public boolean isNativePage() {
        return UrlUtils.isInternalBrowserUrl(getUrl());
    }

    public boolean isCurrentUrlHomepage() {
        return UrlUtils.isBrowserHomepageUrl(getUrl());
    }

    public boolean canGoBackInPage() {
        return webViewController.canGoBackWithinSamePage();
    }

    public boolean canGoForwardInPage() {
        return webViewController.canGoForwardWithinSamePage();
    }

    public int getCurrentDialogType() {
        return tabDialogManager.getCurrentDialogType();
    }

    public boolean isWebViewCreated() {
        return !isWebViewEmpty();
    }

    public void clearWebViewCache() {
        webViewController.clearCache();
    }

    /**
     * Frees the web view's in-memory resources (its memory cache, not the disk cache); the tab and
     * its web view stay in use.
     */
    public void releaseResources() {
        Logger.i(TAG, "releaseResources. tabId = " + tabId);
        getWebViewWrapper().clearCache(false);
    }

    /**
     * Keeps the extra info the tab was built with.
     */
    public void setExtraInfo(@Nullable String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Lays the web view out again, after a window or screen configuration change or a restore.
     */
    public void resetWebState() {
        View view = webViewController.getWebViewWrapper().getView();
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * Blocks (or allows) pages opening windows without a user gesture.
     */
    public void setPopupBlockEnabled(boolean enable) {
        // The setting is the inverse: enabling the block sets
        // JavaScriptCanOpenWindowsAutomatically to false. An empty wrapper is skipped.
        ensureInitialized();
        BaseWebViewWrapper wrapper = webViewController.getWebViewWrapper();
        if (wrapper.isEmptyWrapper()) {
            return;
        }
        wrapper.getSettings().setJavaScriptCanOpenWindowsAutomatically(!enable);
    }

    /**
     * Whether the page shows its fullscreen (custom) view.
     */
    public boolean isFullscreenModeActive() {
        return fullscreenModeActive;
    }

    /**
     * Leaves the video fullscreen (custom) view of this tab.
     */
    public void hideCustomView() {
        webViewController.requestExitFullscreen();
    }

    /**
     * The custom view comes back only when the page asks for fullscreen again, so there is nothing
     * to show from here.
     */
    public void showCustomView() {
        Logger.i(TAG, "showCustomView, tabId: " + tabId);
    }

    /**
     * A tab opened in the background may go on loading while another tab is current.
     */
    public boolean canLoadInBackground() {
        return inBackground;
    }

    /**
     * A new navigation drops the saved web state that was still waiting to be restored.
     */
    public void removeTabState() {
        needRestoreWebState = false;
    }

    /**
     * Opens a quick app link in the app that handles it.
     *
     * @param quickAppUrl the quick app link
     * @return whether an activity was started
     */
    public boolean openQuickApp(@Nullable String quickAppUrl) {
        // An empty link returns false. NEW_TASK is added because Android needs it when the start
        // comes from a non-activity context, such as the application context fallback.
        if (TextUtils.isEmpty(quickAppUrl)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(quickAppUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = getActivity() != null ? getActivity() : AppContextHolder.getAppContext();
        return IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * Counts an intercepted app opening of the current page in the privacy report.
     */
    public void updatePrivacyReportOnNavigation() {
        // Same rule and host lookup as the cookie and fingerprint counters, with a
        // minute-precision time in the detail entry.
        if (PrivacyReportUtils.shouldShowPrivacyReport(this)) {
            String host = SiteSettingUtils.getHostFromUrl(getUrl());
            PrivacyReportProvider.getInstance().updateAppOpenInterceptedNum(host);
            PrivacyReportDetailProvider.getInstance().updateAppOpenInterceptedNum(host,
                DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmm"));
        }
    }

    /**
     * Clears the page's text selection, before a menu or a share is shown over the page.
     */
    public void clearWebViewData() {
        webViewController.clearSelection();
    }

    /**
     * Whether the tab's web view is on screen.
     */
    public boolean isWebViewShown() {
        View view = webViewController.getWebViewWrapper().getView();
        return view != null && view.isShown();
    }

    /**
     * Whether the tab is in the foreground and not destroyed.
     */
    public boolean isActive() {
        return !inBackground && !destroyed;
    }

    /**
     * Whether the tab has no usable web view (destroyed, or its web view is not created).
     */
    public boolean isAbnormal() {
        return destroyed || webViewController.getWebViewWrapper().isEmptyWrapper();
    }

    /**
     * Marks that an error page action url of this tab was handled by the browser.
     */
    public void setErrorPageActionHandled(boolean errorPageActionHandled) {
        this.errorPageActionHandled = errorPageActionHandled;
    }

    /**
     * Whether the tab was opened by an external app (it keeps the app's id).
     */
    public boolean isFromExternalApp() {
        return !TextUtils.isEmpty(externalAppId);
    }

    /**
     * Whether the tab was opened from a push message.
     */
    public boolean isOpenedFromPush() {
        return launchType == TabLaunchType.FROM_HW_PUSH;
    }

    /**
     * Whether the dialog was raised by the page this tab shows now.
     */
    public boolean isOriginDialog(@Nullable BrowserDialog dialog) {
        // Matches the dialog's URL against getUrl exactly; a null dialog never matches.
        return dialog != null && TextUtils.equals(dialog.getUrl(), getUrl());
    }

    /**
     * A navigation of this tab committed while the tab with the given id is current: when that is
     * this tab, it is no longer a background tab.
     */
    public void onTabActivated(int currentTabId) {
        if (currentTabId == tabId) {
            inBackground = false;
        }
    }

    /**
     * The download this tab was opened for and that still waits for the user, if any.
     */
    @Nullable
    public DownloadStartInfo getPendingInfo() {
        return pendingInfo;
    }

    public void setPendingInfo(@Nullable DownloadStartInfo pendingInfo) {
        this.pendingInfo = pendingInfo;
    }
}
