/*
 * Exposes reporting to a JavaScript bridge as three named actions: one tells the page whether the
 * event and operations reporters are initialized, and two forward a page's report payload to
 * ReportManager. pluginInitialize binds each action name to a handler. The two report handlers
 * return at once and do their parsing and forwarding on the report executor, so the page's
 * callback is answered later from that thread. A short or malformed argument array gets an error
 * or JSON-exception result instead of a report.
 */
package com.huawei.feedskit.report.plugins;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.report.api.ReportType;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportPlugin extends HwbrPlugin {
    public static final String PLUGIN_NAME = "report";

    private static final String TAG = "ReportPlugin";

    /**
     * Maps the type string a page passes to hasInit: bi checks the operations reporter, event
     * checks the event reporter, and all requires both.
     */
    enum PluginReportType {
        BI("bi"),
        EVENT("event"),
        ALL("all");

        private final String type;

        PluginReportType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Names the page uses to call this plugin; pluginInitialize registers each one.
     */
    public interface Actions {
        String HAS_INIT = "hasInit";
        String BI_REPORT = "biReport";
        String EVENT_REPORT = "eventReport";
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutorMap,
        @NonNull Map<String, SyncActionExecutor> syncActionExecutorMap, @NonNull List<String> urlList) {
        actionExecutorMap.put(Actions.HAS_INIT, this::handleHasInit);
        actionExecutorMap.put(Actions.BI_REPORT, this::handleBIReport);
        actionExecutorMap.put(Actions.EVENT_REPORT, this::handleEventReport);
    }

    /**
     * Every BI event ID passes through this hook before reporting; here it returns the ID
     * unchanged, and a subclass may override it to rewrite IDs.
     */
    protected String addPrefixToEventId(String eventId) {
        return eventId;
    }

    /**
     * Runs on the calling thread, unlike the report actions. It expects array[0] to be bi, event
     * or all. It answers STATUS_OK with the boolean, or error() for an empty array or an unknown
     * type.
     */
    private boolean handleHasInit(@NonNull JSONArray array, CallbackContext callbackContext) throws JSONException {
        if (array.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.error();
            return true;
        }
        Logger.i(getPluginTag(TAG), "jsonArray is " + array.toString());
        boolean hasInit = false;
        String reportType = array.getString(0);
        if (StringUtils.equals(reportType, PluginReportType.BI.getType())) {
            hasInit = ReportManager.instance().hasInit(ReportType.REPORT_TYPE_OPERATIONS);
        } else if (StringUtils.equals(reportType, PluginReportType.EVENT.getType())) {
            hasInit = ReportManager.instance().hasInit(ReportType.REPORT_TYPE_EVENT);
        } else if (StringUtils.equals(reportType, PluginReportType.ALL.getType())) {
            // For all the result is true only when both reporters are ready; once the event check
            // is false, && skips the operations check.
            hasInit = ReportManager.instance().hasInit(ReportType.REPORT_TYPE_EVENT)
                && ReportManager.instance().hasInit(ReportType.REPORT_TYPE_OPERATIONS);
        } else {
            Logger.w(getPluginTag(TAG), "input report type invalid.");
            callbackContext.error();
            return true;
        }
        Logger.i(getPluginTag(TAG), "reportType is " + reportType + ", hasInit is " + hasInit);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, hasInit));
        return true;
    }

    private boolean handleBIReport(@NonNull JSONArray array, CallbackContext callbackContext) {
        // Returning true marks the action as handled straight away; the outcome reaches the page
        // later through callbackContext, from the report executor.
        FeedsKitExecutors.instance().report().submit(() -> biReportSync(array, callbackContext));
        return true;
    }

    /**
     * The expected array is [0] int serial, [1] event ID, [2] object of fields, and an optional
     * [3] onlyMdapReport that is false when absent. For example, [3, "click", {"a":"x"}] reports
     * serial 3 with ID click, map {a=x} and onlyMdapReport false.
     */
    private void biReportSync(@NonNull JSONArray array, CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "biReportSync " + array.length());
        if (array.length() < 3) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(), "input params array length invalid."));
            return;
        }
        try {
            // getInt and the getters below throw JSONException for a missing or wrongly typed
            // entry, which the catch turns into a result for the page.
            int eventSerial = array.getInt(0);
            String eventId = addPrefixToEventId(array.getString(1));
            JSONObject eventMsg = array.getJSONObject(2);
            if (eventMsg == null) {
                Logger.w(getPluginTag(TAG), "no event message");
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                    PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(), "no event message"));
                return;
            }
            // LinkedHashMap keeps the fields in the order the JSONObject iterates them. If
            // getString rejects any single value, nothing is reported.
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            Iterator<String> iterator = eventMsg.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                eventMap.put(key, eventMsg.getString(key));
            }
            boolean onlyMdapReport = array.optBoolean(3);
            ReportManager.instance().getOpsReport().onEvent(eventSerial, eventId, eventMap, onlyMdapReport);
            callbackContext.success();
        } catch (JSONException e) {
            Logger.w(getPluginTag(TAG), "bi report input is invalid when biReportSync!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(), "bi report input is invalid when biReportSync!"));
        }
    }

    private boolean handleEventReport(@NonNull JSONArray array, CallbackContext callbackContext) {
        FeedsKitExecutors.instance().report().submit(() -> eventReportSync(array, callbackContext));
        return true;
    }

    /**
     * The order here differs from biReportSync: [0] event name, [1] serial, [2] fields object,
     * then optional booleans [3] isRealtime, [4] onlyMdapReport and [5] reportDirectly, each false
     * if absent. Reached through eventReport, this already runs on the report executor.
     */
    protected void eventReportSync(@NonNull JSONArray array, CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "eventReportSync " + array.length());
        if (array.length() < 3) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(), "input params array length invalid."));
            return;
        }
        try {
            String eventName = array.getString(0);
            int eventSerial = array.getInt(1);
            JSONObject eventMsg = array.getJSONObject(2);
            if (eventMsg == null) {
                Logger.w(getPluginTag(TAG), "no event message");
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                    PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(), "no event message"));
                return;
            }
            // A plain HashMap, so field order is not kept here, unlike the BI path.
            Map<String, String> eventMap = new HashMap<>();
            Iterator<String> iterator = eventMsg.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                eventMap.put(key, eventMsg.getString(key));
            }
            boolean isRealtime = array.optBoolean(3);
            boolean onlyMdapReport = array.optBoolean(4);
            boolean reportDirectly = array.optBoolean(5);
            // The argument order differs from the array order: isRealtime is read from [3] but
            // passed last.
            ReportManager.instance().getEventReport().onEvent(eventName, eventMap, eventSerial, onlyMdapReport,
                reportDirectly, isRealtime);
            callbackContext.success();
        } catch (JSONException e) {
            Logger.w(getPluginTag(TAG), "event report input is invalid when eventReportSync!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                PluginResult.Status.STATUS_JSON_EXCEPTION.ordinal(), "event report input is invalid when eventReportSync!"));
        }
    }
}
