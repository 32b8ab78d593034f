package com.huawei.browser.plugins;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.PluginCallReport;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * ExternalBrowserPluginReportManager
 */
public class ExternalPluginReportManager {
    private static final String TAG = "ExternalBrowserPluginReportManager";

    private static final int MAX_REPORTS = 50;

    // record invoke count, held at MAX_REPORTS once the limit is reached
    private static AtomicInteger invokeCount = new AtomicInteger(0);

    /**
     * Report a plugin method invocation.
     *
     * @param bundle  bundle
     * @param domain  domain
     * @param methond methond
     * @return true:success; false:Reaches the upper limit
     */
    public static boolean reportMethodInvoke(String bundle, String domain, String methond) {
        // The first 50 calls see 0 to 49 and report. Call 51 sees 50 and is refused. Pulling 51
        // back to 50 stops the counter from climbing until it wraps negative and lets reports
        // through again. Nothing here resets it, so at most 50 reports go out per process.
        if (invokeCount.getAndIncrement() >= MAX_REPORTS) {
            Logger.debugLog(TAG, "methodInvokeReport over " + MAX_REPORTS);
            invokeCount.compareAndSet(MAX_REPORTS + 1, MAX_REPORTS);
            return false;
        }
        Logger.infoLog(TAG, "begin methodInvokeReport");
        PluginCallReport pluginCallReport = new PluginCallReport(bundle, domain, methond);
        EventReporter.getInstance().reportEvent(623, pluginCallReport);
        return true;
    }
}
