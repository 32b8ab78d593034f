/*
 * Puts an asynchronously delivered ad into a carousel: it is inserted into the pager adapter's
 * displayed list and swapped for the old record in the database. dealAsyncAdData checks the
 * inventory's position against the adapter's original record list and builds a new carousel record
 * from the delivered InfoFlowRecord. It copies identity and placement values from the record at
 * that position, updates the adapter with a modified copy of its list, and then queues the
 * database swap.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.api.AsyncAdDataHandler;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.CommercialInventory;
import com.huawei.feedskit.feedlist.view.carousel.adapter.CarouselPagerAdapter;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class CarouselAsyncAdDataHandler implements AsyncAdDataHandler {
    private static final String TAG = "CarouselAsyncAdDataHandler";

    @NonNull
    private final CarouselPagerAdapter carouselPagerAdapter;

    public CarouselAsyncAdDataHandler(@NonNull CarouselPagerAdapter carouselPagerAdapter) {
        this.carouselPagerAdapter = carouselPagerAdapter;
    }

    /**
     * Gives the new record the old one's id, refresh number, position and its AcInnerPos, AcUuid
     * and Ca values; content fields stay as delivered.
     */
    private void upDateAttr(@NonNull InfoFlowCarouselRecord oldRecord,
                                       @NonNull InfoFlowCarouselRecord newRecord) {
        newRecord.setRefreshNum(oldRecord.getRefreshNum());
        newRecord.setId(oldRecord.getId());
        newRecord.setPosition(oldRecord.getPosition());
        newRecord.setAcInnerPos(oldRecord.getAcInnerPos());
        newRecord.setAcUuid(oldRecord.getAcUuid());
        newRecord.setCa(oldRecord.getCa());
    }

    /**
     * deal async handler data
     *
     * @param commercialInventory commercialInventory
     */
    @Override
    public void dealAsyncAdData(@Nullable CommercialInventory commercialInventory) {
        Logger.i(TAG, "deal async ad data");
        if (commercialInventory == null) {
            Logger.e(TAG, "commercialInventory or newAdapter is null");
            return;
        }

        List<InfoFlowCarouselRecord> dataList = carouselPagerAdapter.getOriginalRecordList();
        // The position is validated against this original list, not the displayed one, and nothing
        // happens when the list is empty.
        if (dataList == null || ListUtil.isEmpty(dataList)) {
            return;
        }

        int position = commercialInventory.getCommercialInfo().getPosition();
        if (position < 0 || position >= dataList.size()) {
            Logger.w(TAG, "dealCarouselAsyncData position is invalid");
            return;
        }

        InfoFlowCarouselRecord infoFlowCarouselRecord = dataList.get(position);
        InfoFlowRecord newInfoFlow = commercialInventory.getInfoFlowRecord();
        InfoFlowCarouselRecord newPagerRecord = new InfoFlowCarouselRecord(newInfoFlow);
        upDateAttr(infoFlowCarouselRecord, newPagerRecord);
        // Works on a copy so the adapter only sees the change through update().
        List<InfoFlowCarouselRecord> carouselRecordList = new ArrayList<>(carouselPagerAdapter.getRecordList());
        Logger.i(TAG, "origin carouselRecordList size:" + ArrayUtils.size(carouselRecordList));

        // The displayed list can differ in size from the original, so the position is checked
        // again; an index equal to size is allowed because List.add appends there. An empty
        // displayed list skips the adapter update, but the database swap below still runs.
        if (!ListUtil.isEmpty(carouselRecordList) && position <= carouselRecordList.size()) {
            carouselRecordList.add(position, newPagerRecord);
            Logger.i(TAG, "add stub ad card carouselRecordList size:" + ArrayUtils.size(carouselRecordList));
            carouselPagerAdapter.update(carouselRecordList);
        }

        // Runs later on the database executor. The old row is deleted by uuid before the new
        // record, which carries the old id, is saved. An ext link record is stored in between when
        // the inventory has one.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsFeedDatabase.instance().infoFlowCarouselDao().deleteByUuid(infoFlowCarouselRecord.getUuid());
            InfoFlowExtLinkRecord infoFlowExtLinkRecord = commercialInventory.getExtLinkRecord();
            if (infoFlowExtLinkRecord != null) {
                NewsFeedDatabase.instance().infoFlowExtLinkDao().saveRecord(infoFlowExtLinkRecord);
            }
            NewsFeedDatabase.instance().infoFlowCarouselDao().saveRecord(newPagerRecord);
        });
    }
}
