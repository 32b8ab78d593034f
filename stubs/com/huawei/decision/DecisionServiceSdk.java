// Stand-in for the unserved decision-service SDK: no decision service on this device; creating the SDK reports an error to the listener and nothing is dispatched.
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
        if (arg2 != null) {
            arg2.a(-1, "no decision service");
        }
        return -1;
    }
}
