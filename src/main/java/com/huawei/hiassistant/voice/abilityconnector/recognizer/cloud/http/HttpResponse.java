package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
public class HttpResponse {
    private Object code;
    private Object successful;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpResponse get() {
        return null;
    }
    public Object isSuccessful() {
        return successful;
    }
    public Object getCode() {
        return code;
    }
}
