/*
 * Keeps a persisted, time-ordered list of show timestamps and answers whether another show is
 * allowed under a "count per N natural days" limit. The constructor loads the list from shared
 * preferences as JSON. Each recordTime appends to the tail and rewrites the whole JSON back, so
 * the stored copy tracks memory after every call. shouldRecordTime looks up the count-th newest
 * timestamp in the nested bounded list and compares its natural-day distance to the given time.
 */
package com.huawei.feedskit.video.videotab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.TimeUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.LinkedList;
import java.util.Optional;

/**
 * 限制显示次数管理
 */
public class RecordTimeManager {

    /**
     * Preference key under which the whole timestamp list is stored as one JSON string.
     */
    private static final String SP_LIST = "recordTimeList";

    private static final String TAG = "RecordTimeManager";

    @NonNull
    protected final BaseSpManager mSpManager;

    @NonNull
    private RecordTimeList recordTimeList;

    public RecordTimeManager(String spName) {
        mSpManager = new BaseSpManager(ContextUtils.getApplicationContext(), spName);
        // Falls back to an empty list when nothing is stored or the JSON yields null, so
        // recordTimeList is never null afterwards.
        recordTimeList = Optional.ofNullable(RecordTimeList.fromJson(mSpManager.getString(SP_LIST, "")))
            .orElse(new RecordTimeList());
    }

    /**
     * Times strictly after target count as bigger, all others including equal as less; e.g. times
     * {100, 200, 300} with target 200 give 1 when isBigger and 2 otherwise.
     */
    public int getCountCompareWithTarget(long target, boolean isBigger) {
        int lessCount = 0;
        int biggerCount = 0;
        for (long time: recordTimeList) {
            if (time > target) {
                biggerCount++;
            } else {
                lessCount++;
            }
        }
        return isBigger ? biggerCount : lessCount;
    }

    /**
     * Entries are appended at the tail, so the last one is the newest show; -1 marks an empty list
     * and callers test for a negative value.
     */
    public long getLastTime() {
        if (ListUtil.isEmpty(recordTimeList)) {
            Logger.i(TAG, "recordTimeList size is 0");
            return -1;
        }
        return recordTimeList.getLast();
    }

    /**
     * 记录新的显示时间
     */
    public void recordTime() {
        recordTime(System.currentTimeMillis());
    }

    /**
     * 检查显示次数
     *
     * @param count 限制的显示次数
     * @param naturalDay 自然日，0代表当天
     * @return 是否允许显示
     */
    public boolean shouldRecordTime(int count, long naturalDay) {
        return shouldRecordTime(count, naturalDay, System.currentTimeMillis());
    }

    /**
     * 记录新的显示时间
     */
    public void recordTime(long time) {
        Logger.i(TAG, "recordTime");
        // The full list is serialized again after each append rather than just the new entry.
        recordTimeList.offer(time);
        mSpManager.putString(SP_LIST, recordTimeList.toJson());
    }

    /**
     * 检查显示次数
     *
     * @param count 限制的显示次数
     * @param naturalDay 自然日，0代表当天
     * @return 是否允许显示
     */
    public boolean shouldRecordTime(int count, long naturalDay, long time) {
        // Picks the count-th newest entry: with five records and count 3, index 5 - 3 = 2 is read,
        // the third newest.
        long limitTime = recordTimeList.getShownTimeInCountLimit(count);
        if (limitTime == RecordTimeList.INVALID_DATA) {
            Logger.i(TAG, "limitTime == INVALID_DATA");
            // A limit of zero shows never allows a show.
            return false;
        }
        if (limitTime == RecordTimeList.VALID_DATA) {
            Logger.i(TAG, "limitTime == VALID_DATA");
            // Fewer records than the limit allow a show without looking at dates.
            return true;
        }
        Logger.i(TAG, "count:" + count + " interval:" + naturalDay + " limitTime:" + limitTime);
        long diffDays = TimeUtils.diffNatureDays(limitTime, time);
        // Allowed only when the count-th newest show is at least naturalDay natural days before
        // time, so naturalDay 0 also allows the same day; a day difference of -1 is treated as not
        // allowed.
        return diffDays != -1 && diffDays >= naturalDay;
    }

    private static class RecordTimeList extends LinkedList<Long> {
        private static final long serialVersionUID = 1L;

        /**
         * Upper bound on stored entries, enforced only by offer.
         */
        private static final int SIZE = 99;

        static final long INVALID_DATA = -2;
        static final long VALID_DATA = -1;

        /**
         * Parsing data from Json string
         *
         * @param json Json string
         * @return instance of Obj
         */
        @Nullable
        public static RecordTimeList fromJson(String json) {
            return GsonUtils.instance().fromJson(json, RecordTimeList.class);
        }

        long getShownTimeInCountLimit(int count) {
            if (count == 0) {
                return INVALID_DATA;
            }
            // A negative count passes this check and makes the index size() - count past the end,
            // so get throws IndexOutOfBoundsException.
            if (count > size()) {
                return VALID_DATA;
            }
            return get(size() - count);
        }

        @Nullable
        public String toJson() {
            return GsonUtils.instance().toJson(this);
        }

        @Override
        public boolean offer(Long time) {
            // At the cap the oldest entry at the head is removed before appending, so the list
            // keeps the 99 newest times; offer returns true in both branches.
            if (size() == SIZE) {
                poll();
                super.offer(time);
            } else {
                super.offer(time);
            }
            return true;
        }
    }
}
