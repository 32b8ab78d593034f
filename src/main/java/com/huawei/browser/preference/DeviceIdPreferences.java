/*
 * Persists one device id string under a fixed key in the shared BrowserPreferenceManager
 * preferences, behind a singleton that is created lazily.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

/**
 * It provides setter and getter of DeviceId.
 */
public class DeviceIdPreferences {
    /**
     * The shared preference key of device id.
     */
    private static final String KEY_DEVICE_ID_3RD = "voice_kit_deviceid_3rd";

    @NonNull
    private final BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();

    @NonNull
    public static DeviceIdPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getDeviceId() {
        // Returns an empty string rather than null when no id has been stored, so callers test for
        // emptiness.
        return preferenceManager.getSharedPreferences().getString(KEY_DEVICE_ID_3RD, "");
    }

    public void setDeviceId(String deviceID) {
        // The given string, null included, is handed to putStringAsync as is.
        preferenceManager.putStringAsync(KEY_DEVICE_ID_3RD, deviceID);
    }

    private static final class SingletonHolder {
        private static final DeviceIdPreferences INSTANCE = new DeviceIdPreferences();
    }

    private DeviceIdPreferences() {
    }
}
