// Stand-in for the unserved app-store SDK: plain stand-in for Status.
package com.huawei.appmarket.framework.coreservice;

public class Status<T> {
    public int getStatusCode() {
        return 0;
    }

    public boolean getResponse() {
        return false;
    }

    public void startResolutionForResult(android.app.Activity p0, java.lang.Object p1) {
        
    }

    public boolean hasResolution() {
        return false;
    }

    public java.lang.Object getResolution() {
        return null;
    }
}
