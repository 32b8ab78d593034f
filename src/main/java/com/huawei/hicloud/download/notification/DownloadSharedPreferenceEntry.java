package com.huawei.hicloud.download.notification;

import androidx.annotation.Nullable;

/**
 * What is kept of a download that has a notification: enough to act on the notification's buttons
 * after the app restarts.
 */
class DownloadSharedPreferenceEntry {
    private static final String SEPARATOR = ",";

    private static final int FIELD_COUNT = 6;

    final String id;

    final int notificationId;

    final boolean canDownloadWhileMetered;

    final String fileName;

    final boolean isAutoResumable;

    final boolean isTransient;

    DownloadSharedPreferenceEntry(String id, int notificationId, boolean canDownloadWhileMetered, String fileName,
            boolean isAutoResumable, boolean isTransient) {
        this.id = id;
        this.notificationId = notificationId;
        this.canDownloadWhileMetered = canDownloadWhileMetered;
        this.fileName = fileName;
        this.isAutoResumable = isAutoResumable;
        this.isTransient = isTransient;
    }

    /**
     * @return the entry as one line of text; the file name goes last, so it may hold commas
     */
    String toSharedPreferenceString() {
        return id.replace(SEPARATOR, "") + SEPARATOR + notificationId + SEPARATOR + canDownloadWhileMetered
                + SEPARATOR + isAutoResumable + SEPARATOR + isTransient + SEPARATOR
                + (fileName == null ? "" : fileName);
    }

    /**
     * @return the entry written by {@link #toSharedPreferenceString()}, null for bad text
     */
    @Nullable
    static DownloadSharedPreferenceEntry parseFromString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(SEPARATOR, FIELD_COUNT);
        if (parts.length != FIELD_COUNT) {
            return null;
        }
        try {
            return new DownloadSharedPreferenceEntry(parts[0], Integer.parseInt(parts[1]),
                    Boolean.parseBoolean(parts[2]), parts[5], Boolean.parseBoolean(parts[3]),
                    Boolean.parseBoolean(parts[4]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
