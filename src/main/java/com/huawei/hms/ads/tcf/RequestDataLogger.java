/*
 * Logs request payloads as JSON on a TaskExecutor thread, so serialization stays off the calling
 * thread.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

import com.huawei.hms.ads.tcf.util.JsonCacheUtil;

/**
 * @Description 打印请求数据
 */
public class RequestDataLogger implements ResponseCallback {

    @Override
    public void onResponse(final Object data) {
        // Null data logs nothing.
        if (data == null) {
            return;
        }

        // Captured before the hand-off, since inside the task the current thread would be the
        // executor's.
        final String currentThreadName = Thread.currentThread().getName();

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("HiAdRequestDataLogger",
                        "upper thread name: %s request data: %s " + currentThreadName + "===========" + JsonCacheUtil
                                .toJson(data));
            }
        });
    }
}
