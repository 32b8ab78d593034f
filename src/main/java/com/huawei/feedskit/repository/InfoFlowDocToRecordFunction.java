/*
 * Turns each InfoFlowDoc of one fetched page into an InfoFlowRecord, or into null when the doc
 * should be dropped. State carries from call to call, so the docs must be applied in their order.
 * Each call raises position and lowers start, and it copies the read flag from any old record with
 * the same docId. On the first refresh it tracks section layout across calls. For docs grouped
 * under an acUuid, it remembers the first doc's display type and AcInfo so that later docs of that
 * group are kept or dropped to match. Ext-link records are appended to the caller's extLinks list
 * as a side effect.
 */
package com.huawei.feedskit.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.feedstyleconfig.FeedsAcStyleConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use one instance per conversion pass; reusing it would carry position, start, the layout flags
 * and the ac maps over from the earlier pass.
 */
public class InfoFlowDocToRecordFunction implements Function<InfoFlowDoc, InfoFlowRecord> {

    private static final String TAG = "InfoFlowDocToRecordFunction";

    /**
     * The value handed to each new record's constructor; it drops by one per doc, so the first doc
     * gets startValue, the next startValue - 1, and so on.
     */
    private int start;
    @Nullable
    private List<InfoFlowRecord> oldTagsData;
    private int position;
    private int refreshNum;
    @Nullable
    private String cityId;
    @NonNull
    private List<InfoFlowExtLinkRecord> extLinks;
    private boolean containsBriefing;
    private int ca;
    private int independentSum;
    private int pageNumber;

    /**
     * These three layout fields describe the docs already seen; they change only for non-recommend
     * docs while refreshNum is 1.
     */
    private boolean isFirstRecord = true;
    private int lastSectionType = -1;
    private boolean isFirstNormalRecordHandled = false;

    /**
     * The 1-based position of a doc inside its ac group. One counter is shared by all groups, so
     * it counts from the most recently kept first doc: it is reset there and raised per kept
     * follower.
     */
    private int acInnerPos;

    /**
     * Supplied by the caller; when it is non-empty, each record gets its source through
     * QueryInfoFlowHelper.setSourceRecord.
     */
    @NonNull
    final Map<String, SourceRecord> sourceRecordMap;
    /**
     * Keyed by acUuid and filled only from kept first docs, where the first entry stored for a
     * uuid wins. processOtherAcInfo reads these maps to decide on followers.
     */
    private Map<String, String> mAcDtypeMap = new HashMap<>();
    private Map<String, AcInfo> mAcInfoMap = new HashMap<>();

    public InfoFlowDocToRecordFunction(int startValue, @Nullable List<InfoFlowRecord> oldTagsData,
        int refreshNum, @Nullable String cityId, @NonNull String ca, int independentSum,
        int type, boolean containsBriefing,
        @NonNull List<InfoFlowExtLinkRecord> infoFlowExtLinkRecords,
        @NonNull final Map<String, SourceRecord> sourceRecordMap) {
        this.start = startValue;
        this.oldTagsData = oldTagsData;
        this.refreshNum = refreshNum;
        this.cityId = cityId;
        // A missing or non-numeric ca string becomes 0 through the parseInt default.
        this.ca = StringUtils.parseInt(ca, 0);
        this.independentSum = independentSum;
        this.pageNumber = type;
        this.containsBriefing = containsBriefing;
        this.extLinks = infoFlowExtLinkRecords;
        this.sourceRecordMap = sourceRecordMap;
    }

    /**
     * Returns null to drop the doc, either when its ac data says so or when the record fails the
     * size check. The read flag is copied onto val before the record is built from val, so the
     * record carries it.
     */
    @Nullable
    @Override
    public InfoFlowRecord apply(InfoFlowDoc val) {
        // Set position
        position++;

        // Restore the read state from the old data
        if (oldTagsData != null && !ListUtil.isEmpty(oldTagsData)) {
            // A linear scan that skips null entries; the first old record with an equal docId
            // supplies the read flag.
            for (InfoFlowRecord tempInfo : oldTagsData) {
                if (tempInfo == null) {
                    continue;
                }

                if (TextUtils.equals(tempInfo.getDocId(), val.getDocId())) {
                    val.setRead(tempInfo.getRead());
                    break;
                }
            }
        }

        // Convert infoFlowDoc to infoFlowRecord
        InfoFlowRecord record = new InfoFlowRecord(val, start);

        // Set refreshRecord
        record.setRefreshNum(refreshNum);

        // Set position
        record.setPosition(position);

        // Set ca
        record.setCa(ca);

        // Set independent sum
        record.setIndependentSum(independentSum);

        // Set page number
        record.setPageNumber(pageNumber);
        // This runs before the drop checks below, so a dropped doc still uses up a position and a
        // start value.
        start--;

        // Set the city ID
        record.setCityId(cityId);

        if (!InfoFlowRecordUtils.isRecommendNews(val)) {
            // refresh 1 need add typesetting type
            if (refreshNum == 1) {
                // The helper sees the state left by earlier docs, so the three fields are updated
                // only after the call.
                QueryInfoFlowHelper.setSectionShowingType(val, record, containsBriefing, isFirstRecord,
                    lastSectionType, isFirstNormalRecordHandled);
                isFirstRecord = false;
                lastSectionType = val.getSectionType();
                // true once a record with section type 0 has been handled
                isFirstNormalRecordHandled = isFirstNormalRecordHandled || val.getSectionType() == 0;
            }
        }

        // Recommend-news docs skip ac handling, so this step never drops them.
        if (!InfoFlowRecordUtils.isRecommendNews(val)) {
            if (!processAcInfo(val, record)) {
                return null;
            }
        }
        // Check whether the record data is in the valid range
        if (!InfoFlowRecordUtils.checkSizeIsValid(record)) {
            return null;
        }

        InfoFlowDoc extLinkDoc = val.getExtLink();
        if (extLinkDoc != null) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "extLinkDoc NOT null, uuid:" + record.getUuid() + ", title:" + record.getTitle() + ", ext_uuid:"+ extLinkDoc.getUuid() + ", ext_title:" + extLinkDoc.getTitle());
            }
            // The page type is checked against the card type before the ext-link record is built,
            // so the stored copy holds the checked value. Only docs that passed the drop checks
            // reach here.
            extLinkDoc.setPageType(PageTypeManager.checkPageType(extLinkDoc.getPageType(), extLinkDoc.getCardType()));
            record.setExtLink(extLinkDoc.getUuid());
            InfoFlowExtLinkRecord infoFlowExtLinkRecord = new InfoFlowExtLinkRecord(extLinkDoc,0);
            // The ext link is both collected in the shared list and attached to this record as an
            // InfoFlowRecord built from it.
            extLinks.add(infoFlowExtLinkRecord);
            InfoFlowRecord extLinkRecord = new InfoFlowRecord(infoFlowExtLinkRecord);
            record.setExtLinkRecord(extLinkRecord);
        }

        if (!sourceRecordMap.isEmpty()) {
            QueryInfoFlowHelper.setSourceRecord(record, sourceRecordMap);
        }

        if (StringUtils.equals(record.getCardType(), "cpad")) {
            // For cpad cards the serve timestamp is the conversion time in milliseconds.
            record.setServeTs(String.valueOf(System.currentTimeMillis()));
        }
        // parse the pageType from cardType
        record.setPageType(PageTypeManager.checkPageType(record.getPageType(), record.getCardType()));

        return record;
    }

    /**
     * For example, acDType 82 gives docList_all and 90 gives doc_all. Any other value looks up a
     * rule by style ID and falls back to 0 when there is none, and processFirstAcInfo drops on 0.
     */
    @NonNull
    private String getAcDtype(@NonNull AcInfo acInfo) {
        String acDType = acInfo.getAcDType();
        // 80 and 82 map to docList_all, 90 to doc_all, others follow the style config rule
        if (!"80".equals(acDType) && !"82".equals(acDType)) {
            if ("90".equals(acDType)) {
                return "doc_all";
            } else {
                String tuple = FeedsAcStyleConfigManager.instance().getAcNewDtypeRule(acInfo.getAcStyleId());
                if (tuple == null || StringUtils.isEmpty(tuple)) {
                    return "0";
                }
                return tuple;
            }
        } else {
            return "docList_all";
        }
    }

    // AC info processing
    // keep record(show in InfoFlow) or not
    private boolean processAcInfo(@NonNull InfoFlowDoc val, @NonNull InfoFlowRecord record) {
        // Docs with no section info or no AcInfo are kept untouched.
        SectionInfo sectionInfo = val.getSectionInfo();
        if (sectionInfo == null) {
            return true;
        }
        AcInfo acInfo = sectionInfo.getAcInfo();
        if (acInfo == null) {
            return true;
        }

        // acType 7 keeps the doc with no ac bookkeeping at all.
        if ("7".equals(acInfo.getAcType())) {
            return true;
        }

        String acUuid = acInfo.getAcUuid();
        // Without a uuid the doc cannot be grouped, so it is dropped.
        if (acUuid == null || StringUtils.isEmpty(acUuid)) {
            Logger.w(TAG, "empty acUuid");
            return false;
        }

        /* Generate boolean keepRecord  */
        boolean keepRecord;
        if (acInfo.isMasterDoc()) { // the first ac doc
            keepRecord = processFirstAcInfo(acInfo, acUuid, record);
        } else { // following ac docs
            keepRecord = processOtherAcInfo(acInfo, acUuid, record, sectionInfo);
        }
        return keepRecord;
    }

    // process the first doc in the ac
    private boolean processFirstAcInfo(@NonNull AcInfo acInfo, @NonNull String acUuid, @NonNull InfoFlowRecord record) {
        // doc_all and doc_1 keep the first doc with showAcHead 0; docList_all and docList_1 keep
        // it with 1. The value 0 and any unknown type drop it and store nothing, so followers of
        // that uuid find no entry and processOtherAcInfo keeps them as plain docs.
        boolean keepRecord = false;
        String acDtype = getAcDtype(acInfo);
        switch (acDtype) {
            case "doc_all":
                keepRecord = true;
                record.setShowAcHead(0);
                break;
            case "docList_all":
                keepRecord = true;
                record.setShowAcHead(1);
                break;
            case "doc_1":
                keepRecord = true;
                record.setShowAcHead(0);
                break;
            case "docList_1":
                keepRecord = true;
                record.setShowAcHead(1);
                break;
            case "0":
                keepRecord = false;
                break;
            default:
                keepRecord = false;
                break;
        }

        Logger.i(TAG, "processFirstAcInfo acDtype=" + acDtype + ", keep=" + keepRecord);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "processFirstAcInfo title=" + record.getTitle()
                    + ", acUuid=" + acUuid
                    + ", acStyleId=" + acInfo.getAcStyleId() + ", acTitle=" + acInfo.getAcTitle() + ", acLogo=" + acInfo.getAcLogo());
        }

        if (keepRecord) {
            // The reset and then the increment give a kept first doc acInnerPos 1 every time.
            acInnerPos = 0;
            if (!mAcDtypeMap.containsKey(acUuid)) {
                mAcDtypeMap.put(acUuid, acDtype);
            }
            if (!mAcInfoMap.containsKey(acUuid)) {
                mAcInfoMap.put(acUuid, acInfo);
            }
            acInnerPos++;
            record.setAcInnerPos(acInnerPos);
            record.setAcUuid(acUuid);
        }
        return keepRecord;
    }

    // process the following docs in the ac
    private boolean processOtherAcInfo(@NonNull AcInfo acInfo, @NonNull String acUuid, @NonNull InfoFlowRecord record,
        @NonNull SectionInfo sectionInfo) {
        // For example, if the first doc stored doc_all, its followers are kept with acInnerPos 2,
        // 3 and so on; if it stored doc_1, they are dropped.
        String acDtype = mAcDtypeMap.get(acUuid);
        if (acDtype == null || StringUtils.isEmpty(acDtype)) {
            Logger.i(TAG, "processOtherAcInfo empty acDtype");
            return true;
        }

        Logger.i(TAG, "processOtherAcInfo");
        boolean keepRecord = false;
        // doc_1 and docList_1 keep only the master, so followers are dropped. The *_all types
        // keep them.
        switch (acDtype) {
            case "doc_all":
                keepRecord = true;
                break;
            case "docList_all":
                keepRecord = true;
                break;
            case "doc_1":
                keepRecord = false;
                break;
            case "docList_1":
                keepRecord = false;
                break;
            case "0":
                keepRecord = false;
                break;
            default:
                keepRecord = false;
                break;
        }

        if (Logger.isDebuggable()) {
            Logger.d(TAG, "processOtherAcInfo title=" + record.getTitle()
                    + ", acUuid=" + acUuid
                    + ", acStyleId=" + acInfo.getAcStyleId() + ", acTitle=" + acInfo.getAcTitle() + ", acLogo=" + acInfo.getAcLogo() + ", keepRecord=" + keepRecord);
        }

        if (keepRecord) {
            acInnerPos++;
            record.setAcInnerPos(acInnerPos);
            record.setAcUuid(acUuid);

            // The follower's section info is replaced with a copy of the stored first-doc AcInfo.
            // masterDoc is cleared on the copy when its acDType is 100 or 82, or when this
            // follower's own acDType is 90. The copy is then serialized to JSON onto the record.
            // Both maps are filled together, so an entry exists here.
            AcInfo newAcInfo = new AcInfo(mAcInfoMap.get(acUuid));
            if ("100".equals(newAcInfo.getAcDType())) {
                newAcInfo.setMasterDoc(false);
            }
            if ("90".equals(acInfo.getAcDType())) {
                newAcInfo.setMasterDoc(false);
            }
            if ("82".equals(newAcInfo.getAcDType())) {
                newAcInfo.setMasterDoc(false);
            }
            sectionInfo.setAcInfo(newAcInfo);
            record.setSectionInfo(GsonUtils.instance().toJson(sectionInfo));
        }
        return keepRecord;
    }
}
