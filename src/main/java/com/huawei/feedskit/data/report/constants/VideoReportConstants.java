package com.huawei.feedskit.data.report.constants;

/**
 * Constants for video card reporting: player action codes and the string values sent in reports.
 * It only holds constants, so the constructor is private.
 */
public class VideoReportConstants {

    private VideoReportConstants() {
    }

    // Behavioral action for video reporting
    public static final int MEDIA_PLAYER_AUTOPLAY = 0;
    /**
     * These action codes are the inputs to both converters below. A new action needs a case in
     * each, or it falls to the play default.
     */
    public static final int MEDIA_PLAYER_PLAY = 1;
    public static final int MEDIA_PLAYER_PAUSE = 2;
    public static final int MEDIA_PLAYER_SEEK = 3;
    public static final int MEDIA_PLAYER_PLAYBACKEND = 4;
    public static final int MEDIA_PLAYER_ENTER_FULLSCREEN = 5;
    public static final int MEDIA_PLAYER_EXIT_FULLSCREEN = 6;
    public static final int MEDIA_PLAYER_CONTINUE_PLAY = 7;
    public static final int MEDIA_PLAYER_REPLAY = 8;
    // cardType: 0:Video, 1:ad
    public static final String VIDEO_CARD_TYPE = "0";
    public static final String VIDEO_CARD_TYPE_AD = "1";
    public static final String AD_VIDEO_CARD_PAUSE_MANUALLY = "2";
    public static final String AD_VIDEO_CARD_RESUME_MANUALLY = "3";
    //Video card list status: 1:Play 2:Pause 3:Continue playback 4:Progress 5:Full screen 6:Full screen return
    // 7:End 8:Autoplay 9:End on restart 10:End replay
    public static final String VIDEO_CARD_PLAY = "1";
    public static final String VIDEO_CARD_PAUSE = "2";
    public static final String VIDEO_CARD_CONTINUE_PLAY = "3";
    public static final String VIDEO_CARD_PROGRESS="4";
    public static final String VIDEO_CARD_FULLSCREEN = "5";
    public static final String VIDEO_CARD_FULLSCREEN_BACK = "6";
    public static final String VIDEO_CARD_END = "7";
    public static final String VIDEO_CARD_AUTO_PLAY = "8";
    public static final String VIDEO_CARD_END_ON_RESTART = "9";
    public static final String VIDEO_CARD_END_REPLAY = "10";
    // from 0:list 1:detail
    public static final String PLAY_FROM_LIST = "0";
    public static final String PLAY_FROM_DETAIL = "1";
    //Video card list play start model 0:manual 1:auto(in or out screen) 2:pilot switch(auto play next)
    public static final String VIDEO_START_MODEL_MANUAL = "0";
    public static final String VIDEO_START_MODEL_AUTO = "1";
    public static final String VIDEO_START_MODEL_PILOT = "2";

    //Video card list next start model: 3:auto(pilot switch) auto play next
    public static final String NEXT_VIDEO_START_MODEL_AUTO = "3";
    // reason: 11:enter the background 12:AP paused inside same page 13:AP out of screen pause and in screen
    // continue play 14:AP autoplay replay
    public static final String VIDEO_PAUSED_BACKGROUND = "11";
    /**
     * Reason values overlap across constants: "11" and "12" each appear twice. Pick the constant
     * by the report it belongs to, not by its value.
     */
    public static final String DP_AUTO_REPLAY = "11";
    public static final String DP_RESUME_PLAY = "12";
    public static final String AP_AUTO_REPLAY = "14";
    public static final String AP_PAUSED_INSIDE_SAME_PAGE = "12";
    public static final String VIDEO_RESUMED_IN_AUTO_PLAY_AREA = "13";

    /**
     * Convert a media player action to the video card status string.
     *
     * @param action media player actions
     * @return status mapping
     */
    public static String convertMediaPlayerActionToStatus(int action) {
        // The status string is not the action code plus one. For example, autoplay (0) gives "8"
        // and replay (8) gives "10". Any unlisted action is reported as VIDEO_CARD_PLAY, never as
        // an error.
        switch (action) {
            case MEDIA_PLAYER_AUTOPLAY:
                return VIDEO_CARD_AUTO_PLAY;
            case MEDIA_PLAYER_PLAY:
                return VIDEO_CARD_PLAY;
            case MEDIA_PLAYER_PAUSE:
                return VIDEO_CARD_PAUSE;
            case MEDIA_PLAYER_SEEK:
                return VIDEO_CARD_PROGRESS;
            case MEDIA_PLAYER_PLAYBACKEND:
                return VIDEO_CARD_END;
            case MEDIA_PLAYER_ENTER_FULLSCREEN:
                return VIDEO_CARD_FULLSCREEN;
            case MEDIA_PLAYER_EXIT_FULLSCREEN:
                return VIDEO_CARD_FULLSCREEN_BACK;
            case MEDIA_PLAYER_CONTINUE_PLAY:
                return VIDEO_CARD_CONTINUE_PLAY;
            case MEDIA_PLAYER_REPLAY:
                return VIDEO_CARD_END_REPLAY;
            default:
                return VIDEO_CARD_PLAY;
        }
    }

    /**
     * Maps the same action set to the numeric browser event id. An unlisted action falls back to
     * 300, the same id as MEDIA_PLAYER_PLAY, just as the status converter falls back to play.
     */
    public static int convertMediaPlayerActionToBrowserEvent(int action) {
        switch (action) {
            case MEDIA_PLAYER_AUTOPLAY:
                return 334;
            case MEDIA_PLAYER_PLAY:
                return 300;
            case MEDIA_PLAYER_PAUSE:
                return 330;
            case MEDIA_PLAYER_SEEK:
                return 331;
            case MEDIA_PLAYER_PLAYBACKEND:
                return 333;
            case MEDIA_PLAYER_ENTER_FULLSCREEN:
                return 301;
            case MEDIA_PLAYER_EXIT_FULLSCREEN:
                return 303;
            case MEDIA_PLAYER_CONTINUE_PLAY:
                return 332;
            case MEDIA_PLAYER_REPLAY:
                return 302;
            default:
                return 300;
        }
    }
}
