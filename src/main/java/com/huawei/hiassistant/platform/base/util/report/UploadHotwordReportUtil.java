/*
 * Gives out one shared instance, built when the class loads; parsing and reporting a hotword event
 * result has an empty body, so a call leaves its arguments and any state untouched.
 */
package com.huawei.hiassistant.platform.base.util.report;
public class UploadHotwordReportUtil {
    private static final com.huawei.hiassistant.platform.base.util.report.UploadHotwordReportUtil GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.util.report.UploadHotwordReportUtil();
    public static com.huawei.hiassistant.platform.base.util.report.UploadHotwordReportUtil getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void parseAndReportEventResult(String hotWords, int arg1) {
    }
}
