/*
 * Holds a metrics record that turns an apply-scenario code and a source code into an ordered
 * string map for reporting.
 */
package app.event;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public final class ScenarioMetricsKeys {
    private static final String KEY_APPLY_SCENARIO = "applyScenario";

    private static final String KEY_SOURCE = "source";

    private ScenarioMetricsKeys() {
    }

    public static final class ScenarioMetrics implements MetricsData {
        private final int applyScenario;

        private final int source;

        public ScenarioMetrics(int applyScenario, int source) {
            this.applyScenario = applyScenario;
            this.source = source;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // LinkedHashMap keeps insertion order, so applyScenario always comes before source in
            // the result; each int is boxed when passed to putNonNullToMap.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            putNonNullToMap(linkedHashMap, KEY_APPLY_SCENARIO, applyScenario);
            putNonNullToMap(linkedHashMap, KEY_SOURCE, source);
            return linkedHashMap;
        }
    }
}
