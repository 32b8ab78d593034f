/*
 * Sends a search-entry state event (id 750) carrying one of three state codes, with one method per
 * code. Each method first asks ServiceLocationManager whether notification push is allowed and
 * returns without reporting if it is, so an event is sent only when push is not allowed.
 */
package app.search.report;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;

/**
 * search entry Reporter.
 */
public class SearchEntryReporter {
    /**
     * These codes travel as the scene value of MetricsDataModel.SceneData, so changing them
     * changes what the event records.
     */
    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";
    public static final String STATE_THREE = "3";

    public static void reportStateTwo() {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        EventReporter.getInstance()
                .reportEvent(750, new MetricsDataModel.SceneData(STATE_TWO));
    }

    public static void reportStateThree() {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        EventReporter.getInstance()
                .reportEvent(750, new MetricsDataModel.SceneData(STATE_THREE));
    }

    public static void reportStateOne() {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }
        EventReporter.getInstance()
                .reportEvent(750, new MetricsDataModel.SceneData(STATE_ONE));
    }
}
