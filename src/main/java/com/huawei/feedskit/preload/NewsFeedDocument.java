/*
 * Holds one fetched news-feed document: its URL, response code and body text, the time it was
 * obtained, and a size derived from the body text. The URL-only constructor also derives baseUrl
 * from the host. The data constructor and setCacheData store the response and recompute the size.
 * isInvalid compares the obtain time against a retention window.
 */
package com.huawei.feedskit.preload;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.nio.charset.StandardCharsets;

/**
 * News feeds document.
 *
 */
public class NewsFeedDocument {
    @Nullable
    private String baseUrl;

    private long documentSizeB;

    // ms
    private long obtainDocumentTime;

    @Nullable
    private Integer retCode;

    @Nullable
    private String retDesc;

    private boolean isValid;

    @Nullable
    private String url;

    public NewsFeedDocument(@Nullable String url) {
        this.url = url;
        this.baseUrl = UriUtil.getHostByURI(url);
        this.isValid = true;
    }

    /**
     * baseUrl stays null here; only the URL-only constructor sets it.
     */
    public NewsFeedDocument(String url, Integer retCode, String retDesc, long obtainTime) {
        this.url = url;
        this.retCode = retCode;
        this.retDesc = retDesc;
        this.obtainDocumentTime = obtainTime;
        setDocumentSize(retDesc);
        this.isValid = true;
    }

    /**
     * The size is the UTF-8 byte count of the text, not its character count: "abc" gives 3, a
     * single two-byte character gives 2, and null or empty text gives 0.
     */
    private void setDocumentSize(String retDesc) {
        if (StringUtils.isNotEmpty(retDesc)) {
            this.documentSizeB = retDesc.getBytes(StandardCharsets.UTF_8).length;
        } else {
            this.documentSizeB = 0;
        }
    }

    @Nullable
    public String getBaseUrl() {
        return baseUrl;
    }

    public long getDocumentSizeB() {
        return documentSizeB;
    }

    public long getObtainDocumentTime() {
        return obtainDocumentTime;
    }

    @Nullable
    public Integer getRetCode() {
        return retCode;
    }

    @Nullable
    public String getRetDesc() {
        return retDesc;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * To check if url is still valid.
     *
     * @return true if it's invalid otherwise false.
     */
    public boolean isInvalid(int feedsPreloadWebRentitionTimeSec) {
        // Seconds become milliseconds through a long product, so large windows do not overflow
        // int. For example, with a 60 s window and now at 1,000,000 ms, an obtain time of 930,000
        // lies before 940,000, so the method returns true.
        return (System.currentTimeMillis() - feedsPreloadWebRentitionTimeSec * 1000L) > obtainDocumentTime;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Leaves url, baseUrl and the validity flag unchanged, and recomputes documentSizeB from the
     * new text.
     */
    public void setCacheData(Integer retCode, String retDesc, long obtainTime) {
        this.retCode = retCode;
        this.retDesc = retDesc;
        this.obtainDocumentTime = obtainTime;
        setDocumentSize(retDesc);
    }

    public void setObtainDocumentTime(long obtainDocumentTime) {
        this.obtainDocumentTime = obtainDocumentTime;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public void setRetDesc(String retDesc) {
        this.retDesc = retDesc;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
