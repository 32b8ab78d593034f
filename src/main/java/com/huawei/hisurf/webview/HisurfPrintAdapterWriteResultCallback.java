package com.huawei.hisurf.webview;

import android.print.PageRange;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * Every method here throws IllegalStateException("Stub!"), so calling any of them on this class
 * itself fails at once.
 */
@Api
public class HisurfPrintAdapterWriteResultCallback {

    /**
     * Notifies the caller that the write failed.
     *
     * @param error A human readable error, which may be presented to the user.
     *
     * @hide
     */
    @ApiVersion(7)
    public void onWriteFailed(CharSequence error) {
        // Always throws; no write result is delivered through this body.
        throw new IllegalStateException("Stub!");
    }

    /**
     * Notifies the caller that the write finished.
     *
     * @param pages The pages written to the file.
     *
     * @see PageRange
     *
     * @hide
     */
    @ApiVersion(7)
    public void onWriteFinished(PageRange[] pages) {
        throw new IllegalStateException("Stub!");
    }

    /**
     * Notifies the caller that the write was cancelled.
     *
     * @hide
     */
    @ApiVersion(7)
    public void onWriteCancelled() {
        throw new IllegalStateException("Stub!");
    }

}
