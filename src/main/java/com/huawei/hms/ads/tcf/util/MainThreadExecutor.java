/*
 * Runs tasks on the main thread through one shared ApkContentReader wrapping a main-looper
 * Handler; tagged delayed tasks can be cancelled by tag.
 */
package com.huawei.hms.ads.tcf.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {

    private static final ApkContentReader executor = new ApkContentReader(new Handler(Looper.getMainLooper()));

    public static void post(Runnable r) {
        executor.post(r);
    }

    public static void postDelayed(Runnable r, String tag, long delayMillis) {
        executor.postDelayed(r, tag, delayMillis);
    }

    public static void removeTag(String tag) {
        executor.remove(tag);
    }
}
