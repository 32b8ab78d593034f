// Stand-in for the unserved mobile-services consent SDK: no consent service exists here, so every request fails.
package com.huawei.hms.support.api.consent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq;
import com.huawei.hms.support.api.consent.entity.req.VisitorSignReq;
import com.huawei.hms.support.api.consent.entity.resp.CanSignResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorQueryResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp;

public class ConsentClient {
    public Task<CanSignResp> canSign() {
        return unavailable();
    }

    public Task<VisitorQueryResp> visitorQuery(String country, VisitorQueryReq request) {
        return unavailable();
    }

    public Task<VisitorSignResp> visitorSign(String country, VisitorSignReq request) {
        return unavailable();
    }

    /**
     * Each call gives a new task already failed with status 1, where the SDK would query the
     * consent service.
     */
    private static <T> Task<T> unavailable() {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(1, "consent service unavailable")));
        return source.getTask();
    }
}
