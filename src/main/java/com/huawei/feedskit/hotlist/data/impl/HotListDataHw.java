/*
 * Adapts hot-list responses carrying InfoFlowDoc lists to the BaseHotListData hooks, and stores
 * them as InfoFlowHotListRecord rows in the injected database. getRspDataList extracts the docs.
 * When one of them holds a master AcInfo, it rewrites every doc with that AcInfo and the
 * response's trafficTraceInfo. DocToRecord turns docs into size-checked records, and
 * RecordToZalneLix turns records into type-0 entries. getHotListWithSortAndLimit then puts a
 * type-1 header entry, titled from the first record's AcInfo, at the front of the base result.
 */
package com.huawei.feedskit.hotlist.data.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.hotlist.HotListInfo;
import com.huawei.feedskit.data.model.hotlist.HwHotEvents;
import com.huawei.feedskit.database.entities.InfoFlowHotListRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.hotlist.data.BaseHotListData;
import com.huawei.feedskit.hotlist.preference.HotListPreferenceManager;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListDatabase;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.List;

public class HotListDataHw extends BaseHotListData<InfoFlowDoc, InfoFlowHotListRecord> {
    private static final String TAG = "HotListDataHw";

    @NonNull
    private HotListDatabase<InfoFlowHotListRecord> mHwHotListDatabase;

    public HotListDataHw(@NonNull HotListPreferenceManager hotListPreferenceManager,
            @NonNull HotListDatabase<InfoFlowHotListRecord> hwHotListDatabase) {
        super(hotListPreferenceManager);

        this.mHwHotListDatabase = hwHotListDatabase;
    }

    @Override
    @NonNull
    protected HotListDatabase<InfoFlowHotListRecord> getHotListDatabase() {
        return mHwHotListDatabase;
    }

    @Nullable
    @Override
    protected List<InfoFlowDoc> getRspDataList(HotListInfo hotListInfo) {
        // Null events and null docs both give null; an empty doc list is not rejected here and
        // passes through unchanged at the no-master branch.
        HwHotEvents hwHotEvents = hotListInfo.getHwHotEvents();
        if (hwHotEvents == null) {
            Logger.e(TAG, "getRspDataList, events is null");
            return null;
        }

        final List<InfoFlowDoc> docList = hwHotEvents.getInfoFlowDocs();
        if (docList == null) {
            Logger.e(TAG, "getRspDataList, docList is null");
            return null;
        }
        // Only the first doc flagged as master counts; with no master doc the list is returned
        // untouched, so trafficTraceInfo is then set on no doc.
        AcInfo masterDocAcInfo = getMasterDocAcInfoFromList(docList);
        if (masterDocAcInfo == null) {
            return docList;
        }
        String trafficTraceInfo = hotListInfo.getTrafficTraceInfo();
        // add trafficTraceInfo and masterDocAcInfo to all docs;
        return FuncUtil.map(docList, new DocAddMasterAcInfoAndTrafficTraceInfo(masterDocAcInfo, trafficTraceInfo));
    }

    @WorkerThread
    @Override
    public List<ZalneLix> getHotListWithSortAndLimit(int source, int hotListDataCount) {
        // The base result gets a header inserted in place below, so it must be a modifiable list.
        List<ZalneLix> zalneLixList = super.getHotListWithSortAndLimit(source, hotListDataCount);
        if (ListUtil.isEmpty(zalneLixList)) {
            return zalneLixList;
        }
        // Only entry 0's record is consulted, and any null along the chain gives an empty title
        // and no header. For example, entries [a, b] whose first record has AcInfo title "X"
        // become [header "X", a, b], size 3.
        String acTitle = Optional.ofNullable(zalneLixList.get(0).getInfoFlowRecord())
                .map(InfoFlowRecord::getSectionInfoObj)
                .map(SectionInfo::getAcInfo)
                .map(AcInfo::getAcTitle)
                .orElse("");
        if (StringUtils.isNotEmpty(acTitle)) {
            // type 1 marks a list-type hot event
            zalneLixList.add(0, new ZalneLix(1, acTitle, 0L, 0, 0, null, null, null));
            Logger.i(TAG, "have acTitle, add a listType zalneLix in first position! new size: "
                    + zalneLixList.size());
        }
        return zalneLixList;
    }

    @Override
    protected boolean isDataValid(HotListInfo hotListInfo) {
        // Stricter than getRspDataList, because an empty doc list is invalid here.
        if (hotListInfo == null) {
            return false;
        }
        HwHotEvents hwHotEvents = hotListInfo.getHwHotEvents();
        if (hwHotEvents == null || ListUtil.isEmpty(hwHotEvents.getInfoFlowDocs())) {
            return false;
        }
        return true;
    }

    @Override
    protected Function<InfoFlowDoc, InfoFlowHotListRecord> getToRecordFunction(int source,
            @Nullable String trafficTraceInfo) {
        // source and trafficTraceInfo are ignored here; trace info reaches the docs earlier, in
        // getRspDataList.
        return new DocToRecord();
    }

    @Override
    protected Function<InfoFlowHotListRecord, ZalneLix> getToZalneLixFunction() {
        return new RecordToZalneLix();
    }

    /**
     * Linear scan in list order; null docs do not stop the scan because getMasterDocAcInfo maps
     * them to a placeholder.
     */
    @Nullable
    private AcInfo getMasterDocAcInfoFromList(final List<InfoFlowDoc> docList) {
        // find masterDoc acInfo
        for (InfoFlowDoc document : docList) {
            AcInfo acInfo = getMasterDocAcInfo(document);
            if (acInfo != null) {
                Logger.d(TAG, "find master acInfo, acTitle: " + acInfo.getAcTitle());
                return acInfo;
            }
        }
        return null;
    }

    @Nullable
    private AcInfo getMasterDocAcInfo(InfoFlowDoc document) {
        // A missing doc, SectionInfo or AcInfo falls back to a placeholder, so isMasterDoc never
        // runs on null. Since Java evaluates the orElse argument first, that placeholder is
        // allocated on every call.
        AcInfo acInfo = Optional.ofNullable(document)
                .map(InfoFlowDoc::getSectionInfo)
                .map(SectionInfo::getAcInfo)
                .orElse(new AcInfo(null));
        return acInfo.isMasterDoc() ? acInfo : null;
    }

    /**
     * Rejects a null doc, or one whose record fails InfoFlowRecordUtils.checkSizeIsValid, by
     * returning null instead of throwing.
     */
    private static class DocToRecord implements Function<InfoFlowDoc, InfoFlowHotListRecord> {
        @Nullable
        @Override
        public InfoFlowHotListRecord apply(@Nullable InfoFlowDoc document) {
            if (document == null) {
                Logger.i(TAG, "infoFlowDoc is null!");
                return null;
            }
            InfoFlowHotListRecord record = new InfoFlowHotListRecord(document);

            if (!InfoFlowRecordUtils.checkSizeIsValid(record)) {
                Logger.i(TAG, "record size is too large!");
                return null;
            }
            // The page type is rewritten from the record's page and card types only after the size
            // check passes, and the same record is returned.
            String newPageType = PageTypeManager.checkPageType(record.getPageType(), record.getCardType());
            record.setPageType(newPageType);
            return record;
        }
    }

    /**
     * Builds a type-0 entry holding the record's title, its popularity and the record itself, with
     * no page links.
     */
    private static class RecordToZalneLix implements Function<InfoFlowHotListRecord, ZalneLix> {
        @Nullable
        @Override
        public ZalneLix apply(@Nullable InfoFlowHotListRecord record) {
            if (record == null) {
                return null;
            }
            return new ZalneLix(0, record.getTitle(), record.getPopularity(), 0, 0, record, null, null);
        }
    }

    /**
     * Changes each doc in place and returns the same instance, so the response's own docs end up
     * carrying the master AcInfo.
     */
    private static class DocAddMasterAcInfoAndTrafficTraceInfo implements Function<InfoFlowDoc, InfoFlowDoc> {
        private AcInfo masterDocAcInfo;
        @Nullable
        private String trafficTraceInfo;

        public DocAddMasterAcInfoAndTrafficTraceInfo(@NonNull AcInfo masterDocAcInfo,
                @Nullable String trafficTraceInfo) {
            this.masterDocAcInfo = masterDocAcInfo;
            this.trafficTraceInfo = trafficTraceInfo;
        }

        @Nullable
        @Override
        public InfoFlowDoc apply(@Nullable InfoFlowDoc document) {
            if (document == null) {
                Logger.i(TAG, "infoFlowDoc is null!");
                return null;
            }
            document.setTrafficTraceInfo(trafficTraceInfo);
            return setMasterAcInfo(document);
        }

        private InfoFlowDoc setMasterAcInfo(@NonNull InfoFlowDoc document) {
            // A doc without SectionInfo gets a new one, so every processed doc ends up with an
            // AcInfo.
            SectionInfo sectionInfo = document.getSectionInfo();
            if (sectionInfo == null) {
                sectionInfo = new SectionInfo();
            }
            AcInfo acInfo = sectionInfo.getAcInfo();
            // Every doc gets a new AcInfo built from the master one but keeps its own master flag.
            // For example, with docs [A master, B without AcInfo], A ends with isMasterDoc true
            // and B with false.
            boolean isMasterDoc = acInfo != null && acInfo.isMasterDoc();
            AcInfo newAcInfo = new AcInfo(masterDocAcInfo);
            newAcInfo.setMasterDoc(isMasterDoc);
            sectionInfo.setAcInfo(newAcInfo);
            document.setSectionInfo(sectionInfo);
            return document;
        }
    }
}
