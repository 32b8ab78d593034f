/*
 * Gson model for a box feature made of an on/off number, a scheme, a header key, a domain, an
 * allow list read from the JSON key whiteList, and a display duration. Only the value 1 turns the
 * feature on. DEFAULT is a ready-made instance with the switch at 0, so isBaiduBoxEnable() on it
 * returns false.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.VisibleForTesting;

import java.util.List;

public class BaiduBoxConfig {
    private static final int BAIDU_BOX_DEFAULT = 0;

    /**
     * A single shared instance with public setters, so any change made through DEFAULT is seen by
     * every other holder of it.
     */
    public static final BaiduBoxConfig DEFAULT = new BaiduBoxConfig(BAIDU_BOX_DEFAULT);

    private static final int DEFAULT_BAIDU_BOX_ENABLE = 1;

    @SerializedName("baiduBoxEnable")
    private int baiduBoxEnable;

    @SerializedName("baiduBoxScheme")
    private String baiduBoxScheme;

    @SerializedName("baiduBoxHeaderKey")
    private String baiduBoxHeaderKey;

    @SerializedName("domain")
    private String domain;

    /**
     * The Java name differs from the JSON key whiteList, so renaming this field does not change
     * the wire format. Null means no list was given.
     */
    @Nullable
    @SerializedName("whiteList")
    private List<String> allowList;

    @SerializedName("baiduBoxDisplayDuration")
    private int baiduBoxDisplayDuration = 3;

    /**
     * Sets the three strings to empty and the list to null. On an instance made here, the scheme,
     * header key and domain getters therefore return "" rather than null.
     */
    @VisibleForTesting
    public BaiduBoxConfig(int baiduBoxEnable) {
        this.baiduBoxEnable = baiduBoxEnable;
        baiduBoxScheme = "";
        baiduBoxHeaderKey = "";
        domain = "";
        allowList = null;
    }

    @Nullable
    public List<String> getAllowList() {
        return allowList;
    }

    public int getBaiduBoxDisplayDuration() {
        return baiduBoxDisplayDuration;
    }

    public String getBaiduBoxHeaderKey() {
        return baiduBoxHeaderKey;
    }

    public String getBaiduBoxScheme() {
        return baiduBoxScheme;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Only exactly 1 enables the feature; 0, 2 and negative values all count as disabled.
     */
    public boolean isBaiduBoxEnable() {
        return baiduBoxEnable == DEFAULT_BAIDU_BOX_ENABLE;
    }

    public void setAllowList(@Nullable List<String> allowList) {
        this.allowList = allowList;
    }

    public void setBaiduBoxDisplayDuration(int baiduBoxDisplayDuration) {
        this.baiduBoxDisplayDuration = baiduBoxDisplayDuration;
    }

    public void setBaiduBoxEnable(int baiduBoxEnable) {
        this.baiduBoxEnable = baiduBoxEnable;
    }

    public void setBaiduBoxHeaderKey(String baiduBoxHeaderKey) {
        this.baiduBoxHeaderKey = baiduBoxHeaderKey;
    }

    public void setBaiduBoxScheme(String baiduBoxScheme) {
        this.baiduBoxScheme = baiduBoxScheme;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
