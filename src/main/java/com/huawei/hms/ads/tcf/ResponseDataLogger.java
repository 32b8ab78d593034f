/*
 * Response callback that logs each non-null response as JSON from a task handed to TaskExecutor.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

import com.huawei.hms.ads.tcf.util.JsonCacheUtil;

public class ResponseDataLogger implements ResponseCallback {
    @Override
    public void onResponse(final Object response) {
        if (response == null) {
            return;
        }
        // Captured before dispatch so the log names the caller's thread, not whichever thread runs
        // the task.
        final String threadName = Thread.currentThread().getName();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.i("HiAdResponseDataLogger", "upper thread name: %s response data: %s " + threadName + "=====" + JsonCacheUtil.toJsonSafe(response));
            }
        });
    }
}
