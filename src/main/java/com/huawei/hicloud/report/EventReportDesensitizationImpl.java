/*
 * Implements EventReport on top of an EventDispatcher built with the retry file name
 * retry_desensitization.txt, the flag true, and the caller's supplier. Overloads without a begin
 * time delegate with -1 in its place. The begin-time overloads and onReport first ask the
 * dispatcher whether a server URL exists; without one they log an error and return without
 * reaching the dispatcher. onClear forwards only for types 0 and 1.
 */
package com.huawei.hicloud.report;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.EventDetailEntity;
import com.huawei.hicloud.report.event.EventDispatcher;

import java.util.Map;
import java.util.function.Supplier;

public class EventReportDesensitizationImpl implements EventReport {
    private static final String TAG = "EventReportDesensitizationImpl";

    private static final String RETRY_DESENSITIZATION_FILE_NAME = "retry_desensitization.txt";

    private final EventDispatcher mEventDispatcher;

    /**
     * Instantiates the upload service.
     *
     * @param function supplier handed to the event dispatcher
     */
    public EventReportDesensitizationImpl(@Nullable Supplier<Boolean> function) {
        // Each instance creates its own dispatcher. The file name and the true flag are the only
        // differences from EventReportImpl's construction.
        mEventDispatcher = new EventDispatcher(RETRY_DESENSITIZATION_FILE_NAME, true, function);
    }

    @Override
    public void onClear(int type) {
        // Types 0 and 1 make the same single clear call. Any other type, for example onClear(2),
        // does nothing.
        if (type == 1 || type == 0) {
            mEventDispatcher.onClear();
        }
    }

    @Override
    public void onEvent(String eventId, int type, String content,
                        @Nullable Map<String, String> values) {
        // -1 is passed in place of a begin time, and the server URL check happens in the overload
        // called here.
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
