/*
 * Wraps one private SharedPreferences file for the comments feature. It offers typed get and put
 * by key, plus fixed-key accessors for the unread message count and the time that count was
 * updated. Getters fall back to 0, 0 or "" unless the caller passes a default, and each put opens
 * its own editor and applies it.
 */
package com.huawei.feedskit.comments.repository.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentSharedPreferences {
    private static final String COMMENTS_UNREAD_MESSAGE_UPDATE_TIME_MILLIS =
            "comments_unread_message_update_time_millis";
    private static final String COMMENTS_UNREAD_MSG_COUNT = "comments_unread_msg_count";

    @NonNull private final SharedPreferences sharedPreferences;

    /**
     * Opened in MODE_PRIVATE, so only this app can read the file.
     */
    public CommentSharedPreferences(@NonNull Context context) {
        sharedPreferences =
                context.getSharedPreferences(
                        "feedskit_comments_shared_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * The caller's default is returned until setUnreadMessageCount has stored a value.
     */
    public int getUnreadMessageCount(int defaultCount) {
        return getInt(COMMENTS_UNREAD_MSG_COUNT, defaultCount);
    }

    public long getUnreadMessageUpdateTimeMillis(long defalutTime) {
        return getLong(COMMENTS_UNREAD_MESSAGE_UPDATE_TIME_MILLIS, defalutTime);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * straight after sees the new value, but a process crash can lose the write.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, @Nullable String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setUnreadMessageCount(int commentsUnreadMsgCount) {
        putInt(COMMENTS_UNREAD_MSG_COUNT, commentsUnreadMsgCount);
    }

    public void setUnreadMessageUpdateTimeMillis(long timeMillis) {
        putLong(COMMENTS_UNREAD_MESSAGE_UPDATE_TIME_MILLIS, timeMillis);
    }

    public int getInt(String key, int def) {
        return sharedPreferences.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sharedPreferences.getLong(key, def);
    }

    /**
     * A null default is passed through, so this overload can return null when the key is missing.
     */
    public String getString(String key, @Nullable String def) {
        return sharedPreferences.getString(key, def);
    }
}
