/*
 * Sends analytics events built from an AgdReportInfo. Each public report method passes its own
 * fixed event ID, with the info, to doReport. doReport logs the pair when debug logging is on and
 * hands both to the shared EventReporter. reportByDownloadItem picks one of those methods from a
 * click type, and for type 4 also from the download item's state. toReportFromCode turns a click
 * origin number into the from string that AgdReportInfo writes under its from key.
 */
package app.agd.report;

import androidx.annotation.NonNull;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;

/**
 * Report class
 */
public class AgdReport {
    private static final String TAG = "AgdReport";

    /**
     * Every public report method in this class ends here, so a change to logging or delivery
     * applies to all events at once.
     */
    private static void doReport(int eventId, AgdReportInfo agdReportInfo) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "doReport: " + eventId + ", " + agdReportInfo);
        }

        EventReporter.getInstance().reportEvent(eventId, agdReportInfo);
    }

    public static void reportByDownloadItem(
            @NonNull DownloadItem downloadItem, @NonNull String from, int clickType) {
        // Only from is set, so appId and packageName stay null and the map sent holds at most the
        // from entry.
        AgdReportInfo agdReportInfo = new AgdReportInfo(from);
        switch (clickType) {
            case 1:
                AgdReport.reportClickDetail(agdReportInfo);
                break;
            case 2:
                AgdReport.reportClickInstall(agdReportInfo);
                break;
            case 3:
                AgdReport.reportClickOpen(agdReportInfo);
                break;
            case 4:
                // Type 4 reports only the two failure states. FAIL goes to the download-failed
                // event and INSTALL_FAIL to the install-failed event; any other state sends
                // nothing and logs nothing.
                if (downloadItem.getState() == ItemState.FAIL) {
                    AgdReport.reportDownloadFailed(agdReportInfo);
                } else if (downloadItem.getState() == ItemState.INSTALL_FAIL) {
                    AgdReport.reportInstallFailed(agdReportInfo);
                }
                break;
            default:
                // Unknown click types, for example 0 or 5, send no event, and this warning is
                // their only trace.
                Logger.warnLog(
                        TAG, "doReportByDownloadItem fail, clickOperation is : " + clickType);
        }
    }

    public static void reportDownloadCompleted(AgdReportInfo agdReportInfo) {
        doReport(487, agdReportInfo);
    }

    public static void reportDownloadFailed(AgdReportInfo agdReportInfo) {
        doReport(536, agdReportInfo);
    }

    public static void reportInstallStarted(AgdReportInfo agdReportInfo) {
        doReport(486, agdReportInfo);
    }

    public static void reportInstallFailed(AgdReportInfo agdReportInfo) {
        doReport(537, agdReportInfo);
    }

    public static void reportInstallCompleted(AgdReportInfo agdReportInfo) {
        doReport(488, agdReportInfo);
    }

    public static void reportOpenApp(AgdReportInfo agdReportInfo) {
        doReport(485, agdReportInfo);
    }

    public static void reportClickDetail(AgdReportInfo agdReportInfo) {
        doReport(484, agdReportInfo);
    }

    public static void reportClickDownload(AgdReportInfo agdReportInfo) {
        doReport(483, agdReportInfo);
    }

    public static void reportClickInstall(AgdReportInfo agdReportInfo) {
        doReport(533, agdReportInfo);
    }

    public static void reportClickOpen(AgdReportInfo agdReportInfo) {
        doReport(532, agdReportInfo);
    }

    public static void reportCancel(AgdReportInfo agdReportInfo) {
        doReport(482, agdReportInfo);
    }

    /**
     * Converts a click origin integer to a string. A click position corresponds to a data report ID
     * 1->2
     * 2->3
     * 3->4
     * another->1
     *
     * @param clickOrigin click origin ID.
     * @return report string ID.
     */
    @NonNull
    public static String toReportFromCode(int clickOrigin) {
        // The default branch means the result is never null. For example, 0, negatives and
        // anything above 3 all give FROM_CODE_1.
        String from;
        switch (clickOrigin) {
            case 1:
                from = AgdReportInfo.FROM_CODE_2;
                break;
            case 2:
                from = AgdReportInfo.FROM_CODE_3;
                break;
            case 3:
                from = AgdReportInfo.FROM_CODE_4;
                break;
            default:
                from = AgdReportInfo.FROM_CODE_1;
        }
        return from;
    }
}
