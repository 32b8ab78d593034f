// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for DownloadManager.
package com.huawei.hms.network.file.download.api;

public class DownloadManager {
    public void start(com.huawei.hms.network.file.download.api.GetRequest p0, com.huawei.hms.network.file.download.api.FileRequestCallback p1) {
        
    }

    public static com.huawei.hms.network.file.download.api.GetRequest.Builder newGetRequestBuilder() {
        return new com.huawei.hms.network.file.download.api.GetRequest.Builder();
    }

    public static class Builder {
        public Builder(java.lang.String name) {
        }
    
        public com.huawei.hms.network.file.download.api.DownloadManager.Builder commonConfig(com.huawei.hms.network.file.api.GlobalRequestConfig p0) {
            return this;
        }
    
        public com.huawei.hms.network.file.download.api.DownloadManager build(android.content.Context context) {
            return new com.huawei.hms.network.file.download.api.DownloadManager();
        }
    }
}
