// Stand-in for the unserved app-store SDK: plain stand-in for CancelTaskIPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class CancelTaskIPCRequest {
    public void setPackageName(java.lang.String p0) {
        
    }

    public void setMediaPkg(java.lang.String p0) {
        
    }
}
