/*
 * Holds the parameters of one download start: request id, URL, start info, MIME type, origin code,
 * host id, an optional domain URL and the callback that begins the download. It is a plain mutable
 * holder. Every field is filled by the constructor, and all but the host id and domain URL can be
 * replaced later through setters.
 */
package com.huawei.browser.download.model;

import androidx.annotation.Nullable;

import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.hicloud.concurrent.Action1;

public class DownloadStartRequest {
    private String requestId;

    private String downloadUrl;

    private DownloadStartInfo downloadStartInfo;

    private String mimeType;

    /**
     * Callback to run when the download should begin; this class only stores it and never calls
     * it.
     */
    private Action1<Object> startDownloadAction;

    private int from;

    /**
     * Together with domainUrl, this is set only by the constructor, since neither field has a
     * setter.
     */
    private String hostId;

    /**
     * The only field marked nullable; callers of getDomainUrl must handle null.
     */
    @Nullable
    private String domainUrl;

    /**
     * Callers must pass from before startDownloadAction, which is the reverse of the field order.
     */
    public DownloadStartRequest(String requestId, String downloadUrl, DownloadStartInfo downloadStartInfo,
            String mimeType, int from, Action1<Object> startDownloadAction, String hostId,
            @Nullable String domainUrl) {
        this.requestId = requestId;
        this.downloadUrl = downloadUrl;
        this.downloadStartInfo = downloadStartInfo;
        this.mimeType = mimeType;
        this.startDownloadAction = startDownloadAction;
        this.from = from;
        this.hostId = hostId;
        this.domainUrl = domainUrl;
    }

    @Nullable
    public String getDomainUrl() {
        return domainUrl;
    }

    public DownloadStartInfo getDownloadStartInfo() {
        return downloadStartInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFrom() {
        return from;
    }

    public String getHostId() {
        return hostId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getRequestId() {
        return requestId;
    }

    public Action1<Object> getStartDownloadAction() {
        return startDownloadAction;
    }

    public void setDownloadStartInfo(DownloadStartInfo downloadStartInfo) {
        this.downloadStartInfo = downloadStartInfo;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStartDownloadAction(Action1<Object> startDownloadAction) {
        this.startDownloadAction = startDownloadAction;
    }
}
