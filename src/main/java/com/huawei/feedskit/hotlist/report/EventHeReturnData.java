/*
 * Report event named HERETURN built from a NewsFeedInfo detail item plus a path type, path value
 * and real channel. Unlike the hot list events, it normalizes every field to an empty string, so a
 * serialized report always carries each key. It reports version 1.
 */
package com.huawei.feedskit.hotlist.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

public class EventHeReturnData extends BaseFeedsEventReport {
    public static final String S_E_HERETURN = "HERETURN";
    /**
     * Candidate values for the constructor's string arguments, held as strings rather than ints.
     */
    public static final String RETURN_TO_HOME = "1";
    public static final String RETURN_TO_FEED = "2";
    @SerializedName("cp")
    private String cpId;
    @SerializedName("doc")
    private String docId;
    @SerializedName("ud")
    private String uuid;
    @SerializedName("so")
    private String source;
    @SerializedName("dtype")
    private String dataType;
    @SerializedName("docExtInfo")
    private String docExtInfo;
    @SerializedName("sourceId")
    private String sourceId;
    @SerializedName("pathType")
    private String pathType;
    @SerializedName("pathValue")
    private String pathValue;
    @SerializedName("realCh")
    private String realCh;

    /**
     * Copies seven identity fields from the detail item and takes the three caller-supplied
     * strings, converting any null to "". No scenario is passed to the superclass.
     */
    public EventHeReturnData(@NonNull NewsFeedInfo detailInfo,
        String pathType, String pathValue, String realChannel) {
        super(S_E_HERETURN);
        this.cpId = getNonNullString(detailInfo.getCpId());
        this.docId = getNonNullString(detailInfo.getDocId());
        this.uuid = getNonNullString(detailInfo.getUuid());
        this.source = getNonNullString(detailInfo.getSource());
        this.dataType = getNonNullString(detailInfo.getDType());
        this.docExtInfo = getNonNullString(detailInfo.getDocExtInfo());
        this.sourceId = getNonNullString(detailInfo.getSourceId());
        this.pathType = getNonNullString(pathType);
        this.pathValue = getNonNullString(pathValue);
        this.realCh = getNonNullString(realChannel);
    }

    public String getCpId() {
        return cpId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDocExtInfo() {
        return docExtInfo;
    }

    public String getDocId() {
        return docId;
    }

    public String getPathType() {
        return pathType;
    }

    public String getPathValue() {
        return pathValue;
    }

    public String getRealCh() {
        return realCh;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Same null-to-empty rule as the hot list event base; kept separate because this class does
     * not extend it.
     */
    static String getNonNullString(@Nullable String string) {
        return string == null ? "" : string;
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
