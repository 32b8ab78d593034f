/*
 * Shared base for hot list reporting events that serializes item identity fields under short JSON
 * keys. The constructor reads a ZalneLix item and fills the fields from either its info-flow
 * record or its third-party hot list record, depending on source type. It also records a 1-based
 * position and the source type. Subclasses pass their own event name and scenario and may add
 * fields after this constructor runs.
 */
package com.huawei.feedskit.hotlist.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * The SerializedName keys are the wire names in the report. getVersion reports 2 for every event
 * built on this class.
 */
public class EventHeDataBase extends BaseFeedsEventReport {
    @SerializedName("ch")
    @Nullable
    private String channelId;
    @SerializedName("cp")
    @Nullable
    private String cpId;
    @SerializedName("doc")
    @Nullable
    private String docId;
    @SerializedName("ud")
    @Nullable
    private String uuid;
    @SerializedName("dtype")
    @Nullable
    private String dataType;
    @SerializedName("acExtInfo")
    @Nullable
    private String acExtInfo;
    @SerializedName("acTraceInfo")
    @Nullable
    private String acTraceInfo;
    @SerializedName("acInnerPos")
    @Nullable
    private String acInnerPos;
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;
    @SerializedName("soId")
    @Nullable
    private String soId;

    /**
     * The extInfo argument is only used for third-party items, where it is serialized to JSON.
     * Info-flow items take extInfo from the record's doc ext info instead.
     */
    public EventHeDataBase(@NonNull String eventName, @NonNull ZalneLix zalneLix, HotListReportUtils.ExtInfo extInfo,
        @Nullable String scenario, int position) {
        super(eventName, scenario);
        // Source type 0 carries an info-flow record; any other type carries a third-party hot list record.
        if (zalneLix.getSourceType() == 0) {
            InfoFlowRecord record = zalneLix.getInfoFlowRecord();
            // The early return skips the soId assignment at the end as well, so an info-flow item
            // without a record leaves every field null, soId included.
            if (record == null) {
                return;
            }
            // Most info-flow strings are normalized from null to "". dataType and trafficTraceInfo
            // are copied as they are and may stay null.
            this.channelId = getNonNullString(record.getChannelId());
            this.cpId = getNonNullString(record.getCpId());
            this.docId = getNonNullString(record.getDocId());
            this.uuid = getNonNullString(record.getUuid());
            this.dataType = record.getDisplayType();
            this.acExtInfo = getNonNullString(record.getAcExtInfo());
            this.acTraceInfo = getNonNullString(record.getAcTraceInfo());
            // Position is 0-based on input and reported 1-based, so position 0 is reported as "1".
            this.acInnerPos = String.valueOf(position + 1);
            this.extInfo = getNonNullString(record.getDocExtInfo());
            this.trafficTraceInfo = record.getTrafficTraceInfo();
        } else {
            ThirdPartyHotListRecord record = zalneLix.getThirdPartyHotListRecord();
            if (record != null) {
                this.docId = record.getHotListId();
                this.uuid = record.getHotListUd();
                this.acInnerPos = String.valueOf(position + 1);
                this.trafficTraceInfo = record.getTrafficTraceInfo();
            }
            // Set even when the third-party record is null, so such an event still carries extInfo
            // and soId.
            this.extInfo = GsonUtils.instance().toJson(extInfo);
        }
        // For example, source type 0 is reported as soId "0".
        this.soId = String.valueOf(zalneLix.getSourceType());
    }

    @Nullable
    public String getAcExtInfo() {
        return acExtInfo;
    }

    @Nullable
    public String getAcInnerPos() {
        return acInnerPos;
    }

    @Nullable
    public String getAcTraceInfo() {
        return acTraceInfo;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getDataType() {
        return dataType;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getSoId() {
        return soId;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setAcExtInfo(@Nullable String acExtInfo) {
        this.acExtInfo = acExtInfo;
    }

    public void setAcInnerPos(@Nullable String acInnerPos) {
        this.acInnerPos = acInnerPos;
    }

    public void setAcTraceInfo(@Nullable String acTraceInfo) {
        this.acTraceInfo = acTraceInfo;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setDataType(@Nullable String dataType) {
        this.dataType = dataType;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setSoId(@Nullable String soId) {
        this.soId = soId;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    /**
     * Maps null to "" so that serialized fields hold an empty string rather than being absent.
     */
    static String getNonNullString(@Nullable String string) {
        return string == null ? "" : string;
    }

    @Override
    public int getVersion() {
        return 2;
    }
}
