/*
 * Defines metrics records that flatten report fields into ordered string maps. One record carries
 * an apply scenario and a source, and the other also carries an optional ud value.
 */
package app.report;

import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 上报事件自定义字段工具类
 *
 */
public final class ReportMetricsKeys {
    private static final String KEY_APPLY_SCENARIO = "applyScenario";

    private static final String KEY_SOURCE = "source";

    private static final String KEY_UD = "ud";

    private ReportMetricsKeys() {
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
            // The map keeps insertion order, so applyScenario always precedes source.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            putNonNullToMap(linkedHashMap, KEY_APPLY_SCENARIO, applyScenario);
            putNonNullToMap(linkedHashMap, KEY_SOURCE, source);
            return linkedHashMap;
        }
    }

    /**
     * MetricsReporter.report builds this record, passing ud straight through from its own caller.
     */
    public static final class UdScenarioMetrics implements MetricsData {
        private final int applyScenario;

        private final int source;

        /**
         * May be null; the value is stored as given and handed unchanged to putNonNullToMap.
         */
        @Nullable
        private final String ud;

        public UdScenarioMetrics(int applyScenario, int source, @Nullable String ud) {
            this.applyScenario = applyScenario;
            this.source = source;
            this.ud = ud;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Keys are inserted as applyScenario, source, then ud, and LinkedHashMap preserves
            // that order in the report.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            putNonNullToMap(linkedHashMap, KEY_APPLY_SCENARIO, applyScenario);
            putNonNullToMap(linkedHashMap, KEY_SOURCE, source);
            putNonNullToMap(linkedHashMap, KEY_UD, ud);
            return linkedHashMap;
        }
    }
}
