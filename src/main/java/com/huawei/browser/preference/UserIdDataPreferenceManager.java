/*
 * Singleton accessor for two values in BrowserPreferenceManager that govern user id data requests:
 * a request count that defaults to 0 and a should-request flag that defaults to true. A fresh
 * install therefore reports that a request is due until false is stored. Reads go through
 * SharedPreferences and writes through the put*Async helpers.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;

/**
 * Stores user id data request state.
 */
public class UserIdDataPreferenceManager {

    public static final int INVALID_VALUE = -1;

    private static final String KEY_USER_ID_REQUEST_COUNT = "user_id_data_request_count";
    private static final String KEY_SHOULD_REQUEST_USER_ID = "should_request_user_id_data";

    @NonNull
    private final BrowserPreferenceManager preferenceManager;

    private UserIdDataPreferenceManager() {
        preferenceManager = BrowserPreferenceManager.getInstance();
    }

    @NonNull
    public static UserIdDataPreferenceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getUserIdDataRequestCount() {
        // Returns 0 when no count has been stored.
        return preferenceManager.getSharedPreferences().getInt(KEY_USER_ID_REQUEST_COUNT, 0);
    }

    public void setShouldRequestUserIdData(boolean shouldRequest) {
        preferenceManager.putBooleanAsync(KEY_SHOULD_REQUEST_USER_ID, shouldRequest);
    }

    public void setUserIdDataRequestCount(int count) {
        // Overwrites the count; callers add to the value read from getUserIdDataRequestCount
        // themselves.
        preferenceManager.putIntAsync(KEY_USER_ID_REQUEST_COUNT, count);
    }

    public boolean shouldRequestUserIdData() {
        // Returns true when the key is absent.
        return preferenceManager.getSharedPreferences().getBoolean(KEY_SHOULD_REQUEST_USER_ID,
                true);
    }

    private static final class InstanceHolder {
        private static final UserIdDataPreferenceManager INSTANCE
                = new UserIdDataPreferenceManager();
    }
}
