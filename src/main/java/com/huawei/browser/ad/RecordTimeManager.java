package com.huawei.browser.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Optional;

/**
 * Keeps a persisted list of recent record times and checks frequency limits against it.
 */
public class RecordTimeManager {
    private static final String TAG = "RecordTimeManager";

    private static final String RECORD_TIME_LIST_KEY = "recordTimeList";

    @NonNull
    protected final BaseSpManager spManager;

    @NonNull
    private RecordTimeList recordTimes;

    /**
     * Creates a manager backed by the given preference file.
     *
     * @param sp_prefernce preference file name
     */
    public RecordTimeManager(String sp_prefernce) {
        spManager = new BaseSpManager(AppContextHolder.getAppContext(), sp_prefernce);

        // A missing key reads as "", and a value that yields no list becomes an empty one, so
        // recordTimes is non-null after construction.
        recordTimes = RecordTimeList.fromJson(
                spManager.getString(RECORD_TIME_LIST_KEY, ""));
        recordTimes = Optional.ofNullable(recordTimes).orElse(new RecordTimeList());
    }

    /**
     * countRecords
     *
     * @param value  value
     * @param isBigger true to count records greater than value, false to count the others
     * @return count
     */
    public int countRecords(long value, boolean isBigger) {
        int match = 0;
        int notMatch = 0;
        Iterator<Long> iteratorTime = this.recordTimes.iterator();
        while (iteratorTime.hasNext()) {
            // A time equal to value counts as not bigger.
            if (iteratorTime.next() > value) {
                match++;
            } else {
                notMatch++;
            }
        }
        return isBigger ? match : notMatch;
    }

    /**
     * Record now.
     */
    public void recordNow() {
        recordTime(System.currentTimeMillis());
    }

    public void recordTime(long time) {
        Logger.infoLog(TAG, "recordTime");
        // The oldest time drops once 99 are kept. The whole list is rewritten to preferences on
        // each call.
        recordTimes.offer(time);
        spManager.putString(RECORD_TIME_LIST_KEY, recordTimes.toJson());
    }

    public boolean checkLimit(int count, long interval) {
        return isWithinLimit(count, interval, System.currentTimeMillis());
    }

    /**
     * isWithinLimit
     *
     * @param count    count
     * @param interval interval day
     * @param nowTime  nowTime
     * @return true if success otherwise false
     */
    public boolean isWithinLimit(int count, long interval, long nowTime) {
        // limitTime is the count-th most recent time. The check passes only once that time is at
        // least interval days before nowTime, which keeps at most count records within interval
        // days.
        long limitTime = this.recordTimes.getLimitTime(count);
        if (limitTime == RecordTimeList.INVALID_DATA) {
            Logger.infoLog(TAG, "limitTime == INVALID_DATA");
            return false;
        }
        if (limitTime == RecordTimeList.VALID_DATA) {
            Logger.infoLog(TAG, "limitTime == VALID_DATA");
            return true;
        }
        Logger.infoLog(TAG, "count:" + count + " interval:" + interval + " limitTime:" + limitTime);
        long timeInterval = TimeUtils.daysBetween(limitTime, nowTime);
        // A -1 from daysBetween is treated as not allowed.
        if (timeInterval != -1 && timeInterval >= interval) {
            return true;
        }
        return false;
    }

    private static class RecordTimeList extends LinkedList<Long> {
        private static final long serialVersionUID = 1L;

        /**
         * At most 99 times are kept, so any count above 99 always passes the limit.
         */
        private static final int MAX_SIZE = 99;

        /**
         * Sentinels returned by getLimitTime in place of a time.
         */
        static final long VALID_DATA = -1;

        static final long INVALID_DATA = -2;

        /**
         * fromJson
         *
         * @param json json
         * @return list
         */
        @Nullable
        public static RecordTimeList fromJson(String json) {
            return GsonUtils.instance().fromJson(json, RecordTimeList.class);
        }

        /**
         * getLimitTime
         *
         * @param count count
         * @return return validdata if not find limit
         */
        long getLimitTime(int count) {
            if (count == 0) {
                return INVALID_DATA;
            }
            // Fewer recorded times than count means the limit cannot yet be reached.
            if (count > size()) {
                return VALID_DATA;
            }
            // Times are appended in call order, so this is the count-th from the end. For example,
            // [10, 20, 30, 40] with count 2 gives 30.
            return get(size() - count);
        }

        @Override
        public boolean offer(Long e) {
            // At capacity the oldest time is removed before appending. The method always returns
            // true.
            if (size() == MAX_SIZE) {
                poll();
                super.offer(e);
            } else {
                super.offer(e);
            }
            return true;
        }

        @Nullable
        public String toJson() {
            return GsonUtils.instance().toJson(this);
        }
    }
}
