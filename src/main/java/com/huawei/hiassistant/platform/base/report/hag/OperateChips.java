/*
 * Carries one needReceipt flag, read through its getter and false by default.
 */
package com.huawei.hiassistant.platform.base.report.hag;
public class OperateChips {
    private boolean needReceipt;
    public boolean isNeedReceipt() {
        return needReceipt;
    }
}
