/*
 * Item view for a top website suggestion, built on SearchProductExposeView and filled by data
 * binding. setData takes the AppInfo from the suggestion and picks a report URL. It also sets the
 * product-creative flag, traffic trace info and the expose-data parameter inherited from the
 * superclass, then stops all pending exposure. Item exposure from the base timer reports a top-web
 * exposure only for suggestions that are not product creatives; doExposeReport builds the report
 * either way.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.model.WebsiteSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import java.util.Optional;

public class DirectSearchWebItemView extends SearchProductExposeView {
    private static final String LOG_TAG = "DirectSearchWebItemView";
    /**
     * Data binding calls this only when all four attributes are set in the layout, because
     * requireAll defaults to true.
     */
    @BindingAdapter({"searchKey", "searchReqID", "sessionID", "topWebSiteSuggestion"})
    public static void bindSearchData(DirectSearchWebItemView view, String searchKey,
            String searchReqID, String sessionID, WebsiteSuggestionModel topWebSiteSuggestion) {
        view.setData(searchKey, searchReqID, sessionID, topWebSiteSuggestion);
    }

    @Nullable
    private AppInfo appInfo = null;
    /**
     * Starts as an empty string and is replaced in setData by the download URL or the suggestion
     * title.
     */
    @Nullable
    private String reportUrl = "";
    private String sessionId = "";
    private String searchKey = "";

    public DirectSearchWebItemView(Context context) {
        super(context);
    }

    public DirectSearchWebItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectSearchWebItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Private setter used as a method reference in setData.
     */
    private void setExposeDataCollectParam(ExposeDataCollectParam exposeDataCollectParam) {
        this.exposeDataCollectParam = exposeDataCollectParam;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onItemExposeReport(long timestamp) {
        // Product-creative suggestions produce no top-web report from the base-class item timer.
        if (isSupportProductCreative) {
            return;
        }
        doExposeReport(timestamp);
    }

    @Override
    protected void doExposeReport(long timestamp) {
        // trafficTraceInfo is null unless the suggestion supports a product creative.
        ReportData reportData = new ReportData.ReportDataBuilder()
                .withSessionId(sessionId)
                .withAbsolutePos(getAbsolutePos())
                .withRelativePos(getRelativePos())
                .withKey(searchKey)
                .withSearchReqId(searchReqId)
                .withTrafficTraceInfo(trafficTraceInfo)
                .build();
        DirectSearchReportUtils.reportTopWebExpose(reportUrl, appInfo, reportData, timestamp);
    }

    /**
     * A non-null suggestion with no AppInfo clears the URL, the flag and the trace info, resets
     * every exposure task and returns early. A null suggestion skips both branches and only resets
     * the monitors and exposure state.
     */
    public void setData(String searchKey, String reqID, String sessionID,
            WebsiteSuggestionModel topWebSiteSuggestion) {
        this.searchKey = searchKey;
        this.searchReqId = reqID;
        this.sessionId = sessionID;
        setSuggestionModel(topWebSiteSuggestion);
        if (topWebSiteSuggestion != null) {
            appInfo = topWebSiteSuggestion.getAppInfo();
            if (appInfo == null) {
                reportUrl = "";
                isSupportProductCreative = false;
                trafficTraceInfo = null;
                initMonitorInfo(appInfo);
                onEndItemExpose(false);
                onEndServiceExpose();
                stopExposeTask();
                return;
            }
            // An empty download URL falls back to the title. For example, with a download URL of
            // "" and a title of "News", the report URL becomes "News".
            reportUrl = TextUtils.isEmpty(appInfo.getDownUrl()) ? topWebSiteSuggestion.getTitle()
                    : appInfo.getDownUrl();

            //非内容铺类型无需trafficTraceInfo，默认null
            isSupportProductCreative = topWebSiteSuggestion.isSupportProductCreative();
            trafficTraceInfo = isSupportProductCreative
                    ? topWebSiteSuggestion.getTrafficTraceInfo() : null;

            // The inherited parameter is replaced only when the suggestion supplies one; otherwise
            // the previous value stays.
            Optional.ofNullable(topWebSiteSuggestion.getExposeDataCollectParam())
                    .ifPresent(this::setExposeDataCollectParam);
        }
        // Monitors are rebuilt and every pending exposure is cancelled, so the new data waits the
        // full delay before it reports.
        initMonitorInfo(appInfo);
        onEndItemExpose(false);
        onEndServiceExpose();
        stopExposeTask();
    }
}
