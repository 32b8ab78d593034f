/*
 * Turns a switch's on or off state into a one-key report map.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class SwitchReport {
    private static final String SWITCH_KEY = "switch";

    /**
     * true maps to 1 and false maps to 0, so the map value becomes "1" or "0".
     */
    public static SwitchReportData toSwitchData(@NonNull final boolean open) {
        if (open) {
            return new SwitchReportData(1);
        } else {
            return new SwitchReportData(0);
        }
    }

    public static class SwitchReportData implements MetricsData {
        @Nullable
        private Integer switchState;

        public SwitchReportData(@Nullable final Integer value) {
            switchState = value;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // String.valueOf on a null Integer yields the text "null", so a report built with null
            // sends switch=null rather than leaving the key out.
            map.put(SWITCH_KEY, String.valueOf(switchState));
            return map;
        }
    }
}
