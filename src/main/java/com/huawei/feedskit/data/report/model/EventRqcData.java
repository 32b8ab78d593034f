/*
 * Builds a report event from a query string and item details passed as explicit arguments rather
 * than read from a record. The constructor runs some string arguments through getNonNullString and
 * recomputes the position with PositionReportUtils.getRealPosition. It reads the feed-mode flag
 * from FeedKitStatus once, and packs the trace id, provider and pos into a JSON string kept in
 * extInfo. Every field also has a public setter that stores its argument without that
 * normalization. The event reports version 2 and asks to be reported immediately.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Unlike EventNceData, numeric values stay int fields, so Gson writes them as JSON numbers.
 */
public class EventRqcData extends BaseFeedsEventReport {
    @SerializedName("ch")
    private String ch;
    @SerializedName("cp")
    private String cp;
    @SerializedName("doc")
    private String doc;
    @SerializedName("tagCode")
    @Nullable
    private String tagCode;
    @SerializedName("oricp")
    @Nullable
    private String oricp;
    @SerializedName("oridoc")
    @Nullable
    private String oridoc;
    @SerializedName("cpmode")
    private int cpmode;
    @SerializedName("ca")
    private int ca;
    @SerializedName("independentSum")
    private int independentSum;
    @SerializedName("sectionType")
    private int sectionType;
    @SerializedName("sourceId")
    @Nullable
    private String sourceId;
    /**
     * Holds the already serialized ExtInfo JSON, or "" when no trace id is given. Because the
     * field is a String, it is written as one quoted string inside this event, not as a nested
     * object.
     */
    @SerializedName("extInfo")
    private String extInfo;
    /**
     * Receives the constructor's query argument.
     */
    @SerializedName("key")
    @Nullable
    private String key;
    @SerializedName("ud")
    private String ud;
    @SerializedName("so")
    private String so;
    @SerializedName("dtype")
    private int dtype;
    @SerializedName("cpch")
    @Nullable
    private String cpch;
    @SerializedName("re")
    private int re;
    /**
     * Not the raw argument: the constructor stores PositionReportUtils.getRealPosition(ch, po, ud)
     * here.
     */
    @SerializedName("po")
    private int po;
    /**
     * Either 1 or 0, captured from FeedKitStatus.isFeedMode() when the object is built; a later
     * mode change does not update it.
     */
    @SerializedName("feedMode")
    private int feedMode;

    /**
     * These are static, so Gson leaves them out of the serialized event.
     */
    private static final int IN_FEED_MODE = 1;
    private static final int NOT_IN_FEED_MODE = 0;

    /**
     * constructor
     */
    public EventRqcData(@Nullable final String query, @Nullable final String ch,
                        @Nullable final String cp, @Nullable final String doc,
                        @Nullable final String ud, @Nullable final String so, final int dtype,
                        @Nullable final String cpch, final int re, final int po,
                        @Nullable String tagCode, @Nullable String oriCp,
                        @Nullable String oriDoc, int cpMode, int ca,
                        int independentSum, int sectionType, @Nullable String sourceId,
                        @Nullable String doc2queryTraceId, @Nullable String docQueryProvider, int pos) {
        // Only the event name is passed; this constructor takes no entity type, unlike
        // EventNceData.
        super("RQC");
        // Built first, from the last three arguments. The pos argument appears only inside
        // extInfo, and it is dropped entirely when doc2queryTraceId is empty, because
        // ExtInfo.toString then returns "".
        this.extInfo = new ExtInfo(doc2queryTraceId, docQueryProvider, pos).toString();
        // ch, cp, doc, ud and so go through getNonNullString; every other object field keeps the
        // caller's value, null included.
        this.ch = EventMetricsDataModel.getNonNullString(ch);
        this.cp = EventMetricsDataModel.getNonNullString(cp);
        this.doc = EventMetricsDataModel.getNonNullString(doc);
        this.tagCode = tagCode;
        this.oricp = oriCp;
        this.oridoc = oriDoc;
        this.cpmode = cpMode;
        this.ca = ca;
        this.independentSum = independentSum;
        this.sectionType = sectionType;
        this.sourceId = sourceId;
        this.key = query;
        this.ud = EventMetricsDataModel.getNonNullString(ud);
        this.so = EventMetricsDataModel.getNonNullString(so);
        this.dtype = dtype;
        this.cpch = cpch;
        this.re = re;
        // Uses the raw ch and ud arguments rather than the normalized this.ch and this.ud, so
        // getRealPosition receives null whenever the caller passes null.
        this.po = PositionReportUtils.getRealPosition(ch, po, ud);
        // Read once here: when isFeedMode() is true the field is 1, otherwise 0.
        this.feedMode = FeedKitStatus.isFeedMode() ? IN_FEED_MODE : NOT_IN_FEED_MODE;
    }

    public int getCa() {
        return ca;
    }

    public String getCh() {
        return ch;
    }

    public String getCp() {
        return cp;
    }

    @Nullable
    public String getCpch() {
        return cpch;
    }

    public int getCpmode() {
        return cpmode;
    }

    public String getDoc() {
        return doc;
    }

    public int getDtype() {
        return dtype;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public int getFeedMode() {
        return feedMode;
    }

    public int getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getOricp() {
        return oricp;
    }

    @Nullable
    public String getOridoc() {
        return oridoc;
    }

    public int getPo() {
        return po;
    }

    public int getRe() {
        return re;
    }

    public int getSectionType() {
        return sectionType;
    }

    public String getSo() {
        return so;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getTagCode() {
        return tagCode;
    }

    public String getUd() {
        return ud;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setCpch(@Nullable String cpch) {
        this.cpch = cpch;
    }

    public void setCpmode(int cpmode) {
        this.cpmode = cpmode;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    /**
     * Takes finished text rather than an ExtInfo and replaces whatever the constructor built, so
     * the caller must supply the intended format.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Overrides the value captured from FeedKitStatus; nothing limits it to 1 or 0.
     */
    public void setFeedMode(int feedMode) {
        this.feedMode = feedMode;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void setOricp(@Nullable String oricp) {
        this.oricp = oricp;
    }

    public void setOridoc(@Nullable String oridoc) {
        this.oridoc = oridoc;
    }

    /**
     * Stores the value as given and skips the getRealPosition conversion that the constructor
     * applies.
     */
    public void setPo(int po) {
        this.po = po;
    }

    public void setRe(int re) {
        this.re = re;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTagCode(@Nullable String tagCode) {
        this.tagCode = tagCode;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    @Override
    public int getVersion() {
        // Returns the fixed version number 2 for this report type.
        return 2;
    }

    @Override
    public boolean isReportImmediately() {
        // Overrides the base class hook so that every instance returns true.
        return true;
    }

    /**
     * Private helper used only to produce the extInfo string. Its annotated fields become the keys
     * doc2queryTraceId, docQueryProvider and pos inside that string.
     */
    private static class ExtInfo {

        @SerializedName("doc2queryTraceId")
        @Nullable
        private String doc2queryTraceId;

        @SerializedName("docQueryProvider")
        @Nullable
        private String docQueryProvider;

        @SerializedName("pos")
        private int pos;

        public ExtInfo() {
        }

        public ExtInfo(@Nullable String doc2queryTraceId, @Nullable String docQueryProvider, int pos) {
            this.doc2queryTraceId = doc2queryTraceId;
            this.docQueryProvider = docQueryProvider;
            this.pos = pos;
        }

        @Nullable
        public String getDoc2queryTraceId() {
            return doc2queryTraceId;
        }

        @Nullable
        public String getDocQueryProvider() {
            return docQueryProvider;
        }

        public int getPos() {
            return pos;
        }

        public void setDoc2queryTraceId(@Nullable String doc2queryTraceId) {
            this.doc2queryTraceId = doc2queryTraceId;
        }

        public void setDocQueryProvider(@Nullable String docQueryProvider) {
            this.docQueryProvider = docQueryProvider;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        @Override
        public String toString() {
            // A trace id that StringUtils.isEmpty reports as empty suppresses the whole object, so
            // the provider and pos are not reported either; a trace id of "" with pos 4 yields "".
            if (StringUtils.isEmpty(doc2queryTraceId)) {
                return "";
            }
            // Otherwise the whole helper, pos included, is serialized with the shared Gson
            // instance from GsonUtils.
            return GsonUtils.instance().toJson(this);
        }
    }
}
