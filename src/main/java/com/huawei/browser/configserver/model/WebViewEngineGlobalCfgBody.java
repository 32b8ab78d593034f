/*
 * Holds a string objKey and a WebViewEngineGlobalCfgFile objData, which Gson sets from the JSON
 * keys of the same names.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a part of the response from the config server.
 */
public class WebViewEngineGlobalCfgBody {
    @SerializedName("objKey")
    private String objKey = null;

    /**
     * Gson decodes this nested object as a whole, and it stays null when the objData key is
     * absent.
     */
    @SerializedName("objData")
    private WebViewEngineGlobalCfgFile objData = null;

    public WebViewEngineGlobalCfgFile getObjData() {
        return objData;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjData(WebViewEngineGlobalCfgFile objData) {
        this.objData = objData;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }
}
