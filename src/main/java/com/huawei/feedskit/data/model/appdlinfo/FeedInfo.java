/*
 * Carries one feed item's metadata as a plain Gson-bound model: each field is filled from the JSON
 * key named in its @SerializedName annotation, and callers read or overwrite it through matching
 * getters and setters. No method depends on another or on call order, and no value is checked, so
 * a missing object key leaves its field null, a missing number leaves 0 and a missing boolean
 * leaves false. The one derived value is getNeedVideoPlayer, which turns the string
 * needVideoPlayer into a boolean by comparing it with DEFAULT_NEED_VIDEO. The nested AdMaterial,
 * LpPageConfiguration and monitor list are stored and returned by reference, so changes made
 * through a returned object are seen by this instance.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.monitor.Monitor;

import java.util.List;

public class FeedInfo {
    /**
     * The string that means a video player is needed; it is both the initial value of
     * needVideoPlayer and the only value that getNeedVideoPlayer turns into true.
     */
    private static final String DEFAULT_NEED_VIDEO = "1";

    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    @SerializedName("ca")
    private int ca;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    @SerializedName("pageNumber")
    private int pageNumber;

    @SerializedName("logInfo")
    @Nullable
    private String logInfo;

    @SerializedName("uuid")
    @Nullable
    private String uuid;

    /**
     * Bound to the key "cpID" with an upper-case ID, while the field and its accessors use cpId;
     * renaming the field is harmless, but editing the annotation changes which JSON key is read.
     */
    @SerializedName("cpID")
    @Nullable
    private String cpId;

    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * Bound to the lower-case key "docid"; origDocid further down is bound to its own key
     * "origDocid", so the two ids are filled separately and neither falls back to the other.
     */
    @SerializedName("docid")
    @Nullable
    private String docId;

    /**
     * dType and cType take the lower-case keys "dtype" and "ctype", while their accessors are
     * spelled getDType, setDType, getCType and setCType.
     */
    @SerializedName("dtype")
    @Nullable
    private String dType;

    @SerializedName("ctype")
    @Nullable
    private String cType;

    @SerializedName("clientFunction")
    @Nullable
    private String clientFunction;

    @SerializedName("pos")
    @Nullable
    private String pos;

    @SerializedName("refreshN")
    @Nullable
    private String refreshN;

    /**
     * Held as the raw JSON string rather than a boolean, and the initializer gives it "1" when the
     * key is absent, so an item without the key counts as needing the player. No setter exists, so
     * only deserialization or this initializer sets it.
     */
    @SerializedName("needVideoPlayer")
    private String needVideoPlayer = DEFAULT_NEED_VIDEO;

    /**
     * Bound to "realCpID" with an upper-case ID, next to the separate cpId and recommendCpId
     * fields, which the code keeps independent of one another.
     */
    @SerializedName("realCpID")
    @Nullable
    private String realCpId;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @SerializedName("lpPageConfiguration")
    @Nullable
    private LpPageConfiguration lpPageConfiguration;

    @SerializedName("adMaterial")
    @Nullable
    private AdMaterial adMaterial;

    @SerializedName("monitors")
    @Nullable
    private List<Monitor> monitors;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    @SerializedName("agreementTraceInfo")
    @Nullable
    private String agreementTraceInfo;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    @SerializedName("opTagCode")
    @Nullable
    private String opTagCode;

    @SerializedName("opTagStickCode")
    @Nullable
    private String opTagStickCode;

    @SerializedName("recommendCpId")
    @Nullable
    private String recommendCpId;

    @SerializedName("cpCooperationMode")
    @Nullable
    private String cpCooperationMode;

    @SerializedName("origDocid")
    @Nullable
    private String origDocid;

    /**
     * A primitive int, so a missing key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("independentSum")
    private int independentSum;

    @SerializedName("hwChannelId")
    @Nullable
    private String hwChannelId;

    /**
     * Bound to "cpChannelID"; the field and accessors use cpChannelId, and it is separate from
     * hwChannelId above.
     */
    @SerializedName("cpChannelID")
    @Nullable
    private String cpChannelId;

    @SerializedName("docTagInfo")
    @Nullable
    private String docTagInfo;

    @SerializedName("userTagInfo")
    @Nullable
    private String userTagInfo;

    /**
     * A primitive boolean that is false when the key is missing; its getter is named getUpStatus,
     * not isUpStatus.
     */
    @SerializedName("upStatus")
    private boolean upStatus;

    @SerializedName("mediaType")
    @Nullable
    private String mediaType;

    @SerializedName("up")
    private int up;

    @SerializedName("summaryEmoticonsIconMap")
    @Nullable
    private String summaryEmoticonsIconMap;

    /**
     * A long, so JSON numbers beyond the int range are held without overflow; it is 0 when the key
     * is missing.
     */
    @SerializedName("equityFunctionKey")
    private long equityFunctionKey;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("sectionType")
    private int sectionType;

    @SerializedName("commentCount")
    private int commentCount;

    /**
     * Read as an int, not a boolean; the getter returns the number unchanged, and 0 is what a
     * missing key yields.
     */
    @SerializedName("disableShare")
    private int disableShare;

    @Nullable
    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    public int getCa() {
        return ca;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getClientFunction() {
        return clientFunction;
    }

    public int getCommentCount() {
        return commentCount;
    }

    @Nullable
    public String getCpChannelId() {
        return cpChannelId;
    }

    @Nullable
    public String getCpCooperationMode() {
        return cpCooperationMode;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDType() {
        return dType;
    }

    public int getDisableShare() {
        return disableShare;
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
    public String getDocTagInfo() {
        return docTagInfo;
    }

    public long getEquityFunctionKey() {
        return equityFunctionKey;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getHwChannelId() {
        return hwChannelId;
    }

    public int getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    @Nullable
    public String getMediaType() {
        return mediaType;
    }

    /**
     * Returns the stored list itself, not a copy, and null when the key was absent, so callers
     * must null-check before iterating, and changes to the returned list alter this object.
     */
    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    /**
     * Compares with TextUtils.equals, which is null-safe: "1" gives true, "0", "true" or any other
     * string gives false, and a null value gives false; with the key missing the initializer's "1"
     * makes this true.
     */
    public boolean getNeedVideoPlayer() {
        return TextUtils.equals(DEFAULT_NEED_VIDEO, needVideoPlayer);
    }

    @Nullable
    public String getOpTagCode() {
        return opTagCode;
    }

    @Nullable
    public String getOpTagStickCode() {
        return opTagStickCode;
    }

    @Nullable
    public String getOrigDocid() {
        return origDocid;
    }

    public int getPageNumber() {
        return pageNumber;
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
    public String getPos() {
        return pos;
    }

    @Nullable
    public String getRealCpId() {
        return realCpId;
    }

    @Nullable
    public String getRecommendCpId() {
        return recommendCpId;
    }

    @Nullable
    public String getRefreshN() {
        return refreshN;
    }

    public int getSectionType() {
        return sectionType;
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
    public String getSummaryEmoticonsIconMap() {
        return summaryEmoticonsIconMap;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public int getUp() {
        return up;
    }

    public boolean getUpStatus() {
        return upStatus;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUserTagInfo() {
        return userTagInfo;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * Stores the given reference as is; passing null clears the ad material so getAdMaterial
     * returns null.
     */
    public void setAdMaterial(@Nullable AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
    }

    public void setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    public void setCType(@Nullable String cType) {
        this.cType = cType;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public void setClientFunction(@Nullable String clientFunction) {
        this.clientFunction = clientFunction;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCpChannelId(@Nullable String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setCpCooperationMode(@Nullable String cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setDType(@Nullable String dType) {
        this.dType = dType;
    }

    public void setDisableShare(int disableShare) {
        this.disableShare = disableShare;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setDocTagInfo(@Nullable String docTagInfo) {
        this.docTagInfo = docTagInfo;
    }

    public void setEquityFunctionKey(long equityFunctionKey) {
        this.equityFunctionKey = equityFunctionKey;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setHwChannelId(@Nullable String hwChannelId) {
        this.hwChannelId = hwChannelId;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    public void setLogInfo(@Nullable String logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * Stores the caller's configuration object by reference; later changes to that object show
     * through getLpPageConfiguration.
     */
    public void setLpPageConfiguration(@Nullable LpPageConfiguration lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    public void setMediaType(@Nullable String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later additions to that list
     * appear through getMonitors; null clears it.
     */
    public void setMonitors(@Nullable List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setOpTagCode(@Nullable String opTagCode) {
        this.opTagCode = opTagCode;
    }

    public void setOpTagStickCode(@Nullable String opTagStickCode) {
        this.opTagStickCode = opTagStickCode;
    }

    /**
     * Sets only origDocid; docId is left untouched, so the two must be set separately when both
     * need to change.
     */
    public void setOrigDocid(@Nullable String origDocid) {
        this.origDocid = origDocid;
    }

    /**
     * Any int is accepted, including zero or negatives; no range check is made.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public void setPos(@Nullable String pos) {
        this.pos = pos;
    }

    public void setRealCpId(@Nullable String realCpId) {
        this.realCpId = realCpId;
    }

    public void setRecommendCpId(@Nullable String recommendCpId) {
        this.recommendCpId = recommendCpId;
    }

    public void setRefreshN(@Nullable String refreshN) {
        this.refreshN = refreshN;
    }

    /**
     * Stores the section type unchanged; the class attaches no meaning to particular values.
     */
    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSummaryEmoticonsIconMap(@Nullable String summaryEmoticonsIconMap) {
        this.summaryEmoticonsIconMap = summaryEmoticonsIconMap;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUp(int up) {
        this.up = up;
    }

    /**
     * Sets the primitive flag directly; unlike the String fields it can never be null.
     */
    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUserTagInfo(@Nullable String userTagInfo) {
        this.userTagInfo = userTagInfo;
    }

    /**
     * Overwrites the deserialized uuid; null is accepted, after which getUuid returns null.
     */
    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
