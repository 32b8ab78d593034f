/*
 * Bundles eleven collections gathered for one feed refresh: source records, uuid and slide-id
 * sets, data, index, ext-link and several InfoFlowRecord lists, feed docs and block records. Every
 * field is set in the constructor and can be replaced later by its setter. Getters hand back the
 * stored collection itself, so changes made through them are shared by everyone holding this
 * object.
 */
package com.huawei.feedskit.repository;

import androidx.annotation.NonNull;

import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProcessFeedsRefreshData {
    /**
     * No field is final. A setter swaps the whole reference, so a collection obtained from a
     * getter earlier no longer reflects this object after that setter runs.
     */
    @NonNull
    private Map<String, SourceRecord> sourceRecordMap;

    /**
     * Being a set, a uuid added twice is kept only once.
     */
    @NonNull
    private Set<String> uuidToBeDel;

    @NonNull
    private List<InfoFlowDataRecord> dataRecords;

    @NonNull
    private List<BlockIndexRecord> indexRecords;

    /**
     * This list, toBeSavedList and oldInfoFlowRecords all hold InfoFlowRecord. The element type
     * does not say where a record belongs; only the list it sits in does.
     */
    @NonNull
    private List<InfoFlowRecord> combineList;

    @NonNull
    private List<InfoFlowRecord> toBeSavedList;

    @NonNull
    private List<InfoFlowDoc> feedList;

    /**
     * The wildcard type parameters let records of any BaseBlockRecord parameterisation share one
     * map. Readers see only BaseBlockRecord and lose the specific types.
     */
    @NonNull
    private Map<String, BaseBlockRecord<?, ?>> financialMap;

    @NonNull
    private List<InfoFlowRecord> oldInfoFlowRecords;

    @NonNull
    private Set<String> horizontalSlideIds;

    @NonNull
    private List<InfoFlowExtLinkRecord> extLinkList;

    public ProcessFeedsRefreshData(@NonNull Map<String, SourceRecord> sourceRecordMap,
                                   @NonNull Set<String> uuidToBeDel,
                                   @NonNull List<InfoFlowDataRecord> dataRecords,
                                   @NonNull List<BlockIndexRecord> indexRecords,
                                   @NonNull List<InfoFlowRecord> combineList,
                                   @NonNull List<InfoFlowRecord> toBeSavedList,
                                   @NonNull List<InfoFlowDoc> feedList,
                                   @NonNull Map<String, BaseBlockRecord<?, ?>> financialMap,
                                   @NonNull List<InfoFlowRecord> oldInfoFlowRecords,
                                   @NonNull Set<String> horizontalSlideIds,
                                   @NonNull List<InfoFlowExtLinkRecord> extLinkList) {
        this.sourceRecordMap = sourceRecordMap;
        this.uuidToBeDel = uuidToBeDel;
        this.dataRecords = dataRecords;
        this.indexRecords = indexRecords;
        this.combineList = combineList;
        this.toBeSavedList = toBeSavedList;
        this.feedList = feedList;
        this.financialMap = financialMap;
        this.oldInfoFlowRecords = oldInfoFlowRecords;
        this.horizontalSlideIds = horizontalSlideIds;
        this.extLinkList = extLinkList;
    }

    @NonNull
    public List<InfoFlowRecord> getCombineList() {
        return combineList;
    }

    @NonNull
    public List<InfoFlowDataRecord> getDataRecords() {
        return dataRecords;
    }

    @NonNull
    public List<InfoFlowExtLinkRecord> getExtLinkList() {
        return extLinkList;
    }

    @NonNull
    public List<InfoFlowDoc> getFeedList() {
        return feedList;
    }

    @NonNull
    public Map<String, BaseBlockRecord<?, ?>> getFinancialMap() {
        return financialMap;
    }

    @NonNull
    public Set<String> getHorizontalSlideIds() {
        return horizontalSlideIds;
    }

    @NonNull
    public List<BlockIndexRecord> getIndexRecords() {
        return indexRecords;
    }

    @NonNull
    public List<InfoFlowRecord> getOldInfoFlowRecords() {
        return oldInfoFlowRecords;
    }

    @NonNull
    public Map<String, SourceRecord> getSourceRecordMap() {
        return sourceRecordMap;
    }

    @NonNull
    public List<InfoFlowRecord> getToBeSavedList() {
        return toBeSavedList;
    }

    @NonNull
    public Set<String> getUuidToBeDel() {
        return uuidToBeDel;
    }

    public void setCombineList(@NonNull List<InfoFlowRecord> combineList) {
        this.combineList = combineList;
    }

    public void setDataRecords(@NonNull List<InfoFlowDataRecord> dataRecords) {
        this.dataRecords = dataRecords;
    }

    public void setExtLinkList(@NonNull List<InfoFlowExtLinkRecord> extLinkList) {
        this.extLinkList = extLinkList;
    }

    public void setFeedList(@NonNull List<InfoFlowDoc> feedList) {
        this.feedList = feedList;
    }

    public void setFinancialMap(@NonNull Map<String, BaseBlockRecord<?, ?>> financialMap) {
        this.financialMap = financialMap;
    }

    public void setHorizontalSlideIds(@NonNull Set<String> horizontalSlideIds) {
        this.horizontalSlideIds = horizontalSlideIds;
    }

    public void setIndexRecords(@NonNull List<BlockIndexRecord> indexRecords) {
        this.indexRecords = indexRecords;
    }

    public void setOldInfoFlowRecords(@NonNull List<InfoFlowRecord> oldInfoFlowRecords) {
        this.oldInfoFlowRecords = oldInfoFlowRecords;
    }

    public void setSourceRecordMap(@NonNull Map<String, SourceRecord> sourceRecordMap) {
        this.sourceRecordMap = sourceRecordMap;
    }

    public void setToBeSavedList(@NonNull List<InfoFlowRecord> toBeSavedList) {
        this.toBeSavedList = toBeSavedList;
    }

    public void setUuidToBeDel(@NonNull Set<String> uuidToBeDel) {
        this.uuidToBeDel = uuidToBeDel;
    }
}
