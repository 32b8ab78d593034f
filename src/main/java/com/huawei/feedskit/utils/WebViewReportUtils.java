/*
 * Reports web engine events through NewsCylaVel. engineInitFailed is the only public entry, and it
 * sends a fixed event code and message after an optional debug log.
 */
package com.huawei.feedskit.utils;

import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.hicloud.log.Logger;

/** 内核引擎上报工具类 */
public class WebViewReportUtils {
    private static final String TAG = "WebViewReportUtils";

    /** 内核初始化失败 */
    private static final String ENGINE_INIT_FAILED_MSG =
            "engine initialization failed, using system webview";

    private static void doReport(String event, String msg) {
        // The event and message are logged only in debuggable builds; the report is sent either
        // way.
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "event: " + event + ", msg: " + msg);
        }
        NewsCylaVel.instance()
                .doReport(
                        20001,
                        new OperateData(null, event, msg));
    }

    public static void engineInitFailed() {
        doReport("101_005009", ENGINE_INIT_FAILED_MSG);
    }
}
