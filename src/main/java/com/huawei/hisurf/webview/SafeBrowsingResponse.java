package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.os.Build;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwSafeBrowsingResponse;

/**
 * SafeBrowsingResponse is used to notify Safe Browsing whether their
 * interstitial page
 * should be displayed. It forwards to the core response object if present,
 * otherwise to the webkit response object.
 */
@TargetApi(Build.VERSION_CODES.O_MR1)
@Api
public class SafeBrowsingResponse {

    /**
     * webkit response object.
     */
    private android.webkit.SafeBrowsingResponse webkitResponse;

    /**
     * core response object.
     */
    private HwSafeBrowsingResponse hwResponse;

    /**
     * Default constructor.
     */
    @Deprecated
    public SafeBrowsingResponse() {
    }

    /**
     * constructor.
     *
     * @param webkitResponse webkit response object.
     */
    public SafeBrowsingResponse(android.webkit.SafeBrowsingResponse webkitResponse) {
        // Leaves hwResponse null, so every call is routed to the webkit object.
        this.webkitResponse = webkitResponse;
    }

    /**
     * constructor.
     *
     * @param hwResponse core response object.
     */
    public SafeBrowsingResponse(HwSafeBrowsingResponse hwResponse) {
        this.hwResponse = hwResponse;
    }

    /**
     * Navigates back to safety from the current page.
     *
     * @param report to displays diagnostic information for the current page.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public void backToSafety(boolean report) {
        // The core response takes priority when both are set. With neither set, as after the
        // deprecated constructor, the call does nothing.
        if (hwResponse != null) {
            hwResponse.backToSafety(report);
        } else if (webkitResponse != null) {
            // The webkit methods exist only from API 27 (O_MR1). On older devices the call is
            // skipped silently.
            if (Build.VERSION.SDK_INT < 27) {
                return;
            }
            webkitResponse.backToSafety(report);
        }
    }

    /**
     * Notifies the SafeBrowsing that the page should be displayed.
     *
     * @param reportId whether to submit a report.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public void proceed(boolean reportId) {
        // Same dispatch order and API 27 guard as backToSafety.
        if (hwResponse != null) {
            hwResponse.proceed(reportId);
        } else if (webkitResponse != null) {
            if (Build.VERSION.SDK_INT < 27) {
                return;
            }
            webkitResponse.proceed(reportId);
        }
    }

    /**
     * Displays Safe Browsing's interstitial page for the current page.
     *
     * @param reportId whether to submit a report.
     */
    @TargetApi(Build.VERSION_CODES.O_MR1)
    public void showInterstitial(boolean reportId) {
        // Same dispatch order and API 27 guard as backToSafety.
        if (hwResponse != null) {
            hwResponse.showInterstitial(reportId);
        } else if (webkitResponse != null) {
            if (Build.VERSION.SDK_INT < 27) {
                return;
            }
            webkitResponse.showInterstitial(reportId);
        }
    }
}
