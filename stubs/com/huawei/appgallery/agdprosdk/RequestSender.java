// Stand-in for the unserved app-store SDK: sends requests to the app store. No app store is reachable here: the
// callback is told SERVICE_UNAVAILABLE and protocol requests go nowhere.
package com.huawei.appgallery.agdprosdk;

import android.app.Activity;

import com.huawei.appgallery.agd.api.ResultCallback;
import com.huawei.appmarket.framework.coreservice.Status;
import com.huawei.appmarket.service.externalservice.distribution.common.request.CommonRequest;
import com.huawei.appmarket.service.externalservice.distribution.common.response.CommonResponse;
import com.huawei.appmarket.service.externalservice.distribution.protocol.request.ProtocolRequest;

public class RequestSender {
    public static void send(CommonRequest request, ResultCallback<CommonResponse> callback) {
        if (callback != null) {
            callback.onResult(new Status<>(Status.SERVICE_UNAVAILABLE));
        }
    }

    public static void sendProtocolRequest(Activity activity, ProtocolRequest request, GuideProtocolListener listener) {
    }
}
