// Stand-in for the unserved system extension API: plain stand-in for HwFoldScreenManagerEx.
package com.huawei.android.fsm;

public class HwFoldScreenManagerEx {
    public static int getDisplayMode() {
        return 0;
    }
}
