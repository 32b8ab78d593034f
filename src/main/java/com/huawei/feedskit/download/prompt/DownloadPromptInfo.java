/*
 * Snapshot of the app details a download prompt needs (id, icon URL, app name, package name), plus
 * a type code saying where they came from. One constructor reads them from a download request and
 * the other from ad app info. The setters let callers overwrite any field afterwards.
 */
package com.huawei.feedskit.download.prompt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadRequest;

public class DownloadPromptInfo {
    @Nullable
    private String id;
    @Nullable
    private String iconUrl;
    @Nullable
    private String appName;
    @Nullable
    private String packageName;
    /**
     * Holds one of the DownloadType codes; if it is never assigned it stays 0, which equals
     * OTHER_DOWNLOAD_TYPE.
     */
    private int downloadType;

    /**
     * A null request returns early, leaving every string null and downloadType 0, so the object
     * reads as an OTHER_DOWNLOAD_TYPE prompt with no id.
     */
    public DownloadPromptInfo(DownloadRequest downloadRequest) {
        if (downloadRequest == null) {
            return;
        }
        createPromptInfo(downloadRequest);
    }

    private void createPromptInfo(@NonNull DownloadRequest downloadRequest) {
        // Plain requests supply only an id; icon URL, app name and package name stay null.
        if (!(downloadRequest instanceof AgdDownloadRequest)) {
            id = downloadRequest.getRequestId();
            downloadType = DownloadType.OTHER_DOWNLOAD_TYPE;
            return;
        }
        AgdDownloadRequest agdDownloadRequest = ClassCastUtils.cast(downloadRequest, AgdDownloadRequest.class);
        // If the cast yields null, every field keeps its default, so the object looks the same as
        // one built from a null request.
        if (agdDownloadRequest == null) {
            return;
        }
        id = agdDownloadRequest.getRequestId();
        iconUrl = agdDownloadRequest.getIconUrl();
        appName = agdDownloadRequest.getAppName();
        packageName = agdDownloadRequest.getPackageName();
        downloadType = DownloadType.AGD_DOWNLOAD_TYPE;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    public int getDownloadType() {
        return downloadType;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    /**
     * Codes stored in downloadType: 0 for plain requests, 1 for AgdDownloadRequest, and 2 for
     * AdAppInfo.
     */
    public interface DownloadType {
        int OTHER_DOWNLOAD_TYPE = 0;
        int AGD_DOWNLOAD_TYPE = 1;
        int PPS_DOWNLOAD_TYPE = 2;
    }

    /**
     * Here the id comes from the ad's unique id rather than from a request id.
     */
    public DownloadPromptInfo(@NonNull AdAppInfo adAppInfo) {
        id = adAppInfo.getUniqueId();
        iconUrl = adAppInfo.getIconUrl();
        appName = adAppInfo.getAppName();
        packageName = adAppInfo.getPackageName();
        downloadType = DownloadType.PPS_DOWNLOAD_TYPE;
    }
}
