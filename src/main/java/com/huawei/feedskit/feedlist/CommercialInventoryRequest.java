/*
 * Asks the server for replacement ads for a set of commercial slots in one channel, then turns the
 * answer into CommercialInventory objects. The constructor derives the request parameters from the
 * CommercialInfo values of the replace map. requestInventory sends them, and the caller passes the
 * response to getCommercialInventoryResponse. That method checks the response, drops blocked
 * non-SDK ads and builds block index and feed records. It then resolves SDK-mode ads through
 * PpsAdDataUtil, filters the records with QueryInfoFlowHelper, and finally matches each requested
 * slot to its records by key.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.FeedsPpsAdErrorInfo;
import com.huawei.feedskit.ad.FeedsPpsAdSeekInfo;
import com.huawei.feedskit.ad.asyncad.schema.AdRequestType;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.BlockDataProcess;
import com.huawei.feedskit.config.PpsReqConfig;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.RequestInventoryResponse;
import com.huawei.feedskit.data.model.block.PageStitching;
import com.huawei.feedskit.data.model.inventory.TpContext;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.utils.CommercialInventoryUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.repository.InfoFlowDocToRecordFunction;
import com.huawei.feedskit.repository.QueryInfoFlowHelper;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class CommercialInventoryRequest {

    private static final String TAG = "CommercialInventoryRequest";

    /**
     * Business code in the response body meaning success; used only to pick the log message when
     * no blocks come back.
     */
    private static final String CODE_SUCCESS = "0";

    @NonNull private final Context context;

    @NonNull private final String channelId;

    @Nullable private final String cityId;

    /**
     * Request parameters for each slot; requestInventory sends them and parseCommercialInventory
     * walks them in order.
     */
    @NonNull private final List<Map<String, String>> inventoryInfoList;

    /**
     * Maps each slot key to the CommercialInfo it came from; parseCommercialInventory takes each
     * answer's info from here.
     */
    private final Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> replaceInfoMap;

    public CommercialInventoryRequest(@NonNull Context context,
                                      @NonNull String channelId,
                                      @Nullable String cityId,
                                      @NonNull Map<CommercialInventory.CommercialInventoryKey, CommercialInfo> replaceInfoMap) {
        this.context = context;
        this.channelId = channelId;
        this.cityId = cityId;
        this.replaceInfoMap = replaceInfoMap;
        // Computed once from a copy of the map's values, so entries added to replaceInfoMap later
        // are not requested.
        this.inventoryInfoList = CommercialInventoryUtils.getInventoryInfoList(new ArrayList<>(replaceInfoMap.values()));
    }

    @Nullable
    private BlockIndexRecord getTargetBlockIndexRecord(@NonNull List<BlockIndexRecord> indexRecordList,
                                                       @Nullable String targetUuid) {
        // The first index record whose card id equals the feed record's uuid wins; null when none
        // matches.
        for (BlockIndexRecord indexRecord : indexRecordList) {
            if (StringUtils.equals(targetUuid, indexRecord.getCardId())) {
                return indexRecord;
            }
        }
        return null;
    }

    @Nullable
    private InfoFlowExtLinkRecord getTargetExtLinkRecord(@NonNull List<InfoFlowExtLinkRecord> extLinkRecordList,
                                                         InfoFlowRecord targetInfoFlowRecord) {
        for (InfoFlowExtLinkRecord extLinkRecord : extLinkRecordList) {
            // Matches the link record whose uuid is the feed record's ext link id; no match gives
            // null, which the inventory accepts.
            if (StringUtils.equals(extLinkRecord.getUuid(), targetInfoFlowRecord.getExtLink())) {
                return extLinkRecord;
            }
        }
        return null;
    }

    @Nullable
    private InfoFlowRecord getTargetInfoFlowRecord(@NonNull List<InfoFlowRecord> infoFlowRecordList,
                                                   CommercialInventory.CommercialInventoryKey targetKey) {
        for (InfoFlowRecord infoFlowRecord : infoFlowRecordList) {
            // Records with no inventory parameters are skipped; the first record whose derived key
            // equals the target is returned.
            Map<String, String> inventoryInfoObj = infoFlowRecord.getInventoryInfoObj();

            if (inventoryInfoObj != null
                    && CommercialInventoryUtils.generateCommercialInventoryKey(inventoryInfoObj)
                            .equals(targetKey)) {
                return infoFlowRecord;
            }
        }
        return null;
    }

    /**
     * 解析响应数据
     * @param infoFlowRecordList 信息流record list
     * @param indexRecordList block index list
     * @param extLinkRecordList ext link list
     * @return 库存对象列表
     */
    private List<CommercialInventory> parseCommercialInventory(@NonNull List<InfoFlowRecord> infoFlowRecordList,
                                                               @NonNull List<BlockIndexRecord> indexRecordList,
                                                               @NonNull List<InfoFlowExtLinkRecord> extLinkRecordList) {
        List<CommercialInventory> inventoryList = new ArrayList<>();
        // Walks the slots in request order. Each slot needs a feed record with the same key, a
        // block whose card id is that record's uuid, and its CommercialInfo. The first slot
        // missing any of these ends the loop, so the list holds only the slots before it. Example:
        // for slots A, B, C where B has no feed record, only A's inventory is returned.
        for (Map<String, String> inventoryInfoObj : inventoryInfoList) {
            CommercialInventory.CommercialInventoryKey key =
                    CommercialInventoryUtils.generateCommercialInventoryKey(inventoryInfoObj);
            InfoFlowRecord targetInfoFlowRecord = getTargetInfoFlowRecord(infoFlowRecordList, key);
            if (targetInfoFlowRecord == null) {
                Logger.w(TAG, "Commercial inventory not find");
                break;
            }

            BlockIndexRecord indexRecord = getTargetBlockIndexRecord(indexRecordList, targetInfoFlowRecord.getUuid());
            if (indexRecord == null) {
                Logger.w(TAG, "block not find");
                break;
            }

            // Optional: a null link record is passed on as it is.
            InfoFlowExtLinkRecord extLinkRecord = getTargetExtLinkRecord(extLinkRecordList, targetInfoFlowRecord);

            CommercialInfo commercialInfo = replaceInfoMap.get(key);
            if (commercialInfo == null) {
                Logger.w(TAG, "commercialInfo is null");
                break;
            }

            CommercialInventory inventory = new CommercialInventory(key, indexRecord, targetInfoFlowRecord, extLinkRecord,
                    commercialInfo, channelId, cityId);
            inventoryList.add(inventory);
        }
        return inventoryList;
    }

    /**
     * 获取请求库存的响应数据
     * @param responseRaw 响应原始数据
     * @param totalRefreshTimes 刷新次数
     * @param scene 场景
     * @return 库存对象列表
     */
    @Nullable
    public List<CommercialInventory> getCommercialInventoryResponse(BasicConfigServer.Response<RequestInventoryResponse> responseRaw,
                                                                    @Nullable String totalRefreshTimes, @NonNull String scene) {
        // Every early exit below returns null. An empty list can still come from parsing, for
        // example when the first slot finds no feed record.
        if (responseRaw == null) {
            Logger.i(TAG, "response is null");
            return null;
        }
        int httpCode = responseRaw.getCode();
        if (httpCode != HttpURLConnection.HTTP_OK) {
            Logger.i(TAG, "request error, httpCode: " + httpCode);
            return null;
        }
        RequestInventoryResponse inventoryResponse = responseRaw.getObj();
        if (inventoryResponse == null) {
            Logger.i(TAG, "inventoryResponse is null");
            return null;
        }

        PageStitching pageStitching = inventoryResponse.getPageStitching();
        // A missing page stitching is treated as an empty block list, so it takes the no-data path
        // below.
        List blockInstances = pageStitching != null ? pageStitching.getBlockInstances() : new ArrayList<>();
        if (blockInstances == null || ListUtil.isEmpty(blockInstances)) {
            String code = inventoryResponse.getCode();
            // Code "0" with no blocks is logged as an empty success; any other code is logged with
            // the server message. Both cases return null.
            if (CODE_SUCCESS.equals(code)) {
                Logger.w(TAG, "request success, but no data response");
            } else {
                Logger.w(TAG, "request failed with error code: " + code
                        + " message: " + inventoryResponse.getMessage());
            }
            return null;
        }

        List<InfoFlowDoc> origInfoFlowDocs = inventoryResponse.getInfoFlowDocs();
        if (origInfoFlowDocs == null || ListUtil.isEmpty(origInfoFlowDocs)) {
            Logger.w(TAG, "origFeedList is empty");
            return null;
        }

        List<InfoFlowDoc> filterFeedItemList = new ArrayList<>();
        for (InfoFlowDoc infoFlowDoc : origInfoFlowDocs) {
            if (infoFlowDoc == null) {
                continue;
            }
            // Only non-SDK-mode ads go through the filter list. Non-null SDK-mode docs are always
            // kept here and resolved through the PPS request further down. Null docs are dropped.
            if (!NewsAdUtils.isPpsSdkMode(infoFlowDoc)
                    && NewsAdUtils.doAdFilterAndSeekReport(context, infoFlowDoc)) {
                Logger.i(TAG, "InfoFlow AD blocked by filterList, doc id: " + infoFlowDoc.getDocId());
                continue;
            }
            filterFeedItemList.add(infoFlowDoc);
        }

        // data process
        TpContext tpContext = inventoryResponse.getTpContext();
        List<BlockIndexRecord> indexRecordList = new ArrayList<>();
        List<InfoFlowDataRecord> infoFlowRecordList = new ArrayList<>();
        Map<String, BaseBlockRecord<?, ?>> listPositionInfoMap = new HashMap<>();
        // Uuids in the same order as filterFeedItemList; both are passed to BlockDataProcess.
        List<String> uuidList = FuncUtil.map(filterFeedItemList, resInfoFlowDoc -> {
            if (resInfoFlowDoc == null) {
                return null;
            }
            return resInfoFlowDoc.getUuid();
        });
        // indexRecordList is read later by parseCommercialInventory. infoFlowRecordList and
        // listPositionInfoMap are passed in but not read again in this method.
        BlockDataProcess blockDataProcess = new BlockDataProcess(blockInstances, uuidList, channelId, cityId, 0,
                indexRecordList, infoFlowRecordList, listPositionInfoMap, filterFeedItemList, null, true);
        blockDataProcess.processData();

        // Passed to InfoFlowDocToRecordFunction, then searched by parseCommercialInventory for
        // each slot's link record.
        List<InfoFlowExtLinkRecord> infoFlowExtLinkRecords = new ArrayList<>();
        Map<String, SourceRecord> sourceRecordMap = new HashMap<>();
        // 过滤接口返回的SDK模式广告
        List<FeedsPpsAdSeekInfo> ppsAdSeekInfoList = filterFeedItemList.stream()
                .filter(Objects::nonNull)
                .filter(NewsAdUtils::isPpsSdkMode)
                .map(FeedsPpsAdSeekInfo::new)
                .collect(Collectors.toList());

        // Built from the same SDK-mode docs, in the same order, as ppsAdSeekInfoList. Each doc's
        // uuid is paired with its ad material before being turned into a SourceAdId.
        List<SourceAdId> sourceAdIdList =
                filterFeedItemList.stream()
                        .filter(Objects::nonNull)
                        .filter(NewsAdUtils::isPpsSdkMode)
                        .map(feedItem -> new Pair<>(feedItem.getUuid(), NewsAdUtils.getAdMaterial(feedItem)))
                        .map(pair -> NewsAdUtils.toSourceAdId(pair.first, pair.second))
                        .collect(Collectors.toList());
        // 请求广告
        Map<String, String> ppsAdResponseMap = PpsAdDataUtil.getPpsNativeAdIds("ppsAdNewsFeedSource",
                Optional.ofNullable(tpContext).map(TpContext::getDspRespList).orElse(null),
                sourceAdIdList,
                PpsReqConfig.getInstance().getNativeAdTimeoutMilliseconds(),
                PpsReqConfig.getInstance().getMaxNativeAdTimeoutMilliseconds(),
                new FeedsPpsAdErrorInfo(String.valueOf(totalRefreshTimes), scene),
                ppsAdSeekInfoList);
        // The PPS request above gets the DSP list from tpContext, or null when tpContext is
        // absent, and the configured timeouts. Its error info holds the refresh count as text,
        // which reads "null" when totalRefreshTimes is null because String.valueOf of a null
        // String gives "null". Each filtered doc is then converted to an InfoFlowRecord, and the
        // converter also receives the ext link list and the source map.
        List<InfoFlowRecord> infoFlowRecords = FuncUtil.map(filterFeedItemList, new InfoFlowDocToRecordFunction(
                0, null, 0, cityId, "", 0, 0,
                false, infoFlowExtLinkRecords, sourceRecordMap), true);

        // Combines the converted records with the PPS answer; slots are matched against this
        // result, not against infoFlowRecords.
        List<InfoFlowRecord> infoFlowRecordsList = QueryInfoFlowHelper.getFilteringInvalidationAdsAfterCombineList(infoFlowRecords, ppsAdResponseMap, infoFlowRecords);

        return parseCommercialInventory(infoFlowRecordsList, indexRecordList, infoFlowExtLinkRecords);
    }

    public Promise<BasicConfigServer.Response<RequestInventoryResponse>> requestInventory(AdRequestType adRequestType) {
        // Sends the slot parameters computed in the constructor; the result of the returned
        // Promise is what getCommercialInventoryResponse takes as responseRaw.
        return ConfigServer.requestInventorySyncAsync(context, channelId, cityId, inventoryInfoList,
                adRequestType);
    }
}
