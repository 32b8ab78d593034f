/*
 * Reads and writes four info-flow values in the shared browser preferences passed to the
 * constructor: a script path, its SHA-256 string, and the count and time of push dialog displays.
 * Reads return at once with fixed defaults; writes go through the manager's put...Async methods.
 */
package com.huawei.browser.preference;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

public class InfoFlowDocCfgPreferenceManager {
    private static final String TAG = "InfoFlowDocCfgPreferenceManager";

    private static final String analysisJsPathKey = "AnalysisJsPath";
    private static final String analysisJsSha256Key = "AnalysisJsSha256";
    private static final String pushDialogShownTimesKey = "push_dialog_shown_times";
    private static final String pushDialogShownTimestampKey = "push_dialog_shown_timestamp";

    private final BrowserPreferenceManager preferenceManager;

    public InfoFlowDocCfgPreferenceManager(BrowserPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Both script getters return an empty string, not null, when nothing is stored.
     */
    public String getAnalysisJsPath() {
        return preferenceManager.getSharedPreferences().getString(analysisJsPathKey, "");
    }

    public String getAnalysisJsSha256() {
        return preferenceManager.getSharedPreferences().getString(analysisJsSha256Key, "");
    }

    /**
     * Both push dialog getters return 0 when the key is unset.
     */
    public int getPushDialogShownTimes() {
        return preferenceManager.getSharedPreferences().getInt(pushDialogShownTimesKey, 0);
    }

    public long getPushDialogShownTimestamp() {
        return preferenceManager.getSharedPreferences().getLong(pushDialogShownTimestampKey, 0L);
    }

    public void setAnalysisJsPath(@Nullable String analysisJsPath) {
        preferenceManager.putStringAsync(analysisJsPathKey, analysisJsPath);
    }

    public void setAnalysisJsSha256(@Nullable String analysisJsSha256) {
        preferenceManager.putStringAsync(analysisJsSha256Key, analysisJsSha256);
    }

    public void setPushDialogShownTimes(int curShownTimes) {
        // Only 0 to 100 inclusive is stored; e.g. 101 or -1 is logged and dropped, leaving the
        // previous count in place.
        if (curShownTimes < 0 || curShownTimes > 100) {
            Logger.infoLog(TAG, "setPushDialogShownTimes, invalid curShownTimes(" + curShownTimes + ")");
            return;
        }

        preferenceManager.putIntAsync(pushDialogShownTimesKey, curShownTimes);
    }

    public void setPushDialogShownTimestamp(long timestamp) {
        preferenceManager.putLongAsync(pushDialogShownTimestampKey, timestamp);
    }

}
