/*
 * Produces small string maps for reporting first-run popups, deletions, the current version state
 * and upgrade counts. The source codes 0, 1 and 2 decide whether a popup count is reported:
 * PopupMetrics and PopupSourceMetrics add popupNumber only for sources 0 and 2, and they add from
 * in every case. DeleteNumberMetrics, TypeMetrics and UpdateTimesMetrics each write a single key.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 *  用于统计首次弹窗.
 */
public class PopupStatsModels {
    /**
     * 来源-OOBE.
     */
    public static final int sourceZero = 0;

    /**
     * 来源-自己app.
     */
    public static final int sourceOne = 1;

    /**
     * 来源-桌面应用.
     */
    public static final int sourceTwo = 2;

    /**
     * These keys are private to the outer class but reachable from the nested classes; of the key
     * strings, only updateTimesKey is public.
     */
    private static final String popupNumberKey = "popupNumber"; // 弹窗个数

    private static final String fromKey = "from"; // 来源

    private static final String deleteNumberKey = "deleteNumber"; // 删除个数

    private static final String typeKey = "type"; // 当前版本情况

    /**
     * 升级情况上报.
     */
    public static final String updateTimesKey = "update_times";

    /**
     * 用户升级情况上报.
     */
    public static class UpdateTimesMetrics implements MetricsData {
        private final double updateTimes;

        public UpdateTimesMetrics(double updateTimes) {
            this.updateTimes = updateTimes;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, and
            // %.2f rounds to two decimals. For example, 3.456 becomes "3.46" and 2 becomes "2.00".
            putNonNullToMap(map, updateTimesKey, String.format(Locale.ROOT, "%.2f", updateTimes));
            return map;
        }
    }

    /**
     * 弹窗个数与来源上报.
     */
    public static class PopupMetrics implements MetricsData {
        private int popupNumber;
        private int from;

        public PopupMetrics(int popupNumber, int from) {
            this.popupNumber = popupNumber;
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();

            // Source 1 skips the count. With from = 1 and popupNumber = 5, the map holds only the
            // from entry; with from = 2, it holds popupNumber and then from.
            if (from == sourceZero || from == sourceTwo) {
                putNonNullToMap(valMap, popupNumberKey, popupNumber);
            }
            putNonNullToMap(valMap, fromKey, from);

            return valMap;
        }
    }

    /**
     * 删除上报.
     */
    public static class DeleteNumberMetrics implements MetricsData {
        private int deleteNumber;

        public DeleteNumberMetrics(int deleteNumber) {
            this.deleteNumber = deleteNumber;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, deleteNumberKey, deleteNumber);
            return map;
        }
    }

    /**
     * 当前版本情况上报.
     */
    public static class TypeMetrics implements MetricsData {
        private int type;

        public TypeMetrics(int type) {
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, typeKey, type);
            return map;
        }
    }

    /**
     * 来源上报.
     */
    public static class PopupSourceMetrics implements MetricsData {
        private int popupNumber;
        private int from;

        public PopupSourceMetrics(int popupNumber, int from) {
            this.popupNumber = popupNumber;
            this.from = from;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> valMap = new LinkedHashMap<>();

            // Same rule as PopupMetrics.toMap: the count is written only for sources 0 and 2, and
            // always before the from entry.
            if (from == sourceZero || from == sourceTwo) {
                putNonNullToMap(valMap, popupNumberKey, popupNumber);
            }
            putNonNullToMap(valMap, fromKey, from);

            return valMap;
        }
    }
}
