// Stand-in for the unserved app-store SDK: plain stand-in for StartDownloadV2IPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class StartDownloadV2IPCRequest {
    public void setPackageName(java.lang.String p0) {
        
    }

    public void setMediaPkg(java.lang.String p0) {
        
    }

    public void setDownloadParams(java.lang.String p0) {
        
    }

    public void setReferrer(java.lang.String p0) {
        
    }

    public void setContentId(java.lang.String p0) {
        
    }

    public void setSupportFunction(int p0) {
        
    }

    public void setAppInfo(java.lang.String p0) {
        
    }

    public void setInstallType(java.lang.String p0) {
        
    }

    public void setAdvInfo(java.lang.String p0) {
        
    }

    public void setAdvPlatform(int p0) {
        
    }

    public java.lang.String getPackageName() {
        return null;
    }
}
