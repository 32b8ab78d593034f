// Stand-in for the unserved awareness service SDK: no awareness service on this device; connecting and dispatching fail.
package com.huawei.hiai.awareness.client;
public class AwarenessFence {
    private String identifier;
    private FenceState state;
    public static com.huawei.hiai.awareness.client.AwarenessFence create(String arg0) {
        return null;
    }
    public void setIdentifier(String arg0) {
        identifier = arg0;
    }
    public com.huawei.hiai.awareness.client.AwarenessFence putArg(String arg0, Object arg1) {
        return null;
    }
    public static com.huawei.hiai.awareness.client.AwarenessFence parseFrom(AwarenessEnvelope arg0) {
        return null;
    }
    public FenceState getState() {
        return state;
    }
}
