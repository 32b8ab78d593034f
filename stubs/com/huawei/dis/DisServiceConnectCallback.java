// Stand-in for the unserved distributed-service SDK: types of a service absent from this device.
package com.huawei.dis;
public interface DisServiceConnectCallback {
    void onConnect();
    void onDisconnect();
}
