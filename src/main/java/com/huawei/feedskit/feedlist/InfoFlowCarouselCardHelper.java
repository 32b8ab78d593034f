/*
 * Keeps an in-memory, size-capped cache of carousel records grouped by a shared acUuid key, in
 * arrival order, plus the list of acUuid keys already cached. addRecordList takes a batch only
 * when the whole batch fits under the cap, and keeps only records whose acUuid belongs to a
 * first-card record that is new to the cache. getCarouselList then reads a run of records by
 * position, starting at the first record with a given key. The delete methods and clear prune the
 * cache under the instance lock, while the two database methods hand work to the feeds database
 * executor and leave the cache alone.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联轮播缓存对象
 *
 * <p>
 * 轮播缓存管理对象，控制轮播缓存最大值，防止过度占用内存
 * </p>
 * <p>
 * 它的更新时机是1）有新数据过来时在下面插入，超过最大值则新插入的不显示轮播
 * 2）删除首卡时，移除此主键对应的轮播
 * </p>
 */
public class InfoFlowCarouselCardHelper {
    private static final String TAG = "InfoFlowCarouselCardHelper";
    /**
     * Cap on cached records, checked against the whole incoming batch: with 190 cached, a batch of
     * 10 is accepted and a batch of 11 is dropped entirely.
     */
    private static final int MAX_SIZE = 200;
    /**
     * Volatile so that the double-checked lock in instance() never hands out a partly built object
     * to another thread.
     */
    @Nullable
    private static volatile InfoFlowCarouselCardHelper instance;

    /**
     * getCarouselList slices this list by index, so the order records are appended in decides
     * which neighbours are returned.
     */
    @NonNull
    private List<InfoFlowCarouselRecord> recordList = new ArrayList<>(0);

    // 已加入缓存的轮播主键
    @NonNull
    private List<String> acUuidList = new ArrayList<>(0);

    InfoFlowCarouselCardHelper() {
    }

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public static InfoFlowCarouselCardHelper instance() {
        // The first check skips locking once the object exists; the second, inside the lock, stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (InfoFlowCarouselCardHelper.class) {
                if (instance == null) {
                    instance = new InfoFlowCarouselCardHelper();
                }
            }
        }
        return instance;
    }

    /**
     * addRecordList
     *
     * @param recordList recordList
     */
    public synchronized void addRecordList(@Nullable List<InfoFlowCarouselRecord> recordList) {
        // A rejected batch records none of its keys, so a later batch for the same keys can still
        // be accepted once space is freed.
        if (recordList == null || recordList.size() <= 0
                || (this.recordList.size() + recordList.size() > MAX_SIZE)) {
            return;
        }
        Logger.i(TAG, "addRecordList size = " + recordList.size());

        // 1.遍历并记录
        List<String> acUuidList = new ArrayList<>();
        // Only first-card records contribute keys, and a key already cached is skipped. The shared
        // list is updated inside the loop, so a key repeated within one batch is also taken once.
        for (InfoFlowCarouselRecord record : recordList) {
            if (CarouselUtils.isFirstCard(record)) {
                String acUuid = record.getAcUuid();
                if (!this.acUuidList.contains(acUuid)) {
                    acUuidList.add(acUuid);
                    this.acUuidList.add(acUuid);
                }
            }
        }

        // 2.按新主键筛选
        List<InfoFlowCarouselRecord> carouselRecordList = new ArrayList<>();

        // The second pass keeps every record, first card or not, whose acUuid was first seen in
        // this batch. Records of keys that were already cached are dropped, so re-sending a batch
        // adds nothing.
        for (InfoFlowCarouselRecord record : recordList) {
            if (record != null && !TextUtils.isEmpty(record.getAcUuid()) && acUuidList
                    .contains(record.getAcUuid())) {
                // 只保留相关轮播
                carouselRecordList.add(record);
            }
        }

        // 3.将此数据追加入现有缓存
        if (carouselRecordList.size() > 0) {
            // The cap check counted the unfiltered batch, so the filtered records always fit under
            // MAX_SIZE.
            this.recordList.addAll(carouselRecordList);
        }
        Logger.i(TAG, "addRecordList recordList size = " + this.recordList.size());
    }

    /**
     * 清空缓存
     *
     */
    public synchronized void clear() {
        this.acUuidList.clear();
        this.recordList.clear();
    }

    /**
     * delete
     * 轮播管理器需要在删除可能关联的后方卡片的轮播记录
     *
     * @param records 需要删除的记录列表
     */
    public synchronized void delete(@Nullable List<InfoFlowRecord> records) {
        if (records == null || records.size() <= 0) {
            return;
        }
        // Only first-card records trigger removal; deleting a later card of a carousel leaves its
        // cached carousel in place.
        for (InfoFlowRecord record : records) {
            // 首尾相关卡片的操作删除才需要删除缓存的轮播数据
            if (CarouselUtils.isFirstCard(record)) {
                delete(record.getAcUuid());
            }
        }
    }

    /**
     * 根据主键删除
     *
     * @param acUuid 主键
     */
    public synchronized void delete(@Nullable String acUuid) {
        if (TextUtils.isEmpty(acUuid)) {
            return;
        }
        // Forgetting the key lets a later batch with the same first card be cached again; removeIf
        // then drops every record carrying that key.
        this.acUuidList.remove(acUuid);
        this.recordList.removeIf(it -> it != null && StringUtils.equal(acUuid, it.getAcUuid()));
    }

    /**
     * 根据uuid删除
     *
     * @param uuids uuid
     */
    public synchronized void deleteByUuid(@Nullable List<String> uuids) {
        if (uuids == null || ListUtil.isEmpty(uuids)) {
            return;
        }
        // Matches on each record's own uuid rather than acUuid and leaves acUuidList unchanged, so
        // the key still counts as cached and new batches for it are filtered out.
        this.recordList.removeIf(it -> it != null && uuids.contains(it.getUuid()));
    }

    /**
     * 根据uuid删除
     *
     * @param uuid uuid
     */
    public synchronized void deleteByUuid(@Nullable String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        this.recordList.removeIf(it -> it != null && StringUtils.equal(uuid, it.getUuid()));
    }

    /**
     * Removes the row from the database asynchronously on the db executor; the in-memory cache is
     * not touched, so deleteByUuid is needed to drop it there too.
     */
    public void deleteRecordFromDb(@Nullable String uuid) {
        FeedsKitExecutors.instance().db().submit(
                () -> NewsFeedDatabase.instance().infoFlowCarouselDao().deleteByUuid(uuid)
        );
    }

    /**
     * The promise completes on the db executor with whatever the database holds for the key,
     * independent of the in-memory cache.
     */
    public Promise<List<InfoFlowCarouselRecord>> findRecordFromDb(String acuuid) {
        return FeedsKitExecutors.instance().db().promise(() ->
                NewsFeedDatabase.instance().infoFlowCarouselDao().findByAcUuid(acuuid)
        );
    }

    /**
     * 获取当前主键之后count个轮播对象
     *
     * @param acUuid   主键
     * @param maxCount 要拿多少个
     * @return 轮播建议列表
     */
    @NonNull
    public synchronized List<InfoFlowCarouselRecord> getCarouselList(
            @NonNull final String acUuid, final int maxCount) {
        final List<InfoFlowCarouselRecord> ret = new ArrayList<>();

        // 获取主键所在下标
        int index = -1;
        // Linear scan for the first record with the key; if none matches, index stays -1 and an
        // empty list is returned.
        for (int i = 0; i < this.recordList.size(); i++) {
            final InfoFlowCarouselRecord record = this.recordList.get(i);
            if (StringUtils.equal(acUuid, record.getAcUuid())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            int begin = index;
            // With 10 cached records, the key first at index 4 and maxCount 3, end is min(7, 10) =
            // 7 and indexes 4 to 6 are returned; with maxCount 10, end is 10 and six records come
            // back, which may include records of other keys after the run.
            final int end = Math.min(begin + maxCount, this.recordList.size());
            while (begin < end) {
                final InfoFlowCarouselRecord record = this.recordList.get(begin);
                ret.add(record);
                begin++;
            }
        }
        Logger.d(TAG, "getCarouselList list = " + ret.size());
        return ret;
    }
}
