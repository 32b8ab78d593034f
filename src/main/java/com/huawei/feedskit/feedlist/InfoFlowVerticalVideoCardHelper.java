/*
 * Keeps a capped in-memory cache of carousel card records grouped by acUuid, and offers an
 * asynchronous database lookup by acUuid. addRecordList admits only groups not seen before, delete
 * drops a group so it can be admitted again, and getCarouselList reads a card and the one after
 * it. The cache methods are synchronized on the one shared instance, so the record list and the
 * seen-acUuid list change together.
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
import com.huawei.feedskit.feedlist.utils.VerticalPicUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * InfoFlowVerticalVideoCardHelper.
 */
public class InfoFlowVerticalVideoCardHelper {
    private static final String TAG = "InfoFlowVerticalVideoCardHelper";

    /**
     * 卡片list最大缓存总数
     */
    private static final int MAX_SIZE = 200;

    @Nullable
    private static volatile InfoFlowVerticalVideoCardHelper instance;

    /**
     * Filled only by addRecordList, in insertion order, and it never holds a null record or one
     * with an empty acUuid.
     */
    @NonNull
    private List<InfoFlowCarouselRecord> recordList = new ArrayList<>(0);

    /**
     * Each admitted acUuid appears at most once; addRecordList checks it to skip known groups, and
     * delete removes from it.
     */
    @NonNull
    private List<String> acUuidList = new ArrayList<>(0);

    private InfoFlowVerticalVideoCardHelper() {
    }

    /**
     * Instantiate or get InfoFlowVerticalVideoCardHelper.
     * @return InfoFlowVerticalVideoCardHelper.
     */
    public static InfoFlowVerticalVideoCardHelper instance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that take the fast path.
        if (instance == null) {
            synchronized (InfoFlowVerticalVideoCardHelper.class) {
                if (instance == null) {
                    instance = new InfoFlowVerticalVideoCardHelper();
                }
            }
        }
        return instance;
    }

    /**
     * add Record
     * @param list list
     */
    public synchronized void addRecordList(List<InfoFlowCarouselRecord> list) {
        // The whole batch is refused when cache plus raw batch size would pass MAX_SIZE, e.g. 190
        // cached and 20 incoming gives 210, so nothing is added; the check uses the unfiltered
        // size.
        if (list == null || list.size() <= 0 || recordList.size() + list.size() > MAX_SIZE) {
            return;
        }
        Logger.d(TAG, "addRecordList size = " + list.size());
        // Pass one collects acUuids of records that VerticalPicUtils reports as a first vertical
        // video card and that are not yet known; they are marked known at once, so a repeat in the
        // same batch is taken once.
        List<String> currentAcUuidList = new ArrayList<>();
        for (InfoFlowCarouselRecord record : list) {
            if (VerticalPicUtils.isFirstVideoVerticalPicCard(record)) {
                String acUuid = record.getAcUuid();
                if (!acUuidList.contains(acUuid)) {
                    currentAcUuidList.add(acUuid);
                    acUuidList.add(acUuid);
                }
            }
        }
        // Pass two keeps every record of a newly admitted group, not just its first card: for A1
        // (first), A2 and B1 (first) with B already known, the result is A1 and A2.
        List<InfoFlowCarouselRecord> result = new ArrayList<>();
        for (InfoFlowCarouselRecord record : list) {
            if (record == null || TextUtils.isEmpty(record.getAcUuid())) {
                continue;
            }
            if (currentAcUuidList.contains(record.getAcUuid())) {
                result.add(record);
            }
        }
        if (result.size() > 0) {
            recordList.addAll(result);
        }
        Logger.d(TAG, "addRecordList recordList size = " + recordList.size());
    }

    /**
     * delete Record
     * @param acuuid String
     */
    public synchronized void delete(@Nullable String acuuid) {
        if (TextUtils.isEmpty(acuuid)) {
            return;
        }
        // Forgetting the acUuid lets a later addRecordList admit this group again; the iterator
        // then removes all its records in place.
        acUuidList.remove(acuuid);
        Iterator<InfoFlowCarouselRecord> iterator = recordList.iterator();
        while (iterator.hasNext()) {
            InfoFlowCarouselRecord record = iterator.next();
            if (record == null) {
                continue;
            }
            String acUuid = record.getAcUuid();
            if (acuuid.equals(acUuid)) {
                iterator.remove();
            }
        }
    }

    /**
     * Query the data source of InfoFlowCarouseRecord of DB (InfoFlow Table).
     * @param acuuid business acuuid.
     * @return DB data source.
     */
    public Promise<List<InfoFlowCarouselRecord>> findRecordFromDb(@Nullable String acuuid) {
        // Runs the DAO query on the database executor; it reads neither the cache nor the lock.
        return FeedsKitExecutors.instance().db().promise(() ->
                NewsFeedDatabase.instance().infoFlowCarouselDao().findByAcUuid(acuuid));
    }

    /**
     * Gets the card with the given acUuid and the card after it.
     * @param acUuid String
     * @return card list
     */
    public synchronized List<InfoFlowCarouselRecord> getCarouselList(@Nullable String acUuid) {
        List<InfoFlowCarouselRecord> result = new ArrayList<>();
        if (acUuid == null || StringUtils.isEmpty(acUuid)) {
            Logger.e(TAG, "acUuid is null");
            return result;
        }
        int beginPosition = -1;
        for (int i = 0; i < recordList.size(); i++) {
            if (acUuid.equals(recordList.get(i).getAcUuid())) {
                beginPosition = i;
                break;
            }
        }
        if (beginPosition >= 0) {
            // At most two records from the first match: with 5 cached and a match at index 4,
            // min(6, 5) gives 5, so one record comes back; no match gives an empty list.
            int endPosition = Math.min(beginPosition + 2, recordList.size());
            for (int i = beginPosition; i < endPosition; i++) {
                result.add(recordList.get(i));
            }
        }

        return result;
    }
}
