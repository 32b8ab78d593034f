package com.huawei.browser.search;

import androidx.annotation.NonNull;

/**
 * interface for searchWord Cloud Diversion Result Callback
 */
public interface DiversionAnalysisResultCallback {
    /**
     * timeOut is the waiting limit in milliseconds that ran out before any result was delivered.
     */
    void onResult(@NonNull DiversionResult diversionResult);

    void onTimeOut(long timeOut);
}
