/*
 * Collects request headers in a map; adding a name again replaces its value.
 */
package com.huawei.hms.ads.tcf;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers gathered before a call.
 */
public class BaseHeaders {
    private final Map<String, String> headers = new HashMap<>();

    protected void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
