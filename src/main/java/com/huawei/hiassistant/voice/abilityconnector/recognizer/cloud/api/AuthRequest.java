/*
 * Collects the values an auth request is made from: ak, sk, hwAt, uid and a connect address. They
 * are filled through chained setters and read back through getters.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;
public class AuthRequest {
    private String ak;
    private String connectAddress;
    private String hwAt;
    private String sk;
    private String uid;
    /**
     * Each setter returns this, so a request can be built in one expression, for example new
     * AuthRequest().setAk(a).setSk(b).setUid(c).
     */
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setAk(String ak) {
        this.ak = ak;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setSk(String sk) {
        this.sk = sk;
        return this;
    }
    public String getAk() {
        return ak;
    }
    public String getSk() {
        return sk;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setHwAt(String hwAt) {
        this.hwAt = hwAt;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setUid(String uid) {
        this.uid = uid;
        return this;
    }
    public String getHwAt() {
        return hwAt;
    }
    public String getUid() {
        return uid;
    }
    /**
     * connectAddress has a setter but no getter in this class, so it is written here and never
     * read back.
     */
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest setConnectAddress(String connectAddress) {
        this.connectAddress = connectAddress;
        return this;
    }
}
