/*
 * Turns an open-app report into an analytics event. It looks up the stored ad event record for the
 * report's request id, parses that record's JSON info into EventAdInfo, and reports event 10043
 * with the report's type and forbid reason. The database lookup blocks, which is why the manager
 * calls this on the db executor.
 */
package com.huawei.feedskit.download.prompt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.EventAdRecord;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.GsonUtils;

public class OpenAppReporter {
    private static final String TAG = "AgdOpenAppReporter";

    private static final OpenAppReporter INSTANCE = new OpenAppReporter();

    private OpenAppReporter() {
    }

    static OpenAppReporter getInstance() {
        return INSTANCE;
    }

    public void report(@NonNull OpenReportData data) {
        String taskId = data.getRequestId();
        // Without a request id there is no record to find, so nothing is reported.
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            Logger.e(TAG, "taskId is null");
            return;
        }
        int eventType = 3;
        // Only records stored with event type 3 for this id are considered.
        EventAdRecord eventAdRecord = NewsFeedDatabase.instance().eventAdDao().find(taskId, eventType);
        EventAdInfo eventAdInfo = null;
        if (eventAdRecord != null) {
            eventAdInfo = GsonUtils.instance().fromJson(eventAdRecord.getInfo(), EventAdInfo.class);
        }
        // Covers both a missing record and info that parses to null; in either case no event is
        // sent.
        if (eventAdInfo == null) {
            Logger.e(TAG, "reportAgdOpenApp but eventAdInfo is null");
            return;
        }
        NewsCylaVel.instance().doReport(10043,
                new InfoFlowEventDataModel.AgdOpenAppData(data.getType(), data.getForbidReason(), eventAdInfo));
    }
}
