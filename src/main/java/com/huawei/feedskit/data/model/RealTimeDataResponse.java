/*
 * Wraps a real-time data reply: a code, a message and a list of typed entries.
 * invokeStockIndexDataList picks the first entry whose dataType is "1" and has Gson decode its
 * data list into StockIndexData objects, returning null when there is nothing to decode.
 */
package com.huawei.feedskit.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.block.RealTimeData;
import com.huawei.feedskit.data.model.block.StockIndexData;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Optional;

public class RealTimeDataResponse {
    private static final String TAG = "RealTimeDataResponse";
    private static final String TYPE_STOCK_INDEX_DATA = "1";
    @SerializedName("code") private int code;
    @SerializedName("message") @Nullable private String message;
    @SerializedName("resultList") @Nullable private List<RealTimeData> resultList;

    /**
     * A subclass of TypeToken keeps List<StockIndexData> through erasure, so Gson knows the
     * element type when parsing.
     */
    private static class ListTypeToken extends TypeToken<List<StockIndexData>> {
        private ListTypeToken() {
        }
    }

    public int getCode() {
        return this.code;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Nullable
    public List<RealTimeData> getResultList() {
        return this.resultList;
    }

    /**
     * A null resultList, no entry of type "1", or a null result from parseStockList all reach
     * orElseGet, because Optional.map turns a null into an empty Optional; each case logs the same
     * error and returns null. Only the first matching entry is read.
     */
    @Nullable
    public List<StockIndexData> invokeStockIndexDataList() {
        return (List) Optional.ofNullable(this.resultList)
                .flatMap(list -> list.stream()
                        .filter(data -> TextUtils.equals(TYPE_STOCK_INDEX_DATA, data.getDataType()))
                        .findFirst())
                .map(this::parseStockList)
                .orElseGet(() -> {
                    Logger.e(TAG, "type TYPE_STOCK_INDEX_DATA not found, return null");
                    return null;
                });
    }

    List<StockIndexData> parseStockList(RealTimeData realTimeData) {
        return (List) GsonUtils.instance().fromJson(realTimeData.getDataList(), new ListTypeToken().getType());
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultList(List<RealTimeData> resultList) {
        this.resultList = resultList;
    }
}
