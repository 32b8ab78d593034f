// Stand-in for the unserved system extension API: plain stand-in for BuildEx.
package com.huawei.system;

public class BuildEx {
    public static java.lang.CharSequence getOsBrand() {
        return null;
    }
}
