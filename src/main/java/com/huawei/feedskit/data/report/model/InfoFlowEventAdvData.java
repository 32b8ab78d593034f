/*
 * Collects the fields of an info-flow ad event report, each serialized by Gson under a short key,
 * filling them either from an InfoFlowRecord or from plain values. The record-based constructor
 * reads most fields from the record through ad and position helpers and adds the current feed mode
 * and the active list's channel enter mode. It merges the serve timestamp into the ext info JSON
 * and ends by building client track info through the carousel helper. The feed detail overload
 * runs that constructor and then overrides the source-content fields. Only the package name has a
 * setter.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.report.utils.CommercialUtils;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoFlowEventAdvData extends BaseFeedsEventReport {

    /**
     * App ID代码.
     */
    @SerializedName("app")
    @Nullable
    private String app;

    @SerializedName("ca")
    @Nullable
    private String ca;

    /**
     * 频道ID.
     */
    @SerializedName("ch")
    @Nullable
    private String channelId;

    /**
     * Comes from the constructor argument, not the record; the record's own CP ID is stored in
     * dspId instead.
     */
    @SerializedName("cp")
    @Nullable
    private String cpId;

    @SerializedName("dsp")
    @Nullable
    private String dspId;

    /**
     * 文档ID.
     */
    @SerializedName("doc")
    @Nullable
    private String docId;

    /**
     * 展示广告时长.
     */
    @SerializedName("dur")
    private String adShowTime;

    /**
     * 扩展数据.
     */
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    /**
     * 广告位置.
     */
    @SerializedName("po")
    @Nullable
    private String position;

    /**
     * Fixed to "1" by the record-based constructor and left null by the value-based one. The
     * computed position is kept separately in the position field, whose key is po.
     */
    @SerializedName("pos")
    @Nullable
    private String pos;

    /**
     * 广告ID.
     */
    @SerializedName("ad")
    @Nullable
    private String ad;

    /**
     * 广告上报唯一键值.
     */
    @SerializedName("monitorID")
    @Nullable
    private String adMonitorId;

    /**
     * 广告源.
     */
    @SerializedName("so")
    @Nullable
    private String adSource;

    /**
     * 进入频道的方式.
     */
    @SerializedName("channelEnterMode")
    private String channelEnterMode;

    /**
     * 资讯请求trace.
     */
    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * 客户端上报流量埋点.
     */
    @SerializedName("clientTrackInfo")
    private String clientTrackInfo;

    /**
     * The record-based constructor sets this to an empty string unless the feed detail supplies a
     * CP mode, which is then stored as its String.valueOf text. The value-based constructor leaves
     * it null.
     */
    @SerializedName("cpmode")
    @Nullable
    private String cpMode;

    /**
     * feed模式.
     */
    @SerializedName("feedMode")
    private String feedMode;

    /**
     * 统计页面.
     */
    @SerializedName("form")
    private String form;

    /**
     * Derived from the record through NewsAdUtils, then replaced by the detail's block type
     * whenever the feed detail overload gets a non-null detail.
     */
    @SerializedName("blockType")
    @Nullable
    private String blockType;

    /**
     * 广告素材转向类型.
     */
    @SerializedName("interactionType")
    private String interactionType;

    /**
     * 第几次刷新.
     */
    @SerializedName("re")
    @Nullable
    private String refreshNum;

    /**
     * 内容唯一键值.
     */
    @SerializedName("ud")
    @Nullable
    private String uuId;

    @SerializedName("independentSum")
    @Nullable
    private String independentSum;

    /**
     * pageNumber表示feed流第几页.
     */
    @SerializedName("pageNumber")
    @Nullable
    private String pageNumber;

    /**
     * 当前样式编码.
     */
    @SerializedName("styleCode")
    @Nullable
    private String styleCode;

    /**
     * This and oriDoc start as empty strings in the record-based constructor and are replaced from
     * the feed detail when one is given. The value-based constructor leaves both null.
     */
    @SerializedName("oricp")
    @Nullable
    private String oriCp;

    @SerializedName("oridoc")
    @Nullable
    private String oriDoc;

    /**
     * sectionType表示feed流一页的第几段.
     */
    @SerializedName("sectionType")
    @Nullable
    private String sectionType;

    /**
     * 原厂商的包名.
     */
    @SerializedName("packName")
    @Nullable
    private String packName;

    /**
     * 流量来源trace.
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    public InfoFlowEventAdvData(@NonNull InfoFlowRecord adEvent, long adShowTime,
            @Nullable String cpId, @Nullable String adMonitorId, String from) {
        super("SA", "1");

        channelId = adEvent.getChannelId();
        dspId = adEvent.getCpId();
        // docId stays null here and only the feed detail overload assigns it, so reports built
        // without a detail carry no doc ID.
        docId = null;
        this.adShowTime = String.valueOf(adShowTime);
        adSource = NewsAdUtils.getAdSource(adEvent);
        uuId = adEvent.getUuid();
        refreshNum = String.valueOf(adEvent.getRefreshNum());
        // Uses the position computed by PositionReportUtils from the record rather than a raw
        // record field.
        position = String.valueOf(PositionReportUtils.getRealPosition(adEvent));
        this.cpId = cpId;
        this.adMonitorId = adMonitorId;
        // Wrapped in getNonNullString, as are ext info, ad ID, style code and interaction type. By
        // contrast, trafficTraceInfo, app, blockType and packName are stored exactly as returned.
        channelTraceInfo = EventMetricsDataModel.getNonNullString(adEvent.getChannelTraceInfo());
        feedMode =
                EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode());
        // The serve timestamp is merged into the ad ext info before the wrap; see addServeTs for
        // the empty and malformed cases.
        extInfo = EventMetricsDataModel.getNonNullString(
                addServeTs(adEvent.getAdExtInfo(), adEvent.getServeTs()));
        pos = "1";
        ad = EventMetricsDataModel.getNonNullString(BaseNewsAdUtils.getAdId(adEvent));
        form = from;
        styleCode = EventMetricsDataModel.getNonNullString(BaseNewsAdUtils.getStyleCode(adEvent));
        blockType = NewsAdUtils.getAdBlockType(adEvent, "");
        oriCp = "";
        oriDoc = "";
        cpMode = "";
        interactionType = EventMetricsDataModel.getNonNullString(BaseNewsAdUtils.getInteractiontype(adEvent));
        ca = String.valueOf(adEvent.getCa());
        independentSum = String.valueOf(adEvent.getIndependentSum());
        pageNumber = String.valueOf(adEvent.getPageNumber());
        sectionType = String.valueOf(adEvent.getSectionType());
        app = NewsAdUtils.getAppId(adEvent);
        // Read from whichever feed list instance is active at construction time, so it reflects
        // shared list state when the event is built rather than anything stored in the record.
        channelEnterMode =
                String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());
        trafficTraceInfo = adEvent.getTrafficTraceInfo();
        packName = BaseNewsAdUtils.getPackageName(adEvent);
        // This is the only place in this constructor that sets clientTrackInfo, combining the
        // record, its replace count and the current ad track flag.
        configCarousel(adEvent, adEvent.getReplaceTimes());
    }

    public InfoFlowEventAdvData(@NonNull InfoFlowRecord adEvent, long adShowTime,
            @Nullable String cpId, String adMonitorId, String from,
            @Nullable ExtFeedDetail extFeedDetail) {
        // All record-derived values are set first, so the detail values below overwrite them. With
        // a null detail, the object matches what the five-argument constructor builds.
        this(adEvent, adShowTime, cpId, adMonitorId, from);
        if (extFeedDetail != null) {
            oriCp = extFeedDetail.getOriCp();
            oriDoc = extFeedDetail.getOriDoc();
            blockType = extFeedDetail.getBlockType();
            cpMode = String.valueOf(extFeedDetail.getCpMode());
            docId = extFeedDetail.getDocId();
        }
    }

    /**
     * On this record-free path, fields without a matching argument stay null, including cpId,
     * dspId, position, pos, and the refresh and page fields, and form is fixed to "3". The
     * traceInfo argument goes to trafficTraceInfo, which leaves channelTraceInfo null.
     */
    public InfoFlowEventAdvData(String channelId, @Nullable String adSource,
            @Nullable String uuid, @Nullable String adId, String interactionType,
            @Nullable String traceInfo, @Nullable String styleCode,
            int showTime, @Nullable String packname) {
        super("SA", "1");

        this.channelId = channelId;
        // showTime is an int here while the record-based path takes a long; both end up as decimal
        // text.
        adShowTime = String.valueOf(showTime);
        this.adSource = adSource;
        uuId = uuid;
        feedMode = EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode());
        ad = adId;
        form = "3";
        this.styleCode = styleCode;
        this.interactionType = interactionType;
        channelEnterMode =
                String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());
        this.trafficTraceInfo = traceInfo;
        // Client track info here holds only the Gson-serialized ad track flag, instead of the
        // carousel helper result used on the record-based path.
        BaseCommercialInfo commercialInfo = new BaseCommercialInfo();
        commercialInfo.setAdTrackFlag(
                PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        clientTrackInfo = GsonUtils.instance().toJson(commercialInfo);
        packName = packname;
    }

    @Nullable
    private static String addServeTs(@Nullable String adExtInfo, @Nullable String serveTs) {
        if (StringUtils.isEmpty(serveTs)) {
            return adExtInfo;
        }

        try {
            JSONObject obj =
                    StringUtils.isEmpty(adExtInfo) ? new JSONObject() : new JSONObject(adExtInfo);
            obj.put("serveTs", serveTs);
            adExtInfo = obj.toString();
        } catch (JSONException e) {
            // keep the original ext info
        }

        return adExtInfo;
    }

    /**
     * Replaces clientTrackInfo with the CommercialUtils result, passing the current ad track flag
     * and null for the last two arguments.
     */
    private void configCarousel(@NonNull InfoFlowRecord infoFlowRecord, int replaceTimes) {
        clientTrackInfo = CommercialUtils.configCarousel(infoFlowRecord, replaceTimes,
                PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag(), null, null);
    }

    @Nullable
    public String getAd() {
        return ad;
    }

    @Nullable
    public String getAdMonitorId() {
        return adMonitorId;
    }

    public String getAdShowTime() {
        return adShowTime;
    }

    @Nullable
    public String getAdSource() {
        return adSource;
    }

    @Nullable
    public String getAppId() {
        return app;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getCa() {
        return ca;
    }

    public String getChannelEnterMode() {
        return channelEnterMode;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public String getClientTrackInfo() {
        return clientTrackInfo;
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
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public String getFeedMode() {
        return feedMode;
    }

    /**
     * Returns the form field, which the record-based constructors fill from their from argument.
     */
    public String getFrom() {
        return form;
    }

    @Nullable
    public String getIndependentSum() {
        return independentSum;
    }

    public String getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    @Nullable
    public String getPackName() {
        return packName;
    }

    @Nullable
    public String getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getPos() {
        return pos;
    }

    @Nullable
    public String getPosition() {
        return position;
    }

    @Nullable
    public String getRefreshNum() {
        return refreshNum;
    }

    @Nullable
    public String getSectionType() {
        return sectionType;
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
    public String getUuid() {
        return uuId;
    }

    public void setPackName(@Nullable final String packName) {
        this.packName = packName;
    }
}
