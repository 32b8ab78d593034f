// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
public class AwarenessSnapshot {
    public static com.huawei.hiai.awareness.client.AwarenessSnapshot create(int arg0) {
        return new AwarenessSnapshot();
    }
    public com.huawei.hiai.awareness.client.AwarenessSnapshot putArg(String arg0, int arg1) {
        return this;
    }
}
