/*
 * Counts JS API calls per host so each host can make at most 400 before being refused, and treats
 * a null or empty host as already over the limit. The unsynchronized map relies on calls coming
 * from the UI thread, and a reset clears every host's count.
 */
package com.huawei.browser.plugins;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.HashMap;
import java.util.Map;

/**
 * To manage and check js api calling times limit by host.
 *
 */
@UiThread
public class HostCallingTimesLimiter implements JsApiCallingTimesManager {
    private static final int MAX_CALLS_PER_HOST = 400;

    @NonNull
    private final Map<String, Integer> callingTimesByHost = new HashMap<>();

    @Override
    @UiThread
    public boolean isCallingTimesOverLimit(@Nullable String host) {
        if (TextUtils.isEmpty(host)) {
            return true;
        }

        // Call n from a host stores n, so calls 1 through 400 pass. The 401st call finds 400 and
        // is refused without raising the count.
        Integer times = callingTimesByHost.get(host);
        if (times == null) {
            callingTimesByHost.put(host, 1);
            return false;
        }

        if (times >= MAX_CALLS_PER_HOST) {
            return true;
        }

        callingTimesByHost.put(host, times + 1);
        return false;
    }

    @Override
    public void resetCallingTimes() {
        callingTimesByHost.clear();
    }
}
