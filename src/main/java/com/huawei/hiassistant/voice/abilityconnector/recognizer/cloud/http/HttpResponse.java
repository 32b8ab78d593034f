/*
 * code and successful have getters but no setters, so they keep their defaults of 0 and false; get
 * returns null.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
public class HttpResponse {
    private int code;
    private boolean successful;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpResponse get() {
        return null;
    }
    public boolean isSuccessful() {
        return successful;
    }
    public int getCode() {
        return code;
    }
}
