// Stand-in for the unserved app-store SDK: plain stand-in for UnregisterDownloadCallbackIPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class UnregisterDownloadCallbackIPCRequest {
    public void setCallback(com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback p0) {
        
    }

    public void setCallback(java.lang.Object p0) {
        
    }
}
