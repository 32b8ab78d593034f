package com.huawei.browser.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.OverseaChecker;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.external.allowlist.PushAllowListManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.HiSurfUrlFormatter;
import com.huawei.hisurf.webview.HiSurfWebEngineInitializer;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods for URLs.
 */
public class UrlUtils {
    private static final String LOG_TAG = "UrlUtils";

    private static final String DATA_SCHEME = "data";

    private static final String PATH_SEPARATOR = "/";

    public static final String HW_BROWSER_PREFIX = "hwbrowser://";

    public static final String HW_WEBVIEW_PREFIX = "hwwebview://";

    /**
     * A label followed by one of the listed suffixes, with the two-part suffixes tried first.
     * find() takes the leftmost position where a label is directly followed by a suffix. For
     * "news.example.com.cn" that is "example.com.cn", because "news." is followed by "example",
     * which is not a suffix.
     */
    private static final String DOMAIN_REGEX = "[\\w-]+\\.(" + "com\\.cn|com\\.tr|net\\.cn|gov\\.cn|org\\.nz"
            + "|org\\.cn|edu\\.cn|com|net|org|gov|edu|cc|biz|info|cn|co|ru|cz" + ")\\b()*";

    private static final String TILDE = "~";

    private static final int MAX_URL_LENGTH = 2083;

    public static final String WWW_PREFIX = "www.";

    /**
     * Hyper Text Transport Protocol, https://
     */
    public static final String HTTPS_PREFIX = "https://";

    /**
     * Hyper Text Transport Protocol, http://
     */
    public static final String HTTP_PREFIX = "http://";

    private static final Pattern URL_PATTERN =
            Pattern.compile("^(http|https)://|[a-z|0-9]\\.[a-z]", Pattern.CASE_INSENSITIVE);

    private static final Pattern DOMAIN_PATTERN = Pattern.compile(DOMAIN_REGEX, Pattern.CASE_INSENSITIVE);

    /**
     * Determine whether to open it on a cast screen.
     *
     * @param orgUrl String
     * @return true/false
     */
    public static boolean shouldOpenInCastScreen(@Nullable String orgUrl) {
        // While casting, every URL opens on the cast screen, even null or empty ones.
        if (CastScreenUtil.isCastScreen()) {
            return true;
        }
        if (orgUrl == null || TextUtils.isEmpty(orgUrl)) {
            return false;
        }
        // New tab and homepage pages, channel and feeds tab pages, and feed detail pages are kept
        // off the cast screen.
        return !isHwNewTabOrHomepageUrl(orgUrl) && !isNewsFeedChannelOrFeedsTabUrl(orgUrl)
                && !isNewsFeedDetailUrl(orgUrl);
    }

    private static final String APP_ID_PARAM = "appid";

    private static final String HW_BROWSER_APP_ID = "hwbrowser";

    /**
     * Determine whether the last appid parameter of the URL is the browser's own app id.
     *
     * @param orgUrl The URL is used for parsing.
     * @return true if the appid parameter is the browser's app id.
     */
    public static boolean isHwBrowserAppId(@Nullable String orgUrl) {
        // Null or empty input is never the browser's own app id.
        if (StringUtils.isEmpty(orgUrl)) {
            return false;
        }
        Uri uri = Uri.parse(orgUrl);
        try {
            String appId = getLastQueryParameter(uri, APP_ID_PARAM);
            return TextUtils.equals(HW_BROWSER_APP_ID, appId);
        } catch (UnsupportedOperationException exception) {
            Logger.c(LOG_TAG, "Get url params error:" + exception.toString());
            return false;
        }
    }

    /**
     * Obtain the last parameter value from the URL based on the specified parameter name.
     *
     * @param uri the uri
     * @param name the name
     * @return the value
     */
    @Nullable
    private static String getLastQueryParameter(Uri uri, String name) {
        String param = null;
        try {
            // Uri.getQueryParameters throws UnsupportedOperationException for opaque URIs such as
            // "mailto:a@b". With repeated keys the last one wins: "?appid=a&appid=hwbrowser" gives
            // "hwbrowser".
            List<String> vals = uri.getQueryParameters(name);
            if (vals == null) {
                return null;
            }

            final int size = vals.size();
            if (size > 0) {
                param = vals.get(size - 1);
            }
        } catch (UnsupportedOperationException exception) {
            Logger.c(LOG_TAG, "Get url params error:" + exception.toString());
            return null;
        }

        return param;
    }

    /**
     * Build a newsfeed detail url.
     *
     * @param feedInfo news feed info
     * @return the newsfeed detail url
     */
    public static String getFakeNewsFeedDetailUrl(@NonNull NewsFeedInfo feedInfo) {
        boolean isPush = feedInfo.isPush();
        boolean isFromFavorite = feedInfo.isFromFavorite();
        boolean isFromHotInfo = feedInfo.isHotInfo();
        Logger.p(LOG_TAG,
                "getFakeNewsFeedDetailUrl" + " push:" + isPush + ", favorite:" + isFromFavorite);
        // Precedence is push, then favorite, then hot info, then default. A feed flagged both push
        // and favorite gets the push URL. The push URL is built with null returnPath and
        // skeletonType, so those keys are left out.
        if (isPush) {
            return buildPushDetailUrl(feedInfo.getOrgUrl(), feedInfo.getDocId(), feedInfo.getCpId(),
                    feedInfo.getCType(), feedInfo.getDType(), feedInfo.getWotaskid(), feedInfo.getExtInfo(),
                    feedInfo.getCpCooperationMode(), feedInfo.getOriCp(), feedInfo.getOriDoc(),
                    feedInfo.getPushRdPathType(), feedInfo.getPushRdPathValue(), feedInfo.getLpPageConfiguration(),
                    String.valueOf(feedInfo.getCommentCount()), feedInfo.getConvPageType(), null, null);
        } else if (isFromFavorite) {
            return buildFavoriteDetailUrl(feedInfo.getOrgUrl(), feedInfo.getFavoriteLuid());
        } else if (isFromHotInfo) {
            return buildHotInfoUrl(feedInfo.getOrgUrl(), feedInfo.getUuid(), feedInfo.isFromWidget());
        } else {
            return buildDetailUrl(feedInfo.getOrgUrl(), feedInfo.getUuid(), feedInfo.getCallerType(),
                    feedInfo.getConvPageType(), feedInfo.getRecordType());
        }
    }

    /**
     * Get the channel id from the channel url.
     *
     * @param channelUrl channel url
     * @return string
     */
    @Nullable
    public static String getNewsFeedChannelId(@Nullable String channelUrl) {
        Logger.p(LOG_TAG, "enter getRealNewsFeedDetailUrl");
        if (!isNewsFeedChannelUrl(channelUrl)) {
            Logger.k(LOG_TAG, "getNewsFeedChannelId, url is not newsfeed channel url ", channelUrl);
            return null;
        }

        Uri uri = Uri.parse(channelUrl);
        // Homepage URLs carry the id under "channel". Other channel URLs use "channelid", the key
        // buildNewsFeedChannelUrl writes.
        if (isHwHomepageUrl(channelUrl)) {
            return UriUtils.getQueryParameter(uri, "channel");
        } else {
            return UriUtils.getQueryParameter(uri, "channelid");
        }
    }

    /**
     * Get news feed channel url by channel id.
     *
     * @param channelId channel id
     * @return news feed channel string
     */
    public static String getNewsFeedChannelUrl(@Nullable String channelId) {
        return buildNewsFeedChannelUrl(channelId, false);
    }

    /**
     * Build the news feed channel url.
     *
     * @param channelId to create
     * @param isForce   channel page is forced subscription
     * @return channel url for newsfeed
     */
    public static String buildNewsFeedChannelUrl(@Nullable String channelId, boolean isForce) {
        Logger.p(LOG_TAG, "enter getNewsFeedChannelUrl");
        Uri.Builder builder = new Uri.Builder().scheme("hwwebview")
                .authority("newtab")
                .path("newsfeed/channel")
                .appendQueryParameter("channelid", channelId);
        if (isForce) {
            builder.appendQueryParameter("autosubscribe", "1");
        }
        return builder.build().toString();
    }

    /**
     * Obtain NewsFeedInfo based on the URL.
     *
     * @param url newsfeed url
     * @return news feed info
     */
    @Nullable
    public static NewsFeedInfo getNewsFeedInfo(@Nullable String url) {
        UrlParamsInfo paramsInfo = buildNewsFeedUrlParams(url);
        return getNewsFeedInfoFromParams(paramsInfo);
    }

    /**
     * Obtain NewsFeedInfo based on url params.
     *
     * @param paramsInfo UrlParamsInfo
     * @return newsFeedInfo
     */
    @Nullable
    public static NewsFeedInfo getNewsFeedInfoFromParams(@Nullable UrlParamsInfo paramsInfo) {
        Logger.p(LOG_TAG, "enter getNewsFeedInfoFromUrl");
        if (paramsInfo == null) {
            Logger.p(LOG_TAG, "getNewsFeedInfoFromUrl, is not NewsFeedDetailUrl");
            return null;
        }
        // Parameters that are not a feed give null rather than a partial info.
        if (!paramsInfo.isFeed()) {
            Logger.c(LOG_TAG, "getNewsFeedInfoFromUrl, urlParamsInfo is not Feed");
            return null;
        }

        return paramsInfo.toNewsFeedInfo();
    }

    /**
     * Obtain UrlParamsInfo based on the URL.
     *
     * @param url The new feeds URL
     * @return the UrlParamsInfo
     */
    @Nullable
    public static UrlParamsInfo buildNewsFeedUrlParams(@Nullable String url) {
        Logger.p(LOG_TAG, "enter buildNewsFeedUrlParams");
        // Only feed detail URLs are parsed; anything else gives null.
        if (!isNewsFeedDetailUrl(url)) {
            Logger.c(LOG_TAG, "getNewsFeedInfoFromUrl, is not NewsFeedDetailUrl");
            return null;
        }
        return UrlParamsInfoUtil.createInfoFromUrl(url);
    }

    /**
     * Checks whether the domain name of the URL matches the preset domain name.
     *
     * @param url the Url
     * @param domain the domain
     * @return true if it is a match and false otherwise
     */
    public static boolean isDomainMatch(@NonNull String url, @NonNull String domain) {
        // Only the domain is lowercased, so the url must already be lowercase to match.
        // "example.com" matches "example.com" and "a.example.com" but not "badexample.com".
        // ".example.com" matches "a.example.com" but not "example.com" itself.
        String lowerCaseDom = domain.toLowerCase(Locale.US);
        // This domain name starts with ".". Only the domain name needs to be matched.
        if (lowerCaseDom.startsWith(".")) {
            return url.endsWith(lowerCaseDom);
        }
        return url.equals(lowerCaseDom) || url.endsWith("." + lowerCaseDom);
    }

    /**
     * Builds the tab page url for the given tab page.
     *
     * @param procedureModeType the tab page
     * @return the tab page url, or an empty string
     */
    public static String getNewsFeedTabPageUrl(@Nullable String procedureModeType) {
        Logger.p(LOG_TAG, "enter getNewsFeedTabPageUrl");
        // The other three parts are passed as empty strings. A null URL from the builder is turned
        // into "".
        String url = new HomeTabPageUrl(procedureModeType, "", "", "").getUrl();
        if (url != null) {
            return url;
        } else {
            return "";
        }
    }

    /**
     * Get query parameter key returned from url.
     *
     * @param key the parameter name
     * @param uri the uri
     * @param defaultValue the default value
     * @return the parameter value
     */
    @Nullable
    public static String getQueryParameterOrDefault(String key, Uri uri, @Nullable String defaultValue) {
        // An empty key or null uri gives null, not the default. Only an empty value falls back to
        // defaultValue.
        if (TextUtils.isEmpty(key) || uri == null) {
            return null;
        }
        String value = UriUtils.getQueryParameter(uri, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Return the detail URL of the news feed push detail.
     *
     * @param realUrl the realUrl.
     * @param docId the docId.
     * @param cpId the cpId.
     * @param extInfo the extInfo.
     * @param commentsCount the commentsCount.
     * @param returnPath the returnPath.
     * @return news feed detail
     */
    public static String buildPushDetailUrl(@Nullable String realUrl, @Nullable String docId,
            @Nullable String cpId, @Nullable String cType, @Nullable String dType, @Nullable String wotaskid,
            @Nullable String extInfo, int cpCooperationModel, @Nullable String oriCp, @Nullable String orgDoc,
            int firstRdpathType, @Nullable String firstRdpathValue, @Nullable String lpPageConfiguration,
            @Nullable String commentsCount, @Nullable String pageType, @Nullable String returnPath,
            @Nullable String skeletonType) {
        Uri.Builder builder = buildFeedDetailBuilder(realUrl, FromType.FROM_PUSH, wotaskid, cpCooperationModel, docId,
                cpId, cType, dType, extInfo, oriCp, orgDoc, lpPageConfiguration, commentsCount, pageType);
        // firstRdpathType is an int, so it is always written, for example "0".
        appendIfNotEmpty(builder, "firstRdpathType", String.valueOf(firstRdpathType));
        appendIfNotEmpty(builder, "firstRdpathValue", firstRdpathValue);
        appendIfNotEmpty(builder, "returnPath", returnPath);
        appendIfNotEmpty(builder, "skeletonType", skeletonType);
        return builder.build().toString();
    }

    private static Uri.Builder buildFeedDetailBuilder(@Nullable String realUrl, FromType fromType,
            @Nullable String wotaskid, int cpCooperationModel, @Nullable String docId, @Nullable String cpId,
            @Nullable String cType, @Nullable String dType, @Nullable String extInfo, @Nullable String oriCp,
            @Nullable String orgDoc, @Nullable String lpPageConfiguration, @Nullable String commentsCount,
            @Nullable String pageType) {
        // realUrl is encoded here and appendQueryParameter encodes it again, so the raw query
        // holds it twice encoded. getQueryParameter("url") returns the Uri.encode form, which a
        // reader must decode once more to get the real address.
        String orgUrl = Uri.encode(realUrl);
        Uri.Builder builder = newsFeedDetailBuilder(orgUrl, fromType.getValue())
                .appendQueryParameter("CP_COOPERATION_MODE", String.valueOf(cpCooperationModel));
        if (!TextUtils.isEmpty(wotaskid)) {
            builder.appendQueryParameter("wotaskid", wotaskid);
        }
        appendIfNotEmpty(builder, "docid", docId);
        appendIfNotEmpty(builder, "cpid", cpId);
        appendIfNotEmpty(builder, "ctype", cType);
        appendIfNotEmpty(builder, "dtype", dType);
        appendIfNotEmpty(builder, "extInfo", extInfo);
        appendIfNotEmpty(builder, "oriCp", oriCp);
        appendIfNotEmpty(builder, "oriDoc", orgDoc);
        appendIfNotEmpty(builder, "feedLpPageConfiguration", lpPageConfiguration);
        appendIfNotEmpty(builder, "feedTotalComments", commentsCount);
        appendIfNotEmpty(builder, "pageType", pageType);
        return builder;
    }

    /**
     * Return the detail URL of the news feed favorite detail.
     *
     * @param realUrl      the realUrl.
     * @param favoriteLuid the favoriteLuid.
     * @return news feed detail
     */
    public static String buildFavoriteDetailUrl(@Nullable String realUrl, @Nullable String favoriteLuid) {
        Uri.Builder builder = newsFeedDetailBuilder(Uri.encode(realUrl), FromType.FROM_FAVORITE.getValue());
        appendIfNotEmpty(builder, "favoriteLuid", favoriteLuid);
        return builder.build().toString();
    }

    /**
     * Return the detail URL of the news feed hotInfo detail.
     *
     * @param realUrl the real url
     * @param uuid the uuid
     * @param isFromWidget "isFromWidget" is true or false.
     * @return news feed detail
     */
    public static String buildHotInfoUrl(String realUrl, String uuid, boolean isFromWidget) {
        // isFromWidget is always written as "true" or "false" and read back by isFromWidgetUrl.
        Uri.Builder builder = newsFeedDetailBuilder(Uri.encode(realUrl), FromType.FROM_HOT_INFO.getValue())
            .appendQueryParameter("isFromWidget", isFromWidget ? "true" : "false");
        appendIfNotEmpty(builder, "uuid", uuid);
        return builder.build().toString();
    }

    /**
     * Return the detail URL of the news feed detail.
     *
     * @param realUrl the realUrl.
     * @param uuid the uuid
     * @param callerType the callerType
     * @return news feed detail
     */
    public static String buildDetailUrl(@Nullable String realUrl, @Nullable String uuid, int callerType,
        @Nullable String pageType, int recordType) {
        Uri.Builder builder = newsFeedDetailBuilder(Uri.encode(realUrl), FromType.FROM_DEFAULT.getValue());
        appendIfNotEmpty(builder, "uuid", uuid);
        appendIfNotEmpty(builder, "pageType", pageType);
        // A callerType of 0 is left out, while recordType is always written.
        if (callerType != 0) {
            builder.appendQueryParameter("callertype", String.valueOf(callerType));
        }
        builder.appendQueryParameter("recordType", String.valueOf(recordType));
        return builder.build().toString();
    }

    /**
     * Build skeleton detail url.
     *
     * @param realUrl real url
     * @param pageType page type
     * @param skeletonType skeleton type
     * @return the string
     */
    public static String buildSkeletonDetailUrl(String realUrl, String pageType, String skeletonType) {
        Uri.Builder builder = newsFeedDetailBuilder(Uri.encode(realUrl), FromType.FROM_DEFAULT.getValue());
        appendIfNotEmpty(builder, "pageType", pageType);
        appendIfNotEmpty(builder, "skeletonType", skeletonType);
        // PAGE_TYPE_SOURCE is a constant "1", so it is always present.
        appendIfNotEmpty(builder, "PAGE_TYPE_SOURCE", "1");
        return builder.build().toString();
    }

    /**
     * Return the detail URL of fa.
     *
     * @param realUrl        the realUrl.
     * @param cpCooperationModel cp cooperation model.
     * @param docId          the docId.
     * @param cpId           the cpid.
     * @param cType          the cType.
     * @param dType          the dType.
     * @param extInfo        the extInfo.
     * @param oriCp          the oriCp.
     * @param orgDoc         the orgDoc.
     * @param lpPageConfiguration the lpPageConfiguration.
     * @param commentsCount the commentsCount.
     * @param pageType the pageType.
     * @param docExtInfo the docExtInfo.
     * @param channelTraceInfo the channelTraceInfo.
     * @param pipelineTraceInfo the pipelineTraceInfo.
     * @param source source.
     * @param sourceId sourceId.
     * @param uuid uuid.
     * @return news feed detail
     */
    public static String buildFaDetailUrl(@Nullable String realUrl, int cpCooperationModel, @Nullable String docId,
            @Nullable String cpId, @Nullable String cType, @Nullable String dType, @Nullable String extInfo,
            @Nullable String oriCp, @Nullable String orgDoc, @Nullable String lpPageConfiguration,
            @Nullable String commentsCount, @Nullable String pageType, @Nullable String docExtInfo,
            @Nullable String channelTraceInfo, @Nullable String pipelineTraceInfo, @Nullable String source,
            @Nullable String sourceId, @Nullable String uuid, @Nullable String trafficTraceInfo) {
        Uri.Builder builder = buildFeedDetailBuilder(realUrl, FromType.FROM_FA, null, cpCooperationModel,
                docId, cpId, cType, dType, extInfo, oriCp, orgDoc, lpPageConfiguration, commentsCount, pageType);
        appendIfNotEmpty(builder, "docExtInfo", docExtInfo);
        appendIfNotEmpty(builder, "channelTraceInfo", channelTraceInfo);
        appendIfNotEmpty(builder, "pipelineTraceInfo", pipelineTraceInfo);
        appendIfNotEmpty(builder, "source", source);
        appendIfNotEmpty(builder, "sourceId", sourceId);
        appendIfNotEmpty(builder, "uuid", uuid);
        appendIfNotEmpty(builder, "trafficTraceInfo", trafficTraceInfo);
        return builder.build().toString();
    }

    /**
     * Returns the Uri.
     *
     * @param orgUrl the orgUrl.
     * @param fromType the fromType.
     * @return new feed detail uri
     */
    @NonNull
    private static Uri.Builder newsFeedDetailBuilder(String orgUrl, String fromType) {
        return new Uri.Builder().scheme("hwwebview")
                .authority("newtab")
                .path("newsfeed/detail")
                .appendQueryParameter("url", orgUrl)
                .appendQueryParameter("customFromType", fromType);
    }

    /**
     * Build a news feed detail url with a return type.
     *
     * @param realUrl the realUrl.
     * @param fromType the fromType.
     * @param pageType the pageType.
     * @param returnType the returnType.
     * @param isNotSupportRecover whether recovering is not supported.
     * @param skeletonType the skeletonType.
     * @return news feed detail url
     */
    @NonNull
    public static String buildReturnTypeUrl(@Nullable String realUrl, @NonNull FromType fromType,
        @Nullable String pageType, @Nullable String returnType, boolean isNotSupportRecover,
        @Nullable int skeletonType) {
        Uri.Builder builder = newsFeedDetailBuilder(Uri.encode(realUrl), fromType.getValue());
        appendIfNotEmpty(builder, "pageType", pageType);
        appendIfNotEmpty(builder, "returnType", returnType);
        // Both flags are ints turned into text, so they are always written; false gives "0".
        appendIfNotEmpty(builder, "isNotSupportRecover", String.valueOf(isNotSupportRecover ? 1 : 0));
        appendIfNotEmpty(builder, "skeletonType", String.valueOf(skeletonType));
        return builder.build().toString();
    }

    /**
     * Build a news feed detail url.
     *
     * @param realUrl the realUrl.
     * @param returnPath the returnPath.
     * @param pageType the pageType.
     * @param skeletonType the skeletonType.
     * @param source the source.
     * @param deeplinkId the deeplinkId.
     * @param cType the cType.
     * @param fromType the fromType.
     * @return news feed detail url
     */
    public static String buildFakeDetailUrl(@Nullable String realUrl, @Nullable String returnPath,
            @Nullable String pageType, @Nullable String skeletonType, @Nullable String source,
            @Nullable String deeplinkId, @Nullable String cType, @NonNull FromType fromType) {
        Uri.Builder builder = newsFeedDetailBuilder(Uri.encode(realUrl), fromType.getValue());
        appendIfNotEmpty(builder, "pageType", pageType);
        appendIfNotEmpty(builder, "returnPath", returnPath);
        appendIfNotEmpty(builder, "skeletonType", skeletonType);
        appendIfNotEmpty(builder, "source", source);
        appendIfNotEmpty(builder, "deeplinkId", deeplinkId);
        appendIfNotEmpty(builder, "ctype", cType);
        return builder.build().toString();
    }

    /**
     * Add parameter is not null.
     *
     * @param builder the Uri.Builder
     * @param key the key
     * @param value the value
     */
    private static void appendIfNotEmpty(@NonNull Uri.Builder builder, @NonNull String key, @Nullable String value) {
        // Null and "" are both skipped, so no parameter ever appears as "key=".
        if (TextUtils.isEmpty(value)) {
            return;
        }
        builder.appendQueryParameter(key, value);
    }

    /**
     * Escapes the dots of a domain and builds a pattern matching http and https URLs of that domain.
     *
     * @param domain domain
     * @return domain
     */
    public static String buildHostPattern(@NonNull String domain) {
        return "^(https?://)" + domain.replaceAll("\\.", "\\\\.") + "(/.*)?$";
    }

    /**
     * Fixing URLs.
     *
     * @param url the url
     * @return the url
     */
    @Nullable
    @UiThread
    public static String fixupUrl(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return url;
        }
        // Before the web engine is ready only the local http prefixing is possible.
        if (!HiSurfWebEngineInitializer.instance().isWebEngineReady()) {
            return addDefaultScheme(url);
        }
        // Either the engine formatter or the local prefixing produces the result;
        // DelayWebViewFunctionManager chooses which.
        return DelayWebViewFunctionManager.getInstance().chooseExecute(() -> fixupUrlForFormatter(url),
            () -> fixupUrlLocal(url));
    }

    private static String fixupUrlForFormatter(String url) {
        return HiSurfUrlFormatter.fixupUrl(url);
    }

    private static String fixupUrlLocal(String url) {
        return addDefaultScheme(url);
    }

    private static Boolean parseInputIsUrl(String orgInput) {
        // Only result code 1 counts as a URL; every other code counts as not a URL.
        return 1 == HiSurfUrlFormatter.parseInput(orgInput);
    }

    /**
     * Whether the input looks like a URL.
     *
     * @param orgUrl the orgUrl
     * @return is like url
     */
    public static boolean isUrlType(@Nullable String orgUrl) {
        if (orgUrl == null || StringUtils.isEmpty(orgUrl, true)) {
            return false;
        }
        // Input is trimmed first. Text starting with "/" or "~", such as "/sdcard/x", is never
        // taken as a URL.
        String inputUrl = orgUrl.trim();
        if (StringUtils.isEmpty(inputUrl) || inputUrl.startsWith(PATH_SEPARATOR)
                || inputUrl.startsWith(TILDE)) {
            Logger.b(LOG_TAG, "isUrlType: Filter special characters.");
            return false;
        }

        if (HiSurfWebEngineInitializer.instance().isWebEngineReady()) {
            return DelayWebViewFunctionManager.getInstance().chooseExecute(() -> parseInputIsUrl(inputUrl),
                    () -> isWebUrl(inputUrl));
        } else {
            // WEB_URL must match the whole string; isValidUrl accepts text with a recognised
            // scheme prefix.
            return Patterns.WEB_URL.matcher(inputUrl).matches() || URLUtil.isValidUrl(inputUrl);
        }
    }
    private static Boolean isWebUrl(String orgUrl) {
        return Patterns.WEB_URL.matcher(orgUrl).matches() || URLUtil.isValidUrl(orgUrl);
    }

    /**
     * Add the HTTP prefix to the URL if it has no scheme.
     *
     * @param url the URL.
     * @return the URL modified.
     */
    @Nullable
    public static String addDefaultScheme(@NonNull String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        if (StringUtils.isEmpty(UriUtils.getScheme(uri))) {
            Logger.u(LOG_TAG, "fixupUrl Scheme is null, add default: http");
            if (url.startsWith(":")) {
                url = url.substring(1, url.length());
            }
            url = HTTP_PREFIX + url;
        }
        return url;
    }

    /**
     * Whether a bookmark record holds the url.
     *
     * @param url the url
     * @return true when at least one bookmark has this url
     */
    public static boolean isBookmarked(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return !ListUtil.isEmpty(BrowserDatabase.instance().bookmarkDao().getItemsByUrl(url));
    }

    /**
     * whether it is an URL type.
     *
     * @param url if website return true
     * @return true:is the site;false:not is the site
     */
    public static boolean isWebPageUrl(@Nullable String url) {
        boolean isUrlType = false;
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        if (isUrlType(url)) {
            url = fixupUrl(url);
            if (url == null || StringUtils.isEmpty(url)) {
                return false;
            }
            if (URLUtil.isAboutUrl(url) || URLUtil.isNetworkUrl(url) || url.startsWith(HW_BROWSER_PREFIX)
                || url.startsWith(HW_WEBVIEW_PREFIX)) {
                isUrlType = true;
            }
        }
        return isUrlType;
    }

    /**
     * Whether the prefix is HTTPS.
     *
     * @param url String
     * @return true:https
     */
    public static boolean isHttpsUrl(@Nullable String url) {
        return url != null && !TextUtils.isEmpty(url) && url.startsWith(HTTPS_PREFIX);
    }

    /**
     * Whether the prefix is HTTP or HTTPS.
     *
     * @param url String
     * @return true:http
     */
    public static boolean isHttpUrl(@Nullable String url) {
        return url != null && !TextUtils.isEmpty(url) && (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX));
    }

    /**
     * whether it is blocked url.
     *
     * @param url blocked url
     * @return true:blocked;false:not blocked
     */
    public static boolean isBlockedAboutBlank(@Nullable String url) {
        return TextUtils.equals(url, "about:blank#blocked");
    }

    /**
     * Determines whether the URL is about:blank.
     *
     * @param url the URL.
     * @return true: Yes; false: no
     */
    public static boolean isAboutBlank(@Nullable final String url) {
        return TextUtils.equals(url, "about:blank");
    }

    /**
     * Determines whether the scheme protocol header of the URL is hwbrowser.
     *
     * @param url the URL.
     * @return true: Yes; false: no
     */
    public static boolean isHwBrowserScheme(@Nullable final String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(HW_BROWSER_PREFIX);
    }

    /**
     * Check whether this is the homepage.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isBrowserHomepageUrl(@Nullable String url) {
        // Any new tab or home page url except the news feed detail and news search pages.
        return isHwNewTabOrHomepageUrl(url) && !isNewsFeedDetailUrl(url) && !isNewsSearchPageUrl(url);
    }

    /**
     * Check whether the url is the home page shown as the oversea home page.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isOverseaHomeUrl(@Nullable String url) {
        return isBrowserHomepageUrl(url) && OverseaChecker.getInstance().isOverseaHomePage();
    }

    /**
     * Is News Feed Detail Url boolean.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isNewsFeedDetailUrl(@Nullable String url) {
        return url != null && url.startsWith("hwwebview://newtab/newsfeed/detail?");
    }

    /**
     * Determine whether the url is a news search results page.
     *
     * @param url the url String
     * @return true or false
     */
    public static boolean isNewsSearchPageUrl(@Nullable String url) {
        return url != null && url.startsWith("hwwebview://newtab/newsfeed/searchpage?url=");
    }

    /**
     * Check whether the url is the hot news feed home page.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isHotNewsFeedHomeUrl(@Nullable String url) {
        return url != null && url.startsWith("hwwebview://newtab/newsfeed/homepage?isHotNewsFeedHome=true");
    }

    /**
     * Check whether news feed is the channel url.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isNewsFeedChannelUrl(@Nullable String url) {
        HomePageUri homePageUri = HomePageUriUtils.parseUri(url);
        return homePageUri != null && !StringUtils.isEmpty(homePageUri.getChannel());
    }

    /**
     * Check whether the url is one of the news feed's own pages (hwwebview://newtab/newsfeed/...), not the home page
     * showing its feed.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isNewsFeedUrl(@Nullable String url) {
        return url != null && url.startsWith("hwwebview://newtab/newsfeed/");
    }

    /**
     * Check whether the url is a news feed page: a tab page of the news feed page type, or any other
     * home page uri except the home blank page.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isNewsFeedPageUrl(@Nullable String url) {
        HomePageUri homePageUri = HomePageUriUtils.parseUri(url);
        // A tab page URL counts only for the "newsfeedPage" tab. Any other parsed home page URI
        // counts unless it is the home blank page. An unparseable URL gives false.
        if (homePageUri instanceof HomeTabPageUrl) {
            return "newsfeedPage".equals(((HomeTabPageUrl) homePageUri).getPage());
        }
        return homePageUri != null && !isHomeBlankUrl(url);
    }

    /**
     * Check whether url is feeds tab url.
     *
     * @param url String
     * @return true if url is feeds tab url
     */
    public static boolean isFeedsTabUrl(@Nullable String url) {
        return HomePageUriUtils.isFeedsTab(url);
    }

    /**
     * Check whether url is a news feed channel url or a feeds tab url.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isNewsFeedChannelOrFeedsTabUrl(@Nullable String url) {
        return isNewsFeedChannelUrl(url) || isFeedsTabUrl(url);
    }

    /**
     * Check whether the url is the new tab page url.
     *
     * @param url the url.
     * @return whether new tab page url.
     */
    private static boolean isNewTabHomeUrl(@Nullable String url) {
        // Exact comparison ignoring case; the trailing "/" is required.
        return "hwwebview://newtab/".equalsIgnoreCase(url);
    }

    /**
     * Check whether it is the specific home page.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isHomeBlankUrl(@Nullable String url) {
        return "hwwebview://newtab/home_blank".equalsIgnoreCase(url);
    }

    /**
     * Check whether the url starts with the homepage prefix.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isHwHomepageUrl(@Nullable String url) {
        return url != null && url.startsWith("hwwebview://homepage");
    }

    /**
     * Check whether the url is a new tab url or a homepage url.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isHwNewTabOrHomepageUrl(@Nullable String url) {
        return url != null && (url.startsWith("hwwebview://newtab") || isHwHomepageUrl(url));
    }

    /**
     * Check whether the url is a new tab url, a homepage url or the error page.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isInternalOrErrorPageUrl(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return isHwNewTabOrHomepageUrl(url) || url.startsWith("hwbrowser://pgerror");
    }

    /**
     * Check whether the url is one of the browser's own pages (hwwebview:// or hwbrowser://).
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isInternalUrl(@Nullable String url) {
        return url != null && (url.startsWith(HW_WEBVIEW_PREFIX) || url.startsWith(HW_BROWSER_PREFIX));
    }

    /**
     * Checks whether the host matches the wildcard host within the same registrable domain.
     *
     * @param url the host to check
     * @param whiteUrl the wildcard host
     * @return true if it matches, false otherwise
     */
    @UiThread
    public static boolean isHostMatchWildcard(@Nullable String url, @Nullable String whiteUrl) {
        if ((url == null) || StringUtils.isEmpty(url) || StringUtils.isEmpty(whiteUrl)) {
            return false;
        }
        // Identical strings match before the engine is asked. After that, the url must report the
        // same registrable domain as whiteUrl and must end with it. "a.b.example.com" against
        // "b.example.com" passes. A host that merely ends with the same text but reports a
        // different domain fails.
        if (StringUtils.equals(url, whiteUrl)) {
            return true;
        }
        String topDomain = HiSurfUrlFormatter.getDomainAndRegistry(url);
        if (StringUtils.isEmpty(topDomain)) {
            return false;
        }
        String whiteUrlTopDomain = HiSurfUrlFormatter.getDomainAndRegistry(whiteUrl);
        if (!StringUtils.equals(topDomain, whiteUrlTopDomain)) {
            return false;
        }
        return url.endsWith(whiteUrl);
    }

    /**
     * Determine whether two hosts are homologous.
     *
     * @param url the url
     * @param whiteUrl the whiteUrl
     * @return the boolean
     */
    @UiThread
    public static boolean isSameSiteHost(@Nullable String url, @Nullable String whiteUrl) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(whiteUrl)) {
            return false;
        }
        // Unlike isHostMatchWildcard there is no suffix test: any two hosts reporting the same
        // domain count as the same site.
        if (StringUtils.equals(url, whiteUrl)) {
            return true;
        }
        String topDomain = HiSurfUrlFormatter.getDomainAndRegistry(url);
        if (StringUtils.isEmpty(topDomain)) {
            // When the engine reports no domain for url the hosts are not considered the same
            // site.
            return false;
        }
        String whiteUrlTopDomain = HiSurfUrlFormatter.getDomainAndRegistry(whiteUrl);
        return StringUtils.equals(topDomain, whiteUrlTopDomain);
    }

    /**
     * Determine whether two network urls have the same scheme.
     *
     * @param url1 the first url
     * @param url2 the second url
     * @return the boolean
     */
    public static boolean isSameScheme(@Nullable String url1, @Nullable String url2) {
        // Both must be http or https URLs; any other pair, even with equal schemes, returns false.
        if (StringUtils.isEmpty(url1) || StringUtils.isEmpty(url2) || !URLUtil.isNetworkUrl(url1)
                || !URLUtil.isNetworkUrl(url2)) {
            return false;
        }
        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);
        return StringUtils.equals(UriUtils.getScheme(uri1), UriUtils.getScheme(uri2));
    }

    /**
     * Determine whether two urls have the same host after fixing them up.
     *
     * @param leftUrl the first url
     * @param rightUrl the second url
     * @return the boolean
     */
    public static boolean isSameHost(@Nullable String leftUrl, @Nullable String rightUrl) {
        String leftFixedUrl = fixupUrl(leftUrl);
        String rightFixedUrl = fixupUrl(rightUrl);
        return StringUtils.equals(UriUtil.getHostByURI(leftFixedUrl), UriUtil.getHostByURI(rightFixedUrl));
    }

    /**
     * Delete the protocol header and www of the URL.
     *
     * @param url url need to operate
     * @return string url, delete protocol header and www
     */
   @Nullable
   public static String stripProtocolAndWww(@Nullable String url) {
       Logger.b(LOG_TAG, "deleteProtAndWwwForUrl");
       if (StringUtils.isEmpty(url)) {
           return url;
       }
       String newUrl = stripProtocolHeader(url);
       if (newUrl != null && newUrl.startsWith(WWW_PREFIX)) {
           newUrl = newUrl.substring(WWW_PREFIX.length());
       }
       return newUrl;
   }

    /**
     * The text as a page shows it for editing: a URL keeps its scheme (so that it reads back as the
     * same URL), no text shows as empty.
     *
     * @param text url or title to show
     * @return the text to show, never null
     */
    @NonNull
    public static String toDisplayString(@Nullable String text) {
        return text == null ? "" : text;
    }

    /**
     * Delete the protocol header of the URL.
     *
     * @param url url need to operate
     * @return string url, delete protocol header
     */
    @Nullable
    public static String stripProtocolHeader(@Nullable String url) {
       Logger.b(LOG_TAG, "deleteProtHeaderForURL");
       if (url == null || StringUtils.isEmpty(url)) {
           return url;
       }
       String httpProt = HTTP_PREFIX;
       String httpsProt = HTTPS_PREFIX;
       String strippedUrl = url;
       if (url.toLowerCase(Locale.US).startsWith(httpProt)) {
           strippedUrl = url.substring(httpProt.length(), url.length());
       }
       if (url.toLowerCase(Locale.US).startsWith(httpsProt)) {
           strippedUrl = url.substring(httpsProt.length(), url.length());
       }
       if (strippedUrl.endsWith(PATH_SEPARATOR)) {
           strippedUrl = strippedUrl.substring(0, strippedUrl.length() - 1);
       }
       return strippedUrl;
    }

    /**
     * Checks whether the URL is an internal browser page.
     *
     * @param url the url
     * @return whether internal url or not
     */
    public static boolean isInternalBrowserUrl(@Nullable String url) {
        // The home blank page is excluded only from the generic homepage check; isInternalOrHome
        // adds it back.
        return isHwHomepageUrl(url) || isNewTabHomeUrl(url)
            || (isBrowserHomepageUrl(url) && !isHomeBlankUrl(url))
            || isNewsFeedChannelUrl(url) || isFeedsTabUrl(url);
    }

    /**
     * Checks whether the home page URL is an internal browser page.
     *
     * @param context context
     * @return whether internal url or not
     */
    public static boolean isHomePageUrlInternal(Context context) {
        String homeUrl = HomePageUtils.getHomePageUrl(context);
        return isInternalBrowserUrl(homeUrl);
    }

    /**
     * Whether it is internal or homepage.
     *
     * @param context  context
     * @return boolean
     */
    public static boolean isHomePageUrlOrHomeBlank(Context context) {
        String homeUrl = HomePageUtils.getHomePageUrl(context);
        return isInternalOrHome(homeUrl);
    }

    /**
     * Whether it is internal web page or homepage.
     *
     * @param url url
     * @return boolean
     */
    public static boolean isInternalOrHome(@Nullable String url) {
        return isInternalBrowserUrl(url) || isHomeBlankUrl(url);
    }

    /**
     * Check whether it is an allow-listed HTTPS url.
     *
     * @param urlString the url
     * @return boolean
     */
    public static boolean isAllowListedHttpsUrl(@Nullable String urlString) {
        return URLUtil.isHttpsUrl(urlString) && PushAllowListManager.getInstance().isAllowedUrl(urlString);
    }

    /**
     * Check whether it is an allow-listed HTTPS url and the trial mode is off.
     *
     * @param urlString the url
     * @return boolean
     */
    public static boolean isAllowedHttpsUrl(@Nullable String urlString) {
        // Trial mode rejects every URL, even allow-listed ones.
        return isAllowListedHttpsUrl(urlString) && !ServiceModeManager.getInstance().isTrialMode();
    }

    /**
     * Get the custom from type parameter of a fake detail url.
     *
     * @param fakeUrl the fake url
     * @return the from type value
     */
    @Nullable
    public static String getCustomFromType(@Nullable String fakeUrl) {
        if (TextUtils.isEmpty(fakeUrl)) {
            return null;
        }
        return UriUtils.getQueryParameter(Uri.parse(fakeUrl), "customFromType");
    }

    public static boolean isFromDeeplink(@Nullable String fakeUrl) {
        return StringUtils.equals(getCustomFromType(fakeUrl), FromType.FROM_DEEPLINK.getValue());
    }

    public static boolean isFromFa(@Nullable String fakeUrl) {
        return StringUtils.equals(getCustomFromType(fakeUrl), FromType.FROM_FA.getValue());
    }

    public static boolean isFromFavorite(@Nullable String fakeUrl) {
        return StringUtils.equals(getCustomFromType(fakeUrl), FromType.FROM_FAVORITE.getValue());
    }

    public static boolean isFromPush(@Nullable String fakeUrl) {
        return StringUtils.equals(getCustomFromType(fakeUrl), FromType.FROM_PUSH.getValue());
    }

    public static boolean isFromHotInfo(@Nullable String url) {
        return StringUtils.equals(getCustomFromType(url), FromType.FROM_HOT_INFO.getValue());
    }

    /**
     * Check whether the url carries the from widget flag.
     *
     * @param url the url
     * @return the boolean
     */
    public static boolean isFromWidgetUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.c(LOG_TAG, "isFromWidgetUrl url is null.");
            return false;
        }
        return UriUtils.getBooleanQueryParameter(Uri.parse(url), "isFromWidget", false);
    }

    /**
     * Get the tab page parameter of a homepage url.
     *
     * @param url the url
     * @return the tab page, or an empty string if it is not a homepage url
     */
    public static String getHomeTabPage(@Nullable String url) {
        Logger.p(LOG_TAG, "getHomeTabPage");
        // Non-homepage URLs give "" rather than null.
        if (!isHwHomepageUrl(url)) {
            return "";
        }
        return UriUtils.getQueryParameter(Uri.parse(url), "page");
    }

    /**
     * Whether the title, without zero-width characters, looks like a URL.
     *
     * @param title the title
     * @return the boolean
     */
    public static boolean isTitleLikeUrl(@NonNull String title) {
        String cleanTitle = title.replaceAll("[\u200c\u200d\u200b]", "");
        // find() accepts a match anywhere in the title; "abc.de" matches at "c.d".
        return URL_PATTERN.matcher(cleanTitle).find();
    }

    /**
     * Get scheme and authority from url.
     *
     * @param url url.
     * @return scheme and authority without port number.
     */
    @Nullable
    public static String getSchemeAndAuthority(@Nullable String url) {
        // Text that does not look like a URL is returned as given.
        if (StringUtils.isEmpty(url) || !isUrlType(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        StringBuilder builder = new StringBuilder();
        String scheme = UriUtils.getScheme(uri);
        // data: URLs have no authority, so they are returned whole.
        if (TextUtils.equals(DATA_SCHEME, scheme)) {
            return url;
        }
        if (!TextUtils.isEmpty(scheme)) {
            builder.append(scheme);
            builder.append("://");
        }
        return builder.append(UriUtils.getAuthority(uri)).toString();
    }

    /**
     * Returns the text if it is not too long for a URL, else only its scheme and authority.
     *
     * @param text the text
     * @return the text, shortened text, or an empty string
     */
    @Nullable
    public static String truncateUrlIfTooLong(@Nullable String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return "";
        }
        // A text of exactly MAX_URL_LENGTH characters is kept. A longer one is cut to that length
        // and then reduced to scheme and authority. If the cut text is not URL-like,
        // getSchemeAndAuthority returns the cut text itself.
        if (text.length() <= MAX_URL_LENGTH) {
            return text;
        }
        return getSchemeAndAuthority(text.substring(0, MAX_URL_LENGTH));
    }

    /**
     * Get host, port and path of the fixed url, without a trailing separator.
     *
     * @param url the url
     * @return host, port and path
     */
    @Nullable
    public static String getHostPortAndPath(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String fixedUrl = fixupUrl(url);
        if (TextUtils.isEmpty(fixedUrl)) {
            return null;
        }
        Uri uri = Uri.parse(fixedUrl);
        if (StringUtils.isEmpty(UriUtil.getHostByURI(fixedUrl))) {
            return null;
        }
        StringBuilder builder = new StringBuilder(UriUtil.getHostByURI(fixedUrl));
        if (UriUtils.getPort(uri) != -1) {
            builder.append(":");
            builder.append(UriUtils.getPort(uri));
        }
        if (!StringUtils.isEmpty(UriUtils.getPath(uri))) {
            builder.append(UriUtils.getPath(uri));
        }
        String result = builder.toString();
        return result.endsWith(PATH_SEPARATOR) ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Obtain the domain name and registration information in the DomainAndRegistry.
     *
     * @param oriDomain the oriDomain
     * @return the domain prefix
     */
    @Nullable
    public static String getDomainAndRegistryOrInput(@Nullable String oriDomain) {
        if (StringUtils.isEmpty(oriDomain)) {
            return oriDomain;
        }
        String domain = HiSurfUrlFormatter.getDomainAndRegistry(oriDomain);
        // When the engine reports no domain, the input itself is used.
        if (StringUtils.isEmpty(domain)) {
            return oriDomain;
        }
        return domain;
    }

    /**
     * Obtains the registrable domain cut at its first dot.
     * If the domain name does not exist, the original input is used.
     *
     * @param oriDomain the oriDomain
     * @return the dom prefix
     */
    @Nullable
    public static String getDomainPrefix(@Nullable String oriDomain) {
        String domain = getDomainAndRegistryOrInput(oriDomain);
        return cutAtFirstDot(domain);
    }

    /**
     * Cuts string at the first occurrence of "." symbol.
     * Example: createDateTime.ms2020041105440717, returns createDateTime
     * If symbol "." doesn't exist, the original input returns.
     *
     * @param inputStr the inputStr
     * @return the cu dot
     */
    @Nullable
    private static String cutAtFirstDot(@Nullable String inputStr) {
        if (inputStr == null) {
            return inputStr;
        }
        String res = inputStr;
        if (inputStr.isEmpty()) {
            return inputStr;
        }
        // Example: "example.com" gives "example". Text with no dot comes back unchanged.
        int at = inputStr.indexOf('.');
        if (at != -1) {
            res = inputStr.substring(0, at);
        }
        return res;
    }

    /**
     * Finds the SLD prefix of the host.
     *
     * @param host the host
     * @return the sld prefix
     */
    @Nullable
    public static String getSldPrefix(@Nullable String host) {
        if (TextUtils.isEmpty(host)) {
            return host;
        }
        // Example: "news.example.com.cn" gives the match "example.com.cn", then "example". A host
        // with no listed suffix gives "".
        String sld = findSld(host);
        return cutAtFirstDot(sld);
    }

    public static String findSld(@Nullable String host) {
        String topLevel = "";
        try {
            Matcher matcher = DOMAIN_PATTERN.matcher(host);
            // With no match, or a null host, the matcher throws. The catch then leaves the result
            // as "", so this method never returns null.
            matcher.find();
            topLevel = matcher.group();
        } catch (Exception exception) {
            Logger.c(LOG_TAG, "getSld error: " + exception.getMessage());
        }

        return topLevel;
    }

    /**
     * Get pre-written urls.
     *
     * @return String[] urls
     */
    @NonNull
    public static String[] getSpecialPageUrls() {
        // A new array is built on each call, so callers may modify it.
        List<String> prepareWriteUrlList = new ArrayList<>();
        prepareWriteUrlList.add("hwwebview://newtab");
        prepareWriteUrlList.add("hwwebview://homepage");
        prepareWriteUrlList.add("hwwebview://themefont");
        return prepareWriteUrlList.toArray(new String[] {});
    }

    /**
     * Builds query string from passed parameters list.
     *
     * @param parameters list of key-value pairs
     * @return a string in format "key=value&key1=value1"
     * @throws UnsupportedEncodingException when unable to encode passed query parameters.
     */
    @Nullable
    public static String buildQueryString(@Nullable List<Pair<String, String>> parameters)
            throws UnsupportedEncodingException {
        // A null or empty list gives null. A list whose entries are all skipped gives "", not
        // null.
        if (parameters == null || ListUtil.isEmpty(parameters)) {
            return null;
        }
        StringBuilder output = new StringBuilder();
        for (Pair<String, String> parameter : parameters) {
            if (parameter == null) {
                continue;
            }
            String key = parameter.first;
            String value = parameter.second;
            // Pairs with a null or empty key or value are dropped entirely rather than written as
            // "key=".
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            // URLEncoder form-encodes, so a space becomes "+": ("q", "a b") gives "q=a+b".
            String encodedKey = URLEncoder.encode(key, StandardCharsets.UTF_8.name());
            String encodedValue = URLEncoder.encode(value, StandardCharsets.UTF_8.name());

            // The "&" is written only between pairs actually output, so skipped entries leave no
            // stray separators.
            if (output.length() > 0) {
                output.append("&");
            }
            output.append(encodedKey);
            output.append("=");
            output.append(encodedValue);
        }
        return output.toString();
    }

    /**
     * Deeplink url param keyword.
     *
     * @param deeplink deeplink url.
     * @param keyword the keyword.
     * @return the deeplink Url that has keyword param.
     */
    @NonNull
    public static String getDeeplinkUrlWithKeyword(@Nullable String deeplink, @Nullable String keyword) {
        Logger.p(LOG_TAG, "getDeeplinkUrlWithKeyword");
        if (deeplink == null) {
            Logger.p(LOG_TAG, "deeplink is null");
            return "";
        }


        if (StringUtils.isEmpty(keyword)) {
            Logger.p(LOG_TAG, "keyword is empty");
            return deeplink;
        }

        Uri uri = Uri.parse(deeplink);
        Uri.Builder builder = uri.buildUpon();
        // A null deeplink returns "" and an empty keyword returns the deeplink unchanged, so this
        // method never returns null.
        builder.appendQueryParameter("keyword", keyword);
        return builder.toString();
    }

    /**
     * Returns the url, or an empty string for null.
     */
    @NonNull
    public static String nullToEmpty(@Nullable String url) {
        return url == null ? "" : url;
    }

    public static boolean isNotHomePageUrl(@Nullable String url) {
        return !isBrowserHomepageUrl(url);
    }

    /**
     * Whether the url opens one tab page of the home page.
     */
    public static boolean isHomeTabPageUrl(@Nullable String url) {
        return isHwHomepageUrl(url);
    }

    /**
     * Returns the main domain name of the url's host, e.g. "example" for
     * "https://news.example.com.cn/a"; "" when the host has no known suffix.
     */
    @Nullable
    public static String getMainDomainName(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return url;
        }
        return getSldPrefix(Uri.parse(url).getHost());
    }

    /**
     * Lower-cases the text in a locale-independent way; null stays null.
     */
    @Nullable
    public static String toLowerCase(@Nullable String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    public static boolean isEmptyUrl(@Nullable String url) {
        return url == null || url.trim().isEmpty();
    }

    /**
     * The port of the url, or -1 when it has none or cannot be parsed.
     */
    public static int getPort(@Nullable String url) {
        return TextUtils.isEmpty(url) ? -1 : Uri.parse(url).getPort();
    }

    @Nullable
    public static String getHost(@Nullable String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
    }

    /**
     * The url without its query and fragment: scheme, authority and path.
     */
    @Nullable
    public static String getSimpleUrl(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().clearQuery().fragment(null).build().toString();
    }

    /**
     * The registrable domain of the host, e.g. "example.com.cn" for "news.example.com.cn"; ""
     * when the host has no known suffix.
     */
    @NonNull
    public static String getSecondLevelDomain(@Nullable String host) {
        return findSld(host);
    }

    /**
     * Whether the text starts with a scheme followed by "://", such as "weixin://".
     */
    public static boolean isSchemeUrl(@Nullable String text) {
        return text != null && text.trim().matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    /**
     * The url without leading and trailing white space; null stays null.
     */
    @Nullable
    public static String trimUrl(@Nullable String url) {
        return url == null ? null : url.trim();
    }

    /**
     * Whether the url can be shown in the url bar: a web page url that is not too long.
     */
    public static boolean isDisplayableUrl(@Nullable String url) {
        return url != null && url.length() <= MAX_URL_LENGTH && isWebPageUrl(url);
    }

    /**
     * Whether the url has no scheme, such as "www.example.com/a".
     */
    public static boolean isMissingScheme(@Nullable String url) {
        return url != null && !TextUtils.isEmpty(url) && StringUtils.isEmpty(UriUtils.getScheme(Uri.parse(url)));
    }

    /**
     * The path of the url or domain, e.g. "/a/b" for "example.com/a/b"; "" when it has none.
     */
    @NonNull
    public static String getUrlPath(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(isMissingScheme(url) ? HTTP_PREFIX + url : url).getPath();
        return path == null ? "" : path;
    }

    /**
     * Whether the url names its scheme, e.g. "https://example.com/a.png" but not "/a.png".
     */
    public static boolean isAbsoluteUrl(@Nullable String url) {
        return url != null && !TextUtils.isEmpty(url) && Uri.parse(url).isAbsolute();
    }

    /**
     * Whether the url is an http or https url, the only schemes url lists apply to.
     */
    public static boolean isSchemeValid(@Nullable String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * Whether the url has the same scheme, host and port as the scope url.
     */
    public static boolean isSameOriginAsScope(@Nullable String url, @Nullable String scopeUrl) {
        if (!URLUtil.isNetworkUrl(url) || !URLUtil.isNetworkUrl(scopeUrl)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri scopeUri = Uri.parse(scopeUrl);
        return StringUtils.equals(toLowerCase(uri.getScheme()), toLowerCase(scopeUri.getScheme()))
                && StringUtils.equals(toLowerCase(uri.getHost()), toLowerCase(scopeUri.getHost()))
                && getPort(url) == getPort(scopeUrl);
    }

    /**
     * Whether the path of the url lies under the path of the scope url.
     */
    public static boolean isUnderScope(@Nullable String url, @Nullable String scopeUrl) {
        if (url == null || scopeUrl == null) {
            return false;
        }
        String path = nullToEmpty(Uri.parse(url).getPath());
        String scopePath = nullToEmpty(Uri.parse(scopeUrl).getPath());
        return path.startsWith(scopePath);
    }

    /**
     * The url trimmed and given the default scheme when it has none; done locally, so any thread
     * may call it.
     */
    @Nullable
    public static String normalizeUrl(@Nullable String url) {
        String trimmed = trimUrl(url);
        if (trimmed == null || trimmed.isEmpty()) {
            return trimmed;
        }
        return addDefaultScheme(trimmed);
    }

    /**
     * Whether the url is a news feed detail url whose page type is one of the video pages
     * ("1" to "4").
     */
    public static boolean isVideoDetailUrl(@Nullable String url) {
        if (!isNewsFeedDetailUrl(url)) {
            return false;
        }
        String pageType = getQueryParameterOrDefault("pageType", Uri.parse(url), "");
        return "1".equals(pageType) || "2".equals(pageType) || "3".equals(pageType) || "4".equals(pageType);
    }

    /**
     * Whether the url is an ad detail url. News feed detail urls carry no ad marker here, so this
     * is false.
     */
    public static boolean isAdDetailUrl(@Nullable String url) {
        return false;
    }

    /**
     * Whether the url is a live detail url. News feed detail urls carry no live marker here, so
     * this is false.
     */
    public static boolean isLiveDetailUrl(@Nullable String url) {
        return false;
    }

    /**
     * Whether the url is a third-party detail url: a news feed detail url whose page type is the
     * full screen third-party page.
     */
    public static boolean isThirdPartyDetailUrl(@Nullable String url) {
        return isNewsFeedDetailUrl(url)
                && "full_screen_third_page".equals(getQueryParameterOrDefault("pageType", Uri.parse(url), ""));
    }

    /**
     * Whether the detail url opens in the web page: a news feed detail url whose page type is the
     * full screen web page.
     */
    public static boolean isOpenInWebDetailUrl(@Nullable String url) {
        return isNewsFeedDetailUrl(url)
                && "full_screen_web_page".equals(getQueryParameterOrDefault("pageType", Uri.parse(url), ""));
    }

    /**
     * Whether the url is a special detail url. News feed detail urls carry no such marker here, so
     * this is false.
     */
    public static boolean isSpecialDetailUrl(@Nullable String url) {
        return false;
    }

    /**
     * Whether a web url is loaded for the internal page: the theme font page.
     */
    public static boolean isCustomWebUrl(@Nullable String url) {
        return url != null && url.startsWith("hwwebview://themefont");
    }

    /**
     * Whether the url has a host but no path, query or fragment, such as "https://example.com/".
     */
    public static boolean isHostOnlyUrl(@Nullable String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return !StringUtils.isEmpty(uri.getHost()) && (StringUtils.isEmpty(path) || "/".equals(path))
                && StringUtils.isEmpty(uri.getQuery()) && StringUtils.isEmpty(uri.getFragment());
    }

    /**
     * Whether the title should not be shown: it is a web url or the blank page.
     */
    public static boolean shouldHideTitle(@Nullable String title) {
        return URLUtil.isNetworkUrl(title) || isAboutBlank(title);
    }

    /**
     * Whether a restored tab with this url is dropped: an empty url or the blank page.
     */
    public static boolean isInvalidRestoreUrl(@Nullable String url) {
        return url == null || TextUtils.isEmpty(url) || isAboutBlank(url);
    }

    /**
     * Whether the url is one of the internal pages listed by {@link #getSpecialPageUrls()}.
     */
    public static boolean isSpecialUrl(@Nullable String url) {
        if (url == null) {
            return false;
        }
        for (String prefix : getSpecialPageUrls()) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the url cannot be handled as a web page: anything but http and https.
     */
    public static boolean isNotSupportedUrl(@Nullable String url) {
        return !URLUtil.isNetworkUrl(url);
    }

    /**
     * Whether the swipe back and forward gesture is off for the url: the new tab and home pages.
     */
    public static boolean isSwipeDisabledUrl(@Nullable String url) {
        return isHwNewTabOrHomepageUrl(url);
    }

    /**
     * Whether the user agent can be switched for the url: http and https pages.
     */
    public static boolean isSwitchUASupported(@Nullable String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * Whether the url check fails for the edited bookmark: it has no url.
     */
    public static boolean checkUrl(@Nullable String url) {
        return url == null || TextUtils.isEmpty(url);
    }

    /**
     * Whether a news feed push with this url can be shown: a news feed detail url outside trial
     * mode.
     */
    public static boolean canShowFeedPush(@Nullable String url) {
        return isNewsFeedDetailUrl(url) && !ServiceModeManager.getInstance().isTrialMode();
    }
}
