/*
 * Adds a block extension string, kept under the JSON name "blockExtInfo", on top of the
 * EventBeData fields.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BlockEventBeData extends EventBeData {
    @SerializedName("blockExtInfo")
    private String extInfo;

    public BlockEventBeData(@Nullable String channelId, String cpId, @Nullable String blockId,
            @Nullable String uuid, int refreshNum,
            int position, int ca,
            int independentSum, int pageNumber,
            String sourceId, String pageType, String pos, String blockType,
            String elementId, String docId,
            String dType, String oriCpId, String extInfo, @Nullable String trafficTraceInfo) {
        // Passes the arguments on in the order received, minus extInfo. Unlike BlockEventBcData
        // there is no linkType, and cpId, elementId, docId and oriCpId carry no Nullable mark
        // here.
        super(channelId, cpId, blockId, uuid, refreshNum, position, ca, independentSum, pageNumber,
                sourceId, pageType, pos, blockType, elementId, docId, dType, oriCpId, trafficTraceInfo);
        this.extInfo = extInfo;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
