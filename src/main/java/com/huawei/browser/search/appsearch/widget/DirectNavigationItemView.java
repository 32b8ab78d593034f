/*
 * Shows a navigation suggestion in direct search results and reports its exposure using the search
 * key, request ID, session ID and the suggestion's app info. Data binding calls bindSearchData,
 * which forwards to setData. setData stores the values, sets up monitoring for the app info, then
 * ends any running item and service exposure and stops the expose task, so exposure is measured
 * afresh for the new data. When the suggestion is a product creative, onItemExposeReport skips the
 * navigation report, and trafficTraceInfo is taken from the suggestion only in that case;
 * otherwise it is cleared to null.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import java.util.Optional;

/**
 * direct search navigation item view.
 */
public class DirectNavigationItemView extends SearchProductExposeView {
    private static final String TAG = "DirectNavigationItemView";

    /**
     * Stays null until a non-null suggestion is set; it is passed as is to both initMonitorInfo
     * and the navigation expose report.
     */
    @Nullable
    private AppInfo appInfo = null;

    /**
     * Starts empty rather than null, but setData overwrites it with whatever the binding passes,
     * including null.
     */
    private String sessionId = "";

    private String searchKey = "";

    public DirectNavigationItemView(Context context) {
        super(context);
    }

    public DirectNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectNavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With requireAll = true the adapter runs only when all four attributes are bound, and a
     * change to any of them re-runs setData with all four values.
     */
    @BindingAdapter(value = {"searchKey", "searchReqID", "sessionID", "navigationSuggestion"},
            requireAll = true)
    public static void bindSearchData(DirectNavigationItemView itemView, String searchKey,
        String reqID, String sessionID, AppNavigationSuggestionModel suggestion) {
        itemView.setData(searchKey, reqID, sessionID, suggestion);
    }

    /**
     * Used only through the Optional in setData, so a suggestion without a collect param leaves
     * the previously set param in place.
     */
    private void setExposeDataCollectParam(
        ExposeDataCollectParam exposeDataCollectParam) {
        this.exposeDataCollectParam = exposeDataCollectParam;
    }

    @Override
    protected void doExposeReport(long mutilAdSlotExposeTime) {
        // Positions are read from the base view when the report fires, not when data was set, so
        // they reflect where the item is at exposure time.
        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(sessionId)
            .withAbsolutePos(getAbsolutePos())
            .withRelativePos(getRelativePos())
            .withKey(searchKey)
            .withSearchReqId(searchReqId)
            .withTrafficTraceInfo(trafficTraceInfo)
            .build();
        DirectSearchReportUtils.reportNavigationExpose(appInfo, reportData,
            mutilAdSlotExposeTime);
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onItemExposeReport(long mutilAdSlotExposeTime) {
        // 如果直接返回的是产品创作,则不走之前的上报逻辑
        if (isSupportProductCreative) {
            return;
        }
        // The exposure time is passed through to the report unchanged.
        doExposeReport(mutilAdSlotExposeTime);
    }

    /**
     * set data to view.
     *
     * @param searchKey searchKey
     * @param reqID sending search request ID
     * @param sessionID search session ID
     * @param navigationSuggestion navigation Suggestion model
     */
    public void setData(String searchKey, String reqID, String sessionID,
                        AppNavigationSuggestionModel navigationSuggestion) {
        // These three values are assigned before the null check, so they update even when the
        // suggestion is null.
        this.searchKey = searchKey;
        this.searchReqId = reqID;
        this.sessionId = sessionID;
        setSuggestionModel(navigationSuggestion);
        // With a null suggestion, appInfo, isSupportProductCreative and trafficTraceInfo keep the
        // values from the previous call, and initMonitorInfo below gets that earlier appInfo.
        if (navigationSuggestion != null) {
            this.appInfo = navigationSuggestion.getAppInfo();
            this.isSupportProductCreative = navigationSuggestion.isSupportProductCreative();
            this.trafficTraceInfo =
                isSupportProductCreative ? navigationSuggestion.getTrafficTraceInfo() : null;
            Optional.ofNullable(navigationSuggestion.getExposeDataCollectParam())
                .ifPresent(it -> this.setExposeDataCollectParam(it));
        }
        // Monitoring is set up first. Then the running exposure is ended and the task stopped, so
        // an exposure begun for earlier data is not completed against the new data.
        initMonitorInfo(appInfo);
        onEndItemExpose(false);
        onEndServiceExpose();
        stopExposeTask();
    }
}
