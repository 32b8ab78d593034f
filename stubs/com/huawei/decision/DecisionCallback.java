// Stand-in for the unserved decision-service SDK: callback types of a service absent from this device.
package com.huawei.decision;
public interface DecisionCallback {
    void c(String arg0);
    void d();
}
