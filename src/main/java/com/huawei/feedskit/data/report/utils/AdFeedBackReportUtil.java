/*
 * Reports a user's removal of an ad from the feed, in two separate ways. The first path turns the
 * deleted InfoFlowRecord into AdComplaintReportParams and sends them through NewsCylaVel under
 * event id 10029. The second path takes the dislike monitor URLs from a NegativeFeedbackMonitor,
 * puts the monitor uuid into each one, and hands them to AdMonitor on the report executor. The two
 * paths share no state, and neither one calls the other.
 */
package com.huawei.feedskit.data.report.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NegativeFeedbackMonitor;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.params.AdComplaintReportParams;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFeedBackReportUtil {
    private static final String AD_DELETE_RCODE = "ad_no_interest";
    private static final String TAG = "FeedsListDialogAdFeedBackReportUtil";

    /**
     * Builds the parameters and hands them to NewsCylaVel on the caller's thread, wrapped in
     * AdEventDataModel.AdComplaintData under event id 10029.
     */
    public static void adFeedbackDoReport(@NonNull InfoFlowRecord deletedRecord, boolean isCommentsAd,
                                          @Nullable String channelId,
                                          @Nullable String adDislikeDspUd,
                                          @Nullable NegativeOption option,
                                          @Nullable String deleteDislikeType) {
        AdComplaintReportParams complaintParam = buildAdComplaintReportParams(deletedRecord, isCommentsAd, channelId,
                adDislikeDspUd, option, deleteDislikeType);
        NewsCylaVel.instance()
                .doReport(10029, new AdEventDataModel.AdComplaintData(complaintParam));
    }

    @NonNull
    public static AdComplaintReportParams buildAdComplaintReportParams(@NonNull InfoFlowRecord deletedRecord, boolean isCommentsAd,
                                                                 @Nullable String channelId, @Nullable String adDislikeDspUd,
                                                                 @Nullable NegativeOption option,
                                                                 @Nullable String deleteDislikeType) {

        String uuid = deletedRecord.getUuid();
        // Comment-section ads always report block type "4". Every other ad reports the record's
        // own block type.
        String blockType = String.valueOf(4);
        if (!isCommentsAd) {
            blockType = deletedRecord.getBlockType();
        }
        String docId = deletedRecord.getDocId();
        String styleCode = InfoFlowRecordUtils.getStyleCode(deletedRecord);
        String interactionType = String.valueOf(InfoFlowRecordUtils.getInteractionType(deletedRecord));

        Context context = ContextUtils.getApplicationContext();
        // Without an application context, the fallback reason becomes an empty string instead of
        // the localized "no interest" title.
        String noInterested = context != null ?
                context.getString(R.string.feedskit_ad_negative_feedback_dialog_no_interest_title) : "";

        // A null option means a plain "no interest" deletion: the reason is the resource title,
        // the type is "2" and the code is "ad_no_interest". With an option, its reason and code
        // are used, and the type is deleteDislikeType, which may itself be null.
        String reason = option != null ? option.getReason() : noInterested;
        String type = option != null ? deleteDislikeType : "2";
        String reasonCode = option != null ? option.getReasonCode() : AD_DELETE_RCODE;

        String source = NewsAdUtils.getAdSource(deletedRecord);
        String cpId = deletedRecord.getCpId();
        String chnTrace = deletedRecord.getChannelTraceInfo();
        String extInfo = deletedRecord.getAdExtInfo();
        boolean isNewsFeedV2 = deletedRecord.isNewsFeedV2();
        int sectionType = deletedRecord.getSectionType();

        // The uuid goes into ud, adDislikeDspUd into monitorID and cpId into dspId. Form is fixed
        // at "1", and feed mode is read from FeedKitStatus at the moment the parameters are built.
        AdComplaintReportParams params = new AdComplaintReportParams.Builder()
                .setType(type).setChannelId(channelId).setDspId(cpId).setReason(reason)
                .setSource(source).setChannelTraceInfo(chnTrace).setFeedMode(FeedKitStatus.isFeedMode())
                .setExtInfo(extInfo).setReasonCode(reasonCode).setUd(uuid).setMonitorID(adDislikeDspUd)
                .setBlockType(blockType).setAd(docId).setForm("1").setStyleCode(styleCode)
                .setInteractionType(interactionType).setNewsFeedV2(isNewsFeedV2)
                .setSectionType(sectionType).setTrafficTraceInfo(deletedRecord.getTrafficTraceInfo()).build();

        return params;
    }

    /**
     * A null monitor is logged and nothing is sent. A null uuid becomes "", so each placeholder is
     * then removed instead of being left in the URL.
     */
    public static void reportAdDislikeEvent(@Nullable NegativeFeedbackMonitor negativeMonitor,
                                            @Nullable String monitorUuid) {
        if (negativeMonitor == null) {
            Logger.i(TAG, "negativeMonitor == null , don't need to report AdDislikeEvent");
            return;
        }

        if (monitorUuid == null) {
            monitorUuid = "";
        }

        reportAdDislikeEvent(negativeMonitor.getDislike(), monitorUuid);
    }

    private static void reportAdDislikeEvent(@Nullable List<String> monitorUrls,
                                             @NonNull final String uuid) {
        // The URL work runs later on the report executor, so this method returns before anything
        // is sent.
        FeedsKitExecutors.instance().report().submit(() -> {
            Logger.i(TAG, "Begin to report ad dislike.");
            // A null or empty list ends the task before AdMonitor is called.
            if (monitorUrls == null || ListUtil.isEmpty(monitorUrls)) {
                Logger.i(TAG, "cannot report, urls is null.");
                return;
            }
            List<String> tempUrls = new ArrayList<>();
            // Blank entries are skipped with a warning. In the rest, String.replace substitutes
            // every "_UUID_" occurrence: "a_UUID_b_UUID_" with uuid "x" becomes "axbx".
            for (String url : monitorUrls) {
                if (StringUtils.isEmpty(url)) {
                    Logger.w(TAG, "Ad dislike monitor url is empty.");
                    continue;
                }
                String tmpUrl = url.replace("_UUID_", uuid);
                tempUrls.add(tmpUrl);
            }
            // When every entry was blank, AdMonitor still receives an empty list along with the
            // uuid.
            AdMonitor.reportAdDislike(tempUrls, uuid);
        });
    }
}
