// Stand-in for the unserved system extension API: fold-screen state. No fold-screen service exists here, so the
// display mode is always 0 (unknown).
package com.huawei.android.fsm;

public class HwFoldScreenManagerEx {
    public static int getDisplayMode() {
        return 0;
    }
}
