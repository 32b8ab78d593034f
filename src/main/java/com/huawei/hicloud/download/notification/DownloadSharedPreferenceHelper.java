/*
 * Holds an in-memory list of DownloadSharedPreferenceEntry objects, mirrored into one string set
 * in a private shared preferences file. The list is read from preferences on the first call that
 * can reach an application context. Every change writes the whole list back, so the file matches
 * the list after each add or remove. The public methods are synchronized, and the private helpers
 * run only inside them, under the same lock.
 */
package com.huawei.hicloud.download.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.download.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the {@link DownloadSharedPreferenceEntry} of every download with a notification in the
 * shared preferences.
 */
final class DownloadSharedPreferenceHelper {
    private static final String PREF_NAME = "download_notification";

    private static final String KEY_PENDING_DOWNLOAD_NOTIFICATIONS = "PendingDownloadNotifications";

    private static final DownloadSharedPreferenceHelper INSTANCE = new DownloadSharedPreferenceHelper();

    /**
     * Holds at most one entry per id; addOrReplaceSharedPreferenceEntry keeps it that way.
     */
    private final List<DownloadSharedPreferenceEntry> entries = new ArrayList<>();

    /**
     * Set only once preferences are reachable, so loading is retried on a later call when no
     * context was available.
     */
    private boolean loaded;

    private DownloadSharedPreferenceHelper() {
    }

    static DownloadSharedPreferenceHelper getInstance() {
        return INSTANCE;
    }

    @Nullable
    private static SharedPreferences getPreferences() {
        Context context = ContextUtils.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void ensureLoaded() {
        if (loaded) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        loaded = true;
        // Strings that fail to parse are skipped here, and they leave the file at the next save.
        Set<String> values = preferences.getStringSet(KEY_PENDING_DOWNLOAD_NOTIFICATIONS, new HashSet<>());
        for (String value : values) {
            DownloadSharedPreferenceEntry entry = DownloadSharedPreferenceEntry.parseFromString(value);
            if (entry != null) {
                entries.add(entry);
            }
        }
    }

    private void save() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        Set<String> values = new HashSet<>();
        for (DownloadSharedPreferenceEntry entry : entries) {
            values.add(entry.toSharedPreferenceString());
        }
        // apply writes asynchronously. A fresh set is built, so the instance returned by
        // getStringSet is never modified.
        preferences.edit().putStringSet(KEY_PENDING_DOWNLOAD_NOTIFICATIONS, values).apply();
    }

    /**
     * Stores the entry, replacing the one with the same id.
     */
    synchronized void addOrReplaceSharedPreferenceEntry(DownloadSharedPreferenceEntry entry) {
        ensureLoaded();
        // Removing first keeps ids unique in the list.
        removeById(entry.id);
        entries.add(entry);
        save();
    }

    synchronized void removeSharedPreferenceEntry(@Nullable String id) {
        ensureLoaded();
        // Nothing is written when no entry matched.
        if (removeById(id)) {
            save();
        }
    }

    private boolean removeById(@Nullable String id) {
        // TextUtils.equals treats two nulls as equal, so a null id matches an entry whose id is
        // null.
        return entries.removeIf(entry -> TextUtils.equals(entry.id, id));
    }

    /**
     * @return the entry of the download, null when there is none
     */
    @Nullable
    synchronized DownloadSharedPreferenceEntry getDownloadSharedPreferenceEntry(@Nullable String id) {
        ensureLoaded();
        for (DownloadSharedPreferenceEntry entry : entries) {
            if (TextUtils.equals(entry.id, id)) {
                return entry;
            }
        }
        return null;
    }

    synchronized List<DownloadSharedPreferenceEntry> getEntries() {
        ensureLoaded();
        // Returns a copy, so callers can iterate it after the lock is released while the list
        // keeps changing.
        return new ArrayList<>(entries);
    }
}
