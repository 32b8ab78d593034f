/*
 * Keeps up to ten timestamps of one badge action in a preferences file named by the caller and
 * answers whether the action may happen again. recordTime appends the current time and saves the
 * list as JSON. checkLimit takes the count-th most recent time from the list and allows the action
 * once more than interval ms have passed since it.
 */
package com.huawei.browser.badge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.LinkedList;
import java.util.Optional;

/**
 * Description：BadgeTimeManager
 */
public class BadgeTimeManager {
    private static final String TAG = "BadgeTimeManager";
    private static final String BADGE_TIME_LIST = "badgeTimeList";

    @NonNull
    private final BadgeTimeList timeList;
    @NonNull
    protected final BaseSpManager spManager;

    /**
     * 构造函数
     *
     * @param spName sp文件名
     */
    public BadgeTimeManager(String spName) {
        spManager = new BaseSpManager(AppContextHolder.getAppContext(), spName);
        // A null parse result falls back to an empty list.
        timeList = Optional.ofNullable(BadgeTimeList.parse(spManager.getString(
                BADGE_TIME_LIST, ""))).orElse(new BadgeTimeList());
    }

    /**
     * 记录Badge操作时间
     */
    public void recordTime() {
        Logger.i(TAG, "recordTime");
        // Appending and saving happen under one lock, so the stored JSON matches the list after
        // each record.
        synchronized (this) {
            timeList.offer(System.currentTimeMillis());
            spManager.putString(BADGE_TIME_LIST, timeList.serialize());
        }
    }

    /**
     * 是否可处理Badge
     *
     * @param count    最大次数
     * @param interval 间隔时长
     * @return 是否可处理
     */
    public boolean checkLimit(int count, long interval) {
        long currentTime = System.currentTimeMillis();
        long limitTime = timeList.getLimitTime(count);
        Logger.i(TAG, "count:" + count + " interval:" + interval + " limitTime:" + limitTime);
        // A count below 1 always refuses, and a count above the recorded size always allows.
        if (limitTime == BadgeTimeList.INVALID_DATA) {
            Logger.i(TAG, "limitTime == INVALID_DATA");
            return false;
        }
        if (limitTime == BadgeTimeList.VALID_DATA) {
            Logger.i(TAG, "limitTime == VALID_DATA");
            return true;
        }
        return currentTime - limitTime > interval;
    }

    /**
     * Badge时间序列化
     */
    private static class BadgeTimeList extends LinkedList<Long> {
        private static final long serialVersionUID = 1L;

        /**
         * 队列最大长度
         */
        private static final int MAX_SIZE = 10;
        static final long VALID_DATA = -1;
        static final long INVALID_DATA = -2;

        @Nullable
        public static BadgeTimeList parse(String json) {
            return GsonUtils.instance().fromJson(json, BadgeTimeList.class);
        }

        /**
         * For example, count 2 with times [t0, t1, t2] returns get(1) = t1. Since the list never
         * grows past 10 entries, any count above 10 always returns VALID_DATA.
         */
        long getLimitTime(int count) {
            if (count < 1) {
                return INVALID_DATA;
            }
            if (count > size()) {
                return VALID_DATA;
            }
            return get(size() - count);
        }

        @Override
        public boolean offer(Long e) {
            // At 10 entries the oldest time is dropped before the new one is appended.
            if (size() == MAX_SIZE) {
                poll();
            }
            super.offer(e);
            return true;
        }

        @Nullable
        public String serialize() {
            return GsonUtils.instance().toJson(this);
        }
    }

}
