package com.huawei.browser.webview;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Describe origin url of a load url request, when is search the url is not clear. This class helps
 * os evaluate this issue.
 *
 */
public class SearchRequest {

    /**
     * Used when the url is transferred due to a URL input.
     */
    public static final String SOURCE_SEARCH_URL = "search_url";

    /**
     * Used when it is opened from History.
     */
    public static final String SOURCE_HISTORY = "history";

    /**
     * Used when it is opened from Favor.
     */
    public static final String SOURCE_FAVOR = "favor";

    /**
     * Used when the url has been searched due to a key-word input.
     */
    public static final String SOURCE_SEARCH_KEY = "search_key";

    /**
     * By default, url type should be set to url.
     */
    public static final int URL_TYPE_URL = 0;

    /**
     * When url type is key having url contents set to a searching engine, then should set to
     * keyword.
     */
    public static final int URL_TYPE_KEYWORD = 1;

    /**
     * The Gson names set the JSON keys, so renaming the fields does not change the serialized
     * form, but editing these strings does.
     */
    @SerializedName("keyword")
    @Nullable
    private String keyword;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("urlType")
    private int urlType;

    /**
     * The keyword is kept only for keyword searches. urlType stays at its default 0, URL_TYPE_URL,
     * in both branches.
     */
    public SearchRequest(boolean isKeyWord, @Nullable String keyword) {
        if (isKeyWord) {
            this.source = SOURCE_SEARCH_KEY;
            this.keyword = keyword;
        } else {
            this.source = SOURCE_SEARCH_URL;
        }
    }

    /**
     * The source is stored as given, including null or a value outside the SOURCE_ constants.
     */
    public SearchRequest(@Nullable String source, int urlType) {
        this.source = source;
        this.urlType = urlType;
    }

    public SearchRequest(@Nullable String source) {
        this(source, URL_TYPE_URL);
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
