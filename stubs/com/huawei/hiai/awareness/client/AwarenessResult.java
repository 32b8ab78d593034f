// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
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
