/*
 * Provides shared Handlers for posting work. mainHandler runs on the main looper. asyncHandler
 * runs on a background HandlerThread named asyncCallback, started once when the class loads.
 * runAsync and runAsyncDelayed post only to asyncHandler, so tasks posted through them run one at
 * a time in posting order.
 */
package com.huawei.vassistant.readerbase;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具
 */
public class ThreadUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler asyncHandler;

    static {
        HandlerThread asyncThread = new HandlerThread("asyncCallback");
        asyncThread.start();
        Looper mainLooper = asyncThread.getLooper();
        // getLooper returns null if the thread is not alive; in that case async tasks run on the
        // main thread instead.
        if (mainLooper == null) {
            mainLooper = Looper.getMainLooper();
        }
        asyncHandler = new Handler(mainLooper);
    }

    public static void runAsync(Runnable runnable) {
        asyncHandler.post(runnable);
    }

    public static void runAsyncDelayed(Runnable runnable, long time) {
        asyncHandler.postDelayed(runnable, time);
    }
}
