/*
 * Item view for fast app and service suggestions that sends the item exposure through
 * DirectSearchReportUtils. setData stores the request id, session, search key and AppInfo, and
 * derives whether the suggestion is a fast-app card. It then resets both exposure tracks in the
 * base class, so the new data waits the full delay before it reports.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;

public class DirectSearchFastAppAndServiceItemView extends DirectSearchBaseView {
    private static final String LOG_TAG = "DirectSearchFastAppAndServiceItemView";

    @Nullable private AppInfo appInfo;
    @Nullable private String sessionId;
    @Nullable private String searchKey;

    private boolean isSupportProductCreative;

    public DirectSearchFastAppAndServiceItemView(Context context) {
        super(context);
    }

    public DirectSearchFastAppAndServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectSearchFastAppAndServiceItemView(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onItemExposeReport(long timestamp) {
        ReportData reportData = new ReportData.ReportDataBuilder()
                .withSessionId(sessionId)
                .withAbsolutePos(getAbsolutePos())
                .withRelativePos(getRelativePos())
                .withKey(searchKey)
                .withSearchReqId(searchReqId)
                .build();

        DirectSearchReportUtils.reportFastAppAndServiceExpose(
                isSupportProductCreative, appInfo, reportData, timestamp);
    }

    /**
     * A null suggestion leaves appInfo null, the creative flag false and the monitor lists empty.
     * Ending item exposure with false clears the repeat flag, so if searchReqId equals the id
     * already reported, no new item exposure is sent.
     */
    public void setData(String searchReqId, FastAppSuggestionModel fastAppAndServiceSuggestion,
            String sessionID, String searchKey) {
        this.searchReqId = searchReqId;
        this.appInfo = fastAppAndServiceSuggestion == null
                ? null : fastAppAndServiceSuggestion.getAppInfo();
        this.sessionId = sessionID;
        this.searchKey = searchKey;
        // The flag tells the report call whether this is a fast-app card, and is false when the
        // suggestion is null.
        isSupportProductCreative = fastAppAndServiceSuggestion != null
                && fastAppAndServiceSuggestion.isFastAppCard();
        setSuggestionModel(fastAppAndServiceSuggestion);
        initMonitorInfo(this.appInfo);
        onEndItemExpose(false);
        onEndServiceExpose();
    }
}
