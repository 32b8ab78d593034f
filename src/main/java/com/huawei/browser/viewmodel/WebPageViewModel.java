/*
 * Holds the state of the browser's web page screen for a single current tab, kept through a weak
 * reference, and publishes it to the UI as LiveData: title, display URL, load progress and state,
 * error type, security icon, find-in-page counts and ad-filter bubble state. Calls from the UI for
 * navigation, loading, search, find-in-page and offline saving look up the current tab and act on
 * its web view wrapper, while tab and security callbacks write their results back into the
 * LiveData. The constructor builds the wisdom-tips, agd and translate child models and registers
 * an ad-block listener with AdFilterManager, which onCleared removes again. The nested
 * LoadProgressController animates progress on the main looper. Most writes use LiveData.setValue,
 * so those paths must run on the main thread.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.ActivityStack;
import com.huawei.browser.R;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.SecurityURL;
import com.huawei.browser.database.entity.HistoryItem;
import com.huawei.browser.device.DeviceStateManager;
import com.huawei.browser.javascript.MultiWindowMode;
import com.huawei.browser.log.Logger;
import com.huawei.browser.mdm.MdmPolicy;
import com.huawei.browser.offlinepages.OfflinePageSaver;
import com.huawei.browser.offlinepages.OfflinePageUtils;
import com.huawei.browser.offlinepages.OfflineStorage;
import com.huawei.browser.omnibox.OmniboxUrlFixer;
import com.huawei.browser.page.LoadingMaskManager;
import com.huawei.browser.page.WebsiteBlockManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ReportManager;
import com.huawei.browser.report.model.AdFilterReport;
import com.huawei.browser.report.model.event.PageEventBody;
import com.huawei.browser.report.model.event.SearchEngineChangeBody;
import com.huawei.browser.search.HistoryManager;
import com.huawei.browser.search.SearchEngineConfig;
import com.huawei.browser.search.SearchKeywordParser;
import com.huawei.browser.search.SearchUrlRecorder;
import com.huawei.browser.search.UrlRecognitionResult;
import com.huawei.browser.search.url.SearchUrlBuilder;
import com.huawei.browser.smarttips.SearchBarSmartTipInfo;
import com.huawei.browser.smarttips.SmartTip;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.tab.pager.TabItemScrollListener;
import com.huawei.browser.tab.pager.TabPagerDelegate;
import com.huawei.browser.task.BackgroundTaskHub;
import com.huawei.browser.translate.TranslateManager;
import com.huawei.browser.urlblock.UrlBlockManager;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DesktopUaUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.browser.utils.WebPrintUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.delegate.BrowserActions;
import com.huawei.browser.viewmodel.delegate.HomePageListener;
import com.huawei.browser.viewmodel.delegate.MainNavBarListener;
import com.huawei.browser.viewmodel.delegate.ViewModelCallback;
import com.huawei.browser.viewmodel.delegate.WebSearchDelegate;
import com.huawei.browser.viewmodel.delegate.WebSettingsDelegate;
import com.huawei.browser.webview.core.TabWebView;
import com.huawei.browser.whitelist.WhiteListManager;
import com.huawei.browser.widget.OfflineSaveDialog;
import com.huawei.hicloud.base.concurrent.Action1;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.utils.CastScreenUtil;
import com.huawei.hicloud.base.utils.CommonUrlUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.MultiWindowUtils;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.UriUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.UrlEncodeInfo;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WebPageViewModel extends AndroidViewModel implements BrowserActions, ViewModelCallback {
    /**
     * onToggleSwitch compares incoming switch keys with this one; on a match it passes the
     * switch's checked state to adFilterSwitchChanged.
     */
    public static final String KEY_DOMAIN_AD_FILTER = "domainAdFilter";

    public static final int PAGE_LOAD_START = 1;

    /**
     * Milliseconds the ad-filter bubble stays visible. DURATION_TOTAL_AD_FILTER_TIPS adds 300 to
     * it, giving 5300 ms, and the ad-block listener uses that total to hold back a new tip until a
     * running bubble is done.
     */
    public static final int DURATION_AD_FILTER_TIPS_SHOW = 5000;

    public static final int DURATION_TOTAL_AD_FILTER_TIPS = DURATION_AD_FILTER_TIPS_SHOW + 300;

    private static final String TAG = "WebPageViewModel";

    /**
     * fixUpSearchUrl cuts keywords longer than this to their first 256 characters before it builds
     * the search URL.
     */
    private static final int SEARCH_KEY_MAX_LENGTH = 256;

    private static final int TAB_URL_UPDATED = 3;

    private static final int NAVIGATION_ENTRY_COMMITED = 4;

    private static final int PAGE_LOAD_FINISH = 2;

    /**
     * Elapsed-realtime timestamp of the start of the ad-filter bubble animation, set through
     * setAdFilterLayoutAnimationBeginTime. The ad-block listener subtracts it from the current
     * time to work out how much of the 5300 ms window is left.
     */
    private long adFilterLayoutAnimationBeginTime;

    private MainNavBarListener mMainNavBarListener;
    /**
     * Holds the smart-tip and wisdom-tips page state. This model writes the current
     * SearchBarSmartTipInfo into it and reads it back to decide whether a given tip must be
     * cleared.
     */
    @NonNull
    private final WisdomTipsViewModel mWisdomTipsViewModel;
    @NonNull
    public final WebPageAgdViewModel webPageAgdViewModel;
    @NonNull
    public final TranslateViewModel translateViewModel;
    private LoadingMaskManager mLoadingMaskManager;
    private WebSearchDelegate mWebSearchDelegate;
    /**
     * Runs the simulated progress ticks. notifyProgressChange sends real progress into it while it
     * is running, and finishLoadProgress stops it.
     */
    private final LoadProgressController mLoadProgressController;

    /**
     * Find-in-page bar state: whether the count is visible, the 1-based selected match and the
     * total number of matches. onFindResultReceived fills them in, and resetFindInPageBar sets
     * them back to false, 0 and 0.
     */
    public final MutableLiveData<Boolean> findInPageCountVisible = new MutableLiveData<>();

    public final MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    public final MutableLiveData<Integer> numberOfMatches = new MutableLiveData<>();

    public final MutableLiveData<String> findContent = new MutableLiveData<>();

    public MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * Text shown in the location bar. setDisplayUrlVaule always stores a non-null builder, and
     * that builder is empty when the string passed in is null or empty.
     */
    public MutableLiveData<SpannableStringBuilder> displayUrl = new MutableLiveData<>();

    public MutableLiveData<String> talkbackContent = new MutableLiveData<>();

    /**
     * Vertical offset of the search bar. A negative value stops the ad-filter bubble, and onSearch
     * ignores taps while the absolute value is above 0.1.
     */
    public MutableLiveData<Float> searchBarOffsetY = new MutableLiveData<>();

    /**
     * Starts as Tab.STATE_FINISHED. isLoading compares it with Tab.STATE_LOADING, so goBack,
     * reloadByState and stopLoading branch on this LiveData value and do not ask the tab.
     */
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();

    /**
     * A fraction from 0 to 1, not a percentage. updateLoadProgress multiplies it by 100 before
     * passing it to the tab.
     */
    public MutableLiveData<Float> loadProgress = new MutableLiveData<>();

    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadingMaskVisible = new MutableLiveData<>();

    public MutableLiveData<String> loadingMaskText = new MutableLiveData<>();

    public MutableLiveData<Boolean> switchEngineViewVisible = new MutableLiveData<>();

    /**
     * Whether the static security icon shows in the search bar. showSmartTips sets it to false,
     * and clearSmartTips restores it from hasSecurityIcon.
     */
    public MutableLiveData<Boolean> needShowSecurityIcon = new MutableLiveData<>();

    public final MutableLiveData<Boolean> switchUAIconVisible = new MutableLiveData<>();

    public final MutableLiveData<Boolean> switchUATipVisible = new MutableLiveData<>();

    /**
     * The last hasSecurityIcon value given to showSecurityIcon. It is kept so that clearSmartTips
     * can restore the icon's visibility once a tip goes away.
     */
    public boolean hasSecurityIcon = false;

    public MutableLiveData<Boolean> showSecurityIconAnim = new MutableLiveData<>();

    /**
     * Drawable id of the search-bar icon. getSecurityIconDescription turns it into accessibility
     * text.
     */
    public MutableLiveData<Integer> securityIconId = new MutableLiveData<>();

    public MutableLiveData<TabWebView> webView = new MutableLiveData<>();

    /**
     * Error type of the current page, where 0 means no error. updateErrorType copies each new
     * value to the tab and recomputes isShowSuspensionPrompt from it.
     */
    public MutableLiveData<Integer> errorType = new MutableLiveData<>();

    /**
     * True exactly when the last error type set through updateErrorType was 4.
     */
    public MutableLiveData<Boolean> isShowSuspensionPrompt = new MutableLiveData<>();

    public MutableLiveData<Boolean> delayHideErrorMaskView = new MutableLiveData<>();

    public MutableLiveData<Boolean> isSearchEngine = new MutableLiveData<>();

    public MutableLiveData<Float> webViewBottomMargin = new MutableLiveData<>();

    public MutableLiveData<TabItemScrollListener> tabItemScrollListener = new MutableLiveData<>();

    /**
     * True while the ad-filter bubble is shown. The stop helpers, the ad-block listener and the
     * pager scroll start all check it before acting.
     */
    public MutableLiveData<Boolean> adFilterShow = new MutableLiveData<>();

    public final MutableLiveData<Animation.AnimationListener> adFilterAnimationListener = new MutableLiveData<>();

    public MutableLiveData<Boolean> isAdFilterWithAnimation = new MutableLiveData<>();

    /**
     * Weak reference, so this model does not keep a closed tab alive. It starts out holding null,
     * and every reader must handle get() returning null.
     */
    protected WeakReference<Tab> currentTab = new WeakReference<>(null);

    /**
     * The view whose width limits the search-bar wisdom tips. calMaxSearchBarWisdomTipsViewWidth
     * returns 0 once that view has been collected.
     */
    protected WeakReference<View> mWisdomTipsViewWidthReference = new WeakReference<>(null);

    /**
     * Simple form of the URL the ad-filter bubble was shown for. holdOrStopAdFilterAnimation keeps
     * a visible bubble only while the page's simple URL equals this value. It starts as an empty
     * string.
     */
    private String mLastShowBubbleSimpleUrl = "";

    private String mLastOnTitleUpdatedUrl;

    /**
     * Passes each user gesture on the page to the current tab. It reads the field again on every
     * event, so it follows tab switches and does nothing when the tab has been collected.
     */
    public TabGestureListener tabGestureListener = event -> {
        WeakReference<Tab> tabReference = this.currentTab;
        if (tabReference == null) {
            return;
        }
        Tab tab = tabReference.get();
        if (tab != null) {
            tab.onUserGesture();
        }
    };

    /**
     * Receives AdFilterManager callbacks while this model is alive; the constructor adds it and
     * onCleared removes the same instance. Each callback acts only on the tab that is current when
     * it arrives.
     */
    private AdFilterManager.AdBlockInfoListener mAdBlockInfoListener = new AdFilterManager.AdBlockInfoListener() {
        // Malicious pages never get an ad-filter tip; this check uses the tab's own URL, not the
        // url argument. If a bubble is showing, the tip is posted for when the 5300 ms window
        // ends. For example, if the animation began 2000 ms ago, the delay is 5300 - 2000 = 3300
        // ms. Only a positive remaining delay posts the tip; with no bubble showing, the tip is
        // shown at once.
        @Override
        public void onAdBlockedChanged(WebView view, String url, int adBlockCount) {
            Tab tab = WebPageViewModel.this.currentTab.get();
            if (tab != null && tab.isMaliciousUrl(tab.getUrl())) {
                Logger.i(TAG, "current page is malicious, no need to show smart tips for ad filter");
                return;
            }
            if (SafeUnbox.unbox(WebPageViewModel.this.adFilterShow.getValue())) {
                // wait until the running ad filter bubble animation is over
                long delay = DURATION_TOTAL_AD_FILTER_TIPS
                        - (SystemClock.elapsedRealtime() - WebPageViewModel.this.adFilterLayoutAnimationBeginTime);
                if (delay > 0L) {
                    ThreadUtils.postOnUiThreadDelayed(
                            () -> WebPageViewModel.this.showAdFilterSmartTips(view, url, adBlockCount), delay);
                }
            } else {
                WebPageViewModel.this.showAdFilterSmartTips(view, url, adBlockCount);
            }
        }

        // A change for one site matters only when both its host and port match the tab URL. In
        // that case any ad-block tip is cleared without animation, and the page is reloaded only
        // when the change came from the ad-filter card switch. For example, a change for
        // example.com:443 matches a tab on that host only if UrlUtils also gives the tab URL port
        // 443.
        @Override
        public void onSingleSiteChanged(String site, int status, boolean adFilterCardSwitchChanged) {
            Logger.i(TAG, "AdFilterManager onSingleSiteChanged status=" + status
                    + ", adFilterCardSwitchChanged = " + adFilterCardSwitchChanged);
            Tab tab = WebPageViewModel.this.currentTab.get();
            if (tab != null && !TextUtils.isEmpty(site)) {
                String tabUrl = tab.getUrl();
                // The tab URL can be null before anything has loaded; the method returns rather
                // than compare a null host and port.
                if (tabUrl == null) {
                    return;
                }
                int port = UrlUtils.getPort(site);
                String host = UrlUtils.getHost(site);
                if (UrlUtils.getPort(tabUrl) == port && StringUtils.equal(UrlUtils.getHost(tabUrl), host)) {
                    WebPageViewModel.this.clearSmartTips(false, SmartTipType.AD_BLOCK);
                    if (adFilterCardSwitchChanged) {
                        WebPageViewModel.this.forceRefresh();
                    }
                }
            }
        }

        // Turning the global filter on changes nothing here. Turning it off removes any ad-block
        // tip, without animation.
        @Override
        public void onGlobalSwitchChanged(boolean enable) {
            Logger.i(TAG, "AdFilterManager onGlobalSwitchChanged enable=" + enable);
            if (enable) {
                return;
            }
            WebPageViewModel.this.clearSmartTips(false, SmartTipType.AD_BLOCK);
        }
    };

    /**
     * Hides the bubble and drops its animation listener. stopAdFilterAnimation removes this
     * runnable from the UI thread handler, so a pending hide cannot run after the bubble was
     * stopped early.
     */
    Runnable adFilterHideAnimation = () -> {
        adFilterShow.setValue(false);
        adFilterAnimationListener.setValue(null);
    };

    private UiChangeViewModel uiChangeViewModel;

    /**
     * loadUrl sets this to true. Back and forward clear it when the tab URL no longer equals the
     * web view URL, and reloadByState clears it when it stops a load.
     */
    private boolean mNeedUpdateTitle;

    /**
     * The last URL passed to loadUrl(String). It is recorded before the tab check, so it changes
     * even when no tab exists.
     */
    private String mSearchHistoryURL;

    /**
     * When true, loadUrlOrSearch and the titled loadUrl do not call the history action.
     */
    private boolean mIsIncognito;

    private TabPagerDelegate mTabItemPagerDelegate;

    private HomePageListener mHomePageListener;

    /**
     * True from the pager's onScrollStart until its onScrollEnd.
     */
    protected boolean mIsTabItemScrolling;

    /**
     * Becomes true when a new offline save runs or when the overwrite dialog calls its callback.
     * isOfflineWebPageUpdate exposes it.
     */
    private boolean mIsOfflineWebPageUpdate;

    @NonNull
    private final WebsiteBlockManager mWebsiteBlockManager;

    /**
     * Builds the child view models, sets the LiveData defaults and registers the listeners. The
     * agd delegate reads currentTab only when it is called, so it always sees the tab current at
     * that moment, not the one present at construction.
     */
    public WebPageViewModel(Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        Logger.i(TAG, "enter WebPageViewModel");
        this.uiChangeViewModel = uiChangeViewModel;
        // The visibility callback lets the tips page clear or adjust the search-bar tip when the
        // page opens or closes.
        mWisdomTipsViewModel = new WisdomTipsViewModel(application, uiChangeViewModel,
                show -> onWisdomTipsPageVisibilityChanged(show));
        WebPageAgdViewModel.AgdDelegate agdDelegate = new WebPageAgdViewModel.AgdDelegate() {
            // A URL counts as dangerous only when the current tab's policy for it is 2 or 3 and
            // the user has not chosen to continue to it in that tab. A missing reference or tab
            // counts as not dangerous.
            @Override
            public boolean isDangerousUrl(@NonNull String url) {
                WeakReference<Tab> tabReference = WebPageViewModel.this.currentTab;
                if (tabReference == null) {
                    Logger.w(TAG, "WeakReference tab is null");
                    return false;
                }
                Tab tab = tabReference.get();
                if (tab == null) {
                    Logger.w(TAG, " tab is null");
                    return false;
                }
                if (tab.hasUserChosenContinue(url)) {
                    Logger.i(TAG, "user has choose continue in current tab about this url!");
                    return false;
                }
                int policy = tab.getDangerousPolicy(url);
                return policy == 2 || policy == 3;
            }

            @Override
            public void loadUrl(@NonNull String url) {
                WebPageViewModel.this.loadUrl(url);
            }
        };
        webPageAgdViewModel = new WebPageAgdViewModel(application, uiChangeViewModel, agdDelegate);
        translateViewModel = new TranslateViewModel(application);
        // Starts finished with the progress bar visible, so isLoading stays false until a load
        // reports otherwise.
        loadingState.setValue(Tab.STATE_FINISHED);
        progressVisible.setValue(true);
        mLoadingMaskManager = new LoadingMaskManager(this);
        // During screen casting the icon starts as the search-engine icon; updateSecurityIcon uses
        // the same default while casting.
        if (CastScreenUtil.isCastScreen()) {
            securityIconId.setValue(R.drawable.ic_searchbar_engine);
        }
        mLoadProgressController = new LoadProgressController(this);
        initTabItemScrollListener();
        mIsOfflineWebPageUpdate = false;
        initAdBlockInfoListener();
        initPadSwitchUATip();
        mWebsiteBlockManager = new WebsiteBlockManager(createBlockListener());
    }

    private native void updateSmartTipsOnTabChanged(Tab tab);

    private native boolean containsMixContent(Tab tab);

    /**
     * Hands the tip's info to the wisdom tips model and marks it as showing. It also starts the
     * security icon animation and hides the static icon until clearSmartTips restores it. Nothing
     * happens when there is no current tab or its website info type is "invalid".
     */
    private void showSmartTips(
            String url,
            SmartTip.SmartTipListener listener,
            SmartTipType type,
            int adBlockCount,
            boolean withAnimation) {
        if (!needShowWisdomTipsPage()) {
            Logger.i(TAG, "don't need to ShowWisdomTipsPage");
            return;
        }
        SearchBarSmartTipInfo info = new SearchBarSmartTipInfo(type, adBlockCount, url, listener);
        mWisdomTipsViewModel.setSearchBarSmartTipInfo(info);
        mWisdomTipsViewModel.setWithAnimation(withAnimation);
        mWisdomTipsViewModel.setSearchBarSmartTipShowing(true);
        showSecurityIconAnim.setValue(true);
        needShowSecurityIcon.setValue(false);
    }

    /**
     * Clears the showing tip only when its type equals the given type, or in every case when the
     * tips page is not allowed for the tab. So clearing AD_BLOCK on a normal page leaves a NOTICE
     * tip in place. Icon visibility goes back to hasSecurityIcon, and showAnimation decides
     * whether the icon animates back in.
     */
    private void clearSmartTips(boolean showAnimation, @NonNull SmartTipType type) {
        SearchBarSmartTipInfo smartTipInfo = mWisdomTipsViewModel.getSearchBarSmartTipInfo();
        if (smartTipInfo == null) {
            return;
        }
        if (type.equals(smartTipInfo.getType()) || !needShowWisdomTipsPage()) {
            mWisdomTipsViewModel.setWithAnimation(false);
            mWisdomTipsViewModel.setSearchBarSmartTipShowing(false);
            showSecurityIconAnim.setValue(showAnimation);
            needShowSecurityIcon.setValue(hasSecurityIcon);
            mWisdomTipsViewModel.setSearchBarSmartTipInfo(null);
            Logger.i(TAG, "clearSmartTips hasSecurityIcon = " + hasSecurityIcon);
        }
    }

    @Override
    public native void setTab(Tab tab);

    private native boolean isCurrentTab(Tab tab);

    @Override
    public native void onPageStarted(Tab tab, String url, Bitmap favicon);

    @Override
    public native void onPageFinished(Tab tab, String url);

    @Override
    public native void onNavigationEntryCommitted(Tab tab, LoadCommittedDetails details);

    @Override
    public native void onFirstVisuallyNonEmptyPaint(Tab tab, String url);

    @Override
    public native void onInterstitialPageDontProceed(Tab tab, String url);

    @Override
    public native void onInterstitialPageProceed(Tab tab, String url);

    @Override
    public native WebResourceResponse shouldInterceptRequest(Tab tab, WebView view, WebResourceRequest request);

    private native boolean isPageGone(Tab tab, String url);

    public native void clearOriginDialogsAndSnackBars(Tab tab);

    private native void updateTitleAndUrl(Tab tab);

    private native void showAdFilterTips(Tab tab, String url);

    protected native void updateBrowserControlsState(Tab tab, int oldTopOffset, int oldBottomOffset);

    protected native String getDownloadTabUrl(Tab currentTab);

    @Override
    public native void onDownloadStart(Tab tab);

    private native boolean isErrorOrSslErrorPage(Tab tab);

    private native void updateLocationBarIcon(Tab tab);

    private native void updateSmartNotice(Tab tab);

    private native void updateSmartTipsOnEntryCommitted(Tab tab, LoadCommittedDetails details);

    /**
     * Applies a URL security check result to the tab. A null wrapper, a null payload or a non-zero
     * code falls back to handleWithLatestResult. A zero code stores the policy in the tab, and any
     * non-zero policy then shows the blocking UI.
     */
    private void handleMaliciousResult(
            @NonNull Tab tab,
            String url,
            Promise.Result<SecurityURL> acceptResult) {
        if (acceptResult == null) {
            Logger.w(TAG, "handleMaliciousResult : accept result is null");
            handleWithLatestResult(tab, url);
            return;
        }

        if (acceptResult.getResult() == null) {
            Logger.w(TAG, "handleMaliciousResult : accept getResult is null");
            handleWithLatestResult(tab, url);
            return;
        }

        // If result successful, block or not block malicious Url
        if (acceptResult.getCode() == 0) {
            SecurityURL securityURL = acceptResult.getResult();
            int policy = securityURL.getPolicy();
            tab.updateMaliciousPolicy(url, policy);

            if (securityURL.getPolicy() != 0) {
                // Policy 1 keeps the page's dialogs and snack bars. Every other non-zero policy
                // clears them through ThreadUtils.runOnUiThread before blocking.
                if (securityURL.getPolicy() != 1) {
                    ThreadUtils.runOnUiThread(() -> {
                        this.clearOriginDialogsAndSnackBars(tab);
                    });
                }

                Logger.w(TAG,
                        "handleMaliciousResult : Malicious url found: " + policy
                                + " | " + securityURL.getNotification());

                showBlocking(tab, url, securityURL);
            } else {
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG,
                            "handleMaliciousResult : Normal url found: " + policy
                                    + " | " + securityURL.getNotification());
                }
            }
        } else {
            Logger.w(TAG,
                    "handleMaliciousResult : checkUrlSecurityEx failed: " + acceptResult.getCode());
            handleWithLatestResult(tab, url);
        }
    }

    private native void handleWithLatestResult(Tab tab, String url);

    private void deleteMaliciousHistoryItem(String url) {
        Logger.i(TAG, "deleteMaliciousHistoryItem");
        HistoryManager.getInstance().deleteByUrl(url);
    }

    private native void doBlocking(Tab tab, String url, int policy);

    private native void addOrDeleteMaliciousItemToSearchHistory(Tab tab);

    /**
     * The one place that sets the error type. It updates the LiveData, stores the same value on
     * the current tab when there is one, and recomputes the suspension prompt from it.
     */
    @Override
    public void updateErrorType(int errorType) {
        Logger.i(TAG, "updateErrorType : errorType = " + errorType);
        this.errorType.setValue(errorType);
        Tab tab = currentTab.get();
        if (tab != null) {
            tab.setErrorMaskViewType(errorType);
        }
        updateSuspensionPromptVisibility(errorType);
    }

    /**
     * Maps a blocking policy to an error type: policy 1 gives 4, 2 gives 2 and 3 gives 3; any
     * other policy leaves the error type as it was. So policy 1 is also the only one that brings
     * up the suspension prompt.
     */
    private void updateErrorTypeForDangerPage(int policy) {
        switch (policy) {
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
                break;
        }
    }

    private native void checkWhenFirstSwitchToFront(Tab tab);

    private native void reportActionPageView(Tab tab, boolean isHome);

    @Override
    public native void onTitleUpdated(Tab tab, String title);

    @Override
    public native void onUrlUpdated(Tab tab);

    @Override
    public native void onProgressChanged(Tab tab, int progress);

    @Override
    public native void onLoadStarted(Tab tab, boolean callAddNewTab);

    protected native void updateBrowserControlsState(Tab currentTab, boolean animated);

    private native boolean needUpdateHistoryMaliciousItem(Tab tab);

    private native int getSecurityLevel(Tab tab);

    /**
     * Reports event 250 with a body that holds the warning type and the user action.
     */
    private void reportEvent(String url, int warningType, int userAction) {
        EventReporter.getInstance().report(250, new PageEventBody(warningType, userAction));
    }

    private void cancelAllDialog() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        tab.cancelAllDialog();
    }

    /**
     * Asks the tab whether going back stays inside the same page. goBack uses the answer to rule
     * out the animated back transition.
     */
    private boolean canGoBackWithinSamePage() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }

        boolean canGoBack = tab.canGoBackInPage();
        Logger.i(TAG, "canGoBackWithinSamePage: " + canGoBack);
        return canGoBack;
    }

    /**
     * The forward counterpart of canGoBackWithinSamePage; goForward uses it to rule out the
     * animated transition.
     */
    private boolean canGoForwardWithinSamePage() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }

        boolean canGoForward = tab.canGoForwardInPage();
        Logger.i(TAG, "canGoForwardWithinSamePage: " + canGoForward);
        return canGoForward;
    }

    /**
     * Steps the current tab back. Navigation flags, open dialogs and any error state are reset
     * first, so the old page's UI does not remain over the new one.
     */
    private void goBackWithAnimation(boolean withAnimation) {
        Logger.i(TAG, "goBackWithAnimation " + withAnimation);
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        tab.resetNavigationFlags();
        cancelAllDialog();
        checkAndSetErrorNone();
        TabWebView webView = tab.getWebViewWrapper();
        // While a load is running and the web view is on the browser homepage URL, back only stops
        // that load and does not navigate.
        if (isLoading() && UrlUtils.isBrowserHomepageUrl(webView.getWebUrl())) {
            webView.stopLoadingPage();
        } else {
            // The animated path needs the pager delegate; without one the web view goes back
            // directly, even when animation was asked for.
            if (withAnimation && mTabItemPagerDelegate != null) {
                mTabItemPagerDelegate.animateGoBack();
            } else {
                webView.goBackPage();
            }
        }
        // Once the tab URL no longer equals the web view URL, mNeedUpdateTitle is cleared so the
        // title is not updated.
        if (!TextUtils.equals(getUrl(), (webView.getWebUrl()))) {
            mNeedUpdateTitle = false;
        }
    }

    /**
     * Reads the LiveData, not the tab, so the answer reflects the last value written to
     * loadingState.
     */
    protected boolean isLoading() {
        return SafeUnbox.unbox(loadingState.getValue()) == Tab.STATE_LOADING;
    }

    /**
     * Works like goBackWithAnimation, but it does not reset navigation flags and has no homepage
     * stop-loading case.
     */
    private void goForwardWithAnimation(boolean withAnimation) {
        Logger.i(TAG, "goForwardWithAnimation " + withAnimation);
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        cancelAllDialog();
        checkAndSetErrorNone();
        TabWebView webView = tab.getWebViewWrapper();
        if (withAnimation && mTabItemPagerDelegate != null) {
            mTabItemPagerDelegate.animateGoForward();
        } else {
            webView.goForwardPage();
        }
        if (!TextUtils.equals(getUrl(), (webView.getWebUrl()))) {
            mNeedUpdateTitle = false;
        }
    }

    /**
     * Sets a non-zero error type back to 0 and asks the view to hide the error mask after a delay.
     * When there is no error nothing is written, so observers get no event.
     */
    private void checkAndSetErrorNone() {
        if (SafeUnbox.unbox(errorType.getValue()) != 0) {
            updateErrorType(0);
            delayHideErrorMaskView.setValue(true);
        }
    }

    /**
     * Sets isSearchEngine to whether the URL parses as a search-engine result URL, and returns
     * that same flag.
     */
    private boolean checkSearchPageState(String url) {
        if (SearchKeywordParser.getInstance().parse(url).isSearch()) {
            isSearchEngine.setValue(true);
            return true;
        }
        isSearchEngine.setValue(false);
        return false;
    }

    @Override
    public boolean canGoBack() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }

        boolean canGoBack = tab.canGoBack();
        Logger.i(TAG, "canGoBack: " + canGoBack);
        return canGoBack;
    }

    /**
     * The back step is animated only when all of these hold: the preference allows going back to
     * home for the current facade, back does not stay inside the same page, the current URL is not
     * internal or home, and isPortraitToHome accepts the back URL. Any ad-filter bubble is stopped
     * afterwards.
     */
    @Override
    public void goBack() {
        boolean goBackWithAnimation =
                BrowserPreferenceManager.getInstance().shouldGoBackToHome(SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()))
                        && !canGoBackWithinSamePage() && !UrlUtils.isInternalOrHome(getUrl())
                        && isPortraitToHome(getBackwardUrl());
        goBackWithAnimation(goBackWithAnimation);
        stopAdFilterAnimation();
    }

    @Override
    public boolean canGoForward() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }

        boolean canGoForward = tab.canGoForward();
        Logger.i(TAG, "canGoForward: " + canGoForward);
        return canGoForward;
    }

    /**
     * Uses the same four conditions as goBack, but checks them against the forward URL. For
     * example, with the preference off the step is never animated, whatever the forward URL is.
     */
    @Override
    public void goForward() {
        boolean goBackPageFlag =
                BrowserPreferenceManager.getInstance().shouldGoBackToHome(SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
        String forwardUrl = getForwardUrl();
        boolean goForwardWithAnimation = goBackPageFlag && !canGoForwardWithinSamePage()
                && !UrlUtils.isInternalOrHome(forwardUrl) && isPortraitToHome(forwardUrl);
        goForwardWithAnimation(goForwardWithAnimation);
        stopAdFilterAnimation();
    }

    /**
     * Returns false only when the UI model reports landscape, the target is the browser homepage
     * and DeviceStateManager reports portrait. For example, landscape UI, a homepage target and a
     * portrait device state give false, while the same state with a news page as target gives
     * true.
     */
    private boolean isPortraitToHome(String urlToHome) {
        return !SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue()) || !UrlUtils.isBrowserHomepageUrl(urlToHome)
                || !DeviceStateManager.getInstance().isPortrait();
    }

    /**
     * Returns "" and not null when there is no tab; otherwise it returns the web view's back entry
     * URL.
     */
    private String getBackwardUrl() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return "";
        }

        return tab.getWebViewWrapper().getBackUrl();
    }

    private String getForwardUrl() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return "";
        }

        return tab.getWebViewWrapper().getForwardUrl();
    }

    /**
     * Returns the search keyword for a search-engine result URL. It returns null for an empty URL
     * or any URL that is not a search, which makes updateTitleAndUrl fall back to showing the URL.
     */
    private String getKeyWords(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "getKeyWords : url is empty!");
            return null;
        }

        UrlRecognitionResult result = SearchKeywordParser.getInstance().parse(url);
        if (result.isSearch()) {
            // 搜索引擎URL解析，提取关键字结果
            return result.getKeyword();
        }

        return null;
    }

    /**
     * Loads a URL in the current tab. The title flag, the search-history URL and the error reset
     * are applied before the tab check, so they change even without a tab. The tab is then bound
     * to translation and its dialogs are cancelled, and loadUrl and commitLoad are called in that
     * order.
     */
    @Override
    public void loadUrl(@Nullable String url) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "loadUrl: " + url);
        }
        mNeedUpdateTitle = true;
        mSearchHistoryURL = url;
        checkAndSetErrorNone();

        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.error(TAG, "loadUrl tab is null!");
            return;
        }

        TranslateManager.getInstance().bindTranslate(translateViewModel, tab.getId());

        tab.cancelAllDialog();
        tab.loadUrl(url);
        tab.commitLoad();
    }

    /**
     * A negative offset also stops any ad-filter bubble.
     */
    @Override
    public void setSearchBarOffsetY(float y) {
        Logger.debug(TAG, "setSearchBarOffsetY: offset = " + y);
        searchBarOffsetY.setValue(y);
        if (y < 0) {
            stopAdFilterAnimation();
        }
    }

    public void setNavBarListener(MainNavBarListener mainNavBarListener) {
        mMainNavBarListener = mainNavBarListener;
    }

    public void setHomePageListener(HomePageListener homePageListener) {
        this.mHomePageListener = homePageListener;
    }

    public void setWebSearchDelegate(@NonNull WebSearchDelegate webSearchDelegate) {
        this.mWebSearchDelegate = webSearchDelegate;
    }

    /**
     * Undoes the constructor's registrations: it removes the ad-block listener, clears the agd
     * child model and releases the website block manager. The listener is an inner class holding
     * this model, so while AdFilterManager keeps it, this model stays reachable.
     */
    @Override
    protected void onCleared() {
        Logger.i(TAG, "webViewModel onCleared");
        super.onCleared();
        removeAdBlockInfoListener();
        webPageAgdViewModel.onCleared();
        mWebsiteBlockManager.release();
    }

    /**
     * Updates the browser controls state with animation for the current tab; it does nothing when
     * there is no tab.
     */
    public void showBrowserControls() {
        Logger.i(TAG, "showBrowserControls");
        if (currentTab == null) {
            Logger.i(TAG, "currentTab is null");
            return;
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.i(TAG, "tab is null");
            return;
        }
        updateBrowserControlsState(tab, true);
    }

    /**
     * For a search result URL, the keyword without its protocol and "www" becomes the title, the
     * talkback text and the display URL. For example, a search for "weather" shows "weather" in
     * the bar and not the engine's query URL. Any other URL goes through doUpdateTitleAndUrl, and
     * talkback then reads the host.
     */
    @Override
    public void updateTitleAndUrl(String url, String previousUrl) {
        Logger.i(TAG, "updateTitleAndUrl");
        String keyWords = getKeyWords(url);
        String title;
        if (TextUtils.isEmpty(keyWords)) {
            doUpdateTitleAndUrl(url, previousUrl);
            setTalkbackContent(url);
        } else {
            title = UrlUtils.stripProtocolAndWww(keyWords);
            this.title.setValue(title);
            talkbackContent.setValue(UrlUtils.stripProtocolAndWww(keyWords));
            Logger.i(TAG, "update title by keyword");
            setDisplayUrlVaule(UrlUtils.stripProtocolAndWww(keyWords));
        }
    }

    /**
     * An empty URL shows "about:blank" and the homepage shows empty text. For any other URL the
     * title uses previousUrl, unless it is empty or equals the localized new-tab button text, and
     * the bar shows the URL without its protocol header.
     */
    private void doUpdateTitleAndUrl(String url, String previousUrl) {
        Logger.i(TAG, "doUpdateTitleAndUrl");
        if (TextUtils.isEmpty(url)) {
            title.setValue("about:blank");
            setDisplayUrlVaule("about:blank");
        } else {
            if (UrlUtils.isBrowserHomepageUrl(url)) {
                Logger.i(TAG, "url is home");
                title.setValue("");
                setDisplayUrlVaule("");
            } else {
                if (!TextUtils.isEmpty(previousUrl)
                        && !TextUtils.equals(previousUrl, ResUtils
                                .getString(getApplication(), R.string.button_new_tab))) {
                    title.setValue(UrlUtils.stripProtocolAndWww(previousUrl));
                } else {
                    title.setValue(UrlUtils.stripProtocolAndWww(url));
                }
                setDisplayUrlVaule(UrlUtils.stripProtocolHeader(url));
            }
        }
    }

    protected void setDisplayUrlVaule(@NonNull SpannableStringBuilder spannableStringBuilder) {
        displayUrl.setValue(spannableStringBuilder);
    }

    /**
     * Null and empty strings both become an empty builder, so observers never receive null from
     * this overload.
     */
    protected void setDisplayUrlVaule(@Nullable String displayUrl) {
        if (TextUtils.isEmpty(displayUrl)) {
            this.displayUrl.setValue(new SpannableStringBuilder(""));
            return;
        }
        this.displayUrl.setValue(new SpannableStringBuilder(displayUrl));
    }

    /**
     * Only URLs that CommonUrlUtils.isHttpUrl accepts give talkback text, namely their host;
     * anything else sets an empty string.
     */
    protected void setTalkbackContent(String url) {
        if (!CommonUrlUtils.isHttpUrl(url)) {
            Logger.error(TAG, "url is not valid");
            talkbackContent.setValue("");
            return;
        }
        Uri inputUri = Uri.parse(url);
        String host = UriUtils.getHost(inputUri);
        talkbackContent.setValue(host);
    }

    /**
     * Turns omnibox input into a URL and loads it. Input that looks like a URL is fixed up, with
     * the extra OmniboxUrlFixer pass only when the user agent is not a desktop one; any other
     * input becomes a normalized search URL. Empty input does nothing.
     */
    @Override
    public void loadUrlOrSearch(
            @Nullable String urlOrKeyword,
            Action1<HistoryItem> action,
            @NonNull Tab tab,
            @Nullable Map<String, String> extraHeaders) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "loadUrlOrSearch: " + urlOrKeyword);
        }
        boolean isUrl = false;
        if (TextUtils.isEmpty(urlOrKeyword)) {
            Logger.error(TAG, "loadUrlOrSearch url or key word is null!");
            return;
        }
        isUrl = UrlUtils.isUrlType(urlOrKeyword);
        String formatURL;
        if (isUrl) {
            if (!DesktopUaUtils.isDesktopUa(BrowserPreferenceManager.getInstance().getUserAgent())) {
                Logger.i(TAG, "The UA is not desktop UA");
                formatURL = OmniboxUrlFixer.fix(UrlUtils.fixupUrl(urlOrKeyword));
            } else {
                Logger.i(TAG, "The UA is desktop UA");
                formatURL = UrlUtils.fixupUrl(urlOrKeyword);
            }
        } else {
            formatURL = fixUpSearchUrl(urlOrKeyword, tab, extraHeaders);
            formatURL = SearchEngineConfig.normalizeSearchUrl(formatURL);
        }
        // Checked after formatting, so internal and error page URLs are loaded exactly as typed,
        // whichever branch ran above.
        if (UrlUtils.isInternalOrErrorPageUrl(urlOrKeyword)) {
            formatURL = urlOrKeyword;
        }

        // fixUpSearchUrl can return null; in that case nothing is recorded, loaded or added to
        // history.
        if (!TextUtils.isEmpty(formatURL)) {
            SearchUrlRecorder.getInstance().recordSearch(formatURL, tab.getId(), true);
            loadUrl(formatURL);
            EventReporter.getInstance().reportEvent(281, null);
            if (tab.isInterstitialPage()) {
                Logger.i(TAG, "loadUrlOrSearch : current page is interstitialPage!");
                return;
            }
            // A keyword is saved to history trimmed and a URL as typed; the formatted URL is
            // stored with it in both cases.
            if (action != null && !mIsIncognito) {
                action.call(
                        new HistoryItem(isUrl, !isUrl ? urlOrKeyword.trim() : urlOrKeyword,
                                formatURL));
            }
        }
    }

    /**
     * Builds the search URL for a keyword. It returns null when there is no current engine, or
     * when the engine URL or the tab engine URL is not http or https. A tab-level engine that is
     * set and is not the default takes priority over the global engine. The tab engine flag is
     * cleared only on the paths that return a URL, so a tab engine applies to a single search.
     */
    private String fixUpSearchUrl(
            String keyword,
            @NonNull Tab tab,
            @Nullable Map<String, String> extraHeaders) {
        SearchEngine currentEngine = SearchEngineConfig.getCurrentEngine();

        if (currentEngine == null) {
            Logger.error(TAG, "fixUpSearchUrl : search engine is null!");
            return null;
        }

        String defaultEngineUrl = SearchUrlBuilder.build(currentEngine);
        if (!URLUtil.isHttpsUrl(defaultEngineUrl) && !URLUtil.isHttpUrl(defaultEngineUrl)) {
            Logger.error(TAG, "fixUpSearchUrl : search engine url is invalid!");
            return null;
        }

        // 查询内容字符串截取
        if (keyword.length() > SEARCH_KEY_MAX_LENGTH) {
            keyword = keyword.substring(0, SEARCH_KEY_MAX_LENGTH);
        }

        String url;

        // 使用Tab级别搜索引擎，不一定是当前搜索引擎
        if (tab.getSearchEngineState().isTabEngineSet() && !tab
                .getSearchEngineState().isDefaultEngine()) {
            String currentTabEngineUrl = tab.getSearchEngineState().getEngineUrl();
            if (!URLUtil.isHttpsUrl(currentTabEngineUrl)
                    && !URLUtil.isHttpUrl(currentTabEngineUrl)) {
                Logger.error(TAG, "fixUpSearchUrl : tab engine url is invalid!");
                return null;
            }

            // 如果当前Tab的搜索引擎URL与设置的搜索引擎不同，则不使用额外参数来构建URL
            if (!TextUtils.equals(defaultEngineUrl, currentTabEngineUrl)) {
                // The tab engine URL is used either way; when it equals the global engine URL the
                // extra headers stay, otherwise they are dropped.
                extraHeaders = null;
            } else {
                currentTabEngineUrl = defaultEngineUrl;
            }

            EventReporter.getInstance().reportEvent(281, null);
            url = OmniboxUrlFixer.fix(SearchUrlBuilder.build(currentTabEngineUrl,
                    keyword, extraHeaders));
        } else {
            url = SearchUrlBuilder.build(currentEngine, keyword, extraHeaders);

            // URLs of custom engines are kept as built; only built-in engines go through
            // OmniboxUrlFixer.
            if (!currentEngine.isCustomEngine()) {
                url = OmniboxUrlFixer.fix(url);
            }
        }

        // 清空Tab级别搜索引擎信息
        tab.getSearchEngineState().setUsingTabEngine(false);

        return url;
    }

    /**
     * Prints the current tab's underlying web view; it does nothing without a tab.
     */
    @Override
    public void createWebPrintJob() {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.w(TAG, "tab is null");
            return;
        }

        TabWebView webView = tab.getWebViewWrapper();
        WebPrintUtils.printWebView(webView.getWebView());
    }

    /**
     * Runs the tab's pre-load hook and resets its transient state, then loads the URL after
     * OmniboxUrlFixer. The history item uses the unfixed url with the given title, and it is
     * offered only when the tab is not on an interstitial page.
     */
    @Override
    public void loadUrl(@NonNull String url, @Nullable String title, Action1<HistoryItem> action) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onLoadUrl: " + url + ", " + title);
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.error(TAG, "loadUrl tab is null!");
            return;
        }
        tab.beforeLoadUrl();
        tab.resetTransientState();
        loadUrl(OmniboxUrlFixer.fix(url));

        if (tab.isInterstitialPage()) {
            Logger.i(TAG, "loadUrl : current page is interstitialPage!");
            return;
        }
        if (action != null && !mIsIncognito) {
            action.call(new HistoryItem(true, title, url));
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onLoadUrl currentTab url: " + tab.getUrl());
        }
    }

    /**
     * Tells the tab's web view extension that the fold screen size changed, then passes the raw
     * web view to MultiWindowMode so it learns of the new screen config. It is skipped when the
     * tab is missing or destroyed or the extension is null.
     */
    public void notifyFoldScreenChange() {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.error(TAG, "Tab is null");
            return;
        }

        if (tab.isDestroyed()) {
            Logger.error(TAG, "Tab is isDestroyed");
            return;
        }

        TabWebView webView = tab.getWebViewWrapper();
        IHiSurfWebViewExtension webViewExtension = webView.getWebViewExtension();
        if (webViewExtension == null) {
            Logger.i(TAG, "webViewExtension is null");
            return;
        }

        webViewExtension.notifyFoldScreenSizeChange();

        MultiWindowMode.notifyScreenConfigChanged(webView.getRawWebView());
    }

    /**
     * Always returns the pad location bar height dimension, whatever the device;
     * getWisdomTipsMarginTop adds 4 dp to it.
     */
    public int getLocationBarHeight() {
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.location_bar_pad_height);
    }

    @Override
    public boolean isWisdomTipViewShow() {
        return mWisdomTipsViewModel.isWisdomTipsViewShow();
    }

    @Override
    public float getSearchBarOffsetYValue() {
        return SafeUnbox.unbox(searchBarOffsetY.getValue());
    }

    /**
     * Hides the loading mask and the switch-engine view even when the tab or delegate is missing.
     * After that it resets the global engine to the default and tells the search delegate, passing
     * the tab's URL.
     */
    public void switchSearchEngine() {
        Logger.i(TAG, "switchSearchEngine");
        hideSwitchEngineView();
        Tab tab = currentTab.get();
        if (tab == null || mWebSearchDelegate == null) {
            Logger.i(TAG, "currentTab or webSearchDelegate is null");
            return;
        }
        resetSearchEngine();
        mWebSearchDelegate.onSearchEngineChanged(tab.getUrl());
    }

    /**
     * Marks the bubble as animated at once, but posts the show and the listener setup to the UI
     * thread, so observers see them on a later pass of the message loop.
     */
    private void showAdFilterBubble() {
        isAdFilterWithAnimation.setValue(true);
        ThreadUtils.postOnUiThread(() -> {
            adFilterShow.setValue(true);
            adFilterAnimationListener.setValue(new AdFilterAnimationListener(this));
        });
    }

    /**
     * Shows the ad-block tip only when the tips page is closed and the callback came from the
     * current tab's own web view for the URL the tab is showing. A callback from a replaced web
     * view or for an older URL is ignored. A shown tip is followed by an animated update of the
     * browser controls.
     */
    private void showAdFilterSmartTips(WebView view, String url, int adBlockCount) {
        Logger.i(TAG, "AdFilterManager onAdBlockedChanged adBlocked=" + adBlockCount);
        if (mWisdomTipsViewModel.isWisdomTipsViewShow()) {
            return;
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        WebView rawWebView = tab.getWebViewWrapper().getRawWebView();
        if (rawWebView != null && rawWebView.equals(view) && url != null
                && StringUtils.equal(url, tab.getUrl())) {
            showSmartTips(url, null, SmartTipType.AD_BLOCK, adBlockCount, true);
            updateBrowserControlsState(currentTab.get(), true);
        }
    }

    /**
     * Queries the URL encode info on the calling thread; the check and the report run on the
     * report executor. It skips reporting when ReportManager says this simple URL was already
     * reported today. When the filter is on, the site is not disabled and the manager's status is
     * "0", the status sent is "1"; in every other case the manager's status is sent unchanged.
     */
    private void doAdFilterSmartReport(boolean adFilterEnabled, boolean siteDisabled, String url) {
        UrlEncodeInfo urlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(url);
        BackgroundTaskHub.getInstance().getReportExecutor().submit(() -> {
            if (ReportManager.hasReportedToday("webpage_adfilter", UrlUtils.getSimpleUrl(url))) {
                Logger.i(TAG, "report once a day event, has reported today, no need do report.");
                return;
            }
            String status = AdFilterManager.getInstance().getAdBlockStatus(url);
            String reportStatus = adFilterEnabled && !siteDisabled && "0".equals(status) ? "1" : status;
            AdFilterReport.Info reportInfo =
                    new AdFilterReport.Info(GsonUtils.instance().toJson(urlEncodeInfo), reportStatus);
            EventReporter.getInstance().reportEvent(30014, reportInfo);
        });
    }

    /**
     * Ends the bubble at once and removes any pending hide runnable. It does nothing when no
     * bubble is shown, so calling it repeatedly is cheap.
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
     * Keeps a visible bubble when the new URL's simple form matches the one the bubble was shown
     * for, and stops it otherwise.
     */
    private void holdOrStopAdFilterAnimation(String url) {
        if (!SafeUnbox.unbox(adFilterShow.getValue())) {
            return;
        }

        String simpleUrl = UrlUtils.getSimpleUrl(url);
        if (!StringUtils.equal(simpleUrl, mLastShowBubbleSimpleUrl)) {
            Logger.i(TAG, "lastShowBubbleUrl is not equal to tab.getUrl");
            stopAdFilterAnimation();
        }
    }

    public void setAdFilterLayoutAnimationBeginTime(long adFilterLayoutAnimationBeginTime) {
        this.adFilterLayoutAnimationBeginTime = adFilterLayoutAnimationBeginTime;
    }

    private void initAdBlockInfoListener() {
        // Registers with the AdFilterManager singleton. onCleared removes the same listener
        // instance, so each registration is paired with a removal.
        AdFilterManager.getInstance().addListener(mAdBlockInfoListener);
    }

    private void removeAdBlockInfoListener() {
        AdFilterManager.getInstance().removeListener(mAdBlockInfoListener);
    }

    @Override
    public native void checkShouldBlocking(Tab tab, String url, int queryType);

    /**
     * Writes a new page title to the first history item found for the URL. Characters U+200C to
     * U+200F are removed first, and a title that is empty, blank or made only of those characters
     * is ignored. The lookup runs asynchronously, and nothing is written when the item is not
     * valid or already has that title.
     */
    private void updateHistoryItemTitle(String url, String updateTitle) {
        Logger.debug(TAG, "updateHistoryItemTitle: update history item title url = "
                + url + " | " + updateTitle);
        if (StringUtils.isEmpty(updateTitle)) {
            Logger.w(TAG, "updateHistoryItemTitle: title is empty or null");
            return;
        }
        String rtrimTitle = updateTitle
                .replaceAll("[\u200C\u200D\u200E\u200F]", "");
        if (StringUtils.isEmpty(updateTitle, true) || StringUtils.isEmpty(rtrimTitle)) {
            Logger.i(TAG, "updateHistoryItemTitle: title is all spaces or blanks");
            return;
        }

        HistoryManager.getInstance().queryByUrl(url).thenAccept(result -> {
            if (result == null) {
                return;
            }
            List<HistoryItem> updateItemList = result.getResult();
            if (ListUtil.isEmpty(updateItemList)) {
                Logger.w(TAG, "updateHistoryItemTitle : updateItemList is empty!");
                return;
            }
            HistoryItem item = updateItemList.get(0);
            if (item.isValid() && !rtrimTitle.equals(item.getTitle())) {
                item.setTitle(rtrimTitle);
                HistoryManager.getInstance().update(item);
            }
        });
    }

    /**
     * Returns true when the server security query should be skipped: new tab or homepage URLs,
     * URLs on the MDM or block blacklist, the child-mode white list reported by UrlBlockManager,
     * interception switched off, or white-listed URLs. Only a URL that passes every check returns
     * false, and the checks run in that order.
     */
    private boolean checkShouldCancelQueryServer(String url) {
        if (UrlUtils.isHwNewTabOrHomepageUrl(url)) {
            Logger.debug(TAG, "NTP page just go on");
            return true;
        }
        if (MdmPolicy.getInstance().isUrlBlacklisted(url)
                || UrlBlockManager.getInstance().isInBlackList(url)
                || UrlBlockManager.getInstance().isInChildModeWhiteList()) {
            Logger.w(TAG, "Url is in black list or in child mode white list");
            return true;
        }
        if (!isMaliUrlIntercept()) {
            Logger.w(TAG, "Malicious Url Intercept Switcher is off");
            return true;
        }
        if (WhiteListManager.getInstance().isInWhiteList(url)) {
            Logger.debug(TAG, "Url is in white list OK");
            return true;
        }
        return false;
    }

    /**
     * Reads the preference on every call, so a change to the switch applies from the next check.
     */
    protected boolean isMaliUrlIntercept() {
        boolean isMaliUrlIntercept = BrowserPreferenceManager.getInstance().isMaliUrlIntercept();
        Logger.i(TAG, "isMaliUrlIntercept is " + isMaliUrlIntercept);
        return isMaliUrlIntercept;
    }

    @Override
    public void onItemClicked(@Nullable String url) {
    }

    /**
     * Takes progress as a percentage and turns it into a fraction. While the simulated progress
     * runs, the real value restarts the ticks from that point; otherwise it is shown directly.
     * Above 0.95 the state is forced to finished: progress 96 gives 0.96 and finished whatever
     * loadState says, while 50 gives 0.5 and the given state.
     */
    @Override
    public void notifyProgressChange(int loadState, float progress) {
        float resultProgress = progress / 100;
        if (mLoadProgressController.isLoadProgressRunning()) {
            mLoadProgressController.resetLoadProgress(resultProgress);
        } else {
            loadProgress.setValue(resultProgress);
        }

        if (resultProgress > 0.95) {
            loadingState.setValue(Tab.STATE_FINISHED);
        } else {
            loadingState.setValue(loadState);
        }
    }

    /**
     * Stops the simulated progress, which also moves the bar to 1.0; it does nothing when the
     * progress is not running.
     */
    public void finishLoadProgress() {
        if (mLoadProgressController.isLoadProgressRunning()) {
            mLoadProgressController.cancelLoadProgress();
        }
    }

    /**
     * Called on every controller tick and on each start, reset and cancel. The tab gets the same
     * value as a percentage, so 0.5 becomes 50.
     */
    public void updateLoadProgress(double progress) {
        float value = (float) progress;
        loadProgress.setValue(value);
        Tab tab = currentTab.get();
        if (tab != null) {
            tab.setLoadProgress(value * 100.0F);
        }
    }

    /**
     * Skips values equal to the current one, so observers are not notified again.
     */
    public void setProgressVisible(boolean visible) {
        if (SafeUnbox.unbox(progressVisible.getValue()) == visible) {
            return;
        }

        Logger.i(TAG, "setProgressVisible " + visible);
        progressVisible.setValue(visible);
    }

    /**
     * Opens the search UI through the home page listener unless the bar is in mid-scroll. When the
     * current page is a search result page, it also reports event 280.
     */
    public void onSearch() {
        Logger.debug(TAG, "onSearch");
        if (Math.abs(SafeUnbox.unbox(searchBarOffsetY.getValue())) > 0.1f) {
            return; // 更多界面 正在滚动 则不搜索
        }

        if (mHomePageListener != null) {
            mHomePageListener.onSearch(true, false);
        }
        if (SearchKeywordParser.getInstance().parse(getUrl()).isSearch()) {
            EventReporter.getInstance().reportEvent(280, null);
        }
    }

    public native void setTabItemPagerDelegate(TabPagerDelegate tabItemPagerDelegate);

    /**
     * Dismisses the suspension prompt first, then runs the action on the tab for the five website
     * info types that updateSecurityIcon sets for real pages. An empty type returns early;
     * "invalid" and any other value are logged and ignored.
     */
    public void securityBtnClick(Action1<Tab> action) {
        dismissSuspensionPrompt();
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.error(TAG, "securityBtnClick: tab is null!");
            return;
        }
        if (action == null) {
            Logger.error(TAG, "securityBtnClick: action1 is null");
            return;
        }
        String websiteInfoType = tab.getWebsiteInfoType();
        if (TextUtils.isEmpty(websiteInfoType)) {
            Logger.w(TAG, "securityBtnClick: websiteInfoType is empty");
            return;
        }
        switch (websiteInfoType) {
            case "malicious_or_ssl_website":
            case "https_website":
            case "http_website":
            case "offline_website":
            case "mix_content_website":
                action.call(tab);
                break;
            default:
                Logger.error(TAG, "securityBtnClick: new websiteInfoType is invalid, " +
                        "new websiteInfoType: " + websiteInfoType);
                break;
        }
    }

    /**
     * Writes only while the prompt is showing, which avoids a redundant notification.
     */
    public void dismissSuspensionPrompt() {
        Logger.i(TAG, "dismissSuspensionPrompt");
        if (SafeUnbox.unbox(isShowSuspensionPrompt.getValue())) {
            isShowSuspensionPrompt.setValue(false);
        }
    }

    @NonNull
    public TranslateViewModel getTranslateViewModel() {
        return translateViewModel;
    }

    private native void showBlocking(Tab tab, String url, SecurityURL securityURL);

    /**
     * On a pad outside multi-window mode this uses the pad landscape start margin; otherwise 12
     * dp.
     */
    public int getWisdomTipsMarginStart() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (DeviceUtils.isPadDevice(AppContextHolder.getAppContext()) && !MultiWindowUtils.isInMultiWindowMode(activity)) {
            return ResUtils
                    .getDimensionPixelSize(getApplication(),
                            R.dimen.pad_landscape_smart_tip_margin_start);
        }
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    /**
     * The end-side counterpart of getWisdomTipsMarginStart: pad landscape end margin on a pad
     * outside multi-window mode, otherwise 12 dp.
     */
    public int getWisdomTipsMarginEnd() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (DeviceUtils.isPadDevice(AppContextHolder.getAppContext()) && !MultiWindowUtils.isInMultiWindowMode(activity)) {
            return ResUtils
                    .getDimensionPixelSize(getApplication(),
                            R.dimen.pad_landscape_smart_tip_margin_end);
        }
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    /**
     * Places the tips just below the location bar, at the bar height plus 4 dp.
     */
    public int getWisdomTipsMarginTop() {
        return getLocationBarHeight()
                + ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_4_dp);
    }

    /**
     * Returns 4 when visible and 2 otherwise; a null Boolean throws NullPointerException on
     * booleanValue().
     */
    public int getImportantForAccessibilityType(Boolean isVisible) {
        return isVisible.booleanValue() ? 4 : 2;
    }

    /**
     * Turns an icon id into accessibility text: info and notice icons read as not secure, the safe
     * icon as secure and the warning icon as not safe. Other icons, such as the offline pin or the
     * engine icon, return null.
     */
    public String getSecurityIconDescription(int iconId) {
        switch (iconId) {
            case R.drawable.ic_searchbar_info:
            case R.drawable.ic_searchbar_notice:
                return ResUtils.getString(getApplication(), R.string.site_connection_not_secure);
            case R.drawable.ic_searchbar_safe:
                return ResUtils.getString(getApplication(), R.string.site_connection_secure);
            case R.drawable.ic_searchbar_warning:
                return ResUtils.getString(getApplication(), R.string.site_connection_not_safe);
            default:
                return null;
        }
    }

    /**
     * Saves the per-domain switch through the wisdom tips model, then closes the tips page.
     */
    public void adFilterSwitchChanged(boolean enable) {
        mWisdomTipsViewModel.saveAdFilterEnableToDb(enable);
        mWisdomTipsViewModel.hideWisdomTipsView();
    }

    /**
     * Acts only for a CompoundButton with a non-blank key, and reads the button's checked state at
     * the moment of the call.
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        if (view instanceof CompoundButton && !StringUtils.isEmpty(key, true)) {
            boolean checked = ((CompoundButton) view).isChecked();
            if (KEY_DOMAIN_AD_FILTER.equals(key)) {
                adFilterSwitchChanged(checked);
            }
        }
    }

    /**
     * When the ad-block tip is dismissed, the first pending smart tip for the page takes its place
     * as a NOTICE tip without animation. With none pending, the ad-block tip is cleared and the
     * icon animates back in.
     */
    public void onAdBlockTipsDismiss() {
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        List<SmartTip> smartTips = tab.getSmartTipManager().getSmartTips(tab.getUrl());
        if (smartTips == null || smartTips.isEmpty()) {
            clearSmartTips(true, SmartTipType.AD_BLOCK);
        } else {
            final SmartTip topSmartTip = smartTips.get(0);
            showSmartTips(
                    topSmartTip.getUrl(), topSmartTip.getListener(), SmartTipType.NOTICE, 0, false);
        }
    }

    /**
     * When the tips page opens, an ad-block tip in the bar is removed, while other tips only lose
     * their animation. When it closes, the smart notice is recomputed for the current tab. A null
     * show throws on unboxing.
     */
    private void onWisdomTipsPageVisibilityChanged(Boolean show) {
        if (show) {
            SearchBarSmartTipInfo smartTipInfo =
                    mWisdomTipsViewModel.getSearchBarSmartTipInfo();
            if (smartTipInfo == null) {
                return;
            }
            SmartTipType type = smartTipInfo.getType();
            if (SmartTipType.AD_BLOCK.equals(type)) {
                clearSmartTips(false, SmartTipType.AD_BLOCK);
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

    public void setWisdomTipsViewWidthReference(View wisdomTipsViewWidthReference) {
        mWisdomTipsViewWidthReference = new WeakReference<>(wisdomTipsViewWidthReference);
    }

    /**
     * The reference view's width minus 20 dp in pixels, or 0 when the view is gone; for example, a
     * 1080 px view at 3x density gives 1080 - 60 = 1020.
     */
    public int calMaxSearchBarWisdomTipsViewWidth() {
        int width = 0;
        View wisdomTipsViewWidth = mWisdomTipsViewWidthReference.get();
        if (wisdomTipsViewWidth != null) {
            width = wisdomTipsViewWidth.getWidth()
                    - DensityUtil.dpToPx(20f);
        }
        return width;
    }

    /**
     * Toggles the tips page: an open page is hidden whatever the argument is. A closed page opens,
     * with the argument passed on, only when the page is allowed for the current tab.
     */
    public void showOrHideWisdomTipsPage(boolean showOrHide) {
        if (mWisdomTipsViewModel.isWisdomTipsViewShow()) {
            mWisdomTipsViewModel.hideWisdomTipsView();
        } else {
            if (needShowWisdomTipsPage()) {
                mWisdomTipsViewModel.showWisdomTipsView(showOrHide);
            }
        }
    }

    /**
     * False without a tab, or when the tab's website info type is "invalid", which
     * updateSecurityIcon sets for error pages and MDM-restricted URLs.
     */
    private boolean needShowWisdomTipsPage() {
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.w(TAG, "currentTab is null, can't show wisdom tips page");
            return false;
        }
        return !"invalid".equals(tab.getWebsiteInfoType());
    }

    /**
     * Returns true only when it actually closed an open tips page.
     */
    public boolean hideWisdomTipsPage() {
        if (mWisdomTipsViewModel.isWisdomTipsViewShow()) {
            mWisdomTipsViewModel.hideWisdomTipsView();
            return true;
        }

        return false;
    }

    public void setWebSettingsDelegate(WebSettingsDelegate webSettingsDelegate) {
        mWisdomTipsViewModel.setWebSettingsDelegate(webSettingsDelegate);
    }

    public void setWebUrlInfoContent(HwTextView textView, ImageView hintIv) {
        mWisdomTipsViewModel.setWebUrlInfoContent(textView, hintIv);
    }

    public void setWebSecurityInfoContent(
            BaseActivity activity,
            HwTextView textView,
            boolean needShowSecurityIcon) {
        mWisdomTipsViewModel
                .setWebSecurityInfoContent(activity, textView,
                        needShowSecurityIcon);
    }

    public WisdomTipsViewModel getWisdomTipsViewModel() {
        return mWisdomTipsViewModel;
    }

    /**
     * Each time the agd view, the translate bar or the switch-engine view becomes visible, it is
     * brought to the front of bottomBar, so the most recently shown child is on top. The observers
     * follow the owner's lifecycle. A null bottomBar registers nothing, and a null child skips
     * only its own observer.
     */
    public void initWebPageBottomBarObserver(@NonNull LifecycleOwner owner, ViewGroup bottomBar, ViewGroup agdView,
            ViewGroup translateBar, ViewGroup switchEngineView) {
        if (bottomBar == null) {
            return;
        }
        if (agdView != null) {
            webPageAgdViewModel.showAgdView.observe(owner, show -> bringChildToFront(show, bottomBar, agdView));
        }
        if (translateBar != null) {
            translateViewModel.showTransBar.observe(owner, show -> bringChildToFront(show, bottomBar, translateBar));
        }
        if (switchEngineView != null) {
            switchEngineViewVisible.observe(owner, show -> bringChildToFront(show, bottomBar, switchEngineView));
        }
    }

    private void bringChildToFront(boolean show, ViewGroup parent, ViewGroup child) {
        if (show && parent != null && child != null) {
            parent.bringChildToFront(child);
        }
    }

    public boolean isOfflineWebPageUpdate() {
        return mIsOfflineWebPageUpdate;
    }

    /**
     * Saves the current page for offline reading. Title and URL are read on the calling thread;
     * the disk executor then checks the temp directory and whether the URL already has an offline
     * copy. An existing copy brings up the overwrite dialog after the storage permission request;
     * otherwise the page is saved on the UI thread from the permission callback. Empty, homepage
     * and about:blank URLs are refused.
     */
    @Override
    public void saveOfflinePage() {
        Logger.i(TAG, "saveOfflinePage");
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.w(TAG, "tab is null");
            return;
        }
        TabWebView webView = tab.getWebViewWrapper();
        String pageTitle = title.getValue();
        String url = getUrl();
        if (!StringUtils.isEmpty(url) && !UrlUtils.isBrowserHomepageUrl(url) && !"about:blank".equalsIgnoreCase(url)) {
            BackgroundTaskHub.getInstance().getDiskExecutor().submit(() -> {
                Logger.i(TAG, "saveOfflinePage begin");
                if (!OfflinePageUtils.checkOfflineTempDirExists()) {
                    Logger.w(TAG, "checkOfflineTempDirExists failed");
                    return;
                }
                if (OfflineStorage.hasOfflinePage(url)) {
                    ThreadUtils.runOnUiThread(() -> {
                        OfflineSaveDialog dialog = OfflinePageSaver.createOverwriteDialog(webView, url, pageTitle,
                                () -> mIsOfflineWebPageUpdate = true);
                        uiChangeViewModel.requestStoragePermissionForResult(() -> uiChangeViewModel.showDialog(dialog));
                    });
                } else {
                    uiChangeViewModel.requestStoragePermissionForResult(() -> ThreadUtils.runOnUiThread(() -> {
                        OfflinePageSaver.savePage(webView, url, pageTitle);
                        mIsOfflineWebPageUpdate = true;
                    }));
                }
            });
            return;
        }
        Logger.w(TAG, "Can not save the web page for url is not allowed");
    }

    /**
     * Reloads the current tab and reports event 227. The ad-block listener also calls it when the
     * card switch changes the current site.
     */
    public void forceRefresh() {
        Logger.i(TAG, "forceRefresh");
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        tab.reload();
        EventReporter.getInstance().reportEvent(227, null);
    }

    /**
     * Acts as stop while loadingState says loading and as forceRefresh otherwise; stopping also
     * clears the title update flag.
     */
    @Override
    public void reloadByState() {
        Logger.i(TAG, "reloadByState: " + String.valueOf(loadingState.getValue()));
        Tab tab = currentTab.get();
        if (tab == null) {
            return;
        }
        TabWebView webView = tab.getWebViewWrapper();
        if (isLoading()) {
            webView.stopLoadingPage();
            mNeedUpdateTitle = false;
            EventReporter.getInstance().reportEvent(228, null);
        } else {
            forceRefresh();
        }
    }

    /**
     * Returns true only when a running load was stopped on an existing tab. The pager delegate is
     * then told the navigation committed at the tab's current URL, with null details.
     */
    @Override
    public boolean stopLoading() {
        Logger.i(TAG, "stopLoading: " + String.valueOf(loadingState.getValue()));
        if (!isLoading()) {
            return false;
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            return false;
        }
        tab.getWebViewWrapper().stopLoadingPage();
        if (mTabItemPagerDelegate != null) {
            Logger.i(TAG, "stopLoading: TabItemPagerDelegate onNavigationEntryCommitted");
            mTabItemPagerDelegate.onNavigationEntryCommitted(tab.getUrl(), null);
        }
        return true;
    }

    /**
     * Every resource error sets error type 5, whatever the request or the error.
     */
    @Override
    public void onReceivedError(TabWebView webView, WebResourceRequest request, WebResourceError error) {
        updateErrorType(5);
    }

    @Override
    public void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error,
            WebChromeClientExtension.SslErrorInfo info) {
        // The warning icon and the error type are updated only for the current tab.
        if (isCurrentTab(tab)) {
            // Level 5 chooses the warning icon in updateSecurityIcon even on an error page,
            // because the error-page branch there excludes levels 5 and 8.
            updateSecurityIcon(5, tab.isErrorPage());
            updateErrorType(1);
        }
    }

    /**
     * The icon is visible when the tips page is not allowed for the tab, or when the page has an
     * icon and no search-bar smart tip is showing. For example, an https page with a notice tip
     * showing keeps its icon hidden until clearSmartTips brings it back.
     */
    protected void showSecurityIcon(int iconId, boolean hasSecurityIcon) {
        this.hasSecurityIcon = hasSecurityIcon;
        needShowSecurityIcon.setValue(!needShowWisdomTipsPage()
                || hasSecurityIcon && !SafeUnbox.unbox(getWisdomTipsViewModel().searchBarSmartTipShow.getValue()));
        securityIconId.setValue(iconId);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG,
                    "showSecurityIcon: needShowSecurityIcon: " + SafeUnbox.unbox(needShowSecurityIcon.getValue())
                            + " icon: " + iconId);
        }
    }

    /**
     * Chooses the icon and website info type from the security level. Error pages, except at
     * levels 5 and 8, and MDM-restricted URLs get the notice icon and "invalid", and offline pages
     * get the offline pin. Levels 2 to 4 are https, with the info icon if the page has mixed
     * content; 5 and 8 show the warning; 6 is http. Any other level shows the default icon with
     * the icon flag false. For example, level 3 without mixed content gives "https_website" and
     * the safe icon.
     */
    public void updateSecurityIcon(int securityLevel, boolean isErrorPage) {
        Logger.i(TAG, "updateSecurityIcon: securityLevel = " + securityLevel + " isErrorPage = " + isErrorPage);
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.error(TAG, "updateSecurityIcon tab is null!");
            return;
        }
        // While casting, the default icon is the search-engine icon, not the safe icon.
        int defaultIconId = CastScreenUtil.isCastScreen()
                ? R.drawable.ic_searchbar_engine : R.drawable.ic_searchbar_safe;
        if (isErrorPage && securityLevel != 5 && securityLevel != 8
                || MdmPolicy.getInstance().isUrlRestricted(tab.getUrl())) {
            Logger.i(TAG, "updateSecurityIcon: isErrorPage or MDM.");
            tab.setWebsiteInfoType("invalid");
            showSecurityIcon(R.drawable.ic_searchbar_notice, true);
            return;
        }
        if (tab.isOfflinePage()) {
            tab.setWebsiteInfoType("offline_website");
            showSecurityIcon(R.drawable.ic_searchbar_offline_pin_round, true);
            return;
        }
        int iconId;
        String websiteInfoType;
        boolean hasIcon = true;
        switch (securityLevel) {
            case 2:
            case 3:
            case 4:
                if (containsMixContent(tab)) {
                    websiteInfoType = "mix_content_website";
                    iconId = R.drawable.ic_searchbar_info;
                } else {
                    websiteInfoType = "https_website";
                    iconId = R.drawable.ic_searchbar_safe;
                }
                break;
            case 5:
            case 8:
                websiteInfoType = "malicious_or_ssl_website";
                iconId = R.drawable.ic_searchbar_warning;
                break;
            case 6:
                websiteInfoType = "http_website";
                iconId = R.drawable.ic_searchbar_info;
                break;
            default:
                websiteInfoType = "";
                iconId = defaultIconId;
                hasIcon = false;
                break;
        }
        tab.setWebsiteInfoType(websiteInfoType);
        showSecurityIcon(iconId, hasIcon);
    }

    /**
     * Passes the result on unchanged; handleMaliciousResult deals with a null or failed result by
     * falling back to the latest stored result.
     */
    public void onSecurityCheckResult(Tab tab, String url, Promise.Result acceptResult) {
        handleMaliciousResult(tab, url, acceptResult);
    }

    /**
     * Any level other than 1 clears the page's dialogs and snack bars before the tab updates its
     * error state for the original URL.
     */
    public void onSecurityLevelUpdated(int securityLevel, Tab tab, String originalUrl) {
        if (securityLevel != 1) {
            clearOriginDialogsAndSnackBars(tab);
        }
        tab.updateErrorState(originalUrl, securityLevel);
    }

    /**
     * A policy for a page the tab has already left is dropped; otherwise the tab stores the policy
     * before blocking runs.
     */
    public void onBlockingPolicyReceived(Tab tab, String url, SecurityURL securityURL) {
        if (isPageGone(tab, url)) {
            Logger.i(TAG,
                    "showBlocking : Malicious url not equal current url, no need to update "
                            + "policy.");
            return;
        }
        tab.setBlockingPolicy(securityURL.getPolicy());
        doBlocking(tab, url, securityURL.getPolicy());
    }

    /**
     * Only the current tab's tips are shown; a tip for a background tab returns early. A tip is
     * shown as an animated NOTICE, followed by an animated update of the controls.
     */
    public void onSmartTipReceived(Tab tab, String url, SmartTip.SmartTipListener listener) {
        if (!tab.equals(currentTab.get())) {
            return;
        }
        showSmartTips(url, listener, SmartTipType.NOTICE, 0, true);
        updateBrowserControlsState(tab, true);
    }

    /**
     * From a starting value it adds PROGRESS_STEP every 16 ms on the main looper until it reaches
     * 0.95, then holds there until it is reset or cancelled. For example, from 0.5 it needs about
     * 0.45 / 0.0050667 ≈ 89 ticks, roughly 1.4 s, to reach 0.95.
     */
    static class LoadProgressController {
        private static final int MSG_PROGRESS_TICK = 1;

        private static final int MAX_TICK_COUNT = 10;

        private static final double PROGRESS_FINISH_THRESHOLD = 0.95;

        private static final int PROGRESS_TIMEOUT_MS = 3000;

        private static final int TICK_DELAY_MS = 16;

        // 3000ms * 0.005066666666666666/16ms = 0.95
        private static final double PROGRESS_STEP = 0.005066666666666666;

        /**
         * Bound to the main looper, so ticks and the LiveData writes they trigger run on the main
         * thread, as setValue requires.
         */
        private final Handler handler;

        private final WebPageViewModel viewModel;

        /**
         * Set by startLoadProgress and cleared by cancelLoadProgress; resetLoadProgress leaves it
         * unchanged.
         */
        private boolean running;

        private double progress;

        public LoadProgressController(WebPageViewModel viewModel) {
            this.viewModel = viewModel;
            this.running = false;

            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Each tick clamps at 0.95 and reschedules only while below it, so the chain
                    // stops by itself at the threshold.
                    if (msg.what == MSG_PROGRESS_TICK) {
                        progress += PROGRESS_STEP;
                        progress =
                                (progress < PROGRESS_FINISH_THRESHOLD
                                        ? progress
                                        : PROGRESS_FINISH_THRESHOLD);

                        LoadProgressController.this.viewModel.updateLoadProgress(progress);
                        if (progress < PROGRESS_FINISH_THRESHOLD) {
                            sendEmptyMessageDelayed(MSG_PROGRESS_TICK, TICK_DELAY_MS);
                        }
                    }
                }
            };
        }

        /**
         * Shows the start value at once and queues the first tick without delay.
         */
        public void startLoadProgress(double fromProgress) {
            Logger.i(TAG, "start");
            progress = fromProgress;
            this.viewModel.updateLoadProgress(progress);
            handler.sendEmptyMessage(MSG_PROGRESS_TICK);
            running = true;
        }

        /**
         * Moves to a new value and restarts the chain; removing pending ticks first keeps only one
         * chain alive. For example, at 0.6 a real progress of 0.4 moves the bar back to 0.4, and
         * ticking goes on from there.
         */
        public void resetLoadProgress(double fromProgress) {
            Logger.i(TAG, "reset");
            progress = fromProgress;
            this.viewModel.updateLoadProgress(progress);
            handler.removeMessages(MSG_PROGRESS_TICK);
            handler.sendEmptyMessage(MSG_PROGRESS_TICK);
        }

        /**
         * Finishes the bar at 1.0 and stops ticking.
         */
        public void cancelLoadProgress() {
            Logger.i(TAG, "cancel");
            this.viewModel.updateLoadProgress(1.0);
            handler.removeMessages(MSG_PROGRESS_TICK);
            running = false;
        }

        public boolean isLoadProgressRunning() {
            return running;
        }
    }

    /**
     * Hides the keyboard before moving to the next or previous match.
     */
    public void findNext(boolean forward) {
        Logger.i(TAG, "findNext: forward = " + forward);
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.i(TAG, "current tab is null");
            return;
        }

        TabWebView webView = tab.getWebViewWrapper();
        uiChangeViewModel.findInPageHideKeyboard();
        webView.findNextMatch(forward);
    }

    /**
     * Searches the page for the text. Null or empty text clears the results and resets the
     * counters, and no search is run.
     */
    public void onTextChange(CharSequence s) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onTextChanged: " + s);
        }
        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.i(TAG, "current tab is null");
            return;
        }

        TabWebView webView = tab.getWebViewWrapper();
        if (s == null) {
            Logger.i(TAG, "s is null");
            resetFindInPageBar(webView);
            return;
        }

        String text = String.valueOf(s);
        if (StringUtils.isEmpty(text)) {
            resetFindInPageBar(webView);
            return;
        }

        webView.findInPage(text);
    }

    public void resetFindInPageBar(@NonNull TabWebView webView) {
        Logger.i(TAG, "resetFindInPageBar");
        findInPageCountVisible.setValue(false);
        selectedNum.setValue(0);
        numberOfMatches.setValue(0);
        webView.clearFindResults();
    }

    /**
     * Only final counts are shown; results that are still counting are ignored. The web view's
     * 0-based active ordinal is shown 1-based, so ordinal 2 of 7 shows as 3 of 7, and zero matches
     * shows 0 of 0.
     */
    @Override
    public void onFindResultReceived(
            int activeMatchOrdinal,
            int numberOfMatches,
            boolean isDoneCounting) {
        if (isDoneCounting) {
            Logger.i(TAG, "onFindResultReceived, updateMatchCount activeMatchOrdinal "
                    + activeMatchOrdinal + " numberOfMatches=" + numberOfMatches);
            if (numberOfMatches == 0) {
                selectedNum.setValue(0);
                this.numberOfMatches.setValue(0);
            } else {
                selectedNum.setValue(activeMatchOrdinal + 1);
                this.numberOfMatches.setValue(numberOfMatches);
            }
            findInPageCountVisible.setValue(true);
        }
    }

    /**
     * Opens or closes find-in-page for the current tab, then clears the search text and the
     * counters in both cases. It is skipped when the tab is missing or destroyed.
     */
    public void updateFindInPageState(boolean isVisible) {
        Logger.i(TAG, "updateFindInPageState");

        if (currentTab == null) {
            Logger.i(TAG, "currentTab is null");
            return;
        }

        Tab tab = currentTab.get();
        if (tab == null) {
            Logger.i(TAG, "current tab is null");
            return;
        }

        if (tab.isDestroyed()) {
            Logger.i(TAG, "tab has destroyed");
            return;
        }

        TabWebView webView = tab.getWebViewWrapper();
        findInPageStateChange(tab, webView, isVisible);

        findContent.setValue(null);

        resetFindInPageBar(webView);
    }

    private native void findInPageStateChange(Tab tab, TabWebView webView, boolean isVisible);

    /**
     * Runs through runOnUiThread, since it writes LiveData with setValue; it hides the switch
     * view, then resets the engine to the default.
     */
    @Override
    public void onSwitchToCloudControlDefaultSearchEngine() {
        Logger.i(TAG, "onSwitchToCloudControlDefaultSearchEngine");
        ThreadUtils.runOnUiThread(() -> {
            switchEngineViewVisible.setValue(false);
            resetSearchEngine();
        });
    }

    /**
     * Hides the loading mask as well as the switch-engine view.
     */
    public void hideSwitchEngineView() {
        mLoadingMaskManager.hide();
        switchEngineViewVisible.setValue(false);
    }

    /**
     * Error type 4 is the only type that shows the suspension prompt; every other type hides it.
     */
    private void updateSuspensionPromptVisibility(int errorType) {
        Logger.i(TAG, "updateSuspensionPromptVisibility : errorType = " + errorType);
        if (errorType == 4) {
            isShowSuspensionPrompt.setValue(true);
        } else {
            isShowSuspensionPrompt.setValue(false);
        }
    }

    /**
     * Creates the listener that the constructor passes to WebsiteBlockManager.
     */
    private WebsiteBlockManager.BlockListener createBlockListener() {
        return new WebsiteBlockManager.BlockListener() {
            @Override
            public native void onBlock(Tab tab, String originalUrl);

            @Override
            public native void onBlock(Tab tab, String originalUrl, int resType);
        };
    }

    private void resetSearchEngine() {
        Logger.i(TAG, "resetSearchEngine");
        SearchEngine currentEngine = SearchEngineConfig.getCurrentEngine();
        SearchEngine defaultEngine = SearchEngineConfig.getDefaultEngine();
        if (currentEngine == null || defaultEngine == null
                || currentEngine.equals(defaultEngine)) {
            // When the current engine is already the default, or either engine is missing, there
            // is nothing to switch.
            return;
        }
        // Switching makes the default engine the current one and reports event 147 with its id and
        // name.
        SearchEngineConfig.setCurrentEngine(defaultEngine);
        EventReporter.getInstance().report(147,
                new SearchEngineChangeBody(defaultEngine.getId(), defaultEngine.getName()));
    }

    /**
     * Shows the pad user-agent tip only on the pad facade, and only while the shown flag in
     * preferences is unset. The flag is set as soon as the tip is made visible, so it shows once.
     */
    private void initPadSwitchUATip() {
        if (!SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            return;
        }
        boolean isPadTipShow = BrowserPreferenceManager.getInstance().isPadTipShown();
        if (isPadTipShow) {
            return;
        }
        switchUATipVisible.setValue(true);
        BrowserPreferenceManager.getInstance().setPadTipShown(true);
    }

    /**
     * Scroll start and scroll end set mIsTabItemScrolling and refresh the browser controls without
     * animation, and a start also stops any ad-filter bubble. The will-go callbacks call the
     * navigation methods with withAnimation false.
     */
    private void initTabItemScrollListener() {
        tabItemScrollListener.setValue(new TabItemScrollListener() {
            @Override
            public void onScrollEnd(int oldPosition, int newPosition) {
                Logger.i(TAG, "scrollEnd: " + oldPosition + ", " + newPosition);
                mIsTabItemScrolling = false;
                if (currentTab != null && currentTab.get() != null) {
                    updateBrowserControlsState(currentTab.get(), false);
                }
            }

            @Override
            public void onWillGoBack() {
                Logger.i(TAG, "willGoBack");
                goBackWithAnimation(false);
            }

            @Override
            public void onScrollStart() {
                Logger.i(TAG, "scrollStart");
                mIsTabItemScrolling = true;
                if (currentTab != null && currentTab.get() != null) {
                    updateBrowserControlsState(currentTab.get(), false);
                }
                if (SafeUnbox.unbox(adFilterShow.getValue())) {
                    stopAdFilterAnimation();
                }
            }

            @Override
            public void onWillGoForward() {
                Logger.i(TAG, "willGoForward");
                goForwardWithAnimation(false);
            }
        });
    }

    /**
     * Visible only on the pad facade and for network URLs; a null URL from getUrl gives false,
     * since URLUtil.isNetworkUrl returns false for null.
     */
    public void updateSwitchUAIcon() {
        switchUAIconVisible
                .setValue(SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                        && URLUtil.isNetworkUrl(getUrl()));
    }

    /**
     * Null when there is no current tab, so callers must handle null.
     */
    public String getUrl() {
        Tab tab = currentTab.get();
        return tab == null ? null : tab.getUrl();
    }
}
