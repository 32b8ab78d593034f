// Stand-in for the unserved data-service SDK: plain stand-in for ICloudDataCallback.
package com.huawei.ids.pdk.operator;

public interface ICloudDataCallback {
    void onResult(int result, java.lang.String description);
}
