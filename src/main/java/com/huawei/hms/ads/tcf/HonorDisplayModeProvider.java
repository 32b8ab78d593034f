/*
 * Singleton display-mode source that names a vendor version class and reads the fold-screen
 * display mode from the vendor's HwFoldScreenManagerEx static call. Creation runs under a lock,
 * and the returned object holds no state of its own.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;

/**
 * 荣耀的折叠屏状态辨别类。
 */
public class HonorDisplayModeProvider extends DefaultDisplayModeProvider {
    private static final byte[] lock = new byte[0];

    private static DisplayModeInfo instance;

    /**
     * The context is not kept, since every answer comes from constants or static calls.
     */
    private HonorDisplayModeProvider(Context context) {
    }

    public static DisplayModeInfo getInstance(Context context) {
        return createInstance(context);
    }

    private static DisplayModeInfo createInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new HonorDisplayModeProvider(context);
            }
            return instance;
        }
    }

    @Override
    public String getVersionClassName() {
        // The $ separator is the binary-name form of a nested class, the form that Class.forName
        // accepts.
        return "com.hihonor.android.os.Build$VERSION";
    }

    @Override
    public int getDisplayMode() {
        return HwFoldScreenManagerEx.getDisplayMode();
    }
}
