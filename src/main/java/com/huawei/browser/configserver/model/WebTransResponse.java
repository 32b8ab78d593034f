/*
 * Translation reply that extends ApiResponse and adds the list of translation results.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

/**
 * 网页翻译返回参数类
 *
 */
public class WebTransResponse extends ApiResponse {

    /**
     * Key "transResults"; the accessors use the name TransResultList, and the list is null when
     * the key is absent.
     */
    @SerializedName("transResults")
    @Nullable
    private List<TransResult> transResults;

    @Nullable
    public List<TransResult> getTransResultList() {
        return transResults;
    }

    public void setTransResultList(@Nullable List<TransResult> transResultList) {
        this.transResults = transResultList;
    }
}
