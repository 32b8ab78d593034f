/*
 * Reports an apply-scenario metric: ApplyScenarioMetrics turns two int codes into a flat map keyed
 * applyScenario and source, and ApplyScenarioSubMetrics inherits that mapping unchanged, adding
 * only a separate type.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 应用场景数据上报模型
 *
 */
public class ApplyScenarioData {

    /**
     * 应用场景数据上报模型
     *
     */
    public static class ApplyScenarioMetrics implements MetricsData {
        /**
         * Protected so the subclass and same-package code can read or reuse these keys and values.
         */
        protected static final String APPLY_SCENARIO_KEY = "applyScenario";
        protected static final String SOURCE_KEY = "source";
        protected int applyScenario;
        protected int source;
        /**
         * 构造函数
         *
         * @param applyScenario 应用场景
         * @param source the source
         */
        public ApplyScenarioMetrics(int applyScenario, int source) {
            this.applyScenario = applyScenario;
            this.source = source;
        }

        /**
         * The ints go through the int overload of putNonNullToMap; keys come out in the order
         * applyScenario, then source.
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> extendMap = new LinkedHashMap<>();
            putNonNullToMap(extendMap, APPLY_SCENARIO_KEY, applyScenario);
            putNonNullToMap(extendMap, SOURCE_KEY, source);
            return extendMap;
        }
    }

    /**
     * 应用场景数据上报子模型
     *
     */
    public static class ApplyScenarioSubMetrics extends ApplyScenarioMetrics {

        /**
         * 构造函数
         *
         * @param applyScenario 应用场景
         * @param source the source
         */
        public ApplyScenarioSubMetrics(int applyScenario, int source) {
            super(applyScenario, source);
        }
    }
}
