/*
 * Runs a single-tab web-app window on top of MainViewModel. The constructor marks the page as
 * shown, creates a PWA-mode tab and only then stores the web app info; reInitMainViewModel builds
 * a new tab manager and creates the tab again. Tab events drive the observable state: a finished
 * page fires pageLoadFinished, a committed navigation decides navBarShow, and a back press first
 * hides the share menu, then steps back in page history. openByNewWindows routes links through
 * mExternalNavigationHandler, which setExternalNavigationHandler replaces. When a window closes
 * with no back history left, the registered go-back action is called.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.fido.Fido2Handler;
import com.huawei.browser.javascript.MultiWindowMode;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.tab.CastScreenTabManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.webapps.WebappExternalNavigationHandler;
import com.huawei.browser.webapps.WebappInfo;
import com.huawei.browser.webapps.WebappVerifier;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

public class WebappViewModel extends MainViewModel {
    private static final String TAG = "WebappViewModel";
    public final MutableLiveData<Boolean> shareShow = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> pageLoadFinished = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showPage = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> navBarShow = new MutableLiveData<>();
    /**
     * Called from onCloseWindow when no page history is left; if it is null, that step is skipped.
     */
    @Nullable private Action0 mWebappGoBack;
    /**
     * While null, every committed navigation hides the nav bar.
     */
    @Nullable private WebappInfo info;
    /**
     * Null until setTaskId is called; handleMediaNotification passes it along unchanged.
     */
    @Nullable protected String mTaskId;

    public WebappViewModel(
            @NonNull Application application,
            BaseActivity activity,
            WebappWebPageViewModel webPageViewModel,
            UiChangeViewModel uiChangeViewModel,
            @NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
            boolean isCastScreen,
            @Nullable WebappInfo info) {
        super(
                application,
                activity,
                uiChangeViewModel,
                webPageViewModel,
                null,
                isCastScreen,
                null,
                pluginDelegateHolder);
        Logger.infoLog(TAG, "WebappViewModel constructor");
        // info is assigned only after createWebappTab returns, so anything that reads it during
        // tab creation sees null.
        showPage.setValue(Boolean.TRUE);
        createWebappTab();
        this.info = info;
    }

    /**
     * Opens a tab with no URL through the PWA-mode override below. A missing current tab is only
     * logged here; getTab and init deal with null later.
     */
    private void createWebappTab() {
        createNewTab(null, false);
        Tab currentTab = getTabManager().getCurrentTab();
        if (currentTab == null) {
            Logger.infoLog(TAG, "createWebappTab: null currentTab");
        }
    }

    @Override
    public boolean checkAndGoBack() {
        Logger.debugLog(TAG, "checkAndGoBack");
        // The share menu has first claim on back: if it is showing, a back press only hides it and
        // reports the press as handled.
        if (SafeUnbox.unbox(shareShow.getValue())) {
            Logger.infoLog(TAG, "checkAndGoBack: share is Shown");
            shareShow.setValue(Boolean.FALSE);
            return true;
        }
        // Next the page history is tried. Returning false tells the caller the back press was not
        // consumed.
        if (mWebPageListener != null && mWebPageListener.canGoBack()) {
            mWebPageListener.goBack();
            return true;
        }
        return false;
    }

    @Override
    @Nullable
    public Tab createNewTab(@Nullable String url, boolean isVideoAssistantSupport) {
        Logger.infoLog(TAG, "createNewTab");
        // Every tab opened here has PWA mode set on its builder, whatever URL is passed.
        return createNewTab(
                new TabBuilder().setUrl(url).setPwaMode(true), false, false, isVideoAssistantSupport);
    }

    @Nullable
    public Tab getTab() {
        return getTabManager().getCurrentTab();
    }

    public void goPwaHomePage() {
        Tab tab = getTab();
        if (tab == null) {
            Logger.errorLog(TAG, "Tab is null");
            return;
        }
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        if (webViewWrapper.isEmptyWrapper()) {
            return;
        }
        WebBackForwardList history = webViewWrapper.copyBackForwardList();
        if (history == null) {
            return;
        }

        // Going back by the current index lands on the first history entry. Example: index 3 gives
        // steps -3, moving from the fourth entry to the first; at index 0, steps is 0. The
        // canGoBackOrForward check runs before the move.
        int currentIndex = history.getCurrentIndex();
        int steps = -currentIndex;
        if (webViewWrapper.canGoBackOrForward(steps)) {
            webViewWrapper.goBackOrForward(steps);
        }
    }

    @Nullable
    public String getTaskId() {
        return mTaskId;
    }

    @Override
    protected void handleMediaNotification(@NonNull Tab tab, int routingId, int playerId, int oldStatus, int newStatus) {
        MediaNotificationTabHelper.notifyPlayerStatusWithTaskId(getTabManager(), tab, routingId, playerId, "webapp", mTaskId, oldStatus, newStatus);
    }

    public void hideShareMenu() {
        Logger.infoLog(TAG, "hideShareMenu");
        shareShow.setValue(Boolean.FALSE);
    }

    /**
     * Puts the current tab's web view into the given container, so a tab must already exist; if
     * the tab or its view is missing, nothing is added.
     */
    public void init(@NonNull ViewGroup webViewContainer) {
        final Tab tab = getTabManager().getCurrentTab();
        if (tab == null) {
            Logger.errorLog(TAG, "init: null WebView");
            return;
        }
        ViewGroup originView = tab.getWebViewWrapper().getOriginView();
        if (originView == null) {
            Logger.warnLog(TAG, "bad news, originView is null");
            return;
        }
        webViewContainer.addView(originView);
    }

    public void loadUrl(@Nullable String webappUrl) {
        // The null check comes first, so StringUtils.isEmpty only ever sees a non-null string. The
        // URL is loaded only when a page listener is set.
        if (webappUrl == null || StringUtils.isEmpty(webappUrl)) {
            Logger.infoLog(TAG, "loadUrl: empty url");
            return;
        }
        Logger.infoLog(TAG, "loadUrl");
        if (mWebPageListener != null) {
            mWebPageListener.loadUrl(webappUrl);
        }
    }

    public void notifyFoldScreenChange() {
        Tab tab = getTab();
        if (tab == null) {
            Logger.errorLog(TAG, "Tab is null");
            return;
        }
        // A destroyed tab is skipped before its wrapper is touched.
        if (tab.isDestroyed()) {
            Logger.errorLog(TAG, "Tab is isDestroyed");
            return;
        }
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        IHiSurfWebViewExtension webViewExtension = webViewWrapper.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.infoLog(TAG, "webViewExtension is null");
            return;
        }
        // The web view extension is told about the fold screen size first; then the multi-window
        // script side is told, using the same web view.
        webViewExtension.notifyFoldScreenSizeChange();
        MultiWindowMode.notifyScreenConfigChanged(webViewWrapper.getWebView());
    }

    @Override
    public void onCloseWindow(BaseWebViewWrapper view, int tabId, int from) {
        // The base class closes the window first. Only after that, if the page cannot go back and
        // a go-back action is registered, is that action called to leave the web app.
        super.onCloseWindow(view, tabId, from);
        if (mWebPageListener != null
                && !mWebPageListener.canGoBack()
                && mWebappGoBack != null) {
            Logger.infoLog(TAG, "onCloseWindow , will close pwa.");
            mWebappGoBack.call();
        }
    }

    @Override
    public void onNavigationEntryCommitted(
            @NonNull Tab tab, LoadCommittedDetails details, int from) {
        super.onNavigationEntryCommitted(tab, details, from);
        if (info == null) {
            navBarShow.setValue(Boolean.FALSE);
            return;
        }
        String url = tab.getUrl();
        // True only when the display mode is 10 and the tab URL differs, ignoring case, from the
        // web app's URL. Example: with mode 10, a tab on the start URL gives false and a tab on
        // any other page gives true; with any other mode, the result is always false.
        navBarShow.setValue(
                info.getDisplayMode() == 10
                        && !BrowserTextUtils.equalsIgnoreCaseNullSafe(url, info.getUrl()));
    }

    @Override
    public void onPageFinished(@NonNull Tab tab, @Nullable String url, int from) {
        // Set before the base class runs, so observers of this signal react before the base class
        // handles the finished page.
        pageLoadFinished.setValue(Boolean.TRUE);
        super.onPageFinished(tab, url, from);
    }

    @Override
    protected boolean openByNewWindows(@NonNull Tab tab, WebResourceRequest request) {
        // A missing request, a missing URI or an empty URL each return false, meaning not
        // intercepted.
        if (request == null) {
            return false;
        }
        Uri uri = request.getUrl();
        if (uri == null) {
            return false;
        }
        String url = uri.toString();
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return mExternalNavigationHandler.shouldIntercept(tab, url);
    }

    @Override
    protected void reInitMainViewModel(
            BaseActivity activity,
            @NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
            boolean isCastScreen) {
        Logger.infoLog(TAG, "reInitMainViewModel");
        // A new cast-screen tab manager replaces the old one, and this model registers as its
        // listener before createWebappTab, so events from the new tab reach this model.
        setTabManager(
                new CastScreenTabManager(
                        activity, pluginDelegateHolder, isCastScreen));
        getTabManager().addListener(this);
        mFido2Handler = new Fido2Handler(activity);
        createWebappTab();
    }

    public void setBackgroundColor(int color) {
        // In night or dark mode the requested color is ignored and the web view keeps its current
        // background.
        if (NightModeUtils.isNightModeEnabled() || DarkModeManager.isDarkThemeEnabled()) {
            Logger.infoLog(TAG, "setBackgroundColor: night|dark mode on");
            return;
        }
        Tab tab = getTab();
        if (tab == null) {
            return;
        }
        WebView webView = tab.getWebViewWrapper().getWebView();
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    public void setExternalNavigationHandler(Context context, WebappVerifier webappVerifier) {
        mExternalNavigationHandler = new WebappExternalNavigationHandler(context, webappVerifier);
    }

    public void setNavBarShow(boolean isShow) {
        navBarShow.setValue(isShow);
    }

    public void setTaskId(@Nullable String taskId) {
        mTaskId = taskId;
    }

    public void setWebappGoBack(Action0 webappGoBack) {
        mWebappGoBack = webappGoBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull Tab tab, WebResourceRequest request, int from) {
        // The base class decision is returned unchanged; closing the tab below does not alter it.
        boolean accept = super.shouldOverrideUrlLoading(tab, request, from);
        // 启动类型为2的标签页在URL被外部导航处理后关闭
        if (tab.getLaunchType() == 2 && openByNewWindows(tab, request)) {
            getTabManager().removeTab(tab);
        }
        return accept;
    }

    @Override
    public boolean isForbiddenOaid() {
        return true;
    }

    @Override
    public int onGetTopControlsHeight(@NonNull Tab tab, int from) {
        return 0;
    }
}
