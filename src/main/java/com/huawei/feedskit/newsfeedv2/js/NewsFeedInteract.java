/*
 * Connects a web page shown in a WebView to the native news-feed client. Calls from the page
 * arrive mostly as JSON strings; they are parsed into model objects and passed on to the host's
 * InteractInterface, the database DAOs, the floating-box download delegate or the report
 * singletons. Native changes such as volume, headset, channel, like, follow and font changes go
 * back to the page as named events through one CustomEventManager, which setCustomEventWebView
 * binds to a WebView. UI work is moved to the UI thread with runOnUiThread or postOnUiThread, and
 * database writes go to the db executor. The constructor registers volume and headset listeners,
 * and destroy removes them and destroys the download delegate, so each instance should be
 * destroyed once it is no longer used.
 */
package com.huawei.feedskit.newsfeedv2.js;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.utils.PersonalAccountInfoUtils;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.ad.FloatingBoxAppDownloadDelegate;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.complaint.ComplaintHelper;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.appdlinfo.AdFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.Extra;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.js.ComplaintBean;
import com.huawei.feedskit.data.model.js.EnterChannelStatus;
import com.huawei.feedskit.data.model.js.FavoriteBean;
import com.huawei.feedskit.data.model.js.InfoFlowDocUpStatus;
import com.huawei.feedskit.data.model.js.InfoFlowStatus;
import com.huawei.feedskit.data.model.js.PageLayout;
import com.huawei.feedskit.data.model.js.ShowMoreToolbarResponse;
import com.huawei.feedskit.data.model.js.SourceInfoChangedStatus;
import com.huawei.feedskit.data.model.js.SourceInfoStatus;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.detailpage.NestedScrollHiSurfWebView;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.feedlist.h5.H5NewsListJsProcessor;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.follow.UserInteractionManager;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.customevent.CustomEventManager;
import com.huawei.feedskit.newsfeedv2.model.VideoInfo;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.plugins.model.PageStyleInfo;
import com.huawei.feedskit.plugins.model.PageStyleWithDataReportInfo;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.AudioUtils;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.FeedInfoUtils;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.video.AudioStatusManager;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.feedskit.video.VideoSettingChangeCallback;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.secure.SafeBundleUtils;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedInteract implements JsInteract {

    /**
     * Keys that doSetCustomAttributes switches on; each selects how the page's attribute value is
     * applied.
     */
    private static final String COMMENT_COUNT = "commentCount";
    private static final String FOLLOWING_COUNT = "followingCount";
    private static final String INFO_FLOW_DOC = "infoFlowDoc";
    private static final String PAGE_STATUS = "windowShowStatus";
    /**
     * Upper bound passed to the promise wait in getFavorite; if the favorites query has not
     * finished by then, getFavorite reports 0.
     */
    private static final int QUERY_DB_TIMEOUT_TIME = 200;
    private static final String SIGNAL_BAR_STATUS = "signalBarStatus";
    public static final int SKELETON_MODE_HIDE = 2;
    public static final int SKELETON_MODE_KEEP_SHOWING = 1;
    private static final String SOURCE_INFO = "sourceInfo";
    private static final String TAG = "NewsFeedInteract";
    /**
     * Found by a plain substring search on the raw JSON in updateCommentCount, so the text
     * matching anywhere in the payload, in a key or a value, triggers the like-count write.
     */
    private static final String UP = "up";
    /**
     * Held weakly so that this object does not keep the activity alive. setActivity replaces it,
     * and favorite and the complaint action read it only when they run, so they must handle null.
     */
    private WeakReference<Activity> refActivity;

    /**
     * 浮窗下载
     */
    @NonNull
    private final FloatingBoxAppDownloadDelegate floatingBoxAppDownloadDelegate;

    /**
     * Both headset listeners wait 500 before reporting; onEarphoneEnableChanged then posts to the
     * UI thread once more before the event reaches the page.
     */
    @NonNull
    private final HeadsetManager.HeadsetPlugListener headsetPlugListener;

    @NonNull
    private final HeadsetManager.HeadsetUnplugListener headsetUnplugListener;

    /**
     * 和webview，客户端交互的接口
     */
    @NonNull
    private final InteractInterface interactInterface;

    /**
     * The one event channel to the page. It is shared with the download delegate and copied from
     * another instance by copyEvent, so events registered on any of them reach the same WebView.
     */
    @NonNull
    private final CustomEventManager mCustomEventManger;

    /**
     * Ignores the stream type and volume it is given and reads the current volume again through
     * AudioUtils, so the page always gets one single value.
     */
    @NonNull
    private final AudioStatusManager.VolumeChangeListener volumeChangeListener;

    /**
     * Order matters: the download delegate is built from the event manager created just before it.
     * The activity is passed to the delegate only when it is not null; a null activity can be
     * supplied later through setActivity.
     */
    public NewsFeedInteract(@NonNull InteractInterface interactInterface, @Nullable Activity activity) {
        this.refActivity = new WeakReference<>(null);
        this.interactInterface = interactInterface;
        this.mCustomEventManger = new CustomEventManager();
        this.floatingBoxAppDownloadDelegate = new FloatingBoxAppDownloadDelegate(mCustomEventManger);
        this.volumeChangeListener =
                (ignoredStreamType, ignoredVolume) -> onAudioVolumeChange(AudioUtils.getCurrentVolume());
        AudioStatusManager.addVolumeChangeListener(volumeChangeListener);

        // Replaces the empty weak reference made at the start of the constructor with the real
        // activity, which may itself be null.
        this.refActivity = new WeakReference<>(activity);
        if (activity != null) {
            this.floatingBoxAppDownloadDelegate.setActivity(activity);
        }
        this.headsetPlugListener =
                () -> ThreadUtils.postOnUiThreadDelayed(() -> onEarphoneEnableChanged(true), 500);
        this.headsetUnplugListener =
                () -> ThreadUtils.postOnUiThreadDelayed(() -> onEarphoneEnableChanged(false), 500);
        // Registers both headset listeners; setHeadsetListener removes them first, so calling it
        // again never adds duplicates.
        setHeadsetListener();
    }

    /**
     * Removes by instance, so it only takes off the listeners this object added, not those of
     * other instances.
     */
    private void clearHeadsetListener() {
        HeadsetManager.getInstance().removeOnPlugListener(headsetPlugListener);
        HeadsetManager.getInstance().removeOnUnplugListener(headsetUnplugListener);
    }

    /**
     * Builds the NewsFeedInfo for an ad detail page from download data. Any field whose source
     * object is missing stays an empty string: a null AdFeedInfo leaves the ad id, DSP id, uuid
     * and trace info empty, and a null AppInfo leaves the title empty. The same uuid and url are
     * written to both the feed info and its ad info so the two stay consistent.
     */
    private static NewsFeedInfo createNewsFeedInfo(@NonNull AppDlInfo data) {
        NewsFeedInfo newsFeedInfo;
        AdFeedInfo adFeedInfo = data.getAdFeedInfo();
        String url = data.getUrl();
        String uuid = "";
        String channelTraceInfo = "";
        String adId = "";
        String dspId = "";
        String adTitle = "";
        if (adFeedInfo != null) {
            adId = adFeedInfo.getAdId();
            dspId = adFeedInfo.getDspId();
            uuid = adFeedInfo.getUuid();
            channelTraceInfo = adFeedInfo.getChanelTraceInfo();
        }

        AppInfo appInfo = data.getAppInfo();
        if (appInfo != null) {
            adTitle = appInfo.getName();
        }
        newsFeedInfo = new NewsFeedInfo(url, adId, dspId, "cpad", "", 0, 0, 0);
        newsFeedInfo.setUuid(uuid);
        newsFeedInfo.setChannelTraceInfo(channelTraceInfo);
        newsFeedInfo.setCpCooperationMode(1);
        NewsFeedAdInfo newsFeedAdInfo = new NewsFeedAdInfo();
        newsFeedAdInfo.setType(3);
        newsFeedAdInfo.setAdUrl(url);
        newsFeedAdInfo.setUuid(uuid);
        newsFeedAdInfo.setTitle(adTitle);
        newsFeedInfo.setAdInfo(newsFeedAdInfo);
        return newsFeedInfo;
    }

    /**
     * Sends one event report built entirely from the record's fields plus the optional source
     * report data; events is the numeric event code and htmlUrl is passed through unchanged.
     */
    private void doReportFavoriteEvent(@NonNull InfoFlowRecord infoFlowRecord, String htmlUrl, int events,
            @Nullable SourceDataForReport sourceDataForReport) {
        InfoFlowModuleReport
                .getInstance()
                .markEventReport(
                        events,
                        htmlUrl,
                        infoFlowRecord.getChannelId(),
                        InfoFlowModuleReport.getInstance().getDocData(infoFlowRecord),
                        infoFlowRecord.getLogInfo(),
                        infoFlowRecord.getPipelineTraceInfo(),
                        infoFlowRecord.getCpChannelId(),
                        infoFlowRecord.getChannelTraceInfo(),
                        infoFlowRecord.getUserTagInfo(),
                        infoFlowRecord.getDocTagInfo(),
                        infoFlowRecord.getTagCode(),
                        infoFlowRecord.getRealCpId(),
                        infoFlowRecord.getOriDoc(),
                        String.valueOf(infoFlowRecord.getCpCooperationMode()),
                        infoFlowRecord.getCpId(),
                        infoFlowRecord.getCa(),
                        infoFlowRecord.getIndependentSum(),
                        infoFlowRecord.getPageNumber(),
                        infoFlowRecord.getSectionType(),
                        infoFlowRecord.getDocExtInfo(),
                        infoFlowRecord.getSourceId(),
                        infoFlowRecord.getAcExtInfo(),
                        infoFlowRecord.getAcTraceInfo(),
                        infoFlowRecord.getAcInnerPos(),
                        sourceDataForReport,
                        infoFlowRecord.getCpTrafficTraceInfo(),
                        infoFlowRecord.getUuid());
    }

    /**
     * Maps the feed to the ad type that chooses a branch in handleLoadAd: 3 for a PPS app ad, 0
     * for anything else.
     */
    private int getAdType(@NonNull FeedInfo feedInfo) {
        return NewsAdUtils.isPPSAppAd(feedInfo) ? 3 : 0;
    }

    /**
     * Returns key's string from the JSON text, or an empty string when the text does not parse
     * (the error is logged) or has no such key. Example: text {"windowShowStatus":"1"} with key
     * windowShowStatus gives "1"; text abc gives "".
     */
    private static String getAttributeValue(String infoFlowAttributes, String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(infoFlowAttributes);
        } catch (JSONException e) {
            Logger.e(TAG, "getAttributeValue exception");
        }
        return jsonObject == null ? "" : jsonObject.optString(key);
    }

    /**
     * Runs on the UI thread after loadAd has parsed the JSON. It saves the show id (0 when there
     * are no details), builds the feed info and record, reads transId and the start position from
     * extra, and hands one NewsFeedV2AdData to the host.
     */
    @UiThread
    private void handleLoadAd(@NonNull FeedInfo feedInfo, @Nullable ExtFeedDetail extFeedDetail,
                              @Nullable Extra extra, String taskId) {
        ApkAdReportUtils.saveAdShowIdFromJs(feedInfo.getUuid(),
            extFeedDetail == null ? 0 : extFeedDetail.getShowId());
        int adType = getAdType(feedInfo);
        NewsFeedInfo newsFeedInfo = FeedInfoUtils.createNewsFeedInfo(feedInfo, adType);
        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(feedInfo, extFeedDetail);
        Logger.i(TAG, "handleLoadAdForUrl : " + adType);
        int pos = 0;
        String transId;
        if (extra != null) {
            Logger.i(TAG, "pos: " + extra.getStartPos());
            transId = extra.getTransId();
            try {
                // The start position comes as text. Example: "3" gives pos 3, while "abc" is
                // logged and pos stays 0; with no extra, pos is 0 and transId is empty.
                pos = Integer.parseInt(extra.getStartPos());
            } catch (NumberFormatException e) {
                Logger.e(TAG, "numberFormatException: " + e.getMessage());
            }
        } else {
            transId = "";
        }

        switch (adType) {
            // A non-app ad is first registered in NewsFeedInfoManager under its uuid and then
            // passed on with no download info and an empty task id.
            case 0:
                NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
                interactInterface.handleLoadAd(new NewsFeedV2AdData(newsFeedInfo, null, true, infoFlowRecord,
                    transId, pos, ""));
                break;
            case 1:
            case 3:
                // App ads also carry download info built from the feed, together with the task id
                // supplied by the page.
                AdDownloadInfo adDownloadInfo = FeedInfoUtils.createAdDownloadInfo(feedInfo);
                interactInterface.handleLoadAd(new NewsFeedV2AdData(newsFeedInfo,
                        adDownloadInfo, true, infoFlowRecord, transId, pos, taskId));
                break;
            default:
                Logger.w(TAG, "adType is invalid");
                break;
        }
    }

    /**
     * Parses the page's source JSON and broadcasts it as a follow-status change; unparsable input
     * ends the call with only a log entry.
     */
    private static void sourceInfoChangeFromH5(String attributesValue) {
        SourceInfo sourceInfo = GsonUtils.instance().fromJson(attributesValue, SourceInfo.class);
        if (sourceInfo == null) {
            Logger.e(TAG, "this sourceInfo is null");
            return;
        }
        SourceManager.getInstance().notifyFollowStatusChange(new SourceRecord(sourceInfo), 1);
    }

    /**
     * Parses the document on the calling thread, then writes to both the info-flow and the
     * carousel tables on the db executor, so list and carousel copies of one docId get the same
     * counts. The like count and the like status are written together, and the status boolean
     * becomes 1 or 0.
     */
    private static void updateCommentCount(String attributesValue) {
        if (StringUtils.isEmpty(attributesValue)) {
            Logger.e(TAG, "infoFlowDoc is null");
            return;
        }
        InfoFlowDoc infoFlowDoc = GsonUtils.instance().fromJson(attributesValue, InfoFlowDoc.class);
        if (infoFlowDoc == null) {
            Logger.e(TAG, "infoFlowDoc is null");
            return;
        }
        // The lambda captures the parsed document and the raw string; they are never changed after
        // this point, so the later write sees exactly what was parsed here.
        FeedsKitExecutors.instance().db().submit(() -> {
            String docId = infoFlowDoc.getDocId();
            // the raw json tells which counters were changed by the page
            if (attributesValue.contains(UP)) {
                int up = infoFlowDoc.getUp();
                int upStatus = infoFlowDoc.getUpStatus() ? 1 : 0;
                NewsFeedDatabase.instance().infoFlowDao().updateUpAndUpStatusByDocId(up, upStatus, docId);
                NewsFeedDatabase.instance().infoFlowCarouselDao()
                        .updateUpAndUpStatusByDocId(up, upStatus, docId);
            }
            if (attributesValue.contains(COMMENT_COUNT)) {
                int commentCount = infoFlowDoc.getCommentCount();
                NewsFeedDatabase.instance().infoFlowDao().updateCommentCountByDocId(commentCount, docId);
                NewsFeedDatabase.instance().infoFlowCarouselDao()
                        .updateCommentCountByDocId(commentCount, docId);
            }
        });
    }

    /**
     * Registers the same listener instance that destroy removes, so it can be used to attach again
     * after a remove.
     */
    public void addVolumeChangeListener() {
        AudioStatusManager.addVolumeChangeListener(volumeChangeListener);
    }

    /**
     * {@link JsInteract#checkImmersiveSignalBar(Activity, String)}
     */
    @Override
    public boolean checkImmersiveSignalBar(@NonNull Activity activity, @Nullable String pageId) {
        // Returns true only when immersive mode is supported, the status bar should be shown,
        // stored feed details exist for pageId, and the helper asks to reserve status-bar height
        // for that page type; every other case returns false.
        boolean shouldReserve = false;
        if (ImmersiveManager.getInstance().isImmersiveButNotSupport()) {
            return false;
        }
        if (!PushNewsFeedManager.shouldShowStatusBar(activity)) {
            return false;
        }
        InfoFlowDataForReport infoFlowFeedsDetail = InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(pageId);
        if (infoFlowFeedsDetail == null) {
            Logger.w(TAG, "infoFlowData is null");
            return false;
        }
        String pageType = infoFlowFeedsDetail.getPageType();
        if (NewsDetailViewHelper.isShouldReserveStatusBarHeight(pageType, activity)) {
            shouldReserve = true;
        }
        return shouldReserve;
    }

    @Override
    public void copyEvent(JsInteract jsInteract) {
        // Takes over the events registered on another interact object, so the page keeps receiving
        // them after this object replaces that one.
        this.mCustomEventManger.copyEvent(jsInteract.getCustomEventManager());
    }

    @Override
    public void destroy() {
        // Undoes the registrations made in the constructor; without it, the static
        // AudioStatusManager and the HeadsetManager singleton keep referring to this object.
        this.floatingBoxAppDownloadDelegate.destroy();
        AudioStatusManager.removeVolumeChangeListener(volumeChangeListener);
        clearHeadsetListener();
    }

    @UiThread
    public void dismissSkeletonPage() {
        interactInterface.dismissSkeletonPage();
    }

    @Override
    public void doEnablePicView(boolean isPortrait, @Nullable WebView webView) {
        // The instanceof check also excludes null, so a missing or plain WebView is skipped
        // without error.
        if (!(webView instanceof NestedScrollHiSurfWebView)) {
            return;
        }
        Logger.i(TAG, "enable " + isPortrait);
        ((NestedScrollHiSurfWebView) webView).setPicStatus(isPortrait);
    }

    @Override
    public void doSetAutoPlayStyle(int style) {
        // Only modes 0, 1 and 2 are accepted; -1 or 3 are logged and change nothing. A valid mode
        // is saved first and then sent to the SDK's callback, if one is set.
        if (style < 0 || style > 2) {
            Logger.i(TAG, "set value is not valid");
            return;
        }
        VideoAutoPlayNetworkSetting.getInstance().setAutoPlayNetworkMode(style);
        VideoSettingChangeCallback videoSettingChangeCallback =
                NewsFeedUiSDK.getNewsFeedUiSDK().getVideoSettingChangeCallback();
        if (videoSettingChangeCallback != null) {
            videoSettingChangeCallback.onVideoAutoPlayNetworkSettingChanged(style);
        }
    }

    @Override
    public void doSetCustomAttributes(String attributes, String value) {
        // The value is JSON in which attributes is also a key. Only the window status and signal
        // bar cases use the extracted field; the source, document and following cases get the full
        // JSON. Example: attributes windowShowStatus and value {"windowShowStatus":"1"} give the
        // host the status "1". Unknown keys clear handled so that no success line is logged.
        boolean handled = true;
        if (StringUtils.isEmpty(attributes)) {
            Logger.e(TAG, "attributeType is null");
            return;
        }
        // Computed for every key before the switch, and final so the UI-thread lambda below can
        // capture it.
        final String jsonValue = getAttributeValue(value, attributes);
        switch (attributes) {
            case SOURCE_INFO:
                sourceInfoChangeFromH5(value);
                break;
            case PAGE_STATUS:
                Logger.i(TAG, "h5 set windowShowStatus " + jsonValue);
                interactInterface.setH5BusinessAdDisplayStatus(jsonValue);
                break;
            case SIGNAL_BAR_STATUS:
                ThreadUtils.runOnUiThread(() -> interactInterface.updateStatusBarStyle(jsonValue));
                break;
            case INFO_FLOW_DOC:
                updateCommentCount(value);
                break;
            case FOLLOWING_COUNT:
                ThreadUtils.runOnUiThread(() -> {
                    UserInteractionManager.instance().followNumChangeFromH5(value);
                });
                break;
            default:
                Logger.i(TAG, "attributeType is error");
                handled = false;
                break;
        }
        if (handled) {
            Logger.i(TAG, "update attribute finished: " + attributes);
        }
    }

    @Override
    public int doStoreFeed(@Nullable String feedsDetail, @Nullable String browserType) {
        // Returns -1 when the details cannot be parsed into report data and 0 otherwise; the host
        // is told on the UI thread, so a return of 0 does not mean onStoreFeed has already run.
        InfoFlowDataForReport infoFlowDataForReport =
                InfoFlowModuleReport.getInstance().getAndSetInfoFlowDataForReport(feedsDetail, browserType);
        if (infoFlowDataForReport == null) {
            Logger.i(TAG, "dataForReport is null!");
            return -1;
        }
        ThreadUtils.runOnUiThread(() -> interactInterface.onStoreFeed(infoFlowDataForReport));
        Logger.i(TAG, "Save StoreFeed Success, pageType = " + infoFlowDataForReport.getPageType());
        return 0;
    }

    @Override
    public void enablePersonalized() {
        interactInterface.enablePersonalized();
    }

    @Override
    public void favorite(final String newsFeedInfo) {
        // All work, parsing included, runs on the db executor. Option 0 reports event 262 and
        // removes the favorite by URL. Any other option first checks the limit and shows a toast
        // when the activity is still there; otherwise it reports event 247 and adds the favorite
        // with a NewsFeedInfo built from the record and source data.
        FeedsKitExecutors.instance().db().submit(() -> {
            FavoriteBean favoriteBean = GsonUtils.instance().fromJson(newsFeedInfo,
                    FavoriteBean.class);
            if (favoriteBean == null || favoriteBean.getInfoFlowDoc() == null) {
                Logger.w(TAG, "infoFlow or is null");
                return;
            }
            InfoFlowDoc infoFlowDoc = favoriteBean.getInfoFlowDoc();
            InfoFlowRecord infoFlowRecord = new InfoFlowRecord(infoFlowDoc);
            SourceInfo sourceInfo = favoriteBean.getSourceInfo();
            SourceDataForReport sourceDataForReport =
                    SourceManager.getInstance().getSourceDataForReport(sourceInfo);
            if (favoriteBean.getOption() == 0) {
                Logger.i(TAG, "doInfoFlowFavour: remove favorite");
                doReportFavoriteEvent(infoFlowRecord, "1", 262, sourceDataForReport);
                FavoriteUtils.removeFavorite(infoFlowRecord.getUrl());
                return;
            }
            Logger.i(TAG, "doInfoFlowFavour: add favorite");
            if (FavoriteUtils.isFavoritesMaxReached()) {
                Logger.e(TAG, "favorite has reached maximum number, cannot add favorite");
                Activity activity = refActivity.get();
                if (activity != null) {
                    ToastUtils.toastShortMsg(activity,
                            ResUtils.getString(activity, R.string.feedskit_favorites_max_num));
                }
                return;
            }

            doReportFavoriteEvent(infoFlowRecord, "1", 247, sourceDataForReport);
            FavoriteUtils.addFavorite(refActivity.get(),
                    infoFlowRecord.getTitle(),
                    infoFlowRecord.getUrl(),
                    new NewsFeedInfo(infoFlowRecord, sourceDataForReport));
        });
    }

    @Override
    @Nullable
    public SourceRecord findByChannelIdAndSourceId(@Nullable String channelId,
                                                   @Nullable String sourceId) {
        return NewsFeedDatabase.instance().sourceDao()
                .findByChannelIdAndSourceId(channelId, sourceId);
    }

    @Override
    @NonNull
    public CustomEventManager getCustomEventManager() {
        return mCustomEventManger;
    }

    @Override
    public int getFavorite(String infoFlowDoc) {
        // Blocks the caller for at most QUERY_DB_TIMEOUT_TIME while waiting for the favorites
        // query. Unparsable input, a timeout and a null result all return 0; otherwise the result
        // is 1 when the URL is a favorite and 0 when it is not.
        InfoFlowDoc docObj = GsonUtils.instance().fromJson(infoFlowDoc, InfoFlowDoc.class);
        if (docObj == null) {
            Logger.w(TAG, "docObj is null");
            return 0;
        }
        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(docObj);
        Promise.Result<Boolean> result = FavoriteProvider.getInstance()
                .isNewsfeedFavoriteExists(infoFlowRecord.getUrl())
                .result(QUERY_DB_TIMEOUT_TIME);
        if (result == null || result.getResult() == null) {
            Logger.i(TAG, "favorite is null from DB");
            return 0;
        }
        return SafeUnbox.unbox(result.getResult()) ? 1 : 0;
    }

    @Override
    public String getFeedDisplayMode() {
        // The page gets the literal text night or day, chosen by the night mode in effect when it
        // asks.
        boolean isNavigationStyleNight = NightModeManager.isNightMode();
        return (isNavigationStyleNight) ? "night" : "day";
    }

    @Override
    @Nullable
    public InfoFlowCarouselRecord getInfoFlowCarouselRecordByUuid(@Nullable String uuid) {
        return NewsFeedDatabase.instance().infoFlowCarouselDao()
                .getInfoFlowRecordByUuid(uuid);
    }

    @Override
    @Nullable
    public InfoFlowExtLinkRecord getInfoFlowExtLinkRecordByUuid(@Nullable String uuid) {
        return NewsFeedDatabase.instance().infoFlowExtLinkDao()
                .getInfoFlowRecordByUuid(uuid);
    }

    @Override
    @Nullable
    public InfoFlowRecord getInfoFlowRecordByUuid(@Nullable String uuid) {
        return NewsFeedDatabase.instance().infoFlowDao()
                .getInfoFlowRecordByUuid(uuid);
    }

    @Override
    public int getPersonalized() {
        // Returns 1 when personal recommendation is allowed, that is when the disable flag is
        // false, and 0 when it is disabled.
        return !NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend() ? 1 : 0;
    }

    @Override
    @Nullable
    public NewsNotificationSettingsDelegate getUiSdkNewsNotificationSettingsDelegate() {
        return NewsFeedUiSDK.getNewsFeedUiSDK().getNewsNotificationSettingsDelegate();
    }

    @Override
    public String getVideoInfo(@Nullable InfoFlowBean infoFlowBeanObj) {
        // A null bean or a bean without a document still yields a result:
        // VideoInfo.fromInfoFlowDoc receives null and its JSON is returned.
        InfoFlowDoc infoFlowDoc = null;
        if (infoFlowBeanObj != null) {
            infoFlowDoc = infoFlowBeanObj.getInfoFlowDoc();
        }
        VideoInfo videoInfo = VideoInfo.fromInfoFlowDoc(infoFlowDoc);
        return GsonUtils.instance().toJson(videoInfo);
    }

    @Override
    @Nullable
    public WebView getWebView() {
        return interactInterface.getWebView();
    }

    @Override
    public void goBack() {
        interactInterface.goBack();
    }

    public void infoFlowDocChanged(InfoFlowStatus infoFlowStatus) {
        Logger.e(TAG, "InfoFlowDocChanged");
        // The payload is passed as a supplier, so the status is converted to JSON only when the
        // manager actually builds the event.
        mCustomEventManger.onCustomEvent("infoFlowDocChanged",
                () -> GsonUtils.instance().toJson(infoFlowStatus));
    }

    @Override
    public void installApp(String taskId) {
        // The lookup answers through a callback, so this method returns before any install starts.
        // A missing task, an AGD task, or a missing download manager each stop the install with a
        // log entry.
        DownloadManagerWrapper.getInstance().queryTaskByTaskId(taskId, downloadTask -> {
            if (downloadTask == null) {
                Logger.e(TAG, "task is null");
                return;
            }
            if (downloadTask.isEnableAgd()) {
                Logger.i(TAG, "is agd task, can not install");
                return;
            }
            if (DownloadManagerWrapper.getInstance().getDownloadManager() == null) {
                Logger.i(TAG, "downloadManagerDelegate is null");
                return;
            }
            DownloadAdAppHelper.getInstance().tryInstallApkNonSilent(taskId,
                    downloadTask.getStorageType(), downloadTask.getPath(),
                    downloadTask.getContentUri(), downloadTask.getFileName());
        });
    }

    public boolean isEventRegistered(@NonNull String event) {
        return this.mCustomEventManger.isEventRegistered(event);
    }

    @Override
    public boolean isSupportGetInfoFlowDoc() {
        return true;
    }

    public void likeInfoChangedFromFeedsKit(@NonNull Bundle bundleData) {
        Logger.i(TAG, "detail news like info Changed");
        // Reads the like state sent by the client: a missing doc_up becomes 0. The values are
        // wrapped in the same status type the page receives through infoFlowDocChanged.
        String infoFlowDocId = IntentUtils.safeGetString(bundleData, "doc_id");
        int up = IntentUtils.safeGetInt(bundleData, "doc_up", 0);
        boolean status = SafeBundleUtils.safeGetBoolean(bundleData, "doc_upstatus");
        InfoFlowDocUpStatus infoFlowDocUpStatus = new InfoFlowDocUpStatus(infoFlowDocId, up, status);
        InfoFlowStatus infoFlowStatus = new InfoFlowStatus(infoFlowDocUpStatus);
        infoFlowDocChanged(infoFlowStatus);
    }

    @Override
    public void loadAd(String feedInfoJson, String extFeedDetailJson,
                       String extraJson, String taskId) {
        if (StringUtils.isEmpty(feedInfoJson)) {
            Logger.i(TAG, "feedInfoJsonStr is empty");
            return;
        }
        // Only the feed JSON is required. The detail and extra JSON may be empty or invalid, and
        // handleLoadAd accepts null for both of them.
        FeedInfo feedInfo = GsonUtils.instance().fromJson(feedInfoJson, FeedInfo.class);
        if (feedInfo == null) {
            Logger.i(TAG, "feedInfo is null!");
            return;
        }
        ExtFeedDetail extFeedDetail = GsonUtils.instance().fromJson(extFeedDetailJson,
            ExtFeedDetail.class);
        Extra extra = GsonUtils.instance().fromJson(extraJson, Extra.class);
        ThreadUtils.runOnUiThread(() -> {
            handleLoadAd(feedInfo, extFeedDetail, extra, taskId);
        });
    }

    /**
     * Can be called from any thread; the event is posted to the UI thread and carries the volume
     * as decimal text, for example 7 becomes "7".
     */
    public void onAudioVolumeChange(int volume) {
        Logger.i(TAG, "onAudioVolumeChange, volume: " + volume);
        ThreadUtils.postOnUiThread(() -> mCustomEventManger.onCustomEvent("mediaVolumeChanged",
                () -> String.valueOf(volume)));
    }

    public void onChannelStatusChange(@NonNull EnterChannelStatus channelStatus) {
        Logger.i(TAG, "onChannelStatusChange: channelId: " + channelStatus.channelId + ", trigger: "
            + channelStatus.trigger);
        // Any trigger other than resumeToForeground, including null, is passed on to the page as
        // JSON of the whole status.
        if (StringUtils.equals(channelStatus.trigger, "resumeToForeground")) {
            // 回到前台不通知页面
            return;
        }
        ThreadUtils.postOnUiThread(() -> mCustomEventManger.onCustomEvent("h5ChannelStatusChanged",
                () -> GsonUtils.instance().toJson(channelStatus)));
    }

    @Override
    public void onDownloadAppReq(String appDlInfo) {
        // The check and the parse both run on the UI thread. The flag set on the report singleton
        // stays set when startAdDetailView rejects the parsed data.
        ThreadUtils.runOnUiThread(() -> {
            if (TextUtils.isEmpty(appDlInfo)) {
                Logger.e(TAG, "appDlInfo is null!");
                return;
            }
            AppDlInfo appDlInfoDto = GsonUtils.instance().fromJson(appDlInfo,
                AppDlInfo.class);
            InfoFlowModuleReport.getInstance().setIsFromOnDownloadAppReq(true);
            Logger.d(TAG, "startAdDetailView");
            startAdDetailView(appDlInfoDto);
        });
    }

    public void onEarphoneEnableChanged(final boolean enable) {
        Logger.i(TAG, "onEarphoneEnableChanged : " + enable);
        // The page receives "1" when a headset is plugged in and "0" when it is removed.
        ThreadUtils.postOnUiThread(() -> mCustomEventManger.onCustomEvent("earphoneEnableChanged",
                () -> String.valueOf(enable ? 1 : 0)));
    }

    public void onFontChange() {
        Logger.i(TAG, "onFontChange");
        // Sent with no payload; unlike the other events, it is not posted to the UI thread, so it
        // runs on the caller's thread.
        mCustomEventManger.onCustomEventNoParams("evtFontSizeChanged");
    }

    @Override
    @UiThread
    public boolean onPullToRefreshAction(int action) {
        return interactInterface.onPullToRefreshAction(action);
    }

    @Nullable
    @UiThread
    @Override
    public String onPullToRefreshPull(int rawScrollY, int distance) {
        return interactInterface.onPullToRefreshPull(rawScrollY, distance);
    }

    @Override
    @UiThread
    public void onRecommendLoaded() {
        interactInterface.onRecommendLoaded();
    }

    public void openFeedsPage(int skeletonTimeout, @NonNull String url,
                              @Nullable Map<String, String> params) {
        interactInterface.openFeedsPage(skeletonTimeout, url, params);
    }

    public void openThirdFullScreenPage(int skeletonTimeout, @Nullable String url,
                                        @Nullable ThirdPageInfo thirdPageInfo, int showType) {
        interactInterface.openThirdFullScreenPage(skeletonTimeout, url, thirdPageInfo, showType);
    }

    @Override
    public void pauseDownloadTask(String taskId, int dlTaskSys) {
        this.floatingBoxAppDownloadDelegate.pauseDownloadTask(taskId, dlTaskSys);
        Logger.i(TAG, "end pauseDownloadTask");
    }

    @Override
    public void preloadQuickApp(@NonNull String url) {
        // Uses the current foreground activity when it is still alive and otherwise falls back to
        // the application context, so preloading also works when no usable activity exists.
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        Context context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            context = ContextUtils.getApplicationContext();
        } else {
            context = activity;
        }
        FastViewUtil.preloadQuickApp(context, url);
    }

    @Override
    @NonNull
    public QueryDownloadRes queryDownloadTaskByPackage(String urlStr, String packageName) {
        QueryDownloadRes downloadTaskRes =
                this.floatingBoxAppDownloadDelegate.queryDownloadTaskByPackage(urlStr, packageName);
        Logger.i(TAG, "end queryDownloadTaskByPackage: " + downloadTaskRes);
        return downloadTaskRes;
    }

    @Override
    @NonNull
    public QueryDownloadRes queryDownloadTaskByTaskId(String urlStr, int dlTaskSys) {
        QueryDownloadRes downloadTaskRes =
                this.floatingBoxAppDownloadDelegate.queryDownloadTaskByTaskId(urlStr, dlTaskSys);
        Logger.i(TAG, "end queryDownloadTaskByTaskId: " + downloadTaskRes);
        return downloadTaskRes;
    }

    @Override
    public void resumeDownloadTask(String urlStr, int dlTaskSys) {
        this.floatingBoxAppDownloadDelegate.resumeDownloadTask(urlStr, dlTaskSys);
        Logger.i(TAG, "end resumeDownloadTask");
    }

    @Override
    public void setActivity(@NonNull Activity activity) {
        // Both the weak reference and the download delegate are switched to the new activity, so
        // toasts, complaints and downloads all use the same activity.
        this.refActivity = new WeakReference<>(activity);
        this.floatingBoxAppDownloadDelegate.setActivity(activity);
    }

    @Override
    public void setCustomEventWebView(WebView webView) {
        this.mCustomEventManger.setWebView(webView);
    }

    @Override
    @UiThread
    public void setFoldPercent(float percent) {
        interactInterface.setFoldPercent(percent);
    }

    public void setH5NewsListJsProcessor(H5NewsListJsProcessor h5NewsListJsProcessor) {
        interactInterface.setH5NewsListJsProcessor(h5NewsListJsProcessor);
    }

    /**
     * Final so that this method, which the constructor calls, cannot be replaced by a subclass
     * override running before the subclass's own fields are set. Removing before adding makes
     * repeated calls leave exactly one registration of each listener.
     */
    public final void setHeadsetListener() {
        clearHeadsetListener();
        HeadsetManager.getInstance().addOnPlugListener(headsetPlugListener);
        HeadsetManager.getInstance().addOnUnplugListener(headsetUnplugListener);
    }

    @Override
    public String setPageLayout(@Nullable String styleJson, @Nullable String accountId) {
        // The same result, the JSON form of an empty string, is returned on every path; only a
        // parsable layout reaches the host.
        String result = GsonUtils.instance().toJson("");
        if (styleJson == null) {
            Logger.w(TAG, "setPageLayout: layoutJsonStr is null");
            return result;
        }
        PageLayout pageLayout = GsonUtils.instance().fromJson(styleJson, PageLayout.class);
        if (pageLayout == null) {
            Logger.w(TAG, "setPageLayout: layout is null");
            return result;
        }
        interactInterface.setPageLayout(pageLayout, accountId);
        return result;
    }

    @UiThread
    @Override
    public void setSkeleton(int skeletonReportWay) {
        interactInterface.setSkeleton(skeletonReportWay);
    }

    @Override
    public void share(String infoFlowDocStr) {
        interactInterface.share(infoFlowDocStr);
    }

    @Override
    public int showAdReason(String reason) {
        // Always returns 0 at once; the page is shown later on the UI thread.
        ThreadUtils.runOnUiThread(() -> interactInterface.showAdReasonPage(reason));
        return 0;
    }

    @Override
    public int showComplaint(String complaintJsonStr) {
        // Returns 1 when the JSON is empty, cannot be parsed or has no feed info, and 0 once the
        // complaint has been scheduled on the UI thread; details and source info may be null.
        if (StringUtils.isEmpty(complaintJsonStr)) {
            Logger.i(TAG, "feedInfoJsonStr is empty");
            return 1;
        }
        ComplaintBean complaintBean = GsonUtils.instance().fromJson(complaintJsonStr,
            ComplaintBean.class);
        if (complaintBean == null) {
            Logger.i(TAG, "complaintBean is null!");
            return 1;
        }

        FeedInfo feedInfo = complaintBean.getFeedInfo();
        ExtFeedDetail extFeedDetail = complaintBean.getExtFeedDetail();
        SourceInfo sourceInfo = complaintBean.getSourceInfo();
        if (feedInfo == null) {
            Logger.i(TAG, "feedInfo or is null!");
            return 1;
        }
        ThreadUtils.runOnUiThread(() -> showComplaint(feedInfo, extFeedDetail, sourceInfo));
        return 0;
    }

    @Override
    @Nullable
    public String showMoreToolbar(String infoFlowBeanStr) {
        // Returns null when no document is present; otherwise the toolbar is shown later on the UI
        // thread and the page gets JSON of a default response object right away.
        InfoFlowBean infoFlowBean = GsonUtils.instance()
                .fromJson(infoFlowBeanStr, InfoFlowBean.class);
        if (infoFlowBean == null || infoFlowBean.getInfoFlowDoc() == null) {
            Logger.e(TAG, "infoFlowDoc or is empty");
            return null;
        }

        ThreadUtils.runOnUiThread(() -> interactInterface.showMoreToolbar(infoFlowBean));
        return GsonUtils.instance().toJson(new ShowMoreToolbarResponse());
    }

    public void sourceInfoChanged(@Nullable String sourceId, @Nullable String followStatus) {
        SourceInfoStatus sourceInfoStatus = new SourceInfoStatus(sourceId, followStatus);
        // Account info is fetched asynchronously first; only when it arrives is the event posted
        // to the UI thread, carrying the personal account info together with the source id and
        // follow status.
        AccountUtil.requestAccountInfo(new AccountInfoProvider.AccountInfoCallback() {
            @Override
            public void onStartShowLoadingPage() {
                // do nothing
            }

            @Override
            public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo hwAccountUserInfo) {
                ThreadUtils.postOnUiThread(() -> {
                    mCustomEventManger.onCustomEvent("sourceInfoChanged",
                            () -> GsonUtils.instance().toJson(new SourceInfoChangedStatus(
                                    PersonalAccountInfoUtils.getPersonalAccountInfo(hwAccountUserInfo),
                                    sourceInfoStatus)));
                });
            }
        }, false);
    }

    /**
     * Reads only the id and follow status from the record; the name is only logged.
     */
    public void sourceInfoChangedFromFeedsKit(@NonNull SourceRecord sourceRecord) {
        Logger.i(TAG, "onSourceInfoChanged");
        String sourceId = sourceRecord.getSourceId();
        String followStatus = sourceRecord.getFollowStatus();
        Logger.d(TAG, "onSourceInfoChanged, sourceId " + sourceId
                + " sourceName: " + sourceRecord.getSourceName());
        sourceInfoChanged(sourceId, followStatus);
    }

    @UiThread
    @Override
    public void startAdDetailView(AppDlInfo appDlInfo) {
        // Requires a URL, app info and ad feed info; when any of them is missing, the method logs
        // and returns without opening anything.
        if (appDlInfo == null || TextUtils.isEmpty(appDlInfo.getUrl())) {
            Logger.e(TAG, "startAdDetailView, but url is null!");
            return;
        }
        if (appDlInfo.getAppInfo() == null || appDlInfo.getAdFeedInfo() == null) {
            Logger.e(TAG, "startAdDetailView some para is null！");
            return;
        }
        NewsFeedInfo newsFeedInfo = createNewsFeedInfo(appDlInfo);

        // The fully qualified name separates the client model AppInfo from the download-info
        // AppInfo imported at the top.
        com.huawei.feedskit.data.model.AppInfo appInfo = new com.huawei.feedskit.data.model.AppInfo(
                appDlInfo);
        AdDownloadInfo adDownloadInfo = new AdDownloadInfo();
        adDownloadInfo.setAppInfo(appInfo);
        adDownloadInfo.setAppDlInfo(appDlInfo);
        interactInterface.startAdDetailView(newsFeedInfo, adDownloadInfo);
    }

    @Nullable
    @Override
    public StartDownloadRes startDownloadTask(String urlStr, String packageName,
                                              String fileType, String path) {
        return this.floatingBoxAppDownloadDelegate
                .startDownloadTask(urlStr, packageName, fileType, path);
    }

    @Nullable
    @Override
    public StartDownloadRes startDownloadTaskLandingPage(String urlStr, String packageName,
                                                         String fileType, String path) {
        return this.floatingBoxAppDownloadDelegate
                .startDownloadTaskLandingPage(urlStr, packageName, fileType, path);
    }

    public void storePageStyle(@NonNull PageStyleInfo pageStyleInfo) {
        InfoFlowDataForReport data;
        String url = pageStyleInfo.getUrl();
        // A missing or non-numeric skeleton type becomes 0. When the URL has no stored details,
        // new ones are created, so afterwards there is always an entry for the URL holding this
        // skeleton type.
        int skeletonType = StringUtils
                .parseInt(pageStyleInfo.getSkeletonType(), 0);
        Logger.i(TAG, "storePageStyle skeletonType : " + skeletonType);
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url is empty");
            return;
        }
        data = InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(url);
        if (data == null) {
            Logger.i(TAG, "data == null");
            data = new InfoFlowDataForReport();
        }
        data.setSkeletonType(skeletonType);
        Logger.i(TAG, "checkAndUpdatePageTypeBySkeletonType result : "
                + data.checkAndUpdatePageTypeBySkeletonType(skeletonType));
        InfoFlowModuleReport.getInstance().addExtendInfoFlowFeedsDetail(url, data);
    }

    public void storePageStyleWithDataReport(
            @NonNull PageStyleWithDataReportInfo pageWithDataReportInfo) {
        int skeletonType = StringUtils.parseInt(pageWithDataReportInfo.getSkeletonType(), 0);
        Logger.i(TAG, "storePageStyleWithDataReport skeletonType: " + skeletonType);
        String url = pageWithDataReportInfo.getUrl();
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "storePageStyleWithDataReport url is empty");
            return;
        }
        InfoFlowDataForReport data = InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(url);
        if (data == null) {
            Logger.i(TAG, "data == null");
            data = new InfoFlowDataForReport();
        }
        data.setSkeletonType(skeletonType);
        Logger.i(TAG, "checkAndUpdatePageTypeBySkeletonType result: "
                + data.checkAndUpdatePageTypeBySkeletonType(skeletonType));
        // The ext info keys ch, so and doc give the column id, source and document id. Example:
        // {"ch":"c1","so":"s2","doc":"d3"} sets column c1, source s2 and a DocData with id d3 and
        // source s2; optString turns missing keys into empty strings.
        JSONObject extInfo = pageWithDataReportInfo.getExtInfo();
        if (extInfo != null) {
            data.setExtInfo(extInfo.toString());
            data.setColumnId(extInfo.optString("ch"));
            String source = extInfo.optString("so");
            data.setSource(source);
            String docId = extInfo.optString("doc");
            data.setDocData(new DocData(docId, null, null, source,
                    null, null, null, null, null));
        }
        InfoFlowModuleReport.getInstance().addExtendInfoFlowFeedsDetail(url, data);
    }

    /**
     * Builds the action and lets the host decide when to run it; the activity is read only at run
     * time, and the action stops when it is gone by then.
     */
    private void showComplaint(@NonNull FeedInfo feedInfo, ExtFeedDetail extFeedDetail,
                         @Nullable SourceInfo sourceInfo) {
        Logger.i(TAG, "enter showAdComplaint");
        Action0 action = () -> {
            Activity activity = refActivity.get();
            if (activity == null) {
                Logger.e(TAG, "activity is null");
                return;
            }
            List<NegativeOption> nativeOptions = NewsAdUtils
                .getNativeOption(feedInfo.getAdMaterial());
            InfoFlowRecord infoFlowRecord = new InfoFlowRecord(feedInfo, extFeedDetail);
            // Ad records go to the ad complaint with the negative options from the ad material;
            // all other records go to the video card complaint with the source's report data.
            if (infoFlowRecord.isAdvertisement()) {
                ComplaintHelper.gotoAdComplaintFromCard(activity, infoFlowRecord, nativeOptions);
            } else {
                SourceDataForReport sourceDataForReport =
                    SourceManager.getInstance().getSourceDataForReport(sourceInfo);
                ComplaintHelper.gotoVideoCardComplaint(activity, infoFlowRecord,sourceDataForReport);
            }
        };
        interactInterface.showAdComplaint(action);
    }

    /**
     * 下载提示框回调接口、以及 & js 反问信息流回调接口
     */
    public interface InteractInterface {

        void dismissSkeletonPage();

        void enablePersonalized();

        @Nullable
        WebView getWebView();

        void goBack();

        /**
         * Called from handleLoadAd on the UI thread with the finished ad data.
         */
        @UiThread
        void handleLoadAd(@NonNull NewsFeedV2AdData newsFeedV2AdData);

        @UiThread
        boolean onPullToRefreshAction(int pullToRefreshAction);

        @Nullable
        @UiThread
        String onPullToRefreshPull(int currentScrollY, int action);

        @UiThread
        void onRecommendLoaded();

        @UiThread
        void onStoreFeed(@NonNull InfoFlowDataForReport dataForReport);

        void openFeedsPage(int skeletonType, @NonNull String url,
                           @Nullable Map<String, String> headers);

        void openThirdFullScreenPage(int skeletonType, @Nullable String url,
                                     @Nullable ThirdPageInfo thirdPageInfo, int showType);

        @UiThread
        void setFoldPercent(float percent);

        /**
         * Receives the single field extracted from the page's JSON, which is an empty string when
         * that JSON does not parse.
         */
        void setH5BusinessAdDisplayStatus(String status);

        void setH5NewsListJsProcessor(H5NewsListJsProcessor h5NewsListJsProcessor);

        @UiThread
        void setMinWebviewHeight(int minHeight);

        void setPageLayout(@NonNull PageLayout pageLayout, @Nullable String accountId);

        @UiThread
        void setSkeleton(int skeletonReportWay);

        void share(String infoFlowDocStr);

        /**
         * Receives an action that reads the activity itself when it runs; the host may run it at
         * any later time.
         */
        void showAdComplaint(@NonNull Action0 action);

        @UiThread
        void showAdReasonPage(String url);

        @UiThread
        void showMoreToolbar(InfoFlowBean infoFlowBean);

        @UiThread
        void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo,
                               @NonNull AdDownloadInfo adDownloadInfo);

        /**
         * Called on the UI thread by doSetCustomAttributes with the extracted signal bar value.
         */
        void updateStatusBarStyle(String style);
    }
}
