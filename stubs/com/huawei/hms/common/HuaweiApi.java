// Stand-in for the unserved mobile-services core SDK: plain stand-in for HuaweiApi.
package com.huawei.hms.common;

public class HuaweiApi<T> {
    public int getApiLevel() {
        return 0;
    }

    public HuaweiApi() {
    }

    public HuaweiApi(android.app.Activity p0, com.huawei.hms.api.Api p1, com.huawei.hms.api.Api.ApiOptions.HasOptions p2, com.huawei.hms.common.internal.AbstractClientBuilder p3, int p4) {
    }

    public HuaweiApi(android.content.Context p0, com.huawei.hms.api.Api p1, com.huawei.hms.api.Api.ApiOptions.HasOptions p2, com.huawei.hms.common.internal.AbstractClientBuilder p3, int p4) {
    }
}
