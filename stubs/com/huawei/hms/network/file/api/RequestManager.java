// Stand-in for the unserved mobile-services network kit SDK: RequestManager; its global config builder keeps no setting.
package com.huawei.hms.network.file.api;

public class RequestManager {
    public static com.huawei.hms.network.file.api.GlobalRequestConfig.Builder newGlobalRequestConfigBuilder() {
        return new com.huawei.hms.network.file.api.GlobalRequestConfig.Builder();
    }
}
