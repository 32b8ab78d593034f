/*
 * Reports error 90008 only by writing one info line to KitLog under this class's tag; nothing else
 * is sent or stored.
 */
package com.huawei.hiassistant.platform.base.util.report;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class NetworkErrorReportUtil {
    public static void reportNetworkError90008() {
        KitLog.info("NetworkErrorReportUtil", "report network error 90008");
    }
}
