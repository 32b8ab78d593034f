/*
 * Stores a single string written through setValue.
 */
package com.huawei.hms.ads.tcf;

public class ValueHolder {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
