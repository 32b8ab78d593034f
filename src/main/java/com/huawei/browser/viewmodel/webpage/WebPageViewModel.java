/*
 * Drives the location bar and page chrome for whichever browser tab is current. It receives the
 * tab's load callbacks (page start, entry commit, progress, finish, title and URL updates, errors)
 * and turns them into LiveData values such as title, displayUrl, loadingState, loadProgress,
 * errorType and the security icon state. It also sends navigation, find-in-page, reload and
 * offline-save commands back to the tab's web view wrapper. The current tab is held only through a
 * weak reference that setTab replaces, and nearly every method reads it again and returns early
 * when it is gone. Each navigation is run through local block lists and an asynchronous cloud URL
 * security check; once back on the UI thread, and only if the page has not moved on, the result
 * updates the tab's policy, error mask and icon. Search-bar smart tips, the ad filter bubble and
 * the wisdom tips panel are coordinated with the security icon, and every listener registered in
 * the constructor is removed in onCleared.
 */
package com.huawei.browser.viewmodel.webpage;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.search.report.SearchEntryReporter;

import com.huawei.browser.AdaptiveRelayoutManager;
import com.huawei.browser.R;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.bottomhotlist.PageBottomHotListUtils;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.SecurityURL;
import com.huawei.browser.configserver.model.SecurityVendorInfo;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.javascript.MultiWindowMode;
import com.huawei.browser.kidsmode.KidsModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.BlockType;
import com.huawei.browser.malicious.CloudPolicy;
import com.huawei.browser.malicious.SecurityPolicyConvertor;
import com.huawei.browser.malicious.SecurityUrlCache;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.offlinepages.DownloadAgent;
import com.huawei.browser.offlinepages.OfflinePageUi;
import com.huawei.browser.offlinepages.OfflinePageUtils;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.BrowserSettingsState;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.IntelligentReport;
import com.huawei.browser.report.model.ActionMetricsData;
import com.huawei.browser.report.model.AdFilterReportData;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.search.matcher.model.MatchResult;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.smarttips.SearchBarSmartTipState;
import com.huawei.browser.smarttips.SmartTipController;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.speechrecognize.PopupController;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabConstants;
import com.huawei.browser.tab.TabFindListener;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.tab.pager.TabItemPagerDelegate;
import com.huawei.browser.tab.pager.TabItemScrollListener;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.SearchChannelUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.UrlBarUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.utils.WebPrintUtils;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SearchBarSmartTipsType;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.TranslateViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebPageAgdViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.viewmodel.impl.WebPageAgdViewModelImpl;
import com.huawei.browser.viewmodel.impl.WisdomTipsViewModelImpl;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.WebSearchDelegate;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.website.LoadingMaskManager;
import com.huawei.browser.website.WebsiteBlockManager;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.webview.wrapper.HwWebViewExtension;
import com.huawei.browser.widget.AutoDismissDialog;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.util.UrlUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class WebPageViewModel extends AbstractWebPageViewModel implements WebPageListener, SettingItemListener {
    public static final String TAG = "WebPageViewModel";
    
    /**
     * Compared against in checkShouldBlocking: for this URL the tab's stored dangerous policy and
     * list source are not reset, so the verdict recorded for the page that failed stays in place
     * while its error page loads.
     */
    public static final String CHROME_ERROR_URL = "chrome-error://chromewebdata/";
    public static final String CHROME_ERROR_DETAIL_URL = "hwwebview://net_error_details/";

    /**
     * Reason code that onPageStarted passes to checkShouldBlocking; NAVIGATION_ENTRY_COMMITED is
     * the code passed from onNavigationEntryCommitted for same-document navigations.
     */
    public static final int PAGE_LOAD_START = 1;

    public static final int NAVIGATION_ENTRY_COMMITED = 4;

    /**
     * Scenario codes for which loadUrlOrSearchInner still loads the URL but skips saving a search
     * history entry; matched with List.contains, so the scenario must equal one of these strings
     * exactly.
     */
    private static final List<String> IGNORE_SAVE_HISTORY_CASE = Arrays.asList("1", "6", "8", "15", "16", "20");

    /**
     * Milliseconds. A cloud URL security check that takes longer than this is reported with its
     * time cost, for example 3200 ms; a 2900 ms check is not reported.
     */
    private static final long SECURITY_URL_DETECT_TIME_REPORT_THRESHOLD = 3000;

    public static final int DURATION_AD_FILTER_TIPS_SHOW = 5000;
    public static final int DURATION_TOTAL_AD_FILTER_TIPS = 5300;

    /**
     * Whether the last updateSecurityIcon call chose an icon for a classified site (https, mixed,
     * http, report, offline or notice). clearSmartTips restores the icon's visibility to this
     * value, and onProgressChanged refreshes the icon near completion only while it is false.
     */
    public boolean hasSecurityIcon = false;

    /**
     * True between scrollStart and scrollEnd of the tab pager. While it is set,
     * updateBrowserControlsState pins the browser controls shown (constraints 1, current 1),
     * whatever the caller asks for.
     */
    protected boolean mIsTabItemScrolling;

    @NonNull
    private final WisdomTipsViewModel mWisdomTipsViewModel;

    @NonNull
    private final WebPageAgdViewModel webPageAgdViewModel;

    @NonNull
    public final TranslateViewModel translateViewModel;

    /**
     * The tab this model currently mirrors, held weakly so the model does not keep a closed tab
     * alive. It starts as an empty reference, so get() returns null until setTab runs, and every
     * reader must handle that.
     */
    protected WeakReference<Tab> currentTab = new WeakReference<>(null);

    /**
     * View whose width bounds the wisdom tips view in the search bar.
     * calMaxSearchBarWisdomTipsViewWidth returns 0 while it is unset or has been collected.
     */
    protected WeakReference<View> mWisdomTipsViewWidthReference = new WeakReference<>(null);

    /**
     * Visibility of the hot list at the page bottom. PageBottomHotListUtils writes it from the URL
     * check paths, and setPageBottomHotListVisible posts changes to the UI thread.
     */
    @NonNull
    public MutableLiveData<Boolean> pageBottomHotListVisible = new MutableLiveData<>();

    @Nullable
    private WebSearchDelegate mWebSearchDelegate;

    @Nullable
    private HomePageListener mHomePageListener;

    @Nullable
    private PopupController mSearchPopupDelegate;

    @Nullable
    private TabItemPagerDelegate mTabItemPagerDelegate;

    private LoadingMaskManager mLoadingMaskManager;

    private final LoadProgressController mLoadProgressController;

    /**
     * URL passed to the last loadUrl call. Later title callbacks write the page title into the
     * search history entry stored under this URL.
     */
    @Nullable
    private String mSearchHistoryURL;

    /**
     * Set by enableEnterSearchMode. The next onPageFinished stores its URL as the tab's search
     * result URL and clears the flag; showWidgetGuideIfNeed may also clear it.
     */
    private boolean enterSearchMode;

    /**
     * Raised by every loadUrl call. It is lowered by stopping, by back or forward steps that end
     * on a different URL, by downloads and by each early exit of onPageFinished. While it is
     * raised, onPageFinished and onTitleUpdated copy the title into the history entry for
     * mSearchHistoryURL.
     */
    private boolean mNeedUpdateTitle;

    /**
     * Copied from the tab in setTab and updateBdTitleUrlAndIcon. While it is true, no search
     * history entry is added or saved from this class.
     */
    private boolean mIsIncognito;

    /**
     * Set by updateSecurityIcon for https levels when isBaiduAndSearchResultPage holds, and
     * cleared at the start of every updateSecurityIcon call. showBaiduOrLockIcon reads it to swap
     * the lock icon.
     */
    private boolean showBaiduIcon;

    /**
     * Becomes true once an offline copy has been saved or the overwrite dialog's callback has run.
     * It is exposed through isOfflineWebPageUpdate and is not set back to false after
     * construction.
     */
    private boolean mIsOfflineWebPageUpdate;

    /**
     * elapsedRealtime at which the ad filter bubble's show animation began, recorded by the
     * listener that showAdFilterBubble installs.
     */
    private long adFilterLayoutAnimationBeginTime;

    /**
     * Kept so that unregisterColumnsChangeListener removes the same instance; it stays null unless
     * initPadSwitchUATip registered it.
     */
    @Nullable
    private BookmarkColumnsHelper.ColumnsChangeListener mColumnsChangeListener;

    /**
     * Publishes a pager listener through tabItemScrollListener. While scrolling, the browser
     * controls are frozen in the shown state and any running ad filter bubble is stopped.
     * willGoBack and willGoForward navigate with animation off, and willGoBack first runs the
     * widget guide check, as goBack does when animation is disabled.
     */
    private void initTabItemScrollListener() {
        tabItemScrollListener.setValue(new TabItemScrollListener() {
            @Override
            public void scrollStart() {
                Logger.infoLog(TAG, "scrollStart");
                // Must be set before resetBrowserControls runs so that updateBrowserControlsState
                // takes its scrolling branch and pins the controls shown.
                mIsTabItemScrolling = true;
                if (null != currentTab) {
                    Optional.ofNullable(currentTab.get()).ifPresent(this::resetBrowserControls);
                }
                if (SafeUnbox.unbox(adFilterShow.getValue())) {
                    stopAdFilterAnimation();
                }
            }

            private void resetBrowserControls(Tab tab) {
                updateBrowserControlsState(tab, false);
            }

            @Override
            public void scrollEnd(int oldPagePosition, int newPagePosition) {
                Logger.infoLog(TAG, "scrollEnd: " + oldPagePosition + ", " + newPagePosition);
                // Cleared before the call below so the fixed-show or auto-hide rule applies again
                // instead of the scrolling branch.
                mIsTabItemScrolling = false;
                if (currentTab == null) {
                    return;
                }
                Tab currentTab = WebPageViewModel.this.currentTab.get();
                if (currentTab != null) {
                    updateBrowserControlsState(currentTab, false);
                }
            }

            @Override
            public void willGoBack() {
                Logger.infoLog(TAG, "willGoBack");
                showWidgetGuideIfNeed();
                goBackWithAnimation(false);
            }

            @Override
            public void willGoForward() {
                Logger.infoLog(TAG, "willGoForward");
                goForwardWithAnimation(false);
            }
        });
    }

    /**
     * Shared UI state supplied by the caller: orientation, the pad facade flag, dialogs, storage
     * permission requests and hiding the keyboard for find-in-page.
     */
    private UiChangeViewModel uiChangeViewModel;

    /**
     * Defaults to delayed web view hookup: the wrapper reaches webView through the init event that
     * registerWebViewInitEvent listens for.
     */
    public WebPageViewModel(Application application, UiChangeViewModel uiChangeViewModel) {
        this(application, uiChangeViewModel, true);
    }

    /**
     * Builds the child view models, starts with loading off and the progress bar visible, and
     * registers the ad block, adaptive relayout and (on pad) columns listeners that onCleared
     * removes. With isNeedDelayInitWebView, webView is filled from the first init event; without
     * it, only setTab fills it.
     */
    public WebPageViewModel(Application application, UiChangeViewModel uiChangeViewModel,
            boolean isNeedDelayInitWebView) {
        super(application);
        Logger.infoLog(TAG, "enter WebPageViewModel");
        this.uiChangeViewModel = uiChangeViewModel;
        // The wisdom tips model reports its panel's visibility back through
        // onWisdomTipsPageVisibilityChanged, which clears or restores the search-bar tips.
        mWisdomTipsViewModel = new WisdomTipsViewModelImpl(application, uiChangeViewModel,
                this::onWisdomTipsPageVisibilityChanged);
        webPageAgdViewModel = new WebPageAgdViewModelImpl(application, uiChangeViewModel, new WebPageAgdListener());
        translateViewModel = new TranslateViewModelImpl(application);
        loadingState.setValue(TabConstants.ZERO_VALUE);
        progressVisible.setValue(Boolean.TRUE);
        mLoadingMaskManager = new LoadingMaskManager(this);
        // While casting the screen, the location bar starts with the search icon;
        // updateSecurityIcon also uses it as the default in that mode.
        if (CastScreenUtil.isCastScreen()) {
            securityIconId.setValue(R.drawable.ic_public_search);
        }
        mLoadProgressController = new LoadProgressController(this);
        initTabItemScrollListener();
        mIsOfflineWebPageUpdate = false;
        initAdBlockInfoListener();
        addAdaptiveRelayoutActionListener();
        initPadSwitchUATip();
        // The final block manager is assigned here. onPageStarted, onNavigationEntryCommitted and
        // shouldInterceptRequest all call into it.
        mWebsiteBlockManager = new WebsiteBlockManager(createBlockListener());
        if (isNeedDelayInitWebView) {
            registerWebViewInitEvent();
        }
    }

    /**
     * True unless all three of these hold: the layout is landscape, the URL is the browser home
     * page, and the info flow is shown. goBack and goForward animate only when this is true, so a
     * landscape step onto a home page that shows the info flow skips the pager animation.
     */
    private boolean isPortraitToHome(@Nullable String url) {
        return !SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue()) || !UrlUtils.isBrowserHomepageUrl(url)
                || !InfoFlowDisplayManager.getInstance().shouldShowInfoFlow();
    }

    /**
     * An empty URL never counts. Otherwise the page counts as a search result when the URL matcher
     * yields a keyword or a keyword can be extracted from the URL. isShowSearchText also treats
     * internal and error pages as true, judged on getUrl().
     */
    private boolean isSearchResultPage(@NonNull Tab currentTab) {
        if (StringUtils.isEmpty(currentTab.getUrl())) {
            return false;
        }
        MatchResult matchResult = SearchPageIdentifier.getInstance()
                .getUrlMatcher()
                .getMatchResult(currentTab.getUrl());
        return isShowSearchText(matchResult)
                || !StringUtils.isEmpty(SearchPageIdentifier.getInstance().getSearchKeyword(currentTab.getUrl()));
    }

    /**
     * Operator precedence groups this as (not pad facade and search result page) or casting. The
     * controls are pinned on phone-style layouts that show a search result page, and always while
     * casting.
     */
    private boolean isControlsFixedShow(@NonNull Tab currentTab) {
        return !SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()) && isSearchResultPage(currentTab)
                || CastScreenUtil.isCastScreen();
    }

    /**
     * showSearchText is recomputed first, so it updates even for internal or error pages, where
     * the title is left alone. For other URLs, a search keyword (from the matcher, or extracted
     * when the match fails) replaces both the title and the display URL and switches the bar to
     * keyword mode. Otherwise the page title or the URL is shown. Example: a result URL whose
     * matcher yields "cats" shows "cats" as both title and display word.
     */
    @Override
    public void updateTitleAndUrl(@Nullable String url, @Nullable String title) {
        Logger.debugLog(TAG, "updateTitleAndUrl");
        MatchResult matchResult = SearchPageIdentifier.getInstance().getUrlMatcher().getMatchResult(url);
        showSearchText.setValue(isShowSearchText(matchResult));
        if (UrlUtils.isInternalOrErrorPageUrl(url)) {
            Logger.warnLog(TAG, "Native url, no need update title");
            return;
        }
        Tab tab = currentTab.get();
        if (tab != null) {
            // The icon is refreshed only when a tab is set; updateLocationBarIcon also ignores
            // tabs that are not current.
            updateLocationBarIcon(tab, url);
        }
        String keyWord = matchResult.isSuccess() ? matchResult.getValue()
                : SearchPageIdentifier.getInstance().getSearchKeyword(url);
        if (TextUtils.isEmpty(keyWord)) {
            doUpdateTitleAndUrl(url, title);
        } else {
            // The keyword goes through stripProtocolHeader like a URL. showDisplayWord must come
            // after setDisplayUrlValue, because a non-empty value there sets isDisplayWord back to
            // false.
            this.title.setValue(UrlUtils.stripProtocolHeader(keyWord));
            talkbackContent.setValue(UrlUtils.stripProtocolHeader(keyWord));
            Logger.infoLog(TAG, "update title by keyword");
            setDisplayUrlValue(UrlUtils.stripProtocolHeader(keyWord));
            showDisplayWord();
        }
    }

    /**
     * Fallback for pages without a keyword. An empty URL shows about:blank and the home page shows
     * an empty bar. Otherwise the title is the page title, unless it is empty or equals the
     * localized new-tab label, in which case the URL without its scheme is used. The display URL
     * is always built from the URL.
     */
    private void doUpdateTitleAndUrl(@Nullable String url, @Nullable String title) {
        Logger.infoLog(TAG, "doUpdateTitleAndUrl");
        if (url == null || TextUtils.isEmpty(url)) {
            this.title.setValue("about:blank");
            setDisplayUrlValue("about:blank");
            return;
        }

        if (UrlUtils.isBrowserHomepageUrl(url)) {
            Logger.debugLog(TAG, "url is home");
            this.title.setValue("");
            setDisplayUrlValue("");
            return;
        }

        boolean hasTitle = !TextUtils.isEmpty(title) && !TextUtils.equals(title,
                ResUtils.getString(getApplication(), R.string.button_new_tab));

        this.title.setValue(UrlUtils.stripProtocolHeader(hasTitle ? title : url));
        setDisplayUrlValue(UrlBarUtils.buildDisplayUrl(url));

    }

    /**
     * An empty value leaves isDisplayWord untouched, so keyword mode stays as it is; a non-empty
     * value leaves keyword mode. Unlike the SpannableStringBuilder overload, this one does not
     * update talkbackContent.
     */
    protected void setDisplayUrlValue(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            displayUrl.setValue(new SpannableStringBuilder(""));
        } else {
            displayUrl.setValue(new SpannableStringBuilder(url));
            isDisplayWord.setValue(Boolean.FALSE);
        }
    }

    /**
     * Spannable overload: always leaves keyword mode and mirrors the text to talkbackContent for
     * accessibility.
     */
    protected void setDisplayUrlValue(@NonNull SpannableStringBuilder url) {
        displayUrl.setValue(url);
        isDisplayWord.setValue(Boolean.FALSE);
        talkbackContent.setValue(url.toString());
    }

    protected void showDisplayWord() {
        isDisplayWord.setValue(Boolean.TRUE);
    }

    public void updateTitleAndUrl(@Nullable Tab tab) {
        if (null == tab) {
            Logger.errorLog(TAG, "updateTitleAndUrl: tab is null");
            return;
        }

        updateTitleAndUrl(tab.getUrl(), tab.getTitle());
    }

    /**
     * Full bar refresh for a tab: stops the icon animation, shows the warning title when the tab
     * would show its malicious-site dialog, and copies the incognito flag. It then picks the
     * report-level icon for a shown SSL error, or the computed icon otherwise, and finally
     * refreshes the smart notice. setTab repeats most of these steps inline.
     */
    public void updateBdTitleUrlAndIcon(@Nullable Tab tab) {
        if (null == tab) {
            Logger.errorLog(TAG, "updateTitleAndUrl: tab is null");
            return;
        }
        showSecurityIconAnim.setValue(Boolean.FALSE);
        if (tab.shouldShowWarningDialog(tab.getUrl())) {
            setDisplayUrlValue(ResUtils.getString(getApplication(), R.string.malicious_website_security_info_title));
        } else {
            this.updateTitleAndUrl(tab);
        }

        mIsIncognito = tab.isIncognito();

        if (tab.isSslErrorShown()) {
            updateSecurityIcon(5, tab.isErrorPage());
        } else {
            updateLocationBarIcon(tab, tab.getUrl());
        }
        updateSmartNotice(tab);
    }

    @Override
    public float getSearchBarOffsetYValue() {
        return SafeUnbox.unbox(searchBarOffsetY.getValue());
    }

    /**
     * Cancels the progress animation only while it runs. onPageFinished calls this after setting
     * loadingState to 0.
     */
    public void finishLoadProgress() {
        if (mLoadProgressController.isLoading()) {
            mLoadProgressController.cancel();
        }
    }

    public void setWebSearchDelegate(@NonNull WebSearchDelegate delegate) {
        mWebSearchDelegate = delegate;
    }

    @Override
    public TabGestureListener getTabGestureListener() {
        return tabGestureListener;
    }

    /**
     * Any gesture on the page refreshes the current tab's load-url time; Optional skips a tab that
     * has already been collected.
     */
    private final TabGestureListener tabGestureListener = event -> {
        if (null == currentTab) {
            return;
        }
        Optional.ofNullable(currentTab.get()).ifPresent(Tab::updateLoadUrlTime);
    };

    @Override
    public @NonNull TranslateViewModel getTranslateViewModel() {
        return translateViewModel;
    }

    /**
     * Checks URLs against child mode and MDM lists and answers resource requests through
     * shouldInterceptRequest. Blocks are reported back through the listener from
     * createBlockListener, and the manager is released in onCleared.
     */
    @NonNull
    private final WebsiteBlockManager mWebsiteBlockManager;

    /**
     * Both callbacks clear the blocked page's dialogs and snack bars before notifying the web
     * view, so no page UI is left over the block result. MDM hits are sent as BlockType 6, while
     * child mode hits carry the manager's type and are also recorded on the tab.
     */
    private WebsiteBlockManager.BlockListener createBlockListener() {
        return new WebsiteBlockManager.BlockListener() {
            @Override
            public void onChildModeBlock(@NonNull Tab tab, String url, @NonNull BlockType type) {
                tab.addChildModeCheckResult(url, type);
                clearOriginDialogsAndSnackBars(tab);
                Logger.infoLog(TAG, "onChildModeBlock: type = " + type);
                tab.notifyWebViewCheckResult(url, type, tab.getUrlListSource(url));
            }

            @Override
            public void onMdmBlock(@NonNull Tab tab, @Nullable String url) {
                clearOriginDialogsAndSnackBars(tab);
                tab.notifyWebViewCheckResult(url, new BlockType(6), tab.getUrlListSource(url));
            }
        };
    }

    /**
     * Called on every committed navigation. A restricted URL has its history entry removed. A
     * malicious page that is not restricted and was the last one opened through loadUrl gets a
     * URL-type history entry added, unless the tab is incognito.
     */
    private void addOrDeleteMaliciousItemToSearchHistory(@NonNull Tab tab) {
        String url = tab.getUrl();
        if (tab.isRestrictedUrl(url)) {
            Logger.infoLog(TAG, "delete MaliciousItem to SearchHistory");
            deleteMaliciousHistoryItem(url);
        }
        if (needUpdateHistoryMaliciousItem(tab) && !mIsIncognito) {
            SearchHistory searchHistory = new SearchHistory(true, null, url);
            Logger.infoLog(TAG, "add MaliciousItem to SearchHistory");
            SearchHistoryProvider.getInstance().addAsync(searchHistory);
        }
    }

    private void deleteMaliciousHistoryItem(@Nullable String searchHistoryURL) {
        Logger.infoLog(TAG, "deleteMaliciousHistoryItem");
        SearchHistoryProvider.getInstance().deleteByUrlAsync(searchHistoryURL);
    }

    /**
     * True only for the page last opened through loadUrl (tab URL equals mSearchHistoryURL) when
     * the tab marks it malicious but not restricted.
     */
    private boolean needUpdateHistoryMaliciousItem(@NonNull Tab tab) {
        return tab.isMaliciousPage() && !tab.isRestrictedUrl(tab.getUrl())
                && TextUtils.equals(tab.getUrl(), mSearchHistoryURL);
    }

    /**
     * Lets the Agd view model ask whether a target URL needs a warning dialog, using the policy
     * the current tab has stored for it. A missing tab, or a URL the user already chose to
     * continue on in this tab, counts as not malicious.
     */
    private class WebPageAgdListener implements WebPageAgdViewModel.AgdWebPageListener {
        @Override
        public boolean isMaliciousUrl(@NonNull String targetUrl) {
            if (currentTab == null) {
                Logger.warnLog(TAG, "WeakReference tab is null");
                return false;
            }
            Tab tab = WebPageViewModel.this.currentTab.get();
            if (tab == null) {
                Logger.warnLog(TAG, " tab is null");
                return false;
            }
            if (tab.shouldShowOriginPage(targetUrl)) {
                Logger.infoLog(TAG, "user has choose continue in current tab about this url!");
                return false;
            }
            return SecurityPolicyConvertor.isDialogPolicy(tab.getUrlPolicy(targetUrl));
        }

        @Override
        public void loadAgdUrl(@NonNull String url) {
            loadUrl(url);
        }
    }

    private AdFilterManager.AdBlockInfoListener mAdBlockInfoListener;

    /**
     * The listener is kept in a field so removeAdBlockInfoListener can remove the same instance
     * from the AdFilterManager singleton. Otherwise the singleton would keep this model reachable
     * after onCleared.
     */
    private void initAdBlockInfoListener() {
        mAdBlockInfoListener = new AdFilterSmartTipsListener(this);
        AdFilterManager.getInstance().addListener(mAdBlockInfoListener);
    }

    private void removeAdBlockInfoListener() {
        AdFilterManager.getInstance().removeListener(mAdBlockInfoListener);
    }

    private AdaptiveRelayoutManager.AdaptiveRelayoutActionListener mAdaptiveRelayoutActionListener;

    /**
     * Kept in a field for the same reason as the ad block listener: onCleared removes this exact
     * instance from the AdaptiveRelayoutManager singleton.
     */
    private void addAdaptiveRelayoutActionListener() {
        mAdaptiveRelayoutActionListener = new AdaptiveRelayoutListener(this);
        AdaptiveRelayoutManager.getInstance().addListener(mAdaptiveRelayoutActionListener);
    }

    private void removeAdaptiveRelayoutActionListener() {
        AdaptiveRelayoutManager.getInstance().removeListener(mAdaptiveRelayoutActionListener);
    }

    /**
     * Runs only on pad layouts, and only until the switch-UA tip has been recorded as shown. It
     * makes the tip visible and then follows the bookmark columns panel, so the tip hides while
     * the panel is open.
     */
    private void initPadSwitchUATip() {
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            return;
        }
        if (BrowserPreferenceManager.getInstance().isSwitchUATipShown()) {
            return;
        }

        switchUATipVisible.setValue(true);
        mColumnsChangeListener = this::initColumnsChangeListener;
        BookmarkColumnsHelper.addColumnsChangeListener(mColumnsChangeListener);
    }

    /**
     * Stops reacting once the tip is recorded as shown; updateSwitchUAIcon records that when the
     * tip and the icon are visible at the same time.
     */
    private void initColumnsChangeListener(boolean isOpen) {
        Logger.infoLog(TAG, "initColumnsChangeListener isOpen: " + isOpen);
        if (BrowserPreferenceManager.getInstance().isSwitchUATipShown()) {
            return;
        }
        // isOpen 为 false 表示显示
        switchUATipVisible.setValue(!isOpen);
        updateSwitchUAIcon();
    }

    private void unregisterColumnsChangeListener() {
        BookmarkColumnsHelper.removeColumnsChangeListener(mColumnsChangeListener);
    }

    @Override
    public WisdomTipsViewModel getWisdomTipsViewModel() {
        return mWisdomTipsViewModel;
    }

    @Override
    @NonNull
    public WebPageAgdViewModel getWebPageAgdViewModel() {
        return webPageAgdViewModel;
    }

    /**
     * Every resource request of a tab is handed to the block manager, and its response (or null)
     * is returned unchanged.
     */
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NonNull Tab tab, @NonNull WebResourceRequest request) {
        return mWebsiteBlockManager.shouldInterceptRequest(request);
    }

    @Override
    public void loadUrl(@Nullable String url) {
        loadUrl(url, null);
    }

    /**
     * The title flag and history URL are set before the tab check, so they change even when no tab
     * is set. The error mask is cleared, translation is rolled back for this tab and snack bars
     * are dismissed before the load, and onResume follows the load.
     */
    @Override
    public void loadUrl(@Nullable String url, @Nullable SearchRequest loadingInfo) {
        mNeedUpdateTitle = true;
        mSearchHistoryURL = url;
        checkAndSetErrorNone();
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.errorLog(TAG, "loadUrl tab is null!");
            return;
        }
        TranslateManager.getInstance().rollbackLanguage(translateViewModel, tab.getId());
        tab.dismissAllSnackBar();
        tab.loadUrl(url);
        tab.onResume();
    }

    /**
     * History variant: refreshes the tab's engine info and page id, then rewrites channel
     * parameters into the URL and loads it. History is saved with the original URL and title, not
     * the rewritten URL. It is saved only when the load did not land on a malicious interstitial,
     * an action was given and the tab is not incognito.
     */
    @Override
    public void loadUrl(@Nullable String url, @Nullable String title,
            @Nullable Action1<SearchHistory> saveHistoryAction,
            @Nullable SearchRequest searchRequest) {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.errorLog(TAG, "loadUrl tab is null!");
            return;
        }
        tab.updateEngineInfo();
        tab.updatePageId();
        String loadUrl = UrlChannelHelper.rewriteChannelUrl(url);
        loadUrl(loadUrl, searchRequest);
        if (tab.isMaliciousPage()) {
            Logger.infoLog(TAG, "loadUrl : current page is interstitialPage!");
            return;
        }
        if (saveHistoryAction != null && !mIsIncognito) {
            saveHistoryAction.call(new SearchHistory(true, title, url));
        }
    }

    /**
     * Resolves text into a loadable URL asynchronously, then loads it on the UI thread. The
     * channel id and page mode are captured before fixUrl runs, so loadUrlOrSearchInner can drop
     * the result if the page mode changed in the meantime. Empty input succeeds without loading,
     * and a null fix result fails the promise.
     */
    @Override
    public Promise<Void> loadUrlOrSearch(@Nullable MainViewModel viewModel, @Nullable String urlOrKeyWord,
            @Nullable Action1<SearchHistory> saveHistoryAction, @NonNull Tab tab,
            @Nullable Map<String, String> dataMap, boolean fromInside, @NonNull String scenario,
            boolean isSearchAgain) {
        if (TextUtils.isEmpty(urlOrKeyWord)) {
            Logger.errorLog(TAG, "loadUrlOrSearch url or key word is null!");
            return Promise.success(null);
        }
        String channelId = null;
        if (viewModel != null) {
            channelId = viewModel.getSearchChannelId(scenario);
        }
        int oldPageMode =  0;
        if (viewModel != null) {
            oldPageMode =  viewModel.getPageModeManager().getCurrentPageMode();
        }
        String finalChannelId = channelId;
        int finalOldPageMode = oldPageMode;
        return ChainedPromise.of(SearchEngineManager.fixUrl(urlOrKeyWord, tab, dataMap, fromInside, scenario,
                isSearchAgain, channelId))
                .thenCompose(result -> {
                    if (result == null) {
                        return Promise.fail();
                    }
                    Promise<Void> promise = new Promise<>();
                    // The promise completes inside the UI runnable, so anything chained on it sees
                    // the load already issued.
                    ThreadUtils.runOnUiThread(() -> {
                        loadUrlOrSearchInner(viewModel, urlOrKeyWord, saveHistoryAction, tab, scenario,
                                result.getResult(), finalOldPageMode, finalChannelId);
                        promise.complete(0, null);
                    });
                    return promise;
                });
    }

    /**
     * Runs on the UI thread. It aborts without clearing anything if the page mode changed since
     * the request. An empty fixed URL only clears the scenario's channel info. Otherwise it
     * records the search, loads with a SearchRequest flagged as a search when the input was not
     * URL-shaped, and saves history unless the page is an interstitial, the scenario is ignored,
     * no action was given or the tab is incognito. Every exit after the mode check clears channel
     * info.
     */
    private void loadUrlOrSearchInner(@Nullable MainViewModel viewModel, @NonNull String urlOrKeyWord,
            @Nullable Action1<SearchHistory> saveHistoryAction, @NonNull Tab tab, @NonNull String scenario,
            @Nullable String fixedUrl, int oldPageMode, @Nullable String channelId) {
        int pageMode = viewModel != null ? viewModel.getPageModeManager().getCurrentPageMode() : 0;
        if (pageMode != oldPageMode) {
            Logger.warnLog(TAG, "pageMode changed, stop loadUrl. oldPageMode: " );
            return;
        }
        if (fixedUrl == null || TextUtils.isEmpty(fixedUrl)) {
            onLoadUrlOrSearchFinish(viewModel, scenario);
            return;
        }
        // Example: "example.com" is URL-shaped, so it is loaded as a URL and saved untrimmed as a
        // URL entry; " cats " is a keyword, so it is loaded as a search and saved as "cats".
        boolean isResourceUrl = UrlUtils.isUrlType(urlOrKeyWord);
        SearchRecordReportManager.getInstance().putRecordData(fixedUrl, tab.getId(), true);
        loadUrl(fixedUrl, new SearchRequest(!isResourceUrl, urlOrKeyWord));
        EventReporter.getInstance().reportEvent(281, null);
        if (tab.isMaliciousPage()) {
            Logger.infoLog(TAG, "loadUrlOrSearch : current page is interstitialPage!");
            onLoadUrlOrSearchFinish(viewModel, scenario);
            return;
        }
        if (IGNORE_SAVE_HISTORY_CASE.contains(scenario)) {
            Logger.infoLog(TAG, "loadUrlOrSearch, no need save history: " + scenario);
            onLoadUrlOrSearchFinish(viewModel, scenario);
            return;
        }

        if (saveHistoryAction != null && !mIsIncognito) {
            SearchHistory searchHistory = new SearchHistory(isResourceUrl,
                    isResourceUrl ? urlOrKeyWord : urlOrKeyWord.trim(), fixedUrl);
            // When the caller had no channel id, the engine name derived from the fixed URL is
            // used instead; setGeneral is computed from whichever id ends up stored.
            if (StringUtils.isEmpty(channelId)) {
                channelId = SearchEngineDiversionManager.getInstance().getHwSearchEngineName(fixedUrl);
            }
            searchHistory.setGeneral(SearchChannelUtils.isGeneralChannel(channelId));
            searchHistory.setChannelId(channelId);
            saveHistoryAction.call(searchHistory);
        }
        onLoadUrlOrSearchFinish(viewModel, scenario);
    }

    private void onLoadUrlOrSearchFinish(@Nullable MainViewModel viewModel, @Nullable String scenario) {
        clearSearchChannelInfo(viewModel, scenario);
    }

    private void clearSearchChannelInfo(@Nullable MainViewModel viewModel, @Nullable String scenario) {
        if (viewModel == null) {
            return;
        }
        viewModel.clearSearchChannelInfo(scenario);
    }

    /**
     * The switch-engine mask is hidden first, even when no tab or delegate is set. Then the engine
     * is reset and the delegate reacts with the current URL.
     */
    @Override
    public void switchSearchEngine() {
        Logger.infoLog(TAG, "switchSearchEngine");
        mLoadingMaskManager.hideSwitchEngineView();
        Tab tab = currentTab.get();
        if (tab == null || mWebSearchDelegate == null) {
            Logger.infoLog(TAG, "currentTab or webSearchDelegate is null");
            return;
        }
        SearchEngineManager.resetSearchEngine();
        mWebSearchDelegate.onSearchEngineChanged(tab.getUrl());
        SearchEntryReporter.reportStateTwo();
    }

    /**
     * The order matters: controls are pinned shown, the error mask is cleared and the loading mask
     * is checked before loadingState becomes 1. Progress starts at 0.1 unless an animation is
     * already running. The URL then goes through the local block lists and the cloud security
     * check. Last, a running ad filter bubble is stopped if the new page's origin differs from the
     * one it was shown for.
     */
    @Override
    public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon) {
        updateBrowserControlsState(tab, 1, 1);
        checkAndSetErrorNone();
        mLoadingMaskManager.checkLoadingMask(tab, true);
        if (null != mTabItemPagerDelegate) {
            mTabItemPagerDelegate.onPageStarted();
        }
        loadingState.setValue(TabConstants.ONE_VALUE);
        if (!mLoadProgressController.isLoading()) {
            mLoadProgressController.start(0.1f);
        }
        mWebsiteBlockManager.checkUrlBlock(tab, url);
        checkShouldBlocking(tab, url, PAGE_LOAD_START);

        holdOrStopAdFilterAnimation(tab.getUrl());
    }

    /**
     * Origin URL of the page the ad filter bubble was last shown for; an empty value means none.
     * setTab resets it.
     */
    private String mLastShowBubbleSimpleUrl = "";

    /**
     * Does nothing while no bubble is shown. A navigation within the same origin keeps the bubble,
     * so the forced reload in showAdFilterTips does not dismiss the bubble it is about to show.
     */
    private void holdOrStopAdFilterAnimation(@Nullable String url) {
        if (!SafeUnbox.unbox(adFilterShow.getValue())) {
            return;
        }
        if (!StringUtils.equal(SiteSettingUtils.getOriginUrl(url), mLastShowBubbleSimpleUrl)) {
            Logger.infoLog(TAG, "lastShowBubbleUrl is not equal to tab.getUrl");
            stopAdFilterAnimation();
        }
    }

    /**
     * Adaptive relayout data is dropped for any tab that leaves its document, even a tab that is
     * not current. The rest applies only to the current tab, or when no tab is set. Resetting
     * mLastOnTitleUpdatedUrl lets reportActionPageView count the next title update again.
     */
    @Override
    public void onLoadStarted(@NonNull Tab tab, boolean isNavigateToDifferentDocument) {
        Logger.debugLog(TAG, "onLoadStarted -> toDifferentDocument: " + isNavigateToDifferentDocument);
        if (isNavigateToDifferentDocument) {
            tab.getSmartTipController().removeAdaptiveRelayoutData();
        }
        Tab current = currentTab.get();
        if ((current != null) && (current.getId() != tab.getId())) {
            Logger.warnLog(TAG, "onLoadStarted not current tab id:" + tab.getId());
            return;
        }
        mLastOnTitleUpdatedUrl = "";
        if (isNavigateToDifferentDocument) {
            loadingState.setValue(TabConstants.ONE_VALUE);
        }
    }

    /**
     * Refreshes the ad filter domain state, the icon for the committed URL and the smart tips.
     * Same-document commits get the error reset and both block checks here; other commits were
     * checked in onPageStarted. The Agd state is reset and the pager is told only when this tab is
     * current.
     */
    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details) {
        Logger.logInfoWithUrl(TAG, "enter onNavigationEntryCommitted ", tab.getUrl());
        this.getWisdomTipsViewModel().setDomainAdFilterEnable(tab);
        updateLocationBarIcon(tab, details.getCurrentUrl());

        updateSmartTipsOnEntryCommitted(tab, details);

        mLoadingMaskManager.onReceivedData(tab);
        if (details.isSameDocument()) {
            checkAndSetErrorNone();
            mWebsiteBlockManager.checkUrlBlock(tab, tab.getUrl());
            checkShouldBlocking(tab, tab.getUrl(), NAVIGATION_ENTRY_COMMITED);
        }
        getWebPageAgdViewModel().resetAgdState(tab.getUrl());

        // Decides from the policy the tab has stored for this URL, so the outcome reflects
        // whatever earlier checks have recorded by now.
        addOrDeleteMaliciousItemToSearchHistory(tab);
        if (isCurrentTab(tab) && mTabItemPagerDelegate != null) {
            mTabItemPagerDelegate.onNavigationEntryCommitted(tab.getUrl(), details);
        }
    }

    /**
     * Only a move to a different page, not a same-document change, dismisses the PWA snack bar and
     * data, clears an AD_BLOCK tip, shows the notice stored for the new URL and dismisses the
     * BAIDU_BOX snack bar.
     */
    private void updateSmartTipsOnEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details) {
        if (details == null) {
            return;
        }
        boolean isSameDocument = details.isSameDocument();
        boolean isToDifferentPage = details.isToDifferentPage();
        if (!isSameDocument && isToDifferentPage) {
            tab.dismissPwaSnackBar();
            tab.getSmartTipController().removePwaData();
            clearSmartTips(false, SearchBarSmartTipsType.AD_BLOCK);
            updateSmartNotice(tab);
            tab.dismissSnackBar(BrowserSnackBar.SnackBarType.BAIDU_BOX);
        }
    }

    /**
     * Compares tab ids, not references; false when either tab is missing.
     */
    private boolean isCurrentTab(Tab tab) {
        if (null == tab) {
            return false;
        }
        Tab current = currentTab.get();
        if (null == current) {
            return false;
        }
        return current.getId() == tab.getId();
    }

    /**
     * Converts 0..100 progress to 0..1. While the animation runs, a value of 10 or less restarts
     * it from that point. Above 0.95 the load counts as finished: progress is set directly, the
     * animation is cancelled, loading is cleared and the controls return to normal. Example: 96
     * gives 0.96 and ends loading, while 95 gives 0.95 and does not.
     */
    @Override
    public void onProgressChanged(@NonNull Tab tab, int progress) {
        float newProgress = (float) progress / 100;
        if (!mLoadProgressController.isLoading()) {
            mLoadProgressController.start(newProgress);
        } else {
            if (progress <= 10) {
                mLoadProgressController.reset(newProgress);
            }
        }
        if (newProgress > 0.95) {
            Logger.infoLog(TAG, "onProgressChanged : progress is larger than maximal value.");
            updateLoadProgress(newProgress);
            mLoadProgressController.cancel();
            loadingState.setValue(TabConstants.ZERO_VALUE);
            updateBrowserControlsState(tab, false);
            if (!hasSecurityIcon) {
                updateLocationBarIcon(tab, tab.getUrl());
            }
            // The title and the history entry of a malicious page opened through loadUrl are
            // refreshed here, once loading is nearly complete.
            if (needUpdateHistoryMaliciousItem(tab)) {
                Logger.infoLog(TAG, "onProgressChanged : update MaliciousItem");
                updateTitleAndUrl(tab);
                SearchHistoryProvider.updateHistoryItemTitle(mSearchHistoryURL, title.getValue());
            }
        }
    }

    /**
     * Writes progress to LiveData in the range 0..1 and to the tab in 0..100; for example, 0.42
     * becomes 42 on the tab.
     */
    public void updateLoadProgress(double progress) {
        float newProgress = (float) progress;
        loadProgress.setValue(newProgress);
        Tab tab = currentTab.get();
        if (tab != null) {
            tab.setLoadProgress(newProgress * 100.0F);
        }
    }

    /**
     * Only loadingState 1 counts as loading; 0 and any other value do not.
     */
    protected boolean isLoading() {
        return SafeUnbox.unbox(loadingState.getValue())
                == TabConstants.ONE_VALUE.intValue();
    }

    /**
     * Takes progress in 0..100 from outside the page callbacks. A running animation is retargeted;
     * otherwise the value is shown directly. Above 95 the state is forced to 0, whatever state was
     * passed.
     */
    @Override
    public void notifyProgressChange(int state, float progress) {
        float newProgress = progress / 100;
        if (mLoadProgressController.isLoading()) {
            mLoadProgressController.reset(newProgress);
        } else {
            loadProgress.setValue(newProgress);
        }
        loadingState.setValue(newProgress > 0.95 ? TabConstants.ZERO_VALUE : state);
    }

    /**
     * Any resource error sets error type 5; checkAndSetErrorNone clears it at the next page start,
     * same-document commit or back/forward step.
     */
    @Override
    public void onReceivedError(BaseWebViewWrapper view, WebResourceRequest request, WebResourceError error) {
        updateErrorType(5);
    }

    /**
     * Only the current tab's icon and error type change.
     */
    @Override
    public void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error,
            WebChromeClientExtension.SslErrorInfo errorInfo) {
        // Only the current tab's bar changes. Error type 1 set here is what onPageFinished later
        // clears back to 0 without the delayed hide.
        if (isCurrentTab(tab)) {
            updateSecurityIcon(5, tab.isErrorPage());
            updateErrorType(1);
        }
    }

    /**
     * First it consumes the search-mode and widget flags, marks loading finished, refreshes the
     * icon and pager, and clears an SSL error type, then it updates the title. It exits early,
     * clearing mNeedUpdateTitle, for warning pages, error or SSL error pages, the home page, and
     * when the tab's URL no longer equals the finished URL. Only a page that passes all of these
     * gets focus, ad filter tips, the relayout icon, the safe browsing guide and the history
     * title.
     */
    @Override
    public void onPageFinished(@NonNull Tab tab, @Nullable String url,
            @NonNull WebSettingsDelegate webSettingsDelegate) {
        if (enterSearchMode) {
            enterSearchMode = false;
            tab.setSearchResultUrl(url);
        }
        if (URLUtil.isNetworkUrl(url)) {
            HomeTabAndChannelPreloadManager.getInstance().onPageLoaded("webpage");
        }
        // showWidget is raised by showWidgetGuideIfNeed during a back step; the widget is added
        // once and the flag is cleared.
        if (showWidget) {
            SearchWidgetHelper.addSearchWidget(AppContextHolder.getAppContext(), 0);
            showWidget = false;
        }
        getWebPageAgdViewModel().updateAgdState(url);
        updateBrowserControlsState(tab, false);
        loadingState.setValue(TabConstants.ZERO_VALUE);
        finishLoadProgress();

        mLoadingMaskManager.onReceivedData(tab);
        updateLocationBarIcon(tab, url);

        if (null != mTabItemPagerDelegate) {
            mTabItemPagerDelegate.onPageFinished();
        }

        // Error type 1 comes from onReceivedSslError; finishing the page resets it without
        // requesting the delayed hide that checkAndSetErrorNone asks for.
        if (SafeUnbox.unbox(errorType.getValue()) == 1) {
            updateErrorType(0);
            delayHideErrorMaskView.setValue(Boolean.FALSE);
        }
        if (tab.shouldShowWarningDialog(tab.getUrl())) {
            Logger.infoLog(TAG, "onPageFinished : current page is MaliciousPage!");
            setDisplayUrlValue(ResUtils.getString(getApplication(), R.string.malicious_website_security_info_title));
            mNeedUpdateTitle = false;
            return;
        }
        updateTitleAndUrl(tab.getUrl(), tab.getTitle());
        if (isErrorOrSslErrorPage(tab) || UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
            Logger.debugLog(TAG, "onPageFinished: isErrorPage = " + tab.isErrorPage()
                    + ", isSslError = " + tab.isSslErrorShown()
                    + ", isHwHome = " + UrlUtils.isBrowserHomepageUrl(tab.getUrl()));
            mNeedUpdateTitle = false;
            return;
        }
        // When the tab's URL already differs from the finished URL, this finish is treated as
        // stale, and tips and the history title are skipped.
        if (!TextUtils.equals(tab.getUrl(), url)) {
            Logger.warnLog(TAG, "onPageFinished: tab.getUrl is not equal to url");
            mNeedUpdateTitle = false;
            return;
        }
        AccessibilityUtil.requestFocus(tab.getWebViewWrapper().getWebView());
        showAdFilterTips(tab, url);
        tryToShowAdaptiveRelayoutIconOnPageFinished(tab);

        tryShowGuideOnWebpage(tab, webSettingsDelegate);
        if (!mNeedUpdateTitle) {
            Logger.debugLog(TAG, "onPageFinished: mNeedUpdateTitle false");
            return;
        }
        mNeedUpdateTitle = false;
        SearchHistoryProvider.updateHistoryItemTitle(mSearchHistoryURL, title.getValue());
    }

    /**
     * Skips search result pages (keyword mode). It captures the tab id, URL and page mode now and,
     * after the configured delay, shows the guide only if the same tab is still current with the
     * same mode and URL. A user who has navigated or switched tabs in the meantime sees nothing.
     */
    private void tryShowGuideOnWebpage(@NonNull Tab tab, @NonNull WebSettingsDelegate webSettingsDelegate) {
        if (SafeUnbox.unbox(isDisplayWord.getValue())) {
            Logger.infoLog(TAG, "showGuideOnWebpage: in search page");
            return;
        }
        int tabId = tab.getId();
        String url = tab.getUrl();
        int pageMode = webSettingsDelegate.getPageModeManager().getCurrentPageMode();
        ThreadUtils.postOnUiThreadDelayed(() -> {
            // A collected tab maps to an empty Optional and so to false, which cancels the guide.
            if (!Optional.of(currentTab)
                    .map(WeakReference::get)
                    .map(Tab::getId)
                    .map((num) -> num == tabId)
                    .orElse(false)) {
                Logger.infoLog(TAG, "showGuideOnWebpage: not same tab");
                return;
            }
            if (pageMode != webSettingsDelegate.getPageModeManager().getCurrentPageMode()) {
                Logger.infoLog(TAG, "showGuideOnWebpage: not same pageMode");
                return;
            }
            if (!Optional.of(currentTab)
                    .map(WeakReference::get)
                    .map(Tab::getUrl)
                    .map((curUrl) -> TextUtils.equals(curUrl, url))
                    .orElse(false)) {
                Logger.infoLog(TAG, "showGuideOnWebpage: not same url");
                return;
            }
            SafeBrowserGuideDialogUtil.tryShowOnWebpageOpen(webSettingsDelegate, tab);
        }, WebSecureConfigManager.getInstance().getWebPageOpenGuideTime());
    }

    /**
     * Skips the page when the wisdom tips model already handled relayout for it. Otherwise, if the
     * web view reports a relayout for the page, an ADAPTIVE_RELAYOUT tip is recorded for the URL
     * and shown as a notice without animation.
     */
    private void tryToShowAdaptiveRelayoutIconOnPageFinished(@NonNull Tab tab) {
        Logger.infoLog(TAG, "tryToShowAdaptiveRelayoutIconOnPageFinished");
        if (mWisdomTipsViewModel.isAdaptiveRelayoutHappenForCurPage(tab)) {
            Logger.infoLog(TAG, "Adaptive Relayout has happened for currentPage");
            return;
        }
        IHiSurfWebViewExtension extension = tab.getWebViewExtension();
        if (extension != null && extension.isAdaptiveRelayoutHappenForCurPage()) {
            SmartTipController smartTipController = tab.getSmartTipController();
            smartTipController.addSmartTipData(new SmartTipModel(tab.getUrl(), null,
                    SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT, null, null)
            );
            showSmartTips(tab.getUrl(), SmartTipModel.SmartTipType.ADAPTIVE_RELAYOUT,
                    SearchBarSmartTipsType.NOTICE, 0, false);
        }
    }

    /**
     * Entering find mode attaches a TabFindListener and pins the controls shown. Leaving detaches
     * it and lets the controls follow the normal rule again, but only when loadingState is 0.
     */
    private void findInPageStateChange(@NonNull Tab tab, @NonNull BaseWebViewWrapper baseWebView,
            boolean isFind) {
        IHiSurfWebViewExtension webViewExtension = baseWebView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.infoLog(TAG, "webViewExtension is null");
            return;
        }
        if (isFind) {
            baseWebView.setFindListener(new TabFindListener(tab));
            webViewExtension.updateBrowserControlsState(1, 1, false);
        } else {
            baseWebView.setFindListener(null);
            if (Objects.equals(loadingState.getValue(), TabConstants.ZERO_VALUE)) {
                updateBrowserControlsState(tab, false);
            }
        }
    }

    /**
     * Writes only on change, so observers are not woken by repeated equal values.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        if (SafeUnbox.unbox(progressVisible.getValue()) != visible) {
            Logger.infoLog(TAG, "setProgressVisible " + visible);
            progressVisible.setValue(visible);
        }
    }

    /**
     * Internal and error pages, judged on getUrl(), always count. Otherwise it needs a keyword:
     * the match value when the match succeeded, else one extracted from getUrl().
     */
    public boolean isShowSearchText(@NonNull final MatchResult matchResult) {
        if (UrlUtils.isInternalOrErrorPageUrl(getUrl())) {
            return true;
        }
        return !TextUtils.isEmpty(
                matchResult.isSuccess() ? matchResult.getValue() : SearchPageIdentifier.extractKeyword(getUrl()));
    }

    /**
     * The icon is visible when the wisdom tips panel is not allowed for the page, or when there is
     * an icon and no search-bar smart tip is showing, so a tip takes the icon's slot. The
     * animation flag is always cleared here.
     */
    protected void showSecurityIcon(int securityIconId, boolean hasSecurityIcon) {
        this.hasSecurityIcon = hasSecurityIcon;
        setSecurityIconVisibility(!needShowWisdomTipsPage() ||
                (hasSecurityIcon
                        && !SafeUnbox.unbox(getWisdomTipsViewModel().searchBarSmartTipShow.getValue())), false);
        this.securityIconId.setValue(securityIconId);
    }

    public void setWisdomTipsViewWidthReference(View view) {
        mWisdomTipsViewWidthReference = new WeakReference<>(view);
    }

    /**
     * Acts only when an error is set. It raises delayHideErrorMaskView; setTab, onPageFinished and
     * onFirstVisuallyNonEmptyPaint set that flag back to false.
     */
    public void checkAndSetErrorNone() {
        if (SafeUnbox.unbox(errorType.getValue()) != 0) {
            updateErrorType(0);
            delayHideErrorMaskView.setValue(Boolean.TRUE);
        }
    }

    /**
     * Switches find mode on the current live tab, then always clears the query, the counters and
     * the highlights, whether entering or leaving.
     */
    public void updateFindInPageState(boolean isFind) {
        Logger.infoLog(TAG, "updateFindInPageState");
        if (currentTab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }
        Tab tab = currentTab.get();
        if (tab == null || isTabInvalid(tab)) {
            return;
        }
        BaseWebViewWrapper baseWebViewWrapper = tab.getWebViewWrapper();
        findInPageStateChange(tab, baseWebViewWrapper, isFind);
        findContent.setValue(null);
        resetFindInPageBar(baseWebViewWrapper);
    }

    private boolean isTabInvalid(@Nullable Tab tab) {
        if (tab == null) {
            Logger.infoLog(TAG, "current tab is null");
            return true;
        }
        if (tab.isDestroyed()) {
            Logger.infoLog(TAG, "tab has destroyed");
            return true;
        }
        return false;
    }

    /**
     * Hides the count and zeroes both counters before clearing the highlights in the page.
     */
    public void resetFindInPageBar(@NonNull BaseWebViewWrapper baseWebView) {
        Logger.infoLog(TAG, "resetFindInPageBar");
        findInPageCountVisible.setValue(Boolean.FALSE);
        selectedNum.setValue(0);
        numberOfMatches.setValue(0);
        baseWebView.clearMatches();
    }

    /**
     * Each edit starts a new asynchronous search, and results arrive in onFindResultReceived. Null
     * or empty text clears the highlights and counters instead of searching.
     */
    @Override
    public void onTextChange(CharSequence s) {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.infoLog(TAG, "current tab is null");
            return;
        }
        BaseWebViewWrapper baseWebViewWrapper = tab.getWebViewWrapper();
        if (s == null) {
            Logger.infoLog(TAG, "s is null");
            resetFindInPageBar(baseWebViewWrapper);
            return;
        }
        String keyWord = String.valueOf(s);
        if (StringUtils.isEmpty(keyWord)) {
            resetFindInPageBar(baseWebViewWrapper);
        } else {
            baseWebViewWrapper.findAllAsync(keyWord);
        }
    }

    /**
     * The same control stops a running load or otherwise forces a refresh. Stopping clears
     * mNeedUpdateTitle, so onPageFinished does not copy the stopped page's title into history.
     */
    @Override
    public void reloadByState() {
        Logger.infoLog(TAG, "reloadByState: " + loadingState.getValue());
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        if (isLoading()) {
            webViewWrapper.stopLoading();
            mNeedUpdateTitle = false;
            EventReporter.getInstance().reportEvent(228, null);
        } else {
            forceRefresh();
        }
    }

    @Override
    public void findNext(boolean forward) {
        Logger.infoLog(TAG, "findNext: forward = " + forward);
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.infoLog(TAG, "current tab is null");
            return;
        }
        BaseWebViewWrapper baseWebViewWrapper = tab.getWebViewWrapper();
        uiChangeViewModel.findInPageHideKeyboard();
        baseWebViewWrapper.findNext(forward);
    }

    /**
     * Animation is used only when the preference allows it, canGoBackWithinSamePage is false, the
     * current page is neither internal nor an error page, and isPortraitToHome holds for the back
     * URL. The widget guide is checked here only when the preference is off. Any ad filter bubble
     * is stopped afterwards.
     */
    @Override
    public void goBack() {
        boolean isPad = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isOpenBackForward = BrowserPreferenceManager.getInstance().isBackForwardAnimationOpen(isPad);
        if (!isOpenBackForward) {
            Logger.infoLog(TAG, "pad goBack or close back forward, pad is = " + isPad);
            showWidgetGuideIfNeed();
        }
        boolean needAnimation = isOpenBackForward
                && !canGoBackWithinSamePage()
                && !UrlUtils.isInternalOrErrorPageUrl(getUrl())
                && isPortraitToHome(getBackwardUrl());
        goBackWithAnimation(needAnimation);
        stopAdFilterAnimation();
    }

    /**
     * Same rule as goBack, except that the internal-page test uses the forward URL and no widget
     * guide check is made.
     */
    @Override
    public void goForward() {
        boolean isOpenBackForward = BrowserPreferenceManager.getInstance()
                .isBackForwardAnimationOpen(SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
        String forwardUrl = getForwardUrl();
        boolean needAnimation = isOpenBackForward
                && !canGoForwardWithinSamePage()
                && !UrlUtils.isInternalOrErrorPageUrl(forwardUrl)
                && isPortraitToHome(forwardUrl);
        goForwardWithAnimation(needAnimation);
        stopAdFilterAnimation();
    }

    /**
     * Closes the context menu and snack bars and clears the error mask first. If a load is running
     * and the web view's original URL is the home page, going back only stops that load; otherwise
     * the pager animates the step or the tab goes back directly. If getUrl() then differs from the
     * original URL, the pending history title update is dropped.
     */
    private void goBackWithAnimation(boolean isUseAnimation) {
        Logger.infoLog(TAG, "goBackWithAnimation " + isUseAnimation);
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        tab.dismissContextMenu();
        cancelAllDialog();
        checkAndSetErrorNone();
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        if (isLoading() && UrlUtils.isBrowserHomepageUrl(webViewWrapper.getOriginalUrl())) {
            webViewWrapper.stopLoading();
        } else {
            if (isUseAnimation && null != mTabItemPagerDelegate) {
                Optional.ofNullable(mTabItemPagerDelegate).ifPresent(TabItemPagerDelegate::goBack);
            } else {
                tab.goBack();
            }
        }

        if (!TextUtils.equals(getUrl(), webViewWrapper.getOriginalUrl())) {
            mNeedUpdateTitle = false;
        }
    }

    /**
     * Like goBackWithAnimation, but without the context menu dismissal or the home-page stop
     * shortcut.
     */
    private void goForwardWithAnimation(boolean isUseAnimation) {
        Logger.infoLog(TAG, "goForwardWithAnimation " + isUseAnimation);
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        cancelAllDialog();
        checkAndSetErrorNone();
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        if (isUseAnimation && null != mTabItemPagerDelegate) {
            Optional.ofNullable(mTabItemPagerDelegate).ifPresent(TabItemPagerDelegate::goForward);
        } else {
            tab.goForward();
        }
        if (!TextUtils.equals(getUrl(), webViewWrapper.getOriginalUrl())) {
            mNeedUpdateTitle = false;
        }
    }

    /**
     * Undoes each registration made in the constructor (ad block, adaptive relayout, web view init
     * event, columns listener) and releases the Agd and block managers.
     */
    @Override
    protected void onCleared() {
        Logger.infoLog(TAG, "webViewModel onCleared");
        super.onCleared();
        removeAdBlockInfoListener();
        removeAdaptiveRelayoutActionListener();
        getWebPageAgdViewModel().doClear();
        mWebsiteBlockManager.release();
        unRegisterWebViewInitEvent();
        unregisterColumnsChangeListener();
    }

    /**
     * Adaptive relayout data is dropped before reloading, so the relayout check in onPageFinished
     * starts again for the reloaded page.
     */
    public void forceRefresh() {
        Logger.infoLog(TAG, "forceRefresh");
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        tab.getSmartTipController().removeAdaptiveRelayoutData();
        tab.forceRefresh();
        EventReporter.getInstance().reportEvent(227, null);
    }

    public void setTabItemPagerDelegate(@NonNull TabItemPagerDelegate delegate) {
        mTabItemPagerDelegate = delegate;
    }

    /**
     * Tips and ad filter state move to the new tab, the outgoing tab keeps a copy of the current
     * error type, then the reference is swapped and the new tab's saved error type is restored.
     * Loading is set to 0 without cancelling the progress controller. The title, icon and
     * background danger state are refreshed, and any ad filter bubble is stopped.
     */
    @Override
    public void setTab(@NonNull Tab tab) {
        Logger.infoLog(TAG, "setTab");
        updateSmartTipsOnTabChanged(tab);
        getWisdomTipsViewModel().setDomainAdFilterEnable(tab);
        AdaptiveRelayoutManager.getInstance().applyAdaptiveLayoutState(tab);
        webView.setValue(tab.getWebViewWrapper());
        getWebPageAgdViewModel().resetAgdState(tab.getUrl());
        // remember the error mask state of the tab being left
        if (currentTab.get() != null) {
            currentTab.get().setErrorMaskViewType(SafeUnbox.unbox(errorType.getValue()));
        }
        currentTab = new WeakReference<>(tab);
        mWisdomTipsViewModel.setTab(tab);
        if (mTabItemPagerDelegate != null) {
            mTabItemPagerDelegate.setTab(tab);
        }
        mLoadingMaskManager.onTabSwitched(tab);
        errorType.setValue(tab.getErrorMaskViewType());
        updateSuspensionPromptVisibility(tab.getErrorMaskViewType());
        delayHideErrorMaskView.setValue(Boolean.FALSE);
        loadingState.setValue(TabConstants.ZERO_VALUE);
        if (tab.shouldShowWarningDialog(tab.getUrl())) {
            setDisplayUrlValue(ResUtils.getString(getApplication(), R.string.malicious_website_security_info_title));
        } else {
            updateTitleAndUrl(tab);
        }
        mIsIncognito = tab.isIncognito();
        if (tab.isSslErrorShown()) {
            updateSecurityIcon(5, tab.isErrorPage());
        } else {
            updateLocationBarIcon(tab, tab.getUrl());
        }
        checkWhenFirstSwitchToFront(tab);
        isAdFilterWithAnimation.setValue(Boolean.FALSE);
        stopAdFilterAnimation();
        mLastShowBubbleSimpleUrl = "";
    }

    /**
     * Each bottom bar container is raised to the top of webLayout when its source turns true;
     * turning false leaves the order as it is. Null containers are skipped, and a null webLayout
     * registers nothing.
     */
    public void initWebPageBottomBarObserver(@NonNull LifecycleOwner lifecycleOwner, final ViewGroup webLayout,
            final ViewGroup wappAgdContainer, final ViewGroup translateBarContainer,
            @Nullable final ViewGroup switchEngineFrame) {
        if (webLayout == null) {
            return;
        }

        if (wappAgdContainer != null) {
            getWebPageAgdViewModel().showAgdView
                    .observe(lifecycleOwner, show -> bringChildToFront(show, webLayout, wappAgdContainer));
        }

        if (translateBarContainer != null) {
            translateViewModel.showTransBar
                    .observe(lifecycleOwner, show -> bringChildToFront(show, webLayout, translateBarContainer));
        }

        if (switchEngineFrame != null) {
            switchEngineViewVisible
                    .observe(lifecycleOwner, show -> bringChildToFront(show, webLayout, switchEngineFrame));
        }
    }

    private void bringChildToFront(boolean needUpdatePosition, ViewGroup layout, ViewGroup bottomBarLayout) {
        if (needUpdatePosition && layout != null && bottomBarLayout != null) {
            layout.bringChildToFront(bottomBarLayout);
        }
    }

    /**
     * Returns whether the tab's web view has been created; goBack skips the pager animation when
     * this is true.
     */
    private boolean canGoBackWithinSamePage() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }
        boolean isWebViewCreated = tab.isWebViewCreated();
        Logger.infoLog(TAG, "canGoBackWithinSamePage: " + isWebViewCreated);
        return isWebViewCreated;
    }

    /**
     * Asks the tab whether the forward step stays within the page; goForward skips the pager
     * animation when it does.
     */
    private boolean canGoForwardWithinSamePage() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }
        boolean isForBackFinished = tab.canGoForwardInPage();
        Logger.infoLog(TAG, "canGoForwardWithinSamePage: " + isForBackFinished);
        return isForBackFinished;
    }

    @Override
    public boolean canGoBack() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }
        boolean canBack = tab.canGoBack();
        Logger.infoLog(TAG, "canGoBack: " + canBack);
        return canBack;
    }

    @Override
    public boolean canGoForward() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }
        boolean canForward = tab.canGoForward();
        Logger.infoLog(TAG, "canGoForward: " + canForward);
        return canForward;
    }

    public void setWebSettingsDelegate(WebSettingsDelegate delegate) {
        mWisdomTipsViewModel.setWebSettingsDelegate(delegate);
    }

    public void setWebSecurityInfoContent(final BaseActivity activity, final HwTextView tvContent,
            final boolean isNightModeOn) {
        mWisdomTipsViewModel.setWebSecurityInfoContent(activity, tvContent, isNightModeOn);
    }

    public void setWebUrlInfoContent(HwTextView siteInfoTextView, ImageView unfold) {
        this.mWisdomTipsViewModel.setWebUrlInfoContent(siteInfoTextView, unfold);
    }

    /**
     * Toggles the panel. Opening is refused when no tab is set or the tab's website info type is
     * "invalid".
     */
    @Override
    public void showOrHideWisdomTipsPage(boolean isFullScreen) {
        if (mWisdomTipsViewModel.isWisdomTipsViewShow()) {
            mWisdomTipsViewModel.hideWisdomTipsView();
        } else {
            if (needShowWisdomTipsPage()) {
                mWisdomTipsViewModel.showWisdomTipsView(isFullScreen);
            }
        }
    }

    @Override
    public boolean isWisdomTipViewShow() {
        return this.mWisdomTipsViewModel.isWisdomTipsViewShow();
    }

    public boolean hideWisdomTipsPage() {
        if (mWisdomTipsViewModel.isWisdomTipsViewShow()) {
            mWisdomTipsViewModel.hideWisdomTipsView();
            return true;
        }
        return false;
    }

    /**
     * Keyword mode of the bar serves as the test for a search result page.
     */
    public boolean inSearchResultPage() {
        return SafeUnbox.unbox(isDisplayWord.getValue());
    }

    /**
     * updateSecurityIcon marks error pages and MDM-blocked URLs as "invalid"; such pages get
     * neither the wisdom tips panel nor smart tips.
     */
    private boolean needShowWisdomTipsPage() {
        Tab tab = this.currentTab.get();
        if (tab == null) {
            Logger.warnLog(TAG, "currentTab is null, can't show wisdom tips page");
            return false;
        }
        return !"invalid".equals(tab.getWebsiteInfoType());
    }

    /**
     * When the panel opens, an AD_BLOCK tip in the bar is cleared and any other tip loses its
     * animation. When it closes, the notice stored for the current tab's URL is shown again.
     */
    private void onWisdomTipsPageVisibilityChanged(Boolean isShow) {
        if (isShow) {
            SearchBarSmartTipState tipState = mWisdomTipsViewModel.getSearchBarSmartTipInfo();
            if (tipState == null) {
                return;
            }
            SearchBarSmartTipsType searchBarType = tipState.getSearchBarType();
            if (SearchBarSmartTipsType.AD_BLOCK.equals(searchBarType)) {
                clearSmartTips(false, SearchBarSmartTipsType.AD_BLOCK);
            } else {
                mWisdomTipsViewModel.setWithAnimation(false);
            }
        } else {
            Tab tab = currentTab.get();
            if (tab != null) {
                updateSmartNotice(tab);
            }
        }
    }

    /**
     * Keeps the LiveData, the tab's saved error type and the suspension prompt in step; error type
     * 4 is the only value that shows the prompt.
     */
    @Override
    public void updateErrorType(int newErrorType) {
        Logger.infoLog(TAG, "updateErrorType : errorType = " + newErrorType);
        errorType.setValue(newErrorType);
        Tab tab = currentTab.get();
        if (tab != null) {
            tab.setErrorMaskViewType(newErrorType);
        }
        updateSuspensionPromptVisibility(newErrorType);
    }

    private void updateSuspensionPromptVisibility(int errorType) {
        Logger.infoLog(TAG, "updateSuspensionPromptVisibility : errorType = " + errorType);
        if (errorType == 4) {
            isShowSuspensionPrompt.setValue(Boolean.TRUE);
        } else {
            isShowSuspensionPrompt.setValue(Boolean.FALSE);
        }
    }

    /**
     * Refuses empty, home and about:blank URLs. Title, URL and web view are captured on the
     * calling thread, the archive directory and an existing record are checked on the disk
     * executor, and all UI work returns to the UI thread. The storage permission is requested
     * before anything is shown or saved.
     */
    @Override
    public void saveOfflinePage() {
        Logger.infoLog(TAG, "saveOfflinePage");
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.warnLog(TAG, "tab is null");
            return;
        }
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        String webPageTitle = title.getValue();
        String url = getUrl();
        if (url == null || StringUtils.isEmpty(url)
                || UrlUtils.isBrowserHomepageUrl(url)
                || "about:blank".equalsIgnoreCase(url)) {
            Logger.warnLog(TAG, "Can not save the web page for url is not allowed");
            return;
        }
        AppExecutors.getInstance()
                .getDiskIo()
                .submit(() -> {
                    Logger.infoLog(TAG, "saveOfflinePage begin");
                    if (!OfflinePageUtils.createArchiveDir()) {
                        Logger.warnLog(TAG, "checkOfflineTempDirExists failed");
                        return;
                    }
                    // For an existing record, the overwrite dialog is built first and shown only
                    // in the permission callback; the dialog's callback sets
                    // mIsOfflineWebPageUpdate.
                    if (DownloadAgent.hasRecord(url)) {
                        ThreadUtils.runOnUiThread(() -> {
                            AutoDismissDialog dialog = OfflinePageUi.showOverwriteDialog(webViewWrapper, url,
                                    webPageTitle, () -> mIsOfflineWebPageUpdate = true);
                            uiChangeViewModel.requestStoragePermissionForResult(() -> {
                                uiChangeViewModel.showDialog(dialog);
                            });
                        });
                        return;
                    }
                    uiChangeViewModel.requestStoragePermissionForResult(() -> {
                        ThreadUtils.runOnUiThread(() -> {
                            OfflinePageUi.saveOfflinePage(webViewWrapper, url, webPageTitle);
                            mIsOfflineWebPageUpdate = true;
                        });
                    });
                });
    }

    @Override
    public void createWebPrintJob() {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.warnLog(TAG, "tab is null");
            return;
        }
        WebPrintUtils.printWebView(tab.getWebViewWrapper().getWebView());
    }

    public void setHomePageListener(@Nullable HomePageListener homePageListener) {
        mHomePageListener = homePageListener;
    }

    /**
     * Accessibility text for the icon ids that updateSecurityIcon and showBaiduOrLockIcon can
     * choose. The search icon used while casting, and any other id, return null.
     */
    @Override
    @Nullable
    public String getSecurityIconDescription(int iconResId) {
        switch (iconResId) {
            case R.drawable.ic_public_lock:
                return ResUtils.getString(getApplication(), R.string.site_connection_secure);
            case R.drawable.ic_public_report:
                return ResUtils.getString(getApplication(), R.string.site_connection_not_safe);
            case R.drawable.ic_public_detail:
                return ResUtils.getString(getApplication(), R.string.site_connection_not_secure);
            case R.drawable.ic_public_notice:
                return ResUtils.getString(getApplication(), R.string.site_info_icon_notice);
            case R.drawable.ic_public_offline:
                return ResUtils.getString(getApplication(), R.string.site_info_icon_offline);
            case R.drawable.ic_logo_baidu:
                return ResUtils.getString(getApplication(), R.string.search_engine_baidu);
            default:
                return null;
        }
    }

    /**
     * Runs only for a live tab whose web view has an extension; both the extension and
     * MultiWindowMode are told that the screen size changed.
     */
    public void notifyFoldScreenChange() {
        Tab tab = currentTab.get();
        if (tab == null || isTabInvalid(tab)) {
            return;
        }
        BaseWebViewWrapper webWrapper = tab.getWebViewWrapper();
        webWrapper.optHiSurfWebViewExtension().ifPresent(extension -> {
            extension.notifyFoldScreenSizeChange();
            MultiWindowMode.notifyScreenConfigChanged(webWrapper.getWebView());
        });
    }

    /**
     * Returns false when nothing is loading or no tab is set. After stopping, the pager gets
     * onNavigationEntryCommitted with the tab's URL and null details.
     */
    @Override
    public boolean stopLoading() {
        Logger.infoLog(TAG, "stopLoading: " + loadingState.getValue());
        if (!isLoading()) {
            return false;
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }
        BaseWebViewWrapper webWrapper = tab.getWebViewWrapper();
        webWrapper.stopLoading();
        if (mTabItemPagerDelegate != null) {
            Logger.infoLog(TAG, "stopLoading: TabItemPagerDelegate onNavigationEntryCommitted");
            mTabItemPagerDelegate.onNavigationEntryCommitted(tab.getUrl(), null);
        }
        return true;
    }

    @Override
    public SettingItemListener getSettingItemListener() {
        return this;
    }

    @Override
    public void onItemClicked(@Nullable String title) {
        // do nothing
    }

    /**
     * Warning pages show the warning title and stop. Otherwise the bar is refreshed and a page
     * view is reported once per URL; error and home pages stop there. The history entry for
     * mSearchHistoryURL takes the new title when a load is pending, when the page is a malicious
     * one opened through loadUrl, or when the tab's URL matches that entry after normalizing.
     */
    @Override
    public void onTitleUpdated(@NonNull Tab tab, @NonNull String title) {
        Logger.infoLog(TAG, "onTitleUpdated");
        if (tab.shouldShowWarningDialog(tab.getUrl())) {
            Logger.infoLog(TAG, "onTitleUpdated : current page is interstitialPage!");
            setDisplayUrlValue(ResUtils.getString(getApplication(), R.string.malicious_website_security_info_title));
            return;
        }
        updateTitleAndUrl(tab);
        boolean isErrorPage = isErrorOrSslErrorPage(tab);
        reportActionPageView(tab, isErrorPage);
        if (isErrorPage
                || UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
            Logger.debugLog(TAG, "onTitleUpdated: isHwHome = " + UrlUtils.isBrowserHomepageUrl(tab.getUrl()));
            return;
        }
        if (mNeedUpdateTitle || needUpdateHistoryMaliciousItem(tab) || isSameSearchHistoryUrl(mSearchHistoryURL,tab.getUrl())) {
            Logger.debugLog(TAG, "onTitleUpdated: mNeedUpdateTitle is true");
            SearchHistoryProvider.updateHistoryItemTitle(mSearchHistoryURL, title);
        }
    }

    private boolean isErrorOrSslErrorPage(@NonNull Tab tab) {
        return tab.isErrorPage() || tab.isSslErrorShown();
    }

    /**
     * Both must be network URLs. Each is passed through fixupUrl and then stripProtocolHeader
     * before the strings are compared.
     */
    private boolean isSameSearchHistoryUrl(@Nullable String url1, @Nullable String url2) {
        if (!UrlUtil.isNetworkUrl(url1) || !UrlUtil.isNetworkUrl(url2)) {
            return false;
        }
        String basedUrl1 = UrlUtils.stripProtocolHeader(UrlUtils.fixupUrl(url1));
        String basedUrl2 = UrlUtils.stripProtocolHeader(UrlUtils.fixupUrl(url2));
        return StringUtils.equals(basedUrl1, basedUrl2);
    }

    /**
     * When the page may not show tips, a tip that is already showing is cleared instead. Otherwise
     * the tip state is stored on the wisdom tips model and the security icon is hidden with its
     * animation flag raised while the tip shows.
     */
    private void showSmartTips(@Nullable String url, @Nullable SmartTipModel.SmartTipType type,
            SearchBarSmartTipsType searchBarTipsType, int requestNumber, boolean withAnimation) {
        if (!needShowWisdomTipsPage()) {
            Logger.infoLog(TAG, "don't need to ShowWisdomTipsPage");
            if (mWisdomTipsViewModel.isSearchBarSmartTipShowing()) {
                Logger.infoLog(TAG, "clear the wisdom tips that is being shown.");
                clearSmartTips(false, searchBarTipsType);
            }
            return;
        }
        SearchBarSmartTipState searchBarSmartTipState = new SearchBarSmartTipState(searchBarTipsType, requestNumber, url,
                type);
        mWisdomTipsViewModel.setSearchBarSmartTipInfo(searchBarSmartTipState);
        mWisdomTipsViewModel.setWithAnimation(withAnimation);
        mWisdomTipsViewModel.setSearchBarSmartTipShowing(true);
        setSecurityIconVisibility(false, true);
    }

    /**
     * No history title is written after a download. Downloads started from the home page leave the
     * bar alone; for the current tab the bar shows either the warning title or the download URL.
     */
    @Override
    public void onDownloadStart(@NonNull Tab tab, boolean isFromHomePage) {
        mNeedUpdateTitle = false;
        if (isFromHomePage) {
            Logger.infoLog(TAG, "fromHomePage, don't update title");
            return;
        }
        if (isCurrentTab(tab)) {
            if (tab.shouldShowWarningDialog(tab.getUrl())) {
                Logger.infoLog(TAG, "updateTitleOnDownload : current page is MaliciousPage!");
                setDisplayUrlValue(ResUtils.getString(getApplication(), R.string.malicious_website_security_info_title));
            } else {
                Logger.infoLog(TAG, "updateTitleOnDownload");
                updateTitleAndUrl(getDownloadTabUrl(tab), tab.getTitle());
            }
        }
    }

    /**
     * Uses the committed URL once the page has committed, otherwise the latest URL the tab
     * requested.
     */
    @Nullable
    protected String getDownloadTabUrl(@NonNull Tab tab) {
        return tab.isPageCommitted() ? tab.getUrl() : tab.getLatestUrl();
    }

    /**
     * The icon always follows the URL, but the title and display URL change only while not
     * loading; during a load they are left to onPageFinished and onTitleUpdated.
     */
    @Override
    public void onUrlUpdated(Tab tab) {
        Logger.debugLog(TAG, "onUrlUpdated");
        if (null == tab) {
            Logger.errorLog(TAG, "onUrlUpdated : tab is null");
            return;
        }
        updateLocationBarIcon(tab, tab.getUrl());
        if (!isLoading()) {
            if (tab.shouldShowWarningDialog(tab.getUrl())) {
                setDisplayUrlValue(ResUtils.getString(getApplication(), R.string.malicious_website_security_info_title));
            } else {
                updateTitleAndUrl(tab);
            }
        }
    }

    @Nullable
    public String getUrl() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return null;
        } else {
            return tab.getUrl();
        }
    }

    /**
     * Clears the tab's search result URL and arms enterSearchMode, so the next onPageFinished
     * records that page as the search result.
     */
    public void enableEnterSearchMode() {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.warnLog(TAG, "tab is null");
            return;
        }
        enterSearchMode = true;
        tab.setSearchResultUrl("");
        Logger.infoLog(TAG, "enableEnterSearchMode");
    }

    /**
     * Ignored while the search bar is offset by more than 0.1 from its resting position. The home
     * page listener opens search, and the event is reported only when the current URL belongs to a
     * known engine.
     */
    @Override
    public void onSearch() {
        Logger.debugLog(TAG, "onSearch");
        if (Math.abs(getSearchBarOffsetYValue()) > 0.1f) {
            return;
        }
        if (mHomePageListener != null) {
            mHomePageListener.onSearch(true, false, SearchSourceType.SEARCH_FROM_OTHER, null);
        }
        if (SearchPageIdentifier.getInstance().queryEngineInfo(getUrl()).isValid()) {
            EventReporter.getInstance().reportEvent(280, null);
        }
    }

    @Override
    public void onOpenSpeechRecognize(String from) {
        Logger.debugLog(TAG, "onOpenSpeechRecognize");
        Optional.ofNullable(mSearchPopupDelegate).ifPresent(delegate -> delegate.startVoiceSearch(from));
    }

    @Override
    public boolean isWidgetDoSearchFromBarState() {
        Tab tab = currentTab.get();
        return Optional.ofNullable(tab).filter(Tab::isWidgetDoSearchFromBar).isPresent();
    }

    @Override
    public boolean isSearchResultSupportVoiceRecognize() {
        return SpeechRecognizeManager.getInstance().isSpeechRecognitionSupported()
                && SpeechRecognizeManager.getInstance().isSearchResultPageSwitchOn();
    }

    public void setSearchPopupDelegate(PopupController searchPopupDelegate) {
        this.mSearchPopupDelegate = searchPopupDelegate;
    }

    @Override
    public boolean isPageBottomHotListVisible() {
        return SafeUnbox.unbox(pageBottomHotListVisible.getValue());
    }

    /**
     * Posted to the UI thread so that it may be called from any thread.
     */
    @Override
    public void setPageBottomHotListVisible(boolean visibleFlag) {
        ThreadUtils.runOnUiThread(() -> pageBottomHotListVisible.setValue(visibleFlag));
    }

    @Override
    public void observePageBottomHotListVisiblity(@NonNull LifecycleOwner lifecycleOwner,
            @NonNull Observer<Boolean> observer) {
        pageBottomHotListVisible.observe(lifecycleOwner, observer);
    }

    /**
     * While the wisdom tips view is visible, the page and its children are hidden from
     * accessibility; otherwise only the container itself is excluded.
     */
    @Override
    public int getImportantForAccessibilityType(Boolean visibleWisdomTipsView) {
        return visibleWisdomTipsView ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO;
    }

    @Override
    public int getWisdomTipsMarginEnd() {
        return mWisdomTipsViewModel.getWisdomTipsMarginEnd();
    }

    @Override
    public int getWisdomTipsMarginStart() {
        return mWisdomTipsViewModel.getWisdomTipsMarginStart();
    }

    @Override
    public int getWisdomTipsMarginTop() {
        return mWisdomTipsViewModel.getWisdomTipsMarginTop();
    }

    protected boolean isMaliUrlIntercept() {
        boolean maliUrlInterceptEnabled = BrowserPreferenceManager.getInstance().isMaliUrlIntercept();
        Logger.infoLog(TAG, "isMaliUrlIntercept is " + maliUrlInterceptEnabled);
        return maliUrlInterceptEnabled;
    }

    /**
     * Returns true when no cloud query is needed, and the order of the tests sets precedence.
     * First come new tab or home pages, then allow lists (reported as normal), then block lists or
     * an active child-mode allow-list restriction. After those come kids mode, the intercept
     * switch being off (reported as normal) and the cloud allow-list cache (reported as normal).
     * beforeExitHandler runs only for the cases reported as normal.
     */
    private boolean checkShouldCancelQueryServer(@Nullable String url, @NonNull final Runnable beforeExitHandler) {
        if (UrlUtils.isHwNewTabOrHomepageUrl(url)) {
            Logger.debugLog(TAG, "NTP page just go on");
            return true;
        }

        // An MDM checkUrl result of 2 is handled together with the child-mode allow list and
        // tested before the block lists, so such a URL is never queried.
        if (MdmUrlListManager.getInstance().checkUrl(url) == 2
                || ChildModeManager.getInstance().isWhiteListUrl(url)) {
            Logger.infoLog(TAG, "Url is in white list, notify normal.");
            beforeExitHandler.run();
            return true;
        }

        if (MdmUrlListManager.getInstance().isUrlInMdmList(url)
                || ChildModeManager.getInstance().isBlackListUrl(url)
                || ChildModeManager.getInstance().isWhiteListRestrictActive()) {
            Logger.warnLog(TAG, "Url is in black list or in child mode white list");
            return true;
        }

        if (KidsModeManager.getInstance().isUrlBlockedByKidsMode(url)) {
            Logger.warnLog(TAG, "Kids mode cancel malicious url check");
            return true;
        }

        if (!isMaliUrlIntercept()) {
            Logger.warnLog(TAG, "Malicious Url Intercept Switcher is off, notify normal.");
            beforeExitHandler.run();
            return true;
        }

        if (SecurityUrlCache.getInstance().checkUrlInWhiteList(url)) {
            Logger.infoLog(TAG, "Url is in white list OK, notify normal.");
            beforeExitHandler.run();
            return true;
        }

        return false;
    }

    /**
     * Runs in the asynchronous continuation of the security check. A missing or failed result
     * falls back to the policy the tab already stored. For a good result, the policy, jump URL and
     * vendor code are saved on the tab and reported. Types other than 0 and 1 clear page dialogs
     * on the UI thread, and showBlocking then applies the result.
     */
    private void handleMaliciousResult(@NonNull final Tab tab, @Nullable final String url,
            final Promise.Result<SecurityURL> acceptResult) {
        if (acceptResult == null || acceptResult.getResult() == null) {
            Logger.warnLog(TAG, "handleMaliciousResult : accept result is null");
            PageBottomHotListUtils.showOrHidePageBottomHotList(pageBottomHotListVisible, tab,
                    url, null, null);
            handleWithLatestResult(tab, url);
            return;
        }
        if (acceptResult.getCode() != 0) {
            Logger.warnLog(TAG, "handleMaliciousResult : checkUrlSecurityEx failed: " + acceptResult.getCode());
            PageBottomHotListUtils.showOrHidePageBottomHotList(pageBottomHotListVisible, tab, url, null, null);
            handleWithLatestResult(tab, url);
            return;
        }
        SecurityURL securityUrl = acceptResult.getResult();
        String jumpUrl = getJumpUrl(securityUrl.getJumpUrls());
        CloudPolicy policy = CloudPolicy.fromCode(securityUrl.getPolicy());
        // policy 5 redirects to the jump url, so it needs a valid one
        if (policy.type == 5 && !URLUtil.isValidUrl(jumpUrl)) {
            Logger.infoLog(TAG, "jumpUrl invalidation");
            policy = new CloudPolicy(3);
        }
        PageBottomHotListUtils.showOrHidePageBottomHotList(pageBottomHotListVisible, tab, url,
                policy, securityUrl.getVendorInfo());
        tab.saveMaliciousUrlPolicy(url, policy, jumpUrl);

        SecurityVendorInfo vendorInfo = securityUrl.getVendorInfo();
        // A result without vendor info records source 0.
        int sourceBrand = vendorInfo == null ? 0 : vendorInfo.getHwCode();
        tab.saveMaliciousUrlListSource(url, sourceBrand);
        tab.reportMaliciousUrl(url, null);

        tab.setDangerousPolicy(policy);
        tab.setMaliciousUrlListSource(sourceBrand);

        switch (policy.type) {
            case 0:
                Logger.infoLog(TAG, "handleMaliciousResult : Normal url found: " + policy + " | "
                        + securityUrl.getNotification());
                break;

            case 1:
                Logger.warnLog(TAG, "handleMaliciousResult : Malicious url found: " + policy + " | "
                        + securityUrl.getNotification());
                break;

            default:
                ThreadUtils.runOnUiThread(() -> clearOriginDialogsAndSnackBars(tab));
                Logger.warnLog(TAG, "handleMaliciousResult : Malicious url found: " + policy + " | "
                        + securityUrl.getNotification());
        }
        showBlocking(tab, url, policy, Optional.of(securityUrl).map(SecurityURL::getVendorInfo)
                        .map(SecurityVendorInfo::getHwCode).orElse(0), jumpUrl);
    }

    /**
     * Reads the policy, jump URL and list source stored on the tab for this URL and replays them
     * on the UI thread. Dialogs are cleared for types other than 0 and 1 before the stale-page
     * check, and notifyMaliciousResult is skipped once the page has moved on.
     */
    private void handleWithLatestResult(@NonNull final Tab tab, @Nullable String url) {
        Logger.infoLog(TAG, "handleWithLatestResult : isNavigationCommitted = " + tab.isPageCommitted());
        CloudPolicy policy = tab.getUrlPolicy(url);
        String source = tab.getJumpUrl(url);
        int maliciousLevel = tab.getUrlListSource(url);
        Logger.warnLog(TAG, "handleWithLatestResult : policy = " + policy);
        ThreadUtils.runOnUiThread(() -> {
            if (policy.type != 0 && policy.type != 1) {
                clearOriginDialogsAndSnackBars(tab);
            }
            if (isPageGone(tab, url)) {
                Logger.infoLog(TAG, "handleWithLatestResult: url not equal current url, " +
                        "no need to update policy.");
                return;
            }
            tab.notifyMaliciousResult(url, policy, maliciousLevel, source);
        });
    }

    /**
     * Shared by page start and same-document commits. The tab's danger state is reset except for
     * the error page URL. If the cloud query can be skipped, the URL is marked trusted and the hot
     * list updated. Otherwise the asynchronous check starts, and its duration is compared with
     * SECURITY_URL_DETECT_TIME_REPORT_THRESHOLD.
     */
    @Override
    public void checkShouldBlocking(@NonNull final Tab tab, @Nullable final String url, int reason) {
        if (!StringUtils.equals(url, CHROME_ERROR_URL)) {
            tab.resetDangerousPolicy();
            tab.resetMaliciousUrlListSource();
        }

        if (checkShouldCancelQueryServer(url, () -> tab.notifyWebViewCheckResult(
                url, new BlockType(0), -1))) {
            Logger.infoLog(TAG, "checkShouldBlocking : no need to query.");
            tab.addTrustedUrl(url);
            PageBottomHotListUtils.showOrHidePageBottomHotList(pageBottomHotListVisible, tab,
                    url, null, null);
            return;
        }

        // elapsedRealtime is monotonic, so a change of the wall clock does not distort the
        // measured cost.
        long startTime = SystemClock.elapsedRealtime();
        ConfigServerClient.getInstance().checkUrlSecurityAsync(getApplication(), url)
                .thenAcceptAsync(accept -> {
                    long cost = SystemClock.elapsedRealtime() - startTime;
                    if (cost > SECURITY_URL_DETECT_TIME_REPORT_THRESHOLD) {
                        EventReporter.getInstance()
                                .reportEvent(671, new ActionMetricsData.TimeCostData(cost));
                    }
                    handleMaliciousResult(tab, url, accept);
                });
    }

    /**
     * Acts only while the tab's URL is still restricted. It stops the ad bubble, snack bars, the
     * translate bar and Agd state, then cancels the page's current dialog by type: types 2, 32, 64
     * and 256 always, and 16 and 128 only when the tab reports it as its origin dialog. Other
     * types are left open.
     */
    public void clearOriginDialogsAndSnackBars(@NonNull Tab tab) {
        if (!tab.isRestrictedUrl(tab.getUrl())) {
            Logger.infoLog(TAG, "user chooses continue, no need to clear dialog and snackBar");
            return;
        }
        stopAdFilterAnimation();
        tab.dismissAllSnackBar();
        translateViewModel.disableTranslateBar();
        getWebPageAgdViewModel().handleMaliciousResult(tab);
        int dialogType = tab.getCurrentDialogType();
        Logger.infoLog(TAG, "clearOriginDialogsAndSnackBars : currentDialogType is " + dialogType);
        DialogInfo dialog = tab.getCurrentDialog(dialogType);
        // type 8 is the ssl error dialog, which is kept
        if (dialog == null || dialogType == 8) {
            Logger.infoLog(TAG,
                    "clearOriginDialogsAndSnackBars : currentDialog is null or currentDialogType is sslError");
            return;
        }
        switch (dialogType) {
            case 2:
            case 32:
            case 64:
            case 256:
                uiChangeViewModel.cancelDialog(dialog);
                break;
            case 16:
            case 128:
                if (tab.isOriginDialog(dialog.getDialog())) {
                    uiChangeViewModel.cancelDialog(dialog);
                }
                break;
            default:
                Logger.infoLog(TAG, "this dialog is not in WebPage.");
        }
    }

    public boolean isOfflineWebPageUpdate() {
        return mIsOfflineWebPageUpdate;
    }

    /**
     * Moves to the UI thread and applies the result only when the tab is alive and still on the
     * checked URL, so a slow check does not act on a page that has already been left.
     */
    private void showBlocking(@NonNull final Tab tab, @Nullable final String url, CloudPolicy policy,
            int sourceBrand, String jumpUrl) {
        ThreadUtils.runOnUiThread(() -> {
            if (tab.isDestroyed()) {
                Logger.warnLog(TAG, "tab has been destroyed");
                return;
            }
            if (isPageGone(tab, url)) {
                Logger.infoLog(TAG, "showBlocking : Malicious url not equal current url, no need to "
                        + "update policy.");
                return;
            }
            doBlocking(tab, url, policy, sourceBrand, jumpUrl);
        });
    }

    /**
     * After commit, the checked URL must match the web view's URL or original URL, or the view
     * must show the new tab page; before commit, it must match the URL the page started with. A
     * destroyed tab compares against empty strings. Example: checking a.com after commit while the
     * view shows b.com returns true.
     */
    private static boolean isPageGone(@NonNull final Tab tab, @Nullable String url) {
        BaseWebViewWrapper webView = tab.isDestroyed() ? null : tab.getWebViewWrapper();
        String currentUrl = webView != null ? webView.getUrl() : "";
        String originalUrl = webView != null ? webView.getOriginalUrl() : "";
        if (tab.isPageCommitted()) {
            return !(TextUtils.equals(url, currentUrl)
                    || TextUtils.equals(url, originalUrl)
                    || "hwwebview://newtab/".equals(currentUrl));
        } else {
            return !TextUtils.equals(url, tab.getPageStartedUrl());
        }
    }

    /**
     * Only the first jump URL is used; an empty array or null yields an empty string.
     */
    private String getJumpUrl(@Nullable String[] jumpUrls) {
        if (jumpUrls == null || jumpUrls.length == 0) {
            Logger.warnLog(TAG, "getJumpUrl, jumpUrls is empty");
            return "";
        }
        String url = jumpUrls[0];
        Logger.infoLog(TAG, "getJumpUrl, jumpUrl normal");
        return url;
    }

    /**
     * The result is always passed to the tab first, and types 0 and 5 stop there. For other types
     * on a foreground tab, the report icon is set when the tab is current and would warn, and the
     * policy is mapped to an error type. Background tabs keep the policy for
     * checkWhenFirstSwitchToFront.
     */
    private void doBlocking(@NonNull Tab tab, @Nullable String url, @NonNull CloudPolicy cloudPolicy,
            int sourceBrand, @Nullable String jumpUrl) {
        Logger.infoLog(TAG, "doBlocking call now | policy = " + cloudPolicy);
        tab.notifyMaliciousResult(url, cloudPolicy, sourceBrand, jumpUrl);

        switch (cloudPolicy.type) {
            case 0:
            case 5:
                Logger.infoLog(TAG, "doBlocking : normal or redirection");
                break;

            default:
                if (tab.isBackground()) {
                    Logger.infoLog(TAG, "doBlocking : tab is in background");
                    return;
                }
                if (isCurrentTab(tab) && tab.shouldShowWarning(cloudPolicy)) {
                    updateSecurityIcon(5, false);
                }
                updateErrorTypeForDangerPage(cloudPolicy);
        }
    }

    /**
     * Only for tabs with launch type 10 that are still flagged background. A danger policy stored
     * while the tab was hidden is applied now (report icon and error type) and then reset, so it
     * is not applied twice.
     */
    private void checkWhenFirstSwitchToFront(Tab tab) {
        if (tab == null) {
            Logger.errorLog(TAG, "CheckWhenFirstSwitchToFront tab = null");
            return;
        }
        if (tab.getLaunchType() != 10) {
            return;
        }
        if (tab.isBackground()) {
            if (tab.isDangerousPage()) {
                updateSecurityIcon(5, false);
                updateErrorTypeForDangerPage(tab.getDangerousPolicy());
                tab.resetDangerousPolicy();
            }
        }
    }

    /**
     * Policy types 1, 2 and 3 map to error types 4, 2 and 3, so type 1 also brings up the
     * suspension prompt; other types leave the error type unchanged.
     */
    private void updateErrorTypeForDangerPage(@NonNull CloudPolicy cloudPolicy) {
        switch (cloudPolicy.type) {
            case 1:
                updateErrorType(4);
                break;

            case 2:
                updateErrorType(2);
                break;

            case 3:
                updateErrorType(3);
                break;

            default:
        }
    }

    /**
     * Refreshes the load time and reports user action 0 with the policy type stored for the URL.
     */
    @Override
    public void onInterstitialPageDontProceed(@NonNull Tab tab, String url) {
        Logger.infoLog(TAG, "onInterstitialPageDontProceed : User choose stop ...");
        tab.updateLoadUrlTime();
        reportEvent(url, tab.getUrlPolicy(url).type, 0);
    }

    private void reportEvent(String url, int securityPolicy, int userAction) {
        EventReporter.getInstance().reportEvent(250,
                new MetricsDataModel.UrlActionData(securityPolicy, userAction));
    }

    /**
     * Refreshes the load time, reports the URL, removes it from the tab's malicious list and
     * reports user action 1 with the policy type read afterwards.
     */
    @Override
    public void onInterstitialPageProceed(@NonNull Tab tab, final String url) {
        Logger.infoLog(TAG, "onInterstitialPageProceed : User choose continue ...");
        tab.updateLoadUrlTime();
        tab.reportMaliciousUrl(url, 0);
        tab.removeMaliciousUrl(url);
        reportEvent(url, tab.getUrlPolicy(url).type, 1);
    }

    /**
     * The first visible paint cancels the delayed error mask hide and lets the loading mask
     * manager react as it does for received data.
     */
    @Override
    public void onFirstVisuallyNonEmptyPaint(Tab tab, @Nullable String url) {
        delayHideErrorMaskView.setValue(Boolean.FALSE);
        mLoadingMaskManager.onReceivedData(tab);
    }

    /**
     * Intermediate results are ignored until counting is done. The ordinal is zero-based and shown
     * one-based: ordinal 2 of 7 shows 3 and 7, and no matches shows 0 and 0.
     */
    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        if (isDoneCounting) {
            Logger.infoLog(TAG, "onFindResultReceived, updateMatchCount activeMatchOrdinal "
                    + activeMatchOrdinal
                    + " numberOfMatches=" + numberOfMatches);
            if (numberOfMatches != 0) {
                this.selectedNum.setValue(activeMatchOrdinal + 1);
                this.numberOfMatches.setValue(numberOfMatches);
            } else {
                this.selectedNum.setValue(0);
                this.numberOfMatches.setValue(0);
            }
            findInPageCountVisible.setValue(Boolean.TRUE);
        }
    }

    /**
     * Dismisses the suspension prompt first, even when it then returns early. The action runs only
     * for the website info types updateSecurityIcon assigns to classified sites; "invalid", an
     * empty type and any other value do nothing.
     */
    public void securityBtnClick(Action1<Tab> action) {
        dismissSuspensionPrompt();
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.errorLog(TAG, "securityBtnClick: tab is null!");
            return;
        }
        if (action == null) {
            Logger.errorLog(TAG, "securityBtnClick: action1 is null");
            return;
        }
        String websiteInfoType = tab.getWebsiteInfoType();
        if (TextUtils.isEmpty(websiteInfoType)) {
            Logger.warnLog(TAG, "securityBtnClick: websiteInfoType is empty");
            return;
        }
        switch (websiteInfoType) {
            case "malicious_or_ssl_website":
            case "mix_content_website":
            case "https_website":
            case "http_website":
            case "offline_website":
                action.call(tab);
                return;
            default:
                Logger.errorLog(TAG,
                        "securityBtnClick: new websiteInfoType is invalid, new websiteInfoType: " + websiteInfoType);
        }
    }

    @Override
    public void dismissSuspensionPrompt() {
        Logger.infoLog(TAG, "dismissSuspensionPrompt");
        if (SafeUnbox.unbox(isShowSuspensionPrompt.getValue())) {
            isShowSuspensionPrompt.setValue(Boolean.FALSE);
        }
    }

    /**
     * Registers at most once. The handler posts the wrapper carried by event 6015 with postValue,
     * which may be called from any thread, and then unregisters itself, so only the first wrapper
     * is used.
     */
    private void registerWebViewInitEvent() {
        if (webViewInitHandler != null) {
            return;
        }

        webViewInitHandler = (eventType, eventData) -> {
            BaseWebViewWrapper webViewWrapper = ClassCastUtils.cast(eventData);
            if (webViewWrapper == null) {
                Logger.warnLog(TAG, "webViewWrapper is null");
                return;
            }
            webView.postValue(webViewWrapper);

            unRegisterWebViewInitEvent();
        };
        BrowserDispatcher.getInstance().register(webViewInitHandler, new int[]{6015});
    }

    /**
     * Non-null only while waiting for the first web view init event.
     */
    @Nullable
    private Dispatcher.Handler webViewInitHandler;

    private void unRegisterWebViewInitEvent() {
        Logger.infoLog(TAG, "unRegisterWebViewInitEvent");
        if (webViewInitHandler != null) {
            BrowserDispatcher.getInstance().unregister(6015, webViewInitHandler);
            webViewInitHandler = null;
        }
    }

    public long getAdFilterLayoutAnimationBeginTime() {
        return adFilterLayoutAnimationBeginTime;
    }

    public void setAdFilterLayoutAnimationBeginTime(long beginTime) {
        adFilterLayoutAnimationBeginTime = beginTime;
    }

    private void setSecurityIconVisibility(boolean needShowSecurityIcon, boolean needShowSecurityIconAnim) {
        this.needShowSecurityIcon.setValue(needShowSecurityIcon);
        this.showSecurityIconAnim.setValue(needShowSecurityIconAnim);
    }

    /**
     * Ignored while the wisdom panel is open, or when the event's web view or URL is not the
     * current tab's. Otherwise it shows an AD_BLOCK tip carrying the blocked count, with
     * animation, and reveals the controls.
     */
    void showAdFilterSmartTips(WebView webview, String url, int failedUrlsNum) {
        Logger.infoLog(TAG, "AdFilterManager onAdBlockedChanged adBlocked=" + failedUrlsNum);
        if (mWisdomTipsViewModel.isWisdomTipsViewShow()) {
            return;
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        WebView tabWebview = tab.getWebViewWrapper().getWebView();
        if (tabWebview != null && tabWebview.equals(webview)) {
            if (url == null || !StringUtils.equal(url, tab.getUrl())) {
                return;
            }
            showSmartTips(url, null, SearchBarSmartTipsType.AD_BLOCK, failedUrlsNum, true);
            updateBrowserControlsState(tab, true);
        }
    }

    /**
     * Clears only a tip of the given type, or any tip when tips are no longer allowed for the
     * page. The security icon is restored to hasSecurityIcon, with the given animation flag, only
     * if it is currently hidden.
     */
    void clearSmartTips(boolean isNeedAnimation, @NonNull SearchBarSmartTipsType type) {
        SearchBarSmartTipState tipState = mWisdomTipsViewModel.getSearchBarSmartTipInfo();
        if (tipState == null) {
            return;
        }
        if (type.equals(tipState.getSearchBarType()) || !needShowWisdomTipsPage()) {
            mWisdomTipsViewModel.setWithAnimation(false);
            mWisdomTipsViewModel.setSearchBarSmartTipShowing(false);
            if (!SafeUnbox.unbox(needShowSecurityIcon.getValue())) {
                setSecurityIconVisibility(hasSecurityIcon, isNeedAnimation);
            }
            mWisdomTipsViewModel.setSearchBarSmartTipInfo(null);
            Logger.infoLog(TAG, "clearSmartTips hasSecurityIcon = " + hasSecurityIcon);
        }
    }

    /**
     * When an ad block tip goes away, the first notice stored for the URL takes its place; if
     * there is none, the tip is cleared with animation.
     */
    @Override
    public void onAdBlockTipsDismiss() {
        Tab tab = currentTab.get();
        if (tab == null || tab.isDestroyed()) {
            return;
        }
        List<SmartTipModel> models
                = tab.getSmartTipController().getAllSmartTipsByUrl(tab.getUrl());
        if (models == null || models.isEmpty()) {
            clearSmartTips(true, SearchBarSmartTipsType.AD_BLOCK);
        } else {
            SmartTipModel model = models.get(0);
            showSmartTips(model.getKey(), model.getType(), SearchBarSmartTipsType.NOTICE, 0, false);
        }
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String url) {
        mWisdomTipsViewModel.handleToggleSwitchChange(view, url);
    }

    /**
     * Sets the animated mode, then on the UI thread shows the bubble and installs a listener. The
     * listener records the start time and, when the show animation ends, schedules
     * adFilterHideAnimation after 5000 ms.
     */
    private void showAdFilterBubble() {
        isAdFilterWithAnimation.setValue(true);
        ThreadUtils.postOnUiThread(() -> {
            adFilterShow.setValue(true);
            adFilterAnimationListener.setValue(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    setAdFilterLayoutAnimationBeginTime(SystemClock.elapsedRealtime());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ThreadUtils.postOnUiThreadDelayed(adFilterHideAnimation, 5 * 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // do nothing
                }
            });
        });
    }

    /**
     * Kept in a field so stopAdFilterAnimation can remove this exact pending callback from the UI
     * handler.
     */
    private final Runnable adFilterHideAnimation = () -> {
        adFilterShow.setValue(false);
        adFilterAnimationListener.setValue(null);
    };

    /**
     * Does nothing unless the bubble is shown. It cancels the scheduled hide, so that callback
     * cannot fire later against a bubble shown afterwards.
     */
    private void stopAdFilterAnimation() {
        if (!SafeUnbox.unbox(adFilterShow.getValue())) {
            return;
        }
        adFilterShow.setValue(false);
        adFilterAnimationListener.setValue(null);
        ThreadUtils.getUiThreadHandler().removeCallbacks(adFilterHideAnimation);
    }

    /**
     * Only snack bars are dismissed here; page dialogs are handled by
     * clearOriginDialogsAndSnackBars.
     */
    private void cancelAllDialog() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        tab.dismissAllSnackBar();
    }

    /**
     * Flags the widget when going back to home after search mode, or when the tab's search result
     * url equals the back url or the current url. onPageFinished consumes the flag.
     */
    private void showWidgetGuideIfNeed() {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.warnLog(TAG, "tab is null");
            return;
        }
        String backwardUrl = getBackwardUrl();
        String homePageUrl = HomePageUtils.getHomePageUrl(AppContextHolder.getAppContext());
        String searchResultUrl = tab.getSearchResultUrl();
        // The back URL counts as home when HomePageUriUtils can parse it or when it equals the
        // configured home page URL.
        boolean isHome = HomePageUriUtils.parseUri(backwardUrl) != null || StringUtils.equals(homePageUrl, backwardUrl);
        if ((enterSearchMode && isHome) || StringUtils.equals(searchResultUrl, backwardUrl) || StringUtils.equals(searchResultUrl, getUrl())) {
            Logger.infoLog(TAG, "showWidget");
            showWidget = true;
            enterSearchMode = false;
        }
    }

    @Nullable
    private String getBackwardUrl() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return "";
        }
        return tab.getBackwardUrl();
    }

    @Nullable
    private String getForwardUrl() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return "";
        }
        return tab.getForwardUrl();
    }

    /**
     * Raised by showWidgetGuideIfNeed and consumed by the next onPageFinished, which adds the
     * search widget.
     */
    private boolean showWidget;

    /**
     * Shows the first notice stored for the tab's URL without animation, or clears any NOTICE tip
     * when none is stored.
     */
    private void updateSmartNotice(@NonNull Tab tab) {
        List<SmartTipModel> models
                = tab.getSmartTipController().getAllSmartTipsByUrl(tab.getUrl());
        if (models == null || models.isEmpty()) {
            clearSmartTips(false, SearchBarSmartTipsType.NOTICE);
        } else {
            SmartTipModel model = models.get(0);
            showSmartTips(model.getKey(), model.getType(), SearchBarSmartTipsType.NOTICE, 0, false);
        }
    }

    /**
     * Drops an AD_BLOCK tip left from the previous tab, shows the new tab's notice and installs a
     * listener for new tips.
     */
    private void updateSmartTipsOnTabChanged(@NonNull Tab tab) {
        clearSmartTips(false, SearchBarSmartTipsType.AD_BLOCK);
        updateSmartNotice(tab);
        // Installed on each tab passed to setTab. The listener ignores a tab that is no longer
        // current, and reveals the controls unless a video is playing full screen.
        tab.setSmartTipStateListener((currentTab, key, type) -> {
            if (!currentTab.equals(this.currentTab.get())) {
                return;
            }
            showSmartTips(key, type, SearchBarSmartTipsType.NOTICE, 0, true);
            boolean isWebInFullScreenMode = isWebInFullScreenMode(currentTab);
            Logger.infoLog(TAG, "web is inFullScreenMode = " + isWebInFullScreenMode);
            if (!isWebInFullScreenMode) {
                updateBrowserControlsState(currentTab, true);
            }
        });
    }

    public boolean isWebInFullScreenMode(Tab tab) {
        return Optional.ofNullable(tab)
                .map(Tab::getWebViewWrapper)
                .map(HwWebViewExtension::getHiSurfMediaPlayer)
                .map(IHiSurfMediaPlayer::isFullScreen)
                .orElse(false);
    }

    /**
     * Only for URLs that CommonUrlUtils.isHttpUrl accepts, outside PWA mode. When ad blocking
     * applies and no bubble is showing, the page is reloaded and the bubble is shown if the policy
     * allows. The report runs only where notification push is allowed.
     */
    private void showAdFilterTips(@NonNull Tab tab, @Nullable String url) {
        if (tab.isPwaMode()) {
            return;
        }
        if (!CommonUrlUtils.isHttpUrl(url)) {
            return;
        }
        boolean needRefresh = AdFilterManager.getInstance().shouldBlockAd(tab, url);
        boolean show = SafeUnbox.unbox(adFilterShow.getValue());
        Logger.infoLog(TAG, "status is needRefresh = " + needRefresh + ", show = " + show);
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            doAdFilterSmartReport(needRefresh, show, url);
        }
        if (needRefresh && !show) {
            Logger.infoLog(TAG, "forceRefresh and showAdFilterBubble");
            // Stored before forceRefresh so that holdOrStopAdFilterAnimation, called from the
            // reload's onPageStarted, keeps the bubble for this origin.
            mLastShowBubbleSimpleUrl = SiteSettingUtils.getOriginUrl(url);
            forceRefresh();
            boolean showBubble = AdFilterManager.getInstance().isAdBlockPolicyEnabled(url);
            Logger.infoLog(TAG, "show Bubble = " + showBubble);
            if (showBubble) {
                showAdFilterBubble();
            }
        }
    }

    /**
     * Runs on the report executor, at most once per origin per day. A status of "0" is reported as
     * "1" when this visit triggered the refresh; other statuses are reported unchanged.
     */
    private static void doAdFilterSmartReport(final boolean needRefresh, final boolean show, @Nullable final String url) {
        AppExecutors.getInstance().getReport().submit(() -> {
            final String originUrl = SiteSettingUtils.getOriginUrl(url);
            if (IntelligentReport.isReportedToday("webpage_adfilter", originUrl)) {
                Logger.infoLog(TAG, "report once a day event, has reported today, no need do report.");
                return;
            }
            String status = AdFilterManager.getInstance().getAdBlockStatus(url);
            String finalStatus = (needRefresh && !show && "0".equals(status)) ? "1" : status;
            AdFilterReportData.AdFilterMetrics adFilterMetrics =
                    new AdFilterReportData.AdFilterMetrics(originUrl, finalStatus);
            IntelligentReport.getInstance().reportEvent(30014, adFilterMetrics);
        });
    }

    /**
     * Last URL reported as a page view; it is cleared at each load start, so reloading the same
     * URL counts again.
     */
    @Nullable
    private String mLastOnTitleUpdatedUrl;

    /**
     * Reports at most once per URL between load starts and skips error and internal pages. A
     * missing page id is generated on the tab before the report.
     */
    private void reportActionPageView(@NonNull Tab tab, boolean isErrorOrSslErrorPage) {
        String currentUrl = tab.getUrl();
        if (TextUtils.equals(mLastOnTitleUpdatedUrl, currentUrl)) {
            Logger.infoLog(TAG, "reportActionPageView: The link has reported, no need to report again.");
            return;
        }
        if (isErrorOrSslErrorPage || UrlUtils.isInternalOrErrorPageUrl(currentUrl)) {
            return;
        }
        mLastOnTitleUpdatedUrl = currentUrl;
        EventReporter.getInstance().reportEvent(226,
                new MetricsDataModel.PageIdData(StringUtils.isEmpty(tab.getPageId()) ? tab.updatePageId() : tab.getPageId()));
        EventReporter.getInstance().reportEvent(10006, null);
    }

    /**
     * Available width is the anchor view's width minus 20 dp; for example, 400 px at density 3
     * gives 400 - 60 = 340.
     */
    @Override
    public int calMaxSearchBarWisdomTipsViewWidth() {
        View view = mWisdomTipsViewWidthReference.get();
        return view == null ? 0 : view.getWidth() - ViewLayoutUtils.dp2px(view.getContext(), 20F);
    }

    /**
     * Error pages (other than levels 5 and 8) and MDM-blocked URLs get the notice icon and type
     * "invalid", and offline pages get the offline icon. Levels 2 to 4 get the lock, or the detail
     * icon when there is mixed content; 5 and 8 get the report icon, and 6 gets the detail icon as
     * http. Anything else gets the default icon and an empty type. Example: level 3 without mixed
     * content gives the lock and "https_website".
     */
    @Override
    public void updateSecurityIcon(int securityLevel, boolean isErrorPage) {
        // Cleared first, so an early return never keeps the logo flag from a previous page.
        this.showBaiduIcon = false;
        Logger.infoLog(TAG, "updateSecurityIcon: securityLevel = " + securityLevel + " isErrorPage = " + isErrorPage);
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.errorLog(TAG, "updateSecurityIcon tab is null!");
            return;
        }
        boolean isCastScreen = CastScreenUtil.isCastScreen();
        int securityIconId = R.drawable.ic_public_lock;
        int defaultIconId = isCastScreen ? R.drawable.ic_public_search : R.drawable.ic_public_lock;
        String websiteInfoType;
        boolean hasIcon = false;
        // levels 5 and 8 mark ssl-error or malicious pages, which keep their own icon on an error page
        boolean redText = securityLevel == 5 || securityLevel == 8;
        if ((isErrorPage && !redText) || MdmUrlListManager.getInstance().shouldBlockUrl(tab.getUrl())) {
            Logger.infoLog(TAG, "updateSecurityIcon: isErrorPage or MDM.");
            tab.setWebsiteInfoType("invalid");
            showSecurityIcon(R.drawable.ic_public_notice, true);
            return;
        }

        if (tab.isOfflinePage()) {
            tab.setWebsiteInfoType("offline_website");
            showSecurityIcon(R.drawable.ic_public_offline, true);
            return;
        }

        switch (securityLevel) {
            case 2:
            case 3:
            case 4:
                showBaiduIcon = isBaiduAndSearchResultPage();
                if (containsMixContent(tab)) {
                    securityIconId = R.drawable.ic_public_detail;
                    websiteInfoType = "mix_content_website";
                } else {
                    websiteInfoType = "https_website";
                }
                hasIcon = true;
                break;
            case 5:
            case 8:
                securityIconId = R.drawable.ic_public_report;
                websiteInfoType = "malicious_or_ssl_website";
                hasIcon = true;
                break;
            case 6:
                securityIconId = R.drawable.ic_public_detail;
                websiteInfoType = "http_website";
                hasIcon = true;
                break;
            default:
                securityIconId = defaultIconId;
                websiteInfoType = "";
        }
        tab.setWebsiteInfoType(websiteInfoType);
        showSecurityIcon(securityIconId, hasIcon);
    }

    @Override
    public boolean isBaiduAndSearchResultPage() {
        String url = getUrl();
        String keyword = SearchPageIdentifier.extractKeyword(url);
        return "baidu".equalsIgnoreCase(UrlUtils.getMainDomainName(url))
                && !TextUtils.isEmpty(keyword);
    }

    /**
     * Swaps in the logo only when updateSecurityIcon flagged the page and BrowserSettingsState
     * reports enabled; otherwise the id passed in is returned unchanged.
     */
    @Override
    public int showBaiduOrLockIcon(int securityIconId) {
        boolean canShowBaidu = showBaiduIcon && BrowserSettingsState.getInstance().isEnabled();
        if (canShowBaidu) {
            securityIconId = R.drawable.ic_logo_baidu;
        }
        return securityIconId;
    }

    /**
     * The icon shows on pad layouts for URLs that support switching the UA. If the tip is visible
     * at the same moment, it is recorded as shown, which stops initColumnsChangeListener from
     * showing it again.
     */
    public void updateSwitchUAIcon() {
        boolean iconVisible = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                && UrlUtils.isSwitchUASupported(getUrl());
        switchUAIconVisible.setValue(iconVisible);
        boolean tipShown = SafeUnbox.unbox(switchUATipVisible.getValue());
        Logger.infoLog(TAG, "updateSwitchUAIcon tipShown: " + tipShown + ", iconVisible: " + iconVisible);
        if (iconVisible && tipShown) {
            BrowserPreferenceManager.getInstance().setHasSwitchUaTipShown(true);
        }
    }

    @Override
    public void onSwitchToCloudControlDefaultSearchEngine() {
        Logger.infoLog(TAG, "onSwitchToCloudControlDefaultSearchEngine");
        ThreadUtils.runOnUiThread(() -> {
            switchEngineViewVisible.setValue(false);
            SearchEngineManager.resetSearchEngine();
        });
    }

    /**
     * Ignores tabs that are not current, so their callbacks cannot overwrite the visible bar.
     */
    private void updateLocationBarIcon(@NonNull Tab tab, @Nullable String url) {
        if (!isCurrentTab(tab)) {
            return;
        }

        int securityLevel = getSecurityLevel(tab);
        Logger.infoLog(TAG, "updateLocationBarIcon, securityLevel: " + securityLevel);
        updateSecurityIcon(securityLevel, tab.isErrorPage());
        updateSwitchUAIcon();
    }

    /**
     * With interception on, an intercept policy stored for getUrl() forces level 8 (report icon),
     * whatever the tab's own level is.
     */
    private int getSecurityLevel(@NonNull Tab tab) {
        if (isMaliUrlIntercept()) {
            boolean isInterceptPolicy = SecurityPolicyConvertor.isInterceptPolicy(tab.getUrlPolicy(getUrl()));
            if (isInterceptPolicy) {
                return 8;
            }
        }
        return tab.getSecurityLevel();
    }

    /**
     * Any of the three lowest bits of the insecure content level counts as mixed content; for
     * example, level 4 is mixed and level 8 is not.
     */
    private boolean containsMixContent(Tab tab) {
        if (tab == null) {
            Logger.errorLog(TAG, "tab is null");
            return false;
        }
        if (tab.getWebViewExtension() == null) {
            Logger.errorLog(TAG, "containsMixContent, tab.getWebViewExtension() == null");
            return false;
        }
        int insecureContentLevel = tab.getWebViewExtension().getInsecureContentLevel();
        Logger.infoLog(TAG, "getInsecureContentLevel: " + insecureContentLevel);
        return (insecureContentLevel & 1) != 0
                || (insecureContentLevel & 2) != 0
                || (insecureContentLevel & 4) != 0;
    }

    /**
     * Stops the progress animation and marks loading finished, leaving the last progress value in
     * place.
     */
    public void resetLoadState() {
        mLoadProgressController.cancel();
        loadingState.setValue(TabConstants.ZERO_VALUE);
    }

    @Override
    public void hideSwitchEngineView() {
        mLoadingMaskManager.hideSwitchEngineView();
        SearchEntryReporter.reportStateOne();
    }

    /**
     * Any negative offset stops the ad filter bubble.
     */
    @Override
    public void setSearchBarOffsetY(float offset) {
        Logger.debugLog(TAG, "setSearchBarOffsetY: offset = " + offset);
        searchBarOffsetY.setValue(offset);
        if (offset < 0.0f) {
            stopAdFilterAnimation();
        }
    }

    public void showBrowserControls() {
        Logger.infoLog(TAG, "showBrowserControls");
        if (currentTab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.infoLog(TAG, "tab is null");
            return;
        }
        updateBrowserControlsState(tab, true);
    }

    /**
     * While the pager scrolls, or on pages where the controls are fixed, both values are 1 and the
     * controls are pinned. Otherwise constraints are 3, and current is 1 when isShow is true or 3
     * when it is false.
     */
    protected void updateBrowserControlsState(@NonNull Tab currentTab, boolean isShow) {
        if (mIsTabItemScrolling) {
            updateBrowserControlsState(currentTab, 1, 1);
        } else {
            if (isControlsFixedShow(currentTab)) {
                updateBrowserControlsState(currentTab, 1, 1);
            } else {
                int value = isShow ? 1 : 3;
                updateBrowserControlsState(currentTab, 3, value);
            }
        }
    }

    /**
     * Skips silently when the web view has no extension; the final argument is always false.
     */
    protected void updateBrowserControlsState(@NonNull Tab currentTab, int constraints, int current) {
        currentTab.getWebViewWrapper().optHiSurfWebViewExtension().ifPresent(extension ->
                extension.updateBrowserControlsState(constraints, current, false));
    }
}
