/*
 * Swaps a channel feed item for an asynchronously delivered ad, both in the NewsAdapter and in the
 * database. dealAsyncAdData checks the inventory position against the adapter data and requires,
 * at that position, a block record holding an info flow record. It also requires a non-empty uuid
 * on the new record. It then wraps the new record in an InfoFlowBlockRecord built from the
 * inventory's index record, and does the adapter update and all database writes in one task on the
 * database executor.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.api.AsyncAdDataHandler;
import com.huawei.feedskit.ad.asyncad.utils.AsyncAdUtils;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.CommercialInventory;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ChannelAsyncAdDataHandler implements AsyncAdDataHandler {
    private static final String TAG = "ChannelAsyncAdDataHandler";

    @NonNull
    private final NewsAdapter newsAdapter;

    public ChannelAsyncAdDataHandler(@NonNull NewsAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    /**
     * Copies the id, refresh number, position and the AcInnerPos and Ca values from the replaced
     * record; unlike the carousel handler, AcUuid is not copied.
     */
    private void upDateAttr(@NonNull InfoFlowRecord oldInfoFlowRecord,
                                       @NonNull InfoFlowRecord newInfoFlowRecord) {
        newInfoFlowRecord.setRefreshNum(oldInfoFlowRecord.getRefreshNum());
        newInfoFlowRecord.setId(oldInfoFlowRecord.getId());
        newInfoFlowRecord.setAcInnerPos(oldInfoFlowRecord.getAcInnerPos());
        newInfoFlowRecord.setPosition(oldInfoFlowRecord.getPosition());
        newInfoFlowRecord.setCa(oldInfoFlowRecord.getCa());
    }

    /**
     * deal async handler data
     *
     * @param commercialInventory commercialInventory
     */
    @Override
    public void dealAsyncAdData(@Nullable CommercialInventory commercialInventory) {
        if (commercialInventory == null) {
            Logger.e(TAG, "commercialInventory is null");
            return;
        }

        List<BaseBlockRecord<?, ?>> dataList = newsAdapter.getData();
        if (dataList == null) {
            Logger.w(TAG, "dataList is null");
            return;
        }

        int position = commercialInventory.getCommercialInfo().getPosition();
        if (position < 0 || position >= dataList.size()) {
            Logger.w(TAG, "dealNewsListAsyncAdData position is invalid");
            return;
        }

        BaseBlockRecord<?, ?> baseBlockRecord = dataList.get(position);
        if (baseBlockRecord == null) {
            Logger.w(TAG, "baseBlockRecord is invalid");
            return;
        }
        InfoFlowRecord oldInfoFlowRecord = baseBlockRecord.getInfoFlowRecord();
        if (oldInfoFlowRecord == null) {
            Logger.w(TAG, "oldInfoFlowRecord is invalid");
            return;
        }

        InfoFlowRecord newInfoFlowRecord = commercialInventory.getInfoFlowRecord();
        String newUuid = newInfoFlowRecord.getUuid();
        if (newUuid == null || StringUtils.isEmpty(newUuid)) {
            Logger.e(TAG, "newInfoFlowRecord is invalid");
            return;
        }

        Logger.i(TAG, String.format(Locale.ENGLISH, "dealAsyncAdData %s-%s", newUuid,
            AsyncAdUtils.cutOffTag(newInfoFlowRecord.getTitle())));
        BlockIndexRecord indexRecord = commercialInventory.getIndexRecord();
        String cfg = indexRecord.getBlockConfig();
        // The index record's block config string is parsed from JSON into the BaseConfig passed to
        // the new block record.
        BaseConfig baseConfig = GsonUtils.instance().fromJson(cfg, BaseConfig.class);
        InfoFlowBlockRecord infoFlowBlockRecord = new InfoFlowBlockRecord(newUuid,
            indexRecord.getBlockId(), indexRecord.getBlockType(), Collections.singletonList(newInfoFlowRecord),
            baseConfig);

        // Runs after the block record is built, but that block record holds this same object
        // through singletonList, so the copied id and placement values show through it as well.
        upDateAttr(oldInfoFlowRecord, newInfoFlowRecord);

        FeedsKitExecutors.instance().db().submit(() -> {
            // The adapter entry is found by the old block uuid and position and replaced before
            // any database change; this call runs on the database executor thread, not the
            // caller's.
            newsAdapter.updateItemByBud(baseBlockRecord.getBlockUd(), infoFlowBlockRecord, position);
            NewsFeedDatabase.instance().infoFlowDao().deleteByUuid(
                Collections.singletonList(oldInfoFlowRecord.getUuid()));
            // The old index row is looked up by the old info flow uuid. If found, it is deleted
            // and its card and order sequence numbers move to the new index record, so the ad
            // keeps the old item's ordering. If not, the new index keeps the sequence values it
            // arrived with.
            BlockIndexRecord oldIndexRecord =
                NewsFeedDatabase.instance().blockIndexDao().getRecordByCid(oldInfoFlowRecord.getUuid());
            if (oldIndexRecord != null) {
                NewsFeedDatabase.instance().blockIndexDao().deleteRecordById(oldIndexRecord.getId());
                indexRecord.setCardSeq(oldIndexRecord.getCardSeq());
                indexRecord.setOrderSeq(oldIndexRecord.getOrderSeq());
            }

            InfoFlowExtLinkRecord infoFlowExtLinkRecord = commercialInventory.getExtLinkRecord();
            if (infoFlowExtLinkRecord != null) {
                NewsFeedDatabase.instance().infoFlowExtLinkDao().saveRecord(infoFlowExtLinkRecord);
            }
            NewsFeedDatabase.instance().infoFlowDao().saveRecord(newInfoFlowRecord);
            NewsFeedDatabase.instance().blockIndexDao().saveRecord(Collections.singletonList(indexRecord));
        });
    }
}
