/*
 * Keeps at most one pending timeout: start cancels the previous timer, discarding its unrun task,
 * then schedules the new task once after delay milliseconds on a fresh named timer thread.
 */
package com.huawei.hiai.tts;

import com.huawei.hiai.tts.utils.TLog;

import java.util.Timer;
import java.util.TimerTask;

public class TimeOutTimer {
    private static final String TAG = "TimerOutTask";
    private Timer timer;

    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
            TLog.i(TAG, "cancel TimeOutTimer success");
        }
    }

    public void start(String name, TimerTask timeOutTask, long delay) {
        cancel();
        this.timer = new Timer(name);
        // With a null task the timer thread is still created and stays idle until cancel.
        if (timeOutTask != null) {
            this.timer.schedule(timeOutTask, delay);
        }
    }
}
