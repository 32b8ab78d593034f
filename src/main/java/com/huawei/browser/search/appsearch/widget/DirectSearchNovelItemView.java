/*
 * Item view for novel suggestions whose item exposure goes one of two ways. Suggestions that
 * support a product creative report through NovelProductReportUtils; the rest report through
 * DirectSearchReportUtils with the AppInfo. setData sets all of this from the suggestion and
 * resets both exposure tracks in the base class.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.NovelProductReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

public class DirectSearchNovelItemView extends DirectSearchBaseView {
    private static final String LOG_TAG = "DirectSearchNovelItemView";
    @Nullable private AppInfo appInfo;
    @Nullable private String sessionId;
    @Nullable private String searchKey;
    private boolean isSupportProductCreative;
    /**
     * Creative passed to NovelProductReportUtils; it is null when the suggestion is null.
     */
    @Nullable
    private ProductCreative productCreative;

    public DirectSearchNovelItemView(Context context) {
        super(context);
    }

    public DirectSearchNovelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectSearchNovelItemView(Context context,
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
        if (isSupportProductCreative) {
            NovelProductReportUtils.reportNovel(productCreative,
                reportData, "104");
        } else {
            DirectSearchReportUtils.reportNovelExpose(appInfo, reportData, timestamp);
        }
    }

    /**
     * A null suggestion clears appInfo and productCreative and turns the creative path off. Ending
     * item exposure with false means an already reported request id will not expose again.
     */
    public void setData(String searchReqId, AppSuggestion readNovelSuggestion,
            String sessionID, String searchKey) {
        this.searchReqId = searchReqId;
        this.appInfo = readNovelSuggestion == null
                ? null : readNovelSuggestion.getAppInfo();
        isSupportProductCreative = readNovelSuggestion != null
                && readNovelSuggestion.isSupportProductCreative();
        productCreative = readNovelSuggestion != null
            ? readNovelSuggestion.getProductCreative() : null;
        this.sessionId = sessionID;
        this.searchKey = searchKey;
        setSuggestionModel(readNovelSuggestion);
        initMonitorInfo(this.appInfo);
        onEndItemExpose(false);
        onEndServiceExpose();
    }
}
