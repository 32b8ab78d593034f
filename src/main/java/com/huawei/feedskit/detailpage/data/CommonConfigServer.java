/*
 * Holds process-wide app and device values in public static fields. Setters overwrite a field with
 * no checks, and getters return it as is, so a read before the matching setter runs sees the field
 * default. The three app strings start empty, the nullable values start null, the service mode
 * starts at 0 and GPS support starts at false. Only the HMS track-limited getter adds logic: it
 * turns an unset value into true.
 */
package com.huawei.feedskit.detailpage.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

public class CommonConfigServer {
    private static final String TAG = "CommonConfigServer";

    /**
     * Empty rather than null until setAppId runs, so getAppId returns a non-null string even
     * before setup.
     */
    public static String sAppId = "";

    public static String sAppVersion = "";

    public static String sAppVersionCode = "";

    @Nullable
    public static Boolean sGMSTrackLimitedFlag;

    @Nullable
    public static String sBootMark;

    /**
     * The only volatile field here, so a write on one thread is seen by readers on another; note
     * that the getter may also write it.
     */
    @Nullable
    public static volatile Boolean sHMSTrackLimitedFlag;

    @Nullable
    public static String sOaid;

    @Nullable
    public static String sGaid;

    @Nullable
    public static String sUpdateMark;

    /**
     * Plain int with no range check; it stays 0 until setServiceMode is called.
     */
    public static int sServiceMode;

    public static boolean sIsSupportUseGpsInfo;

    public static String getAppId() {
        return sAppId;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static String getAppVersionCode() {
        return sAppVersionCode;
    }

    @Nullable
    public static String getBootMark() {
        return sBootMark;
    }

    @Nullable
    public static Boolean getGMSTrackLimitedFlag() {
        return sGMSTrackLimitedFlag;
    }

    @Nullable
    public static String getGaid() {
        return sGaid;
    }

    /**
     * The result is a primitive, so a null field cannot be returned. It is logged, stored as true
     * and returned, and later calls return true without logging until setHMSTrackLimitedFlag
     * replaces it. Passing null to that setter brings this default back on the next read.
     */
    public static boolean getHMSTrackLimitedFlag() {
        if (sHMSTrackLimitedFlag == null) {
            Logger.i(TAG, "hms track limited flag is null!");
            sHMSTrackLimitedFlag = true;
        }
        return sHMSTrackLimitedFlag;
    }

    @Nullable
    public static String getOaid() {
        return sOaid;
    }

    public static int getServiceMode() {
        return sServiceMode;
    }

    @Nullable
    public static String getUpdateMark() {
        return sUpdateMark;
    }

    public static boolean isSupportUseGpsInfo() {
        return sIsSupportUseGpsInfo;
    }

    public static void setAppId(@NonNull String appId) {
        sAppId = appId;
    }

    public static void setAppVersion(@NonNull String appVersion) {
        sAppVersion = appVersion;
    }

    public static void setAppVersionCode(@NonNull String appVersionCode) {
        sAppVersionCode = appVersionCode;
    }

    public static void setBootMark(@Nullable String bootMark) {
        sBootMark = bootMark;
    }

    public static void setGMSTrackLimitedFlag(@Nullable Boolean GMSTrackLimitedFlag) {
        sGMSTrackLimitedFlag = GMSTrackLimitedFlag;
    }

    public static void setGaid(@Nullable String gaid) {
        sGaid = gaid;
    }

    public static void setHMSTrackLimitedFlag(@Nullable Boolean HMSTrackLimitedFlag) {
        sHMSTrackLimitedFlag = HMSTrackLimitedFlag;
    }

    public static void setOaid(@Nullable String oaid) {
        sOaid = oaid;
    }

    public static void setServiceMode(int serviceMode) {
        sServiceMode = serviceMode;
    }

    public static void setSupportUseGpsInfo(boolean isSupportUseGpsInfo) {
        sIsSupportUseGpsInfo = isSupportUseGpsInfo;
    }


    public static void setUpdateMark(@Nullable String updateMark) {
        sUpdateMark = updateMark;
    }
}
