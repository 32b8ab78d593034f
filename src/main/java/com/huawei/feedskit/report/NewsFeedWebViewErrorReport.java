/*
 * Builds a report about a failed web page load in a feed WebView, with Gson SerializedName keys on
 * its fields and the fixed event name action_newsfeed_webview_error. The constructor stores
 * several values: the URL as returned by CommonUrlUtils.getAnonymousUrl, the current network
 * status, the caller's type, load and error codes, and a FeedsInfo whose fields are read from
 * query parameters of the URL as passed in. Chained setters return the same instance, so callers
 * can overwrite fields after construction.
 */
package com.huawei.feedskit.report;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.utils.NetworkReportUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

public class NewsFeedWebViewErrorReport extends BaseDomainReport {
    /**
     * Load mode, error mode and WebView type are stored as short string codes. These constants are
     * the values those fields are meant to hold, although the constructor and setters accept any
     * string.
     */
    public static final String PRELOAD_MODE = "1";
    public static final String DIRECTLY_LOAD_MODE = "2";

    public static final String ERROR_MODE_WEBVIEW = "1";
    public static final String ERROR_MODE_TIMEOUT = "2";
    public static final String ERROR_MODE_H5 = "3";

    public static final String WEBVIEW_TYPE_AWC = "1";
    public static final String WEBVIEW_TYPE_TAB = "2";
    public static final String WEBVIEW_TYPE_LIST = "3";

    private static final String TAG = "NewsFeedWebViewErrorReport";
    private static final String EVENT_NAME = "action_newsfeed_webview_error";

    /**
     * These keys are read by getFeedsInfoFromUrl. The URL key access_scenario is serialized under
     * accessScenario inside FeedsInfo.
     */
    private static final String KEY_PAGE_TYPE = "pageType"; // url 的query 参数
    private static final String KEY_MODE = "mode";// url 的query 参数
    private static final String KEY_ACCESSSCENARIO = "access_scenario";// url 的query 参数
    private static final String KEY_DOCID = "docid"; // url 的query 参数
    private static final String KEY_CHANNEL = "channel"; // url 的query 参数
    private static final String KEY_CTYPE = "ctype";// url 的query 参数

    /**
     * The constructor stores the result of CommonUrlUtils.getAnonymousUrl here, but setUrl stores
     * its argument unchanged.
     */
    @SerializedName("url")
    @Nullable
    private String url;

    // 1：AWC；2：Tab；3：list
    @SerializedName("webviewType")
    @Nullable
    private String webviewType;
    /**
     * Final and set only in the constructor, so unlike the other fields it has no setter.
     */
    @SerializedName("loadMode")
    @Nullable
    private final String loadMode;   // 1 ：预加载模式； 2：直接加载模式

    /**
     * Read from NetworkReportUtils.getNetStatus when the object is constructed, and not refreshed
     * afterwards unless setNetType replaces it.
     */
    @SerializedName("netType")
    @Nullable
    private String netType;
    @SerializedName("errorMode")
    @Nullable
    private String errorMode; // 1:WebView直接报错; 2：超时,3:h5应用错误

    @SerializedName("errorDesc")
    @Nullable
    private String errorDesc;// message

    /**
     * Parsed from the URL argument as passed in, not from the stored url field.
     */
    @SerializedName("feedsInfo")
    @Nullable
    private FeedsInfo feedsInfo;

    public NewsFeedWebViewErrorReport(
            @Nullable String url,
            @NonNull String webviewType,
            @NonNull String loadMode,
            @Nullable String errorMode,
            @Nullable String errorDesc) {
        // Passes the fixed event name and base settings to BaseDomainReport, so every instance
        // reports under the same event.
        super(EVENT_NAME, "BOCE", "", 2, 1, false, false);
        this.url = CommonUrlUtils.getAnonymousUrl(url);
        this.webviewType = webviewType;
        this.loadMode = loadMode;
        this.netType = NetworkReportUtils.getNetStatus();
        this.errorMode = errorMode;
        this.errorDesc = errorDesc;
        // Parses the raw url argument rather than this.url, so the query values come from the URL
        // as given and not from the stored form.
        this.feedsInfo = getFeedsInfoFromUrl(url);
    }

    /**
     * Never returns null. A null or empty URL yields a FeedsInfo with all six fields left null.
     * Otherwise each setter stores whatever UriUtils.getQueryParameter returns for its key.
     */
    @NonNull
    private FeedsInfo getFeedsInfoFromUrl(@Nullable String url) {
        FeedsInfo feedsInfo = new FeedsInfo();
        if (StringUtils.isEmpty(url)) {
            return feedsInfo;
        }

        // Example: for a URL ending in ?docid=42&channel=news, docid becomes "42" and channel
        // becomes "news", and the other four fields get whatever the lookup returns for the
        // missing keys.
        Uri uri = Uri.parse(url);
        String pageType = UriUtils.getQueryParameter(uri, KEY_PAGE_TYPE);
        String mode = UriUtils.getQueryParameter(uri, KEY_MODE);
        String accessScenario = UriUtils.getQueryParameter(uri, KEY_ACCESSSCENARIO);
        String docid = UriUtils.getQueryParameter(uri, KEY_DOCID);
        String channel = UriUtils.getQueryParameter(uri, KEY_CHANNEL);
        String ctype = UriUtils.getQueryParameter(uri, KEY_CTYPE);
        feedsInfo
                .setPageType(pageType)
                .setMode(mode)
                .setAccessScenario(accessScenario)
                .setDocId(docid)
                .setChannel(channel)
                .setCType(ctype);
        return feedsInfo;
    }

    /**
     * The setters return this so they can be chained after construction, as in new
     * NewsFeedWebViewErrorReport(...).setErrorDesc(msg).setErrorMode(ERROR_MODE_TIMEOUT).
     */
    public NewsFeedWebViewErrorReport setErrorDesc(@Nullable String errorDesc) {
        this.errorDesc = errorDesc;
        return this;
    }

    public NewsFeedWebViewErrorReport setErrorMode(@Nullable String errorMode) {
        this.errorMode = errorMode;
        return this;
    }

    /**
     * Replaces the FeedsInfo that the constructor parsed from the URL, and passing null clears it.
     */
    public NewsFeedWebViewErrorReport setFeedsInfo(@Nullable FeedsInfo feedsInfo) {
        this.feedsInfo = feedsInfo;
        return this;
    }

    public NewsFeedWebViewErrorReport setNetType(@Nullable String netType) {
        this.netType = netType;
        return this;
    }

    public NewsFeedWebViewErrorReport setUrl(@Nullable String url) {
        this.url = url;
        return this;
    }

    public NewsFeedWebViewErrorReport setWebviewType(@Nullable String webviewType) {
        this.webviewType = webviewType;
        return this;
    }

    /**
     * Nested object whose SerializedName keys name the query values under feedsInfo. Its setters
     * return this so the parser can chain all six.
     */
    public static class FeedsInfo {
        @SerializedName("pageType")
        @Nullable
        private String pageType;
        @SerializedName("mode")
        @Nullable
        private String mode;
        @SerializedName("accessScenario")
        @Nullable
        private String accessScenario;
        @SerializedName("docid")
        @Nullable
        private String docid;
        @SerializedName("channel")
        @Nullable
        private String channel;
        @SerializedName("ctype")
        @Nullable
        private String ctype;

        /**
         * Starts with all fields null, and getFeedsInfoFromUrl returns it in that state for an
         * empty URL.
         */
        public FeedsInfo() {
        }

        public FeedsInfo setAccessScenario(@Nullable String accessScenario) {
            this.accessScenario = accessScenario;
            return this;
        }

        public FeedsInfo setCType(@Nullable String ctype) {
            this.ctype = ctype;
            return this;
        }

        public FeedsInfo setChannel(@Nullable String channel) {
            this.channel = channel;
            return this;
        }

        public FeedsInfo setDocId(@Nullable String docid) {
            this.docid = docid;
            return this;
        }

        public FeedsInfo setMode(@Nullable String mode) {
            this.mode = mode;
            return this;
        }

        public FeedsInfo setPageType(@Nullable String pageType) {
            this.pageType = pageType;
            return this;
        }
    }
}
