// Stand-in for the unserved HMS network kit SDK: plain stand-in for DownloadManager.
package com.huawei.hms.network.file.download.api;

public class DownloadManager {
    public java.lang.Object newGetRequestBuilder() {
        return null;
    }

    public void start(com.huawei.hms.network.file.download.api.GetRequest p0, com.huawei.hms.network.file.download.api.FileRequestCallback p1) {
        
    }

    public static class Builder {
    
    }
}
