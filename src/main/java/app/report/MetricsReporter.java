package app.report;

import androidx.annotation.Nullable;

import com.huawei.browser.report.EventReporter;

/**
 * 上报事件工具类
 *
 */
public final class MetricsReporter {
    private MetricsReporter() {
    }

    /**
     * Report with given scenario, source and ud
     *
     * @param applyScenario the applied scenario
     * @param source the source of the action
     * @param ud the ud value, may be null
     */
    public static void report(int applyScenario, int source, @Nullable String ud) {
        // Every call reports under the same fixed code with three fields. ud is passed through
        // unchanged, including null.
        EventReporter.getInstance()
                .reportEvent(
                        643,
                        new ReportMetricsKeys.UdScenarioMetrics(applyScenario, source, ud));
    }
}
