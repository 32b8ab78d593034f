package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

/**
 * Block exposure event reporting data (BE).
 */
public class EventBeData extends EventBlockDataBase {
    /**
     * Instantiates a new EventBeData.
     *
     * @param channelId        channelId
     * @param cpId             cpId
     * @param blockId          blockId
     * @param uuid             uuid
     * @param refreshNum       refreshNum
     * @param position         position
     * @param ca               ca
     * @param independentSum   independentSum
     * @param pageNumber       pageNumber
     * @param sourceId         sourceId
     * @param pageType         pageType
     * @param pos              pos
     * @param blockType        blockType
     * @param elementId        elementId
     * @param docId            docId
     * @param dType            dType
     * @param oriCpId          oriCpId
     * @param trafficTraceInfo trafficTraceInfo
     */
    public EventBeData(@Nullable String channelId, @Nullable String cpId, @Nullable String blockId,
                       @Nullable String uuid, int refreshNum, int position, int ca, int independentSum,
                       int pageNumber, @Nullable String sourceId, String pageType, String pos, String blockType,
                       @Nullable String elementId, @Nullable String docId, String dType,
                       @Nullable String oriCpId, @Nullable String trafficTraceInfo) {
        // Event type "BE". The base-class call matches EventBcData's, including the null second
        // argument, but this event has no linkType and no ticket.
        super("BE", null, channelId, cpId, blockId, uuid, refreshNum, position, ca, independentSum,
                pageNumber, sourceId, pageType, pos, blockType, elementId, docId, dType, oriCpId,
                trafficTraceInfo);
    }
}
