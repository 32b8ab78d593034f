package com.huawei.browser.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.feedback.log.util.FeedbackLogApi;
import com.huawei.browser.feedback.log.util.PublicTestLogApi;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.fastengine.fastview.download.utils.StringUtils;
import com.huawei.feedskit.common.observer.ObserverList;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.io.File;

/**
 * Log facade that prints to logcat and writes to the feedback log files.
 */
public class Logger {
    /**
     * Levels are ordered by value, and isLevelEnabled compares them numerically. LogPrinter
     * numbers its levels differently, so the two sets cannot be swapped.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    private static final String TAG = "Logger";
    private static final int DEFAULT_LEVEL = LEVEL_DEBUG;

    /**
     * Becomes true only in init, and only after feedbackLog is non-null. So initialized being true
     * implies feedbackLog is set.
     */
    private static boolean initialized = false;

    @Nullable
    private static FeedbackLog feedbackLog;


    /**
     * Prints a log at debug level.
     *
     * @param tag tag
     * @param message message to print
     */
    @SuppressLint("LogTagMismatch")
    public static void debugLog(String tag, @Nullable String message)  {
        // isLevelEnabled rejects DEBUG, so this method always returns here.
        if(!isLevelEnabled(LEVEL_DEBUG)){
            return;
        }
        // Every logcat and file tag gets this prefix.
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        Log.d(newTag, msg);
        // Before init succeeds, output goes to logcat only.
        if (feedbackLog != null && initialized) {
            feedbackLog.logDebug(newTag, msg);
        }
    }

    /**
     * Prints a log at error level.
     *
     * @param tag tag
     * @param message message to print
     */
    @SuppressLint("LogTagMismatch")
    public static void errorLog(String tag, @Nullable String message) {
        if(!isLevelEnabled(LEVEL_ERROR)){
            return;
        }
        // A message containing a URL is dropped whole, not redacted, and reaches neither logcat
        // nor the file.
        if (containsUrl(message)) {
            return;
        }
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        Log.e(newTag, msg);
        if (feedbackLog != null && initialized) {
            feedbackLog.logError(newTag, msg);
        }
    }

    /**
     * Writes a log at debug level.
     *
     * @param tag tag
     * @param message message to write
     */
    public static void feedbackDebug(String tag, String message) {
        if(!isLevelEnabled(LEVEL_DEBUG)){
            return;
        }
        if (feedbackLog != null && initialized) {
            feedbackLog.logDebug(tag, message);
        }
    }

    /**
     * Writes a log at error level.
     */
    public static void feedbackError(String tag, String message) {
        if(!isLevelEnabled(LEVEL_ERROR)){
            return;
        }
        if (feedbackLog != null && initialized) {
            feedbackLog.logError(tag, message);
        }
    }

    /**
     * Prints logcat log immediately, and log file should write the log body immediately.
     *
     * @param tag logcat and log file tag
     * @param message log body
     */
    @SuppressLint("LogTagMismatch")
    public static void logImmediately2(String tag, @Nullable String message) {
        // There is no level or URL check here, so this always prints to logcat at info. URL
        // filtering on the file side happens inside FeedbackLog.logImmediately.
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        Log.i(newTag, msg);
        if (feedbackLog != null && initialized) {
            feedbackLog.logImmediately(newTag, msg);
        }
    }

    /**
     * Writes a log at info level.
     *
     * @param tag tag
     * @param message message to write
     */
    @SuppressLint("LogTagMismatch")
    public static void feedbackInfo(String tag, String message) {
        if(!isLevelEnabled(LEVEL_INFO)){
            return;
        }
        if (feedbackLog != null && initialized) {
            feedbackLog.logInfo(tag, message);
        }

    }

    /**
     * Writes a log at verbose level.
     */
    public static void feedbackVerbose(String tag, String message) {
        if(!isLevelEnabled(LEVEL_VERBOSE)){
            return;
        }
        if (feedbackLog != null && initialized) {
            feedbackLog.logVerbose(tag, message);
        }
    }

    /**
     * Writes a log at warn level.
     */
    public static void feedbackWarn(String tag, String message) {
        if(!isLevelEnabled(LEVEL_WARN)){
            return;
        }
        if (feedbackLog != null && initialized) {
            feedbackLog.logWarn(tag, message);
        }
    }

    /**
     * whether the log message contains url
     */
    public static boolean containsUrl(@Nullable String message) {
        return message != null
            && !StringUtils.isEmpty(message)
            && (message.contains("http://") || message.contains("https://"));
    }

    /**
     * Logs an error together with a url. The url reaches logcat only when debug is enabled;
     * the log file gets the message without it, and in incognito mode it is not cached either.
     */
    @SuppressLint("LogTagMismatch")
    public static void logErrorWithUrl(String tag, @Nullable String message, @Nullable String urls) {
        if(!isLevelEnabled(LEVEL_ERROR)){
            return;
        }
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        msg += urls == null ? "" : urls;
        // isDebugEnabled is false with isLevelEnabled as written, so this logcat call never runs.
        if (isDebugEnabled()) {
            Log.e(newTag, msg);
        }

        // Before init, the URL is neither cached nor written.
        if (!initialized) {
            return;
        }

        // This is checked before UrlCache.add, so URLs seen in incognito mode never enter the
        // cache. The file gets the message without the URL.
        if (feedbackLog != null && IncognitoImeUtil.isIncognitoMode()) {
            // Error-level entries are written to the file at info level.
            feedbackLog.logInfo(newTag, message == null ? "" : message);
            return;
        }
        // UrlCache ignores a null or empty urls.
        UrlCache.getInstance().add(urls);

        if (feedbackLog != null) {
            feedbackLog.logInfo(newTag, message == null ? "" : message);
        }
    }

    /**
     * Logs an info message together with a url. The url reaches logcat only when debug is enabled;
     * the log file gets the message without it, and in incognito mode it is not cached either.
     */
    @SuppressLint("LogTagMismatch")
    public static void logInfoWithUrl(String tag, @Nullable String message, @Nullable String urls) {
        // Same flow as logErrorWithUrl, but at info level.
        if(!isLevelEnabled(LEVEL_INFO)){
            return;
        }
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        msg += urls == null ? "" : urls;
        if (isDebugEnabled()) {
            Log.i(newTag, msg);
        }

        if (!initialized) {
            return;
        }

        if (feedbackLog != null && IncognitoImeUtil.isIncognitoMode()) {
            feedbackLog.logInfo(newTag, message == null ? "" : message);
            return;
        }
        UrlCache.getInstance().add(urls);

        if (feedbackLog != null) {
            feedbackLog.logInfo(newTag, message == null ? "" : message);
        }
    }

    /**
     * Gets log save dir.
     *
     * @return log save dir
     */
    public static String getLogDir() {
        // Returns "" when the files dir is unknown. Otherwise the result is
        // <filesDir>/feedbacklogs/logs.
        String filesDirPath = AppContextHolder.getFilesDirPath();
        if (TextUtils.isEmpty(filesDirPath)) {
            Log.e(TAG, "init file dir path is null!");
            return "";
        }
        return filesDirPath + File.separator + "feedbacklogs" + File.separator + "logs";
    }

    public static String getH5LogDir() {
        String filesDirPath = AppContextHolder.getFilesDirPath();
        if (TextUtils.isEmpty(filesDirPath)) {
            Log.e(TAG, "init file dir path is null!");
            return "";
        }
        return filesDirPath + File.separator + "feedbacklogs" + File.separator + "newsfeedh5";
    }

    /**
     * Gets log level
     */
    public static Level getLevel() {
        // This fixed level is passed to the hicloud logger in configure. LogPrinter drops anything
        // below it.
        return Level.INFO;
    }

    /**
     * Prints a log at info level.
     *
     * @param tag tag
     * @param message message to print
     */
    @SuppressLint("LogTagMismatch")
    public static void infoLog(String tag, @Nullable String message) {
        if(!isLevelEnabled(LEVEL_INFO)){
            return;
        }
        if (containsUrl(message)) {
            return;
        }
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        Log.i(newTag, msg);
        if (feedbackLog != null && initialized) {
            feedbackLog.logInfo(newTag, msg);
        }
    }

    /**
     * Initializes the feedback log once.
     */
    public static synchronized void init(Context context) {
        // Repeated calls are no-ops once init has succeeded. The synchronized modifier keeps
        // concurrent first calls from racing.
        if (initialized) {
            return;
        }
        feedbackLog = SingleFeedbackLog.getInstance(context);
        // This runs before the null check, so the hicloud logger is configured even if feedbackLog
        // is missing. A later init call repeats both steps.
        configure();
        if (feedbackLog == null) {
            // initialized is still false, so this reaches logcat only.
            Logger.errorLog(TAG, "FeedbackLog init error!");
            return;
        }
        initialized = true;
    }

    private static void configure() {
        LogSettings logSettings = new LogSettings();
        logSettings.setLevel(getLevel());
        logSettings.setPrefix("FWK");
        logSettings.setBuildTime("");
        com.huawei.hicloud.log.Logger.init(logSettings, new LogPrinter());
    }

    /**
     * Writes to one FeedbackLogApi. Every method except logDebug drops messages that contain a
     * URL.
     */
    static class SingleFeedbackLog implements FeedbackLog {
        /**
         * Marked volatile so that double-checked locking in getInstance publishes a fully built
         * instance.
         */
        @Nullable
        private static volatile SingleFeedbackLog instance;
        @NonNull
        FeedbackLogApi writer;

        /**
         * The log dirs may be "" if the files dir is unknown at this point.
         */
        private SingleFeedbackLog(Context context) {
            writer = new FeedbackLogApi();
            writer.initialize(context, getLogDir(), getH5LogDir(), true);
        }

        /**
         * context is used only by the first call. Later contexts are ignored.
         */
        public static SingleFeedbackLog getInstance(Context context) {
            if (instance == null) {
                synchronized (SingleFeedbackLog.class) {
                    if (instance == null) {
                        instance = new SingleFeedbackLog(context);
                    }
                }
            }
            return instance;
        }

        @Override
        public void logDebug(String tag, String message) {
            writer.debug(tag, message);
        }

        @Override
        public void logError(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            writer.error(tag, message);
        }

        @Override
        public void logImmediately(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            // Immediate writes go through forceError.
            writer.forceError(tag, message);
        }

        @Override
        public void logInfo(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            writer.info(tag, message);
        }

        @Override
        public void logVerbose(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            writer.verbose(tag, message);
        }

        @Override
        public void logWarn(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            writer.warn(tag, message);
        }
    }

    /**
     * Fans each entry out to the file writer and a PublicTestLogApi. The URL check runs once,
     * before the loop, so neither writer receives such a message.
     */
    static class MultiFeedbackLog implements FeedbackLog {
        @Nullable
        private static volatile MultiFeedbackLog instance;
        @NonNull
        ObserverList<FeedbackLogApi> observers = new ObserverList<>();

        private MultiFeedbackLog(Context context) {
            FeedbackLogApi writer = new FeedbackLogApi();
            writer.initialize(context, getLogDir(), getH5LogDir(), true);
            observers.addObserver(writer);

            // PublicTestLogApi is assigned to a FeedbackLogApi variable, so it is a
            // FeedbackLogApi. It is set up through its own initialize(context), not the four-argument one.
            writer = new PublicTestLogApi();
            writer.initialize(context);
            observers.addObserver(writer);
        }

        public static MultiFeedbackLog getInstance(Context context) {
            if (instance == null) {
                synchronized (MultiFeedbackLog.class) {
                    if (instance == null) {
                        instance = new MultiFeedbackLog(context);
                    }
                }
            }
            return instance;
        }

        @Override
        public void logDebug(String tag, String message) {
            for (FeedbackLogApi observer : observers) {
                observer.debug(tag, message);
            }
        }

        @Override
        public void logError(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            for (FeedbackLogApi observer : observers) {
                observer.error(tag, message);
            }
        }

        @Override
        public void logImmediately(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            for (FeedbackLogApi observer : observers) {
                observer.forceError(tag, message);
            }
        }

        @Override
        public void logInfo(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            for (FeedbackLogApi observer : observers) {
                observer.info(tag, message);
            }
        }

        @Override
        public void logVerbose(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            for (FeedbackLogApi observer : observers) {
                observer.verbose(tag, message);
            }
        }

        @Override
        public void logWarn(String tag, String message) {
            if (containsUrl(message)) {
                return;
            }
            for (FeedbackLogApi observer : observers) {
                observer.warn(tag, message);
            }
        }
    }

    interface FeedbackLog {
        /**
         * Writes a log at debug level.
         */
        void logDebug(String tag, String message);

        /**
         * Writes a log at error level.
         */
        void logError(String tag, String message);

        /**
         * Writes the log body to the log file immediately.
         */
        void logImmediately(String tag, String message);

        /**
         * Writes a log at info level.
         */
        void logInfo(String tag, String message);

        /**
         * Writes a log at verbose level.
         */
        void logVerbose(String tag, String message);

        /**
         * Writes a log at warn level.
         */
        void logWarn(String tag, String message);
    }

    /**
     * Writes to the file only, and the tag is not prefixed. Unknown levels fall back to debug,
     * which isLevelEnabled currently rejects, so they are dropped.
     */
    public static void logAtLevel(String tag, String message, int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                feedbackVerbose(tag, message);
                break;
            case LEVEL_DEBUG:
                feedbackDebug(tag, message);
                break;
            case LEVEL_INFO:
                feedbackInfo(tag, message);
                break;
            case LEVEL_WARN:
                feedbackWarn(tag, message);
                break;
            case LEVEL_ERROR:
                feedbackError(tag, message);
                break;
            default:
                feedbackDebug(tag, message);
                break;
        }
    }

    /**
     * Writes to logcat and the file through the matching *Log method. Unknown levels fall back to
     * debugLog.
     */
    public static void printAtLevel(String tag, String message, int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                verboseLog(tag, message);
                break;
            case LEVEL_DEBUG:
                debugLog(tag, message);
                break;
            case LEVEL_INFO:
                infoLog(tag, message);
                break;
            case LEVEL_WARN:
                warnLog(tag, message);
                break;
            case LEVEL_ERROR:
                errorLog(tag, message);
                break;
            default:
                debugLog(tag, message);
                break;
        }
    }

    public static boolean isDebugEnabled() {
        return isLevelEnabled(LEVEL_DEBUG);
    }

    /**
     * Only INFO, WARN and ERROR pass. VERBOSE and DEBUG are always off, so every verbose and debug
     * path does nothing.
     */
    private static boolean isLevelEnabled(int level){
        return level >= LEVEL_INFO;
    }

    /**
     * Prints a log at verbose level.
     *
     * @param tag tag
     * @param message message to print
     */
    @SuppressLint("LogTagMismatch")
    public static void verboseLog(String tag, @Nullable String message) {
        if(!isLevelEnabled(LEVEL_VERBOSE)){
            return;
        }
        if (containsUrl(message)) {
            return;
        }
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        Log.v(newTag, msg);
        if (feedbackLog != null && initialized) {
            feedbackLog.logVerbose(newTag, msg);
        }
    }

    /**
     * Prints a log at warn level.
     *
     * @param tag tag
     * @param message message to print
     */
    @SuppressLint("LogTagMismatch")
    public static void warnLog(String tag, @Nullable String message) {
        if(!isLevelEnabled(LEVEL_WARN)){
            return;
        }
        if (containsUrl(message)) {
            return;
        }
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        Log.w(newTag, msg);
        if (feedbackLog != null && initialized) {
            feedbackLog.logWarn(newTag, msg);
        }
    }

    /**
     * Prints a log to logcat only, at the given level.
     *
     * @param tag log tag
     * @param message message to print
     * @param level one of the LEVEL_ constants; other values print at debug level
     */
    public static void printLogcatAtLevel(String tag, @Nullable String message, int level) {
        // Prints to logcat only and never touches the file.
        String newTag = "HWBR-O-1127|" + tag;
        String msg = message == null ? "" : message;
        switch (level) {
            case LEVEL_VERBOSE:
                if (isLevelEnabled(LEVEL_VERBOSE)) {
                    if (containsUrl(message)) {
                        return;
                    }
                    Log.v(newTag, msg);
                }
                break;
            case LEVEL_INFO:
                if (isLevelEnabled(LEVEL_INFO)) {
                    if (containsUrl(message)) {
                        return;
                    }
                    Log.i(newTag, msg);
                }
                break;
            case LEVEL_WARN:
                if (isLevelEnabled(LEVEL_WARN)) {
                    if (containsUrl(message)) {
                        return;
                    }
                    Log.w(newTag, msg);
                }
                break;
            case LEVEL_ERROR:
                if (isLevelEnabled(LEVEL_ERROR)) {
                    if (containsUrl(message)) {
                        return;
                    }
                    Log.e(newTag, msg);
                }
                break;
            // The debug case has no URL check, but isLevelEnabled rejects DEBUG anyway.
            case LEVEL_DEBUG:
                if (isLevelEnabled(LEVEL_DEBUG)) {
                    Log.d(newTag, msg);
                }
                break;
            default:
                // An unknown level, such as 7, prints at debug with no level or URL check.
                Log.d(newTag, msg);
        }
    }

    // Short names used across the browser's code. Each passes to the level method above; the
    // one-letter names t, b, p, u and c stand for verbose, debug, info, warn and error.

    public static void i(String tag, @Nullable String message) {
        infoLog(tag, message);
    }

    public static void info(String tag, @Nullable String message) {
        infoLog(tag, message);
    }

    public static void p(String tag, @Nullable String message) {
        infoLog(tag, message);
    }

    public static void e(String tag, @Nullable String message) {
        errorLog(tag, message);
    }

    public static void error(String tag, @Nullable String message) {
        errorLog(tag, message);
    }

    public static void c(String tag, @Nullable String message) {
        errorLog(tag, message);
    }

    public static void w(String tag, @Nullable String message) {
        warnLog(tag, message);
    }

    public static void warn(String tag, @Nullable String message) {
        warnLog(tag, message);
    }

    public static void u(String tag, @Nullable String message) {
        warnLog(tag, message);
    }

    public static void d(String tag, @Nullable String message) {
        debugLog(tag, message);
    }

    public static void debug(String tag, @Nullable String message) {
        debugLog(tag, message);
    }

    public static void b(String tag, @Nullable String message) {
        debugLog(tag, message);
    }

    public static void t(String tag, @Nullable String message) {
        verboseLog(tag, message);
    }

    public static void verbose(String tag, @Nullable String message) {
        verboseLog(tag, message);
    }

    /**
     * @return true when debug logs are printed
     */
    public static boolean s() {
        return isDebugEnabled();
    }

    public static boolean isDebuggable() {
        return isDebugEnabled();
    }

    /**
     * Info log whose last part is a url or another value that is kept out of plain logs.
     */
    public static void i(String tag, @Nullable String message, @Nullable String value) {
        logInfoWithUrl(tag, message, value);
    }

    public static void l(String tag, @Nullable String message, @Nullable String url) {
        logInfoWithUrl(tag, message, url);
    }

    public static void iSensitive(String tag, @Nullable String message, @Nullable String value) {
        logInfoWithUrl(tag, message, value);
    }

    public static void infoWithUrl(String tag, @Nullable String message, @Nullable String url) {
        logInfoWithUrl(tag, message, url);
    }

    public static void infoWithArg(String tag, @Nullable String message, @Nullable String value) {
        logInfoWithUrl(tag, message, value);
    }

    public static void logWithParams(String tag, @Nullable String message, @Nullable String value) {
        logInfoWithUrl(tag, message, value);
    }

    /**
     * Error log whose last part is a url, kept out of plain logs.
     */
    public static void k(String tag, @Nullable String message, @Nullable String url) {
        logErrorWithUrl(tag, message, url);
    }
}
