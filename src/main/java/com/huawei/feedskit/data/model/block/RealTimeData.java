/*
 * Gson model of a real-time stock data response: a data type and the data itself, both nullable.
 * dataList is held as a single String from the "dataList" key, not as a Java list.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * RealTimeData class.
 *
 */
public class RealTimeData {
    /**
     * Stock data list.
     */
    @Nullable
    @SerializedName("dataList")
    private String dataList;

    /**
     * Stock real-time data type.
     */
    @Nullable
    @SerializedName("dataType")
    private String dataType;

    @Nullable
    public String getDataList() {
        return dataList;
    }

    @Nullable
    public String getDataType() {
        return dataType;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
