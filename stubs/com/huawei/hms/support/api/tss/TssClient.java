// Stand-in for the unserved mobile-services trusted-security-service SDK: no such service exists here, so every request fails.
package com.huawei.hms.support.api.tss;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.tss.GetCertificationKeyRequ;
import com.huawei.hms.support.api.entity.tss.GetCertificationKeyResp;
import com.huawei.hms.support.api.entity.tss.GetCertifiedCredentialRequ;
import com.huawei.hms.support.api.entity.tss.GetCertifiedCredentialResp;

public class TssClient {
    public Task<GetCertificationKeyResp> getCertificationKey(GetCertificationKeyRequ request) {
        return unavailable();
    }

    public Task<GetCertifiedCredentialResp> getCertifiedCredential(GetCertifiedCredentialRequ request) {
        return unavailable();
    }

    /**
     * Each call gives a new task already failed with status 1, where the SDK would ask the
     * security service.
     */
    private static <T> Task<T> unavailable() {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(1, "trusted security service unavailable")));
        return source.getTask();
    }
}
