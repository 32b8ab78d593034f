/*
 * Receives download events keyed by package name: per-package state, progress, completion and
 * removal, plus one event that removes every download at once.
 */
package com.huawei.feedskit.download.pps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PpsObserver {
    void onPpsDownloadAllRemove();

    void onPpsDownloadComplete(@NonNull String packageName);

    void onPpsDownloadProgressUpdate(@NonNull String packageName, int progress);

    void onPpsDownloadRemove(@NonNull String packageName);

    void onPpsDownloadStateUpdate(@NonNull String packageName, @Nullable String uniqueId, int state);
}
