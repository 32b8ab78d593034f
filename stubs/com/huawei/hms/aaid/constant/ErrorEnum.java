// Stand-in for the unserved mobile-services push/instance-id SDK: push error codes.
package com.huawei.hms.aaid.constant;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Defines only two errors, while the real push SDK's enum has many more.
 */
public enum ErrorEnum {
    ERROR_NO_NETWORK(1, "no network"),
    ERROR_NO_TOKEN(2, "no token");

    private final int externalCode;
    private final String message;

    ErrorEnum(int externalCode, String message) {
        this.externalCode = externalCode;
        this.message = message;
    }

    public int getExternalCode() {
        return externalCode;
    }

    public ApiException toApiException() {
        return new ApiException(new Status(externalCode, message));
    }
}
