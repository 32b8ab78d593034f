package com.huawei.browser.plugins;

import androidx.annotation.UiThread;

/**
 * Api calling times manager, useful to limit api calling times.
 */
public interface JsApiCallingTimesManager {
    /**
     * Check api calling times is over limit or not
     * @param apiName api name
     * @return if over limit
     */
    @UiThread
    boolean isCallingTimesOverLimit(String apiName);

    /**
     * Reset calling times
     */
    @UiThread
    void resetCallingTimes();
}
