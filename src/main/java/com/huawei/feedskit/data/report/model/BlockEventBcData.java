/*
 * Adds a block extension string, serialized by Gson as "blockExtInfo", on top of the EventBcData
 * fields; every other constructor argument is passed on unchanged.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BlockEventBcData extends EventBcData {
    @SerializedName("blockExtInfo")
    private String extInfo;

    public BlockEventBcData(@Nullable String channelId, @Nullable String cpId, @Nullable String blockId,
            @Nullable String uuid, int refreshNum,
            int position, int ca,
            int independentSum, int pageNumber,
            String sourceId, String pageType, String pos, String blockType,
            @Nullable String elementId, @Nullable String docId, String dType,
            @Nullable String oriCpId, String linkType, String extInfo, @Nullable String trafficTraceInfo) {
        // Arguments reach the super constructor in the order received, minus extInfo, which sits
        // between linkType and trafficTraceInfo in this parameter list.
        super(channelId, cpId, blockId, uuid, refreshNum, position, ca, independentSum, pageNumber,
                sourceId, pageType,
                pos, blockType, elementId, docId, dType, oriCpId, linkType, trafficTraceInfo);
        this.extInfo = extInfo;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
