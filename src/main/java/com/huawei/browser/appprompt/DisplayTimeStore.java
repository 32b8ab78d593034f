/*
 * Keeps a persisted history of prompt display times and decides from it whether a prompt may show
 * again. The constructor restores the queue from JSON stored through BaseSpManager.
 * recordDisplayTime appends the current time and writes the whole queue back. canDisplay screens
 * out the invalid and unlimited markers from AppOpenPromptConfig, then checks how long ago the
 * count-th latest display happened.
 */
package com.huawei.browser.appprompt;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.LinkedList;
import java.util.Optional;

/**
 * Description： 生成DisplayTimeStore，用于存储提示弹出的时间
 */
public class DisplayTimeStore {

    private static final String TAG = "DisplayTimeStoreManager";

    private static final String APP_OPEN_TIME_LIST = "RecordAppOpenTimeList";

    @NonNull
    protected final BaseSpManager spManager;

    @NonNull
    private final DisplayTimeQueue timeQueue;

    /**
     * 构造函数
     *
     * @param spName sp文件名
     */
    public DisplayTimeStore(String spName) {
        spManager = new BaseSpManager(AppContextHolder.getAppContext(),
                spName);
        // If the stored JSON parses to null, the store starts with an empty queue.
        timeQueue = Optional.ofNullable(
                GsonUtils.instance()
                        .fromJson(spManager.getString(APP_OPEN_TIME_LIST, ""),
                                DisplayTimeQueue.class))
                .orElse(new DisplayTimeQueue());
    }

    /**
     * 记录时间
     */
    public void recordDisplayTime() {
        Logger.i(TAG, "record one item");
        timeQueue.offer(System.currentTimeMillis());
        // The full queue is serialized again on each record, so the stored list matches memory,
        // capped at 99 entries.
        spManager.putString(APP_OPEN_TIME_LIST, GsonUtils.instance().toJson(timeQueue));
    }

    /**
     * 是否允许显示
     *
     * @param maxDisplayTimes 最大显示次数
     * @param displayInterval 弹窗展示间隔时常
     * @return 是否展示
     */
    public boolean canDisplay(int maxDisplayTimes, long displayInterval) {
        // The two invalid markers are checked before -1, so an unlimited count still needs a valid
        // interval to pass.
        if (maxDisplayTimes == AppOpenPromptConfig.INVALID_MAX_DISPLAY_TIMES) {
            Logger.i(TAG, "not show  count is 0");
            return false;
        }
        if (displayInterval == AppOpenPromptConfig.INVALID_DISPLAY_INTERVAL) {
            Logger.i(TAG, "not show  interval is 0");
            return false;
        }
        if (maxDisplayTimes == AppOpenPromptConfig.UNLIMITED_TIMES_MAX_DISPLAY_TIMES) {
            Logger.i(TAG, "always show");
            return true;
        }
        return timeQueue.checkLimit(maxDisplayTimes, displayInterval);
    }

    /**
     * 存储提示弹出时间的队列
     */
    private static class DisplayTimeQueue extends LinkedList<Long> {

        private static final long serialVersionUID = 1L;

        /**
         * 队列最大长度
         */
        private static final int MAX_SIZE = 99;

        private final Object lock = new Object();

        public DisplayTimeQueue() {
        }

        @Override
        public Long get(int index) {
            synchronized (lock) {
                return super.get(index);
            }
        }

        /**
         * Passes when fewer than count displays are recorded; otherwise it looks at the count-th
         * most recent time. For example, count 3 with five times t0..t4 gives index 2, so t2, and
         * display is allowed only if more than interval ms have passed since t2.
         */
        boolean checkLimit(int count, long interval) {
            int searchIndex = size() - count;
            if (searchIndex < 0) {
                Logger.i(TAG, "queue is not full, pass");
                return true;
            }
            // Only a count below 1 makes the index exceed the last position, and that case is
            // refused.
            if (searchIndex > size() - 1) {
                Logger.e(TAG, "searchIndex error ");
                return false;
            }
            long limitTime = get(searchIndex);
            long currentTime = System.currentTimeMillis();
            Logger.i(TAG, "count:" + count + " interval:" + interval + "limitTime:" + limitTime);
            return currentTime - limitTime > interval;
        }

        @Override
        public boolean offer(Long e) {
            synchronized (lock) {
                // At 99 entries the oldest time is dropped first. 99 is also the largest accepted
                // maxDisplayTimes, so the queue holds enough history for any accepted count.
                if (size() == MAX_SIZE) {
                    poll();
                }
                super.offer(e);
                return true;
            }
        }
    }
}
