/*
 * Persists local channel location state (the first-use flag, the last locate time and the last
 * position mode) under the store name passed to BaseSpManager.
 */
package com.huawei.feedskit.channels.location;

import android.content.Context;

import com.huawei.hicloud.persistance.BaseSpManager;

class LocalChannelSpManager extends BaseSpManager {
    private static final String LAST_LOCATE_TIME_KEY = "lastLocateTime";
    private static final String FIRST_USE_FLAG = "firstUseFlag";
    private static final String LAST_POSITION_MODE = "last_position_mode";

    public LocalChannelSpManager(Context context) {
        super(context, "LocalChannel");
    }

    public boolean getFirstUseFlag() {
        // Reads true until setFirstUseFlag stores another value.
        return getBoolean(FIRST_USE_FLAG, true);
    }

    public long getLastLocateTime() {
        // Returns -1 when no locate time has been stored.
        return getLong(LAST_LOCATE_TIME_KEY, -1);
    }

    public int getLastPositionMode(int defaultValue) {
        // The caller supplies the fallback used when no mode has been stored.
        return getInt(LAST_POSITION_MODE, defaultValue);
    }

    public void setFirstUseFlag(boolean flag) {
        putBoolean(FIRST_USE_FLAG, flag);
    }

    public void setLastLocateTime(long locateTime) {
        putLong(LAST_LOCATE_TIME_KEY, locateTime);
    }

    public void setLastPositionMode(int lastPositionMode) {
        putInt(LAST_POSITION_MODE, lastPositionMode);
    }
}
