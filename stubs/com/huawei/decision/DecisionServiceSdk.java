// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.decision;
import android.content.Intent;

public class DecisionServiceSdk {
    public void release() {
    }
    public boolean dispatchMessage(Intent arg0, DecisionCallback arg1) {
        return false;
    }
    public boolean executeEvent(String arg0, String arg1, Object arg2, DeprecatedCallback arg3, long arg4) {
        return false;
    }
    public static int create(Object arg0, Object arg1, DecisionServiceSdkListener arg2) {
        return 0;
    }
}
