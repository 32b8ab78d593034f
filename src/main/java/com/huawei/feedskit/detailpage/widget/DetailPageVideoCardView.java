/*
 * Hosts a feed video on a detail page by taking over the player and model of the feed card that
 * opened it, then returns them to that card on exit. transferMediaFlowFrom stores the source card
 * and calls takeOverDataFrom, and exitDetailPage later reads the stored card to decide whether to
 * hand the player back or release it. The mute state is derived from the system volume once per
 * handover, guarded by an atomic flag that each takeover resets. Entering full screen binds an ad
 * download controller from the record and V2 download info, so setInfoFlowRecord and
 * setV2AdDLInfoAndTaskId must be called before it.
 */
package com.huawei.feedskit.detailpage.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.feedskit.video.AdVideoCardView;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoCardViewHelper;
import com.huawei.feedskit.video.VideoCardViewObjs;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.VideoPlayer;
import com.huawei.feedskit.video.VideoStateMetricsManager;
import com.huawei.feedskit.video.videoplayinfra.HwVideoView;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DetailPageVideoCardView extends AdVideoCardView {

    private static final String TAG = "DetailPageVideoCardView";

    // 10000毫秒
    private static final long MILLIS_MUTE_TIME = 10000L;

    /**
     * The feed card that handed playback over; null means the view was entered without a handover,
     * so exitDetailPage releases the player instead of returning it.
     */
    @Nullable
    private IVideoCardView mVideoCardViewBeforeEnter;
    /**
     * True once initMuteMode has derived the mute state from the system volume; later calls fall
     * through to the superclass until takeOverDataFrom clears it again.
     */
    private final AtomicBoolean hasInitMuteMode = new AtomicBoolean(false);
    /**
     * Defaults to false, so touches from the parent are ignored until setGestureEnabled(true) is
     * called.
     */
    private boolean mGestureDetectorEnabled;
    /**
     * Looked up once in the constructor; switchToCompleteUI does nothing extra when it is null.
     */
    private final View mAdVideoLayout;
    @Nullable
    private AdDownloadInfo mV2AdDownloadInfo;
    /**
     * Created by the field initializer, which runs before the constructor body.
     */
    private final GestureDetector mGestureDetector = createGestureDetector();
    @Nullable
    private AdDetailPageVideoCardViewController mFullScreenDownLoadController;
    @Nullable
    private InfoFlowRecord mInfoFlowRecord;
    @Nullable
    private String mTaskId;

    public DetailPageVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public DetailPageVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailPageVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdVideoLayout = getAdVideoLayout();
    }

    /**
     * Binds the source card's model, makes sure a player exists, then either adopts the source
     * player so playback continues or releases both players and starts again.
     */
    private void takeOverDataFrom(IVideoCardView videoCardView) {
        Logger.i(TAG, "take over data from source video card view");

        this.bindData(videoCardView.getVideoModel(), videoCardView.getPosition());
        if (mVideoPlayer == null) {
            Logger.i(TAG, "takeOverDataFrom mVideoPlayer is null. Create it");
            initVideoPlayer();
        }
        // With a non-VideoPlayer, only the model is bound; ad type, corners, play control and mute
        // are left untouched.
        if (!(mVideoPlayer instanceof VideoPlayer)) {
            Logger.i(TAG, "takeOverDataFrom mVideoPlayer is not of type VideoPlayer");
            return;
        }

        setAdType(videoCardView.getAdType());
        IVideoPlayer anotherPlayer = videoCardView.getVideoPlayer();
        // A consistent player is adopted as is; otherwise both are released and play restarts from
        // this card's model.
        if (VideoCardViewHelper.isConsistentWith(anotherPlayer)) {
            mVideoPlayer.takeOverAnotherVideoPlayer(anotherPlayer);
        } else {
            if (anotherPlayer != null) {
                anotherPlayer.release();
            }

            mVideoPlayer.release();
            tryStartPlay();
        }
        // Square corners on the detail page; updateVideoViewFilletSize restores the feed card's
        // corners on exit.
        HwVideoView videoView = ClassCastUtils.cast(mVideoPlayer.getVideoView(), HwVideoView.class);
        if (videoView != null) {
            videoView.setFilletSize(0);
        }
        setPlayControl();
        // Clears the flag so the initMuteMode call below takes the first-call path and reads the
        // system volume again.
        hasInitMuteMode.set(false);
        initMuteMode();
        // When muted and already playing, a sound switch left invisible by the feed card is shown
        // so the user can unmute.
        if (isMute()) {
            ImageView soundSwitchView = viewObjs.soundSwitchView;
            // state 2: playing
            if (soundSwitchView != null && soundSwitchView.getVisibility() == View.INVISIBLE
                    && mVideoPlayer.getCurrentState() == 2) {
                ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.VISIBLE);
            }
        }
        MuteTipsManager.getInstance().hideAndRemoveListener();
    }

    /**
     * Restores the returned feed card's corners: a rounded radius only for a non-video-channel
     * card with corner type 3, otherwise 0.
     */
    private void updateVideoViewFilletSize(VideoPlayer videoPlayerBefore) {
        HwVideoView videoView = ClassCastUtils.cast(videoPlayerBefore.getVideoView(), HwVideoView.class);
        if (videoView == null) {
            return;
        }
        if (mVideoCardViewBeforeEnter == null) {
            Logger.e(TAG, "updateVideoViewFilletSize, mVideoCardViewBeforeEnter is null");
            return;
        }
        if (mVideoCardViewBeforeEnter.isVideoChannel()) {
            videoView.setFilletSize(0);
        } else if (mVideoCardViewBeforeEnter.getNonVideoChannelCornerType() == 3) {
            videoView.setFilletSize(getRoundCornerPx());
        } else {
            videoView.setFilletSize(0);
        }
    }

    @Override
    protected boolean canToggleTopAndBottom() {
        return true;
    }

    @Override
    protected boolean checkIsSimpleStyle() {
        return false;
    }

    @Override
    public void bindData(@Nullable VideoModel videoModel, int position) {
        // A null model is ignored; the in-detail-page flag is set before setData so the model is
        // already marked when it is bound.
        if (videoModel != null) {
            videoModel.setInDetailPage(true);
            this.setData(videoModel, position);
        }
    }

    @Override
    public void transferMediaFlowFrom(@NonNull IVideoCardView videoCardView) {
        Logger.i(TAG, "transferMediaFlowFrom");
        // The source card shows its cover while this view plays; it is stored before the takeover
        // so exitDetailPage can give the player back.
        videoCardView.setVideoCoverViewVisible(true);
        mVideoCardViewBeforeEnter = videoCardView;
        takeOverDataFrom(videoCardView);
        // Repeated here because takeOverDataFrom returns early for a non-VideoPlayer player before
        // its own setPlayControl call.
        setPlayControl();
    }

    @Override
    public void initMuteMode() {
        // Only the first call after a reset proceeds; if the volume is not muted and no player
        // exists, it returns without updating VideoPlayManager, yet the flag stays set.
        if (!hasInitMuteMode.compareAndSet(false, true)) {
            super.initMuteMode();
            return;
        }
        if (this.isSystemVolumeMute()) {
            mIsMute = true;
            enableMuteMode();
        } else {
            if (mVideoPlayer == null) {
                return;
            }
            mIsMute = false;
            mVideoPlayer.disableMuteMode();
            viewObjs.setUiNotMuteMode();
        }
        VideoPlayManager.instance().setMuteMode(mIsMute);
        Logger.i(TAG, "init detail page mute mode ");
    }

    @Override
    protected boolean isVideoChannelMuteMode() {
        return true;
    }

    @Override
    protected boolean isExplicitSetCenterViewVisibility() {
        return false;
    }

    @Override
    protected boolean isTopAndBottomVisible() {
        // Without a player the bars count as hidden, whatever viewObjs reports.
        if (mVideoPlayer == null) {
            return false;
        }
        return viewObjs.isTopAndBottomVisible();
    }

    @Override
    protected void enableMuteMode() {
        this.enableMuteModeInternal();
    }

    @Override
    protected void disableMuteMode() {
        this.disableMuteModeInternal();
    }

    @Override
    protected void setSoundSwitchVisibility() {
        Handler uiHandler = getUiHandler();
        if (uiHandler == null) {
            Logger.e(TAG, "mUIHandler is null error!");
            return;
        }
        // message 4: mute toast for the feed
        uiHandler.removeMessages(4);
        uiHandler.sendEmptyMessageDelayed(4, MILLIS_MUTE_TIME);
    }

    @Override
    public void enterVideoInFullScreen() {
        super.enterVideoInFullScreen();
        // Needs the record set by setInfoFlowRecord; without it full screen opens with no download
        // binding.
        if (mInfoFlowRecord == null) {
            return;
        }
        IVideoCardView fullView = viewObjs.fullScreenVideoCardView;
        if (fullView != null) {
            // The download view shows only when downloading is enabled and the record passes the
            // compliance check.
            boolean adEnable = getDownLoadEnable() && NewsAdUtils
                    .isShowAdCompliance(mInfoFlowRecord, getContext());
            fullView.setDownloadViewEnable(adEnable);
        }
        if (!getDownLoadEnable()) {
            return;
        }
        IVideoCardView currentFullView = viewObjs.fullScreenVideoCardView;
        // Rebuilt when none exists or the current full-screen view belongs to a different owner
        // than the controller's context.
        if (mFullScreenDownLoadController == null
                || (currentFullView != null
                && !currentFullView.isSameOwner(mFullScreenDownLoadController.getContext()))) {
            mFullScreenDownLoadController = new AdDetailPageVideoCardViewController(
                    getContext(), viewObjs.fullScreenVideoCardView);
        }
        mFullScreenDownLoadController.setAdType(mAdType);
        // A V2 record with download info uses the three-argument binding with the task id; any
        // other record binds by itself.
        if (mInfoFlowRecord.isNewsFeedV2() && mV2AdDownloadInfo != null) {
            mFullScreenDownLoadController.bindData(mV2AdDownloadInfo, mInfoFlowRecord, mTaskId);
        } else {
            mFullScreenDownLoadController.bindData(mInfoFlowRecord);
        }
    }

    public void exitDetailPage() {
        Logger.i(TAG, "exitDetailPage");

        if (mVideoCardViewBeforeEnter == null) {
            Logger.i(TAG, "VideoCardViewBeforeEnter is null");

            // No source card: the player is released and its saved progress cleared, so nothing
            // resumes later.
            if (this.mVideoModel != null) {
                this.mVideoModel.setInDetailPage(false);
            }
            VideoPlayManager.instance().setVideoCardViewToDetailPage(null);
            if (this.mVideoPlayer != null) {
                // The id is read before release so the matching progress entry can still be
                // cleared.
                String mDataUniqueId = this.mVideoPlayer.getDataUniqueId();

                this.mVideoPlayer.release();
                VideoPlayManager.instance().clearCurrentProgress(mDataUniqueId);
            }
            return;
        }
        // May be null; it is used only for the null check below or released on the other branch.
        VideoPlayer videoPlayerBefore = (VideoPlayer) mVideoCardViewBeforeEnter.getVideoPlayer();
        // Consistent player: the feed card adopts it and keeps playing; otherwise the feed card
        // goes idle and both players are released.
        if (VideoCardViewHelper.isConsistentWith(mVideoPlayer)) {
            if (videoPlayerBefore == null) {
                Logger.i(TAG, "putBackVideoStatesToInfoFlowView videoPlayerBefore is null");
                mVideoCardViewBeforeEnter.initVideoPlayer();
            }
            VideoPlayer videoPlayer = (VideoPlayer) mVideoCardViewBeforeEnter.getVideoPlayer();
            if (videoPlayer == null) {
                Logger.e(TAG, "exitDetailPage, videoPlayerBefore is null");
                return;
            }
            videoPlayer.takeOverAnotherVideoPlayer(this.mVideoPlayer);
            mVideoCardViewBeforeEnter.setVideoCoverViewVisible(false);
            updateVideoViewFilletSize(videoPlayer);
        } else {
            mVideoCardViewBeforeEnter.processOnIdle();
            if (this.mVideoPlayer != null) {
                this.mVideoPlayer.release();
            }

            if (videoPlayerBefore != null) {
                videoPlayerBefore.release();
            }
        }

        Logger.i(TAG, "send ACTION_DETAIL_TO_FEED ");
        // Notifies listeners with the event logged as ACTION_DETAIL_TO_FEED.
        NewsDispatcher.instance().send(3370, null);

        // A video still playing after the handback must not sit behind the feed card's cover.
        if (isVideoPlaying()) {
            mVideoCardViewBeforeEnter.setVideoCoverViewVisible(false);
        }
        if (mVideoModel != null) {
            mVideoModel.setInDetailPage(false);
        }
        // The feed card derives its own mute state again once it has the player back.
        mVideoCardViewBeforeEnter.initMuteMode();
        VideoPlayManager.instance().setVideoCardViewToDetailPage(null);
        if (mFullScreenDownLoadController != null) {
            mFullScreenDownLoadController.removeAllControl();
            mFullScreenDownLoadController = null;
        }
    }

    @Override
    public void setGestureEnabled(boolean gestureEnabled) {
        this.mGestureDetectorEnabled = gestureEnabled;
    }

    public void onParentTouchEvent(MotionEvent event) {
        // The parent view forwards its touches here, and they reach the detector only while
        // gestures are enabled.
        if (mGestureDetectorEnabled) {
            mGestureDetector.onTouchEvent(event);
        }
    }

    public void tryStartPlay() {
        VideoStateMetricsManager.getInstance().setVideoBehavior(1);
        // Records the play behaviour in the metrics manager, then starts playback via
        // startPlay(false).
        startPlay(false);
    }

    @Override
    protected void switchToCompleteUI(final VideoCardViewObjs viewObjs) {
        // When downloads are enabled, the completion screen swaps the centre play button for the
        // ad layout with the detail-page background.
        super.switchToCompleteUI(this.viewObjs);
        if (mAdVideoLayout == null) {
            return;
        }
        if (getDownLoadEnable()) {
            ViewUtils.setViewVisibility(this.viewObjs.centerPlayView, View.GONE);
            ViewUtils.setViewVisibility(mAdVideoLayout, View.VISIBLE);
            mAdVideoLayout.setBackgroundResource(
                    R.drawable.feedskit_ad_video_reply_round_background_detail_page);
        }
    }

    public void setInfoFlowRecord(@Nullable InfoFlowRecord infoFowRecord) {
        // Must be set before enterVideoInFullScreen, which returns early while it is null.
        mInfoFlowRecord = infoFowRecord;
    }

    public void setV2AdDLInfoAndTaskId(AdDownloadInfo adDownloadInfo, String taskId) {
        // Used only for V2 records on full-screen entry; a null download info makes that entry
        // bind the record alone.
        mV2AdDownloadInfo = adDownloadInfo;
        mTaskId = taskId;
    }
}
