/*
 * Reports a plugin method call as a two-key map holding a domain and a combined method string.
 */
package com.huawei.browser.report.model;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class PluginCallReport implements MetricsData {

    private static final String DOMAIN_KEY = "domain";

    private static final String METHOD_KEY = "method";

    private String domain;

    private String method;

    public PluginCallReport(String domain, String plugin, String method) {
        this.domain = domain;
        // Joins plugin and method with a dot, so plugin "share" and method "open" give
        // "share.open". String concatenation turns a null part into the text null.
        this.method = plugin + "." + method;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putNonNullToMap(map, DOMAIN_KEY, domain);
        putNonNullToMap(map, METHOD_KEY, method);
        return map;
    }
}
