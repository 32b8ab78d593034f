// Stand-in for the unserved app-store SDK: plain stand-in for RequestSender.
package com.huawei.appgallery.agdprosdk;

public class RequestSender {
    public static java.lang.Boolean send(com.huawei.appmarket.service.externalservice.distribution.common.request.CommonRequest p0, java.lang.Object p1) {
        return null;
    }

    public static void sendProtocolRequest(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0, com.huawei.appmarket.service.externalservice.distribution.protocol.request.ProtocolRequest p1, com.huawei.appgallery.agdprosdk.GuideProtocolListener p2) {
        
    }
}
