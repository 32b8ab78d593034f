/*
 * Turns feed records into report events and hands them to NewsCylaVel. reportDoc wraps an
 * InfoFlowDoc in an InfoFlowRecord, derives a DocData and a FollowInfo from it, and passes
 * everything to reportEvent. With no document it falls back to reportWithoutDoc, which fills the
 * same slots with empty strings, zeros and nulls. reportEvent then sends two reports per call: id
 * 248 with share data and id 10007 with an EventReportData. reportFixedEvents works apart from
 * these and sends one FixedReportData under ids 10035 and 376. All methods are static and keep no
 * state.
 */
package cylavel;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 后台事件上报接口，作用是将必要字段拼装后上报
 */
public class InfoFlowReporter {
    /**
     * Report codes kept as strings; getSourceTypeCode returns ONE or TWO.
     */
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final String ONE_CODE = "1";
    public static final String TWO = "2";
    /**
     * String.split takes a regular expression, so the pipe must be escaped; unescaped it would
     * match the empty string and split between every character. Example: "a|b" splits into "a" and
     * "b".
     */
    public static final String TAS_SEPARATOR = "\\|";

    /**
     * Maps a stored record onto the DocData used for reporting; a null record gives null.
     */
    @Nullable
    public static DocData toDocData(@Nullable InfoFlowRecord docRecord) {
        if (docRecord == null) {
            return null;
        }
        String[] tags;
        String content = docRecord.getTags();
        // Null or empty tag text gives an empty array instead of null, so the DocData built below
        // always receives an array.
        if (null != content && !StringUtils.isEmpty(content)) {
            tags = InfoFlowRecordUtils.decodeTags(content.split(TAS_SEPARATOR));
        } else {
            tags = new String[0];
        }
        // Refresh number and position pass through String.valueOf, so a position of 3 is stored as
        // "3".
        return new DocData(docRecord.getDocId(), docRecord.getCardType(), docRecord.getDisplayType(),
                docRecord.getSource(), tags, docRecord.getUuid(), docRecord.getCpId(),
                String.valueOf(docRecord.getRefreshNum()), String.valueOf(docRecord.getPosition()));
    }

    /**
     * A null SourceInfo gives null, and EventReportData then leaves its three follow fields null.
     */
    @Nullable
    public static FollowInfo toFollowInfo(@Nullable SourceInfo sourceInfo) {
        if (sourceInfo == null) {
            return null;
        }
        return new FollowInfo(
                sourceInfo.getAllowFollow(),
                sourceInfo.getFollowStatus(),
                sourceInfo.getLogoShowStatus());
    }

    /**
     * 来源类型的转码
     *
     * @param docData 分发信息
     * @return 1 或 2
     */
    public static String getSourceTypeCode(@Nullable DocData docData) {
        // A missing DocData counts as source type 2.
        if (docData == null) {
            return TWO;
        }
        // The three checks hold together only when the source type is non-empty, differs from "1"
        // and equals "2". Example: "2" returns TWO, while "1", "" and "3" all fall through to ONE.
        if (!StringUtils.isEmpty(docData.getSourceType())
                && !StringUtils.equal(docData.getSourceType(), "1")
                && StringUtils.equal(docData.getSourceType(), "2")) {
            return TWO;
        }
        return ONE;
    }

    /**
     * 固定数据上报
     */
    public static void reportFixedEvents(@Nullable String sourceMode) {
        // One data object is reported under both ids, so both reports carry identical fields.
        ReportModels.FixedReportData data = new ReportModels.FixedReportData(sourceMode);
        NewsCylaVel.instance().doReport(10035, data);
        NewsCylaVel.instance().doReport(376, data);
    }

    /**
     * 信息流资讯上报
     */
    public static void reportDoc(@Nullable String channelId,
                                 @Nullable String scene, String procedure, @Nullable InfoFlowDoc docRecord, @Nullable SourceInfo sourceInfo) {
        // A null document still sends both reports through reportWithoutDoc, with an empty doc id
        // and scenario, so no DocData is built.
        if (docRecord == null) {
            reportWithoutDoc(channelId, scene, procedure, "", "");
            return;
        }
        InfoFlowRecord docRecordTemp = new InfoFlowRecord(docRecord);
        // reportEvent binds its arguments by position, not name: here the record's channel id
        // fills the cpChannelId slot, its cp id fills cpDocId, and accessScenario is always empty.
        // Adding or moving a parameter means changing this call, reportWithoutDoc and the
        // EventReportData constructor together.
        reportEvent(channelId, scene, procedure, "", docRecordTemp.getChannelId(),
                docRecordTemp.getCpId(), toDocData(docRecordTemp),
                docRecordTemp.getLogInfo(), docRecordTemp.getPipelineTraceInfo(), docRecordTemp.getCpChannelId(),
                docRecordTemp.getChannelTraceInfo(), docRecordTemp.getUserTagInfo(), docRecordTemp.getDocTagInfo(),
                docRecordTemp.getTagCode(), docRecordTemp.getRealCpId(), docRecordTemp.getOriDoc(),
                String.valueOf(docRecordTemp.getCpCooperationMode()), docRecordTemp.getCpChannelId(),
                docRecordTemp.getCa(), docRecordTemp.getIndependentSum(), docRecordTemp.getPageNumber(),
                docRecordTemp.getSectionType(), docRecordTemp.getSourceId(),
                docRecordTemp.getAcExtInfo(), docRecordTemp.getAcTraceInfo(),
                docRecordTemp.getPageType(), sourceInfo, docRecordTemp.getAgreementTraceInfo(),
                docRecordTemp.getTrafficTraceInfo(), docRecordTemp.getCpTrafficTraceInfo(),
                docRecordTemp.getMediaType(), "");
    }

    /**
     * 只面向分享的上报
     */
    public static void reportWithoutDoc(@Nullable String channelId, @Nullable String scene,
                                        String procedure, @Nullable String docId, @Nullable String scenario) {
        // A DocData is built only for a non-empty docId, so otherwise getSourceTypeCode sees null
        // and returns "2". Every other slot gets an empty string, a zero or a null SourceInfo,
        // which leaves the follow fields null.
        reportEvent(channelId, scene, procedure, "", "", "",
                StringUtils.isEmpty(docId) ? null : new DocData(docId, null, null, null),
                "", "", "", "", "", "", "", "",
                "", "", "", 0, 0, 0, 0, "", "", "", "",
                null, "", "", "", "", scenario);
    }

    /**
     * 分享前点击上报
     */
    private static void reportEvent(@Nullable String channelId, @Nullable String scene,
                                    String procedure, @Nullable String shareDocId,
                                    @Nullable String cpChannelId, @Nullable String cpDocId,
                                    @Nullable DocData docData, @Nullable String logInfo, @Nullable String pipelineTraceInfo,
                                    @Nullable String channelTraceInfo, @Nullable String traceInfo, @Nullable String userTagInfo,
                                    @Nullable String docTagInfo, @Nullable String tagCode, @Nullable String oriCpId,
                                    @Nullable String oriDocId, @Nullable String cpMode, @Nullable String cpChannel,
                                    int contentAdp, int independentSum, int pageNumber, int sectionType,
                                    @Nullable String sourceId, @Nullable String acExtInfo,
                                    @Nullable String acTraceInfo, @Nullable String pageType,
                                    @Nullable SourceInfo sourceInfo, @Nullable String agreementTraceInfo,
                                    @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                                    @Nullable String mediaType, @Nullable String accessScenario) {
        // Each value taken from the document falls back to an empty string when docData is null.
        String source = docData == null ? "" : docData.getSource();
        String docType = docData == null ? "" : docData.getDType();
        String docId = docData == null ? "" : docData.getDocId();
        String refreshNum = docData == null ? "" : docData.getRefreshN();
        String sourceType = getSourceTypeCode(docData);
        // The whole DocData is serialized with Gson for the share report; a null DocData sends an
        // empty string instead.
        String docDataJson = docData == null ? "" : GsonUtils.instance().toJson(docData);
        // Share data is reported first and event data second, each in its own model.
        NewsCylaVel.instance().doReport(248, new MetricsDataModel.ShareData(shareDocId, cpChannelId, docDataJson, channelId, cpChannel, scene, procedure, sourceType));
        // EventReportData also binds by position, so reportEvent's cpChannelId lands in its
        // channel field, channelId in sourceMode, source in sourceOrigin, sourceType in position
        // and contentAdp in cardType. feedTypeIsFeed is fixed to true here.
        NewsCylaVel.instance().doReport(10007, new ReportModels.EventReportData(cpChannelId, cpDocId, docId, channelId, source, docType, logInfo, pipelineTraceInfo, channelTraceInfo, traceInfo, refreshNum,
                true, userTagInfo, docTagInfo, tagCode, oriCpId, oriDocId, cpMode, sourceType, contentAdp, independentSum, pageNumber, sectionType, sourceId, acExtInfo, acTraceInfo, pageType, toFollowInfo(sourceInfo), agreementTraceInfo, trafficTraceInfo, cpTrafficTraceInfo, mediaType, accessScenario));
    }
}
