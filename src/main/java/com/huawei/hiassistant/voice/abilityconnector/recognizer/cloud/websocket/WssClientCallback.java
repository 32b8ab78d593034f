package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import java.util.Map;

public interface WssClientCallback {
    void onResult(Map arg0, String arg1);
    void onError(Throwable arg0, Response<ResponseBody> arg1);
    void onInit();
}
