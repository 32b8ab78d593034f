package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;

/**
 * Block event reporting data (BC).
 */
public class EventBcData extends EventBlockDataBase {
    /**
     * Together with ticket, this is the only state beyond the block base fields.
     */
    @SerializedName("linkType")
    private String linkType;

    /**
     * The ticket is read from the InfoFlowModuleReport singleton on every construction, after
     * super returns but before the constructor body runs. setTicket can replace it later.
     */
    @SerializedName("ticket")
    private String ticket = InfoFlowModuleReport.getInstance().getTicketUuid();

    /**
     * Instantiates a new EventBcData.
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
     * @param linkType         linkType
     * @param trafficTraceInfo trafficTraceInfo
     */
    public EventBcData(@Nullable String channelId, @Nullable String cpId, @Nullable String blockId,
                       @Nullable String uuid, int refreshNum, int position, int ca, int independentSum,
                       int pageNumber, @Nullable String sourceId, String pageType, String pos, String blockType,
                       @Nullable String elementId, @Nullable String docId, String dType,
                       @Nullable String oriCpId, String linkType, @Nullable String trafficTraceInfo) {
        // Event type "BC". The second argument is always null here, and the rest are forwarded in
        // parameter order, so reordering parameters must keep this call in step.
        super("BC", null, channelId, cpId, blockId, uuid, refreshNum, position, ca, independentSum,
                pageNumber, sourceId, pageType, pos, blockType, elementId, docId, dType, oriCpId,
                trafficTraceInfo);
        this.linkType = linkType;
    }

    /**
     * Get linkType
     *
     * @return linkType
     */
    public String getLinkType() {
        return linkType;
    }

    /**
     * Get ticket
     *
     * @return ticket
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * Set linkType
     *
     * @param linkType linkType
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * Set ticket
     *
     * @param ticket ticket
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
