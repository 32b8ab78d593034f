// Stand-in for the unserved app-store SDK: receives the Status of an app-store call.
package com.huawei.appgallery.agd.api;

import com.huawei.appmarket.framework.coreservice.Status;

public interface ResultCallback<R> {
    void onResult(Status<R> status);
}
