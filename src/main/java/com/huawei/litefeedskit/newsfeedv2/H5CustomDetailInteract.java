/*
 * Builds the JS interact for custom H5 detail pages by handing the base interact an anonymous
 * callback object that closes over the web view, activity, pager controller and skeleton
 * controller. Page navigation, page insertion, web view lookup and back handling are posted to the
 * UI thread, where static helpers turn bridge requests into pager controller calls. Skeleton calls
 * and sharing run on the caller's thread. Web view lookups answer through a promise that the
 * UI-thread helper completes later.
 */
package com.huawei.litefeedskit.newsfeedv2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.hybrid.loading.LoadingAndErrorPageController;
import com.huawei.litefeedskit.widget.viewpager.WebViewPagerController;
import com.huawei.litefeedskit.widget.viewpager.PageLaunchParams;

import java.util.List;
import java.util.Map;

import webview.WebviewIndex;

import app.share.ShareHelper;

/**
 * H5CustomDetailInteract
 */
public class H5CustomDetailInteract extends NewsFeedLiteInteract {

    private static final String TAG = "H5CustomDetailPageInteract";

    /**
     * Instantiates a new H5CustomDetailInteract.
     *
     * @param webView the webView
     * @param activity the activity
     * @param webViewPagerController The controller for managing the web view pager.
     * @param skeletonPageController The controller for managing skeleton pages.
     */
    public H5CustomDetailInteract(
        @Nullable HybridWebView webView,
        @NonNull Activity activity,
        @NonNull WebViewPagerController webViewPagerController,
        @NonNull LoadingAndErrorPageController skeletonPageController) {
        // The anonymous callbacks keep the constructor arguments for the interact's whole life,
        // and the same pager controller is also handed to the base class.
        super(
                new NewsFeedLiteInteract.LiteInteractInterface() {
                    @Nullable
                    @Override
                    public WebView getWebView() {
                        return webView;
                    }

                    @Override
                    public void dismissSkeletonPage() {
                        skeletonPageController.dismissSkeletonPage();
                    }

                    @Override
                    public void goBack() {
                        Logger.i(TAG, "goBack");
                        // The activity's validity is checked on the UI thread when the task runs,
                        // not here, so a finish that happens between posting and running is still
                        // caught.
                        ThreadUtils.runOnUiThread(() -> goBackActivity(activity));
                    }

                    @Override
                    public void frontInsertFeedsPage(@Nullable HwbrWebView targetWebView, int index,
                                                     @NonNull String url, @Nullable Map<String, String> params) {
                        ThreadUtils.runOnUiThread(
                                () -> insertFeedsPage(targetWebView, webViewPagerController, index, url, params));
                    }

                    @Override
                    public Promise<WebviewIndex> getWebViewInfo(@Nullable HwbrWebView webViewObj) {
                        Promise<WebviewIndex> promise = new Promise<>();
                        // The promise is returned before it is completed; callers must wait for
                        // fetchWebViewInfo to complete it on the UI thread.
                        ThreadUtils.runOnUiThread(() -> fetchWebViewInfo(webViewObj, promise, webViewPagerController));
                        return promise;
                    }

                    @Override
                    public void openFeedsPage(int index, @NonNull String url, @Nullable Map<String, String> params) {
                        Logger.i(TAG, "openFeedsPage");
                        ThreadUtils.runOnUiThread(() -> goForwardPage(webViewPagerController, index, url, params));
                    }

                    @Override
                    public void openThirdFeedsPage(int index, @NonNull String url,
                                                   @Nullable List<String> thirdPTInfoList, @Nullable ThirdPageInfo thirdPageInfo) {
                        Logger.i(TAG, "openThirdFeedsPage");
                        ThreadUtils.runOnUiThread(() ->
                                goForwardThirdPage(webViewPagerController, index, url, thirdPTInfoList, thirdPageInfo));
                    }

                    @Override
                    public void setSkeleton(int flag) {
                        Logger.i(TAG, "setSkeleton mode: " + flag);
                        // Unlike the navigation callbacks, this runs on the calling thread; the
                        // interface marks it UiThread.
                        skeletonPageController.setSkeletonModeFromJS(flag);
                    }

                    @Override
                    public void share(String info) {
                        Logger.i(TAG, "share");
                        // With no web view there is nothing to share from, so the request is
                        // dropped without a log.
                        if (webView != null) {
                            ShareHelper.shareFromWebView(
                                    activity, info, webView, webViewPagerController.isShowDarkMode());
                        }
                    }
                },
                activity,
                webViewPagerController);
    }

    private static void insertFeedsPage(HwbrWebView webViewObj,
                                        WebViewPagerController webViewPagerController,
                                        int index,
                                        String url, Map<String, String> params) {
        Logger.i(TAG, "frontInsertFeedsPage");
        // instanceof is false for null too, so a missing target web view also ends here with a
        // log.
        if (!(webViewObj instanceof WebView)) {
            Logger.e(TAG, "webView object type error");
            return;
        }
        WebView webView = (WebView) webViewObj;
        // A result of -1 means the pager does not hold this web view; otherwise both the found
        // position and the requested index go to insertPage.
        int webViewIndex = webViewPagerController.getWebViewIndex(webView);
        if (webViewIndex != -1) {
            webViewPagerController.insertPage(webViewIndex, index, url, params);
        } else {
            Logger.e(TAG, "webView not found");
        }
    }

    private static void fetchWebViewInfo(HwbrWebView webViewObj,
                                         Promise<WebviewIndex> promise, WebViewPagerController webViewPagerController) {

        Logger.i(TAG, "getWebViewInfo");
        if (!(webViewObj instanceof WebView)) {
            Logger.e(TAG, "webView object type error");
            // Both failure paths complete with code -1 and no value, so every call completes the
            // promise instead of leaving it pending.
            promise.complete(-1, null);
            return;
        }
        WebView webView = (WebView) webViewObj;
        int webViewIndex = webViewPagerController.getWebViewIndex(webView);
        if (webViewIndex != -1) {
            // The pager index is zero-based but is reported one higher: a web view at pager
            // position 0 is reported as WebviewIndex 1, with code 0.
            promise.complete(0, new WebviewIndex(++webViewIndex));
        } else {
            Logger.e(TAG, "webView not found");
            promise.complete(-1, null);
        }
    }

    private static void goBackActivity(Activity activity) {
        // Skips the back press when the activity is no longer valid, which the log reports as
        // finishing or destroyed.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.i(TAG, "activity is destroy or finishing");
            return;
        }
        activity.onBackPressed();
    }

    private static void goForwardPage(
        WebViewPagerController webViewPagerController, int index, String url, Map<String, String> params) {
        // Plain pages open with the caller's params and no launch params.
        webViewPagerController.goForward(index, url, params, null);
    }

    private static void goForwardThirdPage(
            WebViewPagerController webViewPagerController, int index, String url,
            List<String> thirdPTInfoList, ThirdPageInfo thirdPageInfo) {
        // Third-party pages carry no URL params; their data goes in launch params, which receive
        // the same index as the navigation call.
        webViewPagerController.goForward(index, url, null,
                new PageLaunchParams(thirdPTInfoList, thirdPageInfo, index)
        );
    }
}
