/*
 * Keeps a per-source count and last time of app jumps, and uses them to degrade the jump mode when
 * a source jumps too often or too soon. The history is loaded from preferences once, when the
 * class loads. It is changed only under the class lock, by getJumpModeAndSaveHistory and
 * cleanJumpHistory, and is written back as JSON after each change.
 */
package com.huawei.feedskit.externalnav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ExternalNavigationJumpConfig;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/*
 * History of accessing applications from the same source will be counted
 * based on {@link JumpHistory}
 */
public class InterceptActionHandler {
    private static final String TAG = "InterceptActionHandler";

    // Jump history by key.
    @NonNull
    static final HashMap<String, JumpHistory> JUMP_HISTORY_MAP;
    /**
     * The same instance reads the history in the static block and writes it in saveToSp.
     */
    private static final Gson GSON_INSTANCE = new GsonBuilder().enableComplexMapKeySerialization().create();

    /**
     * Milliseconds per minute
     */
    private static final int MS_TO_MILLIS = 1000 * 60;

    static {
        // Runs at class load; if parsing the stored JSON yields null, an empty map is used
        // instead.
        Type type = new TypeToken<HashMap<String, JumpHistory>>() {
        }.getType();
        String historyJson = NewsFeedPreferenceManager.getInstance().getNavigationJumpHistory();
        HashMap<String, JumpHistory> map =
                (HashMap<String, JumpHistory>) GsonUtils.instance().fromJson(historyJson, type, GSON_INSTANCE);
        JUMP_HISTORY_MAP = map != null ? map : new HashMap<>();
    }

    /**
     * A null or empty list clears all history; otherwise only keys present in placeKeyList
     * survive. For example, keys {a,b,c} with list [a] leave {a}. Either way the result is
     * persisted.
     */
    public static void cleanJumpHistory(@Nullable List<String> placeKeyList) {
        Logger.i(TAG, "remove Jump history when channel is offline, current size: " + JUMP_HISTORY_MAP.size());
        synchronized (InterceptActionHandler.class) {
            if (placeKeyList == null || ListUtil.isEmpty(placeKeyList)){
                JUMP_HISTORY_MAP.clear();
            } else {
                JUMP_HISTORY_MAP.keySet().removeIf(key -> !placeKeyList.contains(key));
            }
            Logger.i(TAG, "After remove, size: " + JUMP_HISTORY_MAP.size());
            saveToSp();
        }
    }

    /**
     * Get the jump mode of the model, degraded when the threshold or interval is hit, and record the jump.
     *
     * @return the jump action mode
     */
    @ExternalNavigationJumpConfig.JumpAppMode
    public static int getJumpModeAndSaveHistory(@NonNull ExternalNavigationJumpModel jumpModel) {
        // The whole read, decide and record sequence holds the class lock, so two jumps from one
        // source can't both read the old count.
        synchronized (InterceptActionHandler.class) {
            @ExternalNavigationJumpConfig.JumpAppMode int modeOfConfig =
                    ExternalNavigationJumpConfig.getFixedJumpMode(jumpModel.getMode());
            Logger.i(TAG, "Config jump mode is : " + modeOfConfig);
            // Only mode 2 is subject to history; any other configured mode is returned as it is,
            // with nothing recorded.
            if (modeOfConfig != 2) {
                Logger.i(TAG, "jump mode is JUMP_APP_DIRECT");
                return modeOfConfig;
            }
            String placeKey = jumpModel.getKey();
            // Don't affect the jump mode when not have key
            if (StringUtils.isEmpty(placeKey)) {
                Logger.i(TAG, "key is empty, use default jump mode");
                return modeOfConfig;
            }

            Integer threshold = jumpModel.getThreshold();
            Integer interval = jumpModel.getInterval();

            // Don't affect the jump mode when not have time and threshold
            if (threshold == null && interval == null) {
                Logger.i(TAG, "threshold and interval is null");
                return modeOfConfig;
            }


            JumpHistory jumpHistory = JUMP_HISTORY_MAP.get(placeKey);
            // Create history if there is no jump history.
            if (jumpHistory == null) {
                jumpHistory = new JumpHistory();
            } else if (!DateUtils.isSameDay(jumpHistory.getLastJumpTime())) {
                jumpHistory.setTimes(0);
            }

            // The finally block records the jump even if isNeedDegrade throws, as long as the mode
            // is still 2; if the degrade mode also fixes to 2, the jump is still counted.
            try {
                if (isNeedDegrade(jumpHistory, threshold, interval)) {
                    modeOfConfig = ExternalNavigationJumpConfig.getFixedJumpMode(jumpModel.getDegradeMode());
                }
            } finally {
                // Record the jump only when the resulting mode is still 2.
                if (modeOfConfig == 2) {
                    JUMP_HISTORY_MAP.put(placeKey, jumpHistory.update());
                    saveToSp();
                }
            }

            return modeOfConfig;
        }
    }


    /**
     * Example with threshold 3 and interval 5: times of 3 degrades. Otherwise a last jump 120000
     * ms ago is under 5 × 60000 = 300000 ms and degrades, while 400000 ms ago passes. A fresh
     * history has lastJumpTime 0, so the interval check passes for it.
     */
    private static boolean isNeedDegrade(final JumpHistory jumpHistory, @Nullable Integer threshold, @Nullable Integer interval) {
        // 达到次数上限
        if (threshold != null && jumpHistory.getTimes() >= threshold) {
            Logger.i(TAG, "times is greater than : " + threshold);
            return true;
        }

        // 防止系统闹钟修改
        long timePassed = System.currentTimeMillis() - jumpHistory.getLastJumpTime();
        if (timePassed < 0) {
            Logger.i(TAG, "time clock is changed");
            return true;
        }

        // 距上次跳转的时间间隔
        if (interval != null && timePassed < interval * (long) MS_TO_MILLIS) {
            Logger.i(TAG, "it's too close since last jump, timePassed: " + timePassed);
            return true;
        }

        return false;
    }

    /**
     * Persist the jump history to preferences.
     */
    private static void saveToSp() {
        // Serializes the whole map on each call.
        String historyJson = GsonUtils.instance().toJson(JUMP_HISTORY_MAP, GSON_INSTANCE);
        NewsFeedPreferenceManager.getInstance().saveNavigationJumpHistory(historyJson);
    }
}
