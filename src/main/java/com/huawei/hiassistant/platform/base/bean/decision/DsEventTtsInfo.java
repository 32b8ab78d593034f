/*
 * Pairs a TTS request intent with the app that sent it; both are fixed at construction and have no
 * getters.
 */
package com.huawei.hiassistant.platform.base.bean.decision;
import android.content.Intent;

public class DsEventTtsInfo {
    private Intent intent;
    private DsEventCallerAppinfo callerAppInfo;
    public DsEventTtsInfo(Intent intent, DsEventCallerAppinfo callerAppInfo) {
        this.intent = intent;
        this.callerAppInfo = callerAppInfo;
    }
}
