/*
 * Fetches fresh content for one newsletter (telegram) block from the config server and turns the
 * returned docs into InfoFlowDataRecord rows for that block. queryNewsLetterAsync moves the work
 * onto the network I/O executor. queryNewsLetter builds a single-block scene request from the
 * block record's config and jump page, calls ConfigServer.queryInfoFlow, and passes any returned
 * docs to processData. A null result means no wrapper came back or no docs were returned.
 */
package com.huawei.feedskit.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.BlockList;
import com.huawei.feedskit.data.model.ChannelResponse;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.block.ContentDisplay;
import com.huawei.feedskit.data.model.block.PageRedirection;
import com.huawei.feedskit.data.model.block.TelegramData;
import com.huawei.feedskit.data.report.model.FeedsListRefreshResponseWrapper;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class QueryNewsLetter {

    private static final String TAG = "QueryNewsLetter";

    private static final String MAX_NEWS_FEEDS_PAGE_SIZE = "10";

    /**
     * Process data and generate infoflow data records
     *
     * @param infoFlowDocList infoFlowDocList
     * @param record record
     * @return List<InfoFlowDataRecord>
     */
    private static List<InfoFlowDataRecord> processData(
            @NonNull final List<InfoFlowDoc> infoFlowDocList, final TelegramBlockRecord record) {
        // Docs that are null or have an empty title are skipped. Each kept doc becomes a
        // TelegramData JSON string stored under type "110" and this block's ud, in doc order.
        final List<InfoFlowDataRecord> records = new ArrayList<>();
        final String blockUd = record.getBlockUd();

        infoFlowDocList.forEach(doc -> {
            if (doc == null) {
                return;
            }
            if (StringUtils.isEmpty(doc.getTitle())) {
                return;
            }

            final TelegramData telegramData = new TelegramData();
            telegramData.setUd(doc.getCardId());
            telegramData.setCpId(doc.getCpId());
            telegramData.setDocId(doc.getDocId());
            telegramData.setOriCpId(doc.getRealCpId());

            final ContentDisplay contentDisplay = new ContentDisplay();
            contentDisplay.setDType(doc.getDisplayType());
            contentDisplay.setTitle(doc.getTitle());
            telegramData.setDisplay(contentDisplay);

            // The doc date is converted to a timestamp through DateUtils before the data is
            // serialized.
            telegramData.setRealDateUTC(DateUtils.formatDateToTimestamp(doc.getDate()));

            records.add(new InfoFlowDataRecord("110", blockUd, GsonUtils.instance().toJson(telegramData)));
        });

        return records;
    }

    @Nullable
    private static List<InfoFlowDataRecord> queryNewsLetter(@NonNull final TelegramBlockRecord record) {
        Logger.d(TAG, "queryNewsLetter start: " + System.currentTimeMillis());
        BlockList curBlockList = new BlockList();

        curBlockList.setBlockId(record.getBlockId());

        // Optional.of(record) needs a non-null record, but a null config, dataReq or count falls
        // back to null or 0.
        final String dynInfo = Optional.of(record)
                .map(TelegramBlockRecord::getConfig)
                .map(TelegramConfig::getDataReq).orElse(null);
        curBlockList.setDynamicInfo(dynInfo);
        curBlockList.setDocNum(Optional.of(record).map(TelegramBlockRecord::getConfig).map(TelegramConfig::getCount).orElse(0));

        // The number of data items the block already holds is sent with the request as a string.
        final int requestNum = ListUtil.getSize(record.getData());

        RecommendSceneInfo sceneInfo = new RecommendSceneInfo();
        sceneInfo.setSceneId(19);

        final TelegramData pageRedirection = Optional.of(record)
                .map(TelegramBlockRecord::getConfig)
                .map(TelegramConfig::getJumpPage)
                .orElse(null);

        // Without a jump page, the scene carries no doc id, original cp id, page type or lp config
        // factor.
        if (pageRedirection != null) {
            sceneInfo.setDocId(pageRedirection.getDocId());
            sceneInfo.setOriCpId(pageRedirection.getOriCpId());

            final String directionType = Optional.of(pageRedirection)
                    .map(TelegramData::getPageRedirection)
                    .map(PageRedirection::getPageType)
                    .orElse(null);
            sceneInfo.setPageType(directionType);

            final String lpConfigFactor = Optional.of(pageRedirection)
                    .map(TelegramData::getPageRedirection)
                    .map(PageRedirection::getLpPageConfiguration)
                    .map(LpPageConfiguration::getLpConfigFactor)
                    .orElse(null);
            sceneInfo.setLpConfigFactor(lpConfigFactor);
        }

        final List<BlockList> blockListList = Collections.singletonList(curBlockList);
        sceneInfo.setBlockList(blockListList);

        // The wrapper is returned directly, so this call blocks until queryInfoFlow finishes;
        // queryNewsLetterAsync is what moves it onto the network I/O executor.
        final FeedsListRefreshResponseWrapper wrapper =
                ConfigServer.queryInfoFlow(ContextUtils.getApplicationContext(),
                        null,
                        "003",
                        MAX_NEWS_FEEDS_PAGE_SIZE,
                        String.valueOf(requestNum),
                        null,
                        null,
                        null,
                        null,
                        null,
                        sceneInfo, -1);

        if (wrapper == null) {
            Logger.w(TAG, "wrapper is null");
            return null;
        }

        Logger.d(TAG, "queryNewsLetter end: " + System.currentTimeMillis());
        List<InfoFlowDoc> infoFlowDocList = Optional.of(wrapper.getResponse())
                .map(BasicConfigServer.Response::getObj)
                .map(ChannelResponse::getInfoFlowDocList)
                .orElse(null);

        // Null is returned for both a missing wrapper and an empty doc list, so callers cannot
        // tell the two apart from the result.
        if (infoFlowDocList == null || ArrayUtils.isEmpty(infoFlowDocList)) {
            Logger.i(TAG, "queryNewsLetter: infoFlowDocList is empty, skip refresh");
            return null;
        }

        return processData(infoFlowDocList, record);
    }

    /**
     * query newsletter by request
     *
     * @param record record
     * @return Promise
     */
    public static Promise<List<InfoFlowDataRecord>> queryNewsLetterAsync(@NonNull TelegramBlockRecord record) {
        // The promise resolves with processData's records, or with null when nothing was fetched.
        return FeedsKitExecutors.instance().networkIo().promise(() -> queryNewsLetter(record));
    }
}
