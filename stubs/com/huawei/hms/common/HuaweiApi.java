// Stand-in for the unserved mobile-services core SDK: plain stand-in for HuaweiApi. No mobile-services
// core is reachable here, so every call written through doWrite fails with an ApiException.
package com.huawei.hms.common;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

public class HuaweiApi<T> {
    /** Status code of the stand-in's failed calls: the mobile-services core is missing. */
    private static final int SERVICE_MISSING = 1;

    private Context context;

    private int apiLevel;

    public int getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public Context getContext() {
        return context;
    }

    public HuaweiApi() {
    }

    public HuaweiApi(android.app.Activity p0, com.huawei.hms.api.Api p1, com.huawei.hms.api.Api.ApiOptions.HasOptions p2, com.huawei.hms.common.internal.AbstractClientBuilder p3, int p4) {
        this.context = p0;
    }

    public HuaweiApi(android.content.Context p0, com.huawei.hms.api.Api p1, com.huawei.hms.api.Api.ApiOptions.HasOptions p2, com.huawei.hms.common.internal.AbstractClientBuilder p3, int p4) {
        this.context = p0;
    }

    public HuaweiApi(android.app.Activity activity, com.huawei.hms.api.Api<T> api, T options, com.huawei.hms.common.internal.AbstractClientBuilder builder) {
        this.context = activity;
    }

    public HuaweiApi(android.content.Context context, com.huawei.hms.api.Api<T> api, T options, com.huawei.hms.common.internal.AbstractClientBuilder builder) {
        this.context = context;
    }

    public <C, R> Task<R> doWrite(TaskApiCall<C, R> call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(SERVICE_MISSING, "mobile services core not available")));
        return source.getTask();
    }
}
