/*
 * Receives page analytics events from JavaScript through the searchContentAnalysis action and
 * routes them to optional handlers supplied by the host. The argument is a nested array [event,
 * extInfo]: event "FRQ" goes with extInfo to the ReportConsumer, event "QTAG" sends extInfo to the
 * SearchContentAnalysisDelegate, and any other event is dropped. Which handlers exist depends on
 * the constructor used; either may be null. Malformed input is logged and ignored, and the page
 * never receives a reply.
 */
package com.huawei.feedskit.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;

/**
 * 页面分析数据的消费插件，提供接口 {@link WebAnalyticsPlugin.Actions#SEARCH_CONTENT_ANALYSIS}。
 *
 * <p>使用此插件时可提供上报接口 {@link ReportConsumer} 和
 * 搜索事件分析接口 {@link SearchContentAnalysisDelegate}
 */
public class WebAnalyticsPlugin extends HwbrPlugin {

    private static final String TAG = "WebAnalyticsPlugin";

    /**
     * Event name whose extInfo is forwarded to reportConsumer.onReport.
     */
    private static final String ANALYSIS_FOR_NEWSFEED_DETAIL = "FRQ";

    /**
     * Event name whose extInfo is forwarded to searchContentAnalysisDelegate.
     */
    private static final String ANALYSIS_FOR_SEARCH_RESULT_PAGE = "QTAG";

    /**
     * 插件名称
     */
    public static final String PLUGIN_NAME = "webAnalytics";

    /**
     * Null when built with the delegate-only constructor; "FRQ" events are then dropped.
     */
    @Nullable private ReportConsumer reportConsumer;

    /**
     * Null when built with the consumer-only constructor; "QTAG" events are then dropped.
     */
    @Nullable private SearchContentAnalysisDelegate searchContentAnalysisDelegate;

    /**
     * Construct the object and pass in an {@link WebAnalyticsPlugin.ReportConsumer } if want to handle
     * report by yourself
     *
     * @param reportConsumer ReportConsumer
     */
    public WebAnalyticsPlugin(@NonNull ReportConsumer reportConsumer) {
        this(reportConsumer, null);
    }

    /**
     * if you want to analyze the search result event by youself, you can pass a delegate in, and the
     * message events report inside search result page will be delivered to you.
     *
     * @param searchContentAnalysisDelegate SearchContentAnalysisDelegate
     */
    public WebAnalyticsPlugin(@NonNull SearchContentAnalysisDelegate searchContentAnalysisDelegate) {
        this(null, searchContentAnalysisDelegate);
    }

    /**
     * Either argument may be null; with both null the plugin still accepts calls but forwards
     * nothing.
     */
    public WebAnalyticsPlugin(
            @Nullable ReportConsumer reportConsumer,
            @Nullable SearchContentAnalysisDelegate searchContentAnalysisDelegate) {
        this.reportConsumer = reportConsumer;
        this.searchContentAnalysisDelegate = searchContentAnalysisDelegate;
    }

    /**
     * Description ReportConsumer
     */
    public interface ReportConsumer {
        /**
         * onReport
         *
         * @param tag tag
         * @param data data
         */
        void onReport(@NonNull String tag, @NonNull String data);
    }

    /**
     * 搜索事件分析接口
     */
    public interface SearchContentAnalysisDelegate {
        /**
         * 搜索事件分析接口
         *
         * @param extraInfo extraInfo
         */
        void searchContentAnalysis(@NonNull String extraInfo);
    }

    public interface Actions {
        /**
         * searchContentAnalysis
         */
        String SEARCH_CONTENT_ANALYSIS = "searchContentAnalysis";
    }

    @Override
    protected void pluginInitialize(
            @NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors,
            @NonNull List<String> eventActions) {
        Logger.i(getPluginTag(TAG), "WebAnalyticsPlugin init");
        // Only searchContentAnalysis is registered, as an asynchronous action.
        actionExecutors.put(
                Actions.SEARCH_CONTENT_ANALYSIS,
                (args, connectorContext) -> searchContentAnalysis(args, connectorContext));
    }

    private boolean searchContentAnalysis(
            @NonNull JSONArray args, CallbackContext mCallbackContext) {
        // Index 0 must hold a nested array; optJSONArray gives null for a missing or non-array
        // element, so for example ["FRQ","x"] is rejected here because element 0 is a string.
        if (args.length() <= 0 || args.optJSONArray(0) == null) {
            Logger.i(getPluginTag(TAG), "searchContentAnalysis param is empty.");
            return true;
        }

        JSONArray array = args.optJSONArray(0);
        // Both event and extInfo are needed; for example [["FRQ"]] ends here.
        if (array.length() < 2) {
            Logger.i(getPluginTag(TAG), "searchContentAnalysis param length invalid!");
            return true;
        }
        Logger.i(getPluginTag(TAG), "search content analysis.");

        String event = array.optString(0);
        // An empty event name ends the call before any routing.
        if (StringUtils.isEmpty(event)) {
            Logger.i(getPluginTag(TAG), "param event is empty!");
            return true;
        }
        Logger.i(TAG, "event is " + event);

        String extInfo = array.optString(1);
        if (StringUtils.isEmpty(extInfo)) {
            Logger.i(getPluginTag(TAG), "param extInfo is empty!");
            return true;
        }

        // Example: [["FRQ","{...}"]] calls onReport("FRQ", "{...}"), [["QTAG","abc"]] calls
        // searchContentAnalysis("abc"), and any other event falls through both branches.
        if (StringUtils.equals(event, ANALYSIS_FOR_NEWSFEED_DETAIL)) {
            Optional.ofNullable(reportConsumer)
                    .ifPresent(consumer -> consumer.onReport(event, extInfo));
        } else if (StringUtils.equals(event, ANALYSIS_FOR_SEARCH_RESULT_PAGE)) {
            Optional.ofNullable(searchContentAnalysisDelegate)
                    .ifPresent(delegate -> delegate.searchContentAnalysis(extInfo));
        }

        // Returns true on every path without calling mCallbackContext.
        return true;
    }
}
