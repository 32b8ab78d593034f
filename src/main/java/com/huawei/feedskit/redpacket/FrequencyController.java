/*
 * Limits how often a popup is shown by keeping a list of past display times saved in preferences
 * under one fixed key. The constructor loads that list once. checkDisplay passes the current
 * wall-clock time, a duration and a count to the list, and recordTime appends the current time and
 * writes the whole list back.
 */
package com.huawei.feedskit.redpacket;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;

import java.util.Optional;

/**
 * 弹窗频控
 */
public class FrequencyController {

    private static final String TAG = "FrequencyController";

    private static final String RED_PACKECT_FREQUENCY_KEY_NAME = "red_packet_frequency";

    @NonNull
    private final RecordTimeList recordTimeList;

    /**
     * 构造方法
     */
    public FrequencyController() {
        // A missing or unparsable stored value, for which fromJson gives null, starts an empty
        // list.
        recordTimeList = Optional
            .ofNullable(
                RecordTimeList.fromJson(NewsFeedPreferenceManager.getInstance()
                    .getRecordTimeList(RED_PACKECT_FREQUENCY_KEY_NAME))
            )
            .orElse(new RecordTimeList());
    }

    /**
     * 检查是否频控
     *
     * @param duration 单位时间
     * @param count    最大次数
     * @return 是否在控制范围内
     */
    public boolean checkDisplay(long duration, int count) {
        return recordTimeList.checkDisplay(System.currentTimeMillis(), duration, count);
    }

    /**
     * 记录当前时间
     */
    public void recordTime() {
        Logger.i(TAG, "recordTime");
        // Each instance keeps its own list loaded at construction, so times recorded by another
        // instance are not seen until a new controller is created.
        recordTimeList.record(System.currentTimeMillis());
        NewsFeedPreferenceManager.getInstance()
            .setRecordTimeList(RED_PACKECT_FREQUENCY_KEY_NAME, recordTimeList.toJson());
    }

}
