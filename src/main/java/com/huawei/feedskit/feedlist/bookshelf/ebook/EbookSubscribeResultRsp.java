/*
 * Body of the server's reply to an ebook subscribe request, mapped by Gson. It holds a code, a
 * message, a token code and the ids of books that failed to subscribe. The subscribe flow reads
 * only the failed id list. It judges success from the integer code of the wrapping response
 * together with that list, never from this string code.
 */
package com.huawei.feedskit.feedlist.bookshelf.ebook;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电子书订阅HTTP响应code解析类.
 */
public class EbookSubscribeResultRsp {
    /**
     * code.
     */
    @SerializedName("code")
    @Nullable
    private String code;

    /**
     * failedBookIdList.
     */
    @SerializedName("failedBookIdList")
    @Nullable
    List<String> failedBookIdList;

    /**
     * message.
     */
    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * tokenCode.
     */
    @SerializedName("tokenCode")
    @Nullable
    private String tokenCode;

    /**
     * 获取code.
     *
     * @return code
     */
    @Nullable
    public String getCode() {
        // This string code is separate from the integer code on the wrapping response, which is
        // the one the subscribe flow checks.
        return code;
    }

    /**
     * 获取failedBookIdList.
     *
     * @return failedBookIdList
     */
    @Nullable
    public List<String> getFailedBookIdList() {
        // In the subscribe flow a non-empty list means failure and an empty list means success,
        // even when the outer code is 200.
        return failedBookIdList;
    }

    /**
     * 获取message.
     *
     * @return message
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * 获取tokenCode
     *
     * @return tokenCode
     */
    @Nullable
    public String getTokenCode() {
        return tokenCode;
    }

    /**
     * 设置code.
     *
     * @param code code
     */
    public void setCode(@Nullable String code) {
        this.code = code;
    }

    /**
     * 设置failedBookIdList.
     *
     * @param failedBookIdList failedBookIdList
     */
    public void setFailedBookIdList(@Nullable List<String> failedBookIdList) {
        // Stores the given list by reference without copying it.
        this.failedBookIdList = failedBookIdList;
    }

    /**
     * 设置message.
     *
     * @param message message
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    /**
     * 设置tokenCode.
     *
     * @param tokenCode tokenCode
     */
    public void setTokenCode(@Nullable String tokenCode) {
        // Token code is held as received; nothing here reads or checks it.
        this.tokenCode = tokenCode;
    }
}
