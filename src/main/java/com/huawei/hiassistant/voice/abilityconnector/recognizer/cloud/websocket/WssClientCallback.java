/*
 * Receives a client's init signal, each result string with its headers, and errors with the
 * throwable and response.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import java.util.Map;

public interface WssClientCallback {
    void onResult(Map headers, String result);
    void onError(Throwable throwable, Response<ResponseBody> response);
    void onInit();
}
