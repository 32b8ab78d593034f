package com.huawei.browser.viewmodel.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;

import java.util.Map;

public interface WebPageListener {

    /**
     * New WebViewWrapper card view attaches to window controller.
     *
     * @param tab tab
     */
    void setTab(@NonNull Tab tab);

    /**
     *Dispatch load start event
     * @param tab tab
     * @param isNewTab whether is new tab
     */
    void onLoadStarted(@NonNull Tab tab,boolean isNewTab);

    /**
     * Dispatch load finish event to window controller.
     *
     * @param tab tab
     * @param url url
     * @param settingsDelegate web settings delegate liseners
     */
    void onPageFinished(@NonNull Tab tab, @Nullable final String url,
        @NonNull WebSettingsDelegate settingsDelegate);

    /**
     * dispatch url update event to window controller.
     *
     * @param tab tab
     */
    void onUrlUpdated(Tab tab);

    /**
     * Dispatch title update event to window controller.
     *
     * @param tab tab.
     * @param title New title.
     */
    void onTitleUpdated(@NonNull Tab tab, @NonNull String title);

    /**
     * Notify that the page progress has changed.
     *
     * @param newProgressState New Progress state.
     * @param oldProgressState Old Progress state.
     */
    void notifyProgressChange(int newProgressState, float oldProgressState);

    /**
     * update error page type when receive error.
     *
     * @param errorType error page type
     */
    void updateErrorType(int errorType);

    /**
     * update title and url from offline error page.
     *
     * @param offlineTitle offlineTitle
     * @param offlineUrl offlineUrl
     */
    void updateTitleAndUrl(@Nullable String offlineTitle, String offlineUrl);

    /**
     * received ssl error, inform windowController.
     *
     * @param tab tab.
     * @param handler ssl handler
     * @param error ssl error
     * @param errorInfo ssl error info
     */
    void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error,
        WebChromeClientExtension.SslErrorInfo errorInfo);

    /**
     * receive error.
     *
     * @param tab currentWebViewWrapper
     * @param request WebResourceRequest
     * @param error WebResourceError
     */
    void onReceivedError(BaseWebViewWrapper tab, WebResourceRequest request,
        WebResourceError error);

    /**
     * Check resource type like Interface
     *
     * @param tab tab
     * @param url url
     * @param callback int
     */
    void checkShouldBlocking(final Tab tab, @Nullable final String url, int callback);

    /**
     * Create Web Print Job
     */
    void createWebPrintJob();

    /**
     * save offline page
     */
    void saveOfflinePage();

    /**
     * proceed to InterstitialPage.
     *
     * @param tab tab
     * @param url url
     */
    void onInterstitialPageProceed(@NonNull Tab tab, String url);

    /**
     * Do not proceed to InterstitialPage.
     *
     * @param tab tab
     * @param url url
     */
    void onInterstitialPageDontProceed(@NonNull Tab tab, String url);

    /**
     * Notify window controller when we should intercept request.
     *
     *
     * @param tab tab
     * @param request WebResourceRequest
     * @return WebResourceResponse
     */
    @Nullable
    WebResourceResponse shouldInterceptRequest(@NonNull Tab tab,
        WebResourceRequest request);

    /**
     * Inform Window controller when Find Result receive search result from bridge.
     *
     * @param numberOfMatches int
     * @param activeMatchOrdinal int
     * @param isDoneCounting boolean
     */
    void onFindResultReceived(int numberOfMatches, int activeMatchOrdinal, boolean isDoneCounting);

    /**
     * ON Page started
     *
     * @param tab             tab
     * @param url             url
     * @param icon            icon
     */
    void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap icon);

    /**
     * On download start.
     *
     * @param tab tab
     * @param isOpenNewTab isOpenNewTab
     */
    void onDownloadStart(@NonNull Tab tab, boolean isOpenNewTab);

    /**
     * Called only on navigation to a different page
     *
     * @param tab tab
     * @param details LoadCommittedDetails
     */
    void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details);

    /**
     * Called when page progress is update.
     *
     * @param tab tab
     * @param progress progress
     */
    void onProgressChanged(@NonNull Tab tab, int progress);

    /**
     * Called when FirstVisuallyNonEmpty Paint.
     *
     * @param tab tab
     * @param url url
     */
    void onFirstVisuallyNonEmptyPaint(Tab tab,@Nullable String url);

    /**
     * Set show change engine or show reminder
     */
    void onSwitchToCloudControlDefaultSearchEngine();

    /**
     * Whether the wisdom tip view is shown
     *
     * @return true or false
     */
    boolean isWisdomTipViewShow();

    /**
     * get first bottom offset Y value
     *
     * @return first bottom offset Y value
     */
    float getSearchBarOffsetYValue();

    /**
     * set first bottom offset Y value
     *
     * @param offsetY first bottom offset Y value
     */
    void setSearchBarOffsetY(float offsetY);

    /**
     * Load URL by URL
     *
     * @param url  url
     * @param searchRequest searchRequest
     */
    void loadUrl(@Nullable String url, @Nullable SearchRequest searchRequest);

    /**
     * Load URL
     *
     * @param url the specified url
     */
    void loadUrl(@Nullable String url);

    /**
     * Load URL
     *
     * @param url       url
     * @param value     value
     * @param callBack  callback
     * @param searchRequest search request
     */
    void loadUrl(@Nullable String url, @Nullable String value,
        @Nullable Action1<SearchHistory> callBack, @Nullable SearchRequest searchRequest);

    /**
     * Load URL or search
     *
     * @param viewModel   viewModel
     * @param url         url
     * @param callback    callback
     * @param currentTab  current Tab
     * @param extraParams   Extra parameters carried in the URL
     * @param isNewTab    isNewTab
     * @param source      the source of the request
     * @param setHome     intent home
     * @return promise of the load
     */
    Promise<Void> loadUrlOrSearch(@Nullable MainViewModel viewModel,
        @Nullable String url, @Nullable Action1<SearchHistory> callback,
        @NonNull Tab currentTab, @Nullable Map<String, String> extraParams,
        boolean isNewTab, @NonNull String source, boolean setHome);

    /**
     * stop loading web page.
     *
     * @return stop result
     */
    boolean stopLoading();

    /**
     * Observe whether the web page bottom hot list is visible
     *
     * @param owner Lifecycle Owner
     * @param observer observer
     */
    void observePageBottomHotListVisiblity(@NonNull LifecycleOwner owner, @NonNull Observer<Boolean> observer);

    /**
     * Change the status of is page bottom hot list visible boolean.
     *
     * @param isPageBottomHotListVisible boolean
     */
    void setPageBottomHotListVisible(boolean isPageBottomHotListVisible);

    /**
     * whether this web page bottom hot list is visible
     *
     * @return true is visible,other is false
     */
    boolean isPageBottomHotListVisible();

    /**
     * reload this webpage by current state.
     *
     */
    void reloadByState();

    /**
     * Determine whether this page can go back
     *
     * @return boolean - true if this page can go back, and false otherwise
     */
    boolean canGoBack();

    /**
     * Go to the last page
     */
    void goBack();

    /**
     * Determine whether this page can go Forward
     *
     * @return boolean - true if this page can go forward, and false otherwise
     */
    boolean canGoForward();

    /**
     * Go to the next page
     */
    void goForward();

}
