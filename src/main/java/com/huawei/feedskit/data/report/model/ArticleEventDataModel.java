/*
 * Builds the key-value payloads reported for article events in the feed: an article being shown,
 * clicked, shared, collected or uncollected, read, disliked, commented on or complained about,
 * plus reads opened from a deeplink, from outside or from a third page. Each nested class holds
 * values fixed when the object is built and turns them into an insertion-ordered LinkedHashMap
 * through its toMap override. Constructors that take a FeedsCardInfo or an InfoFlowRecord pull
 * most values from that object; for the show and click payloads most of them go through the long
 * constructor. The show and click constructors also read shared state at build time: the
 * enter-channel mode of the active feed list and, for records, the exposure scenario kept by
 * ReportedFeedsListManager. When an object is built therefore affects what it later reports.
 */
package com.huawei.feedskit.data.report.model;

import static com.huawei.feedskit.report.model.EventMetricsDataModel.getNonNullString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.report.utils.BlockReportUtil;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * A container only: every nested class is static and is created and turned into a map on its own,
 * with no state shared through the outer class.
 */
public class ArticleEventDataModel {
    private static final String R_KEY_FIELD = "r";

    /**
     * Payload of an article exposure. It extends CommercialData, and configCarousel and
     * clientTrackInfo, which this class uses but does not declare, come from its supertypes. The
     * carousel tag this class passes is the literal "E", where the click payload passes "C". Most
     * fields are kept as given, and the list position is adjusted once in the constructor.
     */
    public static class ShowArticleData extends CommercialData implements MetricsData {
        private String acExtInfo;
        /**
         * Raw accessory position as passed in; it is converted to the reported value only inside
         * toMap, using ch and ud as they are at that moment.
         */
        private Integer acInnerPos;
        private String acTraceInfo;
        private String agreementTraceInfo;
        private String allowFollow;
        private String blockType;
        /**
         * A primitive int, so the card constructor passes -1 for "none"; toMap turns any value of
         * zero or below into null before handing it to the put helper.
         */
        private int blockInnerPos;
        private Integer ca;
        private String ch;
        private String channelEnterMode;
        private String channelTraceInfo;
        private String cp;
        private String cpch;
        private String cpmode;
        private String cpTrafficTraceInfo;
        private String doc;
        private String docExtInfo;
        private String docTags;
        private String dtype;
        /**
         * Null from the card constructor; the record constructor fills it from
         * ReportedFeedsListManager using the record's own channel id and uuid.
         */
        private Integer exposureScenario;
        /**
         * Stays null when the constructor gets a null mode flag, because the text conversion is
         * skipped in that case.
         */
        private String feedMode;
        private String followStatus;
        private String hwBookId;
        private String logInfo;
        private String logoShowStatus;
        /**
         * The only final field; every constructor of this class reaches the long constructor
         * through this(...), so it is assigned exactly once.
         */
        private final String mediaType;
        private String oricp;
        private String oridoc;
        private Integer pageNumber;
        private String pageType;
        private String pipelineTraceInfo;
        /**
         * Reported under "pos" as given; the card constructor passes "" here.
         */
        private String pos;
        /**
         * Adjusted list position derived in the constructor from channel, adapter position text
         * and uuid, kept as text and reported under "po".
         */
        private String po;
        private String re;
        private Integer sectionType;
        private String so;
        private String sourceId;
        private String tagCode;
        private String trafficTraceInfo;
        /**
         * Reported under "u" through getNonNullString; the card constructor takes it as a non-null
         * argument.
         */
        private String u;
        private String ud;
        private String userTags;
        private Integer independentSum;

        /**
         * Copies each argument into its field, with four derived steps: the real list position,
         * the feed-mode text, the enter-channel mode of the active feed list and the optional
         * carousel setup. A null sourceDataForReport leaves allow-follow, follow status and logo
         * status null. A null carouselTime skips the carousel step, and blockType and
         * blockInnerPos are stored as passed and only filtered in toMap.
         */
        public ShowArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId, @Nullable String uuId,
                               @Nullable String source, @Nullable String dataType, @Nullable String channelTrackInfo, String iCardRefreshCnt,
                               String iAdapterPosGlobal, @Nullable Boolean isFeedsMode, @Nullable String userTagInfo,
                               @Nullable String docTagInfo, @Nullable String tagCode,
                               @Nullable String oriCpId, @Nullable String oriDocId, String cpCooperationMode, @Nullable String logInfo,
                               @Nullable String pipelineTraceInfo, @Nullable String cpChannelId, @Nullable Integer ca,
                               @Nullable Integer independentSum, @Nullable Integer pageNumber, @Nullable Integer sectionType,
                               @Nullable String docExtInfo, @Nullable String sourceId, @Nullable String acExtInfo,
                               @Nullable String acTraceInfo, @Nullable Integer accessoryPosition, @Nullable Integer exposureScenario,
                               String pos, String u, @Nullable String pageType, @Nullable String agreementTraceInfo,
                               @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                               SourceDataForReport sourceDataForReport, @Nullable Integer carouselTime, @Nullable String hwBookId,
                               @Nullable String mediaType, @Nullable String blockType, int blockInnerPos) {
            ch = channelId;
            cp = cpId;
            doc = docId;
            ud = uuId;
            so = source;
            dtype = dataType;
            channelTraceInfo = channelTrackInfo;
            re = iCardRefreshCnt;
            // PositionReportUtils.getRealPosition maps the adapter position text, with the channel
            // and uuid, to the position that is reported; String.valueOf turns the result into
            // text. The card constructor passes "" as the adapter position.
            po = String.valueOf(PositionReportUtils.getRealPosition(channelId, iAdapterPosGlobal, uuId));
            // A null flag leaves feedMode null, and toMap then stores a null value under
            // "feedMode" rather than leaving the key out.
            if (isFeedsMode != null) {
                feedMode = EventMetricsDataModel.getFeedModeString(isFeedsMode);
            }
            userTags = userTagInfo;
            docTags = docTagInfo;
            this.tagCode = tagCode;
            oricp = oriCpId;
            oridoc = oriDocId;
            cpmode = cpCooperationMode;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            cpch = cpChannelId;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            this.acInnerPos = accessoryPosition;
            this.exposureScenario = exposureScenario;
            this.pos = pos;
            this.u = u;
            this.pageType = pageType;
            this.agreementTraceInfo = agreementTraceInfo;
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;

            // Read from the active feed-list instance when the payload is built, not when it is
            // reported, so a later channel switch does not change an already built payload.
            channelEnterMode = String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());

            // With no report data the three follow fields stay null, and toMap passes each of them
            // through getNonNullString.
            if (sourceDataForReport != null) {
                this.allowFollow = sourceDataForReport.getAllowFollow();
                this.followStatus = sourceDataForReport.getFollowStatus();
                this.logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
            this.hwBookId = hwBookId;
            this.mediaType = mediaType;
            // Carousel setup runs only when a time is given, with the tag "E" and no record, since
            // no record is available to this constructor.
            if (carouselTime != null) {
                configCarousel("E", null, carouselTime);
            }
            // Block fields are stored unfiltered; whether they are reported is decided in toMap by
            // BlockReportUtil.
            this.blockType = blockType;
            this.blockInnerPos = blockInnerPos;
        }

        /**
         * Builds an exposure from a card. Channel, doc id, uuid, display type, doc tags, the
         * card's cp id as the original cp, original doc id, cooperation mode, doc ext info and
         * media type come from the card, and the card's channel id also fills the cp channel.
         * Traced values: refresh count, adapter position and pos are "", the mode flag is null so
         * feedMode stays null, sourceDataForReport holds three nulls, carousel time is null so no
         * carousel setup runs, blockType is null and blockInnerPos is -1.
         */
        public ShowArticleData(@NonNull FeedsCardInfo feedsCard, @Nullable String cpId, @Nullable String source,
                               @Nullable String pipelineTraceInfo, @Nullable String sourceId, @Nullable String acExtInfo, @NonNull String u,
                               @Nullable String pageType, @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                               @Nullable String hwBookId) {
            this(feedsCard.getChannelId(), cpId, feedsCard.getHwDocId(), feedsCard.getUuid(), source, feedsCard.getDType(), null,
                    "", "", null, null, feedsCard.getDocTags(), null,
                    feedsCard.getHwCpId(), feedsCard.getOriDocId(), getNonNullString(feedsCard.getCpCooperationMode()), null,
                    pipelineTraceInfo, feedsCard.getChannelId(), null, null, null,
                    null, feedsCard.getDocExtInfo(), sourceId, acExtInfo,
                    null, null, null, "", u, pageType, null,
                    trafficTraceInfo, cpTrafficTraceInfo, new SourceDataForReport(null, null, null), null, hwBookId, feedsCard.getMediaType(), null, -1);
            // Clears the enter-channel mode that the delegated constructor has just read, so
            // card-based exposures report "channelEnterMode" with a null value.
            this.channelEnterMode = null;
        }

        /**
         * Builds an exposure from a stored feed record. The reported channel is
         * convertedChannelId, while the exposure scenario is looked up by the record's own channel
         * id and uuid. Refresh count, position and cooperation mode become text by concatenation
         * with "", and the feed mode comes from the global FeedKitStatus flag. The record's
         * accessory inner position is passed both as the accessory position and as the block inner
         * position, and its replace times as the carousel time.
         */
        public ShowArticleData(@NonNull InfoFlowRecord infoFlowRecord, @Nullable String convertedChannelId, String pos, String u, String logoShowStatus) {
            this(convertedChannelId, infoFlowRecord.getCpId(), infoFlowRecord.getDocId(), infoFlowRecord.getUuid(),
                    infoFlowRecord.getSource(), infoFlowRecord.getDisplayType(), infoFlowRecord.getChannelTraceInfo()
                    , "" + infoFlowRecord.getRefreshNum(), "" + infoFlowRecord.getPosition(),
                    FeedKitStatus.isFeedMode()
                    , infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                    infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(),
                    infoFlowRecord.getOriDoc(), "" + infoFlowRecord.getCpCooperationMode(),
                    infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(),
                    infoFlowRecord.getCpChannelId(), infoFlowRecord.getCa(),
                    infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber(),
                    infoFlowRecord.getSectionType(), infoFlowRecord.getDocExtInfo(),
                    infoFlowRecord.getSourceId(), infoFlowRecord.getAcExtInfo(),
                    infoFlowRecord.getAcTraceInfo(), infoFlowRecord.getAcInnerPos(),
                    ReportedFeedsListManager.getInstance().getExposureScenario(infoFlowRecord.getChannelId(), infoFlowRecord.getUuid()),
                    pos, u, infoFlowRecord.getPageType(),
                    infoFlowRecord.getAgreementTraceInfo(), infoFlowRecord.getTrafficTraceInfo(),
                    infoFlowRecord.getCpTrafficTraceInfo(),
                    new SourceDataForReport(InfoFlowUtils.getAllowFollow(infoFlowRecord), InfoFlowRecordUtils.getFollowStatus(infoFlowRecord), logoShowStatus),
                    infoFlowRecord.getReplaceTimes(), InfoFlowUtils.getHwBookId(infoFlowRecord), infoFlowRecord.getMediaType(),
                    infoFlowRecord.getBlockType(), infoFlowRecord.getAcInnerPos());

            // The delegated constructor may already have called configCarousel with a null record;
            // this call runs afterwards and passes the record itself together with its replace
            // times.
            configCarousel("E", infoFlowRecord, infoFlowRecord.getReplaceTimes());
        }

        /**
         * Writes the exposure in a fixed key order. ch, cp, doc, ud, so, dtype, re, po, feedMode,
         * the agreement and traffic trace infos and channelEnterMode are put as they are and can
         * be null values in the map. Most other strings go through getNonNullString, and the
         * nullable Integer fields, mediaType and clientTrackInfo go through the put-non-null
         * helpers.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            // A LinkedHashMap keeps keys in put order, so the order of the statements below is the
            // order in which keys come out when the map is iterated.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", ch);
            map.put("cp", cp);
            map.put("doc", doc);
            map.put("ud", ud);
            map.put("so", so);
            map.put("dtype", dtype);
            // Unlike the identity fields above, the trace and tag fields from here on are wrapped
            // in getNonNullString.
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            map.put("re", re);
            map.put("po", po);
            // Null when the constructor got a null mode flag, as it does for card-based exposures.
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oricp));
            map.put("oridoc", getNonNullString(oridoc));
            map.put("cpmode", getNonNullString(cpmode));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpch));
            // The four counters are nullable Integers and are handed to putNonNullIntegerToMap
            // instead of being formatted here.
            putNonNullIntegerToMap(map, "ca", ca);
            putNonNullIntegerToMap(map, "independentSum", independentSum);
            putNonNullIntegerToMap(map, "pageNumber", pageNumber);
            putNonNullIntegerToMap(map, "sectionType", sectionType);
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            // The accessory position is converted only at this point, using the ch and ud stored
            // now; with no accessory position the "acInnerPos" key is not written at all.
            if (acInnerPos != null) {
                map.put("acInnerPos", String.valueOf(PositionReportUtils.getRealAcInnerPosition(ch, acInnerPos,
                        ud)));
            }
            putNonNullIntegerToMap(map, "exposureScenario", exposureScenario);
            map.put("pos", getNonNullString(pos));
            map.put("u", getNonNullString(u));
            map.put("pageType", getNonNullString(pageType));
            // These three trace values are put raw, so a null argument becomes a null value under
            // the key.
            map.put("agreementTraceInfo", agreementTraceInfo);
            map.put("trafficTraceInfo", trafficTraceInfo);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            // 频道进入方式
            map.put("channelEnterMode", channelEnterMode);

            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));
            map.put("hwBookId", getNonNullString(hwBookId));
            // mediaType and clientTrackInfo go through putNonNullToMap rather than
            // getNonNullString.
            putNonNullToMap(map, "mediaType", mediaType);
            putNonNullToMap(map, "clientTrackInfo", clientTrackInfo);

            // Block fields are added only for block types that BlockReportUtil accepts; within
            // that branch a block position of zero or below becomes null, so the -1 passed by the
            // card constructor reaches the helper as null.
            if (BlockReportUtil.isSupportBlockTypeEvent(blockType)) {
                putNonNullToMap(map, "blockType", blockType);
                putNonNullIntegerToMap(map, "blockInnerPos", blockInnerPos > 0 ? blockInnerPos : null);
            }
            return map;
        }
    }

    /**
     * Payload of an article click. It carries the exposure-style fields plus a ticket id, excluded
     * doc list, click link type and click location, and it passes the carousel tag "C". Only the
     * card and record constructors set hwBookId, and only the record constructor sets the block
     * fields; through the long constructor these stay null, null and 0.
     */
    public static class ClickArticleData extends CommercialData implements MetricsData {
        /**
         * Text of the active feed list's enter-channel mode at build time; set to null by the card
         * constructor.
         */
        private String channelEnterMode;
        /**
         * Has no parameter in the long constructor; the card and record constructors assign it
         * after their other work.
         */
        private String hwBookId;
        @Nullable
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        @Nullable
        private String uuId;
        @Nullable
        private String source;
        @Nullable
        private String displayType;
        /**
         * Reported under the key "ticket".
         */
        @Nullable
        private String ticketId;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String feedMode;
        /**
         * Given by the caller of the long or record constructor; null for card-based clicks.
         */
        @Nullable
        private String exDocList;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;

        @Nullable
        private Integer ca;
        @Nullable
        private Integer independentSum;
        @Nullable
        private Integer pageNumber;
        @Nullable
        private Integer sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        /**
         * Reported as stored: the long constructor keeps the argument untouched, while the record
         * constructor stores a position already converted by PositionReportUtils.
         */
        @Nullable
        private Integer acInnerPos;
        @Nullable
        private Integer exposureScenario;
        /**
         * Null for card-based clicks; toMap passes it through getNonNullString.
         */
        @Nullable
        private String clickLinkType;
        @Nullable
        private Integer clickLoc;
        @Nullable
        private String pageType;
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;
        /**
         * Final and assigned once: the card constructor delegates to the long constructor, and the
         * record constructor assigns it itself.
         */
        @Nullable
        private final String mediaType;
        @Nullable
        private String blockType;
        /**
         * 0 unless the record constructor sets it from the record's accessory inner position;
         * toMap turns zero or below into null.
         */
        private int blockInnerPos;

        /**
         * Stores the arguments as given, with three exceptions: feed mode becomes text only for a
         * non-null flag, the enter-channel mode is read from the active feed list, and a non-null
         * carousel time triggers carousel setup. Unlike the exposure payload, the position is kept
         * as passed and is not run through PositionReportUtils here.
         */
        public ClickArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId, @Nullable String uuId,
                                @Nullable String source, @Nullable String displayType, @Nullable String ticketId,
                                @Nullable String logInfo, @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                @Nullable String channelTraceInfo, @Nullable String refreshNum, @Nullable String position,
                                @Nullable Boolean feedMode, @Nullable String exDocList, @Nullable String userTags,
                                @Nullable String docTags, @Nullable String tagCode, @Nullable String oriCarrierId,
                                @Nullable String oriDocId, @Nullable String cpCooperationMode, @Nullable Integer ca,
                                @Nullable Integer independentSum, @Nullable Integer pageNumber, @Nullable Integer sectionType,
                                @Nullable String docExtInfo, @Nullable String sourceId, @Nullable String acExtInfo,
                                @Nullable String acTraceInfo, @Nullable Integer acInnerPos, @Nullable Integer exposureScenario,
                                @Nullable String clickLinkType, @Nullable Integer clickLoc, @Nullable String pageType,
                                @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo,
                                @Nullable String cpTrafficTraceInfo, @Nullable SourceDataForReport sourceDataForReport,
                                @Nullable Integer carouselTime, @Nullable String mediaType) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.uuId = uuId;
            this.source = source;
            this.displayType = displayType;
            this.ticketId = ticketId;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Kept as given; the card constructor passes "".
            this.position = position;
            // A null flag leaves feedMode null, and toMap then stores a null value under
            // "feedMode".
            if (feedMode != null) {
                this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            }
            this.exDocList = exDocList;
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            oriCp = oriCarrierId;
            oriDoc = oriDocId;
            cpMode = cpCooperationMode;

            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            this.acInnerPos = acInnerPos;
            this.exposureScenario = exposureScenario;
            this.clickLinkType = clickLinkType;
            this.clickLoc = clickLoc;
            this.pageType = pageType;
            this.agreementTraceInfo = agreementTraceInfo;
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            // Read now, not at report time, so the value matches the feed list that was active
            // when the click payload was built.
            this.channelEnterMode =
                    String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());

            // Without report data the three follow fields stay null; toMap wraps them in
            // getNonNullString.
            if (sourceDataForReport != null) {
                this.allowFollow = sourceDataForReport.getAllowFollow();
                this.followStatus = sourceDataForReport.getFollowStatus();
                this.logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
            this.mediaType = mediaType;
            // Carousel setup runs only with a time, passing the tag "C" and no record.
            if (carouselTime != null) {
                configCarousel("C", null, carouselTime);
            }
        }

        /**
         * Builds a click from a card. Traced arguments: ticket id, log info, channel trace info,
         * exDocList, user tags and tag code are null; the card's channel id also fills cpCh;
         * refresh number and position are ""; the mode flag is null; doc tags, the card's cp id as
         * original cp, original doc id and cooperation mode come from the card. acExtInfo is not
         * taken here and is passed as null, all counters and click fields are null, and no
         * carousel time is given.
         */
        public ClickArticleData(@NonNull FeedsCardInfo feedsCard, @Nullable String cpId, @Nullable String source,
                                @Nullable String pipelineTraceInfo, @Nullable String sourceId, @Nullable String pageType,
                                @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                                @Nullable String hwBookId) {
            this(feedsCard.getChannelId(), cpId, feedsCard.getHwDocId(), feedsCard.getUuid(), source, feedsCard.getDType(), null, null,
                    pipelineTraceInfo, feedsCard.getChannelId(), null, "", "", null, null, null, feedsCard.getDocTags(),
                    null, feedsCard.getHwCpId(), feedsCard.getOriDocId(), getNonNullString(feedsCard.getCpCooperationMode()),
                    null, null, null, null, feedsCard.getDocExtInfo(),
                    sourceId, null, null, null, null,
                    null, null, pageType, null, trafficTraceInfo,
                    cpTrafficTraceInfo, new SourceDataForReport(null, null, null), null, feedsCard.getMediaType());
            // Clears the mode read by the delegated constructor, as the card-based exposure does,
            // then sets hwBookId, which the long constructor cannot take.
            channelEnterMode = null;
            this.hwBookId = hwBookId;
        }

        /**
         * Does not delegate: it copies every value straight from the record, so a field added to
         * the long constructor has to be set here as well. Position and accessory position use the
         * record-based PositionReportUtils overloads, feed mode, exposure scenario and click
         * location come from arguments, and the record's own channel id is reported. The primitive
         * exposureScenario and clickLoc are boxed into their Integer fields, so they are never
         * null for this path.
         */
        public ClickArticleData(@NonNull InfoFlowRecord infoFlowRecord, String ticketId, @Nullable String exDocList,
                                @Nullable String clickLinkType, boolean feedMode, int exposureScenario, int clickLoc,
                                String logoShowStatus) {
            this.channelId = infoFlowRecord.getChannelId();
            this.cpId = infoFlowRecord.getCpId();
            this.docId = infoFlowRecord.getDocId();
            this.uuId = infoFlowRecord.getUuid();
            this.source = infoFlowRecord.getSource();
            this.displayType = infoFlowRecord.getDisplayType();
            this.ticketId = ticketId;
            this.logInfo = infoFlowRecord.getLogInfo();
            this.pipelineTraceInfo = infoFlowRecord.getPipelineTraceInfo();
            this.cpCh = infoFlowRecord.getCpChannelId();
            this.channelTraceInfo = infoFlowRecord.getChannelTraceInfo();
            // String.valueOf turns the refresh number into text stored in the nullable String
            // field.
            refreshNum = String.valueOf(infoFlowRecord.getRefreshNum());
            // The record overload of getRealPosition works from the record alone; its result
            // becomes text.
            position = String.valueOf(PositionReportUtils.getRealPosition(infoFlowRecord));
            // The flag is a primitive here, so feedMode is set on every record-based click.
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            this.exDocList = exDocList;
            userTags = infoFlowRecord.getUserTagInfo();
            docTags = infoFlowRecord.getDocTagInfo();
            tagCode = infoFlowRecord.getTagCode();
            oriCp = infoFlowRecord.getRealCpId();
            oriDoc = infoFlowRecord.getOriDoc();
            // String.valueOf turns the cooperation mode into text, matching the "" concatenation
            // in the exposure's record constructor.
            cpMode = String.valueOf(infoFlowRecord.getCpCooperationMode());

            ca = infoFlowRecord.getCa();
            independentSum = infoFlowRecord.getIndependentSum();
            pageNumber = infoFlowRecord.getPageNumber();
            sectionType = infoFlowRecord.getSectionType();
            docExtInfo = infoFlowRecord.getDocExtInfo();
            sourceId = infoFlowRecord.getSourceId();
            acExtInfo = infoFlowRecord.getAcExtInfo();
            acTraceInfo = infoFlowRecord.getAcTraceInfo();
            // Converted at build time with the record overload; toMap reports it without further
            // conversion.
            acInnerPos = PositionReportUtils.getRealAcInnerPosition(infoFlowRecord);
            // Boxed from the int argument, so putNonNullIntegerToMap receives a value for every
            // record-based click.
            this.exposureScenario = exposureScenario;
            this.clickLinkType = clickLinkType;
            this.clickLoc = clickLoc;
            pageType = infoFlowRecord.getPageType();
            agreementTraceInfo = infoFlowRecord.getAgreementTraceInfo();
            trafficTraceInfo = infoFlowRecord.getTrafficTraceInfo();
            cpTrafficTraceInfo = infoFlowRecord.getCpTrafficTraceInfo();
            this.channelEnterMode =
                    String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());
            // Allow-follow and follow status are derived from the record, while the logo status
            // comes from the caller.
            allowFollow = InfoFlowUtils.getAllowFollow(infoFlowRecord);
            followStatus = InfoFlowRecordUtils.getFollowStatus(infoFlowRecord);
            // Comes from the caller, not from the record.
            this.logoShowStatus = logoShowStatus;
            hwBookId = InfoFlowUtils.getHwBookId(infoFlowRecord);
            mediaType = infoFlowRecord.getMediaType();
            blockType = infoFlowRecord.getBlockType();
            // The block position reuses the record's accessory inner position, as the record-based
            // exposure also does.
            blockInnerPos = infoFlowRecord.getAcInnerPos();
            // Carousel setup runs for every record-based click, with the record and its replace
            // times.
            configCarousel("C", infoFlowRecord, infoFlowRecord.getReplaceTimes());
        }

        /**
         * Writes the click in a fixed key order. Most strings are wrapped in getNonNullString,
         * including the identity fields the exposure payload puts raw; feedMode, the agreement and
         * traffic trace infos and channelEnterMode are put as they are and may be null values.
         * acInnerPos is reported as stored, with no conversion at this point.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            map.put("ud", getNonNullString(uuId));
            map.put("so", getNonNullString(source));
            map.put("dtype", getNonNullString(displayType));
            // The ticket id goes under "ticket", a key the exposure payload does not have.
            map.put("ticket", getNonNullString(ticketId));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            map.put("re", getNonNullString(refreshNum));
            map.put("po", getNonNullString(position));
            map.put("exDocList", getNonNullString(exDocList));
            // Put raw, so a card-based click, built with a null mode flag, reports a null value
            // under "feedMode".
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            putNonNullIntegerToMap(map, "ca", ca);
            putNonNullIntegerToMap(map, "independentSum", independentSum);
            putNonNullIntegerToMap(map, "pageNumber", pageNumber);
            putNonNullIntegerToMap(map, "sectionType", sectionType);
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            // Already converted for record-based clicks, raw for clicks from the long constructor.
            putNonNullIntegerToMap(map, "acInnerPos", acInnerPos);
            // Boxed ints from the record constructor reach the helper as values; the card
            // constructor leaves both null.
            putNonNullIntegerToMap(map, "exposureScenario", exposureScenario);
            map.put("clickLinkType", getNonNullString(clickLinkType));
            putNonNullIntegerToMap(map, "clickLoc", clickLoc);
            map.put("pageType", getNonNullString(pageType));
            // These four values are put raw; channelEnterMode is null for card-based clicks.
            map.put("agreementTraceInfo", agreementTraceInfo);
            map.put("trafficTraceInfo", trafficTraceInfo);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            map.put("channelEnterMode", channelEnterMode);

            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));

            map.put("hwBookId", getNonNullString(hwBookId));
            putNonNullToMap(map, "mediaType", mediaType);
            putNonNullToMap(map, "clientTrackInfo", clientTrackInfo);

            // Same filter as the exposure payload; through the long or card constructor blockType
            // stays null and blockInnerPos stays 0, which becomes null here.
            if (BlockReportUtil.isSupportBlockTypeEvent(blockType)) {
                putNonNullToMap(map, "blockType", blockType);
                putNonNullIntegerToMap(map, "blockInnerPos", blockInnerPos > 0 ? blockInnerPos : null);
            }
            return map;
        }
    }

    /**
     * Payload of a share event. It implements MetricsData directly, so it has no carousel or
     * client track info. Counters and the accessory position are primitive ints that toMap writes
     * as numbers even when they are zero.
     */
    public static class ShareArticleData implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        @Nullable
        private String shareType;
        @Nullable
        private String source;
        @Nullable
        private String dataType;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        /**
         * Set from a primitive flag in the constructor, so it is assigned on every share payload.
         */
        private String feedMode;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        /**
         * Reported under the key "pos", not "u".
         */
        private String u;
        /**
         * Primitive like the next three counters; toMap formats each one with String.valueOf, so 0
         * is reported as "0".
         */
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        /**
         * Holds the position already converted by PositionReportUtils in the constructor.
         */
        private int acInnerPos;
        @Nullable
        private String pageType;
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        @Nullable
        private String mediaType;

        /**
         * Copies the arguments and adjusts two values with the channel id and uuid: the list
         * position and the accessory position. The uuid is used only for those two lookups and is
         * not itself reported. A null sourceDataForReport leaves the three follow fields null.
         */
        public ShareArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId, @Nullable String shareType,
                                @Nullable String source, @Nullable String dataType, @Nullable String logInfo,
                                @Nullable String pipelineTraceInfo, @Nullable String cpCh, @Nullable String channelTraceInfo,
                                @Nullable String refreshNum, @Nullable String position, boolean isFeedsMode, @Nullable String userTags,
                                @Nullable String docTags, @Nullable String tagCode, @Nullable String oriCarrierId,
                                @Nullable String oriDocId, @Nullable String cpCooperationMode, String u, int ca,
                                int independentSum, int pageNumber, int sectionType, @Nullable String sourceId,
                                @Nullable String acExtInfo, @Nullable String acTraceInfo, int acInnerPos,
                                @Nullable String pageType, @Nullable SourceDataForReport sourceDataForReport,
                                @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo,
                                @Nullable String cpTrafficTraceInfo, @Nullable String uuid, @Nullable String mediaType) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.shareType = shareType;
            this.source = source;
            this.dataType = dataType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Stores the adjusted position, which toMap writes under "po" without
            // getNonNullString.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuid);
            // The flag is a primitive, so feedMode is computed for every share payload.
            this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedsMode);
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            oriCp = oriCarrierId;
            oriDoc = oriDocId;
            cpMode = cpCooperationMode;
            this.u = u;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            // The accessory position is adjusted with the same channel and uuid as the list
            // position above.
            this.acInnerPos = PositionReportUtils.getRealAcInnerPosition(channelId, acInnerPos, uuid);
            this.pageType = pageType;
            this.agreementTraceInfo = agreementTraceInfo;
            // Without report data the follow fields stay null; toMap wraps them in
            // getNonNullString.
            if (sourceDataForReport != null) {
                allowFollow = sourceDataForReport.getAllowFollow();
                followStatus = sourceDataForReport.getFollowStatus();
                logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            this.mediaType = mediaType;
        }

        /**
         * Writes the share in a fixed key order. re, po, feedMode, trafficTraceInfo,
         * cpTrafficTraceInfo and mediaType are put raw and may be null values; the other strings
         * go through getNonNullString, and the ints are formatted with String.valueOf.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            // The share type is reported under "sm".
            map.put("sm", getNonNullString(shareType));
            map.put("so", getNonNullString(source));
            map.put("dtype", getNonNullString(dataType));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            // Refresh number and position are put as they are, unlike the click payload, which
            // wraps them in getNonNullString.
            map.put("re", refreshNum);
            map.put("po", position);
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            // The field u goes under "pos", matching the key used by the complaint payload.
            map.put("pos", getNonNullString(u));
            // Formatted even when zero: a ca of 0 is reported as "0" rather than being left out.
            map.put("ca", String.valueOf(ca));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            map.put("acInnerPos", String.valueOf(acInnerPos));
            map.put("pageType", getNonNullString(pageType));
            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));
            map.put("agreementTraceInfo", getNonNullString(agreementTraceInfo));
            map.put("trafficTraceInfo", trafficTraceInfo);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            map.put("mediaType", mediaType);
            return map;
        }
    }

    /**
     * Payload for collecting an article or cancelling the collection; which of the two happened is
     * not one of its fields, so both produce the same map. Compared with the share payload it has
     * docExtInfo but no share type, page type, agreement or traffic trace, or media type. Counters
     * and the accessory position are primitive ints.
     */
    public static class CollectionOrCancelArticleData implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        @Nullable
        private String source;
        @Nullable
        private String dataType;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        /**
         * Set from a primitive flag in the constructor.
         */
        private String feedMode;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        /**
         * Reported under "pos".
         */
        private String u;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        private int acInnerPos;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;
        @Nullable
        private String cpTrafficTraceInfo;

        /**
         * Copies the arguments, adjusting the list position and the accessory position with the
         * channel id and uuid; the uuid is not reported. A null sourceDataForReport leaves the
         * follow fields null.
         */
        public CollectionOrCancelArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId,
                                             @Nullable String source, @Nullable String dataType, @Nullable String logInfo,
                                             @Nullable String pipelineTraceInfo, @Nullable String cpCh, @Nullable String channelTraceInfo,
                                             @Nullable String refreshNum, @Nullable String position, boolean isFeedsMode,
                                             @Nullable String userTags, @Nullable String docTags, @Nullable String tagCode,
                                             @Nullable String oriCarrierId, @Nullable String oriDocId, @Nullable String cpCooperationMode, String u,
                                             int ca, int independentSum, int pageNumber, int sectionType,
                                             @Nullable String docExtInfo, @Nullable String sourceId, @Nullable String acExtInfo,
                                             @Nullable String acTraceInfo, int acInnerPos, @Nullable SourceDataForReport sourceDataForReport,
                                             @Nullable String cpTrafficTraceInfo, @Nullable String uuid) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.source = source;
            this.dataType = dataType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Adjusted position, reported under "po" through getNonNullString.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuid);
            this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedsMode);
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            oriCp = oriCarrierId;
            oriDoc = oriDocId;
            cpMode = cpCooperationMode;
            this.u = u;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            // Adjusted with the same channel and uuid as the list position.
            this.acInnerPos = PositionReportUtils.getRealAcInnerPosition(channelId, acInnerPos, uuid);
            if (sourceDataForReport != null) {
                allowFollow = sourceDataForReport.getAllowFollow();
                followStatus = sourceDataForReport.getFollowStatus();
                logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
        }

        /**
         * Writes the payload in a fixed key order. Among the string fields only feedMode is put
         * without getNonNullString; every counter and the accessory position are formatted with
         * String.valueOf, so zero is reported as "0".
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            map.put("so", getNonNullString(source));
            map.put("dtype", getNonNullString(dataType));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            map.put("re", getNonNullString(refreshNum));
            map.put("po", getNonNullString(position));
            // The only string put raw in this map.
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            // The field u goes under "pos", as in the share payload.
            map.put("pos", getNonNullString(u));
            map.put("ca", String.valueOf(ca));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            map.put("acInnerPos", String.valueOf(acInnerPos));
            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));
            map.put("cpTrafficTraceInfo", getNonNullString(cpTrafficTraceInfo));
            return map;
        }
    }

    /**
     * Payload of a read event: read time and progress, the article's feed context, fold percent,
     * what the reader did next and its destination, block fields and a trailing r value. The uuid
     * is both used to adjust positions and reported as "ud".
     */
    public static class ReadArticleData implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        /**
         * Reported under "dur"; progress goes under "pro".
         */
        private int readTime;
        private int progress;
        @Nullable
        private String source;
        @Nullable
        private String dataType;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        /**
         * Reported under the key "u".
         */
        private String type;
        private String feedMode;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String uuId;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        private int acInnerPos;
        /**
         * Formatted with String.valueOf, so 0 is reported as "0".
         */
        private int foldPercent;
        /**
         * Always reported; it also decides whether nextDest is written.
         */
        private int nextStep;
        private String nextDest;
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;
        @Nullable
        private String blockType;
        private int blockInnerPos;
        /**
         * Reported last, under "r", through getNonNullString.
         */
        @Nullable
        private String r;

        /**
         * Copies the arguments, adjusting the list position and the accessory position with
         * channelId and uuId. A null sourceDataForReport leaves the follow fields null, and
         * blockType and blockInnerPos are stored unfiltered until toMap.
         */
        public ReadArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId, int readTime,
                               int progress, @Nullable String source, @Nullable String dataType, @Nullable String logInfo,
                               @Nullable String pipelineTraceInfo, @Nullable String cpCh, @Nullable String channelTraceInfo,
                               @Nullable String refreshNum, @Nullable String position, String type, boolean isFeedsMode,
                               @Nullable String userTags, @Nullable String docTags, @Nullable String tagCode, @Nullable String oriCp,
                               @Nullable String oriDoc, @Nullable String cpMode, int ca, int independentSum,
                               int pageNumber, int sectionType, @Nullable String docExtInfo, @Nullable String uuId,
                               @Nullable String sourceId, @Nullable String acExtInfo, @Nullable String acTraceInfo,
                               int acInnerPos, int foldPercent, int nextStep, String nextDest,
                               @Nullable String agreementTraceInfo, @Nullable String trafficTraceInfo,
                               @Nullable String cpTrafficTraceInfo, @Nullable SourceDataForReport sourceDataForReport,
                               @Nullable String blockType, int blockInnerPos, @Nullable String r) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.readTime = readTime;
            this.progress = progress;
            this.source = source;
            this.dataType = dataType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Adjusted position; toMap writes it raw under "po".
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuId);
            this.type = type;
            this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedsMode);
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.uuId = uuId;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            // Adjusted with the same channel and uuid as the list position.
            this.acInnerPos = PositionReportUtils.getRealAcInnerPosition(channelId, acInnerPos, uuId);
            this.foldPercent = foldPercent;
            this.nextStep = nextStep;
            this.nextDest = nextDest;
            this.agreementTraceInfo = agreementTraceInfo;
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            if (sourceDataForReport != null) {
                allowFollow = sourceDataForReport.getAllowFollow();
                followStatus = sourceDataForReport.getFollowStatus();
                logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
            this.blockType = blockType;
            this.blockInnerPos = blockInnerPos;
            this.r = r;
        }

        /**
         * Writes the read in a fixed key order. po, feedMode, the agreement and traffic trace
         * infos and, when written, nextDest are put raw and may be null values; other strings go
         * through getNonNullString and the ints through String.valueOf.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            // Read time and progress are primitive ints, so both keys are written even when zero.
            map.put("dur", String.valueOf(readTime));
            map.put("pro", String.valueOf(progress));
            map.put("so", getNonNullString(source));
            map.put("dtype", getNonNullString(dataType));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            map.put("re", getNonNullString(refreshNum));
            // The adjusted position is put without getNonNullString.
            map.put("po", position);
            // The type field is reported under "u".
            map.put("u", type);
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            map.put("ca", String.valueOf(ca));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("ud", getNonNullString(uuId));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            map.put("acInnerPos", String.valueOf(acInnerPos));
            map.put("foldPercent", String.valueOf(foldPercent));
            map.put("nextStep", String.valueOf(nextStep));
            // only these next steps carry a destination
            if (nextStep == 3
                    || nextStep == 4
                    || nextStep == 7) {
                // Worked case: nextStep 4 writes nextDest, even as a null value since it is put
                // raw, while nextStep 5 leaves the "nextDest" key out.
                map.put("nextDest", nextDest);
            }
            map.put("agreementTraceInfo", agreementTraceInfo);
            map.put("trafficTraceInfo", trafficTraceInfo);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));

            // Same block filter as the exposure payload: only accepted block types add the block
            // fields, and a block position of zero or below becomes null.
            if (BlockReportUtil.isSupportBlockTypeEvent(blockType)) {
                putNonNullToMap(map, "blockType", blockType);
                putNonNullIntegerToMap(map, "blockInnerPos", blockInnerPos > 0 ? blockInnerPos : null);
            }

            // Written after the optional block fields, so it is the final key whenever those are
            // present or absent.
            map.put("r", getNonNullString(r));
            return map;
        }
    }

    /**
     * Read payload with no article data: only read time, progress and an id made on the client.
     */
    public static class DeeplinkReadArticleData implements MetricsData {
        /**
         * The field initializer runs before the constructor body, so each instance gets a fresh
         * id: "client_" (7 characters) plus a 36-character random UUID, 43 characters in all. Two
         * payloads for the same read therefore carry different ids.
         */
        @Nullable
        private String ud = "client_" + UUID.randomUUID().toString();
        private int readTime;
        private int progress;

        /**
         * Stores read time and progress only; the id is already set by the field initializer.
         */
        public DeeplinkReadArticleData(int readTime, int progress) {
            this.readTime = readTime;
            this.progress = progress;
        }

        /**
         * Puts three keys; none of the values can be null, since the id is generated and the
         * numbers are formatted with String.valueOf.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ud", ud);
            map.put("dur", String.valueOf(readTime));
            map.put("pro", String.valueOf(progress));
            return map;
        }
    }

    /**
     * Read payload for a detail page opened from outside; like the deeplink payload it generates
     * its own id, but with a longer prefix and final fields.
     */
    public static class ExternalOpenDetailData implements MetricsData {
        /**
         * 16 characters; with the 36-character UUID text the id is 52 characters long.
         */
        private static final String UUID_PREFIX = "client_external_";

        /**
         * Set in the constructor from the prefix and a random UUID, so it is never null despite
         * the annotation.
         */
        @Nullable
        private final String ud;
        private final int readTime;
        private final int progress;

        /**
         * Generates a new id for each instance, then stores read time and progress.
         */
        public ExternalOpenDetailData(int readTime, int progress) {
            ud = UUID_PREFIX + UUID.randomUUID().toString();

            this.readTime = readTime;
            this.progress = progress;
        }

        /**
         * Uses putNonNullToMap for all three keys, though none of the three values can be null
         * here.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, "ud", ud);
            putNonNullToMap(map, "dur", String.valueOf(readTime));
            putNonNullToMap(map, "pro", String.valueOf(progress));
            return map;
        }
    }

    /**
     * Read payload for a third page; unlike the deeplink and external payloads, the uuid comes
     * from the caller and is only prefixed, never generated.
     */
    public static class ThirdPageReadArticleData implements MetricsData {
        /**
         * 17 characters, placed in front of the caller's uuid in toMap.
         */
        private static final String UUID_PREFIX = "client_thirdpage_";

        @Nullable
        private final String docId;
        /**
         * Stored without the prefix; toMap adds it.
         */
        @Nullable
        private final String ud;
        private final int readTime;
        private final int progress;

        /**
         * Stores the arguments as given; no prefix or id generation happens here.
         */
        public ThirdPageReadArticleData(@Nullable String docId, @Nullable String uuid, int readTime, int progress) {
            this.docId = docId;
            this.ud = uuid;
            this.readTime = readTime;
            this.progress = progress;
        }

        /**
         * doc and ud may be absent from the map, while dur and pro are written every time.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The doc id goes through putNonNullToMap instead of getNonNullString.
            putNonNullToMap(map, "doc", docId);
            // The prefix is added only when StringUtils.isNotEmpty accepts the uuid; a uuid of
            // "abc" is then reported as "client_thirdpage_abc", and otherwise the "ud" key is left
            // out.
            if (StringUtils.isNotEmpty(ud)) {
                map.put("ud", UUID_PREFIX + ud);
            }
            map.put("dur", String.valueOf(readTime));
            map.put("pro", String.valueOf(progress));
            return map;
        }
    }

    /**
     * Payload for disliking an article: the chosen reasons and their codes, ad type and id, the
     * usual feed context, and block fields filtered as in the exposure payload. Counters and the
     * accessory position are primitive ints.
     */
    public static class DoNotLikeArticleData implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        /**
         * Reported under "r"; the codes go under "rCode".
         */
        @Nullable
        private String reasonList;
        @Nullable
        private String reasonListCode;
        @Nullable
        private String source;
        @Nullable
        private String dataType;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        private String refreshNum;
        @Nullable
        private String position;
        private String feedMode;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        private String cpMode;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        private int acInnerPos;
        /**
         * Reported under "pos" through getNonNullString.
         */
        private String pos;
        /**
         * Ad type and id are put raw in toMap, so null arguments become null values.
         */
        @Nullable
        private String adType;
        @Nullable
        private String adId;
        @Nullable
        private String cpTrafficTraceInfo;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;
        @Nullable
        private String blockType;
        private int blockInnerPos;

        /**
         * Copies the arguments, adjusting the list position and the accessory position with the
         * channel id and uuid; the uuid is not reported. A null sourceDataForReport leaves the
         * follow fields null.
         */
        public DoNotLikeArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId,
                                    @Nullable String reasonList, @Nullable String reasonListCode,
                                    @Nullable String source, @Nullable String dataType, @Nullable String logInfo,
                                    @Nullable String pipelineTraceInfo, @Nullable String cpCh, @Nullable String channelTraceInfo,
                                    String refreshNum, String position, boolean isFeedsMode,
                                    @Nullable String userTags, @Nullable String docTags, @Nullable String tagCode, @Nullable String oriCarrierId,
                                    @Nullable String oriDocId, String cpCooperationMode, int ca, int independentSum,
                                    int pageNumber, int sectionType, @Nullable String docExtInfo, @Nullable String sourceId,
                                    @Nullable String acExtInfo, @Nullable String acTraceInfo, int acInnerPos,
                                    String pos, @Nullable String adType, @Nullable String adId,
                                    @Nullable String cpTrafficTraceInfo, SourceDataForReport sourceDataForReport,
                                    @Nullable String uuid, @Nullable String blockType, @Nullable int blockInnerPos) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.reasonList = reasonList;
            this.reasonListCode = reasonListCode;
            this.source = source;
            this.dataType = dataType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Adjusted position, reported under "po" through getNonNullString.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuid);
            this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedsMode);
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            oriCp = oriCarrierId;
            oriDoc = oriDocId;
            cpMode = cpCooperationMode;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            // Adjusted with the same channel and uuid as the list position.
            this.acInnerPos = PositionReportUtils.getRealAcInnerPosition(channelId, acInnerPos, uuid);
            this.pos = pos;
            this.adType = adType;
            this.adId = adId;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            if (sourceDataForReport != null) {
                allowFollow = sourceDataForReport.getAllowFollow();
                followStatus = sourceDataForReport.getFollowStatus();
                logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
            this.blockType = blockType;
            this.blockInnerPos = blockInnerPos;
        }

        /**
         * Writes the dislike in a fixed key order. feedMode, adType, adId and cpTrafficTraceInfo
         * are put raw and may be null values; the other strings go through getNonNullString and
         * the ints through String.valueOf.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            // The reasons take the key "r", the same key the complaint payload uses for its
            // reason.
            map.put("r", getNonNullString(reasonList));
            map.put("rCode", getNonNullString(reasonListCode));
            map.put("so", getNonNullString(source));
            map.put("dtype", getNonNullString(dataType));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            map.put("re", getNonNullString(refreshNum));
            map.put("po", getNonNullString(position));
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            map.put("ca", String.valueOf(ca));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            map.put("acInnerPos", String.valueOf(acInnerPos));
            // Unlike the share and complaint payloads, "pos" here holds the pos argument, not a
            // field named u.
            map.put("pos", getNonNullString(pos));
            // Put raw, so a dislike without an ad reports null values under both ad keys.
            map.put("adType", adType);
            map.put("adId", adId);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));

            // Same block filter as the exposure payload; a block position of zero or below becomes
            // null.
            if (BlockReportUtil.isSupportBlockTypeEvent(blockType)) {
                putNonNullToMap(map, "blockType", blockType);
                putNonNullIntegerToMap(map, "blockInnerPos", blockInnerPos > 0 ? blockInnerPos : null);
            }
            return map;
        }
    }

    /**
     * Smallest payload: channel id, cpId and doc id, put without getNonNullString, so null
     * arguments become null values in the map.
     */
    public static class CommentArticleData implements MetricsData {
        private String channelId;
        private String cpId;
        private String docId;

        public CommentArticleData(String channelId, String cpId, String docId) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
        }

        /**
         * Writes the three ids in order, with no conversion.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ch", channelId);
            map.put("cp", cpId);
            map.put("doc", docId);
            return map;
        }
    }

    /**
     * Payload with the article's identity, trace, tag and follow fields but no source, refresh
     * count, list position, feed mode or uuid. Its accessory position is stored as passed, since
     * there is no channel-and-uuid lookup here.
     */
    public static class ReadCollectionArticleData implements MetricsData {
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        @Nullable
        private String dataType;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        private int sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        /**
         * Stored exactly as passed, unlike the share, collection, read, dislike and complaint
         * payloads, which convert it with PositionReportUtils.
         */
        private int acInnerPos;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;

        /**
         * Copies the arguments as given; a null sourceDataForReport leaves the follow fields null.
         */
        public ReadCollectionArticleData(String channelId, @Nullable String cpId, @Nullable String docId,
                                         @Nullable String dataType, @Nullable String logInfo,
                                         @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                         @Nullable String channelTraceInfo, @Nullable String userTags,
                                         @Nullable String docTags, @Nullable String tagCode,
                                         @Nullable String oriCarrierId, @Nullable String oriDocId, @Nullable String cpCooperationMode,
                                         int sectionType, @Nullable String docExtInfo, @Nullable String sourceId,
                                         @Nullable String acExtInfo, @Nullable String acTraceInfo, int acInnerPos,
                                         @Nullable SourceDataForReport sourceDataForReport) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.dataType = dataType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            oriCp = oriCarrierId;
            oriDoc = oriDocId;
            cpMode = cpCooperationMode;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            // No PositionReportUtils conversion, because this payload has no uuid to pass to it.
            this.acInnerPos = acInnerPos;
            if (sourceDataForReport != null) {
                allowFollow = sourceDataForReport.getAllowFollow();
                followStatus = sourceDataForReport.getFollowStatus();
                logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
        }

        /**
         * Writes the payload in a fixed key order; every string goes through getNonNullString, and
         * only sectionType and acInnerPos are formatted numbers.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            map.put("dtype", getNonNullString(dataType));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            // Formatted with String.valueOf, so 0 is reported as "0".
            map.put("sectionType", String.valueOf(sectionType));
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            map.put("acInnerPos", String.valueOf(acInnerPos));
            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));
            return map;
        }
    }

    /**
     * Payload of a complaint about an article: a reason under "r" and free text under "rText",
     * plus the feed context the share payload carries. Counters and the accessory position are
     * primitive ints.
     */
    public static class ComplaintArticleData implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        @Nullable
        private String complaintReason;
        @Nullable
        private String source;
        @Nullable
        private String dataType;
        @Nullable
        private String logInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String cpCh;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        private String feedMode;
        @Nullable
        private String userTags;
        @Nullable
        private String docTags;
        @Nullable
        private String tagCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        /**
         * Reported under "pos", as in the share and collection payloads.
         */
        private String u;
        /**
         * Reported under "rText" through getNonNullString.
         */
        private String rText;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        private int acInnerPos;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;

        /**
         * Copies the arguments, adjusting the list position and the accessory position with the
         * channel id and uuid; the uuid is not reported. A null sourceDataForReport leaves the
         * follow fields null.
         */
        public ComplaintArticleData(@Nullable String channelId, @Nullable String cpId, @Nullable String docId,
                                    @Nullable String complaintReason, @Nullable String source, @Nullable String dataType,
                                    @Nullable String logInfo, @Nullable String pipelineTraceInfo, @Nullable String cpCh,
                                    @Nullable String channelTraceInfo, @Nullable String refreshNum, @Nullable String position,
                                    boolean isFeedsMode, @Nullable String userTags, @Nullable String docTags, @Nullable String tagCode,
                                    @Nullable String oriCarrierId, @Nullable String oriDocId, @Nullable String cpCooperationMode,
                                    String u, String rText, int ca, int independentSum, int pageNumber, int sectionType,
                                    @Nullable String docExtInfo, @Nullable String sourceId, @Nullable String acExtInfo,
                                    @Nullable String acTraceInfo, int acInnerPos,
                                    @Nullable SourceDataForReport sourceDataForReport, @Nullable String uuid) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.docId = docId;
            this.complaintReason = complaintReason;
            this.source = source;
            this.dataType = dataType;
            this.logInfo = logInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.cpCh = cpCh;
            this.channelTraceInfo = channelTraceInfo;
            this.refreshNum = refreshNum;
            // Adjusted position; toMap writes it raw under "po".
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuid);
            this.feedMode = EventMetricsDataModel.getFeedModeString(isFeedsMode);
            this.userTags = userTags;
            this.docTags = docTags;
            this.tagCode = tagCode;
            oriCp = oriCarrierId;
            oriDoc = oriDocId;
            cpMode = cpCooperationMode;
            this.u = u;
            this.rText = rText;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            this.acInnerPos = PositionReportUtils.getRealAcInnerPosition(channelId, acInnerPos, uuid);
            if (sourceDataForReport != null) {
                allowFollow = sourceDataForReport.getAllowFollow();
                followStatus = sourceDataForReport.getFollowStatus();
                logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
        }

        /**
         * Writes the complaint in a fixed key order. re, po and feedMode are put raw and may be
         * null values; other strings go through getNonNullString and the ints through
         * String.valueOf.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", getNonNullString(channelId));
            map.put("cp", getNonNullString(cpId));
            map.put("doc", getNonNullString(docId));
            // The reason takes the key "r", shared with the dislike payload's reason list.
            map.put("r", getNonNullString(complaintReason));
            map.put("so", getNonNullString(source));
            map.put("dtype", getNonNullString(dataType));
            map.put("logInfo", getNonNullString(logInfo));
            map.put("pipelineTraceInfo", getNonNullString(pipelineTraceInfo));
            map.put("cpch", getNonNullString(cpCh));
            map.put("channelTraceInfo", getNonNullString(channelTraceInfo));
            // Refresh number and position are put without getNonNullString, as in the share
            // payload.
            map.put("re", refreshNum);
            map.put("po", position);
            map.put("feedMode", feedMode);
            map.put("userTags", getNonNullString(userTags));
            map.put("docTags", getNonNullString(docTags));
            map.put("tagCode", getNonNullString(tagCode));
            map.put("oricp", getNonNullString(oriCp));
            map.put("oridoc", getNonNullString(oriDoc));
            map.put("cpmode", getNonNullString(cpMode));
            // The field u goes under "pos", followed by the free text under "rText".
            map.put("pos", getNonNullString(u));
            map.put("rText", getNonNullString(rText));
            map.put("ca", String.valueOf(ca));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("docExtInfo", getNonNullString(docExtInfo));
            map.put("sourceId", getNonNullString(sourceId));
            map.put("acExtInfo", getNonNullString(acExtInfo));
            map.put("acTraceInfo", getNonNullString(acTraceInfo));
            map.put("acInnerPos", String.valueOf(acInnerPos));
            map.put("allowFollow", getNonNullString(allowFollow));
            map.put("followStatus", getNonNullString(followStatus));
            map.put("logoShowStatus", getNonNullString(logoShowStatus));
            return map;
        }
    }
}
