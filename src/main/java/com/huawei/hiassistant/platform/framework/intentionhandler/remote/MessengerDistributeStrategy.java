package com.huawei.hiassistant.platform.framework.intentionhandler.remote;

import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;
import com.huawei.hiassistant.platform.base.bean.recognize.RemoteRequest;
import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * Distribution by messenger or deeplink: no remote app takes such requests on this device, so the
 * request ends at once with a failure code.
 */
class MessengerDistributeStrategy extends AbstractDistributeStrategy {
    private static final String TAG = "MessengerDistributeStrategy";

    private static final int RESULT_NO_TARGET = -1;

    @Override
    public void distribute(RemoteRequest request, Callback callback) {
        long begin = System.currentTimeMillis();
        CommandData commandData = request == null ? null : request.getCommandData();
        KitLog.warn(TAG, "no messenger target for the request");
        if (callback != null) {
            callback.onDone(RESULT_NO_TARGET);
        }
        fullSceneReport(begin, commandData, RESULT_NO_TARGET);
    }
}
