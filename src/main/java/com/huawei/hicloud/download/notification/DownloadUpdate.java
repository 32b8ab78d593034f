/*
 * Immutable value describing one download notification: the request it belongs to, its
 * notification id, progress and byte counts, start time, pending and openable flags and an
 * optional large icon. It is made only through the nested Builder. The private constructor copies
 * the builder's values into final fields once.
 */
package com.huawei.hicloud.download.notification;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.huawei.hicloud.download.model.Progress;

/**
 * What a download notification shows.
 */
final class DownloadUpdate {
    private final String contentId;

    private final String fileName;

    /**
     * Identifies the system notification; DownloadNotificationService posts under this id.
     */
    private final int notificationId;

    /**
     * Null when the update carries no progress, as for the paused, finished and failed updates
     * built by DownloadNotificationService.
     */
    @Nullable
    private final Progress progress;

    private final long downloadedBytes;

    private final long startTime;

    /**
     * Set from the caller's pending state, where any nonzero value counts as pending.
     */
    private final boolean isDownloadPending;

    private final boolean isOpenable;

    @Nullable
    private final Bitmap icon;

    /**
     * Copies the builder's current values; later setter calls on the same builder do not change an
     * update already built.
     */
    private DownloadUpdate(Builder builder) {
        contentId = builder.contentId;
        fileName = builder.fileName;
        notificationId = builder.notificationId;
        progress = builder.progress;
        downloadedBytes = builder.downloadedBytes;
        startTime = builder.startTime;
        isDownloadPending = builder.isDownloadPending;
        isOpenable = builder.isOpenable;
        icon = builder.icon;
    }

    String getContentId() {
        return contentId;
    }

    String getFileName() {
        return fileName;
    }

    int getNotificationId() {
        return notificationId;
    }

    @Nullable
    Progress getProgress() {
        return progress;
    }

    long getDownloadedBytes() {
        return downloadedBytes;
    }

    long getStartTime() {
        return startTime;
    }

    boolean getIsDownloadPending() {
        return isDownloadPending;
    }

    boolean getIsOpenable() {
        return isOpenable;
    }

    @Nullable
    Bitmap getIcon() {
        return icon;
    }

    /**
     * Builds a {@link DownloadUpdate}.
     */
    static final class Builder {
        private String contentId;

        private String fileName;

        /**
         * Stays -1 unless setNotificationId is called; every notify method in
         * DownloadNotificationService calls it.
         */
        private int notificationId = -1;

        @Nullable
        private Progress progress;

        /**
         * Fields left unset keep Java defaults: 0 for the byte count and start time, false for the
         * flags and null for the references.
         */
        private long downloadedBytes;

        private long startTime;

        private boolean isDownloadPending;

        private boolean isOpenable;

        @Nullable
        private Bitmap icon;

        Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        Builder setProgress(@Nullable Progress progress) {
            this.progress = progress;
            return this;
        }

        Builder setDownloadedBytes(long downloadedBytes) {
            this.downloadedBytes = downloadedBytes;
            return this;
        }

        Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        Builder setIsDownloadPending(boolean isDownloadPending) {
            this.isDownloadPending = isDownloadPending;
            return this;
        }

        Builder setIsOpenable(boolean isOpenable) {
            this.isOpenable = isOpenable;
            return this;
        }

        Builder setIcon(@Nullable Bitmap icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Each call makes a new DownloadUpdate, so one builder can produce several.
         */
        DownloadUpdate build() {
            return new DownloadUpdate(this);
        }
    }
}
