package com.huawei.feedskit.detailpage;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.preload.NewsFeedDocument;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Used to load url, from the preloaded document cache when available.
 */
public class UrlLoader {
    private static final String TAG = "detailpage-UrlLoader";

    /**
     * Only an exact whole query pair equal to this text is replaced. A pair with the same key and
     * any other value is left as it is.
     */
    private static final String NPS_REPORT_PARAM = "param1=%HBID%";
    private static final String NPS_REPORT_PARAM_KEY = "param1";

    private static final String ENCODE_FORMAT_UTF8 = "UTF-8";

    /**
     * Load url.
     * @param orgNewsFeedInfo original newsFeedInfo.
     * @param webView WebView showed in article detail page.
     * @param url The url to load.
     * @return true, load success.
     */
    public static boolean loadUrl(NewsFeedInfo orgNewsFeedInfo, WebView webView, String url) {
        // 1. Get header map info for request url.
        Map<String, String> headMap = UrlHeadersBuildHelper.getInstance()
                .buildAdditionalHttpHeaderMap(ContextUtils.getApplicationContext(), orgNewsFeedInfo);

        // 2. Load cached url content or just url.
        if (DocumentCacheManager.getInstance().containsValid(url)) {
            Logger.i(TAG, "url has been preloaded. load from caches.");
            // The cache may not return the document even after containsValid. In that case nothing
            // is loaded and false is returned.
            NewsFeedDocument preloadDocument = DocumentCacheManager.getInstance()
                    .getDocumentByUrl(url);
            if (preloadDocument == null) {
                Logger.e(TAG, "preloadDocument is null");
                return false;
            }
            // Only the extension can send headMap along with the cached HTML. The plain WebView
            // call sends no headers and uses the document URL as the history URL.
            if (webView.getHiSurfWebViewExtension() != null) {
                Logger.i(TAG, "loadDataWithBaseURL with head map.");
                webView.getHiSurfWebViewExtension().loadDataWithBaseURL(
                        preloadDocument.getUrl(), preloadDocument.getRetDesc(),
                        "text/html", "utf-8", true,
                        headMap, true
                );
            } else {
                Logger.i(TAG, "loadDataWithBaseURL by original.");
                webView.loadDataWithBaseURL(preloadDocument.getUrl(),
                        preloadDocument.getRetDesc(),
                        "text/html", "utf-8", preloadDocument.getUrl());
            }
        } else {
            // An empty header map uses the one-argument loadUrl.
            if (!headMap.isEmpty()) {
                webView.loadUrl(url, headMap);
                Logger.i(TAG, "load with headMap");
            } else {
                webView.loadUrl(url);
                Logger.i(TAG, "load without headMap");
            }
        }
        return true;
    }

    /**
     * Replace placeholder with encoded HbId to generate available nps reporting url if the URL is available.
     * @param url original url need to be replaced.
     * @return a nps url which the placeholder replaced with encoded HbId.
     */
    @WorkerThread
    public static String replaceHbidIfNeeded(String url) {
        // An empty url, or any url outside China, is returned unchanged without parsing.
        if (TextUtils.isEmpty(url) || !ServiceLocationManager.getInstance().isInChina()) {
            return url;
        }

        Uri uri = Uri.parse(url);
        String queryStr = UriUtils.getEncodedQuery(uri);
        if (TextUtils.isEmpty(queryStr)) {
            return url;
        }

        String newQueryStr = replaceQueryStrIfNeeded(queryStr);
        // An unchanged query returns the original url, so the url is only rebuilt when a
        // placeholder was actually replaced.
        if (queryStr.equals(newQueryStr)) {
            return url;
        }

        // Replace origin encoded query str by new encoded query str.
        int queryStart = url.lastIndexOf(queryStr);
        url = url.substring(0, queryStart) + newQueryStr + url.substring(queryStart + queryStr.length());
        return url;
    }

    /**
     * Replace placeholder with encoded HbId in url query str directly if Hbid is available.
     * @param encodeQueryStr original query str that need to be replaced
     * @return if HbId is available, return replaced query str, otherwise, return original
     */
    private static String replaceQueryStrIfNeeded(@NonNull String encodeQueryStr) {
        StringBuilder builder = new StringBuilder();
        String[] paramArray = encodeQueryStr.split("&");
        int length = paramArray.length;

        // Get hash HbId, if not available return original queryStr.
        String hash = StringUtils.getSHA256String(AccountUtil.getHbId());
        // If the hash is empty, the original query is returned. The caller then sees equal strings
        // and keeps the url.
        if (TextUtils.isEmpty(hash)) {
            return encodeQueryStr;
        }

        // Encode by UTF-8 format, if not support return original queryStr.
        String encodedHbId;
        try {
            encodedHbId = URLEncoder.encode(hash, ENCODE_FORMAT_UTF8);
        } catch (UnsupportedEncodingException exception) {
            Logger.e(TAG, "Cast UnsupportedEncodingException.");
            return encodeQueryStr;
        }
        // The whole placeholder, % wrappers included, is replaced by the encoded hash. For example,
        // "a=1&param1=%HBID%" becomes "a=1&param1=<encoded hash>".
        String replaceStr = NPS_REPORT_PARAM_KEY + '=' + encodedHbId;

        // "&" goes before every pair except the first, so other pairs keep their order and text.
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append("&");
            }

            if (NPS_REPORT_PARAM.equals(paramArray[i])) {
                builder.append(replaceStr);
            } else {
                builder.append(paramArray[i]);
            }
        }
        return builder.toString();
    }

    /**
     * Try replace nps params with hashed hbId in {@code orgUrl} if contains, and deliver to {@code callBack}.
     * @param orgUrl original url value that maybe contains nps params
     * @param callBack callback with url replaced if the param contained.
     */
    public static void tryReplaceNpsParams(@Nullable String orgUrl, @NonNull Action1<String> callBack) {
        // Without the placeholder, the callback runs at once on the caller's thread. Otherwise it
        // runs later on the UI thread.
        if (orgUrl == null || !orgUrl.contains(NPS_REPORT_PARAM)) {
            callBack.call(orgUrl);
            return;
        }

        // replaceHbidIfNeeded is a worker-thread method, so it runs on the network executor and
        // the result is posted back.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            String result = replaceHbidIfNeeded(orgUrl);
            ThreadUtils.postOnUiThread(() -> callBack.call(result));
        });
    }
}
