package com.huawei.hiassistant.platform.base.report.hag;
import android.content.Intent;

public class HagReportUtil {
    public static boolean isNeedReceipt(String arg0) {
        return false;
    }
    public static Intent generateOperationIntent(OperateChips arg0) {
        return null;
    }
}
