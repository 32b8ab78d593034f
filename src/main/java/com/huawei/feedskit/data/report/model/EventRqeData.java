/*
 * Builds a report event from a query string and explicit item details, in the same shape as
 * EventRqcData, and also carries an exposure scenario and a top-level pos. Three position values
 * arrive. po is recomputed by PositionReportUtils.getRealPosition from the raw ch and ud, pos is
 * stored unchanged, and extPos goes only into the extInfo JSON string built by the private ExtInfo
 * helper. The feed-mode flag is read from FeedKitStatus once. Public setters can later overwrite
 * any field without the constructor's normalization, and the event reports version 2 and asks to
 * be reported immediately.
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

public class EventRqeData extends BaseFeedsEventReport {

    /**
     * Public static constant with the value 1; because it is static, Gson does not serialize it as
     * part of the event.
     */
    public static final int POS_NEWS_FEED_LIST = 1;

    @SerializedName("ch")
    private String ch;

    @SerializedName("cp")
    private String cp;

    @SerializedName("doc")
    private String doc;

    @SerializedName("ud")
    private String ud;

    @SerializedName("so")
    private String so;

    /**
     * Numeric values here are int fields and serialize as JSON numbers, unlike the String fields
     * of EventNceData.
     */
    @SerializedName("dtype")
    private int dtype;

    @SerializedName("re")
    private int re;

    /**
     * Holds the getRealPosition result, not the caller's po.
     */
    @SerializedName("po")
    private int po;

    @SerializedName("feedMode")
    private int feedMode;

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

    /**
     * Stored exactly as passed. It appears at the top level under key "pos", while extPos appears
     * only inside extInfo under a key of the same name.
     */
    @SerializedName("pos")
    private int pos;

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
     * Either "" or the JSON text produced by ExtInfo.toString, embedded as a quoted string rather
     * than a nested object.
     */
    @SerializedName("extInfo")
    private String extInfo;

    /**
     * Kept as an int here, whereas EventNceData stores its exposure scenario as text.
     */
    @SerializedName("exposureScenario")
    private int exposureScenario;

    @SerializedName("key")
    @Nullable
    private String key;

    /**
     * IN_FEED_MODE and NOT_IN_FEED_MODE are static, so they are not part of the serialized event.
     */
    private static final int IN_FEED_MODE = 1;

    private static final int NOT_IN_FEED_MODE = 0;

    /**
     * constructor
     *
     * @param tagCode tag code
     * @param oricp orig cp
     * @param sourceId source id
     * @param cpmode cooperation mode
     * @param exposureScenario exposure scenario
     */
    public EventRqeData(@Nullable String query, @Nullable String ch, @Nullable String cp,
                        @Nullable String doc, @Nullable String ud, @Nullable String so,
                        int dtype, int re, int po, @Nullable String tagCode,
                        @Nullable String oricp, @Nullable String oridoc, int cpmode,
                        int pos, int ca, int independentSum, int sectionType,
                        @Nullable String sourceId, int exposureScenario,
                        @Nullable String doc2queryTraceId, @Nullable String docQueryProvider, int extPos) {
        // Only the fixed event name goes to the base class; there is no entity type argument.
        super("RQE");
        // With doc2queryTraceId "t" and extPos 2, extInfo holds JSON with pos 2. With an empty
        // trace id, extInfo is "" and extPos is lost.
        this.extInfo = new ExtInfo(doc2queryTraceId, docQueryProvider, extPos).toString();
        // Only ch, cp, doc, ud and so go through getNonNullString; the @Nullable fields below keep
        // null as given.
        this.ch = EventMetricsDataModel.getNonNullString(ch);
        this.cp = EventMetricsDataModel.getNonNullString(cp);
        this.doc = EventMetricsDataModel.getNonNullString(doc);
        this.ud = EventMetricsDataModel.getNonNullString(ud);
        this.so = EventMetricsDataModel.getNonNullString(so);
        this.dtype = dtype;
        this.re = re;
        // Receives the raw ch and ud arguments, not the normalized fields, so a null argument
        // reaches getRealPosition unchanged.
        this.po = PositionReportUtils.getRealPosition(ch, po, ud);
        // Read once at construction: 1 when isFeedMode() is true, otherwise 0.
        this.feedMode = FeedKitStatus.isFeedMode() ? IN_FEED_MODE : NOT_IN_FEED_MODE;
        this.tagCode = tagCode;
        this.oricp = oricp;
        this.oridoc = oridoc;
        this.cpmode = cpmode;
        // The top-level pos is assigned with no conversion, in contrast to po above.
        this.pos = pos;
        this.ca = ca;
        this.independentSum = independentSum;
        this.sectionType = sectionType;
        this.sourceId = sourceId;
        this.exposureScenario = exposureScenario;
        // The query argument is stored under the JSON key "key".
        this.key = query;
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

    public int getCpmode() {
        return cpmode;
    }

    public String getDoc() {
        return doc;
    }

    public int getDtype() {
        return dtype;
    }

    public int getExposureScenario() {
        return exposureScenario;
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

    public int getPos() {
        return pos;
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
     * Replaces the constructor value directly; no range is checked.
     */
    public void setExposureScenario(int exposureScenario) {
        this.exposureScenario = exposureScenario;
    }

    /**
     * Takes finished text and replaces the ExtInfo-built string, so the caller must supply the
     * intended format.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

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
     * Stores the value as given and bypasses the getRealPosition conversion used by the
     * constructor.
     */
    public void setPo(int po) {
        this.po = po;
    }

    /**
     * Sets only the top-level pos; the pos inside extInfo is not affected.
     */
    public void setPos(int pos) {
        this.pos = pos;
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
        // Returns the fixed version number 2, the same as EventRqcData.
        return 2;
    }

    @Override
    public boolean isReportImmediately() {
        // Overrides the base class hook so that every instance returns true.
        return true;
    }

    /**
     * Has the same fields and toString rule as the helper in EventRqcData but is a separate
     * private class, so a change to one does not reach the other.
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
            // An empty trace id, as judged by StringUtils.isEmpty, makes the whole extInfo "",
            // dropping docQueryProvider and pos as well.
            if (StringUtils.isEmpty(doc2queryTraceId)) {
                return "";
            }
            // Serializes the helper's three annotated fields with the shared Gson instance from
            // GsonUtils.
            return GsonUtils.instance().toJson(this);
        }
    }
}
