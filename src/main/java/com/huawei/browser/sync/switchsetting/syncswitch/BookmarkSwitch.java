/*
 * Bookmark sync switch that writes its on/off value to the sync preferences before it updates its
 * state and notifies its listener.
 */
package com.huawei.browser.sync.switchsetting.syncswitch;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncSettingPreferences;
import com.huawei.browser.sync.switchsetting.listener.StateChangedListener;

/**
 * BookmarkSwitch
 */
public class BookmarkSwitch extends SyncSwitch {

    private static final String TAG = "BookmarkSwitch";

    private final CloudSyncSettingPreferences syncPreferences = CloudSyncSettingPreferences.getInstance();

    public BookmarkSwitch(@NonNull StateChangedListener listener) {
        super(listener);
    }

    /**
     * The preference is written before super.close(), so a listener that reads preferences on
     * notification already sees the new value.
     */
    @Override
    public void close() {
        Logger.infoLog(TAG, "close");
        syncPreferences.setBookmarkSwitch(false);
        super.close();
    }

    @Override
    public void open() {
        Logger.infoLog(TAG, "open");
        syncPreferences.setBookmarkSwitch(true);
        super.open();
    }
}
