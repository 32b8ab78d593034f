/*
 * Builds the final search URLs for built-in and custom engines, and reads a typed keyword back out
 * of a custom engine's result URL. For a built-in engine, getSearchUrlForEngine picks a base
 * address with getValidEngineUrl, and getSearchUrl puts the URL-encoded keyword into it.
 * getSearchUrl then parses the template's query pairs with getUrlParamMap and hands them to one of
 * three rewrite passes, which turn the percent-delimited placeholders in UrlParams into real
 * values or remove them. Custom engines use the %s placeholder instead: getCustomSearchUrl fills
 * it and extractKeyword matches it in reverse. All methods are static and keep no state.
 */
package app.search.report;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.SearchRelatedUrl;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchEngineService;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUrlUtils {
    /**
     * Marks each spot in a custom engine address where the encoded keyword goes. It is also the
     * split pattern extractKeyword uses, so building and extracting depend on the same token.
     */
    public static final String keywordPlaceholder = "%s";

    public static final String isBr0Value = "is_br_0";

    public static final String isBrPrefix = "is_br_";

    private static final String TAG = "SearchUrlUtils";

    private static final String ibBrValue = "ib_br";

    /**
     * A query item must split into exactly a key and a value; parseQueryParams drops anything
     * else.
     */
    private static final int pairLength = 2;

    /**
     * Placeholder values that engine templates carry in their query strings. The rewrite passes
     * pick a pair by its value, not its key, to decide what to put there.
     */
    public static class UrlParams {
        public static final String originValue = "%Origin%";

        public static final String suggestUrlValue = "%SuggestUrl%";

        public static final String positionValue = "%Position%";

        public static final String originPositionValue = "%OriginPosition%";

        /**
         * True only for the four placeholders above. Real values and unknown tokens give false,
         * which makes fillParamsFromMap leave those pairs untouched.
         */
        public static boolean isKnownParam(String param) {
            return TextUtils.equals(param, UrlParams.originValue)
                    || TextUtils.equals(param, UrlParams.suggestUrlValue)
                    || TextUtils.equals(param, UrlParams.positionValue)
                    || TextUtils.equals(param, UrlParams.originPositionValue);
        }
    }

    /**
     * 根据url中的键值对返回键值对的map集合。其中value值可能为真实值，也可能是占位符
     *
     * @param encodeQueryStr encodeQueryStr
     * @return 搜索引擎的键值对map集合
     */
    private static Map<String, String> parseQueryParams(@NonNull String encodeQueryStr) {
        Map<String, String> resultMap = new HashMap<>();
        String[] queryParamArray = encodeQueryStr.split("&");
        for (String paramItem : queryParamArray) {
            if (TextUtils.isEmpty(paramItem)) {
                continue;
            }
            // Items that do not split into exactly two parts are dropped:
            // "q=x&&flag&a=b=c&from=%Origin%" gives {q=x, from=%Origin%}. A bare "k=" also splits
            // into one part and is dropped. A repeated key keeps its last value because a later
            // put overwrites it.
            String[] paramPairItem = paramItem.split("=");
            if (paramPairItem.length == pairLength) {
                resultMap.put(paramPairItem[0], paramPairItem[1]);
            }
        }
        return resultMap;
    }

    /**
     * 根据keyword和url param map构建最终访问的网址
     *
     * @param searchEngineUrl 搜索引擎URL地址
     * @param keyword 用户的搜索关键字
     * @param paramMap 用户自定义键值对
     * @return 最终访问的网址
     */
    public static String getSearchUrl(
            @Nullable final String searchEngineUrl, @Nullable final String keyword,
            @Nullable final Map<String, String> paramMap) {
        // The keyword is trimmed and URL-encoded first, so spaces become '+' and reserved
        // characters become %XX escapes. If encoding fails, the keyword stays empty and the guard
        // below returns.
        String keyWordTrim = keyword != null ? keyword.trim() : "";
        String keyWordEncoded = "";
        try {
            keyWordEncoded = URLEncoder.encode(keyWordTrim, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(TAG, "getSearchUrl UnsupportedEncodingException");
        }
        // With no address or no keyword, the method returns the encoded keyword itself (possibly
        // ""), not a URL, so callers cannot assume a scheme is present.
        if (searchEngineUrl == null || TextUtils.isEmpty(searchEngineUrl) || TextUtils.isEmpty(
                keyWordEncoded)) {
            Logger.warnLog(TAG, "getSearchUrl : searchEngineUrl or keyWordEncoded is empty!");
            return keyWordEncoded;
        }

        String siteUrl;
        if (searchEngineUrl.contains("%HuaweiSearch%")) {
            siteUrl = searchEngineUrl.replaceAll(
                    "%HuaweiSearch%",
                    keyWordEncoded);
        } else {
            siteUrl = searchEngineUrl.concat(keyWordEncoded);
        }
        // Placeholders are read from the template rather than from siteUrl, so the map reflects
        // the engine's own query pairs before any keyword text is added.
        Map<String, String> searchEngineParameterMap = getUrlParamMap(searchEngineUrl);
        // With no caller params, origin tokens get their default values and the suggestion and
        // position pairs are removed.
        if (paramMap == null || paramMap.isEmpty()) {
            Logger.infoLog(TAG, "param is null or empty, not from searchEngineResult click!");
            return applyDefaultOriginParams(siteUrl, searchEngineParameterMap);
        }
        // The key looked up here is the placeholder string itself, used as a flag. Any non-null
        // value under it selects the click rewrite, which ignores the rest of paramMap.
        if (paramMap.get(UrlParams.originPositionValue) != null) {
            return applyOriginParamsForClick(siteUrl, searchEngineParameterMap);
        }
        // Otherwise each placeholder pair takes the caller's value stored under the same query
        // key.
        return fillParamsFromMap(siteUrl, searchEngineParameterMap, paramMap);
    }

    private static String getCustomSearchUrl(
            @Nullable final String customEngineUrl, @Nullable final String keyword) {
        String keyWordEncoded = "";
        if (TextUtils.isEmpty(keyword)
                || TextUtils.isEmpty(keyword.trim())) {
            return keyWordEncoded;
        }
        try {
            keyWordEncoded = URLEncoder.encode(keyword.trim(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(TAG, "getCustomSearchUrl UnsupportedEncodingException");
        }
        if (customEngineUrl == null || TextUtils.isEmpty(customEngineUrl)
                || TextUtils.isEmpty(
                keyWordEncoded)) {
            Logger.warnLog(TAG, "getCustomSearchUrl : customEngineUrl or keyWordEncoded is empty!");
            return keyWordEncoded;
        }
        return customEngineUrl.replaceAll(
                keywordPlaceholder,
                keyWordEncoded);
    }

    /**
     * 根据 customEngineUrl 从 searchUrl 中提取出自定义关键字
     *
     * @param searchUrl 关键字填充后的URL，用来获取自定义关键字
     * @param customEngineUrl 填充关键字的URL
     * @return 自定义关键字
     */
    @Nullable
    private static String extractKeyword(String searchUrl, @Nullable String customEngineUrl) {
        if (TextUtils.isEmpty(searchUrl) || customEngineUrl == null || TextUtils.isEmpty(
                customEngineUrl)
                || !UrlUtils.isWebPageUrl(customEngineUrl)) {
            Logger.warnLog(TAG, "searchUrl or customEngineUrl is empty!");
            return null;
        }

        // The placeholder must sit strictly inside the template, so that splitting leaves a
        // literal segment on both sides of each occurrence to anchor the search.
        if (!customEngineUrl.contains(keywordPlaceholder) || customEngineUrl.endsWith(
                keywordPlaceholder) || customEngineUrl.startsWith(
                keywordPlaceholder)) {
            Logger.infoLog(TAG, "can't get keyword with engine url!");
            return null;
        }

        String[] params = customEngineUrl.split(keywordPlaceholder);
        List<String> keywordList = new ArrayList<>();

        for (int i = 0; i < params.length - 1; i += 1) {
            String tmpString = params[i] ;
            String nextTmpString = params[i + 1];

            // indexOf takes the first match, and the end segment is searched for only from the
            // start segment's end onward, so the captured range never runs backwards.
            int paramIndex = searchUrl.indexOf(tmpString);
            int keywordEndIndex = searchUrl.indexOf(nextTmpString, paramIndex + tmpString.length());

            if (paramIndex < 0 || keywordEndIndex < 0) {
                Logger.infoLog(TAG, "searchUrl doesn't contain customEngineParam!");
                return null;
            }

            int keywordStartIndex = paramIndex + tmpString.length();

            if (keywordStartIndex > keywordEndIndex) {
                Logger.infoLog(TAG, "searchUrl doesn't contain keyword!");
                return null;
            }

            keywordList.add((searchUrl.substring(keywordStartIndex, keywordEndIndex)));
            // The URL is cut to begin at the next segment so that the next pass finds that segment
            // at the right place. For example, "...?a=k&b=k&c=1" becomes "&b=k&c=1", and the
            // second pass captures "k" again.
            searchUrl = searchUrl.substring(keywordEndIndex);
        }

        if (keywordList.isEmpty()) {
            Logger.infoLog(TAG, "keyword is null!");
            return null;
        }
        String keyword = keywordList.get(0);
        // Every occurrence must hold the same text, so "...?a=k&b=j&c=1" with the template above
        // returns null. A captured keyword is "" when two segments touch, and the caller treats
        // that as missing.
        if (keywordList.stream().allMatch(str -> isEqualString(keyword, str))) {
            return keyword;
        }

        return null;
    }

    private static boolean isEqualString(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * 从自定义搜索引擎 URL 中获取关键字
     *
     * @param url 点击后获取到的URL，该URL包含用户搜索时的关键字
     * @param customEngine 自定义搜索引擎
     * @return 用户搜索的关键字
     */
    @Nullable
    @UiThread
    public static String getKeywordFromCustomEngine(
            @Nullable final String url, @Nullable final SearchEngine customEngine) {
        String keyWords = null;
        if (url == null || TextUtils.isEmpty(url) || customEngine == null) {
            return keyWords;
        }
        String customEngineUrl = customEngine.getAddr();

        // Extraction works on the still-encoded URL text, so decoding happens once, here, turning
        // '+' back into a space and %XX escapes into characters.
        String encodedKeyWords = extractKeyword(url, customEngineUrl);
        if (TextUtils.isEmpty(encodedKeyWords)) {
            Logger.warnLog(TAG, "getKeyWordsFromCustomEngine : keyword is empty!");
            return null;
        }
        try {
            keyWords = URLDecoder.decode(encodedKeyWords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.errorLog(TAG, "getKeyWordsFromCustomEngine UnsupportedEncodingException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getKeyWordsFromCustomEngine exception");
        }
        return keyWords;
    }

    /**
     * 基于sug url获取对应的huaweiSearch id
     *
     * @param url sug url
     * @return huaweiSearch id
     */
    @Nullable
    public static String getEngineIdByUrl(@Nullable String url) {
        return SearchEngineDiversionManager.getInstance().getHwSearchEngineId(url);
    }

    /**
     * 获取url的所有参数键值。
     * 该接口不会对参数进行解码
     *
     * @param searchUrl searchUrl 完整的参数
     * @return 参数键值列表
     */
    @NonNull
    public static Map<String, String> getUrlParamMap(String searchUrl) {
        // Returns a fresh mutable map for empty input or for a URL with no query, so callers can
        // iterate without a null check.
        HashMap<String, String> resultMap = new HashMap<>();
        if (TextUtils.isEmpty(searchUrl)) {
            Logger.infoLog(TAG, "searchUrl is empty!");
            return resultMap;
        }
        Uri searchUri = Uri.parse(searchUrl);
        // Values are kept as written in the URL, which lets the rewrite passes match placeholders
        // such as %Origin% as literal text.
        String encodeQueryStr = UriUtils.getEncodedQuery(searchUri);
        if (TextUtils.isEmpty(encodeQueryStr)) {
            Logger.warnLog(TAG, "encodeQueryStr is empty!");
            return resultMap;
        }
        return parseQueryParams(encodeQueryStr);
    }

    @Nullable
    public static String getValidEngineUrl(@Nullable final SearchEngine searchEngine) {
        if (searchEngine == null) {
            Logger.errorLog(TAG, "search engine is null!");
            return null;
        }

        // Precedence: first the service's smart address, when both it and the service suggest URL
        // are non-empty. Next comes the engine's own smart address under the https rule below,
        // then a plain http or https addr, and otherwise null.
        String serviceSearchUrl = SearchEngineService.getSmartAddress(searchEngine);
        String serviceSuggestUrl = SearchEngineService.getSmartSuggestUrl(searchEngine);
        if (StringUtils.isNotEmpty(serviceSearchUrl) && StringUtils.isNotEmpty(serviceSuggestUrl)) {
            return serviceSearchUrl;
        }

        String addr = searchEngine.getAddr();
        SearchRelatedUrl relatedSearchUrl = searchEngine.getRelatedUrl();
        String smartAddress = relatedSearchUrl == null ? null : relatedSearchUrl.getSmartAddr();
        String smartSuggestUrl = relatedSearchUrl == null ? null : relatedSearchUrl.getSmartSuggestUrl();

        // smart地址和建议地址均为https时优先使用，否则回退到http或https的addr
        if (URLUtil.isHttpsUrl(smartSuggestUrl) && URLUtil.isHttpsUrl(smartAddress)) {
            return smartAddress;
        }

        // Any other scheme, or a null addr, yields null; getSearchUrl and getCustomSearchUrl
        // answer that by returning only the encoded keyword.
        if (URLUtil.isHttpsUrl(addr) || URLUtil.isHttpUrl(addr)) {
            return addr;
        }

        return null;
    }

    /**
     * 根据引擎目标信息和keyword返回访问的目标网站。
     *
     * @param searchEngine 引擎信息
     * @param queryWord 用户的搜索关键字
     * @param paramMap 用户自定义键值对
     * @return 最终访问的网址
     */
    @Nullable
    public static String getSearchUrlForEngine(
            @Nullable final SearchEngine searchEngine,
            @Nullable final String queryWord, @Nullable final Map<String, String> paramMap) {
        if (searchEngine == null) {
            Logger.errorLog(TAG, "searchEngine is null!");
            return null;
        }

        String tmpUrl = getValidEngineUrl(searchEngine);
        // Custom engines receive only the keyword; paramMap is ignored for them.
        if (searchEngine.isCustomEngine()) {
            return getCustomSearchUrl(tmpUrl, queryWord);
        } else {
            return getSearchUrl(tmpUrl, queryWord, paramMap);
        }
    }

    /**
     * 替换sug的url中的url参数
     *
     * @param resultUrl 带有url参数的URL
     * @param paramMap 原取值的Map
     * @return 替换完成后的URL
     */
    public static String replaceSuggestUrlParams(@NonNull String resultUrl,
            @NonNull Map<String, String> paramMap) {
        Map<String, String> searchEngineParameterMap = SearchUrlUtils.getUrlParamMap(resultUrl);
        for (Map.Entry<String, String> entry : searchEngineParameterMap.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            if (TextUtils.equals(mapValue, UrlParams.suggestUrlValue)) {
                // A missing value becomes "", which leaves "&key=" in the URL instead of the
                // placeholder.
                String value = BrowserTextUtils.nullToEmpty(paramMap.get(mapKey));
                if (!TextUtils.isEmpty(value)) {
                    try {
                        value = URLEncoder.encode(value, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.errorLog(TAG,
                                "getSearchUrlFromParamMap UnsupportedEncodingException");
                        value = "";
                    }
                }
                // 替换SuggestUrl的占位符
                resultUrl = resultUrl.replaceAll("&" + mapKey + "=" + mapValue,
                        "&" + mapKey + "=" + value);
            }
        }
        return resultUrl;
    }

    /**
     * Origin becomes "home", OriginPosition becomes is_br_0, and every SuggestUrl or Position pair
     * is removed along with its leading '&'. The contains checks only skip replacements that would
     * change nothing. Once a token is replaced, later entries with the same value find nothing
     * left to replace.
     */
    private static String applyOriginParamsForClick(
            @NonNull String resultUrl, @NonNull Map<String, String> smartAddrParameterMap) {
        for (Map.Entry<String, String> entry : smartAddrParameterMap.entrySet()) {
            String key = entry.getKey();
            String mapValue = entry.getValue();

            if (TextUtils.equals(mapValue, UrlParams.originPositionValue)
                    && resultUrl.contains(UrlParams.originPositionValue)) {
                // replaceAll rewrites the token anywhere in the URL, not only under this entry's
                // key.
                resultUrl = resultUrl.replaceAll(UrlParams.originPositionValue, isBr0Value);
            }
            if (TextUtils.equals(mapValue, UrlParams.originValue)
                    && resultUrl.contains(UrlParams.originValue)) {
                resultUrl = resultUrl.replaceAll(UrlParams.originValue, "home");
            }

            if (TextUtils.equals(mapValue, UrlParams.suggestUrlValue)
                    || TextUtils.equals(mapValue, UrlParams.positionValue)) {
                resultUrl = resultUrl.replaceAll("&" + key + "=" + mapValue, "");
            }
        }
        return resultUrl;
    }

    /**
     * Entries whose template value is not a known placeholder keep their literal value. For a
     * placeholder, the caller's value under the same query key is used, and only SuggestUrl values
     * are URL-encoded. So paramMap {pos: "3"} turns "&pos=%Position%" into "&pos=3" unchanged.
     */
    private static String fillParamsFromMap(
            @NonNull String resultUrl,
            @NonNull Map<String, String> smartAddrParameterMap,
            @NonNull Map<String, String> paramMap) {
        for (Map.Entry<String, String> entry : smartAddrParameterMap.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            if (!UrlParams.isKnownParam(mapValue)) {
                continue;
            }
            // A missing key yields "", which leaves an empty "&key=" in the URL.
            String okValue = BrowserTextUtils.nullToEmpty(paramMap.get(mapKey));
            if (!TextUtils.isEmpty(okValue)
                    && TextUtils.equals(mapValue, UrlParams.suggestUrlValue)) {
                try {
                    okValue = URLEncoder.encode(okValue, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.errorLog(TAG, "getSearchUrlWithParams UnsupportedEncodingException");
                    okValue = "";
                }
            }
            resultUrl = resultUrl.replaceAll("&" + mapKey + "=" + mapValue, "&" + mapKey + "=" + okValue);
        }
        return resultUrl;
    }

    /**
     * Same steps as applyOriginParamsForClick, except that OriginPosition becomes ib_br instead of
     * is_br_0; that string is the only difference between the two passes.
     */
    private static String applyDefaultOriginParams(
            @NonNull String resultUrl, @NonNull Map<String, String> smartAddrParameterMap) {
        for (Map.Entry<String, String> entry : smartAddrParameterMap.entrySet()) {
            String key = entry.getKey();
            String mapValue = entry.getValue();

            if (TextUtils.equals(mapValue, UrlParams.originValue)
                    && resultUrl.contains(UrlParams.originValue)) {
                resultUrl = resultUrl.replaceAll(UrlParams.originValue, "home");
            }
            if (TextUtils.equals(mapValue, UrlParams.originPositionValue)
                    && resultUrl.contains(UrlParams.originPositionValue)) {
                resultUrl = resultUrl.replaceAll(UrlParams.originPositionValue, ibBrValue);
            }
            if (TextUtils.equals(mapValue, UrlParams.suggestUrlValue)
                    || TextUtils.equals(mapValue, UrlParams.positionValue)) {
                resultUrl = resultUrl.replaceAll("&" + key + "=" + mapValue, "");
            }
        }
        return resultUrl;
    }
}
