package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;
import java.util.Map;

public class HttpConfig {
    private int accessToken;
    private int connectAddress;
    public Map<String, String> getRequestHeaders(String arg0, String arg1, Bundle arg2) {
        return null;
    }
    public String getEventsUrl(String arg0) {
        return null;
    }
    public void setConnectAddress(int arg0) {
        connectAddress = arg0;
    }
    public void setAccessToken(int arg0) {
        accessToken = arg0;
    }
}
