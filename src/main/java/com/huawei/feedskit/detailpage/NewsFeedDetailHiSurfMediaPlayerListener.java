/*
 * Receives HiSurf media player callbacks for a detail page web view and turns them into video
 * reports, playback-state tracking and the mute state. Action changes update the first-page video
 * URL and the global reporter's duration, position and action. Outside bursts of seeks, they also
 * send a per-URL report through the detail context. Status changes query the player for media info
 * and forward video status to VideoPlayManager, and a change to status 1 records the playing media
 * on the detail web view. Volume changes set the global mute flag.
 */
package com.huawei.feedskit.detailpage;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.data.report.utils.FeedsDetailReportUtils;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebView;

class NewsFeedDetailHiSurfMediaPlayerListener extends HiSurfMediaPlayerListener {
    private static final String TAG = "NewsFeedDetailHiSurfMediaPlayerListener";

    private static final int PAUSED_STATE = 0;
    private static final int PLAYING_STATE = 1;

    private final NewsFeedDetailView mNewsFeedDetailView;
    /**
     * True from the first seek action until the next non-seek action, so only the first of several
     * consecutive seek events is reported.
     */
    private boolean seekMode = false;
    /**
     * Holds the last URL seen with a play, pause or complete action; doVideoReport reports this
     * stored value rather than the URL from each callback.
     */
    private String url = "";

    NewsFeedDetailHiSurfMediaPlayerListener(NewsFeedDetailView view) {
        mNewsFeedDetailView = view;
    }

    private void doVideoReport(boolean needReport) {
        if (mNewsFeedDetailView == null) {
            return;
        }
        // Source pages and small-video pages are never reported here, even when needReport is
        // true.
        if (needReport && !PageTypeUtils.isSourcePage(mNewsFeedDetailView.viewModel)
            && !PageTypeUtils.isSmallVideoPage(mNewsFeedDetailView.viewModel)) {
            mNewsFeedDetailView.mNewsFeedDetailContext.doVideoReport(url);
        }
    }

    private void refreshDataAndReport(int action, double duration, double currentTime, String url) {
        // save first page videoUrl
        mNewsFeedDetailView.mNewsFeedDetailContext.saveFirstPageVideoUrl(action, url);

        // The first-page UUID is refreshed only when the reporter accepts this action for the ad
        // report video id, and only on the first detail page.
        if (GlobalVideoPlayReporter.getInstance()
            .checkMediaPlayerAction(action, mNewsFeedDetailView.adDetailPageDelegate.mAdReportVideoId)) {
            // set first page videoId to NewsFeedDetailContext, used to report detail page video source
            if (mNewsFeedDetailView.mNewsFeedDetailContext.isIsCurrentFirstDetailPage()) {
                NewsFeedInfo newsFeedInfo = mNewsFeedDetailView.mNewsFeedDetailContext.getOrgNewsFeedInfo();
                // When the original feed info is missing, null is passed to getVideoUuid; the call
                // is not skipped.
                String candidateVideoUuid = (newsFeedInfo == null) ? null : newsFeedInfo.getUuid();
                mNewsFeedDetailView.mNewsFeedDetailContext
                    .setFirstPageUuid(GlobalVideoPlayReporter.getInstance().getVideoUuid(candidateVideoUuid));
            }
        }

        // Runs for every action, including the repeated seeks that skip doVideoReport.
        GlobalVideoPlayReporter.getInstance().getDetailVideoDataForReport().setData(duration, currentTime, action);
    }

    @Override
    public void onMediaPlayerActionChanged(WebView webView, int routingId, int playerId, int action, double duration,
        double currentTime, boolean playing, String url) {
        Logger.i(TAG, "onMediaPlayerActionChanged routingId = " + routingId + ", playerId = " + playerId
            + ", actionType = " + action + ", duration = " + duration + ", currentTime = " + currentTime
            + ", isPlaying = " + playing);
        boolean needReport = true;
        // Example: the actions 3, 3, 3, 1 report the first seek and skip the next two. The play
        // then clears seekMode, updates the stored URL and is reported.
        if (action == 3) {
            if (!seekMode) {
                seekMode = true;
                Logger.i(TAG, "onMediaPlayerActionChanged enter seekMode");
            } else {
                needReport = false;
            }
        } else {
            // seek = 3,play = 1,pause = 0,complete = 8
            if (seekMode) {
                seekMode = false;
                Logger.i(TAG, "onMediaPlayerActionChanged exit seekMode");
            }
            if (action == PLAYING_STATE || action == PAUSED_STATE || action == 8) {
                this.url = url;
            }
        }
        // The parameter url shadows the field, so this passes the callback's URL even when the
        // field was not updated, as with a seek.
        refreshDataAndReport(action, duration, currentTime, url);
        doVideoReport(needReport);
    }

    @Override
    public void onMediaPlayerStatusChanged(WebView webView, final int routingId, final int mediaId,
        final int oldStatus, final int newStatus) {
        // early leave for null web view
        if (webView == null) {
            Logger.w(TAG, "webView is null");
            return;
        }

        IHiSurfMediaPlayer hiSurfMediaPlayer = webView.getHiSurfMediaPlayer();
        if (hiSurfMediaPlayer == null) {
            Logger.w(TAG, "hiSurfMediaPlayer is null");
            return;
        }

        // The status info arrives through a callback. The newStatus check below does not wait for
        // it, and it also runs when the media turns out not to be video.
        hiSurfMediaPlayer.requestMediaStatusInfo(routingId, mediaId,
            (duration, currentTime, isPaused, isMuted, isVideo) -> {
                // only video play route to VideoPlayManager
                if (!isVideo) {
                    Logger.i(TAG, "current media player is not video");
                    return;
                }

                Logger.i(TAG, "onMediaPlayerStatusChanged oldStatus:" + oldStatus + ", newStatus:" + newStatus);
                VideoPlayManager.instance().setVideoStatus(routingId, mediaId, oldStatus, newStatus);
            });

        // record the playing video's webview id and media id
        if (newStatus == 1) {
            // The media id is stored only if the web view exists, but the start-play report is
            // sent either way.
            if (mNewsFeedDetailView.isWebViewInitialized()) {
                mNewsFeedDetailView.mNewsFeedDetailWebView.setPlayingMediaId(routingId, mediaId);
            }
            FeedsDetailReportUtils.onMediaPlayerStartPlay(mNewsFeedDetailView.getCurrentNewsFeedInfo());
        }
    }

    @Override
    public void onVolumeChanged(WebView webView, int routingId, int playerId, double volume) {
        Logger.i(TAG, "onVolumeChanged routingId:" + routingId + " playerId:" + playerId);
        // A volume of 0.0 or below turns mute on, and any positive volume such as 0.5 turns it
        // off.
        VideoPlayManager.instance().setMuteMode(volume <= 0);
    }
}
