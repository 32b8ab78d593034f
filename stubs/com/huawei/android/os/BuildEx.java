// Stand-in for the unserved system extension API: vendor build information, read from the system properties.
package com.huawei.android.os;

import android.os.SystemProperties;

public class BuildEx {
    public static class VERSION {
        /** The vendor API level, 0 where the system does not name one. */
        public static final int EMUI_SDK_INT = SystemProperties.getInt("ro.build.hw_emui_api_level", 0);
    }
}
