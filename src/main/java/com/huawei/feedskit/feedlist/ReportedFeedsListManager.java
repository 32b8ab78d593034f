package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manager to add or report feeds uuid.
 *
 */
public class ReportedFeedsListManager {
    private static final String TAG = "ReportedFeedsList";

    private static final ReportedFeedsListManager INSTANCE = new ReportedFeedsListManager();

    private static final String EXPOSE = "_expose";

    private static final String CLICK = "_click";

    private static final String PLAY = "_play";

    public static final int UN_REPORT = 0;

    private static final int REPORTED = 1;

    /**
     * The key is channel id plus an operation suffix, and the value lists the uuids already seen
     * for it. Entries grow until clearCachedData is called for the channel.
     */
    private HashMap<String, ArrayList<String>> reportedList = new HashMap<>();

    /**
     * add channel ID and news ID to the current list.
     *
     * @param channelId channel id.
     * @param uuid news uuid.
     * @param operation operation of report list.
     * @return adapter report scene
     */
    private synchronized int getAndUpdateList(
        @Nullable String channelId, @Nullable String uuid, @NonNull String operation) {
        // Empty ids are never recorded and always report UN_REPORT.
        if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(uuid)) {
            return UN_REPORT;
        }
        // For example, "news" and CLICK give "news_click", so exposure, click and play are tracked
        // separately.
        String key = channelId + operation;
        // The first call for a uuid records it and returns UN_REPORT. Later calls with the same
        // key and uuid return REPORTED.
        if (!reportedList.containsKey(key)) {
            ArrayList<String> newList = new ArrayList<>();
            newList.add(uuid);
            reportedList.put(key, newList);
            return UN_REPORT;
        }
        ArrayList<String> list = reportedList.get(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        // The lookup is linear in the number of uuids stored for the key.
        if (list.contains(uuid)) {
            return REPORTED;
        }
        list.add(uuid);
        return UN_REPORT;
    }

    public static ReportedFeedsListManager getInstance() {
        return INSTANCE;
    }

    /**
     * clear cached data of channel in reportFeedsList
     *
     * @param channelId id of channel.
     */
    public synchronized void clearCachedData(String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return;
        }
        Logger.i(TAG, "reported data will be cleared: " + channelId);
        // Removes all three operation keys, so every uuid in the channel reports as new again.
        reportedList.remove(channelId + CLICK);
        reportedList.remove(channelId + EXPOSE);
        reportedList.remove(channelId + PLAY);
    }

    /**
     * get and update expose report scenario.
     *
     * @param channelId  channel id.
     * @param uuid news uuid.
     * @return adapter report scene
     */
    public int getExposureScenario(@Nullable String channelId, @Nullable String uuid) {
        // Not read-only: this call also records the uuid.
        return getAndUpdateList(channelId, uuid, EXPOSE);
    }

    /**
     * get and update click report scenario.
     *
     * @param channelId  channel id.
     * @param uuid news uuid.
     * @return adapter report scene
     */
    public int getClickScenario(@Nullable String channelId, @Nullable String uuid) {
        return getAndUpdateList(channelId, uuid, CLICK);
    }

    /**
     * get and update play report scenario.
     *
     * @param channelId  channel id.
     * @param uuid news uuid.
     * @return adapter report scene
     */
    public int getPlayScenario(@Nullable String channelId, @Nullable String uuid) {
        return getAndUpdateList(channelId, uuid, PLAY);
    }
}
