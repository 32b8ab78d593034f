package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.PageStitching;
import com.huawei.feedskit.data.model.inventory.TpContext;

import java.util.List;

/**
 * Gson model of the ad inventory response, holding a status code and message, the document list,
 * page stitching data, source info and a TpContext. Each field is null when the JSON lacks its
 * key, so callers must check before use. The setters let tests or other code build a response by
 * hand.
 */
public class RequestInventoryResponse {
    /**
     * Kept as a string, the same as in RequestContentTextResponse.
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

    @SerializedName("pageStitching")
    @Nullable
    private PageStitching pageStitching;

    @SerializedName("result")
    @Nullable
    private List<InfoFlowDoc> infoFlowDocs = null;

    @SerializedName("sourceInfoList")
    @Nullable
    private List<SourceInfo> sourceInfoList;

    /**
     * Nested object taken as is from the response; this class neither reads nor changes it.
     */
    @SerializedName("tpContext")
    @Nullable
    private TpContext tpContext;

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public List<InfoFlowDoc> getInfoFlowDocs() {
        return infoFlowDocs;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public PageStitching getPageStitching() {
        return pageStitching;
    }

    @Nullable
    public List<SourceInfo> getSourceInfoList() {
        return sourceInfoList;
    }

    @Nullable
    public TpContext getTpContext() {
        return tpContext;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setInfoFlowDocs(@Nullable List<InfoFlowDoc> infoFlowDocs) {
        this.infoFlowDocs = infoFlowDocs;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setPageStitching(@Nullable PageStitching pageStitching) {
        this.pageStitching = pageStitching;
    }

    public void setSourceInfoList(@Nullable List<SourceInfo> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    public void setTpContext(@Nullable TpContext tpContext) {
        this.tpContext = tpContext;
    }
}
