// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.decision;
public interface DecisionCallback {
    void c(String arg0);
    void d();
}
