/*
 * Shared integer scene and policy codes, plus the folder where voice files are kept on the device.
 */
package com.huawei.feedskit.voice;

import com.huawei.feedskit.utils.ContextUtils;

import java.io.File;

public class Constants {
    public static final int DEFAULT_SCENE = 1;
    public static final int MORNING_AND_EVENING_SCENE = 2;

    public static final int CONSUMER_STONE_POLICY = 0;
    public static final int VIDEO_STONE_POLICY = 2;
    public static final int READ_SDK_SCENE = -1;

    /**
     * Evaluated once when the class is initialized, giving the files directory followed by
     * app_res/voiceFile.
     */
    public static final String VOICE_FILE_HOME_PATH = ContextUtils.getFilesDirPath() + File.separator
            + "app_res" + File.separator + "voiceFile";
}
