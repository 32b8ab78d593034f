/*
 * Builds the small JSON strings that report an app download's state and progress, each holding a
 * "status" text and a "percentage" number. buildJsonStr takes both values from its caller, while
 * buildIllegalStatusJsonStr uses an empty status and 0. On a JSONException either method logs the
 * error and returns the empty string instead of throwing.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载状态json构建工具类
 */
public class DownloadStatus {

    private static final String TAG = "DownloadStatus";

    private static final String KEY_STATUS = "status";

    private static final String KEY_PERCENTAGE = "percentage";


    /**
     * PPS Downloading标识
     */
    public static final String PPS_JS_DOWNLOADING_STATUS = "downloading";

    /**
     * PPS Install标识
     */
    public static final String PPS_JS_INSTALL_STATUS = "install";

    /**
     * PPS Installing标识
     */
    public static final String PPS_JS_INSTALLING_STATUS = "installing";

    /**
     * PPS Download标识
     */
    public static final String PPS_JS_DOWNLOAD_STATUS = "download";

    /**
     * PPS Pause标识
     */
    public static final String PPS_JS_PAUSE_STATUS = "pause";

    /**
     * PPS Installed标识
     */
    public static final String PPS_JS_INSTALLED_STATUS = "installed";

    static String buildIllegalStatusJsonStr() {
        String statusJsonStr = "";
        JSONObject statusJsonObj = new JSONObject();
        try {
            statusJsonObj.put(KEY_STATUS, "");
            // The result carries an empty status text and a percentage of 0.
            statusJsonObj.put(KEY_PERCENTAGE, 0);
            statusJsonStr = statusJsonObj.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException.");
        }
        return statusJsonStr;
    }

    /**
     * Build jsonStr
     *
     * @param statusStr  status text
     * @param percentage percentage
     * @return status Json string
     */
    public static String buildJsonStr(@NonNull String statusStr, int percentage) {
        // The string stays empty if building fails, so callers get an empty string and never
        // partial JSON.
        String statusJsonStr = "";
        JSONObject statusJsonObj = new JSONObject();
        try {
            statusJsonObj.put(KEY_STATUS, statusStr);
            // For example, ("downloading", 45) gives a status of "downloading" and a percentage of
            // 45 in the output.
            statusJsonObj.put(KEY_PERCENTAGE, percentage);
            statusJsonStr = statusJsonObj.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException.");
        }
        return statusJsonStr;
    }

}
