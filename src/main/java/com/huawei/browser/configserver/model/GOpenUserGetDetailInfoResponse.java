package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the detail-info reply. Either field stays null when its key is absent from the
 * JSON.
 */
public class GOpenUserGetDetailInfoResponse {
    /**
     * baseInfo
     */
    @SerializedName("baseInfo")
    private GOpenUserBaseInfo baseInfo = null;

    /**
     * Holds the error code as a string. It is null when the reply has no "error" key.
     */
    @SerializedName("error")
    private String error = null;

    /**
     * 获取baseInfo
     *
     * @return baseInfo 信息
     */
    public GOpenUserBaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * 获取error
     *
     * @return error code
     */
    public String getError() {
        return error;
    }

    /**
     * 设置baseInfo
     *
     * @param baseInfo baseInfo 信息
     */
    public void setBaseInfo(GOpenUserBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * 设置error
     *
     * @param error error code
     */
    public void setError(String error) {
        this.error = error;
    }
}
