/*
 * Wraps a task so that any Throwable it throws is logged instead of propagating; a null task does
 * nothing.
 */
package pps.task;

import com.huawei.openplatform.abl.log.HiAdLog;

public class SafeRunnable implements Runnable {
    private final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        Runnable runnable = this.task;
        if (runnable != null) {
            try {
                // Catching Throwable also keeps Errors from ending the worker thread.
                runnable.run();
            } catch (Throwable error) {
                HiAdLog.e("TaskWrapper", "exception in task run");
                HiAdLog.printSafeStackTrace(5, error);
            }
        }
    }
}
