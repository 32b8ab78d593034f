// Stand-in for the unserved app-store SDK: plain stand-in for ConnectionResult.
package com.huawei.appgallery.agd.api;

public class ConnectionResult {
    public int getStatusCode() {
        return 0;
    }

    public void startResolutionForResult(android.app.Activity p0, int p1) {
        
    }

    public void startResolutionForResult(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0, int p1) {
        
    }
}
