/*
 * Reports a per-site webpage setting, made of a domain plus an ad status, as a type tag with a
 * nested JSON payload. The constructor only stores the two values. toMap puts the fixed tag
 * webpage_setting under the key u, then serialises domain and adStatus, in that order, into one
 * JSON string placed under the extInfo key from ReportParamKeys. The adStatus strings "0", "1" and
 * "2" and the strings ON and OFF are exposed as public constants.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.LinkedHashMap;

/**
 * 网页设置统计埋点
 */
public class WebpageSettingMetrics implements MetricsData {
    /**
     * value ON
     */
    public static final String onValue = "ON";

    /**
     * value OFF
     */
    public static final String offValue = "OFF";

    private static final String domainKey = "domain";
    private String domain;

    private static final String adStatusKey = "adStatus";
    private String adStatus;

    /**
     * 值0
     */
    public static final String adStatusZero = "0";

    /**
     * 值1
     */
    public static final String adStatusOne = "1";

    /**
     * 值2
     */
    public static final String adStatusTwo = "2";

    /**
     * ext_info的u字段类型
     */
    public static final String webpageSettingType = "webpage_setting";

    public WebpageSettingMetrics(String domain, String adStatus) {
        this.domain = domain;
        this.adStatus = adStatus;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();

        // The u tag goes in first with a plain put, so it is the map's first entry and is present
        // whatever the other fields hold.
        map.put("u", webpageSettingType);

        putNonNullToMap(infoMap, domainKey, domain);
        putNonNullToMap(infoMap, adStatusKey, adStatus);

        // infoMap is flattened into one JSON string, so domain and adStatus reach the report as a
        // single extInfo value rather than as top-level keys. extInfoKey is package-private and
        // reachable here because this class is in the same package.
        putNonNullToMap(map, ReportParamKeys.extInfoKey, GsonUtils.instance().toJson(infoMap));

        return map;
    }
}
