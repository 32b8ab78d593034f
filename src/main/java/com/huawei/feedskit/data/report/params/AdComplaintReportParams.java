/*
 * Holds the fields of an ad complaint report as an immutable value that Gson serializes under the
 * JSON keys named in each @SerializedName. A caller sets any subset of values on the nested
 * Builder with chained setters and then calls build(). build() hands the builder to the private
 * constructor, which copies every builder field once into a final field. The getters then return
 * those values unchanged. A field that was never set keeps its Java default: null for the strings,
 * false for the booleans and 0 for sectionType.
 */
package com.huawei.feedskit.data.report.params;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * ad complaint report params
 */
public class AdComplaintReportParams {
    @SerializedName("type")
    @Nullable
    private final String type;

    @SerializedName("channelId")
    @Nullable
    private final String channelId;

    @SerializedName("dspId")
    @Nullable
    private final String dspId;

    @SerializedName("docId")
    @Nullable
    private final String docId;

    @SerializedName("reason")
    @Nullable
    private final String reason;

    @SerializedName("source")
    @Nullable
    private final String source;

    @SerializedName("channelTraceInfo")
    @Nullable
    private final String channelTraceInfo;

    @SerializedName("feedMode")
    private final boolean feedMode;

    @SerializedName("extInfo")
    @Nullable
    private final String extInfo;

    /**
     * The JSON key is "rCode", but the value is read through getReasonCode() and set through
     * setReasonCode(). A search for the getter name will not find this key.
     */
    @SerializedName("rCode")
    @Nullable
    private final String rCode;

    @SerializedName("rText")
    @Nullable
    private final String rText;

    @SerializedName("ud")
    @Nullable
    private final String ud;

    @SerializedName("monitorID")
    @Nullable
    private final String monitorID;

    @SerializedName("blockType")
    @Nullable
    private final String blockType;

    @SerializedName("ad")
    @Nullable
    private final String ad;

    @SerializedName("form")
    @Nullable
    private final String form;

    @SerializedName("styleCode")
    @Nullable
    private final String styleCode;

    @SerializedName("oricp")
    @Nullable
    private final String oricp;

    @SerializedName("oridoc")
    @Nullable
    private final String oridoc;

    @SerializedName("cpmode")
    @Nullable
    private final String cpmode;

    @SerializedName("interactionType")
    @Nullable
    private final String interactionType;

    /**
     * The JSON key keeps the "is" prefix, while the builder setter is named setNewsFeedV2.
     */
    @SerializedName("isNewsFeedV2")
    private final boolean isNewsFeedV2;

    /**
     * This stays 0 when setSectionType is never called. Because it is a primitive, Gson writes
     * that 0 rather than leaving the key out.
     */
    @SerializedName("sectionType")
    private final int sectionType;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private final String trafficTraceInfo;

    @SerializedName("isRedPacket")
    private final boolean isRedPacket;

    @Nullable
    public String getAd() {
        return ad;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getCpmode() {
        return cpmode;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getForm() {
        return form;
    }

    @Nullable
    public String getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getMonitorID() {
        return monitorID;
    }

    @Nullable
    public String getOricp() {
        return oricp;
    }

    @Nullable
    public String getOridoc() {
        return oridoc;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getReasonCode() {
        return rCode;
    }

    /**
     * This is the partner of getReasonCode(): it returns the value stored under the JSON key
     * "rText".
     */
    @Nullable
    public String getReasonText() {
        return rText;
    }

    public int getSectionType() {
        return sectionType;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getStyleCode() {
        return styleCode;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUd() {
        return ud;
    }

    public boolean isFeedMode() {
        return feedMode;
    }

    public boolean isNewsFeedV2() {
        return isNewsFeedV2;
    }

    public boolean isRedPacket() {
        return isRedPacket;
    }

    /**
     * The constructor is private, so instances come only from Builder.build(). It copies all 25
     * builder fields in one pass. Later setter calls on the same builder cannot reach an instance
     * already built, since strings are immutable and primitives are copied. A new field needs a
     * builder field and an assignment here, or it always keeps its default.
     */
    private AdComplaintReportParams(Builder builder) {
        type = builder.type;
        channelId = builder.channelId;
        dspId = builder.dspId;
        docId = builder.docId;
        reason = builder.reason;
        source = builder.source;
        channelTraceInfo = builder.channelTraceInfo;
        feedMode = builder.feedMode;
        extInfo = builder.extInfo;
        rCode = builder.rCode;
        rText = builder.rText;
        ud = builder.ud;
        monitorID = builder.monitorID;
        blockType = builder.blockType;
        ad = builder.ad;
        form = builder.form;
        styleCode = builder.styleCode;
        oricp = builder.oricp;
        oridoc = builder.oridoc;
        cpmode = builder.cpmode;
        interactionType = builder.interactionType;
        isNewsFeedV2 = builder.isNewsFeedV2;
        sectionType = builder.sectionType;
        trafficTraceInfo = builder.trafficTraceInfo;
        isRedPacket = builder.isRedPacket;
    }

    /**
     * The builder is a mutable accumulator with no synchronization. One builder can be reused to
     * build several instances, and each instance reflects the values set at the time of its
     * build() call.
     */
    public static final class Builder {
        @Nullable
        private String type;

        @Nullable
        private String channelId;

        @Nullable
        private String dspId;

        @Nullable
        private String docId;

        @Nullable
        private String reason;

        @Nullable
        private String source;

        @Nullable
        private String channelTraceInfo;

        private boolean feedMode;

        @Nullable
        private String extInfo;

        @Nullable
        private String rCode;

        @Nullable
        private String rText;

        @Nullable
        private String ud;

        @Nullable
        private String monitorID;

        @Nullable
        private String blockType;

        @Nullable
        private String ad;

        @Nullable
        private String form;

        @Nullable
        private String styleCode;

        @Nullable
        private String oricp;

        @Nullable
        private String oridoc;

        @Nullable
        private String cpmode;

        @Nullable
        private String interactionType;

        private boolean isNewsFeedV2;

        private int sectionType;

        @Nullable
        private String trafficTraceInfo;

        private boolean isRedPacket;

        /**
         * No validation is done, so build() succeeds even when nothing was set and returns an
         * instance holding only defaults.
         */
        public AdComplaintReportParams build() {
            return new AdComplaintReportParams(this);
        }

        /**
         * Each setter assigns one field and returns this so calls can chain, e.g. new
         * Builder().setType(t).setDocId(d).build(). Passing null clears a value set earlier.
         */
        public Builder setAd(@Nullable String ad) {
            this.ad = ad;
            return this;
        }

        public Builder setBlockType(@Nullable String blockType) {
            this.blockType = blockType;
            return this;
        }

        public Builder setChannelId(@Nullable String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelTraceInfo(@Nullable String channelTraceInfo) {
            this.channelTraceInfo = channelTraceInfo;
            return this;
        }

        public Builder setCpmode(@Nullable String cpmode) {
            this.cpmode = cpmode;
            return this;
        }

        public Builder setDocId(@Nullable String docId) {
            this.docId = docId;
            return this;
        }

        public Builder setDspId(@Nullable String dspId) {
            this.dspId = dspId;
            return this;
        }

        public Builder setExtInfo(@Nullable String extInfo) {
            this.extInfo = extInfo;
            return this;
        }

        public Builder setFeedMode(boolean feedMode) {
            this.feedMode = feedMode;
            return this;
        }

        public Builder setForm(@Nullable String form) {
            this.form = form;
            return this;
        }

        public Builder setInteractionType(@Nullable String interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder setMonitorID(@Nullable String monitorID) {
            this.monitorID = monitorID;
            return this;
        }

        /**
         * This assigns isNewsFeedV2. The setter name drops the "is" prefix, and setRedPacket does
         * the same for isRedPacket.
         */
        public Builder setNewsFeedV2(boolean newsFeedV2) {
            isNewsFeedV2 = newsFeedV2;
            return this;
        }

        public Builder setOricp(@Nullable String oricp) {
            this.oricp = oricp;
            return this;
        }

        public Builder setOridoc(@Nullable String oridoc) {
            this.oridoc = oridoc;
            return this;
        }

        public Builder setReason(@Nullable String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * The value is stored in rCode and reaches the JSON as "rCode", so the setter name and the
         * JSON key differ.
         */
        public Builder setReasonCode(@Nullable String rCode) {
            this.rCode = rCode;
            return this;
        }

        public Builder setReasonText(@Nullable String rText) {
            this.rText = rText;
            return this;
        }

        public Builder setRedPacket(boolean redPacket) {
            isRedPacket = redPacket;
            return this;
        }

        public Builder setSectionType(int sectionType) {
            this.sectionType = sectionType;
            return this;
        }

        public Builder setSource(@Nullable String source) {
            this.source = source;
            return this;
        }

        public Builder setStyleCode(@Nullable String styleCode) {
            this.styleCode = styleCode;
            return this;
        }

        public Builder setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
            this.trafficTraceInfo = trafficTraceInfo;
            return this;
        }

        public Builder setType(@Nullable String type) {
            this.type = type;
            return this;
        }

        public Builder setUd(@Nullable String ud) {
            this.ud = ud;
            return this;
        }
    }
}
