/*
 * Builds and sends click and exposure reports for the feed's block cards: financial, hot list,
 * navigation, telegram, topic carousel and weather. Each report method ends early with an error
 * log when its record or config is null. It then reads the block id and instance id from the
 * record, and the refresh, position, ca, independent-sum and page-number counters from the config,
 * and fills the other event fields with fixed values. It chooses the event class by comparing
 * reportType with CLICK_REPORT_TYPE or EXPOSE_REPORT_TYPE, builds it through a long positional
 * constructor and sends it at once with doReport, so nothing is kept between calls. Most methods
 * convert the caller's page link type through defineTypeToPageLinkType before it goes into a click
 * event.
 */
package com.huawei.feedskit.data.report;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.block.config.FinancialConfig;
import com.huawei.feedskit.block.config.HotListConfig;
import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.block.record.FinancialBlockRecord;
import com.huawei.feedskit.block.record.HotListBlockRecord;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.block.record.TopicCarouselBlockRecord;
import com.huawei.feedskit.block.record.WeatherBlockRecord;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.block.ContentDisplay;
import com.huawei.feedskit.data.model.block.PageRedirection;
import com.huawei.feedskit.data.model.block.TelegramData;
import com.huawei.feedskit.data.report.model.BlockEventBcData;
import com.huawei.feedskit.data.report.model.BlockEventBeData;
import com.huawei.feedskit.data.report.model.EventBcData;
import com.huawei.feedskit.data.report.model.EventBeData;
import com.huawei.feedskit.data.report.model.HotListBaseBlockExtInfo;
import com.huawei.feedskit.data.report.model.HotListBlockExtInfo;
import com.huawei.feedskit.data.report.model.NavigationBlockExtInfo;
import com.huawei.feedskit.data.report.model.WeatherBlockExtInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Map;
import java.util.Optional;

/**
 * 积木上报
 */
public class BlockInstanceReport {
    /**
     * Callers pass this as reportType to get a click event. Every report method compares it with
     * StringUtils.equals, so the text must match exactly.
     */
    public static final String CLICK_REPORT_TYPE = "click_report_type";
    /**
     * reportType value that selects an exposure event. Any string other than this or
     * CLICK_REPORT_TYPE only logs "reportType is error" and sends nothing.
     */
    public static final String EXPOSE_REPORT_TYPE = "expose_report_type";
    private static final String TAG = "BlockInstanceReport";
    private static final String EXPOSE_LIST_TYPE = "0";

    /**
     * Maps a define type to the page link code by case-sensitive comparison: "WEB" gives "1", "H5"
     * gives "0", "APP" gives "3" and "FASTAPP" gives "2". TextUtils.equals accepts null, so null,
     * lowercase input such as "web", or any other text falls through to an empty string instead of
     * throwing.
     */
    public static String defineTypeToPageLinkType(String defineType) {
        // 定义阅读器内部使用，0--H5；1--web；2--快应用；3--应用
        // 用户上报使用，0--H5；1--web；2--快应用；3--应用
        String pageLinkType;
        if (TextUtils.equals(defineType, "WEB")) {
            pageLinkType = "1";
        } else if (TextUtils.equals(defineType, "H5")) {
            pageLinkType = "0";
        } else if (TextUtils.equals(defineType, "APP")) {
            pageLinkType = "3";
        } else if (TextUtils.equals(defineType, "FASTAPP")) {
            pageLinkType = "2";
        } else {
            pageLinkType = "";
        }
        return pageLinkType;
    }

    /**
     * 理财块上报
     *
     * @param financialBlockRecord 积木
     * @param pageLinkType         页面链接类型
     * @param reportType           上报类型，见此类中的REPORT_TYPE常量进行判断
     * @param channelId            频道号
     */
    public static void financialClickOrExposeReport(@Nullable FinancialBlockRecord financialBlockRecord, String pageLinkType,
                                                    @NonNull String reportType, @Nullable String channelId) {
        // A null record or config stops the call after an error log, so no partly filled event is
        // ever sent.
        if (financialBlockRecord == null) {
            Logger.e(TAG, "financialBlockRecord is null");
            return;
        }
        FinancialConfig financialConfig = financialBlockRecord.getConfig();
        if (financialConfig == null) {
            Logger.e(TAG, "financialConfig is null");
            return;
        }
        // The config keeps its request data as a JSON string. Parsing it into a generic map lets
        // the code read the "cpId" key without a dedicated model class.
        Map<String, Object> dataReq = GsonUtils.instance().fromJson(financialConfig.getDataReq(),
                new TypeToken<Map<String, Object>>() {
                }.getType());
        // String.valueOf turns the cpId value into text whatever its JSON type. When parsing
        // yields no map, the trace info falls back to an empty string.
        String traceInfo = dataReq != null ? String.valueOf(dataReq.get("cpId")) : "";
        String itemId = financialBlockRecord.getBlockId();
        String blockUd = financialBlockRecord.getBlockUd();
        int refNum = financialConfig.getRefreshNum();
        int position = financialConfig.getPosition();
        int ca = financialConfig.getCa();
        int independentSum = financialConfig.getIndependentSum();
        int pageNumber = financialConfig.getPageNumber();
        String cdsId = "";
        String mediaId = "";
        String docId = "";
        String interest = "0";
        //新模板位置
        String rIdx = "108";
        String otherOne = "";
        String otherTwo = "";
        // The same cpId-derived value fills both the trace slot and the platform slot of the
        // financial event.
        String rPlatformId = traceInfo;
        // Converts the caller's define type, for example "FASTAPP" to "2". Only the click event
        // carries this page type.
        String pageType = defineTypeToPageLinkType(pageLinkType);
        String otherThree = "";
        // The event constructors are positional, and the click class takes pageType as an argument
        // the exposure class lacks. Reordering any argument moves every later field into the wrong
        // slot.
        if (StringUtils.equals(reportType, CLICK_REPORT_TYPE)) {
            new EventBcData(channelId, traceInfo, itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    cdsId, mediaId, interest, rIdx, otherOne, docId, otherTwo, rPlatformId, pageType, otherThree).doReport();
        } else if (StringUtils.equals(reportType, EXPOSE_REPORT_TYPE)) {
            new EventBeData(channelId, traceInfo, itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    cdsId, mediaId, interest, rIdx, otherOne, docId, otherTwo, rPlatformId, otherThree).doReport();
        } else {
            Logger.e(TAG, "reportType is error");
        }
    }

    /**
     * 热榜块上报
     *
     * @param hotListBlockRecord 积木
     * @param rIdx               rIdx
     * @param hotListResult      hotListResult
     * @param reportType         上报类型，见此类中的REPORT_TYPE常量进行判断
     * @param channelId          频道号
     */
    public static void hotListClickOrExposeReport(@Nullable HotListBlockRecord hotListBlockRecord,
                                                  @Nullable String rIdx, @Nullable Pair<String, String> hotListResult, @NonNull String reportType,
                                                  @Nullable String channelId) {
        // The hot list record and its config are checked before any counter is read, because every
        // getter below dereferences them.
        if (hotListBlockRecord == null) {
            Logger.e(TAG, "hotListBlockRecord is null");
            return;
        }
        HotListConfig hotListConfig = hotListBlockRecord.getConfig();
        if (hotListConfig == null) {
            Logger.e(TAG, "hotListConfig is null");
            return;
        }
        String itemId = hotListBlockRecord.getBlockId();
        String blockUd = hotListBlockRecord.getBlockUd();
        int refNum = hotListConfig.getRefreshNum();
        int position = hotListConfig.getPosition();
        int ca = hotListConfig.getCa();
        int independentSum = hotListConfig.getIndependentSum();
        int pageNumber = hotListConfig.getPageNumber();
        String cdsId = "";
        String mediaId = "";
        String interest = "0";
        String otherOne = "";
        String otherTwo = "";
        String sPlatformId = "";
        // The hot list source goes into the extension JSON of both clicks and exposures. The
        // traffic trace info fills the platform slot at the end of the event.
        String sValue = hotListConfig.getHotListSource();
        String rPlatformId = hotListConfig.getTrafficTraceInfo();
        //新模板位置
        String rIdxVal = "111";
        // A click needs the clicked entry. Without the pair, the method logs and returns without
        // sending an event, whereas an exposure never reads the pair.
        if (StringUtils.equals(reportType, CLICK_REPORT_TYPE)) {
            if (hotListResult == null) {
                Logger.e(TAG, "hotListClickOrExposeReport, pair is null");
                return;
            }
            // The caller's rIdx travels only inside this extension JSON, together with the source
            // and both pair values. The fixed rIdxVal fills the event's own rIdx slot.
            HotListBlockExtInfo hotListBlockExtInfo = new HotListBlockExtInfo(sValue, rIdx, hotListResult.first, hotListResult.second);
            String blockExt = GsonUtils.instance().toJson(hotListBlockExtInfo);
            // The empty cdsId is reused for several string slots. hotListResult.first is passed
            // again as its own argument in addition to appearing inside blockExt.
            new BlockEventBcData(channelId, cdsId, itemId, blockUd, refNum, position,
                    ca, independentSum, pageNumber, mediaId, cdsId, interest,
                    rIdxVal, otherOne, cdsId, otherTwo, sPlatformId, hotListResult.first,
                    blockExt, rPlatformId).doReport();
        } else if (StringUtils.equals(reportType, EXPOSE_REPORT_TYPE)) {
            // An exposure's extension carries only the hot list source, so it can be reported
            // before any entry is clicked.
            HotListBaseBlockExtInfo hotListBlockExtInfo1 = new HotListBaseBlockExtInfo(sValue);
            String blockExt = GsonUtils.instance().toJson(hotListBlockExtInfo1);
            new BlockEventBeData(channelId, cdsId, itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    mediaId, cdsId, interest,
                    rIdxVal, otherOne, cdsId, otherTwo,
                    sPlatformId, blockExt, rPlatformId).doReport();
        } else {
            Logger.e(TAG, "reportType is error");
        }
    }

    /**
     * 导航块上报
     *
     * @param navigationBlockRecord 积木
     * @param appId              appId
     * @param pageLinkType              pageLinkType
     * @param reportType         上报类型，见此类中的REPORT_TYPE常量进行判断
     * @param channelId          频道号
     * @param linkUrl            点击的链接
     */
    public static void navigationClickOrExposeReport(@Nullable NavigationBlockRecord navigationBlockRecord,
                                                     @Nullable String appId, String pageLinkType, @NonNull String reportType,
                                                     @Nullable String channelId, @Nullable String linkUrl) {
        if (navigationBlockRecord == null) {
            Logger.e(TAG, "navigationBlockRecord is null");
            return;
        }
        // Navigation blocks use the base config type, so only the shared counters are read from
        // it.
        NewBlockBaseConfig navigationConfig = navigationBlockRecord.getConfig();
        if (navigationConfig == null) {
            Logger.e(TAG, "navigationConfig is null");
            return;
        }
        String itemId = navigationBlockRecord.getBlockId();
        String blockUd = navigationBlockRecord.getBlockUd();
        int refNum = navigationConfig.getRefreshNum();
        int position = navigationConfig.getPosition();
        int ca = navigationConfig.getCa();
        int independentSum = navigationConfig.getIndependentSum();
        int pageNumber = navigationConfig.getPageNumber();
        String interest = "0";
        //新模板位置
        String rIdxVal = "109";
        String otherOne = "";
        String otherTwo = "";
        String rPlatformId = "";
        // The converted code is used only by the click branch, since the exposure event class has
        // no page type argument.
        String pageType = defineTypeToPageLinkType(pageLinkType);
        // Only clicks send the link URL, serialized into the extension JSON. An exposure uses the
        // plain EventBeData class with no extension at all.
        if (StringUtils.equals(reportType, CLICK_REPORT_TYPE)) {
            NavigationBlockExtInfo navigationBlockExtInfo = new NavigationBlockExtInfo(linkUrl);
            String blockExt = GsonUtils.instance().toJson(navigationBlockExtInfo);
            // appId is sent in the slot right after rIdxVal, in both the click and the exposure
            // event.
            new BlockEventBcData(channelId, "", itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    "", "", interest, rIdxVal, appId, "", otherOne, otherTwo,
                    pageType, blockExt, rPlatformId).doReport();
        } else if (StringUtils.equals(reportType, EXPOSE_REPORT_TYPE)) {
            new EventBeData(channelId, "", itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    "", "", interest, rIdxVal, appId, "", otherOne, otherTwo, rPlatformId).doReport();
        } else {
            Logger.e(TAG, "reportType is error");
        }
    }

    /**
     * 电报快讯块上报
     *
     * @param telegramBlockRecord 积木
     * @param pageLinkType        页面链接类型
     * @param reportType          上报类型，见此类中的REPORT_TYPE常量进行判断
     * @param channelId           频道号
     */
    public static void telegramClickOrExposeReport(@Nullable TelegramBlockRecord telegramBlockRecord,
                                                   String pageLinkType, @NonNull String reportType, @Nullable String channelId) {
        if (telegramBlockRecord == null) {
            Logger.e(TAG, "telegramBlockRecord is null");
            return;
        }
        TelegramConfig telegramConfig = telegramBlockRecord.getConfig();
        if (telegramConfig == null) {
            Logger.e(TAG, "telegramConfig is null");
            return;
        }
        // Telegram reports also need the jump page data. The cp id, source id, doc id and original
        // cp id all come from it, so a missing jump page stops the report.
        TelegramData telegramData = telegramConfig.getJumpPage();
        if (telegramData == null) {
            Logger.e(TAG, "telegramData is null");
            return;
        }
        String traceId = telegramData.getCpId();
        String itemId = telegramBlockRecord.getBlockId();
        String blockUd = telegramBlockRecord.getBlockUd();
        int refNum = telegramConfig.getRefreshNum();
        int position = telegramConfig.getPosition();
        int ca = telegramConfig.getCa();
        int independentSum = telegramConfig.getIndependentSum();
        int pageNumber = telegramConfig.getPageNumber();
        String cdsId = telegramData.getSourceId();
        // If the page redirection or display object is absent, the Optional chains fall back to an
        // empty string, so mediaId and otherTwo are never null. The other telegram fields are
        // passed exactly as returned.
        String mediaId = Optional.ofNullable(telegramData.getPageRedirection()).map(PageRedirection::getPageType).orElse("");
        String docId = telegramData.getDocId();
        String interest = "0";
        //新模板位置
        String rIdxVal = "110";
        String otherOne = "";
        String otherTwo = Optional.ofNullable(telegramData.getDisplay()).map(ContentDisplay::getDType).orElse("");
        // The original cp id fills the platform slot in both events, and rPlatformId stays empty
        // for exposures.
        String sPlatformId = telegramData.getOriCpId();
        String rPlatformId = "";
        String pageType = defineTypeToPageLinkType(pageLinkType);
        String otherThree = "";
        if (StringUtils.equals(reportType, CLICK_REPORT_TYPE)) {
            new EventBcData(channelId, traceId, itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    cdsId, mediaId, interest, rIdxVal, otherOne, docId, otherTwo, sPlatformId,
                    pageType, otherThree).doReport();
        } else if (StringUtils.equals(reportType, EXPOSE_REPORT_TYPE)) {
            new EventBeData(channelId, traceId, itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    cdsId, mediaId, interest, rIdxVal, otherOne, docId, otherTwo, sPlatformId, rPlatformId).doReport();
        } else {
            Logger.e(TAG, "reportType is error");
        }
    }

    /**
     * 专题轮播块上报（LS模板）
     *
     * @param topicCarouselBlockRecord topicCarouselBlockRecord
     * @param infoFlowRecord           infoFlowRecord
     * @param reportType               reportType
     * @param pageLinkType             pageLinkType
     * @param channelId                channelId
     */
    public static void topicCarouselClickOrExposeReport(@Nullable TopicCarouselBlockRecord topicCarouselBlockRecord,
                                                        @Nullable InfoFlowRecord infoFlowRecord,
                                                        String pageLinkType, @NonNull String reportType,
                                                        @Nullable String channelId) {
        // One combined check covers the info flow record, the block record and its config. The
        // config is read again further down without a local variable and relies on this check.
        if (infoFlowRecord == null || topicCarouselBlockRecord == null || topicCarouselBlockRecord.getConfig() == null) {
            Logger.e(TAG, "infoFlowRecord or topicCarouselBlockConfig is null");
            return;
        }
        // 透传品牌
        String traceId = infoFlowRecord.getCpId();
        // 积木id
        String itemId = topicCarouselBlockRecord.getBlockId();
        // 积木实例id
        String blockUd = topicCarouselBlockRecord.getBlockUd();

        // Unlike the other block types, the ca, independent sum and page number come from the info
        // flow record. Only the refresh number and position are read from the block config.
        int locateIndex = infoFlowRecord.getCa();
        int independentSum = infoFlowRecord.getIndependentSum();
        int pageNumber = infoFlowRecord.getPageNumber();
        // 分发平台id
        String cdsId = infoFlowRecord.getSourceId();
        // A null page type or display type becomes an empty string, so these two event fields are
        // never null.
        String mediaId = Optional.ofNullable(infoFlowRecord.getPageType()).orElse("");
        // 资源品牌
        String sPlatformId = infoFlowRecord.getRealCpId();
        String docId = infoFlowRecord.getDocId();
        String interest = "0";
        //新模板位置
        String rIdxVal = "116";
        String otherOne = "";
        // 端侧自定义数据展示类型
        String otherTwo = Optional.ofNullable(infoFlowRecord.getDisplayType()).orElse("");
        // The traffic trace info fills the final argument of both the click and the exposure
        // event.
        String rPlatformId = infoFlowRecord.getTrafficTraceInfo();
        String pageType = defineTypeToPageLinkType(pageLinkType);
        int refreshNum = topicCarouselBlockRecord.getConfig().getRefreshNum();
        int position = topicCarouselBlockRecord.getConfig().getPosition();
        if (StringUtils.equals(reportType, CLICK_REPORT_TYPE)) {
            new EventBcData(channelId, traceId, itemId, blockUd, refreshNum, position,
                    locateIndex, independentSum, pageNumber, cdsId, mediaId, interest,
                    rIdxVal, otherOne, docId, otherTwo, sPlatformId, pageType,
                    rPlatformId).doReport();
        } else if (StringUtils.equals(reportType, EXPOSE_REPORT_TYPE)) {
            new EventBeData(channelId, traceId, itemId, blockUd, refreshNum, position,
                    locateIndex, independentSum, pageNumber, cdsId, mediaId, interest,
                    rIdxVal, otherOne, docId, otherTwo, sPlatformId, rPlatformId).doReport();
        } else {
            Logger.e(TAG, "reportType is error");
        }
    }

    /**
     * 天气块上报
     *
     * @param weatherBlockRecord 积木
     * @param pageLinkType       页面链接类型
     * @param reportType         上报类型，见此类中的REPORT_TYPE常量进行判断
     * @param channelId          频道号
     */
    public static void weatherClickOrExposeReport(@Nullable WeatherBlockRecord weatherBlockRecord, @Nullable String pageLinkType,
                                                  @NonNull String reportType, @Nullable String channelId) {
        // Weather reports need only the record and its config. Unlike the telegram block, no
        // nested data object is checked.
        if (weatherBlockRecord == null) {
            Logger.e(TAG, "weatherBlockRecord is null");
            return;
        }
        WeatherConfig weatherConfig = weatherBlockRecord.getConfig();
        if (weatherConfig == null) {
            Logger.e(TAG, "weatherConfig is null");
            return;
        }
        String itemId = weatherBlockRecord.getBlockId();
        String blockUd = weatherBlockRecord.getBlockUd();
        int refNum = weatherConfig.getRefreshNum();
        int position = weatherConfig.getPosition();
        int ca = weatherConfig.getCa();
        int independentSum = weatherConfig.getIndependentSum();
        int pageNumber = weatherConfig.getPageNumber();
        String interest = "0";
        //新模板位置
        String rIdxVal = "125";
        // Both branches serialize the config's city code into the extension JSON. They differ only
        // in the event class and in the page type argument that the click carries.
        if (StringUtils.equals(reportType, CLICK_REPORT_TYPE)) {
            String expoType = "";
            String citycode = weatherConfig.getCityCode();

            WeatherBlockExtInfo weatherBlockExtInfo = new WeatherBlockExtInfo(citycode);
            String blockExt = GsonUtils.instance().toJson(weatherBlockExtInfo);
            // Unlike the other methods, the page link type is sent as given rather than converted
            // through defineTypeToPageLinkType, after StringUtils.emptyIfBlank. Most other string
            // slots are literal empty strings.
            new BlockEventBcData(channelId, "", itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    "", "", interest, rIdxVal, expoType, "", "", "",
                    StringUtils.emptyIfBlank(pageLinkType), blockExt, "").doReport();
        } else if (StringUtils.equals(reportType, EXPOSE_REPORT_TYPE)) {
            String expoType = "";
            String citycode = weatherConfig.getCityCode();

            WeatherBlockExtInfo weatherBlockExtInfo = new WeatherBlockExtInfo(citycode);
            String blockExt = GsonUtils.instance().toJson(weatherBlockExtInfo);
            new BlockEventBeData(channelId, "", itemId, blockUd, refNum, position, ca, independentSum, pageNumber,
                    "", "", interest, rIdxVal, expoType, "", "", "",
                    blockExt, "").doReport();
        } else {
            Logger.e(TAG, "reportType is error");
        }
    }
}
