// Stand-in for the unserved mobile-services push/instance-id SDK: no push service exists here, so no token is ever issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /** No instance id is issued here: empty. */
    public String getId() {
        return "";
    }

    /** Always fails: no push service is registered. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(new Status(1, "push service unavailable"));
    }
}
