// Stand-in for the unserved app-store SDK: plain stand-in for TaskOperationResponse.
package com.huawei.appmarket.service.externalservice.distribution.download.response;

public interface TaskOperationResponse {
    default int getResult() {
        return 0;
    }
}
