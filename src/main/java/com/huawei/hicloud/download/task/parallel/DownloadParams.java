/*
 * Holds the settings for one download request: header values, whether to send a POST with a body,
 * whether parallel download is allowed, and the total length. Callers fill it through the setters,
 * and most string setters ignore empty input, so an earlier value stays in place. Getters return
 * each optional string wrapped in Optional. RequestBuilder.createRequestBuilder reads them, adds
 * only the headers that are present, and picks GET or POST.
 */
package com.huawei.hicloud.download.task.parallel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * 一些下载信息参数
 *
 */

public class DownloadParams {

    /**
     * When true, createRequestBuilder switches the request to POST, using postData and contentType
     * as the body; false leaves the builder's default method.
     */
    private boolean isPost = false;

    /**
     * Starts true, so parallel download is allowed unless a caller turns it off.
     */
    private boolean supportParallel = true;

    @Nullable
    private String accept;

    @Nullable
    private String acceptLanguage;

    @Nullable
    private String contentType;

    @Nullable
    private String cookie;

    /**
     * Sent by createRequestBuilder as the If-Match header value.
     */
    @Nullable
    private String etag;

    @Nullable
    private String postData;

    @Nullable
    private String referer;

    @Nullable
    private String secFetchDest;

    @Nullable
    private String secFetchMode;

    @Nullable
    private String secFetchSite;

    @Nullable
    private String secFetchUser;

    /**
     * Zero until setTotalLength is called; any long is stored as given.
     */
    private long totalLength;

    @Nullable
    private String userAgent;

    /**
     * Each Optional getter wraps a field that may still be null, so callers test for presence
     * rather than null; an unset field gives an empty Optional.
     */
    @NonNull
    public Optional<String> getAccept() {
        return Optional.ofNullable(accept);
    }

    @NonNull
    public Optional<String> getAcceptLanguage() {
        return Optional.ofNullable(acceptLanguage);
    }

    @NonNull
    public Optional<String> getContentType() {
        return Optional.ofNullable(contentType);
    }

    @NonNull
    public Optional<String> getCookie() {
        return Optional.ofNullable(cookie);
    }

    @NonNull
    public Optional<String> getEtag() {
        return Optional.ofNullable(etag);
    }

    @NonNull
    public Optional<String> getPostData() {
        return Optional.ofNullable(postData);
    }

    @NonNull
    public Optional<String> getReferer() {
        return Optional.ofNullable(referer);
    }

    @NonNull
    public Optional<String> getSecFetchDest() {
        return Optional.ofNullable(secFetchDest);
    }

    @NonNull
    public Optional<String> getSecFetchMode() {
        return Optional.ofNullable(secFetchMode);
    }

    @NonNull
    public Optional<String> getSecFetchSite() {
        return Optional.ofNullable(secFetchSite);
    }

    @NonNull
    public Optional<String> getSecFetchUser() {
        return Optional.ofNullable(secFetchUser);
    }

    public long getTotalLength() {
        return totalLength;
    }

    @NonNull
    public Optional<String> getUserAgent() {
        return Optional.ofNullable(userAgent);
    }

    public boolean isIsPost() {
        return isPost;
    }

    public boolean isSupportParallel() {
        return supportParallel;
    }

    /**
     * Input that StringUtils.isEmpty reports as empty leaves the current value untouched, so a
     * value once set cannot be cleared through this setter; the same rule holds for every setter
     * below that calls StringUtils.isEmpty.
     */
    public void setAccept(@Nullable String accept) {
        if (!StringUtils.isEmpty(accept)) {
            this.accept = accept;
        }
    }

    /**
     * Unlike its neighbours, this setter stores whatever it receives, so passing null clears an
     * earlier value.
     */
    public void setAcceptLanguage(@Nullable String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    public void setContentType(@Nullable String contentType) {
        if (!StringUtils.isEmpty(contentType)) {
            this.contentType = contentType;
        }
    }

    public void setCookie(@Nullable String cookie) {
        if (!StringUtils.isEmpty(cookie)) {
            this.cookie = cookie;
        }
    }

    public void setETag(@Nullable String etag) {
        if (!StringUtils.isEmpty(etag)) {
            this.etag = etag;
        }
    }

    public void setIsPost(boolean post) {
        this.isPost = post;
    }

    /**
     * Only read when isPost is true; otherwise createRequestBuilder never uses it.
     */
    public void setPostData(@Nullable String postData) {
        if (!StringUtils.isEmpty(postData)) {
            this.postData = postData;
        }
    }

    public void setReferer(@Nullable String referer) {
        if (!StringUtils.isEmpty(referer)) {
            this.referer = referer;
        }
    }

    public void setSecFetchDest(@Nullable String secFetchDest) {
        if (!StringUtils.isEmpty(secFetchDest)) {
            this.secFetchDest = secFetchDest;
        }
    }

    public void setSecFetchMode(@Nullable String secFetchMode) {
        if (!StringUtils.isEmpty(secFetchMode)) {
            this.secFetchMode = secFetchMode;
        }
    }

    public void setSecFetchSite(@Nullable String secFetchSite) {
        if (!StringUtils.isEmpty(secFetchSite)) {
            this.secFetchSite = secFetchSite;
        }
    }

    public void setSecFetchUser(@Nullable String secFetchUser) {
        if (!StringUtils.isEmpty(secFetchUser)) {
            this.secFetchUser = secFetchUser;
        }
    }

    public void setSupportParallel(boolean supportParallel) {
        this.supportParallel = supportParallel;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setUserAgent(@Nullable String userAgent) {
        if (!StringUtils.isEmpty(userAgent)) {
            this.userAgent = userAgent;
        }
    }
}
