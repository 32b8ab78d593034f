// Stand-in for the unserved system extension API: plain stand-in for BuildEx.
package com.huawei.android.os;

public class BuildEx {
    public static final int VERSION = 97568;

    public static java.lang.CharSequence getOsBrand() {
        return null;
    }
}
