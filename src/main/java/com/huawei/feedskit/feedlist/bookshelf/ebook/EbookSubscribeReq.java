/*
 * Request body for an ebook subscription, mapped by Gson. It holds a business scenario, client
 * info, a list of book ids and an operation time, each serialized under its annotated name. Every
 * field is nullable and has a plain getter and setter, with no validation or defaults.
 */
package com.huawei.feedskit.feedlist.bookshelf.ebook;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Client;

import java.util.List;

/**
 * 电子书订阅请求类.
 */
public class EbookSubscribeReq {
    /**
     * 订阅类型.
     */
    public static final String SUBSCRIBE = "SUBSCRIBE";

    /**
     * businessScenario.
     */
    @SerializedName("businessScenario")
    @Nullable
    private String businessScenario;

    /**
     * 用户参数信息.
     */
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * hwBookIdList.
     */
    @SerializedName("hwBookIdList")
    @Nullable
    private List<String> hwBookIdList;

    /**
     * operationTime.
     */
    @SerializedName("operationTime")
    @Nullable
    private Long operationTime;

    /**
     * 获取订阅类型.
     *
     * @return 订阅类型
     */
    @Nullable
    public String getBusinessScenario() {
        return businessScenario;
    }

    /**
     * 获取用户参数信息.
     *
     * @return 用户参数信息
     */
    @Nullable
    public Client getClient() {
        return client;
    }

    /**
     * 获取电子书hwBookIdList.
     *
     * @return hwBookIdList
     */
    @Nullable
    public List<String> getHwBookIdList() {
        // Returns the stored list itself, so changes made through it alter this request.
        return hwBookIdList;
    }

    /**
     * operationTime.
     *
     * @return operationTime
     */
    @Nullable
    public Long getOperationTime() {
        // The boxed Long lets the time stay unset (null), unlike a primitive that would default to
        // 0.
        return operationTime;
    }

    /**
     * 设置订阅类型.
     *
     * @param businessScenario 订阅类型
     */
    public void setBusinessScenario(@Nullable String businessScenario) {
        this.businessScenario = businessScenario;
    }

    /**
     * 设置客户端信息.
     *
     * @param client 客户端信息
     */
    public void setClient(@Nullable Client client) {
        // Stores the caller's client object by reference.
        this.client = client;
    }

    /**
     * 设置订阅电子书列表.
     *
     * @param hwBookIdList 订阅电子书列表
     */
    public void setHwBookIdList(@Nullable List<String> hwBookIdList) {
        // Keeps the caller's list without copying, so later changes to that list show up in this
        // request.
        this.hwBookIdList = hwBookIdList;
    }

    /**
     * 设置operationTime.
     *
     * @param operationTime operationTime
     */
    public void setOperationTime(@Nullable Long operationTime) {
        // Accepts null to clear the operation time.
        this.operationTime = operationTime;
    }
}
