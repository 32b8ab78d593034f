package com.huawei.feedskit.common.base.crash;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

/**
 * Receives exceptions that the kit's executors caught and hands them to the reporter the host set
 * with {@link #init(Reporter)}. Before init they are only logged.
 */
public final class CaughtExceptionRecorder {
    private static final String TAG = "CaughtExceptionRecorder";

    private static final CaughtExceptionRecorder INSTANCE = new CaughtExceptionRecorder();

    @Nullable
    private volatile Reporter reporter;

    private CaughtExceptionRecorder() {
    }

    public static CaughtExceptionRecorder instance() {
        return INSTANCE;
    }

    public void init(@Nullable Reporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Records one caught exception.
     *
     * @param throwable the exception.
     */
    public void record(@Nullable Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Logger.e(TAG, "caught exception: " + throwable);
        Reporter current = reporter;
        if (current != null) {
            current.report(throwable);
        }
    }

    /**
     * Reports a caught exception.
     */
    public interface Reporter {
        void report(Throwable throwable);
    }
}
