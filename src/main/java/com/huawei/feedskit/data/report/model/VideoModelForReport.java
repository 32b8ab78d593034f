/*
 * Copies the report fields of a VideoModel into a flat object that Gson can serialize. The
 * constructor reads every field once from the given model. A null model is logged and leaves all
 * fields at their defaults: null, 0 or false, and -2 for pilotDuration. Most fields carry
 * @SerializedName, which fixes their JSON keys, and the three transient el fields are left out by
 * Gson. After construction, only the fields that have setters can change; the others keep the
 * values copied from the model.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.video.VideoModel;

import java.util.List;

/**
 * VideoModelForReport
 *
 */

public class VideoModelForReport {
    /**
     * Log tag used when the constructor receives a null model.
     */
    private static final String TAG = "VideoModelForReport";

    @SerializedName("acExtInfo")
    @Nullable
    private String acExtInfo;

    /**
     * Holds 0 when the model was null or the setter was never called with another value.
     */
    @SerializedName("acInnerPos")
    private int acInnerPos;

    @SerializedName("acTraceInfo")
    @Nullable
    private String acTraceInfo;

    @SerializedName("adId")
    @Nullable
    private String adId;

    @SerializedName("adSource")
    @Nullable
    private String adSource;

    @Nullable
    private String agreementTraceInfo;

    @SerializedName("blockType")
    @Nullable
    private String blockType;

    @SerializedName("cType")
    @Nullable
    private String cType;

    /**
     * Holds 0 when the model was null; setCa can change it later.
     */
    @SerializedName("ca")
    private int ca;

    @SerializedName("channelId")
    @Nullable
    private String channelId;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    @SerializedName("cpCh")
    @Nullable
    private String cpCh;

    @SerializedName("cpId")
    @Nullable
    private String cpId;

    @SerializedName("cpMode")
    @Nullable
    private String cpMode;

    @Nullable
    private String cpTrafficTraceInfo;

    @SerializedName("dType")
    @Nullable
    private String dType;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("docTags")
    @Nullable
    private String docTags;

    /**
     * Copied as the long the model returns, with no unit conversion here.
     */
    @SerializedName("duration")
    private long duration;

    /**
     * transient, so Gson neither writes nor reads it; the value lives only in memory and is
     * reached through getElId and setElId.
     */
    @Nullable
    private transient String elId;

    /**
     * transient like elId, so it never appears in Gson output or input.
     */
    @Nullable
    private transient String elType;

    /**
     * transient like elId, so it never appears in Gson output or input.
     */
    @Nullable
    private transient String elUd;

    @SerializedName("exDocList")
    @Nullable
    private String exDocList;

    @SerializedName("extDocId")
    @Nullable
    private String extDocId;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    @SerializedName("id")
    @Nullable
    private String id;

    @SerializedName("independentSum")
    private int independentSum;

    @SerializedName("interactionType")
    @Nullable
    private String interactionType;

    @SerializedName("logInfo")
    @Nullable
    private String logInfo;

    /**
     * The JSON key keeps the "is" prefix and is written as isAdvertisement.
     */
    @SerializedName("isAdvertisement")
    private boolean isAdvertisement;

    @SerializedName("isInDetailPage")
    private boolean isInDetailPage;

    @SerializedName("isNewsFeedV2")
    private boolean isNewsFeedV2;

    @Nullable
    private List<Monitor> monitors;

    @SerializedName("oriCp")
    @Nullable
    private String oriCp;

    @SerializedName("oriDoc")
    @Nullable
    private String oriDoc;

    @SerializedName("pageNumber")
    private int pageNumber;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    /**
     * Starts at -2, and that value remains only when the constructor gets a null model; any
     * non-null model overwrites it.
     */
    @SerializedName("pilotDuration")
    private long pilotDuration = -2;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;

    /**
     * Copied as returned by the model; neither the constructor nor setPlayProgress checks its
     * range.
     */
    @SerializedName("playProgress")
    private double playProgress;

    @SerializedName("position")
    private int position;

    @SerializedName("refreshNum")
    private int refreshNum;

    @SerializedName("sectionType")
    private int sectionType;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    /**
     * Serialized under the key styleCode, not adStyleCode, so JSON consumers must use the shorter
     * name.
     */
    @SerializedName("styleCode")
    @Nullable
    private String adStyleCode;

    @SerializedName("tagCode")
    @Nullable
    private String tagCode;

    @SerializedName("tags")
    @Nullable
    private String tags;

    @Nullable
    private String trafficTraceInfo;

    @SerializedName("userTags")
    @Nullable
    private String userTags;

    /**
     * Create VideoModelForReport
     *
     * @param videoModel The source data VideoModel
     */
    public VideoModelForReport(VideoModel videoModel) {
        // A null model does not throw: construction finishes with default values after a warning
        // log.
        if (videoModel == null) {
            Logger.w(TAG, "Create VideoModelForReport error, videoModel is null!");
            return;
        }

        // Copies one field per line, storing each getter's value as returned, null strings
        // included.
        this.isAdvertisement = videoModel.isAdvertisement();
        this.tags = videoModel.getTags();
        this.cpId = videoModel.getCpId();
        this.channelId = videoModel.getChannelId();
        this.id = videoModel.getId();
        this.source = videoModel.getSource();
        this.adId = videoModel.getAdId();
        this.adSource = videoModel.getAdSource();
        this.docId = videoModel.getDocId();
        this.cType = videoModel.getCType();
        this.dType = videoModel.getDType();
        // Numeric fields copy the model's value directly, so a 0 from the model cannot be told
        // apart from the default.
        this.refreshNum = videoModel.getRefreshNum();
        this.position = videoModel.getPosition();
        this.duration = videoModel.getDuration();
        this.playProgress = videoModel.getPlayProgress();
        this.logInfo = videoModel.getLogInfo();
        this.pipelineTraceInfo = videoModel.getPipelineTraceInfo();
        this.cpCh = videoModel.getCpCh();
        this.exDocList = videoModel.getExDocList();
        this.tagCode = videoModel.getTagCode();
        this.oriCp = videoModel.getOriCp();
        this.oriDoc = videoModel.getOriDoc();
        this.cpMode = videoModel.getCpMode();
        this.extInfo = videoModel.getExtInfo();
        this.channelTraceInfo = videoModel.getChannelTraceInfo();
        this.userTags = videoModel.getUserTags();
        this.docTags = videoModel.getDocTags();
        this.interactionType = videoModel.getInteractionType();
        this.adStyleCode = videoModel.getAdStyleCode();
        this.blockType = videoModel.getBlockType();
        this.isNewsFeedV2 = videoModel.isNewsFeedV2();
        this.isInDetailPage = videoModel.isInDetailPage();
        this.ca = videoModel.getCa();
        this.independentSum = videoModel.getIndependentSum();
        this.pageNumber = videoModel.getPageNumber();
        this.extDocId = videoModel.getExtDocId();
        this.sectionType = videoModel.getSectionType();
        this.docExtInfo = videoModel.getDocExtInfo();
        this.sourceId = videoModel.getSourceId();
        this.acExtInfo = videoModel.getAcExtInfo();
        this.acTraceInfo = videoModel.getAcTraceInfo();
        this.acInnerPos = videoModel.getAcInnerPos();
        // The el values are copied even though they are transient, so they can be read in memory
        // but are not serialized.
        this.elId = videoModel.getElId();
        this.elUd = videoModel.getElUd();
        this.elType = videoModel.getElType();
        // Replaces the -2 default with whatever the model reports, including -2 or any other
        // negative value.
        this.pilotDuration = videoModel.getPilotDuration();
        this.pageType = videoModel.getPageType();
        this.agreementTraceInfo = videoModel.getAgreementTraceInfo();
        this.trafficTraceInfo = videoModel.getTrafficTraceInfo();
        this.cpTrafficTraceInfo = videoModel.getCpTrafficTraceInfo();
        // Stores the list reference itself; a later setMonitors call swaps the reference and
        // leaves the original list unchanged.
        this.monitors = videoModel.getMonitors();
    }

    @Nullable
    public String getAcExtInfo() {
        return acExtInfo;
    }

    public int getAcInnerPos() {
        return acInnerPos;
    }

    @Nullable
    public String getAcTraceInfo() {
        return acTraceInfo;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAdSource() {
        return adSource;
    }

    @Nullable
    public String getAdStyleCode() {
        return adStyleCode;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    public int getCa() {
        return ca;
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
    public String getCpCh() {
        return cpCh;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDType() {
        return dType;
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
    public String getDocTags() {
        return docTags;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the in-memory value of a transient field, which serialized JSON does not include.
     */
    @Nullable
    public String getElId() {
        return elId;
    }

    @Nullable
    public String getElType() {
        return elType;
    }

    @Nullable
    public String getElUd() {
        return elUd;
    }

    @Nullable
    public String getExDocList() {
        return exDocList;
    }

    @Nullable
    public String getExtDocId() {
        return extDocId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public int getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    /**
     * Returns the stored reference, so a caller that changes the list changes what this object
     * holds.
     */
    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    /**
     * Returns -2 when the object was built from a null model and setPilotDuration was never
     * called.
     */
    public long getPilotDuration() {
        return pilotDuration;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    /**
     * Returns the copied or last set value with no clamping.
     */
    public double getPlayProgress() {
        return playProgress;
    }

    public int getPosition() {
        return position;
    }

    public int getRefreshNum() {
        return refreshNum;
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
    public String getTagCode() {
        return tagCode;
    }

    @Nullable
    public String getTags() {
        return tags;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    @Nullable
    public String getUserTags() {
        return userTags;
    }

    public boolean isAdvertisement() {
        return isAdvertisement;
    }

    public boolean isInDetailPage() {
        return isInDetailPage;
    }

    public boolean isNewsFeedV2() {
        return isNewsFeedV2;
    }

    /**
     * Only some fields have setters, such as the ac, trace, el, page and monitor fields; fields
     * like docId and channelId stay as copied by the constructor.
     */
    public void setAcExtInfo(String acExtInfo) {
        this.acExtInfo = acExtInfo;
    }

    public void setAcInnerPos(int acInnerPos) {
        this.acInnerPos = acInnerPos;
    }

    public void setAcTraceInfo(String acTraceInfo) {
        this.acTraceInfo = acTraceInfo;
    }

    public void setAgreementTraceInfo(String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public void setChannelTraceInfo(String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    /**
     * set the value of cpTrafficTraceInfo
     *
     * @param cpTrafficTraceInfo cpTrafficTraceInfo
     */
    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        // Accepts null, which clears the value and gives no key in output if Gson is not set to
        // write nulls.
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setDocExtInfo(String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setDocTags(String docTags) {
        this.docTags = docTags;
    }

    /**
     * Changes a transient field, so it affects only in-memory reads and not the JSON form.
     */
    public void setElId(String elId) {
        this.elId = elId;
    }

    public void setElType(String elType) {
        this.elType = elType;
    }

    public void setElUd(String elUd) {
        this.elUd = elUd;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    /**
     * Stores the given reference as it is, and null is allowed.
     */
    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Stores any value, including -2 or other negatives; there is no range check.
     */
    public void setPilotDuration(long pilotDuration) {
        this.pilotDuration = pilotDuration;
    }

    /**
     * Stores any double with no range check.
     */
    public void setPlayProgress(double playProgress) {
        this.playProgress = playProgress;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTrafficTraceInfo(String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }
}
