// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.decision;
public interface DecisionServiceSdkListener {
    void a(int arg0, String arg1);
    void b(DecisionServiceSdk arg0);
}
