/*
 * Fetches hot events for a page-bottom hot list from the HotLists data source and passes them,
 * trimmed to a requested count, to a PageBottomHotListDataCallback. getHotList checks
 * initialization, source and count, then remembers the source and count. It then runs a query
 * through a DataChangeListener. registerDataChangeListener later builds a long-lived listener from
 * those remembered values, so if no getHotList call has passed its checks, that listener starts
 * with -1 for both. A listener that delivers a batch writes the batch's modify time back into
 * lastUpdateTime, and each listener created afterwards starts from that time and skips a batch
 * carrying the same time. Rejected requests and filtered-out batches reach the callback as null
 * rather than as an empty list.
 */
package com.huawei.browser.bottomhotlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.api.data.HotListDataListener;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 页面底部热点数据获取仓库
 *
 */
public class PageBottomHotListDataImpl implements PageBottomHotListDataDelegate {

    private static final String TAG = "PageBottomHotListDataImpl";

    /**
     * Source of the latest getHotList call that passed its checks, and its count on the next
     * field. Both stay -1 until such a call, and registerDataChangeListener copies them into its
     * listener.
     */
    private int requestSource = -1;

    private int requestNum = -1;

    /**
     * Starting value for each new listener's lastModifyTime, -1 until a batch is delivered.
     */
    private long lastUpdateTime = -1;

    /**
     * Written and cleared only inside the synchronized register and unregister methods. It is
     * volatile, so a thread sees the latest value without taking the lock.
     */
    @Nullable
    private volatile HotListDataListener listener;

    /**
     * Invalid requests and a missing IHotListData answer the callback with null at once. Otherwise
     * the result arrives later through DataChangeListener.onReceivedHostEvents.
     */
    @Override
    public void getHotList(int source, int num, @NonNull PageBottomHotListDataCallback callback) {
        if (!isValidRequest(source, num)) {
            callback.onHotListReceived(null);
            return;
        }

        IHotListData hotListData = HotLists.getHotListData();
        if (hotListData == null) {
            Logger.i(TAG, "hotListData is null");
            callback.onHotListReceived(null);
            return;
        }

        // Stored before querying so that a later registerDataChangeListener call watches the same
        // source and count.
        requestNum = num;
        requestSource = source;
        hotListData
            .query(source, true, new DataChangeListener(callback, num, source, lastUpdateTime, this::setLastUpdateTime));
    }

    /**
     * Does nothing if HotLists is not initialized or has no data object. The new listener captures
     * requestNum, requestSource and lastUpdateTime as they are now, so later getHotList calls do
     * not change what it filters on.
     */
    @Override
    public synchronized void registerDataChangeListener(@NonNull PageBottomHotListDataCallback callback) {
        if (!HotLists.hasInit()) {
            Logger.i(TAG, "hotLists is not initialized.");
            return;
        }

        IHotListData hotListData = HotLists.getHotListData();
        if (hotListData == null) {
            Logger.i(TAG, "hotListData is null");
            return;
        }

        listener = new DataChangeListener(callback, requestNum, requestSource, lastUpdateTime, this::setLastModifyTime);
        hotListData.addDataChangeListener(listener);
    }

    @Override
    public synchronized void unregisterDataChangeListener() {
        if (!HotLists.hasInit()) {
            Logger.i(TAG, "hotLists is not initialized");
            return;
        }

        IHotListData hotListData = HotLists.getHotListData();
        if (hotListData == null) {
            Logger.i(TAG, "hotListData is null");
            return;
        }
        // Removes the listener stored by the last registerDataChangeListener call, then forgets
        // it.
        hotListData.removeDataChangeListener(listener);
        listener = null;
    }

    /**
     * Fails when HotLists is not initialized, when source is 0, or when num is zero or negative.
     * For example, with HotLists initialized, source 2 with num 5 passes, while source 2 with num
     * 0 fails.
     */
    private boolean isValidRequest(int source, int num) {
        if (!HotLists.hasInit()) {
            Logger.i(TAG, "hotLists is not initialized");
            return false;
        }
        if (isUnsupportedSource(source)) {
            Logger.i(TAG, "source is not supported");
            return false;
        }
        if (num <= 0) {
            Logger.i(TAG, "num is invalid");
            return false;
        }
        return true;
    }

    /**
     * Both setters store into lastUpdateTime. getHotList passes this one and
     * registerDataChangeListener passes the other, each as the listener's modifyTimeCallback.
     */
    private void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    private void setLastModifyTime(Long modifyTime) {
        this.lastUpdateTime = modifyTime;
    }

    /**
     * Only source 0 is refused here; every other value, negatives included, passes.
     */
    private boolean isUnsupportedSource(int source) {
        return source == 0;
    }

    /**
     * Handles one batch of hot events. It drops the batch unless it passes the checks in
     * onReceivedHostEvents, then converts the events to HotListRecords for the callback. It keeps
     * its own copy of the modify time and reports each accepted time through modifyTimeCallback.
     */
    private static class DataChangeListener implements HotListDataListener {

        /**
         * Type checked on the first event to detect the aggregated entry, and also the type given
         * to every produced HotListRecord.
         */
        private static final int AGGREGATED_EVENT_TYPE = 1;

        private final int requestNum;

        private final int requestSource;

        /**
         * Starts at the outer lastUpdateTime and is updated on each delivered batch, so a repeated
         * modify time is ignored.
         */
        private long lastModifyTime;

        @NonNull
        private final PageBottomHotListDataCallback callback;

        @NonNull
        private final Action1<Long> modifyTimeCallback;

        DataChangeListener(@NonNull PageBottomHotListDataCallback callback, int requestNum, int source,
            long lastUpdateTime, @NonNull Action1<Long> modifyTimeCb) {
            this.callback = callback;
            this.requestNum = requestNum;
            requestSource = source;
            lastModifyTime = lastUpdateTime;
            modifyTimeCallback = modifyTimeCb;
        }

        /**
         * Produces at most num records, all of type 1. Null events are skipped without using an
         * index, so positions run 0, 1, 2 and so on without gaps. Each kept ZalneLix is modified
         * in place with the third-party list id and ud, which are empty strings when no aggregated
         * event is given.
         */
        @NonNull
        private List<HotListRecord> convertHotEvents(@NonNull List<ZalneLix> events, int num,
            @Nullable ZalneLix aggregatedHot) {
            if (ListUtil.isEmpty(events)) {
                return Collections.emptyList();
            }
            String hotListId = "";
            String hotListUd = "";

            if (aggregatedHot != null) {
                ThirdPartyHotListRecord thirdPartyHotListRecord = aggregatedHot.getThirdPartyHotListRecord();
                if (thirdPartyHotListRecord != null) {
                    hotListId = thirdPartyHotListRecord.getHotListId();
                    hotListUd = thirdPartyHotListRecord.getHotListUd();
                }
            }

            int index = 0;
            List<HotListRecord> list = new ArrayList<>();
            for (ZalneLix zalneLix : events) {
                if (list.size() >= num) {
                    Logger.i(TAG, "current size is enough");
                    break;
                }

                if (zalneLix == null) {
                    Logger.i(TAG, "record is null");
                    continue;
                }

                zalneLix.setThirdHotListId(hotListId);
                zalneLix.setThirdHotListUd(hotListUd);
                list.add(new HotListRecord(AGGREGATED_EVENT_TYPE, index++, zalneLix));
            }
            return list;
        }

        /**
         * Requires a non-empty list, since get(0) is read unchecked; onReceivedHostEvents ensures
         * this. Example: events A (type 1), B and C with num 2 give records (1, 0, B) and (1, 1,
         * C), both tagged with A's list id and ud. If A has another type, A and B are kept
         * instead.
         */
        @NonNull
        private List<HotListRecord> buildRecordList(@NonNull List<ZalneLix> list, int num) {
            List<HotListRecord> dataList = new ArrayList<>();

            ZalneLix aggregatedHot = list.get(0);
            // A null first event yields an empty list, not null.
            if (aggregatedHot == null) {
                Logger.w(TAG, "first zalneLix is null.");
                return dataList;
            }

            // 首个热点事件为聚合热点时，跳过它并用其榜单信息标记其余事件
            boolean isHotListTag = aggregatedHot.getType() == AGGREGATED_EVENT_TYPE;
            int start = isHotListTag ? 1 : 0;
            Logger.i(TAG, "first zalneLix is aggregated : " + isHotListTag);
            // subList is only a view of the input. The ArrayList constructor copies its elements
            // into a separate list before conversion.
            dataList.addAll(convertHotEvents(new ArrayList<>(list.subList(start, list.size())), num,
                isHotListTag ? aggregatedHot : null));
            return dataList;
        }

        /**
         * Runs its checks in this order, and the first failure sends null: child or trial mode,
         * source mismatch, unchanged modify time, unsuccessful result code, no events. Only a
         * batch passing all of them updates the modify time.
         */
        @Override
        public void onReceivedHostEvents(int source, int resultCode, long modifyTime,
                                         @Nullable List<ZalneLix> hotEvents) {
            Logger.i(TAG, "onHotListReceived");
            if (HotListInitHelper.getInstance().isChildOrTrialMode()) {
                Logger.i(TAG, "is in interception mode");
                callback.onHotListReceived(null);
                return;
            }

            if (requestSource != source) {
                Logger.i(TAG, "requestSource is different");
                callback.onHotListReceived(null);
                return;
            }

            if (lastModifyTime == modifyTime) {
                Logger.i(TAG, "modifyTime is the same as before");
                callback.onHotListReceived(null);
                return;
            }

            if (!isSuccessResultCode(resultCode)) {
                Logger.i(TAG, "resultCode is not success type: " + resultCode);
                callback.onHotListReceived(null);
                return;
            }

            if (hotEvents == null || ListUtil.isEmpty(hotEvents)) {
                Logger.i(TAG, "hotEvents is empty");
                callback.onHotListReceived(null);
                return;
            }

            // The time is saved before records are built. So even when buildRecordList yields an
            // empty list, a batch with this time is not delivered again.
            lastModifyTime = modifyTime;
            modifyTimeCallback.call(modifyTime);
            callback.onHotListReceived(buildRecordList(hotEvents, requestNum));
        }

        /**
         * Only codes 200 and 410 count as success; any other code drops the batch.
         */
        private boolean isSuccessResultCode(int resultCode) {
            return resultCode == 200
                || resultCode == 410;
        }
    }
}
