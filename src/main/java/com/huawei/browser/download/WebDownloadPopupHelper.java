/*
 * A single process-wide instance holds two pieces of web-download popup state: whether the popup
 * is showing and the id of the request it belongs to. WebDownloadPopupStateListener flips the
 * shown flag when the popup shows or hides, and callers set and compare the request id.
 */
package com.huawei.browser.download;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * WebDownloadPopupHelper.
 */
public class WebDownloadPopupHelper {
    private static final String TAG = "WebDownloadPopupHelper";
    private static final WebDownloadPopupHelper INSTANCE = new WebDownloadPopupHelper();

    /**
     * Starts false and becomes true only after setPopupShown(true), which onShowStart in the state
     * listener calls.
     */
    private boolean popupShown;
    @Nullable
    private String currentRequestId;

    private WebDownloadPopupHelper() {
    }

    public static WebDownloadPopupHelper getInstance() {
        return INSTANCE;
    }

    /**
     * isCurrentRequest.
     * @param requestId requestId
     * @return boolean
     */
    public boolean isCurrentRequest(String requestId) {
        // Compares the argument with the most recent id passed to setCurrentRequestId.
        return StringUtils.equals(currentRequestId, requestId);
    }

    @Nullable
    public String getCurrentRequestId() {
        return currentRequestId;
    }

    public boolean isPopupShown() {
        return popupShown;
    }

    /**
     * set current requestId.
     */
    public void setCurrentRequestId(@Nullable String requestId) {
        currentRequestId = requestId;
    }

    /**
     * set web Download Popup Shown.
     */
    public void setPopupShown(boolean webDownloadPopupShown) {
        popupShown = webDownloadPopupShown;
    }
}
