/*
 * Builds the "FRQREQ" report event from CP and doc IDs and a search keyword, each passed through
 * getNonNullString, plus the query-analysis provider read from RelatedQueryConfig at construction.
 * It matches the FRQ event except that it has no extInfo field, and it too returns true from
 * isReportImmediately for every instance.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;

/**
 * Data model of Frqreq event.
 */
public class EventFrqreqData extends BaseFeedsEventReport {
    @SerializedName("cp")
    private String cp;

    @SerializedName("doc")
    private String doc;

    @SerializedName("key")
    private String key;

    @SerializedName("provider")
    private String provider;

    /**
     * Constructor.
     *
     * @param cp  CP ID
     * @param doc Doc ID
     * @param key Search keyword
     */
    public EventFrqreqData(@Nullable String cp, @Nullable String doc, @Nullable String key) {
        super("FRQREQ");
        this.cp = EventMetricsDataModel.getNonNullString(cp);
        this.doc = EventMetricsDataModel.getNonNullString(doc);
        this.key = EventMetricsDataModel.getNonNullString(key);
        // Captured once here; a later change in RelatedQueryConfig does not update an already
        // built event.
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


    public String getKey() {
        return key;
    }


    public String getProvider() {
        return provider;
    }


    /**
     * Setters store values as given and skip getNonNullString, so null can be set.
     */
    public void setCp(String cp) {
        this.cp = cp;
    }


    public void setDoc(String doc) {
        this.doc = doc;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public void setProvider(String provider) {
        this.provider = provider;
    }
}
