// Stand-in for the unserved app-store SDK: plain stand-in for QueryTaskIPCRequest.
package com.huawei.appmarket.service.externalservice.distribution.download.request;

public class QueryTaskIPCRequest {
    public void setMediaPkg(java.lang.String p0) {
        
    }
}
