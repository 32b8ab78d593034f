package com.huawei.hiassistant.platform.base.bean.decision;
import android.content.Intent;

public class DsEventTtsInfo {
    private Intent intent;
    private DsEventCallerAppinfo callerAppInfo;
    public DsEventTtsInfo(Intent arg0, DsEventCallerAppinfo arg1) {
        this.intent = arg0;
        this.callerAppInfo = arg1;
    }
}
