/*
 * Forwards a web console message to Logger at the level matching its message level, so page
 * console output shows up in the app log under the caller's tag.
 */
package com.huawei.feedskit.webview.util;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.ConsoleMessage;

public class LoggerUtils {

    public static void printConsoleMessage(String tag, ConsoleMessage cm) {
        // In debuggable builds TIP messages fall through to Logger.d below.
        if (!Logger.isDebuggable() && cm.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
            // release version not print d-level log.
            return;
        }

        String msg = cm.message();

        switch (cm.messageLevel()) {
            case TIP:
                Logger.d(tag, msg);
                break;
            case LOG:
                Logger.i(tag, msg);
                break;
            case WARNING:
                Logger.w(tag, msg);
                break;
            case ERROR:
                Logger.e(tag, msg);
                break;
            // Any level other than the four handled above is dropped without logging.
            default:
                break;
        }
    }

}
