// Stand-in for the unserved dialogue-manager service SDK: types of a service absent from this device.
package com.huawei.hiai.dm.service;
public interface DmServiceListener {
    void onResponse(String arg0);
}
