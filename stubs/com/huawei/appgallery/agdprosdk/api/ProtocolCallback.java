// Stand-in for the unserved app-store SDK: plain stand-in for ProtocolCallback.
package com.huawei.appgallery.agdprosdk.api;

public interface ProtocolCallback {
    void onGuideProtocolResult(int result, int reason);
}
