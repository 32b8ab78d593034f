// Stand-in for the unserved app-store SDK: plain stand-in for PendingResult.
package com.huawei.appgallery.agd.api;

public class PendingResult<T, U> {
    public void setResultCallback(com.huawei.appgallery.agd.api.ResultCallback p0) {
        
    }

    public java.lang.Object setResultCallback(java.lang.Object p0) {
        return null;
    }
}
