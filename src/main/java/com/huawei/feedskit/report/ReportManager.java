/*
 * Singleton front for reporting that passes calls on to two backends: an event reporter
 * (EventReportImpl) and an operations reporter (HiAnalyticsManager), both built with the manager.
 * init checks its arguments and then gives the same context, setting and callback to both
 * backends. After that, the setters pass identity and tracking values to one or both backends, as
 * each method chooses. doReport then triggers the event backend before the ops backend.
 */
package com.huawei.feedskit.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.report.api.EventReport;
import com.huawei.feedskit.report.api.OpsReport;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.report.api.ReportSettingCallback;
import com.huawei.feedskit.report.api.ReportType;
import com.huawei.feedskit.report.internal.EventModuleInitHandler;
import com.huawei.feedskit.report.internal.EventReportImpl;
import com.huawei.feedskit.report.internal.HiAnalyticsManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.EventDetailEntity;

import java.util.Map;

public class ReportManager {
    private static final String TAG = "ReportManager";

    /**
     * volatile is needed for the double-checked locking in instance(), so that another thread can
     * never see a half-built manager.
     */
    @Nullable
    private static volatile ReportManager instance;

    /**
     * Ops backend, exposed only as OpsReport; it receives init, the account brand, the OAID and
     * doReport.
     */
    @NonNull
    private final HiAnalyticsManager opsReport = new HiAnalyticsManager();

    /**
     * Event backend; it receives most identity setters, the print-detail calls and the oversea
     * check.
     */
    @NonNull
    private final EventReportImpl eventReport = new EventReportImpl();

    /**
     * Assigned only by an init call that passes all null checks; it stays null until then.
     */
    @Nullable
    private Context appContext;

    /**
     * Private, so instance() is the only way to get a manager.
     */
    private ReportManager() {
    }

    /**
     * 获取上报Manager单例
     *
     * @return ReportManager
     */
    public static ReportManager instance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each building a manager.
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否能打印报告
     *
     * @return boolean
     */
    public boolean canPrintReportDetail() {
        return eventReport.canPrintReportDetail();
    }

    /**
     * 清理缓存
     *
     */
    public void clearCache() {
        Logger.i(TAG, "clear Cache.");
        // Clears report data through the EventModuleInitHandler singleton, not through either
        // backend's own clearCache.
        EventModuleInitHandler.getInstance().clearReportData();
    }

    /**
     * 执行上报
     *
     */
    public void doReport() {
        Logger.i(TAG, "doReport all event.");
        // Both backends are triggered in turn, event first, and neither call depends on the other.
        eventReport.doReport();
        opsReport.doReport();
    }

    /**
     * 获取eventReport实例
     *
     * @return EventReport.
     */
    @NonNull
    public EventReport getEventReport() {
        return eventReport;
    }

    /**
     * 获取HiAnalyticsManager
     *
     * @return HiAnalyticsManager.
     */
    @NonNull
    public OpsReport getOpsReport() {
        return opsReport;
    }

    /**
     * hasInit
     *
     * @param reportType reportType
     * @return 是否已初始化
     */
    public boolean hasInit(ReportType reportType) {
        // Each type maps to its own backend's flag; any other value, including null, gives false.
        if (reportType == ReportType.REPORT_TYPE_EVENT) {
            return eventReport.hasInit();
        } else if (reportType == ReportType.REPORT_TYPE_OPERATIONS) {
            return opsReport.hasInit();
        }
        return false;
    }

    /**
     * init
     *
     * @param context context
     * @param reportSetting reportSetting
     * @param callback callback
     * @return 是否初始化
     */
    public boolean init(Context context, ReportSetting reportSetting, ReportSettingCallback callback) {
        // Any null argument returns false before either backend is touched. Otherwise true is
        // returned once both backend init calls have returned.
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return false;
        }
        if (reportSetting == null || callback == null) {
            Logger.e(TAG, "report setting or callback is null!");
            return false;
        }
        // The context is stored before the backends are initialized, so it is set even if a
        // backend init call throws.
        this.appContext = context;
        eventReport.init(context, reportSetting, callback);
        opsReport.init(context, reportSetting, callback);
        return true;
    }

    /**
     * 打印上报详情
     *
     * @param eventName eventName
     * @param eventDetailEntity eventDetailEntity
     * @param reportVersion reportVersion
     * @param isOverseaReport isOverseaReport
     */
    public void printDetailReport(String eventName, EventDetailEntity eventDetailEntity, int reportVersion, boolean isOverseaReport) {
        // The entity variant passes a null map and reportTime -1. The map variant below passes a
        // null entity and the caller's time.
        eventReport.printReportDetail(eventName, null, eventDetailEntity, reportVersion, isOverseaReport, -1);
    }

    /**
     * 打印上报详情
     *
     * @param eventName eventName
     * @param eventDetail eventDetail
     * @param reportVersion reportVersion
     * @param isOverseaReport isOverseaReport
     * @param reportTime reportTime
     */
    public void printDetailReport(String eventName, Map<String, String> eventDetail, int reportVersion, boolean isOverseaReport, long reportTime) {
        eventReport.printReportDetail(eventName, eventDetail, null, reportVersion, isOverseaReport, reportTime);
    }

    /**
     * 设置A/B测试的跟踪参数
     *
     * @param outerTraceParam outerTraceParam
     * @param abTraceParam abTraceParam
     */
    public void setAbTraceInfo(String outerTraceParam, String abTraceParam) {
        eventReport.setAbTranceInfo(outerTraceParam, abTraceParam);
    }

    /**
     * 设置accountBrandId
     *
     * @param accountBrandId accountBrandId
     */
    public void setAccountBrandId(String accountBrandId) {
        // The brand id is logged as given and sent to both backends, ops first.
        Logger.i(TAG, "Set account brand: " + accountBrandId);
        opsReport.updateAccountBrandId(accountBrandId);
        eventReport.updateAccountBrandId(accountBrandId);
    }

    /**
     * 设置不需要个性化的内容
     *
     * @param disablePersonalizedContent disablePersonalizedContent
     */
    public void setDisablePersonalizedContent(boolean disablePersonalizedContent) {
        Logger.i(TAG, "setDisablePersonalizedContent: " + disablePersonalizedContent);
        eventReport.setDisablePersonalizedContent(disablePersonalizedContent);
    }

    /**
     * 上报设置游客用户名
     *
     * @param guestUserName guestUserName
     */
    public void setGuestUserName(String guestUserName) {
        // Only whether the name is empty is logged, never its value.
        Logger.i(TAG, "Set HW user id is empty: " + StringUtils.isEmpty(guestUserName));
        eventReport.setGuestUserName(guestUserName);
    }

    /**
     * 设置上报HbId哈希值
     *
     * @param hbIdHash hbIdHash
     */
    public void setHbIdHash(String hbIdHash) {
        // The value itself is not logged.
        Logger.i(TAG, "setHbIdHash");
        eventReport.setHbIdHash(hbIdHash);
    }

    /**
     * 设置上报HbId状态
     *
     * @param hbIdState hbIdState
     */
    public void setHbIdState(String hbIdState) {
        Logger.i(TAG, "setHbIdState");
        eventReport.setHbIdState(hbIdState);
    }

    /**
     * 设置上报hbid
     *
     * @param hbid hbid
     */
    public void setHbid(String hbid) {
        Logger.i(TAG, "setHbid is empty: " + StringUtils.isEmpty(hbid));
        eventReport.setHbid(hbid);
    }

    /**
     * 设置用户名
     *
     * @param hwUserId hwUserId
     */
    public void setHwUserId(@Nullable String hwUserId) {
        // Only emptiness is logged, so the id never reaches the log.
        Logger.i(TAG, "Set HW user id is empty: " + StringUtils.isEmpty(hwUserId));
        eventReport.setHwUserId(hwUserId);
    }

    /**
     * 设置广告标识符
     *
     * @param oaid oaid
     * @param oaIdTracking oaIdTracking
     */
    public void setOaid(String oaid, boolean oaIdTracking) {
        Logger.i(TAG, "setOaid");
        // Only the ops backend receives the OAID and tracking flag; the event backend is not
        // updated here.
        opsReport.setOaid(oaid, oaIdTracking);
    }

    /**
     * setReportSettingCallback
     *
     * @param reportSettingCallback reportSettingCallback
     */
    public void setReportSettingCallback(ReportSettingCallback reportSettingCallback) {
        // A null callback is logged and ignored, so no backend call is made. Only the event
        // backend gets a new callback.
        if (reportSettingCallback == null) {
            Logger.e(TAG, "ReportSettingCallback is null!");
            return;
        }
        eventReport.setReportSettingCallback(reportSettingCallback);
    }

    /**
     * 是否需要上报Oversea
     *
     * @param desensitization 是否需要上报Oversea
     * @return boolean
     */
    public boolean shouldReportOversea(boolean desensitization) {
        // The flag is passed to the event backend, which decides the result.
        return eventReport.shouldReportOversea(desensitization);
    }
}
