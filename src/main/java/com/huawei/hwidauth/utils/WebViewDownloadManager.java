/*
 * Loads a whitelisted URL in a SafeWebView and watches the page's resource requests. Matching
 * files are downloaded into a private "hwId" directory on a background executor, then copied into
 * a private "hw" directory on the handler's looper thread. init must run first, because it sets
 * the static context, web view, file handler and needUpdateFile flag that the other methods read.
 * An intercepted URL passes the scheme and whitelist check, then handleDownloadRequest picks a
 * file name, records it in fileNames and schedules downloadFile, whose success posts message 1001
 * to start the copy.
 */
package com.huawei.hwidauth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hwidauth.config.WhiteListManager;
import com.huawei.hwidauth.task.ExecutorHolder;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.ssl.WebViewSSLCheck;
import com.huawei.secure.android.common.webview.SafeWebView;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class WebViewDownloadManager {
    private static final String TAG = "b";
    private static Context context;
    private static FileDownloadHandler fileManager;
    private static String url;
    private static SafeWebView webView;
    private static boolean needUpdateFile;
    /**
     * Maps each intercepted request URL to the file name chosen for it; handleDownloadRequest
     * checks its values so that no two URLs share a file name.
     */
    private static ConcurrentHashMap<String, String> fileNames = new ConcurrentHashMap<>();
    /**
     * Bound to the looper of the thread that initializes this class, so copies run there rather
     * than on the executor thread that did the download.
     */
    private static Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                AuthLogger.info(getTag(), "download succ,begining copy", true);
                String localUrl = (String) msg.obj;
                // msg.obj is the bare file name that downloadFile saved; the copy goes from the
                // hwId directory into the hw directory.
                copyDownloadedData(getHwIdDirPath(), getHwDirPath(), localUrl);
            }
        }
    };

    static String getTag() {
        return TAG;
    }

    static String getHwIdDirPath() {
        return buildHwIdDirPath();
    }

    static boolean shouldHandleUrl(String url) {
        return isUrlAllowed(url);
    }

    static void handleInterceptedUrl(String httpRequest) {
        handleDownloadRequest(httpRequest);
    }

    /**
     * Runs on an executor thread. An IOException from the download or the save is logged and
     * dropped, so no copy message is sent for that file.
     */
    private static void downloadFile(final String httpRequest, final String hwIdDirPath, final String fileNameWithPath) {
        byte[] downFile;
        try {
            downFile = downloadBytes(context, httpRequest);
            fileManager.saveFile(hwIdDirPath, fileNameWithPath, downFile);
            // Posted only after saveFile returns, so the copy never starts before the file has
            // been written.
            handler.obtainMessage(1001, fileNameWithPath).sendToTarget();
        } catch (IOException e) {
            AuthLogger.error(TAG, "downLoadFile Failed", true);
        }
    }

    private static String buildHwIdDirPath() {
        String hwIdDirPath = "";
        try {
            // Canonical path plus a trailing slash, so callers can append a file name directly; if
            // this fails the method returns an empty string.
            hwIdDirPath = context.getDir("hwId", Context.MODE_PRIVATE).getCanonicalPath() + "/";
        } catch (IOException e) {
            AuthLogger.error(TAG, "IOException:" + e.getClass().getSimpleName(), true);
        }
        return hwIdDirPath;
    }

    /**
     * Returns the whole response body as one byte array. It throws UnknownHostException when no
     * RestClient can be built for the URL.
     */
    private static byte[] downloadBytes(Context context, String url) throws IOException {
        RestClient restClient = ApkContentReader.createRestClient(context, url);
        byte[] rawByte = new byte[0];

        if (restClient == null) {
            AuthLogger.error(TAG, "restClient init Failed", true);
            throw new UnknownHostException("ERROR");
        }

        Response<ResponseBody> responseCall;

        DownloadApi service = restClient.create(DownloadApi.class);
        try {
            responseCall = service.download(url).execute();
        } catch (IOException e) {
            AuthLogger.error(TAG, "IOException", true);
            // The cause is wrapped in a new IOException that keeps only its class name.
            throw new IOException("IOException[don't set proxy]:" + e.getClass().getSimpleName());
        }

        // A missing body or non-OK status is thrown as an IOException, so downloadFile saves
        // nothing and posts no message.
        if (responseCall == null || responseCall.getBody() == null || !responseCall.isOK()) {
            AuthLogger.info(TAG, "downloadFileSyn Fail", true);
            throw new IOException("downloadFileSyn Fail");
        } else {
            AuthLogger.info(TAG, "downloadFileSyn Succ", true);
            rawByte = responseCall.getBody().bytes();
        }

        return rawByte;
    }

    /**
     * get file name by the URL.
     */
    private static String getFileName(String httpRequest) {
        // An empty URL gives an empty name, which isFileNameValid then judges.
        if (httpRequest.length() <= 0) {
            return "";
        }
        String filename = httpRequest.substring(httpRequest.lastIndexOf("/") + 1);
        if (filename.contains("?")) {
            int end = filename.indexOf("?");
            filename = filename.substring(0, end);
        }
        return filename;
    }

    /**
     * get HuaWei Directory.
     *
     * @return Directory Path
     */
    public static String getHwDirPath() {
        String unionDirPath = "";
        try {
            unionDirPath = context.getDir("hw", Context.MODE_PRIVATE).getCanonicalPath() + "/";
        } catch (IOException e) {
            AuthLogger.error(TAG, "IOException:" + e.getClass().getSimpleName(), true);
        }
        return unionDirPath;
    }

    /**
     * get File Names.
     *
     * @return file names
     */
    public static ConcurrentHashMap<String, String> getFileNames() {
        return fileNames;
    }

    /**
     * get webView.
     *
     * @return webView
     */
    public static SafeWebView getWebView() {
        return webView;
    }

    private static void copyDownloadedData(String hwIdDirPath, String dirPath, String fileName) {
        AuthLogger.info(TAG, "handlerRequestCopyData", true);
        fileManager.copyFile(hwIdDirPath, dirPath, fileName);
    }

    /**
     * Synchronized so that the duplicate-name check and the put into fileNames happen as one step
     * when interception callbacks arrive on more than one thread.
     */
    private static synchronized void handleDownloadRequest(final String httpRequest) {
        AuthLogger.info(TAG, "handlerRequestJsonDownload--", true);
        // Computed on the calling thread before the task is scheduled, and captured by the
        // Runnable.
        final String hwIdDirPath = buildHwIdDirPath();
        boolean interceptsUrl = fileManager.isInterceptUrl(httpRequest);
        AuthLogger.info(TAG, "interceptsUrl--" + interceptsUrl, false);
        // needUpdateFile is read once, in init. When it is false, no request is downloaded.
        if (needUpdateFile) {
            if (interceptsUrl) {
                String fileName = getFileName(httpRequest);
                // fileNames can become null through setFileNames; in that case nothing is
                // downloaded.
                if (null == fileNames) {
                    return;
                }
                // The match is on values, so two URLs ending in the same name do not overwrite
                // each other's file. The later one gets 8 secure random characters as a prefix. A
                // repeated URL also gets a new name, and its map entry is replaced.
                if (fileNames.containsValue(fileName)) {
                    AuthLogger.info(TAG, "the same file name found", true);
                    fileName = EncryptUtil.generateSecureRandomStr(8) + fileName;
                }
                // Verify file name
                if (!fileManager.isFileNameValid(fileName)) {
                    return;
                }
                // Recorded before the download starts, and kept even if the download later fails.
                fileNames.put(httpRequest, fileName);
                final String fileNameWithPath = fileName;
                AuthLogger.info(TAG, "downloadFileName-" + fileName, false);
                AuthLogger.info(TAG, "download", true);
                ExecutorHolder.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadFile(httpRequest, hwIdDirPath, fileNameWithPath);
                    }
                });
            }
        } else {
            AuthLogger.info(TAG, "needUpdateFile is " + needUpdateFile, true);
        }
    }

    /**
     * Initialization Method.
     *
     * @param context Context
     * @param url url
     */
    public static void init(Context context, String url) {
        // Both fields are stored before the null check. With a null context the method returns
        // early, and the web view and file handler are left unset.
        AuthLogger.info(TAG, "requests from external sources", true);
        WebViewDownloadManager.url = url;
        WebViewDownloadManager.context = context;

        if (WebViewDownloadManager.context == null) {
            AuthLogger.info(TAG, "mContext is null", true);
            return;
        }

        webView = new SafeWebView(WebViewDownloadManager.context);
        fileManager = new FileDownloadHandler();
        // Decides once, for this init, whether intercepted files are downloaded at all.
        needUpdateFile = fileManager.isNeedUpdate(WebViewDownloadManager.context);

        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        ArrayList<String> whiteList = WhiteListManager.getInstance().getWhiteList(WebViewDownloadManager.context);
        String[] whiteListArray = whiteList.toArray(new String[whiteList.size()]);
        // Must come before isUrlAllowed, which checks URLs against this web view's whitelist.
        webView.setWhitelistNotMathcSubDomain(whiteListArray);
        // The URL is loaded only if it passes the scheme and whitelist check. Settings and the
        // client are installed after loadUrl is issued.
        if (isUrlAllowed(WebViewDownloadManager.url)) {
            webView.loadUrl(WebViewDownloadManager.url);
        }
        setWebViewSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void setWebViewSettings() {
        WebSettings settings = webView.getSettings();

        // JavaScript is on while file access, zoom and password saving are off. LOAD_NO_CACHE
        // makes every load go to the network.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // mixed content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_NEVER_ALLOW exists only from Lollipop, hence the version guard.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Removes these named JavaScript interfaces from the web view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        settings.setGeolocationEnabled(false);
        settings.setAllowContentAccess(false);
        // Geolocation and content access are off; DOM storage is on for the loaded pages.
        settings.setDomStorageEnabled(true);

        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        setupWebViewClient();
    }

    /**
     * Replaces the shared map that handleDownloadRequest reads and writes; passing null stops all
     * downloads.
     */
    public static void setFileNames(ConcurrentHashMap<String, String> fileNames) {
        WebViewDownloadManager.fileNames = fileNames;
    }

    // Matching of whiteList and formal URL
    private static boolean isUrlAllowed(final String url) {
        // Accepts only non-empty http, https or hms URLs that are also in the web view's
        // whitelist. webView must already exist, so this works only after init has created it.
        String scheme = UrlUtils.getScheme(url);
        if (TextUtils.isEmpty(url) || !("https".equals(scheme) || "http".equals(scheme) || "hms".equals(scheme))) {
            AuthLogger.info(TAG, "is not a right url", true);
            return false;
        }

        if (!webView.isWhiteListUrl(url)) {
            AuthLogger.info(TAG, "is not in WhiteList", true);
            return false;
        }

        return true;
    }

    private static void setupWebViewClient() {
        AuthLogger.info(TAG, "webViewSetting start.", true);
        final WebViewClient webClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AuthLogger.info(getTag(), "onPageFinished", true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AuthLogger.error(getTag(), "onReceivedSslError:" + error, false);
                AuthLogger.info(getTag(), "is not joint debug. check server certificate", true);
                // Whether to proceed or cancel is left to WebViewSSLCheck, which receives the
                // handler, the error and the shared context.
                WebViewSSLCheck.checkServerCertificateNew(handler, error, context);
            }

            /*
             * old API, before Api level 21
             */
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // WebViewClient's default request-based overload calls this string overload. The
                // version guard keeps a request from being handled twice on Lollipop and later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && shouldHandleUrl(url)) {
                    handleInterceptedUrl(url);
                }
                // The super result is returned, so the page loads the resource as usual; the
                // download is a separate fetch of the same URL.
                return super.shouldInterceptRequest(view, url);
            }

            /*
             * new API, after Api level 21
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The request's Uri is turned into a string so it goes through the same check
                    // and handling as the old overload.
                    String url = request.getUrl().toString();
                    if (shouldHandleUrl(url)) {
                        handleInterceptedUrl(url);
                    }
                }
                // The super call reaches the string overload, which skips handling on this API
                // level.
                return super.shouldInterceptRequest(view, request);
            }
        };
        webView.setWebViewClient(webClient);
    }
}
