/*
 * Request asking the server which ad configurations changed. It carries a Client identity plus a
 * list of AdServerConfigInfo entries sent under the JSON key "heads".
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangedAdCfgListRequest {

    /**
     * 资源位名称, 闪屏资源位.
     */
    public static final int NAME_SPLASH_AD_V1 = 1011;

    @SerializedName("client")
    @Nullable
    private Client client = null;

    /**
     * The Java name serverConfigInfos maps to "heads". Renaming the field leaves the wire format
     * unchanged, but changing the annotation changes it.
     */
    @SerializedName("heads")
    @Nullable
    private List<AdServerConfigInfo> serverConfigInfos = null;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public List<AdServerConfigInfo> getServerConfigInfos() {
        return serverConfigInfos;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setServerConfigInfos(@Nullable List<AdServerConfigInfo> serverConfigInfos) {
        this.serverConfigInfos = serverConfigInfos;
    }
}
