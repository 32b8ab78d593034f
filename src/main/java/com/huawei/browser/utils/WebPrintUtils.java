/*
 * Starts a system print job for a web view's content, using the web view's print adapter and the
 * system PrintManager, and reports event 544 once the job has been handed over. Null inputs and
 * failures are logged and end the call without throwing to the caller.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.hisurf.webview.WebView;

/**
 * Used to set up Web print job.
 *
 */
public class WebPrintUtils {
    private static final String TAG = "WebPrintUtils";
    private static final String PRINT_JOB_NAME = "default";

    /**
     * Set up a print job to print.
     *
     * @param webView Current webview to print.
     */
    public static void printWebView(@Nullable WebView webView) {
        Logger.infoLog(TAG, "createWebPrintJob");
        // The context is checked as well as the web view because the print service is looked up
        // through it.
        if (webView == null || webView.getContext() == null) {
            Logger.errorLog(TAG, "webView is null or context is null");
            return;
        }
        try {
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(PRINT_JOB_NAME);
            if (printAdapter == null) {
                Logger.errorLog(TAG,"printAdapter is null");
                return;
            }

            PrintManager printManager = (PrintManager) webView.getContext()
                .getSystemService(Context.PRINT_SERVICE);

            if (printManager == null) {
                Logger.errorLog(TAG,"printManager is null");
                return;
            }

            // PrintAttributes come from an empty builder, and the event is reported only if print
            // returns without throwing.
            printManager.print(PRINT_JOB_NAME, printAdapter, new PrintAttributes.Builder().build());
            EventReporter.getInstance().reportEvent(544, null);
        } catch (IllegalStateException e) {
            Logger.errorLog(TAG,"print failed with illegal state");
        } catch (IllegalArgumentException e) {
            Logger.errorLog(TAG,"print failed with illegal argument");
        } catch (Exception e) {
            Logger.errorLog(TAG,"print failed with exception");
        }
    }
}
