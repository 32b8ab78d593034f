/*
 * Shows a saved web page for offline reading. On creation it binds the layout and builds view
 * models that share the base activity's uiChangeViewModel. It then registers LiveData observers
 * and loads the file path, title and URL from the launching intent into the page. OfflineViewModel
 * is the hub: the toolbar, nav bar and share delegate get it as their listener, and its LiveData
 * fields drive sharing, find-in-page, downloads, snack bars and closing, while a separate callback
 * handles full-screen custom views. Back presses peel off UI layers one at a time before the
 * activity leaves, and many members only log when a view model is null.
 */
package com.huawei.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.base.Callback;
import com.huawei.browser.bookmarks.BookmarkAddDelegate;
import com.huawei.browser.castscreen.CastScreenPopupManager;
import com.huawei.browser.contextmenu.SelectItemController;
import com.huawei.browser.customtab.CustomTabContextMenuExtension;
import com.huawei.browser.databinding.BrowserOfflineBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.fullscreen.FullscreenState;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.EmptyBrowserPluginDelegateHolder;
import com.huawei.browser.print.PrintModel;
import com.huawei.browser.print.WebPrintManager;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.share.ShareParams;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.BaseUrlBarListener;
import com.huawei.browser.ui.OnNoRepeatClickListener;
import com.huawei.browser.ui.UrlBarListener;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.SmartTipsNavigationBarBgUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.OfflineMenuViewModel;
import com.huawei.browser.viewmodel.OfflineNavBarViewModel;
import com.huawei.browser.viewmodel.OfflineToolBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.MainNavBarListener;
import com.huawei.browser.viewmodel.listener.OfflineToolBarListener;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.website.WebsiteInfoMenus;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.browser.widget.fakedialog.FakeDialogHelper;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.WebPageSnackBarManager;
import com.huawei.feedskit.voiceread.VoiceReaderSdk;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.WebView;

import java.util.Optional;

/**
 * The class of offline webpage.
 */
public class OfflineWebPageActivity extends BaseBrowserActivity {
    private static final String TAG = "OfflineWebPageActivity";

    /**
     * Intent extra keys read by initOfflineWebPage. A caller launching this activity puts the URL,
     * title and file path under these keys; a missing extra reaches initWebPage as null.
     */
    public static final String OFFLINE_WEB_URL_KEY = "offline_web_url";

    public static final String OFFLINE_WEB_TITLE_KEY = "offline_web_title";

    public static final String OFFLINE_WEB_FILE_PATH_KEY = "offline_web_file_path";

    /**
     * Assigned by bindContentView at the start of init. Every view lookup in this class goes
     * through it, so such lookups must run after init.
     */
    private BrowserOfflineBinding binding;

    /**
     * Obtained through createOfflineViewModel, whose constructor receives webPageViewModel and
     * menuViewModel. It must therefore be created after both of them.
     */
    private OfflineViewModel offlineViewModel;

    @Nullable
    private OfflineToolBarViewModel toolBarViewModel;

    @Nullable
    private OfflineMenuViewModel menuViewModel;

    @Nullable
    private OfflineNavBarViewModel navBarViewModel;

    @Nullable
    private OfflineWebPageViewModel webPageViewModel;

    @Nullable
    private AccessibilityViewModel accessibilityViewModel;

    @Nullable
    private ShareMenuController shareMenuController;

    /**
     * A fresh instance replaces this one each time the toolbar icon is tapped on an offline page.
     * It is dismissed on configuration change and on destroy, but the reference is kept.
     */
    @Nullable
    protected WebsiteInfoMenus siteSecurityInfo;

    @Nullable
    private String offlineWebUrl;

    /**
     * Created unconditionally in init, and recreated on demand in onShowBookmarkDialog if it is
     * ever null.
     */
    private BookmarkAddDelegate bookmarkAddDelegate;

    /**
     * Null until init creates it. Readers such as updateStatusBar, isSupportPrint and
     * rotateByOrientationSetting treat null as "no custom view shown".
     */
    private FullscreenManager fullscreenManager;

    @Nullable
    protected CastScreenPopupManager castScreenPopup;

    /**
     * Created near the end of init, after the observers that use it are registered.
     */
    private BrowserSnackBarManager snackBarManager;

    public OfflineWebPageActivity() {
        super(true);
    }

    /**
     * Hands urlBarListener to the view model and wires the toolbar icon. OnNoRepeatClickListener
     * filters repeated taps. For an offline page, a tap builds a WebsiteInfoMenus flagged as
     * offline and asks webPageViewModel for the security tab, finishing in onSecurityTabReady.
     * Otherwise it toggles the tips page and fills its security content directly, using the
     * current night-mode value.
     */
    private void initUrlBarListener() {
        if (offlineViewModel == null) {
            Logger.w(TAG, "initUrlBarListener: mViewModel is null");
            return;
        }
        offlineViewModel.setUrlBarListener(urlBarListener);
        binding.offlineWebPage.offlineToolBar.toolBarIcon.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                if (offlineViewModel == null || webPageViewModel == null) {
                    Logger.w(TAG, "initUrlBarListener: mViewModel or mWebPageViewModel is null.");
                    return;
                }
                // The isOfflineWebPage value picks between the asynchronous security-tab path and
                // the direct tips-page path.
                if (SafeUnbox.unbox(offlineViewModel.isOfflineWebPage.getValue())) {
                    siteSecurityInfo = new WebsiteInfoMenus();
                    siteSecurityInfo.setOfflineActivity(true);
                    webPageViewModel.securityBtnClick(this::onSecurityTabReady);
                } else {
                    if (menuViewModel == null) {
                        Logger.e(TAG, "initUrlBarListener, mMenuViewModel == null");
                        return;
                    }
                    webPageViewModel.showOrHideWisdomTipsPage(SafeUnbox.unbox(menuViewModel.inNightMode.getValue()));
                    webPageViewModel.setWebSecurityInfoContent(OfflineWebPageActivity.this,
                            OfflineWebPageActivity.this.binding.wisdomTipsDetailPage.webInfoContent.webSecurityInfoContent,
                            SafeUnbox.unbox(menuViewModel.inNightMode.getValue()));
                }
            }

            // Runs when webPageViewModel reports the security tab. It returns quietly if the
            // binding is gone; otherwise it toggles the tips page and makes offlineViewModel the
            // settings delegate.
            private void onSecurityTabReady(Tab tab) {
                if (binding == null) {
                    return;
                }
                if (webPageViewModel == null || menuViewModel == null) {
                    Logger.e(TAG, "initUrlBarListener, mWebPageViewModel == null || mMenuViewModel == null");
                    return;
                }
                webPageViewModel.showOrHideWisdomTipsPage(SafeUnbox.unbox(menuViewModel.inNightMode.getValue()));
                webPageViewModel.setWebSettingsDelegate(offlineViewModel);
            }
        });
    }

    /**
     * False whenever webPageViewModel is null. It gates event 6012, which is sent both when
     * finishOfflineWeb fires and when back leaves the activity.
     */
    private boolean isOfflineWebPageUpdate() {
        return webPageViewModel != null && webPageViewModel.isOfflineWebPageUpdate();
    }

    @Override
    protected void initTranslucentView() {
        // Nothing to initialize for the offline page.
    }

    /**
     * After the base handling, asks the current tab to reset its web state. If there is no tab,
     * nothing happens.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Tab currentTab = offlineViewModel.getCurrentTab();
        if (currentTab != null) {
            currentTab.resetWebState();
        }
    }

    /**
     * While a custom view is shown, orientation is left as it is; otherwise the base class rotates
     * according to the user setting.
     */
    @Override
    protected void rotateByOrientationSetting() {
        if (fullscreenManager != null && fullscreenManager.isCustomViewShown()) {
            Logger.i(TAG, "web page is in fullscreen, no need rotate by setting!");
            return;
        }
        super.rotateByOrientationSetting();
    }
    
    /**
     * super.onCreate runs first, then the layout is set and init wires everything. The status bar
     * is made translucent with dark text last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.browser_offline).setLifecycleOwner(this);
        init();
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this, true);
    }


    /**
     * Tears down in order: view model, every snack bar, the security popup, and then the share
     * delegate. The delegate is removed under the same hashCode key that initShareMenu used to add
     * it.
     */
    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");
        if (offlineViewModel != null) {
            offlineViewModel.onDestroy();
        }
        if (snackBarManager != null) {
            snackBarManager.dismissAll(true);
        }
        clearSiteSecurityInfo();
        SelectItemController.getInstance().removeShareDelegate(hashCode());
        super.onDestroy();
    }

    /**
     * Hides the tips page when the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (webPageViewModel != null) {
            webPageViewModel.hideWisdomTipsPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseToDo();
    }

    /**
     * If menuViewModel is null, this returns before the snack bar dismissal as well.
     */
    private void pauseToDo() {
        if (menuViewModel == null) {
            Logger.w(TAG, "pauseToDo: mMenuViewModel is null!");
            return;
        }
        menuViewModel.onPause();
        // Posts a snack bar type to dismissSnackBar; the observer onDismissSnackBar then removes
        // snack bars of that type.
        Optional.ofNullable(offlineViewModel).ifPresent(model -> dismissBaiduBoxSnackBar(model));
    }

    private static void dismissBaiduBoxSnackBar(OfflineViewModel model) {
        model.dismissSnackBar.setValue(BrowserSnackBar.SnackBarType.BAIDU_BOX);
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume()");
        super.onResume();
        resumeToDo();
    }

    /**
     * Gives focus back to the bookmark title field. Because init always creates the delegate, this
     * runs on every resume.
     */
    private void resumeToDo() {
        Logger.i(TAG, "resumeToDo");
        if (bookmarkAddDelegate != null) {
            bookmarkAddDelegate.requestTitleFocus();
        }
    }

    /**
     * Installs CustomTabContextMenuExtension on the current tab's WebView wrapper. If the view
     * model has no tab yet, it logs and leaves the chrome client unchanged.
     */
    private void setUpWebChromeClient() {
        Tab tab = offlineViewModel.getCurrentTab();
        if (tab == null) {
            Logger.e(TAG, "tab is null");
            return;
        }
        tab.getWebViewWrapper().setWebChromeClientExtension(new CustomTabContextMenuExtension(this, tab));
    }

    /**
     * Container inside the main menu that holds the share layout; onShareEntityChanged empties and
     * refills it for each share.
     */
    @NonNull
    protected ViewGroup getShareContainer() {
        return binding.offlineMainMenu.mainMenuShare.browserShareContainer;
    }

    /**
     * Hides the main menu whenever the share controller reports a completed share. The shared-app
     * value is not used.
     */
    private void setShareCallBack() {
        if (shareMenuController == null) {
            Logger.e(TAG, "setShareCallBack, mShareMenuController == null");
            return;
        }
        shareMenuController.setCallBack(shared -> hideMainMenuAfterShare(shared));
    }

    private void hideMainMenuAfterShare(ShareEntity.AppShared shared) {
        if (menuViewModel == null) {
            Logger.e(TAG, "setShareCallBack, mMenuViewModel == null");
            return;
        }
        menuViewModel.hideMainMenu();
    }

    /**
     * Acts only on a true value. It lazily creates the delegate, and shows the dialog only when
     * menuViewModel exists, using its bookmark intent and the tab's app info.
     */
    private void onShowBookmarkDialog(Boolean show) {
        if (!SafeUnbox.unbox(show)) {
            return;
        }
        if (bookmarkAddDelegate == null) {
            bookmarkAddDelegate = new BookmarkAddDelegate(this, getLayoutInflater(), uiChangeViewModel,
                    accessibilityViewModel);
        }
        if (menuViewModel != null) {
            bookmarkAddDelegate.showBookmarkAddDialog(menuViewModel.getBookMarkAddIntent(),
                    menuViewModel.getAppInfoFromTab());
        }
    }

    /**
     * Observes showBookmarkDialog with this activity as lifecycle owner, so the observer is
     * removed automatically on destroy.
     */
    public void initBookmarkDialogObserver() {
        if (menuViewModel != null) {
            menuViewModel.showBookmarkDialog.observe(this, show -> onShowBookmarkDialog(show));
        }
    }

    private TextView getSearchBarText() {
        return binding.offlineWebPage.findInPageLayout.searchbarText;
    }

    private void bindContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.browser_offline);
        binding.setLifecycleOwner(this);
    }

    /**
     * On each keyboard change, copies the keyboard height into webViewBottomMargin unless the
     * find-in-page field has focus. For example, a 700 px keyboard over a page input gives a
     * margin of 700.0f, while with the search field focused the margin stays as it was.
     * isKeyBoardShown is updated in both cases, and canResizeContent returning true lets the
     * workaround resize the content.
     */
    private void initKeyboardObserver() {
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public void onKeyboardVisibility(boolean isShowing, int height) {
                boolean hasFocus = getSearchBarText().hasFocus();
                if (webPageViewModel != null && !hasFocus) {
                    webPageViewModel.webViewBottomMargin.setValue((float) height);
                }
                uiChangeViewModel.isKeyBoardShown.setValue(isShowing);
            }

            @Override
            public boolean canResizeContent() {
                return true;
            }
        });
    }

    private void initNightModeObserver() {
        if (menuViewModel == null) {
            Logger.e(TAG, "initNightModeObserver, mMenuViewModel == null");
            return;
        }
        menuViewModel.inNightMode.observe(this, nightMode -> onNightModeChanged(nightMode));
    }

    /**
     * Applies the new night-mode value globally and restyles the system bars, then broadcasts
     * event 422 carrying the value.
     */
    private void onNightModeChanged(Boolean change) {
        Logger.i(TAG, "enter initNightModeObserver change = " + change);
        NightModeUtils.setNightModeEnabled(change);
        updateSystemUi();
        BrowserDispatcher.getInstance().send(422, change);
    }

    /**
     * Uses light bars on emui_color_bg only when both night mode and dark theme are off. Otherwise
     * it uses emui_color_bg_dark with dark bars; for example, night mode off with dark theme on
     * gives the dark color and isLightBar false. It does nothing while offlineViewModel is null.
     */
    private void updateSystemUi() {
        if (offlineViewModel == null) {
            Logger.e(TAG, "mViewModel is null , can not set SystemUI");
            return;
        }
        boolean isNightMode = NightModeUtils.isNightModeEnabled();
        boolean isLightBar = true;
        int color;
        if (!isNightMode && !DarkModeManager.isDarkThemeEnabled()) {
            color = getColor(R.color.emui_color_bg);
        } else {
            color = getColor(R.color.emui_color_bg_dark);
            isLightBar = false;
        }
        StatusBarUtil.applySystemBarStyle(this, isLightBar, color, isLightBar, false);
    }

    /**
     * The order matters. The binding must exist before initViewModel stores the view models in it,
     * and the view models must exist before the observers, chrome client, listener and page load.
     * LiveData delivers values only once the owner is started, so observers registered here first
     * fire after fullscreenManager and snackBarManager are created below.
     */
    private void init() {
        // Relaxes StrictMode's disk-read check while the layout is inflated; try-with-resources
        // restores the previous policy.
        try (StrictModeContext strictModeContext = StrictModeContext.allowDiskReads()) {
            bindContentView();
        }
        initViewModel();
        setUpWebChromeClient();
        initNightModeObserver();
        initViewModelObserver();
        initKeyboardObserver();
        initNotchManager(binding.getRoot());
        initUrlBarListener();
        initOfflineWebPage();
        initShareMenu();
        bookmarkAddDelegate = new BookmarkAddDelegate(this, getLayoutInflater(), uiChangeViewModel,
                accessibilityViewModel);
        initBookmarkDialogObserver();
        fullscreenManager = new FullscreenManager(this, uiChangeViewModel);
        // The orientation listener is registered only outside trial mode.
        if (!ServiceModeManager.getInstance().isTrialMode()) {
            fullscreenManager.registerOrientationListener();
        }
        snackBarManager = new WebPageSnackBarManager(binding.offlineWebPage.webPageSnackbarContainer);
        initFakeDialog();
        // Runs last, once offlineViewModel and the layout both exist.
        offlineViewModel.setLocationBarHeightDelegate(getLocationBarHeightDelegate());
    }

    /**
     * Creation order is fixed by dependencies: webPageViewModel needs uiChangeViewModel,
     * menuViewModel takes webPageViewModel as its WebPageListener, the offline factory uses both,
     * and the toolbar and nav bar take offlineViewModel. The types(...) and with(...) arguments
     * pair up by position, so each list must stay in the same order.
     */
    private void initViewModel() {
        accessibilityViewModel = ViewModelParameterizedProvider.of(this).types(Application.class)
                .with(getApplication()).get(AccessibilityViewModel.class);
        webPageViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(OfflineWebPageViewModel.class);
        menuViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class, WebPageListener.class, Boolean.class)
                .with(getApplication(), uiChangeViewModel, webPageViewModel, false)
                .get(OfflineMenuViewModel.class);
        offlineViewModel = ViewModelUtil.obtainViewModel(this, OfflineViewModel.class, this::createOfflineViewModel);
        toolBarViewModel = ViewModelParameterizedProvider.of(this)
                .types(OfflineToolBarListener.class).with(offlineViewModel)
                .get(OfflineToolBarViewModel.class);
        navBarViewModel = ViewModelParameterizedProvider.of(this)
                .types(MainNavBarListener.class, PageModeManager.class, MainMenuDelegate.class)
                .with(offlineViewModel, new PageModeManager(offlineViewModel, uiChangeViewModel), menuViewModel)
                .get(OfflineNavBarViewModel.class);
        menuViewModel.setWebSettingsDelegate(offlineViewModel);
        offlineViewModel.setMainActivityClz(getMainActivityClz());
        // Set view model into xml.
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setOfflineViewModel(offlineViewModel);
        binding.setNavBarViewModel(navBarViewModel);
        binding.setMenuViewModel(menuViewModel);
        binding.setToolBarViewModel(toolBarViewModel);
        binding.setWebPageViewModel(webPageViewModel);
        // The tips view sizes itself against the URL bar layout.
        webPageViewModel.setWisdomTipsViewWidthReference(binding.offlineWebPage.offlineToolBar.urlBarLayout);
    }

    private Class<? extends Activity> getMainActivityClz() {
        return BrowserMainActivity.class;
    }

    /**
     * If menuViewModel is null, nothing is registered. If webPageViewModel is null, only the
     * OfflineViewModel observers are registered, and the tips-page and pad-facade observers are
     * skipped.
     */
    private void initViewModelObserver() {
        if (menuViewModel == null) {
            Logger.e(TAG, "initViewModelObserver, mMenuViewModel == null");
            return;
        }
        // OfflineMenuViewModel observer.
        menuViewModel.mainMenuShow.observe(this, show -> {
            // Each time the menu opens, its scroll view returns to the top.
            if (show) {
                this.binding.offlineMainMenu.mainMenuScrollView.scrollTo(0, 0);
            }
        });
        // OfflineViewModel observer.
        offlineViewModel.shareCaller.observe(this, info -> onShareEntityChanged(info));
        offlineViewModel.findInPageVisible.observe(this, visible -> onFindInPageVisibleChanged(visible));
        // On true, this sends event 6012 if the page was updated and then finishes, matching the
        // end of onBackPressed.
        offlineViewModel.finishOfflineWeb.observe(this, finish -> {
            if (finish) {
                if (isOfflineWebPageUpdate()) {
                    BrowserDispatcher.getInstance().send(6012, null);
                }
                finish();
            }
        });
        offlineViewModel.downloadStartInfo.observe(this, info -> handleDownloadStartInfo(info));
        // A plain callback rather than LiveData, so custom-view changes reach
        // onCustomViewInfoChanged without waiting for the lifecycle.
        offlineViewModel.setCustomViewCallback(info -> onCustomViewInfoChanged(info));
        // Until this line runs, isCastScreenPopupShowing reports false.
        castScreenPopup = new CastScreenPopupManager(this);
        offlineViewModel.setCastScreenPopupCallback(castScreenPopup);
        offlineViewModel.snackBar.observe(this, snackBar -> showSnackBar(snackBar));
        offlineViewModel.dismissPwaSnackBar.observe(this, doDismiss -> onDismissPwaSnackBar(doDismiss));
        offlineViewModel.dismissSnackBar.observe(this, snackBarType -> onDismissSnackBar(snackBarType));
        // OfflineWebPageViewModel observer.
        if (webPageViewModel == null) {
            Logger.e(TAG, "initViewModelObserver, mWebPageViewModel == null");
            return;
        }
        webPageViewModel.getWisdomTipsViewModel().showWisdomTipsView
                .observe(this, show -> onShowWisdomTipsPage(show));
        uiChangeViewModel.isPadFacade.observe(this, isPad -> onPadFacadeStateChanged(isPad));
    }

    /**
     * When shown, it clears snack bars, records the location bar height, fills the security and
     * URL content, and animates the navigation bar background in. On a non-pad-facade layout it
     * also switches the status bar text to light. When hidden, it animates out and restores the
     * status bar text in the completion callback, using the facade and incognito values captured
     * when this method started.
     */
    private void onShowWisdomTipsPage(Boolean show) {
        boolean isFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        boolean isIncognito = SafeUnbox.unbox(uiChangeViewModel.isIncognitoMode.getValue());
        if (SafeUnbox.unbox(show)) {
            if (snackBarManager.hasSnackBarShow()) {
                snackBarManager.dismissAll(false);
            }
            // Read from the view at this moment; the value is 0 if the container has not been laid
            // out yet.
            int locationHeight = binding.offlineWebPage.webPageLocationBarContainer.getHeight();
            if (webPageViewModel == null) {
                Logger.e(TAG, "showWisdomTipPage, mWebPageViewModel == null");
                return;
            }
            webPageViewModel.locationBarHeightPx.setValue(locationHeight);
            if (menuViewModel == null) {
                Logger.e(TAG, "showWisdomTipPage, mMenuViewModel == null");
                return;
            }
            webPageViewModel.setWebSecurityInfoContent(this,
                    binding.wisdomTipsDetailPage.webInfoContent.webSecurityInfoContent,
                    SafeUnbox.unbox(menuViewModel.inNightMode.getValue()));
            webPageViewModel.setWebUrlInfoContent(binding.wisdomTipsDetailPage.webInfoContent.urlContent,
                    binding.wisdomTipsDetailPage.webInfoContent.foldOrExpandIcon);
            SmartTipsNavigationBarBgUtils.animateNavigationBarBg(this, true, isFacade, null);
            if (!isFacade) {
                StatusBarUtil.setStatusBarTextBlack(this, false);
            }
        } else {
            SmartTipsNavigationBarBgUtils.animateNavigationBarBg(this, false, isFacade, () -> {
                updateNavigationBarVisibility(isFacade, isIncognito);
            });
        }
    }

    /**
     * Only sets the status bar text color, and does nothing on a pad facade. Text is black when
     * neither incognito nor night mode is active; for example, incognito false with night mode off
     * gives black.
     */
    private void updateNavigationBarVisibility(boolean isPadFacade, boolean isIncognito) {
        if (!isPadFacade) {
            boolean isWhite = !isIncognito && !NightModeUtils.isNightModeActive();
            StatusBarUtil.setStatusBarTextBlack(this, isWhite);
        }
    }

    /**
     * Acts only when the value differs from the stored mLastPadFacadeState. It stores the new
     * value and hides the tips page if it is showing.
     */
    private void onPadFacadeStateChanged(Boolean isPadFacade) {
        if (mLastPadFacadeState != isPadFacade.booleanValue()) {
            mLastPadFacadeState = isPadFacade;
            if (webPageViewModel != null && webPageViewModel.isWisdomTipViewShow()) {
                webPageViewModel.hideWisdomTipsPage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2766 is the one the log ties to screen casting. The search view reopens
        // whatever resultCode comes back.
        if (requestCode == 2766) {
            Logger.i(TAG, "CastScreen onActivityResult result is " + resultCode);
            if (offlineViewModel != null) {
                offlineViewModel.showMediaCastSearchView();
            }
        }
    }

    /**
     * Each change re-runs the orientation handling, closes the security popup and dismisses the
     * tab's context menu. With a custom view shown it forces light status bar text, and it
     * notifies webPageViewModel when the fold state changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig, int lastOrientation) {
        if (offlineViewModel == null) {
            Logger.w(TAG, "onConfigurationChanged mViewModel is null!");
            return;
        }
        offlineViewModel.onOrientationChanged();
        clearSiteSecurityInfo();
        Tab tab = this.offlineViewModel.getCurrentTab();
        if (tab != null) {
            tab.dismissContextMenu();
            if (fullscreenManager != null && fullscreenManager.isCustomViewShown()) {
                StatusBarUtil.setStatusBarTextBlack(this, false);
            }
        }
        if (FoldScreenUtil.isScreenChange(this)) {
            if (webPageViewModel != null) {
                webPageViewModel.notifyFoldScreenChange();
            }
        }
    }

    private void clearSiteSecurityInfo() {
        if (siteSecurityInfo != null) {
            siteSecurityInfo.dismiss();
        }
    }

    /**
     * Tags the download with the OFFLINE scene and webPageViewModel. It then passes it to the base
     * handler with the current full-screen state, which is false when there is no manager.
     */
    private void handleDownloadStartInfo(DownloadStartInfo info) {
        boolean isFullscreen = fullscreenManager != null ? fullscreenManager.isCustomViewShown() : false;
        info.setScene(DownloadStartInfo.Scene.OFFLINE);
        info.setInSearchResultPage(webPageViewModel);
        onDownloadStartInfoChanged(info, isFullscreen, null);
    }

    /**
     * Show hands the tab, view and callback to fullscreenManager and tells the voice reader the
     * screen is covered; hide reverses both steps.
     */
    private void onCustomViewInfoChanged(FullscreenState customViewInfo) {
        if (customViewInfo == null) {
            Logger.e(TAG, "onCustomViewInfoChanged: customView info is null!");
            return;
        }
        if (customViewInfo.isShow()) {
            fullscreenManager.onShowCustomView(customViewInfo.getTab(), customViewInfo.getView(),
                    customViewInfo.getCustomViewCallback());
            VoiceReaderSdk.getInstance().onEnterFullCovered();
        } else {
            fullscreenManager.onHideCustomView(customViewInfo.getTab());
            VoiceReaderSdk.getInstance().onExitFullCovered(this);
        }
    }

    /**
     * Updates the find-in-page state, then either focuses the search field with the keyboard or
     * hides the keyboard.
     */
    private void onFindInPageVisibleChanged(Boolean change) {
        Logger.i(TAG, "enter FindInPageObserver, onFindInPageVisible change = " + change);
        if (webPageViewModel == null) {
            Logger.i(TAG, "mainViewModel is null");
            return;
        }
        webPageViewModel.updateFindInPageState(change);
        if (change) {
            Logger.i(TAG, "enter in FindInPageMode");
            uiChangeViewModel.findInPageRequestFocus();
        } else {
            uiChangeViewModel.findInPageHideKeyboard();
        }
    }

    /**
     * Rebuilds the share panel for each new ShareParams and skips everything when data cleaning is
     * required. The fold flag is true on a pad facade or an expanded fold screen, and landscape
     * comes from uiChangeViewModel. If the controller returns no view, the container stays empty.
     */
    private void onShareEntityChanged(@Nullable ShareParams info) {
        if (info == null) {
            Logger.e(TAG, "shareEntity info is null!");
            return;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.i(TAG, "onShareEntityChanged, serverless mode");
            return;
        }
        ViewGroup viewContainer = getShareContainer();
        // The container is cleared before the remaining checks, so a later early return leaves it
        // empty.
        viewContainer.removeAllViews();
        if (menuViewModel == null) {
            Logger.e(TAG, "onShareEntityChanged, mMenuViewModel == null");
            return;
        }
        menuViewModel.showShareMenu(false);
        ShareEntity shareEntity = info.getEntity();
        shareEntity.setInNightMode(SafeUnbox.unbox(menuViewModel.inNightMode.getValue()));
        boolean isFoldScreen = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                || SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        boolean isLandscape = SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        if (shareMenuController == null) {
            Logger.e(TAG, "onShareEntityChanged, mShareMenuController == null");
            return;
        }
        View view = shareMenuController.shareWithLayout(shareEntity, isFoldScreen, isLandscape);
        if (view != null) {
            viewContainer.addView(view);
        }
    }


    /**
     * Acts only on a true value.
     */
    private void onDismissPwaSnackBar(Boolean doDissmiss) {
        if (!SafeUnbox.unbox(doDissmiss)) {
            return;
        }
        snackBarManager.dismissPwaSnackBar();
    }

    private void onDismissSnackBar(BrowserSnackBar.SnackBarType snackBarType) {
        snackBarManager.dismissSnackBarByType(snackBarType);
    }

    /**
     * A null value means "remove all": every snack bar is dismissed with true. Otherwise the snack
     * bar is bound to the menu and UI view models, built against this activity, and queued on the
     * manager.
     */
    private void showSnackBar(BrowserSnackBar browserSnackBar) {
        if (snackBarManager == null) {
            Logger.e(TAG, "mSnackBarManager is null");
            return;
        }
        if (browserSnackBar == null) {
            snackBarManager.dismissAll(true);
            return;
        }
        browserSnackBar.setViewModel(menuViewModel, uiChangeViewModel);
        browserSnackBar.make(this);
        snackBarManager.showSnackBar(browserSnackBar);
    }

    private boolean isCastScreenPopupShowing() {
        return castScreenPopup != null && castScreenPopup.isShow();
    }

    /**
     * Shows the status bar only when asked and no custom view is on screen. For example, isShow
     * true during full-screen video still hides it.
     */
    @Override
    protected void updateStatusBar(boolean isShow) {
        if (isShow && (fullscreenManager == null || !fullscreenManager.isCustomViewShown())) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    /**
     * Each check consumes the press in turn: cast popup (silently), tips page, main menu, then web
     * history. Only when none applies is event 6012 sent for an updated page and the activity
     * closed by super.
     */
    @Override
    public void onBackPressed() {
        Logger.i(TAG, "onBackPressed");

        if (isCastScreenPopupShowing()) {
            return;
        }

        if (tryHideWisdomTipsPage()) {
            return;
        }

        if (menuViewModel != null && menuViewModel.checkAndHideMainMenu()) {
            Logger.i(TAG, "hide menu view");
            return;
        }
        if (backKeyPressedCheck()) {
            return;
        }
        // Notify that the offline page was updated before leaving.
        if (isOfflineWebPageUpdate()) {
            BrowserDispatcher.getInstance().send(6012, null);
        }
        super.onBackPressed();
    }

    private boolean tryHideWisdomTipsPage() {
        return webPageViewModel != null && webPageViewModel.hideWisdomTipsPage();
    }

    /**
     * Returns false when there is no view model or the page is offline, so back falls through to
     * leaving. Otherwise it returns whether checkAndGoBack navigated back.
     */
    private boolean backKeyPressedCheck() {
        if (offlineViewModel == null) {
            Logger.e(TAG, "backKeyPressedCheck: mViewModel is null!");
            return false;
        }
        if (offlineViewModel.isOffline()) {
            return false;
        }
        return offlineViewModel.checkAndGoBack();
    }
    
    /**
     * Connects the fake dialog content layout to uiChangeViewModel. It then caps its height using
     * the landscape or portrait helper, according to the current orientation.
     */
    protected void initFakeDialog() {
        Logger.i(TAG, "initFakeDialog");
        if (binding == null) {
            Logger.e(TAG, "initFakeDialog mBinding is null.");
            return;
        }
        AdaptiveHeightLinearLayout layout = binding.fakeDialogLayout.fakeDialogContent;
        uiChangeViewModel.fakeDialogInfo.init(layout);
        int maxHeight = (OrientationUtil.getCurrentOrientation(this) == Configuration.ORIENTATION_LANDSCAPE)
                ? FakeDialogHelper.getLandscapeContentHeight(this, uiChangeViewModel)
                : FakeDialogHelper.getPortraitContentHeight(this, uiChangeViewModel);
        offlineViewModel.setFakeDialogContentMaxHeight(maxHeight);
    }

    /**
     * Registers the view model's share delegate under this activity's hashCode, the same key
     * onDestroy removes.
     */
    private void initShareMenu() {
        shareMenuController = new ShareMenuController(this);
        setShareCallBack();
        SelectItemController.getInstance().addShareDelegate(hashCode(), offlineViewModel.getShareDelegate());
    }

    /**
     * Hides the keyboard only if it is currently showing for the search field.
     */
    @Override
    protected void findInPageHideKeyboard() {
        Logger.i(TAG, "findInPageHideKeyboard");
        TextView searchText = getSearchBarText();
        if (UiUtils.isKeyboardShowing(this, searchText)) {
            UiUtils.hideKeyboardForView(searchText);
        }
    }

    /**
     * Focuses the search field and opens the keyboard only if it is not already showing.
     */
    @Override
    protected void findInPageRequestFocus() {
        Logger.i(TAG, "findInPageRequestFocus");
        View searchText = getSearchBarText();
        searchText.requestFocus();
        if (!UiUtils.isKeyboardShowing(this, searchText)) {
            UiUtils.showKeyboard(searchText);
        }
    }

    @Nullable
    @Override
    protected View getLocationBar() {
        // Null before the binding exists.
        return binding == null ? null : binding.offlineWebPage.webPageLocationBarContainer;
    }

    /**
     * With no callback it returns at once. Without a view model or tab, the callback receives null
     * so the caller still gets an answer. Otherwise WebPrintManager prints the current WebView and
     * reports through the callback.
     */
    @Override
    public void getPrintFile(@Nullable Callback<Uri> callback, @NonNull final PrintModel printModel) {
        Logger.i(TAG, "getPrintFileUri");
        if (callback == null) {
            return;
        }
        if (offlineViewModel == null) {
            callback.onResult(null);
            Logger.e(TAG, "mViewModel is null");
            return;
        }
        Tab currentTab = offlineViewModel.getCurrentTab();
        if (currentTab == null) {
            callback.onResult(null);
            Logger.e(TAG, "currentTab is null");
            return;
        }
        WebView webView = currentTab.getWebViewWrapper().getWebView();
        WebPrintManager webPrintManager = new WebPrintManager(this, callback, printModel);
        webPrintManager.startPrint(webView);
    }

    @Override
    public boolean isSupportPrint() {
        // False only when a custom view is shown and it is in video full screen; in every other
        // case, including no manager, printing is allowed.
        return fullscreenManager == null || !fullscreenManager.isCustomViewShown() || !fullscreenManager.isVideoFullscreen();
    }

    /**
     * Factory for ViewModelUtil. It reads webPageViewModel and menuViewModel, so it must run after
     * initViewModel has set both.
     */
    private OfflineViewModel createOfflineViewModel() {
        return new OfflineViewModel(getApplication(), this, uiChangeViewModel, webPageViewModel, menuViewModel,
                false);
    }

    /**
     * Reads the three extras, starts the view model with an empty plugin holder, and loads the
     * page from the file path, title and URL.
     */
    private void initOfflineWebPage() {
        Logger.i(TAG, "enter initOfflineWebPage");
        Intent startIntent = getIntent();
        if (startIntent == null) {
            Logger.w(TAG, "initToolBar: intent is null!");
            return;
        }
        String filePath = startIntent.getStringExtra(OFFLINE_WEB_FILE_PATH_KEY);
        String title = startIntent.getStringExtra(OFFLINE_WEB_TITLE_KEY);
        offlineWebUrl = startIntent.getStringExtra(OFFLINE_WEB_URL_KEY);
        if (offlineViewModel != null) {
            offlineViewModel.onStartUp(this, new EmptyBrowserPluginDelegateHolder(), false);
            offlineViewModel.initWebPage(filePath, title, offlineWebUrl);
        }
    }

    /**
     * Created with the activity, before onCreate. Its getters look up the binding only when
     * called. URL bar text and selection are always empty, while the search text comes from the
     * find-in-page field and is empty when the field or its text is null.
     */
    private UrlBarListener urlBarListener = new BaseUrlBarListener() {
        @NonNull
        @Override
        public String getUrlBarSelectedText() {
            return "";
        }

        @NonNull
        @Override
        public String getUrlBarText() {
            return "";
        }

        @NonNull
        @Override
        public String getSearchWebPageText() {
            TextView tv = getSearchBarText();
            if (tv == null || tv.getText() == null) {
                return "";
            }
            return tv.getText().toString();
        }

        @NonNull
        @Override
        public String getSearchWebPageSelectedText() {
            // Delegates to the base getSelectedContent with the find-in-page field.
            return getSelectedContent(getSearchBarText());
        }
    };

}
