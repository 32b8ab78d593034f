package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;
public class AuthRequest {
    private String ak;
    private int connectAddress;
    private String hwAt;
    private String sk;
    private String uid;
    public String getAk() {
        return ak;
    }
    public String getSk() {
        return sk;
    }
    public void setHwAt(String arg0) {
        hwAt = arg0;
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
    public void setConnectAddress(int arg0) {
        connectAddress = arg0;
    }
}
