/*
 * Holds an access token and a connect address through chained setters. Both request-building
 * methods return null whatever they are given.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;
import java.util.Map;

public class HttpConfig {
    private String accessToken;
    private String connectAddress;
    /**
     * Returns null for any event name, plan id or bundle, so a caller must check the result before
     * reading headers from it.
     */
    public Map<String, String> getRequestHeaders(String eventName, String planId, Bundle bundle) {
        return null;
    }
    public String getEventsUrl(String eventName) {
        return null;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpConfig setConnectAddress(String connectAddress) {
        this.connectAddress = connectAddress;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.HttpConfig setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}
