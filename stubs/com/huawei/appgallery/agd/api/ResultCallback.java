// Stand-in for the unserved app-store SDK: plain stand-in for ResultCallback.
package com.huawei.appgallery.agd.api;

public interface ResultCallback<T> {
    void onResult(com.huawei.appmarket.framework.coreservice.Status<com.huawei.appmarket.service.externalservice.distribution.download.response.TaskOperationResponse> status);
}
