/*
 * Wraps one HiAnalytics instance that is set up lazily. Events that arrive before setup are queued
 * and trigger initialization on a new thread. Once a GRS lookup yields a collection URL, the
 * instance is created, the flag is set and the queue is flushed. Later events go to a
 * single-thread executor. If the lookup returns empty, the flag stays false and the next report
 * tries again.
 */
package com.huawei.hwid.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hwid.analytics.grs.Grs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private static final String HA_SERVICE_TAG = "hms_hwid";

    private static final int HIANALYTICS_MAINTENANCE = 1;

    private static final String TAG = "Tracker";

    /**
     * Null until initHiAnalytics succeeds; sendEvent and sendMainTenReport do nothing while it is
     * null.
     */
    private HiAnalyticsInstance instance;

    private final Executor executor = Executors.newSingleThreadExecutor();

    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Holds events that wait for initialization. It is also the lock that makes dispatchReport's
     * flag check and enqueue a single step with respect to flushPendingReports.
     */
    private ArrayList<ReportBuilder> pendingReports = new ArrayList();

    private String appVersion;

    private Context context;

    public Tracker() {
        this.context = ApplicationContext.getInstance().getContext();
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /**
     * The initialized check is only a shortcut, and several threads may start before setup ends.
     * The synchronized recheck in initHiAnalytics lets only the first successful one build the
     * instance.
     */
    public void init(final Context context, final String[] versionInfo, final String emuiVersion, final String appVersion) {
        if (context != null) {
            this.context = context;
            if (!this.initialized.get()) {
                LogX.i(TAG, "start Initialize HiAnalytics SDK.", true);
                new Thread(new Runnable() {
                    public void run() {
                        Tracker.this.initHiAnalytics(context, versionInfo, emuiVersion, appVersion);
                    }
                }).start();
            }
        }
    }

    /**
     * appId is set on HiAnalyticsManager and fills both packagename and app_id. The builder gets
     * this.appVersion, while the appVersion argument only goes on to the GRS query.
     */
    public void report(final Context context, final int eventId, final int errorCode, String errorReason, String transId, String apiName, String apiProcess, String appId, final String[] versionInfo, final String emuiVersion, final String appVersion) {
        HiAnalyticsManager.setAppid(appId);
        final ReportBuilder builder = new ReportBuilder(context, appId, this.appVersion).setEventId(String.valueOf(eventId)).setAppId(appId).setErrorCode(errorCode).setErrorReason(errorReason).setTransId(transId).setApiName(apiName).setApiProcess(apiProcess);
        dispatchReport(context, eventId, builder, versionInfo, emuiVersion, appVersion);
    }

    public void sendMainTenReport() {
        if (this.instance != null) {
            LogX.i(TAG, "sendMainTenReport():", true);
            this.instance.onReport(HIANALYTICS_MAINTENANCE);
        }
    }

    private void setVersionInfo(String[] versionInfo) {
        this.appVersion = versionInfo[0];
        LogX.i(TAG, "\n============================================================\n" + "====== HwID-" + this.appVersion + " (" + versionInfo[1] + ") " + "============================" + "\n============================================================", true);
    }

    private synchronized void initHiAnalytics(Context context, String[] versionInfo, String emuiVersion, String appVersion) {
        if (!this.initialized.get()) {
            setVersionInfo(versionInfo);
            String grsUrl = Grs.NEW_GRS_API.syncQueryGRS(context, GrsApp.getInstance().getIssueCountryCode(context), "com.huawei.cloud.hianalytics", "ROOT", emuiVersion, appVersion);
            if (TextUtils.isEmpty(grsUrl)) {
                LogX.i(TAG, "Initialize HiAnalytics SDK.", true);
                return;
            }
            createHiAnalyticsInstance(context, grsUrl);
            // Set before the flush: reports that arrive from now on go to the executor, and those
            // already queued are sent by flushPendingReports.
            this.initialized.set(true);
            flushPendingReports();
        }
    }

    private void flushPendingReports() {
        synchronized (this.pendingReports) {
            if (!this.pendingReports.isEmpty()) {
                for (ReportBuilder builder : this.pendingReports) {
                    if (builder != null) {
                        // Queued events are sent on the init thread, not the executor, so they can
                        // interleave with new events.
                        sendEvent(builder.getEventId(), builder.build());
                    }
                }
                this.pendingReports.clear();
            }
        }
    }

    private void createHiAnalyticsInstance(Context context, String url) {
        HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().setCollectURL(url).setEnableUDID(false).setEnableSN(false).setEnableImei(false).build();
        HiAnalyticsConfig maintConfig = new HiAnalyticsConfig.Builder().setCollectURL(url).setEnableUDID(false).setEnableSN(false).setEnableImei(false).build();
        this.instance = new HiAnalyticsInstance.Builder(context).setOperConf(config).setMaintConf(maintConfig).create(HA_SERVICE_TAG);
    }

    private void addPendingReport(ReportBuilder builder) {
        synchronized (this.pendingReports) {
            this.pendingReports.add(builder);
        }
    }

    private void dispatchReport(Context context, final int eventId, final ReportBuilder builder, String[] versionInfo, String emuiVersion, String appVersion) {
        if (this.context == null) {
            LogX.i(TAG, "report 1 failed context is null.", true);
        } else if (this.initialized.get()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Tracker.this.sendEvent(String.valueOf(eventId), builder.build());
                }
            });
        } else {
            synchronized (this.pendingReports) {
                // Rechecked under the lock. If initialization finished in between, the recursive
                // call takes the executor path instead of queueing an event that no later flush
                // would send.
                if (this.initialized.get()) {
                    dispatchReport(context, eventId, builder, versionInfo, emuiVersion, appVersion);
                    return;
                }
                addPendingReport(builder);
            }
            // Runs for every queued report, so initialization is retried until it succeeds.
            init(context, versionInfo, emuiVersion, appVersion);
        }
    }

    private void sendEvent(String eventId, LinkedHashMap<String, String> map) {
        if (this.instance != null) {
            this.instance.onEvent(1, eventId, map);
        }
    }
}
