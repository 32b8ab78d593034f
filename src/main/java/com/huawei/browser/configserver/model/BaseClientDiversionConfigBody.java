/*
 * Base body type carrying the ABTraceInfo test-traffic marker, which Gson fills from the JSON key
 * "ABTraceInfo". The client only stores and returns it, and it may be null when the key is absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BaseClientDiversionConfigBody {
    /**
     * 测试流量跟踪：当测试流量发送所有接口时，均需在body中携带此字段，以实现测试流量识别，客户端不需要处理.
     */
    @SerializedName("ABTraceInfo")
    @Nullable
    private String abTraceInfo;

    @Nullable
    public String getAbTraceInfo() {
        return abTraceInfo;
    }

    public void setAbTraceInfo(@Nullable String abTraceInfo) {
        this.abTraceInfo = abTraceInfo;
    }
}
