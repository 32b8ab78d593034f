package com.huawei.hisurf.webview.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;

import com.huawei.hisurf.webview.BitmapSize;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.HiSurfPullToRefresh;
import com.huawei.hisurf.webview.HiSurfWebPageException;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebAppManager;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.util.Map;

/**
 * IHwWebChromeClientExtension
 */
public interface IHwWebChromeClientExtension {
    /**
     * Passed along with onSaveOrUpdatePassword. The SAVE_DEFAULT to SAVE_QUERY constants are the
     * values isSavePasswordPermitted returns for a host.
     */
    interface PasswordPromptCallback {
        /**
         * Invoked when the password prompt's action is taken.
         */
        void onPasswordPromptAction();
    }

    // 默认
    int SAVE_DEFAULT = 0;
    // 允许
    int SAVE_ALLOW = 1;
    // 禁止
    int SAVE_BLOCK = 2;
    // 询问
    int SAVE_QUERY = 3;

    /**
     * 加载开始调用
     *
     * @param view view
     * @param isMainFrame mainFrame
     */
    void onLoadStarted(IHwWebView view, boolean isMainFrame);

    /**
     * url 更新时回调
     *
     * @param view view
     */
    void onUrlUpdated(IHwWebView view);

    /**
     * 导航条目提交时回调
     *
     * @param view webview
     */
    void onNavigationEntryCommitted(IHwWebView view);

    /**
     * Called when the user has decided if they wish to save password.
     *
     * @param isSave find whether user wants to alter password
     * @param callback callback
     */
    @Deprecated
    void onSaveOrUpdatePassword(boolean isSave,
            PasswordPromptCallback callback);

    /**
     * Called when the user has decided if they wish to save password.
     *
     * @param isSave find whether user wants to alter password
     * @param host the url host
     * @param callback callback
     */
    @ApiVersion(2)
    void onSaveOrUpdatePassword(boolean isSave, String host,
            PasswordPromptCallback callback);

    /**
     * 处理页面异常
     *
     * @param view view
     * @param pageException pageException
     */
    void onPageException(IHwWebView view, HiSurfWebPageException pageException);

    /**
     * 处理网络错误
     *
     * @param info
     */
    @ApiVersion(1)
    void onReportNetErrorStatus(IHwNetErrorInfo info);

    /**
     * showContextMenu
     *
     * @param view view
     * @param menuParams menuParams
     * @param activity activity
     * @param root root
     * @param density density
     * @return boolean
     */
    boolean onShowContextMenu(IHwWebView view, ContextMenuParams menuParams,
            Activity activity, View root, float density);

    /**
     * 清除上下文菜单
     *
     * @param view view
     */
    @ApiVersion(2)
    void onClearContextMenu(IHwWebView view);

    /**
     * 处理点击菜单事件
     *
     * @param view
     * @param url
     */
    boolean onActionItemClickSearch(IHwWebView view, String url);

    /**
     * 处理点击菜单事件
     *
     * @param view
     * @param url
     */
    boolean onActionItemClickCopy(IHwWebView view, String url);

    /**
     * 处理菜单点击事件回调
     *
     * @param view
     * @param url
     */
    boolean onActionItemClickShare(IHwWebView view, String url);

    /**
     * Webview 获取默认主题颜色回调
     *
     * @param view
     * @param color
     */
    @Deprecated
    @ApiVersion(5)
    void onReceivedThemeColor(IHwWebView view, int color);

    /**
     * browser下载回调,仅H5blob使用，其他情况不支持
     *
     * @param url String.
     * @param userAgent The user-agent to be used for the download.
     * @param contentDisposition Content-disposition http header, if present.
     * @param mimetype The mimetype of the content reported by the server
     * @param referer The referer header from webView
     * @param origin Allow all origin
     * @param cookie The server cookie from webView
     * @param filename The filename of the blob file
     * @param location The full path to the file on the local storage
     * @param contentLength The content-length of the download.
     * @param contentDescription The contentDescription of the webview
     * @param transferMode The transferMode of the webview
     * @param contentLengthLong The content-length of the download.
     * @param isRedownload True if its a redownload retry, false otherwise.
     */
    @ApiVersion(5)
    void onBlobDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, String referer,
            String origin, String cookie, String filename, String location,
            String contentLength, String contentDescription,
            String transferMode, long contentLengthLong, boolean isRedownload);

    /**
     * browser下载回调
     *
     * @param url String.
     * @param userAgent The user-agent to be used for the download.
     * @param contentDisposition Content-disposition http header, if present.
     * @param mimetype The mimetype of the content reported by the server
     * @param referer The referer header from webView
     * @param origin Allow all origin
     * @param cookie The server cookie from webView
     * @param filename The filename of the blob file
     * @param location The full path to the file on the local storage
     * @param contentLength The content-length of the download.
     * @param transferMode The transferMode of the webview
     * @param contentLengthLong The content-length of the download.
     * @param downloadOption The download option of the webview
     * @param isRedownload True if its a redownload retry, false otherwise.
     */
    @ApiVersion(5)
    void onDownloadStartExtension(String url, String userAgent,
            String contentDisposition, String mimetype, String referer,
            String origin, String cookie, String filename, String location,
            String contentLength, String transferMode,
            long contentLengthLong, int downloadOption, boolean isRedownload);

    /**
     * browser下载(Post形式) 回调
     *
     * @param url String.
     * @param userAgent The user-agent to be used for the download.
     * @param contentDisposition Content-disposition http header, if present.
     * @param mimetype The mimetype of the content reported by the server
     * @param referer The referer header from webView
     * @param origin Allow all origin
     * @param cookie The server cookie from webView
     * @param filename The filename of the blob file
     * @param location The full path to the file on the local storage
     * @param contentDescription The contentDescription of the webview
     * @param transferMode The transferMode of the webview
     * @param postData The post data of the webview
     * @param postBody The post body of the webview
     * @param contentLength The content-length of the download.
     */
    @ApiVersion(5)
    void onDownloadStartForPost(String url, String userAgent,
            String contentDisposition, String mimetype, String referer,
            String origin, String cookie, String filename, String location,
            String contentDescription, String transferMode, String postData,
            String postBody, long contentLength);

    /**
     * Report a blocked url.
     *
     * @param view
     * @param url
     * @param reasons
     * @param isForMainFrame
     */
    @ApiVersion(5)
    void onUrlBlocked(IHwWebView view, String url,
            Map<String, Integer> reasons, boolean isForMainFrame);

    /**
     * callback invoked when third-party cookies are blocked on a page.
     * @param firstPartyUrl the first-party url string of the blocked page
     * @param thirdPartyCookieBlockingSource the third-party cookie blocking source string
     */
    @ApiVersion(7)
    void onTrackingCookiesBlocked(String firstPartyUrl,
                                  String thirdPartyCookieBlockingSource);

    /**
     * 云spinner 更新默认搜索引擎通知
     */
    @ApiVersion(5)
    void onSwitchToCloudControlDefaultSearchEngine();

    /**
     * Notify the host application of a new web app manifest having been
     * discovered.
     *
     * @param view
     * @param webAppInfo
     */
    @ApiVersion(value = 5)
    void onReceivedWebManifest(IHwWebView view, WebAppManager.AppInfo webAppInfo);

    /**
     * 收到html icon上报回调
     *
     * @param view webview
     * @param url url
     */
    void onReceivedIconUrl(IHwWebView view, String url, Bitmap bitmap);

    /**
     * ssl error onReceivedSslError
     *
     * @param webView webview
     * @param errorHandler SslErrorHandler
     * @param sslError SslError
     * @param isReload repost
     * @param isMainFrame isMainFrame
     * @param certMD5 certMD5
     * @param certSHA256 certSHA256
     */
    void onReceivedSslError(IHwWebView webView, SslErrorHandler errorHandler,
            SslError sslError, boolean isReload, boolean isMainFrame,
            String certMD5, String certSHA256);

    /**
     * 获取密码管理域名账号
     * <ul>
     * <li>SAVE_DEFAULT, 采用rom默认值</li>
     * <li>SAVE_QUERY, 提示用户</li>
     * </ul>
     *
     * @param host host.
     * @return 密码管理默认值
     */
    @ApiVersion(2)
    int isSavePasswordPermitted(String host);

    /**
     * 查询平台用户验证器是否可用
     *
     * @param isUserVerifyingCallback 结果回调
     */
    @ApiVersion(5)
    void isUserVerifyingPlatformAuthenticatorAvailable(
            FidoUserVerifyingCallback isUserVerifyingCallback);

    /**
     * FIDO registration request. The outcome goes back through the response object: onSuccess with
     * the produced byte arrays, or onFailure with a status code and message.
     */
    @ApiVersion(5)
    void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam fidoRegistrationParam,
            FidoMakeCredentialResponse fidoMakeCredentialResponse);

    /**
     * FIDO authentication request. The outcome goes back through the response object: onSuccess
     * with the assertion byte arrays, or onFailure with a status code and message.
     */
    @ApiVersion(5)
    void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam fidoAuthenticationParam,
            FidoGetAssertionResponse fidoGetAssertionResponse);

    /**
     * onNavigationEntryCommitted
     *
     * @param wv view
     * @param id id
     * @param historyIndex historyIndex
     * @param historyUrl historyUrl
     * @param pageLoadingEvent pageLoadingEvent
     * @param historyVisible historyVisible
     * @param oldIndex oldIndex
     * @param isFirstLoad isFirstLoad
     * @param pageTransition pageTransition
     */
    @ApiVersion(1)
    void onNavigationEntryCommitted(IHwWebView wv, int id,
            int historyIndex, String historyUrl, boolean pageLoadingEvent,
            boolean historyVisible, boolean oldIndex, boolean isFirstLoad,
            int pageTransition);

    /**
     * Called when running in InvalidInterstitialFragment proceed.
     *
     * @param view webview
     * @param url 当前url
     */
    @ApiVersion(3)
    void onInterstitialPageProceed(IHwWebView view, String url);

    /**
     * Called when running in InvalidInterstitialFragment don't proceed.
     * @param view webview
     * @param url 当前url
     */
    @ApiVersion(3)
    void onInterstitialPageDontProceed(IHwWebView view, String url);

    /**
     * Answers isUserVerifyingPlatformAuthenticatorAvailable through a single boolean.
     */
    @Api
    interface FidoUserVerifyingCallback {
        /**
         * true when a user-verifying platform authenticator is available.
         */
        void onUserVerifying(boolean isUserVerifyingPlatformAuthenticatorAvailable);
    }

    /**
     * Receives the result of onMakeCredential.
     */
    @Api
    interface FidoMakeCredentialResponse {
        /**
         * All three results are raw byte arrays. clientDataUTF8 is, by its name, the client data
         * encoded as UTF-8.
         */
        void onSuccess(byte[] attestationObject, byte[] keyHandle, byte[] clientDataUTF8);

        // FIDO协议参考Api
        void onFailure(int statusCode, String errorMessage);
    }

    /**
     * Receives the result of onGetAssertion.
     */
    @Api
    interface FidoGetAssertionResponse {
        /**
         * Raw byte arrays for the key handle, authenticator data, signature, user handle and UTF-8
         * client data.
         */
        void onSuccess(byte[] keyHandle, byte[] authenticatorData, byte[] signature,
                       byte[] userHandle, byte[] clientDataUTF8);

        // FIDO协议参考Api
        void onFailure(int statusCode, String errorMessage);
    }

    /**
     * Notify the host application that an update for the WebView caused by drag
     * to refresh.
     *
     * @param action
     * @return true to replace refresh action with custom, otherwise false
     */
    @ApiVersion(6)
    boolean onPullToRefreshAction(IHwWebView view, HiSurfPullToRefresh.PullToRefreshAction action);

    /**
     * Update the WebView when slide down beyond the trigger width && stop pull
     * down
     *
     * @param pullToRefreshDistance
     * @param refreshWidth
     * @param endPosition x: float[0] translate x to, float[1] translate y to
     * @param needResetView
     */
    @ApiVersion(6)
    void onPullToRefreshPull(float pullToRefreshDistance, float refreshWidth,
            float[] endPosition, boolean[] needResetView);

    /**
     * 请求网页应用安装回调
     *
     * @param view view.
     * @param appInfo 应用信息
     * @param promptType 弹窗类型
     * @param callback 结果回调
     */
    @ApiVersion(5)
    void onWebAppInstallRequest(IHwWebView view, WebAppManager.AppInfo appInfo,
            WebAppManager.PromptType promptType, ValueCallback<WebAppManager.RequestResult> callback);

    /**
     * 查询网页应用安装状态
     *
     * @param view view.
     * @param appId 应用id
     * @param callback 安装状态回调
     */
    @ApiVersion(5)
    void isWebAppInstalled(IHwWebView view, String appId,
            ValueCallback<WebAppManager.InstalledResult> callback);

    /**
     * 通知设备支持图标（parameter）
     * @param view 指定webView
     * @param pageUrl 当前页面url
     * @param precomposed 图标申明是否使用预合成
     * @param touchIconUrlInfoArray 图标信息数组
     */
    @ApiVersion(5)
    void onReceivedTouchIconUrlWithSizes(IHwWebView view, String pageUrl,
            boolean precomposed, BitmapSize[] touchIconUrlInfoArray);

}
