/*
 * Keeps the last refresh timestamp for each channel, or channel plus city, key in a static
 * in-memory map, mirrored as JSON through NewsFeedPreferenceManager, and derives refresh decisions
 * from it. The map is loaded once at class initialization, from the preference slot chosen by the
 * server's rollback flag. Each saveRefreshTime call rewrites the whole serialized map. Server
 * intervals arrive in seconds, are turned into milliseconds, and are compared with
 * System.currentTimeMillis minus the stored time.
 */
package com.huawei.feedskit.feedlist.refresh;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * utils for compute refresh time
 *
 */
public class RefreshTimeUtils {
    private static final String TAG = "RefreshTimeUtils";
    private static final int INFOFLOW_AUTO_REFRESH_INTERVAL = 3;
    /**
     * The same Gson settings are passed to GsonUtils for both reading and writing the map.
     */
    static Gson gsonInstance = new GsonBuilder().enableComplexMapKeySerialization().create();
    /**
     * Keys come from generateKey and values are epoch milliseconds. The map starts empty and stays
     * empty if loading in the static block throws.
     */
    static HashMap<String, Long> sChannelRefreshTime = new HashMap<>();
    /**
     * Read once at class load; it fixes which slot is loaded and whether saves also write the
     * refresh-time slot. It is declared before the static block so it is already set when that
     * block calls getChannelTime.
     */
    private static boolean isRollbackPolicy =
            FeedsKitServerConfigManager.getInstance().isRefreshRollback();

    static {
        Type refreshTimeType = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        try {
            sChannelRefreshTime = GsonUtils.instance().fromJson(
                    getChannelTime(), refreshTimeType, gsonInstance);
            // Gson may yield null for empty input, so a non-null map is kept for later lookups.
            if (sChannelRefreshTime == null) {
                sChannelRefreshTime = new HashMap<>();
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "get refresh time from sp failed");
        } catch (Exception e) {
            Logger.e(TAG, "get refresh time from sp failed");
        }
    }

    /**
     * result of comparing the elapsed time with the refresh interval
     *
     */
    public interface Interval {
        /**
         * below the interval
         */
        int BELOW_REFRESH_INTERVAL = 0;

        /**
         * more than the interval
         */
        int OVER_REFRESH_INTERVAL = 1;

        /**
         * first time refresh
         */
        int FIRST_TIME = 2;
    }

    /**
     * Clears all saved refresh times.
     */
    public static void clearChannelTime() {
        // Clears both the stored copy, through saveChannelTime, and the in-memory map.
        saveChannelTime("");
        if (sChannelRefreshTime != null) {
            sChannelRefreshTime.clear();
        }
    }

    @NonNull
    public static String generateKey(String channelId, @Nullable String cityId) {
        // Keys are joined with no separator: ("news", "0755") gives "news0755" and ("news", null)
        // gives "news". An empty channel gives "", which callers treat as no key.
        if (StringUtils.isEmpty(channelId)) {
            return "";
        }
        if (StringUtils.isEmpty(cityId)) {
            return channelId;
        }
        return channelId + cityId;
    }

    private static String getChannelTime() {
        // Reads only one slot. This matches saveChannelTime, which always writes the session slot
        // and also writes the refresh slot under rollback.
        if (isRollbackPolicy) {
            return NewsFeedPreferenceManager.getInstance().getChannelRefreshTime();
        } else {
            return NewsFeedPreferenceManager.getInstance().getChannelSessionTime();
        }
    }

    /**
     * 信息流页面刷新间隔
     *
     * @param cardType channel id
     * @return auto refresh interval in milliseconds
     */
    public static long getFeedsAutoRefreshTime(String cardType) {
        int refreshTime = FeedsKitServerConfigManager.getInstance()
                .getAutoRefreshTime(cardType);
        Logger.d(TAG, "FeedsAutoRefreshTime is： " + refreshTime);
        // The cast to long before multiplying keeps large second counts from overflowing int; for
        // example, 600 becomes 600000 ms.
        return ((long) refreshTime) * 1000;
    }

    /**
     * 信息流缓存清除时间
     *
     * @param cardType channel id
     * @return cache clear time in milliseconds
     */
    public static long getFeedsCacheToClearTime(String cardType) {
        int refreshTime = FeedsKitServerConfigManager.getInstance()
                .getInitRefreshTime(cardType);
        Logger.d(TAG, "FeedsCacheToClearTime is： " + refreshTime);
        return ((long) refreshTime) * 1000;
    }

    /**
     * An absent key gives 0, which the elapsed-time math in callers turns into a very long gap.
     */
    public static long getLastRefreshTime(@NonNull String channelAndCityId) {
        if (sChannelRefreshTime.containsKey(channelAndCityId)) {
            return SafeUnbox.unbox(sChannelRefreshTime.get(channelAndCityId));
        }
        return 0L;
    }

    /**
     * Gets the refresh condition of a channel and city.
     *
     * @param channelId channelId
     * @param cityId cityId
     * @return int refreshCondition
     */
    public static int getRefreshCondition(String channelId, String cityId) {
        String key = generateKey(channelId, cityId);
        // An empty key, from an empty channel, counts as below the interval, so no refresh is
        // signalled.
        if (key.isEmpty()) {
            return Interval.BELOW_REFRESH_INTERVAL;
        }
        return getRefreshCondition(key);
    }

    /**
     * Whether the cached feeds of a channel and city can be cleared.
     */
    public static boolean isInfoFlowCanCleared(String channelId, @Nullable String cityId) {
        String key = generateKey(channelId, cityId);
        if (key.isEmpty()) {
            return false;
        }
        // The cache-clear interval is looked up by channel id alone, while the timestamp is looked
        // up by the combined key.
        return isInfoFlowCanCleared(key, getFeedsCacheToClearTime(channelId));
    }

    /**
     * reset refresh time.
     */
    public static void resetRefreshTime() {
        Logger.i(TAG, "reset refresh time");
        // Empties the old map before swapping in a new one, so any reference still held to the old
        // map sees it empty.
        sChannelRefreshTime.clear();

        sChannelRefreshTime = new HashMap<>();
        saveChannelTime(GsonUtils.instance().toJson("", gsonInstance));
    }

    private static void saveChannelTime(String channelRefreshTime) {
        // Under rollback both slots receive the value; otherwise only the session slot does, which
        // is the slot getChannelTime reads in that mode.
        if (isRollbackPolicy) {
            NewsFeedPreferenceManager.getInstance().setChannelRefreshTime(channelRefreshTime);
        }
        NewsFeedPreferenceManager.getInstance().setChannelSessionTime(channelRefreshTime);
    }

    public static void saveRefreshTime(@NonNull String channelAndCityId) {
        saveRefreshTime(channelAndCityId, System.currentTimeMillis());
    }

    public static void saveRefreshTime(@Nullable String channelAndCityId, long time) {
        Logger.i(TAG, "save refresh time, channelId: "
                + channelAndCityId + " ,time: " + time);
        // The whole map is serialized after the put, so each save persists every key, not just
        // this one; HashMap accepts a null key.
        sChannelRefreshTime.put(channelAndCityId, time);
        String channelRefreshTime = GsonUtils.instance().toJson(sChannelRefreshTime, gsonInstance);
        saveChannelTime(channelRefreshTime);
    }

    /**
     * Removes the entry from memory only; the stored JSON keeps it until the next save or full
     * clear rewrites it.
     */
    public static void clearChannelTime(String key) {
        if (sChannelRefreshTime != null) {
            sChannelRefreshTime.remove(key);
        }
    }

    public static int getRefreshCondition(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return Interval.BELOW_REFRESH_INTERVAL;
        }
        long oldTime = 0L;
        if (sChannelRefreshTime != null && sChannelRefreshTime.containsKey(channelId)) {
            oldTime = SafeUnbox.unbox(sChannelRefreshTime.get(channelId));
        }
        // A missing entry and a stored 0 both count as the first time.
        if (oldTime == 0) {
            return Interval.FIRST_TIME;
        }
        long timeElapsedSecond = System.currentTimeMillis() - oldTime;
        Logger.i(TAG, "timeElapsedSecond = " + timeElapsedSecond + "oldTime = " +
                oldTime + " channelId = " + channelId);
        // The comparison is strict: with a 600 s interval, 600000 ms elapsed is still below, while
        // 600001 ms is over.
        if (timeElapsedSecond > getFeedsAutoRefreshTime(channelId)) {
            return Interval.OVER_REFRESH_INTERVAL;
        }
        return Interval.BELOW_REFRESH_INTERVAL;
    }

    /**
     * Whether the cached feeds can be cleared, judged by the last refresh timestamp.
     */
    public static boolean isInfoFlowCanCleared(
            String channelAndCityId, final long feedsCacheClearTime) {
        if (TextUtils.isEmpty(channelAndCityId)) {
            return false;
        }
        long oldTime = 0L;
        if (sChannelRefreshTime != null && sChannelRefreshTime.containsKey(channelAndCityId)) {
            oldTime = SafeUnbox.unbox(sChannelRefreshTime.get(channelAndCityId));
        }

        // Negative stored times are treated as 0.
        if (oldTime <= 0) {
            oldTime = 0;
        }
        long currentTime = System.currentTimeMillis();
        // True when the clock is now before the stored time, or when more than the clear interval
        // has passed. For example, stored 1000000, clear 3600000 and now 5000000 give 4000000
        // elapsed, so the cache clears. A missing key gives oldTime 0, so the elapsed time is the
        // whole clock value.
        boolean isCanClear = (currentTime < oldTime) || currentTime - oldTime > feedsCacheClearTime;
        Logger.d(TAG, "isInfoFlowCanCleared: " + isCanClear);
        return isCanClear;
    }
}
