/*
 * Routes log calls by severity to one of two AppLogManager instances. Entries whose tag
 * H5Page.isNewsFeedH5Log accepts go to newsFeedH5Manager, and all others go to manager. Each level
 * method first checks isLoggable against the static threshold, then wraps the level letter, tag
 * and message in a LogEntry and passes it to the chosen manager's addLog. initialize must be
 * called to give both managers their context, file size and directories. forceError skips both the
 * threshold and the tag routing and goes straight to manager.logNow.
 */
package com.huawei.browser.feedback.log.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.H5Page;

import log.LogEntry;

/**
 * 反馈日志接口，按日志级别将日志分发到普通日志或信息流H5日志.
 */
public class FeedbackLogApi {
    /**
     * 日志级别.
     */
    public static class LogLevel {
        /**
         * 详细信息.
         */
        public static final int VERBOSE = 0;

        /**
         * 调试信息.
         */
        public static final int DEBUG = 1;

        /**
         * 感兴趣信息，显示模块运行状态.
         */
        public static final int INFO = 2;

        /**
         * 异常情况.
         */
        public static final int WARN = 3;

        /**
         * 错误情况.
         */
        public static final int ERROR = 4;

        /**
         * 严重错误.
         */
        public static final int ASSERT = 5;
    }

    private static final String TAG = "HicloudFeedbackApi";

    /**
     * Per-file size limit passed to both managers: 1536000 bytes, which is 1500 × 1024, the same
     * as FileLogWriter's default.
     */
    private static final int MAX_FILE_SIZE = 1536000;

    /**
     * Receives every entry whose tag is not a news-feed H5 tag, plus every forceError call.
     */
    @NonNull
    AppLogManager manager = new AppLogManager();
    @NonNull
    AppLogManager newsFeedH5Manager = new AppLogManager();

    /**
     * Static, so it is shared by all instances; starting at VERBOSE (0) lets every level through
     * isLoggable.
     */
    private static int logLevel = LogLevel.VERBOSE;

    /**
     * 是否可以跟据日志级别控制日志输出.
     */
    public static boolean isLoggable(int level) {
        // Levels compare numerically: with a threshold of INFO (2), WARN (3) passes and DEBUG (1)
        // is dropped.
        return level >= logLevel;
    }

    /**
     * 调试信息.
     **/
    public void debug(String tag, String msg) {
        if (isLoggable(LogLevel.DEBUG)) {
            if (H5Page.isNewsFeedH5Log(tag)) {
                newsFeedH5Manager.addLog(new LogEntry("D", tag, msg));
            } else {
                manager.addLog(new LogEntry("D", tag, msg));
            }
        }
    }

    /**
     * 错误信息.
     **/
    public void error(String tag, String msg) {
        if (isLoggable(LogLevel.ERROR)) {
            if (H5Page.isNewsFeedH5Log(tag)) {
                newsFeedH5Manager.addLog(new LogEntry("E", tag, msg));
            } else {
                manager.addLog(new LogEntry("E", tag, msg));
            }
        }
    }

    /**
     * 关键信息.
     **/
    public void info(String tag, String msg) {
        if (isLoggable(LogLevel.INFO)) {
            if (H5Page.isNewsFeedH5Log(tag)) {
                newsFeedH5Manager.addLog(new LogEntry("I", tag, msg));
            } else {
                manager.addLog(new LogEntry("I", tag, msg));
            }
        }
    }

    /**
     * 初始化HicloudFeedbackLogApi.
     * @param context 应用上下文
     */
    public void initialize(@NonNull Context context) {
        // Both managers receive null directories and no appending.
        initialize(context, null, null, false);
    }

    /**
     * 初始化HicloudFeedbackLogApi.
     * @param context 应用上下文
     * @param logDirPath 日志文件路径
     */
    public void initialize(@NonNull Context context, @Nullable String logDirPath,
                           @Nullable String newsfeedH5LogDirPath, boolean logAppendable) {
        // Both managers get the same size limit and append flag, but each gets its own directory
        // argument.
        manager.init(context, MAX_FILE_SIZE, logDirPath, logAppendable);
        newsFeedH5Manager.init(context, MAX_FILE_SIZE, newsfeedH5LogDirPath, logAppendable);
    }

    /**
     * 详细.
     **/
    public void verbose(String tag, String msg) {
        if (isLoggable(LogLevel.VERBOSE)) {
            if (H5Page.isNewsFeedH5Log(tag)) {
                newsFeedH5Manager.addLog(new LogEntry("V", tag, msg));
            } else {
                manager.addLog(new LogEntry("V", tag, msg));
            }
        }
    }

    /**
     * 警告.
     **/
    public void warn(String tag, String msg) {
        if (isLoggable(LogLevel.WARN)) {
            if (H5Page.isNewsFeedH5Log(tag)) {
                newsFeedH5Manager.addLog(new LogEntry("W", tag, msg));
            } else {
                manager.addLog(new LogEntry("W", tag, msg));
            }
        }
    }

    /**
     * 强制输出.
     **/
    public void forceError(String tag, String msg) {
        // There is no level check and no H5 routing here: the entry always goes to the general
        // manager, through logNow rather than addLog.
        manager.logNow(new LogEntry("E", tag, msg));
    }
}
