/*
 * Fetches search suggestions for a keyword from the current search engine and builds the URL for
 * that request. getSuggestInfo picks a suggest URL through buildSuggestUrl, fills its
 * placeholders, inserts the encoded keyword and requests it through HttpFacade.getWithTimeout. On
 * HTTP 200 the keyword is saved per engine in preferences, and the result is kept in the static
 * lastSuggestResult. Both then feed fillPlaceholders on the next request as the %PreSearch% and
 * %SuggestUrl% values. Smart URLs are read from the first SmartSearchInfo of an engine and are
 * used only when its address and suggest URL are both HTTPS.
 */
package com.huawei.browser.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.configserver.HttpFacade;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.SearchEngineSuggestResult;
import com.huawei.browser.configserver.model.SearchRelatedUrl;
import com.huawei.browser.configserver.model.SmartSearchInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.util.ExceptionCode;
import com.huawei.hms.framework.common.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.search.report.SearchUrlUtils;

public class SearchEngineService {
    /**
     * Replaced by the URL-encoded keyword. buildSuggestUrl rejects any suggest URL that lacks it.
     */
    public static final String PLACEHOLDER_HUAWEI_SEARCH = "%HuaweiSearch%";

    /**
     * Values substituted for %net%. getCurrentNetworkType can also return other raw connection
     * types.
     */
    public static final int NETWORK_TYPE_MOBILE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final String PLACEHOLDER_SCREEN_SIZE = "%ScreenSize%";
    public static final String PLACEHOLDER_NET = "%net%";
    public static final String PLACEHOLDER_PRE_SEARCH = "%PreSearch%";

    /**
     * Returned when the connectivity service is missing or no active network is available.
     */
    public static final int NETWORK_TYPE_UNAVAILABLE = 99;
    public static final String PLACEHOLDER_OAID = "%oaid%";

    private static final String TAG = "SearchEngineService";

    /**
     * Set only after an HTTP 200 suggest response. fillPlaceholders reads it for the next
     * request's %SuggestUrl% parameters.
     */
    @Nullable
    private static SearchEngineSuggestResult lastSuggestResult;

    public static void clearSuggestResult() {
        lastSuggestResult = null;
    }

    @Nullable
    private static String buildSuggestUrl(@NonNull SearchRelatedUrl searchRelatedUrl, String keyword) {
        String suggestHttpsUrl;
        String smartSuggestUrl = getSmartSuggestUrl(SearchEngineManager.getCurrentSearchEngine());
        if (smartSuggestUrl != null && StringUtils.isNotEmpty(smartSuggestUrl)) {
            suggestHttpsUrl = fillPlaceholders(smartSuggestUrl);
        } else {
            String smartAddr = searchRelatedUrl.getSmartAddr();
            suggestHttpsUrl = searchRelatedUrl.getSmartSuggestUrl();
            boolean isBothHttps = URLUtil.isHttpsUrl(smartAddr) && URLUtil.isHttpsUrl(suggestHttpsUrl);
            if (!isBothHttps) {
                suggestHttpsUrl = searchRelatedUrl.getSuggestUrl();
            }
        }

        // A null URL also fails isHttpsUrl, so the later null check only protects the replaceAll
        // call.
        if (!URLUtil.isHttpsUrl(suggestHttpsUrl) || (suggestHttpsUrl != null && !suggestHttpsUrl.contains(PLACEHOLDER_HUAWEI_SEARCH))) {
            Logger.errorLog(TAG, "serviceUrl is empty or invalid");
            return null;
        }
        String encodedKeyword = null;
        try {
            // Form encoding is used, so "hot word" becomes "hot+word" and non-ASCII text becomes
            // %XX byte sequences.
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            Logger.errorLog(TAG, "catch Exception when encoding the input keycode");
        }
        if (encodedKeyword == null) {
            return null;
        }
        if (suggestHttpsUrl == null) {
            Logger.errorLog(TAG, "getFixUrl, serviceUrl == null");
            return null;
        }
        // The encoded keyword contains no '$' or '\', so replaceAll inserts it literally.
        return suggestHttpsUrl.replaceAll(PLACEHOLDER_HUAWEI_SEARCH, encodedKeyword);
    }

    /**
     * Maps the active network to the %net% value. Mobile (0) is resolved through
     * NetworkUtil.getNetworkType, wifi (1) stays 1, type 9 is reported as 0, and any other type is
     * returned unchanged.
     */
    private static int getCurrentNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            Logger.infoLog(TAG, "ConnectivityManager is null");
            return NETWORK_TYPE_UNAVAILABLE;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            Logger.infoLog(TAG, "network is unavailable");
            return NETWORK_TYPE_UNAVAILABLE;
        }
        int type = activeNetworkInfo.getType();
        if (type == 0) {
            type = NetworkUtil.getNetworkType(activeNetworkInfo, context);
        } else if (type != 1) {
            if (type == 9) {
                return 0;
            }
            return type;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Returns the keyword last saved for the current engine. Returns an empty string in incognito
     * mode, when there is no engine, or when no map can be read.
     */
    private static String getPreSearchKeyword() {
         final String empty = "";
        if (IncognitoImeUtil.isIncognitoMode()) {
            return empty;
        }

        String currentEngineAddr = "";
        String currentEngineName = empty;
         final SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngine == null) {
            return empty;
        } else {
            currentEngineAddr = searchEngine.getAddr();
            currentEngineName = searchEngine.getName();
        }

        String preSearch = BrowserPreferenceManager.getInstance().getPreSearch();

        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> map = (Map<String, String>) GsonUtils.instance().fromJson(preSearch, type);
        if (map != null) {
            preSearch = BrowserTextUtils.nullToEmpty(map.get(currentEngineName + currentEngineAddr));
        } else {
            preSearch = empty;
        }
        return preSearch;
    }

    @Nullable
    private static SearchRelatedUrl getSearchRelatedUrl(@Nullable SearchEngine searchEngine) {
        if (searchEngine == null) {
            Logger.errorLog(TAG, "searchEngine is null");
            return null;
        }
        return searchEngine.getRelatedUrl();
    }

    @Nullable
    public static String getSmartAddress(@Nullable SearchEngine searchEngine) {
         SmartSearchInfo smartSearchInfo = getFirstSmartSearchInfo(searchEngine);
        if (smartSearchInfo == null) {
            return null;
        }
        return isSmartInfoValid(smartSearchInfo) ? smartSearchInfo.getSmartAddr() : null;
    }

    @Nullable
    private static SmartSearchInfo getFirstSmartSearchInfo(@Nullable SearchEngine searchEngine) {
         SearchRelatedUrl searchRelatedUrl = getSearchRelatedUrl(searchEngine);
        if (searchRelatedUrl == null) {
            return null;
        }
         List<SmartSearchInfo> smartSearchInfo = searchRelatedUrl.getSmartSearchInfo();
        if (smartSearchInfo == null || ListUtil.isEmpty(smartSearchInfo)) {
            return null;
        }
        return smartSearchInfo.get(0);
    }

    @Nullable
    public static String getSmartSuggestUrl(@Nullable SearchEngine searchEngine) {
         SmartSearchInfo smartSearchInfo = getFirstSmartSearchInfo(searchEngine);
        if (smartSearchInfo == null) {
            return null;
        }
        return isSmartInfoValid(smartSearchInfo) ? smartSearchInfo.getSmartSuggestUrl() : null;
    }

    /**
     * Substitutes per-request values into a smart URL. %HuaweiSearch% is left in place for
     * buildSuggestUrl to check and fill.
     */
    private static String fillPlaceholders(final String smartAddress) {
        String filledUrl;
        // The long side comes first, for example "2340_1080".
        String screenSize = ViewLayoutUtils.getScreenLongSide() + "_" + ViewLayoutUtils.getScreenShortSide();

         int networkType = getCurrentNetworkType(AppContextHolder.getAppContext());
        String preSearchKeyword = getPreSearchKeyword();
        // If encoding fails, an empty keyword is used instead.
        if (StringUtils.isNotEmpty(preSearchKeyword)) {
            try {
                preSearchKeyword = URLEncoder.encode(preSearchKeyword, "UTF-8");
            } catch (UnsupportedEncodingException exception) {
                Logger.errorLog(TAG, "catch Exception when getPreSearch");
                preSearchKeyword = "";
            }
        }

        // Read once into a local, so the null check and the use see the same object.
        SearchEngineSuggestResult suggestResult = lastSuggestResult;
        if (suggestResult != null) {
             Map<String, String> suggestUrlParams = suggestResult.getSuggestUrlParams();
            if (suggestUrlParams == null) {
                // With no previous result, or no parameters in it, %SuggestUrl% becomes "0".
                filledUrl = smartAddress.replace("%SuggestUrl%", "0");
            } else {
                filledUrl = SearchUrlUtils.replaceSuggestUrlParams(smartAddress, suggestUrlParams);
            }
        } else {
            filledUrl = smartAddress.replace("%SuggestUrl%", "0");
        }

        filledUrl = filledUrl.replace(PLACEHOLDER_PRE_SEARCH, preSearchKeyword);
        filledUrl = filledUrl.replace(PLACEHOLDER_NET, String.valueOf(networkType));
        filledUrl = filledUrl.replace(PLACEHOLDER_SCREEN_SIZE, screenSize);
        // %oaid% is removed, not filled.
        return filledUrl.replace("%oaid%", "");
    }

    @Nullable
    public static SearchEngineSuggestResult getSuggestInfo(String keyword) {
        Logger.infoLog(TAG, "enter getSuggestInfo");
        SearchRelatedUrl  searchRelatedUrl = getSearchRelatedUrl(SearchEngineManager.getCurrentSearchEngine());

        if (searchRelatedUrl == null) {
            Logger.errorLog(TAG, "searchRelatedUrl == null!");
            return null;
        }

        String buildSuggestUrl = buildSuggestUrl(searchRelatedUrl, keyword);
        if (buildSuggestUrl == null) {
            Logger.errorLog(TAG, "urlStr == null!");
            return null;
        }

        HttpBaseResult httpBaseResult = HttpFacade.getWithTimeout(AppContextHolder.getAppContext(), buildSuggestUrl, 2000);
        // A timeout is reported as an error event. The event carries the user-chosen engine's name
        // (or null when there is none), the related URL and the HTTP message.
        if (ExceptionCode.isSocketTimeout(httpBaseResult.getCode())) {
            final SearchEngine searchEngine = SearchEngineManager.getUserChooseEngine();
            String name;
            if (searchEngine == null) {
                name = null;
            } else {
                name = searchEngine.getName();
            }
            EventReporter.getInstance().reportEvent(9999, new ErrorReport(name, "101_008000", searchRelatedUrl.toString() + " errorMsgFormHttp:" + httpBaseResult.getMessage()));
            Logger.errorLog(TAG, "HTTP_CODE_FAIL_TIMEOUT, first is not 0 : " + httpBaseResult.getCode());
            return null;
        } else if (httpBaseResult.getCode() == 200) {
            // The keyword is saved before the result is stored, so the next request's %PreSearch%
            // carries this keyword.
            saveKeywordForEngine(keyword);
            lastSuggestResult = new SearchEngineSuggestResult(searchRelatedUrl, keyword, (String) httpBaseResult.getBody());
            return lastSuggestResult;
        } else {
            Logger.errorLog(TAG, "return code: " + httpBaseResult.getCode());
            return null;
        }
    }

    /**
     * Both the smart address and the smart suggest URL must be HTTPS, and a null value fails the
     * check.
     */
    private static boolean isSmartInfoValid(@NonNull SmartSearchInfo searchInfo) {
        String smartAddr = searchInfo.getSmartAddr();
        String smartSuggestUrl = searchInfo.getSmartSuggestUrl();
        return URLUtil.isHttpsUrl(smartAddr) && URLUtil.isHttpsUrl(smartSuggestUrl);
    }

    /**
     * Stores the keyword as the current engine's pre-search value. This happens only outside
     * incognito mode, and only for engines with a valid smart suggest URL.
     */
    private static void saveKeywordForEngine(String keyword) {
        if (IncognitoImeUtil.isIncognitoMode()) {
            Logger.infoLog(TAG, "is in incognito mode");
            return;
        }
        final SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngine == null) {
            return;
        }
        String smartSuggestUrl = getSmartSuggestUrl(searchEngine);
        if (TextUtils.isEmpty(smartSuggestUrl)) {
            Logger.infoLog(TAG, "is not engine v3");
            return;
        }
        String currentEngineAddr = searchEngine.getAddr();
        String currentEngineName = searchEngine.getName();

        String preSearch = BrowserPreferenceManager.getInstance().getPreSearch();

        Type type = new TypeToken<Map<String, String>>() {}.getType();
         Map<String, String> map = (Map<String, String>) GsonUtils.instance().fromJson(preSearch, type);
        if (map == null) {
            // When no map can be read, a new one is started; otherwise entries for other engines
            // are kept on each write.
            map = new HashMap<>();
        }
        // Only one keyword is kept per engine, so a later search overwrites the earlier entry.
        map.put(currentEngineName + currentEngineAddr, keyword);

        BrowserPreferenceManager.getInstance().setPreSearch(GsonUtils.instance().toJson(map));
    }
}
