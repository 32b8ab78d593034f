/*
 * Holds the settings for one download's HTTP request: the URL, headers, resume offset, slice info,
 * destination Uri and POST body, all copied from a DownloadRequest. build() first works out the
 * destination Uri. It parses the request's content Uri, or, for storage type 0 with a file path,
 * asks FileProvider for a Uri under the "<package>.fileprovider" authority. It then builds the
 * object and adds the POST fields only for POST requests. The URL, cookie, referer, user agent and
 * guid are fixed at construction, while fields such as currentBytes stay mutable so the download's
 * progress can be written back.
 */
package com.huawei.hicloud.download.task;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.task.parallel.SliceInfo;
import com.huawei.hicloud.log.Logger;

import java.io.File;

public class RequestParameters {
    private static final String TAG = "RequestParameters";
    @Nullable
    public String accept;
    @Nullable
    public String acceptLanguage;
    public int allowNetworkType;
    @Nullable
    public final String cookie;
    @Nullable
    public String contentType;
    /**
     * Byte offset already downloaded, seeded from the request's download bytes and updated through
     * setCurrentBytes.
     */
    public long currentBytes;
    @Nullable
    public String eTag;
    @Nullable
    private final String guid;
    public boolean isPostRequest;
    @Nullable
    public Uri pathUri;
    @Nullable
    public String postData;
    @Nullable
    public final String referer;
    @Nullable
    public String secFetchDest;
    @Nullable
    public String secFetchMode;
    @Nullable
    public String secFetchSite;
    @Nullable
    public String secFetchUser;
    @Nullable
    public SliceInfo sliceInfo;
    public boolean supportParallel;
    public long totalLength;
    @Nullable
    public final String url;
    @Nullable
    public final String userAgent;

    /**
     * isPostRequest always starts false here, and contentType and postData are not parameters, so
     * they stay null until build() sets them for a POST request.
     */
    public RequestParameters(@Nullable String guid, @Nullable String url, @Nullable String cookie, @Nullable String referer, @Nullable String userAgent, long currentBytes, @Nullable String eTag, int allowNetworkType, @Nullable SliceInfo sliceInfo, @Nullable Uri pathUri, @Nullable String secFetchDest, @Nullable String secFetchMode, @Nullable String secFetchSite, @Nullable String secFetchUser, long totalLength, @Nullable String accept, @Nullable String acceptLanguage, boolean supportParallel) {
        this.guid = guid;
        this.url = url;
        this.cookie = cookie;
        this.referer = referer;
        this.userAgent = userAgent;
        this.currentBytes = currentBytes;
        this.isPostRequest = false;
        this.eTag = eTag;
        this.allowNetworkType = allowNetworkType;
        this.sliceInfo = sliceInfo;
        this.pathUri = pathUri;
        this.secFetchDest = secFetchDest;
        this.secFetchMode = secFetchMode;
        this.secFetchSite = secFetchSite;
        this.secFetchUser = secFetchUser;
        this.totalLength = totalLength;
        this.accept = accept;
        this.acceptLanguage = acceptLanguage;
        this.supportParallel = supportParallel;
    }

    @NonNull
    public static RequestParameters build(@NonNull DownloadRequest downloadRequest) {
        Context applicationContext = ContextUtils.getApplicationContext();
        Uri uri = null;
        String filePath = downloadRequest.getFilePath();
        // A non-zero storage type, or a missing file path, means the destination is described by
        // the request's content Uri string.
        if (downloadRequest.getStorageType() != 0 || filePath == null) {
            uri = Uri.parse(downloadRequest.getContentUri());
        } else {
            try {
                // FileProvider throws IllegalArgumentException when the file lies outside the
                // paths configured for that authority; the error is only logged, and pathUri stays
                // null in the built parameters.
                uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".fileprovider", new File(filePath));
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "generate Uri from file path failed.");
            }
        }
        // The request id becomes the guid and the request's download bytes become currentBytes;
        // every other argument maps to the same-named value.
        RequestParameters requestParameters = new RequestParameters(downloadRequest.getRequestId(), downloadRequest.getUrl(), downloadRequest.getCookie(), downloadRequest.getReferrer(), downloadRequest.getUserAgent(), downloadRequest.getDownloadBytes(), downloadRequest.getETag(), downloadRequest.getAllowNetworkType(), downloadRequest.getSliceInfo(), uri, downloadRequest.getSecFetchDest(), downloadRequest.getSecFetchMode(), downloadRequest.getSecFetchSite(), downloadRequest.getSecFetchUser(), downloadRequest.getTotalLength(), downloadRequest.getAccept(), downloadRequest.getAcceptLanguage(), downloadRequest.isSupportParallel()) {
        };
        // For non-POST requests isPostRequest stays false and contentType and postData stay null.
        if (downloadRequest.isPostRequest()) {
            requestParameters.setPostRequest(true);
            requestParameters.setContentType(downloadRequest.getContentType());
            requestParameters.setPostData(downloadRequest.getPostData());
        }
        return requestParameters;
    }

    int getAllowNetworkType() {
        return this.allowNetworkType;
    }

    long getCurrentBytes() {
        return this.currentBytes;
    }

    @Nullable
    String getGuid() {
        return this.guid;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    /**
     * Package-private so that code in this package can record progress; other callers can assign
     * the public field directly.
     */
    void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setPostData(@Nullable String postData) {
        this.postData = postData;
    }

    void setPostRequest(boolean isPostRequest) {
        this.isPostRequest = isPostRequest;
    }
}
