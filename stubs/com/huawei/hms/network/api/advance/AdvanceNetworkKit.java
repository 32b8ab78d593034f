// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for AdvanceNetworkKit.
package com.huawei.hms.network.api.advance;

public class AdvanceNetworkKit {
    public static com.huawei.hms.network.api.advance.AdvanceNetworkKit getInstance() {
        return new com.huawei.hms.network.api.advance.AdvanceNetworkKit();
    }

    public void setWrapperLogger(com.huawei.hms.framework.network.restclient.hwhttp.WrapExtLogger p0, boolean p1) {
        
    }
}
