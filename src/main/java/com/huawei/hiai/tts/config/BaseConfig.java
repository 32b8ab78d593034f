/*
 * Holds process-wide static TTS settings: preference key names, text length limits, debug folder
 * paths, device info, and the audio stream and save-audio choices. The stream type and save-audio
 * getters first consult the shared TtsSharedProperty instance. They fall back to the static fields
 * only when that instance gives no override. Setters simply overwrite the static fields, with no
 * validation.
 */
package com.huawei.hiai.tts.config;

import android.media.AudioManager;

import com.huawei.hiai.tts.utils.TtsSharedProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseConfig {
    public static final String PREFS_AS_TOKEN = "prefs_as_token";
    public static final String PREFS_AS_TOKEN_EXPIRE_TIME = "prefs_as_token_expire_time";
    public static final String PREFS_HW_SAVE_EXPIRE_TIME = "prefs_hw_save_expire_time";
    public static final String PREFS_HW_TOKEN = "prefs_hw_token_new";
    public static final String PREFS_HW_URL = "prefs_hw_url";
    public static final String PREFS_HW_LOGIN_NORMAL_URL = "prefs_hw_login_normal_url";
    public static final String PREFS_HW_LOGIN_BIG_SCREEN_URL = "prefs_hw_login_big_screen_url";
    public static final int STREAM_TYPE_TTS = 9;
    public static final int TEXT_SPLIT_LENGTH = 512;
    public static final int AS_AUTH_SUCCSS = 0;
    public static final String TTS_DEBUG_PATH_CLOUD = "ttsdebug/cloud";
    public static final String TTS_DEBUG_PATH_LOCAL = "ttsdebug/local";
    public static final String TTS_DEBUG_PATH_MIX = "ttsdebug/mix";
    public static final int TEXT_MAX_LENGTH = 512;
    /**
     * Filled through an anonymous subclass's initializer block. getList hands out only an
     * unmodifiable view, so callers cannot change the listed stream types.
     */
    private static final List<Integer> STREAM_TYPE_ARRAY = new ArrayList<Integer>() {
        {
            add(AudioManager.STREAM_VOICE_CALL);
            add(AudioManager.STREAM_SYSTEM);
            add(AudioManager.STREAM_RING);
            add(AudioManager.STREAM_MUSIC);
            add(AudioManager.STREAM_ALARM);
            add(AudioManager.STREAM_NOTIFICATION);
            add(AudioManager.STREAM_DTMF);
            add(STREAM_TYPE_TTS);
        }
    };
    private static String sDeviceCategory;
    private static boolean isSaveTtsData;
    /**
     * Returned by getStreamTypeInner whenever the shared property reports no positive channel.
     */
    private static int sStreamType = AudioManager.STREAM_MUSIC;
    private static int sDeviceType;
    public static final int SUPPORTED_MAX_LENGTH = 20000;
    private BaseConfig() {
    }

    /**
     * get DeviceCategory
     *
     * @return DeviceCategory
     */
    public static String getDeviceCategory() {
        return sDeviceCategory;
    }

    public static int getDeviceType() {
        return sDeviceType;
    }

    /**
     * get save audio file flag
     *
     * @return flag
     */
    public static boolean getIsSaveTtsDataInner() {
        // A true shared setting wins, so setIsSaveTtsDataInner(false) cannot stop saving while the
        // shared property asks for it.
        if (TtsSharedProperty.getInstance().isSaveAudio()) {
            return true;
        }
        return isSaveTtsData;
    }

    /**
     * get the List(0,1,2,3,4,5,8,9)
     *
     * @return STREAM_TYPE_ARRAY
     */
    public static List<Integer> getList() {
        return Collections.unmodifiableList(STREAM_TYPE_ARRAY);
    }

    public static int getStreamTypeInner() {
        // Only a positive channel overrides. For example, a channel of 3 returns 3, while 0 or a
        // negative value falls through to sStreamType.
        if (TtsSharedProperty.getInstance().getStreamChannel() > 0) {
            return TtsSharedProperty.getInstance().getStreamChannel();
        }
        return sStreamType;
    }

    public static void setDeviceCategory(String deviceCategory) {
        BaseConfig.sDeviceCategory = deviceCategory;
    }

    public static void setDeviceType(int num) {
        BaseConfig.sDeviceType = num;
    }

    public static void setIsSaveTtsDataInner(boolean isSaveTtsData) {
        BaseConfig.isSaveTtsData = isSaveTtsData;
    }

    /**
     * Any int is stored, even one not in getList. It takes effect only while the shared channel is
     * not positive.
     */
    public static void setStreamTypeInner(int streamType) {
        BaseConfig.sStreamType = streamType;
    }

}
