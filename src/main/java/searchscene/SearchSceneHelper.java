/*
 * Decides whether a search navigation's target URL gets an extra query parameter for a configured
 * cooperative search engine, and appends it. rewriteSoSearchUrl reads settings from the
 * ClientDiversionUiConfigCache singleton. It uses hasValidSearchParams to check the feature switch
 * and the parameter name, and isCooperativeEngineMatch to check that a URL belongs to a
 * cooperative engine whose name equals the configured one. appendSearchParam then adds the
 * parameter. Every failed check returns the target URL unchanged.
 */
package searchscene;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.EngineInfo;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.SearchEngineType;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class SearchSceneHelper {
    private static final String TAG = "SearchSceneHelper";

    /**
     * Asks SearchPageIdentifier which engine serves the URL. A match needs both the cooperative
     * engine type and the exact configured engine name, so a non-cooperative engine with the same
     * name does not match.
     */
    private static boolean isCooperativeEngineMatch(String desSearchEngineName, @Nullable String url) {
        EngineInfo searchEngineInfo =
                SearchPageIdentifier.getInstance().getEngineInfo(url);
        boolean isCooperativeSearchEngine =
                (SearchEngineType.COOPERATIVE_SEARCH_ENGINE == searchEngineInfo.getEngineType());
        String engineName = searchEngineInfo.getEngineName();
        boolean isSoSearchEngine = StringUtils.equal(desSearchEngineName, engineName);

        Logger.infoLog(TAG, "checkEngine: desSearchEngineName is " + desSearchEngineName
                + ", engineName is " + engineName
                + ", isCooperativeSearchEngine is " + isCooperativeSearchEngine
                + ", isSoSearchEngine is " + isSoSearchEngine);

        return isCooperativeSearchEngine && isSoSearchEngine;
    }

    private static boolean hasValidSearchParams(@NonNull ClientDiversionUiConfigCache browserSwitch) {
        if (!browserSwitch.isSearchSceneParamEnabled()) {
            Logger.debugLog(TAG, "360SearchSceneParamEnable is 0");
            return false;
        }

        String queryParam = browserSwitch.getSearchResultQueryParam();
        // A parameter name made only of whitespace is rejected, as is an empty one.
        if (StringUtils.isEmpty(queryParam) || StringUtils.isEmpty(queryParam.trim())) {
            Logger.debugLog(TAG, "360QueryParam is invalid");
            return false;
        }

        return true;
    }

    /**
     * Return the target url with the search scene query param appended, or the target url unchanged.
     *
     * @param curUrl current url
     * @param gotoUrl go-to url or search keywords
     * @param targetUrl target url
     * @param searchAgain 是否是再次搜索
     * @return url
     */
    @Nullable
    public static String rewriteSoSearchUrl(@Nullable String curUrl, @Nullable String gotoUrl, @Nullable String targetUrl,
                                            boolean searchAgain) {
        Logger.infoLog(TAG, "handleSoSearchParam " + searchAgain);
        ClientDiversionUiConfigCache browserSwitch =
                ClientDiversionUiConfigCache.getInstance();
        if (browserSwitch == null) {
            Logger.warnLog(TAG, "cache is null");
            return targetUrl;
        }

        // Only a keyword search qualifies: when gotoUrl is itself a URL or a scheme URL, the
        // target is returned as is.
        boolean needHandleSoSearchParam = !UrlUtils.isUrlType(gotoUrl)
                && !UrlUtils.isSchemeUrl(gotoUrl)
                && hasValidSearchParams(browserSwitch);
        if (!needHandleSoSearchParam) {
            Logger.infoLog(TAG, "needHandleSoSearchParam is false");
            return targetUrl;
        }

        String engineName =
                browserSwitch.getSearchEngineName();
        if (StringUtils.isEmpty(engineName)) {
            Logger.warnLog(TAG, "searchEngineNameFor360 is null");
            return targetUrl;
        }
        if (isCooperativeEngineMatch(engineName, targetUrl)) {
            // The value is 1 for a first search. It becomes 2 only on a repeat search whose
            // current page is already a result page of the same engine with a non-empty keyword;
            // otherwise it stays 1.
            int paramValue = 1;
            if (searchAgain && isCooperativeEngineMatch(engineName, curUrl)) {
                String searchKeyword = SearchPageIdentifier.getInstance().getSearchKeyword(curUrl);
                paramValue = (!StringUtils.isEmpty(searchKeyword)) ? 2 : 1;
            }
            return appendSearchParam(targetUrl, browserSwitch.getSearchResultQueryParam(), paramValue);
        }
        return targetUrl;
    }

    @Nullable
    private static String appendSearchParam(@Nullable String targetUrl, String queryParam, int paramValue) {
        Logger.infoLog(TAG, "paramKey is " + queryParam + ", paramValue is " + paramValue);
        if (targetUrl == null || StringUtils.isEmpty(targetUrl)) {
            Logger.infoLog(TAG, "target url is empty");
            return targetUrl;
        }
        Uri originUri = Uri.parse(targetUrl);
        Uri.Builder uriBuilder = originUri.buildUpon();
        // Uri.Builder encodes the pair and appends it after any existing query without replacing a
        // parameter of the same name; a target ending in ?q=a with key k and value 2 becomes
        // ?q=a&k=2.
        uriBuilder.appendQueryParameter(queryParam, String.valueOf(paramValue));
        return uriBuilder.build().toString();
    }
}
