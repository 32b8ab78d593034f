/*
 * Lazily inflates the more-sites view stub on the first showMore call, binds the view models to
 * it, and loads the more-sites URL into its H5 web view before the base class displays the page.
 * Later showMore calls skip inflation but still re-initialise the web view and reload the URL. The
 * JS bridge delegate and releaseWebViewWhenIdle share two flags. While the page has a
 * "webviewAlive" option open, a release request is recorded and only carried out when that option
 * ends.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.databinding.MoreSitesH5PageBinding;
import com.huawei.browser.h5page.WebOverrideProcessor;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.utils.WebUiJsSdkCfgUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;

import jsbridge.PluginEntry;

import org.json.JSONArray;

/**
 * Lazy load and show MoreSitesPage
 */
public class MoreSitesH5PageViewStub extends BaseMoreSitesPageViewStub {
    private static final String TAG = "MoreSitesH5PageViewStub";
    private static final int SHOW_ERROR_PAGE_DELAY_MS = 500;
    private static final int LOADING_TIMEOUT_MS = 5000;
    /**
     * The only bridge option name that affects release; the delegate ignores all other option
     * names apart from logging them.
     */
    private static final String WEB_VIEW_ALIVE_OPTION = "webviewAlive";

    private final ViewStub viewStub;
    @Nullable
    private final MainMenuViewModel mainMenuViewModel;
    private final UiChangeViewModel uiChangeViewModel;
    private final MoreSitesViewModel moreSitesViewModel;
    private final LifecycleOwner lifecycleOwner;
    @Nullable
    private MoreSitesH5PageBinding binding;
    /**
     * True between the begin and end callbacks of the "webviewAlive" option; changed only on the
     * UI thread through the delegate.
     */
    private boolean isWebViewAliveRequesting;
    /**
     * Set when a release is requested while the option is open; cleared once the release actually
     * runs.
     */
    private boolean pendingWebViewRelease;

    public MoreSitesH5PageViewStub(@NonNull MainViewModel mainViewModel, ViewStub viewStub,
                                   @NonNull MainMenuViewModel mainMenuViewModel,
                                   @NonNull UiChangeViewModel uiChangeViewModel,
                                   @NonNull MoreSitesViewModel moreSitesViewModel,
                                   @NonNull LifecycleOwner lifecycleOwner) {
        super(mainViewModel);
        this.viewStub = viewStub;
        this.mainMenuViewModel = mainMenuViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.moreSitesViewModel = moreSitesViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Runs from the stub's inflate listener. If binding yields null, the page is not shown and
     * binding stays null.
     */
    private void onViewInflated(boolean withAnimation, ViewStub stub, View inflated) {
        binding = DataBindingUtil.bind(inflated);
        if (binding == null) {
            Logger.warnLog(TAG, "binding is null!");
            return;
        }

        binding.setMoreSitesViewModel(moreSitesViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setLifecycleOwner(lifecycleOwner);

        showMorePage(withAnimation);
    }

    /**
     * Without a binding there is no web view, so the call only logs.
     */
    private void releaseWebView() {
        if (binding == null) {
            Logger.warnLog(TAG, "releaseWebView: moreSitesPageBinding is null");
            return;
        }
        binding.moreSitesH5Page.releaseWebView();
    }

    /**
     * Builds a fresh plugin list and re-initialises the web view on every call, so each showMore
     * reloads the page from the view model's current URL.
     */
    private void showMorePage(boolean withAnimation) {
        Logger.infoLog(TAG, "showMorePage " + withAnimation);
        if (binding == null) {
            Logger.errorLog(TAG, "showMorePage binding is null!");
            return;
        }

        // add JsBridge plugins
        List<PluginEntry> pluginEntries = BrowserPluginsManager.getInstance().getAppPluginEntries(
                new AppPluginDelegate() {
                    @Override
                    public void requestOptionBegin(@NonNull String option, @Nullable JSONArray params) {
                        // Both option callbacks post to the UI thread, so the flags change there
                        // whatever thread the bridge calls from.
                        ThreadUtils.runOnUiThread(() -> handleOptionBegin(option));
                    }

                    @Override
                    public void requestOptionEnd(@NonNull String option, @Nullable JSONArray params) {
                        ThreadUtils.runOnUiThread(() -> handleOptionEnd(option));
                    }

                    @Override
                    public void goBack() {
                        // do nothing.
                    }

                    private void handleOptionBegin(String optionName) {
                        Logger.infoLog(TAG, "requestOptionBegin: " + optionName);
                        if (StringUtils.equals(WEB_VIEW_ALIVE_OPTION, optionName)) {
                            isWebViewAliveRequesting = true;
                        }
                    }

                    private void handleOptionEnd(String optionName) {
                        Logger.infoLog(TAG, "requestOptionEnd: " + optionName + " "
                                + isWebViewAliveRequesting + " " + pendingWebViewRelease);
                        // Example: begin("webviewAlive") sets the flag, and releaseWebViewWhenIdle
                        // then only sets pendingWebViewRelease. end("webviewAlive") releases the
                        // web view and clears both flags. An end without a matching begin does
                        // nothing.
                        if (isWebViewAliveRequesting && StringUtils.equals(WEB_VIEW_ALIVE_OPTION, optionName)) {
                            if (pendingWebViewRelease) {
                                releaseWebView();
                                pendingWebViewRelease = false;
                            }
                            isWebViewAliveRequesting = false;
                        }
                    }
                });
        // Plugins, trust list and override client must be installed before loadUrl so the first
        // page load can already use the bridge.
        binding.moreSitesH5Page.initWebView(pluginEntries,
                WebUiJsSdkCfgUtils.loadTrustList(), WebOverrideProcessor.createWebViewClient());
        binding.moreSitesH5Page.setShowErrorPageDelayMs(SHOW_ERROR_PAGE_DELAY_MS);
        binding.moreSitesH5Page.setLoadingTimeOutMs(LOADING_TIMEOUT_MS);
        binding.moreSitesH5Page.setHideLoadingViewByFCP(true);

        // Read once per show. Because getValue is used, a later URL change takes effect only on
        // the next showMore.
        String moreUrl = moreSitesViewModel.moreSitesPageUrl.getValue();
        Logger.logInfoWithUrl(TAG, "MorePage url:", moreUrl);
        binding.moreSitesH5Page.enablePrintConsoleMessage();
        binding.moreSitesH5Page.loadUrl(moreUrl, BasicConfigServer.buildAuthHeaders(null));

        displayMorePage(binding.moreSites, withAnimation);
    }

    /**
     * 展示更多页面，如果更多页面没有初始化先执行初始化
     *
     * @param withAnimation 是否带动画展示
     * @return 更多页面的Binding，可能为null
     */
    @Nullable
    public MoreSitesH5PageBinding showMore(boolean withAnimation) {
        if (binding != null) {
            showMorePage(withAnimation);
            return binding;
        }

        if (viewStub == null) {
            Logger.errorLog(TAG, "view stub is null!");
            return null;
        }

        Logger.infoLog(TAG, "inflate and show MoreSitesH5Page");
        // The listener is attached before inflate, and ViewStub.inflate calls it before returning,
        // so binding is already set when it is returned below.
        viewStub.setOnInflateListener(((stub, inflated) -> onViewInflated(withAnimation, stub, inflated)));
        viewStub.inflate();

        return binding;
    }

    public void hideMorePage() {
        if (binding != null) {
            hideMoreSitesPage(binding.moreSites);
        }
    }

    /**
     * Releases at once unless a "webviewAlive" option is open; in that case the release waits for
     * the option's end callback.
     */
    public void releaseWebViewWhenIdle() {
        Logger.infoLog(TAG, "releaseWebView: " + isWebViewAliveRequesting + " " + pendingWebViewRelease);
        if (!isWebViewAliveRequesting) {
            releaseWebView();
            pendingWebViewRelease = false;
        } else {
            // release WebView after option handling
            pendingWebViewRelease = true;
        }
    }
}
