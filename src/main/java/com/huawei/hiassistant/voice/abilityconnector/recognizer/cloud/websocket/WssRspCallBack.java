package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;

import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.util.Map;

/**
 * Callbacks of the web socket manager.
 */
public class WssRspCallBack {
    /**
     * Used when no callback is registered under an event key: results and errors are only logged.
     */
    public static final WssClientCallback BACK_DEFAULT_CALLBACK = new WssClientCallback() {
        @Override
        public void onResult(Map headers, String result) {
            KitLog.debug("WssRspCallBack", "no callback for result");
        }

        @Override
        public void onError(Throwable throwable, Response<ResponseBody> response) {
            KitLog.warn("WssRspCallBack", "no callback for error");
        }

        @Override
        public void onInit() {
            KitLog.debug("WssRspCallBack", "no callback for init");
        }
    };
}
