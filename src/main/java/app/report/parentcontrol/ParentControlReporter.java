/*
 * Sends parent control telemetry through EventReporter: the overall mode state, the chosen list
 * type and the switch position. Each is reported as an int status wrapped in its own event class
 * under a fixed numeric event id. The three static methods are independent and keep no state
 * between calls.
 */
package app.report.parentcontrol;

import reportevent.ParentControlStateEvent;
import reportevent.BlackWhiteListEvent;
import reportevent.ParentControlSwitchEvent;

import android.content.Context;

import com.huawei.browser.parentcontrol.imp.ParentControlClientForHM4;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;

/**
 * Report parent control
 */
public class ParentControlReporter {
    private static final int STATUS_OFF = 0;
    private static final int STATUS_ON = 1;
    private static final int STATUS_WHITE_LIST = 2;
    private static final int STATUS_BLACK_LIST = 2;
    private static final int STATUS_ENABLED_ALT = 1;

    /**
     * report parent control state
     */
    public static void reportParentControlState() {
        Context context = AppContextHolder.getAppContext();
        // Without an application context the mode cannot be queried, so the method returns without
        // reporting anything.
        if (context == null) {
            return;
        }
        // The status stays 0 unless the query returns 1 and the image-save preference is on. For
        // example, a query result of 1 with that preference off still reports 0.
        int status = STATUS_OFF;
        int isEnabled = ParentControlClientForHM4.queryParentControlModeStatus(context);
        if (isEnabled == STATUS_ON && BrowserPreferenceManager.getInstance().isImageSaveEnabled()) {
            status = STATUS_ON;
        }

        // This check runs last, so an active account mode reports 2 regardless of the two
        // conditions above.
        if (AccountModeUtil.isAccountModeActive()) {
            status = STATUS_WHITE_LIST;
        }

        ParentControlStateEvent event = new ParentControlStateEvent(status);
        EventReporter.getInstance().reportEvent(705, event);
    }

    /**
     * report black white type
     *
     * @param blackType is blacklist enabled whether
     * @param whiteType is whitelist enabled whether
     */
    public static void reportBlackWhiteType(boolean blackType, boolean whiteType) {
        int type = STATUS_OFF;
        // The whitelist flag wins: both flags true report 1, only blackType reports 2, and neither
        // reports 0.
        if (whiteType) {
            type = STATUS_ENABLED_ALT;
        } else if (blackType) {
            type = STATUS_BLACK_LIST;
        }
        BlackWhiteListEvent event = new BlackWhiteListEvent(type);
        EventReporter.getInstance().reportEvent(707, event);
    }

    /**
     * report parent control switch
     *
     * @param open is the parent switch enabled whether
     */
    public static void reportParentControlSwitch(boolean open) {
        // true maps to 1 and false to 0.
        int status = open ? STATUS_ENABLED_ALT : STATUS_OFF;
        ParentControlSwitchEvent event = new ParentControlSwitchEvent(status);
        EventReporter.getInstance().reportEvent(706, event);
    }
}
