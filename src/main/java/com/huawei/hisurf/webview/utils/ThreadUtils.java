package com.huawei.hisurf.webview.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs SDK callbacks on the main (UI) thread.
 */
public final class ThreadUtils {
    private static final Object LOCK = new Object();
    private static Handler uiHandler;

    private ThreadUtils() {
    }

    private static Handler getUiHandler() {
        synchronized (LOCK) {
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
            return uiHandler;
        }
    }

    /**
     * Posts the task to the UI thread; it never runs inside this call.
     */
    public static void post(Runnable task) {
        getUiHandler().post(task);
    }

    /**
     * Posts the task to the UI thread; it never runs inside this call.
     */
    public static void postOnUiThread(Runnable task) {
        getUiHandler().post(task);
    }

    /**
     * Runs the task at once when called on the UI thread, otherwise posts it there.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getUiHandler().post(task);
        }
    }
}
