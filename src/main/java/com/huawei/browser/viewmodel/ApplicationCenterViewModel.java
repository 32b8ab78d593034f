/*
 * Shows a web page in a SimpleWebView and decides which of its navigations the app handles itself.
 * initWebView installs a navigation callback, exposes the ApplicationListManager singleton to page
 * script, loads the URL and registers a dispatcher handler that reloads the page when connectivity
 * returns. The callback first offers each URL to the error-page handler, then launches hiapplink
 * URLs as intents when an installed app can take them. destroyViewModel undoes this in order: it
 * unregisters the handler, destroys the view and clears the shared application list.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.browser.applicationcenter.ApplicationListManager;
import com.huawei.browser.errorpage.ErrorPageActionHandler;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.webview.SimpleWebView;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hicloud.framework.utils.UriUtils;

/**
 * ApplicationCenter ViewModel
 */
public class ApplicationCenterViewModel extends AndroidViewModel {
    private static final String TAG = "ApplicationCenterViewModel";
    private static final String HI_APP_LINK_SCHEME = "hiapplink";

    /**
     * Handed to the error-page handler on every navigation check, which may use it to signal that
     * feedback should open.
     */
    public SingleLiveEvent<Boolean> gotoFeedback = new SingleLiveEvent<>();
    /**
     * Non-null exactly while a handler is registered with the dispatcher; it guards against
     * registering twice and lets unregister pass the same instance back.
     */
    @Nullable
    private Dispatcher.Handler networkChangeHandler = null;

    /**
     * constructor of ApplicationCenterViewModel.
     *
     * @param application context of application
     */
    public ApplicationCenterViewModel(@NonNull Application application) {
        super(application);
    }

    private void registerNetworkChangeListener(SimpleWebView webView) {
        Logger.debugLog(TAG, "registerNetworkChangeListener");
        // A second call keeps the first handler, so the view that gets reloaded is the one passed
        // on the first call.
        if (networkChangeHandler != null) {
            return;
        }
        networkChangeHandler = (what, params) -> {
            Logger.infoLog(TAG, "registerNetworkChangeListener: The network has changed.");
            boolean isNetWorkConnected = NetworkUtils.isNetWorkConnected(getApplication());
            if (isNetWorkConnected) {
                // The connectivity check runs on whichever thread the dispatcher calls from; the
                // reload is moved to the UI thread because Android WebView methods must run there.
                // Nothing happens when the change was a disconnect.
                ThreadUtils.runOnUiThread(
                        () -> {
                            if (webView != null) {
                                Logger.infoLog(TAG, "reload");
                                webView.reload();
                            }
                        });
            }
        };
        // event 1: network change
        BrowserDispatcher.getInstance().register(1, networkChangeHandler);
    }

    /**
     * Returns true when the URL is consumed here: either the error-page handler took it, or it is
     * a hiapplink deep link whose intent an installed app can handle. Every other URL returns
     * false.
     */
    private boolean shouldOverrideUrlLoading(String url, BaseActivity activity, UiChangeViewModel uiChangeViewModel) {
        if (ErrorPageActionHandler.handleErrorPageAction(uiChangeViewModel, url, gotoFeedback)) {
            return true;
        }
        String scheme = UriUtils.getScheme(Uri.parse(url));
        // For example, an https URL yields scheme "https" and returns false here without any
        // intent parsing.
        if (!StringUtils.equals(scheme, HI_APP_LINK_SCHEME)) {
            return false;
        }
        // Parsed as an intent URI; the null check covers a URL that yields no intent.
        Intent intent = SafeParseUri.parseUri(url, Intent.URI_INTENT_SCHEME);
        if (intent != null && PackageUtils.isApkInstalledByIntent(activity, intent)) {
            Logger.infoLog(TAG, "startActivity deeplink: " + url);
            uiChangeViewModel.startActivityIfNeeded(intent);
            return true;
        }
        return false;
    }

    private void unregisterNetworkChangeListener() {
        if (networkChangeHandler == null) {
            return;
        }
        BrowserDispatcher.getInstance().unregister(1, networkChangeHandler);
        // Clearing the field lets registerNetworkChangeListener register again later.
        networkChangeHandler = null;
    }

    /**
     * release resources of webView.
     *
     * @param webView webView to be destroyed
     */
    public void destroyViewModel(@Nullable SimpleWebView webView) {
        // With a null view nothing is released, including the network handler.
        if (webView == null) {
            Logger.errorLog(TAG, "destroyViewModel webView is null");
            return;
        }
        // Unregistering before destroy keeps a late network event from reloading a destroyed view.
        unregisterNetworkChangeListener();
        webView.destroy();
        ApplicationListManager.getInstance().clearApplicationList();
    }

    /**
     * initialize webView.
     *
     * @param webView webView to be initialized
     * @param webUrl the url of the webView to load
     * @param uiChangeViewModel uiChangeViewModel
     * @param activity activity to hold webView
     */
    public void initWebView(@Nullable SimpleWebView webView, @Nullable String webUrl, UiChangeViewModel uiChangeViewModel,
            BaseActivity activity) {
        if (webView == null) {
            Logger.errorLog(TAG, "initWebView webView is null");
            return;
        }
        webView.setExternalNavigationHandler(url -> shouldOverrideUrlLoading(url, activity, uiChangeViewModel));
        // Page script reaches the application list manager under the name HiOpenObject;
        // destroyViewModel later clears that manager's list.
        webView.addJavascriptInterface(ApplicationListManager.getInstance(), "HiOpenObject");
        webView.loadUrl(webUrl);
        // Registration happens after the load starts; calling initWebView again keeps the first
        // handler.
        registerNetworkChangeListener(webView);
    }

    @Override
    protected void onCleared() {
        // Releases nothing itself; the handler and view are freed only by destroyViewModel.
        super.onCleared();
    }
}
