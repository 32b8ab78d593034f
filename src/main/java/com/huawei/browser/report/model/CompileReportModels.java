/*
 * Builds string maps that describe compile attempts for metrics reporting. CompileStatsMetrics
 * carries the serial number, the maximum count, the result code, the odex readability flag and the
 * compile time. CompileSerialMetrics carries only the serial number, under the same compileSerial
 * key. The key strings and the result codes 0, 1 and 9 are shared class constants, so callers pick
 * a result from resultCodeZero, resultCodeOne or resultCodeNine.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * 用于编译相关埋点上报.
 */
public class CompileReportModels {
    /**
     * Unlike the other keys, resultKey is private, and it is used only inside CompileStatsMetrics.
     */
    private static final String resultKey = "result";

    public static final String compileSerialKey = "compileSerial"; // 编译序列

    public static final String maxCompileNumKey = "maxCompileNum"; // 编译最大次数

    public static final String odexOtherReadableKey = "odexOtherReadable"; // 遇到odex损坏后，编译时是否修改过文件对其他用户可读的属性

    public static final String compileTimeKey = "compileTime"; // 编译时间

    /**
     * 编译结果上报
     */
    public static final int resultCodeZero = 0; // 第一次编译失败

    public static final int resultCodeOne = 1; // 第一次编译成功

    public static final int resultCodeNine = 9; // 编译失败

    public static class CompileStatsMetrics implements MetricsData {
        private int result;
        private long compileTime;

        private int compileSerial;

        private int maxCompileNum;
        private int odexOtherReadable;

        public CompileStatsMetrics(int compileSerial, int maxCompileNum, int result, int odexOtherReadable, long compileTime) {
            this.compileSerial = compileSerial;
            this.maxCompileNum = maxCompileNum;
            this.result = result;
            this.odexOtherReadable = odexOtherReadable;
            this.compileTime = compileTime;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Keys come out in insertion order: compileSerial, maxCompileNum, result,
            // odexOtherReadable, compileTime.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            putNonNullToMap(map, compileSerialKey, compileSerial);
            putNonNullToMap(map, maxCompileNumKey, maxCompileNum);
            putNonNullToMap(map, resultKey, result);
            putNonNullToMap(map, odexOtherReadableKey, odexOtherReadable);
            // compileTime is a long, so it is turned into its decimal string here; for example,
            // 1530 becomes "1530". The int fields are passed straight to the helper.
            putNonNullToMap(map, compileTimeKey, String.valueOf(compileTime));

            return map;
        }
    }

    /**
     * Reports the serial number alone, under the same key that CompileStatsMetrics uses for it.
     */
    public static class CompileSerialMetrics implements MetricsData {
        private int compileSerial;

        public CompileSerialMetrics(int compileSerial) {
            this.compileSerial = compileSerial;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, compileSerialKey, compileSerial);
            return map;
        }
    }
}
