/*
 * Info-level logging with optional String.format arguments, formatted in Locale.ROOT.
 */
package logging;

import com.huawei.hicloud.log.Logger;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Logs a message, formatted with its arguments when there are any.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String tag, String message, Object... args) {
        String text = message;
        // Without arguments the message is logged as is, so a literal % needs no escaping.
        if (message != null && args != null && args.length > 0) {
            try {
                text = String.format(Locale.ROOT, message, args);
            } catch (IllegalFormatException e) {
                text = message;
            }
        }
        Logger.i(tag, text);
    }
}
