// Stand-in for the unserved system extension API: vendor build information, read from the system properties.
package com.hihonor.android.os;

import android.os.SystemProperties;

public class Build {
    public static class VERSION {
        /** The vendor API level, 0 where the system does not name one. */
        public static final int MAGIC_SDK_INT = SystemProperties.getInt("ro.build.magic_api_level", 0);
    }
}
