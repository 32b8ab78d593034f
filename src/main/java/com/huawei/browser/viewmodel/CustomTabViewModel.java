/*
 * A view model for a custom tab screen that another app opens. It extends MainViewModel and builds
 * each tab with options read from the CustomTabIntentDataProvider, such as dark mode, ad filter,
 * cookie blocking, user agent and wifi portal, then loads the intent's URL into the current tab.
 * Page callbacks from the tab layer (started, finished, error) go to the CustomTabSessionManager
 * singleton as numeric states keyed by the session token. UI state is published through
 * MutableLiveData fields and the CustomTabLiveData holder, which setUserDefineStyle and
 * setEmuiLocationBarVisibility fill in. Toolbar actions go out as pending intents, activity starts
 * or clipboard writes.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.R;
import com.huawei.browser.customtab.CustomTabReporter;
import com.huawei.browser.customtab.CustomButton;
import com.huawei.browser.customtab.CustomTabSessionManager;
import com.huawei.browser.customtab.CustomTabIntentDataProvider;
import com.huawei.browser.customtab.manager.CustomTabActionBarWrapper;
import com.huawei.browser.customtab.userdefine.CustomTabLiveData;
import com.huawei.browser.customtab.userdefine.CustomTabUtil;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.customtab.userdefine.UserDefineStyle;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.fido.Fido2Handler;
import com.huawei.browser.javascript.MultiWindowMode;
import com.huawei.browser.log.Logger;
import com.huawei.browser.malicious.CloudPolicy;
import com.huawei.browser.malicious.SecurityPolicyConvertor;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.tab.CustomTabManager;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.browser.utils.BitmapUtil;
import com.huawei.browser.viewmodel.listener.CustomTabToolBarListener;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.impl.LocationBarHeightDelegate;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;

import java.util.List;

/**
 * ViewModel for custom tab pages.
 */
public class CustomTabViewModel extends MainViewModel implements CustomTabToolBarListener {
    private static final String TAG = "CustomTabViewModel";

    /**
     * error code of an aborted network request
     */
    private static final int NET_ERROR_ABORTED = -3;

    /**
     * OnFinished listener for the custom button pending intent
     */
    @Nullable
    private PendingIntent.OnFinished mCustomButtonClickOnFinished;

    /**
     * live data signalling that the offline web page should be finished
     */
    public final MutableLiveData<Boolean> finishOfflineWeb = new MutableLiveData<>();

    /**
     * Property for whether show EMUI style action bar
     */
    public final MutableLiveData<Boolean> isShowEmuiStyleActionBar = new MutableLiveData<>();

    /**
     * Property for whether show location bar
     */
    public final MutableLiveData<Boolean> isShowLocationBar = new MutableLiveData<>();

    /**
     * Indicates whether the status bar is forced to be translucent.
     */
    public final MutableLiveData<Boolean> isForceStatusBarTranslucent = new MutableLiveData<>();

    /**
     * Holds live data for the loading flag, horizontal and vertical menu items, pageCanGoBack and
     * ppsEnable; created once in the constructor and filled by setUserDefineStyle and
     * refreshVerticalMenu.
     */
    @NonNull
    public final CustomTabLiveData userDefineInfo;

    /**
     * Stays null until setUserDefineStyle runs; back() and canMainMenuUseEmuiStyle check for null
     * and fall back (log-and-return, or false).
     */
    @Nullable
    public UserDefineStyle userDefineStyle;

    /**
     * Singleton that receives this tab's page state codes (1 started, 2 finished, 3 error, 4
     * aborted) keyed by the provider's session token.
     */
    private CustomTabSessionManager mConnection = CustomTabSessionManager.getInstance();

    /**
     * Source of every launch parameter (URL, session, package, shortcut, tab options);
     * setIntentDataProvider can replace it, and only calls made afterwards see the new value.
     */
    protected CustomTabIntentDataProvider mIntentDataProvider;

    /**
     * When non-null, onGetTopControlsHeight reports 0 and updateActionBarControlHeight pushes this
     * bar's height to every tab instead.
     */
    @Nullable
    private CustomTabActionBarWrapper actionBar;

    /**
     * Supplies the top controls height only while no action bar is set; when it is null that
     * height is 0.
     */
    @Nullable
    private LocationBarHeightDelegate locationBarHeightDelegate;

    /**
     * Passed to every TabBuilder in createNewTab, regardless of whether an intent provider is
     * present.
     */
    private boolean isFollowSystemDarkMode;

    /**
     * One-shot flag: set by setClearHistory, then consumed and reset by the next
     * onNavigationEntryCommitted, which clears the web view history.
     */
    private boolean isClearHistory;

    /**
     * Creates the view model for a custom tab.
     *
     * @param application application
     * @param activity activity
     * @param uiChangeViewModel uiChangeViewModel
     * @param webPageListener webPageListener
     * @param mainMenuDelegate mainMenuDelegate
     * @param isCastScreen isCastScreen
     * @param translateViewModel translateViewModel
     * @param intentDataProvider intentDataProvider
     */
    public CustomTabViewModel(Application application, BaseActivity activity,
        UiChangeViewModel uiChangeViewModel, @Nullable WebPageListener webPageListener,
        @Nullable MainMenuDelegate mainMenuDelegate, boolean isCastScreen,
        @Nullable TranslateViewModel translateViewModel,
        CustomTabIntentDataProvider intentDataProvider, boolean isFollowSystemDarkMode,
        @NonNull BrowserPluginDelegateHolder pluginDelegateHolder) {
        super(application, activity, uiChangeViewModel, webPageListener, mainMenuDelegate,
            isCastScreen, translateViewModel, pluginDelegateHolder);
        // The provider must be assigned before createFirstTabIfEmpty below, because createNewTab
        // reads it to apply the intent's tab options.
        this.mIntentDataProvider = intentDataProvider;
        this.isFollowSystemDarkMode = SafeUnbox.unbox(isFollowSystemDarkMode);
        userDefineInfo = new CustomTabLiveData();
        createFirstTabIfEmpty();
        showChromeStyle.setValue(true);
        // With (false, true) the action bar flag is false and the location bar flag is false !=
        // true, i.e. true, so a new custom tab starts with only the location bar visible.
        setEmuiLocationBarVisibility(false, true);
        // Starts non-translucent; setUserDefineStyle later overwrites this from the style's
        // extend-to-status-bar setting.
        isForceStatusBarTranslucent.setValue(Boolean.FALSE);
    }

    /**
     * Determines whether the application which created the cct instance
     * exists and is signed with the platform signature.
     *
     * @return true if the package is a system signature package
     */
    private boolean isSystemSignaturePackage() {
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        String packageName = intentDataProvider.getIntentPackage();
        // A null or empty package from the intent counts as not system-signed, so handleShortcut
        // stops there.
        if (TextUtils.isEmpty(packageName)) {
            Logger.errorLog(TAG, "packageName is empty");
            return false;
        }

        Application application = getApplication();
        PackageManager manager = application.getPackageManager();
        if (manager == null) {
            Logger.errorLog(TAG, "PackageManager is empty");
            return false;
        }

        // checkSignatures compares the caller's signing certificates with those of the "android"
        // platform package; any result other than SIGNATURE_MATCH (mismatch, unknown package,
        // unsigned) yields false.
        return manager.checkSignatures(packageName, "android") == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Reports an app-open event for the client package, together with its installed version name,
     * looked up through PackageUtils.
     */
    private void reportClickActionButton() {
        CustomTabIntentDataProvider provider = mIntentDataProvider;
        String appId = provider.getClientPackage();
        String appVersion = PackageUtils.getTargetApkVerName(getApplication(), appId);
        CustomTabReporter.reportAppOpen(appId, appVersion);
    }

    /**
     * Report if the page is Malicious page.
     *
     * @param tab the instance for {@link Tab}.
     */
    private void reportIfInMaliciousPage(@Nullable Tab tab) {
        if (tab == null) {
            return;
        }
        // Only tabs whose dangerous-page policy is a dialog policy are reported; other policies
        // return without an event.
        CloudPolicy cloudPolicy = tab.getDangerousPolicy();
        if (!SecurityPolicyConvertor.isDialogPolicy(cloudPolicy)) {
            return;
        }
        EventReporter.getInstance().reportEvent(250,
            new MetricsDataModel.UrlActionData(cloudPolicy.type, 0));
    }

    /**
     * Builds a fill-in intent carrying the page URL as data and the title as EXTRA_SUBJECT, which
     * PendingIntent.send merges into the sender's intent under its fill-in rules.
     */
    private void sendButtonPendingIntentWithUrlAndTitle(@NonNull PendingIntent pendingIntent, @NonNull String url,
        @Nullable String title) {
        Intent addedIntent = new Intent();
        addedIntent.setData(Uri.parse(url));
        addedIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        try {
            // mCustomButtonClickOnFinished is null unless set through the testing setter, in which
            // case no completion callback runs.
            pendingIntent.send(getApplication(), 0, addedIntent, mCustomButtonClickOnFinished, null);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled pending intent (its creator revoked it) is only logged; the click is
            // dropped without retry.
            Logger.errorLog(TAG, "CanceledException while sending pending intent");
        }
    }

    /**
     * Navigates back inside the page only when the style allows it and the page listener reports
     * history; a null listener or no history posts true on finishOfflineWeb so its observer closes
     * the page.
     */
    @Override
    public void back() {
        if (userDefineStyle == null) {
            Logger.errorLog(TAG, "back, userDefineStyle == null");
            return;
        }
        boolean canPageGoBack = userDefineStyle.isPageCanGoBack();
        Logger.debugLog(TAG, "back canPageGoBack: " + canPageGoBack);
        if (canPageGoBack && mWebPageListener != null && mWebPageListener.canGoBack()) {
            goBack();
        } else {
            finishOfflineWeb.setValue(true);
        }
    }

    /**
     * Returns true if the main menu's style is emui style for CCT.
     *
     * @return true if the main menu's style is emui style for CCT
     */
    public boolean canMainMenuUseEmuiStyle() {
        // Returns false while no user-defined style has been applied yet.
        return userDefineStyle != null && userDefineStyle.isEmuiStyle();
    }

    @Override
    protected final void createFirstTabIfEmpty() {
        Logger.infoLog(TAG, "enter createFirstTabIfEmpty");
        // Refreshes the incognito-empty flag first so the check below reads the current tab state
        // rather than a stale value.
        updateIncognitoTabEmpty();

        // A tab is created when the normal tab list is empty or the incognito-empty flag is true;
        // both the constructor and reInitMainViewModel rely on this.
        if (getTabManager().isNormalTabsEmpty()
            || SafeUnbox.unbox(isIncognitoTabEmpty.getValue())) {
            Logger.infoLog(TAG, "need to create new tab");
            updateLastClickTabTime();
            TabBuilder tabBuilder = new TabBuilder();
            // Uses a null URL and custom tab mode, and goes through this class's createNewTab so
            // the intent options are applied; loadCustomTabUrl later loads the real URL.
            if (createNewTab(tabBuilder.setUrl(null).setCustomTabMode(true)) == null) {
                Logger.infoLog(TAG, "createFirstTabIfEmpty failed.");
            } else {
                Tab value = getTabManager().getCurrentTab();
                Logger.infoLog(TAG, "has create a new tab: " + (value != null ? value.getId() : null));
            }
        } else {
            Logger.infoLog(TAG, "normal and incognitoTab not empty, return");
        }
    }

    @Override
    @Nullable
    public final Tab createNewTab(@NonNull TabBuilder tabBuilder) {
        Logger.infoLog(TAG, "createNewTab");
        // Delegates as a foreground tab with no anti-repeat check and no video assistant support.
        return createNewTab(tabBuilder, false, false, false);
    }

    @Override
    public void enterFindInPage() {
        // Reports the find action before the parent opens find-in-page.
        CustomTabReporter.reportFind();
        super.enterFindInPage();
    }

    /**
     * Get the page title of custom tab.
     *
     * @return the title of current web page
     */
    @Nullable
    public String getCurrentTitle() {
        Tab value = getTabManager().getCurrentTab();
        if (value == null) {
            Logger.warnLog(TAG, "getCurrentTitle current tab is null!");
            // With no current tab this returns an empty string, while a present tab may still
            // return a null title.
            return "";
        } else {
            String title = value.getTitle();
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "getCurrentTitle: " + title);
            }
            return title;
        }
    }

    @Nullable
    @Override
    public String getCustomTabPackageName() {
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        if (intentDataProvider == null) {
            Logger.infoLog(TAG, "mIntentDataProvider is null when get package name");
            return null;
        }
        // Uses the client package, which can differ from the intent package checked in
        // isSystemSignaturePackage.
        return intentDataProvider.getClientPackage();
    }

    @Override
    public void goByForwardIconType(ForwardIconConstants.ForwardIconType doRefresh) {
        super.goByForwardIconType(doRefresh);
    }

    @Override
    public void goToSearchPage(String packageName) {
        // Opens BrowserMainActivity with the custom tab URI and the caller package in the
        // "cct_package" extra so the search page knows its origin.
        Intent intent = new Intent();
        intent.setData(CustomTabUtil.buildCctUri());
        intent.putExtra("cct_package", packageName);
        uiChangeViewModel.startActivity(BrowserMainActivity.class, intent);
    }

    @Override
    protected boolean shouldCloseTabOnDownload(@NonNull Tab tab) {
        // A download never closes the custom tab's tab, unlike the parent's behaviour this
        // overrides.
        return false;
    }

    @Override
    protected void handleMediaNotification(@NonNull Tab tab, int type, int id, int oldStatus,
        int newStatus) {
        // Tags the media notification "cct" and passes the session key, intent URL and flags so
        // that the notification is tied to this custom tab session.
        MediaNotificationTabHelper.updatePlayerStatus(
            getTabManager(), tab, type, id, "cct",
            mIntentDataProvider.getSessionKey(), mIntentDataProvider.getIntentUrl(),
            mIntentDataProvider.getIntentFlags(), oldStatus, newStatus);
    }

    /**
     * Logic for shortcut.
     */
    public void handleShortcut() {
        // A chain of guards, each logging and returning: a provider must exist, request a
        // shortcut, come from a system-signed caller and carry a non-empty name and icon.
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        if (intentDataProvider == null) {
            Logger.errorLog(TAG, "intentDataProvider is null");
            return;
        }
        if (!intentDataProvider.shouldCreateShortcut()) {
            return;
        }

        if (!isSystemSignaturePackage()) {
            Logger.errorLog(TAG, "not system signature");
            return;
        }

        if (TextUtils.isEmpty(mIntentDataProvider.getShortcutName())) {
            Logger.errorLog(TAG, "shortcut name is empty");
            return;
        }

        if (TextUtils.isEmpty(mIntentDataProvider.getShortcutIcon())) {
            Logger.errorLog(TAG, "shortcut icon is empty");
            return;
        }

        // The icon arrives as a base64 string and is decoded for a width of 24; a decode failure
        // returns before any shortcut work.
        Bitmap iconBitmap =
            BitmapUtil.decodeBase64BitmapForWidth(mIntentDataProvider.getShortcutIcon(), 24);
        if (iconBitmap == null) {
            Logger.errorLog(TAG, "shortcut icon decode error");
            return;
        }

        Logger.infoLog(TAG, "create shortcut");

        // A null URL skips shortcut creation silently after all the checks have passed.
        String url = mIntentDataProvider.getUrl();
        if (url != null) {
            Intent shortcutIntent = WebAppShortcutHelper.createShortcutIntent(url, url, getApplication());
            // An existing shortcut for this URL is updated in place; otherwise a new one is added
            // with a notification, so repeated launches don't duplicate it.
            if (WebAppShortcutHelper.isShortcutExist(url)) {
                WebAppShortcutHelper.SHORTCUT_SENDER.updateShortcut(mIntentDataProvider.getShortcutName(),
                    iconBitmap, shortcutIntent);
            } else {
                WebAppShortcutHelper.SHORTCUT_SENDER.addShortcutAndNotify(mIntentDataProvider.getShortcutName(),
                    iconBitmap, shortcutIntent);
            }
        }
    }

    @Override
    public void iconClick() {
        if (mIntentDataProvider == null) {
            return;
        }

        Logger.infoLog(TAG, "iconClick");
        // Sends the toolbar button's pending intent; the click is reported afterwards even if the
        // button or its intent was missing.
        onCustomButtonClick(mIntentDataProvider.getToolbarButton());

        reportClickActionButton();
    }

    /**
     * Loads the provider's URL, because a null argument means no explicit override.
     */
    public void loadCustomTabUrl() {
        loadCustomTabUrl(null);
    }

    /**
     * Deal with fold screen size change events.
     */
    public void notifyFoldScreenChange() {
        // Returns early for a missing or destroyed tab, or a web view without the engine
        // extension, because the extension and web view are needed below.
        Tab tab = getCurrentTab();
        if (tab == null) {
            Logger.errorLog(TAG, "Tab is null");
            return;
        }
        if (tab.isDestroyed()) {
            Logger.errorLog(TAG, "Tab is isDestroyed");
            return;
        }
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        IHiSurfWebViewExtension extension = webViewWrapper.getHiSurfWebViewExtension();
        if (extension == null) {
            Logger.infoLog(TAG, "webViewExtension is null");
            return;
        }
        // Informs the web engine of the fold size change first, then notifies page scripts through
        // MultiWindowMode using the same web view.
        extension.notifyFoldScreenSizeChange();
        MultiWindowMode.notifyScreenConfigChanged(webViewWrapper.getWebView());
    }

    @Override
    public void onCloseWindow(BaseWebViewWrapper view, int source, int from) {
        Logger.infoLog(TAG, "onCloseWindow");
        TabManager tabManager = getTabManager();
        // When a page closes its window while it is the last tab, the tab is not removed; the page
        // is reported if malicious and back() then either goes back in history or finishes.
        if (tabManager.getCurrentTabCount() <= 1) {
            Logger.infoLog(TAG, "There is only 1 tab left");
            reportIfInMaliciousPage(tabManager.getCurrentTab());
            back();
        } else {
            super.onCloseWindow(view, source, from);
        }
    }

    /**
     * Requires a button, its pending intent and a current tab; a null current URL is sent as an
     * empty string and the title may be null.
     */
    public void onCustomButtonClick(@Nullable CustomButton params) {
        if (params == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        PendingIntent pendingIntent = params.getPendingIntent();
        if (pendingIntent == null) {
            Logger.errorLog(TAG, "pendingIntent is null");
            return;
        }
        Tab tab = getTabManager().getCurrentTab();
        if (tab == null) {
            Logger.errorLog(TAG, "tab is null");
            return;
        }
        String url = getCurrentUrl();
        String title = tab.getTitle();
        sendButtonPendingIntentWithUrlAndTitle(pendingIntent, url == null ? "" : url, title);
    }

    @Override
    public int onGetTopControlsHeight(@NonNull Tab tab, int from) {
        // With an action bar present the web content gets no top controls height here; the bar's
        // height reaches tabs through updateActionBarControlHeight instead.
        if (actionBar != null) {
            return 0;
        }
        return locationBarHeightDelegate == null ? 0 : locationBarHeightDelegate.getHeight();
    }

    @Override
    public boolean isFreeSearchNeedOpenNewTab() {
        // Free search results stay in the current custom tab instead of opening a new one.
        return false;
    }

    @Override
    public final void onLoadUrl(@Nullable String url) {
        super.onLoadUrl(url);
    }

    @Override
    public boolean isForbiddenOaid() {
        // Always returns false for this view model.
        return false;
    }

    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details,
        int source) {
        // The parent handles the commit first; the one-shot history clear then runs on the
        // just-committed entry so earlier entries are dropped.
        super.onNavigationEntryCommitted(tab, details, source);
        if (isClearHistory) {
            isClearHistory = false;
            BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
            Logger.infoLog(TAG, "onNavigationEntryCommitted: clear web page history nodes.");
            webViewWrapper.clearHistory();
        }

        String currentUrl = tab.getUrl();
        // When the committed URL is exactly about:blank and the provider asks to close on it, the
        // whole activity is finished, which lets the caller dismiss the tab by navigating there.
        if (StringUtils.equal(currentUrl, "about:blank")) {
            CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
            if (intentDataProvider == null) {
                Logger.errorLog(TAG, "about:blank: mIntentDataProvider is null.");
                return;
            }
            boolean weatherClose = intentDataProvider.isCloseOnAboutBlank();
            Logger.infoLog(TAG, "about:blank: " + weatherClose);
            if (weatherClose) {
                uiChangeViewModel.finishActivity();
            }
        }
    }

    @Override
    public void onPageFinished(Tab tab, @Nullable String url, int source) {
        super.onPageFinished(tab, url, source);
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        if (intentDataProvider != null) {
            // 2: page finished
            mConnection.updateSessionState(intentDataProvider.getSessionToken(), 2);
        }
    }

    @Override
    public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon, int source) {
        super.onPageStarted(tab, url, favicon, source);
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        if (intentDataProvider != null) {
            // 1: page started
            mConnection.updateSessionState(intentDataProvider.getSessionToken(), 1);
        }
    }

    @Override
    public void onReceivedError(BaseWebViewWrapper view, WebResourceRequest webResourceRequest,
        WebResourceError webViewSdkError, int from) {
        super.onReceivedError(view, webResourceRequest, webViewSdkError, from);
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        if (intentDataProvider != null) {
            // 4: request aborted, 3: other page error
            if (webViewSdkError != null
                && webViewSdkError.getErrorCode() == NET_ERROR_ABORTED) {
                mConnection.updateSessionState(intentDataProvider.getSessionToken(), 4);
            } else {
                mConnection.updateSessionState(intentDataProvider.getSessionToken(), 3);
            }
        }
    }

    @Override
    public void onResume(boolean onStartWasCalled) {
        // Does not call the parent's onResume; it posts dispatcher event 287 and then re-activates
        // the current tab.
        BrowserDispatcher.getInstance().send(287, null);
        getTabManager().activateCurrentTab();
    }

    @Override
    protected void reInitMainViewModel(BaseActivity activity,
        @NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
        boolean isCastScreen) {
        Logger.infoLog(TAG, "reInitMainViewModel");
        // Swaps in a CustomTabManager and registers this view model as its listener before
        // creating the first tab, so tab events for that tab already reach this class.
        setTabManager(new CustomTabManager(activity, pluginDelegateHolder, isCastScreen));
        getTabManager().addListener(this);
        mFido2Handler = new Fido2Handler(activity);
        createFirstTabIfEmpty();
    }

    /**
     * Refresh vertical menu.
     *
     * @param menuItems menu item infos
     */
    public void refreshVerticalMenu(List<MenuItemInfo> menuItems) {
        // Replaces only the vertical menu items; the next setUserDefineStyle call overwrites them
        // with the style's list.
        userDefineInfo.verticalMenuItems.setValue(menuItems);
    }

    @Override
    public void reloadByStateAndHideMenu() {
        Logger.infoLog(TAG, "reloadByStateAndHideMenu");
        // Toggles the main menu (closing it when it is open) before reloading the page.
        if (mMainMenuDelegate != null) {
            mMainMenuDelegate.showOrHideMainMenu();
        }
        reloadByState();
    }

    /**
     * set and update the action bar
     *
     * @param actionBar actionBar for custom tab
     */
    public void setActionBar(CustomTabActionBarWrapper actionBar) {
        this.actionBar = actionBar;
        if (actionBar != null) {
            // (true, true) shows the custom action bar and hides the location bar, since true !=
            // true is false; a null bar leaves both flags unchanged.
            setEmuiLocationBarVisibility(true, true);
        }
    }

    public void setClearHistory() {
        // The flag takes effect on the next committed navigation, not immediately.
        this.isClearHistory = true;
    }

    /**
     * Set the OnFinished listener for the custom button pending intent for testing
     *
     * @param onFinished the OnFinished listener for the custom button pending intent for testing
     */
    public void setCustomButtonPendingIntentOnFinishedForTesting(PendingIntent.OnFinished onFinished) {
        mCustomButtonClickOnFinished = onFinished;
    }

    @UiThread
    public final void setEmuiLocationBarVisibility(boolean isEmuiActionBarVisible,
        boolean isLocationBarVisible) {
        // LiveData.setValue must run on the main thread, hence @UiThread.
        isShowEmuiStyleActionBar.setValue(isEmuiActionBarVisible);
        // The location bar flag is the XOR of the two arguments: (false, true) shows only the
        // location bar, (true, true) only the action bar, (false, false) neither, (true, false)
        // both.
        isShowLocationBar.setValue(isEmuiActionBarVisible != isLocationBarVisible);
    }

    public void setIntentDataProvider(CustomTabIntentDataProvider intentDataProvider) {
        // Tabs already built keep the options from the previous provider; only later tab creation
        // and loads read this one.
        mIntentDataProvider = intentDataProvider;
    }

    @Override
    public void setLocationBarHeightDelegate(
        @Nullable LocationBarHeightDelegate locationBarHeightDelegate) {
        this.locationBarHeightDelegate = locationBarHeightDelegate;
    }

    /**
     * Applies the user-defined style of the custom tab.
     */
    public void setUserDefineStyle(@NonNull UserDefineStyle userDefineStyle) {
        // The style object is kept for back() and menu checks, then its values are copied into the
        // live data below for observers.
        this.userDefineStyle = userDefineStyle;
        userDefineInfo.isLoading.setValue(userDefineStyle.isOnlyShowPageTitle());
        userDefineInfo.horizontalMenuItems.setValue(userDefineStyle.getHorizontalMenuItems());
        userDefineInfo.verticalMenuItems.setValue(userDefineStyle.getVerticalMenuItems());
        // pageCanGoBack is true only when the style returns open-in-browser info, and ppsEnable
        // only when it has a copy-link menu entry.
        userDefineInfo.pageCanGoBack.setValue(userDefineStyle.checkAndGetOpenInBrowserInfo() != null);
        userDefineInfo.ppsEnable.setValue(userDefineStyle.getCopyLinkMenuInfo() != null);
        isForceStatusBarTranslucent.setValue(userDefineStyle.isEnableExtendToStatusBar());
    }

    @Override
    public void showMenu() {
        // Toggles the main menu; with no delegate the call does nothing.
        if (mMainMenuDelegate != null) {
            mMainMenuDelegate.showOrHideMainMenu();
        }
    }

    @Override
    public boolean titleBarLongClick() {
        Logger.debugLog(TAG, "titleBarLongClick");
        // Copies the current URL as plain text under the "currentUrl_content" label and shows a
        // toast; every path returns false.
        String currentUrl = getCurrentUrl();
        ClipboardManager clipboardManager = (ClipboardManager) getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboardManager == null) {
            Logger.errorLog(TAG, "titleBarLongClick: ClipboardManager get failed.");
            return false;
        }
        ClipData clipData = ClipData.newPlainText("currentUrl_content", currentUrl);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.toastShortMsg(getApplication(), R.string.copied_to_clipboard);
        return false;
    }

    /**
     * Update the location bar control height to the viewExtension.
     */
    public void updateActionBarControlHeight() {
        // Pushes the action bar's current height to every tab's engine extension, skipping null
        // tabs or missing extensions; it does nothing when no action bar is set.
        Logger.infoLog(TAG, "updatePadControlHeight");
        if (actionBar == null) {
            return;
        }

        int height = actionBar.getHeight();
        for (Tab tab : getTabManager().getAllTabs()) {
            if (tab == null) {
                continue;
            }

            IHiSurfWebViewExtension extension =
                    tab.getWebViewWrapper().getHiSurfWebViewExtension();
            if (extension == null) {
                continue;
            }

            // The second argument is false for each tab in this loop.
            extension.updateBrowserControlsHeight(height, false);
        }
    }

    @Override
    public void goToLastPageWhenCancel(@NonNull Tab tab) {
    }

    @Override
    public final void updateIncognitoTabEmpty() {
        super.updateIncognitoTabEmpty();
    }

    /**
     * load cct url
     *
     * @param url cct url
     */
    public void loadCustomTabUrl(@Nullable String url) {
        // Needs a provider with a non-empty URL even when an explicit URL is given; otherwise
        // nothing loads.
        Logger.infoLog(TAG, "loadCustomTabUrl start");
        CustomTabIntentDataProvider intentDataProvider = mIntentDataProvider;
        String loadUrl;
        if (intentDataProvider == null || TextUtils.isEmpty(intentDataProvider.getUrl())) {
            Logger.infoLog(TAG, "cct url is null.");
            return;
        }
        Tab tab = getCurrentTab();
        if (tab == null) {
            Logger.errorLog(TAG, "Tab is null");
            return;
        }
        // Before loading, the tab takes the provider's forced dark mode, gets its web view cache
        // disabled and has no-image mode set to 0.
        tab.setNightMode(mIntentDataProvider.isForceDarkMode());
        tab.setWebViewCacheEnabled(false);
        tab.setNoImageMode(0);
        // An explicit non-empty URL wins over the provider's: for example an argument "x" with
        // provider URL "y" loads "x", while null or "" loads "y".
        if (url != null && !TextUtils.isEmpty(url)) {
            onLoadUrl(url);
        } else {
            loadUrl = mIntentDataProvider.getUrl();
            if (loadUrl == null) {
                Logger.errorLog(TAG, "loadUrl is null");
                return;
            }
            onLoadUrl(loadUrl);
        }
    }

    @Override
    @Nullable
    public final Tab createNewTab(@NonNull TabBuilder tabBuilder, final boolean isBackground,
        boolean needAntiRepeat, final boolean isVideoAssistantSupport) {
        Logger.infoLog(TAG, "createNewTab");
        boolean launchByWifi = false;
        if (mIntentDataProvider != null) {
            // The provider's dark mode, ad filter override, tracking-cookie blocking and user
            // agent mode are applied to the builder before the parent creates the tab.
            tabBuilder.setNightMode(mIntentDataProvider.isForceDarkMode())
                .setForceOpenAdFilter(mIntentDataProvider.getAdFilterOverride())
                .setForceOpenBlockTrackingCookies(mIntentDataProvider.getBlockTrackingCookies())
                .setUserAgent(mIntentDataProvider.getUserAgentMode());
            launchByWifi = mIntentDataProvider.isWifiPortal();
        }
        // Applied even without a provider, from the value given to the constructor.
        tabBuilder.setForceFollowSystemDarkMode(isFollowSystemDarkMode);
        Tab tab = super.createNewTab(tabBuilder, isBackground, needAntiRepeat, isVideoAssistantSupport);
        if (tab != null) {
            // The tab's user agent does not follow the browser-wide setting, so the mode set on
            // the builder above stays in effect.
            tab.setUaFollowBrowser(false);
            Logger.infoLog(TAG, "createNewTab, cct launch by wifi: " + launchByWifi);
            // A tab opened from a wifi portal launch gets setIsAllowedBehavior(false); all other
            // launches get true.
            tab.setIsAllowedBehavior(!launchByWifi);
        }
        return tab;
    }
}
