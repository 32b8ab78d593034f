/*
 * isNeedReceipt answers false for every header key, and generateOperationIntent returns null for
 * any OperateChips.
 */
package com.huawei.hiassistant.platform.base.report.hag;
import android.content.Intent;

public class HagReportUtil {
    public static boolean isNeedReceipt(String headerKey) {
        return false;
    }
    public static Intent generateOperationIntent(OperateChips operateChips) {
        return null;
    }
}
