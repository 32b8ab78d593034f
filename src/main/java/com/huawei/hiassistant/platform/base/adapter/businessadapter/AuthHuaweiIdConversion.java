/*
 * Access token and uid of an account; nothing here sets them, so both getters return null.
 */
package com.huawei.hiassistant.platform.base.adapter.businessadapter;
public class AuthHuaweiIdConversion {
    private String accessToken;
    private String uid;
    public String getAccessToken() {
        return accessToken;
    }
    public String getUid() {
        return uid;
    }
}
