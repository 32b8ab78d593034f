// Stand-in for the unserved secure-component library: activity crash protection. The stand-in only forwards uncaught
// exceptions to the handler and then to the previous default handler; it keeps no activity alive.
package com.huawei.secure.android.common.activity.protect;

import android.content.Context;

public class ActivityProtect {
    public static void init(Context context, ExceptionHandler handler) {
        if (handler == null) {
            return;
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            handler.onUncaughtExceptionHappened(thread, ex);
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }
}
