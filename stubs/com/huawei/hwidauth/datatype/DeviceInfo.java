// Stand-in for the unserved account SDK: plain stand-in for DeviceInfo.
package com.huawei.hwidauth.datatype;

public class DeviceInfo {
    public static com.huawei.hwidauth.datatype.DeviceInfo create(android.app.Activity p0, java.lang.String p1) {
        return null;
    }
}
