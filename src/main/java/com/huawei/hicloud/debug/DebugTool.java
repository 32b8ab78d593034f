package com.huawei.hicloud.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Debug aids: in a debuggable build, StrictMode logs disk and network use on the main thread and
 * leaked resources.
 */
public final class DebugTool {
    private static final String TAG = "DebugTool";

    private DebugTool() {
    }

    public static void init(@Nullable Context context) {
        if (context == null) {
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedClosableObjects().penaltyLog().build());
        Logger.i(TAG, "strict mode on");
    }
}
