package com.huawei.browser.preference;

/**
 * Report records of the search widget.
 */
public final class SearchWidgetReporter {
    private SearchWidgetReporter() {
    }

    /**
     * Records of widget refreshes.
     */
    public static final class RefreshReport {
        private RefreshReport() {
        }

        /**
         * One refresh record. SearchWidgetPreference keeps the records as JSON until they are
         * reported.
         */
        public static class MetricsItem {
        }
    }
}
