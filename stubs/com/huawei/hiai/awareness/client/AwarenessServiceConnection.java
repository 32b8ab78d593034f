// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
public class AwarenessServiceConnection {
    public void a() {
    }
    public void b() {
    }
}
