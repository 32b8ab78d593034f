/*
 * Holds back the start-type report until analytics initialization. handleStartTypeReport either
 * sends events 109 and, for push starts, 290 at once, or stores its values and sets a pending
 * flag. handleHiAnalyticsInit then marks initialization done and replays the stored values. Event
 * 10008 is sent on every start-type call in either state, and both paths share the singleton's
 * fields.
 */
package com.huawei.browser.report;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.BrowserTextUtils;

public class EventModuleInitHandler {

    private static final String TAG = "EventModuleInitHandler";

    private static final EventModuleInitHandler INSTANCE = new EventModuleInitHandler();

    private boolean hiAnalyticsInited = false;

    /**
     * Set when a start report arrives before initialization. The saved fields below hold only the
     * latest such call, since each later call overwrites them.
     */
    private boolean pendingStartReport = false;

    @Nullable
    private String startType;

    @Nullable
    private String pushId;

    @Nullable
    private String pushUri;

    @Nullable
    private String mode;

    @Nullable
    private String pkgName;

    public static EventModuleInitHandler getInstance() {
        return INSTANCE;
    }

    /**
     * handle hianalytics init, report pending start and push link data
     */
    void handleHiAnalyticsInit() {
        Logger.infoLog(TAG, "handleHiAnalyticsInit");
        // Set before the replay so any later handleStartTypeReport call reports directly instead
        // of storing.
        hiAnalyticsInited = true;
        if (pendingStartReport) {
            // Replays the saved values. A null saved package name is sent as an empty string here,
            // whereas the direct path passes it through unchanged.
            EventReporter.getInstance().reportEvent(109,
                    new MetricsDataModel.PushStartData(startType, pushId, pushUri, mode,
                            BrowserTextUtils.nullToEmpty(pkgName)));
            // The link event 290 is sent only when the saved start type equals the PUSH start
            // type.
            if (TextUtils.equals(startType, MetricsDataModel.EStartType.PUSH.startType)) {
                EventReporter.getInstance().reportEvent(290,
                        new MetricsDataModel.PushLinkData(pushId, pushUri));
            }
        }
    }

    /**
     * handle start type report; the start data is kept until hianalytics is initialized
     *
     * @param startType start type
     * @param pushId push id
     * @param pushUri push uri
     * @param mode start mode
     * @param pkgName package name
     * @param app app
     * @param appVer app version
     * @param extInfo ext info
     */
    void handleStartTypeReport(String startType, @Nullable String pushId,
            @Nullable String pushUri, String mode, String pkgName, String app, String appVer,
            @Nullable String extInfo) {
        Logger.infoLog(TAG, "handleStartTypeReport startType: " + startType + ", mode: "
                + mode + ", appVer: " + appVer + ", HiAnalyticsInit: " + hiAnalyticsInited);
        if (hiAnalyticsInited) {
            EventReporter.getInstance().reportEvent(109,
                    new MetricsDataModel.PushStartData(startType, pushId, pushUri, mode,
                            pkgName));
            if (TextUtils.equals(startType, MetricsDataModel.EStartType.PUSH.startType)) {
                EventReporter.getInstance().reportEvent(290,
                        new MetricsDataModel.PushLinkData(pushId, pushUri));
            }
        } else {
            pendingStartReport = true;
            this.startType = startType;
            this.pushId = pushId;
            this.pushUri = pushUri;
            this.mode = mode;
            this.pkgName = pkgName;
        }
        // Sent on both branches, before or after initialization, and carries the app and version
        // fields that are never saved.
        EventReporter.getInstance().reportEvent(10008, new ReportMetrics.PackageMetrics(startType,
                mode, pkgName, app, appVer, extInfo));
    }
}
