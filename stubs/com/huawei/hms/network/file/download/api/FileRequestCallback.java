// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for FileRequestCallback.
package com.huawei.hms.network.file.download.api;

public class FileRequestCallback {
    /**
     * The DownloadManager stub never calls onStart or onProgress, so only onSuccess and
     * onException are reached.
     */
    public com.huawei.hms.network.file.download.api.GetRequest onStart(com.huawei.hms.network.file.download.api.GetRequest getRequest) {
        return null;
    }

    public void onProgress(com.huawei.hms.network.file.download.api.GetRequest getRequest, com.huawei.hms.network.file.api.Progress progress) {
        
    }

    public void onSuccess(com.huawei.hms.network.file.api.Response<com.huawei.hms.network.file.download.api.GetRequest, java.io.File, java.io.Closeable> fileResponse) {
        
    }

    public void onException(com.huawei.hms.network.file.download.api.GetRequest getRequest, com.huawei.hms.network.file.api.exception.NetworkException e, com.huawei.hms.network.file.api.Response<com.huawei.hms.network.file.download.api.GetRequest, java.io.File, java.io.Closeable> fileResponse) {
        
    }
}
