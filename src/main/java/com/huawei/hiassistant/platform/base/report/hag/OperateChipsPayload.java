/*
 * Wraps an OperateChips under params; getParams returns null until params is assigned.
 */
package com.huawei.hiassistant.platform.base.report.hag;
public class OperateChipsPayload {
    private OperateChips params;
    public OperateChips getParams() {
        return params;
    }
}
