/*
 * Runs a browsing page that another app opens through a Custom Tabs style intent, and turns that
 * intent's styling, menu, toolbar and bottom-bar options into view models and views. init() parses
 * the launch intent into a CustomTabIntentDataProvider, binds the layout, creates the view models,
 * loads the first URL and then wires the LiveData observers. From then on, most UI reactions
 * arrive as observer callbacks that read the shared, nullable view model fields. The lifecycle
 * methods forward keep-alive and navigation notifications to the shared session manager under the
 * provider's session token. init() must finish before most other methods run, because many of them
 * dereference the binding and the provider without checking.
 */
package com.huawei.browser.customtab;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.AboutActivity;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.R;
import com.huawei.browser.SystemNightModeUtils;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.bookmarks.BookmarkAddDelegate;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewModel;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewStub;
import com.huawei.browser.browserservices.CustomViewDelegate;
import com.huawei.browser.datashield.DataShieldManager;
import com.huawei.browser.contextmenu.SelectItemController;
import com.huawei.browser.customtab.manager.EmuiStyleMenuManager;
import com.huawei.browser.customtab.manager.MenuItemParams;
import com.huawei.browser.customtab.userdefine.CustomTabUtil;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.customtab.userdefine.UserDefineSchemeHelper;
import com.huawei.browser.customtab.userdefine.UserDefineStyleManager;
import com.huawei.browser.databinding.BrowserCustomtabBinding;
import com.huawei.browser.databinding.CustomtabToolBarLayoutBinding;
import com.huawei.browser.databinding.CustomtabWebPageLayoutBinding;
import com.huawei.browser.databinding.TranslateSnackBarLayoutBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.event.WebViewWithPpsJsBridgeManager;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.fullscreen.FullscreenState;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.plugins.HostCallingTimesLimiter;
import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preload.ipc.IPCCacheService;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.share.ShareMenuController;
import com.huawei.browser.share.ShareParams;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.tab.TabWebViewClientExtension;
import com.huawei.browser.translate.TranslateMenuManager;
import com.huawei.browser.ui.BaseUrlBarListener;
import com.huawei.browser.ui.DownloadPopupHelper;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.SmartTipsNavigationBarBgUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.ColorUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.DownloadBacktraceAndRecPopupViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.website.WebsiteInfoMenus;
import com.huawei.browser.widget.BoundedLinearLayout;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.browser.widget.fakedialog.FakeDialogHelper;
import com.huawei.browser.widget.fakedialog.adapter.FakeDialogAdapter;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.WebPageSnackBarManager;
import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.browser.adblock.CloudWebSiteManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.SafeIntent;
import webcontainer.WebContainerHostManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;

/**
 * Browser Customtab Activity
 *
 */

public class BrowserCustomTabActivity extends BaseBrowserActivity implements CustomViewDelegate {
    private static final String TAG = "BrowserCustomTabActivity";

    /**
     * Process-wide session manager; every call to it here passes
     * intentDataProvider.getSessionToken(), so the notifications reach the client session that
     * launched this activity.
     */
    @NonNull
    private final CustomTabSessionManager webMessageManager = CustomTabSessionManager.getInstance();
    /**
     * Assigned in bindContentView during init(); many methods dereference it without a null check,
     * so they are only valid after init() has run.
     */
    protected BrowserCustomtabBinding customTabBinding;
    @Nullable
    protected CustomTabViewModel customTabViewModel;
    @Nullable
    protected CustomTabToolBarViewModel customTabToolBarViewModel;
    @Nullable
    protected CustomTabWebPageViewModel customTabWebPageViewModel;
    @Nullable
    protected TranslateViewModel translateViewModel;
    @Nullable
    protected PageBottomHotListViewModel pageBottomHotListViewModel;
    @Nullable
    protected PageBottomHotListViewStub pageBottomHotList;
    /**
     * Non-null exactly while the close-hot-list handler is registered with the dispatcher;
     * register and unregister both test it, so repeated calls do nothing extra.
     */
    @Nullable
    private Dispatcher.Handler closePageBottomHotListHandler;
    @Nullable
    protected WebsiteInfoMenus websiteInfoMenus;
    /**
     * Created late in init() by initUserDefineStyle, so any code that runs earlier, such as
     * refreshVerticalMenu or refreshIfAutoRefresh, sees it as null and skips its work.
     */
    @Nullable
    protected UserDefineStyleManager userDefineStyle;
    @Nullable
    private CustomtabToolBarLayoutBinding toolBarLayoutBinding;
    @Nullable
    private CustomtabWebPageLayoutBinding webPageBinding;
    @Nullable
    private BoundedLinearLayout bottomBarContainer;
    @Nullable
    protected CustomTabMenuViewModel customTabMenuViewModel;
    @Nullable
    private CustomTabNavBarViewModel customTabNavBarViewModel;
    @Nullable
    private AccessibilityViewModel accessibilityViewModel;
    @Nullable
    private ShareMenuController shareMenuController;
    private BookmarkAddDelegate bookmarkAddDelegate;
    private BrowserSnackBarManager snackBarManager;
    private FullscreenManager fullscreenManager;
    /**
     * Built once in init() from the launch intent and never replaced; onNewIntent only uses it to
     * resolve the new URL, so styling and session token stay those of the first intent.
     */
    protected CustomTabIntentDataProvider intentDataProvider;
    private TranslateMenuManager translateMenuManager;
    @Nullable
    private EmuiStyleMenuManager emuiStyleMenuManager;
    /**
     * True only for the duration of the overridePendingTransition call in finish(), which makes
     * getPackageName report the animation package instead of this app's package.
     */
    protected boolean isOverridingTransition;
    /**
     * record night model when cct open
     */
    protected boolean isNightModeEnabled = false;
    /**
     * Read from the launch intent in init(); when set, the translate popups and the main-menu
     * refresh handler return at once.
     */
    private boolean isTranslateDisabled = false;
    private boolean isBound = false;
    /**
     * A single limiter per activity, shared by every ExternalBrowsingPluginDelegate that the
     * holder creates, so JS API call counts add up across those delegate instances.
     */
    protected final JsApiCallingTimesManager jsApiCallingTimesManager = new HostCallingTimesLimiter();
    private DataShieldManager browserServicesManager;
    @Nullable
    private DownloadBacktraceAndRecPopupViewModel downloadBacktraceViewModel;
    @Nullable
    private WebViewWithPpsJsBridgeManager webViewMonitor;
    /**
     * Caller package taken from the launch intent in onCreate after init(); it is stamped onto
     * download requests and drives the toolbar search entrance.
     */
    private String requestPkgName;
    @Nullable
    private WebContainerHostManager webContainerHostManager;


    public BrowserCustomTabActivity() {
        super(false);
    }

    /**
     * Observer for finishOfflineWeb: closes the activity when the view model posts true.
     */
    private void finishOfflineWeb(Boolean finishOfflineWeb) {
        if (finishOfflineWeb) {
            finish();
        }
    }

    /**
     * Stamps each download request with source 1, the web page view model (for the
     * search-result-page check) and the caller package before handing it to the shared download
     * handling with no extra options.
     */
    private void handleDownloadStartInfo(final DownloadStartInfo downloadStartInfoModel) {
        downloadStartInfoModel.setSource(1);
        downloadStartInfoModel.setInSearchResultPage(customTabWebPageViewModel);
        downloadStartInfoModel.setExternalCallPkgName(requestPkgName);
        onDownloadStartInfoChanged(downloadStartInfoModel, false, null);
    }

    /**
     * When the main menu opens, the vertical menu is rebuilt so the translate entry matches the
     * current page, and the scroll view is reset to its top; with translation disabled, the whole
     * handler is skipped.
     */
    private void onMainMenuShowChanged(Boolean mainMenuShow) {
        if (isTranslateDisabled) {
            Logger.infoLog(TAG, "translate is disabled");
            return;
        }
        if (mainMenuShow) {
            refreshVerticalMenu();
            customTabBinding.customTabMenu.mainMenuScrollView.scrollTo(0, 0);
        }
    }

    private void onAdaptiveLayoutReload(Boolean refreshWebView) {
        if (customTabWebPageViewModel != null) {
            customTabWebPageViewModel.forceRefresh();
        }
    }

    /**
     * handle pad facade change
     *
     * @param isPadFacade uiChange
     */
    private void onPadFacadeChanged(Boolean isPadFacade) {
        // Reacts only to a real change of the pad-facade flag, and closes an open tips page so it
        // is not left laid out for the old facade.
        if (mLastPadFacadeState != isPadFacade) {
            mLastPadFacadeState = isPadFacade;
            if (customTabWebPageViewModel != null && customTabWebPageViewModel.isWisdomTipViewShow()) {
                customTabWebPageViewModel.hideWisdomTipsPage();
            }
        }
    }

    /**
     * Static so onPause can pass it as a method reference to Optional.ifPresent; it posts the
     * snack-bar type to the view model's dismissSnackBar LiveData, which the observer routes to
     * the snack-bar manager.
     */
    private static void dismissBaiduBoxSnackBar(CustomTabViewModel customTabViewModel) {
        customTabViewModel.dismissSnackBar.setValue(BrowserSnackBar.SnackBarType.BAIDU_BOX);
    }

    /**
     * Returns true when the view model consumed the back press, for example by going back in page
     * history; false lets onBackPressed fall through to the default handling.
     */
    private boolean checkBackKeyPressed() {
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "backKeyPressedCheck: mViewModel is null!");
            return false;
        }
        return customTabViewModel.checkAndGoBack();
    }

    /**
     * Dispatcher handler for the hot-list close event; the message id and payload are ignored and
     * only the hot-list visibility flag is cleared.
     */
    private void onClosePageBottomHotList(int msgId, Object data) {
        Logger.infoLog(TAG, "close cct pageBottomHotList");
        if (customTabViewModel == null) {
            return;
        }
        customTabViewModel.setPageBottomHotListVisible(false);
    }

    /**
     * Binds the network only for intents from system-app callers; onPause unbinds and onResume
     * refreshes the binding through the same singleton.
     */
    private void handleSystemAppIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        if (CustomTabWifiNetworkManager.getInstance().isCallerSystemApp(intent)) {
            Logger.infoLog(TAG, "is system app");
            CustomTabWifiNetworkManager.getInstance().bindNetworkFromIntent(this, intent);
        }
    }

    /**
     * Share completion callback: closing the main menu after a share removes the share panel shown
     * inside it.
     */
    private void onShareCallBack(ShareEntity.AppShared appShared) {
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "setShareCallBack, mMenuViewModel == null");
            return;
        }
        customTabMenuViewModel.hideMainMenu();
    }

    /**
     * Runs after the navigation-bar animation of a closing tips page ends; on phones it restores
     * dark status-bar text in day mode and light text in night mode.
     */
    private void onSmartTipsNavBarClosed(boolean isPadFacade) {
        if (!isPadFacade && customTabMenuViewModel != null) {
            boolean inNightMode = SafeUnbox.unbox(customTabMenuViewModel.inNightMode.getValue());
            setStatusBarTextBlack(!inNightMode);
        }
    }

    /**
     * Returns true only when a fake dialog was actually showing over a visible page and has been
     * cancelled, so the back press is consumed; every other case returns false and lets
     * onBackPressed try the next handler.
     */
    private boolean cancelDialogOnKeyBack() {
        if (customTabViewModel == null || uiChangeViewModel == null) {
            Logger.infoLog(TAG, "mWebappViewModel or uiChangeViewModel is null");
            return false;
        }
        boolean parentVisible = SafeUnbox.unbox(customTabViewModel.webPageVisible.getValue());
        if (!parentVisible) {
            Logger.debugLog(TAG, "cancelDialogOnKeyBack, parent is invisible");
            return false;
        }
        FakeDialogAdapter dialogAdapter = uiChangeViewModel.fakeDialogInfo.getParam().getAdapter();
        if (dialogAdapter == null) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack, adapter == null");
            return false;
        }
        if (dialogAdapter.isShowing() == false) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack adapter is not showing");
            return false;
        }
        Logger.infoLog(TAG, "cancelDialogOnKeyBack, do cancel");
        dialogAdapter.cancel();
        return true;
    }

    /**
     * Intents that only bring the existing tab forward keep the current page; any other intent
     * loads the default URL, which loadCustomTabUrl picks when given null.
     */
    private void loadDefaultUrl() {
        Intent intent = getIntent();
        if (!CustomTabIntentDataProvider.isBringToTab(intent)) {
            loadCustomTabUrl(null);
        }
    }

    /**
     * Reports the chosen entry first, then sends its PendingIntent with the current URL as data
     * and the page title as subject; a null URL is sent as an empty Uri rather than skipping the
     * send.
     */
    private void onCustomMenuEntryChanged(Pair<String, PendingIntent> menuEntry) {
        if (menuEntry == null) {
            return;
        }
        reportCustomMenuEntry(menuEntry);
        Logger.infoLog(TAG, "onCustomMenuEntryChanged menuTitle" + menuEntry.first);
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "onCustomMenuEntryChanged, mViewModel == null");
            return;
        }
        String url = customTabViewModel.getCurrentUrl();
        String title = customTabViewModel.getCurrentTitle();
        if (url == null) {
            url = "";
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);

        // A cancelled PendingIntent, for example when the client app has gone away, is only
        // logged, so tapping a stale menu entry does nothing.
        try {
            menuEntry.second.send(this, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            Logger.errorLog(TAG, "Custom tab in Chrome failed to send pending intent.");
        }
    }

    /**
     * A true value means the dismissal came from a download, and the snack bar is left in place;
     * false or null dismisses it.
     */
    private void onDismissPwaSnackBar(Boolean isDownload) {
        if (SafeUnbox.unbox(isDownload)) {
            return;
        }
        snackBarManager.dismissPwaSnackBar();
    }

    /**
     * Fullscreen video and similar custom views go through the fullscreen manager: show passes the
     * tab, view and callback, hide passes only the tab.
     */
    private void onCustomViewInfoChanged(FullscreenState state) {
        if (state == null) {
            Logger.errorLog(TAG, "onCustomViewInfoChanged: customView info is null!");
            return;
        }
        if (state.isShow()) {
            fullscreenManager.onShowCustomView(state.getTab(), state.getView(), state.getCustomViewCallback());
        } else {
            fullscreenManager.onHideCustomView(state.getTab());
        }
    }

    private void dismissSnackBarByType(BrowserSnackBar.SnackBarType snackBarType) {
        snackBarManager.dismissSnackBarByType(snackBarType);
    }

    /**
     * Updates the web page view model first, then moves focus: showing the bar focuses the search
     * field and opens the keyboard, hiding it closes the keyboard.
     */
    private void onFindInPageVisibleChanged(Boolean needVisible) {
        Logger.infoLog(TAG, "enter FindInPageObserver, onFindInPageVisible change = " + needVisible);
        if (customTabWebPageViewModel == null) {
            Logger.infoLog(TAG, "mWebPageViewModel is null");
            return;
        }

        customTabWebPageViewModel.updateFindInPageState(needVisible);
        if (needVisible) {
            Logger.infoLog(TAG, "enter in FindInPageMode");
            uiChangeViewModel.findInPageRequestFocus();
        } else {
            uiChangeViewModel.findInPageHideKeyboard();
        }
    }

    private void releaseWebsiteHelper() {
        if (websiteInfoMenus != null) {
            websiteInfoMenus.dismiss();
        }
    }

    /**
     * Always opens the current URL in the full browser; the client session is told only when the
     * posted value is true and a provider exists.
     */
    private void onOpenInBrowserEntryChanged(Boolean openInBrowserEntry) {
        Logger.infoLog(TAG, "onOpenInBrowserEntryChanged");
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "onOpenInBrowserEntryChanged, mViewModel == null");
            return;
        }
        SelectItemController.openInBrowser(this, customTabViewModel.getCurrentUrl());
        if (openInBrowserEntry && intentDataProvider != null) {
            webMessageManager.notifyOpenInBrowser(intentDataProvider.getSessionToken());
        }
    }

    @Nullable
    private ViewGroup getBottomBarContainer() {
        return bottomBarContainer;
    }

    /**
     * In data-clean mode the method returns before touching the container; otherwise the old share
     * view is cleared, the share menu hidden, and a new layout built using the night mode, pad or
     * fold-expand state and orientation before the share is reported.
     */
    private void onShareEntityChanged(@Nullable ShareParams shareParams) {
        if (shareParams == null) {
            Logger.errorLog(TAG, "shareEntity info is null!");
            return;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "onShareEntityChanged, serverless mode");
            return;
        }
        final ViewGroup container = getShareContainer();
        container.removeAllViews();
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "onShareEntityChanged, mMenuViewModel == null");
            return;
        }
        customTabMenuViewModel.showShareMenu(false);
        ShareEntity shareEntity = shareParams.getEntity();
        shareEntity.setInNightMode(
                SafeUnbox.unbox(customTabMenuViewModel.inNightMode.getValue()));
        boolean isPadOrFoldExpand = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())
                || SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        boolean isLandscape = SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
        if (shareMenuController == null) {
            Logger.errorLog(TAG, "onShareEntityChanged, mShareMenuController == null");
            return;
        }
        View view = shareMenuController.shareWithLayout(shareEntity, isPadOrFoldExpand, isLandscape);
        if (view != null) {
            container.addView(view);
        }
        reportCustomTabVersion();
    }

    /**
     * Saves the stop time as wall-clock milliseconds in the shared preferences; onStop calls it on
     * each stop.
     */
    private void recordStopTime() {
        BrowserPreferenceManager.getInstance().setLastStopTime(System.currentTimeMillis());
    }

    /**
     * Sends navigation event code 5 to the session on every resume, and reloads the page only when
     * the user-defined style asks for auto refresh.
     */
    private void refreshIfAutoRefresh() {
        if (intentDataProvider != null) {
            webMessageManager.notifyNavigationEvent(intentDataProvider.getSessionToken(), 5);
            if (customTabViewModel != null
                    && userDefineStyle != null
                    && userDefineStyle.isAutoRefresh()) {
                customTabViewModel.refresh();
            }
        }
    }

    private TextView getSearchBarText() {
        return customTabBinding.customTabWebPage.findInPageLayout.searchbarText;
    }

    /**
     * Reports the entry's one-based position in the intent's menu list with the client package and
     * version; for example, the second entry gives indexOf 1 and reports 2, and an entry not in
     * the list gives -1 and reports 0.
     */
    private void reportCustomMenuEntry(@NonNull Pair<String, PendingIntent> menuEntry) {
        if (intentDataProvider == null) {
            return;
        }

        List<Pair<String, PendingIntent>> menuItems = intentDataProvider.getMenuItems();
        if (menuItems == null) {
            return;
        }
        int index = menuItems.indexOf(menuEntry);

        String packageName = intentDataProvider.getClientPackage();
        String packageVersion = PackageUtils.getTargetApkVerName(this, packageName);
        CustomTabReporter.reportMenuItem(packageName, packageVersion, index + 1);
    }

    /**
     * Packages and version stay null when there is no provider, and the share report is still sent
     * with those null values.
     */
    private void reportCustomTabVersion() {
        String packageName = null;
        String version = null;
        if (intentDataProvider != null) {
            packageName = intentDataProvider.getClientPackage();
            version = PackageUtils.getTargetApkVerName(this, packageName);
        }
        CustomTabReporter.reportShare(packageName, version);
    }

    /**
     * Rebinds the session's postMessage handlers to the current tab's WebView, or to null when
     * there is no tab; intentDataProvider is dereferenced directly, so this must run after init()
     * has built it.
     */
    private void resetPostMessageHandlers() {
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "resetPostMessageHandlersForCurrentSession, mViewModel == null");
            return;
        }
        Tab tab = customTabViewModel.getCurrentTab();
        WebView webView = tab == null ? null : tab.getWebViewWrapper().getWebView();
        webMessageManager.resetPostMessageHandlers(intentDataProvider.getSessionToken(), webView);
    }

    /**
     * Sends nothing when there is no view model or the current URL is empty.
     */
    private void sendPendingIntent(@NonNull PendingIntent pendingIntent, @NonNull Intent extraIntent) {
        if (customTabViewModel == null) {
            Logger.infoLog(TAG, "viewModel is null");
            return;
        }
        String url = customTabViewModel.getCurrentUrl();
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Copies the extras intent so the caller's instance is not changed, then adds the current
        // URL as its data.
        Intent intent = new Intent(extraIntent);
        intent.setData(Uri.parse(url));

        try {
            pendingIntent.send(this, 0, intent, null, null);
        } catch (PendingIntent.CanceledException e) {
            Logger.errorLog(TAG, "canceledException is found when sending pending intent");
        }
    }

    /**
     * Installs a context-menu extension on the current tab's WebView as its chrome-client
     * extension; without a tab, nothing is installed.
     */
    private void setCustomTabClientExtension() {
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "setCustomTabClientExtension, mViewModel == null");
            return;
        }
        Tab tab = customTabViewModel.getCurrentTab();
        if (tab == null) {
            Logger.errorLog(TAG, "tab is null");
            return;
        }
        CustomTabContextMenuExtension contextMenuExtension = new CustomTabContextMenuExtension(this, tab);
        tab.getWebViewWrapper().setWebChromeClientExtension(contextMenuExtension);
    }

    private void handleShortcut() {
        CustomTabViewModel viewModel = customTabViewModel;
        if (viewModel == null) {
            Logger.errorLog(TAG, "view model is null, not handle shortcut");
            return;
        }
        viewModel.handleShortcut();
    }

    /**
     * Picks the landscape or portrait height helper from the given orientation; it is called from
     * init, configuration changes and multi-window changes so the dialog limit follows the current
     * window.
     */
    private void setFakeDialogContentMaxHeight(int orientation) {
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "setFakeDialogContentMaxHeight, mViewModel == null");
            return;
        }

        int contentMaxHeight = (orientation == Configuration.ORIENTATION_LANDSCAPE)
                ? FakeDialogHelper.getLandscapeContentHeight(this, uiChangeViewModel)
                : FakeDialogHelper.getPortraitContentHeight(this, uiChangeViewModel);
        customTabViewModel.setFakeDialogContentMaxHeight(contentMaxHeight);
    }

    /**
     * Run on each resume so an add-bookmark dialog or main menu left open while the activity was
     * in the background is closed.
     */
    private void hideMenusAndBookmark() {
        if (bookmarkAddDelegate != null) {
            bookmarkAddDelegate.dismissDialog();
        }
        if (customTabMenuViewModel != null) {
            customTabMenuViewModel.hideMainMenu();
        }
    }

    /**
     * Picks the navigation-bar colour: an explicit colour from the intent wins, using light-bar
     * mode when black text contrasts better; otherwise forced dark or system dark gives black, and
     * day gives the white background with a light bar.
     */
    private void updateNavigationBarColor() {
        boolean shouldShowDarkNavigationBar = false;
        int color;

        Integer navigationBarColor = intentDataProvider.getNavigationBarColor();
        if (navigationBarColor != null) {
            Logger.infoLog(TAG, "hasNavigationBarColor=true");
            color = navigationBarColor;
            // For example, a pale intent colour whose contrasting text colour is black turns the
            // light navigation-bar mode on, so the system draws dark icons on it.
            if (ColorUtil.getContrastingTextColor(color) == Color.BLACK) {
                shouldShowDarkNavigationBar = true;
            }
        } else {
            if (intentDataProvider.isForceDarkMode() || SystemNightModeUtils.isDarkThemeEnabled()) {
                shouldShowDarkNavigationBar = false;
                color = getColor(R.color.const_black);
            } else {
                shouldShowDarkNavigationBar = true;
                color = getColor(R.color.emui_white_bg);
            }
        }

        // While the tips page covers the screen, the chosen colour is blended toward black with
        // ratio 0.6 so the bar matches the dimmed page.
        if ((customTabWebPageViewModel != null) && (customTabWebPageViewModel.isWisdomTipViewShow())) {
            // Dim the background color by 60%.
            int dimColor = Color.BLACK;
            float ratio = 0.6f;
            color = ColorUtil.overlayColor(color, dimColor, ratio);
        }
        StatusBarUtil.setNavigationBarColor(this, color);
        StatusBarUtil.setNavigationBarLight(this, shouldShowDarkNavigationBar);
    }

    /**
     * Positions the ad-filter tip bubble under the URL bar once its layout is known, using a
     * one-shot pre-draw listener.
     */
    private void initAdFilterListener() {
        if (webPageBinding == null) {
            Logger.errorLog(TAG, "initAdFilterListener, mWebPageBinding == null");
            return;
        }

        ViewTreeObserver observer = webPageBinding.adFilterTipsContainer.getViewTreeObserver();
        // A null toolbar or page binding returns false, which cancels that frame's draw and keeps
        // the listener registered, so it runs again on the next pre-draw.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // init rect
                Rect iconLocation = new Rect();
                if (toolBarLayoutBinding == null) {
                    Logger.errorLog(TAG, "initAdFilterListener, mToolBarLayoutBinding == null");
                    return false;
                }
                // Fills the rect with the URL bar's on-screen bounds, which are only valid after
                // layout; that is why the work waits for a pre-draw pass.
                toolBarLayoutBinding.urlBarLayout.getGlobalVisibleRect(iconLocation);
                int toolBarLayoutWidth = toolBarLayoutBinding.toolBarLayout.getWidth();
                boolean isPadFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
                boolean isCastScreen = CastScreenUtil.isCastScreen();
                int marginRight;
                // Pad or cast-screen layouts use the wider default start margin; phones use the
                // web-page start margin.
                if (isPadFacade || isCastScreen) {
                    marginRight = ResUtils.getDimensionPixelSize(BrowserCustomTabActivity.this,
                            R.dimen.emui_dimens_default_start);
                } else {
                    marginRight = ResUtils.getDimensionPixelSize(BrowserCustomTabActivity.this,
                            R.dimen.web_page_default_start);
                }
                if (webPageBinding == null) {
                    Logger.errorLog(TAG, "initAdFilterListener, mWebPageBinding == null");
                    return false;
                }
                ViewGroup.LayoutParams layoutParams = webPageBinding.adFilterTipsContainer.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    int marginStart;
                    if (LocaleDirectionUtils.isRtlLayoutDirection()) {
                        // In RTL the start edge is the right side, so the offset is measured from
                        // the toolbar's right edge: for example a width of 1080 with icon right at
                        // 960 and paddings and margin totalling 48 px gives a start margin of 72.
                        marginStart = toolBarLayoutWidth - iconLocation.right
                                - ResUtils.getDimensionPixelSize(BrowserCustomTabActivity.this, R.dimen.padding_s)
                                - ResUtils.getDimensionPixelSize(BrowserCustomTabActivity.this, R.dimen.padding_l)
                                - marginRight;
                    } else {
                        // In LTR the start margin is the icon's left edge minus the same three
                        // amounts; for example a left of 120 with 8, 16 and 24 px gives 72.
                        marginStart = iconLocation.left
                                - ResUtils.getDimensionPixelSize(BrowserCustomTabActivity.this, R.dimen.padding_s)
                                - ResUtils.getDimensionPixelSize(BrowserCustomTabActivity.this, R.dimen.padding_l)
                                - marginRight;
                    }
                    ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(marginStart);
                    webPageBinding.adFilterTipsContainer.setLayoutParams(layoutParams);
                }

                // Removing the listener after the first successful pass keeps the margin from
                // being recomputed on every frame.
                webPageBinding.adFilterTipsContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Builds or reuses the download popup view model and binds both download popup view stubs to
     * it; onBackPressed later asks this view model to hide a visible popup.
     */
    private void initDownloadPopup() {
        downloadBacktraceViewModel = ViewModelUtil.obtainViewModel(this, DownloadBacktraceAndRecPopupViewModel.class,
                this::newDownloadPopupViewModel);
        DownloadPopupHelper.bindPopups(this, customTabBinding.downloadBacktraceChoose.getViewStub(),
                customTabBinding.webDownloadPopup.getViewStub(), null, downloadBacktraceViewModel,
                null, uiChangeViewModel, promptWindowManager, "2");
    }

    private void setShareCallBack() {
        if (shareMenuController == null) {
            Logger.errorLog(TAG, "setShareCallBack, mShareMenuController == null");
            return;
        }
        shareMenuController.setCallBack(this::onShareCallBack);
    }

    /**
     * Inflates the custom-tab layout and caches the nested page, toolbar and bottom-bar bindings
     * that other methods use directly.
     */
    private void bindContentView() {
        customTabBinding = DataBindingUtil.setContentView(this,
                R.layout.browser_customtab);
        customTabBinding.setLifecycleOwner(this);
        webPageBinding = customTabBinding.customTabWebPage;
        toolBarLayoutBinding = webPageBinding.customtabToolBar;
        bottomBarContainer = webPageBinding.customTabBottomBarContainer;
    }

    /**
     * Chooses the status-bar colour and text shade, in this order: system dark plus allowed dark
     * scheme, intent toolbar colour, forced or system dark, then the day colour.
     */
    private void updateStatusBarColor() {
        int color;
        boolean shouldShowDarkStatusBar = true;

        boolean systemNightMode = SystemNightModeUtils.isDarkThemeEnabled();
        if (systemNightMode && isNightModeEnabled) {
            color = getColor(R.color.search_drawable_location_bar_bg_night);
            shouldShowDarkStatusBar = false;
        } else if (intentDataProvider.hasToolbarColor()) {
            color = intentDataProvider.getToolbarColor();
            // For example, a dark toolbar colour whose contrasting text colour is white turns dark
            // status-bar text off, so light text is drawn on it.
            if (ColorUtil.getContrastingTextColor(color) != Color.BLACK) {
                shouldShowDarkStatusBar = false;
            }
        } else if (intentDataProvider.isForceDarkMode() || systemNightMode) {
            shouldShowDarkStatusBar = false;
            color = getColor(R.color.search_drawable_location_bar_bg_night);
        } else {
            color = getColor(R.color.search_drawable_location_bar_bg);
        }

        customTabBinding.customTabStatusBarView.setBackgroundColor(color);
        // On phones the open tips page covers the status bar, so black text is used only when it
        // is uncovered (no tips page, or pad facade) and the colour wants dark text.
        boolean isStatusBarUncovered = customTabWebPageViewModel == null
                || !customTabWebPageViewModel.isWisdomTipViewShow()
                || SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        setStatusBarTextBlack(isStatusBarUncovered && shouldShowDarkStatusBar);
    }

    /**
     * Shows the bottom bar only when the intent's RemoteViews inflated; otherwise the container is
     * hidden.
     */
    private void updateBottomBar() {
        final ViewGroup bottomBar = getBottomBarContainer();
        if (bottomBar == null) {
            Logger.infoLog(TAG, "bottomBarView is not found");
            return;
        }

        boolean isVisible = inflateRemoteViews(bottomBar);
        ViewLayoutUtils.setViewVisibility(bottomBar, isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The hot-list stub is built only when all four view models exist, but the close-event handler
     * is registered in every case.
     */
    private void initHotList() {
        if (customTabViewModel != null && pageBottomHotListViewModel != null && customTabWebPageViewModel != null
                && customTabMenuViewModel != null) {
            pageBottomHotList = new PageBottomHotListViewStub(customTabBinding.pageBottomHotlist.getViewStub(), this,
                    customTabViewModel, uiChangeViewModel, pageBottomHotListViewModel, customTabWebPageViewModel,
                    customTabMenuViewModel);
        }
        registerClosePageBottomHotListEvent();
    }

    /**
     * Pushes the intent's share flag and custom menu entries into the menu view model; a null
     * entry list is logged as size 0 and stored as null.
     */
    private void initCustomMenu() {
        boolean shouldShowShareMenuItem = intentDataProvider.isShareMenuItemEnabled();
        final List<Pair<String, PendingIntent>> menuEntries = intentDataProvider.getMenuItems();
        int menuEntriesSize;
        if (menuEntries == null) {
            Logger.infoLog(TAG, "menuEntries is null");
            menuEntriesSize = 0;
        } else {
            menuEntriesSize = menuEntries.size();
        }
        Logger.infoLog(TAG, "initCustomMenu shouldShowShareMenuItem " + shouldShowShareMenuItem +
                ", menuEntries " + menuEntriesSize);
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "initCustomMenu, mMenuViewModel == null");
            return;
        }
        customTabMenuViewModel.isShowShare.setValue(shouldShowShareMenuItem);
        customTabMenuViewModel.customMenuEntries.setValue(menuEntries);
    }

    private void updateToolBarStyle() {
        if ((customTabToolBarViewModel != null) && (intentDataProvider != null)) {
            customTabToolBarViewModel.updateToolBarStyle(intentDataProvider.hasToolbarColor(),
                    intentDataProvider.getToolbarColor());
        }
    }

    /**
     * Builds one MenuItemParams from the main, menu and nav-bar view models and gives the same
     * instance to both the style menu manager and the menu view model, so they act on the same
     * models.
     */
    private void initEmuiStyleMenuManager() {
        MenuItemParams menuItemParams = new MenuItemParams.Builder2()
                .setMainViewModel(customTabViewModel)
                .setMenuViewModel(customTabMenuViewModel)
                .setNavBarViewModel(customTabNavBarViewModel).build();
        emuiStyleMenuManager = new EmuiStyleMenuManager(this, userDefineStyle, intentDataProvider, customTabMenuViewModel,
                menuItemParams);

        if (customTabMenuViewModel != null) { // set menu params
            customTabMenuViewModel.setMenuItemParams(menuItemParams);
        }

        // The toolbar title visibility comes from the user-defined style and is only set when that
        // style exists.
        if (customTabToolBarViewModel != null && userDefineStyle != null) {
            customTabToolBarViewModel.isEmuiStyleTitleVisible
                    .setValue(userDefineStyle.getEmuiTitleVisible());
        }

    }

    /**
     * setupTranslateShow decides whether translation is offered; the user-defined vertical items
     * are passed through as they are when it is shown or the list is empty.
     */
    private void refreshVerticalMenu() {
        MainMenuViewModelImpl menuViewModel = customTabMenuViewModel;
        if (menuViewModel == null) {
            return;
        }
        boolean isTranslateShown = menuViewModel.setupTranslateShow();
        if (customTabViewModel != null && userDefineStyle != null) {
            List<MenuItemInfo> verticalMenuItems = userDefineStyle.getVerticalMenuItems();
            if (isTranslateShown || ListUtil.isEmpty(verticalMenuItems)) {
                customTabViewModel.refreshVerticalMenu(verticalMenuItems);
                return;
            }
            // drop the translate entry when translation is not shown
            List<MenuItemInfo> filteredItems = new ArrayList<>();
            // Null items are dropped too, so a list of three items with one translate item and one
            // null leaves one item.
            for (MenuItemInfo item : verticalMenuItems) {
                if (item != null && item.getVerticalResId() != R.layout.custom_tab_translate_vertical_menu_item) {
                    filteredItems.add(item);
                }
            }
            customTabViewModel.refreshVerticalMenu(filteredItems);
        }
    }

    /**
     * Null or false only logs; true opens the about page with a flag marking the launch as coming
     * from the custom tab.
     */
    private void onAboutShowChanged(Boolean isShowAboutInfo) {
        if (!SafeUnbox.unbox(isShowAboutInfo)) {
            Logger.debugLog(TAG, "isAboutShow is null");
            return;
        }
        if (isShowAboutInfo && uiChangeViewModel != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_IS_LAUNCH_FROM_CCT", true);
            uiChangeViewModel.startActivity(AboutActivity.class, new SafeIntent(intent));
        }
    }

    /**
     * Startup order matters: the binding must exist before the view models bind to it, the
     * provider before refreshIntentStyle and the view model factories that read it, the view
     * models before the URL loads and observers attach, and the current tab before the style,
     * extension and WebView-monitor steps.
     */
    private void init() {
        // Disk reads are allowed only for the inflation; the try-with-resources ends the relaxed
        // StrictMode scope as soon as the layout is set.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            bindContentView();
        }
        intentDataProvider = new CustomTabIntentDataProvider(getIntent(), this);
        isNightModeEnabled = UserDefineSchemeHelper.isDarkColorSchemeAllowed(getIntent());
        isTranslateDisabled = CustomTabUtil.isTranslateDisabled(getIntent());
        refreshIntentStyle();
        initViewModel();
        // Loading before the observers are attached means the first load does not pass through
        // them; the tab's client extension is installed inside loadCustomTabUrl.
        loadDefaultUrl();
        handleShortcut();
        setCustomTabClientExtension();
        initViewModelObserver();
        initKeyboardObserver();
        initNotchManager(customTabBinding.getRoot());
        initUrlBarListener();
        initShare();
        initCustomMenu();
        updateBottomBar();
        initHotList();
        // The bookmark delegate is created eagerly here; showBookmarkAddDialog creates it again
        // only if it is still null.
        bookmarkAddDelegate = new BookmarkAddDelegate(this, getLayoutInflater(), uiChangeViewModel,
                accessibilityViewModel);
        initShowBookmarkDialogObserver();
        // Built after initViewModel, because the snack-bar manager needs the hot-list view model
        // created there.
        snackBarManager = new WebPageSnackBarManager(customTabBinding.webPageSnackbarContainer, pageBottomHotListViewModel);
        translateMenuManager = new TranslateMenuManager(this, getLayoutInflater(), translateViewModel,
                customTabMenuViewModel);
        fullscreenManager = new FullscreenManager(this, uiChangeViewModel);
        // The orientation listener is registered only outside trial mode.
        if (!ServiceModeManager.getInstance().isTrialMode()) {
            fullscreenManager.registerOrientationListener();
        }
        initFakeDialog();
        // Needs both the provider and the current tab, so it runs after the view models have
        // started up.
        resetPostMessageHandlers();
        browserServicesManager = DataShieldManager.getInstance();
        initUserDefineStyle();
        initAdFilterListener();
        handleSystemAppIntent(getIntent());
        initWebContainerHostManager();
        // Without a view model or a current tab, the WebView monitor and the download popups are
        // never set up, and later code treats them as null.
        if (customTabViewModel == null) {
            Logger.infoLog(TAG, "mViewModel is null");
            return;
        }
        Tab currentTab = customTabViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }
        webViewMonitor = new WebViewWithPpsJsBridgeManager(currentTab.getWebViewWrapper().getWebView());
        initDownloadPopup();
    }

    /**
     * Keeps the page above the soft keyboard: each visibility change stores the keyboard margin as
     * the WebView's bottom margin and records whether the keyboard is shown.
     */
    private void initKeyboardObserver() {
        new AndroidBug5497Workaround(this, new AndroidBug5497Workaround.KeyboardObserver() {
            @Override
            public boolean canResizeContent() {
                return true;
            }

            @Override
            public void onKeyboardVisibility(boolean isShown, int margin) {
                // When the find-in-page field has focus, the WebView margin is left unchanged, so
                // the page does not resize under the search bar.
                if (!getSearchBarText().hasFocus()) {
                    if (customTabWebPageViewModel != null) {
                        customTabWebPageViewModel.webViewBottomMargin.setValue((float) margin);
                    }
                }
                uiChangeViewModel.isKeyBoardShown.setValue(isShown);
            }
        });
    }

    /**
     * Reacts only to true; the delegate is created lazily if init() has not made one, and the
     * dialog is filled from the menu view model's bookmark intent and tab app info.
     */
    private void showBookmarkAddDialog(Boolean isVisible) {
        if (!SafeUnbox.unbox(isVisible)) {
            return;
        }
        if (bookmarkAddDelegate == null) {
            bookmarkAddDelegate = new BookmarkAddDelegate(this, getLayoutInflater(), uiChangeViewModel,
                    accessibilityViewModel);
        }
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "showBookmarkAddDialog, mMenuViewModel == null");
            return;
        }
        bookmarkAddDelegate.showBookmarkAddDialog(customTabMenuViewModel.getBookMarkAddIntent(),
                customTabMenuViewModel.getAppInfoFromTab());
    }

    /**
     * Inflation needs a provider and intent RemoteViews; without either it returns false so the
     * caller hides the bottom bar.
     */
    private boolean inflateRemoteViews(@NonNull final ViewGroup bottomBarView) {
        if (intentDataProvider == null) {
            Logger.infoLog(TAG, "provider is null");
            return false;
        }
        final RemoteViews remoteViews = intentDataProvider.getRemoteViews();
        if (remoteViews == null) {
            Logger.infoLog(TAG, "removeViews not found");
            return false;
        }
        return addRemoteViews(bottomBarView, remoteViews, intentDataProvider.getClickableIds(),
                intentDataProvider.getPendingIntent());

    }

    /**
     * Returns false without changing the container when inflation fails; on success it attaches
     * click handlers and adds the inflated view.
     */
    private boolean addRemoteViews(@NonNull final ViewGroup bottomBarView, final RemoteViews remoteViews,
                                   final int[] clickableIDs, @Nullable final PendingIntent pendingIntent) {
        View inflatedView = CustomTabRemoteViewsInflater.inflate(remoteViews, bottomBarView);
        if (inflatedView == null) {
            Logger.infoLog(TAG, "inflatedView is null");
            return false;
        }
        // Click handlers are attached only when the intent gives both clickable ids and a
        // PendingIntent; one listener is shared by all ids.
        if (!ArrayUtils.isEmpty(clickableIDs) && (pendingIntent != null)) {
            View.OnClickListener listener = view -> onRemoteViewClicked(pendingIntent, view);
            for (final int id : clickableIDs) {
                // Negative ids and ids not found in the inflated tree are skipped, so one bad id
                // does not stop the others from working.
                if (id >= 0) {
                    final View v = inflatedView.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(listener);
                    }
                }
            }
        }
        bottomBarView.addView(inflatedView);
        return true;
    }

    /**
     * A null value only logs; true shows the style menu anchored at the toolbar's menu button, and
     * false dismisses it.
     */
    private void onEmuiMenuShowChanged(Boolean show) {
        if (show == null) {
            Logger.debugLog(TAG, "isMenuShow is null");
            return;
        }
        if (emuiStyleMenuManager == null) {
            Logger.infoLog(TAG, "emuiStyleMenuManager is null");
            return;
        }
        if (show) {
            View anchorView = getShowMenuAnchor();
            if (anchorView == null) {
                Logger.debugLog(TAG, "anchor is null");
                return;
            }
            emuiStyleMenuManager.show(anchorView);
        } else {
            emuiStyleMenuManager.dismissPopupMenu();
        }
    }

    /**
     * The share delegate is registered under this activity's hashCode; onDestroy removes it with
     * the same key.
     */
    private void initShare() {
        shareMenuController = new ShareMenuController(this);
        setShareCallBack();
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "initShare, mViewModel == null");
            return;
        }
        SelectItemController.getInstance().addShareDelegate(hashCode(), customTabViewModel.getShareDelegate());
    }

    /**
     * Shows or hides the toolbar search button as the toolbar view model decides; null values and
     * a missing button are ignored.
     */
    private void onShowSearchChanged(Boolean isNeedSearchButton) {
        if (isNeedSearchButton == null) {
            Logger.debugLog(TAG, "isSearchShow is null");
            return;
        }
        View anchorView = getShowSearchAnchor();
        if (anchorView == null) {
            Logger.debugLog(TAG, "searchAnchor is null");
            return;
        }
        int visibility = isNeedSearchButton ? View.VISIBLE : View.GONE;
        ViewLayoutUtils.setViewVisibility(anchorView, visibility);
    }

    /**
     * Same guards as showTranslateMenu, but true opens the language list popup instead of the main
     * translate popup.
     */
    private void showMoreLanguagesMenu(Boolean isShow) {
        if (isTranslateDisabled) {
            Logger.infoLog(TAG, "translate is disabled");
            return;
        }
        if (translateMenuManager == null) {
            Logger.warnLog(TAG, "showMoreLanguagesMenu, mTranslateMenuManager is null");
            return;
        }
        if (SafeUnbox.unbox(isShow)) {
            View root = getLocationBar();
            View anchorView = getTranslateAnchor();
            if (anchorView == null) {
                Logger.warnLog(TAG, "showMoreLanguagesMenu, anchorView is null");
                return;
            }
            translateMenuManager.showLangPopupMenu(root, anchorView);
        } else {
            translateMenuManager.dismissPopup();
        }
    }

    /**
     * Gives the view model a URL-bar listener that reads the find-in-page field, so text queries
     * return the search text.
     */
    private void initUrlBarListener() {
        TextView searchBarText = getSearchBarText();
        if (customTabViewModel == null) {
            Logger.infoLog(TAG, "mViewModel is null");
            return;
        }
        customTabViewModel.setUrlBarListener(new FindInPageUrlBarListener(searchBarText));
    }

    /**
     * True opens the main translate popup anchored at the translate bar's "more" view inside the
     * location bar; false or null dismisses any translate popup.
     */
    private void showTranslateMenu(Boolean isShow) {
        if (isTranslateDisabled) {
            Logger.infoLog(TAG, "translate is disabled");
            return;
        }
        if (translateMenuManager == null) {
            Logger.warnLog(TAG, "showTranslateMenu, mTranslateMenuManager is null");
            return;
        }
        if (SafeUnbox.unbox(isShow)) {
            View root = getLocationBar();
            View anchorView = getTranslateAnchor();
            if (anchorView == null) {
                Logger.warnLog(TAG, "showTranslateMenu, anchorView is null");
                return;
            }
            translateMenuManager.showMainPopupMenu(root, anchorView);
        } else {
            translateMenuManager.dismissPopup();
        }
    }

    /**
     * Needs the view model, the provider and a current tab; the style manager is built from the
     * intent, its package and the tab's WebView wrapper.
     */
    private void initUserDefineStyle() {
        if (customTabViewModel == null) {
            Logger.infoLog(TAG, "mViewModel is null");
            return;
        }
        if (intentDataProvider == null) {
            Logger.infoLog(TAG, "mIntentDataProvider is null");
            return;
        }
        Tab currentTab = customTabViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }
        userDefineStyle = new UserDefineStyleManager(this, intentDataProvider.getIntent(),
                intentDataProvider.getIntentPackage(), currentTab.getWebViewWrapper());
        customTabViewModel.setUserDefineStyle(userDefineStyle);
        // The style registers its JS interface on the same WebView wrapper it was built with.
        userDefineStyle.registerPpsJs(currentTab.getWebViewWrapper());
        customTabViewModel.setEmuiLocationBarVisibility(false, true);
        if (customTabWebPageViewModel == null) {
            Logger.errorLog(TAG, "initUserDefineStyle, mWebPageViewModel == null");
            return;
        }
        customTabWebPageViewModel.setCustomTitle(userDefineStyle.getCustomTitle());
        // The style menu manager is only created on this path, so a missing web page view model
        // also leaves it null and style-menu requests are then ignored.
        initEmuiStyleMenuManager();
    }

    /**
     * Showing the tips page first clears any snack bars, records the location bar height for the
     * page layout, fills the security and URL sections, and animates the navigation bar dark.
     */
    private void showWisdomTipPage(Boolean isShowTips) {
        boolean isPadFacade = SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue());
        if (SafeUnbox.unbox(isShowTips)) {
            if (snackBarManager.hasSnackBarShow()) {
                snackBarManager.dismissAll(false);
            }

            if (customTabWebPageViewModel == null) {
                Logger.errorLog(TAG, "showWisdomTipPage, mWebPageViewModel == null");
                return;
            }
            // The current pixel height of the location bar container is handed to the view model
            // for positioning the tips page.
            int locationViewHeight = customTabBinding.customTabWebPage.webPageLocationBarContainer.getHeight();
            customTabWebPageViewModel.locationBarHeightPx.setValue(locationViewHeight);

            if (customTabMenuViewModel == null) {
                Logger.errorLog(TAG, "showWisdomTipPage, mMenuViewModel == null");
                return;
            }
            customTabWebPageViewModel.setWebSecurityInfoContent(this,
                    customTabBinding.wisdomTipsDetailPage.webInfoContent.webSecurityInfoContent,
                    SafeUnbox.unbox(customTabMenuViewModel.inNightMode.getValue()));
            customTabWebPageViewModel.setWebUrlInfoContent(
                    customTabBinding.wisdomTipsDetailPage.webInfoContent.urlContent,
                    customTabBinding.wisdomTipsDetailPage.webInfoContent.foldOrExpandIcon);

            SmartTipsNavigationBarBgUtils.animateNavigationBarBg(this, true, isPadFacade, null);

            if (!isPadFacade) {
                // auto white color for top status
                setStatusBarTextBlack(false);
            }
        } else {
            // When the page closes, the status-bar text is restored only after the navigation-bar
            // animation ends, through onSmartTipsNavBarClosed.
            SmartTipsNavigationBarBgUtils.animateNavigationBarBg(this, false, isPadFacade,
                    () -> onSmartTipsNavBarClosed(isPadFacade));
        }
    }

    /**
     * Any previous host manager is unregistered before a new one registers the current tab's
     * WebView, so at most one registration from this activity stays active.
     */
    private void initWebContainerHostManager() {
        Logger.infoLog(TAG, "initWebContainerHostMgr");
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "initWebContainerHostMgr, mViewModel == null");
            return;
        }
        Tab tab = customTabViewModel.getCurrentTab();
        if (tab == null) {
            Logger.infoLog(TAG, "currentTab is null");
            return;
        }

        if (webContainerHostManager != null) {
            webContainerHostManager.unRegisterWebView();
        }
        webContainerHostManager = new WebContainerHostManager(this);
        webContainerHostManager.registerWebView(tab.getWebViewWrapper());
    }

    /**
     * Factory for the main view model; it reads the web page, menu and translate view models, so
     * initViewModel must create those first.
     */
    private CustomTabViewModel newCustomTabViewModel() {
        return new CustomTabViewModel(getApplication(), this, uiChangeViewModel, customTabWebPageViewModel,
                customTabMenuViewModel, false, translateViewModel, intentDataProvider, isNightModeEnabled,
                createBrowserPluginDelegateHolder());
    }

    private void updateCctSearchEntrance(String pkgName) {
        if (customTabToolBarViewModel != null) {
            customTabToolBarViewModel.updateCctSearchEntrance(pkgName);
        }
    }

    private DownloadBacktraceAndRecPopupViewModel newDownloadPopupViewModel() {
        return new DownloadBacktraceAndRecPopupViewModel(getApplication(), new MutableLiveData<>(false));
    }

    /**
     * Re-applies the navigation-bar, status-bar and toolbar styling from the intent; it runs at
     * init, on each resume and on each configuration change.
     */
    private void refreshIntentStyle() {
        if (intentDataProvider == null) {
            Logger.errorLog(TAG, "intentDataProvider is null");
            return;
        }

        updateNavigationBarColor();
        updateStatusBarColor();
        updateToolBarStyle();
    }

    /**
     * A null snack bar means "dismiss all"; otherwise the bar gets the menu and UI view models,
     * builds its view and is handed to the manager.
     */
    private void showSnackBar(BrowserSnackBar snackBar) {
        if (snackBarManager == null) {
            Logger.errorLog(TAG, "mSnackBarManager is null");
            return;
        }
        if (snackBar == null) {
            snackBarManager.dismissAll(true);
            return;
        }
        snackBar.setViewModel(customTabMenuViewModel, uiChangeViewModel);
        snackBar.make(this);
        snackBarManager.showSnackBar(snackBar);
    }

    /**
     * Tells the client which bottom-bar view was tapped by putting the view id into the extras,
     * then sends it with the current URL.
     */
    private void onRemoteViewClicked(PendingIntent pendingIntent, final View view) {
        Intent intent = new Intent();
        intent.putExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID", view.getId());
        sendPendingIntent(pendingIntent, intent);
    }

    /**
     * True means a tips page was open and has just been closed, so onBackPressed stops there.
     */
    private boolean closeWisdomTipsIfShown() {
        return customTabWebPageViewModel != null && customTabWebPageViewModel.hideWisdomTipsPage();
    }

    private AccessibilityViewModel newAccessibilityViewModel() {
        return new AccessibilityViewModel(getApplication());
    }

    /**
     * Reads the intent's URL-bar hiding and safe-browsing options; incognito support comes from
     * isIncognitoSupported, which is false here.
     */
    private CustomTabWebPageViewModel newWebPageViewModel() {
        return new CustomTabWebPageViewModel(getApplication(), uiChangeViewModel, intentDataProvider.isUrlBarHidingEnabled(),
                intentDataProvider.getSafeBrowsingOverride(), isIncognitoSupported());
    }

    private CustomTabMenuViewModel newMenuViewModel() {
        return new CustomTabMenuViewModel(getApplication(), uiChangeViewModel, customTabWebPageViewModel, false,
                translateViewModel);
    }

    private CustomTabToolBarViewModel newToolBarViewModel() {
        return new CustomTabToolBarViewModel(getApplication(), customTabViewModel, intentDataProvider.getToolbarColor(),
                intentDataProvider.isTitleHidden(), intentDataProvider.getToolbarButton(),
                intentDataProvider.hasToolbarColor());
    }

    /**
     * Returns null when any of its three inputs is missing, so the nav-bar view model field can
     * stay null.
     */
    private CustomTabNavBarViewModel newNavBarViewModel() {
        if (customTabViewModel != null && uiChangeViewModel != null && customTabMenuViewModel != null) {
            PageModeManager pageModeManager = new PageModeManager(customTabViewModel, uiChangeViewModel);
            return new CustomTabNavBarViewModel(customTabViewModel,
                    pageModeManager, customTabMenuViewModel);
        }
        return null;
    }

    private PageBottomHotListViewModel newHotListViewModel() {
        return new PageBottomHotListViewModel(getApplication(), customTabViewModel, uiChangeViewModel,
                customTabMenuViewModel);
    }

    /**
     * Each query reads the current UI view model value at call time, so plugins see live fold,
     * orientation and freeform state; night mode comes from the global night-mode state.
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
     * load url or default url
     *
     * @param url url, null means default url
     */
    public void loadCustomTabUrl(@Nullable String url) {
        // An empty or null URL selects the provider's default URL; before either load, the tab's
        // WebView gets a client extension tied to this session's token so navigation callbacks
        // reach the session manager.
        CustomTabViewModel viewModel = customTabViewModel;
        if (viewModel == null) {
            Logger.errorLog(TAG, "view model is null, not load url");
            return;
        }
        Tab currentTab = viewModel.getCurrentTab();
        if (currentTab == null) {
            return;
        }
        if (intentDataProvider != null) {
            currentTab.getWebViewWrapper().setWebViewClientExtension(new TabWebViewClientExtension(this, currentTab,
                    webMessageManager, intentDataProvider.getSessionToken()));
            if (url == null || TextUtils.isEmpty(url)) {
                viewModel.loadCustomTabUrl();
            } else {
                viewModel.loadCustomTabUrl(url);
            }
        }
    }

    /**
     * Gives plugins access to the current view model, tab and tab manager through Optionals that
     * are empty while no view model exists.
     */
    protected ExternalBrowsingPluginDelegate createExternalBrowsingPluginDelegate() {
        return new ExternalBrowsingPluginDelegate() {
            private static void loadUrlInModel(String url, CustomTabViewModel model) {
                model.onLoadUrl(url);
            }

            @Override
            public boolean isInLandScape() {
                return SafeUnbox.unbox(uiChangeViewModel.isLandscape.getValue());
            }

            @Override
            public boolean isFoldScreenExpand() {
                return SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
            }

            @Override
            public boolean isInMultiWindowFreeform() {
                return SafeUnbox.unbox(uiChangeViewModel.isInMultiWindowFreeform.getValue());
            }

            @Override
            public void loadUrl(String url, boolean isNewTabParam) {
                // A missing view model drops the load without an error.
                Optional.ofNullable(customTabViewModel).ifPresent(model -> loadUrlInModel(url, model));
            }

            @Override
            @NonNull
            public Optional<Intent> getCallerIntent() {
                // Returns whatever intent the activity currently holds; it is never empty here.
                return Optional.of(getIntent());
            }

            @Override
            @NonNull
            public JsApiCallingTimesManager getCallingTimesManager() {
                return jsApiCallingTimesManager;
            }

            @Override
            @NonNull
            public Optional<Tab> getCurrentTab() {
                return Optional.ofNullable(customTabViewModel).map(MainViewModel::getCurrentTab);
            }

            @Override
            @NonNull
            public Optional<MainViewModel> getMainViewModel() {
                return Optional.ofNullable(customTabViewModel);
            }

            @Override
            @Nullable
            public TabManager getTabManager() {
                return Optional.ofNullable(customTabViewModel).map(MainViewModel::getTabManager).orElse(null);
            }
        };
    }

    @NonNull
    protected BrowserPluginDelegateHolder createBrowserPluginDelegateHolder() {
        // Each getter builds a new delegate on every call rather than caching one.
        return new BrowserPluginDelegateHolder() {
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

            @NonNull
            @Override
            public AppPluginDelegate getAppPluginDelegate() {
                return new AppPluginDelegate() {
                    @Override
                    public void goBack() {
                        // Plugin calls may arrive off the main thread, so the back action is
                        // posted to the UI thread.
                        ThreadUtils.runOnUiThread(this::handleBackPressed);
                    }

                    @Override
                    public void requestOptionBegin(@NonNull String methodName, @Nullable JSONArray permissions) {
                    }

                    @Override
                    public void requestOptionEnd(@NonNull String methodName, @Nullable JSONArray permissions) {
                    }

                    private void handleBackPressed() {
                        // The activity may have been finished or destroyed by the time the posted
                        // action runs; in that case nothing is done.
                        if (!BaseActivity.isActivityValid(BrowserCustomTabActivity.this)) {
                            Logger.infoLog(TAG, "customTabActivity is destroyed or finishing, just exit");
                            return;
                        }
                        BrowserCustomTabActivity.this.onBackPressed();
                    }
                };
            }
        };
    }

    /**
     * True unless the provider marks the launch as coming from JS; onResume then records the start
     * type.
     */
    public boolean isLaunchFromExternal() {
        return !intentDataProvider.isFromJs();
    }

    @NonNull
    protected ViewGroup getShareContainer() {
        return customTabBinding.customTabMenu.mainMenuShare.browserShareContainer;
    }

    protected Class<? extends CustomTabViewModel> getViewModelClass() {
        return CustomTabViewModel.class;
    }

    /**
     * register bottom pageBottomHotList close event
     */
    public void registerClosePageBottomHotListEvent() {
        // Subscribes to event 433 through the process-wide dispatcher; the null check makes
        // repeated calls register only one handler.
        Logger.infoLog(TAG, "registerClosePageBottomHotListEvent");
        if (closePageBottomHotListHandler == null) {
            closePageBottomHotListHandler = this::onClosePageBottomHotList;
            BrowserDispatcher.getInstance().register(closePageBottomHotListHandler,
                    new int[]{433}); // cct pageBottomHotList close
        }
    }

    /**
     * Null before the layout is bound; callers then skip showing the style menu.
     */
    @Nullable
    protected View getShowMenuAnchor() {
        return customTabBinding != null ? customTabBinding.customTabWebPage.customtabToolBar.showMenuButton : null;
    }

    @Nullable
    protected View getShowSearchAnchor() {
        return customTabBinding != null ? customTabBinding.customTabWebPage.customtabToolBar
                .showSearchButton : null;
    }

    public boolean isBound() {
        return isBound;
    }

    /**
     * Returns the existing view model when one is already held for this activity, and uses the
     * factory otherwise.
     */
    CustomTabViewModel createCustomTabViewModel() {
        return ViewModelUtil.obtainViewModel(this, CustomTabViewModel.class,
                this::newCustomTabViewModel);
    }

    @Nullable
    protected View getTranslateAnchor() {
        return webPageBinding == null ? null : webPageBinding.translateContainer.translateBarMore;
    }

    /**
     * Setter for the bound flag; nothing here reads it except isBound().
     */
    public void setBound(final boolean isBind) {
        this.isBound = isBind;
    }

    protected void setStatusBarTextBlack(boolean isBlack) {
        StatusBarUtil.setStatusBarTextBlack(this, isBlack);
    }

    protected void setTransparentStatusBar() {
        StatusBarUtil.setTranslucentStatusBar(this);
    }

    /**
     * The base translucent setup is not used; onCreate applies the transparent status bar itself.
     */
    @Override
    protected void initTranslucentView() {
        // Retain blank implementation
    }

    /**
     * Hides the keyboard only when it is showing for the search field.
     */
    @Override
    protected void findInPageHideKeyboard() {
        Logger.infoLog(TAG, "findInPageHideKeyboard");
        TextView searchBarText = getSearchBarText();
        if (UiUtils.isKeyboardShowing(this, searchBarText)) {
            UiUtils.hideKeyboardForView(searchBarText);
        }
    }

    /**
     * Focuses the search field and opens the keyboard only when it is not already shown.
     */
    @Override
    protected void findInPageRequestFocus() {
        Logger.infoLog(TAG, "findInPageRequestFocus");
        View searchBarText = getSearchBarText();
        searchBarText.requestFocus();
        if (!UiUtils.isKeyboardShowing(this, searchBarText)) {
            UiUtils.showKeyboard(searchBarText);
        }
    }

    @Override
    public void finish() {
        // The session entry is removed and the transition set after super.finish(), which is where
        // the platform accepts an overridePendingTransition for the closing activity.
        super.finish();

        if (intentDataProvider != null) {
            CustomTabActivityHelper.removeCustomTabId(intentDataProvider.getSessionKey());
        }

        // Animation related
        if (intentDataProvider != null && intentDataProvider.hasAnimationInfo()) {
            isOverridingTransition = true;
            overridePendingTransition(intentDataProvider.getAnimationEnterRes(),
                    intentDataProvider.getAnimationExitRes());
            isOverridingTransition = false;
        }
    }

    @Override
    @Nullable
    protected View getLocationBar() {
        return webPageBinding == null ? null : webPageBinding.webPageLocationBarContainer;
    }

    /**
     * Outside the transition window, the normal package name is returned.
     */
    @Override
    @Nullable
    public String getPackageName() {
        if (isOverridingTransition && intentDataProvider != null) {
            return intentDataProvider.getAnimationPackageName();
        }
        return super.getPackageName();
    }

    /**
     * initialize the FakeDialog content area
     */
    protected void initFakeDialog() {
        // Hands the dialog content view to the shared dialog info, then caps its height for the
        // current orientation; it returns early if the layout is not bound yet.
        Logger.infoLog(TAG, "initFakeDialog");
        if (customTabBinding == null) {
            Logger.errorLog(TAG, "initFakeDialog mBinding is null.");
            return;
        }
        AdaptiveHeightLinearLayout fakeDialogContent = customTabBinding.fakeDialogLayout.fakeDialogContent;
        uiChangeViewModel.fakeDialogInfo.init(fakeDialogContent);
        setFakeDialogContentMaxHeight(OrientationUtil.getCurrentOrientation(this));
    }

    /**
     * initialize the View Model
     */
    protected void initViewModel() {
        // Creation order follows the factories' inputs: web page first (its translate view model
        // is taken next), then menu, main, toolbar, nav bar and hot list, each reading fields set
        // just before.
        accessibilityViewModel = ViewModelUtil.obtainViewModel(this,
                AccessibilityViewModel.class, this::newAccessibilityViewModel);
        // Incognito mode is turned off for the shared UI view model, matching isIncognitoSupported
        // returning false.
        uiChangeViewModel.setShowIncognitoMode(false);

        customTabWebPageViewModel = ViewModelUtil.obtainViewModel(this,
                CustomTabWebPageViewModel.class, this::newWebPageViewModel);
        translateViewModel = customTabWebPageViewModel.translateViewModel;
        customTabMenuViewModel = ViewModelUtil.obtainViewModel(this,
                CustomTabMenuViewModel.class, this::newMenuViewModel);
        customTabViewModel = createCustomTabViewModel();
        customTabToolBarViewModel = ViewModelUtil.obtainViewModel(this,
                CustomTabToolBarViewModel.class, this::newToolBarViewModel);

        customTabNavBarViewModel = ViewModelUtil.obtainViewModel(this,
                CustomTabNavBarViewModel.class, this::newNavBarViewModel);
        pageBottomHotListViewModel = ViewModelUtil.obtainViewModel(this,
                PageBottomHotListViewModel.class, this::newHotListViewModel);

        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "initViewModel, mViewModel == null");
            return;
        }
        // After start-up, the models are cross-linked: the main view model acts as web-settings
        // delegate for the menu and translate view models, and all models are set on the binding
        // so layout expressions can read them.
        customTabViewModel.onStartUp(this, createBrowserPluginDelegateHolder(), false);

        customTabViewModel.setIntentDataProvider(intentDataProvider);

        customTabMenuViewModel.setWebSettingsDelegate(customTabViewModel);
        customTabMenuViewModel.setMainViewModel(customTabViewModel);
        customTabMenuViewModel.setNavBarViewModel(customTabNavBarViewModel);
        customTabMenuViewModel.setWebPageViewModel(customTabWebPageViewModel);
        // Forced dark mode from the intent sets the menu view model's night-mode state.
        customTabMenuViewModel.updateNightModes(intentDataProvider.isForceDarkMode());

        customTabToolBarViewModel.setCloseBtn(intentDataProvider.getCloseButtonIcon());
        customTabBinding.setUiChangeViewModel(uiChangeViewModel);
        customTabBinding.setCustomTabViewModel(customTabViewModel);
        customTabBinding.setNavBarViewModel(customTabNavBarViewModel);
        customTabBinding.setMenuViewModel(customTabMenuViewModel);
        customTabBinding.setToolBarViewModel(customTabToolBarViewModel);
        customTabBinding.setWebPageViewModel(customTabWebPageViewModel);

        translateViewModel.setIsTranslateDisableForCCT(isTranslateDisabled);
        translateViewModel.setWebSettingsDelegate(customTabViewModel);
        translateViewModel.setMainMenuViewModel(customTabMenuViewModel);

        // The tips view takes its width from the toolbar's URL bar layout.
        customTabWebPageViewModel.setWisdomTipsViewWidthReference(customTabBinding.customTabWebPage.customtabToolBar.urlBarLayout);
        customTabViewModel.setLocationBarHeightDelegate(getLocationBarHeightDelegate());
    }

    /**
     * initialize the View Model Observer
     */
    protected void initViewModelObserver() {
        // Attaches each LiveData observer with this activity as lifecycle owner; each early return
        // skips all later registrations, so a missing menu view model also leaves the toolbar,
        // translate and tips observers unattached.
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mViewModel == null");
            return;
        }
        customTabViewModel.finishOfflineWeb.observe(this, this::finishOfflineWeb);

        customTabViewModel.downloadStartInfo.observe(this, this::handleDownloadStartInfo);
        customTabViewModel.snackBar.observe(this, this::showSnackBar);

        customTabViewModel.dismissPwaSnackBar.observe(this, this::onDismissPwaSnackBar);
        customTabViewModel.dismissSnackBar.observe(this, this::dismissSnackBarByType);
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mMenuViewModel == null");
            return;
        }
        customTabMenuViewModel.mainMenuShow.observe(this, this::onMainMenuShowChanged);
        customTabViewModel.shareCaller.observe(this, this::onShareEntityChanged);
        customTabViewModel.findInPageVisible.observe(this, this::onFindInPageVisibleChanged);
        customTabMenuViewModel.customMenuEntry.observe(this, this::onCustomMenuEntryChanged);
        customTabMenuViewModel.openInBrowserEntry.observe(this, this::onOpenInBrowserEntryChanged);
        customTabMenuViewModel.isShowAboutInfo.observe(this, this::onAboutShowChanged);
        customTabMenuViewModel.showEmuiMainMenu.observe(this, this::onEmuiMenuShowChanged);

        if (customTabToolBarViewModel == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mToolBarViewModel == null");
            return;
        }
        customTabToolBarViewModel.showSearchButton.observe(this, this::onShowSearchChanged);

        if (translateViewModel == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mTranslateViewModel == null");
            return;
        }
        translateViewModel.mainPopupMenuShow.observe(this, this::showTranslateMenu);
        translateViewModel.langPopupMenuShow.observe(this, this::showMoreLanguagesMenu);
        if (webPageBinding == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mWebPageBinding == null");
            return;
        }
        TranslateSnackBarLayoutBinding binding = webPageBinding.translateContainer;
        // Connects the translate view model to the scroll view, source and destination language
        // views and the translate layout.
        translateViewModel.addObserver(this, binding.horizontalScrollview, binding.layoutSrc,
                binding.layoutDst, webPageBinding.translateLayout);
        // Fullscreen show and hide requests come as a direct callback rather than LiveData.
        customTabViewModel.setCustomViewCallback(this::onCustomViewInfoChanged);

        if (customTabWebPageViewModel == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mWebPageViewModel == null");
            return;
        }
        customTabWebPageViewModel.getWisdomTipsViewModel().showWisdomTipsView.observe(this, this::showWisdomTipPage);
        customTabWebPageViewModel.adaptiveLayoutReload.observe(this, this::onAdaptiveLayoutReload);
        // The pad-facade observer is registered last, so it depends on every earlier model being
        // present.
        uiChangeViewModel.isPadFacade.observe(this, this::onPadFacadeChanged);
    }

    /**
     * Visible bottom bar or not
     *
     * @param isVisible visible will set View.VISIBLE otherwise is View.GONE
     */
    public void setBottomBarVisible(boolean isVisible) {
        // Only changes visibility; the inflated content stays in the container.
        final ViewGroup bottomBar = getBottomBarContainer();
        if (bottomBar == null) {
            Logger.infoLog(TAG, "bottomBarView is not found");
            return;
        }
        ViewLayoutUtils.setViewVisibility(bottomBar, isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * init show bookmark dialog observer
     */
    public void initShowBookmarkDialogObserver() {
        // Called from init() after the bookmark delegate exists; true values open the add-bookmark
        // dialog.
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "initShowBookmarkDialogObserver, mMenuViewModel == null");
            return;
        }
        customTabMenuViewModel.showBookmarkDialog.observe(this, this::showBookmarkAddDialog);
    }

    @Override
    public void onBackPressed() {
        Logger.infoLog(TAG, "onBackPressed");
        // Back presses are consumed by the first layer that handles them: tips page, main menu,
        // fake dialog, download popup, then page history; only when none of them acts does the
        // default back handling run.
        if (closeWisdomTipsIfShown()) {
            return;
        }
        MainMenuViewModelImpl mainMenuViewModel = customTabMenuViewModel;
        if (mainMenuViewModel != null && mainMenuViewModel.checkAndHideMainMenu()) {
            Logger.infoLog(TAG, "hide menu view");
            return;
        }
        if (cancelDialogOnKeyBack()) {
            Logger.infoLog(TAG, "cancelDialogOnKeyBack");
            return;
        }
        // If the group popup window is displayed, this method is preferentially processed.
        if (downloadBacktraceViewModel != null && downloadBacktraceViewModel.hidePopupViewIsShow()) {
            Logger.infoLog(TAG, "popup view is show, hide first");
            return;
        }
        if (checkBackKeyPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int orientation) {
        if (customTabViewModel == null) {
            Logger.warnLog(TAG, "onConfigurationChanged mViewModel is null!");
            return;
        }
        // Orientation changes re-limit the dialog height and close the tab's context menu; with a
        // custom view in fullscreen, light status-bar text is forced.
        customTabViewModel.onOrientationChanged();
        setFakeDialogContentMaxHeight(newConfig.orientation);
        Tab tab = customTabViewModel.getCurrentTab();
        if (tab != null) {
            tab.dismissContextMenu();
            if (fullscreenManager != null && fullscreenManager.isCustomViewShown()) {
                setStatusBarTextBlack(false);
            }
        }
        // Fold-screen changes are reported separately from orientation, and styling is re-applied
        // last so colours match the new configuration.
        if (FoldScreenUtil.isScreenChange(this) && (customTabViewModel != null)) {
            customTabViewModel.notifyFoldScreenChange();
        }
        refreshIntentStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.infoLog(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // The layout is set here and again by bindContentView inside init(); only the binding from
        // init() is kept in customTabBinding.
        DataBindingUtil.setContentView(this, R.layout.browser_customtab).setLifecycleOwner(this);
        BrowserUiInitializer.getInstance().init(getApplicationContext());
        CloudWebSiteManager.getInstance().initCurCloudWebSite();
        // UI-wide setup and the cloud site list are initialised before init(), so the view models
        // created inside it can use them.
        init();
        setTransparentStatusBar();
        SafeIntent intent = new SafeIntent(getIntent());
        ModuleReporter.reportStartFromIntent(intent);
        // The flag only feeds the log line below.
        boolean isCarryRequested = intent.getParcelableExtra("x-requested-with") != null;
        requestPkgName = IntentHandler.getPkgNameFromIntent(getIntent());
        Logger.infoLog(TAG, "onCreate finish, isCarryRequested: " + isCarryRequested
                + ", requestPkgName: " + requestPkgName);
        // Runs after init(), when the toolbar view model exists to take the caller package.
        updateCctSearchEntrance(requestPkgName);
    }

    @Override
    protected void onDestroy() {
        // Teardown: the view model, snack bars and style menu are released first.
        if (customTabViewModel != null) {
            customTabViewModel.onDestroy();
        }
        if (snackBarManager != null) {
            snackBarManager.dismissAll(true);
        }
        if (emuiStyleMenuManager != null) {
            emuiStyleMenuManager.release();
            emuiStyleMenuManager = null;
        }

        // Without a menu view model the method returns here, before super.onDestroy and the later
        // releases.
        if (customTabMenuViewModel == null) {
            Logger.errorLog(TAG, "initViewModelObserver, mMenuViewModel == null");
            return;
        }
        customTabMenuViewModel.isShowAboutInfo.setValue(false);
        releaseWebsiteHelper();

        // Same hashCode key as in initShare, so exactly this activity's share delegate is removed.
        SelectItemController.getInstance().removeShareDelegate(hashCode());

        super.onDestroy();
        // While the device setup wizard has not completed, the current process is ended right
        // after super.onDestroy.
        if (!OobeUtil.isSetupWizardCompleted(getApplicationContext())) {
            Logger.infoLog(TAG, "kill self under OOBE");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (userDefineStyle != null) {
            userDefineStyle.release();
            userDefineStyle = null;
        }
        if (webContainerHostManager != null) {
            webContainerHostManager.unRegisterWebView();
        }
        // The hot-list handler and the JS bridge event are unregistered so the singletons stop
        // calling into this destroyed activity.
        unRegisterClosePageBottomHotListEvent();
        if (webViewMonitor != null) {
            webViewMonitor.unregisterPpsJsBridgeEnableEvent();
        }
    }

    /**
     * Entering or leaving multi-window changes the usable height, so the dialog limit is
     * recomputed from the current orientation.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setFakeDialogContentMaxHeight(OrientationUtil.getCurrentOrientation(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.infoLog(TAG, "onNewIntent, requestPkgName: "
                + IntentHandler.getPkgNameFromIntent(getIntent()));
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "onNewIntent: mViewModel is null!");
            return;
        }
        if (intentDataProvider == null) {
            Logger.errorLog(TAG, "onNewIntent: mIntentDataProvider is null!");
            return;
        }
        // The new intent's URL is resolved through the original provider; a null URL becomes the
        // empty string, which the view model receives unless the intent only brings the tab
        // forward.
        String url = intentDataProvider.resolveUrl(intent);
        if (url == null) {
            url = "";
        }
        handleSystemAppIntent(intent);
        // A clear-history request is applied before the load, so the newly loaded page starts with
        // a fresh back stack.
        if (CustomTabIntentDataProvider.isClearHistory(intent)) {
            customTabViewModel.setClearHistory();
        }
        if (!CustomTabIntentDataProvider.isBringToTab(intent)) {
            customTabViewModel.onLoadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (intentDataProvider != null) {
            // Sends navigation event code 6 to the session on every pause, matching code 5 sent on
            // resume.
            webMessageManager.notifyNavigationEvent(intentDataProvider.getSessionToken(), 6);
        }
        if (translateViewModel != null) {
            translateViewModel.hidePopupMenu();
        }
        // Releases a network binding made for system-app callers, and the snack bar of that one
        // type is dismissed when leaving the page.
        CustomTabWifiNetworkManager.getInstance().unbindNetworkIfNeeded(this);
        Optional.ofNullable(customTabViewModel).ifPresent(BrowserCustomTabActivity::dismissBaiduBoxSnackBar);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Network binding, permissions and styling are refreshed before the menus are closed and
        // the auto-refresh check runs.
        CustomTabWifiNetworkManager.getInstance().updateNetworkBinding(this);
        checkPermissionOnResume();
        refreshIntentStyle();
        hideMenusAndBookmark();
        refreshIfAutoRefresh();

        if (isLaunchFromExternal()) {
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.CUSTOM_TABS.startType);
        }
        ModuleReporter.reportPageHome();
        if (customTabViewModel == null) {
            Logger.errorLog(TAG, "onResume, mViewModel == null");
            return;
        }

        // The preload IPC cache is released once the view model has resumed.
        customTabViewModel.onResume(false);
        ServiceLocator.getInstance().get(IPCCacheService.class).release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (intentDataProvider != null) {
            // While started, the session is kept alive with the intent's keep-alive intent; onStop
            // reverses this.
            webMessageManager.keepAliveForSession(intentDataProvider.getSessionToken(),
                    intentDataProvider.getKeepAliveIntent());
        }
        if (browserServicesManager != null) {
            browserServicesManager.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (intentDataProvider != null) {
            webMessageManager.dontKeepAliveForSession(intentDataProvider.getSessionToken());
        }
        if (browserServicesManager != null) {
            browserServicesManager.onStop();
        }
        // Stopping closes any open tips page, so the activity never returns with it still showing.
        if (customTabWebPageViewModel != null) {
            customTabWebPageViewModel.hideWisdomTipsPage();
        }
        recordStopTime();
    }

    /**
     * Removes the handler for event 433 and clears the field so
     * registerClosePageBottomHotListEvent can subscribe again.
     */
    public void unRegisterClosePageBottomHotListEvent() {
        Logger.infoLog(TAG, "unRegisterClosePageBottomHotListEvent");
        if (closePageBottomHotListHandler != null) {
            BrowserDispatcher.getInstance().unregister(433, closePageBottomHotListHandler);
            closePageBottomHotListHandler = null;
        }
    }

    /**
     * Rotation by the user's orientation setting is skipped while a custom view is fullscreen.
     */
    @Override
    protected void rotateByOrientationSetting() {
        if ((fullscreenManager != null) && (fullscreenManager.isCustomViewShown())) {
            Logger.infoLog(TAG, "web page is in fullscreen, no need rotate by setting!");
            return;
        }
        super.rotateByOrientationSetting();
    }

    /**
     * Client updates to the toolbar button are forwarded only when both the parameters and the
     * toolbar view model exist.
     */
    @Override
    public void updateCustomButton(CustomButton customButtonParams) {
        if ((customButtonParams != null) && (customTabToolBarViewModel != null)) {
            customTabToolBarViewModel.updateCustomButtonParams(customButtonParams);
        }
    }

    @Override
    public void updateRemoteViews(@Nullable final RemoteViews remoteViews, final int[] clickableIDs,
                                  final PendingIntent pendingIntent) {
        // Client updates replace the bottom bar: null removes and hides it; otherwise the old
        // views are removed and the bar is shown if the new ones inflate, while a failed inflation
        // leaves it empty with its visibility unchanged.
        final ViewGroup bottomBarView = getBottomBarContainer();
        if (bottomBarView == null) {
            Logger.infoLog(TAG, "bottomBarView is not found");
            return;
        }

        if (remoteViews == null) {
            bottomBarView.removeAllViews();
            ViewLayoutUtils.setViewVisibility(bottomBarView, View.GONE);
        } else {
            bottomBarView.removeAllViews();
            if (addRemoteViews(bottomBarView, remoteViews, clickableIDs, pendingIntent)) {
                ViewLayoutUtils.setViewVisibility(bottomBarView, View.VISIBLE);
            }
        }
    }

    @Override
    protected void updateStatusBar(boolean isShow) {
        // show the status bar unless a custom view is in fullscreen
        if (isShow) {
            // A request to show the status bar still hides it while a custom view is fullscreen;
            // every request to hide it is honoured.
            if ((fullscreenManager == null || !fullscreenManager.isCustomViewShown())) {
                StatusBarUtil.showStatusBar(this);
                return;
            }
        }
        StatusBarUtil.hideStatusBar(this);
    }

    /**
     * Subclasses may override; the value is read when the web page view model is created.
     */
    protected boolean isIncognitoSupported() {
        return false;
    }

    /**
     * Serves the find-in-page field's text to the base URL-bar listener; this activity has no
     * editable URL bar, so both URL-bar queries return the empty string.
     */
    static class FindInPageUrlBarListener extends BaseUrlBarListener {
        private TextView findInPageText;

        FindInPageUrlBarListener(TextView findInPageText) {
            this.findInPageText = findInPageText;
        }

        @NonNull
        @Override
        public String getSearchWebPageText() {
            // Returns the empty string when the field or its text is null, matching the non-null
            // contract.
            if (findInPageText != null && findInPageText.getText() != null) {
                return findInPageText.getText().toString();
            }

            return "";
        }

        @NonNull
        @Override
        public String getSearchWebPageSelectedText() {
            // Selection handling is delegated to the base class helper on the same field.
            return getSelectedContent(findInPageText);
        }

        @NonNull
        @Override
        public String getUrlBarText() {
            return "";
        }

        @NonNull
        @Override
        public String getUrlBarSelectedText() {
            return "";
        }
    }
}
