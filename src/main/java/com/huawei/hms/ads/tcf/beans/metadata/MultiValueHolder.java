/*
 * Holds a package-private map from keys to string lists. getValues returns that same map
 * reference.
 */
package com.huawei.hms.ads.tcf.beans.metadata;

import java.util.List;
import java.util.Map;

public class MultiValueHolder {
    Map<String, List<String>> values;

    public Map<String, List<String>> getValues() {
        return values;
    }
}
