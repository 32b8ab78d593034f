// Stand-in for the unserved secure-component library: plain stand-in for ActivityProtect.
package com.huawei.secure.android.common.activity.protect;

public class ActivityProtect {
    /** The stand-in installs no protection of its own. */
    public static void init(android.content.Context context, com.huawei.secure.android.common.activity.protect.ExceptionHandler handler) {
    }
}
