/*
 * Implements EventReport on top of an EventDispatcher built with the retry file name retry.txt,
 * the flag false, and the caller's supplier. Overloads without a begin time delegate with -1 in
 * its place. The begin-time overloads and onReport first ask the dispatcher whether a server URL
 * exists; without one they log an error and return, dropping the event or report. onClear forwards
 * only for types 0 and 1.
 */
package com.huawei.hicloud.report;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.EventDetailEntity;
import com.huawei.hicloud.report.event.EventDispatcher;

import java.util.Map;
import java.util.function.Supplier;

public class EventReportImpl implements EventReport {
    private static final String TAG = "EventReportImpl";

    private static final String RETRY_FILE_NAME = "retry.txt";

    private final EventDispatcher mEventDispatcher;

    /**
     * Instantiates the upload service.
     *
     * @param function supplier handed to the event dispatcher
     */
    public EventReportImpl(@Nullable Supplier<Boolean> function) {
        // The file name and the false flag are the only differences from
        // EventReportDesensitizationImpl's construction.
        mEventDispatcher = new EventDispatcher(RETRY_FILE_NAME, false, function);
    }

    @Override
    public void onClear(int type) {
        // Types 0 and 1 make the same single clear call. Any other value, for example onClear(5),
        // is ignored.
        if (type == 1 || type == 0) {
            mEventDispatcher.onClear();
        }
    }

    @Override
    public void onEvent(String eventId, int type, String content,
                        @Nullable Map<String, String> values) {
        onEvent(eventId, type, content, -1, values);
    }

    @Override
    public void onReport() {
        if (!mEventDispatcher.isServerUrlExits()) {
            Logger.e(TAG, "Server url set in EventReportManager is null!");
            return;
        }
        mEventDispatcher.onReport();
    }

    @Override
    public void onEvent(String eventId, int type, String content,
                        @Nullable EventDetailEntity actionValue) {
        onEvent(eventId, type, content, -1, actionValue);
    }

    @Override
    public void onEvent(String eventId, int type, String content,
                        long beginTime, @Nullable Map<String, String> actionValue) {
        // Without a server URL the event is logged as an error and not passed to the dispatcher at
        // all.
        if (!mEventDispatcher.isServerUrlExits()) {
            Logger.e(TAG, "Server url set in EventReportManager is null!");
            return;
        }
        mEventDispatcher.onEvent(eventId, type, content, beginTime, actionValue);
    }

    @Override
    public void onEvent(String eventId, int type, String content,
                        long beginTime, @Nullable EventDetailEntity actionValue) {
        if (!mEventDispatcher.isServerUrlExits()) {
            Logger.e(TAG, "Server url set in EventReportManager is null!");
            return;
        }
        mEventDispatcher.onEvent(eventId, type, content, beginTime, actionValue);
    }

}
