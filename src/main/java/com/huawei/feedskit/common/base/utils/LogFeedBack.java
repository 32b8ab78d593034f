package com.huawei.feedskit.common.base.utils;

import androidx.annotation.Nullable;

/**
 * LogFeedBack, the tool of recording history.
 */
public class LogFeedBack {
    /**
     * Lazily created singleton. The field is volatile so the double-checked locking in getInstance
     * publishes a fully built instance.
     */
    @Nullable
    private static volatile LogFeedBack mInstance;
    @Nullable
    private LogFeedBack.Observer observer;


    private LogFeedBack() {

    }

    /**
     * getInstance.
     * @return the singleton instance
     */
    public static LogFeedBack getInstance() {
        if (mInstance == null) {
            synchronized (LogFeedBack.class) {
                if (mInstance == null) {
                    mInstance = new LogFeedBack();
                }
            }
        }
        return mInstance;
    }

    /**
     * save log for logfeedback.
     *
     * @param tag     TAG
     * @param message msg
     */
    public void log(String tag, String message) {
        // With no observer set, the message is dropped.
        if (observer != null) {
            observer.logFeedBackOnly(tag, message);
        }

    }

    /**
     * setObserver.
     *
     * @param observer the observer that receives the logs, may be null
     */
    public void setObserver(@Nullable LogFeedBack.Observer observer) {
        // Passing null stops forwarding.
        this.observer = observer;
    }

    /**
     * Observer.
     */
    public interface Observer {
        /**
         * logFeedBackOnly.
         * @param tag log tag
         * @param msg log message
         */
        void logFeedBackOnly(String tag, String msg);
    }
}
