// Stand-in for the unserved decision-service SDK: callback types of a service absent from this device.
package com.huawei.decision;
public interface DecisionServiceSdkListener {
    void a(int arg0, String arg1);
    void b(DecisionServiceSdk arg0);
}
