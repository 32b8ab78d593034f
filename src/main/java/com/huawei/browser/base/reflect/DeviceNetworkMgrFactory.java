/*
 * Creates a new reflection-backed proxy on every call to read device network policy.
 */
package com.huawei.browser.base.reflect;

import androidx.annotation.NonNull;

public class DeviceNetworkMgrFactory {
    @NonNull
    public static DeviceNetworkMgrInterface getDeviceNetworkMgr() {
        return new DeviceNetworkMgrProxy();
    }
}
