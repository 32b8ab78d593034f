// Stand-in for the unserved app-store SDK: plain stand-in for BaseIPCRequest.
package com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data;

public class BaseIPCRequest {
    public java.lang.String getMethod() {
        return null;
    }
}
