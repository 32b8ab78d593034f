package com.huawei.hiassistant.platform.base.bean.decision;
import android.content.Intent;

public class DsEventTtsInfo {
    public DsEventTtsInfo(Intent arg0, DsEventCallerAppinfo arg1) {
    }
}
