/*
 * Builds the "FRQ" report event from CP and doc IDs, a search keyword and optional extra info, and
 * adds the query-analysis provider read from RelatedQueryConfig when the object is created. Gson
 * writes the fields under their @SerializedName keys, and the isReportImmediately override returns
 * true for every instance.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;

/**
 * Data model of Frq event.
 */
public class EventFrqData extends BaseFeedsEventReport {
    @SerializedName("cp")
    private String cp;

    @SerializedName("doc")
    private String doc;

    @SerializedName("key")
    private String key;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    @SerializedName("provider")
    private String provider;

    /**
     * Constructor.
     *
     * @param cp      CP ID
     * @param doc     Doc ID
     * @param key     Search keyword
     * @param extInfo Ext info
     */
    public EventFrqData(@Nullable String cp, @Nullable String doc,
                        @Nullable String key, @Nullable String extInfo) {
        // Uses the single-argument base constructor with the fixed event name, unlike the block
        // event, which also passes infoFlowConstant.
        super("FRQ");
        this.cp = EventMetricsDataModel.getNonNullString(cp);
        this.doc = EventMetricsDataModel.getNonNullString(doc);
        this.key = EventMetricsDataModel.getNonNullString(key);
        // Only extInfo is kept as passed and may be null; cp, doc and key go through
        // getNonNullString.
        this.extInfo = extInfo;
        // A provider snapshot from the RelatedQueryConfig singleton, turned into text with
        // String.valueOf; setProvider can replace it later.
        this.provider = String.valueOf(RelatedQueryConfig.instance().getQueryAnalysisProvider());
    }

    @Override
    public boolean isReportImmediately() {
        return true;
    }

    public String getCp() {
        return cp;
    }

    public String getDoc() {
        return doc;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public String getKey() {
        return key;
    }

    public String getProvider() {
        return provider;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
