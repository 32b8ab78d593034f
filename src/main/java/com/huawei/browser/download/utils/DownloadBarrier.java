/*
 * Waits for a fixed set of named steps to finish, then hands all their results to one callback,
 * once. Each countDown marks a key done with its value. The callback runs only from inside
 * countDown, once every key is done, so it must be set before the last countDown.
 */
package com.huawei.browser.download.utils;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Consumer;

import java.util.HashMap;
import java.util.Map;

public class DownloadBarrier<T> {
    private static final String TAG = "DownloadBarrier";
    @NonNull
    private final Map<String, Pair<Boolean, T>> pendingKeys;
    @Nullable
    private Consumer<Map<String, T>> callback;

    public DownloadBarrier(String... keys) {
        pendingKeys = new HashMap<>();
        // Every key starts as not done with no value; duplicate keys collapse into one entry.
        for (String key : keys) {
            pendingKeys.put(key, new Pair<>(false, null));
        }
    }

    public void setCallback(Consumer<Map<String, T>> callback) {
        this.callback = callback;
    }

    public void countDownKey(@NonNull String key) {
        countDown(key, null);
    }

    public void countDown(@NonNull String key, @Nullable T value) {
        Logger.infoLog(TAG, "countDown key " + key);
        // A key not given to the constructor is added as already done, and marking a key again
        // overwrites its value.
        pendingKeys.put(key, new Pair<>(true, value));
        if (callback == null) {
            return;
        }
        boolean allPendingFinished = pendingKeys.entrySet()
                .stream()
                .allMatch(entry -> entry.getValue().first);
        // For example, with keys "a" and "b", countDown("a", x) waits, then countDown("b", y)
        // delivers {a=x, b=y}.
        if (allPendingFinished) {
            Map<String, T> needResult = new HashMap<>();
            pendingKeys.forEach((k, p) -> needResult.put(k, p.second));
            callback.accept(needResult);
            // Cleared so the result is delivered at most once; later countDowns only update the
            // map.
            callback = null;
        }
    }
}
