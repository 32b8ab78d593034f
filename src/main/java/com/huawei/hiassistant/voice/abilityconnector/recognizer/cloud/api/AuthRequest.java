package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;
public class AuthRequest {
    private String ak;
    private String connectAddress;
    private String hwAt;
    private String sk;
    private String uid;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setAk(String arg0) {
        ak = arg0;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setSk(String arg0) {
        sk = arg0;
        return this;
    }
    public String getAk() {
        return ak;
    }
    public String getSk() {
        return sk;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setHwAt(String arg0) {
        hwAt = arg0;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setUid(String arg0) {
        uid = arg0;
        return this;
    }
    public String getHwAt() {
        return hwAt;
    }
    public String getUid() {
        return uid;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setConnectAddress(String arg0) {
        connectAddress = arg0;
        return this;
    }
}
