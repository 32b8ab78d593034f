// Stand-in for the unserved app-store SDK: a pending app-store call. No app store is reachable here, so the
// callback is told SERVICE_UNAVAILABLE at once.
package com.huawei.appgallery.agd.api;

import com.huawei.appmarket.framework.coreservice.Status;

public class PendingResult<Q, R> {
    private final AgdApiClient client;
    private final Q request;

    public PendingResult(AgdApiClient client, Q request) {
        this.client = client;
        this.request = request;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        if (callback != null) {
            callback.onResult(new Status<>(Status.SERVICE_UNAVAILABLE));
        }
    }
}
