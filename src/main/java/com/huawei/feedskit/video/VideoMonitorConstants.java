/*
 * Groups the integer codes and string keys used for video playback monitoring, along with tokens
 * wrapped in double underscores.
 */
package com.huawei.feedskit.video;

/**
 * video monitor constants.
 */
public interface VideoMonitorConstants {
    /**
     * Values repeat within and across groups: LOADING_PLAY and FIRST_PLAY are both 1, and
     * NO_FULL_SCREEN also equals 1, so a number alone does not tell which constant set it.
     */
    int LOADING_PLAY = 1;
    int FIRST_PLAY = 1;
    int NORMAL_PLAY = 0;
    int PAUSE_TO_PLAY = 2;
    int REPLAY = 3;

    int NO_FULL_SCREEN = 1;
    int FULL_SCREEN = 4;
    int ERROR_PLAY = 2;

    int AUTO_PLAY_BEHAVIOR = 1;
    int MANUAL_PLAY_BEHAVIOR = 2;
    int AUTO_PAUSED_BEHAVIOR = 3;
    int MANUAL_PAUSED_BEHAVIOR = 4;

    String START_TO_METRICS = "startToMetrics";
    String PAUSE_TO_METRICS = "pauseToMetrics";
    String RESUME_TO_METRICS = "resumeToMetrics";
    String RESTART_TO_METRICS = "restartToMetrics";
    String ERROR_TO_METRICS = "errorToMetrics";
    String COMPLETE_TO_METRICS = "completeToMetrics";
    String RELEASE_TO_METRICS = "releaseToMetrics";
    String TYPE_REPLACE = "__TYPE__";
    String STATUS_REPLACE = "__STATUS__";
    String SCENE_REPLACE = "__SCENE__";
    String BEHAVIOR_REPLACE = "__BEHAVIOR__";
    String VIDEO_TIME_REPLACE = "__VIDEO_TIME__";
    String BEGIN_TIME_REPLACE = "__BEGIN_TIME__";
    String END_TIME_REPLACE = "__END_TIME__";

}
