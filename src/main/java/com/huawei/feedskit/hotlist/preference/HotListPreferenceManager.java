package com.huawei.feedskit.hotlist.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Stored state of the hot lists: when each source's list was last modified (a JSON map from
 * source to time) and which source the combined cloud list (source 99) came from last.
 */
public class HotListPreferenceManager {
    private static final String PREFERENCE_NAME = "feedskit_hot_list";

    private static final String KEY_LAST_MODIFY_TIME_MAP = "last_modify_time_map";

    private static final String KEY_LATEST_CLOUD_SOURCE = "latest_cloud_source";

    /**
     * Source of the kit's own hot list.
     */
    private static final int SOURCE_HW = 0;

    /**
     * The combined source; also the value kept until a cloud source is known.
     */
    private static final int SOURCE_COMBINED = 99;

    @Nullable
    private final SharedPreferences preferences;

    public HotListPreferenceManager(@Nullable Context context) {
        preferences = context == null ? null : context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored JSON map from source to last modify time, "" if none was saved.
     */
    @NonNull
    public String getLastModifyTimeMap() {
        return preferences == null ? "" : preferences.getString(KEY_LAST_MODIFY_TIME_MAP, "");
    }

    public void setLastModifyTimeMap(@Nullable String json) {
        if (preferences != null) {
            preferences.edit().putString(KEY_LAST_MODIFY_TIME_MAP, json == null ? "" : json).apply();
        }
    }

    /**
     * The last modify time of the kit's own hot list, 0 if unknown.
     */
    public long getHwHotListModifyTime() {
        String json = getLastModifyTimeMap();
        if (json.isEmpty()) {
            return 0L;
        }
        try {
            Map<Integer, Long> map = new Gson().fromJson(json, new TypeToken<Map<Integer, Long>>() { }.getType());
            Long time = map == null ? null : map.get(SOURCE_HW);
            return time == null ? 0L : time;
        } catch (JsonParseException e) {
            return 0L;
        }
    }

    /**
     * The source the combined list came from last time, 99 if none yet.
     */
    public int getLatestCloudSource() {
        return preferences == null ? SOURCE_COMBINED : preferences.getInt(KEY_LATEST_CLOUD_SOURCE, SOURCE_COMBINED);
    }

    public void setLatestCloudSource(int source) {
        if (preferences != null) {
            preferences.edit().putInt(KEY_LATEST_CLOUD_SOURCE, source).apply();
        }
    }
}
