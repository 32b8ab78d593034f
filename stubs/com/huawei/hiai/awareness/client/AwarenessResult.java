// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.awareness.client;
public class AwarenessResult {
    private Object extra;
    private boolean successful;
    public Object getExtra() {
        return extra;
    }
    public boolean isSuccessful() {
        return successful;
    }
}
