// Stand-in for the unserved HMS ML/scan kit SDK: plain stand-in for MLApplication.
package com.huawei.hms.mlsdk.common;

public class MLApplication {
    public static java.lang.String getInstance() {
        return null;
    }
}
