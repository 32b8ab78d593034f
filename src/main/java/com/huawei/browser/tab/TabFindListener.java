/*
 * Passes each find-in-page result from the WebView to the owning tab, adding only a debug log.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.WebView;

public class TabFindListener implements WebView.FindListener {
    private static final String TAG = "BrowserWebViewClient";

    private final Tab tab;

    public TabFindListener(@NonNull Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onFindResultReceived begin!");
        }
        tab.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
    }
}
