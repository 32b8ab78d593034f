/*
 * Runs a wrapped task at most once and keeps anything it throws from escaping. Any Throwable from
 * the task is logged by class name only. The task reference is then cleared, so later calls to run
 * do nothing. If the logging itself throws, the reference is still cleared before that error is
 * rethrown.
 */
package com.huawei.hms.ads.tcf.util;

import android.util.Log;

public class SafeRunnable implements Runnable
{
    private Runnable task;

    public SafeRunnable(Runnable task)
    {
        super();
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run()
    {
        Runnable runnable = this.task;
        if (runnable != null)
        {
            try
            {
                runnable.run();
            }
            catch (Throwable th)
            {
                try
                {
                    Log.w("TaskWrapper", "run ex:" + th.getClass().getSimpleName());
                }
                catch (Throwable th2)
                {
                    this.task = null;
                    throw th2;
                }
            }
            this.task = null;
        }
    }
}
