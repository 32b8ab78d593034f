// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for WrapExtLogger.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class WrapExtLogger {
    public WrapExtLogger() {
    }

    public WrapExtLogger(java.lang.Object p0) {
    }
}
