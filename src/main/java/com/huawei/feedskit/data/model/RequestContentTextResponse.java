/*
 * Gson model of the reply to a content text request: a code string, a message and a list of
 * TextInfo results, each of which may be null when absent.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestContentTextResponse {

    /**
     * Held as a string, so callers compare codes as text, not as numbers.
     */
    @SerializedName("code")
    @Nullable
    private String code;

    /**
     * 对于code码的文字描述
     */
    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * 结果列表
     */
    @SerializedName("resultList")
    @Nullable
    private List<TextInfo> resultList;

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the JSON has no "resultList", so callers must check before iterating.
     */
    @Nullable
    public List<TextInfo> getResultList() {
        return resultList;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setResultList(@Nullable List<TextInfo> resultList) {
        this.resultList = resultList;
    }
}
