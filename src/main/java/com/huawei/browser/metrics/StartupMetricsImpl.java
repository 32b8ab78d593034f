/*
 * Logs startup timing. start records a wall-clock base, and logStep and measureBegin log the time
 * elapsed since that base. Each measureBegin and measureEnd pair, keyed by step name, reports that
 * step's own duration. Prefixed overloads join prefix and step with a dot, so a pair must use the
 * same form to share a key.
 */
package com.huawei.browser.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 开机关键时序指标测量工具类实现类
 */
public class StartupMetricsImpl implements StartupMetrics {
    private static final String TAG = "StartupMetrics";
    @VisibleForTesting
    long startTimeMillis = 0;
    /**
     * Concurrent map, so begin and end for different steps may run on different threads.
     * measureEnd removes the entry, so each begin pairs with a single end.
     */
    private final ConcurrentHashMap<String, Long> stepTimers = new ConcurrentHashMap<>();

    StartupMetricsImpl() {
    }

    @Override
    public void start() {
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void logStep(@NonNull String step) {
        long elapsedTime = System.currentTimeMillis() - startTimeMillis;
        Logger.infoLog(TAG, "step: " + step + ", elapsed=" + elapsedTime);
    }

    @Override
    public void logStep(@NonNull String prefix, @NonNull String step) {
        logStep(prefix + "." + step);
    }

    @Override
    public void measureBegin(@NonNull String step) {
        long elapsedTime = System.currentTimeMillis() - startTimeMillis;
        Logger.infoLog(TAG, "measure begin: " + step + ", elapsed=" + elapsedTime);
        stepTimers.put(step, System.currentTimeMillis());
    }

    @Override
    public void measureBegin(@NonNull String prefix, @NonNull String step) {
        measureBegin(prefix + "." + step);
    }

    @Override
    public long measureEnd(@NonNull String step) {
        long startTime = SafeUnbox.unbox(stepTimers.remove(step));
        long endTime = System.currentTimeMillis();
        long consumedTime = endTime - startTime;
        long elapsedTime = endTime - startTimeMillis;
        Logger.infoLog(TAG, "measure end: " + step + ", elapsed=" + elapsedTime + ", consumed=" + consumedTime);
        return consumedTime;
    }

    @Override
    public long measureEnd(@NonNull String prefix, @NonNull String step) {
        return measureEnd(prefix + "." + step);
    }
}
