/*
 * Routes a complaint from a feed card, a detail view, a video card or a web page to one of two
 * destinations: the in-app ComplaintActivity, or an external CBG complaint page. For the in-app
 * route, a ComplaintReportInfo is built from the complaint type, the selectable reasons and the
 * record. It is stored in the shared static complaintData before ComplaintActivity is started, so
 * the screen can fetch it through getComplaintData. For the CBG route, a CBGComplainAddInfoBuilder
 * is filled with scene, device and content or ad fields and handed to CBGComplaintUtils. Articles
 * take the CBG route when isSupportCBGComplaint is true; ads take it when
 * AdFeedbackDataUtils.isFeedsAdFeedbackNewMode accepts the record's ad action.
 */
package com.huawei.feedskit.complaint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.R;
import com.huawei.feedskit.complaint.cbgcomplaint.CBGComplainAddInfoBuilder;
import com.huawei.feedskit.complaint.cbgcomplaint.CBGComplaintUtils;
import com.huawei.feedskit.config.UnifiedComplaintManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.VideoInfo;
import com.huawei.feedskit.data.report.utils.AdFeedBackReportUtil;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ComplaintHelper {
    /**
     * Entry-point values passed as the form of a ComplaintReportInfo; the ComplaintReportInfo
     * constructors that take no form set it to "0" instead.
     */
    public static final String AD_COMPLAINT_FORM_CARD = "1";
    public static final String AD_COMPLAINT_FORM_DETAIL = "2";
    public static final String AD_COMPLAINT_POS_LIST = "1";

    public static final String AD_COMPLAINT_POS_V2 = "3";

    /**
     * Each reason key below is used as both the reason and the reason code of one default item.
     */
    private static final String COMPLAINT_REASON_ADVERTISEMENT = "complaint_advertisement";

    private static final String COMPLAINT_REASON_FAKE_TITLE = "complaint_fake_title";

    private static final String COMPLAINT_REASON_OTHER = "complaint_other";

    private static final String COMPLAINT_REASON_PLAGIARISM = "complaint_tortious";

    private static final String COMPLAINT_REASON_VULGAR = "complaint_sensitive";

    /**
     * Complaint types stored as the first argument of ComplaintReportInfo.
     */
    public static final int COMPLAINT_TYPE_AD = 1;

    public static final int COMPLAINT_TYPE_ARTICLE = 2;

    public static final int COMPLAINT_TYPE_VIDEO_CARD = 3;

    private static final String TAG = "ComplaintHelper";

    /**
     * Holds the most recent in-app complaint. Each in-app goto method overwrites it through
     * setComplaintData, and nothing in this class resets it to null.
     */
    @Nullable
    private static ComplaintReportInfo complaintData;

    /**
     * Returns the DSP app id of the first non-null feedback option whose reason code is "3". It
     * returns "" when the ad has no options or none matches, and may return whatever getDspAppId
     * gives for the match.
     */
    @Nullable
    private static String getAppId(@NonNull AdMaterial adMaterial) {
        List<NegativeOption> options = getNegativeOption(adMaterial);
        if (options == null || ListUtil.isEmpty(options)) {
            return "";
        }
        for (NegativeOption option : options) {
            if (option == null) {
                continue;
            }
            if (StringUtils.equal("3", option.getReasonCode())) {
                return option.getDspAppId();
            }
        }
        return "";
    }

    @Nullable
    public static ComplaintReportInfo getComplaintData() {
        return complaintData;
    }

    /**
     * Builds a new list on every call, so detail text typed into one complaint's items cannot leak
     * into another. It holds five resource-based items; only the last, the "other" reason, shows
     * the detail text box, and all five share the same hint.
     */
    @NonNull
    @VisibleForTesting
    public static List<ComplaintInfoItem> getDefaultComplaintData() {
        List<ComplaintInfoItem> result = new ArrayList<>();
        ComplaintInfoItem item1 = new ComplaintInfoItem(
            R.string.feedskit_info_flow_report_item1, COMPLAINT_REASON_ADVERTISEMENT,
            COMPLAINT_REASON_ADVERTISEMENT, false, R.string.feedskit_info_flow_report_other_hint);
        ComplaintInfoItem item2 = new ComplaintInfoItem(
            R.string.feedskit_info_flow_report_item2, COMPLAINT_REASON_FAKE_TITLE,
            COMPLAINT_REASON_FAKE_TITLE, false, R.string.feedskit_info_flow_report_other_hint);
        ComplaintInfoItem item3 = new ComplaintInfoItem(
            R.string.feedskit_info_flow_report_item_vulgar, COMPLAINT_REASON_VULGAR,
            COMPLAINT_REASON_VULGAR, false, R.string.feedskit_info_flow_report_other_hint);
        ComplaintInfoItem item4 = new ComplaintInfoItem(
            R.string.feedskit_info_flow_report_item_plagiarism, COMPLAINT_REASON_PLAGIARISM,
            COMPLAINT_REASON_PLAGIARISM, false, R.string.feedskit_info_flow_report_other_hint);
        ComplaintInfoItem item5 = new ComplaintInfoItem(
            R.string.feedskit_info_flow_report_other, COMPLAINT_REASON_OTHER,
            COMPLAINT_REASON_OTHER, true, R.string.feedskit_info_flow_report_other_hint);
        result.add(item1);
        result.add(item2);
        result.add(item3);
        result.add(item4);
        result.add(item5);
        return result;
    }

    /**
     * Follows ad action, then feedback menu, then options; any missing link yields null rather
     * than an exception.
     */
    @Nullable
    private static List<NegativeOption> getNegativeOption(@NonNull AdMaterial adMaterial) {
        return Optional.ofNullable(adMaterial.getAdAction())
            .map(AdAction::getFeedbackMenu)
            .map(NegativeMenu::getOptions)
            .orElse(null);
    }

    /**
     * A null activity or record logs and returns before complaintData is touched, so an earlier
     * complaint stays stored. Options become items through optionToInfoItem, which falls back to
     * the default reasons when there are none.
     */
    private static void gotoAdComplaint(@Nullable Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable List<NegativeOption> options,
        String form) {
        if (activity == null) {
            Logger.e(TAG, "gotoAdComplaint, activity == null");
            return;
        }
        if (infoFlowRecord == null) {
            Logger.e(TAG, "gotoAdComplaint, record == null");
            return;
        }

        // Stored before the activity starts, so the new screen finds this complaint rather than a
        // previous one.
        setComplaintData(
            new ComplaintReportInfo(COMPLAINT_TYPE_AD, optionToInfoItem(options), infoFlowRecord,
                form));
        IntentUtils.safeStartActivity(activity,
            new Intent(activity, ComplaintActivity.class));
    }

    /**
     * 广告投诉Facade。
     *
     * @param activity 当前上下文
     * @param infoFlowRecord 投诉记录
     * @param options 投诉选择项
     * @param adDislikeDspUuid 当前投诉id，用于上报点击事件用
     * @param channelId 当前分类id，用于上报点击事件用
     * @param from 投诉入口
     */
    public static void gotoAdComplaintFacade(@Nullable Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable List<NegativeOption> options,
        @NonNull String adDislikeDspUuid, @Nullable String channelId, @NonNull String from) {
        // A null record stops here, before its ad action is read. The CBG route uses the uuid and
        // channel id; the in-app route ignores them and keeps only from as the form.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "gotoAdComplaintFacade, infoFlowRecord is null");
            return;
        }
        AdAction adAction = infoFlowRecord.getAdAction();
        if (AdFeedbackDataUtils.isFeedsAdFeedbackNewMode(adAction)) {
            gotoCBGAdComplaint(activity, infoFlowRecord, options, adDislikeDspUuid, channelId);
        } else {
            gotoAdComplaint(activity, infoFlowRecord, options, from);
        }
    }

    /**
     * The card entry always takes the in-app route with form "1" and skips the new-mode check.
     */
    public static void gotoAdComplaintFromCard(@Nullable Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable List<NegativeOption> options) {
        gotoAdComplaint(activity, infoFlowRecord, options, AD_COMPLAINT_FORM_CARD);
    }

    /**
     * The detail entry goes through the facade with a freshly generated UUID and no channel id, so
     * it can reach either route.
     */
    public static void gotoAdComplaintFromDetailView(@Nullable Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable List<NegativeOption> options) {
        gotoAdComplaintFacade(activity, infoFlowRecord, options, StringUtils.generateUUID(), null,
            AD_COMPLAINT_FORM_DETAIL);
    }

    /**
     * Article complaints carry no record, only source data. This ComplaintReportInfo constructor
     * fixes the form at "0".
     */
    private static void gotoArticleComplaint(@NonNull Activity activity,
        @Nullable SourceDataForReport sourceDataForReport) {
        setComplaintData(
            new ComplaintReportInfo(COMPLAINT_TYPE_ARTICLE, getDefaultComplaintData(), null,
                sourceDataForReport));
        IntentUtils.safeStartActivity(activity, new Intent(activity, ComplaintActivity.class));
    }

    public static void gotoArticleComplaintFacade(@NonNull Activity activity,
        @Nullable NewsFeedInfo newsFeedInfo) {
        // CBG is used only when the unified complaint entrance is fully configured; otherwise
        // source data comes from the feed info and is null when the feed info is null.
        boolean isSupportCBG = isSupportCBGComplaint();
        if (isSupportCBG) {
            gotoCBGArticleComplaint(activity, newsFeedInfo);
        } else {
            SourceDataForReport sourceDataForReport = null;
            if (newsFeedInfo != null) {
                sourceDataForReport = newsFeedInfo.getSourceDataForReport();
            }
            gotoArticleComplaint(activity, sourceDataForReport);
        }
    }

    /**
     * WebView跳转投诉入口。
     *
     * @param activity 上下文
     * @param infoFlowRecord 投诉的内容对象
     * @param sourceInfo sourceInfo
     */
    public static void gotoArticleComplaintFacadeByWeb(@NonNull Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable SourceInfo sourceInfo) {
        // Same choice as gotoArticleComplaintFacade. The CBG route reads the record, while the
        // in-app route rebuilds SourceDataForReport from the source's allow-follow, follow-status
        // and logo-status values.
        boolean isSupportCBG = isSupportCBGComplaint();
        if (isSupportCBG) {
            gotoCBGArticleComplaint(activity, infoFlowRecord);
        } else {
            SourceDataForReport sourceDataForReport = null;
            if (sourceInfo != null) {
                sourceDataForReport = new SourceDataForReport(sourceInfo.getAllowFollow(),
                    sourceInfo.getFollowStatus(), sourceInfo.getLogoShowStatus());
            }
            gotoArticleComplaint(activity, sourceDataForReport);
        }
    }

    public static void gotoCBGAdComplaint(@Nullable Context context,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable List<NegativeOption> options,
        @NonNull String adDislikeDspUuid, @Nullable String channelId) {
        // A missing context, record or parsed ad material each logs and returns, so no page is
        // launched.
        if (context == null) {
            Logger.w(TAG, "gotoCBGAdComplaint, context is null");
            return;
        }
        if (infoFlowRecord == null) {
            Logger.i(TAG, "gotoCBGAdComplaint, infoFlowRecord is null");
            return;
        }
        AdMaterial adMaterial = NewsAdUtils.getAdMaterial(infoFlowRecord.getAdMaterial());
        if (adMaterial == null) {
            Logger.i(TAG, "gotoCBGAdComplaint, adMaterial is null");
            return;
        }

        // Missing ad action or video info yields "" for the landing page and video URLs rather
        // than null.
        String appId = getAppId(adMaterial);
        String url = Optional.ofNullable(adMaterial.getAdAction()).map(AdAction::getUrl).orElse("");
        String imageUrl = CBGComplaintUtils.getComplainImageUrl(adMaterial);
        String videoUrl = Optional.ofNullable(adMaterial.getVideoInfo())
            .map(VideoInfo::getVideoDownloadUrl)
            .orElse("");
        // Ads use sub scene "6", while both article paths use "3"; the scene id "2" is shared.
        CBGComplainAddInfoBuilder builder = new CBGComplainAddInfoBuilder().setAppId("50013")
            .setSceneId("2")
            .setSubSceneId("6")
            .setDeviceId(CBGComplaintUtils.getComplainDeviceId(context, infoFlowRecord))
            .setDisableUserUpload(true)
            .setAppId(appId)
            .setAdvertiseTitle(adMaterial.getTitle())
            .setCreativeId(adMaterial.getAdId())
            .setSlotId(adMaterial.getSlotId())
            .setLandingPageUrl(url)
            .setImageUrl(imageUrl)
            .setVideoUrl(videoUrl)
            .setAdvertiseId(adMaterial.getAdFingerprint());

        NegativeOption reason = AdFeedbackDataUtils.getAdComplaintOption(options);
        // The record counts as a detail-list item only when its block type is exactly "4".
        boolean isDetailListItem = String.valueOf(4)
            .equals(infoFlowRecord.getBlockType());

        // Report parameters for the click event are built with the chosen reason and the card
        // form. The PPS SDK flag, PPS unique id, uuid and negative-feedback monitor are passed
        // alongside the builder.
        CBGComplaintUtils.launchCBGAdComplaintPage(context, builder,
            AdFeedBackReportUtil.buildAdComplaintReportParams(
                infoFlowRecord, isDetailListItem, channelId, adDislikeDspUuid, reason,
                AD_COMPLAINT_FORM_CARD),
            NewsAdUtils.isPpsSdkMode(infoFlowRecord), infoFlowRecord.getPpsUniqueId(),
            adDislikeDspUuid, InfoFlowRecordUtils.getNegativeFeedbackMonitor(infoFlowRecord));
    }

    private static void gotoCBGArticleComplaint(@NonNull Activity activity,
        @Nullable NewsFeedInfo newsFeedInfo) {
        Logger.i(TAG, "gotoCBGArticleComplaint");
        // Prefers the account UDID; when it is blank, it falls back to the feed's uuid, or ""
        // without feed info.
        String deviceId = AccountUtils.getUDIDAndType(activity).getUdid();
        if (StringUtils.isEmpty(deviceId, true)) {
            deviceId = newsFeedInfo == null ? "" : newsFeedInfo.getUuid();
        }
        // Unlike the record overload, a null feed info does not stop the launch; the page opens
        // with empty title, id and URL.
        String title = newsFeedInfo == null ? "" : newsFeedInfo.getTitle();
        String docId = newsFeedInfo == null ? "" : newsFeedInfo.getDocId();
        String orgUrl = newsFeedInfo == null ? "" : newsFeedInfo.getOrgUrl();

        CBGComplainAddInfoBuilder builder = new CBGComplainAddInfoBuilder().setAppId("50013")
            .setSceneId("2")
            .setSubSceneId("3")
            .setDeviceId(deviceId)
            .setDisableUserUpload(true)
            .setContentTitle(title)
            .setContentId(docId)
            .setContentUrl(orgUrl);

        CBGComplaintUtils.launchCBGComplaintPage(activity, builder);
    }

    /**
     * Video cards take the in-app route with the default reasons, but unlike articles they keep
     * the record alongside the source data.
     */
    public static void gotoVideoCardComplaint(@NonNull Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord, @Nullable SourceDataForReport sourceDataForReport) {
        setComplaintData(
            new ComplaintReportInfo(COMPLAINT_TYPE_VIDEO_CARD, getDefaultComplaintData(),
                infoFlowRecord, sourceDataForReport));
        IntentUtils.safeStartActivity(activity,
            new Intent(activity, ComplaintActivity.class));
    }

    @VisibleForTesting
    public static boolean isSupportCBGComplaint() {
        UnifiedComplaintManager instance = UnifiedComplaintManager.getInstance();
        boolean isOpen = instance.isEntranceOpen();
        String url = instance.getUrl();
        return isOpen && StringUtils.isNotEmpty(url) && URLUtil.isNetworkUrl(url);
    }

    /**
     * A null or empty list falls back to the default reasons. Otherwise only options with click
     * type 1 or 2 become server-string items, and if every option is skipped the result is an
     * empty list, not the defaults. For example, click types [1, 3, 2] give two items, the second
     * with a text box.
     */
    @NonNull
    @VisibleForTesting
    public static List<ComplaintInfoItem> optionToInfoItem(
        @Nullable List<NegativeOption> options) {
        if (options == null || ListUtil.isEmpty(options)) {
            Logger.e(TAG, "gotoAdComplaint, options is empty");
            return getDefaultComplaintData();
        }
        List<ComplaintInfoItem> items = new ArrayList<>();
        for (NegativeOption negativeOption : options) {
            if (negativeOption == null) {
                Logger.i(TAG, "optionToInfoItem, options is null");
                continue;
            }
            int clickType = SafeUnbox.unbox(negativeOption.getClickType());
            if (clickType != 1 && clickType != 2) {
                Logger.i(TAG, "optionToInfoItem, clickType is invalid " + clickType);
                continue;
            }
            String text = negativeOption.getText();
            String reason = negativeOption.getReason();
            String reasonCode = negativeOption.getReasonCode();
            // click type 2 shows the detail text box
            boolean showTextBox = clickType == 2;
            String optionText = negativeOption.getHiddenText();
            // The server's max length is parsed with ComplaintInfoItem.DEFAULT_LENGTH (200) as the
            // fallback, and a negative result is later clamped to 0 by the ComplaintInfoItem
            // constructor.
            int maxLength = StringUtils.parseInt(negativeOption.getMaxLength(),
                ComplaintInfoItem.DEFAULT_LENGTH);

            ComplaintInfoItem item = new ComplaintInfoItem(text, reason, reasonCode, showTextBox,
                optionText, maxLength);
            items.add(item);
        }
        return items;
    }

    /**
     * Sole writer of complaintData; every call replaces the stored complaint.
     */
    private static void setComplaintData(@NonNull ComplaintReportInfo complaintData) {
        ComplaintHelper.complaintData = complaintData;
    }

    /**
     * A null record logs and returns without launching. The device id comes from CBGComplaintUtils
     * using the record, and the content title, id and URL come from the record itself.
     */
    public static void gotoCBGArticleComplaint(@NonNull Activity activity,
        @Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "gotoCBGArticleComplaint, infoFlowRecord is null");
            return;
        }
        CBGComplainAddInfoBuilder builder = new CBGComplainAddInfoBuilder().setAppId("50013")
            .setSceneId("2")
            .setSubSceneId("3")
            .setDeviceId(CBGComplaintUtils.getComplainDeviceId(activity, infoFlowRecord))
            .setDisableUserUpload(true)
            .setContentTitle(infoFlowRecord.getTitle())
            .setContentId(infoFlowRecord.getDocId())
            .setContentUrl(infoFlowRecord.getUrl());

        CBGComplaintUtils.launchCBGComplaintPage(activity, builder);
    }
}
