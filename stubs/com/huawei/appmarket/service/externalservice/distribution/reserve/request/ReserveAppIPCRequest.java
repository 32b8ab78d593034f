// Stand-in for the unserved app-store SDK: plain stand-in for ReserveAppIPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.reserve.request;

public class ReserveAppIPCRequest {
    public void setPackageName(java.lang.String p0) {
        
    }

    public void setDownloadParams(java.lang.String p0) {
        
    }

    public void setAdvInfo(java.lang.String p0) {
        
    }

    public void setReferrer(java.lang.String p0) {
        
    }

    public void setInstallType(java.lang.String p0) {
        
    }

    public void setMediaPkg(java.lang.String p0) {
        
    }
}
