/*
 * Builds a TtsAudioAttributes from a Bundle. The result records whether it came from a usage or a
 * legacy stream type, the value actually applied, and the built AudioAttributes. A usage key takes
 * precedence. Otherwise the streamType value picks the path: STREAM_MUSIC for negatives, a
 * reflective system-usage call for values of 1000 and above, and a plain legacy stream type for
 * values in between. Each failure path in the system-usage branch falls back to STREAM_ALARM.
 */
package com.huawei.hiai.tts.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Bundle;

import com.huawei.hiai.tts.audio.TtsAudioAttributes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 添加对AudioAttributes 配置属性
 */
public class AudioAttributesUtil {
    /**
     * setSystemUsage
     */
    private static final String SET_SYSTEM_USAGE = "setSystemUsage";

    /**
     * permission MODIFY_AUDIO_ROUTING
     */
    private static final String SET_SYSTEM_USAGE_PERMISSION = "android.permission.MODIFY_AUDIO_ROUTING";

    private static final String TAG = "AudioAttributesUtil";

    private static final int USAGE_EMERGENCY = 1000;

    /**
     * Get AudioAttributes
     *
     * @param context 上下文
     * @param params  bundle of extra param
     * @return extra params
     */
    public static TtsAudioAttributes getAudioAttributes(Context context, Bundle params) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        AudioAttributes attr;
        // params must be non-null. A usage key wins even when streamType is also present; its
        // value goes to setUsage unchecked, and USAGE_MEDIA is used only if the key holds a
        // non-int value.
        if (params.containsKey("usage")) {
            // set usage
            int usage = params.getInt("usage", AudioAttributes.USAGE_MEDIA);
            TLog.i(TAG, "create AudioAttributes by usage: " + usage);
            attr = builder.setUsage(usage).build();
            return new TtsAudioAttributes("usage", usage, attr);
        } else {
            // set streamType
            int streamType = params.getInt("streamType", AudioManager.STREAM_MUSIC);
            // Negative stream types such as -1 are replaced by STREAM_MUSIC, which is also the
            // default when the key is absent.
            if (streamType < 0) {
                TLog.i(TAG, "getAudioAttributes streamType invalid, use streamType STREAM_MUSIC");
                attr = builder.setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
                return new TtsAudioAttributes("streamType", AudioManager.STREAM_MUSIC, attr);
            } else if (streamType >= USAGE_EMERGENCY) {
                // Values of 1000 and above are treated as system usages, which need this app to
                // hold MODIFY_AUDIO_ROUTING; without it, or with a null context, the request falls
                // back to STREAM_ALARM.
                if (context == null
                        || context.checkSelfPermission(SET_SYSTEM_USAGE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    TLog.i(TAG, "getAudioAttributes has no permission " + SET_SYSTEM_USAGE_PERMISSION
                            + ", use STREAM_ALARM");
                    attr = builder.setLegacyStreamType(AudioManager.STREAM_ALARM).build();
                    return new TtsAudioAttributes("streamType", AudioManager.STREAM_ALARM, attr);
                }
                try {
                    // setSystemUsage is looked up by reflection because it is not in the public
                    // SDK; a missing method or any failed invoke is caught below.
                    Method setSystemUsage = AudioAttributes.Builder.class.getMethod(SET_SYSTEM_USAGE, int.class);
                    Object tmpBuilder = setSystemUsage.invoke(builder, streamType);
                    // invoke returns Object, so the type is checked; the returned builder replaces
                    // the local one so the usage it set is kept for build().
                    if (tmpBuilder instanceof AudioAttributes.Builder) {
                        TLog.i(TAG, "getAudioAttributes setSystemUsage success, usage: " + streamType);
                        builder = (AudioAttributes.Builder) tmpBuilder;
                        attr = builder.build();
                        return new TtsAudioAttributes("streamType", streamType, attr);
                    } else {
                        TLog.i(TAG, "getAudioAttributes setSystemUsage failed, use STREAM_ALARM");
                    }
                } catch (ExceptionInInitializerError | NoSuchMethodException | SecurityException | IllegalAccessException
                        | IllegalArgumentException | InvocationTargetException err) {
                    TLog.i(TAG, "getAudioAttributes setSystemUsage Exception, use STREAM_ALARM");
                }
                // Error-handling, use AudioManager.STREAM_ALARM
                attr = builder.setLegacyStreamType(AudioManager.STREAM_ALARM).build();
                return new TtsAudioAttributes("streamType", AudioManager.STREAM_ALARM, attr);
            } else {
                // streamType is under 1000
                attr = builder.setLegacyStreamType(streamType).build();
                // Values from 0 to 999 are passed through as the legacy stream type and reported
                // unchanged.
                return new TtsAudioAttributes("streamType", streamType, attr);
            }
        }
    }

}
