// Stand-in for the unserved app-store SDK: plain stand-in for PauseTaskIPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class PauseTaskIPCRequest {
    public void setPackageName(java.lang.String p0) {
        
    }

    public void setMediaPkg(java.lang.String p0) {
        
    }
}
