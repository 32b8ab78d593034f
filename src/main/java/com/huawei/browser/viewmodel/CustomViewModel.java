/*
 * Hosts a single standalone web page inside an activity, such as a privacy or offline page, and
 * manages its web view from creation to destruction. initViewModel must run first: it builds an
 * incognito tab, takes the tab's web view, and applies settings and clients that depend on the
 * offline flag and the page type. Page type 16 hides the action bar and switches on JS plugins, a
 * background colour and accessibility focus on load. A dispatcher listener reloads the page when
 * connectivity comes back. destroyViewModel, which onCleared also calls, unregisters that listener
 * and tears down the web view and the tab.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.about.SimpleAppPluginDelegate;
import com.huawei.browser.agreement.browser.impl.BrowserPrivacyJs;
import com.huawei.browser.agreement.browser.impl.PrivacyExternalNavigationHandler;
import com.huawei.browser.errorpage.ErrorPageActionHandler;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.BrowserCustomWebChromeClientExtension;
import com.huawei.browser.tab.NoContextMenuWebChromeClientExtension;
import com.huawei.browser.tab.SimpleWebViewClient;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabWebViewClient;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.utils.WebUiJsSdkCfgUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

import jsbridge.PluginEntry;

/**
 * Custom ViewModel.
 *
 */
public class CustomViewModel extends AndroidViewModel {
    private static final String TAG = "CustomViewModel";

    private static final String JS_NAME = "checkMore";

    private static final String JS_PERSONALIZED_ADS_NAME = "checkPersonalizedAds";

    /**
     * Last known connectivity. The network handler reads and writes it, and volatile makes those
     * writes visible across threads.
     */
    public volatile boolean isNetWorkConnected;

    /**
     * Passed to ErrorPageActionHandler so that error-page actions can fire a feedback event.
     */
    public SingleLiveEvent<Boolean> gotoFeedback = new SingleLiveEvent<>();

    @NonNull
    public final MutableLiveData<String> titleText = new MutableLiveData<>();

    @NonNull
    public final SingleLiveEvent<Boolean> backPressed = new SingleLiveEvent<>();

    @NonNull
    public final MutableLiveData<Boolean> isActionBarVisible = new SingleLiveEvent<>();

    @Nullable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Owns mWebView; both stay null until initViewModel, so every public method checks for null.
     */
    @Nullable
    private Tab tab;

    @Nullable
    private BaseWebViewWrapper mWebView;

    @Nullable
    private Dispatcher.Handler mNetworkChangeHandler;

    @Nullable
    private PrivacyExternalNavigationHandler mPrivacyExternalNavigationHandler;

    /**
     * Set at the start of initViewModel; needShowActionBar and the user agent logic both read it.
     */
    private int pageType;

    public CustomViewModel(Application application) {
        super(application);
    }

    /**
     * Judge can back or not.
     *
     * @return boolean
     */
    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    /**
     * Destroy the web view and the tab.
     */
    public void destroyViewModel() {
        // Unregistering first keeps a late network event from reloading a web view that is being
        // destroyed.
        unregisterNetworkChangeListener();
        if (mWebView != null) {
            // Puts the night mode and force zoom values back to the user's preferences, since
            // initViewModel had forced them to off and on.
            IHiSurfWebViewExtension ext = mWebView.getHiSurfWebViewExtension();
            if (ext != null) {
                ext.setNightModeEnabled(NightModeUtils.isNightModeEnabled());
            }

            IHiSurfWebSettingsExtension webSettingsExt = mWebView.getHiSurfWebSettingsExtension();
            if (webSettingsExt != null) {
                webSettingsExt.setForceEnableZoom(BrowserPreferenceManager.getInstance().isForceEnableZoom());
            }

            mWebView.destroy();
        }

        if (tab != null) {
            tab.destroy();
        }
    }

    /**
     * Get height of actionbar
     *
     * @param isLandscape whether it is landscape mode
     * @return height of actionbar
     */
    public int getDefaultAppBarHeight(boolean isLandscape) {
        // Landscape uses the 48 dp dimension and portrait uses the 56 dp one.
        return isLandscape
            ? ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_48_dp)
            : ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_56_dp);
    }

    /**
     * Get host view.
     *
     * @return the web view
     */
    @Nullable
    public BaseWebViewWrapper getWebView() {
        return mWebView;
    }

    /**
     * Go back the history page.
     */
    public void goBack() {
        Optional.ofNullable(mWebView).ifPresent(BaseWebViewWrapper::goBack);
    }

    /**
     * Init view model.
     */
    public void initViewModel(@NonNull BaseActivity baseActivity, @NonNull ViewGroup viewGroup,
        @Nullable UiChangeViewModel uiChangeViewModel, boolean isOfflineMode, int pageType) {
        // Must be stored before needShowActionBar is called on the next line, because that method
        // depends on it.
        this.pageType = pageType;
        isActionBarVisible.setValue(needShowActionBar());
        tab = new TabBuilder()
            .setIncognito(true)
            .setForbiddenOaid(true)
            .build(baseActivity);
        mUiChangeViewModel = uiChangeViewModel;
        // The web view exists only after initWebView, so the wrapper must be fetched after this
        // call.
        tab.initWebView();
        mWebView = tab.getWebViewWrapper();
        mWebView.setVerticalScrollBarEnabled(true);
        if (mWebView.getSettings() != null) {
            mWebView.getSettings().setSupportMultipleWindows(false);
            // Chooses force-dark value 2 when the dark theme is enabled and 0 when it is not.
            int forceDarkMode = DarkModeManager.isDarkThemeEnabled()
                ? 2
                : 0;
            mWebView.getSettings().setForceDark(forceDarkMode);
        }
        // Created before the branch because both web view clients, SimpleWebViewClient and
        // CustomWebViewClient, consult it.
        mPrivacyExternalNavigationHandler = new PrivacyExternalNavigationHandler(baseActivity);
        Logger.infoLog(TAG, "initViewModel, isOfflineMode " + isOfflineMode);
        // Offline pages get a client without a context menu, the simple web view client, and
        // file-URL access. Online pages get the custom client below and cache mode 2.
        if (isOfflineMode) {
            mWebView.setWebChromeClientExtension(
                new NoContextMenuWebChromeClientExtension(baseActivity, tab));
            mWebView.setWebViewClient(new SimpleWebViewClient(
                baseActivity, mPrivacyExternalNavigationHandler));
            WebSettings settings = mWebView.getSettings();
            if (settings != null) {
                settings.setAllowFileAccessFromFileURLs(true);
            }
        } else {
            mWebView.setWebChromeClientExtension(
                new BrowserCustomWebChromeClientExtension(baseActivity, tab));
            mWebView.setWebViewClient(new CustomWebViewClient(baseActivity, tab));
            if (mWebView.getSettings() != null) {
                mWebView.getSettings().setCacheMode(2);
            }
        }

        // Night mode is turned off and zoom is forced on for this page; destroyViewModel puts both
        // back to the preferences.
        IHiSurfWebViewExtension ext = mWebView.getHiSurfWebViewExtension();
        if (ext != null) {
            ext.setNightModeEnabled(false);
        }

        IHiSurfWebSettingsExtension webSettingsExt = mWebView.getHiSurfWebSettingsExtension();
        if (webSettingsExt != null) {
            webSettingsExt.setPullToRefreshEnabled(false);
            webSettingsExt.setForceEnableZoom(true);
        }

        setUserAgentString(pageType);

        // Runs only for page type 16: it sets up the JS plugins, turns off the text selection
        // patch and sets a background colour.
        if (!needShowActionBar()) {
            initHwBrPlugins(baseActivity);
            if (webSettingsExt != null) {
                webSettingsExt.enableTextSelectionPatch(false);
            }

            // 设置webview背景色
            if (mWebView.getOriginView() != null) {
                mWebView.getOriginView().setBackgroundColor(
                    ResUtils.getColor(baseActivity, R.color.emui_color_subbg));
            }
        }

        // The web view is attached to the caller's container only after all of its configuration
        // is done.
        if (mWebView.getOriginView() != null) {
            viewGroup.addView(mWebView.getOriginView());
        }

        // Connectivity is recorded before the listener is registered, so the first network event
        // compares against the real starting state.
        isNetWorkConnected = NetworkUtils.isNetWorkConnected(getApplication());
        registerNetworkChangeListener();
    }

    /**
     * Force safeUrl to webview to load.
     *
     * @param safeUrl safe url
     */
    public void loadUrl(@Nullable String safeUrl) {
        // A local copy keeps the null check and the call on the same reference.
        BaseWebViewWrapper webView = mWebView;
        if (webView != null) {
            Logger.logInfoWithUrl(TAG, "webview.loadUrl ", safeUrl);
            webView.loadUrl(safeUrl);
        }
    }

    /**
     * True for every page type except 16.
     */
    public boolean needShowActionBar() {
        return pageType != 16;
    }

    public void onActionBarBackClick() {
        backPressed.setValue(true);
    }

    /**
     * Add privacy listener.
     */
    public void addPrivacyJsListener(int pageType) {
        BaseWebViewWrapper wrapper = mWebView;
        if (wrapper == null) {
            Logger.errorLog(TAG, "addMorePrivacyListener error, mWebView = null");
            return;
        }
        if (wrapper.getContext() == null) {
            Logger.errorLog(TAG, "addMorePrivacyListener error, mWebView.getContext() = null");
            return;
        }
        // A single bridge object is exposed under two JS names; its flag is true only when
        // pageType is 20.
        BrowserPrivacyJs sdkJs =
            new BrowserPrivacyJs(wrapper.getContext(), pageType == 20);
        mWebView.addJavascriptInterface(sdkJs, JS_NAME);
        mWebView.addJavascriptInterface(sdkJs, JS_PERSONALIZED_ADS_NAME);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        destroyViewModel();
    }

    /**
     * 网页切换至默认可视区域
     *
     * @param scrollDuration  执行时长 ms
     * @return 网页切换动作是否执行
     */
    public boolean smoothScrollToTop(long scrollDuration) {
        // Returns true only when the wrapper, its view and the extension all exist. Any failure
        // logs the same "webView is null" message and returns false.
        if (mWebView != null && mWebView.getView() != null) {
            IHiSurfWebViewExtension ext = mWebView.getHiSurfWebViewExtension();
            if (ext != null) {
                ext.smoothScroll(0, 0, scrollDuration);
                return true;
            }
        }
        Logger.infoLog(TAG, "smoothScrollToTop, webView is null!");
        return false;
    }

    private void initHwBrPlugins(@NonNull BaseActivity context) {
        if (mWebView == null) {
            return;
        }

        // init hwbrplugins
        List<PluginEntry> jsMethods = BrowserPluginsManager.getInstance().getAppPluginEntries(new SimpleAppPluginDelegate(context));
        TrustListChecker jsSdkList = WebUiJsSdkCfgUtils.loadTrustList();
        mWebView.initJsPluginConfig(context, jsMethods, jsSdkList, context.getClass().getSimpleName());
    }

    /**
     * 注册网络变化监听
     */
    private void registerNetworkChangeListener() {
        Logger.debugLog(TAG, "registerNetworkChangeListener");
        // A handler that is already set means registration happened, so repeated calls do not
        // register twice.
        if (mNetworkChangeHandler != null) {
            return;
        }
        mNetworkChangeHandler = (msgId, msg) -> {
            Logger.infoLog(TAG, "registerNetworkChangeListener: The network has changed.");
            boolean isCurrentConnected = NetworkUtils.isNetWorkConnected(getApplication());
            // Reloads only when the network goes from disconnected to connected. For example,
            // false then true reloads, while true then true or true then false does not. The
            // stored state is updated in every case.
            boolean needReload = isCurrentConnected && !isNetWorkConnected;
            isNetWorkConnected = isCurrentConnected;
            if (!needReload) {
                return;
            }
            // The reload is posted to the UI thread, and mWebView is checked again there because
            // it may have been torn down in the meantime.
            ThreadUtils.runOnUiThread(() -> {
                if (mWebView != null) {
                    Logger.infoLog(TAG, "reload");
                    mWebView.reload();
                }
            });
        };

        BrowserDispatcher.getInstance().register(1, mNetworkChangeHandler);
    }

    /**
     * 注销网络变化监听
     */
    private void unregisterNetworkChangeListener() {
        if (mNetworkChangeHandler != null) {
            // Clearing the handler afterwards lets a second destroy call skip unregistering and
            // lets registration run again.
            BrowserDispatcher.getInstance().unregister(1, mNetworkChangeHandler);
            mNetworkChangeHandler = null;
        }
    }

    /**
     * Adds this view model's page handling on top of the tab's usual client.
     */
    class CustomWebViewClient extends TabWebViewClient {
        @NonNull
        private final Activity activity;

        /**
         * The tab passed in at construction, which is then forwarded to the privacy navigation
         * handler.
         */
        @NonNull
        private final Tab tab2;

        CustomWebViewClient(@NonNull Activity activity, @NonNull Tab tab) {
            super(activity, tab);
            this.activity = activity;
            this.tab2 = tab;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Accessibility focus moves to the loaded page only for page type 16, where there is
            // no action bar.
            if (!CustomViewModel.this.needShowActionBar()) {
                AccessibilityUtil.requestFocus(view);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // The checks run in order: an empty URL is left for the web view to load, error-page
            // actions are consumed next, then privacy navigation, and anything else goes to the
            // base client.
            String url = request.getUrl().toString();
            if (StringUtils.isEmpty(url)) {
                Logger.warnLog(TAG, "url is empty, do nothing");
                return false;
            }

            if (ErrorPageActionHandler.handleErrorPageAction(mUiChangeViewModel, url, gotoFeedback)) {
                return true;
            }

            if (mPrivacyExternalNavigationHandler != null
                && mPrivacyExternalNavigationHandler.handleUrl(url, activity, tab2)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    /**
     * pageType为16时，若当前UA为类型2的UA，则改为类型1的UA
     */
    private void setUserAgentString(int pageType) {
        if (mWebView == null || mWebView.getSettings() == null
            || mWebView.getHiSurfWebSettingsExtension() == null) {
            return;
        }

        // Returns early for every page type except 16.
        if (isSupportPcUA(pageType)) {
            return;
        }
        // The agent is swapped only when the current one exactly equals type 2 from UserAgentUtil;
        // any other agent is left alone.
        String pcUa = mWebView.getSettings().getUserAgentString();
        String androidUa = UserAgentUtil.getUserAgent(2);
        if (StringUtils.equals(pcUa, androidUa)) {
            mWebView.getHiSurfWebSettingsExtension().setBrowserUserAgentString(
                UserAgentUtil.getUserAgent(1), true);
        }
    }

    private boolean isSupportPcUA(int pageType) {
        return pageType != 16;
    }
}
