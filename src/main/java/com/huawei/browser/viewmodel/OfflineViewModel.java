/*
 * Runs a browser screen that shows one saved offline page in a tab kept in offline mode, and lets
 * the user switch that page to its live online address. initWebPage stores the file path, title
 * and online address, then loads the file on the UI thread after a background MIME check. Refresh
 * and pull-to-refresh call offlineToOnline, which loads the stored online address and raises
 * isOfflineToOnline. checkAndGoBack, doUpdateVisitedHistory and updateCanBackOrForwardState all
 * read that flag: back navigation stays blocked until the first history update after the switch,
 * which lowers the flag and may clear history. onNavigationEntryCommitted keeps isOfflineWebPage
 * in step with whether the tab is showing the saved file.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.fido.Fido2Handler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.offlinepages.DownloadAgent;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.plugins.EmptyBrowserPluginDelegateHolder;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.OfflineToolBarListener;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.impl.LocationBarHeightDelegate;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.secure.android.common.intent.SafeIntent;

public final class OfflineViewModel extends MainViewModel implements OfflineToolBarListener {
    private static final String TAG = "OfflineViewModel";

    private static final String CLIP_LABEL = "currentUrl_content";

    /**
     * whether the current page is the offline web page
     */
    public final MutableLiveData<Boolean> isOfflineWebPage = new MutableLiveData<>();

    /**
     * event to finish the offline web page
     */
    public final MutableLiveData<Boolean> finishOfflineWeb = new MutableLiveData<>();

    /**
     * the title of offline webpage
     */
    public final MutableLiveData<String> offlineTitle = new MutableLiveData<>();

    /**
     * Location of the saved page, set only by initWebPage. isOffline, doUpdateVisitedHistory and
     * onNavigationEntryCommitted compare the tab's URL against it.
     */
    private String mOfflineFilePath = "";

    /**
     * Online address of the saved page. offlineToOnline loads it, and it must pass
     * UrlUtils.isValidUrl to be used.
     */
    private String mOfflineUrl = "";

    /**
     * goHome passes this class to startActivity. It stays null until setMainActivityClz is called.
     */
    @Nullable
    private Class<? extends Activity> mMainActivityClz;

    @Nullable
    private LocationBarHeightDelegate locationBarHeightDelegate;

    /**
     * Raised only by offlineToOnline and lowered by the next doUpdateVisitedHistory. While it is
     * true, checkAndGoBack declines to navigate back and canGoBack is forced to false.
     */
    private boolean isOfflineToOnline = false;

    /**
     * OfflineViewModel constructor
     *
     * @param application the application instance
     * @param baseActivity the activity instance
     * @param uiChangeViewModelParam the {@link UiChangeViewModel} instance
     * @param webPageListenerParam the {@link WebPageListener} instance
     * @param mainMenuDelegateParam the {@link MainMenuDelegate} instance
     * @param isCastScreenParam isCastScreen
     */
    public OfflineViewModel(@NonNull Application application, BaseActivity baseActivity,
        UiChangeViewModel uiChangeViewModelParam, @Nullable WebPageListener webPageListenerParam,
        @Nullable MainMenuDelegate mainMenuDelegateParam, boolean isCastScreenParam) {
        super(application, baseActivity, uiChangeViewModelParam, webPageListenerParam, mainMenuDelegateParam, isCastScreenParam,
            null, new EmptyBrowserPluginDelegateHolder());
        // Offline mode is set on the tab manager before createFirstTabIfEmpty runs, the same order
        // reInitMainViewModel uses.
        getTabManager().setOfflineMode(true);
        // The stored file path is still empty here, so the reloadOfflineUrl call inside
        // createFirstTabIfEmpty only marks the page as offline and returns early from initWebPage.
        createFirstTabIfEmpty();
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            return;
        }
        // The web view is created before offline mode and content access are set on it.
        // reloadOfflineUrl applies the same content access setting to later tabs.
        currentTab.initWebView();
        currentTab.setOfflineMode(true);
        WebSettings settings = currentTab.getWebViewWrapper().getSettings();
        if (settings != null) {
            settings.setAllowContentAccess(true);
        }
    }

    /**
     * Check if the load page is offline
     *
     * @return return true if is offline
     */
    public boolean isOffline() {
        if (TextUtils.equals(getCurrentUrl(), mOfflineFilePath)) {
            return true;
        }

        // When the current URL is not the saved file, the LiveData flag decides, so an online page
        // can still count as offline until a navigation commit lowers the flag.
        return SafeUnbox.unbox(isOfflineWebPage.getValue());
    }

    private boolean offlineToOnline() {
        // Only a web page URL is loaded. Otherwise nothing changes and false is returned, so a
        // refresh on an offline page whose address fails this check does nothing.
        if (!UrlUtils.isWebPageUrl(mOfflineUrl)) {
            Logger.warnLog(TAG, "offlineToOnline: mWebUrl is not a valid url.");
            return false;
        }
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            Logger.warnLog(TAG, "offlineToOnline: tab is null.");
            return false;
        }
        // The tab is unmarked and the flag raised before onLoadUrl, so the history update caused
        // by this load already sees the flag set.
        currentTab.setOfflinePage(false);
        isOfflineToOnline = true;
        onLoadUrl(mOfflineUrl);
        return true;
    }

    @Override
    public boolean checkAndHideTopPage() {
        return false;
    }

    @Override
    public boolean checkAndGoBack() {
        // While a switch to the online page is pending, this returns false without asking the
        // parent.
        if (isOfflineToOnline) {
            return false;
        }
        return super.checkAndGoBack();
    }

    @Override
    public void doUpdateVisitedHistory(@NonNull Tab tab, @Nullable String url, boolean isReload, int from) {
        super.doUpdateVisitedHistory(tab, url, isReload, from);
        if (isOfflineToOnline) {
            // The flag is lowered on the first history update after the switch, whatever its URL.
            // If that URL matches neither the online address nor the saved file, history is kept.
            isOfflineToOnline = false;
            // after switching from the offline page to the online one, drop the old history entries
            if (TextUtils.equals(mOfflineUrl, url) || TextUtils.equals(mOfflineFilePath, url)) {
                BaseWebViewWrapper wrapper = tab.getWebViewWrapper();
                Logger.infoLog(TAG, "doUpdateVisitedHistory: clear web page history nodes.");
                wrapper.clearHistory();
            }
        }
    }

    @Override
    public boolean isForbiddenOaid() {
        return true;
    }

    /**
     * Reapplies content access on the current tab, then reruns initWebPage with the stored path,
     * title and online address, which loads the saved page into that tab again.
     */
    private void reloadOfflineUrl() {
        Logger.infoLog(TAG, "enter reloadOfflineUrl");
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            return;
        }
        WebSettings settings = currentTab.getWebViewWrapper().getSettings();
        if (settings != null) {
            settings.setAllowContentAccess(true);
        }
        initWebPage(mOfflineFilePath, offlineTitle.getValue(), mOfflineUrl);
    }

    /**
     * setMainActivity
     *
     * @param activityClz check parameters
     */
    public void setMainActivityClz(Class<? extends Activity> activityClz) {
        mMainActivityClz = activityClz;
    }

    /**
     * initWebPage
     *
     * @param filePath check parameters
     * @param title check parameters
     * @param url check parameters
     */
    public void initWebPage(String filePath, String title, String url) {
        Logger.infoLog(TAG, "enter initWebPage");
        // Every LiveData value and field is updated before any check, so an empty path or a
        // missing or destroyed tab still leaves the new title and addresses stored.
        // LiveData.setValue requires the main thread, so callers must be on it.
        isOfflineWebPage.setValue(true);
        offlineTitle.setValue(title);
        mOfflineFilePath = filePath;
        mOfflineUrl = url;
        if (TextUtils.isEmpty(filePath)) {
            Logger.warnLog(TAG, "initWebPage: filePath is empty!");
            return;
        }
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            Logger.warnLog(TAG, "initWebPage: currentTab is null!");
            return;
        }

        if (currentTab.isDestroyed()) {
            Logger.warnLog(TAG, "initWebPage: currentTab has destroyed!");
            return;
        }

        // Page info is set now, and again after onLoadUrl runs on the UI thread.
        currentTab.initOfflinePageInfo(mOfflineUrl, true);

        // check the offline file in the background, then load it on the UI thread
        AppExecutors.getInstance().getDb().promise(() -> {
            // The UI task loads the filePath argument captured now, while mOfflineUrl is read only
            // when that task runs.
            return DownloadAgent.checkMimeType(mOfflineFilePath);
        }).thenAcceptAsync(result -> ThreadUtils.runOnUiThread(() -> {
            onLoadUrl(filePath);
            currentTab.initOfflinePageInfo(mOfflineUrl, true);
        }));
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the snackbar value and unregisters the tab manager listener that
        // reInitMainViewModel added.
        snackBar.setValue(null);
        getTabManager().removeListener(this);
    }

    /**
     * goHome
     *
     */
    @Override
    public boolean goHome() {
        // Opens the main activity class in single-top mode with the home page URL and a marker
        // extra, and always reports the action as handled.
        SafeIntent intent = new SafeIntent(new Intent());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse(HomePageUtils.getHomePageUrl(getApplication())));
        intent.putExtra("OFFLINE_WEBPAGE_GO_HOME", "OFFLINE_WEBPAGE_GO_HOME");
        uiChangeViewModel.startActivity(mMainActivityClz, intent);
        return true;
    }

    /**
     * goForward
     */
    @Override
    public void goForward() {
        // Forward navigation goes through the page listener and does nothing when none is set.
        if (mWebPageListener != null) {
            mWebPageListener.goForward();
        }
    }

    /**
     * refresh
     */
    @Override
    public void refresh() {
        Logger.debugLog(TAG, "refresh");
        // On the saved page a refresh switches to the online address instead of reloading the
        // file. On an online page the tab is force-refreshed.
        if (isOffline()) {
            offlineToOnline();
        } else {
            Tab currentTab = getCurrentTab();
            if (currentTab == null) {
                Logger.errorLog(TAG, "refresh: tab is null");
                return;
            }
            currentTab.forceRefresh();
        }
    }

    @Override
    public void showMediaCastSearchView() {
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            IHiSurfWebViewExtension iHiSurfWebViewExtension = currentTab.getWebViewExtension();
            if (iHiSurfWebViewExtension != null) {
                Logger.infoLog(TAG,
                    "Notify webview to show media cast search view after network settings");
                iHiSurfWebViewExtension.showMediaCastSearchView();
            }
        }
    }

    @Override
    public void onPullToRefreshAction(int triggerInvokeRefresh) {
        Logger.infoLog(TAG, "onPullToRefreshAction");
        // Pull-to-refresh always tries the switch, without checking isOffline and ignoring its
        // argument. The result is discarded.
        offlineToOnline();
    }

    /**
     * offlineBack
     */
    @Override
    public void offlineBack() {
        Logger.debugLog(TAG, "offlineBack");
        finishOfflineWeb.setValue(true);
    }

    /**
     * offlineShowMenu
     */
    @Override
    public void offlineShowMenu() {
        Logger.debugLog(TAG, "offlineShowMenu");
        if (mMainMenuDelegate != null) {
            mMainMenuDelegate.showOrHideMainMenu();
        }
    }

    /**
     * offlineTitleBarLongClick
     *
     * @return always false
     */
    @Override
    public boolean offlineTitleBarLongClick() {
        Logger.debugLog(TAG, "offlineTitleBarLongClick");
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            Logger.errorLog(TAG, "offlineTitleBarLongClick: tab is null.");
            return false;
        }
        // Copies the tab's current URL, or its offline URL, to the clipboard as plain text and
        // shows a toast. Every path returns false.
        String currentUrl = currentTab.getCurrentUrlOrOfflineUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            Logger.errorLog(TAG, "offlineTitleBarLongClick: currentUrl is empty.");
            return false;
        }
        ClipboardManager manager =
            (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            Logger.errorLog(TAG, "offlineTitleBarLongClick: ClipboardManager get failed.");
            return false;
        }

        ClipData clip = ClipData.newPlainText(CLIP_LABEL, currentUrl);
        manager.setPrimaryClip(clip);
        ToastUtils.toastShortMsg(getApplication(), R.string.copied_to_clipboard);

        return false;
    }

    /**
     * offlineIconClick
     */
    @Override
    public void offlineIconClick() {
        Logger.debugLog(TAG, "offlineIconClick");
    }

    @Override
    public int onGetTopControlsHeight(@NonNull Tab tab, int hint) {
        // Without a height delegate the top controls get no height.
        if (locationBarHeightDelegate == null) {
            return 0;
        }
        return locationBarHeightDelegate.getHeight();
    }

    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details,
        int type) {
        // Committing the saved file path, for example going back to it, marks the page offline.
        // Any other URL while the flag is true marks it online. For instance, after
        // offlineToOnline loads the online address, that commit's URL differs from the file path,
        // so the flag drops to false. The parent handler runs afterwards in both cases.
        if (!TextUtils.isEmpty(mOfflineFilePath)
            && TextUtils.equals(mOfflineFilePath, tab.getUrl())) {
            Logger.infoLog(TAG, "onNavigationEntryCommitted: go back first offline page.");
            isOfflineWebPage.setValue(true);
            tab.setOfflinePage(true);
        } else if (SafeUnbox.unbox(isOfflineWebPage.getValue())) {
            Logger.infoLog(TAG, "onNavigationEntryCommitted: enter online page.");
            isOfflineWebPage.setValue(false);
            tab.setOfflinePage(false);
        }
        super.onNavigationEntryCommitted(tab, details, type);
    }

    @Override
    public void setLocationBarHeightDelegate(
            @Nullable LocationBarHeightDelegate locationBarHeightDelegate) {
        this.locationBarHeightDelegate = locationBarHeightDelegate;
    }

    @Override
    protected void createFirstTabIfEmpty() {
        Logger.infoLog(TAG, "enter createFirstTabIfEmpty");
        updateIncognitoTabEmpty();
        // A tab is created unless both the normal and the incognito tab lists are non-empty. For
        // example, one normal tab and no incognito tab still leads to a new tab.
        if (!getTabManager().isNormalTabsEmpty() && !SafeUnbox.unbox(isIncognitoTabEmpty.getValue())) {
            Logger.infoLog(TAG, "normal and incognitoTab not empty, return");
            return;
        }
        Logger.infoLog(TAG, "createFirstTabIfEmpty, need to create new tab");
        updateLastClickTabTime();
        TabBuilder builder = new TabBuilder();
        // The new tab starts with a null URL. reloadOfflineUrl below then loads the stored page
        // into the current tab, and it runs whether or not creation succeeded.
        createNewTab(builder.setUrl(null));
        if (getTabManager().getCurrentTab() == null) {
            Logger.infoLog(TAG, "createFirstTabIfEmpty failed.");
        } else {
            Tab tab = getTabManager().getCurrentTab();
            Logger.infoLog(TAG, "has create a new tab: " + ((tab != null) ? tab.getId() : null));
        }
        reloadOfflineUrl();
    }

    @Override
    protected void reInitMainViewModel(final BaseActivity baseActivity,
        @NonNull final BrowserPluginDelegateHolder browserPluginDelegateHolder,
        final boolean isCastScreenParam) {
        Logger.infoLog(TAG, "reInitMainViewModel");
        // Replaces the tab manager and registers this object as its listener again (onDestroy
        // removes it), restores offline mode and a new Fido2Handler, then ensures a first tab
        // exists.
        setTabManager(new TabManager(baseActivity, browserPluginDelegateHolder, isCastScreenParam));
        getTabManager().addListener(this);
        getTabManager().setOfflineMode(true);
        mFido2Handler = new Fido2Handler(baseActivity);
        createFirstTabIfEmpty();
    }

    @Override
    protected void handleMediaNotification(@NonNull Tab tab, int routingId, int playerId,
            int oldStatus, int newStatus) {
        // Media status changes are reported with the "offline" label for this screen.
        MediaNotificationTabHelper.notifyPlayerStatus(getTabManager(), tab, routingId, playerId,
                "offline", oldStatus, newStatus);
    }

    @Override
    public void updateCanBackOrForwardState() {
        // Back stays disabled on the saved page and while a switch is pending. Otherwise it
        // follows the page listener or the option to return to a parent tab.
        if (isOffline() || isOfflineToOnline) {
            canGoBack.setValue(false);
        } else {
            canGoBack.setValue((mWebPageListener != null && mWebPageListener.canGoBack())
                || SafeUnbox.unbox(canBackToParentTab.getValue()));
        }
        Tab currentTab = getCurrentTab();
        // Forward is disabled while the current tab is loading.
        if (currentTab != null && currentTab.isLoadingPage()) {
            setCanGoForward(false);
        } else {
            setCanGoForward(mWebPageListener != null && mWebPageListener.canGoForward());
        }
    }

    @Override
    public boolean isFreeSearchNeedOpenNewTab() {
        return false;
    }
}
