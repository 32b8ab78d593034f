// Stand-in for the unserved dialogue-manager service SDK: types of a service absent from this device.
package com.huawei.hiai.dm.service;
public interface DmConnectionListener {
    void onConnect(int arg0, String arg1);
    void onDisconnected();
}
