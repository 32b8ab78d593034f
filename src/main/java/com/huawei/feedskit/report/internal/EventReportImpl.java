/*
 * Implements EventReport by configuring the shared EventReportManager and passing events and
 * settings on to it. init configures the manager at once when the settings carry a server URL.
 * Otherwise it fetches the URL on the network executor and configures the manager in the
 * completion, with initLock and initState keeping a second configuration from happening. After
 * configuring, it tells EventModuleInitHandler, so any cache clear that was waiting can run, and
 * then calls onInitSuccess. Each onEvent overload first filters through shouldReportOversea, which
 * depends on the callback stored by init. It then queues the event as desensitized or plain, and
 * may flush that same queue right away.
 */
package com.huawei.feedskit.report.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.EventReport;
import com.huawei.feedskit.report.api.ReportSetting;
import com.huawei.feedskit.report.api.ReportSettingCallback;
import com.huawei.feedskit.report.api.ReportType;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.EventReportManager;
import com.huawei.hicloud.report.entity.EventDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReportImpl implements EventReport {
    private static final String TAG = "EventReportImpl";

    /**
     * Joins the AB trace values in setAbTranceInfo.
     */
    private static final String SEPARATOR = "|";

    @NonNull
    private final EventReportManager eventReportManager;

    /**
     * Null until init or setReportSettingCallback runs. While it is null, getStartType returns an
     * empty string, canPrintReportDetail and shouldReportOversea return false, and so every
     * onEvent call is dropped.
     */
    @Nullable
    private ReportSettingCallback reportSettingCallback;

    /**
     * Only setDisablePersonalizedContent updates this field. initEventReportSettings pushes the
     * settings value to the manager but leaves this field as it is, so shouldReportOversea reads
     * false here until the setter is called.
     */
    private boolean disablePersonalizedContent;

    /**
     * set AbTrace Info list
     */
    private HashMap<String, String> abTraceInfoMap = new HashMap<>();

    public EventReportImpl() {
        eventReportManager = EventReportManager.getInstance();
    }

    private String getStartType() {
        return reportSettingCallback == null ? "" : reportSettingCallback.getStartType();
    }

    /**
     * The manager is fully configured and its init has run before EventModuleInitHandler is
     * notified. A clear requested earlier therefore reaches a manager that is already initialised.
     * onInitSuccess is called last.
     */
    private void initEventReportSettings(@NonNull Context context, @NonNull String eventReportServer,
                                         @NonNull ReportSetting setting, @NonNull ReportSettingCallback callback) {
        String channelId;
        // Masking is enabled only when the setting reports that the device is outside China.
        eventReportManager.getBuilder()
                .setEnableMask(!setting.isInChina())
                .setServiceLoc(setting.getServiceLocation())
                .setServerUrl(eventReportServer);

        eventReportManager.setGuestID(callback.getGuestUserName());
        eventReportManager.setAppId(setting.getAppId());
        eventReportManager.setOaid(setting.getOaid());
        eventReportManager.setServiceMode(setting.getServiceMode());
        eventReportManager.setIsTrialMode(setting.isTrialMode());

        eventReportManager.setGaid(setting.getGaid());
        eventReportManager.setHbid(setting.getHbid());
        eventReportManager.setHbIdState(setting.getHbIdState());
        eventReportManager.setHbIdHash(setting.getHbIdHash());
        eventReportManager.setDisablePersonalizedContent(setting.isDisablePersonalizedContent());
        eventReportManager.setAccountBrandId(setting.getAccountBrandId());

        // The channel ID is read from the application context, while the app type uses the context
        // that was passed in.
        channelId = ProductDataUtils.getChannelId(ContextUtils.getApplicationContext());
        eventReportManager.setProductChannelId(channelId);
        eventReportManager.setAppType(ProductDataUtils.getAppType(context));

        // Picks user ID type 1 or 2 depending on whether the ID is empty.
        setHwUserId(setting.getHwUserId());
        // The GPS flag is handed over as a lambda, so the manager reads it from the callback
        // instead of getting a value fixed at this point.
        eventReportManager.init(context, () -> callback.getSupportUseGpsInfo());

        EventModuleInitHandler.getInstance().handleEventReportInit();

        callback.onInitSuccess(ReportType.REPORT_TYPE_EVENT);
    }

    public boolean canPrintReportDetail() {
        return reportSettingCallback != null && reportSettingCallback.canPrintReportDetail();
    }

    @Override
    public void clearCache() {
        Logger.i(TAG, "clearCache");
        // Passes 0 straight to the manager's onClear.
        eventReportManager.onClear(0);
    }

    /**
     * report all event cache
     */
    @Override
    public void doReport() {
        // Flushes the desensitized queue first and then the plain queue. Each flush refreshes the
        // guest ID before it runs.
        doReport(true);
        doReport(false);
    }

    private void doReport(boolean isDesensitization) {
        if (reportSettingCallback != null) {
            // Picks up a guest name that changed after init. With no callback, the guest ID set
            // last stays in use.
            eventReportManager.setGuestID(reportSettingCallback.getGuestUserName());
        }
        if (isDesensitization) {
            eventReportManager.onReportDesensitization();
        } else {
            eventReportManager.onReport();
        }
    }

    /**
     * Guards initState for both the synchronous path and the asynchronous completion.
     */
    private final Object initLock = new Object();

    /**
     * Moves from DEFAULT to INITIALIZING while a fetch is pending, then to INITIALIZED. If the
     * fetched server is empty, the state returns to DEFAULT so a later init can try again.
     */
    private InitState initState = InitState.INIT_STATE_DEFAULT;

    public boolean hasInit() {
        synchronized (initLock) {
            return initState == InitState.INIT_STATE_INITIALIZED;
        }
    }

    /**
     * Init event report, synchronously when the server is known, else after fetching it asynchronously.
     */
    public void init(@NonNull Context context, @NonNull ReportSetting reportSetting,
                     @NonNull ReportSettingCallback callback) {
        Logger.i(TAG, "Init eventReport begin.");
        synchronized (initLock) {
            // A repeated init after success only signals success again. It neither reconfigures
            // the manager nor replaces the stored callback.
            if (initState == InitState.INIT_STATE_INITIALIZED) {
                Logger.i(TAG, "Has init success already.");
                callback.onInitSuccess(ReportType.REPORT_TYPE_EVENT);
                return;
            }

            // The callback is stored before the server check, so event filtering already works
            // while the asynchronous fetch is pending.
            reportSettingCallback = callback;
            String eventReportServerUrl = reportSetting.getEventReportServer();
            if (eventReportServerUrl != null && !StringUtils.isEmpty(eventReportServerUrl)) {
                initEventReportSettings(context, eventReportServerUrl, reportSetting, callback);
                initState = InitState.INIT_STATE_INITIALIZED;
                Logger.i(TAG, "Init sync eventReport finished");
                return;
            }

            // An init call made while in this state also starts a fetch. The INITIALIZED check in
            // the completion means only the first non-empty result configures the manager.
            initState = InitState.INIT_STATE_INITIALIZING;
            // The completion takes initLock again before it reads or changes the state.
            FeedsKitExecutors.instance().networkIo().promise(callback::getEventReportServer)
                    .thenAccept(serverResult -> {
                        synchronized (initLock) {
                            // A synchronous init or another fetch may have finished while this
                            // fetch was running.
                            if (initState == InitState.INIT_STATE_INITIALIZED) {
                                Logger.i(TAG, "Init async already init.");
                                return;
                            }

                            if (StringUtils.isEmpty(serverResult.getResult())) {
                                // onInitSuccess is not called on this path.
                                initState = InitState.INIT_STATE_DEFAULT;
                                Logger.e(TAG, "Init async fail, event report server is empty!");
                                return;
                            }

                            initEventReportSettings(context, serverResult.getResult(), reportSetting, callback);
                            initState = InitState.INIT_STATE_INITIALIZED;
                            Logger.i(TAG, "Init async eventReport finished");
                        }
                    });
        }
    }

    @WorkerThread
    @Override
    public void onEvent(String event, EventDetailEntity extraData, int reportVersion, boolean isOversea,
                        boolean reportImmediately, boolean desensitization) {
        // Passes -1 as curTime, and the manager receives it unchanged.
        onEvent(event, extraData, reportVersion, isOversea, reportImmediately, desensitization, -1);
    }

    @WorkerThread
    @Override
    public void onEvent(String event, EventDetailEntity extraData, int reportVersion, boolean isOversea,
                        boolean reportImmediately, boolean desensitization, long curTime) {
        // Events are dropped without any log when the filter rejects them, including before any
        // callback is set.
        if (!shouldReportOversea(isOversea)) {
            return;
        }

        String startType = getStartType();
        if (desensitization) {
            eventReportManager.onEventDesensitization(event, reportVersion, startType, curTime, extraData);
        } else {
            eventReportManager.onEvent(event, reportVersion, startType, curTime, extraData);
        }

        // Here the detail is printed before the optional flush. The Map overload prints after the
        // flush, through ReportManager.
        printReportDetail(event, extraData, reportVersion, reportImmediately, curTime);
        if (reportImmediately) {
            // Flushes only the queue that this event went into.
            doReport(desensitization);
        }
    }

    @WorkerThread
    @Override
    public void onEvent(String event, Map<String, String> extraData, int reportVersion, boolean isOversea,
                        boolean reportImmediately, boolean desensitization) {
        onEvent(event, extraData, reportVersion, isOversea, reportImmediately, desensitization, -1);
    }

    @WorkerThread
    @Override
    public void onEvent(String event, Map<String, String> extraData, int reportVersion, boolean isOversea,
                        boolean reportImmediately, boolean desensitization, long curTime) {
        if (!shouldReportOversea(isOversea)) {
            return;
        }
        String startType = getStartType();
        if (desensitization) {
            eventReportManager.onEventDesensitization(event, reportVersion, startType, curTime, extraData);
        } else {
            eventReportManager.onEvent(event, reportVersion, startType, curTime, extraData);
        }
        if (reportImmediately) {
            doReport(desensitization);
        }
        // Logs through ReportManager rather than through this class's printReportDetail.
        ReportManager.instance().printDetailReport(event, extraData, reportVersion, reportImmediately, curTime);
    }

    public void printReportDetail(String event, EventDetailEntity eventDetailEntity, int reportVersion,
                                  boolean reportImmediately, long curTime) {
        printReportDetail(event, null, eventDetailEntity, reportVersion, reportImmediately, curTime);
    }

    public void printReportDetail(String event, @Nullable Map<String, String> eventDetails,
                                  @Nullable EventDetailEntity eventDetailEntity, int reportVersion,
                                  boolean reportImmediately, long curTime) {
        // Full properties are logged only when the callback allows it. If both are given, the map
        // wins over the entity. Otherwise, on debuggable builds, only the event name and version
        // are logged.
        if (canPrintReportDetail()) {
            String value = null;
            if (eventDetails != null) {
                value = eventDetails.toString();
            } else if (eventDetailEntity != null) {
                value = GsonUtils.instance().toJson(eventDetailEntity);
            }
            Logger.i(TAG, "Event Report: Event: " + event + ", reportVersion = " + reportVersion
                    + ", reportImmediately = " + reportImmediately + " Properties Value: " + value + ", timestamp = "
                    + curTime);
        } else if (Logger.isDebuggable()) {
            Logger.d(TAG, "Event Report: Event: " + event + ", reportVersion = " + reportVersion);
        }
    }

    /**
     * Keeps one value per page, so a new value replaces the old one for that page. It then sends
     * all stored values joined with "|". For example, page A mapped to x and page B mapped to y
     * gives "x|y" or "y|x", because HashMap order is not defined.
     */
    public synchronized void setAbTranceInfo(String pageName, String abTranceInfo) {
        if (StringUtils.isEmpty(pageName) || StringUtils.isEmpty(abTranceInfo)) {
            Logger.w(TAG, "tag or abTraceInfo is empty");
            return;
        }
        abTraceInfoMap.put(pageName, abTranceInfo);
        eventReportManager.setAbTraceInfo(StringUtils.join(SEPARATOR, new ArrayList<>(abTraceInfoMap.values())));
    }

    public void updateAccountBrandId(@NonNull String accountBrandId) {
        eventReportManager.setAccountBrandId(accountBrandId);
    }

    public void setReportSettingCallback(ReportSettingCallback reportSettingCallback) {
        this.reportSettingCallback = reportSettingCallback;
    }

    public void setDisablePersonalizedContent(boolean disablePersonalizedContent) {
        this.disablePersonalizedContent = disablePersonalizedContent;
        this.eventReportManager.setDisablePersonalizedContent(this.disablePersonalizedContent);
    }

    public void setHwUserId(@Nullable String hwUserId) {
        // A null or empty ID is still passed on, but with type 1. A non-empty ID uses type 2.
        if (StringUtils.isEmpty(hwUserId)) {
            eventReportManager.setUserID(1, hwUserId);
        } else {
            eventReportManager.setUserID(2, hwUserId);
        }
    }

    public void setGuestUserName(String userName) {
        eventReportManager.setGuestID(userName);
    }

    public void setHbIdHash(String hbIdHash) {
        eventReportManager.setHbIdHash(hbIdHash);
    }

    public void setHbid(String hbid) {
        eventReportManager.setHbid(hbid);
    }

    public void setHbIdState(String hbIdState) {
        eventReportManager.setHbIdState(hbIdState);
    }

    /**
     * With no callback, the result is false. In China it is true whatever the argument is.
     * Elsewhere it is true only when the event is marked for oversea reporting and personalized
     * content is not disabled. For example, outside China with isReportOversea true and the flag
     * set, the result is false.
     */
    public boolean shouldReportOversea(boolean isReportOversea) {
        if (reportSettingCallback == null) {
            return false;
        }

        if (reportSettingCallback.isInChina()) {
            return true;
        }

        return isReportOversea && !disablePersonalizedContent;
    }
}
