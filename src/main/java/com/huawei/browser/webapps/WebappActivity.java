/*
 * Hosts one web app inside a browser tab. It resolves a WebappInfo for the launching intent,
 * builds the view models, shows a splash until the page finishes loading, and loads the app's
 * start URL under a scope verifier. WebappInfo objects pass from launchers to this activity
 * through a static map keyed by the intent's data URI string (the task id), and getInfoFromIntent
 * pops that entry or else parses the intent. onCreate binds the layout, then builds view models,
 * then wires observers, share menu, snackbars and fullscreen, then loads; the later steps read
 * mBinding and mWebappViewModel set by the earlier ones. onNewIntent reuses the activity and
 * repeats handleInfo and loadUrlIfNeed, which do nothing when the info only asks to be brought to
 * the front without forced navigation.
 */
package com.huawei.browser.webapps;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.contextmenu.SelectItemController;
import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.databinding.WebappLayoutBinding;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.event.WebViewWithPpsJsBridgeManager;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.fullscreen.FullscreenState;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.plugins.HostCallingTimesLimiter;
import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.share.ShareParams;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.WebappViewModel;
import com.huawei.browser.viewmodel.WebappWebPageViewModel;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.viewmodel.listener.impl.ShareDelegateImpl;
import com.huawei.browser.webapps.splash.WebappSplashDelegate;
import com.huawei.browser.webapps.splash.WebappSplashView;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.MouseButtonListener;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.browser.widget.fakedialog.FakeDialogHelper;
import com.huawei.browser.widget.fakedialog.FakeDialogParam;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.WebPageSnackBarManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.Optional;

import org.json.JSONArray;

/**
 * Web App Activity
 */
public class WebappActivity extends BaseBrowserActivity {
    /**
     * Every ExternalBrowsingPluginDelegate built by createExternalBrowsingPluginDelegate returns
     * this same field, so call counting is shared across all delegates of one activity instance
     * rather than kept per delegate.
     */
    protected final JsApiCallingTimesManager callingTimesManager = new HostCallingTimesLimiter();
    private static final String TAG = "WebappActivity";
    /**
     * Inclusive lower bound for a web app font size to be applied as text zoom in
     * updateWebViewSettings; for example 120 is applied, while 60 leaves the tab following the
     * browser font size.
     */
    private static final int MIN_TEXT_ZOOM = 75;
    /**
     * Inclusive upper bound paired with MIN_TEXT_ZOOM; a font size of 150 is applied, 151 is
     * ignored.
     */
    private static final int MAX_TEXT_ZOOM = 150;
    private WebappLayoutBinding mBinding;
    private FullscreenManager mFullscreenManager;
    private ShareMenuController mShareMenuController;
    protected WebappViewModel mWebappViewModel;
    protected MainMenuViewModel mMenuViewModel;
    private WebappWebPageViewModel mWebPageViewModel;
    @Nullable
    private BrowserSnackBarManager mSnackBarManager;
    @Nullable
    protected WebappSplashDelegate mSplashDelegate;
    /**
     * String form of the latest intent's data URI; it is the key for popWebappInfo and is passed
     * to the last-use-time helpers. An intent without data leaves the previous value in place.
     */
    @Nullable
    private String mTaskId;
    /**
     * Only ever overwritten with a non-null value, so a later intent lacking a manifest URL keeps
     * the earlier one; while null, pause, resume and destroy skip all last-use bookkeeping.
     */
    @Nullable
    private String mManifestUrl;
    /**
     * Created only at the end of onCreate when a current tab exists; onDestroy unregisters it only
     * if it was created.
     */
    @Nullable
    private WebViewWithPpsJsBridgeManager mJsBridgeHelper;

    public WebappActivity() {
        super(false);
    }

    private static void setTextZoom(int textZoom, WebSettings webSettings) {
        webSettings.setTextZoom(textZoom);
    }

    /**
     * The manager is created in every mode so isCustomViewShown checks elsewhere can run; only the
     * orientation listener is withheld in trial mode.
     */
    private void initFullscreenManager() {
        mFullscreenManager = new FullscreenManager(this, uiChangeViewModel);
        if (!ServiceModeManager.getInstance().isTrialMode()) {
            mFullscreenManager.registerOrientationListener();
        }
    }

    /**
     * Used as the factory passed to ViewModelUtil in obtainWebappViewModel; each call builds its
     * own plugin delegate holder.
     */
    private WebappViewModel newWebappViewModel(WebappWebPageViewModel webPageViewModel, WebappInfo webappInfo) {
        return new WebappViewModel(getApplication(), this, webPageViewModel,
                uiChangeViewModel, createPluginDelegateHolder(), false, webappInfo);
    }

    /**
     * Callback for the share menu controller; the shared-app argument is ignored and the panel is
     * hidden, which through the shareShow observer also restores the status bar color.
     */
    private void hideShare(ShareEntity.AppShared appShared) {
        mWebappViewModel.shareShow.setValue(false);
    }

    private WebappWebPageViewModel createWebPageViewModel() {
        return new WebappWebPageViewModel(getApplication(), uiChangeViewModel);
    }

    private MainMenuViewModel createMainMenuViewModel() {
        return new MainMenuViewModelImpl(getApplication(), uiChangeViewModel,
                mWebPageViewModel, false, null);
    }

    /**
     * Runs when the async lookup by manifest URL completes. A null result wrapper is skipped, and
     * so is a wrapper holding an existing record; only a wrapper with a null record leads to a new
     * entry built from webappInfo. Source 1 also copies the shortcut version before the async
     * insert.
     */
    private static void tryFixDbRecord(WebappInfo webappInfo, Promise.Result<WebApp> result) {
        if (result == null) {
            return;
        }
        if (result.getResult() != null) {
            return;
        }
        Logger.infoLog(TAG, "tryFixDbRecord, add record");

        WebApp webApp = new WebappWrapper(webappInfo.getSource(), webappInfo);
        if (webappInfo.getSource() == 1) {
            webApp.setShortcutVersion(webappInfo.getShortcutVersion());
        }
        WebappProvider.getInstance().addWebappAsync(webApp);
    }

    /**
     * isFullScreen is true only while the fullscreen manager shows a custom view. The null check
     * matters because this observer is registered in onCreate before initFullscreenManager creates
     * the manager.
     */
    private void onDownloadStartInfo(DownloadStartInfo downloadStartInfo) {
        boolean isFullScreen = mFullscreenManager != null && mFullscreenManager.isCustomViewShown();
        downloadStartInfo.setScene(DownloadStartInfo.Scene.PWA);
        downloadStartInfo.setInSearchResultPage(mWebPageViewModel);
        onDownloadStartInfoChanged(downloadStartInfo, isFullScreen, null);
    }

    /**
     * The verifier combines scope URL, new-window permission and friend scope, and it is set as
     * the external navigation handler before loadUrl is issued. With no view model nothing is
     * loaded.
     */
    private void loadUrl2(@NonNull final WebappInfo webappInfo) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "loadUrl " + webappInfo);
        }
        if (mWebappViewModel != null) {
            WebappVerifier verifier = new WebappVerifier(webappInfo.getScopeUrl(),
                    PwaUtil.isAllowOpenNewWindow(webappInfo.getAllowOpenNewWindow()),
                    webappInfo.getFriendScope());
            mWebappViewModel.setExternalNavigationHandler(this, verifier);
            mWebappViewModel.loadUrl(webappInfo.getUrl());
        }
    }

    /**
     * Loads on first create, on forced navigation, or whenever the intent does not ask for
     * bring-to-front. For example, onNewIntent with bringToFront true and force false keeps the
     * current page untouched. Settings are applied before the load so the start page uses them.
     */
    private void loadUrlIfNeed(@Nullable WebappInfo webappInfo, boolean isFirstCreate) {
        if (webappInfo == null) {
            Logger.warnLog(TAG, "loadUrlIfNeed, null WebappInfo");
            return;
        }

        boolean force = webappInfo.shouldForceNavigation();
        boolean isBringToFront = webappInfo.isBringToFront();
        if (isFirstCreate || force || !isBringToFront) {
            updateWebViewSettings(webappInfo);
            loadUrl2(webappInfo);
        }
    }

    /**
     * A show state hands tab, view and callback to the fullscreen manager; a hide state passes
     * only the tab. A null state is logged and ignored.
     */
    private void onCustomViewInfoChanged(FullscreenState customViewInfo) {
        if (customViewInfo == null) {
            Logger.errorLog(TAG, "onCustomViewInfoChanged: customView info is null!");
            return;
        }
        if (customViewInfo.isShow()) {
            mFullscreenManager.onShowCustomView(customViewInfo.getTab(), customViewInfo.getView(),
                    customViewInfo.getCustomViewCallback());
        } else {
            mFullscreenManager.onHideCustomView(customViewInfo.getTab());
        }
    }

    /**
     * Returns without showing anything when params are null, data cleaning is required, the
     * container is missing or any view model is missing. Otherwise it replaces any earlier share
     * view and uses the tablet-style layout when the device has a pad facade or an expanded fold
     * screen. Setting shareShow true then recolors the status bar through the observer.
     */
    private void onShareEntityChanged(@Nullable ShareParams shareToDeviceData) {
        if (shareToDeviceData == null) {
            Logger.errorLog(TAG, "shareEntity info is null!");
            return;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "onShareEntityChanged, serverless mode");
            return;
        }
        ViewGroup shareContainer = getShareContainerView();
        if (shareContainer == null) {
            Logger.errorLog(TAG, "onShareEntityChanged shareContainerView is null.");
            return;
        }
        if (mMenuViewModel == null || uiChangeViewModel == null || mWebappViewModel == null) {
            Logger.errorLog(TAG, "ViewModel is null.");
            return;
        }

        shareContainer.removeAllViews();
        ShareEntity shareEntity = shareToDeviceData.getEntity();
        shareEntity.setInNightMode(SafeUnbox.unbox(mMenuViewModel.inNightMode.getValue()));
        boolean isPadFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isFoldScreen = SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        boolean isFullScreenPad = isPadFacade || isFoldScreen;
        boolean isLandscape = SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        View shareView = mShareMenuController.shareWithLayout(shareEntity, isFullScreenPad, isLandscape);
        if (shareView != null) {
            shareContainer.addView(shareView);
        }
        mWebappViewModel.shareShow.setValue(true);
    }

    /**
     * The entry is removed, so each stored info is consumed once; a second pop with the same id
     * returns null and the caller falls back to parsing the intent.
     */
    @Nullable
    public static WebappInfo popWebappInfo(@Nullable String taskId) {
        if (taskId == null) {
            Logger.errorLog(TAG, "popWebappInfo, id is null");
            return null;
        }
        return WebappInfoHolder.infoMap.remove(taskId);
    }

    /**
     * Only landscape uses the landscape height; portrait and any other orientation value use the
     * portrait height. Called on configuration change, multi-window change and fake dialog init.
     */
    private void updateFakeDialogMaxHeight(int orientation) {
        int maxHeight = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? FakeDialogHelper.getLandscapeContentHeight(this, uiChangeViewModel)
                : FakeDialogHelper.getPortraitContentHeight(this, uiChangeViewModel);
        mWebappViewModel.setFakeDialogContentMaxHeight(maxHeight);
    }

    /**
     * Replaces the chrome client extension on the current tab with one carrying webappInfo, which
     * may be null. Without a tab nothing is installed.
     */
    private void setWebChromeClient(@Nullable WebappInfo webappInfo) {
        Tab tab = mWebappViewModel.getTab();
        if (tab == null) {
            Logger.errorLog(TAG, "tab is null");
            return;
        }
        tab.getWebViewWrapper().setWebChromeClientExtension(
                new WebappClientExtension(this, tab, webappInfo));
    }

    /**
     * Called only from loadUrlIfNeed before a load. A font size in 75..150 detaches the tab from
     * the browser font setting and applies it as text zoom when settings exist. A user agent value
     * of -1 keeps the browser user agent; any other value detaches the tab and sets the user agent
     * that UserAgentUtil maps from it. A missing settings extension stops only the user agent
     * part, because zoom has already been applied.
     */
    private void updateWebViewSettings(@NonNull WebappInfo webappInfo) {
        Tab tab = mWebappViewModel.getTab();
        if (tab == null) {
            return;
        }
        BaseWebViewWrapper baseWebViewWrapper = tab.getWebViewWrapper();
        if (baseWebViewWrapper.isEmptyWrapper()) {
            Logger.warnLog(TAG, "webView == null");
            return;
        }
        int textZoom = webappInfo.getFontSize();
        if (textZoom >= MIN_TEXT_ZOOM && textZoom <= MAX_TEXT_ZOOM) {
            tab.setFontSizeFollowBrowser(false);
            Optional.ofNullable(baseWebViewWrapper.getSettings())
                    .ifPresent(webSettings -> setTextZoom(textZoom, webSettings));
        }

        IHiSurfWebSettingsExtension hiSurfWebSettingsExtension = baseWebViewWrapper.getHiSurfWebSettingsExtension();
        if (hiSurfWebSettingsExtension == null) {
            Logger.errorLog(TAG, "updateWebViewUA, settingsExtension is null");
            return;
        }
        int webPageUA = webappInfo.getWebPageUA();
        if (webPageUA != -1) {
            tab.setUaFollowBrowser(false);
            hiSurfWebSettingsExtension.setBrowserUserAgentString(UserAgentUtil.getUserAgent(webPageUA),
                Boolean.FALSE);
        }
    }

    /**
     * Skips null info and a null or empty manifest URL. The lookup is asynchronous and not
     * awaited, so onCreate continues while tryFixDbRecord runs later.
     */
    private void queryWebappRecord(@Nullable WebappInfo webappInfo) {
        if (webappInfo == null) {
            return;
        }
        String manifestUrl = webappInfo.getManifestUrl();
        if (manifestUrl == null || TextUtils.isEmpty(manifestUrl)) {
            return;
        }

        WebappProvider.getInstance().getWebappByManifestUrlAsync(manifestUrl)
                .thenAccept(entry -> tryFixDbRecord(webappInfo, entry));
    }

    private void updateManifestUrl(@Nullable String newUrl) {
        Logger.debugLog(TAG, "updateManifestUrl, url is " + newUrl);
        if (newUrl == null) {
            return;
        }
        mManifestUrl = newUrl;
    }

    /**
     * The light style, with white background or the navbar color while sharing, is used only when
     * neither menu night mode nor the system dark theme is on. The fourth argument to
     * applySystemBarStyle is true only in that branch.
     */
    private void updateStatusBarColor(boolean isShareShow) {
        if (mMenuViewModel == null) {
            Logger.errorLog(TAG, "menuViewModel is null");
            return;
        }
        int color;
        boolean isLight;
        boolean darkMode = false;
        boolean inNightMode = SafeUnbox.unbox(mMenuViewModel.inNightMode.getValue());
        if (!inNightMode && !DarkModeManager.isDarkThemeEnabled()) {
            color = getColor(isShareShow ? R.color.navbar_bg : R.color.emui_white_bg);
            isLight = true;
            darkMode = true;
        } else {
            color = getColor(isShareShow ? R.color.navbar_bg_night : R.color.const_black);
            isLight = false;
        }
        StatusBarUtil.applySystemBarStyle(this, isLight, color, darkMode, false);
    }

    /**
     * A missing data URI leaves the earlier task id in place, and getInfoFromIntent then pops with
     * that older id.
     */
    private void updateTaskId(@NonNull SafeIntent safeIntent) {
        Uri uri = safeIntent.getData();
        if (uri == null) {
            Logger.errorLog(TAG, "updateTaskId, uri is null");
            return;
        }

        mTaskId = uri.toString();
        Logger.debugLog(TAG, "updateTaskId, TaskId is " + mTaskId);
    }

    /**
     * Stores info for a later popWebappInfo with the same id; a second add with the same id
     * replaces the first, and a null id drops the info.
     */
    public static void addWebappInfo(@Nullable String taskId, @NonNull WebappInfo webappInfo) {
        if (taskId == null) {
            Logger.errorLog(TAG, "addWebappInfo, id is null");
            return;
        }
        WebappInfoHolder.infoMap.put(taskId, webappInfo);
    }

    /**
     * LiveData observers are tied to this activity's lifecycle. pageLoadFinished hides the splash
     * on any emitted value, and adaptiveLayoutReload forces a page refresh whatever its value.
     */
    private void initViewModelObserver() {
        mWebappViewModel.downloadStartInfo.observe(this, this::onDownloadStartInfo);

        mWebappViewModel.shareCaller.observe(this, this::onShareEntityChanged);

        mWebappViewModel.snackBar.observe(this, this::showSnackBar);

        mWebappViewModel.setCustomViewCallback(this::onCustomViewInfoChanged);

        mWebappViewModel.pageLoadFinished.observe(this, isLoadFinish -> {
            hideSplash();
        });

        mWebappViewModel.shareShow.observe(this, this::onShareShowChanged);

        mWebPageViewModel.adaptiveLayoutReload.observe(this, (value) -> {
            mWebPageViewModel.forceRefresh();
        });
    }

    /**
     * False while the view model is not yet built.
     */
    protected boolean isShareShow() {
        if (mWebappViewModel == null) {
            return false;
        }
        return SafeUnbox.unbox(mWebappViewModel.shareShow.getValue());
    }

    /**
     * Returns true and cancels only when the view models exist, the web page is visible and the
     * fake dialog adapter is showing; any failed check returns false, so onBackPressed goes on to
     * web history.
     */
    private boolean cancelDialogOnKeyBack() {
        if (mWebappViewModel == null || uiChangeViewModel == null) {
            Logger.infoLog(TAG, "mWebappViewModel or uiChangeViewModel is null");
            return false;
        }
        boolean isWebPageVisible = SafeUnbox.unbox(mWebappViewModel.webPageVisible.getValue());
        if (!isWebPageVisible) {
            Logger.debugLog(TAG, "cancelDialogOnKeyBack, parent is invisible");
            return false;
        }
        FakeDialogParam fakeDialogParam = uiChangeViewModel.fakeDialogInfo.getParam();
        if (fakeDialogParam == null) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack, param == null");
            return false;
        }
        FakeDialogAdapter adapter = fakeDialogParam.getAdapter();
        if (adapter == null) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack, adapter == null");
            return false;
        }
        if (!adapter.isShowing()) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack adapter is not showing");
            return false;
        }

        Logger.infoLog(TAG, "cancelDialogOnKeyBack, do cancel");
        adapter.cancel();

        return true;
    }

    /**
     * Null until the binding exists.
     */
    @Nullable
    protected ViewGroup getShareContainerView() {
        if (mBinding == null) {
            return null;
        }
        return mBinding.webAppShare.mainMenuShare.browserShareContainer;
    }

    /**
     * A null snackbar is the signal to dismiss every shown snackbar; otherwise it gets the view
     * models, is built against this activity and handed to the manager. Nothing happens before the
     * manager exists.
     */
    private void showSnackBar(BrowserSnackBar browserSnackBar) {
        if (mSnackBarManager == null) {
            Logger.errorLog(TAG, "mSnackBarManager is null");
            return;
        }

        if (browserSnackBar == null) {
            Logger.infoLog(TAG, "snackBar is null");
            mSnackBarManager.dismissAll(true);
            return;
        }

        browserSnackBar.setViewModel(mMenuViewModel, uiChangeViewModel);
        browserSnackBar.make(this);
        mSnackBarManager.showSnackBar(browserSnackBar);
    }

    /**
     * The order matters: the task id is taken from the intent's data first, then the info stored
     * under that id is popped, and only when absent is it parsed from the intent. The
     * bring-to-front flag is always overwritten from the extra, defaulting to false, even for info
     * taken from the map.
     */
    @Nullable
    private WebappInfo getInfoFromIntent(@Nullable Intent intent) {
        if (intent == null) {
            Logger.infoLog(TAG, "getInfoFromIntent: null intent");
            return null;
        }

        Logger.infoLog(TAG, "getInfoFromIntent");
        SafeIntent safeIntent = new SafeIntent(intent);
        updateTaskId(safeIntent);

        WebappInfo webappInfo = popWebappInfo(mTaskId);
        if (webappInfo == null) {
            Logger.infoLog(TAG, "getInfoFromIntent createWebappInfo");
            webappInfo = createInfoFromIntent(safeIntent);
        }
        updateManifestUrl(webappInfo.getManifestUrl());
        webappInfo.setBringToFront(IntentUtils.safeGetBooleanExtra(safeIntent,
                "com.huawei.browser.wepapp_bring_to_front", false));
        return webappInfo;
    }

    /**
     * The reported keyboard height becomes the web view bottom margin, and visibility is published
     * to uiChangeViewModel; canResizeContent always allows resizing.
     */
    private void initKeyboardObserver() {
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean visible, int height) {
                mWebPageViewModel.webViewBottomMargin.setValue(Float.valueOf((float) height));
                uiChangeViewModel.isKeyBoardShown.setValue(visible);
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });
    }

    /**
     * The share delegate is registered under this activity's hashCode, the same key onDestroy uses
     * to remove it.
     */
    private void initShareMenu() {
        mShareMenuController = new ShareMenuController(this);
        mShareMenuController.setCallBack(this::hideShare);

        ShareDelegateImpl shareDelegate = new ShareDelegateImpl(mWebappViewModel);
        SelectItemController.getInstance().addShareDelegate(this.hashCode(), shareDelegate);
    }

    /**
     * Without a binding no manager is created and showSnackBar only logs.
     */
    private void initSnackBarManager() {
        if (mBinding != null) {
            mSnackBarManager = new WebPageSnackBarManager(mBinding.webAppSnackbarContainer);
        }
    }

    /**
     * Sets the task description label to the short name, or to the name when the short name is empty.
     *
     * @param webappInfo WebappInfo
     */
    public void updateTaskDescription(@NonNull WebappInfo webappInfo) {
        String displayName = webappInfo.getShortName();
        if (StringUtils.isEmpty(displayName)) {
            displayName = webappInfo.getName();
        }

        // When both short name and name are empty the task description is left unchanged.
        if (!StringUtils.isEmpty(displayName)) {
            setTaskDescription(new ActivityManager.TaskDescription(displayName));
        }
    }

    /**
     * Each method reads mWebappViewModel at call time, not at creation, so the delegate follows
     * the activity's current view model and degrades to empty results when it is null.
     */
    protected ExternalBrowsingPluginDelegate createExternalBrowsingPluginDelegate() {
        return new ExternalBrowsingPluginDelegate() {
            // Takes the view model as a parameter, shadowing the field name, so the call goes to
            // the instance checked by Optional in loadUrl.
            private static void loadUrlInModel(String url, WebappViewModel mWebappViewModel) {
                mWebappViewModel.onLoadUrl(url);
            }

            @Override
            @NonNull
            public JsApiCallingTimesManager getCallingTimesManager() {
                return callingTimesManager;
            }

            @Override
            @NonNull
            public Optional<Intent> getCallerIntent() {
                return Optional.of(getIntent());
            }

            @Override
            @NonNull
            public Optional<Tab> getCurrentTab() {
                // Empty when there is no view model or it has no current tab.
                return Optional.ofNullable(mWebappViewModel).map(WebappViewModel::getCurrentTab);
            }

            @Override
            @NonNull
            public Optional<MainViewModel> getMainViewModel() {
                return Optional.ofNullable(mWebappViewModel);
            }

            @Override
            @Nullable
            public TabManager getTabManager() {
                // Null rather than an Optional when no view model or tab manager exists.
                return Optional.ofNullable(mWebappViewModel).map(WebappViewModel::getTabManager).orElse(null);
            }

            @Override
            public boolean isFoldScreenExpand() {
                return SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
            }

            @Override
            public boolean isInLandScape() {
                return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
            }

            @Override
            public boolean isInMultiWindowFreeform() {
                return SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue());
            }

            // The boolean argument is ignored; the URL goes to onLoadUrl, and nothing happens
            // without a view model.
            @Override
            public void loadUrl(String s, boolean b) {
                Optional.ofNullable(mWebappViewModel).ifPresent(viewModel -> loadUrlInModel(s, viewModel));
            }
        };
    }

    /**
     * Fold, landscape and freeform answers come from uiChangeViewModel's current values; dark mode
     * comes from NightModeUtils, not from the menu's night mode.
     */
    protected DevicePluginDelegate createDevicePluginDelegate() {
        return new DevicePluginDelegate() {
            @Override
            public boolean isFoldScreenExpand() {
                return SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
            }

            @Override
            public boolean isInLandScape() {
                return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
            }

            @Override
            public boolean isInMultiWindowFreeform() {
                return SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue());
            }

            @Override
            public boolean isShowDarkMode() {
                return NightModeUtils.isNightModeActive();
            }
        };
    }

    /**
     * Show splash container
     *
     * @param webappInfo WebappInfo
     */
    protected void showSplash(@NonNull WebappInfo webappInfo) {
        // Skips when the current splash already belongs to this manifest URL. This check precedes
        // the source check, and source 3 never shows a splash. Otherwise any old splash is hidden
        // before the new one is shown and stored.
        if (mSplashDelegate != null
                && TextUtils.equals(webappInfo.getManifestUrl(), mSplashDelegate.getId())) {
            Logger.infoLog(TAG, "showSplash, same task, don't need to show splash");
            return;
        }

        if (webappInfo.getSource() == 3) {
            return;
        }

        hideSplash();
        WebappSplashDelegate splashDelegate = new WebappSplashView(this, webappInfo);
        splashDelegate.showSplash();
        mSplashDelegate = splashDelegate;
    }

    /**
     * hide splash container
     */
    protected void hideSplash() {
        // Clearing the reference means a later showSplash for the same manifest URL creates a new
        // splash instead of treating it as already shown.
        if (mSplashDelegate != null) {
            mSplashDelegate.hideSplash();
            mSplashDelegate = null;
        }
    }

    /**
     * Protected hook; the base behavior only recolors the status bar.
     */
    protected void onShareShowChanged(boolean isShareShow) {
        updateStatusBarColor(isShareShow);
    }

    /**
     * Yields 2 for WebApkActivity instances and 1 otherwise; the value is passed to the
     * last-use-time helpers.
     */
    protected int getWebappType() {
        return this instanceof WebApkActivity ? 2 : 1;
    }

    /**
     * Empty override, so no translucent view is initialized for this activity.
     */
    @Override
    protected void initTranslucentView() {
    }

    @Override
    public void permissionGranted() {
        // compareAndSet clears the dialog-blocked flag only when it is currently set, leaving a
        // false flag untouched.
        GrsInitHelper.getInstance().getDialogBlocked().compareAndSet(true, false);
    }

    /**
     * getManifestUrl
     *
     * @return ManifestUrl
     */
    @Nullable
    public String getManifestUrl() {
        return mManifestUrl;
    }

    /**
     * Back handling runs in order: close a showing fake dialog, then step back in web history,
     * then fall through to the default behavior. For example, with no dialog and no history,
     * super.onBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        Logger.infoLog(TAG, "onBackPressed");
        if (mWebappViewModel == null) {
            Logger.infoLog(TAG, "onBackPressed: mWebappViewModel is null");
            super.onBackPressed();
            return;
        }
        if (cancelDialogOnKeyBack()) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack");
            return;
        }
        if (mWebappViewModel.checkAndGoBack()) {
            Logger.debugLog(TAG, "onBackPressed: checkAndGoBack");
            return;
        }
        super.onBackPressed();
    }

    @NonNull
    protected BrowserPluginDelegateHolder createPluginDelegateHolder() {
        return new BrowserPluginDelegateHolder() {
            @Override
            @NonNull
            public AppPluginDelegate getAppPluginDelegate() {
                return new AppPluginDelegate() {
                    @Override
                    public void goBack() {
                        // goBack always runs onBackPressed on the UI thread, so a bridge call
                        // behaves like the back key.
                        ThreadUtils.runOnUiThread(WebappActivity.this::onBackPressed);
                    }

                    // Both request option callbacks are no-ops.
                    @Override
                    public void requestOptionBegin(@NonNull String s, @Nullable JSONArray jsonArray) {
                    }

                    @Override
                    public void requestOptionEnd(@NonNull String s, @Nullable JSONArray jsonArray) {
                    }
                };
            }

            @Override
            @Nullable
            public DevicePluginDelegate getDevicePluginDelegate() {
                return createDevicePluginDelegate();
            }

            @Override
            @Nullable
            public ExternalBrowsingPluginDelegate getExternalBrowserPluginDelegate() {
                return createExternalBrowsingPluginDelegate();
            }
        };
    }

    /**
     * Fake dialog height is recomputed first. The tab's context menu is dismissed, and while a
     * custom view is fullscreen the status bar text is set to non-black. Fold screen changes are
     * forwarded to the view model.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixOrientation) {
        if (mWebappViewModel == null) {
            Logger.warnLog(TAG, "onConfigurationChanged mViewModel is null!");
            return;
        }
        updateFakeDialogMaxHeight(newConfig.orientation);
        Tab tab = mWebappViewModel.getTab();
        if (tab != null) {
            tab.dismissContextMenu();
            if (mFullscreenManager != null && mFullscreenManager.isCustomViewShown()) {
                StatusBarUtil.setStatusBarTextBlack(this, false);
            }
        }
        if (FoldScreenUtil.isScreenChange(this) && mWebappViewModel != null) {
            mWebappViewModel.notifyFoldScreenChange();
        }
    }

    /**
     * When the agreement is not signed or the intent is null, finishing is requested but execution
     * still continues through the rest of onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.infoLog(TAG, "onCreate");
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()
                && !AgreementSignMgr.getInstance().isSkipAgreementSign()) {
            Logger.warnLog(TAG, "Agreement is not signed , finish webapp activity.");
            ColorUtils.finishActivity(this);
        }
        Intent intent = getIntent();
        if (intent == null) {
            ColorUtils.finishActivity(this);
        }
        super.onCreate(savedInstanceState);

        BrowserUiInitializer.getInstance().init(getApplicationContext());
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this,true);

        // Disk reads are permitted only for layout inflation; closing the try block restores the
        // previous strict mode policy.
        try (StrictModeContext allowDiskReads = StrictModeContext.allowDiskReads()) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.webapp_layout);
            mBinding.setLifecycleOwner(this);
        }

        // Info is resolved after the binding exists; resolving it sets mTaskId and mManifestUrl,
        // which the following steps use.
        initNotchManager(mBinding.getRoot());
        WebappInfo webappInfo = getInfoFromIntent(intent);
        queryWebappRecord(webappInfo);
        Logger.infoLog(TAG, "onCreate handleInfo");

        initViewModels(webappInfo);
        // The task id is handed over only after getInfoFromIntent has set mTaskId.
        if (mWebappViewModel != null) {
            mWebappViewModel.setTaskId(mTaskId);
        }
        handleInfo(webappInfo, true);

        setWebChromeClient(webappInfo);
        initViewModelObserver();
        initKeyboardObserver();
        initShareMenu();
        initSnackBarManager();
        initFullscreenManager();
        // The load is issued after the observers so pageLoadFinished can hide the splash that
        // handleInfo showed.
        loadUrlIfNeed(webappInfo, true);
        initFakeDialog();
        ModuleReporter.reportStartFromIntent(getIntent());
        StartTypeUtils.setStartType(MetricsDataModel.EStartType.PWA.startType);
        ModuleReporter.reportPageHome();
        mBinding.webAppFloatNav.webappFloatNavBar.setOnGenericMotionListener(new MouseButtonListener());
        updateStatusBarColor(false);

        // The JS bridge setup comes last, so these early returns skip nothing else.
        if (mWebappViewModel == null) {
            Logger.errorLog(TAG, "initPPSJsBridge, mWebappViewModel == null");
            return;
        }

        Tab currentTab = mWebappViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }
        mJsBridgeHelper = new WebViewWithPpsJsBridgeManager(currentTab.getWebViewWrapper()
                .getWebView());

    }

    /**
     * The view model is destroyed and snackbars dismissed first. Last-use time is reset only when
     * a manifest URL was seen, and the share delegate is removed with the same hashCode key used
     * in initShareMenu.
     */
    @Override
    protected void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        if (mWebappViewModel != null) {
            mWebappViewModel.onDestroy();
        }
        if (mSnackBarManager != null) {
            mSnackBarManager.dismissAll(true);
        }
        if (mManifestUrl != null) {
            WebappActivityHelper.resetLastUseTime(mTaskId, mManifestUrl, getWebappType());
        }
        if (mJsBridgeHelper != null) {
            mJsBridgeHelper.unregisterPpsJsBridgeEnableEvent();
        }
        SelectItemController.getInstance().removeShareDelegate(this.hashCode());
        super.onDestroy();
    }

    /**
     * Recomputes fake dialog height for the current orientation and resets the tab's web state
     * after a window mode change.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        updateFakeDialogMaxHeight(OrientationUtil.getCurrentOrientation(this));
        final Tab tab = mWebappViewModel.getTab();
        if (null != tab) {
            tab.resetWebState();
        }
    }

    /**
     * View models are not rebuilt and setTaskId is not called here; only task description, splash
     * and navigation follow the new info, using isOnCreate false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.infoLog(TAG, "onNewIntent");
        super.onNewIntent(intent);
        WebappInfo webappInfo = getInfoFromIntent(intent);
        Logger.infoLog(TAG, "onNewIntent handleInfo");
        handleInfo(webappInfo, false);
        loadUrlIfNeed(webappInfo, false);
        StartTypeUtils.setStartType(MetricsDataModel.EStartType.PWA.startType);
    }

    /**
     * Records last-use time for this manifest URL under the current task id and web app type, then
     * pauses the view model.
     */
    @Override
    protected void onPause() {
        Logger.infoLog(TAG, "onPause");
        super.onPause();
        if (mManifestUrl != null) {
            WebappActivityHelper.updateLastUseTime(mTaskId, mManifestUrl, getWebappType());
        }
        if (mWebappViewModel != null) {
            mWebappViewModel.onPause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.infoLog(TAG, "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Permission check runs first. Last-use time is refreshed, the tab's night mode updated and
     * the view model resumed; the stored web app record then gets the current wall-clock time
     * asynchronously.
     */
    @Override
    protected void onResume() {
        Logger.infoLog(TAG, "onResume");
        super.onResume();
        checkPermissionOnResume();
        if (mManifestUrl != null) {
            WebappActivityHelper.updateLastUseTime(mTaskId, mManifestUrl, getWebappType());
        }
        if (mWebappViewModel != null) {
            Tab tab = mWebappViewModel.getTab();
            if (tab != null) {
                tab.updateNightMode();
            }
            mWebappViewModel.onResume(false);
        }

        if (mManifestUrl != null) {
            WebappProvider.getInstance().updateLastUsedByManifestUrlAsync(
                    mManifestUrl, System.currentTimeMillis());
        }

        StartTypeUtils.setStartType(MetricsDataModel.EStartType.PWA.startType);
    }

    /**
     * Permission is requested on every start, not only on the first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestPermission();
    }

    @Override
    protected void onStop() {
        Logger.infoLog(TAG, "onStop");
        super.onStop();
        if (mWebappViewModel != null) {
            mWebappViewModel.onStop();
        }
    }

    /**
     * The status bar is hidden when hiding is requested or while a custom view is fullscreen, so
     * show true still hides it during fullscreen.
     */
    @Override
    protected void updateStatusBar(boolean show) {
        if (!show || (mFullscreenManager != null && mFullscreenManager.isCustomViewShown())) {
            StatusBarUtil.hideStatusBar(this);
        } else {
            StatusBarUtil.showStatusBar(this);
        }
    }

    /**
     * Orientation settings are not applied while a custom view is fullscreen.
     */
    @Override
    protected void rotateByOrientationSetting() {
        if (mFullscreenManager != null && mFullscreenManager.isCustomViewShown()) {
            Logger.infoLog(TAG, "web page is in fullscreen, no need rotate by setting!");
            return;
        }
        super.rotateByOrientationSetting();
    }

    /**
     * Initializes the fakeDialog view.
     */
    protected void initFakeDialog() {
        Logger.infoLog(TAG, "initFakeDialog");
        if (mBinding == null) {
            Logger.errorLog(TAG, "initFakeDialog mBinding is null.");
            return;
        }
        AdaptiveHeightLinearLayout fakeDialogViewGroup = mBinding.fakeDialogLayout.fakeDialogContent;
        uiChangeViewModel.fakeDialogInfo.init(fakeDialogViewGroup);
        updateFakeDialogMaxHeight(OrientationUtil.getCurrentOrientation(this));
    }

    /**
     * Protected hook; ViewModelUtil supplies the view model and newWebappViewModel serves as the
     * factory.
     */
    @NonNull
    protected WebappViewModel obtainWebappViewModel(@Nullable WebappInfo webappInfo,
            WebappWebPageViewModel webPageViewModel) {
        return ViewModelUtil.obtainViewModel(this, WebappViewModel.class, () -> newWebappViewModel(webPageViewModel, webappInfo));
    }

    /**
     * create WebappInfo from SafeIntent
     *
     * @param safeIntent SafeIntent
     * @return WebappInfo
     */
    @NonNull
    protected WebappInfo createInfoFromIntent(@NonNull SafeIntent safeIntent) {
        return WebappInfo.createFromIntent(safeIntent);
    }

    /**
     * initViewModels
     *
     * @param webappInfo webappInfo
     */
    protected void initViewModels(@Nullable WebappInfo webappInfo) {
        mWebPageViewModel = ViewModelUtil.obtainViewModel(this,
                WebappWebPageViewModel.class, () -> createWebPageViewModel());
        mWebappViewModel = obtainWebappViewModel(webappInfo, mWebPageViewModel);
        mMenuViewModel = ViewModelUtil.obtainViewModel(this,
                MainMenuViewModel.class, () -> createMainMenuViewModel());
        mWebappViewModel.onStartUp(this, createPluginDelegateHolder(), false);
        if (mBinding != null) {
            mBinding.setUiChangeViewModel(uiChangeViewModel);
            mBinding.setViewModel(mWebappViewModel);
            mBinding.setWebappWebPageViewModel(mWebPageViewModel);
            mBinding.setMainMenuViewModel(mMenuViewModel);
            mWebappViewModel.init(mBinding.webViewContainer);
        }
        Tab tab = mWebappViewModel.getTab();
        if (tab != null) {
            tab.setPwaMode(true);
            mWebPageViewModel.setTab(tab);
        }

        mWebappViewModel.setWebappGoBack(this::onBackPressed);
    }

    /**
     * handleInfo
     *
     * @param webappInfo WebappInfo
     * @param isOnCreate boolean, create by onCreate
     */
    protected void handleInfo(@Nullable WebappInfo webappInfo, boolean isOnCreate) {
        Logger.infoLog(TAG, "enter handleInfo");
        if (webappInfo == null) {
            Logger.warnLog(TAG, "handleInfo, null WebappInfo");
            return;
        }
        boolean force = webappInfo.shouldForceNavigation();
        boolean isToFront = webappInfo.isBringToFront();
        Logger.infoLog(TAG, "handleInfo: force navigation:" + force
                + ", onCreate:" + isOnCreate + ", bringToFront:" + isToFront);
        if (isOnCreate || force || !isToFront) {
            updateTaskDescription(webappInfo);
            showSplash(webappInfo);
        }
    }

    /**
     * One static map for every activity instance in the process; entries leave it only through
     * popWebappInfo, and a put under an existing id replaces the older entry.
     */
    private static class WebappInfoHolder {
        private static final HashMap<String, WebappInfo> infoMap = new HashMap<>();
    }
}
