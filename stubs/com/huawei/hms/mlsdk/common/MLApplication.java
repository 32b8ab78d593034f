// Stand-in for the unserved mobile-services ML/scan kit SDK: plain stand-in for MLApplication.
package com.huawei.hms.mlsdk.common;

public class MLApplication {
    public static com.huawei.hms.mlsdk.common.MLApplication getInstance() {
        return new com.huawei.hms.mlsdk.common.MLApplication();
    }

    public void setApiKey(java.lang.String p0) {
        
    }
}
