/*
 * Builds and shows the negative-feedback popup for a feed card and carries out what the user picks
 * in it: dislike and delete, complaint, favorite toggle or full-statement view. showDeleteDialog
 * is the entry point. It splits on whether the record is an ad, wires Action0 and Action1
 * callbacks, and hands a params object plus a popup factory to NegativeFeedbackManager. A dislike
 * goes through dislikeDelete, which queues work on the db executor; there the matching records are
 * flagged deleted, neighbouring records inherit section title or ac header data, the delegate
 * drops the card, and a dislike event is reported. The delegate given to the constructor is shared
 * state: the background work reads its remove behaviour and positions and calls its card-removal
 * methods.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.complaint.ComplaintHelper;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.report.model.ArticleEventDataModel;
import com.huawei.feedskit.data.report.params.FeedbackDeleteNotInterestedParams;
import com.huawei.feedskit.data.report.utils.AdFeedBackReportUtil;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.feedlist.utils.FeedsListUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackItem;
import com.huawei.feedskit.negativefeedback.NegativeFeedbackManager;
import com.huawei.feedskit.negativefeedback.factory.AdNegativeFeedbackPopupWindowFactory;
import com.huawei.feedskit.negativefeedback.factory.NewAdNegativeFeedbackPopupWindowFactory;
import com.huawei.feedskit.negativefeedback.factory.NonAdNegativeFeedbackPopupWindowFactory;
import com.huawei.feedskit.negativefeedback.param.AdNegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NewAdNegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NonAdNegativeFeedbackParams;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegate;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-dialog state apart from the optional carousel delegate. Each showDeleteDialog call
 * builds fresh closures that capture the record and channel values, so one instance can serve many
 * cards. A second popup while one is open is refused by the NegativeFeedbackManager check at the
 * entry point.
 */
public class FeedsListDialog {

    private static final String TAG = "FeedsListDialog";

    /**
     * Reason code sent with every ad dislike from both the classic and the new ad popup, paired
     * with the localized no-interest title as the reason text.
     */
    private static final String AD_DELETE_RCODE = "ad_no_interest";

    /**
     * Read on the db executor during deletion: its remove behaviour picks the deletion scope, and
     * its adapter and inner positions locate the card to drop. It is read when the queued work
     * runs, not when the dialog opens.
     */
    @NonNull
    private final FeedsListDialogDelegate feedsListDialogDelegate;
    /**
     * Used for strings and toasts and as the popup host; every popup path casts it to Activity,
     * and the non-ad path returns without a popup when it is not one.
     */
    @NonNull
    private final Context context;
    /**
     * Set only for cards inside a carousel; ad popups built while it is set receive an action that
     * calls resumeAutoTuring on it.
     */
    @Nullable
    private CarouselCardDelegate carouselCardDelegate;

    public FeedsListDialog(@NonNull Context context,
                           @NonNull FeedsListDialogDelegate feedsListDialogDelegate) {
        this.context = context;
        this.feedsListDialogDelegate = feedsListDialogDelegate;
    }

    /**
     * Reports whether the url is already a favorite by passing the answer to callback. A null or
     * empty url answers false at once on the calling thread, with no lookup. Otherwise the lookup
     * completes asynchronously and the result is posted to the UI thread, so callers must not
     * assume the callback has run when this returns.
     */
    private void checkFavoriteStatus(@NonNull Action1<Boolean> callback, @Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.e(TAG, "checkFavoriteStatus: url is empty");
            callback.call(false);
            return;
        }

        FavoriteProvider.getInstance().isNewsfeedFavoriteExists(url).thenAccept(result -> {
            if (result == null || result.getResult() == null) {
                return;
            }
            boolean favoriteStatus = result.getResult();
            Logger.i(TAG, "checkFavoriteStatus: favoriteStatus is " + favoriteStatus);
            // Posting to the UI thread matters because the callback builds and shows a popup
            // window, which Android requires on the main thread.
            ThreadUtils.runOnUiThread(() -> callback.call(favoriteStatus));
        });
    }

    /**
     * Unpacks the params on the calling thread, then submits the database deletion plus reporting
     * to the db executor. This method therefore returns before any record is flagged or the card
     * leaves the list.
     */
    private void deleteDislikeDoc(@NonNull FeedbackDeleteNotInterestedParams deleteNotInterestedParams, @Nullable String adAction) {
        InfoFlowRecord record = deleteNotInterestedParams.getInfoFlowRecord();
        String channelId = deleteNotInterestedParams.getChannelId();
        String cityId = deleteNotInterestedParams.getCityId();
        int removeAction = deleteNotInterestedParams.getRemoveAction();
        String reason = deleteNotInterestedParams.getSelectReason();
        String channelName = deleteNotInterestedParams.getChannelName();
        String cpId = deleteNotInterestedParams.getCpId();
        boolean commentsAd = deleteNotInterestedParams.isCommentsAd();
        String complaintUuid = deleteNotInterestedParams.getAdDislikeDspUd();
        String logoShowStatus = deleteNotInterestedParams.getLogoShowStatus();
        String rCode = deleteNotInterestedParams.getSelectReasonCode();
        String acUuid = record.getAcUuid();
        String uuid = record.getUuid();
        // Everything inside this task runs off the UI thread, using the values captured above at
        // submit time.
        FeedsKitExecutors.instance().db().submit(() ->
                deleteDislikeDocAndReport(record, acUuid, uuid,
                        channelId, cityId, removeAction, reason, channelName, cpId,
                        deleteNotInterestedParams, commentsAd, complaintUuid,
                        adAction, logoShowStatus, rCode));
    }

    /**
     * Common end point for both non-ad and ad dislikes; adAction is null for non-ad cards and "2"
     * for the ad dislike option. The database work is only queued, while PPS cache clearing and
     * video release run right away, so they can finish before the card is removed.
     */
    private void dislikeDelete(@NonNull FeedbackDeleteNotInterestedParams deleteNotInterestedParams, @Nullable String adAction) {
        Logger.i(TAG, "enter dislikeDelete");
        InfoFlowRecord record = deleteNotInterestedParams.getInfoFlowRecord();
        deleteDislikeDoc(deleteNotInterestedParams, adAction);
        tryDeletePpsDownloadAdData(record);
        // Releasing only when this card owns the current video leaves playback on other cards
        // untouched.
        if (VideoPlayManager.instance().isCurrentVideo(record.getUuid())) {
            Logger.i(TAG, "dislikeDelete releaseVideoPlayer");
            VideoPlayManager.instance().releaseVideoPlayer();
        }
    }

    /**
     * Builds the NewsFeedInfo that the full-statement action passes to onNewsClick. The given url
     * takes the article's place, caller type is set to 4, and an ad info block is attached with
     * type 0, the same url and uuid, and a title from NewsAdUtils. The info is registered in
     * NewsFeedInfoManager under the record uuid before it is returned.
     */
    @NonNull
    private NewsFeedInfo genNewsFeedInfo(@NonNull InfoFlowRecord record, @Nullable String url) {
        Logger.i(TAG, "enter genNewsFeedInfo");
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(url, record.getDocId(),
                record.getCpId(), record.getCardType(), record.getDisplayType(),
                record.getCa(), record.getIndependentSum(), record.getPageNumber());
        newsFeedInfo.setUuid(record.getUuid());
        newsFeedInfo.setCallerType(4);
        newsFeedInfo.setSectionType(record.getSectionType());
        newsFeedInfo.setDocExtInfo(record.getDocExtInfo());
        newsFeedInfo.setEquityFunctionKey(record.getEquityFunctionKey());
        // Block type is copied only when it equals "4", the same test used elsewhere here to set
        // the comments-ad flag; any other value leaves it unset on the info.
        if (TextUtils.equals(String.valueOf(4), record.getBlockType())) {
            newsFeedInfo.setBlockType(record.getBlockType());
        }

        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        NewsFeedAdInfo adInfo = new NewsFeedAdInfo();
        newsFeedInfo.setAdInfo(adInfo);
        newsFeedInfo.setPageType(record.getPageType());
        adInfo.setType(0);
        adInfo.setAdUrl(url);
        adInfo.setUuid(record.getUuid());
        adInfo.setTitle(NewsAdUtils.getAdTitle(record));
        return newsFeedInfo;
    }

    /**
     * Returns the action run when the user picks complaint. Ads, judged by the advertisement flag
     * or by resource type, go to the ad complaint facade with the ad negative options, the
     * dialog's dspUd, the channel and "1". Other cards go to the video card complaint page with
     * follow and logo data.
     */
    @NonNull
    private Action0 getComplaintAction(@NonNull InfoFlowRecord record, @Nullable NativeNewsListLayout rootView,
                                       @Nullable String logoShowStatus, String dspUd, @Nullable String channelId) {
        return () -> {
            // If you choose a complaint, you should not renew the information flow list data immediately.
            // Otherwise, the data backtracking is not as expected.
            // After the user clicks the back button, the complaint page returns to the detail page and refreshes the data.
            if (rootView != null) {
                rootView.setRefreshNewsFeedFlagIfOnResume(false);
            }
            List<NegativeOption> negativeOptions = AdFeedbackDataUtils.getAdNegativeOptions(record);
            Activity currentActivity = ActivityUtils.getActivity(context);
            if (record.isAdvertisement() || NewsAdUtils.isAdByResourceType(record)) {
                ComplaintHelper.gotoAdComplaintFacade(currentActivity, record, negativeOptions, dspUd, channelId, "1");
            } else {
                // Without an Activity resolvable from context, a non-ad complaint does nothing.
                if (currentActivity != null) {
                    SourceDataForReport sourceDataForReport = new SourceDataForReport(
                            InfoFlowUtils.getAllowFollow(record), InfoFlowRecordUtils.getFollowStatus(record), logoShowStatus);
                    ComplaintHelper.gotoVideoCardComplaint(currentActivity, record, sourceDataForReport);
                }
            }
        };
    }

    /**
     * Returns the favorite toggle action. favoriteStatus is fixed when the popup is built, so the
     * action removes when it was true and adds when it was false, whatever the store holds at
     * click time. All of its work runs on the db executor when the action is called.
     */
    @NonNull
    private Action0 getFavoriteAction(@NonNull InfoFlowRecord record, boolean favoriteStatus,
                                      String logoShowStatus) {
        return () -> FeedsKitExecutors.instance().db().submit(() -> {
            // Removal sends report 185 and marks event 262 before removing by url; the add branch
            // below uses 183 and 247 instead.
            if (favoriteStatus) {
                Logger.i(TAG, "FavoriteItemClickAction: remove favorite");
                NewsCylaVel.instance().doReport(185, null);
                SourceDataForReport sourceDataForReport = new SourceDataForReport(
                        InfoFlowUtils.getAllowFollow(record), InfoFlowRecordUtils.getFollowStatus(record), logoShowStatus);
                InfoFlowModuleReport.getInstance().markEventReport(
                        262, "0", record.getChannelId(),
                        InfoFlowModuleReport.getInstance().getDocData(record),
                        record.getLogInfo(), record.getPipelineTraceInfo(),
                        record.getCpChannelId(), record.getChannelTraceInfo(), record.getUserTagInfo(),
                        record.getDocTagInfo(), record.getTagCode(), record.getRealCpId(),
                        record.getOriDoc(), String.valueOf(record.getCpCooperationMode()),
                        record.getCpId(), record.getCa(), record.getIndependentSum(),
                        record.getPageNumber(), record.getSectionType(), record.getDocExtInfo()
                        , record.getSourceId(), record.getAcExtInfo(), record.getAcTraceInfo(),
                        record.getAcInnerPos(), sourceDataForReport,
                        record.getCpTrafficTraceInfo(), record.getUuid());
                // Cut-off Favorites Interface
                FavoriteUtils.removeFavorite(record.getUrl());
            } else {
                Logger.i(TAG, "FavoriteItemClickAction: add favorite");
                // Determine whether the number of collections exceeds the limit.
                boolean favoritesReachedMax = FavoriteUtils.isFavoritesMaxReached();
                // When the favorites limit is reached, adding stops after a toast, and no report
                // is sent.
                if (favoritesReachedMax) {
                    Logger.e(TAG, "favorite has reached maximum number, cannot add favorite");
                    ToastUtils.toastShortMsg(context, context.getString(R.string.feedskit_favorites_max_num));
                    return;
                }
                NewsCylaVel.instance().doReport(183, null);
                SourceDataForReport sourceDataForReport = new SourceDataForReport(
                        InfoFlowUtils.getAllowFollow(record), InfoFlowRecordUtils.getFollowStatus(record), logoShowStatus);
                InfoFlowModuleReport.getInstance().markEventReport(
                        247, "0", record.getChannelId(),
                        InfoFlowModuleReport.getInstance().getDocData(record),
                        record.getLogInfo(), record.getPipelineTraceInfo(),
                        record.getCpChannelId(), record.getChannelTraceInfo(), record.getUserTagInfo(),
                        record.getDocTagInfo(), record.getTagCode(), record.getRealCpId(),
                        record.getOriDoc(), String.valueOf(record.getCpCooperationMode()),
                        record.getCpId(), record.getCa(), record.getIndependentSum(),
                        record.getPageNumber(), record.getSectionType(), record.getDocExtInfo(),
                        record.getSourceId(), record.getAcExtInfo(), record.getAcTraceInfo(),
                        record.getAcInnerPos(), sourceDataForReport,
                        record.getCpTrafficTraceInfo(), record.getUuid());
                // The NewsFeedInfo built from the record and its follow data is passed along with
                // title and url to addFavorite.
                NewsFeedInfo newsFeedInfo = new NewsFeedInfo(record, sourceDataForReport);
                // Interface labeled Favorites
                FavoriteUtils.addFavorite(context, record.getTitle(), record.getUrl(), newsFeedInfo);
            }
        });
    }

    /**
     * Returns the action for the full-statement entry. Nothing happens when there is no callback,
     * or when the record's full-statement url is not an http url. Otherwise an info for that url
     * is built and opened through onNewsClick.
     */
    @NonNull
    private Action0 getFullStatementAction(@NonNull InfoFlowRecord record,
                                           @Nullable NewsFeedCallback newsFeedCallback) {
        return () -> {
            if (newsFeedCallback == null) {
                Logger.e(TAG, "getFullStatementAction failed");
                return;
            }
            String url = InfoFlowRecordUtils.getFullStatementUrl(record);
            if (!CommonUrlUtils.isHttpUrl(url)) {
                return;
            }
            NewsFeedInfo newsFeedInfo = genNewsFeedInfo(record, url);
            newsFeedCallback.onNewsClick(newsFeedInfo);
        };
    }

    /**
     * Returns the handler for a reason click in the non-ad popup. The inner dislike closure turns
     * the picked item into delete params and calls dislikeDelete with no ad action; a null item
     * gives an empty reason, an empty reason code and remove action 0. The outer handler either
     * runs that at once with a toast, or lets PersonalizedTipsManager choose between two actions.
     */
    @NonNull
    private Action1<NegativeFeedbackItem> getNormalCardDeleteAction(@Nullable NewsFeedCallback newsFeedCallback,
                                                                    @NonNull InfoFlowRecord record, @Nullable String channelId,
                                                                    @Nullable String channelName, @Nullable String cpId,
                                                                    @Nullable String cityId, String logoShowStatus) {
        Action1<NegativeFeedbackItem> dislike = negativeFeedbackItem -> {
            String option = "";
            String rCode = "";
            int pos = 0;
            if (negativeFeedbackItem != null) {
                option = negativeFeedbackItem.getReason();
                rCode = negativeFeedbackItem.getReasonCode();
                pos = negativeFeedbackItem.getRemoveAction();
            }
            // Option stays null and dspUd empty on this path, unlike the ad path, which fills
            // both; the comments-ad flag is true only when block type is "4".
            FeedbackDeleteNotInterestedParams notInterestedParams = new FeedbackDeleteNotInterestedParams.Builder(record)
                    .setOption(null)
                    .setChannelId(channelId)
                    .setChannelName(channelName)
                    .setCpId(cpId)
                    .setSelectReason(option)
                    .setSelectReasonCode(rCode)
                    .setRemoveAction(pos)
                    .setAdDislikeDspUd("")
                    .setCityId(cityId)
                    .setLogoShowStatus(logoShowStatus)
                    .setCommentsAd(TextUtils.equals(String.valueOf(4), record.getBlockType()))
                    .build();
            dislikeDelete(notInterestedParams, null);
        };
        Action1<NegativeFeedbackItem> normalCardDeleteAction = negativeFeedbackItem -> {
            Action0 removeNewsAndTips = () -> {
                dislike.call(negativeFeedbackItem);
                String dialogContent = context.getString(R.string.
                        feedskit_submit_complaint_article_toast_msg);
                ToastUtils.toastShortMsg(context, dialogContent);
            };

            boolean disablePersonalRecommend = NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend();
            Logger.i(TAG, "normalCardDeleteAction, disablePersonalRecommend is " + disablePersonalRecommend);
            // With personal recommendation enabled no tip is offered: the card is removed and the
            // complaint-article toast shown at once.
            if (!disablePersonalRecommend) {
                removeNewsAndTips.call();
                return;
            }
            Action0 removeAndSubPersonalize = () -> {
                dislike.call(negativeFeedbackItem);
                String info = context.getString(R.string.feedskit_personalized_has_open);
                ToastUtils.toastShortMsg(context, info);
            };
            // Both actions given to the tips manager delete the card and differ only in their
            // toast, so whichever one it calls removes the card.
            PersonalizedTipsManager.getInstance().show(newsFeedCallback, channelId, record.getDocId(),
                    removeAndSubPersonalize, removeNewsAndTips);
        };
        return normalCardDeleteAction;
    }

    /**
     * Runs on the db executor. It removes the card according to the delegate's remove behaviour
     * and then reports the dislike for the first affected record. Behaviour 2 removes only the
     * inner card at the delegate's inner position and reports the passed record. Any other value
     * goes through the database deletion, where behaviour 1 forces remove action 1. For example,
     * behaviour 1 with a chosen remove action 0 still deletes by ac uuid when the record has one,
     * so every record of that ac group is flagged.
     */
    private void deleteDislikeDocAndReport(InfoFlowRecord record, String acUuid,
                                           String uuid, String channelId, String cityId,
                                           int removeAction, String reason, String channelName,
                                           String cpId, FeedbackDeleteNotInterestedParams deleteNotInterestedParams, boolean commentsAd,
                                           String complaintUuid, String adAction, String logoShowStatus, String rCode) {
        InfoFlowRecord firstRecord = record;
        int removeBehavior = feedsListDialogDelegate.getRemoveBehavior();
        if (removeBehavior == 2) {
            feedsListDialogDelegate.removeInnerCard(feedsListDialogDelegate.getInnerPos());
        } else {
            firstRecord = deleteDislikeDoc(acUuid, uuid, channelId, cityId,
                    feedsListDialogDelegate.getPosInAdapter(),
                    removeBehavior == 1 ? 1 : removeAction);
        }

        // Null means no stored record matched. The deletion step has already removed the card in
        // that case, and no report is sent.
        if (firstRecord == null) {
            Logger.i(TAG, "first record is null ,uuid = " + uuid);
            return;
        }

        // Dislike reporting
        List<String> reasons = new ArrayList<>();
        // Wrapping the reason in a list gives the report the list's string form, e.g. reason "Seen
        // it" becomes "[Seen it]".
        reasons.add(reason);

        DocData docData = InfoFlowModuleReport.getInstance().getDocData(firstRecord);
        InfoFlowModuleReport.getInstance().articleDislikeReport(
                243, reasons.toString(),
                null, null,
                firstRecord.getChannelId(), channelName,
                firstRecord.getCpId(), docData, "",
                "", "", "",
                firstRecord.getUserTagInfo(), firstRecord.getDocTagInfo(), "",
                "", "", "", cpId, "", firstRecord.getCa(),
                firstRecord.getIndependentSum(), firstRecord.getPageNumber(), firstRecord.getSectionType(),
                firstRecord.getDocExtInfo(), firstRecord.getSourceId(),
                firstRecord.getAcExtInfo(), firstRecord.getAcTraceInfo(),
                firstRecord.getAcInnerPos(), null, firstRecord.getUuid());
        // Ad records report through AdFeedBackReportUtil with the selected option and ad action.
        // All other records send event 10004 with the DoNotLikeArticleData built below.
        if (firstRecord.isAdvertisement()) {
            AdFeedBackReportUtil.adFeedbackDoReport(firstRecord, commentsAd, channelId, complaintUuid,
                    deleteNotInterestedParams.getOption(), adAction);
        } else {
            String reportAppId = null;
            String tplCpId = firstRecord.getCpId();
            String tplDocId = firstRecord.getDocId();
            String userTagInfo = firstRecord.getUserTagInfo();
            String docTagInfo = firstRecord.getDocTagInfo();
            String docExtInfo = firstRecord.getDocExtInfo();
            String adDocExtInfo = null;
            // When the card has a non-empty ext link, the linked record's style code and app state
            // decide the extra ad fields in the report.
            if (firstRecord.getExtLink() != null && !StringUtils.isEmpty(firstRecord.getExtLink())) {
                InfoFlowExtLinkRecord extLinkRecord = NewsFeedDatabase.instance().infoFlowExtLinkDao()
                        .getInfoFlowRecordByUuid(firstRecord.getExtLink());
                if (extLinkRecord != null) {
                    InfoFlowRecord extLinkInfoFlowRecord = new InfoFlowRecord(extLinkRecord);
                    String adStyleCode = extLinkInfoFlowRecord.getAdStyleCode();
                    // This first pass sets adDocExtInfo to "2" for GOODS51 and "0" for APP51. The
                    // value stays even when the later checks fail: an APP51 record that meets none
                    // of the four interaction conditions keeps "0" but sends no app id and an
                    // unchanged docExtInfo.
                    if (StringUtils.equal(adStyleCode, "GOODS51")) {
                        adDocExtInfo = "2";
                    } else if (StringUtils.equal(adStyleCode, "APP51")) {
                        adDocExtInfo = "0";
                    }
                    int adFeedbackInteractionType = NewsAdUtils.getInteractionType(extLinkInfoFlowRecord);
                    // The install check decides which interaction types count: download needs the
                    // app to be missing, while activation, mini program and WeiXin native need it
                    // installed.
                    boolean exit = PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                            NewsAdUtils.getAppInfoPackageName(extLinkInfoFlowRecord));
                    boolean ddialyGoodsAndAppAd = StringUtils.equal(adStyleCode, "APP51");
                    boolean download = NewsAdUtils.isDownloadAppAd(adFeedbackInteractionType) && !exit;
                    boolean open = NewsAdUtils.isActivationAppAd(adFeedbackInteractionType) && exit;
                    boolean miniProgram = NewsAdUtils.isMiniProgramAd(adFeedbackInteractionType) && exit;
                    boolean weixin = NewsAdUtils.isWeiXinNativeAd(adFeedbackInteractionType) && exit;
                    // App ads that can be downloaded, activated or opened report their app info.
                    if (ddialyGoodsAndAppAd && (download || open || miniProgram || weixin)) {
                        Logger.i(TAG, "buildDocExtInfo with extLink appInfo");
                        reportAppId = NewsAdUtils.getAppId(extLinkInfoFlowRecord);
                        // docExtInfo is rebuilt with type "0", the app id and the linked record's
                        // uuid; the goods branch below does the same with type "2" and the ad id.
                        docExtInfo = InfoFlowRecordUtils.buildDocExtInfo(docExtInfo, "0",
                                reportAppId, extLinkInfoFlowRecord.getUuid());
                        adDocExtInfo = "0";
                    } else if (StringUtils.equal(adStyleCode, "GOODS51")) {
                        Logger.i(TAG, "buildDocExtInfo with extLink goods");
                        reportAppId = BaseNewsAdUtils.getAdId(extLinkInfoFlowRecord);
                        docExtInfo = InfoFlowRecordUtils.buildDocExtInfo(docExtInfo, "2",
                                reportAppId, extLinkInfoFlowRecord.getUuid());
                        adDocExtInfo = "2";
                    }
                }
            }
            SourceDataForReport sourceDataForReport = new SourceDataForReport(
                    InfoFlowUtils.getAllowFollow(firstRecord), InfoFlowRecordUtils.getFollowStatus(firstRecord), logoShowStatus);
            NewsCylaVel.instance().doReport(10004,
                    new ArticleEventDataModel.DoNotLikeArticleData(channelId, tplCpId, tplDocId, reason, rCode,
                            firstRecord.getSource(), firstRecord.getDisplayType(), firstRecord.getLogInfo(),
                            firstRecord.getPipelineTraceInfo(), firstRecord.getCpChannelId(), firstRecord.getChannelTraceInfo(),
                            String.valueOf(firstRecord.getRefreshNum()), String.valueOf(firstRecord.getPosition()),
                            FeedKitStatus.isFeedMode(), userTagInfo, docTagInfo, firstRecord.getTagCode(),
                            firstRecord.getRealCpId(), firstRecord.getOriDoc(),
                            String.valueOf(firstRecord.getCpCooperationMode()),
                            firstRecord.getCa(), firstRecord.getIndependentSum(), firstRecord.getPageNumber(),
                            firstRecord.getSectionType(), docExtInfo, firstRecord.getSourceId(),
                            firstRecord.getAcExtInfo(), firstRecord.getAcTraceInfo(),
                            firstRecord.getAcInnerPos(), InfoFlowModuleReport.getUFromDocData(docData),
                            adDocExtInfo, reportAppId, firstRecord.getCpTrafficTraceInfo(), sourceDataForReport,
                            firstRecord.getUuid(), firstRecord.getBlockType(), firstRecord.getAcInnerPos()));
        }
    }

    /**
     * Display deletion dialog box
     *
     * @param channelId information flow channel ID
     * @param channelName the name of information flow channel
     * @param cpId information flow cp ID
     * @param newsFeedCallback newsFeedCallback
     * @param anchorView the view that triggered the dialog box
     * @param container Background View
     * @param infoFlowRecord information flow information
     * @param cityId Information stream category
     * @param isVideoChannel whether video channel
     * @param isFloating is float mode
     * @param logoShowStatus ad logo show status
     */
    public void showDeleteDialog(@Nullable String channelId, @Nullable String channelName, @Nullable String cpId,
                                 @Nullable NewsFeedCallback newsFeedCallback, @NonNull View anchorView,
                                 @Nullable NativeNewsListLayout container, @NonNull InfoFlowRecord infoFlowRecord,
                                 @Nullable String cityId, boolean isVideoChannel, boolean isFloating, String logoShowStatus) {
        Logger.i(TAG, "enter showDeleteDialog");
        // Only one feedback popup may be open at a time; a second request while one is showing is
        // dropped with a warning.
        if (NegativeFeedbackManager.getInstance().isShowingDeleteDialog()) {
            Logger.w(TAG, "DeleteDialog is showing, we can not new/show it again");
            return;
        }
        // One random dspUd per dialog is shared by the complaint action, the ad dislike monitor
        // report, the delete params and the new-mode positive report, so the events from one popup
        // carry the same id.
        String dspUd = StringUtils.generateUUID();
        Action0 complaintAction = getComplaintAction(infoFlowRecord, container, logoShowStatus, dspUd, channelId);

        // Cards that are neither flagged as ads nor ads by resource type get the non-ad popup with
        // reasons, complaint and possibly favorite; every other card gets one of the ad popups.
        if (!infoFlowRecord.isAdvertisement() && !NewsAdUtils.isAdByResourceType(infoFlowRecord)) {
            Action1<NegativeFeedbackItem> normalCardDeleteAction =
                    getNormalCardDeleteAction(newsFeedCallback, infoFlowRecord, channelId,
                            channelName, cpId, cityId, logoShowStatus);
            showNormalDeleteDialog(anchorView, container, infoFlowRecord, isVideoChannel, complaintAction,
                    normalCardDeleteAction, logoShowStatus);
        } else {
            String title = context.getString(R.string.feedskit_ad_negative_feedback_dialog_no_interest_title);
            // Ad dislike. In PPS SDK mode the ad is closed through the ad handler when it has a
            // non-empty unique id; otherwise the negative-feedback monitor is reported with the
            // dspUd. In both cases the card is then deleted with remove action 0 and ad action
            // "2", and the ad toast is shown.
            Action1<NegativeOption> dislikeAction = option -> {
                if (NewsAdUtils.isPpsSdkMode(infoFlowRecord)) {
                    String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
                    if (ppsUniqueId != null && StringUtils.isNotEmpty(ppsUniqueId)) {
                        AdService.instance().getAdHandler()
                                .onAdClose(ActivityManager.getInstance().getCurrentActivity(), ppsUniqueId, null, "");
                    }
                } else {
                    AdFeedBackReportUtil.reportAdDislikeEvent(
                            InfoFlowRecordUtils.getNegativeFeedbackMonitor(infoFlowRecord), dspUd);
                }
                FeedbackDeleteNotInterestedParams notInterestedParams =
                        new FeedbackDeleteNotInterestedParams.Builder(infoFlowRecord)
                                .setOption(option)
                                .setChannelId(channelId)
                                .setChannelName(channelName)
                                .setCpId(cpId)
                                .setSelectReason(title)
                                .setSelectReasonCode(AD_DELETE_RCODE)
                                .setRemoveAction(0)
                                .setAdDislikeDspUd(dspUd)
                                .setCityId(cityId)
                                .setLogoShowStatus(logoShowStatus)
                                .setCommentsAd(TextUtils.equals(String.valueOf(4), infoFlowRecord.getBlockType()))
                                .build();
                dislikeDelete(notInterestedParams, "2");
                String toastMsg = context.getString(R.string.feedskit_submit_complaint_ad_toast_msg);
                ToastUtils.toastShortMsg(context, toastMsg);
            };
            Action0 fullStatementAction = getFullStatementAction(infoFlowRecord, newsFeedCallback);
            PersonalizedTipsManager.getInstance().onFeedbackDialogShow();
            // Stays null for cards outside a carousel, so their popup gets no resume action.
            Action0 ignoreAction = null;
            if (carouselCardDelegate != null) {
                ignoreAction = () -> {
                    // The field is read again when the action runs, because
                    // setCarouselCardDelegate may have replaced or cleared it after the popup was
                    // built.
                    if (carouselCardDelegate != null) {
                        carouselCardDelegate.resumeAutoTuring();
                    }
                };
            }
            boolean commentsAd = TextUtils.equals(String.valueOf(4), infoFlowRecord.getBlockType());
            // The record's ad action selects the newer popup, whose choices are all Action1 of
            // NegativeOption; otherwise the classic ad popup takes the actions as they are.
            if (AdFeedbackDataUtils.isFeedsAdFeedbackNewMode(infoFlowRecord.getAdAction())) {
                final InfoFlowRecord adRecord = infoFlowRecord;
                final String uuid = dspUd;
                final String id = channelId;
                final boolean isComment = commentsAd;
                // The positive choice only reports with ad action "3" and shows a feedback toast;
                // it does not delete the card.
                Action1<NegativeOption> dealAction = option -> {
                    AdFeedBackReportUtil.adFeedbackDoReport(adRecord, isComment, id, uuid, option, "3");
                    ToastUtils.toastShortMsg(context, context.getString(R.string.feedback_already));
                };
                // ActionUtils.call passes the chosen option on to dislikeAction, while the
                // complaint and full-statement wrappers ignore it.
                Action1<NegativeOption> disLikeAction = s -> ActionUtils.call(dislikeAction, s);
                Action1<NegativeOption> onComplaintAction = s -> complaintAction.call();
                Action1<NegativeOption> onFullStatementAction = s -> fullStatementAction.call();

                NewAdNegativeFeedbackParams newAdParams = new NewAdNegativeFeedbackParams.NewAdBuilder(
                        ((Activity) context), infoFlowRecord, anchorView).setContainer(container)
                        .setPositiveAction(dealAction)
                        .setNegativeAction(disLikeAction)
                        .setComplaintAction(onComplaintAction)
                        .setFullStatementAction(onFullStatementAction)
                        .setResumeAutoTuring(ignoreAction)
                        .setNightMode(NightModeManager.isNightMode())
                        .build();

                NegativeFeedbackManager.getInstance().showDialog(newAdParams, new NewAdNegativeFeedbackPopupWindowFactory());
            } else {

                // Unlike the new-mode builder, the classic builder also receives the floating
                // flag.
                AdNegativeFeedbackParams deleteParams = new AdNegativeFeedbackParams.AdBuilder(
                        ((Activity) context), infoFlowRecord, anchorView).setAdDislikeAction(dislikeAction)
                        .setComplaintAction(complaintAction)
                        .setFullStatementAction(fullStatementAction)
                        .setContainer(container).setFloating(isFloating)
                        .setResumeAutoTuring(ignoreAction)
                        .build();

                NegativeFeedbackManager.getInstance().showDialog(deleteParams, new AdNegativeFeedbackPopupWindowFactory());
            }
        }
    }

    /**
     * Needs an Activity context; without one, nothing is shown. Only a video-channel card whose
     * service location is China gets the variant with favorite and complaint, and that popup waits
     * for the asynchronous favorite lookup. Every other card is shown at once with favorite status
     * false and the video flag false.
     */
    private void showNormalDeleteDialog(View view, @Nullable View rootView,
                                        @NonNull InfoFlowRecord infoFlowRecord,
                                        boolean inVideoChannel,
                                        @NonNull Action0 complaintAction,
                                        @NonNull Action1<NegativeFeedbackItem> normalCardDeleteAction, String logoShowStatus) {
        if (!(context instanceof Activity)) {
            Logger.w(TAG, "context is not an activity!");
            return;
        }

        boolean chinaServerArea = ServiceLocationManager.getInstance().isInChina();
        if (inVideoChannel && chinaServerArea) {
            Logger.i(TAG, "server area is china and inVideoChannel, will show dialog with complaint and favorite");
            String url = infoFlowRecord.getUrl();
            checkFavoriteStatus(favoriteStatus -> showNormalDialog(infoFlowRecord,
                    normalCardDeleteAction,
                    view,
                    rootView,
                    favoriteStatus,
                    true,
                    complaintAction,
                    logoShowStatus), url);
            return;
        }
        showNormalDialog(infoFlowRecord, normalCardDeleteAction, view, rootView, false,
                false,
                complaintAction, logoShowStatus);
    }

    /**
     * Builds the non-ad popup params and shows them. The favorite action gets the same
     * favoriteStatus that the popup displays, so the toggle direction matches what the user sees.
     */
    private void showNormalDialog(@NonNull InfoFlowRecord record,
                                  @NonNull Action1<NegativeFeedbackItem> itemClickAction,
                                  View view, @Nullable View rootView, boolean favoriteStatus, boolean inVideoChannel,
                                  @NonNull Action0 complaintAction, String logoShowStatus) {
        PersonalizedTipsManager.getInstance().onFeedbackDialogShow();
        // Non-Advertising Dialog Box
        NonAdNegativeFeedbackParams deleteParams = new NonAdNegativeFeedbackParams.NonAdBuilder(
                (Activity) context, record, view).setContainer(rootView)
                .setItemDislikeAction(itemClickAction)
                .setFavoriteStatus(favoriteStatus)
                .setVideoChannel(inVideoChannel)
                .setComplaintAction(complaintAction)
                .setFavoriteAction(getFavoriteAction(record, favoriteStatus, logoShowStatus))
                .build();

        NegativeFeedbackManager.getInstance().showDialog(deleteParams, new NonAdNegativeFeedbackPopupWindowFactory());
    }

    /**
     * Only records in PPS SDK mode have their ad data cleared; the unique id is passed to
     * AdService as a one-item list.
     */
    private void tryDeletePpsDownloadAdData(@NonNull InfoFlowRecord infoFlowRecord) {
        // Handling download advertisements, call the PPS delete cache interface
        if (NewsAdUtils.isPpsSdkMode(infoFlowRecord)) {
            String adUniqueId = infoFlowRecord.getPpsUniqueId();
            AdService.instance().clearAdData(Collections.singletonList(adUniqueId), true);
        }
    }

    /**
     * Keeps an ac group consistent after one member is deleted. Every record the DAO returns for
     * the deleted record's ac uuid and inner position has its inner position lowered by one. The
     * first of them takes over the ac header when the deleted record showed it. For example, if
     * the DAO returns records at 1 and 2 after position 0 is deleted, they become 0 and 1.
     */
    private void updateNextRecordSectionAcInfo(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return;
        }
        String acUuid = record.getAcUuid();
        if (acUuid == null || StringUtils.isEmpty(acUuid)) {
            return;
        }
        List<InfoFlowRecord> records = NewsFeedDatabase.instance().
                infoFlowDao().findByAcUuidAndInnerPos(acUuid, record.getAcInnerPos());
        if (ListUtil.isEmpty(records)) {
            Logger.w(TAG, "updateNextRecordSectionAcInfo empty records.");
            return;
        }
        boolean isHandled = false;
        // True only when the deleted record's showAcHead is 1.
        boolean notMultiAcHead = record.getShowAcHead() == 1;
        for (InfoFlowRecord nextRecord : records) {
            // isHandled turns true after the first iteration, so only the first record returned
            // can inherit the head.
            if (!isHandled && notMultiAcHead) {
                updateNextRecordShowAcHead(nextRecord, acUuid, record.getAcInfo());
            }
            isHandled = true;
            nextRecord.setAcInnerPos(nextRecord.getAcInnerPos() - 1);
        }
        // All shifted records are written back in one update call.
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(records);
    }

    /**
     * Gives nextRecord the ac header. It must share the ac uuid, the ac info must have a logo or a
     * title, and the record must have parsed section info. The updated section info is serialized
     * back to JSON on the record; nothing is saved here, because the caller writes the record.
     */
    private void updateNextRecordShowAcHead(@Nullable InfoFlowRecord nextRecord,
                                            @NonNull String acUuid, @Nullable AcInfo acInfo) {
        if (nextRecord == null || acInfo == null) {
            return;
        }
        if (!StringUtils.equals(acUuid, nextRecord.getAcUuid())) {
            return;
        }
        if (StringUtils.isEmpty(acInfo.getAcLogo()) && StringUtils.isEmpty(acInfo.getAcTitle())) {
            return;
        }
        SectionInfo sectionInfo = nextRecord.getSectionInfoObj();
        if (sectionInfo == null) {
            return;
        }
        nextRecord.setShowAcHead(1);
        sectionInfo.setAcInfo(acInfo);
        nextRecord.setSectionInfo(GsonUtils.instance().toJson(sectionInfo));
    }

    /**
     * Passes a section title on to the next record when the deleted record showed one. The next
     * record is looked up by order flag within the channel, and also within the city when cityId
     * is non-empty; it is then updated and saved.
     */
    private void updateNextRecordShowSectionTitle(InfoFlowRecord record,
                                                  @Nullable String channelId, @Nullable String cityId) {
        if (record == null) {
            return;
        }
        if (record.getShowSectionTitle() != 1) {
            return;
        }
        InfoFlowRecord nextRecord;
        if (cityId == null || StringUtils.isEmpty(cityId)) {
            nextRecord = NewsFeedDatabase.instance().infoFlowDao().
                    getNextRecordByChannelIdAndOrderFlag(channelId, record.getOrderFlag());
        } else {
            nextRecord = NewsFeedDatabase.instance().infoFlowDao().
                    getNextRecordByChannelIdCityIdAndOrderFlag(channelId, cityId, record.getOrderFlag());
        }
        if (nextRecord == null) {
            Logger.w(TAG, "nextRecord is null.");
            return;
        }
        updateNextRecordShowSectionTitle(nextRecord);
        // The record is saved even when the overload below leaves it unchanged.
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(nextRecord);
    }

    /**
     * Records with section type 1 keep their flags; any other record gets both the section title
     * flag and the section color flag set to 1.
     */
    private void updateNextRecordShowSectionTitle(@Nullable InfoFlowRecord nextRecord) {
        if (nextRecord == null) {
            Logger.w(TAG, "nextRecord is null.");
            return;
        }
        if (nextRecord.getSectionType() == 1) {
            return;
        }
        nextRecord.setShowSectionTitle(1);
        nextRecord.setShowSectionColor(1);
    }

    /**
     * Flags the target records deleted and removes the card from the list. A non-empty ac uuid
     * with remove action 1 selects the whole ac group; otherwise only the record with this uuid is
     * selected. When nothing matches, the card is still removed and null is returned, which stops
     * the caller's reporting.
     */
    @Nullable
    private InfoFlowRecord deleteDislikeDoc(@Nullable String acUuid, @Nullable String uuid,
                                            @Nullable String channelId, @Nullable String cityId, int pos, int removeAction) {
        InfoFlowRecord firstRecord;
        List<InfoFlowRecord> records;
        Logger.i(TAG, "removeAction = " + removeAction);
        if (acUuid != null && !StringUtils.isEmpty(acUuid) && removeAction == 1) {
            records = NewsFeedDatabase.instance().infoFlowDao().findByAcUuid(acUuid);
        } else {
            records = NewsFeedDatabase.instance().infoFlowDao().findByUuid(uuid);
        }
        if (ListUtil.isEmpty(records)) {
            Logger.i(TAG, "not find record uuid = " + uuid);
            feedsListDialogDelegate.removeWholeCard(pos);
            return null;
        }
        List<String> uuidList = new ArrayList<>();
        for (InfoFlowRecord record : records) {
            uuidList.add(record.getUuid());
            // Records are flagged with isDel 1 and updated, not deleted from the table; their
            // block index rows are deleted separately below.
            record.setIsDel(1);
        }

        // Update database
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(records);
        FeedsListUtils.deleteBlockIndexDbData(channelId, cityId, uuidList);
        // The first record drives the section title and ac updates and is the one the caller
        // reports.
        firstRecord = records.get(0);
        updateNextRecordShowSectionTitle(firstRecord, channelId, cityId);
        // Ac neighbours are renumbered only when a single record was selected; with remove action
        // 1 and an ac uuid, the whole group was flagged above.
        if (!StringUtils.isEmpty(acUuid) && removeAction != 1) {
            updateNextRecordSectionAcInfo(firstRecord);
        }

        // Update UI
        feedsListDialogDelegate.removeWholeCard(pos);
        return firstRecord;
    }

    /**
     * Set this before showDeleteDialog for a carousel card, because only ad popups built
     * afterwards receive a resume action; setting null stops actions already built from resuming.
     */
    public void setCarouselCardDelegate(@Nullable CarouselCardDelegate carouselCardDelegate) {
        this.carouselCardDelegate = carouselCardDelegate;
    }
}
