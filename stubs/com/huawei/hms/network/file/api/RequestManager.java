// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for RequestManager.
package com.huawei.hms.network.file.api;

public class RequestManager {
    public static com.huawei.hms.network.file.api.GlobalRequestConfig.Builder newGlobalRequestConfigBuilder() {
        return null;
    }
}
