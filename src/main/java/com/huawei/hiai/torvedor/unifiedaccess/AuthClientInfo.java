/*
 * Request body for the token call; Gson writes the two fields as "ak" and "sk", filled by
 * UnifiedAccessManager from AuthInfo's app key and app secret.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import com.google.gson.annotations.SerializedName;

public class AuthClientInfo {

    @SerializedName(value = "ak")
    private String accessKey;


    @SerializedName(value = "sk")
    private String secretKey;

    public AuthClientInfo(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
