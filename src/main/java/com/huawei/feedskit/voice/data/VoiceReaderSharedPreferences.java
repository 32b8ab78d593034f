/*
 * Keeps a single preferences file behind a lazily created, process-wide instance, with typed
 * getters and setters for four keys. initSharedPreferences uses double-checked locking on the
 * volatile field and prefers the application context; later calls do nothing. Callers must
 * null-check getVoiceReaderSp. Booleans default to false and the document id defaults to an empty
 * string, and every setter writes with apply.
 */
package com.huawei.feedskit.voice.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stored state of the voice reader: whether all common news / newspaper items were requested,
 * the first document of the newspaper, and whether the floating ball can be restored.
 * {@link #getVoiceReaderSp()} is null until {@link #initSharedPreferences(Context)} ran.
 */
public final class VoiceReaderSharedPreferences {
    /**
     * Name of the stored file; changing it leaves earlier saved values unread.
     */
    private static final String PREFERENCE_NAME = "feedskit_voice_reader";

    private static final String KEY_COMMON_NEWS_IS_END = "common_news_is_end";

    private static final String KEY_NEWSPAPER_IS_END = "newspaper_is_end";

    private static final String KEY_FIRST_NEWSPAPER_DOC_ID = "first_newspaper_doc_id";

    private static final String KEY_FLOAT_BALL_CAN_RESTORE = "float_ball_can_restore";

    @Nullable
    private static volatile VoiceReaderSharedPreferences sInstance;

    @NonNull
    private final SharedPreferences preferences;

    private VoiceReaderSharedPreferences(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the preferences once.
     */
    public static void initSharedPreferences(@Nullable Context context) {
        // A null context returns without creating anything, so the instance stays null for every
        // later caller.
        if (context == null || sInstance != null) {
            return;
        }
        synchronized (VoiceReaderSharedPreferences.class) {
            // The second check inside the lock means two threads that both pass the first check
            // still create only one instance.
            if (sInstance == null) {
                // Uses the given context only when it reports no application context.
                sInstance = new VoiceReaderSharedPreferences(
                    context.getApplicationContext() == null ? context.getSharedPreferences(PREFERENCE_NAME,
                        Context.MODE_PRIVATE)
                        : context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE));
            }
        }
    }

    @Nullable
    public static VoiceReaderSharedPreferences getVoiceReaderSp() {
        return sInstance;
    }

    public boolean isCommonNewsEnd() {
        return preferences.getBoolean(KEY_COMMON_NEWS_IS_END, false);
    }

    public void setCommonNewsIsEnd(boolean isEnd) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(KEY_COMMON_NEWS_IS_END, isEnd).apply();
    }

    public boolean isNewspaperEnd() {
        return preferences.getBoolean(KEY_NEWSPAPER_IS_END, false);
    }

    public void setNewspaperIsEnd(boolean isEnd) {
        preferences.edit().putBoolean(KEY_NEWSPAPER_IS_END, isEnd).apply();
    }

    @NonNull
    public String getFirstNewspaperDocId() {
        String docId = preferences.getString(KEY_FIRST_NEWSPAPER_DOC_ID, "");
        // Callers always get a non-null string, even when nothing was ever stored.
        return docId == null ? "" : docId;
    }

    public void setFirstNewspaperDocId(@Nullable String docId) {
        // Null is stored as an empty string, so reading back cannot tell a cleared id from one
        // that was never set.
        preferences.edit().putString(KEY_FIRST_NEWSPAPER_DOC_ID, docId == null ? "" : docId).apply();
    }

    public boolean isFloatBallCanRestore() {
        return preferences.getBoolean(KEY_FLOAT_BALL_CAN_RESTORE, false);
    }

    public void setFloatBallCanRestore(boolean canRestore) {
        preferences.edit().putBoolean(KEY_FLOAT_BALL_CAN_RESTORE, canRestore).apply();
    }
}
