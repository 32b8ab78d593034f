package com.huawei.hicloud.concurrent.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Helpers for the UI (main) thread.
 */
public class ThreadUtils {
    private static final String TAG = "ThreadUtils";

    private static final Object LOCK = new Object();

    private static Handler sUiThreadHandler;

    protected ThreadUtils() {
    }

    /**
     * @return a handler of the main looper
     */
    public static Handler getUiThreadHandler() {
        synchronized (LOCK) {
            if (sUiThreadHandler == null) {
                sUiThreadHandler = new Handler(Looper.getMainLooper());
            }
            return sUiThreadHandler;
        }
    }

    /**
     * @return true on the UI thread
     */
    public static boolean runningOnUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs the task now when on the UI thread, else posts it there.
     */
    public static void runOnUiThread(@NonNull Runnable task) {
        if (runningOnUiThread()) {
            task.run();
        } else {
            getUiThreadHandler().post(task);
        }
    }

    /**
     * Runs the callable now when on the UI thread, else posts it there.
     *
     * @return a future of its value
     */
    public static <T> FutureTask<T> runOnUiThread(@NonNull Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        runOnUiThread((Runnable) task);
        return task;
    }

    /**
     * Runs the task on the UI thread and waits until it is done.
     */
    public static void runOnUiThreadBlocking(@NonNull Runnable task) {
        if (runningOnUiThread()) {
            task.run();
            return;
        }
        FutureTask<Void> future = new FutureTask<>(task, null);
        getUiThreadHandler().post(future);
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.w(TAG, "runOnUiThreadBlocking interrupted");
        } catch (ExecutionException e) {
            throw new RuntimeException("Exception occurred while waiting for runnable", e);
        }
    }

    /**
     * Posts the task to the UI thread, even when called there.
     */
    public static void postOnUiThread(@NonNull Runnable task) {
        getUiThreadHandler().post(task);
    }

    /**
     * Posts the task to the UI thread after delayMillis.
     */
    public static void postOnUiThreadDelayed(@NonNull Runnable task, long delayMillis) {
        getUiThreadHandler().postDelayed(task, delayMillis);
    }

    /**
     * Sleeps the calling thread for millis milliseconds.
     */
    public static void delay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.w(TAG, "delay interrupted");
        }
    }

    /**
     * Logs when called off the UI thread.
     */
    public static void assertOnUiThread() {
        if (!runningOnUiThread()) {
            Logger.e(TAG, "must be called on the UI thread");
        }
    }

    /**
     * Logs when called on the UI thread.
     */
    public static void assertOnBackgroundThread() {
        if (runningOnUiThread()) {
            Logger.e(TAG, "must not be called on the UI thread");
        }
    }
}
