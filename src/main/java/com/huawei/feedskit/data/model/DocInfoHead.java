/*
 * Adds four fields to CommonClientHead: the document ID under the lowercase key "docid", the
 * detail-page type, the page URL and a VideoAntiLeechingContext. Gson reads and writes each under
 * the key in its @SerializedName, and each stays null until set. The getters and setters pass
 * values through unchanged.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DocInfoHead extends CommonClientHead {

    /**
     * Document ID
     */
    @SerializedName(value = "docid")
    @Nullable
    private String docId;

    /**
     * The page type of the detail page.
     */
    @SerializedName(value = "pageType")
    @Nullable
    private String pageType;

    @SerializedName(value = "pageUrl")
    @Nullable
    private String pageUrl;

    /**
     * Video anti-leeching context
     */
    @SerializedName(value = "videoAntiLeechingContext")
    @Nullable
    private VideoAntiLeechingContext videoAntiLeechingContext;

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getPageUrl() {
        return pageUrl;
    }

    @Nullable
    public VideoAntiLeechingContext getVideoAntiLeechingContext() {
        return videoAntiLeechingContext;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(@Nullable String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setVideoAntiLeechingContext(@Nullable VideoAntiLeechingContext videoAntiLeechingContext) {
        this.videoAntiLeechingContext = videoAntiLeechingContext;
    }
}
