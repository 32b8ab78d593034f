// Stand-in for the unserved app-store SDK: plain stand-in for ResumeTaskIPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class ResumeTaskIPCRequest {
    public void setPackageName(java.lang.String p0) {
        
    }

    public void setMediaPkg(java.lang.String p0) {
        
    }

    public void setSupportFunction(int p0) {
        
    }
}
