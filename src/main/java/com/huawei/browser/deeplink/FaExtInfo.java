/*
 * A Gson-mapped record of FA extension data. Each field is tied to a JSON key by @SerializedName,
 * so Gson fills the fields by reflection through the implicit no-argument constructor, and the
 * setters allow the same values to be set by hand. equals and hashCode cover all seventeen fields.
 * Two records match only when every value matches, and the nested landing-page configuration is
 * compared through its own equals.
 */
package com.huawei.browser.deeplink;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.LpPageConfiguration;

import java.util.Objects;

/**
 * FA extension info
 */
public class FaExtInfo {
    @SerializedName("category")
    @Nullable
    private String category;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * A primitive int, so a record whose JSON lacks this key keeps the default 0 rather than null,
     * and 0 also takes part in equals.
     */
    @SerializedName("cpCooperationMode")
    private int cpCooperationMode;

    @SerializedName("cpId")
    @Nullable
    private String cpId;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("dtype")
    @Nullable
    private String dtype;

    /**
     * The Java field name differs from its JSON key landingPageConfiguration. Gson reads and
     * writes the key, while the code uses the field name.
     */
    @SerializedName("landingPageConfiguration")
    @Nullable
    private LpPageConfiguration lpPageConfiguration;

    @SerializedName("origDocId")
    @Nullable
    private String origDocId;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    @SerializedName("realCpId")
    @Nullable
    private String realCpId;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("uuid")
    @Nullable
    private String uuid;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            // Identity shortcut: an object always equals itself.
            return true;
        }

        // The exact-class check means a subclass instance never equals a FaExtInfo.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        FaExtInfo faExtInfo = (FaExtInfo) object;
        // The primitive mode is compared with != and the sixteen reference fields with
        // Objects.equals, where null matches null. The result is true only if none of them differ.
        return !(cpCooperationMode != faExtInfo.cpCooperationMode
                || !Objects.equals(lpPageConfiguration, faExtInfo.lpPageConfiguration)
                || !Objects.equals(docExtInfo, faExtInfo.docExtInfo)
                || !Objects.equals(channelTraceInfo, faExtInfo.channelTraceInfo)
                || !Objects.equals(pipelineTraceInfo, faExtInfo.pipelineTraceInfo)
                || !Objects.equals(pageType, faExtInfo.pageType)
                || !Objects.equals(url, faExtInfo.url)
                || !Objects.equals(cpId, faExtInfo.cpId)
                || !Objects.equals(docId, faExtInfo.docId)
                || !Objects.equals(dtype, faExtInfo.dtype)
                || !Objects.equals(uuid, faExtInfo.uuid)
                || !Objects.equals(realCpId, faExtInfo.realCpId)
                || !Objects.equals(source, faExtInfo.source)
                || !Objects.equals(sourceId, faExtInfo.sourceId)
                || !Objects.equals(origDocId, faExtInfo.origDocId)
                || !Objects.equals(category, faExtInfo.category)
                || !Objects.equals(trafficTraceInfo, faExtInfo.trafficTraceInfo));
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDtype() {
        return dtype;
    }

    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        // Returns the stored nested object itself, so changes made through it also alter this
        // record's equality and hash.
        return lpPageConfiguration;
    }

    @Nullable
    public String getOrigDocId() {
        return origDocId;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    @Nullable
    public String getRealCpId() {
        return realCpId;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Lists the same seventeen fields as equals, in a different order, which does not matter
        // for consistency. cpCooperationMode is boxed to Integer, so a default record hashes 0 for
        // it rather than null.
        return Objects.hash(
                lpPageConfiguration,
                pageType,
                url,
                cpCooperationMode,
                docExtInfo,
                channelTraceInfo,
                pipelineTraceInfo,
                cpId,
                docId,
                dtype,
                uuid,
                realCpId,
                source,
                sourceId,
                origDocId,
                category,
                trafficTraceInfo);
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    /**
     * Any setter changes equality and hashing, so a record should not be changed while it sits in
     * a hash-based collection.
     */
    public void setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setDtype(@Nullable String dtype) {
        this.dtype = dtype;
    }

    /**
     * Replaces the nested configuration that maps to the JSON key landingPageConfiguration.
     */
    public void setLpPageConfiguration(@Nullable LpPageConfiguration lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    public void setOrigDocId(@Nullable String origDocId) {
        this.origDocId = origDocId;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public void setRealCpId(@Nullable String realCpId) {
        this.realCpId = realCpId;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
