/*
 * Builds one ALP ad log event from either an EventAdInfo or an InfoFlowDataForReport. Gson names
 * the fields through SerializedName. Both constructors pass the event name "ALP" and the caller's
 * sub type to BaseFeedsEventReport, then fill the same set of fields, after which the object is
 * read only through getters. Some identifiers pass through EventMetricsDataModel.getNonNullString,
 * while others keep the source's nullable values. Both constructors end with the same rule, which
 * picks pos and decides whether blockType is set.
 */
package com.huawei.feedskit.data.report.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.model.AdImp;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * 广告日志上报事件 (ALP)
 */
public class EventAlpData extends BaseFeedsEventReport {
    // 所属频道
    @SerializedName("ch")
    private String channelId;

    // dsp id
    @SerializedName("dsp")
    private String dspId;

    // 广告id
    @SerializedName("ad")
    private String ad;

    // 用户uuid
    @SerializedName("ud")
    private String uuId;

    /**
     * Copied as is in both constructors, so it may be null. In the record path it is read from the
     * same getCpId call that also fills dspId.
     */
    @SerializedName("cp")
    @Nullable
    private String cpId;

    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * In the EventAdInfo path this is copied from the source. In the record path it is derived
     * from FeedKitStatus.isFeedMode when the event is built.
     */
    @SerializedName("feedMode")
    @Nullable
    private String feedMode;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    /**
     * In the record path, ca, independentSum and pageNumber are built with String.valueOf and are
     * never null. In the EventAdInfo path they are copied and may be null.
     */
    @SerializedName("ca")
    @Nullable
    private String ca;

    @SerializedName("independentSum")
    @Nullable
    private String independentSum;

    @SerializedName("pageNumber")
    @Nullable
    private String pageNumber;

    /**
     * In the record path this is an empty string when the ad material, its imp or the style code
     * is missing.
     */
    @SerializedName("styleCode")
    private String styleCode;

    @SerializedName("interactionType")
    private String interactionType;

    @SerializedName("so")
    private String so;

    @SerializedName("oricp")
    @Nullable
    private String oriCp;

    @SerializedName("oridoc")
    @Nullable
    private String oriDoc;

    @SerializedName("cpmode")
    @Nullable
    private String cpMode;

    @SerializedName("sectionType")
    @Nullable
    private String sectionType;

    /**
     * Always "1" or "3", chosen by the rule at the end of each constructor.
     */
    @SerializedName("pos")
    private String pos;

    /**
     * Set only when pos is "3". When pos is "1" it stays null.
     */
    @SerializedName("blockType")
    @Nullable
    private String blockType;

    /**
     * 构造方法
     *
     * @param subType       subType
     * @param adInfo        EventAdInfo
     */
    public EventAlpData(String subType, @NonNull EventAdInfo adInfo) {
        super("ALP", subType);
        this.channelId = EventMetricsDataModel.getNonNullString(adInfo.getChannelId());
        this.dspId = EventMetricsDataModel.getNonNullString(adInfo.getDspId());
        this.ad = EventMetricsDataModel.getNonNullString(adInfo.getAd());
        this.uuId = EventMetricsDataModel.getNonNullString(adInfo.getUuid());
        this.cpId = adInfo.getCpId();

        this.channelTraceInfo = adInfo.getChannelTraceInfo();
        this.feedMode = adInfo.getFeedMode();
        this.extInfo = adInfo.getExtInfo();
        this.ca = adInfo.getCa();
        this.independentSum = adInfo.getIndependentSum();
        this.pageNumber = adInfo.getPageNumber();
        this.styleCode = EventMetricsDataModel.getNonNullString(adInfo.getStyleCode());
        this.interactionType = EventMetricsDataModel.getNonNullString(adInfo.getInteractionType());
        this.so = EventMetricsDataModel.getNonNullString(adInfo.getSo());
        this.oriCp = adInfo.getOriCp();
        this.oriDoc = adInfo.getOriDoc();
        this.cpMode = adInfo.getCpMode();
        this.sectionType = adInfo.getSectionType();
        // TextUtils.equals accepts null, so a null block type counts as "not 4". Example: a non V2
        // item with block type "2" gets pos "1" and no blockType. A V2 item, or any item with
        // block type "4", gets pos "3" and its blockType copied.
        if (!adInfo.isNewsFeedV2()
                && !TextUtils.equals(String.valueOf(4), adInfo.getBlockType())) {
            // 非新闻流V2模板且区块类型不为4,pos为1
            this.pos = "1";
        } else {
            // 其余情况pos为3,并上报区块类型
            this.pos = "3";
            this.blockType = adInfo.getBlockType();
        }
    }

    /**
     * Instantiates a new EventAlpData.
     *
     * @param subType         subType
     * @param infoFlowReport  infoFlowDataForReport
     */
    public EventAlpData(String subType,
                        @NonNull InfoFlowDataForReport infoFlowReport) {
        super("ALP", subType);
        this.channelId = EventMetricsDataModel.getNonNullString(infoFlowReport.getColumnId());
        // In this path dspId and cpId both come from getCpId.
        this.dspId = EventMetricsDataModel.getNonNullString(infoFlowReport.getCpId());
        DocData docData = infoFlowReport.getDocData();
        // Without doc data, the ad id falls back to an empty string instead of null.
        if (docData != null) {
            this.ad = EventMetricsDataModel.getNonNullString(docData.getDocId());
        } else {
            this.ad = "";
        }
        this.uuId = EventMetricsDataModel.getNonNullString(infoFlowReport.getUuid());
        this.cpId = infoFlowReport.getCpId();

        this.channelTraceInfo = infoFlowReport.getChannelTraceInfo();
        this.feedMode = EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode());
        AdMaterial adMaterial = infoFlowReport.getAdMaterial();
        // Without ad material, extInfo stays null while interactionType becomes "-1" and so
        // becomes an empty string.
        if (adMaterial != null) {
            this.extInfo = adMaterial.getExtInfo();
            this.interactionType = String.valueOf(adMaterial.getInteractionType());
            this.so = EventMetricsDataModel.getNonNullString(adMaterial.getSource());
        } else {
            this.interactionType = String.valueOf(-1);
            this.so = "";
        }
        // Follows the chain from ad material to imp to style code, and orElse supplies an empty
        // string when the chain yields nothing.
        this.styleCode = Optional.ofNullable(adMaterial).map(AdMaterial::getImp).map(AdImp::getStyleCode).orElse("");
        this.ca = String.valueOf(infoFlowReport.getCa());
        this.independentSum = String.valueOf(infoFlowReport.getIndependentSum());
        this.pageNumber = String.valueOf(infoFlowReport.getPageNumber());
        this.oriCp = infoFlowReport.getOriCp();
        this.oriDoc = infoFlowReport.getOriDoc();
        this.cpMode = infoFlowReport.getCpMode();
        this.sectionType = String.valueOf(infoFlowReport.getSectionType());
        // Applies the same pos and blockType rule as the EventAdInfo constructor, reading the V2
        // flag and block type from the record.
        if (!infoFlowReport.getIsNewsFeedV2()
                && !TextUtils.equals(String.valueOf(4),
                infoFlowReport.getBlockType())) {
            // 非新闻流V2模板且区块类型不为4,pos为1
            this.pos = "1";
        } else {
            // 其余情况pos为3,并上报区块类型
            this.pos = "3";
            this.blockType = infoFlowReport.getBlockType();
        }
    }

    /**
     * Get ad
     *
     * @return ad
     */
    public String getAd() {
        return ad;
    }

    /**
     * Get blockType
     *
     * @return the blockType
     */
    @Nullable
    public String getBlockType() {
        // Null whenever pos is "1".
        return blockType;
    }

    /**
     * Get ca
     *
     * @return the ca
     */
    @Nullable
    public String getCa() {
        return ca;
    }

    /**
     * Get channelId
     *
     * @return channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Get channelTraceInfo
     *
     * @return the channelTraceInfo
     */
    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    /**
     * Get cpId
     *
     * @return cpId
     */
    @Nullable
    public String getCpId() {
        return cpId;
    }

    /**
     * Get cpMode
     *
     * @return the cpMode
     */
    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    /**
     * Get dspId
     *
     * @return dspId
     */
    public String getDspId() {
        return dspId;
    }

    /**
     * Get extInfo
     *
     * @return the extInfo
     */
    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Get feedMode
     *
     * @return feedMode
     */
    @Nullable
    public String getFeedMode() {
        return feedMode;
    }

    /**
     * Get independentSum
     *
     * @return the independentSum
     */
    @Nullable
    public String getIndependentSum() {
        return independentSum;
    }

    /**
     * Get interactionType.
     *
     * @return interactionType
     */
    public String getInteractionType() {
        // In the record path this is "-1" when there was no ad material.
        return interactionType;
    }

    /**
     * Get oriCp
     *
     * @return the oriCp
     */
    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    /**
     * Get oriDoc
     *
     * @return the oriDoc
     */
    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    /**
     * Get pageNumber
     *
     * @return pageNumber
     */
    @Nullable
    public String getPageNumber() {
        return pageNumber;
    }

    /**
     * Get pos
     *
     * @return pos
     */
    public String getPos() {
        // Either "1" or "3". It is "3" only for V2 items or items with block type "4".
        return pos;
    }

    /**
     * Get sectionType
     *
     * @return sectionType
     */
    @Nullable
    public String getSectionType() {
        return sectionType;
    }

    /**
     * Get so
     *
     * @return the source
     */
    public String getSo() {
        return so;
    }

    /**
     * Get style
     *
     * @return the style
     */
    public String getStyleCode() {
        return styleCode;
    }

    /**
     * Get uuId
     *
     * @return uuId
     */
    public String getUuid() {
        return uuId;
    }

    @Override
    public int getVersion() {
        // Fixed at 1 for every ALP event, whichever constructor built it.
        return 1;
    }
}
