/*
 * Gson-mapped collection parameter made of a nullable type code and a nullable string-to-string
 * map read from the key param.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * DataCollectParam
 *
 */
public class DataCollectParam {
    /**
     * Named type code; since type is a boxed Integer that may be null, compare it with this
     * constant through equals or after a null check.
     */
    public static final int DATA_COLLECT_TYPE_EXPOSE = 1;

    @SerializedName("param")
    @Nullable
    private Map<String, String> param;

    @SerializedName("type")
    @Nullable
    private Integer type;

    @Nullable
    public Map<String, String> getParam() {
        return param;
    }

    @Nullable
    public Integer getType() {
        return type;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
