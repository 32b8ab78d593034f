/*
 * History sync switch whose open and close methods store the switch value and, when isManualClick
 * is true, also store it as the manual-click value.
 */
package com.huawei.browser.sync.switchsetting.syncswitch;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncSettingPreferences;
import com.huawei.browser.sync.switchsetting.listener.StateChangedListener;

/**
 * HistorySwitch
 */
public class HistorySwitch extends SyncSwitch {

    private static final String TAG = "HistorySwitch";

    private final CloudSyncSettingPreferences syncPreferences = CloudSyncSettingPreferences.getInstance();

    public HistorySwitch(@NonNull StateChangedListener listener) {
        super(listener);
    }

    /**
     * With isManualClick false the manual-click record is untouched; example: closeHistory(false)
     * after a manual click of on leaves the record saying on.
     */
    public void closeHistory(boolean isManualClick) {
        Logger.infoLog(TAG, "close isManualClick: " + isManualClick);
        syncPreferences.setHistorySwitch(false);
        if (isManualClick) {
            syncPreferences.setHistoryManualClick(false);
        }
        super.close();
    }

    public void openHistory(boolean isManualClick) {
        Logger.infoLog(TAG, "open isManualClick: " + isManualClick);
        syncPreferences.setHistorySwitch(true);
        if (isManualClick) {
            syncPreferences.setHistoryManualClick(true);
        }
        super.open();
    }
}
