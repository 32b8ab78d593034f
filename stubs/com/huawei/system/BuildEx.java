// Stand-in for the unserved system extension API: the OS brand, read from the system properties ("" where unset).
package com.huawei.system;

import android.os.SystemProperties;

public class BuildEx {
    public static String getOsBrand() {
        return SystemProperties.get("ro.build.os.brand", "");
    }
}
