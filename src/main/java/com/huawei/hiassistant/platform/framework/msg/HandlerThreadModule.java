package com.huawei.hiassistant.platform.framework.msg;

import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hiassistant.platform.base.msg.AssistantMessage;

/**
 * A framework module with its own handler thread: it is set up on that thread (initInHandler) and
 * handles the bus messages sent to it there, one at a time and in order (processMessage).
 */
public class HandlerThreadModule {
    private final HandlerThread thread;

    private final Handler handler;

    public HandlerThreadModule(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Runs initInHandler on the module's thread.
     */
    public void init() {
        handler.post(this::initInHandler);
    }

    /**
     * Queues a message for processMessage on the module's thread.
     */
    public void sendMessage(AssistantMessage<?> message) {
        handler.post(() -> processMessage(message));
    }

    protected void initInHandler() {
    }

    protected void processMessage(AssistantMessage<?> message) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }
}
