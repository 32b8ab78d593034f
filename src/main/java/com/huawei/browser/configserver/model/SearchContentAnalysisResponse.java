package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

/**
 * The class is the server response Bean class that represents the query salient terms
 */
public class SearchContentAnalysisResponse extends ApiResponse {
    /**
     * Flag that indicates that the query tag has been updated
     */
    public static final String HAS_UPDATED_QUERY_TAG = "1";
    /**
     * Whether the query tag has been updated
     */
    @SerializedName("isUpdate")
    @Nullable
    private String isUpdate;
    /**
     * Query tag for the query terms
     */
    @SerializedName("queryTag")
    @Nullable
    private String queryTag;

    /**
     * The request id corresponding to this request.
     */
    @SerializedName("searchReqID")
    @Nullable
    private String searchReqID;

    /**
     * Obtain the query tag.
     *
     * @return the query tag
     */
    @Nullable
    public String getQueryTag() {
        // Null when the response omits the field. Check before using it as the next queryTag.
        return queryTag;
    }

    /**
     * Obtain the request id corresponding to this request.
     *
     * @return request id corresponding to this request
     */
    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    /**
     * Obtain whether the query keyword has been updated.
     *
     * @return term representing whether the query keyword has been updated
     */
    @Nullable
    public String isUpdate() {
        // Returns the raw string, not a boolean. Compare it with HAS_UPDATED_QUERY_TAG ("1"). Any
        // other value, including null when the field is absent, means no update.
        return isUpdate;
    }

    /**
     * Set the term of whether the query keyword to be set has been updated.
     *
     * @param isUpdate term which indicates whether the query keyword to be set has been updated
     */
    public void setIsUpdate(@Nullable String isUpdate) {
        // The setter name differs from the getter isUpdate(). Only the field name "isUpdate"
        // decides the JSON key.
        this.isUpdate = isUpdate;
    }

    /**
     * Set the query tag.
     *
     * @param queryTag query tag to be set
     */
    public void setQueryTag(@Nullable String queryTag) {
        this.queryTag = queryTag;
    }

    /**
     * Set the request ID for the query.
     *
     * @param searchReqID request ID for the query to be set
     */
    public void setSearchReqID(@Nullable String searchReqID) {
        this.searchReqID = searchReqID;
    }
}
