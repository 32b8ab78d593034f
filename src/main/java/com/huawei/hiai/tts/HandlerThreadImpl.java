package com.huawei.hiai.tts;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.huawei.hiai.tts.utils.TLog;

/**
 * Owns one background HandlerThread and a Handler on its looper, guarded by a single lock so
 * posting work and shutdown cannot interleave. Call initHandlerThread before execute; before that,
 * and after releaseHandlerThread, execute drops runnables silently.
 */
public class HandlerThreadImpl {
    public static final long JOIN_WAIT_TIME = 100;
    private static final String TAG = "HandlerThreadImpl";
    public static final int THREAD_PRIORITY = -20;
    private Handler handler;
    private HandlerThread handlerThread;
    private String handlerThreadName;
    private final Object lock = new Object();

    private boolean isAlive() {
        return this.handlerThread != null && this.handlerThread.isAlive();
    }

    public void initHandlerThread(String tagName, int threadPriority) {
        synchronized (this.lock) {
            this.handlerThreadName = tagName;
            // A live thread is reused, so threadPriority is ignored and the new tagName only
            // changes the name used in logs.
            if (!isAlive()) {
                this.handlerThread = new HandlerThread(tagName, threadPriority);
                this.handlerThread.start();
                TLog.i(TAG, "initHandlerThread new HandlerThread success, name: " + this.handlerThreadName);
            }
            if (this.handler == null) {
                // getLooper blocks until the new thread has prepared its looper and returns null
                // if the thread is not alive; in that case the Handler binds to the calling
                // thread's looper instead.
                Looper looper = this.handlerThread.getLooper();
                this.handler = looper != null ? new Handler(looper) : new Handler();
                TLog.i(TAG, "initHandlerThread new Handler success, name: " + this.handlerThreadName);
            }
        }
    }

    public void releaseHandlerThread(long waitTime) {
        synchronized (this.lock) {
            // Pending messages are removed first, so quitSafely finds an empty queue and the
            // thread ends without running queued work; handler is nulled so later execute calls
            // are ignored.
            removeCallbacksAndMessages();
            this.handler = null;
            if (isAlive()) {
                this.handlerThread.quitSafely();
                this.handlerThread = null;
                TLog.i(TAG, "releaseHandlerThread success, name: " + this.handlerThreadName);
            }
        }
    }

    public void removeCallbacksAndMessages() {
        synchronized (this.lock) {
            if (this.handler != null) {
                // A null token removes every pending callback and message on this handler.
                this.handler.removeCallbacksAndMessages(null);
                TLog.i(TAG, "removeCallbacksAndMessages success, name: " + this.handlerThreadName);
            }
        }
    }

    public void execute(Runnable runnable) {
        synchronized (this.lock) {
            if (this.handler != null) {
                this.handler.post(runnable);
            }
        }
    }
}
