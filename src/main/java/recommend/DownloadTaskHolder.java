/*
 * Immutable pair that ties a download request to the id of the host it belongs to; either part may
 * be null, and neither changes after construction.
 */
package recommend;

import androidx.annotation.Nullable;

import com.huawei.hicloud.download.model.DownloadRequest;

/**
 * DownloadTaskHolder
 *
 */
public class DownloadTaskHolder {
    /**
     * 下载请求
     */
    @Nullable private final DownloadRequest downloadRequest;

    /**
     * 宿主Id
     */
    @Nullable private final String hostId;

    /**
     * 构造函数
     *
     * @param hostId 宿主Id
     * @param downloadRequest 下载请求
     */
    public DownloadTaskHolder(
            @Nullable String hostId, @Nullable DownloadRequest downloadRequest) {
        // The arguments come host id first, the reverse of the field order.
        this.hostId = hostId;
        this.downloadRequest = downloadRequest;
    }

    @Nullable
    public DownloadRequest getDownloadRequest() {
        return downloadRequest;
    }

    /**
     * getHostId
     *
     * @return hostId
     */
    @Nullable
    public String getHostId() {
        return hostId;
    }
}
