package com.huawei.hisurf.webview;

import android.print.PrintDocumentInfo;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * Every method here throws IllegalStateException("Stub!"), so calling any of them on this class
 * itself fails at once.
 */
@Api
public class HisurfPrintAdapterLayoutResultCallback {

    /**
     * Notifies the caller that the layout failed.
     *
     * @param error A human readable error, which may be presented to the user.
     *
     * @hide
     */
    @ApiVersion(7)
    public void onLayoutFailed(CharSequence error) {
        // Always throws; no layout failure is delivered through this body.
        throw new IllegalStateException("Stub!");
    }

    /**
     * Notifies the caller that the layout succeeded.
     *
     * @param info The document info which describes the output document.
     * @param changed Whether the document changed
     *
     * @hide
     */
    @ApiVersion(7)
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        throw new IllegalStateException("Stub!");
    }

    /**
     * Notifies the caller that the layout was cancelled.
     *
     * @hide
     */
    @ApiVersion(7)
    public void onLayoutCancelled() {
        throw new IllegalStateException("Stub!");
    }
}
