package com.huawei.feedskit.video.videoplayinfra;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.feedskit.video.VideoPlayer;

import java.util.List;

/**
 * Contract for a feed video player. The integer constants are grouped by prefix as states, screen
 * modes, orientations and error codes.
 */
public interface IVideoPlayer {
    /**
     * Values repeat across groups. For example, HTTP_CONNECT_ERROR and FULLSCREEN_MODE are both 1,
     * so compare a value only with constants from its own group.
     */
    int HTTP_CONNECT_ERROR = 1;
    int FULLSCREEN_MODE = 1;
    int LIST_MODE = 0;
    int STATE_BUFFERING_PAUSED = 7;
    int STATE_BUFFERING_PLAYING = 6;
    int STATE_CHECKINGURL = 5;
    int STATE_COMPLETED = 4;
    int STATE_PAUSED = 3;
    int STATE_PLAYING = 2;
    int STATE_PREPARING = 1;
    int STATE_IDLE = 0;
    /**
     * STATE_ERROR is the only negative state value.
     */
    int STATE_ERROR = -1;
    int VIDEO_ORIENTATION_LANDSCAPE = 1;
    int VIDEO_ORIENTATION_PORTRAIT = 0;
    int VIDEO_ORIENTATION_SQUARE = 2;
    int VIDEO_SERVER_ABNORMAL = 4;
    int VIDEO_SOURCE_ABNORMAL = 3;
    int VIDEO_TIME_OUT_ERROR = 0;
    int VIDEO_URL_ERROR = 2;

    // check if the url is valid
    void checkUrl();

    // disable the Mute mode
    void disableMuteMode();

    // enable the Mute mode
    void enableMuteMode();

    // get the buffering percentage
    int getBufferPercent();

    int getBufferPercentage();

    // get the container view
    ViewGroup getContainerView();

    // get the current position in playing
    int getCurrentPosition();

    int getCurrentState();

    // get the Unique flag of the id of the video
    @Nullable
    String getDataUniqueId();

    int getDuration();

    int getErrorExtra();

    int getErrorWhat();

    // get the Video object in the custom view
    @Nullable
    HwVideoView getHwVideoView();

    /**
     * Compare the result with LIST_MODE (0) or FULLSCREEN_MODE (1).
     */
    int getScreenMode();

    int getTargetState();

    // get the url list of the end frame
    @Nullable
    List<String> getVideoEndUrls();

    /**
     * Obtains the orientation of the video during playback.
     *
     * @return • The return value 0 indicates the portrait orientation.
     * • The return value 1 indicates the landscape orientation.
     * • The return value 2 indicates the square orientation.
     */
    int getVideoOrientation();

    // get the video view
    @Nullable
    ViewGroup getVideoView();

    boolean hasPrepared();

    boolean isBufferingPaused();

    boolean isBufferingPlaying();

    // check the url state
    boolean isCheckingUrl();

    // check the play state
    boolean isComplete();

    boolean isError();

    // check the state
    boolean isIdle();

    // check the Mute mode
    boolean isMute();

    boolean isPaused();

    boolean isPlaying();

    boolean isPreparing();

    boolean isStart();

    // set the Error state
    void onError(int code);

    void pause();

    void release();

    void resume();

    // seek to the given position
    void seekTo(int position);

    void seekToPrv(int position);

    // set the current window mode
    void setCurrentScreenMode(int screenMode);

    // set the Unique flag of the id of the video
    void setDataUniqueId(@Nullable String dataUniqueId);

    // set the playback seek listener
    void setOnSeekCompleteListener(VideoPlayer.OnSeekCompleteListener listener);

    // set the State after being taken over
    void setStateAfterBeingTakenOver();

    // set the URL list of the end frame
    void setVideoEndUrls(@Nullable List<String> videoEndUrls);

    void setVolume(float volume);

    // set the playback URL and play data
    void start(String url, int dataType);

    // set the playback URL and play the video
    void start(String url, boolean autoPlay);

    // end the video
    void stopVideo();

    // take over from another instance of VideoPlayer
    void takeOverAnotherVideoPlayer(@Nullable IVideoPlayer videoPlayer);
}
