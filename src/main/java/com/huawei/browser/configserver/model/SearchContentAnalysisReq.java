package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * The class represents the query salient words for the server bean class that requests content analysis
 */
public class SearchContentAnalysisReq {
    /**
     * The maximum length for saving search terms when sending requests
     */
    public static final int KEYWORD_MAX_LEN = 200;

    /**
     * Reported value of search engine (baidu)
     */
    public static final String SEARCH_ENGINE_BAIDU = "1";

    /**
     * Reported value of search engine (sogou)
     */
    public static final String SEARCH_ENGINE_SOGOU = "3";

    /**
     * Reported value of search engine (toutiao)
     */
    public static final String SEARCH_ENGINE_TOUTIAO = "2";

    /**
     * Reported value of search engine (shenma)
     */
    public static final String SEARCH_ENGINE_SHENMA = "4";

    /**
     * Reported value of search engine (360)
     */
    public static final String SEARCH_ENGINE_360 = "5";

    /**
     * The reported value of the undefined search engine
     */
    public static final String UNDEFINED_SEARCH_ENGINE = "";

    /**
     * Extra parameters carried with the request
     */
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;
    /**
     * Search keyword
     */
    @SerializedName("keyword")
    @Nullable
    private String keyword;
    /**
     * Return to the salient terms requested last time
     */
    @SerializedName("queryTag")
    @Nullable
    private String queryTag;
    /**
     * Current search engine
     */
    @SerializedName("searchEngine")
    @Nullable
    private String searchEngine;
    /**
     * Request ID corresponding to this request
     */
    @SerializedName("searchReqID")
    @Nullable
    private String searchReqID;

    /**
     * Obtain the extra parameters carried with the request.
     *
     * @return extra parameters carried with the request.
     */
    @Nullable
    public String getExtInfo() {
        // Returned as stored. It is null when never set, because only the keyword setter
        // normalizes its input.
        return extInfo;
    }

    /**
     * Gets the keyword for the search term.
     *
     * @return keyword for search item,
     */
    @Nullable
    public String getKeyword() {
        return keyword;
    }

    /**
     * Gets the query tag for the search item.
     *
     * @return query tag for search item.
     */
    @Nullable
    public String getQueryTag() {
        return queryTag;
    }

    /**
     * Gets the current search engine.
     *
     * @return the current search engine.
     */
    @Nullable
    public String getSearchEngine() {
        return searchEngine;
    }

    /**
     * Gets the request ID corresponding to this request.
     *
     * @return request ID to obtain the query salient words of search items.
     */
    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    /**
     * Sets the extra parameters carried with the request.
     *
     * @param extInfo extra parameters carried with the request.
     */
    public void setExtInfo(@Nullable String extInfo) {
        // Stored unchanged, with no length limit, unlike the keyword.
        this.extInfo = extInfo;
    }

    /**
     * Sets the keyword of the search item, truncated to the maximum length.
     *
     * @param keyword the keyword for the search item to be set.
     */
    public void setKeyword(@Nullable String keyword) {
        // Null and empty input both become "", so after this setter the keyword is never null.
        // Longer input keeps only its first KEYWORD_MAX_LEN (200) chars: a 250-char keyword keeps
        // chars 0 to 199. The limit counts UTF-16 code units, so a cut can fall between the two
        // halves of a surrogate pair.
        this.keyword = keyword == null || StringUtils.isEmpty(keyword) ? ""
                : keyword.substring(0, Math.min(keyword.length(), KEYWORD_MAX_LEN));
    }

    /**
     * Sets the query tag for the query keyword.
     *
     * @param queryTag query tag for the query keyword to be set.
     */
    public void setQueryTag(@Nullable String queryTag) {
        // Stored unchanged. Null is kept as null rather than turned into "".
        this.queryTag = queryTag;
    }

    /**
     * Sets the current search engine.
     *
     * @param searchEngine current search engine to be set.
     */
    public void setSearchEngine(@Nullable String searchEngine) {
        // Any string is accepted. The SEARCH_ENGINE_* constants are not enforced here.
        this.searchEngine = searchEngine;
    }

    /**
     * Sets the request ID for the query.
     *
     * @param searchReqID request ID to be set.
     */
    public void setSearchReqID(@Nullable String searchReqID) {
        // Stored unchanged. The response carries a searchReqID field of the same name.
        this.searchReqID = searchReqID;
    }

}
