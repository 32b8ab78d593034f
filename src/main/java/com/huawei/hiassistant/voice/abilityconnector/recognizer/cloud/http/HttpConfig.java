package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;
import java.util.Map;

public class HttpConfig {
    private String accessToken;
    private String connectAddress;
    public Map<String, String> getRequestHeaders(String arg0, String arg1, Bundle arg2) {
        return null;
    }
    public String getEventsUrl(String arg0) {
        return null;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpConfig setConnectAddress(String arg0) {
        connectAddress = arg0;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpConfig setAccessToken(String arg0) {
        accessToken = arg0;
        return this;
    }
}
