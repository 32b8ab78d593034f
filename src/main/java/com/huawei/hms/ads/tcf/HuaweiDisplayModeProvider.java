/*
 * Singleton display-mode source that gives the vendor's BuildEx version class name and takes the
 * display mode from the vendor's static fold-screen manager. Creation runs under a lock.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import com.huawei.android.fsm.HwFoldScreenManagerEx;

public class HuaweiDisplayModeProvider extends DefaultDisplayModeProvider {
    private static final byte[] lock = new byte[0];

    private static DisplayModeInfo instance;

    /**
     * The context is ignored, so the singleton keeps no state.
     */
    private HuaweiDisplayModeProvider(Context context) {
    }

    public static DisplayModeInfo getInstance(Context context) {
        return createInstance(context);
    }

    private static DisplayModeInfo createInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new HuaweiDisplayModeProvider(context);
            }
            return instance;
        }
    }

    @Override
    public String getVersionClassName() {
        // Nested class given in binary-name form, with $ between the outer and inner class.
        return "com.huawei.android.os.BuildEx$VERSION";
    }

    @Override
    public int getDisplayMode() {
        return HwFoldScreenManagerEx.getDisplayMode();
    }
}
