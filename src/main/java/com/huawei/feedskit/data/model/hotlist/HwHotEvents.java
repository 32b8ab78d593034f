/*
 * Gson model holding two nullable lists from the JSON: InfoFlowDoc items under infoFlowDocs and
 * SourceInfo items under sourceInfoList. The two lists are independent and may differ in length,
 * and either may be null on its own.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;

import java.util.List;

public class HwHotEvents {
    @SerializedName("infoFlowDocs")
    @Nullable
    private List<InfoFlowDoc> infoFlowDocs;

    @SerializedName("sourceInfoList")
    @Nullable
    private List<SourceInfo> sourceInfoList;

    /**
     * Null when the key is missing; an empty array yields an empty list.
     */
    @Nullable
    public List<InfoFlowDoc> getInfoFlowDocs() {
        return infoFlowDocs;
    }

    @Nullable
    public List<SourceInfo> getSourceInfoList() {
        return sourceInfoList;
    }

    public void setInfoFlowDocs(@Nullable List<InfoFlowDoc> infoFlowDocs) {
        this.infoFlowDocs = infoFlowDocs;
    }

    public void setSourceInfoList(@Nullable List<SourceInfo> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }
}
