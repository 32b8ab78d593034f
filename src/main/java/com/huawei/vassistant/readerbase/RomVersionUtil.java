/*
 * Static checks of the running system: the OS brand, the Android and vendor SDK levels, and an
 * audio-manager property for media playback control. isHarmonySupported is true only when the
 * brand check passes on Android 12 or later.
 */
package com.huawei.vassistant.readerbase;

import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.os.BuildEx;

public class RomVersionUtil {
    private static final String TAG = "RomVersionUtil";

    private static final String SUPPORT_MEDIAPLAYBACK_CONTROLLER
            = "harmonyOS.media.property.SUPPORT_MEDIAPLAYBACK_CONTROLLER";

    /**
     * 是否支持鸿蒙
     *
     * @return 是否支持鸿蒙
     */
    public static boolean isHarmonySupported() {
        return isHarmonyOs() && isAndroid12OrAbove();
    }

    /**
     * 指定版本是否高于当前EMUI版本
     *
     * @param version 指定的EMUI版本
     *
     * @return true为指定版本高于当前EMUI版本，false为指定版本低于或等于当前EMUI版本
     */
    public static boolean isEmuiVersionAbove(int version) {
        // E.g. with a current vendor level of 21, isEmuiVersionAbove(25) is true; at a level of 25
        // or higher it is false.
        return version > BuildEx.VERSION.EMUI_SDK_INT;
    }

    /**
     * 当前版本是否Android 12及以上
     *
     * @return true 当前版本为android 12及以上
     */
    public static boolean isAndroid12OrAbove() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * 判断当前系统
     *
     * @return 是否是鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        // Systems whose vendor level is below 25 are reported as not matching before the brand is
        // read.
        if (isEmuiVersionAbove(25)) {
            ReaderLog.warn(TAG, "not HarmonyOs: {}", 25);
            return false;
        }
        try {
            // NoSuchMethodError is caught so that a runtime without getOsBrand yields false
            // instead of crashing.
            return TextUtils.equals("harmony", com.huawei.system.BuildEx.getOsBrand());
        } catch (NoSuchMethodError ex) {
            ReaderLog.error(TAG, "isHarmonyOs NoSuchMethodError");
            return false;
        }
    }

    /**
     * 是否在媒体会话白名单中
     *
     * @return 是否在媒体会话白名单中
     */
    public static boolean isInMediaSessionWhiteList() {
        // Only the exact property value "true" counts; null or any other value gives false.
        AudioManager audioManager = DataShieldErrors.getContext().getSystemService(AudioManager.class);
        String property = audioManager.getProperty(SUPPORT_MEDIAPLAYBACK_CONTROLLER);
        ReaderLog.info(TAG, "isInMediaSessionWhiteList: {}", property);
        return TextUtils.equals(property, "true");
    }
}
