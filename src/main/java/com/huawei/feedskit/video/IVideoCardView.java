package com.huawei.feedskit.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.concurrent.Action1;

/**
 * interface of Different video style component
 */
public interface IVideoCardView {
    /**
     * Get the VideoModel data set in VideoCardView
     *
     * @return VideoModel
     */
    @Nullable
    VideoModel getVideoModel();

    /**
     * Show the play progress ui and hide other ui such as title and cover view on the basis of the
     * current network, where the play button is always shown.
     * <p>
     * VideoCardView will hide pilot and ready view, traffic hint view this method.
     */
    void showPlayProgressAndHideOther();

    /**
     * Set download button enable
     *
     * @param isEnable isEnable
     */
    void setDownloadViewEnable(boolean isEnable);

    /**
     * Get IVideoPlayer
     *
     * @return IVideoPlayer
     */
    @Nullable
    IVideoPlayer getVideoPlayer();

    /**
     * Initialize the video player if not initialized.
     */
    void initVideoPlayer();

    /**
     * Get Ad download progress view
     *
     * @return AdDownloadProgressButton
     */
    @Nullable
    AdDownloadProgress getAdDownloadProgressButton();

    /**
     * Reset the Ad expose consumed mark
     */
    void resetAdExposeConsumed();

    /**
     * Judge has Ad Expose Consumed
     *
     * @return true/false no Expose
     */
    boolean hasAdExposeConsumed();

    /**
     * Get position
     *
     * @return position
     */
    int getPosition();

    /**
     * Get video height
     *
     * @return height
     */
    int getHeight();

    /**
     * Judge the owner of context is the same as the owner of IVideoCardView
     *
     * @param context context
     * @return true/false same owner
     */
    boolean isSameOwner(Context context);

    /**
     * Compare data, Compare two video by playLink and position
     *
     * @param videoCardView other Video
     * @return boolean true/false
     */
    boolean compare(IVideoCardView videoCardView);

    /**
     * set VideoCardView into AutoPlay State
     */
    void autoPlay();

    /**
     * Get UniqueId of Data
     *
     * @return objectId
     */
    @Nullable
    String getDataUniqueId();

    /**
     * Exit Full Screen
     */
    void exitVideoInFullScreen();

    /**
     * get IVideoCardView state observer
     *
     * @return IVideoCardView Observer
     */
    @Nullable
    StateObservers getStateObservers();

    /**
     * Get VideoCardView from Last page
     *
     * @return IVideoCardView
     */
    @Nullable
    IVideoCardView getVideoCardViewBeforeEnter();

    /**
     * Set VideoCardView from Last page
     *
     * @param videoCardView IVideoCardView
     */
    void setVideoCardViewBeforeEnter(@Nullable IVideoCardView videoCardView);

    /**
     * Process Video on Idle check
     */
    void processOnIdle();

    /**
     * Initialize mute mode
     */
    void initMuteMode();

    /**
     * Get current IVideoCardView is Mute
     *
     * @return true/false
     */
    boolean isMute();

    /**
     * Set VideoCardView is simple style Ad(only click to open detail)
     *
     * @param isSimpleStyleAd isSimpleStyleAd
     */
    void setIsSimpleStyle(boolean isSimpleStyleAd);

    /**
     * if IVideoCardView is video channel
     *
     * @return true/false
     */
    boolean isVideoChannel();

    /**
     * is In full screen mode,
     *
     * @return true: in video layer; false: others
     */
    boolean isInFullScreenMode();

    /**
     * is in detail page
     *
     * @return true: in detail;false: others
     */
    boolean isInDetailPage();

    /**
     * get allowFollow state
     *
     * @return '1': support Follow '0': Follow not using
     */
    @Nullable
    String getAllowFollow();

    /**
     * get follow status
     *
     * @return "0": normal state "1": followed
     */
    @Nullable
    String getFollowStatus();

    /**
     * get logo show state
     *
     * @return "0": not show logo "1": show logo
     */
    @Nullable
    String getLogoShowStatus();

    /**
     * api of video play addTime report
     *
     * @return true: has; false: none
     */
    boolean hasAdVideoPageReportTime();

    /**
     * set video play addTime report
     */
    void setHasAdVideoPageReportTime();

    /**
     * is pilot play page show
     *
     * @return true: show; false: no
     */
    boolean isAdVideoPage();

    /**
     * setVideoCardBottomBar
     *
     * @param videoCardBottomBar IVideoCardBottomBar
     */
    void setVideoCardBottomBar(@Nullable IVideoCardBottomBar videoCardBottomBar);

    /**
     * the location of the view on the screen
     *
     * @param location the location of the view on the screen
     */
    void getLocationOnScreen(int[] location);

    /**
     * onVolumeKeyClick
     */
    void onVolumeKeyClick();

    /**
     * Whether ad
     *
     * @return true if ad
     */
    boolean isAdvertisement();

    /**
     * When media flow transfer,state continue
     *
     * @param videoMediaFlowTransfer VideoCardView
     */
    void transferMediaFlowFrom(IVideoCardView videoMediaFlowTransfer);

    /**
     * updateMultiWindowMode
     *
     * @param isInMultiWindowMode isInMultiWindowMode
     */
    void updateMultiWindowMode(boolean isInMultiWindowMode);

    /**
     * setDownButtonClickListener
     *
     * @param listener listener
     * @param showDialogFunction showDialogFunction
     */
    void setDownButtonClickListener(
            View.OnClickListener listener, @Nullable Action1<Object> showDialogFunction);

    /**
     * show traffic hint view
     */
    void showTrafficHintView();

    /**
     * set cover view visible
     *
     * @param isVisible is visible
     */
    void setVideoCoverViewVisible(boolean isVisible);

    /**
     * On System Media Volume Change
     *
     * @param changedValue the volume number changed
     */
    void onSystemMediaVolumeChange(int changedValue);

    /**
     * Get non video channel corner type
     *
     * @return corner type
     */
    int getNonVideoChannelCornerType();

    /**
     * Get ad type
     * @return ad type
     */
    int getAdType();

    /**
     * Get whether current card view is visible or not.
     *
     * @return boolean true/false visible state.
     */
    boolean isShown();
}
