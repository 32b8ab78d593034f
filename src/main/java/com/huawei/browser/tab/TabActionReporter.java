package com.huawei.browser.tab;

import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;

/**
 * Reports actions on tabs (e.g. a built-in home tab added).
 */
final class TabActionReporter {
    private TabActionReporter() {
    }

    /**
     * Reports a tab action.
     *
     * @param action  the action code
     * @param eventId the report event id
     */
    static void reportTabAction(int action, int eventId) {
        EventReporter.getInstance().reportEvent(eventId,
                new MetricsDataModel.ActionExtData(String.valueOf(action), null));
    }
}
