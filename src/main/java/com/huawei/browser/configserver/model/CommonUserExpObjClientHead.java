/*
 * Extends the shared client/head response format with an integer objId read from the key objId.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 端侧与服务器交互的响应头含用户体验改进计划部分的格式
 */
public class CommonUserExpObjClientHead extends CommonClientHead {
    /**
     * A primitive int, so it is 0 when objId is absent from the JSON.
     */
    @SerializedName("objId")
    private int objId;

    /**
     * 获取用户体验改进计划功能参数
     *
     * @return 用户体验改进计划功能参数
     */
    public int getObjId() {
        return objId;
    }

    /**
     * 设置用户体验改进计划参数
     *
     * @param objId 用户体验改进计划参数
     */
    public void setObjId(int objId) {
        this.objId = objId;
    }
}
