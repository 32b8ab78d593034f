/*
 * Picks the display-mode provider for the device's vendor once and caches it for all later calls.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

public class DisplayModeProviderFactory {
    private static final byte[] lock = new byte[0];

    private static volatile DisplayModeInfo instance;

    public static DisplayModeInfo getProvider(Context context) {
        // Double-checked locking: the volatile field makes a finished instance visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The vendor check runs only on the first call; its result is fixed for the
                    // life of the process.
                    instance = DeviceUtil.isHonorDevice(context)
                        ? HonorDisplayModeProvider.getInstance(context) : HuaweiDisplayModeProvider.getInstance(
                        context);
                }
            }
        }
        return instance;
    }
}
