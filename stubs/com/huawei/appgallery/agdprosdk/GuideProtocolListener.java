// Stand-in for the unserved app-store SDK: plain stand-in for GuideProtocolListener.
package com.huawei.appgallery.agdprosdk;

public class GuideProtocolListener {
    public GuideProtocolListener() {
    }

    public GuideProtocolListener(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0) {
    }
}
