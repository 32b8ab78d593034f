// Stand-in for the unserved app-store SDK: plain stand-in for GuideManager.
package com.huawei.appgallery.agdprosdk;

public class GuideManager {
    public static com.huawei.appgallery.agdprosdk.GuideManager getInstance(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0) {
        return new com.huawei.appgallery.agdprosdk.GuideManager();
    }

    public com.huawei.appgallery.agdprosdk.api.ProtocolCallback protocolCallback;

    public android.content.Context context;

    public void notifyResult(int p0) {
        
    }

    public void onGuideOpened() {
        
    }
}
