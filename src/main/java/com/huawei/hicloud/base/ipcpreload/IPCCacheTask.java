package com.huawei.hicloud.base.ipcpreload;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * IPC Cache Task
 *
 */
public abstract class IPCCacheTask implements Runnable {
    private static final String TAG = "IPCCacheTask";

    /**
     * Both constants are -1, but NEVER_EXPIRED is only compared with expiredTimeMillis and INVALID
     * only with successTimeMillis, so they never collide.
     */
    public static final long NEVER_EXPIRED = -1;
    public static final long INVALID = -1L;

    @NonNull
    protected final String metricsTag;
    protected final long expiredTimeMillis;
    protected long successTimeMillis;
    @NonNull
    protected final Context context;

    /**
     * constructor
     *
     * @param context           context
     * @param metricsTag        metric tag
     * @param expiredTimeMillis expired time(millis)
     *                          {@link IPCCacheTask#NEVER_EXPIRED} means never expired
     */
    public IPCCacheTask(@NonNull Context context, @NonNull String metricsTag, long expiredTimeMillis) {
        this.context = context;
        this.metricsTag = metricsTag;
        this.expiredTimeMillis = expiredTimeMillis;
        this.successTimeMillis = INVALID;
    }

    /**
     * Derived class can choose to override or not.
     *
     * @return whether task is currently run finish
     */
    public boolean isValid() {
        if (successTimeMillis == INVALID) {
            Logger.i(TAG, metricsTag + " do not finish when get isValid");
            return false;
        } else if (expiredTimeMillis == NEVER_EXPIRED) {
            Logger.d(TAG, metricsTag + " never expired when get isValid");
            return true;
        } else {
            // Times come from elapsedRealtime, so wall-clock changes don't matter. Example:
            // success at 10000 with a 5000 limit is still valid at 15000 and expired at 15001.
            if (SystemClock.elapsedRealtime() - successTimeMillis > expiredTimeMillis) {
                Logger.i(TAG, metricsTag + " data is expired, clear cacheData");
                // successTimeMillis is not reset here, so each later call unbinds again until
                // run() succeeds once more.
                bindCacheDelegate(null);
                return false;
            }
            return true;
        }
    }

    /**
     * Bind the main process managers
     *
     * @param delegate delegate
     */
    public abstract void bindCacheDelegate(@Nullable IPCCacheDelegate delegate);

    /**
     * do cache task
     *
     * @return whether the task succeeded
     */
    protected abstract boolean doCacheTask();

    @Override
    public void run() {
        long startTimeMillis = SystemClock.elapsedRealtime();
        boolean result = doCacheTask();
        long endTimeMillis = SystemClock.elapsedRealtime();
        Logger.i(TAG,
            metricsTag + " - total timeMillis cost: " + (endTimeMillis - startTimeMillis) + " - result: " + result);
        // A failed run keeps the previous success time, so earlier data stays valid until it
        // expires.
        if (result) {
            successTimeMillis = endTimeMillis;
        }
    }
}
