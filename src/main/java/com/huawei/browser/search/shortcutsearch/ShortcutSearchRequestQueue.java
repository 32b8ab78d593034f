package com.huawei.browser.search.shortcutsearch;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;

import java.lang.ref.WeakReference;

public final class ShortcutSearchRequestQueue {
    private static final String TAG = "ShortcutSearchRequestQueue";

    @Nullable
    private static volatile ShortcutSearchRequestQueue instance = null;

    /**
     * Only the latest task is remembered, and only weakly, so a finished task can be collected; if
     * it has been collected, there is nothing to cancel.
     */
    private WeakReference<ShortcutSearchTask> pendingRequest = new WeakReference<>(null);

    private void commitTask(ShortcutSearchTask shortcutSearchTask) {
        Logger.infoLog(TAG, "commitNewSearchTask");
        pendingRequest = new WeakReference<>(shortcutSearchTask);
        AppExecutors.getInstance().getSearch().submit(shortcutSearchTask);
    }

    /**
     * Get the singleton instance.
     *
     * @return the singleton instance
     */
    public static ShortcutSearchRequestQueue getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ShortcutSearchRequestQueue.class) {
                if (instance == null) {
                    instance = new ShortcutSearchRequestQueue();
                }
            }
        }
        return instance;
    }

    private ShortcutSearchRequestQueue() {
    }

    /**
     * Cancels the pending task and submits the new one.
     *
     * @param keyword The user keyword
     * @param task search task
     */
    public synchronized void search(String keyword, ShortcutSearchTask task) {
        // An empty keyword or a null task is ignored, and the pending task keeps running.
        if (TextUtils.isEmpty(keyword) || task == null) {
            return;
        }
        ShortcutSearchTask request = pendingRequest.get();
        if (request != null) {
            // A cancelled task still runs its request, but its own isCancel check drops the
            // result.
            request.cancel();
        }
        // generate new search request
        commitTask(task);
    }

    /**
     * The callback interface for search tasks.
     *
     * @param <T> result object.
     */
    public interface SearchResultCallback<T> {
        /**
         * The callback after search result gets the result.
         *
         * @param result The search task returns result.
         */
        void onResult(T result);
    }
}
