/*
 * Reports query-tag analysis results as analytics events. Each call sends event 10033 with the
 * update flag and the tag under the keys "u" and "extInfo". A tag longer than 25600 characters
 * also sends error event 9999, which carries the tag's length as text. startTypes and getStartType
 * map the app's start type onto a fixed set of known values.
 */
package com.huawei.browser.queryanalysis.helper;

import androidx.annotation.Nullable;

import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Query tag report
 *
 */
public class QueryTagReporter {
    /**
     * Known start types; getStartType maps any other non-empty value to OTHER's value.
     */
    private static Set<String> startTypes = new HashSet<>();

    static {
        startTypes.add(MetricsDataModel.EStartType.DESKTOP.startType);
        startTypes.add(MetricsDataModel.EStartType.URL.startType);
        startTypes.add(MetricsDataModel.EStartType.PUSH.startType);
        startTypes.add(MetricsDataModel.EStartType.SHORTCUT.startType);
        startTypes.add(MetricsDataModel.EStartType.DOWNLOAD.startType);
        startTypes.add(MetricsDataModel.EStartType.CUSTOM_TABS.startType);
        startTypes.add(MetricsDataModel.EStartType.PWA.startType);
        startTypes.add(MetricsDataModel.EStartType.WIDGET.startType);
        startTypes.add(MetricsDataModel.EStartType.FA.startType);
        startTypes.add(MetricsDataModel.EStartType.OTHER.startType);
    }

    @Nullable
    private static String getStartType() {
        String startType = StartTypeUtils.getStartType();

        // An empty start type stays "" and is not mapped to OTHER. A non-empty value outside
        // startTypes, such as "abc", becomes OTHER's value.
        if (StringUtils.isEmpty(startType)) {
            return "";
        }

        return startTypes.contains(startType) ? startType : MetricsDataModel.EStartType.OTHER.startType;
    }

    /**
     * reportQueryTag
     *
     * @param isUpdate Whether to update
     * @param extInfo extInfo
     */
    public static void reportQueryTag(@Nullable String isUpdate, @Nullable String extInfo) {
        EventReporter.getInstance().reportEvent(10033,
                new QueryTagMetricsData(isUpdate, extInfo));
        // Example: a 30000-character tag sends both events, the error event with the text "30000".
        // A tag of 25600 characters or fewer, or null, sends only event 10033.
        if (extInfo != null && extInfo.length() > 25600) {
            EventReporter.getInstance().reportEvent(9999,
                    new ErrorReport(null, "101_019000",
                            extInfo.length() + ""));
        }
    }

    /**
     * Adapts the flag and the tag to the reporter's map form. The LinkedHashMap keeps "u" before
     * "extInfo", and null values are put as they are.
     */
    static class QueryTagMetricsData implements MetricsData {
        private static final String updateKey = "u";

        private static final String extInfoKey = "extInfo";

        @Nullable
        private final String isUpdate;
        @Nullable
        private final String extInfo;

        public QueryTagMetricsData(@Nullable String isUpdate, @Nullable String extInfo) {
            this.isUpdate = isUpdate;
            this.extInfo = extInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> jinkeyMap = new LinkedHashMap<>();
            jinkeyMap.put(updateKey, isUpdate);
            jinkeyMap.put(extInfoKey, extInfo);
            return jinkeyMap;
        }
    }
}
