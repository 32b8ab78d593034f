/*
 * Builds the detail-page and report models that the voice-read click path needs from fetched
 * documents or sources. Both createNewsFeedInfo overloads return null when the input cannot yield
 * a page, and the caller treats null as a reason to stop.
 */
package com.huawei.feedskit.voiceread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.StringUtils;

public class VoiceReaderUtils {
    private static final String TAG = "VoiceReaderUtils";

    /**
     * createNewsFeedInfo, create NewsFeedInfo by InfoFlowDoc
     *
     * @param infoFlowDoc InfoFlowDoc
     * @return NewsFeedInfo
     */
    @Nullable
    public static NewsFeedInfo createNewsFeedInfo(@Nullable InfoFlowDoc infoFlowDoc) {
        // A null document gives null without logging. The caller then logs that the NewsFeedInfo
        // is invalid.
        if (infoFlowDoc == null) {
            return null;
        }
        // Reuses the detail activity's own conversion, so voice-read pages are built the same way
        // as feed clicks.
        return DefaultNewsFeedDetailActivity.getNewsFeedInfo(infoFlowDoc);
    }

    /**
     * get InfoFlowDataForReport
     *
     * @param infoFlowDoc infoFlowDoc
     * @return InfoFlowDataForReport
     */
    public static InfoFlowDataForReport getInfoFlowDataForReport(@NonNull InfoFlowDoc infoFlowDoc) {
        // The report data is built from a database record made from the document, not from the
        // document directly.
        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(infoFlowDoc);
        return new InfoFlowDataForReport(infoFlowRecord);
    }

    /**
     * createNewsFeedInfo, create NewsFeedInfo by SourceInfo
     *
     * @param sourceInfo SourceInfo
     * @return NewsFeedInfo
     */
    @Nullable
    public static NewsFeedInfo createNewsFeedInfo(@Nullable SourceInfo sourceInfo) {
        if (sourceInfo == null) {
            Logger.i(TAG, "sourceInfo is null");
            return null;
        }
        String uuid = sourceInfo.getSourceId();
        String sourceUrl = sourceInfo.getUrl();
        // Both the source id and the URL are needed; if either is empty, no page is built.
        if (StringUtils.isEmpty(uuid) || StringUtils.isEmpty(sourceUrl)) {
            Logger.i(TAG, "sourceInfo data is invalid");
            return null;
        }
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo();
        newsFeedInfo.setUuid(uuid);
        newsFeedInfo.setOrgUrl(sourceUrl);
        // Marks the page as a source landing page, so its content type and page type both come
        // from that one constant.
        PageTypeManager.DetailPageType detailPageType = PageTypeManager.DetailPageType.SOURCE_LANDING_PAGE;
        newsFeedInfo.setCType(detailPageType.getCType());
        newsFeedInfo.setPageType(detailPageType.getPageType());
        return newsFeedInfo;
    }
}
