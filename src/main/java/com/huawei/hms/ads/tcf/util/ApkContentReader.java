package com.huawei.hms.ads.tcf.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Posts work to a Handler; delayed work carries a tag by which it can be removed.
 */
public class ApkContentReader {
    private final Handler handler;

    public ApkContentReader(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, String tag, long delayMillis) {
        if (runnable != null) {
            handler.postAtTime(runnable, tag, SystemClock.uptimeMillis() + delayMillis);
        }
    }

    public void remove(String tag) {
        if (tag != null) {
            handler.removeCallbacksAndMessages(tag);
        }
    }
}
