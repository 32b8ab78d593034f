package com.huawei.hiassistant.platform.framework.intentionhandler.remote;

import com.huawei.hiassistant.platform.base.bean.recognize.RemoteRequest;

/**
 * Sends a remote request out by one execution type and tells the result code.
 */
public interface DistributeStrategy {
    void distribute(RemoteRequest request, Callback callback);

    /**
     * Told once the distribution ended.
     */
    interface Callback {
        void onDone(int resultCode);
    }
}
