// Stand-in for the unserved secure-component library: plain stand-in for ActivityProtect.
package com.huawei.secure.android.common.activity.protect;

public class ActivityProtect {
    public void init(android.content.Context p0, com.huawei.secure.android.common.activity.protect.ExceptionHandler p1) {
        
    }
}
